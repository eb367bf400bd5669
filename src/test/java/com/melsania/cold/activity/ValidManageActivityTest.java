/*
 * Checks the shelf-life screen against the seeded goods: which goods each period tab lists, the
 * batches screen that a row opens, the badges on the period tabs, and the search box. The @Before
 * step logs in and opens the screen before each test, and keeps it and its goods list in fields
 * that the test then uses. The tests select tab index 2 to reach the later period. Whether a badge
 * has been seen is read back from the seed user's periodFlagsSeen array.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Shelf-life management by period, with the batches behind each figure. */
public class ValidManageActivityTest extends GoodsSupport {

    /**
     * Built fresh for each test by openShelfLife, so a tab chosen in one test does not carry over
     * to the next.
     */
    private ValidManageActivity screen;
    private RecyclerView list;

    @Before
    public void openShelfLife() {
        login();
        screen = open(ValidManageActivity_.class);
        list = screen.findViewById(R.id.rl_list);
    }

    @Test
    public void periodTabsListTheirGoodsAndOpenTheBatches() {
        // The first tab, shown when the screen opens, lists a single goods row.
        assertEquals(1, rows(list));
        assertEquals("鲜牛奶", text(row(list, 0), R.id.tv_name));

        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle();
        assertEquals(1, rows(list));
        assertEquals("速冻水饺", text(row(list, 0), R.id.tv_name));
        // The inventory column and the current-time column show the same total, 38 boxes 5 bags.
        assertEquals("38箱5袋", text(row(list, 0), R.id.tb_inventory));
        assertEquals("38箱5袋", text(row(list, 0), R.id.tb_current_time));

        click(row(list, 0), R.id.layout_item);
        EffectiveActivity batches = openNext(screen, EffectiveActivity_.class);
        RecyclerView rv = batches.findViewById(R.id.rv_list);
        // Two batches make up that figure: 35 boxes plus 3 boxes 5 bags give the 38 boxes 5 bags
        // shown above.
        assertEquals(2, rows(rv));
        // the 35 boxes came in with the stock flow RK20240101, 150 days ago, as B0301 did
        Calendar in = Calendar.getInstance();
        in.add(Calendar.DAY_OF_MONTH, -150);
        // This batch code is the inbound date in yyyyMMdd form, so it is computed from today minus
        // 150 days and not fixed.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(in.getTime()), text(row(rv, 0), R.id.tv_batchcode));
        assertEquals("35箱", text(row(rv, 0), R.id.tv_inventory));
        // Thirty days left matches a 180-day shelf life less the 150 days the batch has been in
        // stock.
        assertEquals("30天后过期", text(row(rv, 0), R.id.tv_remainday));
        assertEquals("临期二期", text(row(rv, 0), R.id.tv_bigperiod));
        assertEquals("B0301", text(row(rv, 1), R.id.tv_batchcode));
        assertEquals("3箱5袋", text(row(rv, 1), R.id.tv_inventory));
    }

    @Test
    public void periodBadgesClearOnceTheirTabIsSeen() {
        // A badge with a parent is shown and one without a parent is not: on opening, the first
        // two period badges are shown and the third is not.
        assertNotNull(screen.badgeLinQi.getParent());
        assertNotNull(screen.badgeGuoQi.getParent());
        assertNull(screen.badgeXianZhiQi.getParent());

        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle();
        // Viewing tab 2 stores flag 1 on the seed user, so the seen state outlives this screen.
        assertTrue(seedUser().getJSONArray("periodFlagsSeen").contains(1));

        // A second screen reads the stored flag, so badgeLinQi is gone while badgeGuoQi stays.
        ValidManageActivity again = open(ValidManageActivity_.class);
        assertNull(again.badgeLinQi.getParent());
        assertNotNull(again.badgeGuoQi.getParent());
    }

    @Test
    public void searchKeepsOnlyMatchingGoods() {
        setText(screen, R.id.search_edt, "牛奶");
        ((android.widget.EditText) screen.findViewById(R.id.search_edt)).onEditorAction(0);
        settle();
        // Of the seeded goods, only 鲜牛奶 matches the keyword.
        assertEquals(1, rows(list));
        assertEquals("鲜牛奶", text(row(list, 0), R.id.tv_name));
    }
}
