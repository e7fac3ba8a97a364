// Stand-in game server (stubs/): not the real server. Answers the map's acts: positions and polls,
// doors, map changes, NPC talk, task help and auto-route, the nearby list, notices and the
// resource check.
package stubs;

import stubs.StandIn.Request;
import stubs.World.Player;

public final class MapAnswers {

	/** A player who stands on the city map for the nearby list and sends the notice. */
	public static final int PASSER_BY = 9001;

	private final World world;

	MapAnswers(StandIn server) {
		world = server.world;
		server.on(200, this::position);
		server.on(208, this::position);
		server.on(207, this::mapInfo);
		server.on(201, this::door);
		server.on(1437, this::door);
		server.on(205, this::talk);
		server.on(206, this::talk);
		server.on(231, this::route);
		server.on(702, this::files);
		server.on(717, this::box);
		server.on(715, this::box);
		server.on(1023, this::box);
		server.on(1171, this::box);
		server.on(91, this::box);
	}

	/** The files a map needs: its .xym and its tile image. */
	private static String[] files(int mapId) {
		String image = mapId == World.MAP_CITY ? "city1" : mapId == World.MAP_FIELD ? "field2" : "cave4";
		return new String[] { mapId + ".xym", image + ".xyp" };
	}

	/** Acts 200 and 208 report where the player stands; 200 gets the other players back. */
	private void position(Request r, Reply reply) {
		Player p = world.player(r);
		if (p == null || r.act == 208 && r.p[5] != p.mapId) {
			return;
		}
		p.x = r.p[2];
		p.y = r.p[3];
		if (r.act == 200) {
			players(p, reply);
		}
	}

	/** Record 200: the other players on the player's map. */
	private void players(Player p, Reply reply) {
		reply.rec(200);
		if (p.mapId != World.MAP_CITY) {
			reply.u8(0);
			return;
		}
		reply.u8(1).i32(PASSER_BY).s8("行者").u8(0).u8(12).u8(0).u16(2).i32(2000007).i32(0).i32(0).i32(0)
				.u16(14 * 24 + 12).u16(6 * 24 + 12);
	}

	/** Act 207, sent once on a new map: the nearby list's first row, the players, a check of the map's files. */
	private void mapInfo(Request r, Reply reply) {
		Player p = world.player(r);
		if (p == null) {
			return;
		}
		reply.rec(115).s8(p.mapId == World.MAP_CITY ? "附近有 1 名玩家" : "附近没有玩家");
		players(p, reply);
		for (String file : files(p.mapId)) {
			reply.rec(706).s8(file).sd(702, p.mapId);
		}
	}

	/** Act 201 (a door's exit id) or 1437 (back to the city after a failed download): the new map. */
	private void door(Request r, Reply reply) {
		Player p = world.player(r);
		if (p == null) {
			return;
		}
		int exit = r.act == 1437 ? 0 : r.p[1];
		int[][] arrival = { { World.MAP_CITY, 12, 10 }, { World.MAP_FIELD, 5, 5 }, { World.MAP_CITY, 18, 4 }, { World.MAP_CAVE, 5, 5 } };
		if (exit < arrival.length) {
			p.mapId = arrival[exit][0];
			p.x = arrival[exit][1] * 24 + 12;
			p.y = arrival[exit][2] * 24 + 12;
		}
		world.npcs(p.mapId, reply);
		world.site(p, reply);
	}

	/** Acts 205 and 206: the NPC's dialog; p2 is the option chosen in the dialog before (0 at first). */
	private void talk(Request r, Reply reply) {
		if (r.p[1] != World.NPC_TALK || r.p[2] == 2) {
			reply.rec(205).u16(r.p[1]).i32(World.PORTRAIT).s8("").u8(9).u16(0).u8(0);
			return;
		}
		reply.rec(205).u16(World.NPC_TALK).i32(World.PORTRAIT).s8("土地公");
		if (r.p[2] == 0) {
			reply.u8(2).u16(1).u8(2).u8(0).s16("施主请留步。").u8(0).s16("近日城外妖气冲天，施主可愿相助？");
			reply.sd(0).u16(1).u8(1).s8("愿意").u8(0);
			reply.sd(0).u16(1).u8(2).s8("告辞").u8(0);
		} else {
			reply.u8(0).u16(1).u8(1).u8(0).s16("多谢施主！小妖就在城东，出门便是。");
		}
	}

	/** Act 231 (an NPC id): walk to the tile right of that NPC, with a guide arrow on it. */
	private void route(Request r, Reply reply) {
		if (r.p[1] != World.NPC_TALK) {
			reply.box(0, 1, "找不到此人", "确定", 0, "", 0);
			return;
		}
		reply.rec(230).u16(7 * 24 + 12).u16(8 * 24 + 12).i32(0).u8(0);
		reply.rec(235).u16(6 * 24 + 12).u16(8 * 24 + 12).u8(1);
	}

	/** Act 702 with a full map id: the files to download for that map. */
	private void files(Request r, Reply reply) {
		// A short id comes from the stamp page, whose packs PageAnswers lists.
		if (r.p[1] < 1000000) {
			return;
		}
		String[] files = files(r.p[1]);
		reply.rec(702).s8("下载地图").s8("正在下载地图文件").i32(World.PORTRAIT).u16(files.length);
		for (String file : files) {
			reply.s8(file);
		}
	}

	/** The nearby list's rows and the notice's answers: a box saying what happened. */
	private void box(Request r, Reply reply) {
		String text;
		switch (r.act) {
		case 717:
			text = "附近的玩家：行者";
			break;
		case 715:
			text = "小妖 等级 3";
			break;
		case 1171:
			text = "你加入了队伍";
			break;
		default:
			text = "你接受了行者的邀请";
			break;
		}
		reply.box(0, 1, text, "确定", 0, "", 0);
	}
}
