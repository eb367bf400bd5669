/*
 * Robolectric tests of the business circle on the home screen. A logged-in user tapping child 1
 * gets its title and the warehouse integration screen. Child 2 sets its title but only shows a
 * not-open toast. A guest tapping a line is sent to the login screen.
 */
package com.melsania.cold.activity.fragment;

import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.MainActivity;
import com.melsania.cold.MainActivity_;
import com.melsania.cold.R;
import com.melsania.cold.activity.LoginActivity_;
import com.melsania.cold.activity.WarehouseIntegrateActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The business circle on the home tab opens warehouse integration; other lines are not open yet. */
public class CircleChooseItemFragmentTest extends AppTestBase {

    /**
     * Builds the main screen with an explicit intent and settles, so anything it loads is in place
     * before a click.
     */
    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class)).setup().get();
        settle();
        return activity;
    }

    @Test
    public void warehouseLineOpensAndOthersAreClosed() {
        login();
        MainActivity activity = open();
        ViewGroup circle = activity.findViewById(R.id.main_circle_layout);

        // Child 1 of main_circle_layout is the warehouse integration line.
        circle.getChildAt(1).performClick();
        settle();
        assertEquals("仓 配 一 体 化 业 务", text(activity, R.id.details_title));
        assertEquals(WarehouseIntegrateActivity_.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        circle.getChildAt(2).performClick();
        settle();
        assertEquals("零 担 冷 链 业 务", text(activity, R.id.details_title));
        // This line only shows the toast, and the next assert checks that no screen is started.
        assertEquals("该功能尚未开通", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void guestIsSentToLogin() {
        // No login here, so the user is a guest.
        MainActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.main_circle_layout)).getChildAt(4).performClick();
        // The login start is read from the application's shadow, not the activity's.
        assertEquals(LoginActivity_.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
