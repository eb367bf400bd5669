/*
 * Drives renting from the on-line renting screen's zone list: goods locations, shelves or a number
 * of tons are chosen, a term is picked, and the rent is submitted. Each test then checks the rent
 * bill, outside payment and balance kept in the store. Locations paid outside and charted tons
 * stay unpaid (status 0). Shelves are paid from the balance when it covers them, and a short
 * balance sends the user to recharge. A ton charter passes through a HintActivity confirmation
 * that must be answered before any bill is written.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** Renting goods locations or shelves and chartering tons, from the zone picked on the on-line renting screen. */
public class GoodsTonnageActivityTest extends WarehouseSupport {

    @Test
    public void rentedLocationsWaitUnpaidWhenPaidOutside() {
        login();
        // Two locations rented for the long term come to ￥480.00 in total.
        SubmitRentActivity submit = submitLocations(2, R.id.rbtn_time_long);
        assertEquals("提交租赁信息", text(submit, R.id.toolbar_title_text));
        assertEquals("￥480.00元", text(submit, R.id.tv_select_goods_num));

        // This test submits with tap and the next with a plain click; both must open the pay
        // choice.
        tap(submit, R.id.btn_sure);
        JSONObject lease = lastBill();
        // The bill is written unpaid (status 0) with rentType 1, against 5 for tons and 4 for
        // shelves below.
        assertEquals(0, lease.getIntValue("status"));
        assertEquals(1, lease.getIntValue("rentType"));
        assertEquals(480.0, lease.getDoubleValue("amount"), 0.001);
        JSONObject item = lease.getJSONArray("items").getJSONObject(0);
        assertEquals("C1001", item.getString("commodityId"));
        // Both rented slots are kept on the bill's first item, for commodity C1001.
        assertEquals("[\"GL111-03\",\"GL111-04\"]", item.getJSONArray("slots").toJSONString());

        lastPopup().getContentView().findViewById(R.id.rl_zfb).performClick();
        settle();
        // Even after 1000 ms the outside payment stays pending, the bill unpaid and the balance
        // untouched at 5000.
        advance(1000);
        JSONObject pay = st.list("outsidePayments").getJSONObject(0);
        assertEquals(lease.getString("rentOrderId"), pay.getString("rentOrderId"));
        assertEquals(0, pay.getIntValue("status"));
        assertEquals(0, lease.getIntValue("status"));
        assertEquals(5000.0, user().getDoubleValue("balance"), 0.001);

        lastPopup().getContentView().findViewById(R.id.tv_cancel).performClick();
        // Cancelling the pay choice leads to the lease details screen for this bill.
        assertEquals(lease.getString("rentOrderId"), next(submit, LeaseDetailsActivity_.class).getStringExtra("rentOrderId"));
    }

    @Test
    public void rentedLocationsCanGoToWeChatPayByAPlainClick() {
        login();
        SubmitRentActivity submit = submitLocations(2, R.id.rbtn_time_long);
        // a click leaves no view focused: the pay choice still opens
        click(submit, R.id.btn_sure);
        JSONObject lease = lastBill();
        assertEquals(480.0, lease.getDoubleValue("amount"), 0.001);

        lastPopup().getContentView().findViewById(R.id.rl_wx).performClick();
        settle();
        JSONObject pay = st.list("outsidePayments").getJSONObject(0);
        // The rl_wx choice records its outside payment with channel wxpay and leaves the bill
        // unpaid.
        assertEquals("wxpay", pay.getString("channel"));
        assertEquals(lease.getString("rentOrderId"), pay.getString("rentOrderId"));
        assertEquals(0, lease.getIntValue("status"));
    }

    /** The zone list of on-line renting, 冷冻仓 of 美鲜一号冷库, switched to its ton zone 冷冻大宗区. */
    private GoodsTonnageActivity tonZone() {
        WarehouseServeActivity serve = open(WarehouseServeActivity_.class, intent(WarehouseServeActivity_.class).putExtra("oType", 3));
        View w1 = row((RecyclerView) find(serve, R.id.rv_warehouse), 0);
        row((RecyclerView) w1.findViewById(R.id.rv_warehouse_type), 0).performClick();
        GoodsTonnageActivity tonnage = openNext(serve, GoodsTonnageActivity_.class);
        click(tonnage, R.id.tv_select_warehouse);
        ListView zones = (ListView) lastPopup().getContentView();
        // Position 1 in the zone popup is the second zone, the ton zone; the item click is given a
        // row built by the list's own adapter.
        zones.performItemClick(zones.getAdapter().getView(1, null, zones), 1, 1);
        settle();
        return tonnage;
    }

    @Test
    public void chartedTonsWaitUnpaidOnTheirCharterBill() {
        login();
        GoodsTonnageActivity tonnage = tonZone();
        assertEquals("冷冻大宗区(大宗)", text(tonnage, R.id.tv_select_warehouse));
        assertEquals("10", text(tonnage, R.id.tv_chartered));
        // The zone already has 10 tons chartered and 490.0 still free; the refused charter below
        // asks for 491.
        assertEquals("490.0", text(tonnage, R.id.tv_storeNum));
        SubmitRentActivity submit = charterTwentyTons(tonnage);
        // Twenty tons for the long term total 1800.00.
        assertEquals("1800.00元", text(submit, R.id.tv_select_goods_num));
        assertEquals("20.0标准吨", text(submit, R.id.tv_ton_num));

        click(submit, R.id.btn_sure);
        // Submitting a ton charter first opens a HintActivity confirmation.
        HintActivity hint = openNext(submit, HintActivity_.class);
        click(hint, R.id.btn_ok);
        answer(submit, hint);
        // The bill exists only after the hint's OK has been answered back to the submit screen.
        JSONObject lease = lastBill();
        assertEquals(5, lease.getIntValue("rentType"));
        assertEquals(20.0, lease.getDoubleValue("tons"), 0.001);
        assertEquals(1800.0, lease.getDoubleValue("amount"), 0.001);
        assertEquals(0, lease.getIntValue("status"));

        lastPopup().getContentView().findViewById(R.id.tv_cancel).performClick();
        assertEquals(lease.getString("rentOrderId"), next(submit, RentInfoListActivity_.class).getStringExtra("OrderID"));
    }

    @Test
    public void backingOutOfTheCharterConfirmationRentsNothing() {
        login();
        GoodsTonnageActivity tonnage = tonZone();
        SubmitRentActivity submit = charterTwentyTons(tonnage);
        // The bill count is taken before submitting, so the test can show that backing out of the
        // hint adds no bill.
        int before = st.list("rentbills").size();

        click(submit, R.id.btn_sure);
        HintActivity hint = openNext(submit, HintActivity_.class);
        hint.onBackPressed();
        answer(submit, hint);
        assertEquals(before, st.list("rentbills").size());
        assertFalse(submit.isFinishing());
    }

    @Test
    public void chartedShelvesArePaidFromTheBalance() {
        login();
        GoodsTonnageActivity tonnage = chooseShelves(open(WarehouseServeActivity_.class, intent(WarehouseServeActivity_.class).putExtra("oType", 3)), 0);
        assertEquals("冷藏货架区(大宗)", text(tonnage, R.id.tv_select_warehouse));
        assertEquals(2, count((RecyclerView) find(tonnage, R.id.rv_goods_tonnage)));
        assertEquals("租赁货架3", text(tonnage, R.id.tv_all_count));
        // Three chosen shelves show ￥60.0, i.e. 3 × 20.0.
        assertEquals("￥60.0元", text(tonnage, R.id.tv_all_money));

        rentShelves(tonnage);
        JSONObject lease = lastBill();
        assertEquals(4, lease.getIntValue("rentType"));
        // The shelves are paid from the balance: status 1, 3 × 20.00 × 30 days = 1800.00, leaving
        // 5000 − 1800 = 3200.
        assertEquals(1, lease.getIntValue("status"));
        assertEquals(1800.0, lease.getDoubleValue("amount"), 0.001);
        assertEquals("[\"GL231-06\",\"GL231-07\",\"GL231-08\"]", lease.getJSONArray("items").getJSONObject(0).getJSONArray("slots").toJSONString());
        assertEquals(3200.0, user().getDoubleValue("balance"), 0.001);
    }

    @Test
    public void moreTonsThanTheZoneHoldsAreRefused() {
        login();
        GoodsTonnageActivity tonnage = tonZone();
        ((EditText) find(tonnage, R.id.edt_ton_num)).setText("491");
        click(tonnage, R.id.btn_ton_ok);
        // 491 tons exceed the 490.0 still free, so a toast refuses the charter and no screen
        // starts.
        assertEquals("输入租用吨数大于当前可存放", lastToast());
        assertNull(shadowOf(tonnage).getNextStartedActivity());
    }

    @Test
    public void aShortBalanceLeavesTheCharterUnpaidAndAsksForARecharge() {
        login();
        // 10 shelves (3 + 7) of 冷藏货架区 in 美鲜二号冷库, paid from the balance: 10 x 20.00 x 30 days = 6000.00 > 5000.00
        SubmitRentActivity submit = rentShelves(chooseShelves(onlineRenting(), 7));

        // The shortfall, 6000.00 − 5000.00 = 1000.00, is passed on as recharge_amount; the bill
        // stays unpaid and the balance untouched.
        assertEquals("1000.00", next(submit, JudgeUserAccountBalanceActivity_.class).getStringExtra("recharge_amount"));
        assertEquals(4, lastBill().getIntValue("rentType"));
        assertEquals(6000.0, lastBill().getDoubleValue("amount"), 0.001);
        assertEquals(0, lastBill().getIntValue("status"));
        assertEquals(5000.0, user().getDoubleValue("balance"), 0.001);
    }

    @Test
    public void nothingIsRentedWithoutAChosenLocation() {
        login();
        WarehouseServeActivity serve = open(WarehouseServeActivity_.class, intent(WarehouseServeActivity_.class).putExtra("oType", 3));
        View w1 = row((RecyclerView) find(serve, R.id.rv_warehouse), 0);
        row((RecyclerView) w1.findViewById(R.id.rv_warehouse_type), 0).performClick();
        GoodsTonnageActivity tonnage = openNext(serve, GoodsTonnageActivity_.class);
        // Submitting with no location chosen only shows a toast; nothing is started.
        click(tonnage, R.id.btn_sure);
        assertEquals("您还没有选择货位", lastToast());
        assertNull(shadowOf(tonnage).getNextStartedActivity());
    }

    /** 20 tons of the zone chartered for the long term, up to the submit screen. */
    private SubmitRentActivity charterTwentyTons(GoodsTonnageActivity tonnage) {
        ((EditText) find(tonnage, R.id.edt_ton_num)).setText("20");
        // The ton count is confirmed, then the long term is picked on the time screen before the
        // submit screen opens.
        click(tonnage, R.id.btn_ton_ok);
        LeaseSelectTimeActivity time = openNext(tonnage, LeaseSelectTimeActivity_.class);
        click(time, R.id.rbtn_time_long);
        click(time, R.id.btn_ok);
        return openNext(time, SubmitRentActivity_.class);
    }
}
