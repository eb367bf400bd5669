/*
 * Shows one commodity's stock in a warehouse from the goods point of view. initView reads the
 * commodity from the "bean" extra and fills the header: name, product code, storage-type icon and
 * label, weight and volume. It then sets up the list and sends two requests. BaseCallBack routes
 * each response by its id: the first fills the list of rented locations and the total fee, the
 * second fills the inventory counts and enables the detail dialog. Tapping a row opens
 * WarehouseGLActivity_ with the commodity, the tapped row, wId and tId.
 */
package com.melsania.cold.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.GoodsWarehouseAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GLTypeInfoCommodityBean;
import com.melsania.cold.bean.jsonbean.InventoryManageOperateInventoryInfoBean;
import com.melsania.cold.bean.jsonbean.WarehouseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 功能：库存 商品视角下
 */
@EActivity(R.layout.activity_goods_warehouse)
public class GoodsWarehouseActivity extends BaseActivity {

    @ViewById
    RecyclerView rv;
    @App
    AppContext mAppContext;
    @ViewById
    ImageView iv_cangku;
    @ViewById
    TextView tv_count;
    @ViewById
    TextView tv_cangku;
    @ViewById
    TextView tv_huohao;
    @ViewById
    TextView tv_gl_count;
    @ViewById
    TextView tv_max_num;
    @ViewById
    TextView tv_operate_num;
    @ViewById
    TextView tv_current_num;
    @ViewById
    TextView tv_money;
    @ViewById
    TextView tv_name;
    @ViewById
    TextView tv_zhongliang;
    @ViewById
    TextView tv_tiji;
    /**
     * wId and tId arrive as extras. They are sent with both requests and passed on to the row
     * detail screen.
     */
    @Extra
    String wId;
    @Extra
    String tId;

    private GoodsWarehouseAdapter mAdapter;
    private WarehouseBean bean;
    /**
     * The adapter receives this same list object. Row clicks index into it by position, and the
     * fee total is summed over it.
     */
    private List<GLTypeInfoCommodityBean> mList = new ArrayList<>();
    /**
     * This stays null until the inventory-info response arrives, and the tv_detail handler checks
     * it.
     */
    private InventoryManageOperateInventoryInfoBean mInfoBean;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        onCreateBlueToolBar(toolbar, "租用货位详情");
        TextView view = toolbar.getToolbarRightText();
        view.setText("说明");
        view.setTextColor(Color.WHITE);
        // The right-hand toolbar text opens a fixed explanation of total, operation and location
        // inventory. It needs no loaded data.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog.Builder(GoodsWarehouseActivity.this)
                        .setTitle("库存重要说明")
                        .setMessage("美鲜仓库管理系统可以精确控管商品的多种状态。\n\n依据商品的存储状态，区分：总库存、操作库存、货位库存。\n\n货位库存：是指存放在货架上的库存。\n操作库存：是指已入库待上架或已下架待出库的商品库存。\n\n总库存=操作库存+货位库存\n\n当您按商品查看库存时，看的是总库存。\n当您按货位查看库存时，显示的是货位库存。\n\n货位库存直接决定着您占用了多少货架，计费多少。")
                        .setConfirmListener("知道了", Dialog::dismiss).show();
            }
        });
    }

    @AfterViews
    void initView() {
        // The "bean" extra is used straight away and later for request parameters, so callers must
        // always supply it.
        bean = (WarehouseBean) getIntent().getSerializableExtra("bean");
        tv_name.setText(bean.getCommodityName());
        tv_huohao.setText("货号: " + bean.getProductCode());
        // Storage type 0, 1 and 2 each choose an icon and a label. Any other value leaves the icon
        // and label as the layout defines them.
        switch (bean.getStorageType()) {
            case 0:
                iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
                tv_cangku.setText("冷冻");
                break;
            case 1:
                iv_cangku.setImageResource(R.mipmap.lengcang_small);
                tv_cangku.setText("冷藏");
                break;
            case 2:
                iv_cangku.setImageResource(R.mipmap.changwen_small);
                tv_cangku.setText("常温");
                break;
        }

        tv_zhongliang.setText(bean.getWeight() + "Kg/" + bean.getUnit());

        // Volume is length × width × height ÷ 1000000. For example, 100 × 50 × 20 = 100000, which
        // gives 0.1. Dividing by a power of ten always gives an exact result, so divide without a
        // MathContext does not throw here.
        BigDecimal bigDecimal = new BigDecimal(bean.getLength())
                .multiply(new BigDecimal(bean.getWidth()))
                .multiply(new BigDecimal(bean.getHeight()))
                .divide(new BigDecimal("1000000"));
        // The pattern always shows three decimals, so 0.1 is displayed as "0.100m³".
        DecimalFormat df = new DecimalFormat("0.000");
        tv_tiji.setText(df.format(bigDecimal) + "m³");

        tv_gl_count.setText(bean.getGlCount() + "托");
        tv_count.setText(bean.getInventoryAndUnit());
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 5));
        mAdapter = new GoodsWarehouseAdapter(mAppContext, mList);
        mAdapter.setListener(new GoodsWarehouseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row is looked up by its adapter position in mList and sent along with the
                // commodity bean.
                GLTypeInfoCommodityBean bean1 = mList.get(position);
                Intent intent = new Intent(mAppContext, WarehouseGLActivity_.class);
                intent.putExtra("bean", bean);
                intent.putExtra("glBean", bean1);
                intent.putExtra("wId", wId);
                intent.putExtra("tId", tId);
                startActivity(intent);
            }
        });
        rv.setAdapter(mAdapter);

        // Both requests are in flight together and each carries its own id key. The handlers do
        // not depend on one another, so the responses may arrive in either order.
        getGLTypeInfoOfInventoryByCommodity();
        getInventoryManageOperateInventoryInfo();

    }

    @Click(R.id.tv_detail)
    void onClick() {
        // Until the inventory info has loaded, a tap on tv_detail does nothing.
        if (mInfoBean == null)
            return;
        new ConfirmDialog.Builder(GoodsWarehouseActivity.this)
                .setTitle("库存详细说明")
                .setMessage("当前商品总库存为：" +

                        mInfoBean.getStockUnitInventory() +
                        mInfoBean.getStockUnit() +
                        mInfoBean.getBaseUnitInventory() +
                        mInfoBean.getBaseUnit() +
                        "，其中：货架上的库存（货位库存）为：" +
                        mInfoBean.getGlStockInventory() +
                        mInfoBean.getStockUnit() +
                        mInfoBean.getGlBaseInventory() +
                        mInfoBean.getBaseUnit() +
                        "，入库待上架或下架待出库的库存（操作库存）为：" +
                        mInfoBean.getOperateStockInventory() +
                        mInfoBean.getStockUnit() +
                        mInfoBean.getOperateBaseInventory() +
                        mInfoBean.getBaseUnit() +
                        "。")
                .setConfirmListener("知道了", Dialog::dismiss).show();
    }

    /**
     * @功能描述 获取商品租用货位列表
     **/
    private void getGLTypeInfoOfInventoryByCommodity() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("wId", wId);
        params.put("tId", tId);
        params.put("productCode", bean.getProductCode());
        // ACTIVITY_POSTTYPE_ONE_KEY makes BaseCallBack treat the response as the location list.
        request(mAppContext, params, "getGLTypeInfoOfInventoryByCommodity", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * @功能描述 获取商品库存信息
     **/
    private void getInventoryManageOperateInventoryInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("wId", wId);
        params.put("tId", tId);
        params.put("productCode", bean.getProductCode());
        // ACTIVITY_POSTTYPE_THREE_KEY makes BaseCallBack treat the response as inventory info.
        request(mAppContext, params, "getInventoryManageOperateInventoryInfo", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    private class BaseCallBack extends BaseActivityStringCallback {
        public BaseCallBack(BaseActivity mActivity) {
            super(mActivity);
        }

        @Override
        public void onResponse(int id, String response) {
            // The request id passed to request() chooses which parser and which views handle the
            // response.
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    List<GLTypeInfoCommodityBean> listBean = getBean(response, new TypeReference<BaseBean<List<GLTypeInfoCommodityBean>>>() {
                    });
                    // A null parse result leaves the list, the adapter and the total unchanged.
                    if (listBean == null)
                        return;
                    // Rows are appended rather than replaced, so a second response would add
                    // duplicate rows and count their fees twice.
                    mList.addAll(listBean);
                    mAdapter.notifyDataSetChanged();

                    // The fee total is built by BigDecimal addition from each glFare's string
                    // form. Fares 12.5 and 7.5 add to 20.00, which stripTrailingZeros and
                    // toPlainString turn into "20元". An empty list gives "0元".
                    BigDecimal money = new BigDecimal("0.00");
                    for (GLTypeInfoCommodityBean bean : mList) {
                        money = money.add(new BigDecimal("" + bean.getGlFare()));
                    }
                    tv_money.setText(money.stripTrailingZeros().toPlainString() + "元");
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    InventoryManageOperateInventoryInfoBean infoBean = getBean(response, new TypeReference<BaseBean<InventoryManageOperateInventoryInfoBean>>() {
                    });
                    if (infoBean == null)
                        return;
                    mInfoBean = infoBean;
                    // formatData is called before the text getters are read into the three
                    // counters and before the detail dialog uses them.
                    mInfoBean.formatData();
                    tv_max_num.setText(mInfoBean.getTotalInventory());
                    tv_operate_num.setText(mInfoBean.getOperateInventory());
                    tv_current_num.setText(mInfoBean.getGlInventory());
                    break;
            }
        }
    }
}
