/*
 * Lists lease bills one page at a time, filtered by three status tabs, a bill-type dropdown on the
 * toolbar and a keyword of a chosen kind. Every filter change and pull-to-refresh resets pageNum
 * to 1 and calls getRentbillList(true); load-more calls it with false. Filters live in fields that
 * are read when each request is built. BaseCallback parses the reply, replaces or extends
 * mRentbillList depending on the refresh flag, advances pageNum, and stops load-more when a page
 * returns fewer than ten rows.
 */
package com.melsania.cold.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.RentDialog;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.AlreadyLeaseAdapter;
import com.melsania.cold.bean.jsonbean.GetRentbillListBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.lister.RentDialogListener;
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

// 已租仓
@EActivity(R.layout.activity_already_lease)
public class AlreadyLeaseActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{

    @ViewById(R.id.rv_list)
    YRecyclerView rv_list;
    @ViewById(R.id.tabLayout)
    TabLayout mTabLayout;
    @ViewById(R.id.tv_select)
    TextView tv_select;
    @ViewById(R.id.search_edt)
    EditText search_edt;
    private RentDialog rentDialog;
    /**
     * Tab positions 0 to 2 follow this order and are decoded in onTabSelected.
     */
    private static final String[] tableTitles = {"未付款", "使用中", "已过期"};

    /**
     * The tabs set payed and expire in pairs: unpaid (0,0), in use (1,0), expired (1,1).
     */
    private int payed=0;   //租赁单支付状态
    private int expire=0;  //租赁单过期状态(0 正常,1 已过期)
    private int rentbillType=0;  //租赁单类型
    /**
     * Set from the second dialog's position: 1 searches by bill number, 2 by goods name.
     */
    private int keyType=1;  //查询条件1租赁单号2商品名称
    /**
     * Re-read from the search box each time a request is built.
     */
    private String keyword;
    /**
     * One-based page to request next; it grows by one after each parsed response.
     */
    private int pageNum=1;
    /**
     * Shared with alreadyLeaseAdapter; only the callback changes it.
     */
    private List<GetRentbillListBean.RentbillListBean> mRentbillList=new ArrayList<>();
    private AlreadyLeaseAdapter alreadyLeaseAdapter;
    @App
    AppContext appContext;

    @Override
    public void onCreateCustomToolBar(final ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("租赁单");
        // The right toolbar icon opens a mode-1 RentDialog whose chosen position becomes
        // rentbillType.
        final ImageView iv_right = toolBarHelper.getToolbarRightImage();
        iv_right.setImageResource(R.mipmap.dianpu_shengluehao);
        ViewGroup.LayoutParams layoutParams = iv_right.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        iv_right.setLayoutParams(layoutParams);
        iv_right.setPadding(10, 10, 10, 10);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rentDialog = new RentDialog(AlreadyLeaseActivity.this, 1, new RentDialogListener() {
                    @Override
                    public void onConfirmClick(int position) {
                        Log.e("dialog+++++++++++++", position + "");
                        rentbillType=position;
                        pageNum=1;
                        getRentbillList(true);
                        rentDialog.dismiss();
                    }
                });
                rentDialog.showAsDropDown(iv_right);
            }
        });
    }

    @AfterViews
    void initView(){
        initTab();
        search_edt.clearFocus();
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(manager);
        alreadyLeaseAdapter = new AlreadyLeaseAdapter(this, mRentbillList);
        rv_list.setAdapter(alreadyLeaseAdapter);
        // Expire is still 0 here, matching the unpaid tab shown first.
        alreadyLeaseAdapter.setExpire(expire);

        // Any editor action starts a search from the first page; returning true consumes the
        // event.
        search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyword=search_edt.getText().toString().trim();
                pageNum=1;
                getRentbillList(true);
                return true;
            }
        });

        rv_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum=1;
                getRentbillList(true);
            }

            @Override
            public void onLoadMore() {
                getRentbillList(false);
            }
        });

        // Matches the fixed pageSize of "10" sent in each request and the fewer-than-ten end check
        // in the callback.
        rv_list.setRequestPageSize(10);
        pageNum=1;
        getRentbillList(true);
    }

    /**
     * 初始化tabLayout
     */
    private void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String title : tableTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // The listener is added only after the tabs exist, and onTabSelected needs
        // alreadyLeaseAdapter, which initView creates after initTab returns.
        mTabLayout.addOnTabSelectedListener(this);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // There is no default case, so any other position keeps the previous payed and expire
        // values.
        switch (tab.getPosition()) {
            case 0://未付款
                this.payed=0;
                this.expire=0;
                break;
            case 1://使用中
                this.payed=1;
                this.expire=0;
                break;
            case 2://已过期
                this.payed=1;
                this.expire=1;
                break;
        }
        // Tells the adapter the expiry state before the new page loads, so the rows can reflect
        // it.
        alreadyLeaseAdapter.setExpire(expire);
        pageNum=1;
        getRentbillList(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab does not reload.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Click(R.id.tv_select)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select:
                // A mode-2 dialog picks the search kind; the position is stored in keyType even
                // when it is neither 1 nor 2, in which case the label stays unchanged.
                rentDialog = new RentDialog(AlreadyLeaseActivity.this, 2, new RentDialogListener() {
                    @Override
                    public void onConfirmClick(int position) {
                        if (position == 1) {
                            tv_select.setText("租赁单号");
                        } else if (position == 2) {
                            tv_select.setText("商品名称");
                        }
                        keyType=position;
                        pageNum=1;
                        getRentbillList(true);
                        rentDialog.dismiss();
                    }
                });
                rentDialog.showAsDropDown(tv_select);
                break;
        }
    }

    /**
     * Sends the current filters and page as string fields; isRefresh travels with the callback to
     * decide whether the reply replaces or extends the list.
     */
    void getRentbillList(boolean isRefresh){
        try {
            Map<String, String> body = new HashMap<>();
            keyword=search_edt.getText().toString().trim();
            body.put("payed", ""+payed);
            body.put("expire", ""+expire);
            body.put("keyword", keyword);
            body.put("pageNum", ""+pageNum);
            body.put("pageSize", "10");
            body.put("rentbillType", ""+rentbillType);
            body.put("keyType", ""+keyType);


            String json = JsonUtil.JsonPost(appContext, "getRentbillList", body);
            // Id 4051 tags this request; onResponse acts only on that id.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(isRefresh), 4051);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the loading indicator while the request runs and remembers whether the reply is a
     * refresh.
     */
    public class BaseCallback extends StringCallback {
        private boolean mIsRefresh;

        @Override
        public void onBefore(final Request request) {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        public BaseCallback(boolean isRefresh) {
            mIsRefresh = isRefresh;
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case 4051:
                    GetRentbillListBean getRentbillListBean = JsonUtil.getBean(response, GetRentbillListBean.class);
                    List<GetRentbillListBean.RentbillListBean> list = new ArrayList<>();
                    if (getRentbillListBean != null) {
                        if (getRentbillListBean.getHead() != null) {
                            // A result of 1 copies the rows and a result of 0 shows the server
                            // message; a missing head or any other result leaves list empty.
                            if (getRentbillListBean.getHead().getResult() == 1) {//正常
                                if (getRentbillListBean.getBody() != null) {
                                    list.clear();
                                    list.addAll(getRentbillListBean.getBody());
                                    alreadyLeaseAdapter.notifyDataSetChanged();
                                }
                            } else if (getRentbillListBean.getHead().getResult() == 0) {
                                ToastUtil.getInstance().showToast(getRentbillListBean.getHead().getRepMsg());
                            }
                        }
                    }

                    // A refresh clears the old rows before appending, so page 1 replaces the list.
                    // For example, 10 rows on refresh leave 10 rows and pageNum 2.
                    if (mIsRefresh) {
                        mRentbillList.clear();
                        rv_list.refreshComplete();
                    } else {
                        rv_list.loadMoreComplete(true);
                    }
                    // A short page is treated as the last one. For example, page 3 returning 4
                    // rows, or an empty or failed reply, stops load-more.
                    if (list.size() < 10) {
                        rv_list.noMoreLoading();
                    }
                    // This runs even when the server reported an error or returned no rows.
                    pageNum++;
                    mRentbillList.addAll(list);
                    rv_list.getAdapter().notifyDataSetChanged();
                    break;
            }
        }

        /**
         * Only ends the refresh or load-more indicator and shows a toast; pageNum and the list
         * stay the same, so the next attempt asks for the same page.
         */
        @Override
        public void onError(final Request request, final Exception e) {
            if (mIsRefresh) {
                rv_list.refreshComplete();
            } else {
                rv_list.loadMoreComplete(true);
            }
            ToastUtil.getInstance().showToast("网络请求失败");
        }
    }
}
