/*
 * Carries no response fields of its own. Only the nested Results holds data: three image
 * addresses, each paired with a description. The addresses can be replaced through setters, while
 * the descriptions can only be read.
 */
package com.zenvonex.pavo.doctor.response;

/**
 * 修改就诊记录时的图片列表项。
 */
public class UpdateVisitRecord {

	/**
	 * 一张图片：症状、诊断或疗效图片的地址及其说明。
	 */
	public static class Results {
		private String symptomImg;
		private String symptomImgDesc;
		private String diagnoseImg;
		private String diagnoseImgDesc;
		private String effectImg;
		private String effectImgDesc;

		public String getSymptomImg() {
			return symptomImg;
		}

		/**
		 * Symptom, diagnosis and effect addresses each have a setter, so a caller can swap an
		 * address and keep its description.
		 */
		public void setSymptomImg(String symptomImg) {
			this.symptomImg = symptomImg;
		}

		public String getSymptomImgDesc() {
			return symptomImgDesc;
		}

		public String getDiagnoseImg() {
			return diagnoseImg;
		}

		public void setDiagnoseImg(String diagnoseImg) {
			this.diagnoseImg = diagnoseImg;
		}

		public String getDiagnoseImgDesc() {
			return diagnoseImgDesc;
		}

		public String getEffectImg() {
			return effectImg;
		}

		public void setEffectImg(String effectImg) {
			this.effectImg = effectImg;
		}

		public String getEffectImgDesc() {
			return effectImgDesc;
		}

	}
}
