/*
 * Bean with five private string fields, each read and written only through its own getter and
 * setter, with no checks on the values.
 */
package com.zenvonex.pavo.doctor.entity;

public class CaseRecordData {
	private String department;
	private String hospital;
	private String patientName;
	/**
	 * Date kept as plain text; nothing here parses it or checks its format.
	 */
	private String visitDateStr;
	private String visitRecordId;

	public String getDepartment() {
		return department;
	}

	public String getHospital() {
		return hospital;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getVisitDateStr() {
		return visitDateStr;
	}

	public String getVisitRecordId() {
		return visitRecordId;
	}
	public void setDepartment(String department) {
		this.department = department;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setVisitDateStr(String visitDateStr) {
		this.visitDateStr = visitDateStr;
	}

	/**
	 * The parameter is named reportId but is stored in visitRecordId, and getVisitRecordId returns
	 * it.
	 */
	public void setVisitRecordId(String reportId) {
		this.visitRecordId = reportId;
	}
}
