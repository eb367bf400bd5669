/*
 * Shows one storage optimization scheme, identified by the schemeId extra, in one of three layouts
 * chosen by optiType. After the views are bound, initViews reveals the matching section, attaches
 * an adapter and sends that section's request, then always requests the per-location cost list.
 * Each request goes through the inherited request helper with its own task key, and the single
 * inner callback switches on that key to fill the views. Clicking a row in the first layout saves
 * that row's required quantity and fetches its inventory breakdown, which the callback shows in a
 * dialog beside the saved quantity.
 */
package com.melsania.cold.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.adapter.OptimizationSchemeType1Adapter;
import com.melsania.cold.adapter.OptimizationSchemeType2Adapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.InventoryPutOnGlOfUtilizationRateBean;
import com.melsania.cold.bean.jsonbean.OptimizationAdviseGoodLocationsBean;
import com.melsania.cold.bean.jsonbean.OptimizationAdviseOfLimitCountBean;
import com.melsania.cold.bean.jsonbean.OptimizationAdviseOfQuiteGLBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_storage_optimization_scheme)
public class StorageOptimizationSchemeActivity extends BaseActivity {
    @ViewById
    TextView tv_warehouse_count;
    @ViewById
    ImageView iv_total;
    LinearLayout ll_warehouse_count;
    @ViewById
    LinearLayout ll_list;
    @ViewById
    TextView tv_cost_title;
    @ViewById
    TextView tv_total_text;
    @ViewById
    TextView tv_quit_cost;
    @ViewById
    TextView tv_total_cost;
    @ViewById
    LinearLayout ll_type_1;
    @ViewById
    LinearLayout ll_type_2;
    @ViewById
    LinearLayout ll_type_3;
    @ViewById
    TextView tv_quit_cost_1;
    @ViewById
    TextView tv_total_save_1;
    @ViewById
    RecyclerView rv_1;
    @ViewById
    RecyclerView rv_2;
    @ViewById
    RecyclerView rv_3;
    @ViewById
    TextView tv_quit_count;
    @ViewById
    TextView tv_quit_price;
    @ViewById
    TextView tv_new_cost;
    @ViewById
    TextView tv_save_cost;
    @ViewById
    TextView tv_quit_warehouse;
    @ViewById
    TextView tv_max_storage;
    @ViewById
    TextView tv_quit_cost_3;
    @ViewById
    TextView tv_month_max_storage;
    @ViewById
    TextView tv_quit_price_3;
    @ViewById
    TextView tv_new_cost_3;
    @ViewById
    TextView tv_save_cost_3;
    /**
     * Sent as the schemeId parameter in every request this screen makes.
     */
    @Extra
    String schemeId;
    /**
     * Picks the section. 1 uses the type-one adapter and its own request. 2 and 3 share the
     * type-two adapter class and one request. Any other value reveals no section but still loads
     * the cost list.
     */
    @Extra
    int optiType;
    @App
    AppContext mAppContext;
    /**
     * Only the value 3 is tested, which gives the cost title and total label one wording; every
     * other value gets the other wording.
     */
    @Extra
    int status;
    /**
     * Starts false, so the first tap on the total row shows the cost list and switches the arrow
     * to point up.
     */
    private boolean showLocations;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);
        onCreateBlueToolBar(helper, "优化方案详情");
    }

    @AfterViews
    void initViews() {
        switch (optiType) {
            case 1:
                ll_type_1.setVisibility(View.VISIBLE);
                rv_1.setLayoutManager(new LinearLayoutManager(mAppContext));
                mType1Adapter = new OptimizationSchemeType1Adapter(mAppContext);
                // Rows are looked up in mList, which is only assigned when the type-one response
                // arrives, so this listener relies on the adapter holding that same list.
                mType1Adapter.setListener(new ItemPositionClickListener() {
                    @Override
                    public void clickItem(int position) {
                        OptimizationAdviseOfQuiteGLBean.Gls item = mList.get(position);
                        // Kept in a field because the FOUR_KEY response puts it at the end of its
                        // formula as the result. The request below only returns the three parts.
                        currentCount = InventoryBean.getInventoryAndUnit(item.getNeedStore());
                        getInventoryPutOnGlOfUtilizationRate(item.getGlNumber());
                    }
                });
                rv_1.setAdapter(mType1Adapter);
                getOptimizationAdviseOfQuiteGL();
                break;
            case 2:
                ll_type_2.setVisibility(View.VISIBLE);
                rv_2.setLayoutManager(new LinearLayoutManager(mAppContext));
                mType2Adapter = new OptimizationSchemeType2Adapter(mAppContext);
                rv_2.setAdapter(mType2Adapter);
                getOptimizationAdviseOfLimitCountAndUtilizationRate();
                break;
            case 3:
                ll_type_3.setVisibility(View.VISIBLE);
                rv_3.setLayoutManager(new LinearLayoutManager(mAppContext));
                // Types 2 and 3 use the same adapter class and the same request, so onResponse
                // tells them apart by checking optiType.
                mType2Adapter = new OptimizationSchemeType2Adapter(mAppContext);
                rv_3.setAdapter(mType2Adapter);
                getOptimizationAdviseOfLimitCountAndUtilizationRate();
                break;
            default:
                break;
        }

        if (status == 3) {
            tv_cost_title.setText("产生费用");
            tv_total_text.setText("合计费用");
        } else {
            tv_cost_title.setText("预估费用");
            tv_total_text.setText("合计预估");
        }

        // Runs for every optiType, including unknown ones, so the cost breakdown under the total
        // row is always requested.
        getOptimizationAdviseGoodLocations();
    }

    @Click(R.id.ll_total)
    void onClick() {
        // Flips the flag, then sets the list visibility and arrow icon to match it.
        showLocations = !showLocations;
        if (showLocations) {
            ll_list.setVisibility(View.VISIBLE);
            iv_total.setImageResource(R.mipmap.arrow_up);
        } else {
            ll_list.setVisibility(View.GONE);
            iv_total.setImageResource(R.mipmap.arrow_down);
        }
    }

    //=============================网络请求=============================
    private void getOptimizationAdviseOfQuiteGL() {
        // Each request method builds a fresh parameter map keyed by schemeId. The last argument is
        // the task key that routes the reply through BaseCallBack.onResponse.
        Map<String, Object> optionsMap = new HashMap<>();
        optionsMap.put("schemeId", schemeId);
        request(mAppContext, optionsMap, "getOptimizationAdviseOfQuiteGL",
                new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private void getOptimizationAdviseOfLimitCountAndUtilizationRate() {
        Map<String, Object> optionsMap = new HashMap<>();
        optionsMap.put("schemeId", schemeId);
        request(mAppContext, optionsMap, "getOptimizationAdviseOfLimitCountAndUtilizationRate",
                new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    private void getOptimizationAdviseGoodLocations() {
        Map<String, Object> optionsMap = new HashMap<>();
        optionsMap.put("schemeId", schemeId);
        request(mAppContext, optionsMap, "getOptimizationAdviseGoodLocations",
                new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    /**
     * This call alone is made on demand for each clicked row and adds the row's glNumber. Clicking
     * twice sends two requests.
     */
    private void getInventoryPutOnGlOfUtilizationRate(String glNumber) {
        Map<String, Object> optionsMap = new HashMap<>();
        optionsMap.put("schemeId", schemeId);
        optionsMap.put("glNumber", glNumber);
        request(mAppContext, optionsMap, "getInventoryPutOnGlOfUtilizationRate",
                new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
    }

    /**
     * Filled by the type-one response and read by the row click listener to map a position back to
     * its item.
     */
    private List<OptimizationAdviseOfQuiteGLBean.Gls> mList;
    /**
     * Formatted need-store quantity of the last clicked row, set just before that row's request is
     * sent.
     */
    private String currentCount;
    private OptimizationSchemeType1Adapter mType1Adapter;
    /**
     * Created only for optiType 2 or 3; the reply for those types fills it.
     */
    private OptimizationSchemeType2Adapter mType2Adapter;

    //=============================内部类=============================
    private class BaseCallBack extends BaseActivityStringCallback {

        /**
         * Routes every response of this screen by its task id. When getBean yields null, handling
         * of that reply ends without touching any view.
         */
        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int taskId, String result) {
            switch (taskId) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: {
                    // getBean is given the BaseBean wrapper type and yields the wrapped payload,
                    // which is what gets assigned here.
                    OptimizationAdviseOfQuiteGLBean baseBean = getBean(result, new TypeReference<BaseBean<OptimizationAdviseOfQuiteGLBean>>() {
                    });
                    if (baseBean == null) {
                        return;
                    }
                    // Stored before being handed to the adapter so the click listener indexes the
                    // same list the rows show.
                    mList = baseBean.getGls();
                    mType1Adapter.setList(mList);
                    // Fare may be absent; then these cost texts keep their previous content.
                    if (baseBean.getFare() != null) {
                        tv_quit_cost_1.setText(baseBean.getFare().getQuiteCost() + "元/天");
                        tv_total_save_1.setText(baseBean.getFare().getSaveMoney() + "元/天");
                        tv_total_cost.setText(baseBean.getFare().getExtraCost() + "元");
                    }
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY: {
                    OptimizationAdviseOfLimitCountBean baseBean = getBean(result, new TypeReference<BaseBean<OptimizationAdviseOfLimitCountBean>>() {
                    });
                    if (baseBean == null) {
                        return;
                    }
                    // Replies for both type 2 and type 3 arrive on this key. optiType decides
                    // which section's views are filled, since each type has its own set.
                    if (optiType == 2) {
                        if (baseBean.getQuiteGL() != null) {
                            tv_quit_count.setText(baseBean.getQuiteGL().getQuiteCount() + "个");
                            tv_quit_cost.setText(baseBean.getQuiteGL().getGlPrice() + "元/天");
                        }
                        mType2Adapter.setList(baseBean.getNewRentGL());
                        if (baseBean.getFare() != null) {
                            tv_quit_price.setText(baseBean.getFare().getQuiteCost() + "元/天");
                            tv_new_cost.setText(baseBean.getFare().getNewRentCost() + "元/天");
                            tv_save_cost.setText(baseBean.getFare().getSaveMoney() + "元/天");
                            tv_total_cost.setText(baseBean.getFare().getExtraCost() + "元");
                        }
                    } else {
                        if (baseBean.getQuiteGL() != null) {
                            tv_quit_warehouse.setText(baseBean.getQuiteGL().getGlName());
                            // Capacity and unit are joined with no separator, so a capacity of 500
                            // with a unit of 箱 reads 500箱.
                            tv_max_storage.setText(baseBean.getQuiteGL().getStoreAbility() + baseBean.getQuiteGL().getUnit());
                            tv_quit_cost_3.setText(baseBean.getQuiteGL().getGlPrice() + "元/天");
                            tv_warehouse_count.setText(InventoryBean.getInventoryAndUnit(baseBean.getQuiteGL().getGlInventory()));
                        }
                        mType2Adapter.setList(baseBean.getNewRentGL());
                        if (baseBean.getFare() != null) {
                            OptimizationAdviseOfLimitCountBean.Fare fare = baseBean.getFare();
                            // Uses an empty unit when quiteGL is missing, since the unit is only
                            // carried there.
                            tv_month_max_storage.setText(fare.getMonthMaxInv() + (baseBean.getQuiteGL() != null ? baseBean.getQuiteGL().getUnit() : ""));
                            tv_quit_price_3.setText(fare.getQuiteCost() + "元/天");
                            tv_new_cost_3.setText(fare.getNewRentCost() + "元/天");
                            tv_save_cost_3.setText(fare.getSaveMoney() + "元/天");
                            tv_total_cost.setText(fare.getExtraCost() + "元");
                        }
                    }
                    break;
                }
                // Each entry of this list becomes one card appended under the total row by
                // inflateList.
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    List<OptimizationAdviseGoodLocationsBean> baseBean = getBean(result, new TypeReference<BaseBean<List<OptimizationAdviseGoodLocationsBean>>>() {
                    });
                    if (baseBean == null) {
                        return;
                    }
                    inflateList(baseBean);
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    InventoryPutOnGlOfUtilizationRateBean bean = getBean(result, new TypeReference<BaseBean<InventoryPutOnGlOfUtilizationRateBean>>() {
                    });
                    if (bean == null) {
                        return;
                    }
                    // The last line states the formula with currentCount from the clicked row as
                    // its result. The three parts come from this reply and are only displayed, not
                    // summed here.
                    new ConfirmDialog.Builder(StorageOptimizationSchemeActivity.this)
                            .setTitle("需存放库存")
                            .setMessage("货位库存：" + InventoryBean.getInventoryAndUnit(bean.getGlInventory()) + "\n\n"
                                    + "待上架：" + InventoryBean.getInventoryAndUnit(bean.getWaitUp()) + "\n\n"
                                    + "待下架：" + InventoryBean.getInventoryAndUnit(bean.getWaitDown()) + "\n\n"
                                    + "需存放 = 货位库存 + 待上架 - 待下架      = " + currentCount)
                            .setConfirmListener("知道了", Dialog::dismiss)
                            .show();
                    break;
                default:
                    break;
            }
        }

        /**
         * Builds one card per moved-out location and nests a row for each of its target locations.
         * Each finished card is added to the activity's ll_list.
         */
        private void inflateList(List<OptimizationAdviseGoodLocationsBean> bean) {
            for (OptimizationAdviseGoodLocationsBean item : bean) {
                // Inflated with attachToRoot false so the parent's layout params apply, while the
                // view itself is added explicitly at the end of the loop.
                View view = LayoutInflater.from(mAppContext).inflate(R.layout.item_storage_optimization_scheme_cost, ll_list, false);
                TextView tv_price = view.findViewById(R.id.tv_price);
                TextView tv_storage = view.findViewById(R.id.tv_storage);
                TextView tv_count = view.findViewById(R.id.tv_count);
                TextView tv_code = view.findViewById(R.id.tv_code);
                TextView tv_down_price = view.findViewById(R.id.tv_down_price);
                TextView tv_up_price = view.findViewById(R.id.tv_up_price);
                LinearLayout ll_bar_code = view.findViewById(R.id.ll_bar_code);
                TextView tv_barcode_price = view.findViewById(R.id.tv_barcode_price);
                // This local shadows the activity field of the same name and holds the card's own
                // target rows. The outer list is reached through the qualified reference at the
                // end.
                LinearLayout ll_list = view.findViewById(R.id.ll_list);
                tv_storage.setText("移出货位：" + item.getGlTypeName());
                tv_count.setText("移出数量：" + InventoryBean.getInventoryAndUnit(item.getOutCount()));
                tv_code.setText("货位编码：" + item.getGlNumber());
                // A missing target list leaves the card with no nested rows.
                if (item.getGls() != null) {
                    for (OptimizationAdviseGoodLocationsBean.Gls items : item.getGls()) {
                        View view1 = LayoutInflater.from(mAppContext).inflate(R.layout.item_optimization_scheme_in_location, ll_list, false);
                        TextView tv_name = view1.findViewById(R.id.tv_name);
                        TextView tv_count1 = view1.findViewById(R.id.tv_count);
                        TextView tv_code1 = view1.findViewById(R.id.tv_code);
                        tv_name.setText(items.getGlTypeName());
                        tv_count1.setText(InventoryBean.getInventoryAndUnit(items.getInCount()));
                        tv_code1.setText(items.getGlNumber());
                        ll_list.addView(view1);
                    }
                }
                // Shows the charge chain as quantity = tons = standard tons × unit price = fare.
                // Each value is taken from the item as given and is not recomputed.
                tv_down_price.setText(InventoryBean.getInventoryAndUnit(item.getOutCount()) + "=" +
                        item.getwTon() + "吨=" + item.getDownShelfChargeStandardW() + "标吨*" + item.getDownShelfPrice() + "元=" +
                        item.getDownShelfFare() + "元");
                tv_up_price.setText(InventoryBean.getInventoryAndUnit(item.getOutCount()) + "=" +
                        item.getwTon() + "吨=" + item.getUpShelfChargeStandardW() + "标吨*" + item.getUpShelfPrice() + "元=" +
                        item.getUpShelfFare() + "元");
                // The barcode row appears only when a barcode fare exists, and the same null test
                // leaves that fare out of the total below.
                if (item.getBarcodeFare() == null) {
                    ll_bar_code.setVisibility(View.GONE);
                } else {
                    ll_bar_code.setVisibility(View.VISIBLE);
                    tv_barcode_price.setText(item.getBarcodeFare() + "元");
                }
                // Adds the down-shelf, up-shelf and barcode fares as exact decimals, skipping any
                // that are null. For example, fares of 12.5 and 8 with no barcode fare give 20.5,
                // and toPlainString prints it without exponent notation.
                BigDecimal total = new BigDecimal("0");
                if (item.getDownShelfFare() != null) {
                    total = total.add(new BigDecimal(item.getDownShelfFare()));
                }
                if (item.getUpShelfFare() != null) {
                    total = total.add(new BigDecimal(item.getUpShelfFare()));
                }
                if (item.getBarcodeFare() != null) {
                    total = total.add(new BigDecimal(item.getBarcodeFare()));
                }
                tv_price.setText(total.toPlainString() + "元");
                // Qualified with the outer instance because the local ll_list above refers to the
                // card's inner list.
                StorageOptimizationSchemeActivity.this.ll_list.addView(view);
            }
        }
    }
}
