/*
 * Bean of twenty-three private string fields for a patient record tied to a doctor and a hospital,
 * each with a getter and setter. Flags, dates, statuses and image lists are all kept as raw text
 * with no parsing or validation. No field has a default, so any getter returns null until its
 * setter runs.
 */
package com.zenvonex.pavo.doctor.entity;

public class ExtraResourceItem {
	  private String extraResourceId;
	  private String patientId;
	  private String patientName;
	  private String disease;
	  private String doctorId;
	  private String hospName;
	  /**
	   * Text flag, not a boolean; the class passes it through unchanged.
	   */
	  private String isDiaged;
	  /**
	   * Start and end dates are separate strings; nothing checks that the start comes before the
	   * end.
	   */
	  private String diagStartDate;
	  private String diagEndDate;
	  /**
	   * Free text here; no set of allowed values is enforced.
	   */
	  private String status;
	  /**
	   * Stored apart from status; nothing clears it when status changes.
	   */
	  private String disagreeReason;
	  private String lastDiagHospName;
	  private String createDate;
	  private String departmentId;
	  private String diagnosisAddress;
	  private String lastHandleDate;// 最新操作时间
	  private String isSelf;// 是否自己
	  private String diagDate;// 转诊时间
	  private String conditionDesc;
	  /**
	   * All image URLs share one string; how they are separated is left to the code that reads it.
	   */
	  private String conditionImgUrls;
	  private String purpose;
	  private String retrieveAddress;//取回地址
	  private String withCasehis;//是否带病历
	public String getExtraResourceId() {
		return extraResourceId;
	}
	public String getPatientId() {
		return patientId;
	}
	public String getPatientName() {
		return patientName;
	}
	public String getDisease() {
		return disease;
	}
	public String getDoctorId() {
		return doctorId;
	}
	public String getHospName() {
		return hospName;
	}
	public String getIsDiaged() {
		return isDiaged;
	}
	public String getDiagStartDate() {
		return diagStartDate;
	}
	public String getDiagEndDate() {
		return diagEndDate;
	}
	public String getStatus() {
		return status;
	}
	public String getDisagreeReason() {
		return disagreeReason;
	}
	public String getLastDiagHospName() {
		return lastDiagHospName;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getDepartmentId() {
		return departmentId;
	}
	public String getDiagnosisAddress() {
		return diagnosisAddress;
	}
	/**
	 * Setters accept null and empty text alike and store them as given.
	 */
	public void setExtraResourceId(String extraResourceId) {
		this.extraResourceId = extraResourceId;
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
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	public void setHospName(String hospName) {
		this.hospName = hospName;
	}
	public void setIsDiaged(String isDiaged) {
		this.isDiaged = isDiaged;
	}
	public void setDiagStartDate(String diagStartDate) {
		this.diagStartDate = diagStartDate;
	}
	public void setDiagEndDate(String diagEndDate) {
		this.diagEndDate = diagEndDate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setDisagreeReason(String disagreeReason) {
		this.disagreeReason = disagreeReason;
	}
	public void setLastDiagHospName(String lastDiagHospName) {
		this.lastDiagHospName = lastDiagHospName;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
	public void setDiagnosisAddress(String diagnosisAddress) {
		this.diagnosisAddress = diagnosisAddress;
	}
	public String getLastHandleDate() {
		return lastHandleDate;
	}
	public String getIsSelf() {
		return isSelf;
	}
	public String getDiagDate() {
		return diagDate;
	}
	public void setLastHandleDate(String lastHandleDate) {
		this.lastHandleDate = lastHandleDate;
	}
	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}
	public void setDiagDate(String diagDate) {
		this.diagDate = diagDate;
	}
	public String getConditionDesc() {
		return conditionDesc;
	}
	public String getConditionImgUrls() {
		return conditionImgUrls;
	}
	public void setConditionDesc(String conditionDesc) {
		this.conditionDesc = conditionDesc;
	}
	public void setConditionImgUrls(String conditionImgUrls) {
		this.conditionImgUrls = conditionImgUrls;
	}
	public String getPurpose() {
		return purpose;
	}
	public String getRetrieveAddress() {
		return retrieveAddress;
	}
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	public void setRetrieveAddress(String retrieveAddress) {
		this.retrieveAddress = retrieveAddress;
	}
	public String getWithCasehis() {
		return withCasehis;
	}
	public void setWithCasehis(String withCasehis) {
		// The semicolon after this method is an empty declaration, which Java allows and ignores.
		this.withCasehis = withCasehis;
	};
}
