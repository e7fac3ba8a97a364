/*
 * Goes from the main menu to the area list, picks the second area, and checks that act 3 goes to
 * that area's path and the client moves to state 3.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIn.Request;

/** Choosing a server area from the list (record 1, act 3 to the area's URL). */
@RunWith(RobolectricTestRunner.class)
public class AreaTest {

	@Test
	public void theChosenAreaIsAskedForItsRoles() {
		Play play = Play.start();
		play.mainMenu();
		play.twice(120, 220);
		play.waitState(2, 5000);
		// Two areas are listed. Index 1 is chosen below, so the request path must start with the
		// second area's prefix.
		assertEquals(2, SuperMethod.xy_page_sel_area.count);

		play.chooseArea(1);
		Request area = Play.server.last(3);
		assertTrue(area.path, area.path.startsWith("/area2/"));
		assertEquals(1314, area.p[2]);
		assertEquals(3, Play.state());
	}
}
