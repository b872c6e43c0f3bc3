/*
 * Covers the account screen under Robolectric: editing the profile text within its length limit,
 * choosing an avatar from the gallery or the camera, reopening activation and previewing the
 * public page. Each test logs in a doctor whose record already holds an introduction and a
 * specialty. Both helpers that open the screen wait until the introduction has arrived from the
 * backend, so no test acts on an empty form. Camera and gallery steps are driven by reading the
 * started-for-result intents from the activity's shadow and feeding results back through it.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.DeviceMedia;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.ui.regist.ActiveFirstActivity;
import com.zenvonex.pavo.doctor.utils.image.ClipPictureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.zenvonex.pavo.doctor.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    @Rule
    public Backend backend = new Backend();
    /**
     * The backend's record for the logged-in doctor; tests change it before opening screens and
     * read it after saving.
     */
    private JsonObject doctor;

    @Before
    public void login() {
        doctor = Login.loginAs(backend.server, false);
        // This introduction is the marker that loaded() waits for, so changing it means changing
        // that wait as well.
        doctor.addProperty("introduce", "从医十年");
        doctor.addProperty("specialtyDesc", "心内科");
    }

    private AccountActivity open() {
        return loaded(Robolectric.buildActivity(AccountActivity.class).setup().get());
    }

    private static AccountActivity loaded(AccountActivity a) {
        // The screen counts as loaded only once the backend's introduction appears in the summary
        // field.
        Backend.idleUntil(() -> "从医十年".equals(text(a, R.id.et_summary)));
        return a;
    }

    /** Opens the main screen and, from its account tab's row, the account screen. */
    private AccountActivity openFromTab(MainActivity main) {
        main.findViewById(R.id.rb_my_account).performClick();
        main.findViewById(R.id.ll_account).performClick();
        return loaded((AccountActivity) Screens.start(started(AccountActivity.class)));
    }

    @Test
    public void profileIsEditedWithinTheLimitsAndSaved() {
        AccountActivity a = open();
        assertEquals("心内科", text(a, R.id.et_goodat));
        EditText summary = (EditText) a.findViewById(R.id.et_summary);
        // This fills the summary with exactly 140 characters, the limit that the length and toast
        // checks below rely on.
        summary.setText(new String(new char[140]).replace('\0', '简'));
        summary.setSelection(140);
        // Inserting a 141st character is refused: the length stays 140 and the too-many-characters
        // toast is shown.
        summary.getText().insert(140, "多");
        assertEquals(140, summary.length());
        awaitToast(R.string.feedback_too_much_characters);

        type(a, R.id.et_summary, "新的简介");
        type(a, R.id.et_goodat, "高血压");
        tap(a, R.id.ib_right_save);
        // Saving finishes the screen only after the backend has answered, so the stored fields are
        // read after that.
        Backend.idleUntil(a::isFinishing);
        assertEquals("新的简介", doctor.get("introduce").getAsString());
        assertEquals("高血压", doctor.get("specialtyDesc").getAsString());
    }

    @Test
    public void avatarFromTheGalleryIsClippedUploadedAndSavedWithTheProfile() throws Exception {
        MainActivity main = Screens.open(MainActivity.class);
        AccountActivity a = openFromTab(main);
        // External storage is not yet mounted here, so taking a picture is refused with the
        // no-SD-card toast.
        tap(a, R.id.rtv_head);
        tap(a, R.id.layer_img_btn_take_picture);
        assertToast(R.string.no_sd_card);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(a, R.id.lay_set_head_img);
        tap(a, R.id.layer_img_btn_select);
        ShadowActivity shadow = shadowOf(a);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 300 by 300 JPEG in the cache directory stands in for the picture the gallery would
        // return.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery's answer carries the photo's file Uri as its data, and the screen then
        // starts the clip screen for a result.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent clip = shadow.getNextStartedActivityForResult().intent;
        ClipPictureActivity clipper = (ClipPictureActivity) Screens.start(clip);
        clipper.findViewById(R.id.clip_picture_ok).performClick();
        Backend.idleUntil(clipper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(clipper).getResultCode());
        // The clip result carries no data; the screen starts the upload with a progress dialog,
        // and the backend receives exactly one file.
        shadow.receiveResult(clip, Activity.RESULT_OK, null);
        Backend.idleUntil(() -> !a.progressDialog.isShowing());
        assertEquals(1, backend.server.files.size());

        ImageView head = (ImageView) main.findViewById(R.id.rtv_head);
        // The width of the default head is noted so the final wait can tell when the tab's image
        // has been replaced.
        int defaultWidth = ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth();
        tap(a, R.id.ib_right_save);
        Backend.idleUntil(a::isFinishing);
        String url = doctor.get("doctorHeadImage").getAsString();
        assertTrue(url.endsWith("avatar.jpg"));
        // The saved URL ends with the uploaded avatar name and is also what UserManager now
        // reports locally.
        assertEquals(url, UserManager.getInstance().getDoctorHeadImage(a));
        // The account tab below shows the new avatar, fetched from the server, in place of the default head.
        Backend.idleUntil(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() != defaultWidth);
    }

    @Test
    public void cameraPictureGoesToTheClipScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The installed device media records, in media.scanned, the file behind each output Uri
        // the camera intent names.
        DeviceMedia media = DeviceMedia.install();
        AccountActivity a = open();
        ShadowActivity shadow = shadowOf(a);
        tap(a, R.id.rtv_head);
        tap(a, R.id.layer_img_btn_take_picture);
        // A cancelled camera result gives the take-picture-failed toast.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertToast(R.string.msg_take_picture_failed);

        tap(a, R.id.rtv_head);
        tap(a, R.id.layer_img_btn_take_picture);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo is written to the file behind the capture's output Uri, where the screen
        // expects the camera to have saved it.
        String photo = media.scanned.get(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        Intent clip = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ClipPictureActivity.class.getName(), clip.getComponent().getClassName());
        // The clip screen gets the photo's file path under "image_path" instead of a Uri.
        assertEquals(photo, clip.getStringExtra("image_path"));
    }

    @Test
    public void reActivationOpensTheFirstStepWhenTheAuditFailed() {
        // An auditStatus of "0" is the failed-audit case, in which re-activation opens the first
        // activation step.
        doctor.addProperty("auditStatus", "0");
        AccountActivity a = openFromTab(Screens.open(MainActivity.class));
        tap(a, R.id.ib_right_re_active);
        ShadowActivity.IntentForResult active = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ActiveFirstActivity.class.getName(), active.intent.getComponent().getClassName());
        // The toast count is taken before the result so the assertion below catches any toast the
        // result might cause.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(a).receiveResult(active.intent, Activity.RESULT_CANCELED, null);
        // Coming back is not taken for a camera result.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void previewShowsTheDoctorsPublicPage() {
        doctor.addProperty("name", "李医生");
        doctor.addProperty("hospName", "第一医院");
        AccountActivity a = open();
        tap(a, R.id.ib_yu_lan);
        // The preview starts the doctor detail screen, which loads its own data; the wait is for
        // the specialty to appear.
        Activity detail = Screens.start(started(DoctorDetailActivity.class));
        Backend.idleUntil(() -> "心内科".equals(text(detail, R.id.tv_good_at)));
        assertEquals("从医十年", text(detail, R.id.tv_self_intrudce));
        assertTrue(Screens.visibleTexts(detail).contains("李医生"));
        assertTrue(Screens.visibleTexts(detail).contains("第一医院"));
    }
}
