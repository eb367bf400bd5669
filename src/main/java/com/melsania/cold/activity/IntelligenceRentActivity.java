/*
 * Lets the user assemble a list of goods and a target warehouse for intelligent rental matching.
 * Goods arrive from the launching intent's "goodsList" extra and later from a broadcast under the
 * action "BROADCAST_RECEIVER_WAREHOUSE_INTELLIGENCE_ACTION". Both feed the shared mDatas list,
 * which the RecyclerView adapter displays and edits in place through its item-click callback. The
 * chosen warehouse lives in wId and warehouse_name, defaults to the first entry of warehouseList,
 * and can be changed through a bottom popup. Network calls post JSON through OkHttpUtils and come
 * back, routed by request code, to the inner BaseCallback, which either opens the match result
 * screen or refills warehouseList. The broadcast receiver is registered in initViews and EventBus
 * in afterInject, and onDestroy releases both.
 */
package com.melsania.cold.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.SelectUnitPopwindow;
import com.melsania.cold.adapter.IntelligenceRentAdapter;
import com.melsania.cold.bean.CommodityBean;
import com.melsania.cold.bean.PostIntelligenceGoodsBean;
import com.melsania.cold.bean.UnitBean;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.MatchWarehouseWithCommodity;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@EActivity(R.layout.activity_intelligence_rent)
public class IntelligenceRentActivity extends BaseActivity {

    @App
    AppContext mApplication;

    @ViewById
    RecyclerView rv_intelligence_rent;

    @ViewById
    RelativeLayout rl_bottom;
    @ViewById
    RelativeLayout rl;
    @ViewById
    ImageView img_add;
    @ViewById
    Button btn_ok;
    @ViewById
    TextView tv_warehouse_name;
    @ViewById
    TextView tv_select_goods_num;

    private IntelligenceRentAdapter intelligenceRentAdapter;
    /**
     * Single backing list shared with intelligenceRentAdapter; each structural change here is
     * followed by notifyDataSetChanged so the list stays in step, and its size drives the "件"
     * count label.
     */
    private List<StoreDetailBeanList.CommodityBean> mDatas = new ArrayList<>();
    /**
     * Candidate warehouses from the "warehouseList" extra, possibly replaced later by the
     * getWarehouseInfo reply; popup indices map directly onto this list.
     */
    private List<WarehouseInfoBean> warehouseList = new ArrayList<>();
    private ImageView iv_right2;
    /**
     * Tracks whether the toolbar delete toggle is on; flipped on each tap of iv_right2.
     */
    private boolean isDelete = false;
    /**
     * Id of the currently selected warehouse, passed to the lease screen and to the match request.
     */
    private String wId;
    /**
     * Entry mode from the "oType" extra: 1 preloads goods, 2 preloads goods and also fetches
     * warehouse info, and any other value (including 0 when the extra is absent) preloads nothing.
     */
    @Extra("oType")
    int oType;
    String warehouse_name;


    /**
     * Sets the title and two right-hand toolbar icons. iv_right2 is assigned only here and is
     * dereferenced by initViews and the receiver, so this hook has to run before they do.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("智能配租");
        ImageView image = toolbar.getToolbarRightImage();
        image.setImageResource(R.mipmap.ic_warhouse_add);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding goods needs a warehouse name on screen; initViews leaves that label unset
                // when warehouseList is empty.
                if (StringUtils.isEmpty(tv_warehouse_name.getText().toString())){
                    ToastUtil.getInstance().showToast("请先选择仓库");
                    return;
                }
                Intent intent_add = new Intent(IntelligenceRentActivity.this, ChooseShopActivity_.class);
                // wType 3 is the same value the img_add and btn_ok paths send, so all three open
                // ChooseShopActivity_ in the same mode.
                intent_add.putExtra("wType", 3);
                startActivity(intent_add);
            }
        });
        iv_right2 = toolbar.getToolbarRightImage2();
        iv_right2.setImageResource(R.mipmap.ic_delete_blue);
        iv_right2.setVisibility(View.GONE);
        iv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches every row's isDelete flag together. Entering delete mode marks all rows
                // 1 and shows the finish icon; leaving it marks them 0 and restores the delete
                // icon. The full refresh below then redraws every row.
                if (!isDelete) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setIsDelete(1);//作为是否删除的标识
                    }
                    iv_right2.setImageResource(R.mipmap.ic_finish_delete);
                } else {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setIsDelete(0);//作为是否删除的标识
                    }
                    iv_right2.setImageResource(R.mipmap.ic_delete_blue);
                }
                isDelete = !isDelete;
                intelligenceRentAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Runs once from the subclass's init_, before the layout exists. The isRegistered check stops
     * a second register call from reaching EventBus, which rejects registering the same subscriber
     * twice.
     */
    @AfterInject
    void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Closes this screen when an EventBus post carries a Class for IntelligenceRentActivity or a
     * subclass. For example, posting IntelligenceRentActivity_.class passes the isAssignableFrom
     * check, while an unrelated activity class does nothing.
     */
    @Subscribe
    public void closeActivity(Class<?> clz) {//关闭当前界面
        if (IntelligenceRentActivity.class.isAssignableFrom(clz)) {
            IntelligenceRentActivity.this.finish();
        }
    }

    /**
     * Receives goods chosen on another screen and appends those not already listed, then updates
     * the bottom bar and count.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Serializable extra = intent.getSerializableExtra("goodsList");
            // A missing extra or anything other than a List is ignored; elements that are not
            // CommodityBean are dropped by the loop below.
            if (!(extra instanceof List)) {
                return;
            }
            List<StoreDetailBeanList.CommodityBean> goodsList = new ArrayList<>();
            for (Object item : (List<?>) extra) {
                if (item instanceof StoreDetailBeanList.CommodityBean) {
                    goodsList.add((StoreDetailBeanList.CommodityBean) item);
                }
            }
            // Drops incoming items whose commodityId already appears in mDatas. i is decremented
            // after each remove so the element shifted into slot i is still checked. Items with a
            // null id are always kept, and incoming items are compared only against mDatas, not
            // against each other. Example: mDatas ids [A] and incoming [A, B] leave [B].
            for (int i = 0; i < goodsList.size(); i++) {
                for (int j = 0; j < mDatas.size(); j++) {
                    if (goodsList.get(i).getCommodityId() != null
                            && goodsList.get(i).getCommodityId().equals(mDatas.get(j).getCommodityId())) {
                        goodsList.remove(i);
                        i--;
                        break;
                    }
                }
            }
            mDatas.addAll(goodsList);
            intelligenceRentAdapter.notifyDataSetChanged();
            // Once goods exist, the bottom bar is shown and btn_ok hidden, the reverse of what
            // initViews picks for preloaded goods. An empty result leaves visibility unchanged but
            // still rewrites the count.
            if (mDatas.size() > 0) {
                rl_bottom.setVisibility(View.VISIBLE);
                btn_ok.setVisibility(View.GONE);
                iv_right2.setVisibility(View.VISIBLE);

            }
            tv_select_goods_num.setText(mDatas.size() + "件");
        }
    };

    @AfterViews
    void initViews() {
        // 普通广播注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_RECEIVER_WAREHOUSE_INTELLIGENCE_ACTION");
        registerReceiver(receiver, intentFilter);
        // The extra is cast to ArrayList<WarehouseInfoBean>, so the sender has to put exactly that
        // type.
        if (getIntent().getSerializableExtra("warehouseList") != null) {
            warehouseList.addAll((ArrayList<WarehouseInfoBean>) getIntent().getSerializableExtra("warehouseList"));
        }
        // With no warehouses, the adapter is still attached so received goods can show. The edit
        // callback and the default selection are skipped, since the selection would read
        // warehouseList.get(0).
        if (warehouseList.isEmpty()) {
            intelligenceRentAdapter = new IntelligenceRentAdapter(IntelligenceRentActivity.this, mDatas);
            rv_intelligence_rent.setLayoutManager(new LinearLayoutManager(this));
            rv_intelligence_rent.setAdapter(intelligenceRentAdapter);
            return;
        }
        if (oType==1){
            if (getIntent().getSerializableExtra("goodsList") != null) {
                mDatas.addAll((ArrayList<StoreDetailBeanList.CommodityBean>) getIntent().getSerializableExtra("goodsList"));
            }
        }else if (oType==2){
            // Fires the warehouse request asynchronously; its reply lands after the default
            // selection below has already been taken from the intent's list.
            getWarehouseInfo();
            if (getIntent().getSerializableExtra("goodsList") != null) {
                mDatas.addAll((ArrayList<StoreDetailBeanList.CommodityBean>) getIntent().getSerializableExtra("goodsList"));
            }
        }
        intelligenceRentAdapter = new IntelligenceRentAdapter(IntelligenceRentActivity.this, mDatas);
        rv_intelligence_rent.setLayoutManager(new LinearLayoutManager(this));
        rv_intelligence_rent.setAdapter(intelligenceRentAdapter);
        // Preloaded goods show btn_ok and hide the bottom bar; with nothing preloaded, the
        // layout's own visibility stays.
        if (mDatas.size() > 0) {
            rl_bottom.setVisibility(View.GONE);
            iv_right2.setVisibility(View.VISIBLE);
            btn_ok.setVisibility(View.VISIBLE);
        }
        // Writes adapter edits straight into mDatas, chosen by type: 1 sets the unique code, 2
        // sets wDelivery, 4 sets the end date, 5 sets the count from the string argument with 1
        // passed as StringUtils.toInt's second argument, and 6 removes the row. Types 3 and others
        // are ignored. Only removal refreshes the adapter and the count label.
        intelligenceRentAdapter.setOnItemClickListener(new IntelligenceRentAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(final int pos, View v, int value, String endDate, int type) {
                switch (type) {
                    case 1:
                        mDatas.get(pos).setUniqueCode(value);
                        break;
                    case 2:
                        mDatas.get(pos).setwDelivery(value);
                        break;
                    case 4:
                        mDatas.get(pos).setEndDate(endDate);
                        break;
                    case 5:
                        mDatas.get(pos).setCount(StringUtils.toInt(endDate,1));
                        break;
                    case 6:
                        mDatas.remove(pos);
                        intelligenceRentAdapter.notifyDataSetChanged();
                        tv_select_goods_num.setText(mDatas.size() + "件");
                        ToastUtil.getInstance().showToast("删除成功");
                        break;
                }
            }
        });
        //默认选择第一个仓库
        wId=warehouseList.get(0).getId();
        tv_warehouse_name.setText(warehouseList.get(0).getName());
        warehouse_name=warehouseList.get(0).getName();
    }


    /**
     * Handles the four bound click targets. When getwRentType() is 1, the add and confirm targets
     * open HintActivity_ with state 28, and the match target opens MonthInfoActivity_ with state
     * 28, instead of proceeding.
     */
    @Click({R.id.btn_ok, R.id.rl_choose_warehouse, R.id.tv_sure_match, R.id.img_add})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_warehouse:
                // Names are listed in warehouseList order, so the popup's index i maps back to the
                // same warehouse for wId and both name fields.
                List<String> dates = new ArrayList<>();
                for (int i = 0; i < warehouseList.size(); i++) {
                    dates.add(warehouseList.get(i).getName());
                }
                SelectUnitPopwindow selectUnitPopwindow = new SelectUnitPopwindow(IntelligenceRentActivity.this, dates, new SelectUnitPopwindow.OnItemClick() {
                    @Override
                    public void onItemClick(int i) {
                        wId = warehouseList.get(i).getId();
                        tv_warehouse_name.setText(warehouseList.get(i).getName());
                        warehouse_name=warehouseList.get(i).getName();
                    }
                });
                selectUnitPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_sure_match:
                if (AppContext.getUser_2().getwRentType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", 28);
                    openActivity(MonthInfoActivity_.class, bundle);
                } else {
                    if (StringUtils.isEmpty(tv_warehouse_name.getText().toString())){
                        ToastUtil.getInstance().showToast("请先选择仓库");
                        return;
                    }
                    // Every item needs a non-zero count before leaving; the first zero stops the
                    // loop with a toast naming that item. An empty mDatas passes this check and
                    // still opens the lease screen.
                    for (int i = 0; i < mDatas.size(); i++) {
                        StoreDetailBeanList.CommodityBean commodityBean = mDatas.get(i);
                        if (commodityBean.getCount()==0){
                            ToastUtil.getInstance().showToast("请完善"+commodityBean.getName()+"的预存数量");
                            return;
                        }
                    }
                    Intent intent=new Intent(this, LeaseSelectTimeActivity_.class);
                    // The cast relies on mDatas being an ArrayList, which is Serializable. oType 3
                    // goes onward together with the selected warehouse id and name.
                    intent.putExtra("mDatas", (Serializable) mDatas);
                    intent.putExtra("oType", 3);
                    intent.putExtra("wId", wId);
                    intent.putExtra("warehouse_name",warehouse_name);
                    startActivity(intent);

                }
                break;
            case R.id.img_add:
                if (AppContext.getUser_2().getwRentType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", 28);
                    openActivity(HintActivity_.class, bundle);
                } else {
                    Intent intent_add = new Intent(IntelligenceRentActivity.this, ChooseShopActivity_.class);
                    intent_add.putExtra("wType", 3);
                    startActivity(intent_add);
                }
                break;
            case R.id.btn_ok:
                if (AppContext.getUser_2().getwRentType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", 28);
                    openActivity(HintActivity_.class, bundle);
                } else {
                    Intent intent = new Intent(IntelligenceRentActivity.this, ChooseShopActivity_.class);
                    intent.putExtra("wType", 3);
                    startActivity(intent);

                }
                break;
        }

    }

    /**
     * Builds the match request from mDatas and posts it with a 30000 ms connection timeout, tagged
     * ONE_KEY so BaseCallback opens the result screen. Each item is copied field by field into a
     * CommodityBean, with batch fixed at 0.
     */
    void matchWarehouseWithCommodity(String wId) {
        try {
            PostIntelligenceGoodsBean postIntelligenceGoodsBean = new PostIntelligenceGoodsBean();
            postIntelligenceGoodsBean.setwId(wId);
            List<CommodityBean> commodityBeanList = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                CommodityBean commodityBean = new CommodityBean();
                commodityBean.setId(mDatas.get(i).getCommodityId());
                commodityBean.setCount(mDatas.get(i).getCount());
                commodityBean.setStorage(mDatas.get(i).getStorageType());
                commodityBean.setWeight(mDatas.get(i).getWeight());
                commodityBean.setUnit(mDatas.get(i).getUnit());
                // Picks the last unit whose type is 1 and otherwise keeps the item's own unit
                // name; the unit list is checked again below with a final rule.
                for (int j = 0; mDatas.get(i).getUnits() != null && j < mDatas.get(i).getUnits().size(); j++) {
                    if (mDatas.get(i).getUnits().get(j).getType() == 1) {
                        commodityBean.setUnitId(mDatas.get(i).getUnits().get(j).getId());
                        commodityBean.setUnit(mDatas.get(i).getUnits().get(j).getName());
                    }
                }
                //体积
                float length = mDatas.get(i).getLength() / 100.0F;
                float width = mDatas.get(i).getWidth() / 100.0F;
                float heigh = mDatas.get(i).getHeigh() / 100.0F;
                // Each dimension is divided by 100 before multiplying, then formatted to four
                // decimals. For example, 50, 40 and 30 give 0.5 × 0.4 × 0.3 = 0.06, sent as
                // "0.0600".
                float volume = length * width * heigh;
                DecimalFormat df1 = new DecimalFormat("##0.0000");
                commodityBean.setVolume(df1.format(volume));
                List<UnitBean> unitBeanList = new ArrayList<>();
                if (mDatas.get(i).getUnits() != null) {
                    unitBeanList.addAll(mDatas.get(i).getUnits());
                }
                // With several units, the last type-1 unit wins again. With exactly one unit, it
                // is used whatever its type. With none, the unit set earlier stays and no unit id
                // is set.
                if (unitBeanList.size() > 1) {
                    for (int m = 0; m < unitBeanList.size(); m++) {
                        if (unitBeanList.get(m).getType() == 1) {
                            commodityBean.setUnitId(unitBeanList.get(m).getId());
                            commodityBean.setUnit(unitBeanList.get(m).getName());
                        }
                    }
                } else if (unitBeanList.size() == 1) {
                    commodityBean.setUnitId(unitBeanList.get(0).getId());
                    commodityBean.setUnit(unitBeanList.get(0).getName());
                }
                commodityBean.setStartDate(mDatas.get(i).getStartDate());
                commodityBean.setEndDate(mDatas.get(i).getEndDate());
                commodityBean.setUniqueCode(mDatas.get(i).getUniqueCode());
                commodityBean.setwDelivery(mDatas.get(i).getwDelivery());
                commodityBean.setBatch(0);
                commodityBeanList.add(commodityBean);
            }
            postIntelligenceGoodsBean.setCommodity(commodityBeanList);
            // JsonUtil.JsonPost can throw JSONException, which is only printed. In that case no
            // request goes out and no loading indicator appears.
            String json = JsonUtil.JsonPost(mApplication, "matchWarehouseWithCommodity", postIntelligenceGoodsBean);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000L)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //仓库信息
    void getWarehouseInfo() {
        // Requests the warehouse list with no payload and without the explicit timeout used for
        // matching; the reply is tagged TWO_KEY.
        try {
            String json = JsonUtil.JsonPost(mApplication, "getWarehouseInfo", null);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared callback for both requests. It shows loading before each request, hides it
     * afterwards, and branches on the request code given to execute.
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
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(int resultCode, String result) {
            switch (resultCode) {
                // The match result screen opens only when the reply parses, has a head with result
                // 1, and has a body. A head with any other result shows its repMsg; a missing head
                // or an unparsable reply does nothing.
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    MatchWarehouseWithCommodity warehouseWithCommodity = JsonUtil.getBean(result, MatchWarehouseWithCommodity.class);
                    if (warehouseWithCommodity != null) {
                        if (warehouseWithCommodity.getHead() != null) {
                            if (warehouseWithCommodity.getHead().getResult() == 1) {
                                if (warehouseWithCommodity.getBody() != null) {
                                    Intent intent = new Intent(IntelligenceRentActivity.this, MatchResultActivity_.class);
                                    intent.putExtra("matchWarehouseCommodity", warehouseWithCommodity.getBody());
                                    intent.putExtra("wId", wId);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtil.getInstance().showToast(warehouseWithCommodity.getHead().getRepMsg());
                            }

                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // A null list ends handling. Otherwise warehouseList is replaced in place, but
                    // wId and the displayed warehouse name keep the earlier selection.
                    List<WarehouseInfoBean> warehouseInfoList = getBean(result, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {
                    });
                    if (warehouseInfoList == null) {
                        return;
                    }
                    warehouseList.clear();
                    warehouseList.addAll(warehouseInfoList);
                    break;
            }
        }

        @Override
        public void inProgress(float progress) {
        }
    }

    /**
     * Undoes the receiver registration from initViews and the EventBus registration from
     * afterInject.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }
}
