/*
 * Opens the world map as tang from menu entry 4 and expects two sites. Pressing back must return
 * to the city in state 7, with act 100 carrying 0. After reopening the map, right selects the
 * field site, left returns to the city site, and centre travels there. Act 232 must name the city
 * site, and the player must stand on tile 15,10.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.PageAnswers;
import stubs.World;

/** The world map (record 750, state 20): back asks for the map again, the keys choose a site and travel (act 232). */
@RunWith(RobolectricTestRunner.class)
public class WorldMapTest {

	private static void openWorldMap(Play play) {
		PlayerInfoTest.openFromMenu(play, 4, 20);
		// Waits for a background height of 238 and xy_ui_draw_ok, so that the keys reach a page
		// that has been drawn.
		play.waitUntil("the world map", () -> SuperMethod.xy_page_worldmap.xy_page_bg_h == 238 && SuperMethod.xy_ui_draw_ok, 3000);
	}

	@Test
	public void backReturnsAndTheKeysTravelToTheChosenSite() {
		Play play = Play.start();
		play.enterMap("tang");
		openWorldMap(play);
		assertEquals(2, SuperMethod.xy_page_worldmap.map_site_count);
		play.key(KeyEvent.KEYCODE_BACK);
		play.waitUntil("the map", () -> Play.state() == 7 && SuperMethod.mapInfo.ID == World.MAP_CITY, 8000);
		assertEquals(0, Play.server.last(100).p[1]);

		openWorldMap(play);
		play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(PageAnswers.SITE_FIELD, SuperMethod.xy_page_worldmap.map_site[SuperMethod.xy_page_worldmap.sel_index].site_id);
		play.key(KeyEvent.KEYCODE_DPAD_LEFT);
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		play.waitUntil("the city", () -> Play.state() == 7 && SuperMethod.mapInfo.ID == World.MAP_CITY, 8000);
		assertEquals(PageAnswers.SITE_CITY, Play.server.last(232).p[1]);
		// Positions are tile centres: 15 * 24 + 12 = 372 and 10 * 24 + 12 = 252.
		assertEquals(15 * 24 + 12, SuperMethod.PC.mapUserInfo.map_x);
		assertEquals(10 * 24 + 12, SuperMethod.PC.mapUserInfo.map_y);
	}
}
