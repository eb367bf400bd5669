/*
 * A screen that lists near-expiry risk commodities from a paged POST API, with pull-to-refresh,
 * load-more, keyword search and a sort strategy chosen in a popup window. getLinqiRiskCommodity
 * reads the shared state pageNum, pageSize, strategy and keyword, and each caller sets that state
 * before calling it. Each request carries a code (refresh, load or ACTIVITY_POSTTYPE_THREE_KEY)
 * that BaseCallback gets back as method and uses to pick how to handle the response. Tapping an
 * item title fetches every batch of that product and shows them in a dialog.
 */
package com.melsania.cold.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.GoodsAllocationWindow;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.EffectiveAdapter;
import com.melsania.cold.adapter.RiskGoodsAdapter;
import com.melsania.cold.bean.jsonbean.GetCommodityBatchInWarehouseBean;
import com.melsania.cold.bean.jsonbean.GetLinqiRiskCommodityBean;
import com.melsania.cold.bean.jsonbean.JsonHead;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.GoodsAllocationListener;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_risk_goods_acitvity)
public class RiskGoodsAcitvity extends BaseActivity {

    @App
    AppContext mApplication;
    @ViewById
    YRecyclerView rl_list;
    @ViewById
    View view_line;
    @ViewById
    EditText search_edt;
    /**
     * One-based page index. Every refresh path resets it to 1 and onLoadMore increments it.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Sort strategy sent with the list request. It starts at 3, the same value the popup's default
     * case sets.
     */
    int strategy = 3;
    String keyword = "";
    RiskGoodsAdapter adapter;
    GoodsAllocationWindow popupWindow;
    /**
     * These request codes are passed to execute and come back as method in onResponse. There they
     * decide whether the list is replaced or appended.
     */
    private final int refresh = 1001;
    private final int load = 1002;
    /**
     * onLoadMore skips the page request while this is true.
     */
    private boolean isLoading = false;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("临期风险商品");
        ImageView imageView = toolBarHelper.getToolbarRightImage();
        imageView.setImageResource(R.mipmap.wode_shezhi);
        // The right toolbar icon opens the strategy popup, anchored at the bottom center of
        // rl_list.
        imageView.setOnClickListener(view -> {
            popupWindow = new GoodsAllocationWindow(RiskGoodsAcitvity.this, 2, new GoodsAllocationListener() {
                @Override
                public void onConfirmClick(int position) {
                    // Popup position 1 gives strategy 2, position 2 gives strategy 1, and any
                    // other position, such as 0, gives 3.
                    switch (position) {
                        case 1:
                            strategy = 2;
                            break;
                        case 2:
                            strategy = 1;
                            break;
                        default:
                            strategy = 3;
                            break;
                    }
                    // Changing the strategy reorders results, so the list restarts at page 1 and
                    // is replaced, not appended.
                    pageNum = 1;
                    getLinqiRiskCommodity(refresh);
                    popupWindow.dismiss();
                }
            });
            popupWindow.showAtLocation(rl_list, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });
    }

    /**
     * The adapter receives this same list object, so updates must clear and add in place and then
     * notify. Assigning a new list would leave the adapter showing the old one.
     */
    List<GetLinqiRiskCommodityBean.LinqiRiskCommodityBean> mList = new ArrayList<>();

    @AfterViews
    void init() {
        getLinqiRiskCommodity(refresh);

        // Formatting today as yyyy-MM-dd and parsing it back gives today's date at midnight, with
        // the time of day removed. The adapter receives it as its reference date.
        Date date = DateUtils.parse(DateUtils.getCurrDateStr("yyyy-MM-dd"), "yyyy-MM-dd");
        rl_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RiskGoodsAdapter(this, mList, date);
        rl_list.setAdapter(adapter);
        rl_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getLinqiRiskCommodity(refresh);
            }

            @Override
            public void onLoadMore() {
                if (isLoading) {
                    return;
                }
                // The page number is advanced before the request, e.g. 1 becomes 2 after the first
                // page, and the load code makes the response append.
                pageNum = pageNum + 1;
                getLinqiRiskCommodity(load);
            }
        });

        adapter.setListener(new RiskGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemTitleClick(int position) {
                // The tapped position indexes mList directly to get the product code for the batch
                // query.
                getCommodityAllBatchList(mList.get(position).getProductCode());
            }
        });
        search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a search with the trimmed text, resets paging to page 1
                // with 10 rows, and consumes the event by returning true.
                keyword = search_edt.getText().toString().trim();
                pageNum = 1;
                pageSize = 10;
                getLinqiRiskCommodity(refresh);
                return true;
            }
        });
    }


    /**
     * method is not sent to the server. It is only echoed back to BaseCallback to route the
     * response.
     */
    void getLinqiRiskCommodity(int method) {
        try {
            Map map = new HashMap<>();
            map.put("strategy", strategy);
            map.put("keyword", keyword);
            map.put("pageNo", pageNum);
            map.put("pageSize", pageSize);
            String jsonPost = JsonUtil.JsonPost(mApplication, "getLinqiRiskCommodity", map);
            // The connect timeout is 6000 × 5 = 30000 ms.
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6").content(jsonPost).build().connTimeOut(6000L * 5).execute(new BaseCallback(), method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void getCommodityAllBatchList(String productCode) {
        try {
            HashMap map = new HashMap<>();
            map.put("productCode", productCode);
            String jsonPost = JsonUtil.JsonPost(mApplication, "getCommodityAllBatchList", map);
            // The code ACTIVITY_POSTTYPE_THREE_KEY routes this response to the batch dialog branch
            // of onResponse.
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6").content(jsonPost).build().connTimeOut(6000L * 5).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter hides the field of the same name, so the dialog shows the batch list, not the
     * commodity list.
     */
    private void showValidHintDialog(List<GetCommodityBatchInWarehouseBean.CommodityBatchInWarehouseBean> mList) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_valid_manager, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mApplication));
        rv.setAdapter(new EffectiveAdapter(this, mList, true));
        Button btn_ok = view.findViewById(R.id.btn_ok);
        // The dialog cannot be cancelled, so btn_ok is the only way to close it. show() returns
        // the dialog that the click handler dismisses.
        AlertDialog show = new AlertDialog.Builder(this).setCancelable(false).setView(view).show();
        btn_ok.setOnClickListener(v -> {
            show.dismiss();
        });
    }

    public class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            // A loading indicator is shown before each request and hidden in onAfter.
            showLoading();
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            dismissLoading();
            super.onAfter();
        }

        @Override
        public void onResponse(int method, String response) {
            switch (method) {
                case refresh:
                case load:
                    GetLinqiRiskCommodityBean jsonBean = JsonUtil.getBean(response, GetLinqiRiskCommodityBean.class);
                    // An unparseable response is reported with an empty JsonHead.
                    if (jsonBean == null) {
                        showErrorMessage(new JsonHead());
                        return;
                    }
                    // A result of 1 means success. Any other value shows the head's error.
                    if (jsonBean.getHead().getResult() == 1) {
                        // A refresh replaces the rows. A load appends them, e.g. a second page of
                        // 10 after 10 rows gives 20.
                        if (method == refresh) {
                            mList.clear();
                            mList.addAll(jsonBean.getBody());
                            adapter.notifyDataSetChanged();
                            rl_list.refreshComplete();
                        } else {
                            mList.addAll(jsonBean.getBody());
                            adapter.notifyDataSetChanged();
                            // loadMoreComplete is passed true.
                            rl_list.loadMoreComplete(true);
                        }
                    } else {
                        showErrorMessage(jsonBean.getHead());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:

                    GetCommodityBatchInWarehouseBean jsonBean1 = JsonUtil.getBean(response, GetCommodityBatchInWarehouseBean.class);
                    // Unlike the list branch, this branch also checks the head for null before
                    // reading its result.
                    if (jsonBean1 != null && jsonBean1.getHead() != null) {
                        if (jsonBean1.getHead().getResult() != 1) {
                            showErrorMessage(jsonBean1.getHead());
                        } else {
                            // On success the batch body is shown in the non-cancelable dialog.
                            showValidHintDialog(jsonBean1.getBody());
                        }
                    } else {
                        showErrorMessage(new JsonHead());
                    }
                    break;
            }
        }

    }
}
