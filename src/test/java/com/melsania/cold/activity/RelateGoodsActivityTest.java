package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;

/** T22: a partner's commodity is related to one of mine; nothing ticked is refused. */
public class RelateGoodsActivityTest extends TradeSupport {

    @Test
    public void aPartnersCommodityIsRelatedToMine() {
        login();
        RelateGoodsActivity a = open(RelateGoodsActivity_.class, intent(RelateGoodsActivity_.class).putExtra("commodityId", "C2002"));
        RecyclerView rv = a.findViewById(R.id.rv_relate);
        assertEquals(3, rows(rv));
        click(a, R.id.btn_relate);
        assertEquals("请选择要关联的商品", lastToast());

        // 鲜牛奶's box, 0.4 x 0.3 x 0.25 m in the seed
        assertEquals("0.0300m³", text(rowWith(rv, R.id.tv_title, "鲜牛奶"), R.id.tv_volume));
        click(rowWith(rv, R.id.tv_title, "鲜牛奶"), R.id.cb_relate);
        click(a, R.id.btn_relate);
        assertEquals("关联成功！", lastToast());
        assertEquals("C1002", st.find("commodityPairs", "serverCommodityId", "C2002").getString("myCommodityId"));
    }
}
