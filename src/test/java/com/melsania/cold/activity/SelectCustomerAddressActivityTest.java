/*
 * Opens the customer address picker in two ways. With a character id and showMyAddress, it lists
 * the addresses kept for that customer and needs a row pick plus confirm; it returns the address
 * and the logistics bean. With only a telephone, it lists the customer's official addresses, hides
 * confirm and returns on a row tap. The third test adds a kept address through the address form
 * and checks that the list grows once the form's result is delivered. The logistics bean goes in
 * every intent, and marked gives it the id L1 so it can be recognised in the result.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static com.melsania.cold.activity.SocialSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Address picker of OrderConfirmActivity: the customer's own addresses or the ones I keep for them. */
public class SelectCustomerAddressActivityTest extends AppTestBase {

    /**
     * JUnit builds a fresh test instance for each test, so the id set by marked stays within one
     * test.
     */
    private final ThirdPartyLogisticsBean logistics = new ThirdPartyLogisticsBean();

    private SelectCustomerAddressActivity open(Intent intent) {
        SelectCustomerAddressActivity activity = Robolectric.buildActivity(SelectCustomerAddressActivity_.class, intent).setup().get();
        // settle after setup lets the address list load before rows are read.
        settle();
        return activity;
    }

    private Intent marked() {
        logistics.setId("L1");
        return new Intent(RuntimeEnvironment.getApplication(), SelectCustomerAddressActivity_.class)
                .putExtra("mLogisticsBean", logistics).putExtra("id", "CH1001").putExtra("showMyAddress", true);
    }

    private List<View> rowsOf(Activity a) {
        return rows((RecyclerView) a.findViewById(R.id.rv));
    }

    @Test
    public void markedAddressIsChosenAndConfirmed() {
        login();
        SelectCustomerAddressActivity activity = open(marked());
        assertEquals("我标记的客户地址", text(activity, R.id.toolbar_title_text));
        List<View> rows = rowsOf(activity);
        // Customer CH1001 has two kept addresses.
        assertEquals(2, rows.size());

        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择客户地址", lastToast());
        // Without a chosen row, confirm only shows a toast and the screen stays open.
        assertFalse(activity.isFinishing());

        // The second row is address A2006.
        rows.get(1).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("A2006", ((OwnAddressInRegionBean) result.getSerializableExtra("address")).getId());
        // The logistics bean comes back in the result next to the address.
        assertEquals("L1", ((ThirdPartyLogisticsBean) result.getSerializableExtra("logistics")).getId());
    }

    @Test
    public void customersOwnAddressIsPickedByATap() {
        login();
        SelectCustomerAddressActivity activity = open(new Intent(RuntimeEnvironment.getApplication(),
                SelectCustomerAddressActivity_.class).putExtra("mLogisticsBean", logistics).putExtra("telephone", "13900139002"));
        assertEquals("客户官方地址", text(activity, R.id.toolbar_title_text));
        // In this mode the confirm button is hidden, and the row tap alone returns the result.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_confirm).getVisibility());
        List<View> rows = rowsOf(activity);
        // Telephone 13900139002 matches one official address.
        assertEquals(1, rows.size());
        assertEquals("经四路66号", text(rows.get(0), R.id.tv_location));

        rows.get(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("A2004", ((OwnAddressInRegionBean) shadowOf(activity).getResultIntent().getSerializableExtra("address")).getId());
    }

    @Test
    public void newMarkedAddressIsKeptForTheCustomerAndListed() {
        login();
        SelectCustomerAddressActivity activity = open(marked());
        activity.findViewById(R.id.toolbar_right_text).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AdressUserActivity_.class.getName(), started.getComponent().getClassName());

        AdressUserActivity form = Robolectric.buildActivity(AdressUserActivity_.class, started).setup().get();
        type(form, R.id.et_name, "王芳");
        type(form, R.id.et_tel, "13900139002");
        type(form, R.id.et_details_address, "经四路88号");
        form.findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The new address is at index 7, so seven are stored before it; its kind and characterId
        // tie it to the customer named by the picker's id extra.
        JSONObject kept = st.list("addresses").getJSONObject(7);
        assertEquals("character", kept.getString("kind"));
        assertEquals("CH1001", kept.getString("characterId"));

        // The result carries no data, so the third row can only come from the picker reloading its
        // list.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        settle();
        List<View> rows = rowsOf(activity);
        assertEquals(3, rows.size());
        // The new address is listed last.
        assertEquals("经四路88号", text(rows.get(2), R.id.tv_location));
    }
}
