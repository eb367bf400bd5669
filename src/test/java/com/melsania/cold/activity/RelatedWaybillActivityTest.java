/*
 * Gives the first invoice in the test store a second waybill, then opens the related-waybill
 * screen for invoice FP900 and counts the rows it lists.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An invoice's waybills, as the history list's 查看运单 opens them. */
public class RelatedWaybillActivityTest extends AppTestBase {

    @Test
    public void invoicesWaybillsAreListed() {
        login();
        // A copy of the existing waybill gets its own number and pay record before it is added, so
        // the second entry is distinct from the first.
        JSONObject second = (JSONObject) st.list("invoices").getJSONObject(0).getJSONArray("waybills").getJSONObject(0).clone();
        second.put("waybillNumber", "YD0901");
        second.put("payRecordId", "PR901");
        st.list("invoices").getJSONObject(0).getJSONArray("waybills").add(second);
        RelatedWaybillActivity a = Robolectric.buildActivity(RelatedWaybillActivity_.class,
                new Intent().putExtra("InvoiceCode", "FP900")).setup().get();
        settle();
        assertEquals(12, rows(a.recycle_related).size());
    }
}
