/*
 * Holds the answer for one income's details: the fields inherited from BaseResponse plus a Stats
 * object. Stats gives the status, the consult type, the trade number, the amount and the order,
 * pay and arrival times.
 */
package com.zenvonex.pavo.doctor.response;

/**
 * 收入详情（doctor/finance/income/details/{id}），数据在 stats 里。
 */
public class StatsResponse extends BaseResponse {

	private Stats stats;

	public Stats getStats() {
		return stats;
	}

	/**
	 * 一笔咨询收入。status：0–2；consultType：咨询类型。
	 */
	public static class Stats {
		/**
		 * Status and type are kept as Number, so callers convert them, for example with
		 * intValue(), before comparing them to 0–2.
		 */
		private Number status;
		private Number consultType;
		private String orderTime;
		private String tradeNo;
		private String amount;
		private String payTime;
		private String arrivalTime;

		public Number getStatus() {
			return status;
		}

		public Number getConsultType() {
			return consultType;
		}

		public String getOrderTime() {
			return orderTime;
		}

		public String getTradeNo() {
			return tradeNo;
		}

		public String getAmount() {
			return amount;
		}

		public String getPayTime() {
			return payTime;
		}

		public String getArrivalTime() {
			return arrivalTime;
		}
	}
}
