/*
 * Sends the level-up record 17 twice: once at the title, where the box opens at once and back
 * closes it, and once on the map together with the player's stats at level 2. There the box opens
 * only after the reply is handled, and its confirm sends ACT_YES.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BoxAnswers;
import stubs.Reply;
import stubs.World.Player;

/** The level-up box (record 17): at once off the map, on the map after a higher level (record 310); confirm sends its act. */
@RunWith(RobolectricTestRunner.class)
public class LevelUpBoxTest {

	/**
	 * The record ends with ACT_YES, the act that the box's confirm sends.
	 */
	private static Reply levelUp(Reply reply) {
		return reply.rec(17).u8(1).u8(2).u16(30).u16(10).u16(5).u16(3).u16(2).u16(20).s8("恭喜升到2级").s8("加点")
				.u16(BoxAnswers.ACT_YES);
	}

	private static void waitOpen(Play play) {
		// h equal to size means the box is fully open, so keys and taps reach it.
		play.waitUntil("the level-up box", () -> SuperMethod.msgBox.type == 17 && SuperMethod.msgBox.h == SuperMethod.msgBox.size, 3000);
	}

	@Test
	public void theBoxShowsAndItsConfirmSendsTheAct() {
		Play play = Play.start();
		play.reply(levelUp(new Reply()));
		waitOpen(play);
		play.key(KeyEvent.KEYCODE_BACK);
		play.waitUntil("the box closed", () -> SuperMethod.msgBox.type == 0, 3000);

		play.enterMap("level");
		// Picks the first world player that has a role, the one enterMap has just created.
		Player player = Play.server.world.players.values().stream().filter(p -> p.role != null).findFirst().get();
		player.role.level = 2;
		Reply reply = new Reply();
		// The player's stats at level 2 go into the same reply ahead of record 17.
		Play.server.world.stats(player, reply);
		play.reply(levelUp(reply));
		// On the map the box is not open straight after the reply, unlike at the title.
		assertEquals(0, SuperMethod.msgBox.type);
		waitOpen(play);
		// (70, 184) is the box's confirm button.
		play.tap(70, 184);
		play.waitUntil("the confirm's act", () -> Play.server.last(BoxAnswers.ACT_YES) != null, 3000);
		play.waitUntil("the box closed", () -> SuperMethod.msgBox.type == 0, 3000);
		assertEquals(2, SuperMethod.PC.mapUserInfo.level);
	}
}
