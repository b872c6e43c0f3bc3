/*
 * Maps UnreadInfo objects to the UNREADINFO table through the same greenDAO hooks as the
 * chat-message DAO: bind values on write, read by cursor offset on load, and copy into an existing
 * instance on refresh. The Properties ordinals, the CREATE TABLE column list, the bind indexes
 * (ordinal plus one) and the readEntity offsets must stay in the same order.
 */
package chatDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table UNREADINFO. Rows are replaced (delete, then insert), never updated in place.
 */
public class UnreadinfoDao extends AbstractDao<UnreadInfo, Long> {

    public static final String TABLENAME = "UNREADINFO";

    /**
     * Properties of entity UnreadInfo, in column order.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * It is the only constant here whose name starts in lower case, so callers must write it
         * as Properties.sessionId.
         */
        public final static Property sessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property Flag = new Property(2, boolean.class, "flag", false, "FLAG");
        public final static Property UnreadNum = new Property(3, int.class, "unreadNum", false, "UNREAD_NUM");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
    }

    public UnreadinfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SESSION_ID and REMARK may be NULL. FLAG and UNREAD_NUM are NOT NULL because they come
        // from primitives that are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"UNREADINFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SESSION_ID\" TEXT," +
                "\"FLAG\" INTEGER NOT NULL ," +
                "\"UNREAD_NUM\" INTEGER NOT NULL ," +
                "\"REMARK\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNREADINFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UnreadInfo entity) {
        // Resets the reused statement, so that a skipped bind for a null id, sessionId or remark
        // writes SQL NULL rather than the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so the AUTOINCREMENT _id column assigns the key.
            stmt.bindLong(1, id);
        }
        if (entity.getSessionId() != null) {
            stmt.bindString(2, entity.getSessionId());
        }
        // Stored as 1 or 0, and read back as true for any non-zero short.
        stmt.bindLong(3, entity.getFlag() ? 1L : 0L);
        stmt.bindLong(4, entity.getUnreadNum());
        if (entity.getRemark() != null) {
            stmt.bindString(5, entity.getRemark());
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected UnreadInfo readEntity(Cursor cursor, int offset) {
        // Reads five columns from offset in Properties order; with offset 0, SESSION_ID is column
        // 1 and REMARK is column 4. NULL text becomes null.
        return new UnreadInfo(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getShort(offset + 2) != 0,
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected void readEntity(Cursor cursor, UnreadInfo entity, int offset) {
        // Builds a fresh instance from the row and copies it into the existing one, so the
        // caller's reference stays valid.
        entity.copyFrom(readEntity(cursor, offset));
    }

    @Override
    protected Long updateKeyAfterInsert(UnreadInfo entity, long rowId) {
        // Stores the rowid from the insert so the entity can be found by its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(UnreadInfo entity) {
        // Returns null for a null entity or for one without an id.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
