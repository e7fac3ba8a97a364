/*
 * Walks from the city to the field door. It checks that the field's map file is absent at first,
 * then downloaded and stored along with its image, and that the role arrives at tile (5, 5). It
 * goes back through exit 2 to city tile (18, 4), and a second visit downloads nothing.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranoto.yxol.android.RmsDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/**
 * Doors (act 201 with the exit id) between the city and the field; the field, which the client
 * lacks, is downloaded (act 702, the download screen) into the xyol_res_ store on the first visit
 * and read from the store on the next.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorTest {

	static long downloads() {
		// Counts every act 702 so far. DownloadFailTest uses it too.
		return Play.server.requests().stream().filter(r -> r.act == 702).count();
	}

	@Test
	public void theDoorsLeadToTheFieldDownloadedOnceAndBack() {
		Play play = Play.start();
		play.enterMap("shaseng");
		// The map file must be absent before the first visit so the download path is taken.
		assertTrue(!RmsDb.fileState("1000002.xym"));
		OnMap.walkTo(play, 12, 7);
		OnMap.walkTo(play, 16, 4);
		OnMap.tapTile(play, 18, 2);
		play.waitUntil("the download screen", () -> Play.state() == 17, 10000);
		OnMap.waitMap(play, World.MAP_FIELD);
		assertEquals(1, Play.server.last(201).p[1]);
		assertEquals(World.MAP_FIELD, Play.server.last(702).p[1]);
		assertTrue(RmsDb.fileState("1000002.xym"));
		assertTrue(RmsDb.fileState("field2.xyp"));
		assertEquals(5, OnMap.tileX());
		assertEquals(5, OnMap.tileY());

		OnMap.tapTile(play, 2, 2);
		OnMap.waitMap(play, World.MAP_CITY);
		assertEquals(2, Play.server.last(201).p[1]);
		assertEquals(18, OnMap.tileX());
		assertEquals(4, OnMap.tileY());

		OnMap.tapTile(play, 18, 2);
		OnMap.waitMap(play, World.MAP_FIELD);
		// Still one act 702 after the second visit shows the field was read from the store.
		assertEquals(1, downloads());
	}
}
