/*
 * Replacement backend, "regist" area: login, registration with SMS codes, password reset, pre-registered
 * accounts and the two activation steps, plus the area/grade/hospital/department/doctor lists those screens read.
 * Passwords arrive MD5-hex encoded (utils.crypto.PasswordEncoder) and are stored and compared as sent.
 * SMS codes are issued per phone into store.smsCodes (a test reads them there, as a user reads the SMS).
 * The lists are served from what a test's setup stores through the static add* methods below.
 */
package com.zenvonex.pavo.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

public final class RegistRoutes {
    private static final String ACCOUNT = "/api/v1/doctor/account";
    private static final String[] LOGIN_FIELDS = {"activeStatus", "activeStep", "doctorHeadImage", "email", "loginName",
            "name", "pavoid", "phone", "userId", "username", "isActivated", "voip"};
    private static final String[] ACTIVE_FIELDS = {"name", "regDoctorId", "areaId", "hospId", "hospName", "deptId",
            "deptName", "grade", "gradeText", "telExt", "referralCode"};

    private RegistRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route(ACCOUNT + "/login/login", call -> {
            String loginName = call.require("loginName");
            JsonObject d = store.doctorBy("username", loginName);
            if (d == null) {
                d = store.doctorBy("phone", loginName);
            }
            if (d == null || !call.require("password").equals(str(d, "password"))) {
                throw new BackendServer.ApiError("用户名或密码错误");
            }
            if (!"0".equals(str(d, "isActivated"))) {
                server.sessions.add(str(d, "pavoid"));
            }
            return loginResults(d);
        });
        server.route(ACCOUNT + "/register/getCaptcha/", call -> {
            JsonObject d = store.doctorBy("phone", phone(call.tail));
            if (d != null && !"0".equals(str(d, "isActivated"))) {
                throw new BackendServer.ApiError("该手机号已注册");
            }
            return sendCode(store, call.tail);
        });
        server.route(ACCOUNT + "/login/getCaptcha/", call -> {
            if (store.doctorBy("phone", phone(call.tail)) == null) {
                throw new BackendServer.ApiError("该手机号未注册");
            }
            return sendCode(store, call.tail);
        });
        BackendServer.Route validate = call -> {
            checkCode(store, phone(call.tail), call.param("captcha"));
            JsonObject d = store.doctorBy("phone", call.tail);
            String token = UUID.randomUUID().toString();
            store.phoneTokens.put(call.tail, token);
            JsonObject res = new JsonObject();
            res.addProperty("token", token);
            // "2": the phone belongs to a pre-registered account that is not activated yet.
            res.addProperty("code", d != null && "0".equals(str(d, "isActivated")) ? "2" : "1");
            return res;
        };
        server.route(ACCOUNT + "/register/validateCaptcha/", validate);
        server.route(ACCOUNT + "/login/validateCaptcha/", validate);
        server.route(ACCOUNT + "/register/checkUsername/", call -> {
            if (call.tail.isEmpty() || store.doctorBy("username", call.tail) != null) {
                throw new BackendServer.ApiError("该用户名已被注册");
            }
            return null;
        });
        server.route(ACCOUNT + "/register/saveAccountInfo/", call -> {
            String phone = phone(call.require("phone"));
            useToken(store, phone, call.param("token"));
            String username = call.require("username");
            if (store.doctorBy("username", username) != null) {
                throw new BackendServer.ApiError("该用户名已被注册");
            }
            JsonObject d = newDoctor(store, username, phone, call.require("password"), "1");
            d.addProperty("activeStatus", "2");
            d.addProperty("activeStep", "0");
            server.sessions.add(str(d, "pavoid"));
            JsonObject res = new JsonObject();
            res.addProperty("pavoid", str(d, "pavoid"));
            res.addProperty("userId", str(d, "userId"));
            return res;
        });
        server.route(ACCOUNT + "/login/updateForgetPassword/", call -> {
            JsonObject d = store.doctorBy("phone", phone(call.tail));
            if (d == null) {
                throw new BackendServer.ApiError("该手机号未注册");
            }
            useToken(store, call.tail, call.param("token"));
            d.addProperty("password", call.require("password"));
            return null;
        });
        server.route(ACCOUNT + "/login/loginActivated", call -> {
            JsonObject d = preRegistered(store, call);
            checkCode(store, str(d, "phone"), call.param("captcha"));
            return activate(server, d, call.require("newpassword"));
        });
        server.route(ACCOUNT + "/login/registerActivated", call -> {
            JsonObject d = preRegistered(store, call);
            if (!call.require("password").equals(str(d, "password"))) {
                throw new BackendServer.ApiError("原密码错误");
            }
            return activate(server, d, call.require("newpassword"));
        });
        server.route(ACCOUNT + "/register/activeInfo", call -> {
            JsonObject d = store.doctorBy("username", call.require("userId"));
            if (d == null) {
                throw new BackendServer.ApiError("用户不存在");
            }
            call.require("name");
            for (String f : ACTIVE_FIELDS) {
                d.addProperty(f, call.param(f) == null ? "" : call.param(f));
            }
            // Step 1 is done; activeStep now names step 2 as the undone one.
            d.addProperty("activeStep", "1");
            return null;
        });
        server.route(ACCOUNT + "/register/activeImg", call -> {
            JsonObject d = store.doctors.get(call.doctor());
            String urls = call.require("activeImgUrl");
            for (String url : urls.split(",")) {
                if (!server.isKeptFile(url)) {
                    throw new BackendServer.ApiError("图片不存在，请重新上传");
                }
            }
            d.addProperty("activeImgUrl", urls);
            // Both steps are done: the certificates wait for verification.
            d.addProperty("activeStatus", "3");
            return null;
        });
        server.route("/api/v1/doctor/base/grade/list", call -> store.grades);
        server.route("/api/v1/doctor/base/area/list", call -> store.provinces);
        server.route("/api/v1/base/area/getByBaiduCityCode/", call -> {
            JsonObject area = store.areasByBaiduCode.get(call.tail);
            if (area == null) {
                throw new BackendServer.ApiError("未找到该城市");
            }
            return area;
        });
        server.route("/api/v1/doctor/base/hospital/list/", call ->
                BackendServer.page(call, store.hospitalsByCity.getOrDefault(call.tail, new ArrayList<>()), 20));
        server.route("/api/v1/base/department/list/", call ->
                store.departmentsByHospital.getOrDefault(call.tail, new ArrayList<>()));
        server.route("/api/v1/doctor/base/hosp/getListByKeywords", call -> {
            call.doctor();
            String keywords = call.require("keywords");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : store.hospitalsByCity.getOrDefault(call.require("areaId"), new ArrayList<>())) {
                if (str(h, "hospName").contains(keywords)) {
                    found.add(h);
                }
            }
            return found;
        });
        server.route("/api/v1/doctor/base/doctor/listByName", call -> {
            String name = call.require("name");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : store.doctorRegistry) {
                if (str(d, "doctorName").contains(name)) {
                    found.add(d);
                }
            }
            return found;
        });
    }

    // ---- setup for tests and the start command ----

    /** Stores a doctor account; activated=false makes it pre-registered (isActivated "0"). */
    public static JsonObject addDoctor(BackendServer server, String username, String phone, String encodedPassword,
            boolean activated) {
        JsonObject d = newDoctor(server.store, username, phone, encodedPassword, activated ? "1" : "0");
        d.addProperty("activeStatus", activated ? "1" : "2");
        d.addProperty("activeStep", activated ? "1" : "0");
        return d;
    }

    public static void addGrade(BackendServer server, String dictId, String dictName) {
        JsonObject g = new JsonObject();
        g.addProperty("dictId", dictId);
        g.addProperty("dictName", dictName);
        server.store.grades.add(g);
    }

    public static void addProvince(BackendServer server, String areaId, String areaName) {
        JsonObject p = area(areaId, areaName);
        p.add("subAreas", new JsonArray());
        server.store.provinces.add(p);
    }

    /** Adds a city under a stored province; baiduCode (may be null) is what the location stand-in reports. */
    public static void addCity(BackendServer server, String provinceId, String areaId, String areaName,
            String baiduCode) {
        for (JsonObject p : server.store.provinces) {
            if (provinceId.equals(str(p, "areaId"))) {
                p.getAsJsonArray("subAreas").add(area(areaId, areaName));
            }
        }
        if (baiduCode != null) {
            server.store.areasByBaiduCode.put(baiduCode, area(areaId, areaName));
        }
    }

    public static void addHospital(BackendServer server, String cityId, String hospId, String hospName) {
        JsonObject h = new JsonObject();
        h.addProperty("hospId", hospId);
        h.addProperty("hospName", hospName);
        h.addProperty("hospGraded", "");
        server.store.hospitalsByCity.computeIfAbsent(cityId, k -> new CopyOnWriteArrayList<>()).add(h);
    }

    public static void addDepartment(BackendServer server, String hospId, String departmentId, String departmentName) {
        JsonObject dept = new JsonObject();
        dept.addProperty("departmentId", departmentId);
        dept.addProperty("departmentName", departmentName);
        server.store.departmentsByHospital.computeIfAbsent(hospId, k -> new CopyOnWriteArrayList<>()).add(dept);
    }

    /** Adds a known doctor to the registry; the texts come from the stored grade, area, hospital and department. */
    public static void addKnownDoctor(BackendServer server, String doctorId, String doctorName, String gradeId,
            String cityId, String hospId, String departmentId) {
        Store store = server.store;
        JsonObject d = new JsonObject();
        d.addProperty("doctorId", doctorId);
        d.addProperty("doctorName", doctorName);
        d.addProperty("doctorGrade", gradeId);
        d.addProperty("doctorGradeText", find(store.grades, "dictId", gradeId, "dictName"));
        d.addProperty("hospId", hospId);
        d.addProperty("hospName", find(store.hospitalsByCity.get(cityId), "hospId", hospId, "hospName"));
        d.addProperty("departmentId", departmentId);
        d.addProperty("departmentName",
                find(store.departmentsByHospital.get(hospId), "departmentId", departmentId, "departmentName"));
        d.addProperty("areaId", cityId);
        String path = "";
        for (JsonObject p : store.provinces) {
            for (JsonElement c : p.getAsJsonArray("subAreas")) {
                if (cityId.equals(str(c.getAsJsonObject(), "areaId"))) {
                    path = str(p, "areaName") + "-" + str(c.getAsJsonObject(), "areaName");
                }
            }
        }
        d.addProperty("areaNamePath", path);
        store.doctorRegistry.add(d);
    }

    // ---- rules ----

    private static JsonObject newDoctor(Store store, String username, String phone, String password,
            String isActivated) {
        long id = store.nextId();
        JsonObject d = new JsonObject();
        d.addProperty("pavoid", "pavo" + id);
        d.addProperty("userId", String.valueOf(id));
        // The doctor's account on the IM/VoIP service.
        d.addProperty("voip", "ytx" + id);
        d.addProperty("username", username);
        d.addProperty("loginName", username);
        d.addProperty("phone", phone);
        d.addProperty("password", password);
        d.addProperty("isActivated", isActivated);
        d.addProperty("name", "");
        d.addProperty("email", "");
        d.addProperty("doctorHeadImage", "");
        store.doctors.put(str(d, "pavoid"), d);
        return d;
    }

    private static JsonObject loginResults(JsonObject d) {
        JsonObject res = new JsonObject();
        for (String f : LOGIN_FIELDS) {
            res.addProperty(f, str(d, f));
        }
        return res;
    }

    static String phone(String phone) throws BackendServer.ApiError {
        if (phone == null || !phone.matches("^1[3-9]\\d{9}$")) {
            throw new BackendServer.ApiError("手机号格式不正确");
        }
        return phone;
    }

    private static Object sendCode(Store store, String phone) {
        store.smsCodes.put(phone, String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
        return null;
    }

    private static void checkCode(Store store, String phone, String code) throws BackendServer.ApiError {
        if (code == null || !code.equals(store.smsCodes.get(phone))) {
            throw new BackendServer.ApiError("验证码错误");
        }
        store.smsCodes.remove(phone);
    }

    private static void useToken(Store store, String phone, String token) throws BackendServer.ApiError {
        if (token == null || !token.equals(store.phoneTokens.get(phone))) {
            throw new BackendServer.ApiError("验证已失效，请重新获取验证码");
        }
        store.phoneTokens.remove(phone);
    }

    /** The pre-registered (not yet activated) account named by the "phone" header. */
    private static JsonObject preRegistered(Store store, BackendServer.Call call) throws BackendServer.ApiError {
        JsonObject d = store.doctorBy("phone", String.valueOf(call.headers.get("phone")));
        if (d == null || !"0".equals(str(d, "isActivated"))) {
            throw new BackendServer.ApiError("该账号不存在或已激活");
        }
        return d;
    }

    private static JsonObject activate(BackendServer server, JsonObject d, String newPassword) {
        d.addProperty("password", newPassword);
        d.addProperty("isActivated", "1");
        server.sessions.add(str(d, "pavoid"));
        return loginResults(d);
    }

    private static JsonObject area(String areaId, String areaName) {
        JsonObject a = new JsonObject();
        a.addProperty("areaId", areaId);
        a.addProperty("areaName", areaName);
        return a;
    }

    private static String find(List<JsonObject> list, String key, String value, String field) {
        for (JsonObject o : list == null ? new ArrayList<JsonObject>() : list) {
            if (value.equals(str(o, key))) {
                return str(o, field);
            }
        }
        return "";
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
