/*
 * Works through the optimisation advice screens with the GoodsSupport helpers, opening the advice
 * list before each test into the shared screen and list fields. The first test reads the single
 * advice, opens its detail, accepts it and then stops it, checking the stored status of CO1001
 * after each step. The second puts that status straight into the store and checks the progress
 * screen and its urge button.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Commodity optimisation advice (older screens): accept, stop, and urge the move. */
public class OptimizationActivityTest extends GoodsSupport {

    /**
     * Set by openAdvice before every test; the progress test leaves them unused.
     */
    private OptimizationActivity screen;
    private YRecyclerView list;

    @Before
    public void openAdvice() {
        login();
        screen = open(OptimizationActivity_.class);
        list = screen.findViewById(R.id.rv);
    }

    @Test
    public void acceptedAdviceIsUnderWayAndCanBeStopped() {
        assertEquals("1", screen.ctv_un_optimization.getText().toString());
        assertEquals(1, rows(list));
        assertEquals("速冻水饺", text(row(list, 0), R.id.tv_name));
        assertEquals("只货位储存", text(row(list, 0), R.id.tv_store_type));
        click(row(list, 0), R.id.ll_item);
        OptimizationDetailActivity detail = openNext(screen, OptimizationDetailActivity_.class);
        assertEquals("只货位储存", text(detail, R.id.tv_store_type));
        assertEquals("43.75%", detail.tvRongYu.getText().toString());
        assertEquals("114元", text(detail, R.id.tv_fangan_price));

        // Accepting needs the row's right button and a positive answer in the dialog, after which
        // status 2 is stored.
        click(row(list, 0), R.id.iv_button_right);
        click(lastDialog(), R.id.tv_positive);
        settle();
        assertEquals(2, st.find("commodityOptimizations", "Id", "CO1001").getIntValue("status"));

        // Switching with rl_optimization shows the accepted advice, still a single row.
        click(screen, R.id.rl_optimization);
        settle();
        assertEquals(1, rows(list));
        click(row(list, 0), R.id.iv_button_left);
        // Stopping needs two positive answers, one per dialog, before the result dialog appears
        // and status 4 is stored.
        click(lastDialog(), R.id.tv_positive);
        click(lastDialog(), R.id.tv_positive);
        settle();
        assertEquals("中止优化成功！", text(lastDialog(), R.id.tv_title));
        assertEquals(4, st.find("commodityOptimizations", "Id", "CO1001").getIntValue("status"));
    }

    @Test
    public void progressOfAMoveUnderWayCanBeUrged() {
        // Status 2 is written straight into the store, so the progress screen opens on a move
        // under way without accepting it through the list.
        st.find("commodityOptimizations", "Id", "CO1001").put("status", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptimizationProgressActivity_.class).putExtra("id", "CO1001");
        OptimizationProgressActivity progress = open(OptimizationProgressActivity_.class, intent);
        assertEquals("38箱", text(progress, R.id.tv_tranfer));
        assertEquals("0箱", text(progress, R.id.tv_reanfered));
        assertEquals("总计退: 2托", text(progress, R.id.tv_total_quit));
        click(progress, R.id.tv_quick_please);
        settle();
        assertEquals("已发起催促", lastToast());
        assertEquals(1, st.find("commodityOptimizations", "Id", "CO1001").getIntValue("prompted"));
    }
}
