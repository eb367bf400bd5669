/*
 * Shows a full-width dialog where the user picks the quantity, unit, source warehouse and target
 * warehouse for one commodity, and then returns that choice to the screen that opened it. When the
 * views are ready it reads the intent extras, shows or hides panels by `ownShopType`, and sends
 * two POST requests. `BaseCallback` fills `serverBean` and `customerBean`, preselects a unit,
 * builds the two grids and sets `isChlck` to true, which unlocks every click. Taps in the grids
 * write the chosen warehouse ids, tIds, rent modes and stock limits into the activity's fields.
 * The OK branch checks those fields and then either calls `setResult` or posts an `Intent` on
 * EventBus. EventBus registration starts in `afterInject` and ends in `onDestroy`.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.BodyBean;
import com.melsania.cold.bean.jsonbean.GetInventoryOfCommodityBean;
import com.melsania.cold.bean.jsonbean.GetInventoryOfCommodityBean.InventoryOfCommodityBean;
import com.melsania.cold.bean.jsonbean.GetInventoryOfCommodityBean.InventoryOfCommodityBean.CustomerBean;
import com.melsania.cold.bean.jsonbean.GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean;
import com.melsania.cold.bean.jsonbean.SearchStoreBean;
import com.melsania.cold.bean.jsonbean.SetSerialNumberBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@EActivity(R.layout.activity_select_goods_info)
public class SelectGoodsInfoActivity extends Activity {

    /**
     * The application object is used as the Context for inflating grid rows and for building the
     * result intents.
     */
    @App
    AppContext mApplication;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById
    TextView tv_productCode;
    @ViewById(R.id.tv_money)
    TextView tv_money;
    /**
     * Holds the quantity. The +/- buttons write `num` into this field, but the user can also type
     * into it, so the OK branch parses the text again.
     */
    @ViewById(R.id.tv_num)
    EditText tv_num;
    @ViewById(R.id.ib_reduce)
    ImageButton ib_reduce;
    @ViewById(R.id.ib_add)
    ImageButton ib_add;
    @ViewById(R.id.tv_cancel)
    TextView tv_cancel;
    @ViewById(R.id.tv_ok)
    TextView tv_ok;
    @ViewById(R.id.gv_server)
    GridView gv_server;
    @ViewById(R.id.gv_customer)
    GridView gv_customer;
    @ViewById
    TextView tv_relevance;
    @ViewById
    RelativeLayout rl_relevance;
    @ViewById(R.id.linout_warehouse)
    LinearLayout linout_warehouse;
    @ViewById
    LinearLayout linout_warehouse_customer;
    @ViewById(R.id.linout_tv)
    LinearLayout linout_tv;
    @ViewById(R.id.unit1)
    TextView unit1;
    @ViewById(R.id.unit2)
    TextView unit2;
    /**
     * `tv_guoqi` and `tv_weiguoqi` form a two-way toggle that sets `exceed` to 1 or 0. The toggle
     * sits inside `layout_exceed`, which `initView` makes visible only for orderType 3.
     */
    @ViewById
    TextView tv_guoqi;
    @ViewById
    TextView tv_weiguoqi;
    @ViewById
    LinearLayout layout_exceed;
    /**
     * Quantity shown in `tv_num`. It starts at 1, so the first grid render shows 1.
     */
    private int num = 1;
    /**
     * Both lists are cleared and refilled by `getInventoryOfCommodityCallBack`. `GridViewAdapter`
     * reads `serverBean` directly from the activity. `GridViewAdapter_Customer` receives this same
     * `customerBean` list, so both adapters see every refill.
     */
    private List<ServerBean> serverBean = new ArrayList<>();
    private List<CustomerBean> customerBean = new ArrayList<>();
    /**
     * Stores the tId of the last tapped source warehouse, or "" when that warehouse's tId is
     * "ziyou". Deselecting a warehouse clears only `server_wId`, not this field.
     */
    private String outStorage = "";
    /**
     * Stays null until a target warehouse is tapped. The `checkTidList` comparison treats null as
     * "".
     */
    private String inStorage;
    private String serialNum = "";
    private String productCode;
    /**
     * Parsed from `getIsStock` of the unit button last tapped. The value 0 blocks warehouses whose
     * rent mode is 4 or 5. The inventory callback does not set it, so until a unit button is
     * tapped it stays 5 and none of those blocks fire.
     */
    private int unitType = 5;
    private String commodityId;
    private String unitId;
    /**
     * 0 makes the grids and stock limits use the normal inventory, and 1 makes them use the
     * out-of-date count. The value is also passed in the result intent.
     */
    private int exceed = 0;//是否过期
    /**
     * Set to 1 when the first unit is chosen and 2 when the second is chosen. It becomes the
     * adapters' `type`, which picks the unit row whose isStock is "1" or "0" respectively.
     */
    private int unitSize = 0;
    private String customerId;
    private String serverId;
    private String price;
    private String unit;
    private String customer_wId;
    private String server_wId;
    /**
     * Upper limits for the quantity check in the OK branch. A grid tap sets them from the stock
     * figures; order types that skip one side set that side to 9999.
     */
    private int customerNum;
    private int serverNum;
    /**
     * `RentMode_server` is updated by target-grid taps and by the OK branch. `RentMode` takes the
     * rent mode of the last warehouse tapped in either grid, and the unit buttons test it.
     */
    private int RentMode_server;//客户仓库的租仓方式
    private int RentMode;//所选仓库的租仓方式
    private GridViewAdapter_Customer mCustomerAdapter;
    private GridViewAdapter mServerAdapter;
    @Extra
    OwnShopType ownShopType;
    @Extra
    int mFlag;
    @Extra
    int oFlag;
    @Extra
    boolean checkState = false;
    @Extra
    int alterType = 0;
    /**
     * Filled and attached to the result only in `verifyInventoryOfServerWarehouse`.
     */
    private SetSerialNumberBean setSetialNumberBean = new SetSerialNumberBean();
    /**
     * Maps passed in through the "checkTidList" extra when `checkState` is true. Before the OK
     * branch continues, every entry's "inStorage" and "outStorage" must equal the current
     * selection.
     */
    private List<Map<String, Object>> checkTidList = new ArrayList<>();
    /**
     * Exactly one of these two lists receives the single commodity passed in "commodityBean":
     * `storeBeenList` when `searchType` is 1, `goodsList` otherwise. That list is forwarded to
     * `VerifyGoodsActivity_` and in the results.
     */
    private List<SearchStoreBean.StoreBean> storeBeenList = new ArrayList<>();
    private List<StoreDetailBeanList.CommodityBean> goodsList = new ArrayList<>();
    /**
     * Selected positions in the source and target grids; -1 means nothing is selected. `getView`
     * reads them to choose between the highlighted and plain row styles.
     */
    private int isClick = -1;
    private int isClick_Customer = -1;
    /**
     * Gates every click handled by `onClick`, including cancel. It becomes true only at the end of
     * a successful inventory callback with a non-empty `serverBean`. On an error reply or an empty
     * list it stays false, and each tap only shows a toast.
     */
    private boolean isChlck = false;
    /**
     * Toggled on each source-grid tap: tapping the same entry again clears it. It is attached only
     * to the result built in the last branch of `verifyInventoryOfServerWarehouse`.
     */
    private GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean checkedServerBan;//选中的出库仓库
    /**
     * Filled from the rent-type reply; it stays 0 if that request is not made or fails. A value of
     * 1 makes OK open `HintActivity_` instead of returning a selection.
     */
    private int wRentType;

    @Extra
    int searchType = 0;//searchType  ==1从搜索商品界面过来的

    /**
     * EventBus throws if the same subscriber registers twice, hence the `isRegistered` check.
     */
    @AfterInject
    void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives every `Class` object posted on the default bus. `isAssignableFrom` also matches
     * subclasses, so posting either this class or its generated `SelectGoodsInfoActivity_` closes
     * the dialog.
     */
    @Subscribe
    public void closeActivity(Class<?> clz) {
        if (SelectGoodsInfoActivity.class.isAssignableFrom(clz)) {
            finish();
        }
    }

    /**
     * Unregistering here stops the bus from delivering events to a destroyed activity and from
     * holding a reference to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Panel visibility is decided in two passes. `oType` 6 first shows the source-warehouse panel
     * and the relevance row, and the `orderType` switch afterwards can hide the panel again. For
     * example, `oType` 6 with `orderType` 4 shows it and then hides it.
     */
    @SuppressLint("SetTextI18n")
    @AfterViews
    void initView() {
        ToastUtil.getInstance().showToast("数据加载中 请稍后");
        if (checkState) {
            // Unchecked cast: the extra must be a Serializable collection of `Map<String, Object>`
            // entries.
            checkTidList.addAll((Collection<? extends Map<String, Object>>) getIntent().getSerializableExtra("checkTidList"));
        }
        if (ownShopType.oType == 6) {
            linout_warehouse.setVisibility(View.VISIBLE);
            rl_relevance.setVisibility(View.VISIBLE);

        }
        if (ownShopType.oType == 1) {
            rl_relevance.setVisibility(View.GONE);
        }
        // Each hidden panel here corresponds to a side that the OK branch later fills with "ziyou"
        // and a 9999 limit. OrderType 1 with source 4 and orderTypes 4 and 6 hide the source side;
        // orderType 2 with source 3 and orderType 3 hide the target side.
        switch (ownShopType.orderType) {
            case 1:
                if (ownShopType.source == 4) {
                    linout_warehouse.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (ownShopType.source == 3) {
                    linout_warehouse_customer.setVisibility(View.GONE);
                }
                break;
            case 3:
                layout_exceed.setVisibility(View.VISIBLE);
                linout_warehouse_customer.setVisibility(View.GONE);
                break;

            case 4:
                linout_warehouse.setVisibility(View.GONE);
                break;
            case 6:
                linout_warehouse.setVisibility(View.GONE);
                break;
        }
        serverId = getIntent().getStringExtra("serverId");
        customerId = getIntent().getStringExtra("customerId");
        commodityId = getIntent().getStringExtra("commodityId");
        // Must run after the three ids above are read, because the request body is built from
        // them. The reply arrives later in `BaseCallback`, so the lines below run before any
        // inventory exists.
        getInventoryOfCommodity();
        // Stretches the dialog window to the full screen width with wrap-content height, and
        // removes the decor view's padding so the content reaches the edges.
        final Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        Log.e("dbgLOG_", " serverId=" + serverId + "  customerId=" + customerId + "  commodityId=" + commodityId);
        final String goods_name = getIntent().getStringExtra("goods_Name");
        final String money = getIntent().getStringExtra("money");
        // Clearing first keeps the list to exactly the one commodity from this launch.
        storeBeenList.clear();
        goodsList.clear();
        if (searchType == 1) {
            storeBeenList.add((SearchStoreBean.StoreBean) getIntent().getSerializableExtra("commodityBean"));
        } else {
            goodsList.add((StoreDetailBeanList.CommodityBean) getIntent().getSerializableExtra("commodityBean"));
        }
        tv_name.setText(goods_name);
        productCode = getIntent().getStringExtra("productCode");
        tv_productCode.setText("商品货号：" + getIntent().getStringExtra("productCode"));
        tv_money.setText(money);
        // The rent-type lookup is made only for orderTypes 1, 4 and 5. For the other order types,
        // `wRentType` stays 0 and the OK branch never shows the hint screen.
        if (ownShopType.orderType == 4 || ownShopType.orderType == 1 || ownShopType.orderType == 5) {
            getUserInfoOfWarehouseRentType();
        }
    }

    @Click({R.id.ib_reduce, R.id.tv_cancel, R.id.ib_add, R.id.tv_ok, R.id.tv_relevance, R.id.tv_guoqi, R.id.tv_weiguoqi, R.id.unit1, R.id.unit2})
    void onClick(View view) {
        if (!isChlck) {

            ToastUtil.getInstance().showToast("正在进行数据请求,请稍后");
            return;
        }
        switch (view.getId()) {
            case R.id.ib_reduce:
                // A decrement from 1 reaches 0, after which further decrements stop with a toast.
                // The OK branch rejects a quantity of 0.
                if (num == 0) {
                    ToastUtil.getInstance().showToast("商品数量不能少于1");
                    tv_ok.setEnabled(true);
                    return;
                }
                num--;
                tv_num.setText(num + "");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ib_add:

                num++;
                tv_num.setText(num + "");
                break;
            // Sends the one-element commodity list and `oType` 5 to `VerifyGoodsActivity_`.
            // Request code 0 is the code that `onActivityResult` reacts to.
            case R.id.tv_relevance:
                final Intent intent = new Intent(this, VerifyGoodsActivity_.class);
                if (searchType == 1) {
                    intent.putExtra("unGoodsList", (Serializable) storeBeenList);
                } else {
                    intent.putExtra("unGoodsList", (Serializable) goodsList);
                }
                intent.putExtra("oType", 5);
                startActivityForResult(intent, 0);
                break;
            // Only the source grid is rebuilt, because only its labels and its `serverNum` depend
            // on `exceed`. The customer adapter keeps the `exceed` value it was built with.
            case R.id.tv_guoqi:
                exceed = 1;
                tv_guoqi.setBackgroundResource(R.color.btn_blue);
                tv_guoqi.setTextColor(0XFFFFFFFF);
                tv_weiguoqi.setBackgroundResource(R.color.white);
                tv_weiguoqi.setTextColor(Color.parseColor("#323232"));
                mServerAdapter = new GridViewAdapter(unitSize, exceed);
                gv_server.setAdapter(mServerAdapter);
                break;
            case R.id.tv_weiguoqi:
                exceed = 0;
                tv_weiguoqi.setBackgroundResource(R.color.btn_blue);
                tv_weiguoqi.setTextColor(0XFFFFFFFF);
                tv_guoqi.setBackgroundResource(R.color.white);
                tv_guoqi.setTextColor(Color.parseColor("#323232"));
                mServerAdapter = new GridViewAdapter(unitSize, exceed);
                gv_server.setAdapter(mServerAdapter);
                break;
            // Indexing `serverBean.get(0)` cannot fail here: this code is reachable only after
            // `isChlck` is set, which requires a non-empty `serverBean`. The unit comes from the
            // first source warehouse. Its isStock value becomes `unitType`, and the unit is
            // refused if that value is 0 while the last tapped warehouse has rent mode 4 or 5.
            case R.id.unit1:
                if (ownShopType.orderType == 3 && exceed == 3) {
                    ToastUtil.getInstance().showToast("请先选择是否过期商品");
                    return;
                }
                unitType = Integer.parseInt(serverBean.get(0).getUnits().get(0).getIsStock());
                if (unitType == 0 && (RentMode == 4 || RentMode == 5)) {
                    ToastUtil.getInstance().showToast("小单位无法在此仓操作");
                    return;
                }
                unit1.setBackgroundResource(R.color.btn_blue);
                unit1.setTextColor(Color.parseColor("#ffffffff"));
                tv_money.setText(serverBean.get(0).getUnits().get(0).getPrice());
                unit2.setBackgroundResource(R.color.white);
                unit2.setTextColor(Color.parseColor("#323232"));
                unitId = serverBean.get(0).getUnits().get(0).getUnitId();
                price = serverBean.get(0).getUnits().get(0).getPrice();
                unit = unit1.getText().toString();
                // Both grids are rebuilt with the new `unitSize` so their counts show the chosen
                // unit. Selected positions are kept, but `serverNum` and `customerNum` keep their
                // old values until a warehouse is tapped again.
                unitSize = 1;
                mServerAdapter = new GridViewAdapter(unitSize, exceed);
                gv_server.setAdapter(mServerAdapter);
                mCustomerAdapter = new GridViewAdapter_Customer(unitSize, exceed, customerBean);
                gv_customer.setAdapter(mCustomerAdapter);
                break;
            // Reads the second unit entry. This button is hidden when the first source warehouse
            // has only one unit, so `get(1)` is only reached when that entry exists.
            case R.id.unit2:
                if (ownShopType.orderType == 3 && exceed == 3) {
                    ToastUtil.getInstance().showToast("请先选择是否过期商品");
                    return;
                }
                unitType = Integer.parseInt(serverBean.get(0).getUnits().get(1).getIsStock());
                if (unitType == 0 && (RentMode == 4 || RentMode == 5)) {
                    ToastUtil.getInstance().showToast("小单位无法在此仓操作");
                    return;
                }
                tv_money.setText(serverBean.get(0).getUnits().get(1).getPrice());
                unit1.setBackgroundResource(R.color.white);
                unit2.setTextColor(Color.parseColor("#ffffffff"));
                unit1.setTextColor(Color.parseColor("#323232"));
                unit2.setBackgroundResource(R.color.btn_blue);
                unitId = serverBean.get(0).getUnits().get(1).getUnitId();
                price = serverBean.get(0).getUnits().get(1).getPrice();
                unit = unit2.getText().toString();
                unitSize = 2;
                mServerAdapter = new GridViewAdapter(unitSize, exceed);
                gv_server.setAdapter(mServerAdapter);
                mCustomerAdapter = new GridViewAdapter_Customer(unitSize, exceed, customerBean);
                gv_customer.setAdapter(mCustomerAdapter);
                break;
            // The button is disabled so repeated taps cannot submit twice. Every early return
            // below enables it again; the success paths end the activity instead.
            case R.id.tv_ok:
                if (wRentType == 1) {
                    Intent intent1 = new Intent(mApplication, HintActivity_.class);
                    intent1.putExtra("state", 29);
                    startActivity(intent1);
                    return;
                }
                tv_ok.setEnabled(false);
                // Each stored entry must match the current in/out tIds. For example, an entry with
                // inStorage "" and outStorage "T1" rejects a selection whose source tId is "T2".
                for (int i = 0; i < checkTidList.size(); i++) {
                    if (!(inStorage == null ? "" : inStorage).equals(checkTidList.get(i).get("inStorage"))) {
                        ToastUtil.getInstance().showToast("与当前订单出入库信息不匹配");
                        tv_ok.setEnabled(true);
                        return;
                    }
                    if (!outStorage.equals(checkTidList.get(i).get("outStorage"))) {
                        ToastUtil.getInstance().showToast("与当前订单出入库信息不匹配");
                        tv_ok.setEnabled(true);
                        return;
                    }
                }

                // For orderTypes 3, 4 and 6, the rent mode of the target entry with wId "ziyou" is
                // copied into `RentMode_server`. The last matching entry wins; if none matches,
                // the previous value is kept. The side whose panel `initView` hid is then filled
                // with "ziyou" and a 9999 limit, so the checks below pass for it.
                if (ownShopType.orderType == 3 || ownShopType.orderType == 4 || ownShopType.orderType == 6) {
                    for (int i = 0; i < customerBean.size(); i++) {
                        if (customerBean.get(i).getWId().equals("ziyou")) {
                            RentMode_server = customerBean.get(i).getRentMode();
                        }
                    }
                    if (ownShopType.orderType == 3 && exceed == 3) {
                        ToastUtil.getInstance().showToast("请选择商品是否过期");
                        tv_ok.setEnabled(true);
                        return;
                    }
                    switch (ownShopType.orderType) {
                        case 3:
                            inStorage = "";
                            customer_wId = "ziyou";
                            customerNum = 9999;
                            break;
                        case 4:
                            outStorage = "";
                            server_wId = "ziyou";
                            serverNum = 9999;
                            break;

                        case 6:
                            outStorage = "";
                            server_wId = "ziyou";
                            serverNum = 9999;
                            break;

                    }
                }

                // The same filling applies to sources 3 and 4: orderType 1 treats the source side
                // as "ziyou", and orderType 2 treats the target side that way.
                if (ownShopType.source == 3 || ownShopType.source == 4) {
                    switch (ownShopType.orderType) {
                        case 1:
                            outStorage = "";
                            server_wId = "ziyou";
                            serverNum = 9999;
                            break;
                        case 2:
                            inStorage = "";
                            customer_wId = "ziyou";
                            customerNum = 9999;
                            break;
                    }
                }


                if (unit == null || unit.length() == 0) {
                    ToastUtil.getInstance().showToast("请选择商品单位");
                    tv_ok.setEnabled(true);
                    return;
                }
                // Re-read from the text field, because the user may have typed a value rather than
                // used the buttons. A field that does not hold plain digits counts as 0.
                num = StringUtils.toInt(tv_num.getText().toString(), 0);
                // The checks run in order: unit, quantity, source warehouse (skipped for `oType`
                // 6), target warehouse, then both stock limits. The first failing check shows its
                // toast and stops.
                if (num == 0) {
                    ToastUtil.getInstance().showToast("请选择商品数量");
                    tv_ok.setEnabled(true);
                    return;
                }
                if (StringUtils.isEmpty(server_wId) && ownShopType.oType != 6) {
                    ToastUtil.getInstance().showToast("请选择出库仓");
                    tv_ok.setEnabled(true);
                    return;
                }

                if (StringUtils.isEmpty(customer_wId)) {
                    ToastUtil.getInstance().showToast("请选择入库仓");
                    tv_ok.setEnabled(true);
                    return;
                }

                // For example, if the chosen target warehouse reports 10 for the current unit and
                // 12 is entered, the selection is refused. With an auto-filled side the limit is
                // 9999.
                if (num > customerNum) {
                    ToastUtil.getInstance().showToast("请修改数量");
                    tv_ok.setEnabled(true);
                    return;
                }
                if (num > serverNum) {
                    ToastUtil.getInstance().showToast("请修改数量");
                    tv_ok.setEnabled(true);
                    return;
                }
                if (outStorage.equals("ziyou")) {
                    Intent intent2 = new Intent(this, OwnShopActivity_.class);
                    intent2.putExtra("commodityId", commodityId);
                    intent2.putExtra("count", tv_num.getText().toString().trim());
                    intent2.putExtra("unitId", unitId);
                    intent2.putExtra("unit", unit);
                    intent2.putExtra("inStorage", inStorage);
                    intent2.putExtra("outStorage", "");
                    intent2.putExtra("price", price);
                    intent2.putExtra("serialNum", serialNum);
                    intent2.putExtra("exceed", exceed);
                    intent2.putExtra("RentMode_server", RentMode_server);
                    intent2.putExtra("ProductCode", productCode);
                    intent2.putExtra("server_wId", server_wId);
                    intent2.putExtra("customer_wId", customer_wId);
                    if (searchType == 1) {
                        EventBus.getDefault().post(intent2);
                        intent2.putExtra("storeBeenList", (Serializable) storeBeenList);
                        EventBus.getDefault().post(SearchStoreGoodsActivity.class);
                    } else {
                        setResult(1, intent2);
                    }

                    finish();
                } else {

                    // When a source tId is set or `alterType` is 1, the result is built in
                    // `verifyInventoryOfServerWarehouse`, which also attaches
                    // `setSetialNumberBean`. Otherwise the result is built here. In both paths,
                    // `searchType` 1 sends the intent over EventBus and posts
                    // `SearchStoreGoodsActivity.class`; other values return it with result code 1.
                    if (!"".equals(outStorage) || alterType == 1) {
                        verifyInventoryOfServerWarehouse();

                    } else {
                        Intent intent2 = new Intent(this, OwnShopActivity_.class);
                        intent2.putExtra("commodityId", commodityId);
                        intent2.putExtra("count", tv_num.getText().toString().trim());
                        intent2.putExtra("unitId", unitId);
                        intent2.putExtra("unit", unit);
                        intent2.putExtra("inStorage", inStorage);
                        intent2.putExtra("outStorage", outStorage);
                        intent2.putExtra("price", price);
                        intent2.putExtra("serialNum", serialNum);
                        intent2.putExtra("RentMode_server", RentMode_server);
                        intent2.putExtra("exceed", exceed);
                        intent2.putExtra("ProductCode", productCode);
                        intent2.putExtra("server_wId", server_wId);
                        intent2.putExtra("customer_wId", customer_wId);
                        if (searchType == 1) {
                            intent2.putExtra("storeBeenList", (Serializable) storeBeenList);
                            EventBus.getDefault().post(intent2);
                            EventBus.getDefault().post(SearchStoreGoodsActivity.class);
                        } else {
                            setResult(1, intent2);
                        }
                        finish();
                    }


                }
                break;

        }
    }

    /**
     * 获取用户所在仓的租仓类型
     */
    void getUserInfoOfWarehouseRentType() {

        // Sends only the logged-in user's id, with a 30-second connect timeout. The reply is
        // handled in `BaseCallback` under the THREE key. A `JSONException` while building the body
        // is only printed, and `wRentType` stays 0.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userId", AppContext.getUser_2().getUserId());
            String message = JsonUtil.JsonPost(mApplication, "getUserInfoOfWarehouseRentType", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(message)
                    .build()
                    .connTimeOut(1000 * 30).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*获取商品在各仓库的库存*/
    void getInventoryOfCommodity() {

        // The request body carries the `serverId`, `customerId` and `commodityId` read in
        // `initView`. The reply is handled in `BaseCallback` under the ONE key. If building the
        // body fails, nothing is sent, `isChlck` stays false and every click only shows the
        // waiting toast.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("serverId", serverId);
            map.put("customerId", customerId);
            map.put("commodityId", commodityId);
            String message = JsonUtil.JsonPost(mApplication, "getInventoryOfCommodity", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(message)
                    .build()
                    .connTimeOut(1000 * 30).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes no network call. It copies the current selection into `setSetialNumberBean` and
     * delivers the result in one of three ways. `searchType` 1 posts it on EventBus; `oFlag` 1
     * returns a plain intent with result code 2; any other case returns result code 1 and also
     * attaches `checkedServerBan`.
     */
    void verifyInventoryOfServerWarehouse() {


        setSetialNumberBean.setId(commodityId);
        setSetialNumberBean.setWId(server_wId);
        setSetialNumberBean.setTId(outStorage);
        setSetialNumberBean.setUnit(unit);
        setSetialNumberBean.setPrice(price);
        // The bean's count comes from the parsed `num`, while the intents below carry the trimmed
        // text of `tv_num`.
        setSetialNumberBean.setCount(num + "");


        if (searchType == 1) {
            Intent intent2 = new Intent(mApplication, OwnShopActivity_.class);
            intent2.putExtra("commodityId", commodityId);
            intent2.putExtra("count", tv_num.getText().toString().trim());
            intent2.putExtra("unitId", unitId);
            intent2.putExtra("unit", unit);
            intent2.putExtra("inStorage", inStorage);
            intent2.putExtra("outStorage", outStorage);
            intent2.putExtra("serialNum", serialNum);
            intent2.putExtra("ProductCode", productCode);
            intent2.putExtra("price", price);
            intent2.putExtra("exceed", exceed);
            intent2.putExtra("server_wId", server_wId);
            intent2.putExtra("customer_wId", customer_wId);
            intent2.putExtra("storeBeenList", (Serializable) storeBeenList);
            intent2.putExtra("setSetialNumberBean", setSetialNumberBean);
            EventBus.getDefault().post(intent2);
            EventBus.getDefault().post(SearchStoreGoodsActivity.class);
            finish();
        } else {
            if (oFlag == 1) {
                Intent intent2 = new Intent();
                intent2.putExtra("commodityId", commodityId);
                intent2.putExtra("count", tv_num.getText().toString().trim());
                intent2.putExtra("unitId", unitId);
                intent2.putExtra("unit", unit);
                intent2.putExtra("inStorage", inStorage);
                intent2.putExtra("outStorage", outStorage);
                intent2.putExtra("serialNum", serialNum);
                intent2.putExtra("ProductCode", productCode);
                intent2.putExtra("price", price);
                intent2.putExtra("server_wId", server_wId);
                intent2.putExtra("exceed", exceed);
                intent2.putExtra("customer_wId", customer_wId);
                intent2.putExtra("storeBeenList", (Serializable) storeBeenList);
                intent2.putExtra("setSetialNumberBean", setSetialNumberBean);
                setResult(2, intent2);
                finish();
            } else {
                Intent intent2 = new Intent(mApplication, OwnShopActivity_.class);
                intent2.putExtra("commodityId", commodityId);
                intent2.putExtra("count", tv_num.getText().toString().trim());
                intent2.putExtra("unitId", unitId);
                intent2.putExtra("unit", unit);
                intent2.putExtra("inStorage", inStorage);
                intent2.putExtra("outStorage", outStorage);
                intent2.putExtra("serialNum", serialNum);
                intent2.putExtra("ProductCode", productCode);
                intent2.putExtra("price", price);
                intent2.putExtra("server_wId", server_wId);
                intent2.putExtra("exceed", exceed);
                intent2.putExtra("customer_wId", customer_wId);
                intent2.putExtra("storeBeenList", (Serializable) storeBeenList);
                intent2.putExtra("setSetialNumberBean", setSetialNumberBean);
                intent2.putExtra("checkedServerBan", checkedServerBan);
                setResult(1, intent2);
                finish();
            }
        }

    }


    /**
     * One callback instance handles both requests and tells them apart by the request key passed
     * to `execute`. A head result of 1 means success; any other head, or a reply that cannot be
     * parsed, goes to `showErrorMessage`.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onResponse(int requestCode, String response) {
            if (requestCode == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                GetInventoryOfCommodityBean bean = JsonUtil.getBean(response, GetInventoryOfCommodityBean.class);
                if (bean != null && bean.getHead() != null) {
                    if (bean.getHead().getResult() == 1) {
                        getInventoryOfCommodityCallBack(bean.getBody());
                    } else {
                        showErrorMessage(bean.getHead());
                    }
                } else {
                    showErrorMessage(null);
                }
            } else if (requestCode == Constants.ACTIVITY_POSTTYPE_THREE_KEY) {
                BodyBean bean = JsonUtil.getBean(response, BodyBean.class);
                if (bean != null && bean.getHead() != null) {
                    if (bean.getHead().getResult() == 1) {
                        // `wRentType` may arrive as a JSON number or a numeric string, so it is
                        // normalised to an int. For example, 1 or "1" both give 1, while a missing
                        // key or another type gives 0.
                        Map<String, Object> _bean = JSON.parseObject(bean.getBody(), Map.class);
                        Object wRentType_ = _bean.get("wRentType");
                        if (wRentType_ == null) {
                            wRentType = 0;
                        } else if (wRentType_ instanceof Integer) {
                            wRentType = (Integer) wRentType_;
                        } else if (wRentType_ instanceof String) {
                            wRentType = Integer.parseInt((String) wRentType_);
                        } else {
                            wRentType = 0;
                        }

                    } else {
                        showErrorMessage(bean.getHead());
                    }
                } else {
                    showErrorMessage(null);
                }
            }
        }

        /**
         * Rebuilds both warehouse lists from a fresh reply. Depending on the order type or source,
         * entries whose wId is "ziyou" are removed first. The removal loops step `i` back after
         * each removal so the entry that shifted into slot `i` is checked too. For example,
         * [ziyou, ziyou, A] becomes [A] after two removals at index 0.
         */
        private void getInventoryOfCommodityCallBack(InventoryOfCommodityBean bean) {
            serverBean.clear();
            customerBean.clear();
            if (ownShopType.orderType == 3 || ownShopType.orderType == 4 || ownShopType.orderType == 5) {

                for (int i = 0; i < bean.getServer().size(); i++) {
                    if (bean.getServer().get(i).getWId().equals("ziyou")) {
                        bean.getServer().remove(i);
                        i--;
                    }
                }
                for (int i = 0; i < bean.getCustomer().size(); i++) {
                    if (bean.getCustomer().get(i).getWId().equals("ziyou")) {
                        bean.getCustomer().remove(i);
                        i--;
                    }
                }
            }
            if (ownShopType.source == 3 || ownShopType.source == 4) {

                for (int i = 0; i < bean.getCustomer().size(); i++) {
                    if (bean.getCustomer().get(i).getWId().equals("ziyou")) {
                        bean.getCustomer().remove(i);
                        i--;
                    }
                }
                for (int i = 0; i < bean.getServer().size(); i++) {
                    if (bean.getServer().get(i).getWId().equals("ziyou")) {
                        bean.getServer().remove(i);
                        i--;
                    }
                }
                serverBean.addAll(bean.getServer());
                customerBean.addAll(bean.getCustomer());
            } else {
                serverBean.addAll(bean.getServer());
                customerBean.addAll(bean.getCustomer());
            }
            // With no source warehouses, the method returns before any unit is chosen or any
            // adapter is built. `isChlck` therefore stays false and every button only shows the
            // waiting toast.
            if (serverBean.isEmpty()) {
                ToastUtil.getInstance().showToast("暂无可用出库仓库存");
                return;
            }
            // A default unit is chosen from the first source warehouse. If it has two units, the
            // first is chosen when its isStock is "1" and the second otherwise; with one unit, the
            // second button is hidden. `unitType` is not changed here, so the rent-mode block only
            // applies after a unit button is tapped.
            if (serverBean.get(0).getUnits().size() > 1) {
                unit1.setText(serverBean.get(0).getUnits().get(0).getUnit());
                unit2.setText(serverBean.get(0).getUnits().get(1).getUnit());
                if (Integer.parseInt(serverBean.get(0).getUnits().get(0).getIsStock()) == 1) {
                    unit1.setBackgroundResource(R.color.btn_blue);
                    unit1.setTextColor(Color.parseColor("#ffffffff"));
                    tv_money.setText(serverBean.get(0).getUnits().get(0).getPrice());
                    unitId = serverBean.get(0).getUnits().get(0).getUnitId();
                    price = serverBean.get(0).getUnits().get(0).getPrice();
                    unit = unit1.getText().toString();
                    unitSize = 1;
                } else {
                    tv_money.setText(serverBean.get(0).getUnits().get(1).getPrice());
                    unit2.setTextColor(Color.parseColor("#ffffffff"));
                    unit2.setBackgroundResource(R.color.btn_blue);
                    unitId = serverBean.get(0).getUnits().get(1).getUnitId();
                    price = serverBean.get(0).getUnits().get(1).getPrice();
                    unit = unit2.getText().toString();
                    unitSize = 2;
                }
            } else {
                unit1.setText(serverBean.get(0).getUnits().get(0).getUnit());
                unit2.setVisibility(View.GONE);
                unit1.setBackgroundResource(R.color.btn_blue);
                unit1.setTextColor(Color.parseColor("#ffffffff"));
                tv_money.setText(serverBean.get(0).getUnits().get(0).getPrice());
                unitId = serverBean.get(0).getUnits().get(0).getUnitId();
                price = serverBean.get(0).getUnits().get(0).getPrice();
                unit = unit1.getText().toString();
                unitSize = 1;
            }

            // A reply with `isConnected` 1 hides the relevance row, so `VerifyGoodsActivity_`
            // cannot be opened.
            if (bean.getIsConnected() == 1) {
                rl_relevance.setVisibility(View.GONE);
            }
            if (serverBean.size() == 1) {
                unit1.setText(serverBean.get(0).getUnits().get(0).getUnit());
            }
            tv_num.setText(num + "");
            // The grid's own press highlight is turned off because the selected row is drawn by
            // `getView` from `isClick` and `isClick_Customer`.
            gv_server.setSelector(new ColorDrawable(Color.TRANSPARENT));
            mServerAdapter = new GridViewAdapter(unitSize, exceed);
            gv_server.setAdapter(mServerAdapter);
            gv_customer.setSelector(new ColorDrawable(Color.TRANSPARENT));
            mCustomerAdapter = new GridViewAdapter_Customer(unitSize, exceed, customerBean);
            gv_customer.setAdapter(mCustomerAdapter);
            // Set last, so clicks stay blocked until both grids and the default unit exist.
            isChlck = true;
        }
    }

    /**
     * Attached to each source row as its tag. Both adapters inflate a new row on every `getView`
     * call and never read the tag back.
     */
    private static class ViewHolder {
        View layoutView;
        TextView tv_name;
        LinearLayout layout_item;

        ViewHolder(View layoutView, TextView tv_name, LinearLayout layout_item) {
            this.layoutView = layoutView;
            this.tv_name = tv_name;
            this.layout_item = layout_item;
        }

    }

    /**
     * Source-warehouse grid. `type` and `exceed` are fixed when the adapter is built, so any
     * change of unit or expiry state requires a new adapter.
     */
    private class GridViewAdapter extends BaseAdapter {
        int type;
        int exceed;

        @Override
        public int getCount() {
            return serverBean.size();
        }

        @Override
        public Object getItem(int i) {
            return serverBean.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        GridViewAdapter(int type, int exceed) {
            this.type = type;
            this.exceed = exceed;
        }

        /**
         * The row label is the warehouse name followed by a count in brackets, taken from the unit
         * whose isStock is "1" (type 1) or "0" (type 2). The count is the normal inventory or the
         * out-of-date count, depending on `exceed`. For example, units [isStock "1", inventory 20]
         * and [isStock "0", inventory 240] with type 2 and `exceed` 0 give "name\n(240)". The text
         * is reset on each pass of the loop, so a warehouse with no matching unit shows "()".
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View layoutView = View.inflate(mApplication, R.layout.item_warehouse, null);
            TextView tv_name = layoutView.findViewById(R.id.tv_name);
            LinearLayout layout_item = layoutView.findViewById(R.id.layout_item);
            ViewHolder viewHolder = new ViewHolder(layoutView, tv_name, layout_item);
            layoutView.setTag(viewHolder);
            String inventory1 = "";
            String inventory2 = "";
            if (type == 1) {
                if (exceed == 0) {
                    for (int i = 0; i < serverBean.get(position).getUnits().size(); i++) {
                        if (serverBean.get(position).getUnits().get(i).getIsStock().equals("1")) {
                            inventory1 = serverBean.get(position).getUnits().get(i).getInventory();
                        }
                        tv_name.setText(serverBean.get(position).getTName() + "\n" + "(" + inventory1 + ")");
                    }
                } else {
                    for (int i = 0; i < serverBean.get(position).getUnits().size(); i++) {
                        if (serverBean.get(position).getUnits().get(i).getIsStock().equals("1")) {
                            inventory1 = serverBean.get(position).getUnits().get(i).getOutDateCount();
                        }
                        tv_name.setText(serverBean.get(position).getTName() + "\n" + "(" + inventory1 + ")");
                    }
                }
            } else if (type == 2) {
                if (exceed == 0) {
                    for (int i = 0; i < serverBean.get(position).getUnits().size(); i++) {
                        if (serverBean.get(position).getUnits().get(i).getIsStock().equals("0")) {
                            inventory2 = serverBean.get(position).getUnits().get(i).getInventory();
                        }

                        tv_name.setText(serverBean.get(position).getTName() + "\n" + "(" + inventory2 + ")");
                    }
                } else {

                    for (int i = 0; i < serverBean.get(position).getUnits().size(); i++) {
                        if (serverBean.get(position).getUnits().get(i).getIsStock().equals("0")) {
                            inventory2 = serverBean.get(position).getUnits().get(i).getOutDateCount();
                        }
                        tv_name.setText(serverBean.get(position).getTName() + "\n" + "(" + inventory2 + ")");
                    }
                }
            }
            // The listener is installed again on every `getView` call and refers to this adapter's
            // `type` and `exceed`. Its `position` parameter shadows the row position and is the
            // index of the tapped item.
            gv_server.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // `RentMode`, `checkedServerBan` and `serverNum` are updated before the
                    // rent-mode check, so a tap that is refused still changes them. `serverNum` is
                    // parsed from the same unit row that the label shows, so it must contain plain
                    // digits.
                    RentMode = serverBean.get(position).getRentMode();
                    if (checkedServerBan != null && checkedServerBan == serverBean.get(position)) {
                        checkedServerBan = null;
                    } else {
                        checkedServerBan = serverBean.get(position);

                    }
                    if (type == 1) {
                        for (int i = 0; i < serverBean.get(position).getUnits().size(); i++) {
                            if (serverBean.get(position).getUnits().get(i).getIsStock().equals("1")) {
                                if (exceed == 0) {
                                    serverNum = Integer.parseInt(serverBean.get(position).getUnits().get(i).getInventory());
                                } else {
                                    serverNum = Integer.parseInt(serverBean.get(position).getUnits().get(i).getOutDateCount());
                                }
                            }
                        }
                    } else if (type == 2) {
                        for (int i = 0; i < serverBean.get(position).getUnits().size(); i++) {
                            if (serverBean.get(position).getUnits().get(i).getIsStock().equals("0")) {
                                if (exceed == 0) {
                                    serverNum = Integer.parseInt(serverBean.get(position).getUnits().get(i).getInventory());
                                } else {
                                    serverNum = Integer.parseInt(serverBean.get(position).getUnits().get(i).getOutDateCount());
                                }
                            }
                        }
                    }

                    // A small unit (`unitType` 0) cannot be used with rent modes 4 or 5. When that
                    // happens, the selection and highlight are left as they were.
                    if (unitType == 0 && (serverBean.get(position).getRentMode() == 4 || serverBean.get(position).getRentMode() == 5)) {
                        ToastUtil.getInstance().showToast("此货仓下只能选择大单位，请修改单位");
                        return;
                    }
                    // Tapping a new row selects it and stores its tId and wId. Tapping the
                    // selected row again clears `isClick` and `server_wId` but leaves `outStorage`
                    // and `serverNum` unchanged. `notifyDataSetChanged` redraws the highlight.
                    if (isClick != position) {
                        isClick = position;
                        if (serverBean.get(position).getTId().equals("ziyou")) {
                            outStorage = "";
                        } else {
                            outStorage = serverBean.get(position).getTId();
                        }
                        server_wId = serverBean.get(position).getWId();
                        mServerAdapter.notifyDataSetChanged();
                    } else {
                        isClick = -1;
                        server_wId = "";
                        mServerAdapter.notifyDataSetChanged();
                    }
                }
            });
            if (isClick != position) {
                tv_name.setTextColor(getResources().getColor(R.color.btn_dark_gray));
                layout_item.setBackgroundResource(R.drawable.shape_recharge_input_money);
            } else {
                if (isClick == position) {

                    tv_name.setTextColor(getResources().getColor(R.color.white));
                    layout_item.setBackgroundResource(R.drawable.shape_round_button_blue_background);
                }
            }
            return layoutView;
        }

    }

    /**
     * Target-warehouse grid. It works on the list reference passed in, which is the activity's
     * `customerBean`, and a null list counts as empty.
     */
    private class GridViewAdapter_Customer extends BaseAdapter {
        private int type;
        private int exceed;
        private List<CustomerBean> customerBean;

        @Override
        public int getCount() {
            return customerBean == null ? 0 : customerBean.size();
        }

        @Override
        public Object getItem(int i) {
            return customerBean.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        GridViewAdapter_Customer(int type, int exceed, List<CustomerBean> customerBean) {
            this.type = type;
            this.exceed = exceed;
            this.customerBean = customerBean;
        }

        /**
         * Unlike the source grid, the count with `exceed` 0 is the replenish figure, not the
         * inventory. The label rules are otherwise the same, including "()" when no unit row
         * matches.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View layoutView = View.inflate(mApplication, R.layout.item_warehouse, null);
            TextView tv_name = layoutView.findViewById(R.id.tv_name);
            LinearLayout layout_item = layoutView.findViewById(R.id.layout_item);
            String inventory1 = "";
            String inventory2 = "";
            if (type == 1) {
                if (exceed == 0) {
                    for (int i = 0; i < customerBean.get(position).getUnits().size(); i++) {
                        if (customerBean.get(position).getUnits().get(i).getIsStock().equals("1")) {
                            inventory1 = customerBean.get(position).getUnits().get(i).getReplienisSmallNum();
                        }
                        tv_name.setText(customerBean.get(position).getTName() + "\n" + "(" + inventory1 + ")");
                    }
                } else {
                    for (int i = 0; i < customerBean.get(position).getUnits().size(); i++) {
                        if (customerBean.get(position).getUnits().get(i).getIsStock().equals("1")) {
                            inventory1 = customerBean.get(position).getUnits().get(i).getOutDateCount();
                        }
                        tv_name.setText(customerBean.get(position).getTName() + "\n" + "(" + inventory1 + ")");
                    }
                }
            } else if (type == 2) {
                if (exceed == 0) {
                    for (int i = 0; i < customerBean.get(position).getUnits().size(); i++) {
                        if (customerBean.get(position).getUnits().get(i).getIsStock().equals("0")) {
                            inventory2 = customerBean.get(position).getUnits().get(i).getReplienisSmallNum();
                        }

                        tv_name.setText(customerBean.get(position).getTName() + "\n" + "(" + inventory2 + ")");
                    }
                } else {

                    for (int i = 0; i < customerBean.get(position).getUnits().size(); i++) {
                        if (customerBean.get(position).getUnits().get(i).getIsStock().equals("0")) {
                            inventory2 = customerBean.get(position).getUnits().get(i).getOutDateCount();
                        }
                        tv_name.setText(customerBean.get(position).getTName() + "\n" + "(" + inventory2 + ")");
                    }
                }
            }
            // `customerNum` is always read from the replenish figure of the matching unit row,
            // whatever `exceed` is. `RentMode` is set before the rent-mode check, as in the source
            // grid.
            gv_customer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RentMode = customerBean.get(position).getRentMode();
                    if (type == 1) {
                        for (int i = 0; i < customerBean.get(position).getUnits().size(); i++) {
                            if (customerBean.get(position).getUnits().get(i).getIsStock().equals("1")) {
                                customerNum = Integer.parseInt(customerBean.get(position).getUnits().get(i).getReplienisSmallNum());
                            }
                        }
                    } else if (type == 2) {
                        for (int i = 0; i < customerBean.get(position).getUnits().size(); i++) {
                            if (customerBean.get(position).getUnits().get(i).getIsStock().equals("0")) {
                                customerNum = Integer.parseInt(customerBean.get(position).getUnits().get(i).getReplienisSmallNum());

                            }
                        }
                    }
                    if (unitType == 0 && (customerBean.get(position).getRentMode() == 4 || customerBean.get(position).getRentMode() == 5)) {
                        ToastUtil.getInstance().showToast("此货仓下只能选择大单位，请修改单位");
                        return;
                    }
                    // Selecting a row stores its tId (or "" for "ziyou"), its wId and its rent
                    // mode. Tapping the selected row again clears `inStorage`, `customer_wId` and
                    // the highlight but still copies that row's rent mode into `RentMode_server`.
                    if (isClick_Customer != position) {
                        isClick_Customer = position;
                        if (customerBean.get(position).getTId().equals("ziyou"))
                            inStorage = "";
                        else
                            inStorage = customerBean.get(position).getTId();
                        customer_wId = customerBean.get(position).getWId();
                        RentMode_server = customerBean.get(position).getRentMode();
                        mCustomerAdapter.notifyDataSetChanged();
                    } else {
                        RentMode_server = customerBean.get(position).getRentMode();
                        isClick_Customer = -1;
                        inStorage = "";
                        customer_wId = "";
                        mCustomerAdapter.notifyDataSetChanged();
                    }
                }
            });
            if (isClick_Customer != position) {
                tv_name.setTextColor(getResources().getColor(R.color.btn_dark_gray));
                layout_item.setBackgroundResource(R.drawable.shape_recharge_input_money);
            } else {
                tv_name.setTextColor(getResources().getColor(R.color.white));
                layout_item.setBackgroundResource(R.drawable.shape_round_button_blue_background);
            }
            return layoutView;
        }

    }

    /**
     * Only request code 0, the code used when `VerifyGoodsActivity_` is started from the relevance
     * row, triggers `refresh`. The result code and data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            refresh();
        }

    }

    public void refresh() {
        onCreate(null);
    }
}
