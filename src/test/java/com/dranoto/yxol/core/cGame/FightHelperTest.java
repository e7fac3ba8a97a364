/*
 * Opens the helper list twice: once on the helper's turn and once on the player's. pickHelper taps
 * the list's first row and waits for the game to come back to state 10. On the helper's turn the
 * choice replaces that helper in slot 5. On the player's turn it adds a helper in the next free
 * slot, which is 6.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dranoto.yxol.core.beans.Fighter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.FightAnswers;
import stubs.StandIn.Request;

/** Helpers: the helper entry asks for the list (act 705, a page); a helper picked by the helper swaps it, one picked by the player joins. */
@RunWith(RobolectricTestRunner.class)
public class FightHelperTest {

	/** Opens the helper list from the menu and taps its only helper. */
	private static void pickHelper(Play play) {
		// (97, 177) is the helper entry. The list opens as a separate page, and (30, 50) is its
		// first row.
		play.tap(97, 177);
		play.waitPage("the helper list");
		play.tap(30, 50);
		play.waitUntil("the fight", () -> Play.state() == 10, 5000);
	}

	@Test
	public void aHelperSwapsAndAnotherJoins() {
		Play play = Play.start();
		FightStartTest.enterFight(play, "baima");
		Fighter[] fighters = SuperMethod.arenaData.fighterDatas;
		// The player rests; the helper in slot 5 swaps itself for the second helper.
		play.tap(97, 212);
		pickHelper(play);
		FightStartTest.waitArena(play, 9, 5000);
		Request swap = Play.server.last(508);
		// The helper's group, fd[2], positions 2 to 4: attack type 8, 2, and the second helper's
		// id.
		assertArrayEquals(new int[] { 8, 2, FightAnswers.HELPERS[1] }, new int[] { swap.fd[2][2], swap.fd[2][3], swap.fd[2][4] });
		FightStartTest.waitArena(play, 3, 15000);
		// After the round, slot 5 wears the second helper's look.
		assertEquals(FightAnswers.HELPER_LOOKS[1], fighters[5].clothesID);

		// The player calls the first helper back into the next free slot; the new helper rests.
		pickHelper(play);
		play.tap(97, 212);
		FightStartTest.waitArena(play, 9, 5000);
		// Type 7, with target slot 4 (the player's own slot) and the helper id in position 4.
		assertArrayEquals(new int[] { 0, 4, 7, 0, FightAnswers.HELPERS[0], 0 }, Play.server.last(508).fd[1]);
		FightStartTest.waitArena(play, 3, 15000);
		// Slots 4 and 5 are taken, so the joining helper lands in slot 6.
		assertEquals(FightAnswers.HELPER_LOOKS[0], fighters[6].clothesID);
	}
}
