/*
 * Opens the commodity selection screen for the second user's shop in outbound mode, with a named
 * warehouse, and taps the share icon on the row for one item. The share test first registers an
 * activity in package com.tencent.mm that accepts plain-text ACTION_SEND, and the share intent
 * must be addressed to that package. The other test registers nothing and expects no activity to
 * start.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.interfaces.OwnShopType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A commodity is shared to WeChat with its name, code and stock; without WeChat nothing is sent. */
public class SelectCommodityActivityTest extends TradeSupport {

    private SelectCommodityActivity openGoods() {
        login();
        // The warehouse bean goes whole into the mWareHouse extra; only its id and name are set.
        WarehouseInfoBean w = new WarehouseInfoBean();
        w.setId("W1");
        w.setName("美鲜一号冷库");
        return open(SelectCommodityActivity_.class, intent(SelectCommodityActivity_.class).putExtra("shopUserId", AppContext.getUser_2().getUserId())
                .putExtra("customerUserId", "").putExtra("mShopType", OwnShopType.OutBounds).putExtra("mWareHouse", w));
    }

    @Test
    public void aCommodityIsSharedToWeChat() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        // The activity alone is not enough: it also needs a filter for ACTION_SEND with the
        // DEFAULT category and text/plain type before the share can resolve to it.
        shadowOf(pm).addActivityIfNotPresent(wechat);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(pm).addIntentFilterForActivity(wechat, send);

        SelectCommodityActivity goods = openGoods();
        RecyclerView rv = goods.findViewById(R.id.rv);
        click(rowWith(rv, R.id.tv_name, "速冻水饺"), R.id.iv_share);
        Intent shared = shadowOf(goods).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The intent names the package directly instead of going through a chooser.
        assertEquals("com.tencent.mm", shared.getPackage());
        String body = shared.getStringExtra(Intent.EXTRA_TEXT);
        // Only the name and code prefix is pinned; the stock figure follows it, and passing body
        // as the message shows the whole text on failure.
        assertTrue(body, body.startsWith("速冻水饺\n货号：SP1001 库存："));
    }

    @Test
    public void withoutWeChatNothingIsSent() {
        SelectCommodityActivity goods = openGoods();
        click(rowWith(goods.findViewById(R.id.rv), R.id.tv_name, "速冻水饺"), R.id.iv_share);
        // With no app to share into, the tap starts nothing.
        assertNull(shadowOf(goods).getNextStartedActivity());
    }
}
