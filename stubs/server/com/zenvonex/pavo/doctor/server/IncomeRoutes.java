/*
 * Replacement backend, "income" area: the account's income and balance, bank cards, withdrawals, income records,
 * order counts/amounts by type, and the doctor's reservation (预约) and extra-reservation (加号) lists.
 * Income comes from the charge consultation orders in store.consultOrders that are done (orderStatus 1);
 * the balance is that income minus every withdrawal not failed. Orders, reservations and extra reservations
 * are stored by a test's setup through the static add* methods below; cards and withdrawals by the app's calls.
 * Codings: orderType 1 图文, 2 电话, 3 视频 (income list); consultType = orderType - 1 (income detail);
 * order totals value "1" 电话, "2" 图文, "3" 视频; withdrawal status 0 成功, 1 失败, 2 处理中.
 */
package com.zenvonex.pavo.doctor.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zenvonex.pavo.doctor.server.Store.list;
import static com.zenvonex.pavo.doctor.server.Store.listFor;

public final class IncomeRoutes {
    private static final String FINANCE = "/api/v1/doctor/finance";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Days back covered by the time filter timeEnum 1..3 (0 or unknown: all). */
    private static final int[] TIME_DAYS = {0, 7, 30, 90};

    private IncomeRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route(FINANCE + "/account/getAccountInfo", call -> {
            String doctor = call.doctor();
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("incomeAmount", money(balance(store, doctor)));
            res.put("orderCount", String.valueOf(doneOrders(store, doctor).size()));
            res.put("orderIncome", money(income(store, doctor)));
            res.put("bankCardCount", String.valueOf(list(store.bankCards, doctor).size()));
            return res;
        });
        server.route(FINANCE + "/bank/list", call -> list(store.bankCards, call.doctor()));
        server.route(FINANCE + "/bank/add", call -> {
            String doctor = call.doctor();
            String bankName = call.require("bankName");
            String number = call.require("bankCardNum").replace(" ", "");
            if (!number.matches("\\d{12,19}")) {
                throw new BackendServer.ApiError("银行卡号格式不正确");
            }
            if (card(store, doctor, number) != null) {
                throw new BackendServer.ApiError("该银行卡已绑定");
            }
            addBankCard(server, doctor, bankName, number);
            return null;
        });
        server.route(FINANCE + "/bank/delete", call -> {
            String doctor = call.doctor();
            String id = call.require("cardId");
            if (!list(store.bankCards, doctor).removeIf(c -> id.equals(RegistRoutes.str(c, "id")))) {
                throw new BackendServer.ApiError("银行卡不存在");
            }
            return null;
        });
        server.route(FINANCE + "/withdrawal/apply", call -> {
            String doctor = call.doctor();
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.require("amount").trim());
            } catch (NumberFormatException e) {
                throw new BackendServer.ApiError("提现金额格式不正确");
            }
            if (amount.signum() <= 0 || amount.scale() > 2) {
                throw new BackendServer.ApiError("提现金额格式不正确");
            }
            JsonObject c = card(store, doctor, call.param("bankCardNum"));
            if (c == null) {
                throw new BackendServer.ApiError("请选择已绑定的银行卡");
            }
            synchronized (IncomeRoutes.class) {
                if (amount.compareTo(balance(store, doctor)) > 0) {
                    throw new BackendServer.ApiError("提现金额超过可提现余额");
                }
                addWithdrawal(server, doctor, c, money(amount), 2);
            }
            return null;
        });
        server.route(FINANCE + "/withdrawal/list", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<JsonObject> newest = new ArrayList<>(list(store.withdrawals, call.doctor()));
            Collections.reverse(newest);
            for (JsonObject w : newest) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("createTime", RegistRoutes.str(w, "applyTime"));
                r.put("amount", RegistRoutes.str(w, "amount"));
                r.put("status", w.get("status").getAsInt());
                r.put("tradeId", w.get("tradeId").getAsLong());
                rows.add(r);
            }
            return page(call, rows);
        });
        server.route(FINANCE + "/withdrawal/details/", call -> {
            for (JsonObject w : list(store.withdrawals, call.doctor())) {
                if (call.tail.equals(RegistRoutes.str(w, "tradeId"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("status", w.get("status").getAsInt());
                    m.put("orderTime", RegistRoutes.str(w, "applyTime"));
                    m.put("amount", RegistRoutes.str(w, "amount"));
                    m.put("orderNo", RegistRoutes.str(w, "tradeId"));
                    m.put("bankName", RegistRoutes.str(w, "bankName"));
                    m.put("applyTime", RegistRoutes.str(w, "applyTime"));
                    m.put("arrivalTime", RegistRoutes.str(w, "arrivalTime"));
                    return new BackendServer.Keyed("metrics", m);
                }
            }
            throw new BackendServer.ApiError("提现记录不存在");
        });
        server.route(FINANCE + "/income/getIncomeList", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject o : newestFirst(doneOrders(store, call.doctor()), "createTime")) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("createTime", RegistRoutes.str(o, "createTime"));
                r.put("amount", money(new BigDecimal(RegistRoutes.str(o, "amount"))));
                r.put("orderType", o.get("orderType").getAsInt());
                r.put("tradeId", tradeId(store, o));
                rows.add(r);
            }
            return page(call, rows);
        });
        server.route(FINANCE + "/income/details/", call -> {
            for (JsonObject o : doneOrders(store, call.doctor())) {
                if (call.tail.equals(String.valueOf(tradeId(store, o)))) {
                    String paid = RegistRoutes.str(o, "createTime");
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("status", 0);
                    s.put("consultType", o.get("orderType").getAsInt() - 1);
                    s.put("orderTime", paid);
                    s.put("tradeNo", String.valueOf(tradeId(store, o)));
                    s.put("amount", money(new BigDecimal(RegistRoutes.str(o, "amount"))));
                    s.put("payTime", paid);
                    s.put("arrivalTime", paid.split(" ")[0]);
                    return new BackendServer.Keyed("stats", s);
                }
            }
            BackendServer.ApiError e = new BackendServer.ApiError("收入记录不存在");
            e.errors = e.getMessage();
            throw e;
        });
        server.route(FINANCE + "/order/getOrderCount", call -> byType(doneOrders(store, call.doctor()), false));
        server.route(FINANCE + "/order/getOrderAmount", call -> byType(doneOrders(store, call.doctor()), true));
        server.route("/api/v1/doctor/register/order/getReservationVisitRecordList", call -> {
            // status is the picked label's index + 1; index 0 is 全部, so 1 (or 0 for an unknown label) means all.
            int status = call.intParam("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : filterByTime(call, list(store.reservations, call.doctor()), "registrationDate")) {
                if (status <= 1 || r.get("diagnosisStatus").getAsInt() == status) {
                    rows.add(r);
                }
            }
            return page(call, rows);
        });
        server.route("/api/v1/doctor/extra/extraResource/getList", call -> {
            // status is the picked label's index; 0 is 全部, -1 an unknown label.
            int status = call.intParam("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : filterByTime(call, list(store.extraReservations, call.doctor()), "createDate")) {
                if (status <= 0 || r.get("status").getAsInt() == status) {
                    rows.add(r);
                }
            }
            return page(call, rows);
        });
    }

    // ---- setup for tests and the start command ----

    /**
     * A done (paid) charge consultation order of the doctor: its income. orderType 1 图文, 2 电话, 3 视频;
     * amount as "12.50"; createTime "yyyy-MM-dd HH:mm:ss". Stored in store.consultOrders.
     */
    public static JsonObject addOrder(BackendServer server, String pavoid, int orderType, String amount,
            String createTime) {
        long id = server.store.nextId();
        JsonObject o = MainRoutes.addConsultOrder(server, pavoid, String.valueOf(id), orderType, 1, createTime, amount);
        o.addProperty("tradeId", id);
        return o;
    }

    /** A bank card of the doctor. */
    public static JsonObject addBankCard(BackendServer server, String pavoid, String bankName, String bankCardNum) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(server.store.nextId()));
        c.addProperty("bankName", bankName);
        c.addProperty("bankCardNum", bankCardNum);
        listFor(server.store.bankCards, pavoid).add(c);
        return c;
    }

    /** A withdrawal of amount ("12.50") to one of the doctor's cards; status 0 成功, 1 失败, 2 处理中. */
    public static JsonObject addWithdrawal(BackendServer server, String pavoid, JsonObject card, String amount,
            int status) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject w = new JsonObject();
        w.addProperty("tradeId", server.store.nextId());
        w.addProperty("amount", amount);
        w.addProperty("status", status);
        w.addProperty("bankName", RegistRoutes.str(card, "bankName"));
        w.addProperty("bankCardNum", RegistRoutes.str(card, "bankCardNum"));
        w.addProperty("applyTime", now.format(TIME));
        w.addProperty("arrivalTime", now.toLocalDate().plusDays(3).toString());
        listFor(server.store.withdrawals, pavoid).add(w);
        return w;
    }

    /**
     * A reservation: registrationDate "yyyy-MM-dd HH:mm"; diagnosisStatus 2 待就诊, 3 已取消 (cancelled now,
     * recorded as cancelDate), 4 已完成.
     */
    public static JsonObject addReservation(BackendServer server, String pavoid, String patientName, String hospName,
            String registrationDate, int diagnosisStatus) {
        JsonObject r = new JsonObject();
        r.addProperty("registrationRecordId", server.store.nextId());
        r.addProperty("patientName", patientName);
        r.addProperty("hospName", hospName);
        r.addProperty("registrationDate", registrationDate);
        r.addProperty("diagnosisStatus", diagnosisStatus);
        if (diagnosisStatus == 3) {
            r.addProperty("cancelDate", LocalDateTime.now().format(TIME));
        }
        listFor(server.store.reservations, pavoid).add(r);
        return r;
    }

    /** An extra reservation: createDate "yyyy-MM-dd HH:mm"; status 1 待处理 .. 6 已超时 (R.array.ExtraReserveState). */
    public static JsonObject addExtraReservation(BackendServer server, String pavoid, String patientName,
            String hospName, String createDate, int status) {
        JsonObject r = new JsonObject();
        r.addProperty("extraResourceId", server.store.nextId());
        r.addProperty("patientName", patientName);
        r.addProperty("hospName", hospName);
        r.addProperty("createDate", createDate);
        r.addProperty("status", status);
        listFor(server.store.extraReservations, pavoid).add(r);
        return r;
    }

    // ---- helpers ----

    private static List<JsonObject> doneOrders(Store store, String pavoid) {
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject o : list(store.consultOrders, pavoid)) {
            if (o.get("orderStatus").getAsInt() == 1) {
                done.add(o);
            }
        }
        return done;
    }

    /** The order's trade number, given once when first needed for orders stored without one. */
    private static synchronized long tradeId(Store store, JsonObject order) {
        if (!order.has("tradeId")) {
            order.addProperty("tradeId", store.nextId());
        }
        return order.get("tradeId").getAsLong();
    }

    private static BigDecimal income(Store store, String pavoid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : doneOrders(store, pavoid)) {
            sum = sum.add(new BigDecimal(RegistRoutes.str(o, "amount")));
        }
        return sum;
    }

    /** Income minus the withdrawals that succeeded or are being processed. */
    private static BigDecimal balance(Store store, String pavoid) {
        BigDecimal sum = income(store, pavoid);
        for (JsonObject w : list(store.withdrawals, pavoid)) {
            if (w.get("status").getAsInt() != 1) {
                sum = sum.subtract(new BigDecimal(RegistRoutes.str(w, "amount")));
            }
        }
        return sum;
    }

    /** {items: [{name: count or amount, value: "1" 电话 | "2" 图文 | "3" 视频}]}. */
    private static BackendServer.Keyed byType(List<JsonObject> orders, boolean amounts) {
        // value per orderType - 1 (图文, 电话, 视频)
        String[] values = {"2", "1", "3"};
        List<Map<String, String>> items = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            int count = 0;
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : orders) {
                if (o.get("orderType").getAsInt() == type) {
                    count++;
                    sum = sum.add(new BigDecimal(RegistRoutes.str(o, "amount")));
                }
            }
            Map<String, String> item = new LinkedHashMap<>();
            item.put("name", amounts ? money(sum) : String.valueOf(count));
            item.put("value", values[type - 1]);
            items.add(item);
        }
        return new BackendServer.Keyed("items", items);
    }

    private static JsonObject card(Store store, String pavoid, String number) {
        for (JsonObject c : list(store.bankCards, pavoid)) {
            if (RegistRoutes.str(c, "bankCardNum").equals(number)) {
                return c;
            }
        }
        return null;
    }

    /** Rows dated within the timeEnum's days back from today (future dates included); all for 0 or unknown. */
    private static List<JsonObject> filterByTime(BackendServer.Call call, List<JsonObject> rows, String field) {
        int timeEnum = call.intParam("timeEnum", 0);
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject r : newestFirst(rows, field)) {
            if (timeEnum < 1 || timeEnum >= TIME_DAYS.length || !LocalDate.parse(
                    RegistRoutes.str(r, field).substring(0, 10)).isBefore(LocalDate.now().minusDays(TIME_DAYS[timeEnum]))) {
                kept.add(r);
            }
        }
        return kept;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject o) -> RegistRoutes.str(o, field)).reversed());
        return sorted;
    }

    /** The page pageNo of pageSize rows (10 when not sent). */
    private static <T> List<T> page(BackendServer.Call call, List<T> rows) {
        return BackendServer.page(call, rows, 10);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
