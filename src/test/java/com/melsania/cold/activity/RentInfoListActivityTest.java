/*
 * Walks from the lease list's second tab to the bill of lease R1003 and on to its charter period,
 * then checks the stored lease after the tons are raised by one and the lease is quit. Other tests
 * follow shelf charter R1005 to its period screen and add one shelf. They also check that a count
 * of zero is refused both through the minus button and by typing. A further test confirms that a
 * destroyed period screen no longer reacts to the recharge-pay broadcast.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A ton charter bill from the lease list: its tons changed, then the charter quit; a count of nothing is refused; a shelf charter's goods shown in their own box size and weight, its count changed. */
public class RentInfoListActivityTest extends WarehouseSupport {

    /** The charter period of lease R1003 (10 t in 冷冻大宗区), opened from the lease list tab 使用中. */
    private RentInfoListInfoActivity charterPeriod() {
        return open(RentInfoListInfoActivity_.class, charterPeriodIntent());
    }

    /**
     * Returns the intent the bill screen starts for its first period instead of an open screen. A
     * caller can then either open it or build it under an ActivityController of its own. On the
     * way it asserts that the bill shows 10.0 tons and 30.0 yuan, which is 10 t at the 3.00 per
     * ton-day rate seen on the period screen.
     */
    private Intent charterPeriodIntent() {
        AlreadyLeaseActivity list = open(AlreadyLeaseActivity_.class, intent(AlreadyLeaseActivity_.class));
        ((TabLayout) find(list, R.id.tabLayout)).getTabAt(1).select();
        settle();
        View r1003 = row((RecyclerView) find(list, R.id.rv_list), 0);
        assertEquals("R1003", text(r1003, R.id.tv_relet_num));
        r1003.findViewById(R.id.relet_layout).performClick();
        RentInfoListActivity bill = openNext(list, RentInfoListActivity_.class);
        assertEquals("累计租用标准吨数", text(bill, R.id.tv_type));
        assertEquals("10.0标吨", text(bill, R.id.tv_num));
        assertEquals("30.0元", text(bill, R.id.tv_money));
        row((RecyclerView) find(bill, R.id.rc_list), 0).findViewById(R.id.layout_item).performClick();
        return next(bill, RentInfoListInfoActivity_.class);
    }

    @Test
    public void aClosedCharterPeriodNoLongerHearsOfAPayment() {
        login();
        // The screen is built under a controller so the test can run pause, stop and destroy on
        // it.
        ActivityController<RentInfoListInfoActivity_> period = Robolectric.buildActivity(RentInfoListInfoActivity_.class, charterPeriodIntent()).setup();
        settle();
        period.pause().stop().destroy();
        // The broadcast goes out only after destroy. No 支付成功 toast may follow, so the closed
        // screen must not act on it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("BROADCAST_RECHARGE_PAY_FINISH_ACTION").putExtra("pay_status", true));
        settle();
        assertNotEquals("支付成功", lastToast());
    }

    @Test
    public void theTonsOfACharterAreChangedThenItIsQuit() {
        login();
        RentInfoListInfoActivity period = charterPeriod();
        assertEquals("10.0标吨", text(period, R.id.tv_ton));
        assertEquals("3.00元/吨.天", text(period, R.id.tv_money));

        click(period, R.id.tv_xiugai2);
        CharacterRentBillNumDialog dialog = openNext(period, CharacterRentBillNumDialog_.class);
        assertEquals("现租赁吨位10.0吨", text(dialog, R.id.tv_num));
        click(dialog, R.id.img_add);
        click(dialog, R.id.btn_ok);
        answer(period, dialog);
        JSONObject lease = bill("R1003");
        assertEquals(11.0, lease.getDoubleValue("tons"), 0.001);
        // The amount is checked as well as the tons, so the change must recompute it and not only
        // the count.
        assertEquals(990.0, lease.getDoubleValue("amount"), 0.001);
        assertEquals("11.0标吨", text(period, R.id.tv_ton));

        click(period, R.id.tv_tuizu2);
        assertEquals(4, lease.getIntValue("status"));
        assertTrue(period.isFinishing());
    }

    @Test
    public void theShelvesOfACharterAreChanged() {
        login();
        RentInfoListActivity bill = openLeaseInUse("R1005", "(货架包租)", RentInfoListActivity_.class);
        assertEquals("累计租用货架数", text(bill, R.id.tv_type));
        assertEquals("3.0架", text(bill, R.id.tv_num));
        // 3.0 shelves costing 60.0 yuan means 20.0 per shelf.
        assertEquals("60.0元", text(bill, R.id.tv_money));
        row((RecyclerView) find(bill, R.id.rc_list), 0).findViewById(R.id.layout_item).performClick();
        RentInfoListInfoGoodSheifActivity period = openNext(bill, RentInfoListInfoGoodSheifActivity_.class);
        assertEquals("3.0架", text(period, R.id.tv_count));
        View milk = row((RecyclerView) find(period, R.id.rc_list), 0);
        assertEquals("鲜牛奶", text(milk, R.id.tv_name));
        assertEquals("40*25*30cm", text(milk, R.id.tv_size));
        assertEquals("12kg", text(milk, R.id.tv_weight));

        click(period, R.id.tv_xiugai2);
        CharacterRentBillNumDialog dialog = openNext(period, CharacterRentBillNumDialog_.class);
        click(dialog, R.id.img_add);
        click(dialog, R.id.btn_ok);
        answer(period, dialog);
        // Adding one shelf appends a fourth slot, GL231-06, to the first item's three. The list is
        // compared as exact JSON, so slot order counts.
        assertEquals("[\"GL231-01\",\"GL231-02\",\"GL231-03\",\"GL231-06\"]", bill("R1005").getJSONArray("items").getJSONObject(0).getJSONArray("slots").toJSONString());
        assertTrue(period.isFinishing());
    }

    @Test
    public void aChartedCountOfNothingIsRefused() {
        login();
        RentInfoListInfoActivity period = charterPeriod();
        click(period, R.id.tv_xiugai2);
        CharacterRentBillNumDialog dialog = openNext(period, CharacterRentBillNumDialog_.class);
        // Starting from 10.0, nine presses reach 1.0; the last two would go to zero and are
        // refused, so the field stays at 1.0.
        for (int i = 0; i < 11; i++) {
            click(dialog, R.id.img_minus);
        }
        assertEquals("修改数量不能为0", lastToast());
        assertEquals("1.0", text(dialog, R.id.edt_num));
        // Typing 0 bypasses the minus button's check, so confirming it tests the refusal on
        // submit. The stored tons stay at 10.0.
        dialog.edt_num.setText("0");
        click(dialog, R.id.btn_ok);
        answer(period, dialog);
        assertEquals("修改数量不能为0", lastToast());
        assertEquals(10.0, bill("R1003").getDoubleValue("tons"), 0.001);
    }
}
