/*
 * Activity shown as a dialog that pages through advert images passed in the "ads" intent extra.
 * Before the views are bound, afterInject turns each ad's link and picture into banner data.
 * initViews then sizes the banner and gives it those pages. Tapping a page opens its link in
 * WebViewShowActivity and closes this screen. Tapping the f_dialog layout also closes it.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.melsania.cold.R;
import com.melsania.cold.Views.banner.CBViewHolderCreator;
import com.melsania.cold.Views.banner.ConvenientBanner;
import com.melsania.cold.Views.banner.Holder;
import com.melsania.cold.Views.banner.HomeBannerImageHolderView;
import com.melsania.cold.Views.banner.OnItemClickListener;
import com.melsania.cold.bean.DataBean;
import com.melsania.cold.bean.HomeAdvertBean;
import com.melsania.cold.bean.jsonbean.GetMainAdBean;
import com.melsania.cold.utils.DeviceUtils;
import com.melsania.cold.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main_advert_dialog)
public class MainAdvertDialog extends Activity {

    @ViewById(R.id.f_dialog)
    RelativeLayout layout;
    @ViewById  ConvenientBanner<DataBean<HomeAdvertBean>> convenientBanner;
    @ViewById RelativeLayout dialog_layout;

    //广告条
    private List<DataBean<HomeAdvertBean>> mBannerDatas = new ArrayList<>();
    private List<GetMainAdBean.AdsBean> ads = new ArrayList<>();

    @AfterInject
    void afterInject(){
        // A missing or empty extra returns early and leaves the banner with no pages.
        ads = (List<GetMainAdBean.AdsBean>) getIntent().getSerializableExtra("ads");
        Logger.e("TAG","------------------JSON:"+ JSON.toJSONString(ads));
        if (ads == null || ads.size() == 0 ){
            return;
        }
        // Each ad becomes one HomeAdvertBean with only its link and picture URL copied. The ads
        // are then wrapped in DataBean in the same order, so a banner position matches the ad
        // index.
        List<HomeAdvertBean> homeList = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            HomeAdvertBean homeAdvertBean = new HomeAdvertBean();
            homeAdvertBean.setLinkUrl(ads.get(i).getLinkUrl());
            homeAdvertBean.setPicUrl(ads.get(i).getPic());
            homeList.add(homeAdvertBean);
        }
        for (HomeAdvertBean hpmeAdverBean : homeList) {
            DataBean<HomeAdvertBean> dataBean = new DataBean<>(hpmeAdverBean);
            mBannerDatas.add(dataBean);
        }
    }

    @AfterViews
    void initViews(){
        initBannerViews();
    }

    void initBannerViews() {
        // Both sides come from the device width, with the width at 80% of it. On a 1080-pixel-wide
        // screen the banner is 864 wide and 1080 high.
        int height = DeviceUtils.getWidth(this);
        int width = ((int) (height * 0.8));
        convenientBanner.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        convenientBanner.setPages(new CBViewHolderCreator<DataBean<HomeAdvertBean>>() {
            @Override
            public Holder<DataBean<HomeAdvertBean>> createHolder() {
                return new HomeBannerImageHolderView();
            }
        }, mBannerDatas);
        convenientBanner.setPageIndicator(new int[]{R.mipmap.feiyong1_small, R.mipmap.feiyong2_small});
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the link of the tapped page with an empty title, then finishes so the
                // dialog does not stay behind the web page.
                Intent intent = new Intent(MainAdvertDialog.this, WebViewShowActivity.class);
                intent.putExtra("web_view_show_title", "");
                intent.putExtra("url", mBannerDatas.get(position).getData().getLinkUrl());
                startActivity(intent);
                MainAdvertDialog.this.finish();
            }
        });
    }

    @Click(R.id.f_dialog)
    void onClick(View view){
        if (view.getId() == R.id.f_dialog){
            finish();
        }
    }
}
