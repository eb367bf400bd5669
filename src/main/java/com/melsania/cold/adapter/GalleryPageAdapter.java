/*
 * Feeds a pager with car records and repeats the list without visible end. getCount reports
 * Integer.MAX_VALUE for any non-empty list, and instantiateItem folds each pager position back
 * into the list with a modulo. It then inflates the given layout, fills in a picture and the car's
 * text fields, and adds the view to the container. The inflated view itself is the page key, so
 * destroyItem removes it directly and isViewFromObject compares by identity.
 */
package com.melsania.cold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.Car;
import com.melsania.cold.utils.ToastUtil;

import java.util.List;

public class GalleryPageAdapter extends BasePageAdapter {

    private Context context;
    private int layoutId;
    private List<Car.Body.CarBean> carsList;

    public GalleryPageAdapter(List<Car.Body.CarBean> carsList, Context context, int layoutId) {
        super();
        this.carsList = carsList;
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // An empty list reports zero pages, so the pager never calls instantiateItem and its
        // modulo never divides by zero.
        if (carsList.size() <= 0) {
            return 0;
        }
        // A non-empty list of any size reports the largest int, so the pager can keep scrolling
        // while pages repeat.
        return Integer.MAX_VALUE;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 5 cars, pager position 7 gives 7 % 5 = 2, which is the third car.
        int realPosition = position % carsList.size();

        Car.Body.CarBean itemData = carsList.get(realPosition);
        // 加载布局
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // 把当前数据的位置存到 View 的 tag 上
        view.setTag(realPosition);
        // 查找控件
        ImageView ivGap =   view.findViewById(R.id.iv_car_image);
        // The picture is picked by list index rather than by car data, cycling through three
        // drawables: index 4 gives 4 % 3 = 1, so it shows car_type2.
        switch (realPosition % 3) {
            case 0:
                ivGap.setImageResource(R.drawable.car_type1);
                break;
            case 1:
                ivGap.setImageResource(R.drawable.car_type2);
                break;
            case 2:
                ivGap.setImageResource(R.drawable.car_type3);
                break;
        }
        TextView tvTitle =   view.findViewById(R.id.tv_car_name);
        TextView tv_car_weight =   view.findViewById(R.id.tv_car_weight);
        TextView tv_car_length =   view.findViewById(R.id.tv_car_length);
        tvTitle.setText(itemData.getCarNum());
        tv_car_weight.setText(itemData.getWeight()+"kg");
        tv_car_length.setText(itemData.getLength()+"m");
        TextView tv_car_volume =   view.findViewById(R.id.tv_car_volume);
        tv_car_volume.setText(itemData.getVolume()+"m³");
        TextView tv_car_money =   view.findViewById(R.id.tv_car_money);
        tv_car_money.setText(itemData.getMoney()+"元");
        TextView tv_cat_peizhi = (TextView) view.findViewById(R.id.tv_cat_peizhi);
        tv_cat_peizhi.setText("查看详情");
        tv_cat_peizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.getInstance().showToast("配置信息");
            }
        });
        // 添加到容器中
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view returned by instantiateItem is the object handed back here, so it can be
        // removed from the container as is.
        container.removeView((View) object);
    }

    @Override
    public int getPageDataSize() {
        // Counts only the real records, unlike getCount. A null list gives 0.
        return carsList == null ? 0 : carsList.size();
    }

    /**
     * 判断当前View是否来自于Object
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This holds because instantiateItem returns the page view itself as its key.
        return view == o;
    }
}
