package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.R;

import org.junit.Test;

/** W11: a shelf pre-rent bill opened from the lease list, its goods in the volume and weight of their box (0.4 x 0.25 x 0.3 m, 12 kg), then quit. */
public class AlreadyLeasePreListActivityTest extends WarehouseSupport {

    @Test
    public void aShelfPreRentIsShownAndQuit() {
        login();
        AlreadyLeaseActivity list = open(AlreadyLeaseActivity_.class, intent(AlreadyLeaseActivity_.class));
        ((TabLayout) find(list, R.id.tabLayout)).getTabAt(1).select();
        settle();
        View row = rowWith((RecyclerView) find(list, R.id.rv_list), R.id.tv_relet_num, "R1006");
        assertEquals("(货架预租)", text(row, R.id.tv_rent_name));
        row.findViewById(R.id.relet_layout).performClick();
        AlreadyLeasePreListActivity bill = openNext(list, AlreadyLeasePreListActivity_.class);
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
