/*
 * Casts the first listed skill on the fox while the helper rests. The test checks the skill group
 * in act 508, that the fox drops to 0 hp and that the player's mp falls by SKILL_MP.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dranoto.yxol.core.beans.Fighter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.FightAnswers;

/** A skill: the skill entry lists the player's skills, a row picks one, an enemy takes it, and it costs mp. */
@RunWith(RobolectricTestRunner.class)
public class FightSkillTest {

	@Test
	public void aSkillHitsAndCostsMp() {
		Play play = Play.start();
		FightStartTest.enterFight(play, "tangseng");
		Fighter me = SuperMethod.arenaData.fighterDatas[4], fox = SuperMethod.arenaData.fighterDatas[1];
		play.tap(142, 124);
		// State 5 is the skill list, opened by the skill entry.
		assertEquals(5, FightStartTest.arenaState());
		// Skill 13 (the first row) is for an enemy; the fox is tapped twice, the helper rests.
		play.tap(168, 144);
		// State 4 is enemy-target choice, which shows the first row's skill is meant for an enemy.
		assertEquals(4, FightStartTest.arenaState());
		play.tap(60, 152);
		play.tap(60, 152);
		play.tap(97, 212);
		FightStartTest.waitArena(play, 9, 5000);
		// Attack type 2, aimed at the fox's object id, with the skill id in position 4.
		assertArrayEquals(new int[] { 0, fox.objectid, 2, 1, FightAnswers.SKILL, 0 }, Play.server.last(508).fd[1]);
		FightStartTest.waitArena(play, 3, 15000);
		assertEquals(0, fox.hp);
		// The player starts with 120 mp, so 120 − SKILL_MP remains.
		assertEquals(120 - FightAnswers.SKILL_MP, me.mp);
	}
}
