/*
 * Two-slot request queue in which a slot counts as filled while its act_id is nonzero; isNeedSend
 * makes the first filled slot current, and getCurrData, send_OK and removeCurr act on that slot.
 */
package com.dranoto.yxol.android;

public class HttpSendDataArray {

	private int index = 0;
	private HttpSendData[] HSD = null;

	public HttpSendDataArray() {

		HSD = createBeanArray(2);
	}

	/**
	 * Keeps a request only if it waits for a reply or both slots are empty. It goes into the
	 * current slot when that slot is empty, else into the other one, and the replaced entry is
	 * reset, which any holder of that object also sees.
	 */
	public void add(HttpSendData hsd) {
		if (hsd.isNeedWait || getSendDataSum() <= 0) {// 能发则发

			if (HSD[index].act_id != 0) {

				for (int i = 0; i < HSD.length; i++) {

					if (index != i) {

						HSD[i].init();
						HSD[i] = hsd;
						break;
					}
				}
			} else {
				HSD[index].init();
				HSD[index] = hsd;
			}
		}
	}

	public void send_OK() {

		HSD[index].init();
	}

	public void removeCurr() {
		HSD[index].init();
	}

	public boolean isNeedSend() {

		boolean isr = false;
		for (int i = 0; i < HSD.length; i++) {

			if (HSD[i].act_id != 0) {
				isr = true;
				index = i;
				break;
			}
		}

		return isr;
	}

	public HttpSendData getCurrData() {

		return HSD[index];
	}

	public void removeAll() {
		
		for (int i = 0; i < HSD.length; i++) {
			
			HSD[i].init();
		}		
	}
	
	private int getSendDataSum() {

		int sum = 0;
		for (int i = 0; i < HSD.length; i++) {
			if (HSD[i].act_id != 0) {
				sum++;
			}
		}
		return sum;
	}

	private HttpSendData[] createBeanArray(final int arraySize) {
		HttpSendData[] array = new HttpSendData[arraySize];
		for (int i = 0; i < arraySize; i++)
			array[i] = new HttpSendData();
		return array;
	}
}
