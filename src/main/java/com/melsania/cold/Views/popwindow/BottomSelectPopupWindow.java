/*
 * Full-screen bottom sheet that offers two or three choices, fills its texts from a type code and
 * reports which row was tapped. The constructor inflates sale_pop, fills the text for the given
 * type, then wires each row to one OnSelectListener callback. A row tap calls its callback, if a
 * listener was given, and then dismisses. A tap anywhere else on the root only dismisses, with no
 * callback.
 */
package com.melsania.cold.Views.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsania.cold.R;

public class BottomSelectPopupWindow extends PopupWindow {

    private LinearLayout ll_top, ll_center, ll_bottom;
    private TextView tv_title, tv_top_1, tv_top_2, tv_center_1, tv_center_2, tv_bottom_1, tv_bottom_2;
    private ImageView iv_top, iv_center, iv_bottom;
    private OnSelectListener mListener;

    /**
     * Type codes for the constructor. A value matching none of them leaves every text as inflated
     * from the layout.
     */
    public static final int PEI_SONG = 1;//配送
    public static final int KE_HU = 2;//客户
    public static final int WU_LIU = 3;//物流 两种
    public static final int WU_LIU_2 = 4;//物流 三种
    public static final int GONG_YING_SHANG = 5;//供应商
    public static final int RU_KU = 6;//入库

    public BottomSelectPopupWindow(Context context, int type, OnSelectListener mListener) {
        super();
        this.mListener = mListener;
        View view = LayoutInflater.from(context).inflate(R.layout.sale_pop, null);
        setContentView(view);
        // initView must run before setViewText, which writes to the fields initView fills.
        initView(view);
        setViewText(type);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);//取得有效获得焦点
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
        // A background drawable, together with setOutsideTouchable, is what lets a touch outside
        // the content close the window on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());

        // Because the window fills the screen, a tap on the area around the rows reaches this root
        // listener. A tap on a row is handled by that row instead.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the window is still showing while the
                // listener executes.
                if (mListener != null){
                    mListener.clickTop();
                }
                dismiss();
            }
        });
        // Only type WU_LIU_2 makes this row visible in setViewText. For the other types its
        // visibility is whatever the layout sets.
        ll_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.clickCenter();
                }
                dismiss();
            }
        });
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.clickBottom();
                }
                dismiss();
            }
        });
    }

    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        ll_center = (LinearLayout) view.findViewById(R.id.ll_center);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tv_top_1 = (TextView) view.findViewById(R.id.tv_top_1);
        tv_top_2 = (TextView) view.findViewById(R.id.tv_top_2);
        iv_top = (ImageView) view.findViewById(R.id.iv_top);
        tv_center_1 = (TextView) view.findViewById(R.id.tv_center_1);
        tv_center_2 = (TextView) view.findViewById(R.id.tv_center_2);
        iv_center = (ImageView) view.findViewById(R.id.iv_center);
        tv_bottom_1 = (TextView) view.findViewById(R.id.tv_bottom_1);
        tv_bottom_2 = (TextView) view.findViewById(R.id.tv_bottom_2);
        iv_bottom = (ImageView) view.findViewById(R.id.iv_bottom);
    }

    private void setViewText(int type) {
        switch (type) {
            case PEI_SONG:
                tv_title.setText("选择创建单据类型");
                tv_top_1.setText("出库单");
                tv_top_2.setText("只要告诉我们需要配送的地址即可");
                tv_bottom_1.setText("销售订单");
                tv_bottom_2.setText("支持您的交易需求, 邀请客户注册后, 客户将可以看到订单");
                break;
            case KE_HU:
                tv_title.setText("选择地址");
                tv_top_1.setText("客户官方地址");
                tv_top_2.setText("客户自己维护的地址");
                tv_bottom_1.setText("我标记的客户地址");
                tv_bottom_2.setText("我为客户标记的地址");
                break;
            case WU_LIU:
                tv_title.setText("选择物流方式");
                tv_top_1.setText("美鲜冷链");
                tv_top_2.setText("需要选择发货地址");
                tv_bottom_1.setText("承运自理");
                tv_bottom_2.setText("无需选择发货地址");
                // WU_LIU changes only the bottom icon and WU_LIU_2 only the top one. The other
                // types keep the icons from the layout.
                iv_bottom.setImageResource(R.mipmap.moren);
                break;
            case GONG_YING_SHANG:
                tv_title.setText("美鲜冷链需要供应商发货地址");
                tv_top_1.setText("供应商官方地址");
                tv_top_2.setText("供应商自己维护的地址");
                tv_bottom_1.setText("我标记的供应商地址");
                tv_bottom_2.setText("我为供应商标记的地址");
                break;
            // The three options map to clickTop, clickCenter and clickBottom in that order. All
            // three subtitles are hidden, so only the main texts show.
            case WU_LIU_2:
                ll_center.setVisibility(View.VISIBLE);
                tv_title.setText("选择物流方式");
                tv_top_1.setText("美鲜冷链");
                iv_top.setImageResource(R.mipmap.moren);
                tv_top_2.setVisibility(View.GONE);
                tv_center_1.setText("承运自理");
                tv_center_2.setVisibility(View.GONE);
                tv_bottom_1.setText("三方物流");
                tv_bottom_2.setVisibility(View.GONE);
                break;
            case RU_KU:
                tv_title.setText("选择创建单据类型");
                tv_top_1.setText("入库单");
                tv_top_2.setText("只需选择入库站点即可");
                tv_bottom_1.setText("采购订单");
                tv_bottom_2.setText("支持您的交易需求，邀请供应商注册后，供应商将可以看到订单");
                break;
        }
    }

    public void showAtLocation(View parent) {
        // The parent view supplies only the window token. The sheet is anchored at the bottom,
        // centred horizontally, with zero offsets.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * clickCenter can fire only when the centre row is visible, which setViewText arranges for
     * WU_LIU_2.
     */
    public interface OnSelectListener{
        void clickTop();
        void clickCenter();
        void clickBottom();
    }
}
