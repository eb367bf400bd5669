/*
 * Covers the place search screen, both when the address form starts it for result and when it is
 * opened directly. Results show in a popup window, and results reads its RecyclerView from the
 * latest popup. The first test checks the guards on picking and searching too early, picks a
 * place, delivers the result to the form by hand and checks that the saved address keeps the
 * point. The second test starts without a city, takes one from the city list screen and searches
 * there.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static com.melsania.cold.activity.SocialSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A place is searched in a city, picked on the map and handed back to the address form with its point. */
public class SelectAddressActivityTest extends AppTestBase {

    /**
     * This reads the most recently shown popup, so it must follow the search that opens the
     * results.
     */
    private List<View> results() {
        return rows((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView));
    }

    @Test
    public void pickedPlaceFillsTheAddressFormWithItsPoint() {
        login();
        AdressUserActivity form = Robolectric.buildActivity(AdressUserActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), AdressUserActivity_.class).putExtra("type", 3)).setup().get();
        form.findViewById(R.id.et_details_address).performClick();
        // The click on the address field starts the picker for result; reusing that intent gives
        // the picker the same extras.
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectAddressActivity activity = Robolectric.buildActivity(SelectAddressActivity_.class, started).setup().get();
        // Started from the form, the picker already has a city, unlike when it is opened on its
        // own.
        assertEquals("济南", text(activity, R.id.tv_city));

        activity.findViewById(R.id.btn_sure).performClick();
        // Confirming before any search is refused, and so is searching with an empty keyword.
        assertEquals("请搜索地址", lastToast());
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索关键字", lastToast());
        type(activity, R.id.et_search_content, "经十路");
        activity.findViewById(R.id.tv_search).performClick();
        settle();
        List<View> results = results();
        assertEquals("经十路100号", text(results.get(0), R.id.tv_title));
        results.get(0).performClick();
        activity.findViewById(R.id.btn_sure).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent picked = shadowOf(activity).getResultIntent();
        // The returned text is the place's title followed by its district and street, and the form
        // shows the same string.
        assertEquals("经十路100号历下区经十路100号", picked.getStringExtra("PoiItem"));
        // Robolectric does not route results between activities, so the picker's result is
        // delivered to the form with the original request intent.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, picked);
        assertEquals("经十路100号历下区经十路100号", text(form, R.id.et_details_address));
        type(form, R.id.et_name, "赵六");
        type(form, R.id.et_tel, "13500135000");
        form.findViewById(R.id.btn_sure).performClick();
        settle();
        // The new address is at index 7, so seven are stored before it; its nested address keeps
        // the picked point as latitude and longitude strings.
        JSONObject kept = st.list("addresses").getJSONObject(7).getJSONObject("address");
        assertEquals("36.6512", kept.getString("latitude"));
        assertEquals("117.1201", kept.getString("longitude"));
    }

    @Test
    public void searchNeedsACityWhichTheCityListGives() {
        login();
        start();
        SelectAddressActivity activity = Robolectric.buildActivity(SelectAddressActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity_.class)).setup().get();
        type(activity, R.id.et_search_content, "路");
        activity.findViewById(R.id.tv_search).performClick();
        // Without a city the search is refused even though a keyword is typed.
        assertEquals("请选择搜索城市", lastToast());

        activity.findViewById(R.id.tv_city).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        CityListSelectActivity list = Robolectric.buildActivity(CityListSelectActivity_.class, started).setup().get();
        assertEquals("济南(当前定位城市)", text(list, R.id.tv_location_city));
        List<View> rows = MoneySupport.rows((RecyclerView) list.findViewById(R.id.recyclerView));
        List<String> cities = new ArrayList<>();
        for (View row : rows) {
            // Each row of the city list is a bare TextView whose text is the city name.
            cities.add(((TextView) row).getText().toString());
        }
        // Only the first six rows are pinned in order; 苏州 lies further down and is found by name.
        assertEquals(Arrays.asList("济南", "泰安", "淄博", "潍坊", "济宁", "青岛"), cities.subList(0, 6));
        rows.get(cities.indexOf("苏州")).performClick();
        // The list's result code and intent are handed back unchanged.
        shadowOf(activity).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("苏州", text(activity, R.id.tv_city));
        activity.findViewById(R.id.tv_search).performClick();
        settle();
        List<View> results = results();
        // The same keyword is searched again in the new city, giving one result.
        assertEquals(1, results.size());
        assertEquals("干将路10号", text(results.get(0), R.id.tv_title));
    }
}
