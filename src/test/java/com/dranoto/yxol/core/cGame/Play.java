/*
 * Runs one app session under Robolectric against one server shared by the whole JVM. The record
 * store is reset before each run, then the activity is built and the game loop started. run() is
 * the only clock: it idles the main looper 10 ms at a time while real time passes for the game
 * thread. waitUntil and frames poll on top of run(). Every input method waits a few frames after
 * each event, because each frame takes one queued event. The flows chain as start, mainMenu,
 * register, chooseArea, createRole, chooseRole and cityMap, and each one expects the screen the
 * previous one left.
 */
package com.dranoto.yxol.core.cGame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dranoto.yxol.android.Game_Canvas;
import com.dranoto.yxol.android.XYOL_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.Reply;
import stubs.StandIn;

/**
 * The host of a run under Robolectric: starts the stand-in game server and XYOL_Activity pointed
 * at it, sets the game loop going as a device does (surfaceCreated), and plays a user's taps,
 * drags, keys and dialog input in logical pixels. Time moves in 10 ms steps that deliver queued
 * input on the main looper while the game thread runs on real time.
 */
public final class Play {

	/** The stand-in game server: one a JVM, on a free loopback port. */
	public static StandIn server;

	/**
	 * Kept so finish can walk the activity down.
	 */
	public final ActivityController<XYOL_Activity> controller;
	/**
	 * Read from the game's static instance once setup has created it.
	 */
	public final Game_Canvas canvas;

	private Play() {
		// The server and its URL properties are made once and reused by every later Play in the
		// same JVM.
		if (server == null) {
			try {
				// Port 0 lets the system pick a free port. Resources are read from stubs/res under
				// project.dir, or under the working directory when that is unset.
				server = new StandIn(0, new File(System.getProperty("project.dir", "."), "stubs/res"));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			// Set before the activity is built below.
			System.setProperty("yxol.game.url", server.url(StandIn.GAME_PATH));
			System.setProperty("yxol.res.url", server.url(StandIn.RESOURCE_PATH));
		}
		// Every run starts with an empty record store (accounts, downloaded files).
		new File("sdcard/yxol/rms.db").delete();
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(XYOL_Activity.class).setup();
		canvas = Game_Canvas.instent;
		canvas.surfaceCreated(canvas.getHolder());
	}

	/** Starts the app and waits for the title screen and the client idle after its act 98, whose reply a handed-in reply must not meet. */
	public static Play start() {
		Play play = new Play();
		// xiyou_update above 2 means a few frames have already been painted.
		play.waitUntil("the title screen", () -> state() == 0 && SuperMethod.xiyou_update > 2, 10000);
		play.idle();
		return play;
	}

	/**
	 * Waits until the client is idle: the last reply parsed (sending sets netProcPrase to 1, parsing
	 * to 2), none awaited, and no timed act (200 every 420 frames on the map, 208 every 260 in a
	 * fight) due in the next 40 frames. The client drops an act that does not wait for its reply
	 * (207, 260, 310 and the like) while another is in flight, so tests send such an act from here.
	 */
	public void idle() {
		// floorMod(20 - f, 420) counts frames until f next reaches 20 mod 420, where act 200
		// falls, and the second test does the same for the 260-frame act. Example: f = 400 gives
		// 40, not idle, and f = 399 gives 41, idle.
		waitUntil("the client idle", () -> Math.floorMod(20 - SuperMethod.xiyou_update, 420) > 40
				&& Math.floorMod(19 - SuperMethod.xiyou_update, 260) > 40
				&& SuperMethod.netProcPrase == 2 && !SuperMethod.xiyou_net_wait, 5000);
		// One more frame, so input sent next lands after the client has settled.
		frames(1);
	}

	public static int state() {
		return xiyou_game.getGameState();
	}

	public static int subState() {
		return SuperMethod.gameMap_Sub_State;
	}

	/** Lets the game run for about ms milliseconds. */
	public void run(long ms) {
		for (long t = 0; t < ms; t += 10) {
			// Advances the main looper's clock 10 ms so queued posts run, and the sleep lets the
			// real-time game thread move as well.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the game until the condition holds, or fails after three times timeoutMs (room for a loaded machine). */
	public void waitUntil(String what, BooleanSupplier condition, long timeoutMs) {
		// The condition is checked before any time passes, so one that already holds returns at
		// once. Each miss runs 10 ms.
		for (long t = 0; !condition.getAsBoolean(); t += 10) {
			// Fails at three times the timeout: 5000 means 15000 ms.
			if (t >= 3 * timeoutMs) {
				throw new AssertionError("timed out waiting for " + what + " (state " + state() + ", sub " + subState() + ")");
			}
			run(10);
		}
	}

	public void waitState(int state, long timeoutMs) {
		waitUntil("state " + state, () -> state() == state, timeoutMs);
	}

	private void touch(int action, int x, int y) {
		// Coordinates are logical pixels in Game_Canvas.WIDTH space. The same width scale is used
		// for y.
		float scale = (float) Game_Canvas.width / Game_Canvas.WIDTH;
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * scale, y * scale, 0);
		canvas.onTouchEvent(event);
		event.recycle();
	}

	/** Lets the game paint n more frames (none once it has exited); each frame takes the one input event queued for it. */
	public void frames(int n) {
		int start = SuperMethod.xiyou_update;
		// Stops when the game has exited too, since xiyou_update would never advance again. The
		// timeout is 1 s per frame.
		waitUntil(n + " frames", () -> SuperMethod.xiyou_update - start >= n || canvas.gameout, 1000 * n);
	}

	/** Waits for a server page (state 15) to open: input is held back until its entry is drawn. */
	public void waitPage(String what) {
		for (int i = 0; i < 2; i++) {
			// Waits twice with three frames between, so the page's entry is drawn before input.
			waitUntil(what, () -> state() == 15 && !SuperMethod.xiyou_net_wait && SuperMethod.xiyou_reFresh != 0, 5000);
			frames(3);
		}
	}

	/** Press, hold for a few frames, release. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The down and the up fall on different frames, so neither is lost.
		frames(3);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(3);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(3);
		// Four moves at quarter steps: 0 to 100 passes 25, 50, 75 and 100.
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
			frames(2);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(3);
	}

	/** An Android key code, down then up. */
	public void key(int code) {
		canvas.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frames(3);
		canvas.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(3);
	}

	/** The input dialog that is open now. */
	public AlertDialog dialog() {
		// The latest dialog may be an old one already dismissed, so it must also be showing.
		waitUntil("the input dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 3000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types into the open input dialog and presses its OK. */
	public void text(String words) {
		AlertDialog dialog = dialog();
		((EditText) shadowOf(dialog).getView()).setText(words);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Time for the click's work to reach the game.
		run(150);
	}

	/** Presses the open input dialog's cancel. */
	public void cancel() {
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		run(150);
	}

	/** Hands a reply to the client as its network thread does, and waits until it is parsed. */
	public void reply(Reply reply) {
		// Reset first, so the wait below sees this reply's parse set 2 and not an earlier one.
		SuperMethod.netProcPrase = 0;
		GameParser.setReadData(reply.bytes(), 0);
		waitUntil("the reply to be parsed", () -> SuperMethod.netProcPrase == 2, 5000);
		frames(1);
	}

	/** From the title to the main menu. */
	public void mainMenu() {
		// A tap on the title leads to state 1, the main menu.
		tap(120, 160);
		waitState(1, 3000);
		run(300);
	}

	/** A main-menu item or a form field: the first tap selects it, the second uses it. */
	public void twice(int x, int y) {
		tap(x, y);
		tap(x, y);
	}

	/** Types into a field of the account screens. */
	public void field(int x, int y, String words) {
		twice(x, y);
		text(words);
	}

	/** Registers a new account from the main menu and waits for the area list. */
	public void register(String account, String password) {
		// The register entry, then state 30 is the register screen. The account and password
		// fields are at y 210 and 232, submit is at 30,305, and state 2 is the area list.
		twice(120, 160);
		waitState(30, 3000);
		field(100, 210, account);
		field(100, 232, password);
		tap(30, 305);
		waitState(2, 5000);
	}

	/** Chooses an area row on the area list and waits for a role screen. */
	public void chooseArea(int row) {
		// Rows sit 40 pixels apart from y 70: row 1 is at 110.
		twice(120, 70 + 40 * row);
		waitUntil("a role screen", () -> state() == 3 || state() == 4, 5000);
		run(300);
	}

	/** Taps a look on the create-role screen until the role is made (a new look is first shown). */
	public void createRole(int x, int y) {
		// At most two taps while state 3 lasts: the first may only show the new look.
		for (int i = 0; i < 2 && state() == 3; i++) {
			waitUntil("the role choices", () -> SuperMethod.npcDialog.h > 15 && SuperMethod.xy_ui_draw_ok, 5000);
			tap(x, y);
		}
	}

	/** Taps the first role slot on the select-role screen until the role is chosen (act 5). */
	public void chooseRole() {
		for (int i = 0; i < 2 && state() == 4; i++) {
			waitUntil("the role slots", () -> SuperMethod.npcDialog.h > 15 && SuperMethod.xy_ui_draw_ok
					&& SuperMethod.xy_page_sel_role != null && SuperMethod.xy_page_sel_role.cr_timer == 0, 5000);
			tap(40, 100);
		}
	}

	/** From the title, a new account on the first area with one role, on the select-role screen. */
	public void newRole(String account) {
		mainMenu();
		register(account, "secret");
		chooseArea(0);
		createRole(25, 218);
		waitState(4, 5000);
		run(300);
	}

	/** From the title, a new account whose new role enters the city map (state 7). */
	public void enterMap(String account) {
		newRole(account);
		chooseRole();
		cityMap();
	}

	/**
	 * Waits for the city map, then for the client idle after the map's info request (act 207), which
	 * it sends once a map, on the first frame 2 s in, and drops while another act is in flight.
	 */
	public void cityMap() {
		// State 7 also passes by just before the map loads (state 8), so wait for its tiles too.
		waitUntil("the map", () -> state() == 7 && SuperMethod.mapInfo.ID == stubs.World.MAP_CITY
				&& SuperMethod.map_tile_x_count > 0, 15000);
		// Both times are read from the client's own uptime clock.
		waitUntil("the map's info request", () -> SuperMethod.mrc_getUptime() - SuperMethod.mapInfo.beginTimeRecord > 2000, 5000);
		// Two frames let the first frame past 2 s send act 207 before idle waits on its reply.
		frames(2);
		idle();
	}

	/** The screen as the surface shows it. */
	public Bitmap screen() {
		Bitmap bitmap = Bitmap.createBitmap(Game_Canvas.width, Game_Canvas.height, Bitmap.Config.ARGB_8888);
		synchronized (canvas.getHolder()) {
			canvas.onDraw(new Canvas(bitmap));
		}
		return bitmap;
	}

	/** Writes the screen as name.png into the folder. */
	public File shot(File folder, String name) throws IOException {
		folder.mkdirs();
		File file = new File(folder, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	public void finish() {
		// The activity goes through pause, stop and destroy in that order.
		controller.pause().stop().destroy();
	}
}
