/*
 * Checks a waybill's tracking screen. The steps are listed newest first. For a waybill in
 * transport the map shows the truck's marker, more than one route line and a text with the
 * distance and time left. The route search finishes later, so waitFor() polls until the time text
 * or the failure toast appears. A waybill that is only waiting shows one step and no map.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.rows;
import static com.melsania.cold.activity.TransportSupport.text;
import static com.melsania.cold.activity.TransportSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps.model.Marker;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A waybill's tracking: its steps newest first, and for one on the road the truck's path and the route left. */
public class CheckLogisticActivityTest extends AppTestBase {

    /**
     * Builds the screen from waybillType and waybillNumber, which are the only extras it reads
     * here.
     */
    private CheckLogisticActivity open(String number, int type) {
        CheckLogisticActivity a = Robolectric.buildActivity(CheckLogisticActivity_.class, new Intent()
                .putExtra("waybillType", type).putExtra("waybillNumber", number)).setup().get();
        settle();
        return a;
    }

    @Test
    public void stepsAndTheTrucksRouteAreShown() {
        login();
        CheckLogisticActivity a = open("YD0903", 3);
        List<View> steps = rows(a.rv);
        // Three steps, newest first: the departure is at index 0 and the submission at index 2.
        assertEquals(3, steps.size());
        assertEquals("运输中，车辆已出发", text(steps.get(0), R.id.tv_logisitic_details));
        assertEquals("运单已提交，等待司机揽收", text(steps.get(2), R.id.tv_logisitic_details));

        // Type 3 shows the map block. The remaining-route text fills in later, so the test waits
        // for it before matching.
        assertEquals(View.VISIBLE, a.ll_map.getVisibility());
        waitFor(() -> a.tv_time.getText().length() > 0);
        // The text gives the kilometres and metres left, then an estimated time of arrival.
        assertTrue(a.tv_time.getText().toString(), a.tv_time.getText().toString().matches("还剩\\d+Km\\d+m  预计.+后送达"));
        List<Marker> markers = a.map.getMap().getMapScreenMarkers();
        // The first marker on the map is the truck, at the stored position 31.28, 121.25.
        Marker car = markers.get(0);
        assertEquals(31.28, car.getPosition().latitude, 1e-9);
        assertEquals(121.25, car.getPosition().longitude, 1e-9);
        assertTrue(a.map.getMap().getPolylines().size() > 1);
    }

    @Test
    public void routeFailureIsToldAndOtherStatesShowNoMap() {
        login();
        JSONArray far = new JSONArray();
        far.add(95.0);
        far.add(120.0);
        // Replacing the destination with this pair makes the route search fail, and the toast
        // reports the error code.
        st.find("waybills", "waybillNumber", "YD0903").put("destination", far);
        CheckLogisticActivity a = open("YD0903", 3);
        waitFor(() -> "路径显示失败, 错误码: 1901".equals(lastToast()));
        assertEquals("路径显示失败, 错误码: 1901", lastToast());
        // After a failed search the remaining-route text stays empty.
        assertEquals("", a.tv_time.getText().toString());

        // YD0902 with type 1 has only its submission step, and the map block is hidden.
        CheckLogisticActivity waiting = open("YD0902", 1);
        assertEquals(1, rows(waiting.rv).size());
        assertEquals(View.GONE, waiting.ll_map.getVisibility());
    }
}
