// Stand-in for AMap search's com.amap.api.services.core.AMapException (the served search 7.9.0 asks AMap's online
// services, which cannot be reached here): a failed search. Its message is one of the SDK's error texts; the
// error code is found from it (an unknown text gives 1900, 未知错误).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final String AMAP_CLIENT_INVALID_PARAMETER = "无效的参数 - IllegalArgumentException";
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;

    private final int errorCode;

    public AMapException(String message) {
        super(message);
        errorCode = AMAP_CLIENT_INVALID_PARAMETER.equals(message)
                ? CODE_AMAP_CLIENT_INVALID_PARAMETER : CODE_AMAP_CLIENT_UNKNOWN_ERROR;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
