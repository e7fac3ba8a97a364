/*
 * Checks that the fight menu's clock sends a command when nobody chooses. Robolectric's clock is
 * moved past 45 s, and act 508 must then aim both groups at slot 0.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StandIn.Request;

/** The 45 s countdown (on the clock): when it runs out with nothing chosen, everyone's default attack on slot 0 is sent. */
@RunWith(RobolectricTestRunner.class)
// The game reads System.currentTimeMillis; instrumenting its package puts that on Robolectric's
// clock, which the test can move on.
@Config(instrumentedPackages = "com.dranoto.yxol.core.cGame")
public class FightCountdownTest {

	@Test
	public void theCountdownSendsTheDefaultAttack() {
		Play play = Play.start();
		FightStartTest.enterFight(play, "guanyin");
		// Half a second in the menu sends nothing, so any act 508 seen later can only come from
		// the countdown.
		play.run(500);
		assertNull(Play.server.last(508));
		// 46 s puts the clock just past the 45 s limit. It reaches the game only because its
		// package is instrumented.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
		play.waitUntil("act 508", () -> Play.server.last(508) != null, 5000);
		Request command = Play.server.last(508);
		int imp = SuperMethod.arenaData.fighterDatas[0].objectid;
		// Slot 0 is an enemy with objtype 1, so both defaults go out as attack type 1 on its
		// object id.
		assertArrayEquals(new int[] { 0, imp, 1, 1, 0, 0 }, command.fd[1]);
		assertArrayEquals(new int[] { 0, imp, 1, 1, 0, 0 }, command.fd[2]);
	}
}
