/*
 * Walks the invoice history, starting from the invoice hub. Clicking the hub's history entry must
 * start HistoryInvoiceActivity_, whose single row shows the invoice code, the waybill count and
 * the amount. That same row then drives two more launches: its body opens WaybillDetailsActivity_,
 * and its tv_pingjia view opens RelatedWaybillActivity_ with the invoice code as the "InvoiceCode"
 * extra. Each screen is built from the intent the previous click produced, so the steps must run
 * in this order.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.rows;
import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Past invoices are listed; a row opens its details and "查看运单" its waybills. */
public class HistoryInvoiceActivityTest extends AppTestBase {

    @Test
    public void invoicesAreListedAndOpen() {
        login();
        InvoiceActivity hub = Robolectric.buildActivity(InvoiceActivity_.class).setup().get();
        hub.findViewById(R.id.rl_History_invoice).performClick();
        // The next screen is built from the intent the hub itself started, not from a fresh
        // Intent, so any extras the hub adds reach the history screen.
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(HistoryInvoiceActivity_.class.getName(), open.getComponent().getClassName());
        HistoryInvoiceActivity activity = Robolectric.buildActivity(HistoryInvoiceActivity_.class, open).setup().get();
        settle();

        List<View> rows = rows((YRecyclerView) activity.findViewById(R.id.recycle_his));
        assertEquals(1, rows.size());
        assertEquals("发票代码：FP900", text(rows.get(0), R.id.tv_start_city));
        assertEquals("相关运单：11个运单", text(rows.get(0), R.id.tv_data_time));
        assertEquals("￥6.00", text(rows.get(0), R.id.tv_money));

        rows.get(0).findViewById(R.id.ll_layout_all).performClick();
        // Row clicks are read from the application's shadow rather than the activity's, so the
        // started intent is looked for where the row's launch records it.
        Intent details = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WaybillDetailsActivity_.class.getName(), details.getComponent().getClassName());
        WaybillDetailsActivity detail = Robolectric.buildActivity(WaybillDetailsActivity_.class, details).setup().get();
        settle();
        assertEquals("张三冷链有限公司", text(detail, R.id.et_company_name));
        assertEquals("￥6.00", text(detail, R.id.tv_invoice_amount));

        rows.get(0).findViewById(R.id.tv_pingjia).performClick();
        Intent related = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RelatedWaybillActivity_.class.getName(), related.getComponent().getClassName());
        // The code in the extra is the FP900 shown in the row, and the waybill row checked below
        // comes from the screen built with this intent.
        assertEquals("FP900", related.getStringExtra("InvoiceCode"));
        RelatedWaybillActivity waybills = Robolectric.buildActivity(RelatedWaybillActivity_.class, related).setup().get();
        settle();
        View waybill = rows(waybills.recycle_related).get(0);
        assertEquals("运单编号：YD0900", text(waybill, R.id.waybill_num));
        assertEquals("上海市", text(waybill, R.id.tv_start_city));
        assertEquals("苏州市", text(waybill, R.id.tv_end_city));
        assertEquals("2024-01-01 09:00:00", text(waybill, R.id.tv_data_time));
        assertEquals("100.00", text(waybill, R.id.tv_money));
    }
}
