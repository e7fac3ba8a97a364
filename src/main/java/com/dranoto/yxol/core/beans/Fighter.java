/*
 * Holds one combatant: screen and opponent positions, HP and MP with their maxima, level,
 * equipment, four skills, animation and hit-effect state, and an owned SendData. init() clears
 * every field and resets that SendData in place. Fighter2Fighter() copies one fighter onto
 * another, and the moveable methods read and write screen_x and screen_y.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.ability.moveable;

public final class Fighter implements SuperBean, moveable {
		public String name  = null;
		
		public int screen_x = 0;
		public int screen_y = 0;
		public int opponent_x = 0;
		public int opponent_y = 0;
		
		public int maxHp = 0;
		public int maxMp = 0;
		public int hp = 0;
		public int mp = 0;
		
		public int level = 0;
		public int sex = 0;
		public int portraitID = 0;
		
		public int clothesID = 0;
		public int weaponID = 0;
		public int objectid = 0;
		public int indexID = 0;
		
		public int attrib = 0;
		public int speed = 0;
		public int skill_1 = 0;
		public int skill_2 = 0;
		public int skill_3 = 0;
		public int skill_4 = 0;
		
		public int objtype = 0;
		public int roletype = 0;
		public int actionID = 0;
		public int face_to = 0;
		public int state = 0;
		
		public int stateAdd = 0;
	
		public int hurt_c_mp = 0;
		public int hurt_c_hp = 0;
	
		public boolean isHold = false;
		public int selectState = 0;
		public int hurtType = 0;
		public int avoidFrames = 0;
		public int convalescence = 0;
		public int hurtOffYIndex = 0;
	
		/**
		 * Each Fighter allocates its own SendData. init() resets it and Fighter2Fighter copies
		 * into it rather than swapping references, so copying one fighter onto another does not
		 * leave the two sharing one object.
		 */
		public SendData sendData = new SendData();
	
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
			name  = null;
			screen_x = 0;
			screen_y = 0;
			opponent_x = 0;
			opponent_y = 0;
			
			maxHp = 0;
			maxMp = 0;
			hp = 0;
			mp = 0;
			level = 0;
			sex = 0;
			portraitID = 0;
			state = 0;
			
			clothesID = 0;
			weaponID = 0;
			objectid = 0;
			indexID = 0;
			
			attrib = 0;
			speed = 0;
			skill_1 = 0;
			skill_2 = 0;
			skill_3 = 0;
			skill_4 = 0;
		
			objtype = 0;
			actionID = 0;
			face_to = 0;
			roletype = 0;
		stateAdd = 0;
		hurt_c_mp = 0;
		hurt_c_hp = 0;
		isHold = false;
		selectState = 0;
		hurtType = 0;
		avoidFrames = 0;
		convalescence = 0;
		hurtOffYIndex = 0;
		
		sendData.init();
	}
	
	/**
	 * 把Fighter对象的值赋给另一个Fighter
	 * @param goal
	 * @param src
	 */
	public static void Fighter2Fighter(Fighter goal,Fighter src){
			goal.indexID = src.indexID;
			goal.sex = src.sex;
			goal.attrib = src.attrib;
			goal.speed = src.speed;
			goal.skill_1 = src.skill_1;
			goal.skill_2 = src.skill_2;
			goal.skill_3 = src.skill_3;
			goal.skill_4 = src.skill_4;
			goal.objtype = src.objtype;
			goal.actionID = src.actionID;
			goal.face_to = src.face_to;
			goal.isHold = src.isHold;
			goal.selectState = src.selectState;
			goal.hurtType = src.hurtType;
			goal.avoidFrames = src.avoidFrames;
			goal.convalescence = src.convalescence;
			goal.hurtOffYIndex = src.hurtOffYIndex;
			goal.roletype = src.roletype;
			goal.state = src.state;
			goal.stateAdd = src.stateAdd;
			goal.level = src.level;
			goal.screen_x = src.screen_x;
			goal.screen_y = src.screen_y;
			goal.opponent_x = src.opponent_x;
			goal.opponent_y = src.opponent_y;
			goal.maxHp = src.maxHp;
			goal.maxMp = src.maxMp;
			goal.hp = src.hp;
			goal.mp = src.mp;
			goal.clothesID = src.clothesID;
			goal.weaponID = src.weaponID;
			goal.objectid = src.objectid;
			goal.hurt_c_mp = src.hurt_c_mp;
			goal.hurt_c_hp = src.hurt_c_hp;
			goal.portraitID = src.portraitID;
			goal.name = src.name;
			
			goal.sendData.actID = src.sendData.actID;
			goal.sendData.p1 = src.sendData.p1;
			goal.sendData.p2 = src.sendData.p2;
			goal.sendData.p3 = src.sendData.p3;
			goal.sendData.p4 = src.sendData.p4;
			goal.sendData.p5 = src.sendData.p5;
	}
	
	//moveable
	@Override
	public int getPosx() {
		return screen_x;
	}
	@Override
	public int getPosy() {
		return screen_y;
	}
	@Override
	public void setPosx(int posx) {
		this.screen_x = posx;
	}
	@Override
	public void setPosy(int posy) {
		this.screen_y = posy;
	}
	/**
	 * Fills each slot with a new Fighter, each with its own SendData; ArenaData builds its
	 * eight-slot pool this way. A count of zero gives an empty array, and a negative count throws
	 * NegativeArraySizeException.
	 */
	public static Fighter[] createBeanArray(int count) {
		final Fighter[] array = new Fighter[count];
		for(int i=0; i<count; i++) {
			array[i] = new Fighter();
		}
		return array;
	} 
	
}
