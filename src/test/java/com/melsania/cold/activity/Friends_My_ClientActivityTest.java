/*
 * Opens the supplier picker used by ChooseShopActivity with the extras it passes: status 2, type
 * 3, wType 1 and tType 0. The screen is expected to list only friends kept as suppliers, here just
 * 李四. A tap on that row starts WarehouseStoreActivity for the friend's user id and passes wType
 * along.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Supplier picker of ChooseShopActivity: only friends kept as suppliers (getFriendsList status 2); a tap opens their store. */
public class Friends_My_ClientActivityTest extends AppTestBase {

    @Test
    public void onlySupplierFriendsAreListedAndOpenTheirStore() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Friends_My_ClientActivity_.class)
                .putExtra("status", 2).putExtra("type", 3).putExtra("wType", 1).putExtra("tType", 0);
        Friends_My_ClientActivity activity = Robolectric.buildActivity(Friends_My_ClientActivity_.class, intent).setup().get();
        settle();
        assertEquals("我的供应商", text(activity, R.id.tv_title));
        List<View> rows = rows((RecyclerView) activity.findViewById(R.id.recycle_my_client));
        assertEquals(1, rows.size());
        assertEquals("李四", text(rows.get(0), R.id.tv_friend_name));

        rows.get(0).findViewById(R.id.friends_rlout_talk).performClick();
        // The started intent is read from the application shadow, since the row's click starts the
        // store screen.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WarehouseStoreActivity_.class.getName(), store.getComponent().getClassName());
        assertEquals("U2001", store.getStringExtra("userId"));
        // wType 1 from the incoming intent is expected to be forwarded to the store screen
        // unchanged.
        assertEquals(1, store.getIntExtra("wType", 0));
    }
}
