/*
 * Screen for unbinding a commodity from a storage location. Once the views are bound, it posts the
 * rebind request built from mSetRebindGoodLocationBean. On success it stores the availability
 * flag, the count-limit flag and the reason from the response body in fields of the activity.
 * Failures show a toast.
 */
package com.melsania.cold.activity;

import android.widget.Button;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.SetRebindGoodLocationBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_relieve)
public class RelieveActivity extends BaseActivity {

    /**
     * These three fields are written only by the success branch of the callback.
     */
    String isAvalible;
    String isCountMax;
    String reason;

    @ViewById(R.id.tv_goods_name)
    TextView tv_goods_name;
    @ViewById(R.id.tv_goods_coefficient)
    TextView tv_goods_coefficient;

    @ViewById(R.id.tv_goods_num)
    TextView tv_goods_num;
    @ViewById(R.id.tv_goods_details)
    TextView tv_goods_details;
    @ViewById(R.id.tv_goods_weight)
    TextView tv_goods_weight;
    @ViewById(R.id.tv_goods_volume)
    TextView tv_goods_volume;
    @ViewById(R.id.tv_day_money)
    TextView tv_day_money;
    @ViewById(R.id.tv_time_money)
    TextView tv_time_money;
    @ViewById(R.id.tv_time_all)
    TextView tv_time_all;
    @ViewById(R.id.btn_ok)
    Button btn_ok;
    String id;
    String bindeId;
    String unitID;
    String count;
    String weight;
    String volume;
    String rentOrderId;


    @App
    AppContext mApplication;
    /**
     * 设置解绑商品到库位的bean类
     */
    private SetRebindGoodLocationBean mSetRebindGoodLocationBean;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("解绑商品");
    }

    @AfterViews
    void initView() {
        // The request fires as soon as the views are injected, with no user action.
        setBind();
    }


    /**
     * 解绑库位
     */
    void setBind() {
        try {
            // The bean is serialized into the request body. A JSONException is only printed and no
            // request is made.
            String s = JsonUtil.JsonPost(mApplication, "rebindCommodityToGoodLocation", mSetRebindGoodLocationBean);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_REBIND_COMMODITY_TO_GOODLOCATION_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            // Every request failure shows the same fixed "network request failed, please try again
            // later" toast.
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

        @Override
        public void onResponse(int id, String o) {
            if (id == Constants.GET_REBIND_COMMODITY_TO_GOODLOCATION_KEY) {
                SetRebindGoodLocationBean body = JsonUtil.<SetRebindGoodLocationBean>getBean(o, SetRebindGoodLocationBean.class);
                // A response without a bean or head is ignored.
                if (body == null || body.getHead() == null) {
                } else {
                    // A result of 1 copies the body fields and 0 shows the server message. Any
                    // other result is ignored.
                    if (body.getHead().getResult() == 1) {
                        if (body.getBody() != null) {

                            RelieveActivity.this.isAvalible = body.getBody().getIsAvalible();
                            RelieveActivity.this.isCountMax = body.getBody().getIsCountMax();
                            RelieveActivity.this.reason = body.getBody().getReason();
                        }
                    } else if (body.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(body.getHead().getRepMsg());
                    }
                }
            }
        }

    }

}
