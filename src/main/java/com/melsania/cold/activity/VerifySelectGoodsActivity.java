/*
 * Shows two commodities handed in through the launching Intent, lets the user pick rent-bill
 * entries for each one, and submits the combined selection to the server. initView reads the list,
 * fills the two header blocks and stores both commodity ids in mPostBean. Selections arrive as
 * EventBus Intent events in onMoonEvent, which merges them into mPostBean by rent bill id,
 * rebuilds both lists and enables the confirm button. Pressing confirm runs getAllRentedGLType,
 * whose BaseCallback opens the end screen and finishes this one on success. EventBus registration
 * in initView must be matched by the unregister in onDestroy.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.SelectGoodsListAdapterF;
import com.melsania.cold.adapter.SelectGoodsListAdapterS;
import com.melsania.cold.adapter.VerifySelectGoodsAdapter;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.bean.jsonbean.changeCommodityInGoodLocationBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

@EActivity(R.layout.activity_verify_select_goods)
public class VerifySelectGoodsActivity extends BaseActivity {
    /**
     * Views with the _f suffix describe the commodity at index 0 of the incoming list.
     */
    @ViewById(R.id.btn_ok)
    Button btn_ok;
    @ViewById(R.id.tv_select_f)
    TextView tv_select_f;
    @ViewById(R.id.tv_goods_name_f)
    TextView tv_goods_name_f;
    @ViewById(R.id.tv_money_f)
    TextView tv_money_f;
    @ViewById(R.id.tv_size_f)
    TextView tv_size_f;
    @ViewById(R.id.rc_select_list_f)
    RecyclerView rc_select_list_f;

    /**
     * Views with the _s suffix describe the commodity at index 1.
     */
    @ViewById(R.id.tv_select_s)
    TextView tv_select_s;
    @ViewById(R.id.tv_goods_name_s)
    TextView tv_goods_name_s;
    @ViewById(R.id.tv_money_s)
    TextView tv_money_s;
    @ViewById(R.id.tv_size_s)
    TextView tv_size_s;
    @ViewById(R.id.rc_select_list_s)
    RecyclerView rc_select_list_s;
    /**
     * Injected in VerifySelectGoodsActivity_.init_ before super.onCreate. It is used as the
     * Context for the layout managers, intents and adapters.
     */
    @App
    AppContext mApplication;
    VerifySelectGoodsAdapter adapter;
    /**
     * The field starts as an empty list and is replaced in initView by the Intent extra.
     */
    List<StoreDetailBeanList.CommodityBean> mSelectCommodityLists = new ArrayList<>();
    /**
     * Holds the request that gets submitted: the two commodity ids plus the CommodityF and
     * CommodityS selection lists. Both lists stay null until an event or a submission fills them
     * in.
     */
    changeCommodityInGoodLocationBean mPostBean = new changeCommodityInGoodLocationBean();
    /**
     * Passed to the picker screen, so it knows which commodity the rent bills are for.
     */
    String commodityId_f;
    String commodityId_s;
    /**
     * Both adapters are rebuilt from mPostBean on every onMoonEvent.
     */
    SelectGoodsListAdapterF adapterF;
    SelectGoodsListAdapterS adapterS;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("选择商品");
    }

    @AfterViews
    void initView() {
        // The extra must be a serializable list with at least two commodities, because indexes 0
        // and 1 are read below.
        mSelectCommodityLists = (List<StoreDetailBeanList.CommodityBean>) getIntent().getSerializableExtra("mSelectCommodityLists");
        // Registering here lets onMoonEvent receive Intent events for as long as this screen
        // lives. onDestroy undoes it.
        EventBus.getDefault().register(this);
        tv_goods_name_f.setText(mSelectCommodityLists.get(0).getName());
        // Each dimension is multiplied by 10.0F before display. For example, width 2, length 3 and
        // height 4 show as 20.0x30.0x40.0.
        tv_size_f.setText("规格 " + mSelectCommodityLists.get(0).getWidth() * 10.0F + "x" + mSelectCommodityLists.get(0).getLength() * 10.0F + "x" + mSelectCommodityLists.get(0).getHeigh() * 10.0F + "");
        // A getTargetCustom() of 1 selects the target price. Any other value falls back to the
        // original price. Either way the text ends with "/" plus the unit.
        if (mSelectCommodityLists.get(0).getTargetCustom() == 1) {
            tv_money_f.setText("价格 " + mSelectCommodityLists.get(0).getTargetPrice() + "/" + mSelectCommodityLists.get(0).getUnit());
        } else {
            tv_money_f.setText("价格 " + mSelectCommodityLists.get(0).getOriginalPrice() + "/" + mSelectCommodityLists.get(0).getUnit());
        }
        commodityId_f = mSelectCommodityLists.get(0).getCommodityId();

        tv_goods_name_s.setText(mSelectCommodityLists.get(1).getName());
        tv_size_s.setText("规格 " + mSelectCommodityLists.get(1).getWidth() * 10.0F + "x" + mSelectCommodityLists.get(1).getLength() * 10.0F + "x" + mSelectCommodityLists.get(1).getHeigh() * 10.0F + "");
        if (mSelectCommodityLists.get(1).getTargetCustom() == 1) {
            tv_money_s.setText("价格 " + mSelectCommodityLists.get(1).getTargetPrice() + "/" + mSelectCommodityLists.get(1).getUnit());
        } else {
            tv_money_s.setText("价格 " + mSelectCommodityLists.get(1).getOriginalPrice() + "/" + mSelectCommodityLists.get(1).getUnit());
        }
        commodityId_s = mSelectCommodityLists.get(1).getCommodityId();
        // The ids are copied into the request now, so the submitted bean names both commodities
        // even when no rent bill was picked.
        mPostBean.setCommodityFId(mSelectCommodityLists.get(0).getCommodityId());
        mPostBean.setCommoditySId(mSelectCommodityLists.get(1).getCommodityId());

        // A LayoutManager can be attached to only one RecyclerView, so each list gets its own. No
        // adapters are set yet, so both lists stay empty until the first event.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mApplication);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager mLayoutManager_s = new LinearLayoutManager(mApplication);
        mLayoutManager_s.setOrientation(LinearLayoutManager.VERTICAL);

        rc_select_list_f.setLayoutManager(mLayoutManager);
        rc_select_list_s.setLayoutManager(mLayoutManager_s);
    }

    /**
     * One handler serves all three views. VerifySelectGoodsActivity_ attaches the listeners.
     */
    @Click({R.id.tv_select_f, R.id.tv_select_s, R.id.btn_ok})
    void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_select_f:
                // The first commodity opens the picker with position 0 and request code 1. The
                // second uses position 1 and request code 2.
                intent = new Intent(mApplication, AllRentedGLTypeActivity_.class);
                intent.putExtra("commodityId", commodityId_f);
                intent.putExtra("position", 0);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_select_s:
                intent = new Intent(mApplication, AllRentedGLTypeActivity_.class);
                intent.putExtra("commodityId", commodityId_s);
                intent.putExtra("position", 1);
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_ok:
                getAllRentedGLType();
                break;
        }
    }

    /**
     * Builds the JSON request from mPostBean and posts it.
     */
    void getAllRentedGLType() {
        try {
            ArrayList<changeCommodityInGoodLocationBean.CommodityFBean> mCommodityFBean = new ArrayList<>();
            ArrayList<changeCommodityInGoodLocationBean.CommoditySBean> mCommoditySBean = new ArrayList<>();

            // A null list is replaced with an empty one so that both lists exist at serialization.
            // The replacement stays in mPostBean, so any later event takes the merge branch in
            // onMoonEvent.
            if (mPostBean.getCommodityS() == null) {
                mPostBean.setCommodityS(mCommoditySBean);
            }
            if (mPostBean.getCommodityF() == null) {
                mPostBean.setCommodityF(mCommodityFBean);
            }
            // If building the JSON throws, the catch only prints the trace: no request is sent and
            // the user gets no message.
            String json = JsonUtil.JsonPost(mApplication, "changeCommodityInGoodLocation", mPostBean);
            // Constants.ACTIVITY_POSTTYPE_ONE_KEY comes back as requestId in
            // BaseCallback.onResponse.
            OkHttpUtils
                    .postString()// 提交字符串
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so the callback can reach mApplication, startActivity and finish.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            // Any failure leaves the screen open, so the user can press confirm again.
            ToastUtil.getInstance().showToast("提交失败，请检查网络后重试");
        }

        @Override
        public void onResponse(int requestId, String response) {
            switch (requestId) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // An unparseable response gives null and is ignored. A result of 1 means
                    // success and 0 shows the server message. Any other result does nothing.
                    HeadBean changeCommodityInGoodLocationBean = JsonUtil.getBean(response, HeadBean.class);
                    if (changeCommodityInGoodLocationBean != null) {
                        if (changeCommodityInGoodLocationBean.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast(changeCommodityInGoodLocationBean.getHead().getRepMsg());
                            Intent intent = new Intent(mApplication, VerifySelectGoodsEndActivity_.class);
                            // The class object is posted before navigating away, so its
                            // subscribers hear about the change while this screen still exists.
                            EventBus.getDefault().post(SelectGoodsActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (changeCommodityInGoodLocationBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(changeCommodityInGoodLocationBean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Merges one batch of selections into mPostBean, then redraws. Example: local F holds bill A
     * with count 2, and the incoming F holds A with count 5 and B with count 1. Afterwards local F
     * is A with count 5, then B with count 1. Matching entries get only their count overwritten;
     * new ones are appended in arrival order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Intent intent) {
        changeCommodityInGoodLocationBean mBean = new changeCommodityInGoodLocationBean();
        // The Intent must carry a changeCommodityInGoodLocationBean under "mPostBean". The object
        // built on the line above is replaced here.
        mBean = (changeCommodityInGoodLocationBean) intent.getSerializableExtra("mPostBean");
        if (mPostBean != null) {
            if (mBean.getCommodityF() != null && mPostBean.getCommodityF() != null) {
                for (int i = 0; i < mBean.getCommodityF().size(); i++) {
                    boolean isAdd = true;
                    for (int j = 0; j < mPostBean.getCommodityF().size(); j++) {
                        if (mPostBean.getCommodityF().get(j).getRentBillId().equals(mBean.getCommodityF().get(i).getRentBillId())) {
                            mPostBean.getCommodityF().get(j).setCount(mBean.getCommodityF().get(i).getCount());
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        mPostBean.getCommodityF().add(mBean.getCommodityF().get(i));
                    }
                }
            } else if (mBean.getCommodityF() != null && mPostBean.getCommodityF() == null) {
                List<changeCommodityInGoodLocationBean.CommodityFBean> mList = new ArrayList<>();
                mList.addAll(mBean.getCommodityF());
                mPostBean.setCommodityF(mList);
            }

            // Same merge as above, applied to the second commodity's list.
            if (mBean.getCommodityS() != null && mPostBean.getCommodityS() != null) {
                for (int i = 0; i < mBean.getCommodityS().size(); i++) {
                    boolean isAdd = true;
                    for (int j = 0; j < mPostBean.getCommodityS().size(); j++) {
                        if (mPostBean.getCommodityS().get(j).getRentBillId().equals(mBean.getCommodityS().get(i).getRentBillId())) {
                            mPostBean.getCommodityS().get(j).setCount(mBean.getCommodityS().get(i).getCount());
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        mPostBean.getCommodityS().add(mBean.getCommodityS().get(i));
                    }
                }
            } else if (mBean.getCommodityS() != null && mPostBean.getCommodityS() == null) {
                List<changeCommodityInGoodLocationBean.CommoditySBean> mSList = new ArrayList<>();
                mSList.addAll(mBean.getCommodityS());
                mPostBean.setCommodityS(mSList);
            }
        }
        //f列表
        if (mPostBean.getCommodityF() != null) {
            // The adapter receives the whole mPostBean and shows its CommodityF list.
            adapterF = new SelectGoodsListAdapterF(mApplication, mPostBean);
            rc_select_list_f.setAdapter(adapterF);
            adapterF.setOnItemClickListener(new SelectGoodsListAdapterF.OnItemClickListener() {
                @Override
                public void onItemClickListener(int position, String RentBillId) {
                    // Removes the tapped entry from mPostBean itself. Re-setting the same adapter
                    // then forces the list to redraw.
                    mPostBean.getCommodityF().remove(position);
                    rc_select_list_f.setAdapter(adapterF);
                }
            });
        }
        //s列表
        if (mPostBean.getCommodityS() != null) {
            adapterS = new SelectGoodsListAdapterS(mApplication, mPostBean);
            rc_select_list_s.setAdapter(adapterS);
            adapterS.setOnItemClickListener(new SelectGoodsListAdapterS.OnItemClickListener() {
                @Override
                public void onItemClickListener(int position, String RentBillId) {
                    // Same as for the F list: remove from mPostBean, then re-set the adapter to
                    // redraw.
                    mPostBean.getCommodityS().remove(position);
                    rc_select_list_s.setAdapter(adapterS);
                }
            });
        }
        //传值判断
        if (mPostBean.getCommodityF() != null || mPostBean.getCommodityS() != null) {
            btn_ok.setEnabled(true);
            btn_ok.setBackgroundResource(R.drawable.shape_blue_bytton);
        } else if (mPostBean.getCommodityF() == null && mPostBean.getCommodityS() == null) {
            btn_ok.setEnabled(false);
            btn_ok.setBackgroundResource(R.drawable.shape_gray_button);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
