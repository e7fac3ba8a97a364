/*
 * Holds a fight's result: action ID, experience total, up to four experience entries, and a list
 * of message strings with a count and current index.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

public final class FightOver implements SuperBean{
	public int result = 0;
	public int actId = 0;
	public int expSum = 0;
	public int currMSGindex = 0;
	public int smgSum = 0;
	public int fightEXPDatas_indexID[] = new int[4];
	public String fightEXPDatas_info[] = new String[4];
	public String SmgDatas[] = null;
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		result = 0;
		actId = 0;
		expSum = 0;
		currMSGindex = 0;
		smgSum = 0;
		SuperMethod.memset(fightEXPDatas_indexID);
		SuperMethod.memset(fightEXPDatas_info);
		// The four-slot experience arrays are kept and reset in place. SmgDatas is different: each
		// entry is nulled and then the array itself is dropped, so it stays null until a new array
		// is assigned.
		if(SmgDatas!=null){
			for(int i=0;i<SmgDatas.length;i++){
				SmgDatas[i] = null;
			}
			SmgDatas = null;
		}
	}
	
}
