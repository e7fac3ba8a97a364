package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranoto.yxol.android.RmsDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** A map the client lacks is downloaded on the download screen and stored; the next visit reads the store. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private static long downloads() {
		return Play.server.requests().stream().filter(r -> r.act == 702).count();
	}

	@Test
	public void theFieldMapIsDownloadedOnceAndThenReadFromTheStore() {
		Play play = Play.start();
		play.enterMap("longma");
		assertTrue(!RmsDb.fileState("1000002.xym"));
		boolean[] screen = new boolean[1];
		OnMap.walkTo(play, 12, 7);
		OnMap.walkTo(play, 16, 4);
		OnMap.tapTile(play, 18, 2);
		play.waitUntil("the download screen", () -> Play.state() == 17, 10000);
		OnMap.waitMap(play, World.MAP_FIELD);
		assertEquals(World.MAP_FIELD, Play.server.last(702).p[1]);
		assertTrue(RmsDb.fileState("1000002.xym"));
		assertTrue(RmsDb.fileState("field2.xyp"));

		OnMap.tapTile(play, 2, 2);
		OnMap.waitMap(play, World.MAP_CITY);
		OnMap.walkTo(play, 18, 3);
		OnMap.tapTile(play, 18, 2);
		play.waitUntil("the field map again", () -> {
			screen[0] |= Play.state() == 17;
			return Play.state() == 7 && SuperMethod.mapInfo.ID == World.MAP_FIELD;
		}, 20000);
		assertTrue(!screen[0]);
		assertEquals(1, downloads());
	}
}
