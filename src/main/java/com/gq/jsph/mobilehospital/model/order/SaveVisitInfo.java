/*
 * Immutable wrapper of the order number the server returns after a successful booking.
 */
package com.gq.jsph.mobilehospital.model.order;

import java.io.Serializable;

/**
 * 预约成功后服务器返回的预约号
 */
public class SaveVisitInfo implements Serializable {
	private final int orderNum;

	public SaveVisitInfo(int orderNum) {
		this.orderNum = orderNum;
	}

	public int orderNum() {
		return orderNum;
	}
}
