// Backend stand-in: the handlers of part "money": balance and recharge, pay
// password, credit, account statement, consumption and monthly bills, rent-fee breakdowns, invoices,
// coupons, invitations. (getRentedWarehouseLocation is the warehouse part's, getCommodityInventorySnapInfo
// the goods part's.)
//
// Data (seed.json): on the user record payPwd (the pay password that every balance payment checks;
// payCode 1 when it is set), accountStatus, inviteCode; accountFlows (the account's money in and out:
// recharges, fees, invoice tax; money signed), rentFares (one day's rent of one commodity in one
// temperature zone of a rent bill; each day's sum per warehouse is that day's rent flow, type 2),
// rentAccounts (how a rented warehouse is paid), payOrders (outside payments, which stay unpaid),
// invoices, ownInvoices, invoiceTypes, invoiceCycles, coupons, creditDetails (the credit limit's
// history), rechargePackages, invite, prerentBills (rent bills under a pre-rent record). It reads the
// warehouse part's warehouses and rentbills and the transport part's waybills (payRecordId, amount;
// goods, whose weight is a month bill's delivery tonnage).
// Rows may give "daysAgo" instead of "date": the date is then that many days before today.
package com.melsania.cold.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

final class MoneyHandlers {
    /** Fee types of the warehouse part of a bill (ConsumeDetail's first group) and of delivery. */
    private static final List<Integer> WARE_TYPES = List.of(2, 7, 8, 9, 10, 11, 12, 14, 17, 18);
    private static final List<Integer> DELIVERY_TYPES = List.of(1, 13, 15, 16);

    private MoneyHandlers() {
    }

    static void register(Map<String, Handler> h) {
        // ---- balance and recharge ----
        h.put("verifyRechargeAccount", c -> obj("result", c.st.find("users", "telephone", c.str("phone")) == null ? "0" : "1"));
        h.put("getBalanceInfo", c -> {
            JSONArray ads = new JSONArray();
            for (JSONObject p : rows(c.st, "rechargePackages", r -> true)) {
                ads.add(obj("money", p.getString("money"), "tip", p.getString("tip"), "checked", false));
            }
            return obj("balance", money(c.user().getDoubleValue("balance")), "moneyAds", ads);
        });
        h.put("getAliPaySign", c -> paySign(c, 1));
        h.put("getWxPaySign", c -> paySign(c, 2));
        h.put("getUUPaySign", c -> paySign(c, 3));
        h.put("getRechargeAmountDetail", c -> {
            JSONObject f = flow(c, c.str("Id"));
            if (f.getIntValue("type") != 5) {
                throw new Fail("充值记录不存在");
            }
            return obj("method", f.getIntValue("method"), "amount", money(f.getDoubleValue("money")), "date", f.getString("date"),
                    "order", f.getString("orderId"), "account", f.getString("account"));
        });

        // ---- pay password ----
        h.put("getPayPwdSmsCode", c -> {
            String phone = c.str("telephone");
            if (c.st.find("users", "telephone", phone) == null) {
                throw new Fail("该手机号未注册");
            }
            // the SMS codes sent, as getSmsCode keeps them (app part)
            JSONObject row = c.st.find("smsCodes", "telephone", phone);
            if (row == null) {
                row = obj("telephone", phone);
                c.st.list("smsCodes").add(row);
            }
            row.put("code", String.format("%06d", new Random().nextInt(1000000)));
            row.put("time", c.st.now());
            return null;
        });
        h.put("setPayCode", c -> {
            JSONObject u = c.user();
            JSONObject sms = c.st.find("smsCodes", "telephone", u.getString("telephone"));
            if (sms == null || !sms.getString("code").equals(c.str("code")) || !u.getString("telephone").equals(c.str("phone"))) {
                throw new Fail("验证码错误");
            }
            String pwd = c.str("payCode");
            if (pwd == null || !pwd.equals(c.str("confirmeCode"))) {
                throw new Fail("两次密码不一致");
            }
            if (!pwd.matches("\\d{6}")) {
                throw new Fail("支付密码须为6位数字");
            }
            JSONArray questions = new JSONArray();
            questions.add(c.p.getJSONObject("firstSecurityQ"));
            questions.add(c.p.getJSONObject("secondSecurityQ"));
            u.put("payPwd", pwd);
            u.put("payCode", 1);
            u.put("payQuestions", questions);
            c.st.list("smsCodes").remove(sms);
            return null;
        });
        h.put("judgePaycodeSetted", c -> obj("status", hasPayPwd(c.user()) ? 1 : 0));

        // ---- credit ----
        h.put("getCreditDetails", c -> {
            List<JSONObject> list = rows(c.st, "creditDetails", r -> mine(c, r));
            list.sort(Comparator.comparing(r -> r.getString("date")));
            double credit = 0;
            JSONArray out = new JSONArray();
            for (JSONObject r : list) {
                credit += r.getDoubleValue("amount");
                out.add(0, obj("date", r.getString("date"), "amount", money(r.getDoubleValue("amount")), "credit", money(credit),
                        "desc", r.getString("desc")));
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        });

        // ---- statement, consumption, monthly bills ----
        h.put("getAccountIOFlow", c -> {
            String start = c.str("startDate");
            String end = c.str("endDate");
            int io = c.integer("IOType");
            int type = c.integer("type");
            String wId = c.str("wId");
            Double min = number(c.str("minAmount"));
            Double max = number(c.str("maxAmount"));
            List<JSONObject> all = flows(c);
            List<JSONObject> list = new ArrayList<>();
            double recharge = 0;
            double cost = 0;
            for (JSONObject f : all) {
                double m = f.getDoubleValue("money");
                String day = f.getString("date").substring(0, 10);
                if ((start != null && !start.isEmpty() && day.compareTo(start) < 0) || (end != null && !end.isEmpty() && day.compareTo(end) > 0)
                        || (io == 1 && m < 0) || (io == 2 && m >= 0) || !ofType(f, type) || !inWarehouse(f, wId)
                        || (min != null && Math.abs(m) < min) || (max != null && Math.abs(m) > max)) {
                    continue;
                }
                if (m >= 0) {
                    recharge += m;
                } else {
                    cost -= m;
                }
                list.add(f);
            }
            if (c.integer("sort") == 0) {
                java.util.Collections.reverse(list);
            }
            JSONArray detail = new JSONArray();
            for (JSONObject f : list) {
                detail.add(obj("Id", f.getString("id"), "date", f.getString("date"), "money", f.getBigDecimal("money"),
                        "balance", f.getString("balance"), "desc", f.getString("desc"), "orderId", f.getString("orderId"),
                        "rentMethod", f.getString("rentMethod"), "type", f.getIntValue("type")));
            }
            return obj("recharge", money(recharge), "cost", money(cost), "detail", page(detail, c.integer("pageNo"), c.integer("pageSize")));
        });
        h.put("getXiaoFeiDayFareList", c -> {
            String start = c.str("startDate");
            String end = c.str("endDate");
            Map<String, Double> days = new HashMap<>();
            for (JSONObject f : fees(c, c.str("wId"))) {
                String day = f.getString("date").substring(0, 10);
                if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    days.merge(day, -f.getDoubleValue("money"), Double::sum);
                }
            }
            List<String> keys = new ArrayList<>(days.keySet());
            keys.sort(Comparator.reverseOrder());
            JSONArray out = new JSONArray();
            for (String day : keys) {
                out.add(obj("date", day, "fare", money(days.get(day))));
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        });
        h.put("getXiaoFeiDayFareDetail", c -> {
            String day = c.str("date");
            return bill(c, c.str("wId"), day);
        });
        h.put("getMonthAccountBill", c -> {
            String thisMonth = c.st.today().substring(0, 7);
            JSONArray out = new JSONArray();
            for (String wId : rentedWarehouses(c)) {
                List<JSONObject> fees = fees(c, wId);
                List<String> months = new ArrayList<>();
                for (JSONObject f : fees) {
                    String m = f.getString("date").substring(0, 7);
                    if (!months.contains(m)) {
                        months.add(m);
                    }
                }
                for (String m : months) {
                    double ware = 0;
                    double delivery = 0;
                    double expend = 0;
                    double inTon = 0;
                    List<String> delivered = new ArrayList<>();
                    for (JSONObject f : fees) {
                        if (!f.getString("date").startsWith(m)) {
                            continue;
                        }
                        double v = -f.getDoubleValue("money");
                        int t = f.getIntValue("type");
                        expend += v;
                        ware += WARE_TYPES.contains(t) ? v : 0;
                        delivery += DELIVERY_TYPES.contains(t) ? v : 0;
                        inTon += t == 8 ? f.getDoubleValue("ton") : 0;
                        if (t == 1 || t == 15) {
                            // the waybills the delivery fee belongs to, each counted once
                            JSONObject d = f.getJSONObject("delivery");
                            for (Object n : d == null ? List.of(f.getString("orderId")) : d.getJSONArray("waybills")) {
                                if (!delivered.contains(n)) {
                                    delivered.add((String) n);
                                }
                            }
                        }
                    }
                    double outTon = 0;
                    for (String n : delivered) {
                        outTon += waybillKg(c.st, n) / 1000;
                    }
                    double correct = 0;
                    double recharge = 0;
                    for (JSONObject f : flows(c)) {
                        if (f.getString("date").startsWith(m) && f.getIntValue("type") == 6 && wId.equals(f.getString("wId"))) {
                            correct += f.getDoubleValue("money");
                        } else if (f.getString("date").startsWith(m) && f.getIntValue("type") == 5) {
                            recharge += f.getDoubleValue("money");
                        }
                    }
                    out.add(obj("wId", wId, "wName", wName(c.st, wId), "date", m,
                            "lastest", m.compareTo(thisMonth) < 0 ? 1 : 0, "expend", money(expend), "recharge", money(recharge),
                            "correct", money(correct), "wareFare", money(ware), "develiryFare", money(delivery),
                            "inTon", money(inTon), "outTon", money(outTon), "rentFareType", rentFareType(c, wId, m)));
                }
            }
            out.sort(Comparator.comparing(o -> ((JSONObject) o).getString("date")).reversed());
            return page(out, c.integer("pageNo"), c.integer("pageSize"));
        });
        h.put("getMonthBillFlow", c -> {
            JSONObject bill = bill(c, c.str("wId"), c.str("date"));
            bill.put("payAmount", bill.getString("expend"));
            bill.put("payMode", String.valueOf(bill.getIntValue("payMode")));
            return bill;
        });

        // ---- statement entries in detail ----
        h.put("getPayRecordOperateFareDetail", c -> {
            JSONObject f = flow(c, c.str("Id"));
            JSONObject out = obj("id", f.getString("id"), "orderId", f.getString("orderId"), "orderType", f.getIntValue("orderType"),
                    "labelId", f.getString("labelId"), "date", f.getString("date"), "standardPrice", f.getString("standardPrice"),
                    "fareStandardW", f.getString("fareStandardW"), "money", money(-f.getDoubleValue("money")), "wName", wName(c.st, f.getString("wId")));
            out.put("commodity", f.getJSONArray("commodity"));
            return out;
        });
        h.put("getUserWareManageFareDetail", c -> {
            JSONArray out = new JSONArray();
            JSONArray locations = flow(c, c.str("recordId")).getJSONArray("locations");
            for (int i = 0; locations != null && i < locations.size(); i++) {
                JSONObject l = locations.getJSONObject(i);
                out.add(obj("id", l.getString("id"), "name", l.getString("name"), "price", money(l.getDoubleValue("price")),
                        "standard", l.getString("standard")));
            }
            return out;
        });
        h.put("getOrderDetailByBillFlow", c -> {
            JSONObject o = billOrder(c, order(c, c.str("orderNumber")));
            JSONArray goods = o.getJSONArray("commoditys");
            int count = 0;
            double weight = 0;
            double volume = 0;
            double standardW = 0;
            for (int i = 0; goods != null && i < goods.size(); i++) {
                JSONObject g = goods.getJSONObject(i);
                count += g.getIntValue("count");
                weight += g.getDoubleValue("weight") * g.getIntValue("count");
                volume += g.getDoubleValue("volume") * g.getIntValue("count");
                standardW += standardW(g);
            }
            o.put("cCount", count);
            o.put("ctWeight", weight);
            o.put("ctVolume", volume);
            o.put("ctW_V", standardW);
            // the order's fees of each kind, and their prices
            String[] names = {"entrucking", "detraining", "upShelf", "lowShelf"};
            for (JSONObject f : flows(c)) {
                int t = f.getIntValue("type");
                if (!o.getString("orderNumber").equals(f.getString("orderId")) || f.getDoubleValue("money") >= 0) {
                    continue;
                }
                double fare = -f.getDoubleValue("money");
                if (t >= 7 && t <= 10) {
                    o.put(names[t - 7] + "Fare", money(fare));
                    o.put(names[t - 7] + "Price", f.getString("standardPrice"));
                } else if (t == 11) {
                    o.put("barcodeFare", money(fare));
                    o.put("barCode", count);
                    o.put("barcodePrice", money(count == 0 ? 0 : fare / count));
                } else if (t == 13 || t == 14) {
                    o.put("billFare", money(fare));
                }
            }
            return o;
        });
        h.put("getOrderCommodityStandardWInfo", c -> {
            JSONArray out = new JSONArray();
            // the app posts a list of {orderId}: it arrives as params "list"
            JSONArray asked = c.p.getJSONArray("list");
            String orderId = asked == null || asked.isEmpty() ? c.str("orderId") : asked.getJSONObject(0).getString("orderId");
            JSONArray goods = billOrder(c, order(c, orderId)).getJSONArray("commoditys");
            for (int i = 0; goods != null && i < goods.size(); i++) {
                JSONObject g = goods.getJSONObject(i);
                out.add(obj("name", g.getString("cName"), "ratio", g.getBigDecimal("ratio"),
                        "weight", g.getDoubleValue("weight") * g.getIntValue("count"), "standardW", standardW(g)));
            }
            return out;
        });
        h.put("getBillFlowOrderItemDetail", c -> {
            JSONObject f = orderFlow(c, c.str("orderNumber"), c.integer("type"));
            JSONArray goods = billOrder(c, order(c, f.getString("orderId"))).getJSONArray("commoditys");
            JSONArray out = new JSONArray();
            double tons = 0;
            for (int i = 0; goods != null && i < goods.size(); i++) {
                JSONObject g = goods.getJSONObject(i);
                tons += standardW(g);
                out.add(obj("cName", g.getString("cName"), "unit", g.getString("unit"), "count", g.getIntValue("count"),
                        "weight", g.getString("weight"), "volume", g.getString("volume"), "ratio", g.getString("ratio")));
            }
            double fare = -f.getDoubleValue("money");
            return obj("fare", money(fare), "price", money(tons == 0 ? 0 : fare / tons), "commodity", out);
        });

        // ---- rent fees ----
        h.put("getRentbillFareDetail", c -> zoneFares(c, c.str("date")));
        h.put("getMonthAccountWareCatagoryFare", c -> zoneFares(c, c.str("month")));
        h.put("getRentbillFareGoodLocationCommodityInfo", c -> dayCommodities(c));
        h.put("getRentbillFareByConvertGLCount", c -> dayCommodities(c));
        h.put("getMonthAccountCommodityDetail", c -> monthCommodities(c));
        h.put("getMonthAccountWareFareByConvertGLCount", c -> monthCommodities(c));
        h.put("getRentbillFareDayFareByConvertGLCount", c -> {
            double sum = 0;
            for (JSONObject r : rentFares(c, c.str("wId"), c.str("date"))) {
                sum += r.getDoubleValue("fare");
            }
            return obj("dayFare", round(sum));
        });
        h.put("getRentbillFareGoodLocationCommodityFareSnap", c -> fareSnap(c));
        h.put("getMonthAccountOfConvertGLCountInDayFareList", c -> fareSnap(c));
        h.put("getRentbillFarePrerentBillList", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : rows(c.st, "prerentBills", r -> mine(c, r) && r.getString("preRecordId").equals(c.str("preRecordId")))) {
                JSONObject bill = c.st.find("rentbills", "rentOrderId", r.getString("rentOrderId"));
                JSONObject o = bill == null ? new JSONObject(true) : pick(bill, "rentType", "preType", "autoType", "createTime");
                o.put("rentOrderId", r.getString("rentOrderId"));
                o.put("count", r.getIntValue("count"));
                o.put("isPayNext", r.getIntValue("isPayNext"));
                if (bill == null) {
                    o.put("createTime", r.getString("date"));
                }
                out.add(o);
            }
            return out;
        });

        // ---- invoices ----
        h.put("getInvoiceType", c -> new JSONArray(new ArrayList<>(rows(c.st, "invoiceTypes", r -> true))));
        h.put("getInvoiceCycle", c -> new JSONArray(new ArrayList<>(rows(c.st, "invoiceCycles", r -> true))));
        h.put("getOwnInvoice", c -> {
            JSONObject own = c.st.find("ownInvoices", "userId", c.user().getString("userId"));
            if (own == null) {
                return null;
            }
            JSONObject out = own.clone();
            out.put("typeObj", invoiceType(c, own.getIntValue("type")));
            return out;
        });
        h.put("setOwnInvoice", c -> {
            JSONObject invoice = c.p.getJSONObject("invoice");
            JSONObject receiver = c.p.getJSONObject("receiver");
            if (invoice == null || isEmpty(invoice.getString("title"))) {
                throw new Fail("请填写公司名称");
            }
            if (receiver == null || isEmpty(receiver.getString("name")) || isEmpty(receiver.getString("phone"))) {
                throw new Fail("请填写收件人信息");
            }
            invoiceType(c, c.integer("type"));
            String userId = c.user().getString("userId");
            JSONObject own = c.st.find("ownInvoices", "userId", userId);
            if (own == null) {
                own = new JSONObject(true);
                own.put("userId", userId);
                own.put("invoiceId", c.st.nextId("INV"));
                c.st.list("ownInvoices").add(own);
            }
            if (isEmpty(receiver.getString("id"))) {
                receiver.put("id", c.st.nextId("RCV"));
            }
            own.put("type", c.integer("type"));
            own.put("invoice", invoice);
            own.put("receiver", receiver);
            own.put("cycle", c.p.getJSONObject("cycle"));
            return null;
        });
        h.put("createInvoice", c -> {
            JSONObject u = c.user();
            JSONArray records = c.p.getJSONArray("payRecord");
            List<String> ids = new ArrayList<>();
            for (int i = 0; records != null && i < records.size(); i++) {
                String id = records.getJSONObject(i).getString("payRecordId");
                if (id != null && !ids.contains(id)) {
                    ids.add(id);
                }
            }
            if (ids.isEmpty()) {
                throw new Fail("请选择运单");
            }
            JSONArray waybills = new JSONArray();
            double amount = 0;
            for (String id : ids) {
                JSONObject w = c.st.find("waybills", "payRecordId", id);
                if (w == null || !u.getString("userId").equals(w.getString("userId"))) {
                    throw new Fail("运单付款记录不存在");
                }
                for (JSONObject inv : rows(c.st, "invoices", r -> true)) {
                    if (inv.getJSONArray("waybills").stream().anyMatch(o -> id.equals(((JSONObject) o).getString("payRecordId")))) {
                        throw new Fail("运单" + w.getString("waybillNumber") + "已开过发票");
                    }
                }
                amount += w.getDoubleValue("amount");
                waybills.add(w.clone());
            }
            int type = number(c.str("type")) == null ? 0 : number(c.str("type")).intValue();
            JSONObject typeObj = invoiceType(c, type);
            double tax = round(amount * typeObj.getDoubleValue("tax"));
            String code = c.st.nextId("FP");
            payFromBalance(c.st, u, c.str("payCode"), tax, 3, null, code, "开发票税点");
            JSONObject inv = new JSONObject(true);
            inv.put("invoiceCode", code);
            inv.put("userId", u.getString("userId"));
            inv.put("type", type);
            inv.put("amount", money(amount));
            inv.put("taxAmount", money(tax));
            inv.put("createTime", c.st.now());
            inv.put("invoice", c.p.getJSONObject("invoice"));
            inv.put("receiver", c.p.getJSONObject("receiver"));
            inv.put("waybills", waybills);
            c.st.list("invoices").add(inv);
            return null;
        });
        h.put("getHistoryInvoice", c -> {
            List<JSONObject> list = rows(c.st, "invoices", r -> mine(c, r));
            list.sort(Comparator.comparing((JSONObject r) -> r.getString("createTime")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject r : list) {
                out.add(obj("invoiceCode", r.getString("invoiceCode"), "type", r.getIntValue("type"),
                        "typeObj", invoiceType(c, r.getIntValue("type")), "taxAmount", r.getString("taxAmount"),
                        "createTime", r.getString("createTime"), "waybills", String.valueOf(r.getJSONArray("waybills").size())));
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        });
        h.put("getHistoryInvoiceDetails", c -> {
            JSONObject r = invoice(c, c.str("invoiceCode"));
            return obj("invoiceId", r.getString("invoiceCode"), "type", String.valueOf(r.getIntValue("type")),
                    "taxAmount", r.getString("taxAmount"), "invoice", r.getJSONObject("invoice"), "receiver", r.getJSONObject("receiver"));
        });
        h.put("getInvoiceRelatedWaybill", c -> page(invoice(c, c.str("invoiceCode")).getJSONArray("waybills"),
                c.integer("pageNum"), c.integer("pageSize")));

        // ---- coupons and invitations ----
        h.put("getOwnCouponList", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : rows(c.st, "coupons", r -> mine(c, r))) {
                out.add(obj("couponId", r.getString("couponId"), "amount", r.getString("amount"), "minAmount", r.getString("minAmount"),
                        "useStartDate", r.getString("useStartDate"), "useEndDate", r.getString("useEndDate")));
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        });
        h.put("getInviteInfo", c -> {
            JSONObject invite = c.st.data.getJSONObject("invite");
            String code = c.user().getString("inviteCode");
            return obj("name", invite.getString("name"), "text", invite.getString("text"), "code", code,
                    "linkurl", invite.getString("linkurl") + "?code=" + code);
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Balance payments and outside payments

    /**
     * A balance payment, the app's own: checks the pay password that setPayCode keeps (payPwd on the
     * user record) and the balance, takes amount off the balance and records the account flow
     * (money negative). For the other parts' pay handlers too. Returns the flow.
     */
    static JSONObject payFromBalance(State st, JSONObject user, String payCode, double amount, int type, String wId,
                                     String orderId, String desc) {
        if (!hasPayPwd(user)) {
            throw new Fail("请先设置支付密码");
        }
        if (!user.getString("payPwd").equals(payCode)) {
            throw new Fail("支付密码错误");
        }
        double balance = user.getDoubleValue("balance");
        if (amount > balance + 1e-9) {
            throw new Fail("余额不足");
        }
        user.put("balance", BigDecimal.valueOf(balance).subtract(BigDecimal.valueOf(amount)).setScale(2, RoundingMode.HALF_UP));
        JSONObject f = new JSONObject(true);
        f.put("id", st.nextId("AF"));
        f.put("userId", user.getString("userId"));
        f.put("wId", wId);
        f.put("date", st.now());
        f.put("type", type);
        f.put("money", BigDecimal.valueOf(-amount).setScale(2, RoundingMode.HALF_UP));
        f.put("desc", desc);
        f.put("orderId", orderId);
        st.list("accountFlows").add(f);
        return f;
    }

    /**
     * The outside payment service's notice that the pay order was paid. Nothing here calls it:
     * outside payments stay unpaid; only a test's own call makes one succeed. A recharge then adds the
     * money to the balance of the account it was for and records the flow (type 5).
     */
    static JSONObject outsidePaymentDone(State st, String orderId) {
        JSONObject order = st.find("payOrders", "orderId", orderId);
        if (order == null || !"unpaid".equals(order.getString("status"))) {
            throw new Fail("支付单不存在或已支付");
        }
        order.put("status", "paid");
        JSONObject user = st.find("users", "userId", order.getString("userId"));
        user.put("balance", user.getBigDecimal("balance").add(order.getBigDecimal("money")).setScale(2, RoundingMode.HALF_UP));
        JSONObject f = new JSONObject(true);
        f.put("id", st.nextId("AF"));
        f.put("userId", user.getString("userId"));
        f.put("date", st.now());
        f.put("type", 5);
        f.put("money", order.getBigDecimal("money"));
        f.put("desc", "充值");
        f.put("orderId", orderId);
        f.put("method", order.getIntValue("method"));
        f.put("account", user.getString("telephone"));
        st.list("accountFlows").add(f);
        return f;
    }

    private static boolean hasPayPwd(JSONObject user) {
        return user.getString("payPwd") != null && !user.getString("payPwd").isEmpty();
    }

    /** Opens an unpaid recharge order for the outside payment method (1 Alipay, 2 WeChat Pay, 3 UnionPay). */
    private static JSONObject paySign(Call c, int method) {
        Double amount = number(c.str("money"));
        if (amount == null || amount <= 0) {
            throw new Fail("充值金额不能为0");
        }
        JSONObject payee = c.st.find("users", "telephone", c.str("phone"));
        if (payee == null) {
            throw new Fail("此账户非冷链账户！");
        }
        String id = c.st.nextId("PO");
        JSONObject order = new JSONObject(true);
        order.put("orderId", id);
        order.put("userId", payee.getString("userId"));
        order.put("payerId", c.user().getString("userId"));
        order.put("money", BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP));
        order.put("method", method);
        order.put("type", c.integer("type"));
        order.put("status", "unpaid");
        order.put("createTime", c.st.now());
        c.st.list("payOrders").add(order);
        JSONObject out = obj("orderId", id);
        if (method == 1) {
            // Only the trade number, amount and subject go into this order string. It has no
            // app_id and no sign field, and it is not signed with a merchant key, unlike the
            // signed order string that Alipay's app payment expects.
            out.put("alipaySign", "out_trade_no=" + id + "&total_amount=" + money(amount) + "&subject=账户充值");
        } else if (method == 2) {
            // Unlike WeChat Pay's app payment parameters, there is no appid here. partnerId is the
            // fixed "cold" rather than a merchant id. sign is the upper-case hex of Java's
            // String.hashCode over the prepay id, nonce and timestamp, not WeChat Pay's signature
            // over these fields made with the merchant's key.
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            out.put("partnerId", "cold");
            out.put("prepayId", "wx" + id);
            out.put("nonceStr", id);
            out.put("timeStamp", ts);
            out.put("package", "Sign=WXPay");
            out.put("sign", Integer.toHexString(("wx" + id + id + ts).hashCode()).toUpperCase());
        } else {
            out.put("uupaySign", id);
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // Account flows

    /**
     * The user's account flows, oldest first: the stored ones and one rent flow (type 2) per day and
     * warehouse of rentFares; each with the balance after it ("balance"), worked back from the user's
     * balance now.
     */
    private static List<JSONObject> flows(Call c) {
        prepareDates(c.st);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : rows(c.st, "accountFlows", r -> mine(c, r))) {
            JSONObject o = f.clone();
            if (o.getJSONArray("locations") != null) {
                double sum = 0;
                for (Object l : o.getJSONArray("locations")) {
                    sum += ((JSONObject) l).getDoubleValue("price");
                }
                o.put("money", BigDecimal.valueOf(-sum).setScale(2, RoundingMode.HALF_UP));
            } else if (o.containsKey("standardPrice")) {
                // an operation fee (loading, unloading, shelving): standard tons of the order's goods × price
                JSONArray goods = operatedGoods(c, order(c, o.getString("orderId")));
                double w = 0;
                double kg = 0;
                for (Object g : goods) {
                    w += Double.parseDouble(((JSONObject) g).getString("fareStandardW"));
                    kg += Double.parseDouble(((JSONObject) g).getString("weight"));
                }
                o.put("commodity", goods);
                o.put("fareStandardW", money(w));
                o.put("ton", kg / 1000);
                o.put("money", BigDecimal.valueOf(-w * o.getDoubleValue("standardPrice")).setScale(2, RoundingMode.HALF_UP));
            }
            list.add(o);
        }
        Map<String, JSONObject> rent = new LinkedHashMap<>();
        for (JSONObject r : rows(c.st, "rentFares", r -> mine(c, r))) {
            String day = r.getString("date").substring(0, 10);
            String key = r.getString("wId") + "-" + day;
            JSONObject f = rent.get(key);
            if (f == null) {
                f = obj("id", "RENT-" + key, "userId", r.getString("userId"), "wId", r.getString("wId"), "date", day + " 23:00:00",
                        "type", 2, "money", BigDecimal.ZERO, "desc", "租赁费用", "orderId", r.getString("recordId"),
                        "rentMethod", String.valueOf(r.getIntValue("whRentType")));
                rent.put(key, f);
            }
            f.put("money", f.getBigDecimal("money").subtract(r.getBigDecimal("fare")));
        }
        list.addAll(rent.values());
        list.sort(Comparator.comparing((JSONObject f) -> f.getString("date")));
        BigDecimal balance = c.user().getBigDecimal("balance");
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).put("balance", money(balance.doubleValue()));
            balance = balance.subtract(list.get(i).getBigDecimal("money"));
        }
        return list;
    }

    /** A waybill's goods weight in kg: weight is the line's total for goods of type 1, else per piece. */
    private static double waybillKg(State st, String waybillNumber) {
        JSONObject w = st.find("waybills", "waybillNumber", waybillNumber);
        double kg = 0;
        for (Object o : w == null ? new JSONArray() : w.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            kg += g.getDoubleValue("weight") * (g.getIntValue("type") == 1 ? 1 : g.getDoubleValue("count"));
        }
        return kg;
    }

    /** The fees (money going out, bar recharges and invoice tax) billed to warehouse wId. */
    private static List<JSONObject> fees(Call c, String wId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : flows(c)) {
            if (f.getDoubleValue("money") < 0 && wId != null && wId.equals(f.getString("wId"))) {
                out.add(f);
            }
        }
        return out;
    }

    /**
     * The bill of warehouse wId for the day or month period: expend and the sum per fee type
     * (ConsumeDetailBean's shape), the pricing of its rent and how the warehouse is paid.
     */
    private static JSONObject bill(Call c, String wId, String period) {
        if (!rentedWarehouses(c).contains(wId)) {
            throw new Fail("未租用该仓库");
        }
        JSONObject account = c.st.find("rentAccounts", "wId", wId);
        Map<Integer, Double> byType = new LinkedHashMap<>();
        double expend = 0;
        for (JSONObject f : fees(c, wId)) {
            if (f.getString("date").startsWith(period)) {
                byType.merge(f.getIntValue("type"), -f.getDoubleValue("money"), Double::sum);
                expend -= f.getDoubleValue("money");
            }
        }
        JSONArray detail = new JSONArray();
        for (Map.Entry<Integer, Double> e : byType.entrySet()) {
            detail.add(obj("type", e.getKey(), "amount", money(e.getValue())));
        }
        return obj("rentFareType", rentFareType(c, wId, period), "payMode", account == null ? 1 : account.getIntValue("payMode"),
                "expend", money(expend), "detail", detail);
    }

    private static boolean ofType(JSONObject f, int type) {
        int t = f.getIntValue("type");
        return type == 0 || t == type || (type == 17 && (t == 7 || t == 8)) || (type == 18 && (t == 9 || t == 10));
    }

    /** Flows without a warehouse (recharges, invoice tax) belong to the whole account. */
    private static boolean inWarehouse(JSONObject f, String wId) {
        return wId == null || wId.isEmpty() || f.getString("wId") == null || wId.equals(f.getString("wId"));
    }

    private static JSONObject flow(Call c, String id) {
        for (JSONObject f : flows(c)) {
            if (f.getString("id").equals(id)) {
                return f;
            }
        }
        throw new Fail("账单记录不存在");
    }

    /** The fee flow of an order of the fee type (any when 0). */
    private static JSONObject orderFlow(Call c, String orderNumber, int type) {
        for (JSONObject f : flows(c)) {
            if (orderNumber != null && orderNumber.equals(f.getString("orderId")) && f.getDoubleValue("money") < 0
                    && (type == 0 || type == f.getIntValue("type"))) {
                return f;
            }
        }
        throw new Fail("订单不存在");
    }

    /** The trade part's order. */
    private static JSONObject order(Call c, String orderNumber) {
        JSONObject o = c.st.find("orders", "orderNumber", orderNumber);
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /**
     * An order as a bill entry shows it (GetOrderDetailByBillFlowBean): the user's side (its
     * warehouse), the other side (contact and delivery address) and the goods, each with its unit
     * weight (kg) and volume (m³) and weight-volume ratio 1.
     */
    private static JSONObject billOrder(Call c, JSONObject o) {
        JSONObject u = c.user();
        String wId = isEmpty(o.getString("outWId")) ? o.getString("inWId") : o.getString("outWId");
        JSONObject w = c.st.find("warehouses", "id", wId);
        JSONObject shop = obj("id", wId, "name", u.getString("userName"), "contact", u.getString("userName"), "phone", u.getString("telephone"),
                "address", obj("province", "", "city", "", "address", w == null ? "" : w.getString("address")));
        JSONObject a = o.getJSONObject("address") == null ? new JSONObject() : o.getJSONObject("address").getJSONObject("address");
        JSONObject customer = obj("id", o.getString("inWId"), "name", o.getString("contact"), "contact", o.getString("contact"),
                "phone", o.getString("customerTel"), "address", obj("province", nz(a.getString("province")), "city", nz(a.getString("city")),
                        "address", nz(a.getString("district")) + nz(a.getString("address"))));
        JSONArray goods = new JSONArray();
        for (Object x : o.getJSONArray("lines")) {
            JSONObject l = (JSONObject) x;
            int n = Math.max(1, l.getIntValue("count"));
            JSONObject cm = c.st.find("commodities", "commodityId", l.getString("commodityId"));
            goods.add(obj("cName", l.getString("name"), "pic", cm == null ? "" : cm.getString("pic"), "unit", l.getString("unit"),
                    "count", l.getIntValue("count"), "weight", String.valueOf(round(l.getDoubleValue("weight") / n)),
                    "volume", String.valueOf(BigDecimal.valueOf(l.getDoubleValue("volume") / n).setScale(3, RoundingMode.HALF_UP)), "ratio", "1"));
        }
        return obj("orderNumber", o.getString("orderNumber"), "time", o.getString("time"), "character", 1, "shop", shop,
                "customer", customer, "commoditys", goods);
    }

    /**
     * The goods of an order as an operation fee reckons them (PayRecordOperateFareDetailBean's
     * commodity): standard tons are the weight in tons or, for light goods ("pao"), the volume over
     * the standard ton's volume (warehouseCategory.standardVW), whichever is more.
     */
    private static JSONArray operatedGoods(Call c, JSONObject o) {
        JSONObject category = c.st.data.getJSONObject("warehouseCategory");
        double standardVW = category == null ? 1 : category.getDoubleValue("standardVW");
        JSONArray out = new JSONArray();
        for (Object x : o.getJSONArray("lines")) {
            JSONObject l = (JSONObject) x;
            double tons = l.getDoubleValue("weight") / 1000;
            double byVolume = l.getDoubleValue("volume") / standardVW;
            JSONObject zone = null;
            for (Object w : c.st.list("warehouses")) {
                for (Object z : ((JSONObject) w).getJSONArray("tempZone")) {
                    if (((JSONObject) z).getString("id").equals(l.getString("ckCode"))) {
                        zone = (JSONObject) z;
                    }
                }
            }
            String standard = money(Math.max(tons, byVolume));
            out.add(obj("cName", l.getString("name"), "tName", zone == null ? "" : zone.getString("name"),
                    "realCount", String.valueOf(l.getIntValue("realCount")), "realUnit", l.getString("unit"),
                    "weight", String.valueOf(l.getDoubleValue("weight")), "volume", String.valueOf(l.getDoubleValue("volume")),
                    "fareStandardW", standard, "realStandardW", standard, "limitStandard", 0, "isPao", byVolume > tons ? 1 : 0,
                    "paoTransferStandard", String.valueOf(standardVW)));
        }
        return out;
    }

    /** The warehouses the user rents in: those of the user's rent bills in force and of rentAccounts. */
    private static List<String> rentedWarehouses(Call c) {
        List<String> out = new ArrayList<>();
        for (JSONObject r : rows(c.st, "rentbills", r -> mine(c, r) && r.getIntValue("status") == 1)) {
            if (!out.contains(r.getString("wId"))) {
                out.add(r.getString("wId"));
            }
        }
        for (JSONObject a : rows(c.st, "rentAccounts", r -> mine(c, r))) {
            if (!out.contains(a.getString("wId"))) {
                out.add(a.getString("wId"));
            }
        }
        return out;
    }

    private static String wName(State st, String wId) {
        JSONObject w = st.find("warehouses", "id", wId);
        return w == null ? wId : w.getString("name");
    }

    /** 1 when the warehouse's rent in the period was reckoned by converted pieces, else 0. */
    private static int rentFareType(Call c, String wId, String period) {
        for (JSONObject r : rentFares(c, wId, period)) {
            if (r.getIntValue("rentFareType") == 1) {
                return 1;
            }
        }
        return 0;
    }

    /** Standard tons of an order line: count × weight (kg) × weight-volume ratio / 1000. */
    private static double standardW(JSONObject g) {
        return g.getIntValue("count") * g.getDoubleValue("weight") * g.getDoubleValue("ratio") / 1000;
    }

    // ---------------------------------------------------------------------------------------------
    // Rent fees

    /** The user's rent-fare rows of warehouse wId (any when empty) on the day, or in the month, period. */
    private static List<JSONObject> rentFares(Call c, String wId, String period) {
        prepareDates(c.st);
        return rows(c.st, "rentFares", r -> mine(c, r) && (wId == null || wId.isEmpty() || wId.equals(r.getString("wId")))
                && period != null && r.getString("date").startsWith(period));
    }

    /** The fees of the day or month per temperature zone and rent type (RentbillFareDetailBean; type: the zone's tType, 1 大宗 2 零散). */
    private static JSONArray zoneFares(Call c, String period) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject r : rentFares(c, c.str("wId"), period)) {
            String key = r.getString("tId") + "/" + r.getIntValue("rentType") + "/" + r.getString("recordId");
            JSONObject g = groups.get(key);
            if (g == null) {
                g = obj("wId", r.getString("wId"), "wName", wName(c.st, r.getString("wId")), "tId", r.getString("tId"), "tName", r.getString("tName"),
                        "type", WarehouseHandlers.zone(c.st, r.getString("tId")).getIntValue("tType"), "rentType", r.getIntValue("rentType"), "whRentType", r.getIntValue("whRentType"),
                        "recordId", r.getString("recordId"), "fare", BigDecimal.ZERO);
                groups.put(key, g);
            }
            g.put("fare", g.getBigDecimal("fare").add(r.getBigDecimal("fare")));
        }
        return new JSONArray(new ArrayList<>(groups.values()));
    }

    /** A commodity row of a rent-fare row: its names, pricing, and from the goods part's commodities its storage and size (m). */
    private static JSONObject goods(Call c, JSONObject r) {
        JSONObject g = pick(r, "cName", "commodityId", "productCode", "rentStd", "rentPrice");
        g.put("inventoryUnit", r.getString("unit"));
        JSONObject cm = c.st.find("commodities", "commodityId", r.getString("commodityId"));
        if (cm != null) {
            g.put("storage", cm.getString("storage"));
            g.put("storageType", cm.getIntValue("storageType"));
            JSONArray units = cm.getJSONArray("units");
            if (units != null && !units.isEmpty()) {
                g.putAll(pick(units.getJSONObject(0), "length", "width", "height", "weight"));
            }
        }
        return g;
    }

    /** The day's fee per commodity (RentbillCommodityInfoBean), with the month's fees up to that day. */
    private static JSONArray dayCommodities(Call c) {
        String day = c.str("date");
        String keyword = c.str("keyword");
        Map<String, JSONObject> goods = new LinkedHashMap<>();
        for (JSONObject r : rentFares(c, c.str("wId"), day.substring(0, 7))) {
            if (r.getString("date").substring(0, 10).compareTo(day) > 0 || !matches(r, keyword)) {
                continue;
            }
            JSONObject g = goods.get(r.getString("commodityId"));
            if (g == null) {
                g = goods(c, r);
                g.put("monthFare", 0.0);
                g.put("monthCount", 0.0);
                g.put("dayFare", 0.0);
                g.put("cCount", 0);
                g.put("glCount", 0);
                goods.put(r.getString("commodityId"), g);
            }
            g.put("monthFare", round(g.getDoubleValue("monthFare") + r.getDoubleValue("fare")));
            g.put("monthCount", g.getDoubleValue("monthCount") + r.getDoubleValue("inventory"));
            if (r.getString("date").startsWith(day)) {
                g.put("dayFare", round(g.getDoubleValue("dayFare") + r.getDoubleValue("fare")));
                g.put("cCount", g.getIntValue("cCount") + r.getIntValue("inventory"));
                g.put("glCount", g.getIntValue("glCount") + r.getIntValue("glCount"));
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject g : goods.values()) {
            if (g.getIntValue("cCount") > 0 || g.getDoubleValue("dayFare") > 0) {
                out.add(g);
            }
        }
        return page(out, c.integer("pageNum"), c.integer("pageSize"));
    }

    /**
     * The month's fee per commodity (MonthCommodityDetailBean): balanceCount is the stock on the
     * month's first day with fees, inCount what came in after it, invRatio what went out over both.
     */
    private static JSONArray monthCommodities(Call c) {
        Map<String, List<JSONObject>> goods = new LinkedHashMap<>();
        for (JSONObject r : rentFares(c, c.str("wId"), c.str("month"))) {
            if (matches(r, c.str("keyword"))) {
                goods.computeIfAbsent(r.getString("commodityId"), k -> new ArrayList<>()).add(r);
            }
        }
        JSONArray out = new JSONArray();
        for (List<JSONObject> days : goods.values()) {
            Map<String, Double> stock = new java.util.TreeMap<>();
            double fare = 0;
            for (JSONObject r : days) {
                stock.merge(r.getString("date").substring(0, 10), r.getDoubleValue("inventory"), Double::sum);
                fare += r.getDoubleValue("fare");
            }
            double first = -1;
            double prev = 0;
            double in = 0;
            double outCount = 0;
            for (double s : stock.values()) {
                if (first < 0) {
                    first = s;
                } else if (s > prev) {
                    in += s - prev;
                } else {
                    outCount += prev - s;
                }
                prev = s;
            }
            JSONObject g = goods(c, days.get(0));
            for (String k : new String[]{"length", "width", "height"}) {
                // the month's rows (GoodsMonthCommodityDetailAdapter) read the box in cm
                g.put(k, TradeHandlers.cm(g.getString(k)));
            }
            g.put("fare", round(fare));
            g.put("balanceCount", (int) first);
            g.put("inCount", (int) in);
            g.put("invRatio", first + in == 0 ? 0 : outCount / (first + in));
            out.add(g);
        }
        return page(out, c.integer("pageNo"), c.integer("pageSize"));
    }

    /**
     * The days of a chart request: orient 1 counts days from the first of date's month, orient 2
     * from date itself (days + 1 of them); days after today are left out.
     */
    private static List<String> snapDays(Call c) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        List<String> out = new ArrayList<>();
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(f.parse(c.str("date")));
            int n = c.integer("days");
            if (c.integer("orient") == 1) {
                cal.set(Calendar.DAY_OF_MONTH, 1);
            } else {
                n++;
            }
            String today = c.st.today();
            for (int i = 0; i < n; i++) {
                String day = f.format(cal.getTime());
                if (day.compareTo(today) > 0) {
                    break;
                }
                out.add(day);
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            throw new Fail("日期格式错误");
        }
        return out;
    }

    /** One commodity's fee and stock per day (RentbillFaregoodInfoBean). */
    private static JSONArray fareSnap(Call c) {
        JSONArray out = new JSONArray();
        for (String day : snapDays(c)) {
            double fare = 0;
            double count = 0;
            String unit = null;
            for (JSONObject r : rentFares(c, c.str("wId"), day)) {
                if (r.getString("productCode").equals(c.str("productCode"))
                        && (isEmpty(c.str("tId")) || c.str("tId").equals(r.getString("tId")))) {
                    fare += r.getDoubleValue("fare");
                    count += r.getDoubleValue("inventory");
                    unit = r.getString("unit");
                }
            }
            JSONArray inv = new JSONArray();
            if (unit != null) {
                inv.add(obj("isStock", true, "unit", unit, "inventory", count));
            }
            out.add(obj("date", day, "fare", round(fare), "inventory", inv));
        }
        return out;
    }

    private static boolean matches(JSONObject r, String keyword) {
        return isEmpty(keyword) || r.getString("cName").contains(keyword) || r.getString("productCode").contains(keyword);
    }

    // ---------------------------------------------------------------------------------------------
    // Invoices

    private static JSONObject invoiceType(Call c, int type) {
        JSONObject t = c.st.find("invoiceTypes", "type", type);
        if (t == null) {
            throw new Fail("请选择发票类型");
        }
        return t;
    }

    private static JSONObject invoice(Call c, String code) {
        JSONObject r = c.st.find("invoices", "invoiceCode", code);
        if (r == null || !mine(c, r)) {
            throw new Fail("发票不存在");
        }
        return r;
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    /** Gives the rows that have "daysAgo" their "date" ("createTime" for invoices), that many days before today; once per state. */
    private static void prepareDates(State st) {
        if (st.data.containsKey("moneyDatesSet")) {
            return;
        }
        st.data.put("moneyDatesSet", true);
        for (String name : new String[]{"accountFlows", "rentFares", "creditDetails", "prerentBills", "invoices"}) {
            String key = name.equals("invoices") ? "createTime" : "date";
            for (Object o : st.list(name)) {
                JSONObject r = (JSONObject) o;
                if (r.containsKey("daysAgo") && !r.containsKey(key)) {
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DAY_OF_MONTH, -r.getIntValue("daysAgo"));
                    String time = r.getString("time") == null ? "10:00:00" : r.getString("time");
                    r.put(key, new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " " + time);
                }
            }
        }
    }

    private static List<JSONObject> rows(State st, String list, Predicate<JSONObject> keep) {
        prepareDates(st);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list(list)) {
            if (keep.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static boolean mine(Call c, JSONObject row) {
        return c.user().getString("userId").equals(row.getString("userId"));
    }

    /** Page pageNo (from 1) of pageSize rows; all rows when no page is asked for. */
    private static JSONArray page(JSONArray all, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return all;
        }
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        return new JSONArray(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size()))));
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            if (from.containsKey(k)) {
                o.put(k, from.get(k));
            }
        }
        return o;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static Double number(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
