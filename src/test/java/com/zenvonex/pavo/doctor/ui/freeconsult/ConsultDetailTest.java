/*
 * Robolectric tests drive the consultation detail screen against the rule's fake backend. setUp
 * logs in and seeds one consultation with three question pictures and one answer. Each test opens
 * the activity with that consultation's id, then taps, types, pulls or lays out the window, and
 * checks both the views and the JSON the server holds. The seeded JsonObjects are the ones the
 * server serves and updates, so a property added after creation reaches the screen, and what the
 * screen posts can be read back through `consultation` and `answer`. `open` and `row` hide the
 * waiting and scrolling that an asynchronous, recycled list needs before its views can be read.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.events.AppConstants;
import com.zenvonex.pavo.doctor.server.ConsultRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.DeviceMedia;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consultation screen: the question, answers and nested replies, replies with pictures. */
@RunWith(RobolectricTestRunner.class)
public class ConsultDetailTest {

    /**
     * Prefix for seeded picture URLs; a field that holds several pictures gets them joined with
     * commas into one string.
     */
    private static final String IMG = "http://backend.healthcare.example/files/";

    /**
     * A JUnit rule field, so each test gets its own fake server; `backend.server` is where routes
     * are added and stored data is read back.
     */
    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    private JsonObject consultation;
    private JsonObject answer;

    @Before
    public void setUp() {
        // Logs in before seeding; the reply tests expect posted items to carry the logged-in
        // doctor's user id.
        Login.loginAs(backend.server, true);
        consultation = ConsultRoutes.addConsultation(backend.server, "p1", "张三", "头痛三天", "夜里更痛",
                ConsultRoutes.daysAgo(1));
        // Added after creation, yet the screen shows it, because the server serves this same
        // object: the question row gets a third picture and the viewer gets three urls.
        consultation.addProperty("diseaseInfoImgUrls", IMG + "a.png," + IMG + "b.png," + IMG + "c.png");
        // The single answer every test starts with; nested replies are added to it, and the
        // screen's replies to it land in its `replys` array.
        answer = ConsultRoutes.addSolution(backend.server, consultation, "u1", "王医生", "先量血压");
    }

    /**
     * `setup()` takes the activity through create, start and resume. `rows` counts entries of
     * `solutions`, and the question is entry 0, so one question with one answer means 2. With 0 it
     * returns at once, which the unknown-id test needs because that list never fills.
     */
    private ConsultDetailActivity open(String id, int rows) {
        Intent intent = new Intent(context, ConsultDetailActivity.class).putExtra("consultationId", id);
        ConsultDetailActivity activity = Robolectric.buildActivity(ConsultDetailActivity.class, intent).setup().get();
        if (rows > 0) {
            // Waits for both the flag and the exact count before settling layout, so assertions
            // never read a half-loaded list.
            Backend.idleUntil(() -> activity.loadingMore && activity.solutions.size() == rows);
            Screens.settle();
        }
        return activity;
    }

    /** Scrolls the row into view and returns it. */
    private static View row(ConsultDetailActivity activity, int index) {
        // The ListView only has children for visible positions, so the row is scrolled in first.
        // `getChildAt` takes an index relative to the first visible position: with position 10 on
        // top, index 12 is child 2.
        activity.listView.setSelection(index);
        Screens.settle();
        return activity.listView.getChildAt(index - activity.listView.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        // Assumes the id names a TextView inside the given row; anything else fails the cast.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Types and taps send as a user would; empty text is allowed so the empty-reply check can use
     * it.
     */
    private static void send(ConsultDetailActivity activity, String text) {
        activity.replyEditText.setText(text);
        activity.findViewById(R.id.consult_detail_reply_send).performClick();
    }

    /**
     * The server's stored answers for the seeded consultation, which excludes the question, so it
     * starts at size 1.
     */
    private JsonArray answers() {
        return consultation.getAsJsonArray("solutions");
    }

    @Test
    public void showsTheQuestionAnswersNestedRepliesPagesAndExpands() {
        // Seven nested replies under the first answer: the collapsed row shows five of them and
        // the expanded row shows all seven.
        for (int k = 1; k <= 7; k++) {
            ConsultRoutes.addReply(answer, "p1", "张三", "u1", "王医生", "追问" + k);
        }
        // Ten more answers make eleven. The first page holds the question plus ten answers, 11
        // entries, so one pull-up adds the last answer and a second pull reports the end.
        for (int i = 2; i <= 11; i++) {
            ConsultRoutes.addSolution(backend.server, consultation, "u" + i, "医生" + i, "解答" + i);
        }
        ConsultDetailActivity activity = open(consultation.get("consultationId").getAsString(), 11);

        // The title is the patient's name followed by the title string.
        assertEquals("张三" + context.getString(R.string.consult_detail_title), activity.titleText.getText().toString());
        View question = row(activity, 0);
        assertEquals("头痛三天", text(question, R.id.consult_detail_title));
        assertEquals("夜里更痛", text(question, R.id.consult_detail_content));
        assertEquals(View.VISIBLE, question.findViewById(R.id.consult_detail_img3).getVisibility());
        View first = row(activity, 1);
        assertEquals("王医生", text(first, R.id.consult_detail_patient_name));
        assertEquals("先量血压", text(first, R.id.consult_detail_title));
        ViewGroup nested = (ViewGroup) first.findViewById(R.id.consult_reply_second);
        assertEquals(5, nested.getChildCount());
        first.findViewById(R.id.consult_reply_open).performClick();
        assertEquals(7, nested.getChildCount());
        assertEquals(context.getString(R.string.consult_reply_close), text(first, R.id.consult_reply_open));

        // Full-size pictures of the question, from the tapped one.
        question.findViewById(R.id.consult_detail_img2).performClick();
        // Tapping the second picture starts the viewer with `currentNum` 2, the tapped picture's
        // 1-based place, and all three question urls.
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, big.getIntExtra("currentNum", 0));
        assertEquals(3, big.getStringArrayExtra("urls").length);

        // Pulls up (down is false) to load the next page: 11 entries plus one gives 12, with the
        // eleventh answer at index 11.
        Screens.pull(activity.pullListView, activity.listView, false);
        Backend.idleUntil(() -> activity.solutions.size() == 12);
        assertEquals("解答11", activity.solutions.get(11).getTitle());
        // A second pull finds no more pages: the end-of-list toast shows and the count stays 12.
        Screens.pull(activity.pullListView, activity.listView, false);
        Backend.idleUntil(() -> context.getString(R.string.msg_list_show_end).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, activity.solutions.size());
    }

    @Test
    public void anUnknownConsultationShowsTheFailedViewOnItsScreenAndItsPatientInfo() {
        // The server has no consultation with this id; the wait is on the loading layout reaching
        // FAILED, and the server's message shows as a toast.
        ConsultDetailActivity activity = open("404", 0);
        Backend.idleUntil(() -> activity.loadingLayout.status == LoadingLayout.LoadingStatus.FAILED);
        assertEquals("咨询不存在", ShadowToast.getTextOfLatestToast());

        // Reset so the next assertion can only pass on the info screen's own toast.
        ShadowToast.reset();
        Intent intent = new Intent(context, ConsultContentDetailActivity.class).putExtra("consultationId", "404");
        ConsultContentDetailActivity info = (ConsultContentDetailActivity) Screens.start(intent);
        Backend.idleUntil(() -> info.loadingLayout.status == LoadingLayout.LoadingStatus.FAILED);
        assertEquals("咨询不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesToTheConsultation() {
        ConsultDetailActivity activity = open(consultation.get("consultationId").getAsString(), 2);

        // Empty text gives a toast and no new answer is stored.
        send(activity, "");
        Backend.idleUntil(() -> "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, answers().size());

        // A non-empty reply to the consultation itself becomes a new answer: the list grows from 2
        // to 3, it is stored under the logged-in user's id, its row shows the "myself" label
        // instead of a name, and the input is emptied.
        send(activity, "建议做个检查");
        Backend.idleUntil(() -> activity.solutions.size() == 3);
        Screens.settle();
        JsonObject mine = answers().get(1).getAsJsonObject();
        assertEquals("doctor_li", mine.get("solutionUserId").getAsString());
        assertEquals("建议做个检查", mine.get("solutionContent").getAsString());
        assertEquals(context.getString(R.string.consult_detail_myself),
                text(row(activity, 2), R.id.consult_detail_patient_name));
        assertEquals("", activity.replyEditText.getText().toString());
    }

    @Test
    public void repliesToAnAnswerAndToANestedReply() {
        // A nested reply from the patient, so it sits at index 0 of `replys` and the doctor's two
        // replies below land at 1 and 2.
        ConsultRoutes.addReply(answer, "p1", "张三", "u1", "王医生", "要空腹吗");
        ConsultDetailActivity activity = open(consultation.get("consultationId").getAsString(), 2);

        // Reply on an answer row targets that answer: the hint becomes the reply label plus the
        // answerer's name.
        row(activity, 1).findViewById(R.id.consult_detail_reply).performClick();
        assertEquals(context.getString(R.string.consult_detail_reply) + "王医生", activity.replyEditText.getHint().toString());
        // While replying to an answer, the picture button leaves the picture panel hidden.
        activity.replyPictureView.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.consult_detail_photo).getVisibility());
        send(activity, "同意");
        Backend.idleUntilAnswered();
        // A static field, checked right after this send.
        assertEquals("1", AppConstants.replyType);
        JsonArray replys = answer.getAsJsonArray("replys");
        // The reply to the answer points at the answer's id and the answerer's name, and is stored
        // under the logged-in user's id.
        JsonObject toAnswer = replys.get(1).getAsJsonObject();
        assertEquals("doctor_li", toAnswer.get("solutionUserId").getAsString());
        assertEquals(answer.get("solutionId").getAsString(), toAnswer.get("replyToSolutionId").getAsString());
        assertEquals("王医生", toAnswer.get("replyToSolutionUserName").getAsString());

        // The screen's copy now holds two nested replies; child 0 of the nested container is the
        // patient's.
        assertEquals(2, activity.solutions.get(1).getSecondReply().size());
        ((ViewGroup) row(activity, 1).findViewById(R.id.consult_reply_second)).getChildAt(0).performClick();
        assertEquals(context.getString(R.string.consult_detail_reply) + "张三", activity.replyEditText.getHint().toString());
        send(activity, "要空腹");
        Backend.idleUntilAnswered();
        // Still stored in the same answer's `replys` with that answer's id, but the target user id
        // and name are those of the nested reply's author.
        JsonObject toNested = replys.get(2).getAsJsonObject();
        assertEquals(answer.get("solutionId").getAsString(), toNested.get("replyToSolutionId").getAsString());
        assertEquals("p1", toNested.get("replyToSolutionUserId").getAsString());
        assertEquals("张三", toNested.get("replyToSolutionUserName").getAsString());
    }

    @Test
    public void anUnnamedAnswerWithSixPicturesShowsFiveAndTakesAReply() {
        // An answer with an empty author name and six pictures; the check below only asserts that
        // the fifth picture slot is visible.
        JsonObject unnamed = ConsultRoutes.addSolution(backend.server, consultation, "u2", "", "再拍几张");
        unnamed.addProperty("solutionImgUrls", IMG + "1.png," + IMG + "2.png," + IMG + "3.png,"
                + IMG + "4.png," + IMG + "5.png," + IMG + "6.png");
        ConsultDetailActivity activity = open(consultation.get("consultationId").getAsString(), 3);

        View row = row(activity, 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.consult_detail_img5).getVisibility());
        // With no name, the hint is the bare reply label with nothing appended.
        row.findViewById(R.id.consult_detail_reply).performClick();
        assertEquals(context.getString(R.string.consult_detail_reply), activity.replyEditText.getHint().toString());
    }

    /** Lays the window out as adjustResize does while the keyboard takes that much of its full height. */
    private static void keyboard(ConsultDetailActivity activity, int fullHeight, int keyboardHeight) {
        // Measures and lays out the decor view at exactly fullHeight minus keyboardHeight, e.g.
        // 1920 and 300 give 1620. Passing 0 restores the full height, which the screen reads as
        // the keyboard closing.
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(fullHeight - keyboardHeight, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), fullHeight - keyboardHeight);
    }

    @Test
    public void closingTheKeyboardDropsTheReplyTarget() {
        ConsultDetailActivity activity = open(consultation.get("consultationId").getAsString(), 2);
        // Read before any keyboard layout; both later layouts are computed from this height.
        int fullHeight = activity.getWindow().getDecorView().getHeight();

        row(activity, 1).findViewById(R.id.consult_detail_reply).performClick();
        // Target an answer, shrink the window as if the keyboard opened, type, then grow it back.
        // Closing the keyboard clears the text and resets the hint to the click-to-reply text.
        keyboard(activity, fullHeight, 300);
        activity.replyEditText.setText("同意");
        keyboard(activity, fullHeight, 0);
        assertEquals("", activity.replyEditText.getText().toString());
        assertEquals(context.getString(R.string.consult_detail_click_reply), activity.replyEditText.getHint().toString());

        // With the target dropped, the next send becomes a new answer to the consultation, and the
        // answer's `replys` stays empty.
        send(activity, "建议复查");
        Backend.idleUntil(() -> answers().size() == 2);
        assertEquals("建议复查", answers().get(1).getAsJsonObject().get("solutionContent").getAsString());
        assertEquals(0, answer.getAsJsonArray("replys").size());
    }

    private static File file(String name) throws IOException {
        // Files go in the app's cache dir, so each test run writes its own copies.
        return write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    /** Writes a small picture into the file, as a gallery or the camera would. */
    private static File write(File file) throws IOException {
        // try-with-resources closes the stream before the file is returned and handed to the
        // activity.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file;
    }

    private void upload(ConsultDetailActivity activity, Intent data, int lineChildren) {
        // Answers the activity started most recently for result with RESULT_OK and `data`. It then
        // waits for the first thumbnail line to reach `lineChildren`, which is one more than the
        // picture count: two pictures give three children.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, data);
        Backend.idleUntil(() -> activity.replyImageLine1.getChildCount() == lineChildren);
    }

    @Test
    public void attachesPicturesToAReply() throws Exception {
        // Installed before the activity opens; its `scanned` map later gives the file behind the
        // camera's output Uri.
        DeviceMedia media = DeviceMedia.install();
        ConsultDetailActivity activity = open(consultation.get("consultationId").getAsString(), 2);
        View picker = activity.findViewById(R.id.consult_detail_photo);

        activity.replyPictureView.performClick();
        assertEquals(View.VISIBLE, picker.getVisibility());
        activity.findViewById(R.id.consult_detail_album).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
        // A picked file that is not an image gets the must-be-image toast and nothing is uploaded.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("notes.txt"))));
        assertEquals(context.getString(R.string.msg_must_image_file), ShadowToast.getTextOfLatestToast());

        // The panel is opened again before the album is picked.
        activity.replyPictureView.performClick();
        activity.findViewById(R.id.consult_detail_album).performClick();
        upload(activity, new Intent().setData(Uri.fromFile(file("photo.png"))), 2);

        // With external storage removed, the camera option gives the no-sdcard toast. Storage is
        // mounted again before the next pick.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        activity.findViewById(R.id.consult_detail_add_img1).performClick();
        activity.findViewById(R.id.consult_detail_photograph).performClick();
        assertEquals(context.getString(R.string.msg_sdcard_not_available), ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.consult_detail_add_img1).performClick();
        activity.findViewById(R.id.consult_detail_album).performClick();
        upload(activity, new Intent().setData(Uri.fromFile(file("xray.jpg"))), 3);
        // Two uploads give two server files and two paths.
        assertEquals(2, backend.server.files.size());
        assertEquals(2, activity.replyImagePaths.size());

        ((ViewGroup) activity.replyImageLine1.getChildAt(0)).findViewById(R.id.consult_detail_del).performClick();
        assertEquals(2, activity.replyImageLine1.getChildCount());
        String kept = activity.replyImagePaths.get(0);

        // The camera writes into the file the app names; the new thumbnail's delete icon removes that one.
        activity.findViewById(R.id.consult_detail_add_img1).performClick();
        activity.findViewById(R.id.consult_detail_photograph).performClick();
        // The camera intent names the output Uri; the test writes picture bytes to the file
        // DeviceMedia maps it to. It returns null data because the image comes from that named
        // file.
        Uri output = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(media.scanned.get(output));
        upload(activity, null, 3);
        assertEquals(3, backend.server.files.size());
        ((ViewGroup) activity.replyImageLine1.getChildAt(1)).findViewById(R.id.consult_detail_del).performClick();
        assertEquals(2, activity.replyImageLine1.getChildCount());
        assertEquals(java.util.Collections.singletonList(kept), activity.replyImagePaths);

        send(activity, "看片子");
        Backend.idleUntil(() -> answers().size() == 2);
        // Only the remaining path is sent, so the field holds one url with no comma.
        assertEquals(kept, answers().get(1).getAsJsonObject().get("solutionImgUrls").getAsString());
    }

    @Test
    public void showsThePatientInfoAndOpensTheCaseRecords() {
        // `diseaseDays` "2" should show as entry 1 of ConsultContentDetailDate, and `isCheckUp`
        // "1" as the checked-up text.
        consultation.addProperty("diseaseDays", "2");
        consultation.addProperty("isCheckUp", "1");
        consultation.addProperty("disease", "偏头痛");
        consultation.addProperty("drugTreatmentInfoDesc", "布洛芬");
        consultation.addProperty("drugTreatmentInfoImgUrls", IMG + "d.png");
        ConsultDetailActivity detail = open(consultation.get("consultationId").getAsString(), 2);

        // The title bar's right button opens the patient info screen for the same consultation.
        detail.findViewById(R.id.btn_right).performClick();
        ConsultContentDetailActivity info = (ConsultContentDetailActivity) Screens.start(
                Screens.started(ConsultContentDetailActivity.class));
        Backend.idleUntil(() -> info.loadingView.getVisibility() == View.GONE);
        Screens.settle();
        java.util.List<String> texts = Screens.visibleTexts(info);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                String.format(context.getString(R.string.consult_patient), "张三"),
                context.getResources().getStringArray(R.array.ConsultContentDetailDate)[1],
                context.getString(R.string.is_checked), "偏头痛", "布洛芬")));
        // Three disease images, the question's three pictures; the drug-treatment picture is not
        // part of this list.
        assertEquals(3, info.diseaseImages.size());

        // The info screen's right button opens the case records with the patient's id and the
        // consultation id as `recordId`.
        info.findViewById(R.id.btn_right).performClick();
        Intent cases = shadowOf(info).getNextStartedActivity();
        assertEquals("p1", cases.getStringExtra("patientId"));
        assertEquals(consultation.get("consultationId").getAsString(), cases.getStringExtra("recordId"));
    }

    @Test
    public void showsFullSizeImagesPageByPage() {
        // `currentNum` is 1-based while the pager is 0-based: 2 shows page text "2", and moving to
        // item 2 shows "3" of "3".
        Intent intent = new Intent(context, ShowBigImageActivity.class).putExtra("currentNum", 2)
                .putExtra("urls", new String[]{IMG + "a.png", IMG + "b.png", IMG + "c.png"});
        ShowBigImageActivity big = Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().get();
        assertEquals("2", big.pageNumText.getText().toString());
        assertEquals("3", ((TextView) big.findViewById(R.id.show_big_image_sum)).getText().toString());
        ((android.support.v4.view.ViewPager) big.findViewById(R.id.show_big_image_viewpager)).setCurrentItem(2);
        Screens.settle();
        assertEquals("3", big.pageNumText.getText().toString());
    }
}
