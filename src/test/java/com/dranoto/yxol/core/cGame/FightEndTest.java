/*
 * Wins a fight in one round, then steps through the result. It checks the result code and both
 * experience lines, confirms the two messages in order, and waits for act 100 and the return to
 * the map. Any key then leaves, act 310 follows, and its answer raises the level and opens box
 * type 17.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A won fight: the result and its messages one at a time, "press any key" back to the map (acts 100, 310), then the level-up box. */
@RunWith(RobolectricTestRunner.class)
public class FightEndTest {

	/** Waits for the message box to show the text fully open, and presses its button. */
	private static void confirm(Play play, String text) {
		// The condition holds only when h has grown to size, so a tap made before the box is fully
		// open cannot miss the button.
		play.waitUntil(text, () -> text.equals(SuperMethod.msgBox.text) && SuperMethod.msgBox.h == SuperMethod.msgBox.size, 5000);
		// The tap point comes from the box's size. With a size of 40, the tap lands at (120, 134).
		play.tap(120, 114 + SuperMethod.msgBox.size / 2);
	}

	@Test
	public void theResultThenTheMapAndTheLevelUp() {
		Play play = Play.start();
		FightStartTest.enterFight(play, "houzi");
		// The player's skill takes the fox, the helper's attack the imp: won in one round.
		play.tap(142, 124);
		play.tap(168, 144);
		play.tap(60, 152);
		play.tap(60, 152);
		play.tap(25, 122);
		play.tap(25, 122);
		FightStartTest.waitArena(play, 10, 20000);
		assertEquals(1, SuperMethod.fightOver.result);
		// The two EXP lines are copied into an array so they can be compared in one assertion.
		assertArrayEquals(new String[] { "+100", "+100" }, new String[] { SuperMethod.fightOver.fightEXPDatas_info[0], SuperMethod.fightOver.fightEXPDatas_info[1] });
		confirm(play, "战斗胜利");
		confirm(play, "获得经验100 金币20");

		// The fight came from the map (ID 1): act 100 brings it back, then any key leaves.
		FightStartTest.waitArena(play, 12, 10000);
		assertNotNull(Play.server.last(100));
		play.idle();
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// State 7 is the map, the same state touchMonster walks in.
		play.waitState(7, 3000);
		play.waitUntil("act 310", () -> Play.server.last(310) != null, 3000);
		// The win raised the level: act 310's answer carries it, and the map opens the level-up box.
		play.waitUntil("the level-up box", () -> SuperMethod.msgBox.type == 17, 5000);
		// The level comes from act 310's answer, not from the fight result.
		assertEquals(2, SuperMethod.PC.mapUserInfo.level);
	}
}
