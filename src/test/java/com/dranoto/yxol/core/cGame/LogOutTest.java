/*
 * Logs out from the map through the menu's system sub-menu and its exit entry, and checks that no
 * ACT_LOG_OUT request reaches the server before the test returns to the main menu. The logOut and
 * logInAgain helpers are shared with other tests.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** Logging out from the map menu's 系统 → 退出 (act 809, handled by the client): back to the title, nothing sent. */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

	/** From the map: the map menu, 系统, then 退出; waits for the title. */
	static void logOut(Play play) {
		MapMenuTest.openMenu(play);
		// (40, 222) opens the system sub-menu (p 8), and (120, 219) is its exit entry. State 0 is
		// the title.
		play.tap(40, 222);
		play.waitUntil("the sub-menu", () -> SuperMethod.ui_menu.p == 8 && SuperMethod.xy_ui_draw_ok, 5000);
		play.tap(120, 219);
		play.waitState(0, 5000);
	}

	/** From the main menu: the quick login with the remembered account, the first area and its first role. */
	static void logInAgain(Play play) {
		// A double tap at (120, 220) is the quick login, and state 2 is the area list.
		play.twice(120, 220);
		play.waitState(2, 5000);
		play.chooseArea(0);
		play.chooseRole();
	}

	@Test
	public void theLogOutEntryReturnsToTheTitle() {
		Play play = Play.start();
		play.enterMap("laojun");
		logOut(play);
		// The act is handled in the client alone, so the server has no request for it.
		assertEquals(null, Play.server.last(World.ACT_LOG_OUT));
		play.mainMenu();
	}
}
