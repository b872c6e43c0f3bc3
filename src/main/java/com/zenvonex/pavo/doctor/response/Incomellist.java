/*
 * Holds the answer of an income list: the fields inherited from BaseResponse plus Results entries,
 * each with a creation time, an amount kept as text, an order type and a trade id.
 */
package com.zenvonex.pavo.doctor.response;

import java.util.List;

/**
 * 收入记录（doctor/finance/income/getIncomeList）
 */
public class Incomellist extends BaseResponse {

	private List<Results> results;

	public List<Results> getResults() {
		return results;
	}

	/**
	 * 一笔收入。orderType：1–3；tradeId 为数字。
	 */
	public static class Results {
		private String createTime;
		private String amount;
		/**
		 * A primitive int reads as 0 when the value is absent, which lies outside the documented
		 * 1–3 range.
		 */
		private int orderType;
		private Number tradeId;

		public String getCreateTime() {
			return createTime;
		}

		public String getAmount() {
			return amount;
		}

		public int getOrderType() {
			return orderType;
		}

		public Number getTradeId() {
			return tradeId;
		}
	}
}
