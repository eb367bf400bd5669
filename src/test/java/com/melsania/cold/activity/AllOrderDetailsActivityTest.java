/*
 * Drives the order detail screen, opened for one order number with type 3, through three paths:
 * editing a row's price in its dialog, adding a commodity from the picker screen, and opening the
 * order's bill list and then one bill. Each test logs in and opens a fresh detail screen. The
 * price test also reads the stored customer price to confirm that the change was saved.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;

/** An order's detail; a price changed before acceptance is kept for the customer; the bills it made. */
public class AllOrderDetailsActivityTest extends TradeSupport {

    /**
     * Logs in first, then opens the detail screen with the order number and a type of 3 as extras.
     */
    private AllOrderDetailsActivity openDetail(String orderNumber) {
        login();
        return open(AllOrderDetailsActivity_.class, intent(AllOrderDetailsActivity_.class).putExtra("orderNumber", orderNumber).putExtra("type", 3));
    }

    @Test
    public void aPriceChangedBeforeAcceptanceIsKeptForTheCustomer() {
        AllOrderDetailsActivity d = openDetail("DD202406010002");
        assertEquals("王芳", text(d, R.id.tv_name));
        assertEquals("240.00元", text(d, R.id.tv_total_money));
        RecyclerView rv = d.findViewById(R.id.rv);
        assertEquals("120.00元", text(row(rv, 0), R.id.tv_price));

        click(row(rv, 0), R.id.tv_price);
        Dialog edit = lastDialog();
        // A price of 0 is refused with a toast and the dialog stays open, so the same dialog then
        // takes the second entry of 130.
        setText(edit, R.id.et_count, "0");
        click(edit, R.id.tv_confirm);
        assertEquals("请输入价格", lastToast());
        setText(edit, R.id.et_count, "130");
        click(edit, R.id.tv_confirm);
        // The accepted price is stored for customer U2002 as 130.00, while the row shows it as
        // 130元 without decimals.
        assertEquals("130.00", st.find("customerPrices", "customerId", "U2002").getString("price"));
        assertEquals("130元", text(row(rv, 0), R.id.tv_price));
    }

    @Test
    public void commoditiesAddedFromThePickerJoinTheOrder() {
        AllOrderDetailsActivity d = openDetail("DD202405100001");
        RecyclerView rv = d.findViewById(R.id.rv);
        assertEquals(1, rows(rv));
        assertEquals("5件", text(d, R.id.tv_total_count));
        click(d, R.id.iv_add);
        SelectCommodityActivity goods = openNext(d, SelectCommodityActivity_.class);
        rowWith(goods.findViewById(R.id.rv), R.id.tv_name, "速冻水饺").performClick();
        settle();
        setText(lastDialog(), R.id.et_count, "2");
        click(lastDialog(), R.id.iv_ok);
        click(goods, R.id.tv_confirm);
        // After the picker returns, the chosen commodity with a count of 2 adds a second row and
        // raises the total from 5 to 7 pieces.
        answer(d, goods);
        assertEquals(2, rows(rv));
        assertEquals("7件", text(d, R.id.tv_total_count));
    }

    @Test
    public void theBillsOfAnOrderAreShown() {
        AllOrderDetailsActivity d = openDetail("DD202405100001");
        click(d, R.id.tv_code);
        OrderDetailTitleInfoActivity info = openNext(d, OrderDetailTitleInfoActivity_.class);
        RecyclerView rv = info.findViewById(R.id.rv);
        assertEquals(1, rows(rv));
        assertEquals("CK1", text(row(rv, 0), R.id.tv_order));
        click(row(rv, 0), R.id.tv_order);
        // Tapping the bill row starts the bill detail with CK1 as its billNum extra.
        Intent bill = next(info, BillDetailActivity_.class);
        assertEquals("CK1", bill.getStringExtra("billNum"));
    }
}
