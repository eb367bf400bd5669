/*
 * An address picker that loads provinces, cities and areas from the local database through
 * DBHelper.selectAddress. It caches each parent's child array in mCityList, so each level is
 * queried once per parent. initDataShow runs at the end of the constructor, after the base class
 * is set up.
 */
package com.melsania.cold.Views;

import android.app.Activity;

import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.database.DBHelper;
import com.melsania.cold.lister.SelectAddressListener;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressPopuWindow extends BaseSelectAddressPopuWindow {


    public SelectAddressPopuWindow(Activity context, SelectAddressListener listener) {
        super(context, listener);
        initDataShow();
    }

    @Override
    protected List<CityModelBean> getProvincesDatas() {
        List<CityModelBean> result = DBHelper.getInstance(mContext).selectAddress("1");
        // A null query result is turned into an empty list, so the base class never receives null
        // provinces.
        if (result == null)
            result = new ArrayList<>();
        return result;
    }

    @Override
    protected CityModelBean[] getCityDatas(CityModelBean provinceCity) {
        // The inherited mCitys field is updated as well as returned, including on a cache hit.
        mCitys = mCityList.get(provinceCity);
        if (mCitys != null)
            return mCitys;
        // On a cache miss, the region id is passed as a string together with "2", and the rows are
        // converted to an array before caching.
        List<CityModelBean> provienceCity = DBHelper.getInstance(mContext).selectAddress("" + provinceCity.getRegionId(),"2");
        mCitys = convert(provienceCity);
        mCityList.put(provinceCity, mCitys);
        return mCitys;
    }

    @Override
    protected CityModelBean[] getAreaDatas(CityModelBean cityBean) {
        CityModelBean[] areas = mCityList.get(cityBean);
        if (areas != null)
            return areas;
        List<CityModelBean> areaList = DBHelper.getInstance(mContext).selectAddress("" + cityBean.getRegionId(),"3");

        areas = convert(areaList);
        mCityList.put(cityBean, areas);
        return areas;
    }

}
