/*
 * Opens the exit box from the main menu twice. The first time its left button closes it, leaving
 * state 1 and the process alive. The second time the back key confirms, after which Robolectric
 * records the process as killed.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Exit from the main menu (box 944): cancel keeps the game, confirm ends it. */
@RunWith(RobolectricTestRunner.class)
public class ExitGameTest {

	private static void waitExitBox(Play play) {
		play.twice(180, 220);
		// size > 0 is checked as well, because an unset box with size 0 would already have h equal
		// to size.
		play.waitUntil("the exit box", () -> SuperMethod.msgBox.identifying == 944
				&& SuperMethod.msgBox.size > 0 && SuperMethod.msgBox.h == SuperMethod.msgBox.size, 3000);
	}

	@Test
	public void cancelKeepsTheGameAndConfirmEndsIt() {
		Play play = Play.start();
		play.mainMenu();
		waitExitBox(play);
		play.tap(70, 114 + SuperMethod.msgBox.size / 2);
		play.waitUntil("the box closed", () -> SuperMethod.msgBox.type == 0, 3000);
		assertEquals(1, Play.state());
		// ShadowProcess only records kill calls, so no real process ends during the test.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		waitExitBox(play);
		play.key(KeyEvent.KEYCODE_BACK);
		play.waitUntil("the exit", () -> ShadowProcess.wasKilled(Process.myPid()), 3000);
	}
}
