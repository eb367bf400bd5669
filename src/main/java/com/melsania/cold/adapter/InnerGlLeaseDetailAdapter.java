/*
 * Shows an occupation record's rental entries in a RecyclerView, with every new-rent entry first
 * and then every exceed-rent entry. Each row gets its commodity details from the OrderProcessBean
 * list, matched by commodity id. The unit whose id equals that bean's unitId supplies the weight
 * and the volume, computed from its length, width and height. Each row builds its own ItemAdapter
 * for the entry's goods locations, and tapping a location name opens GoodsAllocationTypeActivity_
 * with that location and the unit's dimensions. Tapping the batch label of a mixed-batch entry is
 * passed to the registered OnItemClickListener.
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
import com.melsania.cold.bean.jsonbean.InnerTransferOccupationBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InnerGlLeaseDetailAdapter extends RecyclerView.Adapter<InnerGlLeaseDetailAdapter.Holder>{
    /**
     * Commodity details searched by commodity id for every row; when null, every row falls back to
     * the empty placeholders.
     */
    private ArrayList<OrderProcessBean> mList;
    private Context mContext;
    /**
     * Supplies the rows; when null the list shows nothing.
     */
    private InnerTransferOccupationBean mBean;
    /**
     * Resolved once in the constructor so each bind reuses the values instead of looking the
     * colors up again.
     */
    private int colorBlue;
    private int colorBlack;
    /**
     * May stay null, in which case batch-label taps do nothing.
     */
    private OnItemClickListener mListener;

    public InnerGlLeaseDetailAdapter(Context context, InnerTransferOccupationBean bean, ArrayList<OrderProcessBean> list){
        mContext = context;
        mBean = bean;
        mList = list;
        colorBlue = context.getResources().getColor(R.color.color_blue);
        colorBlack = context.getResources().getColor(R.color.color_4a);
    }

    /**
     * The bound click handlers read mListener when they are clicked, not when they are bound, so a
     * listener set after binding still receives taps.
     */
    public void setListener(OnItemClickListener listener){
        mListener = listener;
    }

    /**
     * Linear search that returns the first bean whose commodity id equals the argument. It returns
     * null when the list is null or nothing matches. TextUtils.equals treats two nulls as equal,
     * so a null id matches a bean whose id is also null.
     */
    private OrderProcessBean getOrderProcessBean(String commodityId){
        if(mList == null) return null;
        for(OrderProcessBean orderProcessBean : mList){
            if(TextUtils.equals(orderProcessBean.getCommodityId(),commodityId)){
                return orderProcessBean;
            }
        }
        return null;
    }

    /**
     * Picks, from the bean's units, the one whose id equals the bean's unitId; weight and volume
     * come from this unit. Returns null for a null bean or when no unit matches.
     */
    private OrderProcessUnitBean getBigUnit(OrderProcessBean orderProcessBean){
        if(orderProcessBean == null) return null;
        for(OrderProcessUnitBean orderProcessUnitBean: orderProcessBean.getUnits()){
            if(TextUtils.equals(orderProcessBean.unitId,orderProcessUnitBean.getId())){
                return orderProcessUnitBean;
            }
        }
        return null;
    }

    // An empty or missing dimension counts as 0, as in the location click handler; GlLeaseDetailAdapter uses it too.
    static BigDecimal toDimension(String value){
        // Text that is not empty must parse as a decimal, or new BigDecimal throws
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_gl_lease_detail,viewGroup,false));
    }

    @Override
    public int getItemCount() {
        // The row count is the sum of both lists, each counted as 0 when null; for example, 3
        // new-rent and 2 exceed-rent entries give 5 rows.
        if(mBean == null) return 0;
        int count = 0;
        if(mBean.getNewRent() != null){
            count += mBean.getNewRent().size();
        }
        if(mBean.getExceedRent() != null){
            count += mBean.getExceedRent().size();
        }
        return count;
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        // Positions below the new-rent size bind new-rent entries, and all later positions bind
        // exceed-rent entries.
        if (mBean.getNewRent() != null && i < mBean.getNewRent().size()) {
            bindNewRentHolder(holder, mBean.getNewRent().get(i));
        } else {
            // When the new-rent list is null, the position is already the exceed index. Otherwise
            // the new-rent size is subtracted; with 3 new-rent entries, positions 3 and 4 map to
            // exceed indexes 0 and 1.
            int idx = mBean.getNewRent() == null ? i : (i - mBean.getNewRent().size());
            bindExceedHolder(holder, mBean.getExceedRent().get(idx));
        }
    }

    private void bindNewRentHolder(Holder holder,InnerTransferOccupationBean.NewRent newRent){// 表示新租的
        // Holders are recycled between rows, so every branch below sets each view's text,
        // visibility, color or listener again, so values from an earlier row do not show.
        holder.tv_type_count.setText("新租数量: ");
        if(AppContext.getBatchRule() == 2){  //  2表示显示批次
            // A mixed entry hides the batch caption and shows a blue fixed label in place of a
            // batch number; the label becomes tappable further down.
            if(newRent.getBatchMix() == 1){
                holder.tv_batch_text.setVisibility(View.GONE);
                holder.tv_batch.setVisibility(View.VISIBLE);
                holder.tv_batch.setText("多批次混放");
                holder.tv_batch.setTextColor(colorBlue);
                holder.view_batch.setVisibility(View.VISIBLE);
            }else {
                holder.tv_batch_text.setVisibility(View.VISIBLE);
                holder.tv_batch.setVisibility(View.VISIBLE);
                holder.view_batch.setVisibility(View.VISIBLE);
                holder.tv_batch.setText(newRent.getBatch());
                holder.tv_batch.setTextColor(colorBlack);
            }
        }else {
            // Any batch rule other than 2 hides all three batch views.
            holder.tv_batch_text.setVisibility(View.GONE);
            holder.tv_batch.setVisibility(View.GONE);
            holder.view_batch.setVisibility(View.GONE);
        }

        OrderProcessBean orderProcessBean = getOrderProcessBean(newRent.getCommodityId());
        holder.tv_huohao.setText("货号: "+newRent.getProductCode());
        // With no matching commodity, the row shows placeholders, a zero volume and a count of
        // "0". The nested list then gets a null unit and a null commodity id.
        if(orderProcessBean == null){
            holder.tv_name.setText("");
            holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
            holder.tv_cangku.setText("");
            holder.tv_zhongliang.setText("");
            holder.tv_tiji.setText("0m³");
            holder.tv_count.setText("0");
        }else {
            holder.tv_name.setText(orderProcessBean.getName());
            // Storage type 0, 1 and any other value each select a different icon.
            if(orderProcessBean.getStorageType() == 0){
                holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
            }else if(orderProcessBean.getStorageType() == 1){
                holder.iv_cangku.setImageResource(R.mipmap.lengcang_small);
            }else {
                holder.iv_cangku.setImageResource(R.mipmap.changwen_small);
            }
            holder.tv_cangku.setText(orderProcessBean.getStorage());
            OrderProcessUnitBean unit = getBigUnit(orderProcessBean);
            if (unit == null){
                holder.tv_zhongliang.setText("");
                holder.tv_tiji.setText("0m³");
            }else {
                holder.tv_zhongliang.setText(  unit.getWeight() + "Kg/" + unit.getUnit());

                // The pattern "0.000" gives exactly three decimals and at least one integer digit.
                DecimalFormat df = new DecimalFormat("0.000");
                // Length × width × height is divided by 1,000,000; dividing by a power of ten
                // always ends, so BigDecimal.divide without a scale cannot throw. For example, 40,
                // 30 and 25 give 30000 / 1000000, shown as "0.030m³".
                String tiji = df.format(toDimension(unit.getLength()).multiply(toDimension(unit.getWidth())).multiply(toDimension(unit.getHeight())).divide(new BigDecimal("1000000")));

                holder.tv_tiji.setText(tiji + "m³");
            }
            // The count and the commodity's unitName are joined with no separator.
            holder.tv_count.setText(newRent.getCount()+orderProcessBean.unitName);
        }
        // Sums the counts of the entry's goods locations; a null or empty list shows "0个".
        int count = 0;
        if(newRent.getGoodLocation() != null){
            for(GoodLocationBean goodLocationBean :newRent.getGoodLocation()){
                count+=goodLocationBean.getCount();
            }
        }
        holder.tv_gl_count.setText(count+"个");

        // The nested RecyclerView is reused along with the row, so a new layout manager and a new
        // ItemAdapter are set on each bind to replace the previous row's locations.
        holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv.setAdapter(new ItemAdapter(mContext,newRent.getGoodLocation(),getBigUnit(orderProcessBean),orderProcessBean == null ? null : orderProcessBean.getCommodityId()));

        // Only mixed-batch entries get a click handler. Other entries clear it, so a recycled
        // label cannot report the entry that was bound to it before.
        if(newRent.getBatchMix() == 1){
            holder.tv_batch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null) mListener.clickXinZu(newRent);
                }
            });
        }else {
            holder.tv_batch.setOnClickListener(null);
        }
    }

    /**
     * Follows the same steps as bindNewRentHolder. It differs in the count caption, in where the
     * count comes from and in the callback it invokes.
     */
    private void bindExceedHolder(Holder holder,InnerTransferOccupationBean. ExceedRent exceedRent){// 表示超期的
        holder.tv_type_count.setText("超租数量: ");
        if(AppContext.getBatchRule() == 2){
            if(exceedRent.getBatchMix() == 1){
                holder.tv_batch_text.setVisibility(View.GONE);
                holder.tv_batch.setVisibility(View.VISIBLE);
                holder.tv_batch.setText("多批次混放");
                holder.tv_batch.setTextColor(colorBlue);
                holder.view_batch.setVisibility(View.VISIBLE);
            }else {
                holder.tv_batch_text.setVisibility(View.VISIBLE);
                holder.tv_batch.setVisibility(View.VISIBLE);
                holder.view_batch.setVisibility(View.VISIBLE);
                holder.tv_batch.setText(exceedRent.getBatch());
                holder.tv_batch.setTextColor(colorBlack);
            }
        }else {
            holder.tv_batch_text.setVisibility(View.GONE);
            holder.tv_batch.setVisibility(View.GONE);
            holder.view_batch.setVisibility(View.GONE);
        }

        // Uses the same commodity lookup and null fallback as the new-rent row.
        OrderProcessBean orderProcessBean = getOrderProcessBean(exceedRent.getCommodityId());
        holder.tv_huohao.setText("货号: "+exceedRent.getProductCode());
        if(orderProcessBean == null){
            holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
            holder.tv_cangku.setText("");
            holder.tv_zhongliang.setText("");
            holder.tv_tiji.setText("0m³");
            holder.tv_count.setText("0");
            holder.tv_name.setText("");
        }else {
            holder.tv_name.setText(orderProcessBean.getName());
           if(orderProcessBean.getStorageType() == 0){
               holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
           }else if(orderProcessBean.getStorageType() == 1){
               holder.iv_cangku.setImageResource(R.mipmap.lengcang_small);
           }else {
               holder.iv_cangku.setImageResource(R.mipmap.changwen_small);
           }
            holder.tv_cangku.setText(orderProcessBean.getStorage());
            OrderProcessUnitBean unit = getBigUnit(orderProcessBean);
            if (unit == null){
                holder.tv_zhongliang.setText("");
                holder.tv_tiji.setText("0m³");
            }else {
                holder.tv_zhongliang.setText(  unit.getWeight() + "Kg/" + unit.getUnit());

                DecimalFormat df = new DecimalFormat("0.000");
                String tiji = df.format(toDimension(unit.getLength()).multiply(toDimension(unit.getWidth())).multiply(toDimension(unit.getHeight())).divide(new BigDecimal("1000000")));

                holder.tv_tiji.setText(tiji + "m³");
            }

            // Unlike the new-rent row, the count text comes from the commodity bean's unitCount
            // joined with its unitName, not from the entry itself.
            holder.tv_count.setText(orderProcessBean.unitCount+orderProcessBean.unitName);
        }

        int count = 0;
        if(exceedRent.getGoodLocation() != null){
            for(GoodLocationBean goodLocationBean :exceedRent.getGoodLocation()){
                count+=goodLocationBean.getCount();
            }
        }
        holder.tv_gl_count.setText(count+"个");


        holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv.setAdapter(new ItemAdapter(mContext,exceedRent.getGoodLocation(),getBigUnit(orderProcessBean),orderProcessBean == null ? null : orderProcessBean.getCommodityId()));

        // As in the new-rent row, the handler is set only for mixed batches and is cleared
        // otherwise, because the label view is reused.
        if(exceedRent.getBatchMix() == 1){
            holder.tv_batch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the exceed-rent entry this row was bound to.
                    if(mListener != null) mListener.clickChaoZu(exceedRent);
                }
            });
        }else {
            holder.tv_batch.setOnClickListener(null);
        }

    }


    /**
     * Looks up each child view once, when the holder is created, so binds reuse the references.
     */
    static class Holder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private TextView tv_huohao;
        private ImageView iv_cangku;
        private TextView tv_cangku;
        private TextView tv_zhongliang;
        private TextView tv_tiji;
        private TextView tv_type_count;
        private TextView tv_count;
        private TextView tv_batch_text;
        private TextView tv_batch;
        private View view_batch;
        private TextView tv_gl_count;
        private RecyclerView rv;


        public Holder(View view){
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_huohao = view.findViewById(R.id.tv_huohao);
            iv_cangku = view.findViewById(R.id.iv_cangku);
            tv_cangku = view.findViewById(R.id.tv_cangku);
            tv_zhongliang = view.findViewById(R.id.tv_zhongliang);
            tv_tiji = view.findViewById(R.id.tv_tiji);
            tv_type_count = view.findViewById(R.id.tv_type_count);
            tv_count = view.findViewById(R.id.tv_count);
            tv_batch_text = view.findViewById(R.id.tv_batch_text);
            tv_batch = view.findViewById(R.id.tv_batch);
            view_batch = view.findViewById(R.id.view_batch);
            tv_gl_count = view.findViewById(R.id.tv_gl_count);
            rv = view.findViewById(R.id.rv);
        }
    }
    // 货位列表
    private static class ItemAdapter extends RecyclerView.Adapter<ItemHolder>{
        /**
         * The goods locations of one rental entry; a null list shows no items.
         */
        private List<GoodLocationBean> mList;
        private Context mContext;
        /**
         * Unit whose dimensions are sent with a location tap; when null, all three dimensions are
         * sent as 0.
         */
        private OrderProcessUnitBean mUnit;
        /**
         * Passed on unchanged to the opened activity, and may be null when the commodity was not
         * found.
         */
        private String mCommodityId;

        ItemAdapter(Context context, List<GoodLocationBean> list,OrderProcessUnitBean unit,String commodityId){
            mContext = context;
            mList = list;
            mUnit = unit;
            mCommodityId = commodityId;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gl_lease_item,viewGroup,false));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so onBindViewHolder is never called for it.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public void onBindViewHolder(ItemHolder itemHolder, int i) {
            final GoodLocationBean bean = mList.get(i);
            itemHolder.tv_name.setText("货位类型："+bean.getGoodLocationName());
            // A zero count shows "0元/天" and skips the division below.
            if(bean.getCount() == 0){
                itemHolder.tv_price.setText("0元/天");
            }else {
                DecimalFormat df = new DecimalFormat("0.00");
                // The total price is divided by the location count; for example, a price of 30
                // over a count of 3 shows "10.00".
                String dingjiaStr = df.format(bean.getPrice()/bean.getCount());  // 定价
                itemHolder.tv_price.setText(dingjiaStr);
            }
            itemHolder.tv_max_storage.setText(bean.getCapacity()+"箱");
            itemHolder.tv_count.setText(""+bean.getCount());
            itemHolder.tv_money.setText("￥"+bean.getPrice());
            // Only the location-name text opens the goods-allocation screen; the rest of the item
            // is not tappable.
            itemHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, GoodsAllocationTypeActivity_.class);
                    // Builds a one-element list holding only the tapped location's id and name. It
                    // is cast to ArrayList so putExtra takes it as a Serializable.
                    List<GoodsAllocationBean> mList = new ArrayList<>();
                    GoodsAllocationBean goodsAllocationBean = new GoodsAllocationBean();
                    goodsAllocationBean.setGoodLocationId(bean.getGoodLocationId());
                    goodsAllocationBean.setGlName(bean.getGoodLocationName());
                    mList.add(goodsAllocationBean);
                    intent.putExtra("goodsLocationList", (ArrayList) mList);
                    intent.putExtra("oType", 1);

                    float length = 0;
                    float width = 0;
                    float height = 0;

                    // Dimensions are parsed as in toDimension: empty text becomes 0, and other
                    // text that does not parse throws NumberFormatException from Float.parseFloat.
                    if(mUnit != null){
                        length = TextUtils.isEmpty(mUnit.getLength()) ? 0 : Float.parseFloat(mUnit.getLength());
                        width = TextUtils.isEmpty(mUnit.getWidth()) ? 0 : Float.parseFloat(mUnit.getWidth());
                        height = TextUtils.isEmpty(mUnit.getHeight()) ? 0 : Float.parseFloat(mUnit.getHeight());
                    }
                    intent.putExtra("length", length);
                    intent.putExtra("width", width);
                    intent.putExtra("height", height);
                    // The commodity id is put on the intent even when it is null.
                    intent.putExtra("commodityId",mCommodityId);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Views for one goods-location item, looked up once in the constructor.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder{
        private TextView tv_name; // 货位类型
        private TextView tv_price; // 单天货位定价
        private TextView tv_max_storage; // 货位存储量
        private TextView tv_count; // 货位实际租用
        private TextView tv_money; // 货位总消费

        ItemHolder(View view){
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_max_storage = view.findViewById(R.id.tv_max_storage);
            tv_count = view.findViewById(R.id.tv_count);
            tv_money = view.findViewById(R.id.tv_money);
        }
    }

    /**
     * Receives taps on the batch label of mixed-batch rows, with one method for each entry kind.
     */
    public interface OnItemClickListener {
        void clickXinZu(InnerTransferOccupationBean.NewRent newRent);
        void clickChaoZu(InnerTransferOccupationBean.ExceedRent exceedRent);
    }



}
