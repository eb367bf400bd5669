// Stand-in for the iFlytek MSC speech SDK's com.iflytek.cloud.InitListener (not served): told when an engine is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
