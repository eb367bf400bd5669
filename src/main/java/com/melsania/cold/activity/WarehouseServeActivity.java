/*
 * Shows a list of warehouses loaded from the server and lets the user open a map and detail screen
 * for any entry. After views are bound, initViews checks the logged-in user's shop status and
 * commodity count, shows a tip banner when needed and passes the result to the adapter as a mode
 * flag. Every onResume posts a new request, and BaseCallback refills the shared mdatas list in
 * place and refreshes the adapter. The activity registers on EventBus after injection, unregisters
 * in onDestroy, and finishes itself when a matching Class event is posted.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.WarehouseServeAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@EActivity(R.layout.activity_warehouse_serve)
public class WarehouseServeActivity extends BaseActivity {
    @ViewById
    TextView tv_tip;
    @ViewById
    RelativeLayout rl_tip;
    @ViewById
    RecyclerView rv_warehouse;
    /**
     * mApplication is the context passed to JsonUtil when the request body is built.
     */
    @App
    AppContext mApplication;
    @App
    AppContext mApp;
    /**
     * oType picks the toolbar title: 1 or 2 share one title, 3 uses another, and any other value
     * leaves the default title. It is also forwarded to the adapter.
     */
    @Extra
    int oType;
    private List<WarehouseInfoBean> mdatas = new ArrayList<>();
    private WarehouseServeAdapter warehouseServeAdapter;

    /**
     * Stays 0 when the shop is set up and has commodities, since neither branch in initViews
     * assigns it then.
     */
    private int flag; // 1:没有开通店铺 2:没有添加商品

    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);
        helper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        helper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        helper.getViewbar(true);
        TextView textView = helper.getToolBarTitleText();
        textView.setTextColor(getResources().getColor(R.color.white));
        if (oType == 1 || oType == 2) {
            textView.setText("我的租赁");
        } else if (oType == 3) {
            textView.setText("仓配一体化");
        }
    }

    @AfterInject
    void afterInject() {
        // The isRegistered guard prevents EventBus from throwing on a second register call for the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 关闭当前页面【eventbus】
     */
    @Subscribe
    public void closeActivity(Class<?> clazz) {
        // isAssignableFrom matches this class and its subclasses, so posting either
        // WarehouseServeActivity.class or the generated WarehouseServeActivity_.class closes this
        // screen.
        if (WarehouseServeActivity.class.isAssignableFrom(clazz))
            WarehouseServeActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取仓库信息列表
        getWarehouseInfo();
    }

    @AfterViews
    void initViews() {
        // The shop check comes first, so a user with no shop gets flag 1 even when the commodity
        // count is also 0.
        if (AppContext.getUser_2().getShopSetted() != 2) {
            flag = 1;
            rl_tip.setVisibility(View.VISIBLE);
            tv_tip.setText("\u60a8\u672a\u5f00\u901a\u5e97\u94fa\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528\u4ed3\u914d\u4e00\u4f53\u5316\uff0c\u8bf7\u5148\u5f00\u901a\u5e97\u94fa\u5e76\u6dfb\u52a0\u5546\u54c1\u3002");
        } else if (AppContext.getUser_2().getCommodity() == 0) {
            flag = 2;
            rl_tip.setVisibility(View.VISIBLE);
            tv_tip.setText("\u60a8\u5c1a\u672a\u6dfb\u52a0\u5546\u54c1\uff0c\u8bf7\u5148\u53bb\u6dfb\u52a0\u5546\u54c1...");
        }
        // The adapter is given the same mdatas instance, so in-place changes made by the callback
        // show up after notifyDataSetChanged.
        warehouseServeAdapter = new WarehouseServeAdapter(this, mdatas);
        warehouseServeAdapter.setMType(flag);
        warehouseServeAdapter.setoType(oType);
        rv_warehouse.setLayoutManager(new LinearLayoutManager(this));
        rv_warehouse.setAdapter(warehouseServeAdapter);
        warehouseServeAdapter.setOnItemClickListener(new WarehouseServeAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view, String tName, int tId) {
                // The clicked position indexes mdatas directly, and each warehouse field is copied
                // into the Intent extras for the GPS screen.
                Intent intent1 = new Intent(WarehouseServeActivity.this, WarehouseGPSActivity_.class);
                intent1.putExtra("title", mdatas.get(position).getName());
                intent1.putExtra("longitude", mdatas.get(position).getLongitude());
                intent1.putExtra("latitude", mdatas.get(position).getLatitude());
                intent1.putExtra("name", mdatas.get(position).getDes());
                intent1.putExtra("address", mdatas.get(position).getAddress());
                intent1.putExtra("phone", mdatas.get(position).getPhone());
                // The cast is needed because Intent has no List overload. It only works if
                // getImages returns a Serializable list at runtime.
                intent1.putExtra("picList", (Serializable) mdatas.get(position).getImages());
                startActivity(intent1);
            }
        });
    }

    @Click(R.id.rl_tip)
    void click(View view) {
        // The branches mirror initViews. A shop status of 1 only shows a toast, and any other
        // value except 2 opens shop certification.
        if (AppContext.getUser_2().getShopSetted() != 2) {
            if (AppContext.getUser_2().getShopSetted() == 1) {
                ToastUtil.getInstance().showToast("正在审核中");
            } else {
                startActivity(new Intent(this, ShopCertificationActivity_.class));
            }
        } else if (AppContext.getUser_2().getCommodity() == 0) {
            ToastUtil.getInstance().showToast("请前往pc端添加商品或手机店铺添加");
        }
    }

    /**
     * 获取仓库信息列表
     */
    void getWarehouseInfo() {
        try {
            // Builds the request body for the "getWarehouseInfo" method with no parameters.
            String json = JsonUtil.JsonPost(mApplication, "getWarehouseInfo", null);
            // The connect timeout is 30000 ms, and the response is delivered to BaseCallback.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().connTimeOut(30000).execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);

        } catch (JSONException e) {
            // If the body cannot be built, no request is sent and the current list stays as it is.
            e.printStackTrace();
        }
    }

    /**
     * It is an inner class, not a static one, so it can reach mdatas and warehouseServeAdapter of
     * the enclosing activity.
     */
    public class BaseCallback extends BaseActivityStringCallback {
        public BaseCallback(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int i, String s) {
            List<WarehouseInfoBean> warehouseInfo = getBean(s, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {
            });
            // getBean unwraps the BaseBean envelope. A null result leaves the list shown before
            // the request in place.
            if (warehouseInfo == null) {
                return;
            }
            // The list is cleared and refilled rather than replaced, so the reference held by the
            // adapter stays valid.
            mdatas.clear();
            mdatas.addAll(warehouseInfo);
            warehouseServeAdapter.notifyDataSetChanged();
        }
    }
}
