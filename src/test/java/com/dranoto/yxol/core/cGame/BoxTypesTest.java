/*
 * Opens each entry under the map menu's 消息, waits for its box, and drives it by timeout, key or
 * tap. It counts the yes and no acts the server receives and checks that their p[1] equals the
 * entry index. A box counts as open only once its height has grown to its size and no request is
 * pending. Entries 0 to 5 are taken in order and the ACT_YES totals build up across them, so the
 * expected counts 1, 2 and 3 depend on that order.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.BoxAnswers;

/** Message boxes (record 15) of each type from the map menu: their buttons send the box's acts or close it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dranoto.yxol")
public class BoxTypesTest {

	/** The button row's middle. */
	private static int row() {
		// Moves with the box size. For a size of 40 this gives 114 + 20 = 134.
		return 114 + SuperMethod.msgBox.size / 2;
	}

	/** Taps entry i under the map menu's 消息, opening the menu first. */
	static void entry(Play play, int i) {
		// The menu and its 消息 list are opened only when not already showing, so a second call taps
		// the entry straight away.
		if (Play.subState() != 1) {
			play.tap(25, 243);
			play.waitUntil("the map menu", () -> Play.subState() == 1 && SuperMethod.xy_ui_draw_ok, 3000);
		}
		if (SuperMethod.ui_menu.p != 7) {
			play.tap(40, 200);
			play.waitUntil("the box entries", () -> SuperMethod.ui_menu.p == 7 && SuperMethod.xy_ui_draw_ok, 3000);
		}
		// Entries are 21 px apart starting from y 40. Entry 3, for example, is tapped at y 103.
		play.tap(120, 40 + 21 * i);
	}

	/** Chooses entry i under the map menu's 消息 and waits for its box. */
	private static void choose(Play play, int i) {
		entry(play, i);
		play.waitUntil("the box", () -> SuperMethod.msgBox.type != 0 && SuperMethod.msgBox.h == SuperMethod.msgBox.size
				&& !SuperMethod.xiyou_net_wait, 3000);
	}

	/** Moves the game's clock on at once: instrumenting its package puts System.currentTimeMillis on Robolectric's clock. */
	static void later(Play play, int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		// Running 200 ms after the clock jump gives the game loop time to act on the new time
		// before the next check.
		play.run(200);
	}

	private static void waitClosed(Play play) {
		play.waitUntil("the box closed", () -> SuperMethod.msgBox.type == 0, 3000);
	}

	private static long sent(int act) {
		// Counts every request with this act since the test started, so the counts are running
		// totals.
		return Play.server.requests().stream().filter(r -> r.act == act).count();
	}

	/** Waits until the stand-in has had the act count times and the box has closed. */
	private static void waitSent(Play play, int act, int count) {
		play.waitUntil("act " + act, () -> sent(act) == count, 5000);
		waitClosed(play);
	}

	@Test
	public void eachBoxTypeShowsAndItsButtonsSendOrClose() {
		Play play = Play.start();
		play.enterMap("boxes");

		choose(play, 0);
		assertEquals(1, SuperMethod.msgBox.type);
		// Entry 0's type-1 box closes on its own once 11 seconds pass with no input.
		later(play, 11);
		waitClosed(play);

		choose(play, 1);
		later(play, 11);
		// Entry 1's box is still type 9 after the same wait, and it closes only on the back key.
		assertEquals(9, SuperMethod.msgBox.type);
		play.key(KeyEvent.KEYCODE_BACK);
		waitClosed(play);

		choose(play, 2);
		// On entry 2's box the right button closes it without sending anything, while the left
		// soft key sends ACT_YES.
		play.tap(170, row());
		waitClosed(play);
		assertEquals(0, sent(BoxAnswers.ACT_YES));
		choose(play, 2);
		play.key(KeyEvent.KEYCODE_SOFT_LEFT);
		waitSent(play, BoxAnswers.ACT_YES, 1);
		assertEquals(2, Play.server.last(BoxAnswers.ACT_YES).p[1]);

		choose(play, 3);
		// On entry 3's box the right button sends ACT_NO instead.
		play.tap(170, row());
		waitSent(play, BoxAnswers.ACT_NO, 1);
		assertEquals(3, Play.server.last(BoxAnswers.ACT_NO).p[1]);

		choose(play, 4);
		play.tap(43, row());
		waitSent(play, BoxAnswers.ACT_YES, 2);
		assertEquals(4, Play.server.last(BoxAnswers.ACT_YES).p[1]);
		choose(play, 4);
		// Moving the focus right twice and confirming closes entry 4's box with the ACT_YES total
		// still at 2, so that button sends nothing.
		play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitClosed(play);
		assertEquals(2, sent(BoxAnswers.ACT_YES));

		choose(play, 5);
		// Entry 5's centred button sends ACT_YES, the third one overall.
		play.tap(120, row());
		waitSent(play, BoxAnswers.ACT_YES, 3);
		assertEquals(5, Play.server.last(BoxAnswers.ACT_YES).p[1]);
	}
}
