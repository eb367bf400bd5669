/*
 * Shows one form that either creates a shop commodity or, when oType is 1, edits an existing one
 * passed in the intent as shopCommodityBean. On start it fetches the unit list and the
 * classification list over HTTP. In edit mode it fills the form from the bean and turns several
 * fields into tap targets that open GoodsAddDialog_ or SettingLimitDialog_. Values coming back to
 * onActivityResult are posted at once to single-field endpoints, while the submit button validates
 * the whole form and posts one payload through addCommodityToOwnShop or changeCommodityToOwnShop.
 * Every request goes through BaseCallback, which routes each reply by the Constants key given to
 * execute, and the postState flag blocks a second submit while one is pending.
 */
package com.melsania.cold.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.PickerView;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.SelectSortPopwindow;
import com.melsania.cold.Views.popwindow.SelectUnitPopwindow;
import com.melsania.cold.bean.GetUnitsOfCommodity;
import com.melsania.cold.bean.UnitBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetUserCommodityClassificationListBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.ShopCommodityBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DeviceUtils;
import com.melsania.cold.utils.FileStorage;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.permissions.PermissionsManager;
import com.melsania.cold.utils.permissions.PermissionsResultListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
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

/**
 * 添加商品 、 商品修改
 */
@EActivity(R.layout.activity_goods_manage_add)
public class GoodsManageAddActivity extends BaseActivity {
    /**
     * Application object handed to JsonUtil.JsonPost each time a request body is built; no other
     * use of it appears in this class.
     */
    @App
    AppContext mApplication;

    @ViewById
    Button btn_sure;

    @ViewById
    TextView et_goods_name;
    @ViewById
    EditText et_expiretime;
    @ViewById
    EditText et_guige;
    @ViewById
    RadioGroup layout_rg;
    @ViewById
    RadioButton rb_cold;
    @ViewById
    RadioButton rb_froze;
    @ViewById
    RadioButton rb_normal;

    @ViewById
    SimpleDraweeView sv_goods_pic;
    @ViewById
    RelativeLayout rl_limit;
    @ViewById
    TextView tv_limitL;
    @ViewById
    TextView tv_limitH;
    @ViewById
    EditText et_standard;
    @ViewById
    EditText et_goods_remark;
    @ViewById
    TextView tv_sort;
    @ViewById
    TextView tv_goods_type;
    @ViewById
    EditText et_length;
    @ViewById
    EditText et_width;
    @ViewById
    EditText et_height;
    /**
     * Read-only volume in cubic metres, written by calculate from the three big-unit dimensions.
     * Submit requires it to be non-empty, so it only passes once all three dimensions have parsed
     * as numbers at least once.
     */
    @ViewById
    TextView et_volume;
    @ViewById
    EditText et_weight;
    @ViewById
    EditText et_price;
    @ViewById
    TextView tv_unit;
    @ViewById
    EditText et_storage;
    @ViewById
    RelativeLayout layout_select_chaoma_unit;
    /**
     * Holds the auxiliary unit name: it is set to kg when the checkbox is ticked, filled from the
     * bean in edit mode, and its text becomes the chaomaUnit name in the edit payload.
     */
    @ViewById
    EditText tv_chaoma_unit;

    @ViewById
    EditText et_small_length;
    @ViewById
    EditText et_small_width;
    @ViewById
    EditText et_small_height;
    /**
     * Small-unit volume written by calculate_Small. A non-empty value here counts as small-unit
     * data, which makes the whole small-unit block mandatory on submit.
     */
    @ViewById
    TextView et_small_volume;
    @ViewById
    EditText et_small_weight;
    @ViewById
    EditText et_small_price;
    @ViewById
    TextView tv_small_unit;
    @ViewById
    EditText et_small_storage;
    @ViewById
    CheckBox cb_chaoma;
    /**
     * Auxiliary unit quantity. Submit requires it only while chaoma is 1, and both payloads send
     * it trimmed as the chaomaUnit info.
     */
    @ViewById
    EditText et_chaoma;
    /**
     * Label in the form small/big, built from the two unit names when either picker is used or
     * when getCommodityInfo loads a commodity.
     */
    @ViewById
    TextView tv_guige_unit;
    /**
     * Product code. It is typed freely when adding and is made non-focusable in edit mode.
     */
    @ViewById
    EditText tv_goods_num;

    /**
     * Auxiliary unit section. It is visible only while chaoma is 1, and both the checkbox handler
     * and getCommodityInfo toggle it.
     */
    @ViewById
    LinearLayout layout_chaoma;

    // 1 修改商品
    @Extra
    int oType;

    /**
     * Shop the commodity belongs to; it goes into both payloads. shopName is only sent when
     * adding, and the edit payload sends an empty shop name instead.
     */
    @Extra
    String shopId;
    @Extra
    String shopName;
    /**
     * Classification chosen in the sort picker. getCommodityInfo restores only the name, so in
     * edit mode classifiId stays null until the user picks a sort again.
     */
    private String classificationName;
    private String classifiId;
    /**
     * Brand id and name. showPinPaiDialog or getCommodityInfo sets them, and they are sent by both
     * payloads and by modifyCommodityBranch.
     */
    private String branchId;
    private String branch;
    /**
     * Names of the last picked big and small units. They are used only to build the tv_guige_unit
     * label, and each stays null until its own picker is used.
     */
    private String b_unit;
    private String s_unit;
    private String bigUnitName;
    private String smallUnitName;
    /**
     * Ids of the selected units. Submit always requires bigUnitId, and requires smallUnitId only
     * once any small-unit value is present.
     */
    private String bigUnitId;
    private String smallUnitId;
    /**
     * Ids of the loaded big and small units, set only by getCommodityInfo. onActivityResult passes
     * them to modifyPctUnitPriceInfo for request codes 107 and 108.
     */
    private String unitID;
    private String unitID_small;
    /**
     * Picture sent as pic. After a pick it is the Base64 of the cropped bitmap; in edit mode it
     * starts as whatever getPic returned, so an edit passes the picture check without a new pick.
     */
    private String bitBase64;
    /**
     * 1 while the auxiliary unit checkbox is on and 0 otherwise. chaoma_id and chaoma_name keep
     * their last values after the box is unchecked and are still sent in chaomaUnit.
     */
    private int chaoma;
    private int chaoma_id;
    private String chaoma_name;
    private String chaoma_info;

    /**
     * Units offered by both unit pickers. The TWO_KEY reply refills this list in place; until that
     * reply arrives the pickers show an empty list.
     */
    private List<UnitBean> unitBeanList = new ArrayList<>();
    /**
     * Classifications for the sort picker. A successful TEN_KEY reply replaces the whole list
     * object, and while it is empty a sort click only shows a toast.
     */
    private List<GetUserCommodityClassificationListBean.UserCommodityClassificationListBean> sortBeanList = new ArrayList<>();

    // 商品编辑需要传入
    private ShopCommodityBean shopAddCommodityBean = new ShopCommodityBean();

    /**
     * Picks the toolbar title from oType: 1 gives the edit title and any other value gives the add
     * title.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        if (oType == 1) {
            toolBarHelper.getToolBarTitleText().setText("修改商品");
        } else {
            toolBarHelper.getToolBarTitleText().setText("添加商品");
        }
    }

    /**
     * Runs once the views are bound. Both list fetches are asynchronous, so a picker opened before
     * their replies sees empty lists. The watchers are attached before getCommodityInfo fills the
     * dimension fields, so loading a commodity already recomputes both volumes through them.
     */
    @AfterViews
    void init() {
        // 获取商品所有单位
        getUnitsOfCommodity();
        // 获取商品分类
        getUserCommodityClassificationList();
        et_length.addTextChangedListener(new EditChangedListener());
        et_width.addTextChangedListener(new EditChangedListener());
        et_height.addTextChangedListener(new EditChangedListener());
        et_small_length.addTextChangedListener(new EditChangedListener());
        et_small_width.addTextChangedListener(new EditChangedListener());
        et_small_height.addTextChangedListener(new EditChangedListener());

        // 隐藏光标
        et_expiretime.setCursorVisible(false);
        et_goods_name.setCursorVisible(false);
        tv_goods_num.setCursorVisible(false);
        et_price.setCursorVisible(false);
        et_goods_remark.setCursorVisible(false);


        // 修改信息
        if (oType == 1) {
            // Edit mode replaces the empty default bean with the one from the intent, then
            // getCommodityInfo copies it into the form before the fields are locked.
            shopAddCommodityBean = (ShopCommodityBean) getIntent().getSerializableExtra("shopCommodityBean");
            getCommodityInfo();

            // Non-focusable fields cannot be typed into, so taps reach onClick, which in edit mode
            // opens GoodsAddDialog_; the new value comes back through onActivityResult and is
            // posted on its own.
            tv_goods_num.setFocusable(false);
            tv_goods_num.setFocusableInTouchMode(false);
            et_expiretime.setFocusable(false);
            et_expiretime.setFocusableInTouchMode(false);
            et_goods_name.setFocusable(false);
            et_goods_name.setFocusableInTouchMode(false);
            et_price.setFocusable(false);
            et_price.setFocusableInTouchMode(false);
            et_goods_remark.setFocusable(false);
            et_goods_remark.setFocusableInTouchMode(false);


        }
    }

    /**
     * True while a submit may be sent. Both submit methods set it false only after the JSON body
     * is built, so a JSONException leaves it true; SubmitCallback.onAfter sets it back.
     */
    private boolean postState = true;

    /**
     * One handler for every listed view, branching by id. Several branches act only when oType is
     * 1, because in add mode those fields are typed inline and sent with the full submit.
     */
    @Click({R.id.tv_sort, R.id.btn_sure, R.id.layout_sort, R.id.rl_choose_bigunit, R.id.rl_choose_smallunit, R.id.sv_goods_pic,
            R.id.et_price, R.id.et_small_price, R.id.et_expiretime, R.id.rl_limit, R.id.tv_goods_type, R.id.cb_chaoma, R.id.et_goods_remark,
            R.id.layout_goods_remark
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_type:
                // Choosing a brand starts with a fetch. The picker dialog opens only when the
                // FOUR_KEY reply arrives in BaseCallback.
                getUserCommodityBranchList();
                break;
            case R.id.cb_chaoma:
                // Ticking the box starts the auxiliary unit with a fixed default id and the name
                // kg. Unticking only sets chaoma to 0 and hides the section, leaving the id and
                // name as they were.
                if (cb_chaoma.isChecked()) {
                    chaoma = 1;
                    chaoma_id = 28;
                    chaoma_name = "kg";
                    tv_chaoma_unit.setText("kg");
                    layout_chaoma.setVisibility(View.VISIBLE);
                } else {
                    chaoma = 0;
                    layout_chaoma.setVisibility(View.GONE);
                }
                break;
            case R.id.et_expiretime:
                // 修改保质期
                if (oType == 1) {
                    // selectType tells GoodsAddDialog_ which value is being edited. Request code
                    // 105 sends the result to modifyCommodityShelfLife and into et_expiretime.
                    Intent intent = new Intent(GoodsManageAddActivity.this, GoodsAddDialog_.class);
                    intent.putExtra("selectType", 2);
                    startActivityForResult(intent, 105);
                }
                break;
            case R.id.btn_sure:

                // Checks run in a fixed order and stop at the first failure with a toast, so each
                // tap shows at most one message. Name and shelf life are checked first, then
                // storage type, picture, big unit and its fields, then both thresholds.
                if (StringUtils.isEmpty(et_goods_name.getText().toString())) {
                    ToastUtil.getInstance().showToast("请填写商品的名称");
                    return;
                }
                if (StringUtils.isEmpty(et_expiretime.getText().toString())) {
                    ToastUtil.getInstance().showToast("请填写保质期");
                    return;
                }
                if (!rb_froze.isChecked() && !rb_cold.isChecked() && !rb_normal.isChecked()) {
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
                // et_volume is never typed by the user. It becomes non-empty only after calculate
                // has parsed all three big-unit dimensions.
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
                // Both thresholds are filled only from SettingLimitDialog_ under request code 101
                // in add mode, or from the bean in edit mode.
                if (StringUtils.isEmpty(tv_limitL.getText().toString())) {
                    ToastUtil.getInstance().showToast("请输入阈值");
                    return;
                }
                if (StringUtils.isEmpty(tv_limitH.getText().toString())) {
                    ToastUtil.getInstance().showToast("请输入阈值");
                    return;
                }

                // 填了任一小单位信息时，小单位信息必须完整
                if (StringUtils.isEmpty(smallUnitId) && StringUtils.isEmpty(et_small_volume.getText().toString()) && StringUtils.isEmpty(et_small_weight.getText().toString())
                        && StringUtils.isEmpty(et_small_price.getText().toString()) && StringUtils.isEmpty(et_small_storage.getText().toString())) {
                } else {
                    // Once any small-unit value exists, every small-unit value and the ratio in
                    // et_guige become mandatory. The small volume is computed, so filling all
                    // three small dimensions is enough to start these checks.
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
                    if (StringUtils.isEmpty(et_guige.getText().toString())) {
                        ToastUtil.getInstance().showToast("请输入商品规格数");
                        return;
                    }
                }

                // The auxiliary quantity is required only while the checkbox is on; with chaoma 0
                // an empty et_chaoma is accepted.
                if (chaoma == 1) {
                    if (StringUtils.isEmpty(et_chaoma.getText().toString())) {
                        ToastUtil.getInstance().showToast("请输入辅助单位数量");
                        return;
                    }
                }

                // 手动修改商品---------
                if (oType == 1) {
                    // Edit and add build different payloads with different operate values, but
                    // both post to the same endpoint name and end in SubmitCallback.
                    changeCommodityToOwnShop();
                }
                // 商品添加
                else {
                    addCommodityToOwnShop();
                }
                break;
            case R.id.layout_goods_remark:
            case R.id.et_goods_remark:
                // Remark edits in edit mode go through GoodsAddDialog_ with selectType 5. Request
                // code 109 then posts the text through modifyCommodityRemarks.
                if (oType == 1) {
                    Intent intent = new Intent(GoodsManageAddActivity.this, GoodsAddDialog_.class);
                    intent.putExtra("selectType", 5);
                    startActivityForResult(intent, 109);
                }
                break;
            case R.id.et_price:
                // 大单位价格修改
                if (oType == 1) {
                    // Big-unit and small-unit prices both use selectType 4. The request code, 107
                    // or 108, decides whether unitID or unitID_small is sent with the new price.
                    Intent intent = new Intent(GoodsManageAddActivity.this, GoodsAddDialog_.class);
                    intent.putExtra("selectType", 4);
                    startActivityForResult(intent, 107);
                }
                break;
            case R.id.et_small_price:
                // 小单位价格修改
                if (oType == 1) {
                    Intent intent = new Intent(GoodsManageAddActivity.this, GoodsAddDialog_.class);
                    intent.putExtra("selectType", 4);
                    startActivityForResult(intent, 108);
                }
                break;
            case R.id.layout_sort:
            case R.id.tv_sort:
                // The picker needs at least one classification. An empty list, including before
                // the TEN_KEY reply arrives, shows a toast and opens nothing.
                if (sortBeanList.size() == 0) {
                    ToastUtil.getInstance().showToast("请添加商品分类");
                    return;
                }
                List<String> s = new ArrayList<>();
                for (int i = 0; i < sortBeanList.size(); i++) {
                    s.add(sortBeanList.get(i).getClassification());
                }
                // Popup positions match sortBeanList indexes because the name list is built in the
                // same order. In edit mode the pick is also posted at once through
                // modifyCommodityClassification, apart from any later submit.
                SelectSortPopwindow sortPopwindow = new SelectSortPopwindow(this, s, new SelectSortPopwindow.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        classificationName = sortBeanList.get(position).getClassification();
                        classifiId = sortBeanList.get(position).getId();
                        tv_sort.setText(sortBeanList.get(position).getClassification());

                        // 如果是修改商品
                        if (oType == 1) {
                            modifyCommodityClassification(shopAddCommodityBean.getCommodityId(), sortBeanList.get(position).getId(), sortBeanList.get(position).getClassification());
                        }
                    }
                });
                sortPopwindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

                break;
            case R.id.rl_choose_bigunit:
                // The name list follows unitBeanList order, so a popup position indexes straight
                // into it. With small unit 瓶 and big unit 箱 the label reads 瓶/箱; if no small unit
                // has been picked yet, Java string concatenation gives null/箱.
                List<String> unitList = new ArrayList<>();
                for (int i = 0; i < unitBeanList.size(); i++) {
                    unitList.add(unitBeanList.get(i).getName());
                }
                SelectUnitPopwindow selectUnitPopwindow = new SelectUnitPopwindow(this, unitList, new SelectUnitPopwindow.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        bigUnitId = unitBeanList.get(position).getId();
                        bigUnitName = unitBeanList.get(position).getName();
                        tv_unit.setText(unitBeanList.get(position).getName());
                        b_unit = unitBeanList.get(position).getName();
                        tv_guige_unit.setText(s_unit + "/" + b_unit);
                    }
                });
                selectUnitPopwindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_choose_smallunit:

                // Same as the big-unit picker but fills the small-unit fields. The label is
                // rebuilt with this unit's name before the slash.
                List<String> units = new ArrayList<>();
                for (int i = 0; i < unitBeanList.size(); i++) {
                    units.add(unitBeanList.get(i).getName());
                }
                SelectUnitPopwindow popwindow = new SelectUnitPopwindow(this, units, new SelectUnitPopwindow.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        smallUnitId = unitBeanList.get(position).getId();
                        smallUnitName = unitBeanList.get(position).getName();
                        tv_small_unit.setText(unitBeanList.get(position).getName());
                        s_unit = unitBeanList.get(position).getName();
                        tv_guige_unit.setText(s_unit + "/" + b_unit);
                    }
                });
                popwindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                break;

            case R.id.rl_limit:
                // 修改阈值
                if (oType == 1) {
                    // In edit mode SettingLimitDialog_ gets the commodity id under request code
                    // 102, and onActivityResult then finishes this screen with RESULT_OK. In add
                    // mode oType 1 is passed and code 101 brings limitL and limitH back into the
                    // form.
                    Intent intent = new Intent(GoodsManageAddActivity.this, SettingLimitDialog_.class);
                    intent.putExtra("commodityId", shopAddCommodityBean.getCommodityId());
                    startActivityForResult(intent, 102);
                }
                // 添加商品
                else {
                    Intent intent = new Intent(GoodsManageAddActivity.this, SettingLimitDialog_.class);
                    intent.putExtra("oType", 1);
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.sv_goods_pic:
                // 获取读写存储的权限
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                        this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        },

                        new PermissionsResultListener() {
                            // Runs once the storage permissions are held. In edit mode a
                            // GoodsAddDialog_ with selectType 0 comes first, and request code 103
                            // opens the album unless it returns 100. In add mode the album opens
                            // directly.
                            @Override
                            public void onGranted() {
                                if (oType == 1) {
                                    Intent it = new Intent(GoodsManageAddActivity.this, GoodsAddDialog_.class);
                                    it.putExtra("selectType", 0);
                                    startActivityForResult(it, 103);
                                } else {
                                    selectFromAlbum();
                                }
                            }

                            // A denial does nothing, and the current picture stays as it is.
                            @Override
                            public void onDenied(String permission) {
                            }
                        },
                        "");
                break;
        }
    }

    /**
     * 获取商品推荐品牌
     */
    private void getUserCommodityBranchList() {

        try {

            // The request has no parameters. Its FOUR_KEY reply is parsed into beans whose
            // getBranch values fill showPinPaiDialog.
            String jsonPost = JsonUtil.JsonPost(mApplication, "getUserCommodityBranchList", null);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 商品端修改商品推荐品牌
     */
    private void modifyCommodityBranch() {

        // Called only in edit mode from the brand dialog. It sends the brand just stored in
        // branchId and branch, and its FIVE_KEY reply only shows the server message.
        if (shopAddCommodityBean == null) {
            return;
        }

        try {

            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("commodityId", shopAddCommodityBean.getCommodityId());
            paramsMap.put("branchId", branchId);
            paramsMap.put("branch", branch);

            String jsonPost = JsonUtil.JsonPost(mApplication, "modifyCommodityBranch", paramsMap);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取商品所有单位
     */
    void getUnitsOfCommodity() {

        try {

            // The TWO_KEY reply clears and refills unitBeanList, which both unit pickers read.
            String jsonPost = JsonUtil.JsonPost(mApplication, "getUnitsOfCommodity", null);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()
                    .execute(new GoodsManageAddActivity.BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加商品
     */
    void addCommodityToOwnShop() {

        // Tapping submit again while a request is pending shows a toast and sends nothing.
        if (!postState) {
            ToastUtil.getInstance().showToast("请不要重复提交信息");
            return;
        }

        try {
            Map<String, Object> paramsMap = new HashMap<>();
            // operate 1 marks a new commodity, with an empty commodityId. changeCommodityToOwnShop
            // sends operate 3 with the loaded id.
            paramsMap.put("operate", 1);
            paramsMap.put("shopId", shopId);
            paramsMap.put("shopName", shopName);
            paramsMap.put("productCode", tv_goods_num.getText().toString());
            paramsMap.put("commodityId", "");
            paramsMap.put("classification", classificationName);
            paramsMap.put("classifiId", classifiId);
            paramsMap.put("branchId", branchId);
            paramsMap.put("branch", branch);
            paramsMap.put("name", et_goods_name.getText().toString());
            paramsMap.put("pic", bitBase64);
            paramsMap.put("limitL", tv_limitL.getText().toString());
            paramsMap.put("limitH", tv_limitH.getText().toString());
            paramsMap.put("ShelfLife", et_expiretime.getText().toString());
            paramsMap.put("standard", et_standard.getText().toString());
            paramsMap.put("remark", et_goods_remark.getText().toString());

            // The text label goes under storageType and the number under storage: 0 frozen, 1
            // chilled, 2 room temperature, matching the switch in getCommodityInfo. Validation has
            // already ensured one button is checked.
            if (rb_froze.isChecked()) {
                paramsMap.put("storageType", "冷冻");
                paramsMap.put("storage", 0);
            } else if (rb_cold.isChecked()) {
                paramsMap.put("storageType", "冷藏");
                paramsMap.put("storage", 1);
            } else if (rb_normal.isChecked()) {
                paramsMap.put("storageType", "常温");
                paramsMap.put("storage", 2);
            }
            paramsMap.put("chaoma", chaoma);

            // chaomaUnit is sent even when chaoma is 0. It then carries the last chosen id and
            // name, or 0 and null if the box was never ticked.
            Map<String, Object> chaomaMap = new HashMap<>();
            chaomaMap.put("id", chaoma_id);
            chaomaMap.put("name", chaoma_name);
            chaomaMap.put("info", et_chaoma.getText().toString().trim());
            paramsMap.put("chaomaUnit", chaomaMap);
            List<Object> unitMap = new ArrayList<>();

            // The big unit is always the first entry and is marked isStock 1. Its ratio falls back
            // to 1 when et_guige is empty, and the dimensions are sent as typed in centimetres.
            Map<String, Object> unitMap_ = new HashMap<>();
            unitMap_.put("id", bigUnitId);
            unitMap_.put("name", bigUnitName);
            unitMap_.put("isStock", 1);
            unitMap_.put("inventory", et_storage.getText().toString());

            if (StringUtils.isEmpty(et_guige.getText().toString())) {
                unitMap_.put("ratio", 1);
            } else {
                unitMap_.put("ratio", et_guige.getText().toString());
            }
            unitMap_.put("length", et_length.getText().toString());
            unitMap_.put("width", et_width.getText().toString());
            unitMap_.put("height", et_height.getText().toString());
            unitMap_.put("weight", et_weight.getText().toString());
            unitMap_.put("price", et_price.getText().toString());
            unitMap.add(unitMap_);

            Map<String, Object> unitMap_1 = new HashMap<>();

            // The small unit is added only when both its storage and its price are filled, so an
            // add without small-unit data sends a one-entry units list. It is marked isStock 0
            // with ratio "0".
            if (StringUtils.isNotEmpty(et_small_storage.getText().toString()) && StringUtils.isNotEmpty(et_small_price.getText().toString())) {

                unitMap_1.put("id", smallUnitId);
                unitMap_1.put("name", smallUnitName);
                unitMap_1.put("isStock", 0);
                unitMap_1.put("inventory", et_small_storage.getText().toString());
                unitMap_1.put("ratio", "0");
                unitMap_1.put("length", et_small_length.getText().toString());
                unitMap_1.put("width", et_small_width.getText().toString());
                unitMap_1.put("height", et_small_height.getText().toString());
                unitMap_1.put("weight", et_small_weight.getText().toString());
                unitMap_1.put("price", et_small_price.getText().toString());

                unitMap.add(unitMap_1);
            }


            paramsMap.put("units", unitMap);

            String jsonPost = JsonUtil.JsonPost(mApplication, "addCommodityToOwnShop", paramsMap);
            // From here until SubmitCallback.onAfter further submits are refused. The 30000 ms
            // connect timeout applies only to this request.
            postState = false;

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()
                    .connTimeOut(30000)
                    .execute(new SubmitCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a brand bottom sheet on dialog_pinpai_selector; a null list shows nothing.
     * setCancelable(false) means only its cancel and select buttons close it.
     */
    private void showPinPaiDialog(final List<GetUserCommodityClassificationListBean.UserCommodityClassificationListBean> list) {
        if (list == null) {
            return;
        }
        final Dialog dialog = new Dialog(GoodsManageAddActivity.this, R.style.Dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pinpai_selector);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window width is set to the device width from DeviceUtils, so the sheet spans the
        // whole screen.
        lp.width = DeviceUtils.getWidth(GoodsManageAddActivity.this);
        dialogWindow.setAttributes(lp);

        final PickerView pv = (PickerView) dialog.findViewById(R.id.pv);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PickerView index maps back into list, whose order pinpaiList mirrors. In
                // edit mode the chosen brand is posted at once through modifyCommodityBranch.
                com.melsania.cold.bean.jsonbean.GetUserCommodityClassificationListBean.UserCommodityClassificationListBean bean = list.get(pv.getSelected());

                branchId = bean.getId();
                branch = bean.getBranch();
                tv_goods_type.setText(branch);
                if (oType == 1) {
                    modifyCommodityBranch();
                }

                dialog.dismiss();
            }
        });

        ArrayList<String> pinpaiList = new ArrayList<>();
        for (com.melsania.cold.bean.jsonbean.GetUserCommodityClassificationListBean.UserCommodityClassificationListBean bean : list) {
            pinpaiList.add(bean.getBranch());
        }

        pv.setData(pinpaiList);
        // Selection starts at the first brand, so pressing select without scrolling picks list
        // entry 0.
        pv.setSelected(0);
        pv.setCanScroll(true);
        dialog.show();
    }


    /**
     * 获取商品详情
     */
    @SuppressLint("SetTextI18n")
    void getCommodityInfo() {

        // Copies shopAddCommodityBean into the form without any request. It also restores the
        // state that submit checks, such as bitBase64, bigUnitId, the brand fields and chaoma.
        et_goods_name.setText(shopAddCommodityBean.getName());
        tv_goods_num.setText(shopAddCommodityBean.getProductCode());
        tv_goods_type.setText(shopAddCommodityBean.getBranch());
        branch = shopAddCommodityBean.getBranch();
        branchId = shopAddCommodityBean.getBranchId();
        tv_limitL.setText(shopAddCommodityBean.getLimitL());
        tv_limitH.setText(shopAddCommodityBean.getLimitH());
        et_expiretime.setText(shopAddCommodityBean.getShelfLife() + "");
        sv_goods_pic.setImageURI(shopAddCommodityBean.getPic());
        bitBase64 = shopAddCommodityBean.getPic();
        et_standard.setText(shopAddCommodityBean.getStandard());
        // Any value other than 1 is normalised to 0 and hides the auxiliary section. getChaomaUnit
        // is read only when the value is 1.
        chaoma = shopAddCommodityBean.getChaoma();
        et_goods_remark.setText(shopAddCommodityBean.getRemark());
        tv_sort.setText(shopAddCommodityBean.getClassification());
        classificationName = shopAddCommodityBean.getClassification();
        if (chaoma == 1) {
            cb_chaoma.setChecked(true);
            layout_chaoma.setVisibility(View.VISIBLE);
            chaoma_id = shopAddCommodityBean.getChaomaUnit().getId();
            chaoma_info = shopAddCommodityBean.getChaomaUnit().getInfo();
            et_chaoma.setText(shopAddCommodityBean.getChaomaUnit().getInfo());
            tv_chaoma_unit.setText(shopAddCommodityBean.getChaomaUnit().getName());
            chaoma_name = shopAddCommodityBean.getChaomaUnit().getName();
        } else {
            chaoma = 0;
            layout_chaoma.setVisibility(View.GONE);
        }


        // Storage types 0, 1 and 2 check the frozen, chilled and room-temperature buttons. Any
        // other value leaves the group unchecked, which submit then rejects.
        switch (shopAddCommodityBean.getStorageType()) {
            case 0:
                layout_rg.check(R.id.rb_froze);
                break;
            case 1:
                layout_rg.check(R.id.rb_cold);
                break;
            case 2:
                layout_rg.check(R.id.rb_normal);
                break;
        }

        // Each pass reads only entries 0 and 1, so the result does not depend on the loop index.
        // An empty units list skips the block and leaves every unit field empty.
        for (int i = 0; i < shopAddCommodityBean.getUnits().size(); i++) {
            if (shopAddCommodityBean.getUnits().size() > 1) {
                int type1 = shopAddCommodityBean.getUnits().get(0).getType();
                int type2 = shopAddCommodityBean.getUnits().get(1).getType();

                // 米换算为厘米
                double length1_or_2 = Float.parseFloat(shopAddCommodityBean.getUnits().get(0).getLength()) * 100;
                // Each stored dimension is multiplied by 100 and later cut by the int cast: 0.5
                // becomes 50, while 0.355 becomes 35.5 and then 35, losing the fraction.
                double width1_or_2 = Float.parseFloat(shopAddCommodityBean.getUnits().get(0).getWidth()) * 100;
                double height1_or_2 = Float.parseFloat(shopAddCommodityBean.getUnits().get(0).getHeight()) * 100;

                double length2_or_2 = Float.parseFloat(shopAddCommodityBean.getUnits().get(1).getLength()) * 100;
                float width2_or_2 = Float.parseFloat(shopAddCommodityBean.getUnits().get(1).getWidth()) * 100;
                float height2_or_2 = Float.parseFloat(shopAddCommodityBean.getUnits().get(1).getHeight()) * 100;


                // The entry with the smaller type fills the big-unit fields and the other fills
                // the small ones; each if block places one entry. With types 1 and 12, entry 0 is
                // big and entry 1 small, et_guige ends as 1 and the label ends as small/big. With
                // equal types both go to the small fields, the second overwriting the first, and
                // the big fields stay empty.
                if (type1 < type2) {
                    et_length.setText((int) length1_or_2 + "");
                    et_width.setText((int) width1_or_2 + "");
                    et_height.setText((int) height1_or_2 + "");
                    et_weight.setText(shopAddCommodityBean.getUnits().get(0).getWeight());
                    et_price.setText(shopAddCommodityBean.getUnits().get(0).getOriginalPrice());
                    bigUnitId = shopAddCommodityBean.getUnits().get(0).getId();
                    unitID = shopAddCommodityBean.getUnits().get(0).getId();
                    bigUnitName = shopAddCommodityBean.getUnits().get(0).getName();
                    et_storage.setText(String.valueOf(shopAddCommodityBean.getUnits().get(0).getInventory()));
                    tv_unit.setText(shopAddCommodityBean.getUnits().get(0).getName());
                    tv_guige_unit.setText(shopAddCommodityBean.getUnits().get(0).getName() + "/" + shopAddCommodityBean.getUnits().get(1).getName());
                    et_guige.setText(type1 + "");
                    // calculate and calculate_Small are also called directly here, even though the
                    // watchers already fire on each setText above.
                    calculate();
                } else {
                    et_small_length.setText((int) length1_or_2 + "");
                    et_small_width.setText((int) width1_or_2 + "");
                    et_small_height.setText((int) height1_or_2 + "");
                    et_small_weight.setText(shopAddCommodityBean.getUnits().get(0).getWeight());
                    et_small_price.setText(shopAddCommodityBean.getUnits().get(0).getOriginalPrice());
                    smallUnitId = shopAddCommodityBean.getUnits().get(0).getId();
                    unitID_small = shopAddCommodityBean.getUnits().get(0).getId();
                    smallUnitName = shopAddCommodityBean.getUnits().get(0).getName();
                    et_small_storage.setText(String.valueOf(shopAddCommodityBean.getUnits().get(0).getInventory()));
                    tv_small_unit.setText(shopAddCommodityBean.getUnits().get(0).getName());
                    tv_guige_unit.setText(shopAddCommodityBean.getUnits().get(1).getName() + "/" + shopAddCommodityBean.getUnits().get(0).getName());
                    et_guige.setText(type2 + "");
                    calculate_Small();
                }

                if (type2 < type1) {
                    et_length.setText((int) length2_or_2 + "");
                    et_width.setText((int) width2_or_2 + "");
                    et_height.setText((int) height2_or_2 + "");
                    et_weight.setText(shopAddCommodityBean.getUnits().get(1).getWeight());
                    et_price.setText(shopAddCommodityBean.getUnits().get(1).getOriginalPrice());
                    bigUnitId = shopAddCommodityBean.getUnits().get(1).getId();
                    bigUnitName = shopAddCommodityBean.getUnits().get(1).getName();
                    unitID = shopAddCommodityBean.getUnits().get(1).getId();
                    et_storage.setText(String.valueOf(shopAddCommodityBean.getUnits().get(1).getInventory()));
                    tv_unit.setText(shopAddCommodityBean.getUnits().get(1).getName());
                    tv_guige_unit.setText(shopAddCommodityBean.getUnits().get(0).getName() + "/" + shopAddCommodityBean.getUnits().get(1).getName());
                    et_guige.setText(type2 + "");
                    calculate();
                } else {
                    et_small_length.setText((int) length2_or_2 + "");
                    et_small_width.setText((int) width2_or_2 + "");
                    et_small_height.setText((int) height2_or_2 + "");
                    et_small_weight.setText(shopAddCommodityBean.getUnits().get(1).getWeight());
                    et_small_price.setText(shopAddCommodityBean.getUnits().get(1).getOriginalPrice());
                    smallUnitId = shopAddCommodityBean.getUnits().get(1).getId();
                    smallUnitName = shopAddCommodityBean.getUnits().get(1).getName();
                    unitID_small = shopAddCommodityBean.getUnits().get(1).getId();
                    et_small_storage.setText(String.valueOf(shopAddCommodityBean.getUnits().get(1).getInventory()));
                    tv_small_unit.setText(shopAddCommodityBean.getUnits().get(1).getName());
                    tv_guige_unit.setText(shopAddCommodityBean.getUnits().get(1).getName() + "/" + shopAddCommodityBean.getUnits().get(0).getName());
                    et_guige.setText(type1 + "");
                    calculate_Small();

                }
            } else {
                // A lone unit is always treated as the big unit. et_guige gets its type and the
                // label gets just its name; the small-unit fields stay empty, so submit skips the
                // small-unit checks.
                int type = shopAddCommodityBean.getUnits().get(0).getType();
                double length = Float.parseFloat(shopAddCommodityBean.getUnits().get(0).getLength()) * 100;
                double width = Float.parseFloat(shopAddCommodityBean.getUnits().get(0).getWidth()) * 100;
                double height = Float.parseFloat(shopAddCommodityBean.getUnits().get(0).getHeight()) * 100;
                et_length.setText((int) length + "");
                et_width.setText((int) width + "");
                et_height.setText((int) height + "");
                et_weight.setText(shopAddCommodityBean.getUnits().get(0).getWeight());

                et_price.setText(shopAddCommodityBean.getUnits().get(0).getOriginalPrice());
                bigUnitId = shopAddCommodityBean.getUnits().get(0).getId();
                tv_unit.setText(shopAddCommodityBean.getUnits().get(0).getName());
                unitID = shopAddCommodityBean.getUnits().get(0).getId();
                et_storage.setText(String.valueOf(shopAddCommodityBean.getUnits().get(0).getInventory()));
                tv_guige_unit.setText(shopAddCommodityBean.getUnits().get(0).getName());
                et_guige.setText(type + "");
                calculate();
            }
        }
    }

    /**
     * 修改商品
     */
    void changeCommodityToOwnShop() {

        // Same double-submit guard as addCommodityToOwnShop, sharing the postState flag.
        if (!postState) {
            ToastUtil.getInstance().showToast("请不要重复提交信息");
            return;
        }

        try {

            // Builds a typed AddGoodsRequestBody instead of a map, with operate 3, the loaded
            // commodityId and an empty shop name. The endpoint name is the same as for adding.
            AddGoodsRequestBody body = new AddGoodsRequestBody();
            body.setOperate(3);
            body.setShopId(shopId);
            body.setShopName("");
            body.setClassifiId(classifiId);
            body.setCommodityId(shopAddCommodityBean.getCommodityId());
            body.branchId = branchId;
            body.branch = branch;
            body.setName(et_goods_name.getText().toString().trim());
            body.setPic(bitBase64);
            body.setShelfLife(et_expiretime.getText().toString().trim());
            body.setLimitL(tv_limitL.getText().toString().trim());
            body.setLimitH(tv_limitH.getText().toString().trim());
            body.setStandard(et_standard.getText().toString().trim());
            body.setRemark(et_goods_remark.getText().toString().trim());
            body.setChaoma(chaoma);
            // The classification name is read back from the tv_sort label, which either
            // getCommodityInfo or the sort picker has filled.
            body.setClassification(tv_sort.getText().toString().trim());
            body.setProductCode(tv_goods_num.getText().toString().trim());

            // Here the text goes into storage and the number into storageType, the reverse of the
            // keys that addCommodityToOwnShop uses.
            if (rb_froze.isChecked()) {
                body.setStorage("冷冻");
                body.setStorageType(0);
            } else if (rb_cold.isChecked()) {
                body.setStorage("冷藏");
                body.setStorageType(1);
            } else if (rb_normal.isChecked()) {
                body.setStorage("常温");
                body.setStorageType(2);
            }

            // The auxiliary id is sent as text, and its name comes from tv_chaoma_unit rather than
            // chaoma_name, so whatever is typed there is what is sent.
            body.chaomaUnit = new ChaomaUnit();
            body.chaomaUnit.setId(chaoma_id + "");
            body.chaomaUnit.setName(tv_chaoma_unit.getText().toString().trim());
            body.chaomaUnit.setInfo(et_chaoma.getText().toString().trim());
            body.units = new ArrayList<>();

            // The big unit name comes from the tv_unit text, while the small unit below uses
            // smallUnitName. The ratio default and the rule for including a small unit match the
            // add payload.
            Unit unit = new Unit();
            unit.setId(bigUnitId);
            unit.setName(tv_unit.getText().toString().trim());
            unit.setIsStock(1);
            unit.setInventory(et_storage.getText().toString().trim());
            if (StringUtils.isEmpty(et_guige.getText().toString())) {
                unit.setRatio("1");
            } else {
                unit.setRatio(et_guige.getText().toString().trim());
            }
            unit.setLength(et_length.getText().toString().trim());
            unit.setWidth(et_width.getText().toString().trim());
            unit.setHeight(et_height.getText().toString().trim());
            unit.setWeight(et_weight.getText().toString().trim());
            unit.setPrice(et_price.getText().toString().trim());
            body.units.add(unit);

            if (StringUtils.isNotEmpty(et_small_storage.getText().toString()) && StringUtils.isNotEmpty(et_small_price.getText().toString())) {

                Unit smallUnit = new Unit();
                smallUnit.setId(smallUnitId);
                smallUnit.setName(smallUnitName);
                smallUnit.setIsStock(0);
                smallUnit.setInventory(et_small_storage.getText().toString().trim());
                smallUnit.setRatio("0");
                smallUnit.setLength(et_small_length.getText().toString().trim());
                smallUnit.setWidth(et_small_width.getText().toString().trim());
                smallUnit.setHeight(et_small_height.getText().toString().trim());
                smallUnit.setWeight(et_small_weight.getText().toString().trim());
                smallUnit.setPrice(et_small_price.getText().toString().trim());
                body.units.add(smallUnit);
            }

            String jsonPost = JsonUtil.JsonPost(mApplication, "addCommodityToOwnShop", body);
            // postState is cleared only after the body is built, as in addCommodityToOwnShop;
            // SubmitCallback restores it.
            postState = false;

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()

                    .connTimeOut(30000)
                    .execute(new SubmitCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 修改个人商品的图片
     */
    void modifyCOmmodityPic(String commodityId, String pic) {

        // Sends the id under cId rather than commodityId, together with the new Base64 picture.
        // onActivityResult calls it right after a crop in edit mode, and the reply is handled
        // under THREE_KEY.
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("cId", commodityId);
            paramsMap.put("pic", pic);

            String jsonPost = JsonUtil.JsonPost(mApplication, "modifyCOmmodityPic", paramsMap);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()

                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 修改个人商品名称
     */
    void modifyCommodityName(String commodityId, String classification) {

        // The second argument goes under the classification key. onActivityResult passes the new
        // name here for request code 104.
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("commodityId", commodityId);
            paramsMap.put("classification", classification);

            String jsonPost = JsonUtil.JsonPost(mApplication, "modifyCommodityName", paramsMap);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()

                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 修改个人商品类别
     */
    void modifyCommodityClassification(String commodityId, String classificationId, String classification) {

        // Sends both the id and the name of the sort just picked in edit mode, so the server gets
        // them without a full submit.
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("commodityId", commodityId);
            paramsMap.put("classifiId", classificationId);
            paramsMap.put("classification", classification);

            String jsonPost = JsonUtil.JsonPost(mApplication, "modifyCommodityClassification", paramsMap);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()

                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取商品分类
     */
    void getUserCommodityClassificationList() {

        try {

            // The TEN_KEY reply fills sortBeanList only when the result is 1 and a body exists;
            // otherwise the head message is shown.
            String jsonPost = JsonUtil.JsonPost(mApplication, "getUserCommodityClassificationList", null);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()

                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TEN_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改商品备注
     */
    void modifyCommodityRemarks(String commodityId, String remarks) {
        // Posts a new remark for request code 109; the reply only shows the server message under
        // THREE_KEY.
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("commodityId", commodityId);
            paramsMap.put("remark", remarks);

            String jsonPost = JsonUtil.JsonPost(mApplication, "modifyCommodityRemarks", paramsMap);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改商品保质期
     */
    void modifyCommodityShelfLife(String commodityId, String shelfLife) {

        try {

            // Like modifyCOmmodityPic, this sends the id under cId, with the new shelf life from
            // request code 105.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("cId", commodityId);
            paramsMap.put("shelfLife", shelfLife);
            String jsonPost = JsonUtil.JsonPost(mApplication, "modifyCommodityShelfLife", paramsMap);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()

                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改商品编码
     */
    void modifyProductCode(String commodityId, String productCode) {

        try {

            // Posts the product code returned under request code 106, and onActivityResult also
            // writes it into tv_goods_num.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("commodityId", commodityId);
            paramsMap.put("productCode", productCode);
            String jsonPost = JsonUtil.JsonPost(mApplication, "modifyProductCode", paramsMap);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()

                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改商品价格
     */
    void modifyPctUnitPriceInfo(String commodityId, String price, String unitID) {

        try {

            // unitID + "" turns a null id into the text null rather than leaving it null. Callers
            // pass unitID for code 107 and unitID_small for code 108.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("commodityId", commodityId);
            paramsMap.put("price", price);
            paramsMap.put("unitID", unitID + "");
            String jsonPost = JsonUtil.JsonPost(mApplication, "modifyPctUnitPriceInfo", paramsMap);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonPost).build()

                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 从相册选图的请求码
    private static final int REQUEST_PICK_IMAGE = 1;
    // 裁剪图片的请求码
    private static final int REQUEST_PICTURE_CUT = 3;
    // 申请相应权限
    private static final int REQUEST_PERMISSION = 4;


    /**
     * imageUri is the picked image and the crop source. outputUri is the crop file read back under
     * REQUEST_PICTURE_CUT, and imagePath holds the resolved file path when one is found.
     */
    private Uri imageUri;
    private Uri outputUri;
    private String imagePath;

    /**
     * Opens the gallery for any image type; the result comes back under REQUEST_PICK_IMAGE.
     */
    private void selectFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Resolves the picked Uri to a file path and then starts the crop. It returns early only when
     * the intent carries no Uri, in which case the crop is never started.
     */
    @TargetApi(19)
    private void handleImageOnKitKat(Intent data) {
        imagePath = null;
        imageUri = null;
        try {
            imageUri = data.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imageUri == null) return;

        if (DocumentsContract.isDocumentUri(this, imageUri)) {

            //如果是document类型的Uri,则通过document id处理
            String documentId = DocumentsContract.getDocumentId(imageUri);

            // Media documents carry an id like image:123. The part after the colon becomes the
            // selection _id=123 against the external images table.
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                //解析出数字格式的ID
                String id = documentId.split(":")[1];

                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.downloads.documents".equals(imageUri.getAuthority())) {
                // Downloads documents are expected to hold a numeric id, which Long.valueOf parses
                // and appends to the public downloads content Uri.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(documentId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            // Plain content Uris are queried directly, while file Uris already carry their path.
            imagePath = getImagePath(imageUri, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            imagePath = imageUri.getPath();
        }
        cropPhoto();
    }

    /**
     * Devices below API 19 return a content Uri that is queried directly before the crop starts.
     */
    private void handleImageBeforeKitKat(Intent data) {
        imageUri = data.getData();
        imagePath = getImagePath(imageUri, null);
        cropPhoto();
    }

    private void cropPhoto() {
        // 创建裁剪输出文件
        FileStorage fileStorage = new FileStorage();
        // The crop output goes to a new file from FileStorage, kept in outputUri for the
        // REQUEST_PICTURE_CUT result.
        File file = fileStorage.createCropFile();
        outputUri = Uri.fromFile(file);//裁剪输出路径
        Intent intent = new Intent("com.android.camera.action.CROP"); //剪切

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later the read grant flag lets the cropping app open imageUri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(imageUri, "image/*");//任意图片类型
        // Asks for a square 1:1 crop with return-data false, so the image is written to
        // EXTRA_OUTPUT as JPEG rather than returned in the result intent.
        intent.putExtra("crop", "true");//设置可裁剪
        intent.putExtra("aspectX", 1);//宽高比
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false); //若为false则表示不返回数据
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_PICTURE_CUT);
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows. The cursor is closed in both cases once it has been obtained.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Routes every returned request by its code. Codes 104 to 109 share one pattern: a missing
     * intent returns early, result 100 is ignored, and any other result posts strName to a
     * single-field endpoint and updates the field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // A cancelled pick brings no intent, and nothing more happens.
                if (data == null) return;
                if (Build.VERSION.SDK_INT >= 19) {
                    handleImageOnKitKat(data);
                } else {
                    handleImageBeforeKitKat(data);
                }
                break;
            case REQUEST_PICTURE_CUT:
                // Only an OK crop is read. The stream is closed whether or not decoding worked,
                // and an undecodable file leaves the form unchanged.
                if (resultCode != RESULT_OK) break;
                try {
                    InputStream in = getContentResolver().openInputStream(outputUri);
                    Bitmap bmp;
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) in.close();
                    }
                    if (bmp == null) break;
                    sv_goods_pic.setImageBitmap(bmp);
                    // The bitmap is shown and then replaced by loading outputUri. bitBase64 takes
                    // the encoded bitmap, and in edit mode the picture is posted at once.
                    sv_goods_pic.setImageURI(outputUri);
                    bitBase64 = StringUtils.imgToBase64(bmp);
                    if (oType == 1) {
                        modifyCOmmodityPic(shopAddCommodityBean.getCommodityId(), bitBase64);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_PERMISSION:

                // Result code 1 closes this screen; any other result opens the album.
                if (resultCode == 1) {
                    finish();
                } else {
                    selectFromAlbum();
                }
                break;
            case 103:
                // Result 100 from the selectType 0 dialog skips the album; any other result opens
                // it.
                if (resultCode != 100) {
                    selectFromAlbum();
                }
                break;
            case 101:
                // Add-mode thresholds come back as limitL and limitH; without an intent the form
                // is unchanged.
                if (data != null) {
                    tv_limitL.setText(data.getStringExtra("limitL"));
                    tv_limitH.setText(data.getStringExtra("limitH"));
                }
                break;
            case 102:
                // Whatever the limit dialog returns in edit mode, this screen finishes with
                // RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
            case 104:
                if (data == null) return;
                if (resultCode != 100) {
                    String strName = data.getStringExtra("strName");
                    modifyCommodityName(shopAddCommodityBean.getCommodityId(), strName);
                    et_goods_name.setText(strName);
                }
                break;
            case 105:
                if (data == null) return;
                if (resultCode != 100) {
                    String strName = data.getStringExtra("strName");
                    modifyCommodityShelfLife(shopAddCommodityBean.getCommodityId(), strName);
                    et_expiretime.setText(strName);
                }
                break;
            case 106:
                if (data == null) return;
                if (resultCode != 100) {
                    String strName = data.getStringExtra("strName");
                    modifyProductCode(shopAddCommodityBean.getCommodityId(), strName);
                    tv_goods_num.setText(strName);
                }
                break;
            case 107:
                if (data == null) return;
                if (resultCode != 100) {
                    String strName = data.getStringExtra("strName");
                    modifyPctUnitPriceInfo(shopAddCommodityBean.getCommodityId(), strName, unitID);
                    et_price.setText(strName);
                }
                break;
            case 108:
                if (data == null) return;
                if (resultCode != 100) {
                    String strName = data.getStringExtra("strName");
                    modifyPctUnitPriceInfo(shopAddCommodityBean.getCommodityId(), strName, unitID_small);
                    et_small_price.setText(strName);
                }
                break;
            case 109:
                if (data == null) return;
                if (resultCode != 100) {
                    String strName = data.getStringExtra("strName");
                    modifyCommodityRemarks(shopAddCommodityBean.getCommodityId(), strName);
                    et_goods_remark.setText(strName);
                }
                break;
        }
    }

    /** The add or edit submit's callback: once the request has ended, the next submit is allowed. */
    public class SubmitCallback extends BaseCallback {
        @Override
        public void onAfter() {
            super.onAfter();
            // BaseCallback.onAfter runs first, so the loading indicator is gone before the flag
            // allows another submit.
            postState = true;
        }
    }

    /**
     * Shared callback for every request. It shows loading before a request, hides it after, and in
     * onResponse dispatches on the id passed as the second argument of execute.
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
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    // The head message is always shown through showErrorMessage, with null when
                    // the reply cannot be parsed. Only a submit reply under ONE_KEY with result 1
                    // closes the screen with RESULT_OK.
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean != null && headBean.getHead() != null) {
                        showErrorMessage(headBean.getHead());
                    } else {
                        showErrorMessage(null);
                    }

                    if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY && headBean != null && headBean.getHead() != null && headBean.getHead().getResult() == 1) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // unitBeanList is cleared and refilled in place, so the pickers keep reading
                    // the same list object. An unparsable reply leaves the old list.
                    GetUnitsOfCommodity getUnitsOfCommodity = JsonUtil.getBean(response, GetUnitsOfCommodity.class);
                    if (getUnitsOfCommodity != null && getUnitsOfCommodity.getBody() != null) {
                        unitBeanList.clear();
                        unitBeanList.addAll(getUnitsOfCommodity.getBody());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TEN_KEY:
                    GetUserCommodityClassificationListBean bean = JsonUtil.getBean(response, GetUserCommodityClassificationListBean.class);
                    if (bean != null && bean.getHead() != null) {
                        // Only result 1 with a body replaces sortBeanList; any other head shows
                        // its message and keeps the old list.
                        if (bean.getBody() != null && (bean.getHead().getResult() == 1)) {
                            sortBeanList = bean.getBody();
                        } else {
                            showErrorMessage(bean.getHead());
                        }
                    } else {
                        showErrorMessage(null);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    HeadBean headBean1 = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean1 != null && headBean1.getHead() != null) {
                        showErrorMessage(headBean1.getHead());

                        // A result of 0 re-enables btn_sure after a single-field edit; the message
                        // is shown either way.
                        if (headBean1.getHead().getResult() == 0) {
                            btn_sure.setEnabled(true);
                        }

                    } else {
                        showErrorMessage(null);
                    }

                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:

                    // The reply body is read as a list of classification beans whose branch fields
                    // fill the brand dialog. A null list means showPinPaiDialog shows nothing.
                    List<GetUserCommodityClassificationListBean.UserCommodityClassificationListBean> branchList = getBean(response, new TypeReference<BaseBean<List<GetUserCommodityClassificationListBean.UserCommodityClassificationListBean>>>() {
                    });
                    showPinPaiDialog(branchList);

                    break;

            }
        }
    }

    /**
     * Attached to all six dimension fields. Because the watcher does not know which field it
     * belongs to, any change recomputes both volumes.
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

    // 体积(立方米) = 长 * 宽 * 高(厘米) / 1000000
    void calculate() {
        String height = et_height.getText().toString();
        String length = et_length.getText().toString();
        String width = et_width.getText().toString();
        // Runs only when all three fields are filled. A value that Float.parseFloat rejects, such
        // as a lone dot, returns early and keeps the old volume. Example: 50 × 40 × 30 cm gives
        // 60000 / 1000000 = 0.06, which StringUtils.to4Float formats.
        if (StringUtils.isNotEmpty(width) && StringUtils.isNotEmpty(height) && StringUtils.isNotEmpty(length)) {
            float volume;
            try {
                volume = (Float.parseFloat(height) * Float.parseFloat(length) * Float.parseFloat(width)) / 1000000;
            } catch (NumberFormatException e) {
                return;
            }
            Log.e("volume======", String.valueOf(volume));
            et_volume.setText(StringUtils.to4Float(volume));
        }
    }

    void calculate_Small() {
        String height = et_small_height.getText().toString();
        String width = et_small_width.getText().toString();
        String length = et_small_length.getText().toString();
        // Same formula for the small-unit fields, writing et_small_volume. An empty or unparsable
        // field leaves the previous text in place.
        if (StringUtils.isNotEmpty(height) && StringUtils.isNotEmpty(width) && StringUtils.isNotEmpty(length)) {
            float s_volume;
            try {
                s_volume = (Float.parseFloat(height) * Float.parseFloat(width) * Float.parseFloat(length)) / 1000000;
            } catch (NumberFormatException e) {
                return;
            }
            et_small_volume.setText(StringUtils.to4Float(s_volume));
        }
    }

    /**
     * Typed payload for the edit submit, passed to JsonUtil.JsonPost in place of a map. Its fields
     * are package-private, so changeCommodityToOwnShop writes branchId, branch, chaomaUnit and
     * units directly.
     */
    public static class AddGoodsRequestBody implements Serializable {
        String classification;

        String shopId;
        int operate;
        String shopName;
        String classifiId;
        String commodityId;
        String branchId;
        String branch;
        String name;
        String pic;
        /**
         * The field name starts with a capital letter, like the ShelfLife key in the add map.
         */
        String ShelfLife;
        String limitL;
        String limitH;
        String standard;
        String remark;
        String productCode;

        public int getOperate() {
            return operate;
        }

        int chaoma;
        String storage;
        int storageType;

        public void setOperate(int operate) {
            this.operate = operate;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        ChaomaUnit chaomaUnit;
        List<Unit> units;

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getClassifiId() {
            return classifiId;
        }

        public void setClassifiId(String classifiId) {
            this.classifiId = classifiId;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getShelfLife() {
            return ShelfLife;
        }

        public void setShelfLife(String shelfLife) {
            ShelfLife = shelfLife;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getLimitL() {
            return limitL;
        }

        public void setLimitL(String limitL) {
            this.limitL = limitL;
        }

        public String getLimitH() {
            return limitH;
        }

        public void setLimitH(String limitH) {
            this.limitH = limitH;
        }

        public int getChaoma() {
            return chaoma;
        }

        public void setChaoma(int chaoma) {
            this.chaoma = chaoma;
        }

        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        public int getStorageType() {
            return storageType;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }

        public ChaomaUnit getChaomaUnit() {
            return chaomaUnit;
        }

        public void setChaomaUnit(ChaomaUnit chaomaUnit) {
            this.chaomaUnit = chaomaUnit;
        }

        public List<Unit> getUnits() {
            return units;
        }

        public void setUnits(List<Unit> units) {
            this.units = units;
        }

    }

    /**
     * One entry of the units list. isStock is 1 for the big unit and 0 for the small one, ratio is
     * the et_guige value or "1" for the big unit and "0" for the small one, and all measures stay
     * strings as typed.
     */
    public static class Unit implements Serializable {
        String id;
        String name;
        int isStock;
        String inventory;
        String ratio;
        String length;
        String width;
        String height;
        String weight;
        String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsStock() {
            return isStock;
        }

        public void setIsStock(int isStock) {
            this.isStock = isStock;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Auxiliary unit in the edit payload. id holds chaoma_id as text, name the tv_chaoma_unit text
     * and info the quantity from et_chaoma.
     */
    public static class ChaomaUnit implements Serializable {
        String id;
        String name;
        String info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
