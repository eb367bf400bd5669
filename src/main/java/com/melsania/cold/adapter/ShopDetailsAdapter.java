/*
 * Binds a list of store commodity beans into shop_detail_item rows, showing weight, product code,
 * a computed volume, image, name, price, unit and a count. The constructor's oType picks which row
 * controls are visible, and each bean's isSelect value sets the checkbox on bind. Taps on the
 * checkbox and on the image are forwarded through the optional OnCheckLogisticsClickListener. A
 * checkbox tap also records the item's name and displayed price in popName and popMoney before
 * that callback runs.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsAdapter extends RecyclerView.Adapter<ShopDetailsAdapter.MyViewHolder> {
    private Context context;
    List<StoreDetailBeanList.CommodityBean> lists = new ArrayList<>();
    /**
     * Mode passed in by the caller; onBindViewHolder reads it on every bind to choose checkbox and
     * layout_add visibility.
     */
    private int oType;
    private int i = 0;
    public ShopDetailsAdapter(Context context, List<StoreDetailBeanList.CommodityBean> lists, int oType) {
        this.context = context;
        this.oType = oType;
        this.lists = lists;
    }
    /**
     * Set by the last checkbox tap: the commodity name and the text shown in tv_money at that
     * moment.
     */
    String popName;
    String popMoney;

    public void isChecked(String commodityId){
        Log.e("commodityId === ",commodityId);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_detail_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final StoreDetailBeanList.CommodityBean commodityBean = lists.get(position);

        //显示重量
        holder.tv_weight.setText(commodityBean.getWeight()+ "kg");
        holder.tv_productCode.setText("商品货号：" + commodityBean.getProductCode());
        //计算体积
        float volume = commodityBean.getHeigh() / 100.0F * ((commodityBean.getLength()) / 100.0F) * (commodityBean.getWidth() / 100.0F);
        holder.tv_volume.setText(StringUtils.toTwoFloat(volume) + "m³");

        // Only isSelect == 1 checks the box; any other value unchecks it, which also resets a
        // recycled row.
        if(lists.get(position).getIsSelect() == 1){
            holder.checkbox.setChecked(true);
        }else{
            holder.checkbox.setChecked(false);
        }

        holder.tv_num.setText(i + "");

        // Modes 1, 2 and 6 show the checkbox and modes 0 and 4 hide it; all four branches hide
        // layout_add, and any other oType changes neither view.
        if (oType == 2 || oType == 6){//使用复选框

            holder.checkbox.setVisibility(View.VISIBLE);
            holder.layout_add.setVisibility(View.GONE);
        }else if(oType == 0){//隐藏复选框
            holder.checkbox.setVisibility(View.GONE);
            holder.layout_add.setVisibility(View.GONE);
        }else if(oType == 4){
            holder.checkbox.setVisibility(View.GONE);
            holder.layout_add.setVisibility(View.GONE);
        }else if(oType == 1){
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.layout_add.setVisibility(View.GONE);
        }

        //设置图片
        holder.iv_head.setImageURI(commodityBean.getPic());
        holder.tv_title.setText(commodityBean.getName());
        // targetCustom 0 shows originalPrice as it comes, and 1 shows targetPrice behind a ￥ sign;
        // other values leave tv_money unchanged.
        if(commodityBean.getTargetCustom() == 0){

            holder.tv_money.setText(commodityBean.getOriginalPrice());
        }else if(commodityBean.getTargetCustom() == 1){

            holder.tv_money.setText("￥" + commodityBean.getTargetPrice());
        }
        holder.tv_guige.setText("/" + commodityBean.getUnit());
        // Sets tv_num from the bean's count, replacing the value written to it earlier in this
        // bind.
        holder.tv_num.setText(lists.get(position).getCount() + "");
        holder.item_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A new listener per bind captures this bean and the bound position, so a tap reports the
        // item this holder showed when it was last bound.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popName = commodityBean.getName();
                // Read from the view at tap time, so it holds whichever price text the
                // targetCustom branch produced.
                popMoney = holder.tv_money.getText().toString();
                if (onCheckLogisticsClickListener != null) {
                    onCheckLogisticsClickListener.clickCheckBox(position, commodityBean.getCommodityId(),
                            popName);
                }
                // Unchecks right after reporting the tap, so the box's checked look comes only
                // from isSelect on the next bind.
                holder.checkbox.setChecked(false);
            }
        });
        // Hands the bean's picture URI to clickImage; nothing happens if no listener is set.
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckLogisticsClickListener != null) {
                    onCheckLogisticsClickListener.clickImage(commodityBean.getPic());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so onBindViewHolder is never asked to read from it.
        return lists != null ? lists.size() : 0;
    }

    /**
     * Static, so it holds no adapter reference; all views are found once here and reused on every
     * bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView iv_head;
        private TextView tv_title;
        private TextView tv_money;
        private TextView tv_guige;
        private CheckBox checkbox;
        private ImageButton ib_reduce;
        private ImageButton ib_add;
        private TextView tv_num;
        private LinearLayout layout_add;
        private RelativeLayout item_goods;
        private TextView tv_weight;
        private TextView tv_volume;
        private TextView tv_productCode;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_head = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_guige = (TextView) itemView.findViewById(R.id.tv_guige);
            tv_weight = (TextView) itemView.findViewById(R.id.tv_weight);
            tv_volume = (TextView) itemView.findViewById(R.id.tv_volume);
            tv_productCode = (TextView) itemView.findViewById(R.id.tv_productCode);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            ib_reduce = (ImageButton) itemView.findViewById(R.id.ib_reduce);
            ib_add = (ImageButton) itemView.findViewById(R.id.ib_add);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            layout_add = (LinearLayout) itemView.findViewById(R.id.layout_add);
            item_goods = (RelativeLayout) itemView.findViewById(R.id.item_goods);
        }
    }
    /**
     * Optional; every callback site checks it for null at tap time, so it may be set before or
     * after rows are bound.
     */
    OnCheckLogisticsClickListener onCheckLogisticsClickListener;

    public void setOnCheckLogisticsClickListener(OnCheckLogisticsClickListener onCheckLogisticsClickListener) {
        this.onCheckLogisticsClickListener = onCheckLogisticsClickListener;
    }
    /**
     * clickCheckBox receives the bound position, commodity id and name; clickImage receives the
     * picture URI.
     */
    public interface OnCheckLogisticsClickListener {
        void clickCheckBox(int position, String commodityId, String popName);
        void clickImage(String pic);
    }
}
