/*
 * Opens the info panel from the map and checks the player's first page: 7 rows, with row 1 showing
 * the level. It then turns to the helper's page (2 rows) and checks that tapping a row sends
 * ACT_ATTPOT with World.HELPER in p[1].
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIn.Request;
import stubs.World;

/** The info panel (records 330 and 320): the player's rows, the helper's page, a row sends its act. */
@RunWith(RobolectricTestRunner.class)
public class InfoPanelTest {

	@Test
	public void theHelpersPageShowsItsRowsAndARowSendsItsAct() {
		Play play = Play.start();
		play.enterMap("nezha");
		// (60, 15) opens the panel, and sub-state 2 means it is showing.
		play.tap(60, 15);
		play.waitUntil("the info panel", () -> Play.subState() == 2 && SuperMethod.xy_ui_draw_ok, 5000);
		assertEquals(7, SuperMethod.xy_user_info_item_count);
		assertEquals("等级 1", SuperMethod.xy_user_info_item[1].txt);

		// (230, 100) turns to page 1, the helper's page.
		play.tap(230, 100);
		play.waitUntil("the helper's page", () -> SuperMethod.xy_user_info_page == 1 && SuperMethod.xy_ui_draw_ok, 5000);
		assertEquals(2, SuperMethod.xy_user_info_item_count);
		assertEquals("气血 200", SuperMethod.xy_user_info_item[1].txt);
		// (60, 50) is the helper page's first row.
		play.tap(60, 50);
		play.waitUntil("the row's act", () -> Play.server.last(World.ACT_ATTPOT) != null, 5000);
		Request row = Play.server.last(World.ACT_ATTPOT);
		assertEquals(World.HELPER, row.p[1]);
	}
}
