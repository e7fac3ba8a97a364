/*
 * Holds an NPC conversation: NPC ID, name, head and mission, selection and layout values, a
 * ten-slot pool of Xy_Dialog entries and an eight-slot pool of Xy_Dialog_Sel choices. init()
 * zeroes the counters and NPC fields and passes both pools to SuperMethod.memset, keeping the same
 * arrays.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

public final class Npc_Dialog implements SuperBean {
		/**
		 * These int fields have no initializer, but Java starts them at zero, so a new instance
		 * reads the same as one reset by init().
		 */
		public int  sel_index;
		public int  sel_count;
		public int  count;
		
		public int  type;
		public int  show_sel;
		
		public int  npc_net_wait;
		public int cont_draw_OK;
		public int cont_dis;
		public int  index;
		public int  h;
		public int  sel_w;
		public int  npc_id;
		
		public int show_sel_h;
		public int show_sel_h_t;
		public Xy_Dialog dialog[] = Xy_Dialog.createBeanArray(10);
		public Xy_Dialog_Sel sel_item[] = Xy_Dialog_Sel.createBeanArray(8);
		
		public int  mission_id;
		public int  npc_head;
		public String npc_name;
	
		/**
		 * 初始化
		 */
		@Override
		public void init() {
				sel_index = 0;
				sel_count = 0;
				count = 0;
				type = 0;
				show_sel = 0;
				cont_draw_OK = 0;
				cont_dis = 0;
				index = 0;
				npc_net_wait = 0;
				h = 0;
				sel_w = 0;
				npc_id = 0;
				show_sel_h = 0;
				show_sel_h_t = 0;
				SuperMethod.memset(dialog);
				SuperMethod.memset(sel_item);
			
			mission_id = 0;
			npc_head = 0;
			npc_name = null;
		}
		
}
