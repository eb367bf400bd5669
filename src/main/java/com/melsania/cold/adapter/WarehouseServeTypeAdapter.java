/*
 * Shows one card per group of temperature zones, where each row of the outer list is a group whose
 * zones are summed into a single card. Binding walks the group's zones to add up slot counts and
 * takes the storage type and zone id from them, then styles the card as frozen, chilled or ambient
 * by that type. setOtype chooses which of the two sums the card shows. A click hands the row's
 * position and zone id to the listener set through setOnItemClickListener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.WarehouseInfoBean;

import java.util.List;

public class WarehouseServeTypeAdapter extends RecyclerView.Adapter<WarehouseServeTypeAdapter.MyViewholder>{

    /**
     * The outer index is the adapter position; each inner list holds the zones summed into one
     * card.
     */
    private List<List<WarehouseInfoBean.TempZoneBean>> mdatas;
    private Context context;
    private int oType;
    /**
     * Scratch value shared by all binds; it is reset at the start of each bind and copied into a
     * local before the click listener captures it.
     */
    private String zoneId;

    /**
     * Read only in onBindViewHolder, so a change affects only rows bound after the call; values 1
     * and 2 show the in-use sum, and any other value shows the available sum.
     */
    public void setOtype(int oType){
        this.oType=oType;
    }

    WarehouseServeTypeAdapter(Context context, List<List<WarehouseInfoBean.TempZoneBean>> datas){
        this.mdatas= datas;
        this.context = context;
    }

    @Override
    public WarehouseServeTypeAdapter.MyViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.warehouse_serve_type_item, viewGroup, false);
        WarehouseServeTypeAdapter.MyViewholder viewholder = new WarehouseServeTypeAdapter.MyViewholder(inflate);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, final int position) {
        zoneId="";
        int countNum=0;
        int countNum2=0;
        float countTon=0;
        int type=0;//0 冷冻仓   1 冷藏仓   2 常温仓
        // type and zoneId are overwritten on each pass, so they come from the last zone in the
        // group; an empty group keeps type 0, an empty zoneId and both counts at 0.
        for (int i=0;i<mdatas.get(position).size();i++){
            WarehouseInfoBean.TempZoneBean bean = mdatas.get(position).get(i);
             type = bean.getType();
            zoneId= bean.getId();
            countNum+= bean.getInusePosition();
            countNum2+= bean.getAvaliblePosition();
            countTon+= bean.getAvailabeTon();
        }
        if (oType==1||oType==2){
            // At 10000 or more a line break goes before the number, e.g. a sum of 12000 prints the
            // label and then 12000个 on the next line, while 9999 stays on one line.
            viewholder.tv_available_goodsnum.setText((countNum<10000)?"可租用货位数量"+countNum+"个":"可租用货位数量\n"+countNum+"个");
        }else {
            viewholder.tv_available_goodsnum.setText((countNum2<10000)?"可租用货位数量"+countNum2+"个":"可租用货位数量\n"+countNum2+"个");
        }
        ImageView iv_warehouse_type = viewholder.iv_warehouse_type;
        // A type other than 0, 1 or 2 sets nothing, so a recycled card keeps the style of the row
        // it showed before.
        if (type==0){
            viewholder.rl_warehouse_type.setBackground(ContextCompat.getDrawable(context,R.drawable.button_round_darkblue_bg));
            iv_warehouse_type.setImageResource(R.mipmap.lengdong);
            viewholder.iv_warehouse_type_name.setText("冷冻仓");
        }else if (type==1){
            viewholder.rl_warehouse_type.setBackground(ContextCompat.getDrawable(context, R.drawable.button_round_lignthblue_bg));
            iv_warehouse_type.setImageResource(R.mipmap.lengcang);
            viewholder.iv_warehouse_type_name.setText("冷藏仓");
        }else if (type==2){
            viewholder.rl_warehouse_type.setBackground(ContextCompat.getDrawable(context, R.drawable.button_round_yellow_bg));
            iv_warehouse_type.setImageResource(R.mipmap.changwen);
            viewholder.iv_warehouse_type_name.setText("常温仓");
        }

        // Copied to a final local because the field changes on the next bind; reading the field at
        // click time would report the zone of whichever row was bound last.
        final String itemZoneId = zoneId;
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setOnItemClickListener must be called before any
                // card is clicked; the last argument is always 1.
                onItemClickListener.onItemClickListener(position, v,itemZoneId,1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas != null ? mdatas.size() : 0;
    }


    /**
     * 重写ViewHolder
     */
    public static class MyViewholder extends RecyclerView.ViewHolder{
        private LinearLayout rl_warehouse_type;
        private TextView iv_warehouse_type_name;
        private ImageView iv_warehouse_type;
        private TextView tv_available_goodsnum;

        public MyViewholder(View view) {
            super(view);
            rl_warehouse_type =view.findViewById(R.id.rl_warehouse_type);
            iv_warehouse_type_name =view.findViewById(R.id.iv_warehouse_type_name);
            iv_warehouse_type =view.findViewById(R.id.iv_warehouse_type);
            tv_available_goodsnum =view.findViewById(R.id.tv_available_goodsnum);
        }
    }

    /**
     * 设置监听接口
     */
    public interface OnItemClickListener{
        void onItemClickListener(int position, View view, String zoneId,int start);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
