/*
 * The first test goes from the invoice hub, which asks for details when none are saved, to the
 * details form. There it picks a type from the drop-down, fills in company, contact and region,
 * saves, and checks the stored ownInvoices record and that a new form reads it back. The second
 * test presses save on an empty form to see the type checked before the company, and that nothing
 * is stored.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My invoice details are asked for when unset, saved, and read back next time. */
public class MyInvoiceInformationActivityTest extends AppTestBase {

    /**
     * Puts the text straight into the field, without key events.
     */
    private void type(MyInvoiceInformationActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void invoiceDetailsAreSavedAndReadBack() {
        login();
        start();
        InvoiceActivity hub = Robolectric.buildActivity(InvoiceActivity_.class).setup().get();
        settle();
        // With no saved details the hub shows a confirm dialog, and confirming it starts the form.
        hub.findViewById(R.id.rl_My_invoice_information).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您好没有设置发票信息\n快去设置吧！", ((android.widget.TextView) ask.findViewById(R.id.content)).getText().toString());
        ask.findViewById(R.id.dialog_confirm).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(MyInvoiceInformationActivity_.class.getName(), open.getComponent().getClassName());

        MyInvoiceInformationActivity activity = Robolectric.buildActivity(MyInvoiceInformationActivity_.class, open).setup().get();
        settle();
        activity.findViewById(R.id.invoice_type).performClick();
        // The types list sits in a popup: the field is tapped first to open it, and
        // pickInvoiceType clicks a row in the latest popup.
        MoneySupport.pickInvoiceType(0);
        // Only the start of the type text is checked.
        assertTrue(text(activity, R.id.invoice_type).startsWith("增值税普通发票6"));
        type(activity, R.id.et_company_name, "张三冷链有限公司");
        type(activity, R.id.et_user_name, "张三");
        type(activity, R.id.et_user_tel, "13800138000");
        activity.findViewById(R.id.invoice_user_address_area_layout).performClick();
        // The region text joins province, city and district with no separator.
        pickRegion("山东省", "济南", "历下区");
        assertEquals("山东省济南历下区", text(activity, R.id.tv_choose_address));
        type(activity, R.id.et_address_street, "冷链路1号");
        activity.findViewById(R.id.btn_sure).performClick();
        settle();

        assertTrue(activity.isFinishing());
        JSONObject own = st.find("ownInvoices", "userId", SEED_USER);
        // Type index 0 is stored as type 0, the company as invoice.title, and the district under
        // receiver.
        assertEquals(0, own.getIntValue("type"));
        assertEquals("张三冷链有限公司", own.getJSONObject("invoice").getString("title"));
        assertEquals("历下区", own.getJSONObject("receiver").getString("district"));

        // A new form built without extras loads the stored details by itself.
        MyInvoiceInformationActivity again = Robolectric.buildActivity(MyInvoiceInformationActivity_.class).setup().get();
        settle();
        assertEquals("张三冷链有限公司", text(again, R.id.et_company_name));
        assertEquals("冷链路1号", text(again, R.id.et_address_street));
        assertEquals("山东省济南历下区", text(again, R.id.tv_choose_address));
        assertTrue(text(again, R.id.invoice_type).startsWith("增值税普通发票6"));
    }

    @Test
    public void typeAndCompanyAreRequired() {
        login();
        MyInvoiceInformationActivity activity = Robolectric.buildActivity(MyInvoiceInformationActivity_.class).setup().get();
        settle();

        activity.findViewById(R.id.btn_sure).performClick();
        // The type is checked before the company, so on an empty form only the type toast appears.
        assertEquals("请选择发票类型", lastToast());
        activity.findViewById(R.id.invoice_type).performClick();
        MoneySupport.pickInvoiceType(1);
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("请填写公司名称", lastToast());
        // settle runs before the store check, so any pending save would already have landed.
        settle();
        assertEquals(0, st.list("ownInvoices").size());
    }
}
