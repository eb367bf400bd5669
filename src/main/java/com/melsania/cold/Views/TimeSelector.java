/*
 * Date picker dialog that keeps the user's choice between a start day and an end day, both
 * inclusive. The constructor parses both bounds and sets them to local midnight. limitStart and
 * setDefaultTime can then adjust the range and the selection before show runs. Each show call
 * builds the dialog's views in code. Every wheel change runs updateRanges, which re-clamps the
 * month bounds from the year and then the day bounds from the year and month, so the wheels stay
 * inside the range. The confirm button dismisses the dialog and passes the date built by
 * getSelectedDate to the handler.
 */
package com.melsania.cold.Views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择弹窗：年、月（、日）三个滚轮，只能选 startDate 到 endDate 之间的日子（含两端），
 * 点“确定”后把选中日期（当天 0 点；MODE.YM 时为该月 1 日）交给 ResultHandler。
 * <p>
 * startDate / endDate 写成 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"；只看日期部分。
 * endDate 早于 startDate 时（过期的固定日期），不设上限：可选到 startDate 之后十年。
 * 滚轮带 tag：year、month、day；按钮 tag：cancel、confirm。
 */
public class TimeSelector {

    /**
     * Receives the confirmed date; it is called only from the confirm button, after dismiss, and
     * is skipped when the handler is null.
     */
    public interface ResultHandler {
        void handle(Date time);
    }

    /**
     * YM hides the day wheel, and getSelectedDate then returns the 1st of the chosen month.
     */
    public enum MODE {
        /** 年月日 */
        YMD,
        /** 年月 */
        YM
    }

    /**
     * Tried in this order by parse. "2024-03-05" fails the two longer patterns because the text
     * ends early, and it then matches the last pattern.
     */
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private final Context context;
    private final ResultHandler handler;
    /**
     * The bounds are mutable because limitStart moves them in place with setTime after
     * construction.
     */
    private final Calendar startCalendar;
    private final Calendar endCalendar;
    /**
     * The day the wheels open on; setDefaultTime and limitStart keep it between the bounds.
     */
    private final Calendar selectedCalendar;
    private MODE mode = MODE.YMD;
    /**
     * Applied to the year wheel in show, and again to the month and day wheels on every setRange
     * call.
     */
    private boolean isLoop = true;
    private String title;

    /**
     * Created anew on each show; updateRanges and getSelectedDate read them, so both need show to
     * have run.
     */
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    /**
     * Null or unparsable strings fall back to today. Example: start "2020-01-01" with end
     * "2019-06-30" gives an end of 2030-01-01.
     */
    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startCalendar = dayOf(parse(startDate));
        Calendar end = dayOf(parse(endDate));
        if (end.before(startCalendar)) {
            end = (Calendar) startCalendar.clone();
            end.add(Calendar.YEAR, 10);
        }
        this.endCalendar = end;
        // A copy, so moving the selection never moves the start bound.
        this.selectedCalendar = (Calendar) startCalendar.clone();
    }

    /**
     * 把可选范围的起点推后到 earliest（earliest 早于起点时不变）。
     */
    void limitStart(Date earliest) {
        Calendar c = dayOf(earliest);
        // Only a later day moves the start. The end is pushed ten years past the new start when it
        // would otherwise fall before it, as in the constructor.
        if (c.after(startCalendar)) {
            startCalendar.setTime(c.getTime());
            if (endCalendar.before(startCalendar)) {
                endCalendar.setTime(startCalendar.getTime());
                endCalendar.add(Calendar.YEAR, 10);
            }
            // Re-clamps the selection into the new range, so a selection earlier than the new
            // start moves up to it.
            setDefaultTime(selectedCalendar.getTime());
        }
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 打开时选中的日期；超出范围时取最近的一端。
     */
    public void setDefaultTime(Date date) {
        Calendar c = dayOf(date);
        // Example: with the range 2024-03-01 to 2024-03-31, a default of 2024-04-10 becomes
        // 2024-03-31. Only the time is copied, so the selection never aliases a bound.
        if (c.before(startCalendar)) {
            c = startCalendar;
        } else if (c.after(endCalendar)) {
            c = endCalendar;
        }
        selectedCalendar.setTime(c.getTime());
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(context);
        titleView.setText(title != null ? title : "选择日期");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(12), 0, dp(12));
        root.addView(titleView);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = addPicker(wheels, "year", "年");
        monthPicker = addPicker(wheels, "month", "月");
        dayPicker = addPicker(wheels, "day", "日");
        // Hides the box holding both the day wheel and its unit label; updateRanges still sets the
        // day range.
        if (mode == MODE.YM) {
            ((View) dayPicker.getParent()).setVisibility(View.GONE);
        }
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = addButton(buttons, "取消", "cancel", Color.parseColor("#999999"));
        TextView confirm = addButton(buttons, "确定", "confirm", Color.parseColor("#1E88E5"));
        root.addView(buttons);

        // The year range must be in place before updateRanges, which reads the year wheel to bound
        // the months.
        yearPicker.setMinValue(startCalendar.get(Calendar.YEAR));
        yearPicker.setMaxValue(endCalendar.get(Calendar.YEAR));
        yearPicker.setValue(selectedCalendar.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(isLoop);
        updateRanges();

        // Every change re-clamps the month and then the day. Example: changing the month from 3 to
        // 2 with day 31 in 2024 clamps the day to 29.
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> updateRanges();
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        dayPicker.setOnValueChangedListener(listener);

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (handler != null) {
                handler.handle(getSelectedDate());
            }
        });

        dialog.setContentView(root);
        // Puts the dialog at the bottom at full width; if getWindow returns null, the default
        // placement is kept.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    /**
     * 按选中的年把月的范围收在起止日期内，再按年月收日的范围。
     */
    private void updateRanges() {
        int year = yearPicker.getValue();
        // Months are cut only in the start and end years. Example: for a range of 2023-03-15 to
        // 2024-02-10, 2023 allows months 3 to 12 and 2024 allows months 1 to 2.
        int minMonth = year == startCalendar.get(Calendar.YEAR) ? startCalendar.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == endCalendar.get(Calendar.YEAR) ? endCalendar.get(Calendar.MONTH) + 1 : 12;
        // A max of 0 means the month wheel is still a fresh NumberPicker with no range. The first
        // call therefore takes the month from selectedCalendar, and later calls keep the user's
        // month, clamped.
        int month = clamp(monthPicker.getMaxValue() == 0 ? selectedCalendar.get(Calendar.MONTH) + 1 : monthPicker.getValue(), minMonth, maxMonth);
        setRange(monthPicker, minMonth, maxMonth, month);

        Calendar c = Calendar.getInstance();
        c.clear();
        // The 1st of the chosen month, used only for the month's length: February 2024 gives 29.
        c.set(year, month - 1, 1);
        // Days are cut only in the boundary months; with the example range, March 2023 allows days
        // 15 to 31 and February 2024 allows days 1 to 10.
        boolean startMonth = year == startCalendar.get(Calendar.YEAR) && month == startCalendar.get(Calendar.MONTH) + 1;
        boolean endMonth = year == endCalendar.get(Calendar.YEAR) && month == endCalendar.get(Calendar.MONTH) + 1;
        int minDay = startMonth ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = endMonth ? endCalendar.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Uses the same first-call rule as the month wheel.
        int day = clamp(dayPicker.getMaxValue() == 0 ? selectedCalendar.get(Calendar.DAY_OF_MONTH) : dayPicker.getValue(), minDay, maxDay);
        setRange(dayPicker, minDay, maxDay, day);
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // 先放宽再收紧，免得新旧范围不相交时 setMinValue 报错
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        // The value is set last, once the final range holds it; callers pass a value already
        // clamped to min..max.
        picker.setValue(value);
        picker.setWrapSelectorWheel(isLoop);
    }

    private Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() leaves the time at local midnight; in YM mode the hidden day wheel is ignored.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, mode == MODE.YM ? 1 : dayPicker.getValue());
        return c.getTime();
    }

    private NumberPicker addPicker(LinearLayout parent, String tag, String unit) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        // Keeps the picker's inner text field from taking focus.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Pads single digits, so 5 shows as 05; years show unchanged.
        picker.setFormatter(value -> value < 10 ? "0" + value : String.valueOf(value));
        box.addView(picker);
        TextView unitView = new TextView(context);
        unitView.setText(unit);
        unitView.setPadding(dp(4), 0, dp(12), 0);
        box.addView(unitView);
        parent.addView(box);
        return picker;
    }

    private TextView addButton(LinearLayout parent, String text, String tag, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTag(tag);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        // Zero width with weight 1 splits the row equally between the two buttons.
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 12 dp at density 1.5 gives 18, and 4 dp at density 2.75
        // gives 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static Calendar dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Drops the time of day in the default time zone, so before/after comparisons act on whole
        // days.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Date parse(String text) {
        if (text != null) {
            for (String format : DATE_FORMATS) {
                try {
                    // Uses a new formatter per attempt. parse reads from the start of the text and
                    // throws when the pattern can't be matched, which moves on to the next
                    // pattern.
                    return new SimpleDateFormat(format, Locale.CHINA).parse(text.trim());
                } catch (ParseException ignored) {
                }
            }
        }
        // Null input, or text that no pattern matches, gives now, which dayOf then cuts to today.
        return new Date();
    }
}
