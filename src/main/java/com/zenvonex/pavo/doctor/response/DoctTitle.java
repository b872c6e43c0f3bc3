/*
 * Holds a list of title dictionary entries. Its own code, errors and message fields hide the base
 * ones, while isSuccess still reads the base code. Because of that split, the code must be set
 * through setCode for the status check to work.
 */
package com.zenvonex.pavo.doctor.response;

import java.util.List;

/**
 * 获取医生职称
 *
 */
public class DoctTitle extends BaseResponse {

	/**
	 * These fields hide the inherited code, errors and message. The getters and setters below read
	 * and write these fields; setCode also writes the inherited code.
	 */
	public int code;

	public String errors;

	public String message;

	public List<Result> results;

	@Override
	public int getCode() {
		return this.code;
	}

	@Override
	public String getErrors() {
		return this.errors;
	}

	@Override
	public String getMessage() {
		return this.message;
	}

	public List<Result> getResults() {
		return this.results;
	}

	@Override
	public void setCode(int code) {
		this.code = code;
		// This keeps the base code in step so that isSuccess sees it. For example, setCode(1)
		// makes isSuccess true, but assigning 1 to the public code field directly leaves the base
		// code at 0 and isSuccess false.
		super.setCode(code);
	}

	/**
	 * This overloads rather than overrides the inherited setErrors(Object). A call that passes an
	 * Object typed value writes only the hidden base field, which getErrors here never reads.
	 */
	public void setErrors(String errors) {
		this.errors = errors;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	public void setResults(List<Result> results) {
		this.results = results;
	}

	/**
	 * 获取医生职称
	 * 
	 */
	public static class Result {

		/**
		 * Of these ten strings only dictId and dictName have accessors; the other fields are
		 * reachable only as public fields.
		 */
		public String creationTime;
		public String creatorId;
		public String creatorName;
		public String dictCode;
		public String dictId;
		public String dictName;
		public String operationTime;
		public String operatorId;
		public String operatorName;
		public String sort;

		public String getDictId() {
			return dictId;
		}

		public String getDictName() {
			return dictName;
		}

		public void setDictId(String dictId) {
			this.dictId = dictId;
		}

		public void setDictName(String dictName) {
			this.dictName = dictName;
		}
	}

}
