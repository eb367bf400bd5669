/*
 * Shows a dashboard of warehouse tiles and turns each tap into navigation. onClick switches on the
 * view id and either starts an activity at once or waits for a SelectBatchDialog confirm callback.
 * Two of the tiles go through PopWindows, which shows a bottom popup whose buttons open
 * SelectLocationActivity_. The toolbar's right text checks AppContext.getUser_2().getShopSetted()
 * before opening SelectGoodsActivity_. WarehouseIntegrateActivity_ binds content_view and routes
 * the annotated clicks here, so PopWindows relies on that binding having run when the layout was
 * set.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.SelectBatchDialog;
import com.melsania.cold.Views.popwindow.BottomSelectPopupWindow;
import com.melsania.cold.utils.ToastUtil;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_warehouse_integrate)
public class WarehouseIntegrateActivity extends BaseActivity {


    /**
     * Anchor for the bottom popup; assigned in WarehouseIntegrateActivity_.onViewChanged once the
     * layout is set, and null before that.
     */
    @ViewById
    LinearLayout content_view;

    /**
     * Assigned before super.onCreate runs in WarehouseIntegrateActivity_; used as the Intent
     * context inside the dialog and popup callbacks.
     */
    @App
    AppContext mApplication;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        // The base setup runs first, so the colours, icon and texts set below are applied after it
        // and take precedence on the same views.
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("仓配一体化");
        TextView textView = toolBarHelper.getToolbarRightText();
        textView.setText("解绑/绑定");
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop state is read fresh on each tap: 2 opens SelectGoodsActivity_, 0 and 1
                // show different toasts, and any other value does nothing.
                if (AppContext.getUser_2().getShopSetted() == 2) {
                    Intent intent = new Intent(WarehouseIntegrateActivity.this, SelectGoodsActivity_.class);
                    startActivity(intent);
                } else if (AppContext.getUser_2().getShopSetted() == 0) {
                    ToastUtil.getInstance().showToast("请申请店铺信息");
                } else if (AppContext.getUser_2().getShopSetted() == 1) {
                    ToastUtil.getInstance().showToast("店铺正在审核");
                }

            }
        });
    }

    /**
     * One handler serves all twelve ids; WarehouseIntegrateActivity_ attaches a listener to each
     * that forwards here, and the switch picks the action by view.getId().
     */
    @Click({R.id.tv_fahuo, R.id.tv_jinhuo, R.id.tv_goods, R.id.tv_huowei, R.id.tv_dingdan, R.id.tv_yundan, R.id.ll_zaixianzucang, R.id.tv_xiaoqi,
            R.id.tv_order, R.id.tv_zhangdan, R.id.tv_cunchuyouhua, R.id.tv_gongyinglianyouhua})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fahuo:
                // The popup appears only from inside the confirm callback, so nothing more happens
                // unless SelectBatchDialog calls confirm; both of its arguments are ignored.
                SelectBatchDialog.haveSelectBatchManager(this, new SelectBatchDialog.BatchSelectCallback() {
                    @Override
                    public void confirm(int batchMangeMent, int qualityMangeMent) {
                        PopWindows(1);
                    }
                });
                break;
            case R.id.tv_jinhuo:
                // Same gate as tv_fahuo, but PopWindows(2) gives popup type 6, which changes the
                // SelectLocationActivity_ type extras to 3 and 4.
                SelectBatchDialog.haveSelectBatchManager(this, new SelectBatchDialog.BatchSelectCallback() {
                    @Override
                    public void confirm(int batchMangeMent, int qualityMangeMent) {
                        PopWindows(2);
                    }
                });
                break;
            case R.id.tv_goods:
                Intent intentSelect = new Intent(this, WarehouseSelectActivity_.class);
                // WarehouseSelectActivity_ reads this key as O_TYPE_EXTRA into its oType field
                // before its views are set up.
                intentSelect.putExtra("oType",1);
                startActivity(intentSelect);
                break;
            case R.id.tv_huowei:
                startActivity(new Intent(this, BillsDetailActivity_.class));
                break;
            case R.id.tv_dingdan:
                // Opens the same screen with the same extra as tv_order below, except that the
                // start waits for the confirm callback.
                SelectBatchDialog.haveSelectBatchManager(this, new SelectBatchDialog.BatchSelectCallback() {
                    @Override
                    public void confirm(int batchMangeMent, int qualityMangeMent) {
                        Intent intent0 = new Intent(mApplication, AllOrderActivity_.class);
                        intent0.putExtra("sType", 0);
                        startActivity(intent0);
                    }
                });
                break;
            case R.id.tv_yundan:
                SelectBatchDialog.haveSelectBatchManager(this, new SelectBatchDialog.BatchSelectCallback() {
                    @Override
                    public void confirm(int batchMangeMent, int qualityMangeMent) {
                        Intent intent01 = new Intent(mApplication, AllTheWaybillActivity_.class);
                        intent01.putExtra("type", 0);
                        intent01.putExtra("status", 98);
                        startActivity(intent01);
                    }
                });
                break;
            case R.id.ll_zaixianzucang:
                Intent intent = new Intent(this, WarehouseServeActivity_.class);
                intent.putExtra("oType", 3);
                startActivity(intent);
                break;
            case R.id.tv_xiaoqi:
                startActivity(new Intent(this, ValidManageActivity_.class));
                break;
            // Starts AllOrderActivity_ directly with sType 0, with no batch dialog in between.
            case R.id.tv_order:
                Intent intent1 = new Intent(this, AllOrderActivity_.class);
                intent1.putExtra("sType", 0);
                startActivity(intent1);
                break;
            case R.id.tv_zhangdan:
                startActivity(new Intent(this, BillsInfoActivity_.class));
                break;
            case R.id.tv_cunchuyouhua:
                startActivity(new Intent(this, StorageOptimizationActivity_.class));
                break;
            case R.id.tv_gongyinglianyouhua:
                ToastUtil.getInstance().showToast("    此模块暂未开放,\n敬请等待商业化通知");
                break;
        }
    }


    /**
     * Chooses a popup type from state and shows a BottomSelectPopupWindow whose top and bottom
     * buttons start SelectLocationActivity_. Traced through the branches below: state 1 gives type
     * 1, so top sends type 1 and bottom sends type 2; state 2 gives type 6, so top sends type 3
     * and bottom sends type 4. pageType is 1 in all four cases.
     */
    void PopWindows(int state) {
        // state 1 uses popup type 1, anything else uses popup type 6
        int i = 1;
        if (state != 1) {
            i = 6;
        }
        // The anonymous listener can capture only an effectively final local, and i is reassigned
        // above, so its final value is copied into type.
        int type = i;
        BottomSelectPopupWindow mPopupWindow = new BottomSelectPopupWindow(mApplication,
                type, new BottomSelectPopupWindow.OnSelectListener() {
            // This is set once, when the popup is built, so both buttons use the shop state from
            // that moment and not from when they are pressed. Any value other than 2 sends either
            // button to HintActivity_ with state 11.
            int shopsetted = AppContext.getUser_2().getShopSetted();

            @Override
            public void clickTop() {
                if (shopsetted != 2) {
                    Intent intent_all = new Intent(mApplication, HintActivity_.class);
                    intent_all.putExtra("state", 11);
                    startActivity(intent_all);
                } else {
                    Intent intent2 = new Intent(mApplication, SelectLocationActivity_.class);
                    if (type == 6) {
                        intent2.putExtra("type", 3);
                    } else {
                        intent2.putExtra("type", 1);
                    }
                    intent2.putExtra("pageType", 1);
                    startActivity(intent2);
                }
            }

            @Override
            public void clickCenter() {
            }

            @Override
            public void clickBottom() {
                if (shopsetted != 2) {
                    Intent intent_all = new Intent(mApplication, HintActivity_.class);
                    intent_all.putExtra("state", 11);
                    startActivity(intent_all);
                } else {
                    if (type == 6) {
                        Intent intent1 = new Intent(mApplication, SelectLocationActivity_.class);
                        intent1.putExtra("type", 4);
                        intent1.putExtra("pageType", 1);
                        startActivity(intent1);
                    } else {
                        Intent intent2 = new Intent(mApplication, SelectLocationActivity_.class);
                        intent2.putExtra("type", 2);
                        intent2.putExtra("pageType", 1);
                        startActivity(intent2);
                    }
                }
            }
        });
        // content_view must already be bound; PopWindows is reached only from tile clicks, which
        // are attached in the same onViewChanged pass that binds it.
        mPopupWindow.showAtLocation(content_view);
    }
}
