/*
 * Puts an account in both the server's world and the client's key-value store, then quick login
 * must send act 2 with that name and password and never act 7.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World.Account;

/** Quick login from the main menu with the stored account (act 2). */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginStoredTest {

	@Test
	public void theStoredAccountLogsIn() {
		Play play = Play.start();
		Play.server.world.accounts.put("monk", new Account("monk", "sutra"));
		// Stored after start(), which emptied the record store.
		xiyou_Manager.getAbility_IOable().setDataKV("ACCOUNT", "monk");
		xiyou_Manager.getAbility_IOable().setDataKV("PASSWORD", "sutra");
		play.mainMenu();
		// The quick-login entry: the first tap selects it, the second uses it.
		play.twice(120, 220);
		play.waitState(2, 5000);
		assertEquals("monk", Play.server.last(2).ps1);
		assertEquals("sutra", Play.server.last(2).ps2);
		assertNull(Play.server.last(7));
	}
}
