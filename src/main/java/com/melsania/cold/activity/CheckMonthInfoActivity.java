/*
 * Shows one warehouse's monthly bill and lets the user open a detail screen for each line. init()
 * fills the header from the launch extras, sets up the list, and requests the bill for dateTime
 * and wId. BaseCallback receives the response and stores it in bean and money. It then merges and
 * sorts the detail lines and rebuilds mList with a summed header row in front of each group.
 * onClick later reads bean, so the recharge action stays inactive until a bill has arrived.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.ConsumeDetailAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.ConsumeDetail;
import com.melsania.cold.bean.jsonbean.MonthBillFlowBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_check_info)
public class CheckMonthInfoActivity extends BaseActivity {

    @App
    AppContext appContext;

    /**
     * Bound to the layout views of the same name by the launching subclass before init() runs.
     */
    @ViewById
    TextView tv_zongjine, tv_yingzhifu, tv_warehouse_name, tv_date, tv_total_money, tv_pay_money;
    @ViewById
    TextView tv_pay, tv_yichongzhi;
    @ViewById
    RecyclerView rv;

    /**
     * Launch extras; dateTime must contain at least one '-' because init() reads parts 0 and 1 of
     * its split, shown as year then month.
     */
    @Extra
    String dateTime;
    @Extra
    String wId;
    @Extra
    String wName;
    /**
     * Only the value 1 matters here: it sends a type-2 row to the goods detail screen instead of
     * the generic one.
     */
    @Extra
    int rentType;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled only in BaseCallback, followed
     * by notifyDataSetChanged.
     */
    private List<ConsumeDetail> mList = new ArrayList<>();
    private ConsumeDetailAdapter mAdapter;

    /**
     * Payable amount as text, kept so the recharge screen receives the same string shown in
     * tv_pay_money.
     */
    private String money;
    /**
     * Stays null until a successful response arrives.
     */
    private MonthBillFlowBean bean;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbar.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);

        TextView toolbar_title = toolbar.getToolBarTitleText();
        toolbar_title.setTextColor(getResources().getColor(R.color.white));
        toolbar_title.setText("账单详情");

        toolbar.getViewbar(true);
    }

    @AfterViews
    void init() {

        tv_warehouse_name.setText(wName);
        // A dateTime such as "Y-M" yields "Y年M月份账户账单"; any parts after the second are ignored.
        tv_date.setText(dateTime.split("-")[0] + "年" + dateTime.split("-")[1] + "月份账户账单");

        rv.setLayoutManager(new LinearLayoutManager(appContext));
        mAdapter = new ConsumeDetailAdapter(appContext, mList);
        rv.setAdapter(mAdapter);
        rv.addItemDecoration(new SpaceItemDecoration(3));
        // Each tapped row is routed by its type. The header rows carry types -1, -2 and -3, which
        // match no case, so tapping them does nothing.
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int position) {
                ConsumeDetail consumeDetail = mList.get(position);
                switch (consumeDetail.getType()) {
                    // These types open a per-type list screen that re-queries using the same month
                    // and warehouse.
                    case 0:
                    case 3:
                    case 5:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 17:
                    case 18:
                    {
                        Intent intent = new Intent(appContext, CheckMonthInfoListActivity_.class);
                        intent.putExtra("mType", consumeDetail.getType());
                        intent.putExtra("dateTime", dateTime);
                        intent.putExtra("wId", wId);
                        startActivity(intent);
                    }
                    break;
                    // For type 2, the row's amount is forwarded together with the isZhangDan flag.
                    case 2: {
                        if (rentType == 1) {
                            Intent intent = new Intent(appContext, GoodsConsumeItemDetailActivity_.class);
                            intent.putExtra("date", dateTime);
                            intent.putExtra("money", consumeDetail.getAmount());
                            intent.putExtra("wId", wId);
                            intent.putExtra("wName", wName);
                            intent.putExtra("isZhangDan", true);
                            intent.putExtra("rentType", 1);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(appContext, ConsumeItemDetailActivity_.class);
                            intent.putExtra("date", dateTime);
                            intent.putExtra("money", consumeDetail.getAmount());
                            intent.putExtra("isZhangDan", true);
                            startActivity(intent);
                        }
                    }
                    break;
                    case 15: {
                        Intent intent = new Intent(appContext, MonthFareDeliveryActivity_.class);
                        intent.putExtra("month", dateTime);
                        startActivity(intent);
                    }
                    break;
                    // These rows have no detail screen. Types 7 to 10 are folded into 17 and 18
                    // before the list is built, so they never reach this switch from this screen's
                    // data.
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 6:
                    case 1:
                    case 16:
                    case 4:
                        break;

                }
            }
        });

        // Needs wId, which is already injected, because the request reads the field directly.
        getMonthBillFlow(dateTime);
    }

    @Click({R.id.tv_pay, R.id.tv_quchongzhi})
    void onClick(View v) {
        // the bill may not be loaded yet
        if (bean != null && "2".equals(bean.getPayMode()) && Float.parseFloat(bean.getPayAmount()) == 0) {
            Intent i = new Intent(this, RechargePayActivity_.class);
            i.putExtra("r_money", money);
            i.putExtra("r_phone", AppContext.getUser_2().getTelephone());
            startActivity(i);
        }
    }

    /**
     * Posts date and wId under the "getMonthBillFlow" action; the reply is handled by BaseCallback
     * on this activity.
     */
    private void getMonthBillFlow(String date) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("date", date);
        params.put("wId", wId);
        request(appContext, params, "getMonthBillFlow", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * Inner class, so it writes the activity's bean, money, views and mList directly.
     */
    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String result) {
            // Unwraps the BaseBean envelope; a null result is reported through showErrorMessage,
            // and the previous screen state is left as it was.
            MonthBillFlowBean flowBean = getBean(result, new TypeReference<BaseBean<MonthBillFlowBean>>() {
            });
            if (flowBean == null) {
                showErrorMessage(null);
            } else {
                bean = flowBean;
                tv_total_money.setText(bean.getExpend());
                money = bean.getPayAmount();
                tv_pay_money.setText(money + "元");
                tv_yingzhifu.setText("应支付：" + money + "元");
                // The same condition is checked again in onClick; the button only ever becomes
                // visible here, never hidden.
                if ("2".equals(bean.getPayMode()) && Float.parseFloat(bean.getPayAmount()) == 0) {
                    tv_pay.setVisibility(View.VISIBLE);
                }

                // merge types 7/8 into one type-17 entry and 9/10 into one type-18 entry
                List<ConsumeDetail> details = bean.getDetail();
                // Uses the iterator so rows can be removed while scanning.
                Iterator<ConsumeDetail> iterator = details.iterator();
                ConsumeDetail bufei = null, zhekou = null;
                while (iterator.hasNext()){
                    ConsumeDetail detail = iterator.next();
                    if(detail.getType()==7||detail.getType()==8)
                    {
                        if(bufei==null)
                        {
                            bufei = new ConsumeDetail();
                            bufei.setType(17);
                            bufei.setAmount("0");
                        }
                        // Sums exactly in BigDecimal: rows 7 = "1.5" and 8 = "2" give a single
                        // type-17 row with amount "3.5".
                        BigDecimal bigDecimal = new BigDecimal(bufei.getAmount());
                       String amount = bigDecimal.add(new BigDecimal(detail.getAmount())).toPlainString();
                        bufei.setAmount(amount);
                        iterator.remove();
                    }else if(detail.getType()==9||detail.getType()==10){
                        if(zhekou==null)
                        {
                            zhekou = new ConsumeDetail();
                            zhekou.setType(18);
                            zhekou.setAmount("0");
                        }
                        BigDecimal bigDecimal = new BigDecimal(zhekou.getAmount());
                        String amount = bigDecimal.add(new BigDecimal(detail.getAmount())).toPlainString();
                        zhekou.setAmount(amount);
                        iterator.remove();
                    }else if(detail.getType()==17||detail.getType()==18)
                    {
                        iterator.remove();
                    }
                }
                // The merged rows are appended after the scan, so they are not revisited and only
                // get their position from the sort below.
                if(bufei!=null)
                {
                    details.add(bufei);
                }
                if(zhekou!=null)
                {
                    details.add(zhekou);
                }
                // Ordering comes from ConsumeDetail's natural ordering.
                Collections.sort(details);
                mList.clear();
                // group headers with summed amounts, inserted before the first item of each group
                ConsumeDetail chuku = new ConsumeDetail();
                ConsumeDetail shangtui = new ConsumeDetail();
                ConsumeDetail sunhao = new ConsumeDetail();
                chuku.setType(-1);
                chuku.setAmount("0");
                shangtui.setType(-2);
                shangtui.setAmount("0");
                sunhao.setType(-3);
                sunhao.setAmount("0");
                // Each flag lets its header be inserted only once, before the first row whose
                // getTypeIndex matches.
                boolean flag0 = true,flag1 =true,flag2 = true;
                for (ConsumeDetail detail:details)
                {
                    if(flag0&&detail.getTypeIndex()==0)
                    {
                        flag0=false;
                        mList.add(chuku);
                    }else if(flag1&&detail.getTypeIndex()==1)
                    {
                        flag1=false;
                        mList.add(shangtui);
                    }else if(flag2&&detail.getTypeIndex()==2){
                        flag2=false;
                        mList.add(sunhao);
                    }
                    // The header objects are already in mList, so adding to them here updates the
                    // rows on screen. Any index other than 0 or 1 is counted under sunhao, even if
                    // no sunhao header was inserted.
                    if(detail.getTypeIndex()==0){
                        chuku.setAmount(Float.valueOf(chuku.getAmount())+Float.valueOf(detail.getAmount())+"");
                    }else if(detail.getTypeIndex()==1){
                        shangtui.setAmount(Float.valueOf(shangtui.getAmount())+Float.valueOf(detail.getAmount())+"");
                    }else {
                        sunhao.setAmount(Float.valueOf(sunhao.getAmount())+Float.valueOf(detail.getAmount())+"");
                    }
                    mList.add(detail);
                }
                // The adapter holds mList itself, so a single refresh shows the rebuilt rows.
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
