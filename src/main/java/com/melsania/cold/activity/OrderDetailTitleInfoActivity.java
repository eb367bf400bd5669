/*
 * Lists the bills linked to one order and opens a bill's detail screen when its number is tapped.
 * initViews posts getUserOrderTitleInfo for the orderNum extra. The single callback parses the
 * reply, picks inbound or outbound bills according to the type extra, tags each bill with an index
 * into Adapter.titles, and installs a new Adapter. The mBean extra supplies the order date and the
 * warehouse names that decide how transfer bills are tagged.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.UserOrderDetailBean;
import com.melsania.cold.bean.jsonbean.UserOrderTitleInfoBean;
import com.melsania.cold.bean.jsonbean.UserOrderTitleInfoBean.Bills;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_detail_title_info)
public class OrderDetailTitleInfoActivity extends BaseActivity {


    @App
    AppContext mAppContext;
    @Extra
    UserOrderDetailBean mBean;
    @Extra
    int type;
    @Extra
    String orderNum;
    @ViewById
    RecyclerView rv;

    @ViewById
    TextView tv_order_date, tv_send_date;

    /**
     * These order-type values also serve as indexes into Adapter.titles; transfers add the bill
     * tags 5 and 6, which have no constant of their own.
     */
    private static final int TYPE_CHU_KU = 1;//出库
    private static final int TYPE_RU_KU = 0;//入库
    private static final int TYPE_CAI_GOU = 2;//采购
    private static final int TYPE_XIAO_SHOU = 3;//销售
    public static final int TYPE_XIAO_SHOU_TUI_HUO = 7;//销售退货
    private static final int TYPE_DIAO_BO = 4;//调拨

    private String title;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("更多表头信息");
    }

    @AfterViews
    void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));

        // The inherited request helper posts with ACTIVITY_POSTTYPE_ONE_KEY. It is the only
        // request on this screen, so onResponse does not check the id.
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("orderNum", orderNum);
        request(mAppContext, paramsMap, "getUserOrderTitleInfo", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private class BaseCallBack extends BaseActivityStringCallback {

        BaseCallBack(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int requestId, String response) {
            // A null parse result ends handling before any view changes, so the screen stays
            // empty.
            UserOrderTitleInfoBean bean = getBean(response, new TypeReference<BaseBean<UserOrderTitleInfoBean>>() {
            });
            if (bean == null) return;
            // The order date comes from the mBean extra, not from the response, so mBean must be
            // present when the reply arrives.
            tv_order_date.setText(mBean.getSendDate());
            tv_send_date.setText(bean.getTime());
            List<Bills> list = new ArrayList<>();
            // A type that matches no case leaves the list empty, and an adapter with no rows is
            // still set.
            switch (type) {
                case TYPE_RU_KU:
                case TYPE_CAI_GOU:
                    for (UserOrderTitleInfoBean.Bills b : bean.getInBills()) {
                        b.type = type;
                    }
                    list.addAll(bean.getInBills());
                    break;
                case TYPE_CHU_KU:
                case TYPE_XIAO_SHOU:
                    for (Bills b : bean.getOutBills()) {
                        b.type = type;
                    }
                    list.addAll(bean.getOutBills());
                    break;
                case TYPE_XIAO_SHOU_TUI_HUO:
                        for (Bills b : bean.getInBills()) {
                            b.type = type;
                        }
                    list.addAll(bean.getInBills());
                    break;

                case TYPE_DIAO_BO:
                    // The same warehouse on both sides yields only outbound bills tagged 6.
                    // Different warehouses yield outbound bills tagged 5 followed by inbound bills
                    // tagged 4; for example, "A" and "B" produce rows titled by titles[5] and then
                    // titles[4].
                    if (TextUtils.equals(mBean.getInWName(), mBean.getOutWName())) {
                        //同一仓库
                        for (Bills b : bean.getOutBills()) {
                            b.type = 6;
                        }
                        list.addAll(bean.getOutBills());
                    } else {
                        //不同一仓库
                        for (Bills b : bean.getOutBills()) {
                            b.type = 5;
                        }
                        list.addAll(bean.getOutBills());
                        for (Bills b : bean.getInBills()) {
                            b.type = TYPE_DIAO_BO;
                        }
                        list.addAll(bean.getInBills());
                    }
                    break;
            }

            // A new adapter replaces the previous one on every response. The bill's tag is passed
            // on as the detail screen's type.
            rv.setAdapter(new Adapter(mAppContext, list, new OnItemClickListener() {
                @Override
                public void onClick(Bills bills) {
                    Intent intent = new Intent(mAppContext, BillDetailActivity_.class);
                    intent.putExtra("billNum", bills.getBillNum());
                    intent.putExtra("type", bills.type);
                    startActivity(intent);
                }
            }));

        }
    }

    private interface OnItemClickListener {
        void onClick(Bills bills);
    }

    private static class Adapter extends RecyclerView.Adapter<Holder> {
        private Context mContext;
        private List<Bills> mList;
        private OnItemClickListener mListener;
        /**
         * Indexed by Bills.type, so every tag set in onResponse must lie between 0 and 7.
         */
        private String[] titles = new String[]{"关联入库单", "关联出库单", "关联采购入库单", "关联销售出库单", "关联调拨入库单", "关联调拨出库单", "关联调拨单", "关联入库单",};

        Adapter(Context context, List<Bills> list, OnItemClickListener listener) {
            mContext = context;
            mList = list;
            mListener = listener;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_order_title_info, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Bills b = mList.get(position);

            // The label comes from the tag assigned in onResponse, not from any field the server
            // sent.
            holder.title.setText(titles[b.type]);
            holder.num.setText(b.getBillNum());
            holder.num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onClick(b);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mList == null ? 0 : mList.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        private TextView title, num;

        Holder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_type);
            num = itemView.findViewById(R.id.tv_order);
        }
    }
}
