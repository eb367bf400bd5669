/*
 * Builds one equal-width TextView per text and restyles all of them on each selection: the
 * selected one is filled with mColor and has white text, and the rest are outlined in mColor with
 * mColor text. A click selects its segment first and then reports its index, so getSelectedIndex
 * already matches inside the listener.
 */
package com.melsania.cold.Views.SHSegmentControl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;

/**
 * 分段选择控件：文字由布局的segmentTexts属性给出，以“|”分隔；
 * 点击一段后该段选中并回调其下标
 */
public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private OnSegmentControlClickListener mListener;
    private int mSelectedIndex;
    private int mColor;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
        String texts = ta.getString(R.styleable.SegmentControl_segmentTexts);
        mColor = ta.getColor(R.styleable.SegmentControl_segmentColor, Color.parseColor("#1E88E5"));
        ta.recycle();
        if (texts != null) {
            // The bar is escaped because split takes a regular expression, where a bare | would
            // split between every character.
            setTexts(texts.split("\\|"));
        }
    }

    public void setTexts(String... texts) {
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(texts[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (6 * getResources().getDisplayMetrics().density);
            tv.setPadding(padding, padding, padding, padding);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                    if (mListener != null) {
                        mListener.onSegmentControlClick(index);
                    }
                }
            });
            // Width 0 with weight 1 shares the row's width equally among the segments.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Keeps the previous selection when it still exists, otherwise picks the last segment. For
        // example, index 3 with two new texts selects 1, and an empty list keeps 0.
        setSelectedIndex(Math.min(mSelectedIndex, Math.max(texts.length - 1, 0)));
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mListener = listener;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int index) {
        // An index outside the child range marks no segment as selected. The cast below holds
        // because setTexts adds only TextViews as children.
        mSelectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean selected = i == index;
            // Each child gets its own new drawable, so segments never share a background; the
            // stroke width of 1 is in pixels, not dp.
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(selected ? mColor : Color.TRANSPARENT);
            bg.setStroke(1, mColor);
            tv.setBackground(bg);
            tv.setTextColor(selected ? Color.WHITE : mColor);
            tv.setSelected(selected);
        }
    }
}
