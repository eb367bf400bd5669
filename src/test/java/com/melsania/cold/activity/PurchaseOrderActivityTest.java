/*
 * Places a sales return from an empty returns list: a site is picked, then a commodity with a
 * count of 2, and the order is confirmed. The stored order is checked for its state, for the
 * chosen site as inWId and for the line count. Its number must then be the only code in the list,
 * both on coming back to the first screen and in a newly opened one.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;
import com.melsania.cold.interfaces.OwnShopType;

import org.junit.Test;

import java.util.Arrays;

/** A sales return comes back into the site chosen and shows once in the returns list, on return and on opening. */
public class PurchaseOrderActivityTest extends TradeSupport {

    @Test
    public void aSalesReturnIsPlacedAndListed() {
        login();
        PurchaseOrderActivity returns = open(PurchaseOrderActivity_.class, intent(PurchaseOrderActivity_.class).putExtra("sType", 2)
                .putExtra("oType", OwnShopType.ReturnsAddress.orderType).putExtra("orderType", OwnShopType.ReturnsAddress.orderType));
        RecyclerView rv = returns.findViewById(R.id.rv_my_order);
        assertEquals(0, rows(rv));
        click(returns, R.id.tv_add_return);

        SelectLocationActivity sites = openNext(returns, SelectLocationActivity_.class);
        rowWith(sites.findViewById(R.id.rv), R.id.tv_name, "美鲜一号冷库").performClick();
        click(sites, R.id.tv_ok);
        SelectCommodityActivity goods = openNext(sites, SelectCommodityActivity_.class);
        rowWith(goods.findViewById(R.id.rv), R.id.tv_name, "鲜牛奶").performClick();
        settle();
        // Tapping a commodity opens a count dialog; settle() runs before the dialog's field is
        // filled.
        setText(lastDialog(), R.id.et_count, "2");
        click(lastDialog(), R.id.iv_ok);
        click(goods, R.id.tv_confirm);

        OrderConfirmActivity confirm = openNext(goods, OrderConfirmActivity_.class);
        click(confirm, R.id.tv_confirm);
        assertEquals("下单成功", lastToast());
        openNext(confirm, OrderEndActivity_.class);
        JSONObject o = lastOrder();
        assertEquals(6, o.getIntValue("state"));
        assertEquals("W1", o.getString("inWId"));
        assertEquals(2, o.getJSONArray("lines").getJSONObject(0).getIntValue("count"));

        comeBack(returns);
        // Comparing against a one-element list proves the order shows exactly once, not duplicated
        // when the list refreshes on return.
        assertEquals(Arrays.asList(o.getString("orderNumber")), column(rv, R.id.tv_code));
        PurchaseOrderActivity again = open(PurchaseOrderActivity_.class, intent(PurchaseOrderActivity_.class).putExtra("sType", 2));
        assertEquals(Arrays.asList(o.getString("orderNumber")), column(again.findViewById(R.id.rv_my_order), R.id.tv_code));
    }
}
