/*
 * Shows a list of commodities received in the "unGoodsList" extra and lets the user act on each
 * one, depending on oType. initViews fills mDatas and hands it to VerifyGoodsAdapter. It then
 * routes row events to one of three actions: an add request to the server, opening
 * RelateGoodsActivity_ to link the commodity, or toggling the row's selection. Selection is kept
 * on each CommodityBean's isSelect flag (1 selected, 0 not). The row handler, the select-all
 * checkbox and the confirm button all read or write that flag, and the confirm button forwards the
 * selected rows to IntelligenceRentActivity_. A row leaves mDatas when a link returns result 200
 * or when the server accepts an add; nowPos carries the row index from the add request to
 * BaseCallback.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.VerifyGoodsAdapter;
import com.melsania.cold.bean.jsonbean.BodyBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_verify_goods)
public class VerifyGoodsActivity extends BaseActivity {
    @ViewById
    CheckBox cb_select_all;
    @ViewById
    RelativeLayout rl_bottom;
    @ViewById
    RelativeLayout rl_tip;
    /**
     * Filled from the "oType" extra before initViews runs; 1 shows the bottom bar and ignores add
     * clicks, 5 hides the bar.
     */
    @Extra("oType")
    int oType;
    @ViewById
    RecyclerView rv_verify_goods;
    @ViewById
    TextView tv_tip;
    @ViewById
    TextView tv_select_goods_num;
    @App
    AppContext mApplication;
    private VerifyGoodsAdapter verifyGoodsAdapter;
    /**
     * The adapter is built over this same list, so each change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<StoreDetailBeanList.CommodityBean> mDatas = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("验证商品");
        ImageView toolbarRightImage = toolbar.getToolbarRightImage();
        toolbarRightImage.setImageResource(R.mipmap.ic_delete_blue);
        toolbarRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @AfterViews
    void initViews() {
        // Any oType other than 1 or 5 leaves rl_bottom and tv_tip as the layout defines them.
        if (oType == 1) {
            rl_bottom.setVisibility(View.VISIBLE);
            tv_tip.setText("系统检测出您选中的以下商品没有租赁仓位，请对以下商品进行必要的操作，以便正常使用。");
        } else if (oType == 5) {
            rl_bottom.setVisibility(View.GONE);
        }
        // Requires the "unGoodsList" extra to hold a serializable list of CommodityBean; its items
        // are appended to mDatas.
        mDatas.addAll((ArrayList)getIntent().getSerializableExtra("unGoodsList"));
        verifyGoodsAdapter = new VerifyGoodsAdapter(this, mDatas);
        rv_verify_goods.setAdapter(verifyGoodsAdapter);
        verifyGoodsAdapter.setOType(oType);
        rv_verify_goods.setLayoutManager(new LinearLayoutManager(VerifyGoodsActivity.this));
        verifyGoodsAdapter.setOnItemClickListener(new VerifyGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, View v, int position, int isSelect) {
                switch (position) {
                    case 3://新增
                        if (oType != 1) {
                            // nowPos must be stored before the request, because onResponse removes
                            // mDatas.get(nowPos) when the add succeeds.
                            nowPos = pos;
                            WHOperateServerCommodity(1, mDatas.get(pos).getCommodityId(), "");
                        }
                        break;
                    case 2://关联商品
                        Intent intent = new Intent(VerifyGoodsActivity.this, RelateGoodsActivity_.class);
                        intent.putExtra("commodityId", mDatas.get(pos).getCommodityId());
                        startActivityForResult(intent, 1);
                        break;
                    case 4://单个点击
                        mDatas.get(pos).setIsSelect(isSelect);
                        verifyGoodsAdapter.notifyDataSetChanged();
                        // The count is rebuilt from every row's flag, so it stays right after
                        // select-all; with 3 rows and 2 selected the label reads "2件" and
                        // select-all is unchecked, while 3 of 3 checks it.
                        int selectNum = 0;
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).getIsSelect() == 1) {
                                selectNum++;
                            }
                        }
                        if (selectNum == mDatas.size()) {
                            cb_select_all.setChecked(true);
                        } else {
                            cb_select_all.setChecked(false);
                        }
                        tv_select_goods_num.setText(selectNum + "件");
                        break;
                }
            }
        });
    }

    @Click({R.id.iv_close, R.id.cb_select_all, R.id.btn_sure})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                rl_tip.setVisibility(View.GONE);
                break;
            case R.id.btn_sure://带上选中的商品跳转到智能租赁界面
                // Gathers rows with isSelect 1 in list order; an empty result shows a toast and
                // stops before any navigation.
                List<StoreDetailBeanList.CommodityBean> selectMDatas = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getIsSelect()==1){
                        selectMDatas.add(mDatas.get(i));
                    }
                }
                if (selectMDatas.size()==0){
                    ToastUtil.getInstance().showToast("您还没有选择新租的商品");
                    return;
                }
                Intent intent = new Intent(VerifyGoodsActivity.this, IntelligenceRentActivity_.class);
                // The next screen receives oType 2 and the selected beans as a serializable list.
                intent.putExtra("oType", 2);
                intent.putExtra("goodsList", (Serializable) selectMDatas);
                startActivity(intent);
                break;
            case R.id.cb_select_all:
                // isChecked already holds the state after the click, so the box drives every row.
                setAllChecked(cb_select_all.isChecked());
                break;
        }
    }

    /**
     * Writes 1 or 0 into every row's isSelect and sets the count label to the full size or "0件",
     * matching what the per-row recount would give.
     */
    private void setAllChecked(boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setIsSelect(1);
            }
            tv_select_goods_num.setText(mDatas.size() + "件");
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setIsSelect(0);
            }
            tv_select_goods_num.setText("0件");
        }

        verifyGoodsAdapter.notifyDataSetChanged();
    }

    //新增仓库商品
    void WHOperateServerCommodity(int type, String id, String connectId) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("type", type + "");
            map.put("id", id);
            map.put("connectId", connectId);
            String value = JsonUtil.JsonPost(mApplication, "WHOperateServerCommodity", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(value)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Written by the add handler and read by BaseCallback.onResponse.
     */
    private int nowPos;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when launching the link screen; only result code 200
        // changes the list.
        if (requestCode == 1 && resultCode == 200) {
            String relatedCommodityId = data.getStringExtra("relatedCommodityId");
            // Removes the first row whose commodityId equals the returned relatedCommodityId;
            // break stops after that single removal.
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getCommodityId().equals(relatedCommodityId)) {
                    mDatas.remove(i);
                    verifyGoodsAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Receives replies to the add request; onAfter calls dismissLoading, and onError shows a retry
     * toast.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void inProgress(float progress) {

        }

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

        @Override
        public void onResponse(int requestId, String response) {
            // Replies with another tag, a null body or a null head are ignored; head result 1
            // removes row nowPos, and any other result shows the server's repMsg.
            if (requestId == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                BodyBean bodyBean = JsonUtil.getBean(response, BodyBean.class);
                if (bodyBean != null && bodyBean.getHead() != null) {
                    if (bodyBean.getHead().getResult() == 1) {
                        mDatas.remove(nowPos);
                        verifyGoodsAdapter.notifyDataSetChanged();
                        ToastUtil.getInstance().showToast("新增成功");
                    } else {
                        ToastUtil.getInstance().showToast(bodyBean.getHead().getRepMsg());
                    }
                }
            }
        }
    }

}
