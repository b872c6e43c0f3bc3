/*
 * Replacement backend, "reserve" area: a charge consultation order's details (the chat screen's patient and
 * the order detail screen), a reservation's details, a patient's case info, case list and visit records (the
 * doctor who treated a visit adds notes with uploaded images), and the extra-resource (加号) requests'
 * details, accept (with the addresses the doctor last gave), refuse with a reason and cancel. Orders come
 * from MainRoutes/IncomeRoutes (store.consultOrders), reservations from IncomeRoutes (store.reservations),
 * extra resources from IncomeRoutes (store.extraReservations); the work desk lists the same records;
 * a test's setup adds the details below through the public methods.
 */
package com.zenvonex.pavo.doctor.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ReserveRoutes {
    private static final String CASE = "/api/v1/doctor/patient/patientCase";
    private static final String EXTRA = "/api/v1/doctor/extra/extraResource";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Longest note a doctor may add to a visit record. */
    private static final int MAX_DOC = 100;

    private ReserveRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/api/v1/doctor/consultation/chargeConsultation/details/", call -> {
            JsonObject o = find(store.consultOrders, call.doctor(), "orderId", call.tail);
            if (o == null) {
                throw new BackendServer.ApiError("订单不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("status", o.get("orderStatus").getAsInt());
            d.addProperty("amount", RegistRoutes.str(o, "amount"));
            d.addProperty("orderNum", o.has("orderNum") ? RegistRoutes.str(o, "orderNum") : call.tail);
            d.add("time", o.get("createTime"));
            for (String f : new String[]{"patientName", "patientInfo", "description", "imageUrls", "voip"}) {
                d.addProperty(f, RegistRoutes.str(o, f));
            }
            d.addProperty("name", RegistRoutes.str(o, "patientName"));
            return new BackendServer.Keyed("detail", d);
        });
        server.route("/api/v1/doctor/register/order/info/", call -> {
            String pavoid = call.doctor();
            JsonObject r = reservation(store, pavoid, call.tail);
            if (r == null) {
                throw new BackendServer.ApiError("预约不存在");
            }
            JsonObject res = r.deepCopy();
            for (String f : new String[]{"departmentName", "diagnosisAddress", "retrieveAddress", "expenseText", "resourceTpyeText"}) {
                if (!res.has(f)) {
                    res.addProperty(f, "");
                }
            }
            if (!res.has("diagnosisDate")) {
                res.addProperty("diagnosisDate", RegistRoutes.str(r, "registrationDate"));
            }
            res.addProperty("doctorId", pavoid);
            res.addProperty("doctorName", RegistRoutes.str(store.doctors.get(pavoid), "name"));
            return res;
        });
        server.route(CASE + "/getPatientCaseInfo", call -> {
            JsonObject p = patientOf(store, call);
            JsonObject res = new JsonObject();
            for (String f : new String[]{"patientName", "age", "sex", "headImg"}) {
                res.add(f, p.get(f));
            }
            return res;
        });
        server.route(CASE + "/viewPatientCaseList/", call -> {
            call.doctor();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : store.visitRecords.values()) {
                if (call.tail.equals(RegistRoutes.str(v, "patientId"))) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"visitRecordId", "hospital", "department", "visitDateStr"}) {
                        row.add(f, v.get(f));
                    }
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> RegistRoutes.str(b, "visitDateStr").compareTo(RegistRoutes.str(a, "visitDateStr")));
            JsonObject res = new JsonObject();
            res.add("visitRecordList", server.gson.toJsonTree(rows));
            return res;
        });
        server.route(CASE + "/viewVisitRecordInfo/", call -> {
            String pavoid = call.doctor();
            JsonObject v = store.visitRecords.get(call.tail);
            if (v == null) {
                throw new BackendServer.ApiError("就诊记录不存在");
            }
            JsonObject res = v.deepCopy();
            res.addProperty("isEditByDoctor", pavoid.equals(RegistRoutes.str(v, "doctorId")) ? "1" : "0");
            boolean results = !RegistRoutes.str(v, "diagnoseResult").isEmpty() || !RegistRoutes.str(v, "visitEffect").isEmpty();
            res.addProperty("isExsitSymptomResult", results ? "1" : "0");
            return res;
        });
        server.route(CASE + "/editVisitRecord", call -> {
            String pavoid = call.doctor();
            JsonObject v = store.visitRecords.get(call.require("visitRecordId"));
            if (v == null || !call.require("patientId").equals(RegistRoutes.str(v, "patientId"))) {
                throw new BackendServer.ApiError("就诊记录不存在");
            }
            if (!pavoid.equals(RegistRoutes.str(v, "doctorId"))) {
                throw new BackendServer.ApiError("无权修改该就诊记录");
            }
            String kind = call.param("symptomDoc") != null ? "symptom" : call.param("diagnoseDoc") != null ? "diagnose"
                    : call.param("effectDoc") != null ? "effect" : null;
            String doc = kind == null ? "" : call.param(kind + "Doc").trim();
            if (doc.isEmpty() || doc.length() > MAX_DOC) {
                throw new BackendServer.ApiError(doc.isEmpty() ? "内容不能为空" : "内容不能超过" + MAX_DOC + "字");
            }
            v.addProperty(kind + "Doc", doc);
            v.addProperty(kind + "DocDate", LocalDateTime.now().format(TIME));
            String images = call.param(kind + "Img");
            if (images != null && !images.isEmpty()) {
                for (String url : images.split("\\|")) {
                    if (!server.isKeptFile(url)) {
                        throw new BackendServer.ApiError("图片不存在");
                    }
                }
                String descs = call.param(kind + "ImgDesc");
                addVisitImages(v, kind, images, descs == null ? "" : descs);
            }
            return null;
        });
        server.route("/api/v1/mycase/imgUpload", call -> {
            String pavoid = call.param("pavoid");
            if (pavoid == null || !server.sessions.contains(pavoid)) {
                throw new BackendServer.ApiError(100, "请先登录");
            }
            JsonObject res = new JsonObject();
            res.addProperty("fileAddress", server.keepFirstFile(call) + "?uploadFlag=" + call.param("uploadFlag"));
            return res;
        });
        server.route(EXTRA + "/getInfo/", call -> extra(store, call.doctor(), call.tail));
        server.route(EXTRA + "/getRetrieveAddress", call -> {
            JsonObject d = store.doctors.get(call.doctor());
            if (d == null || !d.has("retrieveAddress")) {
                return null;
            }
            JsonObject res = new JsonObject();
            res.add("retrieveAddress", d.get("retrieveAddress"));
            res.add("diagnosisAddress", d.get("diagnosisAddress"));
            return res;
        });
        server.route(EXTRA + "/handleAgree", call -> {
            String pavoid = call.doctor();
            JsonObject r = extraInStatus(store, pavoid, call.require("extraResourceId"), 1);
            String retrieve = call.require("retrieveAddress");
            String diagnosis = call.require("diagnosisAddress");
            r.addProperty("retrieveAddress", retrieve);
            r.addProperty("diagnosisAddress", diagnosis);
            if (!r.has("diagDate")) {
                r.addProperty("diagDate", RegistRoutes.str(r, "diagStartDate"));
            }
            handled(r, 2);
            JsonObject d = store.doctors.get(pavoid);
            d.addProperty("retrieveAddress", retrieve);
            d.addProperty("diagnosisAddress", diagnosis);
            return null;
        });
        server.route(EXTRA + "/handleDisagree", call -> {
            JsonObject r = extraInStatus(store, call.doctor(), call.require("extraResourceId"), 1);
            r.addProperty("disagreeReason", call.require("disagreeReason"));
            handled(r, 3);
            return null;
        });
        server.route(EXTRA + "/cancel/", call -> {
            handled(extraInStatus(store, call.doctor(), call.tail, 2), 4);
            return null;
        });
    }

    // ---- setup for tests and the start command ----

    /** The patient side of a charge consultation order (MainRoutes.addConsultOrder): voip is the patient's chat account. */
    public static JsonObject describeOrder(JsonObject order, String patientName, String patientInfo, String description,
            String imageUrls, String voip) {
        order.addProperty("patientName", patientName);
        order.addProperty("patientInfo", patientInfo);
        order.addProperty("description", description);
        order.addProperty("imageUrls", imageUrls);
        order.addProperty("voip", voip);
        return order;
    }

    /** A patient with case records. */
    public static JsonObject addPatient(BackendServer server, String patientName, String age, int sex, String headImg) {
        JsonObject p = new JsonObject();
        p.addProperty("patientId", String.valueOf(server.store.nextId()));
        p.addProperty("patientName", patientName);
        p.addProperty("age", age);
        p.addProperty("sex", sex);
        p.addProperty("headImg", headImg);
        server.store.patients.put(p.get("patientId").getAsString(), p);
        return p;
    }

    /**
     * The details of a reservation (IncomeRoutes.addReservation): its hospital,
     * department, patient, sex 1 male, and whether it is the patient's own with case records open (isSelf,
     * isCasehisOpen 1).
     */
    public static JsonObject describeReservation(JsonObject reservation, String hospName, String departmentName,
            JsonObject patient, int isSelf, int isCasehisOpen) {
        reservation.addProperty("hospName", hospName);
        reservation.addProperty("departmentName", departmentName);
        reservation.addProperty("patientId", patient.get("patientId").getAsString());
        reservation.addProperty("patientName", patient.get("patientName").getAsString());
        reservation.addProperty("sex", patient.get("sex").getAsInt());
        reservation.addProperty("isSelf", isSelf);
        reservation.addProperty("isCasehisOpen", isCasehisOpen);
        return reservation;
    }

    /** A visit record of the patient; the doctor pavoid (or null) may add notes to it. */
    public static JsonObject addVisitRecord(BackendServer server, JsonObject patient, String pavoid, String hospital,
            String department, String visitDateStr, String symptomDesc, String diagnoseResult, String visitEffect) {
        JsonObject v = new JsonObject();
        v.addProperty("visitRecordId", String.valueOf(server.store.nextId()));
        v.addProperty("patientId", patient.get("patientId").getAsString());
        v.addProperty("doctorId", pavoid);
        v.addProperty("hospital", hospital);
        v.addProperty("department", department);
        v.addProperty("visitDateStr", visitDateStr);
        v.addProperty("symptomDesc", symptomDesc);
        v.addProperty("diagnoseResult", diagnoseResult);
        v.addProperty("visitEffect", visitEffect);
        server.store.visitRecords.put(v.get("visitRecordId").getAsString(), v);
        return v;
    }

    /** Images ("|"-separated URLs and descriptions) of a visit record; kind "symptom", "diagnose" or "effect". */
    public static void addVisitImages(JsonObject visitRecord, String kind, String urls, String descs) {
        String old = RegistRoutes.str(visitRecord, kind + "Img");
        List<String> oldDescs = new ArrayList<>(java.util.Arrays.asList(RegistRoutes.str(visitRecord, kind + "ImgDesc").split("\\|", -1)));
        int count = old.isEmpty() ? 0 : old.split("\\|").length;
        while (oldDescs.size() < count) {
            oldDescs.add("");
        }
        visitRecord.addProperty(kind + "Img", old.isEmpty() ? urls : old + "|" + urls);
        visitRecord.addProperty(kind + "ImgDesc", count == 0 ? descs : String.join("|", oldDescs.subList(0, count)) + "|" + descs);
    }

    /**
     * The request details of an extra resource (IncomeRoutes.addExtraReservation): the patient, disease,
     * purpose 1 初诊|2 复诊|3 手术, condition and its pictures (comma-separated), the dates asked for.
     */
    public static JsonObject describeExtraResource(JsonObject extra, JsonObject patient, String disease, String purpose,
            String conditionDesc, String conditionImgUrls, String diagStartDate, String diagEndDate) {
        extra.addProperty("patientId", patient.get("patientId").getAsString());
        extra.addProperty("patientName", patient.get("patientName").getAsString());
        extra.addProperty("disease", disease);
        extra.addProperty("purpose", purpose);
        extra.addProperty("conditionDesc", conditionDesc);
        extra.addProperty("conditionImgUrls", conditionImgUrls);
        extra.addProperty("diagStartDate", diagStartDate);
        extra.addProperty("diagEndDate", diagEndDate);
        extra.addProperty("isSelf", "1");
        extra.addProperty("withCasehis", "1");
        return extra;
    }

    // ---- helpers ----

    private static JsonObject find(Map<String, List<JsonObject>> map, String pavoid, String field, String id) {
        List<JsonObject> rows = map.get(pavoid);
        if (rows != null) {
            for (JsonObject r : rows) {
                if (id.equals(RegistRoutes.str(r, field))) {
                    return r;
                }
            }
        }
        return null;
    }

    /** A reservation of the doctor. */
    private static JsonObject reservation(Store store, String pavoid, String id) {
        return find(store.reservations, pavoid, "registrationRecordId", id);
    }

    private static JsonObject extra(Store store, String pavoid, String id) throws BackendServer.ApiError {
        JsonObject r = find(store.extraReservations, pavoid, "extraResourceId", id);
        if (r == null) {
            throw new BackendServer.ApiError("加号记录不存在");
        }
        return r;
    }

    private static JsonObject extraInStatus(Store store, String pavoid, String id, int status) throws BackendServer.ApiError {
        JsonObject r = extra(store, pavoid, id);
        if (r.get("status").getAsInt() != status) {
            throw new BackendServer.ApiError("该加号状态已变更，不能操作");
        }
        return r;
    }

    private static void handled(JsonObject extra, int status) {
        extra.addProperty("status", status);
        extra.addProperty("lastHandleDate", LocalDateTime.now().format(TIME));
    }

    /**
     * The patient of getPatientCaseInfo, shown only to a doctor with a record linking them: recordType 0 a
     * reservation, 1 an extra resource, 2 a free consultation.
     */
    private static JsonObject patientOf(Store store, BackendServer.Call call) throws BackendServer.ApiError {
        String pavoid = call.doctor();
        String patientId = call.require("patientId");
        String recordId = call.require("recordId");
        JsonObject record = null;
        switch (call.require("recordType")) {
            case "0":
                record = reservation(store, pavoid, recordId);
                break;
            case "1":
                record = find(store.extraReservations, pavoid, "extraResourceId", recordId);
                break;
            case "2":
                for (JsonObject c : store.consultations) {
                    if (recordId.equals(RegistRoutes.str(c, "consultationId"))) {
                        record = c;
                    }
                }
                break;
            default:
                break;
        }
        JsonObject p = store.patients.get(patientId);
        if (record == null || p == null || !patientId.equals(RegistRoutes.str(record, "patientId"))) {
            throw new BackendServer.ApiError("无权查看该患者病历");
        }
        return p;
    }
}
