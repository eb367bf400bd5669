/*
 * Lets the user cancel a waybill by choosing one reason from a server-supplied grid and typing
 * optional remarks. initView reads the waybill number from the intent, requests the reason list,
 * and wires the grid and the OK button; the reasons reply fills mBeanList, which the adapter reads
 * directly. Tapping a cell runs changeClickView, which keeps at most one cell marked as chosen and
 * rebuilds the reason list inside mWaybillCancelBean. OK posts that bean with the waybill number
 * and remarks, and a success reply sets result 1 and closes the screen.
 */
package com.melsania.cold.activity;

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
import com.melsania.cold.bean.jsonbean.GetWaybillCancelReasonBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.SetWaybillCancel;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.InputHelper;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * 取消运单
 */
@EActivity(R.layout.activity_cancel_order)
public class CancelOrderActivity extends BaseActivity {

    @App
    AppContext mApplication;
    @ViewById(R.id.gridview)
    GridView gridview;
    @ViewById(R.id.btn_ok)
    Button btn_ok;
    @ViewById(R.id.et_advice_feedback)
    EditText et_advice_feedback;

    /**
     * Read from the intent extra "waybillNumber" in initView and sent with the cancel request.
     */
    String waybillNumber;
    String text;
    String reasonId;
    /**
     * Holder of the currently chosen grid cell, or null when none is chosen; changeClickView
     * compares the tapped holder with it to decide between deselecting and switching.
     */
    private ViewHolder mClickView;
    CancelOrderAdapter adapter;
    /**
     * Reasons from the server, appended by the reasons reply; the adapter and the lookups in
     * changeClickView both read this same list.
     */
    List<GetWaybillCancelReasonBean.WaybillCancelReasonBean> mBeanList = new ArrayList<>();
    /**
     * Request bean reused for every tap: changeClickView clears and refills its reason list, and
     * setWaybillCancel sets the number and remarks just before posting.
     */
    SetWaybillCancel mWaybillCancelBean = new SetWaybillCancel();
    SetWaybillCancel.ReasonBean mReasonBean = new SetWaybillCancel.ReasonBean();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("取消运单");
    }

    @AfterViews
    void initView() {
        waybillNumber = getIntent().getStringExtra("waybillNumber");
        // The reasons request is sent before the adapter is created; the adapter reads mBeanList
        // when asked, so it shows whatever the reply has added.
        getWaybillCancelReason();
        adapter = new CancelOrderAdapter();
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard from the remarks field before the selection changes.
                InputHelper.hideInput(view);
                // getView stores each cell's holder as its tag, so the clicked view maps back to
                // its root layout and TextView.
                ViewHolder holder = (ViewHolder) view.getTag();
                changeClickView(holder);
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts whatever reason list the last tap left; because each tap clears that list
                // first, it is empty when no cell is chosen.
                setWaybillCancel();
            }
        });
    }

    /**
     * 运单取消原因获取
     */
    void getWaybillCancelReason() {
        try {
            String s = JsonUtil.JsonPost(mApplication, "getWaybillCancelReason", null);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 运单取消
     */
    void setWaybillCancel() {
        try {
            mWaybillCancelBean.setWaybillNumber(waybillNumber);
            // The typed remarks replace any value changeClickView set earlier, so the remarks sent
            // are always the field's text.
            mWaybillCancelBean.setRemarks(et_advice_feedback.getText().toString());
            String s = JsonUtil.JsonPost(mApplication, "setWaybillCancel", mWaybillCancelBean);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class CancelOrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return mBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated for every position and convertView is not reused, so each
            // holder belongs to exactly one fresh view.
            View view = View.inflate(mApplication, R.layout.item_text, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            ViewHolder v = new ViewHolder(view, tv_content);
            view.setTag(v);
            tv_content.setText(mBeanList.get(position).getText());
            reasonId = mBeanList.get(position).getReasonId();
            return view;
        }
    }

    private void changeClickView(ViewHolder v) {
        ViewHolder vh;
        SetWaybillCancel.ReasonBean reasonBean = new SetWaybillCancel.ReasonBean();
        // The reason list is emptied on every tap, so afterwards it holds entries only for the
        // cell this tap chose, or none when the tap deselects.
        mWaybillCancelBean.getReason().clear();
        // Tapping the chosen cell again deselects it: its text goes back to gray and mClickView
        // becomes null.
        if (v == mClickView) {
            mClickView.layoutView.setBackgroundResource(R.drawable.shape_recharge_input_money);
            mClickView.tv_content.setTextColor(getResources().getColor(R.color.btn_dark_gray));
            mClickView = null;
        } else {
            // A different cell was chosen before, so its text is restored to gray before the new
            // cell is marked.
            if (mClickView != null) {// 说明之前点击过
                mClickView.layoutView
                        .setBackgroundResource(R.drawable.shape_recharge_input_money); // 修复上一次的view
                mClickView.tv_content.setTextColor(getResources().getColor(
                        R.color.btn_dark_gray)); // 修复上一次的view
                mWaybillCancelBean.setRemarks(mClickView.tv_content.getText().toString()
                        .trim());
                text = mClickView.tv_content.getText().toString().trim();
                for (int i = 0; i < mBeanList.size(); i++) {
                    if (text.equals(mBeanList.get(i).getText())) {
                        reasonId = mBeanList.get(i).getReasonId();
                        reasonBean.setReasonId(reasonId);
                    }
                }
                mClickView = null;
            }
            // The tapped cell becomes the single chosen one, shown by blue text; the background
            // resource is the same for chosen and unchosen cells.
            vh = v;
            mClickView = vh;
            mClickView.layoutView
                    .setBackgroundResource(R.drawable.shape_recharge_input_money);
            mClickView.tv_content.setTextColor(getResources().getColor(
                    R.color.btn_blue));

            // Finds the tapped cell's trimmed text in mBeanList to get its reason id; each
            // matching entry appends the same reasonBean, which carries that id.
            text = mClickView.tv_content.getText().toString().trim();
            for (int i = 0; i < mBeanList.size(); i++) {
                if (text.equals(mBeanList.get(i).getText())) {
                    reasonId = mBeanList.get(i).getReasonId();
                    reasonBean.setReasonId(reasonId);
                    mWaybillCancelBean.getReason().add(
                            reasonBean);
                }
            }
        }
    }

    private class ViewHolder {
        View layoutView;
        TextView tv_content;

        public ViewHolder(View layoutView, TextView tv_content) {
            this.tv_content = tv_content;
            this.layoutView = layoutView;
        }
    }

    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    GetWaybillCancelReasonBean getWaybillCancelReasonBean = JsonUtil.getBean(response, GetWaybillCancelReasonBean.class);
                    // Reasons are appended only when both head and body are present and the result
                    // is 1; otherwise the server's message is shown.
                    if (getWaybillCancelReasonBean.getHead() != null && getWaybillCancelReasonBean.getBody() != null) {
                        if (getWaybillCancelReasonBean.getHead().getResult() == 1) {
                            mBeanList.addAll(getWaybillCancelReasonBean.getBody());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.getInstance().showToast(getWaybillCancelReasonBean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean != null) {
                        // Result 1 shows a toast, sets result code 1 for the caller and finishes;
                        // result 0 shows the server's message; any other result shows nothing.
                        if (headBean.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast("取消成功");
                            setResult(1);
                            finish();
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
