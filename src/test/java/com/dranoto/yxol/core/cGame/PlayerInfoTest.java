/*
 * Opens the player info page through the map menu and checks paging by six lines. A row button
 * must lead to the arming page with its act, and a line takes two taps before it sends the bag
 * act. openFromMenu is also used by PageRulesTest with other rows and states.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** The player info page (record 780, state 14) from the map menu: paging, a button's and a line's act. */
@RunWith(RobolectricTestRunner.class)
public class PlayerInfoTest {

	/** Opens the map menu's root entry at the row and waits for the page's state. */
	static void openFromMenu(Play play, int row, int state) {
		// A busy machine can hold one frame over a whole tap, which loses it: tap until the menu opens.
		for (int i = 0; i < 3 && Play.subState() != 1; i++) {
			// The menu button at the bottom left, retried up to three times with a 300 ms pause.
			play.tap(20, 240);
			play.run(300);
		}
		play.waitUntil("the map menu", () -> Play.subState() == 1, 3000);
		// Menu rows sit 21 pixels apart from y 75: row 1 is at 96.
		play.tap(40, 75 + 21 * row);
		play.waitState(state, 5000);
	}

	private static void openInfo(Play play) {
		openFromMenu(play, 0, 14);
		// potsel_w grows while the page opens, and 112 marks it done.
		play.waitUntil("the page", () -> SuperMethod.xy_page_playerinfo.xy_page_potsel_w >= 112, 3000);
	}

	@Test
	public void pagesAndSendsAButtonsAndALinesAct() {
		Play play = Play.start();
		play.enterMap("tang");
		openInfo(play);
		assertEquals(0, Play.server.last(780).p[1]);
		assertEquals("tang", SuperMethod.xy_page_playerinfo.name);
		// Twelve lines make two pages of six.
		assertEquals(12, SuperMethod.xy_page_playerinfo.line_count);

		// The next-page button moves top_line to 6, and the button at x 90 moves it back to 0.
		play.tap(150, 305);
		assertEquals(6, SuperMethod.xy_page_playerinfo.top_line);
		play.tap(90, 305);
		assertEquals(0, SuperMethod.xy_page_playerinfo.top_line);
		// The second button of the first row: 装备.
		play.tap(85, 153);
		play.waitState(13, 5000);
		assertNotNull(Play.server.last(World.ACT_ARMING));

		// The arming page has finished opening once scan_y reaches 90, and only then is back
		// tapped.
		play.waitUntil("the arming set", () -> SuperMethod.xy_page_arming_set.xy_page_scan_y >= 90, 3000);
		play.tap(220, 305);
		play.waitState(7, 3000);
		openInfo(play);
		play.tap(150, 305);
		// The line 物品 sits on row 6 below the top line: a first tap selects it, a second sends its act.
		play.tap(100, 249);
		assertEquals(10, SuperMethod.xy_page_playerinfo.sel_line);
		play.tap(100, 249);
		// State 15 is a server page.
		play.waitState(15, 5000);
		assertNotNull(Play.server.last(World.ACT_BAG));
	}
}
