/*
 * Pays a waybill from the balance by driving three screens by hand: the waybill details, the
 * payment screen started from it and the pay mode picker started for a result. open and
 * chooseBalance keep the intents and hand the results back with receiveResult, because activities
 * built separately under Robolectric do not pass results to each other. typePassword types into
 * the password keypad fragment. The tests check the toast, the stored balance, the waybill flag
 * and account flow, and what the details screen shows afterwards.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.mock.alipay.PasswordKeypad;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A delivered waybill is paid from the balance with the 6-digit pay password. */
public class PayWaybillActivtiyTest extends AppTestBase {

    /**
     * Set by open and kept so a test can hand the payment result back to the details screen
     * through the same toPay intent.
     */
    private DetailsWaybillsActivity details;
    private Intent toPay;

    private PayWaybillActivtiy open() {
        details = Robolectric.buildActivity(DetailsWaybillsActivity_.class,
                new Intent().putExtra("waybillNumber", "YD0904")).setup().get();
        settle();
        details.tv_pay.performClick();
        // The pay button's started intent is taken from the shadow rather than launched, and the
        // payment screen is built from it.
        toPay = shadowOf(details).getNextStartedActivity();
        PayWaybillActivtiy a = Robolectric.buildActivity(PayWaybillActivtiy_.class, toPay).setup().get();
        settle();
        return a;
    }

    private void chooseBalance(PayWaybillActivtiy a) {
        a.layout_pay.performClick();
        Intent mode = shadowOf(a).getNextStartedActivityForResult().intent;
        PayModeActivity m = Robolectric.buildActivity(PayModeActivity_.class, mode).setup().get();
        // OK returns the ticked balance mode, which receiveResult then delivers to the payment
        // screen as if the picker had closed.
        m.btn_ok.performClick();
        shadowOf(a).receiveResult(mode, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
    }

    private void typePassword(PayWaybillActivtiy a, String password) {
        // The keypad is opened only once: if an earlier call left it showing, for example after a
        // wrong password, it is reused instead of pressing OK again.
        if (a.getSupportFragmentManager().findFragmentByTag("PasswordKeypad") == null) {
            a.btn_ok.performClick();
            // advance(0) runs the pending work that adds the fragment, so the lookup below finds
            // it.
            advance(0);
        }
        // The keypad's second child view is the EditText the digits go into; setting all six at
        // once replaces typing them one by one.
        PasswordKeypad keypad = (PasswordKeypad) a.getSupportFragmentManager().findFragmentByTag("PasswordKeypad");
        ((EditText) ((ViewGroup) keypad.getView()).getChildAt(1)).setText(password);
        // advance(1000) and settle let the handling after the sixth digit finish before anything
        // is asserted.
        advance(1000);
        settle();
    }

    @Test
    public void waybillIsPaidFromTheBalance() {
        login();
        PayWaybillActivtiy a = open();
        assertEquals("86.00", a.tv_money.getText().toString());
        assertEquals("86.00", a.tv_actually_moneys.getText().toString());
        chooseBalance(a);
        assertEquals("余额支付", a.tv_pay.getText().toString());
        typePassword(a, "123456");

        assertEquals("付款成功", lastToast());
        assertTrue(a.isFinishing());
        // 4914 is the balance left after the 86.00 fare, and the last account flow records -86
        // against YD0904.
        assertEquals(0, seedUser().getBigDecimal("balance").compareTo(new BigDecimal("4914")));
        JSONObject w = st.find("waybills", "waybillNumber", "YD0904");
        assertEquals(1, w.getIntValue("paid"));
        JSONObject flow = st.list("accountFlows").getJSONObject(st.list("accountFlows").size() - 1);
        assertEquals("YD0904", flow.getString("orderId"));
        assertEquals(0, flow.getBigDecimal("money").compareTo(new BigDecimal("-86")));

        // The payment result is fed back with the toPay intent, after which the details screen
        // hides its pay button.
        shadowOf(details).receiveResult(toPay, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        settle();
        assertEquals(View.GONE, details.tv_pay.getVisibility());
        // Pressing back makes the details screen put refreshType 1 in its result.
        details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(details).getResultIntent().getIntExtra("refreshType", 0));
    }

    @Test
    public void wrongPasswordOrShortBalanceTakesNothing() {
        login();
        PayWaybillActivtiy a = open();
        chooseBalance(a);
        typePassword(a, "111111");
        assertEquals("支付密码错误", lastToast());

        // The balance is cut to 50.00, below the 86.00 fare, and the keypad still open after the
        // wrong password is reused.
        seedUser().put("balance", new BigDecimal("50.00"));
        typePassword(a, "123456");
        assertEquals("余额不足", lastToast());
        assertFalse(a.isFinishing());
        assertEquals(0, st.find("waybills", "waybillNumber", "YD0904").getIntValue("paid"));
        assertEquals(0, seedUser().getBigDecimal("balance").compareTo(new BigDecimal("50")));
    }

    @Test
    public void noModeOpensNoKeypadAndNoPayPasswordIsRefused() {
        // payCode 0 is set before login, so the logged-in user has no pay password.
        seedUser().put("payCode", 0);
        login();
        PayWaybillActivtiy a = open();
        // With no mode chosen, OK opens no keypad.
        a.btn_ok.performClick();
        advance(0);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("PasswordKeypad"));

        chooseBalance(a);
        typePassword(a, "123456");
        assertEquals("请先设置支付密码", lastToast());
        assertEquals(0, st.find("waybills", "waybillNumber", "YD0904").getIntValue("paid"));
    }
}
