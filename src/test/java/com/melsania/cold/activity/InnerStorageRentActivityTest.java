/*
 * Runs a transfer order end to end into a warehouse where the user holds no room. The dialog's
 * pickers are set twice, before and after the inbound radio is checked. Then goods are counted and
 * the order is confirmed, which leads to the rent screen for new room, its lease details and the
 * placed order. The order number from the end screen's intent is the key to the stored order and
 * its rent bill, whose first item must hold one slot in W2.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** A transfer into a warehouse where the user rents nothing: the room is rented with the order, which is placed. */
public class InnerStorageRentActivityTest extends WarehouseSupport {

    @Test
    public void aTransferIsPlacedOnRoomRentedForIt() {
        login();
        TransferOrderActivity transfers = open(TransferOrderActivity_.class, intent(TransferOrderActivity_.class));
        click(transfers, R.id.iv_add);
        Dialog d = lastDialog();
        // The first two picks are made before rb_storage_in is checked and the next two after it.
        // The later pair is what the goods screen then reports as the inbound zone.
        pick(find(d, R.id.pv_warehouse), 1);
        pick(find(d, R.id.pv_response), 1);
        ((RadioButton) find(d, R.id.rb_storage_in)).setChecked(true);
        pick(find(d, R.id.pv_warehouse), 2);
        pick(find(d, R.id.pv_response), 1);
        click(d, R.id.tv_confirm);
        SelectCommodityActivity goods = openNext(transfers, SelectCommodityActivity_.class);
        assertEquals("冷冻二区", text(goods, R.id.tv_in_response));
        countGoods(goods, "速冻水饺", "2");
        click(goods, R.id.tv_confirm);
        OrderConfirmActivity confirm = openNext(goods, OrderConfirmActivity_.class);
        click(confirm, R.id.tv_confirm);

        InnerStorageRentActivity rent = openNext(confirm, InnerStorageRentActivity_.class);
        assertEquals("1个", text(rent, R.id.tv_xinzu_count));
        // 速冻水饺's box, 0.5 x 0.4 x 0.3 m in the seed
        assertEquals("长  0.50    宽  0.40    高  0.30", text(row((RecyclerView) find(rent, R.id.rv_xinzu), 0), R.id.tv_size));
        click(rent, R.id.tv_confirm);
        InnerGlLeaseDetailsActivity details = openNext(rent, InnerGlLeaseDetailsActivity_.class);
        assertEquals("1个", text(details, R.id.tv_count));
        // 0.060m³ is the box volume from the dimensions above: 0.50 × 0.40 × 0.30 = 0.06, shown to
        // three decimals.
        assertEquals("0.060m³", text(row((RecyclerView) find(details, R.id.rv), 0), R.id.tv_tiji));
        assertEquals("7.00元/天", text(details, R.id.tv_money));
        click(details, R.id.tv_confirm);
        click(lastDialog(), R.id.tv_confirm);
        assertEquals("下单成功", lastToast());

        // The order number comes from the extras of the intent that starts the end screen, and is
        // then used to look the order up in st.
        String number = next(details, OrderEndActivity_.class).getStringExtra("orderNumber");
        JSONObject order = st.find("orders", "orderNumber", number);
        assertEquals("W2", order.getString("inWId"));
        JSONObject lease = bill(order.getString("rentbill"));
        assertEquals("W2", lease.getString("wId"));
        // The first item's slots must be exactly this one slot, matching the single new room
        // counted as 1个 above.
        assertEquals("[\"GL211-01\"]", lease.getJSONArray("items").getJSONObject(0).getJSONArray("slots").toJSONString());
    }
}
