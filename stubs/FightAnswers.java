// Stand-in game server (stubs/): not the real server. Answers fights: the start at the monster,
// each round from the fight command or auto fight, the item and helper lists, the result, and the
// player's stats afterwards with the level-up box when a win raised the level.
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.StandIn.Request;
import stubs.World.Player;

public final class FightAnswers {

	/** A hit, a skill's hit and an enemy's hit take this much hp; a skill costs mp; an item heals. */
	public static final int HIT = 50, SKILL_HIT = 80, ENEMY_HIT = 20, SKILL_MP = 20, HEAL = 100;
	/** The player's skill, the one item, the experience a win gives (100 a level). */
	public static final int SKILL = 13, ITEM = 201, EXP = 100;
	/** The helpers every player owns; the first one fights with the player from the start. */
	public static final int[] HELPERS = { 101, 102 };
	public static final int[] HELPER_LOOKS = { 2300001, 2300002 };
	/** The enemies' look in the fight: the map monster's, with the actions a fight plays. */
	public static final int LOOK_ENEMY = 2200002;
	private static final String[] HELPER_NAMES = { "灵猴", "白鹿" };
	/** Record 510 names an action after its attack type 1-8. */
	private static final String[] DOES = { "", "攻击", "施法", "用药", "逃跑", "休息", "收服", "召唤", "交换" };

	/** One fighter: slots 0-3 enemies, 4 the player, 5-7 helpers. */
	private static final class Fighter {
		int slot, roletype, look, level, hp, hpMax, mp, mpMax, skill, objtype, objectId;
		String name;
		boolean defends;
	}

	/** One action of a round: who acts on whom, and each target's index, hp and mp change. */
	private static final class Action {
		int attacker, target, type, ability;
		String name;
		final List<int[]> aims = new ArrayList<>();
	}

	private final World world;
	/** Each player's running fight, its fighters by slot. */
	private final Map<Integer, Fighter[]> fights = new HashMap<>();
	/** The level a player had before a win raised it, until act 310 reports the new one. */
	private final Map<Integer, Integer> levelUps = new HashMap<>();

	FightAnswers(StandIn server) {
		world = server.world;
		server.on(500, this::start);
		server.on(508, this::command);
		server.on(503, this::auto);
		server.on(700, (r, reply) -> page(reply, 700, "物品", new String[] { "金创药" }, new int[] { ITEM }));
		server.on(705, this::helpers);
		server.on(310, this::stats);
	}

	private static Fighter fighter(int slot, String name, int look, int level, int hp, int mp) {
		Fighter f = new Fighter();
		f.slot = slot;
		f.name = name;
		f.look = look;
		f.level = level;
		f.hp = f.hpMax = hp;
		f.mp = f.mpMax = mp;
		return f;
	}

	private static Fighter enemy(int slot, String name, int hp) {
		Fighter f = fighter(slot, name, LOOK_ENEMY, 1, hp, 0);
		f.objtype = 1;
		f.objectId = World.NPC_MONSTER * 10 + slot;
		return f;
	}

	private static Fighter helper(int slot, int which) {
		Fighter f = fighter(slot, HELPER_NAMES[which], HELPER_LOOKS[which], 1, 120, 0);
		f.objtype = 2;
		f.objectId = HELPERS[which];
		return f;
	}

	/** A fighter as records 500 and 520 carry it; speed is its place in the round's order. */
	private static void write(Reply reply, Fighter f) {
		reply.u8(f.slot).u16(f.roletype).u8(0).u8(f.slot % 5).u16(0).s8(f.name).u16(f.level).i32(f.hpMax).i32(f.mpMax)
				.i32(f.hp).i32(f.mp).u8(f.slot >= 4 ? f.slot - 3 : f.slot + 5).i32(f.look).i32(0).i32(World.PORTRAIT)
				.u8(f.skill).u8(0).u8(0).u8(0).u8(f.objtype).i32(f.objectId);
	}

	/** The fighters from this slot on. */
	private static int count(Fighter[] fight, int from) {
		int count = 0;
		for (int slot = from; slot < 8; slot++) {
			count += fight[slot] == null ? 0 : 1;
		}
		return count;
	}

	private static void writeAll(Reply reply, Fighter[] fight) {
		reply.u8(count(fight, 0));
		for (Fighter f : fight) {
			if (f != null) {
				write(reply, f);
			}
		}
	}

	/** Act 500 (the touched monster): two enemies, of one hit and of a skill, against the player and the first helper. */
	private void start(Request r, Reply reply) {
		Player p = world.player(r);
		if (p == null || p.role == null) {
			reply.box(0, 1, "请重新登录", "确定", 0, "", 0);
			return;
		}
		Fighter[] fight = new Fighter[8];
		fight[0] = enemy(0, "小妖", 50);
		fight[1] = enemy(1, "狐妖", 60);
		Fighter me = fighter(4, p.role.name, p.role.look, p.role.level, p.hpMax, p.mpMax);
		me.hp = p.hp;
		me.mp = p.mp;
		me.roletype = p.role.roletype;
		me.skill = SKILL;
		fight[4] = me;
		fight[5] = helper(5, 0);
		fights.put(p.userId, fight);
		reply.rec(500).u8(0).u8(1).u8(0).u8(0).u8(0).u8(0).s8(me.name).s8(fight[0].name);
		writeAll(reply, fight);
		reply.rec(515).u8(2).u8(0);
	}

	/** Act 508: one group of FD headers for the player, then for each helper still standing. */
	private void command(Request r, Reply reply) {
		Player p = world.player(r);
		Fighter[] fight = p == null ? null : fights.get(p.userId);
		if (fight == null) {
			return;
		}
		List<int[]> orders = new ArrayList<>();
		int group = 1;
		for (int slot = 4; slot < 8 && group <= r.count; slot++) {
			if (fight[slot] != null && (slot == 4 || fight[slot].hp > 0)) {
				int[] fd = r.fd[group++];
				orders.add(new int[] { slot, fd[2], target(fight, fd), fd[4] });
			}
		}
		round(p, fight, orders, reply);
	}

	/** For attack types 1-3 on a fighter whose objtype (p3) is not 0, p1 is its object id, else a slot. */
	private static int target(Fighter[] fight, int[] fd) {
		if (fd[2] <= 3 && fd[3] != 0) {
			for (Fighter f : fight) {
				if (f != null && f.objectId == fd[1]) {
					return f.slot;
				}
			}
		}
		return fd[1];
	}

	/** Act 503: auto fight is on, and everyone of the player's side attacks. */
	private void auto(Request r, Reply reply) {
		Player p = world.player(r);
		Fighter[] fight = p == null ? null : fights.get(p.userId);
		if (fight == null) {
			return;
		}
		reply.rec(503).u16(1);
		List<int[]> orders = new ArrayList<>();
		for (int slot = 4; slot < 8; slot++) {
			if (fight[slot] != null && fight[slot].hp > 0) {
				orders.add(new int[] { slot, 1, 0, 0 });
			}
		}
		round(p, fight, orders, reply);
	}

	private static int liveEnemy(Fighter[] fight) {
		for (int slot = 0; slot < 4; slot++) {
			if (fight[slot] != null && fight[slot].hp > 0) {
				return slot;
			}
		}
		return -1;
	}

	/** The helper's index in HELPERS if it can join: owned and not fighting; else -1. */
	private static int outside(Fighter[] fight, int helper) {
		for (int slot = 5; slot < 8; slot++) {
			if (fight[slot] != null && fight[slot].objectId == helper) {
				return -1;
			}
		}
		return helper == HELPERS[0] ? 0 : helper == HELPERS[1] ? 1 : -1;
	}

	/** One round: the orders in turn, then each enemy hits the player; record 510, and 590 at the end. */
	private void round(Player p, Fighter[] fight, List<int[]> orders, Reply reply) {
		List<Action> actions = new ArrayList<>();
		boolean changed = false, escaped = false;
		for (Fighter f : fight) {
			if (f != null) {
				f.defends = false;
			}
		}
		for (int[] order : orders) {
			Fighter actor = fight[order[0]];
			int type = order[1], on = order[2];
			Action a = new Action();
			a.attacker = order[0];
			a.type = type;
			a.name = actor.name + DOES[type];
			if (type == 1 || type == 2 || type == 6) {
				on = on >= 0 && on < 4 && fight[on] != null && fight[on].hp > 0 ? on : liveEnemy(fight);
				if (on < 0) {
					continue;
				}
			}
			a.target = on;
			if (type == 1 || type == 2) {
				int hit = type == 1 ? HIT : SKILL_HIT;
				if (type == 2) {
					a.ability = order[3];
					actor.mp = Math.max(0, actor.mp - SKILL_MP);
				}
				fight[on].hp = Math.max(0, fight[on].hp - hit);
				a.aims.add(new int[] { on, -hit, 0 });
			} else if (type == 3 && on >= 4 && on < 8 && fight[on] != null) {
				a.ability = 1;
				fight[on].hp = Math.min(fight[on].hpMax, fight[on].hp + HEAL);
				a.aims.add(new int[] { on, HEAL, 0 });
			} else if (type == 4) {
				a.target = order[0];
				escaped = true;
			} else if (type == 5) {
				actor.defends = true;
			} else if (type == 6) {
				fight[on] = null;
			} else if (type == 7 || type == 8) {
				// A call puts the helper in the first free slot, a swap in the slot of the helper that asks.
				int which = outside(fight, order[3]), slot = type == 8 ? order[0] : fight[5] == null ? 5 : fight[6] == null ? 6 : 7;
				if (which < 0 || fight[slot] != null && type == 7) {
					continue;
				}
				fight[slot] = helper(slot, which);
				a.target = slot;
				changed = true;
			} else {
				continue;
			}
			actions.add(a);
			if (escaped) {
				break;
			}
		}
		boolean won = liveEnemy(fight) < 0;
		for (int slot = 0; slot < 4 && !escaped && !won; slot++) {
			if (fight[slot] != null && fight[slot].hp > 0) {
				int hit = fight[4].defends ? ENEMY_HIT / 2 : ENEMY_HIT;
				fight[4].hp = Math.max(0, fight[4].hp - hit);
				Action a = new Action();
				a.attacker = slot;
				a.target = 4;
				a.type = 1;
				a.name = fight[slot].name + DOES[1];
				a.aims.add(new int[] { 4, -hit, 0 });
				actions.add(a);
			}
		}
		if (changed) {
			reply.rec(520);
			writeAll(reply, fight);
		}
		reply.rec(510).u8(actions.size());
		for (Action a : actions) {
			reply.u8(a.attacker).u8(a.target).u8(a.type).u16(a.ability).s8(a.name).u8(0).u8(0).s8("").u8(a.aims.size());
			for (int[] aim : a.aims) {
				reply.u8(aim[0]).u8(0).i32(aim[1]).i32(aim[2]);
			}
		}
		reply.u8(count(fight, 0));
		for (Fighter f : fight) {
			if (f != null) {
				reply.u8(f.slot).u16(0).i32(f.hp).i32(f.mp);
			}
		}
		if (won || escaped) {
			end(p, fight, won, reply);
		}
	}

	/** Record 590: the result, each side's experience and the messages; the player keeps what the fight left. */
	private void end(Player p, Fighter[] fight, boolean won, Reply reply) {
		fights.remove(p.userId);
		p.hp = Math.max(1, fight[4].hp);
		p.mp = fight[4].mp;
		if (!won) {
			reply.rec(590).u8(0).u16(0).u8(0).u8(1).s16("逃跑成功");
			return;
		}
		p.exp += EXP;
		p.gold += 20;
		int level = 1 + p.exp / 100;
		if (level > p.role.level) {
			levelUps.put(p.userId, p.role.level);
			p.role.level = level;
			p.hpMax += 30;
			p.mpMax += 10;
			p.hp = p.hpMax;
			p.mp = p.mpMax;
		}
		reply.rec(590).u8(1).u16(0).u8(count(fight, 4));
		for (int slot = 4; slot < 8; slot++) {
			if (fight[slot] != null) {
				reply.u8(slot).s8("+" + EXP);
			}
		}
		reply.u8(2).s16("战斗胜利").s16("获得经验" + EXP + " 金币20");
	}

	/** Act 705: the helpers not in the fight; a button hands its helper back to the fight. */
	private void helpers(Request r, Reply reply) {
		Player p = world.player(r);
		Fighter[] fight = p == null ? null : fights.get(p.userId);
		List<String> names = new ArrayList<>();
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; fight != null && i < HELPERS.length; i++) {
			if (outside(fight, HELPERS[i]) >= 0) {
				names.add(HELPER_NAMES[i]);
				ids.add(HELPERS[i]);
			}
		}
		page(reply, 705, "仙宠", names.toArray(new String[0]), ids.stream().mapToInt(Integer::intValue).toArray());
	}

	/** Record 600: a one-tab page with a button for each choice, its id in p1. */
	private static void page(Reply reply, int id, String title, String[] names, int[] ids) {
		reply.rec(600).u16(id).s8(title).u8(0).u8(0).sd(0).u8(1).u8(1).u8(1).s8(title).u8(0).u16(names.length);
		for (int i = 0; i < names.length; i++) {
			reply.u8(55).u8(1).s16(names[i]).sd(0, ids[i]);
		}
	}

	/** Act 310: the player's stats, and the level-up box when a win raised the level. */
	private void stats(Request r, Reply reply) {
		Player p = world.player(r);
		if (p == null || p.role == null) {
			return;
		}
		world.stats(p, reply);
		Integer old = levelUps.remove(p.userId);
		if (old != null) {
			reply.rec(17).u8(old).u8(p.role.level).u16(30).u16(10).u16(5).u16(5).u16(5).u16(0).s8("恭喜升级!").s8("确定").u16(0);
		}
	}
}
