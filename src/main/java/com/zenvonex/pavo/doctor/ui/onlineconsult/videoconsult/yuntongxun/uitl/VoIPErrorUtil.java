/*
 * Maps the SDK error code of a failed call to a Chinese message for the call screen. Six known
 * codes get fixed texts, and any other code gets a generic text with the number appended.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl;

import com.yuntongxun.ecsdk.SdkErrorCode;

/**
 * Text shown on the call screen for a call that failed with an SDK error code.
 */
public class VoIPErrorUtil {

    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case SdkErrorCode.SDK_NOT_INITED:
                return "通话服务未初始化，请稍后重试";
            case SdkErrorCode.LOGIN_PARAMS_INVALID:
                return "通话账号无效，请重新登录";
            case SdkErrorCode.NOT_CONNECTED:
                return "通话服务未连接，请检查网络后重试";
            case SdkErrorCode.CALLED_NUMBER_EMPTY:
                return "呼叫号码为空";
            case SdkErrorCode.REMOTE_CALL_DECLINED:
                return "对方已拒绝或挂断";
            case SdkErrorCode.CALL_STATE_INVALID:
                return "当前通话状态不能进行此操作";
            default:
                // For example, a code of 123 that matches no case gives the generic text ending in
                // 123.
                return "呼叫失败，错误码：" + errorCode;
        }
    }
}
