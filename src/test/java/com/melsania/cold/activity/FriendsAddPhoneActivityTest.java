/*
 * Reads the phone's address book, matches each number against users, and lets each contact be
 * added as a friend or invited by text. The open helper grants READ_CONTACTS and enters through
 * the add-friends screen. One test checks how contacts are merged and labelled, then adds a user
 * and invites a non-user. The other checks the empty state.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.contacts;
import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Phone contacts are matched with users (getFriendsListInfo); users are added, others invited. */
public class FriendsAddPhoneActivityTest extends AppTestBase {

    private FriendsAddPhoneActivity open() {
        // Without this grant the screen could not read contacts, and the list would stay empty
        // whatever the contacts() call put in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddFriendsActivity addFriends = AddFriendsActivityTest.open();
        addFriends.findViewById(R.id.search_friends_rlout_phone_friends).performClick();
        FriendsAddPhoneActivity activity = Robolectric.buildActivity(FriendsAddPhoneActivity_.class,
                shadowOf(addFriends).getNextStartedActivity()).setup().get();
        settle();
        return activity;
    }

    @Test
    public void contactsAreAddedOrInvitedByTheirState() {
        login();
        // Arguments are name, number pairs; the number of 王芳 with spaces, dashes and +86 and the
        // one of 芳 are expected to fold into the single entry 13900139002, which leaves three rows
        // out of four contacts.
        contacts("王芳", "+86 139-0013-9002", "赵强", "13900139003", "钱七", "136 0013 6000", "芳", "13900139002");
        FriendsAddPhoneActivity activity = open();
        assertEquals("手机通讯录", text(activity, R.id.toolbar_title_text));
        List<View> rows = rows((RecyclerView) activity.findViewById(R.id.rv_phone_friends));
        assertEquals(3, rows.size());
        assertEquals("13900139002", text(rows.get(0), R.id.tv_phone));
        // The first contact is expected to be a friend already, so its button is hidden.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.btn_add).getVisibility());
        assertEquals("添加", text(rows.get(1), R.id.btn_add));
        assertEquals("钱七", text(rows.get(2), R.id.tv_name));
        // 赵强 is a user who is not yet a friend and gets 添加; 钱七 is not a user and gets 邀请.
        assertEquals("邀请", text(rows.get(2), R.id.btn_add));

        rows.get(1).findViewById(R.id.btn_add).performClick();
        settle();
        assertEquals("成功", lastToast());
        // The fixture already holds two invites, so the one from adding 赵强 is at index 2.
        JSONObject invite = st.list("friendInvites").getJSONObject(2);
        assertEquals("U1001", invite.getString("fromId"));
        assertEquals("U2003", invite.getString("toId"));

        // Rows are fetched again because the add can rebind the list, which would leave the
        // earlier views stale.
        rows = rows((RecyclerView) activity.findViewById(R.id.rv_phone_friends));
        rows.get(2).findViewById(R.id.btn_add).performClick();
        settle();
        assertEquals("成功", lastToast());
        // Inviting a non-user stores a trade invitation under the number with its spaces stripped,
        // 13600136000.
        assertEquals("13600136000", st.list("tradeInvitations").getJSONObject(0).getString("telephone"));
    }

    @Test
    public void anEmptyAddressBookSaysSo() {
        login();
        contacts();
        FriendsAddPhoneActivity activity = open();
        // With no contacts the empty-state view shows and the adapter holds no items.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_phone_empty).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_phone_friends)).getAdapter().getItemCount());
    }
}
