package com.melsania.cold.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers of part "transport"'s tests: read texts, lay a list out and give its rows, run the clock on. */
final class TransportSupport {
    private TransportSupport() {
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lays the list (RecyclerView, ListView or GridView) out on a phone-sized screen and gives its rows. */
    static List<View> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The row of the list whose view id shows the text. */
    static View row(ViewGroup list, int id, String shown) {
        for (View r : rows(list)) {
            View v = r.findViewById(id);
            if (v instanceof TextView && shown.equals(((TextView) v).getText().toString())) {
                return r;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** Lets the main looper's clock run on by ms (timers, delayed posts). */
    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs the main looper, a frame at a time, until the condition holds (work done on other threads posts
     * back to it; a screen that animates without end only lets it through between frames).
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Pulls the list down by a finger's drag and lets go: the pull-to-refresh gesture. */
    static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, 900, 0));
    }

    /** The reply of the address form (AdressUserActivity, types 5 and 6) for a party in Jinan. */
    static Intent party(String name, String phone, String address) {
        return new Intent().putExtra("name", name).putExtra("phone", phone).putExtra("address", address)
                .putExtra("citys", "济南").putExtra("city_code", "283").putExtra("id", "")
                .putExtra("province", "山东").putExtra("province_code", "22");
    }
}
