/*
 * Screen that shows how far the optimization named by the id extra has progressed and lets the
 * user prompt for it. After the views are bound, initData posts a request carrying that id.
 * BaseCallback parses the reply into mBean, and initView fills two sections: transferred boxes and
 * per-entry returned pallets. A click on tv_quick_please shows a shaking notice and posts a second
 * request. Both requests go through request() and are told apart by the integer code that execute
 * hands back to onResponse.
 */
package com.melsania.cold.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.OptimizationProgressItem;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.OptimizationProgressBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_optimization_progress)
public class OptimizationProgressActivity extends BaseActivity {
    @ViewById(R.id.progress_gl)
    ProgressBar progressGl;
    @ViewById(R.id.ll_list)
    LinearLayout llList;
    @ViewById(R.id.tv_total_quit)
    TextView tvTotalQuit;
    @ViewById(R.id.tv_total_quited)
    TextView tvTotalQuited;
    @ViewById(R.id.progress_trans)
    ProgressBar progressTrans;
    @ViewById(R.id.tv_total_trans)
    TextView tvTotalTrans;
    @ViewById(R.id.tv_reanfered)
    TextView tvReanfered;
    @ViewById(R.id.tv_tranfer)
    TextView tvTranfer;
    @ViewById(R.id.tv_quick)
    TextView tvQuick;
    @ViewById(R.id.iv_quick)
    ImageView ivQuick;
    @ViewById(R.id.tv_quick_please)
    TextView tvQuickPlease;
    /**
     * Taken from the launching intent and sent as the Id parameter in both requests; it stays null
     * if the extra was absent.
     */
    @Extra
    String id;

    /**
     * Set only after a successful first reply; initView returns early while it is null.
     */
    private OptimizationProgressBean mBean;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("优化进度查询");
    }

    @AfterViews
    void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("Id", id);
        // The ONE code routes the reply to the branch that fills mBean.
        request(maps, "getCommodityOptimizationProgress", Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * Invoked from the network callback, so it must run on the main thread where views may be
     * changed.
     */
    @UiThread
    void initView() {
        if (mBean == null)
            return;
        // Example: tranfer 3 and reanfered 5 give a total of 8, and the bar shows 5 of 8.
        int totalTrans = mBean.getTranfer() + mBean.getReanfered();
        tvTranfer.setText(mBean.getTranfer() + "箱");
        tvReanfered.setText(mBean.getReanfered() + "箱");
        tvTotalTrans.setText(totalTrans + "箱");
        progressTrans.setMax(totalTrans);
        progressTrans.setProgress(mBean.getReanfered());

        int totalQuit = 0;
        int totalQuited = 0;
        List<OptimizationProgressBean.GL> listGl = mBean.getGl();
        // Each entry adds one row to llList and its counts to the totals. The list is not cleared
        // first, so every call appends a full set of rows. Example: entries with quit 4 and quited
        // 1, and quit 6 and quited 3, give totals of 10 and 4, with the bar at 4 of 10.
        if (listGl != null && !listGl.isEmpty()) {
            for (OptimizationProgressBean.GL gl : listGl) {
                totalQuit = totalQuit + gl.getQuit();
                totalQuited = totalQuited + gl.getQuited();
                OptimizationProgressItem item = new OptimizationProgressItem(this);
                item.setData(gl.getGlName(), gl.getQuited(), gl.getQuit());
                llList.addView(item);
            }
            tvTotalQuit.setText("总计退: " + totalQuit + "托");
            tvTotalQuited.setText("已完成退租 " + totalQuited + "托");
            progressGl.setMax(totalQuit);
            progressGl.setProgress(totalQuited);
        } else {
            tvTotalQuit.setText("总计退: 0托");
            tvTotalQuited.setText("已完成退租 0托");
            // With no entries the bar is set to 1 of 1, which draws it full.
            progressGl.setMax(1);
            progressGl.setProgress(1);
        }
    }

    @Click(R.id.tv_quick_please)
    void onClick(View view){
        // The notice, the shake and the toast appear at once, before the server answers; only a
        // failed reply is reported later.
        tvQuick.setVisibility(View.VISIBLE);
        ivQuick.setVisibility(View.VISIBLE);
        tvQuick.setAnimation(shakeAnimation());
        ToastUtil.getInstance().showToast("已发起催促");
        Map<String, String> maps = new HashMap<>();
        maps.put("Id", id);
        // The TWO code routes the reply to the branch that reports failures only.
        request(maps, "promptCommodityOptimizationProgress", Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    private void request(Map<String, ?> map, String methodName, int code) {
        try {
            // Builds the body from the method name and the parameter map. On JSONException nothing
            // is sent, so no loading indicator or callback follows.
            String paramsJson = JsonUtil.JsonPost(AppContext.getInstance(), methodName, map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(paramsJson)
                    .build()
                    .execute(new BaseCallback(), code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared by both requests: it shows a loading indicator before each call, dismisses it
     * afterwards, and routes replies by code.
     */
    private class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            showLoading();
        }

        @Override
        public void onAfter() {
            dismissLoading();
        }

        @Override
        public void onError(Request request, Exception e) {
            AppException.AppError(AppContext.getInstance(), e);
        }

        private boolean checkResponse(BaseBean response) {
            // Success needs a head result of 1 and a non-null body; result 1 with a null body
            // still ends in the message toast. A missing response or head is reported as no
            // network.
            if (response != null && response.getHead() != null) {
                if (response.getHead().getResult() == 1 && response.getBody() != null) {
                    return true;
                } else {
                    String message = response.getHead().getRepMsg();
                    ToastUtil.getInstance().showToast(message == null ? "网络请求失败，请稍后重试！" : message);
                    return false;
                }
            } else {
                ToastUtil.getInstance().showToast(R.string.network_not_connected);
            }
            return false;
        }

        @Override
        public void onResponse(int code, String json) {
            // Codes other than these two constants are ignored.
            switch (code) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    BaseBean<OptimizationProgressBean> entityBean = JsonUtil.getBean(json, new TypeReference<BaseBean<OptimizationProgressBean>>() {
                    });
                    if (checkResponse(entityBean)) {
                        mBean = entityBean.getBody();
                        initView();
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // The body is parsed as a plain Object and never used. Success stays silent
                    // because the click already showed a toast.
                    BaseBean<Object> response = JsonUtil.getBean(json, new TypeReference<BaseBean<Object>>() {
                    });
                    if (response != null && response.getHead() != null) {
                        if (response.getHead().getResult() != 1) {
                            String message = response.getHead().getRepMsg();
                            ToastUtil.getInstance().showToast(message == null ? "网络请求失败，请稍后重试！" : message);
                        }
                    } else {
                        ToastUtil.getInstance().showToast(R.string.network_not_connected);
                    }
                    break;
            }
        }
    }

    private Animation shakeAnimation() { //设置震动动画
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10); //往右下方移动，由于动画曲线是sin曲线，移动之后会自动回到原位
        // Five sine cycles over the 1000 ms duration give about 200 ms per shake, each moving up
        // to 10 pixels right and down.
        CycleInterpolator cycleInterpolator = new CycleInterpolator(5);// 循环的插补器
        translateAnimation.setInterpolator(cycleInterpolator); //设置插补器
        translateAnimation.setDuration(1000); //设置持续时间，单位毫秒
        return translateAnimation; //Animation是父类，可以作为普通动画类型返回
    }
}
