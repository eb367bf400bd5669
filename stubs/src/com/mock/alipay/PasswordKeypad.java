// Stand-in for the password keypad library (com.mock.alipay.PasswordKeypad), which is not served:
// a dialog with a digit field; when passwordCount digits are typed it hands them to the callback,
// and its user then reports whether the password was right (setPasswordState).
package com.mock.alipay;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PasswordKeypad extends DialogFragment {
    private int passwordCount = 6;
    private Callback callback;
    private EditText input;
    private TextView message;
    private boolean passwordState;

    public void setPasswordCount(int count) {
        this.passwordCount = count;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The typed password was right (closes the keypad) or wrong (clears it to type again). */
    public void setPasswordState(boolean correct) {
        setPasswordState(correct, null);
    }

    public void setPasswordState(boolean correct, String msg) {
        passwordState = correct;
        if (correct) {
            if (callback != null) {
                callback.onPasswordCorrectly();
            }
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } else {
            if (message != null) {
                message.setText(msg == null ? "" : msg);
            }
            if (input != null) {
                input.setText("");
            }
        }
    }

    public boolean getPasswordState() {
        return passwordState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText("请输入支付密码");
        root.addView(title);
        input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordCount)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == passwordCount && callback != null) {
                    callback.onInputCompleted(s.toString());
                }
            }
        });
        root.addView(input);
        message = new TextView(getActivity());
        root.addView(message);
        TextView forget = new TextView(getActivity());
        forget.setText("忘记密码");
        forget.setOnClickListener(v -> {
            if (callback != null) {
                callback.onForgetPassword();
            }
        });
        root.addView(forget);
        return root;
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel();
        }
    }
}
