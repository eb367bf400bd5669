/*
 * Shows a selectable list of either warehouse sites or addresses, chosen by the launch extras, and
 * routes the user onward when they confirm. After the views exist, initView attaches the warehouse
 * adapter, and initData picks one server method and a request code. BaseCallback uses that code
 * either to refill mList for the warehouse adapter or to swap in a RegionAdapter holding
 * addresses. clickOk then reads whichever adapter holds the selection and either returns it
 * through setResult or starts the next screen. The activity also listens on the default EventBus,
 * so another screen can close it by posting this class.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.SelectLocationAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_select_location)
public class SelectLocationActivity extends BaseActivity {

    /**
     * Runs before the views are bound. The isRegistered check stops a second call from registering
     * the same subscriber twice, which EventBus rejects with an exception.
     */
    @AfterInject
    public void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Any screen can close this one by posting a Class on the default bus. isAssignableFrom
     * matches this class and its subclasses, so posting either SelectLocationActivity.class or
     * SelectLocationActivity_.class finishes it; any other class is ignored.
     */
    @Subscribe
    public void closeActivity(Class<?> mClass) {
        if (SelectLocationActivity.class.isAssignableFrom(mClass)) {
            finish();
        }
    }

    /**
     * Unregisters after the base teardown so the bus no longer holds this activity, and the check
     * avoids unregistering a subscriber that was never registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Values for the type extra. They pick the toolbar title, the request made in initData and the
     * branch taken in clickOk.
     */
    public final static int TYPE_CHU_KU = 1;
    public final static int TYPE_XIAO_SHOU = 2;
    public final static int TYPE_RU_KU = 3;
    public final static int TYPE_CAI_GOU = 4;

    @App
    AppContext mAppContext;
    /**
     * Compared only with the literal 1; every check treats any other value, including an absent
     * extra's 0, as the address page.
     */
    @Extra
    int pageType; // 1: 仓库 2: 地址
    @Extra
    int type;
    @Extra
    boolean isMySupplier;
    /**
     * Not used for loading; it is only passed back unchanged in the result intents of the address
     * branch.
     */
    @Extra
    ThirdPartyLogisticsBean mLogistics;
    @Extra
    OwnShopType mShopType;
    /**
     * In the outbound address branch, null means the caller is still choosing a warehouse and
     * expects a result, while non-null sends the user straight to commodity selection.
     */
    @Extra
    WarehouseInfoBean mWarehouse;
    @Extra
    boolean isLengLian; // 是否是冷链

    @ViewById
    RecyclerView rv;

    /**
     * Backs the warehouse adapter, which is built once on this same list. Responses replace its
     * contents in place so the adapter sees the change.
     */
    private List<WarehouseInfoBean> mList = new ArrayList<>();
    private SelectLocationAdapter mAdapter;
    /**
     * Stays null until an address response arrives, so clickOk treats null the same as no address
     * selected.
     */
    private RegionAdapter mRegionAdapter;

    /**
     * Page codes that match the 1 and 2 noted on pageType. The checks below compare against the
     * literal 1, not these constants.
     */
    public final static int PAGE_ZHAN_DIAN = 1;
    public final static int PAGE_DI_ZHI = 2;

    /**
     * Chooses the title from pageType and type. Site pages split inbound and purchase, with a
     * separate return-site title when mShopType is ReturnsAddress, from outbound and sales.
     * Address pages split the same pairs. A type outside the four constants leaves text null,
     * which is what gets set as the title.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolbarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolbarHelper.getViewbar(true);
        String text = null;
        if (pageType == 1) {
            if (type == TYPE_RU_KU || type == TYPE_CAI_GOU) {
                if (mShopType == OwnShopType.ReturnsAddress) {
                    text = "选择退货站点";
                } else text = "选择入库站点";
            } else if (type == TYPE_CHU_KU || type == TYPE_XIAO_SHOU) {
                text = "选择出库站点";
            }
        } else {
            if (type == TYPE_RU_KU || type == TYPE_CAI_GOU)
                text = "选择发货地址";
            else if (type == TYPE_CHU_KU || type == TYPE_XIAO_SHOU)
                text = "选择配送地址";
        }
        toolbarHelper.getToolBarTitleText().setText(text);
    }

    /**
     * The adapter is attached while mList is still empty, and initData fills it later from the
     * network response.
     */
    @AfterViews
    void initView() {
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new SelectLocationAdapter(mAppContext, mList);
        rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 1));
        rv.setAdapter(mAdapter);
        initData();
    }

    /**
     * Picks a server method name and a request code. BaseCallback switches on that code, so
     * ONE_KEY must pair with a method that returns warehouses and TWO_KEY with one that returns
     * addresses. Example: isMySupplier true with isLengLian false requests getOwnAddress under
     * TWO_KEY, and the response is parsed into an address list.
     */
    private void initData() {
        String method = null;
        int requestCode = 0;
        // isMySupplier overrides pageType and always loads addresses. This matches clickOk, which
        // also takes the address branch whenever isMySupplier is set.
        if (isMySupplier) {
            method = isLengLian ? "getUserOwnAddressInRegion" : "getOwnAddress";
            requestCode = Constants.ACTIVITY_POSTTYPE_TWO_KEY;
        } else {
            if (pageType == 1) {  //选择站点,数据返回的是仓库信息
                method = "getWarehouseInfo";
                requestCode = Constants.ACTIVITY_POSTTYPE_ONE_KEY;
            } else { //选择地址界面
                if (type == TYPE_RU_KU || type == TYPE_CAI_GOU) {  //选择入库地址
                    method = "getUserOwnAddressInRegion";
                    requestCode = Constants.ACTIVITY_POSTTYPE_TWO_KEY;
                } else {  //选择出库地址
                    method = "getUserOwnAddressInRegion";
                    requestCode = Constants.ACTIVITY_POSTTYPE_TWO_KEY;
                }
            }
        }
        request(mAppContext, null, method, new BaseCallback(this), requestCode);
    }

    /**
     * For inbound and purchase, the current user's rent type is checked first. A value of 1 opens
     * HintActivity_ with state 28 instead of continuing.
     */
    @Click({R.id.tv_ok,})
    void clickOk() {
        if (type == TYPE_RU_KU || type == TYPE_CAI_GOU) { //入库或采购   仓库拥有的租赁类型 1: 单仓库租赁
            int wRentType = AppContext.getUser_2().getwRentType();  //我的仓库的租赁类型
            if (wRentType == 1) {  //单仓库租赁
                Bundle bundle = new Bundle();
                bundle.putInt("state", 28);
                openActivity(HintActivity_.class, bundle);
                return;
            }
        }

        Intent intent = null;
        // Addresses were loaded when isMySupplier is set or the page is not 1, so the selection
        // here must come from mRegionAdapter.
        if (isMySupplier || pageType != 1) {  //地址
            if (mRegionAdapter == null || mRegionAdapter.getSelectItem() == null) {
                ToastUtil.getInstance().showToast("请选择地址");
                return;
            }
            // Inbound hands the picked address and the passed-in logistics bean back to the caller
            // under the keys region and logistics.
            if (type == TYPE_RU_KU) {  //入库
                intent = new Intent();
                intent.putExtra("region", mRegionAdapter.getSelectItem());
                intent.putExtra("logistics", mLogistics);
                setResult(RESULT_OK, intent);
                finish();
                return;
            } else if (type == TYPE_CHU_KU) {  //出库
                // The caller launched this screen for a result before any warehouse was chosen, so
                // the extras go back through setResult. The data extra is null on this path.
                if (mWarehouse == null) { //还在选择仓库中
                    intent = new Intent();
                    intent.putExtra("data", mWarehouse);
                    intent.putExtra("region", mRegionAdapter.getSelectItem());
                    intent.putExtra("logistics", mLogistics);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {  //已经选择好了仓库, 进入选择商品页面
                    // With a warehouse already chosen, commodity selection starts with the current
                    // user as both shop and customer, and this screen stays open.
                    intent = new Intent(mAppContext, SelectCommodityActivity_.class);
                    intent.putExtra("shopUserId", AppContext.getUser_2().getUserId());
                    intent.putExtra("customerUserId", AppContext.getUser_2().getUserId());
                    intent.putExtra("mShopType", OwnShopType.OutBounds);//出库类型
                    intent.putExtra("mWareHouse", mWarehouse);
                    intent.putExtra("mRegionBean", mRegionAdapter.getSelectItem());
                    startActivity(intent);
                }
            }
        } else {
            // The adapter's own selection only gates this step. The warehouse actually passed on
            // is the first bean in mList whose isChecked is true, found by each loop below.
            if (mAdapter.getSelectItem() == null) {
                ToastUtil.getInstance().showToast("请选择仓库");
                return;
            }
            if (type == TYPE_RU_KU) {  //入库
                intent = new Intent(mAppContext, SelectCommodityActivity_.class);
                intent.putExtra("shopUserId", AppContext.getUser_2().getUserId());
                intent.putExtra("customerUserId", AppContext.getUser_2().getUserId());
                // A missing mShopType falls back to InBounds, so callers may leave it out.
                intent.putExtra("mShopType", mShopType == null ? OwnShopType.InBounds : mShopType);//入库类型
                for (WarehouseInfoBean bean : mList) {
                    if (bean.isChecked()) {
                        intent.putExtra("mWareHouse", bean);
                        break;
                    }
                }
            } else if (type == TYPE_CAI_GOU) {  //采购
                // Purchase moves on to customer selection with type 0 and isSupplier false. The
                // warehouse goes under the key mWarehouse, spelled differently from mWareHouse on
                // the commodity paths.
                intent = new Intent(mAppContext, SelectCustomerActivity_.class);
                intent.putExtra("type", 0);
                intent.putExtra("isSupplier", false);
                for (WarehouseInfoBean bean : mList) {
                    if (bean.isChecked()) {
                        intent.putExtra("mWarehouse", bean);
                        break;
                    }
                }
            } else if (type == TYPE_CHU_KU) {  //出库
                intent = new Intent(mAppContext, SelectCommodityActivity_.class);
                intent.putExtra("shopUserId", AppContext.getUser_2().getUserId());
                // Unlike the outbound address path, outbound from a site passes an empty customer
                // id.
                intent.putExtra("customerUserId", "");
                intent.putExtra("mShopType", mShopType == null ? OwnShopType.OutBounds : mShopType);//出库类型
                for (WarehouseInfoBean bean : mList) {
                    if (bean.isChecked()) {
                        intent.putExtra("mWareHouse", bean);
                        break;
                    }
                }
            } else {  //销售
                // Every type not matched above, including TYPE_XIAO_SHOU, goes to customer
                // selection with type 1.
                intent = new Intent(mAppContext, SelectCustomerActivity_.class);
                intent.putExtra("type", 1);
                for (WarehouseInfoBean bean : mList) {
                    if (bean.isChecked()) {
                        intent.putExtra("mWarehouse", bean);
                        break;
                    }
                }
            }
            // This screen is not finished here, so returning from the next screen lands back on it
            // with the selection kept.
            startActivity(intent);
            return;
        }
    }

    /**
     * Routes each response by the request code given in initData. A null result from getBean
     * returns early and leaves the displayed list as it was.
     */
    private class BaseCallback extends BaseActivityStringCallback {

        BaseCallback(final BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int requestCode, String string) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    List<WarehouseInfoBean> bean1 = getBean(string, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {
                    });
                    if (bean1 == null) return;
                    mList.clear();
                    mList.addAll(bean1);
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    List<OwnAddressInRegionBean> bean2 = getBean(string, new TypeReference<BaseBean<List<OwnAddressInRegionBean>>>() {
                    });
                    if (bean2 == null) return;
                    // Each address response builds a fresh RegionAdapter, which replaces the
                    // warehouse adapter on the list. From then on clickOk reads the selection from
                    // this adapter.
                    mRegionAdapter = new RegionAdapter(mAppContext, bean2);
                    rv.setAdapter(mRegionAdapter);
                    mRegionAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Shows addresses with a single-choice check mark. The checked state is stored on the beans
     * themselves, so getSelectItem reads it back by scanning the list.
     */
    private static class RegionAdapter extends RecyclerView.Adapter<Holder> {
        private Context mContext;
        private List<OwnAddressInRegionBean> mList;

        RegionAdapter(Context context, List<OwnAddressInRegionBean> list) {
            mList = list;
            mContext = context;
        }

        @Override
        public Holder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_region, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, final int position) {
            final OwnAddressInRegionBean bean = mList.get(position);
            holder.iv.setImageResource(bean.isChecked() ? R.mipmap.xuanzhong : R.mipmap.xuanzhong_empty);
            holder.tv_name.setText("联系人: " + bean.getName() + " " + bean.getPhone());
            // The address line comes from the address object nested inside each bean.
            holder.tv_location.setText(bean.getAddress().getAddress());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every bean is cleared first, so the toggle below always ends checked. A tap
                    // selects exactly this item, and tapping it again keeps it selected.
                    for (OwnAddressInRegionBean bean : mList) {
                        bean.setChecked(false);
                    }
                    bean.setChecked(!bean.isChecked());
                    // Rebinds every row so the previously checked item's icon is cleared as well.
                    notifyDataSetChanged();
                }
            });
        }

        //获取选中的元素
        private OwnAddressInRegionBean getSelectItem() {
            // Returns the first checked bean, or null when nothing has been tapped yet.
            for (OwnAddressInRegionBean bean : mList) {
                if (bean.isChecked()) {
                    return bean;
                }
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows, but the callback only ever passes a non-null list.
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Holds the three row views, looked up once for each row inflated from item_region.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_location;
        private ImageView iv;

        public Holder(final View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
        }
    }

}
