/*
 * Mutable bean of thirty private string fields for a user profile, read and written through
 * getters and setters. Several accessor names differ from their field names. Two fields are each
 * shared by more than one accessor: pavoid by the PavoId and DoctorId pairs, and isactived by
 * getExtraInfo, getExtraFlag and setExtraInfo. Writing through any name changes what all of them
 * report.
 */
package com.zenvonex.pavo.doctor.entity;

public class DoctorInfo {
	private String userId; // 用户id
	/**
	 * Reached only through getQrcodeInfo and setQrcodeInfo, whose names differ in case from the
	 * field.
	 */
	private String QRCodeInfo;
	private String flowerCount;
	/**
	 * Kept as text, not a boolean; the class stores whatever value it is given.
	 */
	private String canBePushed;
	public String getCanBePushed() {
		return canBePushed;
	}

	public void setCanBePushed(String canBePushed) {
		this.canBePushed = canBePushed;
	}

	/**
	 * Backing field for both getPavoId/setPavoId and getDoctorId/setDoctorId.
	 */
	private String pavoid;
	private String voip;
	private String voPass;
	private String userName;//用户名
	private String hospId;
	private String hospName;//医院名称
	private String deptId;
	private String deptName;
	private String loginName;//登录名字
	private String email;//邮箱
	private String phone;//电话
	private String telExt;
	private String name;//名字
	private String areaId;
	/**
	 * Has no accessor under its own name; getExtraInfo, getExtraFlag and setExtraInfo all read or
	 * write it.
	 */
	private String isactived;
	private String grade;
	private String gradeText;
	/**
	 * Reached through getHeadImage and setHeadImage rather than a name matching the field.
	 */
	private String doctorHeadImage;//头像
	/**
	 * Reached through getDesc and setDesc.
	 */
	private String doctorDesc;
	private String specialtyDesc;
	private String activeStatus;
	private String activeStep;
	private String auditStatus;
	/**
	 * Reached through getReferralCode and setReferralCode.
	 */
	private String myReferralCode;
	/**
	 * Flags held as strings; nothing checks or normalizes their text.
	 */
	private String hasMadeCard;
	private String hasNewMessage;
	

	public String getUserId() {
		return userId;
	}

	public String getQrcodeInfo() {
		return QRCodeInfo;
	}

	/**
	 * Assigned without this., which works because the parameter qRCodeInfo differs in case from
	 * the field QRCodeInfo.
	 */
	public void setQrcodeInfo(String qRCodeInfo) {
		QRCodeInfo = qRCodeInfo;
	}

	public String getFlowerCount() {
		return flowerCount;
	}

	public void setFlowerCount(String flowerCount) {
		this.flowerCount = flowerCount;
	}

	public String getPavoId() {
		return pavoid;
	}

	public void setPavoId(String pavoid) {
		this.pavoid = pavoid;
	}

	/** The login answer's "pavoid": the same field as pavoId. */
	public String getDoctorId() {
		return pavoid;
	}

	/**
	 * Writes the same field as setPavoId, so whichever of the two runs last decides what both
	 * getters return.
	 */
	public void setDoctorId(String doctorId) {
		this.pavoid = doctorId;
	}

	public String getVoip() {
		return voip;
	}

	public void setVoip(String voip) {
		this.voip = voip;
	}

	public String getVoPass() {
		return voPass;
	}

	public void setVoPass(String voPass) {
		this.voPass = voPass;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHospId() {
		return hospId;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}

	public String getHospName() {
		return hospName;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTelExt() {
		return telExt;
	}

	public void setTelExt(String telExt) {
		this.telExt = telExt;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getExtraInfo() {
		return isactived;
	}

	/**
	 * Writes isactived, so getExtraInfo and getExtraFlag both return the new value.
	 */
	public void setExtraInfo(String isactived) {
		this.isactived = isactived;
	}

	/**
	 * Returns the same value as getExtraInfo; there is no setExtraFlag, so change it through
	 * setExtraInfo.
	 */
	public String getExtraFlag() {
		return isactived;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getGradeText() {
		return gradeText;
	}

	public void setGradeText(String gradeText) {
		this.gradeText = gradeText;
	}

	public String getHeadImage() {
		return doctorHeadImage;
	}

	public void setHeadImage(String doctorHeadImage) {
		this.doctorHeadImage = doctorHeadImage;
	}

	public String getDesc() {
		return doctorDesc;
	}

	public void setDesc(String doctorDesc) {
		this.doctorDesc = doctorDesc;
	}

	public String getSpecialtyDesc() {
		return specialtyDesc;
	}

	public void setSpecialtyDesc(String specialtyDesc) {
		this.specialtyDesc = specialtyDesc;
	}

	public String getActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(String activeStatus) {
		this.activeStatus = activeStatus;
	}

	public String getActiveStep() {
		return activeStep;
	}

	public void setActiveStep(String activeStep) {
		this.activeStep = activeStep;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getReferralCode() {
		return myReferralCode;
	}

	public void setReferralCode(String myReferralCode) {
		this.myReferralCode = myReferralCode;
	}

	public String getHasMadeCard() {
		return hasMadeCard;
	}

	public void setHasMadeCard(String hasMadeCard) {
		this.hasMadeCard = hasMadeCard;
	}

	public String getHasNewMessage() {
		return hasNewMessage;
	}

	public void setHasNewMessage(String hasNewMessage) {
		this.hasNewMessage = hasNewMessage;
	}

}
