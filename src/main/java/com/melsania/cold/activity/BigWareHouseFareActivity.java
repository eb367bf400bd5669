/*
 * Shows the fare for one rented warehouse record and its vacancy fare in two collapsible lists,
 * loading them from the server according to whRentType. init fills the header from the intent
 * extras, creates both adapters and sends one request. BaseCallback stores the returned beans in
 * shared fields, hands them to the adapters and attaches the adapters. Clicks on adapter items or
 * header views set state and call openActivity, which bundles state, rent type, time, selected
 * position and the shelf bean for a hint screen. A result code of 1 sends the
 * quiteAvaliableChartered request, and the check flag blocks further sends once one has succeeded.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.BigWareHouseFareListAdapter;
import com.melsania.cold.adapter.BigWareHouseFareTonAdapter;
import com.melsania.cold.bean.jsonbean.GetRentbillFareGoodShelfDayFareBean;
import com.melsania.cold.bean.jsonbean.GetRentbillFareStandardTDayFareBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * @name 大型仓库费用界面
 */

@EActivity(R.layout.activity_big_ware_house_fare)
public class BigWareHouseFareActivity extends BaseActivity {

    @App
    AppContext appContext;
    @Extra
    String recordId;
    @Extra
    int oType;
    @Extra
    int whRentType;
    @Extra
    String whName;
    @Extra
    String whPrice;
    @Extra
    String whTime;
    @Extra
    String tId;

    @ViewById
    RecyclerView rc_list;
    @ViewById
    RecyclerView rc_kongzhi_list;
    @ViewById
    TextView tv_money;
    @ViewById
    TextView tv_time;
    @ViewById
    TextView tv_wh_type;
    @ViewById
    TextView tv_wh_name;
    @ViewById
    TextView tv_fare_type;
    @ViewById
    TextView tv_fare;
    @ViewById
    LinearLayout layout_shiji;
    @ViewById
    LinearLayout layout_kongzhi;
    @ViewById
    CheckBox cb_show;
    @ViewById
    TextView tv_kongzhi_type;
    @ViewById
    TextView tv_kongzhi_fare;
    @ViewById
    CheckBox cb_kongzhi_show;

    /**
     * Tracks whether each list is expanded; only the layout_shiji and layout_kongzhi clicks read
     * and flip these, while the checkbox clicks change visibility without touching them.
     */
    private boolean shijiType = true;
    private boolean kongzhiType = true;

    private BigWareHouseFareListAdapter GoodsListAdapter;//货架阶梯
    private BigWareHouseFareTonAdapter emptyAdapter;//按吨空置

    private int state;//1租赁类型 ；2空置换算
    /**
     * Becomes true only after a quiteAvaliableChartered response with result 1; from then on
     * onActivityResult shows a toast instead of sending that request again.
     */
    private boolean check=false;
    /**
     * Idle count taken from the shelf fare response and sent by quiteAvaliableChartered; it stays
     * 0 when that response has no charterIdle or when only the ton request ran.
     */
    private int gsCount;
    /**
     * Starts as an empty bean so the adapters built in init have non-null data before any
     * response; BaseCallback replaces these references and passes the new ones to the adapters
     * through setData.
     */
    private GetRentbillFareGoodShelfDayFareBean.RentbillFareGoodShelfDayFareBean GoodShelfDayFareBean = new GetRentbillFareGoodShelfDayFareBean.RentbillFareGoodShelfDayFareBean();
    private GetRentbillFareStandardTDayFareBean.RentbillFareStandardTDayFareBean StandardTDayFareBean = new GetRentbillFareStandardTDayFareBean.RentbillFareStandardTDayFareBean();
    /**
     * Set only by the empty-list adapter's click callback; other paths into openActivity send the
     * last stored value, which is 0 if none was stored.
     */
    private int selectPosition ;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("货架租赁费用");
    }

    @AfterViews
    void init() {
        tv_wh_name.setText(whName);
        tv_time.setText(whTime);
        tv_money.setText(whPrice);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rc_list.setLayoutManager(linearLayoutManager);
        rc_kongzhi_list.setLayoutManager(linearLayoutManager1);
        // Both adapters get the same rent type and the same two beans, but neither is attached to
        // its RecyclerView until a response arrives, so the lists stay empty until then.
        emptyAdapter = new BigWareHouseFareTonAdapter(this, whRentType,StandardTDayFareBean,GoodShelfDayFareBean);
        GoodsListAdapter = new BigWareHouseFareListAdapter(this, whRentType,StandardTDayFareBean,GoodShelfDayFareBean);
        // Only one request is sent: 4 uses tId and the date, and 5 uses recordId. Any other value,
        // including 0 when the extra is missing, sends nothing and leaves the lists empty.
        if (whRentType==4){
            //货架
            getRentbillFareDetail();
        }else if (whRentType==5){
            // 按吨数空置
            getRentbillFareStandardTDayFare();
        }
        // The shelf adapter's callback opens a screen only for type 8; other types are ignored.
        GoodsListAdapter.setOnItemClickLitener((position, type) -> {
            if (type == 8) {
                state = 8;
                openActivity(state);
            }

        });
        emptyAdapter.setOnItemClickLitener((position, type, selectPosition) -> {
            this.selectPosition = selectPosition;
            // Maps adapter item types to screen states: 1 to 5, 2 to 3 and 3 to 4, while type 4
            // starts a screen for a result instead.
            switch (type) {
                case 1:
                    state = 5;
                    openActivity(state);
                    break;
                case 2:
                    state = 3;
                    openActivity(state);
                    break;
                case 3:
                    state = 4;
                    openActivity(state);
                    break;
                case 4:
                    //快速选择吨位
                    Intent intent=new Intent(this,HintActivity_.class);
                    // Uses request code 1, but onActivityResult tests the result code, not the
                    // request code.
                    intent.putExtra("state",30);
                    startActivityForResult(intent,1);
                    break;
            }
        });

    }


    @Click({R.id.cb_kongzhi_show, R.id.cb_show, R.id.layout_kongzhi, R.id.layout_shiji, R.id.tv_kongzhi_type, R.id.tv_fare_type})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_kongzhi_show:
                // The checkbox has already toggled when this runs, so checked hides the list and
                // unchecked shows it.
                if (cb_kongzhi_show.isChecked()) {
                    rc_kongzhi_list.setVisibility(View.GONE);
                } else {
                    rc_kongzhi_list.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cb_show:
                if (cb_show.isChecked()) {
                    rc_list.setVisibility(View.GONE);
                } else {
                    rc_list.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_kongzhi:
                // Toggles the list from the flag rather than from the checkbox, then sets the
                // checkbox to match.
                if (kongzhiType == true) {
                    cb_kongzhi_show.setChecked(true);
                    rc_kongzhi_list.setVisibility(View.GONE);
                    kongzhiType = false;
                } else {
                    cb_kongzhi_show.setChecked(false);
                    rc_kongzhi_list.setVisibility(View.VISIBLE);
                    kongzhiType = true;
                }
                break;
            case R.id.layout_shiji:
                if (shijiType == true) {
                    cb_show.setChecked(true);
                    rc_list.setVisibility(View.GONE);
                    shijiType = false;
                } else {
                    cb_show.setChecked(false);
                    rc_list.setVisibility(View.VISIBLE);
                    shijiType = true;
                }
                break;
            case R.id.tv_kongzhi_type:
                state = 2;
                openActivity(state);
                break;
            case R.id.tv_fare_type:
                state = 1;
                openActivity(state);
                break;
        }
    }
    void getRentbillFareDetail() {//结算货架
        try {
            Map<String, String> params = new HashMap<>();
            params.put("tId", tId);
            // Sends only the text before the first space of whTime, so "A B" sends "A"; whTime
            // must be non-null here.
            params.put("date", whTime.split(" ")[0]);
            // The request key passed to execute selects the branch in BaseCallback.onResponse that
            // parses the reply.
            String postData = JsonUtil.JsonPost(appContext, "getRentbillFareGoodShelfDayFare", params);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(postData).build().connTimeOut(30 * 1000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }
    void getRentbillFareStandardTDayFare() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("recordId", recordId);
            String postData = JsonUtil.JsonPost(appContext, "getRentbillFareStandardTDayFare", params);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(postData).build().connTimeOut(30 * 1000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }
    void quiteAvaliableChartered() {//货架
        try {
            Map<String, String> params = new HashMap<>();
            params.put("whRentType", whRentType + "");
            params.put("gsCount", gsCount + "");
            // Ton is sent empty; only the rent type and idle count carry values.
            params.put("ton", "");
            String postData = JsonUtil.JsonPost(appContext, "quiteAvaliableChartered", params);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(postData).build().connTimeOut(30 * 1000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the base class's openActivity(Class, Bundle). Rent type 4 goes to HintBigWhActivity_
     * and every other type to HintBigWhTonActivity_, both with the same bundle. The bundle always
     * carries the shelf bean, even after a ton response.
     */
    void openActivity(int state) {//跳转到相应页面
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putInt("whRentType", whRentType);
        bundle.putString("time", whTime);
        bundle.putInt("position", selectPosition);
        bundle.putSerializable("infoBean", GoodShelfDayFareBean);
        if (whRentType==4){
            openActivity(HintBigWhActivity_.class, bundle);
        }else {
            openActivity(HintBigWhTonActivity_.class, bundle);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data skips everything, so a screen that sets result 1 without an Intent does not
        // trigger the request.
        if (data != null) {
            int type = data.getIntExtra("type", 0);
            if (resultCode==1){
                if (check){
                    ToastUtil.getInstance().showToast("请勿重复点击");
                }else {
                    quiteAvaliableChartered();
                }
            }
        }
    }


    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    GetRentbillFareGoodShelfDayFareBean bean = JsonUtil.getBean(response, GetRentbillFareGoodShelfDayFareBean.class);
                    // Result 1 means success; otherwise the server's repMsg is shown. A null bean,
                    // from a reply that could not be parsed, shows nothing.
                    if (bean != null && bean.getHead().getResult() == 1) {
                        if (bean.getBody().getCharterIdle() != null) {
                            gsCount = bean.getBody().getCharterIdle().getIdle();
                        }
                        GoodShelfDayFareBean = bean.getBody();
                        // Both adapters receive the new bean references, since the fields were
                        // reassigned above and the adapters still hold the old ones.
                        GoodsListAdapter.setData(StandardTDayFareBean,GoodShelfDayFareBean);
                        emptyAdapter.setData(StandardTDayFareBean,GoodShelfDayFareBean);
                        rc_list.setAdapter(GoodsListAdapter);
                        rc_kongzhi_list.setAdapter(emptyAdapter);
                        GoodsListAdapter.notifyDataSetChanged();
                        tv_kongzhi_fare.setText(bean.getBody().getIdleFare() + "");
                        tv_fare.setText(bean.getBody().getActualFare() + "");
                    } else if (bean != null) {
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    GetRentbillFareStandardTDayFareBean bean2 = JsonUtil.getBean(response, GetRentbillFareStandardTDayFareBean.class);
                    if (bean2 != null && bean2.getHead().getResult() == 1) {
                        StandardTDayFareBean = bean2.getBody();
                        // Parses the same reply a second time as the shelf bean type, so the
                        // empty-list adapter and openActivity get a shelf bean from this response
                        // too; gsCount is not updated on this path.
                        GoodShelfDayFareBean = JsonUtil.getBean(response, GetRentbillFareGoodShelfDayFareBean.class).getBody();
                        emptyAdapter.setData(StandardTDayFareBean, GoodShelfDayFareBean);
                        rc_kongzhi_list.setAdapter(emptyAdapter);
                    } else if (bean2 != null) {
                        ToastUtil.getInstance().showToast(bean2.getHead().getRepMsg());
                    }
                    break;

                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    HeadBean bean1 = JsonUtil.getBean(response, HeadBean.class);
                    if (bean1 != null && bean1.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast(bean1.getHead().getRepMsg());
                    } else if (bean1 != null) {
                        ToastUtil.getInstance().showToast(bean1.getHead().getRepMsg());
                    }
                    // Leaves check false after a failure so a retry is allowed; only a success
                    // blocks later sends.
                    check=bean1 != null && bean1.getHead().getResult() == 1;
                    break;
            }
        }
    }

}
