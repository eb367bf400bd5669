/*
 * Shows one row per selected commodity, with its name, a running number, a price, a size and a
 * nested vertical list built from a shared post bean. The caller passes the commodity list and a
 * changeCommodityInGoodLocationBean to the constructor, and can swap the bean later through
 * getPostBean. It also registers an OnItemClickLitener, which gets the row position and commodity
 * id when the select text is tapped. Every row's nested list reads the same post bean, so a
 * replaced bean only appears in rows that are bound again.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.bean.jsonbean.changeCommodityInGoodLocationBean;

import java.util.ArrayList;
import java.util.List;

/**
* 选货界面
*/
public class VerifySelectGoodsAdapter extends RecyclerView.Adapter<VerifySelectGoodsAdapter.MyViewholder> {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list object, so the row count
     * follows that list's size.
     */
    List<StoreDetailBeanList.CommodityBean> mSelectCommodityLists = new ArrayList<>();
    changeCommodityInGoodLocationBean mPostBean = new changeCommodityInGoodLocationBean();
    String commodityId;

    public VerifySelectGoodsAdapter(Context context, List<StoreDetailBeanList.CommodityBean> mSelectCommodityLists, changeCommodityInGoodLocationBean mPostBean) {
        this.context = context;
        this.mSelectCommodityLists = mSelectCommodityLists;
        this.mPostBean = mPostBean;
    }

    /**
     * Stores the bean for later binds only; nothing is redrawn here, so nested lists that are
     * already built keep the bean they were given until their row is bound again.
     */
    public void getPostBean(changeCommodityInGoodLocationBean mPostBean) {
        this.mPostBean = mPostBean;
    }

    @Override
    public VerifySelectGoodsAdapter.MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the item root's layout params are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_verify_select_goods, null);
        return new VerifySelectGoodsAdapter.MyViewholder(view);
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        TextView tv_select, tv_money, tv_goods_name, tv_size, tv_goods, tv_vol;
        RecyclerView rc_select_list;

        public MyViewholder(View view) {
            super(view);
            tv_select = view.findViewById(R.id.tv_select);
            tv_money = view.findViewById(R.id.tv_money);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_size = view.findViewById(R.id.tv_size);
            tv_goods = view.findViewById(R.id.tv_goods);
            rc_select_list = view.findViewById(R.id.rc_select_list);
        }
    }

    @Override
    public void onBindViewHolder(VerifySelectGoodsAdapter.MyViewholder viewholder, final int position) {
        final StoreDetailBeanList.CommodityBean mBean = mSelectCommodityLists.get(position);
        viewholder.tv_goods_name.setText(mBean.getName());
        // The label is 1-based, so position 0 shows 商品1 and position 4 shows 商品5.
        viewholder.tv_goods.setText("商品" + (position + 1));
        // Only targetCustom 1 selects targetPrice, and any other value shows originalPrice; for
        // example, a targetPrice of 12.5 with unit 斤 shows "价格 12.5/斤".
        if (mBean.getTargetCustom() == 1) {//如果是个性化目标价
            viewholder.tv_money.setText("价格 " + mBean.getTargetPrice() + "/" + mBean.getUnit());
        } else {//非个性化目标价
            viewholder.tv_money.setText("价格 " + mBean.getOriginalPrice() + "/" + mBean.getUnit());
        }
        // Each dimension is multiplied by 10.0F before it is shown, so a width of 1.5 prints as
        // 15.0, and the decimal part always appears.
        viewholder.tv_size.setText("规格 " + mBean.getWidth() * 10.0F + "x" + mBean.getLength() * 10.0F + "x" + mBean.getHeigh() * 10.0F);
        viewholder.tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and commodity id are captured when the row is bound, so the
                // callback reports the values from that bind.
                mOnItemClickLitener.onItemClick(position, mBean.getCommodityId());
            }
        });
        RecyclerView rc_select_list = viewholder.rc_select_list;
        // Each bind builds a new vertical manager, which replaces the one a recycled holder
        // already had.
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_select_list.setLayoutManager(manager);
        // When both commodityF and commodityS are set, the second setAdapter replaces the first,
        // so the S adapter is the one shown.
        if (mPostBean.getCommodityF() != null)
            rc_select_list.setAdapter(new SelectGoodsListAdapterF(context, mPostBean));
        if (mPostBean.getCommodityS() != null)
            rc_select_list.setAdapter(new SelectGoodsListAdapterS(context, mPostBean));
    }

    @Override
    public int getItemCount() {
        return mSelectCommodityLists.size();
    }

    // 自定义RecyclerView item的click事件
    public interface OnItemClickLitener {
        void onItemClick(int position, String commodityId);
    }

    private VerifySelectGoodsAdapter.OnItemClickLitener mOnItemClickLitener;

    /**
     * The select listener in onBindViewHolder calls this field directly, so it has to be set
     * before any select text can be tapped.
     */
    public void setOnItemClickLitener(VerifySelectGoodsAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
