/*
 * Shows a searchable, letter-indexed list of customers (when type is 1) or suppliers (any other
 * type) fetched from the server, and starts an order for the chosen entry. initViews wires the
 * adapter, its header wrapper, the suspension decoration and the index bar around the single list
 * mList, then calls getCustomerList. Every server reply comes back through BaseCallback, and the
 * request key given when sending picks how the body is parsed. With isMyCustomer set, the screen
 * also lets the user add, open, delete and invite contacts, and an order needs the shop's outbound
 * warehouse to be set first. An EventBus event carrying this class closes the screen.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.melsania.cold.adapter.SelectCustomerAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CharacterBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@EActivity(R.layout.activity_select_customer)
public class SelectCustomerActivity extends BaseActivity {
    /**
     * Request code for the add-contact screen; onActivityResult matches it to reload the list
     * after a successful add.
     */
    private static final int REQ_ADD_CUSTOMER = 1111;
    @App
    AppContext mAppContext;
    @ViewById
    RecyclerView rv;
    @ViewById
    IndexBar index_bar;
    @ViewById
    TextView tv_hint;
    @ViewById
    EditText et_search;
    @Extra
    int type;
    @Extra
    boolean isSupplier;
    @Extra
    boolean isMyCustomer;//是否是我的客户
    /**
     * Warehouse handed to the commodity screen; in the isMyCustomer path it is replaced with the
     * current user's warehouse before each launch.
     */
    @Extra
    WarehouseInfoBean mWarehouse;
    private SuspensionDecoration mDecoration;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SelectCustomerAdapter mAdapter;
    /**
     * The same list object is passed to the adapter and the decoration in initViews and to the
     * index bar on each load, and it is refreshed by clearing and refilling it, never by replacing
     * it.
     */
    private List<CharacterBean> mList = new ArrayList<>();
    /**
     * Sent as "keyword"; stays empty until a search is made with non-blank text, and goes back to
     * empty when the box is searched blank.
     */
    private String searchKey = "";

    @AfterInject
    public void afterInject() {
        // The isRegistered guard avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Subscribe
    public void closeActivity(Class<?> activity) {
        // isAssignableFrom is true for this class or any subclass, such as the generated
        // SelectCustomerActivity_, so posting either one closes the screen; other classes are
        // ignored.
        if (SelectCustomerActivity.class.isAssignableFrom(activity)) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after destroy stops the bus from holding and calling a finished activity.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        String title = "";
        // Example: type 1 gives the customer title; 2 or any other value gives the supplier title.
        // getCustomerList and the order type use the same split.
        if (type == 1) title = "选择客户";
        else title = "选择供应商";
        toolBarHelper.getToolBarTitleText().setText(title);
        // Only the user's own customer list gets the add button; its result comes back to
        // onActivityResult under REQ_ADD_CUSTOMER.
        if (isMyCustomer) {
            TextView toolbarRightText = toolBarHelper.getToolbarRightText();
            toolbarRightText.setText("添加");
            toolbarRightText.setTextColor(Color.WHITE);
            toolbarRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mAppContext, AddAdressActivity_.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("addType", 0);
                    startActivityForResult(intent, REQ_ADD_CUSTOMER);
                }
            });
        }
    }

    @AfterViews
    void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // The row callbacks set below are the only ways the list leads to other screens or
        // requests.
        mAdapter = new SelectCustomerAdapter(mAppContext, type, mList, isMyCustomer);
        mAdapter.setListener(new SelectCustomerAdapter.OnItemClickListener() {
            @Override
            public void onItemButtonClick(CharacterBean characterBean) {
                // Starts an order with the shop's user id and the contact's user id; type 1 gives
                // SalesOrder, any other type PurchaseOrder.
                Intent intent = new Intent(mAppContext, SelectCommodityActivity_.class);
                intent.putExtra("shopUserId", AppContext.getUser_2().getUserId());
                intent.putExtra("customerUserId", characterBean.getUserId());
                intent.putExtra("mShopType", type == 1 ? OwnShopType.SalesOrder : OwnShopType.PurchaseOrder);

                if (isMyCustomer) {
                    // If the current user has no warehouse id, the order cannot start: a dialog
                    // offers the storage settings screen and the method returns without launching.
                    if (TextUtils.isEmpty(AppContext.getUser_2().getwId())) {
                        new ConfirmDialog.Builder(SelectCustomerActivity.this)
                                .setTitle("先要设置店铺的出库站点！")
                                .setMessage("请尽量选择存货商品齐全的站点作为店铺的默认出库站点！\n\n当该站点没有库存时，系统默认生成调拨单，调拨到当前站点出库。")
                                .setCancelListener("取消", Dialog::dismiss)
                                .setConfirmListener("去设置", dialog -> {
                                    dialog.dismiss();
                                    startActivity(new Intent(mAppContext, StorageSettingActivity_.class));
                                }).show();
                        return;
                    } else {
                        // A fresh bean is built from the user's fields on each tap, so a warehouse
                        // changed in settings is picked up on the next order.
                        mWarehouse = new WarehouseInfoBean();
                        mWarehouse.setId(AppContext.getUser_2().getwId());
                        mWarehouse.setName(AppContext.getUser_2().getwName());
                        mWarehouse.setPhone(AppContext.getUser_2().getTelephone());
                    }
                }
                intent.putExtra("mWareHouse", mWarehouse);
                intent.putExtra("mCharacterBean", characterBean);
                intent.putExtra("isSupplier", isSupplier);
                startActivity(intent);
            }

            @Override
            public void onItemClick(CharacterBean characterBean) {
                // Row taps open the contact's address details only for the user's own customers;
                // otherwise they do nothing.
                if (!isMyCustomer) return;
                Intent intent = new Intent(mAppContext, CharacterAddressActivity_.class);
                intent.putExtra("type", 1);
                String id = characterBean.getId();
                String company = characterBean.getCompany();
                String name = characterBean.getName();
                String phone = characterBean.getTelephone();
                intent.putExtra("customerId", id);
                intent.putExtra("company", company);
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("position_zicai", 0);
                intent.putExtra("oType", 0);
                intent.putExtra("mFlag", 0);
                intent.putExtra("state", 1);
                startActivity(intent);
            }

            @Override
            public void onClickRegistered(CharacterBean bean) {
                // Status 0 sends an invitation to register as a user, status 1 an invitation to
                // register a shop; any other status ignores the tap. Both replies use the TWO key,
                // so they only show a toast or an error.
                if (bean.getStatus() == 0) { //邀请注册为用户
                    new ConfirmDialog.Builder(SelectCustomerActivity.this)
                            .setTitle("是否邀请手机号" + bean.getTelephone() + "注册成为美鲜冷链用户？")
                            .setCancelListener("取消", Dialog::dismiss)
                            .setConfirmListener("确定", dialog -> {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("telephone", bean.getTelephone());
                                request(mAppContext, map, "inviteRegister", new BaseCallback(SelectCustomerActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
                                dialog.dismiss();
                            }).show();
                } else if (bean.getStatus() == 1) {//邀请注册店铺
                    new ConfirmDialog.Builder(SelectCustomerActivity.this)
                            .setTitle("是否邀请手机号为" + bean.getTelephone() + "的用户注册美鲜冷链店铺？")
                            .setCancelListener("取消", Dialog::dismiss)
                            .setConfirmListener("确定", dialog -> {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("telephone", bean.getTelephone());
                                request(mAppContext, map, "inviteRegisterShop", new BaseCallback(SelectCustomerActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
                                dialog.dismiss();
                            }).show();
                }
            }

            @Override
            public void onClickDelete(CharacterBean characterBean) {
                if (!isMyCustomer) return;
                new ConfirmDialog.Builder(SelectCustomerActivity.this)
                        .setTitle("是否删除该客户? ")
                        .setCancelListener("取消", Dialog::dismiss)
                        .setConfirmListener("确定", dialog -> {
                            // The delete request is sent only on confirm; the list is reloaded in
                            // the THREE-key reply, not here.
                            setUserCharacter(characterBean);
                            dialog.dismiss();
                        }).show();
            }
        });
        // The wrapper binds no header content, but its header count is still given to the
        // decoration and the index bar so their positions line up with the adapter's.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            public void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {

            }
        };

        rv.setAdapter(mHeaderAdapter);
        mDecoration = new SuspensionDecoration(this, mList);
        rv.addItemDecoration(mDecoration.setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        rv.addItemDecoration(new SpaceItemDecoration(1));
        // The index bar shows the pressed letter in tv_hint and scrolls the list through the same
        // layout manager.
        index_bar.setmPressedShowTextView(tv_hint)
                .setmLayoutManager(layoutManager);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled: it hides the keyboard, stores the trimmed
                // text as searchKey and reloads; returning true consumes the action, while false
                // leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mAppContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String charSequence = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(charSequence)) searchKey = "";
                    else searchKey = charSequence;
                    getCustomerList();
                    return true;
                }
                return false;
            }
        });
        // First load, with an empty keyword.
        getCustomerList();
    }

    /**
     * One callback class serves all three requests; the int key given when sending selects the
     * branch below.
     */
    private class BaseCallback extends BaseActivityStringCallback {
        BaseCallback(BaseActivity mActivity) {
            super(mActivity);
        }

        @Override
        public void onResponse(int i, String s) {
            switch (i) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY://获取客户列表
                    List<CharacterBean> characters = getBean(s, new TypeReference<BaseBean<List<CharacterBean>>>() {
                    });
                    // If parsing yields null, the current list stays as it is.
                    if (characters == null) return;
                    mList.clear();
                    mList.addAll(characters);
                    // After mList is refilled, the index bar, adapter and decoration are each
                    // refreshed so the letters, rows and sticky headers match.
                    index_bar.setmSourceDatas(mList)
                            .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                            .invalidate();
                    mHeaderAdapter.notifyDataSetChanged();
                    mDecoration.setmDatas(mList);
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    BaseBean base = JsonUtil.getBean(s, new TypeReference<BaseBean<Object>>() {
                    });
                    // Invitation reply: result 1 shows the server's message as a toast; a missing
                    // body or head, or any other result, shows an error.
                    if (base == null || base.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    }
                    if (base.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast(base.getHead().getRepMsg());
                        break;
                    }
                    showErrorMessage(base.getHead());
                    return;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    HeadBean headBean = JsonUtil.getBean(s, HeadBean.class);
                    // Delete reply: result 1 shows the message and reloads so the deleted row
                    // disappears; any other result only shows the message.
                    if (headBean == null || headBean.getHead() == null) {
                        showErrorMessage(null);
                        return;
                    }
                    if (headBean.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        getCustomerList();
                        break;
                    }
                    ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                    break;
            }
        }
    }

    private void getCustomerList() {
        HashMap<String, Object> keyMap = new HashMap<>();
        // Example: type 1 with no search sends keyword "", character 2, pageNum 1, pageSize 1000,
        // so one request loads a single page of at most 1000 rows and no later pages are fetched.
        keyMap.put("keyword", searchKey);
        if (type == 1) keyMap.put("character", 2);
        else keyMap.put("character", 1);
        keyMap.put("pageNum", 1);
        keyMap.put("pageSize", 1000);
        try {
            // If building the body throws JSONException, nothing is sent and the list is
            // unchanged.
            String dataPost = JsonUtil.JsonPost(mAppContext, "getCharacters", keyMap);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(dataPost)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(SelectCustomerActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the contact's id, company, name, phone and description with fixed operation 1 and
     * character 2; the reply is handled under the THREE key.
     */
    private void setUserCharacter(CharacterBean characterBean) {
        HashMap<String, Object> keyMap = new HashMap<>();
        keyMap.put("id", characterBean.getId());
        keyMap.put("operation", 1);
        keyMap.put("company", characterBean.getCompany());
        keyMap.put("name", characterBean.getName());
        keyMap.put("telephone", characterBean.getTelephone());
        keyMap.put("character", 2);
        keyMap.put("desc", characterBean.getDesc());
        request(mAppContext, keyMap, "setUserCharacter", new BaseCallback(SelectCustomerActivity.this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the add screen returns RESULT_OK; a cancel leaves it as it
        // is.
        if (requestCode == REQ_ADD_CUSTOMER && resultCode == Activity.RESULT_OK) {
            getCustomerList();
        }
    }
}
