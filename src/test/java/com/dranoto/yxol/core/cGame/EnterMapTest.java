/*
 * Chooses a new role, waits for the loading state 8 and then the city map, and checks that the
 * role stands at tile (12, 10) with no sub-state open.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** Entering the map from the select-role screen: the loading screen, then the city map. */
@RunWith(RobolectricTestRunner.class)
public class EnterMapTest {

	@Test
	public void theChosenRoleLoadsAndStandsOnTheCityMap() {
		Play play = Play.start();
		play.newRole("xuan");
		play.chooseRole();
		play.waitState(8, 5000);
		OnMap.waitMap(play, World.MAP_CITY);
		assertEquals(0, Play.subState());
		assertEquals(12, OnMap.tileX());
		assertEquals(10, OnMap.tileY());
	}
}
