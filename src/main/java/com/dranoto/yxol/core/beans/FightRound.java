/*
 * Holds one combat round: a pool of sixteen Fight slots with fightSum as their count, four
 * eight-slot arrays of fighter index, state, HP and MP updates counted by fighterUpdateSum, and
 * the round's can-fight and over flags.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

public final class FightRound implements SuperBean {
	public boolean isCanFighting = false;
	public boolean isFightOver = false;
	public int fightSum = 0;
	public int fighterUpdateSum = 0;
	public int fighterUpdateDatas_index[] = new int[8];
	public int fighterUpdateDatas_state[] = new int[8];
	public int fighterUpdateDatas_hp[] = new int[8];
	public int fighterUpdateDatas_mp[] = new int[8];
	/**
	 * Allocated once. init() passes this pool to SuperMethod.memset instead of replacing it, so
	 * the same sixteen Fight objects are reused from round to round.
	 */
	public Fight fightDatas[] = Fight.createBeanArray(16);
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		isCanFighting = false;
		isFightOver = false;
		fightSum = 0;
		fighterUpdateSum = 0;
		SuperMethod.memset(fighterUpdateDatas_index);
		SuperMethod.memset(fighterUpdateDatas_state);
		SuperMethod.memset(fighterUpdateDatas_hp);
		SuperMethod.memset(fighterUpdateDatas_mp);
		SuperMethod.memset(fightDatas);
	}
	
}
