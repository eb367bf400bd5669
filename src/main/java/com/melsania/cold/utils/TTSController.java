/*
 * Wraps one iFlytek speech synthesizer for spoken navigation prompts. getInstance builds it once
 * on the application context with a fixed cloud voice, speed and volume. playText hands text to
 * the synthesizer with this object as listener, whose callbacks all do nothing. destroy releases
 * the engine and clears the instance, so the next getInstance builds a new one.
 */
package com.melsania.cold.utils;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 导航语音播报（讯飞语音合成）
 */
public class TTSController implements SynthesizerListener {
    private static TTSController ttsManager;
    private SpeechSynthesizer mTts;

    private TTSController(Context context) {
        SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APP_ID");
        mTts = SpeechSynthesizer.createSynthesizer(context, null);
        mTts.setParameter("voice_name", "xiaoyan");
        mTts.setParameter("speed", "55");
        mTts.setParameter("volume", "80");
        mTts.setParameter("engine_type", "cloud");
    }

    public static synchronized TTSController getInstance(Context context) {
        if (ttsManager == null) {
            // The application context is kept, so the singleton holds no activity alive.
            ttsManager = new TTSController(context.getApplicationContext());
        }
        return ttsManager;
    }

    /**
     * 播放导航语音
     */
    public void playText(String playText) {
        if (mTts != null && playText != null && playText.length() > 0) {
            mTts.startSpeaking(playText, this);
        }
    }

    public void stopSpeaking() {
        if (mTts != null) {
            mTts.stopSpeaking();
        }
    }

    public void destroy() {
        if (mTts != null) {
            mTts.destroy();
            // With mTts null, later playText and stopSpeaking calls on this old object do nothing.
            mTts = null;
        }
        ttsManager = null;
    }

    @Override
    public void onSpeakBegin() {
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakResumed() {
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
    }

    @Override
    public void onCompleted(SpeechError error) {
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
