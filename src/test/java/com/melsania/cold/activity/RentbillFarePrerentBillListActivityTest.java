package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.R;

import org.junit.Test;

/** From the shelf fees' pre-rented row, the rent bills of its pre-rent record; a row opens the pre-rent lease. */
public class RentbillFarePrerentBillListActivityTest extends WarehouseSupport {

    @Test
    public void billsAreListedAndARowOpensTheLease() {
        login();
        BigWareHouseFare4Activity fees = shelfFees();
        row((RecyclerView) find(fees, R.id.rc_kongzhi_list), 0).findViewById(R.id.tv_name).performClick();
        HintBigWhActivity hint = openNext(fees, HintBigWhActivity_.class);
        assertEquals("鲜牛奶", text(hint, R.id.tv_goods_name));
        // the day's fee records of 美鲜二号冷库 hold none of R1006 (its 60.0 are all R1005's)
        assertEquals("0.0元/天", text(hint, R.id.tv_rent_fare));
        click(hint, R.id.tv_order_num);
        RentbillFarePrerentBillListActivity bills = openNext(hint, RentbillFarePrerentBillListActivity_.class);
        assertEquals("累计租用货架:2架", text(bills, R.id.tv_money));
        assertEquals("当日消费金额：0.0元", text(bills, R.id.tv_ton_num));
        RecyclerView rows = (RecyclerView) find(bills, R.id.rc_list);
        assertEquals(1, count(rows));
        View r1006 = row(rows, 0);
        assertEquals("R1006", text(r1006, R.id.tv_num));
        assertEquals("(货架预租)", text(r1006, R.id.tv_type_name));

        r1006.findViewById(R.id.rlayout).performClick();
        AlreadyLeasePreListActivity lease = openNext(bills, AlreadyLeasePreListActivity_.class);
        assertEquals("R1006", text(lease, R.id.tv_rentOrderId));
        assertEquals("2架", text(lease, R.id.tv_tons));
    }
}
