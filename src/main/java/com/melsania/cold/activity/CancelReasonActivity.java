/*
 * Lets the user cancel an order by choosing one or more reasons from a server-supplied grid and
 * typing remarks. initView reads the order number, oType and isPOrder from the intent and requests
 * the reason list; the reply fills mReasonBeanList and only then creates and attaches
 * GridViewAdapter. Tapping a cell toggles it through changeClickView, which adds or removes a
 * matching entry in mReasonList, the list the request bean carries. The OK click needs non-empty
 * remarks and at least one chosen reason; setOwnOrderCancel then picks the action from the
 * delivery and character extras and posts the bean, with a loading indicator shown for each
 * request.
 */
package com.melsania.cold.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.GetOrderCancelReasonBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.SetOwnOrderCancelBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 取消订单
 */
@EActivity(R.layout.activity_cancel_reason)
public class CancelReasonActivity extends BaseActivity {

    @App
    AppContext mApplication;
    @ViewById(R.id.gv_layout)
    GridView gv_layout;
    @ViewById(R.id.btn_ok)
    Button btn_ok;
    @ViewById(R.id.et_advice_feedback)
    EditText et_advice_feedback;

    GridViewAdapter adapter;
    /**
     * Reasons from the server; getView draws one cell per entry, and selecting a cell copies the
     * matching entry's text and id.
     */
    List<GetOrderCancelReasonBean.CancelReasonBean> mReasonBeanList = new ArrayList<>();
    SetOwnOrderCancelBean mSetOwnOrderCancelBean = new SetOwnOrderCancelBean();
    /**
     * Chosen reasons, each with text and id; the request bean is given this list, and getView
     * checks it by text so redrawn cells keep their chosen look.
     */
    List<SetOwnOrderCancelBean.ReasonBean> mReasonList = new ArrayList<>();

    String orderNumber;
    /**
     * Defaults to 1 when the extra is missing; the value 3 makes a successful cancel also post an
     * event before finishing.
     */
    int oType;
    /**
     * Defaults to 0 when the extra is missing and is sent as its decimal string.
     */
    int isPOrder;
    String remarks;
    @Extra
    String delivery;
    @Extra
    String character;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("取消订单");
    }

    @AfterViews
    void initView() {
        orderNumber = getIntent().getStringExtra("orderNumber");
        oType = getIntent().getIntExtra("oType", 1);
        isPOrder = getIntent().getIntExtra("isPOrder", 0);
        getWaybillCancelReason();
    }

    @Click(R.id.btn_ok)
    void onClick(View view) {
        // Order number, isPOrder and the reason list are set on the bean before validation, so a
        // rejected click still updates it.
        mSetOwnOrderCancelBean.setOrderNumber(orderNumber);
        mSetOwnOrderCancelBean.setIsPOrder(isPOrder + "");
        mSetOwnOrderCancelBean.setReason(mReasonList);

        remarks = et_advice_feedback.getText().toString();
        // Remarks are checked first: an empty field stops with a prompt even when reasons are
        // chosen, while text of spaces only has length of at least 1 and passes.
        if (remarks.length() < 1) {
            ToastUtil.getInstance().showToast("请填写原因");
            return;
        } else {
            mSetOwnOrderCancelBean.setRemarks(remarks);
        }
        // At least one reason must be chosen; only when both checks pass is the request posted.
        if (mSetOwnOrderCancelBean.getReason() == null || mSetOwnOrderCancelBean.getReason().isEmpty()) {
            ToastUtil.getInstance().showToast("请选择原因");
        } else {
            setOwnOrderCancel();
        }
    }

    /**
     * 订单取消原因获取
     */
    void getWaybillCancelReason() {
        try {
            String s = JsonUtil.JsonPost(mApplication, "getOrderCancelReason", null);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单取消
     */
    void setOwnOrderCancel() {
        try {
            String s;
            // delivery "0" together with character "1" uses serverSetOrderCancel; every other
            // combination, including missing extras, uses setOwnOrderCancel.
            if ("0".equals(delivery)) {
                if ("1".equals(character)) {
                    s = JsonUtil.JsonPost(mApplication, "serverSetOrderCancel", mSetOwnOrderCancelBean);
                } else {
                    s = JsonUtil.JsonPost(mApplication, "setOwnOrderCancel", mSetOwnOrderCancelBean);
                }
            } else {
                s = JsonUtil.JsonPost(mApplication, "setOwnOrderCancel", mSetOwnOrderCancelBean);
            }
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mReasonBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return mReasonBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated for every position, so its holder and chosen state are
            // rebuilt from mReasonList each time.
            View view = View.inflate(mApplication, R.layout.item_warehouse, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            String text = mReasonBeanList.get(position).getText();
            // A cell is drawn as chosen when its text equals the text of any entry in mReasonList.
            boolean selected = false;
            for (SetOwnOrderCancelBean.ReasonBean reasonBean : mReasonList) {
                if (TextUtils.equals(text, reasonBean.getText())) {
                    selected = true;
                }
            }
            ViewHolder viewHolder = new ViewHolder(view, tv_name, selected);
            view.setTag(viewHolder);
            tv_name.setText(text);
            if (selected) {
                tv_name.setTextColor(getResources().getColor(R.color.btn_blue));
            }
            // Each call sets the grid's item click listener to one that reads the tapped cell's
            // holder from its tag and toggles it.
            gv_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    ViewHolder viewHolderTag = (ViewHolder) view.getTag();
                    changeClickView(viewHolderTag);
                }
            });

            return view;
        }

    }

    private void changeClickView(ViewHolder viewHolderTag) {
        // Deselects: clears the flag, turns the text gray and removes the first mReasonList entry
        // whose text equals the cell's trimmed text.
        if (viewHolderTag.isSelected) {
            viewHolderTag.isSelected = false;
            viewHolderTag.layoutView.setBackgroundResource(R.drawable.shape_recharge_input_money);
            viewHolderTag.tv_name.setTextColor(getResources().getColor(R.color.btn_dark_gray));
            String s = viewHolderTag.tv_name.getText().toString().trim();
            for (int i = 0; i < mReasonList.size(); i++) {
                if (TextUtils.equals(s, mReasonList.get(i).getText())) {
                    mReasonList.remove(i);
                    break;
                }
            }
        } else {
            // Selects: sets the flag, turns the text blue and appends a new reason bean, with
            // copied text and id, for each server reason whose text matches the cell.
            viewHolderTag.isSelected = true;
            viewHolderTag.layoutView.setBackgroundResource(R.drawable.shape_recharge_input_money);
            viewHolderTag.tv_name.setTextColor(getResources().getColor(R.color.btn_blue));
            String s = viewHolderTag.tv_name.getText().toString().trim();
            for (int i = 0; i < mReasonBeanList.size(); i++) {
                if (TextUtils.equals(s, mReasonBeanList.get(i).getText())) {
                    SetOwnOrderCancelBean.ReasonBean reasonBean = new SetOwnOrderCancelBean.ReasonBean();
                    reasonBean.setText(mReasonBeanList.get(i).getText());
                    reasonBean.setReasonId(mReasonBeanList.get(i).getReasonId());
                    mReasonList.add(reasonBean);
                }
            }
        }
    }

    private class ViewHolder {
        View layoutView;
        TextView tv_name;
        /**
         * Chosen state of this cell, set from mReasonList when the cell is drawn and flipped by
         * changeClickView.
         */
        boolean isSelected;

        public ViewHolder(View view, TextView tv_name, boolean isSelected) {
            this.layoutView = view;
            this.tv_name = tv_name;
            this.isSelected = isSelected;
        }
    }

    /**
     * Shows the loading indicator before each request and hides it afterwards, then routes replies
     * by request code: ONE_KEY is the reason list and TWO_KEY the cancel result.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    GetOrderCancelReasonBean getOrderCancelReasonBean = JsonUtil.getBean(response, GetOrderCancelReasonBean.class);
                    if (getOrderCancelReasonBean != null) {
                        // Result 1 loads the reasons; result 0 shows the server's message; any
                        // other result shows nothing.
                        if (getOrderCancelReasonBean.getHead().getResult() == 1) {
                            mReasonBeanList.addAll(getOrderCancelReasonBean.getBody());
                            // The adapter is created only after the reasons arrive, with a
                            // transparent selector so that text color alone marks a chosen cell.
                            gv_layout.setSelector(new ColorDrawable(Color.TRANSPARENT));
                            adapter = new GridViewAdapter();
                            gv_layout.setAdapter(adapter);
                        } else {
                            if (getOrderCancelReasonBean.getHead().getResult() == 0) {
                                ToastUtil.getInstance().showToast(getOrderCancelReasonBean.getHead().getRepMsg());
                            }
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean != null) {
                        // On success the screen closes; when oType is 3 it first posts
                        // OrderDetailListActivity's class object on the default EventBus. Result 0
                        // shows the server's message, and any other result shows nothing.
                        if (headBean.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast("取消成功");
                            if (oType == 3) {
                                EventBus.getDefault().post(OrderDetailListActivity.class);
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            if (headBean.getHead().getResult() == 0) {
                                ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                            }
                        }
                    }
                    break;
            }
        }
    }
}
