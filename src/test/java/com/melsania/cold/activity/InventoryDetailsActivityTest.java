/*
 * Opens a commodity's stock movements for warehouse W1 with an empty zone id and checks the two
 * rows, newest first. The running stock is traced backwards: the older inbound row leaves 805袋,
 * and the later sale of 40袋 takes it down to 765袋.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A commodity's stock movements, newest first, with the running stock after each. */
public class InventoryDetailsActivityTest extends GoodsSupport {

    @Test
    public void movementsShowTheStockAfterEachOrder() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InventoryDetailsActivity_.class)
                .putExtra("productCode", "SP1001").putExtra("wId", "W1").putExtra("tId", "");
        InventoryDetailsActivity screen = open(InventoryDetailsActivity_.class, intent);
        YRecyclerView list = screen.findViewById(R.id.rv);
        assertEquals(2, rows(list));
        View sale = row(list, 0);
        assertEquals("销售订单: XS20240102", text(sale, R.id.tv_order_number));
        // The sale's -40袋 applied to the inbound row's 805袋 gives the 765袋 asserted next: 805 − 40
        // = 765.
        assertEquals("-40袋", text(sale, R.id.tv_base_count));
        assertEquals("765袋", text(sale, R.id.tv_result_count));
        assertEquals("入库单: RK20240101", text(row(list, 1), R.id.tv_order_number));
        assertEquals("805袋", text(row(list, 1), R.id.tv_result_count));
    }
}
