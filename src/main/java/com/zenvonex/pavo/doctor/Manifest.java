/*
 * Holds, as constants, the full names of two custom permissions under the application's own
 * package name.
 */
package com.zenvonex.pavo.doctor;

public final class Manifest {
  public static final class Permissions {
    public static final String INCOMING_CALL_PERMISSION = "com.zenvonex.pavo.doctor.permission.INCOMING_CALL";
    public static final String RECEIVE_MSG_PERMISSION = "com.zenvonex.pavo.doctor.permission.RECEIVE_MSG";
  }
}
