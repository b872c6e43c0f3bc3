package com.zenvonex.pavo.doctor.entity;

/**
 * All fields are Strings. notifyDate and notifyTime are held separately, and nothing here joins
 * them or checks that they agree.
 */
public class MessageListData {
	private String content;
	/**
	 * isRead is text, so null and unexpected values reach callers unchanged.
	 */
	private String isRead;
	private String notifyDate;
	private String notifyId;
	private String notifyTime;
	private String orderId;
	private String status;
	private String templateId;

	public String getContent() {
		return content;
	}

	public String getIsRead() {
		return isRead;
	}

	public String getNotifyDate() {
		return notifyDate;
	}

	public String getNotifyId() {
		return notifyId;
	}

	public String getNotifyTime() {
		return notifyTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getStatus() {
		return status;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setNotifyDate(String notifyDate) {
		this.notifyDate = notifyDate;
	}

	public void setNotifyId(String notifyId) {
		this.notifyId = notifyId;
	}

	public void setNotifyTime(String notifyTime) {
		this.notifyTime = notifyTime;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

}
