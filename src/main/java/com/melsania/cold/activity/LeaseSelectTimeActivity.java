/*
 * Lets the user choose a lease period for a warehouse rental and then sends the matching booking
 * request. The start is fixed to tomorrow; the radio buttons set the end (a picked date, the end
 * of the current year, long term or temporary), record a date-type code and copy the end date into
 * the request beans through AddTime. The OK button sends one of three POST requests, chosen by
 * oType and selectType. The inner BaseCallback tells the replies apart by request id and opens the
 * submit or match-result screen with the data it has gathered. The activity also listens on
 * EventBus for Class events so another screen can close it.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.CommodityBean;
import com.melsania.cold.bean.GoodsLocationBean;
import com.melsania.cold.bean.PostCreateWmsGoodsLocation;
import com.melsania.cold.bean.PostIntelligenceGoodsBean;
import com.melsania.cold.bean.ResponseCreateWmsGoodsLocation;
import com.melsania.cold.bean.UnitBean;
import com.melsania.cold.bean.jsonbean.GetAmountByTonCharaterBean;
import com.melsania.cold.bean.jsonbean.GetCreateWMSOccupationByGoodShelfBean;
import com.melsania.cold.bean.jsonbean.MatchWarehouseWithCommodity;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

/**
 * Extras and views are injected by AndroidAnnotations, so the fields below are filled before init
 * runs.
 */
@EActivity(R.layout.activity_lease_select_time)
public class LeaseSelectTimeActivity extends BaseActivity {

    @ViewById
    RadioButton rbtn_time_below, rbtn_time_end, rbtn_time_long, rbtn_time_temporary;
    @ViewById
    TextView tv_time_start, tv_time_end;
    @ViewById
    RelativeLayout rlayout_time_end, layout_temp;
    @ViewById
    Button btn_ok;
    @Extra("wId")
    String wId;
    @Extra("warehouse_name")
    String warehouse_name;
    @App
    AppContext mApplication;
    @Extra("selectType")
    int selectType;
    @Extra("oType")
    int oType;
    @Extra("tons")
    float tons;
    @Extra("autoType")
    int autoType;
    @Extra("rentType")
    int rentType;
    @Extra("preType")
    int preType;
    @Extra("tId")
    String tId;
    /**
     * Formats dates as year-month-day, the same text form as the dates sent to the server.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Replaced in init by the intent's "mGoodsLocationList" extra; later read to pass on to the
     * submit screen and to total the advance price.
     */
    private List<GoodsLocationBean> mSelectGoodsLocationList = new ArrayList<>();
    /**
     * Request body for the goods-location occupation call; init replaces it with the intent extra,
     * so it may be null if the caller sent none.
     */
    PostCreateWmsGoodsLocation postCreateWmsGoodsLocation = new PostCreateWmsGoodsLocation();
    /**
     * Request body for the shelf-based occupation call (selectType 1); init fills it from the
     * extra or builds it from postCreateWmsGoodsLocation.
     */
    GetCreateWMSOccupationByGoodShelfBean getCreateWMSOccupationByGoodShelfBean = new GetCreateWMSOccupationByGoodShelfBean();
    private Date startTime, endTime;
    /**
     * Holds the preType received from the intent, so the non-temporary options can restore it
     * after the temporary option has forced preType to 3.
     */
    private int originPreType;
    private String dateType, End_Time, Start_Time;//拼匹参数，1--选择结束时间，2--一年以内，3--长期，0--临时


    /**
     * Commodities for the smart-matching flow (oType 3); filled in init only when selectType is
     * not 1, 2 or 3.
     */
    private List<StoreDetailBeanList.CommodityBean> mDatas = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("租赁时间");
    }

    @AfterInject
    void afterInject() {
        // The isRegistered check avoids a second registration, which EventBus refuses with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Any screen can post a Class object to close activities. isAssignableFrom also matches
     * subclasses, such as the generated LeaseSelectTimeActivity_ that actually runs.
     */
    @Subscribe
    public void closeActivity(Class<?> activityClass) {
        if (LeaseSelectTimeActivity.class.isAssignableFrom(activityClass)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from keeping a reference to the destroyed activity and
        // delivering events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @AfterViews
    void init() {
        // This cast assumes the extra is a List; if it is absent the field becomes null.
        mSelectGoodsLocationList = (ArrayList<GoodsLocationBean>) getIntent().getSerializableExtra("mGoodsLocationList");
        postCreateWmsGoodsLocation = (PostCreateWmsGoodsLocation) getIntent().getSerializableExtra("postCreateWmsGoodsLocation");
        getCreateWMSOccupationByGoodShelfBean = (GetCreateWMSOccupationByGoodShelfBean) getIntent().getSerializableExtra("getCreateWMSOccupationByGoodShelfBean");

        // When no shelf bean was passed but a location bean was, an equivalent shelf bean is built
        // from it. Its type fields are turned into strings, and each location's count is the sum
        // of its commodity counts.
        if (getCreateWMSOccupationByGoodShelfBean == null && postCreateWmsGoodsLocation != null) {
            getCreateWMSOccupationByGoodShelfBean = new GetCreateWMSOccupationByGoodShelfBean();
            getCreateWMSOccupationByGoodShelfBean.setWId(postCreateWmsGoodsLocation.getWId());
            getCreateWMSOccupationByGoodShelfBean.setTId(postCreateWmsGoodsLocation.getTId());
            getCreateWMSOccupationByGoodShelfBean.setRentType(String.valueOf(postCreateWmsGoodsLocation.getRentType()));
            getCreateWMSOccupationByGoodShelfBean.setPreType(String.valueOf(postCreateWmsGoodsLocation.getPreType()));
            getCreateWMSOccupationByGoodShelfBean.setAutoType(String.valueOf(postCreateWmsGoodsLocation.getAutoType()));
            getCreateWMSOccupationByGoodShelfBean.setStartDate(postCreateWmsGoodsLocation.getStartDate());
            getCreateWMSOccupationByGoodShelfBean.setEndDate(postCreateWmsGoodsLocation.getEndDate());
            if (postCreateWmsGoodsLocation.getGoodLocations() != null) {
                ArrayList<GetCreateWMSOccupationByGoodShelfBean.GoodLocationsBean> postDatas = new ArrayList<>();
                for (PostCreateWmsGoodsLocation.GoodLocationsBean bean : postCreateWmsGoodsLocation.getGoodLocations()) {
                    GetCreateWMSOccupationByGoodShelfBean.GoodLocationsBean mGoodLocationsBean = new GetCreateWMSOccupationByGoodShelfBean.GoodLocationsBean();
                    mGoodLocationsBean.setId(bean.getId());
                    int totalCount = 0;
                    ArrayList<GetCreateWMSOccupationByGoodShelfBean.Commodity> commodities = new ArrayList<>();
                    if (bean.getCommodity() != null) {
                        for (PostCreateWmsGoodsLocation.GoodLocationsBean.CommodityBean commodityBean : bean.getCommodity()) {
                            // Example: commodities with counts 4 and 6 give the location a count
                            // of "10"; each commodity's count and cCount both get its own count.
                            totalCount += commodityBean.getCount();
                            GetCreateWMSOccupationByGoodShelfBean.Commodity mCommodity = new GetCreateWMSOccupationByGoodShelfBean.Commodity();
                            mCommodity.setCommodityId(commodityBean.getId());
                            mCommodity.setCount(commodityBean.getCount());
                            mCommodity.setcCount(commodityBean.getCount());
                            commodities.add(mCommodity);
                        }
                    }

                    mGoodLocationsBean.setCount(String.valueOf(totalCount));
                    mGoodLocationsBean.setCommodity(commodities);
                    postDatas.add(mGoodLocationsBean);
                }

                getCreateWMSOccupationByGoodShelfBean.setGoodLocations(postDatas);
            }
        }

        // For any other selectType the intent must carry an "mDatas" list, because addAll throws
        // on null.
        if (selectType != 1 && selectType != 2 && selectType != 3) {
            mDatas.addAll((ArrayList<StoreDetailBeanList.CommodityBean>) getIntent().getSerializableExtra("mDatas"));
        }


        // Shelf-based renting (selectType 1) hides the temporary option and its layout, so preType
        // can't be forced to 3 in that flow.
        if (selectType == 1) {
            rbtn_time_temporary.setVisibility(View.GONE);
            layout_temp.setVisibility(View.GONE);
        }

        // The start date is always tomorrow: it is shown and also kept as Start_Time for the
        // request beans and the next screen.
        tv_time_start.setText(sf.format(DateUtils.getTommorowDate()));
        Start_Time = sf.format(DateUtils.getTommorowDate());
        // Saved after injection so the original value survives later changes by the temporary
        // option.
        originPreType = preType;
    }

    @Click({R.id.rbtn_time_end, R.id.rbtn_time_below, R.id.rbtn_time_long, R.id.rbtn_time_temporary, R.id.btn_ok, R.id.rlayout_time_end})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbtn_time_end:
                // dateType is cleared after the picker opens, so OK is refused until the picker's
                // handler accepts a date and sets it to "1".
                preType = originPreType;
                SelectTime();
                dateType = null;
                break;
            case R.id.rlayout_time_end:
                break;
            case R.id.rbtn_time_below:
                tv_time_end.setText("");
                preType = originPreType;
                dateType = "2";
                // clear() plus YEAR gives day one of the current year. Rolling DAY_OF_YEAR by -1
                // wraps inside that year without changing the year, so day 1 of a 365-day year
                // becomes day 365, the last day of the year.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.clear();
                calendar1.set(Calendar.YEAR, year);
                calendar1.roll(Calendar.DAY_OF_YEAR, -1);
                End_Time = DateUtils.converToString(calendar1.getTime());//end year day
                AddTime(2);
                break;

            case R.id.rbtn_time_long:
                tv_time_end.setText("");
                preType = originPreType;
                // AddTime(3) writes its own fixed far-future date into the beans; End_Time is set
                // next for the shelf bean's later updates and for the next screen.
                AddTime(3);
                End_Time = "2099-01-01";
                dateType = "3";
                break;
            case R.id.rbtn_time_temporary:
                tv_time_end.setText("");
                AddTime(3);
                dateType = "0";
                End_Time = "2099-01-01";//zanshi
                // Temporary leasing forces preType 3, which later makes the occupation reply
                // handler compute an advance price.
                preType = 3;
                break;
            case R.id.btn_ok:
                // dateType is null until one of the period options (or an accepted date) sets it.
                if (dateType == null) {
                    ToastUtil.getInstance().showToast("请选择时间");
                    return;
                }

                // The checks go in this order: smart matching wins over ton-based renting
                // (selectType 3), and every other case goes through the occupation request. Each
                // call has its own request id for BaseCallback.
                if (oType == 3) {//智能拼宿
                    ToastUtil.getInstance().showToast("正在为您匹配方案，请稍候");
                    matchWarehouseWithCommodity(wId);
                } else if (selectType == 3) {//以吨租仓
                    getAmountByTonCharater();
                } else {
                    createWMSGoodLocationOccupation();
                }
                break;
        }
    }

    void createWMSGoodLocationOccupation() {
        try {
            String params;
            // Shelf-based renting posts the shelf bean under its own method name; every other
            // selectType posts the goods-location bean.
            if (selectType == 1) {
                params = JsonUtil.JsonPost(mApplication, "createWMSOccupationByGoodShelf", getCreateWMSOccupationByGoodShelfBean);
            } else {
                params = JsonUtil.JsonPost(mApplication, "createWMSGoodLocationOccupation", postCreateWmsGoodsLocation);
            }
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(params)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (JSONException ex) {
            // If building the JSON fails, the error is only printed, no request is sent and the
            // user stays on this screen.
            ex.printStackTrace();
        }
    }


    /**
     * 申请以吨租仓
     */
    void getAmountByTonCharater() {
        try {
            // Ton-based renting sends flat string parameters taken from the intent extras, with
            // the dates chosen on this screen, instead of a bean.
            Map<String, String> params = new HashMap<>();
            params.put("wId", wId);
            params.put("tId", tId);
            params.put("rentType", String.valueOf(rentType));
            params.put("preType", String.valueOf(preType));
            params.put("autoType", String.valueOf(autoType));
            params.put("startDate", Start_Time);
            params.put("endDate", End_Time);
            params.put("tons", String.valueOf(tons));

            String content = JsonUtil.JsonPost(mApplication, "createwWMSOccupyWithTonChartered", params);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(content)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Opens a year-month-day picker that starts at tomorrow. Accepting a date sets the end label,
     * End_Time and dateType "1", then copies the date into the beans through AddTime(1).
     */
    void SelectTime() {
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date time) {
                endTime = time;
                // The date is refused only when a startTime is set and the picked time is not
                // after it; a refused pick leaves dateType unchanged.
                if (startTime != null && endTime.getTime() <= startTime.getTime()) {
                    ToastUtil.getInstance().showToast("结束日期应大于开始日期");
                } else {
                    tv_time_end.setText(DateUtils.format(time, "yyyy-MM-dd"));//显示选择的日期
                    End_Time = DateUtils.format(time, "yyyy-MM-dd");
                    dateType = "1";
                    AddTime(1);
                }

            }
        }, DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm:ss"), "2026-12-31 00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        // setIsLoop(false) keeps the wheels from wrapping past the ends of the allowed range.
        timeSelector.setIsLoop(false);
        //通过Date设置默认时间
        timeSelector.setDefaultTime(new Date());
        timeSelector.show();

    }


    /**
     * 获取智能拼宿的方案
     *
     * @param wId
     */
    void matchWarehouseWithCommodity(String wId) {
        try {
            // Each chosen commodity is turned into a matching-request item with id, count, storage
            // type, weight, unit, volume, dates, unique code, delivery flag and batch 0.
            PostIntelligenceGoodsBean requestParams = new PostIntelligenceGoodsBean();
            requestParams.setwId(wId);
            List<CommodityBean> commodityBeanList = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                StoreDetailBeanList.CommodityBean commodityBean = mDatas.get(i);
                CommodityBean bean = new CommodityBean();
                bean.setId(commodityBean.getCommodityId());
                bean.setCount(commodityBean.getCount());
                bean.setStorage(commodityBean.getStorageType());
                bean.setWeight(commodityBean.getWeight());
                bean.setUnit(commodityBean.getUnit());
                // Uses the last unit of type 1, if any, as the item's unit; otherwise the unit
                // from the commodity itself stays.
                for (int j = 0; commodityBean.getUnits() != null && j < commodityBean.getUnits().size(); j++) {
                    if (commodityBean.getUnits().get(j).getType() == 1) {
                        bean.setUnitId(commodityBean.getUnits().get(j).getId());
                        bean.setUnit(commodityBean.getUnits().get(j).getName());
                    }
                }
                // Each dimension is divided by 100 before they are multiplied. The product is
                // formatted with at least one integer digit and exactly four decimals, so 0.48
                // becomes "0.4800".
                float m = commodityBean.getLength() / 100;
                float n = commodityBean.getWidth() / 100;
                float o = commodityBean.getHeigh() / 100;
                float volume = m * n * o;
                DecimalFormat df = new DecimalFormat("##0.0000");
                String vl = df.format(volume);
                bean.setVolume(vl);
                List<UnitBean> arrMulitiUnit = new ArrayList<>();
                if (commodityBean.getUnits() != null) {
                    arrMulitiUnit.addAll(commodityBean.getUnits());
                }
                // With several units, the type-1 unit is chosen again. A single unit is always
                // used, whatever its type, which overrides the value set by the loop above.
                if (arrMulitiUnit.size() > 1) {
                    for (int t = 0; t < arrMulitiUnit.size(); t++) {
                        if (arrMulitiUnit.get(t).getType() == 1) {//选定包装单位
                            bean.setUnitId(arrMulitiUnit.get(t).getId());
                            bean.setUnit(arrMulitiUnit.get(t).getName());
                        }
                    }
                } else if (arrMulitiUnit.size() == 1) {//只有一个单位
                    bean.setUnitId(arrMulitiUnit.get(0).getId());
                    bean.setUnit(arrMulitiUnit.get(0).getName());
                }

                bean.setStartDate(commodityBean.getStartDate());
                bean.setEndDate(commodityBean.getEndDate());
                bean.setUniqueCode(commodityBean.getUniqueCode());
                bean.setwDelivery(commodityBean.getwDelivery());
                bean.setBatch(0);
                commodityBeanList.add(bean);
            }
            requestParams.setCommodity(commodityBeanList);

            String content = JsonUtil.JsonPost(mApplication, "matchWarehouseWithCommodity", requestParams);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(content)
                    .build()
                    .connTimeOut(30 * 1000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Copies the chosen end date into whichever bean the next request will send. Types 1 and 2 use
     * End_Time and type 3 uses a fixed far-future date. Ton-based renting (selectType 3) returns
     * at once because it reads the Start_Time and End_Time fields directly.
     */
    void AddTime(int mType) {
        if (selectType == 3) {
            return;
        }
        switch (mType) {
            case 1:
                if (oType == 3) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setEndDate(End_Time);
                    }
                } else {

                    // Outside smart matching, postCreateWmsGoodsLocation and each of its location
                    // and commodity lists must be non-null, or this loop throws. The shelf bean's
                    // dates are updated only when at least one commodity exists.
                    for (int i = 0; i < postCreateWmsGoodsLocation.getGoodLocations().size(); i++) {
                        for (int j = 0; j < postCreateWmsGoodsLocation.getGoodLocations().get(i).getCommodity().size(); j++) {
                            postCreateWmsGoodsLocation.getGoodLocations().get(i).getCommodity().get(j).setEndDate(End_Time);
                            if (getCreateWMSOccupationByGoodShelfBean != null) {
                                getCreateWMSOccupationByGoodShelfBean.setEndDate(End_Time);
                                getCreateWMSOccupationByGoodShelfBean.setStartDate(Start_Time);
                            }

                        }
                    }
                }
                break;
            case 2:
                if (oType == 3) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setEndDate(End_Time);
                    }
                } else {
                    for (int i = 0; i < postCreateWmsGoodsLocation.getGoodLocations().size(); i++) {
                        for (int j = 0; j < postCreateWmsGoodsLocation.getGoodLocations().get(i).getCommodity().size(); j++) {
                            postCreateWmsGoodsLocation.getGoodLocations().get(i).getCommodity().get(j).setEndDate(End_Time);
                            if (getCreateWMSOccupationByGoodShelfBean != null) {
                                getCreateWMSOccupationByGoodShelfBean.setEndDate(End_Time);
                                getCreateWMSOccupationByGoodShelfBean.setStartDate(Start_Time);
                            }
                        }
                    }
                }
                break;
            case 3:
                if (oType == 3) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setEndDate("3099-01-01");
                    }
                } else {
                    for (int i = 0; i < postCreateWmsGoodsLocation.getGoodLocations().size(); i++) {
                        for (int j = 0; j < postCreateWmsGoodsLocation.getGoodLocations().get(i).getCommodity().size(); j++) {
                            postCreateWmsGoodsLocation.getGoodLocations().get(i).getCommodity().get(j).setEndDate("3099-01-01");
                            if (getCreateWMSOccupationByGoodShelfBean != null) {
                                getCreateWMSOccupationByGoodShelfBean.setEndDate("2099-01-01");
                                getCreateWMSOccupationByGoodShelfBean.setStartDate(Start_Time);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the loading view before each request and hides it afterwards, then sends the reply to
     * a branch chosen by the request id that was passed to execute.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            showLoading();
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            dismissLoading();
            super.onAfter();
        }

        @Override
        public void onResponse(int requestId, String response) {

            switch (requestId) {
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    ResponseCreateWmsGoodsLocation bean = JsonUtil.getBean(response, ResponseCreateWmsGoodsLocation.class);
                    if (bean != null && bean.getHead() != null) {
                        // A result of 1 with a body opens the submit screen; a result of 0 shows
                        // the server message. Other results, and a result of 1 without a body, do
                        // nothing.
                        if (bean.getHead().getResult() == 1) {
                            if (bean.getBody() != null) {
                                Intent intent = new Intent(LeaseSelectTimeActivity.this, SubmitRentActivity_.class);
                                intent.putExtra("mGoodsLocationList", (Serializable) mSelectGoodsLocationList);
                                intent.putExtra("wId", wId);
                                intent.putExtra("tId", tId);
                                intent.putExtra("createBody", bean.getBody());
                                intent.putExtra("End_Time", End_Time);
                                intent.putExtra("Start_Time", Start_Time);
                                intent.putExtra("dateType", dateType);
                                intent.putExtra("selectType", selectType);
                                intent.putExtra("preType", preType);
                                // For temporary leases, the advance price is the sum over
                                // locations of (total commodity count × location price). Example:
                                // counts 3 and 2 at price 10 plus count 4 at price 5 gives 70. A
                                // price string that isn't numeric throws NumberFormatException.
                                if (preType == 3) {
                                    double totalPrice=0;
                                    for (int i = 0; i <mSelectGoodsLocationList.size() ; i++) {
                                        int  DNumber =0;
                                        for (int j = 0; j <mSelectGoodsLocationList.get(i).getCommodityBeanList().size() ; j++) {
                                            DNumber = DNumber + mSelectGoodsLocationList.get(i).getCommodityBeanList().get(j).getCount();

                                        }
                                        double sPrice = Double.parseDouble(mSelectGoodsLocationList.get(i).getPrice());
                                        totalPrice =  totalPrice+DNumber*sPrice;
                                    }
                                    intent.putExtra("advancePrice", totalPrice);
                                }
                                startActivity(intent);
                            }

                        } else if (bean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_SIX_KEY:
                    GetAmountByTonCharaterBean tonCharaterBean = JsonUtil.getBean(response, GetAmountByTonCharaterBean.class);
                    if (tonCharaterBean != null && tonCharaterBean.getHead() != null) {
                        if (tonCharaterBean.getHead().getResult() == 1) {
                            // The body is used without a null check once the result is 1.
                            String wmsNumber = tonCharaterBean.getBody().getWmsNumber();
                            Intent intent = new Intent(LeaseSelectTimeActivity.this, SubmitRentActivity_.class);
                            intent.putExtra("wId", wId);
                            intent.putExtra("tId", tId);
                            intent.putExtra("wmsNumber", wmsNumber);
                            intent.putExtra("dateType", dateType);
                            // Ton-based submissions always pass preType 1, selectType 3 and
                            // autoType 1, rather than the values this screen received.
                            intent.putExtra("preType", 1);
                            intent.putExtra("selectType", 3);
                            intent.putExtra("rentType", rentType);
                            intent.putExtra("autoType", 1);
                            intent.putExtra("End_Time", End_Time);
                            intent.putExtra("Start_Time", Start_Time);
                            intent.putExtra("tons", tons);
                            intent.putExtra("charaterRentBill", tonCharaterBean.getBody().getCharaterRentBill());
                            startActivity(intent);
                        } else if (tonCharaterBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(tonCharaterBean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    MatchWarehouseWithCommodity matchBean = JsonUtil.getBean(response, MatchWarehouseWithCommodity.class);
                    if (matchBean != null && matchBean.getHead() != null) {
                        // Unlike the other two branches, any result other than 1 shows the server
                        // message here.
                        if (matchBean.getHead().getResult() == 1) {
                            if (matchBean.getBody() != null) {
                                Intent intent = new Intent(LeaseSelectTimeActivity.this, MatchResultActivity_.class);
                                intent.putExtra("matchWarehouseCommodity", matchBean.getBody());
                                intent.putExtra("PayMode", matchBean.getBody().getPayMode());
                                intent.putExtra("wId", wId);
                                intent.putExtra("warehouse_name", warehouse_name);
                                startActivity(intent);
                            }

                        } else {
                            ToastUtil.getInstance().showToast(matchBean.getHead().getRepMsg());
                        }
                    }
                    break;

            }
        }
    }

}
