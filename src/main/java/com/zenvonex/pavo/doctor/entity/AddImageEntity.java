/*
 * Two public string fields, img_path and img_tips, with no behavior.
 */
package com.zenvonex.pavo.doctor.entity;

public class AddImageEntity {
	public String img_path;
	public String img_tips;

}
