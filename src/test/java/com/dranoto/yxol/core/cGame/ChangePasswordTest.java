/*
 * Adds an account to the server's world, then changes its password from the login screen (state
 * 31). It checks that act 9 sends the account, the old password and the new one, that the stored
 * PASSWORD becomes the new value, and that the old password is refused while the new one reaches
 * state 2.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIn.Request;
import stubs.World.Account;

/** Changing the password (act 9); afterwards only the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

	private static void closeBox(Play play) {
		// The centre key confirms the one-button box. The wait keeps the next input from landing
		// on the closing box.
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		play.waitUntil("the box to close", () -> SuperMethod.msgBox.type == 0, 3000);
	}

	@Test
	public void onlyTheNewPasswordLogsInAfterTheChange() {
		Play play = Play.start();
		Play.server.world.accounts.put("monk", new Account("monk", "sutra"));
		play.mainMenu();
		play.twice(60, 220);
		play.waitState(31, 3000);
		play.field(90, 210, "monk");
		play.field(90, 232, "sutra");

		play.twice(197, 232);
		play.field(140, 232, "lotus");
		play.tap(30, 305);
		play.waitUntil("the server's box", () -> SuperMethod.msgBox.type == 1, 5000);
		Request change = Play.server.last(9);
		assertEquals("monk|sutra|lotus", change.ps1 + "|" + change.ps2 + "|" + change.ps3);
		// The client stores the new password locally as soon as the change succeeds.
		assertEquals("lotus", xiyou_Manager.getAbility_IOable().getDataByKey("PASSWORD"));
		closeBox(play);
		play.key(KeyEvent.KEYCODE_BACK);

		play.field(90, 232, "sutra");
		play.tap(30, 305);
		play.waitUntil("the refusal", () -> SuperMethod.msgBox.type == 1, 5000);
		// A refused login leaves the client on the login state 31.
		assertEquals(31, Play.state());
		closeBox(play);

		play.field(90, 232, "lotus");
		play.tap(30, 305);
		play.waitState(2, 5000);
	}
}
