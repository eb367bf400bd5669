/*
 * Shows the detail of one fee record, fetched from the server by the id extra, with the toolbar
 * title chosen by the type extra. Setup registers the header and totals horizontal scroll views,
 * and later each row's scroll view from the adapter, into mViewList. The seek bar scrolls every
 * registered view to the same offset, so all columns stay aligned. When the response arrives,
 * mBean is set, the header is filled, commodities are added to the list shared with the adapter,
 * and the totals are summed. Tapping the linked order opens a detail screen picked by the record's
 * order type.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.MyHorizontalScrollView;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.FareOrderDetailAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.PayRecordOperateFareDetailBean;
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
 * Launches of this screen go through the FareOrderDetailActivity_ subclass, which injects the
 * fields marked below before initView runs.
 */
@EActivity(R.layout.activity_fare_order_detail)
public class FareOrderDetailActivity extends BaseActivity {

    /**
     * Serves as the Context for the layout manager, the adapter, the requests and the intents
     * opened from this screen.
     */
    @App
    AppContext mAppContext;

    /**
     * Sent as the "Id" request parameter in getPayRecordOperateFareDetail.
     */
    @Extra
    String id;
    /**
     * Only 7 to 10 give a toolbar title; any other value leaves it empty.
     */
    @Extra
    int type;

    @ViewById
    TextView tv_code;
    @ViewById
    TextView tv_date;
    @ViewById
    TextView tv_link_order_text;
    @ViewById
    TextView tv_link_order;
    @ViewById
    MyHorizontalScrollView scroll_view;
    @ViewById
    RecyclerView rv;
    @ViewById
    MyHorizontalScrollView scroll_total;
    @ViewById
    TextView tv_2;
    @ViewById
    TextView tv_3;
    @ViewById
    TextView tv_4;
    @ViewById
    SeekBar seek_bar;
    @ViewById
    TextView tv_weight;
    @ViewById
    TextView tv_standard;
    @ViewById
    TextView tv_cost;
    @ViewById
    TextView tv_location;


    /**
     * Built over mList itself, so adding to mList and notifying the adapter refreshes the rows.
     */
    private FareOrderDetailAdapter mAdapter;
    private List<PayRecordOperateFareDetailBean.Commodity> mList;
    /**
     * Width the content of scroll_view extends past the screen; it becomes the seek bar maximum.
     */
    private int amount;
    /**
     * Every scroll view that follows the seek bar; reg adds each view once.
     */
    private List<MyHorizontalScrollView> mViewList = new ArrayList<>();
    /**
     * Last scroll offset reported by a registered view; newly registered views start at this
     * offset.
     */
    private int lastX;
    /**
     * Stays null until the detail response is parsed; onClick does nothing until then.
     */
    private PayRecordOperateFareDetailBean mBean;

    /**
     * mList must exist before initView hands it to the adapter.
     */
    public FareOrderDetailActivity() {
        mList = new ArrayList<>();
    }


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        String title = "";
        switch (type) {
            case 7:
                title = "装车费用单详情";
                break;
            case 8:
                title = "卸车费用单详情";
                break;
            case 9:
                title = "上架费用详情";
                break;
            case 10:
                title = "下架费用详情";
                break;
            default:
                break;
        }
        onCreateBlueToolBar(toolBarHelper, title);
    }

    /**
     * reg and the adapter setup come before the request, so the response can notify an adapter
     * that already exists.
     */
    @AfterViews
    void initView() {
        reg(scroll_view);
        reg(scroll_total);
        // Measured widths are still zero before the first layout, so the width is read in a layout
        // callback. The listener removes itself so the maximum is set only once. For example,
        // content 1500 px wide on a 1080 px display gives a maximum of 420.
        scroll_view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        scroll_view.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        amount = scroll_view.getChildAt(0).getMeasuredWidth()
                                - getWindowManager().getDefaultDisplay()
                                .getWidth();
                        seek_bar.setMax(amount);
                    }
                });
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Each registered view gets the same x, which keeps the header, the rows and the
                // totals in step.
                for (MyHorizontalScrollView view : mViewList) {
                    view.scrollTo(progress, 0);
                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Vertical scrolling is turned off for the list itself, so it never scrolls on its own.
        rv.setLayoutManager(new LinearLayoutManager(mAppContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 1));
        mAdapter = new FareOrderDetailAdapter(mAppContext, mList);
        rv.setAdapter(mAdapter);
        // Each row the adapter binds hands its scroll view back here, so rows also follow the seek
        // bar.
        mAdapter.setListener(new FareOrderDetailAdapter.OnItemListener() {
            @Override
            public void registerScrollView(MyHorizontalScrollView scrollView) {
                reg(scrollView);
            }
        });

        getPayRecordOperateFareDetail();

    }


    @Click(R.id.tv_link_order)
    void onClick() {

        if (mBean == null) {
            return;
        }

        String orderNumber = mBean.getOrderId();
        Intent intent;

        // Order types 1, 2, 3 and 4 open the order detail screen with types 2, 3, 1 and 0. Types 6
        // and 7 open it with type 7. Types 5 and 8 open the transfer detail screen with orderNum
        // and an empty contact. Any other type opens nothing.
        switch (mBean.getOrderType()) {
            case 1:
                intent = new Intent(mAppContext, AllOrderDetailsActivity_.class);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(mAppContext, AllOrderDetailsActivity_.class);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(mAppContext, AllOrderDetailsActivity_.class);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(mAppContext, AllOrderDetailsActivity_.class);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case 5:
            case 8:
                intent = new Intent(mAppContext, TransferOrderDetailActivity_.class);
                intent.putExtra("orderNum", orderNumber);
                intent.putExtra("contact", "");
                startActivity(intent);
                break;
            case 6:
            case 7:
                intent = new Intent(mAppContext, AllOrderDetailsActivity_.class);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
        }


    }

    /**
     * Duplicates are found by reference before posting. The posted work runs after the view's
     * pending layout and moves the view to lastX, so a row created later lines up with the rest.
     * Every touch is consumed, so a finger cannot drag these views and only the seek bar moves
     * them. Each scroll report is saved into lastX.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void reg(final MyHorizontalScrollView view) {
        for (MyHorizontalScrollView v : mViewList) {
            if (view == v) {
                return;
            }
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                view.scrollTo(lastX, 0);
                mViewList.add(view);

                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                view.setScrollListener(new MyHorizontalScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScroll(int scrollX) {
                        lastX = scrollX;
                    }
                });

            }
        });
    }


    /**
     * Parses the fee detail response and fills every part of the screen from it.
     */
    private class BaseCallBack extends BaseActivityStringCallback {

        BaseCallBack(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int id, String result) {
            PayRecordOperateFareDetailBean bean = getBean(result, new TypeReference<BaseBean<PayRecordOperateFareDetailBean>>() {
            });
            // A null result from getBean means nothing could be parsed, so the screen is left as
            // it is.
            if (bean == null) {
                return;
            }

            mBean = bean;

            tv_code.setText(bean.getId());
            tv_date.setText(bean.getDate());
            tv_link_order_text.setText(bean.getOrderTypeText());
            tv_link_order.setText(bean.getOrderId());
            if (bean.getCommodity() != null) {
                for (PayRecordOperateFareDetailBean.Commodity commodity : bean.getCommodity()) {

                    // Parses the weight string and divides it by 1000; for example, "2500" gives a
                    // ton value of 2.5.
                    commodity.ton = Float.parseFloat(commodity.getWeight()) / 1000f;
                }
                // Appended, not replaced, so rows that are already in the list stay.
                mList.addAll(bean.getCommodity());
                mAdapter.notifyDataSetChanged();
            }

            // An empty list leaves the totals at 0 and the unit empty. The unit shown is the unit
            // of the last item.
            String unit = "";
            BigDecimal number = new BigDecimal("0");
            float weight = 0;
            BigDecimal standardWeight = new BigDecimal("0");

            for (PayRecordOperateFareDetailBean.Commodity item : mList) {
                unit = item.getRealUnit();
                // BigDecimal built from the count strings sums exactly. The weight is summed as a
                // float instead, so 2.5 and 1.25 show as "3.75T".
                number = new BigDecimal(item.getRealCount()).add(number);
                weight = item.ton + weight;
                standardWeight = new BigDecimal(item.getFareStandardW()).add(standardWeight);
            }


            tv_2.setText(number.toPlainString() + unit);
            tv_3.setText(weight + "T");
            tv_4.setText(standardWeight.toPlainString() + "T");

            // These summary fields come straight from the record, not from the summed rows.
            tv_weight.setText(bean.getFareStandardW() + "吨");
            tv_standard.setText(bean.getStandardPrice() + "元/标吨");
            tv_cost.setText(bean.getMoney() + "元");
            tv_location.setText(bean.getwName());


        }
    }

    private void getPayRecordOperateFareDetail() {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("Id", id);
        // The request is tagged with Constants.ACTIVITY_POSTTYPE_ONE_KEY, and BaseCallBack handles
        // the reply.
        request(mAppContext, parameterMap, "getPayRecordOperateFareDetail", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);

    }


}
