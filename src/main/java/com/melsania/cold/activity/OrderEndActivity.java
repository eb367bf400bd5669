/*
 * Shows the order-complete screen with the order number and time taken from the launching Intent,
 * then routes the user onward. The complete button closes SelectGoodsListActivity_ if it is open
 * and opens a details screen chosen by the ownShopType extra, passing the order number. Back
 * navigation and the toolbar arrow instead post SelectGoodsInfoActivity.class on the default
 * EventBus and close OwnShopActivity_ and SelectGoodsListActivity_ before closing this screen.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.ActivityManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_order_end)
public class OrderEndActivity extends BaseActivity {
    /**
     * Passed on unchanged as oFlag to OrderDetailListActivity_ in the default route.
     */
    @Extra
    int oFlag;
    /**
     * Selects the destination in onClick; the switch there dereferences it, so the launcher has to
     * supply it.
     */
    @Extra
    OwnShopType ownShopType;
    @ViewById(R.id.tv_number)
    TextView tv_number;
    @ViewById(R.id.complete_btn)
    Button complete_btn;
    @ViewById(R.id.tv_time)
    TextView tv_time;

    /**
     * These are read straight from the Intent in initView under the keys time, orderNumber and
     * rentOrderId, rather than injected as annotated extras.
     */
    String time;
    String orderNumber;
    String rentOrderId;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("下单完成");
        // The toolbar arrow does the same cleanup as onBackPressed: it notifies subscribers,
        // finishes the shop and goods-list screens when ActivityManager finds them, then finishes
        // itself.
        toolbar.setNavigationClickListener(new ToolBarHelper.OnNaviClickListener() {
            @Override
            public void click() {
                EventBus.getDefault().post(SelectGoodsInfoActivity.class);
                Activity ownshop = ActivityManager.getActivityByClass(OwnShopActivity_.class);
                if (ownshop != null) {
                    ownshop.finish();
                }
                Activity finish = ActivityManager.getActivityByClass(SelectGoodsListActivity_.class);
                if (finish != null){
                    finish.finish();
                }
                finish();
            }
        });
    }

    @AfterViews
    void initView() {
        time = getIntent().getStringExtra("time");
        orderNumber = getIntent().getStringExtra("orderNumber");
        rentOrderId = getIntent().getStringExtra("rentOrderId");
        // The label text is prefixed to the raw extra strings with no formatting.
        tv_time.setText("下单时间：" + time);
        tv_number.setText("订单号：" + orderNumber);
    }

    @Click(R.id.complete_btn)
    void onClick( View v) {
        switch (v.getId()) {
            case R.id.complete_btn:
                // Closed before any destination is started, whichever route is taken below.
                Activity orderActivity = ActivityManager.getActivityByClass(SelectGoodsListActivity_.class);
                if (orderActivity != null) {
                    orderActivity.finish();
                }
                Intent intent = new Intent(this, AllOrderDetailsActivity_.class);
                intent.putExtra("orderNumber",orderNumber);
                // Each listed type maps to a fixed type extra for AllOrderDetailsActivity_:
                // InBounds and ReturnsAddress both send 0, OutBounds 1, PurchaseOrder 2,
                // SalesOrder 3 and AllocateOrder 4. MySupplier goes to
                // PurchaseHistoryDetailActivity_ instead.
                switch (ownShopType){
                    case InBounds:
                    case ReturnsAddress:
                        intent.putExtra("type",0);
                        startActivity(intent);
                        finish();
                        break;
                    case OutBounds:
                        intent.putExtra("type",1);
                        startActivity(intent);
                        finish();
                        break;
                    case PurchaseOrder:
                        intent.putExtra("type",2);
                        startActivity(intent);
                        finish();
                        break;
                    case SalesOrder:
                        intent.putExtra("type",3);
                        startActivity(intent);
                        finish();
                        break;
                    case AllocateOrder:
                        intent.putExtra("type",4);
                        startActivity(intent);
                        finish();
                        break;
                    case MySupplier:
                        Intent myIntent = new Intent(this, PurchaseHistoryDetailActivity_.class);
                        myIntent.putExtra("orderNumber", orderNumber);
                        startActivity(myIntent);
                        finish();
                        break;
                    default:
                        // Every other type opens OrderDetailListActivity_, with the number under
                        // pOrderNumber rather than orderNumber.
                        Intent intent2 = new Intent(this, OrderDetailListActivity_.class);
                        intent2.putExtra("pOrderNumber", orderNumber);
                    // branches on the ordinal of the OwnShopType value
                    switch (ownShopType.ordinal()){
                        // Ordinals not listed here add no type extra at all.
                        case 7:
                        case 8:
                        case 15:
                            intent2.putExtra("type",1);
                            break;
                       case 4:
                       case 6:
                       case 9:
                           intent2.putExtra("type",2);
                            break;
                    }
                    // oType is taken from the enum constant's own field, not from an extra.
                    intent2.putExtra("oType", ownShopType.oType);
                    intent2.putExtra("oFlag", oFlag);
                    startActivity(intent2);
                    finish();
                    break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The cleanup that follows mirrors the toolbar arrow handler.
        super.onBackPressed();
        EventBus.getDefault().post(SelectGoodsInfoActivity.class);
        Activity ownshop = ActivityManager.getActivityByClass(OwnShopActivity_.class);
        if (ownshop != null) {
            ownshop.finish();
        }
        Activity finish = ActivityManager.getActivityByClass(SelectGoodsListActivity_.class);
        if (finish != null){
            finish.finish();
        }
        finish();

    }
}
