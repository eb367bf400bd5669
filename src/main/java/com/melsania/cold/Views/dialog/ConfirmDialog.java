/*
 * A confirm dialog whose ConfirmDialog constructor inflates dialog_confirm and widens the window.
 * ConfirmDialog.Builder stores title, message, checkbox and button settings; create() makes
 * visible only the parts that were set and wires the two text buttons to
 * ConfirmDialog.OnClickListener callbacks. A button tap never dismisses the dialog by itself; the
 * listener receives the dialog and must close it. Getters expose the buttons and checkbox so
 * callers can restyle them or read the checked state.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.utils.PixelsUtils;

public class ConfirmDialog extends Dialog {
    private Context mContext;
    private TextView tv_title;
    private TextView tv_message;
    private LinearLayout ll_buttons;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private View space;
    private CheckBox cb;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // Inflating here makes every view field non-null once construction returns, and
        // Builder.create() relies on that when it touches them directly.
        setCustomDialog();
    }

    /**
     * One flag drives both touch-outside and Back cancelling, so they cannot be set apart through
     * the Builder.
     */
    private void cancelable(boolean isCancelable) {
        setCanceledOnTouchOutside(isCancelable);
        setCancelable(isCancelable);
    }

    private void setCustomDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null);
        setContentView(dialogView);
        tv_title = dialogView.findViewById(R.id.tv_title);
        tv_message = dialogView.findViewById(R.id.tv_message);
        ll_buttons = (LinearLayout) dialogView.findViewById(R.id.ll_buttons);
        tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        space = dialogView.findViewById(R.id.space);
        tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        cb = dialogView.findViewById(R.id.cb);

        // 调整dialog背景大小
        Window mWindow = getWindow();
        if(mWindow!=null){
            // Window width is MATCH_PARENT with 30dp of decor padding on each side. On a
            // 360dp-wide screen, that leaves about 300dp for the content.
            mWindow.getDecorView().setPadding(PixelsUtils.getInstance().dp2px(30), 0, PixelsUtils.getInstance().dp2px(30), 0);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(lp);
        }
    }

    public interface OnClickListener {
        void onClick(ConfirmDialog dialog);
    }

    public TextView getCancelView() {
        return tv_cancel;
    }

    public TextView getConfirmView() {
        return tv_confirm;
    }

    public CheckBox getCheckBox() {
        return cb;
    }

    public static class Builder {
        private Context mContext;
        private String title;
        private String message;
        private boolean showCheckBox;
        private boolean isChecked;
        private String checkBoxText;
        private String confirmText;
        private String cancelText;
        private boolean cancelable = true;
        private OnClickListener cancelListener;
        private OnClickListener confirmListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * isChecked is applied only when showCheckBox is true.
         */
        public Builder setShowCheckBox(boolean showCheckBox, boolean isChecked) {
            this.showCheckBox = showCheckBox;
            this.isChecked = isChecked;
            return this;
        }
        /**
         * The text is set even when the checkbox stays hidden.
         */
        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }


        /**
         * A null cancelText keeps the cancel button from being made visible. A null listener makes
         * a tap do nothing.
         */
        public Builder setCancelListener(String cancelText, OnClickListener cancelListener) {
            this.cancelText = cancelText;
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(String confirmText, OnClickListener confirmListener) {
            this.confirmText = confirmText;
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(mContext);
            dialog.cancelable(cancelable);
            // create() only ever sets VISIBLE. A part left null therefore keeps the visibility the
            // dialog_confirm layout gives it, while an empty string still shows an empty view.
            if (title != null) {
                dialog.tv_title.setVisibility(View.VISIBLE);
                dialog.tv_title.setText(title);
            }
            if (message != null) {
                dialog.tv_message.setVisibility(View.VISIBLE);
                dialog.tv_message.setText(message);
            }
            if(showCheckBox){
                dialog.cb.setVisibility(View.VISIBLE);
                dialog.cb.setChecked(isChecked);
            }
            if(checkBoxText != null){
                dialog.cb.setText(checkBoxText);
            }
            // The button row is shown when at least one button text is set.
            if(cancelText != null || confirmText != null){
                dialog.ll_buttons.setVisibility(View.VISIBLE);
            }

            if (cancelText != null) {
                dialog.tv_cancel.setVisibility(View.VISIBLE);
                dialog.tv_cancel.setText(cancelText);
            }
            if (confirmText != null) {
                dialog.tv_confirm.setVisibility(View.VISIBLE);
                dialog.tv_confirm.setText(confirmText);
            }
            // The spacer appears only between two buttons; with one button it is not made visible.
            if(cancelText != null && confirmText != null){
                dialog.space.setVisibility(View.VISIBLE);
            }

            // Listeners are attached even to buttons that stay hidden.
            dialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(dialog);
                    }
                }
            });

            dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(confirmListener!=null){
                        confirmListener.onClick(dialog);
                    }
                }
            });

            return dialog;
        }

        /**
         * Each call builds a new dialog and returns no reference, so only the listeners' dialog
         * argument can close it.
         */
        public void show(){
            create().show();
        }
    }
}
