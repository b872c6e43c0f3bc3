package chatDao;

import android.database.sqlite.SQLiteDatabase;

import com.zenvonex.pavo.doctor.core.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chat database as the app uses it: ChatReceiver stores messages and unread counts through
 * MyApplication's session, ConsultActivity lists one order's messages, and the order list reads
 * the unread count of each order.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDaoTest {

    private DaoSession appSession() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    @Test
    public void messagesOfAnOrderAreFoundInTheOrderTheyWereStored() {
        ChatMessagesDao dao = appSession().getChatMessagesDao();
        dao.insert(new ChatMessage(null, 1, "医生您好", "patient1", "88", null, null, true, "1000"));
        dao.insert(new ChatMessage(null, 0, "请描述症状", "doctor1", "99", null, null, true, "1001"));
        dao.insert(new ChatMessage(null, 3, null, "patient1", "88", "http://img/t.jpg", "http://img/f.jpg", true, "1002"));
        dao.insert(new ChatMessage(null, 0, "收到", "doctor1", "88", null, null, true, "1003"));

        // Read back through a second connection to the same file, so the rows come from the
        // database and not from the session's cache.
        SQLiteDatabase db = new DaoMaster.UpgradingOpenHelper(RuntimeEnvironment.getApplication(),
                "pavodocchat", null).getWritableDatabase();
        List<ChatMessage> list = new DaoMaster(db).newSession().getChatMessagesDao().queryBuilder()
                .where(ChatMessagesDao.Properties.OrderId.eq("88")).list();

        // ChatConsultAdapter takes the list as an ArrayList.
        assertTrue(list instanceof ArrayList);
        assertEquals(Arrays.asList("1:医生您好", "3:null", "0:收到"),
                list.stream().map(m -> m.getMessageType() + ":" + m.getMessages()).collect(Collectors.toList()));
        assertEquals("http://img/t.jpg", list.get(1).getThumbnailFileUrl());
        assertEquals("http://img/f.jpg", list.get(1).getImageUrl());
    }

    @Test
    public void unreadCountOfASessionIsReplacedAndFoundBySession() {
        UnreadinfoDao dao = appSession().getUnreadinfoDao();
        dao.insert(new UnreadInfo(null, "88", false, 1, ""));
        dao.insert(new UnreadInfo(null, "99", false, 4, ""));

        // A new message for session 88, counted the way ChatReceiver does: delete the row, insert
        // the next count.
        UnreadInfo old = dao.queryBuilder().where(UnreadinfoDao.Properties.sessionId.eq("88")).build().list().get(0);
        dao.deleteByKey(old.getId());
        dao.insert(new UnreadInfo(null, "88", false, old.getUnreadNum() + 1, ""));

        List<UnreadInfo> rows = dao.queryBuilder().where(UnreadinfoDao.Properties.sessionId.eq("88")).build().list();
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getUnreadNum());
        assertEquals(4, dao.queryBuilder().where(UnreadinfoDao.Properties.sessionId.eq("99")).build().list().get(0).getUnreadNum());
    }
}
