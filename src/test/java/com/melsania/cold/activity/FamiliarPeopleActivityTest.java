/*
 * Checks the "people you may know" screen, reached from the add-friends screen, which offers
 * friends of the user's friends. One test invites the single suggestion and expects a second
 * invite to the same person to be refused. The other adds eleven extra friends-of-a-friend and
 * checks that the list pages in tens, then stops asking once a page comes back short.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Friends of friends are offered (getFamiliarPeople) and invited with addFriend. */
public class FamiliarPeopleActivityTest extends AppTestBase {

    @Test
    public void friendOfAFriendIsInvitedOnce() {
        login();
        AddFriendsActivity addFriends = AddFriendsActivityTest.open();
        addFriends.findViewById(R.id.search_friends_rlout_familiar).performClick();
        // The activity is built from the intent that AddFriendsActivity actually started, so the
        // entry path is covered too.
        FamiliarPeopleActivity activity = Robolectric.buildActivity(FamiliarPeopleActivity_.class,
                shadowOf(addFriends).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("有可能认识的人", text(activity, R.id.toolbar_title_text));
        List<View> rows = rows((RecyclerView) activity.findViewById(R.id.y_rv_my_refresh));
        assertEquals(1, rows.size());
        assertEquals("赵强", text(rows.get(0), R.id.tv_friend_name));
        assertEquals("赵强水产", text(rows.get(0), R.id.tv_friend_store_name));
        // The delete control stays invisible on this list, because the suggested people are not
        // yet friends.
        assertEquals(View.INVISIBLE, rows.get(0).findViewById(R.id.tv_frend_del).getVisibility());

        rows.get(0).findViewById(R.id.tv_frend_add).performClick();
        settle();
        assertEquals("成功", lastToast());
        // A second tap on the same row is refused with the already-sent message rather than
        // creating another invite.
        rows.get(0).findViewById(R.id.tv_frend_add).performClick();
        settle();
        assertEquals("已发送过好友请求，请等待对方同意", lastToast());

        // The fixture already holds two invites, so the new one is the third, at index 2, going
        // from U1001 to U2003 with state 0.
        assertEquals(3, st.list("friendInvites").size());
        JSONObject invite = st.list("friendInvites").getJSONObject(2);
        assertEquals("U1001", invite.getString("fromId"));
        assertEquals("U2003", invite.getString("toId"));
        assertEquals(0, invite.getIntValue("state"));
    }

    @Test
    public void peopleComeInPagesOfTenUntilAShortPage() {
        login();
        // The loop adds users U300 to U3010, each a friend of U2002, so together with the
        // fixture's one suggestion there are 12 people to offer.
        for (int i = 0; i < 11; i++) {
            st.list("users").add(new JSONObject().fluentPut("userId", "U30" + i).fluentPut("userName", "客户" + i)
                    .fluentPut("telephone", "1370000000" + i));
            st.list("friends").add(new JSONObject().fluentPut("userId", "U2002").fluentPut("friendId", "U30" + i));
        }
        FamiliarPeopleActivity activity = Robolectric.buildActivity(FamiliarPeopleActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), FamiliarPeopleActivity_.class)).setup().get();
        settle();
        YRecyclerView list = activity.findViewById(R.id.y_rv_my_refresh);
        // The first page holds 10 of the 12.
        assertEquals(10, rows(list).size());

        // An idle scroll loads the next page, which holds the remaining 2, and 客户10 comes last at
        // index 11.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        List<View> rows = rows(list);
        assertEquals(12, rows.size());
        assertEquals("客户10", text(rows.get(11), R.id.tv_friend_name));

        // The second page was shorter than 10, so a further idle scroll loads nothing and the
        // count stays at 12.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
