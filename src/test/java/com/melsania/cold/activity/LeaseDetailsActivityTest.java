/*
 * Drives the lease details screen with the extras the lease list sends, for leases made by
 * rentLocations or loaded by bill. An unpaid lease shows 支付 on btn_cancel and 取消 on btn_pay, along
 * with a payment countdown. Its outside payment stays pending until the lease is cancelled. A
 * lease in use can be renewed by a day, after which the added day is due, or quit after a
 * confirmation screen. A lease already quit refuses renewal. Status, dates and amounts are read
 * from the lease object the test holds, so the screen's changes show up in that same object.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

import java.time.LocalDate;

/** Paying or cancelling an unpaid lease, renewing and quitting one in use, from its details. */
public class LeaseDetailsActivityTest extends WarehouseSupport {

    /** The details screen as the lease list opens it. */
    private LeaseDetailsActivity details(JSONObject lease) {
        // Count, aType, expire and oType are fixed, while the id, preType and creation time come
        // from the lease. Calling details() again on a changed lease therefore opens the screen in
        // its new state.
        Intent i = intent(LeaseDetailsActivity_.class).putExtra("rentOrderId", lease.getString("rentOrderId"))
                .putExtra("count", "1").putExtra("aType", 0).putExtra("expire", 0).putExtra("oType", 4)
                .putExtra("preType", lease.getIntValue("preType")).putExtra("rentOrderTime", lease.getString("createTime"));
        return open(LeaseDetailsActivity_.class, i);
    }

    @Test
    public void anUnpaidLeaseStaysUnpaidOutsideAndIsCancelled() {
        login();
        JSONObject lease = rentLocations(0, 2);
        LeaseDetailsActivity screen = details(lease);
        assertEquals("租赁单号  " + lease.getString("rentOrderId"), text(screen, R.id.tv_lease_num));
        assertEquals("支付", text(screen, R.id.btn_cancel));
        assertEquals("取消", text(screen, R.id.btn_pay));
        // The countdown is matched loosely, 29 or 30 minutes with any seconds, because the time
        // since the lease was made varies between runs.
        assertTrue(text(screen, R.id.tv_time_end).matches("请在(29|30)分\\d+秒内支付完成，否则该订单将被取消"));
        // the goods' own box (速冻水饺: 0.5 x 0.4 x 0.3 m, 10 kg), not the location's; a tap shows it with the location
        View goods = row((RecyclerView) find(screen, R.id.rv_list), 0);
        assertEquals("0.06m³", text(goods, R.id.tv_volume));
        assertEquals("10/kg", text(goods, R.id.tv_weight));
        goods.findViewById(R.id.layout_details).performClick();
        GoodsAllocationTypeActivity box = openNext(screen, GoodsAllocationTypeActivity_.class);
        // The box is shown in centimetres: 0.5, 0.4 and 0.3 m give 50.00, 40.00 and 30.00.
        assertEquals("50.00*40.00*30.00", text(box, R.id.et_length) + "*" + text(box, R.id.et_width) + "*" + text(box, R.id.et_height));

        // On an unpaid lease btn_cancel is the pay button, so it opens the payment popup used
        // next.
        tap(screen, R.id.btn_cancel);
        lastPopup().getContentView().findViewById(R.id.rl_zfb).performClick();
        settle();
        advance(1000);
        // After a second has been advanced, the outside payment exists but still has status 0, and
        // the lease below is still unpaid.
        assertEquals(0, st.list("outsidePayments").getJSONObject(0).getIntValue("status"));
        // the money asked for is the whole unpaid lease's
        assertEquals(lease.getDoubleValue("amount"), st.list("outsidePayments").getJSONObject(0).getDoubleValue("money"), 0.001);
        assertEquals(0, lease.getIntValue("status"));

        click(screen, R.id.btn_pay);
        assertEquals("取消成功", lastToast());
        // Cancelling moves the lease status from 0 to 3.
        assertEquals(3, lease.getIntValue("status"));
    }

    @Test
    public void aLeaseInUseIsRenewedByADay() {
        login();
        JSONObject lease = rentLocations(1, 2);
        LeaseDetailsActivity screen = details(lease);
        assertEquals("续租", text(screen, R.id.btn_pay));
        assertEquals("退租", text(screen, R.id.btn_cancel));

        click(screen, R.id.btn_pay);
        confirmDate();
        String dayAfter = LocalDate.now().plusDays(2).toString();
        // Renewing by one day moves the end date from tomorrow to the day after, on both the lease
        // and its first item.
        assertEquals(dayAfter, lease.getString("endDate"));
        assertEquals(dayAfter, lease.getJSONArray("items").getJSONObject(0).getString("endDate"));
        // 美鲜二号冷库's 标准货位A: 2 x 7.00 a day for tomorrow, and the same for the day added
        assertEquals(28.0, lease.getDoubleValue("amount"), 0.001);
        assertTrue(screen.isFinishing());

        // the day added is due: its 支付 offers the ways to pay, not the quit warning
        LeaseDetailsActivity due = details(lease);
        assertEquals("支付", text(due, R.id.btn_cancel));
        tap(due, R.id.btn_cancel);
        lastPopup().getContentView().findViewById(R.id.rl_zfb).performClick();
        settle();
        advance(1000);
        JSONObject pay = st.list("outsidePayments").getJSONObject(0);
        assertEquals(lease.getString("rentOrderId"), pay.getString("rentOrderId"));
        // Only the added day is asked for: 2 × 7.00 = 14.00, half of the lease's new 28.00.
        assertEquals(14.0, pay.getDoubleValue("amount"), 0.001);
        assertEquals(14.0, pay.getDoubleValue("money"), 0.001);
        // The lease status stays 1 while the outside payment is pending.
        assertEquals(1, lease.getIntValue("status"));
    }

    @Test
    public void aLeaseInUseIsQuitAfterTheWarning() {
        login();
        JSONObject lease = rentLocations(1, 2);
        LeaseDetailsActivity screen = details(lease);
        click(screen, R.id.btn_cancel);
        HintActivity hint = openNext(screen, HintActivity_.class);
        assertEquals("您好，您正在操作退租仓库流程。\n\n请您确认是否继续退租流程？", text(hint, R.id.tv_text));
        click(hint, R.id.btn_ok);
        answer(screen, hint);
        // Once the hint's confirmation reaches the screen, the status moves from 1 to 4 and the
        // screen closes.
        assertEquals(4, lease.getIntValue("status"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aQuitLeaseIsNotRenewed() {
        login();
        JSONObject lease = bill("R1001");
        // R1001 is made to look quit: lease status 4, as a quit sets it above, and first-item
        // status 2.
        lease.put("status", 4);
        lease.getJSONArray("items").getJSONObject(0).put("status", 2);
        LeaseDetailsActivity screen = details(lease);
        click(screen, R.id.btn_pay);
        confirmDate();
        assertEquals("暂不可续租", lastToast());
        // The refused renewal leaves the stored end date and amount unchanged.
        assertEquals("2099-01-01", lease.getString("endDate"));
        assertEquals(480.0, lease.getDoubleValue("amount"), 0.001);
    }
}
