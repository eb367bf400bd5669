/*
 * A BaseDialog whose content is an amount field. initContentView stores the EditText in a static
 * field. The button callbacks handed to BaseDialog read that field on a positive click and set it
 * to null on every outcome. Being static, the field is shared by all instances: the latest
 * initContentView wins, and after any button it stays null until initContentView runs again.
 */
package com.melsania.cold.Views.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.melsania.cold.R;

public class EidtOrderMoneyDialog extends BaseDialog {
    private static EditText et_money;

    public EidtOrderMoneyDialog(Context context, OnConfirmListener confirmListener) {
        super(context, new BaseDialog.OnClickListener() {
            @Override
            public void onNegativeBtnClick() {
                et_money = null;
            }

            @Override
            public void onPositiveBtnClick() {
                if (confirmListener != null) {
                    // Only trimmed: " 12.5 " becomes "12.5", and an empty field yields "". Parsing
                    // is left to the listener.
                    String money = et_money.getText().toString().trim();
                    confirmListener.onClick(money);
                }
                et_money = null;
            }

            @Override
            public void onClosDialog() {
                et_money = null;
            }
        });
    }

    @Override
    View initContentView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.edit_order_money_dialog, null);
        et_money = layout.findViewById(R.id.et_money);
        // Number input with the decimal flag offers digits and a decimal point but no sign.
        et_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return layout;
    }


    public interface OnConfirmListener {
        void onClick(String str);
    }

}
