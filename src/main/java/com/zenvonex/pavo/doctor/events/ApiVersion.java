/*
 * Exposes one compile-time integer constant, 2, named as a version number.
 */
package com.zenvonex.pavo.doctor.events;

/**
 * 版本号
 * */
public class ApiVersion {
    public static final int VERSION = 2;
}
