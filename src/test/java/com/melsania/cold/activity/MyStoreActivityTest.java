package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;

import java.util.Arrays;

/** My shop lists my goods; one off the shelf is put on sale and one on sale taken off. */
public class MyStoreActivityTest extends TradeSupport {

    @Test
    public void goodsArePutOnAndTakenOffTheShelf() {
        login();
        MyStoreActivity a = open(MyStoreActivity_.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(3, rows(rv));
        // the boxes in stock (the seed's glStock of each commodity), in the row's unit
        assertEquals(Arrays.asList("38箱", "94箱", "0箱"), column(rv, R.id.tv_kucun));
        assertEquals("商品上架", text(rowWith(rv, R.id.tv_name, "冷鲜牛肉"), R.id.tv_shangxiajia));
        assertEquals("商品下架", text(rowWith(rv, R.id.tv_name, "速冻水饺"), R.id.tv_shangxiajia));

        click(rowWith(rv, R.id.tv_name, "冷鲜牛肉"), R.id.tv_shangxiajia);
        assertEquals(1, st.find("commodities", "commodityId", "C1003").getIntValue("status"));
        assertEquals("商品下架", text(rowWith(rv, R.id.tv_name, "冷鲜牛肉"), R.id.tv_shangxiajia));

        click(rowWith(rv, R.id.tv_name, "速冻水饺"), R.id.tv_shangxiajia);
        assertEquals(2, st.find("commodities", "commodityId", "C1001").getIntValue("status"));
        assertEquals("商品上架", text(rowWith(rv, R.id.tv_name, "速冻水饺"), R.id.tv_shangxiajia));
    }
}
