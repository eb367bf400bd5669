/*
 * Drives the driver-rating screen under Robolectric, from the activity's own loading through to
 * the stored result. One test taps stars and a tag, submits, and then checks the toast, the result
 * code, the stored rating, the waybill's new status and its place in the completed-waybill list.
 * The other test checks that a waybill with no loaded driver, or one that has already been rated,
 * is refused and leaves no rating behind. Frame callbacks are paused before each test and released
 * after it, so the rating screen draws only as the test's clock advances.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.row;
import static com.melsania.cold.activity.TransportSupport.rows;
import static com.melsania.cold.activity.TransportSupport.text;
import static com.melsania.cold.activity.TransportSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

/** The driver of a delivered, paid waybill is rated with stars and tags; the rating is kept. */
public class Evaluate_DriverActivityTest extends AppTestBase {

    @Before
    public void framesOnlyWhenTheClockRuns() {
        // With the choreographer paused, frame callbacks run only when the looper clock advances,
        // so view updates follow the test's own waits.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void framesAsBefore() {
        // Restores the default so later tests in the same run draw frames as usual.
        ShadowChoreographer.setPaused(false);
    }

    private Evaluate_DriverActivity open(String number) {
        Evaluate_DriverActivity a = Robolectric.buildActivity(Evaluate_DriverActivity_.class,
                new Intent().putExtra("waybillNumber", number)).setup().get();
        // driverId is filled only after the waybill's driver loads, so the callers' assertions on
        // the driver name and time would otherwise read empty views.
        waitFor(() -> a.driverId != null);
        return a;
    }

    @Test
    public void driverIsRatedAndTheWaybillCompletes() {
        login();
        Evaluate_DriverActivity a = open("YD0905");
        assertEquals("陈师傅", a.tv_driver_name.getText().toString());
        assertEquals("总共耗时3天", a.tv_driver_time.getText().toString());
        List<View> stars = rows(a.gv_star);
        assertEquals(5, stars.size());
        // Position 3 is the fourth star and gives 满意; position 4, the fifth star, gives 非常满意.
        a.gv_star.performItemClick(stars.get(3), 3, 3);
        assertEquals("满意", a.tv_star_text.getText().toString());
        a.gv_star.performItemClick(rows(a.gv_star).get(4), 4, 4);
        assertEquals("非常满意", a.tv_star_text.getText().toString());
        View first = row(a.gv_star_details, R.id.tv_text, "温控达标");
        // Rows are fetched again after every tap because a star tap can rebind the tag grid, which
        // would leave earlier row views stale.
        a.gv_star_details.performItemClick(first, rows(a.gv_star_details).indexOf(first), 0);
        a.gv_star.performItemClick(rows(a.gv_star).get(3), 3, 3);
        a.gv_star.performItemClick(rows(a.gv_star).get(4), 4, 4);
        // The tag is looked up again by its text after the star taps, and the grid is expected to
        // hold four tags at five stars.
        View tag = row(a.gv_star_details, R.id.tv_text, "温控达标");
        assertEquals(4, rows(a.gv_star_details).size());
        a.gv_star_details.performItemClick(tag, rows(a.gv_star_details).indexOf(tag), 0);
        a.tv_comit_evaluate.performClick();
        // The submit runs asynchronously, so the test waits until the activity finishes before
        // reading the stored data.
        waitFor(a::isFinishing);

        assertEquals("成功", lastToast());
        assertEquals(1, shadowOf(a).getResultCode());
        // The stored rating is expected to carry the driver D2, the final five stars and 温控达标 as
        // its first tag.
        JSONObject rating = st.list("driverRatings").getJSONObject(0);
        assertEquals("D2", rating.getString("driverId"));
        assertEquals(5, rating.getIntValue("stars"));
        assertEquals("温控达标", rating.getJSONArray("tags").getString(0));
        // The rated waybill moves to status "5", and the list opened with type 4 then shows it
        // with the label 已完成 among three rows.
        assertEquals("5", st.find("waybills", "waybillNumber", "YD0905").getString("status"));
        AllTheWaybillActivity done = Robolectric.buildActivity(AllTheWaybillActivity_.class,
                new Intent().putExtra("type", 4)).setup().get();
        waitFor(() -> done.rv.getAdapter().getItemCount() == 3);
        assertEquals("已完成", text(row(done.rv, R.id.tv_number, "YD0905"), R.id.tv_status));
    }

    @Test
    public void noDriverOrARatedWaybillIsNotRated() {
        login();
        // open() is not used here, since it waits for driverId and this waybill is expected to
        // load without a driver.
        Evaluate_DriverActivity a = Robolectric.buildActivity(Evaluate_DriverActivity_.class,
                new Intent().putExtra("waybillNumber", "YD0902")).setup().get();
        a.tv_comit_evaluate.performClick();
        assertEquals("未获取到司机信息", lastToast());

        Evaluate_DriverActivity rated = open("YD0900");
        assertEquals("刘师傅", rated.tv_driver_name.getText().toString());
        rated.tv_comit_evaluate.performClick();
        // YD0900 has a driver but is refused on submit, so the screen stays open and no rating is
        // stored.
        waitFor(() -> "暂无司机信息，请稍后".equals(lastToast()));
        assertEquals("暂无司机信息，请稍后", lastToast());
        assertFalse(rated.isFinishing());
        assertEquals(0, st.list("driverRatings").size());
    }
}
