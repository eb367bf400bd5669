/*
 * Shows the credit limit read from the seeded user and the terms page loaded from the app's
 * assets, then opens the credit history from the toolbar.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.rows;
import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.List;

/** The credit limit is shown from the profile, with its terms page; the toolbar opens the history. */
public class CreditLimitActivityTest extends AppTestBase {

    @Test
    public void creditIsShownAndDetailsOpen() throws Exception {
        login();
        seedUser().put("credit", 45000);
        CreditLimitActivity activity = Robolectric.buildActivity(CreditLimitActivity_.class).setup().get();
        settle();

        // The stored 45000 is shown with two decimals.
        assertEquals("45000.00", text(activity, R.id.credit_tv));
        WebView web = activity.findViewById(R.id.webView);
        // The WebView must load mxtele.html from the assets, and the file is checked to exist
        // there.
        assertEquals("file:///android_asset/mxtele.html", shadowOf(web).getLastLoadedUrl());
        assertNotNull(activity.getAssets().open("mxtele.html"));

        activity.findViewById(R.id.toolbar_right_text).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreditDetailActivity_.class.getName(), next.getComponent().getClassName());
        CreditDetailActivity detail = Robolectric.buildActivity(CreditDetailActivity_.class, next).setup().get();
        settle();
        assertEquals("信用额度明细", text(detail, R.id.toolbar_title_text));
        // The first history row is ten days back at 10:00:00: a raise of 10000.00, with 30000.00
        // as the credit it reports.
        List<View> rows = rows(detail.recycle_list);
        assertEquals(2, rows.size());
        assertEquals(LocalDate.now().minusDays(10) + " 10:00:00", text(rows.get(0), R.id.tv_date));
        assertEquals("10000.00", text(rows.get(0), R.id.tv_amount));
        assertEquals("30000.00", text(rows.get(0), R.id.tv_credit));
        assertEquals("信用额度提升", text(rows.get(0), R.id.tv_desc));
    }
}
