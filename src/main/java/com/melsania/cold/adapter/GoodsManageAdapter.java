/*
 * Lists shop commodities for management, each row showing an image loaded by Glide, name, product
 * code, storage temperature, brand, category, and an icon chosen by whether status equals 1. Five
 * action icons each pass the row's bean to an optional OnItemClickListener, read at tap time. If
 * no listener is set, taps are ignored. The adapter changes neither the bean nor its icons when
 * tapped, so any resulting update must come from the caller changing the data and notifying the
 * adapter.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.ShopCommodityBean;

import java.util.List;

public class GoodsManageAdapter extends RecyclerView.Adapter<GoodsManageAdapter.MyViewHolder>{

    /**
     * Held by reference and not checked for null; getItemCount calls size() on it directly.
     */
    private List<ShopCommodityBean> mList;
    private Context mContext;
    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public GoodsManageAdapter(Context context, List<ShopCommodityBean> dataList){
        mContext = context;
        mList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_manage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ShopCommodityBean bean = mList.get(position);
        // Glide shows icon_logo while loading and again if loading fails. Loading into the same
        // ImageView replaces any request still pending from an earlier row.
        Glide.with(mContext).load(bean.getPic()).placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo).into(holder.iv_image);
        holder.tv_name.setText(bean.getName());
        holder.tv_number.setText("货号："+bean.getProductCode());
        holder.tv_temp.setText("存储温度：" + bean.getStorage());
        // TextUtils.isEmpty treats null and "" alike, so both show the "暂未设置" (not set) text.
        if(TextUtils.isEmpty(bean.getBranch())){
            holder.tv_pinpai.setText("品牌：暂未设置");
        }else{
            holder.tv_pinpai.setText("品牌：" + bean.getBranch());
        }

        // Category uses the same empty-or-null fallback as brand.
        if(TextUtils.isEmpty(bean.getClassification())){
            holder.tv_type.setText("分类：暂未设置");
        }else{
            holder.tv_type.setText("分类：" + bean.getClassification());
        }
        // status 为 1 表示已上架
        holder.iv_shangxiajia.setImageResource(bean.getStatus()==1? R.mipmap.confirm_green_2 : R.mipmap.yixiajia);

        // Each bind installs new handlers that capture this row's final bean, replacing the
        // handlers from the holder's previous row.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.clickDelete(bean);
                }
            }
        });

        holder.iv_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.clickSize(bean);
                }
            }
        });

        // The listed/unlisted icon does not change here; it is redrawn only when the row is bound
        // again.
        holder.iv_shangxiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.clickShangXiaJia(bean);
                }
            }
        });

        holder.iv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.clickLink(bean);
                }
            }
        });

        // Edit, like the other four actions, hands over the bean itself, not its position.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.clickEdit(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, there is no null guard here.
        return mList.size();
    }

    /**
     * Each callback matches one icon in the row and gets that row's ShopCommodityBean.
     */
    public interface OnItemClickListener {
        void clickDelete(ShopCommodityBean bean);
        void clickSize(ShopCommodityBean bean);
        void clickShangXiaJia(ShopCommodityBean bean);
        void clickLink(ShopCommodityBean bean);
        void clickEdit(ShopCommodityBean bean);
    }

    /**
     * Caches the eleven child views once per inflated row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_temp;
        private TextView tv_pinpai;
        private TextView tv_type;
        private ImageView iv_delete;
        private ImageView iv_size;
        private ImageView iv_shangxiajia;
        private ImageView iv_link;
        private ImageView iv_edit;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView)itemView.findViewById(R.id.iv_image);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_number = (TextView)itemView.findViewById(R.id.tv_number);
            tv_temp = (TextView)itemView.findViewById(R.id.tv_temp);
            tv_pinpai = (TextView)itemView.findViewById(R.id.tv_pinpai);
            tv_type = (TextView)itemView.findViewById(R.id.tv_type);
            iv_delete = (ImageView)itemView.findViewById(R.id.iv_delete);
            iv_size = (ImageView)itemView.findViewById(R.id.iv_size);
            iv_shangxiajia = (ImageView)itemView.findViewById(R.id.iv_shangxiajia);
            iv_link = (ImageView)itemView.findViewById(R.id.iv_link);
            iv_edit = (ImageView)itemView.findViewById(R.id.iv_edit);
        }
    }


}
