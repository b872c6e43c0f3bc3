/*
 * Bean of fifteen private string fields for a patient's condition, with plain getters and setters.
 * Four parts of the record, disease, check-up, drug treatment and other treatment, each come as a
 * description string paired with an image URL string. Nothing is defaulted, so every getter
 * returns null until its setter runs.
 */
package com.zenvonex.pavo.doctor.entity;

public class PatientInfoItem {
		private String patientId;
		private String patientName;
		private String disease;
		/**
		 * A string, so a day count must be parsed before use; parsing fails on null or non-numeric
		 * text.
		 */
		private String diseaseDays;
		/**
		 * Each Desc and ImgUrls pair is set and read separately, so one half can be filled while
		 * its partner stays null.
		 */
		private String diseaseInfoDesc;
		/**
		 * Every image field holds its URLs in one string; callers decide how several URLs are
		 * separated.
		 */
		private String diseaseInfoImgUrls;
		/**
		 * Text flag that the class does not tie to checkUpInfoDesc or checkUpInfoImgUrls; those
		 * can hold values whatever this says.
		 */
		private String isCheckUp;
		private String checkUpInfoDesc;
		private String checkUpInfoImgUrls;
		private String diagHospName;
		private String diagDepartmentName;
		private String drugTreatmentInfoDesc;
		private String drugTreatmentInfoImgUrls;
		private String otherTreatmentInfoDesc;
		private String otherTreatmentInfoImgUrls;
		public String getPatientId() {
			return patientId;
		}
		public String getPatientName() {
			return patientName;
		}
		public String getDisease() {
			return disease;
		}
		public String getDiseaseDays() {
			return diseaseDays;
		}
		public String getDiseaseInfoDesc() {
			return diseaseInfoDesc;
		}
		public String getDiseaseInfoImgUrls() {
			return diseaseInfoImgUrls;
		}
		public String getIsCheckUp() {
			return isCheckUp;
		}
		public String getCheckUpInfoDesc() {
			return checkUpInfoDesc;
		}
		public String getCheckUpInfoImgUrls() {
			return checkUpInfoImgUrls;
		}
		public String getDiagHospName() {
			return diagHospName;
		}
		public String getDiagDepartmentName() {
			return diagDepartmentName;
		}
		public String getDrugTreatmentInfoDesc() {
			return drugTreatmentInfoDesc;
		}
		public String getDrugTreatmentInfoImgUrls() {
			return drugTreatmentInfoImgUrls;
		}
		public String getOtherTreatmentInfoDesc() {
			return otherTreatmentInfoDesc;
		}
		public String getOtherTreatmentInfoImgUrls() {
			return otherTreatmentInfoImgUrls;
		}
		public void setPatientId(String patientId) {
			this.patientId = patientId;
		}
		public void setPatientName(String patientName) {
			this.patientName = patientName;
		}
		public void setDisease(String disease) {
			this.disease = disease;
		}
		public void setDiseaseDays(String diseaseDays) {
			this.diseaseDays = diseaseDays;
		}
		public void setDiseaseInfoDesc(String diseaseInfoDesc) {
			this.diseaseInfoDesc = diseaseInfoDesc;
		}
		public void setDiseaseInfoImgUrls(String diseaseInfoImgUrls) {
			this.diseaseInfoImgUrls = diseaseInfoImgUrls;
		}
		public void setIsCheckUp(String isCheckUp) {
			this.isCheckUp = isCheckUp;
		}
		public void setCheckUpInfoDesc(String checkUpInfoDesc) {
			this.checkUpInfoDesc = checkUpInfoDesc;
		}
		public void setCheckUpInfoImgUrls(String checkUpInfoImgUrls) {
			this.checkUpInfoImgUrls = checkUpInfoImgUrls;
		}
		public void setDiagHospName(String diagHospName) {
			this.diagHospName = diagHospName;
		}
		public void setDiagDepartmentName(String diagDepartmentName) {
			this.diagDepartmentName = diagDepartmentName;
		}
		public void setDrugTreatmentInfoDesc(String drugTreatmentInfoDesc) {
			this.drugTreatmentInfoDesc = drugTreatmentInfoDesc;
		}
		public void setDrugTreatmentInfoImgUrls(String drugTreatmentInfoImgUrls) {
			this.drugTreatmentInfoImgUrls = drugTreatmentInfoImgUrls;
		}
		public void setOtherTreatmentInfoDesc(String otherTreatmentInfoDesc) {
			this.otherTreatmentInfoDesc = otherTreatmentInfoDesc;
		}
		public void setOtherTreatmentInfoImgUrls(String otherTreatmentInfoImgUrls) {
			this.otherTreatmentInfoImgUrls = otherTreatmentInfoImgUrls;
		}
		
}
