/*
 * Holds a list-style response: a code, an untyped data value, a message and a list of name and
 * value string pairs. The item list is null until setItems is called, and the setter keeps the
 * caller's reference. Each pair is a plain bean with no checks, so duplicate names can sit side by
 * side.
 */
package com.zenvonex.pavo.doctor.response;

import java.util.List;

/**
 * API返回结果。
 */
public class ApiResult {
    /**
     * 结果码。
     */
    private int code;
    private Object data;
    /**
     * 服务系统说明。
     */
    private String message;
    private List<ResultItem> items;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultItem> getItems() {
        return items;
    }

    public void setItems(List<ResultItem> items) {
        this.items = items;
    }

    /**
     * String pair; both fields start null.
     */
    public static class ResultItem {
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        private String name;
        private String value;
    }
}
