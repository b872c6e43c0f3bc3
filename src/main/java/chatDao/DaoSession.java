/*
 * Builds one ChatMessagesDao and one UnreadinfoDao that share this session. Each DAO gets a clone
 * of the master's config, so the identity scope set up here affects only this session's DAOs. Both
 * DAOs are then registered by entity class, so the base session can route generic entity calls to
 * the right one.
 */
package chatDao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The DAOs of one session on the chat database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatMessagesDaoConfig;
    private final DaoConfig unreadinfoDaoConfig;

    private final ChatMessagesDao chatMessagesDao;
    private final UnreadinfoDao unreadinfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for each DAO class, or get returns null and clone
        // throws. DaoMaster's constructor registers both classes.
        chatMessagesDaoConfig = daoConfigMap.get(ChatMessagesDao.class).clone();
        chatMessagesDaoConfig.initIdentityScope(type);

        unreadinfoDaoConfig = daoConfigMap.get(UnreadinfoDao.class).clone();
        unreadinfoDaoConfig.initIdentityScope(type);

        chatMessagesDao = new ChatMessagesDao(chatMessagesDaoConfig, this);
        unreadinfoDao = new UnreadinfoDao(unreadinfoDaoConfig, this);

        registerDao(ChatMessage.class, chatMessagesDao);
        registerDao(UnreadInfo.class, unreadinfoDao);
    }

    public ChatMessagesDao getChatMessagesDao() {
        return chatMessagesDao;
    }

    public UnreadinfoDao getUnreadinfoDao() {
        return unreadinfoDao;
    }
}
