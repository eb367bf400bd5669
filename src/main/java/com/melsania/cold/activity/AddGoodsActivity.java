/*
 * Collects a new product's details on one screen, checks them and posts them as an
 * "addCommodityToOwnShop" request for the shop given in the extras. On start it requests the unit
 * list, which fills unitBeanList and feeds both unit pickers; picking a unit sets the matching id
 * and name fields and the spec label. Typing dimensions recomputes the large-unit and small-unit
 * volumes. The picture is picked from the gallery, cropped by the system crop screen into a file,
 * and kept as bitBase64, which submit requires. Both requests share BaseCallback, which routes
 * each response by request id and closes the screen after a successful add.
 */
package com.melsania.cold.activity;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.SelectUnitPopwindow;
import com.melsania.cold.bean.GetUnitsOfCommodity;
import com.melsania.cold.bean.UnitBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.FileStorage;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_add_goods)
public class AddGoodsActivity extends BaseActivity {

    /**
     * Application instance passed to JsonUtil.JsonPost when building both request bodies.
     */
    @App
    AppContext mApplication;

    @ViewById
    EditText et_goods_name;   //商品名称
    /**
     * Its text is sent as the large unit's ratio; when empty, the ratio defaults to 1 and the
     * standard to an empty string.
     */
    @ViewById
    EditText et_guige; ///规格
    /**
     * Sent as the large unit's standard only when et_guige is not empty.
     */
    @ViewById
    EditText et_guige_name;   ///规格单位
    /**
     * Shows "small/large" unit names and is rebuilt by either picker; a side not yet picked shows
     * as empty, so picking only a large unit "case" gives "/case".
     */
    @ViewById
    TextView tv_guige_unit;

    @ViewById
    TextView tv_unit; ///大单位
    @ViewById
    TextView tv_small_unit; //小单位
    /**
     * Set together by the large-unit picker from one unitBeanList entry; bigUnitId must be
     * non-empty to submit.
     */
    private String bigUnitId;  //商品大单位id
    private String bigUnitName;  //商品大单位名称
    /**
     * Set by the small-unit picker; a non-empty value makes all small-unit fields required on
     * submit.
     */
    private String smallUnitId;  //商品小单位id
    private String smallUnitName;  //商品小单位名称

    @ViewById
    SimpleDraweeView sv_goods_pic;  //  商品图片
    @ViewById
    EditText et_length;
    @ViewById
    EditText et_width;
    @ViewById
    EditText et_height;
    /**
     * Filled only by calculate; submit requires it to be non-empty, but it is not put into the
     * request map.
     */
    @ViewById
    TextView et_volume;
    @ViewById
    EditText et_small_length;
    @ViewById
    EditText et_small_width;
    @ViewById
    EditText et_small_height;
    /**
     * Filled only by calculate_Small; a non-empty value makes the small-unit fields required, and
     * it is not put into the request map.
     */
    @ViewById
    TextView et_small_volume;

    @ViewById
    EditText et_weight;
    @ViewById
    EditText et_small_weight;

    @ViewById
    EditText et_price;
    @ViewById
    EditText et_small_price;

    @ViewById
    EditText et_storage;
    @ViewById
    EditText et_small_storage;
    @ViewById
    EditText et_expiretime;
    /**
     * Submit requires one of these three to be checked; addCommodityToOwnShop maps them to storage
     * codes 0, 1 and 2.
     */
    @ViewById
    RadioButton rb_froze;     //冷冻
    @ViewById
    RadioButton rb_cold;       //冷藏
    @ViewById
    RadioButton rb_normal;    //常温

    /**
     * Set only after a cropped image decodes successfully; submit refuses while it is empty, and
     * it is sent as "pic".
     */
    private String bitBase64;
    /**
     * Replaced by the getUnitsOfCommodity response; both pickers index into it by the position the
     * popup returns.
     */
    private List<UnitBean> unitBeanList = new ArrayList<>();
    /**
     * Request codes that onActivityResult switches on.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_PICTURE_CUT = 3;
    private static final int REQUEST_PERMISSION = 4;

    /**
     * URI of the picked image; cropPhoto uses it as the crop input.
     */
    private Uri imageUri;
    /**
     * Path resolved from imageUri through a content query or a file URI, or null when it cannot be
     * resolved.
     */
    private String imagePath;
    /**
     * File URI of the crop output, set before the crop screen starts and read back under
     * REQUEST_PICTURE_CUT.
     */
    private Uri  outputUri;
    /**
     * Unit names used only to build the tv_guige_unit label; null until the matching picker is
     * used.
     */
    private String b_unit;//大单位名称
    private String s_unit;//小单位名称

    /**
     * Sent unchanged as shopId and shopName in the add request.
     */
    @Extra("shopId")
    String shopId;

    @Extra("shopName")
    String shopName;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Keeps the base toolbar setup and only replaces the title text.
        toolbar.getToolBarTitleText().setText("添加商品");
    }

    @AfterViews
    void initViews(){
        // Until this request's response arrives, unitBeanList is empty and both pickers show no
        // entries.
        getUnitsOfCommodity();
        // Each of the six dimension fields gets its own watcher instance; any edit recomputes both
        // volumes.
        et_length.addTextChangedListener(new EditChangedListener());
        et_width.addTextChangedListener(new EditChangedListener());
        et_height.addTextChangedListener(new EditChangedListener());

        et_small_length.addTextChangedListener(new EditChangedListener());
        et_small_width.addTextChangedListener(new EditChangedListener());
        et_small_height.addTextChangedListener(new EditChangedListener());
    }

    @Click({R.id.btn_sure,R.id.rl_choose_pic,R.id.rl_choose_bigunit,R.id.rl_choose_smallunit})
     void click(View view){
        switch (view.getId()) {
            // Checks run in a fixed order and stop at the first missing item with a toast, so one
            // message shows per tap; only emptiness is checked, not numeric content.
            case R.id.btn_sure:   //添加商品点击确定按钮
                if (StringUtils.isEmpty(et_goods_name.getText().toString())) {
                    ToastUtil.getInstance().showToast("请填写商品的名称");
                    return;
                }
                if(StringUtils.isEmpty(et_expiretime.getText().toString())){
                    ToastUtil.getInstance().showToast("请填写保质期");
                    return;
                }
                if (!rb_froze.isChecked()&&!rb_cold.isChecked()&&!rb_normal.isChecked()) {
                    ToastUtil.getInstance().showToast("请选择存储类型");
                    return;
                }
                if (StringUtils.isEmpty(bitBase64)) {
                    ToastUtil.getInstance().showToast("请上传商品图片");
                    return;
                }
                if (StringUtils.isEmpty(bigUnitId)) {
                    ToastUtil.getInstance().showToast("请选择商品的大单位");
                    return;
                }
                if (StringUtils.isEmpty(et_length.getText().toString())) {
                    ToastUtil.getInstance().showToast("请输入大单位商品的长");
                    return;
                }
                if (StringUtils.isEmpty(et_width.getText().toString())) {
                    ToastUtil.getInstance().showToast("请输入大单位商品的宽");
                    return;
                }
                if (StringUtils.isEmpty(et_height.getText().toString())) {
                    ToastUtil.getInstance().showToast("请输入大单位商品的高");
                    return;
                }
                // et_volume is filled only after length, width and height all parse, so this check
                // also fails when a dimension is not a number.
                if (StringUtils.isEmpty(et_volume.getText().toString())) {
                    ToastUtil.getInstance().showToast("请输入大单位商品的体积");
                    return;
                }
                if (StringUtils.isEmpty(et_weight.getText().toString())) {
                    ToastUtil.getInstance().showToast("请输入大单位商品的重量");
                    return;
                }
                if (StringUtils.isEmpty(et_price.getText().toString())) {
                    ToastUtil.getInstance().showToast("请输入大单位商品的价格");
                    return;
                }
                if (StringUtils.isEmpty(et_storage.getText().toString())) {
                    ToastUtil.getInstance().showToast("请输入大单位商品的库存");
                    return;
                }

                // The block is entered when any of small unit, small volume, weight, price or
                // storage is filled, and then all five become required; small volume fills itself
                // once all three small dimensions parse, so entering those alone also triggers
                // these checks.
                if(!StringUtils.isEmpty(smallUnitId)||!StringUtils.isEmpty(et_small_volume.getText().toString())||
                        !StringUtils.isEmpty(et_small_weight.getText().toString())||!StringUtils.isEmpty(et_small_price.getText().toString())||
                        !StringUtils.isEmpty(et_small_storage.getText().toString())){   //填了小单位，需要判断小单位
                    if (StringUtils.isEmpty(smallUnitId)) {
                        ToastUtil.getInstance().showToast("请选择商品的小单位");
                        return;
                    }

                    if (StringUtils.isEmpty(et_small_volume.getText().toString())) {
                        ToastUtil.getInstance().showToast("请输入小单位商品的体积");
                        return;
                    }
                    if (StringUtils.isEmpty(et_small_weight.getText().toString())) {
                        ToastUtil.getInstance().showToast("请输入小单位商品的重量");
                        return;
                    }
                    if (StringUtils.isEmpty(et_small_price.getText().toString())) {
                        ToastUtil.getInstance().showToast("请输入小单位商品的价格");
                        return;
                    }
                    if (StringUtils.isEmpty(et_small_storage.getText().toString())) {
                        ToastUtil.getInstance().showToast("请输入小单位商品的库存");
                        return;
                    }
                }

                // Reached only after every check above has passed.
                addCommodityToOwnShop();

                break;
            case R.id.rl_choose_bigunit:
                // Labels are built in unitBeanList order so the position returned by the popup
                // indexes back into the same list.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < unitBeanList.size(); i++) {
                    list.add(unitBeanList.get(i).getName());
                }
                new SelectUnitPopwindow(this, list, new SelectUnitPopwindow.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // Id, name, label and b_unit all come from the same entry; the spec label
                        // then puts s_unit first and prints a missing small unit as empty.
                        bigUnitId = unitBeanList.get(position).getId();
                        bigUnitName = unitBeanList.get(position).getName();
                        tv_unit.setText(unitBeanList.get(position).getName());
                        b_unit= unitBeanList.get(position).getName();
                        tv_guige_unit.setText((s_unit == null ? "" : s_unit)+"/"+b_unit);

                    }
                }).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_choose_smallunit:
                List<String> list1 = new ArrayList<>();
                for (int i = 0; i < unitBeanList.size(); i++) {
                    list1.add(unitBeanList.get(i).getName());
                }
                new SelectUnitPopwindow(this, list1, new SelectUnitPopwindow.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // Mirrors the large-unit picker; for example small "bottle" and large
                        // "case" give the label "bottle/case".
                        smallUnitId = unitBeanList.get(position).getId();
                        smallUnitName = unitBeanList.get(position).getName();
                        tv_small_unit.setText(unitBeanList.get(position).getName());

                        s_unit=unitBeanList.get(position).getName();
                        tv_guige_unit.setText(s_unit+"/"+(b_unit == null ? "" : b_unit));
                    }
                }).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_choose_pic:
                // The chosen image continues in onActivityResult under REQUEST_PICK_IMAGE.
                selectFromAlbum();
                break;
        }

    }

    /**
     * Recomputes both volumes on every edit; a set whose three fields are not all filled and
     * parsable keeps its current volume text.
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            calculate();
            calculate_Small();
        }
    }

    /**
     * 输入商品的宽、高、长 大单位后体积自己计算
     */

    void calculate(){
        // Volume is length × width × height divided by 1,000,000: 40, 30 and 25 give 30000 /
        // 1000000 = 0.03, shown through StringUtils.to4Float. If any field is empty the old volume
        // text stays, and text such as "1.2.3" makes the parse fail and return without a change.
        String heightStr = et_height.getText().toString();
        String lengthStr = et_length.getText().toString();
        String widthStr = et_width.getText().toString();

        if(StringUtils.isNotEmpty(widthStr)&&StringUtils.isNotEmpty(heightStr)&&StringUtils.isNotEmpty(lengthStr)){
            float f_height;
            float f_length;
            float f_width;
            try {
                f_height = Float.parseFloat(heightStr);
                f_length = Float.parseFloat(lengthStr);
                f_width = Float.parseFloat(widthStr);
            } catch (NumberFormatException e) {
                return;
            }
            float volume = (f_height*f_length*f_width)/1000000;
            // Logs each computed value at error level.
            Log.e("volume======",String.valueOf(volume));
            et_volume.setText(StringUtils.to4Float(volume));
        }
    }
    /**
     * 输入商品的宽、高、长  小单位后体 积自己计算
     */

    void calculate_Small(){
        // Same formula for the small-unit fields: 10, 5 and 4 give 200 / 1000000 = 0.0002.
        String heightStr = et_small_height.getText().toString();
        String lengthStr = et_small_length.getText().toString();
        String widthStr = et_small_width.getText().toString();

        if(StringUtils.isNotEmpty(widthStr)&&StringUtils.isNotEmpty(heightStr)&&StringUtils.isNotEmpty(lengthStr)){
            float f_height;
            float f_length;
            float f_width;
            try {
                f_height = Float.parseFloat(heightStr);
                f_length = Float.parseFloat(lengthStr);
                f_width = Float.parseFloat(widthStr);
            } catch (NumberFormatException e) {
                return;
            }
            float volume = (f_height*f_width*f_length)/1000000;

            et_small_volume.setText(StringUtils.to4Float(volume));
        }
    }

    /********************************************* 请求接口   *********************************************/

    void addCommodityToOwnShop() {
        try {
            // Shop and product fields go at the top level, and a units list follows with the large
            // unit always first.
            Map<String, Object> map = new HashMap<>();
            // operate 1 and an empty commodityId are sent for every add from this screen.
            map.put("operate", 1);
            map.put("shopId", shopId);
            map.put("shopName", shopName);
            map.put("commodityId", "");
            map.put("name", et_goods_name.getText().toString());  //商品名称
            map.put("pic", bitBase64);
            map.put("ShelfLife", et_expiretime.getText().toString());  //保质期
            // The first checked of froze, cold and normal sets both the label and the numeric
            // code; validation guarantees one is checked.
            if (rb_froze.isChecked()) {
                map.put("storageType", "冷冻");
                map.put("storage", 0);
            } else if (rb_cold.isChecked()) {
                map.put("storageType", "冷藏");
                map.put("storage", 1);
            } else if (rb_normal.isChecked()) {
                map.put("storageType", "常温");
                map.put("storage", 2);
            }

            List<Map<String, Object>> units = new ArrayList<>();
            // The large unit is always included, with isStock 1 and inventory taken from
            // et_storage.
            Map<String, Object> unit = new HashMap<>();
            unit.put("id", bigUnitId);
            unit.put("name", bigUnitName);
            unit.put("isStock", 1);   //是否进入库存
            unit.put("inventory", et_storage.getText().toString());
            // An empty spec sends ratio as the integer 1; otherwise the text, for example "12", is
            // sent as a string with the standard from et_guige_name.
            if(StringUtils.isEmpty(et_guige.getText().toString())){
                unit.put("ratio", 1);  //1大单位=?小单位的比例个数
                unit.put("standard", "");
            }else{
                unit.put("ratio", et_guige.getText().toString());  //1大单位=?小单位的比例个数
                unit.put("standard", et_guige_name.getText().toString());
            }

            unit.put("length", et_length.getText().toString());  //长
            unit.put("width", et_width.getText().toString());   //宽
            unit.put("height", et_height.getText().toString()); //高
            unit.put("weight", et_weight.getText().toString()); //重量
            unit.put("price", et_price.getText().toString());  //库存商品价格
            units.add(unit);

            Map<String, Object> unit2 = new HashMap<>();
            // After submit validation, this holds exactly when any of small unit, small volume,
            // weight, price or storage was filled, since those make storage and price required.
            if(StringUtils.isNotEmpty(et_small_storage.getText().toString())&&StringUtils.isNotEmpty(et_small_price.getText().toString())){

                unit2.put("id", smallUnitId);
                unit2.put("name", smallUnitName);
                unit2.put("isStock", 0);   //是否进入库存：暂不管
                unit2.put("inventory", et_small_storage.getText().toString());
                // The small unit's ratio is always the string "0", unlike the large unit's.
                unit2.put("ratio", "0");  //比例置成0，无小单位是就是0

                unit2.put("length", et_small_length.getText().toString());  //长
                unit2.put("width", et_small_width.getText().toString());   //宽
                unit2.put("height", et_small_height.getText().toString()); //高
                unit2.put("weight", et_small_weight.getText().toString()); //重量
                unit2.put("price", et_small_price.getText().toString());  //库存商品价格
                units.add(unit2);
            }

            map.put("units", units);

            // JsonUtil.JsonPost builds the body for the named method; ACTIVITY_POSTTYPE_ONE_KEY
            // makes onResponse treat the reply as the add result.
            String postStr = JsonUtil.JsonPost(mApplication, "addCommodityToOwnShop", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(postStr).build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);

        } catch (JSONException e) {
            // A JSONException while building the body only prints the stack trace; no request is
            // sent and no toast is shown.
            e.printStackTrace();
        }
    }

    void getUnitsOfCommodity() {
        try {

            // Sent with no parameters; ACTIVITY_POSTTYPE_TWO_KEY routes the reply to the unit-list
            // refill.
            String postStr = JsonUtil.JsonPost(mApplication, "getUnitsOfCommodity", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(postStr).build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both requests: a loading indicator appears in onBefore and is dismissed in
     * onAfter, and any failure shows one generic toast.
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
        public void inProgress(float progress) {

        }

        @Override
        public void onError(Request call, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

        @Override
        public void onResponse(int requestId, String response) {
            // requestId is the key passed to execute, which tells the add reply from the unit-list
            // reply.
            switch (requestId) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // The server's repMsg is shown whatever the result; only result 1 closes the
                    // screen, so other results leave the inputs for correction. A null bean or
                    // head shows nothing.
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean != null && headBean.getHead() != null) {
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        if (headBean.getHead().getResult() == 1) {
                            finish();
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    GetUnitsOfCommodity unitsOfCommodity = JsonUtil.getBean(response, GetUnitsOfCommodity.class);
                    if (unitsOfCommodity != null && unitsOfCommodity.getBody() != null) {
                        // The list is replaced only when a body is present, so an unparsable reply
                        // keeps the previous units.
                        unitBeanList.clear();
                        unitBeanList.addAll(unitsOfCommodity.getBody());
                    }
                    break;
            }
        }
    }

    /****************************************** 4.4及以上版本*****************************************/

    private void selectFromAlbum() {
        // Picks from external image media; the result returns under REQUEST_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE); // 打开相册
    }

    @TargetApi(19)
    private void handleImageOnKitKat(Intent data) {
        // Cleared first so values from an earlier pick do not carry over when this one fails.
        imagePath = null;
        imageUri = null;
        try {
            // A null data intent makes getData throw; the catch leaves imageUri null for the check
            // below.
            imageUri = data.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 未选择图片（如取消相册）时不继续处理
        if (imageUri == null) {
            return;
        }
        // Media document ids have the form "type:id", and the part after the colon becomes the _ID
        // selection, so "image:42" gives "_id=42".
        if (DocumentsContract.isDocumentUri(this, imageUri)) {
            String docId = DocumentsContract.getDocumentId(imageUri);
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.downloads.documents".equals(imageUri.getAuthority())) {
                // For the downloads provider the whole document id is parsed as a number and
                // appended to the public downloads content URI.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            imagePath = getImagePath(imageUri, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            imagePath = imageUri.getPath();
        }

        // The crop starts even when imagePath is null, since cropPhoto works from imageUri.
        cropPhoto();
    }

    /**
     * Android 4.4以下获取照片uri
     */
    private void handleImageBeforeKitKat(Intent data) {
        // Before KitKat the returned URI is queried directly without document handling.
        imageUri = data.getData();
        imagePath = getImagePath(imageUri, null);
        cropPhoto();
    }

    /**
     * 图片裁剪
     */
    private void cropPhoto() {
        // return-data is false, so the crop screen writes the image to this file's URI instead of
        // returning it in the intent; onActivityResult reads it back from outputUri.
        File file = (new FileStorage()).createCropFile();
        outputUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From API 24 the crop app is granted read access to imageUri through this flag.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        // Equal aspect values keep the crop frame square.
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 图片格式
        intent.putExtra("noFaceDetection", true); // 取消人脸识别
        startActivityForResult(intent, REQUEST_PICTURE_CUT); // 打开系统裁剪图片的界面
    }


    /**
     * 通过Uri和selection来获取真实的图片路径
     */
    private String getImagePath(Uri uri, String selection) {
        // Returns the DATA column of the first row, or null when the query gives no cursor or no
        // rows.
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE: // 打开相册
                // From KitKat the picker may return document URIs, which handleImageOnKitKat
                // resolves.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    handleImageOnKitKat(data);
                } else {
                    handleImageBeforeKitKat(data);
                }
                break;
            case REQUEST_PICTURE_CUT: // 裁剪图片
                try {
                    // The crop output is decoded from outputUri, and the stream is closed in
                    // finally even if decoding throws.
                    InputStream in = getContentResolver().openInputStream(outputUri);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    // An undecodable file leaves the previous picture and bitBase64 in place.
                    if (bitmap == null) {
                        break;
                    }
                    sv_goods_pic.setImageBitmap(bitmap); // 显示图片
                    sv_goods_pic.setImageURI(outputUri);
                    // A non-empty bitBase64 satisfies the picture check on submit.
                    bitBase64 = StringUtils.imgToBase64(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_PERMISSION: // 权限返回
                // Result code 1 closes the screen; any other result reopens the gallery.
                if (resultCode == 1) {
                    finish();
                } else {
                    selectFromAlbum();
                }
                break;
        }
    }


}
