package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.rows;
import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** M16: the rent bills of a pre-rent record are listed; a row opens the pre-rent lease list. */
public class RentbillFarePrerentBillListActivityTest extends AppTestBase {

    @Test
    public void billsAreListedAndARowOpensTheLease() {
        login();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RentbillFarePrerentBillListActivity_.class)
                .putExtra("whRentType", 5).putExtra("preRecordId", "PRE1001").putExtra("time", "2024-06-01")
                .putExtra("shelves", 3).putExtra("money", "30.00");
        RentbillFarePrerentBillListActivity activity = Robolectric.buildActivity(RentbillFarePrerentBillListActivity_.class, intent).setup().get();
        settle();

        assertEquals("累计租用货架:3架", text(activity, R.id.tv_money));
        assertEquals("当日消费金额：30.00元", text(activity, R.id.tv_ton_num));
        List<View> rows = rows((RecyclerView) activity.findViewById(R.id.rc_list));
        assertEquals(1, rows.size());
        assertEquals("R1003", text(rows.get(0), R.id.tv_num));
        assertEquals("(吨位包租)", text(rows.get(0), R.id.tv_type_name));

        rows.get(0).findViewById(R.id.rlayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlreadyLeasePreListActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("R1003", next.getStringExtra("rentOrderId"));
        assertEquals(5, next.getIntExtra("whRentType", 0));
        assertEquals(4, next.getIntExtra("oType", 0));
    }
}
