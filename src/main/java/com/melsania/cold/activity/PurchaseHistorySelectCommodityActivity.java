/*
 * Lets the user pick one of their own shop's commodities to pair with the commodity passed in as
 * an extra, then posts that pairing and finishes with RESULT_OK when the server accepts it. A
 * paged list in rv is loaded through getShopInformation, filtered by the keyword in et_name and by
 * either one classification id or one branch id picked in a right-hand drawer, whose two chip
 * lists come from getClassificationList. Every request carries an id constant, and the inner
 * BaseCallback switches on that id to tell apart the chip-list load, a refresh, a load-more and
 * the pairing submit. pageNum, classifiId and branchId are shared state that each list request
 * reads and the callbacks and listeners update.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.BranchAndClassificationAdapter;
import com.melsania.cold.adapter.PurchaseHistorySelectCommodityAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.BranchAndClassificationBean;
import com.melsania.cold.bean.jsonbean.ShopInformationBean;
import com.melsania.cold.bean.jsonbean.UserPurchaseServerOrderDetailBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.DeviceUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activiy_purchase_history_select_commodity)
public class PurchaseHistorySelectCommodityActivity extends BaseActivity {
    /**
     * Page size sent with each list request; a response holding fewer items than this marks the
     * end of the list.
     */
    private static final int pageSize = 10;
    @App
    AppContext mAppContext;
    @Extra
    UserPurchaseServerOrderDetailBean.Commodity mCommodity;
    @Extra
    String contact;
    @ViewById
    DrawerLayout content_view;
    @ViewById
    LinearLayout ll_drawer_right;
    @ViewById
    EditText et_name, et_fenlei, et_pinpai;
    @ViewById
    TextView tv_reset;
    @ViewById
    TextView tv_commodity, tv_contact;
    @ViewById
    YRecyclerView rv;
    @ViewById
    RecyclerView rv_fenlei, rv_pinpai;
    @ViewById
    ImageView iv_pinpai, iv_fenlei;
    private PurchaseHistorySelectCommodityAdapter mAdapter;
    private BranchAndClassificationAdapter mBranchAdapter, mClassificationAdapter;
    /**
     * An empty string means no filter. The chip listeners and the reset button keep at most one of
     * classifiId and branchId non-empty, and both are sent on every list request.
     */
    private String classifiId = "";
    private String branchId = "";
    /**
     * Page index starting at 1: it is reset to 1 on refresh and incremented before a load-more
     * request. It is decremented again if that request fails, so the same page is asked for on the
     * next load-more.
     */
    private int pageNum = 1;
    /**
     * Backing list shared with mAdapter; it is cleared on refresh responses and appended to on
     * load-more responses.
     */
    private List<ShopInformationBean.Commodity> mList = new ArrayList<>();
    /**
     * Backing lists of the two drawer adapters, both refilled by the chip-list response.
     */
    private List<BranchAndClassificationBean.BranchOrClassification> mBranchList = new ArrayList<>();
    private List<BranchAndClassificationBean.BranchOrClassification> mClassificationList = new ArrayList<>();

    /**
     * Styles the toolbar and turns its right image into a toggle for the end-side drawer, which is
     * how the drawer is opened because initView locks it against swiping open.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("选择商品");
        ImageView imageView = toolBarHelper.getToolbarRightImage();
        imageView.setImageResource(R.mipmap.shaixuan);
        imageView.setOnClickListener(view -> {
            if (content_view.isDrawerOpen(GravityCompat.END)) {
                content_view.closeDrawer(GravityCompat.END);
            } else {
                content_view.openDrawer(GravityCompat.END);
            }
        });
    }

    /**
     * Runs after views are injected: it wires the list, search box, chip lists and their
     * listeners, then issues the first page request and the chip-list request. It dereferences
     * mCommodity, so the activity needs that extra to be set.
     */
    @AfterViews
    void initView() {
        tv_commodity.setText("配对商品：" + mCommodity.getName());
        tv_contact.setText("供应商：" + contact);
        // Locking closed stops the drawer from being swiped open; the listener unlocks it while it
        // is open so it can be swiped shut, and relocks it on close.
        content_view.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        content_view.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                content_view.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                content_view.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        PurchaseHistorySelectCommodityActivity self = this;
        // The IME search action reloads page 1 with the current keyword and hides the keyboard;
        // other actions return false so default handling still runs.
        et_name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                self.getShopInformation(true);
                InputMethodManager imm =
                        (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = self.getCurrentFocus();
                if (imm != null && view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            return false;
        });

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new PurchaseHistorySelectCommodityAdapter(mAppContext, mList);
        // The tapped index is used directly on mList, the same list the adapter shows, to open the
        // pairing dialog for that commodity.
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int i) {
                showMatchDialog(mList.get(i));
            }
        });
        rv.setAdapter(mAdapter);

        rv_fenlei.setLayoutManager(new FlowLayoutManager());
        rv_fenlei.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(10)));
        rv_pinpai.setLayoutManager(new FlowLayoutManager());
        rv_pinpai.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(10)));

        rv.setLoadingMoreEnabled(true);
        rv.setPullRefreshEnabled(true);
        rv.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                rv.hasMore();
                getShopInformation(true);
            }

            @Override
            public void onLoadMore() {
                getShopInformation(false);
            }
        });
        mClassificationAdapter = new BranchAndClassificationAdapter(mAppContext, mClassificationList, false);
        mBranchAdapter = new BranchAndClassificationAdapter(mAppContext, mBranchList, true);
        // The tapped item's checked flag, as read here, decides whether its id becomes the filter
        // or the filter is cleared. The branch id and every branch item's flag are then cleared,
        // so the two filters never combine, and page 1 is reloaded.
        mClassificationAdapter.setListener(i -> {
            BranchAndClassificationBean.BranchOrClassification classification = mClassificationList.get(i);
            if (classification.checked) {
                classifiId = classification.getId();
            } else {
                classifiId = "";
            }
            branchId = "";
            for (BranchAndClassificationBean.BranchOrClassification orClassification : mBranchList) {
                orClassification.checked = false;
            }
            mClassificationAdapter.notifyDataSetChanged();
            mBranchAdapter.notifyDataSetChanged();
            getShopInformation(true);
        });
        // Same steps as the classification listener with the roles swapped: picking a branch
        // clears any classification filter.
        mBranchAdapter.setListener(i -> {
            BranchAndClassificationBean.BranchOrClassification classification = mBranchList.get(i);
            if (classification.checked) {
                branchId = classification.getId();
            } else {
                branchId = "";
            }
            classifiId = "";
            for (BranchAndClassificationBean.BranchOrClassification orClassification : mClassificationList) {
                orClassification.checked = false;
            }
            mClassificationAdapter.notifyDataSetChanged();
            mBranchAdapter.notifyDataSetChanged();
            getShopInformation(true);
        });
        rv_fenlei.setAdapter(mClassificationAdapter);
        rv_pinpai.setAdapter(mBranchAdapter);
        mAdapter.notifyDataSetChanged();
        // Both requests go out here with different ids, and BaseCallback routes each response by
        // its id.
        getShopInformation(true);
        getClassificationList();
    }

    /**
     * Passes the trimmed text of the matching drawer field to that adapter's setFilterText; it
     * changes neither classifiId nor branchId and sends no request.
     */
    @AfterTextChange({R.id.et_pinpai, R.id.et_fenlei})
    void afterTextChange(TextView textView) {
        switch (textView.getId()) {
            case R.id.et_fenlei:
                mClassificationAdapter.setFilterText(et_fenlei.getText().toString().trim());
                break;
            case R.id.et_pinpai:
                mBranchAdapter.setFilterText(et_pinpai.getText().toString().trim());
                break;
            default:
        }
    }

    /**
     * ll_drawer_right gets a click listener but has no case, so a tap on it does nothing here.
     */
    @Click({R.id.tv_reset, R.id.iv_fenlei, R.id.iv_pinpai, R.id.ll_drawer_right})
    void onClick(View view) {
        switch (view.getId()) {
            // Reset closes the drawer, unchecks every chip in both lists, clears both ids and
            // reloads page 1.
            case R.id.tv_reset:
                content_view.closeDrawer(GravityCompat.END);
                for (BranchAndClassificationBean.BranchOrClassification branchOrClassification : mBranchList) {
                    branchOrClassification.checked = false;
                }
                for (BranchAndClassificationBean.BranchOrClassification classification : mClassificationList) {
                    classification.checked = false;
                }
                this.branchId = "";
                this.classifiId = "";
                mBranchAdapter.notifyDataSetChanged();
                mClassificationAdapter.notifyDataSetChanged();
                getShopInformation(true);
                break;
            case R.id.iv_fenlei:
                // Each arrow toggles its chip list between VISIBLE and INVISIBLE, so a hidden list
                // keeps its space in the layout, and swaps the arrow icon to match.
                if (rv_fenlei.getVisibility() == View.VISIBLE) {
                    rv_fenlei.setVisibility(View.INVISIBLE);
                    iv_fenlei.setImageResource(R.mipmap.tongyong_xiangxia);
                } else {
                    rv_fenlei.setVisibility(View.VISIBLE);
                    iv_fenlei.setImageResource(R.mipmap.tongyong_xiangshang);
                }
                break;
            case R.id.iv_pinpai:
                if (rv_pinpai.getVisibility() == View.VISIBLE) {
                    rv_pinpai.setVisibility(View.INVISIBLE);
                    iv_pinpai.setImageResource(R.mipmap.tongyong_xiangxia);
                } else {
                    rv_pinpai.setVisibility(View.VISIBLE);
                    iv_pinpai.setImageResource(R.mipmap.tongyong_xiangshang);
                }
                break;
            default:
        }
    }

    /**
     * Shows the tapped shop commodity beside mCommodity for confirmation. Confirming dismisses the
     * dialog and posts the pairing with ACTIVITY_POSTTYPE_FOUR_KEY, whose outcome is handled in
     * BaseCallback.
     */
    private void showMatchDialog(ShopInformationBean.Commodity commodity) {
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_purchase_history_select_commodity, null);
        TextView tv_contact = (TextView) view.findViewById(R.id.tv_contact);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_guige = (TextView) view.findViewById(R.id.tv_guige);
        TextView tv_my_name = (TextView) view.findViewById(R.id.tv_my_name);
        TextView tv_my_guige = (TextView) view.findViewById(R.id.tv_my_guige);
        View tv_hint = view.findViewById(R.id.tv_hint);
        View tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_contact.setText("供应商：" + contact);
        tv_name.setText("商品名称：" + commodity.getName());
        tv_guige.setText("商品规格：" + commodity.getUnit());
        tv_my_name.setText("我的商品名称：" + mCommodity.getName());
        tv_my_guige.setText("商品规格：" + mCommodity.getUnit());
        // The hint is hidden and confirm is enabled for every commodity, so any row can be
        // confirmed.
        tv_hint.setVisibility(View.GONE);
        tv_confirm.setEnabled(true);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // mCommodity's id goes in as id and the chosen commodity's id as connectId, with
                // type fixed at 0.
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", 0);
                map.put("id", mCommodity.getCommodityId());
                map.put("connectId", commodity.getCommodityId());
                request(mAppContext, map, "WHOperateServerCommodity", new BaseCallback(PurchaseHistorySelectCommodityActivity.this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
            }
        });
        dialog.show();
    }

    /**
     * Builds the list request from the current keyword, classifiId, branchId and pageNum. For
     * example, a refresh and then two load-mores send pageNum 1, 2 and 3; if the third fails,
     * onError drops pageNum back to 2.
     */
    private void getShopInformation(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("ownShop", 1);
        map.put("userId", "");
        //名字搜索
        map.put("keyword", et_name.getText().toString().trim());
        map.put("classifiId", classifiId);
        map.put("branchId", branchId);
        map.put("status", 0);
        map.put("character", 1);
        map.put("upShelfStatus", -1);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Refresh and load-more use different ids so the callback knows whether to replace or
        // append to mList.
        request(mAppContext, map, "getShopInformation", new BaseCallback(this), isRefresh ? Constants.ACTIVITY_POSTTYPE_TWO_KEY : Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    /**
     * Loads the branch and classification lists with no parameters. The request is posted directly
     * through OkHttpUtils rather than through request(), and a JSONException while building the
     * body is only printed, so no request is sent.
     */
    private void getClassificationList() {
        try {
            String json = JsonUtil.JsonPost(mAppContext, "getUserCommodityBranchAndClassificationList", null);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each response and error on this screen by the id given when the request was sent.
     */
    private class BaseCallback extends BaseActivityStringCallback {
        BaseCallback(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onError(int id, Request request, Exception e) {
            // On error, a refresh stops its refresh indicator and a failed load-more undoes its
            // pageNum increment. Every error, whatever its id, is then passed to AppException and
            // reported to Bugly.
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    rv.refreshComplete();
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    pageNum--;
                    rv.loadMoreComplete(false);
                    break;
                default:
            }
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    BranchAndClassificationBean bean = getBean(response, new TypeReference<BaseBean<BranchAndClassificationBean>>() {
                    });
                    // A null parse result leaves both drawer lists as they were.
                    if (bean == null) {
                        return;
                    }
                    // Both lists are cleared before refilling, so a response that lacks the branch
                    // or classification field leaves that list empty.
                    mBranchList.clear();
                    mClassificationList.clear();
                    if (bean.getBranch() != null) {
                        mBranchList.addAll(bean.getBranch());
                    }
                    if (bean.getClassification() != null) {
                        mClassificationList.addAll(bean.getClassification());
                    }
                    mBranchAdapter.notifyDataSetChanged();
                    mClassificationAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    ShopInformationBean shopInformationBean = getBean(response, new TypeReference<BaseBean<ShopInformationBean>>() {
                    });
                    // A refresh ends the refresh indicator and empties mList before new items are
                    // added; a load-more keeps the existing items.
                    if (id == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                        rv.refreshComplete();
                        mList.clear();
                    } else {
                        rv.loadMoreComplete(true);
                    }
                    // No data, or fewer than pageSize items, means there is no next page: for
                    // example, 7 items with pageSize 10 calls noMoreLoading.
                    if (shopInformationBean == null || shopInformationBean.getCommodity() == null || shopInformationBean.getCommodity().size() < pageSize) {
                        rv.noMoreLoading();
                    }
                    // The adapter is notified even with no data, because a refresh has already
                    // cleared mList.
                    if (shopInformationBean == null || shopInformationBean.getCommodity() == null) {
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    mList.addAll(shopInformationBean.getCommodity());
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    BaseBean<Object> objectBaseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>() {
                    });
                    // A missing bean or head shows the default error. Result 1 returns RESULT_OK
                    // to the caller and closes this screen; any other result passes the head to
                    // showErrorMessage.
                    if (objectBaseBean == null || objectBaseBean.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    }
                    if (objectBaseBean.getHead().getResult() == 1) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showErrorMessage(objectBaseBean.getHead());
                    }
                    break;
                default:
            }
        }
    }
}
