/*
 * Holds one role offered for selection: state, role type, head and source IDs, ID, name, level
 * (kept as a String) and site name. init() clears each field, and createBeanArray() fills an array
 * with new instances.
 */
package com.dranoto.yxol.core.beans;

/**
 * 项目类: 角色身份选择项存储结构
 *
 */
public final class Login_Role_Info implements SuperBean{
	public int state = 0;
	public int roletype = 0;
	
	public int head = 0;
	public int src_id = 0;
	
	public int id = 0;
	public String name = null;
	public String lvl = null;
	public String sitename = null;
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		state = 0;
		roletype = 0;
		head = 0;
		src_id = 0;
		id = 0;
		name = null;
		lvl = null;
		sitename = null;
	}
	
	/**
	 * 创建对象数组
	 */
	public static Login_Role_Info[] createBeanArray(int count) {
		final Login_Role_Info[] array = new Login_Role_Info[count];
		for(int i=0; i<count; i++) {
			array[i] = new Login_Role_Info();
		}
		return array;
	} 
	
}
