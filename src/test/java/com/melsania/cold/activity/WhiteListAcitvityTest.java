/*
 * Robolectric tests of the white-list screen, checked against the iswhite flag of the characters
 * table in the stub store st. The toolbar's right text switches select mode, rows are ticked with
 * cb_select, and tv_ok saves the change. The search refuses an empty word. Its paging is tested
 * after ten extra customers are added through the address screen.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Test;

import java.util.Arrays;

/** Customers ticked onto the white list are kept there; the search needs a word. */
public class WhiteListAcitvityTest extends TradeSupport {

    @Test
    public void aTickedCustomerIsPutOnTheWhiteList() {
        login();
        WhiteListAcitvity a = open(WhiteListAcitvity_.class);
        RecyclerView rv = a.findViewById(R.id.rc_list);
        // The stub data starts with three customers.
        assertEquals(3, rows(rv));
        // Tapping the right text enters select mode, and the label changes to the cancel text.
        click(a, R.id.toolbar_right_text);
        assertEquals("取消", text(a, R.id.toolbar_right_text));
        click(rowWith(rv, R.id.tv_name, "陈晨"), R.id.cb_select);
        click(a, R.id.tv_ok);
        // Only the ticked customer is flagged; an unticked one keeps iswhite 0.
        assertEquals(1, st.find("characters", "id", "CH1003").getIntValue("iswhite"));
        assertEquals(0, st.find("characters", "id", "CH1001").getIntValue("iswhite"));
    }

    @Test
    public void aCustomerPutOnTheWhiteListCanBeTakenOffAgain() {
        login();
        WhiteListAcitvity a = open(WhiteListAcitvity_.class);
        RecyclerView rv = a.findViewById(R.id.rc_list);
        click(a, R.id.toolbar_right_text);
        click(rowWith(rv, R.id.tv_name, "陈晨"), R.id.cb_select);
        click(a, R.id.tv_ok);
        assertEquals(1, st.find("characters", "id", "CH1003").getIntValue("iswhite"));

        click(a, R.id.toolbar_right_text);
        // In a second selection round, clicking the box again clears the flag for this customer.
        click(rowWith(rv, R.id.tv_name, "陈晨"), R.id.cb_select);
        click(a, R.id.tv_ok);
        assertEquals(0, st.find("characters", "id", "CH1003").getIntValue("iswhite"));
    }

    @Test
    public void aWhiteCustomerTickedOffAfterAChangeOfMindLeavesTheList() {
        login();
        WhiteListAcitvity a = open(WhiteListAcitvity_.class);
        RecyclerView rv = a.findViewById(R.id.rc_list);
        click(a, R.id.toolbar_right_text);
        // This customer starts on the list, so three clicks leave the box unticked and saving sets
        // iswhite to 0.
        for (int i = 0; i < 3; i++) { // off, on again, off
            click(rowWith(rv, R.id.tv_name, "周杰"), R.id.cb_select);
        }
        click(a, R.id.tv_ok);
        assertEquals(0, st.find("characters", "id", "CH1002").getIntValue("iswhite"));
    }

    @Test
    public void theSearchNeedsAWordAndFindsTheCustomer() {
        login();
        WhiteListAcitvity a = open(WhiteListAcitvity_.class);
        EditText search = a.findViewById(R.id.edt_search);
        // With no word entered, the search is refused with this toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());
        search.setText("周");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(Arrays.asList("周杰"), column(a.findViewById(R.id.rc_list), R.id.tv_name));
    }

    @Test
    public void scrollingToTheEndOfASearchBringsItsNextPageOnly() {
        login();
        for (int i = 0; i < 10; i++) { // nine more customers on 139 numbers, then one on a 137 number
            AddAdressActivity add = open(AddAdressActivity_.class,
                    intent(AddAdressActivity_.class).putExtra("type", 2).putExtra("addType", 0));
            setText(add, R.id.et_customer_name, "新客" + i + "商行");
            setText(add, R.id.et_name, "新客" + i);
            // For i 0 to 8 the numbers start with 139; for i 9 the number starts with 137, so a
            // 139 search must not find that customer.
            setText(add, R.id.et_phone, (i < 9 ? "1391000000" : "1371000000") + i);
            setText(add, R.id.et_note, "新客户");
            click(add, R.id.btn_sure);
        }
        WhiteListAcitvity a = open(WhiteListAcitvity_.class);
        YRecyclerView rv = a.findViewById(R.id.rc_list);
        EditText search = a.findViewById(R.id.edt_search);
        search.setText("139");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The first page of the 139 search holds ten rows.
        assertEquals(10, rows(rv));
        // The list is measured and laid out at 1080 by 5000 so its rows are laid out before the
        // idle scroll event that is meant to fetch the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        // The eleven 139 matches are two stub customers and the nine new ones. The 137 customer is
        // missing, so the next page still keeps the search word.
        assertEquals(Arrays.asList("王芳", "周杰", "新客0", "新客1", "新客2", "新客3", "新客4", "新客5", "新客6",
                "新客7", "新客8"), column(rv, R.id.tv_name));
    }
}
