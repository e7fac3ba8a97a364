/*
 * Runs one session through Robolectric as the account wukong. The player goes to the field and
 * confirms that its map file is stored. A tap on tile 8,2 opens box 880, and its button leads back
 * to the city before logging out. From the main menu, a double tap opens box 920, and its button
 * leads to box 911. By then the field's .xym and field2 image are gone, but the stored ACCOUNT is
 * still wukong. After logging in again, walking to the field must download once more: three
 * downloads, and the last act 702 names the field.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranoto.yxol.android.RmsDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/**
 * Repair on the main menu (box 920) empties the download store, not the accounts: the field is
 * downloaded again, and not the cave whose download failed before (box 880, back to the city).
 */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

	/**
	 * Waits until the box with this identifying number has a size above 0 and h has reached that
	 * size. Taps must come after this because their y is computed from the open box's size.
	 */
	private static void waitBox(Play play, int identifying) {
		play.waitUntil("box " + identifying, () -> SuperMethod.msgBox.identifying == identifying
				&& SuperMethod.msgBox.size > 0 && SuperMethod.msgBox.h == SuperMethod.msgBox.size, 10000);
	}

	@Test
	public void theFieldIsDownloadedAgainAfterRepair() {
		Play play = Play.start();
		play.enterMap("wukong");
		OnMap.toField(play);
		assertTrue(RmsDb.fileState("1000002.xym"));
		OnMap.tapTile(play, 8, 2);
		waitBox(play, 880);
		play.tap(153, 114 + SuperMethod.msgBox.size / 2);
		OnMap.waitMap(play, World.MAP_CITY);
		LogOutTest.logOut(play);

		play.mainMenu();
		play.twice(120, 280);
		waitBox(play, 920);
		play.tap(70, 114 + SuperMethod.msgBox.size / 2);
		waitBox(play, 911);
		assertFalse(RmsDb.fileState("1000002.xym"));
		assertFalse(RmsDb.fileState("field2.xyp"));
		assertEquals("wukong", xiyou_Manager.getAbility_IOable().getDataByKey("ACCOUNT"));

		play.tap(120, 114 + SuperMethod.msgBox.size / 2);
		play.waitUntil("the box closed", () -> SuperMethod.msgBox.type == 0, 3000);
		LogOutTest.logInAgain(play);
		OnMap.waitMap(play, World.MAP_CITY);
		OnMap.toField(play);
		assertEquals(3, DoorTest.downloads());
		assertEquals(World.MAP_FIELD, Play.server.last(702).p[1]);
		assertTrue(RmsDb.fileState("1000002.xym"));
	}
}
