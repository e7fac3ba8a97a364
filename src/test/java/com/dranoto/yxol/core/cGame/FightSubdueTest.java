/*
 * Tries subdue twice. Against two enemies the catch entry leaves the menu as it is. Once the
 * player has beaten the imp, it opens the catch list. Its first row sends attack type 6, and after
 * the round the fox is gone.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dranoto.yxol.core.beans.Fighter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subdue: offered to the player only against a single enemy; the catch list's row sends attack type 6 and the enemy is taken. */
@RunWith(RobolectricTestRunner.class)
public class FightSubdueTest {

	@Test
	public void theLastEnemyIsSubdued() {
		Play play = Play.start();
		FightStartTest.enterFight(play, "xuanzang");
		Fighter imp = SuperMethod.arenaData.fighterDatas[0], fox = SuperMethod.arenaData.fighterDatas[1];
		// Two enemies: the catch entry does nothing. The player beats the imp, the helper rests.
		play.tap(97, 142);
		assertEquals(3, FightStartTest.arenaState());
		// Two taps at (25, 122) pick and confirm the imp, then (97, 212) makes the helper rest.
		play.tap(25, 122);
		play.tap(25, 122);
		play.tap(97, 212);
		FightStartTest.waitArena(play, 3, 15000);

		play.tap(97, 142);
		// Only the fox is left, so the same entry now opens catch state 6.
		assertEquals(6, FightStartTest.arenaState());
		// The catch list's first row, then the helper rests.
		play.tap(168, 144);
		play.tap(97, 212);
		FightStartTest.waitArena(play, 9, 5000);
		// Subdue names slot 0 and the calabash row; the stand-in takes the enemy still standing.
		assertArrayEquals(new int[] { 0, 0, 6, imp.objtype, 0, 0 }, Play.server.last(508).fd[1]);
		FightStartTest.waitArena(play, 10, 15000);
		// A clothesID of 0 shows the fox has left its slot.
		assertEquals(0, fox.clothesID);
	}
}
