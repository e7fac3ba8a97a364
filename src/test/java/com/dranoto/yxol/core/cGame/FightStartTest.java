/*
 * Shared fight helpers for the other fight tests, plus a test of the fight's opening. arenaState
 * reads xiyou_arena's private static state by reflection. waitArena combines it with the game
 * state, and touchMonster walks the map toward the wandering monster until the fight starts. Every
 * enterFight call creates the role on the map first and then runs touchMonster, ending in the
 * command menu (arena state 3).
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import com.dranoto.yxol.core.beans.Map_User_Info;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.FightAnswers;
import stubs.World;

/** Walking into the monster on the map starts a fight: state 10, act 500, the stand-in's fighters and the command menu. */
@RunWith(RobolectricTestRunner.class)
public class FightStartTest {

	/** The arena's own state (private in xiyou_arena): 3 menu, 4 target, 5 skill, 6 subdue, 7 own target, 8 waiting, 9 round, 10 result, 12 back to the map. */
	static int arenaState() {
		try {
			// The field is private, so reflection with setAccessible is the only way the tests can
			// read it.
			Field state = xiyou_arena.class.getDeclaredField("state");
			state.setAccessible(true);
			// state is static, so no instance is passed.
			return state.getInt(null);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test instead of forcing every caller to handle a checked
			// exception.
			throw new AssertionError(e);
		}
	}

	static void waitArena(Play play, int state, long timeoutMs) {
		// Game state 10 is required as well, so an arena value only counts while the fight is on
		// screen.
		play.waitUntil("arena state " + state, () -> Play.state() == 10 && arenaState() == state, timeoutMs);
	}

	/** From the title to the fight menu with a new role. */
	static void enterFight(Play play, String account) {
		play.enterMap(account);
		touchMonster(play);
	}

	/** On the map: walks at the wandering monster until a touch starts the fight (not before 5 s on the map), and waits for the menu. */
	static void touchMonster(Play play) {
		// At most 60 tries of 400 ms each, about 24 s, stopping as soon as the game leaves map
		// state 7.
		for (int i = 0; i < 60 && Play.state() == 7; i++) {
			// The map keeps the player 24 px below the middle of its window here, away from the map's edges.
			Map_User_Info monster = SuperMethod.mapNpcList_npcList[1], me = SuperMethod.PC.mapUserInfo;
			// The monster's offset from the player is moved onto the screen around (120, 160).
			// With the monster at (300, 200) and the player at (250, 180), the tap goes to (170,
			// 180).
			int x = monster.map_x - me.map_x + 120, y = monster.map_y - me.map_y + 160;
			// Clamping keeps taps inside x 10–230 and y 40–210. An x of 300 becomes 230, so the
			// player still walks toward the monster.
			play.tap(Math.max(10, Math.min(230, x)), Math.max(40, Math.min(210, y)));
			play.run(400);
		}
		waitArena(play, 3, 10000);
	}

	@Test
	public void touchingTheMonsterStartsAFight() {
		Play play = Play.start();
		enterFight(play, "bajie");
		// Act 500's p[1] names the monster NPC that was touched.
		assertEquals(World.NPC_MONSTER, Play.server.last(500).p[1]);
		assertEquals("bajie", SuperMethod.arenaData.myName);
		assertEquals("bajie", SuperMethod.arenaData.fighterDatas[4].name);
		assertEquals(FightAnswers.HELPER_LOOKS[0], SuperMethod.arenaData.fighterDatas[5].clothesID);
		assertEquals(FightAnswers.LOOK_ENEMY, SuperMethod.arenaData.fighterDatas[0].clothesID);
		assertEquals(FightAnswers.LOOK_ENEMY, SuperMethod.arenaData.fighterDatas[1].clothesID);
	}
}
