/*
 * Opens the friend search screen with a status extra, types a keyword and taps search, then reads
 * the rows shown in the RecyclerView. With status 1 the rows are existing friends. The shop icon
 * opens the friend's shop, and the talk area starts a chat URI that must resolve to the
 * conversation screen. With status 0 the rows are users who can be invited. The test checks the
 * invites stored in st, the refusal for someone already a friend, and that a new keyword replaces
 * the list.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static com.melsania.cold.activity.SocialSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My friends are searched, their shops opened and chatted with; other users are found and asked to be friends, a new keyword a new search. */
public class SearchFriendsActivityTest extends AppTestBase {

    /**
     * The keyword is typed before the search tap, and settle lets the search finish before rows
     * are read.
     */
    private SearchFriendsActivity search(int status, String keyword) {
        login();
        SearchFriendsActivity activity = Robolectric.buildActivity(SearchFriendsActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchFriendsActivity_.class).putExtra("status", status)).setup().get();
        type(activity, R.id.search_friends_edt, keyword);
        activity.findViewById(R.id.search_friends_tv_search).performClick();
        settle();
        return activity;
    }

    /**
     * Both search modes list into the same RecyclerView id.
     */
    private List<View> rowsOf(SearchFriendsActivity a) {
        return rows((RecyclerView) a.findViewById(R.id.y_rv_my_refresh));
    }

    @Test
    public void foundFriendOpensAPrivateChat() {
        SearchFriendsActivity activity = search(1, "李");
        List<View> rows = rowsOf(activity);
        assertEquals(1, rows.size());
        assertEquals("李四", text(rows.get(0), R.id.tv_friend_name));
        assertEquals("(供应商)", text(rows.get(0), R.id.tv_friend_phone));
        ImageView shop = rows.get(0).findViewById(R.id.img_shop);
        // A missing drawable maps to 0, so the assertion fails with a value instead of throwing on
        // null.
        assertEquals(R.mipmap.have_shop, shop.getDrawable() == null ? 0 : shadowOf(shop.getDrawable()).getCreatedFromResId());
        shop.performClick();
        Intent friendShop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OwnShopActivity_.class.getName(), friendShop.getComponent().getClassName());
        assertEquals("U2001", friendShop.getStringExtra("userId"));

        rows.get(0).findViewById(R.id.friends_rlout_talk).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri data = chat.getData();
        assertEquals("U2001", data.getQueryParameter("targetId"));
        assertEquals("李四", data.getQueryParameter("title"));
        // The chat intent carries only a URI, so its target is found by resolving it through the
        // package manager.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0);
        assertEquals(ConversationActivity_.class.getName(), target.activityInfo.name);
    }

    @Test
    public void foundUserIsInvitedButAFriendIsNotAskedAgain() {
        SearchFriendsActivity activity = search(0, "1390013900");
        List<View> rows = rowsOf(activity);
        // The phone prefix matches five users; row 2 is invited below and row 0 is refused as
        // already a friend.
        assertEquals(5, rows.size());
        assertEquals("赵强", text(rows.get(2), R.id.tv_friend_name));

        rows.get(2).findViewById(R.id.tv_frend_add).performClick();
        settle();
        assertEquals("成功", lastToast());
        // The new invite sits at index 2, so two invites exist before it; it runs from U1001 to
        // the tapped user U2003.
        JSONObject invite = st.list("friendInvites").getJSONObject(2);
        assertEquals("U1001", invite.getString("fromId"));
        assertEquals("U2003", invite.getString("toId"));

        rows.get(0).findViewById(R.id.tv_frend_add).performClick();
        settle();
        assertEquals("对方已经是您的好友", lastToast());
        // Tapping a friend stores nothing: the invite list stays at three.
        assertEquals(3, st.list("friendInvites").size());

        // A second search with a longer number replaces the rows rather than adding to them,
        // leaving one match.
        type(activity, R.id.search_friends_edt, "13900139004");
        activity.findViewById(R.id.search_friends_tv_search).performClick();
        settle();
        rows = rowsOf(activity);
        assertEquals(1, rows.size());
        assertEquals("孙丽", text(rows.get(0), R.id.tv_friend_name));
    }
}
