/*
 * Shows the order counterparty's addresses, along with a summary of orders between the two users,
 * and can switch to a second address list. initView reads selection values from the intent, builds
 * an adapter over mlist and, depending on oType and mSeletType, either asks for the user's own
 * addresses or sets character. It then posts the order-summary and counterparty-address requests.
 * Every response arrives in BaseCallback.onResponse, which picks its handling by the id passed to
 * execute. The two header controls in onClick swap between the counterparty list and a list
 * fetched by oTherId, and both refill mlist in place.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.CreateOrderAddressAdapter;
import com.melsania.cold.bean.jsonbean.GetFriendAddressBean;
import com.melsania.cold.bean.jsonbean.GetMyAdressBean;
import com.melsania.cold.bean.jsonbean.GetOrderInfoBetweenUsersBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_create_order_address)
public class CreateOrderAddressActivity extends BaseActivity {

    @ViewById(R.id.rv_my_address)
    YRecyclerView rv_my_address;
    @ViewById(R.id.tv_add)
    TextView tv_add;
    @ViewById
    TextView tv_num;
    @ViewById
    TextView tv_money;
    @ViewById
    TextView tv_name;
    @ViewById
    TextView tv_user_name;
    @ViewById
    TextView tv_user_phone;
    @ViewById
    TextView tv_btn;
    @ViewById
    TextView tv_btn_add;
    @ViewById
    TextView tv_layout_name;
    @ViewById
    ImageView img_back;
    @App
    AppContext mApplication;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("地址");
    }

    @Extra
    int mFlag;

    @Extra
    String telephone;
    @Extra
    String oTherId;
    @Extra
    String customerTel;
    /**
     * Only assigned here, so the own-address adapter always receives 0 for it.
     */
    int type = 0;
    /**
     * Never changed in this class, so the button swaps in onClick always happen.
     */
    int list_status = 0;
    /**
     * A copy of character taken in initView; onClick uses it to choose between the two label
     * texts.
     */
    int state;

    /**
     * Stays 0 unless initView sets it to 1 or 2; it is sent to the server as a string in
     * getOrderInfoBetweenUsers.
     */
    int character;
    /**
     * Filled from the opposite party's id in the order-summary response; nothing here reads it
     * afterwards.
     */
    String customerId;
    String mFriendsUid;

    int oType;
    int mSeletType;
    int position;

    /**
     * Own addresses. Each successful own-address response appends to this list without clearing
     * it.
     */
    private List<GetMyAdressBean.myAdress> addressList = new ArrayList<GetMyAdressBean.myAdress>();
    /**
     * Backs the adapter created in initView; 4067 responses clear and refill it, so the adapter
     * keeps the same list object.
     */
    private List<GetFriendAddressBean.FriendAddressBean> mlist = new ArrayList<>();

    @AfterViews
    void initView() {
        // These values come from raw intent keys rather than @Extra fields; when a key is absent
        // the ints default to 0 and the string to null.
        mFriendsUid = getIntent().getStringExtra("mFriendsUid");
        position = getIntent().getIntExtra("position",0);
        mSeletType = getIntent().getIntExtra("mSeletType",0);
        oType = getIntent().getIntExtra("oType",0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my_address.setLayoutManager(manager);
        // Created before the oType branch below, so it gets oType and mSeletType exactly as read
        // from the intent.
        adapter = new CreateOrderAddressAdapter(mApplication, mlist, oType, this,position,mSeletType,mFriendsUid);
        rv_my_address.setAdapter(adapter);
        rv_my_address.setLoadingMoreEnabled(false);
        rv_my_address.setPullRefreshEnabled(false);

        // For example, oType 1 with mSeletType 3 sets character to 2, so state becomes 2. oType 1
        // with mSeletType 2 fetches own addresses and leaves character 0. oType 6 leaves character
        // 0 and rewrites the fields to 2 and 1.
        if (oType == 2){
            if (mSeletType == 1){
                getOwnAddress();
            } else {
                character = 1;
            }
        } else if (oType == 1){
            if (mSeletType == 2){
                getOwnAddress();
            } else {
                character = 2;
            }
        }else if (oType == 6){
            oType = 2;
            mSeletType = 1;
        }
        state = character;
        // Both requests are sent back to back, and their responses may arrive in either order;
        // each one is handled by its own id.
        getOrderInfoBetweenUsers();
        getUserAddressOfOpposite();

    }

    CreateOrderAddressAdapter  adapter;

    @Click({R.id.img_back,R.id.tv_btn})
    void onClick(View v){
        // The two cases mirror each other. One reloads the counterparty list and hides the back
        // arrow, the other loads by oTherId and shows it. Both requests use id 4067, so whichever
        // list arrives last is the one shown.
        switch (v.getId()){
            case R.id.img_back:
                getUserAddressOfOpposite();
                img_back.setVisibility(View.INVISIBLE);
                // state 2 picks the first label text; any other value, including 0, picks the
                // second.
                if (state ==2){
                    tv_layout_name.setText("客户地址");
                }else {
                    tv_layout_name.setText("供应商地址");
                }
                if (list_status == 0){
                    tv_btn.setVisibility(View.VISIBLE);
                    tv_btn_add.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_btn:
                getCharacterAddress(oTherId);
                img_back.setVisibility(View.VISIBLE);
                if (state ==2){
                    tv_layout_name.setText("维护的客户地址");
                }else {
                    tv_layout_name.setText("维护的供应商地址");
                }
                if (list_status == 0){
                    tv_btn.setVisibility(View.GONE);
                    tv_btn_add.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * An inner class, so the handlers can reach the activity's views and lists directly; a failed
     * request only shows a toast.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception exception) {
            ToastUtil.getInstance().showToast("网络请求失败");
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onResponse(int id, String response) {
            // For every id, a missing bean or head is ignored. A result of 1 updates the screen, 0
            // shows the server's message, and any other value does nothing.
            switch (id) {
                case Constants.GET_OWN_ADDRESS_KEY:
                    GetMyAdressBean bean = JsonUtil.getBean(response, GetMyAdressBean.class);
                    if (bean != null){
                        if (bean.getHead() != null) {
                            if (bean.getHead().getResult() == 1) {
                                if (bean.getBody()!=null){
                                    // A null body leaves addressList unchanged, but the adapter is
                                    // still rebuilt below.
                                    addressList.addAll(bean.getBody());
                                }
                                // Replaces the adapter built over mlist, so later 4067 responses
                                // call notifyDataSetChanged on this newer adapter.
                                adapter = new CreateOrderAddressAdapter(mApplication, addressList, oType, CreateOrderAddressActivity.this, position, type, mSeletType, mFriendsUid);
                                rv_my_address.setAdapter(adapter);
                            } else if (bean.getHead().getResult() == 0) {
                                ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                            }
                        }
                    }
                    break;
                // Shared by getCharacterAddress and getUserAddressOfOpposite, so both fill the
                // same mlist.
                case 4067:
                    GetFriendAddressBean elseAddressBean = JsonUtil.getBean(response, GetFriendAddressBean.class);
                    if (elseAddressBean != null){
                        if (elseAddressBean.getHead() != null) {
                            if (elseAddressBean.getHead().getResult() == 1) {
                                // Clears before adding, so the list shows only the latest response
                                // instead of piling up entries.
                                mlist.clear();
                                mlist.addAll(elseAddressBean.getBody());
                                adapter.notifyDataSetChanged();
                            } else if (elseAddressBean.getHead().getResult() == 0) {
                                ToastUtil.getInstance().showToast(elseAddressBean.getHead().getRepMsg());
                            }
                        }
                    }
                    break;
                // Fills the summary header and stores the opposite party's id. There is no break,
                // but the default case it falls into only breaks.
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    GetOrderInfoBetweenUsersBean orderBean = JsonUtil.getBean(response,GetOrderInfoBetweenUsersBean.class);
                    if (orderBean != null){
                        if (orderBean.getHead() != null) {
                            if (orderBean.getHead().getResult() == 1) {
                                // A unit suffix is appended to the raw number; a count of 3 shows
                                // as "3" followed by the suffix.
                                tv_num.setText(orderBean.getBody().getOrderCount()+"单");
                                tv_money.setText(orderBean.getBody().getOrderMoney()+"元");
                                tv_name.setText(orderBean.getBody().getOppositeCharactor().getCompany());
                                tv_user_name.setText(orderBean.getBody().getOppositeCharactor().getName());
                                tv_user_phone.setText(orderBean.getBody().getOppositeCharactor().getTelephone());
                                customerId = orderBean.getBody().getOppositeCharactor().getId();
                            } else if (orderBean.getHead().getResult() == 0) {
                                ToastUtil.getInstance().showToast(orderBean.getHead().getRepMsg());
                            }
                        }
                    }
                default:
                    break;
            }
        }
    }

    void getOwnAddress(){
        try {
            // A null map means the request carries only what JsonPost adds from mApplication. If a
            // JSONException occurs, the stack trace is printed and no request is sent.
            String json = JsonUtil.JsonPost(mApplication, "getOwnAddress", null);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), Constants.GET_OWN_ADDRESS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取角色地址
     */
    void getCharacterAddress(String id) {
        try {
            // A null id from an absent extra is still put into the map, because HashMap accepts
            // null values.
            Map<String,Object> map = new HashMap<>();
            map.put("id",id);
            String json = JsonUtil.JsonPost(mApplication, "getCharacterAddress",map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(),4067);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取两用户间的订单信息
     */
    void getOrderInfoBetweenUsers(){
        try {
            Map<String,Object> map = new HashMap<>();
            // The customerId key is sent the value of mFriendsUid, not the customerId field, which
            // is only set from this request's response.
            map.put("customerId",mFriendsUid);
            map.put("customerTel",customerTel);
            // Sent as "0", "1" or "2", depending on the branch initView took.
            map.put("character",character+"");
            map.put("userId",AppContext.getUser_2().getUserId());
            String json = JsonUtil.JsonPost(mApplication, "getOrderInfoBetweenUsers",map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(),Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询合作方的地址
     */
    void getUserAddressOfOpposite(){
        try {
            Map<String,Object> map = new HashMap<>();
            // The lookup uses the customerTel extra, not the telephone extra.
            map.put("telephone",customerTel);
            String json = JsonUtil.JsonPost(mApplication, "getUserAddressOfOpposite",map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(),4067);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
