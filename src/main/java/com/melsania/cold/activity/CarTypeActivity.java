/*
 * Lets the user pick a vehicle type from a swipeable gallery and hands the choice back to the
 * caller. afterViews prepares the ViewPager and forwards touches on the surrounding layout to it.
 * It then posts a getCarInfo request with businessType "2". When the reply arrives, BaseCallback
 * stores the car list, installs a GalleryPageAdapter and rebuilds the dot indicator, whose
 * TurningPointListener keeps the highlighted dot in step with the page. onPageSelected records the
 * chosen index, and the OK button puts that car, its car number and the body's type into the
 * result Intent before finishing.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.CBPageChangeListener;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.ZoomOutPageTransformer;
import com.melsania.cold.adapter.GalleryPageAdapter;
import com.melsania.cold.bean.jsonbean.Car;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_car_type)
public class CarTypeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "CarTypeActivity";
    @ViewById
    RelativeLayout rl_car_view_pager;
    @ViewById(R.id.view_pager)
    ViewPager viewPager;
    @ViewById
    Button btn_ok;
    @ViewById(R.id.linearLayout)
    RelativeLayout llLayout;
    @ViewById(R.id.banner_point)
    LinearLayout loPageTurningPoint;
    /**
     * One indicator dot per car, in list order, so dot i stands for mCarList.get(i); cleared and
     * rebuilt on each setPageIndicator call.
     */
    private ArrayList<ImageView> mPointViews = new ArrayList<ImageView>();
    GalleryPageAdapter adapter;
    Car.Body.CarBean car = new Car.Body.CarBean();
    AppContext mApplication;
    Car carBean = new Car();
    /**
     * Starts empty and is replaced by the response body; page positions are reduced modulo its
     * size before use as indexes.
     */
    List<Car.Body.CarBean> mCarList = new ArrayList<Car.Body.CarBean>();
    /**
     * Stays 0 until a page is selected, so pressing OK without swiping returns the first car.
     */
    private int mSelectPosition;
    TurningPointListener pageChangeListener;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("车辆类型");
    }

    @AfterViews
    void afterViews() {
        /**
         * 初始化轮播图
         */
        mApplication = AppContext.getInstance();

        initViewPager();
        initListener();
        getCarInfo();
        // At this point mCarList is still empty, so this call only clears the indicator; the dots
        // appear when the response handler calls it again.
        setPageIndicator(new int[]{R.mipmap.feiyong1_small, R.mipmap.feiyong2_small});
    }

    private void initViewPager() {
        // Keeps up to three pages on each side of the current one attached, so neighbouring cars
        // stay drawn next to the centred one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);//给ViewPager设置滑动监听
        // false keeps the normal page drawing order while ZoomOutPageTransformer scales the pages
        // during a scroll.
        viewPager.setPageTransformer(false, new ZoomOutPageTransformer());
    }


    /**
     * 设置底部指示器的小点
     */
    public void setPageIndicator(int[] indicatorIds) {
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        if (mCarList == null) {
            return;
        }
        for (int count = 0; count < mCarList.size(); count++) {
            //新建一个imageView作为指示器的小点
            ImageView mImageView = new ImageView(mApplication);
            mImageView.setPadding(5, 0, 5, 30);
            // Only the first dot gets indicatorIds[1] and every later one gets indicatorIds[0];
            // for example, three cars give one dot in the second style followed by two in the
            // first.
            if (mPointViews.isEmpty()) {
                //默认选中第一页
                mImageView.setImageResource(indicatorIds[1]);
            } else {
                mImageView.setImageResource(indicatorIds[0]);
            }
            mPointViews.add(mImageView);
            loPageTurningPoint.addView(mImageView);
        }
        pageChangeListener = new TurningPointListener(mPointViews, indicatorIds);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The dots are synced to the pager's current item right away, because the pager may not be
        // on page 0 when the list is reloaded.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    public void initListener() {
        // Events on llLayout are replayed into the ViewPager, so swipes that start outside the
        // pager's own bounds still turn pages; the returned value tells llLayout whether the pager
        // used the event.
        llLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //把触摸事件交给ViewPager处理
                return viewPager.dispatchTouchEvent(event);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Before API 19 the container is invalidated on every scroll step, which forces it to
        // redraw while the pages move.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            llLayout.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo maps the pager position onto the list; for example, position 5 with 3 cars
        // selects index 2.
        mSelectPosition = position % mCarList.size();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 页面切换时更新指示器的小点
     */
    private class TurningPointListener extends CBPageChangeListener {

        public TurningPointListener(ArrayList<ImageView> mPointViews, int[] page_indicatorId) {
            super(mPointViews, page_indicatorId);

        }

        @Override
        public void onPageSelected(int position) {
            // With no cars there are no dots to update, and the early return also keeps the modulo
            // below from dividing by zero.
            if (mCarList.size() == 0) {
                return;
            }
            super.onPageSelected(position % mCarList.size());
        }
    }

    void getCarInfo() {
        try {
            Map mMap = new HashMap<>();
            // The request always asks for business type "2"; the type string returned to the
            // caller comes from the reply body, not from this value.
            mMap.put("businessType", "2");
            String mString = JsonUtil.JsonPost(mApplication, "getCarInfo", mMap);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(mString)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_CAR_INFO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void inProgress(float progress) {

        }

        @Override
        public void onError(Request request, Exception e) {
            // A failed request is reported through AppException and is not retried, so the gallery
            // keeps whatever it showed before.
            AppException.AppError(mApplication, e);
            Logger.e("TAG", "mApplication1" + e);
        }

        @Override
        public void onResponse(int requestId, String response) {
            Logger.e("TAG", "mApplication2" + response);

            // Only replies tagged GET_CAR_INFO are handled here; any other request id is ignored.
            if (requestId == Constants.GET_CAR_INFO) {
                carBean = JsonUtil.getBean(response, Car.class);
                // A reply with no body leaves the earlier list and adapter in place, although
                // carBean has already been replaced.
                if (carBean == null || carBean.getBody() == null) {
                    return;
                }

                // getCar() may yield null; both setPageIndicator and the OK handler check for that
                // before they use the list.
                mCarList = carBean.getBody().getCar();
                adapter = new GalleryPageAdapter(mCarList, mApplication, R.layout.gallery_item_view);
                viewPager.setAdapter(adapter);
                setPageIndicator(new int[]{R.mipmap.feiyong1_small, R.mipmap.feiyong2_small});
            }

        }
    }

    @Click(R.id.btn_ok)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            if (mCarList == null || mCarList.isEmpty()) {
                return;
            }
            // bean and mSpecifyCarNum are read at the same index, one from mCarList and one from
            // carBean's body; after a response both refer to the same list.
            Car.Body.CarBean bean = mCarList.get(mSelectPosition);
            String type = carBean.getBody().getType();
            String mSpecifyCarNum = carBean.getBody().getCar().get(mSelectPosition).getCarNum();
            Intent intent = new Intent();
            intent.putExtra("Car", bean);
            intent.putExtra("CarType", type);
            intent.putExtra("mSpecifyCarNum", mSpecifyCarNum);
            // The caller receives RESULT_OK with the extras "Car", "CarType" and "mSpecifyCarNum"
            // and must read them under exactly these keys.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
