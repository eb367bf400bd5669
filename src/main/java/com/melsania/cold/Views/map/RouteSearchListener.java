package com.melsania.cold.Views.map;

import com.amap.api.services.route.TruckRouteRestult;

/**
 * Called on the main thread; on success errorCode equals MyRouteSearch.RESULT_SUCCESS.
 */
public interface RouteSearchListener {
    /**
     * 货车路线规划查询回调函数。
     *
     * @param truckRouteResult 返回的结果，规划失败时可能为null。
     * @param errorCode 错误码，1000表示成功。
     * @param index 多次路径规划按照顺序由0开始的编号。
     */
    void onTruckRouteSearched(TruckRouteRestult truckRouteResult, int errorCode, int index);
}
