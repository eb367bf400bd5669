/*
 * Shows one warehouse's account-flow entries for a day or a month as a paged, pull-to-refresh
 * list, filtered by the mType extra. init wires the list so that a refresh requests with the ONE
 * key and a load-more with the TWO key. BaseCallback.onResponse uses that key to decide whether to
 * replace or append the rows, and it advances the shared pageNo. A warehouse picker is fed by the
 * THREE-key response, which also sets wId and reloads. Tapping a row opens a detail screen chosen
 * by the row's own type; for type 0 this is this same activity, narrowed to that row's day.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.CheckMonthInfoListAdapter;
import com.melsania.cold.bean.jsonbean.AccountIOFlowBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.RentedWarehouseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * description:月账单列表（存费...）
 */
@EActivity(R.layout.activity_check_month_info_list)
public class CheckMonthInfoListActivity extends BaseActivity {

    @ViewById
    TextView tv_station;

    /**
     * wId is the warehouse the list is loaded for, and an empty value blocks every request.
     * dateTime is either a day in yyyy-MM-dd form or a month in yyyy-MM form.
     */
    @Extra
    String wId, dateTime;
    @App
    AppContext appContext;
    @Extra
    int mType;
    @ViewById(R.id.rc_list)
    YRecyclerView rc_list;
    CheckMonthInfoListAdapter adapter;
    List<AccountIOFlowBean.DetailBean> adapterList = new ArrayList<>();
    /**
     * pageNo is the next page to request. It is read by getAccountIOFlow and incremented in
     * onResponse after each parsed list response.
     */
    int pageNo = 1;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);

        String title;
        // The title comes only from mType. Types 13 and 14 share one title, and any unlisted type,
        // including 0 from a nested day list, gets the generic bill title.
        switch (mType) {
            case 12://管理费
                title = "管理费明细";
                break;
            case 13:
            case 14://单据账单
                title = "单据费明细";
                break;
            case 17://装卸费用
                title = "装卸费用明细";
                break;
            case 18://上下架费用
                title = "上下架费明细";
                break;
            default:
                title = "账单明细";
                break;

        }
        onCreateBlueToolBar(helper, title);
    }


    @AfterViews
    void init() {
        rc_list.setLayoutManager(new LinearLayoutManager(this));
        rc_list.setPullRefreshEnabled(true);
        rc_list.setLoadingMoreEnabled(true);
        adapter = new CheckMonthInfoListAdapter(appContext, adapterList);
        rc_list.setAdapter(adapter);
        rc_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh starts again from the first page. The response then clears
                // the old rows instead of appending to them.
                pageNo = 1;
                getAccountIOFlow(true);
            }

            @Override
            public void onLoadMore() {
                getAccountIOFlow(false);
            }
        });
        adapter.OnItemClickListener(new CheckMonthInfoListAdapter.OnItemClickListener() {
            @Override
            public void onItemCLickListener(AccountIOFlowBean.DetailBean bean) {
                Bundle bundle = new Bundle();
                bundle.putInt("mType", bean.getType());
                bundle.putString("id", bean.getId());
                bundle.putString("rentMethod", bean.getRentMethod());
                bundle.putString("OrderId", bean.getOrderId());
                bundle.putString("invoiceCode", bean.getOrderId());
                bundle.putString("waybillNumber", bean.getOrderId());
                bundle.putString("time", bean.getDate());
                bundle.putString("money", "" + bean.getMoney());
                bundle.putString("wId", wId);
                // The target screen depends on the row's type, not on this screen's mType. A type
                // with no case here does nothing when tapped.
                switch (bean.getType()) {
                    case 1://运费
                        openActivity(DetailsWaybillsActivity_.class, bundle);
                        break;
                    case 3:
                        openActivity(InfoInvoicelActivity_.class, bundle);
                        break;
                    case 0:
                        // Keeping only the text before the first space turns a "yyyy-MM-dd HH:mm"
                        // value into "yyyy-MM-dd". The nested screen then splits that into three
                        // parts and queries a single day.
                        bundle.putString("dateTime", bean.getDate().split(" ")[0]);
                        openActivity(CheckMonthInfoListActivity_.class, bundle);
                        break;
                    case 2:
                    case 12://存费 管理费
                        // Types 2 and 12 build their own Intent, with the date trimmed to its day
                        // part and the money passed as a string, instead of using the shared
                        // bundle.
                        Intent intent1 = new Intent(appContext, MonthInfoRentActivity_.class);
                        intent1.putExtra("id", bean.getId());
                        intent1.putExtra("time", bean.getDate().split(" ")[0]);
                        intent1.putExtra("money", bean.getMoney() + "");
                        intent1.putExtra("mType", bean.getType());
                        startActivity(intent1);
                        break;
                    case 5://充值
                        openActivity(RechargeInfoActivity_.class, bundle);
                        break;
                    case 7://拣货
                    case 8://上架
                    case 9://下架
                    case 10://移库
                    case 17://装卸
                    case 18://上下架
                        Intent intent = new Intent(appContext, FareOrderDetailActivity_.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("type", bean.getType());
                        startActivity(intent);
                        break;
                    case 13://存率单据
                        Intent intent2 = new Intent(appContext, AllOrderDetailsActivity_.class);
                        intent2.putExtra("orderNumber", bean.getOrderId());
                        intent2.putExtra("type", 0);
                        startActivity(intent2);
                        break;
                    case 11://出库单（出库费）
                    case 14://入库单（入库费等各种费用）
                        Intent intent3 = new Intent(appContext, AllOrderDetailsActivity_.class);
                        intent3.putExtra("orderNumber", bean.getOrderId());
                        intent3.putExtra("type", 1);
                        startActivity(intent3);
                        break;
                }
            }
        });

        // This is the first load. It is skipped when no wId extra was given, because
        // getAccountIOFlow returns early on an empty id.
        getAccountIOFlow(true);
    }


    /**
     * Holds the warehouses from the THREE-key response. The popup shows this same list and indexes
     * into it on selection.
     */
    private List<RentedWarehouseBean> mWarehoustList = new ArrayList<>();

    @Click(R.id.re_station)
    void showWarehousePopupWindow() {
        // With fewer than two warehouses there is nothing to switch to, so the tap is ignored.
        if (mWarehoustList.size() < 2)
            return;
        //PopupWindow弹出框加载的布局
        ListView listView = new ListView(appContext);
        listView.setPadding(1, 1, 1, 1);
        // This local adapter shadows the field of the same name, so inside the click handler
        // below, adapter means the popup's ArrayAdapter. ArrayAdapter shows each warehouse through
        // its toString in R.id.tv.
        final ArrayAdapter<RentedWarehouseBean> adapter = new ArrayAdapter<RentedWarehouseBean>(appContext, R.layout.item_textview, R.id.tv, mWarehoustList);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        // The popup is focusable and outside-touchable with a background drawable set, so a tap
        // outside it dismisses it.
        final PopupWindow popupWindow = new PopupWindow(listView, FrameLayout.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable
                (new ColorDrawable(getResources().getColor(R.color.color_9b)));

        popupWindow.setIgnoreCheekPress();
        popupWindow.showAsDropDown(tv_station, 0, 10);//相对位置
        //adapter和listview的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes mWarehoustList directly, because the popup's
                // adapter was built over that same list.
                RentedWarehouseBean bean = mWarehoustList.get(position);
                tv_station.setText(bean.getwName());
                // Changing wId and clearing the rows makes the following request load only the
                // chosen warehouse's entries.
                wId = bean.getwId();
                adapterList.clear();
                adapter.notifyDataSetChanged();
                getAccountIOFlow(true);
                popupWindow.dismiss();
            }
        });
    }

    private void getStationList() {
        // The request has no parameters. Its reply arrives under the THREE key, where the first
        // warehouse is selected automatically.
        request(appContext, null, "getRentedWarehouseLocation", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);

    }

    /**
     * @param isRefresh 是否刷新
     */
    private void getAccountIOFlow(boolean isRefresh) {
        if (TextUtils.isEmpty(wId)) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", mType);
        params.put("pageNo", pageNo);
        params.put("pageSize", Constants.DEFAULT_PAGE_SIZE);
        // A day string such as yyyy-MM-dd splits into three parts, so it is used as both start and
        // end. A month string yyyy-MM has two parts, so the range runs from the first of that
        // month to the date DateUtils.lastDay gives for it.
        if (dateTime.split("-").length == 3) {
            params.put("startDate", dateTime);
            params.put("endDate", dateTime);
        } else {
            params.put("startDate", dateTime + "-01");
            params.put("endDate", DateUtils.format(DateUtils.lastDay(DateUtils.parse(dateTime + "-01", "yyyy-MM-dd")), "yyyy-MM-dd"));
        }
        params.put("IOType", 0);
        params.put("sort", 1);
        params.put("maxAmount", "");
        params.put("minAmount", "");
        params.put("wId", wId);
        // The callback id records whether this was a refresh or a load-more. onResponse and
        // onError read it to choose between replacing and appending rows.
        request(appContext, params, "getAccountIOFlow", new BaseCallback(this), isRefresh ? Constants.ACTIVITY_POSTTYPE_ONE_KEY : Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }


    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onError(int id, Request request, Exception e) {
            // A failed refresh empties the list and stops the refresh indicator. A failed
            // load-more only ends the loading state with false, so the rows already shown are
            // kept.
            if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                adapterList.clear();
                rc_list.getAdapter().notifyDataSetChanged();
                rc_list.refreshComplete();
            } else if (id == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                rc_list.loadMoreComplete(false);
            }
            super.onError(id, request, e);
        }

        @Override
        public void onResponse(int id, String content) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    AccountIOFlowBean bean = getBean(content, new TypeReference<BaseBean<AccountIOFlowBean>>() {
                    });
                    // An unparsable reply returns before refreshComplete or loadMoreComplete is
                    // called.
                    if (bean == null)
                        return;
                    if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                        adapterList.clear();
                        rc_list.refreshComplete();
                    } else {
                        rc_list.loadMoreComplete(true);
                    }
                    // A missing page, or one shorter than DEFAULT_PAGE_SIZE, is taken as the last
                    // page, so further load-more is switched off.
                    if (bean.getDetail() == null||bean.getDetail().size()<Constants.DEFAULT_PAGE_SIZE) {
                        rc_list.noMoreLoading();
                    }
                    // pageNo advances even for a short or empty page. After a refresh of page 1,
                    // the next load-more asks for page 2.
                    pageNo++;
                    if (bean.getDetail() != null) {
                        adapterList.addAll(bean.getDetail());
                    }
                    rc_list.getAdapter().notifyDataSetChanged();

                    break;

                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    List<RentedWarehouseBean> bean1 = getBean(content, new TypeReference<BaseBean<List<RentedWarehouseBean>>>() {
                    });
                    if (bean1 == null)
                        return;
                    mWarehoustList.clear();
                    mWarehoustList.addAll(bean1);
                    // An empty warehouse list leaves wId and the title unchanged and starts no
                    // load.
                    if (bean1.isEmpty())
                        return;
                    RentedWarehouseBean bean2 = bean1.get(0);
                    wId = bean2.getwId();
                    tv_station.setText(bean2.getwName());

                    getAccountIOFlow(true);
                    break;
            }
        }


    }
}
