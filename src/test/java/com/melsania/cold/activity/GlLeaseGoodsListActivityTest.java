/*
 * Starts from the rented-location-type picker, opens the goods stored on the first type and then
 * the fit screen for one of those goods. The fit screen is expected to show how many boxes of that
 * size the location type holds, along with the box's own measures.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;

/** Goods on one rented location type, and how many boxes of them the type holds. */
public class GlLeaseGoodsListActivityTest extends GoodsSupport {

    @Test
    public void goodsOfARentedLocationTypeAndTheirFit() {
        login();
        // open and openNext come from GoodsSupport; openNext builds the activity that the given
        // screen started.
        WarehouseGLSelectActivity select = open(WarehouseGLSelectActivity_.class);
        RecyclerView types = select.findViewById(R.id.rl_list);
        // 标准货位A of 美鲜一号冷库 holds one kind of goods (38箱5袋 速冻水饺)
        assertEquals("1种", text(row(types, 0), R.id.tv_goods_count));
        row(types, 0).performClick();
        GlLeaseGoodsListActivity goods = openNext(select, GlLeaseGoodsListActivity_.class);
        assertEquals("标准货位A", goods.tv_name.getText().toString());
        assertEquals("货位尺寸: 120cm*100cm*150cm", text(goods, R.id.tv_size));
        RecyclerView list = goods.findViewById(R.id.rv);
        // GoodsSupport's rows returns a count here, not a list of views.
        assertEquals(1, rows(list));
        assertEquals("38箱5袋", text(row(list, 0), R.id.tv_count));

        click(row(list, 0), R.id.tv_name);
        GoodsAllocationTypeActivity fit = openNext(goods, GoodsAllocationTypeActivity_.class);
        // The expected 6 per layer agrees with a 40 by 50 box on the 120 by 100 floor, 3 by 2, and
        // 150 of height over 30 gives 5 layers, so 6 times 5 makes 30.
        assertEquals("当前货位可存放: 30箱, 6箱/层  共5层", text(fit, R.id.tv_num_info));
        assertEquals("50.00", text(fit, R.id.et_length));
        assertEquals("40.00", text(fit, R.id.et_width));
        assertEquals("30.00", text(fit, R.id.et_height));
    }
}
