/*
 * Checks the screen that lists waybills for an invoice. It is built with an empty intent after
 * login and shows three rows, and it refuses the confirm button while nothing is ticked. On
 * confirm it returns RESULT_OK with the summed money as a string, the list under "mlist" and the
 * matching pay records. Both tests tick checkboxes found by waybill number, so row order only
 * matters for the first-row checks.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.row;
import static com.melsania.cold.activity.TransportSupport.rows;
import static com.melsania.cold.activity.TransportSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.CreatInvoiceBean;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The paid waybills not yet invoiced are offered for an invoice; the ticked ones and their money go back. */
public class Choose_WaybillActivityTest extends AppTestBase {

    @Test
    public void paidWaybillsAreOfferedAndTheTickedOneReturned() {
        login();
        Choose_WaybillActivity a = Robolectric.buildActivity(Choose_WaybillActivity_.class, new Intent()).setup().get();
        settle();
        List<View> rows = rows(a.recycle_y);
        assertEquals(3, rows.size());
        assertEquals("YD0903", text(rows.get(0), R.id.waybill_num));
        assertEquals("260.00", text(rows.get(0), R.id.tv_money));
        assertEquals("苏州市", text(rows.get(0), R.id.tv_end_city));

        // Nothing is ticked yet, so confirming must show a toast and leave the screen open.
        a.btn_sure.performClick();
        assertEquals("请选择运单", lastToast());
        assertFalse(a.isFinishing());

        row(a.recycle_y, R.id.waybill_num, "YD0903").findViewById(R.id.checkbox).performClick();
        row(a.recycle_y, R.id.waybill_num, "YD0905").findViewById(R.id.checkbox).performClick();
        // With two ticks, YD0903 at 260.00 plus YD0905 gives 320.0, so YD0905 must account for
        // 60.0; the second test confirms this on its own.
        a.btn_sure.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        assertEquals("320.0", back.getStringExtra("money"));
        assertEquals(2, back.getStringArrayListExtra("mlist").size());
        @SuppressWarnings("unchecked")
        List<CreatInvoiceBean.PayRecordBean> records = (List<CreatInvoiceBean.PayRecordBean>) back.getSerializableExtra("mPayRecordBeanList");
        // The pay records come back in the order the boxes were ticked, with YD0903's first.
        assertEquals("PR903", records.get(0).getPayRecordId());
        assertEquals("PR905", records.get(1).getPayRecordId());
    }

    @Test
    public void anUntickedWaybillLeavesTheMoneyAndTheRecords() {
        login();
        Choose_WaybillActivity a = Robolectric.buildActivity(Choose_WaybillActivity_.class, new Intent()).setup().get();
        settle();
        row(a.recycle_y, R.id.waybill_num, "YD0903").findViewById(R.id.checkbox).performClick();
        row(a.recycle_y, R.id.waybill_num, "YD0905").findViewById(R.id.checkbox).performClick();
        row(a.recycle_y, R.id.waybill_num, "YD0903").findViewById(R.id.checkbox).performClick(); // ticked off again
        // After the untick only YD0905 remains, so the money drops from 320.0 to 60.0 and a single
        // pay record, PR905, is left; the unticked waybill's record must go as well as its money.
        a.btn_sure.performClick();
        Intent back = shadowOf(a).getResultIntent();
        assertEquals("60.0", back.getStringExtra("money"));
        assertEquals(1, back.getStringArrayListExtra("mlist").size());
        @SuppressWarnings("unchecked")
        List<CreatInvoiceBean.PayRecordBean> records = (List<CreatInvoiceBean.PayRecordBean>) back.getSerializableExtra("mPayRecordBeanList");
        assertEquals(1, records.size());
        assertEquals("PR905", records.get(0).getPayRecordId());
    }
}
