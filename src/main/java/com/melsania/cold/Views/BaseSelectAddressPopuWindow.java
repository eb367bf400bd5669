package com.melsania.cold.Views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.lister.SelectAddressListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom popup to pick a province, a city and a district: three lists side by side, each filled
 * when the one to its left is picked (its first entry is then picked too), and 确定 hands the three
 * picks to the listener. Subclasses say where the regions come from and call initDataShow once
 * their data is there.
 */
public abstract class BaseSelectAddressPopuWindow extends PopupWindow {
    protected Activity mContext;
    protected SelectAddressListener mListener;
    /** The children of a region (cities of a province, districts of a city), keyed by the parent. */
    protected Map<CityModelBean, CityModelBean[]> mCityList = new HashMap<>();
    /** The cities of the province picked last. */
    protected CityModelBean[] mCitys;

    private ListView mProvinceView;
    private ListView mCityView;
    private ListView mAreaView;
    private CityModelBean mProvince;
    private CityModelBean mCity;
    private CityModelBean mArea;

    public BaseSelectAddressPopuWindow(Activity context, SelectAddressListener listener) {
        super(context);
        mContext = context;
        mListener = listener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton("取消", Gravity.START | Gravity.CENTER_VERTICAL);
        TextView confirm = barButton("确定", Gravity.END | Gravity.CENTER_VERTICAL);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        mProvinceView = new ListView(context);
        mCityView = new ListView(context);
        mAreaView = new ListView(context);
        for (ListView lv : new ListView[]{mProvinceView, mCityView, mAreaView}) {
            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lists.addView(lv, new LinearLayout.LayoutParams(0, dp(220), 1));
        }
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        mProvinceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickProvince((CityModelBean) parent.getItemAtPosition(position));
            }
        });
        mCityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickCity((CityModelBean) parent.getItemAtPosition(position));
            }
        });
        mAreaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mArea = (CityModelBean) parent.getItemAtPosition(position);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // all three levels must be picked; the listener reads each of them
                if (mProvince != null && mCity != null && mArea != null && mListener != null) {
                    mListener.onConfirmClick(mProvince, mCity, mArea);
                }
            }
        });
    }

    /** The provinces (the first level). */
    protected abstract List<CityModelBean> getProvincesDatas();

    /** The cities of a province; null when there are none. */
    protected abstract CityModelBean[] getCityDatas(CityModelBean provinceBean);

    /** The districts of a city; null when there are none. */
    protected abstract CityModelBean[] getAreaDatas(CityModelBean cityBean);

    protected CityModelBean[] convert(List<CityModelBean> list) {
        return list == null ? new CityModelBean[0] : list.toArray(new CityModelBean[0]);
    }

    /** Shows the provinces and picks the first one, which fills the city and district lists. */
    protected void initDataShow() {
        List<CityModelBean> provinces = getProvincesDatas();
        if (provinces == null) {
            provinces = new ArrayList<>();
        }
        mProvinceView.setAdapter(adapter(provinces));
        pickProvince(provinces.isEmpty() ? null : provinces.get(0));
    }

    private void pickProvince(CityModelBean province) {
        mProvince = province;
        CityModelBean[] cities = province == null ? null : getCityDatas(province);
        List<CityModelBean> list = cities == null ? new ArrayList<CityModelBean>() : Arrays.asList(cities);
        mCityView.setAdapter(adapter(list));
        pickCity(list.isEmpty() ? null : list.get(0));
    }

    private void pickCity(CityModelBean city) {
        mCity = city;
        CityModelBean[] areas = city == null ? null : getAreaDatas(city);
        List<CityModelBean> list = areas == null ? new ArrayList<CityModelBean>() : Arrays.asList(areas);
        mAreaView.setAdapter(adapter(list));
        mArea = list.isEmpty() ? null : list.get(0);
    }

    private ArrayAdapter<CityModelBean> adapter(List<CityModelBean> list) {
        return new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, list);
    }

    private TextView barButton(String text, int gravity) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(gravity);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
