package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** My leases by tab; a lease rented on line and paid by balance is in use and opens its details. */
public class AlreadyLeaseActivityTest extends WarehouseSupport {

    @Test
    public void aLeasePaidByBalanceIsListedInUse() {
        login();
        JSONObject lease = rentLocations(1, 2);
        // two goods locations of 美鲜二号冷库 at 7.00 for one day, paid from the balance of 5000.00
        assertEquals(1, lease.getIntValue("status"));
        assertEquals(4986.0, user().getDoubleValue("balance"), 0.001);

        AlreadyLeaseActivity list = open(AlreadyLeaseActivity_.class, intent(AlreadyLeaseActivity_.class));
        RecyclerView rows = (RecyclerView) find(list, R.id.rv_list);
        assertEquals(1, count(rows));
        assertEquals("R1002", text(row(rows, 0), R.id.tv_relet_num));

        ((TabLayout) find(list, R.id.tabLayout)).getTabAt(1).select();
        settle();
        assertEquals(5, count(rows));
        View first = row(rows, 0);
        assertEquals(lease.getString("rentOrderId"), text(first, R.id.tv_relet_num));
        assertEquals("(货位包租)", text(first, R.id.tv_rent_name));

        first.findViewById(R.id.relet_layout).performClick();
        Intent details = next(list, LeaseDetailsActivity_.class);
        assertEquals(lease.getString("rentOrderId"), details.getStringExtra("rentOrderId"));
        assertEquals(1, details.getIntExtra("preType", 0));
    }
}
