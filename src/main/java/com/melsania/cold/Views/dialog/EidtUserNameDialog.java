/*
 * A BaseDialog with one user-name field, held in a static EditText set by initContentView. The
 * callbacks given to BaseDialog pass the trimmed text to OnConfirmListener on a positive click and
 * clear the field to null after every button outcome. All instances share that one field, so the
 * most recent initContentView decides which field is read.
 */
package com.melsania.cold.Views.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.melsania.cold.R;

public class EidtUserNameDialog extends BaseDialog {
    private static EditText etUserName;

    public EidtUserNameDialog(Context context, OnConfirmListener confirmListener) {
        super(context, new BaseDialog.OnClickListener() {
            @Override
            public void onNegativeBtnClick() {
                etUserName = null;
            }

            @Override
            public void onPositiveBtnClick() {
                if (confirmListener != null) {
                    // Trimmed only; blank input reaches the listener as "", and no other check is
                    // made.
                    String userName = etUserName.getText().toString().trim();
                    confirmListener.onClick(userName);
                }
                etUserName = null;
            }

            @Override
            public void onClosDialog() {
                etUserName = null;
            }
        });
    }

    @Override
    View initContentView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.edit_user_name_dialog_layout, null);
        etUserName = layout.findViewById(R.id.et_user_name);
        return layout;
    }


    public interface OnConfirmListener {
        void onClick(String userName);
    }

}
