/*
 * Binds a list of WarehouseBean stock records to item_goods_inventory rows. Each row shows the
 * name, product code, storage-type icon, weight, a volume computed from the dimensions, available
 * and total stock, stock split into two units, the location count, batches and shelf life.
 * onCreateViewHolder inflates the row, and Holder looks up its child views once. onBindViewHolder
 * fills those views and wires click handlers that pass the bound bean to the optional ItemListener
 * given through setListener. The holder bound at position 0 is kept so callers can fetch it with
 * getFirstHolder and reach its clickable views through Holder.getViews.
 */
package com.melsania.cold.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.WarehouseBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WarehouseSelectGoodsAdapter extends RecyclerView.Adapter<WarehouseSelectGoodsAdapter.Holder> {

    private Context mContext;
    private List<WarehouseBean> mList;
    private ItemListener mListener;
    /**
     * Holder most recently bound to position 0; null until that row is first bound, and it may
     * later be recycled to show another position.
     */
    private Holder firstHolder;

    /**
     * The list is kept by reference, so changes the caller makes to it appear only after the
     * adapter is notified.
     */
    public WarehouseSelectGoodsAdapter(Context context, List<WarehouseBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public WarehouseSelectGoodsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_inventory, parent, false);
        return new Holder(view);
    }

    public Holder getFirstHolder(){
        return firstHolder;
    }

    @Override
    public void onBindViewHolder(final WarehouseSelectGoodsAdapter.Holder holder, int position) {
        // Recorded on every bind of row 0, so after scrolling back and rebinding it points to
        // whichever holder last showed the first item.
        if (position == 0){
            firstHolder = holder;
        }
        final WarehouseBean bean = mList.get(position);
        holder.tvName.setText(bean.getCommodityName());
        holder.tvHuoHao.setText("货号: " + bean.getProductCode());
        // Storage types 0, 1 and 2 select the frozen, chilled and room-temperature icon and label,
        // matching the inline comments.
        switch (bean.getStorageType()) {
            case 0:
                //冷冻
                holder.ivCangKu.setImageResource(R.mipmap.lengdong_lan_small);
                holder.tvCangKu.setText("冷冻");
                break;
            case 1:
                //冷藏
                holder.ivCangKu.setImageResource(R.mipmap.lengcang_small);
                holder.tvCangKu.setText("冷藏");
                break;
            case 2:
                //常温
                holder.ivCangKu.setImageResource(R.mipmap.changwen_small);
                holder.tvCangKu.setText("常温");
                break;
            default:
                break;
        }
        holder.tvZhongLiang.setText(bean.getWeight() + "Kg" + "/" + bean.getUnit());

        // Each dimension is turned into a BigDecimal through its string form, the three are
        // multiplied and divided by 1,000,000, and the result is shown with three decimals.
        // Dividing by a power of ten always terminates, so divide needs no scale or rounding mode.
        // For example, 50 × 40 × 30 = 60000, and 60000 / 1000000 = 0.06, shown as 0.060m³.
        DecimalFormat df = new DecimalFormat("0.000");
        String s =df.format(new BigDecimal(bean.getLength() + "").multiply(new BigDecimal(bean.getWidth() + "")).multiply(new BigDecimal(bean.getHeight() + "")).divide(new BigDecimal("1000000")));
        holder.tvTiJi.setText(s + "m³");

        holder.tv_avaliable.setText(InventoryBean.getInventoryAndUnit(bean.getAvaliable()));

        //库存数量, 库存量文字
        String countNum = bean.getInventoryAndUnit();
        holder.tvCountNum.setText(countNum);

        //拆零箱
        int max = 0, little = 0;
        String maxStr = "", littleStr = "";
        for (InventoryBean b : bean.getSnap()) {
            if (b.isStock()) {
                max = b.getInventory();
                maxStr = b.getUnit();
            } else {
                little = b.getInventory();
                littleStr = b.getUnit();
            }
        }
        // When both counts are 0 the row shows 0箱. Equal units are summed into one figure: 3 and 4
        // both in 箱 give 7箱. A zero side is dropped, and otherwise both parts are joined, for
        // example 2箱5件.
        if (max == 0 && little == 0) {
            holder.tvMaxNum.setText("0箱");
        } else if (TextUtils.equals(maxStr, littleStr)) {
            holder.tvMaxNum.setText((max + little) + maxStr);
        } else if (max == 0) {
            holder.tvMaxNum.setText(little + littleStr);
        } else if (little == 0) {
            holder.tvMaxNum.setText(max + maxStr);
        } else {
            holder.tvMaxNum.setText(max + maxStr + little + littleStr);
        }

        //库位
        holder.tvWarehouseNum.setText(bean.getGlCount() + "个");

        //批次
        StringBuilder sb = new StringBuilder();
        // A null batch list leaves the text empty; each batch text is preceded by a space, so a
        // non-empty result starts with one.
        if (bean.getPeriod() != null){
            for (WarehouseBean.Period p : bean.getPeriod()) {
                sb.append(" ").append(p.getPeriodText());
            }
        }
        holder.tvBatch.setText(sb);

        holder.tv_time.setText(bean.getShelfLife() + "天");

        // Each handler reads mListener when the click happens, so a listener set after binding
        // still receives clicks; while none is set, clicks do nothing.
        holder.iv_name.setOnClickListener(view -> {
            if (mListener == null) return;
            mListener.clickName(bean);
        });
        holder.tvCountNum.setOnClickListener(view -> {
            if (mListener == null) return;
            mListener.clickCountNum(bean);
        });
        holder.tvMaxNum.setOnClickListener(view -> {
            if (mListener == null) return;
            mListener.clickMaxNum(bean);
        });
        holder.tvWarehouseNum.setOnClickListener(view -> {
            if (mListener == null) return;
            mListener.clickWarehouseNum(bean);
        });
        holder.tvBatch.setOnClickListener(view -> {
            if (mListener == null) return;
            mListener.clickBatch(bean);
        });

        holder.tv_avaliable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog.Builder(mContext)
                        .setTitle("可用库存说明")
                        .setMessage("可用库存：是指可以用于销售或开单的库存。\n\n依商品销售状态库存分为：总库存、预占用库存、可用库存。\n\n预占用库存：是指虽然未出库，但是已经开单占用即将要出库的库存。\n\n总库存=预占用库存+可用库存\n\n可用库存为0，但是总库存不为0时，说明您的库里面虽然有货，但是都已经预订完毕，无法再接新的订单了。")
                        .setConfirmListener("知道了", Dialog::dismiss)
                        .show();
            }

        });

        holder.tv_avaliable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) return;
                mListener.clickAvailable(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    public void setListener(ItemListener listener) {
        mListener = listener;
    }

    public interface ItemListener {
        void clickName(WarehouseBean bean);

        void clickCountNum(WarehouseBean bean);

        void clickMaxNum(WarehouseBean bean);

        void clickWarehouseNum(WarehouseBean bean);

        void clickBatch(WarehouseBean bean);

        void clickAvailable(WarehouseBean bean);
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated, so binding does no
     * view lookups.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private TextView tvName;//货品名字
        private TextView tvHuoHao;//货号
        private ImageView ivCangKu;//仓库类型图片
        private TextView tvCangKu;//仓库类型
        private TextView tvZhongLiang;//重量
        private TextView tvTiJi;//体积


        private TextView tvCountNum;
        private TextView tvMaxNum;
        private TextView tvWarehouseNum;
        private TextView tvBatch;
        private TextView tv_avaliable;
        private TextView tv_time;
        private ImageView iv_name;

        Holder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            iv_name = (ImageView) view.findViewById(R.id.iv_name);
            tvHuoHao = (TextView) view.findViewById(R.id.tv_huohao);
            ivCangKu = (ImageView) view.findViewById(R.id.iv_cangku);
            tvCangKu = (TextView) view.findViewById(R.id.tv_cangku);
            tvZhongLiang = (TextView) view.findViewById(R.id.tv_zhongliang);
            tvTiJi = (TextView) view.findViewById(R.id.tv_tiji);
            tv_avaliable = (TextView) view.findViewById(R.id.tv_avaliable);
            tvCountNum = (TextView) view.findViewById(R.id.tv_count_num);
            tvMaxNum = (TextView) view.findViewById(R.id.tv_max_num);
            tvWarehouseNum = (TextView) view.findViewById(R.id.tv_warehouse_num);
            tvBatch = (TextView) view.findViewById(R.id.tv_batch);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }

        /**
         * Builds a new list on each call, holding the clickable row views in a fixed order that
         * starts with the name icon and ends with the shelf-life text.
         */
        public List<View> getViews(){
            List<View> list = new ArrayList<>();
            list.add(iv_name);
            list.add(tvMaxNum);
            list.add(tvWarehouseNum);
            list.add(tv_avaliable);
            list.add(tvCountNum);
            list.add(tvBatch);
            list.add(tv_time);
            return list;
        }
    }
}
