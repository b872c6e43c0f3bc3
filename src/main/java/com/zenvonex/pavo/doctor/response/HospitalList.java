/*
 * Holds the answer of a hospital list or keyword search: the fields inherited from BaseResponse
 * plus a list of Results entries, each carrying a hospital's id, name and grade.
 */
package com.zenvonex.pavo.doctor.response;

import java.io.Serializable;
import java.util.List;

/**
 * 医院列表（doctor/base/hospital/list/、doctor/base/hosp/getListByKeywords）
 */
public class HospitalList extends BaseResponse {

	private List<Results> results;

	public List<Results> getResults() {
		return results;
	}

	/**
	 * 一所医院，可放进 Intent 的 extras。
	 */
	public static class Results implements Serializable {
		/**
		 * A fixed stream id keeps a Results passed through extras readable while its fields stay
		 * the same.
		 */
		private static final long serialVersionUID = 1L;

		private String hospId;
		private String hospName;
		private String hospGraded;

		public String getHospId() {
			return hospId;
		}

		public String getHospName() {
			return hospName;
		}

		public String getHospGraded() {
			return hospGraded;
		}
	}
}
