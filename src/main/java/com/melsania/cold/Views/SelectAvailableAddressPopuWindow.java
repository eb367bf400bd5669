/*
 * An address picker limited to the regions in an AvailableAddress response instead of the
 * database. setAddressData flattens the three-level tree into provincesList and mCityList, mapping
 * each first-level entry to its second-level array and each second-level entry to its third-level
 * array. It calls initDataShow only after this. Lookups are plain map reads, returning whatever
 * mCityList holds for the key.
 */
package com.melsania.cold.Views;

import android.app.Activity;

import com.melsania.cold.bean.AvailableAddress;
import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.lister.SelectAddressListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域弹窗（只能选择给定的可用区域）
 */
public class SelectAvailableAddressPopuWindow extends BaseSelectAddressPopuWindow {

    private List<CityModelBean> provincesList = new ArrayList<>();

    public SelectAvailableAddressPopuWindow(Activity context, SelectAddressListener listener) {
        super(context, listener);
    }

    public void setAddressData(AvailableAddress availableAddress) {
        //解析接口数据，组成我们需要的数据结构
        if (availableAddress == null || availableAddress.getOneCity() == null)
            return;
        List<AvailableAddress.OneCityBean> oneCity = availableAddress.getOneCity();
        // For example, province P with city C1 (areas A1 to A3) and city C2 (null threeCity) gives
        // provincesList [P] and mCityList {C1 to [A1, A2, A3], P to [C1, C2]}; C2 gets no entry.
        for (AvailableAddress.OneCityBean oneCityBean : oneCity) {
            //一级城市相当于省
            CityModelBean oneModel = new CityModelBean();
            oneModel.setRegionId(oneCityBean.getRegionId());
            oneModel.setRegionName(oneCityBean.getRegionName());
            provincesList.add(oneModel);
            List<AvailableAddress.OneCityBean.TwoCityBean> twoCity = oneCityBean.getTwoCity();
            // A first-level entry with no second-level list is still added to provincesList but
            // gets no array in mCityList.
            if (twoCity == null)
                continue;
            //二级城市相当于城市
            List<CityModelBean> modelBeanList = new ArrayList<>();
            for (AvailableAddress.OneCityBean.TwoCityBean twoCityBean : twoCity) {
                CityModelBean cityModel = new CityModelBean();
                cityModel.setRegionId(twoCityBean.getRegionId());
                cityModel.setRegionName(twoCityBean.getRegionName());
                modelBeanList.add(cityModel);
                List<AvailableAddress.OneCityBean.TwoCityBean.ThreeCityBean> threeCity = twoCityBean.getThreeCity();
                // A second-level entry with no third-level list still appears in its parent's
                // array but has no area array of its own.
                if (threeCity == null)
                    continue;
                //三级位置相当于区县
                List<CityModelBean> areaList = new ArrayList<>();
                for (AvailableAddress.OneCityBean.TwoCityBean.ThreeCityBean threeCityBean : threeCity) {
                    CityModelBean areaModel = new CityModelBean();
                    areaModel.setRegionId(threeCityBean.getRegionId());
                    areaModel.setRegionName(threeCityBean.getRegionName());
                    areaList.add(areaModel);
                }
                mCityList.put(cityModel, convert(areaList));
            }
            mCityList.put(oneModel, convert(modelBeanList));
        }

        initDataShow();
    }

    @Override
    protected List<CityModelBean> getProvincesDatas() {
        return provincesList;
    }

    @Override
    protected CityModelBean[] getCityDatas(CityModelBean cityBean) {
        // The inherited mCitys field is updated as well as returned.
        mCitys = mCityList.get(cityBean);
        return mCitys;
    }

    @Override
    protected CityModelBean[] getAreaDatas(CityModelBean cityBean) {
        return mCityList.get(cityBean);
    }
}
