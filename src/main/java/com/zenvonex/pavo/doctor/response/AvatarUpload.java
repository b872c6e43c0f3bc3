/*
 * Wraps one url string in a nested Results, which itself extends BaseResponse and so carries its
 * own code, message and errors.
 */
package com.zenvonex.pavo.doctor.response;

/**
 * 上传个人头像
 *
 */
public class AvatarUpload extends BaseResponse {

	private Results results;

	public Results getResults() {
		return results;
	}

	public void setResults(Results results) {
		this.results = results;
	}

	/**
	 * 上传个人头像
	 * 
	 */
	public static class Results extends BaseResponse {

		String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

}
