// Stand-in for Yuntongxun ECSDK's ECChatManager, written for this project (stubs/sdk): sends chat
// messages. No chat service is reached: a message sent while logged in (for a file or image, given
// its file:// URL as remote and thumbnail URL) is kept in ECDevice.getSentMessages(),
// and completes through the listener on the main looper with errorCode 200; otherwise it completes
// with the SdkErrorCode that tells why.
package com.yuntongxun.ecsdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;

import java.io.File;
import java.util.UUID;

public class ECChatManager {

    public interface OnSendMessageListener {

        void onSendMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int totalByte, int progressByte);
    }

    ECChatManager() {
    }

    public ECMessage sendMessage(final ECMessage message, final OnSendMessageListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        final String msgId = UUID.randomUUID().toString();
        message.setDirection(ECMessage.Direction.SEND);
        if (message.getMsgTime() == 0) {
            message.setMsgTime(System.currentTimeMillis());
        }
        int code = SdkErrorCode.REQUEST_SUCCESS;
        if (!ECDevice.isConnected()) {
            code = SdkErrorCode.NOT_CONNECTED;
        } else if (message.getBody() instanceof ECFileMessageBody) {
            ECFileMessageBody body = (ECFileMessageBody) message.getBody();
            File file = body.getLocalUrl() == null ? null : new File(body.getLocalUrl());
            if (file == null || !file.isFile()) {
                code = SdkErrorCode.FILE_NOT_EXIST;
            } else {
                String remote = Uri.fromFile(file).toString();
                body.setRemoteUrl(remote);
                if (body instanceof ECImageMessageBody) {
                    ((ECImageMessageBody) body).setThumbnailFileUrl(remote);
                }
                final int size = (int) file.length();
                if (listener != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(msgId, size, size);
                        }
                    });
                }
            }
        }
        if (code == SdkErrorCode.REQUEST_SUCCESS) {
            ECDevice.recordSent(message);
        }
        final ECError error = new ECError(code);
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSendMessageComplete(error, message);
                }
            });
        }
        return message;
    }
}
