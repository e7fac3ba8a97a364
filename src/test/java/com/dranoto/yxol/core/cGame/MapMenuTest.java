/*
 * Opens the map menu, chooses an entry without an act so that its sub-menu opens, then taps the
 * sub-menu's first entry. That entry must send World.ACT_BOXES.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** The map menu (record 80): the Menu button opens it, an entry without act opens its sub-menu, a sub-menu entry sends its act. */
@RunWith(RobolectricTestRunner.class)
public class MapMenuTest {

	/** Taps the Menu button and waits for the menu to be drawn. */
	static void openMenu(Play play) {
		// (25, 240) is the Menu button, and sub-state 1 means the menu is showing.
		play.tap(25, 240);
		play.waitUntil("the map menu", () -> Play.subState() == 1 && SuperMethod.xy_ui_draw_ok, 5000);
	}

	@Test
	public void theMenuOpensItsSubMenuAndSendsTheChosenEntry() {
		Play play = Play.start();
		play.enterMap("tianwang");
		openMenu(play);
		play.tap(40, 200);
		play.waitUntil("the sub-menu", () -> SuperMethod.ui_menu.lay == 2 && SuperMethod.xy_ui_draw_ok, 5000);
		// Entry 7 opens a sub-menu with 10 entries.
		assertEquals(7, SuperMethod.ui_menu.p);
		assertEquals(10, SuperMethod.ui_menu.count_lay);
		// (120, 40) is the sub-menu's first entry.
		play.tap(120, 40);
		play.waitUntil("the entry's act", () -> Play.server.last(World.ACT_BOXES) != null, 5000);
	}
}
