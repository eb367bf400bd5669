/*
 * Presents a list of rental-order choices whose rows and reported codes depend on mode. Mode 1
 * shows the eight filter labels in list and reports the tapped position unchanged. Any other mode
 * shows the two search-field labels in list2 and reports the position plus one. Taps only call the
 * listener and leave the popup open. Opening dims the background to 0.6 through Utils, and
 * dismissing sets it back to 1.0.
 */
package com.melsania.cold.Views.popwindow;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melsania.cold.R;
import com.melsania.cold.adapter.RentDialogAdapter;
import com.melsania.cold.lister.RentDialogListener;
import com.melsania.cold.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RentDialog extends PopupWindow {
    View mView;

    /**
     * Filter labels for mode 1, starting with "all rental orders" at index 0. Each label's index
     * is the code sent to the listener, so reordering the list changes the codes.
     */
    List<String> list=new ArrayList<String>(){{
        add("全部租赁单");
        add("货位租赁单");
        add("智能租赁单");
        add("货架包租单");
        add("货架预租单");
        add("吨位包租单");
        add("吨位预租单");
        add("货位临租单");
    }};
     /**
      * Labels for every mode other than 1: rental order number, then product name, reported as 1
      * and 2.
      */
     List<String> list2=new ArrayList<String>(){{
        add("租赁单号");
        add("商品名称");
    }};
    public RentDialog(Activity context, int mode,RentDialogListener listener){
        mView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_spinnner_view_layout,
                null);
        RecyclerView rv_orderList=(RecyclerView)mView.findViewById(R.id.rly_item_layout);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        rv_orderList.setLayoutManager(layoutManager);

        // Only exactly 1 selects the long list; 0, 2 and any other value go to the else branch.
        if (mode==1){
            RentDialogAdapter rentDialogAdapter=new RentDialogAdapter(context,list);

            rv_orderList.setAdapter(rentDialogAdapter);

            rentDialogAdapter.setOnItemClickLitener(new RentDialogAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int position) {
                    if (listener!=null){
                        listener.onConfirmClick(position);
                    }
                }
            });
        }else {

            RentDialogAdapter rentDialogAdapter=new RentDialogAdapter(context,list2);

            rv_orderList.setAdapter(rentDialogAdapter);

            rentDialogAdapter.setOnItemClickLitener(new RentDialogAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int position) {
                    if (listener!=null){
                        // Shifted by one so these codes start at 1; for example, tapping the
                        // product-name row at position 1 reports 2.
                        listener.onConfirmClick(position+1);
                    }
                }
            });
        }

        setPopupWindow();


        // The dimming is reverted only in the dismiss listener below, so normal brightness returns
        // only after dismiss.
        Utils.setBackgruondAlpha(context, 0.6f);
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 隐藏时恢复屏幕正常亮度
                Utils.setBackgruondAlpha(context, 1.0f);
            }
        });
    }
    private void setPopupWindow() {
        this.setContentView(mView);
        // Width and height wrap the content, so the list's size sets the popup's size.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }
}
