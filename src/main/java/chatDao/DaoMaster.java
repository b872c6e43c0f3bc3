package chatDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Entry point of the chat database: holds the schema and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables in the given database. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ChatMessagesDao.createTable(db, ifNotExists);
        UnreadinfoDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of the given database. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ChatMessagesDao.dropTable(db, ifExists);
        UnreadinfoDao.dropTable(db, ifExists);
    }

    /**
     * Creates the tables on first open. An older schema is dropped and created anew, so an upgrade
     * loses the stored messages.
     */
    public static class UpgradingOpenHelper extends SQLiteOpenHelper {
        public UpgradingOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChatMessagesDao.class);
        registerDaoClass(UnreadinfoDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
