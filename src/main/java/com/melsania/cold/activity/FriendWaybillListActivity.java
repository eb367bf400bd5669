/*
 * Shows a paged list of waybills exchanged with one partner, whose id arrives as the "mTargetId"
 * extra. Three fields form the query. waybillType is set by three tab buttons, state by a filter
 * popup opened from the toolbar title, and pageNo by paging. Every filter change and every
 * pull-to-refresh resets pageNo to 0 and asks for a refresh, while load-more asks for the current
 * pageNo. Each request gets its own BaseCallBack that remembers whether it was a refresh. That
 * callback clears or keeps the displayed rows, advances pageNo after a non-empty page and stops
 * paging on a short page.
 */
package com.melsania.cold.activity;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.FriendWaybillListAdapter;
import com.melsania.cold.bean.jsonbean.GetWaybillListBean;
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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_friend_waybill_list)
public class FriendWaybillListActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.rv_my_waybill)
    YRecyclerView rv_my_waybill;
    @ViewById(R.id.tv_order_complete)
    TextView tv_order_complete;
    @ViewById(R.id.tv_order_replace)
    TextView tv_order_replace;
    @ViewById(R.id.tv_order_transport)
    TextView tv_order_transport;
    private PopupWindow popupWindow;
    private TextView tv_window_client;
    private TextView tv_window_all;
    private TextView tv_window_supplier;
    private RelativeLayout rl_order_client;
    private RelativeLayout rl_order_all;
    private RelativeLayout rl_order_supplier;
    private ImageView iv_order_client;
    private ImageView iv_order_supplier1;
    private ImageView iv_order_all;
    private ImageView iv_order_supplier;

    @ViewById(R.id.view1)
    View view1;
    private FriendWaybillListAdapter friendWaybillListAdapter;
    /**
     * 1 is set by tv_order_replace and is the default, 2 by tv_order_complete, and 3 by
     * tv_order_transport.
     */
    int waybillType = 1;
    /**
     * The client row sets 2 and the supplier row sets 1, matching this mapping.
     */
    int state = 0;//0：全部，1 供应商，2客户
    /**
     * Zero-based page index sent as pageNum. Only BaseCallBack advances it. Example: a refresh
     * asks for page 0, gets 10 rows and moves pageNo to 1, so the next load-more asks for page 1.
     */
    int pageNo = 0;
    String mTargetId;
    /**
     * Rows shown by the adapter; the similarly named mlist below holds only the most recent
     * response page.
     */
    private List<GetWaybillListBean.waybillList> mList = new ArrayList<>();
    @App
    AppContext mApplication;

    @AfterViews
    void AfterViews(){
        mTargetId= getIntent().getStringExtra("mTargetId");
        initPopuWindow();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my_waybill.setLayoutManager(layoutManager1);
        rv_my_waybill.setLoadingMoreEnabled(true);
        friendWaybillListAdapter = new FriendWaybillListAdapter(this,mList);
        rv_my_waybill.setAdapter(friendWaybillListAdapter);

        // Refresh restarts from page 0 with the current filters; load-more reuses pageNo, which an
        // earlier response already advanced.
        rv_my_waybill.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 0;
                getFriendWaybillList(waybillType,state,pageNo,true);

            }

            @Override
            public void onLoadMore() {
                ToastUtil.getInstance().showToast("上拉加载");
                getFriendWaybillList(waybillType,state,pageNo,false);

            }
        });

        // First load uses the defaults: waybillType 1, state 0 (all), page 0, as a refresh.
        getFriendWaybillList(waybillType,state,pageNo,true);
    }

    /**
     * 初始化筛选弹窗
     */
    private void initPopuWindow() {
        // The popup view is inflated once, and its three rows send clicks to this activity's
        // onClick.
        View view = View.inflate(FriendWaybillListActivity.this, R.layout.popuwindow_my_order, null);
        tv_window_client = (TextView) view.findViewById(R.id.tv_window_client);
        tv_window_all = (TextView) view.findViewById(R.id.tv_window_all);
        tv_window_supplier = (TextView) view.findViewById(R.id.tv_window_supplier);
        iv_order_all = (ImageView) view.findViewById(R.id.iv_order_all);
        iv_order_client = (ImageView) view.findViewById(R.id.iv_order_client);
        iv_order_supplier = (ImageView) view.findViewById(R.id.iv_order_supplier);
        rl_order_supplier = (RelativeLayout) view.findViewById(R.id.rl_order_supplier);
        rl_order_client = (RelativeLayout) view.findViewById(R.id.rl_order_client);
        rl_order_all = (RelativeLayout) view.findViewById(R.id.rl_order_all);
        rl_order_all.setOnClickListener(this);
        rl_order_client.setOnClickListener(this);
        rl_order_supplier.setOnClickListener(this);
        // Fills the screen; the final true makes the popup focusable.
        popupWindow = new PopupWindow(view,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        Drawable transparent = ContextCompat.getDrawable(FriendWaybillListActivity.this, R.color.full_transparent_senve);
        popupWindow.setBackgroundDrawable(transparent);
    }
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        toolBarHelper.getToolBarTitleText().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.mipmap.xiajiantou), null);
        toolBarHelper.getToolBarTitleText().setCompoundDrawablePadding(4);
        toolBarHelper.getToolbarTitleImage().setImageResource(R.mipmap.xiajiantou);
        toolBarHelper.getToolBarTitleText().setText("我的运单");
        // The listener reads popupWindow only when tapped, by which time AfterViews has built it;
        // the popup drops below view1.
        toolBarHelper.getToolBarTitleText().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.showAsDropDown(view1);

                    }
                }
        );
        super.onCreateCustomToolBar(toolBarHelper);

    }

    private void closeWindow() {
        // Guards against a dismiss before initPopuWindow has run.
        if (popupWindow != null) {
            popupWindow.dismiss();

        }
    }

    @Override
    public void onClick(View view) {
        // Each branch marks its row green with a visible tick and greys the other two. It then
        // closes the popup, sets state, resets pageNo and reloads as a refresh, so rows from the
        // old filter are cleared.
        switch (view.getId()) {
            case R.id.rl_order_all:
                ToastUtil.getInstance().showToast("all");
                iv_order_client.setVisibility(View.INVISIBLE);
                iv_order_all.setVisibility(View.VISIBLE);
                tv_window_all.setTextColor(Color.parseColor("#21ab38"));
                tv_window_client.setTextColor(Color.parseColor("#666666"));
                tv_window_supplier.setTextColor(Color.parseColor("#666666"));

                iv_order_supplier.setVisibility(View.INVISIBLE);
                closeWindow();
                state = 0;
                pageNo = 0;
                getFriendWaybillList(waybillType,state,pageNo,true);


                break;
            case R.id.rl_order_client:
                tv_window_all.setTextColor(Color.parseColor("#666666"));
                tv_window_client.setTextColor(Color.parseColor("#21ab38"));
                tv_window_supplier.setTextColor(Color.parseColor("#666666"));
                iv_order_client.setVisibility(View.VISIBLE);
                iv_order_supplier.setVisibility(View.INVISIBLE);
                iv_order_all.setVisibility(View.INVISIBLE);
                ToastUtil.getInstance().showToast("client");
                closeWindow();
                state = 2;
                pageNo = 0;
                getFriendWaybillList(waybillType,state,pageNo,true);
                break;
            case R.id.rl_order_supplier:
                tv_window_all.setTextColor(Color.parseColor("#666666"));
                tv_window_client.setTextColor(Color.parseColor("#666666"));
                tv_window_supplier.setTextColor(Color.parseColor("#21ab38"));
                iv_order_all.setVisibility(View.INVISIBLE);
                iv_order_supplier.setVisibility(View.VISIBLE);
                iv_order_client.setVisibility(View.INVISIBLE);

                ToastUtil.getInstance().showToast("suppiler");
                closeWindow();
                state =1;
                pageNo = 0;
                getFriendWaybillList(waybillType,state,pageNo,true);

                break;


        }
    }

    @Click({R.id.tv_order_complete, R.id.tv_order_replace, R.id.tv_order_transport})
    void OnClick(View view) {

        // All six background shapes are loaded on every click; each branch uses three of them.
        Drawable drawable_blue_right = ContextCompat.getDrawable(this, R.drawable.shape_my_order_blue_right);
        Drawable drawable_grey = ContextCompat.getDrawable(this, R.drawable.shape_my_order_grey);
        Drawable drawable_blue = ContextCompat.getDrawable(this, R.drawable.shape_my_order_blue);
        Drawable drawable_grey_left = ContextCompat.getDrawable(this, R.drawable.shape_my_order_grey_left);
        Drawable drawable_grey_middletv_order_replace = ContextCompat.getDrawable(this, R.drawable.shape_my_order_middle_grey);
        Drawable drawable_blue_middletv_order_replace = ContextCompat.getDrawable(this, R.drawable.shape_my_order_middle_blue);

        // The tabs act as one segmented control: replace takes the left shape, transport the
        // middle and complete the right. Selecting a tab sets waybillType, restarts at page 0 and
        // refreshes.
        switch (view.getId()) {
            case R.id.tv_order_transport:
                tv_order_transport.setBackground(drawable_blue_middletv_order_replace);
                tv_order_replace.setBackground(drawable_grey_left);
                tv_order_complete.setBackground(drawable_grey);
                waybillType = 3;
                pageNo = 0;
                getFriendWaybillList(waybillType,state,pageNo,true);

                break;
            case R.id.tv_order_replace:
                tv_order_transport.setBackground(drawable_grey_middletv_order_replace);
                tv_order_replace.setBackground(drawable_blue);
                tv_order_complete.setBackground(drawable_grey);
                waybillType = 1;
                pageNo = 0;
                getFriendWaybillList(waybillType,state,pageNo,true);
                break;
            case R.id.tv_order_complete:
                pageNo = 0;
                tv_order_transport.setBackground(drawable_grey_middletv_order_replace);
                tv_order_replace.setBackground(drawable_grey_left);
                tv_order_complete.setBackground(drawable_blue_right);
                waybillType = 2;
                getFriendWaybillList(waybillType,state,pageNo,true);
                break;

        }

    }

    /**
     * The filters arrive as arguments, so callers pass the current field values. pageSize is fixed
     * at 10, the same threshold BaseCallBack uses to detect the last page. A JSONException is
     * printed and nothing is sent, so no callback ends the refresh or load indicator.
     */
    void getFriendWaybillList(int waybillType, int state, int pageNo, boolean isRefresh) {
        Map<String, String> param = new HashMap<>();
        param.put("waybillType", waybillType + "");
        param.put("state", state + "");
        param.put("pageNum", pageNo + "");
        param.put("pageSize", "10");
        param.put("targetId", mTargetId);
        String json = null;
        try {
            json = JsonUtil.JsonPost(mApplication, "getFriendWaybillList", param);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallBack(isRefresh), Constants.GET_FRIEND_WAYBILL_LIST_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private List<GetWaybillListBean.waybillList> mlist= new ArrayList<>();


    public class BaseCallBack extends StringCallback {
        /**
         * Fixed per request, so a slow refresh reply still clears the list even if a load-more was
         * started after it.
         */
        private boolean mIsRefresh;

        public BaseCallBack(boolean isRefresh) {

            mIsRefresh = isRefresh;
        }

        @Override
        public void onError(Request request, Exception e) {
            // On failure only the indicator that this request started is stopped. pageNo is
            // unchanged, so a retry fetches the same page.
            if (mIsRefresh) {
                rv_my_waybill.refreshComplete();
            } else {
                rv_my_waybill.loadMoreComplete(true);
            }
            ToastUtil.getInstance().showToast("网络连接失败");
        }

        @Override
        public void onResponse(int requestId, String response) {
            switch (requestId) {
                case Constants.GET_FRIEND_WAYBILL_LIST_KEY://往来单位运单列表
                    // Starts each reply as an empty page. An unparsable reply or a result other
                    // than 1 is then treated as zero rows.
                    mlist = new ArrayList<>();
                    GetWaybillListBean bean = JsonUtil.getBean(response, GetWaybillListBean.class);
                    if (bean != null) {
                        if (bean.getHead() != null) {
                            if (bean.getHead().getResult() == 1) {
                                if (bean.getBody() != null) {
                                    mlist = bean.getBody();

                                }
                            } else if (bean.getHead().getResult() == 0) {
                                ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                            }
                        }
                    }
                    // A refresh empties mList before the page is added, so even a failed refresh
                    // leaves the list empty; load-more keeps the existing rows.
                    if (mIsRefresh) {
                        mList.clear();
                        mlist.size();
                        rv_my_waybill.refreshComplete();
                    } else {
                        rv_my_waybill.loadMoreComplete(true);
                    }

                    // A page shorter than pageSize ends paging. For example, 7 rows calls
                    // noMoreLoading, while exactly 10 leaves load-more on.
                    if (mlist.size() < 10) {
                        rv_my_waybill.noMoreLoading();
                    }
                    // This advances the activity's field, not the method parameter of the same
                    // name, so an empty page keeps pageNo where it was.
                    if (!mlist.isEmpty()) {
                        pageNo++;
                    }
                    mList.addAll(mlist);
                    // Refreshes through the adapter the recycler holds, which is
                    // friendWaybillListAdapter over mList.
                    rv_my_waybill.getAdapter().notifyDataSetChanged();


                    break;



                default:
                    break;
            }
        }
    }

}
