// Stand-in for the password keypad library's callback (com.mock.alipay.Callback), which is not served:
// what the keypad tells its user.
package com.mock.alipay;

public interface Callback {
    /** Every digit of the password has been typed. */
    void onInputCompleted(CharSequence password);

    void onForgetPassword();

    /** The user of the keypad reported the password as correct. */
    void onPasswordCorrectly();

    void onCancel();
}
