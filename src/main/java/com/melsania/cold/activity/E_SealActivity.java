/*
 * Lets the user type a company name, draws a seal bitmap for it and returns it as a base64 PNG.
 * Both buttons check the name and redraw the preview. Only btn_ok also sets the result and closes,
 * using the same encoder as E_SignatureActivity.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 电子公章：按输入的公司名称生成红色圆形公章，确定后把公章图片（PNG 的 base64）以 "bitBase64" 交回 RentalAgreementActivity
 */
@EActivity(R.layout.activity_e_seal)
public class E_SealActivity extends BaseActivity {

    @ViewById(R.id.et_seal_name)
    EditText et_seal_name;

    @ViewById(R.id.img_seal)
    ImageView img_seal;

    private Bitmap seal;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("电子公章");
    }

    @AfterViews
    void init() {
        // 未生成公章返回时也交回一个空结果
        setResult(RESULT_CANCELED, new Intent());
    }

    @Click({R.id.btn_create, R.id.btn_ok})
    void onClick(View v) {
        // Trimming makes a name of only spaces count as empty.
        String name = et_seal_name.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.getInstance().showToast("请输入公司名称");
            return;
        }
        // The seal is redrawn on every click, so the preview and the returned image always match
        // the current text.
        seal = drawSeal(name);
        img_seal.setImageBitmap(seal);
        if (v.getId() == R.id.btn_ok) {
            Intent data = new Intent();
            // The image is encoded with E_SignatureActivity.toBase64, so both screens return the
            // same format under the same key.
            data.putExtra("bitBase64", E_SignatureActivity.toBase64(seal));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private static Bitmap drawSeal(String name) {
        // A fixed 300 px square, whatever the screen density.
        int size = 300;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        // The radius is 140. The 10 px stroke is centred on the circle, so its outer edge reaches
        // 145, inside the 150 px half-width.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 10, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 240 divided by the character count, capped at 48. Four characters give
        // 60, which is capped to 48; eight give 30, and twelve give 20.
        paint.setTextSize(Math.min(48f, 240f / Math.max(1, name.length())));
        // The name's baseline is 20 px above the centre and the star's is 70 px below it.
        canvas.drawText(name, size / 2f, size / 2f - 20, paint);
        paint.setTextSize(80);
        canvas.drawText("★", size / 2f, size / 2f + 70, paint);
        return bitmap;
    }
}
