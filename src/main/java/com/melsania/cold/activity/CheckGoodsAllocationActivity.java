/*
 * Lists the locations of one commodity in a vertical YRecyclerView. initView reads commodityId,
 * wId and tId from the Intent, attaches an adapter backed by mlist and posts one request.
 * BaseCallback parses the reply and appends its body to mlist before notifying the adapter. The
 * adapter and the callback share mlist, so that list has to exist before the request is sent.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.CheckGoodsAllocationAdapter;
import com.melsania.cold.bean.jsonbean.CheckGoodsAllocationBean;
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

@EActivity(R.layout.activity_check_goods_allocation)
public class CheckGoodsAllocationActivity extends BaseActivity {

    @App
    AppContext appContext;


    @ViewById(R.id.rv_inventory1)
    YRecyclerView rv_inventory1;

    CheckGoodsAllocationAdapter mAdapter;
    /**
     * Backing list handed to the adapter. The callback adds to this same instance, so replacing it
     * would leave the adapter showing a stale list.
     */
    List<CheckGoodsAllocationBean.CheckGoodsAllocation> mlist = new ArrayList<>();
    CheckGoodsAllocationBean mBean;

    String wId;
    String tId;
    String commodityId;

    String wName;
    String tName;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("查看货位");
    }

    @AfterViews
    void initView(){
        // The extras are read straight from the Intent. A missing key gives null, which is then
        // put into the request map unchanged.
        commodityId = getIntent().getStringExtra("commodityId");
        wId = getIntent().getStringExtra("wId");
        tId = getIntent().getStringExtra("tId");

        LinearLayoutManager layoutManager = new LinearLayoutManager(CheckGoodsAllocationActivity.this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_inventory1.setLayoutManager(layoutManager);

        // The adapter starts with the empty list and shows rows only after a successful response.
        mAdapter = new CheckGoodsAllocationAdapter(CheckGoodsAllocationActivity.this, mlist);

        rv_inventory1.setAdapter(mAdapter);


        //获取商品货位列表
        getGoodLocationOfCommodity();

    }

    void getGoodLocationOfCommodity() {
        try {
            Map<String, String> map = new HashMap<>();

            map.put("wId", wId);
            map.put("tId", tId);
            map.put("commodityId", commodityId);

            // JsonPost builds the request body from the app context, the action name and the map.
            // A JSONException skips the request and only prints the trace, so the list stays
            // empty.
            String param = JsonUtil.JsonPost(appContext,"getGoodLocationOfCommodity",
                    map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(param).build()
                    .execute(new BaseCallback(), Constants.GET_GOODLOCATION_OF_COMMODITY_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    public class BaseCallback extends StringCallback {


        @Override
        public void onError(Request request, Exception e) {
            // Any request failure shows a toast and leaves the list as it is.
            ToastUtil.getInstance().showToast("网络异常，请稍后重试");
        }

        @Override
        public void onResponse(int id, String response) {


            switch (id) {

                //获取商品货位列表
                case Constants.GET_GOODLOCATION_OF_COMMODITY_KEY:

                    // A reply that cannot be parsed is expected to give null here, and the checks
                    // below then skip it.
                    CheckGoodsAllocationBean bean = JsonUtil.getBean(response, CheckGoodsAllocationBean.class);

                    if (bean != null) {
                        if (bean.getHead() != null) {

                            // Result 1 adds the rows and result 0 shows the server's message. Any
                            // other result, a missing head or a null body changes nothing.
                            if (bean.getHead().getResult() == 1) {

                                List<CheckGoodsAllocationBean.CheckGoodsAllocation> getbody = bean.getBody();

                                if (getbody != null){

                                    // addAll appends, so a second successful response would add
                                    // its rows after the earlier ones rather than replace them.
                                    mlist.addAll(getbody);
                                    mAdapter.notifyDataSetChanged();
                                }

                            } else if (bean.getHead().getResult() == 0) {

                                ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());

                            }
                        }
                    }

                    break;

            }

        }
    }
}
