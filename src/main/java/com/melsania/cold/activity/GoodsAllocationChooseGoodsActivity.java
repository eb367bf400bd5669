/*
 * Lets the user pick goods to rent into one goods location, set their counts and rental dates, and
 * hand the result back. Goods arrive three ways: the goodsList extra at start, the store screen
 * launched from the toolbar (request 1, result 200), and Intent events delivered through EventBus.
 * Each arrival path drops commodities whose id is already listed, appends the rest, then posts the
 * whole list to the server to learn each commodity's maximum count. The single commodityBeanList
 * is what the adapter shows, and what the item callbacks, date picker and checkbox listeners
 * change in place. Confirming checks the counts, broadcasts the list with the uniqueCode and
 * wDelivery flags, and finishes; the EventBus registration made in initViews is released in
 * onDestroy.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.EndTimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.SelectedCargoGoodsAdapter;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.PostMaxInvetoryBean;
import com.melsania.cold.bean.jsonbean.GetMaxInventoryOfGoodLocation;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Screen built through AndroidAnnotations: views and extras are injected before initViews runs, so
 * fields like selectType and goodslocationMoney are already set when the adapter and listeners are
 * wired.
 */
@EActivity(R.layout.activity_goods_allocation_choose_goods)
public class GoodsAllocationChooseGoodsActivity extends BaseActivity {

    @ViewById
    RecyclerView rv_goods;
    /**
     * A value of 1 enforces a minimum count of three per commodity, both on decrement and on
     * confirm; 1 and 2 also tell the adapter the direction of each count change.
     */
    @Extra
    int selectType;
    @App
    AppContext mApplication;
    @ViewById
    TextView tv_name, tv_size, tv_volume, tv_money, tv_rent_num, tv_uniquecode_stategy;
    @Extra("tType")
    int tType;
    @Extra("goodsAllocationId")
    String goodsAllocationId;
    @Extra("goodsAllocationName")
    String goodsAllocationName;
    @ViewById
    CheckBox cb_unique, cb_warehouse_priority;
    @Extra("length")
    float length;
    @Extra("width")
    float width;
    @Extra("height")
    float height;
    @Extra("goodslocationMoney")
    String goodslocationMoney;
    @Extra("Combinations")
    String Combinations_str;
    /**
     * Upper bound for the increment button: a count equal to this value cannot be raised further.
     */
    @Extra("goodsAllocationNum")
    int goodsAllocationNum;
    /**
     * Only sets the initial check state of cb_unique; the uniqueCode value actually sent comes
     * from shared preferences and the checkbox listener.
     */
    @Extra("uniqueCode")
    int uniqueCode1;
    @Extra("wDelivery")
    int wDelivery1;
    /**
     * Holds the count produced by the last increment, and is reset to 3 after a maximum-inventory
     * response when selectType is 1.
     */
    int num;


    private SelectedCargoGoodsAdapter selectedCargoGoodsAdapter;
    /**
     * The same list instance is handed to the adapter, so items must be added, removed and edited
     * in place and followed by notifyDataSetChanged for the rows to update.
     */
    private List<StoreDetailBeanList.CommodityBean> commodityBeanList = new ArrayList<>();
    /**
     * Sent with the confirm broadcast; 1 unless shared preferences or the checkbox set it to 0.
     */
    private int uniqueCode = 1;
    /**
     * Sent with the confirm broadcast; starts at 1 and follows the warehouse-priority checkbox.
     */
    private int wDelivery = 1;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("租赁商品");
        TextView toolbarRightText = toolBarHelper.getToolbarRightText();
        toolbarRightText.setText("选择存放商品");
        // Opens the store screen with request code 1; its picked goods come back through
        // onActivityResult.
        toolbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsAllocationChooseGoodsActivity.this, WarehouseStoreActivity_.class);
                intent.putExtra("oType", 1);
                intent.putExtra("userId", AppContext.getUser_2().getUserId());
                intent.putExtra("wType", 1);
                intent.putExtra("tType", tType);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * One handler for the confirm button, the location-info row and the set-all-dates text,
     * dispatched by view id.
     */
    @Click({R.id.btn_sure, R.id.rl_goods_allocation_info, R.id.tv_set_alltime})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_goods_allocation_info:
                // Passes a one-element list describing only this location to the type screen;
                // unlike the item-level case 7, no combinations or dimensions are sent.
                ArrayList<GoodsAllocationBean> goodsLocationList = new ArrayList<>();
                GoodsAllocationBean goodsLocationBean = new GoodsAllocationBean();
                goodsLocationBean.setGoodLocationId(goodsAllocationId);
                goodsLocationBean.setGlName(goodsAllocationName);
                goodsLocationList.add(goodsLocationBean);
                Intent intent = new Intent(this, GoodsAllocationTypeActivity_.class);
                intent.putExtra("goodsLocationList", goodsLocationList);
                startActivity(intent);
                break;
            case R.id.btn_sure:
                // Checks run in order: an empty list stops first, then the first commodity with a
                // too-low count stops the confirm, so nothing is broadcast until every item
                // passes.
                if (commodityBeanList.size() == 0) {
                    ToastUtil.getInstance().showToast("您还没有选择商品");
                    return;
                }
                if (selectType == 1) {
                    // With selectType 1 each count must be at least 3; for counts [3, 2] the
                    // second item shows a toast and the screen stays open.
                    for (StoreDetailBeanList.CommodityBean bean : commodityBeanList) {
                        if (bean.getCount() < 3) {
                            ToastUtil.getInstance().showToast("至少三架起租");
                            return;
                        }
                    }
                } else {
                    for (StoreDetailBeanList.CommodityBean bean : commodityBeanList) {
                        if (bean.getCount() == 0) {
                            ToastUtil.getInstance().showToast("请选择数量");
                            return;
                        }
                    }
                }
                // The list goes out as a broadcast, not as an activity result, so whichever
                // receiver listens for this action gets the goods and both flags; finish follows
                // only after a successful send.
                Intent intent1 = new Intent("BROADCAST_RECEIVER_WAREHOUSE_GOODSALLOCATION_ACTION");
                intent1.putExtra("goodsList", (Serializable) commodityBeanList);
                intent1.putExtra("uniqueCode", uniqueCode);
                intent1.putExtra("wDelivery", wDelivery);
                sendBroadcast(intent1);
                finish();
                break;
            case R.id.tv_set_alltime://日期选择
                if (commodityBeanList.size() <= 0) {
                    ToastUtil.getInstance().showToast("您还没有选择存放的商品");
                    return;
                }
                // The chosen date becomes the end date of every listed commodity, and each start
                // date is reset to tomorrow, overwriting any per-item dates set earlier.
                EndTimeSelector selector = new EndTimeSelector(this, new EndTimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        for (int i = 0; i < commodityBeanList.size(); i++) {
                            StoreDetailBeanList.CommodityBean commodityBean = commodityBeanList.get(i);
                            commodityBean.setStartDate(DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd"));
                            commodityBean.setEndDate(DateUtils.format(time, "yyyy-MM-dd"));
                        }
                        selectedCargoGoodsAdapter.notifyDataSetChanged();
                    }
                }, DateUtils.getTommorowDate(), DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm:ss"), "2025-01-01 00:00");
                selector.setMode(EndTimeSelector.MODE.YMD);
                selector.setIsLoop(false);
                selector.setDefaultTime(new Date());
                selector.show();
                break;
        }
    }

    @AfterViews
    void initViews() {
        EventBus.getDefault().register(this);
        tv_name.setText(goodsAllocationName);
        // Dimensions are in millimetres, so dividing each by 1000 gives metres; 1200 × 1000 × 1500
        // mm becomes 1.2 × 1.0 × 1.5 = 1.800 m³, shown with three decimals.
        float v = (length / 1000) * (width / 1000) * (height / 1000);
        DecimalFormat df = new DecimalFormat("##0.000");
        tv_volume.setText(df.format(v) + "m³");
        tv_size.setText("尺寸：" + length + "mm *" + width + "mm *" + height + "mm");
        tv_money.setText(goodslocationMoney);
        rv_goods.setLayoutManager(new LinearLayoutManager(this));
        // Goods already chosen on the calling screen are copied into the existing list so the
        // adapter created below sees them.
        List<StoreDetailBeanList.CommodityBean> beanList = (List<StoreDetailBeanList.CommodityBean>) getIntent().getSerializableExtra("goodsList");
        if (beanList != null) {
            commodityBeanList.addAll(beanList);
        }
        // Values other than 0 or 1 leave the checkbox in its layout default.
        if (uniqueCode1 == 0) {
            cb_unique.setChecked(false);
        } else if (uniqueCode1 == 1) {
            cb_unique.setChecked(true);
        }
        // A 0 extra also clears the wDelivery field, while 1 keeps the field's default of 1.
        if (wDelivery1 == 0) {
            cb_warehouse_priority.setChecked(false);
            wDelivery = 0;
        } else if (wDelivery1 == 1) {
            cb_warehouse_priority.setChecked(true);
        }
        selectedCargoGoodsAdapter = new SelectedCargoGoodsAdapter(this, commodityBeanList);
        rv_goods.setAdapter(selectedCargoGoodsAdapter);
        rv_goods.setLayoutManager(new LinearLayoutManager(this));
        selectedCargoGoodsAdapter.setSelectType(selectType);
        // The adapter reports item actions by type code: 3 sets a start date, 4 sets an end date
        // and resets the start to tomorrow, 5 decrements, 6 increments, 7 opens the type screen
        // for that commodity.
        selectedCargoGoodsAdapter.OnItemClickListener(new SelectedCargoGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View v, String startDate, int type) {
                switch (type) {

                    case 3:
                        commodityBeanList.get(position).setStartDate(startDate);
                        break;
                    case 4:
                        commodityBeanList.get(position).setStartDate(DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd"));
                        commodityBeanList.get(position).setEndDate(startDate);
                        break;
                    case 5://数量减
                        // Decrement floors: with selectType 1 a count of 3 cannot drop, and for
                        // every type counts of 1 or 0 cannot drop; with selectType 2 a count of 2
                        // goes to 1, and the next decrement is refused.
                        if (selectType == 1 && commodityBeanList.get(position).getCount() == 3) {
                            ToastUtil.getInstance().showToast("至少3架起租");
                            break;
                        }
                        if (commodityBeanList.get(position).getCount() == 1 || commodityBeanList.get(position).getCount() == 0) {
                            ToastUtil.getInstance().showToast("该商品租用数量不能低于1");
                            break;
                        }
                        int count = 0;
                        // For selectType 1 and 2 the adapter is also told this was a decrement via
                        // setCountType(2); any other type only changes the count.
                        if (selectType == 1) {
                            count = commodityBeanList.get(position).getCount() - 1;
                            commodityBeanList.get(position).setCount(count);
                            selectedCargoGoodsAdapter.setCountType(2);
                        } else if (selectType == 2) {
                            count = commodityBeanList.get(position).getCount() - 1;
                            commodityBeanList.get(position).setCount(count);
                            selectedCargoGoodsAdapter.setCountType(2);
                        }  else {
                            count = commodityBeanList.get(position).getCount() - 1;
                            commodityBeanList.get(position).setCount(count);
                        }
                        selectedCargoGoodsAdapter.notifyDataSetChanged();
                        break;
                    case 6://数量加

                        // The ceiling test uses equality, so with goodsAllocationNum 10 a count of
                        // 10 is refused while 9 becomes 10.
                        if (commodityBeanList.get(position).getCount() == goodsAllocationNum) {
                            ToastUtil.getInstance().showToast("该商品租用数量不能超过" + goodsAllocationNum);
                            break;
                        }
                        if (selectType == 1) {
                            num = commodityBeanList.get(position).getCount() + 1;
                            selectedCargoGoodsAdapter.setCountType(1);
                        }else if (selectType == 2){
                            num = commodityBeanList.get(position).getCount() + 1;
                            selectedCargoGoodsAdapter.setCountType(1);
                        } else {
                            num = commodityBeanList.get(position).getCount() + 1;
                        }
                        // Each increment also stamps the location price on the item; parseFloat
                        // needs goodslocationMoney to be a numeric string.
                        selectedCargoGoodsAdapter.setMaxNum(1);
                        commodityBeanList.get(position).setCount(num);
                        commodityBeanList.get(position).setGoodslocationMoney(Float.parseFloat(goodslocationMoney));
                        selectedCargoGoodsAdapter.notifyDataSetChanged();
                        break;
                    case 7://商品详情,,,替换商品
                        // Unlike the location-info row, this request carries the combinations
                        // string plus the tapped item's dimensions and commodity id.
                        ArrayList<GoodsAllocationBean> goodsLocationList = new ArrayList<>();
                        GoodsAllocationBean goodsLocationBean = new GoodsAllocationBean();
                        goodsLocationBean.setGoodLocationId(goodsAllocationId);
                        goodsLocationBean.setGlName(goodsAllocationName);
                        goodsLocationBean.setCombinations(Combinations_str);
                        goodsLocationList.add(goodsLocationBean);
                        Intent intent = new Intent(GoodsAllocationChooseGoodsActivity.this, GoodsAllocationTypeActivity_.class);
                        intent.putExtra("goodsLocationList", goodsLocationList);
                        intent.putExtra("oType", 1);
                        intent.putExtra("length", commodityBeanList.get(position).getLength());
                        intent.putExtra("width", commodityBeanList.get(position).getWidth());
                        intent.putExtra("height", commodityBeanList.get(position).getHeigh());
                        intent.putExtra("commodityId", commodityBeanList.get(position).getCommodityId());
                        startActivity(intent);
                        break;
                }

            }
        });
        // The stored flag decides the unique-code mode: 1, the fallback, hides the checkbox, shows
        // the strategy text and forces uniqueCode to 1; 0 shows the checkbox and starts uniqueCode
        // at 0; any other value leaves the field as it was.
        int uniqueCode = StringUtils.toInt(SharePreferenceUtils.getString(getApplication(), "uniqueCode", "1"), 1);
        if (uniqueCode == 1) {
            tv_uniquecode_stategy.setVisibility(View.VISIBLE);
            cb_unique.setVisibility(View.GONE);
            this.uniqueCode = 1;
        } else if (uniqueCode == 0) {
            tv_uniquecode_stategy.setVisibility(View.GONE);
            cb_unique.setVisibility(View.VISIBLE);
            this.uniqueCode = 0;
        }
        // Toggling stamps the new wDelivery value onto every item listed at that moment and
        // updates the field sent on confirm.
        cb_warehouse_priority.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wDelivery = isChecked ? 1 : 0;
                if (isChecked) {//高频货
                    for (int i = 0; i < commodityBeanList.size(); i++) {
                        commodityBeanList.get(i).setwDelivery(1);
                    }
                } else {//低频货
                    for (int i = 0; i < commodityBeanList.size(); i++) {
                        commodityBeanList.get(i).setwDelivery(0);
                    }
                }
            }
        });
        // Only updates the field sent on confirm; items are not changed.
        cb_unique.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    GoodsAllocationChooseGoodsActivity.this.uniqueCode = 1;
                } else {
                    GoodsAllocationChooseGoodsActivity.this.uniqueCode = 0;
                }
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the store screen opened by the toolbar, returned with code 200, are
        // merged.
        if (resultCode == 200 && requestCode == 1) {
            List<StoreDetailBeanList.CommodityBean> beanList = (List<StoreDetailBeanList.CommodityBean>) data.getSerializableExtra("goodsList");
            if (beanList != null) {
                // skip goods that are already in the list
                for (int j = 0; j < beanList.size(); j++) {
                    for (int i = 0; i < commodityBeanList.size(); i++) {
                        if (beanList.get(j).getCommodityId().equals(commodityBeanList.get(i).getCommodityId())) {
                            beanList.remove(j);
                            j--;
                            break;
                        }
                    }
                }
                commodityBeanList.addAll(beanList);
                selectedCargoGoodsAdapter.notifyDataSetChanged();
            }
            // The request covers the whole list, not just the new items, with one entry per
            // commodity carrying this location id and the item's unit.
            if (commodityBeanList.size() > 0) {
                List<PostMaxInvetoryBean> list = new ArrayList<>();
                for (int i = 0; i < commodityBeanList.size(); i++) {
                    PostMaxInvetoryBean postMaxInvetoryBean = new PostMaxInvetoryBean();
                    postMaxInvetoryBean.setCommodityId(commodityBeanList.get(i).getCommodityId());
                    postMaxInvetoryBean.setId(goodsAllocationId);
                    postMaxInvetoryBean.setUnit(commodityBeanList.get(i).getUnit());
                    list.add(postMaxInvetoryBean);
                }
                getMaxInventoryOfGoodLocation(list);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Intent data) {
        // The event's list is copied first, so the dedupe below removes entries from the copy and
        // leaves the sender's list untouched.
        List<StoreDetailBeanList.CommodityBean> beanList1 = (List<StoreDetailBeanList.CommodityBean>) data.getSerializableExtra("goodsList");
        List<StoreDetailBeanList.CommodityBean> beanList2 = new ArrayList<>();
        if (beanList1 != null) {
            beanList2.addAll(beanList1);
        }
        // Same id-based dedupe as in onActivityResult: listed commodities are skipped and the rest
        // appended.
        for (int j = 0; j < beanList2.size(); j++) {
            for (int i = 0; i < commodityBeanList.size(); i++) {
                if (beanList2.get(j).getCommodityId().equals(commodityBeanList.get(i).getCommodityId())) {
                    beanList2.remove(j);
                    j--;
                    break;
                }
            }
        }
        commodityBeanList.addAll(beanList2);
        selectedCargoGoodsAdapter.notifyDataSetChanged();
        if (commodityBeanList.size() > 0) {
            List<PostMaxInvetoryBean> list = new ArrayList<>();
            for (int i = 0; i < commodityBeanList.size(); i++) {
                PostMaxInvetoryBean postMaxInvetoryBean = new PostMaxInvetoryBean();
                postMaxInvetoryBean.setCommodityId(commodityBeanList.get(i).getCommodityId());
                postMaxInvetoryBean.setId(goodsAllocationId);
                postMaxInvetoryBean.setUnit(commodityBeanList.get(i).getUnit());
                list.add(postMaxInvetoryBean);
            }
            getMaxInventoryOfGoodLocation(list);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the destroyed screen stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the request body from the method name and entry list, then posts it with the
     * post-type key as the request code; if building the JSON throws, the error is only printed
     * and no request is sent.
     */
    void getMaxInventoryOfGoodLocation(List<PostMaxInvetoryBean> list) {

        try {
            String json = JsonUtil.JsonPost(mApplication, "getMaxInventoryOfGoodLocation", list);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6").content(json)
                    .build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the loading indicator before the request and hides it after, around onResponse.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void inProgress(float progress) {

        }

        @Override
        public void onResponse(int requestCode, String response) {
            // Three checks stop processing with a toast: an unparsable response, a head result
            // other than 1 (showing the server message), and a missing body.
            GetMaxInventoryOfGoodLocation locaiton = JsonUtil.getBean(response, GetMaxInventoryOfGoodLocation.class);
            if (locaiton == null) {
                ToastUtil.getInstance().showToast("解析数据异常");
                return;
            }
            if (locaiton.getHead().getResult() != 1) {
                ToastUtil.getInstance().showToast(locaiton.getHead().getRepMsg());
                return;
            }
            if (locaiton.getBody() == null) {
                ToastUtil.getInstance().showToast("解析数据异常");
                return;
            }
            List<PostMaxInvetoryBean> locations = locaiton.getBody();
            // Each listed commodity is matched by id against the returned entries and takes that
            // entry's count as its maximum; with selectType 1 its count is also reset to 3 and the
            // location price stamped, so raised counts return to 3 after every fetch.
            for (StoreDetailBeanList.CommodityBean bean1 : commodityBeanList) {
                for (PostMaxInvetoryBean bean : locations) {
                    if (TextUtils.equals(bean1.getCommodityId(), bean.getCommodityId())) {
                        if(selectType==1){
                            bean1.setCount(3);
                            bean1.setGoodslocationMoney(Float.parseFloat(goodslocationMoney));
                        }
                        bean1.setMaxCount(bean.getCount());
                    }
                }
            }
            // Marks the refresh as a count increase for the adapter, and with selectType 1 keeps
            // num in step with the counts just reset to 3.
            selectedCargoGoodsAdapter.setCountType(1);
            if (selectType == 1) {
                num = 3;
            }
            selectedCargoGoodsAdapter.notifyDataSetChanged();
        }
    }
}
