/*
 * Drives the address form with intents built by add, whose type extra selects the form. Type 3
 * adds an own address, type 4 with the edit extras edits one, and type 7 adds a receiving address.
 * Saved rows are read from the addresses store. added skips ids beginning with A2, such as the
 * existing A2001, so it finds newly saved rows by kind. The tests cover saving with the default
 * region, the order of form checks, editing in place, a picked region and filling from a picked
 * contact.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.text;
import static com.melsania.cold.activity.SocialSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetMyAdressBean;

import java.io.Serializable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The address form of MyAdressOrOtherActivity adds and edits own and receiving addresses. */
public class AdressUserActivityTest extends AppTestBase {

    private AdressUserActivity open(Intent intent) {
        return Robolectric.buildActivity(AdressUserActivity_.class, intent).setup().get();
    }

    private Intent add(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), AdressUserActivity_.class).putExtra("type", type);
    }

    /**
     * Returns the first row of the given kind whose id does not start with A2, or null; in these
     * tests that is the row just saved.
     */
    private JSONObject added(String kind) {
        for (Object o : st.list("addresses")) {
            JSONObject a = (JSONObject) o;
            if (!a.getString("id").startsWith("A2") && kind.equals(a.getString("kind"))) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void myNewAddressIsSavedWithTheDefaultRegion() {
        login();
        AdressUserActivity activity = open(add(3));
        assertEquals("添加我的地址", text(activity, R.id.toolbar_title_text));

        type(activity, R.id.et_name, "赵六");
        type(activity, R.id.et_tel, "13500135000");
        type(activity, R.id.et_details_address, "经十路200号");
        activity.findViewById(R.id.btn_sure).performClick();
        settle();

        assertEquals("成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // No region was picked, yet the saved address carries the province, city and city code
        // checked below.
        JSONObject kept = added("own");
        assertNotNull(kept);
        assertEquals("赵六", kept.getString("name"));
        assertEquals(1, kept.getIntValue("status"));
        assertEquals("经十路200号", kept.getJSONObject("address").getString("address"));
        assertEquals("山东", kept.getJSONObject("address").getString("province"));
        assertEquals("济南", kept.getJSONObject("address").getString("city"));
        assertEquals("283", kept.getJSONObject("address").getString("city_code"));
    }

    @Test
    public void formIsCheckedInOrderBeforeAnythingIsSent() {
        login();
        AdressUserActivity activity = open(add(3));
        // Each click fills one more field, so each toast names the next problem in turn: name,
        // phone, phone format, then detail address.
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("请填写姓名", lastToast());
        type(activity, R.id.et_name, "赵六");
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("请填写手机号", lastToast());
        // A seven-digit number counts as filled but fails the format check.
        type(activity, R.id.et_tel, "1350013");
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("请填写正确的手机号", lastToast());
        type(activity, R.id.et_tel, "13500135000");
        activity.findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals("请填写详细地址", lastToast());
        assertEquals(7, st.list("addresses").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editedAddressKeepsItsIdAndShowsItsRegion() {
        login();
        JSONObject row = st.find("addresses", "id", "A2001");
        GetMyAdressBean.myAdress bean = JSON.parseObject(row.toJSONString(), GetMyAdressBean.myAdress.class);
        // The edit intent carries the stored row parsed into the bean, its id, the default flag as
        // a string and opration 2. With type 4 this gives the edit title and fields filled from
        // the bean.
        Intent intent = add(4).putExtra("adrss", (Serializable) bean).putExtra("addressID", "A2001")
                .putExtra("isDefault", "1").putExtra("opration", 2);
        AdressUserActivity activity = open(intent);
        assertEquals("编辑我的地址", text(activity, R.id.toolbar_title_text));
        assertEquals("张三", text(activity, R.id.et_name));
        assertEquals("历下区", text(activity, R.id.tv_area));
        assertEquals("经十路100号", text(activity, R.id.et_details_address));

        type(activity, R.id.et_details_address, "经十路300号");
        activity.findViewById(R.id.btn_sure).performClick();
        settle();

        assertTrue(activity.isFinishing());
        // The count stays 7, so the edit replaces A2001 instead of adding a row. The default flag
        // and the latitude are kept even though only the street was typed.
        assertEquals(7, st.list("addresses").size());
        JSONObject edited = st.find("addresses", "id", "A2001");
        assertEquals("经十路300号", edited.getJSONObject("address").getString("address"));
        assertEquals(1, edited.getIntValue("isDefault"));
        assertEquals("36.6512", edited.getJSONObject("address").getString("latitude"));
    }

    @Test
    public void receivingAddressWithAPickedRegionGoesToTheReceivingList() {
        login();
        start();
        AdressUserActivity activity = open(add(7));
        assertEquals("添加收货地址", text(activity, R.id.toolbar_title_text));
        activity.findViewById(R.id.tv_area).performClick();
        // The province, city and district are chosen by name after tapping the area field. The
        // saved customer row then carries district code 370902, and no own-kind row is created.
        pickRegion("山东省", "泰安", "泰山区");
        type(activity, R.id.et_name, "钱七");
        type(activity, R.id.et_tel, "13600136000");
        type(activity, R.id.et_details_address, "经七路300号");
        activity.findViewById(R.id.btn_sure).performClick();
        settle();

        assertTrue(activity.isFinishing());
        assertEquals("370902", added("customer").getJSONObject("address").getString("district_code"));
        assertNull(added("own"));
    }

    @Test
    public void pickedContactFillsNameAndBarePhoneNumber() {
        login();
        // The contact's number is stored formatted; after the pick, the phone field holds only the
        // eleven digits, without the +86 prefix, spaces or dashes.
        SocialSupport.contacts("王芳", "+86 139-0013-9002");
        AdressUserActivity activity = open(add(3));
        activity.findViewById(R.id.btn_contacts).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The pick result is sent back by hand as a phone-content URI for row 1.
        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("王芳", text(activity, R.id.et_name));
        assertEquals("13900139002", text(activity, R.id.et_tel));
    }
}
