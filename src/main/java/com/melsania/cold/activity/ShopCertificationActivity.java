/*
 * Lets a user register a shop for certification, or edit an existing one, as either a personal
 * (type 1) or enterprise (type 2) shop. The user enters text fields and a region, and attaches
 * images. Tapping an upload label sets `who` and opens a CoverSelectPopupWindow. Its itemsOnClick
 * asks for permissions and launches the album picker or the camera, and onActivityResult passes
 * the chosen image to cutPhoto for a square crop into user_photo_raw.jpg. The crop result is
 * shown, compressed and Base64-encoded into one of three authentication strings chosen by `who`.
 * On submit, onClick validates the form and calls registerShop when no shop record was passed in,
 * or modifyOwnShop when one was; BaseCallback.onResponse reacts to the reply by request id.
 */
package com.melsania.cold.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.CoverSelectPopupWindow;
import com.melsania.cold.Views.SelectAddressPopuWindow;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.bean.jsonbean.BodyBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.SetRegisterShop;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.SelectAddressListener;
import com.melsania.cold.utils.ActivityManager;
import com.melsania.cold.utils.CommonUtils;
import com.melsania.cold.utils.DeviceUtils;
import com.melsania.cold.utils.FileUtils;
import com.melsania.cold.utils.InputHelper;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.permissions.PermissionsManager;
import com.melsania.cold.utils.permissions.PermissionsResultListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_shop_certification)
public class ShopCertificationActivity extends BaseActivity {
    @ViewById
    Button btn_recharge;
    @ViewById
    TextView tv_person;
    @ViewById
    TextView tv_company;
    @ViewById
    View lane_blue;
    @ViewById
    View lane_blue2;
    @ViewById
    LinearLayout layout_1;
    @ViewById
    LinearLayout layout_2;
    @ViewById
    TextView tv_identity_certification;
    @ViewById
    TextView tv_business_license;
    @ViewById
    TextView tv_cp_license;
    @ViewById
    TextView tv_store_logo;
    @ViewById
    TextView tv_cp_logo;
    @ViewById
    SimpleDraweeView sdv_identity_certification;
    @ViewById
    SimpleDraweeView sdv_business_license;
    @ViewById
    SimpleDraweeView sdv_cp_license;
    @ViewById
    SimpleDraweeView sdv_store_logo;
    @ViewById
    SimpleDraweeView sdv_cp_logo;
    @ViewById
    EditText et_company_name;
    @ViewById
    EditText et_identification_name;
    /**
     * Despite its name, this view shows the owner's phone: the logged-in user's telephone, or the
     * shop record's owner phone when editing.
     */
    @ViewById
    TextView et_adress_name;
    /**
     * Shows the province, city and district names joined together. Tapping it opens the region
     * picker, and submit only checks that this text is not empty.
     */
    @ViewById
    EditText et_phone_name;
    /**
     * Holds the detailed street address, which is sent as AddressBean.address.
     */
    @ViewById
    EditText et_bank_name;
    /**
     * When true, the four text inputs are disabled and the submit button is hidden.
     */
    @Extra
    boolean banEdit;
    @Extra
    int shopSetted = 1;

    /**
     * Request codes that onActivityResult dispatches on: album pick, camera capture, and the crop
     * step that both of them lead into.
     */
    private static final int ACTIVITY_ALBUM_REQUESTCODE = 2000;
    private static final int ACTIVITY_CAMERA_REQUESTCODE = 2001;
    private static final int ACTIVITY_MODIFY_PHOTO_REQUESTCODE = 2002;
    /**
     * FileProvider content URI of the camera temp file. It is set just before the camera is
     * launched and handed to cutPhoto when the capture returns, so it must live in a field across
     * that round trip.
     */
    private Uri imageUri;
    CoverSelectPopupWindow coverSelelctPopupWindow;
    /**
     * Selects which image slot the next crop result fills: 1 fills authentication (ID front or
     * business license), 2 fills authentication2 (ID back), and 3 fills authentication3 (logo).
     * While it is still 0, a crop result is decoded but stored nowhere.
     */
    private int who = 0;

    @App
    AppContext mApplication;
    /**
     * Each holds a Base64 JPEG string, or stays empty until a crop completes for its slot. For a
     * new registration, submit treats an empty string as a missing upload.
     */
    private String authentication = "";
    private String authentication2 = "";
    private String authentication3 = "";
    private SelectAddressPopuWindow selectAddressPopuWindow;
    /**
     * Region codes and names are filled either from the shop record's address or from the picker
     * callback, always together with et_phone_name's text. Because of this, the non-empty region
     * check on submit also means they are set.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String province;
    private String citys;
    private String district;
    /**
     * 1 is personal and 2 is enterprise, with 1 as the default. It decides which images submit
     * requires and which request fields registerShop fills.
     */
    int type = 1;//企业类型
    /**
     * The existing shop passed in the serializable extra "lists". When it is non-null the screen
     * runs in modify mode.
     */
    private StoreDetailBeanList.ShopInfoBean shopInfoBean;
    /**
     * Shop id taken from the record; only modifyOwnShop sends it.
     */
    private String id;


    /**
     * Sets the toolbar title to "Shop certification".
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("店铺认证");
    }

    /**
     * Runs once the views are injected. It applies banEdit, then, if a shop record was passed,
     * switches the button to "modify certification", locks the type tab and prefills every field
     * and image from the record.
     */
    @AfterViews
    void initViews() {
        if (banEdit) {
            et_company_name.setEnabled(false);
            et_identification_name.setEnabled(false);
            et_phone_name.setEnabled(false);
            et_bank_name.setEnabled(false);

            btn_recharge.setVisibility(View.GONE);
        }
        // Without this extra the screen stays in register mode with type 1 and all upload labels
        // visible.
        shopInfoBean = (StoreDetailBeanList.ShopInfoBean) getIntent().getSerializableExtra("lists");
        Logger.e("TAG", "----------JSON:" + JSON.toJSONString(shopInfoBean));
        // This default is overwritten below by the record's owner phone when a record exists.
        if (AppContext.getUser_2() != null)
            et_adress_name.setText(AppContext.getUser_2().getTelephone());
        if (shopInfoBean != null) {
            // Integer.parseInt throws NumberFormatException if the stored type is not a decimal
            // number. A value other than 1 or 2 skips both layout branches below.
            type = Integer.parseInt(shopInfoBean.getType());
            btn_recharge.setText("修改认证");

            // For a personal shop, the enterprise tab is made non-clickable, so the type cannot be
            // switched while editing.
            if (type == 1) {
                tv_company.setClickable(false);
                tv_person.setTextColor(getResources().getColor(R.color.btn_blue));
                tv_company.setTextColor(getResources().getColor(R.color.btn_dark_gray));
                lane_blue.setVisibility(View.VISIBLE);
                lane_blue2.setVisibility(View.INVISIBLE);
                layout_1.setVisibility(View.VISIBLE);
                layout_2.setVisibility(View.GONE);

                // The stored back image goes into sdv_business_license, the front into
                // sdv_identity_certification, and the logo into sdv_store_logo. Their upload
                // labels are hidden, and the onClick cases for these three images do nothing, so
                // they cannot be replaced here.
                sdv_business_license.setVisibility(View.VISIBLE);
                sdv_business_license.setImageURI(shopInfoBean.getIdCardB());
                tv_identity_certification.setVisibility(View.GONE);
                sdv_identity_certification.setVisibility(View.VISIBLE);
                sdv_identity_certification.setImageURI(shopInfoBean.getIdCard());
                tv_business_license.setVisibility(View.GONE);
                tv_store_logo.setVisibility(View.GONE);
                sdv_store_logo.setVisibility(View.VISIBLE);
                sdv_store_logo.setImageURI(shopInfoBean.getLogo());
            } else if (type == 2) {
                tv_person.setClickable(false);
                tv_company.setTextColor(getResources().getColor(R.color.btn_blue));
                tv_person.setTextColor(getResources().getColor(R.color.btn_dark_gray));
                lane_blue2.setVisibility(View.VISIBLE);
                lane_blue.setVisibility(View.INVISIBLE);
                layout_2.setVisibility(View.VISIBLE);
                layout_1.setVisibility(View.GONE);

                tv_cp_license.setVisibility(View.GONE);
                tv_cp_logo.setVisibility(View.GONE);
                sdv_cp_logo.setVisibility(View.VISIBLE);
                sdv_cp_license.setVisibility(View.VISIBLE);
                sdv_cp_logo.setImageURI(shopInfoBean.getLogo());
                sdv_cp_license.setImageURI(shopInfoBean.getLicense());
            }
            et_company_name.setText(shopInfoBean.getShopName());
            et_identification_name.setText(shopInfoBean.getOwnerName());
            et_adress_name.setText(shopInfoBean.getOwnerPhone());
            et_adress_name.setEnabled(false);
            // The region text is the three names joined without separators; for example "A", "B"
            // and "C" give "ABC".
            et_phone_name.setText(shopInfoBean.getAddress().getProvince()
                    + shopInfoBean.getAddress().getCity()
                    + shopInfoBean.getAddress().getDistrict());
            et_bank_name.setText(shopInfoBean.getAddress().getAddress());
            // The stored codes and names are cached so that a resubmit without opening the picker
            // still sends the original region.
            provinceId = shopInfoBean.getAddress().getProvince_code();
            province = shopInfoBean.getAddress().getProvince();
            cityId = shopInfoBean.getAddress().getCity_code();
            citys = shopInfoBean.getAddress().getCity();
            districtId = shopInfoBean.getAddress().getDistrict_code();
            district = shopInfoBean.getAddress().getDistrict();
            id = shopInfoBean.getShopId();

        }
    }

    /**
     * Every tap first hides the soft keyboard, then is dispatched by view id.
     */
    @Click({
            R.id.btn_recharge,
            R.id.tv_person,
            R.id.tv_company,
            R.id.sdv_identity_certification,
            R.id.tv_identity_certification,
            R.id.sdv_business_license,
            R.id.tv_business_license,
            R.id.sdv_cp_license,
            R.id.tv_cp_license,
            R.id.sdv_store_logo,
            R.id.tv_store_logo,
            R.id.sdv_cp_logo,
            R.id.tv_cp_logo,
            R.id.et_phone_name})
    public void onClick(View view) {
        InputHelper.hideInput(view);
        switch (view.getId()) {
            // Checks run in this order, and the first failure shows a toast and returns, so
            // nothing is sent.
            case R.id.btn_recharge:

                //店铺名称
                String shopName = et_company_name.getText().toString().trim();
                if (StringUtils.isEmpty(shopName)) {
                    ToastUtil.getInstance().showToast("请填写店铺名称");
                    return;
                }

                //姓名
                String ownerName = et_identification_name.getText().toString().trim();
                if (StringUtils.isEmpty(ownerName)) {
                    ToastUtil.getInstance().showToast("请填写姓名");
                    return;
                }
                //店主电话
                String ownerPhone = AppContext.getUser_2().getTelephone();
                if (StringUtils.isEmpty(ownerPhone)) {
                    ToastUtil.getInstance().showToast("请填写手机号");
                    return;
                }
                if (!StringUtils.isPhoneNum(ownerPhone)) {
                    ToastUtil.getInstance().showToast("请填写正确的手机号");
                    return;
                }

                // The region is validated through its display text, which the picker and the
                // record prefill set together with the codes.
                if (StringUtils.isEmpty(et_phone_name.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请选择所在城市");
                    return;
                }
                String address = et_bank_name.getText().toString().trim();
                if (StringUtils.isEmpty(address)) {
                    ToastUtil.getInstance().showToast("请填写详细地址");
                    return;
                }
                // Image checks apply only to new registrations. In modify mode, slots that were
                // not re-uploaded are sent as empty strings.
                if (shopInfoBean == null) {
                    // A personal shop needs all three images; an enterprise shop needs the license
                    // (authentication) and the logo.
                    if (type == 1) {//个人
                        if (StringUtils.isEmpty(authentication)) {
                            ToastUtil.getInstance().showToast("请上传证件照");
                            return;
                        }
                        if (StringUtils.isEmpty(authentication2)) {
                            ToastUtil.getInstance().showToast("请上传证件背面照");
                            return;
                        }
                        if (StringUtils.isEmpty(authentication3)) {
                            ToastUtil.getInstance().showToast("请上传店铺LOGO");
                            return;
                        }
                    } else if (type == 2) {//企业
                        if (StringUtils.isEmpty(authentication)) {
                            ToastUtil.getInstance().showToast("请上传营业执照");
                            return;
                        }
                        if (StringUtils.isEmpty(authentication3)) {
                            ToastUtil.getInstance().showToast("请上传店铺LOGO");
                            return;
                        }
                    }
                }

                // The path decides the response id: MODIFYOENSHIO_KEY for modify,
                // CRETIFICATION_OF_STORE for register.
                if (shopInfoBean != null) {
                    modifyOwnShop(shopName, ownerName, ownerPhone, address);
                } else {
                    registerShop(shopName, ownerName, ownerPhone, address);
                }

                break;
            // Switching tabs changes type, the highlight and the visible layout, but it keeps any
            // images and authentication strings already captured.
            case R.id.tv_person://个人
                type = 1;
                tv_company.setTextColor(Color.BLACK);
                lane_blue2.setVisibility(View.GONE);
                tv_person.setTextColor(Color.parseColor("#1BABF1"));
                lane_blue.setVisibility(View.VISIBLE);
                layout_1.setVisibility(View.VISIBLE);
                layout_2.setVisibility(View.GONE);
                break;
            case R.id.tv_company://企业
                type = 2;
                tv_company.setTextColor(Color.parseColor("#1BABF1"));
                lane_blue2.setVisibility(View.VISIBLE);
                tv_person.setTextColor(Color.BLACK);
                lane_blue.setVisibility(View.GONE);
                layout_2.setVisibility(View.VISIBLE);
                layout_1.setVisibility(View.GONE);
                break;
            // The picker's confirm callback stores region ids as strings via + "". For example, a
            // region id of 10 becomes "10".
            case R.id.et_phone_name://选择所属地区
                //显示选择器
                selectAddressPopuWindow = new SelectAddressPopuWindow(this, new SelectAddressListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onConfirmClick(CityModelBean provinces, CityModelBean city, CityModelBean area) {
                        selectAddressPopuWindow.dismiss();
                        provinceId = provinces.getRegionId() + "";
                        province = provinces.getRegionName();
                        cityId = city.getRegionId() + "";
                        citys = city.getRegionName();
                        districtId = area.getRegionId() + "";
                        district = area.getRegionName();
                        et_phone_name.setText(provinces.getRegionName() + city.getRegionName() + area.getRegionName());
                    }
                });
                selectAddressPopuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Taps on this image, and on sdv_business_license and sdv_store_logo below, are
            // accepted but do nothing.
            case R.id.sdv_identity_certification:


                break;
            // who is set before the popup opens because onActivityResult reads it only after the
            // whole pick-and-crop round trip returns. The last constructor argument differs per
            // slot.
            case R.id.tv_identity_certification://上传法人身份证
                who = 1;
                coverSelelctPopupWindow = new CoverSelectPopupWindow(this, itemsOnClick,
                        1);
                coverSelelctPopupWindow.showAtLocation(view,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.sdv_business_license:

                break;
            case R.id.tv_business_license://上传证件背面照
                who = 2;
                coverSelelctPopupWindow = new CoverSelectPopupWindow(this, itemsOnClick,
                        4);
                coverSelelctPopupWindow.showAtLocation(view,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // The enterprise license image reopens the upload flow only when type is 2. It shares
            // slot 1 with the personal ID front.
            case R.id.sdv_cp_license:
                if (type == 2) {
                    who = 1;
                    coverSelelctPopupWindow = new CoverSelectPopupWindow(this, itemsOnClick, 3);
                    coverSelelctPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.tv_cp_license://上传营业执照
                who = 1;
                coverSelelctPopupWindow = new CoverSelectPopupWindow(this, itemsOnClick,
                        3);
                coverSelelctPopupWindow.showAtLocation(view,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.sdv_store_logo:
                break;
            case R.id.tv_store_logo://上传店铺LOGO
                who = 3;
                coverSelelctPopupWindow = new CoverSelectPopupWindow(this, itemsOnClick,
                        2);
                coverSelelctPopupWindow.showAtLocation(view,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.sdv_cp_logo:
                if (type == 2) {
                    who = 3;
                    coverSelelctPopupWindow = new CoverSelectPopupWindow(this, itemsOnClick, 2);
                    coverSelelctPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.tv_cp_logo://上传店铺LOGO
                who = 3;
                coverSelelctPopupWindow = new CoverSelectPopupWindow(this, itemsOnClick,
                        2);
                coverSelelctPopupWindow.showAtLocation(view,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Handles the popup buttons. It dismisses the popup first, drops fast repeated taps, and stops
     * with a toast when external storage is unavailable.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            coverSelelctPopupWindow.dismiss();
            if (CommonUtils.isFastDoubleClick())
                return;
            if (!DeviceUtils.isSDCardExsit()) {
                ToastUtil.getInstance().showToast("抱歉。当前设备没有SD卡，或SD卡不可用！");
                return;
            }
            switch (v.getId()) {
                // The album button asks for storage read and write permissions, then opens the
                // image picker. If they are denied, nothing happens.
                case R.id.btn_album:
                    //权限管理
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(ShopCertificationActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultListener() {
                        @Override
                        public void onGranted() {
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            pickPhoto.setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            startActivityForResult(pickPhoto, ACTIVITY_ALBUM_REQUESTCODE);
                        }

                        @Override
                        public void onDenied(String permission) {
                        }
                    }, "");
                    break;
                // The camera button asks for the camera permission. With a camera present, it
                // creates the image directory if needed and lets the camera app write to
                // user_photo_temp.jpg through a FileProvider URI with a read grant.
                case R.id.btn_photo_graph:
                    //权限管理
                    String[] perms = {Manifest.permission.CAMERA};
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(ShopCertificationActivity.this, perms, new PermissionsResultListener() {
                        @Override
                        public void onGranted() {
                            if (DeviceUtils.isExistCamera(mApplication)) {
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "/melsania/cold/image/user_photo_temp.jpg");
                                if (!file.getParentFile().exists()) {
                                    file.getParentFile().mkdirs();
                                }

                                imageUri = FileProvider.getUriForFile(mApplication, "com.melsania.cold.FileProvider", file);

                                Intent getPhoto = new Intent();
                                getPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                getPhoto.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                getPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(getPhoto, ACTIVITY_CAMERA_REQUESTCODE);
                            } else {
                                Toast.makeText(mApplication, getResources().getString(R.string.user_no_camera), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // If the camera permission is denied, this screen is closed.
                        @Override
                        public void onDenied(String permission) {
                            finish();
                        }
                    }, "");
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Routes each returned activity to the next step: album and camera results go to cutPhoto, and
     * the crop result fills an image slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A cancelled pick is ignored. A pick without a data URI shows an invalid-picture
            // toast.
            case ACTIVITY_ALBUM_REQUESTCODE: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getData() == null) {
                        ToastUtil.getInstance().showToast(getString(R.string.pic_not_valid));
                        return;
                    }
                    cutPhoto(data.getData(), ACTIVITY_ALBUM_REQUESTCODE);
                }
                break;
            }
            // inSampleSize 2 halves each dimension, so a 4000x3000 file decodes to 2000x1500. The
            // decoded bitmap goes to saveCutBitmapForCache before the crop starts from imageUri.
            case ACTIVITY_CAMERA_REQUESTCODE: {
                if (resultCode == Activity.RESULT_OK) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    String path = FileUtils.getHeadPhotoDir() + "user_photo_raw.jpg";
                    FileUtils.readPictureDegree(path);
                    Bitmap defaultBitmap = BitmapFactory.decodeFile(path, options);

                    FileUtils.saveCutBitmapForCache(defaultBitmap);
                    cutPhoto(imageUri, ACTIVITY_CAMERA_REQUESTCODE);
                }
            }
            break;
            // This branch reads the crop output file whatever resultCode is. If the file does not
            // decode, b is null and no slot changes.
            case ACTIVITY_MODIFY_PHOTO_REQUESTCODE:
                Bitmap b = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/melsania/cold/image/user_photo_raw.jpg");
                if (b != null) {
                    // Slot 1 updates both the personal ID preview and the enterprise license
                    // preview, because both are backed by authentication. An image uploaded under
                    // one tab therefore counts for the other after a switch.
                    if (who == 1) {
                        tv_identity_certification.setVisibility(View.GONE);
                        tv_cp_license.setVisibility(View.GONE);
                        sdv_identity_certification.setVisibility(View.VISIBLE);
                        sdv_identity_certification.setImageBitmap(b);

                        sdv_cp_license.setVisibility(View.VISIBLE);
                        sdv_cp_license.setImageBitmap(b);

                        // Quality 70 JPEG, Base64 with the DEFAULT flag, which wraps the output
                        // with line breaks.
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        b.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                        authentication = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
                    } else if (who == 2) {
                        tv_business_license.setVisibility(View.GONE);
                        sdv_business_license.setVisibility(View.VISIBLE);
                        sdv_business_license.setImageBitmap(b);
                        ByteArrayOutputStream outputStream2 = new ByteArrayOutputStream();
                        b.compress(Bitmap.CompressFormat.JPEG, 70, outputStream2);
                        authentication2 = Base64.encodeToString(outputStream2.toByteArray(), Base64.DEFAULT);
                    }
                    if (who == 3) {
                        tv_store_logo.setVisibility(View.GONE);
                        tv_cp_logo.setVisibility(View.GONE);
                        sdv_store_logo.setVisibility(View.VISIBLE);
                        sdv_store_logo.setImageBitmap(b);
                        sdv_cp_logo.setVisibility(View.VISIBLE);
                        sdv_cp_logo.setImageBitmap(b);
                        ByteArrayOutputStream outputStream3 = new ByteArrayOutputStream();
                        b.compress(Bitmap.CompressFormat.JPEG, 70, outputStream3);
                        authentication3 = Base64.encodeToString(outputStream3.toByteArray(), Base64.DEFAULT);
                    }
                }
                // Runs after the decode, so the bitmap is already in memory when the working files
                // are cleared.
                FileUtils.deleteTempAndRaw();
                break;
        }
    }

    /**
     * Launches the system crop for an album or camera image and writes a square JPEG to
     * user_photo_raw.jpg. The result returns under ACTIVITY_MODIFY_PHOTO_REQUESTCODE.
     */
    public void cutPhoto(Uri uri, int requestCode) {
        // 裁剪
        File file = new File(Environment.getExternalStorageDirectory(), "/melsania/cold/image/user_photo_raw.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri target = Uri.fromFile(file);
        File cutFile = null;//待裁剪的图像文件
        if (requestCode == ACTIVITY_ALBUM_REQUESTCODE)//从相册返回
        {
            // The album URI is resolved to a file path. If that path is null, new File throws
            // NullPointerException.
            String url = FileUtils.getRealFilePath(ShopCertificationActivity.this, uri);
            Logger.e("TAG", "url" + uri);
            cutFile = new File(url);
        } else if (requestCode == ACTIVITY_CAMERA_REQUESTCODE)//从相机返回
        {
            String dir = Environment.getExternalStorageDirectory() + "/melsania/cold/image/user_photo_temp.jpg";
            cutFile = new File(dir);


        }
        // FileProvider requires this authority to match a provider declared in the manifest, and
        // the file to lie under one of its configured paths. The read grant lets the crop app open
        // it.
        Uri uri2 = FileProvider.getUriForFile(mApplication, "com.melsania.cold.FileProvider", cutFile);
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(uri2, "image/*");
        intent.putExtra("crop", "true");
        // aspectX , aspectY :裁剪图片的宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, ACTIVITY_MODIFY_PHOTO_REQUESTCODE);
    }


    /**
     * 店铺注册
     */
    void registerShop(String shopName, String ownerName, String ownerPhone, String address) {
        // Builds the registration payload. type is sent as the string "1" or "2", and the image
        // fields depend on it.
        SetRegisterShop setRegisterShop = new SetRegisterShop();
        setRegisterShop.setShopName(shopName);
        setRegisterShop.setType(type + "");
        setRegisterShop.setOwnerName(ownerName);
        setRegisterShop.setOwnerPhone(ownerPhone);
        // A personal shop maps the three slots to IdCard, IdCardB and Logo; an enterprise shop
        // sends slot 1 as License, plus the logo.
        if (type == 1) {//个人
            setRegisterShop.setIdCard(authentication);
            setRegisterShop.setIdCardB(authentication2);
            setRegisterShop.setLogo(authentication3);
        } else if (type == 2) {//企业
            setRegisterShop.setLicense(authentication);
            setRegisterShop.setLogo(authentication3);

        }
        // The address uses the region fields cached by initViews or the picker, plus the trimmed
        // detailed address.
        SetRegisterShop.AddressBean addressBean = new SetRegisterShop.AddressBean();
        addressBean.setProvince_code(provinceId);
        addressBean.setProvince(province);
        addressBean.setCity_code(cityId);
        addressBean.setCity(citys);
        addressBean.setDistrict_code(districtId);
        addressBean.setDistrict(district);
        addressBean.setAddress(address);
        setRegisterShop.setAddress(addressBean);


        // CRETIFICATION_OF_STORE is the id onResponse uses to treat this as a registration reply.
        request(mApplication, setRegisterShop, "registerShop", new BaseCallback(this), Constants.CRETIFICATION_OF_STORE);
    }

    /**
     * Builds the modify payload with the shop id and an empty background picture. It sets no type,
     * fills the image fields without regard to type, and sends empty strings for slots that were
     * not re-uploaded.
     */
    void modifyOwnShop(String shopName, String ownerName, String ownerPhone, String address) {
        SetRegisterShop setRegisterShop = new SetRegisterShop();
        setRegisterShop.setShopName(shopName);
        setRegisterShop.setOwnerName(ownerName);
        setRegisterShop.setOwnerPhone(ownerPhone);
        setRegisterShop.setIdCard(authentication);
        setRegisterShop.setLicense(authentication2);
        setRegisterShop.setLogo(authentication3);
        setRegisterShop.setShopId(id);
        setRegisterShop.setBgPicture("");


        SetRegisterShop.AddressBean addressBean = new SetRegisterShop.AddressBean();
        addressBean.setProvince_code(provinceId);
        addressBean.setProvince(province);
        addressBean.setCity_code(cityId);
        addressBean.setCity(citys);
        addressBean.setDistrict_code(districtId);
        addressBean.setDistrict(district);
        addressBean.setAddress(address);
        setRegisterShop.setAddress(addressBean);


        // MODIFYOENSHIO_KEY routes the reply to the modify branch of onResponse.
        request(mApplication, setRegisterShop, "modifyOwnShop", new BaseCallback(this), Constants.MODIFYOENSHIO_KEY);
    }

    /**
     * Declared as an inner class so that the reply handler can finish this activity. Upload
     * progress is ignored.
     */
    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void inProgress(float progress) {

        }

        /**
         * Branches on the request id passed to request() by registerShop or modifyOwnShop.
         */
        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                // A head result of 1 shows "certification complete" and closes the screen. Any
                // other result, or an unparsable reply, leaves the screen open without a message.
                case Constants.CRETIFICATION_OF_STORE: {
                    HeadBean bean = JsonUtil.getBean(response, HeadBean.class);
                    if (bean != null && bean.getHead() != null) {
                        if (bean.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast("认证完成");
                            ShopCertificationActivity.this.finish();
                        }
                    }
                    break;
                }
                // A result of 1 shows the server's message and closes both OwnShopActivity_ and
                // this screen. A result of 0 only shows the message; other values do nothing.
                case Constants.MODIFYOENSHIO_KEY: {

                    BodyBean bodyBean = JsonUtil.getBean(response, BodyBean.class);
                    if (bodyBean != null && bodyBean.getHead() != null) {
                        if (bodyBean.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast(bodyBean.getHead().getRepMsg());
                            // Finishing OwnShopActivity_ as well, when it is still in the stack,
                            // means back navigation skips it too.
                            Activity activity = ActivityManager.getActivityByClass(OwnShopActivity_.class);
                            if (activity != null) {
                                activity.finish();
                            }
                            ShopCertificationActivity.this.finish();
                        } else if (bodyBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bodyBean.getHead().getRepMsg());
                        }
                    }
                    break;
                }
            }
        }
    }
}
