// Backend stand-in: the handlers of part "goods" (../shared/jobs/goods.md): commodities, classifications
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
        // ---- G1-G4: goods, classifications, brands ----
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
            JSONObject cm = operate == 3 ? commodity(c, c.str("commodityId")) : new JSONObject(true);
            if (operate != 3) {
                cm.put("commodityId", c.st.nextId("C"));
                cm.put("userId", uid(c));
                cm.put("status", 1);
                String code = nz(c.str("productCode")).trim();
                cm.put("productCode", code.isEmpty() ? "SP" + cm.getString("commodityId").substring(1) : code);
                c.st.list("commodities").add(cm);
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
            cm.put("storageType", c.integer("storage"));
            cm.put("storage", nz(c.str("storageType")));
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

        // ---- G5: stock alerts and thresholds ----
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
                boolean alert = limitType == 2 ? high > 0 && count >= high : count <= low;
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
                        "inventory", stockList(cm, s.getIntValue("count"), s.getIntValue("small"), true)));
            }
            return out;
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
            units.add(((JSONObject) u).clone());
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

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
