/*
 * Holds one chat message: sender ID, name, time, content and a part type, ID and description.
 * init() clears every field for reuse, and createBeanArray() fills an array with new instances,
 * which is how ChatRoom builds its forty-slot buffer.
 */
package com.dranoto.yxol.core.beans;

public final class Chat_Item implements SuperBean {
	public int part_type = 0;
	public int type = 0;
	public int sendID = 0;
	public int part_id = 0;
	public String content = null;
	public String part_desc = null;
	public String name = null;
	public String time = null;
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		part_type = 0;
		type = 0;
		sendID = 0;
		part_id = 0;
		content = null;
		part_desc = null;
		name = null;
		time = null;
	}
	
	/**
	 * 创建对象数组
	 */
	public static Chat_Item[] createBeanArray(int count) {
		final Chat_Item[] array = new Chat_Item[count];
		for(int i=0; i<count; i++) {
			array[i] = new Chat_Item();
		}
		return array;
	} 
	
}
