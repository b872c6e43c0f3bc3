/*
 * Replacement backend, "center" area (the account centre): the doctor's profile (introduce, specialtyDesc,
 * doctorHeadImage) and public detail page, password change (MD5-hex as sent by utils.crypto.PasswordEncoder,
 * compared with the stored one), push setting, feedback, service switches and prices, the printed
 * card's address and the message centre (paged, marked read one by one or all at once).
 * Doctors are the JSON objects of store.doctors shared with RegistRoutes (same field names). Service switches
 * live in store.services (the work desk's list) so the desk follows what is saved here. The price levels are the
 * replacement's own, offered from the start as a real backend does; messages come from a test's setup through the
 * static add* methods below. Logout is MainRoutes'.
 */
package com.zenvonex.pavo.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zenvonex.pavo.doctor.server.RegistRoutes.str;

public final class CenterRoutes {
    private static final String MY_DOCTOR = "/api/v1/doctor/doctor/myDoctor";
    private static final String CHARGE = "/api/v1/doctor/consultation/chargeConsultation";
    /** Messages per page; the app sends only pageNo. */
    private static final int PAGE_SIZE = 10;
    private static final int TEXT_LIMIT = 140;

    private CenterRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // The price levels offered to every doctor (step 1 text: price per times, 2 phone and 3 video: per minutes).
        addPriceGroup(server, 1, 10, new int[] {10, 3});
        addPriceGroup(server, 2, 20, new int[] {10, 5}, new int[] {20, 10}, new int[] {30, 15});
        addPriceGroup(server, 3, 50, new int[] {50, 10}, new int[] {80, 20});
        server.route(MY_DOCTOR + "/get", call -> {
            JsonObject d = doctor(call);
            Map<String, String> res = new LinkedHashMap<>();
            res.put("doctorHeadImage", str(d, "doctorHeadImage"));
            res.put("introduce", str(d, "introduce"));
            res.put("specialtyDesc", str(d, "specialtyDesc"));
            return res;
        });
        server.route(MY_DOCTOR + "/save", call -> {
            JsonObject d = doctor(call);
            String introduce = value(call, "introduce");
            String specialty = value(call, "specialtyDesc");
            if (introduce.length() > TEXT_LIMIT || specialty.length() > TEXT_LIMIT) {
                throw new BackendServer.ApiError("简介和擅长不能超过" + TEXT_LIMIT + "字");
            }
            String head = call.param("doctorHeadImage");
            if (head != null && !head.isEmpty()) {
                if (!server.isKeptFile(head)) {
                    throw new BackendServer.ApiError("头像不存在，请重新上传");
                }
                d.addProperty("doctorHeadImage", head);
            }
            d.addProperty("introduce", introduce);
            d.addProperty("specialtyDesc", specialty);
            return null;
        });
        server.route("/api/v1/consultation/chargeConsultation/doctorDetails/", call -> {
            call.doctor();
            JsonObject d = store.doctorBy("userId", call.tail);
            if (d == null) {
                throw new BackendServer.ApiError("医生不存在");
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("face", str(d, "doctorHeadImage"));
            page.put("name", str(d, "name"));
            page.put("title", str(d, "gradeText"));
            page.put("stars", num(d, "stars"));
            page.put("hospital", str(d, "hospName"));
            page.put("deptName", str(d, "deptName"));
            page.put("onlineState", server.sessions.contains(str(d, "pavoid")) ? 1.0 : 0.0);
            page.put("consultNum", num(d, "consultNum"));
            page.put("articleNum", num(d, "articleNum"));
            page.put("flowerNum", num(d, "flowerCount"));
            page.put("patientsSayNum", num(d, "patientsSayNum"));
            page.put("goodAt", str(d, "specialtyDesc"));
            page.put("selfIntro", str(d, "introduce"));
            return new BackendServer.Keyed("page", page);
        });
        server.route("/api/v1/doctor/account/register/updatePassword/", call -> {
            JsonObject d = doctor(call);
            if (!call.require("oldPassword").equals(str(d, "password"))) {
                throw new BackendServer.ApiError("原密码错误");
            }
            d.addProperty("password", call.require("password"));
            return null;
        });
        server.route("/api/v1/doctor/common/common/settingPush/", call -> {
            JsonObject d = doctor(call);
            if (!"0".equals(call.tail) && !"1".equals(call.tail)) {
                throw new BackendServer.ApiError("参数错误");
            }
            d.addProperty("canBePushed", call.tail);
            return null;
        });
        server.route("/api/v1/doctor/common/common/feedback", call -> {
            JsonObject f = new JsonObject();
            f.addProperty("suggestion", call.require("suggestion"));
            f.addProperty("versionCode", value(call, "versionCode"));
            f.addProperty("deviceInfo", value(call, "deviceInfo"));
            f.addProperty("appType", value(call, "appType"));
            f.addProperty("pavoid", call.pavoid());
            store.feedbacks.add(f);
            return null;
        });
        server.route(CHARGE + "/getDoctorServices", call -> {
            String pavoid = call.doctor();
            JsonObject prices = prices(store.doctors.get(pavoid));
            JsonArray groups = new JsonArray();
            for (JsonObject g : store.priceGroups) {
                JsonObject group = g.deepCopy();
                String step = str(g, "step");
                if (prices.has(step)) {
                    group.add("end", prices.get(step));
                }
                groups.add(group);
            }
            JsonArray entries = new JsonArray();
            for (JsonObject s : services(store, pavoid)) {
                JsonObject e = new JsonObject();
                e.addProperty("remark", str(s, "serviceName"));
                e.addProperty("count", num(s, "serviceStatus"));
                e.addProperty("name", str(s, "serviceConfig"));
                entries.add(e);
            }
            JsonObject payload = new JsonObject();
            payload.add("groups", groups);
            payload.add("entries", entries);
            return new BackendServer.Keyed("payload", payload);
        });
        server.route(CHARGE + "/setService", call -> {
            String pavoid = call.doctor();
            for (JsonObject item : array(call)) {
                String name = str(item, "serviceName");
                String status = str(item, "serviceStatus");
                if (name.isEmpty() || !("0".equals(status) || "1".equals(status))) {
                    throw new BackendServer.ApiError("参数错误");
                }
                JsonObject s = service(store, pavoid, name);
                s.addProperty("serviceStatus", Integer.parseInt(status));
                // Kept as sent: the app may send an incomplete JSON text here when the service is off.
                s.addProperty("serviceConfig", str(item, "serviceConfig"));
            }
            return null;
        });
        server.route(CHARGE + "/saveServicePrice", call -> {
            JsonObject d = doctor(call);
            JsonObject prices = prices(d);
            for (JsonObject item : array(call)) {
                JsonObject group = null;
                for (JsonObject g : store.priceGroups) {
                    if (str(g, "step").equals(str(item, "serviceType")) && str(g, "timestamp").equals(str(item, "id"))) {
                        group = g;
                    }
                }
                boolean offered = false;
                for (JsonElement level : group == null ? new JsonArray() : group.getAsJsonArray("items")) {
                    offered |= str(level.getAsJsonObject(), "level").equals(str(item, "price"));
                }
                if (!offered) {
                    throw new BackendServer.ApiError("价格不在可选范围内");
                }
                prices.addProperty(str(item, "serviceType"), num(item, "price"));
            }
            return null;
        });
        server.route(MY_DOCTOR + "/saveMyCardAddress", call -> {
            JsonObject d = doctor(call);
            String phone = RegistRoutes.phone(call.require("phone"));
            JsonObject card = new JsonObject();
            card.addProperty("name", call.require("name"));
            card.addProperty("phone", phone);
            card.addProperty("address", call.require("address"));
            d.add("card", card);
            d.addProperty("hasMadeCard", "1");
            return null;
        });
        server.route(MY_DOCTOR + "/findMyMessageList", call -> {
            return BackendServer.page(call, messages(store, call.doctor()), PAGE_SIZE);
        });
        server.route(MY_DOCTOR + "/update/", call -> {
            String pavoid = call.doctor();
            for (JsonObject m : messages(store, pavoid)) {
                if (str(m, "notifyId").equals(call.tail)) {
                    m.addProperty("isRead", "1");
                    countUnread(store, pavoid);
                    return null;
                }
            }
            throw new BackendServer.ApiError("消息不存在");
        });
        server.route(MY_DOCTOR + "/batchRead", call -> {
            String pavoid = call.doctor();
            for (JsonObject m : messages(store, pavoid)) {
                m.addProperty("isRead", "1");
            }
            countUnread(store, pavoid);
            return null;
        });
    }

    // ---- setup for tests and the start command ----

    /** Offers price choices for a consultation kind (step 1 text, 2 phone, 3 video): pairs {price, times or minutes}. */
    public static JsonObject addPriceGroup(BackendServer server, int step, int defaultPrice, int[]... choices) {
        JsonObject g = new JsonObject();
        g.addProperty("step", step);
        g.addProperty("timestamp", server.store.nextId());
        g.addProperty("end", defaultPrice);
        JsonArray items = new JsonArray();
        for (int[] c : choices) {
            JsonObject item = new JsonObject();
            item.addProperty("level", c[0]);
            item.addProperty("duration", c[1]);
            items.add(item);
        }
        g.add("items", items);
        server.store.priceGroups.add(g);
        return g;
    }

    /** Sends the doctor a message (unread); templateId "22" reservation, "23"-"26" extra resource, "17"/"18"/"21" activation. */
    public static JsonObject addMessage(BackendServer server, String pavoid, String templateId, String orderId,
            String content) {
        Date now = new Date();
        JsonObject m = new JsonObject();
        m.addProperty("notifyId", String.valueOf(server.store.nextId()));
        m.addProperty("templateId", templateId);
        m.addProperty("orderId", orderId);
        m.addProperty("content", content);
        m.addProperty("notifyTime", new SimpleDateFormat("HH:mm").format(now));
        m.addProperty("notifyDate", new SimpleDateFormat("yyyy-MM-dd").format(now));
        m.addProperty("isRead", "0");
        m.addProperty("status", "1");
        messages(server.store, pavoid).add(0, m);
        countUnread(server.store, pavoid);
        return m;
    }

    // ---- rules ----

    private static JsonObject doctor(BackendServer.Call call) throws BackendServer.ApiError {
        JsonObject d = call.server.store.doctors.get(call.doctor());
        if (d == null) {
            throw new BackendServer.ApiError(100, "请先登录");
        }
        return d;
    }

    private static List<JsonObject> messages(Store store, String pavoid) {
        return Store.listFor(store.messages, pavoid);
    }

    /** Keeps the doctor's unread count where the user info reads it (hasNewMessage). */
    private static void countUnread(Store store, String pavoid) {
        JsonObject d = store.doctors.get(pavoid);
        int unread = 0;
        for (JsonObject m : messages(store, pavoid)) {
            unread += "1".equals(str(m, "isRead")) ? 0 : 1;
        }
        if (d != null) {
            d.addProperty("hasNewMessage", String.valueOf(unread));
        }
    }

    private static List<JsonObject> services(Store store, String pavoid) {
        return Store.listFor(store.services, pavoid);
    }

    private static JsonObject service(Store store, String pavoid, String name) {
        for (JsonObject s : services(store, pavoid)) {
            if (name.equals(str(s, "serviceName"))) {
                return s;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("serviceId", store.nextId());
        s.addProperty("serviceName", name);
        s.addProperty("serviceStatus", 0);
        s.addProperty("unReadServiceNum", 0);
        services(store, pavoid).add(s);
        return s;
    }

    private static JsonObject prices(JsonObject d) {
        if (!d.has("servicePrices")) {
            d.add("servicePrices", new JsonObject());
        }
        return d.getAsJsonObject("servicePrices");
    }

    private static List<JsonObject> array(BackendServer.Call call) throws BackendServer.ApiError {
        if (call.json == null || !call.json.isJsonArray()) {
            throw new BackendServer.ApiError("参数错误");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : call.json.getAsJsonArray()) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    private static String value(BackendServer.Call call, String name) {
        String v = call.param(name);
        return v == null ? "" : v;
    }

    private static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(str(o, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
