/*
 * Runs a truck route query either directly, returning the result or throwing AMapException, or
 * through calculateTruckRouteAsyn, which hands a Runnable to lj.a().a. That Runnable calls the
 * same direct method. It packs the index, error code and result into a Bundle under the three key
 * constants and sends it to the shared SearchResultHandler. The handler unpacks them and calls the
 * listener set through setSearchListener. The listener field is read only after the search ends,
 * when the message is filled in.
 */
package com.melsania.cold.Views.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.amap.api.col.l3nst.ko;
import com.amap.api.col.l3nst.lc;
import com.amap.api.col.l3nst.lj;
import com.amap.api.col.l3nst.lk;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckRouteRestult;

public class MyRouteSearch {
    private Context mContext;// 上下文对象
    private SearchResultHandler mHandler;// 路径规划派生线程的消息处理类
    private RouteSearchListener mListener;// 搜索监听事件
    public static final int RESULT_SUCCESS = 1000;// 结果返回成功
    public static final String INDEX = "index";// 多次路径规划按照顺序由0开始的编号
    public static final String RESULT = "result";// 返回的结果
    public static final String ERROR_CODE = "errorCode";// 返回结果的错误码
    /**
     * 路径规划构造函数
     *
     * @param context 上下文对象
     */
    public MyRouteSearch(Context context) {
        // Keeping only the application context means an Activity passed in is not held by this
        // object.
        mContext = context.getApplicationContext();
        mHandler = SearchResultHandler.getInstance();
    }

    /**
     * 设置路径规划结果的监听事件
     *
     * @param listener 监听事件
     */
    public final void setSearchListener(com.melsania.cold.Views.map.RouteSearchListener listener) {
        mListener = listener;
    }

    /**
     * 校验FromAndTo参数合法性
     */
    private static boolean check(RouteSearch.FromAndTo fromAndTo) {
        if (fromAndTo == null) {
            return false;
        }

        return !(fromAndTo.getFrom() == null || fromAndTo.getTo() == null);

    }

    /**
     * 货车路径规划，返回路径规划结果
     *
     * @param query 货车路径规划查询条件
     * @return 货车路径规划结果
     * @throws AMapException 规划异常
     */
    public final TruckRouteRestult calculateTruckRoute(RouteSearch.TruckRouteQuery query) throws AMapException {
        // A null query and a query failing check both raise the same AMapException before lc or lk
        // is reached.
        if (query == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        if (!check(query.getFromAndTo())) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        lc.a().a(query.getFromAndTo(), query.getPassedByPoints());

        lc.a().a(query.getPassedByPoints());
        // lk receives the clone, and the clone, not the caller's query, is attached to a non-null
        // result.
        RouteSearch.TruckRouteQuery newQuery = query.clone();
        lk rpg = new lk(mContext, newQuery);
        //结果返回上一层
        TruckRouteRestult result = null;
        result = (TruckRouteRestult) rpg.e();//本线程按顺序运行

        if (result != null) {
            result.setTruckQuery(newQuery);
        }
        return result;
    }

    /**
     * 进行异步货车路径规划搜索。
     *
     * @param query 货车路径规划查询条件。
     * @param index 多次路径规划按照顺序由0开始的编号。
     */
    public final void calculateTruckRouteAsyn(final RouteSearch.TruckRouteQuery query,
                                              final int index) {
        try {
            runOnChildThread(new Runnable() {
                @Override
                public void run() {
                    //因为要跨线程，所以用到了Handler和消息的机制
                    Message msg = ko.a().obtainMessage();
                    // 货车路径规划结果消息的标识，与SearchResultHandler中的判断一致
                    msg.what = 104;
                    // Both what and arg1 must match the test in SearchResultHandler.handleMessage,
                    // or the message is ignored there.
                    msg.arg1 = 17;
                    Bundle params = new Bundle();
                    params.putInt(INDEX, index);
                    TruckRouteRestult result = null;
                    try {
                        result = calculateTruckRoute(query);
                        params.putInt(ERROR_CODE, RESULT_SUCCESS);
                    } catch (AMapException e) {
                        // Only AMapException is caught here. Any other exception skips both
                        // ERROR_CODE puts, so the handler reads 0 as the code, and the message is
                        // still sent before that exception leaves run.
                        params.putInt(ERROR_CODE, e.getErrorCode());
                    } finally {
                        // sendMessage makes SearchResultHandler the target whichever handler the
                        // message was obtained from, so one message reaches it per run on success
                        // and failure alike.
                        msg.obj = mListener;
                        params.putParcelable(RESULT, result);
                        msg.setData(params);
                        mHandler.sendMessage(msg);
                    }
                }
            });
        } catch (Throwable e) {
            // Anything thrown while handing off the Runnable is only printed, so this method never
            // throws.
            e.printStackTrace();
        }
    }

    private void runOnChildThread(Runnable runnable) {
        lj.a().a(runnable);
    }

}
