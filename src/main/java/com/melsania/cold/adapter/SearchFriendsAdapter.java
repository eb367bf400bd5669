/*
 * Shows users as rows with name, avatar and description, and turns the two row buttons into friend
 * requests sent to the server. With oType 0, the default from the two-argument constructor, the
 * add button sends an addFriend request and the delete button is hidden. With oType 1 the two
 * buttons accept or refuse an invitation through oprateInvitedRequest. Both requests build their
 * JSON with JsonUtil.JsonPost using the AppContext and post it with OkHttpUtils, tagged with a
 * request id. BaseCallback uses that id to choose how to handle the reply: it shows the server
 * message and, for invitation replies, also calls onCheckLogisticsClick(1).
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetSearchFriendBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;

public class SearchFriendsAdapter extends RecyclerView.Adapter<SearchFriendsAdapter.MyViewHoder> {
    Context context;

    List<GetSearchFriendBean.GetSearchFriends> mList = new ArrayList<>();

    public SearchFriendsAdapter(Context mContext, List<GetSearchFriendBean.GetSearchFriends> mList) {
        this.context = mContext;
        this.mList = mList;
        // The application context is cast to AppContext, so the app's Application class must be
        // AppContext or this constructor throws; JsonUtil.JsonPost needs it for every request.
        this.mApplication = (AppContext) mContext.getApplicationContext();
    }
    private int whichIsClick;
    /**
     * 0 means plain search rows and 1 means invitation rows with accept and refuse actions; only
     * the three-argument constructor changes it.
     */
    int oType = 0;
    public SearchFriendsAdapter(Context mContext, List<GetSearchFriendBean.GetSearchFriends> mList,int oType) {
        this.context = mContext;
        this.mList = mList;
        this.oType = oType;
        this.mApplication = (AppContext) mContext.getApplicationContext();
    }

    @Override
    public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_search_frends, null);
        return new MyViewHoder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHoder hoder, int position) {
        GetSearchFriendBean.GetSearchFriends getSearchFriends = mList.get(position);
        hoder.tv_friend_name.setText(getSearchFriends.getName());
        hoder.sdv_head1.setImageURI(getSearchFriends.getIconUrl());
        hoder.tv_friend_store_name.setText(getSearchFriends.getDescription());
        add_userId = getSearchFriends.getUserId();
        // 每个条目使用自己的 userId，而不是最后绑定的那个
        final String itemUserId = getSearchFriends.getUserId();
        // INVISIBLE hides the delete button but keeps its space; with oType 1 the visibility is
        // left as the layout declares it.
        if(oType == 0){
            hoder.tv_frend_del.setVisibility(View.INVISIBLE);
        }
        hoder.tv_frend_add.setVisibility(View.VISIBLE);

        hoder.tv_frend_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In invitation mode, add accepts the invitation (type 0); otherwise it sends a
                // friend request for this row's user.
                if(oType == 1){
                    oprateInvitedRequest(itemUserId , 0);
                }else{
                GetAddFriends(itemUserId);}
            }
        });
        hoder.tv_frend_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(oType == 1){
                    //拒绝   0:加为好友   1：拒绝加为好友
                    oprateInvitedRequest(itemUserId,1);
                }else{
               // Outside invitation mode the delete button is invisible, and this handler sends
               // the same friend request as add.
               GetAddFriends(itemUserId);
                }
            }
        });
    }

    class MyViewHoder extends RecyclerView.ViewHolder {
        private TextView tv_friend_name;
        private TextView tv_friend_store_name;
        private TextView tv_frend_add, tv_frend_del;
        private String add_userid;
        private SimpleDraweeView sdv_head1;

        public MyViewHoder(View view) {
            super(view);
            tv_friend_name = view.findViewById(R.id.tv_friend_name);
            tv_friend_store_name = view.findViewById(R.id.tv_friend_store_name);
            tv_frend_add = view.findViewById(R.id.tv_frend_add);
            tv_frend_del = view.findViewById(R.id.tv_frend_del);
            sdv_head1 = view.findViewById(R.id.sdv_head1);

        }
    }

    AppContext mApplication;
    String add_userId;
    public void GetAddFriends(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        try {
            // If JsonPost throws JSONException, the stack trace is printed and no request is sent.
            String json = JsonUtil.JsonPost(mApplication, "addFriend", params);

            // The request id given to execute comes back in onResponse, where it selects the
            // ADD_FRIEND_KEY branch.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ADD_FRIEND_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {

        /**
         * Network errors get no handling here: no toast and no listener call.
         */
        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(int requestId, String response) {
            if(requestId==Constants.ADD_FRIEND_KEY){
                HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                if (headBean != null && headBean.getHead() != null) {
                    // Results 1 and 0 both just show the server's repMsg; any other result, or a
                    // reply that does not parse into a HeadBean with a head, shows nothing.
                    if (headBean.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                    } else if (headBean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                    }
                }
            }
            else if(requestId==Constants.ACTIVITY_POSTTYPE_ONE_KEY){
                HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                if (headBean != null && headBean.getHead() != null) {
                    if (headBean.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        // Both outcomes call the listener with 1 and no null check, so
                        // setOnCheckitem must be called before an invitation reply arrives.
                        onCheckitemListener.onCheckLogisticsClick(1);
                    } else if (headBean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        onCheckitemListener.onCheckLogisticsClick(1);
                    }
                }
            }
        }
    }


    /**
     * 加好友请求
     * @param userId
     * @param type 0:加为好友   1：拒绝加为好友
     */
    public void oprateInvitedRequest(String userId,int type) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The type goes to the server as the string 0 or 1.
        params.put("type", String.valueOf(type));
        try {
            String json = JsonUtil.JsonPost(mApplication, "oprateInvitedRequest", params);

            // Tagged with ACTIVITY_POSTTYPE_ONE_KEY so that BaseCallback handles the reply as an
            // invitation result.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //点击接口
    public interface OnCheckitemListener {
        void onCheckLogisticsClick(int type);
    }

    OnCheckitemListener onCheckitemListener;

    public void setOnCheckitem(OnCheckitemListener onCheckitem) {
        this.onCheckitemListener = onCheckitem;
    }

    @Override
    public int getItemCount() {
        // mList must be non-null; the constructors replace the empty list created at the field
        // with the one passed in.
        return mList.size();
    }
}
