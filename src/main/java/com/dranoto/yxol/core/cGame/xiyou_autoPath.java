/*
 * Finds a walking route for a player with an A* search over grid cells, using four-way moves, a
 * step cost of 1 and a Manhattan-distance estimate. autoPathfinding converts the player's position
 * and destination to cells and runs getPath on a fresh instance. That writes the route into the
 * player's autoPath array as direction codes, and autoPathFindingStep is set to 0 when a route
 * exists or -1 when not. Walkability comes from xiyou_map.isCanMove, and the open and closed lists
 * last for one search only.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.User_Info;

import java.util.Vector;

public class xiyou_autoPath extends SuperMethod {

	/**
	 * With tileSize 1, getRowPosition and getColPosition return their input unchanged, since
	 * autoPathfinding has already divided by 24.
	 */
	private int tileSize = 1;
	//每走一步的G开销
	private final int G_OFFSET = 1;
	private int destinationCol;
	private int destinationRow;

	//封闭列表
	private Vector<MGE_Node> closeNode = null;
	//开启列表
	private Vector<MGE_Node> openNode = null;
	private User_Info mapPlayer;
	
	public xiyou_autoPath() {
	}
	
	private void getPath(int startX,int startY,int destinationX,int destinationY) {
		closeNode = new Vector<MGE_Node>();
		openNode = new Vector<MGE_Node>();
		
		long timer = System.currentTimeMillis();
		destinationRow = getRowPosition(destinationY);
		destinationCol = getColPosition(destinationX);

		MGE_Node parentNode;
		MGE_Node startNode = new MGE_Node();

		startNode.row = getRowPosition(startY);
		startNode.col = getColPosition(startX);

		startNode.g = 0;
		startNode.h = getH(startNode.row, startNode.col);
		startNode.f = startNode.g + startNode.h;

		openNode.addElement(startNode);
			
		// Ends with a return when the open list runs empty, leaving autoPath cleared, or with a
		// break when the lowest-f node is the destination cell; a destination that isCanMove
		// rejects is never added, so it ends the first way.
		while (true) { 
			
			parentNode = getBesetNode();
 			if(parentNode==null) return;
 			if(parentNode.row==getRowPosition(destinationY)&& parentNode.col==getColPosition(destinationX))  break;
			 
 			seachSeccessionNode(parentNode);
		}
		
		long times = System.currentTimeMillis() - timer;
	
		MGE_Node tempNode = parentNode;
		// nodeSum counts steps from start to goal, and walking back from the goal writes the last
		// step at index nodeSum-1 and the first at 0. For example, a three-step route fills
		// indexes 2, 1, 0. Routes longer than 88 steps are not written at all.
		int nodeSum = 0;
		while(tempNode.parent!=null){
			tempNode = tempNode.parent;
			nodeSum ++;
		}
		tempNode = parentNode;
		int x = nodeSum-1;

		if(x<88){
			while(tempNode.parent!=null){
				if(x<0){
					break;
				}
				MGE_Node p = tempNode.parent;
				// Codes describe the move from parent to child: 1 lowers the row by one, 2 raises
				// it, 3 lowers the column and 4 raises it.
				if(p.col-tempNode.col==0&&p.row-tempNode.row==1){
					mapPlayer.autoPath[x] = 1;
				}else if(p.col-tempNode.col==0&&p.row-tempNode.row==-1){
					mapPlayer.autoPath[x] = 2;
				}else if(p.col-tempNode.col==1&&p.row-tempNode.row==0){
					mapPlayer.autoPath[x] = 3;
				}else if(p.col-tempNode.col==-1&&p.row-tempNode.row==0){
					mapPlayer.autoPath[x] = 4;
				}else{
					mapPlayer.autoPath[x] = 0;
				}
				x--;
				tempNode = tempNode.parent;
			}
		}
	}

	protected static final void autoPathfinding(User_Info player){
		int startX = player.mapUserInfo.map_x/24;
		int startY = player.mapUserInfo.map_y/24;
		int destinationX = player.mapUserInfo.map_destination_x/24;
		int destinationY = player.mapUserInfo.map_destination_y/24;
		// Clearing first means a failed or skipped search leaves autoPath[0] at 0, which the check
		// below reads as no route.
		for (int i = 0; i < player.autoPath.length; i++) {
			player.autoPath[i] = 0;
		}
		if (startX==destinationX && startY==destinationY) {
			player.autoPathFindingStep = 0;
		}else{
			xiyou_autoPath autoPathfinding = new xiyou_autoPath();
			autoPathfinding.mapPlayer = player;
			autoPathfinding.mapPlayer.roleMoveTime = 0;
			autoPathfinding.getPath(startX,startY,destinationX,destinationY);
			if(autoPathfinding.mapPlayer.autoPath[0]!=0){
				autoPathfinding.mapPlayer.autoPathFindingStep = 0;
				autoPathfinding.mapPlayer.mapUserInfo.actionID = 2;
			}else{
				autoPathfinding.mapPlayer.autoPathFindingStep = -1;
			}
			
			autoPathfinding.closeNode = null;
			autoPathfinding.openNode = null;
			autoPathfinding.mapPlayer = null;
		}
	}
	
	private void seachSeccessionNode(MGE_Node node) {

		// Neighbours are tried in the order row-1, row+1, col-1, col+1. The expanded node then
		// moves from the open list to the closed list; checkOpen keeps each cell in the open list
		// once, so removing the first match is enough.
		int row = node.row-1;
		int col = node.col;
		if(isCanMove(row, col))
			creatSeccessionNode(node, row, col);

		row = node.row+1;
		col = node.col;
		if(isCanMove(row, col))
			creatSeccessionNode(node, row, col);

		row = node.row;
		col = node.col-1;
		if(isCanMove(row, col))
			creatSeccessionNode(node, row, col);

		row = node.row;
		col = node.col+1;
		if(isCanMove(row, col))
			creatSeccessionNode(node, row, col);

		//将父节点加入封闭列表
		closeNode.addElement(node);
		//将节点从开启列表移除
		for (int i = 0; i < openNode.size(); i++) {
			MGE_Node tempNode = openNode.elementAt(i);
			if (tempNode.row == node.row && tempNode.col == node.col) {
				openNode.removeElementAt(i);
				break;
			}
		}

	}
	
	private void creatSeccessionNode(MGE_Node parentNode, int row, int col) {
		int gCost = parentNode.g + G_OFFSET;
		//判断节点是否在封闭列表中
		if(!isInClose(row, col)){
			//判断节点是否在开启列表中
			MGE_Node oldNode = checkOpen(row, col);
			if(oldNode != null){ 
				// Example: from a parent with g 3 the cost is 4, so an open entry with g 6 is
				// re-parented and its f becomes h+4; equal costs keep the older parent.
				if(gCost < oldNode.g){
					//如果由当前点到此点比原来的开销小  替换
					oldNode.parent = parentNode; 
					oldNode.g = gCost;
					oldNode.f = oldNode.h + gCost;
				}
			}else{
				//节点不在开启列表中  加入
				MGE_Node newNode = new MGE_Node();
				newNode.parent = parentNode;
				newNode.g = gCost; 
				newNode.h = getH(row, col);
				newNode.f = newNode.g + newNode.h;
				newNode.row = row; 
				newNode.col = col;
				openNode.addElement(newNode);
			}
		}
	}
	
	private MGE_Node checkOpen(int row, int col) {
		MGE_Node newNode = null;
		for (int i = 0; i < openNode.size(); i++) {
			MGE_Node tempNode = openNode.elementAt(i);
			if(tempNode.row == row&& tempNode.col == col ){
				newNode = tempNode;
				break;
			}
		}
		return newNode;
	}
	
	private boolean isInClose(int row, int col) {
		boolean retFlag = false;
		for (int i = 0; i < closeNode.size(); i++) {
			MGE_Node node = closeNode.elementAt(i);
			if(node.row == row&& node.col == col ){
				retFlag = true;
				break;
			}
		}
		return retFlag;
	}
	
	//从开启列表找出最佳位置
	private MGE_Node getBesetNode() {
		// The strict comparison keeps the earliest-added node among equal f values; null is
		// returned for an empty open list.
		MGE_Node newNode = null; 
		int FValue =999999999; 
		for (int i = 0; i < openNode.size(); i++) {
			MGE_Node tempNode = openNode.elementAt(i);
			if(tempNode.f<FValue){  
				FValue =tempNode.f;
				newNode = tempNode; 
			}
		}
		return newNode;
	}
	
	//获取H开销（曼哈顿距离）
	private int getH(int row, int col) {
		return (Math.abs(destinationRow-row)+Math.abs(destinationCol-col)); 
	}


	private int getRowPosition(int y) {
		return y/tileSize;
	}


	private int getColPosition(int x) {
		return x/tileSize; 
	}


	private boolean isCanMove(int row,int col) {
 		return xiyou_map.isCanMove(row,col);
	}
}
