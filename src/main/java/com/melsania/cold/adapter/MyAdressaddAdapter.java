/*
 * Fills a RecyclerView with saved delivery addresses from a list the caller supplies. Each row
 * shows the name and phone, the address text, and a toggle with a label driven by the entry's
 * isDefault flag. The adapter keeps a reference to the caller's list, so changes to that list
 * appear only after the caller notifies the adapter.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetMyAdressBean;

import java.util.ArrayList;
import java.util.List;

public class MyAdressaddAdapter extends RecyclerView.Adapter<MyAdressaddAdapter.MyViewHolder> {


    private Context context;
    /**
     * The constructor replaces this empty ArrayList with its argument. The list passed in must be
     * non-null because getItemCount calls size() on it.
     */
    private List<GetMyAdressBean.myAdress> addressList = new ArrayList<>();

    public MyAdressaddAdapter(Context context, List<GetMyAdressBean.myAdress> list) {
        this.context = context;
        addressList = list;
    }

    /**
     * @param = parent   RecycleView
     * @param = viewType item的类型
     * @return View
     * @description =转化View
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row's layout_* attributes from XML are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.myadress_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;   //此处的myViewHolder会返回到 onBindViewHolder()方法中的holder
    }

    /**
     * @param = holder   Holder控件
     * @param = position 索引
     * @description =绑定数据
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GetMyAdressBean.myAdress myAdress = addressList.get(position);
        // Name and phone share one TextView, separated by three spaces.
        holder.tv_name_tel.setText(myAdress.getName() + "   " + myAdress.getPhone());
        holder.tv_myadress.setText(myAdress.getAddress().getAddress());
        // isDefault 0 checks the toggle and 1 unchecks it, each with its own label. Any other
        // value changes neither view, so a recycled row keeps whatever state it showed before.
        if (myAdress.getIsDefault() == 0) {
            holder.btn_shelves.setChecked(true);
            holder.tv_changyongdizhi.setText("设为常用地址");
        } else if (myAdress.getIsDefault() == 1) {
            holder.btn_shelves.setChecked(false);
            holder.tv_changyongdizhi.setText("常用地址");
        }
    }

    /**
     * @return
     * @description =返回条目的数量
     */
    @Override
    public int getItemCount() {
        return addressList.size();
    }


    /**
     * @description =实例化控件
     */

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name_tel;
        private TextView tv_myadress;
        private TextView tv_bianji;
        private TextView tv_shanchu;
        private TextView tv_changyongdizhi;
        private ToggleButton btn_shelves;

        public MyViewHolder(View view) {
            super(view);
            tv_name_tel = (TextView) view.findViewById(R.id.tv_name_tel);
            tv_myadress = (TextView) view.findViewById(R.id.tv_myadress);
            tv_bianji = (TextView) view.findViewById(R.id.tv_bianji);
            tv_shanchu = (TextView) view.findViewById(R.id.tv_shanchu);
            tv_changyongdizhi = (TextView) view.findViewById(R.id.tv_changyongdizhi);
            btn_shelves = view.findViewById(R.id.btn_shelves);
        }
    }
}
