/*
 * Shows a dialog with two slide switches that turn WiFi and mobile data on or off and swap
 * matching icons. The constructor sets the layout and wires every listener at once. Each switch
 * handler first checks CommonUtils.isFastDoubleClick, then calls the system toggle and reports
 * progress through one reused TipsToast. Outside touches do not cancel, so the close button is the
 * on-screen way to dismiss.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.Views.SlideSwitch;
import com.melsania.cold.Views.TipsToast;
import com.melsania.cold.utils.CommonUtils;
import com.melsania.cold.utils.NetworkUtils;
import com.melsania.cold.utils.ToastUtil;

public class NetworkStatusDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageView img_wifi, img_gprs;
    /**
     * Created on the first showTips call and reused after that, so later tips update the same
     * toast instead of stacking new ones.
     */
    private TipsToast tipsToast;

    public NetworkStatusDialog(Context context) {

        super(context, R.style.BaseDialog);
        mContext = context;


        initDialog();
    }

    private void initDialog() {

        setContentView(R.layout.network_dialog_layout);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.but_close).setOnClickListener(this);

        img_gprs = (ImageView) this.findViewById(R.id.img_gprs);
        img_wifi = (ImageView) this.findViewById(R.id.img_wifi);

        //wifi开关控制
        final SlideSwitch ss = (SlideSwitch) this.findViewById(R.id.switch_wifi);
        final SlideSwitch switch_gprs = (SlideSwitch) this.findViewById(R.id
                .switch_liuliang);
        ss.setSlideListener(new SlideSwitch.SlideListener() {
            public void open() {
                // A rapid repeat tap is rejected and the switch is set back to off, the state it
                // had before the tap.
                if (CommonUtils.isFastDoubleClick()) {
                    ss.setState(false);
                    return;
                }
                openWifi(mContext, true);
                img_wifi.setBackgroundResource(R.drawable.wuxianlanse);
                showTips(R.drawable.tips_smile, "正在打开WiFi网络...");
            }

            public void close() {
                // Same guard as open: a rejected close tap puts the switch back on.
                if (CommonUtils.isFastDoubleClick()) {
                    ss.setState(true);
                    return;
                }
                openWifi(mContext, false);
                img_wifi.setBackgroundResource(R.drawable.wuxian1);
                showTips(R.drawable.tips_smile, "正在关闭WiFi网络...");
            }
        });

        //流量开关控制
        switch_gprs.setSlideListener(new SlideSwitch.SlideListener() {
            public void open() {
                if (CommonUtils.isFastDoubleClick()) return;

                // If the call throws, a toast asks the user to do it by hand and the switch goes
                // back to off. The icon keeps its current image.
                try {
                    NetworkUtils.openMobileData(mContext, true);

                } catch (Exception e) {
                    ToastUtil.getInstance().showToast("打开数据网络失败，请手动开启。");
                    switch_gprs.setState(false);
                    return;
                }
                img_gprs.setBackgroundResource(R.drawable.wuxianerlans);
                showTips(R.drawable.tips_smile, "正在打开数据网络...");
            }

            public void close() {
                if (CommonUtils.isFastDoubleClick()) return;
                try {
                    // On failure, close restores the switch to on and skips the icon change and
                    // tip.
                    NetworkUtils.openMobileData(mContext, false);

                } catch (Exception e) {
                    ToastUtil.getInstance().showToast("关闭数据网络失败，请手动开启。");
                    switch_gprs.setState(true);
                    return;

                }
                showTips(R.drawable.tips_smile, "正在关闭数据网络...");
                img_gprs.setBackgroundResource(R.drawable.wuxianer);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.but_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 开关WIFI
     */
    public static void openWifi(Context context, boolean onOFF) {
        // setWifiEnabled is called only when the requested state differs from the current one, so
        // asking for the current state does nothing.
        WifiManager wm = (WifiManager) context.getSystemService("wifi");
        if (onOFF && !wm.isWifiEnabled()) {
            wm.setWifiEnabled(true);
        } else {
            if (!onOFF && wm.isWifiEnabled()) {
                wm.setWifiEnabled(false);
            }
        }
    }

    private void showTips(int resId, String text) {
        if (tipsToast != null) {
            if (Build.VERSION.SDK_INT < 14) {
                // 4.0之前的Android版本需要cancel
                tipsToast.cancel();
            }
        } else {
            // The toast is built on the application's base context with the first text. Later
            // calls only change its icon and text.
            tipsToast = TipsToast.makeText(AppContext.getInstance().getBaseContext(), text,
                    Toast.LENGTH_LONG);
        }

        // The icon and text are set after show on the same instance, so each call replaces what
        // the previous tip displayed.
        tipsToast.show();
        tipsToast.setIcon(resId);
        tipsToast.setText(text);
    }
}
