/*
 * Turns the player's pixel position into 24-pixel tiles and a tile into a screen tap, so tests can
 * walk the map by tapping. tapTile mirrors the map's camera, and walkTo, waitMap and toField are
 * built on it.
 */
package com.dranoto.yxol.core.cGame;

import stubs.World;

/** Test helpers on the map: the player's tile, and walking by tapping a tile on the screen. */
final class OnMap {

	private OnMap() {
	}

	static int tileX() {
		// Tiles are 24 pixels square: map_x 348 is tile 14.
		return SuperMethod.PC.mapUserInfo.map_x / 24;
	}

	static int tileY() {
		return SuperMethod.PC.mapUserInfo.map_y / 24;
	}

	/** Taps the centre of a tile that is on the screen; the map window follows the player as map_paint sets it. */
	static void tapTile(Play play, int x, int y) {
		boolean city = SuperMethod.mapInfo.ID == World.MAP_CITY;
		// The camera's left edge is the player minus 120, clamped to [0, map width - 240]. The
		// city is 30 tiles wide and other maps 20. Example: in the city at map_x 300, left =
		// max(0, min(180, 480)) = 180.
		int left = Math.max(0, Math.min(SuperMethod.PC.mapUserInfo.map_x - 120, (city ? 30 : 20) * 24 - 240));
		int top = Math.max(0, Math.min(SuperMethod.PC.mapUserInfo.map_y - 128, (city ? 20 : 15) * 24 - 208));
		// Adds 12 to hit the tile's centre, subtracts the camera, and moves y down 32 pixels to
		// the map view's top on screen.
		play.tap(x * 24 + 12 - left, y * 24 + 12 - top + 32);
	}

	/** Taps a tile and waits until the player stands on it. */
	static void walkTo(Play play, int x, int y) {
		tapTile(play, x, y);
		play.waitUntil("the player on tile " + x + "," + y, () -> tileX() == x && tileY() == y, 10000);
	}

	/** Waits until the map is shown (state 7 also passes by just before loading a new map). */
	static void waitMap(Play play, int mapId) {
		// Waits twice with a pause between, because state 7 with the new id can show briefly
		// before the map has loaded.
		for (int i = 0; i < 2; i++) {
			play.waitUntil("map " + mapId, () -> Play.state() == 7 && SuperMethod.mapInfo.ID == mapId, 20000);
			play.run(300);
		}
	}

	/** From the city's start, walks onto its door to the field map. */
	static void toField(Play play) {
		// The city route to its door. The last tap does not wait on a tile, because stepping on
		// the door changes the map.
		walkTo(play, 12, 7);
		walkTo(play, 16, 4);
		tapTile(play, 18, 2);
		waitMap(play, World.MAP_FIELD);
	}
}
