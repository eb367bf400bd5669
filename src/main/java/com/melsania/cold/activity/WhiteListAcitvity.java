/*
 * Lists characters requested with character "2" in a paged, pull-to-refresh list, and supports
 * keyword search. An edit mode collects per-row whitelist toggles into whiteList, and tv_ok
 * submits them. The keyword field decides the mode: getCharacters clears it, setSearchUser sets
 * it, and load-more continues whichever mode is current. All requests share BaseCallback, which
 * switches on the request code. Listing and search replies replace or extend charectersesList and
 * advance mPageNo. A successful submission leaves edit mode, clears the pending changes and
 * reloads page 1.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.WhiteListAdapter;
import com.melsania.cold.bean.jsonbean.GetCharectersBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.OrderWhiteListBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_white_list_acitvity)
public class WhiteListAcitvity extends BaseActivity {
    @App
    AppContext mApplication;

    @ViewById
    YRecyclerView rc_list;

    @ViewById
    TextView tv_ok;

    @ViewById
    EditText edt_search;

    WhiteListAdapter whiteListAdapter;

    /**
     * The next page to request. It is bumped after each listing or search reply, so once page 1
     * has loaded it holds 2.
     */
    int mPageNo = 1;

    /**
     * A null or empty keyword means plain listing mode; anything else means load-more continues
     * the search.
     */
    String keyword;

    /**
     * The toolbar's right-hand text. Its tag holds a Boolean that tracks whether edit mode is on.
     */
    TextView textView;

    /**
     * The list given to the adapter at construction. It is changed in place so the adapter sees
     * every update.
     */
    private List<GetCharectersBean.Charecters> charectersesList = new ArrayList<>();
    /**
     * Pending whitelist changes, keyed by character id; toggling a character already in this list
     * removes its entry rather than adding a second one.
     */
    private List<OrderWhiteListBean> whiteList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(final ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("客户白名单");
        toolBarHelper.getToolbarRightText().setText("编辑");

        textView = toolBarHelper.getToolbarRightText();

        // The tag must be set before the first click, because the listener unboxes it and a null
        // tag would throw.
        textView.setTag(false);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Entering edit mode calls setStatus(true,0) and shows tv_ok; leaving it calls
                // setStatus(false,1) and hides tv_ok. Leaving does not clear whiteList.
                if (!(boolean)textView.getTag()){
                    whiteListAdapter.setStatus(true,0);
                    textView.setTag(true);
                    toolBarHelper.getToolbarRightText().setText("取消");

                    tv_ok.setVisibility(View.VISIBLE);
                }else {
                    whiteListAdapter.setStatus(false,1);
                    textView.setTag(false);
                    toolBarHelper.getToolbarRightText().setText("编辑");

                    tv_ok.setVisibility(View.GONE);

                }

                // Redraws every row so each one shows the new mode.
                rc_list.getAdapter().notifyDataSetChanged();
            }
        });

    }

    @AfterViews
    void init(){
        getCharacters(mPageNo,true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_list.setLayoutManager(layoutManager);


        whiteListAdapter = new WhiteListAdapter(this,charectersesList);
        rc_list.setAdapter(whiteListAdapter);

        whiteListAdapter.setStatus(true,1);

        rc_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always goes back to plain listing at page 1, even during a search,
                // because getCharacters clears the keyword.
                mPageNo = 1;
                getCharacters(mPageNo,true);

            }

            @Override
            public void onLoadMore() {
                if (StringUtils.isEmpty(keyword)) {
                    getCharacters(mPageNo,false);
                } else {
                    setSearchUser(mPageNo,false);
                }

            }
        });

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action starts a search, always from page 1. Returning false
                // lets the editor go on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    setSearchUser(1,true);
                }
                return false;
            }
        });

        // Matches the pageSize of 10 sent in each request and the fewer-than-10 end check in the
        // callback.
        rc_list.setRequestPageSize(10);


        whiteListAdapter.setOnCheckLogisticsClickListener(new WhiteListAdapter.OnCheckLogisticsClickListener() {
            @Override
            public void onCheckLogisticsClick(int position, String characterId, int status) {

                OrderWhiteListBean orderWhiteListBean = new OrderWhiteListBean();
                orderWhiteListBean.setCharacterId(characterId);
                orderWhiteListBean.setStatus(status);

                // whether this character is already in the pending list
                boolean type = false;

                int pos = 0;

                // A linear scan by character id finds whether this character already has a pending
                // change.
                for (int i=0; i<whiteList.size(); i++){
                    if(TextUtils.equals(whiteList.get(i).getCharacterId(), characterId)){
                        pos = i;
                        type = true;
                        break;
                    }
                }

                // A second tap cancels the pending entry no matter what status it now carries. For
                // example, toggling character "A" to 1 adds {A,1}, and toggling it again removes
                // that entry. In both cases the row's iswhite is set to the new status.
                if (type){
                    whiteList.remove(pos);
                    charectersesList.get(position).setIswhite(status);
                }else {
                    whiteList.add(orderWhiteListBean);
                    charectersesList.get(position).setIswhite(status);
                }


            }
        });

    }

    @Click({R.id.tv_ok})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_ok:
                // Submits with isRefresh true, so a network error finishes the refresh indicator
                // rather than load-more.
                setOrderWhiteList(true);
                break;
        }
    }

    void setOrderWhiteList(boolean isRefresh){
        try {

            // The whole whiteList goes out as the parameters, and it is sent even if it holds no
            // entries.
            String json = JsonUtil.JsonPost(mApplication, "setOrderWhiteList", whiteList);

            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(isRefresh), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void getCharacters(int page, boolean isRefresh){
        // Clearing the keyword here switches load-more back to plain listing.
        keyword = null;

        try {
            Map<String, String> map = new HashMap<>();
            map.put("character", "2");
            map.put("pageNum",page+"");
            map.put("pageSize","10");

            String json = JsonUtil.JsonPost(mApplication, "getCharacters", map);

            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new WhiteListAcitvity.BaseCallback(isRefresh), Constants.GET_CBARACHERS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setSearchUser(int page, boolean isRefresh) {
        // A new search reads the text box, while load-more reuses the stored keyword. An empty
        // value shows a toast and sends nothing.
        String name = isRefresh ? edt_search.getText().toString().trim() : keyword;


        if (StringUtils.isEmpty(name)) {
            ToastUtil.getInstance().showToast("请输入搜索内容");
            return;
        }
        keyword = name;
        // A new search starts at page 1, and the reply bumps this to 2 for the next load-more.
        mPageNo = page;
        Map<String, String> map = new HashMap<>();
        map.put("keyword", name);
        map.put("character", "2");
        map.put("pageSize", "10");
        map.put("pageNum",page+"");

        try {
            String json = JsonUtil.JsonPost(mApplication, "searchCharacter", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new WhiteListAcitvity.BaseCallback(isRefresh), Constants.GET_SEARCH_CHARACTER_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * mIsRefresh decides whether a reply or an error finishes the pull-to-refresh indicator or the
     * load-more indicator.
     */
    public class BaseCallback extends StringCallback {
        private boolean mIsRefresh;
        public BaseCallback(boolean isRefresh) {
            mIsRefresh = isRefresh;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (mIsRefresh) {
                rc_list.refreshComplete();
            } else {
                rc_list.loadMoreComplete(true);
            }
            ToastUtil.getInstance().showToast("网络连接失败，请稍后重试");
        }

        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {

                case Constants.GET_CBARACHERS_KEY:
                case Constants.GET_SEARCH_CHARACTER_KEY:
                    GetCharectersBean getCharectersBean = JsonUtil.getBean(response,GetCharectersBean.class);


                    // The list starts empty, so a failed or empty reply still runs the paging
                    // steps below, with zero items.
                    List<GetCharectersBean.Charecters> list = new ArrayList<>();

                    if (getCharectersBean != null && getCharectersBean.getHead() != null){
                        if (getCharectersBean.getHead().getResult() == 1){
                            if (getCharectersBean.getBody() != null){
                                list.clear();
                                list = getCharectersBean.getBody();
                            }

                        }else if (getCharectersBean.getHead().getResult() == 0){
                            ToastUtil.getInstance().showToast(getCharectersBean.getHead().getRepMsg());
                        }

                    }

                    // A refresh replaces the shown data, while load-more appends to it.
                    if (mIsRefresh) {
                        charectersesList.clear();
                        rc_list.refreshComplete();
                    } else {
                        rc_list.loadMoreComplete(true);
                    }

                    // A short page marks the end of the data: a reply of 7 items, or 0 after a
                    // failure, stops further load-more.
                    if (list.size()<10){
                        rc_list.noMoreLoading();
                    }

                    // mPageNo rises even when the reply had no items. For example, page 1 with 10
                    // items sets it to 2, and the next load-more requests page 2.
                    mPageNo++;
                    charectersesList.addAll(list);
                    rc_list.getAdapter().notifyDataSetChanged();
                    break;

                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    // Only a result of 1 resets the screen; a result of 0 shows the server's
                    // message and leaves the edit state and pending changes as they were.
                    if (headBean != null && headBean.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());

                        // Resets the adapter status and the edit tag, hides tv_ok and drops the
                        // pending changes before reloading page 1, so the next edit starts from an
                        // empty whiteList.
                        whiteListAdapter.setStatus(true,1);
                        textView.setTag(false);
                        tv_ok.setVisibility(View.GONE);
                        whiteList.clear();
                        mPageNo = 1;
                        getCharacters(mPageNo,true);

                    } else if (headBean != null && headBean.getHead().getResult() == 0 ){
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());

                    }
                    break;
                default:
                    break;
            }
        }
    }
}
