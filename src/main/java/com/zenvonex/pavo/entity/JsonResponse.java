/*
 * Holds a parsed JSON reply: a numeric code, error and message text, and a nested JsonResults. The
 * string constants give the JSON key for each field.
 */
package com.zenvonex.pavo.entity;

public class JsonResponse {
    public static final String CODE = "code";
    public static final String ERRORS = "errors";
    public static final String MESSAGE = "message";
    public static final String RESULTS = "results";
    
    /**
     * This is the only constructor, so every instance needs a code up front; errors, message and
     * results stay null until they are set.
     */
    public JsonResponse(int code) {
        super();
        this.code = code;
    }
    
    private int code;
    private String errors;
    private String message;
    private JsonResults results;
    
    public int getCode() {
        return code;
    }
    public String getErrors() {
        return errors;
    }
    public String getMessage() {
        return message;
    }
    public JsonResults getResults() {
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
    public void setResults(JsonResults results) {
        this.results = results;
    }
    
}
