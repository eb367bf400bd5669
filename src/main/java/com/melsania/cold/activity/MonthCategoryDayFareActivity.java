/*
 * Shows one month's rental fees for a warehouse, one row per key and fare pair, together with the
 * total of those fares. initViews, which runs once the views are bound, sets the warehouse name,
 * attaches a StringKeyValueAdapter over mList and then calls loadData, which posts wId, tId and
 * month to the server. The Callback sums the returned fares into tv_money and appends the rows to
 * mList. Tapping a row opens a detail screen chosen by the type extra, passing on that row's key
 * and fare along with recordId, name and tId.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.StringKeyValueAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.RentbillFaregoodInfoBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.math.BigDecimal;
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

@EActivity(R.layout.activity_month_category_day_fare)
public class MonthCategoryDayFareActivity extends BaseActivity {

    @App
    AppContext mAppContext;
    /**
     * The extra fields are filled from the launching intent before the views are bound; any extra
     * not supplied stays null or 0.
     */
    @Extra
    String wId;
    @Extra
    String tId;
    @Extra
    String month;
    @Extra
    String recordId;
    @Extra
    String name;
    /**
     * Selects the screen opened on a row tap: 4, 5 or any other value.
     */
    @Extra
    int type;
    /**
     * Forwarded, as the "type" extra, only in the fallback branch of the row tap.
     */
    @Extra
    int rentType;
    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_money,tv_warehouse;

    private StringKeyValueAdapter mAdapter;
    /**
     * Row positions passed to clickItem index into this list, so rows and list entries must stay
     * in the same order.
     */
    private List<RentbillFaregoodInfoBean> mList = new ArrayList<RentbillFaregoodInfoBean>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);

        TextView titleTextView=toolBarHelper.getToolBarTitleText();
        titleTextView.setTextColor(getResources().getColor(R.color.white));
        titleTextView.setText("租赁费明细");
    }

    @AfterViews
    void initViews(){
        tv_warehouse.setText(name);

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        // The last two ids name the two text views in item_storage_consume_detail that each row
        // fills.
        mAdapter = new StringKeyValueAdapter(mAppContext, mList, R.layout.item_storage_consume_detail, R.id.tv_name, R.id.tv_money);
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int position) {
                RentbillFaregoodInfoBean rentbillFaregoodInfoBean=mList.get(position);
                // Types 4 and 5 open two different warehouse fare screens, and only type 5 also
                // forwards the type as whRentType; every other value opens the storage rent cost
                // screen keyed by the row's date and rentType.
                if (type == 4) {
                    Intent intent = new Intent(mAppContext, BigWareHouseFare4Activity_.class);
                    intent.putExtra("recordId", recordId);
                    intent.putExtra("whName", name);
                    intent.putExtra("whPrice", rentbillFaregoodInfoBean.getFare());
                    intent.putExtra("whTime", rentbillFaregoodInfoBean.getKey());
                    intent.putExtra("tId", tId);
                    startActivity(intent);
                } else if (type == 5) {
                    Intent intent = new Intent(mAppContext, BigWareHouseFareActivity_.class);
                    intent.putExtra("recordId", recordId);
                    intent.putExtra("whRentType", type);
                    intent.putExtra("whName", name);
                    intent.putExtra("whPrice", rentbillFaregoodInfoBean.getFare());
                    intent.putExtra("whTime", rentbillFaregoodInfoBean.getKey());
                    intent.putExtra("tId", tId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mAppContext, StorageRentCostActivity_.class);
                    intent.putExtra("date", rentbillFaregoodInfoBean.getKey());
                    intent.putExtra("name", name);
                    intent.putExtra("type", rentType);
                    intent.putExtra("tId", tId);
                    startActivity(intent);
                }
            }
        });
        rv.setAdapter(mAdapter);

        // Loading starts only after the adapter is attached, so the response handler always has
        // mAdapter to notify.
        loadData();
    }

    private void loadData() {
        try {
            Map<String, Object> params= new HashMap<>();
            params.put("wId",wId);
            params.put("tId",tId);
            params.put("month",month);
            // JsonPost builds the request body from the action name and params; if it throws
            // JSONException, the stack trace is printed and no request is sent.
            String param=JsonUtil.JsonPost(mAppContext,"getMonthAccountWareCatagoryDayFareList",params);
            // The body goes out as a string POST with a 30000 ms (30 s) connection timeout, and
            // the reply is handled by Callback on this activity.
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(param)
                    .build()
                    .connTimeOut(30000L)
                    .execute(new Callback(this),Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class Callback extends BaseActivityStringCallback {

        Callback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String response) {
            // getBean unwraps the list from the BaseBean envelope; a null result leaves both the
            // total and the list untouched.
            List<RentbillFaregoodInfoBean> list=getBean(response,new TypeReference<BaseBean<List<RentbillFaregoodInfoBean>>>(){});
            if (list==null)return;
            // Fares are summed as BigDecimal built from their string form, so decimal amounts add
            // exactly, e.g. 12.5 and 7.25 give 19.75, and toPlainString prints the sum without
            // exponent notation.
            BigDecimal m=BigDecimal.ZERO;
            for (RentbillFaregoodInfoBean rentbillFaregoodInfoBean:list){
                m=m.add(new BigDecimal(String.valueOf(rentbillFaregoodInfoBean.getFare())));
            }
            tv_money.setText(m.toPlainString()+"元");
            // Rows are appended, not replaced, while the total shown covers only this response's
            // rows.
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }
}
