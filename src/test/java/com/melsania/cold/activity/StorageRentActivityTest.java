/*
 * Places an inbound order that needs more room than the shop has rented. From the rent screen the
 * test goes to the lease details and confirms twice. It then finds the order through the number
 * passed to the end screen, and follows rentbill to the lease made with it, checking its type,
 * order number and location.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** An inbound order whose goods exceed the rented room: the room is rented with the order, which is placed. */
public class StorageRentActivityTest extends WarehouseSupport {

    @Test
    public void theOrderIsPlacedOnRoomRentedForIt() {
        login();
        // The WarehouseSupport helper builds the inbound order with 30 and opens its rent screen.
        StorageRentActivity rent = inboundNeedingRoom(30);
        assertEquals("货位租用", text(rent, R.id.toolbar_title_text));
        // One location more than the rented room is needed.
        assertEquals("1个", text(rent, R.id.tv_chaozu_count));
        click(rent, R.id.tv_confirm);
        GlLeaseDetailsActivity details = openNext(rent, GlLeaseDetailsActivity_.class);
        assertEquals("1个", text(details, R.id.tv_count));
        // 鲜牛奶's box, 0.4 x 0.3 x 0.25 m in the seed
        assertEquals("0.030m³", text(row((RecyclerView) find(details, R.id.rv), 0), R.id.tv_tiji));
        // That one location costs 6.00 a day.
        assertEquals("6.00元/天", text(details, R.id.tv_money));

        click(details, R.id.tv_confirm);
        click(lastDialog(), R.id.tv_confirm);
        assertEquals("下单成功", lastToast());
        // The order number passed to the end screen is the key for the stored order.
        String number = next(details, OrderEndActivity_.class).getStringExtra("orderNumber");
        JSONObject order = st.find("orders", "orderNumber", number);
        assertEquals(4, order.getIntValue("state"));
        JSONObject lease = bill(order.getString("rentbill"));
        // The lease made with the order has rentType 6, carries the order's number, and puts C1002
        // on GL121-02.
        assertEquals(6, lease.getIntValue("rentType"));
        assertEquals(number, lease.getString("orderNumber"));
        JSONObject item = lease.getJSONArray("items").getJSONObject(0);
        assertEquals("C1002", item.getString("commodityId"));
        assertEquals("[\"GL121-02\"]", item.getJSONArray("slots").toJSONString());
    }
}
