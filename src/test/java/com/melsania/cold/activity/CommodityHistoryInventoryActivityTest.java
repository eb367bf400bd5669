/*
 * Opens a commodity's stock history screen for SP1001, with the name 速冻水饺 passed in the intent. It
 * then checks the header, the per-zone rows and the chart that each zone row can unfold. The first
 * row holds the overall stock and each later row one warehouse zone.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A commodity's stock history, overall and per warehouse zone. */
public class CommodityHistoryInventoryActivityTest extends GoodsSupport {

    @Test
    public void historyShowsThePeakStockOfEachZone() {
        login();
        CommodityHistoryInventoryActivity screen = openHistoryOfDumplings();
        assertEquals("速冻水饺", text(screen, R.id.tv_commodity_name));
        // The date label is compared against today formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(screen, R.id.tv_commodity_time));
        RecyclerView list = screen.findViewById(R.id.rv);
        assertEquals(2, rows(list));
        assertEquals("全部库存", text(row(list, 0), R.id.tv_name));
        assertEquals("美鲜一号冷库冷冻一区", text(row(list, 1), R.id.tv_name));
        // The zone row reports its highest stock over the last seven days, here 40 boxes.
        assertEquals("近7天最高库存: 40箱", text(row(list, 1), R.id.tv_max_count));
    }

    @Test
    public void tappingAZoneRowOpensAndClosesItsChart() {
        login();
        CommodityHistoryInventoryActivity screen = openHistoryOfDumplings();
        RecyclerView list = screen.findViewById(R.id.rv);
        // The chart starts hidden and each click on the row's ll layout toggles it, so two clicks
        // bring it back to GONE.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.lcv).getVisibility());
        click(row(list, 1), R.id.ll);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.lcv).getVisibility());
        click(row(list, 1), R.id.ll);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.lcv).getVisibility());
    }

    private CommodityHistoryInventoryActivity openHistoryOfDumplings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityHistoryInventoryActivity_.class)
                .putExtra("productCode", "SP1001").putExtra("name", "速冻水饺");
        return open(CommodityHistoryInventoryActivity_.class, intent);
    }
}
