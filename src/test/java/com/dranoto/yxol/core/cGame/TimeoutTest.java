package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.Reply;

/** A request the server leaves unanswered for 45 s: box 263 re-sends it, the fourth time box 264 goes to the title. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dranoto.yxol")
public class TimeoutTest {

	private static long sent() {
		return Play.server.requests().stream().filter(r -> r.act == 100).count();
	}

	/** Moves the game's clock on at once: instrumenting its package puts System.currentTimeMillis on Robolectric's clock. */
	private static void later(Play play, int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		play.run(200);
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
		play.reply(new Reply().box(0, 5, "回到地图", "确定", 100, "", 0));
		play.waitUntil("the box open", () -> SuperMethod.msgBox.h == SuperMethod.msgBox.size, 2000);
		Play.server.silent = true;
		play.tap(120, 114 + SuperMethod.msgBox.size / 2);
		play.waitUntil("act 100", () -> sent() == 1, 3000);

		later(play, 40);
		assertEquals(5, SuperMethod.msgBox.type);
		for (int i = 1; i <= 3; i++) {
			later(play, i == 1 ? 6 : 46);
			assertEquals(SuperMethod.XIYOU_LOADSTR(263), SuperMethod.msgBox.text);
			tapOpenBox(play, 101);
			long count = i + 1;
			play.waitUntil("act 100 sent again", () -> sent() == count, 5000);
		}
		later(play, 46);
		assertEquals(SuperMethod.XIYOU_LOADSTR(264), SuperMethod.msgBox.text);
		tapOpenBox(play, 99);
		assertEquals(0, Play.state());
	}
}
