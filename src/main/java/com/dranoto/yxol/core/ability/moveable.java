/*
 * Gets and sets the integer x and y position of an implementing object.
 */
package com.dranoto.yxol.core.ability;

public interface moveable {
	
	int getPosx();
	
	int getPosy();
	
	void setPosx(int posx);
	
	void setPosy(int posy);
	
}
