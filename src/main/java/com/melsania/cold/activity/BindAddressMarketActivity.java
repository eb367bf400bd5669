/*
 * Lists the markets linked to an address, marks the one currently bound, and lets the user pick at
 * most one before saving. The list and the save request go to the same endpoint with different
 * request ids, and one callback branches on that id. The first reply fills mList, which the
 * adapter shares and whose checked flags it toggles on taps. Pressing done compares the selection
 * with the starting marketId, sends add, replace or remove, and on success returns RESULT_OK and
 * closes.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.ConnectMarketBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

// 关联地址的市场

@EActivity(R.layout.activity_bind_address_market)
public class BindAddressMarketActivity extends BaseActivity {
    @App
    AppContext mAppContext;

    @ViewById
    RecyclerView rv;

    /**
     * Both come from the launching intent; a null marketId means the address has no market bound
     * yet.
     */
    @Extra
    String addressId, marketId;

    private Adapter mAdapter;
    /**
     * The adapter gets this same list; taps flip the checked flags on these objects, and onClick
     * reads them back.
     */
    private List<ConnectMarketBean> mList = new ArrayList<>();


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView toolbar_title = toolBarHelper.getToolBarTitleText();
        toolbar_title.setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("地址关联的市场");
    }

    @AfterViews
    void initView() {
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv.addItemDecoration(new SpaceItemDecoration(25));
        mAdapter = new Adapter(mAppContext, mList);
        rv.setAdapter(mAdapter);

        getAddressConnectMarket();
    }

    @Click(R.id.tv_done)
    void onClick() {

        // An empty list also covers a load that failed or has not answered yet.
        if (mList.isEmpty()) {
            ToastUtil.getInstance().showToast("没有关联的市场");
            return;
        }

        String newSelectedId = null;// 选中
        // The last checked item wins, but the adapter keeps at most one checked, so this is either
        // that item's id or null.
        for (ConnectMarketBean c : mList) {
            if (c.checked) newSelectedId = c.getId();
        }

        if (marketId == null && newSelectedId == null) {
            ToastUtil.getInstance().showToast("未选择关联的市场");
            return;
        }

        // TextUtils.equals treats two nulls as equal, so keeping the originally bound market
        // selected counts as no change.
        if (TextUtils.equals(marketId, newSelectedId)) {
            ToastUtil.getInstance().showToast("未修改关联的市场");
            return;
        }
        // With no bound market the operation is 1 (add). With a bound market and nothing picked it
        // is 3 (remove), sending a null id. Otherwise it is 2 (replace). For example, bound "A"
        // and picked "B" sends 2 with "B".
        setAddressConnectMarket(marketId == null ? 1 : (newSelectedId == null ? 3 : 2), newSelectedId);
    }

    /**
     * 地址已关联的市场
     */
    private void getAddressConnectMarket() {
        try {
            // No parameters are passed: the method name alone, plus whatever JsonPost adds, makes
            // up the body.
            String json = JsonUtil.JsonPost(mAppContext, "getAddressConnectMarket", null);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            // If the JSON cannot be built, no request is sent and the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * 地址关联的市场
     *
     * @param operate  1添加,2替换,3解除
     * @param marketId 市场id
     */
    private void setAddressConnectMarket(int operate, String marketId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("operate", operate);
            map.put("addressId", addressId);
            // This is the method parameter, which hides the field: the new selection, or null when
            // removing.
            map.put("marketId", marketId);
            String json = JsonUtil.JsonPost(mAppContext, "setAddressConnectMarket", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class BaseCallback extends BaseActivityStringCallback {

        BaseCallback(BaseActivity mActivity) {
            super(mActivity);
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: {
                    // A null result ends the branch silently, leaving the list empty.
                    List<ConnectMarketBean> connectMarketBeanList = getBean(response, new TypeReference<BaseBean<List<ConnectMarketBean>>>() {
                    });

                    if (connectMarketBeanList == null) {
                        return;
                    }

                    for (ConnectMarketBean c : connectMarketBeanList) {
                        // Pre-checks the currently bound market so it shows as selected.
                        c.checked = TextUtils.equals(marketId, c.getId());
                    }

                    // Appended without clearing; the only caller is initView, so this runs once
                    // per screen.
                    mList.addAll(connectMarketBeanList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY: {
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    // A reply with no header shows the generic error path.
                    if (headBean == null || headBean.getHead() == null) {
                        showErrorMessage(null);
                        return;
                    }
                    // Only a result of 1 counts as success; any other value shows the server's
                    // header message and the screen stays open.
                    if (headBean.getHead().getResult() != 1) {
                        showErrorMessage(headBean.getHead());
                        return;
                    }
                    // On success the header message is shown too, then RESULT_OK tells the caller
                    // the binding changed.
                    showErrorMessage(headBean.getHead());
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            }
        }
    }

    private static class Adapter extends RecyclerView.Adapter<Holder> {
        private Context mContext;
        private List<ConnectMarketBean> mList;

        Adapter(Context context, List<ConnectMarketBean> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_address_market, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final ConnectMarketBean bean = mList.get(position);
            // The two icons show the checked and unchecked states.
            holder.iv.setImageResource(bean.checked ? R.mipmap.xuanzhongkuang : R.mipmap.xuanzekuang);
            holder.tv.setText(bean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice by object identity: tapping the checked row unchecks it, and
                    // tapping another checks it and clears the rest. That leaves zero or one
                    // checked.
                    for (ConnectMarketBean b : mList) {// 单选
                        if (bean == b) b.checked = !b.checked;
                        else b.checked = false;
                    }
                    // A full refresh is needed because rows other than the tapped one may have
                    // changed their icon.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list instead of throwing.
            return mList == null ? 0 : mList.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tv;

        Holder(View itemView) {
            super(itemView);
            // These ids must exist in item_address_market, which onCreateViewHolder inflates.
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

}
