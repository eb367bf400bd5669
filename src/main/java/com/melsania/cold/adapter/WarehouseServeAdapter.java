/*
 * Shows each WarehouseInfoBean as a card with its name, address, an optional ad image and a nested
 * list of its temperature zones grouped by type. onBindViewHolder groups the zones and hands the
 * groups to a new WarehouseServeTypeAdapter. It handles that adapter's row clicks by opening a
 * screen chosen from mType, oType and the clicked zone's type, or by showing a toast. oType is
 * copied into each nested adapter at bind time, while mType is read at click time, so both setters
 * should be called before rows are bound. Address taps go to the outer OnItemClickListener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melsania.cold.R;
import com.melsania.cold.activity.GoodsTonnageActivity_;
import com.melsania.cold.activity.InventoryGoodsActivity_;
import com.melsania.cold.activity.InventoryLocationActivity_;
import com.melsania.cold.activity.WareHouseFreezeActivity_;
import com.melsania.cold.activity.WebViewShowActivity;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WarehouseServeAdapter extends RecyclerView.Adapter<WarehouseServeAdapter.MyViewholder> {

    private List<WarehouseInfoBean> mdatas;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Read when a zone row is clicked: values 1 and 2 block navigation and show a toast, while the
     * default 0 allows it.
     */
    private int mType;
    /**
     * Picks the target screen: 1 opens InventoryGoodsActivity_, 2 opens a screen chosen by zone
     * type, and any other value, including the default 0, opens GoodsTonnageActivity_. It is also
     * handed to every nested adapter at bind time.
     */
    private int oType;

    public WarehouseServeAdapter(Context context, List<WarehouseInfoBean> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }

    public void setMType(int mType) {
        this.mType = mType;
    }

    public void setoType(int oType) {
        this.oType = oType;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.warehouse_serve_item, parent, false);
        MyViewholder holder = new MyViewholder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, final int position) {
        // Groups zones by getType in order of first appearance, so zone types 0, 1, 0, 2 give [[0,
        // 0], [1], [2]]. A new group is opened only when no existing group's first zone has the
        // same type, and every group starts with one zone.
        final List<List<WarehouseInfoBean.TempZoneBean>> tempList = new ArrayList<>();
        final WarehouseInfoBean warehouseInfoBean = mdatas.get(position);
        for (WarehouseInfoBean.TempZoneBean tempZoneBean : warehouseInfoBean.getTempZone()) {
            if (tempList.size() == 0) {
                List<WarehouseInfoBean.TempZoneBean> list = new ArrayList<>();
                list.add(tempZoneBean);
                tempList.add(list);
            } else {
                boolean state = false;
                for (List<WarehouseInfoBean.TempZoneBean> beans : tempList) {
                    if (beans.isEmpty()) {
                        continue;
                    }
                    if (beans.get(0).getType() == tempZoneBean.getType()) {
                        beans.add(tempZoneBean);
                        state = true;
                    }
                }
                if (!state) {
                    List<WarehouseInfoBean.TempZoneBean> list = new ArrayList<>();
                    list.add(tempZoneBean);
                    tempList.add(list);
                }
            }
        }
        holder.tv_warehouse_name.setText(warehouseInfoBean.getName());
        // A new nested adapter and layout manager are created on every bind, so the nested list is
        // rebuilt from this card's groups whenever the row is rebound.
        final WarehouseServeTypeAdapter warehouseServeTypeAdapter = new WarehouseServeTypeAdapter(context, tempList);
        holder.rv_warehouse_type.setAdapter(warehouseServeTypeAdapter);
        warehouseServeTypeAdapter.setOtype(oType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rv_warehouse_type.setLayoutManager(linearLayoutManager);
        warehouseServeTypeAdapter.setOnItemClickListener(new WarehouseServeTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view, String tId, int tType) {
                //点击切换库
                String id = null;
                // id ends up as the id of the last zone in the whole warehouse whose tType is 2,
                // or null if there is none. Only GoodsTonnageActivity_ receives it, as tId.
                for (WarehouseInfoBean.TempZoneBean tempZoneBean : warehouseInfoBean.getTempZone()) {
                    if (tempZoneBean.gettType() == 2) {
                        id = tempZoneBean.getId();
                    }
                }
                WarehouseInfoBean.TempZoneBean tempZoneBean = new WarehouseInfoBean.TempZoneBean();
                // Picks the first zone in the clicked group whose tType is 2, or else the group's
                // last zone. Groups are never empty, so the placeholder bean is always replaced.
                for (WarehouseInfoBean.TempZoneBean bean : tempList.get(position)) {
                    tempZoneBean = bean;
                    if (tempZoneBean.gettType() == 2) {
                        break;
                    }
                }
                // With the defaults mType 0 and oType 0, a click falls through both oType checks
                // and opens GoodsTonnageActivity_.
                if (mType != 1 && mType != 2) {
                    if (oType == 1) {
                        Intent intent = new Intent(context, InventoryGoodsActivity_.class);
                        intent.putExtra("warehouseName", warehouseInfoBean.getName());
                        intent.putExtra("wId", warehouseInfoBean.getId());
                        intent.putExtra("warehouseType", tempZoneBean.getType());
                        intent.putExtra("tType", tempZoneBean.gettType());
                        intent.putExtra("rentType", tempZoneBean.getRentType());
                        intent.putExtra("warehouseTypeName", tempZoneBean.getName());
                        intent.putExtra("tId", tempZoneBean.getId());
                        intent.putExtra("typeZoneList", (Serializable) tempList.get(position));
                        context.startActivity(intent);
                        return;
                    }
                    if (oType == 2) {
                        // Zone type 0 opens the freezer screen, and every other type opens the
                        // location screen; each branch returns, so oType 2 never reaches the
                        // tonnage screen.
                        int type = tempZoneBean.getType();
                        switch (type) {
                            case 0: {
                                //跳转到冻库
                                Intent intent = new Intent(context, WareHouseFreezeActivity_.class);
                                intent.putExtra("warehouseName", warehouseInfoBean.getName());
                                intent.putExtra("wId", warehouseInfoBean.getId());
                                intent.putExtra("warehouseType", tempZoneBean.getType());
                                intent.putExtra("tType", tempZoneBean.gettType());
                                intent.putExtra("rentType", tempZoneBean.getRentType());
                                intent.putExtra("warehouseTypeName", tempZoneBean.getName());
                                intent.putExtra("tId", tempZoneBean.getId());
                                intent.putExtra("typeZoneList", (Serializable) tempList.get(position));
                                context.startActivity(intent);
                                return;
                            }

                            default:
                                //跳转到冷藏和常温
                                Intent intent = new Intent(context, InventoryLocationActivity_.class);
                                intent.putExtra("warehouseName", warehouseInfoBean.getName());
                                intent.putExtra("wId", warehouseInfoBean.getId());
                                intent.putExtra("warehouseType", tempZoneBean.getType());
                                intent.putExtra("tType", tempZoneBean.gettType());
                                intent.putExtra("rentType", tempZoneBean.getRentType());
                                intent.putExtra("warehouseTypeName", tempZoneBean.getName());
                                intent.putExtra("tId", tempZoneBean.getId());
                                intent.putExtra("typeZoneList", (Serializable) tempList.get(position));
                                context.startActivity(intent);
                                return;

                        }


                    }
                    // Reached only when oType is neither 1 nor 2. Besides the clicked zone's
                    // fields, it passes the whole warehouse list and the zone object itself, which
                    // putExtra accepts only as a Serializable or Parcelable value.
                    Intent intent = new Intent(context, GoodsTonnageActivity_.class);
                    intent.putExtra("tId", id);
                    intent.putExtra("tType", tempZoneBean.gettType());
                    intent.putExtra("warehouseType", tempZoneBean.getType());
                    intent.putExtra("rentType", tempZoneBean.getRentType());
                    intent.putExtra("wId", warehouseInfoBean.getId());
                    intent.putExtra("warehouseList", (Serializable) mdatas);
                    intent.putExtra("tempZone", tempZoneBean);
                    intent.putExtra("tempZoneID", tempZoneBean.getId());
                    intent.putExtra("warehouseName", warehouseInfoBean.getName());
                    intent.putExtra("typeZoneList", (Serializable) tempList.get(position));
                    context.startActivity(intent);
                    return;
                }
                // Shown only when mType is 1 or 2, because every other path has already started an
                // activity and returned.
                ToastUtil.getInstance().showToast("请先去开通店铺或添加商品");

            }
        });
        holder.tv_warehouse_address.setText("地址: " + warehouseInfoBean.getAddress());
        holder.rl_warehouse_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) return;
                // Reports the card's position with an empty zone id and type 1, and does nothing
                // while no listener is set.
                onItemClickListener.onItemClickListener(position, v, "", 1);
            }
        });
        WarehouseInfoBean.Ad ad = warehouseInfoBean.getAd();
        // The ad image appears only when the ad exists and both its image and url are non-empty.
        // The else branch hides the image so a recycled card doesn't keep an earlier warehouse's
        // ad.
        if (ad!=null&&!TextUtils.isEmpty(ad.getImg()) && !TextUtils.isEmpty(ad.getUrl())) {
            holder.iv_ad.setVisibility(View.VISIBLE);
            Glide.with(context).load(ad.getImg()).into(holder.iv_ad);
            holder.iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewShowActivity.class);
                    // Reads the ad from the bean again when tapped, rather than using the local
                    // variable captured at bind time.
                    intent.putExtra("url", warehouseInfoBean.getAd().getUrl());
                    context.startActivity(intent);
                }
            });
        } else {
            holder.iv_ad.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mdatas != null ? mdatas.size() : 0;
    }

    public static class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_warehouse_name;//仓库名称
        private RecyclerView rv_warehouse_type;//仓库类型列表
        private TextView tv_warehouse_address;//仓库地址
        private RelativeLayout rl_warehouse_address;
        private ImageView iv_ad;

        public MyViewholder(View view) {
            super(view);
            tv_warehouse_name = (TextView) view.findViewById(R.id.tv_warehouse_name);
            rv_warehouse_type = (RecyclerView) view.findViewById(R.id.rv_warehouse_type);
            tv_warehouse_address = (TextView) view.findViewById(R.id.tv_warehouse_address);
            rl_warehouse_address = (RelativeLayout) view.findViewById(R.id.rl_warehouse_address);
            iv_ad = (ImageView) view.findViewById(R.id.iv_ad);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, String tZoneID,int tType);
    }
}
