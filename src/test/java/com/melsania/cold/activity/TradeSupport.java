/*
 * Gives trade tests the moves a user makes under Robolectric. They open screens from an intent or
 * from what another screen started, find views, read and set texts, click, tap pickers and read
 * list rows. They also read the shared store st for orders and stock holds. open records each
 * screen's controller so that comeBack can later pause and resume it. open, comeBack, answer and
 * click call settle after acting; setText and pick do not. setUpSelling chains these moves to give
 * the seed user a batch rule and an outbound site.
 */
package com.melsania.cold.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers of part "trade": open screens as their callers do, read rows, set the shop up through its screens. */
public abstract class TradeSupport extends AppTestBase {

    /**
     * Keyed by the activity instance that open returned. comeBack looks screens up here, so only
     * screens made by open can be brought back.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume, and makes it visible, before
        // it is returned.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        controllers.put(c.get(), c);
        settle();
        return c.get();
    }

    /** The screen is left for another and shown again (onPause, onResume). */
    protected void comeBack(Activity a) {
        controllers.get(a).pause().resume();
        settle();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, intent(screen));
    }

    protected Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The screen the caller started last, opened with the caller's intent. */
    protected <T extends Activity> T openNext(Activity caller, Class<T> screen) {
        return open(screen, next(caller, screen));
    }

    protected Intent next(Activity caller, Class<?> screen) {
        // The shadow consumes each started intent as it is handed out, so asking twice for one
        // start fails the second time.
        Intent started = shadowOf(caller).getNextStartedActivity();
        // A null start and a start of another class both fail, with the intent found in the
        // message, e.g. "not started: OrderEndActivity but null".
        if (started == null || !started.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("not started: " + screen.getSimpleName() + " but " + started);
        }
        return started;
    }

    /** Hands a finished screen's result back to the caller. */
    protected void answer(Activity caller, Activity finished) {
        // finished.getIntent() stands as the request, so the caller's result handling receives the
        // code and data that the finished screen set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter a = rv.getAdapter();
        // A new holder is created and bound on each call, so the row is built without any layout
        // and is not attached to the list. Clicks on it run the listeners the adapter bound.
        RecyclerView.ViewHolder vh = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(vh, pos);
        return vh.itemView;
    }

    protected int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** The texts of one view id in every row. */
    protected List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // rows is asked again on each pass, and each row read is a freshly bound view.
        for (int i = 0; i < rows(rv); i++) {
            out.add(text(row(rv, i), id));
        }
        return out;
    }

    /** The row of a list whose view `id` shows `text`. */
    protected View rowWith(RecyclerView rv, int id, String text) {
        for (int i = 0; i < rows(rv); i++) {
            View r = row(rv, i);
            // The first matching row wins. A miss reports the whole column so that the shown texts
            // can be compared.
            if (text.equals(text(r, id))) {
                return r;
            }
        }
        throw new AssertionError("no row " + text + " in " + column(rv, id));
    }

    protected View find(Object root, int id) {
        // Activities are searched through outsideLists, so an id that is reused inside list rows
        // does not match. Dialogs, popups and plain views use findViewById over all their
        // children.
        View v = root instanceof Activity ? outsideLists(((Activity) root).getWindow().getDecorView(), id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id)
                : root instanceof PopupWindow ? ((PopupWindow) root).getContentView().findViewById(id)
                : ((View) root).findViewById(id);
        // A missing id fails with its resource entry name instead of returning null.
        if (v == null) {
            throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        }
        return v;
    }

    /** A screen's own view: rows of its lists are not searched. */
    private static View outsideLists(View v, int id) {
        // The id test comes before the RecyclerView test, so a list whose own id is asked for is
        // still found; only its children are skipped.
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof android.view.ViewGroup && !(v instanceof RecyclerView)) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // The search is depth-first in child order, and the first match found is returned.
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = outsideLists(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    protected void setText(Object root, int id, String s) {
        ((TextView) find(root, id)).setText(s);
    }

    protected void click(Object root, int id) {
        // settle follows each click, before the test reads the screen.
        find(root, id).performClick();
        settle();
    }

    protected Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected PopupWindow lastPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Moves a picker by `steps` entries as a tap there does. */
    protected void pick(View picker, int steps) {
        // Entries are taken as 40 dp tall. At density 2.0 an entry is 80 px, so steps 1 taps 80 px
        // below the picker's middle and steps -2 taps 160 px above it.
        float row = picker.getResources().getDisplayMetrics().density * 40;
        float y = picker.getHeight() / 2f + steps * row;
        long t = SystemClock.uptimeMillis();
        // Down and up land on one point 10 ms apart at x = 10, so the touch has no movement
        // between them.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0);
        picker.dispatchTouchEvent(down);
        picker.dispatchTouchEvent(up);
    }

    protected JSONObject order(String number) {
        // Looks up the order whose orderNumber field matches; what a miss returns is up to
        // st.find.
        return st.find("orders", "orderNumber", number);
    }

    protected JSONObject lastOrder() {
        JSONArray orders = st.list("orders");
        // The last entry is taken as the newest. An empty orders list makes the index -1, and the
        // read fails.
        return orders.getJSONObject(orders.size() - 1);
    }

    /** Held stock (packing units) of a commodity, over all holds. */
    protected int held(String commodityId) {
        int n = 0;
        for (Object o : st.list("stockHolds")) {
            JSONObject h = (JSONObject) o;
            // Only holds whose field is "count" are summed, and holds on other fields of the same
            // commodity are skipped. No match gives 0.
            if (commodityId.equals(h.getString("commodityId")) && "count".equals(h.getString("field"))) {
                n += h.getIntValue("qty");
            }
        }
        return n;
    }

    /** The seed user sets batch rules (BatchManagerActivity) and the shop's outbound site (StorageSettingActivity) as the app asks. */
    protected void setUpSelling() {
        BatchManagerActivity batch = open(BatchManagerActivity_.class);
        // On the batch screen, tv_yes is tapped and then the dialog it opens is confirmed.
        click(batch, R.id.tv_yes);
        click(lastDialog(), R.id.tv_confirm);
        StorageSettingActivity storage = open(StorageSettingActivity_.class);
        click(storage, R.id.tv_warehouse);
        ListView lv = (ListView) find(lastPopup(), R.id.lv);
        // The first entry of the warehouse popup's list is chosen, with position 0 and id 0 passed
        // to the item click.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        settle();
        // Fails at once if either setting did not reach the logged-in user, so later selling steps
        // never run on a half-set shop.
        if (AppContext.getUser_2().getBatchRule() == 0 || AppContext.getUser_2().getwId() == null) {
            throw new AssertionError("shop not set up");
        }
    }
}
