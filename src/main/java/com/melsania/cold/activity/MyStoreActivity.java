/*
 * Shows the signed-in user's own shop commodities as a paged list, with keyword search, a
 * classification/brand filter in an end-side drawer, and a popup menu from the toolbar. initViews
 * wires the views and sends two requests, one for the filter lists and one for page one. Every
 * request goes through request(...) with a key, and BaseCallBack.onResponse dispatches on that
 * key: ONE fills the filter lists, TWO replaces the list, THREE appends to it, and FOUR reloads
 * after a shelf-status change. The filter ids, upShelfStatus and pageNo are written by the
 * listeners and read by getShopInformation each time it builds a query.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.BranchAndClassificationAdapter;
import com.melsania.cold.adapter.MyShopAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.BranchAndClassificationBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.DeviceUtils;
import com.melsania.cold.utils.JsonUtil;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_store)
public class MyStoreActivity extends BaseActivity {

    /**
     * Application context used for inflating, building adapters and passing to request.
     */
    @App
    AppContext mAppContext;
    /**
     * Drawer layout whose END-gravity panel holds the filter lists; its lock mode is switched by
     * the listener set in initViews.
     */
    @ViewById
    DrawerLayout content_view;
    @ViewById
    EditText et_name;
    @ViewById
    EditText et_fenlei;
    @ViewById
    EditText et_pinpai;
    @ViewById
    YRecyclerView rv;
    @ViewById
    RecyclerView rv_fenlei;
    @ViewById
    RecyclerView rv_pinpai;
    @ViewById
    ImageView iv_fenlei;
    @ViewById
    ImageView iv_pinpai;

    private MyShopAdapter mAdapter;
    /**
     * Non-null only while the popup menu is showing; the dismiss listener sets it back to null.
     */
    private PopupWindow window;

    /**
     * Both ids start as null and are sent as-is until a tap or reset sets them; each filter
     * listener empties the other, so at most one is non-empty at a time.
     */
    private String classifiId;
    private String branchId;

    /**
     * One-based page number, reset to 1 on refresh and incremented before a load-more request is
     * sent; the callback never rolls it back.
     */
    private int pageNo = 1;
    /**
     * Toggled between -1 and 1 by the popup item, sent as a query filter, and also picks the popup
     * item's label.
     */
    private int upShelfStatus = -1;

    /**
     * These lists are shared by reference with the filter adapters, so the callback clears and
     * refills them in place rather than replacing them.
     */
    private List<BranchAndClassificationBean.BranchOrClassification> mBranchList = new ArrayList<>();
    private List<BranchAndClassificationBean.BranchOrClassification> mClassificationList = new ArrayList<>();

    private BranchAndClassificationAdapter mBranchAdapter;
    private BranchAndClassificationAdapter mClassificationAdapter;

    /**
     * Shared with MyShopAdapter; click positions from that adapter index straight into this list.
     */
    private List<StoreDetailBeanList.CommodityBean> mList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        onCreateBlueToolBar(toolbar, "我的店铺");
        ImageView rightImg = toolbar.getToolbarRightImage();
        rightImg.setImageResource(R.mipmap.dianpu_shengluehao);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null) {
                    window.dismiss();
                    return;
                }
                // The popup is rebuilt on every open, so the shelf label below always reflects the
                // current upShelfStatus.
                window = new PopupWindow(MyStoreActivity.this);
                @SuppressLint("InflateParams") View view = LayoutInflater.from(mAppContext).inflate(R.layout.pop_menu_my_store, null);
                view.findViewById(R.id.ll_shaixuan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (content_view.isDrawerOpen(Gravity.END)) {
                            content_view.closeDrawer(Gravity.END);
                        } else {
                            content_view.openDrawer(Gravity.END);
                        }
                        // Each menu action dismisses the popup, which fires the dismiss listener
                        // and clears window for the next open.
                        window.dismiss();
                    }
                });
                view.findViewById(R.id.ll_shop_cret).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mAppContext, ShopCertificationActivity_.class);
                        // shopInfoBean is null until a page response with a body has arrived, and
                        // that value is what gets sent.
                        intent.putExtra("lists", shopInfoBean);
                        intent.putExtra("banEdit", true);
                        startActivity(intent);
                        window.dismiss();
                    }
                });
                view.findViewById(R.id.ll_setting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mAppContext, StorageSettingActivity_.class));
                        window.dismiss();
                    }
                });
                TextView textView = (TextView) view.findViewById(R.id.tv_shangxiajia);
                textView.setText(upShelfStatus == 1 ? "显示下架商品" : "隐藏下架商品");
                view.findViewById(R.id.ll_shangxiajia).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips -1 to 1 and any other value to -1, then reloads from page one so
                        // the list matches the new filter.
                        if (upShelfStatus == 1) {
                            upShelfStatus = -1;
                        } else {
                            upShelfStatus = 1;
                        }
                        getShopInformation(true);
                        window.dismiss();
                    }
                });
                window.setContentView(view);
                window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                // Giving the popup a background drawable together with setOutsideTouchable lets a
                // tap outside it dismiss the window.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setOutsideTouchable(true);
                window.showAsDropDown(rightImg);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clearing the reference lets the next toolbar tap build a fresh popup
                        // instead of dismissing.
                        window = null;
                    }
                });
            }
        });
    }

    @AfterViews
    void initViews() {
        // The drawer starts locked closed so it cannot be swiped open; only the popup's filter
        // item opens it.
        content_view.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        content_view.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float v) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While open the drawer is unlocked so it can be swiped shut, and closing relocks
                // it.
                content_view.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                content_view.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });

        // Only the keyboard's search action reloads page one with the trimmed keyword and hides
        // the keyboard; returning true consumes that action, while false lets other actions keep
        // their default handling.
        et_name.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getShopInformation(true);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View localView = getCurrentFocus();
                if (inputMethodManager != null && localView != null) {
                    inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            return false;
        });
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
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
                // Load-more asks for pageNo + 1, and the callback appends that page.
                getShopInformation(false);
            }
        });
        mAdapter = new MyShopAdapter(mAppContext, mList);
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int position) {
                // Tapping an item toggles its shelf status: 0 becomes 1, and any other value
                // becomes 0. For example, status 1 sends 0.
                StoreDetailBeanList.CommodityBean commodityBean = mList.get(position);
                modifyCommodityUpShelfStatus(commodityBean.getCommodityId(), commodityBean.getUpShelfStatus() == 0 ? 1 : 0);
            }
        });
        rv.setAdapter(mAdapter);

        rv_fenlei.setLayoutManager(new FlowLayoutManager());
        rv_fenlei.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(10)));
        rv_pinpai.setLayoutManager(new FlowLayoutManager());
        rv_pinpai.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(10)));

        mClassificationAdapter = new BranchAndClassificationAdapter(mAppContext, mClassificationList, false);
        mBranchAdapter = new BranchAndClassificationAdapter(mAppContext, mBranchList, true);

        // Selecting a classification clears any brand selection, and vice versa
        mClassificationAdapter.setListener(position -> {
            // The tapped item's id becomes the filter only while it is checked; an unchecked item
            // clears the filter to the empty string.
            BranchAndClassificationBean.BranchOrClassification classification = mClassificationList.get(position);
            if (classification.checked) {
                classifiId = classification.getId();
            } else {
                classifiId = "";
            }
            branchId = "";
            // The checked flags on the other list are cleared so the drawer display agrees with
            // the emptied id.
            for (BranchAndClassificationBean.BranchOrClassification browServe : mBranchList) {
                browServe.checked = false;
            }
            // Both adapters are notified because both lists may have changed checked flags.
            mClassificationAdapter.notifyDataSetChanged();
            mBranchAdapter.notifyDataSetChanged();
            getShopInformation(true);
        });
        mBranchAdapter.setListener(position -> {
            // Mirror of the classification listener, with the roles of the two lists and ids
            // swapped.
            BranchAndClassificationBean.BranchOrClassification classification = mBranchList.get(position);
            if (classification.checked) {
                branchId = classification.getId();
            } else {
                branchId = "";
            }
            classifiId = "";
            for (BranchAndClassificationBean.BranchOrClassification browServe : mClassificationList) {
                browServe.checked = false;
            }
            mClassificationAdapter.notifyDataSetChanged();
            mBranchAdapter.notifyDataSetChanged();
            getShopInformation(true);
        });
        rv_fenlei.setAdapter(mClassificationAdapter);
        rv_pinpai.setAdapter(mBranchAdapter);

        // The two requests use different keys, so the callback handles them independently in
        // whichever order they return.
        getClassificationList();
        getShopInformation(true);
    }

    @Click({R.id.iv_fenlei, R.id.iv_pinpai, R.id.tv_reset})
    void onClick(View view) {
        // The arrow buttons switch their list between VISIBLE and INVISIBLE, which keeps the
        // list's layout space, and swap the arrow icon to match.
        switch (view.getId()) {
            case R.id.iv_fenlei:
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
            case R.id.tv_reset:
                // Reset closes the drawer, unchecks every entry in both lists, empties both ids,
                // and reloads page one without filters.
                content_view.closeDrawer(Gravity.END);
                for (BranchAndClassificationBean.BranchOrClassification branch : mBranchList) {
                    branch.checked = false;
                }
                for (BranchAndClassificationBean.BranchOrClassification classification : mClassificationList) {
                    classification.checked = false;
                }
                branchId = "";
                classifiId = "";
                mBranchAdapter.notifyDataSetChanged();
                mClassificationAdapter.notifyDataSetChanged();
                getShopInformation(true);
                break;
        }
    }

    @AfterTextChange({R.id.et_fenlei, R.id.et_pinpai})
    void afterTextChange(TextView tv) {
        // Typed text is trimmed and handed to the matching adapter's filter; it does not change
        // the server query.
        switch (tv.getId()) {
            case R.id.et_fenlei:
                mClassificationAdapter.setFilterText(et_fenlei.getText().toString().trim());
                break;
            case R.id.et_pinpai:
                mBranchAdapter.setFilterText(et_pinpai.getText().toString().trim());
                break;
        }
    }

    private void getClassificationList() {
        // No parameters are sent; the ONE key routes the reply to the branch that fills both
        // filter lists.
        request(mAppContext, null, "getUserCommodityBranchAndClassificationList", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * Builds the full query from the current filter state each time. A refresh sends page 1 under
     * key TWO; otherwise pageNo is advanced (1 becomes 2) and sent under key THREE, and the
     * callback uses that key to decide between replacing and appending.
     */
    private void getShopInformation(boolean refresh) {
        if (refresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ownShop", 1);
        map.put("userId", "");
        map.put("keyword", et_name.getText().toString().trim());
        map.put("classifiId", classifiId);
        map.put("branchId", branchId);
        map.put("status", 0);
        map.put("character", 1);
        map.put("upShelfStatus", upShelfStatus);
        map.put("pageNum", pageNo);
        // The same page size is used by the callback to detect the last page.
        map.put("pageSize", Constants.DEFAULT_PAGE_SIZE);

        request(mAppContext, map, "getShopInformation", new BaseCallBack(this), refresh ? Constants.ACTIVITY_POSTTYPE_TWO_KEY : Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    /**
     * Overwritten by every page response that has a body, and handed to the certification screen
     * from the popup.
     */
    private StoreDetailBeanList.ShopInfoBean shopInfoBean;

    /**
     * Wraps the single commodity id in a one-element "commodity" list beside the "upshelf" status.
     * On success the callback reloads page one rather than patching the item in place.
     */
    private void modifyCommodityUpShelfStatus(String id, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("upshelf", status);
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("commodityId", id);
        list.add(map);
        params.put("commodity", list);
        request(mAppContext, params, "modifyCommodityUpShelfStatus", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
    }

    /**
     * A new instance is created for each request, and onResponse dispatches on the key that the
     * request was sent with.
     */
    private class BaseCallBack extends BaseActivityStringCallback {
        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    BranchAndClassificationBean branchAndClassificationBean = getBean(response, new TypeReference<BaseBean<BranchAndClassificationBean>>() {
                    });
                    // A null parsed body leaves both filter lists unchanged.
                    if (branchAndClassificationBean == null) {
                        return;
                    }
                    // Clearing before refilling keeps repeated loads from duplicating entries, and
                    // a null sublist leaves that list empty.
                    mBranchList.clear();
                    mClassificationList.clear();
                    if (branchAndClassificationBean.getBranch() != null) {
                        mBranchList.addAll(branchAndClassificationBean.getBranch());
                    }
                    if (branchAndClassificationBean.getClassification() != null) {
                        mClassificationList.addAll(branchAndClassificationBean.getClassification());
                    }
                    mBranchAdapter.notifyDataSetChanged();
                    mClassificationAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    StoreDetailBeanList.Body body = getBean(response, new TypeReference<BaseBean<StoreDetailBeanList.Body>>() {
                    });
                    // Even with no body, the refresh or load-more indicator is ended so the list
                    // does not keep showing a spinner.
                    if (body == null) {
                        if (id == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                            rv.refreshComplete();
                        } else {
                            rv.loadMoreComplete(true);
                        }
                        return;
                    }
                    shopInfoBean = body.getShopInfo();
                    List<StoreDetailBeanList.CommodityBean> commodityBeanList = body.getCommodity();
                    // A refresh clears the old rows before adding and a load-more appends, so
                    // after page 2 the list holds pages 1 and 2 in order.
                    if (id == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                        rv.refreshComplete();
                        mList.clear();
                    } else {
                        rv.loadMoreComplete(true);
                    }
                    // A page shorter than the page size, or no list at all, is taken as the last
                    // page, so further load-more calls are stopped; a full page leaves paging
                    // open.
                    if (commodityBeanList == null || commodityBeanList.size() < Constants.DEFAULT_PAGE_SIZE) {
                        rv.noMoreLoading();
                    }
                    // The adapter is still notified because a refresh has already cleared mList,
                    // so the screen must redraw empty.
                    if (commodityBeanList == null) {
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    mList.addAll(commodityBeanList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    // This branch parses with JsonUtil.getBean directly so the head is kept; a
                    // result of 1 reloads page one to show the new status, a missing head shows
                    // the default error, and any other head shows its own message.
                    BaseBean baseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>() {
                    });
                    if (baseBean == null || baseBean.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                    } else if (baseBean.getHead().getResult() == 1) {
                        getShopInformation(true);
                    } else {
                        showErrorMessage(baseBean.getHead());
                    }
                    break;
            }
        }
    }
}
