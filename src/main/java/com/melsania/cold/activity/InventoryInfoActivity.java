/*
 * Shows a paged, pull-to-refresh list of commodity inventory for the ids passed in the launching
 * intent. initView reads the extras, attaches an adapter over mlist and requests page 1. The
 * list's refresh and load-more callbacks then request further pages through
 * getCommodityInventoryInfo. Each response goes to a BaseCallback that knows whether it serves a
 * refresh or a load-more, completes the matching loading state, replaces or extends mlist and
 * advances mPageNo. The toolbar's search icon opens the search screen.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.InventoryInfoAdapter;
import com.melsania.cold.bean.jsonbean.GetInventoryInfoBean;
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
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * 描述：库存总览
 */
@EActivity(R.layout.activity_inventory_info)
public class InventoryInfoActivity extends BaseActivity {
    @ViewById(R.id.rv_inventory)
    YRecyclerView rv_inventory;
    @ViewById(R.id.tv_inventory_name)
    TextView tv_inventory_name;
    @App
    AppContext appContext;
    InventoryInfoAdapter inventoryInfoAdapter;
    GetInventoryInfoBean getInventoryInfoBean;
    /**
     * Backing list shared with the adapter; responses clear and refill it in place rather than
     * replacing it.
     */
    List<GetInventoryInfoBean.InventoryInfoBean> mlist=new ArrayList<>();
    String wId;
    String tId;
    String keyword;
    int mType;
    /**
     * Next page to request: reset to 1 on refresh and incremented by the callback after each
     * response, so the response for page 1 leaves it at 2 for the next load-more.
     */
    int mPageNo=1;
    int pageSize=Constants.DEFAULT_PAGE_SIZE;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);
        helper.getToolBarTitleText().setText("库存状况");
        ImageView toolbarRightImage = helper.getToolbarRightImage();
        toolbarRightImage.setImageResource(R.mipmap.ico_search_green);
        toolbarRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InventoryInfoActivity.this, SearchInventoryActivity_.class));
            }
        });

    }

    /**
     * Missing extras give mType 0 and null ids; the ids go both to the adapter and into every
     * request.
     */
    @AfterViews
    void initView(){
        mType=getIntent().getIntExtra("mType",0);
        wId=getIntent().getStringExtra("mWhId");
        tId=getIntent().getStringExtra("mTempId");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_inventory.setLayoutManager(linearLayoutManager);
        inventoryInfoAdapter=new InventoryInfoAdapter(this,mlist, InventoryInfoActivity.this,mType,wId,tId);
        rv_inventory.setAdapter(inventoryInfoAdapter);
        rv_inventory.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before requesting so that the callback, which clears mlist on refresh,
                // rebuilds the list from the first page.
                mPageNo = 1;
                getCommodityInventoryInfo(mPageNo,true);
            }

            @Override
            public void onLoadMore() {
                getCommodityInventoryInfo(mPageNo,false);
            }
        });
        //默认每页请求10
        rv_inventory.setRequestPageSize(Constants.DEFAULT_PAGE_SIZE);
        //进行第一次加载
        getCommodityInventoryInfo(mPageNo,true);
    }

    //获取商品库存信息
    void getCommodityInventoryInfo(int mPageNo,final boolean mIsRefresh){
        // The page parameter shadows the mPageNo field; only this value goes into the request, and
        // advancing the page is left to the callback.
        try {
            Map<String,String> map=new HashMap<>();
            map.put("wId",wId);
            map.put("tId",tId);
            map.put("keyword","");
            map.put("pageNum",mPageNo+"");
            map.put("pageSize",pageSize+"");
            String json= JsonUtil.JsonPost(appContext,"getCommodityInventoryInfo",map);

            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(
                            json
                    )
                    .build()
                    .execute(new BaseCallback(mIsRefresh), Constants.GET_COMMODITY_INVENTORY_INFO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public class BaseCallback extends StringCallback {

        private boolean mIsRefresh;//是否刷新页面

        public BaseCallback(boolean isRefresh) {
            mIsRefresh = isRefresh;
        }

        @Override
        public void onError(Request request, Exception e) {
            // On failure only the loading indicator for this request kind is closed; mPageNo is
            // not advanced, so the next load-more asks for the same page again.
            if (mIsRefresh){
                rv_inventory.refreshComplete();
            }else {
                rv_inventory.loadMoreComplete(true);
            }
            ToastUtil.getInstance().showToast("网络请求失败");
        }

        @Override
        public void onResponse(int requestCode, String response) {
            if (requestCode==Constants.GET_COMMODITY_INVENTORY_INFO_KEY){
                GetInventoryInfoBean getInventoryInfoBean = JsonUtil.getBean(response, GetInventoryInfoBean.class);
                List<GetInventoryInfoBean.InventoryInfoBean> list=new ArrayList<>();
                if (getInventoryInfoBean != null && getInventoryInfoBean.getHead() != null){
                    // Result 1 with a body supplies the rows and result 0 shows the server
                    // message; any other outcome leaves list empty but still completes loading
                    // below.
                    if (getInventoryInfoBean.getHead().getResult() == 1){
                        if (getInventoryInfoBean.getBody()!= null){
                            list.clear();
                            list=getInventoryInfoBean.getBody();
                        }
                    }else if (getInventoryInfoBean.getHead().getResult() == 0){
                        ToastUtil.getInstance().showToast(getInventoryInfoBean.getHead().getRepMsg());
                    }
                }
                // A refresh drops all rows before the new page is appended.
                if (mIsRefresh){
                    mlist.clear();
                    rv_inventory.refreshComplete();
                }else {
                    rv_inventory.loadMoreComplete(true);
                }
                // A short page marks the end: with a page size of 10, a response of 7 rows stops
                // further load-more, and so does an empty or unsuccessful result.
                if (list.size()<Constants.DEFAULT_PAGE_SIZE){
                    rv_inventory.noMoreLoading();
                }
                // Advances after every handled response, including ones that carried no rows.
                mPageNo++;
                mlist.addAll(list);
                rv_inventory.getAdapter().notifyDataSetChanged();

            }
        }
    }
}
