package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.ability.moveable;
import com.dranoto.yxol.core.adapter.BMP;
import com.dranoto.yxol.core.adapter.ENUM;
import com.dranoto.yxol.core.adapter.STRING;
import com.dranoto.yxol.core.beans.ArenaData;
import com.dranoto.yxol.core.beans.ChatRoom;
import com.dranoto.yxol.core.beans.DownloadFile;
import com.dranoto.yxol.core.beans.FightOver;
import com.dranoto.yxol.core.beans.FightRound;
import com.dranoto.yxol.core.beans.Fighter;
import com.dranoto.yxol.core.beans.GIF;
import com.dranoto.yxol.core.beans.GLN_PAGE;
import com.dranoto.yxol.core.beans.MapChangeFlying;
import com.dranoto.yxol.core.beans.Map_Info;
import com.dranoto.yxol.core.beans.Map_User_Info;
import com.dranoto.yxol.core.beans.MsgBox;
import com.dranoto.yxol.core.beans.Npc_Dialog;
import com.dranoto.yxol.core.beans.SendData;
import com.dranoto.yxol.core.beans.Stamp;
import com.dranoto.yxol.core.beans.SuperBean;
import com.dranoto.yxol.core.beans.User_Info;
import com.dranoto.yxol.core.beans.Xy_INFO_Item;
import com.dranoto.yxol.core.beans.Xy_Levelup_Box;
import com.dranoto.yxol.core.beans.Xy_PAGE_ARMING_SET;
import com.dranoto.yxol.core.beans.Xy_PAGE_ATTPOT_INFO;
import com.dranoto.yxol.core.beans.Xy_PAGE_PLAYERINFO;
import com.dranoto.yxol.core.beans.Xy_PAGE_SelArea;
import com.dranoto.yxol.core.beans.Xy_PAGE_SelRole;
import com.dranoto.yxol.core.beans.Xy_PAGE_WorldMap;
import com.dranoto.yxol.core.beans.Xy_Popup;
import com.dranoto.yxol.core.beans.Xy_Qmenu;
import com.dranoto.yxol.core.beans.Xy_UI_Menu;
import com.dranoto.yxol.core.model.ACT;
import com.dranoto.yxol.core.model.ACTSprite;
import com.dranoto.yxol.core.model.GLN_ITEM;
import com.dranoto.yxol.core.model.Map_User_List;
import com.dranoto.yxol.core.model.Rect;
import com.dranoto.yxol.core.model.mr_colourSt;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * Every field and method here is static, so subclasses and all modules share one copy of this
 * state. Constants such as STR_XY_ARRAY come from the implemented interfaces, since nothing here
 * declares them.
 */
public class SuperMethod implements ENUM,STRING,BMP{

    public static boolean IS_PAINT_MAP=false;
    /**
     * setPlatformData only ever assigns 0 or 3, choosing 3 whenever the platform scale is above 1.
     */
    public static int MAP_SCALE_STATE = 0;       // 是否缩放地图,默认不缩放0，1-缩小图，2-放大图,3-视网膜屏
    /**
     * Set together with MAP_SCALE_MAX to the platform scale in setPlatformData, so both start out
     * equal.
     */
    public static float MAP_SCALE= 1.0f;   // 如果要缩放多少
    protected static float MAP_SCALE_MAX= 1.0f;   // 如果要缩放多少
//screen
    protected static int SCREEN_WIDTH = 320;    // 手机分辨率
	/**
	 * Recomputed as half the screen width by setPlatformData; the vertical centre below is half
	 * the height.
	 */
	protected static int SCREEN_CENTRE_X = 160;
	protected static int SCREEN_HEIGHT = 320;
	protected static int SCREEN_CENTRE_Y = 160;
    /**
     * Chosen from bands of screen height in setPlatformData. The default of 240 matches the
     * 380-419 band.
     */
    public static int MAP_WIN_H = 240;          // 默认的地图窗口高
	/**
	 * Always MAP_WIN_H + 32 after setPlatformData, because the map window starts at y = 32; the
	 * default 272 is 240 + 32.
	 */
	protected static int CHAT_AREA_Y =272;
	/**
	 * Distance of the real horizontal centre from x = 120. The _2 and _4 variants below hold that
	 * distance halved and quartered; the y offsets measure the same from y = 160.
	 */
	protected static int screen_offx = 0;
	protected static int screen_offy = 0;
	protected static int screen_offx_2 = 0;
	protected static int screen_offy_2 = 0;
	protected static int screen_offx_4 = 0;
	protected static int screen_offy_4 = 0;
	
	protected static int showAreaList = 0;
	protected static Stamp stamp = new Stamp();
	protected static DownloadFile downloadFile = new DownloadFile();
	
	protected static GLN_PAGE gln_page = new GLN_PAGE();
	
	protected static ArenaData arenaData = new ArenaData();
	protected static ArenaData arenaDataNew = new ArenaData();
	protected static FightRound fightRound = new FightRound();
	protected static int[] myGoods_calabash = new int[3];
	protected static int myGoods_id = 0;
	protected static FightOver fightOver = new FightOver();
//screen
	
	/** 地图显示区域(待定) */
	protected static Rect mapPaintWin = new Rect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	/**
	 * Empty string returned by XIYOU_LOADSTR for bad indexes and used as the blank text parameters
	 * in sendXiyouIntData and sendXiyouNullData.
	 */
	protected static final String null_String = "";
	
	/**
	 * Lazy cache parallel to STR_XY_ARRAY; each slot stays null until XIYOU_LOADSTR first decodes
	 * that index.
	 */
	private static String[] STR_XY = new String[STR_XY_ARRAY.length];
	
	
	// 地图信息(地图ID、白块、东南西北出口的地图ID、东南西北出口的坐标)
	protected static Map_Info mapInfo = new Map_Info();
	//  --------------- 其它变量
	private static int reSendTimer = 0;
    /**
     * Counts timeout prompts shown in a row. stopSendTimer(true) resets it, and sendTimeoutCB
     * resets it after its final prompt.
     */
    private static int showTimeOut = 0; 
    
    /**
     * Start time in mrc_getUptime units of the request being timed; it is only meaningful while
     * sending is true.
     */
    private static int sendTimer = 0; 
    private static boolean sending = false; 
	
	/** 发送失败达到此次数后提示用户 */
	private static final int ConnectTimes = 1; 
	
	
	/**
	 * No instance state exists, so constructing this class sets nothing up; all setup goes through
	 * the static methods.
	 */
	public SuperMethod() {

	}

	/**
	 * Must be given the real screen size before layout is trusted. Example: 480x800 with scale 2.0
	 * gives MAP_SCALE_STATE 3, MAP_WIN_H 336, CHAT_AREA_Y 368, centre (240, 400), screen_offx 120
	 * (60, 30) and screen_offy 240 (120, 60). Heights under 300 match no band, so MAP_WIN_H keeps
	 * its previous value, which is 240 by default.
	 */
	protected static final void setPlatformData(int screenWidth, int screenHeight, int cln_ver,float _scale) {
		MAP_SCALE_MAX=_scale;
		MAP_SCALE=_scale;
		// The client version stored here is one of the values sent with the login request in
		// sendXiyou(3).
		XY_CLN_VER = cln_ver;
		SCREEN_WIDTH = screenWidth;
		SCREEN_HEIGHT = screenHeight;

// 决定地图处理方式,大图,小图,或缩放地图
        if (MAP_SCALE > 1f) {
            MAP_SCALE_STATE = 3;
        } else {
            MAP_SCALE_STATE = 0;
        }

// 地图窗口高度
        if (screenHeight >= 300 && screenHeight < 380) {
            MAP_WIN_H = 208;
        } else if (screenHeight >= 380 && screenHeight < 420) {
            MAP_WIN_H = 240;
		}else if (screenHeight >= 420 && screenHeight <= 480) {
			MAP_WIN_H = 288;
		}else if (screenHeight > 480) {
			MAP_WIN_H = 336;
		}
		// The chat area begins directly under the map window, which setPlatformData places at y =
		// 32 with height MAP_WIN_H.
		CHAT_AREA_Y = MAP_WIN_H + 32;
		SCREEN_CENTRE_X = screenWidth / 2;
		SCREEN_CENTRE_Y = screenHeight / 2;
		// Example: width 320 gives a centre of 160 and screen_offx 40, so screen_offx_2 is 20 and
		// screen_offx_4 is 10. A width under 240 makes these offsets negative.
		screen_offx = SCREEN_CENTRE_X - 120;
		screen_offx_2 = screen_offx / 2;
		screen_offx_4 = screen_offx / 4;
		screen_offy = SCREEN_CENTRE_Y - 160;
		screen_offy_2 = screen_offy / 2;
		screen_offy_4 = screen_offy / 4;
		
        //mapPaintWin设定地图窗口位置和大小。
		SET_RECT(mapPaintWin, 0, 32, SCREEN_WIDTH, MAP_WIN_H);
		// screenRect is the clip rectangle that xy_drawTextLeft and drawTextRight pass to the
		// drawing ability, so it must track the real screen size.
		SET_RECT(screenRect, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}
  
	protected static int xy_sel_index;

// -------------------------------------------- 地图原有的函数 --------------------------------------------
	
	/** 是否可以移动地图 */
	protected static boolean IsCanGoMap = false;
	
	protected static MapChangeFlying mapChangeFlying = new MapChangeFlying();
	
	/** 屏幕用户列表 */
	protected static User_Info[] mapPcList = User_Info.createBeanArray(24);
	
	/** 显示区域坐标(x, y)、宽高(w,h) */
	protected static Rect screenRect = new Rect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	
	/** 新命令<保证只有一条命令> */
	protected static SendData sendData = new SendData();
	
	/** 通知命令 */
	protected static int notify_type = 0; // 0-无广播状态,1-对方请求交易,2-对方请求停摆
	/**
	 * Id that goes with notify_type; it has meaning only while notify_type is non-zero.
	 */
	protected static int notify_fuserid = 0;
	
	/** 地图缩放、飞行、定位的命令 */
	protected static int mapChange_type = 0;
	/**
	 * sendXiyou(100) reads mapChange_mapID and the map coordinates only when mapChange_type is
	 * non-zero; otherwise it sends zeros. mapChange_init clears all five of these fields.
	 */
	protected static boolean mapChange_notChangMap = false;
	protected static int mapChange_map_x = 0;
	protected static int mapChange_map_y = 0;
	protected static int mapChange_mapID = 0;
	
	/** 对话框 */
	protected static MsgBox msgBox = new MsgBox();

	/** 任务资源加载 */
	protected static int xiyou_taskActID = 0;
	    
	
	/** 地图人物列表 */
	protected static Map_User_List mapUserList = new Map_User_List();
		    
	/** 自己的信息 */
	protected static User_Info PC = new User_Info();
	
	/**
	 * Number of used entries in myAssistant_assistant, whose capacity is fixed at three.
	 */
	protected static int myAssistant_count = 0;
	protected static User_Info[] myAssistant_assistant = User_Info.createBeanArray(3);
	
	
	/** 任务文字显示类型 */
	protected static int taskbar_xy_help_txt_type = 0;
	
	protected static boolean taskbar_xy_has_help_txt = false;
	
	protected static int taskbar_npcId = 0;
	
	protected static String taskbar_xy_help_text = null;

	/** 自动寻路前的发送自动做任务(NPC对话)*/
	protected static boolean taskAutoRouting_isNeedTask = false;
	/**
	 * Every taskAutoRouting_ flag and the npc id are cleared together by taskAutoRouting_init.
	 */
	protected static boolean taskAutoRouting_isDoTask = false;
	protected static boolean taskAutoRouting_isAutoRouting = false;
	protected static boolean taskAutoRouting_isIgnoreNPC = false;
	protected static boolean taskAutoRouting_isNeedDelayRouting = false;
	protected static int taskAutoRouting_npcId = 0;
	
	/** 聊天数据对象 */
	protected static ChatRoom chatRoom = new ChatRoom();

	/** 弹出式菜单 */
	protected static Xy_Popup xyPopup = new Xy_Popup();

	/** NPC 对话框 */
	protected static Npc_Dialog npcDialog = new Npc_Dialog();

	/** 快捷栏 */
	protected static Xy_Qmenu xyQmenu = new Xy_Qmenu();
	
	// -------------------------------------------- UI --------------------------------------------
	
	/** 界面菜单，选择框 */
	protected static Xy_UI_Menu ui_menu = new Xy_UI_Menu();
	
	protected static boolean xy_ui_draw_ok = false;
	protected static int xy_ui_draw_ok_2;
	
	/**
	 * Fixed pool of 25 entries, with xy_user_info_item_count holding how many are in use; the GLN
	 * pool below works the same way with 50.
	 */
	protected static Xy_INFO_Item[] xy_user_info_item = Xy_INFO_Item.createBeanArray(25);
	protected static int xy_user_info_item_count = 0;
	
	protected static Xy_INFO_Item[] xy_GLN_info_item = Xy_INFO_Item.createBeanArray(50);
	protected static int xy_GLN_info_item_count = 0;
	
	protected static int xy_user_info_page = 0;
	protected static int xy_user_info_page_idx = 0;
	protected static int xy_user_info_page_x = 0;

	// -------------------------------------------- 联网通信模块 --------------------------------------------
	// 级连的动作，和动作反馈的动作ID
	protected static String net_SMOD_dst_ID = null;
	
	/**
	 * Set to 1 whenever sendXiyouData or sendFighterData puts a request on the wire, and to 3 by
	 * sendTimeoutCB.
	 */
	protected static int netProcPrase = 0;
	
	/**
	 * Incremented by sendTimeoutCB on each timeout that happens while a reply is still awaited,
	 * then compared against ConnectTimes.
	 */
	protected static int xy_net_error_count = 0;
	
	/**
	 * Milliseconds; isSendTimeout compares it with the mrc_getUptime difference since
	 * startSendTimer.
	 */
	protected static int SEND_TIMEOUT = 45000;

	/** 是否在等待服务器回执 */
	protected static boolean xiyou_net_wait;
	protected static boolean xiyou_isRun;
	protected static int xiyou_timer;
	protected static int xiyou_update;
	protected static int xiyou_levelup_timer;

	// -------------------------------------------- 文本框输入 --------------------------------------------
	protected static int xy_localEditHandle;

	/** 是否正在使用本地输入框 */
	protected static boolean xiyou_isInputing;

	protected static String xy_edit_1 = null;
	protected static String xy_edit_2 = null;
	
	// -------------------------------------------- 外网辅助模块 --------------------------------------------
	
	/** 游戏联盟页面 */
	protected static String more_game_URL = null;
	protected static boolean isExitGame_GoToURL = false;
	protected static int isFirstLogin = 0;

	// -------------------------------------------- 界面 --------------------------------------------
	protected static Xy_PAGE_ATTPOT_INFO xy_page_attpot_info = null;
	protected static Xy_PAGE_ARMING_SET xy_page_arming_set = null;
	protected static Xy_PAGE_PLAYERINFO xy_page_playerinfo = null;
	protected static Xy_PAGE_WorldMap xy_page_worldmap = null;
	protected static Xy_PAGE_SelRole xy_page_sel_role = null;
	protected static Xy_PAGE_SelArea xy_page_sel_area = null;
	
	
	protected static Xy_Levelup_Box xy_levelup_box = null;
	
	/**
	 * These two scratch structs are filled by getColorSt inside getColorAddColor and
	 * getColorPercent. A caller holding a struct returned for one of them sees it overwritten by
	 * the next such call.
	 */
	protected static mr_colourSt colorStTemp	= mr_colourSt.colorStTemp;		//getColorSt用到的临时变量
	protected static mr_colourSt colorStTemp2	= mr_colourSt.colorStTemp2;		//getColorSt用到的临时变量2
	/**
	 * getRectTemp returns this same object each time, so its contents last only until the next
	 * getRectTemp call.
	 */
	protected static Rect rectTemp	= new Rect();	//getRect用到的临时变量
	protected static Rect rectTemp2	= new Rect();	//getRect用到的临时变量2
	
	/** 记录鼠标按下的位置。因为松开的时候要知道是否有移动。 */
	protected static int mouse_down_x = 0;
	/** 记录鼠标按下的位置。因为松开的时候要知道是否有移动。 */
	protected static int mouse_down_y = 0;
	protected static int paint_offx = 0;
	protected static int paint_offy = 0;
	
	// -------------------------------------------- 设置参数 --------------------------------------------
	/** 手机屏幕客户端版本号 */
	protected static int XY_CLN_VER = 100;
	
	protected static int map_tile_x_count = 0;
	protected static int map_tile_y_count = 0;

	protected static int xiyou_reFresh;
	
	
	protected static int helpArrows_x = 0;
	protected static int helpArrows_y = 0;
	protected static boolean helpArrows_state = false;
	
	/**
	 * Array of map NPC entries, of which only the first mapNpcList_npcListSize are meant to be
	 * read.
	 */
	protected static Map_User_Info[] mapNpcList_npcList = null;
	protected static int mapNpcList_npcListSize = 0;
	
	protected static int gameMap_Sub_State;

	/**
	 * After this reset, the next sendXiyou(100) sends a zero map id and zero coordinates.
	 */
	protected static void mapChange_init() {
		mapChange_notChangMap = false;
		mapChange_type = 0;
		mapChange_map_x = 0;
		mapChange_map_y = 0;
		mapChange_mapID = 0;
	}

	/**
	 * Allocates a fresh three-slot array, then runs init on each bean through memset. Callers
	 * holding the old array keep the old beans.
	 */
	protected static void myAssistant_init() {
		myAssistant_count = 0;
		myAssistant_assistant = User_Info.createBeanArray(3);
		memset(myAssistant_assistant);
	}

	/** 初始化是否显示提示箭头 */
	protected static void helpArrows_init() {
		helpArrows_x = 0;
		helpArrows_y = 0;
		helpArrows_state = false;
	}

	/**
	 * Clears the task bar help state, leaving taskbar_xy_help_text null rather than empty.
	 */
	protected static void taskbar_init() {
		taskbar_xy_help_txt_type = 0;
		taskbar_xy_has_help_txt = false;
		taskbar_npcId = 0;
		taskbar_xy_help_text = null;
	}

	/**
	 * Clears every auto-routing flag so that no delayed routing or pending NPC task survives into
	 * the next use.
	 */
	protected static void taskAutoRouting_init() {
		taskAutoRouting_isNeedTask = false;
		taskAutoRouting_isDoTask = false;
		taskAutoRouting_isAutoRouting = false;
		taskAutoRouting_isIgnoreNPC = false;
		taskAutoRouting_isNeedDelayRouting  = false;;
		taskAutoRouting_npcId = 0;
	}

	
	/** 替换字符串中第一次出现的 target */
	private static final String replace(String str, String target, String replacement) {
		// A null str or target returns null. A null replacement is inserted as the text "null" by
		// string concatenation. An empty target matches at index 0, so the replacement is
		// prepended.
		if (str == null || target == null) return null;
		int start = str.indexOf(target);
		if (start >= 0) {
			int len = target.length();
			// Only the first occurrence is swapped. Example: str "Lv %d", target "%d", replacement
			// "5" gives start 3 and result "Lv " + "5" + "" = "Lv 5".
			return str.substring(0, start) + replacement + str.substring(start + len, str.length());
		}
		return str;
	}

	/** 根据位运算取bytes[]中的数 */
	public static final int get_uint8_B(byte b0) {
		// The mask turns a signed byte into 0..255; for example (byte) -1 becomes 255.
		return b0 & 0xff;
	}

	public static final int get_uint16_H(byte b0, byte b1) {
		// Little-endian, with b0 the low byte. The 0xff00 mask removes the sign extension of b1 <<
		// 8. Example: b0 = 0x34, b1 = 0x12 gives 0x1234, and b1 = (byte) 0xFF contributes 0xFF00
		// rather than a negative value.
		return ((b0 & 0xff) | (b1 << 8 & 0xff00));
	}

	public static final int get_int32_i(byte b0, byte b1, byte b2, byte b3) {
		// Little-endian 32-bit read with b0 lowest. A top byte of 0x80 or above makes the result a
		// negative int, for example b3 = 0x80 gives 0x80000000.
		return ((b0 & 0xff) | (b1 << 8 & 0xff00) | (b2 << 16 & 0xff0000) |
				(b3 << 24 & 0xff000000));
	}

	protected static final int abs(int valse) {
		return Math.abs(valse);
	}

	protected static final int RGB2PIXEL565(int r, int g, int b) {
		// Returns the same packed 0xRRGGBB value as getColorValue2; for example (255, 0, 0) gives
		// 0xFF0000.
		return getColorValue2(r, g, b);
	}

	protected static final int strlen(String str) {
		// Counts UTF-16 chars, not bytes, and treats null as length 0.
		return str == null ? 0 : str.length();
	}

	protected static final int mrc_wstrlen(String str) {
		// Both this and mrc_strlen return the strlen char count unchanged, so neither counts
		// encoded bytes.
		return strlen(str);
	}

	protected static final int mrc_strlen(String str) {
		return strlen(str);
	}

	protected static final void memset(SuperBean bean) {
		// Resets the bean through its own init method; a null bean is ignored.
		if (bean != null) bean.init();
	}

	public static final void memset(SuperBean beans[]) {
		// A null array is ignored, and null elements inside it are skipped by the single-bean
		// overload.
		if (beans == null) return;
		for (int i = 0; i < beans.length; i++) {
			memset(beans[i]);
		}
	}

	public static final void memset(int beans[]) {
		if (beans == null) return;
		for (int i = 0; i < beans.length; i++) {
			// Zeroes every element in place; the array length is unchanged.
			beans[i] = 0;
		}
	}

	public static final void memset(String beans[]) {
		if (beans == null) return;
		for (int i = 0; i < beans.length; i++) {
			// Sets elements to null, not to the empty string, so callers must handle null
			// afterwards.
			beans[i] = null;
		}
	}

	// -------------------------------------------- 系统 --------------------------------------------
	protected static void printLog(String log) {
	}

	protected static void gotoURL(String URL, boolean isExitGame) {
		// The isExitGame flag is passed unchanged to the basic ability, which decides what happens
		// to the running game.
		xiyou_Manager.getAbility_Basicable().gotoURL(URL, isExitGame);
	}

	protected static void sendSMS(String smsContent, String address) {
		xiyou_Manager.getAbility_Basicable().sendSMS(smsContent, address);
	}

	protected static void GC() {
		xiyou_Manager.getAbility_Basicable().GC();
	}
	
	/**
	 * Clears the map NPC update list and the GIF data store before asking the platform to exit, so
	 * those resources are freed first.
	 */
	protected static void exitXiyou() {
		map_destroyMapNpcUpdateList();
		destroyGifDB();
		xiyou_Manager.getAbility_Basicable().exitGame();
	}
    
	protected static final Object createImage(byte[] src, int start, int end) {
		// Builds an image from the bytes of src between start and end through the IO ability.
		return xiyou_Manager.getAbility_IOable().createImage(src, start, end);
	}
	
	protected static final Object createImage(String fileName) {
		return xiyou_Manager.getAbility_IOable().createImage(fileName);
	}
	
    /** 
     * 释放指定资源
     */
    protected static final void rm_resFreeBmpsByPrio(int bmp_prio_xiyou) {
    	xiyou_Manager.getAbility_IOable().freeBmpSt();
    }
	
	// -------------------------------------------- 图像通信 --------------------------------------------
	protected static final void mrc_clearScreen(int r, int g, int b) {
		// Fills the whole screen area from the origin with the packed colour built from r, g and
		// b.
		xiyou_Manager.getAbility_Drawable().drawRectArea(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, getColorValue2(r, g, b));
	}

	// -------------------------------------------- 时间 --------------------------------------------
	protected static final int mrc_getUptime() {
		// The long millisecond clock is cut to its low 32 bits, so values wrap and can be
		// negative. Int subtraction in isSendTimeout still gives the right elapsed time for gaps
		// under about 24 days.
		return (int) System.currentTimeMillis();
	}

	/**
	 * 
	 * @param stringIndex
	 *            index of STR_XY_ARRAY[]
	 * @return String
	 */
	protected static final String XIYOU_LOADSTR(int stringIndex) {
		// An index outside STR_XY_ARRAY returns the empty string instead of throwing.
		if (stringIndex < 0 || stringIndex >= STR_XY_ARRAY.length) {
			return null_String;
		}
		if (STR_XY[stringIndex] == null) {
			// The slot is set to empty before decoding, so if the charset is unsupported the slot
			// stays empty and is not retried on later calls.
			STR_XY[stringIndex] = null_String;
			try {
				// Each STR_XY_ARRAY entry holds GB2312 bytes, decoded once per index and then
				// served from the cache.
				STR_XY[stringIndex] = new String(STR_XY_ARRAY[stringIndex], "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		return STR_XY[stringIndex];
	}
	
	// -------------------------------------------- 画布处理 --------------------------------------------
	
	protected static final void drawRectangle(int x, int y, int w, int h, int color) {
		// Draws an outline through drawRectXY, not a filled area.
		drawRectXY(x, y, w, h, color);
	}
	
	protected static final void mrc_drawLine(int x1, int y1, int x2, int y2, int r, int g, int b) {
		xiyou_Manager.getAbility_Drawable().drawLine(x1, y1, x2, y2, getColorValue2(r, g, b));
	}
	
	protected static final void mrc_drawPoint(int x, int y, int color) {
		xiyou_Manager.getAbility_Drawable().drawPoint(x, y, color);
	}
	
	protected static final void bitmapShowDAC(Object p, int x, int y, int mw, int w, int h, int rop, int sx, int sy) {
		// The arguments reach the drawing ability unchanged; their meaning is defined there.
		xiyou_Manager.getAbility_Drawable().bitmapShowDAC(p, x, y, mw, w, h, rop, sx, sy);
	}
	
	protected static final void bitmapShowDAC_Scale(Object p, float x, float y, float w, float h, float scale, int rop) {
		xiyou_Manager.getAbility_Drawable().bitmapShowDAC_Scale(p, x, y, w, h, scale, rop);
	}

	protected static final void bitmapShowDACTrans(Object p, int x, int y, int mw, int w, int h, int rop, int sx, int sy,int transcolor) {
		bitmapShowDAC(p, x, y, mw, w, h, rop, sx, sy);
	}

	// -------------------------------------------- 结构及变量管理 --------------------------------------------
	/** 如果 rect.x < 0 || rect.y < 0 || rect.w < 0 || rect.h < 0，整个矩形是无效的 */
	protected static final void SET_RECT(Rect rect, int x, int y, int w, int h) {
		rect.x = x;
		rect.y = y;
		rect.w = w;
		rect.h = h;
	}
	
	/**
	 * Stores the channels as given, without clamping to 0..255.
	 */
	protected static final void SET_COLOR(mr_colourSt color, int r, int g, int b) {
		color.r = r;
		color.g = g;
		color.b = b;
	}

	//获取方向: 1-上，2-下，3-左，4-右
	protected static final int getDirection(Rect rect,int x,int y){
		// The reference point is the midpoint of rect.x and rect.w (and of rect.y and rect.h),
		// which equals the rectangle's centre only when x and y are 0.
		int ox=(rect.x+rect.w)/2;
		int oy=(rect.y+rect.h)/2;
		int fx;
		
		int sx=(x - ox) * (x - ox);
		int sy=(y - oy) * (y - oy);
		
		// Squared distances decide which axis dominates; ties keep the horizontal answer, and a
		// point exactly on ox counts as left. Example: rect (0, 0, 100, 60) with point (90, 40)
		// gives ox 50, oy 30, sx 1600, sy 100, so 4 (right). Point (55, 50) gives sx 25, sy 400,
		// and y > oy, so 2 (down).
		if(x>ox){
			fx=4;
			if(sy>sx){
				fx=1;
				if(y>oy){
					fx=2;
				}
				
			}
		}else{
			fx=3;
			if(sy>sx){
				fx=1;
				if(y>oy){
					fx=2;
				}
			}
		}
		return fx;
	}
	
	// -------------------------------------------- 文字绘制 --------------------------------------------
	/**
	 * 绘制文本(注:不包含带#型文字,带#的文字统一用paintColorText绘制)
	 * 
	 * @param pcText
	 *            String to format
	 * @param x
	 *            X-coordinate of anchor point
	 * @param y
	 *            Y-coordinate of anchor point
	 * @param rect
	 * @param color
	 *            Color value
	 */
	protected static final void drawTextLeft(String pcText, int x, int y, Rect rect, int color, int flag, int font) {
		// The text, anchor, clip rectangle, colour, flag and font all pass to the drawing ability
		// as given.
		xiyou_Manager.getAbility_Drawable().drawTextLeft(pcText, x, y, rect, color, flag, font);
	}
	
    /**
     * 字符串拼接s
     */
	protected static final String uni_sprintf(String textSrc, String s) {
		// Replaces only the first "%s"; a template without one comes back unchanged.
		return replace(textSrc, "%s", s);
	}
	
	/**
	 * 字符串拼接 sd
	 */
	protected static final String uni_sprintf(String textSrc, String s, int d) {
		// "%s" is filled first, then the first "%d". Example: ("%s got %d", "A", 3) gives "A got
		// 3". Text in s that itself contains "%d" would be hit by the second pass.
		return replace(replace(textSrc, "%s", s), "%d", d + "");
	}
	
	/**
	 * 字符串拼接 ds
	 */
	protected static final String uni_sprintf(String textSrc, int d, String s) {
		// Reorders into the s, d overload; the two markers are distinct, so ("%d:%s", 1, "x")
		// still yields "1:x".
		return uni_sprintf(textSrc, s, d);
	}
	
	/**
	 * 字符串拼接 d
	 */
	protected static final String uni_sprintf(String textSrc, int d) {
		// The number is turned into its decimal text by concatenation with an empty string.
		return replace(textSrc, "%d", d+"");
	}
	
	/**
	 * 字符串拼接 dd
	 */
	protected static final String uni_sprintf(String textSrc, int d0, int d1) {
		// The first "%d" receives d0, and the next remaining "%d" receives d1. Example: ("%d/%d",
		// 3, 10) gives "3/10".
		return replace(replace(textSrc, "%d", d0+""), "%d", d1+"");
	}
	
	// 得到字符以width为宽度自适应后的行数
	protected static final int unicodeTextRow(String pcText, int font, int w) {
		// The row count comes from the drawing ability, wrapping the text to width w in the given
		// font.
		return xiyou_Manager.getAbility_Drawable().getTextRow(pcText, font, w);
	}
	// 得到字符串原始宽度
	protected static final int getTextWidth(String pcText) {
		// Font 0 is the default for this overload and for the single-argument getTextHeight.
		return getTextWidth(pcText, 0);
	}
	
	protected static final int getTextWidth(String pcText, int font) {
		return xiyou_Manager.getAbility_Drawable().getTextWidth(pcText, font);
	}
	
	protected static final int getTextHeight() {
		return getTextHeight(0);
	}
	
	protected static final int getTextHeight(int font) {
		return xiyou_Manager.getAbility_Drawable().getTextHeight(font);
	}
	
	// -------------------------------------------- 命令处理 --------------------------------------------
    /** 是否是收费的命令 */
    protected static final boolean is_VIP_ACT_ID(int ACT_ID) {
        // Linear scan of the five ids in vip_act_id; an id not in that table returns false.
        for (int i = 0; i < vip_act_id.length; i++) {
            if (ACT_ID == vip_act_id[i]) {
                return true;
            }
        }
        return false;
    }

	/**
	 * 当前请求的时间已经超时
	 * 
	 * @return 是否已超时
	 */
	protected static final boolean isSendTimeout() {
		// With no waited request running, a timeout is never reported.
		if(!sending)
		{
			return false;
		}

		// Elapsed time is measured in mrc_getUptime milliseconds; 45000 or more counts as a
		// timeout.
		if(mrc_getUptime() - sendTimer >= SEND_TIMEOUT)
		{
			return true;
		}
		
		return false;
	}

	protected static final void startSendTimer() {
		// Called by sendXiyouData for waited requests, by sendFighterData, and by sendTimeoutCB to
		// restart the clock after a timeout.
		sending = true;
		sendTimer = mrc_getUptime();
	}
	
	/**
	 * 停止时间
	 * @param isSendOk 是否收到信息回执
	 */
    protected static final void stopSendTimer(boolean isSendOk) {
    	// Stopping always clears the timer, but only a received reply (isSendOk true) resets the
    	// timeout prompt counter.
    	sending = false;
    	sendTimer = 0;
    	if (isSendOk) {
    		showTimeOut = 0;
    	}
	}
	/**
	 * 发送超时的回调函数
	 */
    protected static final void sendTimeoutCB() {
    	// The timer is stopped and netProcPrase set to 3 even when nothing is awaited. In that
    	// case nothing else happens and the timer stays off.
    	stopSendTimer(false);
		netProcPrase = 3;
        // While a reply is awaited, each timeout counts an error and restarts the timer. With
        // ConnectTimes at 1, the first timeout already qualifies for a prompt. If the local input
        // box is open, no prompt appears and the wait continues, timing out again after another 45
        // seconds.
        if (xiyou_net_wait) {
        	xy_net_error_count++;
    		startSendTimer();
        	if (xy_net_error_count >= ConnectTimes && !xiyou_isInputing) {
                // For showTimeOut 0, 1 and 2, string 263 is shown with identifying 101 and the
                // counter grows. At 3, string 264 is shown with identifying 99, the counter resets
                // and the pending send is removed. Both branches stop waiting.
                if (showTimeOut >= 3) {
                	show_MSG_Box(XIYOU_LOADSTR(264));
                	msgBox.identifying = 99;
					xiyou_net_wait = false;
					showTimeOut=0;
        			xiyou_Manager.getAbility_Netable().removeSend();
				} else {
                	show_MSG_Box(XIYOU_LOADSTR(263));
                	msgBox.identifying = 101;
					xiyou_net_wait = false;
                	showTimeOut ++;
				}
            }
        }
    }
	/**
	 * 设置发送数据
	 * 
	 * @param sendData
	 *            要填写的数据
	 */
	protected static final void setSendData(SendData sendData, int actID, int p1, int p2, int p3, int p4, int p5) {
    	// Writes into the bean that is passed in; the parameter hides the static sendData field,
    	// which is left untouched.
    	sendData.actID = actID;
    	sendData.p1 = p1;
    	sendData.p2 = p2;
    	sendData.p3 = p3;
    	sendData.p4 = p4;
    	sendData.p5 = p5;
    }
	
    protected static int sendXiyouSendData(SendData sendData, boolean need_wait) {
        // Sends the bean's action id and five numbers with empty text parameters.
        return sendXiyouIntData(sendData.actID, sendData.p1, sendData.p2, sendData.p3, sendData.p4, sendData.p5, need_wait);
    }

    protected static int sendXiyouIntData(int act_id, int p1, int p2, int p3, int p4, int p5, boolean need_wait) {
        // All three text parameters are sent as the empty string rather than null.
        return sendXiyouData(act_id, p1, p2, p3, p4, p5, null_String, null_String, null_String, need_wait);
    }

    protected static int sendXiyouNullData(int act_id, boolean need_wait) {
        // Sends the action id alone, with every numeric parameter 0 and every text parameter
        // empty.
        return sendXiyouData(act_id, 0, 0, 0, 0, 0, null_String, null_String, null_String, need_wait);
    }
    
	protected static void sendXiyou(int act_id) {
    	// Builds and sends the request for a few known action ids; any other id does nothing.
    	switch (act_id) {
			// 登录请求
			case 3:
				// 构造当前手机信息
				xiyou_Manager.getAbility_Netable().set_net_SMOD_dst_ID(net_SMOD_dst_ID);
				// The free record-store size reported by the platform is part of the login
				// payload.
				int rmsSize = xiyou_Manager.getAbility_Basicable().getRmsSizeAvailable();

				// Login payload order: first-login flag, free storage, screen width, screen height
				// and client version. The request waits for a reply.
				sendXiyouIntData(3, isFirstLogin, rmsSize, SCREEN_WIDTH, SCREEN_HEIGHT, XY_CLN_VER, true);
				
				break;
				
			case 100:
				// Case 100 also stores the chosen target into the shared sendData p1..p3, so they
				// stay there after sending.
				if (mapChange_type == 0) {
					sendData.p1 = 0;
					sendData.p2 = 0;
					sendData.p3 = 0;
				}else {
					sendData.p1 = mapChange_mapID;
					sendData.p2 = mapChange_map_x;
					sendData.p3 = mapChange_map_y;
				}
				sendXiyouIntData(100, sendData.p1, sendData.p2, sendData.p3, 0, 0, true);
				break;
			case 503:
				sendXiyouIntData(503, 0, 0, 0, 0, 0, true);
				break;
			case 208:
				// Sent without waiting, so sendXiyouData refuses it with -1 while a waited request
				// is outstanding. p4 reuses whatever sendData.p4 already holds.
				sendXiyouIntData(208, PC.mapUserInfo.hint, PC.mapUserInfo.map_x, PC.mapUserInfo.map_y, sendData.p4, map_getMapId(), false);
				break;
			case 702:
				// Relies on sendData.p1 having been set by the caller before sendXiyou(702).
				sendXiyouIntData(702, sendData.p1, 0, 0, 0, 0, true);
				break;
		}
    }
    
    /**
     * Action ids that is_VIP_ACT_ID reports as true; the table has five entries.
     */
    private static final int[] vip_act_id = {
 			 100,
 			 201,
 			 500,
 			 508,
 			 702,
    	};
    
    
    /**
     * Snapshot of the last waited request, replayed by reSendXiyouData. An _act_id of 508 means
     * the fighter batch held in cmd is replayed instead.
     */
    protected static int _act_id = 0;
	protected static int _p1 = 0;
	protected static int _p2 = 0;
	protected static int _p3 = 0;
	protected static int _p4 = 0;
	protected static int _p5 = 0;
	protected static String _ps1 = null;
	protected static String _ps2 = null;
	protected static String _ps3 = null;
	
	/**
	 * 发送数据
	 * @param 命令
	 * @param 参数1
	 * @param 参数2
	 * @param 参数3
	 * @param 参数4
	 * @param 参数5
	 * @需等待
	 * @return 号码
	 */
	protected static int sendXiyouData(int act_id, int p1, int p2, int p3, int p4, int p5, String ps1, String ps2, String ps3, boolean need_wait) {
		// Only waited requests overwrite the replay snapshot; fire-and-forget sends never replace
		// it.
		if (need_wait) {
			_act_id = act_id;
			_p1 = p1;
			_p2 = p2;
			_p3 = p3;
			_p4 = p4;
			_p5 = p5;
			_ps1 = ps1;
			_ps2 = ps2;
			_ps3 = ps3;
		}
		// Id 809 never reaches the network. It tears down the map when the game state is 7, frees
		// reset data, switches to state 0 and returns 0.
		if (act_id == 809) { 
            if (getGameState() == 7) {
                map_destroy();
            }
            freeForReset();
            change_GameState(0);
            return 0;
		} else if (xiyou_net_wait && !need_wait) {
			return -1;
		}
		
		netProcPrase = 1;
		reSendTimer = 0;
		// A non-waiting send reaches this line only when nothing is pending, so it leaves the wait
		// flag false and no timer is started.
		xiyou_net_wait = need_wait;
		if(xiyou_net_wait)
		{
			startSendTimer();
		}
		
		// The return value is whatever the network ability's send returns.
		return xiyou_Manager.getAbility_Netable().sendXiyouData(act_id, p1, p2, p3, p4, p5, ps1, ps2, ps3, need_wait);
	}
	
	/**
	 * Four commands of five ints each; command n fills indexes 5 * (n - 1) through 5 * (n - 1) +
	 * 4.
	 */
	protected static int[] cmd = new int[20];
	/** 1条封包中最多支持的内部封包条数 */
	protected static int SendDataSum=0;
	/**
	 * 战斗数据请求
	 * @param sd1 ~ sd4 四组战斗命令
	 * @param _SendDataSum 有效命令条数
	 */
	protected static void sendFighterData(SendData sd1,SendData sd2, SendData sd3, SendData sd4,int _SendDataSum) {
		// Marking the snapshot with 508 and blanking the other fields makes reSendXiyouData replay
		// cmd directly instead of calling sendXiyouData.
		_act_id = 508;
		_p1 = 0;
		_p2 = 0;
		_p3 = 0;
		_p4 = 0;
		_p5 = 0;
		_ps1 = "";
		_ps2 = "";
		_ps3 = "";
		// Only p1..p5 of each bean are copied, never its actID. Example: sd3.p2 lands in cmd[11].
		cmd[0] = sd1.p1;
		cmd[1] = sd1.p2;
		cmd[2] = sd1.p3;
		cmd[3] = sd1.p4;
		cmd[4] = sd1.p5;
		
		cmd[5] = sd2.p1;
		cmd[6] = sd2.p2;
		cmd[7] = sd2.p3;
		cmd[8] = sd2.p4;
		cmd[9] = sd2.p5;
		
		cmd[10] = sd3.p1;
		cmd[11] = sd3.p2;
		cmd[12] = sd3.p3;
		cmd[13] = sd3.p4;
		cmd[14] = sd3.p5;
		
		cmd[15] = sd4.p1;
		cmd[16] = sd4.p2;
		cmd[17] = sd4.p3;
		cmd[18] = sd4.p4;
		cmd[19] = sd4.p5;
		
		// All four beans are read unconditionally above, so none may be null even when
		// _SendDataSum is smaller than four.
		SendDataSum = _SendDataSum;
		netProcPrase = 1;
		reSendTimer = 0;
		
		// Fighter data always waits for a reply and starts the timer, with no refusal when another
		// request is pending.
		startSendTimer();
		xiyou_net_wait = true;
		xiyou_Manager.getAbility_Netable().sendFighterData(cmd, SendDataSum);
	}
	
	protected static int reSendXiyouData() {
		printLog("... reSendXiyouData ...");
		// The 508 branch resends cmd directly and leaves the timer, wait flag and reSendTimer
		// untouched, so repeated replays return 1, 2, 3 and so on. The other branch goes through
		// sendXiyouData, which zeroes reSendTimer, so it returns 1.
		if (_act_id == 508) {
			xiyou_Manager.getAbility_Netable().sendFighterData(cmd, SendDataSum);
		} else {
			sendXiyouData(_act_id, _p1, _p2, _p3, _p4, _p5, _ps1, _ps2, _ps3, true);
		}
		return ++reSendTimer;
	}
	
	// -------------------------------------------- 本地输入框 --------------------------------------------
	
	protected static final void xiyou_showLocalInput(String tit, String txt, int type, int len) {
		// Title, initial text, input type and maximum length are handed to the platform's input
		// box unchanged.
		xiyou_Manager.getAbility_Basicable().xiyou_showLocalInput(tit, txt, type, len);
	}

	protected static final String mrc_editGetText(int xy_localEditHandle) {
		// The text is read back from the platform for the given edit handle.
		return xiyou_Manager.mrc_editGetText(xy_localEditHandle);
	}
	
	// -------------------------------------------- 竞技场函数 --------------------------------------------

	protected static void arena_waitFight() {
		// The arena methods in this group forward unchanged to xiyou_arena.
		xiyou_arena.arena_waitFight();
	}

	protected static void arena_freeFightOver() {
		xiyou_arena.arena_freeFightOver();
	}

	protected static void arena_init() {
		xiyou_arena.arena_init();
	}

	protected static void arena_goToFighting() {
		xiyou_arena.arena_goToFighting();
	}

	protected static void arena_setEnemyName(String name) {
		xiyou_arena.arena_setEnemyName(name);
	}

	protected static void arena_paint() {
		xiyou_arena.arena_paint();
	}

	protected static void arena_winKeyHandler(int data, int type, int p1, int p2) {
		xiyou_arena.arena_winKeyHandler(data, type, p1, p2);
	}

	protected static void arena_setSelectID(int p1) {
		xiyou_arena.arena_setSelectID(p1);
	}

	protected static void arena_paintWaitActID() {
		xiyou_arena.arena_paintWaitActID();
	}

	protected static void arena_close_MSG_Box() {
		xiyou_arena.arena_close_MSG_Box();
	}
	
	// -------------------------------------------- 文件处理 --------------------------------------------

	protected static boolean file_checkFile(String _fileName, int fileID, String fileType) {
		// The file methods in this group forward to xiyou_file, except downloadFile, which goes
		// straight to the network ability.
		return xiyou_file.file_checkFile(_fileName, fileID, fileType);
	}

	protected static void file_download_1_file(String fileName) {
		xiyou_file.file_download_1_file(fileName);
	}

	protected static final void downloadFile(String fileName) {
		xiyou_Manager.getAbility_Netable().downloadFile(fileName);
	}

	protected static void file_closeClientMsgBox(int seleIndex) {
		xiyou_file.file_closeClientMsgBox(seleIndex);
	}

	protected static void file_closeClientMsgBox880(int seleIndex) {
		xiyou_file.file_closeClientMsgBox880(seleIndex);
	}

	protected static void stamp_paint() {
		xiyou_file.stamp_paint();
	}

	protected static void stamp_WinKeyHandler(int data, int type, int p1, int p2) {
		xiyou_file.stamp_WinKeyHandler(data, type, p1, p2);
	}

	protected static void stamp_destroy() {
		xiyou_file.stamp_destroy();
	}

	protected static void stamp_init() {
		xiyou_file.stamp_init();
	}

	protected static void downloadFile_paint() {
		xiyou_file.downloadFile_paint();
	}

	protected static void downloadFile_init() {
		xiyou_file.downloadFile_init();
	}
	
	// -------------------------------------------- 游戏流程的 --------------------------------------------

	protected static void change_GameState(int new_State) {
		// The game flow methods in this group forward unchanged to xiyou_game.
		xiyou_game.change_GameState(new_State);
	}

	protected static void changToOldGameState() {
		xiyou_game.changToOldGameState();
	}

	protected static int getGameState() {
		return xiyou_game.getGameState();
	}

	protected static int getOldGameState() {
		return xiyou_game.getOldGameState();
	}

	protected static void change_MapSubState(int _gameMap_Sub_State) {
		xiyou_game.change_MapSubState(_gameMap_Sub_State);
	}

	protected static void xy_reFreshScreen() {
		xiyou_game.xy_reFreshScreen();
	}

	protected static void show_MSG_SEL_Box(String text, String but_name, int act_id, int p1, int p2, int p3, int p4, int p5) {
		xiyou_game.show_MSG_SEL_Box(text, but_name, act_id, p1, p2, p3, p4, p5);
	}

	protected static void show_MSG_Box(String text) {
		xiyou_game.show_MSG_Box(text);
	}

	protected static void close_MSG_Box() {
		xiyou_game.close_MSG_Box();
	}

	protected static void free_levelup_box() {
		xiyou_game.free_levelup_box();
	}

	protected static void free_page_arming_set() {
		xiyou_game.free_page_arming_set();
	}

	protected static void free_page_player_info() {
		xiyou_game.free_page_player_info();
	}

	protected static void free_chat_date() {
		xiyou_game.free_chat_date();
	}

	protected static void free_GLN_info_data() {
		xiyou_game.free_GLN_info_data();
	}

	protected static void free_player_info_data() {
		xiyou_game.free_player_info_data();
	}

	protected static void free_world_map() {
		xiyou_game.free_world_map();
	}

	protected static void free_dialog_date() {
		xiyou_game.free_dialog_date();
	}

	protected static void close_POPUP_Menu() {
		xiyou_game.close_POPUP_Menu();
	}

	protected static void freeForReset() {
		xiyou_game.freeForReset();
	}
	
	// -------------------------------------------- GIF辅助函数 --------------------------------------------

	protected static void gif_initArray() {
		// The GIF methods in this group forward unchanged to xiyou_GIF.
		xiyou_GIF.gif_initArray();
	}

	protected static void gif_delInArray(int showID) {
		xiyou_GIF.gif_delInArray(showID);
	}

	protected static GIF gif_creat(int showID, int actID, int actionID, int face_to, int screen_x, int screen_y) {
		return xiyou_GIF.gif_creat(showID, actID, actionID, face_to, screen_x, screen_y);
	}

	protected static void gif_setVariablePos(GIF gif, Map_User_Info actGamePlayer, Fighter fighter, int posType) {
		xiyou_GIF.gif_setVariablePos(gif, actGamePlayer, fighter, posType);
	}

	protected static void gif_addInArray(GIF showAct, int loop, boolean isAutoDel) {
		xiyou_GIF.gif_addInArray(showAct, loop, isAutoDel);
	}

	protected static GIF gif_getInArray(int showID) {
		return xiyou_GIF.gif_getInArray(showID);
	}

	protected static boolean gif_isFinished(int showID) {
		return xiyou_GIF.gif_isFinished(showID);
	}

	protected static boolean gif_isLastFrame(int showID) {
		return xiyou_GIF.gif_isLastFrame(showID);
	}

	protected static void gif_setMaxFrame(GIF gif, int maxFrame) {
		xiyou_GIF.gif_setMaxFrame(gif, maxFrame);
	}

	protected static void gif_paintArray(int layer) {
		xiyou_GIF.gif_paintArray(layer);
	}
	
	// -------------------------------------------- GLN函数 --------------------------------------------

	protected static void gln_init() {
		// The GLN methods in this group forward unchanged to xiyou_GLN.
		xiyou_GLN.gln_init();
	}

	protected static void gln_paint() {
		xiyou_GLN.gln_paint();
	}

	protected static void gln_WinKeyHandler(int data, int type, int p1, int p2) {
		xiyou_GLN.gln_WinKeyHandler(data, type, p1, p2);
	}

	protected static void gln_destroy() {
		xiyou_GLN.gln_destroy();
	}

	protected static void paintGLNItemButton(GLN_ITEM gln_item, int x, int y) {
		xiyou_GLN.paintGLNItemButton(gln_item, x, y);
	}

	protected static void gln_getInputData(String pText) {
		xiyou_GLN.gln_getInputData(pText);
	}
	
	// -------------------------------------------- 地图函数 --------------------------------------------

	protected static void map_init() {
		// The map methods in this group forward unchanged to xiyou_map.
		xiyou_map.map_init();
	}

	protected static void map_destroy() {
		xiyou_map.map_destroy();
	}

	protected static boolean map_loadMap(int mapID) {
		return xiyou_map.map_loadMap(mapID);
	}

	protected static boolean map_checkMapFile(int fileId, int backState) {
		return xiyou_map.map_checkMapFile(fileId, backState);
	}

	protected static void map_destroyData() {
		xiyou_map.map_destroyData();
	}

	protected static void map_destroyMap() {
		xiyou_map.map_destroyMap();
	}

	protected static void map_destroyMapInfo() {
		xiyou_map.map_destroyMapInfo();
	}

	protected static void map_destroyMapNpcUpdateList() {
		xiyou_map.map_destroyMapNpcUpdateList();
	}

	protected static int getScreenXByMapPosX(int mapPosX) {
		return xiyou_map.getScreenXByMapPosX(mapPosX);
	}

	protected static int getScreenYByMapPosY(int mapPosY) {
		return xiyou_map.getScreenYByMapPosY(mapPosY);
	}

	protected static void map_setMapWinRect(int w, int h) {
		xiyou_map.map_setMapWinRect(w, h);
	}

	protected static void map_setMapPaintWin(int x, int y, int w, int h) {
		xiyou_map.map_setMapPaintWin(x, y, w, h);
	}

	protected static void map_setMapWinFocus(int map_x, int map_y, int offy) {
		xiyou_map.map_setMapWinFocus(map_x, map_y, offy);
	}

	protected static void map_setMapSize(int startTileX, int startTileY, int endTileX, int endTileY) {
		xiyou_map.map_setMapSize(startTileX, startTileY, endTileX, endTileY);
	}

	protected static void map_paintMapOnly() {
		xiyou_map.map_paintMapOnly();
	}

	protected static void map_paint() {
		xiyou_map.map_paint();
	}

	protected static void map_paintMiniMap() {
		xiyou_map.map_paintMiniMap();
	}

	protected static void map_paint_menu_all() {
		xiyou_map.map_paint_menu_all();
	}

	protected static void map_paintSYS_MSG() {
		xiyou_map.map_paintSYS_MSG();
	}

	protected static void map_WinKeyHandler(int data, int type, int p1, int p2) {
		xiyou_map.map_WinKeyHandler(data, type, p1, p2);
	}

	protected static void map_closeClientMsgBox(int seleIndex) {
		xiyou_map.map_closeClientMsgBox(seleIndex);
	}

	protected static boolean map_updateHelpTxt() {
		return xiyou_map.map_updateHelpTxt();
	}

	protected static void map_resetMyPos() {
		xiyou_map.map_resetMyPos();
	}

	protected static void goToChangAnMap() {
		xiyou_map.goToChangAnMap();
	}

	protected static void closeAutoRouting() {
		xiyou_map.closeAutoRouting();
	}

	protected static void map_setMyPos() {
		xiyou_map.map_setMyPos();
	}

	protected static void map_auto_routing() {
		xiyou_map.map_auto_routing();
	}

	protected static void map_change(boolean isEnter) {
		xiyou_map.map_change(isEnter);
	}

	protected static int map_getMapId() {
		// sendXiyou(208) sends this id along with the player position.
		return xiyou_map.map_getMapId();
	}

	protected static void map_updateNPC() {
		xiyou_map.map_updateNPC();
	}

	protected static void map_updateOtherPC() {
		xiyou_map.map_updateOtherPC();
	}

	protected static void map_setAircraft(Map_User_Info role, int aircraftID) {
		xiyou_map.map_setAircraft(role, aircraftID);
	}

	protected static void setAlterSelfGif(int showID, int map_x, int map_y) {
		xiyou_map.setAlterSelfGif(showID, map_x, map_y);
	}

	protected static void map_setToMapFly() {
		xiyou_map.map_setToMapFly();
	}

	protected static void map_paintInitMap() {
		xiyou_map.map_paintInitMap();
	}

	protected static void map_to_map_paint() {
		xiyou_map.map_to_map_paint();
	}

	protected static void map_to_map_fly_paint() {
		xiyou_map.map_to_map_fly_paint();
	}

	protected static void map_to_arena_paint() {
		xiyou_map.map_to_arena_paint();
	}

	protected static void paintInitMapStep(int posx, int posy) {
		xiyou_map.paintInitMapStep(posx, posy);
	}

	protected static int map_initMapStep() {
		return xiyou_map.map_initMapStep();
	}

	protected static void map_close_MSG_Box() {
		xiyou_map.map_close_MSG_Box();
	}

    // -------------------------------------------- 自寻路模块函数 --------------------------------------------

	protected static void autoPathfinding(User_Info player) {
		// Pathfinding is done entirely by xiyou_autoPath for the given player.
		xiyou_autoPath.autoPathfinding(player);
	}
	
	// -------------------------------------------- 地图UI --------------------------------------------

	protected static void paint_MapUI() {
		// The map UI methods in this group forward unchanged to xiyou_map_ui.
		xiyou_map_ui.paint_MapUI();
	}

	protected static void xy_KeyHandler_MapUI(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_MapUI(data, type, p1, p2);
	}

	protected static void xy_KeyHandler_ATTPOT(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_ATTPOT(data, type, p1, p2);
	}

	protected static void xy_KeyHandler_ARMINGSET(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_ARMINGSET(data, type, p1, p2);
	}

	protected static void xy_KeyHandler_QMENU(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_QMENU(data, type, p1, p2);
	}

	protected static void xy_KeyHandler_PLAYERINFO(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_PLAYERINFO(data, type, p1, p2);
	}

	protected static void xy_KeyHandler_WorldMap(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_WorldMap(data, type, p1, p2);
	}

	protected static void xy_KeyHandler_CREATEROLE(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_CREATEROLE(data, type, p1, p2);
	}

	protected static void xy_KeyHandler_SelROLE(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_SelROLE(data, type, p1, p2);
	}

	protected static void xy_KeyHandler_SelArea(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_SelArea(data, type, p1, p2);
	}

	protected static void xy_KeyHandler_MAIN(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_MAIN(data, type, p1, p2);
	}

	protected static void xy_KeyHandler_MAIN_MENU(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_MAIN_MENU(data, type, p1, p2);
	}

	protected static void xy_Paint_State_CreateRole() {
		xiyou_map_ui.xy_Paint_State_CreateRole();
	}

	protected static void xy_Paint_State_SelArea() {
		xiyou_map_ui.xy_Paint_State_SelArea();
	}

	protected static void xy_Paint_State_SelRole() {
		xiyou_map_ui.xy_Paint_State_SelRole();
	}

	protected static void xy_Paint_State_ATTPOT() {
		xiyou_map_ui.xy_Paint_State_ATTPOT();
	}

	protected static void xy_Paint_State_ARMINGSET() {
		xiyou_map_ui.xy_Paint_State_ARMINGSET();
	}

	protected static void xy_Paint_State_PLAYER_INFO() {
		xiyou_map_ui.xy_Paint_State_PLAYER_INFO();
	}

	protected static void xy_Paint_State_WorldMap() {
		xiyou_map_ui.xy_Paint_State_WorldMap();
	}

	protected static void xy_Paint_State_MAIN() {
		xiyou_map_ui.xy_Paint_State_MAIN();
	}

	protected static void xy_Paint_State_MENU() {
		xiyou_map_ui.xy_Paint_State_MENU();
	}

	protected static void xy_Paint_State_ChatInput() {
		xiyou_map_ui.xy_Paint_State_ChatInput();
	}

	protected static void xy_init_ChatInput() {
		xiyou_map_ui.xy_init_ChatInput();
	}

	protected static void paintMapUi_chatArea(boolean isUpdata) {
		xiyou_map_ui.paintMapUi_chatArea(isUpdata);
	}

	protected static void chatArea_WinKeyHandler(int data, int type, int p1, int p2) {
		xiyou_map_ui.chatArea_WinKeyHandler(data, type, p1, p2);
	}

	protected static void paintMapUi_Qmenu() {
		xiyou_map_ui.paintMapUi_Qmenu();
	}

	protected static void paint_MapUI_Nothing() {
		xiyou_map_ui.paint_MapUI_Nothing();
	}

	protected static void xy_print_Levelup_Box() {
		xiyou_map_ui.xy_print_Levelup_Box();
	}

	protected static void xy_print_Msg_Box() {
		xiyou_map_ui.xy_print_Msg_Box();
	}

	protected static void paintMapUi_topArea() {
		xiyou_map_ui.paintMapUi_topArea();
	}

	protected static void xy_print_POPUP_MENU() {
		xiyou_map_ui.xy_print_POPUP_MENU();
	}

	protected static void xy_set_menu_count_and_index() {
		xiyou_map_ui.xy_set_menu_count_and_index();
	}

	protected static void xy_init_menu() {
		xiyou_map_ui.xy_init_menu();
	}

	protected static void xy_init_UI_UserInfo() {
		xiyou_map_ui.xy_init_UI_UserInfo();
	}

	protected static void xy_init_playerlist() {
		xiyou_map_ui.xy_init_playerlist();
	}

	protected static void xy_init_chatlist() {
		xiyou_map_ui.xy_init_chatlist();
	}

	protected static void xy_init_AttPot_Page() {
		xiyou_map_ui.xy_init_AttPot_Page();
	}

	protected static void xy_init_Arming_Set() {
		xiyou_map_ui.xy_init_Arming_Set();
	}

	protected static void xy_init_PLAYERINFO_PAGE() {
		xiyou_map_ui.xy_init_PLAYERINFO_PAGE();
	}

	protected static void xy_init_WorldMap() {
		xiyou_map_ui.xy_init_WorldMap();
	}

	protected static void xy_init_SelRole() {
		xiyou_map_ui.xy_init_SelRole();
	}

	protected static void xy_init_PLAYERINFO_IMG_pos() {
		xiyou_map_ui.xy_init_PLAYERINFO_IMG_pos();
	}

	protected static void xy_init_CreateRole() {
		xiyou_map_ui.xy_init_CreateRole();
	}

	protected static void xy_Chat_update_input(String text) {
		xiyou_map_ui.xy_Chat_update_input(text);
	}

	protected static void xy_reset_info() {
		xiyou_map_ui.xy_reset_info();
	}

	protected static void xy_Chat_unload() {
		xiyou_map_ui.xy_Chat_unload();
	}

	protected static void show_NPC_DIALOG_For_Wait(int npcid) {
		xiyou_map_ui.show_NPC_DIALOG_For_Wait(npcid);
	}

	protected static void xy_KeyHandler_ChatInput(int data, int type, int p1, int p2) {
		xiyou_map_ui.xy_KeyHandler_ChatInput(data, type, p1, p2);
	}

	protected static void draw_rect_color_roll_update(int x, int y, int w, int h, int color, int update) {
		xiyou_map_ui.draw_rect_color_roll_update(x, y, w, h, color, update);
	}

	protected static void draw_rect_color_V(int x, int y, int w, int h, int color, int color2) {
		xiyou_map_ui.draw_rect_color_V(x, y, w, h, color, color2);
	}

	protected static void xy_draw_img_roll(int bmpid, int x, int y, int w, int h, int img_w, int img_h, int timer, int dtype) {
		xiyou_map_ui.xy_draw_img_roll(bmpid, x, y, w, h, img_w, img_h, timer, dtype);
	}

	protected static void draw_GLN_But_size(String name, int x, int y, int w, boolean is_sel, int color, int fBGcolor) {
		// The boolean selection flag is converted to 1 or 0 for the UI module.
		xiyou_map_ui.draw_GLN_But_size(name, x, y, w, is_sel ? 1 : 0, color, fBGcolor);
	}
	
	// -------------------------------------------- 工具模块函数 --------------------------------------------

	protected static void startTimer(int _timer) {
		// The tool methods below forward to xiyou_tool unless noted otherwise.
		xiyou_tool.startTimer(_timer);
	}

	protected static boolean isTimeOut() {
		return xiyou_tool.isTimeOut();
	}

	protected static void setDelayFrame(int frame_length) {
		xiyou_tool.setDelayFrame(frame_length);
	}

	protected static boolean isDelayTimeOut() {
		return xiyou_tool.isDelayTimeOut();
	}

	protected static void img_Draw(int bmpID, int x, int y, int dtype, int p1, int p2) {
		xiyou_tool.img_Draw(bmpID, x, y, dtype, p1, p2);
	}

	protected static void img_DrawMap(int bmpID, int x, int y, int w, int h, int dtype, int sx, int sy) {
		xiyou_tool.img_DrawMap(bmpID, x, y, w, h, dtype, sx, sy);
	}

	protected static void img_DrawTrans(int bmpID, int x, int y, int dtype, int p1, int p2) {
		xiyou_tool.img_Draw(bmpID, x, y, dtype, p1, p2);
	}

	protected static void img_DrawTransMap(int bmpID, int x, int y, int w, int h, int dtype, int sx, int sy) {
		xiyou_tool.img_DrawTransMap(bmpID, x, y, w, h, dtype, sx, sy);
	}

	protected static void bitmapShowDAC_GIF_ID(int gifId, int x, int y) {
		xiyou_tool.bitmapShowDAC_GIF_ID(gifId, x, y);
	}

	protected static void paintShadow(int screen_x, int screen_y) {
		xiyou_tool.paintShadow(screen_x, screen_y);
	}

	protected static void img_Draw_POT_BG(int x, int y) {
		xiyou_tool.img_Draw_POT_BG(x, y);
	}

	// 颜色处理
	protected static final int getColorValue(mr_colourSt color) {
		// Packs the channels as 0xRRGGBB; for example (18, 52, 86) gives 0x123456. Channels are
		// not masked, so a value above 255 spills into the next channel.
		int value = 0;
		value = (value | color.r) << 8;
		value = (value | color.g) << 8;
		value = value | color.b;
		
		return value;
	}
	
	protected static final int getColorValue2(int r, int g, int b) {
		int value = 0;
		
		// Same packing as getColorValue, taking the channels as plain ints instead of a struct.
		value = (value | r) << 8;
		value = (value | g) << 8;
		value = value | b;
		
		return value;
	}
	
	protected static final mr_colourSt getColorSt(mr_colourSt colorSt, int color) {
		// Unpacks 0xRRGGBB into the given struct and returns that struct; bits above the low 24
		// are ignored.
		SET_COLOR(colorSt, (color >> 16) & 0xFF,
		                         (color >> 8) & 0xFF,
		                         color & 0xFF);
		return colorSt;
	}
	
	protected static final int getColorAddColor(int color1, int color2) {
		// Uses both shared scratch structs, so results previously obtained from getColorSt on them
		// are overwritten.
		mr_colourSt colorST1 = getColorSt(colorStTemp, color1);
		mr_colourSt colorST2 = getColorSt(colorStTemp2, color2);
		
		int r = colorST1.r + colorST2.r;
		int g = colorST1.g + colorST2.g;
		int b = colorST1.b + colorST2.b;
		
		// Each channel sum is capped at 250, not 255. Example: 0x808080 plus 0x909090 gives 272
		// per channel, capped to 0xFAFAFA.
		r = r > 250? 250 : r;
		g = g > 250? 250 : g;
		b = b > 250? 250 : b;
		
		return getColorValue2(r, g, b);
	}
	private static int getPercent(int origin, int dest, int percent) {
		// Integer linear interpolation with truncation toward zero. Example: origin 0, dest 255,
		// percent 50 gives 12750 / 100 = 127. A percent outside 0..100 extrapolates past the
		// endpoints.
		return (dest - origin) * percent / 100 + origin;
	}
	protected static final int getColorPercent(int origin, int dest, int percent) {
		// Interpolates each channel separately; for example black to white at 50 gives 0x7F7F7F.
		mr_colourSt colorOrigin = getColorSt(colorStTemp, origin);
		mr_colourSt colorDest = getColorSt(colorStTemp2, dest);
		
		int r = getPercent(colorOrigin.r, colorDest.r, percent);
		int g = getPercent(colorOrigin.g, colorDest.g, percent);
		int b = getPercent(colorOrigin.b, colorDest.b, percent);
		
		return getColorValue2(r, g, b);
	}
	
	// 绘画函数
	protected static void xy_drawRect(int x, int y, int w, int h, int color) {
		// Fills the area, unlike drawRectXY, which only draws the outline.
		xiyou_Manager.getAbility_Drawable().drawRectArea(x, y, w, h, color);
	}
	protected static void xy_drawLine(int x1, int y1, int x2, int y2, int color) {
		xiyou_Manager.getAbility_Drawable().drawLine(x1, y1, x2, y2, color);
	}
	
	/**
	 * Draws two parallel lines, the second shifted down by offy and drawn in color2.
	 */
	protected static void paint_double_line(int x1, int y1, int x2, int y2, int offy, int color1, int color2) {
		// top
		xy_drawLine(x1,          y1,       x2,        y2, color1);
		xy_drawLine(x1,      y1 + offy,        x2,        y2 + offy, color2);
	}
	// 画矩形边框,注意宽高是(w - x,h - y),如是(128,128),则宽高是(127,127)
	protected static final void drawRectXY(int x, int y, int w, int h, int color) {
		xiyou_Manager.getAbility_Drawable().drawRectLine(x, y, w, h, color);
	}
	
	protected static void drawRectBordure_V(int x, int y, int w, int h, int bgWidth, int bgColor, int bgColor2, int bordureColor) {
		// The background fill is bgWidth wide while the border uses w, so the two widths can
		// differ.
		draw_rect_color_V(x, y, bgWidth, h, bgColor, bgColor2);
		drawRectXY(x, y, w, h, bordureColor);
	}
	
	protected static final void paintRectBorder(int x, int y, int w, int h) {
		// 外边框
		drawRectangle(x, y, w - 1, h - 1, getColorValue2(192, 182, 182));
		// Second outline inset by one pixel on each side, giving a two-pixel frame before the
		// corner images are drawn over it.
		drawRectangle(x + 1, y + 1, w - 3, h - 3, getColorValue2(192, 182, 182));
		// 四个角
		img_DrawTrans(33, x, y, 0, 0, 0);
		// The four corner calls differ only in position and the dtype value, which the tool module
		// interprets.
		img_DrawTrans(33, x + w - 14, y, 256, 0, 0);
		img_DrawTrans(33, x + w - 14, y + h - 10, 1024 , 0, 0);
		img_DrawTrans(33, x, y + h - 14, 1280, 0, 0);
	}
	
	// -------------------------------------------- 结构处理 --------------------------------------------
	
	// 获得区域
	protected static Rect getRect(int x, int y, int w, int h) {
		// Allocates a new Rect on every call, unlike getRectTemp, so the result can be kept.
		return new Rect(x, y, w, h);
	}
	
	protected static Rect getRectTemp(int x, int y, int w, int h) {
		// Returns the shared rectTemp, which the next getRectTemp call overwrites.
		SET_RECT(rectTemp, x, y, w, h);
		return rectTemp;
	}
	
	// 文字处理
	// 返回一个字符串自适应后的行数
	protected static final int getStringRow(String pcText, int w) {
		// The row count comes from the drawing ability, wrapping the text to width w.
		return xiyou_Manager.getAbility_Drawable().getStringRow(pcText, w);
	}
	/** 返回指定字体文字所占用的像素长度 */
	protected static final int getStringWidth(String pcText) {
		return xiyou_Manager.getAbility_Drawable().getStringWidth(pcText);
	}
	protected static final int getStringHeight() {
		return xiyou_Manager.getAbility_Drawable().getStringHeight();
	}
	
	/**
	 * 绘制文本(注:不包含带#型文字)
	 * @param text
	 * @param x
	 * @param y
	 * @param rect
	 * @param color
	 * @param flag
	 */
	protected static final void drawString(String text, int x, int y, Rect rect, int color, int flag) {
		xiyou_Manager.getAbility_Drawable().drawString(text, x, y, rect, color, flag);
	}
	
	protected static final void xy_drawTextLeftRect(String text, int x, int y, Rect rect, int color) {
		// Uses flag 0 and font 0, clipped to the given rectangle.
		drawTextLeft(text, x, y, rect, color, 0, 0);
	}
	
    /**
     * 绘制文本(注:不包含带#型文字)
     */
	protected static final void xy_drawTextLeft(String text, int x, int y, int color) {
		// Clipped to screenRect, which setPlatformData sizes to the full screen.
		drawTextLeft(text, x, y, screenRect, color, 0, 0);
	}
	
	protected static void xy_drawTextLeftB(String text, int x, int y, int color) {
		// Draws the same text twice, one pixel apart horizontally, to thicken the strokes.
		xy_drawTextLeft(text, x, y, color);
		xy_drawTextLeft(text, x + 1, y, color);
	}
	
	/** 绘制文本,右齐(注:不包含带#型文字) */
	protected static void drawTextRight(String text, int x, int y, int color) {
		// Right-aligned at x, with flag and font 0 and the full-screen clip rectangle.
		xiyou_Manager.getAbility_Drawable().drawTextRight(text, x, y, screenRect, color, 0, 0);
	}
	
	protected static void drawTextCenter5Rect(String text, int x, int y, Rect rect, int color, int fBGcolor) {
		// The centred text variants in this group all forward to xiyou_tool, which owns their
		// alignment rules.
		xiyou_tool.drawTextCenter5Rect(text, x, y, rect, color, fBGcolor);
	}
	
	protected static void drawTextCenter5(String text, int x, int y, int color, int fBGcolor) {
		xiyou_tool.drawTextCenter5(text, x, y, color, fBGcolor);
	}
	
	protected static void draw_FX_Text(String text, int x, int y, Rect rect, int color, int fBGcolor) {
		xiyou_tool.draw_FX_Text(text, x, y, rect, color, fBGcolor);
	}
	
	protected static void drawTextCenter9Rect(String text, int x, int y, Rect rect, int color, int fBGcolor) {
		xiyou_tool.drawTextCenter9Rect(text, x, y, rect, color, fBGcolor);
	}
	protected static void drawTextCenter9(String text, int x, int y, int color, int fBGcolor) {
		xiyou_tool.drawTextCenter9(text, x, y, color, fBGcolor);
	}
	
	protected static void drawTextCenterRect(String pcText, int x, int y, Rect rect, int color) {
		xiyou_tool.drawTextCenterRect(pcText, x, y, rect, color);
	}
	
    /**
     * 在矩形内横向居中绘制文本 <br>
     */
	protected static void drawTextCenter(String pcText, int x, int y, int color) {
		xiyou_tool.drawTextCenter(pcText, x, y, color);
	}
	
	protected static void drawTextCenter2(String pcText, int x, int y, int color, int fBGcolor) {
		xiyou_tool.drawTextCenter2(pcText, x, y, color, fBGcolor);
	}
	
	protected static void drawTextCenterB(String pcText, int x, int y, int color) {
		xiyou_tool.drawTextCenterB(pcText, x, y, color);
	}
	
	/**
	 * The number drawing variants forward to xiyou_tool.
	 */
	protected static void drawNumberCenterB(int number, int x, int y, int color) {
		xiyou_tool.drawNumberCenterB(number, x, y, color);
	}
	
	protected static void drawNumberLeft(int number, int x, int y, int color) {
		xiyou_tool.drawNumberLeft(number, x, y, color);
	}
	
	protected static void drawNumberLeftB(int number, int x, int y, int color) {
		xiyou_tool.drawNumberLeftB(number, x, y, color);
	}
	
	protected static void drawNumberImg(int number, int x, int y, int bmpID, int anchor) {
		xiyou_tool.drawNumberImg(number, x, y, bmpID, anchor);
	}
	
	/**
	 * 画"#"型带颜色文字
	 * 
	 * @param content
	 * @param type 0-普通,1-滚动,2-打字
	 * @param x
	 * @param y
	 * @param rect
	 * @return 0-表示待刷新滚动，1-不刷新
	 */
	protected static int paintColorText(String content, int type, int x, int y, Rect rect) {
		// The return value is passed back unchanged from xiyou_tool.
		return xiyou_tool.paintColorText(content, type, x, y, rect);
	}
	
	/**
	 * 画带颜色文字，内容单行且长不能超出窗口大小
	 * 
	 * @param content
	 * @param type 0-普通,1-滚动,2-打字
	 * @param x
	 * @param y
	 * @param rect
	 */
  protected static void paintColorText1Line(String content, int type, int x, int y, Rect rect) {
	  xiyou_tool.paintColorText1Line(content, type, x, y, rect);
	}
	/**
	 * 绘制带选择框的聊天窗口
	 * 
	 * @param x
	 * @param y
	 * @param h
	 */
	protected static void paintChatB_Line(int x, int y, int h) {
		// The chat frame and title drawing helpers below forward to xiyou_tool.
		xiyou_tool.paintChatB_Line(x, y, h);
	}
	
	/**
	 * 绘制带选择框的聊天窗口
	 * @param y
	 */
	protected static void paintChatB(int y) {
		xiyou_tool.paintChatB(y);
	}
	
	/**
	 * 绘制带选择框的聊天窗口(下右)
	 * @param y
	 */
	protected static void paintChatB_bottom(int y) {
		xiyou_tool.paintChatB_bottom(y);
	}
	
	
	/**
	 * 绘制标题(名人录，快捷设置)
	 * @param x1
	 * @param x2
	 * @param y
	 */
	protected static void paintTIT_2(int x1, int x2, int y) {
		xiyou_tool.paintTIT_2(x1, x2, y);
	}
	
	/**
	 * 绘制名字(名人录，快捷设置)
	 * @param tile
	 * @param y
	 */
	protected static void paintTITLE_NAME(String tile, int y) {
		xiyou_tool.paintTITLE_NAME(tile, y);
	}
	
	/**
	 * 绘制推荐背景(子窗口)
	 * @param y
	 */
	protected static void paintTIT_4(int y) {
		xiyou_tool.paintTIT_4(y);
	}
	
	/**
	 * 绘制祥云(剧情展示，对白，商城)
	 * @param x
	 * @param y
	 * @param dtype 1-上，2-中，3-下
	 */
	protected static void paintCLOUD_LINE(int x, int y, int dtype) {
		xiyou_tool.paintCLOUD_LINE(x, y, dtype);
	}
	
	/**
	 * 绘制五行(角色，名片，节日清单)
	 * 
	 * @param wx
	 *            < 0-不绘制，0-金，1-木，2-水，3-火，4-土>
	 * @param x
	 *            中心点x座标
	 * @param y
	 *            表面 y座标
	 */
	protected static void paintWUXING(int wx, int x, int y) {
		xiyou_tool.paintWUXING(wx, x, y);
	}
	/**
	 * 绘制NPC对话框
	 */
	protected static void paintDialogBg(int posy, int dialog_h) {
		xiyou_tool.paintDialogBg(posy, dialog_h);
	}
	
	protected static void draw_PIC_But(String name, int x, int y, int is_sel, int color, int fBGcolor) {
		xiyou_tool.draw_PIC_But(name, x, y, is_sel, color, fBGcolor);
	}
	
	/**
	 * 画按钮
	 * 
	 * @param x
	 * @param y
	 * @param isSel
	 */
	protected static void drawButton(int x, int y, int w, int h, int butColor, boolean isSel, int bordure) {
		xiyou_tool.drawButton(x, y ,w, h, butColor, isSel, bordure);
	}
	
	protected static void drawButton2DCenter(String pText, int x, int y, int w, int h, int butColor, int txtColor, boolean isSel) {
		xiyou_tool.drawButton2DCenter(pText, x, y ,w, h, butColor, txtColor, isSel);
	}
	
	/**
	 * 画按钮
	 */
	protected static void drawButton3D(int x, int y, int w, int h, int butColor, boolean isSel) {
		xiyou_tool.drawButton3D(x, y, w, h, butColor, isSel);
	}
	
	protected static int getSelect(int currSelect, int start, int end, int move) {
		// Selection stepping within start..end is computed by xiyou_tool.
		return xiyou_tool.getSelect(currSelect, start, end, move);
	}
	
	protected static void showClientMsgBox(String text, String but_name, String cancel, int identifying) {
		// The identifying code is stored with the box by xiyou_tool; a null cancel label is passed
		// through as given.
		xiyou_tool.showClientMsgBox(text, but_name, cancel, identifying);
	}
	
	protected static void closeClientMsgBox(int seleIndex) {
		xiyou_tool.closeClientMsgBox(seleIndex);
	}
	
	protected static int getNumLength(int num) {
		return xiyou_tool.getNumLength(num);
	}

	protected static void act_destroy(ACT act) {
		xiyou_tool.act_destroy(act);
	}

	protected static ACTSprite getActKeyModulePos(int actID, int actionID, int frame_counter, int face_to) {
		return xiyou_tool.getActKeyModulePos(actID, actionID, frame_counter, face_to);
	}

	protected static void paintWeaponAndPC(int clothesID, int weaponID, int actionID, int frame_counter, int face_to, int screen_x, int screen_y) {
		xiyou_tool.paintWeaponAndPC(clothesID, weaponID, actionID, frame_counter, face_to, screen_x, screen_y);
	}

    /**
     * 绘制人物动画
     * @param actID 动画ID
     * @param actionID 动画的动作ID
     * @param face_to 动画的方向
     * @param screen_x
     * @param screen_y
     * @param isFullScreen true 全屏模块 else 地图模块
     */
    protected static void paintAction(int actID, int actionID, int frame_counter, int face_to, int screen_x, int screen_y, boolean isFullScreen) {
		xiyou_tool.paintAction(actID, actionID, frame_counter, face_to, screen_x, screen_y, isFullScreen);
	}

    protected static void paintACTHeadPortrait(int clothesID, int screen_x, int screen_y, int rop) {
		xiyou_tool.paintACTHeadPortrait(clothesID, screen_x, screen_y, rop);
	}
	
	protected static int getActFrameLength(int actID, int actionID) {
		return xiyou_tool.getActFrameLength(actID, actionID);
	}

	protected static void setRandomValue() {
		// Reseeds the shared generator from the clock; without this call it keeps the seed
		// java.util.Random chose at creation.
		rand.setSeed(System.currentTimeMillis());
	}

	private static Random rand = new Random();

	/**
	 * Returns 0 to _rand - 1; java.util.Random throws IllegalArgumentException when _rand is 0 or
	 * negative.
	 */
	protected static int random(int _rand) {
		return rand.nextInt(_rand);
	}
	
	/**
	 * Moves the object at most speed pixel changes along a straight line toward (x2, y2), then
	 * writes the new position. It returns true only when the object already sits on the target, so
	 * every call that moves returns false and arrival shows on the next call. Example: from (0, 0)
	 * to (10, 4) with speed 3, the steps are (1, 0), (2, 0), (3, 1), so the object ends at (3, 1)
	 * and the call returns false.
	 */
	protected static boolean autoMove(moveable _mb, int x2, int y2, int speed) {
		int x_old = _mb.getPosx();
		int y_old = _mb.getPosy();
		// Counts only iterations in which the truncated position actually changed, and is compared
		// against speed.
		int step_time = 0;
		if (x_old == x2 && y_old == y2) return true;
		
		float length = 0;
		
		// The longer axis sets the number of iterations; on a tie the x distance is used.
		if (abs(x2 - x_old) >= abs(y2 - y_old)) {
			length = abs(x2 - x_old);
		} else {
			length = abs(y2 - y_old);
		}
		
		if (length < 1) return true;

		// One delta is exactly plus or minus 1 and the other has magnitude at most 1, so each
		// iteration advances about one pixel on the major axis.
		float deltx = (x2 - x_old) / length;
		float delty = (y2 - y_old) / length;

		float x = x_old;
		float y = y_old;

		for (int k = 1; k <= length; k++) {
			x = x + deltx;
			y = y + delty;
			int x_new = (int)x;
			int y_new = (int)y;
			
			if (x_old != x_new || y_old != y_new) {
				x_old = x_new;
				y_old = y_new;
				step_time++;
			}
			
			// Stops as soon as speed position changes have been made, saving the point reached.
			if (step_time >= speed) {
				_mb.setPosx((int)x);
				_mb.setPosy((int)y);
				return false;
			}
		}

		// Reached when the loop finishes before speed changes, so the last accumulated point is
		// stored.
		_mb.setPosx((int)x);
		_mb.setPosy((int)y);
		
		return false;
	}
    
	protected static final boolean mrc_fileState(String filename) {
		// Reports the file's state through the IO ability.
		return xiyou_Manager.getAbility_IOable().fileState(filename);
	}
    
    protected static byte[] readFile(String fileName, int fileID, String fileType, int len) {
    	// Reads the file through xiyou_tool, which uses the name, id, type and length.
    	return xiyou_tool.readFile(fileName, fileID, fileType, len);
	}

    /** 判断点是否在区域内 */
	protected static boolean isInRectangle(Rect rect, int x, int y){
		// Rectangle tests in this group are decided by xiyou_tool.
		return xiyou_tool.isInRectangle(rect, x, y);
	}
	
	/** 判断区域是否在区域内 */
	protected static boolean isXYWHInRectangle(Rect rect, int x, int y, int w, int h) {
		return xiyou_tool.isXYWHInRectangle(rect, x, y, w, h);
	}
	
	/** 判断两个区域是否重叠 */
	protected static int isRectangleOverlap(Rect rect1, Rect rect2) {
		return xiyou_tool.isRectangleOverlap(rect1, rect2);
	}
	
	/**
	 * 获得两个矩形区域的某个部分交集
	 * 
	 * @param rect1	区域1
	 * @param rect2	区域2
	 * @param pos	交集在区域1中的位置(0-左上角，1-右上角，2-右下角，3-左下角)
	 * @return
	 */
	protected static Rect get2RectangleCollection(Rect rect1, Rect rect2, int pos) {
		// The part of the intersection that is returned depends on pos, as listed above; the Rect
		// comes from xiyou_tool.
		return xiyou_tool.get2RectangleCollection(rect1, rect2, pos);
	}
	// 函数功能：显示位图
	protected static void bitmapShowDACinRectang(Rect rect1, Object p, int x, int y, int mw, int w, int h, int rop, int sx, int sy) {
		// Draws the bitmap through xiyou_tool, limited to rect1.
		xiyou_tool.bitmapShowDACinRectang(rect1, p, x, y, mw, w, h, rop, sx, sy);
	}
	
	protected static void tool_init() {
		// Initialises the tool module's own state.
		xiyou_tool.tool_init();
	}
	
	protected static boolean deleteLStackSrc(int ID) {
		// The LStack cache is owned by xiyou_tool; these calls delete one entry, fetch one, or
		// destroy it all.
		return xiyou_tool.deleteLStackSrc(ID);
	}

	protected static ACT getACTFormLStackSrc(int ID) {
		return xiyou_tool.getACTFormLStackSrc(ID);
	}

	protected static void destroyLStackSrc() {
		xiyou_tool.destroyLStackSrc();
	}
	
	/**
	 * 获得动画指定类型的偏移坐标 
	 * 
	 * @param actID 动画ID
	 * @param backGaugeType
	 * @return
	 */
	protected static int getActBackGauge(int actID, int backGaugeType) {
		// The offset value is looked up by xiyou_tool.
		return xiyou_tool.getActBackGauge(actID, backGaugeType);
	}
	
	protected static boolean deleteGifDB(int ID) {
		return xiyou_tool.deleteGifDB(ID);
	}

	/**
	 * 获得GIF数据(图像数据或者ACT)
	 * 
	 * @param ID
	 *            类型为: GIF_DATA_BMP时,为图片id
	 *                   GIF_DATA_ACT时,为LStackSRC的actID
	 * @return
	 */
	protected static Object getDataFormGifDB(int ID, int width, int height) {
		// What comes back depends on the entry type, as the note above lists, so callers must cast
		// to match.
		return xiyou_tool.getDataFormGifDB(ID, width, height);
	}

	protected static void destroyGifDB() {
		xiyou_tool.destroyGifDB();
	}
	
	/**
	 * 显示订单提交成功的信息
	 */
	public static void orderSucceed() {
		// Shows a client box with fixed text, button label string 34 and no cancel label, tagged
		// with identifying code 911.
		SuperMethod.showClientMsgBox("订单提交成功，请耐心等待，金砖马上就到！", XIYOU_LOADSTR(34), null, 911);
	}

	
	
}
