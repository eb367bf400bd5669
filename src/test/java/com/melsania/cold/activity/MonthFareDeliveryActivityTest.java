/*
 * Walks the delivery fare screens in order. A month screen opened with a "month" extra lists days,
 * a clicked day opens that day's deliveries, and a clicked delivery money opens the fare detail.
 * Each screen is built from the intent the one before it started. Two account flows are first
 * moved into June 2024 so the month shows two days. The detail's standard dialogs are read with
 * dialogRows.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.rows;
import static com.melsania.cold.activity.TransportSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A month's delivery fares by day, a day's deliveries, and one delivery's fare with its standards. */
public class MonthFareDeliveryActivityTest extends AppTestBase {

    /**
     * Checks the title first, so the rows come from the dialog the last click opened rather than
     * from an earlier one; getLatestDialog returns the most recently shown dialog.
     */
    private List<View> dialogRows(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return rows((RecyclerView) dialog.findViewById(R.id.rv));
    }

    @Test
    public void monthDayAndDeliveryFaresAreShownWithTheirStandards() {
        login();
        // Flows AF910 and AF911 are moved onto 20 and 5 June, the two days the month list must
        // show; the edit has to be made before the month screen loads.
        st.find("accountFlows", "id", "AF910").put("date", "2024-06-20 18:00:00");
        st.find("accountFlows", "id", "AF911").put("date", "2024-06-05 18:00:00");
        MonthFareDeliveryActivity month = Robolectric.buildActivity(MonthFareDeliveryActivity_.class,
                new Intent().putExtra("month", "2024-06")).setup().get();
        settle();
        List<View> days = rows(month.rv);
        assertEquals(2, days.size());
        // Days are listed latest first: 2024-06-20 comes before 2024-06-05.
        assertEquals("2024-06-20", text(days.get(0), R.id.tv_month));
        assertEquals("48.00元", text(days.get(0), R.id.tv_money));
        assertEquals("104.40元", text(days.get(1), R.id.tv_money));
        // The second row is the 5 June day, as the day screen's date check below confirms.
        days.get(1).performClick();

        DayFareDeliveryActivity day = Robolectric.buildActivity(DayFareDeliveryActivity_.class,
                shadowOf(month).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("2024-06-05", day.tv_date.getText().toString());
        assertEquals("104.40元", day.tv_money.getText().toString());
        View delivery = rows(day.rv).get(0);
        assertEquals("标准城配+标准干线", text(delivery, R.id.tv_type));
        assertEquals("苏州市姑苏区干将路10号", text(delivery, R.id.tv_location));
        assertEquals("YD0900", text(delivery, R.id.tv_code));
        // In a delivery row it is the money text that is clicked to open the detail.
        delivery.findViewById(R.id.tv_money).performClick();

        FareDeliveryDetailActivity detail = Robolectric.buildActivity(FareDeliveryDetailActivity_.class,
                shadowOf(day).getNextStartedActivity()).setup().get();
        settle();
        // The total is 90.00 trunk plus 14.40 city delivery, which makes 104.40; the detail prints
        // it with one decimal while the lists use two.
        assertEquals("104.4元", detail.tv_total_money.getText().toString());
        assertEquals("干线+城配", detail.tv_type.getText().toString());
        assertEquals("10件", detail.tv_delivery_count.getText().toString());
        assertEquals("合计重量：120.00Kg", detail.tv_total_weight.getText().toString());
        // 120.00 Kg becomes 0.12 standard tons, 1000 Kg to the standard ton by these numbers.
        assertEquals("折算标重：0.12标准吨", detail.tv_biaozhong.getText().toString());
        assertEquals("90.00元", detail.tv_ganxian_fare.getText().toString());
        assertEquals("14.40元", detail.tv_chengpei_fare.getText().toString());

        detail.iv_chengpei_fare.performClick();
        settle();
        List<View> standard = dialogRows("城配费用明细");
        // Row 1 holds the matching weight band, 0-1000 Kg at 120 元, and row 3 the fee: 0.12 × 120
        // = 14.4.
        assertEquals("0.0Kg-1000.0Kg/120.0元", text(standard.get(1), R.id.tv_value));
        assertEquals("14.4元", text(standard.get(3), R.id.tv_value));
        detail.iv_ganxian_fare.performClick();
        settle();
        standard = dialogRows("干线费用明细");
        // Trunk detail rows begin with the route, and row 4 carries the 90.0 fee.
        assertEquals("上海市→苏州市", text(standard.get(0), R.id.tv_value));
        assertEquals("90.0元", text(standard.get(4), R.id.tv_value));
    }
}
