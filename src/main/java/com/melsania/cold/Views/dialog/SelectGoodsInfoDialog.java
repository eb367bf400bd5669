/*
 * Shows a bottom-sheet dialog where the user picks a unit, a quantity, an outbound warehouse and
 * an inbound warehouse for one commodity of an order, then returns the choice through
 * DialogCallback. Callers chain setData and setCallback before show, because show builds the view
 * from that data and at once fires two POST requests: one for the commodity's per-warehouse
 * inventory and one for the user's warehouse rent type. The inner BaseCallback fills the two
 * shared warehouse lists, maps preset warehouses to grid positions and stores wRentType. Both grid
 * adapters draw their cells from the selection indexes and the checked radio button, and clickOk
 * checks those same fields before it builds a SelectCallBackBean.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.activity.HintActivity_;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetInventoryOfCommodityBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;

public class SelectGoodsInfoDialog extends Dialog {
    private OwnShopType ownShopType;
    private BaseActivity mActivity;
    /**
     * These ids are sent only as parameters of the inventory request.
     */
    private String serverId, customerId;
    private OrderProcessBean mProcessBean;
    private TextView tv_money;
    private RadioGroup rg;
    private EditText et_num;
    private GvAdapter mServerAdapter;
    private GvCustomerAdapter mCustomerAdapter;
    private List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean> mServerList = new ArrayList<>();
    private List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.CustomerBean> mCustomerList = new ArrayList<>();
    /**
     * Each index is -1 when nothing is selected; otherwise it is a position in mServerList or
     * mCustomerList.
     */
    private int serverClickId = -1, customerClickId = -1;
    private DialogCallback mCallback;
    /**
     * Number of requests in flight; ll_loading stays visible while this is above zero.
     */
    private int count;
    /**
     * A preset warehouse from setData; while it is non-null, taps on the matching grid are ignored
     * and the preset wins in clickOk.
     */
    private GetInventoryOfCommodityBean.InventoryOfCommodityBean.CustomerBean inStorage;
    private GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean outStorage;
    private LinearLayout ll_loading;
    /**
     * Stays 0 until the rent-type response arrives; a value of 1 blocks confirmation in clickOk.
     */
    private int wRentType;

    /**
     * Called at most once per confirm, right before the dialog dismisses itself.
     */
    public interface DialogCallback {
        void onSelectCallback(SelectCallBackBean selectCallBackBean);
    }

    /**
     * The activity inflates the layout, supplies resources and screen width, starts HintActivity_
     * and hosts the request callbacks.
     */
    public SelectGoodsInfoDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.BottomDialog);
        mActivity = activity;
    }

    /**
     * Must run before show, since initView and clickOk read mProcessBean and ownShopType without
     * null checks; either preset bean may be null to let the user choose.
     */
    public SelectGoodsInfoDialog setData(String server, String customer, OrderProcessBean processBean, OwnShopType oType,GetInventoryOfCommodityBean.InventoryOfCommodityBean.CustomerBean customerBean,GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean serverBean){
        serverId=server;
        customerId=customer;
        mProcessBean=processBean;
        ownShopType=oType;
        inStorage=customerBean;
        outStorage=serverBean;
        return this;
    }

    /**
     * Optional; with no callback, a valid confirm still dismisses the dialog but reports nothing.
     */
    public SelectGoodsInfoDialog setCallback(DialogCallback callback) {
        mCallback=callback;
        return this;
    }

    /**
     * Each call inflates a fresh view and sends both requests again; the warehouse lists are
     * appended to, not cleared.
     */
    @Override
    public void show() {
        initView();
        super.show();
    }

    private void initView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_select_goods_info, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_money = view.findViewById(R.id.tv_money);
        rg = view.findViewById(R.id.rg);
        RadioButton rb1 = view.findViewById(R.id.rb1);
        RadioButton rb2 = view.findViewById(R.id.rb2);
        GridView gv_server = view.findViewById(R.id.gv_server);
        ImageButton ib_reduce = view.findViewById(R.id.ib_reduce);
        et_num = view.findViewById(R.id.et_num);
        ImageButton ib_add = view.findViewById(R.id.ib_add);
        GridView gv_customer = view.findViewById(R.id.gv_customer);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        ll_loading=view.findViewById(R.id.ll_loading);

        // The quantity is pre-filled only when unitCount is positive; otherwise the field stays
        // empty, and clickOk reads empty as 0.
        tv_name.setText(mProcessBean.getName());
        if (mProcessBean.unitCount>0){
            et_num.setText(""+mProcessBean.unitCount);
        }
        // The unit count decides the layout: null hides the unit choice, the price and both grids;
        // one unit hides rb2; two or more fill rb1 and rb2 from the first two units.
        if (mProcessBean.getUnits() == null) {
            rg.setVisibility(View.GONE);
            tv_money.setText("");
            gv_customer.setVisibility(View.GONE);
            gv_server.setVisibility(View.GONE);
        } else if(mProcessBean.getUnits().size()==1){
            rb2.setVisibility(View.GONE);
            rb1.setText(mProcessBean.getUnits().get(0).getName());
            tv_money.setText(getUnitMoney(mProcessBean.getUnits().get(0)));
        } else {
            rb1.setText(mProcessBean.getUnits().get(0).getName());
            rb2.setText(mProcessBean.getUnits().get(1).getName());
            tv_money.setText(getUnitMoney(mProcessBean.getUnits().get(0)));
        }
        // rb1 is checked before the listener is set, so this first check does not fire it; the
        // price for unit 0 was already set above.
        rb1.setChecked(true);
        // rb1 always maps to unit 0 and rb2 to unit 1, the same mapping that clickOk and GvAdapter
        // use.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb1:
                    tv_money.setText(getUnitMoney(mProcessBean.getUnits().get(0)));
                    break;
                case R.id.rb2:
                    tv_money.setText(getUnitMoney(mProcessBean.getUnits().get(1)));
                    break;
            }
        });
        // The adapter holds the same list object, so the addAll in onResponse followed by
        // notifyDataSetChanged is enough to refresh the grid.
        mServerAdapter = new GvAdapter(mActivity, mServerList);
        gv_server.setAdapter(mServerAdapter);
        // Tapping the selected cell again clears the selection to -1; tapping another cell moves
        // it there.
        gv_server.setOnItemClickListener((parent, view1, position, id) -> {
            if (outStorage!=null){
                return;
            }
            if (serverClickId==position){
                serverClickId=-1;
            } else {
                serverClickId=position;
            }
            mServerAdapter.notifyDataSetChanged();
        });
        // Empty or below-1 text resets to 1, and 1 is the floor: "3" becomes "2", "1" stays, ""
        // becomes "1".
        ib_reduce.setOnClickListener(v -> {
            String s = et_num.getText().toString().trim();
            if (TextUtils.isEmpty(s) || Integer.parseInt(s) < 1) {
                et_num.setText("1");
                return;
            }
            if (Integer.parseInt(s) == 1) return;
            et_num.setText("" + (Integer.parseInt(s) - 1));
        });
        // Empty text becomes 1, otherwise the count goes up by one, for example "4" becomes "5";
        // no ceiling is applied here, since clickOk checks stock.
        ib_add.setOnClickListener(v -> {
            String s = et_num.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                et_num.setText("1");
            } else {
                et_num.setText("" + (Integer.parseInt(s) + 1));
            }
        });
        mCustomerAdapter = new GvCustomerAdapter(mActivity,mCustomerList);
        gv_customer.setAdapter(mCustomerAdapter);
        gv_customer.setOnItemClickListener((parent, view12, position, id) -> {
            if (inStorage!=null){
                return;
            }
            if (customerClickId==position){
                customerClickId=-1;
            } else {
                customerClickId=position;
            }
            mCustomerAdapter.notifyDataSetChanged();
        });
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_ok.setOnClickListener(v -> clickOk());

        // Back and outside taps cannot dismiss the dialog; only the cancel and ok buttons close
        // it.
        setContentView(view);
        setCancelable(false);
        // The layout params exist only after setContentView; the root is stretched to the full
        // screen width and the window is pinned to the bottom.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        // Both requests are sent after the views exist, because their callbacks touch ll_loading
        // and the two adapters.
        getInventoryOfCommodity();
        getUserInfoOfWarehouseRentType();
    }

    /**
     * Returns "" for null, the original price when targetCustom is 0, and the target price for any
     * other value.
     */
    private String getUnitMoney(OrderProcessUnitBean bean) {
        if (bean==null)
            return "";
        if (bean.getTargetCustom()==0){
            return bean.getOriginalPrice();
        } else {
            return bean.getTargetPrice();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and leaves the dialog open:
     * rent type, quantity, outbound choice, inbound choice, identical warehouses, units, then
     * stock.
     */
    private void clickOk(){
        // A rent type of 1 opens HintActivity_ with state 29 instead of confirming; before the
        // rent response arrives the value is 0, so this check passes.
        if (wRentType==1){
            Intent intent = new Intent(mActivity, HintActivity_.class);
            intent.putExtra("state", 29);
            mActivity.startActivity(intent);
            return;
        }
        String trim = et_num.getText().toString().trim();
        // An empty field counts as 0, which is rejected just below.
        int num = TextUtils.isEmpty(trim) ? 0 : Integer.parseInt(trim);
        if (num==0){
            ToastUtil.getInstance().showToast("请选择商品数量");
            return;
        }
        // An outbound warehouse is required unless one was preset or ownShopType.oType is 6.
        if (outStorage==null&&serverClickId==-1&&ownShopType.oType!=6){
            ToastUtil.getInstance().showToast("请选择出库仓");
            return;
        }
        // An inbound warehouse is required unless one was preset, so customerClickId is a valid
        // index past this point whenever inStorage is null.
        if (inStorage==null&&customerClickId==-1){
            ToastUtil.getInstance().showToast("请选择入库仓");
            return;
        }
        // The two choices are compared by tId only when both came from the grids.
        if (outStorage==null&&inStorage==null&&serverClickId!=-1&&mServerList.get(serverClickId).getTId().equals(mCustomerList.get(customerClickId).getTId())) {
            ToastUtil.getInstance().showToast("入库仓与出库仓不能相同");
            return;
        }
        // With no units there is nothing to report, so the method returns without dismissing.
        if (mProcessBean.getUnits() == null) return;
        // The unit follows the checked radio button, with the same rb1/rb2 mapping as the price
        // display.
        OrderProcessUnitBean unitBean = rg.getCheckedRadioButtonId() == R.id.rb1 ? mProcessBean.getUnits().get(0) : mProcessBean.getUnits().get(1);
        String num2 = "";
        // Stock for the chosen unit is read from the outbound warehouse: a unit of type 1 takes
        // the first entry whose isStock is "1", and any other unit takes the first entry whose
        // isStock is "0". With no outbound index, num2 stays empty.
        if (serverClickId == -1) {
        } else if (unitBean.getType() == 1) {
            for (int i = 0; i < mServerList.get(serverClickId).getUnits().size(); i++) {
                if (mServerList.get(serverClickId).getUnits().get(i).getIsStock().equals("1")) {
                    num2 = mServerList.get(serverClickId).getUnits().get(i).getInventory();
                    break;
                }
            }
        } else {
            for (int i = 0; i < mServerList.get(serverClickId).getUnits().size(); i++) {
                if (mServerList.get(serverClickId).getUnits().get(i).getIsStock().equals("0")) {
                    num2 = mServerList.get(serverClickId).getUnits().get(i).getInventory();
                    break;
                }
            }
        }
        // The quantity must not exceed that stock, and an empty stock counts as 0: for example, 5
        // against "3" is rejected and 3 against "3" passes. A matched preset outbound warehouse
        // also has an index and is checked too.
        if (serverClickId!=-1&&num>(TextUtils.isEmpty(num2)?0:Integer.parseInt(num2))){
            ToastUtil.getInstance().showToast("请修改数量");
            return;
        }
        // A preset beats a grid selection; serverBean stays null when no outbound warehouse
        // applies, as in the oType 6 case.
        GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean serverBean = outStorage==null?(serverClickId==-1?null:mServerList.get(serverClickId)):outStorage;
        GetInventoryOfCommodityBean.InventoryOfCommodityBean.CustomerBean customerBean = inStorage==null?mCustomerList.get(customerClickId):inStorage;
        // A tId of "ziyou" is rewritten to an empty id and a fixed display name; this changes the
        // bean object itself, whether it is the preset or the one in the list.
        if (serverBean!=null&&"ziyou".equals(serverBean.getTId())){
            serverBean.setTId("");
            serverBean.setTName("自有仓");
        }
        if ("ziyou".equals(customerBean.getTId())){
            customerBean.setTId("");
            customerBean.setTName("自有仓");
        }
        if (mCallback!=null){
            SelectCallBackBean selectCallBackBean = new SelectCallBackBean();
            selectCallBackBean.setCommodityId(mProcessBean.getCommodityId());
            // The count is passed as trimmed text, not as the parsed number.
            selectCallBackBean.setCount(et_num.getText().toString().trim());
            selectCallBackBean.setUnitId(unitBean.getId());
            selectCallBackBean.setUnit(unitBean.getName());
            selectCallBackBean.setInStorage(customerBean);
            selectCallBackBean.setOutStorage(serverBean);
            mCallback.onSelectCallback(selectCallBackBean);
        }
        // The dialog dismisses only after every check above has passed.
        dismiss();
    }

    /**
     * Asks for the commodity's inventory across warehouses and tags the call with
     * ACTIVITY_POSTTYPE_ONE_KEY so onResponse can route it. The connect timeout is 30000 ms. If
     * building the parameters throws JSONException, the error is printed and no request is sent.
     */
    private void getInventoryOfCommodity() {
        try {
            Map map = new HashMap();
            map.put("serverId", serverId);
            map.put("customerId", customerId);
            map.put("commodityId", mProcessBean.getCommodityId());
            String params = JsonUtil.JsonPost(AppContext.getInstance(), "getInventoryOfCommodity", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(params)
                    .build().connTimeOut(30000)
                    .execute(new BaseCallback(mActivity), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current user's id and tags the call with ACTIVITY_POSTTYPE_TWO_KEY; a
     * JSONException here is likewise printed and no request is sent.
     */
    private void getUserInfoOfWarehouseRentType() {
        try {
            Map map = new HashMap();
            map.put("userId", AppContext.getUser_2().getUserId());
            String params = JsonUtil.JsonPost(AppContext.getInstance(), "getUserInfoOfWarehouseRentType", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(params)
                    .build().connTimeOut(30000)
                    .execute(new BaseCallback(mActivity), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new instance serves each request, and all of them share the dialog's count field to drive
     * the loading overlay.
     */
    private class BaseCallback extends BaseActivityStringCallback {
        BaseCallback(BaseActivity a) {
            super(a);
        }

        @Override
        public void onBefore(Request request) {
            // The count is clamped at zero, then incremented. Two requests bring it to 2; the
            // first to finish drops it to 1 and the overlay stays; the second brings it to 0 and
            // hides the overlay.
            synchronized (BaseCallback.class) {
                if (count < 0) count = 0;
                count++;
                ll_loading.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onAfter() {
            // Decrementing first and then clamping keeps count at 0 or above even if onAfter runs
            // more often than onBefore.
            synchronized (BaseCallback.class) {
                count--;
                if (count < 0) count = 0;
                if (count == 0) ll_loading.setVisibility(View.GONE);
            }
        }

        /**
         * Each payload is parsed with getBean into the type that fits its request id.
         */
        @Override
        public void onResponse(int requestId, String response) {
            if (requestId==Constants.ACTIVITY_POSTTYPE_ONE_KEY){
                GetInventoryOfCommodityBean.InventoryOfCommodityBean root = getBean(response, new TypeReference<BaseBean<GetInventoryOfCommodityBean.InventoryOfCommodityBean>>() {});
                // For orderType 3, 4 or 8, entries whose wId is "ziyou" are removed from both
                // lists. The i-- after each removal re-checks the element that shifted into the
                // freed index, so adjacent matches are not skipped.
                if (ownShopType.orderType==3||ownShopType.orderType==4||ownShopType.orderType==8){
                    for (int i=0;i<root.getServer().size();i++){
                        if (root.getServer().get(i).getWId().equals("ziyou")){
                            root.getServer().remove(i);
                            i--;
                        }
                    }
                    for (int i=0;i<root.getCustomer().size();i++){
                        if (root.getCustomer().get(i).getWId().equals("ziyou")){
                            root.getCustomer().remove(i);
                            i--;
                        }
                    }
                }
                // Appending keeps the list objects the adapters hold, so they see the new rows.
                mServerList.addAll(root.getServer());
                mCustomerList.addAll(root.getCustomer());
                // Maps the preset outbound warehouse to its grid index by tId so clickOk can look
                // up its stock; with no match, the index stays -1.
                if (outStorage != null){
                    for (int i=0;i<mServerList.size();i++){
                        if (outStorage.getTId().equals(mServerList.get(i).getTId())){
                            serverClickId=i;
                            break;
                        }
                    }
                }
                // Same matching for the preset inbound warehouse; the customer adapter highlights
                // from inStorage directly.
                if (inStorage!=null){
                    for (int i=0;i<mCustomerList.size();i++){
                        if (inStorage.getTId().equals(mCustomerList.get(i).getTId())){
                            customerClickId=i;
                            break;
                        }
                    }
                }
                mServerAdapter.notifyDataSetChanged();
                mCustomerAdapter.notifyDataSetChanged();

            } else if (requestId==Constants.ACTIVITY_POSTTYPE_TWO_KEY){
                // wRentType may arrive as an Integer or as a String: "1" parses to 1, and a
                // missing key or any other type gives 0.
                Map<String, Object> map = getBean(response, new TypeReference<BaseBean<Map<String, Object>>>() {});
                Object wRentType = map.get("wRentType");
                if (wRentType==null){
                    SelectGoodsInfoDialog.this.wRentType=0;
                } else {
                    if(wRentType instanceof Integer)
                        SelectGoodsInfoDialog.this.wRentType=((Integer) wRentType).intValue();
                    else if(wRentType instanceof String){
                        SelectGoodsInfoDialog.this.wRentType=Integer.parseInt((String) wRentType);
                    } else {
                        SelectGoodsInfoDialog.this.wRentType=0;
                    }
                }
            }
        }
    }

    /**
     * Draws each outbound cell with the warehouse name and the stock for the unit currently
     * checked.
     */
    private class GvAdapter extends BaseAdapter {
        private Context mContext;
        private List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean> mList;

        GvAdapter(Context context, List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_warehouse, parent, false);
                holder = new Holder();
                holder.tv = convertView.findViewById(R.id.tv_name);
                holder.layout = convertView.findViewById(R.id.layout_item);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // The unit, and so which isStock value counts as stock, follows the checked radio
            // button, with the same rule clickOk applies.
            OrderProcessUnitBean unitBean = rg.getCheckedRadioButtonId() == R.id.rb1 ? mProcessBean.getUnits().get(0) : mProcessBean.getUnits().get(1);
            String num = "";
            if (unitBean.getType() == 1) {
                for (int i = 0; i < mList.get(position).getUnits().size(); i++) {
                    if (mList.get(position).getUnits().get(i).getIsStock().equals("1")) {
                        num = mList.get(position).getUnits().get(i).getInventory();
                        break;
                    }
                }
            } else {
                for (int i = 0; i < mList.get(position).getUnits().size(); i++) {
                    if (mList.get(position).getUnits().get(i).getIsStock().equals("0")) {
                        num = mList.get(position).getUnits().get(i).getInventory();
                        break;
                    }
                }
            }
            // The label has the name on one line and the stock in parentheses below it; a missing
            // stock entry shows "()".
            holder.tv.setText(mList.get(position).getTName() + "\n(" + num + ")");
            // A preset warehouse is highlighted by tId match, ignoring serverClickId; otherwise
            // only the selected index is highlighted.
            if (outStorage!=null) {
                if (outStorage.getTId().equals(mList.get(position).getTId())) {
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.layout.setBackgroundResource(R.drawable.shape_round_button_blue_background);
                } else {
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.btn_dark_gray));
                    holder.layout.setBackgroundResource(R.drawable.shape_recharge_input_money);
                }
            } else {
                if (serverClickId == position) {
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.layout.setBackgroundResource(R.drawable.shape_round_button_blue_background);
                } else {
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.btn_dark_gray));
                    holder.layout.setBackgroundResource(R.drawable.shape_recharge_input_money);
                }
            }
            return convertView;
        }
    }

    /**
     * Draws each inbound cell with the warehouse name only; no stock is shown here.
     */
    private class GvCustomerAdapter extends BaseAdapter {
        private Context mContext;
        private List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.CustomerBean> mList;

        GvCustomerAdapter(Context context, List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.CustomerBean> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_warehouse, parent, false);
                holder = new Holder();
                holder.tv = convertView.findViewById(R.id.tv_name);
                holder.layout = convertView.findViewById(R.id.layout_item);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv.setText(mList.get(position).getTName());
            // Highlighting follows the same preset-first rule as GvAdapter, matched by tId or else
            // by customerClickId.
            if (inStorage!=null) {
                if (inStorage.getTId().equals(mList.get(position).getTId())) {
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.layout.setBackgroundResource(R.drawable.shape_round_button_blue_background);
                } else {
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.btn_dark_gray));
                    holder.layout.setBackgroundResource(R.drawable.shape_recharge_input_money);
                }
            } else {
                if (customerClickId == position) {
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.layout.setBackgroundResource(R.drawable.shape_round_button_blue_background);
                } else {
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.btn_dark_gray));
                    holder.layout.setBackgroundResource(R.drawable.shape_recharge_input_money);
                }
            }
            return convertView;
        }
    }

    /**
     * Stored as the tag of each recycled cell so getView skips repeated findViewById calls.
     */
    private static class Holder {
        TextView tv;
        LinearLayout layout;
    }

    /**
     * Carries the confirmed choice to DialogCallback; outStorage may be null when no outbound
     * warehouse applied, and count is the raw text from the field.
     */
    public static class SelectCallBackBean {
        private String commodityId;
        private String count;
        private String unitId;
        private String unit;
        private GetInventoryOfCommodityBean.InventoryOfCommodityBean.CustomerBean inStorage;
        private GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean outStorage;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public GetInventoryOfCommodityBean.InventoryOfCommodityBean.CustomerBean getInStorage() {
            return inStorage;
        }

        public void setInStorage(GetInventoryOfCommodityBean.InventoryOfCommodityBean.CustomerBean inStorage) {
            this.inStorage = inStorage;
        }

        public GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean getOutStorage() {
            return outStorage;
        }

        public void setOutStorage(GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean outStorage) {
            this.outStorage = outStorage;
        }
    }
}
