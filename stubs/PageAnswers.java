// Stand-in game server (stubs/): not the real server. Answers the server-described pages: player
// info, attribute points, arming set, bag, world map and stamp page, each built from the player it
// keeps, and the acts of their elements.
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.StandIn.Request;
import stubs.World.Player;

public final class PageAnswers {

	/** Bag acts: a goods row's choice (p1 goods id, p2 USE or DROP), the give button, the page's back. */
	public static final int ACT_BAG_GOODS = 1210, ACT_BAG_GIVE = 1211, ACT_BAG_BACK = 1212;
	public static final int USE = 1, DROP = 2;
	private static final int TAB_GOODS = 1, TAB_GIVE = 2;
	/** Item pictures: worn things, weapons, goods. */
	private static final int PIC_WEAR = 300001, PIC_WEAPON = 300002, PIC_GOODS = 300003;
	/** World-map sites, the city and the field, and where travelling there puts the player. */
	public static final int SITE_CITY = 1, SITE_FIELD = 2;
	private static final int[][] SITES = { { SITE_CITY, World.MAP_CITY, 0, 0, 15 * 24 + 12, 10 * 24 + 12 },
			{ SITE_FIELD, World.MAP_FIELD, 80, 60, 10 * 24 + 12, 7 * 24 + 12 } };
	/** Map packs of the stamp page: short map id, name, the files a download fetches. */
	private static final String[][] PACKS = { { "1", "长安城", "1000001.xym city1.xyp" },
			{ "2", "郊外", "1000002.xym field2.xyp" }, { "3", "山林", "1000003.xym field2.xyp" } };

	/** Something the player wears (slot 0..5) or carries in the bag (slot -1). */
	private static final class Thing {
		final int id, slot, pic;
		final String name;
		int count;
		boolean worn;

		Thing(int id, String name, int slot, int pic, int count, boolean worn) {
			this.id = id;
			this.name = name;
			this.slot = slot;
			this.pic = pic;
			this.count = count;
			this.worn = worn;
		}
	}

	/** What the pages show of one player beyond World.Player: attribute points and things. */
	private static final class Kit {
		int free = 5, hpPoints = 10, apPoints = 10, mpPoints = 10, spPoints = 10;
		final List<Thing> things = new ArrayList<>();

		Kit() {
			String[] wear = { "布帽", "铜项链", "皮护腕", "布衣", "木剑", "草鞋" };
			for (int slot = 0; slot < wear.length; slot++) {
				things.add(new Thing(101 + slot, wear[slot], slot, slot == 4 ? PIC_WEAPON : PIC_WEAR, 1, slot == 3 || slot == 4));
			}
			things.add(new Thing(107, "铁剑", 4, PIC_WEAPON, 1, false));
			String[] goods = { "金创药", "回神丹", "大力丸", "定神香", "还魂丹", "乾坤袋", "引路符", "藏宝图", "夜明珠", "灵芝", "人参果", "仙桃" };
			for (int i = 0; i < goods.length; i++) {
				things.add(new Thing(201 + i, goods[i], -1, PIC_GOODS, 1 + i % 3, false));
			}
		}

		Thing thing(int id) {
			for (Thing t : things) {
				if (t.id == id) {
					return t;
				}
			}
			return null;
		}
	}

	private final World world;
	private final Map<Player, Kit> kits = new HashMap<>();

	PageAnswers(StandIn server) {
		world = server.world;
		server.on(780, this::playerInfo);
		server.on(World.ACT_ATTPOT, (r, reply) -> answer(r, reply, this::attributePoints));
		server.on(721, this::spendPoints);
		server.on(World.ACT_ARMING, (r, reply) -> answer(r, reply, this::armingSet));
		server.on(732, this::wear);
		server.on(World.ACT_BAG, (r, reply) -> answer(r, reply, (p, kit, out) -> bag(p, kit, out, TAB_GOODS)));
		server.on(ACT_BAG_GOODS, this::useGoods);
		server.on(ACT_BAG_GIVE, this::give);
		server.on(ACT_BAG_BACK, (r, reply) -> reply.rec(20).u8(0).u8(1));
		server.on(World.ACT_WORLD_MAP, (r, reply) -> answer(r, reply, this::worldMap));
		server.on(232, this::travel);
		server.on(World.ACT_STAMP, (r, reply) -> stamps(reply));
		server.on(702, this::download);
	}

	/** A page built from the asking player's role and kit. */
	private interface Page {
		void write(Player p, Kit kit, Reply reply);
	}

	/** Writes the page for the player who asks, or a box when the request has no role behind it. */
	private void answer(Request r, Reply reply, Page page) {
		Player p = world.player(r);
		if (p == null || p.role == null) {
			reply.box(0, 1, "请重新登录", "确定", 0, "", 0);
			return;
		}
		page.write(p, kits.computeIfAbsent(p, k -> new Kit()), reply);
	}

	/** Act 780: a player's info page; p1 0 means the player who asks. */
	private void playerInfo(Request r, Reply reply) {
		if (r.p[1] != 0) {
			reply.box(0, 1, "该玩家不在线", "确定", 0, "", 0);
			return;
		}
		answer(r, reply, (p, kit, out) -> {
			out.rec(780).s8("人物").i32(p.role.id).i32(World.PORTRAIT).i32(p.role.look).s8(p.role.name).u8(p.role.level)
					.u16(p.role.roletype).u8(1).s8("无").u8(1).u16(kit.hpPoints).u16(kit.mpPoints).u16(kit.apPoints)
					.u16(kit.spPoints).u8(0).u8(32).u8(48).u8(64).sd(0);
			String[] buttons = { "属性", "装备", "背包", "世界", "图鉴" };
			int[] acts = { World.ACT_ATTPOT, World.ACT_ARMING, World.ACT_BAG, World.ACT_WORLD_MAP, World.ACT_STAMP };
			out.u8(buttons.length);
			for (int i = 0; i < buttons.length; i++) {
				out.s8(buttons[i]).sd(acts[i]);
			}
			int worn = 0, goods = 0;
			for (Thing t : kit.things) {
				worn += t.worn ? 1 : 0;
				goods += t.slot < 0 ? 1 : 0;
			}
			Object[][] lines = { { "等级 " + p.role.level, 0 }, { "气血 " + p.hp + "/" + p.hpMax, 0 },
					{ "法力 " + p.mp + "/" + p.mpMax, 0 }, { "经验 " + p.exp, 0 }, { "金币 " + p.gold, 0 },
					{ "银两 " + p.silver, 0 }, { "体 " + kit.hpPoints + "  力 " + kit.apPoints, 0 },
					{ "法 " + kit.mpPoints + "  敏 " + kit.spPoints, 0 }, { "未分配点数 " + kit.free, World.ACT_ATTPOT },
					{ "装备 " + worn + " 件", World.ACT_ARMING }, { "物品 " + goods + " 种", World.ACT_BAG },
					{ "所在 " + (p.mapId == World.MAP_CITY ? "长安城" : "郊外"), World.ACT_WORLD_MAP } };
			out.u8(lines.length);
			for (Object[] line : lines) {
				int act = (Integer) line[1];
				out.s8((String) line[0]).u8(act == 0 ? 0 : 3).s8(act == 0 ? "" : "查看").sd(act);
			}
		});
	}

	/** Record 720: the free points, the points spent on each attribute and what they give. */
	private void attributePoints(Player p, Kit kit, Reply reply) {
		reply.rec(720).i32(p.role.id).s8(p.role.name).u16(p.role.roletype).u8(1).u8(p.role.level).i32(World.PORTRAIT)
				.u16(kit.free).u16(kit.hpPoints).u16(kit.apPoints).u16(kit.mpPoints).u16(kit.spPoints).s8("均衡型")
				.i32(p.hpMax).i32(p.mpMax).i32(kit.apPoints * 3).u16(kit.hpPoints * 2).u16(kit.spPoints * 2)
				.u16(kit.apPoints).sd(0);
	}

	/** Act 721 (role, +hp, +ap, +mp, +sp): spends free points; each hp or mp point adds 10 to its most. */
	private void spendPoints(Request r, Reply reply) {
		answer(r, reply, (p, kit, out) -> {
			int hp = r.p[2], ap = r.p[3], mp = r.p[4], sp = r.p[5];
			if (r.p[1] != p.role.id || hp < 0 || ap < 0 || mp < 0 || sp < 0 || hp + ap + mp + sp > kit.free) {
				out.box(0, 1, "属性点不足", "确定", 0, "", 0);
				return;
			}
			kit.free -= hp + ap + mp + sp;
			kit.hpPoints += hp;
			kit.apPoints += ap;
			kit.mpPoints += mp;
			kit.spPoints += sp;
			p.hpMax += 10 * hp;
			p.mpMax += 10 * mp;
			world.stats(p, out);
			attributePoints(p, kit, out);
		});
	}

	/** Record 730: the attributes, then every thing that can be worn, worn or not. */
	private void armingSet(Player p, Kit kit, Reply reply) {
		reply.rec(730).s8(p.role.name).u16(p.role.roletype).u8(p.role.level).u16(p.hpMax).u16(p.mpMax)
				.u16(kit.apPoints * 3).u16(kit.hpPoints * 2).u16(kit.spPoints * 2).u16(kit.apPoints).sd(0);
		for (Thing t : kit.things) {
			if (t.slot >= 0) {
				reply.u8(t.worn ? 1 : 0).i32(t.id).s8(t.name).u8(t.slot).i32(t.pic).u8(1).u8(0).s8("无")
						.s16(t.name + "，" + (t.worn ? "已装备" : "未装备")).u8(0);
			}
		}
	}

	/** Act 732 (thing id or 0, slot): puts the thing on in its slot, or takes the slot's thing off. */
	private void wear(Request r, Reply reply) {
		answer(r, reply, (p, kit, out) -> {
			Thing on = kit.thing(r.p[1]);
			if (r.p[1] != 0 && (on == null || on.slot != r.p[2])) {
				out.box(0, 1, "无法装备", "确定", 0, "", 0);
				return;
			}
			for (Thing t : kit.things) {
				if (t.slot == r.p[2]) {
					t.worn = t == on;
				}
			}
			armingSet(p, kit, out);
		});
	}

	/** Record 600: the bag, a tab of goods rows with pictures and a tab to give gold to a friend. */
	private void bag(Player p, Kit kit, Reply reply, int tab) {
		List<Thing> goods = new ArrayList<>();
		for (Thing t : kit.things) {
			if (t.slot < 0) {
				goods.add(t);
			}
		}
		// The default tab is sent as an index; tab ids here are 1-based.
		reply.rec(600).u16(World.ACT_BAG).s8("背包").u8(0).u8(tab - 1).sd(ACT_BAG_BACK).u8(2);
		reply.u8(TAB_GOODS).u8(5).s8("物品").u8(2).u16(goods.size());
		for (Thing t : goods) {
			reply.u8(1).u8(10).u8(1).s16(t.name + " ×" + t.count);
			reply.u8(2).s8("使用").sd(ACT_BAG_GOODS, t.id, USE).s8("丢弃").sd(ACT_BAG_GOODS, t.id, DROP);
			reply.i32(t.pic).i32(0).s8(t.name).s8("数量 " + t.count).u8(200).u8(160).u8(60);
		}
		reply.u8(TAB_GIVE).u8(1).s8("赠送").u8(5).u16(7);
		reply.u8(10).u8(1).s16("金币 " + p.gold);
		reply.u8(10).u8(1).s16("好友");
		reply.u8(30).u8(0).s16("").sd(0, 8);
		reply.u8(86).u8(1).s16("数量").sd(0, 1, 100, 10);
		reply.u8(53).u8(1).s16("赠送").sd(ACT_BAG_GIVE);
		reply.u8(12).u8(1).s16("赠送的金币从背包中扣除。");
		reply.u8(10).u8(1).s16("银两 " + p.silver);
	}

	/** A goods row's choice: using one takes one away, dropping takes the row away. */
	private void useGoods(Request r, Reply reply) {
		answer(r, reply, (p, kit, out) -> {
			Thing t = kit.thing(r.p[1]);
			if (t != null && t.slot < 0) {
				t.count = r.p[2] == USE ? t.count - 1 : 0;
				if (t.count == 0) {
					kit.things.remove(t);
				}
			}
			bag(p, kit, out, TAB_GOODS);
		});
	}

	/** The give button: ps1 the amount of gold, ps2 the friend's name. */
	private void give(Request r, Reply reply) {
		answer(r, reply, (p, kit, out) -> {
			int gold = Integer.parseInt(r.ps1);
			if (r.ps2.isEmpty() || gold > p.gold) {
				out.box(0, 1, r.ps2.isEmpty() ? "请输入好友名字" : "金币不足", "确定", 0, "", 0);
				return;
			}
			p.gold -= gold;
			world.stats(p, out);
			bag(p, kit, out, TAB_GIVE);
			out.box(0, 1, "已赠送" + gold + "金币给" + r.ps2, "确定", 0, "", 0);
		});
	}

	/** Record 750: the sites and the road between them, the player's own site selected. */
	private void worldMap(Player p, Kit kit, Reply reply) {
		int here = p.mapId == World.MAP_CITY ? SITE_CITY : SITE_FIELD;
		reply.rec(750).u8(0).i32(0).s8("世界地图").u16(here).u16(1).u16(SITES.length);
		reply.u16(SITES[0][2]).u16(SITES[0][3]).u16(SITES[1][2]).u16(SITES[1][3]);
		for (int[] site : SITES) {
			boolean city = site[1] == World.MAP_CITY;
			reply.u16(site[0]).u16(site[2]).u16(site[3]).u8(1).s8(city ? "长安城" : "郊外").s8(city ? "繁华的都城" : "城外的荒野");
		}
	}

	/** Act 232 (site id): the player goes to the site's map. */
	private void travel(Request r, Reply reply) {
		answer(r, reply, (p, kit, out) -> {
			for (int[] site : SITES) {
				if (site[0] == r.p[1]) {
					p.mapId = site[1];
					p.x = site[4];
					p.y = site[5];
				}
			}
			world.npcs(p.mapId, out);
			world.site(p, out);
		});
	}

	/** Record 791: the map packs. */
	private void stamps(Reply reply) {
		reply.rec(791).s8("集齐地图，畅游三界").s8("选中地图后下载").u8(PACKS.length);
		for (String[] pack : PACKS) {
			reply.u16(Integer.parseInt(pack[0])).s8(pack[1]);
		}
	}

	/** Act 702 from the stamp page (p1 a short map id): record 702 with the pack's files. */
	private void download(Request r, Reply reply) {
		for (String[] pack : PACKS) {
			if (pack[0].equals(String.valueOf(r.p[1]))) {
				String[] files = pack[2].split(" ");
				reply.rec(702).s8(pack[1]).s8("地图包下载中").i32(1160000 + r.p[1]).u16(files.length);
				for (String file : files) {
					reply.s8(file);
				}
			}
		}
	}
}
