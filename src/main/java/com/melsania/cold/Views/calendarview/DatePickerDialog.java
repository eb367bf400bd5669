/*
 * Shows a full-width, bottom-anchored dialog holding a MonthView with a month and year header,
 * opened on the current month. The arrow buttons ask MonthView to move back or forward, and
 * MonthView's change callbacks rewrite the header text. Picking a day closes the dialog and passes
 * MonthView's date string to the listener set through setListener. The listener is read only at
 * the moment a day is picked, so it may be set any time after construction.
 */
package com.melsania.cold.Views.calendarview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.utils.DeviceUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 类名：DatePickerDialog
 * 描述： 选择支持跨年月的日历
 */
public class DatePickerDialog extends Dialog {
    private TextView tv_month;
    private TextView tv_year;
    private MonthView monthView;

    /**
     * Indexed 0 to 11: Calendar.MONTH uses that base directly, while MonthView callbacks give 1 to
     * 12 and must subtract one.
     */
    private String[] monthArr = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    private OnDateSelectListener mListener;

    public DatePickerDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_date_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is set to the device width so that the bottom-gravity dialog spans the whole
        // screen.
        params.width = DeviceUtils.getWidth(context);
        window.setAttributes(params);
        TextView tv_pre_month = (TextView) findViewById(R.id.tv_pre_month);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_year = (TextView) findViewById(R.id.tv_year);
        TextView tv_next_month = (TextView) findViewById(R.id.tv_next_month);
        monthView = (MonthView) findViewById(R.id.month_view);

        //初始化日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        tv_year.setText(calendar.get(Calendar.YEAR) + "年");
        tv_month.setText(monthArr[calendar.get(Calendar.MONTH)]);
        // MonthView takes a 1-based month; for March, Calendar.MONTH is 2 and 3 is passed here.
        monthView.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);

        //月份改变时调用
        monthView.setOnDateChangeListener(new MonthView.OnDateChangeListener() {
            @Override
            public void onMonthChange(int month) {
                // MonthView reports 1 to 12; for example, 12 maps to monthArr[11], "12月".
                tv_month.setText(monthArr[month - 1]);
            }

            @Override
            public void onYearChange(int year) {
                tv_year.setText(year + "年");
            }
        });

        //上一个月点击
        tv_pre_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthView.toPreMonth();
            }
        });

        //下一个月点击
        tv_next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthView.toNextMonth();
            }
        });

        //日期点击的回调
        monthView.setOnDatePickedListener(new MonthView.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // The dialog closes first and then the listener is told. If no listener was set,
                // the pick only closes the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onDateSelect(date);
                }
            }
        });


    }

    /**
     * Null is allowed, because the pick callback checks the listener before calling it.
     */
    public void setListener(OnDateSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnDateSelectListener {
        void onDateSelect(String date);
    }
}
