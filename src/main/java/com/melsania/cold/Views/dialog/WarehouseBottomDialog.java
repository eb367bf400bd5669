/*
 * Lets the user pick a source and a destination for a transfer, each a warehouse plus one of its
 * temperature zones, in a full-width dialog anchored at the bottom with two pickers and a radio
 * group. The isOut flag, set from the radio group, decides which side's fields the pickers read
 * and write; switching sides rebuilds both pickers through initPickView and restores that side's
 * earlier choices. Picking a warehouse runs locationChange, which refills the zone picker and
 * clears that side's zone. Confirm requires all four selections and matching zone types before
 * calling the callback, and the constructor shows the dialog itself.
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
import android.widget.RadioGroup;

import com.melsania.cold.R;
import com.melsania.cold.Views.PickerView;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WarehouseBottomDialog extends Dialog {

    private PickerView pv_warehouse;
    private PickerView pv_response;
    private RadioGroup rg;
    /**
     * Reused item lists for the two pickers; every rebuild clears them and puts the placeholder
     * entry at index 0, so index 0 means nothing is chosen.
     */
    private ArrayList<String> location = new ArrayList<>();
    private ArrayList<String> response = new ArrayList<>();

    /**
     * True while the pickers edit the source side, false for the destination; the dialog starts on
     * the source side.
     */
    private boolean isOut = true;

    private List<WarehouseInfoBean> mWarehouseList;

    /**
     * Both sides' selections persist across side switches; a zone is only kept while its side's
     * warehouse stays the same, because changing a warehouse clears it.
     */
    private WarehouseInfoBean outWarehouse;
    private WarehouseInfoBean.TempZoneBean outTempZone;

    private WarehouseInfoBean inWarehouse;
    private WarehouseInfoBean.TempZoneBean inTempZone;

    private CallBack mCallBack;



    public WarehouseBottomDialog(@NonNull Context context, List<WarehouseInfoBean> warehouseBeanList, CallBack callBack) {
        super(context, R.style.style_dialog);
        mWarehouseList = warehouseBeanList;
        mCallBack = callBack;
        // init builds the views and ends with show(), so constructing the dialog also displays it.
        init();
    }

    private void init() {

        setCancelable(true);
        setCanceledOnTouchOutside(true);


        Window window = getWindow();
        if (window != null) {
            // 显示在底部
            window.setGravity(Gravity.BOTTOM);

            // Zero decor padding plus a MATCH_PARENT width lets the content span the full screen
            // width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_warehouse, null);
        setContentView(view);

        rg = view.findViewById(R.id.rg);
        pv_warehouse = view.findViewById(R.id.pv_warehouse);
        pv_response = view.findViewById(R.id.pv_response);

        initPickView();

        pv_warehouse.setOnSelectPositionListener(new PickerView.OnSelectPositionListener() {
            @Override
            public void onSelect(int i, String s) {
                // The placeholder clears the current side's warehouse; otherwise the first
                // warehouse whose name equals the picked text wins, so duplicate names resolve to
                // the earlier entry, and a name with no match leaves the previous warehouse in
                // place.
                if ("选择站点".equals(s)) {
                    if (isOut) {
                        outWarehouse = null;
                    } else {
                        inWarehouse = null;
                    }
                } else {
                    for (WarehouseInfoBean warehouse : mWarehouseList) {
                        if (TextUtils.equals(warehouse.getName(), s)) {
                            if (isOut) {
                                outWarehouse = warehouse;
                            } else {
                                inWarehouse = warehouse;
                            }
                            break;
                        }
                    }
                }
                // Runs in every branch, so even picking the placeholder resets the zone list and
                // the current side's zone.
                locationChange();
            }
        });

        pv_response.setOnSelectPositionListener(new PickerView.OnSelectPositionListener() {
            @Override
            public void onSelect(int i, String s) {
                if ("选择仓库".equals(s)) {
                    if (isOut) {
                        outTempZone = null;
                    } else {
                        inTempZone = null;
                    }
                } else {
                    // With no warehouse on this side there is nothing to search, so the pick is
                    // ignored; a name matching no zone likewise leaves the stored zone unchanged.
                    WarehouseInfoBean warehouse = isOut ? outWarehouse : inWarehouse;
                    if (warehouse == null) {
                        return;
                    }

                    if (warehouse.getTempZone() != null) {
                        for (WarehouseInfoBean.TempZoneBean tempZone : warehouse.getTempZone()) {
                            if (TextUtils.equals(tempZone.getName(), s)) {
                                if (isOut) {
                                    outTempZone = tempZone;
                                } else {
                                    inTempZone = tempZone;
                                }
                                break;
                            }
                        }
                    }

                }
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves isOut and the pickers as they are.
                if (checkedId == R.id.rb_storage_out) {
                    isOut = true;
                    initPickView();
                } else if (checkedId == R.id.rb_storage_in) {
                    isOut = false;
                    initPickView();
                }
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Source is checked before destination; on a gap the radio group is switched to
                // that side, whose change listener rebuilds the pickers so the incomplete side is
                // shown.
                if (outWarehouse == null || outTempZone == null) {
                    ToastUtil.getInstance().showToast("请选择出库仓库");
                    rg.check(R.id.rb_storage_out);
                    return;
                }

                if (inWarehouse == null || inTempZone == null) {
                    ToastUtil.getInstance().showToast("请选择入库仓库");
                    rg.check(R.id.rb_storage_in);
                    return;
                }

                // Zones whose getType() values differ are refused, and the dialog stays open.
                if (outTempZone.getType() != inTempZone.getType()) {
                    ToastUtil.getInstance().showToast("不同存储温度的仓库不允许调拨");
                    return;
                }

                // The callback runs before dismiss and may be null, in which case confirm only
                // closes the dialog.
                if (mCallBack != null) {
                    mCallBack.onCallBack(outWarehouse, outTempZone, inWarehouse, inTempZone);
                }
                dismiss();
            }
        });

        show();
    }

    /**
     * Rebuilds both pickers for the current side: every warehouse name after the placeholder, and
     * the zones of that side's warehouse when one is set. Selection is restored by name, falling
     * back to index 0 when the side has no warehouse or no zone yet; for example a chosen
     * warehouse with two zones and no zone picked gives three zone entries with the placeholder
     * selected.
     */
    private void initPickView() {
        location.clear();
        response.clear();
        location.add("选择站点");
        response.add("选择仓库");

        if (isOut) {
            for (WarehouseInfoBean warehouse : mWarehouseList) {
                location.add(warehouse.getName());
            }
            if (outWarehouse != null && outWarehouse.getTempZone() != null) {
                for (WarehouseInfoBean.TempZoneBean tempZone : outWarehouse.getTempZone()) {
                    response.add(tempZone.getName());
                }
            }
            pv_warehouse.setData(location);
            pv_response.setData(response);

            if (outWarehouse == null) {
                pv_warehouse.setSelected(0);
                pv_response.setSelected(0);
            } else {
                pv_warehouse.setSelected(outWarehouse.getName());
                if (outTempZone == null) {
                    pv_response.setSelected(0);
                } else {
                    pv_response.setSelected(outTempZone.getName());
                }
            }

        } else {
            for (WarehouseInfoBean warehouse : mWarehouseList) {
                location.add(warehouse.getName());
            }
            if (inWarehouse != null && inWarehouse.getTempZone() != null) {
                for (WarehouseInfoBean.TempZoneBean tempZone : inWarehouse.getTempZone()) {
                    response.add(tempZone.getName());
                }
            }
            pv_warehouse.setData(location);
            pv_response.setData(response);

            if (inWarehouse == null) {
                pv_warehouse.setSelected(0);
                pv_response.setSelected(0);
            } else {
                pv_warehouse.setSelected(inWarehouse.getName());
                if (inTempZone == null) {
                    pv_response.setSelected(0);
                } else {
                    pv_response.setSelected(inTempZone.getName());
                }
            }

        }

        // Scrolling is enabled only when a list holds more than the placeholder; an empty
        // warehouse list leaves the site picker fixed on its single entry.
        pv_warehouse.setCanScroll(location.size() > 1);
        pv_response.setCanScroll(response.size() > 1);
    }

    /**
     * Refills the zone picker from the current side's warehouse, resets it to the placeholder and
     * clears that side's stored zone, so a zone of the previous warehouse cannot outlive a
     * warehouse change; the side is read from the radio group's checked button.
     */
    private void locationChange() {
        response.clear();
        response.add("选择仓库");
        WarehouseInfoBean warehouse = rg.getCheckedRadioButtonId() == R.id.rb_storage_out ? outWarehouse : inWarehouse;
        if (warehouse != null) {
            if (warehouse.getTempZone() != null) {
                for (WarehouseInfoBean.TempZoneBean tempZone : warehouse.getTempZone()) {
                    response.add(tempZone.getName());
                }
            }
        }

        pv_response.setData(response);
        pv_response.setSelected(0);
        pv_response.setCanScroll(response.size() > 1);
        if (rg.getCheckedRadioButtonId() == R.id.rb_storage_out) {
            outTempZone = null;
        } else {
            inTempZone = null;
        }

        executeAnimator(pv_response);
    }


    /**
     * Plays a 200 ms pulse: alpha goes 1 to 0 to 1 and both scales 1 to 1.3 to 1, so the view ends
     * looking as it started.
     */
    private void executeAnimator(View view) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    /**
     * Receives the source warehouse and zone, then the destination warehouse and zone, all
     * non-null and with matching zone types, just before the dialog closes.
     */
    public interface CallBack {
        void onCallBack(WarehouseInfoBean outWarehouse, WarehouseInfoBean.TempZoneBean outTempZone, WarehouseInfoBean inWarehouse, WarehouseInfoBean.TempZoneBean inTempZone);
    }
}
