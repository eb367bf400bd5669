/*
 * Shows a list of friends with name, description, avatar, relation label and a shop icon, and
 * wires two taps. Tapping the shop icon opens the friend's shop when shopSetted is 2 and shows a
 * toast otherwise. Tapping the avatar opens a friend detail screen, passing the friend's fields as
 * extras. getUserType turns the status code into the label shown in parentheses. Each bind also
 * writes the row's status and shopSetted into static fields shared by all instances, so they hold
 * the values of the most recently bound row, which follows scroll order rather than list order.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.FriendsInFoActivity_;
import com.melsania.cold.activity.OwnShopActivity_;
import com.melsania.cold.activity.fragment.FriendFragment;
import com.melsania.cold.bean.jsonbean.GetFriendListBean;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FriendListInfoAdapter extends RecyclerView.Adapter<FriendListInfoAdapter.MyViewHoder> {

    /**
     * Static, and overwritten with the bound row's status every time a row is bound.
     */
    public static int status;
    public static String oppoSitePone;
    /**
     * Static, and overwritten on every bind; 2 is the value that selects the have_shop icon.
     */
    public static int shopSetted;

    Context context;
    List<GetFriendListBean.getFriendList> mList = new ArrayList<>();
    /**
     * Used to start the shop screen, while the avatar tap starts its screen from the adapter
     * context.
     */
    FriendFragment act;

    public FriendListInfoAdapter(Context context, List<GetFriendListBean.getFriendList> mList,FriendFragment act) {
        this.context = context;
        this.mList = mList;
        this.act= act;
    }


    @Override
    public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.my_friends_adapter, null);
        return new MyViewHoder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHoder hoder, final int position) {
        final GetFriendListBean.getFriendList getFriendList=mList.get(position);
        hoder.tv_friend_name.setText(getFriendList.getName());
        hoder.tv_friend_store_name.setText(getFriendList.getDescription());
        hoder.sdv_head1.setImageURI(getFriendList.getIconUrl());
        // For example, status 3 shows "(客户)", and any status outside 1 to 4 shows "(非好友)".
        hoder.tv_friend_phone.setText("("+getUserType(getFriendList.getStatus())+")");
        status=getFriendList.getStatus();
        final String userId=getFriendList.getUserId();
        shopSetted=getFriendList.getShopSetted();

        // 2 selects the have_shop icon and 0, 1 or 3 select no_shop. Any other value sets no
        // image, so a recycled row keeps its previous icon.
        if(shopSetted==2){
            hoder.img_shop.setImageResource(R.mipmap.have_shop);
        }else if(shopSetted==0 || shopSetted==1 || shopSetted==3){
            hoder.img_shop.setImageResource(R.mipmap.no_shop);
        }
        hoder.img_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads shopSetted from the list at tap time rather than from the static field,
                // which may already hold another row's value.
                if(mList.get(position).getShopSetted()==2){
                    Intent intent = new Intent(context, OwnShopActivity_.class );
                    intent.putExtra("ownShopType", OwnShopType.FriendShop);
                    intent.putExtra("userId",userId);
                    // Here status is always 1, unlike the avatar tap, which passes the friend's
                    // own status.
                    intent.putExtra("status",1);
                    act.startActivity(intent);
                }else {
                    ToastUtil.getInstance().showToast("该好友尚未开通店铺,通知他开通吧！");
                }


            }
        });
        //联系人
        String name = getFriendList.getName();
        String loginToken = SharePreferenceUtils.getString(context, "user_login_token_key", "");

        hoder.friends_rlout_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        hoder.sdv_head1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FriendsInFoActivity_.class);
                // NEW_TASK lets startActivity work when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("name", getFriendList.getName());
                intent.putExtra("phone", getFriendList.getPhone());
                intent.putExtra("description", getFriendList.getDescription());
                intent.putExtra("status", getFriendList.getStatus());
                intent.putExtra("userId", getFriendList.getUserId());
                intent.putExtra("iconUrl", getFriendList.getIconUrl());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyViewHoder extends RecyclerView.ViewHolder {
        private TextView tv_friend_name;
        private TextView tv_friend_store_name;
        private SimpleDraweeView sdv_head1;
        private RelativeLayout friends_rlout_talk;
        private ImageView img_shop;
        private TextView tv_friend_phone;

        public MyViewHoder(View view) {
            super(view);
            tv_friend_name = (TextView) view.findViewById(R.id.tv_friend_name);
            tv_friend_store_name = (TextView) view.findViewById(R.id.tv_friend_store_name);
            sdv_head1 = (SimpleDraweeView) view.findViewById(R.id.sdv_head1);
            friends_rlout_talk = (RelativeLayout) view.findViewById(R.id.friends_rlout_talk);
            img_shop = (ImageView) view.findViewById(R.id.img_shop);
            tv_friend_phone = (TextView) view.findViewById(R.id.tv_friend_phone);

        }
    }


    /**
     * Maps status codes 1 to 4 to relation labels; any other code, including 0, keeps the default
     * label.
     */
    private String getUserType(int type) {
        String userType = "非好友";
        switch (type) {

            case 1:

                userType = "好友";
                break;
            case 2:
                userType = "供应商";
                break;
            case 3:
                userType = "客户";
                break;
            case 4:
                userType = "供应商+客户";
                break;
        }
        return userType;
    }

}
