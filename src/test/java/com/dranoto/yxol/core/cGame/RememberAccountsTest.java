/*
 * Hands records 4 and 9 straight to the parser five times, a1 to a4 with a4 twice. The store keeps
 * the newest three first, so a1 is dropped. Then the login screen's "more" list picks a3, and act
 * 2 must carry its name and password.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Reply;
import stubs.World.Account;

/** The client remembers the last three accounts (records 4 and 9) and the "more" list picks one. */
@RunWith(RobolectricTestRunner.class)
public class RememberAccountsTest {

	private static String kv(String key) {
		return xiyou_Manager.getAbility_IOable().getDataByKey(key);
	}

	@Test
	public void theNewestThreeAreKeptAndOneIsPickedOnTheLoginScreen() {
		Play play = Play.start();
		for (String name : new String[] { "a1", "a2", "a3", "a4", "a4" }) {
			// a4 comes twice as record 9 and still fills only slot 0, so a2 stays in slot 2.
			play.reply(new Reply().rec(name.equals("a4") ? 9 : 4).s8(name).s8(name + "pw"));
		}
		assertEquals("a4", kv("ACCOUNT"));
		assertEquals("a4", kv("ACCOUNT_0"));
		assertEquals("a3", kv("ACCOUNT_1"));
		assertEquals("a2", kv("ACCOUNT_2"));
		assertEquals("a2pw", kv("PASSWORD_2"));

		// a3 must exist on the server for the login below to succeed.
		Play.server.world.accounts.put("a3", new Account("a3", "a3pw"));
		play.mainMenu();
		play.twice(60, 220);
		play.waitState(31, 3000);
		// Opens "more", then picks the row holding a3, the second newest.
		play.twice(197, 210);
		play.twice(120, 246);
		// Submits, and state 2 shows the login went through.
		play.tap(30, 305);
		play.waitState(2, 5000);
		assertEquals("a3", Play.server.last(2).ps1);
		assertEquals("a3pw", Play.server.last(2).ps2);
	}
}
