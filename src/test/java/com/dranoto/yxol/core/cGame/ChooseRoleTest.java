/*
 * Creates a role, chooses it and waits until the city map is loaded. It checks that act 5 sent the
 * role's id and that the reply filled in the name, HP, items, NPCs and the map menu.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** Choosing a role (act 5): the server answers with what enters the world. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRoleTest {

	@Test
	public void theChosenRoleEntersTheWorld() {
		Play play = Play.start();
		play.newRole("tang");
		play.chooseRole();
		play.waitUntil("the world", () -> SuperMethod.mapInfo.ID == World.MAP_CITY, 5000);
		// p[1] is the id of the account's first role.
		assertEquals(Play.server.world.accounts.get("tang").roles.get(0).id, Play.server.last(5).p[1]);
		assertEquals("tang", SuperMethod.PC.mapUserInfo.name);
		assertEquals(300, SuperMethod.PC.hp_max);
		assertEquals(8, SuperMethod.xy_GLN_info_item_count);
		assertEquals(2, SuperMethod.mapNpcList_npcListSize);
		assertEquals("退出", SuperMethod.ui_menu.menus[SuperMethod.ui_menu.count - 1].name);
	}
}
