/*
 * Shows the addresses of one counterparty, the order count and amount between the current user and
 * them, and their company and contact name, with a toggle between a read-only view and an edit
 * mode. afterViews sets up the adapter and its row callback, then sends the order-info request and
 * loads addresses. Every request goes through request(...) with its own key, and the inner
 * BaseCallback switches on that key to refill mList, refresh the adapter or update text views. The
 * isEdit flag picks which address endpoint getAddressInfo calls. The rename dialogs store the
 * typed value in tempName or tempCompany, and the screen shows it only after the server reports
 * success.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.dialog.EidtUserNameDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.ChararcterAddressAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetCharacterAddressBean;
import com.melsania.cold.bean.jsonbean.GetOrderInfoBetweenUsersBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.SetCharacterAddressBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 查看客户地址
 */

@EActivity(R.layout.activity_character_address)
public class CharacterAddressActivity extends BaseActivity {

    @ViewById
    RecyclerView rlv_listView;

    @App
    AppContext mApplication;
    @ViewById
    TextView tv_btn;
    @ViewById
    ImageView img_back;
    @ViewById
    LinearLayout layout_order;
    @ViewById
    TextView tv_btn_add, tv_name, tv_num, tv_money, tv_layout_name;


    @Extra
    String customerId, phone;
    @Extra
    String company, name;
    @Extra
    int state;
    @Extra
    int type, oType,mFlag;
    @ViewById
    TextView tv_user_name, tv_user_phone;
    /**
     * Passed unchanged into the adapter's constructor. It stays 0 when the launcher does not
     * supply it.
     */
    @Extra
    int position_zicai = 0;
    /**
     * Set to 0 when the opposite-address reply comes back empty and to 1 when it fills the list.
     * Nothing in this class reads it.
     */
    int list_status = 0;

    private ChararcterAddressAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter. Responses clear and refill it in place,
     * and row clicks index into it by adapter position, so it must stay in step with what the
     * adapter shows.
     */
    private List<GetCharacterAddressBean.CharacterAddress> mList = new ArrayList<>();
    /**
     * Starts false, so the first load uses the phone-based endpoint. tv_btn sets it to true and
     * img_back sets it back to false.
     */
    private boolean isEdit;

    /**
     * Stays null until the order-info reply arrives. The name and shop-name rows do nothing while
     * it is null.
     */
    private GetOrderInfoBetweenUsersBean.OrderInfoBetweenUsersBean bean;

    /**
     * Derived from state (state 1 gives 2, anything else gives 1) and sent only with the
     * order-info request. setCharacterAddress always sends 1, whatever this value is.
     */
    int character;


    @AfterViews
    void afterViews() {

        // 1供应商信息 2 客户信息 
        if (state == 1) {
            character = 2;
            tv_layout_name.setText("客户地址");
        } else {
            character = 1;
            tv_layout_name.setText("供应商地址");
        }
        rlv_listView.setLayoutManager(new LinearLayoutManager(mApplication));
        mAdapter = new ChararcterAddressAdapter(mApplication, mList, this, customerId, position_zicai);
        rlv_listView.setAdapter(mAdapter);
        int space = 5;
        rlv_listView.addItemDecoration(new SpaceItemDecoration(mApplication, space));
        // An oType of 6 forces adapter flag 6 and overrides any mFlag extra.
        if (oType == 6) {
            mAdapter.setFlag(6);
        } else {
            mAdapter.setFlag(mFlag);
        }
        // Flag 3 opens the address editor in mode 2 with the tapped row. Flag 1 saves the default
        // switch with operation 2, mapping checked to isDefault 1 and unchecked to 0. Flag 2 sends
        // operation 1 with isDefault 0. Any other flag is ignored.
        mAdapter.setOnItemClickListener((view, position, flag, isChecked) -> {
            switch (flag) {
                case 3:
                    Intent i = new Intent(CharacterAddressActivity.this, AdressUserActivity_.class);
                    i.putExtra("character", customerId);
                    i.putExtra("id", mList.get(position).getId());
                    i.putExtra("company", company);
                    i.putExtra("name", mList.get(position).getName());
                    i.putExtra("phone", phone);
                    i.putExtra("type", type);
                    i.putExtra("opration", 2);
                    // The cast throws ClassCastException if the row type does not implement
                    // Serializable.
                    i.putExtra("addressBean", (Serializable) mList.get(position));
                    // Request code 1 does not match the reload case in startActivityForResult. The
                    // list is refreshed later by onActivityResult.
                    startActivityForResult(i, 1);
                    break;
                case 1:
                    Log.e("--", "---isChecked:" + isChecked);
                    int isDefualt = 0;
                    if (isChecked) {
                        isDefualt = 1;
                    }
                    setCharacterAddress(2, mList.get(position).getId(), isDefualt, mList.get(position));
                    break;
                case 2:
                    setCharacterAddress(1, mList.get(position).getId(), 0, mList.get(position));
                    break;
            }
        });
        // The two calls use different callback keys, so BaseCallback handles their replies
        // independently.
        getOrderInfoBetweenUsers();
        getAddressInfo();
    }

    /**
     * In edit mode, loads by customerId through getCharacterAddress; otherwise loads by phone
     * through getUserAddressOfOpposite. Also called after a successful save and after any returned
     * activity result.
     */
    private void getAddressInfo() {
        if (isEdit) {
            getCharacterAddress();
        } else {
            getUserAddressOfOpposite();
        }
    }

    @Click({R.id.tv_btn,
            R.id.iv_fanhui,
            R.id.tv_btn_add,
            R.id.img_back,
            R.id.rl_user_name,
            R.id.rl_shop_name,

            R.id.layout_order
    })
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_btn:
                // The flag is set before getAddressInfo so that the edit endpoint is the one
                // queried.
                isEdit = true;
                mAdapter.setShowEdit(isEdit);
                getAddressInfo();
                img_back.setVisibility(View.VISIBLE);
                if (state == 1) {
                    tv_layout_name.setText("维护客户地址");
                } else {
                    tv_layout_name.setText("维护供应商地址");
                }
                tv_btn.setVisibility(View.GONE);
                tv_btn_add.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_fanhui:

                finish();


                break;
            case R.id.img_back:
                // Clearing the flag first makes getAddressInfo go back to the phone-based
                // endpoint. It also makes the TWO_KEY handler accept replies again.
                isEdit = false;
                mAdapter.setShowEdit(isEdit);
                getAddressInfo();
                img_back.setVisibility(View.INVISIBLE);
                if (state == 1) {
                    tv_layout_name.setText("客户地址");
                } else {
                    tv_layout_name.setText("供应商地址");
                }
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn_add.setVisibility(View.GONE);
                break;
            case R.id.layout_order:
                // Only the counterparty's phone is passed, as "telephone".
                Intent i = new Intent(CharacterAddressActivity.this, BothOrderActivity_.class);
                i.putExtra("telephone", phone);
                startActivity(i);
                break;
            case R.id.tv_btn_add:
                // Opens the editor in mode 0 for a new address, with no address id and no row
                // object, unlike the flag-3 row path.
                Intent i1 = new Intent(CharacterAddressActivity.this, AdressUserActivity_.class);
                i1.putExtra("character", customerId);
                i1.putExtra("company", company);
                i1.putExtra("name", name);
                i1.putExtra("phone", phone);
                i1.putExtra("type", type);
                i1.putExtra("opration", 0);

                startActivityForResult(i1, 1);
                break;
            case R.id.rl_user_name:
                // Without the order-info reply there is no counterparty id to rename, so the click
                // is dropped.
                if (bean == null) {
                    return;
                } else {
                    EidtUserNameDialog dialog = new EidtUserNameDialog(CharacterAddressActivity.this, tempName -> {
                        if (StringUtils.isEmpty(tempName)) {
                            ToastUtil.getInstance().showToast("抱歉，联系人姓名不能为空");
                        } else {
                            // Stored before sending so the FIVE_KEY handler can show the new name
                            // once the server accepts it. The rename targets the opposite
                            // character's id, not customerId.
                            this.tempName = tempName;
                            modifyCharacterName(bean.getOppositeCharactor().getId(), tempName);
                        }
                    });
                    dialog.setDialogTitle("修改联系人姓名");
                    dialog.setPositiveText("确定");
                    dialog.setDividerLineVisable(false);
                    dialog.show();
                }
                break;
            case R.id.rl_shop_name:
                if (bean == null) {
                    return;
                } else {
                    EidtUserNameDialog dialog = new EidtUserNameDialog(CharacterAddressActivity.this, tempCompany -> {
                        if (StringUtils.isEmpty(tempCompany)) {
                            ToastUtil.getInstance().showToast("抱歉，店铺名称不能为空");
                        } else {
                            // Kept for the FOUR_KEY handler, which shows it and copies it into
                            // bean only when the result is 1.
                            this.tempCompany = tempCompany;
                            modifyCharacterCompanyName(bean.getOppositeCharactor().getId(), tempCompany);
                        }
                    });
                    dialog.setDialogTitle("修改店铺名称");
                    dialog.setPositiveText("确定");
                    dialog.setDividerLineVisable(false);
                    dialog.show();
                }
                break;

        }
    }

    /**
     * 查看客户地址
     */
    private void getCharacterAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", customerId);
        // The reply is routed to the GET_CBARACHER_ADDRESS_KEY case, which parses a
        // BaseBean-wrapped list.
        request(mApplication, map, "getCharacterAddress", new BaseCallback(this), Constants.GET_CBARACHER_ADDRESS_KEY);
    }

    /**
     * 与我发生业务关系客户地址
     */
    private void getUserAddressOfOpposite() {
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", phone);
        request(mApplication, map, "getUserAddressOfOpposite", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    /**
     * 80003 获取两个用户之间的订单量
     */
    private void getOrderInfoBetweenUsers() {
        Map<String, Object> map = new HashMap<>();
        // Both values are concatenated with "" so they are sent as strings. A null phone becomes
        // the text "null".
        map.put("character", "" + character);
        map.put("customerTel", "" + phone);
        map.put("userId", AppContext.getUser_2().getUserId());
        request(mApplication, map, "getOrderInfoBetweenUsers", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    /**
     * 设置联系人地址
     */
    private void setCharacterAddress(int operation, String id, int isdefault, GetCharacterAddressBean.CharacterAddress bean) {
        // The same operation value is written through both setOperation and setOpration. The
        // address fields are copied one by one from the tapped row, so that row must carry a
        // non-null address.
        SetCharacterAddressBean map = new SetCharacterAddressBean();
        map.setOperation(operation);
        map.setOpration(operation);
        map.setCustomerId(customerId);
        map.setId(id);
        map.setCharacter(1);
        map.setIsDefault(isdefault);
        map.setName(bean.getName());
        map.setPhone(bean.getPhone());
        SetCharacterAddressBean.AddressBean addressBean = new SetCharacterAddressBean.AddressBean();
        addressBean.setId(bean.getAddress().getId());
        addressBean.setProvince_code(bean.getAddress().getProvince_code());
        addressBean.setProvince(bean.getAddress().getProvince());
        addressBean.setCity_code(bean.getAddress().getCity_code());
        addressBean.setCity(bean.getAddress().getCity());
        addressBean.setDistrict_code(bean.getAddress().getDistrict_code());
        addressBean.setDistrict(bean.getAddress().getDistrict());
        addressBean.setAddress(bean.getAddress().getAddress());
        addressBean.setLongitude(bean.getAddress().getLongitude());
        addressBean.setLatitude(bean.getAddress().getLatitude());
        map.setAddress(addressBean);
        request(mApplication, map, "setCharacterAddress", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * 修改联系人店名
     */
    private void modifyCharacterCompanyName(String id, String company) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("companyName", company);
        // Success is handled in the FOUR_KEY case, which reads tempCompany rather than this
        // parameter.
        request(mApplication, map, "modifyCharacterCompanyName", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
    }

    /**
     * 修改联系人姓名
     */
    private void modifyCharacterName(String id, String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        request(mApplication, map, "modifyCharacterName", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
    }


    /**
     * Dispatches each reply by the key its request was sent with. Every branch checks for a null
     * parse result before touching views or the list.
     */
    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int flag, String responseMsg) {
            switch (flag) {
                case Constants.GET_CBARACHER_ADDRESS_KEY:
                    List<GetCharacterAddressBean.CharacterAddress> baseBean = getBean(responseMsg, new TypeReference<BaseBean<List<GetCharacterAddressBean.CharacterAddress>>>() {
                    });
                    // An unparseable or empty reply empties the list rather than leaving stale
                    // rows.
                    if (baseBean == null) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    mList.clear();
                    mList.addAll(baseBean);
                    // The edit endpoint's rows are always shown with edit controls, whatever
                    // isEdit is.
                    mAdapter.setShowEdit(true);
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    HeadBean headBean = JsonUtil.getBean(responseMsg, HeadBean.class);
                    if (headBean == null || headBean.getHead() == null)
                        return;
                    // A result of 1 reloads the list for whichever mode is current. Any other
                    // result shows the server message.
                    if (headBean.getHead().getResult() == 1) {
                        getAddressInfo();
                    } else {
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    GetCharacterAddressBean mB = JsonUtil.getBean(responseMsg, GetCharacterAddressBean.class);
                    if (mB == null || mB.getHead() == null)
                        return;
                    // This reply can arrive after the user has switched to edit mode. Dropping it
                    // there keeps it from overwriting the edit list.
                    if (isEdit)
                        return;
                    if (mB.getHead().getResult() == 1) {
                        // An empty or missing body clears the list and sets the add button's text.
                        if (mB.getBody() == null || mB.getBody().size() <= 0) {
                            tv_btn_add.setText("新增");
                            list_status = 0;
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mList.clear();
                            mAdapter.setShowEdit(false);
                            mList.addAll(mB.getBody());
                            mAdapter.notifyDataSetChanged();
                            list_status = 1;

                        }
                    } else if (mB.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(mB.getHead().getRepMsg());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    // Assigned even when parsing yields null, which keeps the rename rows
                    // disabled.
                    bean = getBean(responseMsg, new TypeReference<BaseBean<GetOrderInfoBetweenUsersBean.OrderInfoBetweenUsersBean>>() {
                    });
                    if (bean == null) {
                        return;
                    }
                    tv_num.setText(bean.getOrderCount());
                    tv_money.setText(bean.getOrderMoney());

                    // Assumes the reply carries an opposite character; only the later rename
                    // handlers check it for null.
                    tv_name.setText(bean.getOppositeCharactor().getCompany());
                    tv_user_name.setText(bean.getOppositeCharactor().getName());
                    tv_user_phone.setText(bean.getOppositeCharactor().getTelephone());
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    HeadBean mS = JsonUtil.getBean(responseMsg, HeadBean.class);
                    if (mS == null || mS.getHead() == null)
                        return;
                    // The local bean copy is updated as well, so later dialogs and views see the
                    // new company name without another order-info request.
                    if (mS.getHead().getResult() == 1) {
                        if (tempCompany != null) {
                            tv_name.setText(tempCompany);
                            if (bean != null && bean.getOppositeCharactor() != null) {
                                bean.getOppositeCharactor().setCompany(tempCompany);
                            }
                        }
                    } else {
                        ToastUtil.getInstance().showToast(mS.getHead().getRepMsg());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    HeadBean mSS = JsonUtil.getBean(responseMsg, HeadBean.class);
                    if (mSS == null || mSS.getHead() == null)
                        return;
                    // Same success path as the company rename, using tempName and the name fields.
                    if (mSS.getHead().getResult() == 1) {
                        if (tempName != null) {
                            tv_user_name.setText(tempName);
                            if (bean != null && bean.getOppositeCharactor() != null) {
                                bean.getOppositeCharactor().setName(tempName);
                            }
                        }
                    } else {
                        ToastUtil.getInstance().showToast(mSS.getHead().getRepMsg());
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean isLoadToolbar() {
        return false;
    }

    /**
     * Only request code 0 triggers a reload at launch time. The codes used in this class are 1, so
     * their reloads come from onActivityResult.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        switch (requestCode) {
            case 0:
                getAddressInfo();

                break;
        }
    }

    public static final int BIND_MARKET = 2;


    /**
     * Reloads on every result, regardless of request or result code, including a cancelled editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getAddressInfo();
    }

    /**
     * Hold the last value the user entered in the rename dialogs, until the matching reply is
     * shown.
     */
    private String tempCompany;
    private String tempName;
}
