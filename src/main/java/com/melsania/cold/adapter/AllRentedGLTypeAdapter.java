/*
 * Shows a two-level list. Each outer row shows a top-level TName with the number of its Gls
 * entries, and nests a vertical RecyclerView driven by AllRentedGLTypeListAdapter. Tapping an
 * inner entry opens RentedGLTypeActivity_ with the inner id and name, the outer TId and TName, and
 * the commodityId and position given to this adapter's constructor.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.RentedGLTypeActivity_;
import com.melsania.cold.bean.jsonbean.GetAllRentedGLTypeBean;

import java.util.ArrayList;
import java.util.List;

public class AllRentedGLTypeAdapter extends RecyclerView.Adapter<AllRentedGLTypeAdapter.MyViewholder> {

    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument, and getItemCount needs that
     * argument to be non-null.
     */
    private List<GetAllRentedGLTypeBean.AllRentedGLTypeBean> mList = new ArrayList<>();
    /**
     * position_SF and commodityId are not displayed; they are only forwarded as intent extras.
     */
    int position_SF;
    String commodityId;


    public AllRentedGLTypeAdapter(Context context, List<GetAllRentedGLTypeBean.AllRentedGLTypeBean> mList,String commodityId ,int position) {
        this.context = context;
        this.mList = mList;
        this.position_SF = position;
        this.commodityId = commodityId;
    }

    @Override
    public AllRentedGLTypeAdapter.MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the row root's layout_* attributes, so RecyclerView
        // supplies default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_rented_gl_type, null);
        MyViewholder viewholder = new AllRentedGLTypeAdapter.MyViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(AllRentedGLTypeAdapter.MyViewholder holder, int position) {
        GetAllRentedGLTypeBean.AllRentedGLTypeBean mBean = mList.get(position);
        // The same list as mBean.getGls(); it drives both the count text and the inner adapter.
        List<GetAllRentedGLTypeBean.AllRentedGLTypeBean.GlsBean> mGlsBeanList = mList.get(position).getGls();

        //设置一级列表选项-TName
        holder.tv_gl_name.setText(mBean.getTName());
        //设置每个货位下的货位类型数量
        holder.tv_gl_amount.setText("共"+mBean.getGls().size()+"个货位类型");

        // A new layout manager and inner adapter are made on every bind, so a recycled row shows
        // the children of its new position.
        final RecyclerView item_recyclerView = holder.item_recyclerView;
        //创建线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //创建适配器
        AllRentedGLTypeListAdapter mListAdapter = new AllRentedGLTypeListAdapter(context,mGlsBeanList);
        //设置适配器
        item_recyclerView.setAdapter(mListAdapter);
        //设置布局管理者
        item_recyclerView.setLayoutManager(linearLayoutManager);

        //创建监听接口并接收点击事件的回调
        mListAdapter.setOnItemClickListener(new AllRentedGLTypeListAdapter.OnItemClickListener() {

            // Read once, when the listener is created, using the outer row's bind position. Inside
            // the callback, position is the callback's own parameter, the inner child index.
            String tId = mList.get(position).getTId();
            String mGlIdName = mList.get(position).getTName();

            @Override
            public void onItemClickListener(int position, String mGlId, int flag, String mGlName) {
                // The receiving activity reads these extras by exactly these key names.
                Intent intent = new Intent(context, RentedGLTypeActivity_.class);
                //保存二级的货位名称
                intent.putExtra("mGlName",mGlName);
                //保存二级的货位ID
                intent.putExtra("mGlId",mGlId);
                //保存一级的货位ID
                intent.putExtra("mTId",tId);
                //保存商品ID
                intent.putExtra("commodityId",commodityId);
                //保存商品所在的父的position
                intent.putExtra("position_SF",position_SF);
                //保存商品所在的父货位名称
                intent.putExtra("mGlIdName",mGlIdName);

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewholder extends RecyclerView.ViewHolder {

        TextView tv_gl_name;
        TextView tv_gl_amount;
        RecyclerView item_recyclerView;

        public MyViewholder(View view) {
            super(view);

            this.tv_gl_name = (TextView) view.findViewById(R.id.tv_gl_name);
            this.tv_gl_amount = (TextView) view.findViewById(R.id.tv_gl_amount);
            this.item_recyclerView = (RecyclerView) view.findViewById(R.id.item_recyclerView);
        }
    }
}
