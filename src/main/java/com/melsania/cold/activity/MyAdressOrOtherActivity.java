/*
 * Shows saved addresses from one of two sets, the user's own or their customers', fetched from the
 * server into the shared addressList and rendered by MyAdressAdapter. The launch extras oType and
 * layoutType decide which set appears, whether the tab bar shows, and what tapping a row returns.
 * Tab changes and returns from the add, edit and market-binding screens end in getAddress, whose
 * reply BaseCallback copies into addressList. Edits, deletes and default toggles go through
 * setAddressInfo, and a successful reply reselects the current tab to reload.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.Views.dialog.OkAndCancleDialog;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetMyAdressBean.myAdress;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_my_adress_or_other)
public class MyAdressOrOtherActivity extends Activity {

    @App
    AppContext mApplication;
    @ViewById
    RecyclerView rlv_listView;
    @ViewById
    RadioGroup rg_address;
    @ViewById
    TextView tv_title;
    @ViewById
    RadioButton rb_my_address, rb_snee_address;
    @ViewById
    ImageView img_back;
    @ViewById
    RelativeLayout rl_bottom_layout;
    @Extra
    int oType, layoutType, position;
    /**
     * Shared by reference with the adapter, so every clear or addAll here must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private List<myAdress> addressList = new ArrayList<>();
    private static final int BIANJIEMYDRESS = 9002;
    private static final int ADD_ADDRESS = 1;
    /**
     * Picks the type code sent to AdressUserActivity_: 3 to add or 4 to edit when true, 7 or 8
     * when false.
     */
    private boolean isMyAddress;
    /**
     * Counts getAddress calls; each BaseCallback copies the value when built, so an older list
     * reply can be told apart from the newest.
     */
    private int addressRequestSeq;
    private static final int BIND_MARKET =2;

    @AfterViews
    void afterViews() {
        rlv_listView.setLayoutManager(new LinearLayoutManager(this));
        rlv_listView.setAdapter(new MyAdressAdapter(this, addressList));
        // The listener must be set before the check calls below, because checking a button is what
        // starts the first fetch; clearCheck reports -1, which neither case matches, so it fetches
        // nothing.
        rg_address.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_my_address:
                        addressList.clear();
                        rlv_listView.getAdapter().notifyDataSetChanged();
                        getAddress("getOwnAddress");
                        break;
                    case R.id.rb_snee_address:
                        addressList.clear();
                        rlv_listView.getAdapter().notifyDataSetChanged();
                        getAddress("getOwnCostumerAddress");
                        break;

                }
            }
        });

        // layoutType 1 shows only the customer tab with isMyAddress false; otherwise oType 6 opens
        // the customer tab with no add bar, layoutType 2 hides the tabs, and anything else opens
        // the own tab. Since layoutType is tested first, oType 6 with layoutType 1 takes the first
        // branch.
        if (layoutType == 1) {
            isMyAddress = false;
            rg_address.check(R.id.rb_snee_address);
            rb_my_address.setVisibility(View.GONE);
        } else {
            if (oType == 6) {
                isMyAddress = true;
                rg_address.check(R.id.rb_snee_address);
                rl_bottom_layout.setVisibility(View.GONE);
            } else if (layoutType == 2) {
                isMyAddress = true;
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText("我的地址");
                rg_address.setVisibility(View.GONE);
                // With the tabs hidden and nothing checked no listener fires, so this branch loads
                // the list itself.
                addressList.clear();
                rlv_listView.getAdapter().notifyDataSetChanged();
                getAddress("getOwnAddress");
                rl_bottom_layout.setVisibility(View.VISIBLE);
            } else {
                isMyAddress = true;
                rg_address.check(R.id.rb_my_address);
            }
        }
    }

    @Click({R.id.rl_add_adress, R.id.img_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_adress:
                Intent intent = new Intent(mApplication, AdressUserActivity_.class);
                intent.putExtra("type", isMyAddress ? 3 : 7);
                startActivityForResult(intent, ADD_ADDRESS);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }


    public class MyAdressAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private Context context;
        private List<myAdress> addressList;

        MyAdressAdapter(Context context, List<myAdress> addressList) {
            this.context = context;
            this.addressList = addressList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.myadress_item, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final myAdress myAdress = addressList.get(position);
            holder.tv_name_tel.setText(myAdress.getName() + "   " + myAdress.getPhone());
            // The pin is black when getMarket() is 0 and blue for any other value; tapping it
            // opens BindAddressMarketActivity_ with this address id and its current market id.
            holder.iv_zhandain.setImageResource(myAdress.getMarket()==0?R.mipmap.zhandain_black:R.mipmap.zhandain_blue);
            holder.tv_myadress.setText(myAdress.getAddress().getAddress());
            String addressID = myAdress.getId();
            // Read at bind time and passed by the edit button below; the default flag travels as a
            // string such as "0" or "1".
            String isDefault = myAdress.getIsDefault()+"";
            // oType comes from the launch intent and is the same for every row, so under oType 6
            // every bound row hides edit and delete.
            if (oType == 6) {
                holder.tv_bianji.setVisibility(View.GONE);
                holder.tv_shanchu.setVisibility(View.GONE);
            }
            // The toggle is checked when the address is not the default (0) and unchecked when it
            // is (1), with the label changed to match.
            if (myAdress.getIsDefault() == 0) {
                holder.btn_shelves.setChecked(true);
                holder.tv_changyongdizhi.setText("设为常用地址");
            } else if (myAdress.getIsDefault() == 1) {
                holder.btn_shelves.setChecked(false);
                holder.tv_changyongdizhi.setText("常用地址");
            }
            holder.iv_zhandain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mApplication,BindAddressMarketActivity_.class);
                    intent.putExtra("addressId",myAdress.getId());
                    intent.putExtra("marketId",myAdress.getMarketId());
                    startActivityForResult(intent,BIND_MARKET);
                }
            });
            holder.btn_shelves.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myAdress myAdressbean = new myAdress();
                    myAdressbean = myAdress;
                    // Flips the flag on the list element itself, 0 to 1 or 1 to 0, marks operation
                    // 2 and sends it; the list reloads once the server reports success.
                    if (myAdressbean.getIsDefault() == 0) {
                        myAdressbean.setIsDefault(1);
                    } else if (myAdressbean.getIsDefault() == 1) {
                        myAdressbean.setIsDefault(0);
                    }
                    myAdressbean.setOpration(2);
                    setAddressInfo(myAdressbean);
                }
            });

            holder.tv_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the dialog's positive button sends the address with operation 1, then
                    // closes the dialog.
                    final com.melsania.cold.Views.dialog.OkAndCancleDialog exitDialog = new OkAndCancleDialog(MyAdressOrOtherActivity.this);
                    exitDialog.setMessage("确定要删除此地址吗？");
                    exitDialog.show();
                    exitDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myAdress.setOpration(1);
                            setAddressInfo(myAdress);
                            exitDialog.dismiss();
                        }
                    });
                }
            });

            holder.tv_bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AdressUserActivity_.class);
                    // Passes the row's address object, its id, its default flag as bound, and
                    // operation 2; a RESULT_OK return reloads via BIANJIEMYDRESS.
                    intent.putExtra("type", isMyAddress ? 4 : 8);
                    intent.putExtra("adrss", (Serializable) addressList.get(position));
                    intent.putExtra("addressID", addressID);
                    intent.putExtra("isDefault",isDefault);
                    intent.putExtra("opration",2);
                    startActivityForResult(intent, BIANJIEMYDRESS);
                }
            });


            // Under oType 5 rows get no click listener, so tapping a row does nothing.
            if (oType != 5) {
                holder.item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // oType 6 returns result code 8 with an empty uid and item_num set to the
                        // activity's position extra, not this row's index; other types return
                        // RESULT_OK (-1) with the logged-in user's id. Both then finish.
                        if (oType == 6) {
                            Intent intent = new Intent(MyAdressOrOtherActivity.this, PlaceOrderActivity_.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("name", myAdress.getName());
                            intent.putExtra("phone", myAdress.getPhone());
                            intent.putExtra("uid", "");
                            intent.putExtra("scity_code", myAdress.getAddress().getCity_code());
                            intent.putExtra("address", myAdress.getAddress().getAddress());
                            intent.putExtra("addressId", myAdress.getId());
                            intent.putExtra("item_num", MyAdressOrOtherActivity.this.position);
                            setResult(8, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(MyAdressOrOtherActivity.this, TransportSmallPiecesActivity_.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("name", myAdress.getName());
                            intent.putExtra("phone", myAdress.getPhone());
                            intent.putExtra("uid", AppContext.getUser_2().getUserId());
                            intent.putExtra("scity_code", myAdress.getAddress().getCity_code());
                            intent.putExtra("address", myAdress.getAddress().getAddress());
                            intent.putExtra("addressId", myAdress.getId());
                            setResult(-1, intent);
                            finish();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return addressList.size();
        }
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name_tel, tv_myadress, tv_bianji, tv_shanchu, tv_changyongdizhi;
        private ImageView iv_zhandain;
        private LinearLayout item_layout;
        private ToggleButton btn_shelves;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_name_tel = (TextView) itemView.findViewById(R.id.tv_name_tel);
            tv_myadress = (TextView) itemView.findViewById(R.id.tv_myadress);
            iv_zhandain = (ImageView) itemView.findViewById(R.id.iv_zhandain);
            tv_bianji = (TextView) itemView.findViewById(R.id.tv_bianji);
            tv_shanchu = (TextView) itemView.findViewById(R.id.tv_shanchu);
            tv_changyongdizhi = (TextView) itemView.findViewById(R.id.tv_changyongdizhi);
            btn_shelves = itemView.findViewById(R.id.btn_shelves);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Builds a request for the named action with no payload, bumps the sequence and posts it with
     * id 4005, which BaseCallback treats as an address list.
     */
    private void getAddress(String getOwnAddress) {
        try {
            String getAddress = JsonUtil.JsonPost(mApplication, getOwnAddress, null);
            // Must come before new BaseCallback() on the next line, since the callback copies the
            // sequence when constructed; swapped, every callback would hold the previous value and
            // every list reply would be dropped.
            addressRequestSeq++;
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6").content(getAddress).build().execute(new BaseCallback(), 4005);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the bean under the setAddressInfo action with id SET_OWN_ADDRESS_KEY; the operation
     * set by the caller is 1 from delete and 2 from the default toggle.
     */
    void setAddressInfo(com.melsania.cold.bean.jsonbean.GetMyAdressBean.myAdress myAdressbean) {
        try {
            String setAddressInfo = JsonUtil.JsonPost(mApplication, "setAddressInfo", myAdressbean);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6").content(setAddressInfo).build().execute(new BaseCallback(), Constants.SET_OWN_ADDRESS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns change nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case BIANJIEMYDRESS://编辑或新增地址的回调
            case ADD_ADDRESS:
                // Clearing first makes the next check a real change, so the listener fires and
                // reloads even if that tab was already selected; oType 6 returns to the customer
                // tab, others to the own tab.
                rg_address.clearCheck();
                if(oType==6){
                    rg_address.check(R.id.rb_snee_address);
                }else {
                    rg_address.check(R.id.rb_my_address);
                }
                break;
            case BIND_MARKET:
                // Reloads directly; any state but the customer tab, including -1 when the tabs are
                // hidden under layoutType 2, fetches own addresses.
                addressList.clear();
                rlv_listView.getAdapter().notifyDataSetChanged();
                if (rg_address.getCheckedRadioButtonId() != R.id.rb_snee_address){
                    getAddress("getOwnAddress");
                }else {
                    getAddress("getOwnCostumerAddress");
                }
                break;
        }
    }

    public class BaseCallback extends StringCallback {
        /**
         * Set when the callback is created, so it records the sequence of the request it was built
         * for.
         */
        private final int seq = addressRequestSeq;

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case 4005:
                    // Drops replies from earlier fetches: switching from own to customer tab sends
                    // seq 1 then seq 2, so if reply 1 arrives late, 1 differs from the current 2
                    // and it is ignored.
                    if (seq != addressRequestSeq) break;
                    List<myAdress> list = getBean(response, new TypeReference<BaseBean<List<myAdress>>>() {
                    });
                    // A null parse result leaves the current rows in place.
                    if (list != null) {
                        addressList.clear();
                        addressList.addAll(list);
                        rlv_listView.getAdapter().notifyDataSetChanged();
                    }
                    break;
                case Constants.SET_OWN_ADDRESS_KEY:
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    // An unparsable reply or one with no head shows no message and reloads
                    // nothing.
                    if (headBean == null || headBean.getHead() == null) return;
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        // On result 1 the current tab is cleared and checked again to force a
                        // reload; with no tab checked (-1, as under layoutType 2) the own tab is
                        // checked, which loads own addresses.
                        if (headBean.getHead().getResult() == 1) {
                            int checkedTab = rg_address.getCheckedRadioButtonId();
                            rg_address.clearCheck();
                            if(checkedTab == R.id.rb_snee_address) {
                                rg_address.check(R.id.rb_snee_address);
                            }else {
                                rg_address.check(R.id.rb_my_address);
                            }
                        }
                    break;
            }
        }
    }
}
