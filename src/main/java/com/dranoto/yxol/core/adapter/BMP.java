/*
 * Holds parallel lookup tables for 87 interface images. Each BMP_XIYOU_* constant indexes BmpInfo
 * (size and index data), BMP (file names) and BMP_ID (Android drawable ids) at the same position.
 * For example, BMP_XIYOU_TAB is 29, which selects BmpInfo[29] = {72, 34, 29, 29}, BMP[29] =
 * "tab.png" and R.drawable.tab. Every member is implicitly public, static and final, so an
 * implementing class can use the names unqualified. Adding an image means appending to all three
 * arrays in the same order and adding the next constant.
 */
package com.dranoto.yxol.core.adapter;

import com.dranoto.yxol.android.R;

/**
 * 图片文件路径
 * 
 */
public interface BMP {

	/**
	 * Row k describes image k; in every row the third and fourth values equal k, so the row
	 * position and the stored index agree. Widths and heights follow BMP's order, e.g. row 0 {20,
	 * 20} for icon.png and row 83 {320, 20} for top_2_bg.png.
	 */
	int[][] BmpInfo = {
			/*
			 * int[]{图片宽，图片高，临时，真实数组索引}
			 */
			{ 20, 20, 0, 0 }, { 132, 22, 1, 1 }, { 21, 9, 2, 2 }, { 42, 47, 3, 3 }, { 160, 35, 4, 4 }, { 86, 26, 5, 5 },
			{ 78, 13, 6, 6 }, { 18, 15, 7, 7 }, { 61, 32, 8, 8 }, { 33, 24, 9, 9 }, { 14, 32, 10, 10 }, { 241, 32, 11, 11 },
			{ 69, 14, 12, 12 }, { 91, 7, 13, 13 }, { 33, 17, 14, 14 }, { 33, 17, 15, 15 }, { 28, 11, 16, 16 }, { 15, 31, 17, 17 },
			{ 50, 4, 18, 18 }, { 85, 22, 19, 19 }, { 50, 50, 20, 20 }, { 50, 50, 21, 21 }, { 68, 14, 22, 22 }, { 30, 7, 23, 23 },
			{ 5, 8, 24, 24 }, { 54, 53, 25, 25 }, { 48, 32, 26, 26 }, { 48, 75, 27, 27 }, { 72, 22, 28, 28 }, { 72, 34, 29, 29 },
			{ 29, 112, 30, 30 }, { 20, 13, 31, 31 }, { 32, 20, 32, 32 }, { 14, 10, 33, 33 }, { 9, 35, 34, 34 }, { 56, 29, 35, 35 },
			{ 134, 20, 36, 36 }, { 88, 37, 37, 37 }, { 130, 30, 38, 38 }, { 36, 36, 39, 39 }, { 36, 36, 40, 40 }, { 36, 36, 41, 41 },
			{ 36, 36, 42, 42 }, { 36, 36, 43, 43 }, { 36, 36, 44, 44 }, { 36, 36, 45, 45 }, { 36, 36, 46, 46 }, { 36, 36, 47, 47 },
			{ 42, 63, 48, 48 }, { 13, 9, 49, 49 }, { 84, 45, 50, 50 }, { 52, 13, 51, 51 }, { 25, 16, 52, 52 }, { 104, 18, 53, 53 },
			{ 41, 19, 54, 54 }, { 120, 240, 55, 55 }, { 120, 240, 56, 56 }, { 10, 80, 57, 57 }, { 10, 160, 58, 58 }, { 40, 240, 59, 59 },
			{ 40, 240, 60, 60 }, { 124, 32, 61, 61 }, { 117, 45, 62, 62 }, { 72, 21, 63, 63 }, { 42, 28, 64, 64 }, { 14, 10, 65, 65 },
			{ 72, 34, 66, 66 }, { 66, 69, 67, 67 }, { 24, 12, 68, 68 }, { 442, 13, 69, 69 }, { 117, 13, 70, 70 }, { 23, 44, 71, 71 },
			{ 110, 44, 72, 72 }, { 82, 17, 73, 73 }, { 66, 69, 74, 74 }, { 48, 12, 75, 75 }, { 48, 12, 76, 76 }, { 80, 9, 77, 77 },
			{ 46, 44, 78, 78 }, { 34, 50, 79, 79 }, { 34, 36, 80, 80 }, { 34, 36, 81, 81 }, { 65, 64, 82, 82 }, { 320, 20, 83, 83 },
			{ 24, 4, 84, 84 }, { 63, 25, 85, 85 }, { 46, 38, 86, 86 }

	};

	/**
	 * Position k names the file for constant k, and BMP_ID lists the matching R.drawable ids in
	 * the same order. Inserting or removing an entry in one array shifts every later image unless
	 * the other two arrays and the constants change with it.
	 */
	String[] BMP = { "icon.png", "number.png", "shadow.png", "menu_b.png", "chat_b.png", "info_c.png", "wuxing.png", "wx_k.png",
			"tit_1.png", "tit_2.png", "tit_3.png", "tit_b.png", "tit_bl.png", "num_s_1.png", "but_1.png", "but_2.png",
			"dia_f.png", "chat_fy.png", "info_l.png", "chat_t.png", "head.png", "item.png", "info_s.png", "info_jt.png",
			"info_jt2.png", "potbg.png", "add_sub.png", "zy_l.png", "title_bg.png", "tab.png", "arm_bg.png", "arm_s.png",
			"arrow1.png", "border.png", "scroll.png", "tit_4.png", "tit_5.png", "fighting.png", "info_bg.png", "qm_1.png",
			"qm_2.png", "qm_3.png", "qm_4.png", "qm_5.png", "qm_6.png", "qm_7.png", "qm_8.png", "qm_9.png", "c_role_b.png",
			"speed_bg.png", "upshot.png", "mis_ic.png", "miss.png", "luck.png", "back.png", "m_1.png", "m_2.png", "m_3.png",
			"m_4.png", "m_5.png", "m_6.png", "m_bg.png", "logo_s.png", "msg.png", "msg2.png", "msg3.png", "tab2.png", "sel_a.png",
			"chat_q.png", "chat_bq.png", "chat_bq_x.png", "stamp.png", "ftg_auto.png", "kszl_b.png", "sel_b.png", "vip_0.png", "vip.png",
			"vip_num.png", "menu_0.png", "menu_1.png", "menu_2.png", "menu_3.png", "mini_map.png", "top_2_bg.png", "point.png",
			"auto_bt.png", "bubble.png" };

	/** 获取资源id */
	int[] BMP_ID = { R.drawable.icon, R.drawable.number, R.drawable.shadow, R.drawable.menu_b, R.drawable.chat_b, R.drawable.info_c,
			R.drawable.wuxing, R.drawable.wx_k, R.drawable.tit_1, R.drawable.tit_2, R.drawable.tit_3, R.drawable.tit_b, R.drawable.tit_bl,
			R.drawable.num_s_1, R.drawable.but_1, R.drawable.but_2, R.drawable.dia_f, R.drawable.chat_fy, R.drawable.info_l,
			R.drawable.chat_t, R.drawable.head, R.drawable.item, R.drawable.info_s, R.drawable.info_jt, R.drawable.info_jt2,
			R.drawable.potbg, R.drawable.add_sub, R.drawable.zy_l, R.drawable.title_bg, R.drawable.tab, R.drawable.arm_bg,
			R.drawable.arm_s, R.drawable.arrow1, R.drawable.border, R.drawable.scroll, R.drawable.tit_4, R.drawable.tit_5,
			R.drawable.fighting, R.drawable.info_bg, R.drawable.qm_1, R.drawable.qm_2, R.drawable.qm_3, R.drawable.qm_4, R.drawable.qm_5,
			R.drawable.qm_6, R.drawable.qm_7, R.drawable.qm_8, R.drawable.qm_9, R.drawable.c_role_b, R.drawable.speed_bg,
			R.drawable.upshot, R.drawable.mis_ic, R.drawable.miss, R.drawable.luck, R.drawable.back, R.drawable.m_1, R.drawable.m_2,
			R.drawable.m_3, R.drawable.m_4, R.drawable.m_5, R.drawable.m_6, R.drawable.m_bg, R.drawable.logo_s, R.drawable.msg,
			R.drawable.msg2, R.drawable.msg3, R.drawable.tab2, R.drawable.sel_a, R.drawable.chat_q, R.drawable.chat_bq,
			R.drawable.chat_bq_x, R.drawable.stamp, R.drawable.ftg_auto, R.drawable.kszl_b, R.drawable.sel_b, R.drawable.vip_0,
			R.drawable.vip, R.drawable.vip_num, R.drawable.menu_0, R.drawable.menu_1, R.drawable.menu_2, R.drawable.menu_3,
			R.drawable.mini_map, R.drawable.top_2_bg, R.drawable.point, R.drawable.auto_bt, R.drawable.bubble };

	/** 列表标识05 */
	int BMP_XIYOU_LISTICON = 0;
	/** 1、飘字数字菜单 */
	int BMP_XIYOU_FLY_NUMBER = 1;
	/** 2、小地图阴影 */
	int BMP_XIYOU_MAP_SHADOW = 2;
	/** 3、右侧js菜单标识07 */
	int BMP_XIYOU_MENU_B = 3;
	/** 4、聊天框 */
	int BMP_XIYOU_CHAT_B = 4;
	/** 5、信息边框 */
	int BMP_XIYOU_INFO_CLOUD = 5;
	/** 6、五行 */
	int BMP_XIYOU_WUXING = 6;
	/** 7、五行k */
	int BMP_XIYOU_WX_K = 7;
	/** 8、属性名称 */
	int BMP_XIYOU_TIT_1 = 8;
	/** 9、主属性名称 */
	int BMP_XIYOU_TIT_2 = 9;
	/** 10、次要属性名称 */
	int BMP_XIYOU_TIT_3 = 10;
	/**
	 * 11, tit_b.png, 241 by 32 in BmpInfo.
	 */
	int BMP_XIYOU_TIT_BG = 11;
	/** 12、 黑色血条*/
	int BMP_XIYOU_TIT_BLOOD = 12;
	/** 13、N个数字15 */
	int BMP_XIYOU_NUM_S_1 = 13;
	/** 14、加减按钮1 */
	int BMP_XIYOU_BUT_1 = 14;
	/** 15、加减按钮2 */
	int BMP_XIYOU_BUT_2 = 15;
	/** 16、无框对话框日志框*/
	int BMP_XIYOU_DIALOG_F = 16;
	/**
	 * 17, chat_fy.png, 15 by 31.
	 */
	int BMP_XIYOU_CHAT_FY = 17;
	/** 18、横线 */
	int BMP_XIYOU_INFO_LINE = 18;
	/** 19、聊天面板框 */
	int BMP_XIYOU_CHAT_T = 19;
	/** 20、默认头像20*/
	int BMP_XIYOU_HEAD_MR = 20;
	/** 21、默认项目 */
	int BMP_XIYOU_ITEM_MR = 21;
	/** 22、信息选中框 */
	int BMP_XIYOU_INFO_SEL_BG = 22;
	/** 23、信息标识向上 */
	int BMP_XIYOU_INFO_JT = 23;
	/** 24、信息标识向下 */
	int BMP_XIYOU_INFO_JT2 = 24;
	/** 25、潜能背景框 */
	int BMP_XIYOU_POT_BG = 25;
	/** 26、加减按钮30 */
	int BMP_XIYOU_ADD_BUT = 26;
	/**
	 * 27 to 38 follow the file order zy_l, title_bg, tab, arm_bg, arm_s, arrow1, border, scroll,
	 * tit_4, tit_5, fighting, info_bg.
	 */
	int BMP_XIYOU_ROLETYPE_ICON = 27;
	int BMP_XIYOU_TITLE = 28;
	int BMP_XIYOU_TAB = 29;
	int BMP_XIYOU_ARMING_BG = 30;
	int BMP_XIYOU_ARMING_STONE = 31;
	int BMP_XIYOU_ARROW_1 = 32;
	int BMP_XIYOU_BORDER = 33;
	int BMP_XIYOU_SCROLL = 34;
	int BMP_XIYOU_TIT_4 = 35;
	int BMP_XIYOU_TIT_5 = 36;
	int BMP_XIYOU_FIGHTING = 37;
	int BMP_XIYOU_INFO_BG = 38;
	/**
	 * 39 to 47 are qm_1.png to qm_9.png, each 36 by 36 in BmpInfo.
	 */
	int BMP_XIYOU_QMENU_1 = 39;
	int BMP_XIYOU_QMENU_2 = 40;
	int BMP_XIYOU_QMENU_3 = 41;
	int BMP_XIYOU_QMENU_4 = 42;
	int BMP_XIYOU_QMENU_5 = 43;
	int BMP_XIYOU_QMENU_6 = 44;
	int BMP_XIYOU_QMENU_7 = 45;
	int BMP_XIYOU_QMENU_8 = 46;
	int BMP_XIYOU_QMENU_9 = 47;
	/**
	 * 48 to 54 are c_role_b, speed_bg, upshot, mis_ic, miss, luck and back, in file order.
	 */
	int BMP_XIYOU_CREATEROLE_BG = 48;
	int BMP_XIYOU_SPEED_BG = 49;
	int BMP_XIYOU_UPSHOT = 50;
	int BMP_XIYOU_MISSION_ICON = 51;
	int BMP_XIYOU_FIGHTER_MISS = 52;
	int BMP_XIYOU_FIGHTER_LUCK = 53;
	int BMP_XIYOU_FIGHTER_BACK = 54;
	/**
	 * 55 to 60 are m_1.png to m_6.png; their sizes run 120 by 240 twice, then 10 by 80, 10 by 160,
	 * and 40 by 240 twice.
	 */
	int BMP_XIYOU_MAIN_BG_1 = 55;
	int BMP_XIYOU_MAIN_BG_2 = 56;
	int BMP_XIYOU_MAIN_BG_3 = 57;
	int BMP_XIYOU_MAIN_BG_4 = 58;
	int BMP_XIYOU_MAIN_BG_5 = 59;
	int BMP_XIYOU_MAIN_BG_6 = 60;
	/** 61、主界面背景 */
	int BMP_XIYOU_MAIN_BG = 61;
	/**
	 * 62 to 68 are logo_s, msg, msg2, msg3, tab2, sel_a and chat_q.
	 */
	int BMP_XIYOU_LOGO_S = 62;
	int BMP_XIYOU_MSG = 63;
	int BMP_XIYOU_MSG2 = 64;
	int BMP_XIYOU_MSG3 = 65;
	int BMP_XIYOU_TAB2 = 66;
	int BMP_XIYOU_SEL_AREA_ITEM = 67;
	int BMP_XIYOU_CHAT_Q_ICON = 68;
	/**
	 * 69, chat_bq.png, is 442 by 13, and 70, chat_bq_x.png, is 117 by 13.
	 */
	int BMP_XIYOU_CHAT_BQ = 69;
	int BMP_XIYOU_CHAT_BQ_X = 70;
	/**
	 * 71 to 74 are stamp, ftg_auto, kszl_b and sel_b.
	 */
	int BMP_XIYOU_STAMP = 71;
	int BMP_XIYOU_FTG_AUTO = 72;
	int BMP_XIYOU_KSZL = 73;
	int BMP_XIYOU_SEL_AREA_B = 74;
	/**
	 * 75 to 77 are vip_0, vip and vip_num; the first two share the size 48 by 12, and vip_num is
	 * 80 by 9.
	 */
	int BMP_XIYOU_VIP_0 = 75;
	int BMP_XIYOU_VIP = 76;
	int BMP_XIYOU_VIP_NUM = 77;
	/**
	 * 78 to 81 are menu_0 to menu_3; 80 and 81 are both 34 by 36.
	 */
	int BMP_XIYOU_MENU_0 = 78;
	int BMP_XIYOU_MENU_1 = 79;
	int BMP_XIYOU_MENU_2 = 80;
	int BMP_XIYOU_MENU_3 = 81;
	/** 82、小地图 */
	int BMP_XIYOU_MINI_MAP = 82;
	/** 83、地图上层背景 */
	int BMP_XIYOU_TOP_2_BG = 83;
	/** 84、占点图标 */
	int BMP_XIYOU_POINT = 84;
	/** 85、 自动战斗按钮*/
	int BMP_XIYOU_AUTO_BT = 85;
	/** 86、 冒泡背景*/
	int BMP_XIYOU_BUBBLE = 86;
}
