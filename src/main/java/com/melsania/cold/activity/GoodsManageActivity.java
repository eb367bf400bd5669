/*
 * Shows the user's shop commodities in a paged list with pull-to-refresh, and lets each one be
 * deleted, resized, switched between active and stopped, or opened for editing. A drawer on the
 * right holds two selectable flow lists that can be narrowed by typed text. Picking an item in one
 * list clears the other, so at most one of classifiId and branchId is non-empty when the list
 * reloads. Every server call goes through request with a new BaseCallback and an integer key, and
 * BaseCallback.onResponse switches on that key. Depending on the key, it fills the drawer lists,
 * fills the three count labels, or reloads after a change. getShopCommodity keeps the paging
 * state: pageNo returns to 1 for a refresh and goes up by one for load-more, and the key tells the
 * callback whether to replace or append rows.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.dialog.ShopCommodityEditDialog;
import com.melsania.cold.Views.popwindow.GoodsManagerPopMenu;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.BranchAndClassificationAdapter;
import com.melsania.cold.adapter.GoodsManageAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.BranchAndClassificationBean;
import com.melsania.cold.bean.jsonbean.ShopCommodityBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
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

/**
 * 商品管理
 */
@EActivity(R.layout.activity_goods_manage)
public class GoodsManageActivity extends BaseActivity {

    /**
     * Request codes for the add and edit screens. onActivityResult treats both the same way,
     * reloading page 1 and the counts, and does so only when the result is RESULT_OK.
     */
    private static final int REQ_ADD_COMMODITY = 1001;
    private static final int REQ_EDIT_COMMODITY = 1002;

    @App
    AppContext mAppContext;

    @ViewById
    YRecyclerView rv;
    @ViewById
    TextView tv_total;
    @ViewById
    TextView tv_stop;
    @ViewById
    TextView tv_sale;
    @ViewById
    EditText et_name;
    @ViewById
    DrawerLayout content_view;
    @ViewById
    EditText et_pinpai;
    @ViewById
    EditText et_fenlei;
    @ViewById
    ImageView iv_pinpai;
    @ViewById
    ImageView iv_fenlei;
    @ViewById
    RecyclerView rv_fenlei;
    @ViewById
    RecyclerView rv_pinpai;

    private GoodsManageAdapter mAdapter;
    /**
     * When true, the list request sends status 0, otherwise status 1. The popup menu flips it, and
     * the menu is built with the negated value.
     */
    private boolean showSoldOut = true;
    /**
     * Page most recently asked for: 1 after a refresh and one higher for each load-more. It is
     * changed before the request is sent.
     */
    private int pageNo = 1;
    private BranchAndClassificationAdapter mBranchAdapter;
    /**
     * Backing lists shared with the drawer adapters. The ONE reply clears and refills them in
     * place, so the adapters keep holding the same list objects.
     */
    private List<BranchAndClassificationBean.BranchOrClassification> mBranchList = new ArrayList<>();
    private BranchAndClassificationAdapter mClassificationAdapter;
    private List<BranchAndClassificationBean.BranchOrClassification> mClassificationList = new ArrayList<>();
    /**
     * Selected filter ids, sent with every list request. They are null until a drawer item is
     * chosen or reset is pressed, and after that hold either an id or an empty string. Each
     * selection clears the other id, so at most one is non-empty.
     */
    private String branchId;
    private String classifiId;
    /**
     * Popup currently on screen, or null. Its dismiss listener sets it back to null, and that is
     * what lets the next toolbar tap build a new menu.
     */
    private GoodsManagerPopMenu mPopMenu;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "商品管理");
        ImageView imageView = toolBarHelper.getToolbarRightImage();
        imageView.setImageResource(R.mipmap.dianpu_shengluehao);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while the popup is open only closes it. The dismiss listener then clears
                // mPopMenu, so the following tap opens a fresh menu built from the current
                // showSoldOut.
                if (mPopMenu != null) {
                    mPopMenu.dismiss();
                    return;
                }
                mPopMenu = new GoodsManagerPopMenu(GoodsManageActivity.this, new GoodsManagerPopMenu.OnPopMenuClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Position 1 opens or closes the filter drawer at the right edge. Any
                        // other position flips showSoldOut and reloads from page 1.
                        if (position == 1) {
                            if (content_view.isDrawerOpen(GravityCompat.END)) {
                                content_view.closeDrawer(GravityCompat.END);
                            } else {
                                content_view.openDrawer(GravityCompat.END);
                            }
                        } else {
                            showSoldOut = !showSoldOut;
                            getShopCommodity(true);
                        }
                    }
                }, !showSoldOut);
                mPopMenu.showAsDropDown(imageView);
                mPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mPopMenu = null;
                    }
                });
            }
        });
    }

    @AfterViews
    void init() {
        // The drawer is locked closed so it cannot be swiped open and opens only from the popup
        // menu. Unlocking it once open lets the user swipe it shut, and closing locks it again.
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
        // The search key reloads page 1 with the current keyword and hides the keyboard. Returning
        // true marks the action as handled; any other action returns false and is left to the
        // default handling.
        et_name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getShopCommodity(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (imm != null && view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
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
                // hasMore is called before each pull refresh. It pairs with the noMoreLoading call
                // that onResponse makes when a page comes back short.
                rv.hasMore();
                getShopCommodity(true);
            }

            @Override
            public void onLoadMore() {
                getShopCommodity(false);
            }
        });
        // mList is declared further down, but its field initializer has already run, so it is a
        // list here. The adapter and onResponse share this one list object, which is only cleared
        // and appended to, never replaced.
        mAdapter = new GoodsManageAdapter(mAppContext, mList);
        mAdapter.setListener(new GoodsManageAdapter.OnItemClickListener() {
            @Override
            public void clickDelete(ShopCommodityBean bean) {
                new ConfirmDialog.Builder(GoodsManageActivity.this)
                        .setTitle("确认要删除该商品吗")
                        .setCancelListener("取消", dialog -> {
                            dialog.dismiss();
                        })
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog confirmDialog) {
                                confirmDialog.dismiss();
                                // Delete reuses addCommodityToOwnShop with operate 2. The reply is
                                // handled under the FIVE key, which reloads only when the result
                                // is 1.
                                Map map = new HashMap();
                                map.put("operate", 2);
                                map.put("commodityId", bean.getCommodityId());
                                request(mAppContext, map, "addCommodityToOwnShop", new BaseCallback(GoodsManageActivity.this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
                            }
                        }).show();
            }

            @Override
            public void clickSize(ShopCommodityBean bean) {
                // The dialog hands back three strings, sent as length, width and height in that
                // order, together with the bean's commodity id, product code and unit. The reply
                // is handled under the SIX key.
                ShopCommodityEditDialog dialog = new ShopCommodityEditDialog(GoodsManageActivity.this, bean, new ShopCommodityEditDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick(ShopCommodityBean currentBean, String chang, String kuan, String gao) {
                        // Rows are redrawn before the request is sent. The list is emptied and
                        // reloaded only when the SIX reply reports a result of 1.
                        mAdapter.notifyDataSetChanged();
                        Map map = new HashMap();
                        map.put("commodityId", currentBean.getCommodityId());
                        map.put("productCode", currentBean.getProductCode());
                        map.put("unit", currentBean.getUnit());
                        map.put("length", chang);
                        map.put("width", kuan);
                        map.put("height", gao);
                        request(mAppContext, map, "modifyCommodityUnitSize", new BaseCallback(GoodsManageActivity.this), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
                    }
                });
                dialog.show();
            }

            @Override
            public void clickShangXiaJia(ShopCommodityBean bean) {
                // Status 1 counts as active: confirming sends status 2 to stop the item. Any other
                // status is sent as 1 to activate it again. Both branches send a one-element
                // commodity list holding this id and share the SIX reply handling.
                if (bean.getStatus() == 1) {
                    new ConfirmDialog.Builder(GoodsManageActivity.this)
                            .setTitle("确定将该商品停用吗？")
                            .setMessage("商品停用后，在销售开单或采购开单时该商品将不再出现。\n\n如果您开通店铺，该商品也将会默认停用。")
                            .setCancelListener("取消", dialog -> {
                                dialog.dismiss();
                            })
                            .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog confirmDialog) {
                                    confirmDialog.dismiss();
                                    Map map = new HashMap();
                                    map.put("status", 2);
                                    List<Map<String, String>> list = new ArrayList<>();
                                    Map m = new HashMap();
                                    m.put("commodityId", bean.getCommodityId());
                                    list.add(m);
                                    map.put("commodity", list);
                                    request(mAppContext, map, "modifyCommoditySaleStatus", new BaseCallback(GoodsManageActivity.this), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
                                }
                            }).show();
                } else {
                    new ConfirmDialog.Builder(GoodsManageActivity.this)
                            .setTitle("确定启用该商品吗？")
                            .setCancelListener("取消", dialog -> {
                                dialog.dismiss();
                            })
                            .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog confirmDialog) {
                                    confirmDialog.dismiss();
                                    Map map = new HashMap();
                                    map.put("status", 1);
                                    List<Map<String, String>> list = new ArrayList<>();
                                    Map m = new HashMap();
                                    m.put("commodityId", bean.getCommodityId());
                                    list.add(m);
                                    map.put("commodity", list);
                                    request(mAppContext, map, "modifyCommoditySaleStatus", new BaseCallback(GoodsManageActivity.this), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
                                }
                            }).show();
                }
            }

            @Override
            public void clickLink(ShopCommodityBean bean) {

            }

            @Override
            public void clickEdit(ShopCommodityBean bean) {
                // Edit opens the same screen used by the add button, passing the bean and oType 1,
                // while add passes no extras. The list reloads only when that screen returns
                // RESULT_OK.
                Intent intent = new Intent(mAppContext, GoodsManageAddActivity_.class);
                intent.putExtra("shopCommodityBean", bean);
                intent.putExtra("oType", 1);
                startActivityForResult(intent, REQ_EDIT_COMMODITY);
            }
        });
        rv.setAdapter(mAdapter);
        // Both drawer lists lay their items out in a flow layout, with 10dp of spacing converted
        // to pixels.
        rv_fenlei.setLayoutManager(new FlowLayoutManager());
        rv_fenlei.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(10)));
        rv_pinpai.setLayoutManager(new FlowLayoutManager());
        rv_pinpai.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(10)));
        // Both lists use the same adapter class and differ only in the boolean passed last.
        mClassificationAdapter = new BranchAndClassificationAdapter(mAppContext, mClassificationList, false);
        mBranchAdapter = new BranchAndClassificationAdapter(mAppContext, mBranchList, true);
        // The listener reads bean.checked as the adapter left it. A checked item becomes the
        // classification filter, and an unchecked one clears it. Every branch check is cleared, so
        // the two filters never combine, and then page 1 reloads.
        mClassificationAdapter.setListener(position -> {
            BranchAndClassificationBean.BranchOrClassification bean = mClassificationList.get(position);
            if (bean.checked) {
                classifiId = bean.getId();
            } else {
                classifiId = "";
            }
            branchId = "";
            for (BranchAndClassificationBean.BranchOrClassification b : mBranchList) {
                b.checked = false;
            }
            mClassificationAdapter.notifyDataSetChanged();
            mBranchAdapter.notifyDataSetChanged();
            getShopCommodity(true);
        });
        // Mirrors the classification listener: a checked item sets branchId, classifiId and every
        // classification check are cleared, and page 1 reloads.
        mBranchAdapter.setListener(position -> {
            BranchAndClassificationBean.BranchOrClassification bean = mBranchList.get(position);
            if (bean.checked) {
                branchId = bean.getId();
            } else {
                branchId = "";
            }
            classifiId = "";
            for (BranchAndClassificationBean.BranchOrClassification b : mClassificationList) {
                b.checked = false;
            }
            mClassificationAdapter.notifyDataSetChanged();
            mBranchAdapter.notifyDataSetChanged();
            getShopCommodity(true);
        });
        rv_fenlei.setAdapter(mClassificationAdapter);
        rv_pinpai.setAdapter(mBranchAdapter);
        // The three requests are sent only after every adapter exists, because their replies call
        // notifyDataSetChanged on those adapters.
        getClassificationList();
        getUserShopCommodityInfo();
        getShopCommodity(true);
    }

    private List<ShopCommodityBean> mList = new ArrayList<>();

    @Click({R.id.iv_add, R.id.iv_fenlei, R.id.tv_reset, R.id.iv_pinpai})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                Intent intent = new Intent(mAppContext, GoodsManageAddActivity_.class);
                startActivityForResult(intent, REQ_ADD_COMMODITY);
                break;
            case R.id.iv_fenlei:
                // INVISIBLE hides the list but keeps its space in the drawer. The arrow icon
                // switches to match the new state.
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
                // Reset closes the drawer, unchecks every item in both lists and sets both ids to
                // empty strings. It then reloads page 1 with no classification or branch filter.
                content_view.closeDrawer(GravityCompat.END);
                for (BranchAndClassificationBean.BranchOrClassification bean : mBranchList) {
                    bean.checked = false;
                }
                for (BranchAndClassificationBean.BranchOrClassification bean : mClassificationList) {
                    bean.checked = false;
                }
                branchId = "";
                classifiId = "";
                mBranchAdapter.notifyDataSetChanged();
                mClassificationAdapter.notifyDataSetChanged();
                getShopCommodity(true);
                break;
        }
    }

    @AfterTextChange({R.id.et_pinpai, R.id.et_fenlei})
    void afterTextChange(TextView tv) {
        // Typing in either box passes the trimmed text to that list's adapter as a filter. No
        // request is sent.
        switch (tv.getId()) {
            case R.id.et_pinpai:
                mBranchAdapter.setFilterText(et_pinpai.getText().toString().trim());
                break;
            case R.id.et_fenlei:
                mClassificationAdapter.setFilterText(et_fenlei.getText().toString().trim());
                break;
        }
    }

    private void getClassificationList() {
        request(mAppContext, null, "getUserCommodityBranchAndClassificationList", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private void getUserShopCommodityInfo() {
        request(mAppContext, null, "getUserShopCommodityInfo", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    /**
     * Example: after a refresh pageNo is 1, and two load-mores send 2 and then 3. The next pull
     * refresh sends 1 again. The THREE key makes the reply replace the rows, and FOUR makes it
     * append them.
     */
    private void getShopCommodity(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }
        Map map = new HashMap();
        map.put("status", showSoldOut ? 0 : 1);
        // The keyword is read from the box when each request is sent. A load-more therefore uses
        // whatever is typed now, even if the search key was never pressed.
        map.put("keyword", et_name.getText().toString().trim());
        map.put("classifiId", classifiId);
        map.put("branchId", branchId);
        map.put("pageNo", pageNo);
        map.put("pageSize", Constants.DEFAULT_PAGE_SIZE);
        request(mAppContext, map, "getShopCommodity", new BaseCallback(this), isRefresh ? Constants.ACTIVITY_POSTTYPE_THREE_KEY : Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return leaves the list and counts as they are.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQ_ADD_COMMODITY:
            case REQ_EDIT_COMMODITY:
                getShopCommodity(true);
                getUserShopCommodityInfo();
                break;
        }
    }

    /**
     * Declared as an inner class so it can reach this activity's lists, adapters and views. A new
     * instance is made for each request, and onResponse chooses what to do from the key passed to
     * request.
     */
    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int apicode, String response) {
            switch (apicode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // ONE replaces both drawer lists from the reply. A null branch or
                    // classification part leaves that list empty, and a reply that yields no bean
                    // changes nothing.
                    BranchAndClassificationBean bean = getBean(response, new TypeReference<BaseBean<BranchAndClassificationBean>>() {
                    });
                    if (bean == null) return;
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
                    // TWO gives a map of counts: total, downshelf and upshelf fill tv_total,
                    // tv_stop and tv_sale.
                    HashMap<String, Integer> hashMap = getBean(response, new TypeReference<BaseBean<HashMap<String, Integer>>>() {
                    });
                    if (hashMap == null) return;
                    tv_total.setText(hashMap.get("total") + "种");
                    tv_stop.setText(hashMap.get("downshelf") + "个");
                    tv_sale.setText(hashMap.get("upshelf") + "个");
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    List<ShopCommodityBean> list = getBean(response, new TypeReference<BaseBean<List<ShopCommodityBean>>>() {
                    });
                    // THREE (refresh) ends the pull animation and clears the rows before
                    // appending. FOUR ends the load-more footer and keeps the existing rows.
                    if (apicode == Constants.ACTIVITY_POSTTYPE_THREE_KEY) {
                        rv.refreshComplete();
                        mList.clear();
                    } else {
                        rv.loadMoreComplete(true);
                    }
                    // A missing or short page ends paging. Example: with a page size of 10, a
                    // reply of 7 rows calls noMoreLoading, while a full 10 rows leaves load-more
                    // on.
                    if (list == null || list.size() < Constants.DEFAULT_PAGE_SIZE) {
                        rv.noMoreLoading();
                    }
                    // When a refresh reply has no list, the rows were already cleared above, so
                    // the list is redrawn empty.
                    if (list == null) {
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    BaseBean baseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>() {
                    });
                    // A reply that gives no bean or no head shows the message built from
                    // defaultErrorHead.
                    if (baseBean != null && baseBean.getHead() != null) {
                        // Any result other than 1 is shown as the "has sales or purchase records"
                        // dialog, whatever the server's reason. The list and counts are reloaded
                        // only after a successful delete.
                        if (baseBean.getHead().getResult() != 1) {
                            new ConfirmDialog.Builder(GoodsManageActivity.this)
                                    .setTitle("当前商品无法删除！")
                                    .setMessage("原因：此商品已经有销售或采购记录，无法删除。如果该商品已经停止销售，可以选择将该商品停用。")
                                    .setConfirmListener("知道了", dialog -> {
                                        dialog.dismiss();
                                    }).show();
                            return;
                        }
                        getShopCommodity(true);
                        getUserShopCommodityInfo();
                    } else {
                        showErrorMessage(defaultErrorHead);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_SIX_KEY:
                    BaseBean b = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>() {
                    });
                    if (b != null && b.getHead() != null) {
                        // On success the list is emptied at once and reloaded from page 1, so rows
                        // with an old status or size are not shown meanwhile; the counts are asked for
                        // again once the change is made.
                        if (b.getHead().getResult() != 1) {
                            // A result other than 1 shows the server's head as the error and
                            // leaves the list untouched.
                            showErrorMessage(b.getHead());
                            return;
                        }
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        getShopCommodity(true);
                        getUserShopCommodityInfo();
                    } else {
                        showErrorMessage(defaultErrorHead);
                    }
                    break;
            }
        }
    }
}
