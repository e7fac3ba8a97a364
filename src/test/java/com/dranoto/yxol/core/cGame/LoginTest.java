/*
 * Registers an account on the server, opens the login screen and tries three times: both fields
 * empty, a wrong password, then the right one. Only the second and third attempts send act 2. The
 * right password leads to the area list with two areas.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World.Account;

/** Logging in on the login screen (state 31): empty fields ask for both, the server refuses a wrong password with a box. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() {
		Play play = Play.start();
		// The account has to exist on the server before the login screen is used.
		Play.server.world.accounts.put("monk", new Account("monk", "sutra"));
		play.mainMenu();
		play.twice(60, 220);
		play.waitState(31, 3000);

		// Nothing is stored yet, so both fields start empty and logging in asks for them.
		play.tap(30, 305);
		// Box 911, fully open, is the client's own box asking for both fields.
		play.waitUntil("the box asking for both", () -> SuperMethod.msgBox.identifying == 911
				&& SuperMethod.msgBox.size > 0 && SuperMethod.msgBox.h == SuperMethod.msgBox.size, 3000);
		// No act 2 has been sent, so the empty fields were caught in the client.
		assertNull(Play.server.last(2));
		play.tap(120, 114 + SuperMethod.msgBox.size / 2);
		play.waitUntil("the box to close", () -> SuperMethod.msgBox.type == 0, 3000);

		// y 210 is the account field and y 232 the password field.
		play.field(90, 210, "monk");
		play.field(90, 232, "wrong");
		play.tap(30, 305);
		play.waitUntil("the server's box", () -> SuperMethod.msgBox.type == 1, 5000);
		// ps2 carries the password, and the screen stays at state 31 after the refusal.
		assertEquals("wrong", Play.server.last(2).ps2);
		assertEquals(31, Play.state());
		play.key(KeyEvent.KEYCODE_BACK);
		play.waitUntil("the box to close", () -> SuperMethod.msgBox.type == 0, 3000);

		// Only the password is typed again, so the account field keeps "monk".
		play.field(90, 232, "sutra");
		play.tap(30, 305);
		play.waitState(2, 5000);
		assertEquals("monk", Play.server.last(2).ps1);
		assertEquals(2, SuperMethod.xy_page_sel_area.count);
	}
}
