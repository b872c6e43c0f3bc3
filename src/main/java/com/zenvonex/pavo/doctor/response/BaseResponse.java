/*
 * Shared status part of these responses: an int code, a message and an errors object. Only a code
 * of exactly 1 counts as success.
 */
package com.zenvonex.pavo.doctor.response;

public class BaseResponse {
	protected int code;
	protected String message;
	protected Object errors;

	/**
	 * Because the constructor is package-private, only classes in this package can create or
	 * extend this type.
	 */
	BaseResponse() {
	}

	public int getCode() {
		return code;
	}

	public Object getErrors() {
		return errors;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * For example, a code of 0 or 2 returns false, and so does a code that was never set, since it
	 * defaults to 0.
	 */
	public boolean isSuccess() {
		return code == 1;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setErrors(Object errors) {
		this.errors = errors;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
