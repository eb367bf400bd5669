/*
 * Builds toasts from a custom layout: makeText inflates view_tips, writes the message into its
 * tips_msg text view and centres the toast vertically, and setIcon and setText later edit that
 * same inflated view. Both of those methods need the view built by makeText and throw if it or the
 * expected child view is missing, so a TipsToast made with the bare constructor cannot use them.
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsania.cold.R;

public class TipsToast extends Toast {

    public TipsToast(Context context) {
        super(context);
    }

    public static TipsToast makeText(Context context, CharSequence message, int duration)
    {
        //初始化Toast
        TipsToast result = new TipsToast(context);

        //获取LayoutInflater服务
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //把view_tips.xml文件转化成View对象
        View v = inflater.inflate(R.layout.view_tips , null);
        //在v中通过id找到TextView,并赋值
        ((TextView) v.findViewById(R.id.tips_msg)).setText(message);

        // 设置布局
        result.setView(v);

        //设置Toast的位置
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

        //设置Toast显示的时间
        result.setDuration(duration);

        return result;
    }

    public static TipsToast makeText(Context context, int resId, int duration)
            throws Resources.NotFoundException {
        // getText keeps any styling in the string resource. A missing id throws
        // Resources.NotFoundException before any toast is built.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public void setIcon(int resId) {
        if (getView() == null)
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        // The icon is the tips_icon view of view_tips, so this lookup finds it only in toasts
        // built by makeText.
        ImageView s = (ImageView) getView().findViewById(R.id.tips_icon);
        if (s == null)
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        s.setImageResource(resId);
    }

    @Override
    public void setText(CharSequence s) {
        if (getView() == null)
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        TextView tv = (TextView) getView().findViewById(R.id.tips_msg);
        if (tv == null)
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        tv.setText(s);
    }
}
