/*
 * Opens the quick menu and then its popup, and picks a row three ways: two taps, keys, and a tap
 * outside. sent() counts every ACT_YES the server holds. The first two cases must add exactly one
 * each, and the tap outside must add none.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BoxAnswers;

/** The popup menu (record 16) from the quick menu: a row sends its act by taps or keys, a tap outside closes it. */
@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {

	private static void openPopup(Play play) {
		// Taps the quick-menu button only when the menu is hidden, since it may still be showing
		// from the previous case.
		if (!SuperMethod.xyQmenu.isShow) {
			play.tap(75, 243);
		}
		play.waitUntil("the quick menu", () -> SuperMethod.xyQmenu.draw_OK != 0 && !SuperMethod.xiyou_net_wait, 3000);
		play.tap(200, 190);
		play.waitUntil("the popup", () -> SuperMethod.xyPopup.state == 2, 3000);
	}

	private static long sent() {
		// Counts all recorded ACT_YES requests, not just the last, so a doubled send would show.
		return Play.server.requests().stream().filter(r -> r.act == BoxAnswers.ACT_YES).count();
	}

	@Test
	public void aRowSendsItsActAndATapOutsideCloses() {
		Play play = Play.start();
		play.enterMap("pop");
		openPopup(play);
		// The first tap selects the row, the second sends it.
		play.twice(125, 155);
		play.waitUntil("the row's act", () -> sent() == 1 && SuperMethod.xyPopup.state == 0, 3000);
		assertEquals(16, Play.server.last(BoxAnswers.ACT_YES).p[1]);
		assertEquals(2, Play.server.last(BoxAnswers.ACT_YES).p[2]);

		openPopup(play);
		// One row up from where the selection starts, then centre sends it, with p[2] 3.
		play.key(KeyEvent.KEYCODE_DPAD_UP);
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		play.waitUntil("the row's act", () -> sent() == 2 && SuperMethod.xyPopup.state == 0, 3000);
		assertEquals(3, Play.server.last(BoxAnswers.ACT_YES).p[2]);

		openPopup(play);
		long sent = sent();
		// 20,60 lies outside the popup, and the count taken just before must not change.
		play.tap(20, 60);
		play.waitUntil("the popup closed", () -> SuperMethod.xyPopup.state == 0, 3000);
		assertEquals(sent, sent());
	}
}
