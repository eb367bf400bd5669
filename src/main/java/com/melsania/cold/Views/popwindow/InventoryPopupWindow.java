/*
 * Shows a two-list picker over one warehouse list. rv_match lists warehouses and rv_tempZone lists
 * zones, and both use vertical LinearLayoutManagers. Tapping a warehouse row passes its position
 * to the zone adapter and reattaches that adapter. Tapping a zone forwards its ids to the
 * InventoryPopupListener and stores the id and name in TempZone_id and TempZone_name. Opening dims
 * the activity background to 0.6 through Utils, and the dismiss listener sets it back to 1.0. The
 * content view's own touch listener consumes each touch it receives.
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
import com.melsania.cold.adapter.InventoryPopupAdapter;
import com.melsania.cold.adapter.InventoryTempZonePopupAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.lister.InventoryPopupListener;
import com.melsania.cold.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked lists are built from the same warehouseList. Tapping a row in rv_match reloads
 * rv_tempZone for that position. Tapping a zone reports it through the listener.
 */
public class InventoryPopupWindow extends PopupWindow {
    private List<WarehouseInfoBean> mdatas = new ArrayList<>();
    View mView;
    /**
     * Id of the last zone tapped, written on every zone tap whether or not a listener is set; it
     * stays null until the first tap.
     */
    String TempZone_id;
    String TempZone_name;
    public InventoryPopupWindow(Activity context, int mode, List<WarehouseInfoBean> warehouseList, InventoryPopupListener listener) {

        mView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popu_inventory,
                null);
        RecyclerView rv_match=(RecyclerView) mView.findViewById(R.id.rv_match);
        RecyclerView rv_tempZone=(RecyclerView) mView.findViewById(R.id.rv_tempZone);
        // Each RecyclerView gets its own LayoutManager instance, because a LayoutManager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_match.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager_tempZone = new LinearLayoutManager(context);
        layoutManager_tempZone.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tempZone.setLayoutManager(layoutManager_tempZone);
        InventoryPopupAdapter inventoryPopupAdapter=new InventoryPopupAdapter(context,warehouseList);
        // Both adapters are built on the same warehouseList, which lets a warehouse position
        // choose what the zone list shows.
        InventoryTempZonePopupAdapter inventoryTempZonePopupAdapter=new InventoryTempZonePopupAdapter(context,warehouseList);

        rv_match.setAdapter(inventoryPopupAdapter);
        // Makes, with position 0, the same call the warehouse click handler makes with the tapped
        // position, before the zone adapter is first attached.
        inventoryTempZonePopupAdapter.getItem(0);
        rv_tempZone.setAdapter(inventoryTempZonePopupAdapter);
        inventoryPopupAdapter.setOnItemClickLitener(new InventoryPopupAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // The zone list is reloaded only when listener is non-null, so with a null
                // listener warehouse taps change nothing.
                if (listener!=null) {
                    inventoryTempZonePopupAdapter.getItem(position);
                    // Setting the same adapter again makes the RecyclerView rebind its rows from
                    // the adapter's current data.
                    rv_tempZone.setAdapter(inventoryTempZonePopupAdapter);
                }
            }
        });
        inventoryTempZonePopupAdapter.setOnItemClickLitener(new InventoryTempZonePopupAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String storageid,String storageName,String wid) {
                // The first argument is always 1. Only storageid and storageName are kept in the
                // fields after the callback; wid is passed on, if a listener is set, but not stored.
                if (listener!=null) {
                    listener.onConfirmClick(1,storageid,storageName,wid);
                }
                TempZone_id=storageid;
                TempZone_name=storageName;
            }
        });


        setPopupWindow();
        // Only the dismiss listener registered next undoes this 0.6f alpha, so the popup has to be
        // closed through dismiss for the background to return to 1.0f.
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
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Returning true marks each touch on the content view as handled.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }
}
