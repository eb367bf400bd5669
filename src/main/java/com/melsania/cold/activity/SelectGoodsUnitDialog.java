/*
 * Dialog-style activity that collects a minimum and maximum threshold and a unit choice, then
 * hands them back to its caller as a result.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_select_goods_unit_dialog)
public class SelectGoodsUnitDialog extends Activity {

    @App
    AppContext mApplication;

    @ViewById
    EditText edt_min,edt_max;

    @ViewById
    TextView tv_min,tv_max;

    @ViewById
    Button btn_ok;

    /**
     * Threshold strings as entered; unitType keeps its default 0 when neither unit is tapped
     * before confirming.
     */
    String inventoryH,inventoryL;
    int unitType;

    @AfterViews
    void init() {

    }

    /**
     * btn_ok validates and returns the values, while tv_max and tv_min pick the unit and highlight
     * the chosen label in blue.
     */
    @Click({R.id.btn_ok, R.id.tv_max, R.id.tv_min })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                inventoryL = edt_min.getText().toString().trim();
                inventoryH = edt_max.getText().toString().trim();
                // Both fields must be non-empty after trimming, and the minimum may not exceed the
                // maximum: "5" and "3" show the toast, while "3" and "5", or "4" and "4", return
                // the result.
                if(StringUtils.isEmpty(inventoryL)||StringUtils.isEmpty(inventoryH)){
                    ToastUtil.getInstance().showToast("请输入正确阈值信息");
                }else{
                    if(Integer.parseInt(inventoryL)>Integer.parseInt(inventoryH)){
                        ToastUtil.getInstance().showToast("请输入正确阈值信息");
                    }else{
                        Intent intent=new Intent();
                        intent.putExtra("inventoryL",inventoryL);
                        intent.putExtra("inventoryH",inventoryH);
                        intent.putExtra("unitType",unitType);
                        // Returns result code 101 with the thresholds as Strings and unitType as
                        // an int; the caller reads these extras by the same names.
                        setResult(101,intent);
                        finish();
                    }
                }
                break;
            case R.id.tv_max:
                unitType = 1;
                tv_max.setTextColor(getResources().getColor(R.color.btn_blue));
                tv_min.setTextColor(getResources().getColor(R.color.font_color_black));

                break;
            case R.id.tv_min:

                unitType = 2;
                tv_min.setTextColor(getResources().getColor(R.color.btn_blue));
                tv_max.setTextColor(getResources().getColor(R.color.font_color_black));
                break;
        }
    }
}
