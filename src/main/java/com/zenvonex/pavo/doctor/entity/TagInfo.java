/*
 * Holds six text fields with paired getters and setters: an id, a name, a type, a color, a
 * description and an icon. Nothing here parses or checks their values.
 */
package com.zenvonex.pavo.doctor.entity;

/**
 * 预约、到诊列表的一行，各列都是文本。
 */
public class TagInfo {
	/**
	 * Every field stays null until its setter runs, since no constructor or default assigns one.
	 */
	private String tagId;
	private String tagName;
	private String tagType;
	private String tagColor;
	private String tagDesc;
	private String tagIcon;

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTagType() {
		return tagType;
	}

	public void setTagType(String tagType) {
		this.tagType = tagType;
	}

	public String getTagColor() {
		return tagColor;
	}

	public void setTagColor(String tagColor) {
		this.tagColor = tagColor;
	}

	public String getTagDesc() {
		return tagDesc;
	}

	public void setTagDesc(String tagDesc) {
		this.tagDesc = tagDesc;
	}

	public String getTagIcon() {
		return tagIcon;
	}

	public void setTagIcon(String tagIcon) {
		this.tagIcon = tagIcon;
	}
}
