// Backend stand-in: the handlers of part "goods": commodities, classifications
// and brands, stock alerts, shelf life and batches, stock views, storage-location optimisation, choosing
// goods and locations.
//
// Data (seed.json): units (the unit names a commodity may use), classifications and branches (per user,
// keyed "Id"), commodities (per user: sizes in metres per unit, unit type 1 = packing/stock unit, 0 = small
// unit, "ratio" small units per packing unit; status 1 on sale, 2 stopped; limitL/limitH the stock
// thresholds), glStock (the stock: one row per rented goods-location slot and commodity, count in packing
// units, optional "small", "batch", "inDate"/"daysAgo"; shared with the warehouse part), stockFlows (stock
// movements), periodSettings (the shelf-life periods in percent of the shelf life), glOptimizations
// (storage-location optimisation advice) and commodityOptimizations (older commodity optimisation).
// Warehouses, zones (tempZone) and goods-location types (goodLocationTypes) are the warehouse part's.
package com.melsania.cold.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class GoodsHandlers {
    private GoodsHandlers() {
    }

    static void register(Map<String, Handler> h) {
        // ---- goods, classifications, brands ----
        h.put("getUserCommodityBranchAndClassificationList", c -> {
            String uid = uid(c);
            JSONArray branch = new JSONArray();
            for (JSONObject b : rows(c.st, "branches", r -> uid.equals(r.getString("userId")))) {
                branch.add(obj("id", b.getString("Id"), "branch", b.getString("branch")));
            }
            JSONArray classification = new JSONArray();
            for (JSONObject b : rows(c.st, "classifications", r -> uid.equals(r.getString("userId")))) {
                classification.add(obj("id", b.getString("Id"), "classification", b.getString("classification")));
            }
            return obj("branch", branch, "classification", classification);
        });
        h.put("getUserShopCommodityInfo", c -> {
            List<JSONObject> all = mine(c);
            int up = 0;
            for (JSONObject cm : all) {
                if (cm.getIntValue("status") == 1) {
                    up++;
                }
            }
            return obj("total", all.size(), "upshelf", up, "downshelf", all.size() - up);
        });
        h.put("getShopCommodity", c -> {
            int status = c.integer("status");
            String keyword = nz(c.str("keyword"));
            String classifiId = nz(c.str("classifiId"));
            String branchId = nz(c.str("branchId"));
            List<Object> out = new ArrayList<>();
            for (JSONObject cm : mine(c)) {
                if (status == 1 && cm.getIntValue("status") != 1) {
                    continue;
                }
                if (!matches(cm, keyword)) {
                    continue;
                }
                if (!classifiId.isEmpty() && !classifiId.equals(cm.getString("classifiId"))) {
                    continue;
                }
                if (!branchId.isEmpty() && !branchId.equals(cm.getString("branchId"))) {
                    continue;
                }
                out.add(shopCommodity(c.st, cm));
            }
            return page(out, c.integer("pageNo"), c.integer("pageSize"));
        });
        h.put("addCommodityToOwnShop", c -> {
            int operate = c.integer("operate");
            if (operate == 2) {
                JSONObject cm = commodity(c, c.str("commodityId"));
                if (stockCount(c.st, uid(c), cm.getString("commodityId"), null, null) > 0
                        || c.st.find("stockFlows", "commodityId", cm.getString("commodityId")) != null) {
                    throw new Fail("此商品已经有销售或采购记录，无法删除");
                }
                c.st.list("commodities").remove(cm);
                return null;
            }
            String name = nz(c.str("name")).trim();
            if (name.isEmpty()) {
                throw new Fail("请填写商品的名称");
            }
            // the edit is made on a copy, kept only when the whole request is read
            JSONObject old = operate == 3 ? commodity(c, c.str("commodityId")) : null;
            JSONObject cm = old == null ? new JSONObject(true) : old.clone();
            if (old == null) {
                cm.put("commodityId", c.st.nextId("CM"));
                cm.put("userId", uid(c));
                cm.put("status", 1);
                String code = nz(c.str("productCode")).trim();
                if (code.isEmpty()) {
                    int n = toInt(cm.getString("commodityId").substring(2));
                    while (c.st.find("commodities", "productCode", "SP" + n) != null) {
                        n++;
                    }
                    code = "SP" + n;
                } else if (c.st.find("commodities", "productCode", code) != null) {
                    throw new Fail("商品货号已存在");
                }
                cm.put("productCode", code);
            }
            cm.put("name", name);
            cm.put("shopId", c.str("shopId"));
            cm.put("classifiId", c.str("classifiId"));
            cm.put("classification", nameOf(c.st, "classifications", c.str("classifiId"), "classification", c.str("classification")));
            cm.put("branchId", c.str("branchId"));
            cm.put("branch", nameOf(c.st, "branches", c.str("branchId"), "branch", c.str("branch")));
            cm.put("pic", nz(c.str("pic")));
            cm.put("limitL", nz(c.str("limitL")));
            cm.put("limitH", nz(c.str("limitH")));
            cm.put("shelfLife", toInt(c.p.get("ShelfLife")));
            cm.put("standard", nz(c.str("standard")));
            cm.put("remark", nz(c.str("remark")));
            // adding sends storage as the number and storageType as the name, editing the other way round
            cm.put("storageType", c.integer(old == null ? "storage" : "storageType"));
            cm.put("storage", nz(c.str(old == null ? "storageType" : "storage")));
            cm.put("chaoma", c.integer("chaoma"));
            JSONObject chaoma = c.p.getJSONObject("chaomaUnit");
            cm.put("chaomaUnit", chaoma == null ? obj("id", 0, "name", "", "info", "") : chaoma);
            JSONArray units = new JSONArray();
            JSONArray in = c.p.getJSONArray("units");
            if (in == null || in.isEmpty()) {
                throw new Fail("请选择商品单位");
            }
            for (Object o : in) {
                JSONObject u = (JSONObject) o;
                JSONObject unit = new JSONObject(true);
                unit.put("id", u.getString("id"));
                unit.put("name", nz(u.getString("name")).isEmpty() ? nameOf(c.st, "units", u.getString("id"), "name", "") : u.getString("name"));
                unit.put("type", toInt(u.get("isStock")));
                unit.put("ratio", toInt(u.get("ratio")));
                unit.put("inventory", toInt(u.get("inventory")));
                unit.put("length", cmToM(u.getString("length")));
                unit.put("width", cmToM(u.getString("width")));
                unit.put("height", cmToM(u.getString("height")));
                unit.put("weight", nz(u.getString("weight")));
                unit.put("originalPrice", nz(u.getString("price")));
                units.add(unit);
            }
            cm.put("units", units);
            if (old == null) {
                c.st.list("commodities").add(cm);
            } else {
                old.putAll(cm);
            }
            return obj("commodityId", cm.getString("commodityId"));
        });
        h.put("modifyCommodityUnitSize", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            JSONObject u = bigUnit(cm);
            u.put("length", cmToM(c.str("length")));
            u.put("width", cmToM(c.str("width")));
            u.put("height", cmToM(c.str("height")));
            return null;
        });
        h.put("modifyCommoditySaleStatus", c -> {
            int status = c.integer("status");
            JSONArray list = c.p.getJSONArray("commodity");
            if (list == null || list.isEmpty()) {
                throw new Fail("请选择商品");
            }
            for (Object o : list) {
                commodity(c, ((JSONObject) o).getString("commodityId")).put("status", status);
            }
            return null;
        });
        h.put("getUnitsOfCommodity", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject u : rows(c.st, "units", r -> true)) {
                out.add(obj("id", u.getString("id"), "name", u.getString("name")));
            }
            return out;
        });
        h.put("getUserCommodityClassificationList", c -> nameList(c, "classifications", "classification"));
        h.put("getUserCommodityBranchList", c -> nameList(c, "branches", "branch"));
        h.put("setUserCommodityClassification", c -> setName(c, "classifications", "classification", "CL"));
        h.put("setUserCommodityBranch", c -> setName(c, "branches", "branch", "BR"));
        h.put("modifyCOmmodityPic", c -> {
            commodity(c, c.str("cId")).put("pic", nz(c.str("pic")));
            return null;
        });
        h.put("modifyCommodityShelfLife", c -> {
            int days = toInt(c.p.get("shelfLife"));
            if (days <= 0) {
                throw new Fail("请输入正确的保质期");
            }
            commodity(c, c.str("cId")).put("shelfLife", days);
            return null;
        });
        h.put("modifyPctUnitPriceInfo", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            JSONObject u = unitOf(cm, c.str("unitID"));
            if (u == null) {
                throw new Fail("商品单位不存在");
            }
            u.put("originalPrice", nz(c.str("price")));
            return null;
        });
        h.put("modifyCommodityRemarks", c -> {
            commodity(c, c.str("commodityId")).put("remark", nz(c.str("remark")));
            return null;
        });
        h.put("modifyCommodityClassification", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            cm.put("classifiId", c.str("classifiId"));
            cm.put("classification", nameOf(c.st, "classifications", c.str("classifiId"), "classification", c.str("classification")));
            return null;
        });
        h.put("modifyCommodityBranch", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            cm.put("branchId", c.str("branchId"));
            cm.put("branch", nameOf(c.st, "branches", c.str("branchId"), "branch", c.str("branch")));
            return null;
        });

        // ---- stock alerts and thresholds ----
        h.put("setAlertValueOfCommodityInventory", c -> {
            JSONObject cm = commodity(c, c.str("Id"));
            int low = toInt(c.p.get("limitL"));
            int high = toInt(c.p.get("limitH"));
            if (low < 0 || high < 0 || (high > 0 && low > high)) {
                throw new Fail("请输入正确阈值信息");
            }
            cm.put("limitL", String.valueOf(low));
            cm.put("limitH", String.valueOf(high));
            return null;
        });
        h.put("getInventoryOfAlertCommodity", c -> {
            int limitType = c.integer("limitType");
            List<Object> out = new ArrayList<>();
            for (JSONObject cm : mine(c)) {
                int count = stockCount(c.st, uid(c), cm.getString("commodityId"), null, null);
                int low = toInt(cm.get("limitL"));
                int high = toInt(cm.get("limitH"));
                boolean alert = limitType == 2 ? high > 0 && count >= high : low > 0 && count <= low;
                if (!alert) {
                    continue;
                }
                JSONObject row = commodityStockRow(c.st, uid(c), cm, null, null);
                row.put("limitL", low);
                row.put("limitH", high);
                out.add(row);
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        });
        h.put("getGlLISTOfCommodityInventory", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            JSONArray out = new JSONArray();
            for (JSONObject s : stockRows(c.st, uid(c), cm.getString("commodityId"), null, null)) {
                JSONObject type = glType(c.st, s.getString("goodLocationId"));
                out.add(obj("id", s.getString("goodLocationId"), "glName", type == null ? "" : type.getString("name"),
                        "price", type == null ? "0" : money(type.getDoubleValue("price")),
                        "inventory", glStockList(cm, s.getIntValue("count"), s.getIntValue("small"))));
            }
            return out;
        });

        // ---- shelf life, batches, near-expiry risk ----
        h.put("getCommodityPeriodFlagInfo", c -> {
            boolean[] has = new boolean[5];
            for (JSONObject b : batches(c, null, null, null)) {
                has[b.getIntValue("bigPeriod")] = true;
            }
            JSONObject u = c.st.find("users", "userId", uid(c));
            boolean risk = false;
            for (JSONObject b : batches(c, null, null, null)) {
                if (b.getIntValue("bigPeriod") == 2 || b.getIntValue("bigPeriod") == 3) {
                    risk = true;
                }
            }
            // the screen clears a flag by index: 1 临期, 2 限制期, 3 过期 (their tabs), 4 the risk link
            JSONArray cleared = u.getJSONArray("periodFlagsSeen");
            return obj("linqi", has[2] && !seen(cleared, 1), "xianzhiqi", has[3] && !seen(cleared, 2),
                    "guoqi", has[4] && !seen(cleared, 3), "linqifenxian", risk && !seen(cleared, 4));
        });
        h.put("setUserCommodityFlagStatus", c -> {
            JSONObject u = c.st.find("users", "userId", uid(c));
            JSONArray seen = u.getJSONArray("periodFlagsSeen");
            if (seen == null) {
                seen = new JSONArray();
                u.put("periodFlagsSeen", seen);
            }
            int index = c.integer("index");
            if (!seen(seen, index)) {
                seen.add(index);
            }
            return null;
        });
        h.put("getPeriodManagedCommodity", c -> {
            int period = c.integer("period");
            String keyword = nz(c.str("keyword"));
            List<Object> out = new ArrayList<>();
            for (JSONObject cm : mine(c)) {
                if (!matches(cm, keyword)) {
                    continue;
                }
                List<JSONObject> all = batches(c, cm, null, null);
                int allCount = 0;
                int allSmall = 0;
                int cur = 0;
                int curSmall = 0;
                JSONObject first = null;
                for (JSONObject b : all) {
                    allCount += b.getIntValue("count");
                    allSmall += b.getIntValue("small");
                    if (b.getIntValue("bigPeriod") == period) {
                        cur += b.getIntValue("count");
                        curSmall += b.getIntValue("small");
                        if (first == null) {
                            first = b;
                        }
                    }
                }
                if (first == null) {
                    continue;
                }
                JSONArray units = new JSONArray();
                units.add(obj("type", 1, "name", bigName(cm), "allCount", String.valueOf(allCount), "currentCount", String.valueOf(cur),
                        "avalibleCount", String.valueOf(allCount), "currentAvalibleCount", String.valueOf(cur)));
                if (smallUnit(cm) != null) {
                    units.add(obj("type", 3, "name", smallName(cm), "allCount", String.valueOf(allSmall), "currentCount", String.valueOf(curSmall),
                            "avalibleCount", String.valueOf(allSmall), "currentAvalibleCount", String.valueOf(curSmall)));
                }
                out.add(obj("commodityId", cm.getString("commodityId"), "wId", first.getString("wId"), "tId", first.getString("tId"),
                        "name", cm.getString("name"), "productCode", cm.getString("productCode"),
                        "storageType", String.valueOf(cm.getIntValue("storageType")), "weight", bigUnit(cm).getString("weight"),
                        "shelfLife", cm.getIntValue("shelfLife"), "units", units));
            }
            return page(out, toInt(c.p.get("pageNo")), toInt(c.p.get("pageSize")));
        });
        h.put("getCommodityAllBatchList", c -> {
            JSONObject cm = byCode(c, c.str("productCode"));
            JSONArray out = new JSONArray();
            for (JSONObject b : batches(c, cm, null, null)) {
                out.add(batchBean(b));
            }
            return out;
        });
        h.put("getCommodityBatchInWarehouse", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            String period = c.str("period");
            JSONArray out = new JSONArray();
            for (JSONObject b : batches(c, cm, c.str("wid"), c.str("tId"))) {
                // period 100 (the alert and stock screens) asks for every batch
                if (period == null || period.isEmpty() || "100".equals(period) || String.valueOf(b.getIntValue("bigPeriod")).equals(period)) {
                    out.add(batchBean(b));
                }
            }
            return out;
        });
        h.put("getUserCommodityPeriod", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            int[] d = periodDays(c.st, cm.getIntValue("shelfLife"));
            JSONArray out = new JSONArray();
            String[] names = {"新期", "正期", "临期", "限制期"};
            for (int i = 0; i < names.length; i++) {
                out.add(obj("period", i, "name", names[i], "days", d[i]));
            }
            return out;
        });
        h.put("getLinqiRiskCommodity", c -> {
            int strategy = c.integer("strategy");
            int window = strategy == 1 ? 7 : strategy == 2 ? 14 : 30;
            String keyword = nz(c.str("keyword"));
            List<Object> out = new ArrayList<>();
            for (JSONObject cm : mine(c)) {
                if (!matches(cm, keyword)) {
                    continue;
                }
                int outCount = 0;
                int outSmall = 0;
                Date since = new Date(System.currentTimeMillis() - window * 86400000L);
                for (JSONObject f : rows(c.st, "stockFlows", r -> cm.getString("commodityId").equals(r.getString("commodityId"))
                        && r.getIntValue("type") == 2)) {
                    if (!parseDay(dateOf(f, "date")).before(since)) {
                        outCount += f.getIntValue("count");
                        outSmall += f.getIntValue("small");
                    }
                }
                for (JSONObject b : batches(c, cm, null, null)) {
                    int p = b.getIntValue("bigPeriod");
                    if (p != 2 && p != 3 && p != 4) {
                        continue;
                    }
                    int count = b.getIntValue("count");
                    String clear = "";
                    if (outCount > 0) {
                        int days = (int) Math.ceil(count * (double) window / outCount);
                        clear = addDays(c.st.today(), days);
                    }
                    out.add(obj("id", cm.getString("productCode"), "name", cm.getString("name"), "productCode", cm.getString("productCode"),
                            "batch", b.getString("batchCode"), "storageType", cm.getIntValue("storageType"),
                            "weight", bigUnit(cm).getString("weight"), "shelfLife", cm.getIntValue("shelfLife"),
                            "chaoma", cm.getIntValue("chaoma"), "chaomaValue", 0, "chaomaUnit", "",
                            "linqiDate", b.getString("linqiDate"), "days", b.getIntValue("remainDay"), "strategy", strategy,
                            "clearDate", clear, "inventory", stockList(cm, count, b.getIntValue("small"), true),
                            "out", stockList(cm, outCount, outSmall, true)));
                }
            }
            return page(out, c.integer("pageNo"), c.integer("pageSize"));
        });

        // ---- batch control rules (getUserInFirstRentLastApplyStatus and getUserInfo: app part) ----
        h.put("setUserBatchManageRuleAndMethod", c -> {
            int rule = c.integer("batchRule");
            int method = c.integer("batchMethod");
            if (rule < 1 || rule > 2 || method < 1 || method > 3) {
                throw new Fail("批次管控设置不正确");
            }
            if (rule == 2 && method == 3) {
                throw new Fail("指定批次时必须选择控管方式");
            }
            JSONObject u = c.st.find("users", "userId", uid(c));
            u.put("batchRule", rule);
            u.put("batchMethod", method);
            return null;
        });

        // ---- stock overview and drill-downs ----
        h.put("getCommodityInventoryFlow", c -> {
            JSONObject cm = byCode(c, c.str("productCode"));
            String start = nz(c.str("startDate"));
            String end = nz(c.str("endDate"));
            String contact = nz(c.str("contact"));
            List<JSONObject> flows = flows(c, cm);
            flows.sort((a, b) -> dateOf(a, "date").compareTo(dateOf(b, "date")));
            int ratio = Math.max(1, bigUnit(cm).getIntValue("ratio"));
            int result = 0;
            List<Object> out = new ArrayList<>();
            for (JSONObject f : flows) {
                int sign = f.getIntValue("type") == 2 ? -1 : 1;
                int base = f.getIntValue("count") * ratio + f.getIntValue("small");
                result += sign * base;
                String day = dateOf(f, "date");
                if ((!start.isEmpty() && day.compareTo(start.substring(0, Math.min(10, start.length()))) < 0)
                        || (!end.isEmpty() && day.compareTo(end.substring(0, Math.min(10, end.length()))) > 0)
                        || (!contact.isEmpty() && !nz(f.getString("contact")).contains(contact))) {
                    continue;
                }
                out.add(0, obj("orderNumber", f.getString("orderNumber"), "orderType", f.getIntValue("orderType"),
                        "orderDate", day, "contact", nz(f.getString("contact")), "isSysOrder", f.getIntValue("isSysOrder"),
                        "type", f.getIntValue("type"), "units", cm.getJSONArray("units").size(),
                        "baseCount", String.valueOf(sign * base), "baseUnit", smallUnit(cm) == null ? bigName(cm) : smallName(cm),
                        "resultCount", String.valueOf(result), "littleUnit", smallUnit(cm) == null ? bigName(cm) : smallName(cm),
                        "inventory", stockList(cm, sign * f.getIntValue("count"), sign * f.getIntValue("small"), false)));
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        });
        h.put("getInventoryManagementInvSnapSummary", c -> {
            String wId = c.str("wId");
            String tId = c.str("tId");
            Date start = parseDay(c.str("startDate"));
            Date end = parseDay(c.str("endDate"));
            if (end.before(start)) {
                throw new Fail("结束日期不能早于开始日期");
            }
            JSONArray out = new JSONArray();
            Calendar cal = Calendar.getInstance();
            cal.setTime(start);
            while (!cal.getTime().after(end)) {
                String day = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                int variety = 0;
                double weight = 0;
                double volume = 0;
                int stock = 0;
                int base = 0;
                for (JSONObject cm : mine(c)) {
                    int n = 0;
                    int small = 0;
                    // the day's stock: with stock flows, today's stock less the flows after that day (in less, out
                    // back); without, the stock rows in by that day
                    List<JSONObject> flows = flows(c, cm);
                    for (JSONObject r : stockRows(c.st, uid(c), cm.getString("commodityId"), wId, tId)) {
                        if (!flows.isEmpty() || dateOf(r, "inDate").compareTo(day) <= 0) {
                            n += r.getIntValue("count");
                            small += r.getIntValue("small");
                        }
                    }
                    int[] back = undoneAfter(flows, day);
                    n += back[0];
                    small += back[1];
                    if (n == 0 && small == 0) {
                        continue;
                    }
                    JSONObject big = bigUnit(cm);
                    variety++;
                    stock += n;
                    base += small;
                    weight += n * toDbl(big.get("weight"));
                    volume += n * toDbl(big.get("length")) * toDbl(big.get("width")) * toDbl(big.get("height"));
                }
                if (variety > 0) {
                    out.add(obj("date", day, "variety", variety, "weight", round2(weight), "volume", round2(volume),
                            "stockCount", String.valueOf(stock), "baseCount", String.valueOf(base)));
                }
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
            return out;
        });

        h.put("getCommodityUsedWarehouse", c -> {
            JSONObject cm = byCode(c, c.str("productCode"));
            JSONArray out = new JSONArray();
            List<String> seen = new ArrayList<>();
            for (JSONObject r : stockRows(c.st, uid(c), cm.getString("commodityId"), null, null)) {
                String key = r.getString("wId") + "/" + r.getString("tId");
                if (seen.contains(key)) {
                    continue;
                }
                seen.add(key);
                JSONObject w = warehouse(c.st, r.getString("wId"));
                out.add(obj("wId", r.getString("wId"), "tId", r.getString("tId"),
                        "tName", (w == null ? "" : w.getString("name")) + zoneName(c.st, r.getString("tId")), "days", 7,
                        "showLineChart", false));
            }
            return out;
        });
        h.put("getCommodityInventorySnapInfo", c -> {
            JSONObject cm = byCode(c, c.str("productCode"));
            int days = Math.max(1, c.integer("days"));
            String date = nz(c.str("date"));
            Date base = date.isEmpty() ? parseDay(c.st.today()) : parseDay(date.length() == 7 ? date + "-01" : date);
            Date today = parseDay(c.st.today());
            JSONArray out = new JSONArray();
            for (int i = 0; i < days; i++) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(base);
                cal.add(Calendar.DAY_OF_MONTH, c.integer("orient") == 2 ? i + 1 : i - days + 1);
                if (cal.getTime().after(today)) {
                    break;
                }
                String day = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                // the day's stock: today's stock less the stock flows after that day (in less, out back)
                int n = stockCount(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), c.str("tId"));
                int small = stockSmall(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), c.str("tId"));
                int[] back = undoneAfter(flows(c, cm), day);
                n += back[0];
                small += back[1];
                JSONArray inv = stockList(cm, n, small, false);
                out.add(obj("date", day, "count", n, "inventory", inv, "glInv", inv, "unshelfInv", stockList(cm, 0, 0, false)));
            }
            return out;
        });
        h.put("getGLInventorySnapOfDate", c -> {
            JSONObject cm = c.str("productCode") != null && !c.str("productCode").isEmpty() ? byCode(c, c.str("productCode")) : commodity(c, c.str("commodityId"));
            String day = nz(c.str("date")).isEmpty() ? c.st.today() : c.str("date").substring(0, Math.min(10, c.str("date").length()));
            int n = 0;
            for (JSONObject r : stockRows(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), c.str("tId"))) {
                if (dateOf(r, "inDate").compareTo(day) <= 0) {
                    n += r.getIntValue("count");
                }
            }
            return obj("stockUnit", bigName(cm), "glInv", String.valueOf(n), "operateInv", "0", "allInv", String.valueOf(n));
        });
        h.put("getGLTypeInfoOfInventoryByCommodity", c -> {
            JSONObject cm = byCode(c, c.str("productCode"));
            Map<String, int[]> byType = new LinkedHashMap<>();
            for (JSONObject r : stockRows(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), c.str("tId"))) {
                JSONObject t = glType(c.st, r.getString("goodLocationId"));
                if (t == null) {
                    continue;
                }
                int[] v = byType.computeIfAbsent(t.getString("id"), k -> new int[3]);
                v[0]++;
                v[1] += r.getIntValue("count");
                v[2] += r.getIntValue("small");
            }
            JSONArray out = new JSONArray();
            for (Map.Entry<String, int[]> e : byType.entrySet()) {
                JSONObject t = c.st.find("goodLocationTypes", "id", e.getKey());
                int[] v = e.getValue();
                // composeCount: how many single locations make one location of the type (the size is
                // multiplied by it); the seed's types are single locations (getGoodLocationPicture: combinationCount 1)
                out.add(obj("glName", t.getString("name"), "glId", t.getString("id"), "length", t.getIntValue("length") * 10,
                        "width", t.getIntValue("width") * 10, "height", t.getIntValue("height") * 10,
                        "composeCount", 1, "storageType", cm.getIntValue("storageType"),
                        "glCount", v[0], "glPrice", t.getFloatValue("price"), "glFare", round2(v[0] * t.getDoubleValue("price")),
                        "inventory", stockList(cm, v[1], v[2], false)));
            }
            return out;
        });
        h.put("getInventoryManageOperateInventoryInfo", c -> {
            JSONObject cm = byCode(c, c.str("productCode"));
            int n = stockCount(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), c.str("tId"));
            int small = stockSmall(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), c.str("tId"));
            return obj("stockUnitInventory", String.valueOf(n), "baseUnitInventory", String.valueOf(small),
                    "stockUnit", bigName(cm), "baseUnit", smallName(cm), "operateStockInventory", "0", "operateBaseInventory", "0",
                    "glStockInventory", String.valueOf(n), "glBaseInventory", String.valueOf(small));
        });
        h.put("getInventoryManageOccupiedInventoryInfo", c -> {
            JSONObject cm = byCode(c, c.str("productCode"));
            int n = stockCount(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), c.str("tId"));
            JSONArray occupied = new JSONArray();
            int taken = 0;
            // stock held for orders (the trade part's stockHolds), in packing units
            for (JSONObject r : rows(c.st, "stockHolds", x -> cm.getString("commodityId").equals(x.getString("commodityId"))
                    && uid(c).equals(x.getString("userId")) && "count".equals(x.getString("field"))
                    && (nz(c.str("wId")).isEmpty() || c.str("wId").equals(x.getString("wId")))
                    && (nz(c.str("tId")).isEmpty() || c.str("tId").equals(x.getString("tId"))))) {
                taken += r.getIntValue("qty");
                String num = nz(r.getString("orderNumber")).isEmpty() ? nz(r.getString("serialNum")) : r.getString("orderNumber");
                JSONObject order = c.st.find("orders", "orderNumber", num);
                occupied.add(obj("orderNum", num, "stockUnitInventory", String.valueOf(r.getIntValue("qty")),
                        "orderType", order == null ? 2 : order.getIntValue("state")));
            }
            // the screen shows stockUnitInventory as the total and takes the holds off it itself
            return obj("stockUnitInventory", String.valueOf(n), "stockUnit", bigName(cm),
                    "otherOccuppiedStockInventory", "0", "occupied", occupied);
        });
        h.put("getGoodLocationRealTimePicture", c -> {
            String id = c.str("id");
            JSONObject t = glType(c.st, id);
            if (t == null) {
                throw new Fail("货位不存在");
            }
            int n = 0;
            for (JSONObject r : rows(c.st, "glStock", x -> id.equals(x.getString("goodLocationId")) || glType(c.st, x.getString("goodLocationId")) == t)) {
                n += r.getIntValue("count");
            }
            int layers = Math.max(1, t.getIntValue("height") / 30);
            return obj("mainImg", picture(n > 0 ? 0x4A90E2 : 0xCCCCCC), "evenImg", "", "oddImg", "",
                    "cLength", t.getString("length"), "cWidth", t.getString("width"), "cHeight", t.getString("height"),
                    "layers", String.valueOf(layers), "oddNum", String.valueOf((t.getIntValue("capacity") + layers - 1) / layers),
                    "evenNum", String.valueOf(t.getIntValue("capacity") / layers), "totalNum", String.valueOf(n),
                    "utilization", money(t.getIntValue("capacity") == 0 ? 0 : n * 100.0 / t.getIntValue("capacity")) + "%");
        });
        h.put("getOccupiedGoodLocationInventoryDetail", c -> {
            String glId = c.str("glId");
            Map<String, int[]> byCommodity = new LinkedHashMap<>();
            for (JSONObject r : stockRows(c.st, uid(c), null, c.str("wId"), c.str("tId"))) {
                JSONObject t = glType(c.st, r.getString("goodLocationId"));
                if (t == null || (glId != null && !glId.isEmpty() && !glId.equals(t.getString("id")))) {
                    continue;
                }
                int[] v = byCommodity.computeIfAbsent(r.getString("commodityId"), k -> new int[3]);
                v[0]++;
                v[1] += r.getIntValue("count");
                v[2] += r.getIntValue("small");
            }
            JSONObject t = c.st.find("goodLocationTypes", "id", glId);
            JSONArray out = new JSONArray();
            for (Map.Entry<String, int[]> e : byCommodity.entrySet()) {
                JSONObject cm = c.st.find("commodities", "commodityId", e.getKey());
                if (cm == null) {
                    continue;
                }
                out.add(warehouseBean(c, cm, e.getValue(), t));
            }
            return out;
        });

        // ---- storage-location optimisation ----
        h.put("getGLOptimizationList", c -> {
            int status = c.integer("status");
            String keyword = nz(c.str("keyword"));
            List<Object> out = new ArrayList<>();
            for (JSONObject o : rows(c.st, "glOptimizations", r -> uid(c).equals(r.getString("userId")))) {
                JSONObject cm = c.st.find("commodities", "commodityId", o.getString("commodityId"));
                if (o.getIntValue("status") != status || cm == null || !matches(cm, keyword)
                        || (!nz(c.str("wId")).isEmpty() && !c.str("wId").equals(o.getString("wId")))
                        || (!nz(c.str("tId")).isEmpty() && !c.str("tId").equals(o.getString("tId")))) {
                    continue;
                }
                out.add(optimization(c, o, false));
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        });
        h.put("getUserGLOptimizationMethod", c -> {
            JSONObject u = c.st.find("users", "userId", uid(c));
            return obj("optiMethod", u.containsKey("optiMethod") ? u.getIntValue("optiMethod") : 2);
        });
        h.put("setUserGLOptimizationMethod", c -> {
            int m = c.integer("optiMethod");
            if (m != 1 && m != 2) {
                throw new Fail("请选择优化方式");
            }
            c.st.find("users", "userId", uid(c)).put("optiMethod", m);
            return null;
        });
        h.put("setOptimizationAdviseCancel", c -> {
            JSONObject o = scheme(c);
            if (o.getIntValue("status") == 3) {
                throw new Fail("优化已完成，无法中止");
            }
            if (o.getIntValue("status") > 3) {
                throw new Fail("优化已中止");
            }
            o.put("status", 4);
            return null;
        });
        h.put("confirmGLOptimizationAdvise", c -> {
            JSONObject o = scheme(c);
            if (o.getIntValue("status") != 1) {
                throw new Fail("该优化建议不是待确定状态");
            }
            JSONObject cm = commodity(c, o.getString("commodityId"));
            int stock = stockCount(c.st, uid(c), cm.getString("commodityId"), o.getString("wId"), o.getString("tId"));
            if (stock == 0) {
                return obj("success", 3, "newSchemeId", "");
            }
            o.put("status", 2);
            o.put("confirmDate", c.st.today());
            o.put("moved", 0);
            return obj("success", 1, "newSchemeId", o.getString("schemeId"));
        });
        h.put("getGLOptimizationDetail", c -> optimization(c, scheme(c), true));
        h.put("getOptimizationAdviseOfQuiteGL", c -> {
            JSONObject o = scheme(c);
            JSONObject d = optimization(c, o, true);
            JSONObject cm = commodity(c, o.getString("commodityId"));
            JSONObject first = d.getJSONObject("optiTypeFirst");
            List<JSONObject> slots = slotsOf(c, o);
            JSONArray gls = new JSONArray();
            int quit = first.getIntValue("quiteGlCount");
            for (int i = 0; i < slots.size(); i++) {
                JSONObject r = slots.get(i);
                JSONObject t = glType(c.st, r.getString("goodLocationId"));
                gls.add(obj("glNumber", r.getString("goodLocationId"), "glType", t.getString("id"), "glName", t.getString("name"),
                        "glOptiType", i >= slots.size() - quit ? 1 : 2, "quited", o.getIntValue("status") == 3 && i >= slots.size() - quit ? 1 : 0,
                        "glPrice", money(t.getDoubleValue("price")), "commodityName", cm.getString("name"),
                        "commodityId", cm.getString("commodityId"), "productCode", cm.getString("productCode"),
                        "unit", bigName(cm), "storeAbility", t.getString("capacity"),
                        "needStore", stockList(cm, r.getIntValue("count"), r.getIntValue("small"), false)));
            }
            return obj("fare", obj("quiteGlCount", quit, "saveMoney", first.getString("saveMoney"),
                    "quiteCost", first.getString("saveMoney"), "extraCost", first.getString("extraCost")), "gls", gls);
        });
        h.put("getOptimizationAdviseOfLimitCountAndUtilizationRate", c -> {
            JSONObject o = scheme(c);
            JSONObject d = optimization(c, o, true);
            JSONObject cm = commodity(c, o.getString("commodityId"));
            List<JSONObject> slots = slotsOf(c, o);
            JSONObject t = slots.isEmpty() ? null : glType(c.st, slots.get(0).getString("goodLocationId"));
            JSONObject target = c.st.find("goodLocationTypes", "id", o.getString("targetGlType"));
            int stock = stockCount(c.st, uid(c), cm.getString("commodityId"), o.getString("wId"), o.getString("tId"));
            int newCount = target == null ? 0 : (stock + target.getIntValue("capacity") - 1) / Math.max(1, target.getIntValue("capacity"));
            JSONArray newRent = new JSONArray();
            if (target != null) {
                newRent.add(obj("glType", target.getString("id"), "glName", target.getString("name"), "glPrice", money(target.getDoubleValue("price")),
                        "unit", bigName(cm), "storeAbility", target.getString("capacity"), "rentCount", String.valueOf(newCount)));
            }
            double quitCost = t == null ? 0 : slots.size() * t.getDoubleValue("price");
            double newCost = target == null ? 0 : newCount * target.getDoubleValue("price");
            return obj("quiteGL", obj("glType", t == null ? "" : t.getString("id"), "glName", t == null ? "" : t.getString("name"),
                            "glPrice", t == null ? "0" : money(t.getDoubleValue("price")), "unit", bigName(cm),
                            "storeAbility", t == null ? "0" : t.getString("capacity"), "quiteCount", String.valueOf(slots.size()),
                            "glInventory", stockList(cm, stock, 0, false)),
                    "newRentGL", newRent,
                    "fare", obj("monthMaxInv", d.getIntValue("monthMaxInv"), "quiteCost", money(quitCost), "newRentGL", String.valueOf(newCount),
                            "newRentCost", money(newCost), "extraCost", money(stock * o.getDoubleValue("moveFee")),
                            "saveMoney", money(quitCost - newCost), "unit", bigName(cm)));
        });
        h.put("getOptimizationAdviseGoodLocations", c -> {
            JSONObject o = scheme(c);
            JSONObject cm = commodity(c, o.getString("commodityId"));
            JSONArray out = new JSONArray();
            for (JSONObject r : slotsOf(c, o)) {
                JSONObject t = glType(c.st, r.getString("goodLocationId"));
                double fee = o.getDoubleValue("moveFee");
                out.add(obj("glNumber", r.getString("goodLocationId"), "glTypeName", t.getString("name"),
                        "downShelfChargeStandardW", money(fee), "upShelfChargeStandardW", money(fee), "wTon",
                        money(r.getIntValue("count") * toDbl(bigUnit(cm).get("weight")) / 1000),
                        "downShelfFare", money(r.getIntValue("count") * fee), "downShelfPrice", money(fee),
                        "upShelfFare", money(r.getIntValue("count") * fee), "upShelfPrice", money(fee), "barcodeFare", "0.00",
                        "outCount", stockList(cm, r.getIntValue("count"), r.getIntValue("small"), false), "gls", new JSONArray()));
            }
            return out;
        });
        h.put("getInventoryPutOnGlOfUtilizationRate", c -> {
            JSONObject o = scheme(c);
            JSONObject cm = commodity(c, o.getString("commodityId"));
            String gl = c.str("glNumber");
            int n = 0;
            for (JSONObject r : slotsOf(c, o)) {
                if (r.getString("goodLocationId").equals(gl)) {
                    n += r.getIntValue("count");
                }
            }
            boolean running = o.getIntValue("status") == 2;
            return obj("glInventory", stockList(cm, n, 0, false), "waitUp", stockList(cm, 0, 0, false),
                    "waitDown", stockList(cm, running ? n : 0, 0, false));
        });
        h.put("checkGLOptimizationProgress", c -> {
            JSONObject o = scheme(c);
            JSONObject cm = commodity(c, o.getString("commodityId"));
            JSONObject d = optimization(c, o, true);
            int quit = d.getJSONObject("optiTypeFirst").getIntValue("quiteGlCount");
            int need = 0;
            List<JSONObject> slots = slotsOf(c, o);
            for (int i = slots.size() - quit; i < slots.size(); i++) {
                if (i >= 0) {
                    need += slots.get(i).getIntValue("count");
                }
            }
            int moved = o.getIntValue("status") == 3 ? need : Math.min(need, o.getIntValue("moved"));
            JSONArray gl = new JSONArray();
            JSONObject t = slots.isEmpty() ? null : glType(c.st, slots.get(0).getString("goodLocationId"));
            gl.add(obj("glTypeName", t == null ? "" : t.getString("name"), "count", quit, "dealCount", o.getIntValue("status") == 3 ? quit : 0));
            return obj("commodity", obj("needMove", stockList(cm, need, 0, false), "haveMove", stockList(cm, moved, 0, false),
                    "waitMove", stockList(cm, need - moved, 0, false)), "gl", gl);
        });

        // ---- goods locations for renting ----
        h.put("getMaxInventoryOfGoodLocation", c -> {
            JSONArray out = new JSONArray();
            for (Object o : listBody(c)) {
                JSONObject q = (JSONObject) o;
                JSONObject t = c.st.find("goodLocationTypes", "id", q.getString("id"));
                JSONObject cm = c.st.find("commodities", "commodityId", q.getString("commodityId"));
                if (t == null || cm == null) {
                    throw new Fail("货位或商品不存在");
                }
                out.add(obj("id", t.getString("id"), "commodityId", cm.getString("commodityId"), "unit", bigName(cm),
                        "count", fits(t.getIntValue("length") * 10, t.getIntValue("width") * 10, t.getIntValue("height") * 10, bigUnit(cm))[0]));
            }
            return out;
        });
        h.put("getGoodLocationPicture", c -> {
            JSONObject t = glType(c.st, c.str("id"));
            if (t == null) {
                throw new Fail("货位不存在");
            }
            return obj("name", t.getString("name"), "price", money(t.getDoubleValue("price")), "length", t.getIntValue("length") * 10,
                    "width", t.getIntValue("width") * 10, "height", t.getIntValue("height") * 10, "combination", 0, "combinationCount", 1,
                    "mainImg", picture(0x4A90E2), "topImg", picture(0x7ED321));
        });
        h.put("getPreviewOfGoodLocation", c -> {
            JSONObject t = glType(c.st, c.str("id"));
            if (t == null) {
                throw new Fail("货位不存在");
            }
            int l = toInt(c.p.get("length"));
            int w = toInt(c.p.get("width"));
            int hh = toInt(c.p.get("height"));
            JSONObject box = obj("length", String.valueOf(l / 1000.0), "width", String.valueOf(w / 1000.0), "height", String.valueOf(hh / 1000.0));
            if (c.integer("isCommodity") == 1) {
                box = bigUnit(commodity(c, c.str("commodityId")));
            }
            int[] f = fits(t.getIntValue("length") * 10, t.getIntValue("width") * 10, t.getIntValue("height") * 10, box);
            return obj("name", t.getString("name"), "price", money(t.getDoubleValue("price")), "length", t.getIntValue("length") * 10,
                    "width", t.getIntValue("width") * 10, "height", t.getIntValue("height") * 10, "combination", 0, "combinationCount", 1,
                    "totalNum", f[0], "oddNum", f[1], "layers", f[2], "mainImg", picture(0x4A90E2), "evenImg", picture(0xF5A623),
                    "oddImg", picture(0xF8E71C), "topImg", picture(0x7ED321));
        });

        // ---- the goods of a shop ----
        h.put("searchShopCommodity", c -> {
            String keyword = nz(c.str("keyword"));
            String owner = shopOwner(c);
            JSONArray out = new JSONArray();
            for (JSONObject cm : rows(c.st, "commodities", r -> owner.equals(r.getString("userId")) && r.getIntValue("status") == 1)) {
                if (!matches(cm, keyword)) {
                    continue;
                }
                JSONObject big = bigUnit(cm);
                JSONArray units = new JSONArray();
                for (Object u : cm.getJSONArray("units")) {
                    JSONObject x = ((JSONObject) u).clone();
                    x.put("inventory", ((JSONObject) u).getIntValue("type") == 1 ? stockCount(c.st, owner, cm.getString("commodityId"), null, null)
                            : stockSmall(c.st, owner, cm.getString("commodityId"), null, null));
                    units.add(x);
                }
                out.add(obj("commodityId", cm.getString("commodityId"), "name", cm.getString("name"), "productCode", cm.getString("productCode"),
                        "pic", nz(cm.getString("pic")), "originalPrice", big.getString("originalPrice"), "targetPrice", big.getString("originalPrice"),
                        "targetCustom", "0", "inventory", String.valueOf(stockCount(c.st, owner, cm.getString("commodityId"), null, null)),
                        "unit", big.getString("name"), "units", units, "length", String.valueOf(cm100(big.getString("length"))),
                        "width", String.valueOf(cm100(big.getString("width"))), "heigh", String.valueOf(cm100(big.getString("height"))),
                        "weight", big.getString("weight"), "storage", nz(cm.getString("storage")),
                        "storageType", String.valueOf(cm.getIntValue("storageType")), "isSelect", 0));
            }
            return out;
        });
        h.put("verifyCommodityRentedGL", c -> {
            String f = c.str("cFId");
            String sId = c.str("cSId");
            return obj("cFEnable", f != null && !stockRows(c.st, uid(c), f, null, null).isEmpty() ? "1" : "0",
                    "cSEnable", sId != null && !stockRows(c.st, uid(c), sId, null, null).isEmpty() ? "1" : "0");
        });
        h.put("changeCommodityInGoodLocation", c -> {
            String fId = c.str("commodityFId");
            String sId = c.str("commoditySId");
            JSONObject f = commodity(c, fId);
            JSONObject sc = commodity(c, sId);
            List<JSONObject> fRows = chosenRows(c, fId, c.p.getJSONArray("commodityF"));
            List<JSONObject> sRows = chosenRows(c, sId, c.p.getJSONArray("commodityS"));
            if (fRows.isEmpty() || sRows.isEmpty()) {
                throw new Fail("请为两件商品各选择一个货位");
            }
            for (JSONObject r : fRows) {
                r.put("commodityId", sId);
                r.put("cName", sc.getString("name"));
                r.put("productCode", sc.getString("productCode"));
            }
            for (JSONObject r : sRows) {
                r.put("commodityId", fId);
                r.put("cName", f.getString("name"));
                r.put("productCode", f.getString("productCode"));
            }
            return null;
        });

        // ---- review a purchase order's goods ----
        h.put("getSubOrderDetailsOfPOrder", c -> {
            JSONObject o = order(c);
            String seller = o.getBooleanValue("shopOrder") ? o.getString("sellerId") : o.getString("userId");
            String buyer = o.getBooleanValue("shopOrder") ? o.getString("userId") : o.getString("customerId");
            JSONObject stock = firstStock(c.st, seller, o.getJSONArray("lines"));
            JSONObject shop = c.st.find("shops", "userId", seller);
            JSONObject buyerUser = c.st.find("users", "userId", buyer);
            JSONObject sellerUser = c.st.find("users", "userId", seller);
            JSONArray commoditys = new JSONArray();
            for (Object l : o.getJSONArray("lines")) {
                JSONObject line = (JSONObject) l;
                JSONObject cm = c.st.find("commodities", "commodityId", line.getString("commodityId"));
                if (cm == null) {
                    continue;
                }
                JSONObject unit = unitNamed(cm, line.getString("unit"));
                JSONArray units = new JSONArray();
                for (Object u : cm.getJSONArray("units")) {
                    JSONObject x = (JSONObject) u;
                    units.add(obj("id", x.getString("id"), "length", toDbl(x.get("length")), "width", toDbl(x.get("width")),
                            "height", toDbl(x.get("height")), "weight", x.getString("weight")));
                }
                commoditys.add(obj("commodityId", cm.getString("commodityId"), "name", cm.getString("name"),
                        "productCode", cm.getString("productCode"), "pic", nz(cm.getString("pic")),
                        "originalPrice", nz(line.getString("originalPrice")), "targetPrice", nz(line.getString("price")),
                        "targetCustom", line.getIntValue("targetCustom"), "unitId", unit == null ? "" : unit.getString("id"),
                        "unit", line.getString("unit"), "count", String.valueOf(line.getIntValue("count")), "exceed", 0,
                        "serialNum", "", "units", units));
            }
            JSONArray out = new JSONArray();
            // the seller reviews a customer's shop order as a sale (orderType 2: its stock leaves from outWId)
            out.add(obj("orderNumber", o.getString("orderNumber"), "orderType", o.getBooleanValue("shopOrder") ? 2 : o.getIntValue("state"), "source", "1",
                    "type", 0, "addressType", 0, "shopId", shop == null ? "" : shop.getString("shopId"), "targetId", buyer,
                    "customerId", buyer, "outWId", stock == null ? "" : stock.getString("wId"),
                    "outStorage", stock == null ? "" : stock.getString("tId"), "inWId", nz(o.getString("inWId")),
                    "inStorage", nz(o.getString("inTId")),
                    "customer", obj("id", buyer, "phone", buyerUser == null ? "" : buyerUser.getString("telephone")),
                    "shop", obj("id", seller, "phone", sellerUser == null ? "" : sellerUser.getString("telephone")),
                    "commoditys", commoditys));
            return out;
        });
        h.put("getInventoryOfCommodityList", c -> {
            // the reviewing seller's stock of each listed commodity ({cId, wId, tId, unit}) where the order takes it from
            JSONArray out = new JSONArray();
            for (Object l : listBody(c)) {
                JSONObject q = (JSONObject) l;
                out.add(obj("cId", q.getString("cId"), "inventory", stockCount(c.st, uid(c), q.getString("cId"), q.getString("wId"), q.getString("tId"))));
            }
            return out;
        });
        h.put("createWMSSpacePreoccupy", c -> {
            JSONArray serials = new JSONArray();
            JSONArray short_ = new JSONArray();
            for (Object o : listBody(c)) {
                JSONObject q = (JSONObject) o;
                String owner = nz(q.getString("rentUserId")).isEmpty() ? uid(c) : q.getString("rentUserId");
                for (Object x : q.getJSONArray("commodity")) {
                    JSONObject line = (JSONObject) x;
                    int have = stockCount(c.st, owner, line.getString("commodityId"), q.getString("outWId"), q.getString("outTId"));
                    if (have < toInt(line.get("count"))) {
                        short_.add(obj("commodityId", line.getString("commodityId"), "cName", line.getString("cName"),
                                "count", line.getString("count"), "storeCount", String.valueOf(have)));
                    }
                }
                serials.add(obj("outWId", q.getString("outWId"), "outTId", q.getString("outTId"), "inWId", q.getString("inWId"),
                        "inTId", q.getString("inTId"), "spaceSerial", c.st.nextId("WS")));
            }
            if (!short_.isEmpty()) {
                return obj("success", 1, "commodity", new JSONArray(), "serial", new JSONArray(), "shortage", short_);
            }
            return obj("success", 2, "commodity", new JSONArray(), "serial", serials);
        });
        h.put("setCustomerPurchaseOrderReviewed", c -> {
            for (Object o : listBody(c)) {
                JSONObject sub = (JSONObject) o;
                JSONObject order = c.st.find("orders", "orderNumber", sub.getString("subOrderId"));
                if (order == null) {
                    throw new Fail("订单不存在");
                }
                if (order.getIntValue("status") == 2) {
                    throw new Fail("订单已取消");
                }
                order.put("reviewed", 1);
                order.put("wmsSerial", nz(sub.getString("wmsSerial")));
                JSONArray lines = order.getJSONArray("lines");
                for (Object x : sub.getJSONArray("commoditys")) {
                    JSONObject cmLine = (JSONObject) x;
                    for (Object l : lines) {
                        JSONObject line = (JSONObject) l;
                        if (line.getString("commodityId").equals(cmLine.getString("commodityId"))) {
                            line.put("count", toInt(cmLine.get("count")));
                            line.put("realCount", toInt(cmLine.get("count")));
                        }
                    }
                }
            }
            return null;
        });

        // ---- pick goods from a shop (the stations and addresses of an in/out order: warehouse, trade and social parts) ----
        h.put("getUserInfoOfWarehouseRentType", c -> {
            JSONObject u = c.st.find("users", "userId", uid(c));
            return obj("wRentType", u.getIntValue("wRentType"), "batchRule", u.containsKey("batchRule") ? u.getIntValue("batchRule") : 1,
                    "batchMethod", u.containsKey("batchMethod") ? u.getIntValue("batchMethod") : 3);
        });
        h.putIfAbsent("getInventoryOfCommodity", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            String server = nz(c.str("serverId")).isEmpty() ? cm.getString("userId") : c.str("serverId");
            String customer = nz(c.str("customerId")).isEmpty() ? uid(c) : c.str("customerId");
            return obj("isConnected", server.equals(customer) ? 1 : 0,
                    "server", stationsOf(c.st, server, cm, true), "customer", stationsOf(c.st, customer, cm, false));
        });

        // ---- rent-fee detail views ----
        h.put("getRentbillFareDetailByConvertGLCount", c -> {
            // RentbillFareDetailGLCountBean: the day's stock of a commodity in a warehouse converted to whole
            // locations of its type (capacity = 租用标准), billed merged (the user's batch rule 1: the day's rent fares'
            // locations and fee) or per batch
            JSONObject cm = commodity(c, c.str("commodityId"));
            // the day sent (a month sends its last billed day): the stock its rent fares were billed on, and
            // the batches in stock by then
            List<JSONObject> fares = rows(c.st, "rentFares", r -> uid(c).equals(r.getString("userId"))
                    && cm.getString("commodityId").equals(r.getString("commodityId")) && dateOf(r, "date").startsWith(nz(c.str("date")))
                    && (nz(c.str("wId")).isEmpty() || c.str("wId").equals(r.getString("wId"))));
            String day = nz(c.str("date"));
            for (JSONObject f : fares) {
                day = dateOf(f, "date").substring(0, 10).compareTo(day) > 0 ? dateOf(f, "date").substring(0, 10) : day;
            }
            int total = 0;
            int rented = 0;
            double fare = 0;
            for (JSONObject f : fares) {
                if (dateOf(f, "date").startsWith(day)) {
                    total += f.getIntValue("inventory");
                    rented += f.getIntValue("glCount");
                    fare += f.getDoubleValue("fare");
                }
            }
            String on = day;
            List<JSONObject> rows = stockRows(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), null);
            rows.removeIf(r -> dateOf(r, "inDate").compareTo(on) > 0);
            JSONObject t = rows.isEmpty() ? null : glType(c.st, rows.get(0).getString("goodLocationId"));
            int cap = t == null ? 1 : Math.max(1, t.getIntValue("capacity"));
            double price = t == null ? 0 : t.getDoubleValue("price");
            JSONArray batchInfo = new JSONArray();
            for (JSONObject r : rows) {
                int n = r.getIntValue("count");
                int need = (n + cap - 1) / cap;
                batchInfo.add(obj("batch", r.getString("batch") == null ? dateOf(r, "inDate").replace("-", "") : r.getString("batch"),
                        "inventory", n + bigName(cm), "rentCount", need, "rentFare", (int) Math.round(need * price)));
            }
            JSONObject u = c.st.find("users", "userId", uid(c));
            return obj("inventory", total + bigName(cm), "manageRule", u.containsKey("batchRule") ? u.getIntValue("batchRule") : 1,
                    "manageMethod", u.containsKey("batchMethod") ? u.getIntValue("batchMethod") : 3, "rentStd", String.valueOf(cap),
                    "rentPrice", price, "mergeInfo", obj("rentCount", rented, "rentFare", round2(fare), "inventory", total + bigName(cm)),
                    "batchInfo", batchInfo);
        });

        // ---- commodity optimisation (older screens) ----
        h.put("getCommodityWOptimizationBadgeInfo", c -> {
            int[] n = new int[4];
            for (JSONObject o : rows(c.st, "commodityOptimizations", r -> uid(c).equals(r.getString("userId")))) {
                n[Math.min(3, Math.max(1, o.getIntValue("status")))]++;
            }
            return obj("waitOpti", n[1], "Optiing", n[2], "Optied", n[3]);
        });
        h.put("getCommodityWOptimizationList", c -> {
            List<Object> out = new ArrayList<>();
            for (JSONObject o : rows(c.st, "commodityOptimizations", r -> uid(c).equals(r.getString("userId"))
                    && (c.p.get("status") == null || r.getIntValue("status") == c.integer("status")))) {
                out.add(commodityOptimization(c, o, false));
            }
            return page(out, c.integer("pageNo"), c.integer("pageSize"));
        });
        h.put("getCommodityWOptimizationDetail", c -> commodityOptimization(c, cOpt(c), true));
        h.put("getCommodityWOptimizationPlan", c -> commodityPlan(c, cOpt(c)));
        h.put("acceptCommodityWOptimization", c -> {
            JSONObject o = cOpt(c);
            if (o.getIntValue("status") != 1) {
                throw new Fail("该优化不是待优化状态");
            }
            o.put("status", 2);
            return obj("succeed", 1);
        });
        h.put("setCommodityWOptimizationCancel", c -> {
            JSONObject o = cOpt(c);
            if (o.getIntValue("status") != 1) {
                throw new Fail("该优化不能取消");
            }
            o.put("status", 4);
            JSONArray gl = new JSONArray();
            for (JSONObject r : stockRows(c.st, uid(c), o.getString("commodityId"), o.getString("wId"), o.getString("tId"))) {
                JSONObject t = glType(c.st, r.getString("goodLocationId"));
                gl.add(obj("glName", t == null ? r.getString("goodLocationId") : t.getString("name") + "(" + r.getString("goodLocationId") + ")"));
            }
            return obj("success", 1, "gl", gl);
        });
        h.put("setCommodityWOptingCancel", c -> {
            JSONObject o = cOpt(c);
            if (o.getIntValue("status") != 2) {
                throw new Fail("该优化不在进行中");
            }
            o.put("status", 4);
            return obj("success", 1, "gl", new JSONArray());
        });
        h.put("recalculateCommodityWOptimization", c -> {
            JSONObject o = cOpt(c);
            o.put("date", c.st.today());
            o.remove("daysAgo");
            return obj("succeed", 1);
        });
        h.put("getCurrentRentedGLDetail", c -> glDetails(c, cOpt(c), false));
        h.put("getOptimizationRentGLDetail", c -> glDetails(c, cOpt(c), true));
        h.put("getCommodityOptimizationProgress", c -> {
            JSONObject o = cOpt(c);
            JSONObject plan = commodityPlan(c, o);
            int quit = plan.getJSONObject("transfer").getIntValue("quitInventory");
            boolean done = o.getIntValue("status") == 3;
            JSONArray gl = new JSONArray();
            for (Object x : plan.getJSONArray("current")) {
                JSONObject cur = (JSONObject) x;
                gl.add(obj("glName", cur.getString("glType"), "quit", cur.getIntValue("quitCount"), "quited", done ? cur.getIntValue("quitCount") : 0));
            }
            // tranfer is what is still to move, reanfered what has moved (the screen shows their sum as the total)
            return obj("tranfer", done ? 0 : quit, "reanfered", done ? quit : 0, "gl", gl);
        });
        h.put("promptCommodityOptimizationProgress", c -> {
            JSONObject o = cOpt(c);
            if (o.getIntValue("status") != 2) {
                throw new Fail("该优化不在进行中");
            }
            o.put("prompted", o.getIntValue("prompted") + 1);
            return null;
        });

        // ---- screens no screen starts: stock by commodity / location, freeze, rebind ----
        h.put("getCommodityInventoryInfo", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject cm : mine(c)) {
                if (!stockRows(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), c.str("tId")).isEmpty()) {
                    out.add(commodityStockRow(c.st, uid(c), cm, c.str("wId"), c.str("tId")));
                }
            }
            return out;
        });
        h.put("getCommodityInventoryDistribution", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            JSONArray gl = new JSONArray();
            for (JSONObject r : stockRows(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), c.str("tId"))) {
                JSONObject t = glType(c.st, r.getString("goodLocationId"));
                gl.add(obj("glName", (t == null ? "" : t.getString("name")) + " " + r.getString("goodLocationId"),
                        "inventory", inventoryAndUnit(cm, r.getIntValue("count"), r.getIntValue("small"))));
            }
            return obj("goodLocation", gl);
        });
        h.put("getGoodLocationOfCommodity", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            JSONArray out = new JSONArray();
            for (JSONObject r : stockRows(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), c.str("tId"))) {
                JSONObject t = glType(c.st, r.getString("goodLocationId"));
                out.add(obj("glName", (t == null ? "" : t.getString("name")) + " " + r.getString("goodLocationId"),
                        "inventory", inventoryAndUnit(cm, r.getIntValue("count"), r.getIntValue("small"))));
            }
            return out;
        });
        h.put("getGoodLocationDetail", c -> {
            String glId = c.str("id");
            JSONObject r = c.st.find("glStock", "goodLocationId", glId);
            JSONObject t = glType(c.st, glId);
            if (r == null || t == null) {
                throw new Fail("货位不存在");
            }
            JSONObject cm = commodity(c, r.getString("commodityId"));
            JSONObject big = bigUnit(cm);
            JSONObject bill = null;
            for (JSONObject b : rows(c.st, "rentbills", x -> uid(c).equals(x.getString("userId")))) {
                for (Object i : b.getJSONArray("items")) {
                    JSONArray slots = ((JSONObject) i).getJSONArray("slots");
                    if (slots != null && slots.contains(glId)) {
                        bill = b;
                    }
                }
            }
            int fit = fits(t.getIntValue("length") * 10, t.getIntValue("width") * 10, t.getIntValue("height") * 10, big)[0];
            int surplus = bill == null ? 0 : Math.max(0, daysBetween(parseDay(c.st.today()), parseDay(bill.getString("endDate"))));
            return obj("glId", glId, "glLength", String.valueOf(t.getIntValue("length") * 10), "glWidth", String.valueOf(t.getIntValue("width") * 10),
                    "glHeight", String.valueOf(t.getIntValue("height") * 10), "commodityName", cm.getString("name"),
                    "commodityVolume", money(toDbl(big.get("length")) * toDbl(big.get("width")) * toDbl(big.get("height"))),
                    "commodityWeight", big.getString("weight"), "commodityUnit", big.getString("name"),
                    "inventory", inventoryAndUnit(cm, r.getIntValue("count"), r.getIntValue("small")),
                    "maxCount", fit + big.getString("name"), "replenishment", Math.max(0, fit - r.getIntValue("count")) + big.getString("name"),
                    "dateType", bill == null ? 1 : bill.getIntValue("dateType"), "surplusDays", surplus,
                    "locations", stockRows(c.st, uid(c), cm.getString("commodityId"), r.getString("wId"), r.getString("tId")).size() > 0
                            ? slotIds(stockRows(c.st, uid(c), cm.getString("commodityId"), r.getString("wId"), r.getString("tId"))) : new JSONArray());
        });
        h.put("rebindCommodityToGoodLocation", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            JSONObject r = c.st.find("glStock", "goodLocationId", c.str("goodLocationId"));
            if (r == null) {
                throw new Fail("货位不存在");
            }
            if (r.getIntValue("count") > 0 && !cm.getString("commodityId").equals(r.getString("commodityId"))) {
                throw new Fail("货位上还有其他商品，无法绑定");
            }
            r.put("commodityId", cm.getString("commodityId"));
            r.put("cName", cm.getString("name"));
            r.put("productCode", cm.getString("productCode"));
            return null;
        });

        h.put("modifyCommodityName", c -> {
            // the screen sends the new name under "classification"
            String name = nz(c.str("classification")).trim();
            if (name.isEmpty()) {
                throw new Fail("请填写商品的名称");
            }
            commodity(c, c.str("commodityId")).put("name", name);
            return null;
        });
        h.put("modifyProductCode", c -> {
            JSONObject cm = commodity(c, c.str("commodityId"));
            String code = nz(c.str("productCode")).trim();
            if (code.isEmpty()) {
                throw new Fail("请输入商品货号");
            }
            for (JSONObject other : mine(c)) {
                if (other != cm && code.equals(other.getString("productCode"))) {
                    throw new Fail("商品货号已存在");
                }
            }
            cm.put("productCode", code);
            return null;
        });
        h.put("getGLRentTypeAmountFlow", c -> {
            String recordId = c.str("recordId");
            JSONObject bill = null;
            for (JSONObject b : rows(c.st, "rentbills", x -> uid(c).equals(x.getString("userId")))) {
                if (recordId != null && (recordId.equals(b.getString("detailRecordId")) || recordId.equals(b.getString("rentOrderId")))) {
                    bill = b;
                }
            }
            if (bill == null) {
                throw new Fail("账单不存在");
            }
            List<Object> out = new ArrayList<>();
            Date today = parseDay(c.st.today());
            for (Object i : bill.getJSONArray("items")) {
                JSONObject item = (JSONObject) i;
                Date start = parseDay(item.getString("startDate"));
                Date end = parseDay(item.getString("endDate"));
                Date last = end.before(today) ? end : today;
                int slots = item.getJSONArray("slots") == null ? 0 : item.getJSONArray("slots").size();
                double price = item.getDoubleValue("price");
                Calendar cal = Calendar.getInstance();
                cal.setTime(last);
                for (int n = 0; n < 30 && !cal.getTime().before(start); n++) {
                    out.add(obj("count", String.valueOf(slots), "recordId", recordId,
                            "date", new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()), "amunt", money(slots * price),
                            "goodLocationName", item.getString("glName"), "goodLocationId", item.getString("glId"), "price", money(price)));
                    cal.add(Calendar.DAY_OF_MONTH, -1);
                }
            }
            return page(out, toInt(c.p.get("pageNo")), toInt(c.p.get("pageSize")));
        });
        h.put("getRentbillFareGoodShelfLowerLimitCommodity", c -> {
            // commodities on rented shelves of shelf zones (rentType 4) whose stock is under the shelves' capacity
            JSONArray out = new JSONArray();
            for (JSONObject cm : mine(c)) {
                Map<String, int[]> byType = new LinkedHashMap<>();
                for (JSONObject r : stockRows(c.st, uid(c), cm.getString("commodityId"), null, null)) {
                    JSONObject z = zone(c.st, r.getString("tId"));
                    JSONObject t = glType(c.st, r.getString("goodLocationId"));
                    if (z == null || t == null || z.getIntValue("rentType") != 4) {
                        continue;
                    }
                    int[] v = byType.computeIfAbsent(t.getString("id"), k -> new int[2]);
                    v[0]++;
                    v[1] += r.getIntValue("count");
                }
                for (Map.Entry<String, int[]> e : byType.entrySet()) {
                    JSONObject t = c.st.find("goodLocationTypes", "id", e.getKey());
                    int cap = t.getIntValue("capacity");
                    int[] v = e.getValue();
                    if (v[1] >= v[0] * cap) {
                        continue;
                    }
                    JSONObject big = bigUnit(cm);
                    int fare = (v[1] + Math.max(1, cap) - 1) / Math.max(1, cap);
                    JSONArray unit = new JSONArray();
                    unit.add(obj("isStock", 1, "inventory", v[1], "unit", big.getString("name")));
                    out.add(obj("fareShelves", fare, "idleFare", round2((v[0] - fare) * t.getDoubleValue("price")), "shelves", v[0],
                            "glId", t.getString("id"), "cName", cm.getString("name"), "commodityId", cm.getString("commodityId"),
                            "productCode", cm.getString("productCode"), "standardT", 0, "price", t.getDoubleValue("price"),
                            "fare", round2(fare * t.getDoubleValue("price")), "length", big.getString("length"),
                            "width", big.getString("width"), "height", big.getString("height"), "weight", big.getString("weight"),
                            "storage", cm.getString("storage"), "storageType", cm.getIntValue("storageType"),
                            "capacity", String.valueOf(cap), "inventoryUnit", big.getString("name"), "unit", unit, "cCount", v[1]));
                }
            }
            return out;
        });
        h.put("getInventoryInfoByCommodity", c -> {
            String keyword = nz(c.str("keyword"));
            List<Object> out = new ArrayList<>();
            for (JSONObject cm : mine(c)) {
                if (matches(cm, keyword) && !stockRows(c.st, uid(c), cm.getString("commodityId"), c.str("wId"), c.str("tId")).isEmpty()) {
                    out.add(commodityStockRow(c.st, uid(c), cm, c.str("wId"), c.str("tId")));
                }
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        });
        h.put("getInventoryInfoByLocation", c -> {
            List<Object> out = new ArrayList<>();
            for (JSONObject r : stockRows(c.st, uid(c), null, c.str("wId"), c.str("tId"))) {
                JSONObject cm = c.st.find("commodities", "commodityId", r.getString("commodityId"));
                JSONObject t = glType(c.st, r.getString("goodLocationId"));
                if (cm == null || t == null) {
                    continue;
                }
                JSONObject big = bigUnit(cm);
                int fit = fits(t.getIntValue("length") * 10, t.getIntValue("width") * 10, t.getIntValue("height") * 10, big)[0];
                JSONArray inv = new JSONArray();
                inv.add(obj("isStock", 1, "unit", big.getString("name"), "inventory", String.valueOf(r.getIntValue("count"))));
                if (smallUnit(cm) != null) {
                    inv.add(obj("isStock", 0, "unit", smallName(cm), "inventory", String.valueOf(r.getIntValue("small"))));
                }
                JSONArray rep = new JSONArray();
                rep.add(obj("isStock", 1, "unit", big.getString("name"), "replenishment", String.valueOf(Math.max(0, fit - r.getIntValue("count")))));
                out.add(obj("id", r.getString("goodLocationId"), "glId", t.getString("id"), "glName", t.getString("name"),
                        "rentOrderId", rentOrderOf(c.st, r.getString("goodLocationId")), "commodityId", cm.getString("commodityId"),
                        "commodityName", cm.getString("name"), "price", money(t.getDoubleValue("price")),
                        "length", cm100(big.getString("length")), "width", cm100(big.getString("width")),
                        "height", cm100(big.getString("height")), "weight", big.getString("weight"), "unit", big.getString("name"),
                        "inventory", inv, "replenishment", rep));
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        });
        h.put("getLargeWarehouseInventoryInfo", c -> {
            JSONArray inv = new JSONArray();
            int charter = 0;
            int real = 0;
            for (JSONObject b : rows(c.st, "rentbills", x -> uid(c).equals(x.getString("userId")) && x.getIntValue("status") == 1
                    && (nz(c.str("tId")).isEmpty() || c.str("tId").equals(x.getString("tId"))))) {
                JSONObject z = zone(c.st, b.getString("tId"));
                if (z == null || z.getIntValue("rentType") != 5) {
                    continue;
                }
                for (Object i : b.getJSONArray("items")) {
                    JSONArray slots = ((JSONObject) i).getJSONArray("slots");
                    charter += slots == null ? 0 : slots.size();
                }
            }
            for (JSONObject r : stockRows(c.st, uid(c), null, c.str("wId"), c.str("tId"))) {
                JSONObject z = zone(c.st, r.getString("tId"));
                JSONObject cm = c.st.find("commodities", "commodityId", r.getString("commodityId"));
                JSONObject t = glType(c.st, r.getString("goodLocationId"));
                if (z == null || z.getIntValue("rentType") != 5 || cm == null || t == null) {
                    continue;
                }
                real++;
                JSONArray stock = new JSONArray();
                stock.add(obj("isStock", 1, "unit", bigName(cm), "inventory", String.valueOf(r.getIntValue("count"))));
                inv.add(obj("glName", t.getString("name"), "commodityName", cm.getString("name"), "price", money(t.getDoubleValue("price")),
                        "inventory", stock));
            }
            return obj("inventory", inv, "charter", obj("charterGl", charter, "realGl", real));
        });
        h.put("quitRentedWarehouseGoodLocation", c -> {
            // quick quit: every rented slot of the user that holds no stock is given back
            int n = 0;
            for (JSONObject b : rows(c.st, "rentbills", x -> uid(c).equals(x.getString("userId")) && x.getIntValue("status") == 1)) {
                for (Object i : b.getJSONArray("items")) {
                    JSONArray slots = ((JSONObject) i).getJSONArray("slots");
                    if (slots == null) {
                        continue;
                    }
                    for (int k = slots.size() - 1; k >= 0; k--) {
                        String slot = slots.getString(k);
                        if (rows(c.st, "glStock", r -> slot.equals(r.getString("goodLocationId"))
                                && (r.getIntValue("count") > 0 || r.getIntValue("small") > 0)).isEmpty()) {
                            slots.remove(k);
                            n++;
                        }
                    }
                }
            }
            if (n == 0) {
                throw new Fail("没有可退租的空货位");
            }
            return obj("count", n);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The user of the request: params userId, else the head's token. */
    static String uid(Call c) {
        String id = c.str("userId");
        if (id == null || id.isEmpty()) {
            id = c.head == null ? null : c.head.getString("token");
        }
        if (id == null || c.st.find("users", "userId", id) == null) {
            throw new Fail("用户不存在");
        }
        return id;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The user's stock flows of a commodity, in the request's warehouse and zone where it names them. */
    private static List<JSONObject> flows(Call c, JSONObject cm) {
        return rows(c.st, "stockFlows", r -> cm.getString("commodityId").equals(r.getString("commodityId"))
                && uid(c).equals(r.getString("userId"))
                && (nz(c.str("wId")).isEmpty() || c.str("wId").equals(r.getString("wId")))
                && (nz(c.str("tId")).isEmpty() || c.str("tId").equals(r.getString("tId"))));
    }

    /** The stock flows after a day undone: the boxes and small units to add to today's stock for that day's (in less, out back). */
    private static int[] undoneAfter(List<JSONObject> flows, String day) {
        int[] back = new int[2];
        for (JSONObject f : flows) {
            if (dateOf(f, "date").compareTo(day) > 0) {
                int sign = f.getIntValue("type") == 2 ? 1 : -1;
                back[0] += sign * f.getIntValue("count");
                back[1] += sign * f.getIntValue("small");
            }
        }
        return back;
    }

    static List<JSONObject> rows(State st, String list, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list(list)) {
            if (p.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static int toInt(Object o) {
        if (o == null) {
            return 0;
        }
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        try {
            return new BigDecimal(o.toString().trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double toDbl(Object o) {
        if (o == null) {
            return 0;
        }
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Centimetres as typed in the app to metres as stored ("50" -> "0.5"). */
    static String cmToM(String cm) {
        if (cm == null || cm.trim().isEmpty()) {
            return "0";
        }
        try {
            return new BigDecimal(cm.trim()).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的尺寸");
        }
    }

    static List<Object> page(List<Object> all, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return all;
        }
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** The user's commodities, in seed/creation order. */
    static List<JSONObject> mine(Call c) {
        String uid = uid(c);
        return rows(c.st, "commodities", r -> uid.equals(r.getString("userId")));
    }

    static JSONObject commodity(Call c, String id) {
        JSONObject cm = c.st.find("commodities", "commodityId", id);
        if (cm == null) {
            throw new Fail("商品不存在");
        }
        return cm;
    }

    static JSONObject byCode(Call c, String productCode) {
        String uid = uid(c);
        for (JSONObject cm : rows(c.st, "commodities", r -> uid.equals(r.getString("userId")))) {
            if (cm.getString("productCode").equals(productCode)) {
                return cm;
            }
        }
        JSONObject any = c.st.find("commodities", "productCode", productCode);
        if (any == null) {
            throw new Fail("商品不存在");
        }
        return any;
    }

    static boolean matches(JSONObject cm, String keyword) {
        return keyword == null || keyword.isEmpty() || nz(cm.getString("name")).contains(keyword)
                || nz(cm.getString("productCode")).contains(keyword);
    }

    static String nameOf(State st, String list, String id, String field, String fallback) {
        JSONObject r = id == null ? null : st.find(list, list.equals("units") ? "id" : "Id", id);
        return r == null ? nz(fallback) : r.getString(field);
    }

    static JSONArray nameList(Call c, String list, String field) {
        String uid = uid(c);
        JSONArray out = new JSONArray();
        for (JSONObject r : rows(c.st, list, x -> uid.equals(x.getString("userId")))) {
            out.add(obj("Id", r.getString("Id"), field, r.getString(field)));
        }
        return out;
    }

    /** operate 1 adds a name, 2 deletes the row Id (refused while a commodity uses it). */
    static Object setName(Call c, String list, String field, String prefix) {
        String uid = uid(c);
        if (c.integer("operate") == 2) {
            JSONObject r = c.st.find(list, "Id", c.str("Id"));
            if (r == null) {
                throw new Fail("记录不存在");
            }
            String idField = list.equals("branches") ? "branchId" : "classifiId";
            if (c.st.find("commodities", idField, r.getString("Id")) != null) {
                throw new Fail("有商品正在使用，无法删除");
            }
            c.st.list(list).remove(r);
            return null;
        }
        String name = nz(c.str(field)).trim();
        if (name.isEmpty()) {
            throw new Fail("请输入内容");
        }
        for (JSONObject r : rows(c.st, list, x -> uid.equals(x.getString("userId")))) {
            if (name.equals(r.getString(field))) {
                throw new Fail("已存在");
            }
        }
        c.st.list(list).add(obj("Id", c.st.nextId(prefix), "userId", uid, field, name));
        return null;
    }

    static JSONObject bigUnit(JSONObject cm) {
        JSONArray units = cm.getJSONArray("units");
        for (Object o : units) {
            if (((JSONObject) o).getIntValue("type") == 1) {
                return (JSONObject) o;
            }
        }
        return units.getJSONObject(0);
    }

    static JSONObject smallUnit(JSONObject cm) {
        for (Object o : cm.getJSONArray("units")) {
            if (((JSONObject) o).getIntValue("type") == 0) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static JSONObject unitOf(JSONObject cm, String unitId) {
        for (Object o : cm.getJSONArray("units")) {
            if (((JSONObject) o).getString("id").equals(unitId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static String bigName(JSONObject cm) {
        return bigUnit(cm).getString("name");
    }

    static String smallName(JSONObject cm) {
        JSONObject s = smallUnit(cm);
        return s == null ? "" : s.getString("name");
    }

    /** A commodity in the shape of ShopCommodityBean (sizes of the packing unit, in metres). */
    static JSONObject shopCommodity(State st, JSONObject cm) {
        JSONObject big = bigUnit(cm);
        JSONObject o = obj("commodityId", cm.getString("commodityId"), "name", cm.getString("name"),
                "productCode", cm.getString("productCode"), "pic", nz(cm.getString("pic")),
                "branch", nz(cm.getString("branch")), "branchId", nz(cm.getString("branchId")),
                "classification", nz(cm.getString("classification")), "classifiId", nz(cm.getString("classifiId")),
                "limitH", nz(cm.getString("limitH")), "limitL", nz(cm.getString("limitL")),
                "shelfLife", cm.getIntValue("shelfLife"), "standard", nz(cm.getString("standard")),
                "remark", nz(cm.getString("remark")), "chaoma", cm.getIntValue("chaoma"),
                "chaomaUnit", cm.get("chaomaUnit"), "storage", nz(cm.getString("storage")),
                "storageType", cm.getIntValue("storageType"), "status", cm.getIntValue("status"),
                "unit", big.getString("name"), "length", big.getString("length"), "width", big.getString("width"),
                "heigh", big.getString("height"), "weight", big.getString("weight"),
                "originalPrice", big.getString("originalPrice"));
        JSONArray units = new JSONArray();
        for (Object u : cm.getJSONArray("units")) {
            JSONObject x = ((JSONObject) u).clone();
            // the app reads unit type 1 as the packing unit and 3 as the small unit (GoodsManageAddActivity sorts by it)
            x.put("type", x.getIntValue("type") == 1 ? 1 : 3);
            x.put("inventory", x.getIntValue("type") == 1 ? stockCount(st, cm.getString("userId"), cm.getString("commodityId"), null, null)
                    : stockSmall(st, cm.getString("userId"), cm.getString("commodityId"), null, null));
            units.add(x);
        }
        o.put("units", units);
        return o;
    }

    // ---- stock ----

    /** The stock rows of a user's commodity; a null or empty wId/tId matches any. */
    static List<JSONObject> stockRows(State st, String uid, String commodityId, String wId, String tId) {
        return rows(st, "glStock", r -> uid.equals(r.getString("userId"))
                && (commodityId == null || commodityId.equals(r.getString("commodityId")))
                && (wId == null || wId.isEmpty() || wId.equals(r.getString("wId")))
                && (tId == null || tId.isEmpty() || tId.equals(r.getString("tId"))));
    }

    /** Stock in packing units (loose small units not counted). */
    static int stockCount(State st, String uid, String commodityId, String wId, String tId) {
        int n = 0;
        for (JSONObject r : stockRows(st, uid, commodityId, wId, tId)) {
            n += r.getIntValue("count");
        }
        return n;
    }

    static int stockSmall(State st, String uid, String commodityId, String wId, String tId) {
        int n = 0;
        for (JSONObject r : stockRows(st, uid, commodityId, wId, tId)) {
            n += r.getIntValue("small");
        }
        return n;
    }

    /** [{isStock 1, packing unit}, {isStock 0, small unit}] with int isStock, or boolean when asBoolean is false. */
    static JSONArray stockList(JSONObject cm, int count, int small, boolean intFlag) {
        JSONArray a = new JSONArray();
        a.add(obj("isStock", intFlag ? (Object) 1 : (Object) true, "unit", bigName(cm), "inventory", count));
        if (smallUnit(cm) != null) {
            a.add(obj("isStock", intFlag ? (Object) 0 : (Object) false, "unit", smallName(cm), "inventory", small));
        }
        return a;
    }

    /** Stock of one location as InventoryGoodsLocationAdapter reads it: isStock 1 packing unit, 3 small unit. */
    static JSONArray glStockList(JSONObject cm, int count, int small) {
        JSONArray a = stockList(cm, count, small, true);
        if (a.size() > 1) {
            a.getJSONObject(1).put("isStock", 3);
        }
        return a;
    }

    /** The goods-location type a slot ("GL111-01") belongs to. */
    static JSONObject glType(State st, String slot) {
        if (slot == null) {
            return null;
        }
        for (JSONObject t : rows(st, "goodLocationTypes", r -> true)) {
            if (slot.equals(t.getString("id")) || slot.startsWith(t.getString("id") + "-")) {
                return t;
            }
        }
        return null;
    }

    static JSONObject warehouse(State st, String wId) {
        return st.find("warehouses", "id", wId);
    }

    static JSONObject zone(State st, String tId) {
        for (JSONObject w : rows(st, "warehouses", r -> true)) {
            JSONArray zones = w.getJSONArray("tempZone");
            if (zones == null) {
                continue;
            }
            for (Object z : zones) {
                if (((JSONObject) z).getString("id").equals(tId)) {
                    return (JSONObject) z;
                }
            }
        }
        return null;
    }

    static String zoneName(State st, String tId) {
        JSONObject z = zone(st, tId);
        return z == null ? "" : z.getString("name");
    }

    /** A commodity's stock summary row (InventoryInfoOfCommodity / InventoryOfAlertCommodityBean shape). */
    static JSONObject commodityStockRow(State st, String uid, JSONObject cm, String wId, String tId) {
        List<JSONObject> rows = stockRows(st, uid, cm.getString("commodityId"), wId, tId);
        int count = 0;
        int small = 0;
        JSONArray locations = new JSONArray();
        for (JSONObject r : rows) {
            count += r.getIntValue("count");
            small += r.getIntValue("small");
            JSONObject t = glType(st, r.getString("goodLocationId"));
            locations.add(obj("glId", r.getString("goodLocationId"), "glName", t == null ? "" : t.getString("name")));
        }
        JSONObject big = bigUnit(cm);
        int ratio = Math.max(1, big.getIntValue("ratio"));
        return obj("commodityId", cm.getString("commodityId"), "commodityName", cm.getString("name"),
                "productCode", cm.getString("productCode"),
                "length", cm100(big.getString("length")), "width", cm100(big.getString("width")),
                "height", cm100(big.getString("height")), "limitH", toInt(cm.get("limitH")), "limitL", toInt(cm.get("limitL")),
                "glCount", rows.size(), "stockCount", String.valueOf(count), "baseCount", String.valueOf(count * ratio + small),
                "chaoma", cm.getIntValue("chaoma"), "chaomaValue", 0, "chaomaUnit", "",
                "inventory", stockList(cm, count, small, true), "locations", locations);
    }

    /** Metres to centimetres for display ("0.5" -> 50). */
    static float cm100(String m) {
        return (float) (toDbl(m) * 100);
    }

    static String dateOf(JSONObject r, String field) {
        String d = r.getString(field);
        if (d != null && !d.isEmpty()) {
            return d;
        }
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -r.getIntValue("daysAgo"));
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    static Date parseDay(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (ParseException | NullPointerException e) {
            throw new Fail("日期格式不正确");
        }
    }

    static int daysBetween(Date from, Date to) {
        return (int) Math.floor((to.getTime() - from.getTime()) / 86400000.0);
    }

    static boolean seen(JSONArray a, int index) {
        if (a == null) {
            return false;
        }
        for (Object o : a) {
            if (toInt(o) == index) {
                return true;
            }
        }
        return false;
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String addDays(String day, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(parseDay(day));
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /** Days of 新期, 正期, 临期 and 限制期 for a shelf life (percent settings in periodSettings, else thirds). */
    static int[] periodDays(State st, int shelfLife) {
        JSONObject set = st.list("periodSettings").isEmpty() ? null : st.list("periodSettings").getJSONObject(0);
        int xinP = set == null ? 33 : set.getIntValue("xin");
        int zhengP = set == null ? 33 : set.getIntValue("zheng");
        int xianP = set == null ? 10 : set.getIntValue("xianzhi");
        int xin = shelfLife * xinP / 100;
        int zheng = shelfLife * zhengP / 100;
        int lin = Math.max(0, shelfLife - xin - zheng);
        int xian = Math.min(lin, Math.max(1, shelfLife * xianP / 100));
        return new int[]{xin, zheng, lin, xian};
    }

    /**
     * The user's stock rows as batches, with their period: 0 新期, 1 正期, 2 临期, 3 限制期 (the last days of
     * 临期), 4 过期, each of the first three split in thirds (smallPeriod 0-2, as EffectiveAdapter reads them).
     * The batch is the row's "batch", else its in-date; its age counts from the in-date.
     */
    static List<JSONObject> batches(Call c, JSONObject only, String wId, String tId) {
        List<JSONObject> out = new ArrayList<>();
        Date today = parseDay(c.st.today());
        for (JSONObject r : stockRows(c.st, uid(c), only == null ? null : only.getString("commodityId"), wId, tId)) {
            JSONObject cm = c.st.find("commodities", "commodityId", r.getString("commodityId"));
            if (cm == null) {
                continue;
            }
            int life = cm.getIntValue("shelfLife");
            int[] d = periodDays(c.st, life);
            String in = dateOf(r, "inDate");
            int age = daysBetween(parseDay(in), today);
            int remain = life - age;
            int big;
            int small;
            if (remain <= 0) {
                big = 4;
                small = 0;
            } else if (age < d[0]) {
                big = 0;
                small = Math.min(2, age * 3 / Math.max(1, d[0]));
            } else if (age < d[0] + d[1]) {
                big = 1;
                small = Math.min(2, (age - d[0]) * 3 / Math.max(1, d[1]));
            } else {
                big = remain <= d[3] ? 3 : 2;
                small = Math.min(2, (age - d[0] - d[1]) * 3 / Math.max(1, d[2]));
            }
            JSONObject b = obj("commodityId", cm.getString("commodityId"), "wId", r.getString("wId"), "tId", r.getString("tId"),
                    "glId", r.getString("goodLocationId"), "batchCode", r.getString("batch") == null ? in.replace("-", "") : r.getString("batch"),
                    "produceDate", in, "shelfLife", life, "count", r.getIntValue("count"), "small", r.getIntValue("small"),
                    "inventory", inventoryAndUnit(cm, r.getIntValue("count"), r.getIntValue("small")),
                    "unit", bigName(cm), "remainDay", remain, "bigPeriod", big, "smallPeriod", small,
                    "xinDays", d[0], "zhengDays", d[1], "linDays", d[2], "xianzhiDays", d[3], "guoDays", Math.max(0, -remain),
                    "linqiDate", addDays(in, d[0] + d[1]));
            out.add(b);
        }
        return out;
    }

    /** A batch in the shape of GetCommodityBatchInWarehouseBean.CommodityBatchInWarehouseBean. */
    static JSONObject batchBean(JSONObject b) {
        String inv = b.getString("inventory");
        return obj("produceDate", b.getString("produceDate"), "shelfLife", b.getIntValue("shelfLife"),
                "batchCode", b.getString("batchCode"), "inventory", inv, "avalibleCount", inv,
                "remainDay", b.getIntValue("remainDay"), "bigPeriod", b.getIntValue("bigPeriod"),
                "smallPeriod", b.getIntValue("smallPeriod"), "xinDays", b.getIntValue("xinDays"),
                "zhengDays", b.getIntValue("zhengDays"), "linDays", b.getIntValue("linDays"),
                "xianzhiDays", b.getIntValue("xianzhiDays"), "guoDays", b.getIntValue("guoDays"));
    }

    /** A commodity's stock on goods locations in the shape of WarehouseBean (v: slots, count, small). */
    static JSONObject warehouseBean(Call c, JSONObject cm, int[] v, JSONObject glType) {
        JSONObject big = bigUnit(cm);
        JSONArray inv = stockList(cm, v[1], v[2], false);
        return obj("commodityId", cm.getString("commodityId"), "commodityName", cm.getString("name"),
                "productCode", cm.getString("productCode"), "storageType", cm.getIntValue("storageType"),
                "length", String.valueOf(cm100(big.getString("length"))), "width", String.valueOf(cm100(big.getString("width"))),
                "height", String.valueOf(cm100(big.getString("height"))), "weight", big.getString("weight"), "unit", big.getString("name"),
                "capacity", glType == null ? "0" : glType.getString("capacity"), "count", v[0], "glCount", v[0],
                "shelfLife", cm.getIntValue("shelfLife"), "inventoryAndUnit", inventoryAndUnit(cm, v[1], v[2]),
                "avaliable", inv, "snap", inv, "period", new JSONArray());
    }

    static String inventoryAndUnit(JSONObject cm, int count, int small) {
        String s = count + bigName(cm);
        if (small > 0 && smallUnit(cm) != null) {
            s += small + smallName(cm);
        }
        return s;
    }

    /** A solid-colour 60x40 PNG, base64 (the stand-in's goods-location pictures). */
    static String picture(int rgb) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 60; x++) {
                for (int y = 0; y < 40; y++) {
                    img.setRGB(x, y, rgb);
                }
            }
            java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", bo);
            return java.util.Base64.getEncoder().encodeToString(bo.toByteArray());
        } catch (java.io.IOException e) {
            return "";
        }
    }

    static JSONObject scheme(Call c) {
        JSONObject o = c.st.find("glOptimizations", "schemeId", c.str("schemeId"));
        if (o == null || !uid(c).equals(o.getString("userId"))) {
            throw new Fail("优化方案不存在");
        }
        return o;
    }

    /** The stock rows (slots) of a scheme's commodity in its zone, fullest first. */
    static List<JSONObject> slotsOf(Call c, JSONObject o) {
        List<JSONObject> slots = stockRows(c.st, uid(c), o.getString("commodityId"), o.getString("wId"), o.getString("tId"));
        slots.sort((a, b) -> b.getIntValue("count") - a.getIntValue("count"));
        return slots;
    }

    /**
     * An optimisation advice (GLOptimizationBean, or GLOptimizationDetailBean when detail): figures from the
     * commodity's stock in the zone and the goods-location types: type 1 gives back the locations the stock
     * does not need, type 2 moves bulk stock to locations of targetGlType, type 3 changes to targetGlType.
     */
    static JSONObject optimization(Call c, JSONObject o, boolean detail) {
        JSONObject cm = commodity(c, o.getString("commodityId"));
        List<JSONObject> slots = slotsOf(c, o);
        int stock = 0;
        for (JSONObject r : slots) {
            stock += r.getIntValue("count");
        }
        JSONObject t = slots.isEmpty() ? null : glType(c.st, slots.get(0).getString("goodLocationId"));
        int cap = t == null ? 1 : Math.max(1, t.getIntValue("capacity"));
        double price = t == null ? 0 : t.getDoubleValue("price");
        int now = slots.size();
        int need = (stock + cap - 1) / cap;
        int quit = Math.max(0, now - need);
        double fee = o.getDoubleValue("moveFee");
        int moveBoxes = 0;
        for (int i = slots.size() - quit; i < slots.size(); i++) {
            if (i >= 0) {
                moveBoxes += slots.get(i).getIntValue("count");
            }
        }
        JSONObject target = c.st.find("goodLocationTypes", "id", o.getString("targetGlType"));
        int tCap = target == null ? 1 : Math.max(1, target.getIntValue("capacity"));
        int tCount = (stock + tCap - 1) / tCap;
        double tCost = target == null ? 0 : tCount * target.getDoubleValue("price");
        int type = o.getIntValue("optiType");
        double save = type == 1 ? quit * price : now * price - tCost;
        String date = dateOf(o, "date");
        JSONObject r = obj("schemeId", o.getString("schemeId"), "optiType", type, "date", date,
                "commodityId", cm.getString("commodityId"), "commodityName", cm.getString("name"),
                "productCode", cm.getString("productCode"), "tId", o.getString("tId"), "tName", zoneName(c.st, o.getString("tId")),
                "saveMoney", money(save),
                "optiTypeFirst", obj("nowRentGlCount", now, "needGlCount", need, "quiteGlCount", quit, "saveMoney", money(quit * price),
                        "extraCost", money(moveBoxes * fee), "operateCost", money(moveBoxes * fee)),
                "optiTypeSecond", obj("nowRentGlCount", now, "limitGSCount", o.getIntValue("limitGSCount"),
                        "operateCost", money(stock * fee), "barCost", money(stock * 0.1), "optiTName", target == null ? "" : zoneName(c.st, target.getString("tId")),
                        "saveMoney", money(save), "newRentCost", money(tCost), "quiteCost", money(now * price), "extraCost", money(stock * fee),
                        "arriveTName", target == null ? "" : zoneName(c.st, target.getString("tId"))),
                "optiTypeThird", obj("nowRentGlCount", now, "avalibleCount", tCount * tCap, "monthMaxInv", stock,
                        "operateCost", money(stock * fee), "optiGlName", target == null ? "" : target.getString("name"),
                        "saveMoney", money(save), "newRentCost", money(tCost), "quiteCost", money(now * price), "extraCost", money(stock * fee)));
        if (detail) {
            r.put("status", o.getIntValue("status"));
            r.put("unit", bigName(cm));
            r.put("occupiedGLCount", String.valueOf(now));
            r.put("occupiedGlName", t == null ? "" : t.getString("name"));
            r.put("glInventory", stockList(cm, stock, 0, false));
            r.put("monthMaxInv", stock);
            r.put("avaliableCount", String.valueOf(now * cap));
            r.put("beforeCost", money(now * price));
        }
        return r;
    }

    /** A request whose body is a JSON array (the frame passes it as {"list": [...]}). */
    static JSONArray listBody(Call c) {
        JSONArray a = c.p.getJSONArray("list");
        if (a == null) {
            throw new Fail("参数错误");
        }
        return a;
    }

    /** How many boxes of a unit (sizes in metres) fit a space given in mm: {total, per layer, layers}. */
    static int[] fits(int lmm, int wmm, int hmm, JSONObject unit) {
        double l = toDbl(unit.get("length")) * 1000;
        double w = toDbl(unit.get("width")) * 1000;
        double hh = toDbl(unit.get("height")) * 1000;
        if (l <= 0 || w <= 0 || hh <= 0) {
            return new int[]{0, 0, 0};
        }
        int perLayer = Math.max((int) (lmm / l) * (int) (wmm / w), (int) (lmm / w) * (int) (wmm / l));
        int layers = (int) (hmm / hh);
        return new int[]{perLayer * layers, perLayer, layers};
    }

    static JSONObject unitNamed(JSONObject cm, String name) {
        for (Object o : cm.getJSONArray("units")) {
            if (((JSONObject) o).getString("name").equals(name)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The owner of the shop a search is for: the user (ownShop 1), else the shop's owner. */
    static String shopOwner(Call c) {
        String shopId = c.str("shopId");
        if ("1".equals(c.str("ownShop")) || shopId == null || shopId.isEmpty()) {
            return uid(c);
        }
        JSONObject shop = c.st.find("shops", "shopId", shopId);
        if (shop != null) {
            return shop.getString("userId");
        }
        return c.st.find("users", "userId", shopId) != null ? shopId : uid(c);
    }

    /** The stock rows of a commodity on the goods-location types a swap names (glId, count of locations). */
    static List<JSONObject> chosenRows(Call c, String commodityId, JSONArray chosen) {
        List<JSONObject> out = new ArrayList<>();
        if (chosen == null) {
            return out;
        }
        for (Object o : chosen) {
            JSONObject ch = (JSONObject) o;
            int n = Math.max(1, toInt(ch.get("count")));
            for (JSONObject r : stockRows(c.st, uid(c), commodityId, null, ch.getString("tId"))) {
                JSONObject t = glType(c.st, r.getString("goodLocationId"));
                boolean same = r.getString("goodLocationId").equals(ch.getString("glId")) || (t != null && t.getString("id").equals(ch.getString("glId")));
                if (same && n > 0 && !out.contains(r)) {
                    out.add(r);
                    n--;
                }
            }
        }
        return out;
    }

    static JSONObject order(Call c) {
        JSONObject o = c.st.find("orders", "orderNumber", c.str("pOrderId"));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The first stock row of any of the lines' commodities, for the seller's station. */
    static JSONObject firstStock(State st, String owner, JSONArray lines) {
        if (lines == null) {
            return null;
        }
        for (Object l : lines) {
            List<JSONObject> rows = stockRows(st, owner, ((JSONObject) l).getString("commodityId"), null, null);
            if (!rows.isEmpty()) {
                return rows.get(0);
            }
        }
        return null;
    }

    /** Where a user holds a commodity: one entry per warehouse zone (ServerBean / CustomerBean shape). */
    static JSONArray stationsOf(State st, String owner, JSONObject cm, boolean server) {
        Map<String, JSONObject> byZone = new LinkedHashMap<>();
        for (JSONObject r : stockRows(st, owner, cm.getString("commodityId"), null, null)) {
            String key = r.getString("wId") + "/" + r.getString("tId");
            JSONObject z = byZone.get(key);
            if (z == null) {
                JSONObject w = warehouse(st, r.getString("wId"));
                JSONObject zone = zone(st, r.getString("tId"));
                z = obj("wId", r.getString("wId"), "wName", w == null ? "" : w.getString("name"), "tId", r.getString("tId"),
                        "tName", zone == null ? "" : zone.getString("name"), "rentMode", zone == null ? 1 : zone.getIntValue("rentType"),
                        "count", 0, "small", 0, "outCount", 0, "outSmall", 0);
                byZone.put(key, z);
            }
            // stock past its shelf life (as batches() reckons it) is counted apart, as outDateCount
            boolean out = daysBetween(parseDay(dateOf(r, "inDate")), parseDay(st.today())) >= cm.getIntValue("shelfLife");
            z.put(out ? "outCount" : "count", z.getIntValue(out ? "outCount" : "count") + r.getIntValue("count"));
            z.put(out ? "outSmall" : "small", z.getIntValue(out ? "outSmall" : "small") + r.getIntValue("small"));
        }
        JSONArray out = new JSONArray();
        for (JSONObject z : byZone.values()) {
            JSONArray units = new JSONArray();
            for (Object o : cm.getJSONArray("units")) {
                JSONObject u = (JSONObject) o;
                boolean big = u.getIntValue("type") == 1;
                units.add(obj("unitId", u.getString("id"), "unit", u.getString("name"), "name", u.getString("name"),
                        "isStock", big ? "1" : "0", "price", u.getString("originalPrice"),
                        "inventory", String.valueOf(big ? z.getIntValue("count") : z.getIntValue("small")),
                        "outDateCount", String.valueOf(big ? z.getIntValue("outCount") : z.getIntValue("outSmall")),
                        "replienisSmallNum", String.valueOf(big ? 0 : z.getIntValue("small"))));
            }
            z.remove("count");
            z.remove("small");
            z.remove("outCount");
            z.remove("outSmall");
            z.put("units", units);
            out.add(z);
        }
        if (out.isEmpty() && !server) {
            JSONArray units = new JSONArray();
            for (Object o : cm.getJSONArray("units")) {
                JSONObject u = (JSONObject) o;
                units.add(obj("unitId", u.getString("id"), "unit", u.getString("name"), "name", u.getString("name"),
                        "isStock", u.getIntValue("type") == 1 ? "1" : "0", "price", u.getString("originalPrice"), "inventory", "0",
                        "outDateCount", "0", "replienisSmallNum", "9999"));
            }
            out.add(obj("wId", "ziyou", "wName", "自有仓", "tId", "ziyou", "tName", "自有仓", "rentMode", 0, "units", units));
        }
        return out;
    }

    static JSONArray slotIds(List<JSONObject> rows) {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) {
            a.add(r.getString("goodLocationId"));
        }
        return a;
    }

    static JSONObject cOpt(Call c) {
        String id = c.str("Id") != null ? c.str("Id") : c.str("id");
        JSONObject o = c.st.find("commodityOptimizations", "Id", id);
        if (o == null || !uid(c).equals(o.getString("userId"))) {
            throw new Fail("优化记录不存在");
        }
        return o;
    }

    /**
     * A commodity optimisation (CommodityOptimizationBean / OptimizationDetailBean): the commodity's slots in
     * the zone against the slots of targetGlType its month peak stock needs.
     */
    static JSONObject commodityOptimization(Call c, JSONObject o, boolean detail) {
        JSONObject cm = commodity(c, o.getString("commodityId"));
        JSONObject plan = commodityPlan(c, o);
        List<JSONObject> slots = stockRows(c.st, uid(c), cm.getString("commodityId"), o.getString("wId"), o.getString("tId"));
        int stock = 0;
        for (JSONObject r : slots) {
            stock += r.getIntValue("count");
        }
        int peak = Math.max(stock, o.getIntValue("monthPeak"));
        JSONObject t = slots.isEmpty() ? null : glType(c.st, slots.get(0).getString("goodLocationId"));
        int cap = t == null ? 0 : t.getIntValue("capacity");
        // storeType, the storage form of the goods in the warehouse: 1 locations only, 2 shelves only (shelf zones,
        // rentType 4), 3 both
        int form = 0;
        for (JSONObject s : stockRows(c.st, uid(c), cm.getString("commodityId"), o.getString("wId"), null)) {
            JSONObject z = zone(c.st, s.getString("tId"));
            form |= z != null && z.getIntValue("rentType") == 4 ? 2 : 1;
        }
        JSONObject r = obj("Id", o.getString("Id"), "status", o.getIntValue("status"), "optSituation", o.getIntValue("optSituation"),
                "date", dateOf(o, "date"), "storeType", form, "optType", o.getIntValue("optType"),
                "costSave", money(plan.getFloatValue("costSave")), "cName", cm.getString("name"), "cUnit", bigName(cm),
                "monthPeak", peak, "maxStorage", slots.size() * cap, "clCount", slots.size());
        if (detail) {
            JSONObject target = c.st.find("goodLocationTypes", "id", o.getString("targetGlType"));
            int tCap = target == null ? 1 : Math.max(1, target.getIntValue("capacity"));
            int tCount = (peak + tCap - 1) / tCap;
            double cost = t == null ? 0 : slots.size() * t.getDoubleValue("price");
            double tCost = target == null ? 0 : tCount * target.getDoubleValue("price");
            r.put("currentStorage", obj("monthPeak", peak, "idealMin", peak, "idealMax", tCount * tCap, "maxStorage", slots.size() * cap,
                    "Redundancy", slots.size() * cap == 0 ? 0 : 1 - peak / (double) (slots.size() * cap)));
            r.put("currentGL", obj("glCount", slots.size(), "maxStorage", slots.size() * cap, "glCost", round2(cost)));
            r.put("OptiAdvice", obj("optiGLCount", tCount, "maxStorage", tCount * tCap, "glCost", round2(tCost), "costSave", round2(cost - tCost)));
            r.put("optiPlan", obj("transfer", plan.getJSONObject("transfer").getDoubleValue("fare"), "quitCount", slots.size(), "rentCount", tCount));
        }
        return r;
    }

    /** The plan of a commodity optimisation (OptimizationPlanBean): quit the current slots, rent targetGlType. */
    static JSONObject commodityPlan(Call c, JSONObject o) {
        List<JSONObject> slots = stockRows(c.st, uid(c), o.getString("commodityId"), o.getString("wId"), o.getString("tId"));
        int stock = 0;
        for (JSONObject r : slots) {
            stock += r.getIntValue("count");
        }
        int peak = Math.max(stock, o.getIntValue("monthPeak"));
        JSONObject t = slots.isEmpty() ? null : glType(c.st, slots.get(0).getString("goodLocationId"));
        JSONObject target = c.st.find("goodLocationTypes", "id", o.getString("targetGlType"));
        int tCap = target == null ? 1 : Math.max(1, target.getIntValue("capacity"));
        int tCount = (peak + tCap - 1) / tCap;
        double price = t == null ? 0 : t.getDoubleValue("price");
        double tPrice = target == null ? 0 : target.getDoubleValue("price");
        double fee = o.getDoubleValue("moveFee");
        JSONArray current = new JSONArray();
        if (t != null) {
            current.add(obj("glType", t.getString("name"), "count", slots.size(), "quitCount", slots.size(), "price", price,
                    "fare", round2(slots.size() * price), "maxSorage", slots.size() * t.getIntValue("capacity")));
        }
        JSONArray opt = new JSONArray();
        if (target != null) {
            opt.add(obj("glType", target.getString("name"), "rentCount", tCount, "price", tPrice, "fare", round2(tCount * tPrice),
                    "maxSorage", tCount * tCap));
        }
        return obj("costSave", round2(slots.size() * price - tCount * tPrice),
                "transfer", obj("quitInventory", stock, "transferInventory", stock, "standardT", fee, "upPrice", fee, "lowPrice", fee,
                        "fare", round2(stock * fee * 2)),
                "current", current, "optimization", opt);
    }

    /** The goods locations of a commodity optimisation, before (current) or after (target type). */
    static JSONArray glDetails(Call c, JSONObject o, boolean after) {
        JSONObject plan = commodityPlan(c, o);
        JSONArray out = new JSONArray();
        for (Object x : plan.getJSONArray(after ? "optimization" : "current")) {
            JSONObject p = (JSONObject) x;
            int count = after ? p.getIntValue("rentCount") : p.getIntValue("count");
            out.add(obj("glName", p.getString("glType"), "glCount", count, "fare", p.getFloatValue("fare"),
                    "totalInventory", after ? plan.getJSONObject("transfer").getIntValue("transferInventory")
                            : plan.getJSONObject("transfer").getIntValue("quitInventory")));
        }
        return out;
    }

    /** The rentbill a goods-location slot is rented under, or "". */
    static String rentOrderOf(State st, String slot) {
        for (JSONObject b : rows(st, "rentbills", r -> true)) {
            for (Object i : b.getJSONArray("items")) {
                JSONArray slots = ((JSONObject) i).getJSONArray("slots");
                if (slots != null && slots.contains(slot)) {
                    return b.getString("rentOrderId");
                }
            }
        }
        return "";
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
