package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.WarehouseBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** G10: a commodity's rented locations in a warehouse, down to one location's picture. */
public class GoodsWarehouseActivityTest extends GoodsSupport {

    @Test
    public void rentedLocationsOfTheGoodsLeadToTheLocationPicture() throws Exception {
        login();
        Map<String, Object> query = new HashMap<>();
        query.put("wId", "W1");
        query.put("tId", "");
        query.put("keyword", "");
        query.put("pageNum", 1);
        query.put("pageSize", 10);
        List<WarehouseBean> stock = ask("getWarehouseInventoryByCommodity", query, new TypeReference<BaseBean<List<WarehouseBean>>>() {
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsWarehouseActivity_.class)
                .putExtra("bean", stock.get(0)).putExtra("wId", "W1").putExtra("tId", "");
        GoodsWarehouseActivity screen = open(GoodsWarehouseActivity_.class, intent);
        assertEquals("速冻水饺", screen.tv_name.getText().toString());
        assertEquals("0.060m³", screen.tv_tiji.getText().toString());
        assertEquals("2托", screen.tv_gl_count.getText().toString());
        assertEquals("38箱5袋", screen.tv_max_num.getText().toString());
        assertEquals("16元", screen.tv_money.getText().toString());
        RecyclerView types = screen.findViewById(R.id.rv);
        assertEquals(1, rows(types));
        assertEquals("货位尺寸：120.0cm*100.0cm*150.0cm", text(row(types, 0), R.id.tv_size));
        assertEquals("1.800m³", text(row(types, 0), R.id.tv_tiji));

        row(types, 0).performClick();
        WarehouseGLActivity locations = openNext(screen, WarehouseGLActivity_.class);
        RecyclerView slots = locations.findViewById(R.id.rv);
        assertEquals(2, rows(slots));
        click(row(slots, 0), R.id.tv_code);
        StorageImageActivity picture = openNext(locations, StorageImageActivity_.class);
        assertEquals("标准货位A", picture.tv_name.getText().toString());
        assertEquals("35箱", text(picture, R.id.tv_current));
        assertEquals("40箱", text(picture, R.id.tv_max));
        assertNotNull(((ImageView) picture.findViewById(R.id.iv_image)).getDrawable());
    }
}
