/*
 * Runs a package recharge from the balance screen to the pay screen and chooses WeChat Pay. One
 * payOrders record must then exist, unpaid and holding the package sum, while the user's balance
 * stays at 5000. The second test feeds three bad inputs in turn and expects each to be refused
 * with its own toast. The last is read only after settle(), and no pay screen is started and no
 * record made.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

/** A discount package is recharged by WeChat Pay, left unpaid; small sums and bad phones are refused. */
public class RechargeActivityTest extends AppTestBase {

    @Test
    public void packageRechargeByWechatEndsUnpaid() {
        login();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity_.class).setup().get();
        settle();
        assertEquals("￥5000.00", text(recharge, R.id.tv_balance));
        GridView grid = recharge.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());

        // Picking the second of three package cells puts its sum, 1000, into the amount field. The
        // position is passed both as the position and as the id.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("1000", text(recharge, R.id.et_input_money));
        recharge.findViewById(R.id.btn_recharge).performClick();
        settle();
        Intent toPay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(RechargePayActivity_.class.getName(), toPay.getComponent().getClassName());
        assertEquals("13800138000", toPay.getStringExtra("r_phone"));
        // The pay screen is built from the very intent the recharge screen started, so the extras
        // checked above are the ones it receives.
        RechargePayActivity pay = Robolectric.buildActivity(RechargePayActivity_.class, toPay).setup().get();
        pay.findViewById(R.id.iv_weixin_pay).performClick();
        settle();

        assertEquals(1, st.list("payOrders").size());
        JSONObject order = st.list("payOrders").getJSONObject(0);
        assertEquals("unpaid", order.getString("status"));
        assertEquals(2, order.getIntValue("method"));
        assertEquals(1, order.getIntValue("type"));
        // BigDecimal sums are compared with compareTo because equals also compares scale, so 1000
        // and 1000.00 would not be equal.
        assertEquals(0, order.getBigDecimal("money").compareTo(new BigDecimal("1000")));
        // The pay screen stays open and the balance is unchanged: choosing a pay method alone does
        // not credit anything.
        assertFalse(pay.isFinishing());
        assertEquals(0, seedUser().getBigDecimal("balance").compareTo(new BigDecimal("5000")));
    }

    @Test
    public void badPhoneSmallSumAndOutsideAccountAreRefused() {
        login();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity_.class).setup().get();
        settle();
        EditText phone = recharge.findViewById(R.id.et_user_tel);
        EditText money = recharge.findViewById(R.id.et_input_money);

        phone.setText("1380013");
        money.setText("500");
        recharge.findViewById(R.id.btn_recharge).performClick();
        // The amount 500 is acceptable, so this toast comes from the 7-digit phone number alone.
        assertEquals("请输入正确的手机号码", lastToast());

        phone.setText("13900139002");
        money.setText("50");
        recharge.findViewById(R.id.btn_recharge).performClick();
        // Here the phone is well formed, and 50 falls below the 100 floor that the toast names.
        assertEquals("请选择或填写充值金额大于100元", lastToast());

        phone.setText("13600000000");
        money.setText("500");
        recharge.findViewById(R.id.btn_recharge).performClick();
        // Unlike the two refusals above, this one is read only after settle().
        settle();
        assertEquals("此账户非冷链账户！", lastToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals(0, st.list("payOrders").size());
    }
}
