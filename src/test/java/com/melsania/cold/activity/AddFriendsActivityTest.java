/*
 * Checks the add-friends screen, which lists incoming invitations. The accept and reject buttons
 * on each row send a request and reload the list. Friendships are looked up in the friends store
 * in either direction, and the invitation rows in friendInvites show state 1 after accepting and 2
 * after rejecting. A second test checks that the phone-contacts entry asks for the contacts
 * permission and starts nothing once it is denied.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.utils.permissions.PermissionsManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Invitations (getInvitedFriendList) are accepted or rejected with oprateInvitedRequest. */
public class AddFriendsActivityTest extends AppTestBase {

    /**
     * Builds the screen from a plain intent with no extras and runs it through the full
     * Robolectric set-up.
     */
    static AddFriendsActivity open() {
        AddFriendsActivity activity = Robolectric.buildActivity(AddFriendsActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFriendsActivity_.class)).setup().get();
        return activity;
    }

    /**
     * A friendship may be stored with either user first, so both orders of userId and friendId are
     * matched.
     */
    private boolean friends(String a, String b) {
        for (Object o : st.list("friends")) {
            JSONObject f = (JSONObject) o;
            if (a.equals(f.getString("userId")) && b.equals(f.getString("friendId"))
                    || b.equals(f.getString("userId")) && a.equals(f.getString("friendId"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void invitationsAreAcceptedOrRejectedAndTheListReloads() {
        login();
        AddFriendsActivity activity = open();
        settle();
        assertEquals("添加好友", text(activity, R.id.toolbar_title_text));
        RecyclerView list = activity.findViewById(R.id.y_rv_my_refresh);
        List<View> rows = rows(list);
        assertEquals(2, rows.size());
        assertEquals("孙丽", text(rows.get(0), R.id.tv_friend_name));

        rows.get(0).findViewById(R.id.tv_frend_add).performClick();
        settle();
        assertEquals("成功", lastToast());
        assertTrue(friends("U1001", "U2004"));
        assertEquals(1, st.find("friendInvites", "id", "FI2001").getIntValue("state"));
        // Rows are read again after accepting; the accepted invitation has dropped out, leaving
        // only the other sender.
        rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("周杰", text(rows.get(0), R.id.tv_friend_name));

        rows.get(0).findViewById(R.id.tv_frend_del).performClick();
        settle();
        assertEquals(2, st.find("friendInvites", "id", "FI2002").getIntValue("state"));
        assertFalse(friends("U1001", "U2005"));
        // After the reject no invitation rows remain, and no friendship exists with the rejected
        // sender.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void phoneContactsNeedTheContactsPermission() {
        login();
        AddFriendsActivity activity = open();
        settle();
        activity.findViewById(R.id.search_friends_rlout_phone_friends).performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drains any intent started so far, so the null check below only sees what the denied
        // answer might start.
        shadowOf(activity).getNextStartedActivity();
        // The permission answer is fed in by hand with the manager's request code and a denied
        // result.
        activity.onRequestPermissionsResult(PermissionsManager.REQUEST_CODE,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("抱歉，当前应用获取联系人权限！", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
