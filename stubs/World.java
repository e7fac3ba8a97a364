// Stand-in game server (stubs/): not the real server. The sample world: the accounts and roles the
// client creates (kept in memory while the server runs), two server areas, a small fixed world
// (maps, NPCs, menus), and the answers to the account, area and role acts.
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.StandIn.Request;

public final class World {

	public static final class Account {
		public final String name;
		public String password;
		public final List<Role> roles = new ArrayList<>();

		public Account(String name, String password) {
			this.name = name;
			this.password = password;
		}
	}

	public static final class Role {
		public int id, roletype, look, level = 1;
		public String name;
	}

	/** One logged-in client, by the user id it got in record 1. */
	public static final class Player {
		public int userId, area;
		public String sid;
		public Account account;
		public Role role;
		public int mapId = MAP_CITY, x = 12 * 24 + 12, y = 10 * 24 + 12;
		public int hp = 300, mp = 120, hpMax = 300, mpMax = 120, exp = 0, gold = 500, silver = 80;
	}

	/** The first map, shipped with the client; the second one only on the resource folder; the third nowhere. */
	public static final int MAP_CITY = 1000001, MAP_FIELD = 1000002, MAP_CAVE = 1000004;
	/** NPC ids stay below 65536: the dialog record carries them in 16 bits. */
	public static final int NPC_TALK = 1001, NPC_MONSTER = 1002;
	public static final int LOOK_NPC = 2100001, LOOK_MONSTER = 2200001, PORTRAIT = 110001;
	/** The player's helper (record 320). */
	public static final int HELPER = 801;

	/** Menu acts the stand-in answers, each leading to one page or overlay. */
	public static final int ACT_ATTPOT = 1201, ACT_ARMING = 1202, ACT_BAG = 1203, ACT_WORLD_MAP = 1204, ACT_STAMP = 1205;
	public static final int ACT_BOXES = 1300;
	/** The client's own log-out: never sent, handled by the client. */
	public static final int ACT_LOG_OUT = 809;

	private final StandIn server;
	public final Map<String, Account> accounts = new LinkedHashMap<>();
	public final Map<Integer, Player> players = new HashMap<>();
	private int nextUserId = 10001, nextRoleId = 501, nextGuest = 1;

	World(StandIn server) {
		this.server = server;
		server.on(2, this::logIn);
		server.on(3, this::chooseArea);
		server.on(5, this::chooseRole);
		server.on(6, this::register);
		server.on(7, this::guest);
		server.on(9, this::changePassword);
		server.on(100, this::goToMap);
		server.on(390, this::createRole);
		server.on(392, this::createRole);
	}

	public Player player(Request request) {
		return players.get(request.userId);
	}

	/** Record 1: the user id and the areas, whose URLs point at this server. */
	private void areas(Account account, Reply reply) {
		Player player = new Player();
		player.userId = nextUserId++;
		player.account = account;
		players.put(player.userId, player);
		reply.rec(1).i32(player.userId).u8(0);
		String[] names = { "一区 花果山", "二区 水帘洞" };
		for (int i = 0; i < names.length; i++) {
			reply.u8(i + 1).s8(names[i]).u8(0).u8(0).s8(server.url("/area" + (i + 1) + StandIn.GAME_PATH))
					.u8(0).u8(200).u8(0).s8("畅通");
		}
	}

	private void saved(Account account, int record, Reply reply) {
		reply.rec(record).s8(account.name).s8(account.password);
	}

	private void refuse(String text, Reply reply) {
		reply.box(0, 1, text, "确定", 0, "", 0);
	}

	private void logIn(Request r, Reply reply) {
		Account account = accounts.get(r.ps1);
		if (account == null || !account.password.equals(r.ps2)) {
			refuse("账号或密码错误", reply);
			return;
		}
		saved(account, 4, reply);
		areas(account, reply);
	}

	private void register(Request r, Reply reply) {
		if (accounts.containsKey(r.ps1)) {
			refuse("账号已存在", reply);
			return;
		}
		Account account = new Account(r.ps1, r.ps2);
		accounts.put(account.name, account);
		saved(account, 4, reply);
		areas(account, reply);
	}

	private void guest(Request r, Reply reply) {
		Account account = new Account("guest" + nextGuest, "pw" + nextGuest);
		nextGuest++;
		accounts.put(account.name, account);
		saved(account, 4, reply);
		areas(account, reply);
	}

	private void changePassword(Request r, Reply reply) {
		Account account = accounts.get(r.ps1);
		if (account == null || !account.password.equals(r.ps2) || r.ps3.isEmpty()) {
			refuse("原密码错误", reply);
			return;
		}
		account.password = r.ps3;
		saved(account, 9, reply);
		reply.box(0, 1, "密码已修改", "确定", 0, "", 0);
	}

	/** Record 3: the session id and the account's roles. */
	private void roles(Player player, Reply reply) {
		reply.rec(3).s16(player.sid).u8(player.account.roles.size()).s8("");
		for (Role role : player.account.roles) {
			reply.i32(role.id).s8(role.name).u16(role.roletype).s8(String.valueOf(role.level)).i32(PORTRAIT)
					.i32(role.look).u8(0).s8("长安城");
		}
	}

	private void chooseArea(Request r, Reply reply) {
		Player player = player(r);
		if (player == null) {
			refuse("请重新登录", reply);
			return;
		}
		player.area = r.path.startsWith("/area2") ? 2 : 1;
		player.sid = "S" + player.userId;
		roles(player, reply);
	}

	private void createRole(Request r, Reply reply) {
		Player player = player(r);
		if (player == null) {
			refuse("请重新登录", reply);
			return;
		}
		Role role = new Role();
		role.id = nextRoleId++;
		role.roletype = r.p[1];
		// The client swaps roletypes 2 and 3 before sending; its grid index gives the look.
		int group = r.p[1] == 2 ? 3 : r.p[1] == 3 ? 2 : r.p[1];
		role.look = 2000000 + (group - 1) * 6 + r.p[2];
		role.name = player.account.name;
		player.account.roles.add(role);
		roles(player, reply);
	}

	private void chooseRole(Request r, Reply reply) {
		Player player = player(r);
		Role role = null;
		if (player != null) {
			for (Role each : player.account.roles) {
				if (each.id == r.p[1]) {
					role = each;
				}
			}
		}
		if (role == null) {
			refuse("角色不存在", reply);
			return;
		}
		player.role = role;
		enterWorld(player, reply);
	}

	/** Act 100: the current map again (p1 0), or the map p1 at (p2, p3). */
	private void goToMap(Request r, Reply reply) {
		Player p = player(r);
		if (p == null || p.role == null) {
			refuse("请重新登录", reply);
			return;
		}
		if (r.p[1] != 0) {
			p.mapId = r.p[1];
			p.x = r.p[2];
			p.y = r.p[3];
		}
		npcs(p.mapId, reply);
		site(p, reply);
	}

	/** What enters the world: looks, stats, info rows, menus, NPCs, then the map. */
	public void enterWorld(Player p, Reply reply) {
		reply.rec(300).i32(p.role.id).s8(p.role.name).u16(p.role.roletype).u8(1).i32(PORTRAIT).i32(p.role.look).i32(0).i32(0);
		stats(p, reply);
		helpers(reply);
		infoRows(reply);
		menu(reply);
		quickMenu(reply);
		npcs(p.mapId, reply);
		reply.rec(120).u8(2).i32(NPC_TALK).s8("去找土地公打听消息");
		reply.rec(10).u8(1).i32(MapAnswers.PASSER_BY);
		site(p, reply);
	}

	/** Record 320: the player's helper, shown on a page of the info panel. */
	public void helpers(Reply reply) {
		reply.rec(320).u8(1).i32(HELPER).s8("小白龙").u16(1).u8(0).u8(2).u16(3).i32(200).i32(80).i32(200).i32(80).i32(0)
				.i32(PORTRAIT).i32(2000015);
	}

	/** Record 310: the player's stats. */
	public void stats(Player p, Reply reply) {
		reply.rec(310).i32(p.hp).i32(p.mp).i32(p.hpMax).i32(p.mpMax).i32(p.exp).u16(p.role.level)
				.i32(p.gold).i32(p.silver).u16(100).u8(0);
	}

	/** Record 330: the info panel's rows, six for the player and two for the helper's page. */
	public void infoRows(Reply reply) {
		String[] text = { "等级 %d", "气血 %d", "法力 %d", "经验 %d", "金币 %d", "银两 %d", "等级 %d", "气血 %d" };
		int[] type = { 3, 5, 6, 4, 1, 2, 3, 5 };
		reply.rec(330).u8(text.length);
		for (int i = 0; i < text.length; i++) {
			reply.u16(i + 1).u8(i < 6 ? 1 : 0).s8(text[i]).u8(type[i]).u8(0).sd(i % 6 == 0 ? ACT_ATTPOT : 0, i < 6 ? 0 : HELPER);
		}
	}

	/** Record 80: the map menu, root entries first, each sub-menu's entries together. An entry with act 0 opens the entries under it. */
	public void menu(Reply reply) {
		reply.rec(80);
		menuEntry(reply, 1, "人物", 0, 780);
		menuEntry(reply, 2, "属性", 0, ACT_ATTPOT);
		menuEntry(reply, 3, "装备", 0, ACT_ARMING);
		menuEntry(reply, 4, "背包", 0, ACT_BAG);
		menuEntry(reply, 5, "世界", 0, ACT_WORLD_MAP);
		menuEntry(reply, 6, "图鉴", 0, ACT_STAMP);
		menuEntry(reply, 7, "消息", 0, 0);
		menuEntry(reply, 8, "系统", 0, 0);
		String[] boxes = { "提示", "通知", "确认", "选择", "三选", "单键", "弹出", "更多", "链接", "会员" };
		for (int i = 0; i < boxes.length; i++) {
			menuEntry(reply, 20 + i, boxes[i], 7, ACT_BOXES + i);
		}
		menuEntry(reply, 30, "退出", 8, ACT_LOG_OUT);
	}

	private static void menuEntry(Reply reply, int id, String name, int parent, int act) {
		reply.u16(id).s8(name).u16(parent).u8(0).sd(act);
	}

	/** Record 85: the quick menu, nine slots. */
	public void quickMenu(Reply reply) {
		String[] names = { "人物", "属性", "装备", "背包", "世界", "图鉴", "提示", "确认", "弹出" };
		int[] acts = { 780, ACT_ATTPOT, ACT_ARMING, ACT_BAG, ACT_WORLD_MAP, ACT_STAMP, ACT_BOXES, ACT_BOXES + 2, ACT_BOXES + 6 };
		reply.rec(85);
		for (int i = 0; i < names.length; i++) {
			reply.u16(i + 1).s8(names[i]).u8(0).sd(acts[i]);
		}
	}

	/** Record 220: the NPCs of a map, a talking NPC and a monster on the city map. */
	public void npcs(int mapId, Reply reply) {
		reply.rec(220);
		if (mapId != MAP_CITY) {
			reply.u8(0);
			return;
		}
		reply.u8(2);
		reply.i32(NPC_TALK).s8("土地公").u16(2).i32(0).u16(6 * 24 + 12).u16(8 * 24 + 12).i32(LOOK_NPC).i32(0).u8(0)
				.i32(PORTRAIT).s16("施主请留步").u8(0).u8(0).u8(0);
		reply.i32(NPC_MONSTER).s8("小妖").u16(1).i32(0).u16(17 * 24 + 12).u16(11 * 24 + 12).i32(LOOK_MONSTER).i32(0).u8(0)
				.i32(PORTRAIT).s16("").u8(0).u8(1).u8(0);
	}

	/** Record 100: the player's map, with its doors (exit ids: 1 to the field, 2 to the city, 3 to the cave). */
	public void site(Player p, Reply reply) {
		String name = p.mapId == MAP_CITY ? "长安城" : p.mapId == MAP_FIELD ? "郊外" : "山洞";
		reply.rec(100).i32(p.mapId).u8(0).u8(0).u8(0).u8(0).u8(0).s8(name).u8(0).u16(p.x).u16(p.y);
		if (p.mapId == MAP_CITY) {
			reply.u8(1);
			door(reply, 1, "郊外", 18, 2, 1);
		} else if (p.mapId == MAP_FIELD) {
			reply.u8(2);
			door(reply, 2, "长安城", 2, 2, 2);
			door(reply, 3, "山洞", 8, 2, 1);
		} else {
			reply.u8(0);
		}
	}

	/** A door on the tiles (x, y) and (x + 1, y), with the icon 160000 + icon. */
	private static void door(Reply reply, int exit, String name, int x, int y, int icon) {
		reply.u16(exit).u8(0).s8(name).u8(0).s16("").u16(x * 24).u16(y * 24).i32(icon).u16(0);
	}
}
