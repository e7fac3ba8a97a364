/*
 * Uses an item from the list page on the player, lets the helper rest, and checks act 508's item
 * group and the player's hp after the round.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dranoto.yxol.core.beans.Fighter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.FightAnswers;
import stubs.World;

/** An item: the item entry asks for the list (act 700, a page), its button hands the item back to the fight, and the player takes it. */
@RunWith(RobolectricTestRunner.class)
public class FightItemTest {

	@Test
	public void anItemFromTheListHeals() {
		Play play = Play.start();
		play.enterMap("wujing");
		// Every world player is set to hp 100 before the fight, so the expected hp can be worked
		// out from a known start.
		for (World.Player player : Play.server.world.players.values()) {
			player.hp = 100;
		}
		FightStartTest.touchMonster(play);
		Fighter me = SuperMethod.arenaData.fighterDatas[4];
		play.tap(142, 160);
		play.waitPage("the item list");
		play.tap(30, 50);
		// State 7 is own-target choice, entered because the item targets the player's own side.
		FightStartTest.waitArena(play, 7, 5000);
		// The player is the first own target; the centre confirms it, the helper rests.
		play.tap(120, 150);
		play.tap(97, 212);
		FightStartTest.waitArena(play, 9, 5000);
		assertArrayEquals(new int[] { 0, 4, 3, 0, FightAnswers.ITEM, 0 }, Play.server.last(508).fd[1]);
		FightStartTest.waitArena(play, 3, 15000);
		// Both enemies hit: 100 + HEAL − 2 × ENEMY_HIT. For example, with HEAL 50 and ENEMY_HIT 10
		// the player ends at 130.
		assertEquals(100 + FightAnswers.HEAL - 2 * FightAnswers.ENEMY_HIT, me.hp);
	}
}
