package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;

/** W14: a day's fees of chartered shelves: the shelves holding goods, the idle and the pre-rented ones; on to the month's snapshots. */
public class BigWareHouseFare4ActivityTest extends WarehouseSupport {

    @Test
    public void aDaysCharterIsSplitIntoUsedAndIdleShelves() {
        login();
        BigWareHouseFare4Activity fees = shelfFees();
        assertEquals("冷藏货架区", text(fees, R.id.tv_wh_name));
        assertEquals("60.0元", text(fees, R.id.tv_money));
        assertEquals("3架", text(fees, R.id.tv_count));
        assertEquals("合计：40.0元", text(fees, R.id.tv_fare));
        assertEquals("合计：20.0元", text(fees, R.id.tv_kongzhi_fare));
        assertEquals(1, count((RecyclerView) find(fees, R.id.rc_list)));
        assertEquals("2架", text(row((RecyclerView) find(fees, R.id.rc_kongzhi_list), 0), R.id.tv_count));

        click(fees, R.id.ll_count);
        assertEquals("冷藏货架区", next(fees, MonthGoodSnapActivity_.class).getStringExtra("name"));
    }
}
