/*
 * Shows the batches of one commodity held in a warehouse together with their shelf-life periods.
 * init sets up the list and sends a getCommodityBatchInWarehouse request built from the wid, tid,
 * commodityId and period extras. BaseCallBack wraps each request in a loading indicator and
 * dispatches on the request id given to execute. A successful batch response is appended to
 * listBean, the list the adapter shares, and reveals the toolbar "说明" button, whose click opens a
 * dialog that breaks down the periods of the first batch.
 */
package com.melsania.cold.activity;

import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.EffectiveAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetCommodityBatchInWarehouseBean;
import com.melsania.cold.bean.jsonbean.UserCommodityPeriod;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/*
*商品有效期*
 */
@EActivity(R.layout.activity_effective)
public class EffectiveActivity extends BaseActivity {
     /**
      * Pull-to-refresh and load-more are turned off in init, so this list fills only once, from
      * the single request.
      */
     @ViewById
     YRecyclerView rv_list;
     private EffectiveAdapter adapter;

     @App
     AppContext mApplication;

    /**
     * The adapter holds this same list instance, so responses add into it and call
     * notifyDataSetChanged instead of replacing it; reassigning the field would detach it from the
     * adapter.
     */
    private List<GetCommodityBatchInWarehouseBean.CommodityBatchInWarehouseBean> listBean = new ArrayList<>();

    /**
     * These four extras become the request parameters; tid is sent under the key "tId" and period
     * as a string.
     */
    @Extra
    String wid;
    @Extra
    String tid;
    @Extra
     String commodityId;
    @Extra
    int period;

    /**
     * Assigned in onCreateCustomToolBar and later read in onResponse, which toggles its visibility
     * once batches arrive.
     */
    private TextView tvToolbarRight;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolbarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolbarHelper.getToolBarTitleText().setText("商品效期详情");
        tvToolbarRight = toolbarHelper.getToolbarRightText();
        tvToolbarRight.setTextColor(getResources().getColor(R.color.white));
        tvToolbarRight.setText("说明");
        tvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays hidden until batches exist, but this guard still keeps get(0)
                // from throwing on an empty list; only the first batch is ever described.
                if(listBean.isEmpty()) {
                    return;
                }
                showEffectiveDialog(listBean.get(0));
            }
        });
        // Starts hidden; onResponse shows it only when at least one batch has been loaded.
        tvToolbarRight.setVisibility(View.GONE);
    }

    @AfterViews
    void init() {

        LinearLayoutManager lm = new LinearLayoutManager(this);
        rv_list.setLayoutManager(lm);
        rv_list.setPullRefreshEnabled(false);
        rv_list.setLoadingMoreEnabled(false);
        adapter = new EffectiveAdapter(this,listBean,false);
        rv_list.setAdapter(adapter);

        rv_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 20-pixel gap below every item, with no other offsets.
                outRect.bottom = 20;
            }
        });

        // The only request sent from this screen's setup; its response fills the list through
        // BaseCallBack.
        getCommodityBatchInWarehouse();
    }

    private void showEffectiveDialog(GetCommodityBatchInWarehouseBean.CommodityBatchInWarehouseBean bean) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_effective, null);
        TextView tv_shelflife = v.findViewById(R.id.tv_shelflife);
        TextView tv_shelflife_text = v.findViewById(R.id.tv_shelflife_text);
        TextView tv_xin_day = v.findViewById(R.id.tv_xin_day);
        TextView tv_xin_child_day = v.findViewById(R.id.tv_xin_child_day);
        TextView tv_zheng_day = v.findViewById(R.id.tv_zheng_day);
        TextView tv_zheng_child_day = v.findViewById(R.id.tv_zheng_child_day);
        TextView tv_lin_day = v.findViewById(R.id.tv_lin_day);
        TextView tv_lin_child_day = v.findViewById(R.id.tv_lin_child_day);
        TextView tv_xian_day = v.findViewById(R.id.tv_xian_day);
        TextView tv_xian_child_day = v.findViewById(R.id.tv_xian_child_day);
        TextView tv_hint = v.findViewById(R.id.tv_hint);
        Button btn_ok = v.findViewById(R.id.btn_ok);

        tv_shelflife.setText(bean.getShelfLife()+"天");
        tv_shelflife_text.setText("当前商品保质期为："+bean.getShelfLife()+"天");
        tv_xin_day.setText("新期时段为:  "+bean.getXinDays() +"天");
        // Each period is shown as three equal segments whose length is the period total divided by
        // three, computed right here rather than read from the bean.
        tv_xin_child_day.setText("拆分为三段：每段"+(bean.getXinDays()/3)+"天");
        tv_zheng_day.setText("正期时段为:  "+bean.getZhengDays() +"天");
        tv_zheng_child_day.setText("拆分为三段：每段"+(bean.getZhengDays()/3)+"天");
        tv_lin_day.setText("临期时段为:  "+bean.getLinDays() +"天");
        // Division binds tighter than string concatenation, so despite the different parentheses
        // this still shows the quotient of the period divided by three, like the lines above.
        tv_lin_child_day.setText("拆分为三段：每段"+(bean.getLinDays())/3+"天");
        tv_xian_day.setText("限制期:  "+bean.getXianzhiDays()+"天");
        tv_xian_child_day.setText("为临期时段的最后"+bean.getXianzhiDays()+"天");

        tv_hint.setText("说明：限制期为商品过期前"+bean.getXianzhiDays()+"天，目的为防止到达客户手中时出现临期的情况。限制期的商品出库时系统将会予以提示");

        // setCancelable(false) means back presses and outside taps do not close it; only btn_ok
        // does, through the dialog reference captured below.
        AlertDialog dialog =  new AlertDialog.Builder(this).setCancelable(false).setView(v).show();
        btn_ok.setOnClickListener(v1 -> dialog.dismiss());

    }



    private void getCommodityBatchInWarehouse() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("wid", wid);
            map.put("tId", tid);
            map.put("commodityId", commodityId);
            map.put("period", period + "");
            // If building the JSON body throws, the exception is only printed: no request is sent,
            // so no loading indicator appears and the list stays empty.
            String s = JsonUtil.JsonPost(mApplication, "getCommodityBatchInWarehouse", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallBack(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void getUserCommodityPeriod() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("commodityId", commodityId);
            String s = JsonUtil.JsonPost(mApplication, "getUserCommodityPeriod", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallBack(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * onBefore and onAfter bracket each request with showLoading and dismissLoading, so the
     * indicator is shown for the whole round trip of either request type.
     */
    public class BaseCallBack extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            // 显示加载动画
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            // 移除加载动画
            dismissLoading();
        }


        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: {
                    GetCommodityBatchInWarehouseBean bean = JsonUtil.getBean(response, GetCommodityBatchInWarehouseBean.class);
                    if (bean != null) {
                        // Result 1 means success and 0 shows the server's message; any other
                        // result, or a body that fails to parse, changes nothing on screen.
                        if (bean.getHead().getResult() == 1) {
                            // addAll appends, so a second successful response would add its
                            // batches after the first ones instead of replacing them.
                            listBean.addAll(bean.getBody());
                            adapter.notifyDataSetChanged();
                            rv_list.refreshComplete();
                            // Visibility follows the list's contents, so a successful response
                            // with an empty body keeps the button hidden.
                            tvToolbarRight.setVisibility(listBean.isEmpty() ? View.GONE : View.VISIBLE);
                        } else if (bean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                    }
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                {
                    // The TypeReference keeps the generic List<UserCommodityPeriod> body type so
                    // that fastjson can parse the nested list.
                    BaseBean<List<UserCommodityPeriod>> bean = JsonUtil.getBean(response,new TypeReference<BaseBean<List<UserCommodityPeriod>>>() {});
                     checkResponse(bean);
                    break;
                }
            }

        }


        /**
         * True only when the bean and its head exist, the result is 1 and the body is non-null;
         * any missing part gives false instead of throwing.
         */
        private boolean checkResponse(BaseBean baseBean) {
            if (baseBean == null || baseBean.getHead() == null) {
                return false;
            }
            return baseBean.getHead().getResult() == 1 && baseBean.getBody() != null;
        }
    }
}
