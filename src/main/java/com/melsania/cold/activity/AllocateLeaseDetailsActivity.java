/*
 * Shows the details of one storage-slot lease bill, identified by the rentOrderId extra. Once the
 * views are injected, initView wires the RecyclerView to an adapter over mList and posts a single
 * "getRentbillDetailOfUnCharter" request. The inner Callback fills the header fields from the
 * response, appends the detail rows to mList, and notifies the adapter. The adapter must exist
 * before the request is sent, because the callback uses it.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.AllocateLeaseDetailAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.RentbillDetailOfUnCharterBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * 调拨仓位租赁详情
 */
@EActivity(R.layout.activity_allocate_lease_details)
public class AllocateLeaseDetailsActivity extends BaseActivity {


    /**
     * Supplied by the launching intent and sent unchanged as the "rentOrderId" request field.
     */
    @Extra
    String rentOrderId;

    @ViewById
    RecyclerView rv;

    @ViewById
    TextView tv_date;
    @ViewById
    TextView tv_order;
    @ViewById
    TextView tv_lease_type;
    @ViewById
    TextView tv_goods_count;
    @ViewById
    TextView tv_gl_count;
    @ViewById
    TextView tv_total_money;

    /**
     * The application context, used here for the layout manager, the item spacing, the adapter and
     * building the request JSON.
     */
    @App
    AppContext mAppContext;


    private AllocateLeaseDetailAdapter mAdapter;


    /**
     * The same list instance is handed to the adapter, so rows appended by the callback appear
     * after notifyDataSetChanged.
     */
    private List<RentbillDetailOfUnCharterBean.Detail> mList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(final ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("货位租赁详情");
    }


    /**
     * Sets up the list before requesting data so the response callback can fill mAdapter; the
     * detail request is sent once per call.
     */
    @AfterViews
    void initView() {

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 5));
        mAdapter = new AllocateLeaseDetailAdapter(mAppContext, mList);
        rv.setAdapter(mAdapter);

        getRentbillDetailOfUnCharter();

    }


    /**
     * 货位租赁单详情：
     */
    private void getRentbillDetailOfUnCharter() {
        try {
            Map<String, String> body = new HashMap<>();
            body.put("rentOrderId", this.rentOrderId);

            // Wraps the method name and body into the request JSON; if that throws JSONException
            // the trace is printed and no request is sent.
            String json = JsonUtil.JsonPost(mAppContext, "getRentbillDetailOfUnCharter", body);
            // The response arrives in Callback, tied to this activity;
            // Constants.ACTIVITY_POSTTYPE_ONE_KEY is passed as the request id.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new Callback(AllocateLeaseDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private class Callback extends BaseActivityStringCallback {

        Callback(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int id, String response) {
            // getBean unwraps the BaseBean envelope; a null result means there is nothing to show,
            // so every view keeps its current text.
            RentbillDetailOfUnCharterBean data = getBean(response, new TypeReference<BaseBean<RentbillDetailOfUnCharterBean>>() {
            });
            if (data == null) {
                return;
            }
            tv_date.setText(data.getCreateTime());
            tv_order.setText(data.getOrderNumber());

            String type;
            // Maps dateType to a label: 1 custom period, 2 until year end, 3 long-term; 0 and any
            // other value, such as 5, show as temporary.
            switch (data.getDateType()) {
                case 1:
                    type = "自选时间";
                    break;
                case 2:
                    type = "租至年底";
                    break;
                case 3:
                    type = "长期租用";
                    break;
                case 0:
                default:
                    type = "临时租用";
                    break;
            }
            tv_lease_type.setText(type);

            // Rows are appended rather than replacing the list; a null detail list leaves the rows
            // as they were.
            if (data.getDetail() != null) {
                mList.addAll(data.getDetail());
                mAdapter.notifyDataSetChanged();
            }
            // Counts get a "个" suffix and the fare a per-day "元/天" suffix, so a fare of 12.5 shows
            // as "12.5元/天".
            tv_goods_count.setText(data.getcCount() + "个");
            tv_gl_count.setText(data.getGlCount() + "个");
            tv_total_money.setText(data.getFare() + "元/天");
        }
    }

}
