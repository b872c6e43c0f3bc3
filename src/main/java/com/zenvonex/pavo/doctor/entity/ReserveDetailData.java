/*
 * Bean of twenty-four private fields for a reservation's details, nineteen strings and five ints,
 * each with a getter and setter and no logic. Unset strings read as null, but unset ints read as
 * 0. So for the int fields a missing value cannot be told apart from a real zero.
 */
package com.zenvonex.pavo.doctor.entity;

public class ReserveDetailData {
	/**
	 * Free text; no check limits it to a fixed set of values.
	 */
	private String ampm;
	private String cancelDate;
	private String departmentName;
	private String diagnosisAddress;
	private String diagnosisDate;
	/**
	 * An int, so an unset status reads as 0, the same as an actual status of 0.
	 */
	private int diagnosisStatus;
	private String doctorId;
	private String doctorName;
	private String expenseText;
	private String hospName;
	/**
	 * Kept as a string, which preserves the leading zeros and non-digit characters that an int
	 * would lose; phoneNum is a string for the same reason.
	 */
	private String idCard;
	/**
	 * Int flags here, while ExtraResourceItem keeps isSelf as a string, so moving values between
	 * the two needs conversion.
	 */
	private int isCasehisOpen;
	private int isSelf;
	private String patientId;
	private String patientName;
	private String phoneNum;
	/**
	 * Two record ids coexist: regRecordId as an int and registrationRecordId as a string, and the
	 * class never keeps them in step. The int cannot hold ids above 2147483647.
	 */
	private int regRecordId;
	private String registrationRecordId;
	/**
	 * Read and written as getResourceTpyeText and setResourceTpyeText, spelled exactly as the
	 * field.
	 */
	private String resourceTpyeText;
	private String retrieveAddress;
	/**
	 * Like cancelDate and unsubscribeTime, this time is plain text with no parsing.
	 */
	private String retrieveTime;
	/**
	 * An int code; the class does not restrict which numbers are allowed, and an unset value reads
	 * as 0.
	 */
	private int sex;
	private String timespanDesc;
	private String unsubscribeTime;

	public String getAmpm() {
		return ampm;
	}

	public String getCancelDate() {
		return cancelDate;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getDiagnosisAddress() {
		return diagnosisAddress;
	}

	public String getDiagnosisDate() {
		return diagnosisDate;
	}

	public int getDiagnosisStatus() {
		return diagnosisStatus;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getExpenseText() {
		return expenseText;
	}

	public String getHospName() {
		return hospName;
	}

	public String getIdCard() {
		return idCard;
	}

	public int getIsCasehisOpen() {
		return isCasehisOpen;
	}

	public int getIsSelf() {
		return isSelf;
	}

	public String getPatientId() {
		return patientId;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public int getRegRecordId() {
		return regRecordId;
	}

	public String getRegistrationRecordId() {
		return registrationRecordId;
	}

	public String getResourceTpyeText() {
		return resourceTpyeText;
	}

	public String getRetrieveAddress() {
		return retrieveAddress;
	}

	public String getRetrieveTime() {
		return retrieveTime;
	}

	public int getSex() {
		return sex;
	}

	public String getTimespanDesc() {
		return timespanDesc;
	}

	public String getUnsubscribeTime() {
		return unsubscribeTime;
	}

	public void setAmpm(String ampm) {
		this.ampm = ampm;
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setDiagnosisAddress(String diagnosisAddress) {
		this.diagnosisAddress = diagnosisAddress;
	}

	public void setDiagnosisDate(String diagnosisDate) {
		this.diagnosisDate = diagnosisDate;
	}

	public void setDiagnosisStatus(int diagnosisStatus) {
		this.diagnosisStatus = diagnosisStatus;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setExpenseText(String expenseText) {
		this.expenseText = expenseText;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setIsCasehisOpen(int isCasehisOpen) {
		this.isCasehisOpen = isCasehisOpen;
	}

	public void setIsSelf(int isSelf) {
		this.isSelf = isSelf;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setRegRecordId(int regRecordId) {
		this.regRecordId = regRecordId;
	}

	public void setRegistrationRecordId(String registrationRecordId) {
		this.registrationRecordId = registrationRecordId;
	}

	public void setResourceTpyeText(String resourceTpyeText) {
		this.resourceTpyeText = resourceTpyeText;
	}

	public void setRetrieveAddress(String retrieveAddress) {
		this.retrieveAddress = retrieveAddress;
	}

	public void setRetrieveTime(String retrieveTime) {
		this.retrieveTime = retrieveTime;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setTimespanDesc(String timespanDesc) {
		this.timespanDesc = timespanDesc;
	}

	public void setUnsubscribeTime(String unsubscribeTime) {
		this.unsubscribeTime = unsubscribeTime;
	}
}
