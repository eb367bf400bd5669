/*
 * Walks outbound, inbound and purchase orders through the site picker, the goods picker and the
 * confirm screen using the TradeSupport helpers. It then checks the order read back with lastOrder
 * and the amounts reported by held. openSites picks the flow by its type argument (1 outbound, 3
 * inbound, 4 purchase), chooseSite selects the same site each time, and count enters an amount in
 * the count dialog. The remaining tests cover a near-expiry choice, a lessee sent to the hint
 * screen and an order whose count exceeds the stock.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** Outbound, inbound and purchase orders, from the site chosen on the hub's SelectLocationActivity to the confirmed order. */
public class OrderConfirmActivityTest extends TradeSupport {

    /**
     * type selects the order flow and pageType is 1 in every test here; login must come first so
     * the screens open for the seeded user.
     */
    private SelectLocationActivity openSites(int type) {
        login();
        return open(SelectLocationActivity_.class, intent(SelectLocationActivity_.class).putExtra("type", type).putExtra("pageType", 1));
    }

    private void chooseSite(SelectLocationActivity sites) {
        // The row click selects the site and tv_ok confirms it; tv_ok alone, with no row chosen,
        // gives the warehouse toast asserted in the first test.
        rowWith(sites.findViewById(R.id.rv), R.id.tv_name, "美鲜一号冷库").performClick();
        click(sites, R.id.tv_ok);
    }

    private void count(SelectCommodityActivity goods, String name, String n) {
        rowWith(goods.findViewById(R.id.rv), R.id.tv_name, name).performClick();
        // settle lets the count dialog open, so lastDialog returns it rather than an older dialog.
        settle();
        Dialog d = lastDialog();
        setText(d, R.id.et_count, n);
        click(d, R.id.iv_ok);
    }

    @Test
    public void anOutboundOrderHoldsTheStockOfTheSite() {
        SelectLocationActivity sites = openSites(1);
        click(sites, R.id.tv_ok);
        assertEquals("请选择仓库", lastToast());
        chooseSite(sites);
        SelectCommodityActivity goods = openNext(sites, SelectCommodityActivity_.class);
        count(goods, "速冻水饺", "5");
        click(goods, R.id.tv_confirm);

        OrderConfirmActivity confirm = openNext(goods, OrderConfirmActivity_.class);
        assertEquals("美鲜一号冷库", text(confirm, R.id.tv_out_warehouse));
        assertEquals("张三", text(confirm, R.id.tv_receipt_name));
        click(confirm, R.id.tv_confirm);
        assertEquals("下单成功", lastToast());
        openNext(confirm, OrderEndActivity_.class);

        JSONObject o = lastOrder();
        assertEquals(3, o.getIntValue("state"));
        assertEquals("W1", o.getString("outWId"));
        assertEquals("A2001", o.getString("addressId"));
        // The count may be spread over several lines, so the lines are summed: 5 in total,
        // matching the 5 held for C1001.
        int n = 0;
        for (Object l : o.getJSONArray("lines")) {
            n += ((JSONObject) l).getIntValue("count");
        }
        assertEquals(5, n);
        assertEquals(5, held("C1001"));
    }

    @Test
    public void nearExpiryStockChosenAfterACountIsListedAndCountedOnce() {
        SelectLocationActivity sites = openSites(1);
        chooseSite(sites);
        SelectCommodityActivity goods = openNext(sites, SelectCommodityActivity_.class);
        count(goods, "速冻水饺", "5");
        // Clicking the same goods again reopens the count dialog, and its tv_exceed leads to the
        // near-expiry screen.
        rowWith(goods.findViewById(R.id.rv), R.id.tv_name, "速冻水饺").performClick();
        settle();
        Dialog d = lastDialog();
        click(d, R.id.tv_exceed);
        OutBoundsExceedActivity exceed = openNext(goods, OutBoundsExceedActivity_.class);
        setText(exceed, R.id.et_xianzhiqi, "2");
        click(exceed, R.id.tv_confirm);
        answer(goods, exceed);
        // The dialog is cancelled, yet the count shown is 2, not 5 or 7, so the near-expiry choice
        // replaces the earlier count and is counted once.
        d.cancel();
        settle();
        assertEquals("数量：2件", text(goods, R.id.tv_count));
        click(goods, R.id.tv_confirm);

        OrderConfirmActivity confirm = openNext(goods, OrderConfirmActivity_.class);
        RecyclerView rv = confirm.findViewById(R.id.rv);
        assertEquals(1, rows(rv));
        // One line of 2 boxes and a total of 2, and held for C1001 is also 2.
        assertEquals("2箱", text(row(rv, 0), R.id.tv_count));
        assertEquals("2件", text(confirm, R.id.tv_count));
        click(confirm, R.id.tv_confirm);
        assertEquals("下单成功", lastToast());
        assertEquals(2, held("C1001"));
    }

    @Test
    public void anInboundOrderIsPlacedOnTheSpaceHeldForIt() {
        SelectLocationActivity sites = openSites(3);
        chooseSite(sites);
        SelectCommodityActivity goods = openNext(sites, SelectCommodityActivity_.class);
        count(goods, "鲜牛奶", "10");
        click(goods, R.id.tv_confirm);

        OrderConfirmActivity confirm = openNext(goods, OrderConfirmActivity_.class);
        click(confirm, R.id.tv_confirm);
        assertEquals("下单成功", lastToast());
        openNext(confirm, OrderEndActivity_.class);

        JSONObject o = lastOrder();
        assertEquals(4, o.getIntValue("state"));
        assertEquals("W1", o.getString("inWId"));
        JSONObject line = o.getJSONArray("lines").getJSONObject(0);
        assertEquals("C1002", line.getString("commodityId"));
        assertEquals(10, line.getIntValue("count"));
        // The inbound order's inWareOccupationCode finds the space-holding record, and that record
        // carries the same order number.
        assertEquals(o.getString("orderNumber"), st.find("inWareOccupations", "code", o.getString("inWareOccupationCode")).getString("orderNumber"));
    }

    @Test
    public void aSingleWarehouseLesseeIsSentToTheHint() {
        // wRentType 1 on the seeded user sends tv_ok to the hint screen with state 28, even though
        // no site was chosen.
        seedUser().put("wRentType", 1);
        SelectLocationActivity sites = openSites(3);
        click(sites, R.id.tv_ok);
        Intent hint = next(sites, HintActivity_.class);
        assertEquals(28, hint.getIntExtra("state", 0));
    }

    @Test
    public void aPurchaseOrderIsRecordedForTheSupplier() {
        SelectLocationActivity sites = openSites(4);
        chooseSite(sites);
        SelectCustomerActivity suppliers = openNext(sites, SelectCustomerActivity_.class);
        RecyclerView rv = suppliers.findViewById(R.id.rv);
        assertEquals("采购下单", text(rowWith(rv, R.id.tv_name, "李四"), R.id.tv_btn));
        click(rowWith(rv, R.id.tv_name, "李四"), R.id.tv_btn);

        SelectCommodityActivity goods = openNext(suppliers, SelectCommodityActivity_.class);
        count(goods, "速冻水饺", "4");
        // In a purchase the count dialog is followed by a price dialog; 4 × 110 gives the amount
        // 440.00 checked below.
        Dialog price = lastDialog();
        setText(price, R.id.et_big_price, "110");
        click(price, R.id.iv_ok);
        click(goods, R.id.tv_confirm);

        OrderConfirmActivity confirm = openNext(goods, OrderConfirmActivity_.class);
        click(confirm, R.id.tv_confirm);
        assertEquals("下单成功", lastToast());
        openNext(confirm, OrderEndActivity_.class);

        JSONObject o = lastOrder();
        assertEquals(1, o.getIntValue("state"));
        assertEquals("U2001", o.getString("customerId"));
        assertEquals("李四", o.getString("contact"));
        assertEquals("440.00", o.getString("amount"));
    }

    @Test
    public void shortStockHoldsNothingUntilTheCountIsCutToWhatIsThere() {
        SelectLocationActivity sites = openSites(1);
        chooseSite(sites);
        SelectCommodityActivity goods = openNext(sites, SelectCommodityActivity_.class);
        count(goods, "速冻水饺", "50");
        click(goods, R.id.tv_confirm);
        OrderConfirmActivity confirm = openNext(goods, OrderConfirmActivity_.class);
        // The order list size is taken before the first confirm so the check can prove that no
        // order was added.
        int orders = st.list("orders").size();
        click(confirm, R.id.tv_confirm);
        assertEquals(orders, st.list("orders").size());
        assertEquals(0, held("C1001"));

        // Confirming the dialog raised by the refused attempt cuts the count from 50 to the 38
        // available, and the second confirm then holds 38.
        click(lastDialog(), R.id.tv_confirm);
        click(confirm, R.id.tv_confirm);
        assertEquals("下单成功", lastToast());
        assertEquals(38, held("C1001"));
    }
}
