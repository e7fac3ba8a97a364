/*
 * Search node for one map grid cell, carrying heuristic, actual and total costs plus a parent link
 * for tracing a path back.
 */
package com.dranoto.yxol.core.cGame;

/////////////////////////////////////////////////////////////////////////////
/// 节点类型
/////////////////////////////////////////////////////////////////////////////
 class MGE_Node
{

	int row;                 ///< 对应地图中的格子行数
	int col;                 ///< 对应地图中的格子列数
	int h;                   ///< 启发代价
	int g;                   ///< 实际代价
	int f;                   ///< 总计代价
	MGE_Node parent;  ///< 父亲节点
}
