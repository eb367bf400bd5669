/*
 * Opens the order screen and checks the finished tab's order numbers and one amount, then switches
 * to the unfinished tab. From its single order it opens the sub-order list, then the details and
 * the cancel reason screen, each through openNext on the screen that started it. Cancelling with a
 * typed remark and the first reason must store status 2 and that remark on the order.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;

import java.util.Arrays;

/** The older "我的订单" screen lists finished orders first and the unfinished ones on their tab; one is opened and cancelled. */
public class MyOrderActivityTest extends TradeSupport {

    @Test
    public void finishedAndUnfinishedOrdersAreListed() {
        login();
        MyOrderActivity a = open(MyOrderActivity_.class);
        RecyclerView rv = a.findViewById(R.id.rv_my_order);
        // Finished orders are listed with the newer number first.
        assertEquals(Arrays.asList("DD202405200004", "DD202405100001"), column(rv, R.id.item__tv_my_order_num));
        assertEquals("600.00", text(rowWith(rv, R.id.item__tv_my_order_num, "DD202405100001"), R.id.item__tv_my_order_money));

        click(a, R.id.tv_order_unfinished);
        assertEquals(Arrays.asList("DD202406010002"), column(rv, R.id.item__tv_my_order_num));

        click(row(rv, 0), R.id.lin_layout);
        OrderDetailListActivity subs = openNext(a, OrderDetailListActivity_.class);
        RecyclerView list = subs.findViewById(R.id.rv_my_order);
        assertEquals(Arrays.asList("DD202406010002"), column(list, R.id.tv_num));
        assertEquals("240.00", text(row(list, 0), R.id.tv_money));
        click(row(list, 0), R.id.ll_more);
        OrderDetailsActivity details = openNext(subs, OrderDetailsActivity_.class);
        assertEquals("DD202406010002", text(details, R.id.order_details_num));
        // never changed: the changed amount is the order's own
        assertEquals("240.00元", text(details, R.id.order_details_modifiedAmount));
        click(row(list, 0), R.id.tv_cancel);
        CancelReasonActivity cancel = openNext(subs, CancelReasonActivity_.class);
        cancel.et_advice_feedback.setText("客户不要了");
        // The first reason is chosen through performItemClick on the grid's first built row, as a
        // tap would do.
        cancel.gv_layout.performItemClick(TransportSupport.rows(cancel.gv_layout).get(0), 0, 0);
        click(cancel, R.id.btn_ok);
        assertEquals("取消成功", lastToast());
        // After cancelling, the order's status is 2 and the typed remark is stored as
        // cancelRemarks.
        assertEquals(2, order("DD202406010002").getIntValue("status"));
        assertEquals("客户不要了", order("DD202406010002").getString("cancelRemarks"));
    }
}
