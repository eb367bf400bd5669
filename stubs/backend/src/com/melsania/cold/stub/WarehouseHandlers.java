// Backend stand-in: the handlers of part "warehouse".
// State (seed.json): "warehouses" (each with its "tempZone" list; a ton zone has "tons" and "tonPrice"),
// "goodLocationTypes" (a kind of goods location in a zone: size, price a day, capacity in boxes, "total" slots;
// slot codes are <typeId>-01, -02, ...), "rentbills" (leases; "items" hold the goods, the location type, the slots
// taken, the price a slot a day and the dates; a ton lease has "tons"/"tonPrice"), "glStock" (what lies on a slot),
// "wmsOccupations" (pending occupations, by wmsNumber), "inWareOccupations" (order occupations); it reads the money
// part's "rentFares" (the day's fee records) for a pre-rent's fee of a day.
// A lease: status 0 unpaid, 1 paid (in use), 3 cancelled, 4 quit; "amount" = price x count x days, "paid" so far.
// Payment: the user's "payMode" (1 outside payment, default; 2 balance) decides; balance payments check "payPwd"
// and charge "balance". Outside payments (Alipay / WeChat / UnionPay signs) never complete here.
package com.melsania.cold.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Answers named backend requests over one shared JSON state, each handler reading its request and
 * user from the Call and returning JSON or failing with a Fail message. Renting goes through
 * newBill, then addItem, which reserves the lowest free slot codes of a location kind and adds
 * slots x day price x billed days to the amount, then finishRent, which stores the lease and
 * charges the balance at once for pay mode 2 when it covers the amount due. Free slots and tons
 * are never stored: takenSlots and freeTons recount them from every lease that inUse accepts, so a
 * cancel, a quit, a passed end date or a slot removed from an item frees room at once. The fee and
 * inventory handlers walk the same leases by day with onDay and itemOnDay and read glStock for
 * what each slot holds, while occupyForOrder compares an order's quantities with the leased
 * capacity minus that stock.
 */
final class WarehouseHandlers {
    private WarehouseHandlers() {
    }

    /** Days billed for a lease without a real end (long-term, temporary): one period. */
    static final int PERIOD = 30;
    static final int PAY_WINDOW_SECONDS = 30 * 60;

    static void register(Map<String, Handler> h) {
        registerBrowse(h);
        registerRent(h);
        registerPay(h);
        registerLeases(h);
        registerCharter(h);
        registerFees(h);
        registerInventory(h);
        registerOrderOccupation(h);
        registerSettings(h);
    }

    // ------------------------------------------------------------------ warehouses

    private static void registerBrowse(Map<String, Handler> h) {
        h.put("getWarehouseInfo", c -> warehouseList(c.st));
        h.put("getMeiXianEnableWarehouse", c -> warehouseList(c.st));
        // the goods locations of a zone that can be rented, with how many are free; sizes in mm, no goods on them yet
        h.put("WHGetGoodsLocation", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : glTypes(c.st, c.str("wId"), c.str("tId"))) {
                JSONObject o = new JSONObject(true);
                o.put("id", t.getString("id"));
                o.put("name", t.getString("name"));
                o.put("tid", t.getString("tId"));
                o.put("count", free(c.st, t));
                o.put("length", t.getFloatValue("length") * 10);
                o.put("width", t.getFloatValue("width") * 10);
                o.put("height", t.getFloatValue("height") * 10);
                o.put("price", money(t.getDoubleValue("price")));
                o.put("glPrice", money(t.getDoubleValue("price")));
                o.put("standardBox", String.valueOf(t.getIntValue("capacity")));
                o.put("uniqueCode", 1);
                o.put("wDelivery", 1);
                o.put("commodityBeanList", new JSONArray());
                out.add(o);
            }
            return out;
        });
        h.put("getRentedTonInfo", c -> {
            JSONObject z = zone(c.st, c.str("tId"));
            String uid = uid(c);
            double chartered = 0;
            for (JSONObject b : bills(c.st)) {
                if (uid.equals(b.getString("userId")) && z.getString("id").equals(b.getString("tId")) && inUse(c.st, b)) {
                    chartered += b.getDoubleValue("tons");
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("chartered", trim(chartered));
            o.put("temp", z.getString("temp"));
            o.put("storeNum", freeTons(c.st, z));
            return o;
        });
        // the warehouses where the user rents something
        h.put("getRentedWarehouseLocation", c -> {
            String uid = uid(c);
            JSONArray out = new JSONArray();
            for (JSONObject w : objects(c.st.list("warehouses"))) {
                for (JSONObject b : bills(c.st)) {
                    if (uid.equals(b.getString("userId")) && w.getString("id").equals(b.getString("wId")) && b.getIntValue("status") == 1) {
                        out.add(new JSONObject(true).fluentPut("wId", w.getString("id")).fluentPut("wName", w.getString("name")));
                        break;
                    }
                }
            }
            return out;
        });
    }

    static JSONArray warehouseList(State st) {
        JSONArray out = new JSONArray();
        for (JSONObject w : objects(st.list("warehouses"))) {
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"id", "name", "des", "address", "phone", "longitude", "latitude", "images", "ad"}) {
                o.put(k, w.get(k));
            }
            JSONArray zones = new JSONArray();
            for (JSONObject z : objects(w.getJSONArray("tempZone"))) {
                JSONObject t = new JSONObject(true);
                for (String k : new String[]{"id", "name", "wid", "type", "tType", "tTypeString", "rentType"}) {
                    t.put(k, z.get(k));
                }
                int used = 0;
                int free = 0;
                for (JSONObject g : glTypes(st, w.getString("id"), z.getString("id"))) {
                    int f = free(st, g);
                    free += f;
                    used += g.getIntValue("total") - f;
                }
                t.put("inusePosition", used);
                t.put("avaliblePosition", free);
                t.put("availabeTon", freeTons(st, z));
                zones.add(t);
            }
            o.put("tempZone", zones);
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ occupy, price, rent

    private static void registerRent(Map<String, Handler> h) {
        // occupy goods locations (scattered goods) before choosing the time: checks there is room
        h.put("createWMSGoodLocationOccupation", c -> {
            if (c.p.getJSONArray("goodLocations") == null || c.p.getJSONArray("goodLocations").isEmpty()) {
                throw new Fail("您还没有选择货位");
            }
            for (JSONObject gl : objects(c.p.getJSONArray("goodLocations"))) {
                JSONObject t = glType(c.st, gl.getString("id"));
                int need = 0;
                for (JSONObject cm : objects(gl.getJSONArray("commodity"))) {
                    need += Math.max(1, cm.getIntValue("count"));
                }
                checkFree(c.st, t, need);
            }
            return occupation(c, "location");
        });
        // occupy whole shelves (bulk goods)
        h.put("createWMSOccupationByGoodShelf", c -> {
            if (c.p.getJSONArray("goodLocations") == null || c.p.getJSONArray("goodLocations").isEmpty()) {
                throw new Fail("您还没有选择货位");
            }
            for (JSONObject gl : objects(c.p.getJSONArray("goodLocations"))) {
                JSONObject t = glType(c.st, gl.getString("id"));
                checkFree(c.st, t, Math.max(1, parseInt(gl.getString("count"))));
            }
            return occupation(c, "shelf");
        });
        // occupy tons of a bulk zone
        h.put("createwWMSOccupyWithTonChartered", c -> {
            JSONObject z = zone(c.st, c.str("tId"));
            double tons = c.dbl("tons");
            if (tons <= 0) {
                throw new Fail("请输入租用吨数");
            }
            if (tons > freeTons(c.st, z)) {
                throw new Fail("输入租用吨数大于当前可存放");
            }
            JSONObject occ = occupation(c, "ton");
            JSONObject o = tonAmount(c, z, tons);
            o.put("wmsNumber", occ.getString("wmsNumber"));
            return o;
        });
        h.put("getAmountByTonCharater", c -> tonAmount(c, zone(c.st, c.str("tId")), c.dbl("tons")));
        h.put("setWMSOccupationCancel", c -> {
            for (JSONObject row : rows(c)) {
                JSONObject occ = c.st.find("wmsOccupations", "wmsNumber", row.getString("sapceSerial"));
                if (occ != null) {
                    occ.put("status", 0);
                }
            }
            return null;
        });
        // price of the chosen goods locations: a commodity takes count of them (the screens count locations), each at price a day
        h.put("getAmountByLocation", c -> {
            JSONObject o = new JSONObject(true);
            o.put("payMode", String.valueOf(payMode(c)));
            JSONArray gls = new JSONArray();
            for (JSONObject gl : objects(c.p.getJSONArray("goodLocations"))) {
                JSONObject t = glType(c.st, gl.getString("id"));
                JSONObject g = new JSONObject(true);
                g.put("id", t.getString("id"));
                g.put("price", money(t.getDoubleValue("price")));
                JSONArray cms = new JSONArray();
                for (JSONObject cm : objects(gl.getJSONArray("commodity"))) {
                    String start = dateOr(cm.getString("startDate"), tomorrow());
                    String end = dateOr(cm.getString("endDate"), start);
                    JSONObject x = new JSONObject(true);
                    x.put("id", cm.getString("id"));
                    x.put("price", round(Math.max(1, cm.getIntValue("count")) * t.getDoubleValue("price") * days(start, end)));
                    x.put("pStartDate", start);
                    x.put("pEndDate", periodEnd(start, end));
                    cms.add(x);
                }
                g.put("commodity", cms);
                gls.add(g);
            }
            o.put("gls", gls);
            return o;
        });
        h.put("rentWarehouseByLocation", c -> {
            JSONObject user = me(c);
            int preType = c.integer("preType") == 0 ? 1 : c.integer("preType");
            JSONObject bill = newBill(c, user, 1, preType);
            String dateType = null;
            for (JSONObject gl : objects(c.p.getJSONArray("goodLocations"))) {
                JSONObject t = glType(c.st, gl.getString("id"));
                for (JSONObject cm : objects(gl.getJSONArray("commodity"))) {
                    String start = dateOr(cm.getString("startDate"), tomorrow());
                    String end = dateOr(cm.getString("endDate"), start);
                    addItem(c.st, bill, t, cm.getString("id"), cm.getIntValue("count"), cm.getString("unit"), Math.max(1, cm.getIntValue("count")), start, end);
                    if (dateType == null) {
                        dateType = cm.getString("dateType");
                    }
                }
            }
            bill.put("dateType", dateType == null ? 1 : parseInt(dateType) == 0 ? 1 : parseInt(dateType));
            return finishRent(c, user, bill);
        });
        // price of whole shelves: the request is echoed with the fare, and sent back to rentWarehouseByGoodShelf
        h.put("getAmountByGoodShelf", c -> {
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"wId", "tId", "rentType", "preType", "autoType", "startDate", "endDate"}) {
                o.put(k, c.str(k));
            }
            String start = dateOr(c.str("startDate"), tomorrow());
            String end = dateOr(c.str("endDate"), start);
            double fareDay = 0;
            JSONArray gls = new JSONArray();
            for (JSONObject gl : objects(c.p.getJSONArray("goodLocations"))) {
                JSONObject t = glType(c.st, gl.getString("id"));
                int shelves = Math.max(1, parseInt(gl.getString("count")));
                fareDay += shelves * t.getDoubleValue("price");
                JSONObject g = new JSONObject(true);
                g.put("id", t.getString("id"));
                g.put("count", gl.getString("count"));
                g.put("price", money(t.getDoubleValue("price")));
                g.put("commodity", gl.getJSONArray("commodity"));
                gls.add(g);
            }
            long days = days(start, end);
            o.put("payMode", String.valueOf(payMode(c)));
            o.put("fareDay", money(fareDay));
            o.put("period", String.valueOf(days));
            o.put("farePeriod", money(fareDay * days));
            o.put("charaterRentBill", "");
            o.put("goodLocations", gls);
            return o;
        });
        h.put("rentWarehouseByGoodShelf", c -> {
            JSONObject user = me(c);
            JSONObject bill = newBill(c, user, 4, c.integer("preType") == 0 ? 1 : c.integer("preType"));
            String start = dateOr(c.str("startDate"), tomorrow());
            String end = dateOr(c.str("endDate"), start);
            for (JSONObject gl : objects(c.p.getJSONArray("goodLocations"))) {
                JSONObject t = glType(c.st, gl.getString("id"));
                int shelves = Math.max(1, parseInt(gl.getString("count")));
                boolean first = true;
                for (JSONObject cm : objects(gl.getJSONArray("commodity"))) {
                    addItem(c.st, bill, t, cm.getString("commodityId"), parseInt(cm.getString("count")), null, first ? shelves : 0, start, end);
                    first = false;
                }
            }
            bill.put("dateType", dateTypeOf(c.str("dateType"), end));
            return finishRent(c, user, bill);
        });
        h.put("rentWarehouseByTonCharacter", c -> {
            JSONObject user = me(c);
            JSONObject z = zone(c.st, c.str("tId"));
            double tons = c.dbl("tons");
            if (tons > freeTons(c.st, z)) {
                throw new Fail("输入租用吨数大于当前可存放");
            }
            JSONObject bill = newBill(c, user, 5, 1);
            String start = dateOr(c.str("startDate"), tomorrow());
            String end = dateOr(c.str("endDate"), "2099-01-01");
            bill.put("tons", tons);
            bill.put("tonPrice", z.getDoubleValue("tonPrice"));
            bill.put("startDate", start);
            bill.put("endDate", end);
            bill.put("dateType", dateTypeOf(c.str("dateType"), end));
            bill.put("amount", round(tons * z.getDoubleValue("tonPrice") * days(start, end)));
            return finishRent(c, user, bill);
        });
        // renting by weight: the fare a day of each commodity = tons x price of a ton a day
        h.put("getAmountByTon", c -> {
            JSONObject z = zone(c.st, c.str("tId"));
            double tonPrice = tonPrice(z);
            JSONArray out = new JSONArray();
            for (JSONObject cm : objects(c.p.getJSONArray("commodity"))) {
                String id = cm.getString("commodityId") != null ? cm.getString("commodityId") : cm.getString("id");
                JSONObject o = new JSONObject(true);
                o.put("id", id);
                o.put("price", money(tonPrice));
                o.put("amount", (float) round(tonsOf(cm) * tonPrice));
                out.add(o);
            }
            return out;
        });
        h.put("rentWarehouseByTon", c -> {
            JSONObject user = me(c);
            JSONArray cms = c.p.getJSONArray("commodity");
            if (cms == null || cms.isEmpty()) {
                throw new Fail("您还没有添加商品");
            }
            JSONObject z = zone(c.st, c.str("tId"));
            JSONObject bill = newBill(c, user, 2, 1);
            double tons = 0;
            double amount = 0;
            for (JSONObject cm : objects(cms)) {
                String start = dateOr(cm.getString("startDate"), tomorrow());
                String end = dateOr(cm.getString("endDate"), start);
                double t = tonsOf(cm);
                tons += t;
                amount += t * tonPrice(z) * days(start, end);
                JSONObject item = item(c.st, cm.getString("id"), cm.getIntValue("count"), cm.getString("unit"), start, end);
                item.put("tons", t);
                bill.getJSONArray("items").add(item);
                spanDates(bill, start, end);
            }
            if (tons > freeTons(c.st, z) && z.containsKey("tons")) {
                throw new Fail("输入租用吨数大于当前可存放");
            }
            bill.put("tons", round(tons));
            bill.put("tonPrice", tonPrice(z));
            bill.put("amount", round(amount));
            return finishRent(c, user, bill);
        });
        // intelligent rent: up to three schemes for the goods: goods locations of a zone of their storage type, or tons
        h.put("matchWarehouseWithCommodity", c -> {
            JSONObject w = warehouse(c.st, c.str("wId"));
            JSONArray cms = c.p.getJSONArray("commodity");
            if (cms == null || cms.isEmpty()) {
                throw new Fail("您还没有添加商品");
            }
            JSONObject o = new JSONObject(true);
            o.put("first", scheme(c, w, cms, false, 0));
            JSONArray second = scheme(c, w, cms, false, 1);
            o.put("second", second.equals(o.get("first")) ? new JSONArray() : second);
            o.put("third", scheme(c, w, cms, true, 0));
            if (o.getJSONArray("first").isEmpty()) {
                throw new Fail("该仓库暂无适合这些商品的库区");
            }
            o.put("payMode", payMode(c));
            o.put("payDays", String.valueOf(PERIOD));
            return o;
        });
        h.put("rentWarehouseByMatch", c -> {
            JSONObject user = me(c);
            warehouse(c.st, c.str("wId"));
            JSONObject bill = newBill(c, user, 3, 1);
            double tons = 0;
            for (JSONObject cm : objects(c.p.getJSONArray("commodity"))) {
                String start = dateOr(cm.getString("startDate"), tomorrow());
                String end = dateOr(cm.getString("endDate"), start);
                if (cm.getIntValue("type") == 2) {
                    JSONObject z = zone(c.st, cm.getString("tId"));
                    double t = parseDouble(cm.getString("ton"));
                    JSONObject item = item(c.st, cm.getString("id"), cm.getIntValue("count"), cm.getString("unit"), start, end);
                    item.put("tons", t);
                    item.put("price", tonPrice(z));
                    bill.getJSONArray("items").add(item);
                    bill.put("amount", round(bill.getDoubleValue("amount") + t * tonPrice(z) * days(start, end)));
                    spanDates(bill, start, end);
                    tons += t;
                } else {
                    for (JSONObject gl : objects(cm.getJSONArray("goodLocation"))) {
                        JSONObject t = glType(c.st, gl.getString("id"));
                        bill.put("tId", t.getString("tId"));
                        addItem(c.st, bill, t, cm.getString("id"), cm.getIntValue("count"), cm.getString("unit"), Math.max(1, gl.getIntValue("count")), start, end);
                    }
                }
            }
            bill.put("tons", round(tons));
            return finishRent(c, user, bill);
        });
        // one-key pre-rent of the goods an order could not place: one pre-rent lease a warehouse zone
        h.put("rentWarehouseWithAutoPreRent", c -> {
            JSONObject user = me(c);
            JSONArray rentBills = new JSONArray();
            for (JSONObject row : rows(c)) {
                String tId = row.getString("tId") != null ? row.getString("tId") : row.getString("inTId");
                JSONObject bill = newBill(c, user, row.getIntValue("rentType") == 0 ? 1 : row.getIntValue("rentType"), 2);
                bill.put("wId", row.getString("wId"));
                bill.put("tId", tId);
                for (JSONObject cm : objects(row.getJSONArray("commodity"))) {
                    JSONObject t = c.st.find("goodLocationTypes", "id", cm.getString("goodLocationId"));
                    int count = parseInt(cm.getString("count"));
                    if (t != null) {
                        addItem(c.st, bill, t, cm.getString("commodityId"), count, null, Math.max(1, parseInt(cm.getString("glCount"))), tomorrow(), "2099-01-01");
                    } else {
                        bill.getJSONArray("items").add(item(c.st, cm.getString("commodityId"), count, null, tomorrow(), "2099-01-01"));
                    }
                }
                bill.put("dateType", 3);
                finishRent(c, user, bill);
                rentBills.add(new JSONObject(true).fluentPut("outWId", row.getString("outWId")).fluentPut("outTId", row.getString("outTId"))
                        .fluentPut("wId", bill.getString("wId")).fluentPut("tId", tId).fluentPut("rentBillId", bill.getString("rentOrderId")));
            }
            return new JSONObject(true).fluentPut("success", 1).fluentPut("rentBill", rentBills);
        });
    }

    /** A new occupation number for the request. */
    static JSONObject occupation(Call c, String kind) {
        JSONObject occ = new JSONObject(true);
        occ.put("wmsNumber", newId(c.st, "WMS", "wmsOccupations", "wmsNumber"));
        occ.put("userId", uid(c));
        occ.put("kind", kind);
        occ.put("wId", c.str("wId"));
        occ.put("tId", c.str("tId"));
        occ.put("status", 1);
        c.st.list("wmsOccupations").add(occ);
        return new JSONObject(true).fluentPut("wmsNumber", occ.getString("wmsNumber"));
    }

    static JSONObject tonAmount(Call c, JSONObject z, double tons) {
        String start = dateOr(c.str("startDate"), tomorrow());
        String end = dateOr(c.str("endDate"), "2099-01-01");
        double fareDay = tons * tonPrice(z);
        long days = days(start, end);
        JSONObject o = new JSONObject(true);
        o.put("charaterRentBill", "");
        o.put("payMode", String.valueOf(payMode(c)));
        o.put("price", money(fareDay * days));
        o.put("fareDay", money(fareDay));
        o.put("period", String.valueOf(days));
        o.put("farePeriod", money(fareDay * days));
        o.put("tId", z.getString("id"));
        o.put("wId", z.getString("wid"));
        return o;
    }

    static JSONArray scheme(Call c, JSONObject w, JSONArray cms, boolean byTon, int pick) {
        JSONArray out = new JSONArray();
        for (JSONObject cm : objects(cms)) {
            int storage = cm.getIntValue("storage");
            String start = dateOr(cm.getString("startDate"), tomorrow());
            String end = dateOr(cm.getString("endDate"), start);
            int count = cm.getIntValue("count");
            JSONObject m = new JSONObject(true);
            m.put("commodityId", cm.getString("id"));
            m.put("commodityName", commodityName(c.st, cm.getString("id")));
            m.put("count", count);
            m.put("unitId", cm.getString("unitId"));
            m.put("unit", cm.getString("unit"));
            m.put("startDate", start);
            m.put("endDate", end);
            m.put("pStartDate", start);
            m.put("pEndDate", periodEnd(start, end));
            m.put("commodityVolume", cm.getString("volume"));
            // t a unit (the request's weight is kg a unit): the screen multiplies it by the count as 吨
            m.put("commodityWeight", (float) (cm.getDoubleValue("weight") / 1000));
            m.put("commodityLength", "0");
            m.put("commodityWidth", "0");
            m.put("commodityHigth", "0");
            m.put("ratio", "1");
            JSONObject tonZone = null;
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject z : objects(w.getJSONArray("tempZone"))) {
                if (z.getIntValue("type") != storage) {
                    continue;
                }
                if (z.containsKey("tons")) {
                    tonZone = z;
                } else {
                    types.addAll(glTypes(c.st, w.getString("id"), z.getString("id")));
                }
            }
            if (byTon || types.isEmpty()) {
                if (tonZone == null) {
                    continue;
                }
                double t = tonsOf(cm);
                m.put("type", 2);
                m.put("tId", tonZone.getString("id"));
                m.put("tType", tonZone.getIntValue("tType"));
                m.put("ton", trim(t));
                m.put("tonPrice", money(tonPrice(tonZone)));
                m.put("tonAmount", (float) round(t * tonPrice(tonZone) * days(start, end)));
                m.put("payAmount", money(t * tonPrice(tonZone) * days(start, end)));
                m.put("goodLocation", new JSONArray());
            } else {
                JSONObject t = types.get(Math.min(pick, types.size() - 1));
                int slots = slotsFor(t, count);
                double amount = slots * t.getDoubleValue("price") * days(start, end);
                JSONObject zone = zone(c.st, t.getString("tId"));
                m.put("type", 1);
                m.put("tId", zone.getString("id"));
                m.put("tType", zone.getIntValue("tType"));
                m.put("tonAmount", 0);
                m.put("payAmount", money(amount));
                JSONObject gl = new JSONObject(true);
                gl.put("id", t.getString("id"));
                gl.put("name", t.getString("name"));
                gl.put("tid", t.getString("tId"));
                gl.put("count", slots);
                gl.put("price", money(t.getDoubleValue("price")));
                gl.put("glPrice", money(t.getDoubleValue("price")));
                gl.put("glAmount", (float) round(amount));
                gl.put("maxStoreNum", t.getIntValue("capacity"));
                gl.put("length", t.getFloatValue("length"));
                gl.put("width", t.getFloatValue("width"));
                gl.put("height", t.getFloatValue("height"));
                m.put("goodLocation", new JSONArray().fluentAdd(gl));
            }
            out.add(m);
        }
        return out;
    }

    // ------------------------------------------------------------------ payment

    private static void registerPay(Map<String, Handler> h) {
        // whether the balance covers the leases waiting for a balance payment; when it does they are paid now
        h.put("judgeUserAccountBalance", c -> {
            JSONObject user = me(c);
            double due = 0;
            List<JSONObject> unpaid = new ArrayList<>();
            for (JSONObject b : bills(c.st)) {
                if (user.getString("userId").equals(b.getString("userId")) && b.getIntValue("status") == 0 && b.getIntValue("payMode") == 2) {
                    due += due(b);
                    unpaid.add(b);
                }
            }
            double balance = user.getDoubleValue("balance");
            JSONObject o = new JSONObject(true);
            if (balance + 1e-9 >= due) {
                for (JSONObject b : unpaid) {
                    charge(c.st, user, b, due(b));
                }
                o.put("amount", money(due));
                o.put("recharge", 0);
            } else {
                o.put("amount", money(due - balance));
                o.put("recharge", 1);
            }
            return o;
        });
        h.put("payRentbillByBalance", c -> {
            JSONObject user = me(c);
            JSONObject bill = myBill(c, c.str("rentOrderId"));
            if (user.getString("payPwd") == null || user.getIntValue("payCode") == 0) {
                throw new Fail("未设置余额支付密码，请去个人中心设置");
            }
            if (!Objects.equals(user.getString("payPwd"), c.str("payCode"))) {
                throw new Fail("支付密码错误");
            }
            int status = bill.getIntValue("status");
            if (status == 3 || status == 4) {
                throw new Fail("该租赁单已失效");
            }
            double due = due(bill);
            if (due <= 0) {
                throw new Fail("该租赁单无需支付");
            }
            if (user.getDoubleValue("balance") + 1e-9 < due) {
                throw new Fail("余额不足，请先充值");
            }
            charge(c.st, user, bill, due);
            return null;
        });
        h.put("getRentbillAliSign", c -> paySign(c, "alipay"));
        h.put("getRentbillWXSign", c -> paySign(c, "wxpay"));
        h.put("getRentbillUUSign", c -> paySign(c, "uppay"));
    }

    /** The order an outside payment would pay: the sign is made, the payment itself never completes here. */
    static JSONObject paySign(Call c, String channel) {
        JSONObject bill = myBill(c, c.str("rentOrderId"));
        double due = due(bill);
        if (bill.getIntValue("status") == 3 || bill.getIntValue("status") == 4 || due <= 0) {
            throw new Fail("该租赁单无需支付");
        }
        String orderId = c.st.nextId("PAY");
        JSONObject o = new JSONObject(true);
        o.put("orderId", orderId);
        String sign = "channel=" + channel + "&out_trade_no=" + orderId + "&rentOrderId=" + bill.getString("rentOrderId") + "&total_amount=" + money(due);
        o.put("alipaySign", sign);
        o.put("uupaySign", orderId);
        o.put("partnerId", "stand-in");
        o.put("prepayId", orderId);
        o.put("nonceStr", orderId);
        o.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.put("sign", sign);
        o.put("packageX", "Sign=WXPay");
        c.st.list("outsidePayments").add(new JSONObject(true).fluentPut("orderId", orderId).fluentPut("channel", channel)
                .fluentPut("rentOrderId", bill.getString("rentOrderId")).fluentPut("amount", round(due)).fluentPut("status", 0)
                .fluentPut("money", c.dbl("money")));
        return o;
    }

    /**
     * The outside payment service's notice that pay order orderId (from getRentbill*Sign) was paid: the lease is
     * paid. Nothing here calls it: outside payments stay unpaid; only a test's own call makes one succeed.
     */
    static void outsidePaymentDone(State st, String orderId) {
        JSONObject order = st.find("outsidePayments", "orderId", orderId);
        if (order == null || order.getIntValue("status") != 0) {
            throw new Fail("支付单不存在或已支付");
        }
        order.put("status", 1);
        JSONObject bill = st.find("rentbills", "rentOrderId", order.getString("rentOrderId"));
        bill.put("paid", round(bill.getDoubleValue("paid") + order.getDoubleValue("amount")));
        if (bill.getIntValue("status") == 0) {
            bill.put("status", 1);
        }
    }

    /** Takes amount from the balance for the lease, recorded as a rent flow (type 2) of the account. */
    static void charge(State st, JSONObject user, JSONObject bill, double amount) {
        user.put("balance", round(user.getDoubleValue("balance") - amount));
        JSONObject f = new JSONObject(true);
        f.put("id", newId(st, "AF", "accountFlows", "id"));
        f.put("userId", user.getString("userId"));
        f.put("wId", bill.getString("wId"));
        f.put("date", st.now());
        f.put("type", 2);
        f.put("money", -round(amount));
        f.put("desc", "租赁费");
        f.put("orderId", bill.getString("rentOrderId"));
        st.list("accountFlows").add(f);
        bill.put("paid", round(bill.getDoubleValue("paid") + amount));
        if (bill.getIntValue("status") == 0) {
            bill.put("status", 1);
        }
    }

    static double due(JSONObject bill) {
        return round(bill.getDoubleValue("amount") - bill.getDoubleValue("paid"));
    }

    // ------------------------------------------------------------------ leases

    private static void registerLeases(Map<String, Handler> h) {
        h.put("getRentbillList", c -> {
            String uid = uid(c);
            int payed = c.integer("payed");
            int expire = c.integer("expire");
            int type = c.integer("rentbillType");
            String keyword = c.str("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : bills(c.st)) {
                int status = b.getIntValue("status");
                if (!uid.equals(b.getString("userId")) || status == 3) {
                    continue;
                }
                boolean isPayed = status != 0;
                boolean isExpired = status == 4 || isPayed && b.getString("endDate") != null && b.getString("endDate").compareTo(today()) < 0;
                if (isPayed != (payed == 1) || isExpired != (expire == 1) || !ofType(b, type) || !matches(c.st, b, keyword, c.integer("keyType"))) {
                    continue;
                }
                rows.add(b);
            }
            rows.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            JSONArray out = new JSONArray();
            for (JSONObject b : objects(page(rows, c.integer("pageNum"), c.integer("pageSize")))) {
                JSONObject o = new JSONObject(true);
                o.put("rentOrderId", b.getString("rentOrderId"));
                o.put("createTime", b.getString("createTime"));
                o.put("count", String.valueOf(b.getJSONArray("items").size()));
                o.put("isPayNext", isPayNext(b));
                o.put("rentType", b.getIntValue("rentType"));
                o.put("preType", b.getIntValue("preType"));
                o.put("autoType", b.getIntValue("autoType"));
                out.add(o);
            }
            return out;
        });
        h.put("getRentbillDetail", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId"));
            JSONObject o = new JSONObject(true);
            o.put("rentOrderId", b.getString("rentOrderId"));
            o.put("createTime", b.getString("createTime"));
            o.put("rentType", String.valueOf(b.getIntValue("rentType")));
            o.put("payed", b.getIntValue("status") == 0 ? "0" : "1");
            o.put("isPayNext", isPayNext(b));
            o.put("rerent", b.getIntValue("status") == 1 ? 1 : 0);
            o.put("daysFare", money(dayFare(b)));
            o.put("countDown", String.valueOf(countDown(b)));
            o.put("amount", money(b.getDoubleValue("amount")));
            JSONArray cms = new JSONArray();
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                // the goods' own unit: volume m³, weight kg, sizes m (the screens multiply them by 100)
                JSONObject u = goodsUnit(c.st, it);
                JSONObject x = new JSONObject(true);
                x.put("id", it.getString("commodityId"));
                x.put("name", it.getString("cName"));
                x.put("type", it.containsKey("tons") ? "2" : "1");
                x.put("unit", it.getString("unit"));
                x.put("count", String.valueOf(it.getIntValue("count")));
                x.put("volume", unitVolume(u));
                x.put("weight", u.getString("weight"));
                x.put("cLength", u.getFloatValue("length"));
                x.put("cWidth", u.getFloatValue("width"));
                x.put("cHeight", u.getFloatValue("height"));
                x.put("dateType", b.getIntValue("dateType") == 0 ? 1 : b.getIntValue("dateType"));
                x.put("startDate", it.getString("startDate"));
                x.put("endDate", it.getString("endDate"));
                x.put("isPayNext", isPayNext(b));
                x.put("tonPrice", money(it.getDoubleValue("price")));
                JSONArray tonGl = new JSONArray();
                JSONObject gl = new JSONObject(true);
                gl.put("goodLocationId", it.getString("glId"));
                gl.put("glName", it.getString("glName"));
                gl.put("glCount", String.valueOf(slots(it).size()));
                gl.put("glPrice", money(it.getDoubleValue("price")));
                gl.put("dayFare", money(itemDayFare(it)));
                // the part of the lease's amount due that falls on this location, by its share of the day fare
                gl.put("amount", money(dayFare(b) > 0 ? due(b) * itemDayFare(it) / dayFare(b) : 0));
                tonGl.add(gl);
                x.put("tonGl", tonGl);
                cms.add(x);
            }
            o.put("commodity", cms);
            return o;
        });
        // which goods locations of a lease may be renewed: status 1 in use, 2 expired (both renewable), 3 quit
        h.put("verifyGoodLocationRentbillCanBeRented", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId"));
            JSONArray out = new JSONArray();
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                JSONObject o = new JSONObject(true);
                o.put("goodLocationId", it.getString("glId"));
                o.put("id", it.getString("commodityId"));
                o.put("tId", b.getString("tId"));
                o.put("type", "1");
                int st = b.getIntValue("status") != 1 || it.getIntValue("status") != 1 ? 3
                        : it.getString("endDate").compareTo(today()) < 0 ? 2 : 1;
                o.put("rentDetails", new JSONArray().fluentAdd(new JSONObject(true).fluentPut("goodLocationId", it.getString("glId"))
                        .fluentPut("id", it.getString("itemId")).fluentPut("status", st).fluentPut("tId", b.getString("tId"))
                        .fluentPut("rentDate", it.getString("startDate")).fluentPut("validDate", it.getString("endDate"))));
                out.add(o);
            }
            return out;
        });
        h.put("setRentbillCancel", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId"));
            JSONObject o = new JSONObject(true);
            if (b.getIntValue("status") != 0 || b.getDoubleValue("paid") > 0) {
                o.put("success", 0);
                o.put("reason", "已支付的租赁单不能取消");
            } else {
                b.put("status", 3);
                o.put("success", 1);
                o.put("reason", "");
            }
            return o;
        });
        // renew: each goods location gets its new end date; the added days are charged to the lease
        h.put("rerentGoodLocationInRentbillByAddDate", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId"));
            if (b.getIntValue("status") != 1) {
                throw new Fail("暂不可续租");
            }
            int renewed = 0;
            for (JSONObject cm : objects(c.p.getJSONArray("commodity"))) {
                for (JSONObject d : objects(cm.getJSONArray("rentDetails"))) {
                    JSONObject it = findItem(b, d.getString("id"), cm.getString("id"));
                    String end = d.getString("validDate");
                    if (it == null || end == null || it.getIntValue("status") != 1) {
                        continue;
                    }
                    if (end.compareTo(it.getString("endDate")) <= 0) {
                        throw new Fail("续租日期应大于原结束日期");
                    }
                    renew(b, it, end);
                    renewed++;
                }
            }
            if (renewed == 0) {
                throw new Fail("暂不可续租");
            }
            return new JSONObject(true).fluentPut("rentOrderId", b.getString("rentOrderId")).fluentPut("amount", money(due(b)));
        });
        h.put("getRerentGoodLocationAmount", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId"));
            JSONObject o = new JSONObject(true);
            double overdue = 0;
            JSONArray out = new JSONArray();
            for (JSONObject cm : objects(c.p.getJSONArray("commodity"))) {
                JSONObject it = null;
                for (JSONObject x : objects(b.getJSONArray("items"))) {
                    if (x.getString("commodityId").equals(cm.getString("id"))
                            && (cm.getString("goodLocationId") == null || cm.getString("goodLocationId").equals(x.getString("glId")))) {
                        it = x;
                        break;
                    }
                }
                if (it == null) {
                    continue;
                }
                String oldEnd = it.getString("endDate");
                String start = LocalDate.parse(oldEnd).plusDays(1).toString();
                String end = cm.getString("validDate");
                if (end == null || end.compareTo(oldEnd) <= 0) {
                    throw new Fail("续租日期应大于原结束日期");
                }
                if (oldEnd.compareTo(today()) < 0) {
                    overdue += itemDayFare(it) * ChronoUnit.DAYS.between(LocalDate.parse(oldEnd), LocalDate.now());
                }
                JSONObject x = new JSONObject(true);
                x.put("id", it.getString("commodityId"));
                x.put("goodLocationId", it.getString("glId"));
                x.put("tId", b.getString("tId"));
                x.put("price", money(it.getDoubleValue("price")));
                x.put("amount", money(itemDayFare(it) * days(start, end)));
                x.put("pStartDate", start);
                x.put("pEndDate", periodEnd(start, end));
                out.add(x);
            }
            o.put("overDue", money(overdue));
            o.put("commodity", out);
            return o;
        });
        h.put("quitRentedWarehouseByRentbill", c -> {
            JSONObject b = myBill(c, c.str("rentbillId"));
            quit(b);
            return null;
        });
        h.put("getRentbillDetailOfUnCharter", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId"));
            JSONObject o = new JSONObject(true);
            o.put("orderNumber", b.getString("orderNumber") == null ? b.getString("rentOrderId") : b.getString("orderNumber"));
            o.put("createTime", b.getString("createTime"));
            o.put("dateType", b.getIntValue("dateType") == 0 ? 3 : b.getIntValue("dateType"));
            int gl = 0;
            JSONArray details = new JSONArray();
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                JSONObject t = c.st.find("goodLocationTypes", "id", it.getString("glId"));
                int n = slots(it).size();
                gl += n;
                JSONObject d = new JSONObject(true);
                d.put("name", it.getString("cName"));
                d.put("productCode", it.getString("productCode"));
                JSONObject z = zoneOrNull(c.st, b.getString("tId"));
                d.put("storageType", z == null ? 0 : z.getIntValue("type"));
                d.put("storage", z == null ? "" : z.getString("name"));
                // the goods' own unit: weight kg, sizes cm (the screen divides their product by 1,000,000)
                JSONObject u = goodsUnit(c.st, it);
                d.put("weight", u.getString("weight"));
                d.put("unit", it.getString("unit"));
                d.put("length", trim(GoodsHandlers.cm100(u.getString("length"))));
                d.put("width", trim(GoodsHandlers.cm100(u.getString("width"))));
                d.put("height", trim(GoodsHandlers.cm100(u.getString("height"))));
                d.put("count", it.getIntValue("count"));
                d.put("goodLocation", new JSONArray().fluentAdd(new JSONObject(true).fluentPut("goodLocationId", it.getString("glId"))
                        .fluentPut("goodLocationName", it.getString("glName")).fluentPut("count", n)
                        .fluentPut("capacity", t == null ? 0 : t.getIntValue("capacity")).fluentPut("price", (float) round(itemDayFare(it)))));
                details.add(d);
            }
            o.put("glCount", gl);
            o.put("cCount", details.size());
            o.put("fare", money(dayFare(b)));
            o.put("detail", details);
            return o;
        });
        // the kinds of goods locations the user rents, by zone (to move a commodity between them)
        h.put("getAllRentedGLType", c -> {
            String uid = uid(c);
            Map<String, JSONObject> zones = new LinkedHashMap<>();
            for (JSONObject b : bills(c.st)) {
                if (!uid.equals(b.getString("userId")) || !inUse(c.st, b)) {
                    continue;
                }
                for (JSONObject it : objects(b.getJSONArray("items"))) {
                    if (it.getString("glId") == null || slots(it).isEmpty()) {
                        continue;
                    }
                    JSONObject z = zone(c.st, b.getString("tId"));
                    JSONObject zo = zones.computeIfAbsent(z.getString("id"), k -> new JSONObject(true).fluentPut("tId", k)
                            .fluentPut("tName", z.getString("name")).fluentPut("gls", new JSONArray()));
                    JSONObject g = null;
                    for (JSONObject x : objects(zo.getJSONArray("gls"))) {
                        if (x.getString("glId").equals(it.getString("glId"))) {
                            g = x;
                        }
                    }
                    if (g == null) {
                        g = new JSONObject(true).fluentPut("glId", it.getString("glId")).fluentPut("glName", it.getString("glName")).fluentPut("tCount", 0);
                        zo.getJSONArray("gls").add(g);
                    }
                    g.put("tCount", g.getIntValue("tCount") + slots(it).size());
                }
            }
            return new JSONArray(new ArrayList<>(zones.values()));
        });
        // the leases holding empty goods locations of one kind
        h.put("getAvailableGLOfRentBill", c -> {
            String uid = uid(c);
            JSONArray out = new JSONArray();
            for (JSONObject b : bills(c.st)) {
                if (!uid.equals(b.getString("userId")) || !inUse(c.st, b) || !Objects.equals(b.getString("tId"), c.str("tId"))) {
                    continue;
                }
                int empty = 0;
                for (JSONObject it : objects(b.getJSONArray("items"))) {
                    if (Objects.equals(it.getString("glId"), c.str("glId"))) {
                        for (String s : slots(it)) {
                            if (stockOn(c.st, s).isEmpty()) {
                                empty++;
                            }
                        }
                    }
                }
                if (empty > 0) {
                    out.add(new JSONObject(true).fluentPut("rentBillId", b.getString("rentOrderId")).fluentPut("endDate", b.getString("endDate")).fluentPut("count", empty));
                }
            }
            return out;
        });
        h.put("getRentbillDetailByGoodShelfPreRent", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId"));
            JSONObject o = new JSONObject(true);
            o.put("rentOrderId", b.getString("rentOrderId"));
            o.put("createTime", b.getString("createTime"));
            int rentNum = 0;
            double gsPrice = 0;
            JSONArray cms = new JSONArray();
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                int n = slots(it).size();
                rentNum += n;
                gsPrice = it.getDoubleValue("price");
                JSONObject x = preRentCommodity(c.st, b, it);
                x.put("price", money(it.getDoubleValue("price")));
                x.put("count", it.getIntValue("count"));
                x.put("rentNum", n);
                cms.add(x);
            }
            long days = days(b.getString("startDate"), b.getString("endDate"));
            o.put("rentNum", rentNum);
            o.put("fareDay", money(dayFare(b)));
            o.put("days", String.valueOf(days));
            o.put("daysFare", money(dayFare(b) * days));
            o.put("gsPrice", money(gsPrice));
            o.put("status", preRentStatus(b));
            o.put("commodity", cms);
            return o;
        });
        h.put("getRentbillDetailByTonPreRent", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId"));
            JSONObject o = new JSONObject(true);
            o.put("rentOrderId", b.getString("rentOrderId"));
            o.put("createTime", b.getString("createTime"));
            o.put("tons", trim(b.getDoubleValue("tons")));
            o.put("tonPrice", money(b.getDoubleValue("tonPrice")));
            o.put("fareDay", money(dayFare(b)));
            o.put("status", preRentStatus(b));
            JSONArray cms = new JSONArray();
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                JSONObject x = preRentCommodity(c.st, b, it);
                x.put("price", money(b.getDoubleValue("tonPrice")));
                x.put("count", String.valueOf(it.getIntValue("count")));
                x.put("rentTons", trim(it.getDoubleValue("tons")));
                cms.add(x);
            }
            o.put("commodity", cms);
            return o;
        });
    }

    static JSONObject preRentCommodity(State st, JSONObject b, JSONObject it) {
        JSONObject z = zoneOrNull(st, b.getString("tId"));
        JSONObject u = goodsUnit(st, it);
        JSONObject x = new JSONObject(true);
        x.put("commodityId", it.getString("commodityId"));
        x.put("wId", b.getString("wId"));
        x.put("tId", b.getString("tId"));
        x.put("tType", z == null ? 1 : z.getIntValue("tType"));
        x.put("cName", it.getString("cName"));
        x.put("cLength", u.getFloatValue("length"));
        x.put("cWidth", u.getFloatValue("width"));
        x.put("cHeight", u.getFloatValue("height"));
        x.put("cWeight", u.getString("weight"));
        x.put("unit", it.getString("unit"));
        return x;
    }

    /** The unit that an item's goods are counted in (sizes in m, weight in kg): the commodity's unit of that name, else its big unit. */
    static JSONObject goodsUnit(State st, JSONObject it) {
        JSONObject cm = commodity(st, it.getString("commodityId"));
        JSONObject u = GoodsHandlers.unitNamed(cm, it.getString("unit"));
        return u != null ? u : GoodsHandlers.bigUnit(cm);
    }

    /** A commodity's stock in the warehouse (zone) of the request by shelf-life period: "新期35箱", "临期3箱5袋". */
    static JSONArray periods(Call c, JSONObject cm) {
        String[] names = {"新期", "正期", "临期", "限制期", "过期"};
        int[][] sums = new int[names.length][2];
        for (JSONObject b : GoodsHandlers.batches(c, cm, c.str("wId"), c.str("tId"))) {
            sums[b.getIntValue("bigPeriod")][0] += b.getIntValue("count");
            sums[b.getIntValue("bigPeriod")][1] += b.getIntValue("small");
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            if (sums[i][0] > 0 || sums[i][1] > 0) {
                out.add(new JSONObject(true).fluentPut("periodText", names[i] + GoodsHandlers.inventoryAndUnit(cm, sums[i][0], sums[i][1])));
            }
        }
        return out;
    }

    /** The fees the day's fee records ("rentFares") hold for a lease (by its rentOrderId or detailRecordId). */
    static double dayFees(Call c, JSONObject b, String date) {
        double fare = 0;
        for (JSONObject r : objects(c.st.list("rentFares"))) {
            String day = GoodsHandlers.dateOf(r, "date").substring(0, 10);
            if (uid(c).equals(r.getString("userId")) && date.equals(day)
                    && (b.getString("rentOrderId").equals(r.getString("recordId")) || Objects.equals(b.getString("detailRecordId"), r.getString("recordId")))) {
                fare += r.getDoubleValue("fare");
            }
        }
        return fare;
    }

    /** The volume of a unit in m³ from its sizes in m, exact ("0.06"). */
    static String unitVolume(JSONObject u) {
        return java.math.BigDecimal.valueOf(parseDouble(u.getString("length"))).multiply(java.math.BigDecimal.valueOf(parseDouble(u.getString("width"))))
                .multiply(java.math.BigDecimal.valueOf(parseDouble(u.getString("height")))).stripTrailingZeros().toPlainString();
    }

    /** Pre-rent status as the screen shows it: 1 in force (正常), 0 cancelled (取消), 2 done (quit). */
    static int preRentStatus(JSONObject b) {
        int s = b.getIntValue("status");
        return s == 3 ? 0 : s == 4 ? 2 : 1;
    }

    static void renew(JSONObject b, JSONObject it, String end) {
        String start = LocalDate.parse(it.getString("endDate")).plusDays(1).toString();
        double add = itemDayFare(it) * days(start, end);
        it.put("endDate", end);
        b.put("amount", round(b.getDoubleValue("amount") + add));
        if (end.compareTo(b.getString("endDate")) > 0) {
            b.put("endDate", end);
        }
    }

    static void quit(JSONObject b) {
        int status = b.getIntValue("status");
        if (status == 0) {
            throw new Fail("未支付的租赁单请取消");
        }
        if (status != 1) {
            throw new Fail("该租赁单已退租");
        }
        b.put("status", 4);
        b.put("endDate", today());
        for (JSONObject it : objects(b.getJSONArray("items"))) {
            it.put("status", 2);
            it.put("endDate", today());
        }
    }

    // ------------------------------------------------------------------ charters by ton and by shelf

    private static void registerCharter(Map<String, Handler> h) {
        // a charter lease listed as its charter periods (here one: the lease itself)
        Handler list = c -> {
            JSONObject b = myBill(c, c.str("rentOrderId"));
            JSONObject o = new JSONObject(true);
            o.put("rentOrderId", b.getString("rentOrderId"));
            o.put("createTime", b.getString("createTime"));
            o.put("tons", (float) b.getDoubleValue("tons"));
            o.put("fareDay", (float) round(dayFare(b)));
            o.put("dateType", b.getIntValue("dateType") == 0 ? 1 : b.getIntValue("dateType"));
            o.put("startDate", b.getString("startDate"));
            o.put("endDate", b.getString("endDate"));
            int shelves = 0;
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                shelves += slots(it).size();
            }
            o.put("shelfCount", shelves);
            o.put("detailRecordId", b.getString("detailRecordId"));
            o.put("payed", b.getIntValue("status") == 0 ? 0 : 1);
            return new JSONArray().fluentAdd(o);
        };
        h.put("getRentbillDetailByTonCharacter", list);
        h.put("getRentbillDetailByGoodShelfCharacter", list);
        h.put("getSubRentbillDetailByTonCharacter", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId"));
            JSONObject o = new JSONObject(true);
            o.put("rentOrderId", b.getString("rentOrderId"));
            o.put("createTime", b.getString("createTime"));
            o.put("payed", b.getIntValue("status") == 0 ? 0 : 1);
            o.put("countDown", countDown(b));
            o.put("payMode", b.getIntValue("payMode") == 0 ? 1 : b.getIntValue("payMode"));
            long days = days(b.getString("startDate"), b.getString("endDate"));
            o.put("fareDay", money(dayFare(b)));
            o.put("period", String.valueOf(days));
            o.put("farePeriod", money(dayFare(b) * days));
            o.put("wId", b.getString("wId"));
            o.put("tId", b.getString("tId"));
            o.put("tons", (float) b.getDoubleValue("tons"));
            o.put("price", money(b.getDoubleValue("tonPrice")));
            o.put("detailRecordId", b.getString("detailRecordId"));
            return o;
        });
        h.put("getSubRentbillDetailByGoodShelfCharacter", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId"));
            JSONObject o = new JSONObject(true);
            o.put("rentOrderId", b.getString("rentOrderId"));
            o.put("createTime", b.getString("createTime"));
            o.put("payed", b.getIntValue("status") == 0 ? "0" : "1");
            o.put("countDown", String.valueOf(countDown(b)));
            o.put("payMode", String.valueOf(b.getIntValue("payMode") == 0 ? 1 : b.getIntValue("payMode")));
            long days = days(b.getString("startDate"), b.getString("endDate"));
            o.put("fareDay", money(dayFare(b)));
            o.put("period", String.valueOf(days));
            o.put("farePeriod", money(dayFare(b) * days));
            JSONArray detail = new JSONArray();
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                JSONObject u = goodsUnit(c.st, it);
                JSONObject d = new JSONObject(true);
                d.put("commodityId", it.getString("commodityId"));
                d.put("cName", it.getString("cName"));
                d.put("cLength", trim(GoodsHandlers.cm100(u.getString("length"))));
                d.put("cWidth", trim(GoodsHandlers.cm100(u.getString("width"))));
                d.put("cHeight", trim(GoodsHandlers.cm100(u.getString("height"))));
                d.put("cWeight", u.getString("weight"));
                d.put("unit", it.getString("unit"));
                d.put("goodLocationId", it.getString("glId"));
                d.put("storeNum", String.valueOf(it.getIntValue("count")));
                d.put("rentNum", String.valueOf(slots(it).size()));
                detail.add(d);
            }
            o.put("detail", detail);
            return o;
        });
        h.put("modifyTonCharacterRentbillNum", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId") != null ? c.str("rentOrderId") : c.str("subRentOrderId"));
            double tons = c.dbl("newTons");
            if (tons <= 0) {
                throw new Fail("修改数量不能为0");
            }
            double more = tons - b.getDoubleValue("tons");
            if (more > freeTons(c.st, zone(c.st, b.getString("tId")))) {
                throw new Fail("输入租用吨数大于当前可存放");
            }
            String from = later(b.getString("startDate"), tomorrow());
            b.put("amount", round(Math.max(b.getDoubleValue("paid"), b.getDoubleValue("amount") + more * b.getDoubleValue("tonPrice") * days(from, b.getString("endDate")))));
            b.put("tons", tons);
            return new JSONObject(true).fluentPut("rentOrderId", b.getString("rentOrderId"));
        });
        h.put("modifyGoodShelfCharacterRentbillNum", c -> {
            JSONObject b = myBill(c, c.str("rentOrderId") != null ? c.str("rentOrderId") : c.str("subRentOrderId"));
            int count = c.integer("newCount");
            if (count <= 0) {
                throw new Fail("修改数量不能为0");
            }
            JSONArray items = b.getJSONArray("items");
            if (items.isEmpty()) {
                throw new Fail("租赁单没有货架");
            }
            JSONObject it = items.getJSONObject(0);
            JSONObject t = glType(c.st, it.getString("glId"));
            int total = 0;
            for (JSONObject x : objects(items)) {
                total += slots(x).size();
            }
            int more = count - total;
            JSONArray s = it.getJSONArray("slots");
            if (more > 0) {
                checkFree(c.st, t, more);
                s.addAll(takeSlots(c.st, t, more));
            } else {
                for (int i = 0; i < -more && !s.isEmpty(); i++) {
                    s.remove(s.size() - 1);
                }
            }
            String from = later(b.getString("startDate"), tomorrow());
            b.put("amount", round(Math.max(b.getDoubleValue("paid"), b.getDoubleValue("amount") + more * it.getDoubleValue("price") * days(from, b.getString("endDate")))));
            return new JSONObject(true).fluentPut("rentOrderId", b.getString("rentOrderId"));
        });
        Handler rerentByEnd = c -> {
            String id = c.str("subRentOrderId") != null ? c.str("subRentOrderId") : c.str("rentOrderId");
            JSONObject b = myBill(c, id);
            String end = c.str("endDate");
            if (b.getIntValue("status") != 1) {
                throw new Fail("暂不可续租");
            }
            if (end == null || end.compareTo(b.getString("endDate")) <= 0) {
                throw new Fail("续租日期应大于原结束日期");
            }
            String start = LocalDate.parse(b.getString("endDate")).plusDays(1).toString();
            b.put("amount", round(b.getDoubleValue("amount") + dayFare(b) * days(start, end)));
            b.put("endDate", end);
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                if (it.getIntValue("status") == 1) {
                    it.put("endDate", end);
                }
            }
            return new JSONObject(true).fluentPut("rentOrderId", b.getString("rentOrderId"));
        };
        h.put("rerentTonInRentbillByAddDate", rerentByEnd);
        h.put("rerentGoodShelfInRentbillByAddDate", rerentByEnd);
        Handler quitCharter = c -> {
            JSONObject b = myBill(c, c.str("rentbillId"));
            if (b.getIntValue("status") == 0) {
                b.put("status", 3);
            } else {
                quit(b);
            }
            return null;
        };
        h.put("quitTonByRentBill", quitCharter);
        h.put("quitGoodShelfByRentBill", quitCharter);
        // give back the chartered shelves (whRentType 4) or tons that hold nothing
        h.put("quiteAvaliableChartered", c -> {
            String uid = uid(c);
            int released = 0;
            double tons = 0;
            for (JSONObject b : bills(c.st)) {
                if (!uid.equals(b.getString("userId")) || b.getIntValue("status") != 1) {
                    continue;
                }
                if (c.integer("whRentType") == 4 && b.getIntValue("rentType") == 4) {
                    int want = c.integer("gsCount");
                    for (JSONObject it : objects(b.getJSONArray("items"))) {
                        JSONArray s = it.getJSONArray("slots");
                        for (int i = s.size() - 1; i >= 0 && (want <= 0 || released < want); i--) {
                            if (stockOn(c.st, s.getString(i)).isEmpty()) {
                                s.remove(i);
                                released++;
                            }
                        }
                    }
                } else if (c.integer("whRentType") == 5 && b.getIntValue("rentType") == 5) {
                    double used = 0;
                    for (JSONObject it : objects(b.getJSONArray("items"))) {
                        used += it.getDoubleValue("tons");
                    }
                    double idle = b.getDoubleValue("tons") - used;
                    if (idle > 0) {
                        tons += idle;
                        b.put("tons", used);
                    }
                }
            }
            if (released == 0 && tons == 0) {
                throw new Fail("没有可释放的空置包租");
            }
            return new JSONObject(true).fluentPut("gsCount", released).fluentPut("ton", trim(tons));
        });
    }

    // ------------------------------------------------------------------ fees of a day

    private static void registerFees(Map<String, Handler> h) {
        // the fare of a day of the goods locations rented in a zone (prerent: pre-rented, not yet holding goods)
        h.put("getRentbillFareGoodLocationDayFare", c -> {
            String uid = uid(c);
            String date = dateOr(c.str("date"), today());
            JSONObject o = new JSONObject(true);
            Map<String, JSONObject> rent = new LinkedHashMap<>();
            JSONArray prerent = new JSONArray();
            double rentFare = 0;
            double prerentFare = 0;
            int idle = 0;
            for (JSONObject b : bills(c.st)) {
                if (!uid.equals(b.getString("userId")) || !onDay(b, date) || c.str("tId") != null && !c.str("tId").isEmpty() && !c.str("tId").equals(b.getString("tId"))) {
                    continue;
                }
                for (JSONObject it : objects(b.getJSONArray("items"))) {
                    if (it.getString("glId") == null || !itemOnDay(it, date)) {
                        continue;
                    }
                    JSONObject t = c.st.find("goodLocationTypes", "id", it.getString("glId"));
                    int n = slots(it).size();
                    double fare = n * it.getDoubleValue("price");
                    for (String s : slots(it)) {
                        if (stockOn(c.st, s).isEmpty()) {
                            idle++;
                        }
                    }
                    if (b.getIntValue("preType") == 2) {
                        prerentFare += fare;
                        prerent.add(new JSONObject(true).fluentPut("cName", it.getString("cName")).fluentPut("glName", it.getString("glName"))
                                .fluentPut("shelves", n).fluentPut("price", (float) it.getDoubleValue("price")).fluentPut("fare", (float) round(fare))
                                .fluentPut("preRecordId", b.getString("detailRecordId")).fluentPut("unit", inventoryOf(c.st, slots(it))));
                        continue;
                    }
                    rentFare += fare;
                    JSONObject r = rent.computeIfAbsent(it.getString("commodityId"), k -> {
                        JSONObject x = new JSONObject(true);
                        x.put("cName", it.getString("cName"));
                        x.put("commodityId", k);
                        x.put("productCode", it.getString("productCode"));
                        // the goods' own box in cm and weight in kg (GoodsAllocationTypeActivity shows them as the goods')
                        JSONObject u = goodsUnit(c.st, it);
                        x.put("length", TradeHandlers.cm(u.getString("length")));
                        x.put("width", TradeHandlers.cm(u.getString("width")));
                        x.put("height", TradeHandlers.cm(u.getString("height")));
                        x.put("weight", u.getString("weight"));
                        JSONObject z = zoneOrNull(c.st, b.getString("tId"));
                        x.put("storage", z == null ? "" : z.getString("name"));
                        x.put("storageType", z == null ? 0 : z.getIntValue("type"));
                        x.put("capacity", 0);
                        x.put("cCount", 0);
                        x.put("unit", it.getString("unit"));
                        x.put("goodLocations", new JSONArray());
                        return x;
                    });
                    // what all the commodity's rented locations can store
                    r.put("capacity", r.getIntValue("capacity") + (t == null ? 0 : n * t.getIntValue("capacity")));
                    r.put("cCount", r.getIntValue("cCount") + stockCount(c.st, slots(it), it.getString("commodityId")));
                    r.getJSONArray("goodLocations").add(new JSONObject(true).fluentPut("goodLocationName", it.getString("glName"))
                            .fluentPut("goodLocationId", it.getString("glId")).fluentPut("capacity", t == null ? 0 : t.getIntValue("capacity"))
                            .fluentPut("rentCount", n).fluentPut("price", (float) it.getDoubleValue("price")).fluentPut("fare", (float) round(fare)));
                }
            }
            o.put("rentFare", (float) round(rentFare));
            o.put("idleGLCount", idle);
            o.put("prerentFare", (float) round(prerentFare));
            o.put("totalFare", (float) round(rentFare + prerentFare));
            o.put("rent", new JSONArray(new ArrayList<>(rent.values())));
            o.put("prerent", prerent);
            return o;
        });
        // how many slots of a kind the goods of a commodity really need on a day, at most capacity boxes a slot
        h.put("reCanculateStoreAbilityOfGLTypeInRentFare", c -> {
            String uid = uid(c);
            JSONObject t = glType(c.st, c.str("glTypeId"));
            int stock = 0;
            int rented = 0;
            for (JSONObject b : bills(c.st)) {
                if (!uid.equals(b.getString("userId")) || !inUse(c.st, b)) {
                    continue;
                }
                for (JSONObject it : objects(b.getJSONArray("items"))) {
                    if (t.getString("id").equals(it.getString("glId")) && Objects.equals(c.str("commodityId"), it.getString("commodityId"))) {
                        rented += slots(it).size();
                        stock += stockCount(c.st, slots(it), it.getString("commodityId"));
                    }
                }
            }
            int need = stock == 0 ? 0 : slotsFor(t, stock);
            return new JSONObject(true).fluentPut("capacity", t.getIntValue("capacity")).fluentPut("storeCount", stock)
                    .fluentPut("need", need).fluentPut("rentCount", rented).fluentPut("idle", Math.max(0, rented - need));
        });
        // the rented slots of a zone that held nothing on a day, by commodity and kind (rentCount: the idle slots)
        h.put("getRentbillFareGoodLocationZeroInvGLList", c -> {
            String date = dateOr(c.str("date"), today());
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            for (JSONObject[] bi : slotItems(c, date)) {
                JSONObject b = bi[0];
                JSONObject it = bi[1];
                if (!blank(c.str("tId")) && !c.str("tId").equals(b.getString("tId"))) {
                    continue;
                }
                int idle = 0;
                for (String s : slots(it)) {
                    if (stockOn(c.st, s).isEmpty()) {
                        idle++;
                    }
                }
                if (idle == 0) {
                    continue;
                }
                JSONObject t = c.st.find("goodLocationTypes", "id", it.getString("glId"));
                JSONObject z = zoneOrNull(c.st, b.getString("tId"));
                JSONObject u = goodsUnit(c.st, it);
                JSONObject r = rows.computeIfAbsent(it.getString("commodityId"), k -> new JSONObject(true).fluentPut("cName", it.getString("cName"))
                        .fluentPut("commodityId", k).fluentPut("productCode", it.getString("productCode"))
                        .fluentPut("length", TradeHandlers.cm(u.getString("length"))).fluentPut("width", TradeHandlers.cm(u.getString("width")))
                        .fluentPut("height", TradeHandlers.cm(u.getString("height"))).fluentPut("weight", u.getString("weight"))
                        .fluentPut("storage", z == null ? "" : z.getString("name")).fluentPut("storageType", z == null ? 0 : z.getIntValue("type"))
                        .fluentPut("capacity", t == null ? 0 : t.getIntValue("capacity")).fluentPut("cCount", 0).fluentPut("unit", it.getString("unit"))
                        .fluentPut("goodLocations", new JSONArray()));
                r.getJSONArray("goodLocations").add(new JSONObject(true).fluentPut("goodLocationName", it.getString("glName"))
                        .fluentPut("goodLocationId", it.getString("glId")).fluentPut("capacity", t == null ? 0 : t.getIntValue("capacity"))
                        .fluentPut("rentCount", idle).fluentPut("price", (float) it.getDoubleValue("price")).fluentPut("fare", (float) round(idle * it.getDoubleValue("price"))));
            }
            return new JSONArray(new ArrayList<>(rows.values()));
        });
        // the slots of one kind rented for a commodity on a day (type 2: only the idle ones)
        h.put("getRentbillFareGoodLocationDetailGLInfo", c -> {
            String date = dateOr(c.str("date"), today());
            JSONArray out = new JSONArray();
            for (JSONObject[] bi : slotItems(c, date)) {
                JSONObject b = bi[0];
                JSONObject it = bi[1];
                if (!blank(c.str("tId")) && !c.str("tId").equals(b.getString("tId")) || !Objects.equals(c.str("goodLocationId"), it.getString("glId"))
                        || !blank(c.str("commodityId")) && !c.str("commodityId").equals(it.getString("commodityId"))) {
                    continue;
                }
                JSONObject t = c.st.find("goodLocationTypes", "id", it.getString("glId"));
                for (String s : slots(it)) {
                    boolean empty = stockOn(c.st, s).isEmpty();
                    if (c.integer("type") == 2 && !empty) {
                        continue;
                    }
                    out.add(new JSONObject(true).fluentPut("glId", s).fluentPut("quitEnable", empty ? 1 : 0)
                            .fluentPut("capacity", t == null ? "0" : String.valueOf(t.getIntValue("capacity"))).fluentPut("inventoryUnit", it.getString("unit"))
                            .fluentPut("inventory", inventoryOf(c.st, java.util.Collections.singletonList(s))));
                }
            }
            return out;
        });
        // the goods locations holding a commodity in a warehouse on a day, one by one (glList), and the kinds of shelves
        // chartered for it (gsList: leases of rentType 4)
        h.put("getRentbillFareGoodLocationCommodityGLList", c -> {
            String date = dateOr(c.str("date"), today());
            JSONArray glList = new JSONArray();
            JSONArray gsList = new JSONArray();
            for (JSONObject[] bi : slotItems(c, date)) {
                JSONObject b = bi[0];
                JSONObject it = bi[1];
                if (!Objects.equals(c.str("wId"), b.getString("wId")) || c.str("commodityId") != null && !c.str("commodityId").equals(it.getString("commodityId"))) {
                    continue;
                }
                if (b.getIntValue("rentType") != 4) {
                    for (String s : slots(it)) {
                        glList.add(glRow(c.st, b, it, s));
                    }
                    continue;
                }
                JSONObject w = warehouse(c.st, b.getString("wId"));
                JSONObject z = zone(c.st, b.getString("tId"));
                JSONObject t = c.st.find("goodLocationTypes", "id", it.getString("glId"));
                gsList.add(new JSONObject(true).fluentPut("goodLocationId", it.getString("glId")).fluentPut("glCount", slots(it).size())
                        .fluentPut("capacity", t == null ? "0" : String.valueOf(t.getIntValue("capacity"))).fluentPut("goodLocationName", it.getString("glName"))
                        .fluentPut("wName", w.getString("name")).fluentPut("tName", z.getString("name")).fluentPut("tId", z.getString("id"))
                        .fluentPut("inventoryUnit", it.getString("unit")).fluentPut("price", (float) it.getDoubleValue("price"))
                        .fluentPut("fare", (float) round(itemDayFare(it))).fluentPut("inventory", inventoryOf(c.st, slots(it))));
            }
            return new JSONObject(true).fluentPut("glList", glList).fluentPut("gsList", gsList);
        });
        // give back single slots (they must be empty)
        h.put("quitRentedWarehouseByGL", c -> {
            int quitted = 0;
            for (JSONObject row : rows(c)) {
                String code = isSlot(row.getString("glId")) ? row.getString("glId") : row.getString("goodLocationId");
                JSONObject[] bi = slotOwner(c, code, row.getString("glId"));
                if (bi == null) {
                    throw new Fail("退租失败: 未找到货位 " + code);
                }
                if (!stockOn(c.st, bi[2].getString("code")).isEmpty()) {
                    throw new Fail("退租失败: 货位中还有库存");
                }
                bi[1].getJSONArray("slots").remove(bi[2].getString("code"));
                if (slots(bi[1]).isEmpty()) {
                    bi[1].put("status", 2);
                }
                quitted++;
            }
            if (quitted == 0) {
                throw new Fail("退租失败");
            }
            return null;
        });
        // charter of shelves in a zone on a day: the shelves holding goods, the idle ones, and the fares
        h.put("getRentbillFareGoodShelfDayFare", c -> {
            String uid = uid(c);
            String date = dateOr(c.str("date"), today());
            int charter = 0;
            int idleCount = 0;
            double price = 0;
            double actualFare = 0;
            double idleFare = 0;
            JSONArray actual = new JSONArray();
            JSONArray prerent = new JSONArray();
            for (JSONObject b : bills(c.st)) {
                if (!uid.equals(b.getString("userId")) || b.getIntValue("rentType") != 4 || !onDay(b, date)
                        || c.str("tId") != null && !c.str("tId").isEmpty() && !c.str("tId").equals(b.getString("tId"))) {
                    continue;
                }
                for (JSONObject it : objects(b.getJSONArray("items"))) {
                    List<String> slots = slots(it);
                    price = it.getDoubleValue("price");
                    String capacity = String.valueOf(glType(c.st, it.getString("glId")).getIntValue("capacity"));
                    if (b.getIntValue("preType") == 2) {
                        prerent.add(new JSONObject(true).fluentPut("preRecordId", b.getString("detailRecordId")).fluentPut("cName", it.getString("cName"))
                                .fluentPut("capacity", capacity).fluentPut("inventoryUnit", it.getString("unit"))
                                .fluentPut("shelves", slots.size()).fluentPut("price", (float) price).fluentPut("fare", (float) round(dayFees(c, b, date)))
                                .fluentPut("unit", new JSONArray().fluentAdd(new JSONObject(true).fluentPut("unit", it.getString("unit"))
                                        .fluentPut("count", stockCount(c.st, slots, null)).fluentPut("isStock", 1))));
                        continue;
                    }
                    charter += slots.size();
                    int full = 0;
                    for (String s : slots) {
                        if (!stockOn(c.st, s).isEmpty()) {
                            full++;
                        }
                    }
                    idleCount += slots.size() - full;
                    actualFare += full * price;
                    idleFare += (slots.size() - full) * price;
                    if (full > 0) {
                        actual.add(new JSONObject(true).fluentPut("cName", it.getString("cName")).fluentPut("shelves", full)
                                .fluentPut("capacity", capacity).fluentPut("inventoryUnit", it.getString("unit"))
                                .fluentPut("price", (float) price).fluentPut("fare", (float) round(full * price)).fluentPut("unit", unitCounts(c.st, slots)));
                    }
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("totalFare", (float) round(actualFare + idleFare));
            o.put("totalGS", charter);
            o.put("lowerLimit", ((JSONArray) h.get("getRentbillFareGoodShelfLowerLimitCommodity").handle(c)).size());
            o.put("actualFare", (float) round(actualFare));
            o.put("idleFare", (float) round(idleFare));
            o.put("isLast", date.compareTo(today()) >= 0 ? 1 : 0);
            o.put("charterIdle", new JSONObject(true).fluentPut("charter", charter).fluentPut("idle", idleCount).fluentPut("price", (float) price)
                    .fluentPut("fare", (float) round(idleFare)).fluentPut("quited", 0));
            o.put("actual", actual);
            o.put("Sku", new JSONArray());
            o.put("prerent", prerent);
            return o;
        });
        // charter of tons (one charter lease, by its detailRecordId or, from the day's fees, its rentOrderId)
        h.put("getRentbillFareStandardTDayFare", c -> {
            JSONObject b = c.st.find("rentbills", "detailRecordId", c.str("recordId"));
            if (b == null) {
                b = c.st.find("rentbills", "rentOrderId", c.str("recordId"));
            }
            if (b == null || !uid(c).equals(b.getString("userId"))) {
                throw new Fail("租赁单不存在");
            }
            double used = 0;
            JSONArray actual = new JSONArray();
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                used += it.getDoubleValue("tons");
                actual.add(new JSONObject(true).fluentPut("cName", it.getString("cName")).fluentPut("standardT", (float) it.getDoubleValue("tons"))
                        .fluentPut("price", (float) b.getDoubleValue("tonPrice")).fluentPut("fare", (float) round(it.getDoubleValue("tons") * b.getDoubleValue("tonPrice")))
                        .fluentPut("unit", new JSONArray()));
            }
            double idle = Math.max(0, b.getDoubleValue("tons") - used);
            JSONObject o = new JSONObject(true);
            o.put("isLast", "1");
            o.put("charterIdle", new JSONObject(true).fluentPut("charter", (float) b.getDoubleValue("tons")).fluentPut("idle", (float) idle)
                    .fluentPut("price", (float) b.getDoubleValue("tonPrice")).fluentPut("fare", (float) round(idle * b.getDoubleValue("tonPrice"))));
            o.put("actual", actual);
            o.put("sku", new JSONArray());
            o.put("prerent", new JSONArray());
            return o;
        });
        // the slots taken a day, over days days before (orient 1) or after the date
        h.put("getRentbillFareGoodLocationCountSnap", c -> {
            String uid = uid(c);
            LocalDate date = LocalDate.parse(dateOr(c.str("date"), today()));
            int n = c.integer("days") == 0 ? PERIOD : c.integer("days");
            JSONArray out = new JSONArray();
            for (int i = n - 1; i >= 0; i--) {
                LocalDate d = c.integer("orient") == 1 ? date.minusDays(i) : date.plusDays(n - 1 - i);
                int count = 0;
                int actual = 0;
                double fare = 0;
                for (JSONObject b : bills(c.st)) {
                    if (!uid.equals(b.getString("userId")) || !onDay(b, d.toString())) {
                        continue;
                    }
                    for (JSONObject it : objects(b.getJSONArray("items"))) {
                        if (!itemOnDay(it, d.toString())) {
                            continue;
                        }
                        for (String s : slots(it)) {
                            count++;
                            fare += it.getDoubleValue("price");
                            if (!stockOn(c.st, s).isEmpty()) {
                                actual++;
                            }
                        }
                    }
                }
                out.add(new JSONObject(true).fluentPut("date", d.toString()).fluentPut("count", count).fluentPut("fare", (float) round(fare))
                        .fluentPut("actual", actual).fluentPut("idle", count - actual));
            }
            return out;
        });
        // what a slot (of a charter lease) held
        h.put("getGLRentAmountDetail", c -> {
            JSONArray out = new JSONArray();
            JSONObject b = c.st.find("rentbills", "detailRecordId", c.str("recordId"));
            for (JSONObject bill : bills(c.st)) {
                if (b != null && bill != b || !uid(c).equals(bill.getString("userId"))) {
                    continue;
                }
                JSONObject w = warehouse(c.st, bill.getString("wId"));
                for (JSONObject it : objects(bill.getJSONArray("items"))) {
                    for (String s : slots(it)) {
                        if (c.str("goodLocationId") == null || c.str("goodLocationId").isEmpty() || c.str("goodLocationId").equals(s) || c.str("goodLocationId").equals(it.getString("glId"))) {
                            out.add(new JSONObject(true).fluentPut("cName", it.getString("cName")).fluentPut("status", stockOn(c.st, s).isEmpty() ? 0 : 1)
                                    .fluentPut("glId", s).fluentPut("warehouse", w.getString("name")));
                        }
                    }
                }
            }
            return out;
        });
        h.put("getPreRentListOfFareDetail", c -> {
            String uid = uid(c);
            JSONArray out = new JSONArray();
            for (JSONObject b : bills(c.st)) {
                if (!uid.equals(b.getString("userId")) || b.getIntValue("preType") != 2 || b.getIntValue("status") == 3) {
                    continue;
                }
                if (c.str("recordId") != null && !c.str("recordId").isEmpty() && !c.str("recordId").equals(b.getString("detailRecordId"))) {
                    continue;
                }
                int count = 0;
                for (JSONObject it : objects(b.getJSONArray("items"))) {
                    count += slots(it).size();
                }
                out.add(new JSONObject(true).fluentPut("rentOrderId", b.getString("rentOrderId")).fluentPut("createTime", b.getString("createTime"))
                        .fluentPut("detailRecordId", b.getString("detailRecordId")).fluentPut("rentType", b.getIntValue("rentType"))
                        .fluentPut("preType", 2).fluentPut("autoType", b.getIntValue("autoType")).fluentPut("rentCount", count)
                        .fluentPut("rentTon", (float) b.getDoubleValue("tons")));
            }
            return out;
        });
    }

    // ------------------------------------------------------------------ inventory in the rented locations

    private static void registerInventory(Map<String, Handler> h) {
        // the commodities stored in a warehouse zone, with their stock and slots
        h.put("getWarehouseInventoryByCommodity", c -> {
            String uid = uid(c);
            String keyword = c.str("keyword");
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            Map<String, java.util.Set<String>> slotsOf = new LinkedHashMap<>();
            for (JSONObject s : stock(c, c.str("wId"), c.str("tId"))) {
                if (keyword != null && !keyword.isEmpty() && !s.getString("cName").contains(keyword) && !String.valueOf(s.getString("productCode")).contains(keyword)) {
                    continue;
                }
                JSONObject r = rows.computeIfAbsent(s.getString("commodityId"), k -> {
                    JSONObject x = new JSONObject(true);
                    x.put("commodityId", k);
                    x.put("commodityName", s.getString("cName"));
                    x.put("productCode", s.getString("productCode"));
                    JSONObject z = zoneOrNull(c.st, s.getString("tId"));
                    x.put("storageType", z == null ? 0 : z.getIntValue("type"));
                    x.put("unit", s.getString("unit"));
                    x.put("count", 0);
                    x.put("small", 0);
                    x.put("glCount", 0);
                    x.put("shelfLife", 0);
                    x.put("period", new JSONArray());
                    // sizes (cm) and weight of the packing unit, which the goods' drill-down (GoodsWarehouseActivity) reads
                    JSONObject cmRow = c.st.find("commodities", "commodityId", k);
                    if (cmRow != null) {
                        JSONObject big = GoodsHandlers.bigUnit(cmRow);
                        x.put("length", String.valueOf(GoodsHandlers.cm100(big.getString("length"))));
                        x.put("width", String.valueOf(GoodsHandlers.cm100(big.getString("width"))));
                        x.put("height", String.valueOf(GoodsHandlers.cm100(big.getString("height"))));
                        x.put("weight", big.getString("weight"));
                        x.put("shelfLife", cmRow.getIntValue("shelfLife"));
                        x.put("period", periods(c, cmRow));
                    }
                    return x;
                });
                r.put("count", r.getIntValue("count") + s.getIntValue("count"));
                r.put("small", r.getIntValue("small") + s.getIntValue("small"));
                slotsOf.computeIfAbsent(s.getString("commodityId"), k -> new java.util.HashSet<>()).add(s.getString("goodLocationId"));
            }
            for (JSONObject r : rows.values()) {
                JSONObject cm = commodity(c.st, r.getString("commodityId"));
                int small = (Integer) r.remove("small");
                r.put("glCount", slotsOf.get(r.getString("commodityId")).size());
                r.put("inventoryAndUnit", GoodsHandlers.inventoryAndUnit(cm, r.getIntValue("count"), small));
                JSONArray inv = GoodsHandlers.stockList(cm, r.getIntValue("count"), small, false);
                r.put("avaliable", inv);
                r.put("snap", inv);
            }
            return page(new ArrayList<>(rows.values()), c.integer("pageNum"), c.integer("pageSize"));
        });
        h.put("getWarehouseManageAllStorageInfo", c -> {
            int inventory = 0;
            java.util.Set<String> cms = new java.util.HashSet<>();
            java.util.Set<String> slots = new java.util.HashSet<>();
            double volume = 0;
            for (JSONObject s : stock(c, c.str("wId"), c.str("tId"))) {
                inventory += s.getIntValue("count");
                cms.add(s.getString("commodityId"));
                JSONObject t = typeOfSlot(c.st, s.getString("goodLocationId"));
                // each location holding stock once
                if (t != null && slots.add(s.getString("goodLocationId"))) {
                    volume += t.getDoubleValue("length") * t.getDoubleValue("width") * t.getDoubleValue("height") / 1000000;
                }
            }
            return new JSONObject(true).fluentPut("inventory", inventory).fluentPut("cCount", cms.size()).fluentPut("volume", round(volume));
        });
        h.put("getCommodityDistributeInAllWarehouse", c -> {
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            for (JSONObject s : stock(c, null, null)) {
                if (!Objects.equals(c.str("productCode"), s.getString("productCode"))) {
                    continue;
                }
                String key = s.getString("wId") + "/" + s.getString("tId");
                JSONObject r = rows.computeIfAbsent(key, k -> new JSONObject(true)
                        .fluentPut("wName", warehouse(c.st, s.getString("wId")).getString("name"))
                        .fluentPut("tName", zone(c.st, s.getString("tId")).getString("name"))
                        .fluentPut("commodityId", s.getString("commodityId"))
                        .fluentPut("unShelf", new JSONArray()));
                r.put("count", r.getIntValue("count") + s.getIntValue("count"));
                r.put("small", r.getIntValue("small") + s.getIntValue("small"));
            }
            // the boxes under isStock 1, the loose small units under the other entry
            for (JSONObject r : rows.values()) {
                r.put("inventory", GoodsHandlers.stockList(commodity(c.st, (String) r.remove("commodityId")), (Integer) r.remove("count"), (Integer) r.remove("small"), true));
            }
            return new JSONArray(new ArrayList<>(rows.values()));
        });
        // the kinds of goods locations rented in a zone
        h.put("getWarehouseInventoryByGL", c -> {
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            Map<String, java.util.Set<String>> kinds = new LinkedHashMap<>();
            for (JSONObject[] bi : slotItems(c, today())) {
                JSONObject b = bi[0];
                JSONObject it = bi[1];
                if (!Objects.equals(c.str("wId"), b.getString("wId")) || c.str("tId") != null && !c.str("tId").isEmpty() && !c.str("tId").equals(b.getString("tId"))) {
                    continue;
                }
                JSONObject t = c.st.find("goodLocationTypes", "id", it.getString("glId"));
                if (t == null || c.str("keyword") != null && !c.str("keyword").isEmpty() && !t.getString("name").contains(c.str("keyword"))) {
                    continue;
                }
                JSONObject z = zone(c.st, b.getString("tId"));
                JSONObject r = rows.computeIfAbsent(t.getString("id"), k -> new JSONObject(true).fluentPut("glId", k).fluentPut("tId", t.getString("tId"))
                        // WarehouseGLBean sizes are in mm (the screens show length / 10 as cm); goodLocationTypes keeps cm
                        .fluentPut("length", t.getFloatValue("length") * 10).fluentPut("width", t.getFloatValue("width") * 10).fluentPut("height", t.getFloatValue("height") * 10)
                        .fluentPut("storageType", z.getIntValue("type")).fluentPut("cCount", 0).fluentPut("glCount", 0)
                        .fluentPut("glPrice", t.getFloatValue("price")).fluentPut("glFare", 0f).fluentPut("glName", t.getString("name")));
                r.put("glCount", r.getIntValue("glCount") + slots(it).size());
                r.put("glFare", (float) round(r.getFloatValue("glFare") + itemDayFare(it)));
                // the kinds of goods on the type's locations
                java.util.Set<String> kind = kinds.computeIfAbsent(t.getString("id"), k -> new java.util.HashSet<>());
                for (String s : slots(it)) {
                    for (JSONObject x : stockOn(c.st, s)) {
                        kind.add(x.getString("commodityId"));
                    }
                }
                r.put("cCount", kind.size());
            }
            return page(new ArrayList<>(rows.values()), c.integer("pageNum"), c.integer("pageSize"));
        });
        h.put("getGLInfoOfGLCheckInventory", c -> {
            int count = 0;
            java.util.Set<String> types = new java.util.HashSet<>();
            double fare = 0;
            for (JSONObject[] bi : slotItems(c, today())) {
                if (!Objects.equals(c.str("wId"), bi[0].getString("wId")) || c.str("tId") != null && !c.str("tId").isEmpty() && !c.str("tId").equals(bi[0].getString("tId"))) {
                    continue;
                }
                count += slots(bi[1]).size();
                types.add(bi[1].getString("glId"));
                fare += itemDayFare(bi[1]);
            }
            return new JSONObject(true).fluentPut("glCount", String.valueOf(count)).fluentPut("glTypes", String.valueOf(types.size())).fluentPut("fare", money(fare));
        });
        // the slots of a kind (and zone) holding a commodity
        h.put("getCommodityOccupyGlInfo", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject[] bi : slotItems(c, today())) {
                JSONObject b = bi[0];
                JSONObject it = bi[1];
                if (!Objects.equals(c.str("wId"), b.getString("wId")) || c.str("glId") != null && !c.str("glId").isEmpty() && !c.str("glId").equals(it.getString("glId"))) {
                    continue;
                }
                JSONObject t = c.st.find("goodLocationTypes", "id", it.getString("glId"));
                for (String s : slots(it)) {
                    boolean holds = false;
                    for (JSONObject x : stockOn(c.st, s)) {
                        holds |= Objects.equals(c.str("productCode"), x.getString("productCode"));
                    }
                    if (c.str("productCode") != null && !c.str("productCode").isEmpty() && !holds && !Objects.equals(c.str("productCode"), it.getString("productCode"))) {
                        continue;
                    }
                    out.add(new JSONObject(true).fluentPut("goodLocationId", s).fluentPut("glId", it.getString("glId")).fluentPut("glName", it.getString("glName"))
                            .fluentPut("price", (float) it.getDoubleValue("price")).fluentPut("capacity", t == null ? "0" : String.valueOf(t.getIntValue("capacity")))
                            .fluentPut("inventoryUnit", it.getString("unit")).fluentPut("inventory", inventoryOf(c.st, java.util.Collections.singletonList(s))));
                }
            }
            return out;
        });
        // the slots of a kind in a zone with what they hold (shelves of a bulk zone: getCommodityOccupiedGSInfo)
        Handler ofKind = c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject[] bi : slotItems(c, today())) {
                JSONObject b = bi[0];
                JSONObject it = bi[1];
                if (!blank(c.str("tId")) && !c.str("tId").equals(b.getString("tId")) || !blank(c.str("glId")) && !c.str("glId").equals(it.getString("glId"))
                        || !blank(c.str("productCode")) && !c.str("productCode").equals(it.getString("productCode"))) {
                    continue;
                }
                JSONObject t = c.st.find("goodLocationTypes", "id", it.getString("glId"));
                for (String s : slots(it)) {
                    out.add(new JSONObject(true).fluentPut("type", 0).fluentPut("goodLocationId", s).fluentPut("commodityId", it.getString("commodityId"))
                            .fluentPut("productCode", it.getString("productCode")).fluentPut("commodityName", it.getString("cName"))
                            .fluentPut("capacity", t == null ? "0" : String.valueOf(t.getIntValue("capacity"))).fluentPut("count", "1")
                            .fluentPut("inventoryUnit", it.getString("unit")).fluentPut("inventory", inventoryOf(c.st, java.util.Collections.singletonList(s))));
                }
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        };
        h.put("getOccupiedGoodLocationOfGLType", ofKind);
        h.put("getCommodityOccupiedGSInfo", ofKind);
        // the slots that held a commodity on a (past) day
        h.put("getOccupiedGoodLocationHistoryDetail", c -> {
            String date = dateOr(c.str("date"), today());
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject[] bi : slotItems(c, date)) {
                JSONObject b = bi[0];
                JSONObject it = bi[1];
                if (c.str("wId") != null && !c.str("wId").equals(b.getString("wId")) || c.str("glId") != null && !c.str("glId").isEmpty() && !c.str("glId").equals(it.getString("glId"))
                        || c.str("productCode") != null && !c.str("productCode").isEmpty() && !c.str("productCode").equals(it.getString("productCode"))) {
                    continue;
                }
                JSONObject t = c.st.find("goodLocationTypes", "id", it.getString("glId"));
                for (String s : slots(it)) {
                    out.add(new JSONObject(true).fluentPut("cCount", stockCount(c.st, java.util.Collections.singletonList(s), null)).fluentPut("glCount", 1)
                            .fluentPut("glPrice", money(it.getDoubleValue("price"))).fluentPut("goodLocationId", s).fluentPut("commodityId", it.getString("commodityId"))
                            .fluentPut("productCode", it.getString("productCode")).fluentPut("commodityName", it.getString("cName")).fluentPut("quit", it.getIntValue("status") == 2 ? 1 : 0)
                            .fluentPut("capacity", t == null ? "0" : String.valueOf(t.getIntValue("capacity"))).fluentPut("inventoryUnit", it.getString("unit"))
                            .fluentPut("inventory", inventoryOf(c.st, java.util.Collections.singletonList(s))));
                }
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        });
        // the user's batch rules as setUserBatchManageRuleAndMethod (goods part) stored them; batchSetted 1 once set
        h.put("getUserBatchManageRuleAndMethod", c -> {
            JSONObject user = me(c);
            return new JSONObject(true).fluentPut("batchSetted", user.getIntValue("batchRule") != 0 && user.getIntValue("batchMethod") != 0 ? 1 : 0)
                    .fluentPut("batchRule", user.getIntValue("batchRule")).fluentPut("batchMethod", user.getIntValue("batchMethod"));
        });
    }

    // ------------------------------------------------------------------ orders whose goods need room

    private static void registerOrderOccupation(Map<String, Handler> h) {
        h.put("purchaseOrderApplyWarehouseOccupation", c -> occupyForOrder(c, c.str("siteCode"), null, c.p.getJSONArray("podList")));
        h.put("purchaseOrderApplyWarehouseOccupationCancel", c -> cancelOrderOccupation(c));
        // a transfer: the goods leave the out zone (outer) and come into the in zone (inner)
        h.put("innerTransferOccupation", c -> {
            JSONObject o = occupyForOrder(c, c.str("siteCode"), zoneOfWarehouse(c.st, c.str("siteCode"), c.str("inTId")), c.p.getJSONArray("podList"));
            o.put("outer", o.get("subOrderCommodity"));
            o.put("inner", o.get("subOrderCommodity"));
            return o;
        });
        h.put("innerTransferOccupationCancel", c -> cancelOrderOccupation(c));
    }

    /**
     * The goods of an order going into warehouse wId (zone, when the order names one): status 1 when the leased room
     * of the user (lesseeCode) there holds them (in a ton zone: the tons chartered there), else 2 with what must be
     * rented: newRent (no room for the commodity yet) and exceedRent (not enough).
     */
    static JSONObject occupyForOrder(Call c, String wId, JSONObject zone, JSONArray pods) {
        warehouse(c.st, wId);
        // the renter is the user placing the order: the app sends its order's customerUserId as lesseeCode,
        // which for a purchase order names the supplier
        String lessee = uid(c);
        JSONObject o = new JSONObject(true);
        JSONArray newRent = new JSONArray();
        JSONArray exceedRent = new JSONArray();
        JSONArray sub = new JSONArray();
        String code = newId(c.st, "OCC", "inWareOccupations", "code");
        for (JSONObject pod : objects(pods)) {
            String cid = pod.getString("commodityId");
            int qty = pod.getIntValue("quantity");
            int room = 0;
            boolean leased = false;
            double tons = 0;
            for (JSONObject b : bills(c.st)) {
                if (!lessee.equals(b.getString("userId")) || !wId.equals(b.getString("wId")) || !inUse(c.st, b)
                        || zone != null && !zone.getString("id").equals(b.getString("tId"))) {
                    continue;
                }
                tons += b.getDoubleValue("tons");
                for (JSONObject it : objects(b.getJSONArray("items"))) {
                    if (cid.equals(it.getString("commodityId")) && it.getIntValue("status") == 1) {
                        JSONObject t = c.st.find("goodLocationTypes", "id", it.getString("glId"));
                        leased = true;
                        room += (t == null ? 0 : t.getIntValue("capacity") * slots(it).size()) - stockCount(c.st, slots(it), cid);
                    }
                }
            }
            if (zone != null && zone.containsKey("tons") && tons > 0) {
                // a ton zone: the goods fit in the tons the user charters there
                leased = true;
                room = (int) Math.floor(tons * 1000 / Math.max(1, unitWeight(c.st, cid)));
            }
            sub.add(new JSONObject(true).fluentPut("ckCode", code).fluentPut("productCode", pod.getString("productCode")).fluentPut("commodityId", cid)
                    .fluentPut("count", qty).fluentPut("quantity", qty));
            if (room >= qty) {
                continue;
            }
            JSONObject z = zone != null ? zone : zoneFor(c.st, wId, cid);
            JSONObject t = z == null ? null : glTypes(c.st, wId, z.getString("id")).stream().findFirst().orElse(null);
            int missing = qty - Math.max(0, room);
            JSONArray gl = new JSONArray();
            if (t != null) {
                gl.add(new JSONObject(true).fluentPut("goodLocationId", t.getString("id")).fluentPut("goodLocationName", t.getString("name"))
                        .fluentPut("count", slotsFor(t, missing)).fluentPut("capacity", t.getIntValue("capacity")).fluentPut("price", t.getFloatValue("price")));
            }
            JSONObject r = new JSONObject(true);
            r.put("name", pod.getString("name") != null ? pod.getString("name") : commodityName(c.st, cid));
            r.put("productCode", pod.getString("productCode"));
            r.put("commodityId", cid);
            r.put("unit", pod.getString("unit"));
            r.put("batchMix", 0);
            r.put("goodLocation", gl);
            r.put("ckCode", code);
            if (leased) {
                r.put("avaliable", Math.max(0, room));
                r.put("exceedCount", missing);
                exceedRent.add(r);
            } else {
                r.put("count", qty);
                newRent.add(r);
            }
        }
        int status = newRent.isEmpty() && exceedRent.isEmpty() ? 1 : 2;
        o.put("success", status == 1 ? 1 : 0);
        o.put("status", status);
        o.put("inWareOccupationCode", code);
        o.put("inWareOccupationState", "1");
        o.put("inWareFail", status == 1 ? "" : "仓库资源不足");
        o.put("newRent", newRent);
        o.put("exceedRent", exceedRent);
        o.put("subOrderCommodity", sub);
        c.st.list("inWareOccupations").add(new JSONObject(true).fluentPut("code", code).fluentPut("userId", lessee).fluentPut("wId", wId)
                .fluentPut("status", status).fluentPut("newRent", newRent).fluentPut("exceedRent", exceedRent));
        return o;
    }

    /** Kilograms of the commodity's big unit (the unit orders count in). */
    static double unitWeight(State st, String commodityId) {
        JSONObject cm = commodity(st, commodityId);
        for (JSONObject u : objects(cm == null ? null : cm.getJSONArray("units"))) {
            if (u.getIntValue("type") == 1) {
                return parseDouble(u.getString("weight"));
            }
        }
        return 0;
    }

    /** The zone of warehouse wId with goods locations for the commodity's storage type (frozen, chilled...), else the first. */
    static JSONObject zoneFor(State st, String wId, String commodityId) {
        JSONObject cm = commodity(st, commodityId);
        JSONObject w = st.find("warehouses", "id", wId);
        for (JSONObject z : objects(w == null ? null : w.getJSONArray("tempZone"))) {
            if (cm != null && z.getIntValue("type") == cm.getIntValue("storageType") && !glTypes(st, wId, z.getString("id")).isEmpty()) {
                return z;
            }
        }
        return zoneOfWarehouse(st, wId, null);
    }

    /**
     * An order placed on the room rented for it: the goods locations that its occupation had to rent
     * (newRent, exceedRent) become an order lease (rentType 6, long-term, billed by the day), named on the order as
     * "rentbill". Called by the order handlers once the order is made.
     */
    static void orderLease(Call c, JSONObject occupation, JSONObject order) {
        if (occupation == null) {
            return;
        }
        JSONObject bill = null;
        for (String field : new String[]{"newRent", "exceedRent"}) {
            for (JSONObject r : objects(occupation.getJSONArray(field))) {
                for (JSONObject gl : objects(r.getJSONArray("goodLocation"))) {
                    JSONObject t = c.st.find("goodLocationTypes", "id", gl.getString("goodLocationId"));
                    if (t == null) {
                        continue;
                    }
                    if (bill == null) {
                        bill = newBill(c, me(c), 6, 1);
                        bill.put("wId", t.getString("wId"));
                        bill.put("tId", t.getString("tId"));
                        bill.put("dateType", 3);
                        bill.put("orderNumber", order.getString("orderNumber"));
                    }
                    int goods = r.containsKey("exceedCount") ? r.getIntValue("exceedCount") : r.getIntValue("count");
                    addItem(c.st, bill, t, r.getString("commodityId"), goods, r.getString("unit"), Math.max(1, gl.getIntValue("count")), tomorrow(), "2099-01-01");
                }
            }
        }
        if (bill != null) {
            bill.put("amount", 0);
            bill.put("status", 1);
            c.st.list("rentbills").add(bill);
            order.put("rentbill", bill.getString("rentOrderId"));
        }
    }

    static JSONObject cancelOrderOccupation(Call c) {
        JSONObject occ = c.st.find("inWareOccupations", "code", c.str("inWareOccupationCode"));
        JSONObject o = new JSONObject(true);
        if (occ == null) {
            o.put("success", 0);
            o.put("reason", "占用单不存在");
        } else {
            occ.put("status", 0);
            o.put("success", 1);
            o.put("reason", "");
        }
        return o;
    }

    // ------------------------------------------------------------------ shop settings and the agreement

    private static void registerSettings(Map<String, Handler> h) {
        h.put("getDefaultWarehouseOfUserForSaleOrder", c -> {
            JSONObject user = me(c);
            JSONObject w = user.getString("wId") == null ? null : c.st.find("warehouses", "id", user.getString("wId"));
            JSONObject o = new JSONObject(true);
            o.put("wId", w == null ? "" : w.getString("id"));
            o.put("wName", w == null ? "" : w.getString("name"));
            return o;
        });
        h.put("setDefaultWarehouseOfUserForSaleOrder", c -> {
            JSONObject user = me(c);
            JSONObject w = warehouse(c.st, c.str("wId"));
            user.put("wId", w.getString("id"));
            user.put("wName", w.getString("name"));
            return new JSONObject(true).fluentPut("wId", w.getString("id")).fluentPut("wName", w.getString("name"));
        });
        h.put("setShowInvToCustomer", c -> {
            JSONObject user = me(c);
            user.put("isShowInv", c.integer("isShowInv"));
            return true;
        });
        h.put("getAggreementPartyA", c -> partyA(c.st));
        h.put("getWarehouseAggreement", c -> {
            JSONObject user = me(c);
            JSONObject a = c.st.find("warehouseAggreements", "userId", user.getString("userId"));
            if (a == null) {
                throw new Fail("暂无租赁合约");
            }
            return new JSONObject(true).fluentPut("partyA", a.get("partyA")).fluentPut("partyB", a.get("partyB"));
        });
        h.put("setWarehouseAggreement", c -> {
            JSONObject user = me(c);
            JSONObject b = c.p.getJSONObject("partyB");
            if (b == null || blank(b.getString("company")) || blank(b.getString("address")) || blank(b.getString("legalPerson"))) {
                throw new Fail("请填写乙方信息");
            }
            if (blank(c.str("signature"))) {
                throw new Fail("请进行电子签名");
            }
            JSONObject a = c.st.find("warehouseAggreements", "userId", user.getString("userId"));
            if (a == null) {
                a = new JSONObject(true);
                a.put("userId", user.getString("userId"));
                c.st.list("warehouseAggreements").add(a);
            }
            a.put("partyA", partyA(c.st));
            a.put("partyB", b);
            a.put("signature", c.str("signature"));
            a.put("seal", c.str("seal"));
            a.put("signTime", c.st.now());
            user.put("WAggreement", "2");
            return null;
        });
    }

    static JSONObject partyA(State st) {
        JSONArray ws = st.list("warehouses");
        if (ws.isEmpty()) {
            throw new Fail("暂无仓库信息");
        }
        return ws.getJSONObject(0).getJSONObject("partyA");
    }

    // ------------------------------------------------------------------ leases: making one

    static JSONObject newBill(Call c, JSONObject user, int rentType, int preType) {
        JSONObject b = new JSONObject(true);
        b.put("rentOrderId", newId(c.st, "R", "rentbills", "rentOrderId"));
        b.put("userId", user.getString("userId"));
        b.put("wId", c.str("wId"));
        b.put("tId", c.str("tId"));
        b.put("rentType", rentType);
        b.put("preType", preType);
        b.put("autoType", c.integer("autoType") == 0 ? 1 : c.integer("autoType"));
        b.put("dateType", 1);
        b.put("status", 0);
        b.put("payMode", payMode(c));
        b.put("createTime", c.st.now());
        b.put("amount", 0);
        b.put("paid", 0);
        b.put("detailRecordId", newId(c.st, "D", "rentbills", "detailRecordId"));
        b.put("items", new JSONArray());
        String wms = c.str("wmsNumber");
        if (wms != null) {
            JSONObject occ = c.st.find("wmsOccupations", "wmsNumber", wms);
            if (occ != null && occ.getIntValue("status") == 0) {
                throw new Fail("占用已作废，请重新选择");
            }
            if (occ != null) {
                occ.put("status", 2);
            }
            b.put("wmsNumber", wms);
        }
        return b;
    }

    static JSONObject item(State st, String commodityId, int count, String unit, String start, String end) {
        JSONObject it = new JSONObject(true);
        it.put("itemId", st.nextId("I"));
        it.put("commodityId", commodityId);
        JSONObject cm = commodity(st, commodityId);
        it.put("cName", cm == null ? commodityId : cm.getString("name"));
        it.put("productCode", cm == null ? "" : cm.getString("productCode"));
        it.put("unit", unit != null ? unit : cm == null ? "箱" : cm.getString("unit"));
        it.put("count", count);
        it.put("slots", new JSONArray());
        it.put("price", 0);
        it.put("startDate", start);
        it.put("endDate", end);
        it.put("status", 1);
        return it;
    }

    /** Adds the goods on n slots of kind t to the lease; amount += n x price x days. */
    static void addItem(State st, JSONObject bill, JSONObject t, String commodityId, int count, String unit, int n, String start, String end) {
        if (n > 0) {
            checkFree(st, t, n + taken(bill, t));
        }
        JSONObject it = item(st, commodityId, count, unit, start, end);
        it.put("glId", t.getString("id"));
        it.put("glName", t.getString("name"));
        it.put("price", t.getDoubleValue("price"));
        it.getJSONArray("slots").addAll(takeSlots(st, t, n, bill));
        if (bill.getString("wId") == null) {
            bill.put("wId", t.getString("wId"));
        }
        if (bill.getString("tId") == null) {
            bill.put("tId", t.getString("tId"));
        }
        bill.getJSONArray("items").add(it);
        bill.put("amount", round(bill.getDoubleValue("amount") + n * t.getDoubleValue("price") * days(start, end)));
        spanDates(bill, start, end);
    }

    static int taken(JSONObject bill, JSONObject t) {
        int n = 0;
        for (JSONObject it : objects(bill.getJSONArray("items"))) {
            if (t.getString("id").equals(it.getString("glId"))) {
                n += slots(it).size();
            }
        }
        return n;
    }

    static void spanDates(JSONObject bill, String start, String end) {
        if (bill.getString("startDate") == null || start.compareTo(bill.getString("startDate")) < 0) {
            bill.put("startDate", start);
        }
        if (bill.getString("endDate") == null || end.compareTo(bill.getString("endDate")) > 0) {
            bill.put("endDate", end);
        }
    }

    /** Stores the lease; a balance-paying user (payMode 2) pays it at once when the balance covers it. */
    static JSONObject finishRent(Call c, JSONObject user, JSONObject bill) {
        if (bill.getJSONArray("items").isEmpty() && bill.getDoubleValue("tons") <= 0) {
            throw new Fail("您还没有选择货位");
        }
        c.st.list("rentbills").add(bill);
        if (bill.getIntValue("preType") == 3) {
            // temporary rent: in use at once, paid by the days used
            bill.put("status", 1);
        } else if (bill.getIntValue("payMode") == 2 && user.getDoubleValue("balance") + 1e-9 >= due(bill)) {
            charge(c.st, user, bill, due(bill));
        }
        JSONObject o = new JSONObject(true);
        o.put("rentOrderId", bill.getString("rentOrderId"));
        o.put("detailRecordId", bill.getString("detailRecordId"));
        o.put("isEnable", 1);
        o.put("reason", "");
        return o;
    }

    // ------------------------------------------------------------------ goods locations and slots

    static List<JSONObject> glTypes(State st, String wId, String tId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : objects(st.list("goodLocationTypes"))) {
            if ((wId == null || wId.equals(t.getString("wId"))) && (tId == null || tId.equals(t.getString("tId")))) {
                out.add(t);
            }
        }
        return out;
    }

    static JSONObject glType(State st, String id) {
        JSONObject t = st.find("goodLocationTypes", "id", id);
        if (t == null) {
            throw new Fail("货位不存在");
        }
        return t;
    }

    static JSONObject typeOfSlot(State st, String code) {
        return code == null || code.indexOf('-') < 0 ? null : st.find("goodLocationTypes", "id", code.substring(0, code.lastIndexOf('-')));
    }

    /** The slots of kind t that leases (unpaid or in use) hold now. */
    static List<String> takenSlots(State st, JSONObject t) {
        List<String> out = new ArrayList<>();
        for (JSONObject b : bills(st)) {
            if (!inUse(st, b)) {
                continue;
            }
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                if (t.getString("id").equals(it.getString("glId")) && it.getIntValue("status") == 1) {
                    out.addAll(slots(it));
                }
            }
        }
        return out;
    }

    static int free(State st, JSONObject t) {
        return Math.max(0, t.getIntValue("total") - takenSlots(st, t).size());
    }

    static void checkFree(State st, JSONObject t, int need) {
        if (need > free(st, t)) {
            throw new Fail("货位不足：" + t.getString("name") + "仅剩" + free(st, t) + "个");
        }
    }

    static List<String> takeSlots(State st, JSONObject t, int n) {
        return takeSlots(st, t, n, null);
    }

    static List<String> takeSlots(State st, JSONObject t, int n, JSONObject pending) {
        List<String> used = takenSlots(st, t);
        if (pending != null) {
            for (JSONObject it : objects(pending.getJSONArray("items"))) {
                used.addAll(slots(it));
            }
        }
        List<String> out = new ArrayList<>();
        for (int i = 1; out.size() < n && i <= t.getIntValue("total"); i++) {
            String code = String.format("%s-%02d", t.getString("id"), i);
            if (!used.contains(code)) {
                out.add(code);
            }
        }
        return out;
    }

    static int slotsFor(JSONObject t, int count) {
        int cap = Math.max(1, t.getIntValue("capacity"));
        return Math.max(1, (count + cap - 1) / cap);
    }

    static List<String> slots(JSONObject it) {
        List<String> out = new ArrayList<>();
        JSONArray a = it.getJSONArray("slots");
        if (a != null && it.getIntValue("status") == 1) {
            for (Object o : a) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    static List<JSONObject> stockOn(State st, String slot) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : objects(st.list("glStock"))) {
            if (slot.equals(s.getString("goodLocationId")) && s.getIntValue("count") > 0) {
                out.add(s);
            }
        }
        return out;
    }

    static int stockCount(State st, List<String> slots, String commodityId) {
        int n = 0;
        for (String s : slots) {
            for (JSONObject x : stockOn(st, s)) {
                if (commodityId == null || commodityId.equals(x.getString("commodityId"))) {
                    n += x.getIntValue("count");
                }
            }
        }
        return n;
    }

    /** What slots hold: the packing units (isStock true), then the loose small units (isStock false). */
    static JSONArray inventoryOf(State st, List<String> slots) {
        Map<String, Integer> byUnit = new LinkedHashMap<>();
        Map<String, Integer> loose = new LinkedHashMap<>();
        for (String s : slots) {
            for (JSONObject x : stockOn(st, s)) {
                byUnit.merge(x.getString("unit"), x.getIntValue("count"), Integer::sum);
                if (x.getIntValue("small") > 0) {
                    loose.merge(GoodsHandlers.smallName(commodity(st, x.getString("commodityId"))), x.getIntValue("small"), Integer::sum);
                }
            }
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Integer> e : byUnit.entrySet()) {
            out.add(new JSONObject(true).fluentPut("isStock", true).fluentPut("unit", e.getKey()).fluentPut("inventory", e.getValue()));
        }
        for (Map.Entry<String, Integer> e : loose.entrySet()) {
            out.add(new JSONObject(true).fluentPut("isStock", false).fluentPut("unit", e.getKey()).fluentPut("inventory", e.getValue()));
        }
        return out;
    }

    /** The packing units that slots hold (isStock 1). */
    static JSONArray unitCounts(State st, List<String> slots) {
        JSONArray out = new JSONArray();
        for (Object o : inventoryOf(st, slots)) {
            JSONObject x = (JSONObject) o;
            if (!x.getBooleanValue("isStock")) {
                continue;
            }
            out.add(new JSONObject(true).fluentPut("unit", x.getString("unit")).fluentPut("inventory", x.getIntValue("inventory")).fluentPut("isStock", 1));
        }
        return out;
    }

    /** The user's stock on the slots of warehouse wId (and zone tId) that the user rents. */
    static List<JSONObject> stock(Call c, String wId, String tId) {
        String uid = uid(c);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : objects(c.st.list("glStock"))) {
            if (uid.equals(s.getString("userId")) && s.getIntValue("count") > 0 && (blank(wId) || wId.equals(s.getString("wId")))
                    && (blank(tId) || tId.equals(s.getString("tId")))) {
                out.add(s);
            }
        }
        return out;
    }

    /** [lease, item] of the user's goods locations in use on a day. */
    static List<JSONObject[]> slotItems(Call c, String date) {
        String uid = uid(c);
        List<JSONObject[]> out = new ArrayList<>();
        for (JSONObject b : bills(c.st)) {
            if (!uid.equals(b.getString("userId")) || !onDay(b, date)) {
                continue;
            }
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                if (it.getString("glId") != null && itemOnDay(it, date) && !slots(it).isEmpty()) {
                    out.add(new JSONObject[]{b, it});
                }
            }
        }
        return out;
    }

    /**
     * [lease, item, {code}] of the user's slot code (or the first slot of kind glId when code is not one), in a paid
     * lease in use now or from a later day on.
     */
    static JSONObject[] slotOwner(Call c, String code, String glId) {
        String uid = uid(c);
        for (JSONObject b : bills(c.st)) {
            if (!uid.equals(b.getString("userId")) || b.getIntValue("status") != 1 || !inUse(c.st, b)) {
                continue;
            }
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                for (String s : slots(it)) {
                    if (s.equals(code) || code == null && s.startsWith(glId + "-")) {
                        return new JSONObject[]{b, it, new JSONObject().fluentPut("code", s)};
                    }
                }
            }
        }
        return null;
    }

    /** A slot code is a kind id and a number: GL111-01. */
    static boolean isSlot(String s) {
        return s != null && s.matches(".+-\\d+");
    }

    static JSONObject glRow(State st, JSONObject b, JSONObject it, String slot) {
        JSONObject t = st.find("goodLocationTypes", "id", it.getString("glId"));
        JSONObject w = st.find("warehouses", "id", b.getString("wId"));
        JSONObject z = zoneOrNull(st, b.getString("tId"));
        return new JSONObject(true).fluentPut("glId", slot).fluentPut("tId", b.getString("tId")).fluentPut("goodLocationId", it.getString("glId"))
                .fluentPut("goodLocationName", it.getString("glName")).fluentPut("quitEnable", stockOn(st, slot).isEmpty() ? 1 : 0)
                .fluentPut("wName", w == null ? "" : w.getString("name")).fluentPut("tName", z == null ? "" : z.getString("name"))
                .fluentPut("capacity", t == null ? "0" : String.valueOf(t.getIntValue("capacity"))).fluentPut("inventoryUnit", it.getString("unit"))
                .fluentPut("price", (float) it.getDoubleValue("price")).fluentPut("inventory", inventoryOf(st, java.util.Collections.singletonList(slot)));
    }

    // ------------------------------------------------------------------ zones, tons, warehouses

    static JSONObject warehouse(State st, String wId) {
        JSONObject w = st.find("warehouses", "id", wId);
        if (w == null) {
            throw new Fail("请先选择仓库");
        }
        return w;
    }

    static JSONObject zoneOrNull(State st, String tId) {
        for (JSONObject w : objects(st.list("warehouses"))) {
            for (JSONObject z : objects(w.getJSONArray("tempZone"))) {
                if (z.getString("id").equals(tId)) {
                    return z;
                }
            }
        }
        return null;
    }

    static JSONObject zone(State st, String tId) {
        JSONObject z = zoneOrNull(st, tId);
        if (z == null) {
            throw new Fail("库区不存在");
        }
        return z;
    }

    /** The zone of warehouse wId an order's goods go to: tId when given, else the first one with goods locations. */
    static JSONObject zoneOfWarehouse(State st, String wId, String tId) {
        if (!blank(tId)) {
            return zoneOrNull(st, tId);
        }
        JSONObject w = st.find("warehouses", "id", wId);
        if (w == null) {
            return null;
        }
        for (JSONObject z : objects(w.getJSONArray("tempZone"))) {
            if (!glTypes(st, wId, z.getString("id")).isEmpty()) {
                return z;
            }
        }
        return null;
    }

    static double tonPrice(JSONObject z) {
        return z.containsKey("tonPrice") ? z.getDoubleValue("tonPrice") : 3.00;
    }

    /** The tons of a zone not chartered (0 for a zone without tons). */
    static float freeTons(State st, JSONObject z) {
        if (!z.containsKey("tons")) {
            return 0;
        }
        double used = 0;
        for (JSONObject b : bills(st)) {
            if (z.getString("id").equals(b.getString("tId")) && inUse(st, b)) {
                used += b.getDoubleValue("tons");
            }
        }
        return (float) round(Math.max(0, z.getDoubleValue("tons") - used));
    }

    /** Tons of a commodity line: weight (kg a unit) x count / 1000. */
    static double tonsOf(JSONObject cm) {
        return cm.getDoubleValue("weight") * cm.getIntValue("count") / 1000;
    }

    // ------------------------------------------------------------------ leases: reading

    static List<JSONObject> bills(State st) {
        return objects(st.list("rentbills"));
    }

    static JSONObject myBill(Call c, String id) {
        JSONObject b = c.st.find("rentbills", "rentOrderId", id);
        if (b == null || !uid(c).equals(b.getString("userId"))) {
            throw new Fail("租赁单不存在");
        }
        return b;
    }

    /** Unpaid or paid, and not over: holds its goods locations. */
    static boolean inUse(State st, JSONObject b) {
        int s = b.getIntValue("status");
        return (s == 0 || s == 1) && (b.getString("endDate") == null || b.getString("endDate").compareTo(today()) >= 0);
    }

    static boolean onDay(JSONObject b, String date) {
        int s = b.getIntValue("status");
        return (s == 1 || s == 4) && b.getString("startDate") != null && b.getString("startDate").compareTo(date) <= 0
                && (b.getString("endDate") == null || b.getString("endDate").compareTo(date) >= 0);
    }

    static boolean itemOnDay(JSONObject it, String date) {
        return it.getString("startDate").compareTo(date) <= 0 && it.getString("endDate").compareTo(date) >= 0;
    }

    static JSONObject findItem(JSONObject b, String itemId, String commodityId) {
        for (JSONObject it : objects(b.getJSONArray("items"))) {
            if (it.getString("itemId").equals(itemId)) {
                return it;
            }
        }
        for (JSONObject it : objects(b.getJSONArray("items"))) {
            if (it.getString("commodityId").equals(commodityId)) {
                return it;
            }
        }
        return null;
    }

    static int isPayNext(JSONObject b) {
        return b.getIntValue("status") == 1 && b.getIntValue("preType") != 3 && due(b) > 0 ? 1 : 0;
    }

    /** Seconds left to pay an unpaid lease (30 minutes from its making); 0 otherwise. */
    static long countDown(JSONObject b) {
        if (b.getIntValue("status") != 0) {
            return 0;
        }
        LocalDateTime made = LocalDateTime.parse(b.getString("createTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return Math.max(0, PAY_WINDOW_SECONDS - ChronoUnit.SECONDS.between(made, LocalDateTime.now()));
    }

    static double itemDayFare(JSONObject it) {
        if (it.containsKey("tons") && it.getString("glId") == null) {
            return it.getDoubleValue("tons") * it.getDoubleValue("price");
        }
        return slots(it).size() * it.getDoubleValue("price");
    }

    static double dayFare(JSONObject b) {
        if (b.getIntValue("rentType") == 5 || b.getIntValue("rentType") == 2) {
            return b.getDoubleValue("tons") * b.getDoubleValue("tonPrice");
        }
        double f = 0;
        for (JSONObject it : objects(b.getJSONArray("items"))) {
            f += itemDayFare(it);
        }
        return f;
    }

    /** rentbillType of the lease list: 1 location, 2 intelligent, 3/4 shelf charter/pre-rent, 5/6 ton, 7 temporary. */
    static boolean ofType(JSONObject b, int type) {
        int r = b.getIntValue("rentType");
        int p = b.getIntValue("preType");
        switch (type) {
            case 1:
                return r == 1 && p != 3;
            case 2:
                return r == 3;
            case 3:
                return r == 4 && p == 1;
            case 4:
                return r == 4 && p == 2;
            case 5:
                return (r == 5 || r == 2) && p == 1;
            case 6:
                return (r == 5 || r == 2) && p == 2;
            case 7:
                return r == 1 && p == 3;
            default:
                return true;
        }
    }

    /** keyType 1: lease number, 2: commodity name. */
    static boolean matches(State st, JSONObject b, String keyword, int keyType) {
        if (blank(keyword)) {
            return true;
        }
        if (keyType == 2) {
            for (JSONObject it : objects(b.getJSONArray("items"))) {
                if (String.valueOf(it.getString("cName")).contains(keyword)) {
                    return true;
                }
            }
            return false;
        }
        return b.getString("rentOrderId").contains(keyword);
    }

    // ------------------------------------------------------------------ users, commodities

    static String uid(Call c) {
        String id = c.str("userId");
        if (blank(id) && c.head != null) {
            id = c.head.getString("token");
        }
        if (blank(id) || c.st.find("users", "userId", id) == null) {
            throw new Fail("用户不存在");
        }
        return id;
    }

    static JSONObject me(Call c) {
        return c.st.find("users", "userId", uid(c));
    }

    /** How the user pays rent in the request's warehouse: the money part's rentAccounts row, else the user's payMode. */
    static int payMode(Call c) {
        String uid = uid(c);
        String wId = c.str("wId");
        for (JSONObject a : objects(c.st.list("rentAccounts"))) {
            if (uid.equals(a.getString("userId")) && (blank(wId) || wId.equals(a.getString("wId"))) && a.getIntValue("payMode") != 0) {
                return a.getIntValue("payMode");
            }
        }
        int m = me(c).getIntValue("payMode");
        return m == 0 ? 1 : m;
    }

    static JSONObject commodity(State st, String id) {
        for (String list : new String[]{"commodities", "commodity"}) {
            if (st.data.containsKey(list)) {
                JSONObject cm = st.find(list, "commodityId", id);
                if (cm == null) {
                    cm = st.find(list, "id", id);
                }
                if (cm != null) {
                    return cm;
                }
            }
        }
        return null;
    }

    static String commodityName(State st, String id) {
        JSONObject cm = commodity(st, id);
        return cm == null ? id : cm.getString("name");
    }

    // ------------------------------------------------------------------ small helpers

    /** A new id with the prefix that no row of list uses yet (the seed has ids of its own). */
    static String newId(State st, String prefix, String list, String key) {
        String id;
        do {
            id = st.nextId(prefix);
        } while (st.find(list, key, id) != null);
        return id;
    }

    /** The rows of a request whose body is a list (sent as {"list": [...]}) or one object. */
    static List<JSONObject> rows(Call c) {
        Object list = c.p.get("list");
        if (list instanceof JSONArray) {
            return objects((JSONArray) list);
        }
        List<JSONObject> one = new ArrayList<>();
        one.add(c.p);
        return one;
    }

    static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    static <T> JSONArray page(List<T> rows, int pageNum, int pageSize) {
        JSONArray out = new JSONArray();
        int size = pageSize <= 0 ? rows.size() : pageSize;
        int from = (Math.max(1, pageNum) - 1) * size;
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String tomorrow() {
        return LocalDate.now().plusDays(1).toString();
    }

    static String later(String a, String b) {
        return a == null || b.compareTo(a) > 0 ? b : a;
    }

    static String dateOr(String d, String dflt) {
        return blank(d) ? dflt : d.length() > 10 ? d.substring(0, 10) : d;
    }

    /** Days billed from start to end, both included; a lease without a real end is billed one period. */
    static long days(String start, String end) {
        if (blank(start) || blank(end) || end.compareTo("2099") >= 0) {
            return PERIOD;
        }
        return Math.max(1, ChronoUnit.DAYS.between(LocalDate.parse(start), LocalDate.parse(end)) + 1);
    }

    static String periodEnd(String start, String end) {
        return LocalDate.parse(start).plusDays(days(start, end) - 1).toString();
    }

    static int dateTypeOf(String dateType, String end) {
        int d = parseInt(dateType);
        return d != 0 ? d : end != null && end.compareTo("2099") >= 0 ? 3 : 1;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String trim(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(round(v));
    }

    static int parseInt(String s) {
        try {
            return blank(s) ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double parseDouble(String s) {
        try {
            return blank(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
