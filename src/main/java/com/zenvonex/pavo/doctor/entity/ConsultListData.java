/*
 * Bean of six private string fields named for a consultation entry, each with a plain getter and
 * setter. No field has a default, so every getter returns null until its setter runs.
 */
package com.zenvonex.pavo.doctor.entity;

public class ConsultListData {
	private String consultationId;
	private String consultationSummary;
	private String consultationTitle;
	/**
	 * Stored as the given text; no date parsing or time zone handling occurs here.
	 */
	private String createTime;
	/**
	 * A string, not a boolean, so callers compare its text themselves.
	 */
	private String isSolved;
	/**
	 * Also a string, so arithmetic needs parsing first; Integer.parseInt fails on null or
	 * non-numeric text.
	 */
	private String replyNumber;
	public String getConsultationId() {
		return consultationId;
	}
	public String getConsultationSummary() {
		return consultationSummary;
	}
	public String getConsultationTitle() {
		return consultationTitle;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getIsSolved() {
		return isSolved;
	}
	public String getReplyNumber() {
		return replyNumber;
	}
	public void setConsultationId(String consultationId) {
		this.consultationId = consultationId;
	}
	public void setConsultationSummary(String consultationSummary) {
		this.consultationSummary = consultationSummary;
	}
	public void setConsultationTitle(String consultationTitle) {
		this.consultationTitle = consultationTitle;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setIsSolved(String isSolved) {
		this.isSolved = isSolved;
	}
	public void setReplyNumber(String replyNumber) {
		this.replyNumber = replyNumber;
	}

}
