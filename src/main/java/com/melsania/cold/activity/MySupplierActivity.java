/*
 * Shows the signed-in user's customers or suppliers as a lettered, searchable list, with actions
 * to open a shop, place an order, delete a contact or invite a contact to register. The launching
 * intent sets the mode and routing flags. afterView builds the list and its index bar, then calls
 * getCharacters. getCharacters and setUserCharacter post JSON requests, and every reply comes back
 * to BaseCallback keyed by a request id. The GET_CBARACHERS_KEY reply refills charectersesList in
 * place. That single list object feeds the adapter, the floating letter headers and the index bar,
 * so all three must be told after each refill.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.melsania.cold.adapter.MySupplierRvAdapter;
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
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * Screen for one contact list. Its role, either customers or suppliers, is fixed in afterView by
 * the "type" extra and held in character and mType. The injected extras state, source and oType
 * decide where a tapped row leads.
 */
@EActivity(R.layout.activity_my_supplier)
public class MySupplierActivity extends BaseActivity {

    @ViewById TextView tv_title;

    @ViewById EditText et_search;

    @ViewById RecyclerView rv;

    @ViewById ImageView img_search;
    //设置侧边导航的快速导航 a-z（带中文的）
    @ViewById IndexBar index_bar;
    //显示索引字母的toast
    @ViewById TextView tv_hint;
    //添加按钮
    @ViewById TextView tv_add;

    /**
     * Extras injected before afterView runs; a key missing from the intent leaves the field at 0.
     * wType, tType and mFlag are only handed on to the adapter, while state and source drive the
     * routing in the item listener.
     */
    @Extra int wType;
    @Extra int tType;
    @Extra int state;
    @Extra int mFlag;
    @Extra int source;


    /**
     * Request code for the add-contact screen; onActivityResult has no branch for it, and the list
     * is reloaded by onResume when the screen comes back instead.
     */
    private static final int SET_KEY = 9001;

    private MySupplierRvAdapter mAdapter;

    private SuspensionDecoration mDecoration;

    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;

    /**
     * mType is passed to the adapter: 2 for customers, 3 for suppliers, 4 for the read-only
     * supplier view, and it stays 0 when the "type" extra is missing or unknown.
     */
    int mType = 0;
    int position = 0;

    /**
     * Shared backing list, also given to SuspensionDecoration and IndexBar; responses clear and
     * refill this same object instead of assigning a new one.
     */
    private List<CharacterBean> charectersesList = new ArrayList<>();

    @App
    AppContext mApplication;

    /**
     * Copied from the "oType" extra; 0 combined with a shop that is not set up (shopSetted != 2)
     * sends item taps to the hint page instead of a shop.
     */
    private int oType = 0;

    /**
     * Keyword sent with every getCharacters call; it changes only when the keyboard's search
     * action fires.
     */
    private String searchKey = "";

    /**
     * Runs once the views are bound. It reads mode extras, sets up adapters and decorations, then
     * starts the first load.
     */
    @AfterViews
    void afterView(){
        // type, oType and position are read straight from the intent here, so unlike the @Extra
        // fields they are not refreshed when setIntent delivers a new intent.
        int type2 = getIntent().getIntExtra("type", 0);
        oType = getIntent().getIntExtra("oType", 0);
        position = getIntent().getIntExtra("position", 0);
        // type 1 gives customers (character 2); types 2 and 3 give suppliers (character 1). Any
        // other value leaves character at 0, so the request's "character" parameter is "0" and the
        // add button passes no type.
        if (type2 == 1) {
            tv_title.setText("我的客户");
            character = 2;
            mType = 2;
        } else if (type2 == 2){
            tv_title.setText("我的供应商");
            character = 1;
            mType = 3;
        }else if (type2==3){
            character = 1;
            mType = 4;
            tv_title.setText("我的供应商");
            img_search.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        mAdapter = new MySupplierRvAdapter(this, charectersesList, mType, oType, position, state,this);
        mAdapter.setWType(wType);
        mAdapter.setTType(tType);
        mAdapter.setmFlag(mFlag);
        mAdapter.setSource(source);
        rv.setAdapter(mAdapter);
        // One listener covers delete, the no-shop prompt, row taps and invitations; each callback
        // receives the CharacterBean of the touched row.
        mAdapter.setOnItemClickListener(new MySupplierRvAdapter.OnItemClickListener() {
            @Override
            public void onClickDelete(CharacterBean mContacts) {
                setUserCharacter(mContacts);
            }

            @Override
            public void onNoShop(CharacterBean mCharacterBean) {
                Intent intent;
                // Maps the screen's state extra and the user's shop setup to a hint page. state 1
                // gives 14 without a shop and 13 with one (shopSetted 2). state 2 gives 14 without
                // a shop and 15 with one. Only the state 2, shopSetted 2 case uses request code 5,
                // which onActivityResult handles; any other state sends hint state 0.
                int shopSetted = AppContext.getUser_2().getShopSetted();
                int requestCode = 0;
                int state = 0;
                if (MySupplierActivity.this.state==1&&shopSetted!=2){
                    state = 14;
                }
                if (MySupplierActivity.this.state==1&&shopSetted==2){
                    state = 13;
                }
                if (MySupplierActivity.this.state==2&&shopSetted!=2){
                    state = 14;
                }
                if (MySupplierActivity.this.state==2&&shopSetted==2){
                    state = 15;
                    requestCode = 5;
                }
                intent = new Intent(mApplication, HintActivity_.class);
                intent.putExtra("state", state);
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onItemClickListener(CharacterBean mContacts) {
                Intent intent;
                int shopSetted = AppContext.getUser_2().getShopSetted();
                switch (state) {
                    case 1:
                        // With source 1 a customer row opens the shop page in MyCustomer mode
                        // without checking whether the user's own shop is set up.
                        if (source==1){
                        intent = new Intent(mApplication, OwnShopActivity_.class);
                        intent.putExtra("ownShopType", OwnShopType.MyCustomer);
                        intent.putExtra("mTargetId", mContacts.getUserId());
                        intent.putExtra("oTherId", mContacts.getId());
                        intent.putExtra("mTargetname", mContacts.getName());
                        intent.putExtra("telephone", mContacts.getTelephone());
                        startActivity(intent);
                        break;
                        }else {
                            // When oType is 0 and shopSetted is not 2, hint state 11 is shown
                            // instead of the shop. For example, oType 0 with shopSetted 1 opens
                            // the hint, while oType 1 always opens the shop.
                            if (MySupplierActivity.this.oType == 0&&shopSetted!=2){ //未开店时进入提示页
                                intent = new Intent(mApplication, HintActivity_.class);
                                intent.putExtra("state",11);
                                startActivity(intent);
                            }else {
                                intent = new Intent(mApplication, OwnShopActivity_.class);
                                intent.putExtra("ownShopType", OwnShopType.SelectCustomer);
                                intent.putExtra("mTargetId", mContacts.getUserId());
                                intent.putExtra("oTherId", mContacts.getId());
                                intent.putExtra("mTargetname", mContacts.getName());
                                intent.putExtra("telephone", mContacts.getTelephone());
                                startActivity(intent);
                            }
                        }
                        break;
                    case 2:
                        if (source==1){
                            // Ordering from a supplier requires status 2 and a non-empty default
                            // warehouse. A status-2 supplier with a null or "" warehouse only gets
                            // the toast.
                            if (mContacts.getStatus()==2&& !TextUtils.isEmpty(mContacts.getDefWarehouse())){//设有默认发货仓库才可下单
                                intent = new Intent(mApplication, SupplierShopActivity_.class);
                                intent.putExtra("mCharacterBean", mContacts);
                                startActivity(intent);
                            }else {
                                ToastUtil.getInstance().showToast("该供应商没有设置默认发货仓库，不支持下单");
                            }
                        }else {
                            if (MySupplierActivity.this.oType == 0&&shopSetted!=2){ //未开店时进入提示页
                                intent = new Intent(mApplication, HintActivity_.class);
                                intent.putExtra("state",11);
                                startActivity(intent);
                            }else {
                                // Select-supplier mode also sends fixed oType 2 and orderType 2
                                // and forwards this screen's source.
                                intent = new Intent(mApplication, OwnShopActivity_.class);
                                intent.putExtra("ownShopType", OwnShopType.SelectSupplier);
                                intent.putExtra("oType", 2);
                                intent.putExtra("mTargetId", mContacts.getUserId());
                                intent.putExtra("oTherId", mContacts.getId());
                                intent.putExtra("mTargetname", mContacts.getName());
                                intent.putExtra("telephone", mContacts.getTelephone());
                                intent.putExtra("orderType", 2);
                                intent.putExtra("source",source);
                                startActivity(intent);
                            }
                        }
                        break;
                }

            }

            @Override
            public void onClickRegistered(CharacterBean mCharacterBean) {
                // Status 0 asks to invite the number as a new user (inviteRegister); status 1 asks
                // to invite it to open a shop (inviteRegisterShop). Any other status shows no
                // dialog.
                if (mCharacterBean.getStatus()==0){
                    new ConfirmDialog.Builder(MySupplierActivity.this)
                            .setTitle("是否邀请手机号" + mCharacterBean.getTelephone() + "册成为美鲜冷链用户？")
                            .setCancelListener("取消", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("telephone", mCharacterBean.getTelephone());
                                    // The reply arrives in BaseCallback under
                                    // ACTIVITY_POSTTYPE_TWO_KEY, which only reports success or
                                    // error and does not reload the list.
                                    request(mApplication, map, "inviteRegister", new BaseCallback(MySupplierActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }else if (mCharacterBean.getStatus()==1){
                    new ConfirmDialog.Builder(MySupplierActivity.this)
                            .setTitle("是否邀请手机号为" + mCharacterBean.getTelephone() + "的用户注册美鲜冷链店铺？")
                            .setCancelListener("取消", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("telephone", mCharacterBean.getTelephone());
                                    request(mApplication, map, "inviteRegisterShop", new BaseCallback(MySupplierActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
        // Wrapper with an empty header binder; its header count is handed to the decoration and
        // the index bar so letter positions stay aligned with the wrapped rows.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            public void onBindHeaderHolder(HeaderRecyclerAndFooterWrapperAdapter.ViewHolder holder, int headerPos, int layoutId, Object o) {
            }
        };
        rv.setAdapter(mHeaderAdapter);
        // Draws the floating letter headers from the same list object that the responses refill.
        mDecoration = new SuspensionDecoration(this, charectersesList);
        rv.addItemDecoration(mDecoration.setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        rv.addItemDecoration(new SpaceItemDecoration(1));
        // The index bar writes the pressed letter into tv_hint and scrolls through the shared
        // layout manager; its data arrives only after the first successful load.
        index_bar.setmPressedShowTextView(tv_hint)
                .setmLayoutManager(manager);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. It hides the keyboard, stores the
                // trimmed text and reloads; returning false lets other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) mApplication.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MySupplierActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyword = et_search.getText().toString().trim();
                    // Whitespace-only input resets searchKey to the empty string, the value used
                    // on first load; for example "  ab " becomes "ab".
                    if (TextUtils.isEmpty(keyword)) {
                        searchKey = "";
                    } else {
                        searchKey = keyword;
                    }
                    getCharacters();
                    return true;
                }
                return false;
            }
        });
        // Initial load. onResume also calls getCharacters, so every return to the foreground
        // reloads the list.
        getCharacters();
    }

    /**
     * Back closes the screen. Add opens the address form for the current role and waits under
     * SET_KEY.
     */
    @Click({R.id.iv_fanhui, R.id.tv_add})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_add:
               Intent intent = new Intent(mApplication,AddAdressActivity_.class);
                // character 1 (suppliers) sends type 1 and character 2 (customers) sends type 2,
                // both with addType 0; character 0 sends neither extra.
                if (character==1){
                    intent.putExtra("type",1);
                    intent.putExtra("addType",0);
                }else if (character==2){
                    intent.putExtra("type",2);
                    intent.putExtra("addType",0);
                }
                startActivityForResult(intent, SET_KEY);
                break;
        }
    }


    /**
     * Posts a getCharacters request with the current searchKey and role, and the reply is handled
     * under GET_CBARACHERS_KEY. A JSONException while building the body is only printed, and no
     * request is sent.
     */
    void getCharacters() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", searchKey);
            params.put("character", character + "");
            // A single page of up to 1000 contacts; entries past the 1000th are never requested.
            params.put("pageNum", 1 + "");
            params.put("pageSize", 1000 + "");
            String content = JsonUtil.JsonPost(mApplication, "getCharacters", params);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(content)
                    .build()
                    .execute(new BaseCallback(this), Constants.GET_CBARACHERS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends setUserCharacter for the row being deleted, carrying back its id, company, name,
     * telephone and desc with the current role. On success the reply handler reloads the list.
     */
    void setUserCharacter(CharacterBean mContacts) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("id", mContacts.getId());
            // Fixed operation "1", the value sent for the delete callback.
            params.put("operation", "1");
            params.put("company", mContacts.getCompany());
            params.put("name", mContacts.getName());
            params.put("telephone", mContacts.getTelephone());
            params.put("character", character + "");
            params.put("desc", mContacts.getDesc());
            String content = JsonUtil.JsonPost(mApplication, "setUserCharacter", params);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(content)
                    .build()
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Role code sent as the "character" parameter: 1 for suppliers, 2 for customers, and 0 until
     * afterView sets it.
     */
    private int character;

    @Override
    protected void onResume(){
        super.onResume();
        getCharacters();
    }

    /**
     * Only request code 5 is acted on, which comes from the hint page opened by onNoShop.
     * Returning "type" 1 opens the user's own shop in add-customer mode. A null data intent is
     * ignored, so a result without data does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data==null){
            return;
        }
        Intent intent;
        int type = data.getIntExtra("type",0);
        if (requestCode == 5) {
            if (type == 1) {
                intent = new Intent(this, OwnShopActivity_.class);
                intent.putExtra("ownShopType", OwnShopType.AddCustomer);
                intent.putExtra("mTargetId", AppContext.getUser_2().getUserId());
                startActivity(intent);
            }
        }
    }

    @Override
    protected boolean isLoadToolbar() {
        return false;
    }

    /**
     * Routes each reply by the callback id given to execute or request. The base class supplies
     * getBean, showErrorMessage and defaultErrorHead.
     */
    public class BaseCallback extends BaseActivityStringCallback {
        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int callbackId, String response) {
            switch (callbackId) {
                case Constants.GET_CBARACHERS_KEY://通信录联系人
                    TypeReference<BaseBean<List<CharacterBean>>> type1 = new TypeReference<BaseBean<List<CharacterBean>>>() {
                    };
                    List<CharacterBean> characters = getBean(response, type1);
                    // A null list from getBean leaves the current rows, index bar and headers
                    // unchanged.
                    if (characters == null) {
                        return;
                    }

                    // Refill order matters: data first, then the index bar, both adapters and the
                    // decoration, so letters, headers and rows all describe the same contents.
                    charectersesList.clear();
                    charectersesList.addAll(characters);
                    index_bar.setmSourceDatas(charectersesList)//设置数据
                            .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                            .invalidate();

                    mHeaderAdapter.notifyDataSetChanged();
                    mDecoration.setmDatas(charectersesList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY://删除联系人
                    HeadBean head = JsonUtil.getBean(response, HeadBean.class);
                    // Result 1 shows the server message and reloads; any other result only shows
                    // the message and keeps the row.
                    if (head.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast(head.getHead().getRepMsg());
                        getCharacters();
                    } else {
                        ToastUtil.getInstance().showToast(head.getHead().getRepMsg());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY://邀请用户
                    TypeReference<BaseBean<Object>> type = new TypeReference<BaseBean<Object>>() {
                    };
                    BaseBean<Object> baseBean = JsonUtil.getBean(response, type);
                    // A missing body or head falls back to the default error head; a result other
                    // than 1 shows the returned head as an error.
                    if (baseBean == null || baseBean.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    }
                    if (baseBean.getHead().getResult() != 1) {
                        showErrorMessage(baseBean.getHead());
                        return;
                    } else {
                        ToastUtil.getInstance().showToast(baseBean.getHead().getRepMsg());
                    }
                    break;
            }
        }
    }

}
