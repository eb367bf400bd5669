/*
 * Follows a recharge from the account screen to the payment screen. After loading, the balance and
 * discount label are read. A zero amount is stopped on screen, while 200 moves on to
 * RechargePayActivity with that amount. After the payment button is pressed and time is moved
 * ahead, exactly one unpaid order with method 1 and type 2 exists in payOrders, and the user's
 * balance is still 5000.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

/** An ordinary recharge goes to Alipay, whose payment is left unpaid; zero is refused. */
public class AccountActivityTest extends AppTestBase {

    @Test
    public void rechargeByAlipayEndsUnpaid() {
        login();
        AccountActivity account = Robolectric.buildActivity(AccountActivity_.class).setup().get();
        settle();
        assertEquals("5000.00", text(account, R.id.tv_balance));
        assertEquals(View.VISIBLE, account.findViewById(R.id.tv_discount).getVisibility());

        // With the amount field empty the click is refused with a toast and nothing is started,
        // which the null next-intent check confirms.
        account.findViewById(R.id.tv_pay).performClick();
        assertEquals("充值金额不能为0", lastToast());
        assertNull(shadowOf(account).getNextStartedActivity());

        ((EditText) account.findViewById(R.id.et_money)).setText("200");
        account.findViewById(R.id.tv_pay).performClick();
        settle();
        Intent toPay = shadowOf(account).getNextStartedActivity();
        assertEquals(RechargePayActivity_.class.getName(), toPay.getComponent().getClassName());
        RechargePayActivity pay = Robolectric.buildActivity(RechargePayActivity_.class, toPay).setup().get();
        assertEquals("200", text(pay, R.id.tv_money_number));
        pay.findViewById(R.id.iv_zhifubao_pay).performClick();
        settle();
        // Time is moved ahead with MoneySupport.advance(1000) and the queue is settled again, so
        // delayed work has run before the order is read; the order must still be unpaid and the
        // screen still open.
        MoneySupport.advance(1000);
        settle();

        assertEquals(1, st.list("payOrders").size());
        JSONObject order = st.list("payOrders").getJSONObject(0);
        assertEquals("unpaid", order.getString("status"));
        assertEquals(1, order.getIntValue("method"));
        assertEquals(2, order.getIntValue("type"));
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 200 and 200.00 would not be equal.
        assertEquals(0, order.getBigDecimal("money").compareTo(new BigDecimal("200")));
        assertFalse(pay.isFinishing());
        assertEquals(0, seedUser().getBigDecimal("balance").compareTo(new BigDecimal("5000")));
    }
}
