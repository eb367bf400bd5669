package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melsania.cold.R;

import org.junit.Test;

import java.util.Arrays;

/** Customers ticked onto the white list are kept there; the search needs a word. */
public class WhiteListAcitvityTest extends TradeSupport {

    @Test
    public void aTickedCustomerIsPutOnTheWhiteList() {
        login();
        WhiteListAcitvity a = open(WhiteListAcitvity_.class);
        RecyclerView rv = a.findViewById(R.id.rc_list);
        assertEquals(3, rows(rv));
        click(a, R.id.toolbar_right_text);
        assertEquals("取消", text(a, R.id.toolbar_right_text));
        click(rowWith(rv, R.id.tv_name, "陈晨"), R.id.cb_select);
        click(a, R.id.tv_ok);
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
        click(rowWith(rv, R.id.tv_name, "陈晨"), R.id.cb_select);
        click(a, R.id.tv_ok);
        assertEquals(0, st.find("characters", "id", "CH1003").getIntValue("iswhite"));
    }

    @Test
    public void theSearchNeedsAWordAndFindsTheCustomer() {
        login();
        WhiteListAcitvity a = open(WhiteListAcitvity_.class);
        EditText search = a.findViewById(R.id.edt_search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());
        search.setText("周");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(Arrays.asList("周杰"), column(a.findViewById(R.id.rc_list), R.id.tv_name));
    }
}
