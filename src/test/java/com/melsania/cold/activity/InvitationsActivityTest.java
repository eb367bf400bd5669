/*
 * Registers a package-manager resolution for a plain-text ACTION_SEND aimed at the messaging app's
 * package, then opens the invitation screen and clicks its share button. It checks that the
 * started intent is a send whose subject matches and whose text contains the invite link with the
 * logged-in user's code, followed by a success toast.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The invitation from getInviteInfo is shared to WeChat with the user's code. */
public class InvitationsActivityTest extends AppTestBase {

    @Test
    public void invitationIsSharedWithTheUsersCode() {
        login();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm");
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        // The resolve entry makes the package manager report an activity for a plain-text send to
        // that package. The test then reads the share from the activity's shadow instead of
        // launching the target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, wechat);
        InvitationsActivity activity = Robolectric.buildActivity(InvitationsActivity.class).setup().get();
        settle();

        activity.findViewById(R.id.iv_weixin).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("冷链云仓邀请您加入", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://cold.example/invite?code=ZS1001"));
        assertEquals("成功", lastToast());
    }
}
