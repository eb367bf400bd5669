// Backend stand-in: the handlers of part "social": friends and invitations, phone
// contacts, own and receiving addresses, addresses of suppliers and customers (characters), markets.
package com.melsania.cold.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class SocialHandlers {
    private SocialHandlers() {
    }

    static void register(Map<String, Handler> h) {
        // ---- friends ----
        h.put("getFriendsList", c -> friendsOf(c, c.user(), null));
        h.put("searchOwnFriends", c -> friendsOf(c, c.user(), c.str("keyword")));
        h.put("getSearchFriendsList", c -> {
            JSONObject me = me(c);
            String keyword = c.str("keyword");
            JSONArray rows = new JSONArray();
            if (keyword == null || keyword.trim().isEmpty()) {
                return rows;
            }
            for (Object o : c.st.list("users")) {
                JSONObject u = (JSONObject) o;
                if (!u.getString("userId").equals(me.getString("userId")) && matches(u, keyword.trim())) {
                    rows.add(person(u));
                }
            }
            return page(c, rows);
        });
        h.put("addFriend", c -> {
            JSONObject me = me(c);
            JSONObject target = c.st.find("users", "userId", c.str("userId"));
            if (target == null) {
                throw new Fail("用户不存在");
            }
            String myId = me.getString("userId");
            String targetId = target.getString("userId");
            if (myId.equals(targetId)) {
                throw new Fail("不能添加自己为好友");
            }
            if (areFriends(c.st, myId, targetId)) {
                throw new Fail("对方已经是您的好友");
            }
            JSONObject theirs = pendingInvite(c.st, targetId, myId);
            if (theirs != null) {
                // the other side asked first: adding them answers their request
                theirs.put("state", 1);
                makeFriends(c.st, myId, targetId);
                return null;
            }
            if (pendingInvite(c.st, myId, targetId) != null) {
                throw new Fail("已发送过好友请求，请等待对方同意");
            }
            JSONObject invite = new JSONObject(true);
            invite.put("id", c.st.nextId("FI"));
            invite.put("fromId", myId);
            invite.put("toId", targetId);
            invite.put("state", 0);
            invite.put("time", c.st.now());
            c.st.list("friendInvites").add(invite);
            return null;
        });
        h.put("getInvitedFriendList", c -> {
            String myId = me(c).getString("userId");
            JSONArray rows = new JSONArray();
            for (Object o : c.st.list("friendInvites")) {
                JSONObject invite = (JSONObject) o;
                if (myId.equals(invite.getString("toId")) && invite.getIntValue("state") == 0) {
                    JSONObject from = c.st.find("users", "userId", invite.getString("fromId"));
                    if (from != null) {
                        rows.add(person(from));
                    }
                }
            }
            return page(c, rows);
        });
        h.put("oprateInvitedRequest", c -> {
            String myId = me(c).getString("userId");
            JSONObject invite = pendingInvite(c.st, c.str("userId"), myId);
            if (invite == null) {
                throw new Fail("好友请求不存在");
            }
            // 0: 加为好友  1: 拒绝
            if (c.integer("type") == 0) {
                invite.put("state", 1);
                makeFriends(c.st, myId, invite.getString("fromId"));
            } else {
                invite.put("state", 2);
            }
            return null;
        });
        h.put("getFamiliarPeople", c -> {
            String myId = c.user().getString("userId");
            Set<String> mine = friendIds(c.st, myId);
            Set<String> known = new LinkedHashSet<>();
            for (String friendId : mine) {
                for (String theirs : friendIds(c.st, friendId)) {
                    if (!theirs.equals(myId) && !mine.contains(theirs)) {
                        known.add(theirs);
                    }
                }
            }
            JSONArray rows = new JSONArray();
            for (String id : known) {
                JSONObject u = c.st.find("users", "userId", id);
                if (u != null) {
                    rows.add(person(u));
                }
            }
            return page(c, rows);
        });
        h.put("getFriendsListInfo", c -> {
            String myId = me(c).getString("userId");
            JSONArray contacts = c.p.getJSONArray("contacts");
            JSONArray rows = new JSONArray();
            if (contacts == null) {
                return rows;
            }
            for (Object o : contacts) {
                JSONObject contact = (JSONObject) o;
                String phone = contact.getString("telephone");
                JSONObject u = c.st.find("users", "telephone", phone);
                JSONObject row = new JSONObject(true);
                row.put("name", contact.getString("name"));
                row.put("telephone", phone);
                row.put("userId", u == null ? "" : u.getString("userId"));
                row.put("iconUrl", u == null ? "" : str(u, "iconUrl"));
                // 1 未注册  2 已注册  3 已是好友
                row.put("status", u == null ? "1" : areFriends(c.st, myId, u.getString("userId")) ? "3" : "2");
                if (u == null || !myId.equals(u.getString("userId"))) {
                    rows.add(row);
                }
            }
            return rows;
        });

        // ---- own and receiving addresses ----
        h.put("getOwnAddress", c -> addresses(c.st, me(c).getString("userId"), "own", null));
        h.put("getOwnCostumerAddress", c -> addresses(c.st, me(c).getString("userId"), "customer", null));
        h.put("setAddressInfo", c -> saveAddress(c, "own", null));
        h.put("setOwnCustomerAddress", c -> saveAddress(c, "customer", null));
        h.put("getAddressConnectMarket", c -> c.st.list("markets"));
        h.put("setAddressConnectMarket", c -> {
            JSONObject address = ownedAddress(c, c.str("addressId"));
            // 1 添加  2 替换  3 解除
            int operate = c.integer("operate");
            if (operate == 3) {
                address.put("marketId", null);
                address.put("market", 0);
                return null;
            }
            if (c.st.find("markets", "id", c.str("marketId")) == null) {
                throw new Fail("市场不存在");
            }
            address.put("marketId", c.str("marketId"));
            address.put("market", 1);
            return null;
        });

        // ---- suppliers and customers (characters) ----
        h.put("setCharacterAddress", c -> {
            String characterId = c.str("customerId");
            character(c, characterId);
            return saveAddress(c, "character", characterId);
        });
        h.put("getCharacterAddress", c -> {
            JSONObject character = character(c, c.str("id"));
            return addresses(c.st, me(c).getString("userId"), "character", character.getString("id"));
        });
        h.put("getUserAddressOfOpposite", c -> {
            me(c);
            JSONObject opposite = c.st.find("users", "telephone", c.str("telephone"));
            return opposite == null ? new JSONArray() : addresses(c.st, opposite.getString("userId"), "own", null);
        });
        h.put("getOrderInfoBetweenUsers", c -> {
            JSONObject me = c.user();
            String tel = c.str("customerTel");
            JSONObject character = null;
            for (Object o : c.st.list("characters")) {
                JSONObject ch = (JSONObject) o;
                if (mine(ch, me) && Objects.equals(tel, ch.getString("telephone"))
                        && (character == null || c.integer("character") == ch.getIntValue("character"))) {
                    character = ch;
                }
            }
            JSONObject opposite = c.st.find("users", "telephone", tel);
            if (character == null && opposite == null) {
                throw new Fail("联系人不存在");
            }
            JSONObject who = new JSONObject(true);
            who.put("id", character == null ? "" : character.getString("id"));
            who.put("company", character == null ? str(opposite, "description") : str(character, "company"));
            who.put("name", character == null ? str(opposite, "userName") : str(character, "name"));
            who.put("telephone", tel);
            String oppositeId = opposite == null ? null : opposite.getString("userId");
            int count = 0;
            BigDecimal money = BigDecimal.ZERO;
            for (Object o : c.st.list("orders")) {
                JSONObject order = (JSONObject) o;
                if (order.getIntValue("status") != 2 && between(order, me.getString("userId"), oppositeId, tel,
                        character == null ? null : character.getString("id"))) {
                    count++;
                    money = money.add(order.getBigDecimal("amount") == null ? BigDecimal.ZERO : order.getBigDecimal("amount"));
                }
            }
            JSONObject body = new JSONObject(true);
            body.put("orderCount", String.valueOf(count));
            body.put("orderMoney", money.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            body.put("oppositeCharactor", who);
            return body;
        });
        h.put("modifyCharacterCompanyName", c -> {
            String company = c.str("companyName");
            if (company == null || company.trim().isEmpty()) {
                throw new Fail("店铺名称不能为空");
            }
            character(c, c.str("id")).put("company", company.trim());
            return null;
        });
        h.put("modifyCharacterName", c -> {
            String name = c.str("name");
            if (name == null || name.trim().isEmpty()) {
                throw new Fail("联系人姓名不能为空");
            }
            character(c, c.str("id")).put("name", name.trim());
            return null;
        });

        // ---- address pickers of other parts' flows ----
        h.put("getFriendAddress", c -> {
            String myId = me(c).getString("userId");
            JSONObject friend = c.user();
            JSONArray rows = addresses(c.st, friend.getString("userId"), "own", null);
            for (Object o : c.st.list("characters")) {
                JSONObject ch = (JSONObject) o;
                if (myId.equals(ch.getString("ownerId")) && Objects.equals(friend.getString("telephone"), ch.getString("telephone"))
                        && (c.integer("character") == 0 || c.integer("character") == ch.getIntValue("character"))) {
                    rows.addAll(addresses(c.st, myId, "character", ch.getString("id")));
                }
            }
            return rows;
        });
        h.put("getRentedWarehouseAddress", c -> {
            JSONObject user = c.user();
            String userId = user.getString("userId");
            Set<String> ids = new LinkedHashSet<>();
            for (Object o : c.st.list("rentbills")) {
                JSONObject bill = (JSONObject) o;
                if (userId.equals(bill.getString("userId"))) {
                    ids.add(bill.getString("wId"));
                }
            }
            JSONArray rows = new JSONArray();
            for (String id : ids) {
                JSONObject w = c.st.find("warehouses", "id", id);
                if (w != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", w.getString("id"));
                    row.put("name", w.getString("name"));
                    row.put("address", w.getString("address"));
                    row.put("longitude", w.getString("longitude"));
                    row.put("latitude", w.getString("latitude"));
                    row.put("ownerName", user.getString("userName"));
                    row.put("ownerPhone", user.getString("telephone"));
                    rows.add(row);
                }
            }
            if (rows.isEmpty()) {
                throw new Fail("未设置仓库地址");
            }
            return rows;
        });
    }

    /** The logged-in user: JsonUtil sends the user's id as the head's token. */
    private static JSONObject me(Call c) {
        String token = c.head == null ? null : c.head.getString("token");
        JSONObject u = token == null || token.isEmpty() ? null : c.st.find("users", "userId", token);
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    private static String str(JSONObject row, String key) {
        String v = row == null ? null : row.getString(key);
        return v == null ? "" : v;
    }

    private static boolean matches(JSONObject user, String keyword) {
        return str(user, "userName").contains(keyword) || str(user, "nickName").contains(keyword)
                || str(user, "telephone").contains(keyword) || str(user, "description").contains(keyword);
    }

    /** A user as the search, invitation and familiar-people lists show one. */
    private static JSONObject person(JSONObject u) {
        JSONObject row = new JSONObject(true);
        row.put("userId", u.getString("userId"));
        row.put("name", str(u, "userName"));
        row.put("phone", str(u, "telephone"));
        row.put("description", str(u, "description"));
        row.put("iconUrl", str(u, "iconUrl"));
        return row;
    }

    /**
     * The user's friends, each with what the user keeps them as: 1 friend, 2 supplier, 3 customer,
     * 4 both (from the user's suppliers and customers with the friend's phone). Asked status 2 keeps
     * suppliers, 3 customers, any other all.
     */
    private static JSONArray friendsOf(Call c, JSONObject user, String keyword) {
        int wanted = c.integer("status");
        JSONArray rows = new JSONArray();
        for (String id : friendIds(c.st, user.getString("userId"))) {
            JSONObject f = c.st.find("users", "userId", id);
            if (f == null || (keyword != null && !keyword.trim().isEmpty() && !matches(f, keyword.trim()))) {
                continue;
            }
            int status = relation(c.st, user, f);
            if ((wanted == 2 && status != 2 && status != 4) || (wanted == 3 && status != 3 && status != 4)) {
                continue;
            }
            JSONObject row = person(f);
            row.put("status", status);
            row.put("shopSetted", f.getIntValue("shopSetted"));
            rows.add(row);
        }
        return rows;
    }

    private static int relation(State st, JSONObject user, JSONObject friend) {
        boolean supplier = false;
        boolean customer = false;
        for (Object o : st.list("characters")) {
            JSONObject ch = (JSONObject) o;
            if (mine(ch, user) && (Objects.equals(friend.getString("telephone"), ch.getString("telephone"))
                    || Objects.equals(friend.getString("userId"), ch.getString("userId")))) {
                supplier |= ch.getIntValue("character") == 1;
                customer |= ch.getIntValue("character") == 2;
            }
        }
        return supplier && customer ? 4 : supplier ? 2 : customer ? 3 : 1;
    }

    private static Set<String> friendIds(State st, String userId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Object o : st.list("friends")) {
            JSONObject f = (JSONObject) o;
            if (userId.equals(f.getString("userId"))) {
                ids.add(f.getString("friendId"));
            } else if (userId.equals(f.getString("friendId"))) {
                ids.add(f.getString("userId"));
            }
        }
        return ids;
    }

    private static boolean areFriends(State st, String a, String b) {
        return friendIds(st, a).contains(b);
    }

    private static void makeFriends(State st, String a, String b) {
        if (!areFriends(st, a, b)) {
            JSONObject row = new JSONObject(true);
            row.put("userId", a);
            row.put("friendId", b);
            row.put("time", st.now());
            st.list("friends").add(row);
        }
    }

    private static JSONObject pendingInvite(State st, String fromId, String toId) {
        for (Object o : st.list("friendInvites")) {
            JSONObject invite = (JSONObject) o;
            if (Objects.equals(fromId, invite.getString("fromId")) && Objects.equals(toId, invite.getString("toId"))
                    && invite.getIntValue("state") == 0) {
                return invite;
            }
        }
        return null;
    }

    /** A page of rows: pageNum (or pageNo) from 1, pageSize 10 unless asked. */
    private static JSONArray page(Call c, JSONArray rows) {
        int pageNum = c.p.containsKey("pageNum") ? c.integer("pageNum") : c.integer("pageNo");
        int pageSize = c.integer("pageSize");
        pageNum = Math.max(pageNum, 1);
        pageSize = pageSize <= 0 ? 10 : pageSize;
        JSONArray out = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < rows.size() && i < pageNum * pageSize; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** A supplier or customer of the logged-in user (trade's "characters"). */
    private static JSONObject character(Call c, String id) {
        JSONObject ch = c.st.find("characters", "id", id);
        if (ch == null || !mine(ch, me(c))) {
            throw new Fail("联系人不存在");
        }
        return ch;
    }

    private static boolean mine(JSONObject character, JSONObject user) {
        return user.getString("userId").equals(character.getString("ownerId"));
    }

    /** Whether an order (trade's "orders": maker userId, other side customerId/customerTel/characterId) is between the two. */
    private static boolean between(JSONObject order, String me, String oppositeId, String tel, String characterId) {
        String from = order.getString("userId");
        String to = order.getString("customerId");
        if (me.equals(from)) {
            return (oppositeId != null && oppositeId.equals(to)) || (tel != null && tel.equals(order.getString("customerTel")))
                    || (characterId != null && characterId.equals(order.getString("characterId")));
        }
        return me.equals(to) && oppositeId != null && oppositeId.equals(from);
    }

    /**
     * Addresses of an owner: kind "own" (my addresses), "customer" (my receiving addresses) or
     * "character" (the addresses I keep for one of my suppliers or customers).
     */
    private static JSONArray addresses(State st, String ownerId, String kind, String characterId) {
        JSONArray rows = new JSONArray();
        for (Object o : st.list("addresses")) {
            JSONObject a = (JSONObject) o;
            if (ownerId.equals(a.getString("userId")) && kind.equals(a.getString("kind"))
                    && (characterId == null || characterId.equals(a.getString("characterId")))) {
                rows.add(a);
            }
        }
        return rows;
    }

    private static JSONObject ownedAddress(Call c, String id) {
        JSONObject a = c.st.find("addresses", "id", id);
        if (a == null || !me(c).getString("userId").equals(a.getString("userId"))) {
            throw new Fail("地址不存在");
        }
        return a;
    }

    /**
     * Adds (operation 0), deletes (1) or edits (2) an address; a new default address clears the
     * default of the others of its list. Answers the list it belongs to.
     */
    private static JSONArray saveAddress(Call c, String kind, String characterId) {
        String myId = me(c).getString("userId");
        int operation = c.p.getInteger("opration") != null ? c.integer("opration") : c.integer("operation");
        JSONObject row;
        if (operation == 0) {
            require(c.str("name"), "请填写姓名");
            require(c.str("phone"), "请填写手机号");
            JSONObject address = c.p.getJSONObject("address");
            require(address == null ? null : address.getString("address"), "请填写详细地址");
            row = new JSONObject(true);
            row.put("id", c.st.nextId("A"));
            row.put("userId", myId);
            row.put("kind", kind);
            row.put("characterId", characterId);
            row.put("market", 0);
            row.put("marketId", null);
            row.put("status", c.str("status") != null && c.str("status").matches("\\d+") ? Integer.parseInt(c.str("status")) : 0);
            c.st.list("addresses").add(row);
        } else {
            row = ownedAddress(c, c.str("id"));
            if (operation == 1) {
                c.st.list("addresses").remove(row);
                return addresses(c.st, myId, row.getString("kind"), row.getString("characterId"));
            }
        }
        for (String key : new String[]{"name", "phone", "company"}) {
            if (c.p.containsKey(key) && c.str(key) != null) {
                row.put(key, c.str(key));
            }
        }
        if (operation == 0 || c.p.containsKey("isDefault")) {
            row.put("isDefault", "1".equals(c.str("isDefault")) ? 1 : 0);
        }
        JSONObject address = c.p.getJSONObject("address");
        if (address != null) {
            JSONObject a = new JSONObject(true);
            a.put("id", row.getString("id"));
            for (String key : new String[]{"province", "province_code", "city", "city_code", "district", "district_code", "address"}) {
                a.put(key, address.get(key) == null ? "" : address.get(key));
            }
            a.put("latitude", coordinate(address.get("latitude")));
            a.put("longitude", coordinate(address.get("longitude")));
            row.put("address", a);
        }
        if (row.getIntValue("isDefault") == 1) {
            for (Object o : addresses(c.st, myId, row.getString("kind"), row.getString("characterId"))) {
                if (o != row) {
                    ((JSONObject) o).put("isDefault", 0);
                }
            }
        }
        return addresses(c.st, myId, row.getString("kind"), row.getString("characterId"));
    }

    private static void require(String value, String message) {
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(message);
        }
    }

    /** A latitude or longitude as text, null when there is none (the app sends 0.0 or "null" then). */
    private static String coordinate(Object value) {
        try {
            return value == null || Double.parseDouble(String.valueOf(value)) == 0 ? null : String.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
