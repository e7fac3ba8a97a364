package com.dranoto.yxol.core.beans;

/**
 * 人物基本信息 Xy_PAGE_PLAYERINFO
 * 
 */
public final class Xy_PAGE_PLAYERINFO implements SuperBean {

	/** 多余潜能 int */
	public int wx;
	/** 等级 int */
	public int lvl;
	/** 在线 int */
	public int online;
	/** 页面风格 int */
	public int page_style;

	public int line_count, but_count;
	public int sel_but, roletype;
	/** 血 int */
	public int xy_page_pot_hp;
	/** 魔 int */
	public int xy_page_pot_mp;
	/** 攻击 int */
	public int xy_page_pot_ap;
	/** 速度 int */
	public int xy_page_pot_sp;
	/** 宽度 int */
	public int xy_page_bg_w;
	/** 标题高 int */
	public int xy_page_tit_h;
	/** 潜能宽 int */
	public int xy_page_potsel_w;
	/** 跑马Y int */
	public int xy_page_titinfo_y;
	/** 选择x int */
	public int xy_page_sel_but_x;
	/**
	 * 选择行 int
	 */
	public int sel_line, top_line, bg_color;
	/**
	 * 背景边线 int
	 */
	public int bg_color_line, bg_color_src;
	public int id, img_id, scr_id;
	/** 文本 Xy_PLAYERINFO_LINE_NR */
	public Xy_PLAYERINFO_LINE_NR[] line_nrs;
	/** 按钮 Xy_PLAYERINFO_BUT */
	public Xy_PLAYERINFO_BUT[] buts;
	public Xy_ATTPOT_INFO attpot_info;

	/** 名称 String */
	public String name, page_title, title;
	/**
	 * 发送数据 SendData
	 */
	public SendData sendData;

	/**
	 * The cost record and the SendData are created here. line_nrs and buts start null.
	 */
	public Xy_PAGE_PLAYERINFO() {
		this.attpot_info = new Xy_ATTPOT_INFO();
		this.sendData = new SendData();
	}

	public void init() {
		this.wx = 0;
		this.lvl = 0;
		this.online = 0;
		this.page_style = 0;

		this.line_count = 0;
		this.but_count = 0;
		this.sel_but = 0;
		this.roletype = 0;

		this.xy_page_pot_hp = 0;
		this.xy_page_pot_mp = 0;
		this.xy_page_pot_ap = 0;
		this.xy_page_pot_sp = 0;

		this.xy_page_bg_w = 0;
		this.xy_page_tit_h = 0;
		this.xy_page_potsel_w = 0;
		this.xy_page_titinfo_y = 0;
		this.xy_page_sel_but_x = 0;

		this.sel_line = 0;
		this.top_line = 0;
		this.bg_color = 0;
		this.bg_color_line = 0;
		this.bg_color_src = 0;
		this.id = 0;
		this.img_id = 0;
		this.scr_id = 0;

		// Drops the line and button arrays, the cost record and SendData. After init all four are
		// null until they are assigned again.
		this.line_nrs = null;
		this.buts = null;
		this.attpot_info = null;

		this.name = null;
		this.page_title = null;
		this.title = null;
		this.sendData = null;
	}
}
