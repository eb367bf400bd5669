/*
 * Binds phone-contact entries to list rows showing an avatar loaded from a URL, a name, a phone
 * number and one action button. The button's label and visibility come from each entry's numeric
 * status: 1 and 2 show it with different labels, and 3 hides it. A tap on the button passes the
 * row position, the view, an empty name, a status-dependent content string and the status to the
 * listener set through setOnItemClickListener. That listener must be set before any button is
 * tapped, because the click handler calls it without a null check.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.FriendsAddPhoneBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录添加联系人
 */

public class AddPhoneAdapter extends RecyclerView.Adapter<AddPhoneAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list reference, so rows show that
     * list's contents at bind time.
     */
    List<FriendsAddPhoneBean.getFriendList> mList = new ArrayList<>();
    Context context;

    public AddPhoneAdapter(Context context, List<FriendsAddPhoneBean.getFriendList> mList) {
        this.mList = mList;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_add_phone, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final FriendsAddPhoneBean.getFriendList mBean = mList.get(position);
        holder.iv_head.setImageURI(mBean.getIconUrl());
        holder.tv_name.setText(mBean.getName());
        holder.tv_phone.setText(mBean.getTelephone());
        // The status arrives as a string; a non-numeric value throws NumberFormatException while
        // the row is bound.
        final int type = Integer.parseInt(mBean.getStatus());
        switch (type) {
            case 1://未注册
                holder.btn_add.setVisibility(View.VISIBLE);
                holder.btn_add.setText("邀请");
                break;
            case 2://已注册
                holder.btn_add.setVisibility(View.VISIBLE);
                holder.btn_add.setText("添加");
                break;
            case 3://已是好友
                holder.btn_add.setVisibility(View.GONE);
                break;
            // Any other status leaves the button's visibility and label as the holder's previous
            // bind set them.
            default:
                break;
        }

        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 sends the phone number and status 2 sends the user id; any other status
                // sends an empty string.
                String content = "";
                if (type == 1) {
                    content = mBean.getTelephone();
                } else if (type == 2) {
                    content = mBean.getUserId();
                }
                onItemClickListener.onItemClickListener(position, v, "", content, type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tv_name;//名字
        TextView tv_phone;//手机号
        TextView btn_add;
        LinearLayout linout_item;
        SimpleDraweeView iv_head;



        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            btn_add = view.findViewById(R.id.btn_add);
            tv_phone = view.findViewById(R.id.tv_phone);
            linout_item = view.findViewById(R.id.linout_item);
            iv_head = view.findViewById(R.id.iv_head);

        }
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, String name, String content, int type);
    }

}
