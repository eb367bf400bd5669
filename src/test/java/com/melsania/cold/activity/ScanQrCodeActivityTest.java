/*
 * Drives the scan flow from the main screen's track tab. openTrack logs in and switches tabs. The
 * scan icon starts the scanner once camera permission is granted, and a preview frame holding a
 * drawn QR code is then fed straight to the activity's preview callback. The test pumps the main
 * looper until the scanner finishes, then checks that it started the waybill query with the
 * decoded text. The second test answers two permission requests as denied through refuse and
 * checks the explanatory toast.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.MainActivity;
import com.melsania.cold.R;
import com.melsania.cold.qrcode.camera.CameraManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The scan button opens the scanner once the camera is allowed; a scanned code goes on to the waybill query. */
public class ScanQrCodeActivityTest extends AppTestBase {

    /**
     * Each step is followed by settle so that queued work finishes before the next step reads
     * views.
     */
    private MainActivity openTrack() {
        login();
        MainActivity main = AppSupport.openMain();
        settle();
        AppSupport.tab(main, R.id.tab_track);
        settle();
        return main;
    }

    /** A camera preview frame (its luminance plane) showing the QR code of the text. */
    private static byte[] frame(String text, int width, int height) throws WriterException {
        // The code is square and sized to the shorter side so that it fits in the frame; a 640x480
        // resolution gives a 480x480 matrix drawn from the top-left corner.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(width, height), Math.min(width, height));
        // The buffer has the YUV 4:2:0 size, width*height*3/2. Only the first width*height bytes,
        // the luminance plane, are written; the chroma part stays zero.
        byte[] y = new byte[width * height * 3 / 2];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Pixels outside the matrix count as light, so the strip right of or below the
                // square is white background.
                boolean dark = col < code.getWidth() && row < code.getHeight() && code.get(col, row);
                // Dark modules get luminance 0 and light ones 255, which gives the decoder full
                // contrast.
                y[row * width + col] = (byte) (dark ? 0 : 255);
            }
        }
        return y;
    }

    @Test
    public void scannedWaybillCodeGoesToTheWaybillQuery() throws WriterException, InterruptedException {
        MainActivity main = openTrack();
        // Permission is granted before the click, so the scan icon starts the scanner instead of
        // asking for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.imageView3).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanQrCodeActivity_.class.getName(), scan.getComponent().getClassName());

        ScanQrCodeActivity activity = Robolectric.buildActivity(ScanQrCodeActivity_.class, scan).setup().get();
        SurfaceView preview = activity.findViewById(R.id.preview_view);
        // The callbacks are copied first, so the loop never walks a list that surfaceCreated could
        // change while it runs.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            // Robolectric creates no real surface, so the holder's callbacks are invoked by hand
            // to let the scanner start on its preview.
            callback.surfaceCreated(preview.getHolder());
        }
        // The frame is built at the resolution the camera manager reports, so the luminance plane
        // has the size the decoder reads.
        Point size = CameraManager.get().getCameraResolution();
        // The frame goes directly to the callback; the camera argument is null.
        activity.onPreviewFrame(frame("YD0903", size.x, size.y), null);

        // The loop allows for a result that arrives later. It idles the main looper and sleeps 10
        // ms up to 500 times, about five seconds, and stops as soon as the activity is finishing.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckWaybillActivity_.class.getName(), query.getComponent().getClassName());
        assertEquals("YD0903", query.getStringExtra("result"));
        assertTrue(activity.isFinishing());
    }

    /** The user refuses what the screen asked for last, answered as the system's permission screen answers. */
    private static void refuse(MainActivity main) {
        // This reads the permission request that the shadow recorded as the next activity started
        // for result.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // There is one denied entry per requested name, so the results array matches the names
        // array in length.
        int[] refused = new int[names.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The refusal comes back as RESULT_OK with a names extra and a results extra, the shape a
        // system permission request returns.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, refused));
    }

    @Test
    public void refusedCameraIsExplained() {
        MainActivity main = openTrack();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // This first refuse answers a permission request already pending after the main screen
        // opened. Clearing it means the request read after the click is the camera's.
        refuse(main);
        main.findViewById(R.id.imageView3).performClick();
        // The click must first ask for the camera permission, since it is denied.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        refuse(main);
        // Only after the camera request is refused does the screen show the toast saying that
        // scanning needs the camera permission.
        assertEquals("扫描二维码需要使用相机权限", lastToast());
    }
}
