/*
 * Checks that tapping the auto tab at (60, 251) turns auto fight on, sends one act 503 and plays a
 * round without any act 508. A second tap turns it off again. count filters every request recorded
 * since the start, so its totals cover the whole test.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIn.Request;

/** Auto fight: the auto tab turns it on (act 503 instead of choosing, the stand-in plays a round); turned off, the next round is chosen again. */
@RunWith(RobolectricTestRunner.class)
public class FightAutoTest {

	private static long count(int act) {
		return Play.server.requests().stream().filter(r -> r.act == act).count();
	}

	@Test
	public void autoFightOnAndOff() {
		Play play = Play.start();
		FightStartTest.enterFight(play, "nezha");
		play.tap(60, 251);
		FightStartTest.waitArena(play, 9, 5000);
		assertEquals(1, count(503));
		assertEquals(1, SuperMethod.arenaData.autoFight);
		play.tap(60, 251);
		assertEquals(0, SuperMethod.arenaData.autoFight);
		// After the auto round returns to the menu, the extra run must add no act 503 and no act
		// 508, which shows the round is waiting to be chosen again.
		FightStartTest.waitArena(play, 3, 15000);
		play.run(500);
		assertEquals(1, count(503));
		assertEquals(0, count(508));
	}
}
