/*
 * Checks intelligent renting. A zone on the on-line renting screen opens the tonnage screen, its
 * intelligence button opens the renting screen, and goods are picked on the store screen. The
 * first test sizes and counts a goods and matches it to a location kind. The second chooses two
 * goods for a location and checks how many boxes of each fit.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.R;

import org.junit.Test;

/** The goods to store are chosen (sized by their box) on the zone's intelligent renting screen and matched to a kind of goods location. */
public class GoodsRentActivityTest extends WarehouseSupport {

    @Test
    public void sizedGoodsAreMatchedToTheFirstLocationKindThatHoldsThem() {
        login();
        // The serve screen is opened with oType 3, as in the other renting tests.
        WarehouseServeActivity serve = open(WarehouseServeActivity_.class, intent(WarehouseServeActivity_.class).putExtra("oType", 3));
        View w1 = row((RecyclerView) find(serve, R.id.rv_warehouse), 0);
        // The first zone row of the first warehouse is bound and clicked, which starts the tonnage
        // screen.
        row((RecyclerView) w1.findViewById(R.id.rv_warehouse_type), 0).performClick();
        GoodsTonnageActivity tonnage = openNext(serve, GoodsTonnageActivity_.class);
        click(tonnage, R.id.iv_intelligence);
        GoodsRentActivity rent = openNext(tonnage, GoodsRentActivity_.class);

        click(rent, R.id.ll_goods);
        WarehouseStoreActivity store = openNext(rent, WarehouseStoreActivity_.class);
        // a new goods' size typed from its decimal point on: the volume follows once it is a number
        click(store, R.id.tv_add_goods);
        AddGoodsActivity add = openNext(store, AddGoodsActivity_.class);
        add.et_width.setText("40");
        add.et_height.setText("30");
        // The length passes through a lone ".", which is not a number; only the volume after ".5"
        // is checked: 0.5 × 40 × 30 = 600 cm³ = 0.0006 m³.
        add.et_length.setText(".");
        add.et_length.setText(".5");
        assertEquals("0.0006", add.et_volume.getText().toString());
        View dumplings = rowWith((RecyclerView) find(store, R.id.recyclerView), R.id.tv_title, "速冻水饺");
        // its box, 0.5 x 0.4 x 0.3 m in the seed, fills the sizes in cm
        assertEquals("0.06m³", text(dumplings, R.id.tv_volume));
        dumplings.findViewById(R.id.cb_warehouse_store).performClick();
        click(store, R.id.btn_sure);
        assertEquals("速冻水饺", rent.tv_goods_name.getText().toString());
        // The chosen box's sizes come back in cm as decimals, so 0.5 m shows as 50.0.
        assertEquals("50.0 40.0 30.0", rent.et_length.getText() + " " + rent.et_width.getText() + " " + rent.et_height.getText());

        click(rent, R.id.tv_match_ton);
        // Matching needs a goods count; without one a toast asks for it.
        assertEquals("请输入商品数量", lastToast());
        rent.et_goods_num.setText("60");
        click(rent, R.id.tv_match_ton);
        RecyclerView matched = (RecyclerView) find(rent, R.id.rv_goods_tonnage);
        // With 60 boxes exactly one location kind is listed, 标准货位A.
        assertEquals(1, count(matched));
        assertEquals("标准货位A", text(row(matched, 0), R.id.tv_name));
    }

    @Test
    public void eachChosenGoodsTakesTheCountOfItsBoxesThatFitTheLocation() {
        login();
        WarehouseServeActivity serve = open(WarehouseServeActivity_.class, intent(WarehouseServeActivity_.class).putExtra("oType", 3));
        row((RecyclerView) row((RecyclerView) find(serve, R.id.rv_warehouse), 0).findViewById(R.id.rv_warehouse_type), 0).performClick();
        GoodsTonnageActivity tonnage = openNext(serve, GoodsTonnageActivity_.class);
        row((RecyclerView) find(tonnage, R.id.rv_goods_tonnage), 0).findViewById(R.id.iv_add_goods).performClick();
        GoodsAllocationChooseGoodsActivity choose = openNext(tonnage, GoodsAllocationChooseGoodsActivity_.class);
        click(choose, R.id.toolbar_right_text);
        WarehouseStoreActivity store = openNext(choose, WarehouseStoreActivity_.class);
        RecyclerView goods = (RecyclerView) find(store, R.id.recyclerView);
        rowWith(goods, R.id.tv_title, "速冻水饺").findViewById(R.id.cb_warehouse_store).performClick();
        rowWith(goods, R.id.tv_title, "冷鲜牛肉").findViewById(R.id.cb_warehouse_store).performClick();
        click(store, R.id.btn_sure);
        answer(choose, store);
        // 标准货位A is 120x100x150cm: 6 boxes of 50x40x30cm a layer, 4 of 60x40x30cm, 5 layers
        RecyclerView chosen = (RecyclerView) find(choose, R.id.rv_goods);
        // The add button is clicked once on each chosen row before its maximum count is read.
        rowWith(chosen, R.id.tv_goods_name, "速冻水饺").findViewById(R.id.btn_recipebuy_add).performClick();
        rowWith(chosen, R.id.tv_goods_name, "冷鲜牛肉").findViewById(R.id.btn_recipebuy_add).performClick();
        // Counts follow the best footprint. 50×40 fits 120×100 as 3 × 2 = 6 with the 40 side along
        // 120, and 60×40 fits as 2 × 2 = 4. With 150 / 30 = 5 layers that gives 30 and 20.
        assertEquals("30", text(rowWith(chosen, R.id.tv_goods_name, "速冻水饺"), R.id.tv_max_count));
        assertEquals("20", text(rowWith(chosen, R.id.tv_goods_name, "冷鲜牛肉"), R.id.tv_max_count));
    }
}
