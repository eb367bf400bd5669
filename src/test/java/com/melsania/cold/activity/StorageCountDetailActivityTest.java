/*
 * Checks the count detail of one commodity's rent fee, reached from yesterday's daily consumption.
 * The @Before method logs in and opens that day screen with date, money and rentType extras.
 * dumplings checks the first fee row and opens its detail, and the two tests compare merged
 * billing with per-batch billing, which is set on the seed user before opening.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** The rent fee of one commodity's stock converted to whole locations. */
public class StorageCountDetailActivityTest extends GoodsSupport {

    private GoodsConsumeItemDetailActivity day;

    @Before
    public void feesOfYesterday() {
        login();
        // the daily consumption opens the day's rent fee per commodity of its first station
        day = open(GoodsConsumeItemDetailActivity_.class, new Intent(RuntimeEnvironment.getApplication(), GoodsConsumeItemDetailActivity_.class)
                .putExtra("date", LocalDate.now().minusDays(1).toString()).putExtra("money", "46.00").putExtra("rentType", 1));
    }

    private StorageCountDetailActivity dumplings() {
        // Rows are collected with MoneySupport's helper, and row 0 is taken.
        View row = MoneySupport.rows((RecyclerView) day.findViewById(R.id.rl_list)).get(0);
        assertEquals("速冻水饺", text(row, R.id.tv_name));
        assertEquals("2个", text(row, R.id.tv_count));
        // 16.0 for 2 locations, so 8.0 a location.
        assertEquals("16.0元", text(row, R.id.tv_money));
        click(row, R.id.ll_gl);
        return openNext(day, StorageCountDetailActivity_.class);
    }

    @Test
    public void mergedBillingShowsTheDaysFeeRecord() {
        StorageCountDetailActivity screen = dumplings();
        assertEquals("速冻水饺", screen.tv_name.getText().toString());
        assertEquals("租用标准：40箱/托", screen.tv_biaozhun.getText().toString());
        assertEquals("批次计费：合并计费", screen.tv_jifei.getText().toString());
        assertEquals("今日库存：35箱", screen.tv_total_count.getText().toString());
        assertEquals("租用：2个", screen.tv_merge_zuyong.getText().toString());
        assertEquals("￥16.00元", screen.tv_merge_money.getText().toString());
    }

    @Test
    public void perBatchBillingRentsLocationsForEachBatch() {
        // batchRule 2 is set before the screen opens, so the screen starts in per-batch billing.
        seedUser().put("batchRule", 2);
        StorageCountDetailActivity screen = dumplings();
        assertEquals("批次计费：分批计费", screen.tv_jifei.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_merge).getVisibility());
        RecyclerView batches = screen.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_batch).getVisibility());
        View second = row(batches, 1);
        // The batch at index 1 holds 3 boxes and still rents a whole location under the 40-box
        // standard.
        assertEquals("批次：B0301", text(second, R.id.tv_batch));
        assertEquals("库存：3箱", text(second, R.id.tv_kucun));
        assertEquals("租用：1", text(second, R.id.tv_zuyong));
    }
}
