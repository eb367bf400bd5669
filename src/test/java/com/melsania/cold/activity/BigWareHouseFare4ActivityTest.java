package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

import java.time.LocalDate;

/** W14: a day's fees of chartered shelves: the shelves holding goods and the idle ones; on to the month's snapshots; idle tons released. */
public class BigWareHouseFare4ActivityTest extends WarehouseSupport {

    @Test
    public void aDaysCharterIsSplitIntoUsedAndIdleShelves() {
        login();
        String today = LocalDate.now().toString();
        st.list("rentbills").add(JSONObject.parseObject("{\"rentOrderId\":\"R1005\",\"userId\":\"U1001\",\"wId\":\"W1\",\"tId\":\"T13\",\"rentType\":4,"
                + "\"preType\":1,\"autoType\":1,\"dateType\":3,\"status\":1,\"createTime\":\"2024-04-01 08:00:00\",\"startDate\":\"2024-04-02\","
                + "\"endDate\":\"2099-01-01\",\"amount\":1800,\"paid\":1800,\"detailRecordId\":\"D1005\",\"items\":[{\"itemId\":\"I1005\","
                + "\"commodityId\":\"C1001\",\"cName\":\"速冻水饺\",\"productCode\":\"SP1001\",\"unit\":\"箱\",\"count\":3,\"glId\":\"GL131\","
                + "\"glName\":\"大宗货架\",\"slots\":[\"GL131-01\",\"GL131-02\",\"GL131-03\"],\"price\":20.00,\"startDate\":\"2024-04-02\","
                + "\"endDate\":\"2099-01-01\",\"status\":1}]}"));
        st.list("glStock").add(JSONObject.parseObject("{\"userId\":\"U1001\",\"wId\":\"W1\",\"tId\":\"T13\",\"goodLocationId\":\"GL131-01\","
                + "\"commodityId\":\"C1001\",\"cName\":\"速冻水饺\",\"productCode\":\"SP1001\",\"unit\":\"箱\",\"count\":100}"));

        BigWareHouseFare4Activity fees = open(BigWareHouseFare4Activity_.class, intent(BigWareHouseFare4Activity_.class)
                .putExtra("recordId", "D1005").putExtra("whName", "冷冻大宗区").putExtra("whPrice", "60.00").putExtra("whTime", today).putExtra("tId", "T13"));
        assertEquals("冷冻大宗区", text(fees, R.id.tv_wh_name));
        assertEquals("3架", text(fees, R.id.tv_count));
        assertEquals("合计：20.0元", text(fees, R.id.tv_fare));
        assertEquals("合计：40.0元", text(fees, R.id.tv_kongzhi_fare));
        assertEquals(1, count((RecyclerView) find(fees, R.id.rc_list)));

        click(fees, R.id.ll_count);
        assertEquals("冷冻大宗区", next(fees, MonthGoodSnapActivity_.class).getStringExtra("name"));
    }

    @Test
    public void idleTonsOfACharterAreListedAndReleasedOnce() {
        login();
        ConsumeItemDetailActivity day = open(ConsumeItemDetailActivity_.class, intent(ConsumeItemDetailActivity_.class)
                .putExtra("date", LocalDate.now().minusDays(1).toString()).putExtra("money", "46.00"));
        rowWith((RecyclerView) find(day, R.id.rv), R.id.tv_name, "冷冻大宗区").performClick();
        BigWareHouseFareActivity fees = openNext(day, BigWareHouseFareActivity_.class);
        RecyclerView idle = (RecyclerView) find(fees, R.id.rc_kongzhi_list);
        assertEquals(1, count(idle));
        assertEquals("10架", text(row(idle, 0), R.id.tv_standardT));
        assertEquals("30.0元", text(row(idle, 0), R.id.tv_fare));

        row(idle, 0).findViewById(R.id.tv_relieve).performClick();
        HintActivity hint = openNext(fees, HintActivity_.class);
        click(hint, R.id.btn_ok);
        answer(fees, hint);
        assertEquals("成功", lastToast());
        assertEquals(0, bill("R1003").getDoubleValue("tons"), 0.001);
        row(idle, 0).findViewById(R.id.tv_relieve).performClick();
        HintActivity again = openNext(fees, HintActivity_.class);
        click(again, R.id.btn_ok);
        answer(fees, again);
        assertEquals("请勿重复点击", lastToast());
    }
}
