/*
 * Shows one storage location's details and, on a second tab, a server-rendered preview of how
 * goods of given dimensions would be packed into it. init reads the location list from the intent
 * and asks the server for the first entry's pictures, and it may also ask for a packing preview.
 * The toolbar popup lets the user switch to another entry. Two POST requests share one callback
 * class whose responses are routed by request key: the picture reply fills the name, price, size
 * and volume, and the preview reply fills the packing images and box counts. Both replies are
 * cached in fields so that whichever arrives second can build the combined capacity text, and the
 * flag field decides which tab's images a reply may touch.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.LatetimePopwindow;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetGoodLocationPicture;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.InputHelper;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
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
 * Describe:货位类型
 */
@EActivity(R.layout.activity_goods_allocation_type)
public class GoodsAllocationTypeActivity extends BaseActivity {

    /**
     * Injected application object, passed to JsonUtil.JsonPost each time a request body is built.
     */
    @App
    AppContext mApplication;

    @ViewById
    TextView tv_goods_show; //货位展示
    @ViewById
    TextView tv_goods_method;//配货
    @ViewById
    LinearLayout ll_base_count;//base count
    @ViewById
    LinearLayout ll_goods_showpic;
    @ViewById
    LinearLayout ll_goods_allocation;
    @ViewById
    TextView tv_goods_name;//名称
    @ViewById
    TextView et_length;
    @ViewById
    TextView et_width;
    @ViewById
    TextView et_height;
    @ViewById
    TextView tv_base_count;
    @ViewById
    TextView tv_base_money;

    @ViewById
    SimpleDraweeView iv_flat_view;
    @ViewById
    SimpleDraweeView iv_plan_view;
    @ViewById
    View view_goods_show;
    @ViewById
    View view_goods_method;
    @ViewById
    ImageView iv_put_pic;
    @ViewById
    ImageView iv_even_pic;
    @ViewById
    ImageView iv_odd_pic;
    @ViewById
    TextView tv_check_method;//校验
    @ViewById
    TextView tv_fare_text;//费用
    @ViewById
    TextView tv_combination;//组合货位 -- combination
    @ViewById
    TextView tv_volume_text;//货位体积及尺寸
    @ViewById
    TextView tv_volume;//体积
    @ViewById
    TextView tv_size_info;//尺寸信息
    @ViewById
    TextView tv_num_info;//数量信息
    @ViewById
    TextView tv_flat_view;
    @ViewById
    TextView tv_plan_view;
    @ViewById
    TextView tv_money; //钱
    @ViewById
    TextView tv_name;//名字
    @ViewById
    TextView tv_rent_time;

    @Extra
    String id;
    @Extra
    String goodsName;
    /**
     * When non-empty, the dimension fields are disabled in init and preview requests send
     * isCommodity 1 together with this id.
     */
    @Extra
    String commodityId;//进来的时候有没有自己的commodityId
    /**
     * Read only when oType is 1, to prefill the dimension fields before the first preview.
     */
    @Extra
    float length;
    @Extra
    float width;
    @Extra
    float height;
    /**
     * When 1, preview requests use the selected list entry's stored dimensions instead of the text
     * in the dimension fields.
     */
    @Extra("cType")
    int cType;
    /**
     * When 1, init opens the allocation tab and requests a preview at once; other values leave the
     * display tab showing.
     */
    @Extra("oType")
    int oType;

    /**
     * Filled once in init from the "goodsLocationList" extra; popup positions and selectedPos
     * index into this list.
     */
    private List<GoodsAllocationBean> goodsLocationBeanList = new ArrayList<>();
    /**
     * Set by init and the tab clicks; both response branches check it so that images are only
     * pushed into the views of the tab in use.
     */
    private int flag = 0;//0:展示;1:配货

    /**
     * Image sources kept for the zoom screen: flatImg and planImg are URIs from the picture reply,
     * the other three are base64 strings from the preview reply.
     */
    private String flatImg, planImg, baseImg, evenImg, oddImg;//平面图，效果图，基本货位，基本货位正货，反货

    /**
     * Latest picture reply body, null until the first one parses; read again by the display-tab
     * click and by the preview handler.
     */
    private GetGoodLocationPicture.BodyBean getGoodLocationPicture;
    /**
     * Latest preview body, kept so a later picture reply can still write the capacity text.
     */
    private GetGoodLocationPicture.BodyBean mPictureBean;
    /**
     * True when the last picture reply had combination 1; it switches the preview handler to the
     * combined-location wording.
     */
    private boolean isZuHe = false;
    /**
     * Index of the location picked in the popup; it starts at 0 to match init's first request and
     * chooses the entry for every later preview request.
     */
    private int selectedPos = 0;
    private ImageView iv_right;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("货位类型");
        // The menu icon stays invisible unless init finds more than one location to choose from.
        iv_right = toolBarHelper.getToolbarRightImage();
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.huowei_more);
        iv_right.setVisibility(View.INVISIBLE);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> mDatas = new ArrayList<>();

                // Labels are added in list order, so the popup position maps back to the same
                // index in goodsLocationBeanList.
                for (int i = 0; i < goodsLocationBeanList.size(); i++) {
                    mDatas.add(goodsLocationBeanList.get(i).getGlName());
                }
                LatetimePopwindow latetimePopwindow = new LatetimePopwindow(GoodsAllocationTypeActivity.this, mDatas, new LatetimePopwindow.OnItemClickListener() {
                    @Override
                    public void onClick(int pos) {
                        // Only the picture is re-requested here; the preview is refreshed on the
                        // next allocation-tab or check click, which reads selectedPos.
                        selectedPos = pos;
                        getGoodLocationPicture(goodsLocationBeanList.get(pos).getGoodLocationId());
                    }
                });
                latetimePopwindow.setWidth(300);
                int xPos = -latetimePopwindow.getWidth() / 2 + latetimePopwindow.getWidth() / 2;
                latetimePopwindow.showAsDropDown(iv_right, xPos, 20 / 2);
            }
        });

        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        toolBarHelper.setNavigationClickListener(new ToolBarHelper.OnNaviClickListener() {
            @Override
            public void click() {
                InputHelper.hideInput(tv_check_method);
                finish();
            }
        });
    }

    @AfterViews
    void init() {
        // The extra is cast straight to a list of GoodsAllocationBean and copied into the field
        // list.
        goodsLocationBeanList.addAll((ArrayList<GoodsAllocationBean>) getIntent().getSerializableExtra("goodsLocationList"));
        // Any non-empty list triggers a picture request for the first entry, and the menu icon is
        // shown only when there are at least two entries to switch between.
        if (goodsLocationBeanList.size() == 1) {
            getGoodLocationPicture(goodsLocationBeanList.get(0).getGoodLocationId());
        } else if (goodsLocationBeanList.size() > 1) {
            iv_right.setVisibility(View.VISIBLE);
            getGoodLocationPicture(goodsLocationBeanList.get(0).getGoodLocationId());
        }
        // A location bound to a specific commodity keeps its dimensions fixed, so the fields are
        // locked.
        if (!TextUtils.isEmpty(commodityId)) {
            et_length.setEnabled(false);
            et_width.setEnabled(false);
            et_height.setEnabled(false);
        }
        // oType 1 starts on the allocation tab: it fills the fields from the extras, swaps the tab
        // indicator and colours, and sets flag to 1 before requesting, so the preview reply will
        // load its images.
        if (oType == 1) {
            et_length.setText(StringUtils.toTwoFloat(length));
            et_width.setText(StringUtils.toTwoFloat(width));
            et_height.setText(StringUtils.toTwoFloat(height));
            view_goods_show.setVisibility(View.INVISIBLE);
            view_goods_method.setVisibility(View.VISIBLE);
            tv_goods_show.setTextColor(ContextCompat.getColor(this, R.color.gray_two));
            tv_goods_method.setTextColor(ContextCompat.getColor(this, R.color.btn_blue));
            tv_goods_name.setVisibility(View.VISIBLE);
            tv_goods_name.setText(goodsName);
            ll_goods_allocation.setVisibility(View.GONE);
            ll_goods_showpic.setVisibility(View.VISIBLE);
            flag = 1;

            // The values are read back from the fields just formatted, so the preview in the else
            // branch uses the two-decimal text rather than the raw extras.
            String mLength = et_length.getText().toString().trim();
            String mWidth = et_width.getText().toString().trim();
            String mHeight = et_height.getText().toString().trim();

            // With cType 1 the fields are overwritten with the first entry's own dimensions, and
            // those same values go to the preview request.
            if (cType == 1) {
                et_length.setText(StringUtils.toTwoFloat(goodsLocationBeanList.get(0).getLength()));
                et_width.setText(StringUtils.toTwoFloat(goodsLocationBeanList.get(0).getWidth()));
                et_height.setText(StringUtils.toTwoFloat(goodsLocationBeanList.get(0).getHeight()));
                getPreviewOfGoodLocation(goodsLocationBeanList.get(0).getGoodLocationId(), goodsLocationBeanList.get(0).getLength(), goodsLocationBeanList.get(0).getWidth(), goodsLocationBeanList.get(0).getHeight());
            } else {
                getPreviewOfGoodLocation(goodsLocationBeanList.get(0).getGoodLocationId(), Float.parseFloat(mLength), Float.parseFloat(mWidth), Float.parseFloat(mHeight));
            }

            // Keeps the keyboard closed after the fields are filled programmatically.
            InputHelper.hideInput(et_height);
        }
    }

    // clickable view ids
    @Click({2131296943, 2131297205, 2131297208, 2131298490, 2131296939, 2131296925, 2131296878, 2131296937, 2131296886})
    void click(View v) {
        // Registered through numeric view ids. The five image cases open the zoom screen, passing
        // oType 1 for the base64 preview pictures and 0 for the URI display pictures; the other
        // three cases switch tabs.
        switch (v.getId()) {
            case R.id.iv_put_pic:
                // With no preview reply received yet there is nothing to enlarge, so the click is
                // ignored.
                if (StringUtils.isEmpty(baseImg)) return;
                Intent i0 = new Intent(this, PhotoZoomActivity_.class);
                i0.putExtra("baseImg", baseImg);
                i0.putExtra("oType", 1);
                startActivity(i0);
                overridePendingTransition(R.anim.animated, 0);
                break;

            case R.id.iv_flat_view:
                if (StringUtils.isEmpty(flatImg)) return;
                Intent i1 = new Intent(this, PhotoZoomActivity_.class);
                i1.putExtra("baseImg", flatImg);
                i1.putExtra("oType", 0);
                startActivity(i1);
                overridePendingTransition(R.anim.animated, 0);
                break;
            case R.id.iv_plan_view:
                if (StringUtils.isEmpty(planImg)) return;
                Intent i2 = new Intent(this, PhotoZoomActivity_.class);
                i2.putExtra("baseImg", planImg);
                i2.putExtra("oType", 0);
                startActivity(i2);
                overridePendingTransition(R.anim.animated, 0);
                break;
            case R.id.iv_even_pic:
                if (StringUtils.isEmpty(evenImg)) return;
                Intent i3 = new Intent(this, PhotoZoomActivity_.class);
                i3.putExtra("baseImg", evenImg);
                i3.putExtra("oType", 1);
                startActivity(i3);
                overridePendingTransition(R.anim.animated, 0);
                break;
            case R.id.iv_odd_pic:
                if (StringUtils.isEmpty(oddImg)) return;
                Intent i4 = new Intent(this, PhotoZoomActivity_.class);
                i4.putExtra("baseImg", oddImg);
                i4.putExtra("oType", 1);
                startActivity(i4);
                overridePendingTransition(R.anim.animated, 0);
                break;
            // Display tab: it re-applies the cached picture URIs because the views may have been
            // left showing older images while the allocation tab was in use.
            case R.id.ll_goods_show:
                flag = 0;
                view_goods_show.setVisibility(View.VISIBLE);
                view_goods_method.setVisibility(View.INVISIBLE);
                tv_goods_show.setTextColor(ContextCompat.getColor(this, R.color.btn_blue));
                tv_goods_method.setTextColor(ContextCompat.getColor(this, R.color.gray_two));
                if (getGoodLocationPicture != null) {
                    iv_flat_view.setImageURI(getGoodLocationPicture.getMainImg());
                    iv_plan_view.setImageURI(getGoodLocationPicture.getTopImg());
                }
                ll_goods_allocation.setVisibility(View.VISIBLE);
                ll_goods_showpic.setVisibility(View.GONE);
                break;

            // Allocation tab: the tab switches even when a dimension is missing. The toast names
            // the first empty field in the order length, width, height, and a preview is requested
            // only when all three are filled.
            case R.id.ll_goods_method:
                flag = 1;
                String mLength1 = et_length.getText().toString().trim();
                String mWidth1 = et_width.getText().toString().trim();
                String mHeight1 = et_height.getText().toString().trim();
                view_goods_show.setVisibility(View.INVISIBLE);
                view_goods_method.setVisibility(View.VISIBLE);
                tv_goods_show.setTextColor(ContextCompat.getColor(this, R.color.gray_two));
                tv_goods_method.setTextColor(ContextCompat.getColor(this, R.color.btn_blue));
                ll_goods_allocation.setVisibility(View.GONE);
                ll_goods_showpic.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(mLength1)) {
                    ToastUtil.getInstance().showToast("请输入长");
                } else if (StringUtils.isEmpty(mWidth1)) {
                    ToastUtil.getInstance().showToast("请输入宽");
                } else if (StringUtils.isEmpty(mHeight1)) {
                    ToastUtil.getInstance().showToast("请输入高");
                } else {
                    if (cType == 1) {
                        getPreviewOfGoodLocation(goodsLocationBeanList.get(selectedPos).getGoodLocationId(), goodsLocationBeanList.get(selectedPos).getLength(),
                                goodsLocationBeanList.get(selectedPos).getWidth(), goodsLocationBeanList.get(selectedPos).getHeight());
                    } else {
                        getPreviewOfGoodLocation(goodsLocationBeanList.get(selectedPos).getGoodLocationId(), Float.parseFloat(mLength1), Float.parseFloat(mWidth1), Float.parseFloat(mHeight1));
                    }
                }
                break;

            // Same checks as the allocation-tab click, but the keyboard is hidden only when every
            // field is filled and a request is sent.
            case R.id.tv_check_method:
                flag = 1;
                String mLength = et_length.getText().toString().trim();
                String mWidth = et_width.getText().toString().trim();
                String mHeight = et_height.getText().toString().trim();
                view_goods_show.setVisibility(View.INVISIBLE);
                view_goods_method.setVisibility(View.VISIBLE);
                tv_goods_show.setTextColor(ContextCompat.getColor(this, R.color.gray_two));
                tv_goods_method.setTextColor(ContextCompat.getColor(this, R.color.btn_blue));
                ll_goods_allocation.setVisibility(View.GONE);
                ll_goods_showpic.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(mLength)) {
                    ToastUtil.getInstance().showToast("请输入长");
                } else if (StringUtils.isEmpty(mWidth)) {
                    ToastUtil.getInstance().showToast("请输入宽");
                } else if (StringUtils.isEmpty(mHeight)) {
                    ToastUtil.getInstance().showToast("请输入高");
                } else {
                    InputHelper.hideInput(tv_check_method);
                    if (cType == 1) {
                        getPreviewOfGoodLocation(goodsLocationBeanList.get(selectedPos).getGoodLocationId(), goodsLocationBeanList.get(selectedPos).getLength(),
                                goodsLocationBeanList.get(selectedPos).getWidth(), goodsLocationBeanList.get(selectedPos).getHeight());
                    } else {
                        getPreviewOfGoodLocation(goodsLocationBeanList.get(selectedPos).getGoodLocationId(), Float.parseFloat(mLength), Float.parseFloat(mWidth), Float.parseFloat(mHeight));
                    }
                }
                break;
        }
    }

    /**
     * Posts a getGoodLocationPicture request for one location id. Its reply comes back to
     * BaseCallback under ACTIVITY_POSTTYPE_ONE_KEY, and a JSONException while building the body is
     * only printed.
     */
    void getGoodLocationPicture(String id) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            String json = JsonUtil.JsonPost(mApplication, "getGoodLocationPicture", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a getPreviewOfGoodLocation request with the dimensions scaled to integers. The reply
     * is handled under ACTIVITY_POSTTYPE_TWO_KEY.
     */
    void getPreviewOfGoodLocation(String id, float length, float width, float height) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);//货位id
            // Each value is multiplied by 10 and truncated toward zero, for example 1.25 becomes
            // 12 after 12.5 is cut to an int.
            map.put("length", (int) (length * 10));
            map.put("width", (int) (width * 10));
            map.put("height", (int) (height * 10));
            // Derived from the same commodityId check that locks the dimension fields in init.
            map.put("isCommodity", TextUtils.isEmpty(commodityId) ? 0 : 1);//0不是指定商品左的货位，1是
            map.put("commodityId", commodityId);//商品的id
            String json = JsonUtil.JsonPost(mApplication, "getPreviewOfGoodLocation", map);

            // This request gets a 20000 ms connect timeout, while the picture request uses the
            // client default.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().connTimeOut(20000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new instance is created for every request. It shows the loading indicator before the call
     * and dismisses it afterwards, and onResponse branches on the key given to execute.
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
                    // Parses the envelope with a type reference so the field holds the body bean
                    // directly; a null result skips the whole update.
                    getGoodLocationPicture = getBean(response, new TypeReference<BaseBean<GetGoodLocationPicture.BodyBean>>() {
                    });
                    if (getGoodLocationPicture != null) {
                        // For a combined location, the price is shown as the total plus a
                        // per-base-location share, and the capacity text uses the cached preview
                        // if one has already arrived.
                        if (getGoodLocationPicture.getCombination() == 1) {
                            isZuHe = true;
                            tv_combination.setVisibility(View.VISIBLE);
                            ll_base_count.setVisibility(View.VISIBLE);
                            tv_volume_text.setText("基本货位体积及尺寸");
                            tv_base_count.setText(getGoodLocationPicture.getCombinationCount() + "个");
                            tv_fare_text.setText("组合货位费用");
                            tv_base_money.setVisibility(View.VISIBLE);
                            // The price is split evenly with 16-digit precision: a price of 30
                            // over 4 base locations gives 7.5, and 10 over 3 gives
                            // 3.333333333333333. A count of 0 shows "0" rather than dividing.
                            String perPrice = getGoodLocationPicture.getCombinationCount() == 0 ? "0" : new BigDecimal(getGoodLocationPicture.getPrice()).divide(new BigDecimal(getGoodLocationPicture.getCombinationCount()), MathContext.DECIMAL64).toPlainString();
                            tv_base_money.setText("【基本货位折" + perPrice + "元/天】");
                            if (mPictureBean != null) {
                                tv_num_info.setText("当前组合货位可存放: " + mPictureBean.getTotalNum() + "箱, " + "包含" + getGoodLocationPicture.getCombinationCount() + "个基本货位");
                                // Integer division of the total boxes by the base-location count,
                                // so 50 boxes over 4 gives 12. A count of 0 yields 0.
                                int info = getGoodLocationPicture.getCombinationCount() == 0 ? 0 : mPictureBean.getTotalNum() / getGoodLocationPicture.getCombinationCount();
                                tv_size_info.setText("基本货位可存放: " + info + "箱, " + mPictureBean.getOddNum() + "箱/层  共" + mPictureBean.getLayers() + "层");
                            }
                        } else {
                            isZuHe = false;
                            tv_combination.setVisibility(View.GONE);
                            ll_base_count.setVisibility(View.GONE);
                            tv_volume_text.setText("货位体积及尺寸");
                            tv_fare_text.setText("费用");
                            tv_base_money.setVisibility(View.GONE);

                            if (mPictureBean != null) {
                                tv_num_info.setText("当前货位可存放: " + mPictureBean.getTotalNum() + "箱, " + mPictureBean.getOddNum() + "箱/层  共" + mPictureBean.getLayers() + "层");
                                tv_size_info.setText("");
                            }
                        }
                        // The reply's dimensions are divided by 1000 for display, so 1200 shows as
                        // 1.2m.
                        tv_rent_time.setText(getGoodLocationPicture.getLength() / 1000f + "m * "
                                + getGoodLocationPicture.getWidth() / 1000f + "m * "
                                + getGoodLocationPicture.getHeight() / 1000f + "m =");
                        // The volume is the product of the three scaled sides, formatted to three
                        // decimals: 1200, 1000 and 1500 give 1.2 × 1.0 × 1.5 = 1.800m³.
                        float volume = getGoodLocationPicture.getLength() / 1000f * (getGoodLocationPicture.getWidth() / 1000f) * (getGoodLocationPicture.getHeight() / 1000f);
                        DecimalFormat df = new DecimalFormat("##0.000");
                        tv_volume.setText(df.format(volume) + "m³");
                        tv_name.setText(getGoodLocationPicture.getName());
                        tv_money.setText("￥" + getGoodLocationPicture.getPrice());
                        // The display images and their zoom sources are updated only while the
                        // display tab is active; otherwise the display-tab click applies them
                        // later from the cached bean.
                        if (flag == 0) {
                            iv_flat_view.setImageURI(getGoodLocationPicture.getMainImg());
                            iv_plan_view.setImageURI(getGoodLocationPicture.getTopImg());
                            flatImg = getGoodLocationPicture.getMainImg();
                            planImg = getGoodLocationPicture.getTopImg();
                        }

                    }
                    break;

                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // Parsed with the outer class here, unlike the picture branch, so the head
                    // message is still available when the body is null.
                    GetGoodLocationPicture bean = JsonUtil.getBean(response, GetGoodLocationPicture.class);
                    if (bean != null) {
                        mPictureBean = bean.getBody();

                        if (mPictureBean != null) {
                            // The packing images are decoded from base64 only on the allocation
                            // tab, and the raw strings are kept for the zoom screen. A string that
                            // fails to decode leaves the previous bitmap in place.
                            if (flag == 1) {
                                baseImg = mPictureBean.getMainImg();
                                Bitmap bitmap = StringUtils.base64ToBitmap(mPictureBean.getMainImg());
                                if (bitmap != null) {
                                    iv_put_pic.setImageBitmap(bitmap);
                                }
                                evenImg = mPictureBean.getEvenImg();
                                oddImg = mPictureBean.getOddImg();
                                Bitmap bitmap_even = StringUtils.base64ToBitmap(mPictureBean.getEvenImg());
                                if (bitmap_even != null) {
                                    iv_even_pic.setImageBitmap(bitmap_even);
                                }
                                Bitmap bitmap_odd = StringUtils.base64ToBitmap(mPictureBean.getOddImg());
                                if (bitmap_odd != null) {
                                    iv_odd_pic.setImageBitmap(bitmap_odd);
                                }
                                // This uses isZuHe from the latest picture reply; if that reply
                                // has not arrived yet, the plain wording is written here and the
                                // picture branch rewrites it later.
                                if (isZuHe && getGoodLocationPicture != null) {
                                    tv_num_info.setText("当前组合货位可存放: " + mPictureBean.getTotalNum() + "箱, " + "包含" + getGoodLocationPicture.getCombinationCount() + "个基本货位");
                                    int info = getGoodLocationPicture.getCombinationCount() == 0 ? 0 : mPictureBean.getTotalNum() / getGoodLocationPicture.getCombinationCount();
                                    tv_size_info.setText("基本货位可存放: " + info + "箱, " + mPictureBean.getOddNum() + "箱/层  共" + mPictureBean.getLayers() + "层");
                                } else {
                                    tv_num_info.setText("当前货位可存放: " + mPictureBean.getTotalNum() + "箱, " + mPictureBean.getOddNum() + "箱/层  共" + mPictureBean.getLayers() + "层");
                                    tv_size_info.setText("");
                                }
                            } else {
                                // On the display tab only the box count is refreshed, and
                                // tv_size_info keeps whatever it held before.
                                tv_num_info.setText("当前货位可存放: " + mPictureBean.getTotalNum() + "箱, " + mPictureBean.getOddNum() + "箱/层  共" + mPictureBean.getLayers() + "层");
                            }
                        } else {
                            // When the body is missing, the server's message from the head is
                            // shown.
                            if (bean.getHead() != null) {
                                ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                            }
                        }
                    } else {
                        // A reply that does not parse at all produces a generic "network is poor,
                        // try again later" toast.
                        ToastUtil.getInstance().showToast("网络不佳，请稍候重试");
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the default back handling has already started finishing the
        // activity.
        super.onBackPressed();
        InputHelper.hideInput(et_height);
    }
}
