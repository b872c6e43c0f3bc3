/*
 * Replacement backend, "main" area: the logged-in doctor's info and logout, the work desk's services (status
 * with unread counts, the days of a month with items, a day's reservations and extra-resource requests, clearing
 * an unread count), the patients tab's charge consultation orders (paged), the newest app version with its
 * package. Everything is served from what a test's setup stores through the add* methods
 * below (or the doctor objects the regist area stores) and changed by the app's own calls.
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
            for (JsonObject item : list(store.serviceItems, call.doctor())) {
                String date = RegistRoutes.str(item, "serviceDate");
                if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                    days.computeIfAbsent(date, k -> new LinkedHashSet<>()).add(RegistRoutes.str(item, "serviceName"));
                }
            }
            Map<String, String> res = new LinkedHashMap<>();
            days.forEach((date, names) -> res.put(date, String.join(",", names)));
            return res;
        });
        server.route(SERVICE + "/findServiceByDate", call -> {
            String date = call.require("serviceDate");
            String status = call.param("serviceStatus");
            List<JsonObject> items = list(store.serviceItems, call.doctor());
            Map<String, List<JsonObject>> res = new LinkedHashMap<>();
            for (String name : call.require("serviceNames").split(",")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject item : items) {
                    if (name.equals(RegistRoutes.str(item, "serviceName")) && date.equals(RegistRoutes.str(item, "serviceDate"))
                            && (status == null || status.equals(RegistRoutes.str(item, "serviceStatus")))) {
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
            return BackendServer.page(call, orders, 20);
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

    /** A reservation (registration) of the doctor on a day "yyyy-MM-dd"; ampm "1" morning, "2" afternoon. */
    public static JsonObject addReservation(BackendServer server, String pavoid, String date, String recordId,
            String ampm, String timespanDesc, String patientName) {
        JsonObject r = item("registration", date, patientName);
        r.addProperty("registrationRecordId", recordId);
        r.addProperty("ampm", ampm);
        r.addProperty("timespanDesc", timespanDesc);
        listFor(server.store.serviceItems, pavoid).add(r);
        return r;
    }

    /** An extra-resource request of the doctor on a day "yyyy-MM-dd"; status "1".."6". */
    public static JsonObject addExtraResource(BackendServer server, String pavoid, String date, String extraResourceId,
            String status, String patientName) {
        JsonObject r = item("extraResource", date, patientName);
        r.addProperty("extraResourceId", extraResourceId);
        r.addProperty("status", status);
        listFor(server.store.serviceItems, pavoid).add(r);
        return r;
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

    private static JsonObject item(String serviceName, String date, String patientName) {
        JsonObject r = new JsonObject();
        r.addProperty("serviceName", serviceName);
        r.addProperty("serviceDate", date);
        r.addProperty("serviceStatus", "1");
        r.addProperty("patientName", patientName);
        return r;
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
