/*
 * Robolectric tests of the web screen, using pages from the stub backend whose base URL is read
 * from the Backend.SETTING system property. One test checks the title and the loaded URL, then
 * calls the JS interface registered under its bridge name to close the screen. The other opens the
 * launch ad with fromAppStart set and checks where back leads.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.started;
import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A web page opens with its title, and the page's JS bridge closes the screen. */
public class WebViewShowActivityTest extends AppTestBase {

    @Test
    public void pageLoadsAndItsBridgeClosesTheScreen() {
        String url = System.getProperty(Backend.SETTING) + "/cold/ad/1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewShowActivity.class)
                .putExtra("url", url).putExtra("web_view_show_title", "冷链活动");
        WebViewShowActivity activity = Robolectric.buildActivity(WebViewShowActivity.class, intent).setup().get();
        assertEquals("冷链活动", text(activity, R.id.toolbar_title_text));
        WebView web = activity.findViewById(R.id.webView);
        // The shadow WebView records the last URL it was asked to load, so this checks the URL
        // passed in the intent.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        ((WebViewShowActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("meixianAppInterfaceName"))
                .toAppMethod("close", "");
        // The "close" action with an empty argument finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromTheSplashAdGoesOnToTheWelcome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewShowActivity.class)
                .putExtra("url", System.getProperty(Backend.SETTING) + "/cold/ad/launch").putExtra("fromAppStart", true);
        WebViewShowActivity activity = Robolectric.buildActivity(WebViewShowActivity.class, intent).setup().get();
        // With fromAppStart set, back starts the welcome screen and finishes this one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(WellcomeActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }
}
