/*
 * Opens the address screen in own-address mode through openMyAddresses and, after each change made
 * on it, checks its rows through rowsOf. The changes are adding through the address form, deleting
 * through a confirm dialog, and toggling the usual address. Adding must go in order: the form is
 * started for a result and saves on its sure button, and only after that result is handed back
 * does the list hold the new row. The last test opens the screen without extras, switches to the
 * consignee tab, and checks that a toggle keeps that tab.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static com.melsania.cold.activity.SocialSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** My addresses (getOwnAddress) are added, deleted and made the usual one; the list reloads after each. */
public class MyAdressOrOtherActivityTest extends AppTestBase {

    /**
     * oType 5 with layoutType 2 gives the "我的地址" screen, with one seeded address.
     */
    static MyAdressOrOtherActivity openMyAddresses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAdressOrOtherActivity_.class)
                .putExtra("oType", 5).putExtra("layoutType", 2);
        return Robolectric.buildActivity(MyAdressOrOtherActivity_.class, intent).setup().get();
    }

    static List<View> rowsOf(Activity a) {
        return rows((RecyclerView) a.findViewById(R.id.rlv_listView));
    }

    @Test
    public void addedAddressShowsInTheList() {
        login();
        MyAdressOrOtherActivity activity = openMyAddresses();
        settle();
        assertEquals("我的地址", text(activity, R.id.tv_title));
        List<View> rows = rowsOf(activity);
        assertEquals(1, rows.size());
        assertEquals("张三   13800138000", text(rows.get(0), R.id.tv_name_tel));
        assertEquals("经十路100号", text(rows.get(0), R.id.tv_myadress));
        assertEquals("常用地址", text(rows.get(0), R.id.tv_changyongdizhi));

        activity.findViewById(R.id.rl_add_adress).performClick();
        // Adding starts the form for a result with type 3, and the form is built from that same
        // intent.
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, add.intent.getIntExtra("type", 0));
        AdressUserActivity form = Robolectric.buildActivity(AdressUserActivity_.class, add.intent).setup().get();
        type(form, R.id.et_name, "赵六");
        type(form, R.id.et_tel, "13500135000");
        type(form, R.id.et_details_address, "经十路200号");
        form.findViewById(R.id.btn_sure).performClick();
        settle();
        // The form's result code is handed back to the list screen by hand, and the reload that
        // follows adds the new row.
        shadowOf(activity).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
        settle();

        rows = rowsOf(activity);
        assertEquals(2, rows.size());
        // The new address is appended after the seeded one, at index 1.
        assertEquals("经十路200号", text(rows.get(1), R.id.tv_myadress));
    }

    @Test
    public void deletedAddressLeavesTheList() {
        login();
        MyAdressOrOtherActivity activity = openMyAddresses();
        settle();
        rowsOf(activity).get(0).findViewById(R.id.tv_shanchu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此地址吗？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        settle();

        // Deleting must reach the backend data: record A2001 is gone and the reloaded list is
        // empty.
        assertEquals("成功", lastToast());
        assertNull(st.find("addresses", "id", "A2001"));
        assertEquals(0, rowsOf(activity).size());
    }

    @Test
    public void usualAddressIsSwitchedOffAndOnAgain() {
        login();
        MyAdressOrOtherActivity activity = openMyAddresses();
        settle();
        // The seeded address starts as the usual one, so the first click sets isDefault to 0 and
        // the label to 设为常用地址, and the second click sets both back.
        rowsOf(activity).get(0).findViewById(R.id.btn_shelves).performClick();
        settle();

        assertEquals(0, st.find("addresses", "id", "A2001").getIntValue("isDefault"));
        // rowsOf is called again after every click instead of reusing earlier row views, because
        // the list reloads.
        assertEquals("设为常用地址", text(rowsOf(activity).get(0), R.id.tv_changyongdizhi));

        rowsOf(activity).get(0).findViewById(R.id.btn_shelves).performClick();
        settle();
        assertEquals(1, st.find("addresses", "id", "A2001").getIntValue("isDefault"));
        assertEquals("常用地址", text(rowsOf(activity).get(0), R.id.tv_changyongdizhi));
    }

    @Test
    public void aConsigneesUsualAddressKeepsTheConsigneeTab() {
        login();
        // opened as the small-pieces transport screen opens it, on the own-address tab
        MyAdressOrOtherActivity activity = Robolectric.buildActivity(MyAdressOrOtherActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAdressOrOtherActivity_.class)).setup().get();
        settle();
        // On the consignee tab the list shows consignee address A2002.
        activity.findViewById(R.id.rb_snee_address).performClick();
        settle();
        assertEquals("经七路200号", text(rowsOf(activity).get(0), R.id.tv_myadress));

        rowsOf(activity).get(0).findViewById(R.id.btn_shelves).performClick();
        settle();
        assertEquals(0, st.find("addresses", "id", "A2002").getIntValue("isDefault"));
        // After the toggle the consignee tab is still checked and the list holds only that tab's
        // single address, now unmarked.
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_snee_address)).isChecked());
        List<View> rows = rowsOf(activity);
        assertEquals(1, rows.size());
        assertEquals("经七路200号", text(rows.get(0), R.id.tv_myadress));
        assertEquals("设为常用地址", text(rows.get(0), R.id.tv_changyongdizhi));
    }
}
