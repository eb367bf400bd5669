/*
 * Covers the screen that adds a supplier or customer contact for the logged-in user. open builds
 * that screen directly from a type extra. The first test instead reaches it through the supplier
 * list's add button, so the result can be handed back and the list reloaded. Saved contacts are
 * found in the characters store by owner U1001, character kind and telephone. The remaining tests
 * cover local validation, an unregistered customer with its invite dialog, and a duplicate refused
 * by the server.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static com.melsania.cold.activity.SocialSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A supplier or customer is added through setUserCharacter and shows in the list that asked for it. */
public class AddAdressActivityTest extends AppTestBase {

    /**
     * The type extra selects what is added; type 2 gives the customer title in these tests.
     * addType is always 0 here.
     */
    private AddAdressActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAdressActivity_.class);
        intent.putExtra("type", type);
        intent.putExtra("addType", 0);
        return Robolectric.buildActivity(AddAdressActivity_.class, intent).setup().get();
    }

    private void fill(Activity a, String company, String name, String phone, String note) {
        type(a, R.id.et_customer_name, company);
        type(a, R.id.et_name, name);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_note, note);
    }

    /**
     * Returns the first characters row owned by U1001 with the given kind and phone, or null when
     * there is none. The supplier test looks for kind 1 and the customer tests for kind 2.
     */
    private JSONObject character(int character, String tel) {
        for (Object o : st.list("characters")) {
            JSONObject ch = (JSONObject) o;
            if ("U1001".equals(ch.getString("ownerId")) && ch.getIntValue("character") == character
                    && tel.equals(ch.getString("telephone"))) {
                return ch;
            }
        }
        return null;
    }

    @Test
    public void supplierAddedFromMySuppliersShowsInTheirList() {
        login();
        // The controller is kept so the supplier list can be paused and resumed after the add
        // screen returns.
        ActivityController<MySupplierActivity_> suppliers = Robolectric.buildActivity(MySupplierActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MySupplierActivity_.class)
                        .putExtra("type", 2).putExtra("state", 2).putExtra("source", 1)).setup();
        settle();
        suppliers.get().findViewById(R.id.tv_add).performClick();
        // The add button starts the form for a result. The returned request is used both to build
        // the form with the same intent and to hand the result back later.
        ShadowActivity.IntentForResult add = shadowOf(suppliers.get()).getNextStartedActivityForResult();
        AddAdressActivity activity = Robolectric.buildActivity(AddAdressActivity_.class, add.intent).setup().get();
        assertEquals("新建供应商", text(activity, R.id.toolbar_title_text));

        fill(activity, "孙丽冻品", "孙丽", "13900139004", "冻品供应商");
        activity.findViewById(R.id.btn_sure).performClick();
        settle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        JSONObject kept = character(1, "13900139004");
        assertNotNull(kept);
        assertEquals("孙丽冻品", kept.getString("company"));
        assertEquals("冻品供应商", kept.getString("desc"));
        // The phone matched user U2004, so the saved row links to that id, unlike the unregistered
        // case below where userId is empty.
        assertEquals("U2004", kept.getString("userId"));

        // The result is delivered by hand and the list is paused and resumed before its rows are
        // read. Three names must show, one of them the new contact.
        shadowOf(suppliers.get()).receiveResult(add.intent, Activity.RESULT_OK, null);
        suppliers.pause().resume();
        settle();
        List<String> names = new ArrayList<>();
        for (View row : rows((RecyclerView) suppliers.get().findViewById(R.id.rv))) {
            names.add(text(row, R.id.tv_name));
        }
        assertTrue(names.toString(), names.contains("孙丽"));
        assertEquals(3, names.size());
    }

    @Test
    public void missingCompanyAndBadPhoneAreRefusedBeforeSending() {
        login();
        AddAdressActivity activity = open(2);
        assertEquals("新建客户", text(activity, R.id.toolbar_title_text));

        // An empty form fails first on the company name, so this toast appears without any
        // request.
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入公司名称", lastToast());

        // A seven-digit phone is refused as a bad phone. The store still holds its 7 rows and the
        // screen stays open.
        fill(activity, "新客超市", "钱七", "1380013", "新客户");
        activity.findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals("请输入正确的电话", lastToast());
        assertEquals(7, st.list("characters").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unregisteredCustomerIsKeptAndOfferedAnInvitation() {
        login();
        AddAdressActivity activity = open(2);
        fill(activity, "新客超市", "钱七", "13600136000", "新客户");
        activity.findViewById(R.id.btn_sure).performClick();
        settle();

        JSONObject kept = character(2, "13600136000");
        assertNotNull(kept);
        // An empty userId marks a phone with no matching account. Confirming the invite dialog
        // then finishes the screen with RESULT_OK.
        assertEquals("", kept.getString("userId"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("邀请注册", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aCustomerAlreadyKeptIsRefusedWithTheServersMessage() {
        login();
        AddAdressActivity activity = open(2);
        fill(activity, "王芳餐饮", "王芳", "13900139002", "老客户");
        activity.findViewById(R.id.btn_sure).performClick();
        settle();

        // Because the contact already exists, the server's message is shown as the toast. The
        // screen still closes, and the row count stays 7.
        assertEquals("该联系人已存在: 王芳", lastToast());
        assertTrue(activity.isFinishing());
        assertEquals(7, st.list("characters").size());
    }
}
