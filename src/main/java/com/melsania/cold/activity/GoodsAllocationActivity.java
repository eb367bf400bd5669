/*
 * Shows the detail screen for one storage location. Once views are bound, it posts two requests
 * built from intent extras: one for the location pictures and one for the rent and inventory
 * detail. Three clickable headers switch between panels, and two of them also send a request,
 * either for real-time pictures or for a preview built from the extra dimensions. Every response
 * arrives in BaseCallback, which picks a handler by request key, fills text views and keeps image
 * strings in the baseImg fields. Tapping an image later sends its stored string to
 * PhotoZoomActivity_.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetGoodLocationPicture;
import com.melsania.cold.bean.jsonbean.GetGoodsAllocationBean;
import com.melsania.cold.bean.jsonbean.GoodLocationPicBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_goods_allocation)
public class GoodsAllocationActivity extends BaseActivity {
    @App
    AppContext appContext;

    @ViewById
    ImageView iv_flat_real_view;
    @ViewById
    SimpleDraweeView iv_flat_view;
    @ViewById
    TextView tv_flat_view;
    @ViewById
    ImageView iv_plan_real_view;
    @ViewById
    SimpleDraweeView iv_plan_view;
    @ViewById
    TextView tv_plan_view;
    @ViewById
    TextView tv_volume;
    @ViewById
    TextView tv_huowei;
    @ViewById
    TextView tv_huowei_num;
    @ViewById
    TextView tv_surplus_time;
    @ViewById
    ImageView img_plie_up_view;
    @ViewById
    TextView tv_goods_name;
    @ViewById
    TextView tv_goods_volume;
    @ViewById
    TextView tv_goods_weight;
    @ViewById
    TextView tv_repertory_num;
    @ViewById
    TextView tv_repertory_max_num;
    @ViewById
    TextView tv_repertory_add_num;
    @ViewById
    View lane_blue;
    @ViewById
    View lane_blue2;
    @ViewById
    LinearLayout ll_goods_allocation;
    @ViewById
    LinearLayout ll_goods_plie_up;
    @ViewById
    LinearLayout ll_goods_real;
    @ViewById
    ImageView iv_odd_view;
    @ViewById
    ImageView iv_even_view;
    @ViewById
    LinearLayout tv_shikuang;
    @ViewById
    View lane_blue3;
    @ViewById
    LinearLayout tv_not_out;
    @ViewById
    LinearLayout tv_mafangfangshi;
    /**
     * Holds the location id returned by the detail response; it is set only in the
     * GET_GOOD_LOCATION_DETAIL_KEY case.
     */
    String Body_Glid;
    /**
     * Image strings kept for PhotoZoomActivity_. baseImg7 and baseImg8 come from the picture
     * response and are also passed to setImageURI, while baseImg1 to baseImg5 come from the
     * real-time and preview responses and are decoded from base64. baseImg3 is written by both of
     * those responses, so it holds whichever arrived last. Each field stays null until its
     * response is handled.
     */
    private String baseImg7;
    private String baseImg8;
    private String baseImg4;
    private String baseImg5;
    private String baseImg2;
    private String baseImg3;
    private String baseImg1;
    @Extra
    String data_Id;
    @Extra
    String glId;
    /**
     * These dimensions are sent only by getPreviewOfGoodLocation, after being multiplied by 10 and
     * truncated to int.
     */
    @Extra
    float width;
    @Extra
    float length;
    @Extra
    float height;
    @Extra
    String shelf_Id;
    @Extra
    String rentOrderId;
    @Extra
    String rentType;
    @Extra
    String commodityId;
    /**
     * Points at the most recently set-up instance; onDestroy clears it only while it still points
     * at the instance being destroyed.
     */
    public static GoodsAllocationActivity mGoodsAllocationActivity;
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBarTitleText().setText("货位详情");
    }

    /**
     * Both requests start as soon as views are bound and run independently, so their responses can
     * arrive in either order; each handler touches only its own views.
     */
    @AfterViews
    void initView() {
        mGoodsAllocationActivity=this;
        getGoodLocationPicture(glId);
        getGoodsAllocation();
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance, destroyed after a newer one was set up, from
        // clearing the newer reference.
        if (mGoodsAllocationActivity == this) {
            mGoodsAllocationActivity = null;
        }
        super.onDestroy();
    }
    @Click({R.id.iv_flat_real_view,R.id.iv_plan_real_view,R.id.iv_flat_view, R.id.iv_even_view, R.id.iv_plan_view,R.id.iv_odd_view,R.id.tv_shikuang,R.id.tv_not_out,R.id.img_plie_up_view,R.id.tv_mafangfangshi})
    void onClick(View view) {
        // Image taps open PhotoZoomActivity_ with the matching stored string: oType 2 for the two
        // setImageURI images and 1 for the base64 ones. If the response has not arrived yet, the
        // extra is null. The intent variable declared in the first case is shared by the later
        // cases of the switch.
        switch (view.getId()) {
            case R.id.iv_plan_view:
                Intent intent = new Intent(this, PhotoZoomActivity_.class);
                intent.putExtra("baseImg", baseImg8);
                intent.putExtra("oType", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.animated, 0);
                break;
            case R.id.iv_flat_view:
                intent = new Intent(this, PhotoZoomActivity_.class);
                intent.putExtra("baseImg", baseImg7);
                intent.putExtra("oType", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.animated, 0);
                break;
            case R.id.iv_flat_real_view:
                intent = new Intent(this, PhotoZoomActivity_.class);
                intent.putExtra("baseImg", baseImg4);
                intent.putExtra("oType", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.animated, 0);
                break;
            case R.id.iv_even_view:
                intent = new Intent(this, PhotoZoomActivity_.class);
                intent.putExtra("baseImg", baseImg3);
                intent.putExtra("oType", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.animated, 0);
                break;
            case R.id.iv_plan_real_view:
                intent = new Intent(this, PhotoZoomActivity_.class);
                intent.putExtra("baseImg", baseImg5);
                intent.putExtra("oType", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.animated, 0);
                break;
            case R.id.iv_odd_view:
                intent = new Intent(this, PhotoZoomActivity_.class);
                intent.putExtra("baseImg", baseImg2);
                intent.putExtra("oType", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.animated, 0);
                break;
            case R.id.img_plie_up_view:
                intent = new Intent(this, PhotoZoomActivity_.class);
                intent.putExtra("baseImg", baseImg1);
                intent.putExtra("oType", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.animated, 0);
                break;
            // Each of the three header cases shows one panel and its underline and hides the other
            // two. Only this case sends no request, because its panel is filled by the detail
            // response started from initView.
            case R.id.tv_not_out:
                lane_blue.setVisibility(View.VISIBLE);
                lane_blue2.setVisibility(View.INVISIBLE);
                lane_blue3.setVisibility(View.INVISIBLE);
                ll_goods_allocation.setVisibility(View.VISIBLE);
                ll_goods_plie_up.setVisibility(View.GONE);
                ll_goods_real.setVisibility(View.GONE);
                break;
            // A new request is sent on every tap, so repeated taps fetch and redraw the real-time
            // images again.
            case R.id.tv_shikuang:
                getGoodLocationRealTimePicture(shelf_Id);
                lane_blue.setVisibility(View.INVISIBLE);
                lane_blue2.setVisibility(View.INVISIBLE);
                lane_blue3.setVisibility(View.VISIBLE);
                ll_goods_real.setVisibility(View.VISIBLE);
                ll_goods_plie_up.setVisibility(View.GONE);
                ll_goods_allocation.setVisibility(View.GONE);
                break;
            // Sends the preview request on every tap, using the dimensions from the extras rather
            // than the location size from the detail response.
            case R.id.tv_mafangfangshi:
                getPreviewOfGoodLocation(glId, length, width, height);
                lane_blue.setVisibility(View.INVISIBLE);
                lane_blue2.setVisibility(View.VISIBLE);
                lane_blue3.setVisibility(View.INVISIBLE);
                ll_goods_allocation.setVisibility(View.GONE);
                ll_goods_real.setVisibility(View.GONE);
                ll_goods_plie_up.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * Uses the default connect timeout, unlike the three picture requests. A JSONException while
     * building the body is only printed, and then no request is sent.
     */
    void getGoodsAllocation() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("rentOrderId", rentOrderId);
            map.put("commodityId", commodityId);
            map.put("goodLocationId", glId);
            map.put("rentType", rentType);
            String Post = JsonUtil.JsonPost(appContext, "getGoodLocationDetail", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(Post)
                    .build()
                    .execute(new BaseCallback(this), Constants.GET_GOOD_LOCATION_DETAIL_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a 60-second connect timeout; ACTIVITY_POSTTYPE_ONE_KEY routes the response to the case
     * that stores baseImg7 and baseImg8.
     */
    void getGoodLocationPicture(String id) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            String Post = JsonUtil.JsonPost(appContext, "getGoodLocationPicture", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(Post)
                    .build()
                    .connTimeOut(60 * 1000)
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes shelf_Id from the extras, not glId; GET_GOODLOCATION_REAL_TIME_PIC routes the response
     * to the real-time case.
     */
    void getGoodLocationRealTimePicture(String id) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            String Post = JsonUtil.JsonPost(appContext, "getGoodLocationRealTimePicture", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(Post)
                    .build()
                    .connTimeOut(60 * 1000)
                    .execute(new BaseCallback(this), Constants.GET_GOODLOCATION_REAL_TIME_PIC);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void getPreviewOfGoodLocation(String id, float length, float width, float height) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            // Each float is scaled by 10 and truncated: a length of 1.25 becomes 12.5 and is sent
            // as 12.
            map.put("length", (int) (length * 10));
            map.put("width", (int) (width * 10));
            map.put("height", (int) (height * 10));
            // isCommodity is 0 for a null or empty commodityId and 1 otherwise; commodityId itself
            // is sent in either case.
            map.put("isCommodity", TextUtils.isEmpty(commodityId) ? 0 : 1);
            map.put("commodityId", commodityId);
            String Post = JsonUtil.JsonPost(appContext, "getPreviewOfGoodLocation", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(Post)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the id that was passed to execute, so each request key must map to exactly one
     * case; unknown ids fall to default and are ignored. A null bean from getBean ends the case
     * with no view changes.
     */
    public class BaseCallback extends BaseActivityStringCallback {
        public BaseCallback(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.GET_GOOD_LOCATION_DETAIL_KEY:
                    GetGoodsAllocationBean.GoodsAllocationBean body = getBean(response, new TypeReference<BaseBean<GetGoodsAllocationBean.GoodsAllocationBean>>() {});
                    if (body == null)
                        break;
                    // Shown in length*height*width order, the same order as the volume product
                    // below.
                    tv_huowei.setText(body.getGlLength() + "*" + body.getGlHeight() + "*" + body.getGlWidth() + "mm");
                    // mm³ to m³
                    double gl = Double.parseDouble(body.getGlLength()) * Double.parseDouble(body.getGlHeight()) * Double.parseDouble(body.getGlWidth()) / 1E9;
                    DecimalFormat format = new DecimalFormat("0.00");
                    String tempVolume = format.format(gl);
                    tv_volume.setText(tempVolume + "m" + (char) 179);
                    tv_goods_name.setText(body.getCommodityName());
                    tv_goods_volume.setText(body.getCommodityVolume() + "m" + (char) 179);
                    tv_goods_weight.setText(body.getCommodityWeight() + "kg/" + body.getCommodityUnit());
                    tv_repertory_num.setText(body.getInventory());
                    tv_repertory_max_num.setText(body.getMaxCount());
                    tv_repertory_add_num.setText(body.getReplenishment());
                    // dateType 1 shows the remaining days with a day suffix, and 2, 3 and 4 show
                    // fixed labels. Any other value leaves month empty, so the text view is
                    // cleared.
                    int type = body.getDateType();
                    String month = "";
                    switch (type) {
                        case 2:
                            month = "租至年底";
                            break;
                        case 3:
                            month = "长期租用";
                            break;
                        case 4:
                            month = "临时租用";
                            break;
                    }
                    if (type == 1) {
                        tv_surplus_time.setText(body.getSurplusDays() + "天");
                    } else {
                        tv_surplus_time.setText(month);
                    }
                    // Shows the size of the locations list followed by a count suffix.
                    tv_huowei_num.setText(body.getLocations().size() + "个");
                    Body_Glid = body.getGlId();
                    break;
                case Constants.GET_GOODLOCATION_REAL_TIME_PIC:
                    GoodLocationPicBean.GoodLocationPic realTimePic = getBean(response, new TypeReference<BaseBean<GoodLocationPicBean.GoodLocationPic>>() {});
                    if (realTimePic == null)
                        break;
                    baseImg4 = realTimePic.getMainImg();
                    baseImg5 = realTimePic.getOddImg();
                    baseImg3 = realTimePic.getEvenImg();
                    // Each view is updated only when its string is present, so a missing image
                    // leaves whatever that view showed before.
                    if (baseImg4 != null) {
                        iv_flat_real_view.setImageBitmap(StringUtils.base64ToBitmap(baseImg4));
                    }
                    if (baseImg5 != null) {
                        iv_plan_real_view.setImageBitmap(StringUtils.base64ToBitmap(baseImg5));
                    }
                    if (baseImg3 != null) {
                        iv_even_view.setImageBitmap(StringUtils.base64ToBitmap(baseImg3));
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    GetGoodLocationPicture.BodyBean picture = getBean(response, new TypeReference<BaseBean<GetGoodLocationPicture.BodyBean>>() {});
                    if (picture == null)
                        break;
                    baseImg7 = picture.getMainImg();
                    baseImg8 = picture.getTopImg();
                    // These two are loaded by URI rather than decoded, which matches the oType 2
                    // sent when they are zoomed.
                    iv_flat_view.setImageURI(picture.getMainImg());
                    iv_plan_view.setImageURI(picture.getTopImg());
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    GetGoodLocationPicture.BodyBean preview = getBean(response, new TypeReference<BaseBean<GetGoodLocationPicture.BodyBean>>() {});
                    if (preview == null)
                        break;
                    String mainImg = preview.getMainImg();
                    String evenImg = preview.getEvenImg();
                    String oddImg = preview.getOddImg();
                    // The strings are stored before decoding. baseImg3 replaces any value set by
                    // the real-time response, so zooming the even image follows whichever of the
                    // two panels loaded last.
                    baseImg1 = mainImg;
                    baseImg2 = oddImg;
                    baseImg3 = evenImg;
                    Bitmap mainBitmap = StringUtils.base64ToBitmap(mainImg);
                    Bitmap evenBitmap = StringUtils.base64ToBitmap(evenImg);
                    Bitmap oddBitmap = StringUtils.base64ToBitmap(oddImg);
                    img_plie_up_view.setImageBitmap(mainBitmap);
                    iv_odd_view.setImageBitmap(oddBitmap);
                    iv_even_view.setImageBitmap(evenBitmap);
                    break;
                default:
                    break;
            }

        }
    }
}
