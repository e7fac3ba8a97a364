/*
 * Declares a shared set of int constants, numbered without gaps from 0 (STR_XY_GOLD) to 290
 * (STR_NULL), together with STR_XY_ARRAY, a table of signed-byte rows of differing lengths. Any
 * class that implements STRING can use the constants and the table by their simple names, since
 * interface fields are inherited. The constants are compile-time constant expressions, so the
 * compiler copies their values into each class that uses them, and they can serve as switch case
 * labels. Nothing in this interface links a constant to a row of the table; it holds declarations
 * only.
 */
package com.dranoto.yxol.core.adapter;

/**
 * Every field in an interface is implicitly public, static and final, so the explicit modifiers on
 * each constant change nothing and no constant can be reassigned. The same holds for the reference
 * STR_XY_ARRAY, even though its declaration omits final; only the rows it points to are ordinary
 * arrays.
 */
public interface STRING 
{
	/**
	 * Values start at 0 and rise by exactly one per declaration down to STR_NULL. Blank lines mark
	 * groups but never skip a number, so a new constant needs an unused value; 291 is the first
	 * one free, and reusing a taken value would make two names compare equal.
	 */
	public static final int STR_XY_GOLD = 0;
	/**
	 * STR_MAIN_MENU through STR_EXIT, values 1 to 7, carry neither the XY nor the SG infix used by
	 * most constants after them.
	 */
	public static final int STR_MAIN_MENU = 1;
	public static final int STR_LOGIN = 2;
	public static final int STR_QUICK_PLAY = 3;
	public static final int STR_REGISTER = 4;
	public static final int STR_VOUCHER_CENTER=5;
	public static final int STR_HELP = 6;
	public static final int STR_EXIT=7;
	/**
	 * STR_XY_MENU_START, STR_XY_MENU_INFO and STR_XY_MENU_EXIT take 8, 9 and 10. They are distinct
	 * from STR_EXIT at 7, so a comparison against one will never match the other, however alike
	 * the names look.
	 */
	public static final int STR_XY_MENU_START = 8;
	public static final int STR_XY_MENU_INFO = 9;
	public static final int STR_XY_MENU_EXIT = 10;
	public static final int STR_XY_CHECK_RES = 11;
	public static final int STR_XY_UPDATE_RES_CURR_FILE = 12;
	public static final int STR_XY_UPDATE_RES = 13;
	public static final int STR_XY_CHECK_RES_FAILED = 14;
	/**
	 * The three info constants run 15, 16, 17, so STR_XY_UI_INFO_MSG_n equals 14 + n for n from 1
	 * to 3. The numbering in the names starts at 1, not 0, which is why the offset is 14 rather
	 * than 15.
	 */
	public static final int STR_XY_UI_INFO_MSG_1 = 15;
	public static final int STR_XY_UI_INFO_MSG_2 = 16;
	public static final int STR_XY_UI_INFO_MSG_3 = 17;
	/**
	 * Constants with the STR_SG_ prefix occupy the block 18 to 31 without interruption, so a range
	 * check from STR_SG_MAIN_A to STR_SG_CHAT_T4 covers exactly these fourteen.
	 */
	public static final int STR_SG_MAIN_A = 18;
	public static final int STR_SG_UI_EXIT_SEL = 19;
	public static final int STR_SG_UI_EXIT_DJ = 20;
	public static final int STR_SG_UI_EXIT_DC = 21;
	public static final int STR_SG_UI_EXP_SJ = 22;
	public static final int STR_SG_HELP_DEF =23;
	public static final int STR_SG_DEBUG_MEM = 24;
	public static final int STR_SG_PAY_BUSY = 25;
	public static final int STR_SG_UI_JRYX = 26;
	public static final int STR_SG_UL_ZXWJ = 27;
	/**
	 * The four chat constants are contiguous, 28 to 31, so STR_SG_CHAT_T1 + (n - 1) gives
	 * STR_SG_CHAT_Tn; for n = 3 that is 28 + 2 = 30, the value of STR_SG_CHAT_T3.
	 */
	public static final int STR_SG_CHAT_T1 = 28;
	public static final int STR_SG_CHAT_T2 = 29;
	public static final int STR_SG_CHAT_T3 = 30;
	public static final int STR_SG_CHAT_T4 = 31;
	/**
	 * STR_NET_TEST breaks off the STR_SG_ run at 32. The other STR_NET_ constants,
	 * STR_NET_TEST_TIMEOUT and STR_NET_ERROR, sit far away at 263 and 264, so the network
	 * constants cannot be treated as one range.
	 */
	public static final int STR_NET_TEST = 32;
	/**
	 * Every constant from 33 up to 262 carries the STR_XY_ prefix; the prefix stops for 263 to 266
	 * and resumes from 267 to 285.
	 */
	public static final int STR_XY_CANCEL =33 ;
	public static final int STR_XY_QD = 34;
	public static final int STR_XY_BACK = 35;
	public static final int STR_XY_FY = 36;
	public static final int STR_XY_SX = 37;
	public static final int STR_XY_CDWJ = 38;
	public static final int STR_XY_CDNPC = 39;
	public static final int STR_XY_CDYG = 40;
	public static final int STR_XY_JSXZ = 41;
	public static final int STR_XY_XJJS = 42;
	public static final int STR_XY_XZFQ = 43;
	public static final int STR_XY_JRYX= 44;
	/**
	 * The STR_XY_RT_ constants from 45 to 49 form one run. STR_XY_RT_SZ has the value 267, at the
	 * far end of the list, so a loop over 45 to 49 does not reach it.
	 */
	public static final int STR_XY_RT_JG = 45;
	public static final int STR_XY_RT_YM = 46;
	public static final int STR_XY_RT_SX = 47;
	public static final int STR_XY_RT_J = 48;
	public static final int STR_XY_RT_JS = 49;
	public static final int STR_XY_ID = 50;
	public static final int STR_XY_JDL = 51;
	public static final int STR_XY_NAME_B = 52;
	/**
	 * STR_XY_OL_n equals 53 + n for n from 0 to 3; STR_XY_OL_2, for instance, is 53 + 2 = 55.
	 */
	public static final int STR_XY_OL_0 = 53;
	public static final int STR_XY_OL_1 = 54;
	public static final int STR_XY_OL_2 = 55;
	public static final int STR_XY_OL_3 = 56;
	public static final int STR_XY_QPFY = 57;
	public static final int STR_XY_PPFY = 58;
	public static final int STR_XY_SPFY = 59;
	public static final int STR_XY_NR = 60;
	public static final int STR_XY_SYBQ = 61;
	public static final int STR_XY_FJXX= 62;
	public static final int STR_XY_TJ = 63;
	public static final int STR_XY_SC = 64;
	public static final int STR_XY_WP= 65;
	public static final int STR_XY_BS = 66;
	public static final int STR_XY_XC = 67;
	public static final int STR_XY_WU = 68;
	public static final int STR_XY_WU2 = 69;
	/**
	 * The six STR_XY_ARM_ constants cover 70 to 75, so STR_XY_ARM_n is 70 + n and STR_XY_ARM_5
	 * gives 75. The next value, 76, belongs to STR_XY_ARxX, not to a seventh ARM constant, so no
	 * loop over ARM values should run past 75.
	 */
	public static final int STR_XY_ARM_0=70;
	public static final int STR_XY_ARM_1=71;
	public static final int STR_XY_ARM_2=72;
	public static final int STR_XY_ARM_3=73;
	public static final int STR_XY_ARM_4=74;
	public static final int STR_XY_ARM_5=75;
	public static final int STR_XY_ARxX=76;
	public static final int STR_XY_KJXD=77;
	public static final int STR_XY_PAGENO = 78;
	public static final int STR_XY_FPSXD = 79;
	public static final int STR_XY_WDZB = 80;
	public static final int STR_XY_ZB = 81;
	public static final int STR_XY_FSXX_K = 82;
	public static final int STR_XY_FPSXD_QR = 83;
	public static final int STR_XY_WFPSXD = 84;
	/**
	 * Three blocks name the same four suffixes in different orders: POT_HELP uses HP, AP, MP, SP
	 * (87 to 90), STR_XY_POT_ uses HP, MP, AP, SP (91 to 94), and the plain block uses HP, AP, SP,
	 * MP (95 to 98). No single fixed offset maps one block onto another. For example,
	 * STR_XY_POT_HELP_MP (89) plus 3 gives STR_XY_POT_MP (92), but STR_XY_POT_HELP_AP (88) needs
	 * plus 5 to reach STR_XY_POT_AP (93).
	 */
	public static final int STR_XY_POT_HELP1 = 85;
	public static final int STR_XY_POT_HELP2 = 86;
	public static final int STR_XY_POT_HELP_HP = 87;
	public static final int STR_XY_POT_HELP_AP = 88;
	public static final int STR_XY_POT_HELP_MP = 89;
	public static final int STR_XY_POT_HELP_SP = 90;
	/**
	 * Adding 4 maps STR_XY_POT_HP (91) to STR_XY_HP (95), but the same offset sends STR_XY_POT_MP
	 * (92) to STR_XY_AP (96), not to STR_XY_MP (98).
	 */
	public static final int STR_XY_POT_HP = 91;
	public static final int STR_XY_POT_MP = 92;
	public static final int STR_XY_POT_AP = 93;
	public static final int STR_XY_POT_SP = 94;
	public static final int STR_XY_HP = 95;
	public static final int STR_XY_AP = 96;
	public static final int STR_XY_SP = 97;
	public static final int STR_XY_MP = 98;
	public static final int STR_XY_DF = 99;
	public static final int STR_XY_FZ = 100;
	public static final int STR_XY_DJ = 101;
	public static final int STR_XY_XG = 102;
	public static final int STR_XY_JS = 103;
	public static final int STR_XY_BSK = 104;
	public static final int STR_XY_ZY = 105;
	public static final int STR_XY_XB = 106;
	public static final int STR_XY_SEX_M = 107;
	public static final int STR_XY_SEX_F=  108;
	public static final int STR_XY_LVLUP = 109;
	/**
	 * The role block holds 18 numbered pairs from 110 to 145, two constants per number, with the
	 * final digit 1 or 2. STR_XY_ROLE_Fnk equals 110 + 2 × (n − 1) + (k − 1), so F91 is 110 + 16 +
	 * 0 = 126 and F182 is 110 + 34 + 1 = 145. For two-digit n the digits run together, as in F101,
	 * where n = 10 and k = 1 give 128.
	 */
	public static final int STR_XY_ROLE_F11 = 110;
	public static final int STR_XY_ROLE_F12 = 111;
	public static final int STR_XY_ROLE_F21 = 112;
	public static final int STR_XY_ROLE_F22 = 113;
	public static final int STR_XY_ROLE_F31 = 114;
	public static final int STR_XY_ROLE_F32 = 115;
	public static final int STR_XY_ROLE_F41 = 116;
	public static final int STR_XY_ROLE_F42 = 117;
	public static final int STR_XY_ROLE_F51 = 118;
	public static final int STR_XY_ROLE_F52 = 119;
	public static final int STR_XY_ROLE_F61 = 120;
	public static final int STR_XY_ROLE_F62 = 121;
	public static final int STR_XY_ROLE_F71 = 122;
	public static final int STR_XY_ROLE_F72 = 123;
	public static final int STR_XY_ROLE_F81 = 124;
	public static final int STR_XY_ROLE_F82 = 125;
	public static final int STR_XY_ROLE_F91 = 126;
	public static final int STR_XY_ROLE_F92 = 127;
	public static final int STR_XY_ROLE_F101 = 128;
	public static final int STR_XY_ROLE_F102 = 129;
	public static final int STR_XY_ROLE_F111 = 130;
	public static final int STR_XY_ROLE_F112 = 131;
	public static final int STR_XY_ROLE_F121 = 132;
	public static final int STR_XY_ROLE_F122 = 133;
	public static final int STR_XY_ROLE_F131 = 134;
	public static final int STR_XY_ROLE_F132 = 135;
	public static final int STR_XY_ROLE_F141 = 136;
	public static final int STR_XY_ROLE_F142 = 137;
	public static final int STR_XY_ROLE_F151 = 138;
	public static final int STR_XY_ROLE_F152 = 139;
	public static final int STR_XY_ROLE_F161 = 140;
	public static final int STR_XY_ROLE_F162 = 141;
	public static final int STR_XY_ROLE_F171 = 142;
	public static final int STR_XY_ROLE_F172 = 143;
	public static final int STR_XY_ROLE_F181 = 144;
	public static final int STR_XY_ROLE_F182 = 145;
	
	/**
	 * STR_XY_MAP_INIT_INFO_n equals 146 + n for n from 0 to 16, seventeen constants in all.
	 * STR_XY_MAP_INIT_INFO_16 is 162, and 163 is the first value outside the group.
	 */
	public static final int STR_XY_MAP_INIT_INFO_0 = 146;
	public static final int STR_XY_MAP_INIT_INFO_1 = 147;
	public static final int STR_XY_MAP_INIT_INFO_2 = 148;
	public static final int STR_XY_MAP_INIT_INFO_3 = 149;
	public static final int STR_XY_MAP_INIT_INFO_4 = 150;
	public static final int STR_XY_MAP_INIT_INFO_5 = 151;
	public static final int STR_XY_MAP_INIT_INFO_6 = 152;
	public static final int STR_XY_MAP_INIT_INFO_7 = 153;
	public static final int STR_XY_MAP_INIT_INFO_8 = 154;
	public static final int STR_XY_MAP_INIT_INFO_9 = 155;
	public static final int STR_XY_MAP_INIT_INFO_10 = 156;
	public static final int STR_XY_MAP_INIT_INFO_11 = 157;
	public static final int STR_XY_MAP_INIT_INFO_12 = 158;
	public static final int STR_XY_MAP_INIT_INFO_13 = 159;
	public static final int STR_XY_MAP_INIT_INFO_14 = 160;
	public static final int STR_XY_MAP_INIT_INFO_15 = 161;
	public static final int STR_XY_MAP_INIT_INFO_16 = 162;
	
	/**
	 * STR_XY_KEY_NUM_2 at 163 follows the map group directly and starts a mixed run that ends at
	 * STR_XY_SHOUFU_GOLD, 175.
	 */
	public static final int STR_XY_KEY_NUM_2 = 163;
	public static final int STR_XY_SYS_MSG_1 = 164;
	public static final int STR_XY_SYS_MSG_2 = 165;
	/**
	 * STR_XY_GONGJI through STR_XY_XIUXI are seven consecutive values, 166 to 172.
	 */
	public static final int STR_XY_GONGJI = 166;
	public static final int STR_XY_JINENG = 167;
	public static final int STR_XY_SHOUFU = 168;
	public static final int STR_XY_WUPIN = 169;
	public static final int STR_XY_XIANCHONG = 170;
	public static final int STR_XY_TAOPAO = 171;
	public static final int STR_XY_XIUXI = 172;
	/**
	 * The three constants whose names extend STR_XY_SHOUFU take 173 to 175 and are not adjacent to
	 * STR_XY_SHOUFU itself, which is 168.
	 */
	public static final int STR_XY_SHOUFU_DEF = 173;
	public static final int STR_XY_SHOUFU_SILV = 174;
	public static final int STR_XY_SHOUFU_GOLD = 175;
	
	/**
	 * STR_XY_SKILL_n equals 176 + n for n from 0 to 17, so the eighteen skill constants end at
	 * 193; STR_XY_SKILL_10, for example, is 186.
	 */
	public static final int STR_XY_SKILL_0 = 176;
	public static final int STR_XY_SKILL_1 = 177;
	public static final int STR_XY_SKILL_2 = 178;
	public static final int STR_XY_SKILL_3 = 179;
	public static final int STR_XY_SKILL_4 = 180;
	public static final int STR_XY_SKILL_5 = 181;
	public static final int STR_XY_SKILL_6 = 182;
	public static final int STR_XY_SKILL_7 = 183;
	public static final int STR_XY_SKILL_8 = 184;
	public static final int STR_XY_SKILL_9 = 185;
	public static final int STR_XY_SKILL_10 = 186;
	public static final int STR_XY_SKILL_11 = 187;
	public static final int STR_XY_SKILL_12 = 188;
	public static final int STR_XY_SKILL_13 = 189;
	public static final int STR_XY_SKILL_14 = 190;
	public static final int STR_XY_SKILL_15 = 191;
	public static final int STR_XY_SKILL_16 = 192;
	public static final int STR_XY_SKILL_17 = 193;
	
	/**
	 * The six STR_XY_FIGHT_WAIT constants take 194 to 199 in one unbroken run. STR_XY_FIGHT_OVER
	 * is not part of that run; its value is 259.
	 */
	public static final int STR_XY_FIGHT_WAIT_START = 194;
	public static final int STR_XY_FIGHT_WAIT = 195;
	public static final int STR_XY_FIGHT_WAIT_OTHER = 196;
	public static final int STR_XY_FIGHT_WAIT_OTHER_SHORT = 197;
	public static final int STR_XY_FIGHT_WAIT_MY_SELF = 198;
	public static final int STR_XY_FIGHT_WAIT_SERVER = 199;
	
	/**
	 * STR_XY_STAMP through STR_XY_SIGN_PERCENT fill 200 to 212, thirteen values. The three
	 * STR_XY_DOWNLOAD_ constants inside this run, 209 to 211, are separate from
	 * STR_DOWNLOAD_MAP_AGAIN and STR_DOWNLOAD_MAP_FAILED at 286 and 287.
	 */
	public static final int STR_XY_STAMP = 200;
	public static final int STR_XY_STAMP_DCD = 201;
	public static final int STR_XY_STAMP_YAZ = 202;
	public static final int STR_XY_STAMP_AZ_ON = 203;
	public static final int STR_XY_STAMP_AZ_OFF = 204;
	public static final int STR_XY_STAMP_KEY_4 = 205;
	public static final int STR_XY_STAMP_KEY_6 = 206;
	public static final int STR_XY_STAMP_DOWNLOAD = 207;
	public static final int STR_XY_STAMP_DOWNLOAD_INFO = 208;
	public static final int STR_XY_DOWNLOAD_TIME_OUT = 209;
	public static final int STR_XY_DOWNLOAD_NEW_LINK = 210;
	public static final int STR_XY_DOWNLOAD_WAIT = 211;
	public static final int STR_XY_SIGN_PERCENT = 212;
	
	/**
	 * STR_XY_MAP_AUTO_ROUTING, STR_XY_MAP_AUTO_OK and STR_XY_MAP_AUTO_CANCEL hold 213, 214 and
	 * 215. STR_XY_MAP_TO_ARENA, at 262, sits outside this run.
	 */
	public static final int STR_XY_MAP_AUTO_ROUTING = 213;	
	public static final int STR_XY_MAP_AUTO_OK = 214;
	public static final int STR_XY_MAP_AUTO_CANCEL = 215;
	
	/**
	 * The STR_XY_BQ_ numbering starts at 1, so STR_XY_BQ_n equals 215 + n for n from 1 to 39.
	 * STR_XY_BQ_1 is 216 and STR_XY_BQ_39 is 254; the group has 39 members, and no STR_XY_BQ_0
	 * exists.
	 */
	public static final int STR_XY_BQ_1 = 216;
	public static final int STR_XY_BQ_2 = 217;
	public static final int STR_XY_BQ_3 = 218;
	public static final int STR_XY_BQ_4 = 219;
	public static final int STR_XY_BQ_5 = 220;
	public static final int STR_XY_BQ_6 = 221;
	public static final int STR_XY_BQ_7 = 222;
	public static final int STR_XY_BQ_8 = 223;
	public static final int STR_XY_BQ_9 = 224;
	public static final int STR_XY_BQ_10 = 225;
	public static final int STR_XY_BQ_11 = 226;
	public static final int STR_XY_BQ_12 = 227;
	public static final int STR_XY_BQ_13 = 228;
	public static final int STR_XY_BQ_14 = 229;
	public static final int STR_XY_BQ_15 = 230;
	public static final int STR_XY_BQ_16 = 231;
	public static final int STR_XY_BQ_17 = 232;
	public static final int STR_XY_BQ_18 = 233;
	public static final int STR_XY_BQ_19 = 234;
	public static final int STR_XY_BQ_20 = 235;
	public static final int STR_XY_BQ_21 = 236;
	public static final int STR_XY_BQ_22 = 237;
	public static final int STR_XY_BQ_23 = 238;
	public static final int STR_XY_BQ_24 = 239;
	public static final int STR_XY_BQ_25 = 240;
	public static final int STR_XY_BQ_26 = 241;
	public static final int STR_XY_BQ_27 = 242;
	public static final int STR_XY_BQ_28 = 243;
	public static final int STR_XY_BQ_29 = 244;
	public static final int STR_XY_BQ_30 = 245;
	public static final int STR_XY_BQ_31 = 246;
	public static final int STR_XY_BQ_32 = 247;
	public static final int STR_XY_BQ_33 = 248;
	public static final int STR_XY_BQ_34 = 249;
	public static final int STR_XY_BQ_35 = 250;
	public static final int STR_XY_BQ_36 = 251;
	public static final int STR_XY_BQ_37 = 252;
	public static final int STR_XY_BQ_38 = 253;
	public static final int STR_XY_BQ_39 = 254;
	
	/**
	 * Adding 2 moves from a _D constant to the matching _UNKNOWN one: 255 + 2 = 257 for HP and 256
	 * + 2 = 258 for MP.
	 */
	public static final int STR_XY_HP_D = 255;
	public static final int STR_XY_MP_D = 256;
	public static final int STR_XY_HP_UNKNOWN = 257;
	public static final int STR_XY_MP_UNKNOWN = 258;
	public static final int STR_XY_FIGHT_OVER = 259;
	public static final int STR_XY_ADDED_EXP = 260;
	public static final int STR_XY_GO_ON = 261;
	public static final int STR_XY_MAP_TO_ARENA = 262;
	/**
	 * From 263 onward the prefixes mix. STR_NET_TEST_TIMEOUT and STR_NET_ERROR take 263 and 264,
	 * and STR_XIYOU_BACKRUNNING and STR_TITLE take 265 and 266. STR_XY_ constants then return from
	 * 267 to 285, before the last five, 286 to 290, drop the prefix again.
	 */
	public static final int STR_NET_TEST_TIMEOUT = 263;	
	public static final int STR_NET_ERROR = 264;
	public static final int STR_XIYOU_BACKRUNNING = 265;
	public static final int STR_TITLE = 266;
	public static final int STR_XY_RT_SZ= 267;
	public static final int STR_XY_SQZH = 268;
	public static final int STR_XY_ZHANGHAO = 269;
	public static final int STR_XY_MIMA = 270;
	public static final int STR_XY_MIAOSHU = 271;
	public static final int STR_XY_TIJIAO = 272;
	public static final int STR_XY_ZH_MM_ERR = 273;
	public static final int STR_XY_DLYX_TISHI = 274;
	public static final int STR_XY_LOGIN_MIAOSHU = 275;
	public static final int STR_XY_LOGIN_OK = 276;
	public static final int STR_XY_MORE = 277;
	public static final int STR_XY_MODIFY = 278;
	public static final int STR_XY_MODIFY_MIMA = 279;
	public static final int STR_XY_SRC_MIMA = 280;
	public static final int STR_XY_NEW_MIMA = 281;
	public static final int STR_XY_NEW_MIMA_MIAOSHU = 282;
	public static final int STR_XY_CFYX_MS = 283;
	public static final int STR_XY_CFYX_OK = 284;
	public static final int STR_XY_RMS_FULL = 285;
	public static final int STR_DOWNLOAD_MAP_AGAIN = 286;
	public static final int STR_DOWNLOAD_MAP_FAILED = 287;
	public static final int STR_RANDOM = 288;
	public static final int STR_BT_EXIT = 289;
	/**
	 * STR_NULL holds the largest value, 290, and is the last declaration. With values starting at
	 * 0, the full range covers 291 constants, each one distinct.
	 */
	public static final int STR_NULL = 290;
	
	// Byte-encoded string table
	public static byte[][] STR_XY_ARRAY = new byte[][]
	{
	    {-67,-16,-41,-87},
		{-42,-9,-78,-53,-75,-91},
		{-65,-20,-53,-39,-75,-57,-62,-68},
		{-68,-52,-48,-8,-45,-50,-49,-73},
		{-65,-20,-53,-39,-41,-94,-78,-31},
		{-43,-54,-70,-59,-77,-28,-42,-75},
		{-48,-62,-54,-42,-80,-17,-42,-6},
		{-51,-53,-77,-10,-45,-50,-49,-73},
		{-65,-86,-54,-68,-45,-50,-49,-73},
		{-45,-50,-49,-73,-53,-75,-61,-9},
		{-51,-53,-77,-10},
		{-58,-12,-74,-81,-42,-48,-93,-84,-57,-21,-55,-44,-70,-14,46,46,46},
		{-75,-79,-57,-80,-50,-60,-68,-2,-49,-62,-44,-40,-67,-8,-74,-56,40,37,100,37,41},
		{-41,-54,-44,-76,-72,-4,-48,-62,-42,-48,40,37,100,47,37,100,41},
		{-50,-60,-68,-2,-49,-62,-44,-40,-54,-89,-80,-36,-93,-95,-57,-21,-68,-20,-78,-23,-51,-8,-62,-25,33,},
		{-48,-62,-75,-60,-49,-75,-51,-77,-48,-59,-49,-94,33},
		{-48,-62,-75,-60,-53,-67,-56,-53,-48,-59,-49,-94,33},
		{-60,-6,-45,-48,-48,-62,-75,-60,-45,-54,-68,-2,33},
		{-80,-76,-56,-50,-46,-30,-68,-4,-65,-86,-54,-68,-45,-50,-49,-73,-93,-95},
		{-57,-21,-47,-95,-44,-15,-75,-57,-77,-10,-73,-67,-54,-67,58},
		{-70,-13,-52,-88,-71,-46,-69,-6},
		{-75,-57,-77,-10},
		{-55,-3,-68,-74,-69,-71,-48,-24,-66,-83,-47,-23,58},
		{-75,-29,-69,-9,39,-71,-90,-60,-36,39,-42,-48,-75,-60,39,-56,-50,-50,-15,39,-65,-55,-46,-44,-78,-23,-47,-81,-75,-79,-57,-80,-56,-50,-50,-15,-52,-31,-54,-66,-59,-74,46},
		{109,101,109,58,37,100},
		{-55,-49,-46,-69,-72,-10,-77,-28,-42,-75,-57,-21,-57,-13,-43,-3,-44,-38,-76,-90,-64,-19,-42,-48,44,-57,-21,-55,-44,-70,-13,-44,-39,-54,-44,46},
		{-67,-8,-56,-21,-45,-50,-49,-73},
		{-44,-38,-49,-33,-51,-26,-68,-46,58},
		{-57,-8},
		{-59,-55},
		{-55,-52},
		{-54,-64},
		{-51,-8,-62,-25,-67,-69,-69,-91,-78,-30,-54,-44},
		{-56,-95,-49,-5},
		{-56,-73,-74,-88},
		{-73,-75,-69,-40},
		{-73,-94,-47,-44},
		{-53,-94,-48,-62},
		{-72,-67,-67,-4,-51,-26,-68,-46,},
		{-76,-53,-75,-40,78,80,67},
		{-76,-53,-75,-40,-46,-80,-71,-42,},
		{-67,-57,-55,-85,-47,-95,-44,-15},
		{-48,-62,-67,-88,-67,-57,-55,-85},
		
		{-47,-95,-44,-15,-73,-42,-57,-8},
		{-67,-8,-56,-21,-45,-50,-49,-73},
		{-67,-16,-72,-43},
		{-47,-3,-60,-89},
		{-55,-15,-49,-55},
		{37,100,-68,-74},
		{37,100,-68,-74,37,115},
		{73,68,58,37,100},
		{-67,-5,-75,-57,-62,-68},
		{-61,-5,-77,-58,58},
		{40,-64,-21,-49,-33,41},
		{40,-44,-38,-49,-33,41},
		{40,-77,-57,-60,-38,41},
		{40,-77,-57,-51,-30,41},
		{-57,-8,-58,-75,-73,-94,-47,-44},
		{-59,-55,-58,-75,-73,-94,-47,-44},
		{-55,-52,-58,-75,-73,-94,-47,-44},
		{-60,-38,-56,-35,58},
		{-78,-27,-56,-21,-79,-19,-57,-23,58},
		{-72,-67,-68,-2,58},
		{-52,-19,-68,-45},
		{-55,-66,-77,-3},
		{-50,-17,-58,-73},
		{-79,-90,-54,-81},
		{-49,-55,-77,-24},
		{-50,-34},
		{45,45},
		{-51,-73,-65,-8},
		{-49,-18,-54,-50},
		{-69,-92,-51,-13},
		
		{-18,-8,-68,-41},
		{-50,-28,-58,-9},
		{-43,-67,-47,-91},
		{-48,-74,-49,-62,-41,-80,-79,-72},
		
		{-65,-20,-67,-35,-47,-95,-75,-91},
		{-75,-38,37,100,47,37,100,-46,-77},
		{-73,-42,-59,-28,-54,-12,-48,-44,-75,-29},
		{-50,-46,-75,-60,-41,-80,-79,-72},
		{-41,-80,-79,-72},
		{-73,-94,-53,-51,-48,-59,-49,-94,-78,-69,-60,-36,-50,-86,-65,-43,33},
		{-56,-73,-74,-88,-42,-76,-48,-48,-60,-65,-57,-80,-75,-60,-54,-12,-48,-44,-75,-29,-73,-42,-59,-28,-62,-16,-93,-65},
		{-50,-76,-73,-42,-59,-28,-75,-29,-54,-3,58},
		{-55,-49,-49,-62,-68,-4,-46,-58,-74,-81,-47,-95,-49,-18},
		{-41,-13,-45,-46,-68,-4,-44,-10,-68,-11,-75,-29,-54,-3},
		
		{-52,-27,-63,-90,58,-44,-10,-68,-45,-58,-8,-47,-86,-45,-21,-73,-64,-45,-7},
		{-63,-90,-63,-65,58,-44,-10,-68,-45,-71,-91,-69,-9,-45,-21,-72,-70,-42,-40},
		{-73,-88,-63,-90,58,-44,-10,-68,-45,-69,-37,-72,-7,-45,-21,-73,-88,-63,-90},
		{-61,-12,-67,-35,58,-44,-10,-68,-45,-53,-39,-74,-56},
		{-52,-27},
		
		{-73,-88},
		{-63,-90},
		{-61,-12},
		{-58,-8,-47,-86,58},
			
		{-71,-91,-69,-9,58},
		{-53,-39,-74,-56,58},
		{-73,-88,-63,-90,58},
		{-73,-64,-45,-7,58},
		{-72,-70,-42,-40,58},
		
		{-75,-56,-68,-74,58},
		{-48,-89,-71,-5,58},
		{-67,-23,-55,-36,58},
		{-79,-90,-54,-81,-65,-41},
	
		{-42,-80,-46,-75,58},
		{-48,-44,-79,-16,58},
		{-60,-48},
		{-59,-82},
		{-55,-3,-68,-74},
		
		{-48,-21,-61,-42,-55,-67,-67,-16,-68,-41,-43,-67,-55,-15},
		{-54,-42,-77,-42,-48,-52,-52,-20,-22,-86,44,-51,-14,-73,-14,-60,-86,-75,-48},
		{-64,-41,-46,-12,-53,-62,-69,-92,-73,-88,-41,-16,-43,-33},
		{-45,-21,-45,-60,-38,-92,-71,-19,-51,-11,-54,-58,-51,-84,-53,-82,-69,-16},
		{-44,-58,-49,-10,-74,-76,-69,-74,-49,-78,-62,-34,-70,-70},
		
		{-56,-68,-75,-58,-71,-59,-73,-16,-75,-60,-75,-43,-76,-85,-75,-36,-41,-45},
		{-74,-73,-43,-67,-48,-57,-66,-3,44,-48,-52,-52,-20,-75,-60,-46,-27,-61,-61},
		{-46,-69,-54,-42,-56,-25,-64,-76,-55,-15,-43,-58,-77,-10,-55,-15,-56,-21,-69,-81},
		{-57,-19,-69,-86,-71,-84,-54,-40,-69,-92,-43,-67,-55,-15},
		{-46,-69,-52,-11,-9,-24,-9,-21,-79,-37,-60,-36,-78,-85,-55,-79,-66,-34,-63,-6},
		
		{-63,-6,-68,-86,-71,-85,-42,-9,44,-64,-91,-62,-40,-55,-67,-59,-82,-49,-55},
		{-74,-85,-69,-86,-76,-13,-75,-37,-66,-3,-75,-60,-45,-41,-59,-82},
		{-70,-38,-73,-25,-55,-67,-69,-20,-54,-64,-60,-89,-51,-11},
		{-50,-27,-64,-41,-73,-88,44,-60,-36,-69,-39,-52,-20,-61,-16,-75,-40},
		
		{-47,-86,-70,-45,-77,-40,-45,-60,-38,-92,-71,-19,-51,-11},
		{-43,-58,-71,-36,-45,-60,-38,-92,-67,-25,-54,-82,-51,-14,-71,-19,-41,-28},
		{-50,-4,-47,-86,-71,-19,-51,-11,44,-51,-14,-67,-87,-42,-82,-41,-26},
		{-53,-7,-75,-67,-42,-82,-76,-90,-77,-32,-75,-40,-57,-89,-64,-17},
		
		{-66,-59,-50,-78,-47,-3,-70,-4,44,-51,-65,-55,-67,-70,-13,-46,-31},
		{-68,-26,-49,-80,-64,-41,-69,-16,-73,-25,-53,-82,-53,-60,-73,-88},
		{-62,-28,-25,-20,-55,-67,-63,-23,-61,-88,44,-46,-32,-43,-3,-46,-32,-48,-80},
		{-60,-36,-54,-71,-45,-61,-47,-3,-51,-85,-73,-94,-74,-81,-69,-61,-54,-11},
		
		{-80,-41,-73,-94,-60,-89,-59,-82,44,-41,-8,-43,-14,-72,-95,-51,-64,-55,-67},
		
		{-75,-61,-75,-67,-63,-53,-69,-16,-55,-15,-41,-93,-56,-38,-75,-60,-57,-41,-76,-85},
		{-74,-85,-73,-67,-53,-22,-48,-57,-42,-15,-67,-38,-43,-26,-66,-3},
		{-55,-15,-54,-34,-42,-82,-54,-41,-93,-84,-73,-88,-63,-90,-50,-34,-79,-33},
		{-45,-45,-54,-91,-43,-26,-66,-3,44,-52,-20,-54,-90,-42,-82,-54,-41},
		{-44,-8,-71,-62,-55,-19,-46,-69,-56,-53,-68,-33,-63,-7,-76,-13,-60,-89,-51,-11},
		
		{-56,-3,-52,-77,-70,-93,-69,-31,-76,-13,-55,-15},
		{-51,-77,-63,-20,-52,-20,-75,-40,-70,-93,-56,-3,-67,-25,-55,-94,-49,-55},
		{-70,-45,-62,-27,-59,-82,-55,-15,44,-43,-58,-71,-36,-46,-8,-70,-45},
		{-51,-77,-63,-20,-46,-8,-70,-45,-80,-53,-51,-14,-55,-15,-79,-8,-52,-20,-67,-85},
		{-66,-93,-68,-84,-63,-21,-48,-45,-49,-55,44,-51,-14,-69,-88,-42,-82,-51,-11},
		
		{-55,-58,-45,-61,-61,-60,-54,-11,-61,-44,-56,-53,-48,-60,-42,-57},
		{-66,-59,-52,-20,-48,-2,-59,-82,44,-52,-20,-67,-25,-67,-16,-49,-55},
		{-44,-8,-49,-32,-42,-6,-69,-58,-75,-37,-43,-67,-80,-36,-14,-65,-45,-56},
		{-45,-48,-60,-47,-52,-30,-63,-53,-93,-65,-43,-46,-70,-61,-45,-47,-64,-17,-75,-60,-65,-51,-73,-2,-61,-61,-61,-61,-80,-55},
		{-67,-16,-68,-37,-48,-48,-57,-23,-93,-65,-57,-82,-41,-81,-43,-58,-71,-15,-41,-18,-74,-82,-63,-53},
		
		{-46,-62,-73,-2,-78,-69,-71,-69,-76,-87,-63,-53,-93,-84,-43,-46,-52,-6,-67,-77,-41,-10},
		{-43,-46,-54,-90,-72,-75,-43,-46,-51,-67,-75,-36,-93,-84,-64,-49,-73,-14,-41,-45,-60,-36,-80,-17,-60,-29},
		{-63,-67,-72,-10,-51,-84,-68,-74,-65,-13,-54,-81,-70,-49,-77,-55,-72,-4,-72,-33,-46,-69,-68,-74,-65,-13,-54,-81},
		{49,53,-68,-74,-70,-13,-65,-55,-46,-44,-54,-71,-45,-61,39,-45,-54,-80,-4,39,-70,-51,-79,-16,-56,-53,-67,-69,-46,-41},
		{-49,-21,-43,-46,-72,-10,-76,-13,-68,-46,-51,-91,-93,-65,-67,-52,-59,-55,-54,-40,-69,-92,-72,-8,-60,-29,-42,-72,-46,-3},
		
		{-45,-48,-62,-6,-74,-57,-41,-45,-69,-80,-46,-86,-53,-75,-93,-65,-75,-29,-45,-46,-68,-4,-54,-44,-54,-44},
		{-74,-85,-50,-9,-52,-85,-74,-32,-93,-84,-76,-8,-78,-69,-63,-53,-93,-65,-57,-21,-43,-46,-51,-81,-41,-45,-80,-17,-61,-90},
		{-56,-91,-64,-21,-70,-34,-52,-20,-48,-34,-49,-55,-93,-84,-65,-55,-46,-44,-65,-20,-53,-39,-52,-31,-55,-3,-60,-29,-75,-60,-75,-56,-68,-74},
		{-43,-46,-75,-67,-63,-53,-80,-23,-62,-62,-93,-84,-76,-28,-64,-68,-80,-17,-60,-29,-51,-22,-77,-55,-48,-60,-44,-72},
		{-68,-68,-60,-36,-75,-56,-68,-74,-95,-94,-54,-20,-63,-73,-74,-56,-44,-67,-72,-33,-93,-84,-68,-68,-60,-36,-75,-60,-51,-2,-63,-90,-44,-67,-76,-13},
		
		{-54,-71,-45,-61,-63,-23,-42,-23,-93,-84,-65,-55,-46,-44,-65,-20,-53,-39,-44,-10,-77,-92,-68,-68,-60,-36,-54,-20,-63,-73,-74,-56},
		{50,48,-68,-74,-70,-13,-65,-55,-46,-44,-48,-81,-76,-8,50,-72,-10,-49,-55,-77,-24,-77,-10,-43,-67},
		{52,48,-68,-74,-70,-13,-65,-55,-46,-44,-48,-81,-76,-8,51,-72,-10,-49,-55,-77,-24,-77,-10,-43,-67},
		{-72,-9,-76,-13,-42,-9,-77,-57,-78,-69,-45,-61,-41,-33,-93,-84,-68,-64,-52,-77,-76,-8,-60,-29,-73,-55,-71,-3,-56,-91},
		{-76,-14,-65,-86,-55,-67,-70,-93,-66,-83,-93,-84,-56,-91,-53,-47,-68,-81,-60,-29,-42,-48,-46,-30,-75,-60,-49,-55,-77,-24,-80,-55},
		{50},
		{-49,-75},
		{-53,-67},
		{-71,-91,-69,-9},
		{-68,-68,-60,-36},
		
		{-54,-43,-73,-2},
		{-50,-17,-58,-73},
		{-49,-55,-77,-24},
		{-52,-45,-59,-36},
		{-48,-35,-49,-94},
		
		
		{-58,-43,-51,-88},
		{-46,-8,-70,-7,40,37,100,41},
		{-67,-16,-70,-7,40,37,100,41},
		{-68,-68,-60,-36,-54,-9},
		{-55,-31,-55,-6,-56,-95,-46,-27},
		{-79,-93,-63,-12},
		{-73,-55,-55,-80,-41,-33,-54,-81},
		{-79,-93,-63,-12},
		{-74,-88,-55,-19,-42,-28},
		{-46,-2,-55,-19,-42,-28},
		{-73,-25,-77,-37,-75,-25,-77,-72},
		{-56,-3,-50,-74,-43,-26,-69,-16},
		{-56,-25,-64,-76,-55,-15,-43,-58},
		{-73,-16,-71,-30,-58,-43,-43,-43},
		
		{-62,-46,-69,-22,-42,-28},
		{-73,-30,-45,-95,-42,-28},
		{-64,-41,-10,-86,-51,-14,-66,-5},
		
		{-51,-14,-74,-66,-71,-91,-48,-60},
		{-67,-16,-72,-43,-69,-92,-52,-27},
		{-57,-27,-55,-15,-54,-11},
		{-54,-81,-58,-58,-52,-20,-66,-86},
		{-44,-30,-45,-10,37,115},
		
		{-75,-56,-76,-3,-50,-46,-73,-67,-77,-10,-43,-48,40,37,100,41},
		{-75,-56,-76,-3,37,115,-77,-10,-43,-48,40,37,100,41},
		{-75,-56,-76,-3,37,115,40,37,100,41},
		{37,115,-47,-95,-43,-48,40,37,100,41},
		{-75,-56,-76,-3,-74,-44,-73,-67,-77,-10,-43,-48},
		{-51,-88,-71,-40,-50,-60,-21,-70},
		{-76,-17,-77,-55,-74,-56,58,37,100,37},
		{-46,-47,-80,-78,-41,-80,58,37,100,47,37,100},
		{-46,-47,-80,-78,-41,-80},
		{-50,-76,-80,-78,-41,-80},
		{40,52,41,-57,-80,-56,-3},
		{40,54,41,-70,-13,-56,-3},
		
		{-49,-62,-44,-40},
		{-49,-62,-44,-40,-42,-48,-93,-84,-57,-21,-50,-16,-71,-40,-79,-43,-69,-14,-51,-53,-77,-10},
		{-49,-62,-44,-40,-77,-84,-54,-79,44,-57,-21,-77,-94,-54,-44,-42,-40,-48,-62,-63,-84,-67,-45,44,-46,-47,-49,-62,-44,-40,-41,-54,-44,-76,-42,-89,-77,-42,-74,-49,-75,-29,-48,-8,-76,-85},
		{-42,-40,-63,-84},
		{-56,-95,-49,-5},
		{37,100,37},
		{-60,-6,-43,-26,-75,-60,-46,-86,-42,-43,-42,-71,-75,-79,-57,-80,-75,-60,-56,-50,-50,-15,-47,-80,-62,-73,-62,-16,-93,-65,-75,-29,-69,-9,-70,-20,-55,-85,-56,-50,-50,-15,-52,-31,-54,-66,-57,-8,-45,-14,-93,-84,-69,-14,-43,-33,-80,-76,-54,-3,-41,-42,53,-68,-4,-93,-84,-65,-55,-68,-52,-48,-8,-47,-80,-62,-73,-93,-95},
		{-42,-43,-42,-71},
		{-68,-52,-48,-8},
		{35,49},
		{35,50},
		{35,51},
		{35,52},
		{35,53},
		
		{35,54},
		{35,55},
		{35,56},
		{35,57},
		{35,97},
		
		{35,98},
		{35,99},
		{35,100},
		{35,101},
		{35,102},
		
		{35,103},
		{35,104},
		{35,105},
		{35,122},
		{35,107},
		
		{35,108},
		{35,109},
		{35,110},
		{35,111},
		{35,112},
		
		{35,113},
		{35,114},
		{35,115},
		{35,116},
		{35,117},
		
		{35,65},
		{35,66},
		{35,67},
		{35,68},
		{35,69},
		
		{35,70},
		{35,71},
		{35,72},
		{35,73},
		
		{-47,-86,58,37,100},
		{-73,-88,58,37,100},
		{-47,-86,58,-50,-76,-42,-86},
		{-73,-88,58,-50,-76,-42,-86},
		{-43,-67,-71,-5,-41,-36,-67,-31},
		
		{-66,-83,-47,-23},
		{-80,-76,-56,-50,-46,-30,-68,-4,-68,-52,-48,-8},
		{-43,-67,-74,-73,-41,-68,-79,-72,-42,-48,46,46,46},
		{-73,-2,-50,-15,-58,-9,-61,-69,-45,-48,-49,-20,-45,-90,44,-57,-21,-55,-44,-70,-13,-42,-40,-54,-44,33},
		{-60,-6,-75,-60,-51,-8,-62,-25,-63,-84,-67,-45,-65,-55,-60,-36,-46,-47,-66,-83,-74,-49,-65,-86,44,-57,-21,-77,-94,-54,-44,-42,-40,-48,-62,-75,-57,-62,-67,33},
		{-50,-9,-45,-50,79,76},
		{-50,-9,-45,-50,79,76},
		{37,100},
		{-41,-94,-78,-31,-43,-54,-70,-59},
		{-43,-54,-70,-59,-93,-70},
		{-61,-36,-62,-21,-93,-70},
		{32,32,-79,-66,-69,-6,-69,-31,-41,-44,-74,-81,-68,-57,-62,-68,-60,-6,-75,-60,-43,-54,-70,-59,-61,-36,-62,-21,-93,-84,-49,-62,-76,-50,-67,-8,-56,-21,-45,-50,-49,-73,-42,-79,-67,-45,-75,-29,-65,-20,-53,-39,-67,-8,-56,-21,-68,-76,-65,-55,-93,-95,-43,-54,-70,-59,-61,-36,-62,-21,-65,-55,-45,-61,-45,-38,-44,-38,-58,-28,-53,-5,-54,-42,-69,-6,-69,-14,-55,-24,-79,-72,-55,-49,-75,-57,-62,-68,-95,-93},
		{-52,-31,-67,-69},
		{-43,-54,-70,-59,-70,-51,-61,-36,-62,-21,-78,-69,-60,-36,-50,-86,-65,-43,-93,-84,-57,-21,-42,-40,-48,-62,-54,-28,-56,-21,-93,-95},
		{32,32,-54,-41,-76,-50,-67,-8,-56,-21,-45,-50,-49,-73,-93,-84,-48,-24,-46,-86,-75,-57,-62,-68,-43,-54,-70,-59,-93,-84,-56,-25,-71,-5,-61,-69,-45,-48,-43,-54,-70,-59,-93,-84,-57,-21,-41,-94,-78,-31,-93,-95},
		{32,32,-79,-66,-69,-6,-69,-31,-41,-44,-74,-81,-68,-57,-62,-68,-60,-6,-75,-60,-43,-54,-70,-59,-61,-36,-62,-21,-93,-84,-49,-62,-76,-50,-67,-8,-56,-21,-45,-50,-49,-73,-42,-79,-67,-45,-75,-29,-65,-20,-53,-39,-67,-8,-56,-21,-68,-76,-65,-55,-93,-95},
		{-75,-57,-62,-68},
		{-72,-4,-74,-32},
		{-48,-34,-72,-60},
		{-48,-34,-72,-60,-61,-36,-62,-21},
		{-44,-83,-61,-36,-62,-21,-93,-70},
		{-48,-62,-61,-36,-62,-21,-93,-70},
		{32,32,-57,-21,-64,-50,-68,-57,-48,-34,-72,-60,-70,-13,-75,-60,-61,-36,-62,-21,-93,-84,-46,-44,-79,-29,-48,-24,-46,-86,-54,-79,-54,-71,-45,-61,-95,-93},
		{-48,-34,-72,-76,-45,-50,-49,-73,-78,-69,-69,-31,-45,-80,-49,-20,-45,-50,-49,-73,-43,-3,-77,-93,-44,-53,-48,-48,-93,-84,-56,-73,-74,-88,-46,-86,-67,-8,-48,-48,-48,-34,-72,-76,-62,-16,-93,-65},
		{-57,-27,-64,-19,-77,-55,-71,-90,-93,-84,-57,-21,-68,-52,-48,-8,-45,-50,-49,-73,-93,-95},
		{-60,-6,-75,-60,-54,-42,-69,-6,-65,-43,-68,-28,-78,-69,-41,-29,-93,-84,-75,-40,-51,-68,-49,-62,-44,-40,-54,-89,-80,-36,-93,-84,-57,-21,-60,-6,-54,-71,-45,-61,-56,-85,-41,-54,-44,-76,-77,-52,-48,-14,-80,-4,-93,-84,-61,-30,-56,-91,-49,-62,-44,-40,-75,-40,-51,-68,-42,-82,-65,-32,-93,-84,-43,-30,-66,-51,-56,-91,-49,-62,-93,-95},
		{-42,-40,-54,-44},
		
		{-48,-62,-75,-40,-51,-68,-49,-62,-44,-40,-54,-89,-80,-36,33,-57,-21,-75,-29,-69,-9,-42,-40,-54,-44,-93,-84,-77,-94,-54,-44,-44,-39,-76,-50,-49,-62,-44,-40,-93,-84,-75,-29,-69,-9,-73,-75,-69,-40,-44,-14,-73,-75,-69,-40,-75,-67,-77,-92,-80,-78,-95,-93},
		{-53,-26,-69,-6},
		{-60,-6,-54,-57,-73,-15,-56,-73,-74,-88,-51,-53,-77,-10,-45,-50,-49,-73,-93,-65},
		{78,85,76,76},
	};
	
}
