/*
 * Shows the user's credit amount beside a bundled HTML page in a WebView, and opens
 * CreditDetailActivity_ from the toolbar's right text. onCreateCustomToolBar stores that right
 * text view, and initViews needs it for its click listener, so the toolbar setup must run first.
 * getCredit posts a "refreshProfileInfo" request and writes the returned credit into credit_tv.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.GetRefreshHeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_credit_limit)
class CreditLimitActivity extends BaseActivity {

    @ViewById(R.id.webView)
    WebView webView;
    @ViewById
    TextView credit_tv;
    @App
    AppContext mApplication;

    private TextView m_tv_Detail;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {

        toolBarHelper.getToolBarTitleText().setText("信用额度");
        super.onCreateCustomToolBar(toolBarHelper);
        m_tv_Detail = toolBarHelper.getToolbarRightText();

    }

    @AfterViews
    void initViews() {
        // Loads mxtele.html from the app's packaged assets.
        webView.loadUrl("file:///android_asset/mxtele.html");
        m_tv_Detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mApplication, CreditDetailActivity_.class);
                startActivity(intent);
            }
        });
        getCredit();
    }

    @Background
    void getCredit() {
        try {
            // With null parameters the request carries only the method name and whatever JsonPost
            // adds on its own.
            String content = JsonUtil.JsonPost(AppContext.getInstance(), "refreshProfileInfo", null);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(content)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    showLoading();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    dismissLoading();
                }

                @Override
                public void onResponse(int id, String response) {
                    GetRefreshHeadBean Bean = JsonUtil.getBean(response, GetRefreshHeadBean.class);
                    // The text is set only when both the parsed bean and its body exist; otherwise
                    // credit_tv keeps its current text.
                    if (Bean != null && Bean.getBody() != null) {
                        credit_tv.setText(Bean.getBody().getCredit());
                    }

                }
            }, Constants.GET_GETREFRESH_INFO_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
