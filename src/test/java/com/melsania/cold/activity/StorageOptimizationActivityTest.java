/*
 * Covers the storage-location optimisation advice opened after login. One test confirms the only
 * advice, finds it again under the optimising tab, and stops it. Along the way it checks OS1001's
 * status: 2 once run, 4 once stopped. Another switches the setting to automatic through the
 * toolbar popup, and the last opens the advice detail and checks its savings.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;

import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Before;
import org.junit.Test;

/** Storage-location optimisation advice: confirm, stop, and the auto/manual setting. */
public class StorageOptimizationActivityTest extends GoodsSupport {

    private StorageOptimizationActivity screen;
    private YRecyclerView list;

    @Before
    public void openAdvice() {
        login();
        screen = open(StorageOptimizationActivity_.class);
        list = screen.findViewById(R.id.rv);
    }

    @Test
    public void confirmedAdviceRunsAndCanBeStopped() {
        assertEquals(1, rows(list));
        View advice = row(list, 0);
        assertEquals("货位优化", text(advice, R.id.tv_optimization_type));
        assertEquals("8.00元/天", text(advice, R.id.tv_cost));

        // Confirming from the row opens a dialog that has to be confirmed too.
        click(advice, R.id.iv_confirm);
        click(lastDialog(), R.id.tv_confirm);
        settle();
        assertEquals("优化建议已执行！", text(lastDialog(), R.id.tv_title));
        assertEquals(2, st.find("glOptimizations", "schemeId", "OS1001").getIntValue("status"));
        // Run advice leaves the default tab's list.
        assertEquals(0, rows(list));

        ((RadioButton) screen.findViewById(R.id.rb_optimizing)).setChecked(true);
        settle();
        assertEquals(1, rows(list));
        click(row(list, 0), R.id.iv_pause);
        click(lastDialog(), R.id.tv_confirm);
        settle();
        assertEquals("中止优化成功! ", text(lastDialog(), R.id.tv_title));
        assertEquals(4, st.find("glOptimizations", "schemeId", "OS1001").getIntValue("status"));
    }

    @Test
    public void switchingToAutomaticOptimisationIsKept() {
        // The toolbar image opens a popup whose setting entry opens the method dialog.
        click(screen, R.id.toolbar_right_image);
        click(lastPopup().getContentView(), R.id.ll_setting);
        settle();
        click(lastDialog(), R.id.ll_auto);
        assertEquals("确定切换为自动优化吗？", text(lastDialog(), R.id.tv_title));
        click(lastDialog(), R.id.tv_confirm);
        settle();
        // The automatic choice is kept as optiMethod 1 on the seed user.
        assertEquals(1, seedUser().getIntValue("optiMethod"));
    }

    @Test
    public void adviceDetailShowsWhatGivingBackLocationsSaves() {
        row(list, 0).performClick();
        StorageOptimizationDetailActivity detail = openNext(screen, StorageOptimizationDetailActivity_.class);
        assertEquals("待优化", detail.tv_status.getText().toString());
        assertEquals("80箱", detail.tv_total_count.getText().toString());
        // Returning 1 of the locations that cost 16.00 a day saves 8.00, the same cost as the list
        // row.
        assertEquals("16.00元/天", detail.tv_price.getText().toString());
        assertEquals("1个", detail.tv_tuizu_1.getText().toString());
        assertEquals("8.00元/天", detail.tv_save_cost_1.getText().toString());
    }
}
