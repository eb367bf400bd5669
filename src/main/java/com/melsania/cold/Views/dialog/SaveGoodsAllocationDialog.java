/*
 * Builds a themed dialog whose grid shows a list of strings in two columns and offers optional
 * sure, cancel and close buttons. The Builder only stores settings. Then create() inflates the
 * layout, applies them and wires each button to its listener, passing the dialog and a
 * DialogInterface button constant. No button dismisses the dialog by itself, so each listener must
 * do so. create() does not show the dialog either, so callers call show() on the result.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.adapter.UnitAdapter;

import java.util.List;

public class SaveGoodsAllocationDialog extends Dialog {

    public SaveGoodsAllocationDialog(Context context) {
        super(context);
    }

    public SaveGoodsAllocationDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Defaults: close icon shown, dialog cancelable, closes on an outside tap, back key not
     * consumed.
     */
    public static class Builder {
        private Context context;
        private String sureStr;
        private int sureBackgroundDraw;
        private int sureTextColor;
        private String clearStr;
        private int clearBackgroundDraw;
        private int clearTextColor;
        //标题
        private String title;
        //提示内容
        private String message;
        //提示内容集合
        private List<String> messageList;
        //是否显示x按钮
        private boolean isShowClose = true;
        //是否线性列表
        private boolean isVisible = false;
        //是否可取消
        private boolean iscancelable = true;
        //是否拦截返回键
        private boolean isCanBack = false;
        //是否触碰外部消失
        private boolean isTouchOut = true;
        private DialogInterface.OnClickListener mSureButtonClickListener, mCloseButtonClickListener, mClearButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanClose(boolean isShowClose) {
            this.isShowClose = isShowClose;
            return this;
        }

        /**
         * This and the next two setters return void, so they cannot sit in a setter chain and must
         * be called as separate statements.
         */
        public void setCancelable(boolean iscancelable) {
            this.iscancelable = iscancelable;
        }

        public void setCanBack(boolean isCanBack) {
            this.isCanBack = isCanBack;
        }

        public void setTouchOut(boolean isTouchOut) {
            this.isTouchOut = isTouchOut;
        }

        /**
         * A null str hides the button in create(), a background or color of 0 leaves the layout's
         * own value, and a null callBack leaves the button with no click handler.
         */
        public Builder setSureButton(String str, int sureBackgroundDraw, int sureTextColor, DialogInterface.OnClickListener callBack) {
            this.sureStr = str;
            this.mSureButtonClickListener = callBack;
            this.sureBackgroundDraw = sureBackgroundDraw;
            this.sureTextColor = sureTextColor;
            return this;
        }

        /**
         * Same rules as setSureButton, applied to the cancel button, whose listener receives
         * BUTTON_NEGATIVE.
         */
        public Builder setClearButton(String str, int clearBackgroundDraw, int clearTextColor, DialogInterface.OnClickListener callBack) {
            this.clearStr = str;
            this.mClearButtonClickListener = callBack;
            this.clearBackgroundDraw = clearBackgroundDraw;
            this.clearTextColor = clearTextColor;
            return this;
        }

        /**
         * Without this listener the close icon still appears but a tap on it does nothing, since
         * no dismiss is wired to it.
         */
        public Builder setCloseButton(DialogInterface.OnClickListener callBack) {
            this.mCloseButtonClickListener = callBack;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageList(List<String> messageList) {
            this.messageList = messageList;
            return this;
        }

        public Builder setLinearMessageVisible(boolean isVisible) {
            this.isVisible = isVisible;
            return this;
        }

        /**
         * Creates the dialog with R.style.Dialog, fills it and returns it unshown; each call
         * inflates a fresh layout, so one Builder can make several dialogs.
         */
        public SaveGoodsAllocationDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SaveGoodsAllocationDialog dialog = new SaveGoodsAllocationDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.save_goodsallocation_dialog, null);
            RecyclerView recyclerMessage = layout.findViewById(R.id.rv_message);
            // Two columns: a list of five strings fills three rows, the last holding a single
            // cell.
            recyclerMessage.setLayoutManager(new GridLayoutManager(context, 2));
            UnitAdapter adapter = new UnitAdapter(context, messageList);
            adapter.setmType(1);
            recyclerMessage.setAdapter(adapter);
            dialog.getWindow();

            dialog.setCanceledOnTouchOutside(isTouchOut);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(iscancelable);

            TextView tvTitle = layout.findViewById(R.id.tv_title);
            ImageView btnClose = layout.findViewById(R.id.btn_close);
            TextView btnSure = layout.findViewById(R.id.btn_sure);
            TextView btnCancel = layout.findViewById(R.id.btn_cancel);
            if (isShowClose) {
                btnClose.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout when the close
                // icon is turned off.
                btnClose.setVisibility(View.INVISIBLE);
            }
            // A null or empty title keeps whatever text the layout defines.
            if (!(title == null || "".equals(title))) {
                tvTitle.setText(title);
            }
            if (sureStr != null) {
                btnSure.setVisibility(View.VISIBLE);
                btnSure.setText(sureStr);
                if (sureBackgroundDraw != 0) {
                    btnSure.setBackgroundResource(sureBackgroundDraw);
                }
                if (sureTextColor != 0) {
                    // setTextColor takes a color value, not a resource id, so callers pass an
                    // already resolved color here.
                    btnSure.setTextColor(sureTextColor);
                }
                if (mSureButtonClickListener != null) {
                    btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close button also sends BUTTON_NEGATIVE, so a shared listener cannot
                            // tell close from cancel by this argument.
                            mSureButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                btnSure.setVisibility(View.GONE);
            }
            if (clearStr != null) {
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(clearStr);
                if (clearBackgroundDraw != 0) {
                    btnCancel.setBackgroundResource(clearBackgroundDraw);
                }
                if (clearTextColor != 0) {
                    btnCancel.setTextColor(clearTextColor);
                }
                if (mClearButtonClickListener != null) {
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClearButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                btnCancel.setVisibility(View.GONE);
            }
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCloseButtonClickListener != null) {
                        mCloseButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            // Sets layout as the dialog's whole content, replacing what addContentView put in
            // earlier.
            dialog.setContentView(layout);
            // Returning true consumes the back key so the dialog stays open; with the default
            // false the key goes on to the dialog's normal handling, where iscancelable decides
            // whether it closes, and every other key is left unconsumed.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return isCanBack;
                    }
                    return false;
                }
            });
            return dialog;
        }
    }


}
