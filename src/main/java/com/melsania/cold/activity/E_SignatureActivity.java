/*
 * Hosts a SignView that fills layout_canvas. The view records the finger's strokes in one Path and
 * counts how many were started. Clear resets both. OK refuses when no stroke was started.
 * Otherwise it draws the path on white into a bitmap, encodes it with toBase64 and returns it.
 * toBase64 is package-visible and is also used by E_SealActivity.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.ByteArrayOutputStream;

/**
 * 电子签名：在画板上手写签名，确定后把签名图片（PNG 的 base64）以 "bitBase64" 交回 RentalAgreementActivity
 */
@EActivity(R.layout.activity_e_signature)
public class E_SignatureActivity extends BaseActivity {

    @ViewById(R.id.layout_canvas)
    FrameLayout layout_canvas;

    private SignView signView;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("电子签名");
    }

    @AfterViews
    void init() {
        // 未签名返回时也交回一个空结果
        setResult(RESULT_CANCELED, new Intent());
        signView = new SignView(this);
        // MATCH_PARENT makes the view, and so the exported bitmap, as large as the frame.
        layout_canvas.addView(signView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Click({R.id.btn_clear, R.id.btn_ok})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                signView.clear();
                break;
            case R.id.btn_ok:
                // Strokes are counted on touch-down, so even a single tap counts as a signature.
                if (signView.isEmpty()) {
                    ToastUtil.getInstance().showToast("请先签名");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("bitBase64", toBase64(signView.toBitmap()));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP yields one unbroken line, with no newlines inside the returned string.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 手写板：记录笔画，画成黑色线条
     */
    public static class SignView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Counts pen-downs only; clear is the only thing that resets it.
         */
        private int strokes;

        public SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
        }

        public void moveTo(float x, float y) {
            path.moveTo(x, y);
            // Each touch-down starts a new subpath, so separate strokes are not joined by a line.
            strokes++;
        }

        public void lineTo(float x, float y) {
            path.lineTo(x, y);
            // Only lineTo redraws; a touch-down alone adds nothing visible.
            invalidate();
        }

        public void clear() {
            path.reset();
            strokes = 0;
            invalidate();
        }

        public boolean isEmpty() {
            return strokes == 0;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The action is not masked, so events of a second finger carry pointer bits, match no
            // case and go to the default handling.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moveTo(event.getX(), event.getY());
                    // Returning true on DOWN is what makes the view receive the MOVE and UP events
                    // that follow.
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    lineTo(event.getX(), event.getY());
                    return true;
            }
            return super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        Bitmap toBitmap() {
            // Before layout the size is 0, so the bitmap falls back to 600 by 300.
            int w = getWidth() > 0 ? getWidth() : 600;
            int h = getHeight() > 0 ? getHeight() : 300;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The white fill gives the PNG a solid background; without it the black lines would
            // sit on transparent pixels.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
