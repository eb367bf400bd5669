/*
 * Opens the order tracking screen with the user's latitude and longitude as extras and checks the
 * waybill, driver and distance lines shown for the newest waybill.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The "订单追踪" quick function: the newest waybill's car is shown with its driver and distance from the user. */
public class OrderGpsActivityTest extends AppTestBase {

    @Test
    public void newestWaybillCarShownWithDistance() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderGpsActivity_.class);
        intent.putExtra("user_latitude", 31.2216);
        intent.putExtra("user_longitude", 121.5447);
        OrderGpsActivity activity = Robolectric.buildActivity(OrderGpsActivity_.class, intent).setup().get();
        // settle lets the screen load its data before the text views are read; the expected 28.8
        // depends on the latitude and longitude put in the intent above.
        settle();

        assertEquals("订单追踪", text(activity, R.id.toolbar_title_text));
        assertEquals("运单号：YD0903", text(activity, R.id.tv_waybill_number));
        assertEquals("司机：刘师傅  13700137001", text(activity, R.id.tv_driver));
        assertEquals("距您约28.8公里", text(activity, R.id.tv_distance));
    }
}
