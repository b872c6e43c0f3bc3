/*
 * Holds one reply as six plain strings: its text, the id, user id and user name of the solution it
 * answers, and its own solution user id and user name. Each field is read and written only through
 * its getter and setter, with no checks, so any field not yet set reads as null.
 */
package com.zenvonex.pavo.doctor.entity;

public class SecondReplyItem {

	private String content;
	private String replyToSolutionId;
	private String replyToSolutionUserId;
	private String replyToSolutionUserName;
	private String solutionUserId;
	private String userName;

	public String getContent() {
		return this.content;
	}

	public String getReplyToSolutionId() {
		return this.replyToSolutionId;
	}

	public String getReplyToSolutionUserId() {
		return this.replyToSolutionUserId;
	}

	public String getReplyToSolutionUserName() {
		return this.replyToSolutionUserName;
	}

	public String getSolutionUserId() {
		return this.solutionUserId;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReplyToSolutionId(String replyToSolutionId) {
		this.replyToSolutionId = replyToSolutionId;
	}

	public void setReplyToSolutionUserId(String replyToSolutionUserId) {
		this.replyToSolutionUserId = replyToSolutionUserId;
	}

	public void setReplyToSolutionUserName(String replyToSolutionUserName) {
		this.replyToSolutionUserName = replyToSolutionUserName;
	}

	public void setSolutionUserId(String solutionUserId) {
		this.solutionUserId = solutionUserId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
