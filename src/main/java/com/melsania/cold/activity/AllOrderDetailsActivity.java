/*
 * Shows the details of one order, chosen by the orderNumber and type extras, and for a new sales
 * order lets the user adjust lines and accept it. initView sets the column headers by type and
 * batch rule, then requests the order detail. The reply fills mBean and mList, which both list
 * adapters share, and sets accept mode, delete visibility and totals. Accepting runs through the
 * store's outbound-site check, an optional explanation dialog, a whitelist-status query, and one
 * or more accept requests. Every server reply comes back to BaseCallBack, keyed by a Constants
 * request id, and the accept replies are handled in onJieDanResult.
 */
package com.melsania.cold.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.SwipeMenuLayout;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.dialog.OrderConfirmEditDialog;
import com.melsania.cold.Views.dialog.SaleOrderCreateDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.AllOrderDetailsAdapter;
import com.melsania.cold.adapter.ExtraColumnAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInBatchBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.bean.jsonbean.SaleOrderCreateByCustomerBean;
import com.melsania.cold.bean.jsonbean.SubOrderCommodityBean;
import com.melsania.cold.bean.jsonbean.UserOrderDetailBean;
import com.melsania.cold.bean.jsonbean.WarehouseHavaInventoryOfCommodityBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 自有订单的 详情
 * 包含字段，【入库，销售，采购，出库，调拨】
 */

@EActivity(R.layout.activity_all_order_details)
public class AllOrderDetailsActivity extends BaseActivity {

	/**
	 * Request codes that onActivityResult matches to tell the warehouse picker apart from the
	 * commodity picker.
	 */
	private final static int REQ_SELECT_WAREHOUSE = 1001;  // 选择关联的仓库
	private final static int REQ_ADD_COMMODITY = 1002;  // 添加 商品

	/**
	 * Shown in tv_code and sent to the server as orderNum, orderId or as the title-info extra.
	 */
	@Extra
	String orderNumber;
	/**
	 * Expected to be one of the TYPE_ constants. Any other value matches no case in the switches,
	 * so the views keep their layout defaults.
	 */
	@Extra
	int type;

	@ViewById
	EditText et_yunfei;       //运费编辑
	@ViewById
	RelativeLayout rl_receipt_location;
	@ViewById
	SwipeMenuLayout swipe_menulayout;
	@ViewById
	LinearLayout ll_jiedan;
	@ViewById
	TextView tv_code;
	@ViewById
	TextView tv_date;
	@ViewById
	TextView tv_remark;
	@ViewById
	TextView tv_name;
	@ViewById
	TextView tv_receipt_name;
	@ViewById
	TextView tv_receipt_location;
	@ViewById
	TextView tv_logistics;
	@ViewById
	TextView tv_storage;
	@ViewById
	TextView tv_total_count;
	@ViewById
	TextView tv_total_weight;
	@ViewById
	TextView tv_total_money;
	@ViewById
	TextView tv_total_size;
	@ViewById
	TextView tv_delete;
	@ViewById
	RecyclerView rv;
	@ViewById
	LinearLayout ll_commodity_list_title;
	@ViewById
	TextView tv_column_name;
	@ViewById
	TextView tv_column_name_no_batch;
	@ViewById
	TextView tv_column_date;
	@ViewById
	TextView tv_column_count;
	@ViewById
	TextView tv_column_price;
	@ViewById
	TextView tv_column_warehouse;
	@ViewById
	TextView iv_add;
	@ViewById
	LinearLayout ll_extra_column;
	@ViewById
	RecyclerView rv_extra;
	@ViewById
	TextView tv_jiedan;
	@ViewById
	TextView tv_storage_text;
	@ViewById
	TextView tv_date_text;
	@ViewById
	LinearLayout ll_yunfei;
	@ViewById
	TextView tv_yunfei;

	/**
	 * Only read for TYPE_XIAO_SHOU. It picks the editable et_yunfei or the read-only tv_yunfei,
	 * and so the source that currentWaybillFare reads.
	 */
	@Extra
	boolean editYunFei;

	@App
	AppContext mAppContext;

	/**
	 * Toolbar right text that opens the linked lease order. It is hidden after loading whenever
	 * the order has no rentbill.
	 */
	private TextView rightText;
	private ExtraColumnAdapter mExtraAdapter;

	//入库
	public static final int TYPE_RU_KU = 0;
	//出库
	public static final int TYPE_CHU_KU = 1;
	//采购
	public static final int TYPE_CAI_GOU = 2;
	//销售
	public static final int TYPE_XIAO_SHOU = 3;
	//调拨
	public static final int TYPE_DIAO_BO = 4;
	//销售退货
	public static final int TYPE_XIAO_SHOU_TUI_HUO = 7;

	/**
	 * The row whose batch or warehouse is being edited, set by clickBatch and clickWarehouse. The
	 * batch reply, showBatchDialog and the warehouse result all read it, so it must be set before
	 * those requests go out.
	 */
	private UserOrderDetailBean.Commodity currentBean;
	/**
	 * True only when a loaded sales order has status 0. It blocks tv_code clicks, disables swiping
	 * and is handed to the adapter.
	 */
	private boolean isJieDan;  // 接单模式

	/**
	 * Stays null until the ACTIVITY_POSTTYPE_ONE_KEY reply is parsed. Most handlers and
	 * refreshTotalCount dereference it.
	 */
	private UserOrderDetailBean mBean;
	private AllOrderDetailsAdapter mAdapter;

	/**
	 * This single list instance is shared by mAdapter and mExtraAdapter and passed to the
	 * commodity picker. It is edited in place, and each change is followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<UserOrderDetailBean.Commodity> mList = new ArrayList<>();

	/**
	 * Sets the toolbar title by type. Entry, purchase and sales-return orders label the right text
	 * as a lease-order link; transfer orders hide it.
	 */
	@Override
	public void onCreateCustomToolBar(ToolBarHelper helper) {
		super.onCreateCustomToolBar(helper);
		helper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
		helper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
		helper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
		helper.getViewbar(true);
		rightText = helper.getToolbarRightText();
		rightText.setTextColor(Color.WHITE);
		switch (type) {
			case TYPE_RU_KU:
				helper.getToolBarTitleText().setText("入库订单详情");
				rightText.setText("租赁单");
				break;
			case TYPE_CAI_GOU:
				helper.getToolBarTitleText().setText("采购订单详情");
				rightText.setText("租赁单");
				break;
			case TYPE_CHU_KU:
				helper.getToolBarTitleText().setText("出库订单详情");
				break;
			case TYPE_XIAO_SHOU:
				helper.getToolBarTitleText().setText("销售订单详情");
				break;
			case TYPE_DIAO_BO:
				helper.getToolBarTitleText().setText("调拨订单详情");
				rightText.setVisibility(View.GONE);
				break;
			case TYPE_XIAO_SHOU_TUI_HUO:
				helper.getToolBarTitleText().setText("销售退货单详情");
				rightText.setText("租赁单");
				break;
		}
	}

	/**
	 * Runs once the views are bound. It picks the header columns for the order type, wires both
	 * adapters to mList, and then requests the order detail, whose reply fills the screen.
	 */
	@AfterViews
	void initView() {
		tv_code.setText(orderNumber);

		switch (type) {
			case TYPE_RU_KU:   // 入库
			case TYPE_CHU_KU:   // 出库
			case TYPE_XIAO_SHOU_TUI_HUO:   // 销售退货
				// When AppContext.getBatchRule() returns 2, the header shows separate name and
				// batch columns; otherwise it shows the single no-batch name column.
				if (AppContext.getBatchRule() == 2) {
					tv_column_name.setVisibility(View.VISIBLE);
					tv_column_date.setVisibility(View.VISIBLE);
					tv_column_name_no_batch.setVisibility(View.GONE);
					tv_column_date.setText("批次");
				} else {
					tv_column_name.setVisibility(View.GONE);
					tv_column_date.setVisibility(View.GONE);
					tv_column_name_no_batch.setVisibility(View.VISIBLE);
				}
				tv_column_count.setVisibility(View.VISIBLE);
				tv_column_count.setText("数量");
				// Only outbound orders show a third column, and they relabel it as the warehouse
				// column.
				tv_column_price.setVisibility(type == TYPE_CHU_KU ? View.VISIBLE : View.GONE);
				if (type == TYPE_CHU_KU) {
					tv_column_price.setText("仓库");
					tv_storage_text.setText("出库站点");
				}
				break;
			// Purchase orders reuse the same header views under other labels: the date column
			// holds quantity, the count column unit price, and the price column the warehouse.
			case TYPE_CAI_GOU: // 采购
				tv_column_date.setVisibility(View.VISIBLE);
				tv_column_count.setVisibility(View.VISIBLE);
				tv_column_price.setVisibility(View.VISIBLE);
				tv_column_date.setText("数量");
				tv_column_count.setText("单价");
				tv_column_price.setText("仓库");
				break;
			case TYPE_DIAO_BO:   // 调拨
				tv_column_date.setVisibility(View.GONE);
				tv_column_count.setVisibility(View.VISIBLE);
				tv_column_price.setVisibility(View.VISIBLE);
				tv_column_count.setText("调拨数");
				tv_column_price.setText("实调数");
				break;
			case TYPE_XIAO_SHOU:  // 销售
				tv_date_text.setText("订单日期");
				// 销售订单默认是 不显示批次的
				ll_commodity_list_title.setVisibility(View.GONE);
				// The title row is already hidden above, but these labels are still set for both
				// batch rules, and the extra-column area is hidden in both.
				if (AppContext.getBatchRule() == 2) {
					tv_column_name.setVisibility(View.VISIBLE);
					tv_column_name_no_batch.setVisibility(View.GONE);
					tv_column_date.setVisibility(View.VISIBLE);
					tv_column_count.setVisibility(View.VISIBLE);
					tv_column_price.setVisibility(View.VISIBLE);

					tv_column_date.setText("批次");
					tv_column_count.setText("数量");
					tv_column_price.setText("单价");

					//额外的列字段,此处不需要显示
					ll_extra_column.setVisibility(View.GONE);
				} else {
					tv_column_name.setVisibility(View.GONE);
					tv_column_name_no_batch.setVisibility(View.VISIBLE);
					tv_column_date.setVisibility(View.GONE);
					tv_column_count.setVisibility(View.VISIBLE);
					tv_column_price.setVisibility(View.VISIBLE);

					tv_column_count.setText("数量");
					tv_column_price.setText("单价");

					//额外的列字段,此处不需要显示
					ll_extra_column.setVisibility(View.GONE);
				}
				//运费
				ll_yunfei.setVisibility(View.VISIBLE);
				tv_storage_text.setText("出库站点");
				// An editable fare shows the EditText, whose text currentWaybillFare later sends
				// when the order is accepted.
				if (editYunFei) {
					tv_yunfei.setVisibility(View.GONE);
					et_yunfei.setVisibility(View.VISIBLE);
				} else {
					tv_yunfei.setVisibility(View.VISIBLE);
					et_yunfei.setVisibility(View.GONE);
				}
				break;
		}
		rightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks do nothing until the detail has loaded. Only entry, purchase and
				// sales-return orders that have a rentbill navigate.
				if (mBean == null) return;
				if (type == TYPE_RU_KU || type == TYPE_CAI_GOU || type == TYPE_XIAO_SHOU_TUI_HUO) {
					if(TextUtils.isEmpty(mBean.getRentbill())){
						return;
					}
					Intent intent = new Intent(mAppContext, AllocateLeaseDetailsActivity_.class);
					intent.putExtra("rentOrderId", mBean.getRentbill());
					startActivity(intent);
				}
			}
		});

		// The adapter is built over mList before any data arrives; the detail reply fills the list
		// and notifies it.
		rv.setLayoutManager(new LinearLayoutManager(mAppContext));
		rv.addItemDecoration(new SpaceItemDecoration(1));
		mAdapter = new AllOrderDetailsAdapter(mAppContext, mList, type);
		rv.setAdapter(mAdapter);
		mAdapter.setListener(new AllOrderDetailsAdapter.OnItemClickListener() {
			// Remembers the row and asks for that commodity's batch inventory in the order's
			// outbound warehouse (mBean.getOutWId()) and the row's ckCode. The
			// ACTIVITY_POSTTYPE_FOUR_KEY reply opens showBatchDialog.
			@Override
			public void clickBatch(UserOrderDetailBean.Commodity commodity) {
				currentBean = commodity;
				Map<String, Object> paramMap = new HashMap<>();
				paramMap.put("commodityId", commodity.getCommodityId());
				paramMap.put("productCode", commodity.getProductCode());
				paramMap.put("wId", mBean.getOutWId());
				paramMap.put("tId", commodity.ckCode);
				paramMap.put("unit", commodity.getUnit());
				request(mAppContext, paramMap, "getInventoryOfCommodityInBatch", new BaseCallBack(AllOrderDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
			}

			@Override
			public void clickPrice(UserOrderDetailBean.Commodity commodity) {
				// The dialog starts from the custom target price when targetCustom is 1, otherwise
				// from the original price.
				OrderConfirmEditDialog dialog = new OrderConfirmEditDialog(AllOrderDetailsActivity.this)
						.setTitle("修改商品价格")
						.setPreText("商品价格")
						.setName(commodity.getName())
						.setCurrent(commodity.getTargetCustom() == 1 ? commodity.getTargetPrice() : commodity.getOriginalPrice())
						.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
						.setAfterText("元");
				dialog.setCallBack(new OrderConfirmEditDialog.CallBack() {
					@Override
					public void onConfirm(String result) {
						// Only empty input and the exact text "0" are rejected; "0.0" or "00"
						// pass.
						if (TextUtils.isEmpty(result) || "0".equals(result)) {
							ToastUtil.getInstance().showToast("请输入价格");
							return;
						}
						// 不管单位是多少都改，只要变了就进行锁价
						// Every row of the commodity is locked to the new price, whatever its unit
						// or batch.
						for (UserOrderDetailBean.Commodity bean1 : mList) {
							if (TextUtils.equals(bean1.getCommodityId(), commodity.getCommodityId())) {
								bean1.setTargetCustom(1);
								bean1.setTargetPrice(result);
							}
						}

						// The price map carries one unit entry, using the tapped row's unit and
						// its target price after the loop above. The local rows change before the
						// request goes out, and the ACTIVITY_POSTTYPE_FIVE_KEY reply only shows
						// the server's message.
						Map<String, Object> map = new HashMap<>();
						map.put("serverId", AppContext.getUser_2().getUserId());  // 本店id
						map.put("customerId", mBean.getContactId());  // 订单的客户id
						map.put("commodityId", commodity.getCommodityId());  // 商品id
						ArrayList<Map<String, Object>> priceList = new ArrayList<>();
						HashMap<String, Object> price = new HashMap<>();
						price.put("unit", commodity.getUnit());  // 商品单位
						price.put("price", commodity.getTargetPrice());  // 价格
						priceList.add(price);
						map.put("units", priceList);
						request(mAppContext, map, "editeCommodityPrice", new BaseCallBack(AllOrderDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
						mAdapter.notifyDataSetChanged();
						dialog.dismiss();
					}
				}).show();
			}

			// Opens the warehouse picker for this commodity. onActivityResult writes the chosen
			// tId into currentBean.ckCode, which every accept request then sends.
			@Override
			public void clickWarehouse(UserOrderDetailBean.Commodity commodity) {
				currentBean = commodity;
				Intent intent = new Intent(mAppContext, SelectCommodityWarehouseActivity_.class);
				intent.putExtra("wId", mBean.getOutWId());
				intent.putExtra("commodityId", commodity.getCommodityId());
				intent.putExtra("productCode", commodity.getProductCode());
				intent.putExtra("warehouseName", mBean.getOutWName());
				startActivityForResult(intent, REQ_SELECT_WAREHOUSE);
			}

			@Override
			public void clickDelete(UserOrderDetailBean.Commodity commodity) {
				// Removes by object identity, not equals, and stops at the first hit. Two rows
				// with equal fields stay distinct, and only the tapped one goes.
				Iterator<UserOrderDetailBean.Commodity> itr = mList.iterator();
				while (itr.hasNext()) {
					UserOrderDetailBean.Commodity bean = itr.next();
					if (commodity == bean) {
						itr.remove();
						break;
					}
				}
				mAdapter.notifyDataSetChanged();
				refreshTotalCount();
			}

			// The new count is stored as text. refreshTotalCount parses every count with
			// Integer.parseInt, so counts are expected to be whole-number text. Empty input or "0"
			// closes nothing and changes nothing.
			@Override
			public void clickCount(UserOrderDetailBean.Commodity bean) {
				OrderConfirmEditDialog dialog = new OrderConfirmEditDialog(AllOrderDetailsActivity.this)
						.setTitle("修改商品数量")
						.setPreText("商品数量")
						.setName(bean.getName())
						.setCurrent(bean.getCount() + "")
						.setAfterText(bean.getUnit())
						.setCallBack(new OrderConfirmEditDialog.CallBack() {
							@Override
							public void onConfirm(String result) {
								if (TextUtils.isEmpty(result) || "0".equals(result)) {
									return;
								}
								bean.setCount(result);
								mAdapter.notifyDataSetChanged();
								refreshTotalCount();
							}
						});
				dialog.show();
			}
		});

		// The extra-column list shows the same mList, so row edits appear in both lists once each
		// adapter is notified.
		rv_extra.setLayoutManager(new LinearLayoutManager(mAppContext));
		mExtraAdapter = new ExtraColumnAdapter(mAppContext, mList);
		rv_extra.setAdapter(mExtraAdapter);

		// The only detail request. Its reply appends to mList without clearing it.
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("orderNum", orderNumber);
		request(mAppContext, paramMap, "getUserOrderDetail", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
	}

	@Click({R.id.iv_add, R.id.tv_jiedan, R.id.tv_code, R.id.tv_delete})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_code: {  // 单号点击
				// In accept mode the order number is not clickable. Otherwise the title-info
				// screen gets the loaded mBean as an extra.
				if (isJieDan) return;  // 接单模式下不可操作
				Intent intent = new Intent(mAppContext, OrderDetailTitleInfoActivity_.class);
				intent.putExtra("orderNum", orderNumber);
				intent.putExtra("type", type);
				intent.putExtra("mBean", mBean);
				startActivity(intent);
				break;
			}
			case R.id.tv_jiedan:  // 接单
				// Accepting needs the store's outbound site (the user's wId). Without one, the
				// user is sent to StorageSettingActivity and nothing is submitted.
				if (TextUtils.isEmpty(AppContext.getUser_2().getwId())) {
					new ConfirmDialog.Builder(AllOrderDetailsActivity.this)
							.setTitle("先要设置店铺的出库站点！")
							.setMessage("请尽量选择存货商品齐全的站点作为店铺的默认出库站点！\n\n当该站点没有库存时，系统默认生成调拨单，调拨到当前站点出库。")
							.setCancelListener("取消", ConfirmDialog::dismiss)
							.setConfirmListener("去设置", new ConfirmDialog.OnClickListener() {
								@Override
								public void onClick(ConfirmDialog dialog) {
									dialog.dismiss();
									startActivity(new Intent(mAppContext, StorageSettingActivity_.class));
								}
							})
							.show();
					return;
				}
				// The explanation dialog keeps appearing until the user ticks its checkbox once.
				// Either way, the flow continues to the whitelist-status query.
				if (SharePreferenceUtils.isShowJieDanDialog()) {
					new ConfirmDialog.Builder(AllOrderDetailsActivity.this)
							.setTitle("为什么需要接单？")
							.setMessage("客户在您店铺下单生成的订单，需要您进行“接单”操作，示例平台才视为有效订单进行出货配送。\n\n只要您进行了“接单”操作，即是同意订单的发货。订单的真实性及收付款状态由您自行负责及管理。")
							.setShowCheckBox(true, false)
							.setConfirmListener("知道了", new ConfirmDialog.OnClickListener() {
								@Override
								public void onClick(ConfirmDialog dialog) {
									dialog.dismiss();
									if (dialog.getCheckBox().isChecked()) {
										SharePreferenceUtils.setShowJieDanDialog(false);
									}
									getCustomerStatusInServerShop();
								}
							})
							.show();
				} else {
					getCustomerStatusInServerShop();
				}
				break;
			case R.id.iv_add:  // 添加商品
				// Passes the current lines, this store's user id as both shop and customer, and an
				// empty WarehouseInfoBean. Rows picked there come back as REQ_ADD_COMMODITY. The
				// button is hidden in accept mode.
				Intent intent = new Intent(mAppContext, SelectCommodityActivity_.class);
				intent.putExtra("saleAddCommodityList", mList);
				intent.putExtra("mShopType", OwnShopType.SalesOrder);
				intent.putExtra("shopUserId", AppContext.getUser_2().getUserId());
				intent.putExtra("customerUserId", AppContext.getUser_2().getUserId());
				intent.putExtra("mWareHouse", new WarehouseInfoBean());
				startActivityForResult(intent, REQ_ADD_COMMODITY);
				break;
			case R.id.tv_delete:   // 删除订单
				new ConfirmDialog.Builder(AllOrderDetailsActivity.this)
						.setCancelable(true)
						.setTitle("确认删除吗")
						.setCancelListener("否", ConfirmDialog::dismiss)
						.setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
							@Override
							public void onClick(ConfirmDialog dialog) {
								dialog.dismiss();
								// Cancels the order with isPOrder 0, empty remarks and an empty
								// reason array. The ACTIVITY_POSTTYPE_THREE_KEY reply decides
								// whether the screen closes.
								Map<String, Object> paramMap = new HashMap<>();
								paramMap.put("orderNumber", mBean.getOrderNumber());
								paramMap.put("isPOrder", 0);
								paramMap.put("remarks", "");
								paramMap.put("reason", new Object[0]);
								request(mAppContext, paramMap, "setOwnOrderCancel", new BaseCallBack(AllOrderDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
							}
						})
						.show();
				break;
		}
	}

	// 查询是否需要弹出接单弹窗
	private void getCustomerStatusInServerShop() {
		// Asks whether the order's customer is whitelisted at this store. The
		// ACTIVITY_POSTTYPE_SIX_KEY reply either shows showJieDanDialog or submits the acceptance
		// directly.
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("serverId", AppContext.getUser_2().getUserId());  // 本店id
		paramMap.put("customerId", mBean.getContactId());  // 订单的客户id
		request(mAppContext, paramMap, "getCustomerStatusInServerShop", new BaseCallBack(AllOrderDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
	}

	// 当前运费（可编辑时取输入框）
	private String currentWaybillFare() {
		// Returns the raw EditText text, which may be empty, only for an editable sales order;
		// otherwise it returns the loaded fare as a string. It needs mBean in the second case.
		if (editYunFei && type == TYPE_XIAO_SHOU) {
			return et_yunfei.getText().toString();
		}
		return mBean.getWaybillFare() + "";
	}

	// 接单弹窗
	private void showJieDanDialog() {
		// Builds the accept dialog. Ticking the checkbox reveals a hint and, on confirm, also
		// whitelists the order's characterId with status 1.
		View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_jiedan, null);
		CheckBox cb = view.findViewById(R.id.cb);
		TextView tv_hint = view.findViewById(R.id.tv_hint);
		cb.setOnCheckedChangeListener((buttonView, isChecked) -> tv_hint.setVisibility(isChecked ? View.VISIBLE : View.GONE));
		Dialog dialog = new Dialog(this, R.style.BaseDialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);

		view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
		view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
			dialog.dismiss();
			// Confirm checks that there are lines and, under batch rule 2, that every line has a
			// batch. The same checks appear in the whitelisted path of ACTIVITY_POSTTYPE_SIX_KEY.
			if (mList.isEmpty()) {
				ToastUtil.getInstance().showToast("没有可接单的商品");
				return;
			}
			if (AppContext.getBatchRule() == 2) {
				for (UserOrderDetailBean.Commodity bean : mList) {
					if (TextUtils.isEmpty(bean.getBatch())) {
						ToastUtil.getInstance().showToast("填写批次后才能接单");
						return;
					}
				}
			}
			// The whitelist request (FIVE_KEY) and the accept request (TWO_KEY) are sent one after
			// the other without waiting, so their replies may arrive in either order.
			if (cb.isChecked()) {
				ArrayList<Map<String, Object>> list = new ArrayList<>();
				Map<String, Object> map = new HashMap<>();
				map.put("characterId", mBean.getCharacterId());  // 订单的客户id
				map.put("status", 1);  // 设置白名单
				list.add(map);
				request(mAppContext, list, "setOrderWhiteList", new BaseCallBack(AllOrderDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
			}
			Map<String, Object> map = new HashMap<>();
			map.put("orderId", orderNumber);
			// Accepting from this dialog sends needTranfer 0.
			map.put("needTranfer", 0);
			map.put("waybillFare", currentWaybillFare());
			// One map per line with these eight keys, and a null ckCode is sent as "". The same
			// payload is built in three other places, which must stay in step with this one.
			ArrayList<Map<String, Object>> commodityList = new ArrayList<>();
			for (UserOrderDetailBean.Commodity bean : mList) {
				Map<String, Object> tempMap = new HashMap<>();
				tempMap.put("ckCode", bean.ckCode == null ? "" : bean.ckCode);
				tempMap.put("productCode", bean.getProductCode());
				tempMap.put("commodityId", bean.getCommodityId());
				tempMap.put("batch", bean.getBatch());
				tempMap.put("period", bean.getPeriod());
				tempMap.put("unit", bean.getUnit());
				tempMap.put("quantity", bean.getCount());
				tempMap.put("if_gift", bean.getIf_gift());
				commodityList.add(tempMap);
			}
			map.put("subOrderCommodity", commodityList);
			request(mAppContext, map, "setConfirmCommodityInSaleOrderCreateByCustomer", new BaseCallBack(AllOrderDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);  // 接单
		});
		dialog.show();
	}

	/**
	 * Handles results from the warehouse picker and the commodity picker; results that are not
	 * RESULT_OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_SELECT_WAREHOUSE && resultCode == RESULT_OK) {
			WarehouseHavaInventoryOfCommodityBean bean = (WarehouseHavaInventoryOfCommodityBean) data.getSerializableExtra("data");
			if (bean == null || currentBean == null) return;
			// Only ckCode changes, which is not shown in the list, so no adapter refresh follows.
			currentBean.ckCode = bean.gettId();
		} else if (requestCode == REQ_ADD_COMMODITY && resultCode == RESULT_OK) {
			// The picker returns its own rows (OrderProcessBean); each becomes an order line.
			ArrayList<OrderProcessBean> list = (ArrayList) data.getSerializableExtra("data");
			if (list != null) {
				for (OrderProcessBean p : list) {
					UserOrderDetailBean.Commodity c = new UserOrderDetailBean.Commodity();
					c.setCommodityId(p.getCommodityId());
					c.setProductCode(p.getProductCode());
					c.setName(p.getName());
					c.setUnit(p.unitName);
					c.setCount(p.unitCount + "");
					if (p.getUnits() != null) {
						// Prices come from the unit whose id equals unitId; if several match, the
						// last wins, and if none match the price fields keep their defaults.
						for (OrderProcessUnitBean u : p.getUnits()) {
							if (TextUtils.equals(u.getId(), p.unitId)) {
								c.setTargetCustom(u.getTargetCustom());
								c.setTargetPrice(u.getTargetPrice());
								c.setOriginalPrice(u.getOriginalPrice());
							}
						}
					}
					mList.add(c);
				}
			}
			mAdapter.notifyDataSetChanged();
			refreshTotalCount();
		}
	}

	// 重新刷新总数量
	private void refreshTotalCount() {
		// Counts are parsed as integers; weight and volume are added once per row as stored, not
		// multiplied by count. The money total is the server's order cost and needs mBean.
		int count = 0;
		float weight = 0;
		float volume = 0;
		for (UserOrderDetailBean.Commodity bean : mList) {
			count += Integer.parseInt(bean.getCount());
			weight += bean.getWeight();
			volume += bean.getVolume();
		}
		String mWeightStr = "0Kg";
		if (weight > 0) {
			// Adding 5 tenths and truncating twice rounds half up, e.g. 12.46 gives 129.6, then
			// 129, then 12, so "12Kg"; 12.5 gives 130, so "13Kg". No weight, or none above zero,
			// shows "0Kg".
			weight = (int) (weight * 10 + 5) / 10;   // 四舍五入取整
			mWeightStr = (int) weight + "Kg";
		}
		// Above 1 m³ one decimal is kept, otherwise two, e.g. 2.36 shows "2.4" and 0.456 shows
		// "0.46".
		String mVolumeStr = new DecimalFormat(volume > 1 ? "0.0" : "0.00").format(volume);
		tv_total_count.setText(count + "件");
		tv_total_weight.setText(mWeightStr);
		tv_total_money.setText(mBean.getOrderCost() + "元");
		tv_total_size.setText(mVolumeStr + "m³");
	}

	/**
	 * Dialog that splits the current commodity across batches. Each returned batch takes
	 * currentBean's unit, and its count is prefilled from any existing row with the same commodity
	 * and batch. Confirm rewrites that commodity's rows to match the non-zero batches, e.g. rows
	 * b1=2 and b2=1 with input b1=5, b3=4 and b2 blank give b1=5, a new b3=4 row at the head, and
	 * no b2 row.
	 */
	private void showBatchDialog(List<InventoryOfCommodityInBatchBean> list) {
		ArrayList<UserOrderDetailBean.Commodity> list2 = new ArrayList<>();
		for (UserOrderDetailBean.Commodity bean1 : mList) {
			if (TextUtils.equals(currentBean.getCommodityId(), bean1.getCommodityId())) {
				list2.add(bean1);
			}
		}
		for (InventoryOfCommodityInBatchBean bean : list) {
			bean.unit = currentBean.getUnit();   // 单位最好要赋值
			for (UserOrderDetailBean.Commodity bean1 : list2) {
				if (TextUtils.equals(bean.getBatch(), bean1.getBatch())) {
					bean.count = Integer.parseInt(bean1.getCount());
				}
			}
		}

		View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_jiedan_set_batch_count, null);
		TextView tv_name = view.findViewById(R.id.tv_name);
		tv_name.setText(currentBean.getName());
		RecyclerView rv = view.findViewById(R.id.rv);
		rv.setLayoutManager(new LinearLayoutManager(mAppContext));
		// The adapter edits count on these same list objects, which the confirm handler reads
		// directly.
		rv.setAdapter(new BatchDialogAdapter(mAppContext, list));

		Dialog dialog = new Dialog(this, R.style.BaseDialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);

		Window window = dialog.getWindow();
		if (window != null) {
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
		}

		view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

		view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
			// Confirm refuses when every batch count is 0, and blank input counts as 0.
			boolean allZero = true;
			for (InventoryOfCommodityInBatchBean bean : list) {
				if (bean.count != 0) {
					allZero = false;
					break;
				}
			}
			if (allZero) {
				ToastUtil.getInstance().showToast("至少选择一个批次商品");
				return;
			}
			Iterator<InventoryOfCommodityInBatchBean> itr = list.iterator();
			while (itr.hasNext()) {
				InventoryOfCommodityInBatchBean bean = itr.next();
				if (bean.count == 0) {  // 眼睛看到是 0 算没选中，需要将这些移除掉
					itr.remove();
				}
			}
			ArrayList<UserOrderDetailBean.Commodity> newCommodityList = new ArrayList<>();
			for (InventoryOfCommodityInBatchBean bean : list) {
				boolean isContained = false;
				// A row of the same commodity with the same batch just takes the new count.
				for (UserOrderDetailBean.Commodity bean1 : mList) {
					if (TextUtils.equals(bean1.getCommodityId(), currentBean.getCommodityId())) {   // id相同
						if (TextUtils.equals(bean1.getBatch(), bean.getBatch())) {   // 旧的批次相同
							bean1.setCount(bean.count + "");  // 赋值成新的数量
							isContained = true;
							break;
						}
					}
				}
				if (!isContained) {
					// Reached when no row has this batch. If the inventory batch itself is empty,
					// the first row of the commodity is overwritten instead of adding a clone.
					boolean isReplaceBatch = false;
					for (UserOrderDetailBean.Commodity bean1 : mList) {
						if (TextUtils.equals(bean1.getCommodityId(), currentBean.getCommodityId())   // id相同
								&& TextUtils.isEmpty(bean.getBatch())) {   // 没有批次的直接替换
							bean1.setBatch(bean.getBatch());
							bean1.setCount(bean.count + "");  // 赋值成新的数量
							isReplaceBatch = true;
							break;
						}
					}
					if (!isReplaceBatch) {
						// 到这，说明是新增的不同批次的商品，需要在列表头部添加
						// 克隆一个新的对象
						UserOrderDetailBean.Commodity cloneBean = (UserOrderDetailBean.Commodity) currentBean.clone();
						cloneBean.setBatch(bean.getBatch());
						cloneBean.setCount(bean.count + "");  // 赋值成新的数量
						newCommodityList.add(cloneBean);
					}
				}
			}

			// New batch rows are added together at the head of mList after matching is done.
			mList.addAll(0, newCommodityList);

			// 最后移除掉不在所选批次中的
			Iterator<UserOrderDetailBean.Commodity> itr2 = mList.iterator();
			while (itr2.hasNext()) {
				UserOrderDetailBean.Commodity commodity = itr2.next();
				// Rows of this commodity whose batch is empty or was not kept in the dialog are
				// dropped; other commodities are left alone.
				if (TextUtils.equals(commodity.getCommodityId(), currentBean.getCommodityId())) {  // id相同的
					if (TextUtils.isEmpty(commodity.getBatch())) {
						itr2.remove();
						continue;
					}
					boolean isRemovable = true;
					for (InventoryOfCommodityInBatchBean inventoryBean : list) {
						if (TextUtils.equals(inventoryBean.getBatch(), commodity.getBatch())) {  // id相同, 批次相同，有效
							isRemovable = false;
						}
					}
					if (isRemovable) {
						itr2.remove();
					}
				}
			}

			// 最后刷新
			mAdapter.notifyDataSetChanged();
			refreshTotalCount();

			dialog.dismiss();
		});

		dialog.show();
	}

	/**
	 * Routes each reply by the request id it was sent with; one id can be used by more than one
	 * request.
	 */
	private class BaseCallBack extends BaseActivityStringCallback {
		public BaseCallBack(BaseActivity activity) {
			super(activity);
		}

		@SuppressWarnings("ConstantConditions")
		@Override
		public void onResponse(int respId, String response) {
			switch (respId) {
				case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
					// The order detail. A null parse leaves the screen empty, and every handler
					// that needs mBean keeps waiting.
					mBean = getBean(response, new TypeReference<BaseBean<UserOrderDetailBean>>() {
					});
					if (mBean == null) return;

					if (TextUtils.isEmpty(mBean.getRentbill())) {
						rightText.setVisibility(View.GONE);
					} else {
						rightText.setVisibility(View.VISIBLE);
					}
					if (type == TYPE_XIAO_SHOU) {
						if (editYunFei) {
							et_yunfei.setText(mBean.getWaybillFare() + "");
						}else {
							tv_yunfei.setText(mBean.getWaybillFare() + "");
						}
					}

					// Sales and purchase orders show the store name and the ship-from contact and
					// address, each only when present.
					if (type == TYPE_XIAO_SHOU || type == TYPE_CAI_GOU) {  // 服务商的收获地址
						ll_jiedan.setVisibility(View.VISIBLE);
						tv_name.setText(mBean.getCharacterName());  // 店铺名
						rl_receipt_location.setVisibility(View.VISIBLE);
						if (mBean.getSerderAdd() != null) {
							tv_receipt_name.setText(mBean.getSerderAdd().getName() + " " + mBean.getSerderAdd().getPhone());
							if (mBean.getSerderAdd().getAddress() != null) {
								tv_receipt_location.setText(mBean.getSerderAdd().getAddress().getAddress());  // 最下层的地址
							}
						}
					}

					// A status-0 sales order enters accept mode. A status-0 order of another type,
					// or any order with status 3, instead shows the delete button.
					if (mBean.getStatus() == 0) {
						if (type == TYPE_XIAO_SHOU) {
							tv_jiedan.setVisibility(View.VISIBLE);
							isJieDan = true;

							ll_jiedan.setVisibility(View.VISIBLE);
							iv_add.setVisibility(View.GONE);

							//不需要额外的列字段,此处不需要显示
							ll_extra_column.setVisibility(View.GONE);
						} else {
							tv_delete.setVisibility(View.VISIBLE);
						}
					} else if (mBean.getStatus() == 3) {
						tv_delete.setVisibility(View.VISIBLE);
					}

					tv_date.setText(mBean.getTime());
					if (mBean.getCancel() != null && !TextUtils.isEmpty(mBean.getCancel().getRemarks())) {
						tv_remark.setText("备注：" + mBean.getCancel().getRemarks());
					}
					// Accept mode is pushed to the adapter and swipe layout before the rows are
					// added and notified.
					mAdapter.setJieDan(isJieDan);
					swipe_menulayout.setSwipeEnable(!isJieDan);

					if (mBean.getCommoditys() != null) {
						mList.addAll(mBean.getCommoditys());
					}
					mAdapter.notifyDataSetChanged();
					mExtraAdapter.notifyDataSetChanged();
					refreshTotalCount();

					// Sales and outbound orders show the outbound warehouse name; all other types
					// show the inbound one.
					if (type == TYPE_XIAO_SHOU || type == TYPE_CHU_KU) {  // 显示出库仓库
						tv_storage.setText(mBean.getOutWName());
					} else {   // 显示入库仓库
						tv_storage.setText(mBean.getInWName());
					}

					tv_logistics.setText(mBean.getLogistics());  // 物流方式
					if (TextUtils.isEmpty(mBean.getRentbill())) {
						rightText.setVisibility(View.GONE);
					}
					break;
				case Constants.ACTIVITY_POSTTYPE_TWO_KEY:   // 接单接口回调，处理结果
					SaleOrderCreateByCustomerBean saleBean = getBean(response, new TypeReference<BaseBean<SaleOrderCreateByCustomerBean>>() {
					});
					if (saleBean == null) return;
					onJieDanResult(saleBean);
					break;
				// Result 0 in the head means the server refused, and its message is shown in a
				// dialog. Any other result toasts the message and closes the screen.
				case Constants.ACTIVITY_POSTTYPE_THREE_KEY:  // 删除订单
					BaseBean<Object> bean = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>() {
					});
					if (bean == null || bean.getHead() == null) {
						showErrorMessage(defaultErrorHead);
						return;
					}
					if (bean.getHead().getResult() == 0) {
						new ConfirmDialog.Builder(AllOrderDetailsActivity.this)
								.setCancelable(true)
								.setTitle("无法删除！")
								.setMessage(bean.getHead().getRepMsg())
								.setConfirmListener("知道了", ConfirmDialog::dismiss)
								.show();
					} else {
						ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
						finish();
					}
					break;
				case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:   // 批次返回
					// A batch reply with no current row is dropped.
					if (currentBean == null) return;
					List<InventoryOfCommodityInBatchBean> list = getBean(response, new TypeReference<BaseBean<List<InventoryOfCommodityInBatchBean>>>() {
					});
					if (list == null) return;
					showBatchDialog(list);
					break;
				// Whitelist and price-edit replies share this id, so the handler only shows the
				// head message and does not know which request it answers.
				case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:  // 设置白名单 / 修改价格
					BaseBean<Object> bean1 = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>() {
					});
					if (bean1 == null || bean1.getHead() == null) {
						showErrorMessage(defaultErrorHead);
						return;
					}
					showErrorMessage(bean1.getHead());
					break;
				case Constants.ACTIVITY_POSTTYPE_SIX_KEY:  // 查询是否需要接单弹窗
					HashMap map = getBean(response, new TypeReference<BaseBean<HashMap<String, Integer>>>() {
					});
					if (map == null) return;
					// Any value other than 1 shows the accept dialog. A whitelisted customer skips
					// it and submits at once, and this payload has no needTranfer key.
					int isWhiteUser = (int) map.get("isWhiteUser");
					if (isWhiteUser != 1) {
						showJieDanDialog();
					} else {
						if (mList.isEmpty()) {
							ToastUtil.getInstance().showToast("没有可接单的商品");
							return;
						}
						if (AppContext.getBatchRule() == 2) {
							boolean isEmptyBatch = false;
							for (UserOrderDetailBean.Commodity commodity : mList) {
								if (TextUtils.isEmpty(commodity.getBatch())) {
									isEmptyBatch = true;
									break;
								}
							}
							if (isEmptyBatch) {
								ToastUtil.getInstance().showToast("填写批次后才能接单");
								return;
							}
						}
						Map<String, Object> paramMap1 = new HashMap<>();
						paramMap1.put("orderId", orderNumber);
						paramMap1.put("waybillFare", currentWaybillFare());
						ArrayList<Map<String, Object>> commodityList = new ArrayList<>();
						for (UserOrderDetailBean.Commodity bean2 : mList) {
							Map<String, Object> tempMap = new HashMap<>();
							tempMap.put("ckCode", bean2.ckCode == null ? "" : bean2.ckCode);
							tempMap.put("productCode", bean2.getProductCode());
							tempMap.put("commodityId", bean2.getCommodityId());
							tempMap.put("batch", bean2.getBatch());
							tempMap.put("period", bean2.getPeriod());
							tempMap.put("unit", bean2.getUnit());
							tempMap.put("quantity", bean2.getCount());
							tempMap.put("if_gift", bean2.getIf_gift());
							commodityList.add(tempMap);
						}
						paramMap1.put("subOrderCommodity", commodityList);
						request(mAppContext, paramMap1, "setConfirmCommodityInSaleOrderCreateByCustomer", new BaseCallBack(AllOrderDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);  // 接单
					}
					break;
			}
		}
	}

	/**
	 * Handles the accept reply. needDiaoBo becomes true if any sub-order line needs a transfer or
	 * has a diaoboQty other than the exact text "0", and a null counts as not "0".
	 */
	private void onJieDanResult(SaleOrderCreateByCustomerBean result) {
		boolean needDiaoBo = false;
		if (result.getSubOrderCommodity() != null) {
			for (SubOrderCommodityBean bean : result.getSubOrderCommodity()) {
				if (bean.isNeedTransfer() || !"0".equals(bean.getDiaoboQty())) {
					needDiaoBo = true;
					break;
				}
			}
		}

		int success = result.getSuccess();
		// Success 0 lists the inventory still available. Confirm only writes each available
		// quantity into rows with the same commodity and batch, so the user has to accept again.
		if (success == 0) {
			if (result.getUnOccupied() == null || result.getUnOccupied().isEmpty()) {
				ToastUtil.getInstance().showToast("接单失败, 没有可用库存");
				return;
			}
			View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_jiedan_no_inventory, null);
			RecyclerView rv = view.findViewById(R.id.rv);
			rv.setLayoutManager(new LinearLayoutManager(mAppContext));
			rv.setAdapter(new DialogAdapter(mAppContext, result));

			Dialog dialog = new Dialog(this, R.style.BaseDialog);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(view);

			Window window = dialog.getWindow();
			if (window != null) {
				window.getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(lp);
			}

			view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
			view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
				dialog.dismiss();

				// 将可用库存填入
				List<SaleOrderCreateByCustomerBean.UnOccupied> list = result.getUnOccupied();
				for (SaleOrderCreateByCustomerBean.UnOccupied bean : list) {
					for (UserOrderDetailBean.Commodity commodity : mList) {
						if (TextUtils.equals(commodity.getCommodityId(), bean.getcId())) {
							if (TextUtils.equals(commodity.getBatch(), bean.getBatch())) {
								commodity.setCount(bean.getInventory() + "");
							}
						}
					}
				}
				mAdapter.notifyDataSetChanged();
				refreshTotalCount();
			});

			dialog.show();
		} else if (success == 1) {
			ToastUtil.getInstance().showToast("接单成功");
			setResult(RESULT_OK);
			finish();
		} else if (success == 3) {
			if (needDiaoBo) {   // 进一步考虑是否需要调拨，如果有一个商品不可以直接派单，则弹窗。
				new SaleOrderCreateDialog(AllOrderDetailsActivity.this, result.getSubOrderCommodity(), new SaleOrderCreateDialog.CallBack() {
					@Override
					public void callBack(List<SubOrderCommodityBean> oldList, boolean isTransfer) {
						// On a confirmed transfer, every row with that commodity id takes the
						// whole-unit quantity when zhengchu is set, otherwise the plain quantity.
						// After that, needTranfer is sent as 0 when isTransfer is true and 1 when
						// it is false.
						if (isTransfer) {  // 确认调拨
							for (UserOrderDetailBean.Commodity bean : mList) {
								for (SubOrderCommodityBean tempBean : oldList) {
									if (TextUtils.equals(bean.getCommodityId(), tempBean.getCommodityId())) {
										if (tempBean.zhengchu) {
											bean.setCount(tempBean.getWholeOutQty());
										} else {
											bean.setCount(tempBean.getQuantity() + "");
										}
									}
								}
							}
						}
						mAdapter.notifyDataSetChanged();

						Map<String, Object> map2 = new HashMap<>();
						map2.put("orderId", orderNumber);
						map2.put("needTranfer", isTransfer ? 0 : 1);
						map2.put("waybillFare", currentWaybillFare());
						ArrayList<Map<String, Object>> commodityList2 = new ArrayList<>();
						for (UserOrderDetailBean.Commodity bean : mList) {
							Map<String, Object> tempMap = new HashMap<>();
							tempMap.put("ckCode", bean.ckCode == null ? "" : bean.ckCode);
							tempMap.put("productCode", bean.getProductCode());
							tempMap.put("commodityId", bean.getCommodityId());
							tempMap.put("batch", bean.getBatch());
							tempMap.put("period", bean.getPeriod());
							tempMap.put("unit", bean.getUnit());
							tempMap.put("quantity", bean.getCount());
							tempMap.put("if_gift", bean.getIf_gift());
							commodityList2.add(tempMap);
						}
						map2.put("subOrderCommodity", commodityList2);
						request(mAppContext, map2, "setConfirmCommodityInSaleOrderCreateByCustomer", new BaseCallBack(AllOrderDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);  // 接单
					}
				});
			} else {
				Map<String, Object> map2 = new HashMap<>();
				map2.put("orderId", orderNumber);
				map2.put("needTranfer", 1);
				map2.put("waybillFare", currentWaybillFare());
				ArrayList<Map<String, Object>> commodityList2 = new ArrayList<>();
				for (UserOrderDetailBean.Commodity bean : mList) {
					Map<String, Object> tempMap = new HashMap<>();
					tempMap.put("ckCode", bean.ckCode == null ? "" : bean.ckCode);
					tempMap.put("productCode", bean.getProductCode());
					tempMap.put("commodityId", bean.getCommodityId());
					tempMap.put("batch", bean.getBatch());
					tempMap.put("period", bean.getPeriod());
					tempMap.put("unit", bean.getUnit());
					tempMap.put("quantity", bean.getCount());
					tempMap.put("if_gift", bean.getIf_gift());
					commodityList2.add(tempMap);
				}
				map2.put("subOrderCommodity", commodityList2);
				request(mAppContext, map2, "setConfirmCommodityInSaleOrderCreateByCustomer", new BaseCallBack(AllOrderDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);  // 接单
			}
		}
	}

	/**
	 * Batch rows whose count field is edited in place through each holder's MyWatcher.
	 */
	private static class BatchDialogAdapter extends RecyclerView.Adapter<BatchHolder> {

		private Context mContext;
		private List<InventoryOfCommodityInBatchBean> mList;

		BatchDialogAdapter(Context context, List<InventoryOfCommodityInBatchBean> list) {
			mContext = context;
			mList = list;
		}

		@Override
		public BatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new BatchHolder(LayoutInflater.from(mContext).inflate(R.layout.item_set_batch_dialog, parent, false));
		}

		@Override
		public void onBindViewHolder(BatchHolder holder, int position) {
			// setText 会触发 afterTextChanged，先解绑以免改到旧的数据
			holder.mWatcher.setBean(null);
			InventoryOfCommodityInBatchBean bean = mList.get(position);
			holder.tv_1.setText(bean.getBatch());
			// A count of 0 shows as blank, and blank text is read back as 0, so the two match.
			holder.tv_2.setText(bean.count == 0 ? "" : bean.count + "");
			holder.tv_3.setText(bean.getInventory() + bean.unit);
			holder.mWatcher.setBean(bean);
		}

		@Override
		public int getItemCount() {
			return mList.size();
		}
	}

	/**
	 * Each holder gets a single watcher when created; onBindViewHolder retargets it, so a recycled
	 * row writes only to its current batch.
	 */
	private static class BatchHolder extends RecyclerView.ViewHolder {

		private TextView tv_1;
		private EditText tv_2;
		private TextView tv_3;
		private MyWatcher mWatcher;

		BatchHolder(View itemView) {
			super(itemView);
			tv_1 = itemView.findViewById(R.id.tv_1);
			tv_2 = itemView.findViewById(R.id.tv_2);
			tv_3 = itemView.findViewById(R.id.tv_3);
			mWatcher = new MyWatcher();
			tv_2.addTextChangedListener(mWatcher);
		}
	}

	/**
	 * Copies the typed text into the bound batch's count. A null bean means the row is being
	 * rebound, and the change is ignored.
	 */
	private static class MyWatcher implements TextWatcher {

		private InventoryOfCommodityInBatchBean mBean;

		public void setBean(InventoryOfCommodityInBatchBean bean) {
			mBean = bean;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (mBean == null) {
				return;
			}
			// The text is trimmed; blank becomes 0, anything else goes through Integer.parseInt.
			String countStr = s.toString().trim();
			if (TextUtils.isEmpty(countStr)) {
				mBean.count = 0;
			} else {
				mBean.count = Integer.parseInt(countStr);
			}
		}
	}

	/**
	 * Lists the server's available inventory entries after a failed accept, taking each row's unit
	 * from the sub-order lines.
	 */
	public static class DialogAdapter extends RecyclerView.Adapter<Holder> {

		private Context mContext;
		private List<SaleOrderCreateByCustomerBean.UnOccupied> mList;
		private List<SubOrderCommodityBean> mCommodityList;
		private int color;

		DialogAdapter(Context context, SaleOrderCreateByCustomerBean bean) {
			mContext = context;
			mList = bean.getUnOccupied();
			mCommodityList = bean.getSubOrderCommodity();
			color = mContext.getResources().getColor(R.color.color_progress_orange);
		}

		@Override
		public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_no_inventory_dialog, parent, false));
		}

		@Override
		public void onBindViewHolder(Holder holder, int position) {
			// The unit comes from the first sub-order line with the same commodity id, and is ""
			// when none matches.
			SaleOrderCreateByCustomerBean.UnOccupied bean = mList.get(position);
			String unit = "";
			for (SubOrderCommodityBean bean2 : mCommodityList) {
				if (TextUtils.equals(bean2.getCommodityId(), bean.getcId())) {
					unit = bean2.getUnit();
					break;
				}
			}
			holder.tv_name.setText(bean.getcName());
			holder.tv_1.setText(bean.getBatch());
			holder.tv_2.setText(bean.getCount() + unit);

			// Only the inventory number is colored, because the unit is appended after the span's
			// exclusive end, e.g. 8 and "box" show "8box" with only "8" in orange.
			SpannableStringBuilder builder = new SpannableStringBuilder("")
					.append(String.valueOf(bean.getInventory()));
			builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append(unit);
			holder.tv_3.setText(builder);
		}

		@Override
		public int getItemCount() {
			// A reply without an unOccupied list shows no rows.
			return mList == null ? 0 : mList.size();
		}
	}

	/**
	 * Holds the name, batch, ordered count and available inventory views of one row.
	 */
	private static class Holder extends RecyclerView.ViewHolder {
		TextView tv_name;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;

		Holder(View itemView) {
			super(itemView);
			tv_name = itemView.findViewById(R.id.tv_name);
			tv_1 = itemView.findViewById(R.id.tv_1);
			tv_2 = itemView.findViewById(R.id.tv_2);
			tv_3 = itemView.findViewById(R.id.tv_3);
		}
	}
}
