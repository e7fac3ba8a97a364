/*
 * Plays one fight round in which the player chooses a target by taps and the helper by keys. Both
 * choices must arrive in a single act 508, and the round must then play them in order.
 * FightStartTest.enterFight puts the enemies in slots 0 and 1 and the player in slot 4. Expected
 * hp and positions come from the FightAnswers constants.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.dranoto.yxol.core.beans.Fighter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.FightAnswers;
import stubs.StandIn.Request;

/** Attack and a target, by tap for the player and by keys for the helper: act 508 carries both, and the round plays them in turn. */
@RunWith(RobolectricTestRunner.class)
public class FightAttackTest {

	@Test
	public void attackByTapAndByKeysThenTheRound() {
		Play play = Play.start();
		FightStartTest.enterFight(play, "shaseng");
		Fighter me = SuperMethod.arenaData.fighterDatas[4], imp = SuperMethod.arenaData.fighterDatas[0],
				fox = SuperMethod.arenaData.fighterDatas[1];
		// The player: with attack highlighted, a tap on the imp picks it, a second tap confirms.
		play.tap(25, 122);
		// Arena state 4 is target choice, so the second tap on the same spot confirms the imp
		// instead of reopening the menu.
		assertEquals(4, FightStartTest.arenaState());
		play.tap(25, 122);
		// The helper: the centre key takes attack, down moves from the imp to the fox, the centre key confirms.
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		play.key(KeyEvent.KEYCODE_DPAD_DOWN);
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		FightStartTest.waitArena(play, 9, 5000);
		Request command = Play.server.last(508);
		// Two groups means fd[1] holds the player's choice and fd[2] the helper's.
		assertEquals(2, command.count);
		// Enemies carry objtype 1, so each target goes as its object id.
		assertArrayEquals(new int[] { 0, imp.objectid, 1, 1, 0, 0 }, command.fd[1]);
		assertArrayEquals(new int[] { 0, fox.objectid, 1, 1, 0, 0 }, command.fd[2]);

		// The round: the player runs up to the imp and hits it, then the helper hits the fox.
		play.waitUntil("the player before the imp", () -> me.screen_x == imp.opponent_x && me.screen_y == imp.opponent_y, 5000);
		play.waitUntil("the player's hit", () -> imp.hp <= 0, 3000);
		// This is checked before the helper acts, so the fox still at its full 60 proves that the
		// player's hit came first.
		assertEquals(60, fox.hp);
		play.waitUntil("the helper's hit", () -> fox.hp == 60 - FightAnswers.HIT, 5000);
		// The fox hits back, and the next choice starts with everyone in place.
		FightStartTest.waitArena(play, 3, 8000);
		// 180 is the player's home x, the same as in FightRulesTest's table, so the player has
		// walked back.
		assertEquals(180, me.screen_x);
		// The imp is down, so only one enemy hit reaches the player this round.
		assertEquals(300 - FightAnswers.ENEMY_HIT, me.hp);
	}
}
