package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** M3: a rent shortfall is topped up by UnionPay, whose stand-in leaves the payment unpaid. */
public class JudgeUserAccountBalanceActivityTest extends AppTestBase {

    @Test
    public void shortfallTopUpEndsUnpaid() {
        login();
        Intent fromRent = new Intent(RuntimeEnvironment.getApplication(), JudgeUserAccountBalanceActivity_.class)
                .putExtra("recharge_amount", "120.00");
        JudgeUserAccountBalanceActivity judge = Robolectric.buildActivity(JudgeUserAccountBalanceActivity_.class, fromRent).setup().get();
        assertEquals("120.00元", text(judge, R.id.tv_money));

        judge.findViewById(R.id.btn_ok).performClick();
        Intent toPay = shadowOf(judge).getNextStartedActivity();
        assertEquals(RechargePayActivity_.class.getName(), toPay.getComponent().getClassName());
        RechargePayActivity pay = Robolectric.buildActivity(RechargePayActivity_.class, toPay).setup().get();
        assertEquals("120.00", text(pay, R.id.tv_money_number));
        assertEquals("13800138000", text(pay, R.id.tv_tel_number));

        pay.findViewById(R.id.iv_yinlian_pay).performClick();
        settle();
        assertEquals(1, st.list("payOrders").size());
        JSONObject order = st.list("payOrders").getJSONObject(0);
        assertEquals("unpaid", order.getString("status"));
        assertEquals(3, order.getIntValue("method"));
        assertEquals(0, order.getBigDecimal("money").compareTo(new java.math.BigDecimal("120")));

        Intent toUnionPay = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toUnionPay.getComponent().getClassName());
        assertEquals(order.getString("orderId"), toUnionPay.getStringExtra("tn"));
        Activity unionPay = Robolectric.buildActivity(PayActivity.class, toUnionPay).setup().get();
        shadowOf(pay).receiveResult(toUnionPay, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());

        assertEquals("支付失败", lastToast());
        assertFalse(pay.isFinishing());
        assertEquals(0, seedUser().getBigDecimal("balance").compareTo(new java.math.BigDecimal("5000")));
    }
}
