/*
 * Shows a list of either commodity categories or brands, chosen by the type extra, and lets the
 * user add new entries or delete existing ones. init sets up the list and calls getList, which
 * posts a list request whose request id later routes the reply inside BaseCallback: ONE_KEY
 * replies are parsed as a classification bean, THREE_KEY replies through a generic BaseBean type
 * reference. Adding goes through a dialog started with request code 107, whose returned name
 * setData sends with operate 1, while the adapter's listener sends operate 2. Both writes share
 * TWO_KEY, whose successful reply reloads the list through getList. adapterList is handed to the
 * adapter once and afterwards only cleared and refilled, followed by notifyDataSetChanged.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.GoodsCategoryAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetUserCommodityClassificationListBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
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

@EActivity(R.layout.activity_goods_category_acitvity)
public class GoodsCategoryAcitvity extends BaseActivity {

    @App
    AppContext appContext;
    @ViewById
    YRecyclerView re_list;
    @ViewById
    TextView tv_ok;

    @Extra
    int type; //0:分类列表；1:品牌列表
    @Extra
    String title;

    GoodsCategoryAdapter adapter;
    /**
     * Passed to the adapter in init; every list reply replaces its contents in place rather than
     * assigning a new list.
     */
    List<GetUserCommodityClassificationListBean.UserCommodityClassificationListBean> adapterList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        // With no title extra the toolbar keeps whatever title the base class set.
        if (title != null) {
            toolbarHelper.getToolBarTitleText().setText(title);
        }
    }

    @AfterViews
    void init() {
        // Only type 1 gets the brand button label; any other value gets the category label.
        if (type == 1) {
            tv_ok.setText("新建品牌");
        } else {
            tv_ok.setText("新建分类");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        re_list.setLayoutManager(manager);
        // Pull-to-refresh and load-more are both off, so the list only reloads through getList
        // after a write succeeds.
        re_list.setPullRefreshEnabled(false);
        re_list.setLoadingMoreEnabled(false);
        re_list.addItemDecoration(new SpaceItemDecoration(appContext, 5));
        adapter = new GoodsCategoryAdapter(appContext, adapterList, type);
        re_list.setAdapter(adapter);
        adapter.setListener(new GoodsCategoryAdapter.OnCheckLogisticsClickListener() {
            @Override
            public void onCheckLogisticsClick(int isCheck, int position, String userId, String classification) {
                // Only isCheck == 1 triggers a request, sent as operate 2 for the row's id and
                // name; other values are ignored.
                if (isCheck == 1) {
                    setData(2, userId, classification);
                }
            }
        });

        // Runs after the adapter is attached, so the reply handler always has a non-null adapter
        // to notify.
        getList();
    }

    @Click(R.id.tv_ok)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // The dialog is opened with selectType 7, and its result comes back to
                // onActivityResult under request code 107.
                Intent intent = new Intent(this, GoodsAddDialog_.class);
                intent.putExtra("selectType", 7);
                startActivityForResult(intent, 107);
                break;
        }
    }

    //得到分类列表，或者品牌列表
    private void getList() {
        // Type 0 requests categories; any other value, not just 1, requests brands.
        if (type == 0) {
            getUserCommodityClassificationList();
        } else {
            getUserCommodityBranchList();
        }
    }

    /**
     * isDel is sent to the server as "operate": the add path passes 1 and the delete path passes
     * 2.
     */
    private void setData(int isDel, String userId, String classification) {
        if (type == 0) {
            setUserCommodityClassification(isDel, userId, classification);
        } else {
            setUserCommodityBranch(isDel, userId, classification);
        }

    }

    private void getUserCommodityClassificationList() {
        try {
            // No parameters are sent, so the request body carries only what JsonUtil.JsonPost
            // builds around the method name.
            String json = JsonUtil.JsonPost(appContext, "getUserCommodityClassificationList", null);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and the list stays as it was.
            e.printStackTrace();
        }
    }

    private void setUserCommodityClassification(int isDel, String userId, String classification) {
        try {
            Map map = new HashMap();
            map.put("operate", isDel);
            // On add the id is an empty string, because the entry does not exist yet.
            map.put("Id", userId);
            map.put("classification", classification);
            String json = JsonUtil.JsonPost(appContext, "setUserCommodityClassification", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getUserCommodityBranchList() {
        try {
            String json = JsonUtil.JsonPost(appContext, "getUserCommodityBranchList", null);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setUserCommodityBranch(int isDel, String userId, String classification) {
        try {
            Map map = new HashMap();
            map.put("operate", isDel);
            map.put("Id", userId);
            // Same request shape as the category write, but the name goes under the "branch" key.
            map.put("branch", classification);
            String json = JsonUtil.JsonPost(appContext, "setUserCommodityBranch", map);
            // Shares TWO_KEY with the category write, so a successful reply calls getList, which
            // picks the brand list again from type.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 107://提交新建的分类或品牌
                // resultCode is not checked; any returned intent triggers an add with its strName
                // extra, which may be null.
                if (data != null) {
                    setData(1, "", data.getStringExtra("strName"));
                }
                break;
        }
    }

    /**
     * Dispatches replies by the request id given to execute: ONE_KEY is the category list, TWO_KEY
     * is any add or delete, THREE_KEY is the brand list.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onResponse(int requestId, String json) {
            switch (requestId) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: {
                    GetUserCommodityClassificationListBean bean = JsonUtil.getBean(json, GetUserCommodityClassificationListBean.class);
                    // A reply that fails to parse as the bean is dropped silently.
                    if (bean != null) {
                        // Result 1 counts as success; any other value shows the server's message
                        // and leaves the list unchanged.
                        if (bean.getHead().getResult() == 1) {
                            List<GetUserCommodityClassificationListBean.UserCommodityClassificationListBean> list = bean.getBody();
                            adapterList.clear();
                            adapterList.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                    }
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY: {
                    HeadBean bean = JsonUtil.getBean(json, HeadBean.class);
                    if (bean != null && bean.getHead().getResult() == 1) {
                        // Reloads the current list type first, then shows the server's message as
                        // confirmation.
                        getList();
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    } else if (bean != null) {
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    }
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY: {
                    // Unwraps the BaseBean body into a list of the same row type that categories
                    // use, so the adapter shows both kinds alike.
                    List<GetUserCommodityClassificationListBean.UserCommodityClassificationListBean> list = getBean(json, new TypeReference<BaseBean<List<GetUserCommodityClassificationListBean.UserCommodityClassificationListBean>>>() {
                    });
                    // A null result, such as an unparsable or failed reply, keeps the rows already
                    // on screen.
                    if (list != null) {
                        adapterList.clear();
                        adapterList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }
}
