/*
 * Shows one day's consumption breakdown for a rented warehouse and lets the user change the day or
 * the warehouse. initViews sets up the adapter and calls getStationList. The response to that call
 * picks the first warehouse, sets wId and calls loadData, which fetches that day's detail. Both
 * responses arrive in CallBack, told apart by request code. The detail response merges some item
 * types, sorts the rows and places a header row before the first item of each group in mList,
 * which the adapter shares. Changing the date or the warehouse clears mList and reloads; the
 * toolbar's 充值 button opens AccountActivity_ with the last expense amount.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.ConsumeDetailAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.ConsumeDetail;
import com.melsania.cold.bean.jsonbean.ConsumeDetailBean;
import com.melsania.cold.bean.jsonbean.RentedWarehouseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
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

@EActivity(R.layout.activity_consume_detail)
public class ConsumeDetailActivity extends BaseActivity {

    @ViewById
    LinearLayout ll_day;
    @ViewById
    TextView tv_station;
    @ViewById
    TextView tv_day;
    @ViewById
    RecyclerView rv;
    @App
    AppContext mAppContext;
    /**
     * Sent as a request parameter and passed on to the detail screens; it is replaced when the
     * user picks another day.
     */
    @Extra
    String date;//yyyy-MM-dd
    @ViewById
    TextView tv_money;
    private ConsumeDetailAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<ConsumeDetail> mList = new ArrayList<>();
    private List<RentedWarehouseBean> mWarehoustList = new ArrayList<>();
    /**
     * Taken from the last detail response; it decides which screen a type 2 row opens.
     */
    private int rentType;
    private TextView rightText;
    /**
     * The last expense as returned by the server; it is reset to 0.00 when the date changes.
     */
    private String payMoney = "0.00";
    /**
     * Stays null until the warehouse list arrives, and loadData does nothing while it is empty.
     */
    private String wId;//库id

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBar) {
        super.onCreateCustomToolBar(toolBar);
        toolBar.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBar.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView tv = toolBar.getToolBarTitleText();
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setText("消费详情");
        rightText = toolBar.getToolbarRightText();
        rightText.setText("充值");
        rightText.setTextColor(Color.WHITE);
        // The recharge screen receives the current payMoney as the pay extra.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mAppContext, AccountActivity_.class);
                intent.putExtra("pay", payMoney);
                startActivity(intent);
            }
        });
    }


    @AfterViews
    void initViews() {
        try {
            tv_day.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new ConsumeDetailAdapter(mAppContext, mList);
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int position) {
                // Positions index mList, header rows included; header rows have types -1 to -3,
                // match no case below and do nothing on tap.
                ConsumeDetail bean = mList.get(position);
                Intent intent;
                // These type codes, including the merged 17 and 18, open the month list with the
                // date, the type and the warehouse id.
                switch (bean.getType()) {
                    case 0:
                    case 3:
                    case 5:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 17:
                    case 18: {
                        intent = new Intent(mAppContext, CheckMonthInfoListActivity_.class);
                        intent.putExtra("dateTime", date);
                        intent.putExtra("mType", bean.getType());
                        intent.putExtra("wId", wId);//库id
                        startActivity(intent);
                        break;
                    }
                    case 2: {
                        // Opens the goods variant only when the last response's rent fare type was
                        // 1; otherwise it opens the plain item detail.
                        if (rentType == 1) {
                            intent = new Intent(mAppContext, GoodsConsumeItemDetailActivity_.class);
                            intent.putExtra("date", date);
                            intent.putExtra("money", bean.getAmount());
                            intent.putExtra("rentType", 1);
                            startActivity(intent);
                        } else {
                            intent = new Intent(mAppContext, ConsumeItemDetailActivity_.class);
                            intent.putExtra("date", date);
                            intent.putExtra("money", bean.getAmount());
                            startActivity(intent);
                        }
                        break;
                    }
                    case 15: {
                        intent = new Intent(mAppContext, DayFareDeliveryActivity_.class);
                        intent.putExtra("date", date);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
        rv.setAdapter(mAdapter);
        // Only the warehouse list is requested here; the detail load waits for its response to
        // supply wId.
        getStationList();
    }


    @Click({R.id.ll_day, R.id.tv_station})
    void clickDate(View v) {
        switch (v.getId()) {
            case R.id.tv_station:
                showWarehousePopupWindow();
                break;
            case R.id.ll_day://点击时间
                // Days can be picked from 2019-01-01 up to now. On a pick, the list and amount are
                // cleared before the reload so rows from the old day are not shown while waiting.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        date = DateUtils.format(time, "yyyy-MM-dd");
                        tv_day.setText(date);
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        payMoney = "0.00";
                        tv_money.setText(payMoney + "元");
                        loadData();
                    }
                }, "2019-01-01 00:00:00", DateUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setIsLoop(false);
                timeSelector.setDefaultTime(new Date());
                timeSelector.show();
                break;
        }
    }

    private void showWarehousePopupWindow() {
        // With fewer than two warehouses there is nothing to switch to, so no popup is shown.
        if (mWarehoustList.size() < 2)
            return;
        ListView listView = new ListView(mAppContext);
        listView.setPadding(1, 1, 1, 1);
        ArrayAdapter adapter = new ArrayAdapter(mAppContext, R.layout.item_textview, R.id.tv, mWarehoustList);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        final PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_9b)));
        popupWindow.setIgnoreCheekPress();
        int[] location = new int[2];
        tv_station.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // The list is measured first, with free width and height capped at the screen height, so
        // the popup's size is known before placing it.
        listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST));
        int h = listView.getMeasuredHeight();
        int w = listView.getMeasuredWidth();
        // The popup's bottom sits at the top of tv_station, and it is centred on the view's left
        // edge; a view at (300, 800) with a 200×400 list puts the popup at (200, 400).
        popupWindow.showAtLocation(tv_station, Gravity.NO_GRAVITY, x - (w / 2), y - h);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a warehouse updates the label and wId, clears the rows, reloads that
                // warehouse's detail and closes the popup.
                RentedWarehouseBean rentedWarehouseBean = mWarehoustList.get(position);
                tv_station.setText(rentedWarehouseBean.getwName());
                wId = rentedWarehouseBean.getwId();
                mList.clear();
                mAdapter.notifyDataSetChanged();
                loadData();
                popupWindow.dismiss();
            }
        });
    }


    private void loadData() {
        // Stops any detail request being sent before a warehouse is known.
        if (TextUtils.isEmpty(wId))
            return;
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        params.put("wId", wId);
        // Both requests share CallBack, and the ONE and TWO post-type keys route each response to
        // its branch.
        request(mAppContext, params, "getXiaoFeiDayFareDetail", new CallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private void getStationList() {
        request(mAppContext, null, "getRentedWarehouseLocation", new CallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }


    /**
     * Decodes both responses with getBean and updates the views; a null bean ends handling and
     * leaves the screen as it was.
     */
    private class CallBack extends BaseActivityStringCallback {

        CallBack(BaseActivity context) {
            super(context);
        }

        @Override
        public void onResponse(int requestCode, String response) {
            if (requestCode == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                ConsumeDetailBean bean = getBean(response, new TypeReference<BaseBean<ConsumeDetailBean>>() {
                });
                if (bean == null)
                    return;
                rentType = bean.getRentFareType();
                tv_money.setText(bean.getExpend() + "元");
                // The recharge button shows only for a positive expense: 0.00 hides it and 12.50
                // shows it.
                rightText.setVisibility(Float.parseFloat(bean.getExpend()) <= 0 ? View.GONE : View.VISIBLE);
                payMoney = bean.getExpend();
                // With no detail rows the amount is still updated, but mList stays empty because
                // the date and warehouse handlers cleared it.
                if (bean.getDetail() == null || bean.getDetail().isEmpty()) {
                    return;
                }
                List<ConsumeDetail> data = bean.getDetail();
                // 类型7、8合并为类型17，类型9、10合并为类型18，原有的17、18丢弃
                ConsumeDetail bean1 = null;
                ConsumeDetail bean2 = null;
                // The iterator's remove deletes source rows while looping. Amounts are added as
                // BigDecimal from strings so no float rounding creeps in; type 7 at 1.10 plus type
                // 8 at 2.20 become one type 17 row at 3.30.
                Iterator<ConsumeDetail> it = data.iterator();
                while (it.hasNext()) {
                    ConsumeDetail tem = it.next();
                    if (tem.getType() == 7 || tem.getType() == 8) {
                        if (bean2 == null) {
                            bean2 = new ConsumeDetail();
                            bean2.setType(17);
                            bean2.setAmount("0");
                        }
                        bean2.setAmount(new BigDecimal(bean2.getAmount()).add(new BigDecimal(tem.getAmount())).toPlainString());

                        it.remove();
                    } else if (tem.getType() == 9 || tem.getType() == 10) {
                        if (bean1 == null) {
                            bean1 = new ConsumeDetail();
                            bean1.setType(18);
                            bean1.setAmount("0");
                        }
                        bean1.setAmount(new BigDecimal(bean1.getAmount()).add(new BigDecimal(tem.getAmount())).toPlainString());

                        it.remove();
                    } else if (tem.getType() == 17 || tem.getType() == 18) {
                        it.remove();
                    }
                }
                // A merged row is added only when at least one of its source rows was present.
                if (bean2 != null) {
                    data.add(bean2);
                }
                if (bean1 != null) {
                    data.add(bean1);
                }
                // Sorting uses ConsumeDetail's own ordering; the header pass below then adds one
                // header per typeIndex group, just before the first row of that group in this
                // order.
                Collections.sort(data);
                mList.clear();
                // Each flag lets its header be added only once. Headers are marked by types -1, -2
                // and -3 with amount 0, so typeIndex values 0,0,1,2 give -1,a,b,-2,c,-3,d. Rows
                // whose typeIndex is outside 0 to 2 get no header.
                boolean flag0 = true;
                boolean flag1 = true;
                boolean flag2 = true;
                ConsumeDetail e1 = new ConsumeDetail();
                ConsumeDetail e2 = new ConsumeDetail();
                ConsumeDetail e3 = new ConsumeDetail();

                e1.setType(-1);
                e1.setAmount("0");

                e2.setType(-2);
                e2.setAmount("0");

                e3.setType(-3);
                e3.setAmount("0");

                for (ConsumeDetail consumeDetail : data) {
                    if (flag0 && consumeDetail.getTypeIndex() == 0) {
                        mList.add(e1);
                        flag0 = false;
                    } else if (flag1 && consumeDetail.getTypeIndex() == 1) {
                        mList.add(e2);
                        flag1 = false;
                    } else if (flag2 && consumeDetail.getTypeIndex() == 2) {
                        mList.add(e3);
                        flag2 = false;
                    }
                    mList.add(consumeDetail);
                }
                mAdapter.notifyDataSetChanged();
            } else if (requestCode == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                List<RentedWarehouseBean> bean = getBean(response, new TypeReference<BaseBean<List<RentedWarehouseBean>>>() {
                });
                if (bean == null)
                    return;
                // The warehouse list is replaced by the response; an empty response leaves wId and
                // the label unchanged and loads nothing.
                mWarehoustList.clear();
                mWarehoustList.addAll(bean);
                if (bean.isEmpty())
                    return;
                // The first warehouse is the default, and selecting it starts the detail load.
                RentedWarehouseBean rentedWarehouseBean = mWarehoustList.get(0);
                wId = rentedWarehouseBean.getwId();
                tv_station.setText(rentedWarehouseBean.getwName());
                loadData();
            }
        }
    }
}
