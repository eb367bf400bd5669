/*
 * Lets the user pick quantities of one commodity from the rent bills available at a goods
 * location, and gathers the picks into one change-request bean. The extras supply the commodity,
 * tId, glId and display names. initView posts a request for the available rent bills and sets up a
 * non-paging list whose adapter reports quantity changes. position_SF decides which side of
 * mPostBean (the F or S list) receives entries: a type-0 event inserts or updates the entry for a
 * rent bill, and a type-1 event overwrites its count or removes it at zero. Pressing OK posts an
 * intent carrying mPostBean, plus the AllRentedGLTypeActivity class, on the EventBus and then
 * finishes.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.AvailableGLOfRentBillAdapter;
import com.melsania.cold.bean.jsonbean.GetAvailableGLOfRentBillBean;
import com.melsania.cold.bean.jsonbean.changeCommodityInGoodLocationBean;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

@EActivity(R.layout.activity_rented_gltype)
public class RentedGLTypeActivity extends BaseActivity {

    @ViewById(R.id.recyclerView)
    YRecyclerView recyclerView;
    @ViewById(R.id.btn_ok)
    Button btn_ok;

    @Extra String commodityId;
    @Extra String mTId;
    @Extra String mGlId;
    @Extra String mGlName;
    @Extra String mGlIdName;
    /**
     * A value of 0 fills commodityFId and the F list, and 1 fills commoditySId and the S list. Any
     * other value makes item events change nothing.
     */
    @Extra int position_SF;
    @App
    AppContext mApplication;

    /**
     * These are the rows the adapter shows; the response callback fills them.
     */
    List<GetAvailableGLOfRentBillBean.AvailableGLOfRentBillBean> mList = new ArrayList<>();
    List<changeCommodityInGoodLocationBean> mPostBeanList = new ArrayList<>();
    /**
     * One bean collects every tap and is sent on OK. The code treats a null F or S list as having
     * no entries yet.
     */
    changeCommodityInGoodLocationBean mPostBean = new changeCommodityInGoodLocationBean();

    AvailableGLOfRentBillAdapter adapter;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText(mGlIdName);
    }

    @AfterViews
    void initView(){
        // The callback appends rows to mList and refreshes them through notifyDataSetChanged on
        // the adapter set up below.
        getAvailableGLOfRentBill();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mApplication);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Paging is off, so the whole list arrives in a single reply.
        recyclerView.setLoadingMoreEnabled(false);

        adapter = new AvailableGLOfRentBillAdapter(this,mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new AvailableGLOfRentBillAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, String mRentBillId, int count, int type) { //type 0-->数量，1-->删除
                // Fresh beans and lists are made for each event. They are kept only when a new
                // entry has to be added.
                changeCommodityInGoodLocationBean.CommodityFBean mCommodityFBean = new changeCommodityInGoodLocationBean.CommodityFBean();
                changeCommodityInGoodLocationBean.CommoditySBean mCommoditySBean = new changeCommodityInGoodLocationBean.CommoditySBean();
                List<changeCommodityInGoodLocationBean.CommoditySBean> mCommoditySBeanList = new ArrayList<>();
                List<changeCommodityInGoodLocationBean.CommodityFBean> mCommodityFBeanList = new ArrayList<>();

                switch (type){
                    case 0:      //数量
                        if (position_SF == 0){
                            mPostBean.setCommodityFId(commodityId);
                            // On the first entry a one-element list is started; for example, rent
                            // bill R1 with count 3 gives F = [R1:3].
                            if (mPostBean.getCommodityF() == null){
                                mCommodityFBean.setTId(mTId);
                                mCommodityFBean.setGlId(mGlId);
                                mCommodityFBean.setRentBillId(mRentBillId);
                                mCommodityFBean.setCount(count+"");
                                mCommodityFBean.setmGlName(mGlName);
                                mCommodityFBeanList.add(mCommodityFBean);
                                mPostBean.setCommodityF(mCommodityFBeanList);
                            }else {
                                // Every entry with the same rent bill id is updated. Counts are
                                // stored as strings, so 5 becomes "5".
                                boolean found = false;
                                for (int i = 0; i < mPostBean.getCommodityF().size(); i++) {
                                    if (mPostBean.getCommodityF().get(i).getRentBillId().equals(mRentBillId)){
                                        mPostBean.getCommodityF().get(i).setCount(count+"");
                                        found = true;
                                    }
                                }
                                if (!found){
                                        mCommodityFBean.setTId(mTId);
                                        mCommodityFBean.setGlId(mGlId);
                                        mCommodityFBean.setRentBillId(mRentBillId);
                                        mCommodityFBean.setCount(count+"");
                                        mCommodityFBean.setmGlName(mGlName);
                                        // A new list is built from the old entries plus the new
                                        // one and replaces the old reference; for example, [R1:3]
                                        // followed by R2 with count 2 gives [R1:3, R2:2].
                                        mCommodityFBeanList.addAll(mPostBean.getCommodityF());
                                        mCommodityFBeanList.add(mCommodityFBean);
                                        mPostBean.setCommodityF(mCommodityFBeanList);
                                }
                            }
                        }else if (position_SF == 1){
                            // The same steps as the F side, keyed on commoditySId and the S list.
                            mPostBean.setCommoditySId(commodityId);
                            if (mPostBean.getCommodityS() == null){
                                mCommoditySBean.setTId(mTId);
                                mCommoditySBean.setGlId(mGlId);
                                mCommoditySBean.setRentBillId(mRentBillId);
                                mCommoditySBean.setCount(count+"");
                                mCommoditySBean.setmGlName(mGlName);
                                mCommoditySBeanList.add(mCommoditySBean);
                                mPostBean.setCommodityS(mCommoditySBeanList);
                            }else {
                                boolean found = false;
                                for (int i = 0; i < mPostBean.getCommodityS().size(); i++) {
                                    if (mPostBean.getCommodityS().get(i).getRentBillId().equals(mRentBillId)){
                                        mPostBean.getCommodityS().get(i).setCount(count+"");
                                        found = true;
                                    }
                                }
                                if (!found){
                                        mCommoditySBean.setTId(mTId);
                                        mCommoditySBean.setGlId(mGlId);
                                        mCommoditySBean.setRentBillId(mRentBillId);
                                        mCommoditySBean.setCount(count+"");
                                        mCommoditySBean.setmGlName(mGlName);
                                        mCommoditySBeanList.addAll(mPostBean.getCommodityS());
                                        mCommoditySBeanList.add(mCommoditySBean);
                                        mPostBean.setCommodityS(mCommoditySBeanList);
                                }
                            }
                        }
                        break;
                    case 1:     //删除
                        if (position_SF == 0){
                            // Type 1 walks the list for the chosen side, which must already exist.
                            // A count of 0 removes the matching entry and any other count
                            // overwrites it; for example, R1 at 3 lowered to 2 stores "2".
                            for (int i = 0; i < mPostBean.getCommodityF().size(); i++) {
                                if (mPostBean.getCommodityF().get(i).getRentBillId().equals(mRentBillId)){
                                    if (count == 0){
                                        mPostBean.getCommodityF().remove(i);
                                    }else {
                                        mPostBean.getCommodityF().get(i).setCount(count+"");
                                    }
                                }
                            }
                        }else if (position_SF == 1){
                            for (int i = 0; i < mPostBean.getCommodityS().size(); i++) {
                                if (mPostBean.getCommodityS().get(i).getRentBillId().equals(mRentBillId)){
                                    if (count == 0){
                                        mPostBean.getCommodityS().remove(i);
                                    }else {
                                        mPostBean.getCommodityS().get(i).setCount(count+"");
                                    }
                                }
                            }
                        }
                        break;
                }

            }

        });

    }

    @Click(R.id.btn_ok)
    void onClick(View view){
        switch (view.getId()){
            // The handler is bound only to btn_ok, so this is the only case reached.
            case R.id.btn_ok:
                //跳转核查所选物品界面
                Intent intent = new Intent(this, VerifySelectGoodsActivity_.class);
                // The bean travels in the intent's extras. The intent is not started here; it is
                // posted as an event.
                intent.putExtra("mPostBean",mPostBean);
                // Two events are posted: first the intent for whichever subscriber handles Intent
                // events, then the AllRentedGLTypeActivity class object. This screen then
                // finishes.
                EventBus.getDefault().post(intent);
                EventBus.getDefault().post(AllRentedGLTypeActivity.class);
                finish();
                break;
        }
    }

    /*
     * 获取租价单可移入商品
     */
    void getAvailableGLOfRentBill()  {
        try {
            Map<String, String> mPostMap = new HashMap<String, String>();
            // Three filters are sent: commodity, tId and glId. A missing extra goes into the map
            // as a null value.
            mPostMap.put("commodityId", commodityId);
            mPostMap.put("tId", mTId);
            mPostMap.put("glId", mGlId);
            String s = JsonUtil.JsonPost(mApplication, "getAvailableGLOfRentBill", mPostMap);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network errors are not reported here, so the list stays as it was.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception e) {

        }
        @Override
        public void onResponse(int reqCode, String result) {
            if (reqCode == Constants.ACTIVITY_POSTTYPE_ONE_KEY){
                GetAvailableGLOfRentBillBean mBean = JsonUtil.getBean(result,GetAvailableGLOfRentBillBean.class);
                // A null bean or a missing head is dropped. Result 1 appends the body, result 0
                // toasts the message, and other codes do nothing.
                if (mBean != null && mBean.getHead() != null){
                    if (mBean.getHead().getResult() == 1){
                        //接受租价单列表返回数据
                        mList.addAll(mBean.getBody());
                        adapter.notifyDataSetChanged();
                    }else if (mBean.getHead().getResult() == 0){
                        ToastUtil.getInstance().showToast(mBean.getHead().getRepMsg());
                    }
                }
            }
        }

    }

}
