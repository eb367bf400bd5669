/*
 * Opens a bill's daily list with the extras recordId, mType, time and money, then checks the
 * header money, a count of ten rows and today's row first.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A rent bill's daily fee per goods-location type, latest day first. */
public class MonthRentInfoListGoodsLocationActivityTest extends GoodsSupport {

    @Test
    public void dailyFeesOfTheBillAreListed() {
        login();
        // The money extra is shown as given, so 480 becomes 消费金额：480元, while row fees get two
        // decimals.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthRentInfoListGoodsLocationActivity_.class)
                .putExtra("recordId", "D1001").putExtra("mType", 1).putExtra("time", "2024-06").putExtra("money", "480");
        MonthRentInfoListGoodsLocationActivity screen = open(MonthRentInfoListGoodsLocationActivity_.class, intent);
        assertEquals("消费金额：480元", screen.tv_money.getText().toString());
        YRecyclerView list = screen.findViewById(R.id.rc_list);
        // Here rows returns a count, not a list of views.
        assertEquals(10, rows(list));
        View today = row(list, 0);
        // Today's date is formatted at run time, so whatever day the test runs, the first row must
        // be that day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(today, R.id.tv_time));
        assertEquals("标准货位A", text(today, R.id.tv_name));
        assertEquals("2", text(today, R.id.tv_count));
        assertEquals("16.00元", text(today, R.id.tv_money));
    }
}
