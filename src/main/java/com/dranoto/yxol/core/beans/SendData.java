package com.dranoto.yxol.core.beans;

/**
 * SendData 要发送的数据或者菜单数据
 * 
 */
public final class SendData implements SuperBean{
	/*
	 * 点击事件id。 0 <br>
	 * 参数1。p1 <br>
	 * 参数2。p2 <br>
	 * 参数3。p3 <br>
	 */
	public int actID, p1, p2, p3;
	/*
	 * 参数4。p4 <br>
	 * 参数5。p5 <br>
	 */
	public int p4, p5;

     /**
      * Zeroes the action id and all five parameters so one instance can be refilled and sent
      * again.
      */
     public void init() {
         this.actID = 0;
         this.p1 = 0;
         this.p2 = 0;
         this.p3 = 0;
         this.p4 = 0;
         this.p5 = 0;
  }

     /**
      * Gives every slot its own new instance, so no slot is null. A length of zero gives an empty
      * array, and a negative length throws.
      */
     public static SendData[] createBeanArray(int arrayLength) {
         SendData[] arrayBeans = new SendData[arrayLength];
         for (int i = 0; i < arrayLength; i++) {
             arrayBeans[i] = new SendData();
         }
         return arrayBeans;
     }
}
