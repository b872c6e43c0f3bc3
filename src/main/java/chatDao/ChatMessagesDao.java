/*
 * Maps ChatMessage objects to and from the CHAT_MESSAGES SQLite table through the hooks the
 * greenDAO base class calls on insert, load and refresh. Column order is fixed in four places that
 * must agree: the Properties ordinals, the CREATE TABLE list, the bind indexes (ordinal plus one)
 * and the cursor offsets in readEntity. Null text survives the round trip because a null value is
 * left unbound after clearBindings, and isNull is checked before a string is read.
 */
package chatDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CHAT_MESSAGES.
 */
public class ChatMessagesDao extends AbstractDao<ChatMessage, Long> {

    public static final String TABLENAME = "CHAT_MESSAGES";

    /**
     * Properties of entity ChatMessage, in column order.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in a result row, so readEntity reads property n at
         * offset + n. The last argument is the SQL column name, for example FROM_USER for the from
         * field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageType = new Property(1, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Messages = new Property(2, String.class, "messages", false, "MESSAGES");
        public final static Property From = new Property(3, String.class, "from", false, "FROM_USER");
        public final static Property OrderId = new Property(4, String.class, "orderId", false, "ORDER_ID");
        public final static Property ThumbnailFileUrl = new Property(5, String.class, "thumbnailFileUrl", false, "THUMBNAIL_FILE_URL");
        public final static Property RemoteUrl = new Property(6, String.class, "remoteUrl", false, "REMOTE_URL");
        public final static Property Flag = new Property(7, boolean.class, "flag", false, "FLAG");
        public final static Property MsgTime = new Property(8, String.class, "msgTime", false, "MSG_TIME");
    }

    public ChatMessagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an unbound id on insert gets a new
        // rowid that is never reused. MESSAGE_TYPE and FLAG are NOT NULL because they come from
        // primitives that are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGES\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," +
                "\"MESSAGES\" TEXT," +
                "\"FROM_USER\" TEXT," +
                "\"ORDER_ID\" TEXT," +
                "\"THUMBNAIL_FILE_URL\" TEXT," +
                "\"REMOTE_URL\" TEXT," +
                "\"FLAG\" INTEGER NOT NULL ," +
                "\"MSG_TIME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGES\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        // The statement is reused, and a null value becomes SQL NULL only because its index is
        // left unbound. Without clearing first, the previous entity's value would stay bound at
        // that index.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is the _id column. Leaving it unbound for a null id lets SQLite assign the
            // key on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageType());
        bindText(stmt, 3, entity.getMessages());
        bindText(stmt, 4, entity.getFrom());
        bindText(stmt, 5, entity.getOrderId());
        bindText(stmt, 6, entity.getThumbnailFileUrl());
        bindText(stmt, 7, entity.getRemoteUrl());
        // The boolean is stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.getFlag() ? 1L : 0L);
        bindText(stmt, 9, entity.getMsgTime());
    }

    /**
     * Skips the bind for null because bindString rejects a null argument, and an unbound index
     * writes SQL NULL after clearBindings.
     */
    private static void bindText(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key sits in the row's first column, at offset, and a NULL there yields a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected ChatMessage readEntity(Cursor cursor, int offset) {
        // Reads nine columns from offset in Properties order; with offset 0, MSG_TIME is column 8.
        // Text columns map NULL to null, MESSAGE_TYPE is read as an int, and FLAG becomes
        // getShort(...) != 0.
        return new ChatMessage(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getShort(offset + 7) != 0,
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        // Refreshes an existing instance by building a fresh one from the row and copying every
        // field into it, so references the caller already holds stay valid.
        entity.copyFrom(readEntity(cursor, offset));
    }

    @Override
    protected Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        // Writes the new rowid into the entity so that later updates and deletes find the row by
        // this key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ChatMessage entity) {
        // Returns a null key for a null entity or for one that has not been inserted yet.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
