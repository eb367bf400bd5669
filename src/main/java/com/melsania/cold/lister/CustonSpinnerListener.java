/*
 * Single-method callback that hands a CustonSpinnerBean to the implementer on confirm.
 */
package com.melsania.cold.lister;

import com.melsania.cold.bean.jsonbean.CustonSpinnerBean;

public interface CustonSpinnerListener {
    void onConfirmClick(CustonSpinnerBean item);
}
