/*
 * Part of the backend stand-in (see Backend): bills, balance, invoices, recharge, payment, points
 * and check-in. Amounts are kept in fen (1/100 yuan). Per-user data lives under "accounts",
 * "bills", "rechargeRecords", "points" and "checkIns", keyed by user id; "rechargeConfig" and
 * "rechargeCards" are shared. Recharge orders and payment orders are made at run time under
 * "rechargeOrders" and "payOrders".
 *
 * The cashier (GET {base}/cashier/{payNo}) is a plain stand-in for the payment service: it answers
 * unpaid, with a return link superapp://payresult/fail?..., unless cashierPays is set, which only
 * tests do. A paid answer marks the payment order paid and carries out what it pays for: a
 * recharge adds to the target's balance and records, a bill is marked paid. A payment order of
 * any other type (a mall order, type 0) is only marked paid.
 *
 * Bill months in the data file are read as relative to today: the newest of them is answered as
 * last month and the others keep their distance from it (bill numbers stay as they are).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BillApi {
    /** The cashier's answer: unpaid unless a test sets this. */
    public static volatile boolean cashierPays = false;

    private Backend b;
    /** The newest bill month of the data file, as a count of months (see months). */
    private int newest;

    void register(Backend backend) {
        b = backend;
        for (Map.Entry<String, JsonElement> e : b.data.getAsJsonObject("bills").entrySet()) {
            for (JsonElement bill : e.getValue().getAsJsonArray()) {
                newest = Math.max(newest, months(bill.getAsJsonObject().get("phoneChargeDate").getAsString()));
            }
        }

        // Balance, and whether the account pays after use ("1") or in advance.
        b.app("GET", "user/phoneBalance", r -> {
            JsonObject account = account(r.user());
            JsonObject out = new JsonObject();
            out.addProperty("balance", yuan(account.get("balance").getAsLong()));
            out.addProperty("deviceProperty", account.get("deviceProperty").getAsString());
            return out;
        });
        // All bills, newest first.
        b.app("POST", "phonebill/myHistoryBills", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject bill : bills(r.user())) {
                out.add(billSummary(bill));
            }
            return out;
        });
        b.app("POST", "phonebill/myRecentlyNotPayBills", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject bill : bills(r.user())) {
                if (bill.get("status").getAsInt() != 1) {
                    out.add(billSummary(bill));
                }
            }
            return out;
        });
        // One bill's detail by cycle "yyyyMM", amounts in yuan, the unpaid order money in fen.
        b.app("POST", "phonebill/monthBill", r -> {
            JsonObject user = r.user();
            JsonObject bill = billByCycle(user, r.param("billingCycle"));
            long amount = bill.get("billAmount").getAsLong();
            boolean paid = bill.get("status").getAsInt() == 1;
            JsonObject out = new JsonObject();
            out.addProperty("billNo", bill.get("billNo").getAsString());
            out.addProperty("billingProfileId", account(user).get("billingProfileId").getAsString());
            out.addProperty("billAmount", yuan(paid ? 0 : amount));
            out.addProperty("orderMoney", paid ? 0 : amount);
            out.addProperty("totalCharge", yuan(amount));
            out.addProperty("totalPayableCharge", yuan(amount));
            out.addProperty("totalPayedCharge", yuan(paid ? amount : 0));
            out.addProperty("fromDate", cycleDay(month(bill), true));
            out.addProperty("toDate", cycleDay(month(bill), false));
            out.addProperty("paymentDueDate", dueDate(month(bill)));
            return out;
        });
        // One month's bill with its items, by cycle "yyyyMM".
        b.app("POST", "phonebill/phoneBillMonth", r -> {
            JsonObject bill = billByCycle(r.user(), r.param("billingCycle"));
            long amount = bill.get("billAmount").getAsLong();
            JsonObject out = new JsonObject();
            out.addProperty("billingCycle", month(bill).replace("-", ""));
            out.addProperty("fromDate", cycleDay(month(bill), true));
            out.addProperty("toDate", cycleDay(month(bill), false));
            out.addProperty("totalCharge", yuan(amount));
            out.addProperty("totalPayableCharge", yuan(amount));
            out.addProperty("totalPayedCharge", yuan(bill.get("status").getAsInt() == 1 ? amount : 0));
            out.add("billItemList", bill.get("items"));
            return out;
        });
        // The bills from fromMonth to toMonth ("yyyy-MM", both included), newest first.
        b.app("POST", "phonebill/phoneBillTrendList", r -> {
            String from = r.param("fromMonth");
            String to = r.param("toMonth");
            JsonArray out = new JsonArray();
            for (JsonObject bill : bills(r.user())) {
                String month = month(bill);
                if (month.compareTo(from) >= 0 && month.compareTo(to) <= 0) {
                    JsonObject trend = new JsonObject();
                    trend.addProperty("phoneChargeDate", month);
                    trend.addProperty("billAmount", bill.get("billAmount").getAsLong());
                    out.add(trend);
                }
            }
            return out;
        });
        // A paid bill's invoice: a link to the PDF this stand-in writes.
        b.app("POST", "invoice/getBillElectronicInvoice", r -> {
            JsonObject user = r.user();
            JsonObject bill = null;
            for (JsonObject each : bills(user)) {
                if (each.get("billNo").getAsString().equals(r.param("billNo"))) {
                    bill = each;
                }
            }
            if (bill == null || !account(user).get("billingProfileId").getAsString().equals(r.param("deviceNo"))) {
                throw new Backend.Fail("未找到该账单");
            }
            if (bill.get("status").getAsInt() != 1) {
                throw new Backend.Fail("账单未缴清，暂不能开具发票");
            }
            return "{base}/invoice/" + bill.get("billNo").getAsString();
        });
        b.app("POST", "invoice/getChargeElectronicInvoice", r -> {
            JsonObject user = r.user();
            if (!phone(user).equals(r.param("deviceNo"))) {
                throw new Backend.Fail("号码不符");
            }
            for (JsonElement e : perUser("rechargeRecords", user)) {
                if (e.getAsJsonObject().get("chargeNo").getAsString().equals(r.param("chargeNo"))) {
                    return "{base}/invoice/" + r.param("chargeNo");
                }
            }
            throw new Backend.Fail("未找到该充值记录");
        });
        b.raw("GET", "invoice/{no}", r -> new Backend.Raw(200, "application/pdf", invoicePdf(r.param("no"))));

        // Recharge amounts by config version; showType 1 is the product for custom amounts.
        b.console("GET", "console/recharge/config/{version}", r -> {
            JsonElement config = b.data.getAsJsonObject("rechargeConfig").get(r.param("version"));
            if (config == null) {
                throw new Backend.Fail("无此充值配置");
            }
            return config;
        });
        // A recharge order for a preset amount (code of a config) or a custom one (a showType 1
        // code, or none, paying the amount itself).
        b.app("POST", "recharge/customize", r -> {
            JsonObject user = r.user();
            String target = r.param("targetPhone");
            int payAmount = r.intParam("payAmount", 0);
            int rechargeAmount = r.intParam("rechargeAmount", 0);
            if (target == null || target.isEmpty()) {
                throw new Backend.Fail("请输入充值号码");
            }
            JsonObject config = null;
            for (JsonElement e : Backend.array(b.data.getAsJsonObject("rechargeConfig"), "1")) {
                if (e.getAsJsonObject().get("code").getAsString().equals(r.param("code"))) {
                    config = e.getAsJsonObject();
                }
            }
            boolean custom = config == null ? r.param("code") == null : "1".equals(config.get("showType").getAsString());
            if (custom ? payAmount != rechargeAmount || payAmount < 100 || payAmount > 1000000
                    : config == null || config.get("payAmount").getAsInt() != payAmount
                    || config.get("rechargeAmount").getAsInt() != rechargeAmount) {
                throw new Backend.Fail("充值金额有误");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "R" + (1000 + runtime("rechargeOrders").size()));
            order.addProperty("userId", user.get("id").getAsString());
            order.addProperty("bizCode", r.param("bizCode"));
            order.addProperty("targetPhone", target);
            order.addProperty("payAmount", payAmount);
            order.addProperty("rechargeAmount", rechargeAmount);
            order.addProperty("paid", false);
            runtime("rechargeOrders").add(order);
            JsonObject out = new JsonObject();
            out.addProperty("orderNo", order.get("orderNo").getAsString());
            out.addProperty("ctccOrderNo", "CT" + order.get("orderNo").getAsString());
            out.addProperty("orderStatusDesc", "待支付");
            return out;
        });
        // A payment order for any order (type 0 mall, 1 recharge, 2 bill) and trade type: the link
        // to the cashier.
        b.app("POST", "pay/order/create", r -> {
            JsonObject user = r.user();
            int orderType = r.intParam("orderType", -1);
            String outOrderNo = r.param("outOrderNo");
            String tradeType = r.param("tradeType");
            if (outOrderNo == null || tradeType == null || tradeType.isEmpty()) {
                throw new Backend.Fail("订单信息不全");
            }
            long amount = r.intParam("payAmount", 0);
            String deviceNo = phone(user);
            if (orderType == 0) {
                amount = b.mall.amount(user, outOrderNo);
            } else if (orderType == 1) {
                JsonObject order = rechargeOrder(outOrderNo);
                amount = order.get("payAmount").getAsLong();
                deviceNo = order.get("targetPhone").getAsString();
            } else if (orderType == 2) {
                JsonObject bill = billByNo(user, outOrderNo);
                if (bill.get("status").getAsInt() == 1) {
                    throw new Backend.Fail("该账单已缴清");
                }
                amount = bill.get("billAmount").getAsLong();
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("orderNo", "P" + (1000 + runtime("payOrders").size()));
            pay.addProperty("userId", user.get("id").getAsString());
            pay.addProperty("orderType", orderType);
            pay.addProperty("outOrderNo", outOrderNo);
            pay.addProperty("tradeType", tradeType);
            pay.addProperty("amount", amount);
            pay.addProperty("deviceNo", deviceNo);
            pay.addProperty("paid", false);
            runtime("payOrders").add(pay);
            JsonObject out = new JsonObject();
            out.addProperty("orderNo", pay.get("orderNo").getAsString());
            out.addProperty("outOrderNo", outOrderNo);
            out.addProperty("url", "{base}/cashier/" + pay.get("orderNo").getAsString());
            return out;
        });
        // The cashier page, with the link back to the app.
        b.raw("GET", "cashier/{payNo}", r -> {
            JsonObject pay = null;
            for (JsonElement e : runtime("payOrders")) {
                if (e.getAsJsonObject().get("orderNo").getAsString().equals(r.param("payNo"))) {
                    pay = e.getAsJsonObject();
                }
            }
            if (pay == null) {
                return new Backend.Raw(404, "text/plain", "no such payment".getBytes(StandardCharsets.UTF_8));
            }
            boolean paid = cashierPays && settle(pay);
            String link = "superapp://payresult/" + (paid ? "success" : "fail") + "?orderType="
                    + pay.get("orderType").getAsInt() + "&orderNo=" + pay.get("outOrderNo").getAsString()
                    + "&ctccOrderNo=" + pay.get("outOrderNo").getAsString()
                    + "&deviceNo=" + pay.get("deviceNo").getAsString() + "&payAmount=" + pay.get("amount").getAsLong();
            String html = "<html><body><p>收银台 " + pay.get("tradeType").getAsString() + "</p><p>金额 "
                    + yuan(pay.get("amount").getAsLong()) + " 元：" + (paid ? "支付成功" : "未支付")
                    + "</p><a id=\"return\" href=\"" + link + "\">返回</a></body></html>";
            return new Backend.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        // Whether a recharge order or a bill has been paid.
        b.app("POST", "telecom/order/orderDetail", r -> {
            JsonObject user = r.user();
            String orderNo = r.param("orderNo");
            JsonObject out = new JsonObject();
            for (JsonElement e : runtime("rechargeOrders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("orderNo").getAsString().equals(orderNo)) {
                    out.addProperty("payAmount", order.get("payAmount").getAsInt());
                    out.addProperty("actualAmountCNY", yuan(order.get("payAmount").getAsLong()));
                    out.addProperty("orderPaySuccess", order.get("paid").getAsBoolean());
                    return out;
                }
            }
            JsonObject bill = billByNo(user, orderNo);
            out.addProperty("payAmount", bill.get("billAmount").getAsInt());
            out.addProperty("actualAmountCNY", yuan(bill.get("billAmount").getAsLong()));
            out.addProperty("orderPaySuccess", bill.get("status").getAsInt() == 1);
            return out;
        });
        // A recharge card (by its 18-digit password) onto a number; each card works once.
        b.app("POST", "recharge/rechargeByCard", r -> {
            r.user();
            JsonObject target = b.userByPhone(String.valueOf(r.param("phone")).replace(" ", ""));
            JsonObject card = card(r.param("cardPin"));
            if (target == null) {
                throw new Backend.Fail("该号码不是本网号码");
            }
            long value = card.get("amount").getAsLong();
            card.addProperty("used", true);
            JsonObject account = account(target);
            account.addProperty("balance", account.get("balance").getAsLong() + value);
            addRecord(target, "C" + card.get("cardNo").getAsString(), value, "充值卡充值");
            return value;
        });
        // A bill paid with a recharge card; what the card holds beyond the bill stays as balance.
        b.app("POST", "recharge/payByCard", r -> {
            JsonObject user = r.user();
            JsonObject bill = billByNo(user, r.param("orderID"));
            if (bill.get("status").getAsInt() == 1) {
                throw new Backend.Fail("该账单已缴清");
            }
            JsonObject card = card(r.param("cardPin"));
            long value = card.get("amount").getAsLong();
            long amount = bill.get("billAmount").getAsLong();
            if (value < amount) {
                throw new Backend.Fail("充值卡面额不足以支付该账单");
            }
            card.addProperty("used", true);
            bill.addProperty("status", 1);
            JsonObject account = account(user);
            account.addProperty("balance", account.get("balance").getAsLong() + value - amount);
            addRecord(user, "C" + card.get("cardNo").getAsString(), value, "充值卡缴费");
            return null;
        });
        b.app("POST", "phonebill/rechargeRecordList", r -> {
            JsonObject user = r.user();
            JsonObject out = new JsonObject();
            out.addProperty("deviceNo", phone(user));
            out.add("rechargeBillDetailList", perUser("rechargeRecords", user));
            return out;
        });

        // Point totals: usable is earned less used; this month's is what was earned this month.
        b.app("GET", "points/sum", r -> pointSum(r.user()));
        // Point records, newest first, a page at a time.
        b.app("POST", "points/details", r -> {
            JsonArray records = b.data.getAsJsonObject("points")
                    .getAsJsonObject(r.user().get("id").getAsString()).getAsJsonArray("records");
            int page = Math.max(1, r.intParam("currentPage", 1));
            int size = Math.max(1, r.intParam("pageSize", 20));
            JsonArray details = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
                details.add(records.get(i));
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalNum", records.size());
            out.addProperty("totalPage", (records.size() + size - 1) / size);
            out.add("details", details);
            return out;
        });

        b.app("GET", "attendance/all_current_activity_rule", r -> {
            r.user();
            return b.data.getAsJsonArray("checkInRules");
        });
        // Check-ins of the month asked for, the current run of days and whether today is in.
        b.app("POST", "attendance/status", r -> {
            JsonArray days = perUser("checkIns", r.user());
            String month = r.param("yearMonth");
            JsonArray list = new JsonArray();
            for (JsonElement e : days) {
                if (month != null && e.getAsString().startsWith(month)) {
                    JsonObject checkIn = new JsonObject();
                    checkIn.addProperty("attendanceDate", e.getAsString());
                    checkIn.addProperty("attendanceTime", e.getAsString().replace("-", ""));
                    list.add(checkIn);
                }
            }
            JsonObject out = new JsonObject();
            out.add("attendanceList", list);
            out.addProperty("attendanceDay", run(days));
            out.addProperty("isAttendanceToday", contains(days, day(0)) ? 1 : 0);
            return out;
        });
        // Checks in for today: the run of days, the days to the next reward, and the reward reached.
        b.app("POST", "attendance/attendance", r -> {
            JsonArray days = perUser("checkIns", r.user());
            if (contains(days, day(0))) {
                throw new Backend.Fail("今天已经签到过了");
            }
            days.add(day(0));
            int run = run(days);
            JsonObject out = new JsonObject();
            out.addProperty("attendanceDay", run);
            int next = 0;
            for (JsonElement e : b.data.getAsJsonArray("checkInRules")) {
                JsonObject rule = e.getAsJsonObject();
                int condition = rule.get("ruleCondition").getAsInt();
                if (condition == run) {
                    JsonObject commodity = new JsonObject();
                    commodity.add("commodityName", rule.get("commodityName"));
                    commodity.add("commodityPicture", rule.get("commodityPicture"));
                    out.add("commodity", commodity);
                } else if (condition > run && (next == 0 || condition < next)) {
                    next = condition;
                }
            }
            out.addProperty("daysBeforeCommodity", next == 0 ? 0 : next - run);
            return out;
        });
    }

    /** The points page's totals; the business tab shows the usable ones too. */
    JsonObject pointSum(JsonObject user) {
        JsonObject points = b.data.getAsJsonObject("points").getAsJsonObject(user.get("id").getAsString());
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        long sum = 0;
        long thisMonth = 0;
        for (JsonElement e : points.getAsJsonArray("records")) {
            long value = e.getAsJsonObject().get("pointsValue").getAsLong();
            sum += value;
            if (e.getAsJsonObject().get("createDate").getAsString().startsWith(month)) {
                thisMonth += value;
            }
        }
        long used = points.get("usedPoints").getAsLong();
        JsonObject out = new JsonObject();
        out.addProperty("sumPoints", String.valueOf(sum));
        out.addProperty("useablePoints", String.valueOf(sum - used));
        out.addProperty("usedPoints", String.valueOf(used));
        out.addProperty("currMonthPoints", String.valueOf(thisMonth));
        out.addProperty("expiringPoints", points.get("expiringPoints").getAsString());
        out.addProperty("redPackCount", points.get("redPackCount").getAsString());
        return out;
    }

    private JsonArray runtime(String key) {
        if (!b.data.has(key)) {
            b.data.add(key, new JsonArray());
        }
        return b.data.getAsJsonArray(key);
    }

    private JsonArray perUser(String key, JsonObject user) {
        JsonObject all = b.data.getAsJsonObject(key);
        String id = user.get("id").getAsString();
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }

    JsonObject account(JsonObject user) {
        JsonObject account = b.data.getAsJsonObject("accounts").getAsJsonObject(user.get("id").getAsString());
        if (account == null) {
            throw new Backend.Fail("未查询到账户信息");
        }
        return account;
    }

    private static String phone(JsonObject user) {
        String tel = user.has("shTelecomTel") ? user.get("shTelecomTel").getAsString() : "";
        return tel.isEmpty() && user.has("bindTel") ? user.get("bindTel").getAsString() : tel;
    }

    /** The user's bills, newest first. */
    private List<JsonObject> bills(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : perUser("bills", user)) {
            out.add(e.getAsJsonObject());
        }
        out.sort((x, y) -> y.get("phoneChargeDate").getAsString().compareTo(x.get("phoneChargeDate").getAsString()));
        return out;
    }

    private JsonObject billSummary(JsonObject bill) {
        JsonObject out = new JsonObject();
        out.addProperty("phoneChargeDate", month(bill));
        for (String key : new String[] {"billAmount", "status", "billNo"}) {
            out.add(key, bill.get(key));
        }
        return out;
    }

    /** A bill's month as yyyy-MM: its data file month moved as far as the newest is from last month. */
    private String month(JsonObject bill) {
        Calendar c = Calendar.getInstance();
        int month = months(bill.get("phoneChargeDate").getAsString()) - newest
                + c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) - 1;
        return String.format(Locale.US, "%04d-%02d", month / 12, month % 12 + 1);
    }

    /** A yyyy-MM month as the number of months since year 0. */
    private static int months(String month) {
        return Integer.parseInt(month.substring(0, 4)) * 12 + Integer.parseInt(month.substring(5, 7)) - 1;
    }

    private JsonObject billByCycle(JsonObject user, String cycle) {
        for (JsonObject bill : bills(user)) {
            if (month(bill).replace("-", "").equals(cycle)) {
                return bill;
            }
        }
        throw new Backend.Fail("该月暂无账单");
    }

    private JsonObject billByNo(JsonObject user, String billNo) {
        for (JsonObject bill : bills(user)) {
            if (bill.get("billNo").getAsString().equals(billNo)) {
                return bill;
            }
        }
        throw new Backend.Fail("未找到该账单");
    }

    private JsonObject rechargeOrder(String orderNo) {
        for (JsonElement e : runtime("rechargeOrders")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Fail("订单不存在");
    }

    /** The unused card with this password. */
    private JsonObject card(String cardPin) {
        for (JsonElement e : b.data.getAsJsonArray("rechargeCards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("cardPin").getAsString().equals(cardPin)) {
                if (card.get("used").getAsBoolean()) {
                    throw new Backend.Fail("该充值卡已被使用");
                }
                return card;
            }
        }
        throw new Backend.Fail("充值卡密码错误");
    }

    /** Carries out a paid payment order once; false if it was paid before. */
    private synchronized boolean settle(JsonObject pay) {
        if (pay.get("paid").getAsBoolean()) {
            return true;
        }
        pay.addProperty("paid", true);
        JsonObject user = b.user(pay.get("userId").getAsString());
        if (pay.get("orderType").getAsInt() == 1) {
            JsonObject order = rechargeOrder(pay.get("outOrderNo").getAsString());
            order.addProperty("paid", true);
            JsonObject target = b.userByPhone(order.get("targetPhone").getAsString());
            if (target != null) {
                long value = order.get("rechargeAmount").getAsLong();
                JsonObject account = account(target);
                account.addProperty("balance", account.get("balance").getAsLong() + value);
                String bizCode = order.get("bizCode").getAsString();
                addRecord(target, order.get("orderNo").getAsString(), value,
                        "1002".equals(bizCode) ? "固话充值" : "1003".equals(bizCode) ? "宽带充值" : "话费充值");
            }
        } else if (pay.get("orderType").getAsInt() == 2) {
            billByNo(user, pay.get("outOrderNo").getAsString()).addProperty("status", 1);
        }
        return true;
    }

    /** Puts a recharge first in the user's records. */
    private void addRecord(JsonObject user, String chargeNo, long value, String type) {
        JsonObject record = new JsonObject();
        record.addProperty("chargeNo", chargeNo);
        record.addProperty("storeInAmount", yuan(value));
        record.addProperty("partnerTransDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        record.addProperty("operationType", type);
        JsonArray records = perUser("rechargeRecords", user);
        JsonArray out = new JsonArray();
        out.add(record);
        out.addAll(records);
        b.data.getAsJsonObject("rechargeRecords").add(user.get("id").getAsString(), out);
    }

    static String yuan(long fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }

    /** The first or last day of a yyyy-MM month, as yyyy-MM-dd. */
    private static String cycleDay(String month, boolean first) {
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        return month + "-" + String.format(Locale.US, "%02d", first ? 1 : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Bills fall due on the 15th of the month after theirs (yyyy-MM). */
    private static String dueDate(String month) {
        int year = Integer.parseInt(month.substring(0, 4));
        int next = Integer.parseInt(month.substring(5, 7)) + 1;
        return next > 12 ? (year + 1) + "-01-15" : year + "-" + String.format(Locale.US, "%02d", next) + "-15";
    }

    /** The date some days from today, as yyyy-MM-dd. */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static boolean contains(JsonArray days, String day) {
        for (JsonElement e : days) {
            if (e.getAsString().equals(day)) {
                return true;
            }
        }
        return false;
    }

    /** Days checked in one after another up to today, or up to yesterday if today is not in yet. */
    private static int run(JsonArray days) {
        Set<String> set = new HashSet<>();
        for (JsonElement e : days) {
            set.add(e.getAsString());
        }
        int offset = set.contains(day(0)) ? 0 : -1;
        int run = 0;
        while (set.contains(day(offset - run))) {
            run++;
        }
        return run;
    }

    /** A one-page PDF naming the invoice by its number. */
    private byte[] invoicePdf(String no) {
        String text = "Invoice " + no;
        String content = "BT /F1 18 Tf 40 780 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
