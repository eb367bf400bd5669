/*
 * Shows the detail of one order, fetched by orderNum, and lets the user delete it or open related
 * screens. initViews sends the detail request under key one. The inner BaseCallBack fills the
 * header fields, the commodity rows and the totals from that reply and keeps it in mBean. The
 * order-number tap, the right-hand toolbar text and the delete action all read mBean afterwards. A
 * delete is sent under key two and closes the screen when the server accepts it.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.adapter.AllOrderDetailsAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.UserOrderDetailBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_transfer_order_detail)
public class TransferOrderDetailActivity extends BaseActivity {
    /**
     * Filled from the list screen's extras. contact fills the creator field directly instead of
     * coming from the detail reply.
     */
    @Extra
    String orderNum;
    @Extra
    String contact;
    @ViewById
    TextView tv_delete, tv_batch;
    @ViewById
    TextView tv_out_warehouse, tv_out_response;
    @ViewById
    TextView tv_in_warehouse, tv_in_response;
    @ViewById
    TextView tv_date, tv_creator, tv_order_num;
    @ViewById
    TextView tv_wuliu;
    @ViewById
    TextView tv_remark;
    @ViewById
    TextView tv_total_count, tv_real_count;
    /**
     * Toolbar text that opens the linked rent bill. It stays hidden until a detail reply carries a
     * non-empty rentbill.
     */
    private TextView titleRightText;
    @ViewById
    RecyclerView rv;
    private AllOrderDetailsAdapter mAdapter;
    @App
    AppContext mAppContext;

    private List<UserOrderDetailBean.Commodity> mList = new ArrayList<>();

    /**
     * Null until the detail reply parses. It is read by the toolbar text, the order-number tap and
     * the delete request.
     */
    private UserOrderDetailBean mBean;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "调拨单详情");
        titleRightText = toolBarHelper.getToolbarRightText();
        titleRightText.setText("租赁单");
        titleRightText.setTextColor(Color.WHITE);
        titleRightText.setVisibility(View.GONE);
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBean is null until the 80001 reply arrives, so a tap before then does nothing.
                // Visibility hides the text for a null or empty rentbill, so a visible text always
                // has a bill to open.
                if (mBean == null) return;
                if (TextUtils.isEmpty(mBean.getRentbill())) return;
                Intent intent = new Intent(mAppContext, AllocateLeaseDetailsActivity_.class);
                intent.putExtra("rentOrderId", mBean.getRentbill());
                startActivity(intent);
            }
        });
    }

    @AfterViews
    void initViews() {
        tv_order_num.setText(orderNum);
        // The batch view is shown only when the app's batch rule is 2.
        tv_batch.setVisibility(AppContext.getBatchRule() == 2 ? View.VISIBLE : View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new AllOrderDetailsAdapter(mAppContext, mList, 4);
        rv.setAdapter(mAdapter);
        // The detail request identifies the order by orderNum, while the delete request takes the
        // number from mBean.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNum", orderNum);
        request(mAppContext, map, "getUserOrderDetail", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    @Click({R.id.tv_order_num, R.id.tv_delete})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_num:
                Intent intent = new Intent(mAppContext, OrderDetailTitleInfoActivity_.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("type", 4);
                // mBean is sent along as an extra and is still null if the detail reply has not
                // arrived yet.
                intent.putExtra("mBean", mBean);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                new ConfirmDialog.Builder(this)
                        .setCancelable(true)
                        .setTitle("确认删除吗")
                        .setCancelListener("否", ConfirmDialog::dismiss)
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog confirmDialog) {
                                confirmDialog.dismiss();
                                // Uses the same cancel body as the list screen. Here the reply is
                                // routed to key two, which closes this screen when the delete
                                // succeeds.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("orderNumber", mBean.getOrderNumber());
                                map.put("isPOrder", 0);
                                map.put("remarks", "");
                                map.put("reason", new Object[0]);
                                request(mAppContext, map, "setOwnOrderCancel", new BaseCallBack(TransferOrderDetailActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
                            }
                        })
                        .show();
                break;
        }
    }

    private class BaseCallBack extends BaseActivityStringCallback {

        BaseCallBack(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int id, String response) {
            if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                mBean = getBean(response, new TypeReference<BaseBean<UserOrderDetailBean>>() {
                });
                // If the parse returns null, every field keeps its layout default and the toolbar
                // text stays hidden.
                if (mBean == null) return;
                if (TextUtils.isEmpty(mBean.getRentbill())) {
                    titleRightText.setVisibility(View.GONE);
                } else {
                    titleRightText.setVisibility(View.VISIBLE);
                }
                // Warehouse names are shown inside 【】 brackets, and the names beside them are
                // shown as given.
                tv_out_warehouse.setText("【" + mBean.getOutWName() + "】");
                tv_out_response.setText(mBean.getOutTName());
                tv_in_warehouse.setText("【" + mBean.getInWName() + "】");
                tv_in_response.setText(mBean.getIntTName());
                tv_date.setText(mBean.getSendDate());
                tv_creator.setText(contact);
                // Empty logistics falls back to a fixed text. A remark gets its label prefix only
                // when one is present, otherwise the field is left blank.
                tv_wuliu.setText(TextUtils.isEmpty(mBean.getLogistics()) ? "暂无物流信息" : mBean.getLogistics());
                tv_remark.setText(TextUtils.isEmpty(mBean.getRemark()) ? "" : "备注：" + mBean.getRemark());
                List<UserOrderDetailBean.Commodity> commoditys = mBean.getCommoditys();
                // With no commodity list, the total reads zero and the real-count column and
                // delete button keep their layout state.
                if (commoditys == null) {
                    tv_total_count.setText("合计调拨数量：0箱");
                    return;
                }
                // Rows are appended without clearing first, because the detail request is sent
                // only once, from initViews.
                mList.addAll(commoditys);
                boolean isShowRealCount = false;
                int total_count = 0;
                // Adds up every row's count and turns on the real-count column when any row's real
                // count differs from its count as text. For example, counts 3 and 5 give a total
                // of 8, and a row with count 5 and real count 4 turns the column on.
                for (UserOrderDetailBean.Commodity commodity : mList) {
                    total_count += Integer.parseInt(commodity.getCount());
                    if (!TextUtils.equals(commodity.getCount(), commodity.getRealCount())) {
                        isShowRealCount = true;
                    }
                }
                tv_total_count.setText("合计调拨数量：" + total_count + "件");
                tv_real_count.setVisibility(isShowRealCount ? View.VISIBLE : View.GONE);
                // The adapter gets the same flag, so the row cells match the column header.
                mAdapter.setShowRealCount(isShowRealCount);
                // A status of 1 or 2 hides the delete button, and any other status shows it.
                if (mBean.getStatus() == 1 || mBean.getStatus() == 2) {
                    tv_delete.setVisibility(View.GONE);
                } else {
                    tv_delete.setVisibility(View.VISIBLE);
                }
            } else if (id == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                BaseBean<Object> baseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>(){});
                // A missing body or head shows the default error and keeps the screen open.
                if (baseBean == null || baseBean.getHead() == null) {
                    showErrorMessage(defaultErrorHead);
                    return;
                } else {
                    // A result of 0 shows the server's message in a dialog and keeps the screen
                    // open. Any other result shows the message as a toast and closes the screen.
                    if (baseBean.getHead().getResult() == 0) {
                        new ConfirmDialog.Builder(TransferOrderDetailActivity.this)
                                .setCancelable(true)
                                .setTitle("无法删除！")
                                .setMessage(baseBean.getHead().getRepMsg())
                                .setConfirmListener("知道了", ConfirmDialog::dismiss)
                                .show();
                        return;
                    }
                    ToastUtil.getInstance().showToast(baseBean.getHead().getRepMsg());
                    finish();
                }
            }
        }
    }
}
