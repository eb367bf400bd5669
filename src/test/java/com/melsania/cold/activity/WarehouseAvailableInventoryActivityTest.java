/*
 * Adds a hold of 10 boxes for one order on location GL111-01, then checks that the available-stock
 * screen for product SP1001 in warehouse W1 subtracts the hold from the 38-box total.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Available stock is the total less what orders hold. */
public class WarehouseAvailableInventoryActivityTest extends GoodsSupport {

    @Test
    public void stockHeldForOrdersIsNotAvailable() {
        login();
        // The hold is appended to the shared stockHolds list before the screen opens, so the first
        // load already counts it; field "count" makes qty a number of boxes, as the "10箱" shown
        // below confirms.
        st.list("stockHolds").add(new JSONObject(true).fluentPut("field", "count").fluentPut("qty", 10)
                .fluentPut("orderNumber", "DD202405100001").fluentPut("userId", SEED_USER).fluentPut("wId", "W1")
                .fluentPut("tId", "T11").fluentPut("goodLocationId", "GL111-01").fluentPut("commodityId", "C1001"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarehouseAvailableInventoryActivity_.class)
                .putExtra("wId", "W1").putExtra("tId", "").putExtra("productCode", "SP1001");
        WarehouseAvailableInventoryActivity screen = open(WarehouseAvailableInventoryActivity_.class, intent);
        assertEquals("38箱", screen.tv_total.getText().toString());
        assertEquals("10箱", screen.tv_current.getText().toString());
        // 38 boxes less the 10 held gives 28.
        assertEquals("28箱", screen.tv_available.getText().toString());
    }
}
