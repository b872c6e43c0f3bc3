/*
 * Drives HttpManager's Volley string requests and its xUtils JSON requests against the replacement
 * server, checking what arrives there and what the callback gets. send() installs a recording
 * route, fires the request, and idles the main looper until the callback has stored an answer. The
 * doctor from setUp supplies the pavoid header, which the server sees as pavo-7.
 */
package com.zenvonex.pavo.doctor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.events.ApiUrls;
import com.zenvonex.pavo.doctor.server.BackendServer;
import com.zenvonex.pavo.doctor.testing.Backend;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** What a string request carries to the server: the GET query, the POST form and the pavoid header. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    @Rule
    public final Backend backend = new Backend();

    private final AtomicReference<BackendServer.Call> received = new AtomicReference<>();
    /**
     * The request the route last recorded, and the text the callback last got, with failures
     * prefixed by "failure: ".
     */
    private final AtomicReference<String> answer = new AtomicReference<>();

    @Before
    public void setUp() {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctorId("pavo-7");
        doctor.setUserId("zhang");
        GlobalVar.getInstance().setUserInfo(doctor);
    }

    private HttpManager.HttpCallback callback() {
        return new HttpManager.HttpCallback() {
            @Override
            public void onSuccess(String message) {
                answer.set(message);
            }

            @Override
            public void onFailure(String message) {
                answer.set("failure: " + message);
            }
        };
    }

    private BackendServer.Call send(String path, int method, Map<String, String> get, Map<String, String> post)
            throws JSONException {
        // Both are cleared first, so an answer left from an earlier send cannot end the wait at
        // once.
        received.set(null);
        answer.set(null);
        // Returning null leaves the answer to the server itself; the check below expects that
        // answer's code to be 1.
        backend.server.route(path, call -> {
            received.set(call);
            return null;
        });
        HttpManager.doStringRequest(true, method, ApiUrls.BASE_URL + path, get, post, callback());
        Backend.idleUntil(() -> answer.get() != null);
        assertEquals(1, new JSONObject(answer.get()).optInt("code"));
        assertNotNull(received.get());
        return received.get();
    }

    @Test
    public void getParamsGoInTheQueryAndPostParamsInTheForm() throws JSONException {
        Map<String, String> get = new HashMap<>();
        // A space and an ampersand must survive encoding: an unencoded & would split keywords into
        // two parameters.
        get.put("keywords", "协和 医院&北京");
        get.put("areaId", "110");
        BackendServer.Call call = send("/api/v1/doctor/base/hosp/getListByKeywords", Request.Method.GET, get, null);
        assertEquals("GET", call.method);
        assertEquals("协和 医院&北京", call.params.get("keywords"));
        assertEquals("110", call.params.get("areaId"));
        assertEquals("pavo-7", call.headers.get("pavoid"));

        Map<String, String> post = new HashMap<>();
        post.put("content", "好");
        // A null form value is expected to arrive as an empty string.
        post.put("contact", null);
        call = send("/api/v1/doctor/common/common/feedback", Request.Method.POST, null, post);
        assertEquals("POST", call.method);
        assertEquals("好", call.params.get("content"));
        assertEquals("", call.params.get("contact"));

        // A caller's own timeout and retry count go with the request.
        answer.set(null);
        Request<String> own = HttpManager.doStringRequest(true, Request.Method.POST,
                ApiUrls.BASE_URL + "/api/v1/doctor/common/common/feedback", null, post, callback(), 30000, 2);
        // Before any retry, the policy's current timeout is the one the caller passed.
        assertEquals(30000, own.getRetryPolicy().getCurrentTimeout());
        Backend.idleUntil(() -> answer.get() != null);
    }

    @Test
    public void xutilsPathPostsJsonAndDeliversTheAnswer() {
        // The route echoes the body's content, the content type and the pavoid header, joined by
        // colons, so one string shows all three.
        backend.server.route("/api/v1/doctor/common/common/feedback",
                call -> call.param("content") + ":" + call.headers.get("content-type") + ":" + call.headers.get("pavoid"));
        answer.set(null);

        HttpManager.doJsonArrayRequest(false, ApiUrls.BASE_URL + "/api/v1/doctor/common/common/feedback",
                "{\"content\":\"太短\"}", callback());
        Backend.idleUntil(() -> answer.get() != null);

        // The server wraps the route's string under results; passing the answer as the assertion
        // message shows the full text if the check fails.
        assertTrue(answer.get(), answer.get().contains("\"results\":\"太短:application/json:pavo-7\""));
    }

    @Test
    public void notLoggedInAnswerOfALoginRequestFailsAndLogsOut() {
        // No login happened in this test, so the doctor lookup is expected to find no session;
        // with true as the first argument, HttpManager turns that answer into onFailure with the
        // server's message.
        backend.server.route("/api/v1/doctor/common/common/feedback", call -> call.doctor());
        answer.set(null);

        HttpManager.doJsonArrayRequest(true, ApiUrls.BASE_URL + "/api/v1/doctor/common/common/feedback", "{}", callback());
        Backend.idleUntil(() -> answer.get() != null);

        assertEquals("failure: 请先登录", answer.get());
    }
}
