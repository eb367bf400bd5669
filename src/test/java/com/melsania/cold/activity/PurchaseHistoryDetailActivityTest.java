/*
 * Two paths through the detail screen of order DD202405200004, both starting from tv_reverse and
 * the row's tv_peidui button. Answering the first dialog with cancel creates a new commodity of
 * the user's own. Answering it with confirm leads to a search screen where one of the user's
 * existing commodities is picked. Each path ends by reading the test store's commodityPairs entry
 * for server commodity C2001.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

import java.util.Arrays;

/** A supplier's commodity bought is taken over as mine ("引用") and shows as paired, or matched with one of mine. */
public class PurchaseHistoryDetailActivityTest extends TradeSupport {

    @Test
    public void aBoughtCommodityIsTakenOverAndPaired() {
        login();
        PurchaseHistoryDetailActivity detail = open(PurchaseHistoryDetailActivity_.class,
                intent(PurchaseHistoryDetailActivity_.class).putExtra("orderNumber", "DD202405200004"));
        RecyclerView rv = detail.findViewById(R.id.rv);
        assertEquals("李四", text(detail, R.id.tv_send));
        assertEquals("1900.00元", text(detail, R.id.tv_price));
        assertEquals("10件", text(detail, R.id.tv_count));
        // The order total 1900.00 is the row's 10 at 190.00 each. The header shows the count in 件,
        // while the row shows it in 箱.
        assertEquals("10箱", text(row(rv, 0), R.id.tv_count));
        assertEquals("190.00元", text(row(rv, 0), R.id.tv_price));

        assertEquals(View.VISIBLE, find(detail, R.id.tv_reverse).getVisibility());
        click(detail, R.id.tv_reverse);
        click(row(rv, 0), R.id.tv_peidui);
        // Cancel in this first dialog is the take-over choice; confirm leads to matching instead,
        // as the second test shows.
        click(lastDialog(), R.id.tv_cancel);
        assertEquals("引用成功！", text(lastDialog(), R.id.tv_title));
        click(lastDialog(), R.id.tv_confirm);
        JSONObject pair = st.find("commodityPairs", "serverCommodityId", "C2001");
        // The new commodity is reached through the pair's myCommodityId. These checks therefore
        // prove both that a pair exists and that it points at a commodity owned by U1001.
        JSONObject mine = st.find("commodities", "commodityId", pair.getString("myCommodityId"));
        assertEquals("U1001", mine.getString("userId"));
        assertEquals("冷冻虾仁", mine.getString("name"));
        assertEquals("已\n配\n对", text(row(rv, 0), R.id.tv_peidui));
    }

    @Test
    public void aBoughtCommodityIsMatchedWithOneOfMine() {
        login();
        PurchaseHistoryDetailActivity detail = open(PurchaseHistoryDetailActivity_.class,
                intent(PurchaseHistoryDetailActivity_.class).putExtra("orderNumber", "DD202405200004"));
        click(detail, R.id.tv_reverse);
        click(row(detail.findViewById(R.id.rv), 0), R.id.tv_peidui);
        click(lastDialog(), R.id.tv_confirm);
        PurchaseHistorySelectCommodityActivity pick = openNext(detail, PurchaseHistorySelectCommodityActivity_.class);
        assertEquals("配对商品：冷冻虾仁", text(pick, R.id.tv_commodity));
        assertEquals("供应商：李四", text(pick, R.id.tv_contact));
        EditText name = (EditText) find(pick, R.id.et_name);
        name.setText("水饺");
        // The search runs on the keyboard's search action rather than a button, and settle() comes
        // before the list is read.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        RecyclerView mine = pick.findViewById(R.id.rv);
        assertEquals(Arrays.asList("速冻水饺"), column(mine, R.id.tv_name));
        click(row(mine, 0), R.id.tv_match);
        assertEquals("商品名称：速冻水饺", text(lastDialog(), R.id.tv_name));
        assertEquals("我的商品名称：冷冻虾仁", text(lastDialog(), R.id.tv_my_name));
        assertTrue(find(lastDialog(), R.id.tv_confirm).isEnabled());
        click(lastDialog(), R.id.tv_confirm);
        // Matching reuses the existing C1001 instead of creating a commodity, and the picker
        // closes itself afterwards.
        assertEquals("C1001", st.find("commodityPairs", "serverCommodityId", "C2001").getString("myCommodityId"));
        assertTrue(pick.isFinishing());
    }
}
