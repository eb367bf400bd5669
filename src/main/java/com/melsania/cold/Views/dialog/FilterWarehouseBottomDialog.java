/*
 * Shows a full-width bottom dialog with two linked pickers. The first picker lists the names from
 * the supplied warehouse list, and the second lists the temperature zones of the warehouse
 * currently picked. The constructor stores the list and callback, then init sizes the window,
 * fills both pickers through initPickView, wires the listeners and shows the dialog. Picking a
 * warehouse resolves the bean by name and calls locationChange, which rebuilds the zone picker and
 * clears tempZone. Confirm hands both beans to the callback only when both are non-null.
 */
package com.melsania.cold.Views.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melsania.cold.R;
import com.melsania.cold.Views.PickerView;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterWarehouseBottomDialog extends Dialog {

    private PickerView pv_warehouse, pv_response;
    private CallBack mCallBack;
    /**
     * Warehouse resolved from the first picker's label. It is null while the placeholder entry is
     * chosen, and it keeps its previous value if no bean name matches the label.
     */
    private WarehouseInfoBean warehouse;
    /**
     * Zone chosen in the second picker. locationChange resets it to null on every warehouse pick.
     */
    private WarehouseInfoBean.TempZoneBean tempZone;
    /**
     * Labels backing the warehouse picker. Index 0 is the placeholder, so bean i of mWarehouseList
     * sits at index i+1.
     */
    private ArrayList<String> location = new ArrayList<>();
    private ArrayList<String> response = new ArrayList<>();
    private List<WarehouseInfoBean> mWarehouseList;

    /**
     * The dialog shows itself before the constructor returns, so callers only create it.
     * warehouseList must be non-null because initPickView and the warehouse listener iterate it.
     */
    public FilterWarehouseBottomDialog(@NonNull Context context, List<WarehouseInfoBean> warehouseList, CallBack callBack) {
        super(context, R.style.style_dialog);
        this.mWarehouseList = warehouseList;
        mCallBack = callBack;
        init();
    }

    private void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Pins the sheet to the bottom edge, drops the decor padding and stretches the window
            // to full width.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_filter_warehouse, null);
        setContentView(contentView);

        pv_warehouse = (PickerView) contentView.findViewById(R.id.pv_warehouse);
        pv_response = (PickerView) contentView.findViewById(R.id.pv_response);

        // At this point warehouse and tempZone are still null, so both pickers start on index 0.
        initPickView();

        pv_warehouse.setOnSelectPositionListener(new PickerView.OnSelectPositionListener() {
            @Override
            public void onSelect(int position, String data) {
                // Matching is by display name, so when names repeat the first bean with that name
                // wins. The placeholder label clears the selection.
                if (!"选择站点".equals(data)) {
                    for (WarehouseInfoBean bean : mWarehouseList) {
                        if (TextUtils.equals(bean.getName(), data)) {
                            warehouse = bean;
                            break;
                        }
                    }
                } else {
                    warehouse = null;
                }
                // This runs even when the same warehouse is picked again, so the zone picker is
                // still reset.
                locationChange();
            }
        });

        pv_response.setOnSelectPositionListener(new PickerView.OnSelectPositionListener() {
            @Override
            public void onSelect(int position, String data) {
                if ("选择仓库".equals(data)) {
                    tempZone = null;
                } else {
                    // Without a warehouse there is no zone list to search, so the pick is ignored
                    // and tempZone keeps its value.
                    if (warehouse == null) {
                        return;
                    }
                    if (warehouse.getTempZone() != null) {
                        for (WarehouseInfoBean.TempZoneBean bean : warehouse.getTempZone()) {
                            if (TextUtils.equals(bean.getName(), data)) {
                                tempZone = bean;
                                break;
                            }
                        }
                    }
                }
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both selections are required. Otherwise a toast asks the user to choose and the
                // dialog stays open.
                if (warehouse == null || tempZone == null) {
                    ToastUtil.getInstance().showToast("请选择出库仓库");
                    return;
                }
                if (mCallBack != null) {
                    mCallBack.onCallBack(warehouse, tempZone);
                }
                // With a null callback, Confirm still closes the dialog once both selections are
                // set.
                dismiss();
            }
        });

        show();
    }

    private void initPickView() {
        // Clearing first lets this run again without stacking duplicate labels.
        location.clear();
        response.clear();
        location.add("选择站点");
        response.add("选择仓库");
        for (WarehouseInfoBean bean : mWarehouseList) {
            location.add(bean.getName());
        }
        // Zone labels are added only when a warehouse is already set. For example, 3 zones give a
        // list of 4 entries including the placeholder.
        if (warehouse != null && warehouse.getTempZone() != null) {
            for (WarehouseInfoBean.TempZoneBean bean : warehouse.getTempZone()) {
                response.add(bean.getName());
            }
        }
        pv_warehouse.setData(location);
        pv_response.setData(response);
        if (warehouse == null) {
            pv_warehouse.setSelected(0);
            pv_response.setSelected(0);
        } else {
            pv_warehouse.setSelected(warehouse.getName());
            if (tempZone == null) {
                pv_response.setSelected(0);
            } else {
                pv_response.setSelected(tempZone.getName());
            }
        }
        // A picker holding only its placeholder (size 1) cannot scroll. This happens with an empty
        // warehouse list or a warehouse without zones.
        pv_warehouse.setCanScroll(location.size() > 1);
        pv_response.setCanScroll(response.size() > 1);
    }

    /**
     * Rebuilds the zone picker for the current warehouse and returns it to the placeholder. It
     * clears tempZone so Confirm cannot pass a zone from the previous warehouse, then pulses the
     * picker.
     */
    private void locationChange() {
        response.clear();
        response.add("选择仓库");
        if (warehouse != null && warehouse.getTempZone() != null) {
            for (WarehouseInfoBean.TempZoneBean bean : warehouse.getTempZone()) {
                response.add(bean.getName());
            }
        }
        pv_response.setData(response);
        pv_response.setSelected(0);
        pv_response.setCanScroll(response.size() > 1);
        tempZone = null;
        executeAnimator(pv_response);
    }

    /**
     * Runs alpha 1→0→1 and scale 1→1.3→1 together over 200 ms, so the view ends at its normal
     * look.
     */
    private void executeAnimator(View view) {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f))
                .setDuration(200)
                .start();
    }

    /**
     * Receives both beans, and is called only after both are non-null.
     */
    public static interface CallBack {
        void onCallBack(WarehouseInfoBean warehouse, WarehouseInfoBean.TempZoneBean tempZone);
    }
}
