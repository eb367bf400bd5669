/*
 * A quantity picker. Builder.create() inflates edit_goods_num_layout, shows the goods name from
 * the title, labels one or two unit buttons from unitList, and steps the quantity with minus and
 * plus buttons. Confirming passes the quantity and the selected unit index to OnSureClickListener,
 * then dismisses. unitPos and maxInventoryNum are Builder fields changed by the unit buttons, so
 * every dialog made by one Builder shares them, and create() does not reset them. setUnitList must
 * be called before create(), which reads the list's size.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.UnitBean;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.List;

public class EidtGoodsNumDialog extends Dialog {

    public EidtGoodsNumDialog(Context context) {
        super(context);
    }


    public EidtGoodsNumDialog(Context context, int themeResId) {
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
         * Defaults: cancelable, cancelled by a touch outside, and Back not consumed while
         * isCanBack is false.
         */
        private boolean isShowClose = true, iscancelable = true, isCanBack = false, isTouchOut = true;
        private OnSureClickListener mSureButtonClickListener;
        /**
         * Belongs to this Builder, and each create() overwrites it.
         */
        private TextView tv_goods_name;
        /**
         * unitPos indexes unitList: 0 is the first (big) unit and 1 is the second. maxInventoryNum
         * is the plus button's upper bound, taken from the selected unit's getInventory().
         */
        private int unitPos = 0;
        private int maxInventoryNum;
        private List<UnitBean> unitList;

        public Builder(Context context) {
            this.context = context;
        }

        public void setCanBack(boolean isCan) {
            this.isCanBack = isCan;
        }

        public void setTouchOut(boolean isTouchOut) {
            this.isTouchOut = isTouchOut;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUnitList(List<UnitBean> list) {
            this.unitList = list;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSureButton(OnSureClickListener mListener) {
            this.mSureButtonClickListener = mListener;
            return this;
        }

        public EidtGoodsNumDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final EidtGoodsNumDialog dialog = new EidtGoodsNumDialog(context, R.style.MyDialogStyle);
            View layout = inflater.inflate(R.layout.edit_goods_num_layout, null);
            EditText et_num = layout.findViewById(R.id.et_num);
            tv_goods_name = layout.findViewById(R.id.tv_goods_name);
            // A null title shows as empty text.
            tv_goods_name.setText(title);

            // 设置确定按钮
            TextView btn_sure = layout.findViewById(R.id.btn_sure);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty or non-integer text counts as 0.
                    // setSureButton must be called before the user confirms.
                    int num = StringUtils.toInt(et_num.getText().toString(), 0);
                    // Zero is rejected with a toast and the dialog stays open. The value is not
                    // compared with maxInventoryNum here, so a typed amount above the stock is
                    // passed on.
                    if (num == 0) {
                        ToastUtil.getInstance().showToast("所选数量要大于零");
                        return;
                    } else {
                        mSureButtonClickListener.onSure(num, unitPos);
                        dialog.dismiss();
                    }

                }
            });

            Button btn_bigUnit = (Button) layout.findViewById(R.id.btn_bigUnit);
            Button btn_smallUnit = (Button) layout.findViewById(R.id.btn_smallUnit);
            /**
             * 选择大单位
             */
            btn_bigUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads unitList.get(0), so it needs a non-empty list.
                    unitPos = 0;
                    maxInventoryNum = unitList.get(0).getInventory();
                    btn_bigUnit.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_blue_bytton));
                    btn_smallUnit.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_button_gray_background));
                    btn_bigUnit.setTextColor(ContextCompat.getColor(context, R.color.white));
                    btn_smallUnit.setTextColor(ContextCompat.getColor(context, R.color.gray_two));
                }
            });
            /**
             * 选择小单位
             */
            btn_smallUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching unit changes the limit but not the current text. For example, 10
                    // typed with a new limit of 3 stays 10; only further plus taps are blocked.
                    unitPos = 1;
                    maxInventoryNum = unitList.get(1).getInventory();
                    btn_smallUnit.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_blue_bytton));
                    btn_bigUnit.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_button_gray_background));
                    btn_smallUnit.setTextColor(ContextCompat.getColor(context, R.color.white));
                    btn_bigUnit.setTextColor(ContextCompat.getColor(context, R.color.gray_two));
                }
            });

            // With one unit only the big button is labelled; with two, the small button is shown
            // and labelled too. Any other size, including 0, leaves maxInventoryNum at its earlier
            // value, 0 on a fresh Builder, so plus taps do nothing because 0 >= 0.
            if (unitList.size() == 1) {
                btn_bigUnit.setText(unitList.get(0).getName());
                maxInventoryNum = unitList.get(0).getInventory();
            } else if (unitList.size() == 2) {
                btn_smallUnit.setVisibility(View.VISIBLE);
                maxInventoryNum = unitList.get(0).getInventory();
                btn_bigUnit.setText(unitList.get(0).getName());
                btn_smallUnit.setText(unitList.get(1).getName());
            }

            ImageButton iv_reduce = layout.findViewById(R.id.ib_reduce);
            ImageButton iv_add = layout.findViewById(R.id.ib_add);
            /**
             * 减少
             */
            iv_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = StringUtils.toInt(et_num.getText().toString(), 0);
                    // Minus stops at zero: "1" becomes "0", while "0" or empty text is left
                    // unchanged.
                    if (num <= 0) {
                        return;
                    } else {
                        et_num.setText(num - 1 + "");
                    }
                }
            });
            /**
             * 增加
             */
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = StringUtils.toInt(et_num.getText().toString(), 0);
                    // Plus stops at the limit. With maxInventoryNum 5, "4" becomes "5" and "5"
                    // stays; text already above the limit is not lowered.
                    if (num >= maxInventoryNum) {
                        return;
                    } else {
                        et_num.setText(num + 1 + "");
                    }
                }
            });

            dialog.getWindow();
            dialog.setCanceledOnTouchOutside(isTouchOut);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //设置dialog是否可取消
            dialog.setCancelable(iscancelable);
            dialog.setContentView(layout);
            // Same Back handling as ChargeStandardDialog: isCanBack true swallows Back, and false
            // lets the cancelable flag decide.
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

    /**
     * 确定按钮回调
     */
    public interface OnSureClickListener {
        /**
         * num is never 0 when this is called, and unitPos is 0 or 1, an index into the list given
         * to setUnitList.
         */
        void onSure(int num, int unitPos);
    }
}
