/*
 * Opens the coupon list after login and reads its rows through MoneySupport.rows, which makes and
 * binds each row with the list's own adapter. With the seeded coupons, two rows appear and the
 * empty tip is hidden. When the coupons store is cleared before the screen opens, no rows appear
 * and the tip shows.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.rows;
import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** My coupons are listed with their minimum spend; none shows the empty tip. */
public class MyCouponACtivityTest extends AppTestBase {

    @Test
    public void couponsAreListedWithTheirMinimumSpend() {
        login();
        MyCouponACtivity activity = Robolectric.buildActivity(MyCouponACtivity_.class).setup().get();
        settle();

        List<View> rows = rows((YRecyclerView) activity.findViewById(R.id.tlv_listcoupon));
        assertEquals(2, rows.size());
        assertEquals("CP1001", text(rows.get(0), R.id.tv_coupons_title));
        // typeMoney shows the bare amount, while use_limit wraps the minimum spend in 消费满…元使用.
        assertEquals("20", text(rows.get(0), R.id.typeMoney));
        assertEquals("消费满200元使用", text(rows.get(0), R.id.use_limit));
        assertEquals("消费满500元使用", text(rows.get(1), R.id.use_limit));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_results_tips).getVisibility());
    }

    @Test
    public void noCouponShowsTheEmptyTip() {
        login();
        // Cleared before the screen is built, so its first load finds no coupons.
        st.list("coupons").clear();
        MyCouponACtivity activity = Robolectric.buildActivity(MyCouponACtivity_.class).setup().get();
        settle();

        assertEquals(0, rows((YRecyclerView) activity.findViewById(R.id.tlv_listcoupon)).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_results_tips).getVisibility());
    }
}
