/*
 * Hosts the game as a full-screen portrait Android activity. onCreate builds one Game_Canvas,
 * sizes it to the display and makes it the content view. The pause, resume and destroy callbacks
 * only set flags on that canvas. The activity also gives the game two ways out to the system:
 * opening a URL with a view intent and sending a text message.
 */
package com.dranoto.yxol.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * The start: a full-screen portrait activity that shows the game canvas.
 */
public class XYOL_Activity extends Activity {

	/**
	 * Null until onCreate runs; every lifecycle method and gotoURL below dereference it, so they
	 * rely on onCreate having run first.
	 */
	private Game_Canvas gameCanvas = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// stays ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// setScreen builds the off-screen canvas and starts the engine, so it runs before the
		// surface exists and the game thread paints the first frame.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		gameCanvas = new Game_Canvas(this, this);
		gameCanvas.setScreen(dm.widthPixels, dm.heightPixels);
		setContentView(gameCanvas);
		// Focus lets the canvas receive key events.
		gameCanvas.requestFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameCanvas.isPause = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameCanvas.isPause = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		gameCanvas.gameout = true;
	}

	/**
	 * The view intent is started before the exit. With isExitGame true, the browser is launched
	 * first and then exitGame runs.
	 */
	public void gotoURL(String url, boolean isExitGame) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		if (isExitGame) {
			gameCanvas.exitGame();
		}
	}

	public void sendSMS(String smsContent, String address) {
		// Sent with no service centre and no sent or delivery intents, so the game never learns
		// whether the message went out.
		SmsManager.getDefault().sendTextMessage(address, null, smsContent, null, null);
	}
}
