/*
 * Opens the add-function screen for the logged-in user and checks its eight rows, whose labels
 * show whether each function is already added. Tapping add on the third row changes its label. It
 * also stores exactly one userMainFunctions row for U1001 with function 1003, and sets result code
 * 2001 with the added ids under picId. Finally the toolbar's right text closes the screen.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.rows;
import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A quick function added on the "add function" screen is kept for the user and handed back to the menu. */
public class AddFunctionButtonActivityTest extends AppTestBase {

    @Test
    public void addedFunctionIsKeptAndHandedBack() {
        login();
        AddFunctionButtonActivity activity = Robolectric.buildActivity(AddFunctionButtonActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFunctionButtonActivity_.class)).setup().get();
        settle();
        assertEquals("添加功能", text(activity, R.id.toolbar_title_text));
        ListView list = activity.findViewById(R.id.lv_funnction_button);
        List<View> rows = rows(list);
        // The first row is already added for this user, while the third, recharge, is not, so the
        // third is the one tapped.
        assertEquals(8, rows.size());
        assertEquals("订单追踪", text(rows.get(0), R.id.tv_title));
        assertEquals("已添加", text(rows.get(0), R.id.add));
        assertEquals("充值", text(rows.get(2), R.id.tv_title));
        assertEquals("添加", text(rows.get(2), R.id.add));

        rows.get(2).findViewById(R.id.add).performClick();
        settle();

        // rows(list) is called again so the label is read from the list as it stands after
        // settling.
        assertEquals("已添加", text(rows(list).get(2), R.id.add));
        // Matching rows are counted rather than just found, so a duplicate insert would also fail
        // the equality with 1.
        int kept = 0;
        for (Object o : st.list("userMainFunctions")) {
            JSONObject row = (JSONObject) o;
            if ("U1001".equals(row.getString("userId")) && row.getIntValue("functionId") == 1003) {
                kept++;
            }
        }
        assertEquals(1, kept);
        assertEquals(2001, shadowOf(activity).getResultCode());
        // The result holds a list containing only the new id, 1003.
        assertEquals(Collections.singletonList(1003), shadowOf(activity).getResultIntent().getSerializableExtra("picId"));

        activity.findViewById(R.id.toolbar_right_text).performClick();
        assertTrue(activity.isFinishing());
    }
}
