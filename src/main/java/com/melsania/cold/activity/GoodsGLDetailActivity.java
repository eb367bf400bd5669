/*
 * Shows one commodity's rental charges for a given date, broken down by the goods locations it
 * occupies in one rented warehouse. Setup first requests the rented warehouses, and that response
 * picks the first warehouse and then loads its location lists. The list response fills two lists
 * that the RecyclerView adapter holds by reference, and sums their location counts and fares into
 * the header. Every request goes through the CallBack inner class, whose switch on the request key
 * decides what each response does; selecting a warehouse, refreshing, re-calculating and quitting
 * a rental each start a new request.
 */
package com.melsania.cold.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.adapter.GoodsGlDetailAdapter;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GLInventorySnapOfDateBean;
import com.melsania.cold.bean.jsonbean.GlListAndGsListBean;
import com.melsania.cold.bean.jsonbean.QuitRentedWarehouseByGLBean;
import com.melsania.cold.bean.jsonbean.RentbillCommodityInfoBean;
import com.melsania.cold.bean.jsonbean.RentedWarehouseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.PixelsUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_goods_gl_detail)
public class GoodsGLDetailActivity extends BaseActivity {

    @ViewById
    RecyclerView rv;

    @ViewById
    TextView tv_total_money;
    @ViewById
    TextView tv_count;
    @ViewById
    TextView tv_station;
    @ViewById
    TextView tv_gl_count;

    @ViewById
    TextView tv_date;

    /**
     * Shown in the header by initViews; date is also sent with the list, snapshot and re-calculate
     * requests.
     */
    @Extra
    String count;
    @Extra
    String date;
    /**
     * Sent to the server as the commodity and product keys of the list, snapshot and re-calculate
     * requests.
     */
    @Extra
    String commodityId;
    @Extra
    String productCode;

    @App
    AppContext mAppContext;

    private GoodsGlDetailAdapter mAdapter;

    /**
     * Read from the "bean" extra in initExtras; the location clicks take its dimensions and
     * commodity id from it, and so does the quit-rental request.
     */
    private RentbillCommodityInfoBean mBean;

    /**
     * Position in mGlLists saved by clickTuiZu, because the confirmation comes back later through
     * onActivityResult.
     */
    private int tuiZuIndex;
    /**
     * These two instances are handed to the adapter in initViews, so they are only ever cleared
     * and refilled in place, followed by notifyDataSetChanged; assigning new lists would leave the
     * adapter showing the old ones.
     */
    private List<GlListAndGsListBean.GlList> mGlLists = new ArrayList<>();
    private List<GlListAndGsListBean.GsList> mGsLists = new ArrayList<>();

    /**
     * Filled by the warehouse response; the picker popup opens only when it holds at least two
     * entries.
     */
    private List<RentedWarehouseBean> mWarehoustList = new ArrayList<>();

    /**
     * Id of the selected warehouse, sent by loadData; it stays null until the warehouse response
     * arrives or the user picks one.
     */
    private String wId;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView tvTitle = toolBarHelper.getToolBarTitleText();
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("消费明细");
        TextView mTvRight = toolBarHelper.getToolbarRightText();
        mTvRight.setText("说明");
        mTvRight.setTextColor(Color.WHITE);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog.Builder(GoodsGLDetailActivity.this)
                        .setTitle("库存重要说明")
                        .setMessage("示例仓库管理系统依据商品的存储状态区分：总库存、操作库存、货位库存。\n\n" +
                                "总库存：商品的在库合计库存。\n" +
                                "操作库存：是指已入库待上架或已下架待出库的商品库存。\n" +
                                "货位库存：是指存放在货架上的库存。\n\n" +
                                "总库存=操作库存+货位库存\n\n" +
                                "货位库存直接决定着您占用了多少货架，计费多少。\n\n" +
                                "一定注意两者的区别！")
                        .setConfirmListener("知道了", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

    }

    @AfterExtras
    void initExtras() {
        mBean = (RentbillCommodityInfoBean) getIntent().getSerializableExtra("bean");
    }

    @AfterViews
    void initViews() {
        tv_date.setText(date);
        tv_count.setText(count);
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new GoodsGlDetailAdapter(mAppContext, mGlLists, mGsLists);
        mAdapter.setListener(new GoodsGlDetailAdapter.ItemClickListener() {
            @Override
            public void clickWarehouse(int position) {
                // The position indexes mGlLists, the first kind of row.
                GlListAndGsListBean.GlList glList = mGlLists.get(position);
                Intent intent = new Intent(mAppContext, GoodsAllocationTypeActivity_.class);
                ArrayList<GoodsAllocationBean> goodsLocationList = new ArrayList<>();
                GoodsAllocationBean allocationBean = new GoodsAllocationBean();
                allocationBean.setGoodLocationId(glList.getGoodLocationId());
                allocationBean.setGlName(glList.getGoodLocationName());
                goodsLocationList.add(allocationBean);
                intent.putExtra("goodsLocationList", goodsLocationList);
                // The location and type clicks send the same extras, differing only in which list
                // the location comes from.
                intent.putExtra("oType", 1);
                // The bean's dimensions are strings; each must parse as a float, for example "1.5"
                // gives 1.5f, or Float.parseFloat throws.
                float length = Float.parseFloat(mBean.getLength());
                float width = Float.parseFloat(mBean.getWidth());
                float height = Float.parseFloat(mBean.getHeight());
                intent.putExtra("length", length);
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                intent.putExtra("commodityId", mBean.getCommodityId());
                startActivity(intent);
            }

            @Override
            public void clickType(int position) {
                // The position indexes mGsLists, separately from mGlLists positions.
                GlListAndGsListBean.GsList gsList = mGsLists.get(position);
                Intent intent = new Intent(mAppContext, GoodsAllocationTypeActivity_.class);
                ArrayList<GoodsAllocationBean> goodsLocationList = new ArrayList<>();
                GoodsAllocationBean allocationBean = new GoodsAllocationBean();
                allocationBean.setGoodLocationId(gsList.getGoodLocationId());
                allocationBean.setGlName(gsList.getGoodLocationName());
                goodsLocationList.add(allocationBean);
                intent.putExtra("goodsLocationList", goodsLocationList);
                intent.putExtra("oType", 1);
                float length = Float.parseFloat(mBean.getLength());
                float width = Float.parseFloat(mBean.getWidth());
                float height = Float.parseFloat(mBean.getHeight());
                intent.putExtra("length", length);
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                intent.putExtra("commodityId", mBean.getCommodityId());
                startActivity(intent);
            }

            @Override
            public void clickTuiZu(int index) {
                tuiZuIndex = index;
                Intent intent = new Intent(mAppContext, HintActivity_.class);
                // Request code 1 is the one onActivityResult checks; the quit request is sent only
                // if that screen returns result code 1.
                intent.putExtra("state", 23);
                startActivityForResult(intent, 1);
            }

            @Override
            public void requestReCalculateStore(String tId, String glTypeId, int index) {
                // The dialog can be cancelled; only the confirm button starts the re-calculation,
                // which uses the activity's commodityId and productCode together with the tId and
                // glTypeId passed in here.
                new ConfirmDialog.Builder(GoodsGLDetailActivity.this)
                        .setCancelable(true)
                        .setTitle("信息缺失说明")
                        .setMessage("货位可存储数量缺失, 可能原因: 您调整了商品尺寸或货位尺寸。点击确定系统会为您计算最新的运算结果。")
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                // The response comes back under the FOUR key, which reloads the
                                // list on success.
                                reCalculateStoreAbilityOfGLTypeInRentFare(tId, commodityId, productCode, glTypeId);
                            }
                        }).show();
            }
        });
        rv.setAdapter(mAdapter);
        getStationList();
    }

    @Click(R.id.iv_refresh)
    void onClick() {
        getGLInventorySnapOfDate();
    }

    @Click(R.id.tv_station)
    void showWarehousePopupWindow() {
        // With zero or one warehouse there is nothing to choose, and the warehouse response has
        // already labelled tv_station.
        if (mWarehoustList.size() < 2)
            return;
        final ListView listView = new ListView(mAppContext);
        listView.setPadding(1, 1, 1, 1);
        // ArrayAdapter shows each warehouse's toString() in the R.id.tv text view of
        // item_textview.
        ArrayAdapter<RentedWarehouseBean> adapter = new ArrayAdapter<>(mAppContext, R.layout.item_textview, R.id.tv, mWarehoustList);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        // Passing true makes the popup focusable, so touches outside it or the back key can
        // dismiss it.
        final PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        Drawable drawable = new ColorDrawable(getResources().getColor(R.color.color_9b));
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setIgnoreCheekPress();

        int[] location = new int[2];
        tv_station.getLocationOnScreen(location);
        // The list is measured before the popup is shown, with no width limit and a height capped
        // at the screen height, so its size is known when placing it.
        listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST));
        int height = listView.getMeasuredHeight();
        int width = listView.getMeasuredWidth();
        // Places the popup above tv_station, half its measured width to the left; for example, a
        // view at (200, 900) and a 400x300 list give a popup at (0, 600).
        popupWindow.showAtLocation(tv_station, 0, location[0] - width / 2, location[1] - height);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RentedWarehouseBean warehouse = mWarehoustList.get(position);
                tv_station.setText(warehouse.getwName());
                wId = warehouse.getwId();
                // Old rows are cleared at once, so the previous warehouse's data is not left on
                // screen while the new list loads.
                mGlLists.clear();
                mGsLists.clear();
                mAdapter.notifyDataSetChanged();
                loadData();
                popupWindow.dismiss();
            }
        });
    }

    private void getStationList() {
        // Takes no parameters; its response is handled under the FIVE key.
        request(mAppContext, null, "getRentedWarehouseLocation", new CallBack(this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
    }

    private void loadData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("date", date);
        param.put("commodityId", commodityId);
        param.put("wId", wId);

        // Its response, under the ONE key, replaces both lists and recomputes the totals.
        request(mAppContext, param, "getRentbillFareGoodLocationCommodityGLList", new CallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private void getGLInventorySnapOfDate() {
        HashMap<String, Object> param = new HashMap<>();
        // The warehouse and tId keys are sent empty, so the snapshot is requested by productCode
        // and date alone.
        param.put("wId", "");
        param.put("tId", "");
        param.put("date", date);
        param.put("productCode", productCode);

        request(mAppContext, param, "getGLInventorySnapOfDate", new CallBack(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 on both sides pairs this with the HintActivity launched by clickTuiZu.
        if (requestCode == 1 && resultCode == 1) { // 退租
            GlListAndGsListBean.GlList glList = mGlLists.get(tuiZuIndex);

            List<QuitRentedWarehouseByGLBean> body = new ArrayList<>();
            QuitRentedWarehouseByGLBean bean = new QuitRentedWarehouseByGLBean();
            // Builds a one-element body for the location saved in tuiZuIndex, with an empty rent
            // order id.
            bean.setGlId(glList.getGlId());
            bean.setGoodLocationId(glList.getGoodLocationId());
            bean.setRentOrderId("");
            bean.setCommodityId(mBean.getCommodityId());
            body.add(bean);

            // Its TWO response closes this screen whatever the server returned.
            request(mAppContext, body, "quitRentedWarehouseByGL", new CallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        }
    }

    /**
     * A single callback type serves every request; the id passed to request comes back as the id
     * here and picks the branch.
     */
    private class CallBack extends BaseActivityStringCallback {

        CallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    // FIVE: replaces the warehouse list, then makes the first entry the default
                    // and loads its lists; a null or empty result leaves the screen unchanged.
                    List<RentedWarehouseBean> warehouseList = getBean(response, new TypeReference<BaseBean<List<RentedWarehouseBean>>>() {
                    });
                    if (warehouseList == null)
                        return;
                    mWarehoustList.clear();
                    mWarehoustList.addAll(warehouseList);
                    if (mWarehoustList.isEmpty())
                        return;
                    RentedWarehouseBean warehouse = mWarehoustList.get(0);
                    wId = warehouse.getwId();
                    tv_station.setText(warehouse.getwName());
                    loadData();
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // ONE: both lists are cleared even when the parsed bean is null, so a failed
                    // load shows an empty list and zero totals.
                    GlListAndGsListBean bean = getBean(response, new TypeReference<BaseBean<GlListAndGsListBean>>() {
                    });
                    mGlLists.clear();
                    mGsLists.clear();
                    if (bean != null && bean.getGlList() != null) {
                        mGlLists.addAll(bean.getGlList());
                    }
                    if (bean != null && bean.getGsList() != null) {
                        mGsLists.addAll(bean.getGsList());
                    }
                    // The location count is the number of glList rows plus each gsList row's
                    // glCount; the fare adds each glList price and each gsList fare as BigDecimal.
                    // For example, prices "1.50" and "2.00" plus one gsList row with glCount 3 and
                    // fare "4.25" give 5 locations and "7.75元".
                    int glSum = mGlLists.size();
                    BigDecimal fareSum = new BigDecimal("0.00");
                    for (GlListAndGsListBean.GlList data: mGlLists) {
                        fareSum = fareSum.add(new BigDecimal(data.getPrice()));
                    }
                    for (GlListAndGsListBean.GsList data: mGsLists) {
                        glSum += data.getGlCount();
                        fareSum = fareSum.add(new BigDecimal(data.getFare()));
                    }
                    tv_gl_count.setText(glSum + "个");
                    mAdapter.notifyDataSetChanged();
                    // toPlainString keeps the amount out of exponent notation.
                    tv_total_money.setText(fareSum.toPlainString() + "元");
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    // FOUR: the response head is checked here, and anything but result 1 shows an
                    // error instead of reloading.
                    BaseBean<Object> baseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>() {
                    });
                    if (baseBean == null || baseBean.getHead() == null) {
                        showErrorMessage(null);
                        return;
                    }
                    if (baseBean.getHead().getResult() != 1) {
                        showErrorMessage(baseBean.getHead());
                        return;
                    }
                    loadData();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // TWO: the quit-rental response closes the activity.
                    finish();
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    // THREE: a non-null snapshot is shown in a dialog.
                    GLInventorySnapOfDateBean bean3 = getBean(response, new TypeReference<BaseBean<GLInventorySnapOfDateBean>>() {
                    });
                    if (bean3 == null)
                        return;
                    showDialog(bean3);
                    break;
            }
        }
    }
    /**
     * The commodityId and productCode parameters hide the fields of the same name, and the caller
     * passes those fields; date still comes from the field.
     */
    private void reCalculateStoreAbilityOfGLTypeInRentFare(String tId, String commodityId, String productCode, String glTypeId) {
        Map<String, Object> param = new HashMap<>();
        param.put("tId", tId);
        param.put("commodityId", commodityId);
        param.put("productCode", productCode);
        param.put("date", date);
        param.put("glTypeId", glTypeId);

        request(mAppContext, param, "reCanculateStoreAbilityOfGLTypeInRentFare", new CallBack(this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
    }

    /**
     * 弹窗展示当日库存快照
     *
     * @param glSnapOfDateBean 库存快照
     */
    private void showDialog(GLInventorySnapOfDateBean glSnapOfDateBean) {
        // Shows location, operating and total inventory, each followed by the stock unit; for
        // example, glInv 12 with unit "kg" shows "12kg".
        final Dialog mDialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.dialog_goods_gl_detail, null);
        mDialog.setContentView(rootView);
        TextView tvCount = rootView.findViewById(R.id.tv_count);
        TextView tvNum = rootView.findViewById(R.id.tv_operate_num);
        TextView tvTotalCount = rootView.findViewById(R.id.tv_total_count);
        tvCount.setText(glSnapOfDateBean.getGlInv() + glSnapOfDateBean.getStockUnit());
        tvNum.setText(glSnapOfDateBean.getOperateInv() + glSnapOfDateBean.getStockUnit());
        tvTotalCount.setText(glSnapOfDateBean.getAllInv() + glSnapOfDateBean.getStockUnit());

        View tvConfirm = rootView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // getWindow can return null; when it doesn't, the full-width layout with 30dp side padding
        // leaves a margin on each side of the dialog.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(PixelsUtils.getInstance().dp2px(30.0F), 0, PixelsUtils.getInstance().dp2px(30.0F), 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        mDialog.show();
    }
}
