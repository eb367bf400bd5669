/*
 * Builds a sales order from the all-orders screen: a customer is picked, then a commodity with a
 * count dialog and a price dialog, and the order is confirmed. The test checks the stored order,
 * the held stock and the order list row. The second test runs without setUpSelling, and the
 * dialogs it meets lead to the batch manager and the storage settings instead. The third test adds
 * a customer through the form, invites an unregistered one twice and deletes one.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** A sales order for a customer; the customers kept, deleted and invited. */
public class SelectCustomerActivityTest extends TradeSupport {

    private SelectCustomerActivity openCustomers() {
        return open(SelectCustomerActivity_.class, intent(SelectCustomerActivity_.class).putExtra("type", 1).putExtra("isMyCustomer", true));
    }

    @Test
    public void aSalesOrderHoldsTheStockAndShowsInTheOrderList() {
        login();
        setUpSelling();
        AllOrderActivity orders = open(AllOrderActivity_.class, intent(AllOrderActivity_.class).putExtra("sType", 0));
        click(orders, R.id.tv_new);
        SelectCustomerActivity customers = openNext(orders, SelectCustomerActivity_.class);
        click(rowWith(customers.findViewById(R.id.rv), R.id.tv_name, "王芳"), R.id.tv_btn);

        SelectCommodityActivity goods = openNext(customers, SelectCommodityActivity_.class);
        click(goods, R.id.tv_confirm);
        // Confirming with nothing picked is refused.
        assertEquals("未选择商品", lastToast());
        rowWith(goods.findViewById(R.id.rv), R.id.tv_name, "速冻水饺").performClick();
        settle();
        // A row tap opens the count dialog, and confirming it opens the price dialog.
        Dialog count = lastDialog();
        setText(count, R.id.et_count, "3");
        click(count, R.id.iv_ok);
        Dialog price = lastDialog();
        // The price dialog starts at 120.00; the edited 125 is stored for customer U2002 as
        // 125.00, with two decimals.
        assertEquals("120.00", text(price, R.id.et_big_price));
        setText(price, R.id.et_big_price, "125");
        click(price, R.id.iv_ok);
        assertEquals("125.00", st.find("customerPrices", "customerId", "U2002").getString("price"));
        click(goods, R.id.tv_confirm);

        OrderConfirmActivity confirm = openNext(goods, OrderConfirmActivity_.class);
        assertEquals("王芳", text(confirm, R.id.tv_receipt_name));
        assertEquals("自有冷链车", text(confirm, R.id.tv_wuliu));
        click(confirm, R.id.tv_confirm);
        assertEquals("下单成功", lastToast());
        OrderEndActivity end = openNext(confirm, OrderEndActivity_.class);

        JSONObject o = lastOrder();
        assertEquals("订单号：" + o.getString("orderNumber"), text(end, R.id.tv_number));
        // State 2 is the one the list shows below as 待出库.
        assertEquals(2, o.getIntValue("state"));
        assertEquals("U2002", o.getString("customerId"));
        JSONObject line = o.getJSONArray("lines").getJSONObject(0);
        assertEquals("C1001", line.getString("commodityId"));
        assertEquals(3, line.getIntValue("count"));
        assertEquals("125.00", line.getString("price"));
        // 3 × 125.00 = 375.00.
        assertEquals("375.00", o.getString("amount"));
        // The order's count of 3 is held against commodity C1001's stock.
        assertEquals(3, held("C1001"));

        AllOrderActivity list = open(AllOrderActivity_.class, intent(AllOrderActivity_.class).putExtra("sType", 0));
        RecyclerView rv = list.findViewById(R.id.rv_my_order);
        // The new order is the first row of the list.
        assertEquals(o.getString("orderNumber"), text(row(rv, 0), R.id.tv_code));
        assertEquals("375.00元", text(row(rv, 0), R.id.tv_money));
        assertEquals("待出库", text(row(rv, 0), R.id.tv_status));
    }

    @Test
    public void withoutAnOutboundSiteOrBatchRulesNoSalesOrderStarts() {
        login();
        AllOrderActivity orders = open(AllOrderActivity_.class, intent(AllOrderActivity_.class).putExtra("sType", 0));
        click(orders, R.id.tv_new);
        // Without batch rules, the new-order button shows a dialog whose confirm leads to the
        // batch manager.
        click(lastDialog(), R.id.tv_confirm);
        next(orders, BatchManagerActivity_.class);

        SelectCustomerActivity customers = openCustomers();
        click(rowWith(customers.findViewById(R.id.rv), R.id.tv_name, "王芳"), R.id.tv_btn);
        // Without an outbound site, picking a customer shows this dialog, whose confirm leads to
        // the storage settings.
        assertEquals("先要设置店铺的出库站点！", text(lastDialog(), R.id.tv_title));
        click(lastDialog(), R.id.tv_confirm);
        next(customers, StorageSettingActivity_.class);
    }

    @Test
    public void customersAreAddedDeletedAndInvited() {
        login();
        SelectCustomerActivity customers = openCustomers();
        RecyclerView rv = customers.findViewById(R.id.rv);
        // Three customers are listed at the start.
        assertEquals(3, rows(rv));

        click(customers, R.id.toolbar_right_text);
        AddAdressActivity add = openNext(customers, AddAdressActivity_.class);
        setText(add, R.id.et_customer_name, "新客超市");
        setText(add, R.id.et_name, "钱七");
        setText(add, R.id.et_phone, "13600136000");
        setText(add, R.id.et_note, "新客户");
        click(add, R.id.btn_sure);
        click(lastDialog(), R.id.dialog_confirm);
        // The form's result is passed back to the list by answer, after which the list holds four
        // rows.
        answer(customers, add);
        assertEquals(4, rows(rv));
        // rowWith is called only for its lookup, to show that the new contact is listed.
        rowWith(rv, R.id.tv_name, "钱七");

        click(rowWith(rv, R.id.tv_name, "陈晨"), R.id.iv_registered);
        click(lastDialog(), R.id.tv_confirm);
        // The invitation is stored under the customer's telephone.
        assertTrue(st.find("tradeInvitations", "telephone", "13700137000") != null);
        click(rowWith(rv, R.id.tv_name, "陈晨"), R.id.iv_registered);
        click(lastDialog(), R.id.tv_confirm);
        // A second invite to the same customer gives a different toast, checked only by its
        // prefix.
        assertTrue(lastToast().startsWith("已于"));

        click(rowWith(rv, R.id.tv_name, "周杰"), R.id.tv_delete);
        click(lastDialog(), R.id.tv_confirm);
        assertEquals(3, rows(rv));
        // Deleting removes character CH1002 from the store and leaves the screen open.
        assertEquals(null, st.find("characters", "id", "CH1002"));
        assertFalse(customers.isFinishing());
    }
}
