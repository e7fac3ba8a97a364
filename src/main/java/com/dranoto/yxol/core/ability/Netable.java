package com.dranoto.yxol.core.ability;

/**
 * Network operations; sendXiyouData returns whether the caller must wait for a reply.
 */
public interface Netable {

	/**
	 * 验证url之后,cut下载
	 * @param url
	 */
	void cutDownloadFile(String url);

	/**
	 * 直接下载
	 * 
	 * @param url
	 */
	void downloadFile(String url);
	
	/** 
	 * 初始化
	 */
	void initNetable();

	/**
	 * 设定SID
	 * 
	 * @param sid
	 */
	void setSID(String sid);

	/**
	 * 设定ID
	 * 
	 * @param id
	 *            在服务器的id
	 */
	void setUserID(int id);

	/**
	 * 取消发包
	 */
	void removeSend();

	/**
	 * 角色数据入包
	 * 
	 * @param values
	 * @param dst
	 */
	void sendFighterData(int[] values, int dst);

	/**
	 * 
	 * @param type
	 *            发包类型
	 * @param x
	 *            数值1
	 * @param y
	 *            数值2
	 * @param condition
	 *            数值3
	 * @param op_type
	 *            op 数值1
	 * @param op_dst
	 *            op 数值2
	 * @param str_op_type
	 *            op 字符串1
	 * @param str_op_dst
	 *            op 字符串2
	 * @param stringMsg
	 *            数值4
	 * @param regsiter
	 *            体验时禁止使用
	 * @return 0;不需要等待 1:需要等待的包
	 */
	int sendXiyouData(int type, int x, int y, int condition, int op_type, int op_dst, String str_op_type,
			String str_op_dst, String stringMsg, boolean regsiter);

	/**
	 * 获取当前发包串号
	 * 
	 * @return 当前发包串号
	 */
	int getCurrSendActId();

	/**
	 * 设置模拟发包目的地址
	 * 
	 * @param dst_ID
	 */
	void set_net_SMOD_dst_ID(String dst_ID);

}
