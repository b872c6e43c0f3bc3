/*
 * Extends BaseResponse with a list of orders. Each entry carries its order id, creation time and
 * amount as text, and orderType and orderStatus as ints.
 */
package com.zenvonex.pavo.doctor.response;

import java.util.List;

/**
 * 收费咨询订单列表（doctor/consultation/chargeConsultation/orderList/）
 */
public class ConsultData extends BaseResponse {

	private List<Results> results;

	public List<Results> getResults() {
		return results;
	}

	/**
	 * 一个订单。orderType：1 图文，2 电话，3 视频；orderStatus：0–2。
	 */
	public static class Results {
		private String orderId;
		/**
		 * Being a primitive int, it reads 0 if never filled, and 0 is not one of the documented
		 * types 1 to 3.
		 */
		private int orderType;
		private int orderStatus;
		private String createTime;
		/**
		 * The amount is kept as text, so no rounding happens here.
		 */
		private String amount;

		public String getOrderId() {
			return orderId;
		}

		public int getOrderType() {
			return orderType;
		}

		public int getOrderStatus() {
			return orderStatus;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getAmount() {
			return amount;
		}
	}
}
