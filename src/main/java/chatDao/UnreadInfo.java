/*
 * Holds one row of the unread-count table, which the DAO builds through the five-argument
 * constructor or fills through copyFrom. Outside the package, only the id can be changed.
 */
package chatDao;

/**
 * 一个会话（订单）的未读消息数（表 UNREADINFO）。
 */
public class UnreadInfo {

    /**
     * Null before insert; the DAO sets it to the new rowid afterwards.
     */
    private Long id;
    private String sessionId;
    private boolean flag;
    /**
     * Stored in the NOT NULL column UNREAD_NUM, and zero for an instance made with the no-argument
     * constructor.
     */
    private int unreadNum;
    private String remark;

    public UnreadInfo() {
    }

    public UnreadInfo(Long id, String sessionId, boolean flag, int unreadNum, String remark) {
        this.id = id;
        this.sessionId = sessionId;
        this.flag = flag;
        this.unreadNum = unreadNum;
        this.remark = remark;
    }

    /** Takes every column of another row; the DAO refreshes an entity this way. */
    void copyFrom(UnreadInfo other) {
        id = other.id;
        sessionId = other.sessionId;
        flag = other.flag;
        unreadNum = other.unreadNum;
        remark = other.remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean getFlag() {
        return flag;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public String getRemark() {
        return remark;
    }
}
