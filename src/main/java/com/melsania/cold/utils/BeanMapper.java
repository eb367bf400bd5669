/*
 * Copies store-address and city records field by field between JSON bean types and database bean
 * types, in both directions. Each single-object method returns null for null input, and each
 * collection method builds a new list from those results, skipping the nulls, so null elements are
 * dropped and the rest keep their order. A null collection throws NullPointerException in the
 * for-each loop. Several names are overloaded, so the argument type picks the direction:
 * mapping(GetStoreAddressBean) gives a StoreAdress, mapping(CityModelBean) a CityModel.
 */
package com.melsania.cold.utils;

import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.bean.jsonbean.GetStoreAddressBean;
import com.melsania.cold.database.bean.CityModel;
import com.melsania.cold.database.bean.StoreAdress;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 项目简单Bean转换的工具类
 */

public class BeanMapper {
    /**
     * Private constructor, since the class has only static methods.
     */
    private BeanMapper() {
    }

    public static List<GetStoreAddressBean> storeFrontListTransform(Collection<StoreAdress> storefrontCollection) {
        // 20 is only an initial capacity; the list grows for larger inputs.
        List<GetStoreAddressBean> storesBeans = new ArrayList<>(20);
        for (StoreAdress storeFront : storefrontCollection) {
            GetStoreAddressBean storesBean = storeFrontListTransform(storeFront);
            if (storesBean != null) {
                storesBeans.add(storesBean);
            }
        }
        return storesBeans;
    }

    /**
     * Copies the same nine fields that mapping(GetStoreAddressBean) copies back, so a round trip
     * keeps all of them.
     */
    public static GetStoreAddressBean storeFrontListTransform(StoreAdress storeFront) {
        GetStoreAddressBean storesBean = null;
        if (storeFront != null) {
            storesBean = new GetStoreAddressBean();
            storesBean.setId(storeFront.getId());
            storesBean.setName(storeFront.getName());
            storesBean.setAddress(storeFront.getAddress());
            storesBean.setLatitude(storeFront.getLatitude());
            storesBean.setLongitude(storeFront.getLongitude());
            storesBean.setCity_code(storeFront.getCity_code());
            storesBean.setCity(storeFront.getCity());
            storesBean.setPhone(storeFront.getPhone());
            storesBean.setIsStore(storeFront.getIsStore());
        }
        return storesBean;
    }

    /**
     * Inverse of storeFrontListTransform(StoreAdress); returns a new StoreAdress, or null for null
     * input.
     */
    public static StoreAdress mapping(GetStoreAddressBean storesBean) {
        StoreAdress storeFront = null;
        if (storesBean != null) {
            storeFront = new StoreAdress();
            storeFront.setId(storesBean.getId());
            storeFront.setName(storesBean.getName());
            storeFront.setAddress(storesBean.getAddress());
            storeFront.setLatitude(storesBean.getLatitude());
            storeFront.setLongitude(storesBean.getLongitude());
            storeFront.setCity_code(storesBean.getCity_code());
            storeFront.setCity(storesBean.getCity());
            storeFront.setPhone(storesBean.getPhone());
            storeFront.setIsStore(storesBean.getIsStore());
        }
        return storeFront;
    }

    /**
     * The five fields copied here match cityModelListTransform(CityModel), so id, parent id,
     * region id, name and type survive a round trip.
     */
    public static CityModel mapping(CityModelBean cityModelBean) {
        CityModel cityModel = null;
        if (cityModelBean != null) {
            cityModel = new CityModel();
            cityModel.setId(cityModelBean.getId());
            cityModel.setParentId(cityModelBean.getParentId());
            cityModel.setRegionId(cityModelBean.getRegionId());
            cityModel.setRegionName(cityModelBean.getRegionName());
            cityModel.setRegionType(cityModelBean.getRegionType());
        }
        return cityModel;
    }

    public static CityModelBean cityModelListTransform(CityModel cityModel) {
        CityModelBean cityModelBean = null;
        if (cityModel != null) {
            cityModelBean = new CityModelBean();
            cityModelBean.setId(cityModel.getId());
            cityModelBean.setParentId(cityModel.getParentId());
            cityModelBean.setRegionId(cityModel.getRegionId());
            cityModelBean.setRegionName(cityModel.getRegionName());
            cityModelBean.setRegionType(cityModel.getRegionType());
        }
        return cityModelBean;
    }

    public static List<CityModelBean> cityModelListTransform(Collection<CityModel> cityModelCollection) {
        List<CityModelBean> cityModelBeans = new ArrayList<>(20);
        for (CityModel cityModel : cityModelCollection) {
            // Calls the single-object overload; for input [a, null, b] the result is [a', b'].
            CityModelBean cityModelBean = cityModelListTransform(cityModel);
            if (cityModelBean != null) {
                cityModelBeans.add(cityModelBean);
            }
        }
        return cityModelBeans;
    }

    /**
     * Same pattern in the other direction, converting through mapping(CityModelBean).
     */
    public static List<CityModel> cityModelBeanListMapping(Collection<CityModelBean> cityModelBeanCollection) {
        List<CityModel> cityModels = new ArrayList<>(20);
        for (CityModelBean cityModelBean : cityModelBeanCollection) {
            CityModel cityModel = mapping(cityModelBean);
            if (cityModel != null) {
                cityModels.add(cityModel);
            }
        }
        return cityModels;
    }
}
