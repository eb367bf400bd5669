/*
 * Screen that shows an optimization scheme's progress. Once views are bound, it sets up the list
 * and sends one checkGLOptimizationProgress request carrying schemeId. The callback appends the
 * returned GL entries to the list shared with the adapter and redraws it. It then sums their count
 * and dealCount into the two totals and fills three commodity labels. Each label falls back to
 * "0箱" when its data is absent.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.OptimizationProgressAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CheckOptimizationProgressBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_storage_optimization_progress)
public class StorageOptimizationProgressActivity extends BaseActivity {

    /**
     * Read once, when the adapter is constructed in initViews.
     */
    @Extra
    boolean isHuoJia;

    @App
    AppContext mAppContext;

    @Extra
    String schemeId;

    @ViewById
    RecyclerView rv;

    @ViewById
    TextView tv_total_count, tv_finish_count, tv_need_move,
            tv_have_move, tv_wait_move;

    private OptimizationProgressAdapter mAdapter;
    /**
     * Passed to the adapter in initViews and appended to in the callback just before
     * notifyDataSetChanged.
     */
    private List<CheckOptimizationProgressBean.GL> mList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "优化进度查询");
    }

    @AfterViews
    void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new OptimizationProgressAdapter(mAppContext, mList, isHuoJia);
        rv.setAdapter(mAdapter);
        // The request is sent after the adapter is attached, so the response always has an adapter
        // to notify.
        checkGLOptimizationProgress();
    }

    private void checkGLOptimizationProgress() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("schemeId", schemeId);

        // BaseCallBack handles the reply and updates both the list and the summary labels.
        request(mAppContext, map, "checkGLOptimizationProgress", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private class BaseCallBack extends BaseActivityStringCallback {
        public BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int flag, String responses) {
            CheckOptimizationProgressBean data =
                    getBean(responses, new TypeReference<BaseBean<CheckOptimizationProgressBean>>() {});

            // When parsing yields null, nothing is updated and every label keeps its layout text.
            if (data == null) return;

            // Entries are added to whatever the list already holds, and the totals below are
            // summed over the whole list.
            if (data.getGl() != null) mList.addAll(data.getGl());
            mAdapter.notifyDataSetChanged();

            // For example, entries with count 3 and 5 and dealCount 1 and 5 give "8托" total and
            // "6托" finished.
            int dealCount = 0, totalCount = 0;
            for (CheckOptimizationProgressBean.GL gl: mList) {
                totalCount += gl.getCount();
                dealCount += gl.getDealCount();
            }

            tv_total_count.setText(totalCount + "托");
            tv_finish_count.setText(dealCount + "托");

            // With no commodity block, all three move labels show "0箱" and the per-field checks
            // below are skipped.
            if (data.getCommodity() == null) {
                tv_need_move.setText("0箱");
                tv_have_move.setText("0箱");
                tv_wait_move.setText("0箱");
                return;
            }

            CheckOptimizationProgressBean.Commodity commodity = data.getCommodity();

            // Each of the three fields follows the same rule: null or empty shows "0箱", otherwise
            // InventoryBean.getInventoryAndUnit formats it.
            if (commodity.getNeedMove() == null || commodity.getNeedMove().isEmpty()) {
                tv_need_move.setText("0箱");
            } else {
                tv_need_move.setText(InventoryBean.getInventoryAndUnit(commodity.getNeedMove()));
            }

            if (commodity.getHaveMove() == null || commodity.getHaveMove().isEmpty()) {
                tv_have_move.setText("0箱");
            } else {
                tv_have_move.setText(InventoryBean.getInventoryAndUnit(commodity.getHaveMove()));
            }

            if (commodity.getWaitMove() == null || commodity.getWaitMove().isEmpty()) {
                tv_wait_move.setText("0箱");
            } else {
                tv_wait_move.setText(InventoryBean.getInventoryAndUnit(commodity.getWaitMove()));
            }
        }
    }
}
