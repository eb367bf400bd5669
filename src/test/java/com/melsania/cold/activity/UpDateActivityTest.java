/*
 * Drives the main screen against server data whose appVersion entry each test rewrites, then
 * checks whether the update screen is started, what it shows, and how its OK button and outside
 * touches behave. updateStartedBy must edit the data before it builds the main screen, and it
 * returns the next started intent, which is null when nothing was started. closedByTouchOutside
 * reports only whether an outside touch finished the activity.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.MainActivity;
import com.melsania.cold.MainActivity_;
import com.melsania.cold.R;
import com.melsania.cold.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A newer server version opens the update dialog from the main screen; OK opens the download address; an optional one closes on a touch outside. */
public class UpDateActivityTest extends AppTestBase {

    /**
     * Writes into the appVersion object of the shared data in place, so the values last for the
     * rest of the test; a second call in the same test overwrites them and then builds a fresh
     * main screen.
     */
    private Intent updateStartedBy(String version, String forceUpdate) {
        JSONObject v = st.data.getJSONObject("appVersion");
        v.put("version", version);
        v.put("forceUpdate", forceUpdate);
        MainActivity main = Robolectric.buildActivity(MainActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class)).setup().get();
        settle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static boolean closedByTouchOutside(UpDateActivity activity) {
        // An ACTION_OUTSIDE event at (-50, -50) with time 0 is sent as a touch beyond the window,
        // and the result is read from isFinishing().
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -50, -50, 0));
        return activity.isFinishing();
    }

    @Test
    public void newerVersionShowsNotesAndOkOpensTheDownload() {
        Intent intent = updateStartedBy("3.7", "1");
        assertEquals(UpDateActivity_.class.getName(), intent.getComponent().getClassName());
        // forceUpdate "1" reaches the update screen as extra state 1; the last assertion of this
        // test shows that this state is not closed by an outside touch.
        assertEquals(1, intent.getIntExtra("state", -1));
        UpDateActivity activity = Robolectric.buildActivity(UpDateActivity_.class, intent).setup().get();

        assertEquals("发现新版本", text(activity, R.id.tv_title));
        assertEquals("修复已知问题\n优化使用体验", text(activity, R.id.tv_text));

        activity.findViewById(R.id.btn_ok).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The download address is the base address held in the Backend.SETTING system property
        // followed by a fixed path.
        assertEquals(System.getProperty(Backend.SETTING) + "/cold/download/cold.apk", opened.getDataString());
        assertFalse(closedByTouchOutside(activity));
    }

    @Test
    public void optionalUpdateClosesOnATouchOutside() {
        Intent intent = updateStartedBy("3.7", "0");
        assertTrue(closedByTouchOutside(Robolectric.buildActivity(UpDateActivity_.class, intent).setup().get()));
    }

    @Test
    public void sameVersionOrSilentUpdateOpensNothing() {
        // Version 3.6 with forceUpdate "0" starts nothing, and neither does 3.8 with "2", though
        // its version differs; each call builds its own main screen.
        assertNull(updateStartedBy("3.6", "0"));
        assertNull(updateStartedBy("3.8", "2"));
    }
}
