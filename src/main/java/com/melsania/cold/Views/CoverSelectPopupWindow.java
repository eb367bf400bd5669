package com.melsania.cold.Views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsania.cold.R;

/**
 * Bottom sheet asking where a picture for the shop certification comes from: the camera
 * (btn_photo_graph) or the album (btn_album). Both go to the caller's listener, which dismisses
 * the sheet; cancel and taps outside just close it. kind names the picture in the title.
 */
public class CoverSelectPopupWindow extends PopupWindow {

    public static final int ID_CARD = 1;//法人身份证
    public static final int LOGO = 2;//店铺LOGO
    public static final int LICENSE = 3;//营业执照
    public static final int ID_CARD_BACK = 4;//证件背面照

    public CoverSelectPopupWindow(Activity context, View.OnClickListener itemsOnClick, int kind) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_cover_select, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        switch (kind) {
            case ID_CARD:
                tv_title.setText("上传法人身份证");
                break;
            case LOGO:
                tv_title.setText("上传店铺LOGO");
                break;
            case LICENSE:
                tv_title.setText("上传营业执照");
                break;
            case ID_CARD_BACK:
                tv_title.setText("上传证件背面照");
                break;
        }
        TextView btn_photo_graph = view.findViewById(R.id.btn_photo_graph);
        TextView btn_album = view.findViewById(R.id.btn_album);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_photo_graph.setText("拍照");
        btn_album.setText("从相册选择");
        btn_cancel.setText("取消");
        btn_photo_graph.setOnClickListener(itemsOnClick);
        btn_album.setOnClickListener(itemsOnClick);
        btn_cancel.setOnClickListener(v -> dismiss());
        view.setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
