package com.melsania.cold.activity.fragment;

import static com.melsania.cold.activity.AppSupport.started;
import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.itingchunyu.badgeview.BadgeTextView;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.MainActivity;
import com.melsania.cold.R;
import com.melsania.cold.activity.AllTheWaybillActivity_;
import com.melsania.cold.activity.AppSupport;
import com.melsania.cold.activity.LoginActivity;
import com.melsania.cold.activity.LoginActivity_;
import com.melsania.cold.activity.MyStoreActivity_;
import com.melsania.cold.activity.RechargeActivity_;
import com.melsania.cold.activity.ShopCertificationActivity_;
import com.melsania.cold.utils.SharePreferenceUtils;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The "my" tab shows the account, its waybill badges and shop state, gates discount recharge and opens customer service. */
public class MyFragmentTest extends AppTestBase {

    /**
     * Calls settle() after opening the main screen and again after selecting the tab, so the tab's
     * views are filled before callers read them.
     */
    private MainActivity openMy() {
        MainActivity main = AppSupport.openMain();
        settle();
        AppSupport.tab(main, R.id.tab_my);
        settle();
        return main;
    }

    /** The count on the badge beside the view, or null when it has none. */
    private static String badge(View target) {
        // Searches only the target's siblings under its direct parent and returns the first
        // BadgeTextView's text. The cast assumes that parent is a ViewGroup.
        ViewGroup box = (ViewGroup) target.getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof BadgeTextView) {
                return ((BadgeTextView) box.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Counts the store's waybills of U1001 in the given status whose checked flag is false or
     * absent, since getBooleanValue gives false for a missing key. For example, two status "4"
     * rows with one already checked give 1.
     */
    private int unchecked(String status) {
        int n = 0;
        for (Object o : st.list("waybills")) {
            JSONObject w = (JSONObject) o;
            n += "U1001".equals(w.getString("userId")) && status.equals(w.getString("status")) && !w.getBooleanValue("checked") ? 1 : 0;
        }
        return n;
    }

    /**
     * The badge text must equal the store count as a string, for example "2", for collect (status
     * "1") and evaluate (status "4").
     */
    @Test
    public void accountShownAndSeenWaybillsLoseTheirBadge() {
        login();
        MainActivity main = openMy();
        assertEquals("张三", text(main, R.id.tv_user_name));
        assertEquals("13800138000", text(main, R.id.tv_user_phone));
        assertTrue(text(main, R.id.tv_my_balance).startsWith("￥5000"));
        assertEquals("30000.00", text(main, R.id.tv_my_credit_limit));
        assertEquals(String.valueOf(unchecked("1")), badge(main.findViewById(R.id.tv_wait_take)));
        assertEquals(String.valueOf(unchecked("4")), badge(main.findViewById(R.id.tv_wait_evaluate)));

        main.findViewById(R.id.tv_wait_evaluate).performClick();
        settle();
        // After the click, the badge is gone rather than showing "0", and no status "4" waybill of
        // the user is left unchecked in the store.
        assertNull(badge(main.findViewById(R.id.tv_wait_evaluate)));
        assertEquals(0, unchecked("4"));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(AllTheWaybillActivity_.class.getName(), list.getComponent().getClassName());
        // With the default of 0, a missing "type" extra fails this check instead of passing.
        assertEquals(3, list.getIntExtra("type", 0));
    }

    @Test
    public void shopButtonFollowsTheShopState() {
        // NO_SHOP_USER has no shop, so the button shows a toast and still opens shop
        // certification.
        login(NO_SHOP_USER);
        MainActivity main = openMy();
        main.findViewById(R.id.tv_my_shop).performClick();
        assertEquals("请申请店铺信息", lastToast());
        assertEquals(ShopCertificationActivity_.class.getName(), started(main));

        // Leaves the tab and re-enters it after logging in the default user, so the shop state is
        // read again before the second click.
        login();
        AppSupport.tab(main, R.id.tab_home);
        AppSupport.tab(main, R.id.tab_my);
        settle();
        main.findViewById(R.id.tv_my_shop).performClick();
        assertEquals(MyStoreActivity_.class.getName(), started(main));
    }

    @Test
    public void discountRechargeOnlyForEntitledAccounts() {
        login();
        MainActivity main = openMy();
        main.findViewById(R.id.tv_pay).performClick();
        settle();
        Intent recharge = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity_.class.getName(), recharge.getComponent().getClassName());
        // The balance is passed on with two decimals, matching the balance shown on the tab.
        assertEquals("5000.00", recharge.getStringExtra("money"));

        // Changes the stored user in place so that accountStatus is 0. The next click is refused
        // with a toast. assertNull also relies on the first intent having been taken off the queue
        // by getNextStartedActivity.
        seedUser().put("accountStatus", 0);
        main.findViewById(R.id.tv_pay).performClick();
        settle();
        assertEquals("暂无权限使用优惠充值", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void customerServiceChatOpensForTheLoggedInUser() {
        // Issues the token for U1001 and stores it both on the user and under the login-token
        // preference before logging in. The chat opened later is then tied to that user.
        String token = RongIMClient.issueToken("U1001");
        seedUser().put("imtoken", token);
        SharePreferenceUtils.putString(RuntimeEnvironment.getApplication(), "user_login_token_key", token);
        login();
        MainActivity main = openMy();
        main.findViewById(R.id.iv_my_news).performClick();
        settle();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("rong", chat.getData().getScheme());
        // Path segment 1 of the rong URI names the conversation, and the title comes from its
        // query.
        assertEquals("customer_service", chat.getData().getPathSegments().get(1));
        assertEquals("在线客服", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void guestWhoLogsInLaterReachesCustomerService() {
        // A guest follows the login link, ticks cb and requests a code. The code is read from the
        // store's smsCodes row only after settle(), because that row is written by the request.
        // After logging in, the same main activity opens customer service without the tab being
        // reopened.
        AppContext.setUser(null);
        MainActivity main = openMy();
        main.findViewById(R.id.tv_user_log).performClick();
        LoginActivity login = AppSupport.openLogin(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        login.findViewById(R.id.cb).performClick();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800138000");
        login.findViewById(R.id.tv_identify_code).performClick();
        settle();
        ((EditText) login.findViewById(R.id.et_nvitation)).setText(st.find("smsCodes", "telephone", "13800138000").getString("code"));
        login.findViewById(R.id.btn_login).performClick();
        settle();
        main.findViewById(R.id.iv_my_news).performClick();
        settle();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("customer_service", chat.getData().getPathSegments().get(1));
    }

    @Test
    public void guestIsAskedToLogIn() {
        AppContext.setUser(null);
        MainActivity main = openMy();
        assertEquals("登录/注册", text(main, R.id.tv_user_log));
        main.findViewById(R.id.tv_pay).performClick();
        // The guest's redirect is read from the application's shadow rather than from main's.
        assertEquals(LoginActivity_.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
