/*
 * Replacement backend, "main" area: the logged-in doctor's info and logout, the work desk's services (status
 * with unread counts, the days of a month with items, a day's reservations and extra-resource requests, clearing
 * an unread count), the patients tab's charge consultation orders (paged), the newest app version with its
 * package; static pages stand in BackendServer.pages. Everything is served from what a test's setup stores through
 * the add* methods below (or the doctor objects the regist area stores) and changed by the app's own calls. The desk
 * lists the reservations and extra-resource requests of the order lists (IncomeRoutes.addReservation and
 * addExtraReservation).
 */
package com.zenvonex.pavo.doctor.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.zenvonex.pavo.doctor.server.Store.list;
import static com.zenvonex.pavo.doctor.server.Store.listFor;

public final class MainRoutes {
    private static final String SERVICE = "/api/v1/doctor/service/service";
    /** The services whose items the desk lists by day. */
    private static final String[] DESK_SERVICES = {"registration", "extraResource"};
    /** getUserInfo keys, each answered from the stored doctor ("" when absent). */
    private static final String[] USER_INFO_FIELDS = {"activeStatus", "activeStep", "auditStatus", "canBePushed",
            "hasNewMessage", "hasMadeCard", "areaId", "deptId", "deptName", "doctorDesc", "doctorHeadImage",
            "flowerCount", "grade", "gradeText", "hospId", "hospName", "myReferralCode", "name", "specialtyDesc",
            "telExt", "xcode2"};

    private MainRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/api/v1/doctor/base/doctor/getUserInfo", call -> {
            JsonObject d = store.doctors.get(call.doctor());
            Map<String, String> res = new LinkedHashMap<>();
            for (String f : USER_INFO_FIELDS) {
                res.put(f, RegistRoutes.str(d, f));
            }
            return res;
        });
        server.route("/api/v1/doctor/account/login/logout/", call -> {
            String id = call.pavoid();
            if (id != null) {
                server.sessions.remove(id);
            }
            return null;
        });
        server.route(SERVICE + "/getStatus", call -> list(store.services, call.doctor()));
        server.route(SERVICE + "/findByDays", call -> {
            String start = call.require("startDate");
            String end = call.require("endDate");
            Map<String, Set<String>> days = new TreeMap<>();
            for (String name : DESK_SERVICES) {
                for (JsonObject item : deskItems(store, call.doctor(), name)) {
                    String date = day(name, item);
                    if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                        days.computeIfAbsent(date, k -> new LinkedHashSet<>()).add(name);
                    }
                }
            }
            Map<String, String> res = new LinkedHashMap<>();
            days.forEach((date, names) -> res.put(date, String.join(",", names)));
            return res;
        });
        // The desk asks only for services in force (serviceStatus 1), the only ones deskItems gives.
        server.route(SERVICE + "/findServiceByDate", call -> {
            String date = call.require("serviceDate");
            Map<String, List<JsonObject>> res = new LinkedHashMap<>();
            for (String name : call.require("serviceNames").split(",")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject item : deskItems(store, call.doctor(), name)) {
                    if (date.equals(day(name, item))) {
                        rows.add(item);
                    }
                }
                res.put(name, rows);
            }
            return res;
        });
        server.route(SERVICE + "/cleanNum/", call -> {
            for (JsonObject s : list(store.services, call.doctor())) {
                if (call.tail.equals(RegistRoutes.str(s, "serviceName"))) {
                    s.addProperty("unReadServiceNum", 0);
                    return null;
                }
            }
            throw new BackendServer.ApiError("服务不存在");
        });
        server.route("/api/v1/doctor/consultation/chargeConsultation/orderList/", call -> {
            boolean pending = "0".equals(call.tail);
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : list(store.consultOrders, call.doctor())) {
                if (pending == (o.get("orderStatus").getAsInt() == 0)) {
                    orders.add(o);
                }
            }
            orders.sort(Comparator.comparing((JsonObject o) -> RegistRoutes.str(o, "createTime")).reversed());
            // No orders at all: the answer carries no results, which the app reads as "no records".
            return orders.isEmpty() ? null : BackendServer.page(call, orders, 20);
        });
        server.route("/api/v1/app/getAppNewestVersion", call -> {
            int current = call.intParam("app_version_code", 0);
            JsonObject newest = null;
            for (JsonObject v : store.appVersions) {
                if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = v;
                }
            }
            JsonObject res = new JsonObject();
            boolean newer = newest != null && newest.get("versionCode").getAsInt() > current;
            res.addProperty("newest_flag", newer ? "1" : "0");
            for (String f : new String[]{"force_update_flag", "download_address", "md5", "version_name", "version_type"}) {
                res.addProperty(f, newer ? RegistRoutes.str(newest, f) : "");
            }
            return res;
        });
    }

    // ---- setup for tests and the start command ----

    /** A service of the doctor as getStatus lists it; status 1 = switched on. */
    public static JsonObject addService(BackendServer server, String pavoid, int serviceId, String serviceName,
            int serviceStatus, int unread) {
        JsonObject s = new JsonObject();
        s.addProperty("serviceId", serviceId);
        s.addProperty("serviceName", serviceName);
        s.addProperty("serviceStatus", serviceStatus);
        s.addProperty("unReadServiceNum", unread);
        listFor(server.store.services, pavoid).add(s);
        return s;
    }

    /** A charge consultation order: type 1 text, 2 phone, 3 video; status 0 new, 1 done, 2 cancelled. */
    public static JsonObject addConsultOrder(BackendServer server, String pavoid, String orderId, int orderType,
            int orderStatus, String createTime, String amount) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("orderType", orderType);
        o.addProperty("orderStatus", orderStatus);
        o.addProperty("createTime", createTime);
        o.addProperty("amount", amount);
        listFor(server.store.consultOrders, pavoid).add(o);
        return o;
    }

    /** Publishes an app version: its package is kept as a served file, with its MD5 (lower-case hex). */
    public static JsonObject publishAppVersion(BackendServer server, int versionCode, String versionName,
            boolean force, byte[] apk) {
        String name = "app_" + versionCode + ".apk";
        server.files.put(name, apk);
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", versionCode);
        v.addProperty("version_name", versionName);
        v.addProperty("force_update_flag", force ? "1" : "0");
        v.addProperty("version_type", "0");
        v.addProperty("download_address", BackendServer.HOST + "/files/" + name);
        v.addProperty("md5", md5(apk));
        server.store.appVersions.add(v);
        return v;
    }

    // ---- helpers ----

    /** The day "yyyy-MM-dd" a desk item stands on: a reservation's registrationDate, a request's createDate. */
    private static String day(String serviceName, JsonObject item) {
        return RegistRoutes.str(item, "registration".equals(serviceName) ? "registrationDate" : "createDate").substring(0, 10);
    }

    /**
     * The doctor's items of a desk service in force: every extra-resource request, every reservation not cancelled
     * (diagnosisStatus 3), with its half day (ampm "1" before noon, else "2") and timespanDesc ("" when unset).
     */
    private static List<JsonObject> deskItems(Store store, String pavoid, String serviceName) {
        if ("extraResource".equals(serviceName)) {
            return list(store.extraReservations, pavoid);
        }
        List<JsonObject> rows = new ArrayList<>();
        if ("registration".equals(serviceName)) {
            for (JsonObject r : list(store.reservations, pavoid)) {
                if (r.get("diagnosisStatus").getAsInt() != 3) {
                    JsonObject row = r.deepCopy();
                    row.addProperty("ampm", RegistRoutes.str(r, "registrationDate").substring(11, 13).compareTo("12") < 0 ? "1" : "2");
                    if (!row.has("timespanDesc")) {
                        row.addProperty("timespanDesc", "");
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
