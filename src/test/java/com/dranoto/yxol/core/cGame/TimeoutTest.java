/*
 * Opens a box from a scripted reply whose button sends act 100, then silences the server and taps
 * the button. The clock is advanced with BoxTypesTest.later through three timeouts; each shows
 * text 263, and tapping box 101 sets xiyou_net_wait again. Once a re-sent act 100 has reached the
 * server, one more wait shows text 264, and box 99's button must return to state 0.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.Reply;

/** A request the server leaves unanswered for 45 s: box 263 re-sends it, the fourth time box 264 goes to the title. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dranoto.yxol")
public class TimeoutTest {

	/**
	 * Counts every act 100 the server has recorded, so a count above 1 proves that at least one
	 * re-send arrived.
	 */
	private static long sent() {
		return Play.server.requests().stream().filter(r -> r.act == 100).count();
	}

	private static void waitText(Play play, int string) {
		play.waitUntil("box text " + string, () -> SuperMethod.XIYOU_LOADSTR(string).equals(SuperMethod.msgBox.text), 3000);
	}

	private static void tapOpenBox(Play play, int identifying) {
		play.waitUntil("box " + identifying, () -> SuperMethod.msgBox.identifying == identifying
				&& SuperMethod.msgBox.h == SuperMethod.msgBox.size, 2000);
		play.tap(120, 114 + SuperMethod.msgBox.size / 2);
	}

	@Test
	public void theTimeoutBoxResendsAndTheFourthGoesToTheTitle() {
		Play play = Play.start();
		play.mainMenu();
		// A box whose button sends act 100, one of the acts the client re-sends after a timeout.
		play.reply(new Reply().box(0, 5, "回到地图", "确定", 100, "", 0));
		play.waitUntil("the box open", () -> SuperMethod.msgBox.h == SuperMethod.msgBox.size, 2000);
		Play.server.silent = true;
		play.tap(120, 114 + SuperMethod.msgBox.size / 2);
		play.waitUntil("act 100", () -> sent() > 0, 3000);

		// After 40 the box must still be of type 5, which shows that nothing fires before the 45 s
		// limit.
		BoxTypesTest.later(play, 40);
		assertEquals(5, SuperMethod.msgBox.type);
		for (int i = 1; i <= 3; i++) {
			// The first round adds 6 to the earlier 40, reaching 46 and passing 45. Each later
			// round restarts from the re-send, so it needs a full 46.
			BoxTypesTest.later(play, i == 1 ? 6 : 46);
			waitText(play, 263);
			tapOpenBox(play, 101);
			play.waitUntil("the act re-sent", () -> SuperMethod.xiyou_net_wait, 3000);
		}
		// The network thread sends a re-sent act up to a second later; the title would drop it.
		play.waitUntil("a re-sent act at the stand-in", () -> sent() > 1, 3000);
		BoxTypesTest.later(play, 46);
		waitText(play, 264);
		tapOpenBox(play, 99);
		play.waitState(0, 3000);
	}
}
