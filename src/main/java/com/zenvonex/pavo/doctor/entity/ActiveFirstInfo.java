/*
 * Mutable holder for an int code, two strings and a list. Each one is reachable both as a public
 * field and through a getter and setter pair.
 */
package com.zenvonex.pavo.doctor.entity;

import java.util.List;

public class ActiveFirstInfo {

	public int code;
	public String errors;
	public String message;
	/**
	 * Raw List with no element type, so callers must cast every element they read.
	 */
	public List  results;

	public int getCode() {
		return code;
	}

	public String getErrors() {
		return errors;
	}

	public String getMessage() {
		return message;
	}

	public List getResults() {
		return results;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setErrors(String errors) {
		this.errors = errors;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResults(List results) {
		this.results = results;
	}

}
