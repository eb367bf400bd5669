/*
 * Runs the launcher screen through its start paths under Robolectric. On a first run the agreement
 * dialog refuses OK until its checkbox is ticked. The warehouse list then loads, a countdown
 * shows, and the ad image opens its page. After 5 s the screen finishes into the welcome screen,
 * whose start button records that the first run is over and opens the main screen. Cancelling the
 * agreement finishes the screen with the agreement still pending. A returning, logged-in user is
 * refreshed and may skip the countdown, and with no launch ad the screen goes straight on.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.advance;
import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.MainActivity_;
import com.melsania.cold.R;
import com.melsania.cold.stub.Backend;
import com.melsania.cold.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher asks for consent on the first run, shows the splash ad for 5 s and goes on to the welcome screen. */
public class AppStartActivityTest extends AppTestBase {

    /**
     * Launches with ACTION_MAIN as the launcher would, and settles so the first checks see the
     * dialog or the next screen.
     */
    private AppStartActivity open() {
        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity_.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        settle();
        return activity;
    }

    /**
     * Marks the agreement as accepted and isFirstRun as false so that open() takes the returning
     * path. commit writes synchronously, so the flag is in place before the activity starts.
     */
    private void returning() {
        SharePreferenceUtils.setShowAgreement(RuntimeEnvironment.getApplication(), false);
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstRun", false).commit();
    }

    @Test
    public void firstRunConsentsThenWelcomesIntoTheMainScreen() {
        AppStartActivity activity = open();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_ok).performClick();
        assertEquals("请阅读并同意使用协议与隐私政策", lastToast());
        // Without the ticked checkbox, the dialog stays open after OK.
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.cb).performClick();
        agreement.findViewById(R.id.tv_ok).performClick();
        settle();
        assertFalse(agreement.isShowing());
        assertFalse(SharePreferenceUtils.isShowAgreement(activity));
        assertEquals(st.list("warehouses").size(), AppContext.getWarehouseList().size());
        // The countdown may read 5 or 4 seconds left, depending on time already passed, so the
        // pattern accepts either.
        assertTrue(text(activity, R.id.tv_end_time).matches("跳过[45]s"));

        activity.findViewById(R.id.img_web).performClick();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        // The ad URL is the backend address from the Backend.SETTING system property plus the
        // launch ad path.
        assertEquals(System.getProperty(Backend.SETTING) + "/cold/ad/launch", ad.getStringExtra("url"));
        assertTrue(ad.getBooleanExtra("fromAppStart", false));

        // Running the main looper's clock 5000 ms forward ends the countdown, which finishes the
        // screen and starts the welcome screen.
        advance(5000);
        assertTrue(activity.isFinishing());
        Intent welcome = shadowOf(activity).getNextStartedActivity();
        assertEquals(WellcomeActivity.class.getName(), welcome.getComponent().getClassName());
        WellcomeActivity wellcome = Robolectric.buildActivity(WellcomeActivity.class, welcome).setup().get();
        wellcome.findViewById(R.id.btn_start).performClick();
        // The read defaults to true, so a false result proves the start button wrote the flag.
        assertFalse(wellcome.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
        assertEquals(MainActivity_.class.getName(), shadowOf(wellcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingTheAgreementExits() {
        AppStartActivity activity = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancelling leaves the agreement flag set to be shown.
        assertTrue(SharePreferenceUtils.isShowAgreement(activity));
    }

    @Test
    public void loggedInUserIsRefreshedAndSkipsToTheMainScreen() {
        returning();
        login();
        // The stored nickname is changed after login, so seeing it in AppContext proves the start
        // fetched the user again.
        seedUser().put("nickName", "张三丰");
        AppStartActivity activity = open();
        assertEquals("张三丰", AppContext.getUser_2().getNickName());
        assertNotNull(seedUser().getString("imtoken"));

        // Tapping the countdown text skips the remaining wait.
        activity.findViewById(R.id.tv_end_time).performClick();
        assertEquals(MainActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noSplashAdGoesStraightOn() {
        returning();
        // With launchAds cleared there is no ad to show, so the screen finishes and opens the main
        // screen without the clock being advanced.
        st.list("launchAds").clear();
        AppStartActivity activity = open();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
