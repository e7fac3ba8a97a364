/*
 * Fills only the account field and submits, expecting a box with string 273 and no act 6. The box
 * is closed with the centre key, then the password is filled and the form submitted. The test then
 * checks act 6, the server's new account and the stored ACCOUNT.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIn.Request;

/** Registering an account on the register screen (state 30). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Test
	public void anEmptyFieldGivesABoxAndAFullFormRegisters() {
		Play play = Play.start();
		play.mainMenu();
		play.twice(120, 160);
		play.waitState(30, 3000);

		play.field(100, 210, "hero1");
		play.tap(30, 305);
		// The box comes from the client's own check, before any request goes out.
		assertEquals(SuperMethod.XIYOU_LOADSTR(273), SuperMethod.msgBox.text);
		// Half a second more shows no act 6 goes out late.
		play.run(500);
		assertNull(Play.server.last(6));
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		play.waitUntil("the box to close", () -> SuperMethod.msgBox.type == 0, 3000);

		play.field(100, 232, "secret");
		play.tap(30, 305);
		// State 2 is the area list, reached only after the server accepts act 6.
		play.waitState(2, 5000);
		Request register = Play.server.last(6);
		assertEquals("hero1", register.ps1);
		assertEquals("secret", register.ps2);
		assertEquals("secret", Play.server.world.accounts.get("hero1").password);
		assertEquals("hero1", xiyou_Manager.getAbility_IOable().getDataByKey("ACCOUNT"));
	}
}
