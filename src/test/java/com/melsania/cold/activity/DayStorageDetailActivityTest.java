package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** A day's storage of a commodity in its rented warehouse; an empty goods location of it is quit. */
public class DayStorageDetailActivityTest extends WarehouseSupport {

    @Test
    public void theGoodsLocationsOfACommodityAreListedAndAnEmptyOneQuit() {
        login();
        JSONObject lease = rentLocations(1, 2);
        DayStorageDetailActivity day = open(DayStorageDetailActivity_.class, intent(DayStorageDetailActivity_.class)
                .putExtra("date", tomorrow()).putExtra("commodityId", "C1001").putExtra("count", "38箱").putExtra("averageMoney", "8.00")
                .putExtra("length", "50").putExtra("width", "40").putExtra("height", "30"));
        // the first rented warehouse: R1001's two goods locations at 8.00 a day, both holding 速冻水饺 (no shelves)
        assertEquals("美鲜一号冷库", text(day, R.id.tv_station));
        RecyclerView rows = (RecyclerView) find(day, R.id.rv);
        assertEquals(2, count(rows));
        assertEquals("16.00元", text(day, R.id.tv_total_money));
        assertEquals("货位编码：GL111-01", text(row(rows, 0), R.id.tv_code));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.tv_tuizu).getVisibility());

        click(day, R.id.tv_station);
        ListView stations = (ListView) lastPopup().getContentView();
        stations.performItemClick(stations.getAdapter().getView(1, null, stations), 1, 1);
        settle();
        // 美鲜二号冷库: the two empty goods locations of the new lease at 7.00 a day
        assertEquals("美鲜二号冷库", text(day, R.id.tv_station));
        assertEquals(2, count(rows));
        assertEquals("14.00元", text(day, R.id.tv_total_money));
        View first = row(rows, 0);
        assertEquals("货位编码：GL211-01", text(first, R.id.tv_code));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_tuizu).getVisibility());

        first.findViewById(R.id.tv_tuizu).performClick();
        HintActivity hint = openNext(day, HintActivity_.class);
        click(hint, R.id.btn_ok);
        answer(day, hint);
        assertEquals("[\"GL211-02\"]", lease.getJSONArray("items").getJSONObject(0).getJSONArray("slots").toJSONString());
        assertTrue(day.isFinishing());
    }
}
