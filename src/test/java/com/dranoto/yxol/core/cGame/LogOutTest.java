package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** Logging out from the map menu's 系统 → 退出 (act 809, handled by the client): back to the title, nothing sent. */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

	@Test
	public void theLogOutEntryReturnsToTheTitle() {
		Play play = Play.start();
		play.enterMap("laojun");
		MapMenuTest.openMenu(play);
		play.tap(40, 222);
		play.waitUntil("the sub-menu", () -> SuperMethod.ui_menu.p == 8 && SuperMethod.xy_ui_draw_ok, 5000);
		play.tap(120, 219);
		play.waitState(0, 5000);
		assertEquals(null, Play.server.last(World.ACT_LOG_OUT));
		play.mainMenu();
	}
}
