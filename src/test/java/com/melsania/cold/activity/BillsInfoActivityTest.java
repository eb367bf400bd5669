/*
 * Checks the monthly bills screen against the seeded store. login() and the three account-flow
 * rows are set up before the activity is built, and settle() runs after each build so its loading
 * has finished before views are read. The test finds the current month's row by its title and
 * checks its delivered tonnage, then checks that March 2024 is the last row. Clicking that row's
 * detail captures the started intent, and the month bill is rebuilt from it so the extras reach
 * it.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.rows;
import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

/** The monthly bills are listed per warehouse with the tons delivered; a month opens its bill with the sum to pay. */
public class BillsInfoActivityTest extends AppTestBase {

    /**
     * Builds one account-flow record for the seed user in warehouse W1. The money is parsed from a
     * string into a BigDecimal, so amounts such as -7.50 keep their exact two decimals. Passing
     * true to JSONObject keeps the keys in insertion order.
     */
    private JSONObject fee(String id, String date, int type, String money) {
        return new JSONObject(true).fluentPut("id", id).fluentPut("userId", SEED_USER).fluentPut("wId", "W1")
                .fluentPut("date", date).fluentPut("type", type).fluentPut("money", new java.math.BigDecimal(money))
                .fluentPut("desc", "出库单单据费").fluentPut("orderId", "DD202405100001");
    }

    @Test
    public void monthBillShowsWhatIsToPay() {
        login();
        st.list("accountFlows").add(fee("AFT1", "2024-03-10 10:00:00", 14, "-20.00"));
        st.list("accountFlows").add(fee("AFT2", "2024-03-12 10:00:00", 11, "-7.50"));
        st.list("accountFlows").add(fee("AFT3", "2024-03-20 10:00:00", 6, "2.12"));
        BillsInfoActivity bills = Robolectric.buildActivity(BillsInfoActivity_.class).setup().get();
        settle();
        List<View> months = rows((YRecyclerView) bills.findViewById(R.id.rc_list));
        // the seed's deliveries: YD0901 (20箱 x 10 kg) 5 days ago, by two fees; YD0900 (10箱 x 12 kg) 16 days ago
        String month = LocalDate.now().minusDays(5).toString().substring(0, 7);
        // 20 boxes × 10 kg = 200 kg = 0.20 t; if the older delivery falls in the same month, 200 +
        // 120 kg = 320 kg = 0.32 t.
        String tons = LocalDate.now().minusDays(16).toString().startsWith(month) ? "0.32" : "0.20";
        for (View row : months) {
            if (text(row, R.id.tv_time).equals(month + "月账单[美鲜一号冷库]")) {
                assertEquals("配送总吨位：" + tons + "吨", text(row, R.id.tv_peisong_dunwei));
                // Clearing tons records that the month row was found. A second row with the same
                // title would be compared with "null" and fail, so exactly one row must match.
                tons = null;
            }
        }
        // Fails if no row carried the current month's title.
        assertNull(tons);
        View march = months.get(months.size() - 1);
        assertEquals("2024-03月账单[美鲜一号冷库]", text(march, R.id.tv_time));
        // The three flows sum to −20.00 − 7.50 + 2.12 = −25.38, shown as a positive total.
        assertEquals("合计消费：25.38元", text(march, R.id.tv_total_money));

        march.findViewById(R.id.tv_detail).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckMonthInfoActivity_.class.getName(), open.getComponent().getClassName());
        CheckMonthInfoActivity bill = Robolectric.buildActivity(CheckMonthInfoActivity_.class, open).setup().get();
        settle();
        assertEquals("2024年03月份账户账单", text(bill, R.id.tv_date));
        // Only the two debits count toward the amount due, 20.00 + 7.50 = 27.50; the +2.12 flow is
        // left out.
        assertEquals("27.50", text(bill, R.id.tv_total_money));
        assertEquals("应支付：27.50元", text(bill, R.id.tv_yingzhifu));
    }
}
