/*
 * Rents six shelves on a bill of 5400, which the user's 5000 balance does not cover, and follows
 * the top-up path. The balance-check screen and then the recharge screen both show the 400
 * shortfall. Choosing the card-payment option stores one unpaid pay order and starts the payment
 * activity with that order's id as the tn extra. That activity's result is fed back to the
 * recharge screen, which must report failure, stay open, and leave both the lease bill unpaid and
 * the balance unchanged.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A rent in 美鲜二号冷库, paid from the balance, that the balance does not cover asks to top up the difference;
 * UnionPay's stand-in leaves the top-up unpaid.
 */
public class JudgeUserAccountBalanceActivityTest extends WarehouseSupport {

    @Test
    public void shortfallTopUpEndsUnpaid() {
        login();
        SubmitRentActivity submit = rentShelves(chooseShelves(onlineRenting(), 6));
        assertEquals(5400.0, lastBill().getDoubleValue("amount"), 0.001);
        JudgeUserAccountBalanceActivity judge = openNext(submit, JudgeUserAccountBalanceActivity_.class);
        // 400.00 is the bill less the balance asserted at the end: 5400 − 5000 = 400.
        assertEquals("400.00元", text(judge, R.id.tv_money));

        judge.findViewById(R.id.btn_ok).performClick();
        RechargePayActivity pay = openNext(judge, RechargePayActivity_.class);
        assertEquals("400.00", text(pay, R.id.tv_money_number));
        assertEquals("13800138000", text(pay, R.id.tv_tel_number));

        pay.findViewById(R.id.iv_yinlian_pay).performClick();
        settle();
        assertEquals(1, st.list("payOrders").size());
        JSONObject order = st.list("payOrders").getJSONObject(0);
        assertEquals("unpaid", order.getString("status"));
        assertEquals(3, order.getIntValue("method"));
        // compareTo is used so that 400 and 400.00 count as equal; BigDecimal.equals would also
        // compare scale.
        assertEquals(0, order.getBigDecimal("money").compareTo(new java.math.BigDecimal("400")));

        Intent toUnionPay = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toUnionPay.getComponent().getClassName());
        assertEquals(order.getString("orderId"), toUnionPay.getStringExtra("tn"));
        Activity unionPay = Robolectric.buildActivity(PayActivity.class, toUnionPay).setup().get();
        // The payment activity is built from the captured intent, and its own result code and
        // intent are handed to the recharge screen through receiveResult. This is what leads to
        // the failure toast below.
        shadowOf(pay).receiveResult(toUnionPay, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());

        assertEquals("支付失败", lastToast());
        assertFalse(pay.isFinishing());
        assertEquals(0, lastBill().getIntValue("status"));
        assertEquals(5000.0, user().getDoubleValue("balance"), 0.001);
    }
}
