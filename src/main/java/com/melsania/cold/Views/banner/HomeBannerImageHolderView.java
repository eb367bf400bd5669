/*
 * One home banner page: createView makes an ImageView stretched with FIT_XY, and updateUI has
 * Glide load the advert's picture URL into it.
 */
package com.melsania.cold.Views.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melsania.cold.bean.DataBean;
import com.melsania.cold.bean.HomeAdvertBean;

/**
 * 首页广告轮播的一页：显示广告图片
 */
public class HomeBannerImageHolderView implements Holder<DataBean<HomeAdvertBean>> {
    /**
     * Holds only the view from the latest createView, so one instance serves one page.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, DataBean<HomeAdvertBean> data) {
        Glide.with(context).load(data.getData().getPicUrl()).into(imageView);
    }
}
