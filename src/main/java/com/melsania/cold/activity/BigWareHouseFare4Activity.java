/*
 * Shows the shelf-day rent fare of one warehouse for one date, with a list of goods on shelves and
 * a list of idle shelves. init builds both lists and starts the fare request. BaseCallback sorts
 * each reply by its post-type key: key one fills the totals and both lists, key two reruns init
 * after a recalculation, and key three reports the result of the quit request. The date picker and
 * the history or snapshot screens change whTime and load again. Fields shared across these steps
 * are mGoodsList (the goods adapter's data), mGoodshelfdayfarebean (sent to HintBigWhActivity_),
 * gsCount (used by the quit request) and check.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.BigWareHouseFareList4Adapter;
import com.melsania.cold.adapter.BigWareHouseFareTon4Adapter;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.jsonbean.ActualBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.RentbillFareGoodShelfDayFareBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 租金费用页面--货架天租
 */
@EActivity(R.layout.activity_big_ware_house_fare4)
public class BigWareHouseFare4Activity extends BaseActivity {

    /**
     * The history-inventory screen and the month-snapshot screen both use this request code. When
     * either returns RESULT_OK with a "date" extra, onActivityResult loads that date.
     */
    private static final int REQ_HISTORY = 1001;
    //货架货物列表
    private BigWareHouseFareList4Adapter mGoodslistAdapter;
    //查看空置详情
    private BigWareHouseFareTon4Adapter mEmptyAdapter;
    /**
     * Holds the last fare reply. Each successful load replaces it, and openActivity(int) passes it
     * as "infoBean".
     */
    private RentbillFareGoodShelfDayFareBean mGoodshelfdayfarebean = new RentbillFareGoodShelfDayFareBean();
    /**
     * The goods adapter is built on this same list in init, so replies must clear and refill it in
     * place rather than assign a new list.
     */
    private List<ActualBean> mGoodsList = new ArrayList<>();
    /**
     * While true, the next tap on the header shows the list and sets the ico_xia arrow. Each tap
     * flips the flag, so the second tap hides the list again.
     */
    private boolean shijiType = true;
    private boolean kongzhiType = true;
    /**
     * Row index of the last tap in the idle list, forwarded as "position" in openActivity(int).
     */
    private int position;

    /**
     * Injected from the intent extras of the same names. whTime is replaced later by the date
     * picker or a returned date.
     */
    @Extra
    String whName, whTime, tId, recordId;
    @Extra
    float whPrice;

    @ViewById
    TextView tv_wh_name, tv_time, tv_money, tv_count, tv_fare, tv_low_count, tv_kongzhi_fare;
    @ViewById
    ImageView iv_shiji, iv_kongzhi;
    @ViewById
    RecyclerView rc_list, rc_kongzhi_list;
    @App
    AppContext appContext;

    /**
     * 闲置数量
     **/
    private int gsCount;
    /**
     * Set to true once a quit reply succeeds, and never reset to false. After that, a resultCode 1
     * return only shows a toast and sends no new request.
     */
    private boolean check = false;

    /**
     * Gives the toolbar a blue background, a white back arrow and a white title.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView tvTitle = toolBarHelper.getToolBarTitleText();
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("货架租赁费用");
    }

    /**
     * Runs after the views are bound, after a successful recalculation, and after a history screen
     * returns a date. Each run resets the bean and list, rebuilds both adapters, re-registers the
     * listeners and fetches the fare again.
     */
    @AfterViews
    void init() {
        mGoodshelfdayfarebean = new RentbillFareGoodShelfDayFareBean();
        mGoodsList = new ArrayList<>();
        tv_wh_name.setText(whName);
        tv_time.setText(whTime);
        tv_money.setText(whPrice + "元");
        // The adapter is null only on the first run. Item decorations pile up on a RecyclerView,
        // so adding them on later runs would stack the row spacing.
        boolean firstRun = mGoodslistAdapter == null;
        rc_list.setLayoutManager(new LinearLayoutManager(appContext));
        mGoodslistAdapter = new BigWareHouseFareList4Adapter(this, mGoodsList);
        rc_list.setAdapter(mGoodslistAdapter);
        if (firstRun) {
            rc_list.addItemDecoration(new SpaceItemDecoration(1));
        }

        rc_kongzhi_list.setLayoutManager(new LinearLayoutManager(appContext));
        mEmptyAdapter = new BigWareHouseFareTon4Adapter(this);
        rc_kongzhi_list.setAdapter(mEmptyAdapter);
        if (firstRun) {
            rc_kongzhi_list.addItemDecoration(new SpaceItemDecoration(1));
        }

        mGoodslistAdapter.setOnItemClickListener(new BigWareHouseFareList4Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ActualBean actualBean = mGoodsList.get(position);
                Intent intent = new Intent(appContext, GoodsAllocationTypeActivity_.class);
                ArrayList<GoodsAllocationBean> locationList = new ArrayList<>();
                GoodsAllocationBean bean = new GoodsAllocationBean();
                bean.setGoodLocationId(actualBean.getGlId());
                bean.setGlName(actualBean.getcName());
                locationList.add(bean);
                intent.putExtra("goodsLocationList", locationList);
                intent.putExtra("oType", 1);
                // The goods item's length, width and height strings must parse as floats.
                // Float.parseFloat throws for null or non-numeric text.
                intent.putExtra("length", Float.parseFloat(actualBean.getLength()));
                intent.putExtra("width", Float.parseFloat(actualBean.getWidth()));
                intent.putExtra("height", Float.parseFloat(actualBean.getHeight()));
                intent.putExtra("commodityId", actualBean.getCommodityId());
                startActivity(intent);
            }

            @Override
            public void onItemClickHistory(int position) {
                ActualBean actualBean = mGoodsList.get(position);
                Intent intent = new Intent(appContext, CommodityHistoryInventoryActivity_.class);
                intent.putExtra("productCode", actualBean.getProductCode());
                intent.putExtra("name", actualBean.getcName());
                intent.putExtra("title", "商品历史库存");
                intent.putExtra("date", whTime);
                intent.putExtra("showOpenDetail", true);
                // Started for a result, so a date picked on the history screen comes back through
                // onActivityResult and reloads this screen.
                startActivityForResult(intent, REQ_HISTORY);
            }

            @Override
            public void requestReCalculateStore(String commodityId, String productCode, String glId) {
                // Only the confirm button sends the recalculation. Cancelling closes the dialog
                // and sends no request.
                new ConfirmDialog.Builder(BigWareHouseFare4Activity.this)
                        .setCancelable(true)
                        .setTitle("信息缺失说明")
                        .setMessage("货位可存储数量缺失, 可能原因: 您调整了商品尺寸或货位尺寸。点击确定系统会为您计算最新的运算结果。")
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                reCalculateStoreAbilityOfGLTypeInRentFare(commodityId, productCode, glId);
                            }
                        }).show();
            }
        });

        // Stores the tapped row before openActivity reads the position field, then opens the hint
        // screen in state 3.
        mEmptyAdapter.setOnItemClickLitener(position -> {
            this.position = position;
            openActivity(3);
        });
        // First load, using the date passed in whTime.
        getRentbillFareDetail();
    }

    @Click({R.id.ll_time, R.id.ll_count, R.id.ll_shiji, R.id.ll_kongzhi, R.id.ll_low})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
                // Dates can be picked from 2019-01-01 up to now. A picked date is stored as
                // yyyy-MM-dd and the fare is fetched again. The reply then replaces the list
                // contents.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date date) {
                        whTime = DateUtils.format(date, "yyyy-MM-dd");
                        tv_time.setText(whTime);
                        getRentbillFareDetail();
                    }
                }, "2019-01-01 00:00:00", DateUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setIsLoop(false);
                timeSelector.setDefaultTime(new Date());
                timeSelector.show();
                break;
            case R.id.tv_fare_type:
                openActivity(1);
                break;
            case R.id.ll_low:
                Intent intent = new Intent(appContext, LowLimitActivity_.class);
                intent.putExtra("date", whTime);
                intent.putExtra("tId", tId);
                startActivity(intent);
                break;
            case R.id.tv_kongzhi_type:
                openActivity(2);
                break;
            case R.id.ll_shiji:
                // When shijiType is true the list becomes visible. When it is false the list is
                // hidden.
                rc_list.setVisibility(shijiType ? View.VISIBLE : View.GONE);
                iv_shiji.setImageResource(shijiType ? R.mipmap.ico_xia : R.mipmap.ico_shang);
                shijiType = !shijiType;
                break;
            case R.id.ll_kongzhi:
                rc_kongzhi_list.setVisibility(kongzhiType ? View.VISIBLE : View.GONE);
                iv_kongzhi.setImageResource(kongzhiType ? R.mipmap.ico_xia : R.mipmap.ico_shang);
                kongzhiType = !kongzhiType;
                break;
            // Uses REQ_HISTORY as well, so a date returned from the snapshot screen reloads this
            // screen the same way.
            case R.id.ll_count:
                Intent intentCount = new Intent(appContext, MonthGoodSnapActivity_.class);
                intentCount.putExtra("name", whName);
                intentCount.putExtra("date", whTime);
                startActivityForResult(intentCount, REQ_HISTORY);
                break;
        }
    }

    /**
     * The split keeps the text before the first space. For example, "2020-05-01 08:00:00" is sent
     * as "2020-05-01", and a value with no space is sent unchanged. The reply comes back under
     * ACTIVITY_POSTTYPE_ONE_KEY.
     */
    private void getRentbillFareDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("tId", tId);
        params.put("date", whTime.split(" ")[0]);
        request(appContext, params, "getRentbillFareGoodShelfDayFare", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * Sends rent type 4 and the idle count gsCount from the last reply that had charter-idle data,
     * or 0 if no such reply has arrived. The reply comes back under ACTIVITY_POSTTYPE_THREE_KEY.
     */
    private void quiteAvaliableChartered() {
        Map<String, Object> params = new HashMap<>();
        params.put("whRentType", 4);
        params.put("gsCount", gsCount);
        params.put("ton", "");
        request(appContext, params, "quiteAvaliableChartered", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    /**
     * Packs the hint screen's inputs: the state (1, 2 or 3), rent type 4, the current date, the
     * last tapped idle row and the current fare bean.
     */
    private void openActivity(int state) {
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putInt("whRentType", 4);
        bundle.putString("time", whTime);
        bundle.putInt("position", position);
        bundle.putSerializable("infoBean", mGoodshelfdayfarebean);
        openActivity(HintBigWhActivity_.class, bundle);
    }

    /**
     * Unlike the fare request, this sends whTime without splitting it and sends glId as glTypeId.
     * The reply comes back under ACTIVITY_POSTTYPE_TWO_KEY.
     */
    private void reCalculateStoreAbilityOfGLTypeInRentFare(String commodityId, String productCode, String glId) {
        Map<String, Object> params = new HashMap<>();
        params.put("tId", tId);
        params.put("commodityId", commodityId);
        params.put("productCode", productCode);
        params.put("date", whTime);
        params.put("glTypeId", glId);
        request(appContext, params, "reCanculateStoreAbilityOfGLTypeInRentFare", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    /**
     * One callback serves all three requests. The key given to request arrives as i in onResponse
     * and selects the handling.
     */
    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity context) {
            super(context);
        }

        @Override
        public void onResponse(int i, String s) {
            switch (i) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    RentbillFareGoodShelfDayFareBean bean = getBean(s,
                            new TypeReference<BaseBean<RentbillFareGoodShelfDayFareBean>>() {
                            });
                    // When no bean is obtained, the totals and lists keep their previous content.
                    if (bean == null)
                        return;
                    tv_count.setText(bean.getTotalGS() + "架");
                    tv_fare.setText("合计：" + bean.getActualFare() + "元");
                    tv_low_count.setText(bean.getLowerLimit() + "个");
                    tv_kongzhi_fare.setText("合计：" + bean.getIdleFare() + "元");
                    // gsCount changes only when charterIdle is present. Otherwise it keeps the
                    // value from an earlier reply.
                    if (bean.getCharterIdle() != null) {
                        gsCount = bean.getCharterIdle().getIdle();
                    }
                    mGoodshelfdayfarebean = bean;
                    // 切换日期后重新加载，先清除上一次的数据
                    mGoodsList.clear();
                    if (bean.getActual() != null) {
                        mGoodsList.addAll(bean.getActual());
                    }
                    mGoodslistAdapter.notifyDataSetChanged();

                    // The idle adapter gets the whole bean and a flag that is true only when
                    // isLast equals 1.
                    mEmptyAdapter.setData(bean, bean.getIsLast() == 1);
                    mEmptyAdapter.notifyDataSetChanged();
                    break;

                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    BaseBean<Object> baseBean = JsonUtil.getBean(s, new TypeReference<BaseBean<Object>>() {
                    });
                    // A missing body or head gives a generic error. A result other than 1 shows
                    // the head's error. A result of 1 reruns init, so the recalculated values are
                    // fetched again.
                    if (baseBean == null || baseBean.getHead() == null) {
                        showErrorMessage(null);
                    } else {
                        if (baseBean.getHead().getResult() != 1) {
                            showErrorMessage(baseBean.getHead());
                        } else {
                            BigWareHouseFare4Activity.this.init();
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    HeadBean headBean = JsonUtil.getBean(s, HeadBean.class);
                    if (headBean == null || headBean.getHead() == null) {
                        showErrorMessage(null);
                    } else {
                        // The server message is shown whether the quit succeeded or not.
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        // Set only when the head reports success, so one successful reply
                        // blocks repeats.
                        check = headBean.getHead().getResult() == 1;
                    }
                    break;
            }
        }

    }

    /**
     * Ignores results that carry no data. resultCode 1 from any request sends the quit request
     * unless one has already succeeded. Because RESULT_OK is -1, a resultCode of 1 never reaches
     * the history branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 1) {
                if (check){
                    ToastUtil.getInstance().showToast("请勿重复点击");
                }else {
                    quiteAvaliableChartered();
                }
            } else if (requestCode == REQ_HISTORY && resultCode == RESULT_OK) {
                String date = data.getStringExtra("date");
                if (date != null) {
                    // A full date-time string is cut back to the date in the fare request, but the
                    // recalculation request sends it unchanged.
                    whTime = date;
                    init();
                }
            }
        }
    }
}
