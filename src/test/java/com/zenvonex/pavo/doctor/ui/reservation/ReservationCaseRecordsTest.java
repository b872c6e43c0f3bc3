/*
 * Exercises a reservation's detail screen, the patient's case-record list, a visit-record detail
 * and the note editor reached from it. setUp logs in, seeds a patient and a reservation for the
 * logged-in doctor, and fills in the reservation's hospital, department and patient. Each test
 * then builds a screen with the intent extras its predecessor would send. Visit records are
 * JsonObjects held by the fake server and changed in place by the app's requests, so the
 * assertions read them directly. The last test also returns the editor's result to the detail
 * screen, which reloads its images from the server.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.IncomeRoutes;
import com.zenvonex.pavo.doctor.server.ReserveRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.DeviceMedia;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.freeconsult.ShowBigImageActivity;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A reservation's detail, the patient's case records, a visit record and the doctor's note on it. */
@RunWith(RobolectricTestRunner.class)
public class ReservationCaseRecordsTest {

    @Rule
    public Backend backend = new Backend();

    private String pavoid;
    private JsonObject patient;
    private JsonObject reservation;

    @Before
    public void setUp() {
        // The pavoid is the doctor id that reservations, visit records and the case-list intent
        // all refer to.
        pavoid = Login.loginAs(backend.server, false).get("pavoid").getAsString();
        patient = ReserveRoutes.addPatient(backend.server, "李四", "35", 1, "");
        reservation = IncomeRoutes.addReservation(backend.server, pavoid, "李四", "协和医院", "2024-06-03 09:00", 2);
        ReserveRoutes.describeReservation(reservation, "协和医院", "心内科", patient, 1, 1);
    }

    private String reservationId() {
        // The reservation is addressed by its registrationRecordId, both on the detail screen and
        // as the case list's recordId.
        return reservation.get("registrationRecordId").getAsString();
    }

    @Test
    public void reservationDetailOpensThePatientsCaseRecords() {
        ReserveDetailActivity a = Robolectric.buildActivity(ReserveDetailActivity.class,
                new Intent().putExtra("recordId", reservationId())).setup().get();
        // patientDetail stays null until the detail request has answered.
        Backend.idleUntil(() -> a.patientDetail != null);
        List<String> texts = Screens.visibleTexts(a);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("协和医院", "心内科", "李四", "待就诊", "病历")));
        // The right-hand button opens the case list, carrying the patient id and this
        // reservation's id.
        a.findViewById(R.id.btn_right).performClick();
        Intent cases = Screens.started(PatientCaseActivity.class);
        assertEquals(patient.get("patientId").getAsString(), cases.getStringExtra("patientId"));
        assertEquals(reservationId(), cases.getStringExtra("recordId"));

        ReserveDetailActivity missing = Robolectric.buildActivity(ReserveDetailActivity.class,
                new Intent().putExtra("recordId", "404")).setup().get();
        Backend.idleUntil(() -> "预约不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, missing.patientDetail);
    }

    @Test
    public void caseRecordsListTheVisitsAndOpenOne() {
        // An older record with no doctor and a newer one by the logged-in doctor; the list shows
        // the newer one at position 0, as the click below shows.
        ReserveRoutes.addVisitRecord(backend.server, patient, null, "人民医院", "内科", "2023-01-05", "咳嗽", "", "");
        JsonObject latest = ReserveRoutes.addVisitRecord(backend.server, patient, pavoid, "协和医院", "心内科",
                "2024-03-01", "胸痛", "心绞痛", "");
        PatientCaseActivity a = Robolectric.buildActivity(PatientCaseActivity.class, casesIntent("0", reservationId()))
                .setup().get();
        // Both conditions are awaited, because loaded alone does not prove that both rows have
        // arrived.
        Backend.idleUntil(() -> a.loaded && a.adapter.getCount() == 2);
        List<String> texts = Screens.visibleTexts(a);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("李四", "35", "协和医院", "2024-03-01")));
        a.listView.performItemClick(null, 0, 0);
        Intent visit = Screens.started(CaseRecordDetailActivity.class);
        assertEquals(latest.get("visitRecordId").getAsString(), visit.getStringExtra("visitRecordId"));

        // recordType "1" with an unknown record id is refused by the server, so the list never
        // counts as loaded.
        PatientCaseActivity stranger = Robolectric.buildActivity(PatientCaseActivity.class, casesIntent("1", "999"))
                .setup().get();
        Backend.idleUntil(() -> "无权查看该患者病历".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!stranger.loaded);
    }

    @Test
    public void aPatientWithNoCaseRecordsGetsTheEmptyState() {
        PatientCaseActivity a = Robolectric.buildActivity(PatientCaseActivity.class, casesIntent("0", reservationId()))
                .setup().get();
        // With no visit records the list's loading layout switches to its EMPTY status.
        Backend.idleUntil(() -> a.listLoadingLayout.status == LoadingLayout.LoadingStatus.EMPTY);
    }

    @Test
    public void visitRecordShowsTextsImagesAndDocumentsAndTakesANoteWithAPhoto() throws Exception {
        JsonObject v = ReserveRoutes.addVisitRecord(backend.server, patient, pavoid, "协和医院", "心内科",
                "2024-03-01", "胸痛两天", "心绞痛", "好转");
        // The existing note text should appear in the editor.
        v.addProperty("diagnoseDoc", "每日服药");
        // Image URLs and captions are each joined with '|', giving two symptom images.
        ReserveRoutes.addVisitImages(v, "symptom", "http://backend.healthcare.example/files/s1.jpg|"
                + "http://backend.healthcare.example/files/s2.jpg", "心电图|胸片");
        CaseRecordDetailActivity detail = Robolectric.buildActivity(CaseRecordDetailActivity.class, new Intent()
                .putExtra("visitRecordId", v.get("visitRecordId").getAsString())
                .putExtra("patientId", patient.get("patientId").getAsString())).setup().get();
        Backend.idleUntil(() -> detail.symptomImages.size() == 2);
        List<String> texts = Screens.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("协和医院", "心内科", "胸痛两天", "心绞痛", "好转")));
        // Clicking position 1 opens the big-image viewer with currentNum 2, so the viewer's number
        // starts at one.
        detail.symptomGrid.performItemClick(null, 1, 1);
        Intent big = Screens.started(ShowBigImageActivity.class);
        assertEquals(2, big.getIntExtra("currentNum", 0));

        // 补充 of the diagnosis opens the note editor.
        ((ViewGroup) detail.findViewById(R.id.case_detail_diagnosis_results_edit)).getChildAt(1).performClick();
        // The note editor is started for a result with TYPE 1, and that intent is reused below to
        // deliver the result.
        Intent editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(1, editIntent.getIntExtra("TYPE", -1));
        EditRecordActivity edit = Robolectric.buildActivity(EditRecordActivity.class, editIntent).setup().get();
        EditText text = edit.findViewById(R.id.et_text);
        assertEquals("每日服药", text.getText().toString());
        // Confirming an empty note is refused with the update toast.
        text.setText("");
        edit.findViewById(R.id.btn_confirm).performClick();
        assertEquals(edit.getString(R.string.case_record_detail_update), ShadowToast.getTextOfLatestToast());
        // Entering 101 characters triggers the too-many-characters toast and clears the whole
        // field to zero length.
        text.setText(new String(new char[101]).replace('\0', '字'));
        assertEquals(edit.getString(R.string.feedback_too_much_characters), ShadowToast.getTextOfLatestToast());
        assertEquals(0, text.length());
        // Near the limit, a selection can be replaced, and a selection is deleted whole.
        text.setText(new String(new char[95]).replace('\0', '字'));
        text.getText().replace(0, 10, "复查心电图，继续用药");
        assertEquals(95, text.length());
        text.getText().delete(0, 10);
        assertEquals(85, text.length());
        text.setText("复查心电图，继续用药");

        // The installed DeviceMedia path is pointed at a small temp file, which is expected to
        // stand behind the picked image.
        DeviceMedia media = DeviceMedia.install();
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        media.path = photo.getPath();
        // Clicking the first image slot opens a dialog, and child 1 of its layout picks from the
        // gallery.
        edit.imageAdapter.getView(0, null, (ViewGroup) edit.findViewById(R.id.lv_list))
                .findViewById(R.id.imageView1).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialogLayout)).getChildAt(1).performClick();
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery answers with the media Uri for image id 1.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        // diagnoseImg on the first record becomes non-null once the upload has finished.
        Backend.idleUntil(() -> edit.imageAdapter.records.get(0).getDiagnoseImg() != null);

        edit.findViewById(R.id.btn_confirm).performClick();
        Backend.idleUntil(edit::isFinishing);
        // Confirming uploads the note and finishes with result code 103, and the server record now
        // holds the text and the uploaded image URL.
        assertEquals(103, shadowOf(edit).getResultCode());
        assertEquals("复查心电图，继续用药", v.get("diagnoseDoc").getAsString());
        String img = v.get("diagnoseImg").getAsString();
        assertTrue(img, img.startsWith("http://backend.healthcare.example/files/"));

        // Handing code 103 back to the detail screen makes it reload, and its diagnosis images now
        // include the uploaded URL.
        shadowOf(detail).receiveResult(editIntent, 103, null);
        Backend.idleUntil(() -> detail.diagnoseImages.size() == 1);
        assertTrue(Screens.visibleTexts(detail).contains("复查心电图，继续用药"));
        assertEquals(img, detail.diagnoseImages.get(0).path);
    }

    private Intent casesIntent(String recordType, String recordId) {
        // recordType and recordId decide whether the server lets this doctor see the patient's
        // records; "0" with a real reservation id is allowed.
        return new Intent(RuntimeEnvironment.getApplication(), PatientCaseActivity.class)
                .putExtra("patientId", patient.get("patientId").getAsString())
                .putExtra("doctorId", pavoid).putExtra("recordId", recordId).putExtra("recordType", recordType);
    }
}
