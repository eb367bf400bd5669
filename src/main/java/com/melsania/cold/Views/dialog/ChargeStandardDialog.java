/*
 * Builds a dialog with a title, a message, a close icon and up to two text buttons. The Builder
 * only stores settings; create() inflates charge_standard_dialog, applies each stored value to its
 * view, and wires clicks to the caller's DialogInterface.OnClickListener callbacks. The confirm
 * button reports BUTTON_POSITIVE, while the cancel button and the close icon both report
 * BUTTON_NEGATIVE. Settings changed after create() do not reach a dialog that was already built.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.utils.StringUtils;

public class ChargeStandardDialog extends Dialog {

    public ChargeStandardDialog(Context context) {
        super(context);
    }

    public ChargeStandardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public static class Builder {
        private Context context;
        private String title, clearStr, sureStr, message;
        private int sureBackgroundDraw;
        private int sureTextColor;
        private int clearBackgroundDraw;
        private int clearTextColor;
        /**
         * Defaults: the close icon is shown, the dialog is cancelable and a touch outside cancels
         * it. isCanBack false lets Back through. isVisible false leaves the message showing.
         */
        private boolean isShowClose = true, iscancelable = true, isCanBack = false, isTouchOut = true, isVisible = false;
        private OnClickListener mSureButtonClickListener, mClearButtonClickListener, mCloseButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanClose(boolean isShow) {
            this.isShowClose = isShow;
            return this;
        }

        /**
         * Returns void, unlike most setters here, so it cannot sit inside a setter chain;
         * setCanBack and setTouchOut are the same.
         */
        public void setCancelable(boolean iscancelable) {
            this.iscancelable = iscancelable;
        }

        public void setCanBack(boolean isCan) {
            this.isCanBack = isCan;
        }

        public void setTouchOut(boolean isTouchOut) {
            this.isTouchOut = isTouchOut;
        }

        /**
         * sureBackgroundDraw is a drawable resource id and sureTextColor is a colour value, not a
         * resource id; 0 for either keeps the layout's own styling. A null sureStr hides the
         * button even when a listener is given.
         */
        public Builder setSureButton(String sureStr, int sureBackgroundDraw, int sureTextColor,
                                     OnClickListener mListener) {
            this.sureStr = sureStr;
            this.mSureButtonClickListener = mListener;
            this.sureBackgroundDraw = sureBackgroundDraw;
            this.sureTextColor = sureTextColor;
            return this;
        }

        public Builder setClearButton(String clearStr, int clearBackgroundDraw, int clearTextColor,
                                      OnClickListener mListener) {
            this.clearStr = clearStr;
            this.mClearButtonClickListener = mListener;
            this.clearBackgroundDraw = clearBackgroundDraw;
            this.clearTextColor = clearTextColor;
            return this;
        }

        public Builder setCloseButton(OnClickListener mListener) {
            this.mCloseButtonClickListener = mListener;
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

        /**
         * true hides the message. It also hides the confirm button, but create() makes that button
         * visible again whenever a confirm text was set.
         */
        public Builder setLinearMessageVisible(boolean isVisible) {
            this.isVisible = isVisible;
            return this;
        }

        public ChargeStandardDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // R.style.Dialog is applied as the dialog theme.
            final ChargeStandardDialog dialog = new ChargeStandardDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.charge_standard_dialog, null);
            dialog.getWindow();
            dialog.setCanceledOnTouchOutside(isTouchOut);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //设置dialog是否可取消
            dialog.setCancelable(iscancelable);
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
            ImageView iv_close = (ImageView) layout.findViewById(R.id.btn_close);
            TextView btn_sure = (TextView) layout.findViewById(R.id.btn_sure);
            TextView btn_clear = (TextView) layout.findViewById(R.id.btn_cancel);

            // INVISIBLE keeps the icon's space in the layout, so the title row does not shift when
            // the close icon is hidden.
            if (isShowClose) {
                iv_close.setVisibility(View.VISIBLE);
            } else {
                iv_close.setVisibility(View.INVISIBLE);
            }

            if (isVisible) {
                tv_message.setVisibility(View.GONE);
                btn_sure.setVisibility(View.GONE);
            }

            // A null or empty title leaves whatever text the layout defines.
            if (title != null && !"".equals(title)) {
                tv_title.setText(title);
            }
            // When StringUtils.isEmpty reports the message empty, the layout's own text stays.
            if (!StringUtils.isEmpty(message)) {
                tv_message.setText(message);
            }
            // set the confirm button
            if (sureStr != null) {
                btn_sure.setVisibility(View.VISIBLE);
                btn_sure.setText(sureStr);
                // A zero value means "not set", so the layout's background and colour stay.
                if (sureBackgroundDraw != 0) {
                    btn_sure.setBackgroundResource(sureBackgroundDraw);
                }
                if (sureTextColor != 0) {
                    btn_sure.setTextColor(sureTextColor);
                }
                // Without a listener the button is visible but a tap does nothing. With one, the
                // dialog is not dismissed automatically, so the listener must call dismiss()
                // itself.
                if (mSureButtonClickListener != null) {
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            mSureButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                btn_sure.setVisibility(View.GONE);
            }
            // set the cancel button
            if (clearStr != null) {
                btn_clear.setVisibility(View.VISIBLE);
                btn_clear.setText(clearStr);
                if(clearBackgroundDraw != 0){
                    btn_clear.setBackgroundResource(clearBackgroundDraw);
                }
                if(clearTextColor != 0){
                    btn_clear.setTextColor(clearTextColor);
                }
                if (mClearButtonClickListener != null) {
                    btn_clear.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            mClearButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                btn_clear.setVisibility(View.GONE);
            }
            // The close icon always gets a click handler, but with no close listener a tap neither
            // calls back nor dismisses.
            iv_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mCloseButtonClickListener != null) {
                        mCloseButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            dialog.setContentView(layout);
            // onKey returning true consumes the key. With isCanBack true, Back is swallowed and
            // the dialog stays open. With false, Dialog's default handling runs, which cancels
            // only if setCancelable allowed it.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                        return isCanBack;
                    return false;
                }
            });
            return dialog;
        }
    }
}
