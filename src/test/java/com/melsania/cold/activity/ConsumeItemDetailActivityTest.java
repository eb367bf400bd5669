/*
 * Opens the rent-fee breakdown of a day 36 days back with a total of 46.00 passed in. It checks
 * the station and the two temperature-zone rows, then follows a zone to its fee screen and the
 * toolbar to the per-commodity screen.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.rows;
import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

/** The rent-fee breakdown at the ordinary price: a day's rent per temperature zone, a zone opening its fees; the toolbar opens the fee per commodity. */
public class ConsumeItemDetailActivityTest extends AppTestBase {

    @Test
    public void zoneFeesOfADayLeadToTheirGoods() {
        login();
        String day = LocalDate.now().minusDays(36).toString();
        Intent fromDay = new Intent(RuntimeEnvironment.getApplication(), ConsumeItemDetailActivity_.class)
                .putExtra("date", day).putExtra("money", "46.00");
        ConsumeItemDetailActivity activity = Robolectric.buildActivity(ConsumeItemDetailActivity_.class, fromDay).setup().get();
        settle();

        assertEquals("租赁费详情", text(activity, R.id.toolbar_title_text));
        assertEquals("美鲜一号冷库", text(activity, R.id.tv_station));
        List<View> zones = rows((RecyclerView) activity.findViewById(R.id.rv));
        assertEquals(2, zones.size());
        assertEquals("冷冻一区", text(zones.get(0), R.id.tv_name));
        // The zone row shows its own sum with one decimal, while the screen total is the passed
        // 46.00, shown as given with 元 appended.
        assertEquals("16.0元", text(zones.get(0), R.id.tv_money));
        assertEquals("46.00元", activity.tv_money.getText().toString());
        zones.get(0).performClick();
        StorageRentCostActivity fees = Robolectric.buildActivity(StorageRentCostActivity_.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("零散仓", text(fees, R.id.tv_type));

        activity.findViewById(R.id.toolbar_right_text).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsConsumeItemDetailActivity_.class.getName(), goods.getComponent().getClassName());
        // The same day string that was handed in is passed on to the per-commodity screen.
        assertEquals(day, goods.getStringExtra("date"));
        // The default here is true, so the assertion only passes if the extra is sent and is
        // false.
        assertFalse(goods.getBooleanExtra("isZhangDan", true));
    }
}
