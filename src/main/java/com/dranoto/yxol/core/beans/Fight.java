/*
 * Holds one attack within a round: the two acting indexes, the attack type, the five-element and
 * genius state, the near and far skill action IDs, and up to four targets recorded in four-slot
 * arrays for index, state, HP change and MP change.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

/**
 * 项目类: 每回合的多个攻击数据
 *
 */
public final class Fight implements SuperBean{
	public int index1 = 0;
	public int index2 = 0;
	public int attackType = 0;
	public int aimSum = 0;
	public int wxState = 0;
	public int geniusState = 0;
	public int ability = 0;
	public int skillActID_forane = 0;
	public int skillActID_nearey = 0;
	public String geniusName = null;
	public String name = null;
	/**
	 * Each aim_ array has a fixed four slots. init() keeps these arrays and passes them to
	 * SuperMethod.memset rather than allocating new ones.
	 */
	public int aim_index[] = new int[4];
	public int aim_state[] = new int[4];
	public int aim_c_hp[] = new int[4];
	public int aim_c_mp[] = new int[4];
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		index1 = 0;
		index2 = 0;
		attackType = 0;
		aimSum = 0;
		wxState = 0;
		geniusState = 0;
		ability = 0;
		skillActID_forane = 0;
		skillActID_nearey = 0;
		geniusName = null;
		name = null;
		SuperMethod.memset(aim_index);
		SuperMethod.memset(aim_state);
		SuperMethod.memset(aim_c_hp);
		SuperMethod.memset(aim_c_mp);
	}
	
	/**
	 * 创建对象数组
	 */
	public static Fight[] createBeanArray(int count) {
		final Fight[] array = new Fight[count];
		for(int i=0; i<count; i++) {
			array[i] = new Fight();
		}
		return array;
	} 
	
}
