package com.melsania.cold.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.stub.Backend;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Helpers of part "goods": open screens as their callers do, read list rows, answer started screens. */
public abstract class GoodsSupport extends AppTestBase {

    /** Opens a screen with the intent its caller builds and waits for its first replies. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return a;
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen the caller started last (with the caller's own intent). */
    protected <T extends Activity> T openNext(Activity caller, Class<T> screen) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        if (started == null || !started.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("not started: " + screen.getSimpleName() + " but " + started);
        }
        return open(screen, started);
    }

    /** Hands a finished screen's result back to the caller that started it for a result. */
    protected void answer(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** Row `pos` of a list as its adapter builds and binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder vh = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(vh, pos);
        return vh.itemView;
    }

    protected int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** A view of an activity, dialog or view. */
    protected View find(Object root, int id) {
        if (root instanceof Activity) {
            return ((Activity) root).findViewById(id);
        }
        if (root instanceof Dialog) {
            return ((Dialog) root).findViewById(id);
        }
        return ((View) root).findViewById(id);
    }

    protected String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    protected void setText(Object root, int id, String s) {
        ((TextView) find(root, id)).setText(s);
    }

    protected void click(Object root, int id) {
        find(root, id).performClick();
    }

    protected Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected PopupWindow lastPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** What the stand-in answers a caller screen's request (the bean that caller passes on). */
    protected <T> T ask(String method, Object params, TypeReference<BaseBean<T>> type) throws Exception {
        String body = JsonUtil.JsonPost(RuntimeEnvironment.getApplication(), method, params);
        Request r = new Request.Builder().url(System.getProperty(Backend.SETTING) + "/cold/api/V3.6")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        String reply = OkHttpUtils.getInstance().getOkHttpClient().newCall(r).execute().body().string();
        return JsonUtil.getBean(reply, type).getBody();
    }

    /**
     * Runs the action with the requests that it sends held, then lets the stand-in answer them one at a time, in the
     * order sent or the reverse; requests that a reply sends are held and answered the same way.
     */
    protected void answeredInOrder(boolean reversed, Runnable action) throws Exception {
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        Field pool = Dispatcher.class.getDeclaredField("executorService");
        pool.setAccessible(true);
        Object was = pool.get(d);
        Deque<Runnable> held = new ArrayDeque<>();
        pool.set(d, new AbstractExecutorService() {
            public void execute(Runnable call) {
                held.add(call);
            }

            public void shutdown() {
            }

            public List<Runnable> shutdownNow() {
                return new ArrayList<>();
            }

            public boolean isShutdown() {
                return false;
            }

            public boolean isTerminated() {
                return false;
            }

            public boolean awaitTermination(long timeout, TimeUnit unit) {
                return false;
            }
        });
        try {
            action.run();
            shadowOf(Looper.getMainLooper()).idle();
            while (!held.isEmpty()) {
                (reversed ? held.pollLast() : held.pollFirst()).run(); // answered here, its reply handled at once
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            pool.set(d, was);
        }
        settle();
    }

    protected JSONObject commodity(String id) {
        return st.find("commodities", "commodityId", id);
    }

    protected JSONObject bigUnit(String id) {
        return commodity(id).getJSONArray("units").getJSONObject(0);
    }
}
