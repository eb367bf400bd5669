/*
 * Shows a detail list for one record. The "amunt" extra is shown as a money total, and the
 * "getGLRentAmountDetail" request is sent with the recordId and goodLocationId extras. init wires
 * the list and adapter before the request goes out, so BaseCallback can append rows and refresh.
 * The price extra goes to the adapter up front, and the row count is written once the reply
 * arrives.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.GLRentAmountDetailAdapter;
import com.melsania.cold.bean.jsonbean.GetGLRentAmountDetailBean;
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

@EActivity(R.layout.activity_glrent_amount_detail)
public class GLRentAmountDetailActivity extends BaseActivity {


    @App
    AppContext appContext;
    @ViewById
    YRecyclerView rv_list;
    /**
     * Shared by reference with the adapter, which is why the callback mutates it in place and then
     * calls notifyDataSetChanged instead of building a new adapter.
     */
    List<GetGLRentAmountDetailBean.GLRentAmountDetailBean> adapterList = new ArrayList<>();
    GLRentAmountDetailAdapter adapter;


    @Extra
    String goodLocationId;
    @Extra
    String price;
    @Extra
    String recordId;
    @Extra
    String amunt;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("详情");
    }

    @ViewById
    TextView tv_money, tv_num;

    @AfterViews
    void init() {
        LinearLayoutManager consumeLinearLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(consumeLinearLayoutManager);
        // Pull-to-refresh is off, so the single request in init is the only way rows arrive.
        rv_list.setPullRefreshEnabled(false);
        adapter = new GLRentAmountDetailAdapter(appContext, adapterList);
        rv_list.setAdapter(adapter);

        // The price extra is handed to the adapter before any rows exist.
        adapter.getMoney(price);
        // The total comes from the caller's extra, not from the server reply.
        tv_money.setText(amunt + "元");
        getGLRentAmountDetail();

    }

    /**
     * 圈货账户详情
     */
    void getGLRentAmountDetail() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("recordId", recordId);
            params.put("goodLocationId", goodLocationId);
            String json = JsonUtil.JsonPost(appContext, "getGLRentAmountDetail", params);
            // Connection timeout is 30 × 1000 = 30000 ms for this call.
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().connTimeOut(30 * 1000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {
        @Override
        public void onResponse(int requestId, String response) {
            if (requestId == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                GetGLRentAmountDetailBean mBean = JsonUtil.getBean(response, GetGLRentAmountDetailBean.class);
                if (mBean != null && mBean.getHead() != null) {
                    if (mBean.getHead().getResult() == 1) {
                        // Rows are appended, not replaced. The count shown comes from this reply's
                        // body alone.
                        adapterList.addAll(mBean.getBody());
                        adapter.notifyDataSetChanged();
                        // For example, a body of 3 records sets the count text to "3个".
                        tv_num.setText(mBean.getBody().size() + "个");
                    } else if (mBean.getHead().getResult() == 0) {
                        // A result of 0 shows the server's message. Results other than 0 and 1 are
                        // ignored.
                        ToastUtil.getInstance().showToast(mBean.getHead().getRepMsg());
                    }
                }
            }
        }

        /**
         * Network failures are swallowed, leaving the list empty and showing no message.
         */
        @Override
        public void onError(Request request, Exception e) {

        }
    }

}
