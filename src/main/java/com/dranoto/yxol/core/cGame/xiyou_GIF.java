/*
 * Keeps a fixed pool of animation entries keyed by showID: gif_creat builds an entry,
 * gif_setVariablePos optionally ties it to a map position, player or fighter, and gif_addInArray
 * stores it. gif_paintArray is called once per layer to draw each active entry and advance its
 * frame, counting down loops and marking or removing entries that end. Callers then poll by showID
 * with gif_isFinished or gif_isLastFrame, or drop entries with gif_delInArray. A slot whose actID
 * is 0 counts as free throughout.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.Fighter;
import com.dranoto.yxol.core.beans.GIF;
import com.dranoto.yxol.core.beans.Map_User_Info;

/**
 * gif类
 *
 */
public class xiyou_GIF extends SuperMethod {

	/**
	 * Shared by all the static methods here, so at most 16 animations can be stored at once.
	 */
	private static GIF[] showActArray = GIF.createBeanArray(16);	//动画数组
	
	/**
	 * 删除showActArray数组里面的gif
	 */
	private static void destroyGIFbyIndex(int index){
		if(index>=0&&index<showActArray.length)	// 表示 删除 showActArray[index]
			memset(showActArray[index]);
	}

	protected static final void gif_initArray() {
		memset(showActArray);
	}

	/**
	 * Clears every slot carrying this showID, not only the first, and does not look at actID.
	 */
	protected static final void gif_delInArray(int showID) {
		for (int i = 0; i < showActArray.length; i++)
			if (showActArray[i].showID == showID)
				destroyGIFbyIndex(i);
	}

	/**
	 * 创建GIF
	 * @param showID 根据已知的规则只要各个gif的id不一样即可
	 * @return 返回GIF
	 */
	protected static final GIF gif_creat(int showID, int actID, int actionID, int face_to, int screen_x, int screen_y){
		GIF showAct = new GIF();
		showAct.showID = showID;
		showAct.actionID = actionID;
		showAct.face_to = face_to;
		showAct.screen_x = screen_x;
		showAct.screen_y = screen_y;
		showAct.actID = actID;
		showAct.loop = 0;
		showAct.isAutoDel = false;
		showAct.posType = 0;
		showAct.frameIndex = 0;
		showAct.max_frmae = getActFrameLength(actID, actionID);
		showAct.isShowFinished = false;
		showAct.isShowScreen = false;
		showAct.layer = 0;
		return showAct;
	}

	protected static final void gif_setMaxFrame(GIF gif,int maxFrame){
		gif.max_frmae = maxFrame;
	}

	/**
	 * 设置变量位置
	 * @param posType 位置类型：1 地图坐标，2 跟随玩家，3 跟随战斗者，其他为屏幕坐标
	 */
	protected static final void gif_setVariablePos(GIF gif,Map_User_Info actGamePlayer,
			Fighter fighter,int posType){
		// gif_paintArray reads actGamePlayer when posType is 2 and fighter when it is 3, so the
		// matching reference must be set for those types.
		gif.posType = posType;
		gif.actGamePlayer = actGamePlayer;
		gif.fighter = fighter;
	}

	/**
	 * An active entry with the same showID is replaced first, so re-adding an ID restarts it in
	 * its old slot instead of taking a second one; loop and isAutoDel are written onto the passed
	 * object itself.
	 */
	protected static final void gif_addInArray(GIF showAct, int loop, boolean isAutoDel){
		for (int i = 0; i < showActArray.length; i++){
			if(showActArray[i]!=null && showActArray[i].actID!=0 && showActArray[i].showID == showAct.showID){
				showActArray[i] = showAct;
				showActArray[i].loop = loop;
				showActArray[i].isAutoDel = isAutoDel;
				return;
			}
		}
		for (int i = 0; i < showActArray.length; i++){
			if(showActArray[i]==null)
				showActArray[i] = new GIF();
			// Takes the first empty slot when no entry has the same showID; if all 16 slots are
			// busy with other IDs the GIF is silently not added.
			if(showActArray[i].actID==0){
				showActArray[i] = showAct;
				showActArray[i].loop = loop;
				showActArray[i].isAutoDel = isAutoDel;
				break;
			}
		}
	}

	protected static final GIF gif_getInArray(int showID){
		for (int i = 0; i < showActArray.length; i++){
			if (showActArray[i] != null) {
				if (showActArray[i].actID != 0) {
					if (showActArray[i].showID == showID) {
						return showActArray[i];
					}
				}
			}
		}
		return null;
	}

	/**
	 * Only the first active entry with this showID is checked; if it has finished it is removed
	 * before true is returned, so polling again afterwards returns false unless the ID is added
	 * anew.
	 */
	protected static final boolean gif_isFinished(int showID) {
		for (int i = 0; i < showActArray.length; i++) {
			if (showActArray[i].actID != 0) {
				if (showActArray[i].showID == showID) {
					if (showActArray[i].isShowFinished)
						destroyGIFbyIndex(i);
					else
						return false;
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * frameIndex holds the next frame to draw, so this is true when the coming paint will draw the
	 * last one; with max_frmae 5 that is frameIndex 4.
	 */
	protected static final boolean gif_isLastFrame(int showID) {
		for (int i = 0; i < showActArray.length; i++)
			if(showActArray[i].actID != 0)
				if(showActArray[i].showID == showID)
					if(showActArray[i].frameIndex == showActArray[i].max_frmae-1)
						return true;
		return false;
	}

	protected static final void gif_paintArray(int layer) {
		int screen_x = 0;
		int screen_y = 0;
		for (int i = 0; i < showActArray.length; i++) {
			if (showActArray[i] != null)
				if (showActArray[i].actID != 0)
					if (showActArray[i].layer == layer) {
						screen_x = showActArray[i].screen_x;
						screen_y = showActArray[i].screen_y;
						// Types 2 and 3 reread the player's map position or the fighter's screen
						// position on every frame, so the animation follows them as they move.
						if (showActArray[i].posType == 1) {
							screen_x = getScreenXByMapPosX(screen_x);
							screen_y = getScreenYByMapPosY(screen_y);
						} else if (showActArray[i].posType == 2) {
							screen_x = getScreenXByMapPosX(showActArray[i].actGamePlayer.map_x);
							screen_y = getScreenYByMapPosY(showActArray[i].actGamePlayer.map_y);
						} else if (showActArray[i].posType == 3) {
							screen_x = showActArray[i].fighter.screen_x;
							screen_y = showActArray[i].fighter.screen_y;
						}
						paintAction(showActArray[i].actID,
								showActArray[i].actionID,
								showActArray[i].frameIndex,
								showActArray[i].face_to, screen_x, screen_y,
								showActArray[i].isShowScreen);
						
						// The frame advances only after drawing. Loop counts full cycles: loop 2
						// ends after the second cycle, loop 0 after the first because 0 is never
						// decremented, and a negative loop never reaches 0 and repeats forever.
						showActArray[i].frameIndex++;
						if (showActArray[i].frameIndex >= showActArray[i].max_frmae) {
							showActArray[i].frameIndex = 0;
							if (showActArray[i].loop > 0)
								showActArray[i].loop--;
							if (showActArray[i].loop == 0) {
								showActArray[i].isShowFinished = true;
								if (showActArray[i].isAutoDel)
									destroyGIFbyIndex(i);
							}
						}
						// This showID is removed right after being drawn whenever xiyou_net_wait
						// is false, whatever its loop count.
						if (showActArray[i] != null && showActArray[i].showID == 9900011 && !xiyou_net_wait) {
							destroyGIFbyIndex(i);
						}
					}
		}
	}
}
