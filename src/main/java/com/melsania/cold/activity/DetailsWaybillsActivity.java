/*
 * Shows the details of one waybill. Once the views are bound, it posts the waybill number to the
 * "getWaybillDetails" request, and the callback parses the reply into mBean, which initView
 * renders as sender and receiver blocks, charges, goods list and totals, signature media, the
 * cancel block and the pay button. The click handlers for the media icons read values from mBean,
 * so they depend on a reply having arrived. Pay opens a payment screen, and a result code of 1
 * from it reloads the details and marks refreshType. Leaving through the toolbar arrow or the back
 * key hands refreshType back to the caller with result code 1.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.WaybillsDetailGoodsAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetWaybillDetailsBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 运单详情
 */
@EActivity(R.layout.activity_details_waybills)
public class DetailsWaybillsActivity extends BaseActivity {


    /**
     * Application context used for the layout manager, both adapters, Glide loads and several
     * intents.
     */
    @App
    AppContext mApplication;

    /**
     * AndroidAnnotations binds each view field to the view whose id matches its name.
     */
    @ViewById
    TextView tv_sender, tv_sender_phone, tv_sender_address, tv_receiver, tv_receiver_phone, tv_receiver_address,
            tv_num, tv_type, tv_fukuanren, tv_car_info, tv_invoice, tv_commodity_invoice, tv_volume, tv_weight, tv_total,
            tv_total_money, tv_quxiaoyuanyin, tv_time, tv_fare, tv_tax, tv_coupon, tv_time_tx;

    @ViewById
    ImageView iv_shangmen_send, iv_shangmen_receive;
    @ViewById
    LinearLayout ll_car_info, ll_commodity_invoice, ll_invoice, ll_tax, ll_fare, ll_coupon, ll_lanshou, ll_peisong, ll_quxiao;
    @ViewById
    ImageView iv_send_sign, iv_send_video, iv_send_voice, iv_receive_sign, iv_receive_video, iv_receive_voice;

    @ViewById
    RecyclerView rv;

    @ViewById
    TextView tv_more, tv_pay;
    @ViewById
    GridView gv_text;

    /**
     * Waybill number passed in by the caller. It is the only request parameter and is forwarded to
     * the goods list and pay screens.
     */
    @Extra
    String waybillNumber;

    private WaybillsDetailGoodsAdapter mAdapter;
    private int refreshType=0;    //刷新类型   0未刷新   1 刷新

    /**
     * Stays null until the first reply is parsed. It is replaced on each reload.
     */
    private GetWaybillDetailsBean mBean;

    /**
     * Filled in place by initView, which clears and refills it and then notifies mAdapter.
     */
    private List<GetWaybillDetailsBean.CommodityBean> mList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "运单详情");
        // Toolbar navigation mirrors the back key in onKeyDown, so either exit path delivers the
        // same refreshType extra with result code 1.
        toolBarHelper.setNavigationClickListener(new ToolBarHelper.OnNaviClickListener() {
            @Override
            public void click() {
                Intent intent = new Intent();
                intent.putExtra("refreshType", refreshType);
                setResult(1, intent);
                finish();
            }
        });
    }

    @AfterViews
    void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(mApplication));
        mAdapter = new WaybillsDetailGoodsAdapter(mApplication, mList);
        rv.setAdapter(mAdapter);
        // The request starts only after the adapter is attached, so the reply can safely notify
        // it.
        getWaybillDetails();
    }

    /**
     * The sign, video and voice cases dereference mBean's sign objects, which initView only fills
     * after a reply.
     */
    @Click({R.id.tv_more, R.id.iv_send_sign, R.id.iv_send_video, R.id.iv_send_voice
            , R.id.iv_receive_sign, R.id.iv_receive_video, R.id.iv_receive_voice, R.id.tv_pay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // Opens the full goods list for this waybill with oType 1. initView shows this
                // link only when there are more than 10 goods.
                Intent intent = new Intent(mApplication, OrderGoodsListActivity_.class);
                intent.putExtra("billNumber", waybillNumber);
                intent.putExtra("oType", 1);
                startActivity(intent);
                break;
            case R.id.iv_send_sign:
                // The same signature string that Glide loads into the icon is passed to the zoom
                // screen as "baseImg".
                Intent intent1 = new Intent(this, PhotoZoomActivity_.class);
                intent1.putExtra("baseImg", mBean.getSenderSign().getSignature());
                startActivity(intent1);
                break;
            case R.id.iv_send_video:
                Intent intent2 = new Intent(this, WebViewShowActivity.class);
                intent2.putExtra("url", mBean.getSenderSign().getVideo());
                startActivity(intent2);
                break;
            case R.id.iv_send_voice:
                Intent intent3 = new Intent(this, WebViewShowActivity.class);
                intent3.putExtra("url", mBean.getSenderSign().getVoice());
                startActivity(intent3);
                break;
            case R.id.iv_receive_sign:
                Intent intent4 = new Intent(this, PhotoZoomActivity_.class);
                intent4.putExtra("baseImg", mBean.getReceiverSign().getSignature());
                startActivity(intent4);
                break;
            case R.id.iv_receive_video:
                Intent intent5 = new Intent(this, WebViewShowActivity.class);
                intent5.putExtra("url", mBean.getReceiverSign().getVideo());
                startActivity(intent5);
                break;
            case R.id.iv_receive_voice:
                Intent intent6 = new Intent(this, WebViewShowActivity.class);
                intent6.putExtra("url", mBean.getReceiverSign().getVoice());
                startActivity(intent6);
                break;
            case R.id.tv_pay:
                Intent intent7 = new Intent(mApplication, PayWaybillActivtiy_.class);
                intent7.putExtra("waybillNumber", waybillNumber);
                // Request code 1. onActivityResult checks only the result code, not this request
                // code.
                startActivityForResult(intent7, 1);
                break;
        }
    }

    //获取运单详情
    private void getWaybillDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("waybillNumber", waybillNumber);
        // The reply comes back through BaseCallback.onResponse carrying
        // Constants.ACTIVITY_POSTTYPE_ONE_KEY as its code.
        request(mApplication, map, "getWaybillDetails", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int code, String result) {
            // Only the waybill-details key is handled. Any other code is ignored.
            switch (code) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // If getBean yields null, initView returns early and the screen keeps its
                    // previous content.
                    mBean = getBean(result, new TypeReference<BaseBean<GetWaybillDetailsBean>>() {
                    });
                    initView();
                    break;

            }
        }
    }

    private void initView() {
        if (mBean == null) {
            return;
        }

        // The send-side icon needs all three conditions: waybill type not 3, a send block present,
        // and fetchType 1. INVISIBLE keeps the icon's space in the layout.
        if (mBean.getWaybillType() != 3 && mBean.getSend() != null && mBean.getSend().getFetchType() == 1) {
            iv_shangmen_send.setVisibility(View.VISIBLE);
        } else {
            iv_shangmen_send.setVisibility(View.INVISIBLE);
        }
        tv_sender.setText(TextUtils.isEmpty(mBean.getSenderCharacter()) ? "暂无信息" : mBean.getSenderCharacter());
        if (mBean.getSend() != null) {
            // Name and phone are joined with no separator. When the send block is null, these two
            // fields keep whatever text they had before.
            tv_sender_phone.setText(mBean.getSend().getName() + mBean.getSend().getPhone());
            tv_sender_address.setText(mBean.getSend().getAddress());
        }


        if (mBean.getReceive() != null && mBean.getReceive().getFetchType() == 1) {
            iv_shangmen_receive.setVisibility(View.VISIBLE);
        } else {
            iv_shangmen_receive.setVisibility(View.INVISIBLE);
        }
        tv_receiver.setText(TextUtils.isEmpty(mBean.getReceiverCharacter()) ? "暂无信息" : mBean.getReceiverCharacter());
        if (mBean.getReceive() != null) {
            tv_receiver_phone.setText(mBean.getReceive().getName() + mBean.getReceive().getPhone());
            tv_receiver_address.setText(mBean.getReceive().getAddress());
        }

        tv_num.setText(mBean.getWaybillNumber());
        // Every type other than 1 and 2, including 5, gets the third label.
        if (mBean.getWaybillType() == 1) {
            tv_type.setText("快捷下单");
        } else if (mBean.getWaybillType() == 2) {
            tv_type.setText("商友下单");
        } else {
            tv_type.setText("仓配一体化运单");
        }
        // A payer value outside 0 to 3 leaves the text unchanged.
        if (mBean.getPayer() == 0) {
            tv_fukuanren.setText("未指定");
        } else if (mBean.getPayer() == 1) {
            tv_fukuanren.setText("收货方付款");
        } else if (mBean.getPayer() == 2) {
            tv_fukuanren.setText("发货方付款");
        } else if (mBean.getPayer() == 3) {
            tv_fukuanren.setText("下单人付款");
        }
        tv_time.setText(mBean.getCreateTime());
        tv_time_tx.setText(mBean.getAgingProducts());

        // The car row appears only when specifyCar is nonzero and a description exists.
        if (mBean.getSpecifyCar() == 0 || TextUtils.isEmpty(mBean.getSpecifyCarDes())) {
            ll_car_info.setVisibility(View.GONE);
        } else {
            ll_car_info.setVisibility(View.VISIBLE);
            tv_car_info.setText(mBean.getSpecifyCarDes());
        }

        if (TextUtils.isEmpty(mBean.getInvoice())) {
            ll_invoice.setVisibility(View.GONE);
        } else {
            ll_invoice.setVisibility(View.VISIBLE);
            tv_invoice.setText(mBean.getInvoice());
        }


        // Any nonzero flag shows the same fixed text.
        if (mBean.getCommodityInvoice() == 0) {
            ll_commodity_invoice.setVisibility(View.GONE);
        } else {
            ll_commodity_invoice.setVisibility(View.VISIBLE);
            tv_commodity_invoice.setText("捎带");
        }


        mList.clear();
        if (mBean.getCommoditys() != null) {
            mList.addAll(mBean.getCommoditys());
            mAdapter.notifyDataSetChanged();
        }

        tv_more.setVisibility(mList.size() > 10 ? View.VISIBLE : View.GONE);
        // Running sum of the extra charges, started at scale 2 so the total prints with two
        // decimals.
        BigDecimal money = new BigDecimal("0.00");
        if (mBean.getAmount() != 0) {
            // The amount is routed through its string form, so BigDecimal takes the printed
            // decimal digits rather than the exact binary double. For example, 12.5 added to 0.00
            // gives 12.50.
            money = money.add(new BigDecimal(mBean.getAmount() + ""));
            ll_fare.setVisibility(View.VISIBLE);
            tv_fare.setText("￥ " + mBean.getAmount());
        } else {
            ll_fare.setVisibility(View.GONE);
        }

        // Only empty text is guarded. Non-numeric text makes Double.parseDouble throw
        // NumberFormatException. For example, adding "1.20" to 12.50 gives 13.70.
        if (!TextUtils.isEmpty(mBean.getInvoiceAmount()) && Double.parseDouble(mBean.getInvoiceAmount()) != 0) {
            money = money.add(new BigDecimal(mBean.getInvoiceAmount()));
            ll_tax.setVisibility(View.VISIBLE);
            tv_tax.setText("￥ " + mBean.getInvoiceAmount());
        } else {
            ll_tax.setVisibility(View.GONE);
        }

        // The coupon goes through the same parse and zero test and is added to the same sum. For
        // example, adding "3" to 13.70 gives 16.70.
        if (!TextUtils.isEmpty(mBean.getCoupon()) && Double.parseDouble(mBean.getCoupon()) != 0) {
            money = money.add(new BigDecimal(mBean.getCoupon()));
            ll_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText("￥ " + mBean.getCoupon());
        } else {
            ll_coupon.setVisibility(View.GONE);
        }

        // With no goods, volume, weight and count show zero, and the total is only the charge sum.
        if (mList == null || mList.isEmpty()) {
            tv_volume.setText("0m³");
            tv_weight.setText("0Kg");
            tv_total.setText("0件");
            tv_total_money.setText("￥ " + money.toPlainString());
        } else {
            BigDecimal volume = new BigDecimal("0.00");
            BigDecimal weight = new BigDecimal("0.00");
            int total = 0;
            BigDecimal pri = new BigDecimal("0.00");
            for (GetWaybillDetailsBean.CommodityBean bean : mList) {
                // Type 1 goods carry volume and weight already totalled for the line. Other types
                // carry per-unit values that are multiplied by count. For example, volume "0.5"
                // with count "4" adds 2.0.
                if (bean.getType() == 1) {
                    volume = volume.add(new BigDecimal(bean.getVolume()));
                    weight = weight.add(new BigDecimal(bean.getWeight()));
                } else {
                    volume = volume.add(new BigDecimal(bean.getVolume()).multiply(new BigDecimal(bean.getCount())));
                    weight = weight.add(new BigDecimal(bean.getWeight()).multiply(new BigDecimal(bean.getCount())));
                }
                // Count feeds the piece total for every type, and Integer.parseInt throws if count
                // is not an integer string.
                total += Integer.parseInt(bean.getCount());

                // Line price is unit price times count for every type. For example, "3.5" times
                // "4" adds 14.0 to pri, and the shown total is money plus pri.
                pri = pri.add(new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getCount())));
            }
            tv_volume.setText(volume.toPlainString() + "m³");
            tv_weight.setText(weight.toPlainString() + "Kg");
            tv_total.setText(total + "件");
            tv_total_money.setText("￥ " + money.add(pri).toPlainString());
        }


        // With no sender-sign block, the whole pickup section and its three icons are hidden.
        if (mBean.getSenderSign() == null) {
            ll_lanshou.setVisibility(View.GONE);
            iv_send_sign.setVisibility(View.GONE);
            iv_send_video.setVisibility(View.GONE);
            iv_send_voice.setVisibility(View.GONE);
        } else {
            // Counts the media items that are missing. When all three are missing, the section
            // container is hidden too. Otherwise its visibility is left as it was.
            int visible = 0;
            if (!TextUtils.isEmpty(mBean.getSenderSign().getSignature())) {
                iv_send_sign.setVisibility(View.VISIBLE);
                // Glide loads the signature string straight into the icon.
                Glide.with(mApplication).load(mBean.getSenderSign().getSignature()).into(iv_send_sign);
            } else {
                iv_send_sign.setVisibility(View.GONE);
                visible++;
            }

            if (!TextUtils.isEmpty(mBean.getSenderSign().getVideo())) {
                iv_send_video.setVisibility(View.VISIBLE);
            } else {
                iv_send_video.setVisibility(View.GONE);
                visible++;
            }

            if (!TextUtils.isEmpty(mBean.getSenderSign().getVoice())) {
                iv_send_voice.setVisibility(View.VISIBLE);
            } else {
                iv_send_voice.setVisibility(View.GONE);
                visible++;
            }

            if (visible == 3) {
                ll_lanshou.setVisibility(View.GONE);
            }
        }

        // Receive side follows the same rules as the send side, using ll_peisong as the section
        // container.
        if (mBean.getReceiverSign() == null) {
            ll_peisong.setVisibility(View.GONE);
            iv_receive_sign.setVisibility(View.GONE);
            iv_receive_video.setVisibility(View.GONE);
            iv_receive_voice.setVisibility(View.GONE);
        } else {
            // Same missing-item counter as on the send side. All three missing hides ll_peisong.
            int visible = 0;
            if (!TextUtils.isEmpty(mBean.getReceiverSign().getSignature())) {
                iv_receive_sign.setVisibility(View.VISIBLE);
                Glide.with(mApplication).load(mBean.getReceiverSign().getSignature()).into(iv_receive_sign);
            } else {
                iv_receive_sign.setVisibility(View.GONE);
                visible++;
            }

            if (!TextUtils.isEmpty(mBean.getReceiverSign().getVideo())) {
                iv_receive_video.setVisibility(View.VISIBLE);
            } else {
                iv_receive_video.setVisibility(View.GONE);
                visible++;
            }

            if (!TextUtils.isEmpty(mBean.getReceiverSign().getVoice())) {
                iv_receive_voice.setVisibility(View.VISIBLE);
            } else {
                iv_receive_voice.setVisibility(View.GONE);
                visible++;
            }

            if (visible == 3) {
                ll_peisong.setVisibility(View.GONE);
            }
        }

        // The cancel block is shown for status 6 unless the waybill type is 5. Remarks fall back
        // to an empty string when the cancel object is null. The block is never hidden here.
        if (mBean.getStatus() == 6 && mBean.getWaybillType() != 5) {
            ll_quxiao.setVisibility(View.VISIBLE);
            tv_quxiaoyuanyin.setText(mBean.getCancel() == null ? "" : mBean.getCancel().getRemarks());
        }

        if (mBean.getCancel() != null) {
            // The reason grid is filled whenever a cancel object exists, whatever the status.
            gv_text.setAdapter(new MyAdapter(mApplication, mBean.getCancel().getReasons()));
        }

        // The pay button appears only for status 2 or 4.
        if (mBean.getStatus() == 2 || mBean.getStatus() == 4) {
            tv_pay.setVisibility(View.VISIBLE);
        } else {
            tv_pay.setVisibility(View.GONE);
        }
    }

    /**
     * Grid adapter that shows the desc text of each cancel reason. A null list counts as empty.
     */
    private static class MyAdapter extends BaseAdapter {

        private Context mContext;
        private List<GetWaybillDetailsBean.ReasonsBean> mList;

        MyAdapter(Context context, List<GetWaybillDetailsBean.ReasonsBean> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in a recycled view's tag, so findViewById runs only when a
            // new row is inflated.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_details, parent, false);
                TextView tv_what = (TextView) convertView.findViewById(R.id.tv_text);
                holder = new ViewHolder(tv_what);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_text.setText(mList.get(position).getDesc());
            return convertView;
        }


    }

    /**
     * Holds the single text view of a reason row.
     */
    private static class ViewHolder {
        TextView tv_text;

        ViewHolder(TextView tv_text) {
            this.tv_text = tv_text;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from the pay screen marks the data as changed for the caller and
        // reloads. initView then overwrites the previous values.
        if (resultCode==1){
            refreshType=1;
            getWaybillDetails();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the same result as the toolbar arrow and finishes. Returning false means the
        // event is not passed on to super. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("refreshType", refreshType);
            setResult(1, intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
