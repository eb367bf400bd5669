// Stand-in for com.mcxtzhang.indexlib (SuspensionIndexBar): the letter bar beside a contact list. It
// turns each row's target into pinyin (pinyin4j), tags it with its first letter ("#" for anything
// else), sorts the rows A-Z then "#", draws the letters present, and on touch shows the letter and
// scrolls the list to the first row of that letter.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * setmSourceDatas gives each row its pinyin and an upper-case first-letter tag, and sorts the list
 * in place, with "#" rows last and the rest by pinyin. It then keeps each distinct tag once, in
 * that order. onDraw spaces those tags evenly down the bar. A touch shows the tag under the finger
 * in the pressed text view. It then scrolls the layout manager to the first row with that tag,
 * shifted by the header count.
 */
public class IndexBar extends View {
    private final List<String> mIndexDatas = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private int mHeaderViewCount;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /** Tags and sorts the rows in place, then shows the letters they start with. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        mIndexDatas.clear();
        if (sourceDatas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String pinyin = bean.isNeedToPinyin() ? toPinyin(bean.getTarget()) : "";
            bean.setBaseIndexPinyin(pinyin);
            String tag = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            // A target starting with a digit keeps that digit, so the tag "3" fails the A-Z check
            // and becomes "#". An empty pinyin is tagged "#" as well.
            bean.setBaseIndexTag(tag.charAt(0) >= 'A' && tag.charAt(0) <= 'Z' ? tag : "#");
        }
        Collections.sort(sourceDatas, (a, b) -> {
            boolean aHash = "#".equals(a.getBaseIndexTag());
            boolean bHash = "#".equals(b.getBaseIndexTag());
            if (aHash != bHash) {
                return aHash ? 1 : -1;
            }
            return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
        for (BaseIndexPinyinBean bean : sourceDatas) {
            if (!mIndexDatas.contains(bean.getBaseIndexTag())) {
                mIndexDatas.add(bean.getBaseIndexTag());
            }
        }
        requestLayout();
        return this;
    }

    /** Pinyin of each Chinese character, other characters lower-cased as they are. */
    static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.trim().toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignored) {
                // not a character pinyin4j knows; kept as it is
            }
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(Character.toLowerCase(c)));
        }
        return sb.toString();
    }

    public List<String> getIndexDatas() {
        return mIndexDatas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / mIndexDatas.size();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, cell * i + cell * 0.7f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The touch's share of the height picks the cell: 8 tags on a 400 px bar with y
                // 130 give cell 2. The clamp covers fingers dragged past either end.
                int i = (int) (event.getY() / getHeight() * mIndexDatas.size());
                i = Math.max(0, Math.min(mIndexDatas.size() - 1, i));
                String tag = mIndexDatas.get(i);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.VISIBLE);
                    mPressedShowTextView.setText(tag);
                }
                int position = getPosByTag(tag);
                if (mLayoutManager != null && position != -1) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
                return true;
            default:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    /** Adapter position of the first row tagged tag, or -1. */
    private int getPosByTag(String tag) {
        if (mSourceDatas == null) {
            return -1;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                return i + mHeaderViewCount;
            }
        }
        return -1;
    }
}
