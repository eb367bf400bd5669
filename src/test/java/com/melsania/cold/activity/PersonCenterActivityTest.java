/*
 * Exercises the profile screen in two ways: renaming through the name dialog, and setting an
 * avatar from a picture returned to the screen's pick request. rename fills the latest dialog,
 * presses its positive button and settles. Each test checks the toast, the seeded user record and
 * the user held by AppContext. The avatar test also registers Heard on the default EventBus to
 * catch the PersonalEvent sent.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.bean.PersonalEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen renames the user (an empty name is refused) and sets a picked picture as avatar. */
public class PersonCenterActivityTest extends AppTestBase {

    private PersonCenterActivity open() {
        // Logging in before building makes the screen show the seeded user.
        login();
        return Robolectric.buildActivity(PersonCenterActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity_.class)).setup().get();
    }

    private void rename(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_user_name)).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.diaglog_btn_positive).performClick();
        // settle lets the save finish before the tests read the toast and the stored name.
        settle();
    }

    @Test
    public void nickNameIsRefusedEmptyAndKeptWhenGiven() {
        PersonCenterActivity activity = open();
        assertEquals("张三", text(activity, R.id.tv_nick_name));
        assertEquals("13800138000", text(activity, R.id.tv_phone));

        activity.findViewById(R.id.rl_nick_name).performClick();
        // Two spaces count as empty, so the name is refused and the stored name stays unchanged.
        rename("  ");
        assertEquals("昵称不能为空", lastToast());
        assertEquals("张三", seedUser().getString("nickName"));

        activity.findViewById(R.id.rl_nick_name).performClick();
        rename("张老板");
        assertEquals("修改成功", lastToast());
        assertEquals("张老板", text(activity, R.id.tv_nick_name));
        assertEquals("张老板", seedUser().getString("nickName"));
        // The new name reaches the view, the stored user and the AppContext user alike.
        assertEquals("张老板", AppContext.getUser_2().getNickName());
    }

    @Test
    public void pickedPictureBecomesTheAvatar() {
        PersonCenterActivity activity = open();
        Heard heard = new Heard();
        // Heard is registered before the click so no event sent during the pick and save is
        // missed, and it is unregistered after settle so it does not outlive the test.
        EventBus.getDefault().register(heard);
        activity.findViewById(R.id.rl_head).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The content URI points to no real file; registerInputStream makes the content resolver
        // return the 8 × 8 PNG encoded below when the screen opens it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with the URI as data acts as the gallery's answer to the pick request.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        EventBus.getDefault().unregister(heard);

        assertEquals("修改成功", lastToast());
        String picture = seedUser().getString("userPicture");
        assertNotNull(picture);
        // The stored picture is a URI whose path names an existing file, so the screen saved the
        // image to disk.
        assertTrue(new File(Uri.parse(picture).getPath()).isFile());
        assertEquals(picture, AppContext.getUser_2().getUserPicture());
        assertNotNull(heard.event);
    }

    /**
     * Keeps the last PersonalEvent it receives, which the test reads after unregistering.
     */
    public static class Heard {
        PersonalEvent event;

        @Subscribe
        public void on(PersonalEvent e) {
            event = e;
        }
    }
}
