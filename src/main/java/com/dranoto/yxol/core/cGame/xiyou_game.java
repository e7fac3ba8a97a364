/*
 * Runs the game's top-level state machine. change_GameState records the previous state, runs setup
 * for the new one, frees the pages of the state being left, and then calls checkXiyouFree to
 * release any page that no longer matches gameState. Each frame, paintXiyouGame paints the current
 * state or the horizontal popup menu, then any open message box. While it paints, is_print is
 * true, so a free requested mid-paint waits until painting ends. xiyouGameWinKeyHandler routes
 * input in priority order: edit-box results first, then an open message box, then a popup in state
 * 2, and only then the per-state handler.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.SendData;

public class xiyou_game extends SuperMethod {

	/**
	 * Read once from the uptime clock when the class is initialised; nothing in this class changes
	 * it afterwards.
	 */
	protected static int mapTestStartTime = mrc_getUptime();

	/**
	 * Before xiyouGameInit runs, gameState holds Java's default 0. oldGameState is overwritten on
	 * every change_GameState call, including calls that then return early.
	 */
	private static int gameState, oldGameState;
	/**
	 * True only between the start and end of paintXiyouGame; checkXiyouFree defers its work while
	 * this is set.
	 */
	private static boolean is_print; // 正在打印
	/**
	 * Set when checkXiyouFree is called during painting, and cleared once a full free pass has
	 * run.
	 */
	private static boolean need_check_free; // 是否需要检查释放
	/**
	 * Set by a type 2 event and consumed by the next type 3 event, so a type 3 event with no type
	 * 2 before it is dropped.
	 */
	private static boolean mouse_has_down; // <= 优化手机伪按键抬起.

	/**
	 * Sends msgBox.act for a confirm, or msgBox.act_cancel otherwise, through the same queued send
	 * path.
	 */
	private static void sendMSG_BOX_act(boolean isOk) {
		SendData msg_act = msgBox.act;
		if (!isOk) {
			msg_act = msgBox.act_cancel;
		}
		sendXiyouSendData(msg_act, true);
	}

	/**
	 * The null check means a second call does nothing; show_MSG_Box and close_MSG_Box both call
	 * this.
	 */
	protected final static void free_levelup_box() {
		if (xy_levelup_box != null) {
			memset(xy_levelup_box);
			xy_levelup_box = null;
		}
	}

	/**
	 * Same steps as free_page_sel_role: tears down the stack source and releases bitmaps at
	 * priority 23, the priority used by every bitmap release in this class.
	 */
	protected final static void free_page_create_role() {
		destroyLStackSrc();
		rm_resFreeBmpsByPrio(23);
	}

	protected final static void free_page_sel_role() {
		destroyLStackSrc();
		rm_resFreeBmpsByPrio(23);
	}

	protected final static void free_page_sel_area() {
		if (xy_page_sel_area != null) {
			memset(xy_page_sel_area);
			xy_page_sel_area = null;
		}
		rm_resFreeBmpsByPrio(23);
	}

	protected final static void free_page_main() {
		rm_resFreeBmpsByPrio(23);
	}

	/**
	 * There is no null check here. checkXiyouFree and paintGameState test xy_page_arming_set
	 * before calling this, but freeForReset calls it directly.
	 */
	protected final static void free_page_arming_set() {
		memset(xy_page_arming_set);
		xy_page_arming_set = null;
		rm_resFreeBmpsByPrio(23);
	}

	protected final static void free_page_player_info() {
		if (xy_page_playerinfo != null) {
			// The stack source is deleted only for a positive scr_id, so a page without one skips
			// that step.
			if (xy_page_playerinfo.scr_id > 0) {
				deleteLStackSrc(xy_page_playerinfo.scr_id);
			}
			// Only the first line_count lines and first but_count buttons are cleared, so those
			// counts must not exceed the array lengths.
			for (int i = 0; i < xy_page_playerinfo.line_count; i++) {
				xy_page_playerinfo.line_nrs[i].nr = null;
				xy_page_playerinfo.line_nrs[i].act_nr = null;
			}
			memset(xy_page_playerinfo.line_nrs);
			xy_page_playerinfo.line_nrs = null;
			for (int i = 0; i < xy_page_playerinfo.but_count; i++) { // <= 按钮名字和发送包.
				xy_page_playerinfo.buts[i].name = null;
				xy_page_playerinfo.buts[i].sendData = null;
			}
			xy_page_playerinfo.buts = null;
			memset(xy_page_playerinfo);
			xy_page_playerinfo = null;
		}
		rm_resFreeBmpsByPrio(23);
	}

	/**
	 * Resets the whole msgBox first, unlike show_MSG_Box, so no act, identifying or time value
	 * from an earlier box survives. Type 2 gives the two-button layout in xy_MsgBox_UP.
	 */
	protected static void show_MSG_SEL_Box(String text, String but_name, int act_id, int p1, int p2, int p3, int p4,
                                           int p5) {
		memset(msgBox); // <= 弹框内容重置.
		msgBox.text = text;
		msgBox.but_name = but_name;
		setSendData(msgBox.act, act_id, p1, p2, p3, p4, p5);
		msgBox.sel_index = -1; // <= 选择的索引.
		msgBox.type = 2; // <= 弹框类型.
		// The height is the number of rows the text wraps to at width 170, times (text height +
		// 2), plus 70. For 3 rows at a text height of 16 that is 3 * 18 + 70 = 124. h starts at 0,
		// and input is accepted only once h reaches this size.
		msgBox.size = unicodeTextRow(text, 0, 170) * (getTextHeight() + 2) + 70; // <= 弹框内容的高度.
		msgBox.draw_OK = 0; // <= 是否需要刷新.
		msgBox.h = 0; // <= 弹框的高度.
		msgBox.net_cls = 0; // <= 网络锁定解除.
		msgBox.imgid = 0; // <= 图片.
	}

	/**
	 * Does not reset msgBox, so fields such as act and identifying keep earlier values. The time
	 * stamp set here drives the 10000 ms auto-close that paintXiyouGame applies to type 1 boxes.
	 */
	protected final static void show_MSG_Box(String text) { // <= 显示弹窗.

		free_levelup_box();
		msgBox.text = text; // <= 弹框内容.
		msgBox.type = 1; // <= 弹框的类型.
		msgBox.sel_index = -1; // <= 选择的索引.
		msgBox.size = unicodeTextRow(text, 0, 170) * (getTextHeight() + 2) + 70; // <= 弹框内容的高度.
		msgBox.draw_OK = 0; // <= 刷新.
		msgBox.h = 0; // <= 弹框的高度.
		msgBox.net_cls = 0; // <= 网络锁定解除.
		msgBox.time = mrc_getUptime(); // <= 开启.
		msgBox.imgid = 0; // <= 图片.
	}

	/**
	 * Setting type to 0 is what lets the next paint fall back to the state or popup. xy_ui_flush
	 * then marks everything for redraw, and in state 7 it also returns the map to sub-state 0.
	 */
	protected final static void close_MSG_Box() { // <= 关闭弹框.
		msgBox.h = 0;
		msgBox.type = 0;
		msgBox.text = "";
		xy_ui_flush();
		msgBox.imgid = 0;
		npcDialog.npc_net_wait = 0;
		// An open popup is moved to state 1; popup input is handled only in state 2.
		if (xyPopup.state != 0) {
			xyPopup.state = 1;
		}
		if (gameState == 10) {
			arena_close_MSG_Box();
		}
		// In both branches of the identifying 101 case the pending send is removed; only a VIP act
		// ID is sent again.
		if (msgBox.identifying == 101) {
			boolean isReSend = false;
			int currSendActId = xiyou_Manager.getAbility_Netable().getCurrSendActId(); // <= 当前的发送包.
			if (is_VIP_ACT_ID(currSendActId)) {
				isReSend = true;
				xiyou_Manager.getAbility_Netable().removeSend(); // <= 清除当前的发送包.
				reSendXiyouData(); // <= 重发.
			}
			if (!isReSend) {
				xiyou_Manager.getAbility_Netable().removeSend(); // <= 清除当前的发送包.
			}
		} else if (msgBox.identifying == 99) {
			change_GameState(0);
		}
		// xy_ui_flush above zeroed show_sel_h, so state 4 restores it to 90 here.
		if (gameState == 4) {
			npcDialog.show_sel_h = 90;
		}

		free_levelup_box();

		// This replaces the 200 that xy_ui_flush set earlier in this method, so the paint branches
		// that test for 200 do not repaint their full background after a box closes.
		xiyou_reFresh = 100;

	}

	protected final static void close_POPUP_Menu() { // <= 关闭横向菜单栏.
		xyPopup.state = 0;
		xyPopup.h = 0;
		// A zero refresh value stays zero; any other value becomes 200.
		if (xiyou_reFresh != 0) {
			xiyou_reFresh = 200;
		}
	}

	/**
	 * Sets up the new map sub-state, then frees data of the sub-state being left. Setup runs
	 * before the frees, which are keyed on the old sub-state.
	 */
	protected final static void change_MapSubState(int _gameMap_Sub_State) {
		int old_sub_state = gameMap_Sub_State;

		gameMap_Sub_State = _gameMap_Sub_State; // <= 设置 gameMap_Sub_State 0/地图 1/菜单 2/个人信息 3/玩家列表 4/npcdialog/部分npc状态
		// Clears the timer that paintXiyouGame advances while a message box is shown.
		xiyou_timer = 0;
		// Any call made while in sub-state 0, even 0 to 0, sends packet 208 with p4 = 10000. p4 is
		// reset right after so later sends through sendData do not carry it.
		if (old_sub_state == 0) {

			sendData.p4 = 10000;
			sendXiyou(208);
			sendData.p4 = 0;
		}

		switch (_gameMap_Sub_State) {
		case 0: // <= 地图.
			xyQmenu.isShow = false;
			chatRoom.reFresh = true;
			map_updateHelpTxt(); // <= 更新帮助文字.
			map_close_MSG_Box();
			break;
		case 1: // <= 菜单.
			xy_init_menu(); // <= 初始化.
			gameMap_Sub_State = 1;
			xy_ui_draw_ok = false; // <= 绘制.
			break;
		case 2: // <= 个人信息.
			xy_init_UI_UserInfo(); // <= 初始化UI.
			gameMap_Sub_State = 2;
			xy_ui_draw_ok = false; // <= 绘制.
			break;
		case 3: // <= 玩家列表.
			mapUserList.type = 0;
			xy_init_playerlist(); // <= 初始化 玩家列表.
			gameMap_Sub_State = 3; // <= 玩家列表.
			break;
		case 4: // npc对话等 涉及到部分下面有npc选项的界面
			npcDialog.h = 0;
			npcDialog.cont_draw_OK = 0; // <= 刷新.
			gameMap_Sub_State = 4;
			break;
		case 5: // <= 聊天列表
			gameMap_Sub_State = 5;
			xy_init_chatlist();
			break;
		}

		// Leaving the dialog sub-state drops the NPC dialog text, selections and head animation,
		// plus priority-23 bitmaps.
		if (old_sub_state == 4 && gameMap_Sub_State != 4) {
			free_dialog_date();
			rm_resFreeBmpsByPrio(23);
		}
		// Runs whenever the previous sub-state was 2, after the new sub-state's setup.
		if (old_sub_state == 2) { // <= 0/地图 1/菜单 2/个人信息 3/玩家列表 4/npcdialog/部分npc状态
			free_player_info_data();
		}
	}

	/**
	 * Outside painting, frees each page whose owning state is not current: player info (14),
	 * attribute page (12), arming set (13), role selection (4), area selection (2) and player info
	 * data (7). During painting it only sets need_check_free, and paintXiyouGame calls it again
	 * once is_print is false.
	 */
	protected final static void checkXiyouFree() {
		if (is_print) {
			need_check_free = true;
		} else {
			if (gameState != 14 && !is_print && xy_page_playerinfo != null) {
				free_page_player_info(); // <= 个人信息.
			}
			if (gameState != 12 && !is_print) {
				memset(xy_page_attpot_info); // <= 属性界面.
				xy_page_attpot_info = null;
			}
			if (gameState != 13 && !is_print && xy_page_arming_set != null) {
				free_page_arming_set(); // <= 配置设置.
			}
			if (gameState != 4 && !is_print) {
				memset(xy_page_sel_role); // <= 选角.
				xy_page_sel_role = null;
			}
			if (gameState != 2 && !is_print) {
				free_page_sel_area(); // <= 选区.
			}
			if (gameState != 20) {
			}
			if (gameState != 7 && !is_print) {
				free_player_info_data();
			}
			need_check_free = false; // <= 需要检查 .
		}
	}

	/**
	 * Frees these pages whatever the current state, and clears the help text.
	 */
	protected final static void freeForReset() {
		free_page_player_info();
		free_page_arming_set();
		free_page_sel_area();
		taskbar_xy_help_text = "";
	}

	protected final static int getGameState() {
		return gameState;
	}

	protected final static int getOldGameState() {
		return oldGameState;
	}

	/**
	 * Restores the saved state directly: no setup, no frees, and oldGameState is left unchanged.
	 */
	protected final static void changToOldGameState() {
		gameState = oldGameState;
	}

	// 状态切换 .
	protected final static void change_GameState(int _gameState) {
		// The old state must be captured first, because both the per-state setup and the free step
		// at the end branch on oldGameState.
		oldGameState = getGameState(); // 获取状态 .
		gameState = _gameState; // 设置新状态 .

		switch (gameState) {
		case -1: // <= LOGO.
			xy_ui_draw_ok = false; // <= 刷新UI.
			setDelayFrame(80);
			break;
		case 1: // <= 开始的状态.
			// Entering state 1 reinitialises the network ability and clears the destination ID
			// held both here and in the network ability.
			xiyou_Manager.getAbility_Netable().initNetable();
			net_SMOD_dst_ID = null;
			xiyou_Manager.getAbility_Netable().set_net_SMOD_dst_ID(net_SMOD_dst_ID);

			xy_ui_draw_ok = false;
			xy_sel_index = 0;
			xyPopup.y = -80;
			xyPopup.h = 0;

			break;
		case 3: // 创建角色
			xy_init_CreateRole();
			break;
		case 4: // 选择角色
			xy_init_SelRole();
			break;
		case 5: // 地图切换中
			// mapChange_type chooses the request. 0 sends 201 with sendData.p1, 129 sends 1437
			// with 30, and any other value sends 100.
			if (mapChange_type == 0) {

				sendXiyouIntData(201, sendData.p1, 0, 0, 0, 0, true);
			} else if (mapChange_type == 129) {
				sendXiyouIntData(1437, 30, 0, 0, 0, 0, true);
			} else {
				sendXiyou(100);
			}
			break;
		case 6: // 飞行
			map_setToMapFly();
			break;
		case 7: // 地图打开
			// Resources of the previous screen are released before map_init. The world map is
			// released when coming from 20, and the stack source when coming from 3 or 4.
			if (oldGameState == 20) {
				free_world_map();
			} else if (oldGameState == 3) {
				destroyLStackSrc();
			} else if (oldGameState == 4) {
				destroyLStackSrc();
			}
			chatRoom.reFresh = true;
			xyQmenu.isShow = false;
			map_init();
			// Called while the sub-state may still be 0, so packet 208 is sent before the map UI
			// resets.
			change_MapSubState(0);
			break;

		case 8:
			xiyou_reFresh = 200;
			break;
		case 10: // 竞技场.
			arena_init();
			break;

		case 12: // 属性界面
			// For 12, 13 and 14 a missing page makes this return early with gameState restored.
			// That skips the frees and checkXiyouFree, but oldGameState has already been
			// overwritten. For example, in state 7, change_GameState(12) with no attribute page
			// leaves both gameState and oldGameState at 7.
			if (xy_page_attpot_info == null) {
				gameState = oldGameState;
				return;
			}
			// Layout depends on the previous state. Re-entering 12 from 12 gives width 120 and
			// title height 26, coming from 14 or 15 gives width 110, and any other state keeps the
			// page's current values.
			if (oldGameState == 12) {
				xy_page_attpot_info.xy_page_bg_w = 120;
				xy_page_attpot_info.xy_page_tit_h = 26;
			} else if (oldGameState == 15 || oldGameState == 14) {
				xy_page_attpot_info.xy_page_bg_w = 110;
			}
			xy_init_AttPot_Page();

			break;

		case 13: // 配置界面
			if (xy_page_arming_set == null) {
				gameState = oldGameState;
				return;
			}
			if (oldGameState == 13) {
				xy_page_arming_set.xy_page_bg_w = 120;
				xy_page_arming_set.xy_page_tit_h = 25;
				xy_page_arming_set.xy_page_potsel_w = 200;
				xy_page_arming_set.xy_page_scan_y = 80;
			} else if (oldGameState == 15 || oldGameState == 14) {
				xy_page_arming_set.xy_page_bg_w = 110;
				break;
			}
			break;

		case 14: // 玩家信息(状态)
			if (xy_page_playerinfo == null) {
				gameState = oldGameState;
				return;
			}
			if (oldGameState == 14) {
				xy_page_playerinfo.xy_page_bg_w = SCREEN_CENTRE_X;
				xy_page_playerinfo.xy_page_tit_h = 25;
				xy_page_playerinfo.xy_page_potsel_w = 112;
			} else if (oldGameState == 15) {
				xy_page_playerinfo.xy_page_bg_w = SCREEN_CENTRE_X - 10;

			}
			break;
		case 15:
			gln_init();
			break;
		case 16:
			stamp_init();
			break;
		case 17:
			downloadFile_init();
			break;
		case 18:
			setDelayFrame(2);
			break;
		case 20:
			// Only coming from the map (7) destroys map info and the map before the world map is
			// built.
			if (oldGameState == 7) {
				map_destroyMapInfo();
				map_destroy();
			}
			xy_init_WorldMap();
			break;
		case 30:
			UserMod.init(30);
			break;
		case 31:
			UserMod.init(31);
			break;

		default:
			break;
		}

		// Runs after the new state's setup. Pages of create-role, role selection and area
		// selection are freed by the state being left.
		if (oldGameState == 3) {
			free_page_create_role();
		} else if (oldGameState == 4) {
			free_page_sel_role();
		} else if (oldGameState == 2) {
			xy_ui_draw_ok = false;
			free_page_sel_area();
		} else if (oldGameState == 0 || oldGameState == 1) {
			// Moving between 0 and 1 keeps the main page; only leaving to any other state frees
			// it.
			if (gameState != 0 && gameState != 1) {
				free_page_main();
			}
		}
		// Sweeps every page that does not belong to the new state, then forces a UI redraw and a
		// collection.
		checkXiyouFree();

		xy_ui_draw_ok = false;
		GC();
	}

	/**
	 * Marks the quick menu, UI, chat and NPC dialog for repaint and sets xiyou_reFresh to 200. In
	 * state 7 it also returns to sub-state 0, which frees dialog or player-info data if the
	 * sub-state was 4 or 2.
	 */
	protected final static void xy_ui_flush() {
		xyQmenu.draw_OK = 0; // <= 刷新.
		xy_ui_draw_ok = false;
		xy_ui_draw_ok_2 = 0;
		chatRoom.reFresh = true;
		npcDialog.cont_draw_OK = 0;
		npcDialog.show_sel = 0;
		npcDialog.show_sel_h = 0;
		xiyou_reFresh = 200;
		if (getGameState() == 7) {
			change_MapSubState(0); // <= 0/地图 1/菜单 2/个人信息 3/玩家列表 4/npcdialog/部分npc状态
		}
	}

	/**
	 * Several branches change state while painting. Because is_print is true then, checkXiyouFree
	 * only sets its flag and the actual frees wait until paintXiyouGame finishes.
	 */
	private static void paintGameState() {
		switch (gameState) {

		case -1: // <= LOGO.
			xiyou_map_ui.xy_Paint_State_LOGO(); // <= 显示Logo
			// The logo stays until the delay set in change_GameState(-1) (80 frames) runs out,
			// then the main screen opens.
			if (isDelayTimeOut()) {
				change_GameState(0); // <= 主界面.
			}
			break;
		case 0: // <= 初始界面.
			// The request goes out only while xiyou_update equals 2; paintXiyouGame raises that
			// counter by one before every paint.
			if (xiyou_update == 2) {
				sendXiyouIntData(98, 0, 0, 2, 1, XY_CLN_VER, false);
			}
			xy_Paint_State_MAIN(); // <= 主界面.
			break;
		case 1: // <= 菜单栏.
			xy_Paint_State_MENU();
			break;
		case 2: // <= 选区
			xy_Paint_State_SelArea();
			break;
		case 3: // <= 创建角色
			xy_Paint_State_CreateRole();
			break;
		case 4: // <= 选择角色.
			xy_Paint_State_SelRole();
			break;
		case 5: // <= 网络切换地图.
			map_to_map_paint(); // <= 切换地图.
			paintMapUi_chatArea(false); // <= 绘制聊天句子.
			break;
		case 6: // <= 传送门地图.
			if (xiyou_reFresh == 200) {
				paintMapUi_topArea();
				map_paintMiniMap(); // <= 小地图.
				map_paintSYS_MSG();
				paintMapUi_chatArea(false); // <= 聊天.
				xiyou_reFresh = 100;
			} else {
				paintMapUi_chatArea(false); // <= 聊天.
			}
			map_to_map_fly_paint(); // <= 绘制传送门.
			break;
		case 7: // <= 地图显示.
			// Sub-state 0 draws the map or the quick menu. Any other sub-state with a pending full
			// refresh is sent back to 0 for that frame instead of painting its UI.
			if (gameMap_Sub_State == 0) { // gameMap_Sub_State == 0 大地图.
				if (xyQmenu.isShow) {
					paintMapUi_Qmenu();
				} else {
					map_paint();
					paint_MapUI_Nothing();
				}
			} else if (xiyou_reFresh == 200) { // <= 需要刷新.
				change_MapSubState(0);
				xiyou_reFresh = 100;
			} else {
				paint_MapUI(); // <= 地图UI.
			}
			break;
		case 8:
			if (xiyou_reFresh == 200) { // <= 绘制.
				xy_drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0);
				paintMapUi_topArea(); // <= 左上角
				map_paintMiniMap(); // <= 小地图.
				map_paintSYS_MSG();
				paintMapUi_chatArea(false); // <= 聊天.
				xiyou_reFresh = 100;
			} else {
				paintMapUi_chatArea(false); // <= 聊天.
			}
			map_paintInitMap(); // <= 初始的地图.
			break;

		case 10: // <= 竞技场开始 .
			arena_paint();
			break;
		case 11: // <= 竞技场上台准备.
			arena_paintWaitActID();
			break;
		case 12: // <= 属性界面设置.
			xy_Paint_State_ATTPOT();
			// If the paint handler left state 12, the attribute page is released at once rather
			// than waiting for the deferred sweep. States 13 and 14 do the same for their pages.
			if (gameState != 12) {
				memset(xy_page_attpot_info);
				xy_page_attpot_info = null;
			}
			break;
		case 13: // <= ARMING_SET
			xy_Paint_State_ARMINGSET();
			if (gameState != 13) {
				if (xy_page_arming_set != null) {
					free_page_arming_set();
				}
			}
			break;
		case 14: // <= PLAYER_INFO
			xy_Paint_State_PLAYER_INFO();
			if (gameState != 14) {
				if (xy_page_playerinfo != null) {
					free_page_player_info();
				}
			}
			break;

		case 15:
			gln_paint();
			break;
		case 16:
			paintMapUi_topArea();
			stamp_paint();
			break;
		case 17: // <= 下载
			if (xiyou_reFresh == 200) {
				xy_drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0);
				paintMapUi_topArea(); // <= 左上角.
				map_paintMiniMap(); // <= 小地图.
				map_paintSYS_MSG();
				paintMapUi_chatArea(false); // <= 聊天.
				xiyou_reFresh = 100;
			} else {
				paintMapUi_chatArea(false); // <= 聊天.
			}
			downloadFile_paint(); // <= 下载.
			break;
		case 18: // <= 延时.
			// A state-18 delay ends by switching to downloadFile.backState, the state the download
			// flow stored.
			if (isDelayTimeOut()) {
				change_GameState(downloadFile.backState); // <= 回到之前的状态.
			}
			break;
		case 20: // <= 世界地图.
			if (xiyou_reFresh == 200) {
				paint_MapUI_Nothing();
				xiyou_reFresh = 100;
			}
			xy_Paint_State_WorldMap();
			break;
		case 21: // <= 聊天窗口的输入.
			xy_Paint_State_ChatInput();
			break;
		case 31:
		case 30:
			UserMod.paint();
			break;
		default:
			break;
		}
	}

	/**
	 * The order matters: timeout callback first, then the frame counter, then is_print, which must
	 * be true before any painting that may change state.
	 */
	protected final static void paintXiyouGame() {
		if (isSendTimeout()) {
			sendTimeoutCB();
		}

		xiyou_update++;
		is_print = true;

		if (msgBox.type == 0) {
			if (xyPopup.state == 0) { // <= 判断菜单栏是否打开.
				paintGameState(); // <= 游戏状态的绘制.
			} else if (xyPopup.state != 0) { // < = 显示菜单栏.
				// A pending full refresh closes the popup, but the popup painter still runs this
				// frame.
				if (xiyou_reFresh == 200) {
					close_POPUP_Menu(); // <= 关闭横向菜单栏.
				}
				xy_print_POPUP_MENU();
			}
		}
		// Checked again rather than with an else, so a box opened while the state was painted is
		// drawn in the same frame.
		if (msgBox.type != 0) { // <= 显示窗口.
			xiyou_timer++;
			// The timer wraps to 0 above 50000, so it stays bounded however long a box stays open.
			if (xiyou_timer > 50000) {
				xiyou_timer = 0;
			}
			if (msgBox.type == 17) {
				xy_print_Levelup_Box(); // <= 升级.
			} else { // <= 一般弹窗都在这个里面.
				xy_print_Msg_Box(); // <= 弹窗.
			}

			// Only type 1 boxes close themselves, 10000 ms after show_MSG_Box stamped the time.
			if (msgBox.type == 1 && mrc_getUptime() - msgBox.time > 10000) {
				close_MSG_Box(); // <= 关闭.
			}
		}

		// Deferred free requested while painting. is_print is cleared first, so checkXiyouFree
		// takes its freeing branch instead of flagging again.
		is_print = false;
		if (need_check_free) {
			checkXiyouFree();
		}
	}

	protected final static void send_Chat_Pub(String pText) {
		short type = 1;
		chatRoom.reFresh = true;
		// Chat sent from the chat list (sub-state 5) goes out as type 0; chat from anywhere else
		// goes out as type 1.
		if (gameMap_Sub_State == 5) {
			type = 0;
		}

		sendXiyouData(260, chatRoom.type, type, 0, 0, 0, pText, "", "", false);
	}

	/**
	 * The popup is 80 pixels wide and h tall, and a tap outside it closes it. Rows are 28 pixels
	 * high from 3 pixels below the top, so y = popup.y + 40 falls in row 1 (31 < 40 < 59). The
	 * bounds are strict, so a tap exactly on a row edge matches no row.
	 */
	private static void xy_PopupMenu_UP(int x, int y) {
		if (y < xyPopup.y || x < xyPopup.x || x > xyPopup.x + 80 || y > xyPopup.y + xyPopup.h) {
			close_POPUP_Menu();
		} else {
			for (short i = 0; i < xyPopup.count; i++) {
				if (xyPopup.y + 3 + i * 28 < y && xyPopup.y + 3 + (i + 1) * 28 > y) {
					// The first tap on a row only selects it. A second tap on the same row sends
					// that menu's packet when its actID is positive.
					if (xiyou_game.xyPopup.selected != i) {
						xiyou_game.xyPopup.selected = i;
						xiyou_game.xyPopup.state = 1;
					} else {
						if (xiyou_game.xyPopup.menus[xiyou_game.xyPopup.selected].sendData.actID > 0) {
							sendXiyouSendData(xiyou_game.xyPopup.menus[xiyou_game.xyPopup.selected].sendData, true);
							xiyou_game.xyPopup.net_cls = 1;
						}
					}
					break;
				}
			}
		}
	}

	private static void xy_MsgBox_UP(int x, int y) {
		// The button row is MAP_WIN_H/2 + 32 - h/2 + size - 35 and is 26 pixels tall. With
		// MAP_WIN_H of 300 and h = size = 124, that is 150 + 32 - 62 + 124 - 35 = 209, so taps
		// with y from 209 to 234 count.
		int box_y = MAP_WIN_H / 2 + 32 - msgBox.h / 2 + msgBox.size - 35;

		if (y >= box_y && y < box_y + 26) {
			// Single-button layouts accept x within 33 pixels of the centre. Two-button layouts
			// use [centre-80, centre-14] for confirm and [centre+16, centre+82] for the other
			// button.
			if (msgBox.type == 1 || msgBox.type == 9) {
				if (x >= SCREEN_CENTRE_X - 33 && x <= SCREEN_CENTRE_X + 33) {
					close_MSG_Box();
				}
			} else if (msgBox.type == 5
					|| (msgBox.type == 17 && msgBox.act.actID == 0)) { // <= 类似于对方申请组队等等
				if (x >= SCREEN_CENTRE_X - 33 && x <= SCREEN_CENTRE_X + 33) {
					if (msgBox.act.actID > 0) {
						sendMSG_BOX_act(true);
						msgBox.net_cls = 1;
						msgBox.sel_index = 1;
					}

					else {
						close_MSG_Box();
					}
				}
			} else if (msgBox.type == 2
					|| msgBox.type == 17 && msgBox.act.actID > 0) {
				if (x >= SCREEN_CENTRE_X - 80 && x <= SCREEN_CENTRE_X - 80 + 66) {
					sendMSG_BOX_act(true);
					msgBox.net_cls = 1;
					msgBox.sel_index = 0;
				} else if (x >= SCREEN_CENTRE_X + 16 && x <= SCREEN_CENTRE_X + 16 + 66) {
					close_MSG_Box();
					msgBox.sel_index = 1;
				}
			} else if (msgBox.type == 100) {
				if (x >= SCREEN_CENTRE_X - 80 && x <= SCREEN_CENTRE_X - 80 + 66) {
					closeClientMsgBox(0);
				} else if (x >= SCREEN_CENTRE_X + 16 && x <= SCREEN_CENTRE_X + 16 + 66) {
					closeClientMsgBox(1);
				}
			} else if (msgBox.type == 101) {
				if (x >= SCREEN_CENTRE_X - 33 && x <= SCREEN_CENTRE_X + 33) {
					closeClientMsgBox(0);
				}
			} else if (msgBox.type == 3) {
				if (x >= SCREEN_CENTRE_X - 80 && x <= SCREEN_CENTRE_X - 80 + 66) {
					sendMSG_BOX_act(true);
					msgBox.net_cls = 1;
					msgBox.sel_index = 0;
				} else if (x >= SCREEN_CENTRE_X + 16 && x <= SCREEN_CENTRE_X + 16 + 66) {
					sendMSG_BOX_act(false);
					msgBox.net_cls = 1;
					msgBox.sel_index = 1;
				}
			} else if (msgBox.type == 4) {
				// Type 4 has three spans: confirm at [centre-110, centre-44], cancel packet at
				// [centre-33, centre+33], and any other x in the row closes the box.
				if (x >= SCREEN_CENTRE_X - 110 && x <= SCREEN_CENTRE_X - 110 + 66) {
					sendMSG_BOX_act(true);
					msgBox.net_cls = 1;
					msgBox.sel_index = 0;
				} else if (x >= SCREEN_CENTRE_X - 33 && x <= SCREEN_CENTRE_X - 33 + 66) {
					sendMSG_BOX_act(false);
					msgBox.net_cls = 1;
					msgBox.sel_index = 1;
				} else {
					close_MSG_Box();
				}
			}
		} else if (msgBox.type < 3) {
			close_MSG_Box();
		}
	}

	/**
	 * States with no case here, such as -1, 11 and 18, drop input. States 5, 6, 8 and 17 only pass
	 * it to the chat area.
	 */
	private static void xiyouGameState_WinKeyHandler(int data, int type, int p1, int p2) { // <=
																							// 处理不同的状态.
		switch (gameState) {
		case 0: // <= 起始界面.
			xy_KeyHandler_MAIN(data, type, p1, p2);
			break;
		case 1: // <= 菜单栏.
			xy_KeyHandler_MAIN_MENU(data, type, p1, p2);
			break;
		case 2: // <= 选区.
			xy_KeyHandler_SelArea(data, type, p1, p2);
			break;
		case 3:
			xy_KeyHandler_CREATEROLE(data, type, p1, p2);
			break;
		case 4: // <= 选角
			xy_KeyHandler_SelROLE(data, type, p1, p2);
			break;
		case 7: // <= 地图.
			if (gameMap_Sub_State == 0) {
				if (xyQmenu.isShow) {
					xy_KeyHandler_QMENU(data, type, p1, p2);
				} else {
					map_WinKeyHandler(data, type, p1, p2); // <= 地图处理.
				}
			} else {
				xy_KeyHandler_MapUI(data, type, p1, p2); // <= 地图/菜单栏.
			}
			break;
		case 6: // <= 地图传送.
		case 5: // <= 网络切换地图.
		case 8:
		case 17: // <= 文件下载.
			chatArea_WinKeyHandler(data, type, p1, p2);
			break;
		case 10: // <= 竞技场.
			arena_winKeyHandler(data, type, p1, p2);
			break;
		case 14: // <= 玩家信息.
			xy_KeyHandler_PLAYERINFO(data, type, p1, p2);
			break;
		case 12:
			xy_KeyHandler_ATTPOT(data, type, p1, p2);
			break;
		case 13: // <= 角色配置.
			xy_KeyHandler_ARMINGSET(data, type, p1, p2);
			break;
		case 15:
			gln_WinKeyHandler(data, type, p1, p2);
			break;
		case 16:
			stamp_WinKeyHandler(data, type, p1, p2);
			break;
		case 20:
			xy_KeyHandler_WorldMap(data, type, p1, p2);
			break;
		case 21:
			xy_KeyHandler_ChatInput(data, type, p1, p2); // 处理输入逻辑.
			break;
		case 30:
		case 31:
			UserMod.winKeyHandler(data, type, p1, p2);
			break;
		}

	}

	/**
	 * 输入框与窗口
	 * 
	 * @param data
	 * @param type
	 *            0 - down, 1 - up
	 * @param p1
	 *            keyID
	 * @param p2
	 */
	protected final static void xiyouGameWinKeyHandler(int data, int type, int p1, int p2) {
		// setRandomValue runs for every event, before any branch decides who handles it.
		setRandomValue();
		// Type 6 reports the edit box result. p1 0 delivers the text to the handler for the
		// current state, and p1 1 cancels. Either way the inputting flag is cleared afterwards.
		if (type == 6) { // type = 6
			if (!xiyou_isRun) { // <= 是否正在运行.
				xiyou_isRun = true;
			}
			if (p1 == 0) {
				String pText = mrc_editGetText(xy_localEditHandle); // < = 获取编辑框输入的字符串.
				if (pText != null) {
					printLog(" pText=" + pText);
					if (gameState == 15) {
						gln_getInputData(pText);
					} else if (gameState == 7) {// <=地图中发送了聊天.
						send_Chat_Pub(pText);
					} else if (gameState == 21) {// <=聊天输入
						xy_Chat_update_input(pText);
					} else if(gameState == 30) {
						UserMod.inputString(pText);
					} else if(gameState == 31) {
						UserMod.inputString(pText);
					}
				}
				chatRoom.reFresh = true;
				xy_ui_draw_ok = false; // <= 需要绘制.
			} else if (1 == p1) {
				// 取消编辑
				chatRoom.reFresh = true;
				xy_ui_draw_ok = false;
				xiyou_reFresh = 200;
			}
			xiyou_isInputing = false;
		} else if (msgBox.type != 0) { // 弹框类型不等于0.
			// The box ignores input while a network wait is active or while it is still opening (h
			// below size).
			if (!xiyou_net_wait && msgBox.h >= msgBox.size) { // <= 不在等待网络,且弹框高度达到了弹框的尺寸大小.
				if (type == 1) {
					if (msgBox.type == 1 || msgBox.type == 9) {
						close_MSG_Box();
					} else {
						// Key 14 lowers the selection and key 15 raises it. Type 4 clamps the
						// selection to 0..2, type 101 pins it to 0, and other types set 0 or 1
						// directly.
						switch (p1) {
						case 14: {
							if (msgBox.type == 4) {
								msgBox.sel_index--;
								if (msgBox.sel_index < 0) {
									msgBox.sel_index = 0;
								}
								msgBox.draw_OK = 0;
							} else if (msgBox.type == 101) {
								msgBox.sel_index = 0;
								msgBox.draw_OK = 0;
							} else {
								msgBox.sel_index = 0;
								msgBox.draw_OK = 0;
							}
							break;
						}
						case 15: {
							if (msgBox.type == 4) {
								msgBox.sel_index++;
								if (msgBox.sel_index > 2) {
									msgBox.sel_index = 2;
								}
								msgBox.draw_OK = 0;
							} else if (msgBox.type == 101) {
								msgBox.sel_index = 0;
								msgBox.draw_OK = 0;
							} else {
								msgBox.sel_index = 1;
								msgBox.draw_OK = 0;
							}
							break;
						}
						// Key 17 confirms: it sends the act packet, or closes the box when there
						// is no act ID.
						case 17: {
							msgBox.draw_OK = 0;
							if (msgBox.type == 5
									|| (msgBox.type == 17 && msgBox.act.actID == 0)) {
								msgBox.sel_index = 1;
								if (msgBox.act.actID > 0) {
									sendMSG_BOX_act(true);
									msgBox.net_cls = 1;
								} else {
									close_MSG_Box();
								}
							} else if (msgBox.type == 2 || msgBox.type == 3
									|| (msgBox.type == 17 && msgBox.act.actID > 0)) {
								msgBox.sel_index = 1;
								msgBox.sel_index = 0;
								sendMSG_BOX_act(true); // <= 回复 msgBox.act 包.
								msgBox.net_cls = 1;
							} else if (msgBox.type == 100 || msgBox.type == 101) {
								closeClientMsgBox(0);
							} else if (msgBox.type == 4) {
								if (msgBox.sel_index == 0) {
									sendMSG_BOX_act(true);
									msgBox.net_cls = 1;
								} else if (msgBox.sel_index == 1) {
									sendMSG_BOX_act(false);
									msgBox.net_cls = 1;
								} else if (msgBox.sel_index == 2) { // <= 关闭.
									close_MSG_Box();
								}
							}
							break;
						}
						case 18:
						// Keys 18 and 31 cancel: the box is closed, or for type 3 the cancel
						// packet is sent.
						case 31: {
							msgBox.sel_index = 0;
							msgBox.draw_OK = 0;
							if (msgBox.type == 5) {
								if (msgBox.act.actID > 0) {
									sendMSG_BOX_act(true);
									msgBox.net_cls = 1;
								} else {
									close_MSG_Box();
								}
							} else if (msgBox.type == 2 || msgBox.type == 17) {
								msgBox.sel_index = 1;
								close_MSG_Box();
							} else if (msgBox.type == 100 || msgBox.type == 101) {
								closeClientMsgBox(1);
							} else if (msgBox.type == 3) {
								msgBox.sel_index = 1;
								sendMSG_BOX_act(false);
								msgBox.net_cls = 1;
							} else if (msgBox.type == 4) {
								close_MSG_Box(); // <= 关闭对话框.
							}
							break;
						}
						// Key 20 acts on the current sel_index. For type 4, index 2 closes the
						// box.
						case 20: {
							if (msgBox.type == 5
									|| (msgBox.type == 17 && msgBox.act.actID == 0)) {
								if (msgBox.act.actID > 0) {
									sendMSG_BOX_act(true);
									msgBox.net_cls = 1;
								} else {
									close_MSG_Box();
								}
							} else if (msgBox.type == 2
									|| (msgBox.type == 17 && msgBox.act.actID > 0)) {
								if (msgBox.sel_index == 1) { // <= 取消按钮.
									close_MSG_Box();
								} else {
									if (msgBox.sel_index == 0) { // <= 确定按钮.
										sendMSG_BOX_act(true);
										msgBox.net_cls = 1;
									}
								}
							} else if (msgBox.type == 100 || msgBox.type == 101) {
								closeClientMsgBox(msgBox.sel_index);
							} else if (msgBox.type == 3) {
								if (msgBox.sel_index == 1) {
									sendMSG_BOX_act(false);
									msgBox.net_cls = 1;
								} else if (msgBox.sel_index == 0) {
									sendMSG_BOX_act(true);
									msgBox.net_cls = 1;
								}
							} else if (msgBox.type == 4) {
								if (msgBox.sel_index == 1) {
									sendMSG_BOX_act(false);
									msgBox.net_cls = 1;
								} else if (msgBox.sel_index == 0) {
									sendMSG_BOX_act(true);
									msgBox.net_cls = 1;
								} else if (msgBox.sel_index == 2) {
									close_MSG_Box();
								}
							}
							break;
						}
						}
					}
				} else if (type == 3) {
					int x = p1;
                    int y = p2;

					if (msgBox.h >= msgBox.size) {
						xy_MsgBox_UP(x, y); // <= 点击事件响应.
					}
				}
			}
		} else if (xyPopup.state == 2) { // 横向菜单状态.
			if (!xiyou_net_wait) {
				if (type == 0) {
					switch (p1) {
					case 12: {
						// Selection wraps. With count 4, key 12 at index 0 moves to 3, and key 13
						// at index 3 moves to 0.
						xyPopup.selected--;
						if (xyPopup.selected < 0) {
							xyPopup.selected = xyPopup.count - 1;
						}
						xyPopup.state = 1;
						break;
					}
					case 13: {
						xyPopup.selected++;
						if (xyPopup.selected > xyPopup.count - 1) {
							xyPopup.selected = 0;
						}
						xyPopup.state = 1;
						break;
					}
					case 17:case 20: {
						if (xyPopup.menus[xyPopup.selected].sendData.actID > 0) {
							sendXiyouSendData(xyPopup.menus[xyPopup.selected].sendData, true);
							xyPopup.net_cls = 1;
						}
						break;
					}
					case 18:case 31: {
						close_POPUP_Menu();
						break;
					}
					}
				} else if (type == 2) {
					xy_PopupMenu_UP(p1, p2);
				}
			}
		} else {
			// Types 1 and 13 bypass the down/up pairing. A type 3 event is passed on only after a
			// type 2 has been seen since the last one.
			if (type != 13 && type != 1) {
				if (type == 2) {
					mouse_has_down = true; // <= 为了过滤按键抬起.
				} else if (type == 3) {
					// 没有按下事件的抬起不处理.
					if (!mouse_has_down) {
						return;
					}
					mouse_has_down = false; // <= 优化手机伪按键抬起按下.
				}
			}
			xiyouGameState_WinKeyHandler(data, type, p1, p2); // <=
																// 弹窗消失后正常按键响应.
		}
	}

	protected final static void xiyouGameInit() {
		// 设置聊天框的高度 .
		chatRoom.AREA_Y = CHAT_AREA_Y;
		// 游戏状态: LOGO
		gameState = -1;
		chatRoom.type = 1;

		// 根据是否触屏设置任务ID.

		if (xiyou_Manager.getAbility_Basicable().isTouch()) {
			// The task act ID is chosen once here, from whether the platform reports a touch
			// screen.
			xiyou_taskActID = 9900012; // touch
		} else {
			xiyou_taskActID = 9900013; // no touch
		}

		SET_RECT(screenRect, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		tool_init();                                  // 初始化道具栏
		change_GameState(0);

		
		// Assigned directly rather than through change_MapSubState, so no packet 208 is sent and
		// no sub-state setup runs.
		gameMap_Sub_State = 0;
	}

	protected final static void free_GLN_info_data() {
		memset(xy_GLN_info_item);
	}

	protected final static void free_player_info_data() {
		memset(xy_user_info_item);
	}

	protected final static void free_world_map() {
		// The map is destroyed before the page is cleared, and a null page makes this a no-op.
		if (xy_page_worldmap != null) {
			map_destroyMap();
			memset(xy_page_worldmap);
			xy_page_worldmap = null;
		}
	}

	protected final static void free_chat_date() {
		memset(chatRoom.item);
	}

	/**
	 * Clears a fixed 10 dialog entries and 8 selection entries, so both arrays must hold at least
	 * that many. Text fields are reset to "" rather than null.
	 */
	protected final static void free_dialog_date() {
		deleteGifDB(npcDialog.npc_head);
		for (int i = 0; i < 10; i++) {
			npcDialog.dialog[i].type = 0;
			npcDialog.dialog[i].dialog = "";
		}
		for (int i = 0; i < 8; i++) {
			npcDialog.sel_item[i].state = 0;
			npcDialog.sel_item[i].mission_id = 0;
			npcDialog.sel_item[i].id = 0;
			npcDialog.sel_item[i].content = "";
		}
		npcDialog.sel_count = 0;
		npcDialog.type = 0;
		npcDialog.npc_id = 0;
	}
}
