package com.melsania.cold.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.MainActivity;
import com.melsania.cold.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.time.Duration;
import java.time.LocalDate;

/** Helpers of part "warehouse": open screens as their callers do, read rows, and rent goods locations through the on-line renting screens. */
public abstract class WarehouseSupport extends AppTestBase {

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return a;
    }

    protected Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens the screen the caller started last, with the caller's own intent. */
    protected <T extends Activity> T openNext(Activity caller, Class<T> screen) {
        return open(screen, next(caller, screen));
    }

    protected Intent next(Activity caller, Class<?> screen) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        if (started == null || started.getComponent() == null || !started.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("not started: " + screen.getSimpleName() + " but " + started);
        }
        return started;
    }

    /** Hands a finished screen's result back to the caller that started it for a result. */
    protected void answer(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** Row pos of a list as its adapter builds and binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder vh = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(vh, pos);
        return vh.itemView;
    }

    protected int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The view with id: of a screen, the one outside its lists (rows may reuse the screen's ids). */
    protected View find(Object root, int id) {
        if (root instanceof Activity) {
            View v = outsideLists(((Activity) root).getWindow().getDecorView(), id);
            return v != null ? v : ((Activity) root).findViewById(id);
        }
        if (root instanceof Dialog) {
            return ((Dialog) root).findViewById(id);
        }
        return ((View) root).findViewById(id);
    }

    private static View outsideLists(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup && !(v instanceof RecyclerView) && !(v instanceof android.widget.AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = outsideLists(((ViewGroup) v).getChildAt(i), id);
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

    protected void click(Object root, int id) {
        find(root, id).performClick();
        settle();
    }

    /** The view the user touched last holds the focus (popups are shown at the focused view). */
    protected void tap(Activity a, int id) {
        shadowOf(a).setCurrentFocus(find(a, id));
        click(a, id);
    }

    protected PopupWindow lastPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the date picker that is open (TimeSelector) with its chosen date. */
    protected void confirmDate() {
        lastDialog().getWindow().getDecorView().findViewWithTag("confirm").performClick();
        settle();
    }

    /** Lets the main looper's clock run on by ms (postDelayed work). */
    protected void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    protected static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected JSONObject user() {
        return seedUser();
    }

    protected JSONObject bill(String id) {
        return st.find("rentbills", "rentOrderId", id);
    }

    protected JSONObject lastBill() {
        JSONArray a = st.list("rentbills");
        return a.getJSONObject(a.size() - 1);
    }

    protected static String tomorrow() {
        return LocalDate.now().plusDays(1).toString();
    }

    /**
     * Renting goods locations up to the submit screen: on-line renting, the first zone of 美鲜一号冷库, its first kind of goods location
     * (标准货位A), 速冻水饺 on n of them, the rent period of the button period (rbtn_time_end: the picker's first day, tomorrow).
     */
    protected SubmitRentActivity submitLocations(int n, int period) {
        return submitLocations(open(WarehouseServeActivity_.class, intent(WarehouseServeActivity_.class).putExtra("oType", 3)), 0, n, period);
    }

    /** As submitLocations(n, period), from the on-line renting screen serve, in the first zone of its warehouse w (0 美鲜一号冷库, 1 美鲜二号冷库). */
    protected SubmitRentActivity submitLocations(WarehouseServeActivity serve, int w, int n, int period) {
        GoodsTonnageActivity tonnage = chooseGoods(serve, w, 0, "速冻水饺", n);

        click(tonnage, R.id.btn_sure);
        LeaseSelectTimeActivity time = openNext(tonnage, LeaseSelectTimeActivity_.class);
        click(time, period);
        if (period == R.id.rbtn_time_end) {
            confirmDate();
        }
        click(time, R.id.btn_ok);
        return openNext(time, SubmitRentActivity_.class);
    }

    /** The main screen as the program opens it for the seed user, on its tab 我的. */
    protected MainActivity my() {
        MainActivity main = start();
        AppSupport.tab(main, R.id.tab_my);
        settle();
        return main;
    }

    /** 我的 → 在线租赁: the on-line renting screen. */
    protected WarehouseServeActivity onlineRenting() {
        MainActivity main = my();
        click(main, R.id.tv_zaixianzucang);
        return openNext(main, WarehouseServeActivity_.class);
    }

    /** Renting shelves up to the choice: zone 冷藏货架区 of 美鲜二号冷库, its first kind (标准货架), 鲜牛奶 on 3 + more shelves. */
    protected GoodsTonnageActivity chooseShelves(WarehouseServeActivity serve, int more) {
        return chooseGoods(serve, 1, 2, "鲜牛奶", more);
    }

    /** From on-line renting serve, zone row `zone` of warehouse w, its first kind: goods chosen in the store, `adds` more added. */
    private GoodsTonnageActivity chooseGoods(WarehouseServeActivity serve, int w, int zone, String goods, int adds) {
        View warehouse = row((RecyclerView) find(serve, R.id.rv_warehouse), w);
        row((RecyclerView) warehouse.findViewById(R.id.rv_warehouse_type), zone).performClick();
        GoodsTonnageActivity tonnage = openNext(serve, GoodsTonnageActivity_.class);
        row((RecyclerView) find(tonnage, R.id.rv_goods_tonnage), 0).findViewById(R.id.iv_add_goods).performClick();
        GoodsAllocationChooseGoodsActivity choose = openNext(tonnage, GoodsAllocationChooseGoodsActivity_.class);
        click(choose, R.id.toolbar_right_text);
        WarehouseStoreActivity store = openNext(choose, WarehouseStoreActivity_.class);
        View picked = rowWith((RecyclerView) find(store, R.id.recyclerView), R.id.tv_title, goods);
        same(boxVolume(goods, "0.00"), text(picked, R.id.tv_volume));
        picked.findViewById(R.id.cb_warehouse_store).performClick();
        click(store, R.id.btn_sure);
        answer(choose, store);
        for (int i = 0; i < adds; i++) {
            row((RecyclerView) find(choose, R.id.rv_goods), 0).findViewById(R.id.btn_recipebuy_add).performClick();
        }
        click(choose, R.id.btn_sure);
        return tonnage;
    }

    /** The shelves chosen on tonnage rented long-term: both hints confirmed, the submit screen's rent sent. */
    protected SubmitRentActivity rentShelves(GoodsTonnageActivity tonnage) {
        click(tonnage, R.id.btn_sure);
        HintActivity hint = openNext(tonnage, HintActivity_.class);
        click(hint, R.id.btn_ok);
        answer(tonnage, hint);
        LeaseSelectTimeActivity time = openNext(tonnage, LeaseSelectTimeActivity_.class);
        click(time, R.id.rbtn_time_long);
        click(time, R.id.btn_ok);
        SubmitRentActivity submit = openNext(time, SubmitRentActivity_.class);
        click(submit, R.id.btn_sure);
        hint = openNext(submit, HintActivity_.class);
        click(hint, R.id.btn_ok);
        answer(submit, hint);
        return submit;
    }

    /** The lease list's tab 使用中: lease rentOrderId's row, which shows its kind (e.g. "(货架包租)"), tapped; the screen it opens. */
    protected <T extends Activity> T openLeaseInUse(String rentOrderId, String kind, Class<T> screen) {
        AlreadyLeaseActivity list = open(AlreadyLeaseActivity_.class, intent(AlreadyLeaseActivity_.class));
        ((TabLayout) find(list, R.id.tabLayout)).getTabAt(1).select();
        settle();
        View row = rowWith((RecyclerView) find(list, R.id.rv_list), R.id.tv_relet_num, rentOrderId);
        if (!kind.equals(text(row, R.id.tv_rent_name))) {
            throw new AssertionError("lease " + rentOrderId + " shows " + text(row, R.id.tv_rent_name) + ", not " + kind);
        }
        row.findViewById(R.id.relet_layout).performClick();
        return openNext(list, screen);
    }

    /**
     * Renting goods locations to the end: 我的 → 在线租赁, n goods locations of the first zone of warehouse w (0 美鲜一号冷库: paid outside,
     * 1 美鲜二号冷库: paid from the balance) until tomorrow, submitted; returns the lease as the stand-in holds it.
     */
    protected JSONObject rentLocations(int w, int n) {
        int before = st.list("rentbills").size();
        SubmitRentActivity submit = submitLocations(onlineRenting(), w, n, R.id.rbtn_time_end);
        tap(submit, R.id.btn_sure);
        if (st.list("rentbills").size() != before + 1) {
            throw new AssertionError("no lease made: " + lastToast());
        }
        return lastBill();
    }

    /** The row of a list whose view id shows text. */
    protected View rowWith(RecyclerView rv, int id, String text) {
        for (int i = 0; i < count(rv); i++) {
            View r = row(rv, i);
            View v = r.findViewById(id);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return r;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** Moves a picker by steps entries as a tap there does. */
    protected void pick(View picker, int steps) {
        float y = picker.getHeight() / 2f + steps * picker.getResources().getDisplayMetrics().density * 40;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Counts n of a commodity on the goods screen of an order. */
    protected void countGoods(SelectCommodityActivity goods, String name, String n) {
        rowWith((RecyclerView) find(goods, R.id.rv), R.id.tv_name, name).performClick();
        settle();
        ((TextView) find(lastDialog(), R.id.et_count)).setText(n);
        click(lastDialog(), R.id.iv_ok);
    }

    /** Renting with an inbound order, up to its lease screen: an inbound order of n 鲜牛奶 into 美鲜一号冷库, confirmed where the user starts it. */
    protected StorageRentActivity inboundNeedingRoom(int n) {
        SelectLocationActivity sites = open(SelectLocationActivity_.class, intent(SelectLocationActivity_.class).putExtra("type", 3).putExtra("pageType", 1));
        rowWith((RecyclerView) find(sites, R.id.rv), R.id.tv_name, "美鲜一号冷库").performClick();
        click(sites, R.id.tv_ok);
        SelectCommodityActivity goods = openNext(sites, SelectCommodityActivity_.class);
        countGoods(goods, "鲜牛奶", String.valueOf(n));
        click(goods, R.id.tv_confirm);
        OrderConfirmActivity confirm = openNext(goods, OrderConfirmActivity_.class);
        click(confirm, R.id.tv_confirm);
        return openNext(confirm, StorageRentActivity_.class);
    }

    /** Renting with an inbound order, to its end: the order is placed on the room rented for it; returns the lease it made. */
    protected JSONObject orderOnRentedRoom() {
        StorageRentActivity rent = inboundNeedingRoom(30);
        click(rent, R.id.tv_confirm);
        GlLeaseDetailsActivity lease = openNext(rent, GlLeaseDetailsActivity_.class);
        same(boxVolume("鲜牛奶", "0.000"), text(row((RecyclerView) find(lease, R.id.rv), 0), R.id.tv_tiji));
        click(lease, R.id.tv_confirm);
        click(lastDialog(), R.id.tv_confirm);
        next(lease, OrderEndActivity_.class);
        return lastBill();
    }

    /** The volume of one box (packing unit) of the seed user's goods, from the seed's sizes in m, as "m³" in the pattern. */
    protected String boxVolume(String goods, String pattern) {
        JSONObject box = ((JSONObject) st.find("commodities", "name", goods)).getJSONArray("units").getJSONObject(0);
        return new DecimalFormat(pattern).format(box.getDoubleValue("length") * box.getDoubleValue("width") * box.getDoubleValue("height")) + "m³";
    }

    private static void same(String expected, String shown) {
        if (!expected.equals(shown)) {
            throw new AssertionError("shows " + shown + ", not " + expected);
        }
    }

    /** Up to the shelf fees: the rent fees of two days ago (as a day's consumption opens them), 美鲜二号冷库, zone 冷藏货架区. */
    protected BigWareHouseFare4Activity shelfFees() {
        ConsumeItemDetailActivity fees = open(ConsumeItemDetailActivity_.class, intent(ConsumeItemDetailActivity_.class)
                .putExtra("date", LocalDate.now().minusDays(2).toString()).putExtra("money", "60.00"));
        click(fees, R.id.tv_station);
        ListView stations = (ListView) lastPopup().getContentView();
        stations.performItemClick(stations.getAdapter().getView(1, null, stations), 1, 1);
        settle();
        rowWith((RecyclerView) find(fees, R.id.rv), R.id.tv_name, "冷藏货架区").performClick();
        return openNext(fees, BigWareHouseFare4Activity_.class);
    }
}
