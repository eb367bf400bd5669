/*
 * Shows a configurable message dialog that is assembled through its nested Builder. The Builder
 * collects an icon, title, message, hint, check box state and button texts with listeners.
 * create() makes a new dialog, whose constructor inflates the layout and finds every view, and
 * then sets only the views for which a value was given to VISIBLE. Views without a value keep
 * whatever visibility the layout gives them. The buttons forward clicks to the Builder's listeners
 * together with the dialog and never dismiss it themselves. The getters let callers reach the
 * buttons and check box afterwards, for example to read the check state.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.utils.PixelsUtils;

/**
 * 仓库优化设置的弹框
 */

public class AtorageOptimizationDialog extends Dialog {

    private Context mContext;
    private ImageView iv_icon;
    private TextView tv_title;
    private TextView tv_message;
    private TextView tv_hint;
    private CheckBox cb;
    private LinearLayout ll_buttons;
    private TextView tv_cancel;
    private View space;
    private TextView tv_confirm;

    public AtorageOptimizationDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // The views are looked up here, inside the constructor, so Builder.create can use the
        // fields right after new.
        setCustomDialog();
    }

    /**
     * This is private and is reached only from Builder.create.
     */
    private void cancelable(boolean isFlag) {
        setCanceledOnTouchOutside(isFlag);    // 控制点击Dialog外部是否Dismiss
        // Both settings take the same flag, so false blocks the back key and outside touches
        // alike.
        setCancelable(isFlag);     // 控制返回键是否Dimiss，如果这个值为false，上面的值也设置false点击外部返回键都将无效
    }

    private void setCustomDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_atorage_optimization, null);
        setContentView(view);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        cb = (CheckBox) view.findViewById(R.id.cb);
        ll_buttons = (LinearLayout) view.findViewById(R.id.ll_buttons);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        space = view.findViewById(R.id.space);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        //获取Dialog的window对象，用来设置Dialog相关属性
        Window dialogWindow = this.getWindow();
        // When getWindow returns null, no sizing or padding is applied and the dialog keeps its
        // default window size.
        if (dialogWindow != null) {
            // A 30dp padding on the left and right of the decor view, combined with MATCH_PARENT
            // width, leaves the dialog 30dp in from each screen edge.
            dialogWindow.getDecorView().setPadding(PixelsUtils.getInstance().dp2px(30), 0, PixelsUtils.getInstance().dp2px(30), 0);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;    // 宽度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;   // 高度
            dialogWindow.setAttributes(params);     //将属性设置给窗体
        }
    }

    public TextView getCancelView() {
        return tv_cancel;
    }

    public TextView getConfirmView() {
        return tv_confirm;
    }

    /**
     * Callers can read isChecked here, for instance from inside the confirm listener.
     */
    public CheckBox getCheckBox() {
        return cb;
    }

    public static class Builder {
        private Context mContext;
        /**
         * The constructor defaults this to true; every other field starts at Java's 0, null or
         * false, which create() treats as unset.
         */
        private boolean cancelable;
        @DrawableRes
        private int iconRes;
        private String title;
        private String message;
        private String hint;
        private boolean showCheckBox;
        private boolean isChecked;
        private String checkBoxText;
        private String cancelText;
        private String confirmText;
        private OnClickListener cancelListener;
        private OnClickListener confirmListener;


        public Builder(Context context) {
            cancelable = true;
            mContext = context;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setTitle(String string) {
            this.title = string;
            return this;
        }

        public Builder setMessage(String string) {
            this.message = string;
            return this;
        }

        public Builder setHint(String string) {
            this.hint = string;
            return this;
        }

        /**
         * The checked state is applied only when show is true.
         */
        public Builder setShowCheckBox(boolean show, boolean isChecked) {
            this.showCheckBox = show;
            this.isChecked = isChecked;
            return this;
        }

        public Builder setCheckBoxText(String string) {
            this.checkBoxText = string;
            return this;
        }

        /**
         * A non-null text reveals the cancel button. A null listener leaves the button visible but
         * does nothing on click.
         */
        public Builder setCancelListener(String cancelText, OnClickListener listener) {
            this.cancelText = cancelText;
            cancelListener = listener;
            return this;
        }

        public Builder setConfirmListener(String confirmText, OnClickListener listener) {
            this.confirmText = confirmText;
            confirmListener = listener;
            return this;
        }

        public Builder setCancelable(boolean isFlag) {
            cancelable = isFlag;
            return this;
        }

        /**
         * Each call builds a separate dialog from the current settings, so one Builder can produce
         * several dialogs.
         */
        public AtorageOptimizationDialog create() {
            AtorageOptimizationDialog dialog = new AtorageOptimizationDialog(mContext);
            dialog.cancelable(cancelable);
            if (iconRes != 0) {
                dialog.iv_icon.setVisibility(View.VISIBLE);
                dialog.iv_icon.setImageResource(iconRes);
            }
            if (title != null) {
                dialog.tv_title.setVisibility(View.VISIBLE);
                dialog.tv_title.setText(title);
            }
            if (message != null) {
                dialog.tv_message.setVisibility(View.VISIBLE);
                dialog.tv_message.setText(message);
            }
            if (hint != null) {
                dialog.tv_hint.setVisibility(View.VISIBLE);
                dialog.tv_hint.setText(hint);
            }
            if (showCheckBox) {
                dialog.cb.setVisibility(View.VISIBLE);
                dialog.cb.setChecked(isChecked);
            }
            // The check box text is applied even when showCheckBox is false.
            if (checkBoxText != null) {
                dialog.cb.setText(checkBoxText);
            }
            // The button row appears if either button text was given.
            if (cancelText != null || confirmText != null) {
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
            // The spacer appears only when both buttons are shown, to separate them.
            if (cancelText != null && confirmText != null) {
                dialog.space.setVisibility(View.VISIBLE);
            }
            // Click handlers are attached even to hidden buttons. Each handler checks its listener
            // for null when clicked, so a listener with a null value does nothing.
            dialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelListener != null) {
                        // The listener receives the dialog so it can dismiss it or read the check
                        // box; nothing here dismisses it.
                        cancelListener.onClick(dialog);
                    }
                }
            });
            dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (confirmListener != null) {
                        confirmListener.onClick(dialog);
                    }
                }
            });
            return dialog;
        }

        /**
         * This creates and shows a dialog in one step, but does not return the dialog it shows.
         */
        public void show() {
            create().show();
        }
    }

    /**
     * Button callback that receives the dialog whose button was clicked.
     */
    public interface OnClickListener{
        void onClick(AtorageOptimizationDialog dialog);
    }
}
