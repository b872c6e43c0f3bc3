/*
 * Extends BaseResponse with one results object of account totals, all held as text: income amount,
 * order count, order income and bank card count.
 */
package com.zenvonex.pavo.doctor.response;

/**
 * 收入账户汇总（doctor/finance/account/getAccountInfo）
 */
public class DocAccount extends BaseResponse {

	private Results results;

	public Results getResults() {
		return results;
	}

	/**
	 * 账户合计。
	 */
	public static class Results {
		private String incomeAmount;
		/**
		 * Counts are strings here, so callers must parse them before doing any arithmetic.
		 */
		private String orderCount;
		private String orderIncome;
		private String bankCardCount;

		public String getIncomeAmount() {
			return incomeAmount;
		}

		public String getOrderCount() {
			return orderCount;
		}

		public String getOrderIncome() {
			return orderIncome;
		}

		public String getBankCardCount() {
			return bankCardCount;
		}
	}
}
