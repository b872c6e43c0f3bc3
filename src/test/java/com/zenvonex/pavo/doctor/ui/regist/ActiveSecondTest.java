package com.zenvonex.pavo.doctor.ui.regist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.testing.Backend;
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

    @Before
    public void logIn() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        doctor = Login.loginAs(backend.server, false);
    }

    private static void writePicture(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Crops in ClipPictureActivity, hands its result back and waits for the upload to fill a slot. */
    private static void clipAndUpload(ActiveSecondActivity a, int slot) {
        Intent clip = started(ClipPictureActivity.class);
        Activity c = Robolectric.buildActivity(ClipPictureActivity.class, clip).setup().get();
        tap(c, R.id.clip_picture_ok);
        Backend.idleUntil(c::isFinishing);
        returnResult(a, clip, c);
        Backend.idleUntil(() -> !a.photoUrls[slot].isEmpty());
    }

    @Test
    public void certificatePhotosAreUploadedOneIsDeletedAndTheRestSubmitted() throws IOException {
        ActiveSecondActivity a = Robolectric.buildActivity(ActiveSecondActivity.class).setup().get();
        tap(a, R.id.tv_active);
        assertToast(R.string.please_upload_img);

        for (int slot = 0; slot < 2; slot++) {
            File gallery = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card" + slot + ".png");
            writePicture(gallery);
            tap(a, R.id.rl_sample_photo);
            tap(a, R.id.ll_layer_select);
            Intent pick = nextStarted();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));
            clipAndUpload(a, slot);
        }
        String kept = a.photoUrls[1];
        assertEquals(2, backend.server.files.size());

        ViewGroup first = a.findViewById(R.id.consult_uploadpic_one);
        for (int i = 0; i < first.getChildCount(); i++) {
            View v = first.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE && v instanceof TextView && "删除".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        Backend.idleUntil(() -> kept.equals(a.photoUrls[0]));
        assertEquals("", a.photoUrls[1]);

        tap(a, R.id.tv_active);
        started(MainActivity.class);
        assertEquals(kept, doctor.get("activeImgUrl").getAsString());
        assertEquals("3", doctor.get("activeStatus").getAsString());
        assertTrue(backend.server.files.containsKey(kept.substring(kept.lastIndexOf('/') + 1)));
    }
}
