/*
 * Exercises the bills screen in its two modes. Opened from the account screen with the detail
 * extra, it is the account statement. The statement is empty until the 30-day range is chosen,
 * then shows 13 rows. Those rows can be narrowed by spending and an amount range, and half or
 * reversed ranges are refused. Quick ranges fill the date fields, and rows open the monthly rent
 * info or an invoice whose waybills come ten to a page. Opened with no extras, the screen lists
 * daily consumption; a day opens its items, and the rent item opens the goods consumption detail.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.rows;
import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

/** The account statement and the daily consumption, both on the bills screen. */
public class BillsDetailActivityTest extends AppTestBase {

    /**
     * Reaches the statement the way a user does, through the account screen's toolbar text. The
     * intent must carry detail=true and is then used to build the bills screen.
     */
    private BillsDetailActivity openStatement() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity_.class).setup().get();
        account.findViewById(R.id.toolbar_right_text).performClick();
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("detail", false));
        BillsDetailActivity bills = Robolectric.buildActivity(BillsDetailActivity_.class, intent).setup().get();
        settle();
        return bills;
    }

    /**
     * Opens the filter panel from the toolbar image, picks the 30-day quick range and applies it.
     */
    private void lastMonth(BillsDetailActivity bills) {
        bills.findViewById(R.id.toolbar_right_image).performClick();
        bills.findViewById(R.id.tv_month_30).performClick();
        bills.findViewById(R.id.tv_ok).performClick();
        settle();
    }

    private List<View> rowsOf(BillsDetailActivity bills) {
        return rows((YRecyclerView) bills.findViewById(R.id.rv));
    }

    /**
     * Fills both amount fields and applies them with the same OK button the range uses.
     */
    private void filter(BillsDetailActivity bills, String min, String max) {
        ((EditText) bills.findViewById(R.id.edt_min)).setText(min);
        ((EditText) bills.findViewById(R.id.edt_max)).setText(max);
        bills.findViewById(R.id.tv_ok).performClick();
        settle();
    }

    @Test
    public void statementIsFilteredAndARowOpens() {
        login();
        BillsDetailActivity bills = openStatement();
        assertEquals("账户明细", text(bills, R.id.toolbar_title_text));
        assertEquals("美鲜一号冷库", text(bills, R.id.tv_station));
        // Before any range is chosen, no rows are listed.
        assertEquals(0, rowsOf(bills).size());
        lastMonth(bills);
        List<View> rows = rowsOf(bills);
        assertEquals(13, rows.size());
        assertEquals("租赁费用", text(rows.get(0), R.id.tv_type));
        // The first row is a 46.0 rent charge, and its balance column reads 5000.00.
        assertEquals("-46.0元", text(rows.get(0), R.id.tv_money));
        assertEquals("5000.00元", text(rows.get(0), R.id.tv_total));

        bills.findViewById(R.id.tv_select_expenditure).performClick();
        filter(bills, "40", "100");
        rows = rowsOf(bills);
        assertEquals(5, rows.size());
        for (View row : rows) {
            // Spending is shown as negative, so a 40 to 100 filter keeps amounts from -100 to -40.
            // Each row's text is stripped of its 元 unit before it is compared.
            float money = Float.parseFloat(text(row, R.id.tv_money).replace("元", ""));
            assertTrue(money <= -40 && money >= -100);
        }

        rows.get(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MonthInfoRentActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("mType", 0));
        // The row passes mType 2 and yesterday's date to the monthly rent info.
        assertEquals(LocalDate.now().minusDays(1).toString(), next.getStringExtra("time"));
    }

    @Test
    public void halfOrReversedAmountRangeIsRefused() {
        login();
        BillsDetailActivity bills = openStatement();
        lastMonth(bills);
        filter(bills, "100", "");
        assertEquals("请填写完整金额", lastToast());
        // A reversed range is refused as well, and the list keeps all 13 rows. A range that no row
        // reaches empties the list.
        filter(bills, "200", "100");
        assertEquals("最小金额不能大于最大金额", lastToast());
        assertEquals(13, rowsOf(bills).size());
        filter(bills, "9000", "9999");
        assertEquals(0, rowsOf(bills).size());
    }

    @Test
    public void quickRangesSetTheirDates() {
        login();
        BillsDetailActivity bills = openStatement();
        bills.findViewById(R.id.tv_month_365).performClick();
        // The 365-day range starts 364 days back, counting today as its first day. The week range
        // starts 7 days back, and both ranges end today.
        assertEquals(LocalDate.now().minusDays(364).toString(), text(bills, R.id.tv_start_time));
        bills.findViewById(R.id.tv_week).performClick();
        assertEquals(LocalDate.now().minusDays(7).toString(), text(bills, R.id.tv_start_time));
        assertEquals(LocalDate.now().toString(), text(bills, R.id.tv_start_time_end));
    }

    @Test
    public void invoiceTaxRowOpensItsInvoiceAndItsWaybillsPageByPage() {
        login();
        BillsDetailActivity bills = openStatement();
        lastMonth(bills);
        View taxRow = null;
        for (View row : rowsOf(bills)) {
            // Keeps the last row whose type is the invoice tax.
            taxRow = "开发票税点".equals(text(row, R.id.tv_type)) ? row : taxRow;
        }
        taxRow.performClick();
        Intent next = shadowOf(bills).getNextStartedActivity();
        assertEquals(InfoInvoicelActivity_.class.getName(), next.getComponent().getClassName());
        InfoInvoicelActivity invoice = Robolectric.buildActivity(InfoInvoicelActivity_.class, next).setup().get();
        settle();
        assertEquals("张三冷链有限公司", text(invoice, R.id.tv_title));
        // its 11 waybills come 10 to a page: the list's end loads the 11th, a pull starts again from page 1
        assertEquals(10, invoice.rc_list.getAdapter().getItemCount());
        // Position 9 is the last of the first ten. After the layout pass, the idle scroll state
        // brings in page 2.
        invoice.rc_list.scrollToPosition(9);
        TransportSupport.rows(invoice.rc_list);
        invoice.rc_list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        List<View> waybills = rows(invoice.rc_list);
        assertEquals(11, waybills.size());
        assertEquals("YD0889", text(waybills.get(10), R.id.tv_num));
        TransportSupport.pull(invoice.rc_list);
        settle();
        assertEquals(10, invoice.rc_list.getAdapter().getItemCount());
    }

    @Test
    public void dailyConsumptionOpensTheDayAndItsRent() {
        login();
        // Built without extras, the screen shows daily consumption instead of the statement.
        BillsDetailActivity bills = Robolectric.buildActivity(BillsDetailActivity_.class).setup().get();
        settle();
        assertEquals("消费", text(bills, R.id.toolbar_title_text));
        List<View> days = rowsOf(bills);
        assertEquals(5, days.size());
        String yesterday = LocalDate.now().minusDays(1).toString();
        assertEquals(yesterday, text(days.get(0), R.id.tv_date));
        // The first day listed is yesterday, at 53.00, and its rent item below accounts for 46.00
        // of that.
        assertEquals("消费金额: 53.00元", text(days.get(0), R.id.tv_money));

        days.get(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConsumeDetailActivity_.class.getName(), open.getComponent().getClassName());
        ConsumeDetailActivity day = Robolectric.buildActivity(ConsumeDetailActivity_.class, open).setup().get();
        settle();
        assertEquals("53.00元", day.tv_money.getText().toString());
        View rent = null;
        // Keeps the last item row named 租赁费.
        for (View row : rows((android.support.v7.widget.RecyclerView) day.findViewById(R.id.rv))) {
            rent = "租赁费".equals(text(row, R.id.tv_name)) ? row : rent;
        }
        assertEquals("46.00元", text(rent, R.id.tv_money));
        rent.performClick();
        Intent item = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsConsumeItemDetailActivity_.class.getName(), item.getComponent().getClassName());
        // The rent item passes rentType 1 and the day's date on to the goods consumption detail.
        assertEquals(1, item.getIntExtra("rentType", 0));
        assertEquals(yesterday, item.getStringExtra("date"));
    }
}
