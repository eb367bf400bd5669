// Stand-in for the UnionPay SDK's payment screen (com.unionpay.uppay.PayActivity), which is not served.
// The UnionPay service cannot be reached here, so every payment ends unpaid: the screen closes at once
// with pay_result "fail". Only a test's own call (answerNextPayment) makes one payment succeed.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static String nextResult;

    /** For tests: the pay_result ("success", "fail", "cancel") of the next payment only. */
    public static void answerNextPayment(String payResult) {
        nextResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = nextResult == null ? "fail" : nextResult;
        nextResult = null;
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("tn", getIntent().getStringExtra("tn"));
        setResult(RESULT_OK, data);
        finish();
    }
}
