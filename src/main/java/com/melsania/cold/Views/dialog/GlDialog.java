/*
 * Builds a dialog that lists goods-location beans in a two-row, horizontally scrolling grid under
 * an optional title. The outer class only forwards to Dialog's constructors and dismiss. The
 * nested Builder collects settings through its setters, and create turns them into a
 * SaveGoodsAllocationDialog. create inflates the layout, attaches the adapter, and applies the
 * touch-outside, cancelable and back-key flags. The returned dialog is not shown, and settings
 * must be made before create because create reads the fields once.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.adapter.GLDialogAdapter;
import com.melsania.cold.bean.GoodsLocationBean;

import java.util.ArrayList;
import java.util.List;

public class GlDialog extends Dialog {

    public GlDialog(Context context) {
        super(context);
    }

    public GlDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private String title;
        private String message;
        private String sureStr, clearStr;
        private int sureBackgroundDraw, clearBackgroundDraw, sureTextColor, clearTextColor;
        /**
         * Defaults: close button shown, dialog cancelable, back key not consumed, and an outside
         * touch cancels.
         */
        private boolean isShowClose = true, iscancelable = true, isCanBack = false, isTouchOut = true;
        private DialogInterface.OnClickListener mSureButtonClickListener, mClearButtonClickListener, mCloseButtonClickListener;
        private Context context;
        /**
         * Starts as an empty list, so create without setMessageList shows an empty grid.
         * setMessageList replaces this reference with the caller's list.
         */
        private List<GoodsLocationBean> mdatas = new ArrayList<>();
        private List<String> messageList;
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
            // This setter returns void, unlike the chainable ones, so it has to be called as a
            // separate statement.
            this.iscancelable = is;
        }

        /**
         * 设置是否拦截返回键（true时返回键不关闭Dialog）,默认false
         */
        public void setCanBack(boolean is) {
            // create's key listener returns this value for the back key, and returning true
            // consumes the key.
            this.isCanBack = is;
        }


        /**
         * 设置Dialog点击外部是否取消, 默认true
         */
        public void setTouchOut(boolean is) {
            this.isTouchOut = is;
        }

        /**
         * 设置Dialog确定按钮
         */
        public Builder setSureButton(String str, int backgroundDraw, int textColor, DialogInterface.OnClickListener ListentBack) {
            this.sureStr = str;
            this.mSureButtonClickListener = ListentBack;
            this.sureBackgroundDraw = backgroundDraw;
            this.sureTextColor = textColor;
            return this;
        }

        /**
         * 设置Dialog关闭按钮
         */
        public Builder setClearButton(String str, int backgroundDraw, int textColor, DialogInterface.OnClickListener ListentBack) {
            this.clearStr = str;
            this.mClearButtonClickListener = ListentBack;
            this.clearBackgroundDraw = backgroundDraw;
            this.clearTextColor = textColor;
            return this;
        }

        /**
         * 设置Dialog右上角关闭按钮的监听
         */
        public Builder setCloseButton(DialogInterface.OnClickListener ListentBack) {
            this.mCloseButtonClickListener = ListentBack;
            return this;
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
         * 设置显示到Dialog上的数据集合
         */
        public Builder setMessageList(List<GoodsLocationBean> list) {
            // A null list here would reach GLDialogAdapter as null.
            this.mdatas = list;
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
         * Each call inflates a fresh view and builds a new dialog from the current field values.
         * The dialog is returned without being shown.
         */
        public SaveGoodsAllocationDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SaveGoodsAllocationDialog dialog = new SaveGoodsAllocationDialog(context, R.style.Dialog);
            View view = inflater.inflate(R.layout.dialog_info, null);

            RecyclerView rvLocation = (RecyclerView) view.findViewById(R.id.rv_message);

            // 两行横向滚动的网格
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            // With HORIZONTAL orientation, the span count of 2 sets the number of rows and items
            // fill column by column. For example, 5 items take 3 columns.
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

            rvLocation.setLayoutManager(layoutManager);
            rvLocation.setAdapter(new GLDialogAdapter(context, mdatas));

            dialog.getWindow();
            // Touch-outside and cancelable are applied separately. An outside touch can close the
            // dialog only while it is also cancelable.
            dialog.setCanceledOnTouchOutside(isTouchOut);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(iscancelable);

            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

            // The layout's title text is replaced only for a non-null, non-empty title.
            if (title != null && !"".equals(title)) {
                tvTitle.setText(title);
            }

            dialog.setContentView(view);

            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key, so with isCanBack set the back key
                    // leaves the dialog open. Other keys return false and get default handling.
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
