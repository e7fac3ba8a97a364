package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** Stepping on a door (act 201 with its exit id) brings the player onto the map behind it. */
@RunWith(RobolectricTestRunner.class)
public class DoorTest {

	@Test
	public void theCityDoorLeadsToTheFieldAndItsDoorBack() {
		Play play = Play.start();
		play.enterMap("shaseng");
		OnMap.toField(play);
		assertEquals(1, Play.server.last(201).p[1]);
		assertEquals(5, OnMap.tileX());
		assertEquals(5, OnMap.tileY());

		OnMap.tapTile(play, 2, 2);
		OnMap.waitMap(play, World.MAP_CITY);
		assertEquals(2, Play.server.last(201).p[1]);
		assertEquals(18, OnMap.tileX());
		assertEquals(4, OnMap.tileY());
	}
}
