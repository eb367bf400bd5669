// Stand-in for the iFlytek MSC speech SDK's com.iflytek.cloud.SpeechUtility (not served on Maven Central):
// the SDK's entry object, created once with the app's "appid=..." parameters before a synthesizer can be made.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }
}
