/*
 * Shows the list of rented storage locations for one commodity, fetched from the server once when
 * the screen opens. initView reads the commodity id and list position from the launching intent,
 * sends the request, and binds mList to a vertical RecyclerView through AllRentedGLTypeAdapter.
 * BaseCallback parses the reply and appends its body rows to mList before refreshing the adapter.
 * The screen also listens on the default EventBus so another screen can close it by posting its
 * class.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.AllRentedGLTypeAdapter;
import com.melsania.cold.bean.jsonbean.GetAllRentedGLTypeBean;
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

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@EActivity(R.layout.activity_all_rented_gltype)
public class AllRentedGLTypeActivity extends BaseActivity{
    @App
    AppContext mApplication;
    @ViewById(R.id.recyclerView)
    YRecyclerView recyclerView;
    /**
     * Both position and commodityId are read from the intent in initView and passed unchanged to
     * the adapter; position falls back to 0 when the extra is absent.
     */
    int position;
    /**
     * The adapter holds this same list instance, so rows are appended here and announced with
     * notifyDataSetChanged rather than by swapping the list.
     */
    List<GetAllRentedGLTypeBean.AllRentedGLTypeBean> mList = new ArrayList<>();
    AllRentedGLTypeAdapter adapter;
    String commodityId;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("货位列表");
    }

    /**
     * The isRegistered check is needed because EventBus throws if the same subscriber is
     * registered twice.
     */
    @AfterInject
    void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives a posted Class and finishes only when that class is this activity or a subclass of
     * it, so posting the generated AllRentedGLTypeActivity_ class closes this screen as well.
     */
    @Subscribe
    public void closeActivity(Class activityClass) {
        if (AllRentedGLTypeActivity.class.isAssignableFrom(activityClass)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from holding on to the finished activity and
        // delivering close events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @AfterViews
    void initView(){
        commodityId = getIntent().getStringExtra("commodityId");
        position = getIntent().getIntExtra("position", 0);
        // The request is sent before the adapter is created, so onResponse depends on the adapter
        // being assigned by the time a reply is handled.
        getAllRentedGLType(commodityId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mApplication);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Everything arrives in one response, so paging by load-more is switched off.
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new AllRentedGLTypeAdapter(this, mList, commodityId, position);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Wraps the commodity id in a map, has JsonUtil turn it into the posted body for the
     * getAllRentedGLType method, and posts it tagged with ACTIVITY_POSTTYPE_ONE_KEY. A
     * JSONException while building the body is only printed, and then no request is sent.
     */
    void getAllRentedGLType(String commodityId){
        try {
            Map map = new HashMap();
            map.put("commodityId", commodityId);
            String parms = JsonUtil.JsonPost(mApplication, "getAllRentedGLType", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(parms).build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("加载失败，请检查网络");
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id){
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    GetAllRentedGLTypeBean getRentedGTypeBean = JsonUtil.getBean(response, GetAllRentedGLTypeBean.class);
                    if (getRentedGTypeBean != null && getRentedGTypeBean.getHead() != null){
                        // A result of 1 appends the body rows, 0 shows the server message, and any
                        // other code is ignored; a null bean or head also leaves the list
                        // unchanged.
                        if (getRentedGTypeBean.getHead().getResult() == 1){
                            mList.addAll(getRentedGTypeBean.getBody());
                            adapter.notifyDataSetChanged();
                        }else if (getRentedGTypeBean.getHead().getResult() == 0){
                            ToastUtil.getInstance().showToast(getRentedGTypeBean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }
}
