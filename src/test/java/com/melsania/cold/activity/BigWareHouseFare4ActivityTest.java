/*
 * Checks two fee screens for chartered storage. The day's shelf fees of 60.0 split into 40.0 for
 * shelves in use and 20.0 for idle ones, each listing its goods per shelf. That screen opens the
 * month snapshot and the below-minimum list, and the list's row count matches the screen's
 * counter. A consumption day's bulk-zone item opens its fee screen, where an idle 10-shelf charter
 * can be released once, and a second release is refused.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.R;

import org.junit.Test;

import java.time.LocalDate;

/** A day's fees of chartered shelves: the shelves holding goods, the idle and the pre-rented ones, with the goods a shelf holds; on to the month's snapshots and the goods below the rent minimum, as many as the fees count; idle tons released. */
public class BigWareHouseFare4ActivityTest extends WarehouseSupport {

    @Test
    public void aDaysCharterIsSplitIntoUsedAndIdleShelves() {
        login();
        BigWareHouseFare4Activity fees = shelfFees();
        assertEquals("冷藏货架区", text(fees, R.id.tv_wh_name));
        // The 60.0 total is the 40.0 in-use total plus the 20.0 idle total asserted below.
        assertEquals("60.0元", text(fees, R.id.tv_money));
        assertEquals("3架", text(fees, R.id.tv_count));
        assertEquals("合计：40.0元", text(fees, R.id.tv_fare));
        assertEquals("合计：20.0元", text(fees, R.id.tv_kongzhi_fare));
        assertEquals(1, count((RecyclerView) find(fees, R.id.rc_list)));
        assertEquals("每架存放商品数量：120箱", text(row((RecyclerView) find(fees, R.id.rc_list), 0), R.id.tv_goods_count));
        View prerent = row((RecyclerView) find(fees, R.id.rc_kongzhi_list), 0);
        assertEquals("2架", text(prerent, R.id.tv_count));
        assertEquals("每架存放商品数量：120箱", text(prerent, R.id.tv_goods_count));

        click(fees, R.id.ll_count);
        assertEquals("冷藏货架区", next(fees, MonthGoodSnapActivity_.class).getStringExtra("name"));
        click(fees, R.id.ll_low);
        LowLimitActivity low = openNext(fees, LowLimitActivity_.class);
        assertEquals(1, count((RecyclerView) low.findViewById(R.id.rv)));
        // The counter on the fee screen, 1个, matches the single row the below-minimum list shows.
        assertEquals("1个", text(fees, R.id.tv_low_count));
    }

    @Test
    public void idleTonsOfACharterAreListedAndReleasedOnce() {
        login();
        ConsumeItemDetailActivity day = open(ConsumeItemDetailActivity_.class, intent(ConsumeItemDetailActivity_.class)
                .putExtra("date", LocalDate.now().minusDays(1).toString()).putExtra("money", "46.00"));
        rowWith((RecyclerView) find(day, R.id.rv), R.id.tv_name, "冷冻大宗区").performClick();
        BigWareHouseFareActivity fees = openNext(day, BigWareHouseFareActivity_.class);
        RecyclerView idle = (RecyclerView) find(fees, R.id.rc_kongzhi_list);
        assertEquals(1, count(idle));
        assertEquals("10架", text(row(idle, 0), R.id.tv_standardT));
        assertEquals("30.0元", text(row(idle, 0), R.id.tv_fare));

        row(idle, 0).findViewById(R.id.tv_relieve).performClick();
        HintActivity hint = openNext(fees, HintActivity_.class);
        click(hint, R.id.btn_ok);
        answer(fees, hint);
        assertEquals("成功", lastToast());
        // The release sets the tons of bill R1003 to 0. A second click on the same row is then
        // answered with the repeat-click toast.
        assertEquals(0, bill("R1003").getDoubleValue("tons"), 0.001);
        row(idle, 0).findViewById(R.id.tv_relieve).performClick();
        HintActivity again = openNext(fees, HintActivity_.class);
        click(again, R.id.btn_ok);
        answer(fees, again);
        assertEquals("请勿重复点击", lastToast());
    }
}
