/*
 * Activity for buying from one supplier. It loads that supplier's commodities page by page into a
 * pull-to-refresh list and filters them by a search keyword and by one category or one brand
 * picked in a drawer on the end side. Tapping a row opens a dialog that writes a chosen unit and
 * count straight into that row's bean. Confirm sends every item with a nonzero count, plus the
 * shop info, to the order confirmation screen. Every request goes through the inherited request
 * method with a key, and BaseCallBack switches on that key to decide which shared list or field
 * the response updates.
 */
package com.melsania.cold.activity;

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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.BranchAndClassificationAdapter;
import com.melsania.cold.adapter.SupplierShopAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.BranchAndClassificationBean;
import com.melsania.cold.bean.jsonbean.CharacterBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.bean.jsonbean.ShopInformationBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.DeviceUtils;
import com.melsania.cold.utils.ToastUtil;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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

/**
 * 供应商商店
 */
@EActivity(R.layout.activity_supplier_shop)
public class SupplierShopActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult; a result is applied only when it carries this code
     * together with RESULT_OK.
     */
    private static final int REQ_EDIT_COMMODITY_COUNT = 1000;

    @App
    AppContext mAppContext;
    /**
     * Supplier passed in as an extra. Its user id is the shop user id in every request, its name
     * builds the toolbar title, its isShowInv flag configures the list adapter, and its default
     * warehouse goes to the confirmation screen.
     */
    @Extra
    CharacterBean mCharacterBean;
    @ViewById
    YRecyclerView rv;
    @ViewById
    RecyclerView rv_fenlei;
    @ViewById
    RecyclerView rv_pinpai;
    @ViewById
    TextView tv_type;
    @ViewById
    TextView tv_price;
    @ViewById
    EditText et_name;
    @ViewById
    TextView tv_count;
    @ViewById
    ImageView iv_fenlei;
    @ViewById
    ImageView iv_pinpai;
    @ViewById
    EditText et_pinpai;
    @ViewById
    EditText et_fenlei;
    /**
     * Root drawer layout; the filter panel slides in from the END edge.
     */
    @ViewById
    DrawerLayout content_view;

    @ViewById
    ImageView iv_order;

    // 当前商店信息
    private ShopInformationBean.ShopInfo mShopInfo;
    /**
     * Selected category id, empty when none is selected. The two selection listeners keep this
     * field and branchId from both being set at once, and both are sent with every commodity
     * request.
     */
    private String classifiId = "";
    /**
     * Selected brand id, empty when none is selected; cleared whenever a category is picked.
     */
    private String branchId = "";
    /**
     * Page sent with commodity requests: reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int pageNo = 1;
    private SupplierShopAdapter mAdapter;
    private BranchAndClassificationAdapter mBranchAdapter;
    private BranchAndClassificationAdapter mClassificationAdapter;
    /**
     * Rows shown in the main list. Each row also holds the user's chosen unitId, unitName and
     * unitCount, so this list is the purchase cart as well as the display data.
     */
    private List<OrderProcessBean> mList = new ArrayList<>();
    private List<BranchAndClassificationBean.BranchOrClassification> mBranchList = new ArrayList<>();
    private List<BranchAndClassificationBean.BranchOrClassification> mClassificationList = new ArrayList<>();

    /**
     * Registers for EventBus posts once. The isRegistered guard matters because EventBus throws if
     * the same subscriber is registered twice.
     */
    @AfterInject
    public void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Finishes when the posted class is this activity or a subclass of it. For example, posting
     * the generated SupplierShopActivity_ class closes this screen.
     */
    @Subscribe
    public void closeActivity(final Class<?> clazz) {
        if (SupplierShopActivity.class.isAssignableFrom(clazz)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy so the bus no longer holds this finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);
        // Title reads as "purchase from <supplier name>". The right-hand filter icon toggles the
        // END drawer open or closed.
        onCreateBlueToolBar(helper, "从" + mCharacterBean.getName() + "采购");
        ImageView image = helper.getToolbarRightImage();
        image.setImageResource(R.mipmap.shaixuan);
        image.setOnClickListener(v -> {
            if (content_view.isDrawerOpen(Gravity.END)) {
                content_view.closeDrawer(Gravity.END);
            } else {
                content_view.openDrawer(Gravity.END);
            }
        });
    }

    @AfterViews
    void initViews() {
        // Starts locked closed so a swipe cannot open the filters; the listener unlocks while the
        // drawer is open, so it can be swiped shut, and locks it again once it is closed.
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

        // The keyboard's search action reloads page 1 using the current keyword, then hides the
        // soft keyboard. Returning true tells the editor the action was handled; any other action
        // returns false.
        et_name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getCommodityUsedInOrderProcess(true);
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View v1 = SupplierShopActivity.this.getCurrentFocus();

                if (imm != null && v1 != null) {
                    imm.hideSoftInputFromWindow(v1.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            return false;
        });

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv.setLoadingMoreEnabled(true);
        rv.setPullRefreshEnabled(true);

        // Pull-to-refresh reloads from page 1; scrolling to the end requests the next page, which
        // is appended rather than replacing the list.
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

        // The last argument is true only when the supplier's isShowInv equals 1. A row click opens
        // the unit and count dialog for that row's commodity.
        mAdapter = new SupplierShopAdapter(mAppContext, mList, mCharacterBean.getIsShowInv() == 1);
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int position) {
                OrderProcessBean commodity = mList.get(position);
                showSetCountDialog(commodity);
            }
        });
        rv.setAdapter(mAdapter);

        // Runs with mList still empty, so the totals start at 0种, 0件 and 0.
        calcCount();

        rv_fenlei.setLayoutManager(new FlowLayoutManager());
        rv_fenlei.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(10)));

        rv_pinpai.setLayoutManager(new FlowLayoutManager());
        rv_pinpai.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(10)));

        mClassificationAdapter = new BranchAndClassificationAdapter(mAppContext, mClassificationList, false);
        mBranchAdapter =
                new BranchAndClassificationAdapter(mAppContext, mBranchList, true);

        // Category and brand are mutually exclusive filters. Picking a category takes its id when
        // its checked flag is set (empty otherwise), clears the brand id and every brand's checked
        // flag, redraws both chips and reloads page 1.
        mClassificationAdapter.setListener(position -> {
            BranchAndClassificationBean.BranchOrClassification bean = mClassificationList.get(position);
            if (bean.checked) {
                classifiId = bean.getId();
            } else {
                classifiId = "";
            }
            branchId = "";
            for (BranchAndClassificationBean.BranchOrClassification t : mBranchList) {
                t.checked = false;
            }

            mClassificationAdapter.notifyDataSetChanged();
            mBranchAdapter.notifyDataSetChanged();
            getCommodityUsedInOrderProcess(true);
        });

        // Mirror of the category listener: picking a brand clears the category selection and
        // reloads page 1.
        mBranchAdapter.setListener(position -> {
            BranchAndClassificationBean.BranchOrClassification bean = mBranchList.get(position);
            if (bean.checked) {
                branchId = bean.getId();
            } else {
                branchId = "";
            }
            classifiId = "";
            for (BranchAndClassificationBean.BranchOrClassification t : mClassificationList) {
                t.checked = false;
            }

            mClassificationAdapter.notifyDataSetChanged();
            mBranchAdapter.notifyDataSetChanged();
            getCommodityUsedInOrderProcess(true);
        });

        rv_fenlei.setAdapter(mClassificationAdapter);
        rv_pinpai.setAdapter(mBranchAdapter);

        mAdapter.notifyDataSetChanged();

        // 获取品牌分类列表
        getClassificationList();
        // 获取商店信息
        getUserShopInfo();
        // 发送请求
        getCommodityUsedInOrderProcess(true);
    }

    /**
     * One handler for the two section toggles, reset, confirm and purchase history.
     */
    @Click({R.id.iv_fenlei, R.id.iv_pinpai, R.id.tv_reset, R.id.tv_confirm, R.id.iv_order})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fenlei:
                // INVISIBLE hides the chips but keeps their space in the layout; the arrow icon
                // flips between its down and up forms to match.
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
            case R.id.tv_confirm: {
                // Confirm needs shop info because its shop id is copied into every line. Until a
                // response sets it, the user only sees a wait toast.
                if (mShopInfo == null) {
                    ToastUtil.getInstance().showToast("数据正在请求, 请稍后");
                    return;
                }
                // Builds new beans holding only the fields the confirmation screen reads, and only
                // for rows with a nonzero count. For example, rows with counts 0, 2 and 5 produce
                // two lines.
                ArrayList<OrderProcessBean> list = new ArrayList<>();
                for (OrderProcessBean commodity : mList) {
                    if (commodity.unitCount == 0) {
                        continue;
                    }
                    OrderProcessBean bean = new OrderProcessBean();
                    bean.setCommodityId(commodity.getCommodityId());
                    bean.setProductCode(commodity.getProductCode());
                    bean.setName(commodity.getName());
                    bean.setShopId(mShopInfo.getShopId());
                    bean.setStorage(commodity.getStorage());
                    bean.setStorageType(commodity.getStorageType());
                    bean.setUrl(commodity.getUrl());
                    bean.setUnits(commodity.getUnits());
                    bean.unitId = commodity.unitId;
                    bean.unitName = commodity.unitName;
                    bean.unitCount = commodity.unitCount;
                    list.add(bean);
                }
                Intent intent = new Intent(mAppContext, OrderConfirmActivity_.class);
                // With no counted items a "nothing selected" toast is shown and no screen is
                // started.
                if (list.isEmpty()) {
                    ToastUtil.getInstance().showToast("未选择商品");
                    return;
                }
                // Customer user id is sent empty and the supplier is sent as the shop user; the
                // warehouse is built from the supplier's default warehouse id and name.
                intent.putExtra("customerUserId", "");
                intent.putExtra("shopUserId", mCharacterBean.getUserId());
                intent.putExtra("mShopType", OwnShopType.MySupplier);
                intent.putExtra("mList", list);
                intent.putExtra("mShopInfo", mShopInfo);
                intent.putExtra("mCharacterBean", mCharacterBean);
                WarehouseInfoBean bean = new WarehouseInfoBean();
                bean.setId(mCharacterBean.getDefWarehouse());
                bean.setName(mCharacterBean.getDefWName());
                intent.putExtra("mWareHouse", bean);
                startActivity(intent);
            }
            break;
            case R.id.tv_reset:
                // Reset closes the drawer, unchecks every chip, clears both ids and reloads page 1
                // without any category or brand filter.
                content_view.closeDrawer(Gravity.END);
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
                getCommodityUsedInOrderProcess(true);
                break;
            case R.id.iv_order: {
                // Purchase history also waits for shop info, because it receives it as an extra.
                if (mShopInfo == null) {
                    ToastUtil.getInstance().showToast("数据正在请求, 请稍后");
                    return;
                }
                Intent intent2 = new Intent(mAppContext, PurchaseHistoryActivity_.class);
                intent2.putExtra("mShopInfo", mShopInfo);
                intent2.putExtra("mCharacterBean", mCharacterBean);
                startActivity(intent2);
            }
            break;
        }
    }


    /**
     * Typing in a drawer search box passes the trimmed text to that section's adapter as its
     * filter; the commodity list is not reloaded.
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
        }
    }

    /**
     * 统计数量
     */
    private void calcCount() {
        // Totals cover only rows with a nonzero count. Each row adds one to the kinds total and
        // its count to the pieces total, and adds original price times count for the unit whose id
        // matches unitId. Example: 3 units at 2.5 plus 1 unit at 10 gives 2种, 4件, 17.5. A row
        // whose unitId matches no unit is still counted but adds nothing to the price.
        BigDecimal totalPrice = new BigDecimal(0);
        int totalProductCount = 0;
        int totalCount = 0;
        for (OrderProcessBean bean : mList) {
            if (bean.unitCount == 0) {
                continue;
            }
            totalProductCount++;
            totalCount += bean.unitCount;
            for (OrderProcessUnitBean unitBean : bean.getUnits()) {
                if (TextUtils.equals(bean.unitId, unitBean.getId())) {
                    totalPrice = totalPrice.add(new BigDecimal(unitBean.getOriginalPrice()).multiply(new BigDecimal(bean.unitCount + "")));
                }
            }
        }
        tv_type.setText(totalProductCount + "种");
        tv_count.setText(totalCount + "件");
        // toPlainString keeps the total out of exponent notation.
        tv_price.setText(totalPrice.toPlainString());
    }

    /**
     * The dialog offers at most the first two units, as left and right radio buttons. The right
     * button is preselected only when the row's unitId equals the second unit's id, and the radio
     * group is hidden when there are no units.
     */
    private void showSetCountDialog(OrderProcessBean commodity) {
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_supplier_shop_select_commodity, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(commodity.getName());
        RadioGroup rg = view.findViewById(R.id.rg);
        RadioButton rb_left = view.findViewById(R.id.rb_left);
        RadioButton rb_right = view.findViewById(R.id.rb_right);
        if (commodity.getUnits() == null || commodity.getUnits().isEmpty()) {
            rg.setVisibility(View.GONE);
        } else {
            if (commodity.getUnits().size() == 1) {
                rb_right.setVisibility(View.GONE);
                rb_left.setChecked(true);
                rb_left.setText(commodity.getUnits().get(0).getName());
            } else {
                rb_left.setText(commodity.getUnits().get(0).getName());
                rb_right.setText(commodity.getUnits().get(1).getName());
                if (TextUtils.equals(commodity.unitId, commodity.getUnits().get(1).getId())) {
                    ((RadioButton) view.findViewById(R.id.rb_right)).setChecked(true);
                } else {
                    ((RadioButton) view.findViewById(R.id.rb_left)).setChecked(true);
                }
            }

        }


        EditText et_count = view.findViewById(R.id.et_count);
        View iv_reduce = view.findViewById(R.id.iv_reduce);
        View iv_add = view.findViewById(R.id.iv_add);
        // A count of 0 leaves the field empty rather than showing "0".
        if (commodity.unitCount != 0) {
            et_count.setText(commodity.unitCount + "");
        }
        // Minus does nothing on an empty field or on "0"; otherwise it decrements, so "5" becomes
        // "4".
        iv_reduce.setOnClickListener(view1 -> {
            String s = et_count.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                return;
            }
            if ("0".equals(s)) {
                return;
            }
            int count = Integer.parseInt(s);
            count--;
            et_count.setText(count + "");
        });
        // Plus turns an empty field into "1" and stops at Integer.MAX_VALUE so the increment
        // cannot wrap to a negative number.
        iv_add.setOnClickListener(view12 -> {
            String s = et_count.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                et_count.setText("1");
                return;
            }
            int count = Integer.parseInt(s);
            if (count == Integer.MAX_VALUE) {
                return;
            }
            count++;
            et_count.setText(count + "");
        });

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .setOnCancelListener(dialog1 -> {

                })
                .create();
        // OK writes the unit from the checked radio (left is units[0], otherwise units[1]) and the
        // count (empty means 0) into the row bean itself. It then redraws the list, recomputes the
        // totals and closes the dialog; both branches do the same three steps.
        view.findViewById(R.id.iv_ok).setOnClickListener(view13 -> {
            if (commodity.getUnits() == null || commodity.getUnits().isEmpty()) {
                // 没有可选单位
            } else if (rb_left.isChecked()) {
                commodity.unitName = commodity.getUnits().get(0).getName();
                commodity.unitId = commodity.getUnits().get(0).getId();
            } else {
                commodity.unitName = commodity.getUnits().get(1).getName();
                commodity.unitId = commodity.getUnits().get(1).getId();
            }
            String s = et_count.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                commodity.unitCount = 0;
            } else {
                commodity.unitCount = Integer.parseInt(s);
            }
            if (commodity.unitCount == 0) {
                mAdapter.notifyDataSetChanged();
                calcCount();
                dialog.dismiss();
            } else {
                mAdapter.notifyDataSetChanged();
                calcCount();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shop info is loaded only through getShopInformation.
     */
    private void getUserShopInfo() {
        getShopInformation();
    }

    /**
     * Sends no parameters. The response is keyed ONE and replaces both the brand and the category
     * chip lists.
     */
    private void getClassificationList() {
        Map<String, Object> param = null;
        BaseCallBack callBack = new BaseCallBack(this);
        request(mAppContext, param, "getUserCommodityBranchAndClassificationList", callBack, Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * Requests the supplier's shop information with key FIVE, whose handler reads the nested
     * shopInfo into mShopInfo. It sends the current keyword and filters with page 1.
     */
    private void getShopInformation() {
        Map<String, Object> param = new HashMap<>();
        param.put("ownShop", 0);
        param.put("userId", mCharacterBean.getUserId());
        param.put("keyword", et_name.getText().toString().trim());
        param.put("classifiId", classifiId);
        param.put("branchId", branchId);
        param.put("pageNum", 1);
        param.put("status", 0);
        param.put("pageSize", Constants.DEFAULT_PAGE_SIZE);
        param.put("character", 1);
        param.put("upShelfStatus", -1);
        BaseCallBack callBack = new BaseCallBack(this);
        request(mAppContext, param, "getShopInformation", callBack, Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
    }

    /**
     * Example: two load-mores after a refresh send pages 2 and 3, and the next refresh sends page
     * 1 again. Refreshes use key TWO and load-mores use key THREE, so the handler knows whether to
     * rebuild or append.
     */
    private void getCommodityUsedInOrderProcess(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        Map<String, Object> param = new HashMap<>();
        // 此处shopUserId实际为我的供应商的userId
        param.put("shopUserId", mCharacterBean.getUserId());
        // The customer is the user returned by AppContext.getUser_2(); the shop user is the
        // supplier.
        param.put("customerUserId", AppContext.getUser_2().getUserId());
        param.put("keyword", et_name.getText().toString().trim());
        param.put("classifiId", classifiId);
        param.put("branchId", branchId);
        param.put("orderType", OwnShopType.MySupplier.orderType);
        param.put("pageNum", pageNo);
        param.put("pageSize", Constants.DEFAULT_PAGE_SIZE);
        BaseCallBack callBack = new BaseCallBack(this);
        request(mAppContext, param, "getCommodityUsedInOrderProcess", callBack, isRefresh ? Constants.ACTIVITY_POSTTYPE_TWO_KEY : Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finds the first row with the same commodity id and copies the unit and batch count list
        // from the returned bean; unitCount is not copied. It then recomputes totals and redraws.
        if (requestCode == REQ_EDIT_COMMODITY_COUNT && resultCode == RESULT_OK) {
            OrderProcessBean bean = (OrderProcessBean) data.getSerializableExtra("bean");
            if (bean == null) {
                return;
            }
            for (OrderProcessBean t : mList) {
                if (TextUtils.equals(t.getCommodityId(), bean.getCommodityId())) {
                    t.unitId = bean.unitId;
                    t.unitName = bean.unitName;
                    t.mOrderBatchCountList = bean.mOrderBatchCountList;
                    break;
                }
            }
            calcCount();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes each response by the key passed to request, updating the activity's lists and shop
     * info.
     */
    private class BaseCallBack extends BaseActivityStringCallback {

        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int method, String response) {

            switch (method) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // A null parse leaves both chip lists as they were; otherwise both are cleared
                    // and refilled, with any null section skipped.
                    BranchAndClassificationBean bean1 = getBean(response, new TypeReference<BaseBean<BranchAndClassificationBean>>() {
                    });
                    if (bean1 == null) {
                        return;
                    }
                    mBranchList.clear();
                    mClassificationList.clear();
                    if (bean1.getBranch() != null) {
                        mBranchList.addAll(bean1.getBranch());
                    }
                    if (bean1.getClassification() != null) {
                        mClassificationList.addAll(bean1.getClassification());
                    }
                    mBranchAdapter.notifyDataSetChanged();
                    mClassificationAdapter.notifyDataSetChanged();
                    break;

                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    List<OrderProcessBean> bean2 = getBean(response, new TypeReference<BaseBean<List<OrderProcessBean>>>() {
                    });
                    // Keeps rows the user has already counted so that a new page does not lose
                    // them. Under batch rule 2 a row is kept if any batch count is nonzero;
                    // otherwise it is kept if unitCount is nonzero.
                    List<OrderProcessBean> temp = new ArrayList<>();
                    for (OrderProcessBean commodity : mList) {
                        //若是多批次下单
                        if (AppContext.getBatchRule() == 2) {
                            if (commodity.mOrderBatchCountList == null) {
                                continue;
                            }
                            for (OrderProcessBean.OrderBatchCount orderBatchCount : commodity.mOrderBatchCountList) {
                                if (orderBatchCount.getCount() != 0) {
                                    temp.add(commodity);
                                    break;
                                }
                            }
                        } else {
                            if (commodity.unitCount != 0) {
                                temp.add(commodity);
                            }
                        }
                    }
                    // A refresh replaces the list with just the kept rows before the new page is
                    // added; a load-more keeps the existing list.
                    if (method == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                        rv.refreshComplete();
                        mList.clear();
                        mList.addAll(temp);
                    } else {
                        rv.loadMoreComplete(true);
                    }
                    //判断是否为最后一页：所加载的列表的数量小于请求数量，则代表为最后一页，设置为没有更多数据
                    if (bean2 == null || bean2.size() < Constants.DEFAULT_PAGE_SIZE) {
                        rv.noMoreLoading();
                    }
                    if (bean2 == null) {
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Each kept row takes the fresh units from the matching new row, and that new
                    // row is removed so it is not added twice. Example: kept A with count 3 and a
                    // new page A, B, C gives the list A, B, C, with A's count unchanged.
                    for (OrderProcessBean bean : temp) {
                        for (Iterator<OrderProcessBean> iterator = bean2.iterator(); iterator.hasNext(); ) {
                            OrderProcessBean orderCommodity = iterator.next();
                            if (TextUtils.equals(bean.getCommodityId(), orderCommodity.getCommodityId())) {
                                bean.setUnits(orderCommodity.getUnits());
                                iterator.remove();
                                break;
                            }
                        }
                    }
                    mList.addAll(bean2);
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    // A null parse is replaced by an empty ShopInfo with an empty shop id, so
                    // confirm and history stop showing the wait toast.
                    ShopInformationBean.ShopInfo bean3 = getBean(response, new TypeReference<BaseBean<ShopInformationBean.ShopInfo>>() {
                    });
                    if (bean3 == null) {
                        bean3 = new ShopInformationBean.ShopInfo();
                        bean3.setShopId("");
                    }
                    mShopInfo = bean3;
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    // A null parse leaves mShopInfo as it was, so a failed first load keeps those
                    // buttons waiting.
                    ShopInformationBean baseBean = getBean(response, new TypeReference<BaseBean<ShopInformationBean>>() {
                    });
                    if (baseBean != null) {
                        mShopInfo = baseBean.getShopInfo();
                    }
                    break;
            }
        }
    }
}
