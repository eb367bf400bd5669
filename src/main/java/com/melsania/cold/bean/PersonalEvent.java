/*
 * Carries one Bitmap fixed by the constructor; with no setter, a posted event's bitmap can't be
 * swapped.
 */
package com.melsania.cold.bean;

import android.graphics.Bitmap;

/**
 * 个人信息（头像/昵称）修改后通过EventBus发送，MainActivity交给MyFragment刷新头像
 */
public class PersonalEvent {
    private Bitmap bitmap;

    public PersonalEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
