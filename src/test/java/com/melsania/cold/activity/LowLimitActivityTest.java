package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;

/** From the shelf fees, goods on chartered shelves that hold less than the shelves they occupy, and the idle fee. */
public class LowLimitActivityTest extends WarehouseSupport {

    @Test
    public void goodsUnderTheirShelvesCapacityAreListedWithTheIdleFee() {
        login();
        BigWareHouseFare4Activity fees = shelfFees();
        click(fees, R.id.ll_low);
        LowLimitActivity screen = openNext(fees, LowLimitActivity_.class);
        assertEquals("1个", screen.tv_count.getText().toString());
        assertEquals("2", screen.tv_zhanyong.getText().toString());
        assertEquals("1", screen.tv_jifei.getText().toString());
        assertEquals("20.0元", screen.tv_kongzhi.getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv);
        assertEquals("2架", text(row(list, 0), R.id.tv_count));
        assertEquals("￥20.0元", text(row(list, 0), R.id.tv_total_prices));
    }
}
