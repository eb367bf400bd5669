/*
 * Covers the login screen in its SMS-code mode and its invitation-code mode. open() clears the
 * current user before building the screen, so each test starts logged out and can assert on
 * AppContext's user afterwards. type() sets an EditText by id. The SMS code is read back from st
 * after the send button is clicked, so no test hard-codes it. The refusal test walks the form's
 * checks in the order their toasts appear, and a successful login finishes the activity with
 * RESULT_OK.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Logging in by phone with the SMS code the backend sent, or with an invitation code. */
public class LoginActivityTest extends AppTestBase {

    private LoginActivity open() {
        // The user is cleared before the screen opens, so the later checks on
        // AppContext.getUser_2() only see what this test's login set.
        AppContext.setUser(null);
        return AppSupport.openLogin(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class));
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void smsCodeLogsTheUserIn() {
        LoginActivity activity = open();
        // cb is checked first; the refusal test shows that without it, login stops at the
        // agreement toast.
        activity.findViewById(R.id.cb).performClick();
        type(activity, R.id.et_mobile, "13800138000");
        activity.findViewById(R.id.tv_identify_code).performClick();
        settle();
        assertEquals("成功", lastToast());
        // Once the code request succeeds, the send button turns into a 60-second countdown.
        assertEquals("60秒", text(activity, R.id.tv_identify_code));
        // The code is taken from st, so the test works whatever code was generated.
        String code = st.find("smsCodes", "telephone", "13800138000").getString("code");

        type(activity, R.id.et_nvitation, code);
        activity.findViewById(R.id.btn_login).performClick();
        settle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("U1001", AppContext.getUser_2().getUserId());
        String token = seedUser().getString("imtoken");
        // The token saved under user_login_token_key must equal the imtoken of the user from
        // seedUser().
        assertEquals(token, SharePreferenceUtils.getString(activity, "user_login_token_key", ""));
        // After a successful login, the code's record is gone from st.
        assertNull(st.find("smsCodes", "telephone", "13800138000"));
    }

    @Test
    public void incompleteFormsAreRefusedBeforeSending() {
        LoginActivity activity = open();
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请阅读并同意使用协议与隐私政策", lastToast());
        activity.findViewById(R.id.cb).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号码", lastToast());
        type(activity, R.id.et_mobile, "1380013");
        activity.findViewById(R.id.tv_identify_code).performClick();
        assertEquals("请输入正确的手机号码", lastToast());
        type(activity, R.id.et_mobile, "13800138000");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", lastToast());
        ((ViewGroup) activity.findViewById(R.id.segment_control)).getChildAt(1).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入邀请码", lastToast());
        settle();
        // No SMS code record exists, because the short number was refused before any request was
        // sent.
        assertEquals(0, st.list("smsCodes").size());
        assertNull(AppContext.getUser_2());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity activity = open();
        activity.findViewById(R.id.cb).performClick();
        type(activity, R.id.et_mobile, "13800138000");
        activity.findViewById(R.id.tv_identify_code).performClick();
        settle();
        String code = st.find("smsCodes", "telephone", "13800138000").getString("code");
        // The wrong code is built to differ from the real one: 111111 if the real one is 000000,
        // otherwise 000000.
        type(activity, R.id.et_nvitation, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_login).performClick();
        settle();
        assertEquals("验证码错误", lastToast());
        assertFalse(activity.isFinishing());
        assertNull(AppContext.getUser_2());
    }

    @Test
    public void invitationCodeRegistersANewUser() {
        LoginActivity activity = open();
        activity.findViewById(R.id.cb).performClick();
        ((ViewGroup) activity.findViewById(R.id.segment_control)).getChildAt(1).performClick();
        // In invitation mode the send-code button is hidden.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.tv_identify_code).getVisibility());
        type(activity, R.id.et_mobile, "13700001111");
        type(activity, R.id.et_nvitation, seedUser().getString("inviteCode"));
        activity.findViewById(R.id.btn_login).performClick();
        settle();

        assertTrue(activity.isFinishing());
        JSONObject user = st.find("users", "telephone", "13700001111");
        // invitedBy points at U1001, the user whose invite code was typed, and the new user
        // becomes the logged-in one.
        assertEquals("U1001", user.getString("invitedBy"));
        assertEquals(user.getString("userId"), AppContext.getUser_2().getUserId());
    }
}
