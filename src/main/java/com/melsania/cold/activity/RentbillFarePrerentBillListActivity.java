/*
 * Shows one day's prepaid-rent bill entries. The activity receives the date, shelf count, day's
 * spend and a prepay record id as extras, fills three header labels, and then posts a request
 * built from the prepay record id and the rent type. When the reply's result code is 1, its body
 * is appended to the shared list and the adapter is attached to the RecyclerView; for any other
 * code the server's message is toasted. Tapping a row opens AlreadyLeasePreListActivity_ with the
 * rent type, that row's order id and time, and a fixed oType of 4.
 */
package com.melsania.cold.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.RentbillFarePrerentBillListAdapter;
import com.melsania.cold.bean.jsonbean.GetRentbillFarePrerentBillListBean;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_rentbill_fare_prerent_bill_list)
public class RentbillFarePrerentBillListActivity extends BaseActivity{

    /**
     * Extras are filled in before init runs; any extra the launching intent leaves out keeps its
     * Java default (null or 0).
     */
    @Extra
    String time;
    @Extra
    String recordId;
    @Extra
    int whRentType;
    @Extra
    String preRecordId;
    @Extra
    int shelves;
    @Extra
    String money;

    @ViewById
    RecyclerView rc_list;
    @ViewById
    TextView tv_ton_num,tv_money,tv_time;
    RentbillFarePrerentBillListAdapter prerentBillListAdapter;
    @App
    AppContext appContext;

    /**
     * This list is shared with the adapter and grows through addAll in the response callback, so
     * another reply would add rows after the existing ones.
     */
    List<GetRentbillFarePrerentBillListBean.RentbillFarePrerentBillListBean> prerentBillList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("详情");
    }

    @AfterViews
    void init(){
        //页面初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_list.setLayoutManager(layoutManager);

        // The adapter is built here but attached to rc_list only after a successful reply, so the
        // list shows nothing until then.
        prerentBillListAdapter = new RentbillFarePrerentBillListAdapter(appContext,prerentBillList);

        // Go by the text, not the ids: tv_money shows the shelf count and tv_ton_num shows the
        // day's amount.
        tv_money.setText("累计租用货架:"+shelves+"架");
        tv_ton_num.setText("当日消费金额："+money+"元");
        tv_time.setText(time);

        // The adapter reports the tapped row's order id and time. whRentType is passed on
        // unchanged, and oType is always 4 from this screen.
        prerentBillListAdapter.OnItemClickListener((position, view, rentOrderId, rentTime1)->{
            Bundle bundle = new Bundle();
            bundle.putInt("whRentType",whRentType);
            bundle.putInt("oType",4);
            bundle.putString("rentOrderId",rentOrderId);
            bundle.putString("time",rentTime1);
            openActivity(AlreadyLeasePreListActivity_.class,bundle);
        });

        getRentbillFarePrerentBillList();
    }

    /*
     *获取费用账单-预付款账单列表
     */
    void getRentbillFarePrerentBillList(){
        // Only a JSONException from building the request body is caught; it is printed and no
        // request is sent.
        try{
            Map<String, String> map = new HashMap<String, String>();
            map.put("preRecordId",preRecordId);
            // The rent type is sent as its decimal string, so 2 becomes "2".
            map.put("whRentType",whRentType+"");
            String url = JsonUtil.JsonPost(appContext,"getRentbillFarePrerentBillList", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(url)
                    .build()
                    .connTimeOut(30 * 1000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the reply for this screen's request. A failed call only shows a toast.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }
        @Override
        public void onResponse(int reqCode, String result) {
            //返回获取费用账单-预付款账单列表
            if (reqCode == Constants.ACTIVITY_POSTTYPE_TWO_KEY){
                GetRentbillFarePrerentBillListBean bean = JsonUtil.getBean(result, GetRentbillFarePrerentBillListBean.class);
                // A parsed bean with result 1 fills the list. A parsed bean with any other result
                // toasts its repMsg, and a reply that does not parse (null bean) changes nothing.
                if (bean != null && bean.getHead().getResult() == 1) {
                    prerentBillList.addAll(bean.getBody());
                    prerentBillListAdapter.setData(prerentBillList);
                    rc_list.setAdapter(prerentBillListAdapter);
                }else if (bean != null) {
                    ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                }
            }
        }
    }

}
