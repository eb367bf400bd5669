/*
 * Shows a bottom-anchored dialog that edits a working copy of an inventory filter and hands the
 * result to a listener. The constructor inflates the layout, binds every control to this class and
 * copies the caller's filter into mFilter. The quick row offers three one-tap searches that reset
 * the filter, set a single condition, dismiss and report. Opening the advanced panel builds the
 * adapter. From then on each click, radio change or text edit changes mFilter, and
 * refreshMainFrame plus the adapter repaint from it. Confirm dismisses and reports mFilter; cancel
 * only dismisses.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.adapter.StorageFilterAdapter;
import com.melsania.cold.bean.InventoryRequestBody;

import java.util.Iterator;

/**
 * Acts as the single click, radio-group and text-change listener for every control it owns, so
 * each handler must branch on the view or checked id it receives.
 */
public class StorageFilterDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher {

    private LinearLayout ll_quick;
    private TextView tv_advanced_search;
    private TextView tv_storage_not_empty;
    private TextView tv_storage_is_empty;
    private TextView tv_storage_not_full;
    private LinearLayout ll_advanced;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private RecyclerView rv_filter;
    private RadioGroup rg_filter;
    private LinearLayout ll_kucun;
    private RadioGroup rg_kucun;
    private EditText et_inventory_l;
    private EditText et_inventory_h;
    private TextView tv_inventory_not_zero;
    private TextView tv_inventory_is_zero;
    private ScrollView ll_xiaoqi;
    private TextView tv_xinqi;
    private LinearLayout ll_xinqi;
    private TextView tv_xinqi_1;
    private TextView tv_xinqi_2;
    private TextView tv_xinqi_3;
    private TextView tv_zhengqi;
    private LinearLayout ll_zhengqi;
    private TextView tv_zhengqi_1;
    private TextView tv_zhengqi_2;
    private TextView tv_zhengqi_3;
    private TextView tv_linqi;
    private LinearLayout ll_linqi;
    private TextView tv_linqi_1;
    private TextView tv_linqi_2;
    private TextView tv_linqi_3;
    private TextView tv_xianzhiqi;
    private TextView tv_guoqi;
    private LinearLayout ll_wenqu;
    private TextView tv_lengdong;
    private TextView tv_lengcang;
    private TextView tv_changwen;
    private LinearLayout ll_huowei;
    private EditText et_count_l;
    private EditText et_count_h;
    private TextView tv_gl_has_empty;
    private LinearLayout ll_shangxiajia;
    private TextView tv_status_all;
    private TextView tv_status_1;
    private TextView tv_status_2;

    /**
     * Created only in initMainFrame, when the advanced panel is first opened; handlers that call
     * requestRefresh depend on that having happened.
     */
    private StorageFilterAdapter filterAdapter;

    /**
     * Highlight and plain text colours for toggle labels; both stay 0 until initMainFrame loads
     * them from resources.
     */
    private int normalColor,checkedColor;

    /**
     * Working filter edited in place by every handler and shared by reference with the adapter and
     * the listener, so all three see the same state.
     */
    private InventoryRequestBody.Filter mFilter;

    /**
     * Callback that receives the finished filter after the dialog has been dismissed by confirm or
     * by one of the quick-search buttons.
     */
    public interface DialogDismissListener {
        void requestSearch(InventoryRequestBody.Filter filter);
    }

    /**
     * At most one listener is held; it may be null, and every report checks for that first.
     */
    private DialogDismissListener mListener;

    /**
     * The caller's filter is not edited directly: its data goes into a fresh Filter, so cancelling
     * leaves the caller's object as it was, as far as setData copies.
     */
    public StorageFilterDialog(@NonNull Context context, InventoryRequestBody.Filter filter) {
        super(context, R.style.style_dialog);
        // init runs before mFilter is assigned; this is fine because bindListener only attaches
        // listeners and no handler fires during construction.
        init();
        mFilter = new InventoryRequestBody.Filter();
        mFilter.setData(filter);
    }

    /**
     * Configures the window as a full-width, wrap-height sheet pinned to the bottom with no decor
     * padding, then looks up all views and attaches listeners.
     */
    private void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // getWindow can return null, so the window layout is skipped in that case instead of
        // failing; the dialog still gets its content and listeners.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Inflated without a parent, so the root's layout params are ignored and the size comes
        // from the window attributes set above.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_storage_filter, null);
        setContentView(view);


        ll_quick = view.findViewById(R.id.ll_quick);
        tv_advanced_search = view.findViewById(R.id.tv_advanced_search);
        tv_storage_not_empty = view.findViewById(R.id.tv_storage_not_empty);
        tv_storage_is_empty = view.findViewById(R.id.tv_storage_is_empty);
        tv_storage_not_full = view.findViewById(R.id.tv_storage_not_full);
        ll_advanced = view.findViewById(R.id.ll_advanced);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        rv_filter = view.findViewById(R.id.rv_filter);
        rg_filter = view.findViewById(R.id.rg_filter);
        ll_kucun = view.findViewById(R.id.ll_kucun);
        rg_kucun = view.findViewById(R.id.rg_kucun);
        et_inventory_l = view.findViewById(R.id.et_inventory_l);
        et_inventory_h = view.findViewById(R.id.et_inventory_h);
        tv_inventory_not_zero = view.findViewById(R.id.tv_inventory_not_zero);
        tv_inventory_is_zero = view.findViewById(R.id.tv_inventory_is_zero);
        ll_xiaoqi = view.findViewById(R.id.ll_xiaoqi);
        tv_xinqi = view.findViewById(R.id.tv_xinqi);
        ll_xinqi = view.findViewById(R.id.ll_xinqi);
        tv_xinqi_1 = view.findViewById(R.id.tv_xinqi_1);
        tv_xinqi_2 = view.findViewById(R.id.tv_xinqi_2);
        tv_xinqi_3 = view.findViewById(R.id.tv_xinqi_3);
        tv_zhengqi = view.findViewById(R.id.tv_zhengqi);
        ll_zhengqi = view.findViewById(R.id.ll_zhengqi);
        tv_zhengqi_1 = view.findViewById(R.id.tv_zhengqi_1);
        tv_zhengqi_2 = view.findViewById(R.id.tv_zhengqi_2);
        tv_zhengqi_3 = view.findViewById(R.id.tv_zhengqi_3);
        tv_linqi = view.findViewById(R.id.tv_linqi);
        ll_linqi = view.findViewById(R.id.ll_linqi);
        tv_linqi_1 = view.findViewById(R.id.tv_linqi_1);
        tv_linqi_2 = view.findViewById(R.id.tv_linqi_2);
        tv_linqi_3 = view.findViewById(R.id.tv_linqi_3);
        tv_xianzhiqi = view.findViewById(R.id.tv_xianzhiqi);
        tv_guoqi = view.findViewById(R.id.tv_guoqi);
        ll_wenqu = view.findViewById(R.id.ll_wenqu);
        tv_lengdong = view.findViewById(R.id.tv_lengdong);
        tv_lengcang = view.findViewById(R.id.tv_lengcang);
        tv_changwen = view.findViewById(R.id.tv_changwen);
        ll_huowei = view.findViewById(R.id.ll_huowei);
        et_count_l = view.findViewById(R.id.et_count_l);
        et_count_h = view.findViewById(R.id.et_count_h);
        tv_gl_has_empty = view.findViewById(R.id.tv_gl_has_empty);
        ll_shangxiajia = view.findViewById(R.id.ll_shangxiajia);
        tv_status_all = view.findViewById(R.id.tv_status_all);
        tv_status_1 = view.findViewById(R.id.tv_status_1);
        tv_status_2 = view.findViewById(R.id.tv_status_2);

        // Listeners are bound once here; dismiss removes them, and nothing re-binds them
        // afterwards.
        bindListener();
    }

    /**
     * Detaches all listeners after the framework dismiss, so any later callbacks from these views
     * no longer reach this object.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unBindListener();
    }

    /**
     * Text watchers are added, not replaced, so each addTextChangedListener here must be matched
     * by a removeTextChangedListener in unBindListener and refreshMainFrame, or afterTextChanged
     * would run once per extra registration.
     */
    private void bindListener() {
        tv_advanced_search.setOnClickListener(this);
        tv_storage_not_empty.setOnClickListener(this);
        tv_storage_is_empty.setOnClickListener(this);
        tv_storage_not_full.setOnClickListener(this);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        rg_filter.setOnCheckedChangeListener(this);
        rg_kucun.setOnCheckedChangeListener(this);

        et_inventory_l.addTextChangedListener(this);
        et_inventory_h.addTextChangedListener(this);
        tv_inventory_not_zero.setOnClickListener(this);
        tv_inventory_is_zero.setOnClickListener(this);

        tv_xinqi.setOnClickListener(this);
        tv_xinqi_1.setOnClickListener(this);
        tv_xinqi_2.setOnClickListener(this);
        tv_xinqi_3.setOnClickListener(this);
        tv_zhengqi.setOnClickListener(this);
        tv_zhengqi_1.setOnClickListener(this);
        tv_zhengqi_2.setOnClickListener(this);
        tv_zhengqi_3.setOnClickListener(this);
        tv_linqi.setOnClickListener(this);
        tv_linqi_1.setOnClickListener(this);
        tv_linqi_2.setOnClickListener(this);
        tv_linqi_3.setOnClickListener(this);
        tv_xianzhiqi.setOnClickListener(this);
        tv_guoqi.setOnClickListener(this);

        tv_lengdong.setOnClickListener(this);
        tv_lengcang.setOnClickListener(this);
        tv_changwen.setOnClickListener(this);

        et_count_l.addTextChangedListener(this);
        et_count_h.addTextChangedListener(this);
        tv_gl_has_empty.setOnClickListener(this);

        tv_status_all.setOnClickListener(this);
        tv_status_1.setOnClickListener(this);
        tv_status_2.setOnClickListener(this);
    }

    /**
     * Mirrors bindListener one for one; click and checked listeners are cleared by passing null,
     * while text watchers need an explicit remove with the same instance.
     */
    private void unBindListener() {
        tv_advanced_search.setOnClickListener(null);
        tv_storage_not_empty.setOnClickListener(null);
        tv_storage_is_empty.setOnClickListener(null);
        tv_storage_not_full.setOnClickListener(null);

        tv_cancel.setOnClickListener(null);
        tv_confirm.setOnClickListener(null);

        rg_filter.setOnCheckedChangeListener(null);
        rg_kucun.setOnCheckedChangeListener(null);

        et_inventory_l.removeTextChangedListener(this);
        et_inventory_h.removeTextChangedListener(this);
        tv_inventory_not_zero.setOnClickListener(null);
        tv_inventory_is_zero.setOnClickListener(null);

        tv_xinqi.setOnClickListener(null);
        tv_xinqi_1.setOnClickListener(null);
        tv_xinqi_2.setOnClickListener(null);
        tv_xinqi_3.setOnClickListener(null);
        tv_zhengqi.setOnClickListener(null);
        tv_zhengqi_1.setOnClickListener(null);
        tv_zhengqi_2.setOnClickListener(null);
        tv_zhengqi_3.setOnClickListener(null);
        tv_linqi.setOnClickListener(null);
        tv_linqi_1.setOnClickListener(null);
        tv_linqi_2.setOnClickListener(null);
        tv_linqi_3.setOnClickListener(null);
        tv_xianzhiqi.setOnClickListener(null);
        tv_guoqi.setOnClickListener(null);

        tv_lengdong.setOnClickListener(null);
        tv_lengcang.setOnClickListener(null);
        tv_changwen.setOnClickListener(null);

        et_count_l.removeTextChangedListener(this);
        et_count_h.removeTextChangedListener(this);
        tv_gl_has_empty.setOnClickListener(null);

        tv_status_all.setOnClickListener(null);
        tv_status_1.setOnClickListener(null);
        tv_status_2.setOnClickListener(null);
    }

    /**
     * Each advanced-panel branch changes mFilter, then repaints through refreshMainFrame and
     * filterAdapter.requestRefresh, so the labels and the adapter row stay in step with the data.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_advanced_search:
                // initMainFrame has to run before the panel is shown, because it creates
                // filterAdapter and loads the colours that the advanced handlers use.
                initMainFrame();
                ll_quick.setVisibility(View.GONE);
                ll_advanced.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_storage_not_empty:
                // Each quick search wipes every condition first, so the reported filter holds only
                // this one condition, for example zeroInventory 1 with empty period and storage
                // lists.
                cleanFilter();
                mFilter.zeroInventory = 1;
                // The dialog is dismissed before the callback, and the listener gets mFilter
                // itself, not a copy.
                dismiss();
                if (null != mListener) {
                    mListener.requestSearch(mFilter);
                }
                break;
            case R.id.tv_storage_is_empty:
                cleanFilter();
                mFilter.zeroInventory = 2;
                dismiss();
                if (null != mListener) {
                    mListener.requestSearch(mFilter);
                }
                break;
            case R.id.tv_storage_not_full:
                cleanFilter();
                mFilter.emptyGL = 1;
                dismiss();
                if (null != mListener) {
                    mListener.requestSearch(mFilter);
                }
                break;
            // Cancel reports nothing; the edits stay only in this dialog's mFilter copy.
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                if (null != mListener) {
                    mListener.requestSearch(mFilter);
                }
                break;
            case R.id.tv_inventory_not_zero:
                // Tapping the active choice again sets zeroInventory back to 0. Picking a new
                // choice clears the range and unitType, because a zero-stock condition and a
                // numeric range are kept apart.
                if (mFilter.zeroInventory == 1) {
                    mFilter.zeroInventory = 0;
                }else {
                    mFilter.zeroInventory = 1;
                    mFilter.inventoryL = 0;
                    mFilter.inventoryH = 0;
                    mFilter.unitType = 0;
                }
                refreshMainFrame();
                // Every advanced branch that calls requestRefresh needs filterAdapter to exist,
                // which holds once tv_advanced_search has been tapped.
                filterAdapter.requestRefresh();
                break;
            case R.id.tv_inventory_is_zero:
                if (mFilter.zeroInventory == 2) {
                    mFilter.zeroInventory = 0;
                }else {
                    mFilter.zeroInventory = 2;
                    mFilter.inventoryL = 0;
                    mFilter.inventoryH = 0;
                    mFilter.unitType = 0;
                }
                refreshMainFrame();
                filterAdapter.requestRefresh();
                break;
            case R.id.tv_xinqi:
                // Opens the tapped group's sub-panel, or closes it if already open, and hides the
                // other two, so at most one sub-panel is expanded.
                ll_xinqi.setVisibility(ll_xinqi.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ll_zhengqi.setVisibility(View.GONE);
                ll_linqi.setVisibility(View.GONE);
                break;
            case R.id.tv_zhengqi:
                ll_zhengqi.setVisibility(ll_zhengqi.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ll_xinqi.setVisibility(View.GONE);
                ll_linqi.setVisibility(View.GONE);
                break;
            case R.id.tv_linqi:
                ll_linqi.setVisibility(ll_linqi.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ll_xinqi.setVisibility(View.GONE);
                ll_zhengqi.setVisibility(View.GONE);
                break;
            case R.id.tv_xianzhiqi:
                // Groups 3 and 4 have no sub-levels; the sub-period value equals the group number,
                // which changePeriodState stores and refreshMainFrame ignores.
                changePeriodState(3,3);
                break;
            case R.id.tv_guoqi:
                changePeriodState(4,4);
                break;
            case R.id.tv_xinqi_1:
                // Sub-period values are the group number plus .0, .1 or .2 as float literals;
                // refreshMainFrame compares against the same literals, so any new value must be
                // added in both places.
                changePeriodState(0,0);
                break;
            case R.id.tv_xinqi_2:
                changePeriodState(0,0.1f);
                break;
            case R.id.tv_xinqi_3:
                changePeriodState(0,0.2f);
                break;
            case R.id.tv_zhengqi_1:
                changePeriodState(1,1);
                break;
            case R.id.tv_zhengqi_2:
                changePeriodState(1,1.1f);
                break;
            case R.id.tv_zhengqi_3:
                changePeriodState(1,1.2f);
                break;
            case R.id.tv_linqi_1:
                changePeriodState(2,2);
                break;
            case R.id.tv_linqi_2:
                changePeriodState(2,2.1f);
                break;
            case R.id.tv_linqi_3:
                changePeriodState(2,2.2f);
                break;
            // Storage types 0, 1 and 2 are toggled in or out of mFilter.storageType;
            // refreshMainFrame maps the same numbers back to these three labels.
            case R.id.tv_changwen:
                changeStorageType(2);
                break;
            case R.id.tv_lengcang:
                changeStorageType(1);
                break;
            case R.id.tv_lengdong:
                changeStorageType(0);
                break;
            case R.id.tv_gl_has_empty:
                // Turning emptyGL on zeroes both GL counts, so that condition and a count range
                // are not sent together; turning it off leaves the counts at 0.
                if (mFilter.emptyGL == 1) {
                    mFilter.emptyGL = 0;
                }else {
                    mFilter.emptyGL = 1;
                    mFilter.GLCountL = 0;
                    mFilter.GLCountH = 0;
                }
                refreshMainFrame();
                filterAdapter.requestRefresh();
                break;
            case R.id.tv_status_all:
                // Sets status to 0, which clears both status labels; this label's own colour is
                // never changed by refreshMainFrame.
                mFilter.status = 0;
                refreshMainFrame();
                filterAdapter.requestRefresh();
                break;
            case R.id.tv_status_1:
                // status holds one value, so choosing 1 replaces 2; tapping the selected one again
                // sets 0.
                if (mFilter.status == 1) {
                    mFilter.status = 0;
                }else {
                    mFilter.status = 1;
                }
                refreshMainFrame();
                filterAdapter.requestRefresh();
                break;
            case R.id.tv_status_2:
                if (mFilter.status == 2) {
                    mFilter.status = 0;
                }else {
                    mFilter.status = 2;
                }
                refreshMainFrame();
                filterAdapter.requestRefresh();
                break;
        }
    }

    /**
     * Toggles one sub-period inside one period group, removing the group when its last sub-period
     * goes and creating the group when it is missing. Example: from an empty list, (1, 1.1f) adds
     * Period 1 holding [1.1]; calling (1, 1.1f) again removes 1.1, finds the list empty and
     * removes Period 1 too.
     */
    private void changePeriodState(int period, float subPeriod) {
        Iterator<InventoryRequestBody.Period> periodIterator = mFilter.period.iterator();
        while (periodIterator.hasNext()) {
            InventoryRequestBody.Period p = periodIterator.next();
            // For groups 3 and 4 a matching entry is removed whole; any sub-periods it holds are
            // not checked.
            if (period == 3 || period == 4) {
                if (p.period == period) {
                    periodIterator.remove();
                    refreshMainFrame();
                    filterAdapter.requestRefresh();
                    return;
                }
            }else if (period == 0 || period == 1 || period == 2) {
                // A matching group for 0 to 2 is searched for the sub-period; if none matches, the
                // value is added to that group and the method returns without reaching the code
                // that builds a new group.
                if (p.period == period) {
                    Iterator<InventoryRequestBody.SubPeriod> subPeriodIterator = p.subPeriod.iterator();
                    while (subPeriodIterator.hasNext()) {
                        InventoryRequestBody.SubPeriod sp = subPeriodIterator.next();
                        // Exact float equality works because the values stored and compared both
                        // come from the same float literals in onClick, for example 1.1f against
                        // 1.1f.
                        if (sp.subPeriod == subPeriod) {
                            subPeriodIterator.remove();
                            // Removing through the outer iterator keeps the loop valid; removing
                            // from mFilter.period directly while iterating would throw a
                            // concurrent modification error.
                            if (p.subPeriod.isEmpty()) {
                                periodIterator.remove();
                            }
                            refreshMainFrame();
                            filterAdapter.requestRefresh();
                            return;
                        }
                    }
                    // The group exists but lacks this sub-period, so it is appended; a group never
                    // ends up holding the same value twice through this path.
                    InventoryRequestBody.SubPeriod subPeriod1 = new InventoryRequestBody.SubPeriod();
                    subPeriod1.subPeriod = subPeriod;
                    p.subPeriod.add(subPeriod1);
                    refreshMainFrame();
                    filterAdapter.requestRefresh();
                    return;
                }
            }
        }
        // Reached only when no group with this number exists. For 3 and 4 the new group still
        // carries one sub-period equal to its own number, for example Period 3 holding [3.0].
        InventoryRequestBody.Period period1 = new InventoryRequestBody.Period();
        period1.period = period;
        InventoryRequestBody.SubPeriod subPeriod2 = new InventoryRequestBody.SubPeriod();
        subPeriod2.subPeriod = subPeriod;
        period1.subPeriod.add(subPeriod2);
        mFilter.period.add(period1);
        refreshMainFrame();
        filterAdapter.requestRefresh();
    }

    /**
     * Toggles membership: an existing entry with the same type is removed and the method returns;
     * otherwise a new entry is appended. Repeated taps therefore never leave duplicates.
     */
    private void changeStorageType(int storageType) {
        Iterator<InventoryRequestBody.StorageType> iterator = mFilter.storageType.iterator();
        while (iterator.hasNext()) {
            InventoryRequestBody.StorageType storageType1 = iterator.next();
            if (storageType1.storageType == storageType) {
                iterator.remove();
                refreshMainFrame();
                filterAdapter.requestRefresh();
                return;
            }
        }
        InventoryRequestBody.StorageType storageType1 = new InventoryRequestBody.StorageType();
        storageType1.storageType = storageType;
        mFilter.storageType.add(storageType1);
        refreshMainFrame();
        filterAdapter.requestRefresh();
    }

    /**
     * Runs each time the advanced button is tapped, so a new adapter and layout manager replace
     * the previous ones, all bound to the same mFilter.
     */
    private void initMainFrame() {
        // Colours are loaded here, not in init, so no label colours are applied before the
        // advanced panel is built.
        checkedColor = getContext().getResources().getColor(R.color.color_progress_red);
        normalColor = getContext().getResources().getColor(R.color.color_4a);
        rv_filter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the same mFilter instance, so changes made here are visible to it after
        // requestRefresh, and changes it makes are visible here.
        filterAdapter = new StorageFilterAdapter(getContext(), mFilter);
        rv_filter.setAdapter(filterAdapter);
        refreshMainFrame();
        filterAdapter.requestRefresh();
        // When the adapter changes the filter itself, only the labels and fields here need
        // repainting, since the adapter already shows its own change.
        filterAdapter.setListener(new StorageFilterAdapter.FilterItemClickListener() {
            @Override
            public void onItemClick() {
                refreshMainFrame();
            }
        });
    }

    /**
     * Redraws every advanced control from mFilter: inventory choice and range, period labels,
     * storage types, GL counts and status. It reads state only and never changes mFilter.
     */
    private void refreshMainFrame() {
        // Watchers are detached first because setText below would fire afterTextChanged, which
        // calls refreshMainFrame again and would recurse; they are re-attached at the end.
        et_inventory_l.removeTextChangedListener(this);
        et_inventory_h.removeTextChangedListener(this);
        et_count_l.removeTextChangedListener(this);
        et_count_h.removeTextChangedListener(this);

        // zeroInventory wins over unitType: with zeroInventory 1 or 2 the unit radio is cleared
        // and both range fields are emptied whatever unitType says.
        if (mFilter.zeroInventory == 1) {
            rg_kucun.clearCheck();
            et_inventory_l.setText("");
            et_inventory_h.setText("");
            tv_inventory_not_zero.setTextColor(checkedColor);
            tv_inventory_is_zero.setTextColor(normalColor);
        }else if (mFilter.zeroInventory == 2) {
            rg_kucun.clearCheck();
            et_inventory_l.setText("");
            et_inventory_h.setText("");
            tv_inventory_not_zero.setTextColor(normalColor);
            tv_inventory_is_zero.setTextColor(checkedColor);
        }else if (mFilter.unitType == 0) {
            rg_kucun.clearCheck();
            et_inventory_l.setText("");
            et_inventory_h.setText("");
            tv_inventory_not_zero.setTextColor(normalColor);
            tv_inventory_is_zero.setTextColor(normalColor);
        }else if (mFilter.unitType == 1) {
            // check fires onCheckedChanged when the selection changes; the rb_xiang branch there
            // does nothing once unitType is 1 and zeroInventory is 0, which prevents a loop.
            rg_kucun.check(R.id.rb_xiang);
            // Text is rewritten only when its parsed value differs, so the user's typing is kept.
            // Example: field "05" parses to 5, which equals inventoryL 5, so the text stays "05";
            // an empty field parses to 0 and stays empty when inventoryL is 0.
            if (mFilter.inventoryL != getTextViewInt(et_inventory_l)) {
                et_inventory_l.setText(mFilter.inventoryL + "");
            }
            if (mFilter.inventoryH != getTextViewInt(et_inventory_h)) {
                et_inventory_h.setText(mFilter.inventoryH + "");
            }
            tv_inventory_not_zero.setTextColor(normalColor);
            tv_inventory_is_zero.setTextColor(normalColor);
        }
        // A separate if, not part of the chain above, so with unitType 2 the unit-2 radio and
        // values are applied even when zeroInventory is set.
        if (mFilter.unitType == 2) {
            rg_kucun.check(R.id.rb_dai);
            if (mFilter.inventoryL != getTextViewInt(et_inventory_l)) {
                et_inventory_l.setText(mFilter.inventoryL + "");
            }
            if (mFilter.inventoryH != getTextViewInt(et_inventory_h)) {
                et_inventory_h.setText(mFilter.inventoryH + "");
            }
            tv_inventory_not_zero.setTextColor(normalColor);
            tv_inventory_is_zero.setTextColor(normalColor);
        }

        // One flag per selectable label; each is set if any stored sub-period or group matches it,
        // then used to colour the label.
        boolean period00 = false;
        boolean period01 = false;
        boolean period02 = false;
        boolean period10 = false;
        boolean period11 = false;
        boolean period12 = false;
        boolean period20 = false;
        boolean period21 = false;
        boolean period22 = false;
        boolean period3 = false;
        boolean period4 = false;
        // Groups 3 and 4 are flagged by group number and skipped, so their stored sub-period
        // values never reach the checks below.
        for (InventoryRequestBody.Period p : mFilter.period) {
            if (p.period == 3) {
                period3 = true;
                continue;
            }
            if (p.period == 4) {
                period4 = true;
                continue;
            }
            for (InventoryRequestBody.SubPeriod sp : p.subPeriod) {
                if (sp.subPeriod == 0) {
                    period00 = true;
                }else if (sp.subPeriod == 0.1f) {
                    period01 = true;
                }else if (sp.subPeriod == 0.2f) {
                    period02 = true;
                }else if (sp.subPeriod == 1) {
                    period10 = true;
                }else if (sp.subPeriod == 1.1f) {
                    period11 = true;
                }else if (sp.subPeriod == 1.2f) {
                    period12 = true;
                }else if (sp.subPeriod == 2) {
                    period20 = true;
                }else if (sp.subPeriod == 2.1f) {
                    period21 = true;
                }else if (sp.subPeriod == 2.2f) {
                    period22 = true;
                }
            }
        }
        tv_xinqi_1.setTextColor(period00 ? checkedColor : normalColor);
        tv_xinqi_2.setTextColor(period01 ? checkedColor : normalColor);
        tv_xinqi_3.setTextColor(period02 ? checkedColor : normalColor);
        // A group title is highlighted only when all three of its sub-periods are selected; two of
        // three leaves it plain.
        tv_xinqi.setTextColor(period00 && period01 && period02 ? checkedColor : normalColor);

        tv_zhengqi_1.setTextColor(period10 ? checkedColor : normalColor);
        tv_zhengqi_2.setTextColor(period11 ? checkedColor : normalColor);
        tv_zhengqi_3.setTextColor(period12 ? checkedColor : normalColor);
        tv_zhengqi.setTextColor(period10 && period11 && period12 ? checkedColor : normalColor);

        tv_linqi_1.setTextColor(period20 ? checkedColor : normalColor);
        tv_linqi_2.setTextColor(period21 ? checkedColor : normalColor);
        tv_linqi_3.setTextColor(period22 ? checkedColor : normalColor);
        tv_linqi.setTextColor(period20 && period21 && period22 ? checkedColor : normalColor);

        tv_xianzhiqi.setTextColor(period3 ? checkedColor : normalColor);
        tv_guoqi.setTextColor(period4 ? checkedColor : normalColor);

        boolean st0 = false;
        boolean st1 = false;
        boolean st2 = false;
        for (InventoryRequestBody.StorageType s : mFilter.storageType) {
            if (s.storageType == 0) {
                st0 = true;
            }else if (s.storageType == 1) {
                st1 = true;
            }else if (s.storageType == 2) {
                st2 = true;
            }
        }
        tv_lengdong.setTextColor(st0 ? checkedColor : normalColor);
        tv_lengcang.setTextColor(st1 ? checkedColor : normalColor);
        tv_changwen.setTextColor(st2 ? checkedColor : normalColor);

        // A count of 0 is shown as an empty field, so a typed "0" is cleared on the next refresh;
        // other values are rewritten only when the parsed text differs.
        if (mFilter.GLCountL == 0) {
            et_count_l.setText("");
        } else if (mFilter.GLCountL != getTextViewInt(et_count_l)) {
            et_count_l.setText(mFilter.GLCountL + "");
        }
        if (mFilter.GLCountH == 0) {
            et_count_h.setText("");
        } else if (mFilter.GLCountH != getTextViewInt(et_count_h)) {
            et_count_h.setText(mFilter.GLCountH + "");
        }
        tv_gl_has_empty.setTextColor(mFilter.emptyGL == 1 ? checkedColor : normalColor);

        // Status values other than 0, 1 or 2 leave both labels with their previous colours.
        if (mFilter.status == 0) {
            tv_status_1.setTextColor(normalColor);
            tv_status_2.setTextColor(normalColor);
        }else if (mFilter.status == 1) {
            tv_status_1.setTextColor(checkedColor);
            tv_status_2.setTextColor(normalColor);
        }else if (mFilter.status == 2) {
            tv_status_1.setTextColor(normalColor);
            tv_status_2.setTextColor(checkedColor);
        }

        // Re-attached once each, balancing the four removals at the top, so each field keeps
        // exactly one registration of this watcher.
        et_inventory_l.addTextChangedListener(this);
        et_inventory_h.addTextChangedListener(this);
        et_count_l.addTextChangedListener(this);
        et_count_h.addTextChangedListener(this);
    }

    /**
     * Shared by the tab group and the unit group; the checked id alone decides which panel or unit
     * applies, and clearCheck's -1 matches no case.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignores a report whose button is not checked, so only an actual selection switches
        // panels or units.
        View viewById = findViewById(checkedId);
        if (viewById instanceof RadioButton) {
            if (!((RadioButton) viewById).isChecked()) {
                return;
            }
        }
        switch (checkedId) {
            // Each tab shows one of the five sections and hides the other four; only the inventory
            // tab repaints, so its fields and radio reflect the current filter when shown.
            case R.id.rb_qujain:
                ll_kucun.setVisibility(View.VISIBLE);
                ll_xiaoqi.setVisibility(View.GONE);
                ll_wenqu.setVisibility(View.GONE);
                ll_huowei.setVisibility(View.GONE);
                ll_shangxiajia.setVisibility(View.GONE);
                refreshMainFrame();
                break;
            case R.id.rb_qiduan:
                ll_kucun.setVisibility(View.GONE);
                ll_xiaoqi.setVisibility(View.VISIBLE);
                ll_wenqu.setVisibility(View.GONE);
                ll_huowei.setVisibility(View.GONE);
                ll_shangxiajia.setVisibility(View.GONE);
                break;
            case R.id.rb_wenqu:
                ll_kucun.setVisibility(View.GONE);
                ll_xiaoqi.setVisibility(View.GONE);
                ll_wenqu.setVisibility(View.VISIBLE);
                ll_huowei.setVisibility(View.GONE);
                ll_shangxiajia.setVisibility(View.GONE);
                break;
            case R.id.rb_huowei:
                ll_kucun.setVisibility(View.GONE);
                ll_xiaoqi.setVisibility(View.GONE);
                ll_wenqu.setVisibility(View.GONE);
                ll_huowei.setVisibility(View.VISIBLE);
                ll_shangxiajia.setVisibility(View.GONE);
                break;
            case R.id.rb_shangxiajia:
                ll_kucun.setVisibility(View.GONE);
                ll_xiaoqi.setVisibility(View.GONE);
                ll_wenqu.setVisibility(View.GONE);
                ll_huowei.setVisibility(View.GONE);
                ll_shangxiajia.setVisibility(View.VISIBLE);
                break;
            // Choosing a unit clears zeroInventory, so the range and unit apply again; the guard
            // skips work when refreshMainFrame itself re-checks the button already set.
            case R.id.rb_xiang:
                if (mFilter.unitType != 1 || mFilter.zeroInventory != 0) {
                    mFilter.unitType = 1;
                    mFilter.zeroInventory = 0;
                    refreshMainFrame();
                    filterAdapter.requestRefresh();
                }
                break;
            case R.id.rb_dai:
                if (mFilter.unitType != 2 || mFilter.zeroInventory != 0) {
                    mFilter.unitType = 2;
                    mFilter.zeroInventory = 0;
                    refreshMainFrame();
                    filterAdapter.requestRefresh();
                }
                break;
        }
    }

    /**
     * Resets every filter field to 0 and empties both lists; used only by the quick searches so
     * they start from a blank filter.
     */
    private void cleanFilter() {
        mFilter.zeroInventory = 0;
        mFilter.inventoryL = 0;
        mFilter.inventoryH = 0;
        mFilter.unitType = 0;
        mFilter.emptyGL = 0;
        mFilter.GLCountL = 0;
        mFilter.GLCountH = 0;
        mFilter.status = 0;
        mFilter.storageType.clear();
        mFilter.period.clear();
    }

    /**
     * Replaces any previous listener; passing null stops reports.
     */
    public void setListener(DialogDismissListener l) {
        this.mListener = l;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Re-reads all four fields, whichever one changed, so mFilter always matches the visible text
     * after any edit; the Editable argument is not used.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String stringL = et_inventory_l.getText().toString().trim();
        if (TextUtils.isEmpty(stringL)) {
            mFilter.inventoryL = 0;
        }else {
            mFilter.inventoryL = getTextViewInt(stringL);
            // Typing a bound while no unit is set picks unit 1 and clears zeroInventory. Example:
            // zeroInventory 2, user types "1" in the low field, giving inventoryL 1, unitType 1,
            // zeroInventory 0; the refresh then checks the unit-1 radio, whose handler sees
            // nothing to change.
            if (mFilter.unitType == 0) {
                mFilter.unitType = 1;
                mFilter.zeroInventory = 0;
            }
        }
        String stringH = et_inventory_h.getText().toString().trim();
        if (TextUtils.isEmpty(stringH)) {
            mFilter.inventoryH = 0;
        }else {
            mFilter.inventoryH = getTextViewInt(stringH);
            if (mFilter.unitType == 0) {
                mFilter.unitType = 1;
                mFilter.zeroInventory = 0;
            }
        }
        // GL counts are stored as typed, with empty text taken as 0; unlike the inventory bounds
        // they do not change emptyGL.
        String stringQtyL = et_count_l.getText().toString().trim();
        if (TextUtils.isEmpty(stringQtyL)) {
            mFilter.GLCountL = 0;
        }else {
            mFilter.GLCountL = getTextViewInt(stringQtyL);
        }
        String stringQtyH = et_count_h.getText().toString().trim();
        if (TextUtils.isEmpty(stringQtyH)) {
            mFilter.GLCountH = 0;
        }else {
            mFilter.GLCountH = getTextViewInt(stringQtyH);
        }

        // The refresh runs with watchers detached, so rewriting field text here does not call
        // afterTextChanged again.
        refreshMainFrame();
        filterAdapter.requestRefresh();
    }

    /**
     * Convenience overload that trims the view's text before parsing it.
     */
    private int getTextViewInt(TextView tv) {
        return getTextViewInt(tv.getText().toString().trim());
    }

    /**
     * Returns 0 when parsing fails, so empty text, non-digits and values beyond int range such as
     * "99999999999" all give 0, the same as a typed "0".
     */
    private int getTextViewInt(String text) {
        int i = 0;
        try {
            i = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}
