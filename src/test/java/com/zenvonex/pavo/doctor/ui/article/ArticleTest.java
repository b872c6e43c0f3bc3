/*
 * Robolectric tests of the article screens: the paged MyArticleActivity list, write, details, edit
 * and swipe-to-delete. setUp logs a doctor in and keeps its pavoid, which keys the server's
 * article list that stored reads. Screens started for a result are built by hand from the recorded
 * intent. Their results are handed back with receiveResult or Screens.returnResult so the list and
 * details refresh as they would on a device.
 */
package com.zenvonex.pavo.doctor.ui.article;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.ConsultRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's articles: list with paging, write, read, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by setUp before each test and used to seed and read that doctor's articles.
     */
    private String pavoid;

    @Before
    public void setUp() {
        pavoid = Login.loginAs(backend.server, true).get("pavoid").getAsString();
    }

    private List<JsonObject> stored() {
        // The server's stored article JSON for this doctor, so tests can check what a save or
        // delete changed.
        return backend.server.store.articles.get(pavoid);
    }

    /**
     * For rows above 0, waits until the adapter holds that many rows and then settles so child
     * views exist for getChildAt; with 0 it returns at once and the caller waits on its own
     * condition.
     */
    private MyArticleActivity openList(int rows) {
        MyArticleActivity list = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
        if (rows > 0) {
            Backend.idleUntil(() -> list.adapter.getCount() == rows);
            Screens.settle();
        }
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void pull(MyArticleActivity list, boolean down) {
        // down true refreshes from the first page, false loads the next one.
        Screens.pull(list.pullListView, list.swipeListView, down);
    }

    @Test
    public void listsArticlesPageByPage() {
        // 12 articles make one page of 10 plus 2.
        for (int i = 1; i <= 12; i++) {
            ConsultRoutes.addArticle(backend.server, pavoid, "文章" + i, "内容" + i);
        }
        MyArticleActivity list = openList(10);
        // The list is newest first, so the last article added (number 12) tops the first page.
        assertEquals("文章12", text(list.swipeListView.getChildAt(0), R.id.tv_article_title));

        pull(list, false);
        Backend.idleUntil(() -> list.adapter.getCount() == 12);
        // Index 11 holds the first article added, at the end of the second page.
        assertEquals("文章1", list.articles.get(11).getArticleTitle());
        pull(list, false);
        // A third page is empty: only the end-of-list toast appears and the count stays at 12.
        Backend.idleUntil(() -> context.getString(R.string.msg_list_show_end).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.adapter.getCount());

        pull(list, true);
        // Refreshing keeps just the first page of 10.
        Backend.idleUntil(() -> list.adapter.getCount() == 10);
    }

    @Test
    public void writesAnArticleWithTitleAndContentChecks() {
        MyArticleActivity list = openList(0);
        // With no articles the loading layout ends in EMPTY, which is the signal that the first
        // load is done.
        Backend.idleUntil(() -> list.loadingLayout.status == LoadingLayout.LoadingStatus.EMPTY);

        list.findViewById(R.id.btn_image_right).performClick();
        // The write screen is started for a result, and its intent is replayed to build it.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        MyArticleWriteActivity write = Robolectric.buildActivity(MyArticleWriteActivity.class, started.intent).setup().get();
        EditText title = (EditText) write.findViewById(R.id.et_my_article_publis_title);
        EditText content = (EditText) write.findViewById(R.id.et_my_article_publis_content);
        write.findViewById(R.id.btn_right).performClick();
        assertEquals(context.getString(R.string.my_article_title_connot_empty), ShadowToast.getTextOfLatestToast());
        // This title is longer than 50 characters, so the field keeps 50 and a limit toast shows.
        title.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出的字");
        assertEquals(context.getString(R.string.my_article_write_title_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(50, title.getText().length());
        // With a valid title, the missing content is the next check to fail.
        write.findViewById(R.id.btn_right).performClick();
        assertEquals(context.getString(R.string.my_article_content_connot_empty), ShadowToast.getTextOfLatestToast());

        content.setText("春季注意防过敏");
        write.findViewById(R.id.btn_right).performClick();
        // A successful save finishes the screen with result code 13 after the server has stored
        // the article.
        Backend.idleUntil(write::isFinishing);
        assertEquals(1, stored().size());
        assertEquals(title.getText().toString(), stored().get(0).get("articleTitle").getAsString());
        assertEquals(13, shadowOf(write).getResultCode());

        // Handing result 13 back makes the list reload and show the new article.
        shadowOf(list).receiveResult(started.intent, 13, shadowOf(write).getResultIntent());
        Backend.idleUntil(() -> list.adapter.getCount() == 1);
        assertEquals("春季注意防过敏", list.articles.get(0).getArticleContent());
    }

    @Test
    public void readsAndEditsAnArticle() {
        JsonObject article = ConsultRoutes.addArticle(backend.server, pavoid, "旧标题", "旧内容");
        MyArticleActivity list = openList(1);

        // Tapping row 0 starts the details screen for a result.
        list.swipeListView.performItemClick(list.swipeListView.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult toDetails = shadowOf(list).getNextStartedActivityForResult();
        ActivityController<MyArticleDetailsActivity> controller =
                Robolectric.buildActivity(MyArticleDetailsActivity.class, toDetails.intent).setup();
        MyArticleDetailsActivity details = controller.get();
        // The details load asynchronously, so the test waits for the title before checking the
        // other fields.
        Backend.idleUntil(() -> "旧标题".equals(details.titleView.getText().toString()));
        assertEquals("旧内容", details.contentView.getText().toString());
        assertEquals(article.get("createTime").getAsString(), details.timeView.getText().toString());

        details.findViewById(R.id.btn_right).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(details).getNextStartedActivityForResult();
        MyArticleEditActivity edit = Robolectric.buildActivity(MyArticleEditActivity.class, toEdit.intent).setup().get();
        EditText title = (EditText) edit.findViewById(R.id.et_my_article_publis_title);
        EditText content = (EditText) edit.findViewById(R.id.et_my_article_publis_content);
        assertEquals("旧标题", title.getText().toString());
        // Content of a single space is rejected as empty.
        content.setText(" ");
        edit.findViewById(R.id.btn_right).performClick();
        assertEquals(context.getString(R.string.my_article_content_connot_empty), ShadowToast.getTextOfLatestToast());
        title.setText("新标题");
        content.setText("新内容");
        edit.findViewById(R.id.btn_right).performClick();
        Backend.idleUntil(edit::isFinishing);
        // The server updates the stored article JSON in place, so the held object shows the edit.
        assertEquals("新标题", article.get("articleTitle").getAsString());
        assertEquals("新内容", article.get("articleContent").getAsString());

        // Pausing before the result and resuming after follows the real order; the test then
        // expects the new title on the details screen.
        controller.pause();
        Screens.returnResult(details, toEdit.intent, edit);
        controller.resume();
        Backend.idleUntil(() -> "新标题".equals(details.titleView.getText().toString()));
        details.findViewById(R.id.btn_left).performClick();
        assertTrue(details.isFinishing());
        // Returning the details' result to the list must update the first row's title.
        Screens.returnResult(list, toDetails.intent, details);
        Screens.settle();
        assertEquals("新标题", text(list.swipeListView.getChildAt(0), R.id.tv_article_title));
    }

    @Test
    public void anUnknownArticleShowsTheEmptyView() {
        // An id the server holds no article for.
        Intent intent = new Intent(context, MyArticleDetailsActivity.class).putExtra("article_id", "404");
        MyArticleDetailsActivity details = Robolectric.buildActivity(MyArticleDetailsActivity.class, intent).setup().get();
        Backend.idleUntil(() -> details.loadingLayout.status == LoadingLayout.LoadingStatus.EMPTY);
        // The empty state is shown through loadingView.
        assertEquals(View.VISIBLE, details.loadingView.getVisibility());
    }

    @Test
    public void swipesAnArticleAndDeletesIt() {
        // Two articles; the one added second is the first row.
        ConsultRoutes.addArticle(backend.server, pavoid, "留下", "内容");
        ConsultRoutes.addArticle(backend.server, pavoid, "删掉", "内容");
        MyArticleActivity list = openList(2);

        View row = list.swipeListView.getChildAt(0);
        // A leftward drag across the middle of the first row scrolls it open to reveal its delete
        // action.
        Screens.drag(list.swipeListView, row.getTop() + row.getHeight() / 2f, -300, 0);
        assertTrue(row.getScrollX() > 0);
        // The revealed delete button asks for confirmation first, and the positive button carries
        // out the delete.
        row.findViewById(R.id.item_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.my_article_del_confirm), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Both the list and the server keep only the article that was not deleted.
        Backend.idleUntil(() -> list.adapter.getCount() == 1);
        assertEquals("留下", list.articles.get(0).getArticleTitle());
        assertEquals(1, stored().size());
        assertEquals("留下", stored().get(0).get("articleTitle").getAsString());
    }
}
