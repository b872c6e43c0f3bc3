/*
 * Holds one profile result, namely a head image, an introduction and a specialty description, as
 * public string fields with accessors, next to the inherited status fields. The results field is
 * null until set.
 */
package com.zenvonex.pavo.doctor.response;

/**
 * 获取个人信息
 * 
 */
public class MyDoctorGet extends BaseResponse {

	public Result results;

	public Result getResults() {
		return results;
	}

	public void setResults(Result results) {
		this.results = results;
	}

	/**
	 * 获取个人信息
	 * 
	 */
	public static class Result {
		public String doctorHeadImage;
		public String introduce;
		public String specialtyDesc;

		public String getDoctorHeadImage() {
			return this.doctorHeadImage;
		}

		public String getIntroduce() {
			return this.introduce;
		}

		public String getSpecialtyDesc() {
			return this.specialtyDesc;
		}

		public void setDoctorHeadImage(String doctorHeadImage) {
			this.doctorHeadImage = doctorHeadImage;
		}

		public void setIntroduce(String introduce) {
			this.introduce = introduce;
		}

		public void setSpecialtyDesc(String specialtyDesc) {
			this.specialtyDesc = specialtyDesc;
		}

	}

}
