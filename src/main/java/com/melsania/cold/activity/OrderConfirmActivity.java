/*
 * Shows a confirmation screen for a pending order of one of several OwnShopType kinds. The user
 * can edit quantities, batches, prices, gifts, the address and the logistics choice, and then
 * submits the order to the server. The injected extras and mList hold the shared state. Adapter
 * callbacks, dialogs and onActivityResult change mList and the chosen address and logistics in
 * place, and refreshTotalCount recomputes the total after each change. Submitting runs removeEmpty
 * and then a chain of requests that depends on the type: a hold or an inventory check first, then
 * order creation. All requests except the price edit use BaseCallback, which routes responses by
 * request code and, if creation fails, releases any hold it stored.
 */
package com.melsania.cold.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.BatchRecheckDialog;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.dialog.OrderConfirmEditDialog;
import com.melsania.cold.Views.dialog.OrderDatePickerDialog;
import com.melsania.cold.Views.dialog.SaleOrderCreateDialog;
import com.melsania.cold.Views.popwindow.BottomSelectPopupWindow;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.OrderConfirmAdapter;
import com.melsania.cold.bean.InnerTransferOccupationCancelBean;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.AddressHasFareBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CharacterBean;
import com.melsania.cold.bean.jsonbean.CreateOrderV2RequestBean;
import com.melsania.cold.bean.jsonbean.GetCreateOrderBean;
import com.melsania.cold.bean.jsonbean.InnerTransferOccupationBean;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInBatchBean;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInPeriodBean;
import com.melsania.cold.bean.jsonbean.OrderApplyOccupationBean;
import com.melsania.cold.bean.jsonbean.OrderCancelBean;
import com.melsania.cold.bean.jsonbean.OrderCommodityOccupingStatusRequest;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.PurchaseOrderCreateOrderBean;
import com.melsania.cold.bean.jsonbean.ShopInformationBean;
import com.melsania.cold.bean.jsonbean.SubOrderCommodityBean;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;
import com.melsania.cold.bean.jsonbean.VerifyInventoryOfServerWarehouseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单确认页面
 */
@EActivity(R.layout.activity_order_confirm)
public class OrderConfirmActivity extends BaseActivity {
  /**
   * Request codes for startActivityForResult, matched again in onActivityResult. REQ_LOCATION is
   * also used when opening the third-party logistics page, so that page's result goes through the
   * address branch and is read from its "logistics" extra.
   */
  private static final int REQ_LOCATION = 1000;//选择地址
  private static final int REQ_COMMODITY = 1001;//选择商品
  private static final int REQ_ADDRESS = 1002;//选择地址
  private static final int REQ_GIFT = 1003;//选择赠品

  @Extra
  String customerUserId, shopUserId;
  /**
   * The order lines shown by the adapter. The adapter gets this same list reference, so removals
   * and count edits made here show up after refreshAdapter. Lines flagged isGift are kept in the
   * same list as regular goods and are split out only when opening the selection pages.
   */
  @Extra
  ArrayList<OrderProcessBean> mList;
  /**
   * mWareHouse is read by every non-allocation flow (names in initView, siteCode and wId in
   * requests). outWarehouse, inWarehouse and their temp zones are dereferenced without null checks
   * in the AllocateOrder paths, so those extras must be present for that type.
   */
  @Extra
  WarehouseInfoBean mWareHouse, outWarehouse, inWarehouse;
  @Extra
  WarehouseInfoBean.TempZoneBean outTempZone, inTempZone;
  /**
   * Drives the toolbar title, the visible sections, how quantities are edited and which submit
   * chain runs. Almost every method branches on it.
   */
  @Extra
  OwnShopType mShopType;//订单类型
  @Extra
  CharacterBean mCharacterBean;
  /**
   * The chosen receiving address. It may start from the extra, be replaced by the default address
   * from getCharacterAddressResult or by a page result, and is set back to null when the fare
   * check reports no fare setting.
   */
  @Extra
  OwnAddressInRegionBean mRegionBean;//营业范围地址
  /**
   * When non-null, the adapter is put into supplier-order mode and initView skips writing
   * mWareHouse's name into the warehouse labels.
   */
  @Extra
  ShopInformationBean.ShopInfo mShopInfo;//供应商
  @App
  AppContext mAppContext;
  /**
   * ll_loading is the full-screen overlay that BaseCallback shows instead of the normal loading
   * dialog when it is built with showFullScreenLoading set to true.
   */
  @ViewById
  LinearLayout ll_loading, ll_supplier, content_view;//提交过程中加载效果
  @ViewById
  TextView tv_supplier,
      tv_count, tv_warehouse, tv_name, tv_location, iv_add,
      tv_date,//入库日期
      tv_send_date;//出库日期
  @ViewById
  LinearLayout ll_out_warehouse, ll_in_warehouse, ll_in_storage, ll_out_storage, ll_add_gift,
      ll_sale_yunfei, ll_creator, ll_wuliu_allocate, ll_total, ll_total_diaobo;
  @ViewById
  LinearLayout ll_wuliu, ll_send_date, ll_create_date;
  @ViewById
  TextView tv_wuliu, tv_wuliu_allocate, tv_count_diaobo,
      tv_in_response, tv_out_response,
      tv_in_storage, tv_out_storage,
      tv_column_date, tv_column_count, tv_column_price, tv_send_date_text;
  @ViewById
  TextView tv_creator;
  @ViewById
  TextView tv_receipt_name, tv_receipt_location, tv_warehouse_empty,
      tv_out_warehouse;//出库仓库名称
  @ViewById
  EditText et_remark, et_yunfei;
  @ViewById
  RelativeLayout rl_location, rl_receipt_location;
  @ViewById
  RecyclerView rv;
  private OrderConfirmAdapter mAdapter;
  /**
   * Inventory-check result kept once an order is allowed to proceed. While it is non-null, a
   * failed creation calls setOrderCommodityOccupingStatus to release the lock, and that method
   * builds its payload from this bean's outer list.
   */
  private VerifyInventoryOfServerWarehouseBean verifyBean;
  /**
   * Filled by getThirdPartyLogisticsResult and never cleared, so a second fetch appends to what is
   * already here. The bottom dialog adapter shares this list, so positions refer to it directly.
   */
  private List<ThirdPartyLogisticsBean> mLogisticsList = new ArrayList<>();
  /**
   * The logistics option currently in effect. Its id decides several branches: "1" hides the
   * address row, "meixian" sets isLengLian and mxDelivery 1, and "2" triggers the fare check.
   */
  private ThirdPartyLogisticsBean mCheckedLogisticsBean;
  //占单Bean
  private OrderApplyOccupationBean mOrderApplyOccupation;
  //调拨占单
  private InnerTransferOccupationBean mInnerOccupation;

  /**
   * Runs once injection is done, before the views exist. The isRegistered check keeps a second
   * call from registering the same subscriber twice, which EventBus would reject.
   */
  @AfterInject
  public void afterInject() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Other screens close this one by posting a Class object. isAssignableFrom is true for this
   * class and its subclasses, so posting OrderConfirmActivity or the generated
   * OrderConfirmActivity_ both finish the screen, and any other class is ignored.
   */
  @Subscribe
  public void closeActivity(Class<?> cls) {
    if (OrderConfirmActivity.class.isAssignableFrom(cls)) {
      finish();
    }
  }

  /**
   * Unregisters after super.onDestroy so posts sent after the screen is gone no longer reach
   * closeActivity. The isRegistered guard makes a repeated call harmless.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Styles the toolbar white on blue and picks the title from mShopType. PurchaseOrder and
   * MySupplier share one title, and every type not listed falls to the generic title.
   */
  @Override
  public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
    super.onCreateCustomToolBar(toolBarHelper);
    toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
    toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
    toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
    toolBarHelper.getViewbar(true);
    switch (mShopType) {
      case InBounds:
        toolBarHelper.getToolBarTitleText().setText("入库单确认");
        break;
      case ReturnsAddress:
        toolBarHelper.getToolBarTitleText().setText("销售退货单确认");
        break;
      case AllocateOrder:
        toolBarHelper.getToolBarTitleText().setText("新建调拨单");
        break;
      case OutBounds:
        toolBarHelper.getToolBarTitleText().setText("出库订单确认");
        break;
      case SalesOrder:
        toolBarHelper.getToolBarTitleText().setText("销售订单确认");
        break;
      case PurchaseOrder:
      case MySupplier:
        toolBarHelper.getToolBarTitleText().setText("采购订单确认");
        break;
      default:
        toolBarHelper.getToolBarTitleText().setText("订单确认");
        break;
    }
  }

  /**
   * Runs after the views are bound. It first shows or hides rows and column headers per order
   * type, then builds the list adapter with its edit callbacks, computes the first total, and
   * starts the logistics and address fetches the type needs.
   */
  @AfterViews
  void initView() {
    // The order date label starts at today in yyyy-MM-dd form; the tv_date picker can change it
    // later, and the purchase and supplier requests read it back as text.
    tv_date.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
    if (mShopType == OwnShopType.InBounds || mShopType == OwnShopType.ReturnsAddress) {
      // Batch rule 2 is the batch mode, as the batch column header shows. With it, the batch
      // column appears and edits work on per-batch entries instead of the line's unitCount.
      if (AppContext.getBatchRule() == 2) {
        tv_column_date.setVisibility(View.VISIBLE);
        tv_column_date.setText("批次");
        tv_column_count.setVisibility(View.VISIBLE);
        tv_column_count.setText("数量");
        tv_column_price.setVisibility(View.GONE);
      } else {
        tv_column_date.setVisibility(View.GONE);
        tv_column_count.setVisibility(View.VISIBLE);
        tv_column_count.setText("数量");
        tv_column_price.setVisibility(View.GONE);
      }
    } else if (mShopType == OwnShopType.OutBounds) {
      ll_create_date.setVisibility(View.GONE);
      ll_send_date.setVisibility(View.VISIBLE);
      tv_send_date.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
      if (AppContext.getBatchRule() == 2) {
        tv_column_date.setVisibility(View.VISIBLE);
        tv_column_date.setText("批次");
        tv_column_count.setVisibility(View.VISIBLE);
        tv_column_count.setText("数量");
        tv_column_price.setVisibility(View.GONE);
      } else {
        tv_column_date.setVisibility(View.GONE);
        tv_column_count.setVisibility(View.VISIBLE);
        tv_column_count.setText("数量");
        tv_column_price.setVisibility(View.GONE);
      }
      ll_in_warehouse.setVisibility(View.GONE);
      ll_out_warehouse.setVisibility(View.VISIBLE);
      rl_receipt_location.setVisibility(View.VISIBLE);
    } else if (mShopType == OwnShopType.PurchaseOrder || mShopType == OwnShopType.MySupplier) {
      if (AppContext.getBatchRule() == 2) {
        tv_column_date.setVisibility(View.VISIBLE);
        tv_column_date.setText("批次");
        tv_column_count.setVisibility(View.VISIBLE);
        tv_column_count.setText("数量");
        tv_column_price.setVisibility(View.VISIBLE);
        tv_column_price.setText("单价");
      } else {
        tv_column_date.setVisibility(View.GONE);
        tv_column_count.setVisibility(View.VISIBLE);
        tv_column_count.setText("数量");
        tv_column_price.setVisibility(View.VISIBLE);
        tv_column_price.setText("单价");
      }
      // Supplier orders override the purchase layout set just above: the add button and the batch
      // and price columns are hidden even under batch rule 2, and the outgoing warehouse shows the
      // logged-in user's warehouse name.
      if (mShopType == OwnShopType.MySupplier) {
        ll_supplier.setVisibility(View.VISIBLE);
        tv_supplier.setText(mCharacterBean.getName());
        iv_add.setVisibility(View.GONE);
        tv_column_date.setVisibility(View.GONE);
        tv_column_price.setVisibility(View.GONE);
        ll_out_warehouse.setVisibility(View.VISIBLE);
        ll_in_warehouse.setVisibility(View.GONE);
        tv_out_warehouse.setText(AppContext.getUser_2().getwName());
        rl_receipt_location.setVisibility(View.VISIBLE);
      }
    } else if (mShopType == OwnShopType.SalesOrder) {
      ll_create_date.setVisibility(View.GONE);
      ll_send_date.setVisibility(View.VISIBLE);
      tv_send_date.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
      if (AppContext.getBatchRule() == 2) {
        tv_column_date.setVisibility(View.VISIBLE);
        tv_column_date.setText("批次");
        tv_column_count.setVisibility(View.VISIBLE);
        tv_column_count.setText("数量");
        tv_column_price.setVisibility(View.VISIBLE);
        tv_column_price.setText("价格");
      } else {
        tv_column_date.setVisibility(View.GONE);
        tv_column_count.setVisibility(View.VISIBLE);
        tv_column_count.setText("数量");
        tv_column_price.setVisibility(View.VISIBLE);
        tv_column_price.setText("价格");
      }
      ll_add_gift.setVisibility(View.VISIBLE);
      ll_in_warehouse.setVisibility(View.GONE);
      ll_sale_yunfei.setVisibility(View.VISIBLE);
      ll_out_warehouse.setVisibility(View.VISIBLE);
      rl_receipt_location.setVisibility(View.VISIBLE);
    } else if (mShopType == OwnShopType.AllocateOrder) {
      rl_location.setVisibility(View.GONE);
      //创建日期
      ll_create_date.setVisibility(View.GONE);
      //收货地址
      rl_receipt_location.setVisibility(View.GONE);
      ll_out_storage.setVisibility(View.VISIBLE);
      tv_out_storage.setText("【" + outWarehouse.getName() + "】");
      tv_out_response.setText(outTempZone.getName());
      ll_in_storage.setVisibility(View.VISIBLE);
      tv_in_storage.setText("【" + inWarehouse.getName() + "】");
      tv_in_response.setText(inTempZone.getName());
      //日期
      ll_send_date.setVisibility(View.VISIBLE);
      tv_send_date_text.setText("单据日期");
      tv_send_date.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
      //创建者
      ll_creator.setVisibility(View.VISIBLE);
      tv_creator.setText(AppContext.getUser_2().getUserName());
      //物流方式
      ll_wuliu_allocate.setVisibility(TextUtils.equals(outWarehouse.getId(), inWarehouse.getId())
          ? View.GONE : View.VISIBLE);
      tv_wuliu_allocate.setText("暂无物流信息");
      if (AppContext.getBatchRule() == 2) {
        tv_column_date.setVisibility(View.VISIBLE);
        tv_column_date.setText("批次");
        tv_column_count.setVisibility(View.VISIBLE);
        tv_column_count.setText("调拨数");
        tv_column_price.setVisibility(View.GONE);
      } else {
        tv_column_date.setVisibility(View.GONE);
        tv_column_count.setVisibility(View.VISIBLE);
        tv_column_count.setText("调拨数");
        tv_column_price.setVisibility(View.GONE);
      }
      //总计
      ll_total.setVisibility(View.GONE);
      ll_total_diaobo.setVisibility(View.VISIBLE);
      //隐藏仓库
      ll_out_warehouse.setVisibility(View.GONE);
      ll_in_warehouse.setVisibility(View.GONE);
      //隐藏物流
      ll_wuliu.setVisibility(View.GONE);
    }

    rv.setLayoutManager(new LinearLayoutManager(mAppContext));
    rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 1));
    // Each callback gets the clicked line plus the batch, batch-count or period entry it refers
    // to; some of these can be null depending on the type. The dialogs change those objects in
    // place and then call refreshAdapter and refreshTotalCount.
    mAdapter = new OrderConfirmAdapter(mAppContext, mShopType, mList, new OrderConfirmAdapter.ItemClickListener() {
      @Override
      public void onClickDate(int position, OrderProcessBean bean
          , OrderProcessBean.OrderBatchCount orderBatchCount
          , InventoryOfCommodityInBatchBean mBachBean
          , InventoryOfCommodityInPeriodBean mExeceedBean) {
        // Only inbound and sales-return orders can rename a batch. An empty entry is ignored, so
        // the batch text can never be cleared through this dialog.
        if (mShopType == OwnShopType.InBounds) {//入库批次
          new OrderConfirmEditDialog(OrderConfirmActivity.this).setTitle("修改入库批次")
              .setPreText("入库批次")
              .setAfterText("")
              .setName(bean.getName())
              .setCurrent(orderBatchCount.getBatch())
              .setCallBack(new OrderConfirmEditDialog.CallBack() {
                @Override
                public void onConfirm(String content) {
                  if (TextUtils.isEmpty(content)) return;
                  orderBatchCount.setBatch(content);
                  mAdapter.refreshAdapter();
                }
              }).show();
        } else if (mShopType == OwnShopType.ReturnsAddress) {
          new OrderConfirmEditDialog(OrderConfirmActivity.this).setTitle("修改退货批次")
              .setPreText("退货批次")
              .setAfterText("")
              .setName(bean.getName())
              .setCurrent(orderBatchCount.getBatch())
              .setCallBack(new OrderConfirmEditDialog.CallBack() {
                @Override
                public void onConfirm(String content) {
                  if (TextUtils.isEmpty(content)) return;
                  orderBatchCount.setBatch(content);
                  mAdapter.refreshAdapter();
                }
              }).show();
        }
      }

      @Override
      public void onClickPrice(int position, OrderProcessBean bean
          , OrderProcessBean.OrderBatchCount orderBatchCount
          , InventoryOfCommodityInBatchBean mBachBean
          , InventoryOfCommodityInPeriodBean mExeceedBean) {
        // Price editing is only wired for sales orders. A null line is skipped, and
        // showSetPriceDialog checks again for missing units.
        if (mShopType == OwnShopType.SalesOrder) {//售货单价格
          if (bean != null) {
            showSetPriceDialog(bean);
          }
        }
      }

      @Override
      public void onClickCount(int position, OrderProcessBean bean
          , OrderProcessBean.OrderBatchCount orderBatchCount
          , InventoryOfCommodityInBatchBean mBachBean
          , InventoryOfCommodityInPeriodBean mExeceedBean) {//修改数量
        // Inbound-style types edit a count in the line's unitName. The title and prefix differ per
        // type, and the last else covers MySupplier with the same words as PurchaseOrder.
        if (mShopType == OwnShopType.InBounds
            || mShopType == OwnShopType.PurchaseOrder
            || mShopType == OwnShopType.ReturnsAddress
            || mShopType == OwnShopType.MySupplier) {//入库数量
          String title, preText;
          if (mShopType == OwnShopType.InBounds) {
            title = "修改入库数量";
            preText = "入库数量";
          } else if (mShopType == OwnShopType.PurchaseOrder) {
            title = "修改采购数量";
            preText = "采购数量";
          } else if (mShopType == OwnShopType.ReturnsAddress) {
            title = "修改退货数量";
            preText = "退货数量";
          } else {
            title = "修改采购数量";
            preText = "采购数量";
          }
          // Supplier orders edit the whole-line unitCount whatever the batch rule, and the return
          // keeps them out of the batch branch below. The entry must be a decimal integer for
          // parseInt, and an entry of 0 is ignored.
          if (mShopType == OwnShopType.MySupplier) {
            new OrderConfirmEditDialog(OrderConfirmActivity.this).setTitle(title)
                .setPreText(preText)
                .setName(bean.getName())
                .setCurrent("" + bean.unitCount)
                .setAfterText(bean.unitName)
                .setCallBack(new OrderConfirmEditDialog.CallBack() {
                  @Override
                  public void onConfirm(String content) {
                    if (TextUtils.isEmpty(content)) return;
                    if (Integer.parseInt(content) == 0) return;
                    bean.unitCount = Integer.parseInt(content);
                    mAdapter.refreshAdapter();
                    refreshTotalCount();
                  }
                }).show();
            return;
          }
          // In batch mode the dialog edits the single OrderBatchCount the user tapped, so other
          // batches of the same product keep their counts. The literal "0" is rejected before
          // parsing.
          if (AppContext.getBatchRule() == 2) {
            new OrderConfirmEditDialog(OrderConfirmActivity.this).setTitle(title)
                .setPreText(preText)
                .setName(bean.getName())
                .setCurrent("" + orderBatchCount.getCount())
                .setAfterText(bean.unitName)
                .setCallBack(new OrderConfirmEditDialog.CallBack() {
                  @Override
                  public void onConfirm(String content) {
                    if (TextUtils.isEmpty(content)) return;
                    if ("0".equals(content)) return;
                    orderBatchCount.setCount(Integer.parseInt(content));
                    mAdapter.refreshAdapter();
                    refreshTotalCount();
                  }
                }).show();
          } else {
            new OrderConfirmEditDialog(OrderConfirmActivity.this).setTitle(title)
                .setPreText(preText)
                .setName(bean.getName())
                .setCurrent("" + bean.unitCount)
                .setAfterText(bean.unitName)
                .setCallBack(new OrderConfirmEditDialog.CallBack() {
                  @Override
                  public void onConfirm(String content) {
                    if (TextUtils.isEmpty(content)) return;
                    if (Integer.parseInt(content) == 0) return;
                    bean.unitCount = Integer.parseInt(content);
                    mAdapter.refreshAdapter();
                    refreshTotalCount();
                  }
                }).show();
          }
        } else if (mShopType == OwnShopType.OutBounds || mShopType == OwnShopType.SalesOrder) {//出库数量
          // Outbound and sales edits depend on where the count lives. Batch mode edits the tapped
          // batch entry in batchUnitName; without batches, a tapped period entry is edited in
          // exceedUnitName, and otherwise the line's unitCount in unitName.
          if (AppContext.getBatchRule() == 2) {
            new OrderConfirmEditDialog(OrderConfirmActivity.this).setTitle("修改出库数量")
                .setPreText("出库数量")
                .setName(bean.getName())
                .setCurrent("" + mBachBean.count)
                .setAfterText(bean.batchUnitName)
                .setCallBack(new OrderConfirmEditDialog.CallBack() {
                  @Override
                  public void onConfirm(String content) {
                    if (TextUtils.isEmpty(content)) return;
                    if (Integer.parseInt(content) == 0) return;
                    mBachBean.count = Integer.parseInt(content);
                    mAdapter.refreshAdapter();
                    refreshTotalCount();
                  }
                }).show();
          } else {
            if (mExeceedBean != null) {
              new OrderConfirmEditDialog(OrderConfirmActivity.this).setTitle("修改出库数量")
                  .setPreText("出库数量")
                  .setName(bean.getName())
                  .setCurrent("" + mExeceedBean.count)
                  .setAfterText(bean.exceedUnitName)
                  .setCallBack(new OrderConfirmEditDialog.CallBack() {
                    @Override
                    public void onConfirm(String content) {
                      if (TextUtils.isEmpty(content)) return;
                      if ("0".equals(content)) return;
                      mExeceedBean.count = Integer.parseInt(content);
                      mAdapter.refreshAdapter();
                      refreshTotalCount();
                    }
                  }).show();
            } else {
              new OrderConfirmEditDialog(OrderConfirmActivity.this).setTitle("修改出库数量")
                  .setPreText("出库数量")
                  .setName(bean.getName())
                  .setCurrent("" + bean.unitCount)
                  .setAfterText(bean.unitName)
                  .setCallBack(new OrderConfirmEditDialog.CallBack() {
                    @Override
                    public void onConfirm(String content) {
                      if (TextUtils.isEmpty(content)) return;
                      if ("0".equals(content)) return;
                      bean.unitCount = Integer.parseInt(content);
                      mAdapter.refreshAdapter();
                      refreshTotalCount();
                    }
                  }).show();
            }
          }
        } else if (mShopType == OwnShopType.AllocateOrder) {//调拨数
          // Allocation quantities follow the same rule: in batch mode the tapped batch entry's
          // count, otherwise the line's unitCount. Zero is ignored in both.
          if (AppContext.getBatchRule() == 2) {
            new OrderConfirmEditDialog(OrderConfirmActivity.this).setTitle("修改调拨数量")
                .setPreText("调拨数量")
                .setName(bean.getName())
                .setCurrent("" + mBachBean.count)
                .setAfterText(bean.batchUnitName)
                .setCallBack(new OrderConfirmEditDialog.CallBack() {
                  @Override
                  public void onConfirm(String content) {
                    if (TextUtils.isEmpty(content)) return;
                    if (Integer.parseInt(content) == 0) return;
                    mBachBean.count = Integer.parseInt(content);
                    mAdapter.refreshAdapter();
                    refreshTotalCount();
                  }
                }).show();
          } else {
            new OrderConfirmEditDialog(OrderConfirmActivity.this).setTitle("修改调拨数量")
                .setPreText("调拨数量")
                .setName(bean.getName())
                .setCurrent("" + bean.unitCount)
                .setAfterText(bean.unitName)
                .setCallBack(new OrderConfirmEditDialog.CallBack() {
                  @Override
                  public void onConfirm(String content) {
                    if (TextUtils.isEmpty(content)) return;
                    if (Integer.parseInt(content) == 0) return;
                    bean.unitCount = Integer.parseInt(content);
                    mAdapter.refreshAdapter();
                    refreshTotalCount();
                  }
                }).show();
          }
        }

      }

      // Deletion depends on type and batch rule. Batch entries are removed by object identity
      // (==), so an equal-looking twin entry stays; a line left with no entries is dropped by
      // removeEmpty at submit time, not here.
      @Override
      public void onClickDel(int position, OrderProcessBean bean
          , OrderProcessBean.OrderBatchCount orderBatchCount
          , InventoryOfCommodityInBatchBean mBatchBean
          , InventoryOfCommodityInPeriodBean mExceedBean) {
        switch (mShopType) {
          case InBounds:
          case ReturnsAddress:
          case PurchaseOrder: {
            if (AppContext.getBatchRule() == 2) {
              Iterator<OrderProcessBean.OrderBatchCount> iterator = bean.mOrderBatchCountList.iterator();
              while (iterator.hasNext()) {
                if (iterator.next() == orderBatchCount) iterator.remove();
              }
            } else {
              // Without batches the whole line goes, by adapter position. This assumes the
              // position reported by the adapter indexes mList directly.
              mList.remove(position);
            }
          }
          break;
          case AllocateOrder: {
            if (AppContext.getBatchRule() == 2) {//批次管理
              Iterator<InventoryOfCommodityInBatchBean> iterator = bean.batchList.iterator();
              while (iterator.hasNext()) {
                if (iterator.next() == mBatchBean) iterator.remove();
              }
            } else {//非批次管理
              mList.remove(position);
            }
          }
          break;
          case OutBounds:
          case SalesOrder: {
            if (AppContext.getBatchRule() == 2) {
              Iterator<InventoryOfCommodityInBatchBean> iterator = bean.batchList.iterator();
              while (iterator.hasNext()) {
                if (iterator.next() == mBatchBean) iterator.remove();
              }
            } else {

              // For outbound and sales without batches, a line with any non-zero period entry
              // loses only the tapped period entry. If every period count is zero or there is no
              // period list, the whole line is removed by object. Example: periods [0,4] and the
              // first is tapped → line kept with [4].
              if (!exceedIsEmpty(bean)) {
                Iterator<InventoryOfCommodityInPeriodBean> iterator = bean.mExceedList.iterator();
                while (iterator.hasNext()) {
                  if (iterator.next() == mExceedBean) iterator.remove();
                }
              } else {
                mList.remove(bean);
              }
            }
          }
          break;
          case MySupplier: {
            mList.remove(position);
          }
          break;
        }
        // Runs for every type, so the list and the total match the new content.
        mAdapter.refreshAdapter();
        refreshTotalCount();
      }
    });
    // Must be set before setAdapter so the first bind already uses supplier mode.
    if (mShopInfo != null) mAdapter.setSupplierOrder(true);
    rv.setAdapter(mAdapter);
    refreshTotalCount();
    // Allocation fetches logistics only across warehouses. Other types always fetch, and when no
    // supplier info is given, both warehouse labels show mWareHouse, which must then be non-null.
    if (mShopType == OwnShopType.AllocateOrder) {//新建调拨单
      if (!TextUtils.equals(outWarehouse.getId(), inWarehouse.getId())) getThirdPartyLogistics();
    } else {
      if (mShopInfo != null) {
        getThirdPartyLogistics();
      } else {
        tv_warehouse.setText(mWareHouse.getName());
        tv_out_warehouse.setText(mWareHouse.getName());
        getThirdPartyLogistics();
      }
    }
    // The three types that show a receiving-address row load an address list at start;
    // getCharacterAddress picks the endpoint by type.
    if (mShopType == OwnShopType.SalesOrder
        || mShopType == OwnShopType.MySupplier
        || mShopType == OwnShopType.OutBounds) {
      getCharacterAddress();
    }
  }

  /**
   * One handler for all clickable views listed in the annotation; it dispatches on the view id.
   */
  @Click({R.id.iv_add,//添加商品
          R.id.rl_location,//选择地址
          R.id.tv_confirm,//提交
          R.id.tv_date,//入库日期、采购日期
          R.id.tv_wuliu,//物流
          R.id.rl_receipt_location,//收货地址
          R.id.tv_send_date,//出库日期
          R.id.ll_wuliu_allocate,//物流方式
          R.id.tv_add_gift//添加赠品
  })
  void clickView(View view) {
    switch (view.getId()) {
      // Passes the current non-gift lines as mProcessList so the selection page can show what is
      // already chosen. Its result comes back under REQ_COMMODITY and is merged in
      // onActivityResult.
      case R.id.iv_add: {
        Intent intent = new Intent(mAppContext, SelectCommodityActivity_.class);
        intent.putExtra("shopUserId", shopUserId);
        intent.putExtra("customerUserId", customerUserId);
        intent.putExtra("mShopType", mShopType);
        intent.putExtra("mWareHouse", mWareHouse);
        intent.putExtra("outWarehouse", outWarehouse);
        intent.putExtra("outTempZone", outTempZone);
        intent.putExtra("inWarehouse", inWarehouse);
        intent.putExtra("inTempZone", inTempZone);
        ArrayList<OrderProcessBean> list = new ArrayList<>();
        for (OrderProcessBean bean : mList) {
          if (!bean.isGift) list.add(bean);
        }
        if (!list.isEmpty()) intent.putExtra("mProcessList", list);
        startActivityForResult(intent, REQ_COMMODITY);
      }
      break;
      // If no logistics options have loaded yet, tapping refetches instead of opening the dialog;
      // the fetch result fills the list but does not open the dialog, so a second tap is needed.
      case R.id.ll_wuliu_allocate:
      case R.id.tv_wuliu: {
        if (mLogisticsList.isEmpty()) {
          getThirdPartyLogistics();
        } else {
          showSelectWuLiuDialog();
        }
      }
      break;
      // The address page gets type 1 for allocation, outbound and sales, and type 3 for all other
      // types; pageType is 2 in every case. The result returns under REQ_LOCATION.
      case R.id.rl_location: {//选择地址
        Intent intent = new Intent(mAppContext, SelectLocationActivity_.class);
        intent.putExtra("pageType", 2);
        switch (mShopType) {
          case AllocateOrder:
          case OutBounds:
          case SalesOrder:
            intent.putExtra("type", 1);
            break;
          default:
            intent.putExtra("type", 3);
            break;
        }
        startActivityForResult(intent, REQ_LOCATION);
      }
      break;
      // Sales orders choose the receiving address through the bottom popup. Supplier and outbound
      // orders open the location page, with isLengLian true only when the selected logistics id is
      // "meixian"; other types do nothing here.
      case R.id.rl_receipt_location: {
        if (mShopType == OwnShopType.SalesOrder) {
          showSelectLocationWindow(null);
        } else if (mShopType == OwnShopType.MySupplier
            || mShopType == OwnShopType.OutBounds) {
          if (mCheckedLogisticsBean != null && "meixian".equals(mCheckedLogisticsBean.getId())) {
            Intent intent = new Intent(mAppContext, SelectLocationActivity_.class);
            intent.putExtra("pageType", 2);
            intent.putExtra("type", 1);
            intent.putExtra("isMySupplier", true);
            intent.putExtra("isLengLian", true);
            intent.putExtra("mLogistics", mCheckedLogisticsBean);
            startActivityForResult(intent, REQ_LOCATION);
          } else {
            Intent intent = new Intent(mAppContext, SelectLocationActivity_.class);
            intent.putExtra("pageType", 2);
            intent.putExtra("type", 1);
            intent.putExtra("isMySupplier", true);
            intent.putExtra("isLengLian", false);
            intent.putExtra("mLogistics", mCheckedLogisticsBean);
            startActivityForResult(intent, REQ_LOCATION);
          }
        }
      }
      break;
      // Gifts can only be added to sales orders. The existing gift lines go out as mGiftList
      // together with isAddGift, and the result is merged under REQ_GIFT without touching regular
      // lines.
      case R.id.tv_add_gift: {
        if (mShopType != OwnShopType.SalesOrder) return;
        Intent intent = new Intent(mAppContext, SelectCommodityActivity_.class);
        intent.putExtra("shopUserId", shopUserId);
        intent.putExtra("customerUserId", customerUserId);
        intent.putExtra("mShopType", mShopType);
        intent.putExtra("mWareHouse", mWareHouse);
        intent.putExtra("outWarehouse", outWarehouse);
        intent.putExtra("outTempZone", outTempZone);
        intent.putExtra("inWarehouse", inWarehouse);
        intent.putExtra("inTempZone", inTempZone);
        ArrayList<OrderProcessBean> list = new ArrayList<>();
        for (OrderProcessBean bean : mList) {
          if (bean.isGift) list.add(bean);
        }
        if (!list.isEmpty()) intent.putExtra("mGiftList", list);
        intent.putExtra("isAddGift", true);
        startActivityForResult(intent, REQ_GIFT);
      }
      break;
      // Submit checks for an empty list, runs removeEmpty, then starts the chain for the type.
      // Each chain ends in an order-creation request whose response lands in createOrderResult.
      case R.id.tv_confirm: {
        if (mList.isEmpty()) {
          ToastUtil.getInstance().showToast("请选择商品");
          return;
        }
        removeEmpty();
        switch (mShopType) {
          case InBounds:
          case PurchaseOrder:
          case ReturnsAddress: {//入库单确认 采购订单确认  销售退货确认
            purchaseOrderApplyWarehouseOccupation(1);
          }
          break;
          case AllocateOrder: {//调拨单
            // Logistics is mandatory only when goods move between two different warehouses; within
            // one warehouse the transfer hold is requested with no carrier.
            if (!TextUtils.equals(outWarehouse.getId(), inWarehouse.getId())) {
              if (mCheckedLogisticsBean == null) {
                ToastUtil.getInstance().showToast("请选择承运物流");
                return;
              }
            }
            innerTransferOccupation(1);
          }
          break;
          case OutBounds:
          case SalesOrder: {//销售订单
            // Outbound and sales orders need a receiving address before the inventory check,
            // because the creation request reads the address id.
            if (mRegionBean == null) {
              ToastUtil.getInstance().showToast("请选择收货地址");
              return;
            }
            verifyInventoryOfServerWarehouse();
          }
          break;
          case MySupplier: {//添加供应商订单
            if (mRegionBean == null) {
              ToastUtil.getInstance().showToast("请选择收货地址");
              return;
            }
            // The branch reads the supplier's own batch rule from mCharacterBean, not the app's.
            // Batch rule 2 creates the order at once from createVerifyBean with flag 1; otherwise
            // the buyer's status at the supplier decides between checking inventory and creating
            // directly.
            if (mCharacterBean.getBatchRule() == 2) {
              createOrder_v2(CreateOrderV2RequestBean.create(createVerifyBean(),
                  mList.get(0).getShopId(),
                  shopUserId,
                  mWareHouse,
                  AppContext.getUser_2().getUserId(),
                  mShopType,
                  et_remark.getText().toString().trim(),
                  mCheckedLogisticsBean,
                  mRegionBean == null ? "" : mRegionBean.getId(),
                  1,
                  tv_date.getText().toString().trim()));
            } else {
              getCustomerStatusInServerShop();
            }
          }
          break;
        }
      }
      break;
      // Opens the date picker with today as the bound passed to create and as the minimum date, so
      // dates before today cannot be picked. The chosen text replaces tv_date, which later
      // requests read back.
      case R.id.tv_date: {//入库单 采购日期 选择
        String maxDateStr = DateUtils.getCurrDateStr("yyyy-MM-dd");
        OrderDatePickerDialog.create(this, maxDateStr, null, new OrderDatePickerDialog.OnDateSetCallBack() {
          @Override
          public void onDateSet(String content) {
            tv_date.setText(content);
          }
        }).setMinDate(maxDateStr).show();
      }
      break;
      // Same picker for the shipping date; its text is read as the date for outbound, sales and
      // allocation orders.
      case R.id.tv_send_date: {//出库日期 选择
        String maxDateStr = DateUtils.getCurrDateStr("yyyy-MM-dd");
        OrderDatePickerDialog.create(this, DateUtils.getCurrDateStr("yyyy-MM-dd"), null, new OrderDatePickerDialog.OnDateSetCallBack() {
          @Override
          public void onDateSet(String content) {
            tv_send_date.setText(content);
          }
        }).setMinDate(maxDateStr).show();
      }
      break;
    }
  }

  /**
   * 去除无效条目
   */
  private void removeEmpty() {
    // Removes lines that would submit nothing. Inbound-style types use mOrderBatchCountList in
    // batch mode, allocation and outbound use batchList, and without batches unitCount or period
    // counts decide. Example in batch mode: counts [0,3] keep one entry, counts [0] drop the whole
    // line.
    switch (mShopType) {
      case InBounds:
      case ReturnsAddress:
      case PurchaseOrder: {
        Iterator<OrderProcessBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
          OrderProcessBean bean = iterator.next();
          if (AppContext.getBatchRule() == 2) {//是否启用批次入库
            if (bean.mOrderBatchCountList == null
                || bean.mOrderBatchCountList.isEmpty()) {//删除商品
              iterator.remove();
              continue;
            }
            Iterator<OrderProcessBean.OrderBatchCount> iterator1 = bean.mOrderBatchCountList.iterator();
            while (iterator1.hasNext()) {//删除数量为0的
              OrderProcessBean.OrderBatchCount count = iterator1.next();
              if (count.getCount() == 0) {
                iterator1.remove();
              }
            }
            if (bean.mOrderBatchCountList.isEmpty()) {//删除商品
              iterator.remove();
            }
          } else {//未启用批次入库
            if (bean.unitCount == 0) {//删除商品
              iterator.remove();
            }
          }
        }
      }
      break;
      case AllocateOrder: {
        Iterator<OrderProcessBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
          OrderProcessBean bean = iterator.next();
          if (AppContext.getBatchRule() == 2) {//是否启用批次出库
            if (bean.batchList == null || bean.batchList.isEmpty()) {
              iterator.remove();//删除商品
              continue;
            }
            Iterator<InventoryOfCommodityInBatchBean> iterator1 = bean.batchList.iterator();
            while (iterator1.hasNext()) {//删除数量为0的
              InventoryOfCommodityInBatchBean count = iterator1.next();
              if (count.count == 0) {
                iterator1.remove();
              }
            }
            if (bean.batchList == null || bean.batchList.isEmpty())
              iterator.remove();//删除商品
          } else {//未启用批次出库
            if (bean.unitCount == 0) {//删除商品
              iterator.remove();
            }
          }
        }
      }
      break;
      case OutBounds:
      case SalesOrder: {
        if (AppContext.getBatchRule() == 2) {//是否启用批次出库
          Iterator<OrderProcessBean> iterator = mList.iterator();
          while (iterator.hasNext()) {
            OrderProcessBean bean = iterator.next();
            if (bean.batchList == null || bean.batchList.isEmpty()) {
              iterator.remove();//删除商品
              continue;
            }
            Iterator<InventoryOfCommodityInBatchBean> iterator1 = bean.batchList.iterator();
            while (iterator1.hasNext()) {//删除数量为0的
              InventoryOfCommodityInBatchBean count = iterator1.next();
              if (count.count == 0) {
                iterator1.remove();
              }
            }
            if (bean.batchList == null || bean.batchList.isEmpty())
              iterator.remove();//删除商品
          }
        } else {//未启用批次出库
          Iterator<OrderProcessBean> iterator = mList.iterator();
          while (iterator.hasNext()) {
            OrderProcessBean bean = iterator.next();
            // A line whose period list is non-empty loses its zero-count period entries and is
            // dropped once none remain. A line with a null or empty period list is judged by
            // unitCount instead.
            if (bean.mExceedList != null && !bean.mExceedList.isEmpty()) {
              Iterator<InventoryOfCommodityInPeriodBean> iterator1 = bean.mExceedList.iterator();
              while (iterator1.hasNext()) {//删除数量为0的
                InventoryOfCommodityInPeriodBean count = iterator1.next();
                if (count.count == 0) {
                  iterator1.remove();
                }
              }
              if (bean.mExceedList == null || bean.mExceedList.isEmpty())
                iterator.remove();//删除商品
            } else {
              if (bean.unitCount == 0) {//删除商品
                iterator.remove();
              }
            }
          }
        }
      }
      break;
      // Supplier lines are judged only by unitCount, matching how their quantities are edited.
      case MySupplier: {
        Iterator<OrderProcessBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
          OrderProcessBean bean = iterator.next();
          if (bean.unitCount == 0) {//删除商品
            iterator.remove();
          }
        }
      }
      break;
    }
    // Refreshes after pruning so the list on screen and the total match what is about to be sent.
    mAdapter.refreshAdapter();
    refreshTotalCount();
  }

  /**
   * Callback shared by this screen's requests. It picks the loading style and sends each response
   * to a result method by the request code passed to request. A new instance is created per
   * request, so its state never carries over between calls.
   */
  private class BaseCallback extends BaseActivityStringCallback {
    private boolean showFullScreenLoading = false;

    public BaseCallback(BaseActivity activity) {
      super(activity);
    }

    public BaseCallback(BaseActivity activity, boolean showFullScreenLoading) {
      super(activity);
      this.showFullScreenLoading = showFullScreenLoading;
    }

    @Override
    public void onBefore(Request request) {
      super.onBefore(request);
      if (showFullScreenLoading) {
        ll_loading.setVisibility(View.VISIBLE);
      } else {
        if (mActivity != null) mActivity.showLoading();
      }
    }

    @Override
    public void onAfter() {
      super.onAfter();
      if (showFullScreenLoading) {
        ll_loading.setVisibility(View.GONE);
      } else {
        if (mActivity != null) {
          mActivity.dismissLoading();
          mActivity = null;
        }
      }
    }

    @Override
    public void onError(int requestCode, Request request, Exception e) {
      if (requestCode == Constants.ACTIVITY_POSTTYPE_THREE_KEY) {//下单失败,取消订单占用
        if (mOrderApplyOccupation != null) purchaseOrderOccupationCancel();
        if (mInnerOccupation != null) innerTransferOccupationCancel();
        if (verifyBean != null) setOrderCommodityOccupingStatus(0);
      }
      AppException.AppError(AppContext.getInstance(), e);
      CrashReport.postCatchedException(e);
    }

    @Override
    public void onResponse(int requestCode, String content) {
      switch (requestCode) {
        case Constants.ACTIVITY_POSTTYPE_ONE_KEY: {//获取第三方物流
          getThirdPartyLogisticsResult(content);
        }
        break;
        case Constants.ACTIVITY_POSTTYPE_TWO_KEY: {//采购单申请锁占用
          purchaseOrderApplyWarehouseOccupationResult(content);
        }
        break;
        case Constants.ACTIVITY_POSTTYPE_THREE_KEY: {//订单下单
          createOrderResult(content);
        }
        break;
        case Constants.ACTIVITY_POSTTYPE_FOUR_KEY: {//调拨单申请锁占用
          innerTransferOccupationResult(content);
        }
        break;
        case Constants.ACTIVITY_POSTTYPE_FIVE_KEY: {//核对库存
          verifyInventoryOfServerWarehouseResult(content);
        }
        break;
        case Constants.ACTIVITY_POSTTYPE_SIX_KEY: {//取消占用
          orderCancelResult(content);
        }
        break;
        case Constants.ACTIVITY_POSTTYPE_SEVEN_KEY: {//获取下单人在服务商的状态
          getCustomerStatusInServerShopResult(content);
        }
        break;
        case Constants.ACTIVITY_POSTTYPE_EIGHT_KEY: {//获取地址体系  销售单
          getCharacterAddressResult(content);
        }
        break;
        case Constants.ACTIVITY_POSTTYPE_NINE_KEY: {//取消占用后重新核对库存
          orderCancelResult(content);
          verifyInventoryOfServerWarehouse();
        }
        break;
          case Constants.ACTIVITY_POSTTYPE_TEN_KEY:
              verifyAddressHasFareSettingResult(content);
              break;
      }
    }

    /**
     * 获取第三方物流
     *
     * @param content
     */
    private void getThirdPartyLogisticsResult(String content) {
      // Appends the fetched options, then marks the option with id "1" as selected; if several
      // share that id, the last one wins. For outbound, sales and supplier orders a local option
      // with id "-1" is added unless an option with that name is already in the list, which also
      // stops a second fetch from adding it again.
      List<ThirdPartyLogisticsBean> list = getBean(content, new TypeReference<BaseBean<List<ThirdPartyLogisticsBean>>>() {
      });
      if (list != null && !list.isEmpty()) mLogisticsList.addAll(list);
      boolean addDefaultLogistics = mShopType == OwnShopType.OutBounds
          || mShopType == OwnShopType.SalesOrder
          || mShopType == OwnShopType.MySupplier;//是否需要添加三方物流选项
      for (ThirdPartyLogisticsBean bean : mLogisticsList) {
        if ("1".equals(bean.getId())) {
          mCheckedLogisticsBean = bean;
          tv_wuliu.setText(bean.getName());
          tv_wuliu_allocate.setText(bean.getName());
        }

        if ("三方物流".equals(bean.getName())) {
          addDefaultLogistics = false;
        }
      }
      if (addDefaultLogistics) {
        ThirdPartyLogisticsBean bean = new ThirdPartyLogisticsBean();
        bean.setId("-1");
        bean.setName("三方物流");
        mLogisticsList.add(bean);
      }
      // Sales orders re-run the fare check, because the selected logistics may have just changed
      // to one that needs it.
      if (mShopType == OwnShopType.SalesOrder) checkAddressAndLogisticsSetting();
    }

    /**
     * purchaseOrderApplyWarehouseOccupation
     * 采购订单申请冻结库存   获取 占用单及占用状态
     */
    private void purchaseOrderApplyWarehouseOccupationResult(String content) {
      // Status 1 stores the hold and places the purchase order with it. Status 2 opens the
      // storage-rent page with the full order state. Statuses 4 and 5 ask the user to recheck
      // batches, and on confirm the hold is requested again with flag 2. Any other status shows
      // the server's reason.
      OrderApplyOccupationBean bean = getBean(content, new TypeReference<BaseBean<OrderApplyOccupationBean>>() {
      });
      if (bean == null) {
        ToastUtil.getInstance().showToast("分配仓库失败");
        return;
      }
      if (bean.getStatus() == 1) {//占用成功，创建采购单
        mOrderApplyOccupation = bean;
        purchaseOrderCreateOrder(bean);
      } else if (bean.getStatus() == 2) {//仓库资源不足
        Intent intent = new Intent(mAppContext, StorageRentActivity_.class);
        intent.putExtra("shopUserId", shopUserId);
        intent.putExtra("customerUserId", customerUserId);
        intent.putExtra("mShopType", mShopType);
        intent.putExtra("mRemark", et_remark.getText().toString().trim());
        intent.putExtra("outWarehouse", outWarehouse);
        intent.putExtra("outTempZone", outTempZone);
        intent.putExtra("inWarehouse", inWarehouse);
        intent.putExtra("inTempZone", inTempZone);
        intent.putExtra("mWareHouse", mWareHouse);
        intent.putExtra("mList", mList);
        intent.putExtra("mDate", tv_date.getText().toString().trim());
        intent.putExtra("mOrderApplyOccupation", bean);
        intent.putExtra("mCheckedLogisticsBean", mCheckedLogisticsBean);
        intent.putExtra("mRegionBean", mRegionBean);
        startActivity(intent);
      } else if (bean.getStatus() == 4 || bean.getStatus() == 5) {//批次校验弹窗，确认后重新申请占用
        new BatchRecheckDialog(OrderConfirmActivity.this, (bean.getStatus() == 4 ? true : false), () -> {
          purchaseOrderApplyWarehouseOccupation(2);
        });
      } else {
        ToastUtil.getInstance().showToast(bean.getInWareFail());
      }
    }

    /**
     * 下单结果
     */
    private void createOrderResult(String content) {
      // Parses the envelope directly so a failure message in the head can be shown. Result 1
      // yields the body; anything else, or a missing head, leaves bean null and leads to the
      // release path below.
      BaseBean<GetCreateOrderBean.GetCreateOrder> baseBean = JsonUtil.getBean(content
          , new TypeReference<BaseBean<GetCreateOrderBean.GetCreateOrder>>() {
          });
      GetCreateOrderBean.GetCreateOrder bean = null;
      if (baseBean != null && baseBean.getHead() != null) {
        if (baseBean.getHead().getResult() == 1) {
          bean = baseBean.getBody();
        } else {
          Toast.makeText(mAppContext, baseBean.getHead().getRepMsg(), Toast.LENGTH_LONG).show();
        }
      } else {
        showErrorMessage(defaultErrorHead);
      }
      // The same releases as in onError, so a rejected order does not leave stock or storage held.
      if (bean == null) {
        if (mOrderApplyOccupation != null) purchaseOrderOccupationCancel();
        if (mInnerOccupation != null) innerTransferOccupationCancel();
        if (verifyBean != null) setOrderCommodityOccupingStatus(0);
        return;
      }
      // Clearing the holds stops later errors on this screen from cancelling holds that now belong
      // to a placed order. The posts close the two selection screens through their own
      // closeActivity-style subscribers before the end page opens and this screen finishes.
      mOrderApplyOccupation = null;
      mInnerOccupation = null;
      ToastUtil.getInstance().showToast("下单成功");
      Intent intent = new Intent(mAppContext, OrderEndActivity_.class);
      intent.putExtra("orderNumber", bean.getOrderNumber());
      intent.putExtra("time", bean.getTime());
      intent.putExtra("ownShopType", mShopType);
      intent.putExtra("oFlag", 0);
      EventBus.getDefault().post(SelectLocationActivity.class);
      EventBus.getDefault().post(SelectCommodityActivity.class);
      startActivity(intent);
      finish();
    }

    /**
     * 调拨单申请
     */
    private void innerTransferOccupationResult(String content) {
      // Success 1 stores the hold. The same warehouse goes through innertransferOrderCreateOrder;
      // different warehouses build a v2 request typed WarehouseAllocateOrder with both warehouses,
      // zones, the carrier and the shipping date. Other results fall to the shortage handling.
      InnerTransferOccupationBean bean = getBean(content, new TypeReference<BaseBean<InnerTransferOccupationBean>>() {
      });
      if (bean == null) return;
      if (bean.getSuccess() == 1) {
        mInnerOccupation = bean;
        if (TextUtils.equals(outWarehouse.getId(), inWarehouse.getId())) {//同仓调拨
          innertransferOrderCreateOrder(bean);
        } else {//异仓调拨
          CreateOrderV2RequestBean v2RequestBean = CreateOrderV2RequestBean.create(bean, mList
              , shopUserId, OwnShopType.WarehouseAllocateOrder, et_remark.getText().toString().trim()
              , outWarehouse, inWarehouse, outTempZone, inTempZone, AppContext.getUser_2().getUserId()
              , mCheckedLogisticsBean, tv_send_date.getText().toString().trim());
          createOrder_v2(v2RequestBean);
        }
      } else {//库存不足
        // A non-empty shortage list takes priority and opens the one-key edit dialog. Only without
        // it does the status decide between the rent page, the batch recheck that reapplies with
        // flag 2, and a plain message.
        if (bean.getUnOccupied() != null && !bean.getUnOccupied().isEmpty()) {//库存不足弹窗
          showOneKeyModdifyDialog(bean);
        } else {
          if (bean.getStatus() == 2) {//仓库资源不足
            Intent intent = new Intent(mAppContext, InnerStorageRentActivity_.class);
            intent.putExtra("shopUserId", shopUserId);
            intent.putExtra("customerUserId", customerUserId);
            intent.putExtra("mShopType", mShopType);//订单类型
            intent.putExtra("outWarehouse", outWarehouse);
            intent.putExtra("outTempZone", outTempZone);
            intent.putExtra("inWarehouse", inWarehouse);
            intent.putExtra("inTempZone", inTempZone);
            intent.putExtra("mList", mList);
            intent.putExtra("mInnerOccupation", bean);
            intent.putExtra("mCheckedLogisticsBean", mCheckedLogisticsBean);
            intent.putExtra("mRegionBean", mRegionBean);
            intent.putExtra("remark", et_remark.getText().toString().trim());
            intent.putExtra("date", tv_send_date.getText().toString().trim());
            startActivity(intent);
          } else if (bean.getStatus() == 4 || bean.getStatus() == 5) {//批次校验弹窗，确认后重新申请占用
            new BatchRecheckDialog(OrderConfirmActivity.this, (bean.getStatus() == 4 ? true : false), () -> {
              innerTransferOccupation(2);
            }).show();
          } else {
            ToastUtil.getInstance().showToast(bean.getInWareFail());
          }
        }
      }
    }

    /**
     * 核对库存
     */
    private void verifyInventoryOfServerWarehouseResult(String content) {
      // isEnable 0 means not enough stock; 1 lets the order proceed, and 2 proceeds as well when
      // any outer entry needs a whole-unit outbound. Example: outer entries with wholeOutQty "0"
      // and "2" → zhengchuBoo true, so isEnable 2 creates directly.
      VerifyInventoryOfServerWarehouseBean bean = getBean(content, new TypeReference<BaseBean<VerifyInventoryOfServerWarehouseBean>>() {
      });
      if (bean == null) return;
      int isEnable = bean.getIsEnable();//0库存不足
      //是否存在需要正出的商品
      boolean zhengchuBoo = false;
      List<SubOrderCommodityBean> subOrderCommodityBeans = bean.getOuter();
      if (subOrderCommodityBeans != null) {
        for (SubOrderCommodityBean tempBean : subOrderCommodityBeans) {
          if (tempBean.isNeedTransfer() || !"0".equals(tempBean.getWholeOutQty())) {
            zhengchuBoo = true;
            break;
          }
        }
      }
      if (isEnable == 0) {//库存不足
        if (bean.getUnOccupied() != null
            && !bean.getUnOccupied().isEmpty()) {//库存不足弹窗
          showOneKeyModdifyDialog(bean);
        } else {
          ToastUtil.getInstance().showToast("下单失败");
        }
      } else if (isEnable == 1 || (isEnable == 2 && zhengchuBoo)) {
        verifyBean = bean;
        // The three creation calls differ only in the user id and date. Outbound uses the
        // logged-in user and the shipping date, suppliers use customerUserId and tv_date, and
        // other types use the character's user id and the shipping date. All pass flag 0.
        if (mShopType == OwnShopType.OutBounds) {//出库订单确认
          createOrder_v2(CreateOrderV2RequestBean.create(bean
              , mList.get(0).getShopId()
              , shopUserId
              , mWareHouse
              , AppContext.getUser_2().getUserId()
              , mShopType
              , et_remark.getText().toString().trim()
              , mCheckedLogisticsBean
              , mRegionBean == null ? "" : mRegionBean.getId()
              , 0
              , tv_send_date.getText().toString().trim()));
        } else if (mShopType == OwnShopType.MySupplier) {//添加供应商订单
          createOrder_v2(CreateOrderV2RequestBean.create(bean
              , mList.get(0).getShopId()
              , shopUserId
              , mWareHouse
              , customerUserId
              , mShopType
              , et_remark.getText().toString().trim()
              , mCheckedLogisticsBean
              , mRegionBean == null ? "" : mRegionBean.getId()
              , 0
              , tv_date.getText().toString().trim()));
        } else {
          CreateOrderV2RequestBean requestBean = CreateOrderV2RequestBean.create(bean
              , mList.get(0).getShopId()
              , shopUserId
              , mWareHouse
              , mCharacterBean.getUserId()
              , mShopType
              , et_remark.getText().toString().trim()
              , mCheckedLogisticsBean
              , mRegionBean == null ? "" : mRegionBean.getId()
              , 0
              , tv_send_date.getText().toString().trim());
          // Only sales orders carry a waybill fare from the input, and an empty field becomes "0"
          // before createOrder_v2 normalizes it again.
          if (mShopType == OwnShopType.SalesOrder) {
            String yunfei = et_yunfei.getText().toString().trim();
            yunfei = TextUtils.isEmpty(yunfei) ? "0" : yunfei;
            requestBean.setWaybillFare(yunfei);
          }
          createOrder_v2(requestBean);
        }
      } else if (isEnable == 2) {
        if (mShopType == OwnShopType.MySupplier) {//添加供应商订单
          verifyBean = bean;
          createOrder_v2(CreateOrderV2RequestBean.create(bean
              , mList.get(0).getShopId()
              , shopUserId
              , mWareHouse
              , customerUserId
              , mShopType
              , et_remark.getText().toString().trim()
              , mCheckedLogisticsBean
              , mRegionBean == null ? "" : mRegionBean.getId()
              , 0
              , tv_date.getText().toString().trim()));
        } else {
          new SaleOrderCreateDialog(OrderConfirmActivity.this, subOrderCommodityBeans, new SaleOrderCreateDialog.CallBack() {
            @Override
            public void callBack(List<SubOrderCommodityBean> list, boolean zhengchuYes) {
              // Writes each whole-unit quantity back to the first matching order entry, then
              // releases the lock with code NINE so the NINE response re-runs the inventory check
              // with the new counts. wholeOutQty must parse as an integer.
              if (zhengchuYes) {//修改数量后重新核对库存
                // The label lets a match jump to the next sub-commodity, so one returned quantity
                // updates at most one batch or period entry.
                nextCommodity:
                for (SubOrderCommodityBean subOrderCommodityBean : list) {
                  if (!subOrderCommodityBean.zhengchu) continue;
                  for (OrderProcessBean orderProcessBean : mList) {
                    if (!TextUtils.equals(subOrderCommodityBean.getCommodityId(), orderProcessBean.getCommodityId()))
                      continue;
                    if (AppContext.getBatchRule() == 2) {//修改批次数量
                      // Purchase lines match batch-count entries by batch text. Other batch lines
                      // match on both batch and period, with a null period compared as "".
                      if (mShopType == OwnShopType.PurchaseOrder
                          && orderProcessBean.mOrderBatchCountList != null) {//采购单批次
                        for (OrderProcessBean.OrderBatchCount tempBatch : orderProcessBean.mOrderBatchCountList) {
                          if (TextUtils.equals(tempBatch.getBatch(), subOrderCommodityBean.getBatch())) {
                            tempBatch.setCount(Integer.parseInt(subOrderCommodityBean.getWholeOutQty()));
                            continue nextCommodity;
                          }
                        }
                      } else if (orderProcessBean.batchList != null) {
                        for (InventoryOfCommodityInBatchBean batchBean : orderProcessBean.batchList) {
                          String period = batchBean.getPeriod() == null ? "" : batchBean.getPeriod();
                          if (TextUtils.equals(batchBean.getBatch(), subOrderCommodityBean.getBatch()) &&
                              TextUtils.equals(period, subOrderCommodityBean.getPeriod())) {
                            batchBean.count = Integer.parseInt(subOrderCommodityBean.getWholeOutQty());
                            continue nextCommodity;
                          }
                        }
                      }
                    } else if (orderProcessBean.mExceedList != null) {//修改超期数量
                      for (InventoryOfCommodityInPeriodBean periodBean : orderProcessBean.mExceedList) {
                        String period = periodBean.getPeriod() == null ? "" : periodBean.getPeriod();
                        String period1 = subOrderCommodityBean.getPeriod();
                        if (TextUtils.equals(period, period1)) {
                          periodBean.count = Integer.parseInt(subOrderCommodityBean.getWholeOutQty());
                          continue nextCommodity;
                        }
                      }
                    } else {//修改merge的数量
                      // With no period list, the line's unitCount takes the value, and break stops
                      // the search over further lines with the same commodity id.
                      orderProcessBean.unitCount = Integer.parseInt(subOrderCommodityBean.getWholeOutQty());
                      break;
                    }
                  }
                }
                mAdapter.refreshAdapter();
                verifyBean = bean;
                setOrderCommodityOccupingStatus(Constants.ACTIVITY_POSTTYPE_NINE_KEY);
              } else {//直接下单
                verifyBean = bean;
                if (mShopType == OwnShopType.OutBounds) {//出库订单确认
                  createOrder_v2(CreateOrderV2RequestBean.create(bean
                      , mList.get(0).getShopId()
                      , shopUserId
                      , mWareHouse
                      , AppContext.getUser_2().getUserId()
                      , mShopType
                      , et_remark.getText().toString().trim()
                      , mCheckedLogisticsBean
                      , mRegionBean == null ? "" : mRegionBean.getId()
                      , 0
                      , tv_send_date.getText().toString().trim()));
                } else {
                  createOrder_v2(CreateOrderV2RequestBean.create(bean
                      , mList.get(0).getShopId()
                      , shopUserId
                      , mWareHouse
                      , mCharacterBean.getUserId()
                      , mShopType
                      , et_remark.getText().toString().trim()
                      , mCheckedLogisticsBean
                      , mRegionBean == null ? "" : mRegionBean.getId()
                      , 0
                      , tv_send_date.getText().toString().trim()));
                }
              }
            }
          });
        }
      }
    }

    /**
     * 取消占用
     */
    private void orderCancelResult(String content) {
      // Reports the release outcome only; mList and the stored holds are not changed here.
      OrderCancelBean bean = getBean(content, new TypeReference<BaseBean<OrderCancelBean>>() {
      });
      if (bean == null) return;
      if (bean.getSuccess() == 1) {
        ToastUtil.getInstance().showToast("取消占用成功");
      } else {
        ToastUtil.getInstance().showToast(bean.getReason());
      }

    }

    /**
     * 获取下单人在服务商的状态
     */
    private void getCustomerStatusInServerShopResult(String content) {
      // isWhiteUser 1 sends the order through the inventory check; any other value creates it at
      // once from createVerifyBean with flag 1 and tv_date.
      Map<String, Integer> bean = getBean(content, new TypeReference<BaseBean<Map<String, Integer>>>() {
      });
      if (bean == null) return;
      int isWhiteUser = bean.get("isWhiteUser");
      if (isWhiteUser == 1) {//白名单用户走库存校验接口
        verifyInventoryOfServerWarehouse();
      } else {//非白名单用户直接下单
        createOrder_v2(CreateOrderV2RequestBean.create(createVerifyBean()
            , mList.get(0).getShopId()
            , shopUserId
            , mWareHouse
            , AppContext.getUser_2().getUserId()
            , mShopType
            , et_remark.getText().toString().trim()
            , mCheckedLogisticsBean
            , mRegionBean == null ? "" : mRegionBean.getId()
            , 1
            , tv_date.getText().toString().trim()));
      }
    }

    /**
     * 获取地址体系   销售单
     */
    private void getCharacterAddressResult(String mAddress) {
      // A null result shows the empty-address hint. Otherwise the entry with isDefault 1 becomes
      // mRegionBean; with several defaults the last one wins. With none, the hint is shown while
      // mRegionBean keeps whatever value it had.
      List<OwnAddressInRegionBean> beanList = getBean(mAddress
          , new TypeReference<BaseBean<List<OwnAddressInRegionBean>>>() {
          });
      if (beanList == null) {
        tv_receipt_name.setVisibility(View.INVISIBLE);
        tv_receipt_location.setVisibility(View.INVISIBLE);
        tv_warehouse_empty.setVisibility(View.VISIBLE);
        return;
      }
      boolean hasDefault = false;
      for (OwnAddressInRegionBean address : beanList) {
        if (address.getIsDefault() == 1) {//默认地址
          hasDefault = true;
          mRegionBean = address;
          tv_receipt_name.setVisibility(View.VISIBLE);
          tv_receipt_name.setText(address.getName());
          //详细地址
          tv_receipt_location.setVisibility(View.VISIBLE);
          tv_receipt_location.setText(address.getAddress() == null
              ? "" : address.getAddress().getAddress());
          //地址为空的提示
          tv_warehouse_empty.setVisibility(View.GONE);
        }
      }
      if (!hasDefault) {
        tv_receipt_name.setVisibility(View.INVISIBLE);
        tv_receipt_location.setVisibility(View.INVISIBLE);
        tv_warehouse_empty.setVisibility(View.VISIBLE);
      }
      // Sales orders check fares once a default address may have been set, since the logistics
      // fetch can finish before or after this one.
      if (mShopType == OwnShopType.SalesOrder)
          checkAddressAndLogisticsSetting();
    }

      /**
       * 验证地址是否有运费设置
       *
       * @param content
       */
      private void verifyAddressHasFareSettingResult(String content) {
          // isHaveFareSetting 0 clears mRegionBean and shows the empty hint, so submit asks for a
          // new address; the dialog explains why the address was dropped.
          AddressHasFareBean dataBean = getBean(content, new TypeReference<BaseBean<AddressHasFareBean>>() {
          });
          if (dataBean == null)
              return;
          //未设置运费
          if (dataBean.getIsHaveFareSetting() == 0) {
              mRegionBean = null;
              tv_receipt_name.setVisibility(View.INVISIBLE);
              //详细地址
              tv_receipt_location.setVisibility(View.INVISIBLE);
              //地址为空的提示
              tv_warehouse_empty.setVisibility(View.VISIBLE);
              //弹框提示
              new ConfirmDialog.Builder(OrderConfirmActivity.this)
                      .setTitle("提示")
                      .setMessage("该地址未设置运费信息，不可使用优冷配送（代付运费）")
                      .setConfirmListener("知道了", dialog -> dialog.dismiss()).show();
          }
      }
  }

  /**
   * Bottom sheet listing mLogisticsList. Picking an entry sets the carrier or opens the page that
   * can supply it, and may start address selection; the sheet is dismissed after any choice.
   */
  private void showSelectWuLiuDialog() {
    Dialog dialog = new Dialog(this, R.style.BottomDialog);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_recycler_view, null);
    TextView tvTitle = view.findViewById(R.id.tv_title);
    RecyclerView rv = view.findViewById(R.id.rv);
    rv.setLayoutManager(new LinearLayoutManager(mAppContext));
    rv.addItemDecoration(new SpaceItemDecoration(1));
    tvTitle.setText("选择物流方式");
    rv.setAdapter(new Adapter(mAppContext, mLogisticsList, pos -> {
      ThirdPartyLogisticsBean bean = mLogisticsList.get(pos);
      // Id "1" is applied at once and hides the pickup-address row. A sales order without an
      // address then gets the address popup, and a supplier order without one opens the location
      // page.
      if ("1".equals(bean.getId())) {
        rl_location.setVisibility(View.GONE);
        tv_wuliu.setText(bean.getName());
        tv_wuliu_allocate.setText(bean.getName());
        mCheckedLogisticsBean = bean;
        tv_wuliu.setText(bean.getName());
        tv_wuliu_allocate.setText(bean.getName());
        if (mShopType == OwnShopType.InBounds
                || mShopType == OwnShopType.PurchaseOrder
                || mShopType == OwnShopType.ReturnsAddress
                || mShopType == OwnShopType.MySupplier) {//入库订单确认、采购订单确认、销售退货确认、添加供应商订单
          rl_location.setVisibility(View.GONE);
        } else if (mShopType == OwnShopType.OutBounds) {
          rl_receipt_location.setVisibility(View.VISIBLE);
        }
        if (mShopType == OwnShopType.SalesOrder && mRegionBean == null) {
          showSelectLocationWindow(bean);
        } else if (mShopType == OwnShopType.MySupplier && mRegionBean == null) {
          Intent intent = new Intent(mAppContext, SelectLocationActivity_.class);
          intent.putExtra("pageType", 2);
          intent.putExtra("type", 1);
          intent.putExtra("isMySupplier", true);
          intent.putExtra("isLengLian", false);
          intent.putExtra("mLogistics", bean);
          startActivityForResult(intent, REQ_LOCATION);
        }
      } else if ("-1".equals(bean.getId())) {//第三方物流，跳转选择或添加
        Intent intent = new Intent(mAppContext, GetThirdPartyLogisticsActivity_.class);
        intent.putExtra("orderConfirm", true);
        startActivityForResult(intent, REQ_LOCATION);
      } else {
        //显示第三方物流
        if (mCheckedLogisticsBean != null && !"1".equals(mCheckedLogisticsBean.getId())) {
          mCheckedLogisticsBean = bean;
          tv_wuliu.setText(bean.getName());
          tv_wuliu_allocate.setText(bean.getName());
          if ((mShopType == OwnShopType.SalesOrder || mShopType == OwnShopType.MySupplier)
                  && mRegionBean == null)
            showSelectLocationWindow(bean);
        } else {
          if (mShopType == OwnShopType.SalesOrder) {
            showSelectLocationWindow(bean);
          } else {
            Intent intent = new Intent(mAppContext, SelectLocationActivity_.class);
            intent.putExtra("pageType", 2);
            //按订单类型序号区分地址页参数
            switch (mShopType.ordinal()) {
              case 4:
              case 12:
                intent.putExtra("type", 1);
                intent.putExtra("isMySupplier", true);
                intent.putExtra("isLengLian", true);
                break;
              case 13:
                intent.putExtra("type", 1);
                break;
              default:
                intent.putExtra("type", 3);
                break;
            }
            intent.putExtra("mLogistics", bean);
            startActivityForResult(intent, REQ_LOCATION);
          }
        }
      }
      dialog.dismiss();
    }));

    dialog.setContentView(view);
    // The sheet is stretched to the full screen width and pinned to the bottom before it is shown.
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();//设置弹窗大小
    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
    view.setLayoutParams(layoutParams);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setGravity(Gravity.BOTTOM);
    }
    dialog.show();
  }

  /**
   * Lists shortage rows: name, batch, quantity ordered, and inventory available. One of two
   * sources is used depending on which set method ran last; getItemCount reads that list, so a set
   * method must be called before the adapter is attached.
   */
  private static class DialogAdapter extends RecyclerView.Adapter<DialogHolder> {
    private List<InnerTransferOccupationBean.UnOccupied> innerList;
    private List<VerifyInventoryOfServerWarehouseBean.UnOccupied> verifyList;
    private ArrayList<OrderProcessBean> mbeanList;
    private Context mContext;
    private boolean inner;

    DialogAdapter(Context context) {
      this.mContext = context;
    }

    void setInnerData(List<InnerTransferOccupationBean.UnOccupied> list
        , ArrayList<OrderProcessBean> beanList) {
      this.innerList = list;
      this.mbeanList = beanList;
      inner = true;
    }

    void setVerifyData(List<VerifyInventoryOfServerWarehouseBean.UnOccupied> list
        , ArrayList<OrderProcessBean> beanList) {
      this.verifyList = list;
      this.mbeanList = beanList;
      inner = false;
    }

    @Override
    public DialogHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return new DialogHolder(LayoutInflater.from(mContext).inflate(R.layout.item_no_inventory_dialog, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DialogHolder holder, int i) {
      // The batch column is shown only in batch mode, matching the header toggled by the dialog.
      holder.tv_1.setVisibility(AppContext.getBatchRule() == 2 ? View.VISIBLE : View.GONE);
      if (inner) {//调拨
        InnerTransferOccupationBean.UnOccupied unOccupied = innerList.get(i);
        // Rows are matched to order lines by commodity id; an unmatched row still shows its batch
        // and inventory, with no name or ordered amount.
        OrderProcessBean bean = getBean(unOccupied.getcId());
        if (bean == null) {
          holder.tv_name.setText("");
          holder.tv_1.setText(unOccupied.getBatch());
          holder.tv_2.setText("");
          holder.tv_3.setText("" + unOccupied.getInventory());
          return;
        }
        // Ordered quantity for transfers: the batch entry with the same batch text in batch mode,
        // otherwise unitCount, both shown with unitName.
        int modify = 0;//订单数
        if (AppContext.getBatchRule() == 2) {
          for (InventoryOfCommodityInBatchBean batchBean : bean.batchList) {
            if (TextUtils.equals(batchBean.getBatch(), unOccupied.getBatch())) {
              modify = batchBean.count;
              break;
            }
          }
        } else {
          modify = bean.unitCount;
        }
        holder.tv_name.setText(bean.getName());
        holder.tv_1.setText(unOccupied.getBatch());
        holder.tv_2.setText(modify + bean.unitName);
        holder.tv_3.setText(unOccupied.getInventory() + bean.unitName);
      } else {//销售单
        VerifyInventoryOfServerWarehouseBean.UnOccupied unOccupied = verifyList.get(i);
        OrderProcessBean bean = getBean(unOccupied.getcId());
        if (bean == null) {
          holder.tv_name.setText("");
          holder.tv_1.setText(unOccupied.getBatch());
          holder.tv_2.setText("");
          holder.tv_3.setText("" + unOccupied.getInventory());
          return;
        }
        String unit = "";
        int modify = 0;//订单数
        if (AppContext.getBatchRule() == 2) {
          unit = bean.batchUnitName;
          for (InventoryOfCommodityInBatchBean batchBean : bean.batchList) {
            if (TextUtils.equals(batchBean.getBatch(), unOccupied.getBatch())) {
              modify = batchBean.count;
              break;
            }
          }
        } else {//根据单位取相应的数量
          // For sales, a line with selectWarehouse uses unitCount. A line with a period list
          // matches by the integer part of both periods, so "30.0" and "30" match; a line with
          // neither uses unitCount. Period strings must parse as numbers here.
          if (bean.selectWarehouse != null) {
            modify = bean.unitCount;
            unit = bean.unitName;
          } else {
            if (bean.mExceedList != null) {
              for (InventoryOfCommodityInPeriodBean periodBean : bean.mExceedList) {
                if ((int) Double.parseDouble(periodBean.getPeriod()) == (int) Double.parseDouble(unOccupied.getPeriod())) {
                  modify = periodBean.count;
                  unit = bean.exceedUnitName;
                  break;
                }
              }
            } else {
              modify = bean.unitCount;
              unit = bean.unitName;
            }
          }
        }
        holder.tv_name.setText(bean.getName());
        holder.tv_1.setText(unOccupied.getBatch());
        holder.tv_2.setText(modify + unit);
        holder.tv_3.setText(unOccupied.getInventory() + unit);
      }
    }

    @Override
    public int getItemCount() {
      return inner ? innerList.size() : verifyList.size();
    }

    /**
     * Returns the first line with the commodity id, or null when none matches.
     */
    private OrderProcessBean getBean(String id) {
      for (OrderProcessBean bean : mbeanList) {
        if (TextUtils.equals(bean.getCommodityId(), id)) return bean;
      }
      return null;
    }
  }

  private static class DialogHolder extends RecyclerView.ViewHolder {
    TextView tv_name, tv_1, tv_2, tv_3;

    DialogHolder(View itemView) {
      super(itemView);
      tv_name = itemView.findViewById(R.id.tv_name);
      tv_1 = itemView.findViewById(R.id.tv_1);
      tv_2 = itemView.findViewById(R.id.tv_2);
      tv_3 = itemView.findViewById(R.id.tv_3);
    }
  }

  /**
   * Logistics rows for the bottom sheet. The check icon marks the entry whose id is "1", not the
   * current selection, and every row shows the same hint text.
   */
  private static class Adapter extends RecyclerView.Adapter<Holder> {
    private List<ThirdPartyLogisticsBean> mList;
    private Context mContext;
    private ItemPositionClickListener mListener;

    Adapter(Context context, List<ThirdPartyLogisticsBean> list, ItemPositionClickListener listener) {
      mContext = context;
      mList = list;
      this.mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_bottom_select_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
      ThirdPartyLogisticsBean bean = mList.get(position);
      holder.tv_name.setText(bean.getName());
      holder.iv.setVisibility("1".equals(bean.getId()) ? View.VISIBLE : View.GONE);
      holder.tv_hint.setText("无需选择发货地址");
      // The listener receives the position captured at bind time, which the sheet uses to index
      // the shared mList.
      holder.itemView.setOnClickListener(v -> {
        if (mListener != null) mListener.clickItem(position);
      });
    }

    @Override
    public int getItemCount() {
      return mList == null ? 0 : mList.size();
    }
  }

  private static class Holder extends RecyclerView.ViewHolder {
    private TextView tv_name, tv_hint;
    private ImageView iv;

    Holder(View itemView) {
      super(itemView);
      tv_name = itemView.findViewById(R.id.tv_name);
      tv_hint = itemView.findViewById(R.id.tv_hint);
      iv = itemView.findViewById(R.id.iv);
    }
  }

  /**
   * Bottom popup with two actions, both opening the customer address page under REQ_ADDRESS and
   * passing the logistics choice, which may be null. The top action searches by the character's
   * telephone; the bottom one by id (the character id for sales, shopUserId otherwise) with
   * showMyAddress set.
   */
  private void showSelectLocationWindow(ThirdPartyLogisticsBean bean) {
    BottomSelectPopupWindow bottomPopupWindow = new BottomSelectPopupWindow(this, 2, new BottomSelectPopupWindow.OnSelectListener() {
      @Override
      public void clickTop() {
        Intent intent = new Intent(mAppContext, SelectCustomerAddressActivity_.class);
        intent.putExtra("mLogisticsBean", bean);
        intent.putExtra("telephone", mCharacterBean.getTelephone());
        startActivityForResult(intent, REQ_ADDRESS);
      }

      @Override
      public void clickBottom() {
        Intent intent = new Intent(mAppContext, SelectCustomerAddressActivity_.class);
        intent.putExtra("mLogisticsBean", bean);
        if (mShopType == OwnShopType.SalesOrder) {
          intent.putExtra("id", mCharacterBean.getId());
        } else {
          intent.putExtra("id", shopUserId);
        }
        intent.putExtra("showMyAddress", true);
        startActivityForResult(intent, REQ_ADDRESS);
      }

      @Override
      public void clickCenter() {
      }
    });
    bottomPopupWindow.showAtLocation(content_view);

  }

  /**
   * 构造下单用的商品数据
   */
  private VerifyInventoryOfServerWarehouseBean createVerifyBean() {
    // Builds an inventory-check result locally for paths that create orders without a server
    // check. Supplier orders and the non-batch case give one entry per line; batch mode gives one
    // per batch count and skips lines with no batch list. The price is the target price when
    // targetCustom is 1, else the original, and outer stays empty.
    VerifyInventoryOfServerWarehouseBean o = new VerifyInventoryOfServerWarehouseBean();
    o.setSerialNum("");//序列号
    List<SubOrderCommodityBean> subOrderCommodity = new ArrayList<>();
    if (mShopType == OwnShopType.MySupplier) {
      for (OrderProcessBean processBean : mList) {
        SubOrderCommodityBean commodityBean = new SubOrderCommodityBean();
        commodityBean.setCkCode("");
        commodityBean.setProductCode(processBean.getProductCode());
        commodityBean.setCommodityId(processBean.getCommodityId());
        commodityBean.setBatch("");
        commodityBean.setPeriod("");
        commodityBean.setUnit(processBean.unitName);
        commodityBean.setQuantity("" + processBean.unitCount);
        for (OrderProcessUnitBean unitBean : processBean.getUnits()) {
          if (TextUtils.equals(unitBean.getName(), processBean.unitName)) {
            commodityBean.setPrice(unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice());
            break;
          }
        }
        subOrderCommodity.add(commodityBean);
      }
    } else {
      if (AppContext.getBatchRule() == 2) {
        for (OrderProcessBean processBean : mList) {
          if (processBean.mOrderBatchCountList == null) continue;
          for (OrderProcessBean.OrderBatchCount count : processBean.mOrderBatchCountList) {
            SubOrderCommodityBean commodityBean = new SubOrderCommodityBean();
            commodityBean.setCkCode("");
            commodityBean.setProductCode(processBean.getProductCode());
            commodityBean.setCommodityId(processBean.getCommodityId());
            commodityBean.setBatch(count.getBatch());
            commodityBean.setPeriod("");
            commodityBean.setUnit(processBean.unitName);
            commodityBean.setQuantity("" + count.getCount());
            for (OrderProcessUnitBean unitBean : processBean.getUnits()) {
              if (TextUtils.equals(unitBean.getName(), processBean.unitName)) {
                commodityBean.setPrice(unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice());
                break;
              }
            }
            subOrderCommodity.add(commodityBean);
          }
        }
      } else {
        for (OrderProcessBean processBean : mList) {
          SubOrderCommodityBean commodityBean = new SubOrderCommodityBean();
          commodityBean.setCkCode("");
          commodityBean.setProductCode(processBean.getProductCode());
          commodityBean.setCommodityId(processBean.getCommodityId());
          commodityBean.setBatch("");
          commodityBean.setPeriod("");
          commodityBean.setUnit(processBean.unitName);
          commodityBean.setQuantity("" + processBean.unitCount);
          // 获取自定义价格
          for (OrderProcessUnitBean unitBean : processBean.getUnits()) {
            if (TextUtils.equals(unitBean.getName(), processBean.unitName)) {
              commodityBean.setPrice(unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice());
              break;
            }
          }
          subOrderCommodity.add(commodityBean);
        }
      }
    }
    o.setInner(subOrderCommodity);
    o.setOuter(new ArrayList<>());
    return o;
  }

  /**
   * 判断超期类表是否为空
   *
   * @param bean
   * @return
   */
  private boolean exceedIsEmpty(OrderProcessBean bean) {
    // True when the line or its period list is null, or when every period count is zero; an empty
    // list also counts as empty. Example: counts [0,0] → true, [0,5] → false.
    if (bean == null) return true;
    if (bean.mExceedList == null) return true;
    boolean isEmpty = true;
    for (InventoryOfCommodityInPeriodBean exceedBean : bean.mExceedList) {
      if (exceedBean.count != 0) {
        isEmpty = false;
        break;
      }
    }
    return isEmpty;
  }

  /**
   * 改变单价
   *
   * @param beanTar 目标参数
   */
  private void showSetPriceDialog(OrderProcessBean beanTar) {
    // Edits the prices of the line's units: a type 3 unit fills one row and a type 1 unit the
    // other, and rows for missing types stay hidden. Each field starts with the custom price if
    // one is set, otherwise the original price.
    if (beanTar == null || beanTar.getUnits() == null
        || beanTar.getUnits().isEmpty()) return;
    View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_set_price, null);
    TextView tvName = view.findViewById(R.id.tv_name);
    LinearLayout ll_small = view.findViewById(R.id.ll_small);
    EditText et_small_price = view.findViewById(R.id.et_small_price);
    TextView tvSmallUnit = view.findViewById(R.id.tv_small_unit);
    LinearLayout ll_big = view.findViewById(R.id.ll_big);
    EditText et_big_price = view.findViewById(R.id.et_big_price);
    TextView tvBigUnit = view.findViewById(R.id.tv_big_unit);
    tvName.setText(beanTar.getName());

    for (OrderProcessUnitBean unitBean : beanTar.getUnits()) {
      if (unitBean.getType() == 3) {
        ll_small.setVisibility(View.VISIBLE);
        et_small_price.setText(unitBean.getTargetCustom() == 0 ? unitBean.getOriginalPrice()
            : unitBean.getTargetPrice());
        tvSmallUnit.setText("元/" + unitBean.getName());
      }
      if (unitBean.getType() == 1) {
        ll_big.setVisibility(View.VISIBLE);
        et_big_price.setText(unitBean.getTargetCustom() == 0 ? unitBean.getOriginalPrice()
            : unitBean.getTargetPrice());
        tvBigUnit.setText("元/" + unitBean.getName());
      }
    }
    Dialog dialog = new Dialog(OrderConfirmActivity.this);
    dialog.setContentView(view);
    dialog.setCancelable(true);
    Window window = dialog.getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(layoutParams);
    }
    view.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String smallPrice = et_small_price.getText().toString().trim();
        String bigPrice = et_big_price.getText().toString().trim();
        // Only visible rows are checked, and an empty or zero price is rejected. A non-numeric
        // entry reaches parseDouble, so the fields must hold numbers.
        if (ll_small.getVisibility() == View.VISIBLE
            && (TextUtils.isEmpty(smallPrice) || Double.parseDouble(smallPrice) == 0)) {
          ToastUtil.getInstance().showToast("请输入价格");
          return;
        }
        if (ll_big.getVisibility() == View.VISIBLE
            && (TextUtils.isEmpty(bigPrice) || Double.parseDouble(bigPrice) == 0)) {
          ToastUtil.getInstance().showToast("请输入价格");
          return;
        }
        // Stores the new prices locally as custom prices before the server replies, so the list
        // and later requests use them at once. The server call reports its outcome only as a
        // toast.
        for (OrderProcessUnitBean bean : beanTar.getUnits()) {
          if (bean.getType() == 3 && !TextUtils.isEmpty(smallPrice)) {
            bean.setTargetPrice(smallPrice);
            bean.setTargetCustom(1);
          }
          if (bean.getType() == 1 && !TextUtils.isEmpty(bigPrice)) {
            bean.setTargetPrice(bigPrice);
            bean.setTargetCustom(1);
          }
        }
        editeCommodityPrice(beanTar.getCommodityId(), beanTar.getUnits());
        mAdapter.refreshAdapter();
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * 修改客户商品价格
   */
  private void editeCommodityPrice(String commodityId, List<OrderProcessUnitBean> units) {
    // Sends every unit of the commodity with its current target price for this server and customer
    // pair. It uses its own callback, so the response never reaches BaseCallback, and code ONE
    // here does not touch the logistics handler.
    HashMap<String, Object> map = new HashMap<>();
    map.put("serverId", shopUserId);
    map.put("customerId", customerUserId);
    map.put("commodityId", commodityId);
    List<Object> unitList = new ArrayList<>();
    if (units != null) {
      for (OrderProcessUnitBean unitBean : units) {
        HashMap<String, Object> unitMap = new HashMap<>();
        unitMap.put("unit", unitBean.getName());
        unitMap.put("price", unitBean.getTargetPrice());
        unitList.add(unitMap);
      }
    }
    map.put("units", unitList);
    request(mAppContext, map, "editeCommodityPrice", new BaseActivityStringCallback(this) {
      @Override
      public void onBefore(Request request) {
        if (mActivity != null) mActivity.showLoading();
      }

      @Override
      public void onAfter() {
        if (mActivity != null) {
          mActivity.dismissLoading();
          mActivity = null;
        }
      }

      @Override
      public void onError(int requestCode, Request request, Exception e) {
        AppException.AppError(AppContext.getInstance(), e);
        CrashReport.postCatchedException(e);
      }

      @Override
      public void onResponse(int requestCode, String content) {
        BaseBean<Object> baseBean = JsonUtil.getBean(content, new TypeReference<BaseBean<Object>>() {
        });
        if (baseBean != null && baseBean.getHead() != null) {
          if (baseBean.getHead().getResult() != 1) {
            showErrorMessage(baseBean.getHead());
            return;
          }
          ToastUtil.getInstance().showToast(baseBean.getHead().getRepMsg());
          return;
        }
        showErrorMessage(defaultErrorHead);
      }
    }, Constants.ACTIVITY_POSTTYPE_ONE_KEY);
  }

  /**
   * Applies results from the address, goods, gift and customer-address pages. Results that are not
   * RESULT_OK are ignored, and data is read without a null check whenever the result is OK.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == REQ_LOCATION) {//选择地址
      // A returned region replaces mRegionBean, and a missing one keeps the old value. The
      // logistics extra is read separately because the third-party logistics page also returns
      // here.
      OwnAddressInRegionBean bean = (OwnAddressInRegionBean) data.getSerializableExtra("region");
      if (bean != null) mRegionBean = bean;
      ThirdPartyLogisticsBean logistics = (ThirdPartyLogisticsBean) data.getSerializableExtra("logistics");
      // If a carrier came back but there is still no address, selection goes on. Sales orders show
      // the popup. Outbound orders reopen the location page and return early, skipping the label
      // and fare updates until that page answers. Supplier orders reopen it without returning.
      if (mShopType == OwnShopType.SalesOrder && mRegionBean == null && logistics != null) {
        showSelectLocationWindow(logistics);
      } else if (mShopType == OwnShopType.OutBounds) {
        if (mRegionBean == null && logistics != null) {
          Intent intent = new Intent(mAppContext, SelectLocationActivity_.class);
          intent.putExtra("pageType", 2);
          intent.putExtra("type", 1);
          intent.putExtra("isMySupplier", true);
          intent.putExtra("isLengLian", false);
          intent.putExtra("mLogistics", logistics);
          startActivityForResult(intent, REQ_LOCATION);
          return;
        }
      } else if (mShopType == OwnShopType.MySupplier) {
        if (mRegionBean == null && logistics != null) {
          Intent intent = new Intent(mAppContext, SelectLocationActivity_.class);
          intent.putExtra("pageType", 2);
          intent.putExtra("type", 1);
          intent.putExtra("isMySupplier", true);
          intent.putExtra("isLengLian", false);
          intent.putExtra("mLogistics", logistics);
          startActivityForResult(intent, REQ_LOCATION);
        }
      }

      // Inbound-style types show the address in the upper row; outbound, sales and supplier types
      // show it in the receipt row. The nested address object is read without a null check.
      if (mRegionBean != null) {
        if (mShopType == OwnShopType.InBounds
            || mShopType == OwnShopType.PurchaseOrder
            || mShopType == OwnShopType.ReturnsAddress) {//入库订单确认、采购订单确认、销售退货确认
          rl_location.setVisibility(View.VISIBLE);
          //姓名
          tv_name.setText(mRegionBean.getName());
          //详细地址
          tv_location.setText(mRegionBean.getAddress().getAddress());
        } else if (mShopType == OwnShopType.OutBounds
            || mShopType == OwnShopType.SalesOrder
            || mShopType == OwnShopType.MySupplier) {
          rl_receipt_location.setVisibility(View.VISIBLE);
          //地址为空的提示
          tv_warehouse_empty.setVisibility(View.GONE);
          tv_receipt_name.setVisibility(View.VISIBLE);
          tv_receipt_location.setVisibility(View.VISIBLE);
          //姓名
          tv_receipt_name.setText(mRegionBean.getName());
          //详细地址
          tv_receipt_location.setText(mRegionBean.getAddress().getAddress());
        }
      } else {//mRegionBean == null
        if (mShopType == OwnShopType.OutBounds
            || mShopType == OwnShopType.SalesOrder
            || mShopType == OwnShopType.MySupplier) {
          //地址为空的提示
          tv_warehouse_empty.setVisibility(View.VISIBLE);
          tv_receipt_name.setVisibility(View.GONE);
          tv_receipt_location.setVisibility(View.GONE);
        }
      }

      // A returned carrier becomes the selection, and the fare check then runs with the latest
      // address and carrier.
      if (logistics != null) {
        mCheckedLogisticsBean = logistics;
        //物流方式
        tv_wuliu.setText(logistics.getName());
        tv_wuliu.setText(logistics.getName());
        tv_wuliu_allocate.setText(logistics.getName());
      }
      checkAddressAndLogisticsSetting();
    } else if (resultCode == RESULT_OK && requestCode == REQ_COMMODITY) {//选择商品
      // Replaces each regular line with the returned bean of the same commodity id and drops that
      // bean from the returned list; whatever is left is appended. Example: mList [A, G(gift)],
      // returned [A', C] → [A', G, C]. Gift lines are skipped, so a gift and a regular line may
      // share an id.
      ArrayList<OrderProcessBean> addList
          = (ArrayList<OrderProcessBean>) data.getSerializableExtra("data");
      //替换已存在的商品
      for (int i = 0; i < mList.size(); i++) {
        OrderProcessBean processBean = mList.get(i);
        if (processBean.isGift) continue;
        Iterator<OrderProcessBean> iterator = addList.iterator();
        while (iterator.hasNext()) {
          OrderProcessBean b = iterator.next();
          if (TextUtils.equals(processBean.getCommodityId(), b.getCommodityId())) {
            mList.set(i, b);
            iterator.remove();
          }
        }
      }
      mList.addAll(addList);
      mAdapter.refreshAdapter();
      refreshTotalCount();
    } else if (resultCode == RESULT_OK && requestCode == REQ_GIFT) {//添加赠品
      // Mirror of the goods merge for gifts: only gift lines can be replaced, and new gifts are
      // appended after all existing lines.
      ArrayList<OrderProcessBean> addList
          = (ArrayList<OrderProcessBean>) data.getSerializableExtra("data");
      //替换已存在的赠品
      for (int i = 0; i < mList.size(); i++) {
        OrderProcessBean processBean = mList.get(i);
        if (!processBean.isGift) continue;
        Iterator<OrderProcessBean> iterator = addList.iterator();
        while (iterator.hasNext()) {
          OrderProcessBean b = iterator.next();
          if (TextUtils.equals(processBean.getCommodityId(), b.getCommodityId())) {
            mList.set(i, b);
            iterator.remove();
          }
        }
      }
      mList.addAll(addList);
      mAdapter.refreshAdapter();
      refreshTotalCount();
    } else if (requestCode == REQ_ADDRESS && resultCode == RESULT_OK) {//重新选择地址
      // mRegionBean takes the returned address directly, so a result without one clears it. The
      // labels update only when an address is present, and the carrier is replaced only when one
      // is returned.
      ThirdPartyLogisticsBean mLogistics = (ThirdPartyLogisticsBean) data.getSerializableExtra("logistics");
      mRegionBean = (OwnAddressInRegionBean) data.getSerializableExtra("address");
      if (mRegionBean != null) {
        rl_receipt_location.setVisibility(View.VISIBLE);
        //地址为空的提示
        tv_warehouse_empty.setVisibility(View.GONE);
        tv_receipt_name.setVisibility(View.VISIBLE);
        tv_receipt_location.setVisibility(View.VISIBLE);
        //姓名
        tv_receipt_name.setText(mRegionBean.getName());
        //详细地址
        tv_receipt_location.setText(mRegionBean.getAddress().getAddress());
      }
      if (mLogistics != null) {
        mCheckedLogisticsBean = mLogistics;
        //物流方式
        tv_wuliu.setText(mLogistics.getName());
        tv_wuliu.setText(mLogistics.getName());
        tv_wuliu_allocate.setText(mLogistics.getName());
      }
      checkAddressAndLogisticsSetting();
    }
  }

  /**
   * 获取服务商三方物流列表
   */
  private void getThirdPartyLogistics() {
    // The response is appended to mLogisticsList under code ONE; calling this again adds the
    // server's options a second time.
    HashMap<String, Object> map = new HashMap<>();
    map.put("type", 2);
    request(mAppContext, map, "getThirdPartyLogistics", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
  }

  /**
   * 获取客户地址体系   销售单
   */
  private void getCharacterAddress() {
    // Sales orders load the customer's addresses by character id; supplier and outbound orders
    // load the user's own addresses with no parameters. Both use code EIGHT, so the same
    // default-address logic applies.
    if (mShopType == OwnShopType.SalesOrder) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("id", mCharacterBean.getId());
      request(mAppContext, map, "getCharacterAddress", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_EIGHT_KEY);
    } else if (mShopType == OwnShopType.MySupplier
        || mShopType == OwnShopType.OutBounds) {
      request(mAppContext, null, "getOwnAddress", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_EIGHT_KEY);
    }
  }

  /**
   * 获取下单人在服务商的状态
   */
  private void getCustomerStatusInServerShop() {
    // Asks whether the logged-in user is whitelisted at the supplier; the answer decides between
    // the inventory check and direct creation.
    HashMap<String, Object> map = new HashMap<>();
    map.put("serverId", mCharacterBean.getUserId());
    map.put("customerId", AppContext.getUser_2().getUserId());
    request(mAppContext, map, "getCustomerStatusInServerShop", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_SEVEN_KEY);
  }

  /**
   * purchaseOrderApplyWarehouseOccupation
   * 采购订单申请冻结库存   获取 占用单及占用状态
   */
  private void purchaseOrderApplyWarehouseOccupation(int differenceFlag) {
    // Requests a warehouse hold at mWareHouse. Flag 1 is the first attempt and 2 is sent after the
    // user confirms the batch recheck. Batch mode sends one item per batch count, which requires
    // mOrderBatchCountList on every line; otherwise one item per line.
    HashMap<String, Object> map = new HashMap<>();
    map.put("lesseeCode", customerUserId);
    map.put("siteCode", mWareHouse.getId());
    map.put("outSiteCode", "");
    map.put("isBatch", AppContext.getBatchRule() == 2 ? 1 : 0);
    map.put("differenceFlag", differenceFlag);
    List<Object> list = new ArrayList<>();

    if (AppContext.getBatchRule() == 2) {
      for (OrderProcessBean bean : mList) {
        for (OrderProcessBean.OrderBatchCount count : bean.mOrderBatchCountList) {
          HashMap<String, Object> itemMap = new HashMap<>();
          itemMap.put("productCode", bean.getProductCode());
          itemMap.put("commodityId", bean.getCommodityId());
          itemMap.put("batch", count.getBatch());
          // No break here, so if several units share unitName the last one's price is sent. With
          // no match the item has no price key.
          for (OrderProcessUnitBean unitBean : bean.getUnits()) {
            if (TextUtils.equals(unitBean.getName(), bean.unitName))
              itemMap.put("price", unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice());
          }
          itemMap.put("unit", bean.unitName);
          itemMap.put("quantity", count.getCount());
          list.add(itemMap);
        }
      }
    } else {
      for (OrderProcessBean bean : mList) {
        HashMap<String, Object> itemMap = new HashMap<>();
        itemMap.put("productCode", bean.getProductCode());
        itemMap.put("commodityId", bean.getCommodityId());
        itemMap.put("batch", "");
        for (OrderProcessUnitBean unitBean : bean.getUnits()) {
          if (TextUtils.equals(unitBean.getName(), bean.unitName))
            itemMap.put("price", unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice());
        }
        itemMap.put("unit", bean.unitName);
        itemMap.put("quantity", bean.unitCount);
        list.add(itemMap);
      }
    }
    map.put("podList", list);
    request(mAppContext, map, "purchaseOrderApplyWarehouseOccupation", new BaseCallback(this, true), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
  }

  /**
   * 核对库存
   */
  private void verifyInventoryOfServerWarehouse() {
    // The request body is a list, not a map. Supplier orders always take the non-batch branch. In
    // batch mode, lines with neither batch list add nothing. Purchase lines send their batch
    // counts with empty warehouse and zone, and other lines send batchList entries in
    // batchUnitName.
    List<Object> list = new ArrayList<>();
    if (AppContext.getBatchRule() == 2 && mShopType != OwnShopType.MySupplier) {//启用批次设置
      for (OrderProcessBean bean : mList) {
        String price = "";
        for (OrderProcessUnitBean unitBean : bean.getUnits()) {
          if (TextUtils.equals(unitBean.getName(), bean.unitName)) {
            price = unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice();
            break;
          }
        }
        if ((mShopType == OwnShopType.PurchaseOrder || mShopType == OwnShopType.MySupplier)
            && bean.mOrderBatchCountList != null) {//采购单
          for (OrderProcessBean.OrderBatchCount count : bean.mOrderBatchCountList) {
            HashMap<String, Object> itemMap = new HashMap<>();
            itemMap.put("id", bean.getCommodityId());
            itemMap.put("wId", "");
            itemMap.put("tId", "");
            itemMap.put("unit", bean.unitName);
            itemMap.put("count", count.getCount());
            itemMap.put("batch", count.getBatch());//批次
            itemMap.put("price", price);
            itemMap.put("period", "");
            itemMap.put("exceed", 0);
            itemMap.put("serialNum", "");
            list.add(itemMap);
          }
        } else if (bean.batchList != null) {//其余批次单
          for (InventoryOfCommodityInBatchBean batchBean : bean.batchList) {
            HashMap<String, Object> itemMap = new HashMap<>();
            itemMap.put("id", bean.getCommodityId());
            itemMap.put("wId", mWareHouse.getId());
            itemMap.put("tId", bean.batchTid);
            itemMap.put("unit", bean.batchUnitName);
            itemMap.put("count", batchBean.count);
            itemMap.put("batch", batchBean.getBatch());//批次
            itemMap.put("period", batchBean.getPeriod() == null ? "" : batchBean.getPeriod());
            itemMap.put("price", price);
            // Overrides the price found for unitName with the price of the unit matching
            // batchUnitName, because batch entries are counted in that unit.
            for (OrderProcessUnitBean unitBean : bean.getUnits()) {
              if (TextUtils.equals(unitBean.getName(), bean.batchUnitName)) {
                itemMap.put("price", unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice());
              }
            }
            itemMap.put("exceed", 0);
            itemMap.put("serialNum", "");//序列号
            if (mShopType == OwnShopType.SalesOrder) {//销售单
              itemMap.put("if_gift", bean.isGift ? 1 : 0);
            }
            list.add(itemMap);
          }
        }
      }
    } else {//未启用批次设置
      for (OrderProcessBean bean : mList) {
        String price = "";
        for (OrderProcessUnitBean unitBean : bean.getUnits()) {
          if (TextUtils.equals(unitBean.getName(), bean.unitName)) {
            price = unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice();
            break;
          }
        }
        // Without batches, a period list gives one item per period in exceedUnitName. Otherwise a
        // line with selectWarehouse sends its zone id, and any other line sends an empty zone.
        // Only sales orders add the if_gift flag.
        if (bean.mExceedList != null) {
          for (InventoryOfCommodityInPeriodBean exceedBean : bean.mExceedList) {
            HashMap<String, Object> itemMap = new HashMap<>();
            itemMap.put("id", bean.getCommodityId());
            itemMap.put("wId", mWareHouse.getId());
            itemMap.put("tId", bean.selectWarehouse == null ? "" : bean.selectWarehouse.gettId());//温区
            itemMap.put("unit", bean.exceedUnitName);
            itemMap.put("count", exceedBean.count);
            itemMap.put("batch", "");//批次
            itemMap.put("period", exceedBean.getPeriod() == null ? "" : exceedBean.getPeriod());
            itemMap.put("exceed", 0);
            itemMap.put("price", price);
            itemMap.put("serialNum", "");//序列号
            if (mShopType == OwnShopType.SalesOrder) {//销售单
              itemMap.put("if_gift", bean.isGift ? 1 : 0);
            }
            list.add(itemMap);
          }
        } else if (bean.selectWarehouse != null) {
          HashMap<String, Object> itemMap = new HashMap<>();
          itemMap.put("id", bean.getCommodityId());
          itemMap.put("wId", mWareHouse.getId());
          itemMap.put("tId", bean.selectWarehouse.gettId());//温区
          itemMap.put("unit", bean.unitName);
          itemMap.put("count", bean.unitCount);
          itemMap.put("batch", "");//批次
          itemMap.put("period", "");
          itemMap.put("exceed", 0);
          itemMap.put("serialNum", "");//序列号
          itemMap.put("price", price);
          if (mShopType == OwnShopType.SalesOrder) {//销售单
            itemMap.put("if_gift", bean.isGift ? 1 : 0);
          }
          list.add(itemMap);
        } else {
          HashMap<String, Object> itemMap = new HashMap<>();
          itemMap.put("id", bean.getCommodityId());
          itemMap.put("wId", mWareHouse.getId());
          itemMap.put("tId", "");
          itemMap.put("unit", bean.unitName);
          itemMap.put("count", bean.unitCount);
          itemMap.put("batch", "");//批次
          itemMap.put("period", "");
          itemMap.put("price", price);
          itemMap.put("exceed", 0);
          itemMap.put("serialNum", "");//序列号
          if (mShopType == OwnShopType.SalesOrder) {//销售单
            itemMap.put("if_gift", bean.isGift ? 1 : 0);
          }
          list.add(itemMap);
        }
      }
    }
    request(mAppContext, list, "verifyInventoryOfServerWarehouse", new BaseCallback(this, false), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
  }

  /**
   * 订单下单
   */
  private void createOrder_v2(CreateOrderV2RequestBean o) {
    // A missing, empty or literal "null" waybill fare is sent as "0.0". The creation response and
    // its failure use code THREE, which is what lets onError release holds.
    if (o != null) {
      if (o.getWaybillFare() == null || "null".equals(o.getWaybillFare())
          || "".equals(o.getWaybillFare())) {
        o.setWaybillFare("0.0");
      }
    }
    request(mAppContext, o, "createOrder_v2", new OrderConfirmActivity.BaseCallback(this, false), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
  }

  /**
   * innerTransferOccupation
   * 调拨单申请锁占用
   */
  private void innerTransferOccupation(int differenceFlag) {
    // Requests a transfer hold from the outgoing warehouse and zone to the incoming ones. Batch
    // mode sends one item per batchList entry, which must be present on every line, still labelled
    // with unitName; otherwise one item per line with unitCount.
    HashMap<String, Object> map = new HashMap<>();
    map.put("lesseeCode", customerUserId);
    map.put("siteCode", inWarehouse.getId());
    map.put("outSiteCode", outWarehouse.getId());
    map.put("inTId", inTempZone.getId());
    map.put("outTId", outTempZone.getId());
    map.put("isBatch", AppContext.getBatchRule() == 2 ? 1 : 0);
    map.put("differenceFlag", differenceFlag);
    List<Object> list = new ArrayList<>();
    if (AppContext.getBatchRule() == 2) {
      for (OrderProcessBean bean : mList) {
        for (InventoryOfCommodityInBatchBean batchBean : bean.batchList) {
          HashMap<String, Object> itemMap = new HashMap<>();
          itemMap.put("productCode", bean.getProductCode());
          itemMap.put("commodityId", bean.getCommodityId());
          itemMap.put("name", bean.getName());
          itemMap.put("batch", batchBean.getBatch());
          itemMap.put("unit", bean.unitName);
          itemMap.put("quantity", batchBean.count);
          itemMap.put("exceed", 0);
          list.add(itemMap);
        }
      }
    } else {
      for (OrderProcessBean bean : mList) {
        HashMap<String, Object> itemMap = new HashMap<>();
        itemMap.put("productCode", bean.getProductCode());
        itemMap.put("commodityId", bean.getCommodityId());
        itemMap.put("name", bean.getName());
        itemMap.put("batch", "");
        itemMap.put("unit", bean.unitName);
        itemMap.put("quantity", bean.unitCount);
        itemMap.put("exceed", 0);
        list.add(itemMap);
      }
    }
    map.put("podList", list);
    request(mAppContext, map, "innerTransferOccupation", new BaseCallback(this, true), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
  }

  /**
   * purchaseOrderCreateOrder
   * 采购订单下单
   */
  private void purchaseOrderCreateOrder(OrderApplyOccupationBean bean) {
    // Places a purchase order using the hold from status 1. It reads mCheckedLogisticsBean without
    // a check and, for carriers other than "1", mRegionBean as the sending address, so both must
    // be set. The shop id comes from the first line.
    PurchaseOrderCreateOrderBean o = new PurchaseOrderCreateOrderBean();
    o.setShopId(mList.get(0).getShopId());
    o.setCustomerId(customerUserId);
    o.setOrderType(mShopType.orderType);
    o.setSource(mShopType.source);
    o.setAddressType(2);
    o.setLogisticId(mCheckedLogisticsBean.getId());
    o.setLogistics(mCheckedLogisticsBean.getName());
    o.setInWareOccupationCode(bean.getInWareOccupationCode());
    o.setInWareOccupationState(bean.getInWareOccupationState());
    o.setInWId(mWareHouse.getId());
    o.setOutWId("");
    o.setRemark(et_remark.getText().toString().trim());
    o.setIsBatch(AppContext.getBatchRule() == 2 ? 1 : 0);
    int mxDelivery;
    // Delivery mode from the carrier id: "1" gives 2, "meixian" gives 1, and anything else 0. The
    // same value goes into receive and send.
    if ("1".equals(mCheckedLogisticsBean.getId())) {
      mxDelivery = 2;
    } else if ("meixian".equals(mCheckedLogisticsBean.getId())) {
      mxDelivery = 1;
    } else {
      mxDelivery = 0;
    }

    PurchaseOrderCreateOrderBean.Receive receive = new PurchaseOrderCreateOrderBean.Receive();
    receive.setUserId(AppContext.getUser_2().getUserId());
    receive.setReceiveId(mWareHouse.getId());
    receive.setMxDelivery(mxDelivery);
    receive.setDate(tv_date.getText().toString().trim());
    o.setReceive(receive);

    if ("1".equals(mCheckedLogisticsBean.getId())) {
      PurchaseOrderCreateOrderBean.Send send = new PurchaseOrderCreateOrderBean.Send();
      send.setDate(tv_date.getText().toString().trim());
      send.setUserId(AppContext.getUser_2().getUserId());
      send.setMxDelivery(mxDelivery);
      o.setSend(send);
    } else {
      PurchaseOrderCreateOrderBean.Send send = new PurchaseOrderCreateOrderBean.Send();
      send.setUserId(AppContext.getUser_2().getUserId());
      send.setSendId(mRegionBean.getId());
      send.setMxDelivery(mxDelivery);
      send.setDate(tv_date.getText().toString().trim());
      o.setSend(send);
    }

    o.setNewRent(bean.getNewRent());
    o.setExceedRent(bean.getExceedRent());
    // Entries whose quantity is 0 but whose count is not take the count as quantity before the
    // hold's goods are sent back.
    if (bean.getSubOrderCommodity() != null) {
      for (OrderApplyOccupationBean.SubOrderCommodity commodity : bean.getSubOrderCommodity()) {
        if (commodity.getQuantity() == 0 && commodity.getCount() != 0) {
          commodity.setQuantity(commodity.getCount());
        }
      }
    }
    o.setSubOrderCommodity(bean.getSubOrderCommodity());
    request(mAppContext, o, "purchaseOrderCreateOrder", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
  }

  /**
   * innerTransferOccupationCancel
   * 调拨占用回退
   */
  private void innerTransferOccupationCancel() {
    // Builds the cancel payload from the stored hold plus both warehouse and zone ids; without a
    // stored hold there is nothing to cancel.
    if (mInnerOccupation == null) return;
    InnerTransferOccupationCancelBean cancelBean = new InnerTransferOccupationCancelBean(mInnerOccupation, inWarehouse.getId()
        , outWarehouse.getId(), inTempZone.getId(), outTempZone.getId());
    request(mAppContext, cancelBean, "innerTransferOccupationCancel", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
  }

  /**
   * purchaseOrderOccupationCancel
   * 采购订单回退
   */
  private void purchaseOrderOccupationCancel() {
    // Releases the purchase hold by its code and state; the answer is shown by orderCancelResult
    // under code SIX.
    if (mOrderApplyOccupation == null) return;
    HashMap<String, Object> map = new HashMap<>();
    map.put("inWareOccupationCode", mOrderApplyOccupation.getInWareOccupationCode());
    map.put("inWareOccupationState", mOrderApplyOccupation.getInWareOccupationState());
    request(mAppContext, map, "purchaseOrderApplyWarehouseOccupationCancel", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
  }

  /**
   * setOrderCommodityOccupingStatus
   * 修改销售订单锁占用状态，code为0时使用默认请求码
   */
  private void setOrderCommodityOccupingStatus(int code) {
    // Sends operate 0 with one entry per outer item of verifyBean, so verifyBean must be set. Zone
    // and unit ids come from the matching line; the inner loop does not stop, so the last matching
    // line wins. The unit name is then overwritten by the outer item's unit.
    OrderCommodityOccupingStatusRequest o = new OrderCommodityOccupingStatusRequest();
    o.setOperate(0);
    ArrayList<OrderCommodityOccupingStatusRequest.SerialBean> list = new ArrayList<>();
    for (SubOrderCommodityBean outer : verifyBean.getOuter()) {
      OrderCommodityOccupingStatusRequest.SerialBean bean = new OrderCommodityOccupingStatusRequest.SerialBean();
      for (OrderProcessBean processBean : mList) {
        if (!TextUtils.equals(processBean.getCommodityId(), outer.getCommodityId()))
          continue;
        if (AppContext.getBatchRule() == 2) {//批次出库
          bean.setTId(processBean.batchTid);
          bean.setUnitId(processBean.batchUnitId);
          bean.setUnit(processBean.batchUnitName);
        } else {
          if (processBean.selectWarehouse != null) {
            bean.setTId(processBean.selectWarehouse.gettId());
            bean.setUnitId(processBean.unitId);
            bean.setUnit(processBean.unitName);
          } else {
            if (processBean.mExceedList != null) {
              bean.setTId("");
              bean.setUnitId(processBean.exceedUnitId);
              bean.setUnit(processBean.exceedUnitName);
            } else {
              bean.setTId("");
              bean.setUnitId(processBean.unitId);
              bean.setUnit(processBean.unitName);
            }
          }
        }
      }
      bean.setWId(mWareHouse.getId());//仓库
      bean.setSerialNum(verifyBean.getSerialNum());//序列号
      bean.setId(outer.getCommodityId());
      bean.setUnit(outer.getUnit());
      bean.setCount(outer.getQuantity());
      bean.setBatch(outer.getBatch());
      bean.setPeriod(outer.getPeriod());
      bean.setcName(outer.getcName());//商品名称
      bean.setNeedTransfer(outer.isNeedTransfer());//需要正出
      bean.setMustTransfer(outer.isMustTransfer());
      bean.setWholeOutQty(outer.getWholeOutQty());
      bean.setWholeOutUnit(outer.getWholeOutUnit());
      list.add(bean);
    }
    o.setSerial(list);
    // Code 0 means a plain release answered by the SIX handler; NINE makes the response start a
    // new inventory check.
    request(mAppContext, o, "setOrderCommodityOccupingStatus", new BaseCallback(this),
        code == 0 ? Constants.ACTIVITY_POSTTYPE_SIX_KEY : code);
  }

  /**
   * innertransferOrderCreateOrder
   * 同仓确认调拨下单
   */
  private void innertransferOrderCreateOrder(InnerTransferOccupationBean bean) {
    // Places a transfer order, type 8, from the stored hold. The same warehouse and zone give
    // address type 6 with delivery 3, the same warehouse with different zones gives 5 with the
    // default 4, and different warehouses give 4 with delivery 2. Dates use today's date in
    // DateUtils' default format.
    HashMap<String, Object> map = new HashMap<>();
    map.put("shopId", mList.get(0).getShopId());
    map.put("customerId", customerUserId);
    map.put("orderType", 8);
    map.put("source", mShopType.source);
    int mxDelivery = 4;//配送方式
    boolean isSameWareHouse = TextUtils.equals(inWarehouse.getId(), outWarehouse.getId());
    if (isSameWareHouse) {//同仓调拨
      boolean isSameTempZone = TextUtils.equals(inTempZone.getId(), outTempZone.getId());
      if (isSameTempZone) {//同温区
        map.put("addressType", 6);//地址体系（6-同仓同温区，5-同仓异温区 4- 异仓调拨）
        mxDelivery = 3;
      } else {//同仓异温区
        map.put("addressType", 5);//地址体系（6-同仓同温区，5-同仓异温区 4- 异仓调拨）
      }
    } else {//异仓调拨
      map.put("addressType", 4);//地址体系（6-同仓同温区，5-同仓异温区 4- 异仓调拨）
      mxDelivery = 2;
    }
    map.put("serialNum", bean.getSerialNum());//序列号
    map.put("inWareOccupationCode", bean.getInWareOccupationCode());
    map.put("inWareOccupationState", bean.getInWareOccupationState());
    map.put("inTId", inTempZone.getId());
    map.put("outTId", outTempZone.getId());
    map.put("inWId", inWarehouse.getId());
    map.put("outWId", outWarehouse.getId());

    PurchaseOrderCreateOrderBean.Receive receive = new PurchaseOrderCreateOrderBean.Receive();
    receive.setUserId(AppContext.getUser_2().getUserId());
    receive.setReceiveId(inWarehouse.getId());//調入仓ID
    receive.setMxDelivery(mxDelivery);
    receive.setDate(DateUtils.getCurrDateStr());
    map.put("receive", receive);

    PurchaseOrderCreateOrderBean.Send send = new PurchaseOrderCreateOrderBean.Send();
    send.setUserId(AppContext.getUser_2().getUserId());
    send.setSendId(outWarehouse.getId());//調出仓ID
    send.setMxDelivery(mxDelivery);
    send.setDate(DateUtils.getCurrDateStr());
    map.put("send", send);

    map.put("newRent", bean.getNewRent());
    map.put("exceedRent", bean.getExceedRent());
    // Copies each goods entry's count into its quantity as text before sending; the goods list
    // must be present in the hold.
    List<SubOrderCommodityBean> subOrderCommodity = bean.getSubOrderCommodity();
    for (SubOrderCommodityBean commodityBean : subOrderCommodity) {
      commodityBean.setQuantity("" + commodityBean.getCount());
    }
    map.put("subOrderCommodity", subOrderCommodity);
    request(mAppContext, map, "innertransferOrderCreateOrder", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
  }

  /**
   * checkAddressAndLogisticsSetting
   * 重新选择物流或者客户地址需要检查运费设置
   */
  private void checkAddressAndLogisticsSetting() {
        // Runs only for sales and outbound orders, and only when an address is set and the carrier
        // id is "2". The answer, under code TEN, may clear the address.
        if (mShopType == OwnShopType.SalesOrder
                || mShopType == OwnShopType.OutBounds) {
            if (mRegionBean == null ||
                    mCheckedLogisticsBean == null ||
                    !"2".equals(mCheckedLogisticsBean.getId()))
                return;
            HashMap<String, Object> map = new HashMap<>();
            map.put("addressId", mRegionBean.getId());
            request(mAppContext, map, "verifyAddressHasFareSetting", new BaseCallback(this),
                    Constants.ACTIVITY_POSTTYPE_TEN_KEY);
        }
  }

  /**
   * showOneKeyModdifyDialog_v2
   * 校验库存不足一键修改
   */
  private void showOneKeyModdifyDialog(VerifyInventoryOfServerWarehouseBean bean) {
    // Lists the shortages from an inventory check. "一键修改" lowers the matching counts to the
    // available inventory; it does not resubmit, so the user must confirm again. Batch entries
    // match on batch text; without batches, selectWarehouse or a missing period list uses
    // unitCount, and a period list matches on the integer part of the period.
    final List<VerifyInventoryOfServerWarehouseBean.UnOccupied> list = bean.getUnOccupied();
    View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_jiedan_no_inventory, null);
    View tv_batch = view.findViewById(R.id.tv_batch);
    tv_batch.setVisibility(AppContext.getBatchRule() == 2 ? View.VISIBLE : View.GONE);
    RecyclerView rv = view.findViewById(R.id.rv);
    rv.setLayoutManager(new LinearLayoutManager(mAppContext));
    DialogAdapter adapter = new DialogAdapter(mAppContext);
    adapter.setVerifyData(list, mList);
    rv.setAdapter(adapter);
    Dialog dialog = new Dialog(this, R.style.style_dialog);
    dialog.setContentView(view);
    dialog.setCancelable(true);
    Window window = dialog.getWindow();
    if (window != null) {
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(layoutParams);
    }
    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    TextView tvConfirm = view.findViewById(R.id.tv_confirm);
    tvConfirm.setText("一键修改");
    tvConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        for (VerifyInventoryOfServerWarehouseBean.UnOccupied tempData : list) {
          for (OrderProcessBean processBean : mList) {
            if (!TextUtils.equals(processBean.getCommodityId(), tempData.getcId())) continue;
            if (AppContext.getBatchRule() == 2) {//批次商品
              for (InventoryOfCommodityInBatchBean batchBean : processBean.batchList) {
                if (TextUtils.equals(batchBean.getBatch(), tempData.getBatch())) {
                  batchBean.count = tempData.getInventory();
                  break;
                }
              }
            } else {//非批次商品
              if (processBean.selectWarehouse != null) {
                processBean.unitCount = tempData.getInventory();
              } else if (processBean.mExceedList != null) {//修改超期数量
                for (InventoryOfCommodityInPeriodBean periodBean : processBean.mExceedList) {
                  if ((int) Double.parseDouble(periodBean.getPeriod())
                      == (int) Double.parseDouble(tempData.getPeriod())) {
                    periodBean.count = tempData.getInventory();
                    break;
                  }
                }
              } else {
                processBean.unitCount = tempData.getInventory();
              }
            }
          }
        }
        mAdapter.refreshAdapter();
        refreshTotalCount();
      }
    });
    dialog.show();
  }

  /**
   * showOneKeyModdifyDialog_inner
   * 校验库存不足一键修改
   */
  private void showOneKeyModdifyDialog(InnerTransferOccupationBean bean) {
    // The transfer version edits by batch text in batch mode, or sets the first matching line's
    // unitCount otherwise. The labelled continue and the break limit each shortage row to one
    // edit.
    final List<InnerTransferOccupationBean.UnOccupied> list = bean.getUnOccupied();
    View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_jiedan_no_inventory, null);
    View tv_batch = view.findViewById(R.id.tv_batch);
    tv_batch.setVisibility(AppContext.getBatchRule() == 2 ? View.VISIBLE : View.GONE);
    RecyclerView rv = view.findViewById(R.id.rv);
    rv.setLayoutManager(new LinearLayoutManager(mAppContext));
    DialogAdapter adapter = new DialogAdapter(mAppContext);
    adapter.setInnerData(list, mList);
    rv.setAdapter(adapter);
    Dialog dialog = new Dialog(this, R.style.style_dialog);
    dialog.setContentView(view);
    dialog.setCancelable(true);
    Window window = dialog.getWindow();
    if (window != null) {
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(layoutParams);
    }
    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    TextView tvConfirm = view.findViewById(R.id.tv_confirm);
    tvConfirm.setText("一键修改");
    tvConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        nextUnOccupied:
        for (InnerTransferOccupationBean.UnOccupied tempData : list) {
          for (OrderProcessBean processBean : mList) {
            if (!TextUtils.equals(processBean.getCommodityId(), tempData.getcId())) continue;
            if (AppContext.getBatchRule() == 2) {//批次商品
              for (InventoryOfCommodityInBatchBean batchBean : processBean.batchList) {
                if (TextUtils.equals(batchBean.getBatch(), tempData.getBatch())) {
                  batchBean.count = tempData.getInventory();
                  continue nextUnOccupied;
                }
              }
            } else {
              processBean.unitCount = tempData.getInventory();
              break;
            }
          }
        }
        mAdapter.refreshAdapter();
        refreshTotalCount();
      }
    });
    dialog.show();
  }

  /**
   * refreshTotalCount
   * 计算总数量
   */
  private void refreshTotalCount() {
    // Adds up the quantities that will be submitted. Batch mode sums batch entries, where
    // inbound-style types need mOrderBatchCountList on every line; supplier orders sum unitCount.
    // Example in batch mode: batches [2,3] on one line and [5] on another → 10件. Allocation shows
    // the total in its own label.
    int total = 0;
    switch (mShopType) {
      case InBounds:
      case ReturnsAddress:
      case PurchaseOrder: {//入库单确认   销售退货单确认  采购单确认
        for (OrderProcessBean bean : mList) {
          if (AppContext.getBatchRule() == 2) {//是否启用批次入库
            for (OrderProcessBean.OrderBatchCount count : bean.mOrderBatchCountList) {
              total += count.getCount();
            }
          } else {//未启用批次入库
            total += bean.unitCount;
          }
        }
      }
      break;
      case AllocateOrder: {//新建调拨单
        for (OrderProcessBean bean : mList) {
          if (AppContext.getBatchRule() == 2) {//是否启用批次出库
            if (bean.batchList != null && !bean.batchList.isEmpty()) {
              for (InventoryOfCommodityInBatchBean batchBean : bean.batchList) {
                total += batchBean.count;
              }
            }
          } else {//未启用批次出库
            total += bean.unitCount;
          }
        }
      }
      break;
      case OutBounds:
      case SalesOrder: {//出库订单确认  销售订单确认
        if (AppContext.getBatchRule() == 2) {//是否启用批次出库
          for (OrderProcessBean bean : mList) {
            if (bean.batchList != null && !bean.batchList.isEmpty()) {
              for (InventoryOfCommodityInBatchBean batchBean : bean.batchList) {
                total += batchBean.count;
              }
            }
          }
        } else {//未启用批次出库
          // Without batches, a line with period entries adds their counts and any other line its
          // unitCount. For example, periods 2 and 3 on one line plus unitCount 4 on another show 9件.
          for (OrderProcessBean bean : mList) {
            if (exceedIsEmpty(bean)) {
              total += bean.unitCount;
              continue;
            }
            for (InventoryOfCommodityInPeriodBean exceedBean : bean.mExceedList) {
              total += exceedBean.count;
            }
          }
        }
      }
      break;
      case MySupplier: {//添加供应商订单
        for (OrderProcessBean bean : mList) {
          total += bean.unitCount;
        }
      }
      break;
    }
    if (mShopType == OwnShopType.AllocateOrder) {
      tv_count_diaobo.setText(total + "件");
    } else {
      tv_count.setText(total + "件");
    }
  }
}
