/*
 * Lists friend records in a RecyclerView, each row showing name, relationship label, description,
 * avatar and a shop icon, with three tap targets. Tapping the shop icon opens the friend's shop
 * when shopSetted is 2, and tapping the avatar opens a profile screen with the friend's fields as
 * extras. Tapping the row body opens a warehouse screen when type is 4, and otherwise starts a
 * private chat and connects to the Rong IM service. One constructor takes a
 * Friends_My_ClientActivity and the other a SearchFriendsActivity. type, wType and tType are read
 * at tap time, so their setters take effect on the next click without rebinding.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.FriendsInFoActivity_;
import com.melsania.cold.activity.Friends_My_ClientActivity;
import com.melsania.cold.activity.OwnShopActivity_;
import com.melsania.cold.activity.SearchFriendsActivity;
import com.melsania.cold.activity.WarehouseStoreActivity_;
import com.melsania.cold.bean.jsonbean.GetFriendListBean;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

public class GetFriendsClientAdapter extends RecyclerView.Adapter<GetFriendsClientAdapter.MyViewHoder> {

    private Context context;
    private List<GetFriendListBean.getFriendList> mList;
    private int oType;
    /**
     * Set only by the first constructor; it stays null when the search constructor is used.
     */
    private Friends_My_ClientActivity act;
    /**
     * Set only by the second constructor.
     */
    private SearchFriendsActivity sact;
    private int type;//type=4时点击进入WarehouseStoreActivity
    /**
     * wType and tType are passed on unchanged as extras to WarehouseStoreActivity_ on the type 4
     * path; each is 0 until its setter is called.
     */
    private int wType;
    private int tType;

    public GetFriendsClientAdapter(Context context, List<GetFriendListBean.getFriendList> mList, int oType, Friends_My_ClientActivity fcfActivity) {
        this.context = context;
        this.mList = mList;
        act = fcfActivity;
        this.oType = oType;
    }

    public GetFriendsClientAdapter(Context context, List<GetFriendListBean.getFriendList> mList, SearchFriendsActivity mActivity) {
        this.context = context;
        this.mList = mList;
        sact = mActivity;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.my_friends_adapter, null);
        MyViewHoder hoder = new MyViewHoder(view);
        return hoder;
    }

    public void setWType(int wType) {
        this.wType = wType;
    }

    public void setTType(int tType) {
        this.tType = tType;
    }

    @Override
    public void onBindViewHolder(MyViewHoder hoder, final int position) {
        final GetFriendListBean.getFriendList getFriendList = mList.get(position);
        hoder.tv_friend_name.setText(getFriendList.getName());
        // The numeric status is shown as a label in parentheses; status 3, for example, shows
        // "(客户)".
        hoder.tv_friend_phone.setText("(" + getUserType(getFriendList.getStatus()) + ")");
        hoder.tv_friend_store_name.setText(getFriendList.getDescription());
        hoder.sdv_head1.setImageURI(getFriendList.getIconUrl());
        final String userId = getFriendList.getUserId();
        final String userName = getFriendList.getName();
        // The saved login token is read at bind time with act as the context and captured for the
        // connect call made on a row tap; a missing key yields the empty string.
        final String mToken = SharePreferenceUtils.getString(act, "user_login_token_key", "");
        int shopSetted = getFriendList.getShopSetted();
        // 2 (the shop is open) shows the have-shop icon, as the tap below opens the shop only for 2;
        // every other value shows the no-shop icon.
        if (shopSetted == 2) {
            hoder.img_shop.setImageResource(R.mipmap.have_shop);
        } else {
            hoder.img_shop.setImageResource(R.mipmap.no_shop);
        }
        hoder.img_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopSetted is read again from the list at tap time through the bound position,
                // so the choice follows whatever the list holds at that index when clicked.
                int shopSetted = mList.get(position).getShopSetted();
                if (shopSetted == 2) {
                    Intent intent = new Intent(context, OwnShopActivity_.class);
                    intent.putExtra("ownShopType", OwnShopType.FriendShop);
                    intent.putExtra("userId", userId);
                    (act != null ? act : sact).startActivity(intent);
                } else {
                    ToastUtil.getInstance().showToast("该好友尚未开通店铺,通知他开通吧！");
                }
            }
        });
        hoder.sdv_head1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, FriendsInFoActivity_.class);
                // The NEW_TASK flag lets the start go through context even when context is not an
                // Activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("name", getFriendList.getName());
                mIntent.putExtra("phone", getFriendList.getPhone());
                mIntent.putExtra("description", getFriendList.getDescription());
                mIntent.putExtra("status", getFriendList.getStatus());
                mIntent.putExtra("userId", getFriendList.getUserId());
                mIntent.putExtra("iconUrl", getFriendList.getIconUrl());
                // oType is always sent as 1 here, whatever the adapter's own oType field holds.
                mIntent.putExtra("oType", 1);
                context.startActivity(mIntent);
            }
        });
        hoder.friends_rlout_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type 4 path returns early, so it never opens a chat or calls connect.
                if (type == 4) {
                    Intent intent = new Intent(context, WarehouseStoreActivity_.class);
                    intent.putExtra("oType", 0);
                    intent.putExtra("userId", getFriendList.getUserId());
                    intent.putExtra("wType", wType);
                    intent.putExtra("tType", tType);
                    context.startActivity(intent);
                    return;
                }
                // The chat screen is opened first, and then connect runs on every such tap with
                // the stored token. Its callback only logs the outcome and records the status.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(context, userId, userName);
                }
                RongIM.connect(mToken, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        Log.d("LoginActivity", "--onTokenIncorrect");
                    }

                    /**
                     * 连接融云成功
                     * @param userid 当前 token 对应的用户 id
                     */
                    @Override
                    public void onSuccess(String userid) {
                        Log.d("LoginActivity", "--onSuccess" + userid);
                        if (RongIM.getInstance() != null) {
                            // On a successful connect this writes the friend's status code into
                            // the static field shared by every adapter instance.
                            status = getFriendList.getStatus();
                        }
                        Log.e("adapter staus", String.valueOf(status));
                    }

                    /**
                     * 连接融云失败
                     * @param errorCode 错误码
                     */
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.d("LoginActivity", "--onError" + errorCode);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private String getUserType(int status) {
        // Codes 1 to 4 map to relationship labels. Any other value, including 0, gives "非好友".
        switch (status) {
            case 1:
                return "好友";
            case 2:
                return "供应商";
            case 3:
                return "客户";
            case 4:
                return "供应商+客户";
            default:
                return "非好友";
        }

    }

    /**
     * Static, so it is shared by all instances; it starts at 0 and is last written by a successful
     * connect callback.
     */
    public static int status;

    /**
     * Holds the row's view lookups, done once per inflated row, so onBindViewHolder only sets
     * values and listeners.
     */
    class MyViewHoder extends RecyclerView.ViewHolder {
        private TextView tv_friend_name, tv_friend_store_name, tv_friend_phone;
        private SimpleDraweeView sdv_head1;
        private ImageView img_shop;
        private RelativeLayout friends_rlout_talk;

        public MyViewHoder(View view) {
            super(view);
            tv_friend_name = (TextView) view.findViewById(R.id.tv_friend_name);
            tv_friend_store_name = (TextView) view.findViewById(R.id.tv_friend_store_name);
            tv_friend_phone = (TextView) view.findViewById(R.id.tv_friend_phone);
            sdv_head1 = (SimpleDraweeView) view.findViewById(R.id.sdv_head1);
            friends_rlout_talk = (RelativeLayout) view.findViewById(R.id.friends_rlout_talk);
            img_shop = (ImageView) view.findViewById(R.id.img_shop);
        }
    }
}
