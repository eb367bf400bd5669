/*
 * Shows the cargo locations chosen on an earlier screen and lets the user edit each item's rental
 * dates, flags and counts before pricing. The list arrives as an intent extra and is copied into
 * mDatas. The adapter, the batch date picker and the server response handler all change that one
 * list in place. Tapping next validates the list and posts a renewal pricing request; BaseCallback
 * merges the returned amounts into mDatas and forwards the whole list to SubmitRentActivity_. The
 * screen registers on EventBus after injection and unregisters in onDestroy, so another screen can
 * close it by posting a Class.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.StartTimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.SelectedCargoSpaceAdapter;
import com.melsania.cold.bean.GetRerentGoodLocationAmount;
import com.melsania.cold.bean.GoodsLocationBean;
import com.melsania.cold.bean.PostRentWarehouseLocation;
import com.melsania.cold.bean.jsonbean.GetAmountByLocation;
import com.melsania.cold.bean.jsonbean.GetRerentGoodLocationAmountBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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
 * 类描述： 已选货位
 */
@EActivity(R.layout.activity_selected_cargo_space)
public class SelectedCargoSpaceActivity extends BaseActivity {
    /**
     * Injected from the launching intent extras. wId and tId are only passed on here: both
     * response branches put them on the intent for the submit screen.
     */
    @Extra
    String wId;
    @Extra
    String tId;
    /**
     * Sent as "rentOrderId" in the renewal pricing request and also forwarded to the submit
     * screen.
     */
    @Extra
    String rentOrderId;
    /**
     * Controls whether the toolbar batch-date action is shown, is handed to the adapter, and is
     * forwarded unchanged to the next screen.
     */
    @Extra
    int fType;
    @App
    AppContext mApplication;
    /**
     * The same list object is given to the adapter in initViews, so an in-place edit followed by
     * notifyDataSetChanged redraws the rows; the whole list is also serialized to the next screen.
     */
    private List<GoodsLocationBean> mDatas = new ArrayList<>();

    @ViewById
    RecyclerView rv_rent_goods;

    private SelectedCargoSpaceAdapter selectedCargoSpaceAdapter;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("已选租用货位");
        TextView rightText = toolBarHelper.getToolbarRightText();
        // The batch action is wired only when fType is not 1; when fType is 1 the right toolbar
        // text is left as the helper set it.
        if (fType != 1) {
            rightText.setText("批量设置时间");
            rightText.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  StartTimeSelector startTimeSelector = new StartTimeSelector(SelectedCargoSpaceActivity.this, new StartTimeSelector.ResultHandler() {
                      @Override
                      public void handle(Date startTime, Date endTime) {
                          // Applies the chosen range to every commodity of every location as
                          // yyyy-MM-dd strings; for example 3 locations with 2 commodities each
                          // give 6 updated beans and then a single redraw. A location whose
                          // commodity list is null is skipped.
                          for (int i = 0; i < mDatas.size(); i++) {
                              GoodsLocationBean goodsLocationBean = mDatas.get(i);
                              List<StoreDetailBeanList.CommodityBean> detailBeans = goodsLocationBean.getCommodityBeanList();
                              if (detailBeans != null) {
                                  for (int x = 0; x < detailBeans.size(); x++) {
                                      detailBeans.get(x).setEndDate(DateUtils.format(endTime, "yyyy-MM-dd"));
                                      detailBeans.get(x).setStartDate(DateUtils.format(startTime,"yyyy-MM-dd"));
                                  }
                              }
                          }
                          selectedCargoSpaceAdapter.notifyDataSetChanged();
                      }


                     }, DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm:ss"), "2021-01-01 00:00");
                  // Year-month-day mode matches the date-only format the handler writes, so any
                  // time of day picked is dropped.
                  startTimeSelector.setMode(StartTimeSelector.MODE.YMD);
                  startTimeSelector.setIsLoop(false);

                  // The picker opens on the current date, while the lower bound passed to the
                  // constructor is tomorrow.
                  startTimeSelector.setDefaultTime(new Date());
                  startTimeSelector.show();
              }
          });
        }
    }
    @AfterInject
    void afterInject(){
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Subscribe
    public void closeActivity(Class<?> clazz){
        if(SelectedCargoSpaceActivity.class.isAssignableFrom(clazz)){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding a reference to the destroyed activity and from
        // delivering close events to it.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    @AfterViews
    void initViews() {
        // Reads the same "mGoodsLocationList" key this screen uses when it forwards the list. If
        // the extra is missing, mDatas stays empty and the screen shows no rows.
        List<GoodsLocationBean> tmList = (ArrayList) getIntent().getSerializableExtra("mGoodsLocationList");
        if (tmList != null) {
            mDatas.addAll(tmList);
        }
        selectedCargoSpaceAdapter = new SelectedCargoSpaceAdapter(this, mDatas);
        rv_rent_goods.setAdapter(selectedCargoSpaceAdapter);
        rv_rent_goods.setLayoutManager(new LinearLayoutManager(this));
        // setType receives fType so the adapter can change its rows for that mode.
        selectedCargoSpaceAdapter.setType(fType);
        selectedCargoSpaceAdapter.OnItemClickListener(new SelectedCargoSpaceAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view, int state, String date, int type) {
                // position is the location row, and type selects the edit. For types 1 and 2,
                // state is the new flag value; for types 3 to 6 it is the index of the commodity
                // within that location.
                switch (type) {
                    case 1:
                        // Stores the flag as given; getAmountByTon later copies it into the
                        // request unchanged.
                        mDatas.get(position).setUniqueCode(state);
                        break;
                    case 2:
                        mDatas.get(position).setwDelivery(state);
                        break;
                    case 3:
                        // Before the start date is stored on the chosen commodity, every rent
                        // detail of the first commodity gets its rentDate reset from that
                        // commodity's rentStartDate. No redraw is triggered, because the adapter
                        // already shows the picked date.
                        for (int x = 0; x < mDatas.get(position).getCommodityBeanList().get(0).getRentDetailsBeanList().size(); x++) {
                            mDatas.get(position).getCommodityBeanList().get(0).getRentDetailsBeanList().get(x).setRentDate
                                    (mDatas.get(position).getCommodityBeanList().get(0).getRentStartDate());
                        }
                        mDatas.get(position).getCommodityBeanList().get(state).setStartDate(date);
                        break;
                    case 4:
                        // Same as the start case, and each rent detail of the first commodity also
                        // takes the picked date as validDate. Note that the renewal request later
                        // reads the first commodity's endDate as its valid date.
                        for (int x = 0; x < mDatas.get(position).getCommodityBeanList().get(0).getRentDetailsBeanList().size(); x++) {
                            mDatas.get(position).getCommodityBeanList().get(0).getRentDetailsBeanList().get(x).setValidDate(date);
                            mDatas.get(position).getCommodityBeanList().get(0).getRentDetailsBeanList().get(x).setRentDate
                                    (mDatas.get(position).getCommodityBeanList().get(0).getRentStartDate());
                        }
                        mDatas.get(position).getCommodityBeanList().get(state).setEndDate(date);
                        break;

                    case 5:
                        // The count has a floor of 1: a count of 2 drops to 1, and at 1 a toast is
                        // shown and nothing changes.
                        if (mDatas.get(position).getCommodityBeanList().get(state).getCount() == 1) {
                            ToastUtil.getInstance().showToast("该商品租用数量不能低于1");
                            return;
                        }
                        int tCount = mDatas.get(position).getCommodityBeanList().get(state).getCount() - 1;
                        mDatas.get(position).getCommodityBeanList().get(state).setCount(tCount);
                        selectedCargoSpaceAdapter.notifyDataSetChanged();
                        break;
                    case 6:
                        // The cap is the location's own count. For example, with a location count
                        // of 5, a commodity at 4 rises to 5, and at 5 a toast shows the limit.
                        if (mDatas.get(position).getCommodityBeanList().get(state).getCount() == mDatas.get(position).getCount()) {
                            ToastUtil.getInstance().showToast("该商品租用数量不能超过" + mDatas.get(position).getCount());
                            return;
                        }
                        int mCount = mDatas.get(position).getCommodityBeanList().get(state).getCount() + 1;
                        mDatas.get(position).getCommodityBeanList().get(state).setCount(mCount);
                        selectedCargoSpaceAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Click(R.id.tv_next)
    void click(View view) {
        // Checks every location before any request is sent. Each commodity needs both a start and
        // an end date, and the commodity counts must add up to no more than the location count;
        // for example 2 + 3 against a location count of 4 gives 5 > 4 and is rejected. The first
        // failure shows a toast and returns.
        for (int i = 0; i < mDatas.size(); i++) {
            int surplusCount = 0;
            for (int x = 0; x < mDatas.get(i).getCommodityBeanList().size(); x++) {
                surplusCount += mDatas.get(i).getCommodityBeanList().get(x).getCount();
                StoreDetailBeanList.CommodityBean commodityBean = mDatas.get(i).getCommodityBeanList().get(x);
                if (StringUtils.isEmpty(commodityBean.getStartDate())) {
                    ToastUtil.getInstance().showToast("请选择" + commodityBean.getName() + "的开始租赁时间");
                    return;
                }
                if (StringUtils.isEmpty(commodityBean.getEndDate())) {
                    ToastUtil.getInstance().showToast("请选择" + commodityBean.getName() + "的结束租赁时间");
                    return;
                }
            }
            if (surplusCount > mDatas.get(i).getCount()) {
                ToastUtil.getInstance().showToast("您选择的货位数量超出了可租用数量");
                return;
            }
        }

        // Runs only after every location has passed both checks; this click path prices through
        // the renewal request.
        getRerentGoodLocationAmount();
    }

    /**
     * Builds a nested request with one entry per location and one commodity entry per commodity,
     * and posts it under the "getAmountByLocation" action. The response is handled in the ONE_KEY
     * branch of BaseCallback.
     */
    void getAmountByTon(String wId, String tId) {
        try {
            PostRentWarehouseLocation postRentWarehouseLocation = new PostRentWarehouseLocation();
            //仓库id
            postRentWarehouseLocation.setwId(wId);
            postRentWarehouseLocation.settId(tId);
            List<PostRentWarehouseLocation.GoodLocationsBean> mPostGoodsLocationList = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                GoodsLocationBean goodsLocationBean = mDatas.get(i);
                PostRentWarehouseLocation.GoodLocationsBean postGoodsLocationBean = new PostRentWarehouseLocation.GoodLocationsBean();
                //货位id
                postGoodsLocationBean.setId(goodsLocationBean.getId());
                //货位编码是否可修改(0否1是)
                postGoodsLocationBean.setUniqueCode(goodsLocationBean.getUniqueCode());
                //是否批量(0否1是)
                postGoodsLocationBean.setBatch(0);
                //是否送货(0否1是)
                postGoodsLocationBean.setwDelivery(goodsLocationBean.getwDelivery());
                List<PostRentWarehouseLocation.GoodLocationsBean.CommodityBean> commodityBeanList = new ArrayList<>();
                for (int j = 0; j < goodsLocationBean.getCommodityBeanList().size(); j++) {
                    StoreDetailBeanList.CommodityBean commodityBean = goodsLocationBean.getCommodityBeanList().get(j);
                    PostRentWarehouseLocation.GoodLocationsBean.CommodityBean postCommodityBean = new PostRentWarehouseLocation.GoodLocationsBean.CommodityBean();
                    // The commodity id sent here is the same field the ONE_KEY response handler
                    // matches the returned ids against.
                    postCommodityBean.setId(commodityBean.getCommodityId());
                    postCommodityBean.setCount(commodityBean.getCount());
                    postCommodityBean.setStartDate(commodityBean.getStartDate());
                    postCommodityBean.setEndDate(commodityBean.getEndDate());
                    commodityBeanList.add(postCommodityBean);
                }
                postGoodsLocationBean.setCommodity(commodityBeanList);
                mPostGoodsLocationList.add(postGoodsLocationBean);
            }
            postRentWarehouseLocation.setGoodLocations(mPostGoodsLocationList);
            // If building the JSON throws JSONException, no request is sent and the trace is
            // printed.
            String mVerifyStr = JsonUtil.JsonPost(mApplication, "getAmountByLocation", postRentWarehouseLocation);
            // The request code given to execute is what routes the reply to the ONE_KEY branch.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(mVerifyStr)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 续租计算金额
     */

    void getRerentGoodLocationAmount() {
        // Sends one entry per location, built only from its first commodity, so each location must
        // have at least one commodity. A location whose first commodity lacks a rent start date or
        // an end date stops the whole request with a toast naming that commodity.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("rentOrderId", rentOrderId);
            List<GetRerentGoodLocationAmountBean.CommodityBean> mCommodityBeanList = new ArrayList<>();
            for (int x = 0; x < mDatas.size(); x++) {
                GetRerentGoodLocationAmountBean.CommodityBean commodityBean = new GetRerentGoodLocationAmountBean.CommodityBean();
                commodityBean.setType(mDatas.get(x).getCommodityBeanList().get(0).getType());
                commodityBean.setGoodLocationId(mDatas.get(x).getId());
                commodityBean.setId(mDatas.get(x).getCommodityBeanList().get(0).getId());
                commodityBean.setTId(mDatas.get(x).getTid());
                // rentDate comes from rentStartDate, while validDate comes from endDate, which the
                // end-date edit and the batch picker set.
                commodityBean.setRentDate(mDatas.get(x).getCommodityBeanList().get(0).getRentStartDate());
                commodityBean.setValidDate(mDatas.get(x).getCommodityBeanList().get(0).getEndDate());
                if (StringUtils.isEmpty(commodityBean.getRentDate())) {
                    ToastUtil.getInstance().showToast(mDatas.get(x).getCommodityBeanList().get(0).getName() + "没有选择开始租赁日期");
                    return;
                }
                if (StringUtils.isEmpty(commodityBean.getValidDate())) {
                    ToastUtil.getInstance().showToast(mDatas.get(x).getCommodityBeanList().get(0).getName() + "没有选择结束租赁日期");
                    return;
                }
                mCommodityBeanList.add(commodityBean);
            }
            map.put("commodity", mCommodityBeanList);
            // The body is wrapped under the "getRerentGoodLocationAmount" action; the FIVE_KEY
            // code routes its reply.
            String mVerifyStr = JsonUtil.JsonPost(mApplication, "getRerentGoodLocationAmount", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(mVerifyStr)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives both pricing replies and tells them apart by the request code given to execute. On
     * success each branch writes amounts into mDatas and then opens the submit screen.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void inProgress(float progress) {

        }

        @Override
        public void onError(Request request, Exception e) {
            // Any transport failure shows the same generic message; the request is not retried.
            ToastUtil.getInstance().showToast("当前网络状态不佳，请稍候重试");
        }

        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                // The call succeeds only when head.result is 1. Any other result shows the
                // server's message, and an unparsed reply or one with no head shows the generic
                // network message.
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY://获取已选租用货位的价格总额
                    GetAmountByLocation getVerifyBean = JsonUtil.getBean(response, GetAmountByLocation.class);
                    if (getVerifyBean != null && getVerifyBean.getHead() != null) {
                        if (getVerifyBean.getHead().getResult() == 1) {
                            if (getVerifyBean.getBody() != null) {
                                GetAmountByLocation.BodyBean bodyBean = getVerifyBean.getBody();
                                // For each local location, the first returned entry with the same
                                // id supplies glPrice; then each local commodity takes the price
                                // of the first returned commodity whose id equals its commodityId.
                                // Locations or commodities with no match keep their earlier
                                // values.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    GoodsLocationBean goodsLocationBean = mDatas.get(i);
                                    for (int j = 0; j < bodyBean.getGls().size(); j++) {
                                        if (goodsLocationBean.getId().equals(bodyBean.getGls().get(j).getId())) {
                                            goodsLocationBean.setGlPrice(bodyBean.getGls().get(j).getPrice());
                                            for (int x = 0; x < mDatas.get(i).getCommodityBeanList().size(); x++) {
                                                StoreDetailBeanList.CommodityBean commodityBean = mDatas.get(i).getCommodityBeanList().get(x);
                                                for (int y = 0; y < bodyBean.getGls().get(j).getCommodity().size(); y++) {
                                                    GetAmountByLocation.BodyBean.GlsBean.CommodityBean commodityBean1 = bodyBean.getGls().get(j).getCommodity().get(y);
                                                    if (commodityBean.getCommodityId().equals(commodityBean1.getId())) {
                                                        commodityBean.setAmount(commodityBean1.getPrice());
                                                        break;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                                // Reached only for a successful reply with a body; a successful
                                // reply with a null body leaves the user on this screen. The list
                                // is passed as Serializable, so every bean inside it has to be
                                // serializable as well.
                                Intent intent = new Intent(SelectedCargoSpaceActivity.this, SubmitRentActivity_.class);
                                intent.putExtra("wId", wId);
                                intent.putExtra("tId", tId);
                                intent.putExtra("mGoodsLocationList", (Serializable) mDatas);
                                intent.putExtra("fType", fType);
                                intent.putExtra("rentOrderId", rentOrderId);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.getInstance().showToast(getVerifyBean.getHead().getRepMsg());
                        }
                    } else {
                        ToastUtil.getInstance().showToast("当前网络状态不佳，请稍候重试");
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY://续租计算价格
                    GetRerentGoodLocationAmount getRerentGoodLocationAmount = JsonUtil.getBean(response, GetRerentGoodLocationAmount.class);
                    // Success needs a parsed bean, a head and result 1. When the head exists but
                    // result is not 1, the server's message is shown; otherwise the generic
                    // network message is shown.
                    if (getRerentGoodLocationAmount != null && getRerentGoodLocationAmount.getHead() != null && getRerentGoodLocationAmount.getHead().getResult() == 1) {
                        if (getRerentGoodLocationAmount.getBody() != null) {
                            for (int i = 0; i < mDatas.size(); i++) {
                                for (int x = 0; x < getRerentGoodLocationAmount.getBody().getCommodity().size(); x++) {
                                    // A returned entry applies only when the location id, the tId
                                    // and the first commodity's id all match; for example an entry
                                    // for the right location but a different tId is ignored. Every
                                    // matching entry is applied, so a later match overwrites an
                                    // earlier one.
                                    if (mDatas.get(i).getId().equals(getRerentGoodLocationAmount.getBody().getCommodity().get(x).getGoodLocationId()) && mDatas.get(i).getTid().equals(getRerentGoodLocationAmount.getBody().getCommodity().get(x).gettId()) && mDatas.get(i).getCommodityBeanList().get(0).getId().equals(getRerentGoodLocationAmount.getBody().getCommodity().get(x).getId())) {
                                        // The amount arrives as a string and is parsed with
                                        // Float.parseFloat, so text that is not a number throws
                                        // NumberFormatException inside this callback.
                                        mDatas.get(i).getCommodityBeanList().get(0).setAmount(Float.parseFloat(getRerentGoodLocationAmount.getBody().getCommodity().get(x).getAmount()));
                                        // The period dates returned by the server are stored on
                                        // the first commodity next to its amount, so the next
                                        // screen receives them with the list.
                                        mDatas.get(i).getCommodityBeanList().get(0).setpStartDate(getRerentGoodLocationAmount.getBody().getCommodity().get(x).getpStartDate());
                                        mDatas.get(i).getCommodityBeanList().get(0).setpEndDate(getRerentGoodLocationAmount.getBody().getCommodity().get(x).getpEndDate());
                                    }
                                }
                            }
                            // Forwards the same extras as the other branch, so the submit screen
                            // receives the same keys whichever request priced the list.
                            Intent intent = new Intent(SelectedCargoSpaceActivity.this, SubmitRentActivity_.class);
                            intent.putExtra("wId", wId);
                            intent.putExtra("tId", tId);
                            intent.putExtra("mGoodsLocationList", (Serializable) mDatas);
                            intent.putExtra("fType", fType);
                            intent.putExtra("rentOrderId", rentOrderId);
                            startActivity(intent);
                        }
                    } else if (getRerentGoodLocationAmount != null && getRerentGoodLocationAmount.getHead() != null) {
                        ToastUtil.getInstance().showToast(getRerentGoodLocationAmount.getHead().getRepMsg());
                    } else {
                        ToastUtil.getInstance().showToast("当前网络状态不佳，请稍候重试");
                    }
                    break;
            }
        }
    }
}
