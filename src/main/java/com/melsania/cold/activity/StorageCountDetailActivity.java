/*
 * Shows rent fee details for one commodity on one date. The name and date come from intent extras,
 * and once the views are set up, a request sends wId, date and commodityId to fetch the fee
 * details. The response's manageRule picks one of two layouts: 1 fills the merged section with
 * inventory, rented count, unit price and total, and any other value hides that section and lists
 * batches in the RecyclerView. The batch section stays hidden until a non-null response selects
 * it.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.StorageCountDetailBatchAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.RentbillFareDetailGLCountBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_storage_count_detail)
public class StorageCountDetailActivity extends BaseActivity {
    /**
     * Intent extras: wId, date and commodityId are sent as request parameters, while name and date
     * are also displayed.
     */
    @Extra
    String name;
    @ViewById
    TextView tv_name;
    @Extra
    String date;
    @ViewById
    TextView tv_date;
    @Extra
    String commodityId;
    @Extra
    String  wId;
    @ViewById
    TextView tv_total_count;
    @ViewById
    LinearLayout ll_merge;
    @ViewById
    TextView tv_merge_zuyong,tv_merge_price,tv_merge_money;
    @ViewById
    View view_merge;

    @ViewById
    LinearLayout ll_batch;
    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_biaozhun;
    @ViewById
    TextView tv_jifei;
    @App
    AppContext mAppContext;
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        onCreateBlueToolBar(toolbarHelper, "货位租赁费用");
    }
    /**
     * Runs once the views are bound; the batch section is hidden before the request, so an error
     * or a null response leaves it hidden.
     */
    @AfterViews
    void  initViews(){
        tv_name.setText(name);
        tv_date.setText(date);
        ll_batch.setVisibility(View.GONE);
        getRentbillFareDetailByConvertGLCount();
    }
    /**
     * Sends the three values as given, including null for any missing extra; the result arrives on
     * CallBack, which updates the views.
     */
    private void getRentbillFareDetailByConvertGLCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("wId", wId);
        params.put("date", date);
        params.put("commodityId", commodityId);
        request(mAppContext, params, "getRentbillFareDetailByConvertGLCount", new CallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * Receives the outcome of the request for this activity; the views are already bound because
     * the request starts from initViews.
     */
    private class CallBack extends BaseActivityStringCallback {
        CallBack(BaseActivity mActivity) {
            super(mActivity);
        }
        @Override
        public void onError(int i, Request request, Exception e) {
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
        }

        @Override
        public void onResponse(int i, String json) {
            RentbillFareDetailGLCountBean countGLBean = getBean(json, new TypeReference<BaseBean<RentbillFareDetailGLCountBean>>() {
            });
            // A null bean leaves the screen as initViews set it.
            if (countGLBean==null)
                return;
            else{
                //1：合并计费；其他：分批计费
                tv_biaozhun.setText("租用标准：" + countGLBean.getRentStd() + "箱/托");
                // Merge branch: DecimalFormat(".00") always prints two decimals and no leading
                // zero below 1, so 12.5 becomes "12.50" and 0.5 becomes ".50". tv_total_count is
                // filled only here, and ll_merge keeps the visibility the layout gives it.
                if (countGLBean.getManageRule() == 1) {
                    ll_batch.setVisibility(View.GONE);
                    tv_total_count.setText("今日库存：" + countGLBean.getInventory());
                    tv_merge_zuyong.setText("租用：" + countGLBean.getMergeInfo().getRentCount()+"个");
                    tv_merge_price.setText("单价："+new DecimalFormat(".00").format(countGLBean.getRentPrice())+"元");
                    tv_merge_money.setText("￥"+new DecimalFormat(".00").format(countGLBean.getMergeInfo().getRentFare())+"元");
                    tv_jifei.setText("批次计费：合并计费");
                } else {
                    // Batch branch hides the merged row and its divider view, then shows the list;
                    // the adapter receives the batch info together with the rent price.
                    ll_merge.setVisibility(View.GONE);
                    view_merge.setVisibility(View.GONE);
                    ll_batch.setVisibility(View.VISIBLE);
                    rv.setLayoutManager(new LinearLayoutManager(mAppContext));
                    rv.setAdapter(new StorageCountDetailBatchAdapter(mAppContext,countGLBean.getBatchInfo(),countGLBean.getRentPrice()));
                    tv_jifei.setText("批次计费：分批计费");
                }
            }
        }
    }

}
