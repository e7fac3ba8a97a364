/*
 * Gathers the client's shared constants into one interface with no methods: screen and map-panel
 * states, drawing modes and colours, direction sets, resource ids and file names, network request
 * and response action codes, and platform key and event codes. Several groups reuse the same small
 * numbers for unrelated meanings. A value is only meaningful together with the group it came from.
 * Every field is implicitly public, static and final, so the whole table is read-only apart from
 * the elements of its array fields.
 */
package com.dranoto.yxol.core.adapter;

/**
 * Because this is an interface, each literal-initialized field below is a compile-time constant
 * that Java inlines into the classes using it, so changing a value here only takes effect in
 * classes that are recompiled.
 */
public interface ENUM {

	// 屏幕状态
	public static final int XIYOU_STATE_LOGO = -1;				//Logo画面
	/**
	 * Screen states run consecutively from -1 (the logo, the only negative value) through 21.
	 * Registration and login follow at 30 and 31, so 22 to 29 are unassigned in this table.
	 */
	public static final int XIYOU_STATE_MAIN = 0;				//主界面层
	public static final int XIYOU_STATE_MENU = 1;				//选账户
	public static final int XIYOU_STATE_SELAREA = 2;				// 选大区界面
	public static final int XIYOU_STATE_CREATE_ROLE = 3;			// 创建人物界面
	public static final int XIYOU_STATE_SEL_ROLE = 4;				// 选人物界面
	public static final int XIYOU_STATE_MAP_TO_MAP = 5;				// 地图到地图状态--进入游戏
	public static final int XIYOU_STATE_MAP_TO_MAP_FLY = 6;			// 地图中传送_飞行状态
	public static final int XIYOU_STATE_MAP = 7;						// 闲逛状态
	public static final int XIYOU_STATE_MAP_INIT = 8;				// 地图初始化
	public static final int XIYOU_STATE_TO_ARENA = 9;				// 进入竞技场
	public static final int XIYOU_STATE_ARENA = 10;					// 竞技场ing
	public static final int XIYOU_STATE_ARENA_WAIT_ACTID = 11;		// 等待actId倒计时开始
	public static final int XIYOU_STATE_ATTPOT = 12;				// 属性加点
	public static final int XIYOU_STATE_ARMING_SET = 13;			// 装备穿戴
	public static final int XIYOU_STATE_PLAYER_INFO = 14;			// 点击人的状态
	public static final int XIYOU_STATE_GLN_PAGE = 15;			// 锦囊页面
	public static final int XIYOU_STATE_STAMP_PAGE = 16;			// 印章页面
	public static final int XIYOU_STATE_DOWNLOAD_DIALOG = 17;		// 同步数据
	public static final int XIYOU_STATE_DELAY_TO_CHANGE = 18;		// 防止接连按两方向小键
	public static final int XIYOU_STATE_CHAT_LIST = 19;					// 聊天面板，与九宫面板共用资源和状态
	public static final int XIYOU_STATE_WORLD_MAP = 20;				// 世界地图
	public static final int XIYOU_STATE_CHAT_INPUT = 21;				// 聊天输入框

	/**
	 * LOGIN is 31 while REGISTER is 30, so these two are listed out of numeric order; any new
	 * screen state needs a value not already taken in the -1 to 21, 30 and 31 set.
	 */
	public static final int XIYOU_STATE_LOGIN = 31;				// 账号登陆
	public static final int XIYOU_STATE_REGISTER = 30;				// 包涵快速注册，自定义注册



	/**
	 * Map sub-panel states are numbered from 0 independently of the screen states above, so 1
	 * means the nine-grid panel here but the account menu in XIYOU_STATE_*. A bare value does not
	 * tell which set it belongs to.
	 */
	public static final int XIYOU_MAPSUB_STATE_NOTHING = 0;			// 无面板状态
	public static final int XIYOU_MAPSUB_STATE_MENU = 1;			// 地图界面--面板状态--九宫层
	public static final int XIYOU_MAPSUB_STATE_INFO = 2;			// 地图界面--面板状态--信息层
	public static final int XIYOU_MAPSUB_STATE_PLAYERLIST = 3;		// 周围人物列表层
	public static final int XIYOU_MAPSUB_STATE_NPC_DIALOG = 4;		// 周围npc对话列表层
	public static final int XIYOU_MAPSUB_STATE_CHAT_LIST = 5;		// 世界频道面板
	
    /**
     * Labels indexed by the NPC_TYPE_* values further down: indices 0 to 5 give 确定, 战斗, 对话, 设施, 采摘
     * and 装饰, matching the comments on NPC_TYPE_NORMAL through NPC_TYPE_DECORATION. A new NPC type
     * needs a label at the same index. The reference is final but the six elements are not, so a
     * write to one element is seen by every reader.
     */
    String[] npcTypeString = { "确定", "战斗", "对话", "设施", "采摘", "装饰" };
							
	/**
	 * DEF is 0, which is also the value a Java int field holds before assignment, so an unset role
	 * type reads as the default type.
	 */
	public static final int ROLE_TYPE_DEF = 0;						// 默认人物类型							
	public static final int ROLE_TYPE_NPC = 1;						// NPC人物 类型							
	public static final int ROLE_TYPE_PC = 2;						// 角色  类型

	// 地图相关
	public static final int MAP_WIN_Y = 32;						// 地图可显示窗口 顶部偏移量
	/**
	 * Single scale states use 0 for the default and 1 to 3 otherwise. The multi-digit codes below
	 * never collide with these four values.
	 */
	public static final int MAP_SCALE_STATE_MAX = 3;					// 地图最小缩放尺寸
	public static final int MAP_SCALE_STATE_MIN = 1;					// 地图最大缩放尺寸
	public static final int MAP_SCALE_STATE_DEF = 0;					// 地图默认缩放尺寸
	/**
	 * These codes write a sequence of scale states as decimal digits read left to right: 321 is
	 * the sequence 3, 2, 1 and 13 is 1, 3.
	 */
	public static final int MAP_SCALE_STATE_321 = 321;				// 缩小状态判断数字--大状态_中状态_小状态
	public static final int MAP_SCALE_STATE_123 = 123;				// 放大状态判断数字--大状态_中状态_小状态
	public static final int MAP_SCALE_STATE_SHRINK = 31;				// 缩小状态判断数字--中状态_小状态
	public static final int MAP_SCALE_STATE_MAGNIFY = 13;				// 放大状态判断数字--小状态_中状态
	
	
	/**
	 * Declared without final, but as an interface field it is still final and cannot be
	 * reassigned.
	 */
	public static String str_null = "";
						
	// 刷新
	public static final int REFRESH_ALL = 200;					// 页面刷新 全部刷新		
	/**
	 * Refresh levels are the non-consecutive values 0, 100, 200 and 202, so they should be
	 * compared by name for equality rather than treated as a range.
	 */
	public static final int REFRESH_PARTLY = 100;				// 页面刷新 只有部分刷新
	public static final int REFRESH_INIT = 0;					// 页面刷新 初始刷新
	public static final int REFRESH_FOCUS = 202;					// 页面刷新 焦点部分刷新

	// 色表
	public static final int COLOR_black = 0x000000;				// 黑色
	/**
	 * Colours are 24-bit 0xRRGGBB values with 8 bits per channel: red sets only the top byte
	 * (0xff0000 = 16711680), and white sets all three channels to 0xff.
	 */
	public static final int COLOR_white = 0xffffff;				// 白色
	public static final int COLOR_red = 0xff0000;					// 红色
	public static final int COLOR_green = 0x00ff00;				// 绿色
	public static final int COLOR_blue = 0x0000f0;				// 蓝色
	public static final int COLOR_yellow = 0xffff00;				// 黄色
	
	public static final int COLOR_gray = 0x777777;				// 灰色
	public static final int COLOR_darkgray = 0x505050;			// 暗灰色
	public static final int COLOR_lightgrey = 0xc8c8c8;			// 灰白色
	
	public static final int COLOR_mazarine = 0x0000a0;			// 深蓝
	public static final int COLOR_rose = 0xb70000;				// 玫瑰红
	
	public static final int COLOR_main = 0x212b30;				// 深蓝
	// 字体
	public static final int CHARSET_GBK = 0;						// GBK编码
	public static final int CHARSET_UTF8 = 1;					// UTF-8编码
	public static final int MR_FONT_SMALL = 0;					// 小号字	
	public static final int MR_FONT_MEDIUM = 1;					// 中号字
	public static final int MR_FONT_BIG = 2;						// 大号字		
	public static final int ANCHOR_LEFT = 0;						// 画字样式 左
	public static final int ANCHOR_CENTER = 1;					// 画字样式 中
	public static final int ANCHOR_RIGHT = 2;					// 画字样式 右

	// layer层显示 优先级
	public static final int BMP_PRIO_XIYOU = 23;					
	
	// 滤透色
	public static final int TRANSPARENT_COLOR = 0xf81f;			// 透明底色
	
	/**
	 * COPY, TRANSPARENT, OR and GRAY all equal 0, so a switch statement can use only one of those
	 * four names as a case label, since duplicate case constants do not compile. A stored 0 cannot
	 * tell them apart.
	 */
	public static final int BM_COPY = 0;														
	public static final int BM_TRANSPARENT = 0;														
	public static final int BM_OR = 0;
	public static final int BM_XOR = 1;
	public static final int BM_ANDNOT = 5;
	public static final int BM_MERGENOT = 4;
	public static final int BM_NOT = 3;
	public static final int BM_AND = 7;
	public static final int BM_GRAY = 0;
	public static final int BM_REVERSE = 9;

	/**
	 * Transform codes are small numbers shifted left by 8, so they occupy bits 8 to 10 and leave
	 * bits 0 to 7 clear. For example, ROT90 is 3 << 8 = 768 and MIRROR_ROT270 is 7 << 8 = 1792.
	 */
	public static final int MTRANS_NONE = 0;							// 正常画图
	public static final int MTRANS_ROT90 = 3 << 8;					// 顺时针旋转90度
	public static final int MTRANS_ROT180 = 4 << 8;					// 顺时针旋转180度
	public static final int MTRANS_ROT270 = 5 << 8;					// 顺时针旋转270度
	public static final int MTRANS_MIRROR = 1 << 8;					// 沿竖直中线左右对称(x轴)
	public static final int MTRANS_MIRROR_ROT180 = 2 << 8;			// 沿竖直中线左右对称(x轴)，之后顺时针旋转180度
	public static final int MTRANS_MIRROR_ROT90 = 6 << 8;			// 沿竖直中线左右对称(x轴)，之后顺时针旋转90度
	public static final int MTRANS_MIRROR_ROT270 = 7 << 8;			// 沿竖直中线左右对称(x轴)，之后顺时针旋转270度


	// 画字的方式
	public static final int DRAW_TEXT_EX_IS_UNICODE = 0;			// 以Unicode编码画字
	/**
	 * The text flags are 0 and 2, so UNICODE | AUTO_NEWLINE is just 2; the UNICODE value
	 * contributes no bit of its own.
	 */
	public static final int DRAW_TEXT_EX_IS_AUTO_NEWLINE = 2;		// 自动换行

	// 游戏共用方向
	public static final int DIRECTION_BOTTOM = 1;				// 方向 下	
	/**
	 * This direction set puts TOP at 0 and BOTTOM at 1. The XIYOU_DIRECTION_* set below reserves 0
	 * for no direction and uses 1 for up, so 2 is LEFT here but DOWN there, and values from the
	 * two sets cannot be swapped.
	 */
	public static final int DIRECTION_LEFT = 2;					// 方向 左	
	public static final int DIRECTION_RIGHT = 3;					// 方向 右
	public static final int DIRECTION_TOP = 0;					// 方向 上	

	public static final int FACE_TO_RIGHT = 0;			// 面向右
	public static final int FACE_TO_LEFT = 1;			// 面向左
	
	public static final int DELAY_SHORT = 2;						// 短延迟时间
	
	/**
	 * Directions 1 to 4 are valid moves, and 0 stands for no direction; an int left at its default
	 * therefore means no direction.
	 */
	public static final int XIYOU_DIRECTION_NON = 0;				// 西游方向 空						
	public static final int XIYOU_DIRECTION_UP = 1;				// 西游方向 上						
	public static final int XIYOU_DIRECTION_DOWN = 2;			// 西游方向 下						
	public static final int XIYOU_DIRECTION_LEFT = 3;			// 西游方向 左						
	public static final int XIYOU_DIRECTION_RIGHT = 4;			// 西游方向 右

	/**
	 * Text scheme values are sequential indices 0 to 6, each naming a text and background pair,
	 * not 0xRRGGBB values like the COLOR_* entries.
	 */
	public static final int TEXT_COLOR_PURPLE_WHITE = 0;			// 紫字 白底
	public static final int TEXT_COLOR_RED_WHITE = 1;			// 红字 白底
	public static final int TEXT_COLOR_BLUE_WHITE = 2;			// 蓝字 白底
	public static final int TEXT_COLOR_BLACK_WHITE = 3;			// 黑字 白底
	public static final int TEXT_COLOR_GREEN_WHITE = 4;			// 绿字 白底
	public static final int TEXT_COLOR_BLACK_YELLOW = 5;			// 黑字 淡黄底
	public static final int TEXT_COLOR_WHITE_MAZARINE = 6;		// 白字 深蓝底

	/**
	 * Flip flags are separate bits 8 and 9, so FLIP_HORI | FLIP_VERT = 768. Numerically, FLIP_HORI
	 * equals MTRANS_MIRROR (256), FLIP_VERT equals MTRANS_MIRROR_ROT180 (512), and their union
	 * equals MTRANS_ROT90 (768), so values from the two groups are indistinguishable once stored
	 * in one int.
	 */
	public static final int FLIP_NONE = 0;
	public static final int FLIP_HORI = 1 << 8;
	public static final int FLIP_VERT = 1 << 9;

	// 坐标类型
	public static final int POS_TYPE_SCREEN = 0;
	public static final int POS_TYPE_MAP = 1;
	public static final int POS_TYPE_VARIABLE_MAP = 2;
	public static final int POS_TYPE_VARIABLE_SCREEN = 3;

	// 提示信息窗口用提示
	public static final int IDENTIFYING_DOWN_FILE = 702;	// 下载文件
	/**
	 * IDENTIFYING_DOWN_FILE above is 702, the same number as the download request and response
	 * codes. This identifier and the others below match no action code in this table.
	 */
	public static final int IDENTIFYING_AUTO_ROUTING = 800;		// 自动寻路
	public static final int IDENTIFYING_NON_ACCOUNTS = 900;		// 没有账号
	public static final int IDENTIFYING_WARNING = 911;			// 警告框出现时
	public static final int IDENTIFYING_RE_SET_RES = 920;		// 重新设置
	public static final int IDENTIFYING_RMS_FULL = 930;		// 内存满了
	public static final int IDENTIFYING_UPDATA_CLIENT = 943;
	public static final int IDENTIFYING_EXIT = 944;		// 退出
	public static final int IDENTIFYING_MORE_GAME = 945;
	public static final int IDENTIFYING_DOWNLOAD_MAP_FAILED = 880;		// 下载 地图 失败


	public static final int MAP_PC_LIST_SIZE = 24;

	/**
	 * Accounts and roles per account are each capped at 3, while up to 8 roles are shown on a map
	 * or in flight and 8 fighters in a battle. An array sized by one of these holds indices 0 to
	 * n-1.
	 */
	public static final int MAX_ACCOUNT = 3;			// 只存在3个帐号
	public static final int MAX_ROLE_SUM = 3;			// 最大角色数
	public static final int MAP_ROLE_SUM = 8;			// 地图显示角色数
	public static final int FLY_ROLE_SUM = 8;			// 地图显示角色数

	public static final int MAX_FIGHTERS = 8;			// 战斗人物最大个数
	public static final int MAX_CT_SUM = 3;			// 上下文最大个数
	
	/**
	 * Tiles are square, 24 by 24 pixels, so tile column 10 starts at pixel 10 * 24 = 240 and a map
	 * 40 tiles wide spans 960 pixels.
	 */
	public static final int MAP_TILE_W = 24;			// 地图块宽
	public static final int MAP_TILE_H = 24;			// 地图块高

	public static final int ARENA_BG_H = 10;			// 竞技场 兼职过度的背景高
	public static final int POPUPMENU_W = 80;			// 弹出菜单宽
	
	// 仙域文件路径
	public static final String XIYOU_CONF_FILE = "gwy/yxol/res.xyi";
	/**
	 * Both paths are relative with no leading slash, unlike FILE_PATH below. Their .xyi extension
	 * is not among the FILE_TYPE_* values.
	 */
	public static final String XIYOU_CKE_FILE = "gwy/yxol/cke.xyi";

	public static final String STR_KEY_ACCOUNT = "ACCOUNT";				// 拼记录账号键
	public static final String STR_KEY_PASSWORD = "PASSWORD";				// 拼记录密码键
	
	// 仙域资源类型
	public static final String FILE_TYPE_PIC = ".xyp";				// 源		
	/**
	 * Extensions carry their leading dot, so a base name and an extension join by plain
	 * concatenation; a name plus FILE_TYPE_MAP ends in .xym.
	 */
	public static final String FILE_TYPE_MAP = ".xym";				// 地图		
	public static final String FILE_TYPE_ACT = ".xya";				// 动画	
	public static final String FILE_TYPE_DEF = "";				// 默认	
	public static final String FILE_PATH = "/";

	// 服务器操作码
	//--登陆注冊 100-
	public static final int XIYOU_ACTCODE_REQ_SITEINFO = 100;			// 请求 first 检查版本
	/**
	 * Request codes are grouped by purpose rather than by the range in each heading. The 100-
	 * login block also holds 1 to 7 and 66, and the 900- system block holds 9, 98, 208, 5600 and
	 * others.
	 */
	public static final int XIYOU_ACTCODE_REQ_AREALIST = 1;			// 请求 大区列表
	public static final int XIYOU_ACTCODE_REQ_AREALIST_BY_ACC = 2;		// 按账号请求 大区列表
	public static final int XIYOU_ACTCODE_REQ_LOGIN = 3;				// 请求 登陆
	public static final int XIYOU_ACTCODE_REQ_ENTERGAME = 5;			// 进入游戏

	public static final int XIYOU_ACTCODE_REQ_REGISTER = 6;			// 请求 登陆 注册
	public static final int XIYOU_ACTCODE_REQ_AUTO_REGISTER = 7;			// 快速注册
	public static final int XIYOU_ACTCODE_REQ_CHAT_ALL = 66;				// 请求 聊天


	//--游戏中 200-
	public static final int XIYOU_ACTCODE_REQ_MAP_HEARTBEAT = 200;	// 地图心跳检测
	/**
	 * Many request codes reuse a response code's number, sometimes with a related meaning: 205
	 * (NPC talk vs. NPC dialog) and 230 (auto routing in both directions). Others differ: request
	 * 200 is the map heartbeat, while response 200 is the all-PC info. A code is read correctly
	 * only together with its direction.
	 */
	public static final int XIYOU_ACTCODE_REQ_PORTAL = 201;					// 传送
	public static final int XIYOU_ACTCODE_REQ_MAP_INFO = 207;					// 请求 地图信息
	public static final int XIYOU_ACTCODE_REQ_AUTO_ROUTING = 230;				// 请求 自动寻路 --地图 -- 移动
	public static final int XIYOU_ACTCODE_REQ_MAP_TASK_ROUTING = 232;			// 	 自动寻路 --地图 -- 移动 -- 前往任务目标栏
	public static final int XIYOU_ACTCODE_REQ_TASK_ROUTING = 231;				// 	 自动寻路 --地图 -- 移动 -- 手动任务栏

	public static final int XIYOU_ACTCODE_REQ_NPC_TALK = 205;
	public static final int XIYOU_ACTCODE_REQ_NPC_ITEM = 206;
	public static final int XIYOU_ACTCODE_REQ_NPC_FIGHT = 500;
	
	//--战斗 500-
	public static final int XIYOU_ACTCODE_REQ_FIGHT_ACT = 508;			// 是否有效
	/**
	 * The fight block mixes 5xx and 7xx codes. Here 503 and 505 equal the response codes
	 * RPS_FIGHT_AUTO and RPS_ROUND_WAIT_FIGHT, and the NPC fight request above shares 500 with
	 * RPS_INIT_FIGHT.
	 */
	public static final int XIYOU_ACTCODE_REQ_FIGHT_AUTO = 503;			// 前往战斗
	public static final int XIYOU_ACTCODE_REQ_FIGHT_HEARTBEAT = 505;	// 战斗心跳
	public static final int XIYOU_ACTCODE_REQ_FIGHT_GOODS = 700;		// 战斗--使用物品
	public static final int XIYOU_ACTCODE_REQ_FIGHT_CALLFJ = 705;		// 招唤装备技能到角色

	//--系统 900-
	public static final int XIYOU_ACTCODE_REQ_PASSWORD_MODIFY = 9;			// 登陆密码修改
	public static final int XIYOU_ACTCODE_REQ_MAP_PC_POS = 208;					// 发送自己位置给服务器, 告诉服务器自己正在这个位置--metaX--metaY上
	public static final int XIYOU_ACTCODE_REQ_CREATE_ROLE = 390;				// 请求 创建角色
	public static final int XIYOU_ACTCODE_REQ_QUICK_CREATE_ROLE = 392;		// 请求 快速创建角色
	public static final int XIYOU_ACTCODE_REQ_UPDATA_CLIENT = 98;				// 升级请求操作码
	public static final int XIYOU_ACTCODE_REQ_UPDATA_RES = 99;					// 升级请求操作码
	
	public static final int XIYOU_ACTCODE_REQ_MAP_FILE_SUM = 792;
	public static final int XIYOU_ACTCODE_REQ_CLIENT_VALUE = 652;	// 客户端值操作码
	public static final int XIYOU_ACTCODE_REQ_SYS_HINT = 91;	//系统提示操作码
	public static final int XIYOU_ACTCODE_REQ_MY_INFO_UPDATE = 310;				// 更新 我的信息
	public static final int XIYOU_ACTCODE_REQ_SYS_MSG = 1023;				// SMS回执
	public static final int XIYOU_ACTCODE_REQ_SYS_EMAIL = 1171;				// 请求系统消息
	public static final int XIYOU_ACTCODE_REQ_SEND_PUB_MSG = 260;			// 公共 -- 发送消息
	
	public static final int XIYOU_ACTCODE_REQ_QUICK_REFECTION = 5600;		//快捷变身
	/**
	 * 702 is shared with XIYOU_ACTCODE_RPS_DOWNLOAD_FILE and IDENTIFYING_DOWN_FILE.
	 */
	public static final int XIYOU_ACTCODE_REQ_DOWNLOAD_FILE = 702;			// 下载文件
	
	// 响应码
	public static final int XIYOU_ACTCODE_RPS_AREALIST = 1;
	/**
	 * Response codes are listed in ascending order with no repeated value, from 1 up to 15003. The
	 * same number can mean something else when sent: 5 is SET_TMP_DISCODE here but ENTERGAME as a
	 * request.
	 */
	public static final int XIYOU_ACTCODE_RPS_LOGIN = 3;
	public static final int XIYOU_ACTCODE_RPS_REGISTER_OK = 4;
	public static final int XIYOU_ACTCODE_RPS_SET_TMP_DISCODE = 5;
	public static final int XIYOU_ACTCODE_RPS_PASSWORD_MODIFY = 9;
	public static final int XIYOU_ACTCODE_RPS_INFO = 10;
	public static final int XIYOU_ACTCODE_RPS_CHANGE_STATE = 11;
	public static final int XIYOU_ACTCODE_RPS_MSGBOX = 15;
	public static final int XIYOU_ACTCODE_RPS_POPUPMENU = 16;
	public static final int XIYOU_ACTCODE_RPS_LVLUPMSGBOX = 17;
	public static final int XIYOU_ACTCODE_RPS_C_QRTN_SITE = 20;
	public static final int XIYOU_ACTCODE_RPS_NET_OK = 51;
	public static final int XIYOU_ACTCODE_RPS_CHAT_CHANNEL = 66;
	public static final int XIYOU_ACTCODE_RPS_CHAT_EDIT = 68;
	public static final int XIYOU_ACTCODE_RPS_MENU = 80;
	public static final int XIYOU_ACTCODE_RPS_QMENU = 85;
	public static final int XIYOU_ACTCODE_RPS_UPDATA_CLIENT = 98;
	public static final int XIYOU_ACTCODE_RPS_UPDATA_RES = 99;
	public static final int XIYOU_ACTCODE_RPS_SITE = 100;
	public static final int XIYOU_ACTCODE_RPS_MAP_ALL_PC_LIST = 115;
	public static final int XIYOU_ACTCODE_RPS_HELP_TXT = 120;
	public static final int XIYOU_ACTCODE_RPS_MAP_CHANGE = 150;
	public static final int XIYOU_ACTCODE_RPS_MAP_ALL_PC_INFO = 200;
	public static final int XIYOU_ACTCODE_RPS_NPC_DIALOG = 205;
	public static final int XIYOU_ACTCODE_RPS_MAP_NPC_UPDATE = 220;
	public static final int XIYOU_ACTCODE_RPS_AUTO_ROUTING = 230;
	public static final int XIYOU_ACTCODE_RPS_HELP_ARROWS = 235;
	public static final int XIYOU_ACTCODE_RPS_MY_BASIC_INFO = 300;
	public static final int XIYOU_ACTCODE_RPS_MY_POS_INFO = 305;
	public static final int XIYOU_ACTCODE_RPS_MY_INFO_UPDATE = 310;
	public static final int XIYOU_ACTCODE_RPS_MY_ASSISTANT_INFO = 320;
	public static final int XIYOU_ACTCODE_RPS_MY_INFO_CONTENT = 330;
	public static final int XIYOU_ACTCODE_RPS_MAP_CHANGE_FLYING = 335;
	public static final int XIYOU_ACTCODE_RPS_VIP_INFO = 360;
	public static final int XIYOU_ACTCODE_RPS_INIT_FIGHT = 500;
	public static final int XIYOU_ACTCODE_RPS_FIGHT_OPERATE = 501;
	public static final int XIYOU_ACTCODE_RPS_FIGHT_AUTO = 503;
	public static final int XIYOU_ACTCODE_RPS_ROUND_WAIT_FIGHT = 505;
	public static final int XIYOU_ACTCODE_RPS_ROUND_FIGHT_LOGS = 510;
	public static final int XIYOU_ACTCODE_RPS_GOODS_INFO = 515;
	public static final int XIYOU_ACTCODE_RPS_ROUND_FIGHT_CHANGE_ROLE = 520;
	public static final int XIYOU_ACTCODE_RPS_ROUND_FIGHT_CHANGE_ONLY = 521;
	public static final int XIYOU_ACTCODE_RPS_ROUND_FIGHT_RESULT = 590;
	public static final int XIYOU_ACTCODE_RPS_GEL_PAGE = 600;
	public static final int XIYOU_ACTCODE_RPS_SET_CLIENT_VALUE = 650;
	/**
	 * Equal to XIYOU_ACTCODE_REQ_CLIENT_VALUE, whereas the set-value response uses 650.
	 */
	public static final int XIYOU_ACTCODE_RPS_GET_CLIENT_VALUE = 652;
	public static final int XIYOU_ACTCODE_RPS_CARD_PAY = 662;
	public static final int XIYOU_ACTCODE_RPS_DOWNLOAD_FILE = 702;
	public static final int XIYOU_ACTCODE_RPS_CHECK_RES_FILE = 706;
	public static final int XIYOU_ACTCODE_RPS_ATTPOT_PAGE = 720;
	public static final int XIYOU_ACTCODE_RPS_ARMINGSET_PAGE = 730;
	public static final int XIYOU_ACTCODE_RPS_WORLDMAP_PAGE = 750;
	public static final int XIYOU_ACTCODE_RPS_PLAYERINFO_PAGE = 780;
	public static final int XIYOU_ACTCODE_RPS_STAMP_PAGE = 791;
	public static final int XIYOU_ACTCODE_RPS_RESET_MYPOS = 820;
	public static final int XIYOU_ACTCODE_RPS_MORE_GAME = 15000;
	public static final int XIYOU_ACTCODE_RPS_SMS_RECHARGE = 15003;

	// NPC
	public static final int NPC_TYPE_NORMAL = 0;				// 普通NPC（确定）
	/**
	 * The NPC types are 0 to 5 and serve as indices into npcTypeString, so NPC_TYPE_TALK (2) is
	 * labelled 对话. A value outside 0 to 5 has no label there.
	 */
	public static final int NPC_TYPE_FIGHT = 1;				// 普通NPC（战斗）
	public static final int NPC_TYPE_TALK = 2;				// 普通NPC（对话）
	public static final int NPC_TYPE_FACILITY = 3;	// 		NPC_设施 （房间）
	public static final int NPC_TYPE_PICK = 4;		// 	NPC	采摘物
	public static final int NPC_TYPE_DECORATION = 5;	// 	NPC	装饰物
	
	// 地图寻路状态
	public static final int MAP_PC_HAUNT_MOVE_GO = 0;				// PC的移动状态 正常的走一格
	public static final int MAP_PC_HAUNT_MOVE_COME = 1;			// PC的移动状态 闪现效果
	public static final int MAP_PC_HAUNT_MOVE_WALK = 2;	

	// 翻页用
	public static final int PAGE_TYPE_DEFAULT = 0;
	public static final int PAGE_TYPE_INFO = 1; 
	public static final int PAGE_TYPE_LIST = 2;
	public static final int PAGE_TYPE_LINK = 3;
	public static final int PAGE_TYPE_TABS = 4;
	public static final int PAGE_TYPE_PIC_LIST = 5;

	// 行扫描贴块方式
	public static final int RECT_POINT_LT = 1;			// 矩形区域 左上点
	public static final int RECT_POINT_RT = 2;			// 矩形区域 右上点
	public static final int RECT_POINT_RB = 4;			// 矩形区域 右下点
	public static final int RECT_POINT_LB = 8;			// 矩形区域 左下点

	// action 动作 id
	public static final int ACT_ID_MOVE_WAIT = 0;					// 闲逛和移动状态
	/**
	 * Action ids run consecutively from 0 to 9, with CONJURE (9) the highest.
	 */
	public static final int ACT_ID_WAIT = 1;					// 等待状态
	public static final int ACT_ID_MOVE = 2;					// 移动
	public static final int ACT_ID_GO = 3;					// 到达状态
	public static final int ACT_ID_DEFENSE = 4;					// 防御状态
	public static final int ACT_ID_FIGHT = 5;					// 攻击状态
	public static final int ACT_ID_BACK = 6;					// 返回状态
	public static final int ACT_ID_DIED = 7;					// 死亡状态
	public static final int ACT_ID_MULTIPLE_HIT = 8;				// 连续击打
	public static final int ACT_ID_CONJURE = 9;		
	
	/**
	 * The dark icon id is the normal icon id plus 1,000,000: 160000 + 1000000 = 1160000.
	 */
	public static final int CLIENT_PIC_MAP_ICON = 160000;			// 地图界面 ICON
	public static final int CLIENT_PIC_MAP_ICON_OFF = 1160000;		// 地图界面 暗色 ICON

	// 客户端默认动画 1 占位画面 2 为公共动画 3以上公共图片	
	public static final int CLIENT_ACT_DEFAULT = 2000000;												// 默认动画				
	/**
	 * Every client animation id in this group is below CLIENT_ACT_MAX (9999999). The 99000xx ids
	 * cover 9900001 to 9900016, leaving 9900014 unassigned.
	 */
	public static final int CLIENT_ACT_NPC_HINT = 5000000;		// 地图界面 NPC提示								
	public static final int CLIENT_ACT_PC_HINT = 5100001;		// 对方玩家跟自己的组队邀请提示								
	public static final int CLIENT_ACT_START = 1300000;															
	public static final int CLIENT_ACT_MAIN_FOCUS = 9900016;														

	public static final int CLIENT_ACT_DOOR = 9900001;															
	public static final int CLIENT_ACT_FOCUS = 9900002;															
	public static final int CLIENT_ACT_MAP_NAME = 9900003;														
	public static final int CLIENT_ACT_CAN_GO = 9900004;															
	public static final int CLIENT_ACT_ALTER_SELF = 9900005;														
	public static final int CLIENT_ACT_HELP_ARROWS = 9900006;														
	public static final int CLIENT_ACT_DOOR_PIC = 9900007;														
	public static final int CLIENT_ACT_SKILLS_STATE = 9900008;												
	public static final int CLIENT_ACT_FIGHT_WUXING = 9900009;													
	public static final int CLIENT_ACT_TF_BG = 9900010;												
	public static final int CLIENT_ACT_WAIT = 9900011;														// 老变色动画	
	public static final int CLIENT_ACT_TASK_TOUCH = 9900012;														// 老变色动画	
	public static final int CLIENT_ACT_TASK_KEY = 9900013;														// 老变色动画	
	/**
	 * 9900015, like CLIENT_ACT_MAIN_FOCUS (9900016), is also written as a literal in the
	 * five-entry ACT_SCALE_IMG array, so changing either constant does not update that array.
	 */
	public static final int CLIENT_ACT_MAIN_SELECT = 9900015;												// 主面板 选中闪动	
	public static final int CLIENT_ACT_MAX = 9999999;															

	// 手机滤透
	public static final int[] ACT_SCALE_IMG = {
		1300023,//地图面板
		1300024,//人物风格道具面板
		9900015,//主面板选择
		9900016,//主面板焦点
		9900017,//主面板底框装饰线条
	};
	
	// 默认的寻路过程中的角色步伐动画
	public static final int AUTO_PATH_FOOTSTEP = 88;
	
	/**
	 * 图片层类型
	 */
	// 默认层
	public static final int GIF_LAYER_NEARBY = 0;
	// 前景层
	public static final int GIF_LAYER_FORANE = 1;
	// 最前层
	public static final int GIF_LAYER_NEAREST = 2;
	
	
	
	
	
	/****************************************** MR KEY定义  **********************************************/
    public static final int MR_KEY_PRESS = 0;  
    /**
     * Event codes 0 to 14 overlap the key codes below, for example MR_KEY_PRESS and MR_KEY_0 are
     * both 0. An event code and a key code are therefore only meaningful in their own group.
     */
    public static final int MR_KEY_RELEASE = 1;  
          
    public static final int MR_MOUSE_DOWN = 2;     
    public static final int MR_MOUSE_UP = 3;   
    public static final int MR_MENU_SELECT = 4;   
    public static final int MR_MENU_RETURN = 5;   

    public static final int MR_DIALOG_EVENT = 6;   
    public static final int MR_EVENT01 = 7; 
    public static final int MR_EXIT_EVENT = 8; 
    public static final int MR_EVENT02 = 9; 

    public static final int MR_LOCALUI_EVENT = 10; 
    public static final int MR_OSD_EVENT = 11; 

    public static final int MR_MOUSE_MOVE = 12;  
    public static final int MR_ERROR_EVENT = 13; 
    public static final int MR_MOUSE_DOU_MOVE = 14; 
     
    /**
     * Edit modes and dialog keys are separate 0-based groups; 0 is both MR_EDIT_ANY and
     * MR_DIALOG_KEY_OK.
     */
    public static final int MR_EDIT_ANY = 0;  
    public static final int MR_EDIT_NUMERIC = 1;  
    public static final int MR_EDIT_PASSWORD = 2;  
     
    public static final int MR_DIALOG_KEY_OK = 0;  
    public static final int MR_DIALOG_KEY_CANCEL = 1;  
          
    /**
     * Digit key codes equal their digit, so MR_KEY_7 - MR_KEY_0 = 7 gives the digit directly.
     */
    public static final int MR_KEY_0 = 0;   
    public static final int MR_KEY_1 = 1;     
    public static final int MR_KEY_2 = 2;     
    public static final int MR_KEY_3 = 3;     
    public static final int MR_KEY_4 = 4;     
    public static final int MR_KEY_5 = 5;     
    public static final int MR_KEY_6 = 6;     
    public static final int MR_KEY_7 = 7;     
    public static final int MR_KEY_8 = 8;     
    public static final int MR_KEY_9 = 9;     

    /**
     * Navigation, power, soft and volume keys continue consecutively from 10, ending with NONE at
     * 23.
     */
    public static final int MR_KEY_STAR  = 10; 
    public static final int MR_KEY_POUND = 11; 
    public static final int MR_KEY_UP    = 12;
    public static final int MR_KEY_DOWN  = 13;
    public static final int MR_KEY_LEFT  = 14;
    public static final int MR_KEY_RIGHT = 15;

    public static final int MR_KEY_POWER = 16;

    public static final int MR_KEY_SOFTLEFT    = 17;
    public static final int MR_KEY_SOFTRIGHT   = 18;
    public static final int MR_KEY_SEND        = 19;
    public static final int MR_KEY_SELECT      = 20;
    public static final int MR_KEY_VOLUME_UP   = 21;
    public static final int MR_KEY_VOLUME_DOWN = 22;
    public static final int MR_KEY_NONE        = 23;


    /**
     * MENU and BACK jump to 30 and 31, leaving 24 to 29 unassigned among the key codes.
     */
    public static final int MR_KEY_MENU        = 30;
    public static final int MR_KEY_BACK        = 31;

    /**
     * Timer and network events sit at 1001 and 1002, far above the 0 to 14 event codes, so they
     * cannot collide with them.
     */
    public static final int MR_TIMER_EVENT      = 1001;
    public static final int MR_NET_EVENT        = 1002;

}
