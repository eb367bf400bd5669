package com.melsania.cold;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.bean.UserBean;
import com.melsania.cold.stub.Backend;
import com.melsania.cold.stub.State;
import com.melsania.cold.utils.OkHttpUtils;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Dispatcher;

/** Starts the backend stand-in in this JVM with fresh seed data; helpers to log in and wait for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String SEED_USER = "U1001";
    /** The seed user who has no shop yet. */
    protected static final String NO_SHOP_USER = "U1002";
    protected Backend backend;
    protected State st;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        backend.reset();
        st = backend.state();
        // FileProvider keeps the roots of the first test's data folder; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Logs the seed user in as the login screen leaves it: the user kept by AppContext. */
    protected UserBean login() {
        return login(SEED_USER);
    }

    /** Logs a seed user in: the user that the stand-in answers the login screen, kept by AppContext. */
    protected UserBean login(String userId) {
        String reply = backend.answer("{\"head\":{\"method\":\"getUserInfo\",\"token\":\"" + userId + "\"}}");
        UserBean user = JSON.parseObject(reply).getJSONObject("body").toJavaObject(UserBean.class);
        AppContext.setUser(user);
        return user;
    }

    protected JSONObject seedUser() {
        return st.find("users", "userId", SEED_USER);
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    protected void settle() {
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 15) {
            shadowOf(Looper.getMainLooper()).idle();
            if (d.runningCallsCount() == 0 && d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The program's start: the main screen opens and loads the city list (assets/address.xml) in the background; waits for that. */
    protected MainActivity start() {
        backgroundDone(); // an earlier test's start may still be loading
        MainActivity main = Robolectric.buildActivity(MainActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class)).setup().get();
        settle();
        backgroundDone();
        return main;
    }

    /** Waits until no @Background task is queued or running. */
    private static void backgroundDone() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        long end = System.currentTimeMillis() + 60000;
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Picks province, city and district by name in the region pop-up that is open, and confirms it. */
    protected static void pickRegion(String... names) {
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < names.length; i++) {
            ListView list = (ListView) ((ViewGroup) root.getChildAt(1)).getChildAt(i);
            int at = 0;
            while (at < list.getCount() && !names[i].equals(String.valueOf(list.getItemAtPosition(at)))) {
                at++;
            }
            if (at == list.getCount()) {
                throw new AssertionError("no " + names[i] + " in the region pop-up");
            }
            list.performItemClick(null, at, at);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
