/*
 * Builds a dialog from a fixed layout with the MyDialogStyle theme and no bound data. The nested
 * Builder records settings through its setters. create inflates the layout and applies the
 * touch-outside, cancelable and back-key flags. It returns the dialog without showing it, so the
 * caller must call show.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsania.cold.R;

public class LeadIntelligenceDialog extends Dialog {


    public LeadIntelligenceDialog(Context context) {
        super(context);
    }

    public LeadIntelligenceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private String title;
        private String message;
        private String sureStr, clearStr;
        private int sureBackgroundDraw, clearBackgroundDraw, sureTextColor, clearTextColor;
        /**
         * Defaults: cancelable, back key not consumed, and an outside touch cancels.
         */
        private boolean isShowClose = true, iscancelable = true, isCanBack = false, isTouchOut = true;
        private DialogInterface.OnClickListener mSureButtonClickListener, mClearButtonClickListener, mCloseButtonClickListener;
        private Context context;
        private boolean isVisible = false;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置Dialog右上角关闭按钮是否显示,默认true
         */
        public Builder setCanClose(boolean is) {
            this.isShowClose = is;
            return this;
        }

        /**
         * 设置Dialog点击外部不可取消，并不是点击外部不能关闭
         */
        public void setCancelable(boolean is) {
            // This setter returns void, so unlike setTitle it cannot be chained.
            this.iscancelable = is;
        }

        /**
         * 设置是否拦截返回键（true时返回键不关闭Dialog）,默认false
         */
        public void setCanBack(boolean is) {
            this.isCanBack = is;
        }


        /**
         * 设置Dialog点击外部是否取消, 默认true
         */
        public void setTouchOut(boolean is) {
            this.isTouchOut = is;
        }

        /**
         * 设置Dialog的标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置Dialog的显示的内容
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置Dialog内容布局的显示标记
         */
        public Builder setLinearMessageVisible(boolean is) {
            this.isVisible = is;
            return this;
        }


        /**
         * Each call inflates a new view and a new dialog, so settings changed later do not affect
         * dialogs already created.
         */
        public LeadIntelligenceDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LeadIntelligenceDialog dialog = new LeadIntelligenceDialog(context, R.style.MyDialogStyle);
            View view = inflater.inflate(R.layout.lead_intelligence_dialog, null);

            dialog.getWindow();
            // An outside touch closes the dialog only while iscancelable is also true.
            dialog.setCanceledOnTouchOutside(isTouchOut);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(iscancelable);

            dialog.setContentView(view);

            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true swallows the back key. So setCanBack(true) keeps the dialog
                    // open on back, while the default false lets back close it when cancelable.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return isCanBack;
                    }
                    return false;
                }
            });

            return dialog;

        }
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

}
