package com.dranoto.yxol.core.beans;

/**
 * 等级信息 Xy_Levelup_Box
 * 
 */
public final class Xy_Levelup_Box implements SuperBean {
	/**
	 * 初级等级;
	 */
	public int lvl_1;
	/**
	 * 高级等级;<br>
	 * 增长生命;<br>
	 * 增长法力;<br>
	 */
	public int lvl_2, hp_1, mp_1;
	/**
	 * 增长攻击;<br>
	 * 增长防御;<br>
	 * 增长速度;<br>
	 */
	public int ap_1, df_1, sp_1;
	/**
	 * 增长潜力;<br>
	 * 信息;
	 */
	public int we_1;
	public String text;

	/**
	 * Zeroes the two level bounds and all six growth values, and drops the text.
	 */
	public void init() {
		this.lvl_1 = 0;
		this.lvl_2 = 0;
		this.hp_1 = 0;
		this.mp_1 = 0;
		this.ap_1 = 0;
		this.df_1 = 0;
		this.sp_1 = 0;
		this.we_1 = 0;
		this.text = null;
	}
}
