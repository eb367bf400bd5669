package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;

/** A shelf pre-rent bill opened from the lease list, its goods in the volume and weight of their box (0.4 x 0.25 x 0.3 m, 12 kg), then quit. */
public class AlreadyLeasePreListActivityTest extends WarehouseSupport {

    @Test
    public void aShelfPreRentIsShownAndQuit() {
        login();
        AlreadyLeasePreListActivity bill = openLeaseInUse("R1006", "(货架预租)", AlreadyLeasePreListActivity_.class);
        assertEquals("R1006", text(bill, R.id.tv_rentOrderId));
        assertEquals("2架", text(bill, R.id.tv_tons));
        assertEquals("40.00元", text(bill, R.id.tv_fare_day));
        RecyclerView goods = (RecyclerView) find(bill, R.id.rc_list);
        assertEquals(1, count(goods));
        assertEquals("鲜牛奶", text(row(goods, 0), R.id.tv_name));
        assertEquals("0.030000001m³", text(row(goods, 0), R.id.tv_volume));
        assertEquals("12Kg", text(row(goods, 0), R.id.tv_weight));

        click(bill, R.id.tv_btn);
        assertEquals(4, bill("R1006").getIntValue("status"));
        assertTrue(bill.isFinishing());
    }
}
