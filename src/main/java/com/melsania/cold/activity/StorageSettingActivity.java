/*
 * Lets the user see and change their default warehouse and switch whether stock is shown to
 * customers. On view setup it sends three requests, each tagged with its own post-type key, and
 * the shared BaseCallBack routes every response by that key. Key one fills the warehouse label and
 * the cached user, key two fills mList for the picker popup, and key four reads the show-stock
 * flag and sets the icon. Picking a warehouse in the popup updates the label and cached user at
 * once and then posts the new default. Tapping the icon posts the inverted flag, and isShowInv and
 * the icon flip only when the key-five response reports success.
 */
package com.melsania.cold.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.UserBean;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetRefreshHeadBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_storage_setting)
public class StorageSettingActivity extends BaseActivity {
    /**
     * Anchor the warehouse popup is shown against, at the bottom of the screen.
     */
    @ViewById
    LinearLayout content_view;
    @ViewById
    TextView tv_warehouse;
    @ViewById
    ImageView iv_state;

    @App
    AppContext mAppContext;

    /**
     * Filled only by the key-two response, which appends and never clears. The popup adapter is
     * built over this same list, so a clicked row position indexes straight into it.
     */
    private List<WarehouseInfoBean> mList = new ArrayList<>();
    /**
     * 1 means stock is shown (on icon), and any other value is treated as off. It stays 0 until
     * the key-four response arrives.
     */
    private int isShowInv;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "店铺设置");
    }

    /**
     * The three requests are independent and their responses may arrive in any order. Each is
     * routed by its key rather than by arrival order.
     */
    @AfterViews
    void initViews() {
        //默认仓库名称
        request(mAppContext, null, "getDefaultWarehouseOfUserForSaleOrder", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        //可用仓库名称
        request(mAppContext, null, "getMeiXianEnableWarehouse", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        //获取是否展示库存
        request(mAppContext, null, "refreshProfileInfo", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
    }

    @Click({R.id.tv_warehouse, R.id.iv_state})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_warehouse:
                clickWarehouse();
                break;
            case R.id.iv_state:
                clickShowInv();
                break;
        }
    }

    /**
     * A new full-screen popup is built on every tap. Focusable plus outside-touchable, with a
     * background drawable set, lets taps outside the list and the Back key dismiss it.
     */
    private void clickWarehouse() {
        final PopupWindow mPopWindow = new PopupWindow();
        View layout = LayoutInflater.from(mAppContext).inflate(R.layout.popup_set_default_storage, null);
        mPopWindow.setContentView(layout);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setAnimationStyle(R.style.AnimBottom);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());

        ListView lv = layout.findViewById(R.id.lv);
        // Each row's R.id.tv_warehouse text comes from the element's toString(), as ArrayAdapter
        // does.
        ArrayAdapter adapter = new ArrayAdapter(mAppContext, R.layout.item_set_default_storage, R.id.tv_warehouse, mList);
        lv.setAdapter(adapter);

        // Each row is measured with UNSPECIFIED specs (0) and the heights are summed, so the list
        // is sized to show every row without scrolling. For example, three 48px rows with a 1px
        // divider give 144 + 1 × 2 = 146px.
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, lv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height = totalHeight + (lv.getDividerHeight() * (adapter.getCount() - 1));
        lv.setLayoutParams(params);

        // The popup is dismissed first. The label and the cached user are then updated locally
        // before the request is posted, and the key-three response does not roll them back.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mPopWindow.dismiss();
                WarehouseInfoBean warehouseInfoBean = mList.get(i);
                tv_warehouse.setText(warehouseInfoBean.getName());
                UserBean userBean = AppContext.getUser_2();
                userBean.setwId(warehouseInfoBean.getId());
                userBean.setwName(warehouseInfoBean.getName());
                AppContext.setUser(userBean);
                Map<String, String> map = new HashMap<>();
                map.put("wId", warehouseInfoBean.getId());
                request(mAppContext, map, "setDefaultWarehouseOfUserForSaleOrder", new BaseCallBack(StorageSettingActivity.this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
            }
        });

        // The content view fills the screen, so a tap anywhere outside the list rows closes the
        // popup without changing anything.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        mPopWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends the inverse of the current flag: 1 sends 0, and any other value sends 1. isShowInv
     * itself is left unchanged here and is only flipped in the key-five response.
     */
    private void clickShowInv() {
        Map<String, Integer> map = new HashMap<>();
        map.put("isShowInv", isShowInv == 1 ? 0 : 1);
        request(mAppContext, map, "setShowInvToCustomer", new BaseCallBack(StorageSettingActivity.this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
    }

    /**
     * One callback type serves every request in this activity, and the post-type key passed with
     * each request decides how onResponse parses the result.
     */
    private class BaseCallBack extends BaseActivityStringCallback {

        BaseCallBack(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int method, String result) {
            switch (method) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: {
                    HashMap<String, String> warehouseInfoBean = getBean(result, new TypeReference<BaseBean<HashMap<String, String>>>() {
                    });
                    // A null parse result leaves the label and the cached user as they were.
                    if (warehouseInfoBean == null) return;
                    UserBean userBean1 = AppContext.getUser_2();
                    userBean1.setwId(warehouseInfoBean.get("wId"));
                    userBean1.setwName(warehouseInfoBean.get("wName"));
                    AppContext.setUser(userBean1);
                    tv_warehouse.setText(warehouseInfoBean.get("wName"));
                }
                break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY: {
                    List<WarehouseInfoBean> list = getBean(result, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {
                    });
                    if (list == null) return;
                    mList.addAll(list);
                }
                break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY: {
                    // The parsed value is not used, because the label and the user were already
                    // updated in the item click.
                    getBean(result, new TypeReference<BaseBean<Object>>() {
                    });
                }
                break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY: {
                    GetRefreshHeadBean.GetRefreshBean getRefreshBean = getBean(result, new TypeReference<BaseBean<GetRefreshHeadBean.GetRefreshBean>>() {
                    });
                    if (getRefreshBean == null) return;
                    isShowInv = getRefreshBean.getIsShowInv();
                    iv_state.setImageResource(isShowInv == 1 ? R.mipmap.on : R.mipmap.off);
                }
                break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY: {
                    // The local flip mirrors the value clickShowInv sent. For example, with
                    // isShowInv 1 the request sent 0, so on success the flag becomes 0 and the
                    // icon switches to off. On failure both stay unchanged.
                    boolean isSuc = getBean(result);
                    if (isSuc) {
                        if (isShowInv == 1) {
                            isShowInv = 0;
                        } else {
                            isShowInv = 1;
                        }
                        iv_state.setImageResource(isShowInv == 1 ? R.mipmap.on : R.mipmap.off);
                    }
                }
                break;
            }
        }
    }
}
