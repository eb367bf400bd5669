/*
 * Follows the stock hub, opened with oType 1, down to one commodity's rented locations. The goods
 * screen sums stock and cost, its location-kind list opens the location list, and a location's
 * code opens its picture. Each screen is opened from the intent its caller started.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A commodity's rented locations in a warehouse, from the stock hub down to one location's picture. */
public class GoodsWarehouseActivityTest extends GoodsSupport {

    @Test
    public void rentedLocationsOfTheGoodsLeadToTheLocationPicture() {
        login();
        WarehouseSelectActivity hub = open(WarehouseSelectActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), WarehouseSelectActivity_.class).putExtra("oType", 1));
        row(hub.findViewById(R.id.rl_list), 0).findViewById(R.id.tv_warehouse_num).performClick();
        GoodsWarehouseActivity screen = openNext(hub, GoodsWarehouseActivity_.class);
        assertEquals("速冻水饺", screen.tv_name.getText().toString());
        assertEquals("0.060m³", screen.tv_tiji.getText().toString());
        assertEquals("2托", screen.tv_gl_count.getText().toString());
        // The total sums both locations: 35 boxes in the first plus 3 boxes and 5 bags in the
        // second give 38箱5袋.
        assertEquals("38箱5袋", screen.tv_max_num.getText().toString());
        assertEquals("16元", screen.tv_money.getText().toString());
        click(screen, R.id.tv_detail);
        assertEquals("库存详细说明", text(lastDialog(), R.id.tv_title));
        lastDialog().dismiss();
        RecyclerView types = screen.findViewById(R.id.rv);
        assertEquals(1, rows(types));
        assertEquals("货位尺寸：120.0cm*100.0cm*150.0cm", text(row(types, 0), R.id.tv_size));
        // The kind's volume is 1.2 × 1.0 × 1.5 m = 1.800 m³, shown to three decimals like the
        // goods volume 0.060m³.
        assertEquals("1.800m³", text(row(types, 0), R.id.tv_tiji));

        row(types, 0).performClick();
        WarehouseGLActivity locations = openNext(screen, WarehouseGLActivity_.class);
        RecyclerView slots = locations.findViewById(R.id.rv);
        assertEquals(2, rows(slots));
        assertEquals("3箱5袋", text(row(slots, 1), R.id.tv_current));
        click(row(slots, 0), R.id.tv_code);
        StorageImageActivity picture = openNext(locations, StorageImageActivity_.class);
        assertEquals("标准货位A", picture.tv_name.getText().toString());
        assertEquals("35箱", text(picture, R.id.tv_current));
        assertEquals("40箱", text(picture, R.id.tv_max));
        // The picture screen must have loaded an image into iv_image.
        assertNotNull(((ImageView) picture.findViewById(R.id.iv_image)).getDrawable());
    }
}
