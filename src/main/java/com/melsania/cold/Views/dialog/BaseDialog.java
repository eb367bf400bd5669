/*
 * Base for dialogs made of a title, a content frame that a subclass fills, a close icon and two
 * buttons. Each constructor inflates the layout at 80% of the screen width, calls
 * initContentView() to fill the frame, and then wires the clicks. The close icon always dismisses
 * the dialog and then calls onClosDialog. Each button dismisses the dialog only while isDismiss is
 * true, and then calls its matching listener method.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.utils.DeviceUtils;

/**
 * 基础的自定义弹窗组件
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {


    /**
     * This context is stored before setCusetonDialog runs, because inflation and the width lookup
     * both need it.
     */
    protected Context mContext;
    /**
     * 点击dialog 按钮后是否隐藏dialog
     */
    protected boolean isDismiss = true;
    private TextView mTitleView;
    /**
     * 信息显示布局
     */
    protected FrameLayout mContextView;
    private ImageView ivExitDiaglog;
    /**
     * 取消，是
     */
    protected TextView mBtnNegative;
    /**
     * 确定，否
     */
    protected TextView mBtnPositive;
    private View dividerLine;
    /**
     * This may be null; every callback path checks it before calling it.
     */
    protected OnClickListener mListener;


    /**
     * A listener can be supplied later through setOnClickListener.
     */
    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        this.mContext = context;
        setCusetonDialog();
        setOnClick();

    }

    public BaseDialog(Context context, OnClickListener listener) {
        super(context, R.style.BaseDialog);
        this.mContext = context;
        this.mListener = listener;
        setCusetonDialog();
        setOnClick();
    }

    private void setCusetonDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.base_dialog_layout, null);

        int screenWidth = DeviceUtils.getWidth(mContext);
        // For a 1080px-wide screen, 1080 × 0.8 gives a content width of 864px, and the cast drops
        // any fraction.
        setContentView(view, new LinearLayout.LayoutParams((int) (screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));

        // Touching outside dismisses the dialog without calling any listener method.
        setCanceledOnTouchOutside(true);

        mTitleView = findViewById(R.id.tv_dialog_title);
        mContextView = findViewById(R.id.dialog_content);
        ivExitDiaglog = findViewById(R.id.iv_exit_dialog);
        mBtnNegative = findViewById(R.id.diaglog_btn_negative);
        mBtnPositive = findViewById(R.id.diaglog_btn_positive);
        dividerLine = findViewById(R.id.dialog_line);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // initContentView runs here, during the BaseDialog constructor, before a subclass's own
        // field initializers and constructor body have run. Subclass fields are therefore still
        // unset when the content is built.
        mContextView.addView(initContentView(), params);
    }

    /**
     * 初始化中间的内容部分，子类必须实现该方法
     */
    abstract View initContentView();

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * This must follow setCusetonDialog, which finds these views; both constructors keep that
     * order.
     */
    private void setOnClick() {
        ivExitDiaglog.setOnClickListener(this);
        mBtnNegative.setOnClickListener(this);
        mBtnPositive.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit_dialog:
                // The close icon ignores isDismiss and always closes the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onClosDialog();
                }
                break;
            case R.id.diaglog_btn_negative:// 取消，是

                // A subclass can set isDismiss to false to keep the dialog open after a button
                // click, and the listener is still called.
                if (isDismiss) {
                    dismiss();
                }
                if (mListener != null) {
                    mListener.onNegativeBtnClick();
                }
                break;
            case R.id.diaglog_btn_positive: // 确定，否
                if (isDismiss) {
                    dismiss();
                }
                if (mListener != null) {
                    mListener.onPositiveBtnClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置Dialog的标题
     *
     * @param title
     */
    public void setDialogTitle(String title) {
        this.mTitleView.setText(title);
    }

    /**
     * 设置确定按钮文字
     *
     * @param text
     */
    public void setPositiveText(String text) {
        mBtnPositive.setText(text);
    }

    /**
     * 设置取消按钮文字
     *
     * @param text
     */
    public void setNegativeText(String text) {
        // Setting the text also makes the negative button visible; setPositiveText does not change
        // the positive button's visibility.
        mBtnNegative.setVisibility(View.VISIBLE);
        mBtnNegative.setText(text);
    }

    /**
     * 设置两个按钮之间的分割线是否显示
     *
     * @param flag
     */
    public void setDividerLineVisable(boolean flag) {
        // GONE removes the line from the layout instead of only hiding it.
        if (flag) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * dialog按钮监听
     */
    public interface OnClickListener {

        /**
         * 关闭dialog
         */
        void onClosDialog();

        /**
         * 是
         */
        void onNegativeBtnClick();

        /**
         * 否
         */
        void onPositiveBtnClick();
    }
}
