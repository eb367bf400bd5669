/*
 * Opens the waybill details screen by number and checks what it shows for YD0903, which is paid,
 * and YD0904, which is delivered but unpaid.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melsania.cold.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A waybill's details: parties, kind, payer, goods totals and fees; only a delivered unpaid one offers 付款. */
public class DetailsWaybillsActivityTest extends AppTestBase {

    /**
     * Each call builds a new screen from an intent carrying only waybillNumber.
     */
    private DetailsWaybillsActivity open(String number) {
        DetailsWaybillsActivity a = Robolectric.buildActivity(DetailsWaybillsActivity_.class,
                new Intent().putExtra("waybillNumber", number)).setup().get();
        settle();
        return a;
    }

    @Test
    public void detailsShowPartiesGoodsAndFees() {
        login();
        DetailsWaybillsActivity a = open("YD0903");
        assertEquals("张三冷链", a.tv_sender.getText().toString());
        assertEquals("张三13800138000", a.tv_sender_phone.getText().toString());
        assertEquals("李四生鲜批发", a.tv_receiver.getText().toString());
        assertEquals("苏州市姑苏区干将路10号", a.tv_receiver_address.getText().toString());
        assertEquals(View.VISIBLE, a.iv_shangmen_send.getVisibility());
        // Pickup is marked for the sender, while the receiver's mark is INVISIBLE rather than
        // GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, a.iv_shangmen_receive.getVisibility());
        assertEquals("商友下单", a.tv_type.getText().toString());
        assertEquals("发货方付款", a.tv_fukuanren.getText().toString());
        assertEquals("次日达", a.tv_time_tx.getText().toString());
        assertEquals(1, rows(a.rv).size());
        // Weight, volume and piece count are shown with their units appended: Kg, m³ and 件.
        assertEquals("400.00Kg", a.tv_weight.getText().toString());
        assertEquals("2.40m³", a.tv_volume.getText().toString());
        assertEquals("40件", a.tv_total.getText().toString());
        // The fare is shown with one decimal and the total with two, both after "￥ ".
        assertEquals("￥ 260.0", a.tv_fare.getText().toString());
        assertEquals("￥ 5060.00", a.tv_total_money.getText().toString());
        // A paid waybill hides the pay button.
        assertEquals(View.GONE, a.tv_pay.getVisibility());

        DetailsWaybillsActivity unpaid = open("YD0904");
        assertEquals("快捷下单", unpaid.tv_type.getText().toString());
        assertEquals("5件", unpaid.tv_total.getText().toString());
        assertEquals("50.00Kg", unpaid.tv_weight.getText().toString());
        assertEquals(View.VISIBLE, unpaid.tv_pay.getVisibility());
        // The pay button on the unpaid waybill starts the pay screen with the same waybill number.
        unpaid.tv_pay.performClick();
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PayWaybillActivtiy_.class.getName(), pay.getComponent().getClassName());
        assertEquals("YD0904", pay.getStringExtra("waybillNumber"));
    }
}
