/*
 * Runs the arena battle screen as nested state machines. arena_paint advances and draws the outer
 * state each frame, arena_winKeyHandler routes input by that state, and setArenaState,
 * setCurrFighting and setFightingState reset the shared frame_counter and frame_length that the
 * matching painter then counts. Slots 0-3 of arenaData.fighterDatas hold the enemy side at the
 * left, slots 4-7 the own side at the right, and clothesID 0 marks an empty slot. Each round,
 * setCurrFighter walks own slots from 4 and stores each menu choice in that fighter's sendData
 * until sendMyFightAct sends them. When fightRound.isCanFighting is raised, the round's fight
 * entries replay one by one, and updaeFighterInfo then applies the server's values.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.Fight;
import com.dranoto.yxol.core.beans.Fighter;
import com.dranoto.yxol.core.beans.GIF;
import com.dranoto.yxol.core.beans.SendData;
import com.dranoto.yxol.core.model.ACT;
import com.dranoto.yxol.core.model.Rect;

/**
 * Every member declared here is static, so there is one arena session at a time, and resets go
 * through arena_init or setArenaState.
 */
public class xiyou_arena extends SuperMethod{
	// 竞技场内的状态
	private static final int FIGHT_STATE_WAIT_START       = 0;// 等待开始
	/**
	 * These values also appear as raw numbers elsewhere (setArenaState(8), setArenaState(7), state
	 * == 9, state == 6, and cases 3, 5 and 7 in doAutoFight), so renumbering them means changing
	 * those literals too.
	 */
	private static final int FIGHT_STATE_TO_START         = 1;// 进入竞技场画面
	private static final int FIGHT_STATE_START            = 2;// 开始
	private static final int FIGHT_STATE_SELE_MENU        = 3;// 选择菜单
	private static final int FIGHT_STATE_SELE_NPC         = 4;// 选择NPC
	private static final int FIGHT_STATE_SELE_SKILL       = 5;// 选择技能
	private static final int FIGHT_STATE_SELE_SHOUFU      = 6;// 选择收服
	private static final int FIGHT_STATE_SELE_USER        = 7;// 选择对方
	private static final int FIGHT_STATE_WAIT_SERVER      = 8;// 等待对方行动
	private static final int FIGHT_STATE_FIGHTING         = 9;// 战斗
	private static final int FIGHT_STATE_FIGHT_OVER       = 10;// 战斗结束
	private static final int FIGHT_STATE_WAIT_TO_MAP      = 11;// 等待返回地图
	private static final int FIGHT_STATE_GOTO_MAP         = 12;// 返回地图
	// 竞技场战斗内的状态
	private static final int FIGHT_ACT_MOVE                  = 0;// 移动
	/**
	 * setFightingState sets up these phases and paintFighting advances them; paintFighter and
	 * paintFighterHpMp also check for SKILL_ATTACK_3 and SKILL_ATTACK_4 to draw only the target's
	 * side.
	 */
	private static final int FIGHT_ACT_NEAR_ATTACK           = 1;// 攻击敌人
	private static final int FIGHT_ACT_NEAR_ATTACK_MISS      = 2;// 攻击落空
	private static final int FIGHT_ACT_MULTIPLE_HIT          = 3;// 多次重击
	private static final int FIGHT_ACT_SKILL_ATTACK          = 4;// 使用技能
	private static final int FIGHT_ACT_SKILL_ATTACK_1        = 5;// 使用技能-光效
	private static final int FIGHT_ACT_SKILL_ATTACK_3        = 6;// 使用技能-击中
	private static final int FIGHT_ACT_SKILL_ATTACK_4        = 7;// 使用技能-取消hold
	private static final int FIGHT_ACT_SKILL_ATTACK_5        = 8;// 使用技能-归位
	private static final int FIGHT_ACT_USE_GOODS             = 9;// 使用道具
	private static final int FIGHT_ACT_CALL_ASSISTANT        = 10;// 召唤助手
	private static final int FIGHT_ACT_CHANGE_ASSISTANT      = 11;// 助手交换
	private static final int FIGHT_ACT_SUBDUE                = 12;// 收服精灵
	private static final int FIGHT_ACT_SUBDUE_SUCCEED        = 13;// 收服成功
	private static final int FIGHT_ACT_BOUNCE                = 14;// 反击
	private static final int FIGHT_ACT_ESCAPE                = 15;// 逃跑
	private static final int FIGHT_ACT_BACK                  = 16;// 返回原位
	private static final int FIGHT_ACT_HOLD                  = 17;// 待机
	private static final int FIGHT_ACT_RESULT                = 18;// 战斗结果
	// 战斗特效
	private static final int FIGHT_EFFECT_SPRINT_SMOKE       = 3;// 冲刺烟尘
	/**
	 * Although it is grouped with the effects, this is compared with Fight.attackType in
	 * setCurrFighting, playKeyFrame and setFightingState.
	 */
	private static final int ATTACK_TYPE_CRIT                = 11;// 会心1下
	/**
	 * playKeyFrame uses these numbers as literals: normal hits use 11 and 2, crits 10 and 1, and
	 * deathblows 9 and 0, which pairs ATTACK_1 with FLY_BLOOD_1, ATTACK_2 with FLY_BLOOD_2 and
	 * ATTACK_3 with FLY_BLOOD_3.
	 */
	private static final int FIGHT_EFFECT_FLY_BLOOD_1        = 2;// 飘血
	private static final int FIGHT_EFFECT_FLY_BLOOD_2        = 1;// 飘血
	private static final int FIGHT_EFFECT_FLY_BLOOD_3        = 0;// 飘血
	private static final int FIGHT_EFFECT_SKILLS_1           = 5;// 技能.......
	private static final int FIGHT_EFFECT_ADD_MP             = 6;// 加蓝
	private static final int FIGHT_EFFECT_ADD_HP             = 7;// 加血
	private static final int FIGHT_EFFECT_ATTACK_3           = 9;// 攻击命中 - 3下
	private static final int FIGHT_EFFECT_ATTACK_2           = 10;// 攻击命中 - 2下
	private static final int FIGHT_EFFECT_ATTACK_1           = 11;// 攻击命中 - 1下
	// 攻击类型
	private static final int ATTACK_TYPE_NORMAL              = 1;// 普通攻击
	/**
	 * Attack types go out as SendData.p2 through setFighterSendData and come back as
	 * Fight.attackType; doSeleFighter passes the literal 3 for items.
	 */
	private static final int ATTACK_TYPE_SKILL               = 2;// 技能
	private static final int ATTACK_TYPE_USE_GOODS           = 3;// 道具
	private static final int ATTACK_TYPE_ESCAPE              = 4;// 逃跑

	private static final int ATTACK_TYPE_CALL_ASSISTANT      = 7;// 召唤助手
	private static final int ATTACK_TYPE_CHANGE_ASSISTANT    = 8;// 助手交换

	private static final int ATTACK_TYPE_DEFENSE             = 5;// 防御
	private static final int ATTACK_TYPE_SUBDUE              = 6;// 收服精灵
	private static final int ATTACK_TYPE_KEEP_HURT_POISON    = 9;// 每回合开始掉血
	private static final int ATTACK_TYPE_STRIKE_BACK         = 13;// 反击
	private static final int ATTACK_TYPE_BOUNCE              = 14;// 弹回
	private static final int ATTACK_TYPE_DEATHBLOW           = 12;// 致命一击
	private static final int ATTACK_TYPE_FAILING_SUBDUE          = 17;// 收服失败
	private static final int ATTACK_TYPE_SKILLS_CRIT             = 20;//技能暴击
	private static final int ATTACK_TYPE_MULTIPLE_HIT            = 21;// 多次重击
	private static final int ATTACK_TYPE_2_HURT                 = 100;// 2次间隔伤害
	// 技能种类
	private static final int SKILL_ATTRIB_TRUE                   = 1;// 真
	/**
	 * Queries and answers share one number space. Values 2-7 are passed in as skillAttrib, and 0,
	 * 1 and 8-13 are what getSkillAttribute and getSkillAttribForane return.
	 */
	private static final int SKILL_ATTRIB_FALSE                  = 0;// 假
	private static final int SKILL_ATTRIB_FORANE                 = 2;// 外部
	private static final int SKILL_ATTRIB_NEARBY                 = 3;// 近身
	private static final int SKILL_ATTRIB_ACT_FACE               = 4;// 特效动作需要方向
	private static final int SKILL_ATTRIB_TARGET                 = 5;// 目标
	private static final int SKILL_ATTRIB_ACT_COUNT              = 7;// 动作种类
	private static final int SKILL_ATTRIB_POS                    = 6;// 位于
	private static final int SKILL_ATTRIB_TARGET_ENEMY           = 8;// 敌人
	private static final int SKILL_ATTRIB_TARGET_FRIEND          = 9;// 友军
	private static final int SKILL_ATTRIB_POS_SCREEN             = 10;// 在屏幕中央播放
	private static final int SKILL_ATTRIB_POS_FIGHTER            = 11;// 在目标播放
	private static final int SKILL_ATTRIB_ACT_COUNT_SINGLE       = 12;// 单体播放
	private static final int SKILL_ATTRIB_ACT_COUNT_MULTIPLE     = 13;// 逐一播放
	// 受创类型
	private static final int HURT_TYPE_MISS                      = 4;// 闪避
	/**
	 * hurtType is a bit set: STATE and PRIMARY can combine into 3, NORMAL (0) means nothing to
	 * show, and setFightHurt assigns MISS (4) instead of combining it with the others.
	 */
	private static final int HURT_TYPE_PRIMARY                   = 1;// 数值变化
	private static final int HURT_TYPE_STATE                     = 2;// 附加属性
	private static final int HURT_TYPE_NORMAL                    = 0;// 普通攻击
	// 动作规范
	private static final int ACT_SELE_FIGHTER                    = 1300001;// 选择目标
	/**
	 * These are resource IDs for getACTFormLStackSrc and paintAction. arena_init preloads six of
	 * them, and message identifier 200 in arena_close_MSG_Box frees the same six.
	 */
	private static final int ACT_SKILLS_EFFECT                   = 1300002;// 技能-光效
	private static final int ACT_ATTACK_SPECIAL                  = 1300004;// 惊叹号
	private static final int ACT_SKILLS_SUBDUE                   = 1300005;// 收服动作
	private static final int ACT_GO_DIED                         = 1300006;// 死亡
	private static final int ACT_MENU_BG                         = 1300023;// 菜单背景
	private static final int ACT_MENU_BG_2                       = 1300024;// 菜单背景2
	/**
	 * These are base IDs: a skill's effect resource is the base plus the skill ID in
	 * fight.ability, so skill 3 uses 1400003 for the external effect and 1400023 for the nearby
	 * one.
	 */
	private static final int ACT_SKILLS_FORANE                   = 1400000;// 技能效果
	private static final int ACT_SKILLS_NEARBY                   = 1400020;// 技能效果

	/**
	 * This is the number of seconds for the whole own-side selection. beginsTimer turns it into
	 * 45000, and the timer is started only when slot 4 begins choosing.
	 */
	private static final int SELE_COUNTDOWN                      = 45;// 选择倒计时
	/**
	 * These are the string IDs of the seven menu entries. An entry's position is also its bit in
	 * Fighter.selectState and its index among WinKeySeleMenu's hit rectangles, while doSeleMenu,
	 * doSeleFighter and arena_setSelectID switch on the stored values.
	 */
	private static final int[] pMenuData                         = { 166, 167, 168, 169, 170,
			171,172 };
	
	
	/**
	 * This is the first own-side slot, where every round's selection starts. setFighterMenu lets
	 * only this slot keep subdue and escape, and arena_setSelectID gives it a call where other
	 * slots get an exchange.
	 */
	private static final int MY_INDEX              = 4;// 玩方索引
	/**
	 * This value is both the autoMove step for runs and the starting offset that restarts the
	 * info-box slide in paintFighterInfo.
	 */
	private static final int MOVE_SPEED            = 40;// 移动速度 40
	private static final int maxFramesSum          = 15;// 最大帧数
	
	private static int state;// 竞技场状态
	private static int currFighter;// 当前行动角色
	private static int seleFighterIndex;// 选择的角色索引
	private static int seleMenuIndex;// 选择的菜单
	private static int seleSubMenuIndex;// 选择的子菜单
	private static int seleSubMenuSum;// 选择的子菜单数量
	private static int infoLeftMove;// 左边角色信息框移动值
	private static int infoRightMove;// 右边角色信息框移动值
	private static int seleTime;// 倒计时
	private static int lastTime;// 上次时间
	private static int currFighting;// 当前战斗
	private static int fightingState;// 当前战斗状态
	/**
	 * The transition, the menu opening, every fight phase, the result banner and the reward screen
	 * all share this counter. Each state setter zeroes it and the matching painter increments it,
	 * so only one phase's painter may advance it at a time.
	 */
	private static int frame_counter;// 帧数
	/**
	 * This is the length of the current timed phase. It is set from fixed values or from
	 * getActFrameLength and compared with frame_counter by paintFighting and paintToArena.
	 */
	private static int frame_length;// 帧数长度
	/**
	 * isHaveBg records whether FIGHT_STATE_TO_START loaded a map backdrop, and isPaintBg is
	 * cleared while a skill plays. paintFightBG draws the map only when both are true and a flat
	 * rectangle otherwise.
	 */
	private static boolean isHaveBg;// 是否有背景图
	private static boolean isPaintBg;// 是否绘制背景图
	private static String enemy_name;// 对方名称
	/**
	 * This is the battle area. arena_init resizes it to height 192 on screens taller than 400, and
	 * fighter stands, the map window, menus and hit tests are all offset from it.
	 */
	private static Rect panelRect    = new Rect(0, 60, SCREEN_WIDTH, 180);// 面板区域
	
	/**
	 * This is the current bottom edge of the sliding title bar in paintToArena, eased toward
	 * panelRect.y.
	 */
	private static int f_tit_h= 0;
	
	/** 释放竞技场结束资源 */
	protected static final void arena_freeFightOver() {
		memset(fightOver);
	}
	
	/** 竞技场-释放竞技场相关资源 */
	protected static final void arena_destroy() {
		// Resets both arena snapshots and the calabash counts, frees bitmaps of priority 23 and
		// releases the ACT stack. paintFightOver calls it once the last message has been read.
		memset(arenaData);
		memset(arenaDataNew);
		memset(myGoods_calabash);
		rm_resFreeBmpsByPrio(23);
		destroyLStackSrc();
	}
	
	/** 该索引ID是否能被选择
	 * @param fighterIndex
	 * @param selectIndex
	 * @return */
	private static boolean isCanSele(int fighterIndex, int selectIndex) {
		// Reads bit selectIndex of the fighter's selectState. For example, selectState 125 (127
		// with bit 1 cleared) makes entry 1 unselectable and entries 0 and 2-6 selectable. Indices
		// of 8 or more are never selectable, and the slot must be occupied, since an empty slot
		// yields null.
		Fighter ft = getFighterByIndex(fighterIndex);
		int selectState = ft.selectState;
		return selectIndex >= 8 ? false : (selectState >> selectIndex) % 2 != 0;
	}
	
	/** 设置人物不能被选择
	 * @param ft
	 * @param selectIndex
	 * @param isCanSele */
	private static void setIsCanSele(Fighter ft, int selectIndex, boolean isCanSele) {
		// Sets or clears bit selectIndex and ignores indices of 8 or more; for example, clearing
		// index 2 on 127 gives 123.
		if (selectIndex < 8) {
			int temp = 1 << selectIndex;
			if (isCanSele) {
				ft.selectState |= temp;
			} else {
				ft.selectState &= ~temp;
			}
		}
	}
	
	/** 根据索引返回fighter
	 * @param fighterIndex
	 * @return Fighter */
	private static Fighter getFighterByIndex(int fighterIndex) {
		// Slots 8 and above and slots with clothesID 0 yield null. setCurrFighter relies on slot 8
		// being null to end the own-side walk, and a successful subdue sets clothesID to 0 to
		// remove a fighter.
		return fighterIndex >= 8 ? null : (arenaData.fighterDatas[fighterIndex].clothesID == 0 ? null
				: arenaData.fighterDatas[fighterIndex]);
	}
	
	/** 获取指定队伍有多少名成员
	 * @param index
	 * @return */
	private static int getTeamPlayersCount(int index) {
		// Counts occupied slots on the side of index: slots 0-3 for indices below 4, and slots 4-7
		// otherwise.
		int start = 0, end = 4, playersCount = 0;
		if (index >= 4) {
			start = 4;
			end = 8;
		}
		for (int i = start; i < end; i++) {
			if (getFighterByIndex(i) != null) {
				playersCount++;
			}
		}
		return playersCount;
	}
	
	/** 返回4*2 的位置
	 * @param index
	 * @return */
	private static Rect getFighterPos(int index) {
		// Returns the shared rectTemp, which demultiplier also writes, so x and y must be read
		// before the next such call. The layout depends on how many fighters the slot's side has;
		// the switch rewrites the table for both sides, but only the entry at index is used. For
		// example, a lone enemy in slot 0 stands at (40,105), and with two enemies slot 1 stands
		// at (60,105).
		Rect pos = rectTemp;
		int fighterIndex = index % 8, playersCount = getTeamPlayersCount(fighterIndex); // 每边的角色数
		int[] posX = { 25, 60, 25, 60, 180, 215, 180, 215 };
		int[] posY = { 72, 84, 126, 138, 96, 108, 150, 162 };
		switch (playersCount) {
		case 1:
			posX[0] = 40;
			posY[0] = 105;
			posX[4] = SCREEN_WIDTH - 40;
			posY[4] = 105;
			break;
		case 2:
			posX[0] = 25;
			posY[0] = 75;
			posX[1] = 60;
			posY[1] = 105;
			posX[4] = SCREEN_WIDTH - 60;
			posY[4] = 105;
			posX[5] = SCREEN_WIDTH - 25;
			posY[5] = 135;
			break;
		case 3:
			posX[0] = 25;
			posY[0] = 75;
			posX[1] = 60;
			posY[1] = 100;
			posX[2] = 25;
			posY[2] = 125;
			posX[4] = SCREEN_WIDTH - 60;
			posY[4] = 105;
			posX[5] = SCREEN_WIDTH - 25;
			posY[5] = 130;
			posX[6] = SCREEN_WIDTH - 60;
			posY[6] = 155;
			break;
		case 4:
			posX[0] = 25;
			posY[0] = 72;
			posX[1] = 60;
			posY[1] = 84;
			posX[2] = 25;
			posY[2] = 126;
			posX[3] = 60;
			posY[3] = 138;
			posX[4] = SCREEN_WIDTH - 60;
			posY[4] = 96;
			posX[5] = SCREEN_WIDTH - 25;
			posY[5] = 108;
			posX[6] = SCREEN_WIDTH - 60;
			posY[6] = 150;
			posX[7] = SCREEN_WIDTH - 25;
			posY[7] = 162;
			break;
		}
		// screen_offx_4 moves the two sides symmetrically, since it is added on the left side and
		// subtracted on the right.
		if (index < 4) {
			pos.x = posX[index] + screen_offx_4;
		} else {
			pos.x = posX[index] - screen_offx_4;
		}
		pos.y = posY[index];
		return pos;
	}
	
	/** 让每个在场的角色回到站位，并设定攻击者走到它面前的位置 */
	private static void initFighterPos() {
		// setCurrFighting calls this before each fight entry and skill recovery calls it
		// afterwards, which undoes the shifts made by moveFightersToLeft and autoMove.
		for (int i = 0; i < 8; i++) {
			Fighter fighter = getFighterByIndex(i);
			if (fighter != null) {
				Rect pos = getFighterPos(i);
				fighter.screen_x = panelRect.x + pos.x;
				fighter.screen_y = panelRect.y + pos.y;
				// An attacker stops 50 px in front of the fighter, on the side it faces at rest:
				// slots 0-3 face right, slots 4-7 face left.
				fighter.opponent_x = fighter.screen_x + (i < 4 ? 50 : -50);
				fighter.opponent_y = fighter.screen_y;
			}
		}
	}
	
	/** 获得技能id
	 * @param _currFighter
	 * @param _seleSkillIndex
	 * @return fighter.skillsID */
	private static int getSkillIdByIndex(int _currFighter, int _seleSkillIndex) {
		// Maps a skill-menu row 0-3 to skill_1..skill_4 and returns 0 for any other row. The row
		// is used as a slot number, so rows match slots only while the valid skills occupy the
		// first slots, because paintSkillOrShoufuMenu draws them compacted.
		int skillID = 0;
		Fighter fighter = getFighterByIndex(_currFighter);
		switch (_seleSkillIndex) {
		case 0:
			skillID = fighter.skill_1;
			break;
		case 1:
			skillID = fighter.skill_2;
			break;
		case 2:
			skillID = fighter.skill_3;
			break;
		case 3:
			skillID = fighter.skill_4;
			break;
		}
		return skillID;
	}
	
	/** 获取整型数中指定索引位的值
	 * @param num
	 * @param index
	 * @return */
	private static int getIntByIndex(int num, int index) {
		// Returns bit index of num, or 0 for an index of 32 or more; for example, getIntByIndex(6,
		// 1) is 1 and getIntByIndex(6, 0) is 0.
		return index >= 32 ? 0 : (num >> index) % 2;
	}
	
	/** 获取外部技能属性
	 * @param skillID
	 * @param skillAttrib
	 * @return */
	private static int getSkillAttribForane(int skillID, int skillAttrib) {
		// Skill IDs of 0 or less, 2, 4 and above 17 answer FALSE to every query. ACT_FACE holds
		// only for skill 3. POS and ACT_COUNT read bit skillID of the two constant masks and
		// answer POS_FIGHTER/POS_SCREEN and ACT_COUNT_SINGLE/ACT_COUNT_MULTIPLE. Any other query
		// answers FALSE.
		boolean returnBool = false, returnBoolBig = false;
		int pos = 98530, actCount = 237322;
		if (skillID <= 0 || skillID == 2 || skillID == 4 || skillID > 17) {
			return SKILL_ATTRIB_FALSE;
		}
		switch (skillAttrib) {
		case SKILL_ATTRIB_ACT_FACE:
			returnBool = skillID == 3;
			break;
		case SKILL_ATTRIB_POS:
			return getIntByIndex(pos, skillID) == 1 ? SKILL_ATTRIB_POS_FIGHTER : SKILL_ATTRIB_POS_SCREEN;
		case SKILL_ATTRIB_ACT_COUNT:
			returnBool = getIntByIndex(actCount, skillID) == 1;
			returnBoolBig = true;
			break;
		}
		return returnBool ? ((returnBoolBig) ? SKILL_ATTRIB_ACT_COUNT_SINGLE : SKILL_ATTRIB_TRUE)
				: ((returnBoolBig) ? SKILL_ATTRIB_ACT_COUNT_MULTIPLE : SKILL_ATTRIB_FALSE);
	}
	
	/** 获得技能属性
	 * @param skillID
	 * @param skillAttrib
	 * @return */
	private static int getSkillAttribute(int skillID, int skillAttrib) {
		// Uses the same ID filter as getSkillAttribForane. FORANE holds for valid skills except 13
		// and 14, NEARBY for all except 15, and ACT_FACE for 1, 3, 5 and 14. TARGET answers FRIEND
		// for 6, 7, 15 and 16 and ENEMY otherwise, but a filtered ID answers FALSE, which
		// doSeleSkill_OR_SHOUFU treats like an enemy skill. POS and ACT_COUNT read bit skillID of
		// the local masks.
		boolean returnBool = false, returnBoolBig = false;
		int pos = 105698, actCount = 229130;
		if (skillID <= 0 || skillID == 2 || skillID == 4 || skillID > 17) {
			return SKILL_ATTRIB_FALSE;
		}
		switch (skillAttrib) {
		case SKILL_ATTRIB_FORANE:
			returnBool = skillID != 13 && skillID != 14;
			break;
		case SKILL_ATTRIB_NEARBY:
			returnBool = skillID != 15;
			break;
		case SKILL_ATTRIB_ACT_FACE:
			returnBool = skillID == 1 || skillID == 3 || skillID == 5 || skillID == 14;
			break;
		case SKILL_ATTRIB_TARGET:
			return (skillID == 6 || skillID == 7 || skillID == 15 || skillID == 16) ? SKILL_ATTRIB_TARGET_FRIEND
					: SKILL_ATTRIB_TARGET_ENEMY;
		case SKILL_ATTRIB_POS:
			returnBool = getIntByIndex(pos, skillID) == 1;
			returnBoolBig = true;
			break;
		case SKILL_ATTRIB_ACT_COUNT:
			return getIntByIndex(actCount, skillID) == 1 ? SKILL_ATTRIB_ACT_COUNT_SINGLE
					: SKILL_ATTRIB_ACT_COUNT_MULTIPLE;
		}
		return returnBool ? ((returnBoolBig) ? SKILL_ATTRIB_POS_FIGHTER : SKILL_ATTRIB_TRUE)
				: ((returnBoolBig) ? SKILL_ATTRIB_POS_SCREEN : SKILL_ATTRIB_FALSE);
	}
	
	/** 设置fighter的动作ID
	 * @param fighter
	 * @param actionID */
	private static void setFighterActID(Fighter fighter, int actionID) {
		// Every change clears isHold. Actions 5, 8 and 9 are timed by paintFighterAct from the
		// shared frame_counter, so they restart it and load their length from the fighter's ACT.
		// Action 7, used when hp reaches 0, clears the status bits so no overlays draw. Action 1
		// resets facing by side: face_to 0 for slots 0-3 and 1 for slots 4-7.
		fighter.isHold = false;
		fighter.actionID = actionID;
		if (fighter.actionID == 5 || fighter.actionID == 8 || fighter.actionID == 9) {
			frame_counter = 0;
			frame_length = getActFrameLength(fighter.clothesID, fighter.actionID);
		} else if (fighter.actionID == 7) {
			fighter.state = 0;
		} else if (fighter.actionID == 1) {
			fighter.face_to = fighter.indexID / 4 == 0 ? 0 : 1;
		}
	}
	
	/** 选择上一个菜单 */
	private static void setSeleMenuUp() {
		// Steps back with wraparound and recurses past disabled entries. At least one of the seven
		// entries must be enabled, or the recursion does not stop.
		seleMenuIndex--;
		if (seleMenuIndex < 0) {
			seleMenuIndex = pMenuData.length - 1;
		}
		if (!isCanSele(currFighter, seleMenuIndex)) {
			setSeleMenuUp();
		}
	}
	
	/** 选择下一个菜单 */
	private static void setSeleMenuDown() {
		// Forward counterpart of setSeleMenuUp, with the same need for at least one enabled entry.
		seleMenuIndex++;
		if (seleMenuIndex >= pMenuData.length) {
			seleMenuIndex = 0;
		}
		if (!isCanSele(currFighter, seleMenuIndex)) {
			setSeleMenuDown();
		}
	}
	
	/** 是否能选择角色
	 * @param index
	 * @return */
	private static boolean isCanSeleFighter(int index) {
		// In SELE_USER, slot 4 can be targeted without conditions, so a friendly skill or item can
		// always aim at it. Any other slot must be occupied and alive.
		if (state == FIGHT_STATE_SELE_USER && index == 4) {
			return true;
		}
		Fighter fighter = getFighterByIndex(index);
		if (fighter == null) {
			return false;
		}
		if (fighter.hp <= 0) {
			return false;
		}
		return true;
	}
	
	/** 设置默认选择的角色 */
	private static void setSeleFighterDefault(boolean isSeleNPC) {
		// Enemy selection starts scanning at slot 0 and own-side selection at slot 4, and each
		// takes the first selectable slot of its four; if none is selectable, the start slot
		// stays. With an item chosen (myGoods_id non-zero), the current fighter is preselected
		// without scanning. Resetting the move value restarts the info-box slide.
		if (isSeleNPC) {
			infoLeftMove = MOVE_SPEED;
			seleFighterIndex = 0;
		} else {
			infoRightMove = MOVE_SPEED;
			seleFighterIndex = 4;
			if (myGoods_id != 0) {
				seleFighterIndex = currFighter;
				return;
			}
		}
		for (int i = seleFighterIndex; i < seleFighterIndex + 4; i++) {
			if (isCanSeleFighter(i)) {
				seleFighterIndex = i;
				break;
			}
		}
	}
	
	/** 选择上一个角色 */
	private static void setSeleFighterUp(boolean isSeleNPC) {
		// Steps backward within the side's four slots with wraparound and stops at the first
		// selectable slot. It runs at most four steps, so with none selectable it ends where it
		// started.
		int start, end;
		if (isSeleNPC) {
			infoLeftMove = MOVE_SPEED;
			start = 0;
			end = 4;
		} else {
			infoRightMove = MOVE_SPEED;
			start = 4;
			end = 8;
		}
		for (int i = start; i < end; i++) {
			seleFighterIndex--;
			if (seleFighterIndex < start) {
				seleFighterIndex = end - 1;
			}
			if (isCanSeleFighter(seleFighterIndex)) {
				break;
			}
		}
	}
	
	/** 选择下一个角色 */
	private static void setSeleFighterDown(boolean isSeleNPC) {
		// Forward counterpart of setSeleFighterUp, with the same four-step bound.
		int start, end;
		if (isSeleNPC) {
			infoLeftMove = MOVE_SPEED;
			start = 0;
			end = 4;
		} else {
			infoRightMove = MOVE_SPEED;
			start = 4;
			end = 8;
		}
		for (int i = start; i < end; i++) {
			seleFighterIndex++;
			if (seleFighterIndex > end - 1) {
				seleFighterIndex = start;
			}
			if (isCanSeleFighter(seleFighterIndex)) {
				break;
			}
		}
	}
	
	/** 获取可选择的敌方角色数量
	 * @return */
	private static int getSeleNpcSum() {
		// Counts occupied, living enemy slots; setFighterMenu allows subdue only when this count
		// is exactly 1.
		int sum = 0;
		for (int i = 0; i < 4; i++) {
			if (isCanSeleFighter(i)) {
				sum++;
			}
		}
		return sum;
	}
	
	/** 开始倒计时
	 * @param countDown */
	private static void beginsTimer(int countDown) {
		// Stores the countdown multiplied by 1000 and records the current uptime as the reference
		// point, so that timerRun can subtract the elapsed uptime on each call.
		seleTime = countDown * 1000;
		lastTime = mrc_getUptime();
	}
	
	/** 计时器运行
	 * @return */
	private static int timerRun() {
		// Deducts the uptime elapsed since the last call and returns whole seconds left; for
		// example, 43500 left reads 43. Integer division truncates toward zero, so every value
		// from -999 to 999 reads 0, and a negative result first appears once seleTime reaches
		// -1000.
		int sysTime = mrc_getUptime();
		seleTime -= sysTime - lastTime;
		lastTime = sysTime;
		return seleTime / 1000;
	}
	
	/** 竞技场-TCP-进入战斗画面 */
	protected static final void arena_goToFighting() {
	}
	
	/** 竞技场-TCP-战斗准备 */
	protected static final void arena_waitFight() {
		// Only waitType 1 moves on to the first selection; any other value leaves the state
		// unchanged.
		if (arenaData.waitType == 1) {
			setArenaState(FIGHT_STATE_START);
		}
	}
	
	/** 设置我方菜单
	 * @param fighter */
	private static void setFighterMenu(Fighter fighter) {
		// A menuMask of 0 enables all seven entries (127); any other mask is used as given. Entry
		// 1 (skills) is disabled when skill_1 is 0. For slot 4, entry 2 (subdue) is turned off,
		// and turned back on only if it was enabled, exactly one enemy is selectable and
		// arenaData.type is not 2. Helper slots lose entries 2 and 5 (escape). For example, mask 0
		// with two living enemies leaves 123 for slot 4.
		if (fighter != null) {
			if (arenaData.menuMask == 0) {
				fighter.selectState = 127;
			} else {
				fighter.selectState = arenaData.menuMask;
			}
			if (fighter.skill_1 == 0) {
				setIsCanSele(fighter, 1, false);
			}
			if (fighter.indexID == 4) {
				if (isCanSele(fighter.indexID, 2)) {
					setIsCanSele(fighter, 2, false);
					if (getSeleNpcSum() == 1) {
						if (arenaData.type == 2) {
							setIsCanSele(fighter, 2, false);
						}else{
							setIsCanSele(fighter, 2, true);
						}
					}
				}
			} else {
				setIsCanSele(fighter, 2, false);
				setIsCanSele(fighter, 5, false);
			}
		}
	}
	
	/** 设置当前战斗角色
	 * @param _currFighter */
	private static void setCurrFighter(int _currFighter) {
		// Advances the own-side selection. An empty slot, including slot 8 after slot 7, ends the
		// walk and sends all choices, so an empty slot 5 ends the round before slot 6 is asked.
		// Slot 4 first gives every own fighter a default normal attack on slot 0 and starts the 45
		// s countdown, which keeps running through the helpers' turns. A helper with hp 0 or less
		// is skipped by recursion, after its menu mask has been set.
		Fighter fighter = getFighterByIndex(_currFighter);
		if (fighter == null) {
			sendMyFightAct();
			return;
		}
		currFighter = _currFighter;
		infoRightMove = MOVE_SPEED;
		setFighterMenu(fighter);
		if (currFighter == MY_INDEX) {
			setMyTimeDefFight();
			beginsTimer(SELE_COUNTDOWN);
		} else if (fighter.hp <= 0) {
			setCurrFighter(currFighter + 1);
			return;
		}
		setArenaState(FIGHT_STATE_SELE_MENU);
	}
	
	/** 加载地图是否OK
	 * @param mapId
	 * @return 2 地图文件未就绪，1 加载成功，0 加载失败 */
	private static int isLoadMapOk(int mapId) {
		if (!map_checkMapFile(mapId, 10)) {
			return 2;
		} else {
			return map_loadMap(mapId) ? 1 : 0;
		}
	}
	
	/** 设置竞技场状态
	 * @param _state */
	private static void setArenaState(int _state) {
		// state is assigned first and the entry actions run after it. Several cases chain into
		// another setArenaState call, so the final state may differ from _state.
		state = _state;
		switch (state) {
		case FIGHT_STATE_WAIT_START:// 0
			frame_counter = 0;
			frame_length = 13;
			xiyou_reFresh = 200;
			break;
		case FIGHT_STATE_TO_START:// 1
			isPaintBg = true;
			enemy_name = "";
			// A map with zero tiles in both directions means none is loaded yet. If the file is
			// not ready (code 2), the method returns before the fighters or the map window are set
			// up; a failed load leaves the arena without a backdrop.
			if (map_tile_x_count == 0 && map_tile_y_count == 0) {
				int loadState = isLoadMapOk(mapInfo.ID);
				if (loadState == 2) {
					return;
				}
				isHaveBg = loadState == 1;
			} else {
				isHaveBg = true;
			}
			/** 开始 */
			initFighterPos();
			map_setMapWinRect(panelRect.w, panelRect.h);
			map_setMapPaintWin(panelRect.x, panelRect.y, panelRect.w, panelRect.h);
			// When arenaData has bounds, the view is limited to that tile rectangle and focused on
			// a random column inside it, ten tiles above its bottom edge, with tile indices scaled
			// by 24. Without bounds, the bottom eleven tile rows of the whole map are used.
			if (arenaData.endTileX != 0 && arenaData.endTileY != 0) {
				int randPos = random(arenaData.endTileX - arenaData.startTileX);
				map_setMapSize(arenaData.startTileX, arenaData.startTileY, arenaData.endTileX, arenaData.endTileY);
				map_setMapWinFocus((arenaData.startTileX + randPos) * 24, (arenaData.endTileY - 10) * 24, 0);
			} else {
				int randPos = random(map_tile_x_count);
				map_setMapSize(0, map_tile_y_count - 1 - 10, map_tile_x_count - 1, map_tile_y_count - 1);
				map_setMapWinFocus(randPos * 24, (map_tile_y_count - 10) * 24, 0);
			}
			break;
		case FIGHT_STATE_START:// 2
			gif_initArray();
			setCurrFighter(MY_INDEX);
			break;
		case FIGHT_STATE_SELE_MENU:// 3
			// In auto fight, request 503 is sent and the state jumps straight to WAIT_SERVER
			// without showing the menu.
			if (arenaData.autoFight == 1) {
				sendXiyou(503);
				setArenaState(8);
			} else {
				seleMenuIndex = 0;
				frame_counter = 0;
			}
			break;
		case FIGHT_STATE_SELE_NPC:// 4
			setSeleFighterDefault(true);
			break;
		case FIGHT_STATE_SELE_SKILL:// 5
			Fighter fighter = getFighterByIndex(currFighter);
			seleSubMenuIndex = 0;
			seleSubMenuSum = 0;
			// Counts only skills with IDs 1-17, which matches the rows paintSkillOrShoufuMenu
			// draws and the ID filter in getSkillAttribute.
			if (fighter.skill_1 > 0 && fighter.skill_1 < 18) {
				seleSubMenuSum++;
			}
			if (fighter.skill_2 > 0 && fighter.skill_2 < 18) {
				seleSubMenuSum++;
			}
			if (fighter.skill_3 > 0 && fighter.skill_3 < 18) {
				seleSubMenuSum++;
			}
			if (fighter.skill_4 > 0 && fighter.skill_4 < 18) {
				seleSubMenuSum++;
			}
			break;
		case FIGHT_STATE_SELE_SHOUFU:// 6
			// The subdue list always has three rows: row 0 plus the two calabash rows.
			seleSubMenuIndex = 0;
			seleSubMenuSum = 3;
			break;
		case FIGHT_STATE_SELE_USER:// 7
			setSeleFighterDefault(false);
			break;
		case FIGHT_STATE_WAIT_SERVER:// 8
			// For arenaData.type 2, the remaining selection time plus 15 s becomes the opponent's
			// wait countdown; for example, 20 s left gives 35 s.
			if (arenaData.type == 2) {
				beginsTimer(seleTime / 1000 + 15);
			}
			break;
		case FIGHT_STATE_FIGHTING:// 9
			// The replay starts at the first fight entry of the round.
			setCurrFighting(0);
			break;
		case FIGHT_STATE_FIGHT_OVER:// 10
			// Frees battle resources before the reward screen and preloads the 50x50 portraits of
			// own slots 4-7 so that paintFightOver_N_Time can draw them. The map is destroyed only
			// when arenaData.ID is non-zero.
			rm_resFreeBmpsByPrio(23);
			if (arenaData.ID != 0) {
				map_destroyMap();
			}
			destroyGifDB();
			gif_initArray();
			frame_counter = 0;
			for (int i = 4; i < 8; i++) {
				Fighter ft = getFighterByIndex(i);
				if (ft != null) {
				    getDataFormGifDB(ft.portraitID, 50, 50);// 加载我方头像
				}
			}
			break;
		case FIGHT_STATE_WAIT_TO_MAP:// 11
			// With arenaData.ID 0, no map request is sent and the state moves straight to
			// GOTO_MAP. Otherwise request 100 is sent and arena_paint waits for IsCanGoMap.
			gln_page.whereFrom = 7;
			if (arenaData.ID == 0) {
				setArenaState(FIGHT_STATE_GOTO_MAP);
			} else {
				sendXiyou(100);
			}
			break;
		}
	}
	
	/**
	 * Applies the listed state, hp and mp of each slot after a round's replay, replacing the
	 * values setFightHurt predicted during the animation. It indexes fighterDatas directly, so a
	 * listed slot is written even when it is empty.
	 */
	private static void updaeFighterInfo() {
		Fighter fighter;
		int index;
		for (int i = 0; i < fightRound.fighterUpdateSum; i++) {
			index = fightRound.fighterUpdateDatas_index[i];
			fighter = arenaData.fighterDatas[index];
			fighter.state = fightRound.fighterUpdateDatas_state[i];
			fighter.hp = fightRound.fighterUpdateDatas_hp[i];
			fighter.mp = fightRound.fighterUpdateDatas_mp[i];
		}
	}
	
	/** 设置角色的发送数据
	 * @param fighterIndex
	 * @param p1
	 * @param p2
	 * @param p4 */
	private static void setFighterSendData(int fighterIndex, int p1, int p2, int p4) {
		// Fills the fighter's pending action: p1 is the target slot, p2 the attack type, p3 the
		// target's objtype and p4 the extra value (skill ID, item ID or calabash row). For normal,
		// skill and item actions whose target has a non-zero objtype, p1 carries the target's
		// objectid instead of its slot. Assistant actions from helper slots force p3 to 2. An
		// empty acting slot is skipped, but p1 must always index fighterDatas.
		Fighter fighter = getFighterByIndex(fighterIndex);
		if (fighter == null) {
			return;
		}
		SendData data = fighter.sendData;
		data.p1 = p1;
		data.p2 = p2;
		data.p3 = arenaData.fighterDatas[p1].objtype;
		data.p4 = p4;
		switch (p2) {
		case ATTACK_TYPE_NORMAL:
		case ATTACK_TYPE_SKILL:
		case ATTACK_TYPE_USE_GOODS:
			if (data.p3 != 0) {
				data.p1 = arenaData.fighterDatas[p1].objectid;
			}
			break;
		case ATTACK_TYPE_CALL_ASSISTANT:
		case ATTACK_TYPE_CHANGE_ASSISTANT:
			if (fighter.indexID != 4) {
				data.p3 = 2;
			}
			break;
		}
	}
	
	/** 设置角色选项
	 * @param fighterIndex
	 * @param targetIndex
	 * @param attackType
	 * @param p4 */
	private static void setFighterOption(int fighterIndex, int targetIndex, int attackType, int p4) {
		// Stores the choice and moves to the next own slot; every finished choice path ends here.
		setFighterSendData(fighterIndex, targetIndex, attackType, p4);
		setCurrFighter(currFighter + 1);
	}
	
	/** 发送我方的选中动作 */
	private static void sendMyFightAct() {
		// Packs the pending actions of occupied own slots into consecutive entries, skipping
		// helpers whose actionID is 7. For example, with slot 5 empty and slots 4 and 6 present,
		// entries 0 and 1 hold slots 4 and 6 and the count is 2. The countdown timeout also calls
		// this, so the defaults from setMyTimeDefFight go out for anyone who has not chosen.
		SendData[] sendData = SendData.createBeanArray(4);
		int sendDataIndex = 0;
		for (int i = 4; i < 8; i++) {
			Fighter fighter = getFighterByIndex(i);
			if (fighter == null) {
				continue;
			} else if (i != 4 && fighter.actionID == 7) {
				continue;
			}
			sendData[sendDataIndex] = fighter.sendData;
			sendDataIndex++;
		}
		sendFighterData(sendData[0], sendData[1], sendData[2], sendData[3], sendDataIndex);
		setArenaState(FIGHT_STATE_WAIT_SERVER);
	}
	
	/** 发送心跳 */
	private static void sendFightHeartbeat() {
		// Applies only to arenaData.type 2 battles that are not over. On updates where
		// xiyou_update % 50 is 1, a pending waitType 2 is answered once with request 505 and then
		// cleared.
		if (fightRound.isFightOver || arenaData.type != 2) {
			return;
		}
		if (xiyou_update % 50 == 1) {
			if (arenaData.waitType == 2) {
				sendXiyouNullData(505, true);
				arenaData.waitType = 0;
			}
		}
	}
	
	/** 设置倒计时后默认操作 */
	private static void setMyTimeDefFight() {
		// Sets the default choice for all own slots: a normal attack on slot 0 with extra value 0.
		// setFighterSendData skips empty slots.
		for (int i = 4; i < 8; i++) {
			setFighterSendData(i, 0, ATTACK_TYPE_NORMAL, 0);
		}
	}
	
	/** 设置竞技场内的战斗状态
	 * @param _currFighting */
	private static void setCurrFighting(int _currFighting) {
		// Past the last entry, the server values are applied and currFighting is pulled back to
		// the last index, because painters such as piantWaitTime and paintFighterHpMp keep reading
		// fightDatas[currFighting]. Then either the result banner plays or a new selection round
		// starts at slot 4. Otherwise fighters return to their stands, and the entry's attack type
		// picks the first phase; unknown types only hold for 20 frames.
		currFighting = _currFighting;
		if (currFighting >= fightRound.fightSum) {
			updaeFighterInfo();
			currFighting = fightRound.fightSum - 1;
			if (fightRound.isFightOver == true) {
				setFightingState(FIGHT_ACT_RESULT);
			} else {
				setCurrFighter(MY_INDEX);
			}
			return;
		}
		/** 单次战报 */
		Fight fight = fightRound.fightDatas[currFighting];
		initFighterPos();
		switch (fight.attackType) {
		case ATTACK_TYPE_NORMAL:
		case ATTACK_TYPE_CRIT:
		case ATTACK_TYPE_DEATHBLOW:
		case ATTACK_TYPE_STRIKE_BACK:
		case ATTACK_TYPE_MULTIPLE_HIT:
			setFightingState(FIGHT_ACT_MOVE);
			break;
		case ATTACK_TYPE_SUBDUE:
		case ATTACK_TYPE_FAILING_SUBDUE:
			setFightingState(FIGHT_ACT_SUBDUE);
			break;
		case ATTACK_TYPE_SKILLS_CRIT:
		case ATTACK_TYPE_SKILL:
			setFightingState(FIGHT_ACT_SKILL_ATTACK);
			break;
		case ATTACK_TYPE_USE_GOODS:
			setFightingState(FIGHT_ACT_USE_GOODS);
			break;
		case ATTACK_TYPE_ESCAPE:
			setFightingState(FIGHT_ACT_ESCAPE);
			break;
		case ATTACK_TYPE_CALL_ASSISTANT:
			setFightingState(FIGHT_ACT_CALL_ASSISTANT);
			break;
		case ATTACK_TYPE_CHANGE_ASSISTANT:
			setFightingState(FIGHT_ACT_CHANGE_ASSISTANT);
			break;
		case ATTACK_TYPE_BOUNCE:
			setFightingState(FIGHT_ACT_BOUNCE);
			break;
		// Poison ticks and two-step damage have no movement: the damage applies at once, and the
		// hold gives the floating number time to show.
		case ATTACK_TYPE_KEEP_HURT_POISON:
		case ATTACK_TYPE_2_HURT:
			setFightHurt(fight);
			setFightingState(FIGHT_ACT_HOLD);
			break;
		default:
			setFightingState(FIGHT_ACT_HOLD);
			break;
		}
	}
	
	/**
	 * Formats the banner text that paintToArena shows; entering TO_START clears it again.
	 */
	protected static final void arena_setEnemyName(String name) {
		enemy_name = uni_sprintf(XIYOU_LOADSTR(194), name);
	}
	
	/** 竞技场-初始化 */
	protected static final void arena_init() {
		// When gln_page.whereFrom is 10, only a repaint is requested and nothing is reset.
		// Otherwise resources are freed, the panel is sized, and request 208 is sent with p4 set
		// to 10000, which is restored to 0 right after so later requests are not affected. Six
		// shared ACT resources are then preloaded.
		if (gln_page.whereFrom == 10) {
			xiyou_reFresh = 200;
			return;
		}
		rm_resFreeBmpsByPrio(23);
		destroyGifDB();// 释放
		destroyLStackSrc();
		chatRoom.reFresh = true;
		if(SCREEN_HEIGHT > 400){
			SET_RECT(panelRect, 0, 60, SCREEN_WIDTH, 192);
		}else{
			SET_RECT(panelRect, 0, 60, SCREEN_WIDTH, 180);
		}
		sendData.p4 = 10000;
		sendXiyou(208);// 竞技场加载完毕请求
		sendData.p4 = 0;
		
		getACTFormLStackSrc(ACT_GO_DIED);// 加载去世动作
		getACTFormLStackSrc(ACT_ATTACK_SPECIAL);// 加载问号 惊叹号 动作
		getACTFormLStackSrc(ACT_MENU_BG);// 加载菜单背景
		getACTFormLStackSrc(ACT_SKILLS_EFFECT);// 加载技能效果
		getACTFormLStackSrc(ACT_SELE_FIGHTER);// 加载选择目标动作
		getACTFormLStackSrc(ACT_SKILLS_SUBDUE);// 加载技能-收服
		
		// Session fields are reset only when state is not already WAIT_START; the setArenaState
		// call also restarts the 13-frame transition.
		if (state != FIGHT_STATE_WAIT_START) {
			state = FIGHT_STATE_WAIT_START;
			currFighter = 4;
			seleFighterIndex = 0;
			seleMenuIndex = 0;
			seleSubMenuIndex = 0;
			seleSubMenuSum = 0;
			infoLeftMove = 0;
			infoRightMove = 0;
			currFighting = 0;
			fightingState = 0;
			frame_counter = 0;
			frame_length = 0;
			isHaveBg = false;
			isPaintBg = false;
			enemy_name = "";
			setArenaState(FIGHT_STATE_WAIT_START);
		}
	}
	
	/** 绘制等待时间 */
	private static void piantWaitTime() {
		// Besides drawing, this runs the selection timer. In the five selection states, a negative
		// second count sends the current choices, which moves state to WAIT_SERVER. In FIGHTING it
		// shows the current entry's name, nothing during subdue, and a fixed string for the
		// result. The banner is drawn only when xiyou_update is a multiple of 3.
		int x = SCREEN_CENTRE_X, y = 41;
		String info = null;
		switch (state) {
		case FIGHT_STATE_SELE_MENU:
		case FIGHT_STATE_SELE_NPC:
		case FIGHT_STATE_SELE_SKILL:
		case FIGHT_STATE_SELE_SHOUFU:
		case FIGHT_STATE_SELE_USER:
			int time_s = timerRun();
			if (time_s < 0) {
				time_s = 0;
				sendMyFightAct();
			}
			info = arenaData.type == 2 ? uni_sprintf(XIYOU_LOADSTR(198), arenaData.myName, time_s) : uni_sprintf(
					XIYOU_LOADSTR(195), time_s);
			break;
		case FIGHT_STATE_WAIT_SERVER:
			if (arenaData.type == 2) {
				time_s = timerRun();
				if (time_s < 0) {
					time_s = 0;
				}
				info = mrc_wstrlen(arenaData.otherName) > 7 ? uni_sprintf(XIYOU_LOADSTR(197), arenaData.otherName, time_s)
						: uni_sprintf(XIYOU_LOADSTR(196), arenaData.otherName, time_s);
			} else {
				info = XIYOU_LOADSTR(199);
			}
			break;
		case FIGHT_STATE_FIGHTING:
			if (fightingState == FIGHT_ACT_SUBDUE) {
				break;
			} else if (fightingState == FIGHT_ACT_RESULT) {
				info = XIYOU_LOADSTR(259);
				break;
			}
			Fight fight = fightRound.fightDatas[currFighting];
			if (fight != null) {
				info = fight.name;
			}
			break;
		}
		if (xiyou_update % 3 == 0) {
			img_Draw(36, SCREEN_CENTRE_X - 67, 36, 0, 0, 0);
			drawTextCenter(info, x, y, 0x00ffff00);
		}
	}
	
	/** 绘制队伍名称及战斗时间
	 * @param isShowFighting
	 * @param offy */
	private static void paintTeamName(boolean isShowFighting, int offy) {
		// offy is the bottom of the title band and is capped at panelRect.y outside the fight
		// view. The band is cleared, and the strip and decorations are drawn relative to offy -
		// panelRect.y so they slide with it. In the fight view, the opponent's name goes to the
		// left edge and the player's to the right, matching the enemy and own sides.
		int left = 36;
		int right = SCREEN_WIDTH - left;
		int top = 12;
		if(offy >= panelRect.y && !isShowFighting){
			offy = panelRect.y;
		}
		xy_drawRect(0, 0, SCREEN_WIDTH, offy, 0);
		if (!isShowFighting) {
			xy_draw_img_roll(5, 0, 0, SCREEN_WIDTH, 26, 86, 26, (xiyou_update % 1024) * 2, 512);
		} else {
			paintCLOUD_LINE(0, offy - panelRect.y, 512);
		}
		paintTIT_4(offy + 27 - panelRect.y);
		paintChatB_Line(0, offy - 3, 2);
		if (isShowFighting) {
			img_DrawTrans(37, SCREEN_CENTRE_X - 44, 0, 0, 0, 0);
			drawTextCenter5(arenaData.otherName, left, top, 0x00ffffff, 240);
			drawTextCenter5(arenaData.myName, right, top, 0x00ffffff, 240);
		}
	}
	
	/** 绘制菜单文本
	 * @param text
	 * @param x
	 * @param y
	 * @param isCanChecked */
	private static void drawMenuText(String text, int x, int y, boolean isCanChecked) {
		// Disabled entries are drawn in grey (0x777777) instead of white.
		drawTextCenter2(text, x, y, isCanChecked ? 0x00ffffff : 0x00777777, 0);
	}
	
	/** 绘制菜单的背景
	 * @param actionIndex
	 * @param frameIndex
	 * @param screen_x
	 * @param screen_y */
	private static void paintMenuBg(int actionIndex, int frameIndex, int screen_x, int screen_y) {
		paintAction(ACT_MENU_BG, actionIndex, frameIndex, 0, screen_x, screen_y, false);
	}
	
	/** 绘制选中框 */
	private static void paintChecked(boolean isPaintChecked, int x, int y, int w, int h, int update) {
		// The rolling highlight is optional, but the corner strips of image 38 are always drawn at
		// the top and bottom edges, in a left half and a right half with different transform
		// arguments.
		if (isPaintChecked) {
			draw_rect_color_roll_update(x, y, w, h, 0x00ffff00, update);
		}
		img_DrawTransMap(38, x, y, w / 2, 2, 0, 0, 0);
		img_DrawTransMap(38, w / 2 + x, y, w / 2, 2, 256, 0, 0);
		img_DrawTransMap(38, x, y + h - 1, w / 2, 2, 0, 0, 0);
		img_DrawTransMap(38, w / 2 + x, y + h - 1, w / 2, 2, 256, 0, 0);
	}
	
	/** 绘制技能or收服菜单 */
	private static void paintSkillOrShoufuMenu() {
		// Row r sits at y 134 + r*20, and the highlight box is drawn there. Text of later rows is
		// shifted 4 px down (row 1 at 158, row 2 at 178), while row 0 text is fixed at 138. In
		// subdue mode, rows 1 and 2 show calabash counts and turn grey at zero. Skills outside
		// 1-17 get no row, later skills move up, and the string ID is the skill ID plus 176.
		int x = SCREEN_CENTRE_X + 48, y = 134, rowHeight = 20, rowIndex = 0, rowOff = -4+8;
		Fighter fighter = getFighterByIndex(currFighter);
		paintAction(ACT_MENU_BG_2, 1, xiyou_update, 0, x, 174, true);
		paintChecked(true, x - 35, y + seleSubMenuIndex * rowHeight, 68, rowHeight, xiyou_update);
		if (state == 6) {
			drawMenuText(XIYOU_LOADSTR(173), x, 138, true);
			for (rowIndex = 1; rowIndex < 3; rowIndex++) {
				String strGoods = uni_sprintf(XIYOU_LOADSTR(rowIndex + 173), myGoods_calabash[rowIndex]);
				drawMenuText(strGoods, x, y + rowIndex * rowHeight + rowOff, myGoods_calabash[rowIndex] > 0);
			}
		} else {
			if (fighter.skill_1 > 0 && fighter.skill_1 < 18) {
				drawMenuText(XIYOU_LOADSTR(fighter.skill_1 + 176), x, 138, true);
				rowIndex++;
			}
			if (fighter.skill_2 > 0 && fighter.skill_2 < 18) {
				drawMenuText(XIYOU_LOADSTR(fighter.skill_2 + 176), x, y + rowIndex * rowHeight + rowOff, true);
				rowIndex++;
			}
			if (fighter.skill_3 > 0 && fighter.skill_3 < 18) {
				drawMenuText(XIYOU_LOADSTR(fighter.skill_3 + 176), x, y + rowIndex * rowHeight + rowOff, true);
				rowIndex++;
			}
			if (fighter.skill_4 > 0 && fighter.skill_4 < 18) {
				drawMenuText(XIYOU_LOADSTR(fighter.skill_4 + 176), x, y + rowIndex * rowHeight + rowOff, true);
			}
		}
	}
	
	/** 绘制菜单区域
	 * @param isPaintChecked */
	private static void paintMenu(boolean isPaintChecked) {
		// frame_counter is clamped to 8, so the opening animation stops and stays on frame 8. From
		// frame 1 on, disabled entries get a covering overlay (action entry+9), and the current
		// entry gets a highlight: action entry+2 while xiyou_net_wait is set, entry+16 otherwise.
		int i = SCREEN_CENTRE_X - 35;
		if (frame_counter >= 8) {
			frame_counter = 8;
		}
		paintMenuBg(0, frame_counter, SCREEN_CENTRE_X, 160);
		if (frame_counter >= 1) {
			int menuItemNum = pMenuData.length;
			for (int menuItem = 0; menuItem < menuItemNum; menuItem++) {
				if (!isCanSele(currFighter, menuItem)) {
					paintMenuBg(menuItem + 9, xiyou_update, SCREEN_CENTRE_X, 160);
				}
			}
			if (xiyou_net_wait) {
				paintMenuBg(seleMenuIndex + 2, xiyou_update, SCREEN_CENTRE_X, 160);
			} else {
				paintMenuBg(seleMenuIndex + 16, xiyou_update, SCREEN_CENTRE_X, 160);
			}
		}
		frame_counter++;
	}
	
	/** 绘制自动战斗 */
	private static void paintAutoFight() {
		// Slides in 10 px per frame from -40, the value doAutoFight sets, until it reaches
		// panelRect.x; for example, from -40 to 0 takes four frames. When auto fight is on, the
		// source offset is 22 in image 72.
		int offy = 0;
		if (arenaData.autoFight == 1) {
			offy = 22;
		}
		arenaData.autoFightOffx += 10;
		if (arenaData.autoFightOffx > panelRect.x) {
			arenaData.autoFightOffx = panelRect.x;
		}
		/** 自动战斗 */
		img_DrawTransMap(72, arenaData.autoFightOffx, chatRoom.AREA_Y, 110, 22, 0, 0, offy);
	}
	
	/** 绘制角色的信息显示
	 * @param fighterIndex */
	private static void paintFighterInfo(int fighterIndex) {
		// roletype % 10 values of 1-3 pick a class word from roletypeStrIDs; any other value
		// leaves it empty. Enemy boxes slide in from the left and own boxes from the right, 20 px
		// per frame up to 128. For example, after a selection resets the value to 40, an enemy box
		// starts at x -88 and is fully in after five frames. On screens at least 420 tall, both
		// boxes sit below the panel.
		final int roletypeStrIDs[] = {69, 45, 47, 46};
		Fighter fighter = getFighterByIndex(fighterIndex);
        String roleTypeStr = "";
		String strLevel = null;
		if (fighter != null) {
		    int roletype = fighter.roletype;
			if (roletype % 10 >= 1 && roletype % 10 <= 3) {
				int i = (roletype % 10);
				roleTypeStr = XIYOU_LOADSTR(roletypeStrIDs[i]);
			}
			strLevel = uni_sprintf(XIYOU_LOADSTR(49), fighter.level, roleTypeStr);
			if (fighter.indexID < 4) {
				int bg_x = -128, bg_y = panelRect.y + panelRect.h - 30;
				if (SCREEN_HEIGHT >= 420) {
					bg_y = panelRect.y + panelRect.h + 10;
				}
				infoLeftMove += 20;
				if (infoLeftMove >= 128) {
					infoLeftMove = 128;
				}
				bg_x += infoLeftMove;
				img_DrawTrans(38, bg_x, bg_y, 0, 0, 0);
				drawTextRight(strLevel, bg_x + 48 + 28, bg_y + 2, 0x00ffffff);
				drawTextRight(fighter.name, bg_x + 56 + 28, bg_y + 16, 0x00ffffff);
				paintACTHeadPortrait(fighter.clothesID, bg_x + 74 + 28, bg_y + 15, 0);
				paintWUXING(fighter.attrib, bg_x + 87 + 28, bg_y);
			} else {
				int bg_x = panelRect.w, bg_y = panelRect.y;
				if (SCREEN_HEIGHT >= 420) {
					bg_y = panelRect.y + panelRect.h + 10;
				}
				infoRightMove += 20;
				if (infoRightMove >= 128) {
					infoRightMove = 128;
				}
				bg_x -= infoRightMove;
				img_DrawTrans(38, bg_x, bg_y, 256, 0, 0);
				xy_drawTextLeft(strLevel, bg_x + 52, bg_y + 2, 0x00ffffff);
				xy_drawTextLeft(fighter.name, bg_x + 44, bg_y + 16, 0x00ffffff);
				paintACTHeadPortrait(fighter.clothesID, bg_x + 26, bg_y + 15, 256);
				paintWUXING(fighter.attrib, bg_x, bg_y);
			}
		}
	}
	
	/**
	 * Draws the back button near the panel's bottom-right corner, where WinKeySeleFighter and
	 * WinKeySeleSkill_OR_SHOUFU test a 40x20 tap area.
	 */
	private static void paintBack() {
		img_DrawTrans(54, panelRect.x + panelRect.w - 41, panelRect.y + panelRect.h - 19, 0, 0, 0);
	}
	
	/** 获取五行的相生相克
	 * @param wx0
	 * @param wx1
	 * @return */
	private static int getWXrelation(int wx0, int wx1) {
		// The pairs (0,1), (1,2), (2,3), (3,4) and (4,0) form a cycle. The result is 1 when wx1
		// follows wx0, 0 when wx0 follows wx1, and 2 otherwise. For example, (2,3) gives 1, (3,2)
		// gives 0, and (1,3) or (2,2) give 2.
		int wx0Other[] = { 0, 1, 2, 3, 4 };
		int wx1Other[] = { 1, 2, 3, 4, 0 };
		int index = 0;
		while (index < 5) {
			if (wx0Other[index] == wx0 && wx1Other[index] == wx1) {
				return 1;
			} else if (wx0Other[index] == wx1 && wx1Other[index] == wx0) {
				return 0;
			}
			index++;
		}
		return 2;
	}
	
	/** 绘制选择角色 */
	private static void paintSeleFighter() {
		// The marker is drawn at the target's feet, offset by its back gauge. The first text line
		// names the pending action, or the skill name when entry 167 is active. An enemy with
		// status bit 6 set shows strings 257 and 258 instead of hp and mp. The element comparison
		// appears only when both attribs are 5 or less: an icon for relations 0 and 1, a text for
		// 2.
		int x = SCREEN_CENTRE_X, y = 160, rowIndex = 0;
		Fighter fighter0 = getFighterByIndex(currFighter);
		Fighter fighter = getFighterByIndex(seleFighterIndex);
		if (fighter0 == null || fighter == null) {
			return;
		}
		paintAction(ACT_SELE_FIGHTER, 0, xiyou_update, 0, fighter.screen_x, fighter.screen_y
				+ getActBackGauge(fighter.clothesID, 0), false);
		paintAction(ACT_MENU_BG_2, 0, xiyou_update, 0, x, 151, false);
		y -= 50;
		String str_hp, str_mp;
		String text;
		if (pMenuData[seleMenuIndex] == 167) {
			int skillID = getSkillIdByIndex(currFighter, seleSubMenuIndex);
			text = XIYOU_LOADSTR(skillID + 176);
		} else {
			text = XIYOU_LOADSTR(pMenuData[seleMenuIndex]);
		}
		drawMenuText(text, x, 112, true);
		if (seleFighterIndex < 4 && getIntByIndex(fighter.state, 6) == 1) {
			str_hp = XIYOU_LOADSTR(257);
			str_mp = XIYOU_LOADSTR(258);
		} else {
			str_hp = uni_sprintf(XIYOU_LOADSTR(255), fighter.hp);
			str_mp = uni_sprintf(XIYOU_LOADSTR(256), fighter.mp);
		}
		rowIndex++;
		drawMenuText(fighter.name, x, 128, true);
		rowIndex++;
		drawMenuText(str_hp, x, 144, true);
		rowIndex++;
		drawMenuText(str_mp, x, 160, true);
		if (fighter0.attrib <= 5 && fighter.attrib <= 5) {
			int wxRelation = getWXrelation(fighter.attrib, fighter0.attrib);
			rowIndex++;
			paintWUXING(fighter.attrib, x - 26, 176);
			if (wxRelation == 0 || wxRelation == 1) {
				paintAction(9900009, wxRelation, xiyou_update, 0, x, 176, false);
			} else {
				drawTextCenter(XIYOU_LOADSTR(69), x, 176, 0xc8c8c8);
			}
			paintWUXING(fighter0.attrib, x + 13, 176);
		}
	}
	
	/** 绘制角色动作及状态
	 * @param fighter */
	private static void paintFighterAct(Fighter fighter) {
		// Idle loops run off xiyou_update plus the slot index, so fighters animate out of step,
		// while actions 5, 8 and 9 follow the shared frame_counter that paintFighting controls.
		// While avoidFrames is positive, the sprite is shifted 16 px sideways and 8 px vertically
		// against its facing and drawn at frame 0. isHold freezes the last frame. Each set bit i
		// among the first eight status bits draws overlay action i+1, and actions 4 and 5 are
		// offset by the back gauge.
		final int maxState = 8;
		final int offx = 16;
		int screen_x = fighter.screen_x, screen_y = fighter.screen_y,
				clothesID = fighter.clothesID, weaponID = fighter.weaponID, paintFrame = xiyou_update + fighter.indexID;
		if (fighter.actionID == 5 || fighter.actionID == 9 || fighter.actionID == 8) {
			paintFrame = frame_counter;
		}
		if (fighter.avoidFrames > 0) {
			if (fighter.face_to == 0) {
				screen_x -= offx;
				screen_y -= offx / 2;
			} else {
				screen_x += offx;
				screen_y += offx / 2;
			}
			fighter.avoidFrames--;
			paintFrame = 0;
		} else {
			fighter.avoidFrames = 0;
		}
		if (fighter.isHold) {
			paintFrame = getActFrameLength(clothesID, fighter.actionID) - 1;
		}
		//绘制出人物脚底阴影，武器及动作
		paintWeaponAndPC(clothesID, weaponID, fighter.actionID, paintFrame, fighter.face_to, screen_x, screen_y);
		if (fighter.state > 0) {
			for (int i = 0; i < maxState; i++) {
				if (getIntByIndex(fighter.state, i) == 1) {
					int actionID = (i + 1), offy = screen_y;/** 加1游戏数据里的状态从0开始，动作图片里的状态从1开始 */
					if (actionID == 4 || actionID == 5) {
						offy += getActBackGauge(fighter.clothesID, 0);
					}
					paintAction(9900008, actionID, xiyou_update, fighter.face_to, screen_x, offy, false);
				}
			}
		}
	}
	
	/** 移动人物
	 * @param isMoveToLeft */
	private static void moveFightersToLeft(boolean isMoveToLeft) {
		// Shifts every fighter and its attack point by 12 px together, so later runs still end in
		// front of the target. The SKILL_ATTACK phase calls it on five frames (60 px) and
		// SKILL_ATTACK_1 calls it twelve times at once (144 px); initFighterPos in SKILL_ATTACK_5
		// undoes both.
		Fighter fighter;
		for (int i = 0; i < 8; i++) {
			fighter = getFighterByIndex(i);
			if (fighter != null) {
				if (isMoveToLeft) {
					fighter.screen_x -= 12;
					fighter.opponent_x -= 12;
				} else {
					fighter.screen_x += 12;
					fighter.opponent_x += 12;
				}
			}
		}
	}
	
	/** 缩减因数
	 * @param power
	 * @return */
	private static Rect demultiplier(int power) {
		// Returns 2^(power-1) over 2^power - 1 in the shared rectTemp for power up to 30, and 1/1
		// otherwise or for power 1 or less. With power 3 the loop gives 2/3 and then 4/7. A triple
		// hit therefore splits the damage 4/7, then 2/3 of the rest, then all that remains; for
		// example, -70 becomes -40, -20 and -10.
		Rect series = rectTemp;
		int numerator = 1, denominator = 1;
		if (power <= 30) {
			for (int i = 1; i < power; i++) {
				numerator <<= 1;
				denominator += numerator;
			}
		}
		series.x = numerator;
		series.y = denominator;
		return series;
	}
	
	/** 设置受创
	 * @param fight */
	private static void setFightHurt(Fight fight) {
		// For each target, records the change to show, ORs any added status bits into state, and
		// adds hp and mp at once; a target with no change at all is marked MISS. An hp change
		// clears status bit 1 by masking with 253, which also drops bits above 7. For a multiple
		// hit only the demultiplier share applies and the rest stays in aim_c_hp, so this must run
		// once per hit while fight.ability counts down.
		Fighter victim;
		Rect fraction;
		for (int i = 0; i < fight.aimSum; i++) {
			victim = getFighterByIndex(fight.aim_index[i]);
			if (victim == null) {
				continue;
			}
			victim.hurtType = HURT_TYPE_NORMAL;
			//记录伤害值
			victim.hurt_c_hp = fight.aim_c_hp[i];
			victim.hurt_c_mp = fight.aim_c_mp[i];
			victim.stateAdd = fight.aim_state[i];
			if (victim.stateAdd != 0) {
				victim.hurtType |= HURT_TYPE_STATE;
				victim.state |= victim.stateAdd;
			}
			if (victim.hurt_c_hp == 0 && victim.hurt_c_mp == 0 && victim.stateAdd == 0) {
				victim.hurtType = HURT_TYPE_MISS;
			} else {
				if (victim.hurt_c_hp != 0 && getIntByIndex(victim.state, 1) == 1) {
					victim.state &= 253;
				}
				if (fight.attackType == ATTACK_TYPE_MULTIPLE_HIT) {
					fraction = demultiplier(fight.ability);
					victim.hurt_c_hp = fight.aim_c_hp[i] * fraction.x / fraction.y;
					fight.aim_c_hp[i] -= victim.hurt_c_hp;
				}
				if (victim.hurt_c_hp != 0 || victim.hurt_c_mp != 0) {
					victim.hurtType |= HURT_TYPE_PRIMARY;
					victim.hp += victim.hurt_c_hp;
					victim.mp += victim.hurt_c_mp;
				}
			}
		}
	}
	
	/** 绘制角色的飘血 暴击
	 * @param fighter */
	private static void paintFighterHurtFly(Fighter fighter) {
		// Each popup runs for 15 frames counted by hurtOffYIndex, after which hurtType returns to
		// NORMAL. The text is kept at least 8 px plus the digit height below the panel top.
		int offy[] = {0, -4, -8, -5};
		int offyIndex, offyLength = 4;
		int picOffy = -4, picType;
		int picH = 11, picW = 11, picWH = picW;
		String reduceLeft = "";
		//通过角色站立的站立方式，设定特效的合理位置
		int top=fighter.screen_y+ getActBackGauge(fighter.clothesID,0)-4;
		if (fighter.hurtType != HURT_TYPE_NORMAL) {
			//判断是否超过血条的位置
			if(top<=panelRect.y+8+picH){
				top=panelRect.y+8+picH;
			}
			//判断是否为MISS
			if (fighter.hurtType == HURT_TYPE_MISS) {
				// MISS draws image 52 rising through the offy table, then holding at its last
				// value.
				fighter.hurtOffYIndex++;
				if (fighter.hurtOffYIndex >= offyLength) {
					offyIndex = offy[offyLength - 1];
				} else {
					offyIndex = offy[fighter.hurtOffYIndex];
				}
				picOffy = top + offyIndex - picH;
				img_DrawTrans(52, fighter.screen_x - 11, picOffy, 0, 0, 0);
				if (fighter.hurtOffYIndex >= 15) {
					fighter.hurtType = HURT_TYPE_NORMAL;
					fighter.hurtOffYIndex = 0;
				}
			} else {
				//通过伤害类型来确定数字的颜色及文本框中的内容
				if ((fighter.hurtType & HURT_TYPE_PRIMARY) == HURT_TYPE_PRIMARY) {
					if (fighter.hurt_c_hp != 0) {
						if (fighter.hurt_c_hp > 0) {
							reduceLeft = "+" + fighter.hurt_c_hp;
						} else {
							reduceLeft = "" + fighter.hurt_c_hp;
						}
						picType = 11;
					} else if (fighter.hurt_c_mp != 0) {
						if (fighter.hurt_c_mp > 0) {
							reduceLeft = "+" + fighter.hurt_c_mp;
						} else {
							reduceLeft = "" + fighter.hurt_c_mp;
						}
						picType = 0;
					} else {
						picType = 11;
					}
					fighter.hurtOffYIndex++;
					//角色死亡
					if (fighter.hurtOffYIndex == 10) {
						if (fighter.hp <= 0) {
                            if (fighter.actionID != 7) {
								Fight fight = fightRound.fightDatas[currFighting];
								if (fight.attackType != ATTACK_TYPE_MULTIPLE_HIT || fight.ability <= 1) {
									GIF goDied = gif_creat(ACT_GO_DIED + fighter.indexID * 1000, ACT_GO_DIED, 0, 0,
											fighter.screen_x, fighter.screen_y);
									gif_setVariablePos(goDied, null, fighter, 3);
									gif_addInArray(goDied, 1, true);
									setFighterActID(fighter, 7);
								}
							}
						} else {
							if (fighter.actionID == 7) {
								fighter.state = 0;
								setFighterActID(fighter, 1);
							}
						}
					}
					//判断调整参数值
					if (fighter.hurtOffYIndex >= 15) {
						fighter.hurtType = HURT_TYPE_NORMAL;
						fighter.hurtOffYIndex = 0;
					} else {
						int length = strlen(reduceLeft);
						if (length > 0) {
							int offx = 0;
							// The number is centred on the fighter at 11 px per character and
							// shifted to keep 6 px from either screen edge; for example, "-35" has
							// length 3, so it starts 11 px left of screen_x.
							int xLeft = fighter.screen_x - length / 2 * picWH + 0;
							int xRight = fighter.screen_x - length / 2 * picWH + length * picWH;
							if (xLeft < 0) {
								offx = -xLeft + 6;
							}
							if (xRight > SCREEN_WIDTH) {
								offx = SCREEN_WIDTH - xRight - 6;
							}
							//绘制飘血
							for (int i = 0; i < length; i++) {
								int index;
								// "-" and "+" map to cells 11 and 10, and digits to cells 0-9.
								// Each character starts one frame after the previous one, and
								// drawing stops at the first character that has not started yet.
								if (reduceLeft.charAt(i) == '-') {
									index = 11;
								} else if (reduceLeft.charAt(i) == '+') {
									index = 10;
								} else {
									index = reduceLeft.charAt(i) - 48;
								}
								offyIndex = fighter.hurtOffYIndex - i;
								if (offyIndex >= offyLength) {
									offyIndex = offy[offyLength - 1];
								} else if (offyIndex < 0) {
									return;
								}else{
									offyIndex = offy[offyIndex];
								}
								picOffy = top + offyIndex - picH;
								img_DrawTransMap(1, fighter.screen_x - length / 2 * picWH + i * picWH + offx, picOffy, picW,
										picH, 0, index * picWH, picType);
							}
						}
					}
				}
			}
		}
	}
	
	/** 播放关键帧的击中特效
	 * @param fighter1
	 * @param fighter2
	 * @param attackType */
	private static void playKeyFrame(Fighter fighter1, Fighter fighter2, int attackType) {
		// Normal hits use effects 11 and 2, crits 10 and 1, and deathblows 9 and 0. The hit spark
		// is placed midway between the target and its attack point, with a horizontal jitter of
		// random(256) / 16, and the blood effect is placed on the target itself. The target
		// switches to action 4, and avoidFrames 1 makes it recoil for one frame.
		int scope = 16;
		int rand_xy=random(256);
		int rand_x = rand_xy / scope, attack_actionId = 11, diaoxue_actionId = 2;
		int fighter2_backGaugeTop = getActBackGauge(fighter2.clothesID, 0);
		GIF attack;
		switch (attackType) {
		case ATTACK_TYPE_CRIT:
			attack_actionId = 10;
			diaoxue_actionId = 1;
			break;
		case ATTACK_TYPE_DEATHBLOW:// 致命一击
			attack_actionId = 9;
			diaoxue_actionId = 0;
			break;
		}
		attack = gif_creat(attack_actionId, ACT_SKILLS_EFFECT, attack_actionId, fighter1.face_to, (fighter2.opponent_x
				+ fighter2.screen_x)
				/ 2
				+ rand_x
				- 8, fighter2.opponent_y + fighter2_backGaugeTop / 2 - random(-fighter2_backGaugeTop / 2));
		gif_addInArray(
				gif_creat(diaoxue_actionId, ACT_SKILLS_EFFECT, diaoxue_actionId, fighter1.face_to, fighter2.screen_x,
						fighter2.screen_y + fighter2_backGaugeTop / 2 - random(-fighter2_backGaugeTop / 2)), 1, true);
		gif_addInArray(attack, 1, true);
		setFighterActID(fighter2, 4);
		fighter2.avoidFrames = 1;
	}
	
	/** 放到动作到所画数组中
	 * @param showID
	 * @param actId
	 * @param face_to
	 * @param screen_x
	 * @param screen_y
	 * @param layer */
	private static void setSkillGifInArray(int showID, int actId, int face_to, int screen_x, int screen_y, int layer) {
		// The layer is stored on the GIF before it is queued; SKILL_ATTACK_3 uses 1 for external
		// effects and 0 for nearby ones.
		GIF skillAct = gif_creat(showID, actId, 0, face_to, screen_x, screen_y);
		skillAct.layer = layer;
		gif_addInArray(skillAct, 1, true);
	}
	
	/** 让角色回到原位
	 * @param fight
	 * @param fighter1
	 * @param fighter2 */
	private static void setFightingStateBack(Fight fight, Fighter fighter1, Fighter fighter2) {
		// The attacker's opponent point is reused as its home stand for the run back. The target
		// gets convalescence 4, so paintFighter returns it to idle four frames later if it is
		// alive.
		Rect pos = getFighterPos(fight.index1);
		fighter2.convalescence = 4;
		fighter1.opponent_x = panelRect.x + pos.x;
		fighter1.opponent_y = panelRect.y + pos.y;
		setFighterActID(fighter1, 6);
		setFightingState(FIGHT_ACT_BACK);
	}
	
	/** 设置当前战斗状态
	 * @param _fightingState */
	private static void setFightingState(int _fightingState) {
		// Every phase reads the current fight entry and both fighters, so fighter1 and fighter2
		// must be occupied for any phase that uses them. Each case sets up effects and the frame
		// budget that paintFighting then counts. After the switch, attack phases also get a banner
		// for special attack types.
		Fight fight = fightRound.fightDatas[currFighting];
		Fighter fighter1 = getFighterByIndex(fight.index1);
		Fighter fighter2 = getFighterByIndex(fight.index2);
		fightingState = _fightingState;
		switch (fightingState) {
		case FIGHT_ACT_MOVE:// 0
		case FIGHT_ACT_BACK:// 16
			GIF rush = gif_creat(FIGHT_EFFECT_SPRINT_SMOKE, 1300002, FIGHT_EFFECT_SPRINT_SMOKE, (fightingState == FIGHT_ACT_MOVE ? fighter1.face_to : fighter2.face_to),
					fighter1.screen_x, fighter1.screen_y);
			rush.layer = 1;
			gif_addInArray(rush, 1, true);
			// Against a target on the same side, the attacker turns around before running.
			if (fightingState == FIGHT_ACT_MOVE) {// 如果是相同阵营 如都是我方阵营
				if (fighter1.indexID / 4 == fighter2.indexID / 4) {
					fighter1.face_to = (fighter1.face_to + 1) % 2;
				}
			}
			frame_counter = 0;
			frame_length = 16;
			break;
		case FIGHT_ACT_NEAR_ATTACK:// 1
			setFighterActID(fighter1, 5);
			break;
		case FIGHT_ACT_NEAR_ATTACK_MISS:// 2
			setFighterActID(fighter1, 5);
			setFightHurt(fight);
			// setFightHurt marks the MISS here. avoidFrames is set to the length of the attacker's
			// action 5, so the target leans away for the whole swing.
			fighter2.avoidFrames = getActFrameLength(fighter1.clothesID, fighter1.actionID);
			break;
		case FIGHT_ACT_MULTIPLE_HIT:// 3
			setFighterActID(fighter1, 8);
			setFighterActID(fighter2, 4);
			frame_counter = 0;
			break;
		case FIGHT_ACT_SKILL_ATTACK:// 4
			isPaintBg = false;
			frame_counter = 0;
			frame_length = 4;
			break;
		case FIGHT_ACT_SKILL_ATTACK_1:// 5
			GIF skillEffect = gif_creat(FIGHT_EFFECT_SKILLS_1, ACT_SKILLS_EFFECT, FIGHT_EFFECT_SKILLS_1, 0, fighter1.screen_x, fighter1.screen_y);
			gif_addInArray(skillEffect, 1, false);
			setFighterActID(fighter1, 9);
			break;
		case FIGHT_ACT_SKILL_ATTACK_3: {// 6
			int skillActID, pos, face_to;
			int i, showID;
			boolean isHaveNearby = getSkillAttribute(fight.ability, SKILL_ATTRIB_NEARBY) == SKILL_ATTRIB_TRUE, isHaveForane = getSkillAttribute(
					fight.ability, SKILL_ATTRIB_FORANE) != SKILL_ATTRIB_FALSE, isHaveFace;
			Fighter victim;
			for (i = 0; i < fight.aimSum; i++) {
				victim = getFighterByIndex(fight.aim_index[i]);
				if (victim != null) {
					// Marking every target as STATE lets paintFighting make them flinch on the
					// effect's key frames.
					victim.hurtType = HURT_TYPE_STATE;
				}
			}
			if (isHaveForane) {
				showID = ACT_SKILLS_FORANE + fight.ability;
				pos = getSkillAttribForane(fight.ability, SKILL_ATTRIB_POS);
				isHaveFace = getSkillAttribForane(fight.ability, SKILL_ATTRIB_ACT_FACE) != SKILL_ATTRIB_FALSE;
				fight.skillActID_forane = showID;
				face_to = isHaveFace ? fighter1.face_to : 0;
				// POS_FIGHTER effects play once on fighter2 when the skill is single or has no
				// targets, and otherwise once per target with show IDs showID + i. POS_SCREEN
				// effects play at the panel centre.
				if (pos == SKILL_ATTRIB_POS_FIGHTER) {
					if (getSkillAttribForane(fight.ability, SKILL_ATTRIB_ACT_COUNT) == SKILL_ATTRIB_ACT_COUNT_SINGLE || fight.aimSum == 0) {
						setSkillGifInArray(showID, showID, face_to, fighter2.screen_x, fighter2.screen_y, 1);
					} else {
						for (i = 0; i < fight.aimSum; i++) {
							Fighter victimFighter = getFighterByIndex(fight.aim_index[i]);
							if (victimFighter == null) {
								continue;
							}
							setSkillGifInArray(showID + i, showID, face_to, victimFighter.screen_x, victimFighter.screen_y,
									1);
						}
					}
				} else {
					setSkillGifInArray(showID, showID, face_to, panelRect.x + panelRect.w / 2,
							panelRect.y + panelRect.h / 2, 1);
				}
			}
			if (isHaveNearby) {
				showID = ACT_SKILLS_NEARBY + fight.ability;
				pos = getSkillAttribute(fight.ability, SKILL_ATTRIB_POS);
				isHaveFace = getSkillAttribute(fight.ability, SKILL_ATTRIB_ACT_FACE) != SKILL_ATTRIB_FALSE;
				fight.skillActID_nearey = showID;
				face_to = isHaveFace ? fighter1.face_to : 0;
				if (pos == SKILL_ATTRIB_POS_FIGHTER) {
					if (getSkillAttribute(fight.ability, SKILL_ATTRIB_ACT_COUNT) == SKILL_ATTRIB_ACT_COUNT_SINGLE || fight.aimSum == 0) {
						setSkillGifInArray(showID, showID, face_to, fighter2.screen_x, fighter2.screen_y, 0);
					} else {
						for (i = 0; i < fight.aimSum; i++) {
							victim = getFighterByIndex(fight.aim_index[i]);
							if (victim == null) {
								continue;
							}
							setSkillGifInArray(showID + i, showID, face_to, victim.screen_x, victim.screen_y, 0);
						}
					}
				} else {
					setSkillGifInArray(showID, showID, face_to, panelRect.x + panelRect.w / 2,
							panelRect.y + panelRect.h / 2, 0);
				}
				skillActID = showID;
			} else {
				skillActID = ACT_SKILLS_FORANE + fight.ability;
			}
			// The phase length comes from the nearby effect when there is one, and from the
			// external effect otherwise.
			frame_counter = 0;
			frame_length = getActFrameLength(skillActID, 0);
			// Skill 1 places the caster 50 px beside the target on the side it faces, and
			// paintFighter keeps drawing the caster held in action 5.
			if (fight.ability == 1) {
				int offx = 50;
				if (fighter2.face_to == 0) {
					offx = -offx;
				}
				fighter1.screen_x = fighter2.screen_x + offx;
				fighter1.screen_y = fighter2.screen_y;
			}
			break;
		}
		case FIGHT_ACT_SKILL_ATTACK_4:// 7
			for (int i = 0; i < 8; i++) {
				Fighter fighter = getFighterByIndex(i);
				// Only fighters marked STATE whose stateAdd is exactly 1 get the status effect;
				// stateAdd is then cleared so the effect plays once.
				if (fighter != null && (fighter.hurtType & HURT_TYPE_STATE) == HURT_TYPE_STATE
						&& fighter.stateAdd == 1) {
					GIF skillsStateGIF = gif_creat(9900008, 9900008, 0, fighter.face_to, fighter.screen_x, fighter.screen_y);
					skillsStateGIF.layer = 0;
					gif_addInArray(skillsStateGIF, 1, true);
					fighter.stateAdd = 0;
				}
			}
			frame_counter = 0;
			frame_length = 16;
			break;
		case FIGHT_ACT_SKILL_ATTACK_5:// 8
			isPaintBg = true;
			// Restores the backdrop and frees the two effect resources recorded in SKILL_ATTACK_3.
			// Skill 1 waits 13 frames and other skills wait 1.
			deleteLStackSrc(fight.skillActID_forane);
			deleteLStackSrc(fight.skillActID_nearey);
			initFighterPos();
			frame_counter = 0;
			if (fight.ability == 1) {
				frame_length = 13;
			} else {
				frame_length = 1;
			}
			break;
		case FIGHT_ACT_USE_GOODS:// 9
			int actionID = 7;
			// Items with ability 2 use effect action 6; all others use 7.
			if (fight.ability == 2) {
				actionID = 6;
			}
			GIF goods = gif_creat(ACT_SKILLS_EFFECT, ACT_SKILLS_EFFECT, actionID, 0, fighter2.screen_x, fighter2.screen_y);
			gif_addInArray(goods, 1, true);
			frame_counter = 0;
			frame_length = 16;
			break;
		case FIGHT_ACT_CALL_ASSISTANT:// 10
		case FIGHT_ACT_CHANGE_ASSISTANT:// 11
			// An exchange copies arenaDataNew's entry index2 into slot index1, and a call copies
			// it into slot index2. Speeds of all eight slots are then refreshed from arenaDataNew,
			// and the appear effect is placed at slot index2's stand.
			if (fightingState == FIGHT_ACT_CHANGE_ASSISTANT) {
				Fighter.Fighter2Fighter(arenaData.fighterDatas[fight.index1],arenaDataNew.fighterDatas[fight.index2]);
			} else {
				Fighter.Fighter2Fighter(arenaData.fighterDatas[fight.index2],arenaDataNew.fighterDatas[fight.index2]);
			}
			for(int i=0;i<8;i++){
				arenaData.fighterDatas[i].speed = arenaDataNew.fighterDatas[i].speed;
			}
			initFighterPos();
			Rect pos = getFighterPos(fight.index2);
			gif_addInArray(gif_creat(9900005, 9900005, 0, 0, panelRect.x + pos.x,
					panelRect.y + pos.y), 1, false);
			break;
		case FIGHT_ACT_SUBDUE:// 12
			// The subdue effect is anchored 32 px below the target's attack point.
			GIF zhaoxiang = gif_creat(ACT_SKILLS_SUBDUE, ACT_SKILLS_SUBDUE, 0, 0, fighter2.opponent_x, fighter2.opponent_y + 32);
			gif_addInArray(zhaoxiang, 1, false);
			break;
		case FIGHT_ACT_SUBDUE_SUCCEED:// 13
			GIF zhaoxiangOk = gif_creat(9900005, 9900005, 0, 0, fighter2.screen_x, fighter2.screen_y);
			gif_addInArray(zhaoxiangOk, 1, false);
			break;
		case FIGHT_ACT_BOUNCE:// 14
			setFightHurt(fight);
			frame_counter = 0;
			frame_length = 16;
			break;
		case FIGHT_ACT_ESCAPE:// 15
			// Every own fighter gets a point 80 px to its right and the run action; paintFighting
			// moves on once slot 4 arrives.
			for (int i = 4; i < 8; i++) {
				Fighter fighter = getFighterByIndex(i);
				if (fighter != null) {
					fighter.opponent_x = fighter.screen_x + 80;
					setFighterActID(fighter, 6);
				}
			}
			break;
		case FIGHT_ACT_HOLD:// 17
			frame_counter = 0;
			frame_length = 20;
			break;
		case FIGHT_ACT_RESULT:// 18
			frame_counter = 0;
			break;
		default:
			break;
		}
	
		// attackSpecialId 127 means no banner. face_to 0 uses variants 5-9. A multiple-hit banner
		// is added fight.ability times with a 12-frame cap and is recognised by id % 5 == 3, so
		// both facings match.
		if (fightingState == FIGHT_ACT_NEAR_ATTACK || fightingState == FIGHT_ACT_MULTIPLE_HIT || fightingState == FIGHT_ACT_BOUNCE || fightingState == FIGHT_ACT_SKILL_ATTACK_3) {
			int attackSpecialId = 127;
			switch (fight.attackType) {
			case ATTACK_TYPE_CRIT:
				attackSpecialId = 0;
				break;
			case ATTACK_TYPE_DEATHBLOW:
				attackSpecialId = 1;
				break;
			case ATTACK_TYPE_BOUNCE:// 弹飞
				attackSpecialId = 4;
				break;
			case ATTACK_TYPE_SKILLS_CRIT:// 会心
				attackSpecialId = 2;
				break;
			case ATTACK_TYPE_MULTIPLE_HIT:// 多次重击
				attackSpecialId = 3;
				break;
			}
			if (attackSpecialId >= 0 && attackSpecialId <= 4) {
				if (fighter1.face_to == 0) {
					attackSpecialId += 5;
				}
				GIF attackSpecial = gif_creat(ACT_ATTACK_SPECIAL, ACT_ATTACK_SPECIAL, attackSpecialId, 0, panelRect.w / 2,
						panelRect.y + panelRect.h / 4 * 3);
				if (attackSpecialId % 5 == 3) {// 多连击
					gif_addInArray(attackSpecial, fight.ability, true);
					gif_setMaxFrame(attackSpecial, 12);
				} else {
					gif_addInArray(attackSpecial, 1, true);
				}
			}
		}
		
	}
	
	/**
	 * Holds until the target's 15-frame damage popup has finished; for example, hurtOffYIndex 6
	 * gives 9 more frames, and no popup gives 1. HOLD counts one frame past frame_length before
	 * moving on.
	 */
	private static void setHoldTime(Fighter fighter) {
		setFightingState(FIGHT_ACT_HOLD);
		if (fighter.hurtOffYIndex > 0) {
			frame_length = 15 - fighter.hurtOffYIndex;
		} else {
			frame_length = 1;
		}
	}
	
	/** 绘制战斗过程
	 * @return 本帧是否切换了战斗状态 */
	private static boolean paintFighting() {
		// Advances the current fight phase by one frame. A true result means the phase changed
		// this frame, and arena_paint then skips gif_paintArray(0) and the auto-fight strip.
		Fight fight = fightRound.fightDatas[currFighting];
		Fighter fighter1 = getFighterByIndex(fight.index1);
		Fighter fighter2 = getFighterByIndex(fight.index2);
		int i = 0, keyFramesSum = 0;
		ACT fighter1_act;
		switch (fightingState) {
		case FIGHT_ACT_MOVE: {
			// The run action is set again on every frame, and autoMove steps by MOVE_SPEED toward
			// fighter2's attack point.
			setFighterActID(fighter1, 3);
			boolean autoMoveOk = autoMove(fighter1, fighter2.opponent_x, fighter2.opponent_y, MOVE_SPEED);
			if (autoMoveOk == true) {
				if (fight.attackType == ATTACK_TYPE_MULTIPLE_HIT) {/** 多次重击 */
					setFightingState(FIGHT_ACT_MULTIPLE_HIT);
				} else {
					// A single target with no hp or mp change is shown as a miss.
					if (fight.aimSum == 1 && fight.aim_c_hp[0] == 0 && fight.aim_c_mp[0] == 0) {/** 攻击落空等 */
						setFightingState(FIGHT_ACT_NEAR_ATTACK_MISS);
					} else {
						setFightingState(FIGHT_ACT_NEAR_ATTACK);
					}
				}
				return true;
			}
		}
			break;
		case FIGHT_ACT_NEAR_ATTACK:
			// Each key frame of the attacker's ACT plays a hit effect, and the last key frame also
			// applies the damage. Without an ACT or key frames, the damage applies when the swing
			// ends.
			fighter1_act = getACTFormLStackSrc(fighter1.clothesID);
			if (fighter1_act != null) {
				keyFramesSum = fighter1_act.keyFramesSum;
			}
			for (i = 0; i < keyFramesSum; i++) {
				if (frame_counter == fighter1_act.keyFrames[i]) {
					playKeyFrame(fighter1, fighter2, fight.attackType);
					if (i == keyFramesSum - 1) {
						setFightHurt(fight);
					}
				}
			}
			if (frame_counter >= frame_length) {
				if (keyFramesSum == 0) {
					setFightHurt(fight);
				}
				setFightingStateBack(fight, fighter1, fighter2);
				return true;
			}
			frame_counter++;
			break;
		case FIGHT_ACT_NEAR_ATTACK_MISS:
			if (frame_counter >= frame_length) {
				setFightingStateBack(fight, fighter1, fighter2);
				return true;
			}
			frame_counter++;
			break;
		case FIGHT_ACT_MULTIPLE_HIT:
			// Each hit runs as a cycle: swing until frame_length, apply one share, hold for 12
			// frames, decrement ability, and restart action 8 until no hits remain.
			if (fighter1.isHold) {
				if (frame_counter >= 12) {
					fight.ability--;
					if (fight.ability <= 0) {
						setFightingStateBack(fight, fighter1, fighter2);
						return true;
					} else {
						setFighterActID(fighter1, 8);
					}
				}
			} else {
				if (frame_counter >= frame_length) {
					playKeyFrame(fighter1, fighter2, fight.attackType);
					setFightHurt(fight);
					fighter1.isHold = true;
					frame_counter = 0;
				}
			}
			frame_counter++;
			break;
		/***************************************************************************************************************************************************
		 * 技能
		 **************************************************************************************************************************************************/
		case FIGHT_ACT_SKILL_ATTACK:
			// Own casters shift everyone left and enemy casters shift everyone right, by 12 px per
			// frame.
			if (fighter1.indexID >= 4) {
				moveFightersToLeft(true);
			} else {
				moveFightersToLeft(false);
			}
			if (frame_counter >= frame_length) {
				setFightingState(FIGHT_ACT_SKILL_ATTACK_1);
				return true;
			}
			frame_counter++;
			break;
		case FIGHT_ACT_SKILL_ATTACK_1:
			// The cast animation stays on its last frame until the glow effect finishes.
			if (frame_counter >= frame_length - 1) {
				frame_counter = frame_length - 1;
			} else {
				frame_counter++;
			}
			if (gif_isFinished(FIGHT_EFFECT_SKILLS_1)) {
				int target = getSkillAttribute(fight.ability, SKILL_ATTRIB_TARGET);
				setFighterActID(fighter1, 1);
				// For skills that do not target friends, the view shifts 144 px toward the
				// target's side.
				if (target != SKILL_ATTRIB_TARGET_FRIEND) {
					for (i = 0; i < 12; i++) {
						if (fighter2.indexID < 4) {
							moveFightersToLeft(false);
						} else {
							moveFightersToLeft(true);
						}
					}
				}
				setFightingState(FIGHT_ACT_SKILL_ATTACK_3);
				return true;
			}
			break;
		case FIGHT_ACT_SKILL_ATTACK_3:
			// The comparison uses >, so the effect runs frame_length + 1 frames before the damage
			// applies.
			if (frame_counter > frame_length) {
				setFightHurt(fight);
				setFightingState(FIGHT_ACT_SKILL_ATTACK_4);
				return true;
			}
			boolean isHaveNearby = getSkillAttribute(fight.ability, SKILL_ATTRIB_NEARBY) == SKILL_ATTRIB_TRUE;
			int skillActID;
			if (isHaveNearby == true) {
				skillActID = ACT_SKILLS_NEARBY + fight.ability;
			} else {
				skillActID = ACT_SKILLS_FORANE + fight.ability;
			}
			Fighter fighter;
			fighter1_act = getACTFormLStackSrc(skillActID);
			if (fighter1_act != null) {
				keyFramesSum = fighter1_act.keyFramesSum;
				for (int j = 0; j < 8; j++) {
					fighter = getFighterByIndex(j);
					if (fighter == null) {
						continue;
					}
					// On each frame, living fighters are reset to idle, and targets marked STATE
					// flinch on the effect's key frames, so they are back to idle on the next
					// frame.
					if (fighter.hp > 0) {
						setFighterActID(fighter, 1);
					}
					for (i = 0; i < keyFramesSum; i++) {
						if (frame_counter == fighter1_act.keyFrames[i] && fighter.hurtType == HURT_TYPE_STATE) {
							setFighterActID(fighter, 4);
						}
					}
				}
			}
			frame_counter++;
			break;
		case FIGHT_ACT_SKILL_ATTACK_4:
			if (frame_counter > frame_length) {
				setFightingState(FIGHT_ACT_SKILL_ATTACK_5);
				return true;
			}
			frame_counter++;
			break;
		case FIGHT_ACT_SKILL_ATTACK_5:
			if (frame_counter > frame_length) {
				setHoldTime(fighter2);
				return true;
			}
			frame_counter++;
			break;
		/***************************************************************************************************************************************************
		 * 使用道具
		 **************************************************************************************************************************************************/
		case FIGHT_ACT_USE_GOODS:
			// Items skip the hold: the damage applies and the next entry starts at once.
			if (frame_counter > frame_length) {
				setFightHurt(fight);
				setCurrFighting(currFighting + 1);
				return true;
			}
			frame_counter++;
			break;
		case FIGHT_ACT_CALL_ASSISTANT:
		case FIGHT_ACT_CHANGE_ASSISTANT:
			if (gif_isFinished(9900005)) {
				setCurrFighting(currFighting + 1);
				return true;
			}
			break;
		case FIGHT_ACT_SUBDUE:
			if (gif_isFinished(ACT_SKILLS_SUBDUE)) {
				if (fight.attackType == ATTACK_TYPE_SUBDUE) {/** 收服精灵 */
					setFightingState(FIGHT_ACT_SUBDUE_SUCCEED);
					frame_counter = 0;
				} else {
					setFightingState(FIGHT_ACT_HOLD);
				}
				return true;
			}
			break;
		case FIGHT_ACT_SUBDUE_SUCCEED:
			// On its second frame the subdued target's slot is emptied, which removes it from all
			// later drawing and selection.
			if (frame_counter == 1) {
				arenaData.fighterDatas[fight.index2].clothesID = 0;
			}
			if (gif_isFinished(9900005)) {
				setCurrFighting(currFighting + 1);
				return true;
			}
			frame_counter++;
			break;
		case FIGHT_ACT_HOLD:
		case FIGHT_ACT_BOUNCE:
			// The counter is incremented before the comparison, so a hold of frame_length runs
			// frame_length + 1 frames; the default of 20 gives 21.
			frame_counter++;
			if (frame_counter > frame_length) {
				setCurrFighting(currFighting + 1);
				frame_counter = 0;
				return true;
			}
			break;
		case FIGHT_ACT_ESCAPE:
			boolean autoMoveOk = false;
			for (i = 4; i < 8; i++) {
				fighter = getFighterByIndex(i);
				if (fighter != null) {
					boolean isMoveOk = autoMove(fighter, fighter.opponent_x, fighter.screen_y, MOVE_SPEED);
					// Only slot 4's arrival ends the escape; other fighters may still be running.
					if (i == 4) {
						autoMoveOk = isMoveOk;
					}
				}
			}
			if (autoMoveOk == true) {
				setCurrFighting(currFighting + 1);
				return true;
			}
			break;
		case FIGHT_ACT_BACK:
			/** 回到原来的位置 */
			autoMoveOk = autoMove(fighter1, fighter1.opponent_x, fighter1.opponent_y, MOVE_SPEED);
			if (autoMoveOk == true) {
				setFighterActID(fighter1, 1);
				setHoldTime(fighter2);
				return true;
			}
			break;
		case FIGHT_ACT_RESULT:
			// The banner moves through seven positions over frames 0-6 and then stays, and the
			// reward screen begins after 20 frames. fightOver.result % 2 picks one of two 42 px
			// cells.
			i = frame_counter > 6 ? 6 : frame_counter;
			int posx[] = new int[] { 78, 110, 86, 104, 98, 98, 98 };
			int posy[] = new int[] { 120, 140, 134, 134, 134, 134, 134 };
			img_DrawTransMap(50, posx[i] + screen_offx, posy[i], 42, 45, 0, (fightOver.result % 2) * 42, 0);
			frame_counter++;
			if (frame_counter >= 20) {
				setArenaState(FIGHT_STATE_FIGHT_OVER);
				return true;
			}
			break;
		}
		return false;
	}
	
	/** 绘制天赋名称 */
	private static void paintTFmove() {
		// geniusState 1 draws the name over the attacker, 2 over the target, and 3 at
		// (SCREEN_CENTRE_X, 160); other values draw nothing. The bubble variant is (name length -
		// 2) % 3, with negative results replaced by 1; for example, a four-character name uses
		// variant 2.
		int index1id, index2id;
		Fight fight = fightRound.fightDatas[currFighting];
		if (fight == null) {
			return;
		}
		Fighter fighter_1 = getFighterByIndex(fight.index1);
		Fighter fighter_2 = getFighterByIndex(fight.index2);
		if (fighter_1 != null && fighter_2 != null && fight.geniusState >= 1 && fight.geniusState <= 3) {
			int actionID = (mrc_wstrlen(fight.geniusName) - 2) % 3;
			if (actionID < 0 || actionID > 2) {
				actionID = 1;
			}
			index1id = SCREEN_CENTRE_X;
			index2id = 160;
			if (fight.geniusState == 1) {
				index2id = fighter_1.screen_y + getActBackGauge(fighter_1.clothesID, 0) - 6;
				index1id = fighter_1.screen_x;
			} else if (fight.geniusState == 2) {
				index2id = fighter_2.screen_y + getActBackGauge(fighter_2.clothesID, 0) - 6;
				index1id = fighter_2.screen_x;
			}
			paintAction(9900010, actionID, xiyou_update, 0, index1id, index2id, false);
			drawTextCenter5Rect(fight.geniusName, index1id, index2id, panelRect, 0xff3cab,
					0x6f0000);
		}
	}
	
	/** 绘制角色血条蓝条 */
	static void paintFighterHpMp() {
		// During SKILL_ATTACK_3 and SKILL_ATTACK_4 only the target's side is drawn. Only fighters
		// in action 1 with hp above 0 get bars, so bars vanish while a fighter moves or flinches.
		// hp and mp are clamped to their maxima here. The red bar is hp * 40 / maxHp px wide; for
		// example, 150 of 300 gives 20.
		int i, index;
		Fight fight;
		Fighter fighter;
		int start = 0, end = 8;
		if (fightingState == FIGHT_ACT_SKILL_ATTACK_3 || fightingState == FIGHT_ACT_SKILL_ATTACK_4) {
			fight = fightRound.fightDatas[currFighting];
			getFighterByIndex(fight.index1);
			getFighterByIndex(fight.index2);
			if (fight.index2 < 4) {
				start = 0;
				end = 4;
			} else {
				start = 4;
				end = 8;
			}
		}
		for (i = 0; i < 8; i++) {
			index = i;
			fighter = getFighterByIndex(index);
			if (fighter == null) {
				continue;
			} else if (index < start || index >= end) {
				continue;
			} else if (fighter.actionID != 1 || fighter.hp <= 0) {
				continue;
			}
			int maxWidth = 40;
			int screen_x = fighter.screen_x, screen_y = fighter.screen_y, offy = 2, h = 4;
			boolean isCovertInfo = false;
			// Enemies with status bit 6 set hide both bars and their speed icon.
			if (fighter.indexID < 4) {
				/** 敌方处于隐藏信息状态时不显示血条 */
				if (getIntByIndex(fighter.state, 6) == 1) {
					isCovertInfo = true;
				} else {
					isCovertInfo = false;
				}
			}
			if (fighter.hp > fighter.maxHp) {
				fighter.hp = fighter.maxHp;
			}
			screen_x -= 2;
			int hpWidth = fighter.hp * maxWidth / fighter.maxHp, x = screen_x - 20, y = screen_y + offy;
			if (!isCovertInfo) {
				xy_drawRect(x, y, maxWidth, h, 0);
				xy_drawRect(x, y, hpWidth, h, 0x00ff0000);
				drawRectXY(x, y, 41, h, 0x00ffffff);
			}
			if (fighter.indexID >= 4) {
				img_DrawTransMap(13, x, y - 10 + 2, 7, 7, 0, fighter.speed * 7, 0);
			}
			// The mp bar is drawn only when mp is above 0, and sits 4 px right of the hp bar.
			if (fighter.mp > 0) {
				if (fighter.mp > fighter.maxMp) {
					fighter.mp = fighter.maxMp;
				}
				x += 4;
				int mpWidth = fighter.mp * maxWidth / fighter.maxMp;
				if (!isCovertInfo) {
					xy_drawRect(x, y + h, maxWidth, h, 0);
					xy_drawRect(x, y + h, mpWidth, h, 0x00f0);
					drawRectXY(x, y + h, 41, h, 0x00ffffff);
				}
			}
			if (fighter.indexID < 4 && !isCovertInfo) {
				img_DrawTransMap(13, x + maxWidth - 5, y - 10 + 2, 7, 7, 0, fighter.speed * 7, 0);
			}
		}
	}
	
	/** 绘制角色 */
	private static void paintFighter() {
		// In the fight view, slot indices are bubble-sorted by screen_y so that fighters lower on
		// screen draw later; empty slots sort as y 0. During SKILL_ATTACK_3 and SKILL_ATTACK_4,
		// only the target side is drawn, plus the caster of skill 1 (Spellalembic), which is
		// forced into a held action 5. Bodies are drawn in one pass and popups in a second, so
		// numbers lie over every body.
		int i, j, index;
		int temp;
		Fight fight;
		Fighter fighter, fighter_j0, fighter_j1, fighter1;
		int[] indexArray = { 0, 1, 2, 3, 4, 5, 6, 7 };
		int start = 0, end = 8, Spellalembic = -1;
		if (state == 9) {
			for (i = 0; i < 8; i++) {
				for (j = 0; j < 8 - 1 - i; j++) {
					fighter_j0 = getFighterByIndex(indexArray[j + 0]);
					fighter_j1 = getFighterByIndex(indexArray[j + 1]);
					int j0y = 0, j1y = 0;
					if (fighter_j0 != null) {
						j0y = fighter_j0.screen_y;
					}
					if (fighter_j1 != null) {
						j1y = fighter_j1.screen_y;
					}
					if (j0y > j1y) {
						temp = indexArray[j];
						indexArray[j] = indexArray[j + 1];
						indexArray[j + 1] = temp;
					}
				}
			}
		}
		if (fightingState == FIGHT_ACT_SKILL_ATTACK_3 || fightingState == FIGHT_ACT_SKILL_ATTACK_4) {
			fight = fightRound.fightDatas[currFighting];
			fighter1 = getFighterByIndex(fight.index1);
			if (fight.index2 < 4) {
				start = 0;
				end = 4;
			} else {
				start = 4;
				end = 8;
			}
			if (fight.ability == 1) {
				Spellalembic = fighter1.indexID;
			}
		}
		for (i = 0; i < 8; i++) {
			index = indexArray[i];
			fighter = getFighterByIndex(index);
			if (fighter == null) {
				continue;
			} else if (index < start || index >= end) {
				if (index != Spellalembic) {
					continue;
				}
			}
			// convalescence counts down once per drawn frame and returns a living fighter to idle
			// when it reaches 0.
			if (fighter.convalescence > 0) {
				fighter.convalescence--;
				if (fighter.convalescence == 0 && fighter.hp > 0) {
					setFighterActID(fighter, 1);
				}
			}
			if (Spellalembic == fighter.indexID) {
				fighter.actionID = 5;
				fighter.isHold = true;
			}
			paintFighterAct(fighter);
		}
		for (i = 0; i < 8; i++) {
			index = indexArray[i];
			fighter = getFighterByIndex(index);
			if (fighter == null) {
				continue;
			} else if (index < start || index >= end) {
				if (index != Spellalembic) {
					continue;
				}
			}
			// In SKILL_ATTACK_4 the caster's popup is not drawn.
			if (fightingState == FIGHT_ACT_SKILL_ATTACK_4) {
				if (index != Spellalembic) {
					paintFighterHurtFly(fighter);
				}
			} else {
				paintFighterHurtFly(fighter);
			}
		}
	}
	
	/** 获取指定角色索引的战斗结束得到的经验
	 * @param index
	 * @return fightOver.fightEXPDatas_info */
	private static String getFighterExp(int index) {
		// Returns null when the slot has no experience entry.
		for (int i = 0; i < fightOver.expSum; i++) {
			if (fightOver.fightEXPDatas_indexID[i] == index) {
				return fightOver.fightEXPDatas_info[i];
			}
		}
		return null;
	}
	
	/** 绘制战斗结束得到的经验 */
	private static void paintAddExp() {
		// Draws rows for own slots 4-7, 40 px apart from y 128, switching colour every frame.
		for (int i = 0; i < 4; i++) {
			drawTextCenter(getFighterExp(i + 4), screen_offx + 180, screen_offy + (i * 40 + 128), xiyou_update % 2 != 0 ? 0x00ff0000
					: 0x00ffff00);
		}
	}
	
	/** 绘制 奖励边框
	 * @param x
	 * @param y
	 * @param isHighlight */
	private static void paintRectFrame(int x, int y, boolean isHighlight) {
		// Draws seven strips at cumulative offsets 0, 18, 54, 90, 126, 162 and 174, 192 px wide in
		// all. Each strip is drawn again below with transform 512 for the lower half. A frame that
		// is not highlighted reads image 29 at source offset 17.
		int h = 17, offx = 0, offy = 0;
		int[] offxAdd = { 0, 18, 36, 36, 36, 36, 12 };
		int[] w = { 18, 36, 36, 36, 36, 12, 18 };
		int[] sx = { 0, 18, 18, 18, 18, 18, 18 * 3 };
		if (!isHighlight) {
			offy = h;
		}
		for (int i = 0; i < 7; i++) {
			offx += offxAdd[i];
			img_DrawMap(29, x + offx, y, w[i], h, 0, sx[i], offy);
			img_DrawMap(29, x + offx, y + h, w[i], h, 512, sx[i], offy);
		}
	}
	
	/** 绘制奖励界面，竞技场结束的第二个阶段
	 * @param frame_counter */
	private static void paintFightOver_N_Time(int frame_counter) {
		// Row i appears once frame_counter / 3 reaches i, so rows start at frames 0, 3, 6 and 9.
		// Each portrait slides in through offx at index frame_counter - 3i; for example, row 1 at
		// frame 4 is at -12. The title slides down 2 px per frame from -24. Empty own slots get
		// only a dim frame.
		int i, offyIndex, offxIndex;
		int[] offx = new int[] { -24, -12, -4, 0, 0, 0, 0, 0, 0, 0 };
		Object portrait;
		Fighter fighter;
		paintTITLE_NAME(XIYOU_LOADSTR(259), frame_counter * 2 - 24);/** 偏移动画效果 */
		for (i = 0; i < 4; i++) {
			if (i > frame_counter / 3) {
				break;
			}
			fighter = getFighterByIndex(i + 4);
			offyIndex = i * 40 + 112 + screen_offy;
			if (fighter != null) {
				portrait = getDataFormGifDB(fighter.portraitID, 50, 50);
				paintRectFrame(screen_offx + 24, offyIndex, true);
				if (portrait != null) {
					offxIndex = (frame_counter - i * 3);/** 偏移动画效果 */
					if (offxIndex >= offx.length - 1) {
						offxIndex = offx.length - 1;
					} else if (offxIndex <= 0) {
						offxIndex = 0;
					}
					bitmapShowDAC(portrait, offx[offxIndex] + 46 + screen_offx, offyIndex
							+ 2, 50, 50, 30, 0, 0, 10);
				}
				drawTextCenter(fighter.name, SCREEN_CENTRE_X, offyIndex + 12, 0x00ffff00);
				drawTextCenter(XIYOU_LOADSTR(260), SCREEN_CENTRE_X + 60, offyIndex + 3, 0x00ffff00);
				drawTextCenter(getFighterExp(i + 4), SCREEN_CENTRE_X + 60, offyIndex + 16, 0x00ffff00);
			} else {
				paintRectFrame(screen_offx + 24, offyIndex, false);
			}
		}
	}
	
	/** 绘制竞技场结束第一阶段 */
	private static void paintFightOver_1_Time() {
		// Draws the static part of the reward page and widens the map paint window to the full
		// screen before drawing the figure.
		int w = 70, h = 16;
		mrc_clearScreen(0, 0, 0);
		paintCLOUD_LINE(0, 0, 512);
		paintChatB_Line(0, 0, 2);
		paintTIT_2(-12, SCREEN_WIDTH - 20, 0);
		paintChecked(true, screen_offx + 34, screen_offy + 54, w, h, 7);
		paintChecked(true, screen_offx + 50, screen_offy + 70, w, h, 7);
		img_DrawTransMap(50, screen_offx + 46, screen_offy + 40, 42, 45, 0, (fightOver.result % 2) * 42, 0);
		img_Draw_POT_BG(screen_offx + 132, screen_offy + 28);
		map_setMapPaintWin(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		paintWeaponAndPC(PC.mapUserInfo.clothesID, PC.mapUserInfo.weaponID, 1, xiyou_update, 1, screen_offx + 186,
				screen_offy + 100);
	}
	
	/** 绘制战斗结束界面 */
	private static void paintFightOver() {
		// Frame 0 draws the static page, frames 1-12 animate the rows, and frame 13 shows the
		// first message and sets frame_counter to 100. Once arena_close_MSG_Box has shown every
		// message, it sets xy_ui_draw_ok, and the page is redrawn in full once. From 100 on, with
		// every message read (at once if there are none), the code either sends fightOver.actId
		// and switches game state, or goes to WAIT_TO_MAP; resources are freed in both cases.
		if (!xy_ui_draw_ok) {
			if (frame_counter < 1) {
				paintFightOver_1_Time();
				frame_counter++;
			} else if (frame_counter < 13) {
				paintFightOver_N_Time(frame_counter);
				frame_counter++;
			} else if (frame_counter == 13) {
				if (fightOver.smgSum > 0) {
					show_MSG_Box(fightOver.SmgDatas[0]);
				}
				frame_counter = 100;
			}
		} else {
			paintFightOver_1_Time();
			paintFightOver_N_Time(12);
			if (fightOver.currMSGindex < fightOver.smgSum) {
				show_MSG_Box(fightOver.SmgDatas[fightOver.currMSGindex]);
			}
			xy_ui_draw_ok = false;
			frame_counter = 100;
		}
		xy_draw_img_roll(5, 0, SCREEN_HEIGHT - 26, SCREEN_WIDTH, 26, 86, 26,
				(xiyou_update % 1024) * 2, 0);
		if (frame_counter >= 99) {
			paintAddExp();
			if (fightOver.currMSGindex >= fightOver.smgSum) {
				if (fightOver.actId != 0) {
					sendXiyouNullData(fightOver.actId, true);
					change_GameState(11);
				} else {
					setArenaState(FIGHT_STATE_WAIT_TO_MAP);
				}
				arena_destroy();
			}
		}
	}
	
	/** 关闭处理 */
	protected static final void arena_close_MSG_Box() {
		// In FIGHT_OVER, each close shows the next message, and after the last one xy_ui_draw_ok
		// is set for paintFightOver. Otherwise msgBox.identifying decides the outcome. 500
		// re-enters the arena with isCanToFighting set, so paintToArena moves on. 100 frees
		// everything and switches game state to 7, and 101 sends the pending choices. 200 frees
		// the six preloaded ACT resources and switches game state to 7.
		if (state == FIGHT_STATE_FIGHT_OVER) {
			fightOver.currMSGindex++;
			if (fightOver.currMSGindex < fightOver.smgSum) {
				show_MSG_Box(fightOver.SmgDatas[fightOver.currMSGindex]);
			} else {
				xy_ui_draw_ok = true;
			}
		} else if (msgBox.identifying == 500) {
			gln_page.whereFrom = 7;
			arenaData.isCanToFighting = true;
			arena_init();
		} else if (msgBox.identifying == 100) {// 释放竞技场里的所有资源
			if (arenaData.ID != 0) {
				map_destroyMap();
			}
			destroyGifDB();
			gif_initArray();
			arena_destroy();
			change_GameState(7);
		} else if (msgBox.identifying == 101) {// 确定执行当前的操作
			sendMyFightAct();
		} else if (msgBox.identifying == 200) {// 战斗元素释放
			deleteLStackSrc(ACT_SKILLS_SUBDUE);
			deleteLStackSrc(ACT_SELE_FIGHTER);
			deleteLStackSrc(ACT_SKILLS_EFFECT);
			deleteLStackSrc(ACT_MENU_BG);
			deleteLStackSrc(ACT_ATTACK_SPECIAL);
			deleteLStackSrc(ACT_GO_DIED);
			change_GameState(7);
		}
	}
	
	/**
	 * Returns 1 + 2 + ... + n; for example, sumNum(4) is 10.
	 */
	private static int sumNum(int n) {
		int sum = 0;
		for (int i = 1; i <= n; i++) {
			sum += i;
		}
		return sum;
	}
	
	/** 绘制进入竞技场的过场 */
	private static void paintToArena() {
		// On frames 1-5, black bands grow out from the centre, each sumNum(frame) * 6 px wide (6,
		// 18, 36, 60, 90), and frame 6 covers half the panel. Frames 7 to frame_length - 1 slide
		// the title down, with f_tit_h gaining a third of the remaining distance plus 1 each frame
		// (21, 35, 44, 50, 54, 57 for panelRect.y 60). From frame_length on, a spinner shows until
		// arenaData.isCanToFighting is set.
		frame_counter++;
		if (frame_counter <= 6) {
			int sum;
			if (frame_counter == 6) {
				sum = panelRect.w / 2;
            } else {
				sum = sumNum(frame_counter) * 6;
			}
			xy_drawRect(panelRect.w / 2 - sum, panelRect.y - 30 , sum, panelRect.h + 30, 0);
			xy_drawRect(panelRect.w / 2, panelRect.y - 30, sum, panelRect.h + 30, 0);
			f_tit_h = 0;
		} else if (frame_counter >= frame_length) {
			if (arenaData.isCanToFighting) {
				arenaData.isCanToFighting = false;
				setArenaState(FIGHT_STATE_TO_START);
			} else {
				xy_drawRect(panelRect.x, panelRect.y, panelRect.w, panelRect.h, 0);
				paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, panelRect.y + panelRect.h / 2, true);
				drawTextCenter(XIYOU_LOADSTR(262), SCREEN_CENTRE_X, panelRect.y + panelRect.h / 2 + 26, 0xcccccc);
			}
		} else { // 标题栏从上往下滑入
			int x = SCREEN_CENTRE_X, y = 41;
            if(frame_counter >= frame_length) {
				frame_counter = frame_length;
			}
			f_tit_h += (panelRect.y - f_tit_h)/3 + 1;
			if(f_tit_h>= panelRect.y){
				f_tit_h = panelRect.y;
			}
			paintTeamName(false, f_tit_h);
			img_DrawTrans(37, SCREEN_CENTRE_X - 44, f_tit_h - panelRect.y, 0, 0, 0);
			img_Draw(36, SCREEN_CENTRE_X - 67, f_tit_h + 36 - panelRect.y, 0, 0, 0);
			drawTextCenter(enemy_name, x, f_tit_h + y - panelRect.y, 0x00ffffff);
            xy_drawRect(panelRect.x, panelRect.y, panelRect.w, panelRect.h, 0);
            paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, panelRect.y + panelRect.h / 2, true);
            drawTextCenter(XIYOU_LOADSTR(262), SCREEN_CENTRE_X, panelRect.y + panelRect.h / 2 + 26, 0xcccccc);
		}
	}
	
	/** 绘制战斗背景 */
	private static void paintFightBG() {
		if (isPaintBg && isHaveBg) {
			map_paintMapOnly();
		} else {
			xy_drawRect(panelRect.x, panelRect.y, panelRect.w, panelRect.h, 0);
		}
	}
	
	/** 竞技场-绘制等待动画 */
	protected static final void arena_paintWaitActID() {
		xy_drawRect(SCREEN_CENTRE_X - 10, screen_offy + 280, 20, 20, 0);
		paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, screen_offy + 290, true);
	}

    /**
     * Fills any gap between the panel bottom and chatRoom.AREA_Y with black and border lines;
     * nothing is drawn when the chat area starts at or above the panel bottom.
     */
    private static void paint_400_decorate() {
		int offy = chatRoom.AREA_Y - (panelRect.y + panelRect.h);
		if (offy > 0) {
			xy_drawRect(0, panelRect.y + panelRect.h, SCREEN_WIDTH, offy, 0);
			paintChatB_Line(0, chatRoom.AREA_Y - offy, 2);
			paintCLOUD_LINE(0, chatRoom.AREA_Y - 26, 0);
		}
	}
    
	/** 竞技场-绘制 */
	protected static final void arena_paint() {
		// A newly arrived round result takes priority: in any state except WAIT_START, TO_START
		// and FIGHTING it switches to FIGHTING and draws nothing else that frame. Battle states
		// redraw the chat area on every frame, but redraw the team names only when xiyou_reFresh
		// is 200. In each state, menus, info boxes and the timer are drawn after the fighters and
		// their bars, so they lie on top.
		if (state != FIGHT_STATE_WAIT_START && state != FIGHT_STATE_TO_START && state != FIGHT_STATE_FIGHTING
				&& fightRound.isCanFighting) {
			fightRound.isCanFighting = false;
			setArenaState(FIGHT_STATE_FIGHTING);
		} else {
			if (state != FIGHT_STATE_WAIT_TO_MAP && state != FIGHT_STATE_GOTO_MAP && state != FIGHT_STATE_FIGHT_OVER) {
                paint_400_decorate();
				paintMapUi_chatArea(true);
				if (xiyou_reFresh == 200) {
					paintTeamName(true, panelRect.y);
					xiyou_reFresh = 100;
				}
			}
			if (state == FIGHT_STATE_WAIT_START) {
				paintToArena();
			} else if (state == FIGHT_STATE_TO_START) {
				// TO_START lasts one frame: the names are drawn, and START begins the first
				// selection.
				paintTeamName(true, panelRect.y);
				setArenaState(FIGHT_STATE_START);
			} else if (state == FIGHT_STATE_SELE_MENU) {
				paintFightBG();
				paintFighter();
				gif_paintArray(0);
				paintFighterHpMp();
				paintMenu(true);
				paintAutoFight();
				paintFighterInfo(currFighter);
				piantWaitTime();
			} else if (state == FIGHT_STATE_SELE_NPC || state == FIGHT_STATE_SELE_USER) {
				paintFightBG();
				paintFighter();
				gif_paintArray(0);
				paintFighterHpMp();
				paintSeleFighter();
				paintBack();
				if (state == FIGHT_STATE_SELE_USER) {
					paintAutoFight();
				}
				paintFighterInfo(currFighter);
				paintFighterInfo(seleFighterIndex);
				piantWaitTime();
			} else if (state == FIGHT_STATE_SELE_SKILL || state == FIGHT_STATE_SELE_SHOUFU) {
				paintFightBG();
				paintFighter();
				gif_paintArray(0);
				paintFighterHpMp();
				paintMenu(false);
				paintSkillOrShoufuMenu();
				paintBack();
				if (state == FIGHT_STATE_SELE_SKILL) {
					paintAutoFight();
				}
				paintFighterInfo(currFighter);
				piantWaitTime();
			} else if (state == FIGHT_STATE_WAIT_SERVER) {
				paintFightBG();
				paintFighter();
				gif_paintArray(0);
				paintFighterHpMp();
				paintAutoFight();
				piantWaitTime();
				sendFightHeartbeat();
			} else if (state == FIGHT_STATE_FIGHTING) {
				paintFightBG();
				piantWaitTime();
				// gif_paintArray(1) runs before the fighters and gif_paintArray(0) after them. The
				// latter call and the auto-fight strip are skipped on frames where paintFighting
				// changed phase.
				gif_paintArray(1);
				paintFighter();
				paintTFmove();
				if (!paintFighting()) {
					gif_paintArray(0);
					paintAutoFight();
				}
			} else if (state == FIGHT_STATE_FIGHT_OVER) {
				paintFightOver();
			} else if (state == FIGHT_STATE_WAIT_TO_MAP) {
				paintAddExp();
				// Until IsCanGoMap is set, a spinner shows. After that, map_initMapStep runs on
				// each frame and its progress is drawn until it returns 100 or more.
				if (IsCanGoMap) {// 地图准备完毕
					if (map_initMapStep() >= 100) {
						setArenaState(FIGHT_STATE_GOTO_MAP);
						IsCanGoMap = false;
					} else {
						paintInitMapStep(SCREEN_CENTRE_X, screen_offy + 280);
					}
				} else {
					xy_drawRect(SCREEN_CENTRE_X - 10, screen_offy + 280, 20, 20, 0);
					paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, screen_offy + 290, true);
				}
			} else if (state == FIGHT_STATE_GOTO_MAP) {
				paintAddExp();
				xy_drawRect(SCREEN_CENTRE_X - 100, screen_offy + 272, 200, 18, 0);
				drawTextCenter(XIYOU_LOADSTR(261), SCREEN_CENTRE_X, screen_offy + 274, (xiyou_update % 10 >= 5) ? 0
						: 0x00ffffff);
				xy_draw_img_roll(5, 0, SCREEN_HEIGHT - 26, SCREEN_WIDTH, 26, 86, 26,
						(xiyou_update % 1024) * 2, 0);
				if (PC.mapUserInfo.level > 10) {
					img_DrawTrans(73, SCREEN_WIDTH - 90, SCREEN_HEIGHT - 36, 0, 0, 0);
				}
			}
		}
	}
	
	/** 竞技场-设置选项
	 * @param p1 */
	protected static final void arena_setSelectID(int p1) {
		// Receives the choice that follows doSeleMenu's item or assistant request. An item stores
		// its ID and moves to SELE_USER, where the current fighter is preselected because
		// myGoods_id is non-zero. For the assistant entry, slot 4 calls on itself, and helpers
		// request an exchange aimed at seleFighterIndex.
		if (pMenuData[seleMenuIndex] == 169) {
			myGoods_id = p1;
			setArenaState(7);
		} else if (pMenuData[seleMenuIndex] == 170) {
			if (currFighter == 4) {
				setFighterOption(currFighter, currFighter, ATTACK_TYPE_CALL_ASSISTANT, p1);
			} else {
				setFighterOption(currFighter, seleFighterIndex, ATTACK_TYPE_CHANGE_ASSISTANT, p1);
			}
		}
	}
	
	/** 处理选择菜单 */
	private static void doSeleMenu() {
		// Attack, skill and subdue open a sub-selection. Item (169) clears myGoods_id and sends
		// request 700, and assistant (170) sends 705; both continue in arena_setSelectID. Escape
		// and defence are final at once and aim at slot 0.
		switch (pMenuData[seleMenuIndex]) {
		case 166: {
			setArenaState(FIGHT_STATE_SELE_NPC);
			break;
		}
		case 167: {
			setArenaState(FIGHT_STATE_SELE_SKILL);
			break;
		}
		case 168: {
			setArenaState(FIGHT_STATE_SELE_SHOUFU);
			break;
		}
		case 169: {
			myGoods_id = 0;
			sendXiyouNullData(700, true);
			break;
		}
		case 170: {
			sendXiyouNullData(705, true);
			break;
		}
		case 171:
            setFighterOption(currFighter, 0, ATTACK_TYPE_ESCAPE, 0);
			break;
		case 172: {
			setFighterOption(currFighter, 0, ATTACK_TYPE_DEFENSE, 0);
			break;
		}
		}
	}
	
	/** 处理选择角色 */
	private static void doSeleFighter() {
		// Only the attack, skill and item entries finish here; subdue finishes in
		// doSeleSkill_OR_SHOUFU without a target choice. Items use the literal 3, the value of
		// ATTACK_TYPE_USE_GOODS.
		switch (pMenuData[seleMenuIndex]) {
		case 166: {
			setFighterOption(currFighter, seleFighterIndex, ATTACK_TYPE_NORMAL, 0);
			break;
		}
		case 167: {
			setFighterOption(currFighter, seleFighterIndex, ATTACK_TYPE_SKILL, getSkillIdByIndex(currFighter,
					seleSubMenuIndex));
			break;
		}
		case 169: {
			setFighterOption(currFighter, seleFighterIndex, 3, myGoods_id);
			break;
		}
		default:
			break;
		}
	}
	
	/** 处理选择技能或收服 */
	private static void doSeleSkill_OR_SHOUFU() {
		// A skill whose TARGET is FRIEND picks among own slots, and every other skill picks among
		// enemies. A subdue choice is accepted only for row 0 or a calabash row with stock, and it
		// is final, aimed at slot 0.
		if (state == FIGHT_STATE_SELE_SKILL) {
			int skillID = getSkillIdByIndex(currFighter, seleSubMenuIndex);
			if (getSkillAttribute(skillID, SKILL_ATTRIB_TARGET) == SKILL_ATTRIB_TARGET_FRIEND) {
				setArenaState(FIGHT_STATE_SELE_USER);
			} else {
				setArenaState(FIGHT_STATE_SELE_NPC);
			}
		} else if (state == FIGHT_STATE_SELE_SHOUFU) {
			if (seleSubMenuIndex == 0 || myGoods_calabash[seleSubMenuIndex] > 0) {
				setFighterOption(currFighter, 0, ATTACK_TYPE_SUBDUE, seleSubMenuIndex);
			}
		}
	}
	
	/** 设置自动战斗 */
	private static void doAutoFight() {
		// Turning auto fight on in menu, skill or own-target selection (3, 5, 7) sends request 503
		// and starts waiting at once. In other states the flag alone makes the next SELE_MENU
		// entry do the same. In every case the strip restarts its slide from -40.
		switch (arenaData.autoFight) {
		case 0:
			arenaData.autoFight = 1;
			switch (state) {
			case 3:
			case 5:
			case 7:
				sendXiyou(503);
				setArenaState(8);
                arenaData.autoFightOffx = -40;
				break;
			default:
                arenaData.autoFightOffx = -40;
				break;
			}
			break;
		default:
			arenaData.autoFight = 0;
            arenaData.autoFightOffx = -40;
			break;
		}
	}
	
	/** 操作选择菜单 */
	private static void WinKeySeleMenu(int data, int type, int p1, int p2) {
		// Taps (type 3) test the seven entry rectangles, placed alternately left and right going
		// down, and an enabled entry that is hit is executed. When no entry is hit and attack is
		// the current entry, tapping a living enemy's body opens SELE_NPC with that enemy
		// selected. The index is set after setArenaState because entering that state resets
		// seleFighterIndex. Type 12 only moves the highlight; with type 0, keys 5, 17 and 20
		// confirm, and 12 and 13 step.
		int i, isSeleNPC_index = -1, w = 45, h = 35, y = 160, x = SCREEN_CENTRE_X;
		Fighter fighter;
		ACT body;
		Rect[] select = new Rect[] { new Rect(x - w, 90, w, h), new Rect(x, 107, w, h), new Rect(x - w, 125, w, h),
				new Rect(x, 143, w, h), new Rect(x - w, y, w, h), new Rect(x, 177, w, h), new Rect(x - w, 195, w, h) };
		if (type == 3) {
			for (i = 0; i < select.length; i++) {
				if (isInRectangle(select[i], p1, p2)) {
					int _seleMenuIndex = i;
					if (isCanSele(currFighter, _seleMenuIndex)) {
						seleMenuIndex = _seleMenuIndex;
						doSeleMenu();
						return;
					}
				}
			}
			if (seleMenuIndex == 0) {
				for (i = 0; i < 4; i++) {
					fighter = getFighterByIndex(i);
					if (fighter == null) {
						continue;
					}
					body = getACTFormLStackSrc(fighter.clothesID);
					if (body != null) {
						Rect fighterRect = getRectTemp(fighter.screen_x + body.backGaugeLeft, fighter.screen_y
								+ body.backGaugeTop, body.backGaugeRight - body.backGaugeLeft, body.backGaugeBottom
								- body.backGaugeTop);
						if (isInRectangle(fighterRect, p1, p2) && isCanSeleFighter(i)) {
							infoLeftMove = MOVE_SPEED;
							seleFighterIndex = 0;
							isSeleNPC_index = i;
						}
					}
				}
				if (isSeleNPC_index >= 0) {
					setArenaState(FIGHT_STATE_SELE_NPC);
					seleFighterIndex = isSeleNPC_index;
				}
			}
		} else if (type == 12) {
			for (i = 0; i < select.length; i++) {
				if (isInRectangle(select[i], p1, p2)) {
					int _seleMenuIndex = i;
					if (isCanSele(currFighter, _seleMenuIndex)) {
						seleMenuIndex = _seleMenuIndex;
					}
				}
			}
		} else if (type == 0) {
			switch (p1) {
			case 5:
			case 17:
			case 20:
				doSeleMenu();
				break;
			case 12:
				setSeleMenuUp();
				break;
			case 13:
				setSeleMenuDown();
				break;
			}
		}
	}
	
	/** 操作选择对方 */
	private static void WinKeySeleFighter(int data, int type, int p1, int p2) {
		// A tap inside the fixed rectangle (90, 106, 60, 95) confirms at once; it is tested in the
		// loop before any body. Tapping the selected fighter confirms, and tapping another
		// selectable fighter selects it. A tap on the back button emulates key 18, and keys 18 and
		// 31 return to the menu.
		if (type == 3) {
			int start, end;
			boolean isSeleNPC;
			if (state == FIGHT_STATE_SELE_USER) {
				start = 4;
				end = 8;
				isSeleNPC = false;
			} else {
				start = 0;
				end = 4;
				isSeleNPC = true;
			}
			for (int i = start; i < end; i++) {
				Fighter fighter = getFighterByIndex(i);
				if (fighter == null) {
					continue;
				}
				ACT body = getACTFormLStackSrc(fighter.clothesID);
                if (isInRectangle(getRectTemp(90, 106, 60, 95), p1, p2)) {
					doSeleFighter();
					return;
                }
				if (body != null) {
					Rect fighterRect = getRectTemp(fighter.screen_x + body.backGaugeLeft, fighter.screen_y
							+ body.backGaugeTop, body.backGaugeRight - body.backGaugeLeft, body.backGaugeBottom
							- body.backGaugeTop);
					if (isInRectangle(fighterRect, p1, p2) && isCanSeleFighter(i)) {
						if (seleFighterIndex == i) {
							doSeleFighter();
							return;
						}
						if (isSeleNPC) {
							infoLeftMove = MOVE_SPEED;
							seleFighterIndex = 0;
						} else {
							infoRightMove = MOVE_SPEED;
							seleFighterIndex = 4;
						}
						seleFighterIndex = i;
						return;
					}
				}
			}
			if (isInRectangle(getRectTemp(panelRect.x + panelRect.w - 40, panelRect.y + panelRect.h - 20, 40, 20), p1,
					p2)) {
				WinKeySeleFighter(0, 0, 18, 0);
            }
		} else if (type == 0) {
			switch (p1) {
			case 5:
			case 17:
			case 20:
				doSeleFighter();
				break;
			case 12:
				if (state == FIGHT_STATE_SELE_NPC) {
					setSeleFighterUp(true);
				} else {
					setSeleFighterUp(false);
				}
				break;
			case 13:
				if (state == FIGHT_STATE_SELE_NPC) {
					setSeleFighterDown(true);
				} else {
					setSeleFighterDown(false);
				}
				break;
			case 18:
			case 31:
                setArenaState(FIGHT_STATE_SELE_MENU);//回退状态
				break;
			}
		}
	}
	
	/** 操作选择技能 */
	private static void WinKeySeleSkill_OR_SHOUFU(int data, int type, int p1, int p2) {
		// Rows are 20 px high from y 134, in a 70 px wide area starting 13 px right of the centre,
		// so row = (p2 - 134) / 20; for example, a tap at y 160 picks row 1. In subdue mode, rows
		// without calabash stock are ignored. Keys 12 and 13 wrap around, and in subdue mode they
		// recurse past empty rows, stopping at row 0, which is always selectable.
		int w = 70, h = 20;
		int x = SCREEN_CENTRE_X - 35 + 48, y = 134;
		int index;
		if (type == 3) {
			if (isInRectangle(getRectTemp(x, y, w, seleSubMenuSum * h), p1, p2)) {
				if (state == FIGHT_STATE_SELE_SHOUFU) {
					index = (p2 - y) / h;
					if (index == 0 || myGoods_calabash[index] > 0) {
						seleSubMenuIndex = index;
						doSeleSkill_OR_SHOUFU();
					}
				} else {
					seleSubMenuIndex = (p2 - y) / h;
					doSeleSkill_OR_SHOUFU();
				}
			} else if (isInRectangle(getRectTemp(panelRect.x + panelRect.w - 40, panelRect.y + panelRect.h - 20, 40, 20), p1, p2)) {
				WinKeySeleSkill_OR_SHOUFU(0, 0, 18, 0);
            }
		} else if (type == 12) {
			if (isInRectangle(getRectTemp(x, y, w, seleSubMenuSum * h), p1, p2)) {
				if (state == FIGHT_STATE_SELE_SHOUFU) {
					index = (p2 - y) / h;
					if (index == 0 || myGoods_calabash[index] > 0) {
						seleSubMenuIndex = index;
					}
				} else {
					seleSubMenuIndex = (p2 - y) / h;
				}
			}
		} else if (type == 0) {
			switch (p1) {
			case 5:
			case 17:
			case 20:
				doSeleSkill_OR_SHOUFU();
				break;
			case 12:
				index = seleSubMenuIndex;
				index--;
				if (index < 0) {
					index = seleSubMenuSum - 1;
				}
				seleSubMenuIndex = index;
				// 收服时跳过数量为0的道具
				if (state == FIGHT_STATE_SELE_SHOUFU && index != 0 && myGoods_calabash[index] <= 0) {
					WinKeySeleSkill_OR_SHOUFU(0, 0, 12, 0);
				}
				break;
			case 13:
				index = seleSubMenuIndex;
				index++;
				index %= seleSubMenuSum;
				seleSubMenuIndex = index;
				// 收服时跳过数量为0的道具
				if (state == FIGHT_STATE_SELE_SHOUFU && index != 0 && myGoods_calabash[index] <= 0) {
					WinKeySeleSkill_OR_SHOUFU(0, 0, 13, 0);
				}
				break;
			case 18:
			case 31:
				setArenaState(FIGHT_STATE_SELE_MENU);//回退状态
				break;
			}

		}
	}
	
	/** 竞技场-TCP-键盘事件处理
	 * @param data
	 * @param type
	 * @param p1
	 * @param p2 */
	protected static final void arena_winKeyHandler(int data, int type, int p1, int p2) {
		// The chat area gets input in every state except the three end states. In states 3, 5, 7,
		// 8 and 9, a tap on the left half of the 22 px strip at chatRoom.AREA_Y, or key 1 of type
		// 1, toggles auto fight and consumes the input. Selection input is ignored while
		// xiyou_net_wait is set. In GOTO_MAP, any type 1 key or any tap sends request 310 and
		// switches game state to 7. Keys 15, 18 and 31, or a tap on the bottom-right 90x36 area,
		// first send 5600 when PC.mapUserInfo.level exceeds 10.
		if (state != FIGHT_STATE_WAIT_TO_MAP && state != FIGHT_STATE_GOTO_MAP && state != FIGHT_STATE_FIGHT_OVER) {
			chatArea_WinKeyHandler(data, type, p1, p2);
		}
		switch (state) {
		case FIGHT_STATE_SELE_MENU:
		case FIGHT_STATE_SELE_SKILL:
		case FIGHT_STATE_SELE_USER:
		case FIGHT_STATE_WAIT_SERVER:
		case FIGHT_STATE_FIGHTING:
			if (type == 3) {
				if (isInRectangle(getRectTemp(panelRect.x, chatRoom.AREA_Y, panelRect.w / 2, 22), p1, p2)) {
					doAutoFight();
					return;
				}
			} else if (type == 1) {
				switch (p1) {
				case 1:
					doAutoFight();
					return;
				default:
					break;
				}
			}
			break;
		}
		if (!xiyou_net_wait) {
			switch (state) {
			case FIGHT_STATE_SELE_MENU:
				WinKeySeleMenu(data, type, p1, p2);
				break;
			case FIGHT_STATE_SELE_NPC:
			case FIGHT_STATE_SELE_USER:
				WinKeySeleFighter(data, type, p1, p2);
				break;
			case FIGHT_STATE_SELE_SKILL:
			case FIGHT_STATE_SELE_SHOUFU:
				WinKeySeleSkill_OR_SHOUFU(data, type, p1, p2);
				break;
			case FIGHT_STATE_GOTO_MAP:
				if (type == 1) {
					switch (p1) {
					case 15:
					case 18:
					case 31:
						if (PC.mapUserInfo.level > 10) {
							sendXiyouNullData(5600, false);
						}
						break;
					}
					sendXiyouNullData(310, false);
					change_GameState(7);
				} else if (type == 3) {
					if (isInRectangle(getRectTemp(SCREEN_WIDTH - 90, SCREEN_HEIGHT - 36, 90, 36), p1, p2)) {
						if (PC.mapUserInfo.level > 10) {
							sendXiyouNullData(5600, false);
						}
					}
					sendXiyouNullData(310, false);
					change_GameState(7);
				}
				break;
			}
		}
	}
}
