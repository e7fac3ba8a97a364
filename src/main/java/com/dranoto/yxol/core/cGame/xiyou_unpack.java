/*
 * Decodes server messages into shared client state and moves the game between screens in response.
 * Each unpack_ handler reads its fields in a fixed order from the one static Unpack reader, so the
 * order of calls must match the message layout exactly. Strings arrive as a byte or short length
 * followed by unpack_GET_P of that length. Repeated records are read in loops that stop at
 * whichever comes first: the end of the message (len minus the reader position), a count taken
 * from the message, or a fixed capacity. Results land in objects and flags such as PC, msgBox,
 * mapInfo, arenaData and gln_page, and many handlers then call change_GameState,
 * change_MapSubState or an init routine that works on the just-filled data.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.Map_User_Info;
import com.dranoto.yxol.core.beans.User_Info;
import com.dranoto.yxol.core.beans.Xy_Levelup_Box;
import com.dranoto.yxol.core.beans.Xy_Menu;
import com.dranoto.yxol.core.beans.Xy_PAGE_ARMING_SET;
import com.dranoto.yxol.core.beans.Xy_PAGE_ATTPOT_INFO;
import com.dranoto.yxol.core.beans.Xy_PAGE_PLAYERINFO;
import com.dranoto.yxol.core.beans.Xy_PAGE_SelArea;
import com.dranoto.yxol.core.beans.Xy_PAGE_SelRole;
import com.dranoto.yxol.core.beans.Xy_PAGE_WorldMap;
import com.dranoto.yxol.core.beans.Xy_PLAYERINFO_BUT;
import com.dranoto.yxol.core.beans.Xy_PLAYERINFO_LINE_NR;
import com.dranoto.yxol.core.model.FlyingRole;
import com.dranoto.yxol.core.model.GLN_ITEM;
import com.dranoto.yxol.core.model.MapFileInfo;
import com.dranoto.yxol.core.model.Map_Door;
import com.dranoto.yxol.core.model.ROW_DATA;
import com.dranoto.yxol.core.model.ROW_ITEM;
import com.dranoto.yxol.core.model.TAB;
import com.dranoto.yxol.core.model.Unpack;

/**
 * Every member is static. PC, msgBox, chatRoom and helpers such as change_GameState are not
 * declared here, so they come from SuperMethod or its supertypes, and every handler works on that
 * shared static state.
 */
public class xiyou_unpack extends SuperMethod {
	/**
	 * Scratch holders for the length prefix of the string read next. Every handler overwrites them
	 * before use, so their values mean nothing between calls and no handler may rely on a value
	 * left by another.
	 */
	private static int byteStrLen1 = 0, byteStrLen2 = 0, byteStrLen3 = 0,
			shortStrLen = 0;
	/**
	 * The single reader behind every handler. Its position advances with each read, which is why
	 * loops test len - unpack.getPos() to know whether bytes remain.
	 */
	protected static Unpack unpack = new Unpack();

	/**
	 * Handles area selection: tears down map, player and auto-routing state, rebuilds the area
	 * page from scratch, then reads a user ID, a show flag and area records until the data or the
	 * arealist capacity runs out.
	 */
	protected static final void unpack_AreaList(byte[] data, int len) {
		// Map, player record and routing are cleared before any field is read, so nothing from an
		// earlier session carries into area selection.
		map_destroy();
		memset(PC);
		taskAutoRouting_init();
		
		memset(xy_page_sel_area);
		xy_page_sel_area = null;
		// A fresh page object is created each time, so entries from a previous, longer list cannot
		// linger past the new count.
		xy_page_sel_area = new Xy_PAGE_SelArea();

		int user_id = unpack.unpack_get_i();
		// The user ID goes to the network ability at once, before any area record is parsed.
		xiyou_Manager.getAbility_Netable().setUserID(user_id);

		showAreaList = unpack.unpack_GET_B();

		int i = 0;
		// Each record is ID, name, style, state, smod_id, three colour bytes and a description.
		// Records beyond the array capacity are left unread.
		while (len - unpack.getPos() > 0 && (i < xy_page_sel_area.arealist.length)) {
			xy_page_sel_area.arealist[i].id = unpack.unpack_GET_B();
			
			byteStrLen1 = unpack.unpack_GET_B();
			xy_page_sel_area.arealist[i].name = unpack.unpack_GET_P(byteStrLen1);
			xy_page_sel_area.arealist[i].style = unpack.unpack_GET_B();
			xy_page_sel_area.arealist[i].state = unpack.unpack_GET_B();
			
			byteStrLen2 = unpack.unpack_GET_B();
			xy_page_sel_area.arealist[i].smod_id = unpack.unpack_GET_P(byteStrLen2);

			// The colour components sit between smod_id and the description in the message, so
			// they are held in locals and combined only after the description is read.
			int r = unpack.unpack_GET_B();
			int g = unpack.unpack_GET_B();
			int b = unpack.unpack_GET_B();
			
			byteStrLen3 = unpack.unpack_GET_B();
			xy_page_sel_area.arealist[i].descr = unpack.unpack_GET_P(byteStrLen3);
			
			xy_page_sel_area.arealist[i].color = getColorValue2(r, g, b);
			i++;
		}
		// count is the number of records actually parsed; a message with 3 records gives count 3
		// whatever the array size.
		xy_page_sel_area.count = i;
		xy_sel_index = 0;
		xy_page_sel_area.cloud_x = 70;
		
		// A show flag of 0 switches to state 2. Any other value keeps the current state and makes
		// the first area's smod_id the network destination.
		if (showAreaList == 0) {
			change_GameState(2);
		} else {
			net_SMOD_dst_ID = null;
			net_SMOD_dst_ID = xy_page_sel_area.arealist[0].smod_id;
			xiyou_Manager.getAbility_Netable().set_net_SMOD_dst_ID(net_SMOD_dst_ID);
		}
	}

	/**
	 * Handles login: reads a session ID, a role count, one further string that is consumed and
	 * discarded, then role records, and picks the next game state from how many roles were parsed.
	 */
	protected static final void unpack_Login(byte[] data, int len) {
		memset(xy_page_sel_role);
		xy_page_sel_role = null;
		xy_page_sel_role = new Xy_PAGE_SelRole();

		shortStrLen = unpack.unpack_GET_H(); 			// SID
		String xy_sid = unpack.unpack_GET_P(shortStrLen);
		
		int loginRoleCount = unpack.unpack_GET_B(); 	// n：登录角色数
		
		byteStrLen1 = unpack.unpack_GET_B();
		// This string is read only to move the reader past it; without the call every role field
		// after it would be read from the wrong place.
		unpack.unpack_GET_P(byteStrLen1);
		xiyou_Manager.getAbility_Netable().setSID(xy_sid);
		
		int i = 0;
		// Parsing stops at the end of data, at the announced role count or at three, whichever
		// comes first; a count of 5 still yields at most 3 roles.
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0 &&
				i < loginRoleCount && (i < 3)) {
			
			// Each role is ID, name, role type, a level given as text, head, source ID, state and
			// site name.
			xy_page_sel_role.roles[i].id = unpack.unpack_get_i();
			
			byteStrLen1 = unpack.unpack_GET_B();
			xy_page_sel_role.roles[i].name = unpack.unpack_GET_P(byteStrLen1);
			
			xy_page_sel_role.roles[i].roletype = unpack.unpack_GET_H();
			
			byteStrLen2 = unpack.unpack_GET_B();
			xy_page_sel_role.roles[i].lvl = unpack.unpack_GET_P(byteStrLen2);
			
			xy_page_sel_role.roles[i].head = unpack.unpack_get_i();
			xy_page_sel_role.roles[i].src_id = unpack.unpack_get_i();
			xy_page_sel_role.roles[i].state = unpack.unpack_GET_B();
			
			byteStrLen3 = unpack.unpack_GET_B();
			xy_page_sel_role.roles[i].sitename = unpack.unpack_GET_P(byteStrLen3);
			i++;
		}
		
		// The player's level is reset to 0 here. While it stays 0, unpack_MY_INFO_UPDATE does not
		// flag a level-up, because it needs the previous level to be above 0.
		xy_user_info_page_idx = 0;
		PC.mapUserInfo.level = 0;
		notify_type = 0;

		// Two parsed roles lead to state 4; an empty list leads to state 3.
		if (i > 0) {
			change_GameState(4);
		} else {
			change_GameState(3);
		}
	}

	/**
	 * Stores a newly registered account and password under the ACCOUNT and PASSWORD keys and keeps
	 * a three-slot most-recent list under ACCOUNT_n and PASSWORD_n.
	 */
	protected static final void unpack_register_ok(byte[] data, int len) {
		byteStrLen1 = unpack.unpack_GET_B();
		String account = unpack.unpack_GET_P(byteStrLen1);
		
		byteStrLen2 = unpack.unpack_GET_B();
		String password = unpack.unpack_GET_P(byteStrLen2);

		printLog("ACCOUNT = " + account);

		xiyou_Manager.getAbility_IOable().setDataKV("ACCOUNT", account);
		xiyou_Manager.getAbility_IOable().setDataKV("PASSWORD", password);
		
		final int tempCount = 3;
		String[] acc = new String[tempCount];
		String[] pass = new String[tempCount];
		int i = 0;

		// All three slots are read before any is written. The shift below copies each old value
		// one slot down and would otherwise copy values it had just overwritten.
		for (i = 0; i < tempCount; i++) {
			acc[i] = xiyou_Manager.getAbility_IOable().getDataByKey("ACCOUNT_" + i);
			pass[i] = xiyou_Manager.getAbility_IOable().getDataByKey("PASSWORD_" + i);
		}

		// shift the remembered logins down and put the new one first
		if (!account.equals(acc[0]) || !password.equals(pass[0])) {
			// Slots A, B, C and a new login D become D, A, B, and C drops out. If the new pair
			// equals slot 0 in both fields, nothing is rewritten.
			for (i = 1; i < tempCount; i++) {
				xiyou_Manager.getAbility_IOable().setDataKV("ACCOUNT_" + i, acc[i - 1]);
				xiyou_Manager.getAbility_IOable().setDataKV("PASSWORD_" + i, pass[i - 1]);
			}
			xiyou_Manager.getAbility_IOable().setDataKV("ACCOUNT_0", account);
			xiyou_Manager.getAbility_IOable().setDataKV("PASSWORD_0", password);
		}
	}

	/**
	 * The same notify_type field is reset to 0 by unpack_Login.
	 */
	protected static final void unpack_tit_msg(byte[] data, int len) {
		notify_type = unpack.unpack_GET_B();
		notify_fuserid = unpack.unpack_get_i();
	}

	/**
	 * Consumes no fields and changes no state; it only writes a log line.
	 */
	protected static final void unpack_Change_State(byte[] data, int len) {
		printLog("ERROR unpack_Change_State !");
	}

	/**
	 * Fills the shared message box: identifier, type, text, an OK button with its action, a cancel
	 * button with its own action and an image ID, then computes the box height.
	 */
	protected static final void unpack_MSGBOX(byte[] data, int len) {
		xiyou_reFresh = 0;
		// Any open level-up box is released, and xiyou_reFresh cleared, before the message box is
		// filled.
		free_levelup_box();
		msgBox.imgid = 0;

		msgBox.identifying = unpack.unpack_GET_H();
		msgBox.type = unpack.unpack_GET_B();

		shortStrLen = unpack.unpack_GET_H();
		msgBox.text = unpack.unpack_GET_P(shortStrLen);

		byteStrLen1 = unpack.unpack_GET_B();
		msgBox.but_name = unpack.unpack_GET_P(byteStrLen1);

		// An action is an ID plus five integer parameters; the cancel action below repeats the
		// same layout.
		msgBox.act.actID = unpack.unpack_GET_H();
		msgBox.act.p1 = unpack.unpack_get_i();
		msgBox.act.p2 = unpack.unpack_get_i();
		msgBox.act.p3 = unpack.unpack_get_i();
		msgBox.act.p4 = unpack.unpack_get_i();
		msgBox.act.p5 = unpack.unpack_get_i();

		byteStrLen2 = unpack.unpack_GET_B();
		msgBox.but_cancel_name = unpack.unpack_GET_P(byteStrLen2);

		msgBox.act_cancel.actID = unpack.unpack_GET_H();
		msgBox.act_cancel.p1 = unpack.unpack_get_i();
		msgBox.act_cancel.p2 = unpack.unpack_get_i();
		msgBox.act_cancel.p3 = unpack.unpack_get_i();
		msgBox.act_cancel.p4 = unpack.unpack_get_i();
		msgBox.act_cancel.p5 = unpack.unpack_get_i();

		msgBox.imgid = unpack.unpack_get_i();

		// Height is the wrapped text rows at width 170 times (text height + 1), plus 57. With 3
		// rows and a text height of 16 that is 3 * 17 + 57 = 108.
		msgBox.size = (unicodeTextRow(msgBox.text, 0, 170)
				* (getTextHeight() + 1) + 57);
		// Drawing flags, height and net_cls are zeroed and the time restamped, so the box starts
		// from its initial display values even if one was already showing.
		msgBox.draw_OK = 0;
		msgBox.h = 0;
		msgBox.net_cls = 0;
		msgBox.time = mrc_getUptime();
		// A positive image ID adds 60 to the height, so the example above becomes 168.
		if (msgBox.imgid > 0) {
			msgBox.size += 60;
		}
	}

	/**
	 * Builds the popup menu from a position, a count and entries, each a name plus an action ID
	 * with five parameters.
	 */
	protected static final void unpack_Popup_Menu(byte[] data, int len) {
		xiyou_reFresh = 0;
		xyPopup.menus = null;

		xyPopup.x = unpack.unpack_GET_H();
		xyPopup.y = unpack.unpack_GET_H();
		xyPopup.count = unpack.unpack_GET_B();
		// The array is sized by the sent count. The loop below fills at most 20 entries and stops
		// earlier if the data runs out.
		xyPopup.menus = Xy_Menu.createBeanArray(xyPopup.count);
		int i = 0;

		while (len - unpack.getPos() > 0 && (i < xyPopup.count) && (i < 20)) {
			byteStrLen1 = unpack.unpack_GET_B();
			xyPopup.menus[i].name = unpack.unpack_GET_P(byteStrLen1);

			xyPopup.menus[i].sendData.actID = unpack.unpack_GET_H();
			xyPopup.menus[i].sendData.p1 = unpack.unpack_get_i();
			xyPopup.menus[i].sendData.p2 = unpack.unpack_get_i();
			xyPopup.menus[i].sendData.p3 = unpack.unpack_get_i();
			xyPopup.menus[i].sendData.p4 = unpack.unpack_get_i();
			xyPopup.menus[i].sendData.p5 = unpack.unpack_get_i();
			i++;
		}

		if (xyPopup.count < i) {
			xyPopup.count = i;
		}

		xyPopup.state = 1;

		// A position of (0,0) selects a default 35 left of and 50 above the screen centre; with a
		// centre of (120,160) the menu opens at (85,110).
		if (xyPopup.x == 0 && xyPopup.y == 0) {
			xyPopup.x = SCREEN_CENTRE_X - 35;
			xyPopup.y = SCREEN_CENTRE_Y - 50;
		}

		// Selection, height and net_cls restart at 0, and state is set to 1, each time a menu
		// arrives.
		xyPopup.selected = 0;
		xyPopup.h = 0;
		xyPopup.net_cls = 0;
	}

	/**
	 * Builds a new level-up box from old and new level, six stat values and a text, then writes a
	 * button name and action ID into the shared msgBox.
	 */
	protected static final void unpack_LEVELUP_BOX(byte[] data, int len) {
		xiyou_reFresh = 0;
		free_levelup_box();
		xy_levelup_box = new Xy_Levelup_Box();

		xy_levelup_box.lvl_1 = unpack.unpack_GET_B();
		xy_levelup_box.lvl_2 = unpack.unpack_GET_B();

		xy_levelup_box.hp_1 = unpack.unpack_GET_H();
		xy_levelup_box.mp_1 = unpack.unpack_GET_H();
		xy_levelup_box.ap_1 = unpack.unpack_GET_H();

		xy_levelup_box.df_1 = unpack.unpack_GET_H();
		xy_levelup_box.sp_1 = unpack.unpack_GET_H();
		xy_levelup_box.we_1 = unpack.unpack_GET_H();

		byteStrLen1 = unpack.unpack_GET_B();
		xy_levelup_box.text = unpack.unpack_GET_P(byteStrLen1);

		byteStrLen2 = unpack.unpack_GET_B();
		// These two fields go into msgBox, not the level-up box, so they replace the message box's
		// button name and action ID in every state.
		msgBox.but_name = unpack.unpack_GET_P(byteStrLen2);

		msgBox.act.actID = unpack.unpack_GET_H();
		// Outside state 7 the message box also gets size 140, type 17 and a fresh timestamp; in
		// state 7 only the button fields change.
		if (getGameState() != 7) {
			msgBox.size = 140;
			msgBox.draw_OK = 0;
			msgBox.h = 0;
			msgBox.net_cls = 0;
			msgBox.time = mrc_getUptime();
			msgBox.type = 17;
		}
		// When the map sub-state is 2, xy_reset_info runs after all fields are stored.
		if (gameMap_Sub_State == 2) {
			xy_reset_info();
		}
	}

	protected static final void unpack_C_Q_Rtn_Site(byte[] data, int len) {
		gln_page.isNeedSendData = 0;
		gln_page.isReturnToMap = 0;
		gln_page.isNeedSendData = unpack.unpack_GET_B();
		gln_page.isReturnToMap = unpack.unpack_GET_B();
		
		// Only an isReturnToMap value of 1 changes state, to 7; isNeedSendData is only stored.
		if (gln_page.isReturnToMap == 1) {
			change_GameState(7);
		}
	}
	
	//此协议目前无返回数据
	protected static final void unpack_NET_OK(byte[] data, int len) {

	}

	/**
	 * Replaces the chat list: clears it, reads the new-message count, skips the channel type, then
	 * reads entries until the data ends or the item array is full.
	 */
	protected static final void unpack_CHAT_CHANNEL(byte[] data, int len) {
		chatRoom.size = 0;
		free_chat_date();
		
		chatRoom.new_flag = unpack.unpack_GET_B(); // 新聊天数量
		unpack.unpack_GET_B(); // 频道类型

		// Each entry is type, sender ID, name, time, content, a part type and ID, and a part
		// description. size serves as both write index and final count.
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (chatRoom.size < chatRoom.item.length)) {
			chatRoom.item[chatRoom.size].type = unpack.unpack_GET_H();
			chatRoom.item[chatRoom.size].sendID = unpack.unpack_get_i();
			
			byteStrLen1 = unpack.unpack_GET_B();
			chatRoom.item[chatRoom.size].name = unpack.unpack_GET_P(byteStrLen1);
			
			byteStrLen2 = unpack.unpack_GET_B();
			chatRoom.item[chatRoom.size].time = unpack.unpack_GET_P(byteStrLen2);
			
			byteStrLen3 = unpack.unpack_GET_B();
			chatRoom.item[chatRoom.size].content = unpack.unpack_GET_P(byteStrLen3);
			chatRoom.item[chatRoom.size].part_type = unpack.unpack_GET_B();
			chatRoom.item[chatRoom.size].part_id = unpack.unpack_get_i();
			
			// byteStrLen3 is reused for the part description because the content length is no
			// longer needed.
			byteStrLen3 = unpack.unpack_GET_B();
			chatRoom.item[chatRoom.size].part_desc = unpack.unpack_GET_P(byteStrLen3);
			chatRoom.size++;
		}
		
		// The refresh flag is set, and any pending list_loading flag cleared, once the list is
		// complete.
		chatRoom.reFresh = true;
		if (chatRoom.list_loading != 0) {
			chatRoom.list_loading = 0;
		}
	}
	
	protected static final void unpack_RPS_VIP_INFO(byte[] data, int len) {
		PC.is_vip = unpack.unpack_GET_B(); // 是否vip
		PC.vip_level = unpack.unpack_GET_B(); // vip等级
	}

	/**
	 * Fills the general menu with no count prefix. Records are read until the data ends or 50 have
	 * been read, so ui_menu.menus must hold at least 50 entries.
	 */
	protected static final void unpack_Menu(byte[] data, int len) {
		int i = 0;
		memset(ui_menu.menus);
		while (len - unpack.getPos() > 0 && i < 50) {
			ui_menu.menus[i].ID = unpack.unpack_GET_H();
			
			byteStrLen1 = unpack.unpack_GET_B();
			ui_menu.menus[i].name = unpack.unpack_GET_P(byteStrLen1);
			
			// p_id is a short here, whereas unpack_QMenu reads it as a byte, so the two record
			// layouts are not interchangeable.
			ui_menu.menus[i].p_id = unpack.unpack_GET_H();
			ui_menu.menus[i].type = unpack.unpack_GET_B();

			ui_menu.menus[i].sendData.actID = unpack.unpack_GET_H();

			ui_menu.menus[i].sendData.p1 = unpack.unpack_get_i();
			ui_menu.menus[i].sendData.p2 = unpack.unpack_get_i();
			ui_menu.menus[i].sendData.p3 = unpack.unpack_get_i();
			ui_menu.menus[i].sendData.p4 = unpack.unpack_get_i();
			ui_menu.menus[i].sendData.p5 = unpack.unpack_get_i();
			i++;
		}
		
		// count becomes the number of parsed records, the cursor p and lay_first_index are reset,
		// and xy_set_menu_count_and_index then runs on the fresh list.
		ui_menu.count = i;
		ui_menu.p = 0;
		ui_menu.lay_first_index = 1;
		xy_set_menu_count_and_index();
	}
	
	//Q菜单
	protected static final void unpack_QMenu(byte[] data, int len) {
		// Unlike unpack_Menu, this loop is bounded by the array length, the record has no type
		// field, and no count or index is stored afterwards.
		int i = 0;
		memset(xyQmenu.menus);
		while (len - unpack.getPos() > 0 && i < xyQmenu.menus.length) {
			xyQmenu.menus[i].ID = unpack.unpack_GET_H();
			
			byteStrLen1 = unpack.unpack_GET_B();
			xyQmenu.menus[i].name = unpack.unpack_GET_P(byteStrLen1);
			
			xyQmenu.menus[i].p_id = unpack.unpack_GET_B();
			xyQmenu.menus[i].sendData.actID = unpack.unpack_GET_H();

			xyQmenu.menus[i].sendData.p1 = unpack.unpack_get_i();
			xyQmenu.menus[i].sendData.p2 = unpack.unpack_get_i();
			xyQmenu.menus[i].sendData.p3 = unpack.unpack_get_i();
			xyQmenu.menus[i].sendData.p4 = unpack.unpack_get_i();
			xyQmenu.menus[i].sendData.p5 = unpack.unpack_get_i();
			i++;
		}
	}
	
	/**
	 * Reads an exit flag, a message and a URL, then shows the message in a client box with strings
	 * 33 and 34 and code 0x3af. unpack_MORE_GAME follows the same pattern with 0x3b1.
	 */
	protected static final void unpack_UPDATA_CLIENT(byte[] data, int len) {
		isExitGame_GoToURL = unpack.unpack_GET_Boolean();
		byteStrLen1 = unpack.unpack_GET_B();
		String info = unpack.unpack_GET_P(byteStrLen1);
		
		byteStrLen2 = unpack.unpack_GET_B();
		more_game_URL = unpack.unpack_GET_P(byteStrLen2);

		printLog("info=" + info);
		printLog("more_game_URL=" + more_game_URL);
		
		showClientMsgBox(info, XIYOU_LOADSTR(33), XIYOU_LOADSTR(34), 0x3af);
	}

	protected static final void unpack_UPDATA_RES(byte[] data, int len) {

	}
	
	protected static final void unpack_SET_CLIENT_VALUE(byte[] data, int len) {

	}
	
	protected static final void unpack_GET_CLIENT_VALUE(byte[] data, int len) {

	}
	
	/**
	 * Stores a single text; no per-player records are parsed here.
	 */
	protected static final void unpack_MAP_ALL_PC_LIST(byte[] data, int len) {
		byteStrLen1 = unpack.unpack_GET_B();
		mapUserList.info = unpack.unpack_GET_P(byteStrLen1);
	}
	
	/**
	 * mapChange_init runs before the new type, map ID and position are stored. The change itself
	 * starts only in state 7; otherwise the values are only kept in the mapChange_ fields.
	 */
	protected static final void unpack_MAP_CHANGE(byte[] data, int len) {
		mapChange_init();
		mapChange_type = unpack.unpack_GET_B();
		mapChange_mapID = unpack.unpack_get_i();
		mapChange_map_x = unpack.unpack_GET_H();
		mapChange_map_y = unpack.unpack_GET_H();
		if (getGameState() == 7) {
			map_change(false);
		}
	}
	
	/**
	 * Replaces the current map description: tears down the old map according to the game state,
	 * reads the header and doors, places the player, then either enters the map or marks it ready.
	 */
	protected static final void unpack_SITEINFO(byte[] data, int len) {
		int counter = 0;
		// In state 5, mapChange_notChangMap chooses between dropping only map data and a full
		// teardown. State 6 always tears down fully, and other states tear down nothing before
		// mapInfo is cleared.
		if (getGameState() == 5) {
			if (mapChange_notChangMap) {
				map_destroyData();
			} else {
				map_destroy();
			}
		} else if (getGameState() == 6) {
			map_destroy();
		}
		memset(mapInfo);

		mapInfo.ID = unpack.unpack_get_i();
		mapInfo.isHasArenaBg = unpack.unpack_GET_Boolean();
		mapInfo.startTileX = unpack.unpack_GET_B();
		mapInfo.startTileY = unpack.unpack_GET_B();
		mapInfo.endTileX = unpack.unpack_GET_B();
		mapInfo.endTileY = unpack.unpack_GET_B();
		
		byteStrLen1 = unpack.unpack_GET_B();
		mapInfo.name = unpack.unpack_GET_P(byteStrLen1);
		
		mapInfo.entryMode = unpack.unpack_GET_B();
		mapInfo.map_x = unpack.unpack_GET_H();
		mapInfo.map_y = unpack.unpack_GET_H();
		
		mapInfo.mapDoorCount = unpack.unpack_GET_B();
		
		// For map ID 1000030 alone, a start tile X of 28 is replaced by 26. Any other map or start
		// value is kept as sent.
		if ((mapInfo.ID == 1000030) && mapInfo.startTileX == 28){
			mapInfo.startTileX = 26;
		}
		
		// The map counts as multi-part only when both end tiles are nonzero; end tiles (5,0) do
		// not set isMultiMap.
		if (mapInfo.endTileX != 0 && mapInfo.endTileY != 0){
			mapInfo.isMultiMap = true;
		}
		
		// The door array is sized by the sent count. The loop fills it up to that count, at most
		// eight, while data remains.
		mapInfo.mapDoor = new Map_Door[mapInfo.mapDoorCount];
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (counter < mapInfo.mapDoorCount) && (counter < 8)) {
			mapInfo.mapDoor[counter] = new Map_Door();
			mapInfo.mapDoor[counter].exitID = unpack.unpack_GET_H();
			mapInfo.mapDoor[counter].notChangMap = unpack.unpack_GET_Boolean();
			
			byteStrLen1 = unpack.unpack_GET_B();
			mapInfo.mapDoor[counter].doorName = unpack.unpack_GET_P(byteStrLen1);
			mapInfo.mapDoor[counter].state = unpack.unpack_GET_B();
			
			shortStrLen = unpack.unpack_GET_H();
			mapInfo.mapDoor[counter].prompted = unpack.unpack_GET_P(shortStrLen);
			
			mapInfo.mapDoor[counter].mapDoorX = unpack.unpack_GET_H();
			mapInfo.mapDoor[counter].mapDoorY = unpack.unpack_GET_H();
			mapInfo.mapDoor[counter].mapDoorID = unpack.unpack_get_i();
			mapInfo.mapDoor[counter].minimumLevelLimit = unpack.unpack_GET_H();

			// Door coordinates are floored to the 24-pixel grid without the +12 used for
			// characters. A door at 100 becomes 96, while a player at 100 becomes 108.
			mapInfo.mapDoor[counter].mapDoorX = mapInfo.mapDoor[counter].mapDoorX / 24 * 24;
			mapInfo.mapDoor[counter].mapDoorY = mapInfo.mapDoor[counter].mapDoorY / 24 * 24;
			
			counter++;
		}
		
		// The player is placed only after mapInfo and its doors are complete.
		map_setMyPos();
		
		// In states 5, 6 and 10 the state is kept and IsCanGoMap is set; any other state switches
		// to state 7.
		boolean b = getGameState() != 5 && getGameState() != 6 && getGameState() != 10;
		if (b) {
			change_GameState(7);
		} else {
			IsCanGoMap = true;
		}
	}

	/**
	 * Puts a player into the first of the 24 slots whose ID is 0 and marks it hauntType 1. When
	 * all 24 slots are occupied the player is not added.
	 */
	private static final void inputMapPcList(User_Info o_pc) {
		for (int i = 0; i < 24; i++) {
			if (mapPcList[i].mapUserInfo.ID == 0) {
				mapPcList[i] = o_pc;
				mapPcList[i].mapUserInfo.hauntType = 1;
				break;
			}
		}
	}

	/**
	 * Searches the 24 slots for the given ID. On a match the slot is replaced by o_pc and that
	 * same object is returned, so callers then modify o_pc rather than the previous occupant.
	 * Returns null when no slot matches.
	 */
	private static final User_Info getPcByIDFromMapPcList(int ID, User_Info o_pc) {
		for (int i = 0; i < 24; i++) {
			if (mapPcList[i].mapUserInfo.ID == ID) {
				mapPcList[i] = o_pc;
				return mapPcList[i];
			}
		}
		return null;
	}
	
	/**
	 * Brings the on-map player list in line with up to eight players in the message, marking each
	 * slot's hauntType, then calls map_updateOtherPC.
	 */
	protected static final void unpack_MAP_ALL_PC_INFO(byte[] data, int len) {
		User_Info[] pcList = User_Info.createBeanArray(8);
		int pcListSize = 0;
		int counter = 0;

		pcListSize = unpack.unpack_GET_B();
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (counter < pcListSize) && (counter < 8)) {
			
			pcList[counter].mapUserInfo.type = 2;
			// actOffFrame is the record's position in the message.
			pcList[counter].mapUserInfo.actOffFrame = counter;
			pcList[counter].mapUserInfo.ID = unpack.unpack_get_i();
			
			byteStrLen1 = unpack.unpack_GET_B();
			pcList[counter].mapUserInfo.name = unpack.unpack_GET_P(byteStrLen1);
			
			pcList[counter].mapUserInfo.style = unpack.unpack_GET_B();
			pcList[counter].mapUserInfo.level = unpack.unpack_GET_B();
			pcList[counter].mapUserInfo.sex = unpack.unpack_GET_B();
			pcList[counter].mapUserInfo.roleType = unpack.unpack_GET_H();
			pcList[counter].mapUserInfo.clothesID = unpack.unpack_get_i();
			pcList[counter].mapUserInfo.weaponID = unpack.unpack_get_i();
			pcList[counter].mapUserInfo.mountID = unpack.unpack_get_i();
			pcList[counter].mapUserInfo.hint = unpack.unpack_get_i();
			pcList[counter].mapUserInfo.map_x = unpack.unpack_GET_H();
			pcList[counter].mapUserInfo.map_y = unpack.unpack_GET_H();

			// Positions are snapped to the centre of a 24-pixel tile: 50 becomes 50 / 24 * 24 + 12
			// = 60.
			pcList[counter].mapUserInfo.map_x = pcList[counter].mapUserInfo.map_x / 24 * 24 + 12;
			pcList[counter].mapUserInfo.map_y = pcList[counter].mapUserInfo.map_y / 24 * 24 + 12;
			counter++;
		}
		
		int i;
		// Every slot is first marked hauntType 0. Players absent from this message stay 0, while
		// those present become 1 (newly added) or 2 (already listed).
		for (i = 0; i < 24; i++) {
			mapPcList[i].mapUserInfo.hauntType = 0;
		}

		// Matching stops at the first parsed record whose ID is 0 and never goes past the
		// eight-entry parse buffer.
		for (i = 0; i < pcListSize && i < pcList.length; i++) {
			if (pcList[i].mapUserInfo.ID != 0) {
				User_Info isHasPc = getPcByIDFromMapPcList(
						pcList[i].mapUserInfo.ID, pcList[i]);
				if (isHasPc != null) {
					isHasPc.mapUserInfo.hauntType = 2;
					// The destination is the record's own snapped position.
					isHasPc.mapUserInfo.map_destination_x = pcList[i].mapUserInfo.map_x;
					isHasPc.mapUserInfo.map_destination_y = pcList[i].mapUserInfo.map_y;
				} else {
					inputMapPcList(pcList[i]);
				}
			} else {
				break;
			}
		}
		
		map_updateOtherPC();
	}

	/**
	 * Rebuilds the NPC list. The array is sized by the sent count and filled until that count is
	 * reached or the data ends.
	 */
	protected static final void unpack_MAP_NPC_UPDATE(byte[] data, int len) {
		int counter = 0;
		mapNpcList_npcListSize = unpack.unpack_GET_B();
		mapNpcList_npcList = Map_User_Info
				.createBeanArray(mapNpcList_npcListSize);
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (counter < mapNpcList_npcListSize)) {

			// NPC records carry no weapon, so weaponID is fixed at 0. Type 1 and actOffFrame by
			// index are set as for players.
			mapNpcList_npcList[counter].weaponID = 0;
			mapNpcList_npcList[counter].type = 1;
			mapNpcList_npcList[counter].actOffFrame = counter;
			mapNpcList_npcList[counter].ID = unpack.unpack_get_i();
			
			byteStrLen1 = unpack.unpack_GET_B();
			mapNpcList_npcList[counter].name = unpack.unpack_GET_P(byteStrLen1);
			
			mapNpcList_npcList[counter].roleType = unpack.unpack_GET_H();
			mapNpcList_npcList[counter].hint = unpack.unpack_get_i();
			mapNpcList_npcList[counter].map_x = unpack.unpack_GET_H();
			mapNpcList_npcList[counter].map_y = unpack.unpack_GET_H();
			mapNpcList_npcList[counter].clothesID = unpack.unpack_get_i();
			mapNpcList_npcList[counter].mountID = unpack.unpack_get_i();
			mapNpcList_npcList[counter].actionID = unpack.unpack_GET_B();
			mapNpcList_npcList[counter].portraitID = unpack.unpack_get_i();
			
			shortStrLen = unpack.unpack_GET_H();
			mapNpcList_npcList[counter].dialogue = unpack.unpack_GET_P(shortStrLen);

			mapNpcList_npcList[counter].AI = unpack.unpack_GET_B();
			mapNpcList_npcList[counter].face_to = unpack.unpack_GET_B();
			mapNpcList_npcList[counter].hauntType = unpack.unpack_GET_B();
			// Snapped to tile centres as with players; 30 becomes 36.
			mapNpcList_npcList[counter].map_x = mapNpcList_npcList[counter].map_x / 24 * 24 + 12;
			mapNpcList_npcList[counter].map_y = mapNpcList_npcList[counter].map_y / 24 * 24 + 12;
			
			// NPCs with roleType 1 or a nonzero AI get AI index % 4 + 1, so indices 0 to 5 receive
			// 1, 2, 3, 4, 1, 2. Others keep AI 0.
			if ((mapNpcList_npcList[counter].roleType == 1)
					|| (mapNpcList_npcList[counter].AI != 0)) {
				mapNpcList_npcList[counter].AI = counter % 4 + 1;
			}
			counter++;
		}
		
		// The stored size becomes the number actually parsed, which is below the sent count when
		// the data ends early.
		mapNpcList_npcListSize = counter;
		map_updateNPC();
	}

	/**
	 * Resets the task bar, stores the help text type, NPC ID and text, then updates the map's help
	 * display.
	 */
	protected static final void unpack_HELPER_TXT(byte[] data, int len) {
		taskbar_init();
		taskbar_xy_help_txt_type = unpack.unpack_GET_B();
		taskbar_npcId = unpack.unpack_get_i();
		
		byteStrLen1 = unpack.unpack_GET_B();
		taskbar_xy_help_text = unpack.unpack_GET_P(byteStrLen1);

		// Text of one wide character or fewer counts as no help text.
		if (mrc_wstrlen(taskbar_xy_help_text) > 1) {
			taskbar_xy_has_help_txt = true;
		} else {
			taskbar_xy_has_help_txt = false;
		}
		map_updateHelpTxt();
	}
	
	/**
	 * Sets the player's routing target and aircraft ID and turns auto-routing on with task mode
	 * off. Routing then starts at once or is deferred, depending on the game state.
	 */
	protected static final void unpack_MAP_AUTO_ROUTING(byte[] data, int len) {
		// Unlike most coordinates in this class, the destination is stored as sent, without
		// snapping to the tile grid.
		PC.mapUserInfo.map_destination_x = unpack.unpack_GET_H();
		PC.mapUserInfo.map_destination_y = unpack.unpack_GET_H();
		PC.mapUserInfo.aircraftID = unpack.unpack_get_i();
		taskAutoRouting_isIgnoreNPC = unpack.unpack_GET_Boolean();

		printLog("...auto routing x = " + PC.mapUserInfo.map_destination_x);
		printLog("...auto routing y = " + PC.mapUserInfo.map_destination_y);

		taskAutoRouting_isAutoRouting = true;
		taskAutoRouting_isDoTask = false;
		// On the map (state 7) routing starts now and the sub-state returns to 0. In state 15
		// routing is deferred, the gln page destroyed and state 7 entered. In any other state it
		// is only deferred.
		if (getGameState() == 7) {
			map_auto_routing();
			change_MapSubState(0);
		} else if (getGameState() == 15) {
			taskAutoRouting_isNeedDelayRouting = true;
			gln_destroy();
			change_GameState(7);
		} else {
			taskAutoRouting_isNeedDelayRouting = true;
		}
	}
	
	protected static final void unpack_MAP_HELP_ARROWS(byte[] data, int len) {
		helpArrows_init();
		helpArrows_x = unpack.unpack_GET_H();
		helpArrows_y = unpack.unpack_GET_H();
		helpArrows_state = unpack.unpack_GET_Boolean();
		// Arrow positions are snapped to tile centres; 100 becomes 108.
		helpArrows_x = helpArrows_x / 24 * 24 + 12;
		helpArrows_y = helpArrows_y / 24 * 24 + 12;
	}

	protected static final void unpack_MY_BASIC_INFO(byte[] data, int len) {
		// The old clothes ID is captured before the fields are overwritten so a change can be
		// detected afterwards.
		final int clothesID = PC.mapUserInfo.clothesID;
		PC.mapUserInfo.ID = unpack.unpack_get_i();
		
		byteStrLen1 = unpack.unpack_GET_B();
		PC.mapUserInfo.name = unpack.unpack_GET_P(byteStrLen1);
		
		PC.mapUserInfo.roleType = unpack.unpack_GET_H();
		PC.wx = unpack.unpack_GET_B();
		PC.mapUserInfo.portraitID = unpack.unpack_get_i();
		PC.mapUserInfo.clothesID = unpack.unpack_get_i();
		PC.mapUserInfo.weaponID = unpack.unpack_get_i();
		PC.mapUserInfo.mountID = unpack.unpack_get_i();
		// The player record gets type 2, the same type given to other players in
		// unpack_MAP_ALL_PC_INFO.
		PC.mapUserInfo.type = 2;
		
		chatRoom.reFresh = true;
		// setAlterSelfGif runs with the current position only on the map (state 7) and only if the
		// clothes ID changed.
		if (getGameState() == 7) {
			if (clothesID != PC.mapUserInfo.clothesID) {
				setAlterSelfGif(PC.mapUserInfo.ID, PC.mapUserInfo.map_x, PC.mapUserInfo.map_y);
			}
		}
	}

	protected static final void unpack_MY_POS_INFO(byte[] data, int len) {
		PC.mapUserInfo.map_x = unpack.unpack_GET_H();
		PC.mapUserInfo.map_y = unpack.unpack_GET_H();
		
		if (getGameState() == 7) {
			change_MapSubState(0);
		}
	}

	protected static final void unpack_MY_INFO_UPDATE(byte[] data, int len) {
		// The previous level is captured before the update so a gain can be detected.
		final int lvl = PC.mapUserInfo.level;
		PC.hp = unpack.unpack_get_i();
		PC.mp = unpack.unpack_get_i();
		PC.hp_max = unpack.unpack_get_i();
		PC.mp_max = unpack.unpack_get_i();
		PC.exp = unpack.unpack_get_i();
		// Level is read as a short here, but as a byte in the other-player records.
		PC.mapUserInfo.level = unpack.unpack_GET_H();
		PC.gold = unpack.unpack_get_i();
		PC.silver = unpack.unpack_get_i();
		PC.exp_w = unpack.unpack_GET_H();
		PC.mapUserInfo.style = unpack.unpack_GET_B();
		
		// A gain is flagged only if hp_max is positive and the old level was above 0. Going from 9
		// to 10 sets hint 5 and the timer to 60; going from 0 to 10 does not.
		if (PC.hp_max > 0 && lvl > 0 && PC.mapUserInfo.level > lvl) {
			PC.mapUserInfo.hint = 5;
			xiyou_levelup_timer = 60;
		}
		
		// Chat refresh is requested after every update, whether or not the level changed.
		chatRoom.reFresh = true;
	}
	
	/**
	 * Reads assistant records after resetting the assistant data, stopping after three records or
	 * when the data ends.
	 */
	protected static final void unpack_MY_ASSISTANT_INFO(byte[] data, int len) {
		int counter = 0;
		myAssistant_init();
		myAssistant_count = unpack.unpack_GET_B();
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (counter < 3)) {
			myAssistant_assistant[counter].mapUserInfo.ID = unpack.unpack_get_i();
			
			byteStrLen1 = unpack.unpack_GET_B();
			myAssistant_assistant[counter].mapUserInfo.name = unpack.unpack_GET_P(byteStrLen1);

			myAssistant_assistant[counter].mapUserInfo.level = unpack.unpack_GET_H();
			myAssistant_assistant[counter].mapUserInfo.sex = unpack.unpack_GET_B();
			myAssistant_assistant[counter].wx = unpack.unpack_GET_B();
			myAssistant_assistant[counter].mapUserInfo.roleType = unpack.unpack_GET_H();
			myAssistant_assistant[counter].hp = unpack.unpack_get_i();
			myAssistant_assistant[counter].mp = unpack.unpack_get_i();
			myAssistant_assistant[counter].hp_max = unpack.unpack_get_i();
			myAssistant_assistant[counter].mp_max = unpack.unpack_get_i();
			myAssistant_assistant[counter].exp = unpack.unpack_get_i();
			myAssistant_assistant[counter].mapUserInfo.portraitID = unpack.unpack_get_i();
			myAssistant_assistant[counter].mapUserInfo.clothesID = unpack.unpack_get_i();
			
			counter++;
		}
	}
	
	/**
	 * Clears the info list, then reads up to the sent count or the array capacity. The stored
	 * count is the number parsed.
	 */
	protected static final void unpack_MY_INFO_Content(byte[] data, int len) {
		int i = 0;
		int count = 0;
		free_GLN_info_data();
		
		count = unpack.unpack_GET_B();
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& i < count && i < xy_GLN_info_item.length) {
			xy_GLN_info_item[i].id = unpack.unpack_GET_H();
			xy_GLN_info_item[i].isplayer = unpack.unpack_GET_B();
			
			byteStrLen1 = unpack.unpack_GET_B();
			xy_GLN_info_item[i].txt = unpack.unpack_GET_P(byteStrLen1);
			
			xy_GLN_info_item[i].type = unpack.unpack_GET_B();
			xy_GLN_info_item[i].style = unpack.unpack_GET_B();
			xy_GLN_info_item[i].sendData.actID = unpack.unpack_GET_H();
			
			xy_GLN_info_item[i].sendData.p1 = unpack.unpack_get_i();
			xy_GLN_info_item[i].sendData.p2 = unpack.unpack_get_i();
			xy_GLN_info_item[i].sendData.p3 = unpack.unpack_get_i();
			xy_GLN_info_item[i].sendData.p4 = unpack.unpack_get_i();
			xy_GLN_info_item[i].sendData.p5 = unpack.unpack_get_i();
			i++;
		}
		xy_GLN_info_item_count = i;
	}
	
	/**
	 * Records a flight to another map with the players travelling along, and when on the map
	 * starts the change immediately.
	 */
	protected static final void unpack_MAP_CHANGE_FLYING(byte[] data, int len) {
		int counter = 0;
		memset(mapChangeFlying);
		mapChangeFlying.mapID = unpack.unpack_get_i();
		
		byteStrLen1 = unpack.unpack_GET_B();
		mapChangeFlying.mapName = unpack.unpack_GET_P(byteStrLen1);
		
		mapChangeFlying.aircraftID = unpack.unpack_get_i();

		mapChangeFlying.map_destination_x = unpack.unpack_GET_H();
		mapChangeFlying.map_destination_y = unpack.unpack_GET_H();
		mapChangeFlying.flyPlayersSUM = unpack.unpack_GET_B();
		// The array is sized by the sent count; up to eight records are filled.
		mapChangeFlying.player = new FlyingRole[mapChangeFlying.flyPlayersSUM];

		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (counter < mapChangeFlying.flyPlayersSUM) && (counter < 8)) {
			mapChangeFlying.player[counter] = new FlyingRole();
			mapChangeFlying.player[counter].ID = unpack.unpack_get_i();
			
			byteStrLen1 = unpack.unpack_GET_B();
			mapChangeFlying.player[counter].name = unpack.unpack_GET_P(byteStrLen1);
			
			mapChangeFlying.player[counter].level = unpack.unpack_GET_B();
			mapChangeFlying.player[counter].sex = unpack.unpack_GET_B();
			mapChangeFlying.player[counter].roleType = unpack.unpack_GET_H();
			mapChangeFlying.player[counter].clothesID = unpack.unpack_get_i();
			mapChangeFlying.player[counter].weaponID = unpack.unpack_get_i();
			mapChangeFlying.player[counter].aircraftID = unpack.unpack_get_i();
			counter++;
		}
		// In state 7 the flight feeds the same mapChange_ fields and map_change call as
		// unpack_MAP_CHANGE, with type fixed at 128 instead of a sent type. mapChange_init is not
		// called on this path.
		if (getGameState() == 7) {
			mapChange_type = 128;
			mapChange_mapID = mapChangeFlying.mapID;
			mapChange_map_x = mapChangeFlying.map_destination_x;
			mapChange_map_y = mapChangeFlying.map_destination_y;
			map_change(false);
			change_MapSubState(0);
		}
	}




	/**
	 * Builds an NPC dialog: header, dialog lines, then option records with no count prefix. It
	 * then derives the panel sizes and shows the dialog or repaints it.
	 */
	protected static final void unpack_NPC_DIALOG(byte[] data, int len) {
		int i = 0;
		int max_w = 0;
		
		free_dialog_date();
		npcDialog.npc_id = unpack.unpack_GET_H();
		npcDialog.npc_head = unpack.unpack_get_i();
		
		byteStrLen1 = unpack.unpack_GET_B();
		npcDialog.npc_name = unpack.unpack_GET_P(byteStrLen1);
		
		npcDialog.type = unpack.unpack_GET_B();
		npcDialog.mission_id = unpack.unpack_GET_H();
		npcDialog.count = unpack.unpack_GET_B();
		
		// Dialog lines use a short length prefix. At most ten are read, and never more than the
		// sent count.
		while (len - unpack.getPos() > 0 && i < 10 && i < npcDialog.count) {
			npcDialog.dialog[i].type = unpack.unpack_GET_B();
			
			shortStrLen = unpack.unpack_GET_H();
			npcDialog.dialog[i].dialog = unpack.unpack_GET_P(shortStrLen);
			i++;
		}
		
		i = 0;
		// Options consume the rest of the message, at most eight, so they must be the last
		// section.
		while (len - unpack.getPos() > 0 && i < 8) {
			
			npcDialog.sel_item[i].sendData.actID = unpack.unpack_GET_H();
			
			npcDialog.sel_item[i].sendData.p1 = unpack.unpack_get_i();
			npcDialog.sel_item[i].sendData.p2 = unpack.unpack_get_i();
			npcDialog.sel_item[i].sendData.p3 = unpack.unpack_get_i();
			npcDialog.sel_item[i].sendData.p4 = unpack.unpack_get_i();
			npcDialog.sel_item[i].sendData.p5 = unpack.unpack_get_i();
			
			npcDialog.sel_item[i].mission_id = unpack.unpack_GET_H();
			npcDialog.sel_item[i].id = unpack.unpack_GET_B();
			
			byteStrLen1 = unpack.unpack_GET_B();
			npcDialog.sel_item[i].content = unpack.unpack_GET_P(byteStrLen1);
			
			npcDialog.sel_item[i].state = unpack.unpack_GET_B();
			i++;
		}
		
		// The option count is whatever was parsed, not a sent value.
		npcDialog.sel_count = i;
		npcDialog.show_sel = 0;
		npcDialog.index = 0;
		npcDialog.show_sel_h = 0;
		npcDialog.sel_index = 0;
		npcDialog.cont_dis = 5;
		
		// The option panel width is the widest option text plus 50; widths 60 and 84 give 134.
		for (i = 0; i < npcDialog.sel_count; i++) {
			int w = getTextWidth(npcDialog.sel_item[i].content);
			if (w > max_w) {
				max_w = w;
			}
		}
		npcDialog.sel_w = max_w + 50;

		// For dialog types 2 and 3 with options, the height target is options * 20 + 20, so three
		// options give 80.
		if ((npcDialog.type == 2) || (npcDialog.type == 3)) {
			if (npcDialog.sel_count > 0) {
				npcDialog.show_sel_h_t = (npcDialog.sel_count * 20 + 20);
			}
		}
		npcDialog.npc_net_wait = 0;

		// Type 9 returns to map sub-state 0. Otherwise sub-state 4 is entered, or, if already in
		// 4, the map and UI are repainted in place and cont_draw_OK is cleared.
		if (npcDialog.type == 9) {
			change_MapSubState(0);
		} else if (gameMap_Sub_State != 4) {
			change_MapSubState(4);
		} else {
			chatRoom.reFresh = true;
			map_paint();
			paint_MapUI_Nothing();
			npcDialog.cont_draw_OK = 0;
		}
	}
	
	/**
	 * Starts a fight: clears arena, replacement and round data, reads the arena header, places
	 * fighters by the slot index each record carries, then enters state 10.
	 */
	protected static final void unpack_INIT_FIGHT(byte[] data, int len) {
		int counter = 0;
		memset(arenaData);
		memset(arenaDataNew);
		memset(fightRound);

		arenaData.type = unpack.unpack_GET_B();
		arenaData.ID = unpack.unpack_GET_B();
		
		arenaData.startTileX = unpack.unpack_GET_B();
		arenaData.startTileY = unpack.unpack_GET_B();
		arenaData.endTileX = unpack.unpack_GET_B();
		arenaData.endTileY = unpack.unpack_GET_B();

		byteStrLen1 = unpack.unpack_GET_B();
		arenaData.myName = unpack.unpack_GET_P(byteStrLen1);
		
		byteStrLen2 = unpack.unpack_GET_B();
		arenaData.otherName = unpack.unpack_GET_P(byteStrLen2);
		
		arenaData.fighterSum = unpack.unpack_GET_B();
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (counter < arenaData.fighterSum)) {
			// Each fighter names its own slot, so records may arrive in any order; index 3 fills
			// fighterDatas[3].
			int posIndex = unpack.unpack_GET_B();
			// An out-of-range index ends parsing and leaves the rest of the message unread.
			if (posIndex < 0 || posIndex >= arenaData.fighterDatas.length) {
				break;
			}
			arenaData.fighterDatas[posIndex].indexID = posIndex;
			arenaData.fighterDatas[posIndex].roletype = unpack.unpack_GET_H();
			arenaData.fighterDatas[posIndex].sex = unpack.unpack_GET_B();
			arenaData.fighterDatas[posIndex].attrib = unpack.unpack_GET_B();
			arenaData.fighterDatas[posIndex].state = unpack.unpack_GET_H();

			byteStrLen1 = unpack.unpack_GET_B();
			arenaData.fighterDatas[posIndex].name = unpack.unpack_GET_P(byteStrLen1);
			
			arenaData.fighterDatas[posIndex].level = unpack.unpack_GET_H();
			arenaData.fighterDatas[posIndex].maxHp = unpack.unpack_get_i();
			arenaData.fighterDatas[posIndex].maxMp = unpack.unpack_get_i();
			arenaData.fighterDatas[posIndex].hp = unpack.unpack_get_i();
			arenaData.fighterDatas[posIndex].mp = unpack.unpack_get_i();
			arenaData.fighterDatas[posIndex].speed = unpack.unpack_GET_B();
			arenaData.fighterDatas[posIndex].clothesID = unpack.unpack_get_i();
			arenaData.fighterDatas[posIndex].weaponID = unpack.unpack_get_i();
			arenaData.fighterDatas[posIndex].portraitID = unpack.unpack_get_i();
			arenaData.fighterDatas[posIndex].skill_1 = unpack.unpack_GET_B();
			arenaData.fighterDatas[posIndex].skill_2 = unpack.unpack_GET_B();
			arenaData.fighterDatas[posIndex].skill_3 = unpack.unpack_GET_B();
			arenaData.fighterDatas[posIndex].skill_4 = unpack.unpack_GET_B();

			arenaData.fighterDatas[posIndex].objtype = unpack.unpack_GET_B();
			arenaData.fighterDatas[posIndex].objectid = unpack.unpack_get_i();
			counter++;
		}
		
		arenaData.isCanToFighting = true;
		// gln_page.whereFrom is set to 7 before the fight state is entered.
		gln_page.whereFrom = 7;
		change_GameState(10);
	}

	protected static final void unpack_FIGHT_OPERATE(byte[] data, int len) {
		arenaData.menuMask = unpack.unpack_GET_H();
	}

	protected static final void unpack_FIGHT_AUTO(byte[] data, int len) {
		arenaData.autoFight = unpack.unpack_GET_H();
	}

	protected static final void unpack_WAIT_FIGHT(byte[] data, int len) {
		arenaData.waitType = unpack.unpack_GET_B();
		arenaData.waitTime = unpack.unpack_GET_H();
		// arena_waitFight is called only after both wait fields are stored.
		arena_waitFight();
	}
	
	/**
	 * Reads one round: action records, each with a nested target list, then fighter updates in
	 * parallel arrays, and finally marks the round ready.
	 */
	protected static final void unpack_FIGHT_LOGS(byte[] data, int len) {
		int counter = 0;
		memset(fightRound);

		fightRound.fightSum = unpack.unpack_GET_B();
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (counter < fightRound.fightSum)
				&& (counter < fightRound.fightDatas.length)) {
			
			fightRound.fightDatas[counter].index1 = unpack.unpack_GET_B();
			fightRound.fightDatas[counter].index2 = unpack.unpack_GET_B();
			fightRound.fightDatas[counter].attackType = unpack.unpack_GET_B();
			fightRound.fightDatas[counter].ability = unpack.unpack_GET_H();
			
			byteStrLen1 = unpack.unpack_GET_B();
			fightRound.fightDatas[counter].name = unpack.unpack_GET_P(byteStrLen1);
			
			fightRound.fightDatas[counter].wxState = unpack.unpack_GET_B();
			fightRound.fightDatas[counter].geniusState = unpack.unpack_GET_B();
			
			byteStrLen2 = unpack.unpack_GET_B();
			fightRound.fightDatas[counter].geniusName = unpack.unpack_GET_P(byteStrLen2);

			fightRound.fightDatas[counter].aimSum = unpack.unpack_GET_B();
			
			int aimIndex = 0;
			// The target loop also stops at the shortest of the four target arrays, so one index
			// is always valid for all of them.
			while (len - unpack.getPos() > 0 && unpack.getPos() > 0
					&& (aimIndex < fightRound.fightDatas[counter].aimSum)
					&& (aimIndex < fightRound.fightDatas[counter].aim_index.length)
					&& (aimIndex < fightRound.fightDatas[counter].aim_state.length)
					&& (aimIndex < fightRound.fightDatas[counter].aim_c_hp.length)
					&& (aimIndex < fightRound.fightDatas[counter].aim_c_mp.length)) {
				fightRound.fightDatas[counter].aim_index[aimIndex] = unpack.unpack_GET_B();
				fightRound.fightDatas[counter].aim_state[aimIndex] = unpack.unpack_GET_B();
				fightRound.fightDatas[counter].aim_c_hp[aimIndex] = unpack.unpack_get_i();
				fightRound.fightDatas[counter].aim_c_mp[aimIndex] = unpack.unpack_get_i();
				aimIndex++;
			}
			counter++;
		}
		
		counter = 0;
		// The counter restarts for fighter updates, which fill four parallel arrays at the same
		// index, at most eight.
		fightRound.fighterUpdateSum = unpack.unpack_GET_B();
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (counter < fightRound.fighterUpdateSum) && (counter < 8)) {
			fightRound.fighterUpdateDatas_index[counter] = unpack.unpack_GET_B();
			fightRound.fighterUpdateDatas_state[counter] = unpack.unpack_GET_H();
			fightRound.fighterUpdateDatas_hp[counter] = unpack.unpack_get_i();
			fightRound.fighterUpdateDatas_mp[counter] = unpack.unpack_get_i();
			counter++;
		}
		// isCanFighting is set only after both sections are stored.
		fightRound.isCanFighting = true;
	}

	/**
	 * After clearing, only slots 1 and 2 of myGoods_calabash are written and myGoods_id is reset
	 * to 0; slot 0 is left as memset set it.
	 */
	protected static final void unpack_GOODS_INFO(byte[] data, int len) {
		memset(myGoods_calabash);
		myGoods_id = 0;

		myGoods_calabash[1] = unpack.unpack_GET_B();
		myGoods_calabash[2] = unpack.unpack_GET_B();
	}
	
	/**
	 * Reads replacement fighters into arenaDataNew with the same record layout as
	 * unpack_INIT_FIGHT, but with no arena header and no state change. A layout change must be
	 * made in both places.
	 */
	protected static final void unpack_FIGHT_change_role(byte[] data, int len) {
		int counter = 0;
		memset(arenaDataNew);
		
		arenaDataNew.fighterSum = unpack.unpack_GET_B();
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (counter < arenaDataNew.fighterSum)) {
			int posIndex = unpack.unpack_GET_B();
			// Same slot range check as unpack_INIT_FIGHT: an invalid index ends parsing.
			if (posIndex < 0 || posIndex >= arenaDataNew.fighterDatas.length) {
				break;
			}
			
			arenaDataNew.fighterDatas[posIndex].indexID = posIndex;
			arenaDataNew.fighterDatas[posIndex].roletype = unpack.unpack_GET_H();
			arenaDataNew.fighterDatas[posIndex].sex = unpack.unpack_GET_B();
			arenaDataNew.fighterDatas[posIndex].attrib = unpack.unpack_GET_B();
			arenaDataNew.fighterDatas[posIndex].state = unpack.unpack_GET_H();
			
			byteStrLen1 = unpack.unpack_GET_B();
			arenaDataNew.fighterDatas[posIndex].name = unpack.unpack_GET_P(byteStrLen1);
			
			arenaDataNew.fighterDatas[posIndex].level = unpack.unpack_GET_H();
			arenaDataNew.fighterDatas[posIndex].maxHp = unpack.unpack_get_i();
			arenaDataNew.fighterDatas[posIndex].maxMp = unpack.unpack_get_i();
			arenaDataNew.fighterDatas[posIndex].hp = unpack.unpack_get_i();
			arenaDataNew.fighterDatas[posIndex].mp = unpack.unpack_get_i();
			arenaDataNew.fighterDatas[posIndex].speed = unpack.unpack_GET_B();
			arenaDataNew.fighterDatas[posIndex].clothesID = unpack.unpack_get_i();
			arenaDataNew.fighterDatas[posIndex].weaponID = unpack.unpack_get_i();
			arenaDataNew.fighterDatas[posIndex].portraitID = unpack.unpack_get_i();
			arenaDataNew.fighterDatas[posIndex].skill_1 = unpack.unpack_GET_B();
			arenaDataNew.fighterDatas[posIndex].skill_2 = unpack.unpack_GET_B();
			arenaDataNew.fighterDatas[posIndex].skill_3 = unpack.unpack_GET_B();
			arenaDataNew.fighterDatas[posIndex].skill_4 = unpack.unpack_GET_B();
			
			arenaDataNew.fighterDatas[posIndex].objtype = unpack.unpack_GET_B();
			arenaDataNew.fighterDatas[posIndex].objectid = unpack.unpack_get_i();
			counter++;
		}
	}

	/**
	 * Stores the fight outcome, experience lines up to the array capacity and a set of message
	 * strings, then flags the end of the fight.
	 */
	protected static final void unpack_FIGHT_RESULT(byte[] data, int len) {
		int counter = 0;
		memset(fightOver);
		fightOver.result = unpack.unpack_GET_B();
		fightOver.actId = unpack.unpack_GET_H();

		fightOver.expSum = unpack.unpack_GET_B();
		while (len - unpack.getPos() > 0 && counter < fightOver.expSum
				&& (counter < fightOver.fightEXPDatas_indexID.length)) {

			fightOver.fightEXPDatas_indexID[counter] = unpack.unpack_GET_B();
			
			byteStrLen1 = unpack.unpack_GET_B();
			fightOver.fightEXPDatas_info[counter] = unpack.unpack_GET_P(byteStrLen1);
			
			counter++;
		}
		
		counter = 0;
		fightOver.smgSum = unpack.unpack_GET_B();
		// The message array is sized by the sent count, and each message uses a short length
		// prefix.
		fightOver.SmgDatas = new String[fightOver.smgSum];
		while (len - unpack.getPos() > 0 && counter < fightOver.smgSum) {
			shortStrLen = unpack.unpack_GET_H();
			fightOver.SmgDatas[counter] = unpack.unpack_GET_P(shortStrLen);
			counter++;
		}
		// The end flag is set on fightRound, not on fightOver.
		fightRound.isFightOver = true;
	}

	/**
	 * Builds a tabbed page: a header with a default action, then one record per tab whose body
	 * depends on the tab type. It finally enters state 15, recording the previous state in
	 * whereFrom.
	 */
	protected static final void unpack_GEL_PAGE(byte[] data, int len) {
		memset(gln_page);
		gln_page.ID = unpack.unpack_GET_H();
		
		byteStrLen1 = unpack.unpack_GET_B();
		gln_page.title = unpack.unpack_GET_P(byteStrLen1);
		
		gln_page.defActionType = unpack.unpack_GET_B();
		gln_page.defTabID = unpack.unpack_GET_B();

		gln_page.glnSendData.actID = unpack.unpack_GET_H();
		
		gln_page.glnSendData.p1 = unpack.unpack_get_i();
		gln_page.glnSendData.p2 = unpack.unpack_get_i();
		gln_page.glnSendData.p3 = unpack.unpack_get_i();
		gln_page.glnSendData.p4 = unpack.unpack_get_i();
		gln_page.glnSendData.p5 = unpack.unpack_get_i();
		gln_page.pageSum = unpack.unpack_GET_B();
		
		// A sent page count of 0 is raised to 1, so one tab is always allocated and one tab record
		// is read if data remains.
		if (gln_page.pageSum <= 1) {
			gln_page.pageSum = 1;
		}
		
		gln_page.subTabs = new TAB[gln_page.pageSum];
		int counter = 0;
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (counter < gln_page.pageSum)) {
			gln_page.subTabs[counter] = new TAB();
			gln_page.subTabs[counter].ID = unpack.unpack_GET_B();
			gln_page.subTabs[counter].type = unpack.unpack_GET_B();
			
			byteStrLen1 = unpack.unpack_GET_B();
			gln_page.subTabs[counter].title = unpack.unpack_GET_P(byteStrLen1);
			
			gln_page.subTabs[counter].bg_color = unpack.unpack_GET_B();
			// Tab type 1 holds a flat item list, types 2 and 5 hold rows, and any other type
			// carries just one action.
			if (gln_page.subTabs[counter].type == 1) {
				int itemCount = 0;
				gln_page.subTabs[counter].itemSum = unpack.unpack_GET_H();
				gln_page.subTabs[counter].itemDatas = new GLN_ITEM[gln_page.subTabs[counter].itemSum];
				while (len - unpack.getPos() > 0
						&& unpack.getPos() > 0
						&& (itemCount < gln_page.subTabs[counter].itemSum)) {
					gln_page.subTabs[counter].itemDatas[itemCount] = new GLN_ITEM();
					gln_page.subTabs[counter].itemDatas[itemCount].type = unpack.unpack_GET_B();
					gln_page.subTabs[counter].itemDatas[itemCount].is_newLine = unpack.unpack_GET_B();
					
					shortStrLen = unpack.unpack_GET_H();
					gln_page.subTabs[counter].itemDatas[itemCount].content = unpack.unpack_GET_P(shortStrLen);
					
					int type = gln_page.subTabs[counter].itemDatas[itemCount].type;
					// Items of type 80 or 10 to 20 carry no action fields and get actID 0. Every
					// other type is followed by an action ID and five parameters, so type 15 has
					// no action while type 21 has one.
					if ((type == 80) || ((type >= 10) && (type <= 20))) {
						gln_page.subTabs[counter].itemDatas[itemCount].subSendData.actID = 0;
					} else {
						gln_page.subTabs[counter].itemDatas[itemCount].subSendData.actID = unpack
								.unpack_GET_H();
						
						gln_page.subTabs[counter].itemDatas[itemCount].subSendData.p1 = unpack.unpack_get_i();
						gln_page.subTabs[counter].itemDatas[itemCount].subSendData.p2 = unpack.unpack_get_i();
						gln_page.subTabs[counter].itemDatas[itemCount].subSendData.p3 = unpack.unpack_get_i();
						gln_page.subTabs[counter].itemDatas[itemCount].subSendData.p4 = unpack.unpack_get_i();
						gln_page.subTabs[counter].itemDatas[itemCount].subSendData.p5 = unpack.unpack_get_i();
					}
					itemCount++;
				}
			} else if ((gln_page.subTabs[counter].type == 2)
					|| (gln_page.subTabs[counter].type == 5)) {
				int rowCount = 0;
				gln_page.subTabs[counter].itemSum = unpack.unpack_GET_H();

				// A row count of 0 or less becomes 1, so one row is read even when the message
				// says none.
				if (gln_page.subTabs[counter].itemSum <= 0) {
					gln_page.subTabs[counter].itemSum = 1;
				}
				gln_page.subTabs[counter].rowDatas = new ROW_DATA[gln_page.subTabs[counter].itemSum];
				while (len - unpack.getPos() > 0 && unpack.getPos() > 0
						&& (rowCount < gln_page.subTabs[counter].itemSum)) {
					int itemCount = 0;
					int optionCount = 0;
					int itemSum = 0;
					int optionSum = 0;
					gln_page.subTabs[counter].rowDatas[rowCount] = new ROW_DATA();
					gln_page.subTabs[counter].rowDatas[rowCount].itemSum = unpack.unpack_GET_B();
					
					itemSum = gln_page.subTabs[counter].rowDatas[rowCount].itemSum;

					// The item array and the loop use at least 1, while the stored row itemSum
					// keeps the sent value; a sent 0 is stored as 0, yet one item is read.
					if (itemSum <= 1) {
						itemSum = 1;
					}
					gln_page.subTabs[counter].rowDatas[rowCount].itemDatas = new ROW_ITEM[itemSum];
					while (len - unpack.getPos() > 0 && unpack.getPos() > 0
							&& (itemCount < itemSum)) {
						gln_page.subTabs[counter].rowDatas[rowCount].itemDatas[itemCount] = new ROW_ITEM();
						gln_page.subTabs[counter].rowDatas[rowCount].itemDatas[itemCount].type = unpack.unpack_GET_B();
						gln_page.subTabs[counter].rowDatas[rowCount].itemDatas[itemCount].is_newLine = unpack.unpack_GET_B();
						
						shortStrLen = unpack.unpack_GET_H();
						gln_page.subTabs[counter].rowDatas[rowCount].itemDatas[itemCount].content = unpack.unpack_GET_P(shortStrLen);
						itemCount++;
					}

					gln_page.subTabs[counter].rowDatas[rowCount].optionSum = unpack.unpack_GET_B();
					
					optionSum = gln_page.subTabs[counter].rowDatas[rowCount].optionSum;
					// Options are allocated exactly by the sent count, with no minimum.
					gln_page.subTabs[counter].rowDatas[rowCount].optionDatas = new Xy_Menu[optionSum];
					while (len - unpack.getPos() > 0 && unpack.getPos() > 0
							&& (optionCount < optionSum)) {
						gln_page.subTabs[counter].rowDatas[rowCount].optionDatas[optionCount] = new Xy_Menu();
						
						byteStrLen1 = unpack.unpack_GET_B();
						gln_page.subTabs[counter].rowDatas[rowCount].optionDatas[optionCount].name = unpack.unpack_GET_P(byteStrLen1);
						gln_page.subTabs[counter].rowDatas[rowCount].optionDatas[optionCount].sendData.actID = unpack
								.unpack_GET_H();
						gln_page.subTabs[counter].rowDatas[rowCount].optionDatas[optionCount].sendData.p1 = unpack.unpack_get_i();
						gln_page.subTabs[counter].rowDatas[rowCount].optionDatas[optionCount].sendData.p2 = unpack.unpack_get_i();
						gln_page.subTabs[counter].rowDatas[rowCount].optionDatas[optionCount].sendData.p3 = unpack.unpack_get_i();
						gln_page.subTabs[counter].rowDatas[rowCount].optionDatas[optionCount].sendData.p4 = unpack.unpack_get_i();
						gln_page.subTabs[counter].rowDatas[rowCount].optionDatas[optionCount].sendData.p5 = unpack.unpack_get_i();
						optionCount++;
					}
					
					// Type 5 rows carry extra fields after their options: source ID, icon, name,
					// description and colour.
					if (gln_page.subTabs[counter].type == 5) {
						gln_page.subTabs[counter].rowDatas[rowCount].srcID = unpack.unpack_get_i();
						gln_page.subTabs[counter].rowDatas[rowCount].icon = unpack.unpack_get_i();
						
						byteStrLen1 = unpack.unpack_GET_B();
						gln_page.subTabs[counter].rowDatas[rowCount].name = unpack.unpack_GET_P(byteStrLen1);
						
						byteStrLen2 = unpack.unpack_GET_B();
						gln_page.subTabs[counter].rowDatas[rowCount].descr = unpack.unpack_GET_P(byteStrLen2);

						int r = unpack.unpack_GET_B();
						int g = unpack.unpack_GET_B();
						int b = unpack.unpack_GET_B();
						gln_page.subTabs[counter].rowDatas[rowCount].color = getColorValue2(r, g, b);
					}

					rowCount++;
				}
			} else {
				gln_page.subTabs[counter].sendData.actID = unpack.unpack_GET_H();
				gln_page.subTabs[counter].sendData.p1 = unpack.unpack_get_i();
				gln_page.subTabs[counter].sendData.p2 = unpack.unpack_get_i();
				gln_page.subTabs[counter].sendData.p3 = unpack.unpack_get_i();
				gln_page.subTabs[counter].sendData.p4 = unpack.unpack_get_i();
				gln_page.subTabs[counter].sendData.p5 = unpack.unpack_get_i();
			}
			
			counter++;
		}
		// The current state is recorded before switching to 15.
		gln_page.whereFrom = getGameState();
		change_GameState(15);
	}
	
	/**
	 * Stores a download description and its file list. If the download screen (state 17) is
	 * already shown it is reinitialised; otherwise the current state is saved in backState and
	 * state 17 entered.
	 */
	protected static final void unpack_DOWNLOAD_FILE(byte[] data, int len) {
		int counter = 0;
		
		byteStrLen1 = unpack.unpack_GET_B();
		downloadFile.mapName = unpack.unpack_GET_P(byteStrLen1);
		
		byteStrLen2 = unpack.unpack_GET_B();
		downloadFile.info = unpack.unpack_GET_P(byteStrLen2);
		downloadFile.iconID = unpack.unpack_get_i();
		downloadFile.fileSum = unpack.unpack_GET_H();
		// The file name array is sized by the sent count and filled until that count is reached or
		// the data ends.
		downloadFile.mapNameArray = new String[downloadFile.fileSum];
		while (len - unpack.getPos() > 0 && counter < downloadFile.fileSum) {
			
			byteStrLen3 = unpack.unpack_GET_B();
			downloadFile.mapNameArray[counter] = unpack.unpack_GET_P(byteStrLen3);
			
			counter++;
		}
		if (getGameState() == 17) {
			downloadFile_init();
		} else {
			downloadFile.backState = getGameState();
			change_GameState(17);
		}
	}
	
	/**
	 * Reads a file name and an action into the shared sendData. The action is sent only when
	 * file_checkFile returns false, and sendData is overwritten either way.
	 */
	protected static final void unpack_CHECK_RES_FILE(byte[] data, int len) {
		
		byteStrLen1 = unpack.unpack_GET_B();
		String fileName = unpack.unpack_GET_P(byteStrLen1);
		sendData.actID = unpack.unpack_GET_H();

		sendData.p1 = unpack.unpack_get_i();
		sendData.p2 = unpack.unpack_get_i();
		sendData.p3 = unpack.unpack_get_i();
		sendData.p4 = unpack.unpack_get_i();
		sendData.p5 = unpack.unpack_get_i();
		if (!file_checkFile(fileName, 0, "")) {
			sendXiyouSendData(sendData, false);
		}
	}

	/**
	 * Replaces the stamp data: two info texts and a list of map IDs with names, then enters state
	 * 16.
	 */
	protected static final void unpack_STAMP_PAGE(byte[] data, int len) {
		int counter = 0;
		stamp_destroy();
		
		byteStrLen1 = unpack.unpack_GET_B();
		stamp.info_main = unpack.unpack_GET_P(byteStrLen1);
		
		byteStrLen2 = unpack.unpack_GET_B();
		stamp.info_minor = unpack.unpack_GET_P(byteStrLen2);
		stamp.mapInfoSum = unpack.unpack_GET_B();
		stamp.mapInfoArray = new MapFileInfo[stamp.mapInfoSum];
		while (len - unpack.getPos() > 0 && unpack.getPos() > 0
				&& (counter < stamp.mapInfoSum)) {
			stamp.mapInfoArray[counter] = new MapFileInfo();
			// mapID is read as a short here, while map IDs elsewhere in this class are ints.
			stamp.mapInfoArray[counter].mapID = unpack.unpack_GET_H();
			
			byteStrLen1 = unpack.unpack_GET_B();
			stamp.mapInfoArray[counter].mapName = unpack.unpack_GET_P(byteStrLen1);
			counter++;
		}
		change_GameState(16);
	}

	/** 潜能界面 */
	protected static final void unpack_ATTPOT_PAGE(byte[] data, int len) {
		// The previous page is cleared and replaced by a new object before reading.
		memset(xy_page_attpot_info);
		xy_page_attpot_info = null;
		xy_page_attpot_info = new Xy_PAGE_ATTPOT_INFO();

		if (xy_page_attpot_info != null) {
			xy_page_attpot_info.fj_id = unpack.unpack_get_i();
			
			byteStrLen1 = unpack.unpack_GET_B();
			xy_page_attpot_info.name = unpack.unpack_GET_P(byteStrLen1);
			
			xy_page_attpot_info.roletype = unpack.unpack_GET_H();
			xy_page_attpot_info.wx = unpack.unpack_GET_B();
			xy_page_attpot_info.lvl = unpack.unpack_GET_B();

			xy_page_attpot_info.head_id = unpack.unpack_get_i();

			// Five short values follow the portrait ID, then a type string.
			xy_page_attpot_info.xy_page_pot_att_p = unpack.unpack_GET_H();
			xy_page_attpot_info.xy_page_pot_hp_p = unpack.unpack_GET_H();
			xy_page_attpot_info.xy_page_pot_ap_p = unpack.unpack_GET_H();
			xy_page_attpot_info.xy_page_pot_mp_p = unpack.unpack_GET_H();
			xy_page_attpot_info.xy_page_pot_sp_p = unpack.unpack_GET_H();
			
			byteStrLen2 = unpack.unpack_GET_B();
			xy_page_attpot_info.pot_type = unpack.unpack_GET_P(byteStrLen2);

			// hp, mp and ap are ints while df, sp and fz are shorts, so the reads must keep this
			// exact order and size.
			xy_page_attpot_info.xy_page_pot_info_hp = unpack.unpack_get_i();
			xy_page_attpot_info.xy_page_pot_info_mp = unpack.unpack_get_i();
			xy_page_attpot_info.xy_page_pot_info_ap = unpack.unpack_get_i();
			xy_page_attpot_info.xy_page_pot_info_df = unpack.unpack_GET_H();
			xy_page_attpot_info.xy_page_pot_info_sp = unpack.unpack_GET_H();
			xy_page_attpot_info.xy_page_pot_info_fz = unpack.unpack_GET_H();

			xy_page_attpot_info.sendData.actID = unpack.unpack_GET_H();
			xy_page_attpot_info.sendData.p1 = unpack.unpack_get_i();
			xy_page_attpot_info.sendData.p2 = unpack.unpack_get_i();
			xy_page_attpot_info.sendData.p3 = unpack.unpack_get_i();
			xy_page_attpot_info.sendData.p4 = unpack.unpack_get_i();
			xy_page_attpot_info.sendData.p5 = unpack.unpack_get_i();
			
			// The page is initialised only after every field, including the action, is stored;
			// state 12 is entered afterwards.
			xy_init_AttPot_Page();
			change_GameState(12);
		}
	}

	/** 装备界面 */
	protected static final void unpack_ARMING_SET_PAGE(byte[] data, int len) {
		int i = 0;
		// Any previous page is freed before a new one is created.
		if (xy_page_arming_set != null) {
			free_page_arming_set();
		}

		xy_page_arming_set = new Xy_PAGE_ARMING_SET();
		if (xy_page_arming_set != null) {
			
			byteStrLen1 = unpack.unpack_GET_B();
			xy_page_arming_set.name = unpack.unpack_GET_P(byteStrLen1);
			
			xy_page_arming_set.roletype = unpack.unpack_GET_H();
			xy_page_arming_set.lvl = unpack.unpack_GET_B();
			xy_page_arming_set.xy_page_pot_info_hp = unpack.unpack_GET_H();
			xy_page_arming_set.xy_page_pot_info_mp = unpack.unpack_GET_H();
			xy_page_arming_set.xy_page_pot_info_ap = unpack.unpack_GET_H();
			xy_page_arming_set.xy_page_pot_info_df = unpack.unpack_GET_H();
			xy_page_arming_set.xy_page_pot_info_sp = unpack.unpack_GET_H();
			xy_page_arming_set.xy_page_pot_info_fz = unpack.unpack_GET_H();

			xy_page_arming_set.sendData.actID = unpack.unpack_GET_H();
			xy_page_arming_set.sendData.p1 = unpack.unpack_get_i();
			xy_page_arming_set.sendData.p2 = unpack.unpack_get_i();
			xy_page_arming_set.sendData.p3 = unpack.unpack_get_i();
			xy_page_arming_set.sendData.p4 = unpack.unpack_get_i();
			xy_page_arming_set.sendData.p5 = unpack.unpack_get_i();

			// Item records run to the end of the message, at most 50, with no count prefix.
			while (len - unpack.getPos() > 0 && i < 50) {

				// Each item starts with a flag, which is read first but used only after the rest
				// of the record is read.
				boolean is_zb = unpack.unpack_GET_Boolean();
				xy_page_arming_set.arming_infos[i].id = unpack.unpack_get_i();
				byteStrLen1 = unpack.unpack_GET_B();
				xy_page_arming_set.arming_infos[i].name = unpack.unpack_GET_P(byteStrLen1);
				xy_page_arming_set.arming_infos[i].type = unpack.unpack_GET_B();

				xy_page_arming_set.arming_infos[i].pic_id = unpack.unpack_get_i();

				xy_page_arming_set.arming_infos[i].lvl = unpack.unpack_GET_B();
				xy_page_arming_set.arming_infos[i].fz = unpack.unpack_GET_B();
				
				byteStrLen2 = unpack.unpack_GET_B();
				xy_page_arming_set.arming_infos[i].kx = unpack.unpack_GET_P(byteStrLen2);
				
				shortStrLen = unpack.unpack_GET_H();
				xy_page_arming_set.arming_infos[i].descr = unpack.unpack_GET_P(shortStrLen);
				xy_page_arming_set.arming_infos[i].stone = unpack.unpack_GET_B();
				// A flagged item whose type is a valid profile_id index is recorded as i + 1, so a
				// stored 0 cannot be confused with the first item. The third item (i = 2) of type
				// 3 sets profile_id[3] to 3, and a later flagged item of the same type replaces
				// it.
				if (is_zb && xy_page_arming_set.arming_infos[i].type >= 0
						&& xy_page_arming_set.arming_infos[i].type < xy_page_arming_set.profile_id.length) {
					xy_page_arming_set.profile_id[xy_page_arming_set.arming_infos[i].type] = i + 1;
				}
				i++;
				printLog(" unpack_ARMING_SET_PAGE.i=" + i);
			}
			// Initialisation runs after all items; state 13 is then entered and xy_ui_draw_ok
			// cleared.
			xy_init_Arming_Set();
			change_GameState(13);
			xy_ui_draw_ok = false;
		}
	}

	/** 个人属性界面 */
	protected static final void unpack_PLAYERINFO_PAGE(byte[] data, int len) {
		int i = 0;
		// Any previous page is freed before a new one is created.
		if (xy_page_playerinfo != null) {
			free_page_player_info();
		}
		xy_page_playerinfo = new Xy_PAGE_PLAYERINFO();

		if (xy_page_playerinfo != null) {
			
			byteStrLen1 = unpack.unpack_GET_B();
			xy_page_playerinfo.page_title = unpack.unpack_GET_P(byteStrLen1);
			
			xy_page_playerinfo.id = unpack.unpack_get_i();
			xy_page_playerinfo.img_id = unpack.unpack_get_i();
			xy_page_playerinfo.scr_id = unpack.unpack_get_i();
			
			byteStrLen2 = unpack.unpack_GET_B();
			xy_page_playerinfo.name = unpack.unpack_GET_P(byteStrLen2);
			xy_page_playerinfo.lvl = unpack.unpack_GET_B();
			xy_page_playerinfo.roletype = unpack.unpack_GET_H();

			xy_page_playerinfo.wx = unpack.unpack_GET_B();

			byteStrLen3 = unpack.unpack_GET_B();
			xy_page_playerinfo.title = unpack.unpack_GET_P(byteStrLen3);
			
			xy_page_playerinfo.online = unpack.unpack_GET_B();
			xy_page_playerinfo.xy_page_pot_hp = unpack.unpack_GET_H();
			xy_page_playerinfo.xy_page_pot_mp = unpack.unpack_GET_H();
			xy_page_playerinfo.xy_page_pot_ap = unpack.unpack_GET_H();
			xy_page_playerinfo.xy_page_pot_sp = unpack.unpack_GET_H();

			xy_page_playerinfo.page_style = unpack.unpack_GET_B();

			// The background colour bytes come before the action in the message, but they are
			// combined only after it.
			final int r = unpack.unpack_GET_B();
			final int g = unpack.unpack_GET_B();
			final int b = unpack.unpack_GET_B();

			xy_page_playerinfo.sendData.actID = unpack.unpack_GET_H();
			xy_page_playerinfo.sendData.p1 = unpack.unpack_get_i();
			xy_page_playerinfo.sendData.p2 = unpack.unpack_get_i();
			xy_page_playerinfo.sendData.p3 = unpack.unpack_get_i();
			xy_page_playerinfo.sendData.p4 = unpack.unpack_get_i();
			xy_page_playerinfo.sendData.p5 = unpack.unpack_get_i();

			xy_page_playerinfo.but_count = unpack.unpack_GET_B();

			xy_page_playerinfo.bg_color_src = getColorValue2(r, g, b);
			// Buttons are allocated exactly by the sent count and filled until that count is
			// reached or the data ends.
			xy_page_playerinfo.buts = new Xy_PLAYERINFO_BUT[xy_page_playerinfo.but_count];
			while (len - unpack.getPos() > 0
					&& i < xy_page_playerinfo.but_count) {
				xy_page_playerinfo.buts[i] = new Xy_PLAYERINFO_BUT();
				
				byteStrLen1 = unpack.unpack_GET_B();
				xy_page_playerinfo.buts[i].name = unpack.unpack_GET_P(byteStrLen1);
				
				xy_page_playerinfo.buts[i].sendData.actID = unpack.unpack_GET_H();
				
				xy_page_playerinfo.buts[i].sendData.p1 = unpack.unpack_get_i();
				xy_page_playerinfo.buts[i].sendData.p2 = unpack.unpack_get_i();
				xy_page_playerinfo.buts[i].sendData.p3 = unpack.unpack_get_i();
				xy_page_playerinfo.buts[i].sendData.p4 = unpack.unpack_get_i();
				xy_page_playerinfo.buts[i].sendData.p5 = unpack.unpack_get_i();
				i++;
			}

			xy_page_playerinfo.line_count = unpack.unpack_GET_B();
			// Lines are created with createBeanArray, unlike buttons, which are constructed inside
			// their loop.
			xy_page_playerinfo.line_nrs = Xy_PLAYERINFO_LINE_NR.createBeanArray(xy_page_playerinfo.line_count);
			
			i = 0;
			while (len - unpack.getPos() > 0
					&& i < xy_page_playerinfo.line_count) {
				
				byteStrLen1 = unpack.unpack_GET_B();
				xy_page_playerinfo.line_nrs[i].nr = unpack.unpack_GET_P(byteStrLen1);
				xy_page_playerinfo.line_nrs[i].style = unpack.unpack_GET_B();
				
				byteStrLen2 = unpack.unpack_GET_B();
				xy_page_playerinfo.line_nrs[i].act_nr = unpack.unpack_GET_P(byteStrLen2);
				xy_page_playerinfo.line_nrs[i].sendData.actID = unpack.unpack_GET_H();

				xy_page_playerinfo.line_nrs[i].sendData.p1 = unpack.unpack_get_i();
				xy_page_playerinfo.line_nrs[i].sendData.p2 = unpack.unpack_get_i();
				xy_page_playerinfo.line_nrs[i].sendData.p3 = unpack.unpack_get_i();
				xy_page_playerinfo.line_nrs[i].sendData.p4 = unpack.unpack_get_i();
				xy_page_playerinfo.line_nrs[i].sendData.p5 = unpack.unpack_get_i();
				i++;
			}

			// The page and its image positions are initialised after all data is stored, then
			// state 14 is entered.
			xy_init_PLAYERINFO_PAGE();
			xy_init_PLAYERINFO_IMG_pos();
			change_GameState(14);
			xy_ui_draw_ok = false;
		}
	}

	/**
	 * Builds the world map page: header, up to 50 lines and up to 50 sites, with all coordinates
	 * shifted by 120 on both axes, then enters state 20.
	 */
	protected static final void unpack_WorldMap(byte[] data, int len) {
		xy_page_worldmap = new Xy_PAGE_WorldMap();

		if (xy_page_worldmap != null) {
			xy_page_worldmap.type = unpack.unpack_GET_B();
			xy_page_worldmap.scr_id = unpack.unpack_get_i();
			
			byteStrLen1 = unpack.unpack_GET_B();
			xy_page_worldmap.title = unpack.unpack_GET_P(byteStrLen1);
			
			xy_page_worldmap.sel_site_id = unpack.unpack_GET_H();
			xy_page_worldmap.map_line_count = unpack.unpack_GET_H();
			xy_page_worldmap.map_site_count = unpack.unpack_GET_H();
		}

		int i = 0;

		while (len - unpack.getPos() > 0 && i < 50
				&& i < xy_page_worldmap.map_line_count) {

			xy_page_worldmap.map_line[i].x1 = unpack.unpack_GET_H();
			xy_page_worldmap.map_line[i].y1 = unpack.unpack_GET_H();
			xy_page_worldmap.map_line[i].x2 = unpack.unpack_GET_H();
			xy_page_worldmap.map_line[i].y2 = unpack.unpack_GET_H();

			// Both end points are shifted by 120, so a line from (10,20) to (30,40) becomes
			// (130,140) to (150,160).
			xy_page_worldmap.map_line[i].x1 += 120;
			xy_page_worldmap.map_line[i].y1 += 120;

			xy_page_worldmap.map_line[i].x2 += 120;
			xy_page_worldmap.map_line[i].y2 += 120;

			i++;
		}

		i = 0;
		while (len - unpack.getPos() > 0 && i < 50
				&& i < xy_page_worldmap.map_site_count) {
			xy_page_worldmap.map_site[i].site_id = unpack.unpack_GET_H();
			xy_page_worldmap.map_site[i].x = unpack.unpack_GET_H();
			xy_page_worldmap.map_site[i].y = unpack.unpack_GET_H();
			xy_page_worldmap.map_site[i].dtype = unpack.unpack_GET_B();
			
			byteStrLen1 = unpack.unpack_GET_B();
			xy_page_worldmap.map_site[i].name = unpack.unpack_GET_P(byteStrLen1);
			
			byteStrLen2 = unpack.unpack_GET_B();
			xy_page_worldmap.map_site[i].descr = unpack.unpack_GET_P(byteStrLen2);

			// Sites get the same 120 shift, so they stay aligned with the lines.
			xy_page_worldmap.map_site[i].x += 120;
			xy_page_worldmap.map_site[i].y += 120;

			i++;
		}

		change_GameState(20);
		xy_ui_draw_ok = false;
	}
	
	/**
	 * Auto-routing is closed before the position reset. The sub-state returns to 0 only when on
	 * the map in state 7.
	 */
	protected static final void unpack_RESET_MYPOS(byte[] data, int len) {
		closeAutoRouting();
		map_resetMyPos();

		if (getGameState() == 7) {
			change_MapSubState(0);
		}
	}

	protected static final void unpack_Chat_Edit(byte[] data, int len) {
		// In any state other than 21 or 15, nothing is read and nothing changes.
		if ((getGameState() == 21) || (getGameState() == 15)) {
			xy_edit_2 = null;
			// The count and portrait ID go into npcDialog fields and the text into xy_edit_2
			// before state 21 is entered.
			npcDialog.count = unpack.unpack_GET_B();
			npcDialog.npc_head = unpack.unpack_get_i();

			byteStrLen1 = unpack.unpack_GET_B();
			xy_edit_2 = unpack.unpack_GET_P(byteStrLen1);
			xy_ui_draw_ok = false;
			change_GameState(21);
		}
	}

	/**
	 * Reads a message and a URL. A non-empty message is shown in a client box with code 0x3b1;
	 * otherwise the URL is opened directly.
	 */
	protected static final void unpack_MORE_GAME(byte[] data, int len) {

		byteStrLen1 = unpack.unpack_GET_B();
		String info = unpack.unpack_GET_P(byteStrLen1);
		
		byteStrLen2 = unpack.unpack_GET_B();
		more_game_URL = unpack.unpack_GET_P(byteStrLen2);

		printLog("info=" + info);
		printLog("more_game_URL=" + more_game_URL);

		// Both the length prefix and the decoded text must be non-empty to show the box; a zero
		// length goes straight to gotoURL.
		if ((byteStrLen1 != 0) && (info.length() > 0)) {
			showClientMsgBox(info, XIYOU_LOADSTR(33), XIYOU_LOADSTR(34), 0x3b1);
		} else {
			gotoURL(more_game_URL, false);
		}
	}

	protected static final void unpack_SMS_RECHARGE(byte[] data, int len) {
	}
	
	protected static final void unpack_CardPay(byte[] data, int len) {
	}

	protected static final void unpack_Set_Tmp_discode(byte[] data, int len) {
	}
}
