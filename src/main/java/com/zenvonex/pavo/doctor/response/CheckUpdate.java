/*
 * Extends BaseResponse with one results object of version details, all held as text: newest and
 * force-update flags, a download address, an md5, a version name and a version type. Nothing here
 * parses the flags, so callers compare the strings themselves.
 */
package com.zenvonex.pavo.doctor.response;

/**
 * 最新版本（app/getAppNewestVersion）
 */
public class CheckUpdate extends BaseResponse {

	private Results results;

	public Results getResults() {
		return results;
	}

	/**
	 * 版本信息，键名带下划线，与服务器一致。
	 */
	public static class Results {
		/**
		 * The flags are kept as strings, not booleans.
		 */
		private String newest_flag;
		private String force_update_flag;
		private String download_address;
		private String md5;
		private String version_name;
		private String version_type;

		public String getNewest_flag() {
			return newest_flag;
		}

		public String getForce_update_flag() {
			return force_update_flag;
		}

		public String getDownload_address() {
			return download_address;
		}

		public String getMd5() {
			return md5;
		}

		public String getVersion_name() {
			return version_name;
		}

		public String getVersion_type() {
			return version_type;
		}
	}
}
