package com.dranoto.yxol.core.ability;

import com.dranoto.yxol.core.model.BmpInfo;

/**
 * 文件操作类
 */
public interface IOable {

	/**
	 * 获取RMS数据
	 * 
	 * @param key
	 * @return
	 */
	String getDataByKey(String key);

	/**
	 * 获取一张图片
	 * @param index
	 * @return
	 */
	BmpInfo getBmpSt(int index);

	/**
	 * 读取文件
	 * @param url
	 * @return 读取的文件数据，如果失败为NULL
	 */
	byte[] readFile(String url);
	
	/**
	 * 读取数据库
	 * @return 读取的文件数据，如果失败为NULL
	 */
	byte[] readFileDB(String db_url);

	/**
	 * Stores a key/value string pair; getDataByKey reads it back. The return value gives the
	 * result of the write.
	 */
	boolean setDataKV(String key, String string);

	/**
	 * 释放图片空间
	 */
	void freeBmpSt();

	/**
	 * 删除RES空间
	 * @return 
	 */
	int remove_RES_RMS();

	/**
	 * 判断文件状态
	 * @param filename
	 * @return 文件是否存在
	 */
	boolean fileState(String filename);
	
	/**
	 * Builds a platform image from len bytes starting at offset. The result is returned as Object
	 * so the core does not depend on the platform image type.
	 */
	Object createImage(byte[] date,int offset,int len);
	
	Object createImage(String url);

}
