/*
 * Shows one image, loaded from the url_pic extra into a Fresco SimpleDraweeView, with a fixed
 * toolbar title; tapping the image closes the screen.
 */
package com.melsania.cold.activity;

import android.view.View;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * description:查看图片的页面
 */
@EActivity(R.layout.activity_check_photo)
public class CheckPhotoActivity extends BaseActivity {

    @App
    AppContext mApplication;
    @ViewById
    SimpleDraweeView sd_pic;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);
        helper.getToolBarTitleText().setText("查看图片");
    }

    @Extra
    String url_pic;

    @AfterViews
    void init() {
        // The URL string is passed straight to the view, which loads the image itself.
        sd_pic.setImageURI(url_pic);
    }

    /**
     * The switch has a single case, so any tap on the image finishes the activity.
     */
    @Click(R.id.sd_pic)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.sd_pic:
                finish();
                break;
        }
    }
}
