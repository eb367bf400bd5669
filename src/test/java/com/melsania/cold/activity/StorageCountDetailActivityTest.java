package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** G18: the rent fee of one commodity's stock converted to whole locations. */
public class StorageCountDetailActivityTest extends GoodsSupport {

    private Intent intent;

    @Before
    public void feeOfDumplings() {
        login();
        intent = new Intent(RuntimeEnvironment.getApplication(), StorageCountDetailActivity_.class)
                .putExtra("wId", "W1").putExtra("date", "2024-06-10").putExtra("commodityId", "C1001").putExtra("name", "速冻水饺");
    }

    @Test
    public void mergedBillingRentsTheLocationsTheWholeStockNeeds() {
        StorageCountDetailActivity screen = open(StorageCountDetailActivity_.class, intent);
        assertEquals("速冻水饺", screen.tv_name.getText().toString());
        assertEquals("租用标准：40箱/托", screen.tv_biaozhun.getText().toString());
        assertEquals("批次计费：合并计费", screen.tv_jifei.getText().toString());
        assertEquals("今日库存：38箱", screen.tv_total_count.getText().toString());
        assertEquals("租用：1个", screen.tv_merge_zuyong.getText().toString());
        assertEquals("￥8.00元", screen.tv_merge_money.getText().toString());
    }

    @Test
    public void perBatchBillingRentsLocationsForEachBatch() {
        seedUser().put("batchRule", 2);
        StorageCountDetailActivity screen = open(StorageCountDetailActivity_.class, intent);
        assertEquals("批次计费：分批计费", screen.tv_jifei.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_merge).getVisibility());
        RecyclerView batches = screen.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_batch).getVisibility());
        View second = row(batches, 1);
        assertEquals("批次：B0301", text(second, R.id.tv_batch));
        assertEquals("库存：3箱", text(second, R.id.tv_kucun));
        assertEquals("租用：1", text(second, R.id.tv_zuyong));
    }
}
