/*
 * Ships an order as small pieces through the form and the screens it starts for results. A loading
 * day comes from CarReservationTimeActivity and a delivery-speed product from
 * TimelinessProductActivity, each handed back with receiveResult. The main test puts an order to
 * ship in the store and fills the form from it. It then checks the freight, submits, and follows
 * the waybill to its complete screen, its details and the waybill list. The other two tests check
 * the refusals when the parties, the product or a goods count are missing.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.row;
import static com.melsania.cold.activity.TransportSupport.rows;
import static com.melsania.cold.activity.TransportSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** An order is shipped as small pieces: loading day, delivery-speed product, freight, then the waybill. */
public class TransportSmallPiecesActivityTest extends AppTestBase {

    /** An order waiting to be sent out of warehouse W1 to a saved address, as the trade part makes one. */
    private String orderToShip() {
        // The seed order is copied with clone, so the new number, status and delivery flag land on
        // the copy and DD202405100001 keeps its own values.
        JSONObject order = (JSONObject) st.find("orders", "orderNumber", "DD202405100001").clone();
        order.put("orderNumber", "DD202406200009");
        order.put("status", 0);
        order.put("mxDelivery", 1);
        // Only the id, name, phone and address of saved address A2101 go into the order's address
        // object, with the address part cloned.
        JSONObject to = st.find("addresses", "id", "A2101");
        order.put("address", new JSONObject().fluentPut("id", "A2101").fluentPut("name", to.getString("name"))
                .fluentPut("phone", to.getString("phone")).fluentPut("address", to.getJSONObject("address").clone()));
        // The copy is added to the store's order list, so it is there when the form loads it by
        // orderId.
        st.list("orders").add(order);
        return order.getString("orderNumber");
    }

    private void pickDay(TransportSmallPiecesActivity a, int index) {
        a.findViewById(R.id.rl_delivery_time).performClick();
        // The day screen is started for a result. The recorded request intent is used both to
        // build that screen and to return its result.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CarReservationTimeActivity_.class.getName(), asked.intent.getComponent().getClassName());
        CarReservationTimeActivity days = Robolectric.buildActivity(CarReservationTimeActivity_.class, asked.intent).setup().get();
        settle();
        // index counts the laid-out rows of the day list from 0.
        rows(days.recyclerView).get(index).findViewById(R.id.layout_cat_time).performClick();
        // The day screen's result code and intent are handed back as if it had finished.
        shadowOf(a).receiveResult(asked.intent, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        settle();
    }

    private void pickProduct(TransportSmallPiecesActivity a, String name) {
        a.findViewById(R.id.rl_aging_products).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        TimelinessProductActivity products = Robolectric.buildActivity(TimelinessProductActivity_.class, asked.intent).setup().get();
        settle();
        assertEquals(3, rows(products.rv).size());
        // The 次日达 row must show a 2.0% raise and delivery one day after sending, before any
        // product is clicked.
        assertEquals("上调价格2.0%", text(row(products.rv, R.id.tv_name, "次日达"), R.id.tv_raise_num));
        assertEquals("发货后1天送达", text(row(products.rv, R.id.tv_name, "次日达"), R.id.tv_raise));
        row(products.rv, R.id.tv_name, name).findViewById(R.id.item_aging_layout).performClick();
        shadowOf(a).receiveResult(asked.intent, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
        settle();
    }

    @Test
    public void orderIsShippedAndItsWaybillListedWithTheFreight() {
        login();
        TransportSmallPiecesActivity a = Robolectric.buildActivity(TransportSmallPiecesActivity_.class,
                new Intent().putExtra("oType", 2).putExtra("orderId", orderToShip())).setup().get();
        settle();
        // the order goes out of 美鲜一号冷库: its name, phone and address
        assertEquals("美鲜一号冷库", a.small_tv_consigner_name.getText().toString());
        assertEquals("021-58880001", a.small_tv_consigner_phone.getText().toString());
        assertEquals("上海市浦东新区冷链路1号", a.small_tv_consigner_site.getText().toString());
        assertEquals("王芳", a.small_tv_take_name.getText().toString());
        assertEquals("经四路66号", a.small_tv__take_site.getText().toString());
        a.btn_sure.performClick();
        // Submitting before a product is chosen is refused with this toast.
        assertEquals("请选择时效产品", lastToast());

        // Index 2 picks the third day row; its shown text is kept to compare with the stored
        // sendDate.
        pickDay(a, 2);
        String day = a.tv_car_time.getText().toString();
        pickProduct(a, "次日达");
        assertEquals("次日达", a.tv_agingName.getText().toString());
        // 5 boxes, 50 kg and 0.30 m³: 0.30 x 300.00 by volume, +2% for 次日达, x 0.95 for the day picked
        assertEquals("¥ 87.21", a.tv_check_money.getText().toString());
        a.btn_sure.performClick();
        settle();

        // A successful submit finishes the form and starts WaybillCompleteActivity with the new
        // waybill's number.
        assertTrue(a.isFinishing());
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(WaybillCompleteActivity_.class.getName(), done.getComponent().getClassName());
        // The newest waybill is the last in the store's list. Its amount, send date, order number
        // and sender must match what the form showed.
        JSONObject w = st.list("waybills").getJSONObject(st.list("waybills").size() - 1);
        assertEquals(w.getString("waybillNumber"), done.getStringExtra("waybillNumber"));
        assertEquals("87.21", w.getString("amount"));
        assertEquals(day, w.getString("sendDate"));
        assertEquals("DD202406200009", w.getString("orderNumber"));
        assertEquals("美鲜一号冷库", w.getString("senderCharacter"));

        WaybillCompleteActivity complete = Robolectric.buildActivity(WaybillCompleteActivity_.class, done).setup().get();
        assertEquals("单号：" + w.getString("waybillNumber"), complete.tv_waybill_number.getText().toString());
        // The complete screen shows the order time as the picked day followed by 17:00.
        assertEquals("下单时间：" + day + " 17:00", complete.tv_waybill_time.getText().toString());
        complete.complete_btn.performClick();
        Intent details = shadowOf(complete).getNextStartedActivity();
        assertEquals(DetailsWaybillsActivity_.class.getName(), details.getComponent().getClassName());
        assertEquals(w.getString("waybillNumber"), details.getStringExtra("waybillNumber"));
        DetailsWaybillsActivity shown = Robolectric.buildActivity(DetailsWaybillsActivity_.class, details).setup().get();
        settle();
        // 5 boxes of 速冻水饺, 10 kg and 0.5 x 0.4 x 0.3 m each in the seed
        assertEquals("50.00Kg", shown.tv_weight.getText().toString());
        assertEquals("0.30m³", shown.tv_volume.getText().toString());

        AllTheWaybillActivity list = Robolectric.buildActivity(AllTheWaybillActivity_.class,
                new Intent().putExtra("type", 1)).setup().get();
        settle();
        // The list opened with type 1 must show the new waybill's freight in its row.
        assertEquals("87.21", text(row(list.rv, R.id.tv_number, w.getString("waybillNumber")), R.id.tv_price));
    }

    @Test
    public void nothingIsAskedBeforeThePartiesAndTheProduct() {
        login();
        TransportSmallPiecesActivity a = Robolectric.buildActivity(TransportSmallPiecesActivity_.class,
                new Intent().putExtra("oType", 1)).setup().get();
        settle();
        a.findViewById(R.id.rl_delivery_time).performClick();
        // With oType 1 and no parties, the day row and the product row both refuse with the same
        // toast and start no screen.
        assertEquals("请填写完整收/发货人信息", lastToast());
        a.findViewById(R.id.rl_aging_products).performClick();
        assertEquals("请填写完整收/发货人信息", lastToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.btn_sure.performClick();
        settle();
        assertEquals("请选择时效产品", lastToast());
        // The store must still hold 6 waybills, so the refused submit saved nothing.
        assertEquals(6, st.list("waybills").size());
    }

    @Test
    public void aGoodsPickedWithoutACountIsRefused() {
        login();
        TransportSmallPiecesActivity a = Robolectric.buildActivity(TransportSmallPiecesActivity_.class,
                new Intent().putExtra("oType", 1)).setup().get();
        settle();
        a.findViewById(R.id.rl_choose_goods).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        WarehouseStoreActivity store = Robolectric.buildActivity(WarehouseStoreActivity_.class, asked.intent).setup().get();
        settle();
        // Ticking a goods row opens the count dialog.
        row(store.own_recycle, R.id.tv_title, "速冻水饺").findViewById(R.id.cb_warehouse_store).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.btn_sure).performClick(); // the count left empty
        assertEquals("所选数量要大于零", lastToast());
        // An empty count is refused with a toast, and the dialog stays showing.
        assertTrue(count.isShowing());
    }
}
