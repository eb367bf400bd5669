/*
 * Follows one path from the supplier list through that supplier's shop to its purchase history,
 * which holds a single finished purchase. Deleting that purchase is refused with a dialog, and its
 * stored status stays at 1. Repeating it opens an order confirmation filled from the purchase.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;

import java.util.Arrays;

/** The purchases in a supplier's shop; a finished one is not deleted and is ordered again. */
public class PurchaseHistoryActivityTest extends TradeSupport {

    @Test
    public void aFinishedPurchaseIsKeptAndOrderedAgain() {
        login();
        MySupplierActivity suppliers = open(MySupplierActivity_.class, intent(MySupplierActivity_.class).putExtra("type", 2).putExtra("state", 2).putExtra("source", 1));
        // The supplier row is found by its name text, so the test does not depend on the list
        // order.
        click(rowWith(suppliers.findViewById(R.id.rv), R.id.tv_name, "李四"), R.id.tv_btn);
        SupplierShopActivity shop = openNext(suppliers, SupplierShopActivity_.class);
        click(shop, R.id.iv_order);
        PurchaseHistoryActivity history = openNext(shop, PurchaseHistoryActivity_.class);
        RecyclerView rv = history.findViewById(R.id.rv);
        assertEquals(Arrays.asList("DD202405200004"), column(rv, R.id.tv_order_num));
        assertEquals("已签收", text(row(rv, 0), R.id.tv_status));
        assertEquals("1900.00", text(row(rv, 0), R.id.tv_money));

        click(row(rv, 0), R.id.iv_delete);
        // Confirming the delete question is what brings up the refusal dialog, so lastDialog() is
        // read again for it.
        click(lastDialog(), R.id.tv_confirm);
        assertEquals("无法删除！", text(lastDialog(), R.id.tv_title));
        assertEquals("订单已完成，不能删除", text(lastDialog(), R.id.tv_message));
        assertEquals(1, order("DD202405200004").getIntValue("status"));

        click(row(rv, 0), R.id.iv_repeat);
        OrderConfirmActivity confirm = openNext(history, OrderConfirmActivity_.class);
        assertEquals("李四", text(confirm, R.id.tv_supplier));
        // Here rows(...) gives a count: the reorder must carry over exactly one line.
        assertEquals(1, rows(confirm.findViewById(R.id.rv)));
        assertEquals("冷冻虾仁", text(row(confirm.findViewById(R.id.rv), 0), R.id.tv_name));
    }
}
