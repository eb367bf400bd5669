/*
 * Single-method callback that receives the confirmed province, city and district CityModelBean
 * values.
 */
package com.melsania.cold.lister;

import com.melsania.cold.bean.CityModelBean;

public interface SelectAddressListener {
    void onConfirmClick(CityModelBean provinceModel, CityModelBean cityModel, CityModelBean districtModel);
}
