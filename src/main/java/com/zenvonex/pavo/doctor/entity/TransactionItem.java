/*
 * Holds one entry as six text fields with getters and setters: transactionType,
 * transactionRecordId, ampm, timespanDesc, status and patientName. Every field stays null until it
 * is set, and none is parsed or validated here.
 */
package com.zenvonex.pavo.doctor.entity;

/**
 * 工作台某天的一项事务：预约挂号或到诊服务。
 */
public class TransactionItem {
	private String transactionType;
	private String transactionRecordId;
	/**
	 * Kept as text like every other field in this class, so any comparison against expected values
	 * is left to the caller.
	 */
	private String ampm;
	private String timespanDesc;
	private String status;
	private String patientName;

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getTransactionRecordId() {
		return transactionRecordId;
	}

	public void setTransactionRecordId(String transactionRecordId) {
		this.transactionRecordId = transactionRecordId;
	}

	public String getAmpm() {
		return ampm;
	}

	public void setAmpm(String ampm) {
		this.ampm = ampm;
	}

	public String getTimespanDesc() {
		return timespanDesc;
	}

	public void setTimespanDesc(String timespanDesc) {
		this.timespanDesc = timespanDesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
}
