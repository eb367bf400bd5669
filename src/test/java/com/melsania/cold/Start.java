/*
 * Launches the start activity with a MAIN intent and lets pending work run. It then prints the
 * activity's class name, every visible non-empty text in its window, those of the newest dialog if
 * one is showing, and the short class name of the next activity it started. It asserts nothing and
 * only records what the screen showed.
 */
package com.melsania.cold;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.activity.AppStartActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the backend stand-in on loopback, the launcher activity in Robolectric,
 * and the texts that the screen shows, printed. Run with -Dtest=Start.
 */
public class Start extends AppTestBase {

    @Test
    public void launcher() {
        ActivityController<AppStartActivity_> controller = Robolectric.buildActivity(AppStartActivity_.class, new Intent(Intent.ACTION_MAIN));
        controller.setup();
        settle();
        Activity shown = controller.get();
        // The next started intent is read before printing, so the last output line names the
        // screen the launcher moved on to, or is left out when none was started.
        Intent next = shadowOf(shown).getNextStartedActivity();
        System.out.println("== " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        if (next != null) {
            System.out.println("-> starts " + next.getComponent().getShortClassName());
        }
    }

    /**
     * Walks the view tree depth-first. A view that is not VISIBLE, whether INVISIBLE or GONE, is
     * skipped together with all its children.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // An EditText is a TextView, so field contents print as well; empty texts are dropped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
