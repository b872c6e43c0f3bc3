/*
 * Holds one row of the chat-message table as plain fields, which the DAO fills through the
 * nine-argument constructor or copyFrom and reads back through the getters. Only the id has a
 * public setter. Every other column can be changed after construction only by copyFrom, which is
 * package-private, so only code in this package can overwrite a message in place.
 */
package chatDao;

/**
 * 一条聊天消息（表 CHAT_MESSAGES）。messageType：0 发出的文字，1 收到的文字，2 发出的图片，
 * 3 收到的图片。orderId 是会话所属的订单。
 */
public class ChatMessage {

    /**
     * Null until the row is inserted, and the DAO then sets it to the SQLite rowid. A null id is
     * left unbound on insert, so the autoincrement column picks the key.
     */
    private Long id;
    private int messageType;
    private String messages;
    private String from;
    private String orderId;
    private String thumbnailFileUrl;
    private String remoteUrl;
    /**
     * Stored as INTEGER 1 or 0 in the FLAG column, and read back as true for any non-zero value.
     */
    private boolean flag;
    private String msgTime;

    public ChatMessage() {
    }

    public ChatMessage(Long id, int messageType, String messages, String from, String orderId,
            String thumbnailFileUrl, String remoteUrl, boolean flag, String msgTime) {
        this.id = id;
        this.messageType = messageType;
        this.messages = messages;
        this.from = from;
        this.orderId = orderId;
        this.thumbnailFileUrl = thumbnailFileUrl;
        this.remoteUrl = remoteUrl;
        this.flag = flag;
        this.msgTime = msgTime;
    }

    /** Takes every column of another row; the DAO refreshes an entity this way. */
    void copyFrom(ChatMessage other) {
        id = other.id;
        messageType = other.messageType;
        messages = other.messages;
        from = other.from;
        orderId = other.orderId;
        thumbnailFileUrl = other.thumbnailFileUrl;
        remoteUrl = other.remoteUrl;
        flag = other.flag;
        msgTime = other.msgTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMessages() {
        return messages;
    }

    public String getFrom() {
        return from;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getThumbnailFileUrl() {
        return thumbnailFileUrl;
    }

    /** 发出的图片在这一列存它的地址。 */
    public String getLocalPath() {
        return thumbnailFileUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /** 收到的图片的原图地址。 */
    public String getImageUrl() {
        return remoteUrl;
    }

    public boolean getFlag() {
        return flag;
    }

    public String getMsgTime() {
        return msgTime;
    }
}
