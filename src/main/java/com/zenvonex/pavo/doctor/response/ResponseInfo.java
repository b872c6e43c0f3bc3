package com.zenvonex.pavo.doctor.response;

import com.zenvonex.pavo.doctor.utils.GsonUtils;

/**
 * 只含 code、message、errors 的应答。
 */
public class ResponseInfo extends BaseResponse {

	/**
	 * @return 解析结果；不是 JSON 对象时为 null
	 */
	public static ResponseInfo getResponseInfo(String json) {
		return GsonUtils.fromJson2(json, ResponseInfo.class);
	}
}
