/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters, or
 * null when MD5 or UTF-8 is unavailable.
 */
package com.zenvonex.pavo.doctor.utils.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 
 * MD5 转换工具类
 */
public class Md5Util {

    public static String md5(String strContent) {

        MessageDigest digest = null;
        byte[] digests = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digests = digest.digest(strContent.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            return null;
        }

        StringBuilder hexString = new StringBuilder(digests.length * 2);
        String strHex = null;

        for (byte b : digests) {
            // Masking maps the signed byte to 0-255, and values below 0x10 get a leading zero, so
            // each byte gives two characters: 0x0A becomes "0a".
            int i = b & 0xFF;
            if (i < 0x10) {
                hexString.append("0");
            }

            strHex = Integer.toHexString(i);
            hexString.append(strHex);
        }

        return hexString.toString();
    }

}
