/*
 * Lets the user top up an account: it loads the current balance and a list of preset amounts from
 * the server and shows the presets in a grid. It also takes a phone number, which is typed,
 * prefilled from the stored user or picked from contacts, plus an amount. On the recharge button
 * the input is checked locally, then a second server call checks the phone, and only a positive
 * answer opens the payment screen with the amount and phone. Both requests share one BaseCallback
 * class, which tells the replies apart by the request id passed to execute. The grid adapter
 * shares mlist with the activity, and a text watcher keeps the checked flags on its items in step
 * with the amount field.
 */
package com.melsania.cold.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.GetBalanceInfoBean;
import com.melsania.cold.bean.jsonbean.verifyRechargeAccountBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.InputHelper;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.permissions.PermissionsManager;
import com.melsania.cold.utils.permissions.PermissionsResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_recharge)
public class RechargeActivity extends BaseActivity {
    /**
     * Request code for the contact picker; onActivityResult handles no other code.
     */
    private static final int PICK_CONTACT = 101;
    @ViewById(R.id.gridview)
    GridView mGridView;
    @ViewById(R.id.et_user_tel)
    EditText et_user_tel;
    @ViewById(R.id.et_input_money)
    EditText et_input_money;
    @ViewById(R.id.tv_balance)
    TextView tv_balance;

    @ViewById(R.id.tv_recharge_agreement)
    TextView tv_recharge_agreement;

    @App
    AppContext mApplication;
    private GridViewAdapter mAdapter;

    /**
     * Preset amounts from the balance reply. The same list object is handed to GridViewAdapter, so
     * it is cleared and refilled in place, and each change needs notifyDataSetChanged before the
     * grid shows it.
     */
    private List<GetBalanceInfoBean.BalanceInfo.MoneyAdsBean> mlist = new ArrayList<>();


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("充值");
    }

    @AfterViews
    void afterViews() {
        // Only sends the request; the reply is handled later in BaseCallback, which uses mAdapter,
        // created a few lines below.
        getBalanceInfo();
        // Prefills the phone with the stored user's telephone, or leaves it empty when no user is
        // stored.
        et_user_tel.setText(AppContext.getUser_2() == null ? "" : AppContext.getUser_2().getTelephone());
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mAdapter = new GridViewAdapter(mApplication, mlist);
        mGridView.setAdapter(mAdapter);
        et_input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field leaves the selection as it is.
                if (s.length() == 0) return;
                boolean changeList = false;
                // Unchecks every checked preset whose amount differs from the new text. Example:
                // with 100 checked, tapping the 200 preset checks 200 and writes 200 into the
                // field. This watcher then sees that 100 differs from 200 and unchecks it, while
                // 200 stays checked because it matches.
                for (GetBalanceInfoBean.BalanceInfo.MoneyAdsBean item : mlist) {
                    if (!TextUtils.equals(item.getMoney(), s) && item.isChecked()) {
                        item.setChecked(false);
                        changeList = true;
                    }
                }
                // Redraws the grid only when a flag actually changed.
                if (changeList) mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard before the selection changes the amount field.
                InputHelper.hideInput(view);
                changeClickView(position);
            }
        });
    }

    @Click({R.id.contacts, R.id.btn_recharge, R.id.tv_recharge_agreement})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.contacts:
                // The picked contact comes back in onActivityResult under PICK_CONTACT.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("vnd.android.cursor.dir/contact");
                startActivityForResult(intent, PICK_CONTACT);
                break;
            case R.id.btn_recharge:
                String phone = et_user_tel.getText().toString();
                String input_money = et_input_money.getText().toString().trim();
                // Each failed check has already shown its own toast, so the click just ends here.
                if(!checkData(phone, input_money)){
                    return;
                }
                // Only starts the account check. The payment screen opens from the reply, which
                // reads both fields again at that time.
                verifyRechargeAccount(phone);
                break;
            case R.id.tv_recharge_agreement:
                Intent intent_web = new Intent(this, WebViewShowActivity.class);
                intent_web.putExtra("url", "http://203.0.113.1:9080/cold/chonhi");
                startActivity(intent_web);
                break;
        }
    }

    /**
     * Checks, in order, that the phone is present, that the phone has a valid format, and that the
     * amount is a whole number of at least 100; it stops at the first failure with a toast.
     * Examples: "100" passes and "99" fails the minimum. "100.5", an empty field or a number
     * beyond int range make parseInt throw NumberFormatException and get the whole-number toast.
     */
    private boolean checkData(String phone, String input_money) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance().showToast("请输入手机号码");
            return false;
        }
        boolean mobileNum = StringUtils.isPhoneNum(phone);
        if (!mobileNum) {
            ToastUtil.getInstance().showToast("请输入正确的手机号码");
            return false;
        }

        try {
            int money = Integer.parseInt(input_money);
            if (money < 100) {
                ToastUtil.getInstance().showToast("请选择或填写充值金额大于100元");
                return false;
            }
        } catch (NumberFormatException e) {
            ToastUtil.getInstance().showToast("请输入整数金额");
            return false;
        }
        return true;
    }

    /**
     * Posts a verifyRechargeAccount request for the phone, tagged with VERIFY_RECHARGE_ACCOUNT so
     * that BaseCallback routes the reply. If building the JSON fails, the stack trace is printed
     * and no request is sent.
     */
    void verifyRechargeAccount(String phone) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);

            String postString = JsonUtil.JsonPost(mApplication, "verifyRechargeAccount", params);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(postString)
                    .build()
                    .execute(new BaseCallback(), Constants.VERIFY_RECHARGE_ACCOUNT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts getBalanceInfo with no parameters, tagged with GET_BALANCE_INFO_KEY; the reply fills
     * the grid and the balance label.
     */
    void getBalanceInfo() {
        try {
            String postString = JsonUtil.JsonPost(mApplication, "getBalanceInfo", null);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(postString)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_BALANCE_INFO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the replies of both requests on this screen; onResponse switches on the id that was
     * given to execute.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void onError(Request request, Exception e) {
            // Request failures go to the app-wide error handler and are logged.
            AppException.AppError(mApplication, e);
            Logger.e("TAG", "mApplication1" + e);
        }

        @Override
        public void inProgress(float progress) {

        }

        @Override
        public void onResponse(int id, String response) {
            Logger.e("TAG", "mApplication2" + response);

            switch (id) {
                // A head result of 1 means success: the preset list is replaced and the balance is
                // shown after a yuan sign. Any other result shows the server's message. A reply
                // that fails to parse or has no head is ignored.
                case Constants.GET_BALANCE_INFO_KEY:
                    GetBalanceInfoBean bean2 = JsonUtil.getBean(response, GetBalanceInfoBean.class);
                    if (bean2 != null && bean2.getHead() != null) {
                        if (bean2.getHead().getResult() == 1) {
                            if (bean2.getBody() != null) {
                                // The list is emptied before the presets are checked, so a body
                                // without presets leaves the list empty.
                                mlist.clear();
                                if (bean2.getBody().getMoneyAds() != null) {
                                    mlist.addAll(bean2.getBody().getMoneyAds());
                                    mAdapter.notifyDataSetChanged();
                                }
                                tv_balance.setText("￥" + bean2.getBody().getBalance());
                            }
                        } else {
                            ToastUtil.getInstance().showToast(bean2.getHead().getRepMsg());
                        }
                    }
                    break;


                case Constants.VERIFY_RECHARGE_ACCOUNT:
                    verifyRechargeAccountBean accountBean = JsonUtil.getBean(response, verifyRechargeAccountBean.class);
                    if (accountBean != null && accountBean.getHead() != null) {
                        if (accountBean.getHead().getResult() == 1) {
                            // The body result arrives as a numeric string. A value of 1 opens the
                            // payment screen; any other value shows a toast saying the phone is
                            // not an account of this service.
                            int result = Integer.parseInt(accountBean.getBody().getResult());
                            if (result == 1) {
                                Intent intent = new Intent(mApplication, RechargePayActivity_.class);
                                // Passes the amount and phone as they stand in the fields when the
                                // reply arrives, both trimmed.
                                intent.putExtra("r_money", et_input_money.getText().toString().trim());
                                intent.putExtra("r_phone", et_user_tel.getText().toString().trim());
                                startActivityForResult(intent, Constants.ACTIVITY_RESULT_RECHARGEACTIVITY_PAY);
                            } else {
                                ToastUtil.getInstance().showToast("此账户非冷链账户！");
                            }
                        } else {
                            ToastUtil.getInstance().showToast(accountBean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Toggles the tapped preset. Checking it writes its amount into the field, and the field's
     * watcher then unchecks any other preset. Tapping a preset that is already checked unchecks it
     * and leaves the field text as it was.
     */
    private void changeClickView(int position) {
        GetBalanceInfoBean.BalanceInfo.MoneyAdsBean item = mlist.get(position);
        item.setChecked(!item.isChecked());
        if (item.isChecked()) {
            et_input_money.setText(item.getMoney());
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_CONTACT:
                    final Uri contactData = intent.getData();
                    // READ_CONTACTS is requested only after a contact has been picked; the
                    // listener runs once the grant outcome is known.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(RechargeActivity.this, new
                                    String[]{Manifest.permission.READ_CONTACTS

                            },
                            new PermissionsResultListener() {
                                @Override
                                public void onGranted() {
                                    if (contactData != null) {
                                        String str = StringUtils.diaposePhoneNumber(RechargeActivity.this, contactData);
                                        // Uses the second comma-separated field of the helper's
                                        // result as the number to fill in.
                                        String[] split = str.split(",");
                                        String usernumber = split[1];
                                        et_user_tel.setText(usernumber);
                                    }
                                }

                                @Override
                                public void onDenied(String permission) {
                                    ToastUtil.getInstance().showToast("抱歉，当前应用未获取联系人权限！", Toast.LENGTH_LONG);
                                }
                            }, "读取联系人");
                    break;
            }
        }
    }

    /**
     * Binds each preset to a grid cell that shows its amount and tip, styled by its checked flag.
     * It holds the activity's list object itself, so changes made by the activity show after
     * notifyDataSetChanged.
     */
    private static class GridViewAdapter extends BaseAdapter {
        private Context mContext;
        private List<GetBalanceInfoBean.BalanceInfo.MoneyAdsBean> mlist;

        GridViewAdapter(Context context, List<GetBalanceInfoBean.BalanceInfo.MoneyAdsBean> list) {
            mContext = context;
            mlist = list;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a new cell is inflated and gets its views cached in a tag; a recycled cell
            // reuses its holder.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.gridview_item_layout, null);
                TextView rechargeMoneyView = (TextView) convertView.findViewById(R.id.tv_recharge_money);
                TextView couponView = (TextView) convertView.findViewById(R.id.tv_coupons_money);
                holder = new ViewHolder(convertView, rechargeMoneyView, couponView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GetBalanceInfoBean.BalanceInfo.MoneyAdsBean item = mlist.get(position);
            holder.rechargeMoneyView.setText(item.getMoney());
            holder.couponView.setText(item.getTip());
            // Both branches set the background and both text colours, since a recycled cell may
            // still carry the other state.
            if (item.isChecked()) {
                holder.layoutView.setBackgroundResource(R.drawable.shape_recharge_money_text_selected);
                holder.rechargeMoneyView.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.couponView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.layoutView.setBackgroundResource(R.drawable.shape_recharge_input_money);
                holder.rechargeMoneyView.setTextColor(mContext.getResources().getColor(R.color.btn_blue));
                holder.couponView.setTextColor(mContext.getResources().getColor(R.color.btn_dark_gray));
            }

            return convertView;
        }

    }

    /**
     * layoutView is the inflated cell root, and its background marks the selection.
     */
    private static class ViewHolder {
        View layoutView;
        TextView rechargeMoneyView;
        TextView couponView;


        ViewHolder(View layoutView, TextView rechargeMoneyView, TextView couponView) {
            this.layoutView = layoutView;
            this.rechargeMoneyView = rechargeMoneyView;
            this.couponView = couponView;
        }
    }
}
