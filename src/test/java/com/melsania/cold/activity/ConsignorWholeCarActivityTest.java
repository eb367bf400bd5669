/*
 * Follows the sender of a whole-car order from the order screen to its edit screen and back. The
 * order screen starts the edit screen for a result with CONSIGNOR_CODE, and the test builds that
 * screen from the captured intent. It walks the checks one field at a time and picks a place
 * through the map screen. Each result is then handed back by hand with receiveResult, since
 * Robolectric does not deliver results between separately built activities.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.rows;
import static com.melsania.cold.activity.TransportSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.WholeConsignorBean;
import com.melsania.cold.common.Constants;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The whole car's sender is edited (name, phone, a place picked on the map) and shown on the order. */
public class ConsignorWholeCarActivityTest extends AppTestBase {

    @Test
    public void senderIsCheckedAndReturnedToTheOrder() {
        login();
        start();
        TransportWholeCarActivity order = Robolectric.buildActivity(TransportWholeCarActivity_.class).setup().get();
        // The parties are filled first so that the sender row is visible and can be clicked.
        TransportWholeCarActivityTest.fillParties(order);
        assertEquals(View.VISIBLE, order.rl_shipper_fill_in_layou.getVisibility());
        order.rl_shipper_fill_in_layou.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(Constants.CONSIGNOR_CODE, edit.requestCode);
        ConsignorWholeCarActivity a = Robolectric.buildActivity(ConsignorWholeCarActivity_.class, edit.intent).setup().get();
        assertEquals("发货人信息", text(a, R.id.toolbar_title_text));
        // The edit screen is prefilled from the order's current sender.
        assertEquals("赵强", a.etNameView.getText().toString());
        assertEquals("经十路88号", a.addressView.getText().toString());

        a.etNameView.setText("");
        // Each confirm below breaks one field at a time: first an empty name, then a seven-digit
        // phone, then an empty address. Every refusal shows its toast and keeps the screen open.
        a.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入姓名", lastToast());
        a.etNameView.setText("孙立");
        a.etTelView.setText("1390013");
        a.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入正确电话", lastToast());
        a.etTelView.setText("13600136000");
        a.addressView.setText("");
        a.findViewById(R.id.btn_sure).performClick();
        assertEquals("请选择地址", lastToast());
        assertFalse(a.isFinishing());

        a.addressView.performClick();
        ShadowActivity.IntentForResult place = shadowOf(a).getNextStartedActivityForResult();
        SelectAddressActivity map = Robolectric.buildActivity(SelectAddressActivity_.class, place.intent).setup().get();
        assertEquals("济南", text(map, R.id.tv_city));
        ((EditText) map.findViewById(R.id.et_search_content)).setText("经十路");
        map.findViewById(R.id.tv_search).performClick();
        settle();
        // The search results appear in a popup window, so the list is reached through the
        // application's latest popup rather than the activity's own views.
        List<View> found = rows((android.support.v7.widget.RecyclerView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView));
        found.get(0).performClick();
        map.findViewById(R.id.btn_sure).performClick();
        // The map screen's result is passed back, so the address field is filled with the picked
        // place joined to its district and street.
        shadowOf(a).receiveResult(place.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("经十路100号历下区经十路100号", a.addressView.getText().toString());
        a.findViewById(R.id.btn_sure).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        WholeConsignorBean bean = shadowOf(a).getResultIntent().getParcelableExtra("WholeConsignorBean");
        assertEquals("孙立", bean.getUserName());
        // Feeding the edit screen's result into the order makes the order show the new address and
        // the new name and phone separated by a space.
        shadowOf(order).receiveResult(edit.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("孙立 13600136000", order.tv_delivery_name.getText().toString());
        assertEquals("经十路100号历下区经十路100号", order.tv_delivery_address.getText().toString());
    }
}
