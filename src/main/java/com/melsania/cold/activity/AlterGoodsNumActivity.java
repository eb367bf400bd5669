/*
 * Screen for one commodity in two modes chosen by oType. In mode 1 it shows the product and a
 * quantity changed only by the plus and minus buttons, within 1 to maxCount. It also loads
 * per-server inventory for the commodity into a list. The confirm button returns the quantity and
 * commodityId to the caller with result code 2. In mode 2 it only shows the product name and code
 * in an info panel. The inventory request reports its start, completion or failure with toasts.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.adapter.AlterGoodsNumAdapter;
import com.melsania.cold.bean.jsonbean.GetInventoryOfCommodityBean;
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
import org.json.JSONException;

@EActivity(R.layout.activity_alter_goods_num)
public class AlterGoodsNumActivity extends Activity {

    @App
    AppContext appContext;
    @Extra
    String serverId;
    @Extra
    int oType;
    @Extra
    String customerId;
    /**
     * Upper limit checked by the plus button. The quantity itself starts from the count extra.
     */
    @Extra
    int maxCount;
    @Extra
    String ProductCode;
    @Extra
    int count;
    @Extra
    String name;
    @Extra
    String unitName;
    @Extra
    String commodityId;
    @Extra
    String unitId;
    @ViewById
    TextView tv_goods_name;
    @ViewById
    TextView tv_goods_unit;
    @ViewById
    EditText edt_num;
    @ViewById
    ImageView ib_reduce;
    @ViewById
    ImageView ib_add;
    @ViewById
    RecyclerView rc_list;
    @ViewById
    TextView btn_ok;
    @ViewById
    TextView tv_ok;
    @ViewById
    LinearLayout layout_info;
    @ViewById
    LinearLayout layout_alter;
    @ViewById
    TextView tv_productCode;
    @ViewById
    TextView tv_name;

    AlterGoodsNumAdapter adapter;
    /**
     * Filled by the inventory response. The adapter holds this same list, so appending and then
     * notifying refreshes the rows.
     */
    List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean> unitsBeanList = new ArrayList<>();

    @AfterViews
    void init() {
        // Any oType other than 1 or 2 leaves the layout as inflated and sends no request.
        if (oType == 1) {
            tv_goods_name.setText(ProductCode + " " + name);
            tv_goods_unit.setText(unitName);
            edt_num.setText(count + "");
            //不可编辑
            edt_num.setFocusable(false);
            edt_num.setFocusableInTouchMode(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rc_list.setLayoutManager(layoutManager);
            adapter = new AlterGoodsNumAdapter(appContext, unitId, unitsBeanList);
            rc_list.setAdapter(adapter);
            getInventoryOfCommodity();
        } else if (oType == 2) {
            layout_alter.setVisibility(View.GONE);
            layout_info.setVisibility(View.VISIBLE);
            tv_name.setText(name);
            tv_productCode.setText(ProductCode);
        }

    }

    /**
     * tv_ok closes without calling setResult, so the caller receives RESULT_CANCELED and no data.
     * Only btn_ok hands back the quantity.
     */
    @Click({R.id.btn_ok, R.id.ib_add, R.id.ib_reduce, R.id.tv_ok})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                finish();
                break;
            case R.id.btn_ok:
                Intent mIntent = new Intent();
                mIntent.putExtra("count", count);
                mIntent.putExtra("commodityId", commodityId);
                // The caller must check for result code 2, not RESULT_OK, to read count and
                // commodityId.
                setResult(2, mIntent);
                finish();
                break;
            case R.id.ib_reduce:
                // Example: count 1 shows the toast and stays 1, while count 3 becomes 2.
                if (count <= 1) {
                    ToastUtil.getInstance().showToast("商品数量不能少于1");
                    return;
                }
                count--;
                edt_num.setText(count + "");
                break;
            case R.id.ib_add:
                // Only equality stops the increase. With maxCount 5, count 5 stays 5 and count 4
                // becomes 5.
                if (count == maxCount) {
                    edt_num.setText(count + "");
                    return;
                }
                count++;
                edt_num.setText(count + "");
                break;
        }
    }

    /**
     * Asks for inventory of commodityId for this server and customer. BaseCallback.onResponse
     * parses the reply without checking the id.
     */
    void getInventoryOfCommodity() {
        String json = null;
        try {
            Map<String, String> map = new HashMap<>();
            map.put("serverId", serverId);
            map.put("customerId", customerId);
            map.put("commodityId", commodityId);
            json = JsonUtil.JsonPost(appContext, "getInventoryOfCommodity", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {

        /**
         * Set by onError so that onAfter skips the completion toast after a failure.
         */
        private boolean failed;

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            ToastUtil.getInstance().showToast("正在获取库存");
        }

        @Override
        public void onAfter() {
            super.onAfter();
            if (!failed) {
                ToastUtil.getInstance().showToast("获取完成");
            }
        }

        @Override
        public void onResponse(int id, String response) {
            GetInventoryOfCommodityBean getInventoryOfCommodityBean = JsonUtil.getBean(response, GetInventoryOfCommodityBean.class);
            if (getInventoryOfCommodityBean != null && getInventoryOfCommodityBean.getHead() != null) {
                // Any result other than 1 shows the server message. A null bean or head is dropped
                // with no message.
                if (getInventoryOfCommodityBean.getHead().getResult() == 1) {
                    unitsBeanList.addAll(getInventoryOfCommodityBean.getBody().getServer());
                    rc_list.getAdapter().notifyDataSetChanged();
                } else {
                    ToastUtil.getInstance().showToast(getInventoryOfCommodityBean.getHead().getRepMsg());
                }
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            failed = true;
            ToastUtil.getInstance().showToast("获取库存失败，请检查网络");
        }
    }

}
