/*
 * Both own fighters rest, and the enemies' hits on the player must come out halved.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.FightAnswers;
import stubs.StandIn.Request;

/** Rest: the player (by tap) and the helper (by keys: up wraps to the last entry) defend, and the enemies' hits on the player are halved. */
@RunWith(RobolectricTestRunner.class)
public class FightRestTest {

	@Test
	public void restingHalvesTheHits() {
		Play play = Play.start();
		FightStartTest.enterFight(play, "wujing");
		play.tap(97, 212);
		// From the first entry, up wraps to the last one, rest, and the centre key confirms it.
		play.key(KeyEvent.KEYCODE_DPAD_UP);
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		FightStartTest.waitArena(play, 9, 5000);
		Request command = Play.server.last(508);
		// Rest keeps slot 0 as its target, together with slot 0's objtype 1.
		assertArrayEquals(new int[] { 0, 0, 5, 1, 0, 0 }, command.fd[1]);
		assertArrayEquals(new int[] { 0, 0, 5, 1, 0, 0 }, command.fd[2]);
		FightStartTest.waitArena(play, 3, 15000);
		// The two enemies' halved hits add up to one full ENEMY_HIT, so the player ends at 300 −
		// ENEMY_HIT.
		assertEquals(300 - FightAnswers.ENEMY_HIT, SuperMethod.arenaData.fighterDatas[4].hp);
	}
}
