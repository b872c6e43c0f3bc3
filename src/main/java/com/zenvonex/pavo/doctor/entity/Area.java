/*
 * Holds a chosen province and city, each as a name and an id, with plain getters and setters. It
 * is Serializable with a fixed serialVersionUID.
 */
package com.zenvonex.pavo.doctor.entity;

import java.io.Serializable;

/**
 * 选中的省、市，以 Gson 存在偏好设置里。
 */
public class Area implements Serializable {
	private static final long serialVersionUID = 1L;

	private String provinces;
	/**
	 * Public, unlike the other fields, so it can be read or written directly as well as through
	 * its accessors.
	 */
	public String provincesID;
	private String city;
	private String cityID;

	public String getProvinces() {
		return provinces;
	}

	public void setProvinces(String provinces) {
		this.provinces = provinces;
	}

	public String getProvincesID() {
		return provincesID;
	}

	public void setProvincesID(String provincesID) {
		this.provincesID = provincesID;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}
}
