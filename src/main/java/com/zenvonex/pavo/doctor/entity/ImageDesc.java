/*
 * Holds a path and tips as public text fields, with no accessors.
 */
package com.zenvonex.pavo.doctor.entity;

import java.io.Serializable;

/**
 * 一张图片的地址和说明。
 */
public class ImageDesc implements Serializable {
	private static final long serialVersionUID = 1L;

	public String path;
	public String tips;
}
