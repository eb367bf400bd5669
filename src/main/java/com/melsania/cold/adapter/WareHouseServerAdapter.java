/*
 * Supplies a ListView-style list of service entries from a commodity inventory query, and each
 * getView call inflates an item_warehouse row. The inflater and context are taken from the parent
 * on the first getView call, so the constructor only needs the list.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetInventoryOfCommodityBean;

import java.util.ArrayList;
import java.util.List;

/***服务列表适配器***/
public class WareHouseServerAdapter extends BaseAdapter {
    Context context ;
     List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean> serverBean = new ArrayList<>();
    String T_name;
    private LayoutInflater layoutInflater;

    /**
     * Keeps the caller's list object, so getCount and getItem follow its current contents.
     */
    public WareHouseServerAdapter( List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean> list) {
        this.T_name = T_name;
        this.serverBean = list;
    }
    @Override
    public int getCount() {
        return serverBean.size();
    }

    @Override
    public Object getItem(int position) {
        return serverBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an id changes whenever entries move in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Runs only on the first call and fills both context and layoutInflater from the parent
        // view's context.
        if (layoutInflater == null) {
            context = parent.getContext();
            layoutInflater = LayoutInflater.from(context);
        }
        View view = layoutInflater.inflate(R.layout.item_warehouse, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        LinearLayout layout_item = view.findViewById(R.id.layout_item);


        return view;
    }

}
