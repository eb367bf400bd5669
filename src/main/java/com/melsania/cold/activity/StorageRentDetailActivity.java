/*
 * Shows one goods location of a rent record. The header comes from the location extra, and the
 * list is filled by a server request for that location's detail entries. Tapping a list item
 * stores its position and opens HintActivity_ with state 23 for a result. When that screen returns
 * result code 1, the stored entry is sent in a quit-rent request, and any reply to that request
 * closes this screen. Both requests share one CallBack, which tells them apart by their request
 * keys.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.StorageRentDetailAdapter;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.QuitRentedWarehouseByGLBean;
import com.melsania.cold.bean.jsonbean.RentDayFareBean;
import com.melsania.cold.bean.jsonbean.RentbillFareGLInfoBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_storage_rent_detail)
public class StorageRentDetailActivity extends BaseActivity {
    @ViewById
    TextView tv_type;
    @ViewById
    TextView tv_count;
    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_price;
    @ViewById
    TextView tv_money;
    /**
     * Sent as-is in the detail request; the cost detail screen passes 1.
     */
    @Extra
    int type;
    @Extra
    String date;
    @Extra
    String tId;
    @Extra
    RentDayFareBean.GoodLocations location;
    @Extra
    RentDayFareBean.Rent mRent;
    @Extra
    boolean isZero;
    @App
    AppContext mAppContext;

    /**
     * The backing list is shared with the adapter and only appended to, so rows appear once
     * notifyDataSetChanged runs.
     */
    private List<RentbillFareGLInfoBean> mList = new ArrayList<>();
    private StorageRentDetailAdapter mAdapter;

    /**
     * Position of the item chosen for quitting. It is -1 until an item is tapped and is checked
     * against mList bounds when the hint screen returns.
     */
    private int tuiZuIndex = -1;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        onCreateBlueToolBar(toolbarHelper, "货位明细");
    }

    @AfterViews
    void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new StorageRentDetailAdapter(mAppContext, mList);
        rv.setAdapter(mAdapter);
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int position) {
                // The position has to be saved here because onActivityResult gets no position back
                // from the hint screen.
                tuiZuIndex = position;
                Intent intent = new Intent(mAppContext, HintActivity_.class);
                intent.putExtra("state", 23);
                startActivityForResult(intent, 1);
            }
        });
        // refreshView fills the header from the extras right away; loadData adds the list rows
        // later, when the reply arrives.
        refreshView();
        loadData();
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // Without a location the header keeps its layout text, but the adapter is still notified.
        if (location != null) {
            tv_count.setText(location.getRentCount() + "个");
            tv_price.setText(location.getPrice() + "元");
            tv_money.setText(location.getFare() + "元");
            tv_type.setText(location.getGoodLocationName());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same launch as the cost detail rows use: a one-element list with this location's id and
     * name, oType 1, the rent's dimensions parsed to floats, and the commodity id.
     */
    @Click(R.id.iv)
    void clickStorage() {
        Intent intent2 = new Intent(mAppContext, GoodsAllocationTypeActivity_.class);
        ArrayList<GoodsAllocationBean> locationList = new ArrayList<>();
        GoodsAllocationBean SBean = new GoodsAllocationBean();
        SBean.setGoodLocationId(location.getGoodLocationId());
        SBean.setGlName(location.getGoodLocationName());
        locationList.add(SBean);
        intent2.putExtra("goodsLocationList", locationList);
        intent2.putExtra("oType", 1);
        intent2.putExtra("length", Float.parseFloat(mRent.getLength()));
        intent2.putExtra("width", Float.parseFloat(mRent.getWidth()));
        intent2.putExtra("height", Float.parseFloat(mRent.getHeight()));
        intent2.putExtra("commodityId", mRent.getCommodityId());
        startActivity(intent2);
    }

    /**
     * 请求数据
     */
    private void loadData() {
        // With no location there is no goodLocationId to ask for, so no request is made and the
        // list stays empty.
        if (location == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("date", date);
        map.put("type", type);
        map.put("tId", tId);
        map.put("commodityId", mRent.getCommodityId());
        map.put("goodLocationId", location.getGoodLocationId());
        request(mAppContext, map,
                "getRentbillFareGoodLocationDetailGLInfo",  // 获取货位详情
                new CallBack(this),
                Constants.ACTIVITY_POSTTYPE_ONE_KEY
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 paired with result code 1 counts as confirming the quit; every other
        // result is ignored.
        boolean isOK = requestCode == 1 && resultCode == 1; // 退租
        if (isOK) {
            // Rejects an unset or out-of-range position, e.g. -1 when no item was tapped, or 3
            // when mList holds three entries.
            if (tuiZuIndex < 0 || tuiZuIndex >= mList.size()) {
                ToastUtil.getInstance().showToast("退租失败");
                return;
            }
            if (location == null) {
                return;
            }
            RentbillFareGLInfoBean bean = mList.get(tuiZuIndex);
            //调用退租接口
            ArrayList<QuitRentedWarehouseByGLBean> list = new ArrayList<>();
            QuitRentedWarehouseByGLBean tZBean = new QuitRentedWarehouseByGLBean();
            tZBean.setGlId(bean.getGlId());
            tZBean.setGoodLocationId(location.getGoodLocationId());
            tZBean.setRentOrderId("");
            tZBean.setCommodityId(mRent.getCommodityId());
            list.add(tZBean);
            // The request body is a one-element list; its reply is handled under
            // ACTIVITY_POSTTYPE_TWO_KEY.
            request(mAppContext, list,
                    "quitRentedWarehouseByGL",  // 退租
                    new CallBack(this),
                    Constants.ACTIVITY_POSTTYPE_TWO_KEY
            );
        }
    }

    /**
     * Routes each reply by the key that was passed to request.
     */
    private class CallBack extends BaseActivityStringCallback {

        CallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int requestCode, String data) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // 获取货位列表

                    List<RentbillFareGLInfoBean> bean = getBean(data,
                            new TypeReference<BaseBean<List<RentbillFareGLInfoBean>>>() {
                            });
                    // A reply that getBean cannot turn into a list shows the default error and
                    // leaves mList unchanged.
                    if (bean == null) {
                        showErrorMessage(null);
                        return;
                    }
                    // Appends rather than replaces; loadData is called once from initViews, so the
                    // list is filled once per screen.
                    mList.addAll(bean);
                    refreshView();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // Any reply to the quit request closes this screen; the response body is not
                    // examined here.
                    StorageRentDetailActivity.this.finish();
                    break;
            }
        }
    }

}
