/*
 * Number editor screen that starts from the oldTons extra. The user can step the value by one or
 * type a new one, and confirming returns it as the float extra newTons with result code 1. oType
 * only chooses which label tv_num shows; 1 picks the first text and any other value, including the
 * default 0, picks the second.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_character_rent_bill_num_dialog)
public class CharacterRentBillNumDialog extends Activity {


    @Extra
    float oldTons;

    @Extra
    int oType = 0;


    @ViewById
    EditText edt_num;
    @ViewById
    ImageView img_close;
    @ViewById
    Button btn_ok;

    @ViewById
    ImageView img_minus;
    @ViewById
    ImageView img_add;
    @ViewById
    TextView tv_num;

    @AfterViews
    void init() {

        // Float-to-string concatenation shows a whole number with a decimal, so 5 appears as 5.0.
        edt_num.setText(oldTons + "");

        if (oType == 1) {
            tv_num.setText("现有货架" + oldTons + "架");
        } else {
            tv_num.setText("现租赁吨位" + oldTons + "吨");
        }


        edt_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A field that is not a number keeps the previous value.
                oldTons = StringUtils.toFloat(edt_num.getText().toString(), oldTons);
                return true;
            }
        });


    }


    @Click({R.id.btn_ok, R.id.img_close, R.id.img_add, R.id.img_minus})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:

                // The field is parsed again on confirm, because typed text reaches oldTons only
                // through the editor action or here. Text that is not a number keeps the last
                // value.
                oldTons = StringUtils.toFloat(edt_num.getText().toString(), oldTons);
                Intent intent = new Intent();
                intent.putExtra("newTons", oldTons);
                // The caller receives newTons only with result code 1. Closing through img_close
                // finishes without calling setResult.
                setResult(1, intent);

                finish();


                break;
            case R.id.img_minus:

                // A step that would reach zero or less shows a toast instead of changing the
                // value. For example, 1.0 is refused because 1.0 - 1 = 0, while 1.5 becomes 0.5.
                if ((oldTons - 1) <= 0) {
                    ToastUtil.getInstance().showToast("修改数量不能为0");
                } else {
                    oldTons = oldTons - 1;
                    edt_num.setText(oldTons + "");
                }


                break;
            case R.id.img_add:
                // There is no upper limit. The step starts from oldTons, so text typed without an
                // editor action is overwritten by the stepped old value.
                oldTons = oldTons + 1;
                edt_num.setText(oldTons + "");


                break;
            case R.id.img_close:

                finish();

                break;
        }

    }


}
