package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** W15: a day's storage of a commodity in its rented warehouse; an empty goods location of it is quit. */
public class DayStorageDetailActivityTest extends WarehouseSupport {

    @Test
    public void theGoodsLocationsOfACommodityAreListedAndAnEmptyOneQuit() {
        payByBalance();
        login();
        JSONObject lease = rentLocations(2);
        DayStorageDetailActivity day = open(DayStorageDetailActivity_.class, intent(DayStorageDetailActivity_.class)
                .putExtra("date", tomorrow()).putExtra("commodityId", "C1001").putExtra("count", "38箱").putExtra("averageMoney", "8.00")
                .putExtra("length", "50").putExtra("width", "40").putExtra("height", "30"));
        assertEquals("美鲜一号冷库", text(day, R.id.tv_station));
        RecyclerView rows = (RecyclerView) find(day, R.id.rv);
        // four goods locations (two of R1001, two new) and the two kinds they were rented as
        assertEquals(6, count(rows));
        assertEquals("64.00元", text(day, R.id.tv_total_money));
        View third = row(rows, 2);
        assertEquals("货位编码：GL111-03", text(third, R.id.tv_code));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.tv_tuizu).getVisibility());

        third.findViewById(R.id.tv_tuizu).performClick();
        HintActivity hint = openNext(day, HintActivity_.class);
        click(hint, R.id.btn_ok);
        answer(day, hint);
        assertEquals("[\"GL111-04\"]", lease.getJSONArray("items").getJSONObject(0).getJSONArray("slots").toJSONString());
        assertTrue(day.isFinishing());
    }
}
