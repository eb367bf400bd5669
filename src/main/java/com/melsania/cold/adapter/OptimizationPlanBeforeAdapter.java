/*
 * Feeds a ListView with one row per current item, showing its type, current count and the count to
 * quit. The quit label is chosen once from status and is the same on every row, while getView
 * reuses row views through a Holder kept in each view's tag.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.OptimizationPlanBean.Current;

import java.util.List;

public class OptimizationPlanBeforeAdapter extends BaseAdapter {

    private Context mContext;
    private List<Current> mList;
    private String quitText;

    public OptimizationPlanBeforeAdapter(List<Current> mList, Context mContext,int status) {
        this.mList = mList;
        this.mContext = mContext;
        // Status 3 selects one wording and any other status selects the other; the choice is fixed
        // for the adapter's lifetime.
        this.quitText=status==3 ? "已退租数量" : "建议退租数量";
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView are only reached when a list is
        // present.
        return mList==null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Current current=mList.get(position);
        Holder holder;
        // A fresh row is inflated and tagged with its Holder; a recycled row reuses the Holder
        // from its tag.
        if (convertView == null) {
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_plan_before,null);
            holder=new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(Holder) convertView.getTag();
        }

        holder.tv_name.setText(current.getGlType());
        // Both counts are shown with the same unit suffix.
        holder.tv_count.setText(current.getCount()+"托");
        holder.tv_save_text.setText(quitText);
        holder.tv_save_count.setText(current.getQuitCount()+"托");
        return convertView;
    }

    /**
     * Caches the row's four text views so each inflated view is searched once.
     */
    private static class Holder{
        private TextView tv_name;
        private TextView tv_count;
        private TextView tv_save_text;
        private TextView tv_save_count;

        Holder(View view) {
            tv_name=(TextView) view.findViewById(R.id.tv_name);
            tv_count=(TextView) view.findViewById(R.id.tv_count);
            tv_save_text=(TextView) view.findViewById(R.id.tv_save_text);
            tv_save_count=(TextView) view.findViewById(R.id.tv_save_count);
        }
    }
}
