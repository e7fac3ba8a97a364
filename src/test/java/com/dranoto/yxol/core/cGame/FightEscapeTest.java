/*
 * Chooses flee for the player and rest for the helper. The test then checks act 508's group, the
 * player leaving the field and a fight result of 0 carrying a single message.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Escape: the flee entry sends attack type 4, the player's side runs off and the fight ends with the stand-in's message. */
@RunWith(RobolectricTestRunner.class)
public class FightEscapeTest {

	@Test
	public void fleeingEndsTheFight() {
		Play play = Play.start();
		FightStartTest.enterFight(play, "wuneng");
		// (142, 194) is the flee entry for the player, and (97, 212) is the rest entry, taken here
		// by the helper.
		play.tap(142, 194);
		play.tap(97, 212);
		FightStartTest.waitArena(play, 9, 5000);
		// Escape keeps slot 0 as its target (p1), with slot 0's objtype in p3.
		assertArrayEquals(new int[] { 0, 0, 4, 1, 0, 0 }, Play.server.last(508).fd[1]);
		// The player's home x is 180, and it runs 80 px further to x = 260.
		play.waitUntil("the player off the field", () -> SuperMethod.arenaData.fighterDatas[4].screen_x == 180 + 80, 5000);
		FightStartTest.waitArena(play, 10, 8000);
		// A result of 0 is not the win (1) that FightEndTest sees.
		assertEquals(0, SuperMethod.fightOver.result);
		assertArrayEquals(new String[] { "逃跑成功" }, SuperMethod.fightOver.SmgDatas);
	}
}
