/*
 * In-memory data of the replacement backend (see BackendServer): what the app's calls and a test's setup store.
 */
package com.zenvonex.pavo.doctor.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    /** Doctors by pavoid: each a JSON object of the fields the endpoints store and answer with. */
    public final Map<String, JsonObject> doctors = new ConcurrentHashMap<>();
    /** The last SMS code issued per phone (a test reads it as a user reads the SMS). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** The doctor's rows in map (an empty list, not stored, when he has none). */
    public static List<JsonObject> list(Map<String, List<JsonObject>> map, String pavoid) {
        List<JsonObject> l = map.get(pavoid);
        return l == null ? new ArrayList<>() : l;
    }

    /** The doctor's rows in map, stored empty first when he has none (for adding to). */
    public static List<JsonObject> listFor(Map<String, List<JsonObject>> map, String pavoid) {
        return map.computeIfAbsent(pavoid, k -> new CopyOnWriteArrayList<>());
    }

    /** The doctor whose field equals value, or null. */
    public JsonObject doctorBy(String field, String value) {
        for (JsonObject d : doctors.values()) {
            if (d.has(field) && !d.get(field).isJsonNull() && d.get(field).getAsString().equals(value)) {
                return d;
            }
        }
        return null;
    }

    // Regist area (login, registration, activation).
    /** Tokens issued per phone once its SMS code checked out; saveAccountInfo/updateForgetPassword require them. */
    public final Map<String, String> phoneTokens = new ConcurrentHashMap<>();
    /** Doctor grade dictionary: [{dictId, dictName}]. */
    public final java.util.List<JsonObject> grades = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Area tree: provinces [{areaId, areaName, subAreas: [{areaId, areaName}]}]. */
    public final java.util.List<JsonObject> provinces = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Areas {areaId, areaName} by Baidu city code. */
    public final Map<String, JsonObject> areasByBaiduCode = new ConcurrentHashMap<>();
    /** Hospitals [{hospId, hospName, hospGraded}] by city areaId. */
    public final Map<String, java.util.List<JsonObject>> hospitalsByCity = new ConcurrentHashMap<>();
    /** Departments [{departmentId, departmentName}] by hospId. */
    public final Map<String, java.util.List<JsonObject>> departmentsByHospital = new ConcurrentHashMap<>();
    /** Registry of known doctors searched by name: [{doctorId, doctorName, doctorGrade, ...}]. */
    public final java.util.List<JsonObject> doctorRegistry = new java.util.concurrent.CopyOnWriteArrayList<>();

    // Main area (work desk, patients tab, app versions).
    /** Services per pavoid: [{serviceId, serviceName, serviceStatus, unReadServiceNum}]. */
    public final Map<String, java.util.List<JsonObject>> services = new ConcurrentHashMap<>();
    /** Charge consultation orders per pavoid: [{orderId, orderType, orderStatus, createTime, amount}]. */
    public final Map<String, java.util.List<JsonObject>> consultOrders = new ConcurrentHashMap<>();
    /** Published app versions: [{versionCode, version_name, force_update_flag, version_type, download_address, md5}]. */
    public final java.util.List<JsonObject> appVersions = new java.util.concurrent.CopyOnWriteArrayList<>();

    // Center area (account centre). Per doctor: introduce, specialtyDesc, canBePushed, hasMadeCard, card,
    // servicePrices {step: price}; services' entries also keep serviceConfig (the text sent by setService).
    /** Feedback received: [{suggestion, versionCode, deviceInfo, appType, pavoid}]. */
    public final java.util.List<JsonObject> feedbacks = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Messages per pavoid, newest first: [{notifyId, templateId, orderId, content, notifyTime, notifyDate, isRead, status}]. */
    public final Map<String, java.util.List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** Consultation price groups offered to every doctor: [{step 1|2|3, timestamp (id), end (default price), items: [{level, duration}]}]. */
    public final java.util.List<JsonObject> priceGroups = new java.util.concurrent.CopyOnWriteArrayList<>();

    // Consult area (free consultations, articles).
    /** Free consultations, newest last: {consultationId, patientId, patientName, userHeadImg, consultationTitle,
     *  consultationSummary, createTime "yyyy-MM-dd HH:mm", isSolved, patient-info fields, solutions: [{solutionId,
     *  solutionUserId, solutionUserName, userHeadImg, solutionDate, solutionContent, solutionImgUrls, replys: [...]}],
     *  hiddenFor: [pavoid of each doctor who deleted it from his lists]}. */
    public final java.util.List<JsonObject> consultations = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Articles per pavoid, in the order written: [{articleId, articleTitle, articleContent, createTime}]. */
    public final Map<String, java.util.List<JsonObject>> articles = new ConcurrentHashMap<>();

    // Income area (income, bank cards, withdrawals, order lists). Income comes from consultOrders (orderStatus 1 = done).
    /** Bank cards per pavoid: [{id, bankName, bankCardNum}]. */
    public final Map<String, java.util.List<JsonObject>> bankCards = new ConcurrentHashMap<>();
    /** Withdrawals per pavoid: [{tradeId, amount, status 0 成功|1 失败|2 处理中, bankName, bankCardNum, applyTime, arrivalTime}]. */
    public final Map<String, java.util.List<JsonObject>> withdrawals = new ConcurrentHashMap<>();
    /** Reservations (预约) per pavoid, also the work desk's: [{registrationRecordId, patientName, hospName, registrationDate, diagnosisStatus 2..4}]. */
    public final Map<String, java.util.List<JsonObject>> reservations = new ConcurrentHashMap<>();
    /** Extra reservations (加号) per pavoid, also the work desk's: [{extraResourceId, patientName, hospName, createDate, status 1..6}]. */
    public final Map<String, java.util.List<JsonObject>> extraReservations = new ConcurrentHashMap<>();

    // Reserve area (orders' chat details, reservation details, patient cases, extra resources).
    /** Patients by patientId: {patientId, patientName, age, sex 1 male|2 female, headImg}. */
    public final Map<String, JsonObject> patients = new ConcurrentHashMap<>();
    /** Visit records by visitRecordId: {visitRecordId, patientId, doctorId (pavoid of the doctor who may edit it),
     *  hospital, department, visitDateStr, symptomDesc, diagnoseResult, visitEffect, {symptom,diagnose,effect}Img and
     *  ...ImgDesc ("|"-separated), {symptom,diagnose}Doc(Date), effectDoc, effectDocDate}. */
    public final Map<String, JsonObject> visitRecords = new ConcurrentHashMap<>();
}
