/*
 * Checks the feedback screen: the counter beside the text field shows the number of characters
 * typed, an empty submit is refused locally without reaching the backend, and a non-empty one is
 * stored by the backend and closes the screen.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenvonex.pavo.doctor.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void feedbackIsRefusedWhenEmptyAndStoredOtherwise() {
        Login.loginAs(backend.server, false);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("0", text(a, R.id.tv_text));
        tap(a, R.id.btn_submit);
        awaitToast(R.string.feedback_prompt);
        // The refused submit stored nothing on the backend.
        assertTrue(backend.server.store.feedbacks.isEmpty());

        type(a, R.id.et_text, "希望增加夜间模式");
        // The counter is the character count: the eight Chinese characters typed give "8".
        assertEquals("8", text(a, R.id.tv_text));
        tap(a, R.id.btn_submit);
        awaitToast(R.string.suggestion_feedback_success);
        assertTrue(a.isFinishing());
        assertEquals("希望增加夜间模式", backend.server.store.feedbacks.get(0).get("suggestion").getAsString());
    }
}
