/*
 * Opens the location screen for commodity C1001 in warehouse W1, zone T11, and checks the two
 * locations that hold it. Each row shows the stock left in its units, including mixed units such
 * as boxes plus bags. open(), rows(), row() and text() come from GoodsSupport; rows() returns a
 * count.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The goods locations that hold a commodity in a temperature zone (查看货位). */
public class CheckGoodsAllocationActivityTest extends GoodsSupport {

    @Test
    public void locationsHoldingTheCommodityAreListed() {
        login();
        CheckGoodsAllocationActivity screen = open(CheckGoodsAllocationActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckGoodsAllocationActivity_.class)
                        .putExtra("commodityId", "C1001").putExtra("wId", "W1").putExtra("tId", "T11"));
        RecyclerView list = screen.findViewById(R.id.rv_inventory1);
        assertEquals(2, rows(list));
        assertEquals("35箱", text(row(list, 0), R.id.tv_inventory));
        // A location holding both units shows them together, boxes first and then bags.
        assertEquals("3箱5袋", text(row(list, 1), R.id.tv_inventory));
    }
}
