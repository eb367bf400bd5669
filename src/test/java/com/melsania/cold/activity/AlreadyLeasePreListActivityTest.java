package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** W11: a ton pre-rent bill opened from the lease list, then quit. */
public class AlreadyLeasePreListActivityTest extends WarehouseSupport {

    @Test
    public void aTonPreRentIsShownAndQuit() {
        login();
        JSONObject pre = JSONObject.parseObject("{\"rentOrderId\":\"R1004\",\"userId\":\"U1001\",\"wId\":\"W1\",\"tId\":\"T13\",\"rentType\":5,"
                + "\"preType\":2,\"autoType\":1,\"dateType\":3,\"status\":1,\"createTime\":\"2024-03-01 08:00:00\",\"startDate\":\"2024-03-02\","
                + "\"endDate\":\"2099-01-01\",\"amount\":0,\"paid\":0,\"detailRecordId\":\"D1004\",\"tons\":5,\"tonPrice\":3.00,\"items\":[{\"itemId\":\"I1004\","
                + "\"commodityId\":\"C1002\",\"cName\":\"鲜牛奶\",\"productCode\":\"SP1002\",\"unit\":\"箱\",\"count\":20,\"tons\":0.24,\"price\":3.00,"
                + "\"slots\":[],\"startDate\":\"2024-03-02\",\"endDate\":\"2099-01-01\",\"status\":1}]}");
        st.list("rentbills").add(pre);

        AlreadyLeaseActivity list = open(AlreadyLeaseActivity_.class, intent(AlreadyLeaseActivity_.class));
        ((TabLayout) find(list, R.id.tabLayout)).getTabAt(1).select();
        settle();
        View row = row((RecyclerView) find(list, R.id.rv_list), 0);
        assertEquals("R1004", text(row, R.id.tv_relet_num));
        assertEquals("(吨位预租)", text(row, R.id.tv_rent_name));
        row.findViewById(R.id.relet_layout).performClick();
        AlreadyLeasePreListActivity bill = openNext(list, AlreadyLeasePreListActivity_.class);
        assertEquals("R1004", text(bill, R.id.tv_rentOrderId));
        assertEquals("5标吨", text(bill, R.id.tv_tons));
        assertEquals("15.00元", text(bill, R.id.tv_fare_day));
        assertEquals(1, count((RecyclerView) find(bill, R.id.rc_list)));

        click(bill, R.id.tv_btn);
        assertEquals(4, pre.getIntValue("status"));
        assertTrue(bill.isFinishing());
    }
}
