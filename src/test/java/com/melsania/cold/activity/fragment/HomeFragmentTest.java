/*
 * Robolectric tests of the track tab on the main screen. The map test looks for a marker at the
 * coordinates of stub waybill YD0903, and the tab is expected to show that waybill's status text.
 * A user without a delivery gets a map centred on a store near a simulated GPS fix. The voice icon
 * reads the newest message only while the settings switch is on. The floating button opens a
 * quick-function grid whose last item adds functions through AddFunctionButtonActivity. The result
 * of that screen is handed back by hand, and the grid is checked against a limit.
 */
package com.melsania.cold.activity.fragment;

import static com.melsania.cold.activity.AppSupport.advance;
import static com.melsania.cold.activity.AppSupport.rows;
import static com.melsania.cold.activity.AppSupport.started;
import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.MainActivity;
import com.melsania.cold.R;
import com.melsania.cold.activity.AddFunctionButtonActivity;
import com.melsania.cold.activity.AddFunctionButtonActivity_;
import com.melsania.cold.activity.AppSupport;
import com.melsania.cold.activity.CheckWaybillActivity_;
import com.melsania.cold.activity.MySettingActivity_;
import com.melsania.cold.activity.OrderGpsActivity_;
import com.melsania.cold.common.Constants;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The track tab shows the newest delivery, reads the newest message aloud, and keeps the quick-function menu. */
public class HomeFragmentTest extends AppTestBase {

    /**
     * Logs in the default user, opens the main screen and switches to the track tab, settling
     * after each step so loads finish.
     */
    private MainActivity openTrack() {
        login();
        MainActivity main = AppSupport.openMain();
        settle();
        AppSupport.tab(main, R.id.tab_track);
        settle();
        return main;
    }

    /**
     * The floating button shows a popup; the latest popup window from the application's shadow is
     * checked to be showing before its grid is returned.
     */
    private GridView openMenu(MainActivity main) {
        main.findViewById(R.id.float_drag_view).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.gv_menu);
    }

    /** Adds the functions with these titles on the "add function" screen the menu's "+" opens, and hands its result back. */
    private void addFunctions(MainActivity main, GridView grid, String... titles) {
        List<View> items = rows(grid);
        // The last grid item is the add entry, clicked with its index as both position and id.
        grid.performItemClick(items.get(items.size() - 1), items.size() - 1, items.size() - 1);
        // The add screen is started for a result, which is checked and then used to build that
        // screen.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddFunctionButtonActivity_.class.getName(), request.intent.getComponent().getClassName());
        AddFunctionButtonActivity add = Robolectric.buildActivity(AddFunctionButtonActivity_.class, request.intent).setup().get();
        settle();
        ListView list = add.findViewById(R.id.lv_funnction_button);
        // For each title, every row with that exact title gets its add button clicked; a title
        // with no row is skipped with no error.
        for (String title : titles) {
            for (View row : rows(list)) {
                if (title.equals(text(row, R.id.tv_title))) {
                    row.findViewById(R.id.add).performClick();
                    settle();
                }
            }
        }
        // The add screen's result code and intent are delivered to the main screen by hand, then
        // settled so the grid reloads.
        shadowOf(main).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
    }

    @Test
    public void newestDeliveryCarAndMessageShown() {
        MainActivity main = openTrack();
        AMap map = ((MapView) main.findViewById(R.id.mapview)).getMap();
        JSONObject waybill = st.find("waybills", "waybillNumber", "YD0903");
        boolean car = false;
        // The marker is matched by exact equality with the waybill's stored coordinates.
        for (Marker m : map.getMapScreenMarkers()) {
            car |= m.getPosition().latitude == waybill.getDoubleValue("latitude")
                    && m.getPosition().longitude == waybill.getDoubleValue("longitude");
        }
        assertTrue(car);
        // The camera is centred on the waybill to within 1e-9 degrees.
        assertEquals(waybill.getDoubleValue("latitude"), map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(waybill.getDoubleValue("longitude"), map.getCameraPosition().target.longitude, 1e-9);
        assertEquals("您的运单已由司机接单，正在运输中", text(main, R.id.tv_table_name));

        // The first entry opens the waybill check screen.
        main.findViewById(R.id.rl_first).performClick();
        assertEquals(CheckWaybillActivity_.class.getName(), started(main));
    }

    @Test
    public void withoutADeliveryTheMapShowsTheStoreNearestTheUser() {
        // Permission, an enabled GPS provider and a simulated fix are set before login, so the
        // location is ready when the tab opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2290);
        here.setLongitude(121.5290);
        shadowOf(lm).simulateLocation(here);
        // This user has no delivery, so the map falls back to a store.
        login(NO_SHOP_USER);
        MainActivity main = AppSupport.openMain();
        settle();
        AppSupport.tab(main, R.id.tab_track);
        settle();
        AMap map = ((MapView) main.findViewById(R.id.mapview)).getMap();
        // The camera is on the store at 31.2304, 121.5273, not on the user's fix at 31.2290,
        // 121.5290.
        assertEquals(31.2304, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(121.5273, map.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void newestMessageIsReadOnlyWhileVoiceIsOn() {
        // The voice flag is static, so it is reset here to start with voice off.
        Constants.isTakeOnVoice = 0;
        MainActivity main = openTrack();
        main.findViewById(R.id.iv_voice).performClick();
        assertEquals("尚未打开语音开关", lastToast());

        // The switch on the separate settings screen changes the voice setting that the track tab
        // reads.
        Switch voice = Robolectric.buildActivity(MySettingActivity_.class).setup().get().findViewById(R.id.sw_button);
        voice.performClick();
        settle();
        main.findViewById(R.id.iv_voice).performClick();
        // Time is advanced by 5000 ms so the queued speech can run.
        advance(5000);
        // Speech is seen through the SpeechSynthesizer log tag, one entry for each message read.
        List<ShadowLog.LogItem> spoken = ShadowLog.getLogsForTag("SpeechSynthesizer");
        assertEquals(1, spoken.size());
        assertTrue(spoken.get(0).msg.endsWith("您的运单已由司机接单，正在运输中"));

        voice.performClick();
        settle();
        main.findViewById(R.id.iv_voice).performClick();
        assertEquals("尚未打开语音开关", lastToast());
        // With voice off again, the toast returns and no new speech is logged.
        assertEquals(1, ShadowLog.getLogsForTag("SpeechSynthesizer").size());
    }

    @Test
    public void quickMenuTakesAnAddedFunctionAndOpensItems() {
        MainActivity main = openTrack();
        GridView grid = openMenu(main);
        List<View> items = rows(grid);
        // The default grid has three items: order tracking first and the add entry last.
        assertEquals(3, items.size());
        assertEquals("订单追踪", text(items.get(0), R.id.tv_menu_text));
        assertEquals("添加", text(items.get(2), R.id.tv_menu_text));

        addFunctions(main, grid, "充值");
        items = rows(grid);
        assertEquals(4, items.size());
        // An added function is placed just before the add entry, which stays last.
        assertEquals("充值", text(items.get(2), R.id.tv_menu_text));
        assertEquals("添加", text(items.get(3), R.id.tv_menu_text));

        grid.performItemClick(items.get(0), 0, 0);
        assertEquals(OrderGpsActivity_.class.getName(), started(main));
    }

    @Test
    public void quickMenuRefusesMoreThanTen() {
        // Six more functions, ids 1003 to 1008, are assigned to user U1001 before login.
        for (int id = 1003; id <= 1008; id++) {
            JSONObject row = new JSONObject();
            row.put("userId", "U1001");
            row.put("functionId", id);
            st.list("userMainFunctions").add(row);
        }
        // Two catalogue functions, 1009 and 1010, are added so the add screen can offer them.
        for (int id = 1009; id <= 1010; id++) {
            JSONObject f = new JSONObject();
            f.put("id", id);
            f.put("title", "功能" + id);
            st.list("mainFunctions").add(f);
        }
        MainActivity main = openTrack();
        GridView grid = openMenu(main);
        // With the extra functions, the grid shows nine items.
        assertEquals(9, rows(grid).size());

        addFunctions(main, grid, "功能1009", "功能1010");
        // Adding both is refused with this toast, and the grid stays at nine items.
        assertEquals("添加失败", lastToast());
        assertEquals(9, rows(grid).size());
    }
}
