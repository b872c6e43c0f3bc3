// Stand-in for Yuntongxun ECSDK's ECMessage, written for this project (stubs/sdk): one chat
// message. "form" is the sender (the SDK's own spelling); userData carries what the app attaches,
// here the order id of the consultation.
package com.yuntongxun.ecsdk;

public class ECMessage {

    public enum Type {
        TXT, VOICE, VIDEO, IMAGE, LOCATION, FILE
    }

    public enum Direction {
        SEND, RECEIVE
    }

    private final Type type;
    private String form;
    private String to;
    private String sessionId;
    private long msgTime;
    private Direction direction = Direction.RECEIVE;
    private ECMessageBody body;
    private String userData;

    private ECMessage(Type type) {
        this.type = type;
    }

    public static ECMessage createECMessage(Type type) {
        return new ECMessage(type);
    }

    public Type getType() {
        return type;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public ECMessageBody getBody() {
        return body;
    }

    public void setBody(ECMessageBody body) {
        this.body = body;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }
}
