/*
 * Passes the password to Md5Util.md5 and returns its result unchanged.
 */
package com.zenvonex.pavo.doctor.utils.crypto;

/**
 * 密码加密：发送给服务器的是密码的 MD5（小写十六进制）
 */
public class PasswordEncoder {

    public static String encode(String password) {
        return Md5Util.md5(password);
    }
}
