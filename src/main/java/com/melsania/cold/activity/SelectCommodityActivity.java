/*
 * Lets the user pick commodities and quantities for an order of one OwnShopType, then either hands
 * the picked rows back to the caller or forwards them to OrderConfirmActivity_. A paged server
 * query fills mList, which each first-page load rebuilds from the preselected rows (mProcessList
 * or mGiftList) plus mCurrentSelectList, so choices survive searching and filtering. Quantities
 * are entered in a dialog or, when the batch rule is 2, in a separate editor activity whose answer
 * returns through onActivityResult. mTempBean and the mTemp views carry the edited row and its
 * open dialog across those asynchronous round trips. A right-hand drawer filters by classification
 * or branch, and the nested BaseCallback routes each server reply by its request key.
 */
package com.melsania.cold.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.BranchAndClassificationAdapter;
import com.melsania.cold.adapter.SelectCommodityAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.BranchAndClassificationBean;
import com.melsania.cold.bean.jsonbean.CharacterBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInBatchBean;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInPeriodBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.UserOrderDetailBean;
import com.melsania.cold.bean.jsonbean.WarehouseHavaInventoryOfCommodityBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.DeviceUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activiy_select_commodity)
public class SelectCommodityActivity extends BaseActivity {

    /**
     * Request code for EditCommodityCountActivity_, used by InBounds, ReturnsAddress and
     * PurchaseOrder under batch rule 2. Its result replaces the row's unitId and
     * mOrderBatchCountList.
     */
    private static final int REQ_EDIT_COMMODITY_COUNT = 1000;
    /**
     * Request code for the warehouse picker opened from the count dialog's warehouse label. The
     * result lands in mTempBean.selectWarehouse and in mTempRightView.
     */
    private static final int REQ_SELECT_WAREHOUSE = 1001;
    /**
     * Request code for OutBoundsExceedActivity_, opened from the count dialog's expired-stock
     * label. The result fills mTempBean.mExceedList and locks or unlocks the dialog's count
     * controls.
     */
    private static final int REQ_SELECT_EXCEED = 1002;
    /**
     * Request code for EditOutBoundsCountActivity_, used by OutBounds, SalesOrder and
     * AllocateOrder under batch rule 2. The result copies the batch fields onto the matching row.
     */
    private static final int REQ_EDIT_BATCH_COUNT = 1003;

    /**
     * Sent as the page size, and also used as the end-of-data test: a page returning fewer rows
     * than this stops load-more.
     */
    private static final int pageSize = 10;
    @App
    AppContext mAppContext;
    /**
     * Only checked against null. When present, confirm returns the picked rows as a result instead
     * of opening the confirmation screen.
     */
    @Extra
    ArrayList<UserOrderDetailBean.Commodity> saleAddCommodityList;
    /**
     * Gift mode for sales orders. Editing a row marks it as a gift and zeroes its prices, the
     * price dialog is skipped, and confirm returns a result.
     */
    @Extra
    boolean isAddGift;
    /**
     * Seeds the top of mList only when isAddGift is set and mProcessList is null.
     */
    @Extra
    ArrayList<OrderProcessBean> mGiftList;
    /**
     * When true, a PurchaseOrder count confirmation skips the price dialog.
     */
    @Extra
    boolean isSupplier;
    /**
     * Rows picked earlier, shown first in mList on every first-page load; they take precedence
     * over mGiftList. A non-null value also makes confirm return a result.
     */
    @Extra
    ArrayList<OrderProcessBean> mProcessList;
    /**
     * Drives every per-type switch here, and its orderType is sent with each list query, so it
     * must be supplied.
     */
    @Extra
    OwnShopType mShopType;
    /**
     * Sent as shopUserId in list queries, as serverId when editing prices, and forwarded to the
     * confirmation screen.
     */
    @Extra
    String shopUserId;
    /**
     * Sent as customerUserId in list queries, as customerId when editing prices, and forwarded to
     * the confirmation screen.
     */
    @Extra
    String customerUserId;
    /**
     * Provides the wId for the expired-stock query and the warehouse pickers, and is handed to the
     * batch editor for OutBounds and SalesOrder.
     */
    @Extra
    WarehouseInfoBean mWareHouse;
    @Extra
    OwnAddressInRegionBean mRegionBean;
    @Extra
    CharacterBean mCharacterBean;
    /**
     * Used only for AllocateOrder: its name heads the out side of the totals bar, and it goes to
     * the batch editor as mWarehouse.
     */
    @Extra
    WarehouseInfoBean outWarehouse;
    /**
     * Allocation source temp zone, shown in the header and passed to the batch editor as
     * mTempZoneBean.
     */
    @Extra
    WarehouseInfoBean.TempZoneBean outTempZone;
    /**
     * Allocation target warehouse, shown only in the AllocateOrder header and forwarded on
     * confirmation.
     */
    @Extra
    WarehouseInfoBean inWarehouse;
    @Extra
    WarehouseInfoBean.TempZoneBean inTempZone;
    /**
     * Drawer host whose right panel holds the filters. It stays locked closed except while the
     * panel is open.
     */
    @ViewById
    DrawerLayout content_view;
    @ViewById
    EditText et_name;
    @ViewById
    TextView tv_reset;
    @ViewById
    LinearLayout ll_drawer_right;
    @ViewById
    EditText et_fenlei;
    @ViewById
    ImageView iv_fenlei;
    @ViewById
    RecyclerView rv_fenlei;
    @ViewById
    TextView tv_kinds;
    @ViewById
    EditText et_pinpai;
    @ViewById
    ImageView iv_pinpai;
    @ViewById
    RecyclerView rv_pinpai;
    @ViewById
    TextView tv_count;
    /**
     * Paged commodity list with pull-to-refresh and load-more, both wired to
     * getCommodityUsedInOrderProcess.
     */
    @ViewById
    YRecyclerView rv;
    /**
     * Kinds-and-count bar for every type except AllocateOrder, which shows ll_total_diaobo
     * instead.
     */
    @ViewById
    LinearLayout ll_total;
    @ViewById
    TextView tv_in_response;
    @ViewById
    TextView tv_in_warehouse;
    @ViewById
    TextView tv_out_response;
    @ViewById
    TextView tv_out_warehouse;
    /**
     * Allocation-only bar showing the out and in zones and a total count.
     */
    @ViewById
    RelativeLayout ll_total_diaobo;
    @ViewById
    TextView tv_count_diaobo;
    /**
     * Renders mList and reports share and count taps through its OnItemClickListener.
     */
    private SelectCommodityAdapter mAdapter;
    private BranchAndClassificationAdapter mClassificationAdapter;
    private BranchAndClassificationAdapter mBranchAdapter;
    /**
     * Selected classification id, or "" for none. The listeners keep at most one of classifiId and
     * branchId non-empty, and both are sent on every list query.
     */
    private String classifiId = "";
    /**
     * Selected branch id, or "" for none. It is cleared whenever a classification is chosen.
     */
    private String branchId = "";
    /**
     * One-based page number. It is reset to 1 on refresh, incremented before load-more, and
     * decremented again when a load-more fails, so the same page is retried.
     */
    private int pageNum = 1;
    /**
     * Backing list shared with mAdapter by reference. It holds the preselected rows, then
     * mCurrentSelectList, then server rows whose commodityId is not already present.
     */
    private List<OrderProcessBean> mList = new ArrayList<>();
    /**
     * Rows given a quantity on this screen. They are kept across searches and refreshes, and the
     * add paths check commodityId first so each id appears once.
     */
    private List<OrderProcessBean> mCurrentSelectList = new ArrayList<>();
    private List<BranchAndClassificationBean.BranchOrClassification> mBranchList = new ArrayList<>();
    private List<BranchAndClassificationBean.BranchOrClassification> mClassificationList = new ArrayList<>();
    /**
     * Row being edited across asynchronous steps. It is set before the expired-stock query and
     * before the batch editor, read by the FIVE_KEY reply, the activity results and the price
     * dialog, and cleared when the count dialog closes.
     */
    private OrderProcessBean mTempBean;
    /**
     * Expired-stock label of the open count dialog, relabelled when REQ_SELECT_EXCEED returns.
     */
    private TextView mTempLeftView;
    /**
     * Warehouse label of the open count dialog, relabelled when REQ_SELECT_WAREHOUSE returns.
     */
    private TextView mTempRightView;
    /**
     * Plus button of the latest OutBounds or SalesOrder count dialog. It is disabled while expired
     * entries are chosen.
     */
    private View add;
    /**
     * Count field of the latest OutBounds or SalesOrder count dialog. REQ_SELECT_EXCEED writes the
     * expired total here.
     */
    private EditText et_count;
    /**
     * Minus button of the latest OutBounds or SalesOrder count dialog, enabled and disabled
     * together with add.
     */
    private View reduce;

    /**
     * Handles the two filter-section toggles, reset, and confirm.
     */
    @Click({R.id.iv_ok, R.id.iv_fenlei, R.id.iv_pinpai, R.id.tv_confirm, R.id.tv_reset})
    void onClick(View view) {
        switch (view.getId()) {
            // Collapses or expands the brand grid. INVISIBLE keeps its space, and the arrow icon
            // flips to match.
            case R.id.iv_pinpai:
                if (rv_pinpai.getVisibility() == View.VISIBLE) {
                    rv_pinpai.setVisibility(View.INVISIBLE);
                    iv_pinpai.setImageResource(R.mipmap.tongyong_xiangxia);
                } else {
                    rv_pinpai.setVisibility(View.VISIBLE);
                    iv_pinpai.setImageResource(R.mipmap.tongyong_xiangshang);
                }
                break;
            case R.id.iv_fenlei:
                if (rv_fenlei.getVisibility() == View.VISIBLE) {
                    rv_fenlei.setVisibility(View.INVISIBLE);
                    iv_fenlei.setImageResource(R.mipmap.tongyong_xiangxia);
                } else {
                    rv_fenlei.setVisibility(View.VISIBLE);
                    iv_fenlei.setImageResource(R.mipmap.tongyong_xiangshang);
                }
                break;
            // Closes the drawer, unchecks every branch and classification, clears both ids, and
            // reloads from page 1 without a filter.
            case R.id.tv_reset:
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
                getCommodityUsedInOrderProcess(true);
                break;
            // Collects the rows that carry a quantity under the rules of the current type and
            // batch rule, then routes them by how this screen was opened.
            case R.id.tv_confirm:
                ArrayList<OrderProcessBean> list = new ArrayList<>();
                for (OrderProcessBean mBean : mList) {
                    switch (mShopType) {
                        case InBounds:
                            // Under batch rule 2, counts live in mOrderBatchCountList as returned
                            // by EditCommodityCountActivity_. A row needs a unit and a non-empty
                            // list to be kept.
                            if (AppContext.getBatchRule() == 2) {
                                if (mBean.unitId != null && mBean.mOrderBatchCountList != null && !mBean.mOrderBatchCountList.isEmpty()) {
                                    list.add(mBean);
                                }
                            } else if (mBean.unitCount != 0) {
                                list.add(mBean);
                            }
                            break;
                        case OutBounds:
                            // Under batch rule 2, a row is kept when its batch list is non-empty.
                            if (AppContext.getBatchRule() == 2) {
                                if (mBean.batchList != null && !mBean.batchList.isEmpty()) {
                                    list.add(mBean);
                                }
                                // Runs for every row with batch data, kept or not. It copies the
                                // batch unit onto unitId and unitName and sets unitCount to the
                                // batch total; for example, batches of 3 and 5 give unitCount 8.
                                if (mBean.batchUnitName != null) {
                                    mBean.unitId = mBean.batchUnitId;
                                    mBean.unitName = mBean.batchUnitName;
                                }
                                if (mBean.batchList != null) {
                                    int count = 0;
                                    for (InventoryOfCommodityInBatchBean bean : mBean.batchList) {
                                        count += bean.count;
                                    }
                                    mBean.unitCount = count;
                                }
                            } else {
                                // Without batches, a row holding an expired list is kept only if
                                // some period entry has a non-zero count, whatever its unitCount;
                                // other rows are kept when unitCount is non-zero.
                                boolean add = false;

                                if (mBean.mExceedList != null) {
                                    for (InventoryOfCommodityInPeriodBean bean : mBean.mExceedList) {
                                        if (bean.count != 0) {
                                            add = true;
                                            break;
                                        }
                                    }
                                    if (add) {
                                        list.add(mBean);
                                    }
                                } else if (mBean.unitCount != 0) {
                                    list.add(mBean);
                                }
                            }
                            break;
                        // Same rule as InBounds.
                        case ReturnsAddress:
                            if (AppContext.getBatchRule() == 2) {
                                if (mBean.unitId != null && mBean.mOrderBatchCountList != null && !mBean.mOrderBatchCountList.isEmpty()) {
                                    list.add(mBean);
                                }
                            } else if (mBean.unitCount != 0) {
                                list.add(mBean);
                            }
                            break;
                        // Same selection rule as OutBounds, but the batch unit and total are not
                        // copied onto unitId and unitCount.
                        case SalesOrder:
                            if (AppContext.getBatchRule() == 2) {
                                if (mBean.batchList != null && !mBean.batchList.isEmpty()) {
                                    list.add(mBean);
                                }
                            } else {
                                boolean add = false;

                                if (mBean.mExceedList != null) {
                                    for (InventoryOfCommodityInPeriodBean bean : mBean.mExceedList) {
                                        if (bean.count != 0) {
                                            add = true;
                                            break;
                                        }
                                    }
                                    if (add) {
                                        list.add(mBean);
                                    }
                                } else if (mBean.unitCount != 0) {
                                    list.add(mBean);
                                }
                            }
                            break;
                        case PurchaseOrder:
                            if (AppContext.getBatchRule() == 2) {
                                if (mBean.unitId != null && mBean.mOrderBatchCountList != null && !mBean.mOrderBatchCountList.isEmpty()) {
                                    list.add(mBean);
                                }
                            } else if (mBean.unitCount != 0) {
                                list.add(mBean);
                            }
                            break;
                        // Under batch rule 2 a non-empty batch list qualifies the row; otherwise a
                        // non-zero unitCount does.
                        case AllocateOrder:
                            if (AppContext.getBatchRule() == 2) {
                                if (mBean.batchList != null && !mBean.batchList.isEmpty()) {
                                    list.add(mBean);
                                }
                            } else if (mBean.unitCount != 0) {
                                list.add(mBean);
                            }
                            break;
                    }
                }
                // Any of saleAddCommodityList, mProcessList or sales gift mode means a caller
                // awaits the rows under "data", even an empty list. Otherwise a non-empty pick
                // opens confirmation while this screen stays open.
                if (saleAddCommodityList != null) {
                    Intent data = new Intent();
                    data.putExtra("data", list);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (mProcessList != null) {
                    Intent data = new Intent();
                    data.putExtra("data", list);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    if (mShopType == OwnShopType.SalesOrder && isAddGift) {
                        Intent data = new Intent();
                        data.putExtra("data", list);
                        setResult(RESULT_OK, data);
                        finish();
                    } else if (!list.isEmpty()) {
                        // Forwards the picked rows and every context extra so the confirmation
                        // screen can build the order.
                        Intent intent = new Intent(mAppContext, OrderConfirmActivity_.class);
                        intent.putExtra("customerUserId", customerUserId);
                        intent.putExtra("shopUserId", shopUserId);
                        intent.putExtra("mShopType", mShopType);
                        intent.putExtra("mList", list);
                        intent.putExtra("mWareHouse", mWareHouse);
                        intent.putExtra("mRegionBean", mRegionBean);
                        intent.putExtra("mCharacterBean", mCharacterBean);
                        intent.putExtra("outWarehouse", outWarehouse);
                        intent.putExtra("outTempZone", outTempZone);
                        intent.putExtra("inWarehouse", inWarehouse);
                        intent.putExtra("inTempZone", inTempZone);

                        startActivity(intent);
                    } else {
                        // Nothing qualified, so only a toast is shown and the screen stays.
                        ToastUtil.getInstance().showToast("未选择商品");
                    }
                }
                break;
        }
    }

    /**
     * Passes the trimmed text of the search box to its adapter, which does the filtering.
     */
    @AfterTextChange({R.id.et_fenlei, R.id.et_pinpai})
    void afterTextChange(TextView tv) {
        switch (tv.getId()) {
            case R.id.et_fenlei:
                mClassificationAdapter.setFilterText(et_fenlei.getText().toString().trim());
                break;
            case R.id.et_pinpai:
                mBranchAdapter.setFilterText(et_pinpai.getText().toString().trim());
                break;
        }
    }

    /**
     * Registers before the views exist so close events are received for the whole life of the
     * screen. The check avoids registering twice.
     */
    @AfterInject
    public void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Finishes when the posted class is SelectCommodityActivity or a subclass of it, such as
     * SelectCommodityActivity_. Other classes are ignored.
     */
    @Subscribe
    public void closeActivity(Class<?> certainActivityLabel) {
        if (SelectCommodityActivity.class.isAssignableFrom(certainActivityLabel)) {
            finish();
        }
    }

    /**
     * Unregisters so the bus stops delivering close events to a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Blue toolbar with a type-dependent title. The right icon is the only way to open the filter
     * drawer, because swiping is locked while it is closed.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolbarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolbarHelper.getViewbar(true);
        toolbarHelper.getToolBarTitleText().setText(mShopType == OwnShopType.AllocateOrder ? "选择调拨商品" : "选择商品");
        ImageView iv = toolbarHelper.getToolbarRightImage();
        iv.setImageResource(R.mipmap.shaixuan);
        iv.setOnClickListener(v -> {
            if (content_view.isDrawerOpen(Gravity.END)) {
                content_view.closeDrawer(Gravity.END);
            } else {
                content_view.openDrawer(Gravity.END);
            }
        });
    }

    /**
     * Wires the drawer, search, list, paging and filter adapters, seeds mList, then starts both
     * server loads.
     */
    @AfterViews
    void initView() {
        // Swiping cannot open the drawer. The listener unlocks it while open so a swipe can close
        // it, then locks it again.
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
        SelectCommodityActivity activity = this;
        // The keyboard search action reloads page 1 with the typed keyword and hides the keyboard.
        // Other actions are left to the system.
        et_name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                activity.getCommodityUsedInOrderProcess(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View v1 = getCurrentFocus();
                if (imm != null && v1 != null) {
                    imm.hideSoftInputFromWindow(v1.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            return false;
        });
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        // The adapter holds mList itself, so every later mutation followed by a notify shows up.
        mAdapter = new SelectCommodityAdapter(mAppContext, mList);
        mAdapter.setShopType(mShopType);
        mAdapter.setListener(new SelectCommodityAdapter.OnItemClickListener() {
            // Shares the row's URL through ShareAction on SHARE_MEDIA.WEIXIN, with its name as
            // title and product code plus inventory as description.
            @Override
            public void clickShare(OrderProcessBean bean) {
                UMImage umImage = new UMImage(mAppContext, R.mipmap.shouye_xuanzhong);
                UMWeb web = new UMWeb(bean.getUrl());
                web.setTitle(bean.getName());//标题
                web.setThumb(umImage);  //缩略图
                web.setDescription("货号：" + bean.getProductCode() + " 库存：" + InventoryBean.getInventoryAndUnit(bean.getUnits()));//描述
                new ShareAction(SelectCommodityActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .share();
            }

            // Picks the quantity editor by type. Under batch rule 2 an editor activity returns via
            // onActivityResult; otherwise the count dialog opens, except for OutBounds, which
            // first queries expired stock.
            @Override
            public void clickCount(OrderProcessBean bean) {
                switch (mShopType) {
                    case InBounds:
                        if (AppContext.getBatchRule() == 2) {
                            Intent intent = new Intent(mAppContext, EditCommodityCountActivity_.class);
                            intent.putExtra("mBean", bean);
                            startActivityForResult(intent, REQ_EDIT_COMMODITY_COUNT);
                        } else {
                            showSetCountDialog(bean);
                        }
                        break;
                    case OutBounds:
                        // Set before the asynchronous query because the FIVE_KEY reply opens the
                        // dialog for mTempBean.
                        mTempBean = bean;
                        if (AppContext.getBatchRule() == 2) {
                            Intent intent = new Intent(mAppContext, EditOutBoundsCountActivity_.class);
                            intent.putExtra("mBean", bean);
                            intent.putExtra("mWarehouse", mWareHouse);
                            startActivityForResult(intent, REQ_EDIT_BATCH_COUNT);
                        } else {
                            getExceedPeriodInfoOfCommodity(bean.getCommodityId(), bean.getProductCode());
                        }
                        break;
                    case ReturnsAddress:
                        if (AppContext.getBatchRule() == 2) {
                            Intent intent = new Intent(mAppContext, EditCommodityCountActivity_.class);
                            intent.putExtra("mBean", bean);
                            startActivityForResult(intent, REQ_EDIT_COMMODITY_COUNT);
                        } else {
                            showSetCountDialog(bean);
                        }
                        break;
                    // In gift mode the row in mList is marked as a gift and every unit's original
                    // and target price becomes "0.00" before any count is entered.
                    case SalesOrder:
                        mTempBean = bean;
                        if (isAddGift) {
                            mTempBean.isGift = true;
                            if (mTempBean.getUnits() != null) {
                                for (OrderProcessUnitBean unitBean : mTempBean.getUnits()) {
                                    unitBean.setOriginalPrice("0.00");
                                    unitBean.setTargetPrice("0.00");
                                }
                            }
                        }
                        if (AppContext.getBatchRule() == 2) {
                            Intent intent = new Intent(mAppContext, EditOutBoundsCountActivity_.class);
                            intent.putExtra("mBean", bean);
                            intent.putExtra("mWarehouse", mWareHouse);
                            startActivityForResult(intent, REQ_EDIT_BATCH_COUNT);
                        } else {
                            showSetCountDialog(mTempBean);
                        }
                        break;
                    case PurchaseOrder:
                        if (AppContext.getBatchRule() == 2) {
                            Intent intent = new Intent(mAppContext, EditCommodityCountActivity_.class);
                            intent.putExtra("mBean", bean);
                            startActivityForResult(intent, REQ_EDIT_COMMODITY_COUNT);
                        } else {
                            showSetCountDialog(bean);
                        }
                        break;
                    // Allocation sends the out warehouse, out temp zone and type so the batch
                    // editor reads stock from the source side.
                    case AllocateOrder:
                        mTempBean= bean;
                        if (AppContext.getBatchRule() == 2) {
                            Intent intent = new Intent(mAppContext, EditOutBoundsCountActivity_.class);
                            intent.putExtra("mBean", bean);
                            intent.putExtra("mWarehouse",outWarehouse);
                            intent.putExtra("mTempZoneBean",outTempZone);
                            intent.putExtra("mShopType",OwnShopType.AllocateOrder);
                            startActivityForResult(intent, REQ_EDIT_BATCH_COUNT);
                        } else {
                            showSetCountDialog(bean);
                        }
                        break;
                }
            }
        });
        rv.setAdapter(mAdapter);
        // Shows zero totals until data arrives and binds the adapter's first notify.
        refreshView();
        rv_fenlei.setLayoutManager(new FlowLayoutManager());
        rv_fenlei.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(10)));
        rv_pinpai.setLayoutManager(new FlowLayoutManager());
        rv_pinpai.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(10)));
        rv.setLoadingMoreEnabled(true);
        rv.setPullRefreshEnabled(true);
        // Pull-to-refresh and scroll-to-end map to first-page and next-page queries, which the
        // reply tells apart by request key.
        rv.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                rv.hasMore();
                getCommodityUsedInOrderProcess(true);
            }

            @Override
            public void onLoadMore() {
                getCommodityUsedInOrderProcess(false);
            }
        });
        mClassificationAdapter = new BranchAndClassificationAdapter(mAppContext, mClassificationList, false);
        mBranchAdapter = new BranchAndClassificationAdapter(mAppContext, mBranchList, true);
        // Classification and branch act as one single-choice filter. Choosing a classification
        // clears branchId and every branch check, and unchecking the current one leaves both ids
        // empty before page 1 reloads.
        mClassificationAdapter.setListener(p -> {
            BranchAndClassificationBean.BranchOrClassification classification = activity.mClassificationList.get(p);
            if (classification.checked) {
                activity.classifiId = classification.getId();
            } else {
                activity.classifiId = "";
            }
            activity.branchId = "";
            for (BranchAndClassificationBean.BranchOrClassification branch : mBranchList) {
                branch.checked = false;
            }
            activity.mClassificationAdapter.notifyDataSetChanged();
            activity.mBranchAdapter.notifyDataSetChanged();
            activity.getCommodityUsedInOrderProcess(true);
        });
        // Mirror of the classification listener: a checked branch sets branchId and clears every
        // classification.
        mBranchAdapter.setListener(p -> {
            BranchAndClassificationBean.BranchOrClassification branch = activity.mBranchList.get(p);
            if (branch.checked) {
                activity.branchId = branch.getId();
            } else {
                activity.branchId = "";
            }
            activity.classifiId = "";
            for (BranchAndClassificationBean.BranchOrClassification classification : mClassificationList) {
                classification.checked = false;
            }
            activity.mClassificationAdapter.notifyDataSetChanged();
            activity.mBranchAdapter.notifyDataSetChanged();
            activity.getCommodityUsedInOrderProcess(true);
        });
        rv_fenlei.setAdapter(mClassificationAdapter);
        rv_pinpai.setAdapter(mBranchAdapter);
        // Same seeding as the TWO_KEY reply, so picked rows show before the first page arrives.
        if (mProcessList != null) {
            mList.addAll(mProcessList);
        } else if (isAddGift && mGiftList != null) {
            mList.addAll(mGiftList);
        }
        mList.addAll(mCurrentSelectList);
        mAdapter.notifyDataSetChanged();
        // Allocation swaps in the out/in header bar and reads all four allocation extras, so they
        // must be passed for this type.
        if (mShopType == OwnShopType.AllocateOrder) {
            ll_total.setVisibility(View.GONE);
            ll_total_diaobo.setVisibility(View.VISIBLE);
            tv_out_response.setText(outTempZone.getName());
            tv_out_warehouse.setText( "【" +outWarehouse.getName()+"】");
            tv_in_response.setText(inTempZone.getName());
            tv_in_warehouse.setText("【" + inWarehouse.getName()+ "】");
        }
        getCommodityUsedInOrderProcess(true);
        getClassificationList();
    }

    /**
     * Count dialog without the expired-stock option.
     */
    private void showSetCountDialog(OrderProcessBean bean) {
        showSetCountDialog(bean, false);
    }

    /**
     * Builds a full-width count dialog for one row. It writes the chosen unit and count back onto
     * that same row, adds it to mCurrentSelectList, and may chain the price dialog.
     */
    private void showSetCountDialog(OrderProcessBean bean, boolean isShowExceed) {
        View dialogView = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_select_commodity, null);
        ((TextView) dialogView.findViewById(R.id.tv_name)).setText(bean.getName());
        RadioGroup rg = dialogView.findViewById(R.id.rg);
        RadioButton rb_left = dialogView.findViewById(R.id.rb_left);
        RadioButton rb_right = dialogView.findViewById(R.id.rb_right);
        // No units hides the radio group. One unit shows only the left button, checked. Two or
        // more show the first two, with the right one checked when unitId matches the second unit.
        if (bean.getUnits() == null || bean.getUnits().isEmpty()) {
            rg.setVisibility(View.GONE);
        } else {
            if (bean.getUnits().size() == 1) {
                rb_right.setVisibility(View.GONE);
                rb_left.setChecked(true);
                rb_left.setText(bean.getUnits().get(0).getName());
            } else {
                rb_left.setText(bean.getUnits().get(0).getName());
                rb_right.setText(bean.getUnits().get(1).getName());
                if (TextUtils.equals(bean.unitId, bean.getUnits().get(1).getId())) {
                    rb_right.setChecked(true);
                } else {
                    rb_left.setChecked(true);
                }
            }
        }
        EditText et_count = dialogView.findViewById(R.id.et_count);
        View iv_reduce = dialogView.findViewById(R.id.iv_reduce);
        View iv_add = dialogView.findViewById(R.id.iv_add);
        // A zero count leaves the field empty rather than showing 0.
        if (bean.unitCount != 0) {
            et_count.setText(bean.unitCount + "");
        }
        // Minus does nothing on an empty field or "0", so the buttons never go below zero.
        iv_reduce.setOnClickListener(v -> {
            String content = et_count.getText().toString().trim();
            if (TextUtils.isEmpty(content) || "0".equals(content)) {
                return;
            }

            int count = Integer.parseInt(content);
            count--;
            et_count.setText(count + "");
        });

        // Plus turns an empty field into 1 and stops at Integer.MAX_VALUE so the increment cannot
        // wrap to a negative value.
        iv_add.setOnClickListener(v -> {
            String content = et_count.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                et_count.setText("1");
                return;
            }

            int count = Integer.parseInt(content);
            if (count == Integer.MAX_VALUE) {
                return;
            }
            count++;
            et_count.setText(count + "");
        });
        SelectCommodityActivity activity = this;
        // Out-bound and sales rows get the expired-stock and warehouse options. The dialog
        // controls are kept in fields so REQ_SELECT_EXCEED can lock and refill them, and they
        // start locked if expired entries already exist.
        if (mShopType == OwnShopType.OutBounds || mShopType == OwnShopType.SalesOrder) {
            this.et_count = et_count;
            this.reduce = iv_reduce;
            this.add = iv_add;
            if (!exceedIsEmpty(bean)) {
                et_count.setEnabled(false);
                iv_reduce.setEnabled(false);
                iv_add.setEnabled(false);
            }
            dialogView.findViewById(R.id.ll_out_bounds).setVisibility(View.VISIBLE);

            TextView tv_exceed = dialogView.findViewById(R.id.tv_exceed);
            TextView tv_warehouse = dialogView.findViewById(R.id.tv_warehouse);
            tv_warehouse.setText(bean.selectWarehouse == null ? "指定出库仓库" : "出库仓库: " + bean.selectWarehouse.gettName());
            tv_exceed.setVisibility(isShowExceed ? View.VISIBLE : View.GONE);
            tv_exceed.setText(exceedIsEmpty(bean) ? "出库过期商品" : "✔出库过期商品");
            // Opens the expired-stock picker for this row, passing the chosen warehouse's tId or
            // "" when none is chosen.
            tv_exceed.setOnClickListener(v -> {
                mTempLeftView = tv_exceed;
                Intent intent = new Intent(mAppContext, OutBoundsExceedActivity_.class);
                intent.putExtra("wId", mWareHouse.getId());
                intent.putExtra("tId", bean.selectWarehouse == null ? "" : bean.selectWarehouse.gettId());
                intent.putExtra("mBean", bean);
                startActivityForResult(intent, REQ_SELECT_EXCEED);
            });
            // Warehouse choice and expired entries exclude each other: the picker is refused while
            // any expired entry has a count.
            tv_warehouse.setOnClickListener(v -> {
                if (!exceedIsEmpty(bean)) {
                    ToastUtil.getInstance().showToast("指定出库过期商品后无法指定出库仓库");
                    return;
                }
                mTempRightView = tv_warehouse;
                Intent intent = new Intent(mAppContext, SelectCommodityWarehouseActivity_.class);
                intent.putExtra("wId", mWareHouse.getId());
                intent.putExtra("commodityId", bean.getCommodityId());
                intent.putExtra("productCode", bean.getProductCode());
                intent.putExtra("warehouseName", mWareHouse.getName());
                startActivityForResult(intent, REQ_SELECT_WAREHOUSE);
            });
        }
        // Cancelling drops the temporary row and label references so a late activity result finds
        // mTempBean null and is ignored.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.style_dialog)
                .setView(dialogView)
                .setCancelable(true)
                .setOnCancelListener(dialog1 -> {
                    mTempLeftView = null;
                    mTempRightView = null;
                    mTempBean = null;
                })
                .create();
        // Removes the decor padding and stretches the dialog to full width.
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        // Applies the dialog to the row. The temporary references are cleared first; the sales and
        // purchase branches below set mTempBean again for the price dialog.
        dialogView.findViewById(R.id.iv_ok).setOnClickListener(v -> {
            mTempLeftView = null;
            mTempRightView = null;
            mTempBean = null;

            // The chosen radio sets the unit only when there are no expired entries. With expired
            // entries, unitId and unitName are nulled.
            if (bean.mExceedList == null || bean.mExceedList.isEmpty()) {
                if (rb_left.isChecked()) {
                    bean.unitName = bean.getUnits().get(0).getName();
                    bean.unitId = bean.getUnits().get(0).getId();
                } else if (bean.getUnits() != null && bean.getUnits().size() > 1) {
                    bean.unitName = bean.getUnits().get(1).getName();
                    bean.unitId = bean.getUnits().get(1).getId();
                }
            } else {
                bean.unitId = null;
                bean.unitName = null;
            }
            // An out-bound row with expired entries gets unitCount 0, so refreshView counts it
            // through those entries. A sales row keeps the typed count, which REQ_SELECT_EXCEED
            // set to the expired total.
            if (mShopType == OwnShopType.OutBounds && bean.mExceedList != null && !bean.mExceedList.isEmpty()) {
                bean.unitCount = 0;
            } else {
                String content = et_count.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    bean.unitCount = 0;
                } else {
                    bean.unitCount = Integer.parseInt(content);
                }
            }
            // Caps the count at the chosen warehouse's stock for the first inventory line whose
            // unit name matches. For example, a typed 12 against a stock of 8 becomes 8 and a
            // toast is shown.
            if (mShopType == OwnShopType.OutBounds || mShopType == OwnShopType.SalesOrder) {
                if (bean.selectWarehouse != null) {
                    for (InventoryBean mBean : bean.selectWarehouse.getInventory()) {
                        if (TextUtils.equals(bean.unitName, mBean.getUnit())) {
                            if (bean.unitCount > mBean.getInventory()) {
                                bean.unitCount = mBean.getInventory();
                                ToastUtil.getInstance().showToast("出库数量不能超过仓库现有数量");
                            }
                            break;
                        }
                    }
                }
            }

            // A zero count closes the dialog without adding the row. A row already in
            // mCurrentSelectList stays there, but the totals skip it.
            if (bean.unitCount == 0) {
                activity.refreshView();
                dialog.dismiss();
                return;
            }
            // Adds the row only if its commodityId is not yet selected.
            boolean isAdd = true;
            for (OrderProcessBean mBean : mCurrentSelectList) {
                if (TextUtils.equals(mBean.getCommodityId(), bean.getCommodityId())) {
                    isAdd = false;
                    break;
                }
            }

            if (isAdd) {
                mCurrentSelectList.add(bean);
            }

            activity.refreshView();
            dialog.dismiss();
            // Sales rows outside gift mode, and purchase rows when not a supplier, continue to the
            // price dialog for the same row.
            if (activity.mShopType == OwnShopType.SalesOrder) {
                mTempBean = bean;
                if (!isAddGift) {
                    showSetPriceDialog();
                }
            } else if (activity.mShopType == OwnShopType.PurchaseOrder && !isSupplier) {
                mTempBean = bean;
                showSetPriceDialog();
            }
        });
        dialog.show();
    }

    /**
     * Asks for prices only when mTempBean has units and at least one has targetCustom 0. Units
     * already at targetCustom 1 get no input row.
     */
    private void showSetPriceDialog() {
        if (mTempBean == null) {
            return;
        }
        if (mTempBean.getUnits() == null || mTempBean.getUnits().isEmpty()) {
            return;
        }
        boolean haveZeroPrice = false;
        for (OrderProcessUnitBean mBean : mTempBean.getUnits()) {
            if (mBean.getTargetCustom() == 0) {
                haveZeroPrice = true;
                break;
            }
        }
        if (!haveZeroPrice) {
            return;
        }

        View dialogView = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_set_price, null);
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        LinearLayout ll_small = dialogView.findViewById(R.id.ll_small);
        EditText et_small_price = dialogView.findViewById(R.id.et_small_price);
        TextView tv_small_unit = dialogView.findViewById(R.id.tv_small_unit);
        LinearLayout ll_big = dialogView.findViewById(R.id.ll_big);
        EditText et_big_price = dialogView.findViewById(R.id.et_big_price);
        TextView tv_big_unit = dialogView.findViewById(R.id.tv_big_unit);
        tv_name.setText(mTempBean.getName());
        // A type-3 unit fills the small-price row and a type-1 unit fills the big-price row. Each
        // is prefilled with the original price while targetCustom is 0.
        for (OrderProcessUnitBean orderProcessUnitBean : mTempBean.getUnits()) {
            if (orderProcessUnitBean.getTargetCustom() == 1) {
                continue;
            }
            if (orderProcessUnitBean.getType() == 3) {
                ll_small.setVisibility(View.VISIBLE);
                et_small_price.setText(orderProcessUnitBean.getTargetCustom() == 0 ? orderProcessUnitBean.getOriginalPrice() : orderProcessUnitBean.getTargetPrice());
                tv_small_unit.setText("元/" + orderProcessUnitBean.getName());
            }
            if (orderProcessUnitBean.getType() == 1) {
                ll_big.setVisibility(View.VISIBLE);
                et_big_price.setText(orderProcessUnitBean.getTargetCustom() == 0 ? orderProcessUnitBean.getOriginalPrice() : orderProcessUnitBean.getTargetPrice());
                tv_big_unit.setText("元/" + orderProcessUnitBean.getName());
            }
        }

        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(attributes);
        }
        // Each visible row must hold a non-zero price. Then every type-3 and type-1 unit with text
        // gets that target price and targetCustom 1, and the full unit list is sent to the server.
        dialogView.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String small_price = et_small_price.getText().toString().trim();
                String big_price = et_big_price.getText().toString().trim();
                if (ll_small.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(small_price) || Double.parseDouble(small_price) == 0)) {
                    ToastUtil.getInstance().showToast("请输入价格");
                    return;
                }
                if (ll_big.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(big_price) || Double.parseDouble(big_price) == 0)) {
                    ToastUtil.getInstance().showToast("请输入价格");
                    return;
                }
                for (OrderProcessUnitBean orderProcessUnitBean : mTempBean.getUnits()) {
                    if (orderProcessUnitBean.getType() == 3) {
                        if (!TextUtils.isEmpty(small_price)) {
                            orderProcessUnitBean.setTargetPrice(small_price);
                            orderProcessUnitBean.setTargetCustom(1);
                        }
                    }
                    if (orderProcessUnitBean.getType() == 1) {
                        if (!TextUtils.isEmpty(big_price)) {
                            orderProcessUnitBean.setTargetPrice(big_price);
                            orderProcessUnitBean.setTargetCustom(1);
                        }
                    }
                }
                editeCommodityPrice(mTempBean.getCommodityId(), mTempBean.getUnits());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * True when the row is null, has no expired list, or every entry's count is zero. For example,
     * counts [0, 0] or an empty list give true, while [0, 2] gives false.
     */
    private boolean exceedIsEmpty(OrderProcessBean bean) {
        if (bean == null) {
            return true;
        }
        if (bean.mExceedList == null) {
            return true;
        }
        for (InventoryOfCommodityInPeriodBean mBean : bean.mExceedList) {
            if (mBean.count != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Recounts selected kinds and total quantity over the whole of mList for the current type and
     * batch rule, updates the totals bar, and refreshes the list.
     */
    private void refreshView() {
        int kinds = 0;
        int count = 0;
        switch (mShopType) {
            case InBounds:
                // Under batch rule 2 a row counts once if it has a unit and a batch-count list,
                // and every batch count adds to the total.
                if (AppContext.getBatchRule() == 2) {
                    for (OrderProcessBean mBean : mList) {
                        if (mBean.unitId != null && mBean.mOrderBatchCountList != null) {
                            kinds++;
                            for (OrderProcessBean.OrderBatchCount bean : mBean.mOrderBatchCountList) {
                                count += bean.getCount();
                            }

                        }
                    }
                } else {
                    for (OrderProcessBean mBean : mList) {
                        if (mBean.unitCount != 0) {
                            kinds++;
                            count += mBean.unitCount;
                        }
                    }
                }
                break;
            case OutBounds:
                // Under batch rule 2 a row counts once if its batch list is non-empty, and every
                // batch count adds to the total.
                if (AppContext.getBatchRule() == 2) {
                    for (OrderProcessBean mBean : mList) {
                        if (mBean.batchList != null && !mBean.batchList.isEmpty()) {
                            kinds++;
                            for (InventoryOfCommodityInBatchBean bean : mBean.batchList) {
                                count += bean.count;
                            }
                        }
                    }
                } else {
                    // A row with expired stock is counted by its period entries only, whatever its
                    // unitCount.
                    for (OrderProcessBean mBean : mList) {
                        if (!exceedIsEmpty(mBean)) {
                            kinds++;
                            for (InventoryOfCommodityInPeriodBean bean : mBean.mExceedList) {
                                count += bean.count;
                            }
                        } else if (mBean.unitCount != 0) {
                            kinds++;
                            count += mBean.unitCount;
                        }
                    }
                }
                break;
            case ReturnsAddress:
                if (AppContext.getBatchRule() == 2) {
                    for (OrderProcessBean mBean : mList) {
                        if (mBean.unitId != null && mBean.mOrderBatchCountList != null) {
                            kinds++;
                            for (OrderProcessBean.OrderBatchCount bean : mBean.mOrderBatchCountList) {
                                count += bean.getCount();
                            }

                        }
                    }
                } else {
                    for (OrderProcessBean mBean : mList) {
                        if (mBean.unitCount != 0) {
                            kinds++;
                            count += mBean.unitCount;
                        }
                    }
                }
                break;
            // Sales rows are summed in two separate passes, so a row with both expired entries and
            // a non-zero unitCount adds to both. For example, entries 2 and 3 with unitCount 5
            // give 2 kinds and 10 pieces.
            case SalesOrder:
                if (AppContext.getBatchRule() == 2) {
                    for (OrderProcessBean mBean : mList) {
                        if (mBean.batchList != null && !mBean.batchList.isEmpty()) {
                            kinds++;
                            for (InventoryOfCommodityInBatchBean bean : mBean.batchList) {
                                count += bean.count;
                            }
                        }
                    }
                } else {
                    for (OrderProcessBean mBean : mList) {
                        if (!exceedIsEmpty(mBean)) {
                            kinds++;
                            for (InventoryOfCommodityInPeriodBean bean : mBean.mExceedList) {
                                count += bean.count;
                            }
                        }
                    }
                    for (OrderProcessBean mBean : mList) {
                        if (mBean.unitCount != 0) {
                            kinds++;
                            count += mBean.unitCount;
                        }
                    }
                }
                break;
            case PurchaseOrder:
                if (AppContext.getBatchRule() == 2) {
                    for (OrderProcessBean mBean : mList) {
                        if (mBean.unitId != null && mBean.mOrderBatchCountList != null) {
                            kinds++;
                            for (OrderProcessBean.OrderBatchCount bean : mBean.mOrderBatchCountList) {
                                count += bean.getCount();
                            }

                        }
                    }
                } else {
                    for (OrderProcessBean mBean : mList) {
                        if (mBean.unitCount != 0) {
                            kinds++;
                            count += mBean.unitCount;
                        }
                    }
                }
                break;

            case AllocateOrder:
                if (AppContext.getBatchRule() == 2) {
                    for (OrderProcessBean mBean : mList) {
                        if (mBean.batchList != null && !mBean.batchList.isEmpty()) {
                            kinds++;
                            for (InventoryOfCommodityInBatchBean bean : mBean.batchList) {
                                count += bean.count;
                            }

                        }
                    }
                } else {
                    for (OrderProcessBean mBean : mList) {
                        if (mBean.unitCount != 0) {
                            kinds++;
                            count += mBean.unitCount;
                        }
                    }
                }
                break;

        }
        // Allocation shows only the piece total; the other types show kinds and pieces.
        if (mShopType ==OwnShopType.AllocateOrder){
            tv_count_diaobo.setText(count + "件");
        }else {
            tv_kinds.setText("商品：" + kinds + "种");
            tv_count.setText("数量：" + count + "件");
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets pageNum, then queries one page with the keyword and current filters. Refresh uses
     * TWO_KEY, so the reply replaces the list; load-more uses THREE_KEY, so the reply appends.
     */
    private void getCommodityUsedInOrderProcess(boolean refresh) {
        if(refresh){
            pageNum = 1;
        }else{
            pageNum++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("shopUserId", shopUserId);
        params.put("customerUserId", customerUserId);
        params.put("keyword", et_name.getText().toString().trim());
        params.put("classifiId", classifiId);
        params.put("branchId", branchId);
        params.put("orderType", mShopType.orderType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        request(mAppContext, params, "getCommodityUsedInOrderProcess", new BaseCallback(this), refresh ? Constants.ACTIVITY_POSTTYPE_TWO_KEY : Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    /**
     * Loads both filter lists once; the ONE_KEY reply replaces mBranchList and
     * mClassificationList.
     */
    private void getClassificationList() {
        request(mAppContext, null, "getUserCommodityBranchAndClassificationList", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * Asks whether the row has expired stock in mWareHouse. The FIVE_KEY reply opens the count
     * dialog for mTempBean with or without the expired option.
     */
    private void getExceedPeriodInfoOfCommodity(String commodityId, String productCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("wId", mWareHouse.getId());
        params.put("commodityId", commodityId);
        params.put("productCode", productCode);
        request(mAppContext, params, "getExceedPeriodInfoOfCommodity", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
    }

    /**
     * Sends every unit's name and current target price for the commodity, including units not
     * edited in the dialog. The SEVEN_KEY reply shows the server's message.
     */
    private void editeCommodityPrice(String commodityId, List<OrderProcessUnitBean> units) {
        Map<String, Object> params = new HashMap<>();
        params.put("serverId", shopUserId);
        params.put("customerId", customerUserId);
        params.put("commodityId", commodityId);
        List<Map<String, Object>> list = new ArrayList<>();
        if (units != null) {
            for (OrderProcessUnitBean mUnit : units) {
                Map<String, Object> unit = new HashMap<>();
                unit.put("unit", mUnit.getName());
                unit.put("price", mUnit.getTargetPrice());
                list.add(unit);
            }
        }
        params.put("units", list);
        request(mAppContext, params, "editeCommodityPrice", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_SEVEN_KEY);
    }

    /**
     * Applies each editor's result to the shared rows. Anything other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Copies the returned unit and batch counts onto every mList row with that commodityId. It
        // then replaces the row's mCurrentSelectList entry with the returned bean, or drops it
        // when no unit or count list came back.
        if (requestCode == REQ_EDIT_COMMODITY_COUNT) {
            OrderProcessBean bean = (OrderProcessBean) data.getSerializableExtra("bean");
            for (OrderProcessBean mBean : mList) {
                if (TextUtils.equals(mBean.getCommodityId(), bean.getCommodityId())) {
                    mBean.unitId = bean.unitId;
                    mBean.mOrderBatchCountList = bean.mOrderBatchCountList;
                    for (OrderProcessBean mCurrentBean : mCurrentSelectList) {
                        if (TextUtils.equals(mCurrentBean.getCommodityId(), bean.getCommodityId())) {
                            mCurrentSelectList.remove(mCurrentBean);
                            break;
                        }
                    }
                    if (bean.unitId != null && bean.mOrderBatchCountList != null) {
                        mCurrentSelectList.add(bean);
                    }
                }
            }
            refreshView();
        } else if (requestCode == REQ_SELECT_EXCEED) {
            if (mTempBean == null) {
                return;
            }
            OrderProcessBean mOrderBean = (OrderProcessBean) data.getSerializableExtra("data");
            if (exceedIsEmpty(mOrderBean)) {
                mTempBean.mExceedList = null;
                mTempBean.exceedUnitId = null;
                mTempBean.exceedUnitName = null;
                mTempLeftView.setText("出库过期商品");
                et_count.setEnabled(true);
                et_count.setText("");
                reduce.setEnabled(true);
                add.setEnabled(true);
                for (OrderProcessBean mBean : mCurrentSelectList) {
                    if (TextUtils.equals(mBean.getCommodityId(), mOrderBean.getCommodityId())) {
                        mCurrentSelectList.remove(mBean);
                        break;
                    }
                }
            } else {
                mTempBean.mExceedList = mOrderBean.mExceedList;
                mTempBean.exceedUnitId = mOrderBean.exceedUnitId;
                mTempBean.exceedUnitName = mOrderBean.exceedUnitName;
                mTempLeftView.setText("✔出库过期商品");
                et_count.setEnabled(false);
                reduce.setEnabled(false);
                add.setEnabled(false);
                int count = 0;
                for (InventoryOfCommodityInPeriodBean mBean : mTempBean.mExceedList) {
                    count += mBean.count;
                }
                et_count.setText(count + "");
                boolean isAdd = true;
                for (OrderProcessBean mBean : mCurrentSelectList) {
                    if (TextUtils.equals(mOrderBean.getCommodityId(), mBean.getCommodityId())) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
                    mCurrentSelectList.add(mOrderBean);
                }
            }
            refreshView();
        } else if (requestCode == REQ_SELECT_WAREHOUSE) {
            WarehouseHavaInventoryOfCommodityBean bean = (WarehouseHavaInventoryOfCommodityBean) data.getSerializableExtra("data");
            if (mTempBean == null) {
                return;
            }
            if (bean == null) {
                mTempBean.selectWarehouse = null;
                mTempRightView.setText("指定出库仓库");
            } else {
                mTempBean.selectWarehouse = bean;
                mTempRightView.setText("出库仓库: " + bean.gettName());

            }
        } else if (requestCode == REQ_EDIT_BATCH_COUNT) {
            OrderProcessBean mOrderBean = (OrderProcessBean) data.getSerializableExtra("data");
            if (mOrderBean == null) {
                return;
            } else {
                for (OrderProcessBean mBean : mList) {
                    if (TextUtils.equals(mBean.getCommodityId(), mOrderBean.getCommodityId())) {
                        mBean.batchTid = mOrderBean.batchTid;
                        mBean.batchUnitId = mOrderBean.batchUnitId;
                        mBean.batchUnitName = mOrderBean.batchUnitName;
                        mBean.batchTName = mOrderBean.batchTName;
                        mBean.batchList = mOrderBean.batchList;
                        break;
                    }
                }

                if (mOrderBean.batchList == null || mOrderBean.batchList.isEmpty()) {
                    for (OrderProcessBean orderProcessBean : mCurrentSelectList) {
                        if (TextUtils.equals(orderProcessBean.getCommodityId(), mOrderBean.getCommodityId())) {
                            mCurrentSelectList.remove(orderProcessBean);
                            break;
                        }
                    }
                } else {
                    boolean isAdd = true;
                    for (OrderProcessBean mBean : mCurrentSelectList) {
                        if (TextUtils.equals(mBean.getCommodityId(), mOrderBean.getCommodityId())) {
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        mCurrentSelectList.add(mOrderBean);
                    }
                }
                // Sales rows outside gift mode then get the price dialog, which works on mTempBean
                // as set in clickCount.
                if (mShopType == OwnShopType.SalesOrder && !isAddGift) {
                    showSetPriceDialog();
                }
                mAdapter.notifyDataSetChanged();
                refreshView();
            }
        }
    }

    /**
     * Reads and mutates the activity's lists and views, and dispatches on the request key given to
     * each request call.
     */
    private class BaseCallback extends BaseActivityStringCallback {

        BaseCallback(BaseActivity mActivity) {
            super(mActivity);
        }

        /**
         * Ends the refresh or load-more spinner that matches the key. A failed load-more also
         * steps pageNum back so the next attempt asks for the same page.
         */
        @Override
        public void onError(int id, Request request, Exception e) {
            if (id == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                rv.refreshComplete();
            } else if (id == Constants.ACTIVITY_POSTTYPE_THREE_KEY) {
                pageNum--;
                rv.loadMoreComplete(false);
            }
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
        }

        @Override
        public void onResponse(int requestCode, String s) {
            switch (requestCode) {
                // Replaces both filter lists, keeping either empty when the reply omits it.
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    BranchAndClassificationBean b = getBean(s, new TypeReference<BaseBean<BranchAndClassificationBean>>() {
                    });
                    if (b == null) {
                        return;
                    }
                    mBranchList.clear();
                    mClassificationList.clear();
                    if (b.getBranch() != null) {
                        mBranchList.addAll(b.getBranch());
                    }
                    if (b.getClassification() != null) {
                        mClassificationList.addAll(b.getClassification());
                    }
                    mBranchAdapter.notifyDataSetChanged();
                    mClassificationAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    List<OrderProcessBean> list = getBean(s, new TypeReference<BaseBean<List<OrderProcessBean>>>() {
                    });
                    // A first page rebuilds the head of mList exactly as initView does, then
                    // appends. A later page appends to what is already there.
                    if (requestCode == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                        rv.refreshComplete();
                        mList.clear();
                        if (mProcessList != null) {
                            mList.addAll(mProcessList);
                        } else if (isAddGift && mGiftList != null) {
                            mList.addAll(mGiftList);
                        }
                        mList.addAll(mCurrentSelectList);
                    } else {
                        rv.loadMoreComplete(true);
                    }
                    // A missing or short page ends paging; for example, 7 rows with pageSize 10
                    // turns load-more off.
                    if (list == null || list.size() < pageSize) {
                        rv.noMoreLoading();
                    }
                    if (list == null) {
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    // A server row that matches a preselected row only refreshes that row's units
                    // and is then dropped, so no commodity appears twice.
                    if (mProcessList != null) {
                        for (OrderProcessBean mBean : mProcessList) {
                            Iterator<OrderProcessBean> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                OrderProcessBean mOrderBean = iterator.next();
                                if (TextUtils.equals(mBean.getCommodityId(), mOrderBean.getCommodityId())) {
                                    mBean.setUnits(mOrderBean.getUnits());
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    } else if (isAddGift && mGiftList != null) {
                        for (OrderProcessBean mBean : mGiftList) {
                            Iterator<OrderProcessBean> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                OrderProcessBean mOrderBean = iterator.next();
                                if (TextUtils.equals(mBean.getCommodityId(), mOrderBean.getCommodityId())) {
                                    mBean.setUnits(mOrderBean.getUnits());
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }
                    // The same merge applies to rows picked on this screen, keeping their counts
                    // and taking fresh units from the server.
                    for (OrderProcessBean orderProcessBean : mCurrentSelectList) {
                        Iterator<OrderProcessBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            OrderProcessBean mOrderBean = iterator.next();
                            if (TextUtils.equals(orderProcessBean.getCommodityId(), mOrderBean.getCommodityId())) {
                                orderProcessBean.setUnits(mOrderBean.getUnits());
                                iterator.remove();
                                break;
                            }
                        }
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    break;
                // Opens the count dialog for mTempBean, showing the expired-stock option when
                // "exceed" is 1.
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    Map<String, Integer> map = getBean(s, new TypeReference<BaseBean<Map<String, Integer>>>() {
                    });
                    if (map == null) {
                        return;
                    }
                    Integer integer = map.get("exceed");
                    if (integer == 1) {
                        showSetCountDialog(mTempBean, true);
                    } else {
                        showSetCountDialog(mTempBean, false);
                    }
                    break;
                // A head result of 1 shows the server's message; a missing bean or head, or any
                // other result, shows an error.
                case Constants.ACTIVITY_POSTTYPE_SEVEN_KEY:
                    BaseBean bean = JsonUtil.getBean(s, new TypeReference<BaseBean<Object>>() {
                    });
                    if (bean == null || bean.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    }
                    if (bean.getHead().getResult() != 1) {
                        showErrorMessage(bean.getHead());
                        return;
                    }
                    ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    break;
            }
        }
    }
}
