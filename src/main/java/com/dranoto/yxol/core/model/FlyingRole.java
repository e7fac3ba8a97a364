/*
 * Holds a flying character's identity, gear, route and speed; the moveable accessors read and
 * write only the origin coordinates, leaving the destination fields untouched.
 */
package com.dranoto.yxol.core.model;

import com.dranoto.yxol.core.ability.moveable;

public final class FlyingRole implements moveable//飞行信息
{
    public int	ID;
    public String	name;
    public int	sex;
    public int	roleType;			//人物种类
    public int	level;				//等级
    public int	clothesID;			//衣服ID
    public int	weaponID;			//武器ID
    public int	aircraftID;			//飞行器ID
    public int	origin_x;			//起始X坐标
    public int	origin_y;			//起始y坐标
    public int	destination_x;		//目标X坐标
    public int	destination_y;		//目标Y坐标
    public int	speed;				//速度

    /**
     * Moving the role through moveable therefore rewrites origin_x and origin_y, since no separate
     * current position exists.
     */
    public int getPosx()
    {
        return origin_x;
    }
    public int getPosy()
    {
        return origin_y;
    }

    public void setPosx(int x)
    {
        origin_x=x;
    }

    public void setPosy(int y)
    {
        origin_y=y;
    }
}
