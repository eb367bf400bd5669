/*
 * Lets the user rate the driver of one waybill. After the views are bound it posts the waybill id
 * to the server; the reply fills mlist with one entry per rating level, sets the driver's name,
 * photo, trip length and id, and attaches the star grid. Tapping a star lights it and every star
 * before it, maps the tap to an index in mlist and fills the detail grid with that level's tag
 * texts, where taps toggle tags in and out of mEvaluationBeanList. The submit button posts the
 * driver id, the level index as the star value, the waybill number and the chosen tags; on success
 * it sets result 1 and finishes.
 */
package com.melsania.cold.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.GetDriverEvaluationInFoBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.SetDriverEvaluationBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_evaluate__driver)
public class Evaluate_DriverActivity extends BaseActivity {
    @ViewById(R.id.tv_driver_name)
    TextView tv_driver_name;//司机名字
    @ViewById(R.id.tv_driver_driverIcon)
    SimpleDraweeView tv_driver_driverIcon;//司机头像
    @ViewById(R.id.tv_driver_time)
    TextView tv_driver_time;//时间
    @ViewById(R.id.gv_star)
    GridView gv_star;
    @ViewById(R.id.gv_star_details)
    GridView gv_star_details;
    @ViewById(R.id.tv_star_text)
    TextView tv_star_text;
    @ViewById(R.id.tv_comit_evaluate)
    Button tv_comit_evaluate;
    @ViewById(R.id.lenglian_car)
    ImageView lenglian_car;
    /**
     * Replaced by the launching Intent's "waybillNumber" extra, so it becomes null if that extra
     * is missing.
     */
    String waybillNumber="";
    @App
    AppContext mApplication;
    /**
     * Reused for every submit; each submit overwrites the driver id, star, waybill number and tag
     * list on it.
     */
    SetDriverEvaluationBean mSetDriverEvaluationInFoBean = new SetDriverEvaluationBean();
    /**
     * Tags chosen for the current level; cleared whenever a star is tapped.
     */
    List<SetDriverEvaluationBean.EvaluationBean> mEvaluationBeanList = new ArrayList<>();
    List dataList = new ArrayList<String>();
    /**
     * Star grid adapter, one star per entry of mlist.
     */
    MyAdapter myAdapter = new MyAdapter();
    /**
     * Replaced by the server's evaluation list when the info request succeeds; the star grid
     * adapter is attached only at that point.
     */
    List<GetDriverEvaluationInFoBean.getDriverEvaluationInFo.EvaluationBean> mlist = new ArrayList<>();
    List<GetDriverEvaluationInFoBean.getDriverEvaluationInFo.EvaluationBean.TextsBean> mTextlist = new ArrayList<>();
    /**
     * Index into mlist of the chosen level, computed from the tapped star as mlist.size() - 1 -
     * position; also sent as the star value.
     */
    int isSelect;
    private float x;
    private Animation translateAnimationFirst;
    /**
     * Toggle state of each detail tag by grid position: no entry means never tapped, true
     * selected, false deselected.
     */
    private Map<Integer,Boolean> map;
    /**
     * Set only from a successful info reply; submit is refused while it is null.
     */
    String driverId;
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        toolbar.getToolBarTitleText().setText("评价");
        super.onCreateCustomToolBar(toolbar);
    }

    @AfterViews
    void afterViews(){
        waybillNumber = getIntent().getStringExtra("waybillNumber");
        GetDriverEvaluationInfo();
        // A transparent selector hides the default press highlight so the custom tag backgrounds
        // and star images stay visible.
        gv_star_details.setSelector(new ColorDrawable(0));
        gv_star.setSelector(new ColorDrawable(0));
        //冷链运输效果
        x = Utils.getScreenSize(Evaluate_DriverActivity.this).x * 0.8f;
        // Slides the car image along X from near 0 to 80% of the screen width, with Y fixed; a
        // 1080-pixel-wide screen gives x = 864.
        translateAnimationFirst = new TranslateAnimation(0.1f, x, 0.1f, 0.1f);
        translateAnimationFirst.setDuration(30000);
        lenglian_car.startAnimation(translateAnimationFirst);
        // Restarting the same animation in onAnimationEnd keeps the 30-second drive looping for as
        // long as the screen is shown.
        translateAnimationFirst.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lenglian_car.startAnimation(translateAnimationFirst);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        map = new HashMap<>();

        gv_star_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each detail cell must be a LinearLayout whose first child is the tag's TextView.
                final LinearLayout linearLayout = (LinearLayout) view;
                TextView child = (TextView) linearLayout.getChildAt(0);
                Drawable drawableBlue = ContextCompat.getDrawable(Evaluate_DriverActivity.this,R.drawable.button);
                Drawable drawableGrey = ContextCompat.getDrawable(Evaluate_DriverActivity.this, R.drawable.button_grey);//灰色点击背景
                SetDriverEvaluationBean.EvaluationBean mEvaluationBean = new SetDriverEvaluationBean.EvaluationBean();
                String text = "";
                // Three states: no entry (first tap) selects, true deselects, false selects again;
                // the tag text comes from the texts of the level at isSelect.
                if (map.get(position) == null) {  //判断每一个textView的状态
                    child.setBackground(drawableBlue);
                    child.setTextColor(Color.parseColor("#1babf1"));
                    mEvaluationBean.setText(mlist.get(isSelect).getTexts().get(position).getText());
                    text = mlist.get(isSelect).getTexts().get(position).getText();
                    mEvaluationBeanList.add(mEvaluationBean);
                    map.put(position, true);
                } else if (map.get(position)){//已选中则取消选中
                    child.setBackground(drawableGrey);
                    child.setTextColor(Color.parseColor("#666666"));
                    text = mlist.get(isSelect).getTexts().get(position).getText();
                    //去除
                    for (int i = 0; i < mEvaluationBeanList.size(); i++) {
                        if (mEvaluationBeanList.get(i).getText().equals(text)) {
                            mEvaluationBeanList.remove(i);
                        }
                    }
                    //替换原有值
                    map.put(position,false);

                }else{
                    child.setBackground(drawableBlue);
                    child.setTextColor(Color.parseColor("#1babf1"));
                    mEvaluationBean.setText(mlist.get(isSelect).getTexts().get(position).getText());
                    mEvaluationBeanList.add(mEvaluationBean);
                    map.put(position,true);
                }
            }
        });

        gv_star.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stars up to and including the tapped position turn blue and later ones grey;
                // with five stars, tapping position 2 lights stars 0 to 2.
                for (int i = 0; i <= parent.getCount() - 1; i++) {

                    LinearLayout linearLayout = (LinearLayout) parent.getChildAt(i);//遍历每一个gridview子项
                    ImageView imageView = (ImageView) linearLayout.getChildAt(0);//获取gridview某一项上的ImageView组件
                    if (position >= i) {
                        //将点击及前面的星颜色都置为蓝色
                        imageView.setImageResource(R.mipmap.pingjia_bluestar);
                        // Levels in mlist run opposite to the stars: with five levels, tapping
                        // position 0 selects entry 4 and position 4 selects entry 0.
                        tv_star_text.setText(mlist.get(mlist.size() - 1 - position).getSubTitle());
                        isSelect = mlist.size() - 1 - position;
                        // Changing level discards the chosen tags and their toggle states and
                        // rebuilds the detail grid; these steps repeat for each lit star with the
                        // same result.
                        mEvaluationBeanList.clear();
                        map.clear();
                        gv_star_details.setAdapter(new EvaLuateDetailsAdapter());
                    } else {
                        imageView.setImageResource(R.mipmap.pingjia_graystar);
                    }
                }
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    @Click({R.id.tv_comit_evaluate})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comit_evaluate:
                // Submits only once the info reply has supplied a driver id; otherwise a toast
                // says no driver information was obtained.
                if (driverId!=null){
                    SetDriverEvaluation();
                }else {
                    ToastUtil.getInstance().showToast("未获取到司机信息");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns one item_star view per level; a recycled view is returned as it is, so the star
     * image shown is whatever the click handler last set.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(Evaluate_DriverActivity.this, R.layout.item_star, null);
                ImageView iv_star = (ImageView) convertView.findViewById(R.id.iv_star);
                ViewHolder viewHolder = new ViewHolder(iv_star);
                convertView.setTag(viewHolder);
            } else {
                ViewHolder holder = (ViewHolder) convertView.getTag();
            }

            return convertView;
        }
    }

    /**
     * Holds either the star ImageView or a tag TextView, depending on which constructor built it;
     * the other field stays null.
     */
    private class ViewHolder {
        ImageView iv_star;
        TextView tv_text;

        public ViewHolder(ImageView iv_star) {
            this.iv_star = iv_star;
        }

        public ViewHolder(TextView tv_text) {this.tv_text = tv_text;}
    }

    /**
     * Tag grid adapter for the level at isSelect; it is only created after a star tap, when mlist
     * already holds the server's levels.
     */
    class EvaLuateDetailsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlist.get(isSelect).getTexts().size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(isSelect).getTexts().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View view = View.inflate(Evaluate_DriverActivity.this, R.layout.item_evaluate_details, null);
            TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
            tv_text.setText(mlist.get(isSelect).getTexts().get(position).getText());
            ViewHolder holder = new ViewHolder(tv_text);
            view.setTag(holder);
            return view;
        }


    }

    //获取评价信息
    void GetDriverEvaluationInfo(){
        try {
            // The body carries just the waybill id under "waybill_id", passed to JsonUtil.JsonPost
            // with the method name "getEvaluationInfo".
            Map<String, String> map = new HashMap<>();
            map.put("waybill_id", waybillNumber);
            String postJson = JsonUtil.JsonPost(mApplication, "getEvaluationInfo", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(postJson)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_DRIVER_EVALUATION_INFO_KEY);
        } catch (JSONException e) {
            // A JSONException while building the body is only printed: no request goes out and the
            // user sees no message.
            e.printStackTrace();
        }
    }

    //司机评价
    void SetDriverEvaluation(){
        try {
            mSetDriverEvaluationInFoBean.setDriverId(driverId);
            // The star value is the mlist index, not the count of lit stars: with five levels,
            // tapping the first star sends "4"; with no star tapped, isSelect is still 0 and "0"
            // is sent.
            mSetDriverEvaluationInFoBean.setStar(isSelect+"");
            mSetDriverEvaluationInFoBean.setWaybillNumber(waybillNumber);
            mSetDriverEvaluationInFoBean.setEvaluation(mEvaluationBeanList);
            String postJson = JsonUtil.JsonPost(mApplication, "setDriverEvaluation", mSetDriverEvaluationInFoBean);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(postJson)
                    .build()
                    .execute(new BaseCallback(), Constants.SET_DRIVER_EVAALUATION_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each reply by the id given to execute; a null bean or head is ignored, and only
     * result 1 updates the screen or finishes it.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onResponse(int id, String result) {
            switch (id) {
                case Constants.GET_DRIVER_EVALUATION_INFO_KEY:
                    GetDriverEvaluationInFoBean mGetDriverEvaluationBean = JsonUtil.getBean(result,GetDriverEvaluationInFoBean.class);
                    if (mGetDriverEvaluationBean!= null && mGetDriverEvaluationBean.getHead()!= null){
                        if (mGetDriverEvaluationBean.getHead().getResult() == 1 && mGetDriverEvaluationBean.getBody() != null) {
                            // mlist is replaced before the adapter is attached, so the star grid
                            // shows one star per level in the reply.
                            mlist = mGetDriverEvaluationBean.getBody().getEvaluation();
                            gv_star.setAdapter(myAdapter);
                            driverId = mGetDriverEvaluationBean.getBody().getDriverId();
                            // A duration of "0" is shown as 1 day, so a same-day trip reads "total
                            // time 1 day"; any other value is shown as the server sent it.
                            if ("0".equals(mGetDriverEvaluationBean.getBody().getDuration())){
                                tv_driver_time.setText("总共耗时" + 1 + "天");
                            } else {
                                tv_driver_time.setText("总共耗时" + mGetDriverEvaluationBean.getBody().getDuration() + "天");
                            }
                            tv_driver_name.setText(mGetDriverEvaluationBean.getBody().getDriverName());
                            tv_driver_driverIcon.setImageURI(mGetDriverEvaluationBean.getBody().getDriverIcon());
                        }
                    }
                    break;

                case Constants.SET_DRIVER_EVAALUATION_KEY:
                    HeadBean mHeadBeanPackingBean = JsonUtil.getBean(result,HeadBean.class);
                    if (mHeadBeanPackingBean != null && mHeadBeanPackingBean.getHead() !=null){
                        if (mHeadBeanPackingBean.getHead().getResult() == 1){
                            ToastUtil.getInstance().showToast(mHeadBeanPackingBean.getHead().getRepMsg());
                            // Result code 1 tells the launching screen that the rating was saved,
                            // and the screen then closes.
                            Evaluate_DriverActivity.this.setResult(1);//评价成功
                            Evaluate_DriverActivity.this.finish();
                        }else if (mHeadBeanPackingBean.getHead().getResult() == 0){
                            // Result 0 is read as the driver information not being available yet;
                            // other non-1 results show nothing.
                            ToastUtil.getInstance().showToast("暂无司机信息，请稍后");
                        }
                    }
                    break;


            }
        }

        @Override
        public void onError(Request request, Exception e) {
            // A network failure on either request shows the same retry toast.
            ToastUtil.getInstance().showToast("网络异常，请稍后重试");
        }
    }
}
