/*
 * A filter dialog that edits the object returned by copy() on the caller's order-list request body
 * and hands it back through CallBack when the user confirms. The constructor runs init(), which
 * builds the views, chooses the status labels from mRequestBody.state, fills the date pickers,
 * wires listeners and then calls show(), so creating the dialog also displays it. The radio group
 * switches between three panels: date pickers, status labels, and a two-level site and zone
 * picker. The date and site panels write into mRequestBody only when their own confirm icon is
 * tapped, and the status labels write on tap. refreshView keeps the adapter and the label
 * highlights in line with the request body after each change.
 */
package com.melsania.cold.Views.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.PickerView;
import com.melsania.cold.Views.adapter.OrderFilterAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.UserOrderListRequestBody;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click and radio-group listener, so onClick and onCheckedChanged dispatch on view
 * ids; those listeners are attached in bindListener and removed again in dismiss.
 */
public class OrderFilterDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TextView tv_cancel;
    private TextView tv_confirm;
    private OrderFilterAdapter mAdapter;
    /**
     * Working request object that every panel and the adapter modify; the finished filter is this
     * object, passed to the callback on confirm.
     */
    private UserOrderListRequestBody mRequestBody;
    private RadioGroup rg_filter;
    private RelativeLayout rl_date;
    private PickerView year_pv;
    private PickerView month_pv;
    private PickerView day_pv;
    private ImageView iv_confirm;
    private LinearLayout ll_order_status;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private RelativeLayout rl_storage;
    private PickerView pv_location;
    private PickerView pv_response;
    /**
     * Backing lists for the three date pickers, cleared and refilled in place by initCalendar,
     * monthChange and dayChange before being handed to setData again.
     */
    private ArrayList<String> year = new ArrayList<>();
    private ArrayList<String> month = new ArrayList<>();
    private ArrayList<String> day = new ArrayList<>();
    //规定的开始时间
    private int startYear;
    private int startMonth;
    private int startDay;
    //规定的结束时间
    private int endYear;
    private int endMonth;
    private int endDay;
    /**
     * The date being assembled from the three pickers; each picker listener writes one field into
     * it, and the iv_confirm branch of onClick formats it as yyyy-MM-dd.
     */
    private Calendar selectedCalender = Calendar.getInstance();

    private int colorRed;
    private int colorNormal;
    /**
     * Each array supplies the four labels for tv_1..tv_4 and is chosen in init by
     * mRequestBody.state; the arrays for states 3 and 4 leave the fourth label empty, which
     * matches clickTv4 returning without a change for those two states.
     */
    public static final String[] stateText1 = {"全部状态", "待确认", "处理中", "已处理"};
    public static final String[] stateText2 = {"全部状态", "待接单", "待出库", "已出库"};
    public static final String[] stateText3 = {"全部状态", "待出库", "已出库", ""};
    public static final String[] stateText4 = {"全部状态", "待入库", "已入库", ""};
    public static final String[] stateText5 = {"全部状态", "待出库", "在途", "已入库"};
    public static final String[] stateText6 = {"全部状态", "待接单", "已发货", "已签收"};
    private List<WarehouseInfoBean> mWarehouseList;
    /**
     * Picker rows for the site level and the zone level; index 0 is always the "all" entry,
     * followed by warehouse names or by the zone names of the chosen warehouse.
     */
    private ArrayList<String> location = new ArrayList<>();
    private ArrayList<String> response = new ArrayList<>();
    private ImageView iv_confirm_storage;
    /**
     * Ids picked in the storage panel, with an empty string meaning the "all" row; they reach
     * mRequestBody only when iv_confirm_storage is tapped.
     */
    private String selectWid = "";
    private String selectTid = "";
    private CallBack mCallBack;

    /**
     * Colours are read once here so that refreshView can switch each label between the red
     * highlight and the normal colour without further resource lookups.
     */
    public OrderFilterDialog(@NonNull Context context, UserOrderListRequestBody requestBody, List<WarehouseInfoBean> warehouseInfos, CallBack callBack) {
        super(context, R.style.style_dialog);
        mRequestBody = requestBody.copy();
        mWarehouseList = warehouseInfos;
        mCallBack = callBack;
        colorRed = context.getResources().getColor(R.color.color_progress_red);
        colorNormal = context.getResources().getColor(R.color.color_4a);
        init();
    }

    private void init() {
        // A tap outside the dialog or the back key closes it through dismiss, and no callback is
        // made.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Pins the dialog to the top of the screen at full width, with its height following the
        // content.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attr);
        }

        View dialog = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_order_filter, null);
        setContentView(dialog);

        RecyclerView rv_filter = dialog.findViewById(R.id.rv_filter);
        tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_confirm = dialog.findViewById(R.id.tv_confirm);
        rg_filter = dialog.findViewById(R.id.rg_filter);
        rl_date = dialog.findViewById(R.id.rl_date);
        year_pv = dialog.findViewById(R.id.year_pv);
        month_pv = dialog.findViewById(R.id.month_pv);
        day_pv = dialog.findViewById(R.id.day_pv);
        iv_confirm = dialog.findViewById(R.id.iv_confirm);
        ll_order_status = dialog.findViewById(R.id.ll_order_status);
        tv_1 = dialog.findViewById(R.id.tv_1);
        tv_2 = dialog.findViewById(R.id.tv_2);
        tv_3 = dialog.findViewById(R.id.tv_3);
        tv_4 = dialog.findViewById(R.id.tv_4);
        rl_storage = dialog.findViewById(R.id.rl_storage);
        pv_location = dialog.findViewById(R.id.pv_location);
        pv_response = dialog.findViewById(R.id.pv_response);
        iv_confirm_storage = dialog.findViewById(R.id.iv_confirm_storage);

        // stateText1 stays as the default for any state value not listed below; in that case the
        // adapter still receives stateText1, while tv_1..tv_4 keep whatever text the layout gives
        // them.
        String[] stateText = stateText1;
        switch (mRequestBody.state) {
            case 1:
            case 6:
                // Each state case also chooses which storage radio buttons appear. Only state 5
                // shows both the in and out options; states 1, 6 and 4 show only "in", and states
                // 2, 3 and 8 show only "out".
                dialog.findViewById(R.id.rb_storage_in).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.rb_storage_out).setVisibility(View.GONE);
                stateText = stateText1;
                tv_1.setText(stateText1[0]);
                tv_2.setText(stateText1[1]);
                tv_3.setText(stateText1[2]);
                tv_4.setText(stateText1[3]);
                break;
            case 5:
                dialog.findViewById(R.id.rb_storage_in).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.rb_storage_out).setVisibility(View.VISIBLE);
                stateText = stateText5;
                tv_1.setText(stateText5[0]);
                tv_2.setText(stateText5[1]);
                tv_3.setText(stateText5[2]);
                tv_4.setText(stateText5[3]);
                break;
            case 4:
                dialog.findViewById(R.id.rb_storage_in).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.rb_storage_out).setVisibility(View.GONE);
                stateText = stateText4;
                tv_1.setText(stateText4[0]);
                tv_2.setText(stateText4[1]);
                tv_3.setText(stateText4[2]);
                tv_4.setText(stateText4[3]);
                break;
            case 2:
                dialog.findViewById(R.id.rb_storage_in).setVisibility(View.GONE);
                dialog.findViewById(R.id.rb_storage_out).setVisibility(View.VISIBLE);
                stateText = stateText2;
                tv_1.setText(stateText2[0]);
                tv_2.setText(stateText2[1]);
                tv_3.setText(stateText2[2]);
                tv_4.setText(stateText2[3]);
                break;
            case 3:
                dialog.findViewById(R.id.rb_storage_in).setVisibility(View.GONE);
                dialog.findViewById(R.id.rb_storage_out).setVisibility(View.VISIBLE);
                stateText = stateText3;
                tv_1.setText(stateText3[0]);
                tv_2.setText(stateText3[1]);
                tv_3.setText(stateText3[2]);
                tv_4.setText(stateText3[3]);
                break;
            case 8:
                dialog.findViewById(R.id.rb_storage_in).setVisibility(View.GONE);
                dialog.findViewById(R.id.rb_storage_out).setVisibility(View.VISIBLE);
                stateText = stateText6;
                tv_1.setText(stateText6[0]);
                tv_2.setText(stateText6[1]);
                tv_3.setText(stateText6[2]);
                tv_4.setText(stateText6[3]);
                break;
        }

        // The adapter gets the same mRequestBody, so its item clicks change the request directly
        // and then call refreshView to repaint the highlights here.
        rv_filter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new OrderFilterAdapter(getContext(), mRequestBody, mWarehouseList);
        mAdapter.setStateText(stateText);
        rv_filter.setAdapter(mAdapter);
        mAdapter.setListener(new OrderFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                refreshView();
            }
        });

        // Views and picker data have to exist before the listeners are bound and before
        // refreshView paints the initial highlight for the current status.
        initCalendar();

        bindListener();

        refreshView();

        show();
    }

    /**
     * Sets up the selectable range from the parsed start date up to today and fills the three
     * pickers. The year list runs from startYear through endYear inclusive, so a current year N
     * years after startYear gives N+1 entries. This is called again every time a date radio button
     * is checked, which resets the pickers to today.
     */
    private void initCalendar() {
        Calendar currentCalender = Calendar.getInstance();
        Calendar startCalender = Calendar.getInstance();
        Calendar endCalender = Calendar.getInstance();

        // The selection starts at the current moment, not at any date already stored in
        // mRequestBody.
        selectedCalender.setTime(endCalender.getTime());

        startCalender.setTime(DateUtils.parse(("2000-01-01"), "yyyy-MM-dd"));

        startYear = startCalender.get(Calendar.YEAR);
        startMonth = startCalender.get(Calendar.MONTH) + 1;
        startDay = startCalender.get(Calendar.DAY_OF_MONTH);

        endYear = endCalender.get(Calendar.YEAR);
        endMonth = endCalender.get(Calendar.MONTH) + 1;
        endDay = endCalender.get(Calendar.DAY_OF_MONTH);

        year.clear();
        month.clear();
        day.clear();
        for (int i = startYear; i <= endYear; i++) {
            year.add(String.valueOf(i));
        }
        // The current year is the one preselected below, so when the range spans more than one
        // year the months run from 1 to endMonth, the months that can be chosen in that year.
        for (int i = (startYear == endYear ? startMonth : 1); i <= endMonth; i++) {
            month.add(formatTimeUnit(i));
        }

        for (int i = startDay; i <= startCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            day.add(formatTimeUnit(i));
        }
        year_pv.setData(year);
        month_pv.setData(month);
        day_pv.setData(day);

        // setSelected returns false when the text is not among the entries, and the picker then
        // falls back to its first row.
        if (!year_pv.setSelected(String.valueOf(currentCalender.get(Calendar.YEAR)))) {
            year_pv.setSelected(0);
        }
        if (!month_pv.setSelected(formatTimeUnit(currentCalender.get(Calendar.MONTH) + 1))) {
            month_pv.setSelected(0);
        }
        if (!day_pv.setSelected(formatTimeUnit(currentCalender.get(Calendar.DAY_OF_MONTH)))) {
            day_pv.setSelected(0);
        }

        // Scrolling is turned off when a picker holds only one entry.
        year_pv.setCanScroll(year.size() > 1);
        month_pv.setCanScroll(month.size() > 1);
        day_pv.setCanScroll(day.size() > 1);

        year_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Changing the year rebuilds the month list for that year, and monthChange in turn
                // rebuilds the days.
                selectedCalender.set(Calendar.YEAR, Integer.parseInt(text));
                monthChange();
            }
        });

        month_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The day is set to 1 before the month is changed so that a lenient Calendar does
                // not roll over. For example, with day 31 selected, moving to a 30-day month would
                // otherwise spill into the following month.
                selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
                selectedCalender.set(Calendar.MONTH, Integer.parseInt(text) - 1);
                dayChange();
            }
        });

        day_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
            }
        });
    }

    /**
     * Pads to two digits, so 7 becomes "07" while 12 stays "12"; the picker entries and the
     * setSelected lookups both rely on this same form.
     */
    private String formatTimeUnit(int unit) {
        if (unit < 10) {
            return "0" + unit;
        } else {
            return String.valueOf(unit);
        }
    }

    /**
     * 选中年份，改变月份
     */
    private void monthChange() {
        // Cutting off the months at either end keeps the chosen year and month inside the
        // start-to-end range; startYear is tested first, so if the range lies within a single year
        // the list runs from startMonth to 12.
        month.clear();
        int selectedYear = selectedCalender.get(Calendar.YEAR);
        if (selectedYear == startYear) { //如果是开始年份，只能从开始月份开始往后选择
            for (int i = startMonth; i <= 12; i++) {
                month.add(formatTimeUnit(i));
            }
        } else if (selectedYear == endYear) { //如果是结束年份，只能选择到结束月份
            for (int i = 1; i <= endMonth; i++) {
                month.add(formatTimeUnit(i));
            }
        } else { //如果不是开始年份也不是结束年份，那就将12个月按顺序拷贝过去
            for (int i = 1; i <= 12; i++) {
                month.add(formatTimeUnit(i));
            }
        }
        // The calendar follows the picker's reset to row 0, so the selected month always becomes
        // the first month on the list.
        selectedCalender.set(Calendar.MONTH, Integer.parseInt(month.get(0)) - 1);
        month_pv.setData(month);
        month_pv.setSelected(0);
        executeAnimator(month_pv);
        // The day list is rebuilt 100 ms later through the month picker's message queue rather
        // than straight away.
        month_pv.postDelayed(new Runnable() {
            @Override
            public void run() {
                dayChange();
            }
        }, 100);
    }

    /**
     * 选中月份，改变日
     */
    private void dayChange() {
        // Rebuilds the day list for the month now held in selectedCalender; the upper bound comes
        // from getActualMaximum, so February gives 29 days in a leap year and 28 otherwise.
        day.clear();
        Calendar calendar = selectedCalender;
        int selectedYear = calendar.get(Calendar.YEAR);
        int selectedMonth = calendar.get(Calendar.MONTH) + 1;
        //是开始年份和开始月份，那么只能从开始日开始选起
        if (selectedYear == startYear && selectedMonth == startMonth) {
            for (int i = startDay; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i));
            }
        } else if (selectedYear == endYear && selectedMonth == endMonth) {
            //如果是结束年份和结束月份，那么只能选到结束的日期
            for (int i = 1; i <= endDay; i++) {
                day.add(formatTimeUnit(i));
            }
        } else {
            // 既不是开始也不是结束，就从一日拷贝到当月最后一天
            for (int i = 1; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i));
            }
        }
        // As in monthChange, the calendar day is moved to the first entry so that it agrees with
        // the picker row selected next.
        selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day.get(0)));
        day_pv.setData(day);
        day_pv.setSelected(0);
        executeAnimator(day_pv);
    }


    /**
     * 初始化一级，二级数据
     */
    private void initStorage() {
        // Opening the storage panel always clears both ids and shows only the "all" rows, whatever
        // ids mRequestBody already holds.
        selectWid = "";
        selectTid = "";
        location.clear();
        response.clear();
        location.add("全部站点");
        for (WarehouseInfoBean warehouse : mWarehouseList) {
            location.add(warehouse.getName());
        }
        // The zone level holds only its "all" row until a site is chosen and locationChange fills
        // it in.
        response.add("全部仓库");
        pv_location.setData(location);
        pv_response.setData(response);
        pv_location.setSelected(0);
        pv_response.setSelected(0);

        pv_location.setCanScroll(location.size() > 1);
        pv_response.setCanScroll(response.size() > 1);

        pv_location.setOnSelectPositionListener(new PickerView.OnSelectPositionListener() {
            @Override
            public void onSelect(int position, String text) {
                // The site is found by matching its display name; if two warehouses share a name,
                // the first one in mWarehouseList provides selectWid.
                if (!TextUtils.equals(text, "全部站点")) {
                    for (WarehouseInfoBean warehouse : mWarehouseList) {
                        if (TextUtils.equals(warehouse.getName(), text)) {
                            selectWid = warehouse.getId();
                            break;
                        }
                    }
                } else {
                    selectWid = "";
                }
                locationChange();
            }
        });

        pv_response.setOnSelectPositionListener(new PickerView.OnSelectPositionListener() {
            @Override
            public void onSelect(int position, String text) {
                // The zone id is searched only among the zones of the warehouse whose id equals
                // selectWid. Within those zones there is no break, so if names repeat, the last
                // matching zone sets selectTid.
                if (!TextUtils.equals(text, "全部仓库")) {
                    for (WarehouseInfoBean warehouse : mWarehouseList) {
                        if (TextUtils.equals(warehouse.getId(), selectWid)) {
                            List<WarehouseInfoBean.TempZoneBean> tempZone = warehouse.getTempZone();
                            if (tempZone != null && !tempZone.isEmpty()) {
                                for (WarehouseInfoBean.TempZoneBean temp : tempZone) {
                                    if (TextUtils.equals(temp.getName(), text)) {
                                        selectTid = temp.getId();
                                    }
                                }
                            }
                            break;
                        }
                    }
                } else {
                    selectTid = "";
                }
            }
        });
    }

    /**
     * 一级改变了，二级联动改变
     */
    private void locationChange() {
        // Each site change rebuilds the zone list from that warehouse's temp zones; for the "all"
        // site, an empty selectWid, only the "all" row remains.
        response.clear();
        response.add("全部仓库");
        if (!TextUtils.isEmpty(selectWid)) {
            for (WarehouseInfoBean bean : mWarehouseList) {
                if (TextUtils.equals(selectWid, bean.getId())) {
                    List<WarehouseInfoBean.TempZoneBean> tempZone = bean.getTempZone();
                    if (tempZone != null) {
                        for (WarehouseInfoBean.TempZoneBean ls : tempZone) {
                            response.add(ls.getName());
                        }
                    }
                }
            }
        }
        pv_response.setData(response);
        pv_response.setSelected(0);
        pv_response.setCanScroll(response.size() > 1);
        // The zone chosen earlier belonged to the previous site, so the zone id is cleared along
        // with the list.
        selectTid = "";
        executeAnimator(pv_response);
    }

    /**
     * Gives brief feedback when a picker's data is swapped: over 200 ms the view fades out and
     * back in while scaling to 1.3 and back to 1.
     */
    private void executeAnimator(View view) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY).setDuration(200).start();
    }

    @Override
    public void dismiss() {
        // Listeners are detached after the dialog closes, so views from a dismissed dialog no
        // longer call back into it.
        super.dismiss();
        unBindListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // A half-open range is completed before checking. A start date with no end date
                // gets today's date as its end. An end date in year Y with no start date gets
                // Y-01-01 as its start, taken from the text before the first "-".
                if (!TextUtils.isEmpty(mRequestBody.startDate) && TextUtils.isEmpty(mRequestBody.endDate)) {
                    mRequestBody.endDate = DateUtils.getCurrDateStr("yyyy-MM-dd");
                } else if (!TextUtils.isEmpty(mRequestBody.endDate) && TextUtils.isEmpty(mRequestBody.startDate)) {
                    mRequestBody.startDate = mRequestBody.endDate.split("-")[0] + "-01-01";
                }
                // Any exception from converting or comparing the dates is printed and then
                // ignored, so the callback still runs; this includes the case where neither date
                // is set.
                try {
                    Date ed = DateUtils.converToDate(mRequestBody.endDate);
                    Date sd = DateUtils.converToDate(mRequestBody.startDate);
                    // A negative difference means the start comes after the end, so a toast is
                    // shown and the dialog stays open without calling back.
                    if (ed.getTime() - sd.getTime() < 0) {
                        ToastUtil.getInstance().showToast("开始时间不能大于结束时间");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mCallBack != null) {
                    mCallBack.callBack(mRequestBody);
                }
                dismiss();
                break;
            case R.id.iv_confirm:
                // The picked date goes to the start or end field depending on which date radio
                // button is checked; with any other button checked, nothing is written.
                if (rg_filter.getCheckedRadioButtonId() == R.id.rb_start_time) {
                    mRequestBody.startDate = DateUtils.format(selectedCalender.getTime(), "yyyy-MM-dd");
                } else if (rg_filter.getCheckedRadioButtonId() == R.id.rb_end_time) {
                    mRequestBody.endDate = DateUtils.format(selectedCalender.getTime(), "yyyy-MM-dd");
                }
                refreshView();
                break;
            case R.id.tv_1:
                clickTv1();
                break;
            case R.id.tv_2:
                clickTv2();
                break;
            case R.id.tv_3:
                clickTv3();
                break;
            case R.id.tv_4:
                clickTv4();
                break;
            case R.id.iv_confirm_storage:
                // The same selectWid and selectTid pair is written to either the out fields or the
                // in fields, depending on the checked storage radio button.
                if (rg_filter.getCheckedRadioButtonId() == R.id.rb_storage_out) {
                    mRequestBody.outWId = selectWid;
                    mRequestBody.outTId = selectTid;
                } else if (rg_filter.getCheckedRadioButtonId() == R.id.rb_storage_in) {
                    mRequestBody.inWId = selectWid;
                    mRequestBody.inTId = selectTid;
                }
                refreshView();
                break;
        }
    }

    /**
     * tv_1 maps to status -1 for every listed state; for any other state the status stays as it
     * is, but the view is still refreshed.
     */
    private void clickTv1() {
        switch (mRequestBody.state) {
            case 1:
            case 6:
            case 5:
            case 4:
            case 2:
            case 3:
            case 8:
                mRequestBody.status = -1;
                break;
        }
        refreshView();
    }

    /**
     * tv_2 maps to status 0 for every listed state.
     */
    private void clickTv2() {
        switch (mRequestBody.state) {
            case 1:
            case 6:
            case 5:
            case 4:
            case 2:
            case 3:
            case 8:
                mRequestBody.status = 0;
                break;
        }
        refreshView();
    }

    /**
     * The third label maps to status 1 for states 4 and 3, whose label sets have only three
     * entries, and to status 3 for the other listed states.
     */
    private void clickTv3() {
        switch (mRequestBody.state) {
            case 1:
            case 6:
            case 5:
            case 2:
            case 8:
                mRequestBody.status = 3;
                break;
            case 4:
            case 3:
                mRequestBody.status = 1;
                break;
        }
        refreshView();
    }

    /**
     * States 4 and 3 have an empty fourth label, so tapping it returns without changing the status
     * or refreshing.
     */
    private void clickTv4() {
        switch (mRequestBody.state) {
            case 1:
            case 6:
            case 5:
            case 2:
            case 8:
                mRequestBody.status = 1;
                break;
            case 4:
            case 3:
                return;
        }
        refreshView();
    }

    /**
     * Highlights the single label that matches mRequestBody.status, following the same mapping as
     * clickTv1..clickTv4. Status 1 lights tv_3 for states 3 and 4 and tv_4 otherwise. Any other
     * status value leaves all four labels in the normal colour.
     */
    private void refreshView() {
        mAdapter.requestRefresh();
        if (mRequestBody.status == -1) {
            tv_1.setTextColor(colorRed);
            tv_2.setTextColor(colorNormal);
            tv_3.setTextColor(colorNormal);
            tv_4.setTextColor(colorNormal);
        } else if (mRequestBody.status == 0) {
            tv_1.setTextColor(colorNormal);
            tv_2.setTextColor(colorRed);
            tv_3.setTextColor(colorNormal);
            tv_4.setTextColor(colorNormal);
        } else if (mRequestBody.status == 3) {
            tv_1.setTextColor(colorNormal);
            tv_2.setTextColor(colorNormal);
            tv_3.setTextColor(colorRed);
            tv_4.setTextColor(colorNormal);
        } else if (mRequestBody.status == 1) {
            boolean lastIsThird = mRequestBody.state == 3 || mRequestBody.state == 4;
            tv_1.setTextColor(colorNormal);
            tv_2.setTextColor(colorNormal);
            tv_3.setTextColor(lastIsThird ? colorRed : colorNormal);
            tv_4.setTextColor(lastIsThird ? colorNormal : colorRed);
        } else {
            tv_1.setTextColor(colorNormal);
            tv_2.setTextColor(colorNormal);
            tv_3.setTextColor(colorNormal);
            tv_4.setTextColor(colorNormal);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_storage_out:
            case R.id.rb_storage_in:
                rl_date.setVisibility(View.GONE);
                ll_order_status.setVisibility(View.GONE);
                rl_storage.setVisibility(View.VISIBLE);
                initStorage();
                break;
            case R.id.rb_start_time:
            case R.id.rb_end_time:
                rl_date.setVisibility(View.VISIBLE);
                ll_order_status.setVisibility(View.GONE);
                rl_storage.setVisibility(View.GONE);
                initCalendar();
                break;
            case R.id.rb_order_status:
                rl_date.setVisibility(View.GONE);
                ll_order_status.setVisibility(View.VISIBLE);
                rl_storage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Attaches this dialog as the listener for the radio group and for every clickable view that
     * onClick handles; it is called once from init.
     */
    private void bindListener() {
        rg_filter.setOnCheckedChangeListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_confirm.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        iv_confirm_storage.setOnClickListener(this);
    }

    /**
     * Undoes bindListener view for view; it runs from dismiss.
     */
    private void unBindListener() {
        rg_filter.setOnCheckedChangeListener(null);
        tv_cancel.setOnClickListener(null);
        tv_confirm.setOnClickListener(null);
        iv_confirm.setOnClickListener(null);
        tv_1.setOnClickListener(null);
        tv_2.setOnClickListener(null);
        tv_3.setOnClickListener(null);
        tv_4.setOnClickListener(null);
        iv_confirm_storage.setOnClickListener(null);
    }

    /**
     * Receives the edited request body when the user confirms; it is not called on cancel or when
     * the date check fails.
     */
    public interface CallBack {

        void callBack(UserOrderListRequestBody mRequestBody);
    }
}
