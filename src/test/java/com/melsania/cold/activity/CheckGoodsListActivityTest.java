/*
 * Checks the seller's review of the purchase order DD202406010002. @Before logs in, and
 * openOrder() reaches the review screen from the sales list's 查看 button. Confirming either opens
 * CheckEndActivity, marks the order reviewed and adds one stock hold, or opens the occupy hint and
 * changes nothing. An order whose goods were all removed is refused before anything is sent.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Before;
import org.junit.Test;

/** The seller reviews the goods of a customer's purchase order from the shop. */
public class CheckGoodsListActivityTest extends GoodsSupport {

    /**
     * The one order all three tests review, the first row of the sales list.
     */
    private static final String ORDER = "DD202406010002";

    /**
     * Logging in before each test lets a test change the store after login and before the screen
     * opens.
     */
    @Before
    public void seller() {
        login();
    }

    /** SalesOrderActivity's row 查看 (the order is delivered to the buyer's address: no receiving zone). */
    private CheckGoodsListActivity openOrder() {
        SalesOrderActivity sales = open(SalesOrderActivity_.class);
        // Clicks 查看 on the first sales row and builds the review screen from the intent that click
        // started.
        click(row(sales.findViewById(R.id.rv_my_order), 0), R.id.tv_check);
        return openNext(sales, CheckGoodsListActivity_.class);
    }

    @Test
    public void reviewedOrderHoldsItsGoodsAndEnds() {
        CheckGoodsListActivity screen = openOrder();
        RecyclerView list = screen.findViewById(R.id.re_list);
        assertEquals(1, rows(list));
        assertEquals("速冻水饺", text(row(list, 0), R.id.tv_order_name));
        // tv_num_all is the stock held, 38 boxes; tv_num_buy is the amount ordered, 2 boxes.
        assertEquals("38箱", text(row(list, 0), R.id.tv_num_all));
        assertEquals("2箱", text(row(list, 0), R.id.tv_num_buy));

        click(screen, R.id.tv_ok);
        settle();
        Intent end = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckEndActivity_.class.getName(), end.getComponent().getClassName());
        assertEquals(ORDER, end.getStringExtra("pOrderNumber"));
        // Confirming marks the order reviewed (1) and adds exactly one stock hold.
        assertEquals(1, st.find("orders", "orderNumber", ORDER).getIntValue("reviewed"));
        assertEquals(1, st.list("stockHolds").size());
    }

    @Test
    public void shortageOpensTheOccupyHintAndNothingIsReviewed() {
        // Raising the ordered count to 50, above the 38 boxes in stock, makes confirm fall short.
        st.find("orders", "orderNumber", ORDER).getJSONArray("lines").getJSONObject(0).put("count", 50);
        CheckGoodsListActivity screen = openOrder();
        click(screen, R.id.tv_ok);
        settle();
        Intent hint = shadowOf(screen).getNextStartedActivity();
        assertEquals(OccupyHintActivity_.class.getName(), hint.getComponent().getClassName());
        // The hint opens with state 0. The order stays unreviewed and no hold is created.
        assertEquals(0, hint.getIntExtra("state", -1));
        assertEquals(0, st.find("orders", "orderNumber", ORDER).getIntValue("reviewed"));
        assertEquals(0, st.list("stockHolds").size());
    }

    @Test
    public void orderWithAllGoodsRemovedIsNotSent() {
        CheckGoodsListActivity screen = openOrder();
        RecyclerView list = screen.findViewById(R.id.re_list);
        // Deleting the only row empties the list. Confirm is then refused at once with 请选择商品 and
        // reviewed stays 0.
        click(row(list, 0), R.id.tv_delete);
        assertEquals(0, rows(list));
        click(screen, R.id.tv_ok);
        assertEquals("请选择商品", lastToast());
        assertEquals(0, st.find("orders", "orderNumber", ORDER).getIntValue("reviewed"));
    }
}
