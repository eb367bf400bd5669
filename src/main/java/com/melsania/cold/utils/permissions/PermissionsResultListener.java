/*
 * Callback reporting a permission request's outcome: granted, or the denied permission.
 */
package com.melsania.cold.utils.permissions;

public interface PermissionsResultListener {

    void onGranted();

    void onDenied(String deniedPermission);
}
