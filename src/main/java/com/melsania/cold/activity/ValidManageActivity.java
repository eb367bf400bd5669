/*
 * Shows a shelf-life management screen in which five tabs (new, normal, near-expiry, restricted,
 * expired) filter a paged commodity list fetched from the server, with a keyword search box,
 * pull-to-refresh and load-more. Every network call posts a JSON body built by JsonUtil and hands
 * the reply to BaseCallBack, whose onResponse switches on the request key to choose how the body
 * is parsed and applied. The fields period, pageNo and keyword form the list query, and
 * adapterList is changed only in the list branch of that handler. Red badges on three tabs come
 * from a flag-info request at startup, and they are cleared, along with a server flag, when the
 * user opens those tabs or the risk screen.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.EffectiveAdapter;
import com.melsania.cold.adapter.ValidManageAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CommodityPeriodBean;
import com.melsania.cold.bean.jsonbean.GetCommodityBatchInWarehouseBean;
import com.melsania.cold.bean.jsonbean.JsonHead;
import com.melsania.cold.bean.jsonbean.getPeriodManagedCommodity;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.itingchunyu.badgeview.BadgeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_valid_manage)
public class ValidManageActivity extends BaseActivity {
    @ViewById
    TabLayout tabLayout;
    @ViewById(R.id.rl_list)
    YRecyclerView rc_list;
    @ViewById
    EditText search_edt;
    /**
     * Tab captions in display order; a tab's index is sent as the period parameter, so reordering
     * them changes what each tab queries, and titles[0] picks the underline that starts
     * highlighted.
     */
    private static final String[] titles = {"新期", "正期", "临期", "限制期", "过期"};
    @App
    AppContext mApplication;
    /**
     * Created in init and attached to the views of tabs 2 to 4 when the flag-info reply marks
     * those periods; setTargetView(null) detaches a badge.
     */
    BadgeTextView badgeLinQi;
    BadgeTextView badgeXianZhiQi;
    BadgeTextView badgeGuoQi;
    /**
     * Kept as a field because the flag-info reply recolours it yellow when a near-expiry risk is
     * flagged.
     */
    TextView tvToolBarRight;
    /**
     * Index of the selected tab, 0 to 4; it starts at 0, so the first load queries the first tab.
     */
    int period;
    /**
     * One-based page number; it is reset to 1 on refresh, tab change and search, and raised by one
     * on load-more.
     */
    int pageNo = 1;
    /**
     * Mirrors the search box on every edit, but it reaches the server only with the next list
     * request.
     */
    String keyword = "";
    ValidManageAdapter adapter;
    /**
     * Shared by reference with ValidManageAdapter, so clearing and appending here shows up after
     * notifyDataSetChanged.
     */
    List<getPeriodManagedCommodity.periodManagedCommodity> adapterList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("效期管理");
        tvToolBarRight = toolBarHelper.getToolbarRightText();
        tvToolBarRight.setText("临期风险");
        tvToolBarRight.setTextColor(getResources().getColor(R.color.white));
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the colour, asks the server to clear flag index 4, then opens the risk
                // screen.
                tvToolBarRight.setTextColor(mApplication.getResources().getColor(R.color.white));
                setUserCommodityFlagStatus(4);
                Intent intent = new Intent(mApplication, RiskGoodsAcitvity_.class);
                startActivity(intent);
            }
        });
    }

    @AfterViews
    void init() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String str : titles) {
            // attachToRoot is false because setCustomView hands the view to the tab itself.
            View view = LayoutInflater.from(this).inflate(R.layout.item_valid_tabitem, tabLayout,false);
            ((TextView)view.findViewById(R.id.tv_title)).setText(str);
            // Only the first tab's underline starts white, matching the first added tab being
            // selected by default.
            view.findViewById(R.id.line).setBackgroundColor(getResources().getColor(titles[0].equals(str) ? R.color.white : R.color.color_blue));
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                rc_list.hasMore();
                // Repaints every underline, white for the selected tab and blue for the rest; a
                // tab without a custom view throws and is only logged.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    try {
                        TabLayout.Tab itemTab = tabLayout.getTabAt(i);
                        itemTab.getCustomView().findViewById(R.id.line).setBackgroundColor(getResources().getColor(itemTab == tab ? R.color.white : R.color.color_blue));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                // Tab positions 2, 3 and 4 map to flag indices 1, 2 and 3, so opening the expired
                // tab hides its badge and posts index 3; tabs 0 and 1 carry no badge.
                switch (tab.getPosition()) {
                    case 2:
                        badgeLinQi.setTargetView(null);
                        setUserCommodityFlagStatus(1);
                        break;
                    case 3:
                        badgeXianZhiQi.setTargetView(null);
                        setUserCommodityFlagStatus(2);
                        break;
                    case 4:
                        badgeGuoQi.setTargetView(null);
                        setUserCommodityFlagStatus(3);
                        break;
                }
                // The new period is set and the page reset before the request, and the refresh
                // flag makes the reply replace the old tab's rows.
                period = tab.getPosition();
                pageNo = 1;
                getPeriodManagedCommodity(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        badgeLinQi = new BadgeTextView(this);
        badgeXianZhiQi = new BadgeTextView(this);
        badgeGuoQi = new BadgeTextView(this);
        // One red colour is shared by all three badges.
        int color = getResources().getColor(R.color.color_progress_red);
        badgeLinQi.setBadgeColor(color);
        badgeXianZhiQi.setBadgeColor(color);
        badgeGuoQi.setBadgeColor(color);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_list.setLayoutManager(layoutManager);
        // The adapter holds adapterList itself, not a copy, so the response handler only has to
        // notify it.
        adapter = new ValidManageAdapter(mApplication, adapterList);
        rc_list.setAdapter(adapter);

        rc_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getPeriodManagedCommodity(true);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request and refresh is false, so the reply is
                // appended to the current rows.
                pageNo = pageNo + 1;
                getPeriodManagedCommodity(false);
            }
        });
        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only stores the text; no request is sent until an editor action.
                keyword = editable.toString();
            }
        });

        search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action, whatever its id or key event, restarts the search at page 1,
                // and returning true consumes it.
                pageNo = 1;
                getPeriodManagedCommodity(true);
                return true;
            }
        });
        adapter.setOnItemClickListener(new ValidManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, String wid, String mill, String commodityId) {

                Intent intent = new Intent(ValidManageActivity.this, EffectiveActivity_.class);
                // The mill value travels under the "tid" key, together with the current period.
                intent.putExtra("wid", wid);
                intent.putExtra("tid", mill);
                intent.putExtra("commodityId", commodityId);
                intent.putExtra("period", period);
                startActivity(intent);
            }

            @Override
            public void onItemInventoryClick(String commodityId) {
                getCommodityAllBatchList(commodityId);
            }
        });
        // Flag info loads without a spinner while the first list page shows one.
        getCommodityPeriodInfo();
        getPeriodManagedCommodity(true);
    }

    /**
     * 获取商品效期列表信息（效期管理，分新期，正期，临期，限制期，过期）
     */
    void getPeriodManagedCommodity(boolean isRefresh) {
        try {
            // The page size is fixed at 10 and every value is sent as a string; for example, page
            // 3 of the near-expiry tab with an empty box sends pageNo "3", period "2" and keyword
            // "".
            Map<String, String> maps = new HashMap<>();
            maps.put("pageSize", "10");
            maps.put("pageNo", pageNo + "");
            maps.put("period", period + "");
            maps.put("keyword", keyword + "");
            String json = JsonUtil.JsonPost(mApplication, "getPeriodManagedCommodity", maps);
            // The reply arrives under ONE_KEY with a 30-second connect timeout; isRefresh rides in
            // the callback to decide between replacing and appending, and a failure while building
            // the request is only logged.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallBack(isRefresh), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有标记了不同期效的商品
     */
    private void getCommodityPeriodInfo() {
        try {
            // Sends no parameters; the reply, handled under TWO_KEY without a loading indicator,
            // sets the badges and the toolbar colour.
            String json = JsonUtil.JsonPost(mApplication, "getCommodityPeriodFlagInfo", null);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallBack(false, false), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取该商品库存的批次列表信息
     */
    private void getCommodityAllBatchList(String productCode) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // The commodityId from the adapter's inventory click is sent as productCode, and the
            // THREE_KEY reply opens the batch dialog.
            map.put("productCode", productCode);
            String json = JsonUtil.JsonPost(mApplication, "getCommodityAllBatchList", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallBack(false), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户商品标记状态（点击了对应的分类后清除标记）
     */
    private void setUserCommodityFlagStatus(int index) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Index 1 to 3 comes from the tabs and 4 from the toolbar; onResponse has no FOUR_KEY
            // case, so the reply is not read.
            map.put("index", index);
            String json = JsonUtil.JsonPost(mApplication, "setUserCommodityFlagStatus", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallBack(false, false), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the batches through EffectiveAdapter; because the dialog is not cancelable, only the
     * OK button closes it.
     */
    private void showValidHintDialog(List<GetCommodityBatchInWarehouseBean.CommodityBatchInWarehouseBean> list) {
        View dialog_content = LayoutInflater.from(this).inflate(R.layout.dialog_valid_manager, null);
        RecyclerView mValidDlgRv = dialog_content.findViewById(R.id.rv);
        mValidDlgRv.setLayoutManager(new LinearLayoutManager(mApplication));
        mValidDlgRv.setAdapter(new EffectiveAdapter(this, list, true));
        Button mValidDlgOk = dialog_content.findViewById(R.id.btn_ok);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(dialog_content)
                .show();
        mValidDlgOk.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
    }

    /**
     * Returns the "ll" view inside the tab's custom view as the badge anchor, or null when the tab
     * or its custom view is missing.
     */
    private View getTabView(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        try {
            return tab.getCustomView().findViewById(R.id.ll);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One callback class serves every request; the key given to execute comes back as the code in
     * onResponse.
     */
    public class BaseCallBack extends StringCallback {
        private boolean mIsRefresh;
        /**
         * Defaults to true; the two-argument constructor turns the spinner off for background flag
         * calls.
         */
        private boolean mIsShowLoading = true;

        @Override
        public void onBefore(Request request) {
            // onBefore and onAfter show and dismiss the loading indicator as a pair, and only when
            // it is enabled.
            if (mIsShowLoading)
                showLoading();
        }

        @Override
        public void onAfter() {
            if (mIsShowLoading)
                dismissLoading();
        }

        public BaseCallBack(boolean isRefresh) {
            this(isRefresh, true);
        }

        public BaseCallBack(boolean isRefresh, boolean isShowLoading) {
            mIsRefresh = isRefresh;
            mIsShowLoading = isShowLoading;
        }

        @Override
        public void onResponse(int code, String content) {
            switch (code) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // Handles the paged list reply.
                    getPeriodManagedCommodity bean = JsonUtil.getBean(content, getPeriodManagedCommodity.class);
                    List<getPeriodManagedCommodity.periodManagedCommodity> beanList = new ArrayList<>();
                    if (bean != null && bean.getHead() != null) {
                        if (bean.getHead().getResult() == 1) {
                            // On result 1 the page rows replace the empty list; result 0 shows the
                            // server message, and any other result leaves the list empty.
                            beanList.clear();
                            beanList = bean.getBody();
                            adapter.notifyDataSetChanged();
                        } else if (bean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                        // A refresh clears the old rows before the append, so a tab change or
                        // search replaces the list, while load-more keeps them.
                        if (mIsRefresh) {
                            adapterList.clear();
                            rc_list.refreshComplete();
                        } else {
                            rc_list.loadMoreComplete(true);
                        }
                        // An empty page, which includes a failed result, stops further loading;
                        // with 25 items, pages of 10, 10 and 5 load, and the empty fourth page
                        // ends paging.
                        if (beanList.size() == 0) {
                            rc_list.noMoreLoading();
                        }
                        adapterList.addAll(beanList);
                        rc_list.getAdapter().notifyDataSetChanged();
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // The generic TypeReference makes the body parse as CommodityPeriodBean.
                    BaseBean baseBean = JsonUtil.getBean(content, new TypeReference<BaseBean<CommodityPeriodBean>>(){});
                    // A missing head, a result other than 1 or a null body leaves the badges as
                    // they are.
                    if (!checkResponse(baseBean)) {
                        return;
                    }
                    // Each flag attaches its badge to the matching tab's view, or detaches it when
                    // the flag is false.
                    badgeLinQi.setTargetView(((CommodityPeriodBean)baseBean.getBody()).isLinqi() ? getTabView(2) : null);
                    badgeXianZhiQi.setTargetView(((CommodityPeriodBean)baseBean.getBody()).isXianzhiqi() ? getTabView(3) : null);
                    badgeGuoQi.setTargetView(((CommodityPeriodBean)baseBean.getBody()).isGuoqi() ? getTabView(4) : null);
                    // The risk text turns yellow when near-expiry risk is flagged and white
                    // otherwise.
                    tvToolBarRight.setTextColor(mApplication.getResources().getColor(((CommodityPeriodBean) baseBean.getBody()).isLinqifenxian() ? R.color.color_yellow : R.color.white));
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    GetCommodityBatchInWarehouseBean batchInWarehouseBean = JsonUtil.getBean(content,
                            GetCommodityBatchInWarehouseBean.class);
                    // A reply that fails to parse shows an error built from an empty JsonHead; a
                    // result other than 1 shows the server's own head.
                    if (batchInWarehouseBean == null || batchInWarehouseBean.getHead() == null) {
                        showErrorMessage(new JsonHead());
                    } else if (batchInWarehouseBean.getHead().getResult() != 1) {
                        showErrorMessage(batchInWarehouseBean.getHead());
                    } else {
                        showValidHintDialog(batchInWarehouseBean.getBody());
                    }
                    break;
            }
        }

        private boolean checkResponse(BaseBean response) {
            // True only with a head, result 1 and a body all present.
            return response != null && response.getHead() != null && response.getHead().getResult() == 1 && response.getBody() != null;
        }
    }
}
