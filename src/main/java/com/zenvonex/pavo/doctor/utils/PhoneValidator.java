/*
 * True only for non-null text made of one or more ASCII digits.
 */
package com.zenvonex.pavo.doctor.utils;

/**
 * 电话号码校验：只能是数字
 */
public class PhoneValidator {

    public static boolean isValid(String phone) {
        return phone != null && phone.matches("[0-9]+");
    }
}
