/*
 * Describes one piece of equipment with numeric type, level, stone, fz, id and image id fields and
 * three strings. init clears them, and createBeanArray builds a fully populated array.
 */
package com.dranoto.yxol.core.beans;

/**
 * 装备信息 Xy_Arming_info
 * 
 */
public final class Xy_Arming_info implements SuperBean {

	/**
	 * 所需等级; <br>
	 * 锻造;
	 */
	public int type, lvl, stone, fz;
	/** 宝石孔;id<br>
	 * 图片id 
	 */
	public int id, pic_id;
	/** 描述;<br>
	 * 孔显;<br>
	 * 名称; 
	 */
	public String descr, kx, name;

	public void init() {
		this.type = 0;
		this.lvl = 0;
		this.stone = 0;
		this.fz = 0;
		this.id = 0;
		this.pic_id = 0;
		this.descr = null;
		this.kx = null;
		this.name = null;
	}

	public static Xy_Arming_info[] createBeanArray(int arraySize) {
		Xy_Arming_info[] minInfo = new Xy_Arming_info[arraySize];
		for (int i = 0; i < arraySize; i++) {
			minInfo[i] = new Xy_Arming_info();
		}
		return minInfo;
	}
}
