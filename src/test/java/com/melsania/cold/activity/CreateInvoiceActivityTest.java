/*
 * Runs the invoice screen end to end. It is opened from the invoice hub, a waybill is chosen on
 * the waybill picker and the picker's result fed back, and the company and mailing fields are
 * filled before an invoice type is picked. Payment is confirmed by typing the password into the
 * PasswordKeypad fragment. The tests then check the toast, whether the screen finished, and the
 * stored invoices, balance and account flows.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.rows;
import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.mock.alipay.PasswordKeypad;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** An invoice for chosen waybills is paid (6% tax) from the balance with the pay password. */
public class CreateInvoiceActivityTest extends AppTestBase {

    private CreateInvoiceActivity open() {
        InvoiceActivity hub = Robolectric.buildActivity(InvoiceActivity_.class).setup().get();
        hub.findViewById(R.id.rl_invoice).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        CreateInvoiceActivity create = Robolectric.buildActivity(CreateInvoiceActivity_.class, intent).setup().get();
        settle();
        return create;
    }

    private void chooseWaybill(CreateInvoiceActivity create, String number) {
        create.findViewById(R.id.Choose_waybill).performClick();
        // The picker is started for a result, so its intent is kept for feeding the picker's
        // answer back with receiveResult.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        Choose_WaybillActivity choose = Robolectric.buildActivity(Choose_WaybillActivity_.class, pick).setup().get();
        settle();
        // The row is ticked by matching its waybill number, so the order of rows in the picker
        // does not matter.
        for (View row : rows((YRecyclerView) choose.findViewById(R.id.recycle_y))) {
            if (number.equals(text(row, R.id.waybill_num))) {
                row.findViewById(R.id.checkbox).performClick();
            }
        }
        choose.findViewById(R.id.btn_sure).performClick();
        choose.findViewById(R.id.btn_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        shadowOf(create).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    private void fill(CreateInvoiceActivity create) {
        // ids and values pair up by index, so both arrays must keep the same length and order.
        int[] ids = {R.id.et_company_name, R.id.et_identification_name, R.id.et_adress_name, R.id.et_phone_name,
                R.id.et_bank_name, R.id.et_account_name, R.id.et_user_name, R.id.et_user_tel, R.id.et_address_street};
        String[] values = {"张三冷链有限公司", "91310000MA1", "上海市浦东新区冷链路1号", "13800138000", "工商银行浦东支行",
                "6222000011112222", "张三", "13800138000", "冷链路1号"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) create.findViewById(ids[i])).setText(values[i]);
        }
        create.findViewById(R.id.invoice_type).performClick();
        MoneySupport.pickInvoiceType(0);
    }

    private void pay(CreateInvoiceActivity create, String password) {
        create.findViewById(R.id.btn_sure).performClick();
        settle();
        PasswordKeypad keypad = (PasswordKeypad) create.getSupportFragmentManager().findFragmentByTag("PasswordKeypad");
        ((EditText) ((ViewGroup) keypad.getView()).getChildAt(1)).setText(password);
        MoneySupport.advance(1000);
        settle();
    }

    @Test
    public void invoiceIsPaidFromTheBalance() {
        login();
        CreateInvoiceActivity create = open();
        chooseWaybill(create, "YD0903");
        // Choosing again replaces the first choice, so only one waybill is counted and only PR901
        // ends up on the invoice.
        chooseWaybill(create, "YD0901");
        assertEquals("已选择1个运单", text(create, R.id.tv_choose_waybill));
        assertEquals("150.0", text(create, R.id.tv_invoice_amount));
        // The 150.0 amount taxed at 6% gives 9.0, the sum to be charged.
        assertEquals("￥9.0", text(create, R.id.tv_money));
        fill(create);
        pay(create, "123456");

        assertEquals("成功", lastToast());
        assertTrue(create.isFinishing());
        // The invoice list grows from one to two, with the new invoice last.
        assertEquals(2, st.list("invoices").size());
        JSONObject invoice = st.list("invoices").getJSONObject(1);
        assertEquals("9.00", invoice.getString("taxAmount"));
        assertEquals(1, invoice.getJSONArray("waybills").size());
        assertEquals("PR901", invoice.getJSONArray("waybills").getJSONObject(0).getString("payRecordId"));
        // Taking the 9 tax leaves a balance of 4991, and the newest account flow records -9
        // against the invoice's code.
        assertEquals(0, seedUser().getBigDecimal("balance").compareTo(new BigDecimal("4991")));
        JSONObject flow = st.list("accountFlows").getJSONObject(st.list("accountFlows").size() - 1);
        assertEquals(invoice.getString("invoiceCode"), flow.getString("orderId"));
        assertEquals(0, flow.getBigDecimal("money").compareTo(new BigDecimal("-9")));
    }

    @Test
    public void noPayPasswordOrNoWaybillIsRefused() {
        // With payCode 0 and no payPwd, confirming stops at a dialog that asks for a pay password
        // to be set.
        seedUser().put("payCode", 0);
        seedUser().remove("payPwd");
        login();
        CreateInvoiceActivity create = open();
        create.findViewById(R.id.btn_sure).performClick();
        assertEquals("请先设置支付密码！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());

        // Restoring the password and logging in again opens a fresh screen with no waybill. There,
        // confirming fails the tax calculation before the keypad is shown, and no invoice is
        // stored.
        seedUser().put("payCode", 1);
        seedUser().put("payPwd", "123456");
        login();
        create = open();
        create.findViewById(R.id.btn_sure).performClick();
        assertEquals("发票税费计算失败", lastToast());
        assertNull(create.getSupportFragmentManager().findFragmentByTag("PasswordKeypad"));
        assertEquals(1, st.list("invoices").size());
    }

    @Test
    public void wrongPasswordOrShortBalanceTakesNothing() {
        login();
        CreateInvoiceActivity create = open();
        chooseWaybill(create, "YD0901");
        fill(create);
        // A wrong password is refused first, and the second pay call below retries on the same
        // screen.
        pay(create, "111111");
        assertEquals("支付密码错误", lastToast());

        // A 5.00 balance cannot cover the 9 tax on YD0901's 150.0, so the correct password is
        // refused with 余额不足. The screen stays open, no invoice is added and the balance stays 5.
        seedUser().put("balance", new BigDecimal("5.00"));
        pay(create, "123456");
        assertEquals("余额不足", lastToast());
        assertFalse(create.isFinishing());
        assertEquals(1, st.list("invoices").size());
        assertEquals(0, seedUser().getBigDecimal("balance").compareTo(new BigDecimal("5")));
    }
}
