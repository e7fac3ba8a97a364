/*
 * With the store emptied by Play.start, quick login sends no act 2 and sends act 7 instead. The
 * account the client then stores must be on the server with the same password.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick login from the main menu with no stored account: a guest account (act 7). */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {

	@Test
	public void withNoStoredAccountTheGameLogsInAsAGuest() {
		Play play = Play.start();
		play.mainMenu();
		play.twice(120, 220);
		play.waitState(2, 5000);
		assertNull(Play.server.last(2));
		// Read back from the client's store, then looked up in the server's world. An unknown name
		// makes get return null and the next line fail.
		String guest = xiyou_Manager.getAbility_IOable().getDataByKey("ACCOUNT");
		assertEquals(Play.server.world.accounts.get(guest).password,
				xiyou_Manager.getAbility_IOable().getDataByKey("PASSWORD"));
		assertNotNull(Play.server.last(7));
	}
}
