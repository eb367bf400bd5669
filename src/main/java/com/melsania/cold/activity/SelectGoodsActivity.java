/*
 * Shows a paged list of the current user's own shop commodities and lets the user tick at most two
 * items of the same storage type, then asks the server whether both may be exchanged before
 * opening the confirmation screen. All requests go through OkHttpUtils with an integer request
 * code, and the single BaseCallback class dispatches each response by that code. The loading
 * callbacks, the adapter and the callback share the activity's fields: the loaded list, the page
 * counter, the two chosen ids and the selection count. The activity also listens on EventBus and
 * closes itself when a matching class object is posted.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.bean.jsonbean.SearchStoreBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.bean.jsonbean.verifyCommodityRentedGLBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@EActivity(R.layout.content_select_goods)
public class SelectGoodsActivity extends BaseActivity {

    @App
    AppContext mApplication;

    @ViewById(R.id.recyclerView)
    YRecyclerView recyclerView;

    @ViewById(R.id.edt_search)
    EditText edt_search;

    @ViewById(R.id.btn_top)
    ImageView btn_top;

    @ViewById(R.id.btn_ok)
    Button btn_ok;

    /**
     * Backing list for the adapter; a refresh clears it and each loaded page is appended to it.
     */
    List<StoreDetailBeanList.CommodityBean> mCommodityBeanLists = new ArrayList<>();
    /**
     * Rebuilt from mCommodityBeanLists just before the confirmation screen opens, holding only the
     * beans whose ids match cFId or cSId.
     */
    List<StoreDetailBeanList.CommodityBean> mSelectCommodityLists = new ArrayList<>();
    /**
     * Next page number to request; it starts at 1, a refresh resets it to 1, and each parsed page
     * response increments it.
     */
    int mPageNo = 1;
    int oType = 1;
    String search_content;
    int item_position;
    int item_firstPosition;
    /**
     * Number of currently ticked checkboxes, capped at two by the adapter's click handler.
     */
    int selectNum = 0;
    String mShopId;
    /**
     * Commodity ids of the first and second pick; the OK button sends the verification request
     * only when both are set.
     */
    String cFId;
    String cSId;
    /**
     * Exchange flags parsed from the verification response, where 1 allows the exchange and 0
     * refuses it.
     */
    int cFEnable;
    int cSEnable;
    /**
     * Storage type recorded with the first pick. Later picks must match it, and it keeps its value
     * after cFId is cleared, so a replacement first pick must still match the remaining second
     * pick.
     */
    int StorageType;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBarTitleText().setText("选择商品");
    }

    @AfterInject
    void afterInject(){
        // The guard keeps a second injection pass from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus delivers any posted Class object here. isAssignableFrom also matches subclasses, so
     * posting the generated SelectGoodsActivity_ class closes this screen as well.
     */
    @Subscribe
    public void closeActivity(Class<?> closeClass) {
        if (SelectGoodsActivity.class.isAssignableFrom(closeClass)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding a reference to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @AfterViews
    void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh reloads page 1, load-more asks for mPageNo, and the page size of 10
        // matches the pageSize sent in getOwnShopCommodities and the under-10 check in the
        // callback.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRequestPageSize(10);
        // The adapter reads mCommodityBeanLists directly, so every change to that list must be
        // followed by notifyDataSetChanged.
        recyclerView.setAdapter(new ShopDetailAdapter( SelectGoodsActivity.this, oType));
        recyclerView.setLoadingListener(new YRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {
                // mPageNo was already advanced by the previous response, so this requests the
                // following page.
                getOwnShopCommodities(mPageNo, false);
            }

            @Override
            public void onRefresh() {
                mPageNo = 1;
                getOwnShopCommodities(mPageNo, true);
            }
        });

        // Initial load: page 1 with the refresh flag, so the list is cleared before the first page
        // is added.
        getOwnShopCommodities(mPageNo, true);

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the key-down half of an Enter key event triggers a search; editor actions
                // that arrive without a KeyEvent fall through and return false.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search_content = String.valueOf(edt_search.getText());
                    if (search_content != null) {
                        // Exact match on commodity id or name against the items loaded so far. The
                        // loop does not stop at a hit, so with several matches the last one found
                        // decides the final scroll position.
                        for (int i = 0; i<mCommodityBeanLists.size(); i++){
                            if (search_content.equals(mCommodityBeanLists.get(i).getCommodityId())||search_content.equals(mCommodityBeanLists.get(i).getName())){
                                linearLayoutManager.scrollToPositionWithOffset(i, 0);
                                linearLayoutManager.setStackFromEnd(true);
                            }
                        }
                    }
                    // Returning true consumes the Enter key so the editor does not handle it
                    // again.
                    return true;
                }
                return false;
            }
        });

    }

    @Click({R.id.btn_top,R.id.btn_ok,R.id.btn_cs})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_top:
                recyclerView.scrollToPosition(0);
                break;
            case R.id.btn_ok:
                // Both slots must be filled before the server check; with only one pick the user
                // gets a prompt instead.
                if (cFId!=null &&cSId!=null){
                    verifyCommodityRentedGL(false);
                }else {
                    ToastUtil.getInstance().showToast("请选择两件同规格商品");
                }
                break;

        }
    }

    /**
     * Inner class so it can read and update the activity's list, pick ids and selection count
     * directly from the click handler.
     */
    public class ShopDetailAdapter extends RecyclerView.Adapter<ShopDetailAdapter.MyViewHolder> {

        private Context context;
        private int oType;
        private int i = 0;

        public ShopDetailAdapter(Context context, int oType) {
            this.context = context;
            this.oType = oType;
        }

        /**
         * Only logs the given id; nothing in this class calls it.
         */
        public void isChecked(String commodityId){
            Log.e("commodityId === ",commodityId);
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_goods_info, parent, false);
            final MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // position indexes straight into the shared list, which getItemCount also sizes, so
            // the two stay in step as long as the list is changed only on the main thread.
            StoreDetailBeanList.CommodityBean commodityBean = mCommodityBeanLists.get(position);
            holder.tv_title.setText(commodityBean.getName());
            holder.tv_storage.setText(commodityBean.getStorage());
            holder.iv_head.setImageURI(commodityBean.getPic());
            switch (commodityBean.getStorageType()) {
                //保存温度：0恒温，1冷冻，2冷藏
                case 0:
                    holder.tv_storage.setTextColor(getResources().getColor(R.color.btn_blue));
                    break;
                case 1:
                    holder.tv_storage.setTextColor(getResources().getColor(R.color.dark_blue));
                    break;
                case 2:
                    holder.tv_storage.setTextColor(Color.parseColor("#FDD81C"));
                    break;
            }
            //是否根据客户定制详情变价：0不变价，1变价
            if (commodityBean.getTargetCustom() == 0) {
                holder.tv_money.setText("￥" + commodityBean.getOriginalPrice());
            } else if (commodityBean.getTargetCustom() == 1) {
                holder.tv_money.setText("￥" + commodityBean.getTargetPrice());
            }
            // The checked state comes from the bean's isSelect flag rather than the recycled view,
            // so a reused row shows its own item's selection.
            holder.checkbox.setChecked(commodityBean.getIsSelect() == 1);
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the CheckBox has already toggled itself. A third
                    // item that is not yet selected is rejected here and unticked again. An item
                    // that is already selected falls through and can always be unticked.
                    if (selectNum >= 2 && commodityBean.getIsSelect() !=1){
                        ToastUtil.getInstance().showToast("最多选择两个");
                        holder.checkbox.setChecked(false);
                    }else {
                        // isChecked now reports the new state, so true means the user has just
                        // ticked this row.
                        if (holder.checkbox.isChecked()) {
                            holder.checkbox.setChecked(true);
                            commodityBean.setIsSelect(1);
                            selectNum++;

                            // Example: tick A (type 1) and cFId becomes A, StorageType becomes 1.
                            // Tick B (type 2): cFId is taken and B's type differs, so the else
                            // branch rejects it. Tick C (type 1) and cSId becomes C. If A is then
                            // unticked, a new type-1 item refills cFId through this first test.
                            if (cFId == null && (cSId == null || StorageType == commodityBean.getStorageType())){
                                cFId = commodityBean.getCommodityId();
                                StorageType = commodityBean.getStorageType();
                            }else if (cSId == null && StorageType == commodityBean.getStorageType()){
                                cSId = commodityBean.getCommodityId();
                            }else {
                                // Rolls back the tick, the flag and the count, which were already
                                // applied a few lines above.
                                ToastUtil.getInstance().showToast("每次只能选择两件同规格商品");
                                holder.checkbox.setChecked(false);
                                commodityBean.setIsSelect(0);
                                selectNum--;
                            }
                        } else {
                            // Clears whichever slot holds this id, so a later tick can refill that
                            // slot.
                            if (cFId != null && cFId.equals(commodityBean.getCommodityId())){
                                cFId = null;
                            }else if (cSId != null && cSId.equals(commodityBean.getCommodityId())){
                                cSId = null;
                            }
                            holder.checkbox.setChecked(false);
                            commodityBean.setIsSelect(0);
                            selectNum--;
                        }
                    }
                }
            });
        }

        /**
         * A null list reports zero rows.
         */
        @Override
        public int getItemCount() {
            if(mCommodityBeanLists !=null){
                return mCommodityBeanLists.size();
            }
            return 0;
        }

        /**
         * Looks up the row's views once at creation so that binding does not search the layout
         * again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_title;
            private TextView tv_money;
            private TextView tv_storage;
            private CheckBox checkbox;
            private SimpleDraweeView iv_head;

            public MyViewHolder(View view) {
                super(view);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_money = (TextView) view.findViewById(R.id.tv_money);
                tv_storage = (TextView) view.findViewById(R.id.tv_storage);
                checkbox = (CheckBox) view.findViewById(R.id.checkbox);
                iv_head = (SimpleDraweeView) view.findViewById(R.id.iv_head);
            }
        }
    }

    /**
     * Fetches one page of the user's own shop commodities; the only variable request field is the
     * page number.
     */
    void getOwnShopCommodities(int pageNo, boolean isRefresh) {
        try {
            Map map = new HashMap<String, String>();
            map.put("pageSize", "10");
            map.put("pageNum",pageNo+"");
            map.put("ownShop","1");
            map.put("userId",AppContext.getUser_2().getUserId());
            map.put("character", "");
            map.put("status", "0");
            map.put("keyword", "");
            map.put("classifiId", "");
            map.put("branchId", "");
            map.put("upShelfStatus", "-1");
            // JsonUtil.JsonPost wraps the map under the given method name. A JSONException there
            // is caught and only printed, so no request is sent and the list's loading indicator
            // is not reset.
            String json = JsonUtil.JsonPost(mApplication, "getShopInformation", map);
            // The request code routes this response to the page-loading branch of BaseCallback.
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(isRefresh), Constants.OWN_SHOP_COMMODITIES);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keyword search scoped to mShopId, which is filled in once the first page response has
     * arrived; the response is handled under ACTIVITY_POSTTYPE_TWO_KEY.
     */
    void searchShopCommodity(String keyword, boolean isRefresh) {
        try {
            Map map = new HashMap<String, String>();
            map.put("ownShop", "1");
            map.put("userId", AppContext.getUser_2().getUserId());
            map.put("keyword", keyword);
            map.put("shopId", mShopId);
            String json = JsonUtil.JsonPost(mApplication, "searchShopCommodity", map);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(isRefresh), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether the two picked commodities may be exchanged; the reply arrives under
     * ACTIVITY_POSTTYPE_THREE_KEY.
     */
    void verifyCommodityRentedGL(boolean isRefresh){
        try {
            Map map = new HashMap<String, String>();
            map.put("cFId", cFId);
            map.put("cSId", cSId);
            String json = JsonUtil.JsonPost(mApplication, "verifyCommodityRentedGL", map);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(isRefresh), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One instance per request; the refresh flag picks which loading indicator is stopped on
     * failure or when a page arrives.
     */
    public class BaseCallback extends StringCallback {

        private boolean mIsRefresh;

        public BaseCallback(boolean isRefresh) {
            mIsRefresh = isRefresh;
        }

        @Override
        public void onError(Request request, Exception e) {
            // Requests sent with false, the verification request included, end the load-more state
            // on error.
            if (mIsRefresh) {
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete(true);
            }
            ToastUtil.getInstance().showToast("网络连接失败");
        }

        @Override
        public void onResponse(int responseCode, String responseString) {
            switch (responseCode) {
                case Constants.OWN_SHOP_COMMODITIES://刷新数据
                    StoreDetailBeanList storeDetailBeanList = JsonUtil.getBean(responseString, StoreDetailBeanList.class);
                    List<StoreDetailBeanList.CommodityBean> commodityBeanList = new ArrayList<>();
                    // When parsing yields no object or no head, nothing changes: the indicators
                    // keep spinning and mPageNo is not advanced.
                    if (storeDetailBeanList != null && storeDetailBeanList.getHead() != null) {
                        if (storeDetailBeanList.getHead().getResult() == 1) {
                            if (storeDetailBeanList.getBody() != null) {
                                commodityBeanList = storeDetailBeanList.getBody().getCommodity();
                                // Remembers the shop id from the page response for later keyword
                                // searches.
                                mShopId = storeDetailBeanList.getBody().getShopInfo().getShopId();
                            }
                        }
                        // A refresh clears the old rows before the new page is appended, so page 1
                        // replaces the list rather than extending it.
                        if (mIsRefresh) {
                            mCommodityBeanLists.clear();
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete(true);
                        }
                        // A short page marks the end. Example: page 3 returns 4 items, so
                        // load-more stops and mPageNo becomes 4.
                        if (commodityBeanList.size() < 10) {
                            recyclerView.noMoreLoading();
                        }
                        // The counter advances whenever a head is present, even when the result
                        // code is not 1 and the appended list is empty.
                        mPageNo++;
                        mCommodityBeanLists.addAll(commodityBeanList);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    break;

                // On success with a body, the list is emptied and the adapter refreshed; a result
                // of 0 shows the server's message.
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY://搜索商品
                    SearchStoreBean searchStoreBean = JsonUtil.getBean(responseString, SearchStoreBean.class);
                    if (searchStoreBean != null && searchStoreBean.getHead() != null) {
                        if (searchStoreBean.getHead().getResult() == 1) {
                            if (searchStoreBean.getBody() != null) {
                                mCommodityBeanLists.clear();
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else if (searchStoreBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(searchStoreBean.getHead().getRepMsg());
                        }
                    }
                    break;

                case Constants.ACTIVITY_POSTTYPE_THREE_KEY://验证商品规格
                    verifyCommodityRentedGLBean verifyBean = JsonUtil.getBean(responseString, verifyCommodityRentedGLBean.class);
                    if (verifyBean != null && verifyBean.getBody() != null) {
                        if (verifyBean.getHead().getResult() == 1) {
                            // Both flags arrive as strings and are parsed to ints. A non-numeric
                            // value would throw NumberFormatException on the main thread.
                            cFEnable = Integer.parseInt(verifyBean.getBody().getCFEnable());
                            cSEnable = Integer.parseInt(verifyBean.getBody().getCSEnable());
                            if (cFEnable == 0){
                                ToastUtil.getInstance().showToast("第一件商品不可以交换");
                            }
                            if (cSEnable == 0){
                                ToastUtil.getInstance().showToast("第二件商品不可以交换");
                            }

                            // Both items must be exchangeable; if either is refused, its toast has
                            // already been shown and the user stays on this screen.
                            if (cFEnable == 1 && cSEnable == 1){
                                Intent intent = new Intent(mApplication, VerifySelectGoodsActivity_.class);
                                mSelectCommodityLists.clear();
                                // Searches only the rows loaded so far and adds matches in list
                                // order, not in first-pick and second-pick order.
                                for (int i = 0; i< mCommodityBeanLists.size(); i++){
                                    if (cFId != null && cFId.equals(mCommodityBeanLists.get(i).getCommodityId())){
                                        mSelectCommodityLists.add(mCommodityBeanLists.get(i));
                                    }
                                    if (cSId != null && cSId.equals(mCommodityBeanLists.get(i).getCommodityId())){
                                        mSelectCommodityLists.add(mCommodityBeanLists.get(i));
                                    }
                                }

                                // The list is passed as a Serializable extra, so the bean type has
                                // to be serializable for the intent to be delivered.
                                intent.putExtra("mSelectCommodityLists", (Serializable) mSelectCommodityLists);
                                startActivity(intent);
                            }

                        } else if (verifyBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(verifyBean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }
}
