/*
 * Bean for one reply: eight string fields plus a list of SecondReplyItem objects, all behind
 * getters and setters with no checks.
 */
package com.zenvonex.pavo.doctor.entity;

import java.util.ArrayList;

public class ConsultReplyItem {
	private String solutionId;
	private String title;
	private String content;
	/**
	 * Starts as an empty string rather than null, so reading it before any set gives empty text;
	 * setImgUrls can still store null.
	 */
	private String imgUrls = "";
	private String userName;
	private String createTime;
	private String userHeadImg;
	private String solutionUserId;
	/**
	 * Null until setSecondReply is called; the getter hands back the stored list itself, so edits
	 * made through it change this object.
	 */
	private ArrayList<SecondReplyItem> secondReply;
	public String getSolutionId() {
		return solutionId;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getImgUrls() {
		return imgUrls;
	}
	public String getUserName() {
		return userName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getUserHeadImg() {
		return userHeadImg;
	}
	public String getSolutionUserId() {
		return solutionUserId;
	}
	public ArrayList<SecondReplyItem> getSecondReply() {
		return secondReply;
	}
	public void setSolutionId(String solutionId) {
		this.solutionId = solutionId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImgUrls(String imgUrls) {
		this.imgUrls = imgUrls;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setUserHeadImg(String userHeadImg) {
		this.userHeadImg = userHeadImg;
	}
	public void setSolutionUserId(String solutionUserId) {
		this.solutionUserId = solutionUserId;
	}
	/**
	 * Keeps the caller's list reference, so later changes the caller makes show through
	 * getSecondReply.
	 */
	public void setSecondReply(ArrayList<SecondReplyItem> secondReply) {
		this.secondReply = secondReply;
	}

	
}
