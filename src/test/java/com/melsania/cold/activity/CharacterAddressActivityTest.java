/*
 * Checks the customer page for CH1001: its header, its order count and total, its address list in
 * view mode and edit mode, and renaming the contact. open() logs in and builds the screen from the
 * same extras a caller would pass. rowsOf() reads the current rows of the address list, and
 * rename() fills and confirms the name dialog. Each action is followed by settle() before the
 * store and the views are checked. Edits in edit mode must change records in place: the address
 * count and the default flag stay the same.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static com.melsania.cold.activity.SocialSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A customer's page: orders between us, their addresses, my addresses for them, their name. */
public class CharacterAddressActivityTest extends AppTestBase {

    /**
     * login() runs here, so each test starts from a fresh session. The extras set the customer id,
     * company, contact name and phone that the header shows.
     */
    private CharacterAddressActivity open() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharacterAddressActivity_.class)
                .putExtra("type", 1).putExtra("customerId", "CH1001").putExtra("company", "王芳餐饮")
                .putExtra("name", "王芳").putExtra("phone", "13900139002").putExtra("position_zicai", 0)
                .putExtra("oType", 0).putExtra("mFlag", 0).putExtra("state", 1);
        CharacterAddressActivity activity = Robolectric.buildActivity(CharacterAddressActivity_.class, intent).setup().get();
        settle();
        return activity;
    }

    private List<View> rowsOf(CharacterAddressActivity a) {
        return rows((RecyclerView) a.findViewById(R.id.rlv_listView));
    }

    /**
     * Opens the name dialog from the name row, types into its field and confirms. settle() lets
     * the save reach the store before the caller checks it.
     */
    private void rename(CharacterAddressActivity a, String name) {
        a.findViewById(R.id.rl_user_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_user_name)).setText(name);
        dialog.findViewById(R.id.diaglog_btn_positive).performClick();
        settle();
    }

    @Test
    public void customerPageShowsOrdersAddressesAndIsRenamed() {
        CharacterAddressActivity activity = open();
        assertEquals("王芳餐饮", text(activity, R.id.tv_name));
        assertEquals("王芳", text(activity, R.id.tv_user_name));
        // The customer has 2 orders with us, totalling 840.00.
        assertEquals("2", text(activity, R.id.tv_num));
        assertEquals("840.00", text(activity, R.id.tv_money));
        // View mode lists the customer's own addresses under 客户地址; here there is one.
        assertEquals("客户地址", text(activity, R.id.tv_layout_name));
        List<View> rows = rowsOf(activity);
        assertEquals(1, rows.size());
        assertEquals("山东济南市中区经四路66号", text(rows.get(0), R.id.tv_address_address));

        activity.findViewById(R.id.layout_order).performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(BothOrderActivity_.class.getName(), orders.getComponent().getClassName());
        // The orders shortcut opens BothOrderActivity, passing the customer's phone as the
        // telephone extra.
        assertEquals("13900139002", orders.getStringExtra("telephone"));

        // A name made only of spaces counts as empty and is refused; the stored name is unchanged.
        rename(activity, " ");
        assertEquals("抱歉，联系人姓名不能为空", lastToast());
        rename(activity, "王芳芳");
        assertEquals("王芳芳", text(activity, R.id.tv_user_name));
        assertEquals("王芳芳", st.find("characters", "id", "CH1001").getString("name"));
    }

    @Test
    public void myAddressForTheCustomerIsDeletedInEditMode() {
        CharacterAddressActivity activity = open();
        activity.findViewById(R.id.tv_btn).performClick();
        settle();
        // tv_btn switches to edit mode, which lists my addresses for this customer (two rows)
        // under 维护客户地址.
        assertEquals("维护客户地址", text(activity, R.id.tv_layout_name));
        List<View> rows = rowsOf(activity);
        assertEquals(2, rows.size());

        // Delete asks first; only the dialog's confirm removes A2101 from the store and from the
        // list.
        rows.get(0).findViewById(R.id.tv_shanchu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        settle();

        assertNull(st.find("addresses", "id", "A2101"));
        assertEquals(1, rowsOf(activity).size());
    }

    @Test
    public void myDefaultAddressForTheCustomerIsEditedInPlaceAndStaysTheDefault() {
        CharacterAddressActivity activity = open();
        activity.findViewById(R.id.tv_btn).performClick();
        settle();
        // Editing row 1 (A2006) starts the address form for a result, filled from the stored
        // address.
        rowsOf(activity).get(1).findViewById(R.id.tv_bianji).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        AdressUserActivity form = Robolectric.buildActivity(AdressUserActivity_.class, edit.intent).setup().get();
        assertEquals("经四路66号", text(form, R.id.et_details_address));
        type(form, R.id.et_details_address, "经四路99号");
        form.findViewById(R.id.btn_sure).performClick();
        settle();

        // The count stays at 7, so saving updated A2006 and added no new address.
        assertEquals(7, st.list("addresses").size());
        assertEquals("经四路99号", st.find("addresses", "id", "A2006").getJSONObject("address").getString("address"));
        if (edit.requestCode >= 0) { // Android answers only a screen started for a result
            shadowOf(activity).receiveResult(edit.intent, shadowOf(form).getResultCode(), null);
            settle();
        }
        // The list row shows the region prefix followed by the new street.
        assertEquals("山东济南市中区经四路99号", text(rowsOf(activity).get(1), R.id.tv_address_address));
        // the default address stays the default when only its street is edited
        assertEquals(1, st.find("addresses", "id", "A2006").getIntValue("isDefault"));
        ImageView mark = rowsOf(activity).get(1).findViewById(R.id.btn_shelves);
        // The check mark is found by the resource id its drawable was created from.
        assertEquals(R.mipmap.tongyong_xuanzhong, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }
}
