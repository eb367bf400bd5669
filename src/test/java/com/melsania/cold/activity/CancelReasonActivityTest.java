/*
 * Checks cancelling an order with a reason from the grid and a remark. The screen is opened with
 * the order number and a delivery extra of "1" or "0"; pick() clicks reasons by name and btn_ok
 * submits. Refusals for a missing remark, a missing reason or a finished order leave the stored
 * status unchanged. A successful cancel writes status 2, the remark and the reason records, which
 * the order details screen then shows.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.rows;
import static com.melsania.cold.activity.TransportSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An order is cancelled with reasons and a remark (OrderDetailsActivity / SalesOrderActivity 取消). */
public class CancelReasonActivityTest extends AppTestBase {

    /**
     * Passes the order number and delivery as given. isPOrder is always 0 and character always "1"
     * in these tests.
     */
    private CancelReasonActivity open(String order, String delivery) {
        CancelReasonActivity a = Robolectric.buildActivity(CancelReasonActivity_.class, new Intent()
                .putExtra("orderNumber", order).putExtra("isPOrder", 0).putExtra("delivery", delivery)
                .putExtra("character", "1")).setup().get();
        settle();
        return a;
    }

    /**
     * Clicks every cell whose tv_name equals the reason, at position i with id i. It returns
     * nothing, so a missing reason has no effect.
     */
    private void pick(CancelReasonActivity a, String reason) {
        List<View> cells = rows(a.gv_layout);
        for (int i = 0; i < cells.size(); i++) {
            if (reason.equals(text(cells.get(i), R.id.tv_name))) {
                a.gv_layout.performItemClick(cells.get(i), i, i);
            }
        }
    }

    @Test
    public void orderIsCancelledWithAReasonAndARemark() {
        login();
        CancelReasonActivity a = open("DD202406010002", "1");
        assertEquals(4, rows(a.gv_layout).size());
        pick(a, "库存不足");
        a.btn_ok.performClick();
        // With delivery "1", a reason without a remark is refused. The refusal comes at once,
        // without settle(), and the order keeps status 0.
        assertEquals("请填写原因", lastToast());
        assertEquals(0, st.find("orders", "orderNumber", "DD202406010002").getIntValue("status"));

        a.et_advice_feedback.setText("水饺缺货");
        a.btn_ok.performClick();
        settle();
        assertEquals("取消成功", lastToast());
        assertTrue(a.isFinishing());
        JSONObject order = st.find("orders", "orderNumber", "DD202406010002");
        // A cancelled order gets status 2, and the remark is stored as cancelRemarks.
        assertEquals(2, order.getIntValue("status"));
        assertEquals("水饺缺货", order.getString("cancelRemarks"));

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity_.class,
                new Intent().putExtra("orderNumber", "DD202406010002")).setup().get();
        settle();
        List<View> reasons = rows(details.gv_text);
        assertEquals(1, reasons.size());
        assertEquals("库存不足", text(reasons.get(0), R.id.tv_text));
    }

    @Test
    public void shopsCancelKeepsTheReasonsAndAFinishedOrderStays() {
        login();
        // Delivery "0" is the shop's cancel. Here a reason plus a remark also succeeds.
        CancelReasonActivity a = open("DD202406010002", "0");
        pick(a, "客户取消订单");
        a.et_advice_feedback.setText("客户不要了");
        a.btn_ok.performClick();
        settle();
        assertEquals("取消成功", lastToast());
        JSONObject order = st.find("orders", "orderNumber", "DD202406010002");
        assertEquals(2, order.getIntValue("status"));
        // The picked reason is stored by its id, OR2 for 客户取消订单.
        assertEquals("OR2", order.getJSONArray("cancelReasons").getJSONObject(0).getString("reasonId"));

        a = open("DD202405100001", "1");
        a.et_advice_feedback.setText("不要了");
        a.btn_ok.performClick();
        settle();
        // A remark without a reason is refused with a different message than a reason without a
        // remark.
        assertEquals("请选择原因", lastToast());
        pick(a, "客户取消订单");
        a.btn_ok.performClick();
        settle();
        // DD202405100001 has status 1. Even with a reason and a remark its cancel is refused, the
        // screen stays open and the status stays 1.
        assertEquals("订单已完成，不能删除", lastToast());
        assertFalse(a.isFinishing());
        assertEquals(1, st.find("orders", "orderNumber", "DD202405100001").getIntValue("status"));
    }
}
