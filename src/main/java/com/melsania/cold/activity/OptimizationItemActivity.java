/*
 * Shows one optimization record, chosen by the id extra, in one of two modes set by the type
 * extra. Types 0 and 1 show a goods list with summed fare, count and inventory; any other type
 * shows a before-and-after storage plan with saving and transfer costs. initView sets the visible
 * section and labels, then loadData posts a request whose API method and request code depend on
 * type. BaseCallBack parses the response by that request code, stores it in mList or mBean, and
 * calls loadDataSuccess to fill the views. Status 3 switches the plan and dialog labels from
 * estimated to actual wording.
 */
package com.melsania.cold.activity;

import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.OptimizationGoodsAdapter;
import com.melsania.cold.adapter.OptimizationItemDialogAdapter;
import com.melsania.cold.adapter.OptimizationPlanAfterAdapter;
import com.melsania.cold.adapter.OptimizationPlanBeforeAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.OptimizationGLDetailBean;
import com.melsania.cold.bean.jsonbean.OptimizationPlanBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_optimization_item)
public class OptimizationItemActivity extends BaseActivity {
    /**
     * 0 and 1 show the goods detail list, any other value shows the optimization plan
     */
    @Extra
    int type;
    /**
     * id is sent as the Id parameter of the request, status 3 selects the actual wording and is
     * passed to the plan adapters, and title becomes the toolbar text.
     */
    @Extra
    String id;
    @Extra
    int status;
    @Extra
    String title;

    /**
     * Detail-mode section, shown only for type 0 or 1.
     */
    @ViewById(R.id.ll_detail)
    LinearLayout llDetail;
    @ViewById(R.id.lv_goods)
    ListView lvGoods;
    @ViewById(R.id.tv_total_price)
    TextView tvTotalPrice;
    @ViewById(R.id.tv_total_count)
    TextView tvTotalCount;
    @ViewById(R.id.tv_total_inventory)
    TextView tvTotalInventory;

    /**
     * Plan-mode section holding the cost figures and the before and after lists.
     */
    @ViewById(R.id.rl_plan)
    RelativeLayout rlPlan;
    @ViewById(R.id.tv_save_cost)
    TextView tvSaveCost;
    @ViewById(R.id.tv_cost)
    TextView tvCost;
    @ViewById(R.id.tv_cost_text)
    TextView tvCostText;
    @ViewById(R.id.tv_before_plan)
    TextView tvBeforePlan;
    @ViewById(R.id.lv_before)
    ListView lvBefore;
    @ViewById(R.id.tv_after_plan)
    TextView tvAfterPlan;
    @ViewById(R.id.lv_after)
    ListView lvAfger;

    /**
     * Detail data. It starts empty and is replaced by the response body, which checkResponse has
     * already required to be non-null.
     */
    private List<OptimizationGLDetailBean> mList = new ArrayList<>();
    /**
     * Plan data. It is null until a plan response passes checkResponse and stays null in detail
     * mode, so the cost-label clicks do nothing there.
     */
    private OptimizationPlanBean mBean;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText(title);
    }

    @AfterViews
    void initView() {
        // Only the two detail types show llDetail; every other type, including unexpected values,
        // shows the plan section.
        if (type == 0 || type == 1) {
            llDetail.setVisibility(View.VISIBLE);
            rlPlan.setVisibility(View.GONE);
        } else {
            llDetail.setVisibility(View.GONE);
            rlPlan.setVisibility(View.VISIBLE);
            // Status 3 uses the wording without the estimate qualifier, and every other status
            // keeps the estimated wording.
            if (status == 3){
                tvBeforePlan.setText("优化前货位储存方案");
                tvAfterPlan.setText("货位优化后方案");
                tvCostText.setText("移货费用");
            }
            else {
                tvBeforePlan.setText("当前货位储存方案");
                tvAfterPlan.setText("货位优化后方案");
                tvCostText.setText("预估移货费用");
            }
        }
        // Loading starts only after the views are bound, so the callback can write into them.
        loadData();
    }

    /**
     * Both labels share one handler and are ignored until a plan has loaded, because both dialogs
     * read mBean.
     */
    @Click({R.id.tv_save_cost_text, R.id.tv_cost_text})
    void onClick(View view) {
        if (mBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cost_text:
                showMovePriceDialog();
                break;
            case R.id.tv_save_cost_text:
                showPriceDialog();
                break;
        }
    }


    /**
     * 根据详情类型加载详情
     */
    private void loadData() {
        // The request code picked here comes back as the id argument of BaseCallBack.onResponse,
        // which uses it to choose the response type. Types 0 and 1 call different methods but
        // parse the same list shape.
        String method;
        int requestCode;
        if (type == 0) {
            method = "getCurrentRentedGLDetail";
            requestCode = Constants.ACTIVITY_POSTTYPE_ONE_KEY;
        } else if (type == 1) {
            method = "getOptimizationRentGLDetail";
            requestCode = Constants.ACTIVITY_POSTTYPE_TWO_KEY;
        } else {
            method = "getCommodityWOptimizationPlan";
            requestCode = Constants.ACTIVITY_POSTTYPE_THREE_KEY;
        }
        String jsonReq;
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Id", id);
            jsonReq = JsonUtil.JsonPost(AppContext.getInstance(), method, map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonReq)
                    .build()
                    .execute(new BaseCallBack(), requestCode);
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent, so no loading indicator appears and
            // the views keep their initial state.
            e.printStackTrace();
        }
    }

    /**
     * Writes to views, so it is marked to run on the UI thread whatever thread delivers the
     * response. It picks its branch from type, the same way initView does.
     */
    @UiThread
    void loadDataSuccess() {
        if (type == 0 || type == 1) {
            initDetail();
        } else {
            initPlan();
        }
    }

    private void initDetail() {
        // An empty result shows zero totals and leaves the list without an adapter.
        if (mList == null || mList.isEmpty()) {
            tvTotalPrice.setText("0元/天");
            tvTotalCount.setText("0个");
            tvTotalInventory.setText("0箱");
            return;
        }
        // Sums over every item. For example, fares 1.5 and 2.0, counts 3 and 4, and inventories 10
        // and 20 show as 3.5元/天, 7个 and 30箱.
        float totalFare = 0;
        int totalCount = 0;
        int totalInventory = 0;
        for (OptimizationGLDetailBean bean : mList) {
            totalFare += bean.getFare();
            totalCount += bean.getGlCount();
            totalInventory += bean.getTotalInventory();
        }
        tvTotalPrice.setText(totalFare + "元/天");
        tvTotalCount.setText(totalCount + "个");
        tvTotalInventory.setText(totalInventory + "箱");
        lvGoods.setAdapter(new OptimizationGoodsAdapter(mList, this));
    }

    private void initPlan() {
        if (mBean == null) {
            tvSaveCost.setText("0元/天");
            tvCost.setText("0元");
            return;
        }
        tvSaveCost.setText(mBean.getCostSave() + "元/天");
        // getTransfer must be non-null here; its fare is the cost shown beside tvCostText.
        tvCost.setText(mBean.getTransfer().getFare() + "元");
        lvBefore.setAdapter(new OptimizationPlanBeforeAdapter(mBean.getCurrent(), this, status));
        lvAfger.setAdapter(new OptimizationPlanAfterAdapter(mBean.getOptimization(), this, status));
        lvBefore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the same list given to lvBefore's adapter, so it maps straight
                // to that Current item. The second argument is getMaxSorage divided by getCount in
                // integer arithmetic: 250 and 3 give 83, and getCount must not be zero.
                OptimizationPlanBean.Current current = mBean.getCurrent().get(position);
                showCurrentDialog(current.getPrice(), current.getMaxSorage() / current.getCount());
            }
        });

        lvAfger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
    }

    /**
     * Shows one current-plan item. For example, a price of 1.2 and a count of 83 read 1.2元/天.托 and
     * 83箱/托.
     */
    private void showCurrentDialog(float price, int count) {
        View view = getView(R.layout.alert_optimization_item_current);
        final TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        final TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
        TextView btnClose = (TextView) view.findViewById(R.id.tv_close);
        final AlertDialog dialog = getDialog(view);
        tvPrice.setText(price + "元/天.托");
        tvCount.setText(count + "箱/托");
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only reached through onClick, which has already checked mBean. getTransfer is still read
     * four times and must be non-null.
     */
    private void showMovePriceDialog() {
        View view = getView(R.layout.alert_optimization_item_move_price);
        final TextView tvCurrentCount = (TextView) view.findViewById(R.id.tv_current_count);
        final TextView tvMoveCountText = (TextView) view.findViewById(R.id.tv_move_count_text);
        final TextView tvMoveCount = (TextView) view.findViewById(R.id.tv_move_count);
        final TextView tvWeight = (TextView) view.findViewById(R.id.tv_weight);
        final TextView tvPriceText = (TextView) view.findViewById(R.id.tv_price_text);
        final TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView btnClose = (TextView) view.findViewById(R.id.tv_close);
        // Same status rule as initView: status 3 gives the actual-move wording, and every other
        // status gives the estimated wording.
        if (status == 3){
            tvMoveCountText.setText("移货数量");
            tvPriceText.setText("移货费用");
        }
        else {
            tvMoveCountText.setText("预估移货数量");
            tvPriceText.setText("预估费用");
        }
        // Each figure carries its unit suffix: boxes for the two inventories, tons for the weight
        // and yuan for the fare.
        tvCurrentCount.setText(mBean.getTransfer().getQuitInventory() + "箱");
        tvMoveCount.setText(mBean.getTransfer().getTransferInventory() + "箱");
        tvWeight.setText(mBean.getTransfer().getStandardT() + "吨");
        tvPrice.setText(mBean.getTransfer().getFare() + "元");
        final AlertDialog dialog = getDialog(view);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The layout manager and adapter use the application context, while the dialog itself is built
     * on the activity in getDialog.
     */
    private void showPriceDialog() {
        View view = getView(R.layout.alert_optimization_item_save_price);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(new OptimizationItemDialogAdapter(getApplicationContext(), status, mBean.getCostSave(), mBean.getCurrent(), mBean.getOptimization()));
        TextView btnClose = (TextView) view.findViewById(R.id.tv_close);
        final AlertDialog dialog = getDialog(view);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Callback for the request from loadData. The loading indicator is shown in onBefore and
     * dismissed in onAfter.
     */
    private class BaseCallBack extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter() {
            dismissLoading();
        }

        @Override
        public void onError(Request call, Exception e) {
            // Request failures are handed to AppException for reporting, and the views keep their
            // current content.
            AppException.AppError(AppContext.getInstance(), e);
        }

        /**
         * Accepts only a parsed bean whose head result is 1 and whose body is non-null. A missing
         * bean or head shows the not-connected toast; any other case shows the server's repMsg, or
         * a generic retry message when repMsg is null.
         */
        private boolean checkResponse(BaseBean resultJson) {
            if (resultJson == null || resultJson.getHead() == null) {
                ToastUtil.getInstance().showToast(R.string.network_not_connected);
                return false;
            } else if (resultJson.getHead().getResult() == 1 && resultJson.getBody() != null) {
                return true;
            } else {
                ToastUtil.getInstance().showToast(resultJson.getHead().getRepMsg() == null ?
                        "网络请求失败，请稍后重试！" : resultJson.getHead().getRepMsg());
                return false;
            }
        }

        @Override
        public void onResponse(int id, String response) {
            // id is the request code passed to execute in loadData; codes other than the three
            // used there are ignored.
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // The anonymous subclass keeps the full generic type, so JsonUtil can parse
                    // the body as a list of detail beans.
                    TypeReference<BaseBean<List<OptimizationGLDetailBean>>> typeReference = new TypeReference<BaseBean<List<OptimizationGLDetailBean>>>() {
                    };
                    BaseBean<List<OptimizationGLDetailBean>> resultJson = JsonUtil.getBean(response, typeReference);
                    if (checkResponse(resultJson)) {
                        // Replaces the whole list; earlier items are not merged in.
                        mList = resultJson.getBody();
                        loadDataSuccess();
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    TypeReference<BaseBean<OptimizationPlanBean>> typeReference1 = new TypeReference<BaseBean<OptimizationPlanBean>>() {
                    };
                    BaseBean<OptimizationPlanBean> resultJson1 = JsonUtil.getBean(response, typeReference1);
                    if (checkResponse(resultJson1)) {
                        mBean = resultJson1.getBody();
                        loadDataSuccess();
                    }
                    break;
            }
        }
    }

    private View getView(@LayoutRes int layoutRes) {
        // Inflates with no parent, so the root's layout parameters are not applied; the dialog
        // supplies its own container.
        return getLayoutInflater().inflate(layoutRes, null);
    }

    private AlertDialog getDialog(View view) {
        // Cancelable, so back press also closes the dialog besides its close button.
        return new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();
    }
}
