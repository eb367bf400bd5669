package com.melsania.cold.Views;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in blue without the underline; the user of the span says what a click does.
 */
public abstract class ClickableBlueSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#2E8AF3"));
        ds.setUnderlineText(false);
    }
}
