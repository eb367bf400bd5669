/*
 * Lists the addresses of one contact for the user to pick, and returns the chosen address together
 * with the logistics object it was given. With showMyAddress set, it loads the addresses saved
 * under the contact id and shows check buttons, a confirm button and a "new" button, then reloads
 * after a new address is added. Otherwise it loads the addresses the other party registered under
 * their phone number. Both loads reply under the same key to BaseCallBack, which refills mList,
 * the list the adapter was built with.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.SelectCustomerAddressAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_select_customer_address)
public class SelectCustomerAddressActivity extends BaseActivity {
    @App
    AppContext mAppContext;
    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_confirm;
    @Extra
    boolean showMyAddress;//是否是显示我的客户地址
    @Extra
    String id;//客户id
    /**
     * Passed back unchanged under "logistics" in every result, so the caller gets it back along
     * with the address.
     */
    @Extra
    ThirdPartyLogisticsBean mLogisticsBean;//第三方物流实体对象
    @Extra
    String telephone;//对方手机号
    private SelectCustomerAddressAdapter mAdapter;
    private List<OwnAddressInRegionBean> mList = new ArrayList<>();


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        // The title depends on showMyAddress.
        onCreateBlueToolBar(toolBarHelper, showMyAddress ? "我标记的客户地址" : "客户官方地址");
        if (showMyAddress) {
            TextView toolbarRightText = toolBarHelper.getToolbarRightText();
            toolbarRightText.setText("新增");
            toolbarRightText.setTextColor(Color.WHITE);
            toolbarRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mAppContext, AdressUserActivity_.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("character", id);
                    // Request code 1001 is matched in onActivityResult.
                    startActivityForResult(intent, 1001);
                }
            });
        }
    }

    @AfterViews
    void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 10));
        mAdapter = new SelectCustomerAddressAdapter(mAppContext, mList);
        rv.setAdapter(mAdapter);
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int i) {
                OwnAddressInRegionBean bean = mList.get(i);
                Intent intent = new Intent();
                intent.putExtra("logistics", mLogisticsBean);
                intent.putExtra("address", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        if (showMyAddress) {
            mAdapter.setShowCheckButton(true);
            getCharacterAddress();
            tv_confirm.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setShowCheckButton(false);
            getUserAddressOfOpposite();
            tv_confirm.setVisibility(View.GONE);
        }
    }

    @Click(R.id.tv_confirm)
    void onClick() {//确定按钮
        // Scans in list order and returns the first checked address, then stops; if none is
        // checked, it shows a toast and the screen stays open.
        boolean checked = false;
        for (OwnAddressInRegionBean bean : mList) {
            if (bean.isChecked()) {
                checked = true;
                Intent intent = new Intent();
                intent.putExtra("logistics", mLogisticsBean);
                intent.putExtra("address", bean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
        if (!checked) {
            ToastUtil.getInstance().showToast("请选择客户地址");
        }
    }

    /**
     * Looks up addresses by the other party's telephone, not by the contact id.
     */
    private void getUserAddressOfOpposite() {
        HashMap<String, String> map = new HashMap<>();
        map.put("telephone", telephone);
        request(mAppContext, map, "getUserAddressOfOpposite", new BaseCallBack(SelectCustomerAddressActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private void getCharacterAddress() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        request(mAppContext, map, "getCharacterAddress", new BaseCallBack(SelectCustomerAddressActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private class BaseCallBack extends BaseActivityStringCallback {
        BaseCallBack(BaseActivity mActivity) {
            super(mActivity);
        }

        @Override
        public void onResponse(int i, String s) {
            switch (i) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    List<OwnAddressInRegionBean> bean = getBean(s, new TypeReference<BaseBean<List<OwnAddressInRegionBean>>>() {
                    });
                    // If parsing yields null, the current list stays as it is.
                    if (bean == null) return;
                    mList.clear();
                    mList.addAll(bean);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the saved addresses only after the new-address screen returns RESULT_OK.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            getCharacterAddress();
        }
    }
}
