/*
 * In-memory data of the replacement backend (see BackendServer): what the app's calls and a test's setup store.
 */
package com.zenvonex.pavo.doctor.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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
}
