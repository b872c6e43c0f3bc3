/*
 * Replacement backend, "consult" area: free consultations (the lists "all" and "mine" filtered by time and paged,
 * a doctor deleting one from his lists, the consultation itself, its answers with their nested replies, paged,
 * and replies by the logged-in doctor) and the doctor's own articles (add, list paged, read, update, delete).
 * Consultations and the answers of others come from a test's setup through the add* methods below; the rest is
 * stored by the app's own calls. Pictures reach it through the common upload route and come back as their URLs.
 * A doctor is known to the app by the "username" the login answers with (the app keeps it as USER_ID and compares
 * it with solutionUserId), so answers and replies by a doctor carry that value.
 */
package com.zenvonex.pavo.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.zenvonex.pavo.doctor.server.RegistRoutes.str;

public final class ConsultRoutes {
    private static final String FREE = "/api/v1/doctor/consultation/freeConsultation";
    private static final String ARTICLE = "/api/v1/doctor/article/article";
    /** Rows per page of every list here (the app sends only pageNo). */
    private static final int PAGE_SIZE = 10;
    /** queryTime n (1-based, the entries of R.array.ConsultListTime) keeps the last QUERY_DAYS[n-1] days; 0 = all. */
    private static final int[] QUERY_DAYS = {0, 7, 30, 90};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] LIST_FIELDS = {"consultationId", "consultationTitle", "consultationSummary",
            "createTime", "isSolved"};
    private static final String[] INFO_FIELDS = {"consultationId", "patientId", "patientName", "userHeadImg",
            "createTime", "consultationTitle", "consultationSummary", "isSolved", "diseaseDays", "isCheckUp",
            "disease", "diseaseInfoDesc", "diseaseInfoImgUrls", "drugTreatmentInfoDesc", "drugTreatmentInfoImgUrls"};

    private ConsultRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route(FREE + "/getAllList", call -> list(store, call, false));
        server.route(FREE + "/getListByMe", call -> list(store, call, true));
        server.route(FREE + "/delete", call -> {
            String me = call.doctor();
            synchronized (store) {
                JsonObject c = consultation(store, call.require("consultationId"));
                if (c.getAsJsonArray("hiddenFor").contains(new JsonPrimitive(me))) {
                    throw new BackendServer.ApiError("咨询不存在");
                }
                c.getAsJsonArray("hiddenFor").add(me);
            }
            return null;
        });
        server.route(FREE + "/findFreeConsultation", call -> {
            call.doctor();
            JsonObject c = consultation(store, call.require("consultationId"));
            JsonObject res = new JsonObject();
            for (String f : INFO_FIELDS) {
                res.addProperty(f, str(c, f));
            }
            return res;
        });
        server.route(FREE + "/findSolution", call -> {
            call.doctor();
            synchronized (store) {
                JsonArray all = consultation(store, call.require("consultationId")).getAsJsonArray("solutions");
                List<JsonElement> rows = new ArrayList<>();
                all.forEach(rows::add);
                return BackendServer.page(call, rows, PAGE_SIZE);
            }
        });
        server.route(FREE + "/reply", call -> {
            JsonObject d = store.doctors.get(call.doctor());
            String content = call.param("solutionContent") == null ? "" : call.param("solutionContent").trim();
            String imgs = call.param("solutionImgUrls") == null ? "" : call.param("solutionImgUrls").trim();
            if (content.isEmpty() && imgs.isEmpty()) {
                throw new BackendServer.ApiError("回复内容不能为空");
            }
            synchronized (store) {
                JsonObject c = consultation(store, call.require("consultationId"));
                String type = call.require("solutionType");
                if ("1".equals(type)) {
                    if (!imgs.isEmpty() && imgs.split(",").length > 5) {
                        throw new BackendServer.ApiError("最多上传5张图片");
                    }
                    addSolution(store, c, str(d, "username"), displayName(d), str(d, "doctorHeadImage"), content)
                            .addProperty("solutionImgUrls", imgs);
                } else if ("2".equals(type)) {
                    JsonObject target = solution(c, call.require("replyToSolutionId"));
                    String toUserId = call.require("replyToSolutionUserId");
                    String toName = nameOf(store, c, target, toUserId);
                    if (toName == null) {
                        throw new BackendServer.ApiError("回复对象不存在");
                    }
                    addReply(target, str(d, "username"), displayName(d), toUserId, toName, content);
                } else {
                    throw new BackendServer.ApiError("回复类型错误");
                }
            }
            return null;
        });

        server.route(ARTICLE + "/getList", call -> {
            List<JsonElement> rows = new ArrayList<>(articles(store, call.doctor()));
            java.util.Collections.reverse(rows);
            return BackendServer.page(call, rows, PAGE_SIZE);
        });
        server.route(ARTICLE + "/findById/", call -> article(store, call.doctor(), call.tail));
        server.route(ARTICLE + "/delete/", call -> {
            List<JsonObject> mine = articles(store, call.doctor());
            mine.remove(article(store, call.doctor(), call.tail));
            return null;
        });
        server.route(ARTICLE + "/add", call -> addArticle(server, call.doctor(), title(call),
                call.require("articleContent")));
        server.route(ARTICLE + "/update", call -> {
            JsonObject a = article(store, call.doctor(), call.require("articleId"));
            String title = title(call);
            a.addProperty("articleContent", call.require("articleContent"));
            a.addProperty("articleTitle", title);
            return a;
        });
    }

    /** Stores a consultation by a patient (the other patient-info fields start empty, diseaseDays "1"). */
    public static JsonObject addConsultation(BackendServer server, String patientId, String patientName,
            String title, String summary, String createTime) {
        JsonObject c = new JsonObject();
        for (String f : INFO_FIELDS) {
            c.addProperty(f, "");
        }
        c.addProperty("consultationId", String.valueOf(server.store.nextId()));
        c.addProperty("patientId", patientId);
        c.addProperty("patientName", patientName);
        c.addProperty("consultationTitle", title);
        c.addProperty("consultationSummary", summary);
        c.addProperty("createTime", createTime);
        c.addProperty("isSolved", "0");
        c.addProperty("diseaseDays", "1");
        c.addProperty("isCheckUp", "0");
        c.add("solutions", new JsonArray());
        c.add("hiddenFor", new JsonArray());
        server.store.consultations.add(c);
        return c;
    }

    /** Stores an answer to a stored consultation by someone else (another doctor or the patient). */
    public static JsonObject addSolution(BackendServer server, JsonObject consultation, String userId,
            String userName, String content) {
        synchronized (server.store) {
            return addSolution(server.store, consultation, userId, userName, "", content);
        }
    }

    /** Stores a nested reply inside an answer. */
    public static JsonObject addReply(JsonObject solution, String userId, String userName, String toUserId,
            String toUserName, String content) {
        JsonObject r = new JsonObject();
        r.addProperty("solutionUserId", userId);
        r.addProperty("solutionUserName", userName);
        r.addProperty("solutionContent", content);
        r.addProperty("replyToSolutionId", str(solution, "solutionId"));
        r.addProperty("replyToSolutionUserId", toUserId);
        r.addProperty("replyToSolutionUserName", toUserName);
        solution.getAsJsonArray("replys").add(r);
        return r;
    }

    /** Stores an article written earlier by the doctor pavoid. */
    public static JsonObject addArticle(BackendServer server, String pavoid, String title, String content) {
        JsonObject a = new JsonObject();
        a.addProperty("articleId", String.valueOf(server.store.nextId()));
        a.addProperty("articleTitle", title);
        a.addProperty("articleContent", content);
        a.addProperty("createTime", LocalDateTime.now().format(TIME));
        articles(server.store, pavoid).add(a);
        return a;
    }

    /** A createTime daysAgo days before now, in the format the server stores. */
    public static String daysAgo(int days) {
        return LocalDateTime.now().minusDays(days).format(TIME);
    }

    private static JsonObject addSolution(Store store, JsonObject c, String userId, String userName, String headImg,
            String content) {
        JsonObject s = new JsonObject();
        s.addProperty("solutionId", String.valueOf(store.nextId()));
        s.addProperty("solutionUserId", userId);
        s.addProperty("solutionUserName", userName);
        s.addProperty("userHeadImg", headImg);
        s.addProperty("solutionDate", LocalDateTime.now().format(TIME));
        s.addProperty("solutionContent", content);
        s.addProperty("solutionImgUrls", "");
        s.add("replys", new JsonArray());
        c.getAsJsonArray("solutions").add(s);
        return s;
    }

    private static List<JsonObject> list(Store store, BackendServer.Call call, boolean mine)
            throws BackendServer.ApiError {
        String me = call.doctor();
        String myUserId = str(store.doctors.get(me), "username");
        int query = call.intParam("queryTime", 1);
        if (query < 1 || query > QUERY_DAYS.length) {
            throw new BackendServer.ApiError("查询时间无效");
        }
        String since = QUERY_DAYS[query - 1] == 0 ? "" : daysAgo(QUERY_DAYS[query - 1]);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject c : store.consultations) {
                if (c.getAsJsonArray("hiddenFor").contains(new JsonPrimitive(me))
                        || str(c, "createTime").compareTo(since) < 0 || (mine && !answeredBy(c, myUserId))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String f : LIST_FIELDS) {
                    row.addProperty(f, str(c, f));
                }
                row.addProperty("replyNumber", String.valueOf(c.getAsJsonArray("solutions").size()));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
        return BackendServer.page(call, rows, PAGE_SIZE);
    }

    private static boolean answeredBy(JsonObject c, String userId) {
        for (JsonElement s : c.getAsJsonArray("solutions")) {
            if (userId.equals(str(s.getAsJsonObject(), "solutionUserId"))) {
                return true;
            }
            for (JsonElement r : s.getAsJsonObject().getAsJsonArray("replys")) {
                if (userId.equals(str(r.getAsJsonObject(), "solutionUserId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The name of userId as this consultation knows it: the answer's author, a replier, the patient, a doctor. */
    private static String nameOf(Store store, JsonObject c, JsonObject target, String userId) {
        if (userId.equals(str(target, "solutionUserId"))) {
            return str(target, "solutionUserName");
        }
        for (JsonElement r : target.getAsJsonArray("replys")) {
            if (userId.equals(str(r.getAsJsonObject(), "solutionUserId"))) {
                return str(r.getAsJsonObject(), "solutionUserName");
            }
        }
        if (userId.equals(str(c, "patientId"))) {
            return str(c, "patientName");
        }
        JsonObject d = store.doctorBy("username", userId);
        return d == null ? null : displayName(d);
    }

    private static String displayName(JsonObject d) {
        return str(d, "name").isEmpty() ? str(d, "username") : str(d, "name");
    }

    private static JsonObject consultation(Store store, String id) throws BackendServer.ApiError {
        for (JsonObject c : store.consultations) {
            if (id.equals(str(c, "consultationId"))) {
                return c;
            }
        }
        throw new BackendServer.ApiError("咨询不存在");
    }

    private static JsonObject solution(JsonObject c, String id) throws BackendServer.ApiError {
        for (JsonElement s : c.getAsJsonArray("solutions")) {
            if (id.equals(str(s.getAsJsonObject(), "solutionId"))) {
                return s.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError("回复的解答不存在");
    }

    private static List<JsonObject> articles(Store store, String pavoid) {
        return Store.listFor(store.articles, pavoid);
    }

    private static JsonObject article(Store store, String pavoid, String id) throws BackendServer.ApiError {
        for (JsonObject a : articles(store, pavoid)) {
            if (str(a, "articleId").equals(id)) {
                return a;
            }
        }
        throw new BackendServer.ApiError("文章不存在");
    }

    private static String title(BackendServer.Call call) throws BackendServer.ApiError {
        String title = call.require("articleTitle");
        if (title.length() > 50) {
            throw new BackendServer.ApiError("标题不能超过50个字");
        }
        return title;
    }

}
