/*
 * Holds the answer of a withdrawal list: the fields inherited from BaseResponse plus Results
 * entries, each with a creation time, an amount, a status and a trade id.
 */
package com.zenvonex.pavo.doctor.response;

import java.util.List;

/**
 * 提现记录（doctor/finance/withdrawal/list）
 */
public class WithDrawallist extends BaseResponse {

	private List<Results> results;

	public List<Results> getResults() {
		return results;
	}

	/**
	 * 一笔提现。status：0 成功，1 失败，2 处理中。
	 */
	public static class Results {
		private String createTime;
		private String amount;
		/**
		 * Kept as Number. Callers use intValue() to match 0 for success, 1 for failure and 2 for
		 * processing.
		 */
		private Number status;
		private Number tradeId;

		public String getCreateTime() {
			return createTime;
		}

		public String getAmount() {
			return amount;
		}

		public Number getStatus() {
			return status;
		}

		public Number getTradeId() {
			return tradeId;
		}
	}
}
