/*
 * Shows a modal dialog for editing a single value. The constructor builds the layout and the
 * Cancel and Confirm handlers once, so the views are ready for the chained setters, each of which
 * returns this. On Confirm the trimmed field text goes to the optional callback and the dialog
 * then closes. Cancel closes the dialog without calling back.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.R;

public class OrderConfirmEditDialog extends Dialog {

    private EditText et_count;
    private TextView tv_title;
    private TextView tv_name;
    private TextView tv_pre;
    private TextView tv_unit;

    /**
     * Stays null until setCallBack is called; the Confirm handler checks for null, so confirming
     * without a callback just closes the dialog.
     */
    private CallBack mCallBack;

    public OrderConfirmEditDialog(@NonNull Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
        // The view is inflated with a null parent, so any layout params on the layout's root
        // element are dropped.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_count, null);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_pre = rootView.findViewById(R.id.tv_pre);
        tv_unit = rootView.findViewById(R.id.tv_unit);
        et_count = rootView.findViewById(R.id.et_count);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // The text is passed through unchecked apart from trimming, so the callback
                    // can receive an empty string or non-numeric text.
                    mCallBack.onConfirm(et_count.getText().toString().trim());
                }
                // Confirm closes the dialog whether or not a callback is set.
                dismiss();
            }
        });

        setContentView(rootView);
    }

    public OrderConfirmEditDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public OrderConfirmEditDialog setName(String name) {
        tv_name.setText(name);
        return this;
    }

    public OrderConfirmEditDialog setPreText(String pre) {
        tv_pre.setText(pre);
        return this;
    }

    public OrderConfirmEditDialog setAfterText(String unit) {
        tv_unit.setText(unit);
        return this;
    }

    public OrderConfirmEditDialog setCurrent(String current) {
        et_count.setText(current);
        // Puts the cursor at the end of the new text so typing adds to it instead of starting at
        // the front.
        et_count.setSelection(et_count.getText().toString().length());
        return this;
    }

    public OrderConfirmEditDialog setInputType(int type) {
        // Takes an android.text.InputType value, which controls which soft keyboard appears and
        // what characters the field accepts.
        et_count.setInputType(type);
        return this;
    }

    public OrderConfirmEditDialog setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
        return this;
    }

    public interface CallBack {
        void onConfirm(String msg);
    }
}
