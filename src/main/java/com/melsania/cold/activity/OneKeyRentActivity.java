/*
 * Shows a rental confirmation screen. It reads a preoccupy result and the user's selected goods
 * from intent extras. For each selected commodity, it copies the dimensions, weight, image URL and
 * rent mode into the preoccupied commodity with the same id. The matched commodities are listed in
 * a recycler view. When btn_ok is pressed, it posts a rent request built from the same matches.
 * addDate fills both the display list and postList in one pass, so it runs in init before the
 * adapter is set and before any click. BaseCallback handles the reply and closes the screen on
 * success.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.OneKeyRentAdapter;
import com.melsania.cold.bean.jsonbean.CreateWMSSpacePreoccupyBean;
import com.melsania.cold.bean.jsonbean.RentWarehouseWithAutoPreRentBean;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;
import com.melsania.cold.bean.jsonbean.WMSSpacePreoccupyBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_one_key_rent)
public class OneKeyRentActivity extends BaseActivity {
    @ViewById
    YRecyclerView rc_list;

    @ViewById
    Button btn_ok;

    @App
    AppContext appContext;
    OneKeyRentAdapter adapter;
    /**
     * Gets one request entry per match, and each entry wraps a single commodity.
     */
    List<CreateWMSSpacePreoccupyBean> postList = new ArrayList<>();
    WMSSpacePreoccupyBean PreoccupyBean = new WMSSpacePreoccupyBean();
    List<SelectGoodsBean> mSelectGoodsBeanList = new ArrayList<>();
    /**
     * Holds the commodity objects that addDate changed in place. This list is what the adapter
     * displays.
     */
    List<WMSSpacePreoccupyBean.CommodityBeanX.CommodityBean> CommodityBeanList = new ArrayList<>();


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBarTitleText().setText("确定租赁信息");
    }

    @AfterViews
    void init() {
        // The casts need "GetCreateWMSSpacePreoccupyBean" to hold a WMSSpacePreoccupyBean and
        // "mCommoditysBeanList" to hold a collection of SelectGoodsBean.
        PreoccupyBean = (WMSSpacePreoccupyBean) getIntent().getSerializableExtra("GetCreateWMSSpacePreoccupyBean");
        mSelectGoodsBeanList.addAll((Collection<? extends SelectGoodsBean>) getIntent().getSerializableExtra("mCommoditysBeanList"));

        addDate();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rc_list.setLayoutManager(linearLayoutManager);
        // The adapter gets CommodityBeanList after addDate has filled it. The adapter field is
        // left unassigned.
        rc_list.setAdapter(new OneKeyRentAdapter(this, CommodityBeanList));

    }

    //整理详细数据
    private void addDate() {
        // A match is any selected commodity and preoccupied commodity whose ids are equal. Each
        // match adds one display entry and one post entry. For example, if selected ids are A and
        // B, and the preoccupy groups hold A in one group and B and C in another, the result is
        // two display entries and two post entries, and C is skipped.
        for (SelectGoodsBean bean : mSelectGoodsBeanList) {
            for (WMSSpacePreoccupyBean.CommodityBeanX beanX : PreoccupyBean.getCommodity()) {
                for (WMSSpacePreoccupyBean.CommodityBeanX.CommodityBean commodityBean : beanX.getCommodity()) {
                    for (SelectGoodsBean.CommoditysBean bean1 : bean.getCommoditys()) {
                        if (bean1.getCommodityId().equals(commodityBean.getCommodityId())) {
                            commodityBean.setG_Heigh(bean1.getG_Heigh());
                            commodityBean.setG_Length(bean1.getG_Length());
                            commodityBean.setG_Weigh(String.valueOf(bean1.getG_Weigh()));
                            commodityBean.setG_Width(bean1.getG_Width());
                            // These values are set on the whole group, so within one group the
                            // last match sets the rent mode.
                            beanX.setRentMode(bean1.getRentType());
                            beanX.setPreType(2);
                            beanX.setAutoType(2);
                            commodityBean.setUrl(bean1.getUrl());

                            // Copies the group's warehouse ids onto the commodity, so each row
                            // carries them.
                            commodityBean.setInWId(beanX.getInWId());
                            commodityBean.setOutWId(beanX.getOutWId());
                            CommodityBeanList.add(commodityBean);


                            //post数据
                            CreateWMSSpacePreoccupyBean.CommodityBean Commodity = new CreateWMSSpacePreoccupyBean.CommodityBean(commodityBean.getCommodityId(), commodityBean.getCount(), commodityBean.getGoodLocationId(), commodityBean.getStoreCount());
                            List<CreateWMSSpacePreoccupyBean.CommodityBean> CommodityList = new ArrayList<>();
                            CommodityList.add(Commodity);
                            // Built after the group's rent mode, pre type and auto type are set
                            // above, so the request carries the new values.
                            CreateWMSSpacePreoccupyBean WMSSpacePreoccupyBean = new CreateWMSSpacePreoccupyBean(beanX.getOutWId(), beanX.getOutTId(), beanX.getInWId(), beanX.getInTId(),
                                    beanX.getRentMode(), beanX.getPreType(), beanX.getAutoType(), CommodityList);
                            postList.add(WMSSpacePreoccupyBean);
                        }
                    }

                }
            }
        }
    }

    @Click(R.id.btn_ok)
    void onClick(View v) {
        // Only btn_ok is handled. Any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_ok:
                rentWarehouseWithAutoPreRent();
                break;
        }
    }


    void rentWarehouseWithAutoPreRent() {
        try {
            // If JSON building throws, the error is only printed. No request is sent and the user
            // sees no message.
            String jsonPost = JsonUtil.JsonPost(appContext, "rentWarehouseWithAutoPreRent", postList);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            // On a network failure the screen stays open, so the user can press the button again.
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

        @Override
        public void onResponse(int requestCode, String response) {

            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:

                    RentWarehouseWithAutoPreRentBean rentBean = JsonUtil.getBean(response, RentWarehouseWithAutoPreRentBean.class);
                    // A null parse result shows nothing to the user.
                    if (rentBean != null) {
                        // A head result of 1 with body success 1 shows the server message and
                        // closes the screen. A head result of 1 with any other success value shows
                        // a generic failure toast. A head result of 0 shows the server message.
                        // Any other head result is ignored.
                        if (rentBean.getHead().getResult() == 1) {
                            if (rentBean.getBody().getSuccess() == 1) {
                                ToastUtil.getInstance().showToast(rentBean.getHead().getRepMsg());
                                finish();

                            } else {
                                ToastUtil.getInstance().showToast("租赁失败");
                            }
                        } else if (rentBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(rentBean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }
}
