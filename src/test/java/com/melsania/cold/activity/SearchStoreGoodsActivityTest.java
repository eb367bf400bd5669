package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;
import com.melsania.cold.interfaces.OwnShopType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** G16: goods searched in the own shop for a sales order, then their count. */
public class SearchStoreGoodsActivityTest extends GoodsSupport {

    private SearchStoreGoodsActivity screen;

    @Before
    public void openSearch() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchStoreGoodsActivity_.class)
                .putExtra("id", "").putExtra("mTargetId", "U2002").putExtra("serchType", 0)
                .putExtra("ownShopType", OwnShopType.SalesOrder);
        screen = open(SearchStoreGoodsActivity_.class, intent);
    }

    @Test
    public void searchedGoodsOpenTheirCountWhichCannotGoBelowOne() {
        click(screen, R.id.toolbar_right_text);
        assertEquals("请输入关键字", lastToast());

        setText(screen, R.id.et_search_content, "水饺");
        click(screen, R.id.toolbar_right_text);
        settle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, rows(list));
        click(row(list, 0), R.id.item_goods);
        settle();
        SelectGoodsInfoActivity info = openNext(screen, SelectGoodsInfoActivity_.class);
        assertEquals("速冻水饺", info.tv_name.getText().toString());
        assertEquals("商品货号：SP1001", info.tv_productCode.getText().toString());
        click(info, R.id.ib_reduce);
        assertEquals("0", info.tv_num.getText().toString());
        click(info, R.id.ib_reduce);
        assertEquals("商品数量不能少于1", lastToast());
    }
}
