/*
 * Shows a storage location's name, maximum and current values, which arrive as launch extras, and
 * then fetches and displays that location's real-time picture from the server. Once the views are
 * bound, initView fills the three text fields and posts a JSON request keyed by the location id.
 * The inner callback turns the response into a bean and decodes its main image into the ImageView.
 */
package com.melsania.cold.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GoodLocationPicBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_storage_image)
public class StorageImageActivity extends BaseActivity {

    /**
     * All four extras are strings shown exactly as received; only id goes into the request.
     */
    @Extra
    String id, name, max, current;

    @App
    AppContext mAppContext;

    @ViewById
    ImageView iv_image;
    @ViewById
    TextView tv_name, tv_max, tv_current;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView titleTextView = toolbarHelper.getToolBarTitleText();
        titleTextView.setTextColor(getResources().getColor(R.color.white));
        titleTextView.setText("货位摆放实情");
    }

    /**
     * This runs after view binding, so the tv_ fields and iv_image are already set here; the
     * request returns later through BaseCallback.
     */
    @AfterViews
    void initView() {
        tv_name.setText(name);
        tv_max.setText(max);
        tv_current.setText(current);

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            // If building the JSON body throws, the request is never sent: the text fields still
            // show, but the image stays empty.
            String json = JsonUtil.JsonPost(mAppContext, "getGoodLocationRealTimePicture", params);
            // The connect timeout is 30 seconds, and Constants.ACTIVITY_POSTTYPE_ONE_KEY is passed
            // as the request id.
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000L)
                    .execute(new BaseCallback(StorageImageActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity mContext) {
            super(mContext);
        }

        @Override
        public void onResponse(int id, String response) {

            // The response carries the location picture as a Base64 string
            GoodLocationPicBean.GoodLocationPic bean = getBean(response, new TypeReference<BaseBean<GoodLocationPicBean.GoodLocationPic>>() {
            });
            // A null bean, or a null or empty image string, leaves the ImageView unchanged, and so
            // does a string that decodes to no bitmap.
            if (bean != null && bean.getMainImg() != null && !bean.getMainImg().isEmpty()) {
                Bitmap bitmap = StringUtils.base64ToBitmap(bean.getMainImg());
                if (bitmap != null) iv_image.setImageBitmap(bitmap);
            }
        }
    }
}
