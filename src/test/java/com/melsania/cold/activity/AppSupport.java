package com.melsania.cold.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melsania.cold.MainActivity;
import com.melsania.cold.MainActivity_;
import com.melsania.cold.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of part "app"'s tests: read texts, lay a list out and give its rows, run the clock on. */
public final class AppSupport {
    private AppSupport() {
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lays the list (RecyclerView or ListView) out on a phone-sized screen and gives its rows. */
    public static List<View> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Lets the main looper's clock run on by ms (timers, delayed posts). */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the login screen and stops its drifting clouds (they restart for ever, so the looper would never idle). */
    public static LoginActivity openLogin(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity_.class, intent).create().start().resume().get();
        for (int id : new int[]{R.id.iv_cloud1, R.id.iv_cloud2, R.id.iv_cloud3, R.id.iv_cloud4, R.id.iv_cloud5, R.id.iv_cloud6}) {
            login.findViewById(id).clearAnimation();
        }
        return login;
    }

    /** Opens the main screen as the launcher does and switches to the given tab (settle after each step). */
    public static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class)).setup().get();
    }

    public static void tab(MainActivity main, int tabId) {
        ((RadioGroup) main.findViewById(R.id.rg_tabs)).check(tabId);
    }

    /** The screen the activity started last, by class name. */
    public static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
