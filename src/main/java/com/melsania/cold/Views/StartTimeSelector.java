/*
 * Stores the allowed range as parsed dates. show() then builds a dialog in code with a start
 * DatePicker and an end DatePicker that share the same limits and starting day. The OK button
 * reads both pickers as midnight dates and shows a toast if the end is not after the start.
 * Otherwise it closes the dialog and passes both dates to the handler.
 */
package com.melsania.cold.Views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 批量设置时间：选开始日期和结束日期（两个都在给定范围内），确定后回调两者
 */
public class StartTimeSelector {

    public enum MODE {
        YMD, YMDHM
    }

    public interface ResultHandler {
        void handle(Date startTime, Date endTime);
    }

    private final Context context;
    private final ResultHandler handler;
    private final Date minDate;
    private final Date maxDate;
    /**
     * Starting day for both pickers; it is the time of construction unless setDefaultTime gives a
     * non-null date.
     */
    private Date defaultTime = new Date();
    private MODE mode = MODE.YMD;
    private boolean loop = true;

    /**
     * @param startDate 可选的最早日期 yyyy-MM-dd HH:mm(:ss)
     * @param endDate   可选的最晚日期 yyyy-MM-dd HH:mm(:ss)
     */
    public StartTimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.minDate = parse(startDate);
        this.maxDate = parse(endDate);
    }

    /**
     * Reads only the leading yyyy-MM-dd HH:mm, because DateFormat.parse(String) need not consume
     * the whole text, so trailing seconds are ignored. Null or unparseable text gives null, which
     * leaves that side of the range open.
     */
    private static Date parse(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }

    public void setDefaultTime(Date time) {
        if (time != null) {
            this.defaultTime = time;
        }
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        final DatePicker start = picker(root, "开始时间");
        final DatePicker end = picker(root, "结束时间");
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            Date s = dateOf(start);
            Date e = dateOf(end);
            // The dates carry no time of day, so choosing the same day for both is rejected too.
            if (e.getTime() <= s.getTime()) {
                Toast.makeText(context, "结束日期应大于开始日期", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            if (handler != null) {
                handler.handle(s, e);
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        dialog.show();
    }

    private DatePicker picker(LinearLayout root, String title) {
        TextView tv = new TextView(context);
        tv.setText(title);
        root.addView(tv);
        DatePicker picker = new DatePicker(context);
        Calendar c = Calendar.getInstance();
        Date d = defaultTime;
        // The starting day is raised to minDate when it is earlier, to match the lower limit set
        // below.
        if (minDate != null && d.before(minDate)) {
            d = minDate;
        }
        c.setTime(d);
        picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        if (minDate != null) {
            picker.setMinDate(minDate.getTime());
        }
        // maxDate is applied only when it lies after minDate, so an inverted range never reaches
        // the picker.
        if (maxDate != null && (minDate == null || maxDate.after(minDate))) {
            picker.setMaxDate(maxDate.getTime());
        }
        root.addView(picker);
        return picker;
    }

    private static Date dateOf(DatePicker picker) {
        Calendar c = Calendar.getInstance();
        // clear() leaves the hour, minute, second and millisecond at zero, so the result is local
        // midnight of the chosen day.
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return c.getTime();
    }
}
