/*
 * Builds the row's three children in code, reads the starting title and state from layout
 * attributes, and keeps the state in a field that showState mirrors into the switch image. Both
 * click listeners forward to one OnViewClickListener.
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;

/**
 * One row of the batch-control settings: a title, a hint (说明) that opens the rule's description and
 * an on/off switch. A tap on the switch flips it (when the row is clickable) and tells the listener.
 * Layout attributes: bms_title (text) and bms_checked (initial state).
 */
public class BatchManagerSwitch extends LinearLayout {

    /**
     * Each callback receives the row itself, so one listener can serve several rows and tell them
     * apart, for example by getTitle.
     */
    public interface OnViewClickListener {
        void clickHintImage(BatchManagerSwitch switchView);

        void clickSwitchButton(BatchManagerSwitch switchView, boolean isChecked);
    }

    private TextView tvTitle;
    private TextView tvHint;
    private ImageView ivSwitch;
    private boolean checked;
    private OnViewClickListener listener;

    public BatchManagerSwitch(Context context) {
        this(context, null);
    }

    public BatchManagerSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // switches react until the screen disables one (BatchManagerActivity's setClickable(false))
        setClickable(true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(getResources().getColor(R.color.color_4a));
        // Width 0 with weight 1 gives the title all the space the hint and switch leave, which
        // pushes those two to the right end.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvHint = new TextView(context);
        tvHint.setText("说明");
        tvHint.setTextColor(getResources().getColor(R.color.btn_blue));
        tvHint.setPadding(16, 0, 16, 0);
        addView(tvHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ivSwitch = new ImageView(context);
        addView(ivSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // With no attributes (the one-argument constructor) the title stays empty and the state
        // starts off.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BatchManagerSwitch);
            tvTitle.setText(a.getString(R.styleable.BatchManagerSwitch_bms_title));
            checked = a.getBoolean(R.styleable.BatchManagerSwitch_bms_checked, false);
            // Recycling returns the TypedArray to the system and it may not be read afterwards, so
            // both values are taken first.
            a.recycle();
        }
        showState();

        tvHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickHintImage(BatchManagerSwitch.this);
                }
            }
        });
        ivSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's clickable flag, not the image's, decides: on a disabled row a tap
                // neither flips the state nor reaches the listener.
                if (!isClickable()) {
                    return;
                }
                // The state flips before the listener is called, so the listener receives the new
                // state.
                setChecked(!checked);
                if (listener != null) {
                    listener.clickSwitchButton(BatchManagerSwitch.this, checked);
                }
            }
        });
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only the field and the image change here; the listener is not called, so a screen can set
     * the state from data without it looking like a click.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        showState();
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    private void showState() {
        ivSwitch.setImageResource(checked ? R.mipmap.xuanzhong : R.mipmap.xuanzhong_empty);
        ivSwitch.setContentDescription(checked ? "开" : "关");
    }
}
