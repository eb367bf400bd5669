// Backend stand-in: the handlers of part "app": start-up, login, main screen, messages,
// quick functions, profile, feedback and the rent-free inbound application.
// Its own collections: launchAds, appVersion, mainAds, mainStores, warehouseCategory, mainFunctions,
// userMainFunctions (userId, functionId), messages (userId, type 0 system / 1 waybill, isShowed), smsCodes
// (issued by getSmsCode), feedbacks, rentFreeApplies (status 1 pending, 2 passed, 3 refused).
// It reads others': users, warehouses, ownInvoices (userId), orders (inbound = state 4; status 0 waiting, 3 handled)
// and waybills: userId, waybillNumber, createTime, status ("1" to collect, "3" in transit, "4" to evaluate,
// "5" done), checked (seen on "my" page), and while on the road latitude, longitude, driver, driverPhone,
// temperature, character, eCity.
package com.melsania.cold.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Registers handlers under request names that answer the app's start-up, login, main-screen,
 * account and rent-free inbound calls from the State reached through the call context c. A handler
 * reads its arguments through c.str, c.integer and c.user, finds rows with st.find or scans
 * st.list, and changes those rows in place. It then returns a JSON body, an array or null, or
 * throws Fail with a message when it rejects the request. Login depends on call order: getSmsCode
 * stores a six-digit code for the phone, and userLogin accepts and removes it only within ten
 * minutes. With type "1", userLogin checks an inviter's invite code instead of the SMS code, and
 * either way an unknown phone gets a new user. The private helpers at the end hold lookups several
 * handlers repeat, such as the profile copy without payPwd and the address prefix read from the
 * Backend.SETTING system property.
 */
final class AppHandlers {
    /** An SMS code stays valid this long. */
    private static final long SMS_CODE_MILLIS = 10 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AppHandlers() {
    }

    static void register(Map<String, Handler> h) {
        // ---- start-up ----
        h.put("getPolicy", c -> {
            JSONArray ads = c.st.list("launchAds");
            if (ads.isEmpty()) {
                throw new Fail("暂无启动广告");
            }
            JSONObject ad = ads.getJSONObject(ads.size() - 1);
            JSONObject lanchAd = new JSONObject();
            lanchAd.put("pic", ad.getString("pic"));
            lanchAd.put("linkUrl", link(ad.getString("linkUrl")));
            JSONObject body = new JSONObject();
            body.put("lanchAd", lanchAd);
            return body;
        });
        h.put("updateAppVersion", c -> {
            JSONObject v = c.st.data.getJSONObject("appVersion");
            if (v == null) {
                throw new Fail("暂无版本信息");
            }
            JSONObject body = new JSONObject(v);
            body.put("url", link(v.getString("url")));
            return body;
        });
        h.put("getMeiXianEnableWarehouse", c -> c.st.list("warehouses"));
        h.put("getMainStoreAddress", c -> c.st.list("mainStores"));
        h.put("getWarehouseCategory", c -> {
            JSONObject category = c.st.data.getJSONObject("warehouseCategory");
            if (category == null) {
                throw new Fail("暂无仓库标准");
            }
            return category;
        });

        // ---- login ----
        h.put("getSmsCode", c -> {
            String phone = c.str("telephone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Fail("请输入正确的手机号码");
            }
            JSONObject row = c.st.find("smsCodes", "telephone", phone);
            if (row == null) {
                row = new JSONObject();
                row.put("telephone", phone);
                c.st.list("smsCodes").add(row);
            }
            row.put("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
            row.put("time", c.st.now());
            return null;
        });
        h.put("userLogin", c -> {
            String phone = c.str("telephone");
            String code = c.str("code");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Fail("请输入正确的手机号码");
            }
            JSONObject inviter = null;
            if ("1".equals(c.str("type"))) {
                inviter = code == null ? null : c.st.find("users", "inviteCode", code);
                if (inviter == null) {
                    throw new Fail("邀请码错误");
                }
            } else {
                JSONObject sms = c.st.find("smsCodes", "telephone", phone);
                if (sms == null || !Objects.equals(sms.getString("code"), code)) {
                    throw new Fail("验证码错误");
                }
                if (millis(c.st.now()) - millis(sms.getString("time")) > SMS_CODE_MILLIS) {
                    throw new Fail("验证码已过期");
                }
                c.st.list("smsCodes").remove(sms);
            }
            JSONObject user = c.st.find("users", "telephone", phone);
            if (user == null) {
                String userId;
                do {
                    userId = c.st.nextId("U");
                } while (c.st.find("users", "userId", userId) != null);
                user = new JSONObject(true);
                user.put("userId", userId);
                user.put("telephone", phone);
                user.put("userName", phone);
                user.put("nickName", phone);
                user.put("balance", 0);
                user.put("shopSetted", 0);
                if (inviter != null) {
                    user.put("invitedBy", inviter.getString("userId"));
                }
                c.st.list("users").add(user);
            }
            return profile(c.st, user);
        });
        h.put("getUserInfo", c -> profile(c.st, c.user()));
        h.put("getRYToken", c -> {
            JSONObject user = c.st.find("users", "userId", c.str("targetId"));
            if (user == null) {
                user = c.user();
            }
            if (user.getString("imtoken") == null) {
                // the IM server (Rong stand-in in stubs/src) issues the token, so that RongIM.connect knows its user
                user.put("imtoken", io.rong.imlib.RongIMClient.issueToken(user.getString("userId")));
            }
            JSONObject body = new JSONObject();
            body.put("token", user.getString("imtoken"));
            return body;
        });

        // ---- main screen: deliveries, adverts, messages, quick functions ----
        h.put("getNewestWaybill", c -> {
            String userId = c.user().getString("userId");
            JSONObject newest = null;
            for (Object o : c.st.list("waybills")) {
                JSONObject w = (JSONObject) o;
                if (userId.equals(w.getString("userId")) && (newest == null
                        || String.valueOf(w.getString("createTime")).compareTo(String.valueOf(newest.getString("createTime"))) > 0)) {
                    newest = w;
                }
            }
            JSONObject body = new JSONObject();
            body.put("waybillNumber", newest == null ? null : newest.getString("waybillNumber"));
            return body;
        });
        h.put("getWaybillDeliveryInfo", c -> {
            JSONObject w = c.st.find("waybills", "waybillNumber", c.str("waybillNumber"));
            if (w == null) {
                throw new Fail("运单不存在");
            }
            if (w.getString("latitude") == null || w.getString("longitude") == null) {
                throw new Fail("暂无配送信息");
            }
            JSONObject body = new JSONObject(true);
            body.put("userId", w.getString("userId"));
            body.put("waybillId", w.getString("waybillNumber"));
            body.put("currentTime", c.st.now());
            body.put("character", w.getString("character"));
            body.put("tempureture", w.getString("temperature"));
            body.put("receiverCity", w.getString("eCity"));
            body.put("latitude", w.getString("latitude"));
            body.put("longitude", w.getString("longitude"));
            body.put("driver", w.getString("driver"));
            body.put("driverPhone", w.getString("driverPhone"));
            return body;
        });
        h.put("getMainAd", c -> {
            JSONArray ads = new JSONArray();
            for (Object o : c.st.list("mainAds")) {
                JSONObject ad = new JSONObject((JSONObject) o);
                ad.put("linkUrl", link(ad.getString("linkUrl")));
                ads.add(ad);
            }
            JSONObject body = new JSONObject();
            body.put("showAd", ads.isEmpty() ? 0 : 1);
            body.put("ads", ads);
            return body;
        });
        h.put("getAllMessage", c -> {
            String userId = c.user().getString("userId");
            JSONArray messages = new JSONArray();
            for (Object o : c.st.list("messages")) {
                JSONObject m = (JSONObject) o;
                if (userId.equals(m.getString("userId"))) {
                    messages.add(m);
                }
            }
            messages.sort((a, b) -> String.valueOf(((JSONObject) b).getString("date"))
                    .compareTo(String.valueOf(((JSONObject) a).getString("date"))));
            return messages;
        });
        h.put("setShowedMsssage", c -> {
            JSONObject m = c.st.find("messages", "id", c.str("id"));
            if (m == null || !Objects.equals(m.getString("userId"), c.user().getString("userId"))) {
                throw new Fail("消息不存在");
            }
            m.put("isShowed", 1);
            return null;
        });
        h.put("getMainFunction", c -> {
            String userId = c.user().getString("userId");
            JSONArray functions = new JSONArray();
            for (Object o : c.st.list("mainFunctions")) {
                JSONObject f = new JSONObject((JSONObject) o);
                f.put("isSelected", selectedFunction(c.st, userId, f.getIntValue("id")) == null ? 0 : 1);
                functions.add(f);
            }
            return functions;
        });
        h.put("setMainFunction", c -> {
            String userId = c.user().getString("userId");
            int id = c.integer("id");
            if (c.st.find("mainFunctions", "id", id) == null) {
                throw new Fail("该功能不存在");
            }
            JSONObject selected = selectedFunction(c.st, userId, id);
            if ("1".equals(c.str("type"))) {
                if (selected == null) {
                    JSONObject row = new JSONObject(true);
                    row.put("userId", userId);
                    row.put("functionId", id);
                    c.st.list("userMainFunctions").add(row);
                }
            } else if (selected != null) {
                c.st.list("userMainFunctions").remove(selected);
            }
            return null;
        });

        // ---- my account ----
        h.put("refreshProfileInfo", c -> {
            JSONObject user = c.user();
            String userId = user.getString("userId");
            int invoices = 0;
            // "invoice": whether the user's own invoice details are set (InvoiceActivity asks to set them when 0)
            for (Object o : c.st.list("ownInvoices")) {
                if (userId.equals(((JSONObject) o).getString("userId"))) {
                    invoices++;
                }
            }
            JSONObject counts = new JSONObject(true);
            for (Object o : c.st.list("waybills")) {
                JSONObject w = (JSONObject) o;
                if (userId.equals(w.getString("userId"))) {
                    String status = w.getString("status");
                    counts.put(status, counts.getIntValue(status) + 1);
                }
            }
            JSONArray waybill = new JSONArray();
            for (Map.Entry<String, Object> e : counts.entrySet()) {
                JSONObject row = new JSONObject(true);
                row.put("type", e.getKey());
                row.put("count", String.valueOf(e.getValue()));
                waybill.add(row);
            }
            JSONObject body = new JSONObject(true);
            body.put("balance", money(user.getDoubleValue("balance")));
            body.put("credit", money(user.getDoubleValue("credit")));
            body.put("invoice", invoices);
            body.put("shopSetted", user.getString("shopSetted"));
            JSONObject shop = c.st.find("shops", "userId", userId);
            body.put("isShowInv", user.containsKey("isShowInv") ? user.getIntValue("isShowInv") : shop == null ? 0 : shop.getIntValue("isShowInv"));
            body.put("waybill", waybill);
            return body;
        });
        h.put("getUserWaybillUncheckInfo", c -> {
            String userId = c.user().getString("userId");
            JSONObject body = new JSONObject(true);
            body.put("waitCollect", unchecked(c.st, userId, 1));
            body.put("inTransit", unchecked(c.st, userId, 3));
            body.put("waitEvaluated", unchecked(c.st, userId, 4));
            body.put("haveTransit", unchecked(c.st, userId, 5));
            return body;
        });
        h.put("setUserWaybillUncheckStatus", c -> {
            String userId = c.user().getString("userId");
            String status = String.valueOf(c.integer("waybillType"));
            for (Object o : c.st.list("waybills")) {
                JSONObject w = (JSONObject) o;
                if (userId.equals(w.getString("userId")) && status.equals(w.getString("status"))) {
                    w.put("checked", true);
                }
            }
            return null;
        });
        h.put("judgeUserAccountStatus", c -> {
            JSONObject body = new JSONObject();
            body.put("status", c.user().getIntValue("accountStatus"));
            return body;
        });
        h.put("setNickName", c -> {
            JSONObject user = c.user();
            String nickName = c.str("nickName");
            if (nickName == null || nickName.trim().isEmpty()) {
                throw new Fail("昵称不能为空");
            }
            user.put("nickName", nickName.trim());
            return null;
        });
        h.put("setUerPicture", c -> {
            JSONObject user = c.user();
            String picture = c.str("userPicture");
            if (picture == null || picture.isEmpty()) {
                throw new Fail("请选择头像");
            }
            user.put("userPicture", picture);
            return null;
        });
        h.put("setFeedBack", c -> {
            JSONObject user = c.user();
            String text = c.str("feedBack");
            if (text == null || text.trim().isEmpty()) {
                throw new Fail("反馈内容不能为空");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", c.st.nextId("FB"));
            row.put("userId", user.getString("userId"));
            row.put("feedBack", text.trim());
            row.put("time", c.st.now());
            c.st.list("feedbacks").add(row);
            return null;
        });

        // ---- rent-free inbound (免租赁入库) ----
        h.put("getUserInFirstRentLastApplyStatus", c -> {
            JSONObject apply = lastApply(c.st, c.user().getString("userId"));
            JSONObject body = new JSONObject();
            // 1 审核中 2 已通过 3 被拒绝 4 尚未申请
            body.put("status", apply == null ? 4 : apply.getIntValue("status"));
            return body;
        });
        h.put("verifyUserInStorageBillAvalliable", c -> {
            String userId = c.user().getString("userId");
            int open = 0;
            for (Object o : c.st.list("orders")) {
                JSONObject order = (JSONObject) o;
                // an inbound order (state 4) still waiting (status 0) or being handled (status 3)
                int status = order.getIntValue("status");
                if (userId.equals(order.getString("userId")) && order.getIntValue("state") == 4
                        && (status == 0 || status == 3)) {
                    open++;
                }
            }
            JSONObject body = new JSONObject();
            // 1: 有未完成的入库单，需先处理
            body.put("available", open > 0 ? 1 : 0);
            return body;
        });
        h.put("submitInfirstRentLastApply", c -> {
            String userId = c.user().getString("userId");
            JSONObject last = lastApply(c.st, userId);
            if (last != null && last.getIntValue("status") == 1) {
                throw new Fail("申请正在审核中");
            }
            if (last != null && last.getIntValue("status") == 2) {
                throw new Fail("已开通免租赁入库");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", c.st.nextId("RF"));
            row.put("userId", userId);
            row.put("status", 1);
            row.put("applyTime", c.st.now());
            c.st.list("rentFreeApplies").add(row);
            return null;
        });
    }

    /** The user as the app sees it: everything but the pay password, and the count of the user's goods. */
    private static JSONObject profile(State st, JSONObject user) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(user);
        copy.remove("payPwd");
        int goods = 0;
        for (Object o : st.list("commodities")) {
            if (user.getString("userId").equals(((JSONObject) o).getString("userId"))) {
                goods++;
            }
        }
        copy.put("commodity", goods);
        return copy;
    }

    /** A path in the seed ("/cold/...") as an address on this stand-in. */
    private static String link(String path) {
        if (path == null || !path.startsWith("/")) {
            return path;
        }
        return System.getProperty(Backend.SETTING, "") + path;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return new Date().getTime();
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static JSONObject selectedFunction(State st, String userId, int functionId) {
        for (Object o : st.list("userMainFunctions")) {
            JSONObject row = (JSONObject) o;
            if (userId.equals(row.getString("userId")) && row.getIntValue("functionId") == functionId) {
                return row;
            }
        }
        return null;
    }

    /** The user's waybills in this status that "my" page has not shown as seen yet. */
    private static int unchecked(State st, String userId, int status) {
        int n = 0;
        for (Object o : st.list("waybills")) {
            JSONObject w = (JSONObject) o;
            if (userId.equals(w.getString("userId")) && String.valueOf(status).equals(w.getString("status"))
                    && !w.getBooleanValue("checked")) {
                n++;
            }
        }
        return n;
    }

    private static JSONObject lastApply(State st, String userId) {
        JSONObject last = null;
        for (Object o : st.list("rentFreeApplies")) {
            JSONObject row = (JSONObject) o;
            if (userId.equals(row.getString("userId"))) {
                last = row;
            }
        }
        return last;
    }
}
