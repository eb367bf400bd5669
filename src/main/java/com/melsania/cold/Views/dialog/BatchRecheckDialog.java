/*
 * Asks the user to confirm a change to how warehouse batches are controlled. The title is the same
 * in both cases, and the body text depends on the isRepeat flag. Cancel only closes the dialog;
 * confirm closes it and then calls the listener.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.R;

/**
 * 仓库批次控管方式确认弹框
 */
public class BatchRecheckDialog extends Dialog {

    /**
     * isRepeat chooses one of the two explanation texts. The listener may be null.
     */
    public BatchRecheckDialog(@NonNull Context context, boolean isRepeat, OnConfirmListener listener) {
        super(context);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_batch_recheck, null);
        setContentView(inflate);
        setCancelable(true);

        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvText = inflate.findViewById(R.id.tv_text);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView tvConfirm = inflate.findViewById(R.id.tv_confirm);

        if (isRepeat) {
            tvTitle.setText("仓库批次控管方式确认");
            tvText.setText("您选择的批次控管方式为：“唯一码控管”，由于货位紧张，有部分商品可能需要被分配到了“仅支持货位控管”的仓库。此时商品的每个批次需要占用一个货位，会导致您的租赁费用升高，批次控管的精细度降低。\n\n为您的利益，请确认是否同意以上操作？");
        } else {
            tvTitle.setText("仓库批次控管方式确认");
            tvText.setText("您选择的批次控管方式为：“货位控管”，由于货位紧张，有部分商品可能需要被分配到了“仅支持唯一码控管”的仓库。此时商品允许批次混放，降低您的租赁费用，提高您的批次精细度，但是会产生对应的标签费用。\n\n为您的利益，请确认是否同意以上操作？");
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Confirm is the only path that notifies the listener.
                if (listener!=null){
                    listener.onConfirm();
                }
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
