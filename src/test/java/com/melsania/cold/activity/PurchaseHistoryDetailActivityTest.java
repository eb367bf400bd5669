package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** T8: a supplier's commodity bought is taken over as mine ("引用") and shows as paired. */
public class PurchaseHistoryDetailActivityTest extends TradeSupport {

    @Test
    public void aBoughtCommodityIsTakenOverAndPaired() {
        login();
        PurchaseHistoryDetailActivity detail = open(PurchaseHistoryDetailActivity_.class,
                intent(PurchaseHistoryDetailActivity_.class).putExtra("orderNumber", "DD202405200004"));
        RecyclerView rv = detail.findViewById(R.id.rv);
        assertEquals("李四", text(detail, R.id.tv_send));
        assertEquals("1900.00元", text(detail, R.id.tv_price));
        assertEquals("10箱", text(row(rv, 0), R.id.tv_count));
        assertEquals("190.00元", text(row(rv, 0), R.id.tv_price));

        click(detail, R.id.tv_reverse);
        click(row(rv, 0), R.id.tv_peidui);
        click(lastDialog(), R.id.tv_cancel);
        assertEquals("引用成功！", text(lastDialog(), R.id.tv_title));
        click(lastDialog(), R.id.tv_confirm);
        JSONObject pair = st.find("commodityPairs", "serverCommodityId", "C2001");
        JSONObject mine = st.find("commodities", "commodityId", pair.getString("myCommodityId"));
        assertEquals("U1001", mine.getString("userId"));
        assertEquals("冷冻虾仁", mine.getString("name"));
        assertEquals("已\n配\n对", text(row(rv, 0), R.id.tv_peidui));
    }
}
