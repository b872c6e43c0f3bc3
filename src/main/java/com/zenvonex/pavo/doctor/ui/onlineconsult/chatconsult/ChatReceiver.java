package com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import chatDao.ChatMessage;
import chatDao.UnreadInfo;
import chatDao.UnreadinfoDao;

import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.ui.onlineconsult.ChatManagerHolder;
import com.zenvonex.pavo.doctor.ui.onlineconsult.ConsultActivity;
import com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl.ChatNotifier;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECLocationMessageBody;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息接收逻辑
 */
public class ChatReceiver implements OnChatReceiveListener {

    /**
     * Holds every listener the send methods create, added when register() is called.
     */
    public ArrayList<SendMessageListener> pendingListeners = new ArrayList<SendMessageListener>();

    private static ChatReceiver instance;

    /**
     * Created on first call; the send methods reach chatManager through this single instance.
     */
    public static ChatReceiver getInstance() {
        if (instance == null)
            instance = new ChatReceiver();
        return instance;
    }

    /**
     * Synchronized so live and offline deliveries save and count one message at a time. Every
     * message is saved first. TXT and IMAGE then either refresh the open chat or add one unread
     * and refresh the patient list; an unread TXT also shows a notification.
     */
    private synchronized void handleReceivedMessage(ECMessage msg) {
        if (msg != null) {
            Log.e("postReceiveMessage: ", "===============接收到新的消息==============");
            saveMessage(msg);
            ECMessage.Type type = msg.getType();
            String fileUrl = null;

            if (type == ECMessage.Type.TXT) {
                // The session is carried in the message's userData and compared with
                // ConsultActivity.currentOrderId.
                if (!isChatScreenActive(msg.getUserData())) {
                    updateUnreadCount(msg);
                    notifyNewMessage(msg);
                    Log.e("postReceiveMessage", "更新列表界面");
                    // List observers listen on the class name plus "patientslist"; chat observers
                    // use the class name alone.
                    Uri uri = Uri.parse("content://" + ChatReceiver.getInstance


                            ().getClass().getName()+"patientslist");
                    MyApplication.getAppContext().getContentResolver().notifyChange(uri, null);
                } else if (isChatScreenActive(msg.getUserData())) {
                    Log.e("postReceiveMessage", "更新聊天界面");
                    Uri uri = Uri.parse("content://" + ChatReceiver.getInstance
                            ().getClass().getName());
                    MyApplication.getAppContext().getContentResolver().notifyChange(uri, null);
                }
            } else if (type == ECMessage.Type.FILE) {
                ECFileMessageBody fileBody = (ECFileMessageBody) msg.getBody();
                fileUrl = fileBody.getRemoteUrl();
            } else if (type == ECMessage.Type.IMAGE) {
                if (isChatScreenActive(msg.getUserData())) {
                    Uri uri = Uri.parse("content://" + ChatReceiver.getInstance
                            ().getClass().getName());
                    MyApplication.getAppContext().getContentResolver().notifyChange(uri, null);
                } else {
                    updateUnreadCount(msg);
                    Uri uri = Uri.parse("content://" + ChatReceiver.getInstance
                            ().getClass().getName()+"patientslist");
                    MyApplication.getAppContext().getContentResolver().notifyChange(uri, null);
                }
            } else if (type == ECMessage.Type.VOICE) {
                ECVoiceMessageBody voiceBody = (ECVoiceMessageBody) msg.getBody();
                fileUrl = voiceBody.getRemoteUrl();
            } else if (type == ECMessage.Type.VIDEO) {
                ECVideoMessageBody videoBody = (ECVideoMessageBody) msg.getBody();
                fileUrl = videoBody.getRemoteUrl();
            } else if (type == ECMessage.Type.LOCATION) {
                ECLocationMessageBody locationBody = (ECLocationMessageBody) msg.getBody();
                locationBody.getLatitude();
                locationBody.getLongitude();
            }

            if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(null)) {

            }
        }
    }

    /**
     * Keeps one unread row per session, keyed by userData; only the first match is used. An
     * existing row is deleted and inserted again with one more unread, so 3 becomes 4 under a new
     * id. A new session starts at 1.
     */
    private void updateUnreadCount(ECMessage msg) {
        Log.e("postReceiveMessage: ", "===============未读消息处理==============");
        List<UnreadInfo> list = getUnreadDao().queryBuilder().where(UnreadinfoDao.Properties.sessionId.eq(msg.getUserData()
                + "")).build().list();
        Log.e("checkunread: ", list.size() + "");
        if (list.size() > 0 && list != null) {
            //已经添加到未读列表,未读消息+1
            UnreadInfo unreadInfo = list.get(0);
            MyApplication.getInstance().getDaoSession().getUnreadinfoDao().deleteByKey(unreadInfo.getId());
            UnreadInfo unreadInfo1 = new UnreadInfo(null, msg.getUserData(), false, unreadInfo.getUnreadNum() + 1, "");
            MyApplication.getInstance().getDaoSession().getUnreadinfoDao().insert(unreadInfo1);
        } else {
            UnreadInfo unreadInfo = new UnreadInfo(null, msg.getUserData(), false, 1, "");
            MyApplication.getInstance().getDaoSession().getUnreadinfoDao().insert(unreadInfo);
        }
    }


    /**
     * Only IMAGE and TXT are stored. Received rows use type 1 for text and 3 for images; sent rows
     * use 0 for text and 2 for images.
     */
    private void saveMessage(ECMessage msg) {
        Log.e("postReceiveMessage: ", "===============插入数据库新的消息==============");
        if (msg.getType() == ECMessage.Type.IMAGE) {
            ECImageMessageBody imgBody = (ECImageMessageBody) msg.getBody();
            String thumbPath = imgBody.getThumbnailFileUrl();
            String fileUrl = imgBody.getRemoteUrl();
            LogUtils.error(thumbPath);
            LogUtils.error(fileUrl);
            // A received image keeps its thumbnail URL and its full remote URL in separate
            // columns.
            ChatMessage chatMessage = new ChatMessage(null, 3, null, msg.getForm(), msg.getUserData(), thumbPath, fileUrl, true, msg.getMsgTime() + "");
            MyApplication.getInstance().getDaoSession().getChatMessagesDao().insert(chatMessage);
        } else if (msg.getType() == ECMessage.Type.TXT) {
            ECTextMessageBody txtBody = (ECTextMessageBody) msg.getBody();
            ChatMessage chatMessage = new ChatMessage(null, 1, txtBody.getMessage(), msg.getForm(), msg.getUserData(), null, null, true, msg.getMsgTime() + "");
            MyApplication.getInstance().getDaoSession().getChatMessagesDao().insert(chatMessage);
            Log.e("ImChat", "Inserted new note, ID: " + chatMessage.getId() + chatMessage.getMessages() + "from" + msg.getForm() + "sessionid" + msg.getUserData() + "Time" + msg.getMsgTime());
        }
    }

    /**
     * True only while ConsultActivity is visible and showing this session.
     */
    private Boolean isChatScreenActive(String sessionId) {

        if (ConsultActivity.isActivityVisible) {
            if (sessionId.equals(ConsultActivity.currentOrderId)) {
                Log.e("IscheckChatNow: ", "这里为聊天界面");
                return true;
            } else {
                Log.e("IscheckChatNow: ", "这里其他界面");
                return false;
            }
        } else {
            Log.e("IscheckChatNow: ", "这里其他界面");
            return false;
        }
    }

    private UnreadinfoDao getUnreadDao() {
        return MyApplication.getInstance().getDaoSession().getUnreadinfoDao();
    }

    private SQLiteDatabase getDatabase() {
        return MyApplication.getInstance().getDatabase();
    }

    /**
     * Cancels any current notification first; the body is cast to ECTextMessageBody whatever the
     * type, so the message must be TXT.
     */
    private static void notifyNewMessage(ECMessage msg) {
        ChatNotifier.getInstance().cancel();
        if (msg.getType() == ECMessage.Type.TXT) {
            ((ECTextMessageBody) msg.getBody()).getMessage();
        }
        ECTextMessageBody body = (ECTextMessageBody) msg.getBody();
        ChatNotifier.getInstance().showNotification(MyApplication.getAppContext(),body.getMessage(), msg.getForm(), msg.getSessionId(), msg.getType().ordinal());

    }

    /**
     * 发送消息
     */

    public long sendTextMessage(int chatType, String userName, String sessionId, String content,
                                String bodyType) {
        // The session id serves as both recipient and session, and bodyType travels in userData,
        // which the receiving side uses as the session key. The method returns 0 on every path.
        ECMessage message = ECMessage.createECMessage(ECMessage.Type.TXT);
        message.setForm(userName);
        message.setMsgTime(System.currentTimeMillis());
        message.setTo(sessionId);
        message.setSessionId(sessionId);
        message.setDirection(ECMessage.Direction.SEND);

        // 创建一个文本消息体，并添加到消息对象中
        ECTextMessageBody msgBody = new ECTextMessageBody(content.toString());
        message.setBody(msgBody);
        message.setUserData(bodyType);
        // The manager is read again on every send, so one that becomes available after
        // construction is picked up; if it is still null, only a toast is shown.
        ChatReceiver.getInstance().refreshChatManager();
        ECChatManager manager = ChatReceiver.getInstance().chatManager;
        if(null == manager) {
            Toast.makeText(MyApplication.getAppContext(), "发送消息失败，聊天工具准备失败。", Toast.LENGTH_SHORT).show();
            return 0;
        }
        // Registered before sending, so its completion saves the message and refreshes the chat
        // screen.
        SendMessageListener listener = new SendMessageListener().register();
        manager.sendMessage(message, listener);
        return 0;
    }
    public String lastImagePath;
    public int sendImageMessage(int chatType, String userName, String sessionId,
                                String imagePath, String orderId) {
        ChatReceiver.getInstance().lastImagePath = imagePath;
        // The display name is the text after the last "/", so "/sdcard/DCIM/a.jpg" gives "a.jpg";
        // a path with no slash is used whole.
        String displayName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        ECMessage message = ECMessage.createECMessage(ECMessage.Type.IMAGE);
        message.setForm(userName);
        message.setMsgTime(System.currentTimeMillis());
        message.setTo(sessionId);
        message.setSessionId(sessionId);
        //创建一个图片消息体，并添加到消息对象中
        message.setDirection(ECMessage.Direction.SEND);

        ECImageMessageBody msgBody = new ECImageMessageBody();
        msgBody.setFileName(displayName);
        // The extension is always "jpg", whatever the file is.
        msgBody.setFileExt("jpg");
        //设置此次消息发送的图片原文件路径
        msgBody.setLocalUrl(imagePath);
        message.setBody(msgBody);
        message.setUserData(orderId);

        ChatReceiver.getInstance().refreshChatManager();
        ECChatManager manager = ChatReceiver.getInstance().chatManager;
        // With no manager this returns 0 without a toast, unlike text sending.
        if(null == manager) {
            return 0;
        }

        SendMessageListener listener = new SendMessageListener().register();
        // Any exception from sendMessage is dropped, and 0 is returned either way.
        try {
            // 调用SDK接口发送消息
            manager.sendMessage(message, listener);
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Saves a sent message only when the SDK reports errorCode 200; a null message is ignored.
     */
    public class SendMessageListener implements ECChatManager.OnSendMessageListener {
        public int progress;
        public int total;
        public boolean sent = false;
        /** The sent message's time, as its saved row keeps it. */
        public String msgTime;
        public SendMessageListener register() {
            pendingListeners.add(this);
            return this;
        }

        @Override
        public void onSendMessageComplete(ECError error, ECMessage message) {
            // 处理发送消息回执
            if (null == message ) {
                return;
            }
            msgTime = message.getMsgTime() + "";
            if(error.errorCode == 200) {
                if(error.errorCode == 200) {
                    LogUtils.error("成功");
                }
                if (message.getType() == ECMessage.Type.TXT) {

                    ECTextMessageBody txtBody = (ECTextMessageBody) message.getBody();
                    ChatMessage chatMessage = new ChatMessage(null, 0, txtBody.getMessage(), message.getForm(), message.getUserData(), null, null, true, message.getMsgTime() + "");
                    MyApplication.getInstance().getDaoSession().getChatMessagesDao().insert(chatMessage);
                }
                if (message.getType() == ECMessage.Type.IMAGE) {
                    ECImageMessageBody imgBody = (ECImageMessageBody) message.getBody();
                    // The local file goes in the column getLocalPath reads; the remote URL beside it.
                    ChatMessage chatMessage = new ChatMessage(null, 2, null,
                            message.getForm(), message.getUserData(),
                            imgBody.getLocalUrl(), imgBody.getRemoteUrl(), true, message.getMsgTime() + "");
                    MyApplication.getInstance().getDaoSession().getChatMessagesDao().insert(chatMessage);
                    // Set only for image messages.
                    sent = true;
                }
                // Uses the same URI as the receive path, so an open chat reloads.
                Uri uri = Uri.parse("content://" + ChatReceiver.getInstance().getClass().getName());
                MyApplication.getAppContext().getContentResolver().notifyChange(uri, null);
            }
        }


        @Override
        public void onProgress(String msgId, int totalByte, int progressByte) {
            // 处理文件发送上传进度回调
            this.progress = progressByte;
            this.total = totalByte;
        }

    }

    /**
     * The listener of the send saved with this time, or null (sent before this run).
     */
    public SendMessageListener listenerFor(String msgTime) {
        for (SendMessageListener listener : pendingListeners) {
            if (msgTime != null && msgTime.equals(listener.msgTime)) {
                return listener;
            }
        }
        return null;
    }

    /**
     * Read again from ChatManagerHolder on each call; the result may be null.
     */
    private void refreshChatManager() {
        chatManager = ChatManagerHolder.getChatManager();
    }

    private ECChatManager chatManager;
    private boolean receiving = false;
    public interface SendCallback {
        void onSendResult(ECError error, ECMessage message);
        void onMessagesLoaded(String talker, List<ECMessage> recentMessages);
    }
    private ECMessage lastMessage = null;
    private SendMessageListener currentListener;
    /**
     * Private so that instances come only from getInstance.
     */
    private ChatReceiver() {
        this.chatManager = ChatManagerHolder.getChatManager();
    }

    @Override
    public void OnReceivedMessage(ECMessage msg) {
        handleReceivedMessage(msg);
    }

    @Override
    public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage msg) {

    }

    @Override
    public void onOfflineMessageCount(int count) {

    }

    /**
     * Offline messages take the same path one at a time, so each is saved and counted like a live
     * one.
     */
    @Override
    public void onReceiveOfflineMessage(List offlineMessages) {
        for (int i = 0; i < offlineMessages.size(); ++i)
            handleReceivedMessage((ECMessage) offlineMessages.get(i));
    }

    @Override
    public void onReceiveOfflineMessageCompletion() {

    }

    @Override
    public void onServicePersonVersion(int type) {

    }

    @Override
    public int onGetOfflineMessage() {
        return 0;
    }

    @Override
    public void onReceiveDeskMessage(ECMessage msg) {

    }

    @Override
    public void onReceiveMessageNotify(ECMessageNotify msgNotify) {

    }

    @Override
    public void onSoftVersion(String arg0, int arg1) {

    }
}
