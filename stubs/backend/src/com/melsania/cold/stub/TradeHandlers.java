// Backend stand-in: the handlers of part "trade": orders (sales, purchase, inbound,
// outbound, returns, transfers), customers and suppliers, shops, purchases in a supplier's shop, white list.
//
// Data (seed.json):
// - characters: a user's customers (character 2) and suppliers (character 1), keyed "id", owned by "ownerId";
//   "userId" is set when the contact is a user; "iswhite" 1 puts a customer on the white list (orders need no
//   acceptance). Whether the contact is a user / has a shop is read from users and shops.
// - shops: a user's shop (shopId, userId, names, owner, pictures, address, isShowInv).
// - customerPrices: a price a shop set for one customer (serverId, customerId, commodityId, unit, price).
// - orders: one row per order. "userId" made it, "customerId"/"customerTel" the other side, "state" the kind
//   as its maker sees it (1 purchase, 2 sales, 3 outbound, 4 inbound, 5 transfer, 6 sales return); an order
//   placed in a supplier's shop has "shopOrder" true and "sellerId" (it is a sale there). "status": 0 waiting,
//   3 being handled (stock held), 1 done, 2 cancelled. "lines" are the goods; "amount" their sum.
// - stockHolds: stock held for an order (or for a verification, by serialNum): a glStock row (by its
//   user, warehouse, zone, slot, commodity and batch) and how many packing ("count") or small ("small") units.
// - commodityPairs: a supplier's commodity (serverCommodityId) paired with one of the user's (myCommodityId).
// - deliveryRegions: the cities the platform's own delivery serves (has freight rates for).
// - tradeInvitations: invitations sent to contacts to register or to open a shop.
// Commodities (units: type 1 packing unit, 0 small unit with "ratio" per packing unit; "shelfLife" days) and
// the stock rows (glStock: count in packing units, "small" loose small units, optional "batch",
// "inDate"/"daysAgo") are the goods part's; warehouses and zones the warehouse part's; addresses the social part's.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

final class TradeHandlers {
    private TradeHandlers() {
    }

    static void register(Map<String, Handler> h) {
        registerCharacters(h);
        registerCommodities(h);
        registerOrders(h);
        registerShop(h);
        registerOlderOrders(h);
    }

    // ================================================================ customers, suppliers, white list

    private static void registerCharacters(Map<String, Handler> h) {
        // The user's customers (character 2) or suppliers (1), filtered by keyword, page pageNum of pageSize.
        h.put("getCharacters", c -> page(characterList(c, me(c), c.integer("character"), c.str("keyword")),
                c.integer("pageNum"), c.integer("pageSize")));
        h.put("searchCharacter", c -> {
            if (nz(c.str("keyword")).trim().isEmpty()) {
                throw new Fail("请输入搜索内容");
            }
            return page(characterList(c, me(c), c.integer("character"), c.str("keyword")),
                    c.integer("pageNum"), c.integer("pageSize"));
        });
        // operation 0 adds a contact, 1 deletes one, 2 changes one.
        h.put("setUserCharacter", c -> {
            String me = me(c);
            int character = c.integer("character");
            int operation = c.integer("operation");
            if (operation == 1) {
                JSONObject ch = ownCharacter(c, me, c.str("id"));
                for (JSONObject o : rows(c.st, "orders", r -> me.equals(r.getString("userId"))
                        && ch.getString("id").equals(r.getString("characterId")) && r.getIntValue("status") == 0)) {
                    throw new Fail("与该联系人还有未完成的订单(" + o.getString("orderNumber") + ")，无法删除");
                }
                c.st.list("characters").remove(ch);
                return null;
            }
            String name = nz(c.str("name")).trim();
            String tel = nz(c.str("telephone")).trim();
            if (name.isEmpty()) {
                throw new Fail("请填写联系人姓名");
            }
            if (!tel.matches("1\\d{10}")) {
                throw new Fail("请输入正确的手机号码");
            }
            JSONObject ch;
            if (operation == 0) {
                for (JSONObject o : rows(c.st, "characters", r -> me.equals(r.getString("ownerId"))
                        && r.getIntValue("character") == character && tel.equals(r.getString("telephone")))) {
                    throw new Fail("该联系人已存在: " + o.getString("name"));
                }
                JSONObject self = c.st.find("users", "userId", me);
                if (self != null && tel.equals(self.getString("telephone"))) {
                    throw new Fail("不能添加自己");
                }
                ch = new JSONObject(true);
                ch.put("id", freshId(c.st, "characters", "id", "CH"));
                ch.put("ownerId", me);
                ch.put("character", character);
                ch.put("iswhite", 0);
                c.st.list("characters").add(ch);
            } else {
                ch = ownCharacter(c, me, c.str("id"));
            }
            ch.put("name", name);
            ch.put("company", nz(c.str("company")).trim());
            ch.put("telephone", tel);
            ch.put("desc", nz(c.str("desc")).trim());
            JSONObject user = c.st.find("users", "telephone", tel);
            ch.put("userId", user == null ? "" : user.getString("userId"));
            // AddAdressActivity reads SetUserCharacterBean: isUser 1 closes with RESULT_OK, 0 offers an invitation
            return obj("isUser", user == null ? 0 : 1);
        });
        // Invitations are recorded; a second one to the same phone for the same purpose is refused.
        h.put("inviteRegister", c -> invite(c, "register"));
        h.put("inviteRegisterShop", c -> invite(c, "shop"));
        // Whether customerId (a user or a contact id) is on the white list of shop serverId.
        h.put("getCustomerStatusInServerShop", c -> {
            me(c);
            JSONObject ch = customerOf(c.st, c.str("serverId"), c.str("customerId"));
            return obj("isWhiteUser", ch == null ? 0 : ch.getIntValue("iswhite"));
        });
        // A list of {characterId, status}: status 1 puts the customer on the white list, 0 takes them off.
        h.put("setOrderWhiteList", c -> {
            String me = me(c);
            JSONArray list = c.p.getJSONArray("list");
            if (list == null || list.isEmpty()) {
                throw new Fail("请选择客户");
            }
            for (Object o : list) {
                JSONObject e = (JSONObject) o;
                JSONObject ch = customerOf(c.st, me, e.getString("characterId"));
                if (ch == null) {
                    throw new Fail("客户不存在");
                }
                ch.put("iswhite", toInt(e.get("status")) == 1 ? 1 : 0);
            }
            return null;
        });
    }

    /** The contacts of one kind, each with its registration state, sorted as added. */
    private static JSONArray characterList(Call c, String me, int character, String keyword) {
        String key = nz(keyword).trim();
        JSONArray out = new JSONArray();
        for (JSONObject ch : rows(c.st, "characters", r -> me.equals(r.getString("ownerId"))
                && (character == 0 || r.getIntValue("character") == character))) {
            if (!key.isEmpty() && !nz(ch.getString("name")).contains(key) && !nz(ch.getString("company")).contains(key)
                    && !nz(ch.getString("telephone")).contains(key)) {
                continue;
            }
            out.add(characterView(c.st, ch));
        }
        return out;
    }

    /** CharacterBean / GetCharectersBean.Charecters: the contact with what its user and shop say. */
    static JSONObject characterView(State st, JSONObject ch) {
        JSONObject user = contactUser(st, ch);
        JSONObject shop = user == null ? null : st.find("shops", "userId", user.getString("userId"));
        int status = user == null ? 0 : user.getIntValue("shopSetted") == 2 ? 2 : 1;
        return obj("id", ch.getString("id"), "userId", user == null ? "" : user.getString("userId"),
                "name", nz(ch.getString("name")), "company", nz(ch.getString("company")),
                "telephone", nz(ch.getString("telephone")), "desc", nz(ch.getString("desc")),
                "icon", user == null ? "" : nz(user.getString("userPicture")), "status", status,
                "iswhite", ch.getIntValue("iswhite"), "character", ch.getIntValue("character"),
                "batchRule", user == null ? 0 : user.getIntValue("batchRule"),
                "defWarehouse", user == null ? "" : defaultWarehouse(user), "defWName", user == null ? "" : wName(st, defaultWarehouse(user)),
                "isShowInv", user != null && user.containsKey("isShowInv") ? user.getIntValue("isShowInv")
                        : shop == null ? 0 : shop.getIntValue("isShowInv"));
    }

    /** The warehouse a user's shop sends from: wId, set on the warehouse settings screen. */
    static String defaultWarehouse(JSONObject user) {
        return nz(user.getString("wId"));
    }

    private static JSONObject contactUser(State st, JSONObject ch) {
        String uid = ch.getString("userId");
        JSONObject user = uid == null || uid.isEmpty() ? null : st.find("users", "userId", uid);
        return user != null ? user : st.find("users", "telephone", ch.getString("telephone"));
    }

    private static JSONObject ownCharacter(Call c, String me, String id) {
        JSONObject ch = id == null ? null : c.st.find("characters", "id", id);
        if (ch == null || !me.equals(ch.getString("ownerId"))) {
            throw new Fail("联系人不存在");
        }
        return ch;
    }

    /** The customer contact of shop serverId named by a user id or a contact id. */
    static JSONObject customerOf(State st, String serverId, String who) {
        if (who == null || who.isEmpty()) {
            return null;
        }
        JSONObject user = st.find("users", "userId", who);
        for (JSONObject ch : rows(st, "characters", r -> Objects.equals(serverId, r.getString("ownerId"))
                && r.getIntValue("character") == 2)) {
            if (who.equals(ch.getString("id")) || who.equals(ch.getString("userId"))
                    || (user != null && Objects.equals(user.getString("telephone"), ch.getString("telephone")))) {
                return ch;
            }
        }
        return null;
    }

    private static Object invite(Call c, String kind) {
        String me = me(c);
        String tel = nz(c.str("telephone")).trim();
        if (!tel.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号码");
        }
        JSONObject user = c.st.find("users", "telephone", tel);
        if ("register".equals(kind) && user != null) {
            throw new Fail("该用户已注册");
        }
        if ("shop".equals(kind) && user != null && user.getIntValue("shopSetted") == 2) {
            throw new Fail("该用户已开通店铺");
        }
        for (JSONObject i : rows(c.st, "tradeInvitations", r -> me.equals(r.getString("userId"))
                && tel.equals(r.getString("telephone")) && kind.equals(r.getString("kind")))) {
            throw new Fail("已于" + i.getString("time") + "邀请过该用户");
        }
        c.st.list("tradeInvitations").add(obj("userId", me, "telephone", tel, "kind", kind, "time", c.st.now()));
        return null;
    }

    // ================================================================ commodities for orders, stock

    private static void registerCommodities(Map<String, Handler> h) {
        // One page of the shop's commodities with their units, the customer's prices and the stock.
        h.put("getCommodityUsedInOrderProcess", c -> {
            me(c);
            String shopUserId = c.str("shopUserId");
            String customerUserId = nz(c.str("customerUserId"));
            String keyword = nz(c.str("keyword")).trim();
            String classifiId = nz(c.str("classifiId"));
            String branchId = nz(c.str("branchId"));
            boolean ownShop = shopUserId != null && shopUserId.equals(me(c));
            JSONObject shop = c.st.find("shops", "userId", shopUserId);
            List<Object> out = new ArrayList<>();
            for (JSONObject cm : rows(c.st, "commodities", r -> Objects.equals(shopUserId, r.getString("userId")))) {
                if (!ownShop && cm.getIntValue("status") == 2) {
                    continue;
                }
                if (!keyword.isEmpty() && !nz(cm.getString("name")).contains(keyword)
                        && !nz(cm.getString("productCode")).contains(keyword)) {
                    continue;
                }
                if (!classifiId.isEmpty() && !classifiId.equals(cm.getString("classifiId"))) {
                    continue;
                }
                if (!branchId.isEmpty() && !branchId.equals(cm.getString("branchId"))) {
                    continue;
                }
                out.add(obj("commodityId", cm.getString("commodityId"), "productCode", cm.getString("productCode"),
                        "name", cm.getString("name"), "shopId", shop == null ? "" : shop.getString("shopId"),
                        "url", nz(cm.getString("pic")), "storage", nz(cm.getString("storage")),
                        "storageType", cm.getIntValue("storageType"),
                        "units", processUnits(c.st, cm, shopUserId, customerUserId, null, null)));
            }
            return page(out, c.integer("pageNum"), c.integer("pageSize"));
        });
        // A shop sets a customer's price per unit; editing it again replaces it.
        h.put("editeCommodityPrice", c -> {
            String me = me(c);
            String serverId = nz(c.str("serverId")).isEmpty() ? me : c.str("serverId");
            String customerId = nz(c.str("customerId"));
            JSONObject cm = commodity(c.st, c.str("commodityId"));
            if (!serverId.equals(cm.getString("userId"))) {
                throw new Fail("只能修改自己店铺商品的价格");
            }
            if (customerId.isEmpty() || customerId.equals(serverId)) {
                throw new Fail("请先选择客户");
            }
            JSONArray units = c.p.getJSONArray("units");
            int n = 0;
            for (Object o : units == null ? new JSONArray() : units) {
                JSONObject u = (JSONObject) o;
                String unit = u.getString("unit");
                String price = u.getString("price");
                if (unitNamed(cm, unit) == null || nz(price).isEmpty()) {
                    continue;
                }
                if (toDbl(price) <= 0) {
                    throw new Fail("请输入价格");
                }
                JSONObject row = null;
                for (JSONObject p : rows(c.st, "customerPrices", r -> serverId.equals(r.getString("serverId"))
                        && customerId.equals(r.getString("customerId")) && cm.getString("commodityId").equals(r.getString("commodityId"))
                        && unit.equals(r.getString("unit")))) {
                    row = p;
                }
                if (row == null) {
                    row = obj("serverId", serverId, "customerId", customerId, "commodityId", cm.getString("commodityId"), "unit", unit);
                    c.st.list("customerPrices").add(row);
                }
                row.put("price", money(toDbl(price)));
                n++;
            }
            if (n == 0) {
                throw new Fail("请输入价格");
            }
            return null;
        });
        // {exceed: 1} when the warehouse holds near-expiry or expired stock of the commodity.
        h.put("getExceedPeriodInfoOfCommodity", c -> {
            me(c);
            JSONObject cm = commodity(c.st, c.str("commodityId"));
            int exceed = 0;
            for (JSONObject r : stock(c.st, cm.getString("userId"), cm.getString("commodityId"), c.str("wId"), null)) {
                int p = period(cm, r);
                if ((p == 3 || p == 4) && (available(c.st, r, "count") > 0 || available(c.st, r, "small") > 0)) {
                    exceed = 1;
                }
            }
            return obj("exceed", exceed);
        });
        // Near-expiry (period 3) and expired (4) stock in one unit.
        h.put("getInventoryOfCommodityInPeriod", c -> {
            me(c);
            JSONObject cm = commodity(c.st, c.str("commodityId"));
            String field = unitField(cm, c.str("unit"));
            int near = 0;
            int expired = 0;
            for (JSONObject r : stock(c.st, cm.getString("userId"), cm.getString("commodityId"), c.str("wId"), c.str("tId"))) {
                int p = period(cm, r);
                if (p == 3) {
                    near += available(c.st, r, field);
                } else if (p == 4) {
                    expired += available(c.st, r, field);
                }
            }
            JSONArray out = new JSONArray();
            if (near > 0) {
                out.add(obj("period", "3", "inventory", near));
            }
            if (expired > 0) {
                out.add(obj("period", "4", "inventory", expired));
            }
            return out;
        });
        // The zones of a warehouse that hold the commodity, with their stock per unit.
        h.put("getWarehouseHavaInventoryOfCommodity", c -> {
            me(c);
            JSONObject cm = commodity(c.st, c.str("commodityId"));
            JSONArray out = new JSONArray();
            JSONObject w = c.st.find("warehouses", "id", c.str("wId"));
            if (w == null) {
                throw new Fail("请选择仓库");
            }
            for (Object z : w.getJSONArray("tempZone")) {
                String tId = ((JSONObject) z).getString("id");
                if (!nz(c.str("tId")).isEmpty() && !c.str("tId").equals(tId)) {
                    continue;
                }
                int count = 0;
                int small = 0;
                for (JSONObject r : stock(c.st, cm.getString("userId"), cm.getString("commodityId"), w.getString("id"), tId)) {
                    count += available(c.st, r, "count");
                    small += available(c.st, r, "small");
                }
                if (count + small == 0) {
                    continue;
                }
                JSONArray inv = new JSONArray();
                inv.add(obj("isStock", true, "unit", bigUnit(cm).getString("name"), "inventory", count));
                if (smallUnit(cm) != null) {
                    inv.add(obj("isStock", false, "unit", smallUnit(cm).getString("name"), "inventory", small));
                }
                out.add(obj("tId", tId, "tName", ((JSONObject) z).getString("name"), "inventory", inv));
            }
            return out;
        });
        // The batches of the commodity in a warehouse (and zone) with their stock in one unit.
        h.put("getInventoryOfCommodityInBatch", c -> {
            me(c);
            JSONObject cm = commodity(c.st, c.str("commodityId"));
            String field = unitField(cm, c.str("unit"));
            Map<String, JSONObject> byBatch = new java.util.LinkedHashMap<>();
            for (JSONObject r : stock(c.st, cm.getString("userId"), cm.getString("commodityId"), c.str("wId"), c.str("tId"))) {
                int n = available(c.st, r, field);
                if (n <= 0) {
                    continue;
                }
                JSONObject b = byBatch.get(batchOf(r));
                if (b == null) {
                    b = obj("batch", batchOf(r), "inventory", 0, "period", String.valueOf(period(cm, r)));
                    byBatch.put(batchOf(r), b);
                }
                b.put("inventory", b.getIntValue("inventory") + n);
            }
            return new JSONArray(new ArrayList<>(byBatch.values()));
        });
        // Holds the stock of each line (a list of {id, wId, tId, unit, count, batch, period, price,
        // if_gift}) under a new serial number, or says what is short (isEnable 0, nothing held).
        h.put("verifyInventoryOfServerWarehouse", c -> {
            me(c);
            JSONArray list = c.p.getJSONArray("list");
            if (list == null || list.isEmpty()) {
                throw new Fail("未选择商品");
            }
            String serial = c.st.nextId("SN");
            JSONArray outer = new JSONArray();
            JSONArray unOccupied = new JSONArray();
            List<JSONObject> holds = new ArrayList<>();
            for (Object o : list) {
                JSONObject item = (JSONObject) o;
                JSONObject cm = commodity(c.st, item.getString("id"));
                String wId = nz(item.getString("wId"));
                if (wId.isEmpty()) {
                    throw new Fail("请选择仓库");
                }
                int count = toInt(item.get("count"));
                if (count <= 0) {
                    continue;
                }
                List<JSONObject> taken = take(c.st, cm, wId, item.getString("tId"), item.getString("unit"),
                        item.getString("batch"), item.getString("period"), count, serial, null, holds);
                if (taken == null) {
                    unOccupied.add(obj("cId", cm.getString("commodityId"), "cName", cm.getString("name"),
                            "batch", nz(item.getString("batch")), "period", periodParam(item.getString("period")),
                            "count", count, "inventory", availableFor(c.st, cm, wId, item.getString("tId"),
                                    item.getString("unit"), item.getString("batch"), item.getString("period"))));
                    continue;
                }
                for (JSONObject t : taken) {
                    outer.add(subOrderCommodity(c.st, cm, t.getString("tId"), item.getString("unit"), t.getString("batch"),
                            String.valueOf(period(cm, t)), t.getIntValue("taken"), item.getString("price"),
                            toInt(item.get("if_gift"))));
                }
            }
            if (!unOccupied.isEmpty()) {
                c.st.list("stockHolds").removeAll(holds);
                return obj("isEnable", 0, "serialNum", "", "outer", new JSONArray(), "inner", new JSONArray(),
                        "unOccupied", unOccupied);
            }
            return obj("isEnable", 1, "serialNum", serial, "outer", outer, "inner", new JSONArray(),
                    "unOccupied", new JSONArray());
        });
        // operate 0 gives back the stock held under each entry's serial number (unless an order took it).
        h.put("setOrderCommodityOccupingStatus", c -> {
            me(c);
            JSONArray serial = c.p.getJSONArray("serial");
            int released = 0;
            if (c.integer("operate") == 0 && serial != null) {
                for (Object o : serial) {
                    String sn = ((JSONObject) o).getString("serialNum");
                    Iterator<Object> it = c.st.list("stockHolds").iterator();
                    while (it.hasNext()) {
                        JSONObject hold = (JSONObject) it.next();
                        if (sn != null && sn.equals(hold.getString("serialNum")) && nz(hold.getString("orderNumber")).isEmpty()) {
                            it.remove();
                            released++;
                        }
                    }
                }
            }
            return obj("success", released > 0 ? 1 : 0, "reason", released > 0 ? "" : "没有需要取消的占用");
        });
    }

    /** OrderProcessUnitBean rows of a commodity: prices for the customer, the stock and the size (cm) of each unit. */
    static JSONArray processUnits(State st, JSONObject cm, String serverId, String customerId, String wId, String tId) {
        JSONArray units = new JSONArray();
        for (Object o : cm.getJSONArray("units")) {
            JSONObject u = (JSONObject) o;
            String field = u.getIntValue("type") == 1 ? "count" : "small";
            int inv = 0;
            for (JSONObject r : stock(st, cm.getString("userId"), cm.getString("commodityId"), wId, tId)) {
                inv += available(st, r, field);
            }
            String custom = customPrice(st, serverId, customerId, cm.getString("commodityId"), u.getString("name"));
            units.add(obj("id", u.getString("id"), "name", u.getString("name"), "unit", u.getString("name"),
                    "type", u.getIntValue("type") == 1 ? 1 : 3, "targetCustom", custom == null ? 0 : 1,
                    "targetPrice", custom == null ? money(toDbl(u.get("originalPrice"))) : custom,
                    "originalPrice", money(toDbl(u.get("originalPrice"))),
                    "length", cm(u.getString("length")), "width", cm(u.getString("width")),
                    "height", cm(u.getString("height")), "weight", nz(u.getString("weight")),
                    "inventory", inv, "isStock", u.getIntValue("type") == 1));
        }
        return units;
    }

    static String customPrice(State st, String serverId, String customerId, String commodityId, String unit) {
        String price = null;
        for (JSONObject p : rows(st, "customerPrices", r -> Objects.equals(serverId, r.getString("serverId"))
                && Objects.equals(customerId, r.getString("customerId")) && Objects.equals(commodityId, r.getString("commodityId"))
                && Objects.equals(unit, r.getString("unit")))) {
            price = p.getString("price");
        }
        return price;
    }

    /** A line as SubOrderCommodityBean reads it. */
    private static JSONObject subOrderCommodity(State st, JSONObject cm, String tId, String unit, String batch, String period,
                                                int count, String price, int gift) {
        return obj("productCode", cm.getString("productCode"), "ckCode", nz(tId), "name", cm.getString("name"),
                "cName", cm.getString("name"), "unit", unit, "commodityId", cm.getString("commodityId"),
                "batch", nz(batch), "period", nz(period), "quantity", String.valueOf(count), "count", count,
                "price", nz(price), "wholeOutQty", "0", "wholeOutUnit", "", "diaoboQty", "0", "diaoboUnit", "",
                "needTransfer", false, "mustTransfer", false, "if_gift", gift);
    }

    // ---- stock: glStock rows and the holds on them

    /** The stock rows of a user's commodity in a warehouse and zone (null or empty: any). */
    static List<JSONObject> stock(State st, String uid, String commodityId, String wId, String tId) {
        List<JSONObject> out = rows(st, "glStock", r -> Objects.equals(uid, r.getString("userId"))
                && Objects.equals(commodityId, r.getString("commodityId"))
                && (wId == null || wId.isEmpty() || wId.equals(r.getString("wId")))
                && (tId == null || tId.isEmpty() || tId.equals(r.getString("tId"))));
        // oldest batch first
        out.sort((a, b) -> dateOf(a).compareTo(dateOf(b)));
        return out;
    }

    private static String key(JSONObject r) {
        return r.getString("userId") + "|" + r.getString("wId") + "|" + r.getString("tId") + "|"
                + r.getString("goodLocationId") + "|" + r.getString("commodityId") + "|" + batchOf(r);
    }

    /** What is left of a stock row in packing units ("count") or loose small units ("small") after the holds. */
    static int available(State st, JSONObject row, String field) {
        int n = row.getIntValue(field);
        String k = key(row);
        for (Object o : st.list("stockHolds")) {
            JSONObject hold = (JSONObject) o;
            if (k.equals(hold.getString("key")) && field.equals(hold.getString("field"))) {
                n -= hold.getIntValue("qty");
            }
        }
        return Math.max(0, n);
    }

    private static int availableFor(State st, JSONObject cm, String wId, String tId, String unit, String batch, String period) {
        String field = unitField(cm, unit);
        int n = 0;
        for (JSONObject r : stock(st, cm.getString("userId"), cm.getString("commodityId"), wId, tId)) {
            if (matchesBatch(cm, r, batch, period)) {
                n += available(st, r, field);
            }
        }
        return n;
    }

    /** A row of the batch and period asked for; without a period, expired stock is not taken. */
    private static boolean matchesBatch(JSONObject cm, JSONObject r, String batch, String period) {
        return (nz(batch).isEmpty() || batch.equals(batchOf(r)))
                && (periodParam(period).isEmpty() ? period(cm, r) != 4 : Integer.parseInt(periodParam(period)) == period(cm, r));
    }

    /**
     * Holds count units of the commodity (oldest batches first) under serial (or order); null when there is
     * not enough. Each row taken is returned as a copy with "taken". New holds are added to holds too.
     */
    private static List<JSONObject> take(State st, JSONObject cm, String wId, String tId, String unit, String batch,
                                         String period, int count, String serial, String orderNumber, List<JSONObject> holds) {
        String field = unitField(cm, unit);
        if (availableFor(st, cm, wId, tId, unit, batch, period) < count) {
            return null;
        }
        List<JSONObject> taken = new ArrayList<>();
        int left = count;
        for (JSONObject r : stock(st, cm.getString("userId"), cm.getString("commodityId"), wId, tId)) {
            if (left == 0) {
                break;
            }
            if (!matchesBatch(cm, r, batch, period)) {
                continue;
            }
            int n = Math.min(left, available(st, r, field));
            if (n <= 0) {
                continue;
            }
            JSONObject hold = obj("key", key(r), "field", field, "qty", n, "serialNum", nz(serial),
                    "orderNumber", nz(orderNumber), "userId", r.getString("userId"), "wId", r.getString("wId"),
                    "tId", r.getString("tId"), "goodLocationId", r.getString("goodLocationId"),
                    "commodityId", r.getString("commodityId"), "batch", batchOf(r), "unit", unit, "time", st.now());
            st.list("stockHolds").add(hold);
            holds.add(hold);
            JSONObject t = r.clone();
            t.put("taken", n);
            t.put("batch", batchOf(r));
            taken.add(t);
            left -= n;
        }
        return taken;
    }

    /** The held stock of an order leaves the warehouse (the rows go down, the holds end). */
    private static void shipHolds(State st, String orderNumber) {
        Iterator<Object> it = st.list("stockHolds").iterator();
        while (it.hasNext()) {
            JSONObject hold = (JSONObject) it.next();
            if (!orderNumber.equals(hold.getString("orderNumber"))) {
                continue;
            }
            for (Object o : st.list("glStock")) {
                JSONObject r = (JSONObject) o;
                if (key(r).equals(hold.getString("key"))) {
                    String field = hold.getString("field");
                    r.put(field, Math.max(0, r.getIntValue(field) - hold.getIntValue("qty")));
                    break;
                }
            }
            it.remove();
        }
    }

    private static void releaseHolds(State st, String orderNumber) {
        st.list("stockHolds").removeIf(o -> orderNumber.equals(((JSONObject) o).getString("orderNumber")));
    }

    /** Whether unit is the commodity's small unit ("small") or its packing unit ("count"). */
    static String unitField(JSONObject cm, String unit) {
        JSONObject small = smallUnit(cm);
        return small != null && Objects.equals(unit, small.getString("name")) ? "small" : "count";
    }

    static String batchOf(JSONObject r) {
        String b = r.getString("batch");
        return b == null ? "" : b;
    }

    /** The day a stock row came in: inDate, or daysAgo days before today. */
    static String dateOf(JSONObject r) {
        String d = r.getString("inDate");
        if (d != null && !d.isEmpty()) {
            return d;
        }
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -r.getIntValue("daysAgo"));
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /**
     * The shelf-life period of a stock row: 4 expired (the shelf life is over), 3 near expiry (a third of it or
     * less is left), else 1. Commodities without a shelf life are always 1.
     */
    static int period(JSONObject cm, JSONObject r) {
        int life = cm.getIntValue("shelfLife");
        if (life <= 0) {
            return 1;
        }
        int age;
        try {
            Date in = new SimpleDateFormat("yyyy-MM-dd").parse(dateOf(r));
            age = (int) ((System.currentTimeMillis() - in.getTime()) / 86400000L);
        } catch (ParseException e) {
            return 1;
        }
        if (age >= life) {
            return 4;
        }
        return (life - age) * 3 <= life ? 3 : 1;
    }

    /** A period as the app sends it ("3", "3.0", "" or null) as "3" or "". */
    private static String periodParam(String p) {
        if (p == null || p.trim().isEmpty()) {
            return "";
        }
        return String.valueOf((int) toDbl(p));
    }

    static JSONObject commodity(State st, String id) {
        JSONObject cm = id == null ? null : st.find("commodities", "commodityId", id);
        if (cm == null) {
            throw new Fail("商品不存在");
        }
        return cm;
    }

    static JSONObject bigUnit(JSONObject cm) {
        for (Object o : cm.getJSONArray("units")) {
            if (((JSONObject) o).getIntValue("type") == 1) {
                return (JSONObject) o;
            }
        }
        return cm.getJSONArray("units").getJSONObject(0);
    }

    static JSONObject smallUnit(JSONObject cm) {
        for (Object o : cm.getJSONArray("units")) {
            if (((JSONObject) o).getIntValue("type") != 1) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static JSONObject unitNamed(JSONObject cm, String name) {
        for (Object o : cm.getJSONArray("units")) {
            if (((JSONObject) o).getString("name").equals(name)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    // ================================================================ orders

    private static void registerOrders(Map<String, Handler> h) {
        // An order from the confirm screen (CreateOrderV2RequestBean). The stock held by the
        // verification (serialNum) goes to the order.
        h.put("createOrder_v2", c -> {
            String me = me(c);
            int orderType = c.integer("orderType");
            int source = c.integer("source");
            JSONArray lines = c.p.getJSONArray("subOrderCommodity");
            if (lines == null || lines.isEmpty()) {
                lines = c.p.getJSONArray("outer");
            }
            if (lines == null || lines.isEmpty()) {
                lines = c.p.getJSONArray("inner");
            }
            if (lines == null || lines.isEmpty()) {
                throw new Fail("未选择商品");
            }
            boolean shopOrder = orderType == 1 && source == 1;
            JSONObject receive = orEmpty(c.p.getJSONObject("receive"));
            JSONObject send = orEmpty(c.p.getJSONObject("send"));
            String serial = nz(c.str("serialNum"));
            int state = stateOf(orderType);
            if (state == 0) {
                throw new Fail("不支持的订单类型");
            }
            if ((state == 2 || state == 3) && nz(receive.getString("receiveId")).isEmpty()) {
                throw new Fail("请选择收货地址");
            }
            JSONObject o = newOrder(c.st, me, state, orderType, source);
            o.put("shopId", nz(c.str("shopId")));
            o.put("remark", nz(c.str("remark")));
            o.put("logisticId", nz(c.str("logisticId")));
            o.put("logistics", nz(c.str("logistics")));
            o.put("mxDelivery", receive.getIntValue("mxDelivery"));
            o.put("waybillFare", money(toDbl(c.str("waybillFare"))));
            o.put("sendDate", nz(send.getString("date")).isEmpty() ? nz(receive.getString("date")) : send.getString("date"));
            o.put("outWId", nz(c.str("outWId")));
            o.put("outTId", nz(c.str("outStorage")));
            o.put("inWId", nz(c.str("inWId")));
            o.put("inTId", nz(c.str("inStorage")));
            o.put("serialNum", serial);
            o.put("inWareOccupationCode", nz(c.str("inWareOccupationCode")));
            setAddress(c.st, o, receive.getString("receiveId"));
            if (shopOrder) {
                String seller = c.str("shopOwnerId");
                if (seller == null || c.st.find("users", "userId", seller) == null) {
                    throw new Fail("供应商不存在");
                }
                o.put("shopOrder", true);
                o.put("sellerId", seller);
                setCounterpart(c.st, o, me, seller, null, 1);
            } else {
                String customerId = nz(c.str("customerId"));
                if (customerId.equals(me)) {
                    customerId = "";
                }
                JSONObject address = c.st.find("addresses", "id", receive.getString("receiveId"));
                String characterId = address == null ? null : address.getString("characterId");
                setCounterpart(c.st, o, me, customerId, characterId, state == 1 || state == 4 || state == 6 ? 1 : 2);
                if (state == 5) {
                    o.put("contact", nz(c.st.find("users", "userId", me).getString("userName")));
                }
            }
            boolean fromVerify = !serial.isEmpty() && (state == 2 || state == 3 || (shopOrder && c.integer("isNeedJudge") == 0));
            List<JSONObject> held = rows(c.st, "stockHolds", r -> serial.equals(r.getString("serialNum"))
                    && nz(r.getString("orderNumber")).isEmpty());
            if (fromVerify && held.isEmpty()) {
                throw new Fail("库存占用已失效，请重新下单");
            }
            o.put("lines", orderLines(c.st, lines, shopOrder ? o.getString("sellerId") : me, o.getString("customerId")));
            for (JSONObject hold : held) {
                hold.put("orderNumber", o.getString("orderNumber"));
            }
            if (shopOrder) {
                // placed in a supplier's shop: waits for the supplier unless the stock was held (white list)
                o.put("isNeedConfirm", held.isEmpty() ? 1 : 0);
                o.put("status", held.isEmpty() ? 0 : 3);
                o.put("outWId", nz(c.str("outWId")));
            } else {
                o.put("status", state == 2 ? 3 : 0);
            }
            if (state == 5 && held.isEmpty()) {
                holdOrder(c.st, o, me, o.getString("outTId"));
            }
            WarehouseHandlers.orderLease(c, c.st.find("inWareOccupations", "code", o.getString("inWareOccupationCode")), o);
            finishOrder(c.st, o);
            return obj("orderNumber", o.getString("orderNumber"), "time", o.getString("time"));
        });
        // An inbound, purchase or sales-return order on the warehouse space the occupation holds.
        h.put("purchaseOrderCreateOrder", c -> {
            String me = me(c);
            int orderType = c.integer("orderType");
            int state = stateOf(orderType);
            if (state != 1 && state != 4 && state != 6) {
                throw new Fail("不支持的订单类型");
            }
            String code = nz(c.str("inWareOccupationCode"));
            if (code.isEmpty()) {
                throw new Fail("请先申请仓库占用");
            }
            JSONArray items = c.p.getJSONArray("subOrderCommodity");
            if (items == null || items.isEmpty()) {
                throw new Fail("未选择商品");
            }
            JSONObject occupation = c.st.find("inWareOccupations", "code", code);
            if (occupation == null || occupation.getIntValue("status") == 0) {
                throw new Fail("仓库占用已失效，请重新提交");
            }
            if (!nz(occupation.getString("orderNumber")).isEmpty()) {
                throw new Fail("该占用已下单");
            }
            JSONObject receive = orEmpty(c.p.getJSONObject("receive"));
            JSONObject send = orEmpty(c.p.getJSONObject("send"));
            JSONObject o = newOrder(c.st, me, state, orderType, c.integer("source"));
            o.put("shopId", nz(c.str("shopId")));
            o.put("remark", nz(c.str("remark")));
            o.put("logisticId", nz(c.str("logisticId")));
            o.put("logistics", nz(c.str("logistics")));
            o.put("mxDelivery", receive.getIntValue("mxDelivery"));
            o.put("sendDate", nz(receive.getString("date")));
            o.put("inWId", nz(c.str("inWId")).isEmpty() ? nz(receive.getString("receiveId")) : c.str("inWId"));
            o.put("inTId", nz(c.str("inTId")));
            o.put("outWId", nz(c.str("outWId")));
            o.put("inWareOccupationCode", code);
            setAddress(c.st, o, send.getString("sendId"));
            setCounterpart(c.st, o, me, nz(c.str("customerId")).equals(me) ? "" : nz(c.str("customerId")), null, 1);
            JSONArray lines = new JSONArray();
            for (Object i : items) {
                JSONObject item = (JSONObject) i;
                JSONObject pod = podLine(occupation, item.getString("commodityId"), item.getString("batch"));
                int count = toInt(item.get("quantity")) != 0 ? toInt(item.get("quantity")) : toInt(item.get("count"));
                lines.add(obj("commodityId", item.getString("commodityId"), "productCode", item.getString("productCode"),
                        "unit", pod == null ? null : pod.getString("unit"), "quantity", String.valueOf(count),
                        "batch", pod == null ? nz(item.getString("batch")) : nz(pod.getString("batch")),
                        "ckCode", code.equals(item.getString("ckCode")) ? "" : nz(item.getString("ckCode")),
                        "price", pod == null ? null : pod.getString("price")));
            }
            o.put("lines", orderLines(c.st, lines, me, o.getString("customerId")));
            o.put("status", 0);
            occupation.put("orderNumber", o.getString("orderNumber"));
            WarehouseHandlers.orderLease(c, occupation, o);
            finishOrder(c.st, o);
            return obj("orderNumber", o.getString("orderNumber"), "time", o.getString("time"));
        });
        // A transfer inside one warehouse, on the occupation of innerTransferOccupation.
        h.put("innertransferOrderCreateOrder", c -> {
            String me = me(c);
            JSONArray items = c.p.getJSONArray("subOrderCommodity");
            if (items == null || items.isEmpty()) {
                throw new Fail("未选择商品");
            }
            if (nz(c.str("outWId")).isEmpty() || nz(c.str("inWId")).isEmpty()) {
                throw new Fail("请选择仓库");
            }
            String code = nz(c.str("inWareOccupationCode"));
            JSONObject occupation = code.isEmpty() ? null : c.st.find("inWareOccupations", "code", code);
            if (!code.isEmpty() && (occupation == null || occupation.getIntValue("status") == 0
                    || !nz(occupation.getString("orderNumber")).isEmpty())) {
                throw new Fail("仓库占用已失效，请重新提交");
            }
            JSONObject o = newOrder(c.st, me, 5, c.integer("orderType"), c.integer("source"));
            o.put("shopId", nz(c.str("shopId")));
            o.put("outWId", c.str("outWId"));
            o.put("outTId", nz(c.str("outTId")));
            o.put("inWId", c.str("inWId"));
            o.put("inTId", nz(c.str("inTId")));
            o.put("serialNum", nz(c.str("serialNum")));
            o.put("inWareOccupationCode", nz(c.str("inWareOccupationCode")));
            o.put("sendDate", nz(orEmpty(c.p.getJSONObject("send")).getString("date")));
            o.put("mxDelivery", orEmpty(c.p.getJSONObject("send")).getIntValue("mxDelivery"));
            o.put("contact", nz(c.st.find("users", "userId", me).getString("userName")));
            o.put("lines", orderLines(c.st, items, me, ""));
            o.put("status", 0);
            holdOrder(c.st, o, me, o.getString("outTId"));
            if (occupation != null) {
                occupation.put("orderNumber", o.getString("orderNumber"));
            }
            WarehouseHandlers.orderLease(c, occupation, o);
            finishOrder(c.st, o);
            return obj("orderNumber", o.getString("orderNumber"), "time", o.getString("time"));
        });
        // The user's orders of one kind (UserOrderListRequestBody), newest first.
        h.put("getUserOrderList", c -> {
            String me = me(c);
            int state = c.integer("state");
            int status = c.p.containsKey("status") ? c.integer("status") : -1;
            String keyword = nz(c.str("keyword")).trim();
            String from = nz(c.str("startDate"));
            String to = nz(c.str("endDate"));
            if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) > 0) {
                throw new Fail("开始时间不能大于结束时间");
            }
            List<Object> out = new ArrayList<>();
            for (JSONObject o : ordersOf(c.st, me, state)) {
                if (status != -1 && o.getIntValue("status") != status) {
                    continue;
                }
                String day = o.getString("time").substring(0, 10);
                if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) {
                    continue;
                }
                if (!filterMatches(c, "outWId", o) || !filterMatches(c, "outTId", o)
                        || !filterMatches(c, "inWId", o) || !filterMatches(c, "inTId", o)) {
                    continue;
                }
                if (!keyword.isEmpty() && !orderMatches(o, me, keyword)) {
                    continue;
                }
                out.add(listView(c.st, o, me));
            }
            return page(out, c.integer("pageNum"), c.p.containsKey("pageSize") ? c.integer("pageSize") : 10);
        });
        h.put("getUserOrderDetail", c -> detailView(c.st, visibleOrder(c, c.str("orderNum")), me(c)));
        h.put("getUserOrderTitleInfo", c -> {
            JSONObject o = visibleOrder(c, c.str("orderNum"));
            return obj("time", o.getString("time"), "inBills", bills(o, "inBills"), "outBills", bills(o, "outBills"));
        });
        // The warehouse bill an order made (BillDetailOfInOrOutBean).
        h.put("getBillDetailOfInOrOutBill", c -> {
            String me = me(c);
            String billNum = c.str("billNum");
            for (JSONObject o : rows(c.st, "orders", r -> true)) {
                boolean in = o.getJSONArray("inBills") != null && o.getJSONArray("inBills").contains(billNum);
                boolean out = o.getJSONArray("outBills") != null && o.getJSONArray("outBills").contains(billNum);
                if ((in || out) && canSee(o, me)) {
                    JSONArray commoditys = new JSONArray();
                    for (Object l : o.getJSONArray("lines")) {
                        JSONObject line = (JSONObject) l;
                        commoditys.add(obj("name", line.getString("name"), "batch", line.getString("batch"),
                                "count", String.valueOf(line.getIntValue("count")), "unit", line.getString("unit"),
                                "targetPrice", line.getString("price"), "realCount", String.valueOf(line.getIntValue("realCount"))));
                    }
                    JSONObject party = o.getJSONObject("address") == null ? obj("name", "", "phone", "", "address", obj())
                            : o.getJSONObject("address");
                    return obj("inWName", wName(c.st, o.getString("inWId")), "intTName", tName(c.st, o.getString("inTId")),
                            "outWName", wName(c.st, o.getString("outWId")), "outTName", tName(c.st, o.getString("outTId")),
                            "recriveAdd", party, "serderAdd", party, "time", o.getString("time"), "remark", o.getString("remark"),
                            "orderCost", o.getString("amount"), "logistics", o.getString("logistics"), "commoditys", commoditys);
                }
            }
            throw new Fail("单据不存在");
        });
        // Cancels (deletes) an order that is not finished, keeping the reasons ticked; its held stock is given back.
        h.put("setOwnOrderCancel", c -> {
            String me = me(c);
            JSONObject o = c.st.find("orders", "orderNumber", c.str("orderNumber"));
            if (o == null || !canSee(o, me)) {
                throw new Fail("订单不存在");
            }
            if (o.getIntValue("status") == 1) {
                throw new Fail("订单已完成，不能删除");
            }
            if (o.getIntValue("status") == 2) {
                throw new Fail("订单已取消");
            }
            if (o.getBooleanValue("shopOrder") && me.equals(o.getString("userId")) && o.getIntValue("status") == 3) {
                throw new Fail("供应商已接单，不能删除");
            }
            releaseHolds(c.st, o.getString("orderNumber"));
            o.put("status", 2);
            o.put("cancelRemarks", nz(c.str("remarks")));
            o.put("cancelReasons", c.p.getJSONArray("reason"));
            o.put("cancelTime", c.st.now());
            return null;
        });
        // The shop accepts an order a customer placed in it: the lines (as edited) are held in the shop's
        // outbound warehouse. success 1 accepted, 0 stock short (unOccupied).
        h.put("setConfirmCommodityInSaleOrderCreateByCustomer", c -> {
            String me = me(c);
            JSONObject o = c.st.find("orders", "orderNumber", c.str("orderId"));
            if (o == null || !o.getBooleanValue("shopOrder") || !me.equals(o.getString("sellerId"))) {
                throw new Fail("订单不存在");
            }
            if (o.getIntValue("status") != 0) {
                throw new Fail("订单已处理");
            }
            String wId = defaultWarehouse(c.st.find("users", "userId", me));
            if (wId.isEmpty()) {
                throw new Fail("先要设置店铺的出库站点！");
            }
            JSONArray items = c.p.getJSONArray("subOrderCommodity");
            JSONArray lines = new JSONArray();
            if (items == null || items.isEmpty()) {
                for (Object l : o.getJSONArray("lines")) {
                    JSONObject line = (JSONObject) l;
                    lines.add(obj("commodityId", line.getString("commodityId"), "productCode", line.getString("productCode"),
                            "unit", line.getString("unit"), "quantity", String.valueOf(line.getIntValue("count")),
                            "batch", line.getString("batch"), "period", line.getString("period"), "ckCode", line.getString("ckCode"),
                            "price", line.getString("price"), "if_gift", line.getIntValue("if_gift")));
                }
            } else {
                for (Object i : items) {
                    JSONObject item = (JSONObject) i;
                    JSONObject old = lineOf(o, item.getString("commodityId"));
                    JSONObject line = item.clone();
                    if (old != null && nz(line.getString("price")).isEmpty()) {
                        line.put("price", old.getString("price"));
                    }
                    lines.add(line);
                }
            }
            if (lines.isEmpty()) {
                throw new Fail("没有可接单的商品");
            }
            JSONArray unOccupied = new JSONArray();
            JSONArray sub = new JSONArray();
            List<JSONObject> holds = new ArrayList<>();
            for (Object l : lines) {
                JSONObject line = (JSONObject) l;
                JSONObject cm = commodity(c.st, line.getString("commodityId"));
                int count = toInt(line.get("quantity"));
                String tId = line.getString("ckCode");
                List<JSONObject> taken = take(c.st, cm, wId, tId, line.getString("unit"), line.getString("batch"),
                        line.getString("period"), count, "", o.getString("orderNumber"), holds);
                sub.add(subOrderCommodity(c.st, cm, tId, line.getString("unit"), line.getString("batch"),
                        line.getString("period"), count, line.getString("price"), toInt(line.get("if_gift"))));
                if (taken == null) {
                    unOccupied.add(obj("cId", cm.getString("commodityId"), "cName", cm.getString("name"),
                            "batch", nz(line.getString("batch")), "period", periodParam(line.getString("period")), "count", count,
                            "inventory", availableFor(c.st, cm, wId, tId, line.getString("unit"), line.getString("batch"),
                                    line.getString("period"))));
                }
            }
            if (!unOccupied.isEmpty()) {
                c.st.list("stockHolds").removeAll(holds);
                return obj("success", 0, "subOrderCommodity", sub, "unOccupied", unOccupied);
            }
            o.put("lines", orderLines(c.st, lines, me, o.getString("userId")));
            o.put("outWId", wId);
            if (c.p.containsKey("waybillFare")) {
                o.put("waybillFare", money(toDbl(c.str("waybillFare"))));
            }
            o.put("status", 3);
            o.put("confirmTime", c.st.now());
            finishOrder(c.st, o);
            return obj("success", 1, "subOrderCommodity", sub, "unOccupied", new JSONArray());
        });
        // The user's purchases in one supplier's shop.
        h.put("getUserPurchaseServerOrderList", c -> {
            String me = me(c);
            String server = c.str("serverUserId");
            int status = c.p.containsKey("status") ? c.integer("status") : -1;
            String keyword = nz(c.str("keyword")).trim();
            String from = nz(c.str("startDate"));
            String to = nz(c.str("endDate"));
            if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) > 0) {
                throw new Fail("开始时间不能大于结束时间");
            }
            List<Object> out = new ArrayList<>();
            for (JSONObject o : rows(c.st, "orders", r -> r.getBooleanValue("shopOrder") && me.equals(r.getString("userId"))
                    && (nz(server).isEmpty() || server.equals(r.getString("sellerId"))))) {
                String day = o.getString("time").substring(0, 10);
                if ((status != -1 && o.getIntValue("status") != status)
                        || (!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)
                        || !filterMatches(c, "outWId", o) || !filterMatches(c, "outTId", o)
                        || (!keyword.isEmpty() && !orderMatches(o, me, keyword))) {
                    continue;
                }
                out.add(0, obj("orderNumber", o.getString("orderNumber"), "status", o.getIntValue("status"),
                        "contact", o.getString("contact"), "amount", o.getString("amount"), "cCount", totalCount(o) + "件",
                        "time", o.getString("time").substring(0, 10), "mxDelivery", o.getIntValue("mxDelivery"),
                        "logistics", nz(o.getString("logistics")), "remark", nz(o.getString("remark"))));
            }
            return page(out, c.integer("pageNum"), c.p.containsKey("pageSize") ? c.integer("pageSize") : 10);
        });
        // A purchase with each line's pairing to the user's own commodities.
        h.put("getUserPurchaseServerOrderDetail", c -> {
            String me = me(c);
            JSONObject o = c.st.find("orders", "orderNumber", c.str("orderNumber"));
            if (o == null || !o.getBooleanValue("shopOrder") || !me.equals(o.getString("userId"))) {
                throw new Fail("订单不存在");
            }
            JSONArray commoditys = new JSONArray();
            int needMatch = 0;
            for (Object l : o.getJSONArray("lines")) {
                JSONObject line = (JSONObject) l;
                JSONObject cm = c.st.find("commodities", "commodityId", line.getString("commodityId"));
                int match = pairOf(c.st, me, line.getString("commodityId")) == null ? 0 : 1;
                if (match == 0) {
                    needMatch = 1;
                }
                JSONObject unit = cm == null ? null : unitNamed(cm, line.getString("unit"));
                commoditys.add(obj("commodityId", line.getString("commodityId"), "productCode", line.getString("productCode"),
                        "name", line.getString("name"), "pic", cm == null ? "" : nz(cm.getString("pic")),
                        "unit", line.getString("unit"), "weight", unit == null ? "" : nz(unit.getString("weight")),
                        "count", String.valueOf(line.getIntValue("count")), "batch", nz(line.getString("batch")),
                        "tName", tName(c.st, line.getString("ckCode")), "targetCustom", line.getIntValue("targetCustom"),
                        "targetPrice", line.getString("price"), "originalPrice", line.getString("originalPrice"),
                        "match", match, "units", cm == null ? new JSONArray()
                                : processUnits(c.st, cm, o.getString("sellerId"), me, null, null)));
            }
            return obj("orderNumber", o.getString("orderNumber"), "status", o.getIntValue("status"),
                    "contact", o.getString("contact"), "time", o.getString("time"), "remark", nz(o.getString("remark")),
                    "orderCost", o.getString("amount"), "outWId", nz(o.getString("outWId")),
                    "outWName", wName(c.st, o.getString("outWId")), "logistics", nz(o.getString("logistics")),
                    "isNeedMatch", needMatch, "serderAdd", o.getJSONObject("address"), "commoditys", commoditys);
        });
    }

    /** orderType of OwnShopType to the kind of order its maker sees. */
    private static int stateOf(int orderType) {
        switch (orderType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 6:
                return 6;
            case 8:
            case 9:
                return 5;
            default:
                return 0;
        }
    }

    private static JSONObject newOrder(State st, String maker, int state, int orderType, int source) {
        JSONObject o = new JSONObject(true);
        o.put("orderNumber", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + st.nextId(""));
        o.put("userId", maker);
        o.put("state", state);
        o.put("orderType", orderType);
        o.put("source", source);
        o.put("status", 0);
        o.put("isNeedConfirm", 0);
        o.put("time", st.now());
        return o;
    }

    /** Who the order is with: customerId (a user, may be empty), the maker's contact for them, name and phone. */
    private static void setCounterpart(State st, JSONObject o, String maker, String otherId, String characterId, int character) {
        JSONObject ch = characterId == null ? null : st.find("characters", "id", characterId);
        JSONObject other = otherId == null || otherId.isEmpty() ? null : st.find("users", "userId", otherId);
        if (ch == null && other != null) {
            String tel = other.getString("telephone");
            for (JSONObject r : rows(st, "characters", x -> maker.equals(x.getString("ownerId")) && x.getIntValue("character") == character
                    && (otherId.equals(x.getString("userId")) || Objects.equals(tel, x.getString("telephone"))))) {
                ch = r;
            }
        }
        if (other == null && ch != null) {
            other = contactUser(st, ch);
        }
        o.put("customerId", other == null ? "" : other.getString("userId"));
        o.put("characterId", ch == null ? "" : ch.getString("id"));
        String name = ch != null ? nz(ch.getString("name")) : other != null ? nz(other.getString("userName"))
                : o.getJSONObject("address") != null ? nz(o.getJSONObject("address").getString("name"))
                : nz(st.find("users", "userId", maker).getString("userName"));
        o.put("contact", name);
        o.put("customerTel", ch != null ? nz(ch.getString("telephone")) : other != null ? nz(other.getString("telephone")) : "");
    }

    /** The address an order goes to or comes from (an address row, or a warehouse), copied into the order. */
    private static void setAddress(State st, JSONObject o, String id) {
        o.put("addressId", nz(id));
        JSONObject a = id == null ? null : st.find("addresses", "id", id);
        if (a != null) {
            o.put("address", obj("id", a.getString("id"), "name", nz(a.getString("name")), "phone", nz(a.getString("phone")),
                    "isDefault", a.getIntValue("isDefault"), "status", a.getIntValue("status"),
                    "address", a.getJSONObject("address") == null ? obj("address", "") : a.getJSONObject("address").clone()));
            return;
        }
        JSONObject w = id == null ? null : st.find("warehouses", "id", id);
        if (w != null) {
            o.put("address", obj("id", w.getString("id"), "name", w.getString("name"), "phone", nz(w.getString("phone")),
                    "isDefault", 0, "status", 6, "address", obj("id", w.getString("id"), "address", nz(w.getString("address")))));
        }
    }

    /** Order lines from request lines (commodityId, unit, quantity/count, batch, period, ckCode, price, if_gift). */
    private static JSONArray orderLines(State st, JSONArray in, String serverId, String customerId) {
        JSONArray lines = new JSONArray();
        for (Object i : in) {
            JSONObject item = (JSONObject) i;
            JSONObject cm = commodity(st, item.getString("commodityId"));
            String unitName = nz(item.getString("unit")).isEmpty() ? bigUnit(cm).getString("name") : item.getString("unit");
            JSONObject unit = unitNamed(cm, unitName);
            if (unit == null) {
                throw new Fail("商品" + cm.getString("name") + "没有单位" + unitName);
            }
            int count = toInt(item.get("quantity")) != 0 ? toInt(item.get("quantity")) : toInt(item.get("count"));
            if (count <= 0) {
                continue;
            }
            int gift = toInt(item.get("if_gift"));
            String original = money(toDbl(unit.get("originalPrice")));
            String custom = customPrice(st, serverId, customerId, cm.getString("commodityId"), unitName);
            String price = gift == 1 ? "0.00" : !nz(item.getString("price")).isEmpty() ? money(toDbl(item.getString("price")))
                    : custom != null ? custom : original;
            JSONObject same = null;
            for (Object l : lines) {
                JSONObject line = (JSONObject) l;
                if (line.getString("commodityId").equals(cm.getString("commodityId")) && line.getString("unit").equals(unitName)
                        && line.getString("batch").equals(nz(item.getString("batch"))) && line.getIntValue("if_gift") == gift
                        && line.getString("ckCode").equals(nz(item.getString("ckCode")))) {
                    same = line;
                }
            }
            if (same != null) {
                same.put("count", same.getIntValue("count") + count);
                same.put("realCount", same.getIntValue("count"));
                continue;
            }
            lines.add(obj("commodityId", cm.getString("commodityId"), "productCode", cm.getString("productCode"),
                    "name", cm.getString("name"), "unit", unitName, "count", count, "realCount", count,
                    "batch", nz(item.getString("batch")), "period", periodParam(item.getString("period")),
                    "ckCode", nz(item.getString("ckCode")), "price", price, "originalPrice", original,
                    "targetCustom", price.equals(original) ? 0 : 1, "if_gift", gift,
                    "weight", toDbl(unit.get("weight")) * count,
                    "volume", toDbl(unit.get("length")) * toDbl(unit.get("width")) * toDbl(unit.get("height")) * count));
        }
        if (lines.isEmpty()) {
            throw new Fail("未选择商品");
        }
        return lines;
    }

    /** The amount, the bills and the order kept (first time). */
    private static void finishOrder(State st, JSONObject o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object l : o.getJSONArray("lines")) {
            JSONObject line = (JSONObject) l;
            sum = sum.add(new BigDecimal(line.getString("price")).multiply(BigDecimal.valueOf(line.getIntValue("count"))));
        }
        o.put("amount", sum.add(new BigDecimal(o.getString("waybillFare") == null ? "0" : o.getString("waybillFare")))
                .setScale(2, RoundingMode.HALF_UP).toPlainString());
        int state = o.getIntValue("state");
        boolean goesOut = o.getBooleanValue("shopOrder") || state == 2 || state == 3 || state == 5;
        boolean comesIn = (!o.getBooleanValue("shopOrder") && (state == 1 || state == 4 || state == 6)) || state == 5;
        if (goesOut && o.getJSONArray("outBills") == null && (o.getIntValue("status") != 0 || !o.getBooleanValue("shopOrder"))) {
            o.put("outBills", new JSONArray(java.util.Collections.singletonList(st.nextId("CK"))));
        }
        if (comesIn && o.getJSONArray("inBills") == null) {
            o.put("inBills", new JSONArray(java.util.Collections.singletonList(st.nextId("RK"))));
        }
        if (!st.list("orders").contains(o)) {
            st.list("orders").add(o);
        }
    }

    /** The orders a user sees as one kind, newest first. Orders placed in my shop are my sales. */
    private static List<JSONObject> ordersOf(State st, String me, int state) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows(st, "orders", r -> true)) {
            boolean mine = me.equals(o.getString("userId")) && o.getIntValue("state") == state;
            boolean soldInMyShop = state == 2 && o.getBooleanValue("shopOrder") && me.equals(o.getString("sellerId"));
            if (mine || soldInMyShop) {
                out.add(0, o);
            }
        }
        return out;
    }

    private static boolean canSee(JSONObject o, String me) {
        return me.equals(o.getString("userId")) || me.equals(o.getString("sellerId"));
    }

    private static JSONObject visibleOrder(Call c, String orderNumber) {
        String me = me(c);
        JSONObject o = orderNumber == null ? null : c.st.find("orders", "orderNumber", orderNumber);
        if (o == null || !canSee(o, me)) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private static boolean filterMatches(Call c, String field, JSONObject o) {
        String want = nz(c.str(field));
        return want.isEmpty() || want.equals(o.getString(field));
    }

    private static boolean orderMatches(JSONObject o, String me, String keyword) {
        if (o.getString("orderNumber").contains(keyword) || nz(o.getString("contact")).contains(keyword)
                || nz(o.getString("sellerContact")).contains(keyword)) {
            return true;
        }
        for (Object l : o.getJSONArray("lines")) {
            if (nz(((JSONObject) l).getString("name")).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject lineOf(JSONObject o, String commodityId) {
        for (Object l : o.getJSONArray("lines")) {
            if (((JSONObject) l).getString("commodityId").equals(commodityId)) {
                return (JSONObject) l;
            }
        }
        return null;
    }

    private static int totalCount(JSONObject o) {
        int n = 0;
        for (Object l : o.getJSONArray("lines")) {
            n += ((JSONObject) l).getIntValue("count");
        }
        return n;
    }

    /** For the shop that sells it, an order placed in its shop is with the buyer. */
    private static String contactFor(State st, JSONObject o, String viewer) {
        if (o.getBooleanValue("shopOrder") && viewer.equals(o.getString("sellerId"))) {
            JSONObject ch = customerOf(st, viewer, o.getString("userId"));
            JSONObject buyer = st.find("users", "userId", o.getString("userId"));
            return ch != null ? nz(ch.getString("name")) : buyer == null ? "" : nz(buyer.getString("userName"));
        }
        return nz(o.getString("contact"));
    }

    /** UserOrderListBean. */
    private static JSONObject listView(State st, JSONObject o, String viewer) {
        boolean seller = o.getBooleanValue("shopOrder") && viewer.equals(o.getString("sellerId"));
        JSONObject ch = seller ? customerOf(st, viewer, o.getString("userId")) : null;
        return obj("orderNumber", o.getString("orderNumber"), "orderType", o.getIntValue("orderType"),
                "status", o.getIntValue("status"), "address", addressText(o.getJSONObject("address")),
                "mxDelivery", o.getIntValue("mxDelivery"), "logistics", nz(o.getString("logistics")),
                "contact", contactFor(st, o, viewer), "inWhiteList", ch == null ? 0 : ch.getIntValue("iswhite"),
                "contactId", seller ? o.getString("userId") : nz(o.getString("customerId")),
                "characterId", ch == null ? nz(o.getString("characterId")) : ch.getString("id"),
                "isNeedConfirm", o.getIntValue("isNeedConfirm"),
                "outWName", wName(st, o.getString("outWId")), "outTName", tName(st, o.getString("outTId")),
                "inWName", wName(st, o.getString("inWId")), "inTName", tName(st, o.getString("inTId")),
                "amount", o.getString("amount"), "time", o.getString("time").substring(0, 10),
                "cCount", String.valueOf(totalCount(o)), "remark", nz(o.getString("remark")));
    }

    /** UserOrderDetailBean. */
    private static JSONObject detailView(State st, JSONObject o, String viewer) {
        boolean seller = o.getBooleanValue("shopOrder") && viewer.equals(o.getString("sellerId"));
        JSONObject ch = seller ? customerOf(st, viewer, o.getString("userId")) : st.find("characters", "id", o.getString("characterId"));
        JSONArray commoditys = new JSONArray();
        for (Object l : o.getJSONArray("lines")) {
            JSONObject line = (JSONObject) l;
            commoditys.add(obj("commodityId", line.getString("commodityId"), "productCode", line.getString("productCode"),
                    "name", line.getString("name"), "unit", line.getString("unit"),
                    "count", String.valueOf(line.getIntValue("count")), "realCount", String.valueOf(line.getIntValue("realCount")),
                    "batch", nz(line.getString("batch")), "period", nz(line.getString("period")),
                    "tName", tName(st, line.getString("ckCode")), "ckCode", nz(line.getString("ckCode")),
                    "targetCustom", line.getIntValue("targetCustom"), "targetPrice", line.getString("price"),
                    "originalPrice", line.getString("originalPrice"), "if_gift", line.getIntValue("if_gift"),
                    "weight", line.getDoubleValue("weight"), "volume", line.getDoubleValue("volume")));
        }
        return obj("orderNumber", o.getString("orderNumber"), "orderType", o.getIntValue("orderType"),
                "status", o.getIntValue("status"), "time", o.getString("time"),
                "sendDate", nz(o.getString("sendDate")).isEmpty() ? o.getString("time").substring(0, 10) : o.getString("sendDate"),
                "remark", nz(o.getString("remark")),
                "contactId", seller ? o.getString("userId") : nz(o.getString("customerId")),
                "characterId", ch == null ? "" : ch.getString("id"), "characterName", contactFor(st, o, viewer),
                "outWId", nz(o.getString("outWId")), "outWName", wName(st, o.getString("outWId")),
                "outTName", tName(st, o.getString("outTId")), "inWId", nz(o.getString("inWId")),
                "inWName", wName(st, o.getString("inWId")), "intTName", tName(st, o.getString("inTId")),
                "logistics", nz(o.getString("logistics")), "orderCost", o.getString("amount"),
                "waybillFare", nz(o.getString("waybillFare")).isEmpty() ? "0.00" : o.getString("waybillFare"),
                "rentbill", nz(o.getString("rentbill")), "serderAdd", o.getJSONObject("address"),
                "cancel", obj("remarks", nz(o.getString("cancelRemarks"))), "commoditys", commoditys);
    }

    private static JSONArray bills(JSONObject o, String field) {
        JSONArray out = new JSONArray();
        JSONArray nums = o.getJSONArray(field);
        if (nums != null) {
            for (Object n : nums) {
                out.add(obj("billNum", n));
            }
        }
        return out;
    }

    static String addressText(JSONObject party) {
        JSONObject a = party == null ? null : party.getJSONObject("address");
        if (a == null) {
            return "";
        }
        return nz(a.getString("province")) + nz(a.getString("city")) + nz(a.getString("district")) + nz(a.getString("address"));
    }

    static String wName(State st, String wId) {
        JSONObject w = wId == null || wId.isEmpty() ? null : st.find("warehouses", "id", wId);
        return w == null ? "" : w.getString("name");
    }

    static String tName(State st, String tId) {
        if (tId == null || tId.isEmpty()) {
            return "";
        }
        for (JSONObject w : rows(st, "warehouses", r -> true)) {
            for (Object z : w.getJSONArray("tempZone")) {
                if (tId.equals(((JSONObject) z).getString("id"))) {
                    return ((JSONObject) z).getString("name");
                }
            }
        }
        return "";
    }

    /** A row, in any collection, whose field has this value (the warehouse part keeps the occupations). */
    private static JSONObject rowWith(State st, String field, String value) {
        for (Object list : st.data.values()) {
            if (!(list instanceof JSONArray)) {
                continue;
            }
            for (Object r : (JSONArray) list) {
                if (r instanceof JSONObject && value.equals(((JSONObject) r).getString(field))) {
                    return (JSONObject) r;
                }
            }
        }
        return null;
    }

    /** The rent line of an occupation (it names the unit) for a commodity and batch. */
    private static JSONObject podLine(JSONObject occupation, String commodityId, String batch) {
        for (String field : new String[]{"newRent", "exceedRent"}) {
            JSONArray pods = occupation.getJSONArray(field);
            if (pods == null) {
                continue;
            }
            for (Object p : pods) {
                JSONObject pod = (JSONObject) p;
                if (Objects.equals(commodityId, pod.getString("commodityId"))
                        && (nz(batch).isEmpty() || batch.equals(pod.getString("batch")))) {
                    return pod;
                }
            }
        }
        return null;
    }

    /** The user's commodity paired with a supplier's commodity, or null. */
    static JSONObject pairOf(State st, String me, String serverCommodityId) {
        for (JSONObject p : rows(st, "commodityPairs", r -> me.equals(r.getString("userId"))
                && Objects.equals(serverCommodityId, r.getString("serverCommodityId")))) {
            return p;
        }
        return null;
    }

    // ================================================================ shops

    private static void registerShop(Map<String, Handler> h) {
        // A shop (mine with ownShop 1, else userId's) and one page of its commodities;
        // other people's shops show only what is on sale.
        h.put("getShopInformation", c -> {
            String me = me(c);
            boolean own = c.integer("ownShop") == 1 || nz(c.str("userId")).isEmpty();
            String owner = own ? me : c.str("userId");
            if (c.st.find("users", "userId", owner) == null) {
                throw new Fail("用户不存在");
            }
            JSONObject shop = c.st.find("shops", "userId", owner);
            String keyword = nz(c.str("keyword")).trim();
            String classifiId = nz(c.str("classifiId"));
            String branchId = nz(c.str("branchId"));
            int upShelf = c.p.containsKey("upShelfStatus") && !nz(c.str("upShelfStatus")).isEmpty() ? c.integer("upShelfStatus") : -1;
            List<Object> out = new ArrayList<>();
            for (JSONObject cm : rows(c.st, "commodities", r -> owner.equals(r.getString("userId")))) {
                boolean onSale = cm.getIntValue("status") != 2;
                if ((!own && !onSale) || (upShelf == 1 && !onSale) || (upShelf == 0 && onSale)) {
                    continue;
                }
                if ((!keyword.isEmpty() && !nz(cm.getString("name")).contains(keyword) && !nz(cm.getString("productCode")).contains(keyword))
                        || (!classifiId.isEmpty() && !classifiId.equals(cm.getString("classifiId")))
                        || (!branchId.isEmpty() && !branchId.equals(cm.getString("branchId")))) {
                    continue;
                }
                out.add(shopCommodity(c.st, cm, me));
            }
            return obj("shopInfo", shop == null ? null : shopView(c.st, shop), "commodity",
                    page(out, c.integer("pageNum"), c.p.containsKey("pageSize") ? c.integer("pageSize") : 10));
        });
        // Puts the listed commodities of my shop on sale (upshelf 1) or takes them off (0).
        h.put("modifyCommodityUpShelfStatus", c -> {
            String me = me(c);
            JSONArray list = c.p.getJSONArray("commodity");
            if (list == null || list.isEmpty()) {
                throw new Fail("请选择商品");
            }
            for (Object o : list) {
                JSONObject cm = commodity(c.st, ((JSONObject) o).getString("commodityId"));
                if (!me.equals(cm.getString("userId"))) {
                    throw new Fail("商品不存在");
                }
                cm.put("status", c.integer("upshelf") == 1 ? 1 : 2);
            }
            return null;
        });
        // The shop certification; the user's shopSetted becomes 1 (submitted).
        h.put("registerShop", c -> {
            String me = me(c);
            if (c.st.find("shops", "userId", me) != null) {
                throw new Fail("您已提交过店铺认证");
            }
            JSONObject shop = obj("shopId", freshId(c.st, "shops", "shopId", "S"), "userId", me, "type", nz(c.str("type")),
                    "isShowInv", 1, "time", c.st.now());
            fillShop(c, shop);
            c.st.list("shops").add(shop);
            c.st.find("users", "userId", me).put("shopSetted", 1);
            return null;
        });
        h.put("modifyOwnShop", c -> {
            String me = me(c);
            JSONObject shop = c.st.find("shops", "shopId", c.str("shopId"));
            if (shop == null || !me.equals(shop.getString("userId"))) {
                throw new Fail("店铺不存在");
            }
            fillShop(c, shop);
            return null;
        });
        // Type 0 pairs a partner's commodity (id) with one of mine (connectId); type 1 takes it over as
        // a new commodity of mine, paired with it.
        h.put("WHOperateServerCommodity", c -> {
            String me = me(c);
            JSONObject theirs = commodity(c.st, c.str("id"));
            if (me.equals(theirs.getString("userId"))) {
                throw new Fail("不能关联自己的商品");
            }
            String mineId;
            if (c.integer("type") == 0) {
                JSONObject mine = commodity(c.st, c.str("connectId"));
                if (!me.equals(mine.getString("userId"))) {
                    throw new Fail("请选择自己的商品");
                }
                mineId = mine.getString("commodityId");
            } else {
                JSONObject paired = pairOf(c.st, me, theirs.getString("commodityId"));
                if (paired != null) {
                    throw new Fail("该商品已引用");
                }
                JSONObject copy = theirs.clone();
                copy.put("commodityId", freshId(c.st, "commodities", "commodityId", "C"));
                copy.put("userId", me);
                copy.put("status", 1);
                copy.put("shopId", "");
                copy.remove("classifiId");
                copy.remove("classification");
                copy.remove("branchId");
                copy.remove("branch");
                JSONArray units = new JSONArray();
                for (Object u : theirs.getJSONArray("units")) {
                    units.add(((JSONObject) u).clone());
                }
                copy.put("units", units);
                String code = theirs.getString("productCode");
                for (JSONObject r : rows(c.st, "commodities", x -> me.equals(x.getString("userId")) && code.equals(x.getString("productCode")))) {
                    copy.put("productCode", code + "-" + copy.getString("commodityId"));
                }
                c.st.list("commodities").add(copy);
                mineId = copy.getString("commodityId");
            }
            JSONObject pair = pairOf(c.st, me, theirs.getString("commodityId"));
            if (pair == null) {
                pair = obj("userId", me, "serverCommodityId", theirs.getString("commodityId"));
                c.st.list("commodityPairs").add(pair);
            }
            pair.put("myCommodityId", mineId);
            return null;
        });
        // For a list of {id, shopId}, whether I already have each partner commodity (paired, or the same
        // product code), else its data to take over.
        h.put("WHVerifylCommodity", c -> {
            String me = me(c);
            JSONArray list = c.p.getJSONArray("list");
            if (list == null || list.isEmpty()) {
                throw new Fail("您还没有选择商品");
            }
            JSONArray out = new JSONArray();
            for (Object o : list) {
                JSONObject cm = commodity(c.st, ((JSONObject) o).getString("id"));
                String code = cm.getString("productCode");
                boolean exists = me.equals(cm.getString("userId")) || pairOf(c.st, me, cm.getString("commodityId")) != null
                        || !rows(c.st, "commodities", x -> me.equals(x.getString("userId")) && code.equals(x.getString("productCode"))).isEmpty();
                JSONObject v = shopCommodity(c.st, cm, me);
                v.put("isExist", exists ? 1 : 0);
                out.add(v);
            }
            return out;
        });
        // My addresses the platform delivers to (deliveryRegions).
        h.put("getUserOwnAddressInRegion", c -> {
            String me = me(c);
            JSONArray out = new JSONArray();
            for (JSONObject a : rows(c.st, "addresses", r -> me.equals(r.getString("userId")) && "own".equals(r.getString("kind")))) {
                if (inRegion(c.st, a)) {
                    out.add(a);
                }
            }
            return out;
        });
        // The platform's delivery (logistics "2") has freight rates for its delivery regions.
        h.put("verifyAddressHasFareSetting", c -> {
            me(c);
            JSONObject a = c.st.find("addresses", "id", c.str("addressId"));
            if (a == null) {
                throw new Fail("地址不存在");
            }
            return obj("isHaveFareSetting", inRegion(c.st, a) ? 1 : 0);
        });
        // For a list of {addressId}, whether each (an address or a warehouse) is in the delivery region.
        h.put("verifyAddressInRegion", c -> {
            me(c);
            JSONArray out = new JSONArray();
            JSONArray list = c.p.getJSONArray("list");
            for (Object o : list == null ? new JSONArray() : list) {
                String id = ((JSONObject) o).getString("addressId");
                JSONObject a = c.st.find("addresses", "id", id);
                boolean in = c.st.find("warehouses", "id", id) != null || (a != null && inRegion(c.st, a));
                out.add(obj("addressId", id, "inRegion", in ? 1 : 0));
            }
            return out;
        });
        // The orders between me and one contact (by phone); state 1 what I bought, 2 what I sold.
        h.put("getOrderListBetweenUsers", c -> {
            String me = me(c);
            String tel = nz(c.str("telephone"));
            String from = nz(c.str("startDate"));
            String to = nz(c.str("endDate"));
            if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) > 0) {
                throw new Fail("起始时间不能大于结束时间");
            }
            JSONObject other = c.st.find("users", "telephone", tel);
            int state = c.integer("state");
            int status = c.p.containsKey("status") ? c.integer("status") : -1;
            List<Object> out = new ArrayList<>();
            for (JSONObject o : rows(c.st, "orders", r -> true)) {
                boolean sold = isSale(o, me);
                boolean bought = isPurchase(o, me);
                if ((state == 2 && !sold) || (state == 1 && !bought) || (!sold && !bought)) {
                    continue;
                }
                String otherId = me.equals(o.getString("userId")) ? o.getString("customerId") : o.getString("userId");
                boolean withThem = tel.equals(o.getString("customerTel")) || (other != null && other.getString("userId").equals(otherId));
                String day = o.getString("time").substring(0, 10);
                if (!withThem || (status != -1 && o.getIntValue("status") != status)
                        || (!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) {
                    continue;
                }
                out.add(0, myOrderView(c.st, o, me));
            }
            return page(out, c.integer("pageNum"), c.p.containsKey("pageSize") ? c.integer("pageSize") : 10);
        });
    }

    private static void fillShop(Call c, JSONObject shop) {
        String name = nz(c.str("shopName")).trim();
        if (name.isEmpty()) {
            throw new Fail("请填写店铺名称");
        }
        shop.put("shopName", name);
        for (String k : new String[]{"ownerName", "ownerPhone"}) {
            if (c.p.containsKey(k)) {
                shop.put(k, nz(c.str(k)).trim());
            }
        }
        for (String k : new String[]{"idCard", "idCardB", "license", "logo", "bgPicture"}) {
            String v = c.str(k);
            if (v != null && !v.isEmpty()) {
                shop.put(k, v.matches("(?s)(https?:|data:|file:).*") ? v : "data:image/jpeg;base64," + v.trim());
            }
        }
        JSONObject a = c.p.getJSONObject("address");
        if (a != null) {
            if (nz(a.getString("address")).trim().isEmpty()) {
                throw new Fail("请填写详细地址");
            }
            JSONObject address = new JSONObject(true);
            for (String k : new String[]{"province", "province_code", "city", "city_code", "district", "district_code", "address"}) {
                address.put(k, nz(a.getString(k)));
            }
            shop.put("address", address);
        }
    }

    /** StoreDetailBeanList.ShopInfoBean / ShopInformationBean.ShopInfo. */
    private static JSONObject shopView(State st, JSONObject shop) {
        int pieces = rows(st, "commodities", r -> shop.getString("userId").equals(r.getString("userId"))
                && r.getIntValue("status") != 2).size();
        return obj("shopId", shop.getString("shopId"), "shopName", shop.getString("shopName"), "type", nz(shop.getString("type")),
                "logo", nz(shop.getString("logo")), "bgPicture", nz(shop.getString("bgPicture")), "pieces", pieces,
                "ownerName", nz(shop.getString("ownerName")), "ownerPhone", nz(shop.getString("ownerPhone")),
                "idCard", nz(shop.getString("idCard")), "idCardB", nz(shop.getString("idCardB")),
                "license", nz(shop.getString("license")),
                "address", shop.getJSONObject("address") == null ? obj() : shop.getJSONObject("address"));
    }

    /**
     * A commodity of a shop as StoreDetailBeanList.CommodityBean (and VerifyCommodityBean) read it; prices for viewer,
     * the box's sides in cm and its volume in m³, the stock counted in boxes (the row appends the unit).
     */
    private static JSONObject shopCommodity(State st, JSONObject cm, String viewer) {
        JSONObject big = bigUnit(cm);
        String owner = cm.getString("userId");
        int count = 0;
        int small = 0;
        for (JSONObject r : stock(st, owner, cm.getString("commodityId"), null, null)) {
            count += available(st, r, "count");
            small += available(st, r, "small");
        }
        String custom = customPrice(st, owner, viewer, cm.getString("commodityId"), big.getString("name"));
        JSONArray units = new JSONArray();
        for (Object o : cm.getJSONArray("units")) {
            JSONObject u = (JSONObject) o;
            units.add(obj("id", u.getString("id"), "name", u.getString("name"), "type", u.getIntValue("type"),
                    "inventory", u.getIntValue("type") == 1 ? count : small, "length", nz(u.getString("length")),
                    "width", nz(u.getString("width")), "height", nz(u.getString("height")),
                    "weight", nz(u.getString("weight")), "originalPrice", money(toDbl(u.get("originalPrice")))));
        }
        return obj("id", cm.getString("commodityId"), "commodityId", cm.getString("commodityId"), "name", cm.getString("name"),
                "productCode", cm.getString("productCode"), "pic", nz(cm.getString("pic")),
                "originalPrice", money(toDbl(big.get("originalPrice"))),
                "price", custom != null ? custom : money(toDbl(big.get("originalPrice"))),
                "targetPrice", custom != null ? custom : money(toDbl(big.get("originalPrice"))),
                "targetCustom", custom != null ? 1 : 0, "inventory", String.valueOf(count), "unit", big.getString("name"), "units", units,
                "length", toDbl(cm(big.getString("length"))), "width", toDbl(cm(big.getString("width"))),
                "heigh", toDbl(cm(big.getString("height"))), "weight", (float) toDbl(big.get("weight")),
                "volume", (float) (toDbl(big.get("length")) * toDbl(big.get("width")) * toDbl(big.get("height"))),
                "storage", nz(cm.getString("storage")), "storageType", cm.getIntValue("storageType"),
                "upShelfStatus", cm.getIntValue("status") == 2 ? 0 : 1);
    }

    /** Whether the platform delivers to an address: its city is one of the delivery regions. */
    private static boolean inRegion(State st, JSONObject address) {
        JSONObject a = address.getJSONObject("address");
        if (a == null) {
            return false;
        }
        for (JSONObject r : rows(st, "deliveryRegions", x -> true)) {
            if (Objects.equals(r.getString("city_code"), a.getString("city_code"))
                    || (!nz(a.getString("city")).isEmpty() && a.getString("city").startsWith(nz(r.getString("city"))))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSale(JSONObject o, String me) {
        return (me.equals(o.getString("userId")) && (o.getIntValue("state") == 2 || o.getIntValue("state") == 3) && !o.getBooleanValue("shopOrder"))
                || (o.getBooleanValue("shopOrder") && me.equals(o.getString("sellerId")));
    }

    private static boolean isPurchase(JSONObject o, String me) {
        return me.equals(o.getString("userId")) && o.getIntValue("state") == 1;
    }

    /** GetMyOrderBean.getMyOrderBean (the older order lists). */
    private static JSONObject myOrderView(State st, JSONObject o, String viewer) {
        JSONArray pics = new JSONArray();
        for (Object l : o.getJSONArray("lines")) {
            JSONObject cm = st.find("commodities", "commodityId", ((JSONObject) l).getString("commodityId"));
            pics.add(obj("pic", cm == null ? "" : nz(cm.getString("pic"))));
        }
        boolean occuping = !rows(st, "stockHolds", r -> o.getString("orderNumber").equals(r.getString("orderNumber"))).isEmpty();
        return obj("orderNumber", o.getString("orderNumber"), "orderType", o.getIntValue("orderType"), "delivery", 1,
                "priceModify", o.getString("modifiedAmount") == null ? 0 : 1,
                "amount", o.getString("modifiedAmount") == null ? o.getString("amount") : o.getString("modifiedAmount"),
                "time", o.getString("time"), "status", o.getIntValue("status"), "character", isSale(o, viewer) ? 1 : 2,
                "mxDelivery", o.getIntValue("mxDelivery"), "type", o.getIntValue("state"), "occuping", occuping ? 1 : 0,
                "addressType", o.getIntValue("addressType"), "pOrderNumber", o.getString("orderNumber"), "pOrder", 0,
                "isPOCancel", 0, "isNeedConfirm", o.getIntValue("isNeedConfirm"),
                "isConfirmed", o.getIntValue("status") != 0 ? 1 : 0, "orderConfirmed", o.getIntValue("status") != 0 ? 1 : 0,
                "cCount", String.valueOf(totalCount(o)), "commoditys", pics, "contact", contactFor(st, o, viewer));
    }

    // ================================================================ the older order screens

    private static void registerOlderOrders(Map<String, Handler> h) {
        // My sales and purchases (state 0 both, 1 bought from suppliers, 2 sold to customers, else the
        // order kind of that OwnShopType orderType); status 0 unfinished, 1 done, 2 cancelled.
        h.put("getOrderList", c -> olderList(c, me(c), null));
        h.put("getFriendOrder", c -> olderList(c, me(c), c.str("targetId")));
        h.put("getOrderDetails", c -> {
            String me = me(c);
            JSONObject o = visibleOrder(c, c.str("orderNumber"));
            return olderDetail(c.st, o, me);
        });
        // The seller sends the goods out (held stock leaves the warehouse); the other side marks an
        // inbound or purchase order received.
        h.put("operateOrderWithoutDelivery", c -> {
            String me = me(c);
            JSONObject o = visibleOrder(c, c.str("orderNumber"));
            int status = o.getIntValue("status");
            if (status == 1) {
                throw new Fail("订单已完成");
            }
            if (status == 2) {
                throw new Fail("订单已取消");
            }
            if (isSale(o, me)) {
                if (rows(c.st, "stockHolds", r -> o.getString("orderNumber").equals(r.getString("orderNumber"))).isEmpty()) {
                    holdOrder(c.st, o, me);
                }
                shipHolds(c.st, o.getString("orderNumber"));
            }
            o.put("status", 1);
            o.put("doneTime", c.st.now());
            return null;
        });
        // The seller confirms an order a customer placed (the stock is held for it).
        h.put("setServerSaleOrderConfirmStatus", c -> {
            String me = me(c);
            JSONObject o = visibleOrder(c, c.str("orderNumber"));
            if (!isSale(o, me)) {
                throw new Fail("只有卖方可以确认发货");
            }
            if (o.getIntValue("status") != 0) {
                throw new Fail("订单已处理");
            }
            holdOrder(c.st, o, me);
            o.put("status", 3);
            o.put("confirmTime", c.st.now());
            return null;
        });
        h.put("getOrderDetailCommodity", c -> {
            me(c);
            JSONObject o = visibleOrder(c, c.str("orderNumber"));
            List<Object> out = new ArrayList<>();
            for (Object l : o.getJSONArray("lines")) {
                JSONObject line = (JSONObject) l;
                JSONObject cm = c.st.find("commodities", "commodityId", line.getString("commodityId"));
                out.add(obj("name", line.getString("name"), "pic", cm == null ? "" : nz(cm.getString("pic")),
                        "unit", line.getString("unit"), "count", String.valueOf(line.getIntValue("count")),
                        "originalPrice", line.getString("price"), "targetPrice", line.getString("originalPrice")));
            }
            return page(out, c.integer("pageNum"), c.p.containsKey("pageSize") ? c.integer("pageSize") : 10);
        });
        // The seller changes what an unfinished order costs.
        h.put("editeOrderAmount", c -> {
            String me = me(c);
            JSONObject o = visibleOrder(c, c.str("orderNumber"));
            if (!isSale(o, me)) {
                throw new Fail("只有卖方可以修改金额");
            }
            if (o.getIntValue("status") == 1 || o.getIntValue("status") == 2) {
                throw new Fail("订单已结束，不能修改金额");
            }
            String amount = nz(c.str("amount")).trim();
            if (amount.isEmpty()) {
                throw new Fail("抱歉,金额不能为空");
            }
            if (toDbl(amount) < 0) {
                throw new Fail("金额不正确");
            }
            o.put("modifiedAmount", money(toDbl(amount)));
            o.put("modifiedTime", c.st.now());
            return null;
        });
        // An order of the older screens is its own only part.
        h.put("getSubordersOfPOrder", c -> {
            String me = me(c);
            JSONObject o = visibleOrder(c, c.str("pOrderNumber"));
            JSONObject v = myOrderView(c.st, o, me);
            v.put("reOrder", 1);
            v.put("pOrder", 1);
            return new JSONArray(java.util.Collections.singletonList(v));
        });
        // Orders placed from the older goods list (a list of SelectGoodsBean, one order each).
        h.put("createOrder", c -> {
            String me = me(c);
            JSONArray list = c.p.getJSONArray("list");
            if (list == null || list.isEmpty()) {
                throw new Fail("未选择商品");
            }
            JSONObject last = null;
            for (Object e : list) {
                JSONObject g = (JSONObject) e;
                JSONObject send = orEmpty(g.getJSONObject("send"));
                JSONObject receive = orEmpty(g.getJSONObject("receive"));
                if (nz(receive.getString("receiveId")).isEmpty()) {
                    throw new Fail("请填写完整收货地址");
                }
                if (nz(send.getString("sendId")).isEmpty()) {
                    throw new Fail("请填写完整发货地址");
                }
                int orderType = toInt(g.get("orderType"));
                int state = stateOf(orderType) == 0 ? 2 : stateOf(orderType);
                String seller = nz(send.getString("userId")).isEmpty() ? me : send.getString("userId");
                JSONObject o = newOrder(c.st, me, state, orderType, toInt(g.get("source")));
                o.put("shopId", nz(g.getString("shopId")));
                o.put("logisticId", nz(g.getString("logisticId")));
                o.put("logistics", nz(g.getString("logistics")));
                o.put("mxDelivery", toInt(receive.get("mxDelivery")));
                o.put("sendDate", nz(send.getString("date")));
                o.put("outWId", nz(g.getString("outWId")).isEmpty() ? nz(g.getString("wId_Server")) : g.getString("outWId"));
                o.put("outTId", nz(g.getString("outStorage")));
                o.put("inWId", nz(g.getString("inWId")));
                o.put("inTId", nz(g.getString("inStorage")));
                o.put("addressType", toInt(g.get("addressType")));
                setAddress(c.st, o, receive.getString("receiveId"));
                JSONArray lines = new JSONArray();
                List<String> serials = new ArrayList<>();
                for (Object x : orEmptyArray(g.getJSONArray("commoditys"))) {
                    JSONObject cm = (JSONObject) x;
                    JSONArray tIds = cm.getJSONArray("tIds");
                    lines.add(obj("commodityId", cm.getString("commodityId"), "unit", cm.getString("unit"),
                            "quantity", cm.getString("count"), "price", cm.getString("price"),
                            "ckCode", tIds == null || tIds.isEmpty() ? nz(cm.getString("tid")) : tIds.getJSONObject(0).getString("tId")));
                    if (!nz(cm.getString("serialNum")).isEmpty()) {
                        serials.add(cm.getString("serialNum"));
                    }
                }
                if (!seller.equals(me)) {
                    o.put("shopOrder", true);
                    o.put("sellerId", seller);
                    o.put("state", 1);
                    setCounterpart(c.st, o, me, seller, null, 1);
                } else {
                    String buyer = nz(receive.getString("userId")).isEmpty() ? nz(g.getString("customerId")) : receive.getString("userId");
                    setCounterpart(c.st, o, me, buyer.equals(me) ? "" : buyer, null, 2);
                }
                o.put("lines", orderLines(c.st, lines, seller, seller.equals(me) ? o.getString("customerId") : me));
                for (JSONObject hold : rows(c.st, "stockHolds", r -> serials.contains(r.getString("serialNum"))
                        && nz(r.getString("orderNumber")).isEmpty())) {
                    hold.put("orderNumber", o.getString("orderNumber"));
                }
                o.put("isNeedConfirm", o.getBooleanValue("shopOrder") ? 1 : 0);
                o.put("status", 0);
                finishOrder(c.st, o);
                last = o;
            }
            return obj("orderNumber", last.getString("orderNumber"), "time", last.getString("time"));
        });
        // Gives back the warehouse space pre-held for an order that was not placed (rows carrying the
        // serial as spaceSerial/sapceSerial, kept by the goods and warehouse parts).
        h.put("setOrderWMSpaceOccupingCancel", c -> {
            me(c);
            JSONArray list = c.p.getJSONArray("list");
            int n = 0;
            for (Object o : list == null ? new JSONArray() : list) {
                String serial = ((JSONObject) o).getString("sapceSerial");
                for (String field : new String[]{"spaceSerial", "sapceSerial"}) {
                    JSONObject row;
                    while (serial != null && (row = rowWith(c.st, field, serial)) != null) {
                        for (Object l : c.st.data.values()) {
                            if (l instanceof JSONArray && ((JSONArray) l).remove(row)) {
                                n++;
                                break;
                            }
                        }
                    }
                }
            }
            return obj("success", n > 0 ? "1" : "0");
        });
    }

    /** Holds the stock of all lines of an order in the seller's outbound warehouse; refuses when short. */
    private static void holdOrder(State st, JSONObject o, String seller) {
        holdOrder(st, o, seller, null);
    }

    /** The same, taking everything from zone tId when one is given (transfers). */
    private static void holdOrder(State st, JSONObject o, String seller, String tId) {
        String wId = nz(o.getString("outWId"));
        if (wId.isEmpty()) {
            wId = defaultWarehouse(st.find("users", "userId", seller));
        }
        if (wId.isEmpty()) {
            throw new Fail("先要设置店铺的出库站点！");
        }
        List<JSONObject> holds = new ArrayList<>();
        for (Object l : o.getJSONArray("lines")) {
            JSONObject line = (JSONObject) l;
            JSONObject cm = commodity(st, line.getString("commodityId"));
            if (take(st, cm, wId, tId != null ? tId : line.getString("ckCode"), line.getString("unit"), line.getString("batch"),
                    line.getString("period"), line.getIntValue("count"), "", o.getString("orderNumber"), holds) == null) {
                st.list("stockHolds").removeAll(holds);
                throw new Fail(cm.getString("name") + "库存不足");
            }
        }
        o.put("outWId", wId);
    }

    private static JSONArray olderList(Call c, String me, String targetId) {
        int state = c.integer("state");
        int status = c.p.containsKey("status") ? c.integer("status") : -1;
        List<Object> out = new ArrayList<>();
        for (JSONObject o : rows(c.st, "orders", r -> true)) {
            boolean sold = isSale(o, me);
            boolean bought = isPurchase(o, me);
            boolean keep = state == 0 ? sold || bought : state == 1 ? bought : state == 2 ? sold
                    : me.equals(o.getString("userId")) && o.getIntValue("state") == stateOf(state);
            if (!keep) {
                continue;
            }
            int s = o.getIntValue("status");
            if (status == 0 ? s != 0 && s != 3 : status != -1 && s != status) {
                continue;
            }
            String other = me.equals(o.getString("userId")) ? (o.getBooleanValue("shopOrder") ? o.getString("sellerId")
                    : o.getString("customerId")) : o.getString("userId");
            if (targetId != null && !targetId.equals(other)) {
                continue;
            }
            out.add(0, myOrderView(c.st, o, me));
        }
        return page(out, c.integer("pageNum"), c.p.containsKey("pageSize") ? c.integer("pageSize") : 10);
    }

    /**
     * OredrDetailBean.orderDetails: the shop sends (from its outbound warehouse: that warehouse's name, phone and address),
     * the customer receives; each line's weight (kg) and volume (m³) of one unit; the reasons ticked on cancelling.
     */
    private static JSONObject olderDetail(State st, JSONObject o, String viewer) {
        String sellerId = o.getBooleanValue("shopOrder") ? o.getString("sellerId")
                : isSale(o, o.getString("userId")) ? o.getString("userId") : o.getString("customerId");
        String buyerId = sellerId != null && sellerId.equals(o.getString("userId")) ? o.getString("customerId") : o.getString("userId");
        JSONObject seller = sellerId == null ? null : st.find("users", "userId", sellerId);
        JSONObject buyer = buyerId == null ? null : st.find("users", "userId", buyerId);
        JSONObject w = st.find("warehouses", "id", o.getString("outWId"));
        JSONObject shop = obj("id", nz(o.getString("outWId")), "name", w != null ? w.getString("name")
                        : seller == null ? nz(o.getString("contact")) : nz(seller.getString("userName")),
                "phone", w != null ? nz(w.getString("phone")) : seller == null ? "" : nz(seller.getString("telephone")),
                "contact", seller == null ? "" : nz(seller.getString("userName")),
                "address", obj("province", "", "city", "", "city_code", "", "district", "",
                        "address", w == null ? "" : nz(w.getString("address"))));
        JSONObject to = o.getJSONObject("address");
        JSONObject customer = obj("id", nz(o.getString("addressId")), "name", to == null ? (buyer == null ? "" : nz(buyer.getString("userName"))) : to.getString("name"),
                "phone", to == null ? (buyer == null ? "" : nz(buyer.getString("telephone"))) : to.getString("phone"),
                "contact", contactFor(st, o, viewer), "address", to == null || to.getJSONObject("address") == null
                        ? obj("province", "", "city", "", "city_code", "", "district", "", "address", "") : to.getJSONObject("address"));
        JSONArray reasons = new JSONArray();
        for (Object r : o.getJSONArray("cancelReasons") == null ? new JSONArray() : o.getJSONArray("cancelReasons")) {
            reasons.add(obj("desc", ((JSONObject) r).getString("text")));
        }
        JSONArray commoditys = new JSONArray();
        for (Object l : o.getJSONArray("lines")) {
            JSONObject line = (JSONObject) l;
            JSONObject cm = st.find("commodities", "commodityId", line.getString("commodityId"));
            commoditys.add(obj("commodityId", line.getString("commodityId"), "name", line.getString("name"),
                    "pic", cm == null ? "" : nz(cm.getString("pic")), "chaoma", cm == null ? 0 : cm.getIntValue("chaoma"),
                    "unit", line.getString("unit"), "count", String.valueOf(line.getIntValue("count")),
                    "inCount", String.valueOf(o.getIntValue("status") == 1 ? line.getIntValue("realCount") : 0),
                    "originalPrice", line.getString("price"), "targetPrice", line.getString("originalPrice"),
                    "targetCustom", line.getIntValue("targetCustom"), "storage", cm == null ? "" : nz(cm.getString("storage")),
                    "storageType", cm == null ? 0 : cm.getIntValue("storageType"), "serialNum", nz(o.getString("serialNum")),
                    "weight", money(line.getDoubleValue("weight") / line.getIntValue("count")),
                    "volume", BigDecimal.valueOf(line.getDoubleValue("volume") / line.getIntValue("count"))
                            .setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(), "exceed", 0));
        }
        return obj("orderNumber", o.getString("orderNumber"), "orderType", String.valueOf(o.getIntValue("orderType")),
                "type", String.valueOf(o.getIntValue("state")), "status", String.valueOf(o.getIntValue("status")),
                "orderConfirmed", o.getIntValue("status") != 0 ? 1 : 0, "character", isSale(o, viewer) ? 1 : 2,
                "delivery", "1", "priceModify", isSale(o, viewer) && o.getIntValue("status") != 1 && o.getIntValue("status") != 2 ? "1" : "0",
                "isPOrder", "0", "addressType", o.getIntValue("addressType"), "mxDelivery", String.valueOf(o.getIntValue("mxDelivery")),
                "originAmount", o.getString("amount"),
                "modifiedAmount", o.getString("modifiedAmount") == null ? o.getString("amount") : o.getString("modifiedAmount"),
                "modifiedTime", o.getString("modifiedTime"), "time", o.getString("time"),
                "sendDate", nz(o.getString("sendDate")), "logistics", nz(o.getString("logistics")), "rentbill", nz(o.getString("rentbill")),
                "inStorage", nz(o.getString("inTId")), "outStorage", nz(o.getString("outTId")), "siteCode", nz(o.getString("outWId")),
                "shop", shop, "customer", customer,
                "cancel", obj("remarks", nz(o.getString("cancelRemarks")), "reasons", reasons), "commoditys", commoditys);
    }

    // ================================================================ helpers

    /** The logged-in user: the head's token (the app sends the user id there), else params userId. */
    static String me(Call c) {
        String id = c.head == null ? null : c.head.getString("token");
        if (id == null || id.isEmpty()) {
            id = c.str("userId");
        }
        if (id == null || c.st.find("users", "userId", id) == null) {
            throw new Fail("请先登录");
        }
        return id;
    }

    /** A new id for a row of list, not taken by a seeded row (the seed uses ids like C1001 too). */
    static String freshId(State st, String list, String key, String prefix) {
        String id = st.nextId(prefix);
        while (st.find(list, key, id) != null) {
            id = st.nextId(prefix);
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

    static JSONObject orEmpty(JSONObject o) {
        return o == null ? new JSONObject() : o;
    }

    static JSONArray orEmptyArray(JSONArray a) {
        return a == null ? new JSONArray() : a;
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

    /** A size the seed keeps in m, in cm as the goods screens read it ("0.35" -> "35"); none stays "". */
    static String cm(String m) {
        return nz(m).trim().isEmpty() ? "" : BigDecimal.valueOf(toDbl(m)).movePointRight(2).stripTrailingZeros().toPlainString();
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

    static JSONArray page(List<Object> all, int pageNum, int pageSize) {
        if (pageSize <= 0) {
            return new JSONArray(all);
        }
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * pageSize);
        if (from >= all.size()) {
            return new JSONArray();
        }
        return new JSONArray(new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
    }
}
