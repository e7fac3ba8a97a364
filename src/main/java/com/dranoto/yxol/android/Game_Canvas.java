/*
 * Game_Canvas is the Android platform layer for the xiyou_Manager game engine: it registers itself
 * as the engine's input, drawing and file provider and runs the frame loop on its own thread. Each
 * frame, run calls paint, which lets xiyou_Manager draw into the off-screen bitmap mCanvas and
 * then hands over at most one pending key or touch event; onDraw then copies that bitmap onto the
 * surface. Input arrives on the handler's thread as Messages to m_handler, which stores the
 * pending event under inputLock for paint to consume. The engine works in a logical WIDTH x HEIGHT
 * space, and every primitive multiplies by scaleWidth/scaleHeight; setScreen computes these scales
 * and creates mCanvas, so paint cannot draw until it has run. Files come from assets by a
 * digit-named subdirectory rule, bitmaps are cached per BMP id in bmp, and key-value storage is
 * delegated to RmsDb.
 */
package com.dranoto.yxol.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import com.dranoto.yxol.core.ability.Basicable;
import com.dranoto.yxol.core.ability.Drawable;
import com.dranoto.yxol.core.ability.IOable;
import com.dranoto.yxol.core.adapter.BMP;
import com.dranoto.yxol.core.cGame.SuperMethod;
import com.dranoto.yxol.core.cGame.xiyou_Manager;
import com.dranoto.yxol.core.model.BmpInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public class Game_Canvas extends SurfaceView implements SurfaceHolder.Callback,
		Runnable, Basicable, Drawable, IOable {

	/**
	 * Keys of the Hashtable carried by what==1 messages: the event type and its two parameters.
	 */
	private static final String KEY_TYPE = "KEY_TYPE";
	private static final String KEY_P1 = "KEY_P1";
	private static final String KEY_P2 = "KEY_P2";

	/**
	 * Keys of what==2 messages, which ask for the text input dialog; KEY_DATAS is only read for
	 * other what values.
	 */
	private static final String KEY_INPUT_TIT = "KEY_INPUT_TIT";
	private static final String KEY_INPUT_TXT = "KEY_INPUT_TXT";
	private static final String KEY_INPUT_TYPE = "KEY_INPUT_TYPE";
	private static final String KEY_INPUT_LEN = "KEY_INPUT_LEN";
	private static final String KEY_DATAS = "KEY_DATAS";

	/**
	 * Target frame length in milliseconds; run sleeps for whatever part of it the frame did not
	 * use.
	 */
	public static final int TIME_IN_FRAME = 50;
	/**
	 * Passed to xiyou_Manager.setPlatformData in setScreen.
	 */
	public static final int XY_CLN_VER = 0x7D;
	public static final int XY_RES_TYPE = 1;

	public static boolean isShowDebug = true;

	public static int updata = 0;
	private static XYOL_Activity activity = null;
	/**
	 * WIDTH/HEIGHT are the logical engine size and width/height the device pixel size; setScreen
	 * overwrites all four.
	 */
	public static int WIDTH = 240;
	public static int HEIGHT = 320;
	public static int width = 240;
	public static int height = 320;

	/**
	 * Selects the byte-count width rule in getTextWidth instead of Paint measurement.
	 */
	private static boolean isUsed_HZK12 = false;
	private static Resources resources = null;

	/**
	 * scale holds height/width only in setScreen's fallback branch; scaleWidth/scaleHeight turn
	 * logical coordinates into device pixels.
	 */
	private static float scale = 1;
	private static float scaleWidth = 1.0f;
	private static float scaleHeight = 1.0f;

	/**
	 * Base text size in logical units; setScreen multiplies it by the mean scale to get textSize.
	 */
	private static final float textHZK12 = 13;
	private static float textSize = textHZK12;

	/**
	 * Logical line height, returned by getTextHeight and used as the spacing between wrapped text
	 * lines.
	 */
	private static float ZI_HEI = 14;

	/**
	 * Shared by the primitive draw calls, each of which resets it first so settings from the
	 * previous call do not carry over.
	 */
	private static Paint mPaint = new Paint();
	public static long fps = 0;
	public static Game_Canvas instent = null;

	/**
	 * Guards keyTouchType, type, p1 and p2, which m_handler writes and paint reads and clears on
	 * the render thread.
	 */
	private final Object inputLock = new Object();
	/**
	 * 0 means nothing pending, 1 a key or touch event waits for paint, 2 an input dialog was just
	 * opened.
	 */
	private int keyTouchType = 0;
	/**
	 * -1 means no pending event; paint sets it back to -1 after delivering one.
	 */
	private int type = -1;
	private int p1 = 0;
	private int p2 = 0;
	private static String[][] files_dir = new String[11][]; // 0~9: asset dirs named by digit, 10: asset root

	private static AssetManager am = null;

	/**
	 * One lazily built entry per BMP id; getBmpSt fills slots and freeBmpSt empties them.
	 */
	private static BmpInfo[] bmp = new BmpInfo[BMP.BMP_ID.length];

	// transform ids produced by ChangeTRANS_SPRITE
	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR = 1;
	private static final int TRANS_MIRROR_ROT180 = 2;
	private static final int TRANS_MIRROR_ROT270 = 3;
	private static final int TRANS_MIRROR_ROT90 = 4;
	private static final int TRANS_ROT180 = 6;
	private static final int TRANS_ROT270 = 7;
	private static final int TRANS_ROT90 = 8;

	/**
	 * Types used by the callers: 0 key down, 1 key up, 2 touch down, 12 touch move, 3 touch up;
	 * the event is posted to m_handler rather than stored directly.
	 */
	private void sendMessage_KEY(int _type, int _p1, int _p2) {
		Hashtable<String, Object> data = new Hashtable<String, Object>();
		data.put(KEY_TYPE, _type);
		data.put(KEY_P1, _p1);
		data.put(KEY_P2, _p2);
		Message a_message = new Message();
		a_message.obj = data;
		a_message.what = 1;
		m_handler.sendMessage(a_message);
	}

	/**
	 * Created without an explicit Looper, so it runs on the thread that constructs this view.
	 */
	private Handler m_handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg == null)
				return;
			Object object = null;
			Hashtable<?, ?> data = (Hashtable<?, ?>) msg.obj;
			byte[] datas = null;
			if (msg.what == 1) {
				int type_tmp = -1;
				int p1_tmp = 0;
				int p2_tmp = 0;
				object = data.get(KEY_TYPE);
				if (object != null)
					type_tmp = (Integer) object;
				object = data.get(KEY_P1);
				if (object != null)
					p1_tmp = (Integer) object;
				object = data.get(KEY_P2);
				if (object != null)
					p2_tmp = (Integer) object;

				synchronized (inputLock) {
					// Only one event is buffered: a new one replaces it only when none is pending
					// or when it is a touch up (type 3). So down then move before the next frame
					// drops the move, while down then up keeps only the up.
					if (type < 0 || type_tmp == 3) {
						type = type_tmp;
						p1 = p1_tmp;
						p2 = p2_tmp;

						// Marks the event ready; paint delivers it after the engine's next paint.
						keyTouchType = 1;
					}
				}

			} else if (msg.what == 2) {
				String input_tit = null;
				String input_txt = null;
				int input_type = -1;
				int input_len = 0;

				object = data.get(KEY_INPUT_TIT);
				if (object != null)
					input_tit = object.toString();
				object = data.get(KEY_INPUT_TXT);
				if (object != null)
					input_txt = object.toString();
				object = data.get(KEY_INPUT_TYPE);
				if (object != null)
					input_type = (Integer) object;
				object = data.get(KEY_INPUT_LEN);
				if (object != null)
					input_len = (Integer) object;
				// The dialog is built here, on the handler's thread, because xiyou_showLocalInput
				// may be called from the render thread; a zero length or missing type shows
				// nothing.
				if (input_len > 0 && input_type != -1) {
					keyTouchType = 2;
					xiyou_showLocalInput2(input_tit, input_txt, input_type,
							input_len);

				}

			} else {
				object = data.get(KEY_DATAS);
				if (object != null) {
					datas = (byte[]) object;
				}
			}
		}
	};

	/**
	 * Created once in surfaceCreated; later surfaces only clear isPause.
	 */
	private Thread thread = null;
	/**
	 * Surface callbacks set isPause and run idles in 100 ms steps while it is true; gameout makes
	 * run end the process.
	 */
	public boolean isPause = false;
	public boolean gameout = false;

	private Canvas mCanvas = null;
	private Bitmap mBitmap = null;
	private Matrix mMatrix = new Matrix();
	private Matrix temp = new Matrix();
	private SurfaceHolder holder = getHolder();

	/**
	 * While true, run neither draws nor sleeps.
	 */
	public boolean parser_working;

	/**
	 * Registers this view with xiyou_Manager as input, drawing and IO provider, and a new
	 * HttpConnectManager as network provider. The static instent and activity always point at the
	 * most recently constructed view.
	 */
	public Game_Canvas(Context context, XYOL_Activity _activity) {
		super(context);
		this.holder.addCallback(this);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.gameout = false;
		this.parser_working = false;

		instent = this;
		Game_Canvas.activity = _activity;
		resources = this.getResources();

		xiyou_Manager.registerAbility_Inputable(this);
		xiyou_Manager.registerAbility_Drawable(this);
		xiyou_Manager.registerAbility_IOable(this);
		xiyou_Manager.registerAbility_Netable(new HttpConnectManager());

		Log.e("XYOL_Activity ", "Game_Canvas");
	}

	/**
	 * 设置游戏屏幕大小，如果 WIDTH HEIGHT小于设备宽高，需要放大到设备宽高显示； <br>
	 * 找到主机宽高，WIDTH，HEIGHT，放大倍数；
	 */
	public void setScreen(int _width, int _height) {
		// Before banding, the logical size equals the device size.
		width = _width;
		height = _height;
		WIDTH = width;
		HEIGHT = height;

		// Bands of device width pick a whole scale factor; the bands are tested in order, so 960
		// falls in the 3.0 band. Example 480x800: scale 2, WIDTH 240, HEIGHT 400; 720x1280: scale
		// 3, WIDTH 240, HEIGHT 427 because float2int2 rounds 426.67 up.
		if (width >= 240 && width <= 320) {
			scaleWidth = 1.0f;
			scaleHeight = 1.0f;
			WIDTH = width;
			HEIGHT = height;
		} else if (width >= 480 && width <= 640) {
			scaleWidth = 2.0f;
			scaleHeight = 2.0f;
			WIDTH = float2int2(width / scaleWidth);
			HEIGHT = float2int2(height / scaleHeight);
		} else if (width >= 720 && width <= 960) {
			scaleWidth = 3.0f;
			scaleHeight = 3.0f;
			WIDTH = float2int2(width / scaleWidth);
			HEIGHT = float2int2(height / scaleHeight);
		} else if (width >= 960 && width <= 1280) {
			scaleWidth = 4.0f;
			scaleHeight = 4.0f;
			WIDTH = float2int2(width / scaleWidth);
			HEIGHT = float2int2(height / scaleHeight);
		} else {

			// Fallback for other widths: aspect ratio over 1.40 and up to 1.58 gives logical width
			// 320, else 240. Example 1440x2560: ratio 1.78, WIDTH 240, scaleWidth 6, HEIGHT
			// float2int(426.67)=427.
			scale = (float) height / (float) width;// 屏幕的长宽比

			if (scale > 1.40 && scale <= 1.58)
				WIDTH = 320;
			else
				WIDTH = 240;

			scaleWidth = (float) width / (float) WIDTH;
			scaleHeight = (float) height / (float) HEIGHT;
			// Clamps so screens narrower than the logical width are not drawn smaller than 1:1.
			if (scaleWidth <= 1.0f)
				scaleWidth = 1.0f;

			HEIGHT = (float2int(WIDTH * (scale)));
			// One factor for both axes keeps the aspect ratio, with HEIGHT taken from the ratio.
			scaleHeight = scaleWidth;
		}
		// Example: scale 2 gives textSize 26.
		textSize = textHZK12 * ((scaleWidth + scaleHeight) / 2.0f);

		Log.e("XYOL_Activity ", " width = " + width + " height = " + height
				+ " scale[h:w]=" + scale);
		Log.e("XYOL_Activity ", " WIDTH = " + WIDTH + " HEIGHT = " + HEIGHT
				+ " scaleWidth=" + scaleWidth + " scaleHeight=" + scaleHeight);
		// The engine must know its logical size before xiyouGameInit below.
		xiyou_Manager.setPlatformData(WIDTH, HEIGHT, XY_CLN_VER, scaleWidth);

		// The off-screen bitmap has full device resolution; logical coordinates are scaled into it
		// by each primitive.
		mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		xiyou_Manager.xiyouGameInit();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		Log.e("XYOL_Activity ", "surfaceCreated");
		try {
			// The loop thread is started only for the first surface; after that a new surface just
			// resumes it.
			if (this.thread == null) {
				this.thread = new Thread(this);
				this.thread.start();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		this.isPause = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.e("XYOL_Activity ", "surfaceChanged");
		this.isPause = false;
	}

	@Override
	public  void surfaceDestroyed(SurfaceHolder holder) {
		Log.e("XYOL_Activity ", "surfaceDestroyed");
		// Pausing stops run from locking the canvas of a destroyed surface.
		this.isPause = true;
	}

	@Override
	public void run() {
		// Exceptions from any frame are printed and the loop continues, so one bad frame does not
		// stop the thread.
		while (true) {
			long startTime = System.currentTimeMillis();
			try {
				if (this.gameout) {
					// exitGame sets gameout, so the loop also ends the process if it reaches this
					// check.
					android.os.Process.killProcess(android.os.Process.myPid());
					return;
				}
				if (this.isPause) {
					Thread.sleep(100);
					continue;
				}

				if (!this.parser_working) {
					synchronized (holder) {
						// lockCanvas may return null; paint still draws off-screen, and onDraw and
						// the post are skipped for that canvas.
						Canvas canvas = holder.lockCanvas(null);
						this.paint(this.mCanvas);

						this.onDraw(canvas);
						if (canvas != null)
							holder.unlockCanvasAndPost(canvas);
					}
					long endTime = System.currentTimeMillis();
					// fps holds the frame's duration in ms, not a rate.
					fps = endTime - startTime;
					// Example: 30 ms of work sleeps 20 ms; 48 ms of work would leave 2, so the
					// sleep is raised to 5 ms.
					long sleep_fps = (TIME_IN_FRAME - (endTime - startTime));
					if (sleep_fps > 5) {
						Thread.sleep(sleep_fps);
					} else {
						Thread.sleep(5);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void paint(Canvas g) {
		if (this.isPause == false) {
			// save/restore bracket the filter and clip changes made during the engine's paint.
			this.mCanvas.save();
			this.mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			this.setClip(0, 0, WIDTH, HEIGHT);
			xiyou_Manager.paintXiyouGame();
			// Input is delivered after the engine has painted, so its effect shows from the next
			// frame.
			synchronized (inputLock) {
				if (keyTouchType == 1) {
					if (type >= 0) {
						xiyou_Manager.xiyouGameWinKeyHandler(0, type, p1, p2);
						keyTouchType = 0;
						type = -1;
					}
				} else if (keyTouchType == 2) {
					printLog(" xiyou_showLocalInput2 ");
					keyTouchType = 0;
				}
			}
			this.mCanvas.restore();
		}
	}

	@Override
	public void onDraw(Canvas g) {
		// mBitmap is device-sized, so it is copied 1:1 at the origin.
		super.onDraw(g);
		if (g != null && mBitmap != null) {
			g.save();
			Paint mPaint = new Paint();

			g.drawBitmap(mBitmap, 0, 0, mPaint);

			g.restore();

		}
	}

	// rounds half up
	private int float2int(float value) {
		// Rounds half up for positive values, e.g. 2.5 gives 3 and 2.49 gives 2; negative values
		// are truncated toward zero first.
		int float2int = (int) (value);
		float decimals = value - float2int;
		if (decimals >= 0.5) {
			float2int += 1;
		}
		return float2int;
	}

	// rounds up any fractional part
	private int float2int2(float value) {
		// Any fraction above 0.00001 rounds up, e.g. 426.67 gives 427, while 240.000001 stays 240.
		int float2int = (int) (value);
		float decimals = value - float2int;
		if (decimals > 0.00001) {
			float2int += 1;
		}
		return float2int;
	}

	/**
	 * Maps Android key codes to engine codes: soft left/right 1,2 to 17,18, back 4 to 31, digits 7
	 * to 16 to 0 to 9, star/pound 17,18 to 10,11, D-pad 19 to 22 to 12 to 15, centre 23 to 20,
	 * menu 82 to 30; other codes pass through unchanged.
	 */
	private int getGLN_Key(int key) {
		switch (key) {
		case 1:
			key = 17;
			break;
		case 2:
			key = 18;
			break;
		case 4:
			key = 31;
			break;

		case 7:
			key = 0;
			break;
		case 8:
			key = 1;
			break;
		case 9:
			key = 2;
			break;
		case 10:
			key = 3;
			break;
		case 11:
			key = 4;
			break;
		case 12:
			key = 5;
			break;
		case 13:
			key = 6;
			break;
		case 14:
			key = 7;
			break;
		case 15:
			key = 8;
			break;
		case 16:
			key = 9;
			break;
		case 17:
			key = 10;
			break;
		case 18:
			key = 11;
			break;
		case 19:
			key = 12;
			break;
		case 20:
			key = 13;
			break;
		case 21:
			key = 14;
			break;
		case 22:
			key = 15;
			break;
		case 23:
			key = 20;
			break;// ok
		case 82:
			key = 30;
			break;// Menu

		default:

			break;
		}
		return key;
	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		// Returning true consumes every key, including back, so the system does not act on them.
		key = getGLN_Key(key);
		sendMessage_KEY(0, key, key);
		return true;
	}

	public boolean onKeyUp(int key, KeyEvent event) {
		key = getGLN_Key(key);
		sendMessage_KEY(1, key, key);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		// Device pixels become logical coordinates, e.g. a touch at (300, 500) with scale 2 is
		// sent as (150, 250); actions other than down, move and up are ignored.
		int x = (int) (event.getX() / scaleWidth);
		int y = (int) (event.getY() / scaleHeight);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			sendMessage_KEY(2, x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			sendMessage_KEY(12, x, y);
			break;
		case MotionEvent.ACTION_UP:
			sendMessage_KEY(3, x, y);
			break;
		}
		return true;
	}

	@Override
	public void xiyou_showLocalInput(String tit, String txt, int type, int len) {
		printLog(" xiyou_showLocalInput ");
		Hashtable<String, Object> data = new Hashtable<String, Object>();
		data.put(KEY_INPUT_TIT, tit == null ? "" : tit);
		data.put(KEY_INPUT_TXT, txt == null ? "" : txt);
		data.put(KEY_INPUT_TYPE, type);
		data.put(KEY_INPUT_LEN, len);
		Message a_message = new Message();
		a_message.what = 2;
		a_message.obj = data;
		m_handler.sendMessage(a_message);
	}

	/**
	 * Shows a dialog with an edit box capped at len characters. OK passes the trimmed text to
	 * xiyou_Manager.getInputable; Cancel and dismissing with back both call inputableCancel; each
	 * path then calls showNotify to flush the engine UI.
	 */
	public void xiyou_showLocalInput2(String tit, String txt, final int type,
			final int len) {

		printLog(" xiyou_showLocalInput2() ");
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
		final TextView textEntryView = new EditText(this.getContext());
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(tit);
		textEntryView.setTextSize(textSize);
		textEntryView.setText(txt);
		textEntryView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				len) });
		builder.setView(textEntryView);

		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String pText = textEntryView.getText().toString();
						if (pText != null) {
							pText = pText.trim();
							printLog("xiyou_showLocalInput pText = " + pText);
							xiyou_Manager.getInputable(pText);
							showNotify();
						}
					}
				});

		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						xiyou_Manager.inputableCancel();
						showNotify();
					}
				});
		AlertDialog alert = builder.create();
		alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				xiyou_Manager.inputableCancel();
				showNotify();
			}
		});

		alert.show();
	}

	/**
	 * Reads in 4 KB chunks until end of stream; the stream is left open for the caller.
	 */
	public static byte[] toByteArray(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n = 0;
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
		}
		return output.toByteArray();
	}

	@Override
	public byte[] readFile(String fileName) {
		byte[] buffer = null;
		String path = "";

		if (fileName == null || fileName.length() == 0) {
			return buffer;
		}
		int pathIndex = fileName.lastIndexOf(".");
		path = fileName.substring(pathIndex - 1, pathIndex);
		char c = path.charAt(0);

		if (c >= '0' && c <= '9') {
			path = c + "";
		} else {
			path = "";
		}

		printLog(" readFile fileName = " + fileName);
		AssetManager am = Game_Canvas.getAssetManager();
		try {
			InputStream is = null;
			if (path.length() == 0) {
				is = am.open(fileName);
			} else {
				is = am.open(path + "/" + fileName);
			}
			buffer = toByteArray(is);
			is.read(buffer);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer;
	}

	@Override
	public byte[] readFileDB(String filename) {
		printLog(" readFileDB filename = " + filename);
		return RmsDb.readFile(filename);
	}

	/**
	 * Lazily caches the AssetManager; resources is set in the constructor, so this needs a
	 * constructed view.
	 */
	private static AssetManager getAssetManager() {
		if (am == null) {
			try {
				am = resources.getAssets();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return am;
	}

	@Override
	public boolean fileState(String filename) {
		if (filename == null || filename.length() == 0)
			return false;
		int pathIndex = filename.lastIndexOf(".");
		String path = filename.substring(pathIndex - 1, pathIndex);
		char c = path.charAt(0);
		int path_list = 10;
		if (c >= '0' && c <= '9') {
			path_list = c - '0';
		} else {
			path = "";
		}

		if (files_dir[path_list] == null) {
			try {
				files_dir[path_list] = getAssetManager().list(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		for (String str : files_dir[path_list]) {
			if (str.equals(filename)) {
				return true;
			}
		}

		return RmsDb.fileState(filename);
	}

	@Override
	public String getDataByKey(String key) {
		return RmsDb.getDataByKey(key);
	}

	@Override
	public boolean setDataKV(String key, String value) {
		printLog("setDataKV key=" + key + "  value=" + value);
		if (key == null || value == null) {
			return true;
		}
		return RmsDb.setDataKV(key, value);
	}

	@Override
	public int remove_RES_RMS() {
		RmsDb.empty(RmsDb.RMS_DB_RES);
		RmsDb.empty(RmsDb.RMS_DB_RES + "idx");
		return 0;
	}

	/**
	 * Loads path/fileName and scales it by half the device scale, e.g. a 100x60 image at
	 * scaleWidth 3 becomes 150x90; any failure returns null.
	 */
	private Bitmap createImage(String fileName, String path) {
		AssetManager am = null;
		Bitmap image = null;
		Bitmap image_temp = null;
		try {
			am = Game_Canvas.getAssetManager();
			InputStream is = am.open(path + "/" + fileName);
			image_temp = BitmapFactory.decodeStream(is);
			image = Bitmap.createScaledBitmap(
					image_temp,
					float2int(image_temp.getWidth() * scaleWidth / 2),
					float2int(image_temp.getHeight() * scaleHeight / 2), false);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	@Override
	public Bitmap createImage(String fileName) {
		return createImage(fileName, "pic");
	}

	@Override
	public final BmpInfo getBmpSt(int bmpID) {
		BmpInfo result = null;
		if (bmpID >= 0 && bmpID < bmp.length) {
			if (bmp[bmpID] == null) {
				bmp[bmpID] = new BmpInfo();
				try {

					if (scaleWidth > 1.0f) {
						bmp[bmpID].pData = createImage(BMP.BMP[bmpID], "res_2");
					} else {
						bmp[bmpID].pData = BitmapFactory
								.decodeResource(Game_Canvas.resources,
										BMP.BMP_ID[bmpID]);
					}

					if (bmp[bmpID].pData != null) {
						// The table row's third column must equal the id before its width and
						// height are used.
						if (BMP.BmpInfo[bmpID][2] == bmpID) {
							bmp[bmpID].width = BMP.BmpInfo[bmpID][0];
							bmp[bmpID].height = BMP.BmpInfo[bmpID][1];
						} else {
							Log.e("getBmpSt", " bmpID=" + bmpID);
						}
						Bitmap imgBmp = (Bitmap) bmp[bmpID].pData;

						bmp[bmpID].pData = Bitmap.createScaledBitmap(imgBmp,
								float2int2(bmp[bmpID].width * scaleWidth),
								float2int2(bmp[bmpID].height * scaleHeight),
								false);
					}
				} catch (Exception e) {
					printLog("getBmpSt.bmpID=" + bmpID);
					e.printStackTrace();
				}
			}
			result = bmp[bmpID];
		} else {
			printLog(" getBmpSt error bmpID=" + bmpID);
		}
		return result;
	}

	@Override
	public void freeBmpSt() {
		for (int i = 0; i < bmp.length; i++) {
			if (bmp[i] != null) {
				if (bmp[i].pData != null) {
					((Bitmap) bmp[i].pData).recycle();
				}
				bmp[i].pData = null;
				bmp[i] = null;
			}
		}
		GC();
	}

	@Override
	public Object createImage(byte[] src, int start, int end) {
		Object img = null;
		try {
			// end is passed as decodeByteArray's length, counted from start; a decode failure
			// returns null via the caught exception.
			Bitmap imgBmp = BitmapFactory.decodeByteArray(src, start, end);
			int w = imgBmp.getWidth();
			int h = imgBmp.getHeight();
			img = Bitmap.createScaledBitmap(imgBmp,
					float2int2(w * scaleWidth),
					float2int2(h * scaleHeight),
					false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	@Override
	public int getTextWidth(String pcText, int _font) {
		int width = 0;
		if (pcText == null)
			return width;

		if (isUsed_HZK12) {
			int charWidth = 0;
			try {
				byte[] str = pcText.getBytes("GB2312");
				int len = str.length;
				int wideCount = 0;
				for (int i = 0; i < len; ++i) {
					charWidth = 0;
					if (str[i] < 0) {
						charWidth = 6;
						++wideCount;
					} else {
						charWidth = 8;
					}
					width += charWidth;
				}
				width += wideCount / 2;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			Paint pFont = new Paint();
			Rect bounds = new Rect();
			pFont.setTextSize(13);

			float[] widths = new float[pcText.length()];
			pFont.getTextWidths(pcText, widths);
			for (int i = 0; i < widths.length; i++) {
				width += widths[i];
			}

		}
		return width;
	}

	@Override
	public int getTextHeight(int _font) {

		return (int) (ZI_HEI);
	}

	@Override
	public int getTextRow(String pcText, int _font, int w) {
		int i1 = 1;
		if (pcText == null || w == 0)
			return i1;
		int i0 = getTextWidth(pcText, _font);
		// Ceiling division, e.g. width 100 in rows of 40 gives 3; null text or w 0 gives 1, empty
		// text 0.
		i1 = i0 / w + ((i0 % w == 0) ? 0 : 1);
		return i1;
	}

	@Override
	public int getStringWidth(String pcText) {
		return getTextWidth(pcText, 0);
	}

	@Override
	public int getStringHeight() {
		return getTextHeight(0);
	}

	@Override
	public int getStringRow(String pcText, int w) {
		return getTextRow(pcText, 0, w);
	}

	@Override
	public void drawString(String text, int x, int y,
			com.dranoto.yxol.core.model.Rect rect, int color, int flag) {
		drawTextLeft(text, x, y, rect, color, flag, 0);
	}

	@Override
	public void drawTextLeft(String pcText, int x, int y,
			com.dranoto.yxol.core.model.Rect rect, int color, int flag, int font) {
		// In map mode the work goes to drawTextLeft_Map. Otherwise it clips to rect, or to the
		// whole screen when rect is missing or empty, and y+11 turns the top coordinate into a
		// baseline. Wrapping needs a non-null rect.
		if (pcText == null)
			return;

		Canvas mapCanvas = this.mCanvas;

		// The width factor scales both axes of the text.
		float scale = scaleWidth;
		if (SuperMethod.IS_PAINT_MAP) {
			drawTextLeft_Map(pcText, x, y, rect, color, flag, font);
		} else {

			if (rect != null && rect.w > 0 && rect.h > 0)
				setClip(rect.x, rect.y, rect.w, rect.h);
			else
				setClip(0, 0, WIDTH, HEIGHT);
			int h = 0;
			int w = 0;
			int pr;
			y += 11;

			TextPaint textPaint = new android.text.TextPaint();
			color = 0xFF000000 | color;
			textPaint.setColor(color);
			textPaint.setTextSize(textSize);
			textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

			// flag bit 2: wrap text inside rect
			if ((flag & 2) == 2) {
				int pos = 0;
				w = 0;
				pr = x;
				pcText = pcText.replace("\r", "");
				for (int i_f1 = 0; i_f1 < pcText.length(); ++i_f1) {
					int w_t = 0;
					String str_tmp = "" +

					pcText.charAt(i_f1);

					w_t = getStringWidth(str_tmp);
					w += w_t;
					// A newline ends the line without drawing itself; the next line starts after
					// it.
					if (str_tmp.equals("\n")) {
						String str = pcText.substring(pos, i_f1);
						mapCanvas.drawText(str, pr * scale, (y + h * ZI_HEI)
								* scale, textPaint);
						pos = i_f1 + 1;
						++h;
						w = w_t;
						pr = rect.x;
					} else if (pr + w > rect.x + rect.w) {
						mapCanvas.drawText(pcText.substring(pos, i_f1), pr
								* scale, (y + h * ZI_HEI) * scale, textPaint);
						pos = i_f1;
						++h;
						w = w_t;
						pr = rect.x;
					}
				}
				// Draws what is left after the last break on the final line.
				if (pos < pcText.length()) {
					String end = pcText.substring(pos);
					mapCanvas.drawText(end, pr * scale, (y + h * ZI_HEI)
							* scale, textPaint);
				}
			} else {
				mapCanvas.drawText(pcText, x * scale, (y) * scale, textPaint);
			}
			// Restores the full-screen clip that other draws expect.
			setClip(0, 0, WIDTH, HEIGHT);
		}

	}

	@Override
	public void drawTextRight(String pcText, int x, int y,
			com.dranoto.yxol.core.model.Rect rect, int color, int flag, int font) {
		// x is the right edge; the measured width moves the start left.
		drawTextLeft(pcText, x - getTextWidth(pcText, font), y, rect, color,
				flag, font);
	}

	@Override
	public void drawPoint(int x, int y, int color) {
		mPaint.reset();
		mPaint.setColor(0xFF000000 | color);
		mCanvas.drawPoint(x * scaleWidth, y * scaleHeight, mPaint);
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2, int color) {
		mPaint.reset();
		mPaint.setColor(0xFF000000 | color);
		mCanvas.drawLine(x1 * scaleWidth, y1 * scaleHeight, x2 * scaleWidth, y2
				* scaleHeight, mPaint);
		// Scaled-up hairlines look thin, so vertical or horizontal lines get parallel copies at
		// 0.2 logical steps while the offset stays below scale-1, to the right or below. At scale
		// 1 none are added, and diagonal lines never get them.
		if (x1 == x2) {
			for (float i = 0.2f; i < scaleWidth - 1; i += 0.2) {
				mCanvas.drawLine((x1 + i) * scaleWidth, y1 * scaleHeight, (x1 + i)
						* scaleWidth, y2 * scaleHeight, mPaint);
			}
		} else if (y1 == y2) {
			for (float i = 0.2f; i < scaleHeight - 1; i += 0.2) {
				mCanvas.drawLine(x1 * scaleWidth, (y1 + i) * scaleHeight, x2
						* scaleWidth, (y2 + i) * scaleHeight, mPaint);
			}
		}

	}

	@Override
	public void drawRectLine(int x, int y, int w, int h, int color) {
		mPaint.reset();
		mPaint.setColor(0xFF000000 | color);
		mPaint.setStyle(Paint.Style.STROKE);

		mCanvas.drawRect(x * scaleWidth, y * scaleHeight, (w + x) * scaleWidth,
				(h + y) * scaleHeight, mPaint);
		// Thickens the outline by shifting all corners diagonally in 0.2 steps, bounded by
		// scaleWidth on both axes.
		for (float i = 0.2f; i < scaleWidth - 1; i += 0.2) {
			mCanvas.drawRect((x + i) * scaleWidth, (y + i) * scaleHeight,
					(w + x + i) * scaleWidth, (h + y + i) * scaleHeight, mPaint);
		}

	}

	@Override
	public void drawRectArea(int x, int y, int w, int h, int color) {
		mPaint.reset();
		mPaint.setColor(0xFF000000 | color);
		mPaint.setStyle(Paint.Style.FILL);
		mCanvas.drawRect(x * scaleWidth, y * scaleHeight, (w + x) * scaleWidth,
				(h + y) * scaleHeight, mPaint);
	}

	public void setClip(float x, float y, float w, float h) {
		// Region.Op.REPLACE discards the previous clip, so every call sets an absolute clip
		// instead of narrowing the current one.
		mCanvas.clipRect(x * scaleWidth, y * scaleHeight, (w + x) * scaleWidth,
				(h + y) * scaleHeight, Region.Op.REPLACE);
	}

	public void setClipMap(float x, float y, float w, float h, float scale) {
		mCanvas.clipRect(x * scale, y * scale, (w + x) * scale, (h + y) * scale,
				Region.Op.REPLACE);
	}

	// maps engine rop values to transform ids; unknown values pass through
	private static final int ChangeTRANS_SPRITE(int rop) {
		switch (rop) {
		case 0:
			rop = TRANS_NONE;
			break;
		case 0x100:
			rop = TRANS_MIRROR;
			break;
		case 0x200:
			rop = TRANS_MIRROR_ROT180;
			break;
		case 0x300:
			rop = TRANS_ROT90;
			break;
		case 0x400:
			rop = TRANS_ROT180;
			break;
		case 0x500:
			rop = TRANS_ROT270;
			break;
		case 0x600:
			rop = TRANS_MIRROR_ROT90;
			break;
		case 0x700:
			rop = TRANS_MIRROR_ROT270;
			break;
		default:
			break;
		}
		return rop;
	}

	@Override
	public void bitmapShowDAC(Object p, int x, int y, int mw, int w, int h,
			int rop, int sx, int sy) {
		if (p == null || w <= 0 || h <= 0)
			return;

		if (SuperMethod.IS_PAINT_MAP) {
			bitmapShowDAC_Map(p, x, y, mw, w, h, rop, sx, sy);
		} else {
			mPaint.reset();
			Bitmap bm = (Bitmap) p;

			// Positions round half up and sizes round up, so neighbouring tiles do not leave gaps.
			float xf = float2int(x * scaleWidth);
			float yf = float2int(y * scaleHeight);
			float sxf = float2int(sx * scaleWidth);
			float syf = float2int(sy * scaleHeight);
			float wf = float2int2(w * scaleWidth);
			float hf = float2int2(h * scaleHeight);

			float temp_sxf = sxf;
			mMatrix.reset();
			temp.reset();
			// temp mirrors the x axis, (u, v) to (-u, v), for the mirrored quarter-turn cases.
			final float matrix[] = new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 };
			temp.setValues(matrix);

			switch (ChangeTRANS_SPRITE(rop)) {

			// Example at scale 2: x 10, y 20, sx 32, sy 0 gives a translate of (20-64, 40), so
			// source column 64 lands at device x 20.
			case TRANS_NONE:
				setClip(x, y, w, h);
				break;

			case TRANS_MIRROR:
				setClip(x, y, w, h);
				// Flipping about wf/2 turns u into wf-u; with sxf negated, source column sxf lands
				// at xf+wf and sxf+wf at xf, so the region fills its slot mirrored.
				mMatrix.setScale(-1, 1, wf / 2, hf / 2);
				sxf = -sxf;
				break;

			case TRANS_MIRROR_ROT180:
				setClip(x, y, w, h);
				mMatrix.setScale(1, -1, wf / 2, hf / 2);
				syf = -syf;
				break;

			case TRANS_MIRROR_ROT270:
				setClip(x, y, h, w);
				mMatrix.postConcat(temp);
				mMatrix.postRotate(270, 0, 0);
				sxf = syf;
				syf = temp_sxf;
				break;
			case TRANS_MIRROR_ROT90:
				setClip(x, y, h, w);
				mMatrix.postConcat(temp);
				mMatrix.postRotate(90, 0, 0);
				sxf = -syf - hf;
				syf = -temp_sxf - wf;
				break;
			case TRANS_ROT90:
				setClip(x, y, h, w);
				mMatrix.setRotate(90, 0, 0);
				sxf = -syf - hf;
				syf = temp_sxf;
				break;
			case TRANS_ROT180:
				setClip(x, y, w, h);
				mMatrix.setRotate(180, 0, 0);
				// Rotating 180 degrees sends the region from sxf..sxf+wf to -sxf-wf..-sxf, so this
				// offset puts its left edge at xf; y works the same way.
				sxf = -sxf - wf;
				syf = -syf - hf;
				break;
			case TRANS_ROT270:
				setClip(x, y, h, w);
				mMatrix.setRotate(270, 0, 0);
				sxf = syf;
				syf = -temp_sxf - wf;
				break;
			default:
				// Unknown rop values draw untransformed under a full-screen clip.
				setClip(0, 0, WIDTH, HEIGHT);
				break;
			}

			mMatrix.postTranslate(xf - sxf, yf - syf);
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			mCanvas.drawBitmap(bm, mMatrix, mPaint);
			setClip(0, 0, WIDTH, HEIGHT);
		}
	}

	@Override
	public void bitmapShowDAC_Scale(Object p, float x, float y, float w,
			float h, float scale, int rop) {
		if (p == null || w <= 0 || h <= 0)
			return;
		mPaint.reset();
		Bitmap bm = (Bitmap) p;
		float xf = float2int(x * scaleWidth);
		float yf = float2int(y * scaleHeight);
		float sxf = 0;
		float syf = 0;
		float wf = float2int2(w * scaleWidth);
		float hf = float2int2(h * scaleHeight);
		mMatrix.reset();
		temp.reset();
		float martix[] = { -1, 0, 0, 0, 1, 0, 0, 0, 1 };
		temp.setValues(martix);
		if (bm.isMutable()) {
			mMatrix.postScale(scale / scaleWidth, scale / scaleHeight);
		}

		switch (ChangeTRANS_SPRITE(rop)) {

		case TRANS_MIRROR:
			// Flips about the middle of wf and shifts back half a width.
			mMatrix.postScale(-1, 1, wf / 2, hf / 2);
			sxf = wf / 2;
			break;
		default:
			break;
		}

		mMatrix.postTranslate(xf - sxf, yf - syf);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setFilterBitmap(true);
		mCanvas.drawBitmap(bm, mMatrix, mPaint);
		setClip(0, 0, WIDTH, HEIGHT);
	}

	@Override
	public void setMapShow() {
	}

	/**
	 * Same region drawing as bitmapShowDAC but scaled by SuperMethod.MAP_SCALE and clipped with
	 * setClipMap. Source offsets are truncated rather than rounded, and postRotate keeps the
	 * mutable-bitmap pre-scale instead of replacing it.
	 */
	private void bitmapShowDAC_Map(Object p, int x, int y, int mw, int w,
			int h, int rop, int sx, int sy) {
		mPaint.reset();

		Bitmap bm = (Bitmap) p;

		float scale = SuperMethod.MAP_SCALE;
		float xf = float2int(x * scale);
		float yf = float2int(y * scale);
		float sxf = (int) (sx * scale);
		float syf = (int) (sy * scale);
		float wf = float2int2(w * scale);
		float hf = float2int2(h * scale);

		float temp_sxf = sxf;
		mMatrix.reset();
		temp.reset();
		final float matrix[] = new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 };
		temp.setValues(matrix);

		if (bm.isMutable()) {
			mMatrix.postScale(scale / scaleWidth, scale / scaleHeight);
		}
		switch (ChangeTRANS_SPRITE(rop)) {

		case TRANS_NONE:
			setClipMap(x, y, w, h, scale);
			break;

		case TRANS_MIRROR:
			setClipMap(x, y, w, h, scale);
			mMatrix.postScale(-1, 1, wf / 2, hf / 2);
			sxf = -sxf;
			break;

		case TRANS_MIRROR_ROT180:
			setClipMap(x, y, w, h, scale);
			mMatrix.postScale(1, -1, wf / 2, hf / 2);
			syf = -syf;
			break;

		case TRANS_MIRROR_ROT270:
			setClipMap(x, y, h, w, scale);
			mMatrix.postConcat(temp);
			mMatrix.postRotate(270, 0, 0);
			sxf = syf;
			syf = temp_sxf;
			break;
		case TRANS_MIRROR_ROT90:
			setClipMap(x, y, h, w, scale);
			mMatrix.postConcat(temp);
			mMatrix.postRotate(90, 0, 0);
			sxf = -syf - hf;
			syf = -temp_sxf - wf;
			break;
		case TRANS_ROT90:
			setClipMap(x, y, h, w, scale);
			mMatrix.postRotate(90, 0, 0);
			sxf = -syf - hf;
			syf = temp_sxf;
			break;
		case TRANS_ROT180:
			setClipMap(x, y, w, h, scale);
			mMatrix.postRotate(180, 0, 0);
			sxf = -sxf - wf;
			syf = -syf - hf;
			break;
		case TRANS_ROT270:
			setClipMap(x, y, h, w, scale);
			mMatrix.postRotate(270, 0, 0);
			sxf = syf;
			syf = -temp_sxf - wf;
			break;
		default:
			setClipMap(0, 0, WIDTH, HEIGHT, scale);
			break;
		}

		mMatrix.postTranslate(xf - sxf, yf - syf);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setFilterBitmap(true);

		mCanvas.drawBitmap(bm, mMatrix, mPaint);
		// Puts back the normal screen clip after drawing the map tile.
		setClip(0, 0, WIDTH, HEIGHT);

	}

	public void drawTextLeft_Map(String pcText, int x, int y,
			com.dranoto.yxol.core.model.Rect rect, int color, int flag, int font) {

		if (pcText == null)
			return;

		Canvas mapCanvas = this.mCanvas;

		float scale = SuperMethod.MAP_SCALE;

		if (rect != null && rect.w > 0 && rect.h > 0)
			setClipMap(rect.x, rect.y, rect.w, rect.h, scale);
		else
			setClipMap(0, 0, WIDTH, HEIGHT, scale);

		int h = 0;
		int w = 0;
		int pr;
		y += 11;

		TextPaint textPaint = new android.text.TextPaint();
		color = 0xFF000000 | color;
		textPaint.setColor(color);
		textPaint.setTextSize(textHZK12 * scale);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// flag bit 2: wrap text inside rect
		if ((flag & 2) == 2) {
			int pos = 0;
			w = 0;
			pr = x;
			pcText = pcText.replace("\r", "");
			for (int i_f1 = 0; i_f1 < pcText.length(); ++i_f1) {
				int w_t = 0;
				String str_tmp = "" + pcText.charAt(i_f1);

				w_t = getStringWidth(str_tmp);
				w += w_t;

				if (str_tmp.equals("\n")) {

					String str = pcText.substring(pos, i_f1);

					mapCanvas.drawText(str, pr * scale, (y + h * ZI_HEI)
							* scale, textPaint);
					pos = i_f1 + 1;
					++h;
					w = w_t;
					pr = rect.x;
				} else if (pr + w > rect.x + rect.w) {
					mapCanvas.drawText(pcText.substring(pos, i_f1), pr * scale,
							(y + h * ZI_HEI) * scale, textPaint);
					pos = i_f1;
					++h;
					w = w_t;
					pr = rect.x;
				}
			}

			if (pos < pcText.length()) {
				String end = pcText.substring(pos);
				mapCanvas.drawText(end, pr * scale, (y + h * ZI_HEI) * scale,
						textPaint);
			}
		} else {

			mapCanvas.drawText(pcText, x * scale, y * scale, textPaint);
		}
	}

	public void hideNotify() {

	}

	public void showNotify() {
		// Asks the engine to refresh its UI, e.g. after the input dialog closes.
		xiyou_Manager.xy_ui_flush();
	}

	@Override
	public boolean isTouch() {
		return true;
	}

	@Override
	public void drawVersionInfo() {
		// Builds a fixed version label and draws it near the bottom left, 20 logical units above
		// the bottom edge.
		int v1 = 1;
		int v2 = 25;
		String ver_s = "Ver" + v1 + "." + v2;
		ver_s += ".130428.";
		ver_s += "266";

		drawTextLeft(ver_s, 10, (HEIGHT - 20),
				null, 0x34589F,
				0, 0);
	}

	@Override
	public int getRmsSizeAvailable() {
		// Reports a fixed constant without measuring storage.
		return 1314;
	}

	@Override
	public int getTotalMemory() {
		// Heap sizes are converted from bytes to kilobytes.
		return (int)(Runtime.getRuntime().totalMemory() / 1024);
	}

	@Override
	public int getFreeMemory() {
		return (int)(Runtime.getRuntime().freeMemory() / 1024);
	}

	@Override
	public String getPlatform() {
		// The device model name stands in as the platform string.
		String str = Build.MODEL;
		printLog(" microedition.platform=" + str);
		return str;
	}

	@Override
	public void GC() {
		printLog("Game_Canvas GC()");
		System.gc();
	}

	@Override
	public void exitGame() {
		// Ends the process at once; gameout also stops the run loop if it reaches its check first.
		this.gameout = true;
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void printLog(String _log) {
	}

	@Override
	public void gotoURL(String URL, boolean isExitGame) {
		// Forwards to the activity stored by the most recent constructor.
		Game_Canvas.activity.gotoURL(URL, isExitGame);
	}

	@Override
	public void sendSMS(String smsContent, String address) {
		Game_Canvas.activity.sendSMS(smsContent, address);
	}

}
