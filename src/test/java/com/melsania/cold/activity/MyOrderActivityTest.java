package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;

import java.util.Arrays;

/** T19: the older "我的订单" screen lists finished orders first and the unfinished ones on their tab. */
public class MyOrderActivityTest extends TradeSupport {

    @Test
    public void finishedAndUnfinishedOrdersAreListed() {
        login();
        MyOrderActivity a = open(MyOrderActivity_.class);
        RecyclerView rv = a.findViewById(R.id.rv_my_order);
        assertEquals(Arrays.asList("DD202405200004", "DD202405100001"), column(rv, R.id.item__tv_my_order_num));
        assertEquals("600.00", text(rowWith(rv, R.id.item__tv_my_order_num, "DD202405100001"), R.id.item__tv_my_order_money));

        click(a, R.id.tv_order_unfinished);
        assertEquals(Arrays.asList("DD202406010002"), column(rv, R.id.item__tv_my_order_num));
    }
}
