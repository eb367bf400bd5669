/*
 * Scans QR codes from the camera preview and, on the first non-empty result, opens
 * CheckWaybillActivity_ with the text as "result" and finishes. The camera is opened only once a
 * surface exists. onResume opens it at once if the surface survived, and otherwise waits for
 * surfaceCreated. Frames are asked for one at a time. onPreviewFrame hands each frame to a
 * single-thread executor, and the outcome comes back on the UI thread, which either ends the scan
 * or asks for the next frame. onPause stops the executor and closes the camera, and onResume
 * builds a new executor.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.qrcode.camera.CameraManager;
import com.melsania.cold.qrcode.view.ViewfinderView;
import com.melsania.cold.utils.ToastUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 扫描二维码：相机预览中识别出二维码后，把内容（"result"）交给运单查询页面
 */
@EActivity(R.layout.activity_scan_qr_code)
public class ScanQrCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @ViewById
    SurfaceView preview_view;
    @ViewById
    ViewfinderView viewfinder_view;

    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether onResume can open the
     * camera directly.
     */
    private boolean hasSurface;
    /**
     * One reader is shared by all decode tasks; the single-thread executor keeps them from running
     * at the same time.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private ExecutorService decodeExecutor;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("扫一扫");
    }

    @AfterViews
    void initViews() {
        // CameraManager must be initialised before any CameraManager.get() call in initCamera.
        CameraManager.init(getApplication());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Restricts decoding to QR codes and reads their text as UTF-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new executor each time, because shutdownNow in onPause leaves the old one unable to
        // accept tasks.
        decodeExecutor = Executors.newSingleThreadExecutor();
        SurfaceHolder surfaceHolder = preview_view.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Pending decode tasks are dropped. A frame that still arrives later sees isShutdown and
        // does not queue work.
        decodeExecutor.shutdownNow();
        CameraManager.get().closeDriver();
        // The callback is removed only when onResume added it, that is, when no surface existed
        // then.
        if (!hasSurface) {
            preview_view.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If the camera can't be opened, the page shows a toast and closes, and no preview
            // starts.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast("相机打开失败");
            finish();
            return;
        }
        CameraManager.get().startPreview();
        viewfinder_view.drawViewfinder();
        // Asks for a single frame; onPreviewFrame keeps the loop going by asking for the next one.
        CameraManager.get().requestPreviewFrame(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 每次取一帧预览数据在后台识别，识别不出则再取下一帧
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        final Point resolution = CameraManager.get().getCameraResolution();
        // With no frame data or no resolution, or once the executor is stopped, the frame is
        // skipped and another is requested.
        if (data == null || resolution == null || decodeExecutor.isShutdown()) {
            CameraManager.get().requestPreviewFrame(this);
            return;
        }
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Decoding runs on the executor's thread; only the outcome goes back to the UI
                // thread.
                final Result result = decode(data, resolution.x, resolution.y);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Empty or failed decodes ask for another frame, so scanning goes on until
                        // a code is read.
                        if (result != null && !TextUtils.isEmpty(result.getText())) {
                            handleDecode(result.getText());
                        } else {
                            CameraManager.get().requestPreviewFrame(ScanQrCodeActivity.this);
                        }
                    }
                });
            }
        });
    }

    private Result decode(byte[] data, int width, int height) {
        try {
            // Uses the whole frame with no crop. PlanarYUVLuminanceSource reads the first
            // width*height bytes as the luminance plane.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | RuntimeException e) {
            return null;
        } finally {
            // Resets the reader after every attempt, whether it succeeded or not, before the next
            // frame uses it.
            multiFormatReader.reset();
        }
    }

    private void handleDecode(String text) {
        // Ignores a result that arrives after the page has started finishing, so the waybill page
        // is not opened twice.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, CheckWaybillActivity_.class);
        intent.putExtra("result", text);
        startActivity(intent);
        finish();
    }
}
