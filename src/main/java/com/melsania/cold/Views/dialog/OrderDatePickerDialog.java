/*
 * Wraps the platform date picker so dates go in and come out as pattern-formatted strings. create
 * parses the starting date, builds the dialog with a listener that formats the picked date for the
 * callback, and stores the pattern. setMinDate and setMaxDate read that stored pattern, so call
 * them on the instance that create returns. Parse failures are printed, not thrown. When a bound
 * or the start date fails to parse, the current time is used instead.
 */
package com.melsania.cold.Views.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.DatePicker;

import com.melsania.cold.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OrderDatePickerDialog extends DatePickerDialog {

    @TargetApi(Build.VERSION_CODES.N)
    public OrderDatePickerDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Used by setMinDate and setMaxDate to parse bounds. Dialogs built directly through a
     * constructor keep this default, because only create changes it.
     */
    private String pattern = "yyyy-MM-dd";

    @TargetApi(Build.VERSION_CODES.N)
    public OrderDatePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public OrderDatePickerDialog(@NonNull Context context, @Nullable OnDateSetListener listener, int year, int month, int date) {
        super(context, listener, year, month, date);
    }

    public OrderDatePickerDialog(@NonNull Context context, int themeResId, @Nullable OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
    }

    public static OrderDatePickerDialog create(Activity activity, String currentDate, final String pattern, final OnDateSetCallBack callBack) {
        Calendar c = Calendar.getInstance();
        Date date;
        try {
            // A null pattern falls back to the default pattern. If currentDate is null or does not
            // parse, the catch below starts the picker on today.
            date = DateUtils.converToDate(currentDate, pattern == null ? "yyyy-MM-dd" : pattern);
        } catch (Exception e) {
            date = new Date();
            e.printStackTrace();
        }
        c.setTime(date);
        OrderDatePickerDialog orderDatePickerDialog = new OrderDatePickerDialog(activity, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                if (callBack == null)
                    return;
                // DatePicker months are zero-based, so month 0 becomes "1". Parts are not
                // zero-padded.
                String value = year + "-" + (month + 1) + "-" + dayOfMonth;
                // With no pattern, the callback receives the unpadded year-month-day string as it
                // is.
                if (pattern == null) {
                    callBack.onDateSet(value);
                    return;
                }

                try {
                    // Re-parses the built string and formats it with the caller's pattern. If
                    // either step throws, the exception is printed and the callback is never
                    // called for this pick.
                    Date date = DateUtils.converToDate(value);
                    callBack.onDateSet(new SimpleDateFormat(pattern, Locale.getDefault()).format(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Hides the spinner controls, leaving the calendar view.
        orderDatePickerDialog.getDatePicker().setSpinnersShown(false);
        // Must run after construction, because the instance field is only assigned here.
        orderDatePickerDialog.pattern = pattern == null ? "yyyy-MM-dd" : pattern;

        return orderDatePickerDialog;
    }

    public OrderDatePickerDialog setMinDate(String minDate) {
        try {
            // The bound is parsed with the stored pattern. On failure the minimum becomes the
            // current moment, which blocks earlier days.
            getDatePicker().setMinDate(DateUtils.converToDate(minDate, pattern).getTime());
        } catch (Exception e) {
            getDatePicker().setMinDate(new Date().getTime());
            e.printStackTrace();
        }
        return this;
    }

    public OrderDatePickerDialog setMaxDate(String maxDate) {
        try {
            // As with setMinDate, if parsing fails the maximum falls back to now, which blocks
            // later days.
            getDatePicker().setMaxDate(DateUtils.converToDate(maxDate, pattern).getTime());
        } catch (Exception e) {
            getDatePicker().setMaxDate(new Date().getTime());
            e.printStackTrace();
        }
        return this;
    }

    public interface OnDateSetCallBack {
        void onDateSet(String date);
    }
}
