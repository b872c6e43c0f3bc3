/*
 * Drives the doctor activation screen through a full certificate-photo round in Robolectric,
 * against the fake backend that the Backend rule supplies. The first photo comes from the camera
 * and the next four from the gallery; each one passes through ClipPictureActivity and is uploaded
 * into the next slot of photoUrls. A sixth photo is refused. Deleting slot 0 shifts the other
 * photos down, and submitting sends the remaining four URLs. The final checks read the doctor
 * record that Login.loginAs returned, which the server changes in place.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.DeviceMedia;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.utils.image.ClipPictureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.zenvonex.pavo.doctor.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActiveSecondTest {
    @Rule
    public Backend backend = new Backend();
    private JsonObject doctor;
    private DeviceMedia media;

    @Before
    public void logIn() {
        // Storage is marked as mounted before any activity is built, so code that checks the
        // external storage state finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The installed DeviceMedia maps the camera's output Uri to a File through scanned, which
        // the camera step below writes into.
        media = DeviceMedia.install();
        // This is the server-side doctor record, so activeImgUrl and activeStatus can be read from
        // it after the submit.
        doctor = Login.loginAs(backend.server, false);
    }

    private static void writePicture(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The picture is a blank 400x300 bitmap written as PNG; PNG is lossless, so the
            // quality argument of 100 has no effect.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Crops in ClipPictureActivity, hands its result back and waits for the upload to fill a slot. */
    private static void clipAndUpload(ActiveSecondActivity a, int slot) {
        // The intent that a launched for the crop screen is reused as the request that the crop
        // result answers.
        Intent clip = started(ClipPictureActivity.class);
        Activity c = Robolectric.buildActivity(ClipPictureActivity.class, clip).setup().get();
        tap(c, R.id.clip_picture_ok);
        // The crop screen has to finish first so that its result is set before returnResult hands
        // it to a.
        Backend.idleUntil(c::isFinishing);
        returnResult(a, clip, c);
        // An empty string marks a free slot, so a non-empty entry means the upload for this slot
        // has finished.
        Backend.idleUntil(() -> !a.photoUrls[slot].isEmpty());
    }

    @Test
    public void certificatePhotosAreUploadedOneIsDeletedAndTheRestSubmitted() throws IOException {
        ActiveSecondActivity a = Robolectric.buildActivity(ActiveSecondActivity.class).setup().get();
        // With no photos yet, activation is refused with a toast.
        tap(a, R.id.tv_active);
        assertToast(R.string.please_upload_img);

        // The first photo comes from the camera: it writes the picture to the file the app named.
        tap(a, R.id.rl_sample_photo);
        tap(a, R.id.ll_layer_take_picture);
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        writePicture(media.scanned.get(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // The result carries no data intent because the picture already sits in the EXTRA_OUTPUT
        // file.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        clipAndUpload(a, 0);

        // The other four from the gallery; a sixth is refused.
        for (int slot = 1; slot < 5; slot++) {
            // Each gallery picture gets its own cache file, card1.png to card4.png, filling slots
            // 1 to 4.
            File gallery = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card" + slot + ".png");
            writePicture(gallery);
            tap(a, R.id.rl_sample_photo);
            tap(a, R.id.ll_layer_select);
            Intent pick = nextStarted();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));
            clipAndUpload(a, slot);
        }
        // Each of the five uploads adds one entry to the server's files.
        assertEquals(5, backend.server.files.size());
        tap(a, R.id.rl_sample_photo);
        assertToast(R.string.msg_take_picture_limit);

        // A snapshot is taken first, because deleting a photo shifts photoUrls in place.
        String[] uploaded = a.photoUrls.clone();
        ViewGroup first = a.findViewById(R.id.consult_uploadpic_one);
        for (int i = 0; i < first.getChildCount(); i++) {
            View v = first.getChildAt(i);
            // The delete control is found by its visible label text; the loop clicks every child
            // that matches.
            if (v.getVisibility() == View.VISIBLE && v instanceof TextView && "删除".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        // After slot 0 is deleted, the old slot 1 moves into slot 0 and the last slot empties; for
        // example, uploaded[1] becomes photoUrls[0].
        Backend.idleUntil(() -> uploaded[1].equals(a.photoUrls[0]));
        assertEquals("", a.photoUrls[4]);

        tap(a, R.id.tv_active);
        started(MainActivity.class);
        // The submitted value joins the four remaining URLs with commas, in slot order.
        assertEquals(String.join(",", uploaded[1], uploaded[2], uploaded[3], uploaded[4]),
                doctor.get("activeImgUrl").getAsString());
        assertEquals("3", doctor.get("activeStatus").getAsString());
        for (int i = 1; i < 5; i++) {
            // The file name is the part after the last '/'; for ".../files/x.png" the key checked
            // is "x.png".
            assertTrue(backend.server.files.containsKey(uploaded[i].substring(uploaded[i].lastIndexOf('/') + 1)));
        }
    }
}
