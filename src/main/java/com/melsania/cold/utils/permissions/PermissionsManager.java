package com.melsania.cold.utils.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and tells the listener the outcome. The answer of the system
 * dialog comes back through BaseActivity.onRequestPermissionsResult, which calls
 * notifyPermissionsChange.
 */
public class PermissionsManager {
    public static final int REQUEST_CODE = 0x7e01;
    private static final PermissionsManager instance = new PermissionsManager();

    private PermissionsResultListener pendingListener;

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        return instance;
    }

    /**
     * Calls listener.onGranted at once when every permission is held; otherwise asks for the
     * missing ones and answers when the user has chosen.
     *
     * @param reason what the permissions are for (the callers' own onDenied tells the user)
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultListener listener, String reason) {
        if (activity == null || permissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        pendingListener = listener;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** The system's answer: onGranted when all were granted, else onDenied with the first refused one; nothing when cancelled. */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        PermissionsResultListener listener = pendingListener;
        pendingListener = null;
        if (listener == null || permissions == null || results == null
                || permissions.length == 0 || results.length == 0) {
            return;
        }
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                listener.onDenied(permissions[i]);
                return;
            }
        }
        listener.onGranted();
    }
}
