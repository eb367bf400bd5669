/*
 * Opens the goods screen before each test and checks what happens to its list and its stored
 * commodities. The tests cover the sale and stopped counts, stop and restart whichever reply
 * arrives first, hiding stopped goods, keyword and brand filters, the size dialog's unit
 * conversion, and deletion. The fixture holds three goods: 速冻水饺 C1001, 鲜牛奶 C1002 and 冷鲜牛肉 C1003,
 * of which C1003 starts stopped.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Before;
import org.junit.Test;

/** Browse and maintain goods. */
public class GoodsManageActivityTest extends GoodsSupport {

    private GoodsManageActivity screen;
    private YRecyclerView list;

    @Before
    public void openGoods() {
        login();
        // Every test starts logged in with the goods screen open and its list at hand.
        screen = open(GoodsManageActivity_.class);
        list = screen.findViewById(R.id.rv);
    }

    @Test
    public void goodsAreListedWithCountsAndStopSaleIsKept() {
        assertEquals("3种", text(screen, R.id.tv_total));
        assertEquals("2个", text(screen, R.id.tv_sale));
        assertEquals("1个", text(screen, R.id.tv_stop));
        assertEquals(3, rows(list));
        View first = row(list, 0);
        assertEquals("速冻水饺", text(first, R.id.tv_name));
        assertEquals("品牌：三全", text(first, R.id.tv_pinpai));

        first.findViewById(R.id.iv_shangxiajia).performClick();
        lastDialog().findViewById(R.id.tv_confirm).performClick();
        settle();

        // Status 2 marks C1001 as stopped, but stopped goods stay in the list, so it still shows
        // three rows.
        assertEquals(2, commodity("C1001").getIntValue("status"));
        assertEquals(3, rows(list));
    }

    @Test
    public void countsFollowEachStopAndRestartWhicheverReplyComesFirst() throws Exception {
        // Each step starts from the previous counts: from 2 on sale and 1 stopped, stopping 鲜牛奶
        // gives 1 and 2.
        toggle(1, false, "1个", "2个"); // 鲜牛奶 stopped, replies in the order sent
        toggle(2, false, "2个", "1个"); // 冷鲜牛肉 restarted
        toggle(1, true, "3个", "0个"); // 鲜牛奶 restarted, replies in reverse order
        toggle(2, true, "2个", "1个"); // 冷鲜牛肉 stopped
        // After the last step 冷鲜牛肉 is stored as stopped again.
        assertEquals(2, commodity("C1003").getIntValue("status"));
    }

    /** Stops or restarts the goods of row pos, its requests answered in the order given; checks the counts. */
    private void toggle(int pos, boolean reversed, String sale, String stop) throws Exception {
        // answeredInOrder runs the tap and confirm, then releases the resulting replies in order
        // or reversed.
        answeredInOrder(reversed, () -> {
            row(list, pos).findViewById(R.id.iv_shangxiajia).performClick();
            lastDialog().findViewById(R.id.tv_confirm).performClick();
        });
        // The counts are read only after all replies have arrived, so they must come out right
        // whichever reply lands last.
        assertEquals(sale, text(screen, R.id.tv_sale));
        assertEquals(stop, text(screen, R.id.tv_stop));
    }

    @Test
    public void hidingStoppedGoodsListsOnlyThoseOnSale() {
        screen.findViewById(R.id.toolbar_right_image).performClick();
        assertEquals("隐藏停用商品", text(lastPopup().getContentView(), R.id.tv_shangxiajia));
        // The popup entry reloads the list without stopped goods, leaving the two on sale with 鲜牛奶
        // second.
        lastPopup().getContentView().findViewById(R.id.ll_shangxiajia).performClick();
        settle();

        assertEquals(2, rows(list));
        assertEquals("鲜牛奶", text(row(list, 1), R.id.tv_name));
    }

    @Test
    public void keywordAndBrandFiltersNarrowTheList() {
        EditText name = screen.findViewById(R.id.et_name);
        name.setText("牛奶");
        // The search runs on the keyboard's search action, not on each keystroke.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, rows(list));
        assertEquals("鲜牛奶", text(row(list, 0), R.id.tv_name));

        // The keyword is cleared first so that the single row after the brand tap depends on the
        // brand alone.
        name.setText("");
        RecyclerView brands = screen.findViewById(R.id.rv_pinpai);
        assertEquals(2, rows(brands));
        row(brands, 0).performClick();
        settle();
        assertEquals(1, rows(list));
        assertEquals("速冻水饺", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void sizeDialogRefusesEmptyAndKeepsCentimetresAsMetres() {
        row(list, 1).findViewById(R.id.iv_size).performClick();
        Dialog size = lastDialog();
        // The dialog shows centimetres, while the store keeps metres: 0.4 is shown as 40.0.
        assertEquals("40.0", text(size, R.id.et_length));
        setText(size, R.id.et_length, "");
        size.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入长宽高", lastToast());
        assertEquals("0.4", bigUnit("C1002").getString("length"));
        // A lone "." is not a number, so the volume stays blank and confirm changes nothing.
        setText(size, R.id.et_length, "."); // the first key of ".5"
        assertEquals("", text(size, R.id.tv_volume));
        size.findViewById(R.id.tv_confirm).performClick();
        assertEquals("0.4", bigUnit("C1002").getString("length"));

        setText(size, R.id.et_length, "45");
        size.findViewById(R.id.tv_confirm).performClick();
        settle();
        // 45 cm is stored as 0.45 m, and the untouched width keeps its 0.3.
        assertEquals("0.45", bigUnit("C1002").getString("length"));
        assertEquals("0.3", bigUnit("C1002").getString("width"));
    }

    @Test
    public void deleteIsRefusedForGoodsWithStockAndDoneOtherwise() {
        row(list, 0).findViewById(R.id.iv_delete).performClick();
        lastDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        // 速冻水饺 still has stock, so its delete is refused in a dialog and the commodity stays
        // stored.
        assertEquals("当前商品无法删除！", text(lastDialog(), R.id.tv_title));
        assertNotNull(commodity("C1001"));

        row(list, 2).findViewById(R.id.iv_delete).performClick();
        lastDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        // 冷鲜牛肉 has no stock and is removed from the store, the list and the total count.
        assertNull(commodity("C1003"));
        assertEquals(2, rows(list));
        assertEquals("2种", text(screen, R.id.tv_total));
    }
}
