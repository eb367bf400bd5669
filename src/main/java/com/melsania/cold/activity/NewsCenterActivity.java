/*
 * Fetches the user's messages from the server, lists them, and reads a message aloud with the
 * iFlytek speech synthesizer when its voice icon is tapped. Every request is posted as a JSON
 * string to one endpoint. The request code passed to execute tells BaseCallback whether the reply
 * is the message list or a read-state update. Tapping an unread message marks it read on the
 * server, and a successful reply re-fetches the whole list, so the unread dots always end up
 * matching the server. The synthesizer is created and configured in the same setup method that
 * loads the list, so it exists before any row can be tapped.
 */
package com.melsania.cold.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.bean.jsonbean.GetAllMessageBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

//消息中心界面
@EActivity(R.layout.activity_news_center)
public class NewsCenterActivity extends BaseActivity implements SynthesizerListener{
    /**
     * Pull-to-refresh and load-more are turned off in initRv, so the list shows only what one
     * getAllMessage reply returns.
     */
    @ViewById(R.id.rv_home_news)
    YRecyclerView rv_home_news;
    /**
     * Backing list read by the adapter. A successful list reply replaces its whole contents.
     */
    private List<GetAllMessageBean.MessageBean> messageBeen = new ArrayList<>();
    @App
    AppContext mApplication;
    //语音朗读引擎
    private SpeechSynthesizer speechSynthesizer;
    @AfterViews
    void AfterViews(){
        // The adapter is attached before the request is sent, so the reply only has to refill
        // messageBeen and notify.
        initRv();
        getAllMessage();
        //语音朗读
        // 1.创建SpeechSynthesizer对象, 第二个参数：本地合成时传InitListener
         SpeechUtility.createUtility(mApplication, "appid=" + "YOUR_IFLYTEK_APP_ID");
         speechSynthesizer= SpeechSynthesizer.createSynthesizer(mApplication, null);
        // 2.合成参数设置
        //设置发音人
        speechSynthesizer.setParameter("voice_name", "xiaoyan");
        //设置合成语速
        speechSynthesizer.setParameter("speed", "20");
        //设置合成音量
        speechSynthesizer.setParameter("volume", "80");
        // 设置引擎类型
        speechSynthesizer.setParameter("engine_type", "cloud");
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        // Sets the toolbar title to the message-centre label.
        toolBarHelper.getToolBarTitleText().setText("消息中心");

    }
    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_home_news.setLayoutManager(manager);
        rv_home_news.setAdapter(new NewsCenterAdapter());
        rv_home_news.setLoadingMoreEnabled(false);
        rv_home_news.setPullRefreshEnabled(false);
    }
     //查看所有消息
     void getAllMessage(){
        try {

            String s = JsonUtil.JsonPost(mApplication, "getAllMessage",null);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(s).build().execute(new BaseCallback(), Constants.MESSAGES_DISPLAYED_HOMEPAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
     //设置消息为已看
    void setShowedMsssage(String id){
        Map map = new HashMap();
        map.put("id", id);
        try {
            String s = JsonUtil.JsonPost(mApplication, "setShowedMsssage",map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(s).build().execute(new BaseCallback(), Constants.MESSAGES_READSTATE_HOMEPAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These synthesizer callbacks are empty. The activity is passed to startSpeaking only as its
     * listener, and speech progress or errors change nothing on screen.
     */
    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {

    }

    @Override
    public void onSpeakBegin() {

    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onCompleted(SpeechError speechError) {

    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before AfterViews created the synthesizer.
        // Stopping first ends any speech still playing when the user leaves.
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
        }
        super.onDestroy();
    }

     class NewsCenterAdapter extends RecyclerView.Adapter<NewsCenterAdapter.MyViewHolder>{

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(NewsCenterActivity.this, R.layout.item_rv_home_news, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Rows map one-to-one onto messageBeen by position, matching getItemCount.
            final GetAllMessageBean.MessageBean messageBean = messageBeen.get(position);
            holder.tv_news_details.setText(messageBean.getText());
            holder.tv_news_time.setText(messageBean.getDate());
            //消息类型：0.系统消息 1.运单提醒
            if (messageBean.getType()==0){
                holder.iv_type_news.setImageResource(R.mipmap.xiaoxi_xitong);
                holder.tv_notice_title.setText("系统通知");
            }else if (messageBean.getType()==1){
                holder.iv_type_news.setImageResource(R.mipmap.xiaoxi_yundan);
                holder.tv_notice_title.setText("运单提醒");
            }
            //是否已经播报：0表示尚未播报，1表示已经播报
            switch (messageBean.getIsShowed()) {
                case 0:
                    holder.iv_round.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.iv_round.setVisibility(View.GONE);
                    break;
            }
            // The bean is captured when the row is bound. Until a reload replaces it, its isShowed
            // stays 0, so tapping again before the reply sends the read request again. The dot is
            // hidden at once, and the text is spoken on every tap, read or not.
            holder.iv_message_vioce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageBean.getIsShowed()==0){
                        setShowedMsssage(messageBean.getId());
                    }
                    holder.iv_round.setVisibility(View.GONE);
                    // 3.开始合成
                    speechSynthesizer.startSpeaking(messageBean.getText(), NewsCenterActivity.this);
                }
            });

        }



        @Override
        public int getItemCount() {
            return messageBeen.size();
        }
        /**
         * Looks up the row's child views once when the holder is created, so binding only sets
         * content.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_type_news;
            ImageView iv_round;
            ImageView iv_message_vioce;
            TextView tv_news_details;
            TextView tv_notice_title;
            TextView tv_news_time;

            public MyViewHolder(View view) {
                super(view);
                iv_type_news = (ImageView) view.findViewById(R.id.iv_type_news);
                iv_round = (ImageView) view.findViewById(R.id.iv_round);
                iv_message_vioce = (ImageView) view.findViewById(R.id.iv_message_vioce);
                tv_news_details = (TextView) view.findViewById(R.id.tv_news_details);
                tv_notice_title = (TextView) view.findViewById(R.id.tv_notice_title);
                tv_news_time = (TextView) view.findViewById(R.id.tv_news_time);

            }
        }
    }
    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void onError(Request request, Exception e) {
            // Any network error is handed to AppException.AppError, whatever the request code.
            AppException.AppError(mApplication,e);
        }

        /**
         * The request code is the second argument given to execute in getAllMessage or
         * setShowedMsssage.
         */
        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case Constants.MESSAGES_DISPLAYED_HOMEPAGE:
                    GetAllMessageBean allMessageBean = JsonUtil.getBean(response, GetAllMessageBean.class);
                    // Result 1 with a body replaces the list. Result 0 shows the server's message.
                    // A null bean, a null head or any other result leaves the list unchanged.
                    if (allMessageBean!=null&&allMessageBean.getHead()!=null){
                        if (allMessageBean.getHead().getResult()==1){
                            if (allMessageBean.getBody()!=null){
                                messageBeen.clear();
                                messageBeen.addAll(allMessageBean.getBody());
                                rv_home_news.getAdapter().notifyDataSetChanged();
                            }
                        }else if (allMessageBean.getHead().getResult()==0){
                            ToastUtil.getInstance().showToast(allMessageBean.getHead().getRepMsg());
                        }
                    }

                    break;
                case Constants.MESSAGES_READSTATE_HOMEPAGE:
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean!=null){
                        // A successful read-state reply re-fetches everything, so the dot state
                        // comes from the server rather than only the local change made in the
                        // click handler.
                        if (headBean.getHead().getResult()==1){
                            getAllMessage();
                        }else if (headBean.getHead().getResult()==0){
                            ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        }
                    }
                    break;

            }

        }

        @Override
        public void inProgress(float progress) {

        }

    }
}
