package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

import java.time.LocalDate;

/** The location fees of a day, with a lease rented on line; one of its empty goods locations is quit; what a commodity's locations can store, its box and its locations. */
public class StorageRentCostActivityTest extends WarehouseSupport {

    @Test
    public void aDaysFeesCountTheNewLeaseAndAnEmptyLocationIsQuit() {
        login();
        JSONObject lease = rentLocations(1, 2);
        StorageRentCostActivity fees = open(StorageRentCostActivity_.class, intent(StorageRentCostActivity_.class)
                .putExtra("date", tomorrow()).putExtra("name", "冷冻二区").putExtra("type", 2).putExtra("tId", "T21"));
        assertEquals("零散仓", text(fees, R.id.tv_type));
        // the new lease, the only one in 冷冻二区: two empty goods locations (标准货位A) at 7.00 a day
        assertEquals("14.0元", text(fees, R.id.tv_money));
        assertEquals("合计：14.0元", text(fees, R.id.tv_total_rent_money));
        assertEquals("2个", text(fees, R.id.tv_zero_count));

        click(fees, R.id.ll_empty);
        RentZeroActivity zero = openNext(fees, RentZeroActivity_.class);
        assertEquals("合计货位：2个", text(zero, R.id.tv_count));
        assertEquals("合计金额：14.0元", text(zero, R.id.tv_money));
        row((RecyclerView) find(zero, R.id.rv), 1).performClick();
        StorageRentDetailActivity slots = openNext(zero, StorageRentDetailActivity_.class);
        click(slots, R.id.iv);
        assertEquals("50.00*40.00*30.00", box(openNext(slots, GoodsAllocationTypeActivity_.class)));
        RecyclerView rows = (RecyclerView) find(slots, R.id.rv);
        assertEquals(2, count(rows));
        assertEquals("GL211-01", text(row(rows, 0), R.id.tv_name));
        row(rows, 0).findViewById(R.id.tv_tuizu).performClick();
        HintActivity hint = openNext(slots, HintActivity_.class);
        click(hint, R.id.btn_ok);
        answer(slots, hint);
        assertEquals("[\"GL211-02\"]", lease.getJSONArray("items").getJSONObject(0).getJSONArray("slots").toJSONString());
        assertTrue(slots.isFinishing());
    }

    @Test
    public void aCommoditysLocationsStoreAsMuchAsAllOfThemHold() {
        login();
        ConsumeItemDetailActivity day = open(ConsumeItemDetailActivity_.class, intent(ConsumeItemDetailActivity_.class)
                .putExtra("date", LocalDate.now().minusDays(1).toString()).putExtra("money", "46.00"));
        rowWith((RecyclerView) find(day, R.id.rv), R.id.tv_name, "冷冻一区").performClick();
        StorageRentCostActivity fees = openNext(day, StorageRentCostActivity_.class);
        // R1001's two 标准货位A of 40 boxes each, holding 35 and 3 boxes of 速冻水饺
        View dumplings = row((RecyclerView) find(fees, R.id.rv_rent), 0);
        assertEquals("租用货位: 2个  可存储: 80箱  今日存放: 38箱  利用率: 47%", text(dumplings, R.id.tv_status));
        dumplings.performClick();
        StorageRentCostDetailActivity detail = openNext(fees, StorageRentCostDetailActivity_.class);
        View location = row((RecyclerView) find(detail, R.id.rv), 0);
        click(location, R.id.tv_type);
        assertEquals("50.00*40.00*30.00", box(openNext(detail, GoodsAllocationTypeActivity_.class)));
        location.performClick();
        next(detail, StorageRentDetailActivity_.class);
    }

    /** The goods' box that the location-type screen shows: 速冻水饺's 0.5 x 0.4 x 0.3 m, in cm, not its location's. */
    private String box(GoodsAllocationTypeActivity a) {
        return text(a, R.id.et_length) + "*" + text(a, R.id.et_width) + "*" + text(a, R.id.et_height);
    }
}
