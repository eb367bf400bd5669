/*
 * Drives the order list through the TradeSupport helpers. openOrders logs in and opens the list
 * with an sType extra: 0 shows sales and purchases on two radio tabs, and 1 shows in and out
 * orders. Rows are found by their order code, and clicking a row or one of its buttons leads to
 * details, dialogs and status changes in the store. The statuses seen here are 1 for an order that
 * can no longer be deleted, 2 after cancelling and 3 after accepting. Accepting also marks the
 * customer white and holds stock, and cancelling releases that stock.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.melsania.cold.MainActivity;
import com.melsania.cold.R;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

/** Orders listed per kind, searched, filtered by dates; rows open their details. */
public class AllOrderActivityTest extends TradeSupport {

    /**
     * Logs in first, so every test using it runs as the logged-in user.
     */
    private AllOrderActivity openOrders(int sType) {
        login();
        return open(AllOrderActivity_.class, intent(AllOrderActivity_.class).putExtra("sType", sType));
    }

    @Test
    public void salesAndPurchasesAreListedAndSearched() {
        AllOrderActivity a = openOrders(0);
        RecyclerView rv = a.findViewById(R.id.rv_my_order);
        assertEquals("创建销售订单", text(a, R.id.tv_new));
        // The sales tab lists the two sale codes with the newer one first.
        assertEquals(Arrays.asList("DD202406010002", "DD202405100001"), column(rv, R.id.tv_code));
        assertEquals("600.00元", text(row(rv, 1), R.id.tv_money));
        assertEquals("已出库", text(row(rv, 1), R.id.tv_status));

        ((RadioButton) a.findViewById(R.id.rb_right)).setChecked(true);
        settle();
        assertEquals("创建采购订单", text(a, R.id.tv_new));
        assertEquals(Arrays.asList("DD202405200004"), column(rv, R.id.tv_code));
        assertEquals("李四", text(row(rv, 0), R.id.tv_name));

        ((RadioButton) a.findViewById(R.id.rb_left)).setChecked(true);
        settle();
        setText(a, R.id.et_search, "王芳");
        // The search is fired through the search editor action after typing, and the list narrows
        // to this customer's single order.
        a.<android.widget.EditText>findViewById(R.id.et_search).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(Arrays.asList("DD202405100001"), column(rv, R.id.tv_code));

        row(rv, 0).performClick();
        Intent detail = next(a, AllOrderDetailsActivity_.class);
        assertEquals("DD202405100001", detail.getStringExtra("orderNumber"));
        // The detail intent carries the order number and type 3 for this order.
        assertEquals(3, detail.getIntExtra("type", -1));
    }

    @Test
    public void aPendingOrderShownAgainAfterASearchCanStillBeDeleted() {
        AllOrderActivity a = openOrders(0);
        RecyclerView rv = a.findViewById(R.id.rv_my_order);
        android.widget.EditText search = a.findViewById(R.id.et_search);
        search.setText("王芳");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Clearing the search and searching again brings the full list back. The pending order's
        // delete icon must still be visible and must still work on the redrawn row.
        search.setText("");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        View shown = rv.getChildAt(0);
        assertEquals("DD202406010002", text(shown, R.id.tv_code));
        assertEquals(View.VISIBLE, find(shown, R.id.iv_delete).getVisibility());
        click(shown, R.id.iv_delete);
        click(lastDialog(), R.id.tv_confirm);
        assertEquals(2, order("DD202406010002").getIntValue("status"));
    }

    @Test
    public void inAndOutOrdersAreListedAndAnEndBeforeTheStartIsRefused() {
        AllOrderActivity a = openOrders(1);
        RecyclerView rv = a.findViewById(R.id.rv_my_order);
        assertEquals("创建入库订单", text(a, R.id.tv_new));
        assertEquals(Arrays.asList("DD202403010003"), column(rv, R.id.tv_code));
        assertEquals("美鲜一号冷库", text(row(rv, 0), R.id.tv_warehouse));

        click(a, R.id.iv_shaixuan);
        Dialog filter = lastDialog();
        ((RadioButton) find(filter, R.id.rb_start_time)).setChecked(true);
        click(filter, R.id.iv_confirm);
        click(filter, R.id.tv_confirm);
        assertEquals(0, rows(rv));

        click(a, R.id.iv_shaixuan);
        filter = lastDialog();
        ((RadioButton) find(filter, R.id.rb_end_time)).setChecked(true);
        // pick moves the year wheel by -1 so the end comes before the start; confirming then shows
        // the refusal toast and keeps the filter dialog open.
        pick(find(filter, R.id.year_pv), -1);
        click(filter, R.id.iv_confirm);
        click(filter, R.id.tv_confirm);
        assertEquals("开始时间不能大于结束时间", lastToast());
        assertTrue(filter.isShowing());
    }

    @Test
    public void aCustomersOrderIsAcceptedPutOnTheWhiteListAndItsStockHeld() {
        login();
        setUpSelling();
        // This test reaches the list from the my tab of the main screen, which covers that entry
        // point too.
        MainActivity main = AppSupport.openMain();
        settle();
        AppSupport.tab(main, R.id.tab_my);
        settle();
        click(main, R.id.tv_all_order);
        AllOrderActivity a = openNext(main, AllOrderActivity_.class);
        RecyclerView rv = a.findViewById(R.id.rv_my_order);
        View row = rowWith(rv, R.id.tv_code, "DD202406010002");
        assertEquals("王芳", text(row, R.id.tv_name));
        // Accepting goes through the dialogs in order: a confirmation, then the white-list dialog
        // with its box ticked, then a final confirmation naming the order code.
        click(row, R.id.iv_jiedan);
        click(lastDialog(), R.id.tv_confirm);
        Dialog white = lastDialog();
        ((CheckBox) find(white, R.id.cb)).setChecked(true);
        click(white, R.id.tv_confirm);
        assertEquals(1, st.find("characters", "id", "CH1001").getIntValue("iswhite"));
        Dialog confirm = lastDialog();
        assertEquals("订单编号：DD202406010002", text(confirm, R.id.tv_code));
        click(confirm, R.id.tv_confirm);

        assertEquals("接单成功", lastToast());
        assertEquals(3, order("DD202406010002").getIntValue("status"));
        // held returns 2 for C1001 after acceptance and 0 again after the order is cancelled
        // below.
        assertEquals(2, held("C1001"));
        assertEquals("待出库", text(rowWith(rv, R.id.tv_code, "DD202406010002"), R.id.tv_status));
        // After acceptance, the row still opens the detail of the same order.
        assertEquals("DD202406010002", next(a, AllOrderDetailsActivity_.class).getStringExtra("orderNumber"));

        click(rowWith(rv, R.id.tv_code, "DD202406010002"), R.id.iv_delete);
        click(lastDialog(), R.id.tv_confirm);
        assertEquals(2, order("DD202406010002").getIntValue("status"));
        assertEquals(0, held("C1001"));
    }

    @Test
    public void aFreightEditedOnTheDetailIsAcceptedWithTheOrder() {
        login();
        setUpSelling();
        AllOrderActivity a = open(AllOrderActivity_.class, intent(AllOrderActivity_.class).putExtra("sType", 0));
        RecyclerView rv = a.findViewById(R.id.rv_my_order);
        click(rowWith(rv, R.id.tv_code, "DD202406010002"), R.id.iv_jiedan);
        click(lastDialog(), R.id.tv_confirm);
        Dialog white = lastDialog();
        ((CheckBox) find(white, R.id.cb)).setChecked(true);
        click(white, R.id.tv_confirm);
        // Here the last confirmation is cancelled and the order is accepted from its detail screen
        // instead, after the freight is set to 15; the stored waybillFare then reads 15.00.
        click(lastDialog(), R.id.tv_cancel);
        AllOrderDetailsActivity d = openNext(a, AllOrderDetailsActivity_.class);
        setText(d, R.id.et_yunfei, "15");
        click(d, R.id.tv_jiedan);
        click(lastDialog(), R.id.tv_confirm);
        assertEquals("接单成功", lastToast());
        assertEquals("15.00", order("DD202406010002").getString("waybillFare"));
    }

    @Test
    public void anOrderNotDoneIsCancelledAndADoneOneIsNot() {
        AllOrderActivity a = openOrders(0);
        RecyclerView rv = a.findViewById(R.id.rv_my_order);
        click(rowWith(rv, R.id.tv_code, "DD202405100001"), R.id.iv_delete);
        // Deleting the status-1 order asks for confirmation first, then shows a refusal dialog,
        // and its status stays 1.
        assertEquals("确认删除吗", text(lastDialog(), R.id.tv_title));
        click(lastDialog(), R.id.tv_confirm);
        assertEquals("无法删除！", text(lastDialog(), R.id.tv_title));
        assertEquals(1, order("DD202405100001").getIntValue("status"));

        // The pending order is cancelled: its status becomes 2 and its row shows the cancelled
        // label.
        click(rowWith(rv, R.id.tv_code, "DD202406010002"), R.id.iv_delete);
        click(lastDialog(), R.id.tv_confirm);
        assertEquals(2, order("DD202406010002").getIntValue("status"));
        assertEquals("已取消", text(rowWith(rv, R.id.tv_code, "DD202406010002"), R.id.tv_status));
    }
}
