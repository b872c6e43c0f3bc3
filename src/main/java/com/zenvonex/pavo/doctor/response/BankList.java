/*
 * Extends BaseResponse with a results list of bank cards, each exposing id, bankName and
 * bankCardNum as read-only text.
 */
package com.zenvonex.pavo.doctor.response;

import java.util.List;

/**
 * 银行卡列表（doctor/finance/bank/list）
 */
public class BankList extends BaseResponse {

	/**
	 * No setter exists, so only reflection can fill this field; otherwise getResults returns null.
	 */
	private List<Results> results;

	public List<Results> getResults() {
		return results;
	}

	/**
	 * 一张银行卡。id 用文本存，数字也不会变成 "1.0"。
	 */
	public static class Results {
		private String id;
		private String bankName;
		private String bankCardNum;

		public String getId() {
			return id;
		}

		public String getBankName() {
			return bankName;
		}

		public String getBankCardNum() {
			return bankCardNum;
		}
	}
}
