package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** G18: goods on bulk shelves that hold less than the shelves they occupy, and the idle fee. */
public class LowLimitActivityTest extends GoodsSupport {

    @Test
    public void goodsUnderTheirShelvesCapacityAreListedWithTheIdleFee() {
        login();
        st.list("glStock").add(new JSONObject(true).fluentPut("userId", SEED_USER).fluentPut("wId", "W1").fluentPut("tId", "T13")
                .fluentPut("goodLocationId", "GL131-01").fluentPut("commodityId", "C1003").fluentPut("count", 50));
        st.list("glStock").add(new JSONObject(true).fluentPut("userId", SEED_USER).fluentPut("wId", "W1").fluentPut("tId", "T13")
                .fluentPut("goodLocationId", "GL131-02").fluentPut("commodityId", "C1003").fluentPut("count", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LowLimitActivity_.class)
                .putExtra("tId", "T13").putExtra("date", "2024-06-10");
        LowLimitActivity screen = open(LowLimitActivity_.class, intent);
        assertEquals("1个", screen.tv_count.getText().toString());
        assertEquals("2", screen.tv_zhanyong.getText().toString());
        assertEquals("1", screen.tv_jifei.getText().toString());
        assertEquals("20.0元", screen.tv_kongzhi.getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv);
        assertEquals("2架", text(row(list, 0), R.id.tv_count));
        assertEquals("￥20.0元", text(row(list, 0), R.id.tv_total_prices));
    }
}
