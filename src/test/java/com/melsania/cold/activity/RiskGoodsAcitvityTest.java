/*
 * Before each test, opens the near-expiry screen from the shelf-life screen and reads its batch
 * list. The tests check each batch's stock, recent outflow and predicted clear date, then a switch
 * to the week strategy, then a search by article number. inDays builds the expected dates from
 * today.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melsania.cold.R;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Near-expiry risk goods, from the shelf-life screen's "临期风险" link. */
public class RiskGoodsAcitvityTest extends GoodsSupport {

    private RiskGoodsAcitvity screen;
    private RecyclerView list;

    @Before
    public void openRisk() {
        login();
        ValidManageActivity valid = open(ValidManageActivity_.class);
        click(valid, R.id.toolbar_right_text);
        settle();
        // The seeded user must hold 4 in periodFlagsSeen once the link has been clicked.
        assertTrue(seedUser().getJSONArray("periodFlagsSeen").contains(4));
        screen = openNext(valid, RiskGoodsAcitvity_.class);
        list = screen.findViewById(R.id.rl_list);
    }

    @Test
    public void riskBatchesShowWhenTheyWouldClear() {
        assertEquals(3, rows(list));
        assertEquals("风险批次数量: 35箱", text(row(list, 0), R.id.tv_inventory));
        assertEquals("以此出库速度，预计该批次出清时间：" + inDays(525), text(row(list, 0), R.id.tv_clear_date));
        View b0301 = row(list, 1);
        assertEquals("货号: SP1001", text(b0301, R.id.tv_id));
        assertEquals("当前批次: B0301", text(b0301, R.id.tv_batch));
        assertEquals("风险批次数量: 3箱5袋", text(b0301, R.id.tv_inventory));
        assertEquals("近30天出库数量: 2箱", text(b0301, R.id.tv_out_inventory));
        // The date fits 3 boxes at the stated outflow: 3 ÷ (2/30 a day) = 45 days.
        assertEquals("以此出库速度，预计该批次出清时间：" + inDays(45), text(b0301, R.id.tv_clear_date));
        assertEquals("货号: SP1002", text(row(list, 2), R.id.tv_id));
        assertEquals("按照当前统计，无法预计该批次清空时间，风险较大", text(row(list, 2), R.id.tv_clear_date));
    }

    @Test
    public void weekStrategyCountsOnlyTheLastSevenDays() {
        click(screen, R.id.toolbar_right_image);
        click(row(lastPopup().getContentView().findViewById(R.id.rly_item_layout), 2), R.id.ll);
        settle();
        View b0301 = row(list, 1);
        assertEquals("计算策略: 周策略", text(b0301, R.id.tv_strategy));
        assertEquals("近7天出库数量: 2箱", text(b0301, R.id.tv_out_inventory));
        // Over 7 days the same 2 boxes give 3 ÷ (2/7) = 10.5 days, which is shown here as 11.
        assertEquals("以此出库速度，预计该批次出清时间：" + inDays(11), text(b0301, R.id.tv_clear_date));
    }

    @Test
    public void aSearchListsEveryMatchingBatch() {
        EditText search = (EditText) find(screen, R.id.search_edt);
        search.setText("SP1001");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The search leaves two of the three batches, and the second is checked to carry SP1001.
        assertEquals(2, rows(list));
        assertEquals("货号: SP1001", text(row(list, 1), R.id.tv_id));
    }

    /**
     * Returns today plus the given days as yyyy-MM-dd, using the default time zone and calendar,
     * so the expected dates follow the day the test runs.
     */
    private static String inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
