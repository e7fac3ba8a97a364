/*
 * Opens the attribute-points page from the map menu, moves points and checks they stop at the
 * limit. It then leaves with back and checks that no act 721 went out and the city map is shown.
 * The player info page is opened and left the same way.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** The rules the pages check: attribute points stay between the start and the free points; back without a page act. */
@RunWith(RobolectricTestRunner.class)
public class PageRulesTest {

	@Test
	public void pointsStayInRangeAndBackWithoutAnActReturnsToTheMap() {
		Play play = Play.start();
		play.enterMap("tang");
		PlayerInfoTest.openFromMenu(play, 1, 12);
		play.waitUntil("the page", () -> SuperMethod.xy_page_attpot_info.xy_page_potsel_w >= 119, 3000);
		// Selects a row that has no points added yet: add reads 0 and att_p 5.
		play.tap(40, 62);
		assertEquals(0, SuperMethod.xy_page_attpot_info.xy_page_pot_hp_p_add);
		assertEquals(5, SuperMethod.xy_page_attpot_info.xy_page_pot_att_p);
		// Six taps against only five points: the sixth changes nothing, so the add stops at 5 and
		// att_p at 0.
		for (int i = 0; i < 6; i++) {
			play.tap(100, 132);
		}
		assertEquals(5, SuperMethod.xy_page_attpot_info.xy_page_pot_sp_p_add);
		assertEquals(0, SuperMethod.xy_page_attpot_info.xy_page_pot_att_p);

		// The back button at the bottom right.
		play.tap(220, 305);
		play.waitState(7, 3000);
		assertNull(Play.server.last(721));
		assertEquals(World.MAP_CITY, SuperMethod.mapInfo.ID);
		PlayerInfoTest.openFromMenu(play, 0, 14);
		play.waitUntil("the page", () -> SuperMethod.xy_page_playerinfo.xy_page_potsel_w >= 112, 3000);
		play.tap(220, 305);
		play.waitState(7, 3000);
	}
}
