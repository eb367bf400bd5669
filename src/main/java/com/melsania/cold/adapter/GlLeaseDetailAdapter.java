/*
 * Shows one card per rented product from an order-occupation bean, with the new-rent items first
 * and the exceed-rent items after them in a single RecyclerView. Each card finds the product's
 * process record by commodity id in the separate list passed in. From that record it takes the
 * storage icon, the storage text, and the selected unit's weight and volume, then fills a nested
 * list of goods-location rows. Batch fields appear only when AppContext.getBatchRule() returns 2,
 * and a mixed-batch label forwards taps to the listener set through setListener. Tapping a
 * location row's name opens GoodsAllocationTypeActivity_ with that location and the unit's
 * dimensions.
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
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.activity.GoodsAllocationTypeActivity_;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.jsonbean.GoodLocationBean;
import com.melsania.cold.bean.jsonbean.OrderApplyOccupationBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GlLeaseDetailAdapter extends RecyclerView.Adapter<GlLeaseDetailAdapter.Holder>{
    private Context mContext;
    /**
     * Source of both row groups; a null bean makes the list empty.
     */
    private OrderApplyOccupationBean mBean;
    /**
     * Process records searched by commodity id for each card; when this is null every card falls
     * back to empty storage and weight texts and a zero volume.
     */
    private ArrayList<OrderProcessBean> mList;
    /**
     * Resolved once in the constructor: blue for the mixed-batch label, the other colour for a
     * plain batch number.
     */
    private int colorBlue;
    private int colorBlack;

    public GlLeaseDetailAdapter(Context context, OrderApplyOccupationBean bean,ArrayList<OrderProcessBean> list){
        mContext = context;
        mBean = bean;
        mList = list;
        colorBlue = context.getResources().getColor(R.color.color_blue);
        colorBlack = context.getResources().getColor(R.color.color_4a);
    }
    /**
     * Optional; while it is null, taps on the mixed-batch label do nothing.
     */
    private OnItemClickListener mListener;
    public void setListener(OnItemClickListener listener){
        mListener = listener;
    }
    /**
     * One callback per row group, each receiving the tapped row's rent item.
     */
    public interface OnItemClickListener{
        void clickXinZu(OrderApplyOccupationBean.NewRent newRent);
        void clickChaoZu(OrderApplyOccupationBean.ExceedRent exceedRent);
    }

    /**
     * Linear scan that returns the first record whose commodity id equals id, or null when the
     * list is null or nothing matches; TextUtils.equals also treats two nulls as equal.
     */
    private OrderProcessBean getOrderProcessBean(String id){
        if(mList == null){
            return null;
        }
        for(OrderProcessBean bean : mList){
            if(TextUtils.equals(bean.getCommodityId(),id)){
                return bean;
            }
        }
        return null;
    }

    // 获取大单位
    private OrderProcessUnitBean getBigUnit(OrderProcessBean bean){
        if(bean == null){
            return null;
        }
        // Picks the unit whose id equals the record's unitId; no match returns null, so callers
        // show an empty weight and a 0m³ volume.
        List<OrderProcessUnitBean> units = bean.getUnits();
        for(OrderProcessUnitBean unitBean : units){
            if(TextUtils.equals(bean.unitId,unitBean.getId())){
                return unitBean;
            }
        }
        return null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_gl_lease_detail,parent,false));
    }

    @Override
    public int getItemCount() {
        // A null bean gives zero rows, so onBindViewHolder, which RecyclerView only calls for
        // positions below this count, never reads it.
        if(mBean == null){
            return 0;
        }
        // New-rent and exceed-rent rows are counted together, and a null list adds nothing; for
        // example, 2 new and 3 exceed items give 5 rows.
        int count = 0 ;
        if(mBean.getNewRent() != null){
            count += mBean.getNewRent().size();
        }
        if(mBean.getExceedRent() != null){
            count += mBean.getExceedRent().size();
        }
        return count;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Positions below the new-rent size are new-rent rows; the rest index the exceed list
        // after subtracting that size, so with 2 new items, position 3 binds exceed item 1.
        if(mBean.getNewRent() != null && position < mBean.getNewRent().size()){
            bindNewRentHolder(holder,mBean.getNewRent().get(position));
        }else{
            bindExceedHolder(holder,mBean.getExceedRent().get(mBean.getNewRent() == null ? position : position - mBean.getNewRent().size()));
        }
    }
    private void bindNewRentHolder(Holder holder, final OrderApplyOccupationBean.NewRent rent){
        // The header is set on every bind because holders are reused across both row groups.
        holder.tv_type_count.setText("新租数量: ");
        // Every branch sets the visibility of all three batch views, so a recycled holder never
        // keeps the previous row's batch state.
        if(AppContext.getBatchRule() == 2){
            // A mixed-batch row shows a fixed blue label instead of a batch number, and it becomes
            // clickable further down.
            if(rent.getBatchMix() == 1){
                holder.tv_batch_text.setVisibility(View.GONE);
                holder.tv_batch.setVisibility(View.VISIBLE);
                holder.tv_batch.setText("多批次混放");
                holder.tv_batch.setTextColor(colorBlue);
                holder.view_batch.setVisibility(View.VISIBLE);

            }else{
                holder.tv_batch_text.setVisibility(View.VISIBLE);
                holder.tv_batch.setVisibility(View.VISIBLE);
                holder.view_batch.setVisibility(View.VISIBLE);
                holder.tv_batch.setText(rent.getBatch());
                holder.tv_batch.setTextColor(colorBlack);
            }
        }else{
            holder.tv_batch_text.setVisibility(View.GONE);
            holder.tv_batch.setVisibility(View.GONE);
            holder.view_batch.setVisibility(View.GONE);
        }
        holder.tv_name.setText(rent.getName());
        holder.tv_huohao.setText("货号: "+rent.getProductCode());
        OrderProcessBean bean = getOrderProcessBean(rent.getCommodityId());
        // With no matching record the card shows the type-0 storage icon, empty storage and
        // weight, and zero volume; otherwise storage types 0 and 1 each get their own icon and any
        // other value gets a third.
        if(bean == null){
            holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
            holder.tv_cangku.setText("");
            holder.tv_zhongliang.setText("");
            holder.tv_tiji.setText("0m³");
        }else{
            // 仓库
            if(bean.getStorageType() == 0){
                holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
            }else if(bean.getStorageType() == 1){
                holder.iv_cangku.setImageResource(R.mipmap.lengcang_small);
            }else{
                holder.iv_cangku.setImageResource(R.mipmap.changwen_small);
            }
            holder.tv_cangku.setText(bean.getStorage());
            // 体积和重量
            OrderProcessUnitBean bignit = getBigUnit(bean);
            // A missing unit is shown the same way as a missing record: empty weight and zero
            // volume.
            if(bignit == null){
                holder.tv_zhongliang.setText("");
                holder.tv_tiji.setText("0m³");
            }else{
                // 重量 kg
                holder.tv_zhongliang.setText(bignit.getWeight()+"Kg/"+bignit.getUnit());
                // 计算t体积
                DecimalFormat df3 = new DecimalFormat("0.000");
                // length × width × height / 1,000,000, shown in m³, so the dimensions are treated
                // as centimetres. Example: 40 × 30 × 25 = 30000, which gives 0.030. An empty
                // field counts as 0. Unscaled divide is fine because dividing by a power of ten
                // always terminates.
                String tj = df3.format(InnerGlLeaseDetailAdapter.toDimension(bignit.getLength()).multiply(InnerGlLeaseDetailAdapter.toDimension(bignit.getWidth())).multiply(InnerGlLeaseDetailAdapter.toDimension(bignit.getHeight())).divide(new BigDecimal("1000000")));
                holder.tv_tiji.setText(tj+"m³");
            }
        }
        // 数量
        holder.tv_count.setText(rent.getCount()+ rent.getUnit());
        // 货位类型 总数
        int count = 0 ;
        // The location total is the sum of each location's count, and a null list gives 0; counts
        // 2 and 3 show 5个.
        if(rent.getGoodLocation() != null){
            for(GoodLocationBean bean1 : rent.getGoodLocation()){
                count += bean1.getCount();
            }
        }
        holder.tv_gl_count.setText(count+"个");
        // 货位
        holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and child adapter are created on every bind, so the nested list
        // always matches the current rent item. The child receives the selected unit, possibly
        // null, for its dimensions, and the commodity id, which is null when no record matched.
        ItemAdapter adapter = new ItemAdapter(mContext,rent.getGoodLocation(),getBigUnit(bean),bean == null ? null : bean.getCommodityId());
        holder.rv.setAdapter(adapter);
        // 多批次混放
        if(rent.getBatchMix() == 1){
            // Only mixed-batch rows report taps; mListener is read at tap time, so a listener set
            // after binding still takes effect.
            holder.tv_batch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.clickXinZu(rent);
                    }
                }
            });
        }else{
            // Clearing the listener keeps a recycled holder from firing the previous row's
            // callback.
            holder.tv_batch.setOnClickListener(null);
        }
    }
    /**
     * Follows bindNewRentHolder except for the header text, where the quantity comes from, and
     * which callback fires.
     */
    private void bindExceedHolder(Holder holder, final OrderApplyOccupationBean.ExceedRent rent){
        holder.tv_type_count.setText("超租数量: ");
        if(AppContext.getBatchRule() == 2){
            if(rent.getBatchMix() == 1){
                holder.tv_batch_text.setVisibility(View.GONE);
                holder.tv_batch.setVisibility(View.VISIBLE);
                holder.tv_batch.setText("多批次混放");
                holder.tv_batch.setTextColor(colorBlue);
                holder.view_batch.setVisibility(View.VISIBLE);
            }else{
                holder.tv_batch_text.setVisibility(View.VISIBLE);
                holder.tv_batch.setVisibility(View.VISIBLE);
                holder.view_batch.setVisibility(View.VISIBLE);
                holder.tv_batch.setText(rent.getBatch());
                holder.tv_batch.setTextColor(colorBlack);
            }
        }else{
            holder.tv_batch_text.setVisibility(View.GONE);
            holder.tv_batch.setVisibility(View.GONE);
            holder.view_batch.setVisibility(View.GONE);
        }
        holder.tv_name.setText(rent.getName());
        holder.tv_huohao.setText("货号: "+rent.getProductCode());
        OrderProcessBean bean = getOrderProcessBean(rent.getCommodityId());
        if(bean == null){
            holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
            holder.tv_cangku.setText("");
            holder.tv_zhongliang.setText("");
            holder.tv_tiji.setText("0m³");
            // With no record, the exceed quantity shows as 0 in the rent item's unit.
            holder.tv_count.setText("0"+rent.getUnit());
        }else{
            // 仓库
            if(bean.getStorageType() == 0){
                holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
            }else if(bean.getStorageType() == 1){
                holder.iv_cangku.setImageResource(R.mipmap.lengcang_small);
            }else{
                holder.iv_cangku.setImageResource(R.mipmap.changwen_small);
            }
            holder.tv_cangku.setText(bean.getStorage());
            // 体积和重量 kg
            OrderProcessUnitBean bignit = getBigUnit(bean);
            if(bignit == null){
                holder.tv_zhongliang.setText("");
                holder.tv_tiji.setText("0m³");
            }else{
                // 重量 kg
                holder.tv_zhongliang.setText(bignit.getWeight()+"Kg/"+bignit.getUnit());
                // 计算t体积
                DecimalFormat df3 = new DecimalFormat("0.000");
                // Same volume rule as the new-rent card.
                String tj = df3.format(InnerGlLeaseDetailAdapter.toDimension(bignit.getLength()).multiply(InnerGlLeaseDetailAdapter.toDimension(bignit.getWidth())).multiply(InnerGlLeaseDetailAdapter.toDimension(bignit.getHeight())).divide(new BigDecimal("1000000")));
                holder.tv_tiji.setText(tj+"m³");
            }
            // Unlike new-rent rows, the exceed quantity comes from the process record's unitCount
            // rather than from the rent item.
            holder.tv_count.setText(bean.unitCount+ rent.getUnit());
        }
        // 货位类型 总数
        int count = 0 ;
        if(rent.getGoodLocation() != null){
            for(GoodLocationBean bean1 : rent.getGoodLocation()){
                count += bean1.getCount();
            }
        }
        holder.tv_gl_count.setText(count+"个");
        // 货位
        holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
        ItemAdapter adapter = new ItemAdapter(mContext,rent.getGoodLocation(),getBigUnit(bean),bean == null ? null : bean.getCommodityId());
        holder.rv.setAdapter(adapter);
        // 多批次混放
        if(rent.getBatchMix() == 1){
            holder.tv_batch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.clickChaoZu(rent);
                    }
                }
            });
        }else{
            holder.tv_batch.setOnClickListener(null);
        }
    }

    /**
     * Looks up every card view once per inflated item, so binds only set values.
     */
    static class Holder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private TextView tv_huohao;
        private ImageView iv_cangku;
        private TextView tv_cangku;
        private TextView tv_zhongliang;
        private TextView tv_tiji;
        private TextView tv_type_count; // 新租数量  超租数量
        private TextView tv_count;
        private TextView tv_batch_text; //批次 多批次混放
        private TextView tv_batch;
        private View view_batch;
        private TextView tv_gl_count; // 货位数量
        /**
         * Nested list of goods-location rows, given a fresh adapter on each bind.
         */
        private RecyclerView rv;
        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_huohao = (TextView)itemView.findViewById(R.id.tv_huohao);
            iv_cangku = (ImageView) itemView.findViewById(R.id.iv_cangku);
            tv_cangku = (TextView) itemView.findViewById(R.id.tv_cangku);
            tv_zhongliang = (TextView) itemView.findViewById(R.id.tv_zhongliang);
            tv_tiji = (TextView)itemView.findViewById(R.id.tv_tiji);
            tv_type_count = (TextView)itemView.findViewById(R.id.tv_type_count);
            tv_count = (TextView)itemView.findViewById(R.id.tv_count);
            tv_batch_text = (TextView)itemView.findViewById(R.id.tv_batch_text);
            tv_batch = (TextView) itemView.findViewById(R.id.tv_batch);
            view_batch = itemView.findViewById(R.id.view_batch);
            tv_gl_count = (TextView)itemView.findViewById(R.id.tv_gl_count);
            rv = (RecyclerView) itemView.findViewById(R.id.rv);
        }
    }

    // 子适配器
    private static class ItemAdapter extends RecyclerView.Adapter<ItemHolder>{
        private Context mContext;
        private List<GoodLocationBean> mList;
        private OrderProcessUnitBean mUnit; // 大单位，提供长宽高
        /**
         * Passed on to the opened activity; null when the card had no matching process record.
         */
        private String mCommodityId;

        ItemAdapter(Context context ,List<GoodLocationBean> list, OrderProcessUnitBean unit, String commodityId){
            mContext = context;
            mList = list;
            mUnit = unit;
            mCommodityId = commodityId;
        }
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gl_lease_item,parent,false));
        }

        @Override
        public int getItemCount() {
            // A null location list shows no rows.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final GoodLocationBean bean = mList.get(position);
            holder.tv_name.setText("货位类型："+bean.getGoodLocationName());

            // Rows with a zero count show a fixed zero daily price; other rows show the price with
            // two decimals, so 12.5 becomes 12.50.
            if (bean.getCount() == 0){
                holder.tv_price.setText("0元/天");
            }else{
                holder.tv_price.setText(new DecimalFormat("0.00").format(bean.getPrice()));
            }

            holder.tv_max_storage.setText(bean.getCapacity()+"箱"); // 货位容量 最大可存箱数
            holder.tv_count.setText(bean.getCount()+"");  // 货位数量
            // The amount is price times count appended as is, without the two-decimal format used
            // for the price.
            holder.tv_money.setText("￥"+(bean.getPrice() * bean.getCount())); // 金额

            // Tapping the type name opens GoodsAllocationTypeActivity_ for this one location.
            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsAllocationTypeActivity_.class);
                    // The activity gets a one-element list holding this location's id and name,
                    // plus oType 1.
                    ArrayList<GoodsAllocationBean> datas = new ArrayList<>();
                    GoodsAllocationBean data = new GoodsAllocationBean();
                    data.setGoodLocationId(bean.getGoodLocationId());
                    data.setGlName(bean.getGoodLocationName());
                    datas.add(data);
                    intent.putExtra("goodsLocationList",datas);
                    intent.putExtra("oType",1);
                    // Each dimension stays 0 when there is no unit or its text is empty; otherwise
                    // the text is parsed as a float.
                    float lengh = 0;
                    float width = 0;
                    float height = 0;
                    if(mUnit != null){
                        if(!TextUtils.isEmpty(mUnit.getLength())){
                            lengh = Float.parseFloat(mUnit.getLength());
                        }
                        if(!TextUtils.isEmpty(mUnit.getWidth())){
                            width = Float.parseFloat(mUnit.getWidth());
                        }
                        if(!TextUtils.isEmpty(mUnit.getHeight())){
                            height = Float.parseFloat(mUnit.getHeight());
                        }
                    }
                    intent.putExtra("length",lengh);
                    intent.putExtra("width",width);
                    intent.putExtra("height",height);
                    intent.putExtra("commodityId",mCommodityId);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_max_storage;
        private TextView tv_count;
        private TextView tv_money;
        ItemHolder(View view){
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_max_storage = (TextView) view.findViewById(R.id.tv_max_storage);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
