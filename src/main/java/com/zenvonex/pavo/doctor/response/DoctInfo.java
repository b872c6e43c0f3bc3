/*
 * Holds the answer of a doctor search by name: the fields inherited from BaseResponse plus a list
 * of Result entries. Each entry names one doctor together with the ids and names of that doctor's
 * grade, hospital, department and area.
 */
package com.zenvonex.pavo.doctor.response;

import java.io.Serializable;
import java.util.List;

/**
 * 按姓名查医生（doctor/base/doctor/listByName）
 */
public class DoctInfo extends BaseResponse {

	/**
	 * Stays null until something fills it, so callers should check it before iterating.
	 */
	private List<Result> results;

	public List<Result> getResults() {
		return results;
	}

	/**
	 * 一位医生，可放进 Intent 的 extras。areaNamePath 形如 "省-市"。
	 */
	public static class Result implements Serializable {
		/**
		 * A fixed stream id means a Result passed through Intent extras keeps deserializing while
		 * the field layout stays the same.
		 */
		private static final long serialVersionUID = 1L;

		private String doctorId;
		private String doctorName;
		private String doctorGrade;
		private String doctorGradeText;
		private String hospId;
		private String hospName;
		private String departmentId;
		private String departmentName;
		private String areaId;
		private String areaNamePath;

		public String getDoctorId() {
			return doctorId;
		}

		public String getDoctorName() {
			return doctorName;
		}

		public String getDoctorGrade() {
			return doctorGrade;
		}

		public String getDoctorGradeText() {
			return doctorGradeText;
		}

		public String getHospId() {
			return hospId;
		}

		public String getHospName() {
			return hospName;
		}

		public String getDepartmentId() {
			return departmentId;
		}

		public String getDepartmentName() {
			return departmentName;
		}

		/**
		 * This is the only setter in Result, so departmentName is the one field a caller can
		 * replace after the object is filled.
		 */
		public void setDepartmentName(String departmentName) {
			this.departmentName = departmentName;
		}

		public String getAreaId() {
			return areaId;
		}

		public String getAreaNamePath() {
			return areaNamePath;
		}
	}
}
