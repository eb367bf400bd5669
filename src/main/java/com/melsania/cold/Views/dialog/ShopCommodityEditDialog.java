/*
 * Shows a dialog for editing a commodity's length, width and height in centimetres, converting to
 * and from the metre strings stored in a ShopCommodityBean. The dialog is the text watcher for all
 * three fields, so every edit, including the initial prefill, reruns calc, which shows the volume
 * in cubic metres and a yes/no bulky flag based on the bean's weight. Confirm checks the inputs,
 * writes them back to the bean in metres, dismisses, and hands the bean and the typed strings to
 * the listener.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.ShopCommodityBean;
import com.melsania.cold.utils.ToastUtil;

import java.math.BigDecimal;

public class ShopCommodityEditDialog extends Dialog implements TextWatcher {

    /**
     * Read by calc for the weight; it is assigned before any text is set because setting text
     * already triggers calc.
     */
    private ShopCommodityBean mBean;
    private EditText et_length;
    private EditText et_width;
    private EditText et_height;
    private TextView tv_volume;
    private TextView tv_paohuo;

    public ShopCommodityEditDialog(@NonNull Context context, ShopCommodityBean bean, OnConfirmClickListener listener) {
        super(context, R.style.BaseDialog);
        this.mBean = bean;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_moddify_goods_size, null);
        setContentView(view);

        this.et_length = view.findViewById(R.id.et_length);
        this.et_width = view.findViewById(R.id.et_width);
        this.et_height = view.findViewById(R.id.et_height);
        this.tv_volume = view.findViewById(R.id.tv_volume);
        this.tv_paohuo = view.findViewById(R.id.tv_paohuo);

        // Watchers are attached before the fields are prefilled, so the setText calls below fill
        // tv_volume and tv_paohuo at once instead of leaving them blank until the first edit; for
        // example a bean length of "1.2" shows as "120.0".
        et_length.addTextChangedListener(this);
        et_width.addTextChangedListener(this);
        et_height.addTextChangedListener(this);

        // Bean sizes are in metres, the inputs in centimetres
        et_length.setText(new BigDecimal(bean.getLength()).multiply(new BigDecimal("100")).toPlainString());
        et_width.setText(new BigDecimal(bean.getWidth()).multiply(new BigDecimal("100")).toPlainString());
        et_height.setText(new BigDecimal(bean.getHeigh()).multiply(new BigDecimal("100")).toPlainString());

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strl = et_length.getText().toString().trim();
                String strw = et_width.getText().toString().trim();
                String strh = et_height.getText().toString().trim();

                // Uses the same isNumber test as calc; an empty or non-numeric field shows a toast
                // and keeps the dialog open with the bean unchanged.
                if (!isNumber(strl) || !isNumber(strw) || !isNumber(strh)) {
                    ToastUtil.getInstance().showToast("请输入长宽高");
                    return;
                }

                // Dividing by 100 always gives a terminating decimal, so divide without a scale
                // cannot throw; "150" becomes "1.5", and toPlainString keeps the result out of
                // exponent notation.
                bean.setLength(new BigDecimal(strl).divide(new BigDecimal("100")).toPlainString());
                bean.setWidth(new BigDecimal(strw).divide(new BigDecimal("100")).toPlainString());
                bean.setHeigh(new BigDecimal(strh).divide(new BigDecimal("100")).toPlainString());

                // The bean is changed in place before the listener runs, so any holder of the same
                // bean sees the new metre values; the listener also receives the trimmed
                // centimetre strings as typed.
                dismiss();

                if (listener != null) {
                    listener.onClick(bean,strl,strw,strh);
                }

            }
        });
    }


    /**
     * Runs after every edit in any of the three fields. If any field is empty or not a number, both outputs are
     * cleared rather than showing a partial value.
     */
    private void calc() {
        String strl = et_length.getText().toString().trim();
        String strw = et_width.getText().toString().trim();
        String strh = et_height.getText().toString().trim();

        if (!isNumber(strl) || !isNumber(strw) || !isNumber(strh)) {
            tv_volume.setText("");
            tv_paohuo.setText("");
            return;
        }

        // Volume in cubic metres from centimetre inputs
        BigDecimal volume = new BigDecimal(strl).multiply(new BigDecimal(strw)).multiply(new BigDecimal(strh)).divide(new BigDecimal("1000000"));
        // Example: inputs 50, 40 and 30 give 60000 / 1000000 = 0.06; dividing by a power of ten is
        // exact, so no scale is needed.
        tv_volume.setText(volume.toPlainString());

        String weight = mBean.getWeight();
        // With no weight, or a weight of zero, there is nothing to divide by, so the goods are
        // marked 否.
        if (TextUtils.isEmpty(weight) || Double.parseDouble(weight) == 0) {
            tv_paohuo.setText("否");
            return;
        }

        // Volume per ton; above 2 counts as bulky goods
        String ton = volume.divide(new BigDecimal(weight).divide(new BigDecimal("1000")), 6, BigDecimal.ROUND_HALF_UP).toPlainString();

        // The ratio is volume over weight/1000, rounded half-up to six places: with 0.06 and
        // weight "20" it is 0.06 / 0.02 = 3.000000, above 2, so 是; weight "50" gives 1.200000 and
        // 否.
        if (Double.parseDouble(ton) > 2) {
            tv_paohuo.setText("是");
        } else {
            tv_paohuo.setText("否");
        }

    }


    /**
     * Accepts exactly what the BigDecimal constructor accepts, so "" and "abc" fail while "-5" and
     * "1e2" pass; callers trim first because surrounding spaces would fail.
     */
    private static boolean isNumber(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the after-change hook does work, since calc rereads all three fields and needs no
        // edit details.
        calc();
    }


    public interface OnConfirmClickListener {
        void onClick(ShopCommodityBean bean,String length,String width,String height);
    }
}
