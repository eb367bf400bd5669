/*
 * Screen listing fee details for the date in time, in one of two modes chosen by the mType extra.
 * When mType is 12, it loads a flat per-item list for the record id and shows the count and the
 * average daily cost per item. Otherwise it first loads the rented warehouses, picks the first
 * one, and loads that warehouse's fare details grouped by tId into mList. All three server calls
 * go through request with a distinct action key, and BaseCallback.onResponse switches on that key
 * to fill the matching list and attach the matching adapter. Tapping the station label lets the
 * user switch warehouse, which clears and reloads the grouped list.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.MonthInfoRentAdapter;
import com.melsania.cold.adapter.UserWareManageFareDetailAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.RentbillFareDetailBean;
import com.melsania.cold.bean.jsonbean.RentbillFareDetailGroupsBean;
import com.melsania.cold.bean.jsonbean.RentedWarehouseBean;
import com.melsania.cold.bean.jsonbean.UserWareManageFareDetailBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_month_info_rent)
public class MonthInfoRentActivity extends BaseActivity {

    @App
    AppContext appContext;

    @ViewById
    TextView tv_station, tv_num_text, tv_num, tv_cost, tv_money;
    @ViewById
    View view;

    @Extra
    int mType;
    @Extra
    String id, time, money;
    @Extra
    int oType;

    @ViewById
    RecyclerView rv;

    /**
     * Holds the warehouses from the station-list response. It also backs the popup, which only
     * opens when there are at least two.
     */
    private List<RentedWarehouseBean> mWarehoustList = new ArrayList<>();
    private MonthInfoRentAdapter mAdapter;

    private UserWareManageFareDetailAdapter mDetailAdapter;
    private List<UserWareManageFareDetailBean> mBeanList = new ArrayList<>();

    /**
     * Currently selected warehouse id. getRentbillFareDetail sends nothing while it is empty or
     * null.
     */
    private String wId;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        onCreateBlueToolBar(toolbar, "管理费明细");
    }

    /**
     * Grouped fare rows backing mAdapter in the non-12 mode. It is filled by the ONE response and
     * cleared on a warehouse change.
     */
    private List<RentbillFareDetailGroupsBean> mList = new ArrayList<>();

    @AfterViews
    void init() {
        // Adapters are created here but attached to rv only once their data arrives in onResponse.
        rv.setLayoutManager(new LinearLayoutManager(appContext));
        // mType 12 uses the flat per-item list and hides the station picker. Every other value
        // uses the warehouse-grouped list and hides the count row, and mAdapter is created only in
        // that branch.
        if (mType == 12) {
            tv_station.setVisibility(View.GONE);
            tv_money.setText(money + "元");
            mDetailAdapter = new UserWareManageFareDetailAdapter(appContext, time, mBeanList);
            getUserWareManageFareDetail();
        } else {
            tv_station.setVisibility(View.VISIBLE);
            tv_num_text.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            tv_money.setText(money + "元");
            mAdapter = new MonthInfoRentAdapter(appContext, mList);
            // The row callback routes by method. A method of 1 opens the goods-location list for
            // the record, and 4 or 5 open the big-warehouse fare screen with method as the rent
            // type; any other value does nothing. Values taken from mList.get(pos) require pos to
            // index mList.
            mAdapter.OnItemClickListener((pos, data, type, method, recordId, wareName, price, tId) -> {
                if (method == 1) {
                    Intent intent = new Intent(appContext, MonthRentInfoListGoodsLocationActivity_.class);
                    intent.putExtra("recordId", recordId);
                    intent.putExtra("mType", type);
                    intent.putExtra("time", time);
                    intent.putExtra("money", mList.get(pos).getFare());
                    startActivity(intent);
                } else if (method == 4 || method == 5) {
                    Intent intent = new Intent(appContext, BigWareHouseFareActivity_.class);
                    intent.putExtra("recordId", recordId);
                    intent.putExtra("whRentType", method);
                    intent.putExtra("whName", wareName);
                    intent.putExtra("whPrice", price);
                    intent.putExtra("whTime", time);
                    intent.putExtra("tId", mList.get(pos).getTId());
                    startActivity(intent);
                }
            });
            getStationList();
        }

    }

    @Click(R.id.tv_station)
    void showWarehousePopupWindow() {
        // With fewer than two warehouses there is nothing to switch to. This also keeps the mType
        // 12 mode, which never loads warehouses, from reaching mAdapter, which that mode leaves
        // null.
        if (mWarehoustList.size() < 2) return;
        ListView lv = new ListView(appContext);
        lv.setPadding(1, 1, 1, 1);
        // ArrayAdapter shows each bean by its toString text.
        lv.setAdapter(new ArrayAdapter(appContext, R.layout.item_textview, R.id.tv, mWarehoustList));
        lv.setDividerHeight(1);
        final PopupWindow popupWindow = new PopupWindow(lv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_9b)));
        popupWindow.setIgnoreCheekPress();
        int[] location = new int[2];
        tv_station.getLocationOnScreen(location);
        // Measuring with unspecified width and a height capped at the screen gives the list's
        // natural size before it is shown, so the popup can be placed above the label.
        lv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST));
        int height = lv.getMeasuredHeight();
        int width = lv.getMeasuredWidth();
        // Centres the popup horizontally on the label's left edge and puts its bottom at the
        // label's top. For example, with the label at (300, 800) and a 200 by 150 list, it appears
        // at (200, 650).
        popupWindow.showAtLocation(tv_station, Gravity.NO_GRAVITY,
                (location[0] - (width / 2)), (location[1] - height));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RentedWarehouseBean warehouseBean = mWarehoustList.get(position);
                tv_station.setText(warehouseBean.getwName());
                wId = warehouseBean.getwId();
                // The old warehouse's groups are removed and the adapter is told before the new
                // request, so the list shows empty rather than stale rows while loading. The ONE
                // response appends without clearing.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                getRentbillFareDetail();
                popupWindow.dismiss();
            }
        });
    }

    private void getStationList() {
        // Takes no parameters. The THREE response picks the first warehouse and chains into
        // getRentbillFareDetail.
        request(appContext, null, "getRentedWarehouseLocation", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    private void getRentbillFareDetail() {
        if (TextUtils.isEmpty(wId)) return;
        Map<String, String> map = new HashMap<>();
        // Sends the record id, mode, date and selected warehouse, with mType sent as its decimal
        // text.
        map.put("Id", id);
        map.put("type", mType + "");
        map.put("date", time);
        map.put("wId", wId);
        request(appContext, map, "getRentbillFareDetail", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private void getUserWareManageFareDetail() {
        Map<String, String> map = new HashMap<>();
        // The record id travels as recordId here, while getRentbillFareDetail sends it as Id.
        map.put("recordId", id);
        request(appContext, map, "getUserWareManageFareDetail", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int action, String response) {
            // action is the key passed to request, so each case handles the reply of one call.
            switch (action) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    List<RentbillFareDetailBean> beans1 = getBean(response, new TypeReference<BaseBean<List<RentbillFareDetailBean>>>() {
                    });
                    // A null result from getBean leaves the list and adapter untouched.
                    if (beans1 == null) return;
                    // group the entries by tId
                    Set<String> seenTIds = new HashSet<>();
                    // seenTIds makes grouping a single pass over beans. The first bean of a tId
                    // starts a new group that also holds it as its first entry, and later beans
                    // are appended to the group whose tId matches. For example, tIds A, B, A give
                    // two groups: A with two beans and B with one.
                    for (RentbillFareDetailBean bean : beans1) {
                        if (!seenTIds.contains(bean.gettId())) {
                            RentbillFareDetailGroupsBean detailGroupsBean = new RentbillFareDetailGroupsBean(bean);
                            List<RentbillFareDetailBean> detailBeans = new ArrayList<>();
                            detailBeans.add(bean);
                            detailGroupsBean.setRentbillFareDetailBean(detailBeans);

                            mList.add(detailGroupsBean);
                        } else {
                            // Every existing group with a matching tId gets the bean, including
                            // groups left in mList by an earlier response.
                            for (RentbillFareDetailGroupsBean detailGroupsBean : mList) {
                                if (detailGroupsBean.getTId().equals(bean.gettId())) {
                                    detailGroupsBean.getRentbillFareDetailBean().add(bean);
                                }
                            }
                        }
                        seenTIds.add(bean.gettId());
                    }
                    // Setting the adapter only now makes rv show the filled groups; it is set
                    // again on each response.
                    rv.setAdapter(mAdapter);
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    List<UserWareManageFareDetailBean> DetailBeans = getBean(response, new TypeReference<BaseBean<List<UserWareManageFareDetailBean>>>() {
                    });
                    if (DetailBeans == null) return;
                    // Appends to the list given to mDetailAdapter at construction, and tv_num
                    // shows its total size.
                    mBeanList.addAll(DetailBeans);
                    rv.setAdapter(mDetailAdapter);
                    rv.addItemDecoration(new SpaceItemDecoration(appContext, 1));
                    tv_num.setText(mBeanList.size() + "");
                    // The average divides money by the item count and formats it to two decimals;
                    // for example, money "100" over 3 items gives 33.33. Zero items are handled
                    // separately instead of dividing.
                    if (mBeanList.size() == 0) {
                        tv_cost.setText("0元/个.天");
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                        String quantity = decimalFormat.format(Double.parseDouble(money) / mBeanList.size());
                        tv_cost.setText(quantity + "元/个.天");
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    List<RentedWarehouseBean> rentedWarehouseBeanList = getBean(response, new TypeReference<BaseBean<List<RentedWarehouseBean>>>() {
                    });
                    if (rentedWarehouseBeanList == null) return;
                    // The list is replaced, not appended, so a repeated station response leaves no
                    // duplicates.
                    mWarehoustList.clear();
                    mWarehoustList.addAll(rentedWarehouseBeanList);
                    // With no warehouses, wId stays unset and no fare request is made.
                    if (rentedWarehouseBeanList.isEmpty()) return;
                    // The first warehouse is selected by default and its details are loaded
                    // straight away.
                    RentedWarehouseBean warehouseBean = rentedWarehouseBeanList.get(0);
                    wId = warehouseBean.getwId();
                    tv_station.setText(warehouseBean.getwName());
                    getRentbillFareDetail();
                    break;
            }
        }
    }
}
