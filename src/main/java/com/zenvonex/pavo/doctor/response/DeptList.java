/*
 * Extends BaseResponse with a list of departments, each a Serializable pair of an id and a name.
 */
package com.zenvonex.pavo.doctor.response;

import java.io.Serializable;
import java.util.List;

/**
 * 科室列表（base/department/list/）
 */
public class DeptList extends BaseResponse {

	private List<Results> results;

	public List<Results> getResults() {
		return results;
	}

	/**
	 * 一个科室，可放进 Intent 的 extras。
	 */
	public static class Results implements Serializable {
		/**
		 * A fixed version id keeps serialized entries readable across builds as long as the fields
		 * stay compatible.
		 */
		private static final long serialVersionUID = 1L;

		private String departmentId;
		private String departmentName;

		public String getDepartmentId() {
			return departmentId;
		}

		public String getDepartmentName() {
			return departmentName;
		}
	}
}
