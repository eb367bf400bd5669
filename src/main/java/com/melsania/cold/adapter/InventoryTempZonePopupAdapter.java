/*
 * Lists the temperature zones of one WarehouseInfoBean in mdatas, the one at index item, as
 * tappable names in a popup. getItem chooses that index. getItemCount and onBindViewHolder both
 * read mdatas.get(item).getTempZone(), so the chosen warehouse decides both the row count and the
 * text. Tapping a name passes that zone's id, name and wid to the OnItemClickLitener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.WarehouseInfoBean;

import java.util.List;

public class InventoryTempZonePopupAdapter extends RecyclerView.Adapter<InventoryTempZonePopupAdapter.MyViewHolder> {

    private Context context;
    private List<WarehouseInfoBean> mdatas;
    /**
     * Defaults to 0, so mdatas must hold at least one warehouse before the list is shown. getItem
     * does not notify, so the caller must refresh after changing it.
     */
    private int item;
    private String id;

    public InventoryTempZonePopupAdapter(Context context, List<WarehouseInfoBean> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }

    public void getItem(int item) {
        this.item = item;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root builds the row without parent layout params.
        View view = View.inflate(context, R.layout.item_inventory_popup, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //给每个TextView设置数据内容
        holder.tv_name.setText(mdatas.get(item).getTempZone().get(position).getName());
        //通过回调接口的方式，实现item点击事件
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    //每个View都是根据position传递对应的参数进去
                    mOnItemClickLitener.onItemClick(mdatas.get(item).getTempZone().get(position).getId(), mdatas.get(item).getTempZone().get(position).getName(),
                            mdatas.get(item).getTempZone().get(position).getWid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // If item is 1 and that warehouse has 4 zones, the popup shows 4 rows.
        return mdatas.get(item).getTempZone().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    //点击事件回调
    public interface OnItemClickLitener {
        void onItemClick(String id, String name, String wid);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
