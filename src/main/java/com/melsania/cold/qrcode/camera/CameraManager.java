/*
 * Holds one process-wide camera controller for barcode scanning; init must run before get returns
 * non-null. Callers open the driver onto a surface, start the preview, then call
 * requestPreviewFrame for each frame, since a one-shot callback delivers one frame per request.
 * closeDriver stops the preview and releases the camera. The scan frame is computed once from the
 * screen and cached.
 */
package com.melsania.cold.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机：打开/关闭相机，竖屏预览，取一帧预览数据，开关闪光灯，
 * 以及屏幕中间的扫描框位置
 */
public final class CameraManager {
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private Point cameraResolution;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Later calls are ignored, so the first context wins; keeping the application context
        // avoids holding on to an activity.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * 打开相机并把预览显示在holder上
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() returns null when the device has no back-facing camera, which is
            // turned into an IOException here.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("没有可用的相机");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = findBestPreviewSize(parameters);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            // Reading the size back covers the case where no supported size was found and the
            // camera's default stays in force.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            cameraResolution = previewSize == null ? null : new Point(previewSize.width, previewSize.height);
            //竖屏显示
            camera.setDisplayOrientation(90);
        }
    }

    /**
     * 相机的预览尺寸是横屏的，取与屏幕（转成横屏）最接近的一个
     */
    private Camera.Size findBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenLong = Math.max(dm.widthPixels, dm.heightPixels);
        int screenShort = Math.min(dm.widthPixels, dm.heightPixels);
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Preview sizes are landscape, so width is matched to the long screen side; for a
            // 1080x1920 screen, 1920x1080 scores 0 and 1280x720 scores 640 + 360 = 1000.
            long diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The pending one-shot callback is removed before stopping, so it is not left set once
            // the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取下一帧预览数据交给callback
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * 预览帧的宽高（横屏）
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * 屏幕中间的正方形扫描框，边长为屏幕宽度的5/8
     */
    public Rect getFramingRect() {
        // Cached on first call, so a later rotation or size change does not move the box.
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // For a 1080x1920 portrait screen the side is 1080 * 5 / 8 = 675, giving left 202 and
            // top 415, so the box sits a third of the way down rather than centred.
            int width = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
            int left = (dm.widthPixels - width) / 2;
            int top = (dm.heightPixels - width) / 3;
            framingRect = new Rect(left, top, left + width, top + width);
        }
        return framingRect;
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // Modes the device does not list are skipped silently, so on a camera without torch
        // support openFlashlight does nothing.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
