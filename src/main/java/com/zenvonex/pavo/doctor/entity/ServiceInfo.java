/*
 * Holds paging values (page, pageSize and total) and a search keyword as plain fields with
 * accessors.
 */
package com.zenvonex.pavo.doctor.entity;

/**
 * 一项服务的状态。
 */
public class ServiceInfo {
	/**
	 * This field has a setter but no getter, so within this class it can only be written.
	 */
	private int page;
	private int pageSize;
	private int total;
	private String keyword;

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
