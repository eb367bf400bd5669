/*
 * Each test opens settings through open, which logs in first. The tests check the shown version,
 * and that clearing the cache deletes a file placed in the cache directory. Signing out must drop
 * the current user and start login. Cancelling the account drops the user, adds the mobile to the
 * ban list kept in preferences, and finishes the screen; a later login with that mobile gets the
 * cancelled-account toast and leaves no user.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.started;
import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.utils.SharePreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings clear the cache, sign out, and cancel the account on this device. */
public class MySettingActivityTest extends AppTestBase {

    private MySettingActivity open() {
        login();
        return Robolectric.buildActivity(MySettingActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MySettingActivity_.class)).setup().get();
    }

    @Test
    public void versionShownAndCacheCleared() throws IOException {
        MySettingActivity activity = open();
        assertEquals("设置", text(activity, R.id.toolbar_title_text));
        assertEquals("3.6", text(activity, R.id.tv_versions));
        // A one-byte file in the cache directory gives the clear something to delete.
        File cached = new File(activity.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(1);
        }
        activity.findViewById(R.id.rl_clear_cache).performClick();
        assertEquals("清除成功", lastToast());
        assertFalse(cached.exists());
    }

    @Test
    public void signOutForgetsTheUserAndOpensLogin() {
        MySettingActivity activity = open();
        activity.findViewById(R.id.btn_out).performClick();
        assertNull(AppContext.getUser_2());
        assertEquals(LoginActivity_.class.getName(), started(activity));
    }

    @Test
    public void cancelledAccountCannotLogInAgainHere() {
        MySettingActivity activity = open();
        activity.findViewById(R.id.tv_logout).performClick();
        // Cancelling the account only goes ahead once the dialog it opens is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertNull(AppContext.getUser_2());
        // The ban list holds exactly the logged-in mobile.
        assertEquals(Collections.singletonList("13800138000"), SharePreferenceUtils.getBanUserList(activity));
        assertTrue(activity.isFinishing());

        LoginActivity login = AppSupport.openLogin(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class));
        login.findViewById(R.id.cb).performClick();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_nvitation)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        // The login is refused by the ban list checked on this device, once settle lets the
        // attempt finish.
        assertEquals("该账号已注销，若要重新登录请联系管理员。", lastToast());
        assertNull(AppContext.getUser_2());
    }
}
