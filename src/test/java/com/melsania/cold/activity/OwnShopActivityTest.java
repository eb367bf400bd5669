package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;
import com.melsania.cold.interfaces.OwnShopType;

import org.junit.Test;

import java.util.Arrays;

/** A friend's shop shows its name and the goods it has on sale; goods searched there that I hold none of give a hint. */
public class OwnShopActivityTest extends TradeSupport {

    @Test
    public void aFriendsShopShowsItsGoods() {
        login();
        OwnShopActivity a = open(OwnShopActivity_.class, intent(OwnShopActivity_.class)
                .putExtra("ownShopType", OwnShopType.FriendShop).putExtra("userId", "U2001").putExtra("status", 1));
        assertEquals("李四生鲜批发", text(a, R.id.tv_head_name));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("冷冻虾仁", "冷冻牛排"), column(rv, R.id.tv_title));
        // their boxes, 0.5 x 0.35 x 0.3 and 0.6 x 0.4 x 0.25 m in the seed
        assertEquals(Arrays.asList("0.05m³", "0.06m³"), column(rv, R.id.tv_volume));

        SearchStoreGoodsActivity search = open(SearchStoreGoodsActivity_.class, intent(SearchStoreGoodsActivity_.class).putExtra("id", "S2001")
                .putExtra("mTargetId", "U2001").putExtra("serchType", 0).putExtra("ownShopType", OwnShopType.FriendShop));
        setText(search, R.id.et_search_content, "虾仁");
        click(search, R.id.toolbar_right_text);
        click(row(search.findViewById(R.id.recyclerView), 0), R.id.item_goods);
        assertTrue(text(lastPopup(), R.id.tv_text).contains("冷冻虾仁并没有租用示例冷链仓库"));
    }
}
