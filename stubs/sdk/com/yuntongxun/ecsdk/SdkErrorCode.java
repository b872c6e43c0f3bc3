// Stand-in for Yuntongxun ECSDK's SdkErrorCode, written for this project (stubs/sdk): the codes
// this stand-in reports (in ECError.errorCode, VoIPCall.reason and makeCall failures).
package com.yuntongxun.ecsdk;

public class SdkErrorCode {

    public static final int REQUEST_SUCCESS = 200;
    /** ECDevice.initial was not called. */
    public static final int SDK_NOT_INITED = 170001;
    /** Login parameters lack the user id, or the password for password login. */
    public static final int LOGIN_PARAMS_INVALID = 170002;
    /** Not logged in. */
    public static final int NOT_CONNECTED = 170003;
    /** An image/file message names no readable local file. */
    public static final int FILE_NOT_EXIST = 170004;
    /** makeCall was given no number. */
    public static final int CALLED_NUMBER_EMPTY = 170005;
    /** The reason the app gives when it declines an incoming call (rejectCall). */
    public static final int REMOTE_CALL_DECLINED = 170006;
    /** The call is not in a state that allows the operation. */
    public static final int CALL_STATE_INVALID = 170007;
}
