// Stand-in for xUtils 2's RequestParams, written for this project (stubs/sdk): the headers and body
// of one request. HttpHandler sends a body entity as it is, string and file parameters as a
// multipart form when a file is among them, string parameters alone as a url-encoded form.
package com.lidroid.xutils.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** Header name/value pairs, in the order they were given. */
    final List<String[]> headers = new ArrayList<String[]>();
    /** Body parameters in the order they were given; each value is a String or a File. */
    final List<Object[]> bodyParams = new ArrayList<Object[]>();
    HttpEntity bodyEntity;

    public void setHeaders(List<Header> headers) {
        this.headers.clear();
        addHeaders(headers);
    }

    public void addHeader(String name, String value) {
        headers.add(new String[] {name, value});
    }

    public void addHeaders(List<Header> headers) {
        if (headers != null) {
            for (Header header : headers) {
                addHeader(header.getName(), header.getValue());
            }
        }
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[] {name, value});
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Object[] {name, file});
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    boolean hasFile() {
        for (Object[] param : bodyParams) {
            if (param[1] instanceof File) {
                return true;
            }
        }
        return false;
    }

    String findHeader(String name) {
        for (String[] header : headers) {
            if (name.equalsIgnoreCase(header[0])) {
                return header[1];
            }
        }
        return null;
    }
}
