/*
 * Fills a ListView with feature entries, each showing a remote icon, a title, an introduction and
 * an add button whose text, colour and background depend on whether the feature is already
 * selected. Taps on an unselected entry's add button go to a FunctionAddListener with that entry.
 * Rows are reused through a holder stored as the view's tag.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetMainFunctionBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能button适配器
 */
public class LvFunctionButtonAdapter extends BaseAdapter {

    private Context context;
    private List<GetMainFunctionBean.getMainFunction> list;
    private FunctionAddListener mListener;

    public LvFunctionButtonAdapter(Context context, List<GetMainFunctionBean.getMainFunction> list) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount and getView never see null.
        if (list == null) {
            this.list = new ArrayList<>();

        } else {
            this.list = list;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the same list the adapter reads, so changes made through it show once the ListView
     * redraws, for example after notifyDataSetChanged.
     */
    public List<GetMainFunctionBean.getMainFunction> getList() {
        return list;
    }

    public void setListener(FunctionAddListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;

        // A new row gets its holder made and tagged by bindHolder; a recycled row reads the holder
        // back from its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview_function_button, null);
            holder = MyViewHolder.bindHolder(convertView);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final GetMainFunctionBean.getMainFunction function = list.get(position);
        // SimpleDraweeView loads the icon from the entry's URI string.
        holder.iv_function_button.setImageURI(function.getIcon());
        holder.tv_title.setText(function.getTitle());
        holder.tv_introduction.setText(function.getIntroduction());

        // Only the value 1 counts as added; any other value shows the active add button.
        if (function.getIsSelected() == 1) {    //已选中
            holder.add.setText("已添加");
            holder.add.setTextColor(context.getResources().getColor(R.color.font_color_black));
            holder.add.setBackground(ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.bg_oval_funtion_activity));
            holder.add.setClickable(false);
        } else {
            holder.add.setText("添加");
            holder.add.setTextColor(Color.WHITE);
            holder.add.setBackground(ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.bg_oval_funtion_selected_activity));

            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps on add are ignored.
                    if (mListener != null) {
                        mListener.clickItem(function);
                    }

                }
            });
        }

        return convertView;
    }

    public interface FunctionAddListener {
        void clickItem(GetMainFunctionBean.getMainFunction function);
    }

    static class MyViewHolder {
        SimpleDraweeView iv_function_button;
        TextView add;
        TextView tv_title;
        TextView tv_introduction;

        /**
         * getView casts the tag to MyViewHolder, so every inflated row must pass through here,
         * where the tag is set.
         */
        static MyViewHolder bindHolder(View view) {
            MyViewHolder holder = new MyViewHolder();
            holder.iv_function_button = view.findViewById(R.id.iv_function_button);
            holder.add = view.findViewById(R.id.add);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.tv_introduction = view.findViewById(R.id.tv_introduction);
            view.setTag(holder);
            return holder;
        }

    }

}
