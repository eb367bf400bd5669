/*
 * Shows the barcode detail of one order. After the views are bound it posts the order number and
 * type to the service, and the reply callback fills the list, adds up each item's count for the
 * total label, and only then attaches the adapter. The adapter is built over the same list field
 * that the callback appends to.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.BarCodeDialogAdapter;
import com.melsania.cold.bean.jsonbean.GetBillFlowOrderItemDetailBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_bar_code)
public class BarCodeActivity extends Activity {

    @App
    AppContext appContext;
    @ViewById
    YRecyclerView rv_list;
    @ViewById
    TextView tv_num;
    @ViewById
    ImageView img_back;

    @Extra
    String orderNumber;
    @Extra
    int type;
    BarCodeDialogAdapter adapter;
    /**
     * Backing rows for the adapter. It starts empty and is filled only by a successful reply.
     */
    List<GetBillFlowOrderItemDetailBean.BillFlowOrderItemDetailBean.CommodityBean> adapterList = new ArrayList<>();

    /**
     * Runs once the layout's views are injected. It uses a vertical list with pull-to-refresh
     * turned off, builds the adapter over adapterList, and starts the single network request.
     */
    @AfterViews
    void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setPullRefreshEnabled(false);
        rv_list.setLayoutManager(manager);
        // The adapter is created here but set on the list only after data arrives.
        adapter = new BarCodeDialogAdapter(appContext, adapterList);
        getBillFlowOrderItemDetail();
    }

    @Click(R.id.img_back)
    void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }


    /**
     * 信息流获取订单条码详情
     */
    void getBillFlowOrderItemDetail() {
        try {
            // The order number goes in as given, and type is sent as a string, so a type of 2 is
            // sent as "2".
            Map<String, Object> map = new HashMap<>();
            map.put("orderNumber", orderNumber);
            map.put("type", type + "");
            // JsonUtil wraps the method name and parameters into the request body. A JSONException
            // here means no request is sent.
            String str = JsonUtil.JsonPost(appContext, "getBillFlowOrderItemDetail", map);
            // The request code ACTIVITY_POSTTYPE_ONE_KEY is what onResponse checks before handling
            // the reply.
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(str).build().execute(new BaseCallBack(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the reply on behalf of the activity. A network error only shows a toast, and the
     * list stays empty.
     */
    public class BaseCallBack extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            Toast.makeText(BarCodeActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onResponse(int requestCode, String response) {
            // Replies tagged with any other request code are ignored.
            if (requestCode == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                GetBillFlowOrderItemDetailBean data = JsonUtil.getBean(response, GetBillFlowOrderItemDetailBean.class);
                // A reply that cannot be parsed, or has no head, is dropped without any message.
                if (data != null && data.getHead() != null) {
                    if (data.getHead().getResult() == 1) {
                        adapterList.addAll(data.getBody().getCommodity());
                        // The total is the sum of every row's count. For example, two rows with
                        // counts 3 and 5 show a total of 8.
                        int poolNum = 0;
                        for (int i = 0; i < adapterList.size(); i++) {
                            poolNum += adapterList.get(i).getCount();
                        }
                        tv_num.setText("合计条码数:" + poolNum);
                        rv_list.setAdapter(adapter);
                    } else {
                        // A non-1 result shows the server's message, and the list stays empty.
                        Toast.makeText(BarCodeActivity.this, data.getHead().getRepMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }


    }

}
