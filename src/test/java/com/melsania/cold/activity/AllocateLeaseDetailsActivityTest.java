package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** The lease an order rented its room with, opened from the lease list. */
public class AllocateLeaseDetailsActivityTest extends WarehouseSupport {

    @Test
    public void anOrderLeaseShowsItsGoodsAndLocations() {
        login();
        JSONObject lease = orderOnRentedRoom();
        AllocateLeaseDetailsActivity details = openLeaseInUse(lease.getString("rentOrderId"), "(订单包租)", AllocateLeaseDetailsActivity_.class);
        assertEquals(lease.getString("orderNumber"), text(details, R.id.tv_order));
        assertEquals("长期租用", text(details, R.id.tv_lease_type));
        assertEquals("1个", text(details, R.id.tv_goods_count));
        assertEquals("1个", text(details, R.id.tv_gl_count));
        assertEquals("6.00元/天", text(details, R.id.tv_total_money));
        assertEquals(1, count((RecyclerView) find(details, R.id.rv)));
        // the goods' own box (鲜牛奶: 0.4 x 0.3 x 0.25 m, 12 kg), not the location's
        View goods = row((RecyclerView) find(details, R.id.rv), 0);
        assertEquals("12Kg/箱", text(goods, R.id.tv_zhongliang));
        assertEquals("0.030m³", text(goods, R.id.tv_tiji));
    }
}
