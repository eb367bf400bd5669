/*
 * Shows one image full screen in a PinchImageView, taken from the "baseImg" intent extra. When
 * oType is 1 the extra is decoded as base64 on the spot. Otherwise it is treated as a URL:
 * getBitmap downloads it on a background thread and hands the result to runInUiThread, which calls
 * UiCallback on the UI thread so the view can be updated there. Tapping the image closes the
 * activity.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.melsania.cold.R;
import com.melsania.cold.Views.PinchImageView;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_photo_zoom)
public class PhotoZoomActivity extends Activity {

    @ViewById
    PinchImageView iv_zoom;

    @Extra
    int oType;

    @AfterViews
    void initViews() {
        initData();
    }

    private void initData() {
        String base64Img = getIntent().getStringExtra("baseImg");
        Log.e("--", "--base64Img:" + base64Img);
        Bitmap mBitmap;
        // Only oType 1 takes the base64 path, and that path has no empty check. Any other value,
        // including the default 0, treats base64Img as a URL.
        if (oType == 1) {
            mBitmap = StringUtils.base64ToBitmap(base64Img);
            iv_zoom.setImageBitmap(mBitmap);
        } else {
            if (!TextUtils.isEmpty(base64Img)) {
                // The callback is the only way the downloaded bitmap reaches the view. getBitmap
                // never touches views itself, because it runs off the UI thread.
                getBitmap(base64Img, new UiCallback() {
                    @Override
                    public void onBackgroundEnd(Bitmap bitmap) {
                        // A null bitmap covers every failure in returnBitMap: a malformed URL, a
                        // connection or read IOException, or a stream BitmapFactory cannot decode.
                        if (bitmap == null) {
                            ToastUtil.getInstance().showToast("图片加载失败");
                            return;
                        }
                        iv_zoom.setImageBitmap(bitmap);
                    }
                });
            } else {
                ToastUtil.getInstance().showToast("图片不存在");
            }
        }
    }

    @Background
    void getBitmap(String uri, UiCallback callback) {
        Bitmap bitmap = returnBitMap(uri);
        runInUiThread(bitmap, callback);
    }

    @UiThread
    void runInUiThread(Bitmap bitmap, UiCallback callback) {
        callback.onBackgroundEnd(bitmap);
    }

    /**
     * Reports failure by returning null instead of throwing. For example, "not a url" fails in the
     * URL constructor, myFileUrl stays null and null is returned at once without opening a
     * connection.
     */
    public Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (myFileUrl == null) {
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream reads the whole response body. It returns null rather than throwing
            // when the bytes are not an image.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Click(R.id.iv_zoom)
    void click(View view) {
        // The click handler is bound only to iv_zoom, so this check always passes when called
        // through that binding.
        if (view.getId() == R.id.iv_zoom) {
            finish();
        }
    }

    public interface UiCallback {
        void onBackgroundEnd(Bitmap bitmap);
    }
}
