/*
 * Shows the detail of one stock bill, identified by a bill number, laid out according to an
 * integer type passed in with the launching intent. The type picks the toolbar title, the header
 * labels and table columns that are shown, and which warehouse and address fields of the response
 * fill the header. initViews configures the views, attaches the commodity adapter to rv and then
 * posts the bill number. The callback fills the header, appends the commodities to the list the
 * adapter shares, and sums their counts. Both type and billNum must be set before initViews reads
 * them.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.BillDetailOfInOrOutAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.BillDetailOfInOrOutBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bill_detail)
public class BillDetailActivity extends BaseActivity {

    @App
    AppContext mAppContext;

    /**
     * Eight type codes accepted in the type extra. Any other value matches no case in the switches
     * below: the title and labels keep their layout defaults, and no warehouse or address field is
     * filled from the response.
     */
    public static final int TYPE_RU_KU = 0;
    public static final int TYPE_CHU_KU = 1;
    public static final int TYPE_CAI_GOU = 2;
    public static final int TYPE_XIAO_SHOU = 3;
    public static final int TYPE_DIAO_BO_IN = 4;
    public static final int TYPE_DIAO_BO_OUT = 5;
    public static final int TYPE_DIAO_BO_INNER = 6;
    public static final int TYPE_XIAO_SHOU_TUI_HUO = 7;

    /**
     * Sent as the only request parameter and shown verbatim as the order number. It is never read
     * back from the response.
     */
    @Extra
    String billNum;
    /**
     * Selects layout and field mapping. It stays 0, which is TYPE_RU_KU, when the intent carries
     * no type key.
     */
    @Extra
    int type;

    @ViewById
    TextView tv_order_num_text,tv_order_num,tv_storage_text,tv_storage,tv_storage2,tv_location_text,tv_name,tv_location,tv_date_text,
            tv_date,tv_out_storage_text,tv_out_storage,tv_out_storage2,tv_remark,tv_column_1,tv_column_2,tv_column_3,tv_total_count,
            tv_total_money_text,tv_total_money,tv_warehouse_text,tv_warehouse,tv_logistics_text,tv_logistics;

    @ViewById
    LinearLayout ll_location, ll_diaobo , ll_warehouse , ll_logistics;
    @ViewById
    RecyclerView rv;
    private BillDetailOfInOrOutAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so the callback adds to it in place and
     * calls notifyDataSetChanged rather than building a new adapter.
     */
    private List<BillDetailOfInOrOutBean.Commodity> mList = new ArrayList<>();

    /**
     * Styles the toolbar with a blue background and a white arrow and title, then picks the title
     * string by type. An unknown type leaves the title text as it was.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar){
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbar.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolbar.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolbar.getViewbar(true);
        switch (type){
            case TYPE_RU_KU:
                toolbar.getToolBarTitleText().setText("入库单详情");
                break;
            case TYPE_CHU_KU:
                toolbar.getToolBarTitleText().setText("出库单详情");
                break;
            case TYPE_CAI_GOU:
                toolbar.getToolBarTitleText().setText("采购入库单详情");
                break;
            case TYPE_XIAO_SHOU:
                toolbar.getToolBarTitleText().setText("销售出库单详情");
                break;
            case TYPE_DIAO_BO_IN:
                toolbar.getToolBarTitleText().setText("调拨入库单详情");
                break;
            case TYPE_DIAO_BO_OUT:
                toolbar.getToolBarTitleText().setText("调拨出库单详情");
                break;
            case TYPE_DIAO_BO_INNER:
                toolbar.getToolBarTitleText().setText("调拨单");
                break;
            case TYPE_XIAO_SHOU_TUI_HUO:
                toolbar.getToolBarTitleText().setText("销售退货单详情");
                break;
        }
    }

    /**
     * Runs once the views are bound. Each case relabels header fields and sets up to three table
     * columns. Column 1 shows the batch label only when AppContext.getBatchRule() returns 2,
     * except for TYPE_DIAO_BO_IN, where column 1 always carries the transfer count.
     */
    @AfterViews
    void initViews(){
        switch (type){
            case TYPE_RU_KU:
            case TYPE_XIAO_SHOU_TUI_HUO:
                //销售退货和入库单一样
                if (AppContext.getBatchRule() == 2) {
                    tv_column_1.setVisibility(View.VISIBLE);
                    tv_column_1.setText("批次");
                }else {
                    tv_column_1.setVisibility(View.GONE);
                }
                tv_column_2.setText("数量");
                tv_column_3.setVisibility(View.GONE);

                tv_total_money_text.setVisibility(View.GONE);
                tv_total_money.setVisibility(View.GONE);

                tv_location_text.setText("收货地址");
                tv_date_text.setText("制单日期");
                break;
            // Outbound relabels the order, storage, location, date and warehouse headers, keeps a
            // single quantity column, and hides the money total.
            case TYPE_CHU_KU:
                tv_order_num_text.setText("出库单号");
                tv_storage_text.setText("出库仓库");
                tv_location_text.setText("出库地址");
                tv_date_text.setText("发货日期");
                tv_warehouse_text.setText("出库站点");

                if (AppContext.getBatchRule() == 2) {
                    tv_column_1.setVisibility(View.VISIBLE);
                    tv_column_1.setText("批次");
                }else {
                    tv_column_1.setVisibility(View.GONE);
                }
                tv_column_2.setText("数量");
                tv_column_3.setVisibility(View.GONE);

                tv_total_money_text.setVisibility(View.GONE);
                tv_total_money.setVisibility(View.GONE);

                break;
            // Of the eight types, only this case and TYPE_XIAO_SHOU leave the total money views at
            // their layout visibility and keep column 3 for unit price, so the order cost set in
            // the callback can show.
            case TYPE_CAI_GOU:
                //展示批次 数量 单价
                if (AppContext.getBatchRule() == 2) {
                    tv_column_1.setVisibility(View.VISIBLE);
                    tv_column_1.setText("批次");
                }else {
                    tv_column_1.setVisibility(View.GONE);
                }
                tv_column_2.setText("数量");
                tv_column_3.setText("单价");
                break;
            case TYPE_XIAO_SHOU:
                tv_order_num_text.setText("出库单号");
                tv_storage_text.setText("出库仓库");
                tv_location_text.setText("出库地址");
                tv_date_text.setText("发货日期");
                tv_warehouse_text.setText("出库站点");

                if (AppContext.getBatchRule() == 2) {
                    tv_column_1.setVisibility(View.VISIBLE);
                    tv_column_1.setText("批次");
                }else {
                    tv_column_1.setVisibility(View.GONE);
                }
                tv_column_2.setText("数量");
                tv_column_3.setText("单价");
                break;
            // Transfer out and inner transfer hide the address, warehouse and logistics rows. They
            // show the transfer block with a target warehouse label and display both the planned
            // and actual transfer columns.
            case TYPE_DIAO_BO_OUT:
            case TYPE_DIAO_BO_INNER:
                tv_order_num_text.setText("单据编号");
                tv_storage_text.setText("出库仓库");
                ll_location.setVisibility(View.GONE);
                tv_date_text.setText("出库日期");

                ll_diaobo.setVisibility(View.VISIBLE);
                tv_out_storage_text.setText("目标仓库");
                ll_warehouse.setVisibility(View.GONE);
                ll_logistics.setVisibility(View.GONE);

                if (AppContext.getBatchRule() == 2) {
                    tv_column_1.setVisibility(View.VISIBLE);
                    tv_column_1.setText("批次");
                }else {
                    tv_column_1.setVisibility(View.GONE);
                }
                tv_column_2.setVisibility(View.VISIBLE);
                tv_column_2.setText("调拨数");
                tv_column_3.setVisibility(View.VISIBLE);
                tv_column_3.setText("实调数");
                tv_total_money_text.setVisibility(View.GONE);
                tv_total_money.setVisibility(View.GONE);

                break;
            // Unlike the other transfer cases, this one labels the second warehouse as the inbound
            // one and moves the planned count into column 1 with column 2 hidden, so no batch
            // column appears whatever the batch rule.
            case TYPE_DIAO_BO_IN:
                tv_order_num_text.setText("单据编号");
                tv_storage_text.setText("出库仓库");
                ll_location.setVisibility(View.GONE);
                tv_date_text.setText("出库日期");

                ll_diaobo.setVisibility(View.VISIBLE);
                tv_out_storage_text.setText("入库仓库");
                //展示 实调数
                tv_column_1.setVisibility(View.VISIBLE);
                tv_column_1.setText("调拨数");
                tv_column_2.setVisibility(View.GONE);
                tv_column_3.setVisibility(View.VISIBLE);
                tv_column_3.setText("实调数");

                tv_total_money_text.setVisibility(View.GONE);
                tv_total_money.setVisibility(View.GONE);

                ll_warehouse.setVisibility(View.GONE);
                ll_logistics.setVisibility(View.GONE);
                break;
        }
        //详情列表
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new BillDetailOfInOrOutAdapter(mAppContext,mList);
        mAdapter.setType(type);
        rv.setAdapter(mAdapter);

        // The request goes out only after the adapter is attached, so the callback can always fill
        // mList and notify mAdapter.
        getBillDetailOfInOrOutBill();
    }


    /**
     * Posts the single billNum parameter to the getBillDetailOfInOrOutBill action through the base
     * activity's request helper, with BaseCallBack handling the reply. A null billNum is still put
     * in the map.
     */
    private void getBillDetailOfInOrOutBill() {
        Map<String, Object> map = new HashMap<>();
        map.put("billNum", billNum);

        request(mAppContext, map, "getBillDetailOfInOrOutBill", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * Callback tied to this activity that turns the response into a BillDetailOfInOrOutBean and
     * writes it into the views that initViews prepared.
     */
    private class BaseCallBack extends BaseActivityStringCallback{

        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int code, String response) {
            // getBean unwraps the BaseBean envelope. A null result ends handling and leaves every
            // view as initViews set it.
            BillDetailOfInOrOutBean bean = getBean(response, new TypeReference<BaseBean<BillDetailOfInOrOutBean>>() {});
            if (bean == null) {
                return;
            }
            tv_order_num.setText(billNum);
            switch (type){
                case TYPE_RU_KU:
                case TYPE_CAI_GOU:
                case TYPE_XIAO_SHOU_TUI_HUO:
                    // A null inbound warehouse name shows as empty, otherwise it is wrapped in
                    // brackets. The second storage line takes getIntTName as is.
                    tv_storage.setText(bean.getInWName()==null?"":"【"+bean.getInWName()+"】");
                    tv_storage2.setText(bean.getIntTName());
                    BillDetailOfInOrOutBean.Add add = bean.getRecriveAdd();
                    // When the receive address is null, the name and location views keep their
                    // layout text.
                    if (add != null){
                        // Name and phone are joined by a space, with each null replaced by empty.
                        // For example, name "A" and phone null give "A ", and both null give " ".
                        tv_name.setText((add.getName()==null?"":add.getName()) +" "+(add.getPhone()==null?"":add.getPhone()));
                        // The nested address is checked at both levels, so a missing outer or
                        // inner address shows empty instead of throwing.
                        tv_location.setText(add.getAddress()==null||add.getAddress().getAddress()==null?"":add.getAddress().getAddress());
                    }
                    tv_warehouse.setText(bean.getInWName());
                    break;
                case TYPE_CHU_KU:
                case TYPE_XIAO_SHOU:
                    // Mirrors the inbound mapping, using the out warehouse names and the sender
                    // address instead.
                    tv_storage.setText(bean.getOutWName()==null?"":"【"+bean.getOutWName()+"】");
                    tv_storage2.setText(bean.getOutTName());
                    BillDetailOfInOrOutBean.Add add1 = bean.getSerderAdd();
                    if (add1 != null){
                        tv_name.setText((add1.getName()==null?"":add1.getName()) +" "+(add1.getPhone()==null?"":add1.getPhone()));
                        tv_location.setText(add1.getAddress()==null||add1.getAddress().getAddress()==null?"":add1.getAddress().getAddress());
                    }
                    tv_warehouse.setText(bean.getOutWName());
                    break;
                case TYPE_DIAO_BO_IN:
                    tv_storage.setText(bean.getInWName()==null?"":"【"+bean.getInWName()+"】");
                    tv_storage2.setText(bean.getIntTName());
                    tv_out_storage.setText(bean.getOutWName()==null?"":"【"+bean.getOutWName()+"】");
                    tv_out_storage2.setText(bean.getOutTName());
                    //无 break，继续执行下面的分支
                case TYPE_DIAO_BO_OUT:
                case TYPE_DIAO_BO_INNER:
                    tv_storage.setText(bean.getOutWName()==null?"":"【"+bean.getOutWName()+"】");
                    tv_storage2.setText(bean.getOutTName());
                    tv_out_storage.setText(bean.getInWName()==null?"":"【"+bean.getInWName()+"】");
                    tv_out_storage2.setText(bean.getIntTName());
                    break;
            }
            tv_date.setText(bean.getTime());
            // The remark gets its label prefix only when non-empty. A null or "" remark clears the
            // view.
            tv_remark.setText(TextUtils.isEmpty(bean.getRemark())?"":"备注: "+bean.getRemark());

            // Rows are appended to whatever mList already holds. A null commodity list leaves the
            // table empty and the total at 0.
            if (bean.getCommoditys() != null){
                mList.addAll(bean.getCommoditys());
                mAdapter.notifyDataSetChanged();
            }
            // Sums each commodity's count string parsed as an int, so counts "3" and "5" display
            // "8件". A null or non-numeric count makes Integer.parseInt throw
            // NumberFormatException.
            int totalCount = 0;
            if (bean.getCommoditys() != null) {
                for (BillDetailOfInOrOutBean.Commodity com : bean.getCommoditys()){
                    totalCount += Integer.parseInt(com.getCount());
                }
            }
            tv_total_count.setText(totalCount+"件");
            // Order cost and logistics are written for every type, even where initViews hid those
            // rows.
            tv_total_money.setText(bean.getOrderCost());
            tv_logistics.setText(bean.getLogistics());
        }
    }
}
