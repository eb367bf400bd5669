/*
 * Orders a whole car by filling the form through the screens it starts for results. The address
 * form supplies both parties, a popup sets the payer, CarTypeActivity gives the car and
 * CarReservationTimeActivity the day. The test then checks the price and the stored waybill. Party
 * requests are answered with party replies without building the address screen, while the car and
 * day screens are built and their results handed back. The other tests check the pick-up and
 * delivery toggles, and the order in which the form asks for parties, car and day.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.party;
import static com.melsania.cold.activity.TransportSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A whole car is ordered: parties, payer, car, loading day; the price follows the car and the day. */
public class TransportWholeCarActivityTest extends AppTestBase {

    /**
     * Each party row is started for a result and answered with RESULT_OK and a party reply. The
     * sender request must go to AdressUserActivity with type 5.
     */
    static void fillParties(TransportWholeCarActivity a) {
        a.findViewById(R.id.rl_shipper_layout).performClick();
        ShadowActivity.IntentForResult sender = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AdressUserActivity_.class.getName(), sender.intent.getComponent().getClassName());
        assertEquals(5, sender.intent.getIntExtra("type", 0));
        shadowOf(a).receiveResult(sender.intent, Activity.RESULT_OK, party("赵强", "13900139000", "经十路88号"));
        a.findViewById(R.id.rl_consignee_layout).performClick();
        ShadowActivity.IntentForResult receiver = shadowOf(a).getNextStartedActivityForResult();
        // The receiver request is answered without checking its target or type.
        shadowOf(a).receiveResult(receiver.intent, Activity.RESULT_OK, party("钱红", "13700137000", "经四路66号"));
    }

    private void pickCar(TransportWholeCarActivity a, int page) {
        a.findViewById(R.id.rl_choose_car).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CarTypeActivity_.class.getName(), asked.intent.getComponent().getClassName());
        CarTypeActivity cars = Robolectric.buildActivity(CarTypeActivity_.class, asked.intent).setup().get();
        settle();
        // The car screen must list 3 cars. page selects one by its index in the pager, and btn_ok
        // returns it.
        assertEquals(3, cars.mCarList.size());
        cars.viewPager.setCurrentItem(page);
        cars.btn_ok.performClick();
        shadowOf(a).receiveResult(asked.intent, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        settle();
    }

    @Test
    public void wholeCarIsOrderedAtTheDaysPrice() {
        login();
        TransportWholeCarActivity a = Robolectric.buildActivity(TransportWholeCarActivity_.class).setup().get();
        fillParties(a);
        assertEquals("赵强 13900139000", a.tv_delivery_name.getText().toString());
        assertEquals("钱红 13700137000", a.tv_receiving_name.getText().toString());
        a.rl_drawee_name.performClick();
        PopupWindow payer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing tv_consigner in the payer popup sets the payer text to 发件人, which is later
        // stored as payer 2.
        payer.getContentView().findViewById(R.id.tv_consigner).performClick();
        assertEquals("发件人", a.et_fukuan.getText().toString());
        pickCar(a, 1);
        // Page 1, the second car, shows 6.8米冷藏车 at ¥ 1500.00 before any day is chosen.
        assertEquals("6.8米冷藏车", a.car_whole.getText().toString());
        assertEquals("¥ 1500.00", a.tv_check_money.getText().toString());

        a.findViewById(R.id.rl_delivery_time).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        CarReservationTimeActivity days = Robolectric.buildActivity(CarReservationTimeActivity_.class, asked.intent).setup().get();
        settle();
        // The fourth day row shows a 0.9折 discount, and picking it turns the price into 1500.00 x
        // 0.9 = 1350.00.
        assertEquals("0.9折", ((android.widget.TextView) rows(days.recyclerView).get(3).findViewById(R.id.tv_cat_time_discount)).getText().toString());
        rows(days.recyclerView).get(3).findViewById(R.id.layout_cat_time).performClick();
        shadowOf(a).receiveResult(asked.intent, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        settle();
        assertEquals("¥ 1350.00", a.tv_check_money.getText().toString());
        a.btn_sure.performClick();
        settle();

        // The submit finishes the form and starts WaybillCompleteActivity with the new waybill's
        // number.
        assertTrue(a.isFinishing());
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(WaybillCompleteActivity_.class.getName(), done.getComponent().getClassName());
        // The newest stored waybill is the last one. Its sendDate must equal the form's
        // delivery-time text.
        JSONObject w = st.list("waybills").getJSONObject(st.list("waybills").size() - 1);
        assertEquals(w.getString("waybillNumber"), done.getStringExtra("waybillNumber"));
        assertEquals("1350.00", w.getString("amount"));
        assertEquals(2, w.getIntValue("payer"));
        // The car taken from page 1 is stored as CAR2.
        assertEquals("CAR2", w.getString("specifyCarId"));
        assertEquals("赵强", w.getJSONObject("sender").getString("name"));
        assertEquals("经四路66号", w.getJSONObject("receiver").getString("address"));
        assertEquals(a.tv_delivery_time.getText().toString(), w.getString("sendDate"));
    }

    @Test
    public void doorPickupAndDeliveryStayTickedWithTheirReason() {
        login();
        TransportWholeCarActivity a = Robolectric.buildActivity(TransportWholeCarActivity_.class).setup().get();
        // Here the toggles start unticked, unlike on the cargo form. The first click ticks a
        // toggle and shows its reason, and a second click hides the reason again.
        a.cbfa_checkbox.performClick();
        assertTrue(a.cbfa_checkbox.isChecked());
        assertEquals("选中", lastToast());
        assertEquals(View.VISIBLE, a.tv_fa_why.getVisibility());
        a.cbshou_checkbox.performClick();
        assertTrue(a.cbshou_checkbox.isChecked());
        assertEquals("选中", lastToast());
        assertEquals(View.VISIBLE, a.tv_shou_why.getVisibility());
        a.cbshou_checkbox.performClick();
        assertEquals("未选中", lastToast());
        assertEquals(View.GONE, a.tv_shou_why.getVisibility());
    }

    @Test
    public void carNeedsThePartiesAndTheOrderADay() {
        login();
        TransportWholeCarActivity a = Robolectric.buildActivity(TransportWholeCarActivity_.class).setup().get();
        // Before the parties are filled the car row refuses, and before a car is chosen the day
        // row refuses; neither starts a screen.
        a.findViewById(R.id.rl_choose_car).performClick();
        assertEquals("请填写收/发货人信息", lastToast());
        a.findViewById(R.id.rl_delivery_time).performClick();
        assertEquals("请选择车辆", lastToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        fillParties(a);
        pickCar(a, 0);
        // With parties and a car but no day, submitting is refused and the store still holds 6
        // waybills.
        a.btn_sure.performClick();
        assertEquals("请填写完整信息", lastToast());
        assertEquals(6, st.list("waybills").size());
    }
}
