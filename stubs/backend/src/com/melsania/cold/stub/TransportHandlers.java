// Backend stand-in: the handlers of part "transport": waybills (list, search,
// details, cancelling, paying, tracking, rating the driver), shipping small pieces and whole cars (freight,
// loading days, delivery-speed products, cars), waybills for invoices, third-party logistics, a friend's
// waybills, delivery fares and order cancel reasons.
//
// Data (seed.json): waybills (status is the list state: "1" 待揽收, "3" 承运中, "4" 送达/待评价, "5" 已完成, "6"
// 已取消; paid 0/1 with payRecordId once paid; kind how it was made: 1 快捷下单, 2 商友下单, 3 仓配; goods lines
// of type 1 (a parcel: count, weight kg and volume m³ as totals) or 2 (goods: weight and volume per unit);
// track the tracking steps, oldest first; history/wayPoints/destination [lat, lon] of a truck on the road;
// evaluation once rated), drivers, driverRatings, evaluationLevels (best first), waybillCancelReasons,
// orderCancelReasons, agingProducts (raise: the factor shown against the standard price), freightRates,
// reserveDiscounts (price factor of today and the coming days), cars, thirdPartyLogistics, deliveryStandards.
// Delivery fares are the money part's accountFlows of type 15; their "delivery" tells how the fare was made.
// A waybill is paid from the balance through MoneyHandlers.payFromBalance (pay password and balance).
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TransportHandlers {
    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private TransportHandlers() {
    }

    static void register(Map<String, Handler> h) {
        // ---- my waybills, search, details ----
        h.put("getWaybillList", c -> {
            String me = me(c);
            int type = c.integer("waybillType");
            String start = nz(c.str("startDate"));
            String end = nz(c.str("endDate"));
            String sender = nz(c.str("senderCharacter"));
            String receiver = nz(c.str("receiverCharacter"));
            JSONArray out = new JSONArray();
            for (JSONObject w : mine(c.st, me)) {
                String day = w.getString("createTime").substring(0, 10);
                if ((type != 0 && type != w.getIntValue("status"))
                        || (!start.isEmpty() && day.compareTo(start) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)
                        || (!sender.isEmpty() && !sender.equals(w.getString("senderCharacter")))
                        || (!receiver.isEmpty() && !receiver.equals(w.getString("receiverCharacter")))) {
                    continue;
                }
                out.add(obj("waybillNumber", w.getString("waybillNumber"), "waybillType", w.getIntValue("status"),
                        "status", progress(w), "businessType", w.getIntValue("businessType"),
                        "uncheck", w.getBooleanValue("checked") ? 0 : 1,
                        "senderCharacter", w.getString("senderCharacter"), "receiverCharacter", w.getString("receiverCharacter"),
                        "waybillW", BigDecimal.valueOf(kg(w) / 1000).setScale(3, RoundingMode.HALF_UP).toPlainString(),
                        "waybillV", BigDecimal.valueOf(m3(w)).setScale(3, RoundingMode.HALF_UP).toPlainString(),
                        "waybillC", String.valueOf(pieces(w)), "createTime", w.getString("createTime"), "amount", w.getString("amount")));
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"), false);
        });
        h.put("getSearchWaybill", c -> {
            String me = me(c);
            String keyword = nz(c.str("keyword")).trim();
            if (keyword.isEmpty()) {
                throw new Fail("请输入搜索信息");
            }
            JSONArray out = new JSONArray();
            for (JSONObject w : mine(c.st, me)) {
                if (!matches(w, keyword)) {
                    continue;
                }
                out.add(obj("userId", w.getString("userId"), "waybillNumber", w.getString("waybillNumber"),
                        "status", String.valueOf(progress(w)), "amount", w.getString("amount"),
                        "createTime", String.valueOf(millis(w.getString("createTime"))),
                        "arrivalTime", String.valueOf(millis(w.getString("arrivalTime"))),
                        "character", me.equals(w.getString("senderUserId")) ? "1" : "2", "sCity", w.getString("sCity"),
                        "eCity", w.getString("eCity"), "businessType", String.valueOf(w.getIntValue("businessType"))));
            }
            return out;
        });
        h.put("getWaybillDetails", c -> {
            JSONObject w = waybill(c, c.str("waybillNumber"));
            JSONArray goods = new JSONArray();
            for (Object o : goods(w)) {
                JSONObject g = (JSONObject) o;
                goods.add(obj("type", g.getIntValue("type"), "name", g.getString("name"), "unit", g.getString("unit"),
                        "count", g.getString("count"), "weight", g.getString("weight"), "volume", g.getString("volume"),
                        "price", nz(g.getString("price")).isEmpty() ? "0" : g.getString("price")));
            }
            JSONObject cancel = w.getJSONObject("cancel");
            return obj("waybillNumber", w.getString("waybillNumber"), "waybillType", w.getIntValue("kind"), "status", progress(w),
                    "payer", w.getIntValue("payer"), "createTime", w.getString("createTime"), "agingProducts", w.getString("agingProducts"),
                    "senderCharacter", w.getString("senderCharacter"), "receiverCharacter", w.getString("receiverCharacter"),
                    "send", w.getJSONObject("sender"), "receive", w.getJSONObject("receiver"),
                    "specifyCar", w.getIntValue("specifyCar"), "specifyCarDes", w.getString("specifyCarDes"),
                    "invoice", w.getString("invoice"), "commodityInvoice", w.getIntValue("commodityInvoice"),
                    "amount", w.getBigDecimal("amount"), "invoiceAmount", "0", "coupon", "0", "commoditys", goods,
                    "senderSign", w.getJSONObject("senderSign"), "receiverSign", w.getJSONObject("receiverSign"), "cancel", cancel);
        });

        // ---- cancelling ----
        h.put("getWaybillCancelReason", c -> c.st.list("waybillCancelReasons"));
        h.put("setWaybillCancel", c -> {
            JSONObject w = waybill(c, c.str("waybillNumber"));
            if ("6".equals(w.getString("status"))) {
                throw new Fail("运单已取消");
            }
            if (!"1".equals(w.getString("status"))) {
                throw new Fail("运单已揽收，不能取消");
            }
            JSONArray reasons = new JSONArray();
            JSONArray asked = c.p.getJSONArray("reason");
            for (int i = 0; asked != null && i < asked.size(); i++) {
                JSONObject r = c.st.find("waybillCancelReasons", "reasonId", asked.getJSONObject(i).getString("reasonId"));
                if (r != null && reasons.stream().noneMatch(o -> r.getString("text").equals(((JSONObject) o).getString("desc")))) {
                    reasons.add(obj("desc", r.getString("text")));
                }
            }
            if (w.getIntValue("paid") == 1) {
                // the freight paid from the balance goes back to it
                JSONObject u = c.st.find("users", "userId", w.getString("userId"));
                u.put("balance", u.getBigDecimal("balance").add(w.getBigDecimal("amount")).setScale(2, RoundingMode.HALF_UP));
                c.st.list("accountFlows").add(obj("id", c.st.nextId("AF"), "userId", u.getString("userId"), "wId", w.getString("wId"),
                        "date", c.st.now(), "type", 1, "money", w.getBigDecimal("amount"), "desc", "运单取消退款",
                        "orderId", w.getString("waybillNumber")));
            }
            w.put("status", "6");
            w.put("cancel", obj("remarks", nz(c.str("remarks")), "reasons", reasons));
            track(c.st, w, "运单已取消");
            return null;
        });

        // ---- paying from the balance ----
        h.put("getWaybillPaymentInfo", c -> {
            JSONObject w = waybill(c, c.str("waybillNumber"));
            boolean waitPay = w.getIntValue("paid") == 0 && !"6".equals(w.getString("status"));
            JSONArray coupons = new JSONArray();
            for (Object o : c.st.list("coupons")) {
                JSONObject cp = (JSONObject) o;
                if (waitPay && me(c).equals(cp.getString("userId"))
                        && new BigDecimal(cp.getString("minAmount")).compareTo(w.getBigDecimal("amount")) <= 0) {
                    coupons.add(obj("couponId", cp.getString("couponId"), "amount", cp.getString("amount"), "minAmount", cp.getString("minAmount")));
                }
            }
            return obj("waybillNumber", w.getString("waybillNumber"), "amount", w.getString("amount"),
                    "waitPay", waitPay ? "1" : "0", "coupon", coupons);
        });
        h.put("payWaybill", c -> {
            JSONObject w = waybill(c, c.str("waybillNumber"));
            if ("6".equals(w.getString("status"))) {
                throw new Fail("运单已取消");
            }
            if (w.getIntValue("paid") == 1) {
                throw new Fail("运单已付款");
            }
            if (!"0".equals(c.str("payType"))) {
                throw new Fail("请选择付款方式");
            }
            pay(c.st, c.user(), w, c.str("payCode"));
            return null;
        });

        // ---- tracking ----
        h.put("getLogistics", c -> {
            JSONObject w = waybill(c, c.str("waybillNumber"));
            JSONArray steps = new JSONArray();
            JSONArray track = w.getJSONArray("track");
            for (int i = track == null ? -1 : track.size() - 1; i >= 0; i--) {
                steps.add(track.getJSONObject(i));
            }
            return obj("status", steps);
        });
        h.put("getUserWaybillCoordinateHistory", c -> {
            JSONObject w = waybill(c, c.str("waybillNumber"));
            JSONArray dest = w.getJSONArray("destination");
            return obj("history", points(w.getJSONArray("history")), "wayPoint", points(w.getJSONArray("wayPoints")),
                    "destinationLati", dest == null ? 0 : dest.getDoubleValue(0), "destinationLongi", dest == null ? 0 : dest.getDoubleValue(1));
        });

        // ---- rating the driver ----
        h.put("getEvaluationInfo", c -> {
            JSONObject w = waybill(c, c.str("waybill_id"));
            JSONObject d = c.st.find("drivers", "driverId", w.getString("driverId"));
            if (d == null) {
                throw new Fail("暂无司机信息");
            }
            long days = (millis(w.getString("arrivalTime")) - millis(w.getString("createTime"))) / (24L * 3600 * 1000);
            return obj("driverId", d.getString("driverId"), "driverName", d.getString("driverName"), "driverIcon", d.getString("driverIcon"),
                    "duration", String.valueOf(Math.max(1, days + 1)), "evaluation", c.st.list("evaluationLevels"));
        });
        h.put("setDriverEvaluation", c -> {
            JSONObject w = waybill(c, c.str("waybillNumber"));
            if (w.getJSONObject("evaluation") != null) {
                throw new Fail("该运单已评价");
            }
            if (!"4".equals(w.getString("status")) || w.getIntValue("paid") != 1) {
                throw new Fail("运单尚未完成，不能评价");
            }
            if (!nz(c.str("driverId")).equals(w.getString("driverId"))) {
                throw new Fail("司机信息不符");
            }
            JSONArray levels = c.st.list("evaluationLevels");
            int star = c.integer("star");
            if (star < 0 || star >= levels.size()) {
                throw new Fail("请选择评价星级");
            }
            JSONArray tags = new JSONArray();
            JSONArray chosen = c.p.getJSONArray("evaluation");
            for (int i = 0; chosen != null && i < chosen.size(); i++) {
                tags.add(chosen.getJSONObject(i).getString("text"));
            }
            JSONObject rating = obj("waybillNumber", w.getString("waybillNumber"), "driverId", w.getString("driverId"),
                    "userId", me(c), "star", String.valueOf(star), "stars", levels.size() - star,
                    "level", levels.getJSONObject(star).getString("subTitle"), "tags", tags, "time", c.st.now());
            c.st.list("driverRatings").add(rating);
            w.put("evaluation", rating);
            w.put("status", "5");
            track(c.st, w, "已评价，运单完成");
            return null;
        });

        // ---- shipping small pieces ----
        h.put("getAgingProducts", c -> {
            // the products; with a send date the arrival day, and with goods the freight, are worked out too
            String sendDate = c.str("sendDate");
            JSONArray goods = c.p.getJSONArray("commoditys");
            Double base = goods == null || goods.isEmpty() ? null : baseFreight(c);
            JSONArray out = new JSONArray();
            for (Object o : c.st.list("agingProducts")) {
                JSONObject p = (JSONObject) o;
                String tip = sendDate == null || sendDate.isEmpty() ? "发货后" + p.getIntValue("days") + "天送达"
                        : "预计" + plusDays(sendDate, p.getIntValue("days"), "MM月dd日") + "送达";
                if (base != null) {
                    double day = sendDate == null || sendDate.isEmpty() ? 1 : dayDiscount(c.st, sendDate);
                    tip += "，运费约" + money(round(base * factor(p) * day)) + "元";
                }
                out.add(obj("id", p.getString("agingProductId"), "agingProductId", p.getString("agingProductId"), "name", p.getString("name"),
                        "raise", p.getString("raise"), "use", "1", "tip", tip));
            }
            return out;
        });
        h.put("checkFreight", c -> obj("amount", money(smallFreight(c))));
        h.put("submitOrder", c -> {
            JSONObject me = c.user();
            double amount = smallFreight(c);
            JSONObject product = c.st.find("agingProducts", "agingProductId", c.str("agingProductsId"));
            JSONObject from = party(c.st, c.p.getJSONObject("sender"));
            JSONObject to = party(c.st, c.p.getJSONObject("receiver"));
            String sendDate = nz(c.str("sendDate")).isEmpty() ? c.st.today() : c.str("sendDate");
            JSONArray goods = new JSONArray();
            for (Object o : c.p.getJSONArray("commoditys")) {
                JSONObject g = (JSONObject) o;
                goods.add(obj("type", "1".equals(g.getString("type")) ? 1 : 2, "name", nz(g.getString("name")), "unit", nz(g.getString("unit")),
                        "count", nz(g.getString("count")), "weight", nz(g.getString("weight")), "volume", nz(g.getString("volume")),
                        "price", nz(g.getString("price"))));
            }
            JSONObject w = newWaybill(c, me, "2".equals(c.str("waybillType")) ? 2 : 1, (int) num(c.str("businessType")), from, to, amount, goods);
            w.put("agingProducts", product.getString("name"));
            w.put("agingProductsId", product.getString("agingProductId"));
            w.put("sendDate", sendDate);
            w.put("arrivalTime", plusDays(sendDate, product.getIntValue("days"), DAY) + " 18:00:00");
            w.put("orderNumber", nz(c.str("orderId")));
            w.put("commodityInvoice", "1".equals(c.str("commodityInvoice")) ? 1 : 0);
            invoice(c, w);
            if ("1".equals(c.str("payWaybill"))) {
                pay(c.st, me, w, c.str("payCode"));
            }
            return obj("waybillNumber", w.getString("waybillNumber"), "dispatchTime", dispatchTime(sendDate));
        });
        h.put("getReserveTime", c -> {
            JSONArray out = new JSONArray();
            JSONArray discounts = c.st.list("reserveDiscounts");
            for (int i = 0; i < discounts.size(); i++) {
                String day = plusDays(c.st.today(), i, DAY);
                out.add(obj("preDate", day, "endTime", "17:00", "discount", discounts.getString(i)));
            }
            return out;
        });

        // ---- a whole car ----
        h.put("getCarInfo", c -> obj("type", nz(c.str("businessType")).isEmpty() ? "2" : c.str("businessType"), "car", c.st.list("cars")));
        h.put("cartCheckFreight", c -> obj("amount", money(carFreight(c))));
        h.put("cartSubmitOrder", c -> {
            JSONObject me = c.user();
            double amount = carFreight(c);
            JSONObject car = c.st.find("cars", "carId", c.str("specifyCarId"));
            JSONObject from = wholeParty(c.p.getJSONObject("sender"));
            JSONObject to = wholeParty(c.p.getJSONObject("receiver"));
            String sendDate = c.str("sendDate");
            if (sendDate == null || sendDate.isEmpty()) {
                throw new Fail("请填写完整信息");
            }
            JSONObject w = newWaybill(c, me, 1, 2, from, to, amount, new JSONArray());
            w.put("sendDate", sendDate);
            w.put("arrivalTime", plusDays(sendDate, 1, DAY) + " 18:00:00");
            w.put("specifyCar", 1);
            w.put("specifyCarId", car.getString("carId"));
            w.put("specifyCarDes", car.getString("carNum") + " 载重" + car.getString("weight") + "kg");
            w.put("agingProducts", "整车直达");
            w.put("commodityInvoice", "1".equals(c.str("commodityInvoice")) ? 1 : 0);
            invoice(c, w);
            return obj("waybillNumber", w.getString("waybillNumber"), "dispatchTime", dispatchTime(sendDate));
        });

        // ---- waybills for an invoice, third-party logistics, a friend's waybills ----
        h.put("getWaybillsForInvoice", c -> {
            String me = me(c);
            JSONArray out = new JSONArray();
            for (JSONObject w : mine(c.st, me)) {
                String pr = w.getString("payRecordId");
                if (w.getIntValue("paid") != 1 || pr == null || "6".equals(w.getString("status")) || invoiced(c.st, pr)) {
                    continue;
                }
                out.add(obj("payRecordId", pr, "waybillNumber", w.getString("waybillNumber"), "amount", w.getString("amount"),
                        "status", w.getString("status"), "createTime", w.getString("createTime"), "sCity", w.getString("sCity"),
                        "eCity", w.getString("eCity"), "arrivalTime", w.getString("arrivalTime"),
                        "businessType", String.valueOf(w.getIntValue("businessType"))));
            }
            return out;
        });
        h.put("getThirdPartyLogistics", c -> c.st.list("thirdPartyLogistics"));
        h.put("getFriendWaybillList", c -> {
            String me = me(c);
            String target = nz(c.str("targetId"));
            int type = c.integer("waybillType");
            int state = c.integer("state");
            JSONArray out = new JSONArray();
            for (JSONObject w : mine(c.st, me)) {
                boolean supplier = target.equals(w.getString("senderUserId"));
                boolean client = target.equals(w.getString("receiverUserId"));
                String s = w.getString("status");
                boolean inType = type == 1 ? "1".equals(s) : type == 3 ? "3".equals(s) : "4".equals(s) || "5".equals(s);
                if (!inType || (state == 0 ? !(supplier || client) : state == 1 ? !supplier : !client)) {
                    continue;
                }
                out.add(obj("userId", w.getString("userId"), "waybillNumber", w.getString("waybillNumber"), "amount", w.getString("amount"),
                        "character", me.equals(w.getString("senderUserId")) ? 1 : 2, "createTime", w.getString("createTime"),
                        "status", String.valueOf(progress(w)), "sCity", w.getString("sCity"), "eCity", w.getString("eCity"),
                        "arrivalTime", w.getString("arrivalTime"), "businessType", String.valueOf(w.getIntValue("businessType"))));
            }
            // the screen counts its pages from 0
            return page(out, c.integer("pageNum"), c.integer("pageSize"), true);
        });

        // ---- cancelling an order with reasons ----
        h.put("getOrderCancelReason", c -> c.st.list("orderCancelReasons"));
        Handler cancelOrder = h.get("setOwnOrderCancel");
        h.put("serverSetOrderCancel", c -> {
            // the shop cancels an order placed in it: the trade part's cancelling, and the reasons are kept
            if (cancelOrder == null) {
                throw new Fail("未知的接口: setOwnOrderCancel");
            }
            Object r = cancelOrder.handle(c);
            JSONObject o = c.st.find("orders", "orderNumber", c.str("orderNumber"));
            if (o != null) {
                o.put("cancelReasons", c.p.getJSONArray("reason"));
            }
            return r;
        });

        // ---- delivery fares ----
        h.put("getMonthFareDeliveryDayFareList", c -> {
            String month = nz(c.str("month"));
            Map<String, BigDecimal> days = new LinkedHashMap<>();
            for (JSONObject f : deliveryFares(c)) {
                String day = date(f).substring(0, 10);
                if (day.startsWith(month)) {
                    days.merge(day, f.getBigDecimal("money").negate(), BigDecimal::add);
                }
            }
            List<String> keys = new ArrayList<>(days.keySet());
            keys.sort(Comparator.reverseOrder());
            JSONArray out = new JSONArray();
            for (String day : keys) {
                out.add(obj("date", day, "fare", days.get(day).setScale(2, RoundingMode.HALF_UP).toPlainString()));
            }
            return page(out, c.integer("pageNo"), c.integer("pageSize"), false);
        });
        h.put("getXiaofeiDayFareDeliveryFare", c -> {
            String day = nz(c.str("date"));
            JSONArray out = new JSONArray();
            for (JSONObject f : deliveryFares(c)) {
                if (!date(f).startsWith(day)) {
                    continue;
                }
                JSONObject d = f.getJSONObject("delivery");
                JSONArray bills = new JSONArray();
                for (Object n : d.getJSONArray("waybills")) {
                    bills.add(obj("waybillId", n));
                }
                out.add(obj("type", d.getIntValue("type"), "chengpeiType", d.getIntValue("chengpeiType"), "chengpeiFareId", d.getString("chengpeiFareId"),
                        "ganxianType", d.getIntValue("ganxianType"), "ganxianFareId", d.getString("ganxianFareId"),
                        "zhidaType", d.getIntValue("zhidaType"), "zhidaFareId", d.getString("zhidaFareId"), "xianluType", d.getIntValue("xianluType"),
                        "fare", f.getBigDecimal("money").negate(), "unXL", obj("adress", d.getString("address"), "waybill", bills)));
            }
            return out;
        });
        h.put("getDayFareDeliveryFareDetail", c -> {
            JSONObject f = deliveryFare(c, "chengpeiFareId", "ganxianFareId", "zhidaFareId");
            JSONObject d = f.getJSONObject("delivery");
            double[] t = goodsTotals(c.st, d);
            JSONObject out = obj("type", d.getIntValue("type"), "ganxianType", d.getIntValue("ganxianType"),
                    "chengpeiType", d.getIntValue("chengpeiType"), "zhidaType", d.getIntValue("zhidaType"), "xianluType", d.getIntValue("xianluType"),
                    "commodity", obj("cCount", (int) t[0], "totalW", t[1], "totalV", t[2], "standardW", t[3], "waybills", d.getJSONArray("waybills").size()));
            if (d.getString("chengpeiFareId") != null) {
                out.put("chengpei", obj("standardFare", chengpeiFare(c.st, d, t[3])));
            }
            if (d.getString("ganxianFareId") != null) {
                out.put("ganxian", obj("standardFare", ganxianFare(c.st, d, t)));
            }
            return out;
        });
        h.put("getDayFareDeliveryDareChengPeiStandard", c -> {
            JSONObject d = deliveryFare(c, "chengpeiFareId").getJSONObject("delivery");
            double[] t = goodsTotals(c.st, d);
            JSONObject s = chengpeiStandard(c.st, d, t[1]);
            return obj("city", s.getString("city"), "weightL", s.getDoubleValue("weightL"), "weightH", s.getDoubleValue("weightH"),
                    "price", s.getDoubleValue("price"), "weight", t[3], "fare", chengpeiFare(c.st, d, t[3]));
        });
        h.put("getDayFareDeliveryDareGanXianStandard", c -> {
            JSONObject d = deliveryFare(c, "ganxianFareId").getJSONObject("delivery");
            double[] t = goodsTotals(c.st, d);
            JSONObject s = ganxianStandard(c.st, d);
            return obj("startCity", s.getString("startCity"), "endCity", s.getString("endCity"), "price", s.getDoubleValue("price"),
                    "limitW", s.getDoubleValue("limitW"), "limitPrice", s.getDoubleValue("limitPrice"), "fare", ganxianFare(c.st, d, t));
        });
        h.put("getDayFareDeliveryFareOrderWeightStandard", c -> {
            JSONArray out = new JSONArray();
            for (Object o : c.st.list("deliveryStandards")) {
                JSONObject s = (JSONObject) o;
                if ("orderWeight".equals(s.getString("kind"))) {
                    out.add(obj("weightL", s.getDoubleValue("weightL"), "weightH", s.getDoubleValue("weightH"), "price", s.getDoubleValue("price"),
                            "fare", s.getDoubleValue("price")));
                }
            }
            return out;
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Waybills

    private static String me(Call c) {
        return c.user().getString("userId");
    }

    /** The user's waybills (made by the user, or sent or received by the user), newest first. */
    private static List<JSONObject> mine(State st, String me) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("waybills")) {
            JSONObject w = (JSONObject) o;
            if (me.equals(w.getString("userId")) || me.equals(w.getString("senderUserId")) || me.equals(w.getString("receiverUserId"))) {
                out.add(w);
            }
        }
        out.sort(Comparator.comparing((JSONObject w) -> w.getString("createTime")).reversed());
        return out;
    }

    private static JSONObject waybill(Call c, String number) {
        JSONObject w = c.st.find("waybills", "waybillNumber", number);
        String me = me(c);
        if (w == null || !(me.equals(w.getString("userId")) || me.equals(w.getString("senderUserId")) || me.equals(w.getString("receiverUserId")))) {
            throw new Fail("运单不存在");
        }
        return w;
    }

    /**
     * The waybill's progress as the screens read it: 0 待揽收 (may be cancelled), 3 承运中, 4 送达待付款,
     * 5 送达已付款 (may be rated), 6 已取消, 7 已完成.
     */
    private static int progress(JSONObject w) {
        switch (nz(w.getString("status"))) {
            case "1":
                return 0;
            case "3":
                return 3;
            case "4":
                return w.getIntValue("paid") == 1 ? 5 : 4;
            case "6":
                return 6;
            default:
                return 7;
        }
    }

    private static JSONArray goods(JSONObject w) {
        JSONArray g = w.getJSONArray("goods");
        return g == null ? new JSONArray() : g;
    }

    private static double kg(JSONObject w) {
        return sum(goods(w), "weight");
    }

    private static double m3(JSONObject w) {
        return sum(goods(w), "volume");
    }

    private static int pieces(JSONObject w) {
        int n = 0;
        for (Object o : goods(w)) {
            n += (int) num(((JSONObject) o).getString("count"));
        }
        return n;
    }

    /** Line totals: type 1 lines give totals, other lines a figure per unit (times count). */
    private static double sum(JSONArray goods, String key) {
        double s = 0;
        for (Object o : goods) {
            JSONObject g = (JSONObject) o;
            double v = num(g.getString(key));
            s += ("1".equals(g.getString("type")) ? v : v * num(g.getString("count")));
        }
        return s;
    }

    private static boolean matches(JSONObject w, String keyword) {
        for (String k : new String[]{"waybillNumber", "sCity", "eCity", "senderCharacter", "receiverCharacter"}) {
            if (nz(w.getString(k)).contains(keyword)) {
                return true;
            }
        }
        for (String k : new String[]{"sender", "receiver"}) {
            JSONObject p = w.getJSONObject(k);
            if (p != null && (nz(p.getString("name")).contains(keyword) || nz(p.getString("phone")).contains(keyword))) {
                return true;
            }
        }
        return false;
    }

    private static void track(State st, JSONObject w, String content) {
        JSONArray track = w.getJSONArray("track");
        if (track == null) {
            track = new JSONArray();
            w.put("track", track);
        }
        track.add(obj("time", st.now(), "content", content));
    }

    private static JSONArray points(JSONArray raw) {
        JSONArray out = new JSONArray();
        for (int i = 0; raw != null && i < raw.size(); i++) {
            JSONArray p = raw.getJSONArray(i);
            out.add(obj("latitude", p.getDoubleValue(0), "longitude", p.getDoubleValue(1)));
        }
        return out;
    }

    /** Pays the waybill's freight from the user's balance (pay password and balance checked). */
    private static void pay(State st, JSONObject user, JSONObject w, String payCode) {
        MoneyHandlers.payFromBalance(st, user, payCode, w.getDoubleValue("amount"), 1, w.getString("wId"),
                w.getString("waybillNumber"), "配送费用");
        w.put("paid", 1);
        w.put("payRecordId", st.nextId("PR"));
        w.put("payTime", st.now());
        track(st, w, "运费已付款");
    }

    private static boolean invoiced(State st, String payRecordId) {
        for (Object o : st.list("invoices")) {
            JSONArray bills = ((JSONObject) o).getJSONArray("waybills");
            for (int i = 0; bills != null && i < bills.size(); i++) {
                if (payRecordId.equals(bills.getJSONObject(i).getString("payRecordId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JSONObject newWaybill(Call c, JSONObject me, int kind, int businessType, JSONObject from, JSONObject to,
                                         double amount, JSONArray goods) {
        int payer = (int) num(c.str("payer"));
        JSONObject w = obj("waybillNumber", c.st.nextId("YD"), "userId", me.getString("userId"), "kind", kind,
                "businessType", businessType, "status", "1", "paid", 0, "amount", money(amount), "payer", payer,
                "sCity", from.getString("city"), "eCity", to.getString("city"), "createTime", c.st.now(),
                "senderCharacter", from.getString("character"), "receiverCharacter", to.getString("character"),
                "senderUserId", from.getString("userId"), "receiverUserId", to.getString("userId"),
                "sender", obj("name", from.getString("name"), "phone", from.getString("phone"), "address", from.getString("address"),
                        "fetchType", (int) num(from.getString("fetchType"))),
                "receiver", obj("name", to.getString("name"), "phone", to.getString("phone"), "address", to.getString("address"),
                        "fetchType", (int) num(to.getString("fetchType"))),
                "goods", goods);
        track(c.st, w, "运单已提交，等待司机揽收");
        c.st.list("waybills").add(w);
        return w;
    }

    /** The invoice asked for with the waybill, as the details show it. */
    private static void invoice(Call c, JSONObject w) {
        JSONObject inv = c.p.getJSONObject("invoice");
        if ("1".equals(c.str("invoiceSelected")) && inv != null && inv.getJSONObject("invoice") != null) {
            w.put("invoice", nz(inv.getJSONObject("invoice").getString("title")));
        }
    }

    /**
     * A party of a small-pieces waybill, by address id: one of the saved addresses, or a warehouse
     * (an order sent out of a warehouse).
     */
    private static JSONObject party(State st, JSONObject asked) {
        String id = asked == null ? null : asked.getString("addressId");
        if (id == null || id.isEmpty() || "null".equals(id)) {
            throw new Fail("请填写完整收/发货人信息");
        }
        JSONObject a = st.find("addresses", "id", id);
        if (a != null) {
            JSONObject addr = a.getJSONObject("address");
            JSONObject u = st.find("users", "telephone", a.getString("phone"));
            return obj("name", a.getString("name"), "phone", a.getString("phone"),
                    "address", nz(addr.getString("city")) + nz(addr.getString("district")) + nz(addr.getString("address")),
                    "city", addr.getString("city"), "character", nz(a.getString("company")).isEmpty() ? a.getString("name") : a.getString("company"),
                    "userId", u == null ? null : u.getString("userId"), "fetchType", asked.getString("fetchType"));
        }
        JSONObject wh = st.find("warehouses", "id", id);
        if (wh != null) {
            String address = wh.getString("address");
            int cityEnd = address.indexOf('市');
            return obj("name", wh.getString("name"), "phone", wh.getString("phone"), "address", address,
                    "city", cityEnd < 0 ? address : address.substring(0, cityEnd + 1), "character", wh.getString("name"),
                    "userId", null, "fetchType", asked.getString("fetchType"));
        }
        throw new Fail("请填写完整收/发货人信息");
    }

    /** A party of a whole-car waybill, as filled in on the screen. */
    private static JSONObject wholeParty(JSONObject p) {
        JSONObject a = p.getJSONObject("address");
        return obj("name", p.getString("name"), "phone", p.getString("phone"), "address", a == null ? "" : a.getString("address"),
                "city", a == null ? "" : a.getString("city"), "character", p.getString("name"), "userId", null, "fetchType", "1");
    }

    // ---------------------------------------------------------------------------------------------
    // Freight

    /** Freight of the goods before the product's and the day's factors: by weight or volume, at least the minimum. */
    private static double baseFreight(Call c) {
        JSONArray goods = c.p.getJSONArray("commoditys");
        if (goods == null || goods.isEmpty()) {
            throw new Fail("请填写完整货物信息");
        }
        double kg = sum(goods, "weight");
        double m3 = sum(goods, "volume");
        if (kg <= 0 && m3 <= 0) {
            throw new Fail("请填写完整货物信息");
        }
        JSONObject rate = c.st.list("freightRates").getJSONObject(0);
        return Math.max(rate.getDoubleValue("minFare"), Math.max(kg * rate.getDoubleValue("perKg"), m3 * rate.getDoubleValue("perM3")));
    }

    /**
     * The price factor of a delivery-speed product, as its row shows it: a raise above 1 is a discount of
     * (raise-1)*10 %, below 1 a rise of (1-raise)*10 %.
     */
    private static double factor(JSONObject product) {
        return 1 - (num(product.getString("raise")) - 1) / 10;
    }

    /** The loading day's price factor (reserveDiscounts from today on); 1 for other days. */
    private static double dayDiscount(State st, String day) {
        JSONArray discounts = st.list("reserveDiscounts");
        for (int i = 0; i < discounts.size(); i++) {
            if (plusDays(st.today(), i, DAY).equals(day)) {
                return num(discounts.getString(i));
            }
        }
        return 1;
    }

    private static double smallFreight(Call c) {
        party(c.st, c.p.getJSONObject("sender"));
        party(c.st, c.p.getJSONObject("receiver"));
        JSONObject product = c.st.find("agingProducts", "agingProductId", c.str("agingProductsId"));
        if (product == null) {
            throw new Fail("请选择时效产品");
        }
        String day = nz(c.str("sendDate")).isEmpty() ? c.st.today() : c.str("sendDate");
        return round(baseFreight(c) * factor(product) * dayDiscount(c.st, day));
    }

    private static double carFreight(Call c) {
        if (c.p.getJSONObject("sender") == null || c.p.getJSONObject("receiver") == null) {
            throw new Fail("请填写收/发货人信息");
        }
        JSONObject car = c.st.find("cars", "carId", c.str("specifyCarId"));
        if (car == null) {
            throw new Fail("请选择车辆");
        }
        String day = c.str("sendDate");
        return round(num(car.getString("money")) * (day == null || day.isEmpty() ? 1 : dayDiscount(c.st, day)));
    }

    /** The last loading time of the loading day. */
    private static String dispatchTime(String sendDate) {
        return sendDate + " 17:00";
    }

    // ---------------------------------------------------------------------------------------------
    // Delivery fares (accountFlows of type 15)

    private static List<JSONObject> deliveryFares(Call c) {
        String me = me(c);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.st.list("accountFlows")) {
            JSONObject f = (JSONObject) o;
            if (me.equals(f.getString("userId")) && f.getIntValue("type") == 15 && f.getJSONObject("delivery") != null) {
                out.add(f);
            }
        }
        out.sort(Comparator.comparing(TransportHandlers::date));
        return out;
    }

    private static JSONObject deliveryFare(Call c, String... idKeys) {
        for (JSONObject f : deliveryFares(c)) {
            for (String k : idKeys) {
                String id = c.str(k);
                if (id != null && !id.isEmpty() && id.equals(f.getJSONObject("delivery").getString(k))) {
                    return f;
                }
            }
        }
        throw new Fail("费用记录不存在");
    }

    /** A flow's day: its date, or daysAgo days before today. */
    private static String date(JSONObject f) {
        if (f.getString("date") != null) {
            return f.getString("date");
        }
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -f.getIntValue("daysAgo"));
        return new SimpleDateFormat(DAY).format(cal.getTime()) + " " + (f.getString("time") == null ? "10:00:00" : f.getString("time"));
    }

    /** Pieces, kg, m³ and standard tons (the larger of tons and m³/3) of the fare's waybills. */
    private static double[] goodsTotals(State st, JSONObject d) {
        double pieces = 0;
        double kg = 0;
        double m3 = 0;
        for (Object n : d.getJSONArray("waybills")) {
            JSONObject w = st.find("waybills", "waybillNumber", n);
            if (w != null) {
                pieces += pieces(w);
                kg += kg(w);
                m3 += m3(w);
            }
        }
        return new double[]{pieces, round(kg), BigDecimal.valueOf(m3).setScale(3, RoundingMode.HALF_UP).doubleValue(),
                round(Math.max(kg / 1000, m3 / 3))};
    }

    private static JSONObject chengpeiStandard(State st, JSONObject d, double kg) {
        for (Object o : st.list("deliveryStandards")) {
            JSONObject s = (JSONObject) o;
            if ("chengpei".equals(s.getString("kind")) && nz(s.getString("city")).equals(d.getString("city"))
                    && kg >= s.getDoubleValue("weightL") && kg < s.getDoubleValue("weightH")) {
                return s;
            }
        }
        throw new Fail("未找到城配计费标准");
    }

    private static JSONObject ganxianStandard(State st, JSONObject d) {
        for (Object o : st.list("deliveryStandards")) {
            JSONObject s = (JSONObject) o;
            if ("ganxian".equals(s.getString("kind")) && nz(s.getString("startCity")).equals(d.getString("city"))
                    && nz(s.getString("endCity")).equals(d.getString("endCity"))) {
                return s;
            }
        }
        throw new Fail("未找到干线计费标准");
    }

    /** City delivery: standard tons times the price of the weight band. */
    private static double chengpeiFare(State st, JSONObject d, double standardW) {
        double[] t = goodsTotals(st, d);
        return round(standardW * chengpeiStandard(st, d, t[1]).getDoubleValue("price"));
    }

    /** Trunk line: below the starting weight the starting price, else standard tons times the price. */
    private static double ganxianFare(State st, JSONObject d, double[] t) {
        JSONObject s = ganxianStandard(st, d);
        return t[1] < s.getDoubleValue("limitW") ? s.getDoubleValue("limitPrice") : round(t[3] * s.getDoubleValue("price"));
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    private static JSONArray page(JSONArray all, int pageNo, int pageSize, boolean fromZero) {
        if (pageSize <= 0) {
            return all;
        }
        int first = fromZero ? Math.max(pageNo, 0) : Math.max(pageNo, 1) - 1;
        int from = Math.min(first * pageSize, all.size());
        return new JSONArray(new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size()))));
    }

    private static String plusDays(String day, int days, String pattern) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat(DAY).parse(day.substring(0, 10)));
            cal.add(Calendar.DAY_OF_MONTH, days);
            return new SimpleDateFormat(pattern).format(cal.getTime());
        } catch (ParseException | StringIndexOutOfBoundsException e) {
            throw new Fail("日期格式错误");
        }
    }

    private static long millis(String time) {
        try {
            return time == null ? 0 : new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
