/*
 * Lists people found by a search with avatar, phone, description and name, and gives each row one
 * action button whose label depends on the role set through GetCharacter. Tapping the button
 * passes the row's bean fields and that role to the registered listener, so the caller decides
 * what the action does.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetSearchCharacterBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SearchCharaterAdapter extends RecyclerView.Adapter<SearchCharaterAdapter.MyViewHolder> {
    Context context;
    int character;
    private OnItemClickListener onItemClickListener;

    /**
     * Sets the role read on every bind and forwarded on every click; call it before the list is
     * shown, since rows already bound keep their old label until they are bound again.
     */
    public void GetCharacter(int role) {
        this.character = role;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, String relationId, String friendId, String whichStore, String telephone, String description, String name, int character);
        //   id  userID company telephone description
    }


    private List<GetSearchCharacterBean.SearchCharacterBean> searchCharacterBeanList;//数据集合
    public SearchCharaterAdapter(Context context, List<GetSearchCharacterBean.SearchCharacterBean> searchCharacterBeanList) {
        this.context = context;
        this.searchCharacterBeanList = searchCharacterBeanList;

    }

    @Override

    public SearchCharaterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching it keeps the layout parameters declared on
        // the row's root in the XML.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_rv_my_suppliers, parent, false);
        return new SearchCharaterAdapter.MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final SearchCharaterAdapter.MyViewHolder holder, final int position) {
        final GetSearchCharacterBean.SearchCharacterBean searchCharacterBean = searchCharacterBeanList.get(position);
        holder.sdv_head_img.setImageURI(searchCharacterBean.getIcon());//设置头像
        holder.tv_phone_num.setText(searchCharacterBean.getTelephone());//设置电话

        holder.tv_beizhu.setText(searchCharacterBean.getDesc());//描述
        holder.tv_name.setText(searchCharacterBean.getName());//名字


        // Roles 1 and 2 set a label; role 3 and any other value leave the text unchanged, which
        // may be the layout default or a label left on a recycled row.
        switch (character) {
            case 1:
                holder.tv_btn.setText("采购");
                break;
            case 2:
                holder.tv_btn.setText("销售开单");
                break;
            case 3:
                break;
        }
        holder.tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arguments map in order: getId to relationId, getUserId to friendId and
                // getCompany to whichStore. The listener is called without a null check, so
                // setOnItemClickListener must run before any tap.
                onItemClickListener.onItemClickListener(position, searchCharacterBean.getId(), searchCharacterBean.getUserId(), searchCharacterBean.getCompany(), searchCharacterBean.getTelephone(), searchCharacterBean.getDesc(), searchCharacterBean.getName(), character);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, as its size is read directly.
        return searchCharacterBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv_head_img;
        private TextView tv_name;
        private TextView tv_beizhu;
        private TextView tv_phone_num;
        private TextView tv_btn;

        public MyViewHolder(View itemView) {
            super(itemView);
            sdv_head_img = itemView.findViewById(R.id.sdv_head_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_beizhu = itemView.findViewById(R.id.tv_beizhu);
            tv_phone_num = itemView.findViewById(R.id.tv_phone_num);
            tv_btn = itemView.findViewById(R.id.tv_btn);
        }
    }
}
