/*
 * Lists rentable items with their glId, name and warehouse, one shared daily price, and a status
 * label in red or blue. The price comes from getMoney, which stores it rather than returning it,
 * and is applied to every row. So getMoney should be called before the rows are bound, or followed
 * by a notify call. Status 0 shows the vacant label in red and 1 the in-use label in blue.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetGLRentAmountDetailBean;

import java.util.ArrayList;
import java.util.List;

public class GLRentAmountDetailAdapter extends RecyclerView.Adapter<GLRentAmountDetailAdapter.MyViewHolder> {

    Context context;
    List<GetGLRentAmountDetailBean.GLRentAmountDetailBean> adapterList=new ArrayList<>();
    public GLRentAmountDetailAdapter(Context context, List<GetGLRentAmountDetailBean.GLRentAmountDetailBean> adapterList) {
        this.context = context;
        this.adapterList = adapterList;
    }


    /**
     * Null until getMoney is called; string concatenation then shows "null元/个.天".
     */
    String money;
    /**
     * Only stores the value; rows already on screen keep their old text until they are bound
     * again.
     */
    public void getMoney(String money){
        this.money=money;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_gl_rent_amount_detail_adapter, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GLRentAmountDetailAdapter.MyViewHolder holder, int position) {
        GetGLRentAmountDetailBean.GLRentAmountDetailBean mBean=adapterList.get(position);
        holder.tv_num.setText(mBean.getGlId());
        holder.tv_name.setText(mBean.getCName());
        holder.tv_warehouse.setText(mBean.getWarehouse());
        // Every row shows the same price, e.g. "2.5" shows "2.5元/个.天".
        holder.tv_money.setText(money+"元/个.天");
        int status=mBean.getStatus();
        // A status other than 0 or 1 sets neither text nor color, so a recycled row keeps the
        // previous row's label.
        switch (status){
            case 0:
                holder.tv_status.setText("[空置]");
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.font_color_red));
                break;
            case 1:
                holder.tv_status.setText("[使用中]");
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.btn_blue));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets text and color.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_num;
        TextView tv_name;
        TextView tv_warehouse;
        TextView tv_money;
        TextView tv_status;
        public MyViewHolder(View view) {
            super(view);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_warehouse = (TextView) view.findViewById(R.id.tv_warehouse);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_status = (TextView) view.findViewById(R.id.tv_status);

        }
    }
}
