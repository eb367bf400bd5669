/*
 * Opens the map screen for one warehouse from intent extras alone, then checks the distance label,
 * the warehouse marker, the map panel's toggle, the dial intent and the hand-off to navigation.
 * The distance label is filled in later, so the test waits with waitFor before it parses the
 * number.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.model.Marker;
import com.melsania.cold.AppTestBase;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A warehouse on the map with its distance from the user, shown and hidden, called, and navigated to. */
public class WarehouseGPSActivityTest extends AppTestBase {

    @Test
    public void distanceIsShownAndNavigationStartsFromTheUser() {
        login();
        // The coordinates are passed as strings; the marker assertions below show they come out as
        // the same doubles, to within 1e-9.
        WarehouseGPSActivity a = Robolectric.buildActivity(WarehouseGPSActivity_.class, new Intent()
                .putExtra("title", "美鲜一号冷库").putExtra("longitude", "121.5447").putExtra("latitude", "31.2216")
                .putExtra("name", "上海浦东冷链仓储中心").putExtra("address", "上海市浦东新区冷链路1号")
                .putExtra("phone", "021-58880001").putExtra("picList", new ArrayList<String>())).setup().get();
        // waitFor keeps checking until the label no longer starts with "0", so an early zero
        // reading is never parsed.
        waitFor(() -> !a.tv_map_car.getText().toString().startsWith("0"));
        String km = a.tv_map_car.getText().toString();
        assertTrue(km, km.matches("\\d+公里"));
        int distance = Integer.parseInt(km.replace("公里", ""));
        // Only a range is checked, strictly between 650 and 800 km, because the exact distance is
        // not fixed by this test.
        assertTrue(km, distance > 650 && distance < 800);

        Marker warehouse = a.mapView.getMap().getMapScreenMarkers().get(0);
        assertEquals(31.2216, warehouse.getPosition().latitude, 1e-9);
        assertEquals(121.5447, warehouse.getPosition().longitude, 1e-9);

        // layout_take toggles layout_map: it is hidden at the start, shown after the first tap and
        // hidden again after the second.
        assertEquals(View.GONE, a.layout_map.getVisibility());
        a.layout_take.performClick();
        assertEquals(View.VISIBLE, a.layout_map.getVisibility());
        a.layout_take.performClick();
        assertEquals(View.GONE, a.layout_map.getVisibility());
        a.tv_map_tel.performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone extra becomes a tel: URI with ACTION_DIAL, which opens the dialer without
        // placing the call.
        assertEquals("tel:021-58880001", dial.getDataString());

        a.img_btn.performClick();
        Intent navigate = shadowOf(a).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), navigate.getComponent().getClassName());
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, navigate).setup().get();
        // The navigation screen receives exactly one start point and one end point from the
        // intent.
        assertEquals(1, navi.mStartList.size());
        assertEquals(1, navi.mEndList.size());
    }
}
