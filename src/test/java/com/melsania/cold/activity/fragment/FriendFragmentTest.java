/*
 * Robolectric tests of the friends tab, reached by logging in, opening the main screen and
 * checking tab_friends. One test reads the two stub friends, each with their relation in brackets.
 * It then follows the shop icon, which opens a shop or shows a no-shop toast, and the avatar,
 * whose intent is used to build the profile screen. The other test empties the stub friends list
 * and expects the empty view.
 */
package com.melsania.cold.activity.fragment;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.MainActivity;
import com.melsania.cold.MainActivity_;
import com.melsania.cold.R;
import com.melsania.cold.activity.FriendsInFoActivity;
import com.melsania.cold.activity.FriendsInFoActivity_;
import com.melsania.cold.activity.OwnShopActivity_;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The friends tab lists getFriendsList with each friend's relation; avatar and shop icon lead on. */
public class FriendFragmentTest extends AppTestBase {

    private MainActivity openFriendsTab() {
        login();
        MainActivity activity = Robolectric.buildActivity(MainActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class)).setup().get();
        settle();
        ((RadioGroup) activity.findViewById(R.id.rg_tabs)).check(R.id.tab_friends);
        settle();
        return activity;
    }

    @Test
    public void friendsAreListedAndLeadToTheirShopAndProfile() {
        MainActivity activity = openFriendsTab();
        // With friends returned, the empty view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rlayout_null).getVisibility());
        List<View> rows = rows((RecyclerView) activity.findViewById(R.id.recycle));
        assertEquals(2, rows.size());
        assertEquals("李四", text(rows.get(0), R.id.tv_friend_name));
        // The relation label is shown in the tv_friend_phone field.
        assertEquals("(供应商)", text(rows.get(0), R.id.tv_friend_phone));
        assertEquals("王芳", text(rows.get(1), R.id.tv_friend_name));
        assertEquals("(客户)", text(rows.get(1), R.id.tv_friend_phone));

        rows.get(0).findViewById(R.id.img_shop).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(OwnShopActivity_.class.getName(), shop.getComponent().getClassName());
        // The shop screen receives the friend's userId.
        assertEquals("U2001", shop.getStringExtra("userId"));
        rows.get(1).findViewById(R.id.img_shop).performClick();
        // This friend has no shop, so a toast is shown instead.
        assertEquals("该好友尚未开通店铺,通知他开通吧！", lastToast());

        rows.get(1).findViewById(R.id.sdv_head1).performClick();
        // The profile start is read from the application's shadow.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FriendsInFoActivity_.class.getName(), profile.getComponent().getClassName());
        // The recorded intent is used to build the profile screen, so it gets the extras the tab
        // sent.
        FriendsInFoActivity info = Robolectric.buildActivity(FriendsInFoActivity_.class, profile).setup().get();
        assertEquals("王芳", text(info, R.id.tv_friend_info_name));
        assertEquals("13900139002", text(info, R.id.tv_friend_info_phone));
        assertEquals("客户", text(info, R.id.tv_friend_info_status));
    }

    @Test
    public void aUserWithoutFriendsSeesTheEmptyView() {
        // Clearing the stub friends before the tab opens makes the list come back empty.
        st.list("friends").clear();
        MainActivity activity = openFriendsTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlayout_null).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycle)).getAdapter().getItemCount());
    }
}
