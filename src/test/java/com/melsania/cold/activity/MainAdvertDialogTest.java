/*
 * Switches the main screen to the track tab, taps the advert button and checks that the started
 * intent targets the advert dialog. It then builds that dialog from the same intent and clicks the
 * first banner page. That click must start the web page for the first advert and finish the
 * dialog. The banner's pages are read through AppSupport.rows over its view pager.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.MainActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.banner.ConvenientBanner;
import com.melsania.cold.stub.Backend;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The advert button on the track tab shows the adverts; tapping one opens its page. */
public class MainAdvertDialogTest extends AppTestBase {

    @Test
    public void tappedAdvertOpensItsPage() {
        login();
        MainActivity main = AppSupport.openMain();
        settle();
        AppSupport.tab(main, R.id.tab_track);
        // The action button's visibility is only checked after the tab switch has settled.
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_home_action).getVisibility());
        main.findViewById(R.id.iv_home_action).performClick();
        Intent ads = shadowOf(main).getNextStartedActivity();
        assertEquals(MainAdvertDialog_.class.getName(), ads.getComponent().getClassName());

        // The dialog is built from the very intent the main screen started, so whatever extras it
        // carries reach the dialog.
        MainAdvertDialog dialog = Robolectric.buildActivity(MainAdvertDialog_.class, ads).setup().get();
        ConvenientBanner<?> banner = dialog.findViewById(R.id.convenientBanner);
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        List<View> pages = rows(banner.getViewPager());
        pages.get(0).performClick();

        Intent page = shadowOf(dialog).getNextStartedActivity();
        assertEquals(WebViewShowActivity.class.getName(), page.getComponent().getClassName());
        // The expected url is the Backend.SETTING system property plus the advert path, so it
        // follows the base the backend stub is set to.
        assertEquals(System.getProperty(Backend.SETTING) + "/cold/ad/1", page.getStringExtra("url"));
        // Opening an advert page also closes the dialog.
        assertTrue(dialog.isFinishing());
    }
}
