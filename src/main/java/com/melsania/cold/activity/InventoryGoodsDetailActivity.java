/*
 * Shows one commodity's name, size, stock split and total count from the object passed in the
 * launching intent, and fills a list of its storage locations from a server request. initViews
 * reads the extras, issues the request, writes the text views and attaches an adapter over mDatas.
 * BaseCallback later appends the parsed locations to that same list and refreshes the adapter.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.InventoryGoodsLocationAdapter;
import com.melsania.cold.bean.InventoryInfoOfCommodity;
import com.melsania.cold.bean.jsonbean.GetGlLISTOfCommodityInventoryBean;
import com.melsania.cold.bean.jsonbean.GetInventoryOfAlertCommodityBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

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
 * 描述：物品详情
 */
@EActivity(R.layout.activity_inventory_goods_detail)
public class InventoryGoodsDetailActivity extends BaseActivity {
    @App
    AppContext mApplication;
    @ViewById
    TextView tv_goods_name;//商品名称
    @ViewById
    TextView tv_goods_info;//商品规格
    @ViewById
    TextView tv_goods_num;//商品信息
    @ViewById
    TextView tv_intventory_num;//库存数量
    @ViewById
    RecyclerView rv_location;//位置信息
    /**
     * Must be supplied by the caller under the extra key "inventoryLocation"; initViews reads its
     * fields directly.
     */
    private InventoryInfoOfCommodity inventoryInfoOfCommodity;//商品信息bean
    private GetInventoryOfAlertCommodityBean.InventoryOfAlertCommodityBean inventoryOfAlertCommodityBean;
    private InventoryGoodsLocationAdapter inventoryGoodsLocationAdapter;//位置适配器
    String commodityId;
    /**
     * Shared with the adapter: the callback appends to this list instance, so it must not be
     * reassigned after initViews hands it over.
     */
    private List<GetGlLISTOfCommodityInventoryBean.GetGlLISTOfCommodityInventory> mDatas=new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);
        helper.getToolBarTitleText().setText("商品");
    }

    @AfterViews
    void initViews() {
        inventoryInfoOfCommodity = (InventoryInfoOfCommodity)getIntent().getSerializableExtra("inventoryLocation");
        // Must be read before the request below, which puts it into the request body.
        commodityId=getIntent().getStringExtra("commodityId");
        getGlLISTOfCommodityInventory();
        if (inventoryInfoOfCommodity.getCommodityName()!=null){
            tv_goods_name.setText(inventoryInfoOfCommodity.getCommodityName());
        }
        //规格信息
        String goods_info = "长:" + inventoryInfoOfCommodity.getLength() + " cm   " + "宽:" + inventoryInfoOfCommodity.getWidth() + " cm   " + "高:" + inventoryInfoOfCommodity.getHeight() + " cm";
        tv_goods_info.setText(goods_info);
        //整箱、散件信息
        String boxUnit = "";
        String shangeUnit = "";
        String boxCount = "";
        String shangeCount = "";
        // Scans every inventory entry: isStock 1 supplies the whole-box count and unit, 3 the
        // loose-piece ones, and a later match overwrites an earlier one. A kind with no match
        // stays an empty string.
        for (int i = 0; i < inventoryInfoOfCommodity.getInventory().size(); i++) {
            if (inventoryInfoOfCommodity.getInventory().get(i).getIsStock() == 1) {//整箱
                boxUnit = inventoryInfoOfCommodity.getInventory().get(i).getUnit();
                boxCount = inventoryInfoOfCommodity.getInventory().get(i).getInventory();

            }
            if (inventoryInfoOfCommodity.getInventory().get(i).getIsStock() == 3) {//散件

                shangeUnit = inventoryInfoOfCommodity.getInventory().get(i).getUnit();
                shangeCount = inventoryInfoOfCommodity.getInventory().get(i).getInventory();
            }
        }
        // E.g. a box entry with count "5" and unit "箱" and a loose entry with "3" and "个" give
        // "5箱/3个"; with neither present the text is just "/".
        String goods_num = boxCount + boxUnit + "/" + shangeCount + shangeUnit;
        tv_goods_num.setText(goods_num);                    //库存数
        tv_intventory_num.setText(inventoryInfoOfCommodity.getGlCount() + "个");


        inventoryGoodsLocationAdapter=new InventoryGoodsLocationAdapter(this,mDatas);
        rv_location.setAdapter(inventoryGoodsLocationAdapter);
        rv_location.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * 物品获取位置信息
     */
    void getGlLISTOfCommodityInventory() {
        // The response is delivered to BaseCallback under the one-key post type; the connect
        // timeout is 30000 ms.
        try {
            Map<String, String> map=new HashMap<>();
            map.put("commodityId",commodityId);
            String json= JsonUtil.JsonPost(mApplication,"getGlLISTOfCommodityInventory",map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(
                            json
                    )
                    .build().connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {

        /**
         * Failures do nothing, so the location list stays as it was.
         */
        @Override
        public void onError(Request request, Exception e) {

        }
        @Override
        public void onResponse(int requestCode, String response) {
            // The request code is not checked. Rows are appended without clearing, so each
            // successful response adds to what is already shown; a null bean or body leaves the
            // list unchanged.
            GetGlLISTOfCommodityInventoryBean getGlLISTOfCommodityInventoryBean= JsonUtil.getBean(response, GetGlLISTOfCommodityInventoryBean.class);
            if (getGlLISTOfCommodityInventoryBean!=null&&getGlLISTOfCommodityInventoryBean.getBody()!=null){
                mDatas.addAll(getGlLISTOfCommodityInventoryBean.getBody());
                rv_location.getAdapter().notifyDataSetChanged();
            }
        }
    }

}
