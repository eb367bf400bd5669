/*
 * Shows one purchase order, fetched by its order number, and lets the user pair each listed
 * commodity with one of their own or reference it directly. initViews sets up the list and sends
 * the detail request. BaseCallBack fills the header views and the shared mList when the ONE_KEY
 * reply arrives. Tapping an item opens a dialog whose two buttons either send a reference request,
 * answered under TWO_KEY, or open the selection screen for a result. Both paths first store the
 * tapped item in mCurrentCommodity, which the result handler and the success dialog later mark as
 * matched.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.PurchaseHistoryDetailAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.UserPurchaseServerOrderDetailBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_purchase_hsitory_detail)
public class PurchaseHistoryDetailActivity extends BaseActivity {

    @App
    AppContext mAppContext;

    /**
     * Comes from the launching Intent, is shown in the header and is the only parameter of the
     * detail request; it stays null if the extra is absent.
     */
    @Extra
    String orderNumber;

    @ViewById
    TextView tv_order_num, tv_send, tv_receive_name, tv_receive_location, tv_date, tv_remark, tv_count, tv_price, tv_reverse, tv_warehouse, tv_wuliu;

    @ViewById
    LinearLayout ll_location;

    @ViewById
    RecyclerView rv;

    private PurchaseHistoryDetailAdapter mAdapter;
    /**
     * Handed to the adapter when it is built and filled only by addAll in the detail response.
     */
    private List<UserPurchaseServerOrderDetailBean.Commodity> mList = new ArrayList<>();
    /**
     * Last parsed order detail; while it is still null, the pairing screen receives an empty
     * contact.
     */
    private UserPurchaseServerOrderDetailBean mBean;
    /**
     * Mirrors the adapter's match-button state and is flipped in step with each tv_reverse click.
     */
    private boolean showMatchButton = false;

    private static final int REQ_SELECT_COMMODITY = 1001;//选择商品的请求码
    /**
     * Holds the same object reference as the entry in mList, so setting its match flag changes the
     * row the adapter draws.
     */
    private UserPurchaseServerOrderDetailBean.Commodity mCurrentCommodity;//当前选择配对的商品

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        onCreateBlueToolBar(toolbarHelper, "订单详情");
    }

    @AfterViews
    void initViews() {
        tv_order_num.setText(orderNumber);
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new PurchaseHistoryDetailAdapter(mAppContext, mList);
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int position) {
                UserPurchaseServerOrderDetailBean.Commodity commodity = mList.get(position);
                // The cancel slot is used as the reference button and the confirm slot opens the
                // pairing screen, so each button does work before dismissing.
                ConfirmDialog dialog = new ConfirmDialog.Builder(PurchaseHistoryDetailActivity.this).setTitle("确认要进行配对吗？")
                        .setMessage("只有将供应商的商品和我的商品进行配对，才能将购买的商品转化为我的商品，从而创建我的采购订单。\n\n如果当前商品为新采购商品，在您的商品中没有可配对的商品，可以直接将其引用为我的商品。")
                        .setCancelListener("引用", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                mCurrentCommodity = commodity;
                                HashMap<String, Object> param = new HashMap<>();
                                // The reference request sends type 1, the commodity id and an
                                // empty connectId, because no own commodity is paired on this
                                // path; its reply is dispatched under TWO_KEY.
                                param.put("type", 1);
                                param.put("id", commodity.getCommodityId());
                                param.put("connectId", "");
                                request(mAppContext, param, "WHOperateServerCommodity", new BaseCallBack(PurchaseHistoryDetailActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
                            }
                        }).setConfirmListener("去配对", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                mCurrentCommodity = commodity;
                                // The selection screen gets the commodity and the supplier
                                // contact; only a RESULT_OK return under REQ_SELECT_COMMODITY
                                // marks the item as matched in onActivityResult.
                                Intent intent = new Intent(mAppContext, PurchaseHistorySelectCommodityActivity_.class);
                                intent.putExtra("mCommodity", commodity);
                                intent.putExtra("contact", mBean != null ? mBean.getContact() : "");
                                startActivityForResult(intent, REQ_SELECT_COMMODITY);
                            }
                        }).create();
                // The cancel view gets white text on the light-blue rounded background; it is
                // fetched from the dialog after create() has returned it.
                dialog.getCancelView().setTextColor(getResources().getColor(R.color.white));
                dialog.getCancelView().setBackgroundResource(R.drawable.button_round_lightblue_bg);
                dialog.show();
            }
        });
        rv.setAdapter(mAdapter);

        // The detail request is sent after the adapter is attached, so the response can fill mList
        // and refresh the list directly.
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderNumber", orderNumber);
        request(mAppContext, param, "getUserPurchaseServerOrderDetail", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    @Click(R.id.tv_reverse)
    void onClick(View view) {
        // The negated flag is passed before the field flips: starting from false, the first click
        // shows match buttons and stores true, and the second hides them again.
        mAdapter.setShowMatchButton(!showMatchButton);
        mAdapter.notifyDataSetChanged();
        showMatchButton = !showMatchButton;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code or a cancelled return leaves the item unchanged, and a null
        // mCurrentCommodity means no item has been tapped since this activity was created.
        if (requestCode == REQ_SELECT_COMMODITY && resultCode == Activity.RESULT_OK && mCurrentCommodity != null) {
            mCurrentCommodity.setMatch(1);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes each server reply by the key it was sent with: ONE_KEY carries the order detail and
     * TWO_KEY the outcome of a reference request.
     */
    private class BaseCallBack extends BaseActivityStringCallback {
        /**
         * @param context 构造回调的activity，必须传
         */
        BaseCallBack(BaseActivity context) {
            super(context);
        }

        @Override
        public void onResponse(int what, String json) {
            switch (what) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: {
                    UserPurchaseServerOrderDetailBean bean = getBean(json, new TypeReference<BaseBean<UserPurchaseServerOrderDetailBean>>() {
                    });
                    // A null from getBean ends the handler early, leaving the header fields and
                    // the list empty.
                    if (bean == null) return;
                    mBean = bean;
                    tv_send.setText(bean.getContact());
                    // The address block is shown only when a sender address exists.
                    if (bean.getSerderAdd() != null) {
                        ll_location.setVisibility(View.VISIBLE);
                        tv_receive_name.setText(bean.getSerderAdd().getName() + " " + bean.getSerderAdd().getPhone());
                        tv_receive_location.setText(bean.getSerderAdd().getAddress().getAddress());
                    } else {
                        ll_location.setVisibility(View.GONE);
                    }
                    tv_date.setText(bean.getTime());
                    tv_remark.setText(bean.getRemark());
                    List<UserPurchaseServerOrderDetailBean.Commodity> commoditys = bean.getCommoditys();
                    // Without a commodity list the totals read zero and tv_reverse is hidden, so
                    // the match toggle cannot be used.
                    if (commoditys == null) {
                        tv_count.setText("0件");
                        tv_price.setText("0元");
                        tv_reverse.setVisibility(View.GONE);
                    } else {
                        mList.addAll(commoditys);
                        mAdapter.notifyDataSetChanged();
                        int commodityItemCount = 0;
                        // Sums each item's count string: counts "2" and "3" give 5, shown as 5件; a
                        // non-numeric count makes parseInt throw NumberFormatException.
                        for (UserPurchaseServerOrderDetailBean.Commodity commodity : commoditys) commodityItemCount += Integer.parseInt(commodity.getCount());
                        tv_count.setText(commodityItemCount + "件");
                        // The price is the order total reported by the server, not a sum over the
                        // rows.
                        tv_price.setText(bean.getOrderCost() + "元");
                        tv_reverse.setVisibility(View.VISIBLE);
                    }
                    tv_warehouse.setText(bean.getOutWName());
                    tv_wuliu.setText(bean.getLogistics());
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // This reply is parsed with JsonUtil so the BaseBean envelope is kept and its
                    // head can be checked; the body is not used.
                    BaseBean baseBean = JsonUtil.getBean(json, new TypeReference<BaseBean<Object>>() {
                    });
                    // A missing envelope or head is reported with the default error head, and
                    // nothing is marked matched.
                    if (baseBean == null || baseBean.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    }
                    // Result 1 counts as success; any other result shows the server's head as an
                    // error.
                    if (baseBean.getHead().getResult() == 1) {
                        new ConfirmDialog.Builder(PurchaseHistoryDetailActivity.this).setTitle("引用成功！")
                                .setConfirmListener("知道了", new ConfirmDialog.OnClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        // The item is marked matched only when the user dismisses
                                        // the success dialog, and then the list is redrawn.
                                        if (mCurrentCommodity != null) {
                                            mCurrentCommodity.setMatch(1);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }).show();
                    } else {
                        showErrorMessage(baseBean.getHead());
                    }
                    break;
            }
        }
    }

}
