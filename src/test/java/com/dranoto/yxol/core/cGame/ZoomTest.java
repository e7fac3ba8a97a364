/*
 * Runs on a 320x533 dp hdpi screen, which at a density of 1.5 gives 480x800 pixels. A new guest is
 * made through area choice and role creation, and the city must open at MAP_SCALE_TMP 2 with
 * MAP_SCALE_STATE 3. A tap on the corner at 222,254 must bring state 1 and scale 1, and a second
 * tap must bring state 3 back.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.World;

/** The zoom corner on a scaled screen (480x800, scale 2; a guest enters the map): zoom out to scale 1, then back in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class ZoomTest {

	@Test
	public void theCornerZoomsOutAndIn() {
		Play play = Play.start();
		play.mainMenu();
		play.twice(120, 280);
		play.waitState(2, 5000);
		play.chooseArea(0);
		play.createRole(25, 278);
		play.waitState(4, 5000);
		play.chooseRole();
		OnMap.waitMap(play, World.MAP_CITY);
		assertEquals(2f, xiyou_map.MAP_SCALE_TMP, 0);
		assertEquals(3, SuperMethod.MAP_SCALE_STATE);
		play.tap(222, 254);
		play.waitUntil("scale 1", () -> SuperMethod.MAP_SCALE_STATE == 1, 5000);
		assertEquals(1f, xiyou_map.MAP_SCALE_TMP, 0);
		play.tap(222, 254);
		play.waitUntil("scale 2", () -> SuperMethod.MAP_SCALE_STATE == 3, 5000);
	}
}
