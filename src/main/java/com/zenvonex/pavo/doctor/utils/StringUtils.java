/*
 * Static helpers for null-tolerant string checks, joining, building URL queries and form
 * parameters, and placing the EditText cursor.
 */
package com.zenvonex.pavo.doctor.utils;

import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串常用处理
 */
public class StringUtils {

    /**
     * null 或长度为 0。String、Editable 等都按 CharSequence 处理。
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或只含空白字符。
     */
    public static boolean isBlank(String str) {
        // trim drops characters up to U+0020 at both ends, so text made only of spaces, tabs or
        // newlines counts as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    /**
     * 两个都为 null 时相等。
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 直接拼接，null 按空串处理。
     */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    /**
     * GET 参数拼成 "?k=v&k2=v2"（UTF-8 编码），用于追加到 URL 后面；没有参数时返回 ""。
     */
    public static String buildQueryString(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The length is 1 only while just the leading "?" is present, so the first pair gets
            // no "&". Pairs follow the map's iteration order.
            if (sb.length() > 1) {
                sb.append('&');
            }
            // Each key and value is URL-encoded, so a value "a b&c" becomes "a+b%26c"; a null key
            // or value becomes empty.
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * POST 表单参数：从不返回 null，null 值换成 ""（Volley 编码表单时遇到 null 会抛异常）。
     */
    public static Map<String, String> sanitizeParams(Map<String, String> params) {
        // Always a new HashMap, so the input map is not changed. Keys, including a null key, are
        // kept as they are.
        Map<String, String> result = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                result.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return result;
    }

    /**
     * 光标移到输入框末尾
     */
    public static void moveCursorToEnd(EditText editText) {
        // A selection index equal to the text length puts the cursor after the last character; an
        // empty field gives index 0.
        editText.setSelection(editText.getText().length());
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
