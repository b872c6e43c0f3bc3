/*
 * Code, message, errors and a list of Result nodes that nest through subAreas into a tree.
 */
package com.zenvonex.pavo.doctor.entity;

import java.util.List;

public class AreaList {
	public int code;
	public String message;
	public String errors;
	public List<Result> results;

	public static class Result {
		public String areaId;
		public String areaName;
		/**
		 * Same type as the enclosing node, so areas nest to any depth; null unless assigned.
		 */
		public List<Result> subAreas;
	}
}
