// Stand-in for the iFlytek MSC speech SDK's com.iflytek.cloud.SpeechSynthesizer (not served; the real engine speaks
// through iFlytek's cloud service). It keeps the parameters, and startSpeaking plays the text out over time on the
// main looper: it logs the text it speaks (tag "SpeechSynthesizer"), reports begin, progress per character and
// completion to the listener, at a pace set by the "speed" parameter (0-100, default 50).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";
    /** 合成文本为空 */
    private static final int ERROR_EMPTY_TEXT = 20009;
    private static SpeechSynthesizer sSynthesizer;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();

    private SpeechSynthesizer() {
    }

    /**
     * 与SDK一致：SpeechUtility尚未创建时返回null
     */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        if (sSynthesizer == null) {
            sSynthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            listener.onInit(0);
        }
        return sSynthesizer;
    }

    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        if (TextUtils.isEmpty(text)) {
            if (listener != null) {
                listener.onCompleted(new SpeechError(ERROR_EMPTY_TEXT, "合成文本为空"));
            }
            return ERROR_EMPTY_TEXT;
        }
        Log.i(TAG, "speak(" + mParams.get("voice_name") + "): " + text);
        int speed = 50;
        try {
            speed = Integer.parseInt(mParams.get("speed"));
        } catch (NumberFormatException ignored) {
        }
        final long charMillis = 15000L / (Math.max(0, Math.min(speed, 100)) + 50);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSpeakBegin();
            }
        });
        final int length = text.length();
        for (int i = 1; i <= length; i++) {
            final int pos = i;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) return;
                    listener.onSpeakProgress(pos * 100 / length, pos - 1, pos);
                    if (pos == length) {
                        listener.onCompleted(null);
                    }
                }
            }, charMillis * pos);
        }
        return 0;
    }

    public void stopSpeaking() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (sSynthesizer == this) {
                sSynthesizer = null;
            }
        }
        return true;
    }
}
