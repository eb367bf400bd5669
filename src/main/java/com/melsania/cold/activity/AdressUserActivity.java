/*
 * Collects a contact name, phone number, region and street address, then either saves them to the
 * server or hands them back to the calling screen. The type extra, read in afterViews, sets
 * addType, status, opration and the title. On confirm, onClick validates the form and branches on
 * addType: 0 and 1 send one of three requests, while 2 and 3 return the fields in a result intent
 * and finish. A contacts picker (request 0), an address picker activity (request 1) and a region
 * popup fill the form. BaseCallback closes the screen with RESULT_OK when the server reports
 * result 1.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.SelectAddressPopuWindow;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.bean.jsonbean.GetAdressUserBean;
import com.melsania.cold.bean.jsonbean.GetCharacterAddressBean;
import com.melsania.cold.bean.jsonbean.GetMyAdressBean;
import com.melsania.cold.bean.jsonbean.SetAdressBean;
import com.melsania.cold.bean.jsonbean.SetCharacterAddressBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.lister.SelectAddressListener;
import com.melsania.cold.utils.InputHelper;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_adress_user)
public class AdressUserActivity extends BaseActivity {

    /**
     * Set in onCreateCustomToolBar; afterViews writes to it for types 3, 4, 7 and 8, so it must
     * already be set by then.
     */
    private TextView tv_title;
    @ViewById(R.id.btn_contacts)
    TextView btn_contacts;//联系人
    @ViewById(R.id.et_name)
    EditText et_name;
    @ViewById(R.id.et_tel)
    EditText et_tel;
    /**
     * Mode selector read in afterViews: 1 and 2 are the character-address modes, 3/4 and 7/8 are
     * add/edit pairs, and 5 and 6 return the data to the caller. On submit, 7 and 8 also choose
     * setOwnCustomerAddress.
     */
    @Extra
    int type ;
    /**
     * An empty value is replaced by "0" in afterViews; it is sent only on the addType 0 path.
     */
    @Extra
    String isDefault= "";
    @App
    AppContext mApplication;
    @ViewById(R.id.tv_provinces)
    TextView tv_provinces;
    @ViewById(R.id.tv_city)
    TextView tv_city;
    @ViewById(R.id.tv_area)
    TextView tv_area;
    @ViewById(R.id.et_details_address)
    EditText et_details_address;
    @ViewById(R.id.ib_dingwei)
    ImageButton ib_dingwei;
    /**
     * For types 1 and 2 this is replaced by the "character" extra; it is sent as the record id on
     * the addType 0 path and as customerId on the addType 1 path.
     */
    @Extra
    String addressID= "";
    private String company = "";
    /**
     * Stays empty unless afterViews sets it: "1" for type 3, and "2" or "3" for types 1 and 2 when
     * a "character" extra is present.
     */
    private String status = "";
    /**
     * Sent as the nested address id on the addType 0 path, as the record id on the addType 1 path,
     * and returned as "id" on the addType 2 and 3 paths.
     */
    @Extra
    String id= "";//收货地址id
    /**
     * The province and city codes start with numeric text because the street-address picker parses
     * them with Integer.valueOf before the user has chosen a region.
     */
    private String province_code = "22";//省级编码
    private String province = "山东";//省
    private String city_code = "283";//市级编码
    private String citys = "济南";//市
    private String district_code = "";//县区编码
    private String district = "";//县区
    /**
     * Null until an edit preload, the address picker or the region popup fills them; they are sent
     * as they are, even when null.
     */
    private String latitude;//纬度
    private String longitude;//经度
    /**
     * Stays 0 unless the type switch sets it; 0 means a plain address save.
     */
    private int addType = 0;//1 依据类型  2判断订单委托人 3 物流联系人
    /**
     * Forwarded to the address picker, and also makes tv_area ignore clicks.
     */
    @Extra
    int oType = 0;//为 1 时不可选择地区
    /**
     * Read from the "addressBean" extra in every mode, so the addType 1 submit can reuse its
     * nested address id when one exists.
     */
    private GetCharacterAddressBean.CharacterAddress characterAddress;
    private String phone;
    private String name;
    private SelectAddressPopuWindow selectAddressPopuWindow;
    /**
     * Sent twice, once to setOperation and once to setOpration; types 3 and 7 force it to 0
     * whatever the extra held.
     */
    @Extra
    int   opration;//操作 0: 添加, 2:编辑
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        tv_title = toolbarHelper.getToolBarTitleText();
        tv_title.setText("地址");
    }
    @AfterViews
    void afterViews() {
        Intent pagerIntent = getIntent();
        if(TextUtils.isEmpty(isDefault)){
            isDefault = "0";
        }
        characterAddress = (GetCharacterAddressBean.CharacterAddress) getIntent().getSerializableExtra("addressBean");
        if (opration == 2) {
            GetCharacterAddressBean.CharacterAddress characterAddressBean = (GetCharacterAddressBean.CharacterAddress) pagerIntent.getSerializableExtra("addressBean");

            GetMyAdressBean.myAdress adress = (GetMyAdressBean.myAdress) pagerIntent.getSerializableExtra("adrss");
            if (characterAddressBean != null) {
                et_name.setText(characterAddressBean.getName());
                et_tel.setText(characterAddressBean.getPhone());
                GetCharacterAddressBean.CharacterAddress.AddressBean addressBeanData = characterAddressBean.getAddress();
                if (addressBeanData != null) {
                    province = addressBeanData.getProvince();
                    province_code = addressBeanData.getProvince_code();//省级编码
                    citys = addressBeanData.getCity();
                    city_code = addressBeanData.getCity_code();//市级编码
                    district = addressBeanData.getDistrict();
                    district_code = addressBeanData.getDistrict_code();//县区编码
                    latitude = addressBeanData.getLatitude();
                    longitude = addressBeanData.getLongitude();
                    tv_provinces.setText(province);
                    tv_city.setText(citys);
                    tv_area.setText(district);
                    et_details_address.setText(addressBeanData.getAddress());
                }
            } else if (adress != null) {
                et_name.setText(adress.getName());
                et_tel.setText(adress.getPhone());
                GetMyAdressBean.myAdress.AddressBean addressBeanData = adress.getAddress();
                if (addressBeanData != null) {
                    province = addressBeanData.getProvince();
                    // Appending "" turns whatever these getters return into the String fields this
                    // class keeps.
                    province_code =  addressBeanData.getProvince_code()+"";//省级编码
                    citys = addressBeanData.getCity();
                    city_code =  addressBeanData.getCity_code()+"";//市级编码
                    district = addressBeanData.getDistrict();
                    district_code =  addressBeanData.getDistrict_code()+"";//县区编码
                    latitude = addressBeanData.getLatitude()+"";
                    longitude =  addressBeanData.getLongitude()+"";
                    tv_provinces.setText(province);
                    tv_city.setText(citys);
                    tv_area.setText(district);
                    et_details_address.setText(addressBeanData.getAddress());
                }
            }
        }
        // Types 1 and 2 take effect only when a "character" extra is present; without it, addType
        // stays 0 and status stays empty.
        switch (type) {
            case 1:
                if (getIntent().getStringExtra("character") != null) {
                    addressID = getIntent().getStringExtra("character");
                    company = getIntent().getStringExtra("company");
                    name = getIntent().getStringExtra("name");
                    phone = getIntent().getStringExtra("phone");
                    status = "2";
                    addType = 1;
                }
                break;
            case 2:
                if (getIntent().getStringExtra("character") != null) {
                    addressID = getIntent().getStringExtra("character");
                    company = getIntent().getStringExtra("company");
                    name = getIntent().getStringExtra("name");
                    phone = getIntent().getStringExtra("phone");
                    status = "3";
                    addType = 1;
                }
                break;
            case 3: //添加我的收货地址
                opration = 0;
                status = "1";
                tv_title.setText("添加我的地址");
                break;
            case 4: //编辑我的收货地址
                tv_title.setText("编辑我的地址");
                break;
            case 5://订单委托人地址
                addType = 2;
                break;
            case 6://物流委托人地址
                addType = 3;
                break;
            case 7://添加收货地址类型
                opration = 0;
                tv_title.setText("添加收货地址");
                break;
            case 8://编辑收货地址
                tv_title.setText("编辑收货地址");
                break;
            default:
                break;
        }
    }

    @Click({R.id.btn_contacts, R.id.btn_sure, R.id.et_details_address, R.id.ib_dingwei, R.id.tv_area})
    void onClick(View v) {
        InputHelper.hideInput(v);
        switch (v.getId()) {
            case R.id.btn_contacts://联系人
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                intent.setType("vnd.android.cursor.dir/phone");
                // Request code 0 matches the contacts branch in onActivityResult.
                startActivityForResult(intent, 0);

                break;
            case R.id.btn_sure:
                SetAdressBean setAdressBean = new SetAdressBean();
                // Overwrites name and phone, including any values taken from the type 1 or 2
                // extras.
                name = et_name.getText().toString().trim();
                phone = et_tel.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.getInstance().showToast("请填写姓名");
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.getInstance().showToast("请填写手机号");
                    return;
                }else if (!StringUtils.isPhoneNum(phone))  {
                    ToastUtil.getInstance().showToast("请填写正确的手机号");
                    return;
                }
                // Province, city and district are re-read from the visible text, while their codes
                // still come from the fields; only province and city are required, so district may
                // be empty.
                province = tv_provinces.getText().toString().trim();
                citys = tv_city.getText().toString().trim();
                district = tv_area.getText().toString().trim();
                if(StringUtils.isEmpty(province)||StringUtils.isEmpty(citys)){
                    ToastUtil.getInstance().showToast("请选择详细地区");
                    return;
                }
                String details_address = et_details_address.getText().toString().trim();
                if (StringUtils.isEmpty(details_address)) {
                    ToastUtil.getInstance().showToast("请填写详细地址");
                    return;
                }
                // An addType outside 0 to 3 matches no branch, so confirming does nothing.
                if (addType==1){
                    SetCharacterAddressBean bean =new SetCharacterAddressBean();
                    bean.setPhone(phone);
                    bean.setId(id);
                    bean.setName(name);
                    bean.setCustomerId(addressID);
                    bean.setOperation(opration);
                    bean.setOpration(opration);
                    bean.setCharacter(1);
                    SetCharacterAddressBean.AddressBean addressBean = new SetCharacterAddressBean.AddressBean();
                    addressBean.setAddress(details_address);
                    // Uses the nested id from the "addressBean" extra when there is one, and an
                    // empty id otherwise.
                    if (characterAddress==null || characterAddress.getAddress()==null){
                        addressBean.setId("");
                    }else {
                        addressBean.setId(characterAddress.getAddress().getId());
                    }
                    addressBean.setCity(citys);
                    addressBean.setCity_code(city_code);
                    addressBean.setProvince(province);
                    addressBean.setProvince_code(province_code);
                    addressBean.setDistrict(district);
                    addressBean.setDistrict_code(district_code);
                    addressBean.setLatitude(latitude);
                    addressBean.setLongitude(longitude);
                    bean.setAddress(addressBean);
                    setCharacterAddressInfo(bean);
                }else if (addType ==0 ){
                    setAdressBean.setIsDefault(isDefault);
                    setAdressBean.setName(name);
                    setAdressBean.setOpration(opration);
                    setAdressBean.setOperation(opration);
                    setAdressBean.setId(addressID);
                    setAdressBean.setCompany(company);
                    setAdressBean.setPhone(phone);
                    setAdressBean.setStatus(status);
                    SetAdressBean.AddressBean addressBean = new SetAdressBean.AddressBean();
                    addressBean.setAddress(details_address);
                    addressBean.setId(id);
                    addressBean.setCity(citys);
                    addressBean.setCity_code(city_code);
                    addressBean.setProvince(province);
                    addressBean.setProvince_code(province_code);
                    addressBean.setDistrict(district);
                    addressBean.setDistrict_code(district_code);
                    addressBean.setLatitude(latitude);
                    addressBean.setLongitude(longitude);
                    setAdressBean.setAddress(addressBean);
                    // Types 7 and 8 save through setOwnCustomerAddress; every other addType 0 case
                    // uses setAddressInfo.
                    if (type ==7 ||type ==8){
                        setOwnCustomerAddress(setAdressBean);
                    }else {
                        setAddressInfo(setAdressBean);
                    }

                }else if (addType==2){//订单委托人地址
                    Intent intent1 = new Intent();
                    intent1.putExtra("name", name);
                    intent1.putExtra("phone", phone);
                    intent1.putExtra("address", details_address);
                    intent1.putExtra("citys", citys);
                    intent1.putExtra("city_code", city_code);
                    intent1.putExtra("id", id);
                    intent1.putExtra("province", province);
                    intent1.putExtra("province_code", province_code);
                    intent1.putExtra("latitude", latitude);
                    intent1.putExtra("longitude", longitude);
                    setResult(RESULT_OK, intent1);
                    finish();
                }else if (addType == 3) {
                    Intent intent4 = new Intent();
                    intent4.putExtra("name", name);
                    intent4.putExtra("phone", phone);
                    intent4.putExtra("address", details_address);
                    intent4.putExtra("citys", citys);
                    intent4.putExtra("city_code", city_code);
                    intent4.putExtra("id", id);
                    intent4.putExtra("province", province);
                    intent4.putExtra("province_code", province_code);
                    intent4.putExtra("latitude", latitude);
                    intent4.putExtra("longitude", longitude);
                    setResult(RESULT_OK, intent4);
                    finish();
                    return;
                }
                break;
            case R.id.et_details_address:
                Intent intent2 = new Intent(Intent.ACTION_PICK);
                intent2.setClass(AdressUserActivity.this, SelectAddressActivity_.class);
                intent2.putExtra("cityName", citys);
                // Both codes must hold integer text here, because Integer.valueOf throws
                // NumberFormatException on anything else; request code 1 matches the address
                // branch in onActivityResult.
                intent2.putExtra("regionId", Integer.valueOf(city_code));
                intent2.putExtra("oType", oType);
                intent2.putExtra("parentId", Integer.valueOf(province_code));
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_area:
                if(oType == 1){
                    return;
                }
                // The listener updates both the code/name fields and the three text views; it
                // refers to selectAddressPopuWindow, which is assigned before the popup is shown
                // and so before any confirm can fire.
                selectAddressPopuWindow = new SelectAddressPopuWindow(this, new SelectAddressListener() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onConfirmClick(CityModelBean provinces, CityModelBean city,CityModelBean area) {
                        selectAddressPopuWindow.dismiss();
                        province_code = provinces.getRegionId() + "";//省级编码
                        province = provinces.getRegionName();//省
                        city_code = city.getRegionId() + "";//市级编码
                        citys = city.getRegionName();//市
                        district_code = area.getRegionId()+"";//县区编码
                        district = area.getRegionName();//县区
                        tv_provinces.setText(provinces.getRegionName());
                        tv_city.setText(city.getRegionName());
                        tv_area.setText(area.getRegionName());
                    }
                });
                selectAddressPopuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * All three senders share request id 4006 and a fresh BaseCallback; they differ only in the
     * method name and the bean sent.
     */
    void setAddressInfo(SetAdressBean userid) {
        request(mApplication, userid, "setAddressInfo", new BaseCallback(this), 4006);
    }
    void setOwnCustomerAddress(SetAdressBean userid) {
        request(mApplication, userid, "setOwnCustomerAddress", new BaseCallback(this), 4006);
    }
    void setCharacterAddressInfo(SetCharacterAddressBean userid) {
        request(mApplication, userid, "setCharacterAddress", new BaseCallback(this), 4006);
    }


    /**
     * A response that fails to parse, has no head, or has a result other than 0 or 1 is ignored
     * silently; result 0 shows the message and keeps the screen open.
     */
    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity mContext) {
            super(mContext);
        }

        @Override
        public void onResponse(int code, String datas) {
            GetAdressUserBean baseBean = JsonUtil.getBean(datas, GetAdressUserBean.class);
            if (baseBean != null) {
                if (baseBean.getHead() != null) {
                    if (baseBean.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast(baseBean.getHead().getRepMsg());
                        // The result carries no data, so the caller learns only that the save
                        // succeeded.
                        AdressUserActivity.this.setResult(RESULT_OK);
                        AdressUserActivity.this.finish();
                    } else if (baseBean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(baseBean.getHead().getRepMsg());
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; each branch instead relies on data being null when nothing
        // was picked.
        switch (requestCode) {
            case 0://联系人
                if (data != null && data.getData() != null) {
                    Cursor cursor = null;
                    String phoneNumberActivity = null;
                    String displayName = null;
                    Uri uri = data.getData();
                    // A null projection asks for all columns, so the name and number columns are
                    // looked up by name below.
                    cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int indexName = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                        // getColumnIndex returns -1 for a missing column; that field is then left
                        // as it was.
                        if (indexName != -1) {
                            displayName = cursor.getString(indexName);
                            et_name.setText(displayName);
                        }
                        int indexNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        if (indexNumber != -1) {
                            phoneNumberActivity = cursor.getString(indexNumber);
                        }
                        // Closed before the number is cleaned, since only the extracted strings
                        // are used after this point.
                        cursor.close();
                        if (phoneNumberActivity != null) {
                            // 去掉 +86 前缀和所有非数字字符
                            String regEx = "(\\+86)|[^0-9]";
                            // Example: "+86 123-4567" loses "+86", the space and the dash, leaving
                            // "1234567".
                            phoneNumberActivity = Pattern.compile(regEx).matcher(phoneNumberActivity).replaceAll("");
                            et_tel.setText(phoneNumberActivity);
                        }
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
            case 1://详细地址
                if (data != null) {
                    // Only citys changes here; city_code, tv_city and the region text views keep
                    // their earlier values.
                    citys = data.getStringExtra("citys");
                    et_details_address.setText(data.getStringExtra("PoiItem"));
                    latitude = data.getStringExtra("latitude");
                    longitude = data.getStringExtra("longitude");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open region popup so it does not outlive the activity's window.
        if(selectAddressPopuWindow !=null && selectAddressPopuWindow.isShowing()){
            selectAddressPopuWindow.dismiss();
        }

    }
}
