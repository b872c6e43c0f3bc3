/*
 * Plain data holder with two public string fields, url and imageUrl, and no behavior.
 */
package com.zenvonex.pavo.doctor.entity;

public class ADInfo {
	public String url;
	public String imageUrl;
}
