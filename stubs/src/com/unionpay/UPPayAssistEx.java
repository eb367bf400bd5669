// Stand-in for the UnionPay mobile payment SDK (com.unionpay.UPPayAssistEx), which is not served.
// It starts the payment screen the caller names with the transaction number, as the SDK does; the
// screen answers through the caller's onActivityResult with the extra "pay_result".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    /** The request code the payment screen answers with. */
    public static final int REQUEST_CODE = 10;

    /**
     * Starts payActivity for the transaction orderInfo (tn) in mode ("00" production, "01" test).
     * Returns 0 when the payment screen was started.
     */
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("spId", spId);
        intent.putExtra("sysProvider", sysProvider);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
