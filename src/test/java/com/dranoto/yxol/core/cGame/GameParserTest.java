/*
 * Builds a login reply (record 3) byte by byte and feeds it to GameParser. One role must move the
 * game to role selection (state 4) with that role's name. No roles must move it to state 3.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import com.dranoto.yxol.android.XYOL_Activity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A server reply reaches its record handler through GameParser. */
@RunWith(RobolectricTestRunner.class)
public class GameParserTest {

	/** Record 3 (login) with the given roles, as the two header fields and one record. */
	private static byte[] loginReply(String... roles) throws IOException {
		// The payload starts with the short length 2 and the string "S1", then the role count and
		// a zero byte, then one block per role.
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		DataOutputStream p = new DataOutputStream(payload);
		p.writeShort(2);
		p.writeBytes("S1");
		p.writeByte(roles.length);
		p.writeByte(0);
		for (int i = 0; i < roles.length; i++) {
			// Role ids count up from 501. writeBytes keeps only each char's low byte, so names
			// must be ASCII.
			p.writeInt(501 + i);
			p.writeByte(roles[i].length());
			p.writeBytes(roles[i]);
			p.writeShort(1);
			p.writeByte(2);
			p.writeBytes("10");
			p.writeInt(0);
			p.writeInt(2000001);
			p.writeByte(0);
			p.writeByte(4);
			p.writeBytes("City");
		}
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream r = new DataOutputStream(reply);
		// The header is two zero shorts, the record number 3 and the payload's length, followed by
		// the payload itself.
		r.writeShort(0);
		r.writeShort(0);
		r.writeShort(3);
		r.writeInt(payload.size());
		payload.writeTo(r);
		return reply.toByteArray();
	}

	@Test
	public void loginReplyMovesToSelectRoleOrCreateRole() throws IOException {
		// The activity has to be running before GameParser has a game to act on, and it starts in
		// state 0.
		Robolectric.buildActivity(XYOL_Activity.class).setup();
		assertEquals(0, xiyou_game.getGameState());

		// read dispatches the bytes given to setReadData, so every read needs a fresh setReadData
		// before it.
		GameParser.setReadData(loginReply("Hero"), 3);
		GameParser.read();
		assertEquals(4, xiyou_game.getGameState());
		assertEquals("Hero", SuperMethod.xy_page_sel_role.roles[0].name);

		GameParser.setReadData(loginReply(), 3);
		GameParser.read();
		assertEquals(3, xiyou_game.getGameState());
	}
}
