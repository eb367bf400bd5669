/*
 * Collects a name, phone number and address for either the sender or the receiver of a
 * whole-vehicle order, and hands them back to the caller in a WholeConsignorBean. The mode comes
 * from the request-code extra. afterViews reads any bean passed in and calls initData, which sets
 * the title and hints and prefills the fields. onClick either validates and finishes with
 * RESULT_OK, or opens the contact picker or the address picker. onActivityResult fills the fields
 * from whichever picker answered. The caller's bean is updated in place and returned, so its city
 * fields pass through unchanged.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.WholeConsignorBean;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.permissions.PermissionsManager;
import com.melsania.cold.utils.permissions.PermissionsResultListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 整车提货和送货
 */
@EActivity(R.layout.activity_consignor_whole_car)
public class ConsignorWholeCarActivity extends BaseActivity {
    /**
     * Chooses sender or receiver mode in initData and is also forwarded to the address picker.
     */
    @Extra("consignor_request_code")
    protected int requestCode;
    @ViewById(R.id.et_name)
    protected EditText etNameView;
    @ViewById(R.id.et_tel)
    protected EditText etTelView;
    @ViewById(R.id.et_details_address)
    protected EditText addressView;
    /**
     * Assigned in onCreateCustomToolBar; initData writes to it, so it must be set before
     * afterViews runs.
     */
    private TextView toolbarTitle;
    private Context mContext;

    /**
     * These two request codes let onActivityResult tell which picker a result came from.
     */
    private static final int PICK_CONTACT = 0x65;// 选择联系人
    private static final int SELECT_ADDRESS = 0x66;// 选择地址
    /**
     * Holds either the caller's bean or a new empty one; it is updated on confirm and returned as
     * the result.
     */
    private WholeConsignorBean wholeConsignorBean;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbarTitle = toolbar.getToolBarTitleText();
    }

    @AfterViews
    void afterViews() {
        mContext = this;
        // This is null when the caller passed no bean; initData then creates an empty one.
        wholeConsignorBean = getIntent().getParcelableExtra("WholeConsignorBean");
        initData(requestCode);
    }

    private void initData(int requestCode) {
        // Any other code leaves the default title and hints unchanged.
        switch (requestCode) {
            case Constants.CONSIGNOR_CODE:
                toolbarTitle.setText("发货人信息");
                break;
            case Constants.CONSIGNEE_CODE:
                toolbarTitle.setText("收货人信息");
                etNameView.setHint("收货人信息");
                etTelView.setHint("收货人电话");
                addressView.setHint("收货地点");
                break;
        }
        // A fresh bean means the setters on confirm and getCityName when opening the address
        // picker never act on null.
        if (wholeConsignorBean == null) {
            wholeConsignorBean = new WholeConsignorBean();
        } else {
            etNameView.setText(wholeConsignorBean.getUserName());
            etTelView.setText(wholeConsignorBean.getUserTel());
            addressView.setText(wholeConsignorBean.getAddress());
        }
    }

    @Click({R.id.btn_sure, R.id.iv_contacts, R.id.et_details_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Fields are trimmed and checked in order, and the first failure shows a toast and
                // returns with the screen still open; for example a name of only spaces trims to
                // empty and shows 请输入姓名.
                String name = etNameView.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.getInstance().showToast("请输入姓名");
                    return;
                }
                String tel = etTelView.getText().toString().trim();
                if (StringUtils.isEmpty(tel)) {
                    ToastUtil.getInstance().showToast("请输入电话");
                    return;
                }
                // Format is checked only after the phone number is known to be non-empty.
                if (!StringUtils.isPhoneNum(tel)) {
                    ToastUtil.getInstance().showToast("请输入正确电话");
                    return;
                }
                String address = addressView.getText().toString().trim();
                if (StringUtils.isEmpty(address)) {
                    ToastUtil.getInstance().showToast("请选择地址");
                    return;
                }
                wholeConsignorBean.setUserName(name);
                wholeConsignorBean.setUserTel(tel);
                wholeConsignorBean.setAddress(address);
                // The result uses the same extra key the bean was read from, so the caller reads
                // it back the same way.
                Intent intent = new Intent();
                intent.putExtra("WholeConsignorBean", wholeConsignorBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_contacts:
                //获取手机通信录
                Intent contactIntent = new Intent(Intent.ACTION_PICK);
                // Opens the system contact list; the picked contact's URI returns under
                // PICK_CONTACT.
                contactIntent.setType("vnd.android.cursor.dir/contact");
                startActivityForResult(contactIntent, PICK_CONTACT);
                break;
            case R.id.et_details_address:
                // The address picker gets the mode code plus the bean's city name and city id
                // (sent as regionId); its answer comes back under SELECT_ADDRESS.
                Intent intent1 = new Intent(mContext, SelectAddressActivity_.class);
                intent1.putExtra("consignor_request_code", requestCode);
                intent1.putExtra("cityName", wholeConsignorBean.getCityName());
                intent1.putExtra("regionId", wholeConsignorBean.getCityId());
                startActivityForResult(intent1, SELECT_ADDRESS);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored and the fields keep their current text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_CONTACT:
                    final Uri contactData = data.getData();
                    // The contact is read only after READ_CONTACTS is granted; contactData is
                    // final so the callback can use it.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{android.Manifest.permission.READ_CONTACTS}, new PermissionsResultListener() {
                        @Override
                        public void onGranted() {
                            if (contactData != null) {
                                // diaposePhoneNumber returns a comma-joined string; the part
                                // before the first comma fills the name and the part after it
                                // fills the phone, so "A,123" gives name A and phone 123.
                                String numberAndNamj = StringUtils.diaposePhoneNumber(ConsignorWholeCarActivity.this, contactData);
                                String[] split = numberAndNamj.split(",");
                                etNameView.setText(split[0]);
                                etTelView.setText(split[1]);
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            ToastUtil.getInstance().showToast("抱歉，当前应用获取联系人权限！");
                        }
                    }, "读取联系人");
                    break;
                case SELECT_ADDRESS:
                    // The picked address arrives as text in the PoiItem extra; the user still has
                    // to confirm with btn_sure.
                    addressView.setText(data.getStringExtra("PoiItem"));
                    break;
            }
        }
    }
}
