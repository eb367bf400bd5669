/*
 * Shows a warehouse's storage-rental matches and takes the user from the chosen rows to a placed,
 * and possibly paid, rental order. When oType is 1 it works on an existing order passed in the
 * Intent and needs two presses of btn_sure: the first asks the server for the fees and sets flag
 * to 2, and the second submits the renewal. Otherwise it shows up to three schemes from bodyBean,
 * which the arrow buttons cycle through. When PayMode is 2, an account-balance check runs before
 * the order is submitted. The new-rental submit and the renewal submit share one request code, so
 * the same response branch stores mRentOrderId and then opens the pay-method popup (PayMode 1) or
 * the success screen (PayMode 2). Every server reply arrives in BaseCallback.onResponse, which
 * dispatches on the request code. The rows in mdatas, the amount in mMoney and the server's order
 * id in mRentOrderId are shared by all these steps.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.StartTimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.GlDialog;
import com.melsania.cold.Views.popwindow.SelectPayMethodPopwindow;
import com.melsania.cold.adapter.MatchResultAdapter;
import com.melsania.cold.bean.GetPayBean;
import com.melsania.cold.bean.GetRerentGoodLocationAmount;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.GoodsLocationBean;
import com.melsania.cold.bean.MatchWarehouseBean;
import com.melsania.cold.bean.PostRentWarehouseMatch;
import com.melsania.cold.bean.PostRerentCommodityBean;
import com.melsania.cold.bean.PostRerentRentbillAddDateBean;
import com.melsania.cold.bean.jsonbean.BodyBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.MatchWarehouseWithCommodity;
import com.melsania.cold.bean.jsonbean.RentWarehouseByLoation;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.PayUtils.AuthResult;
import com.melsania.cold.utils.PayUtils.PayResult;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.mock.alipay.PasswordKeypad;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 匹配结果
 */
@EActivity(R.layout.activity_match_result)
public class MatchResultActivity extends BaseActivity
{
    /**
     * These are the values that mHandler.handleMessage switches on. SDK_PAY_FLAG tags the Alipay
     * result that the worker thread in pay() posts back. SDK_AUTH_FLAG tags an authorisation
     * result.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The injected application object. It is passed to every JsonUtil.JsonPost call and is used as
     * the context of the recharge Intent.
     */
    @App
    AppContext mApplication;
    Context context;
    /**
     * In renewal mode (oType 1), initViews shows rl_relet and hides both rl_tip and rl_navi_bar.
     */
    @ViewById
    RelativeLayout rl_relet;
    @ViewById
    RelativeLayout rl_navi_bar;
    @ViewById
    RelativeLayout rl_tip;

    @ViewById
    TextView tv_rent_orderid;
    @ViewById
    TextView tv_rent_time;

    @ViewById
    TextView tv_warehouse_name;
    /**
     * The warehouse name from the launching Intent. It is shown with a "仓" suffix appended.
     */
    @Extra
    String warehouse_name;
    /**
     * The warehouse id. rentWarehouseByMatch sends it as the request's wId.
     */
    @Extra("wId")
    String wId;
    String detailRecordId;
    /**
     * Holds the rows currently on screen, either the renewal commodities or one scheme. Every
     * request body and every total is rebuilt from its current contents, so switching scheme also
     * changes what gets submitted.
     */
    private List<MatchWarehouseBean> mdatas = new ArrayList<>();
    private MatchResultAdapter matchResultAdapter;
    /**
     * PayMode 1 makes the button read "支付" and opens the pay-method popup once an order is
     * accepted. PayMode 2 makes it read "确定", runs a balance check before submitting, and skips
     * payment. The value is also sent as each commodity's dateType.
     */
    @Extra
    int PayMode;
    String subRentOrderId;
    /**
     * The existing order being renewed, used only by the two renewal requests. It is separate from
     * mRentOrderId, which comes back from the server after a submit.
     */
    @Extra("rentOrderId")
    String rentOrderId;
    @Extra("rentTime")
    String rentTime;
    /**
     * 1 selects the renewal layout and its two-step submit. Any other value selects the scheme
     * browser.
     */
    @Extra("oType")
    int oType;
    @ViewById
    TextView tv_time;
    @ViewById
    TextView btn_sure;
    @ViewById
    RecyclerView rv_match_result;
    float length;
    float height;
    float width;
    /**
     * Filled in only when a fee calculation succeeds. Until then rl_overdue stays hidden.
     */
    @ViewById
    TextView tv_overdue_fee;
    @ViewById
    TextView tv_total_money;
    @ViewById
    RelativeLayout rl_overdue;

    /**
     * Sets the title and prepares a right-hand "batch set time" action. The action is created
     * INVISIBLE, so its listener only fires if something makes it visible later.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper)
    {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBarTitleText().setText("匹配结果");
        TextView textView = toolbarHelper.getToolbarRightText();
        textView.setText("批量设置时间");
        textView.setVisibility(View.INVISIBLE);
        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker's earliest selectable time is tomorrow. On confirmation, the handler
                // overwrites every row's start and end date with the chosen pair formatted as
                // yyyy-MM-dd. For example, picking the 3rd to the 10th of a month sets each row to
                // those two days.
                StartTimeSelector timeSelector = new StartTimeSelector(
                        MatchResultActivity.this,
                        new StartTimeSelector.ResultHandler()
                        {
                            @Override
                            public void handle(Date startDate, Date endDate)
                            {
                                for (int i = 0; i < mdatas.size(); i++)
                                {
                                    MatchWarehouseBean matchWarehouseBean = mdatas.get(i);
                                    matchWarehouseBean.setStartDate(DateUtils.format(startDate, "yyyy-MM-dd"));
                                    matchWarehouseBean.setEndDate(DateUtils.format(endDate, "yyyy-MM-dd"));
                                }
                                // The dates are written into the shared rows, so the adapter has
                                // to be told to redraw for them to appear.
                                matchResultAdapter.notifyDataSetChanged();


                            }
                        }, DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm:ss"), "2021-12-31 00:00");
                // The YMD mode limits the picker to a date without a time, which matches the
                // yyyy-MM-dd format written above.
                timeSelector.setMode(StartTimeSelector.MODE.YMD);
                timeSelector.setIsLoop(false);
                timeSelector.setDefaultTime(new Date());
                timeSelector.show();
            }
        });
    }

    /**
     * EventBus throws if the same subscriber is registered twice, so registration is guarded by
     * isRegistered.
     */
    @AfterInject
    void afterInject()
    {
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Other screens close this one by posting a Class object. Posting this class or any subclass
     * of it finishes the activity, and posting any other class is ignored here.
     */
    @Subscribe
    public void closeActivity(Class<?> clazz)
    {
        if (MatchResultActivity.class.isAssignableFrom(clazz))
        {
            finish();
        }
    }

    /**
     * Fills mdatas from the Intent according to oType, then builds the adapter, the initial total
     * and the password keypad. Every row read here must already be present, because mdatas.get(0)
     * is read further down.
     */
    @AfterViews
    void initViews()
    {
        tv_warehouse_name.setText(warehouse_name + "仓");
        if (oType == 1)
        {
            btn_sure.setText("计算费用");
            rl_relet.setVisibility(View.VISIBLE);
            rl_tip.setVisibility(View.GONE);
            rl_navi_bar.setVisibility(View.GONE);
            tv_rent_orderid.setText("租赁单号 " + rentOrderId);
            tv_rent_time.setText("租赁时间：" + rentTime);
            // The renewal rows arrive as a serialized list under "matchCommodityList". If it is
            // absent, mdatas stays empty.
            List<MatchWarehouseBean> matchCommodityList = (List<MatchWarehouseBean>) getIntent().getSerializableExtra("matchCommodityList");
            if (matchCommodityList != null)
            {
                mdatas.addAll(matchCommodityList);
            }

        } else
            {
            // The scheme count is taken from the highest non-empty scheme, not from how many are
            // non-empty. For example, with first and third filled and second empty, size ends up
            // as 3, and arrow navigation then visits an empty second scheme.
            bodyBean = (MatchWarehouseWithCommodity.BodyBean) getIntent().getSerializableExtra("matchWarehouseCommodity");
            if (bodyBean.getFirst() != null && bodyBean.getFirst().size() > 0)
            {
                size = 1;
            }
            if (bodyBean.getSecond() != null && bodyBean.getSecond().size() > 0)
            {
                size = 2;
            }
            if (bodyBean.getThird() != null && bodyBean.getThird().size() > 0)
            {
                size = 3;
            }
            tv_tip.setText("系统筛选出" + size + "种租赁方案，请选择一种方式租赁");
            // The screen always opens on the first scheme, which matches currentPos starting at 0.
            mdatas.addAll(bodyBean.getFirst());
        }
        matchResultAdapter = new MatchResultAdapter(this, mdatas);
        // In renewal mode the adapter gets the current flag, which is 1 at this point. Scheme mode
        // always passes 2.
        if (oType == 1)
        {
            matchResultAdapter.setmType(flag);
        } else
        {
            matchResultAdapter.setmType(2);
        }
        rv_match_result.setLayoutManager(new LinearLayoutManager(this));
        rv_match_result.setAdapter(matchResultAdapter);
        // The adapter reports which control was tapped on a row. Flag 1 opens the
        // location-allocation screen and flag 2 lists the row's locations in a dialog. Any other
        // flag does nothing.
        matchResultAdapter.OnItemClickListener(new MatchResultAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClickListener(int position, View view, int flag)
            {
                switch (flag)
                {
                    case 1:
                        // Builds one allocation entry per location of the tapped row. All entries
                        // carry that row's commodity dimensions.
                        ArrayList<GoodsAllocationBean> goodsLocationList = new ArrayList<>();
                        for (int i = 0; i < mdatas.get(position).getGoodLocation().size(); i++)
                        {
                            GoodsLocationBean goodsL = mdatas.get(position).getGoodLocation().get(i);
                            GoodsAllocationBean goodsLocationBean = new GoodsAllocationBean();
                            goodsLocationBean.setGoodLocationId(goodsL.getId());
                            goodsLocationBean.setGlName(goodsL.getName());
                            // Each dimension string is parsed and multiplied by 100, so "1.2"
                            // becomes 120.0. A null or non-numeric dimension throws at this point.
                            goodsLocationBean.setLength(Float.parseFloat(mdatas.get(position).getCommodityLength()) * 100);
                            goodsLocationBean.setWidth(Float.parseFloat(mdatas.get(position).getCommodityWidth()) * 100);
                            goodsLocationBean.setHeight(Float.parseFloat(mdatas.get(position).getCommodityHigth()) * 100);
                            goodsLocationList.add(goodsLocationBean);
                        }
                        Intent intent = new Intent(MatchResultActivity.this, GoodsAllocationTypeActivity_.class);
                        intent.putExtra("goodsLocationList", goodsLocationList);
                        intent.putExtra("oType", 1);
                        intent.putExtra("cType", 1);
                        startActivity(intent);
                        break;
                    case 2:
                        // The dialog gets a fresh list holding the same location objects as the
                        // tapped row.
                        GlDialog.Builder builder = new GlDialog.Builder(MatchResultActivity.this);
                        List<GoodsLocationBean> goodsL = new ArrayList<>();
                        for (int i = 0; i < mdatas.get(position).getGoodLocation().size(); i++)
                        {
                            goodsL.add(mdatas.get(position).getGoodLocation().get(i));
                        }
                        builder.setMessageList(goodsL);
                        builder.setCloseButton(new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // 关闭对话框
                                dialog.dismiss();
                            }
                        });
                        builder.setCanClose(true);
                        builder.create().show();
                        break;
                }
            }
        });
        // mMoney is the amount every payment request sends, so it must be set from schemeTotal
        // before any payment can start.
        float total = schemeTotal();
        mMoney = total;
        // The date-range label uses only the first row's dates. It therefore assumes that mdatas
        // is not empty.
        tv_time.setText(mdatas.get(0).getStartDate() + "至" + mdatas.get(0).getEndDate());
        // The starting total label adds up each row's payAmount string, so a row with "12.5" adds
        // 12.5. This figure is separate from mMoney. After a scheme switch or a fee calculation,
        // the label shows schemeTotal instead.
        for (int i = 0; i < mdatas.size(); i++)
        {
            float parseFloat = Float.parseFloat(mdatas.get(i).getPayAmount());
            amount += parseFloat;
        }
        tv_total_money.setText("￥" + amount);

        // This runs after the oType branch, so a PayMode of 1 or 2 replaces the renewal text
        // "计算费用". For example, oType 1 with PayMode 2 shows "确定".
        if (PayMode == 1)
        {
            btn_sure.setText("支付");
        } else if (PayMode == 2)
        {
            btn_sure.setText("确定");
        }

        //密码框点击
        mKeypad = new PasswordKeypad();
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new com.mock.alipay.Callback()
        {
            @Override
            public void onForgetPassword()
            {
            }

            @Override
            public void onInputCompleted(CharSequence password)
            {
                // payCode must be set before payRentbillByBalance runs, because that method reads
                // it straight into the request parameters.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        //密码输入完成
                        payCode = String.valueOf(password);
                        payRentbillByBalance();
                    }
                }, 1000);
            }

            @Override
            public void onPasswordCorrectly()
            {
            }

            @Override
            public void onCancel()
            {
            }
        });
    }

    /**
     * Holds the server's up-to-three schemes. It is set only when oType is not 1, and the arrow
     * handlers read from it.
     */
    private MatchWarehouseWithCommodity.BodyBean bodyBean;
    /**
     * Tracks the renewal step. It is 1 until a fee-calculation response succeeds, then 2, after
     * which btn_sure submits the renewal instead of recalculating.
     */
    private int flag = 1;
    boolean isyue = false;

    /**
     * The running sum of the rows' payAmount, built once in initViews.
     */
    float amount = 0;

    /**
     * 点击监听
     *
     * @param view
     */
    @Click({R.id.btn_sure, R.id.iv_toward_right, R.id.iv_toward_left, R.id.iv_close})
    void click(View view)
    {
        // btn_sure chooses its request from oType, flag and PayMode. The arrow buttons rebuild
        // mdatas from another scheme, and iv_close hides the tip.
        switch (view.getId())
        {
            case R.id.btn_sure:
                // Renewal is a two-press sequence. The first press prices the rows, and the second
                // press, which is only possible after pricing succeeds, submits them.
                if (oType == 1)
                {
                    if (flag == 1)
                    {
                        getRerentGoodLocationAmount();
                    } else if (flag == 2)
                    {
                        rerentGoodLocationInRentbillByAddDate();
                    }
                } else if (PayMode == 2)
                {
                    // Setting dailogType makes the next onRestart or onResume submit the order
                    // once. This covers coming back from the recharge screen that the balance
                    // check may open.
                    dailogType = 1;
                    judgeUserAccountBalance();
                } else
                {
                    rentWarehouseByMatch();
                }
                break;
            case R.id.iv_close:
                rl_tip.setVisibility(View.GONE);
                break;
            case R.id.iv_toward_right:
                // The right arrow wraps around. With size 3 the positions run 0, 1, 2, 0, and with
                // size 2 they run 0, 1, 0.
                if (currentPos == size - 1)
                {
                    currentPos = 0;
                } else
                    {
                    currentPos = currentPos + 1;
                }
                // The list is cleared and refilled from the scheme at currentPos. The label, the
                // adapter, mMoney and the total are then all updated from the new rows.
                mdatas.clear();
                if (currentPos == 0)
                {
                    mdatas.addAll(bodyBean.getFirst());
                    tv_scheme.setText("方案一");
                } else if (currentPos == 1)
                {
                    mdatas.addAll(bodyBean.getSecond());
                    tv_scheme.setText("方案二");
                } else if (currentPos == 2)
                {
                    mdatas.addAll(bodyBean.getThird());
                    tv_scheme.setText("方案三");
                }
                matchResultAdapter.notifyDataSetChanged();
                float total = schemeTotal();
                mMoney = total;
                tv_total_money.setText("￥" + total);
                break;
            case R.id.iv_toward_left:
                // The left arrow wraps the other way. From 0 with size 3 it goes to 2, then 1,
                // then 0.
                if (currentPos == 0)
                {
                    currentPos = size - 1;
                } else
                {
                    currentPos = currentPos - 1;
                }
                mdatas.clear();
                if (currentPos == 0)
                {
                    mdatas.addAll(bodyBean.getFirst());
                    tv_scheme.setText("方案一");
                } else if (currentPos == 1)
                {
                    mdatas.addAll(bodyBean.getSecond());
                    tv_scheme.setText("方案二");
                } else if (currentPos == 2)
                {
                    mdatas.addAll(bodyBean.getThird());
                    tv_scheme.setText("方案三");
                }
                matchResultAdapter.notifyDataSetChanged();
                float total2 = schemeTotal();
                mMoney = total2;
                tv_total_money.setText("￥" + total2);
                break;
        }
    }

    /**
     * size is the scheme count worked out in initViews. currentPos is the index of the shown
     * scheme, kept in the range 0 to size − 1 by the arrow handlers.
     */
    private int size;
    private int currentPos;
    @ViewById
    TextView tv_scheme;
    @ViewById
    TextView tv_tip;

    /**
     * 获取普通租赁方案列表
     */
    void rentWarehouseByMatch()
    {
        try
        {
            PostRentWarehouseMatch postRentWarehouseMatch = new PostRentWarehouseMatch();
            postRentWarehouseMatch.setWId(wId);
            List<PostRentWarehouseMatch.CommodityBean> posCommodityBeans = new ArrayList<>();
            for (int i = 0; i < mdatas.size(); i++)
            {
                MatchWarehouseBean matchWarehouseBean = mdatas.get(i);
                PostRentWarehouseMatch.CommodityBean posMatchWarehouseBean = new PostRentWarehouseMatch.CommodityBean();
                posMatchWarehouseBean.setType(matchWarehouseBean.getType());
                posMatchWarehouseBean.setId(matchWarehouseBean.getCommodityId());
                posMatchWarehouseBean.settId(matchWarehouseBean.gettId());
                posMatchWarehouseBean.settType(matchWarehouseBean.gettType());
                posMatchWarehouseBean.setCount(matchWarehouseBean.getCount());
                // ton, batch, uniqueCode and wDelivery are sent as the fixed values written here,
                // whatever the row holds.
                posMatchWarehouseBean.setTon("0");
                List<PostRentWarehouseMatch.CommodityBean.GoodLocationBean> posGoodsLocationBeans = new ArrayList<>();
                // For each location, only its count, id and maxStoreNum go to the server.
                for (int j = 0; j < matchWarehouseBean.getGoodLocation().size(); j++)
                {
                    PostRentWarehouseMatch.CommodityBean.GoodLocationBean posGoodsLocationBean = new PostRentWarehouseMatch.CommodityBean.GoodLocationBean();
                    posGoodsLocationBean.setCount(matchWarehouseBean.getGoodLocation().get(j).getCount());
                    posGoodsLocationBean.setId(matchWarehouseBean.getGoodLocation().get(j).getId());
                    posGoodsLocationBean.setMaxStoreNum(matchWarehouseBean.getGoodLocation().get(j).getMaxStoreNum());
                    posGoodsLocationBeans.add(posGoodsLocationBean);
                }
                posMatchWarehouseBean.setGoodLocation(posGoodsLocationBeans);
                posMatchWarehouseBean.setUnitId(matchWarehouseBean.getUnitId());
                posMatchWarehouseBean.setUnit(matchWarehouseBean.getUnit());
                posMatchWarehouseBean.setStartDate(matchWarehouseBean.getStartDate());
                posMatchWarehouseBean.setEndDate(matchWarehouseBean.getEndDate());
                // The whole screen's PayMode is sent as each commodity's dateType.
                posMatchWarehouseBean.setDateType(PayMode);
                posMatchWarehouseBean.setBatch(0);
                posMatchWarehouseBean.setUniqueCode(0);
                posMatchWarehouseBean.setwDelivery(1);
                posCommodityBeans.add(posMatchWarehouseBean);
            }
            postRentWarehouseMatch.setCommodity(posCommodityBeans);

            // JsonPost wraps the body under the method name. If it throws JSONException, the
            // exception is only printed, so no request is sent and no loading indicator appears.
            String jsonPost = JsonUtil.JsonPost(mApplication, "rentWarehouseByMatch", postRentWarehouseMatch);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 判断用户账户余额
     */
    void judgeUserAccountBalance()
    {
        // Sends no body. The NINE_KEY response branch either opens the recharge screen or calls
        // rentWarehouseByMatch directly.
        try
        {
            String jsonPost = JsonUtil.JsonPost(mApplication, "judgeUserAccountBalance", null);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_NINE_KEY);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 公用支付相关参数
     */
    private final String mMode = "01";
    /**
     * payCode is filled by the keypad callback. mMoney is the schemeTotal of the shown rows.
     * mRentOrderId is set from the ONE_KEY response. Every payment request reads these three
     * fields, so none of them may be sent before a successful submit.
     */
    private String payCode;//支付密码
    private float mMoney;
    private String mRentOrderId;
    private PasswordKeypad mKeypad;
    private String alipaySign;
    private String uupaySign;
    private String orderId;

    /**
     * 余额支付
     */
    void payRentbillByBalance()
    {
        // Sends the keypad password, the server's order id and mMoney under
        // ACTIVITY_POSTTYPE_SIX_KEY. The amount is String.valueOf of a float, so 100f goes out as
        // "100.0".
        try
        {
            Map<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(1));
            params.put("payCode", payCode);
            params.put("rentOrderId", mRentOrderId);
            params.put("amount", String.valueOf(mMoney));
            String jsonPost = JsonUtil.JsonPost(mApplication, "payRentbillByBalance", params);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取支付宝支付订单
     */
    void getRentbillAliSign()
    {
        // Requests an Alipay order string for mRentOrderId and mMoney. The TWO_KEY response passes
        // it to pay().
        try
        {
            Map<String, String> params = new HashMap<>();
            params.put("rentOrderId", mRentOrderId);
            params.put("money", String.valueOf(mMoney));
            params.put("rentType", "3");
            params.put("detailRecordId", detailRecordId);
            String jsonPost = JsonUtil.JsonPost(mApplication, "getRentbillAliSign", params);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取银联支付订单
     */
    void getRentbillUUSign()
    {
        // Requests a UnionPay sign for the order. The FOUR_KEY response uses it to launch the
        // UnionPay payment activity.
        try
        {
            Map<String, String> params = new HashMap<>();
            params.put("rentOrderId", mRentOrderId);
            params.put("money", String.valueOf(mMoney));
            String jsonPost = JsonUtil.JsonPost(mApplication, "getRentbillUUSign", params);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取微信支付订单
     */
    void getRentbillWXSign()
    {
        // Requests WeChat pay parameters under THREE_KEY. The receiver is registered first because
        // the WeChat result returns as a broadcast, not through this callback.
        try
        {
            Map<String, String> params = new HashMap<>();
            params.put("rentOrderId", mRentOrderId);
            params.put("money", String.valueOf(mMoney));
            params.put("rentType", "3");
            params.put("detailRecordId", detailRecordId);
            String jsonPost = JsonUtil.JsonPost(mApplication, "getRentbillWXSign", params);
            registerBroadcast();
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 计算续租费用
     */
    void getRerentGoodLocationAmount()
    {
        // Prices the shown renewal rows under FIVE_KEY. The first row missing a start or end date
        // triggers a toast and stops the method, and in that case no request is sent.
        try
        {
            Map<String, Object> params = new HashMap<>();
            params.put("rentOrderId", rentOrderId);
            List<PostRerentCommodityBean> idList = new ArrayList<>();
            for (int i = 0; i < mdatas.size(); i++)
            {
                MatchWarehouseBean matchWarehouseBean = mdatas.get(i);
                if (StringUtils.isEmpty(matchWarehouseBean.getStartDate()))
                {
                    ToastUtil.getInstance().showToast(matchWarehouseBean.getCommodityName() + "没有选择开始租赁日期");
                    return;
                }
                if (StringUtils.isEmpty(matchWarehouseBean.getEndDate()))
                {
                    ToastUtil.getInstance().showToast(matchWarehouseBean.getCommodityName() + "没有选择结束租赁日期");
                    return;
                }
                PostRerentCommodityBean postRerentCommodityBean = new PostRerentCommodityBean();
                postRerentCommodityBean.setId(matchWarehouseBean.getCommodityId());
                postRerentCommodityBean.setType(matchWarehouseBean.getType());
                postRerentCommodityBean.setRentDate(matchWarehouseBean.getStartDate());
                postRerentCommodityBean.setValidDate(matchWarehouseBean.getEndDate());
                postRerentCommodityBean.setTid(matchWarehouseBean.gettId());
                idList.add(postRerentCommodityBean);
            }
            params.put("commodity", idList);

            String jsonPost = JsonUtil.JsonPost(mApplication, "getRerentGoodLocationAmount", params);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    void rerentGoodLocationInRentbillByAddDate()
    {
        try
        {
            // The second renewal step sends only the order id and each row's commodity id. Its
            // reply uses ONE_KEY, so it follows the same path as a new rental.
            PostRerentRentbillAddDateBean postRerentRentbillBean = new PostRerentRentbillAddDateBean();
            postRerentRentbillBean.setRentOrderId(rentOrderId);
            ArrayList<PostRerentRentbillAddDateBean.CommodityBean> commodityBeans = new ArrayList<>();
            for (int i = 0; i < mdatas.size(); i++)
            {
                MatchWarehouseBean matchWarehouseBean = mdatas.get(i);
                PostRerentRentbillAddDateBean.CommodityBean postRerentRentbillCommodityBean = new PostRerentRentbillAddDateBean.CommodityBean();
                postRerentRentbillCommodityBean.setId(matchWarehouseBean.getCommodityId());
                commodityBeans.add(postRerentRentbillCommodityBean);
            }
            postRerentRentbillBean.setCommodity(commodityBeans);

            String jsonPost = JsonUtil.JsonPost(mApplication, "rerentGoodLocationInRentbillByAddDate", postRerentRentbillBean);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Created while the activity is being constructed, so it runs on the main thread. This lets
     * the pay worker thread hand results back for UI work such as starting activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                    {
                        // Only a success status opens the success screen and finishes this
                        // activity. Any other status is ignored, with no message shown.
                        PayResult payResult = new PayResult((String) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        payResult.getResult(); // 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000"))
                        {
                            Intent intent = new Intent(MatchResultActivity.this, PaySuccessActivity_.class);
                            intent.putExtra("oType", 1);
                            startActivity(intent);
                            finish();
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            ToastUtil.getInstance().showToast("支付成功");
                        }
                        break;
                    }
                case SDK_AUTH_FLAG:
                    {
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        String resultStatus = authResult.getResultStatus();

                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200"))
                        {
                            ToastUtil.getInstance().showToast("授权成功");
                        } else
                        {
                            // 其他状态值则为授权失败
                            ToastUtil.getInstance().showToast("授权失败");
                        }
                        break;
                    }
                default:
                    break;
            }
        }
    };


    /**
     * 支付宝支付业务
     */
    public void pay(String orderInfo)
    {

        // PayTask.payV2 blocks while the Alipay flow runs, so it is called on a new thread. Its
        // result map is converted to a string and posted to mHandler under SDK_PAY_FLAG.
        final String payInfo = orderInfo;

        Runnable payRunnable = new Runnable()
        {

            @Override
            public void run()
            {
                PayTask alipay = new PayTask(MatchResultActivity.this);
                String result = String.valueOf(alipay.payV2(payInfo, true));
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Set once registerBroadcast has registered the receiver, so that onDestroy unregisters it
     * only in that case.
     */
    private boolean isRegisterWXReceiver;//是否注册微信支付回调广播
    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A broadcast whose pay_status is missing or false is ignored. A true value shows the
            // success toast and closes this screen.
            boolean paystatus = intent.getBooleanExtra("pay_status", false);
            if (paystatus)
            {
                isyue = intent.getBooleanExtra("is_yue", false);
                ToastUtil.getInstance().showToast("支付成功");
                finish();
            }
        }
    };
    /**
     * Created on first use and reused by every later registerBroadcast call.
     */
    private IntentFilter intentFilter;

    /**
     * Each request shows the loading indicator in onBefore and hides it in onAfter. Network
     * failures become a single toast. onResponse parses the reply according to the request code
     * passed to execute.
     */
    public class BaseCallback extends StringCallback
    {
        @Override
        public void onBefore(Request request)
        {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter()
        {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void inProgress(float progress)
        {

        }

        @Override
        public void onError(Request request, Exception e)
        {
            ToastUtil.getInstance().showToast("网络异常，请稍后重试");
        }

        @Override
        public void onResponse(int requestCod, String response)
        {
            switch (requestCod)
            {
                // Handles replies from both rentWarehouseByMatch and the renewal submit. Only a
                // head result of 1 with a body whose isEnable is 1 continues. isEnable 0 shows the
                // server's reason, and a head result of 0 shows its message.
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    RentWarehouseByLoation mRentWarehouseByLoation = JsonUtil.getBean(response, RentWarehouseByLoation.class);
                    if (mRentWarehouseByLoation != null && mRentWarehouseByLoation.getHead() != null)
                    {
                        if (mRentWarehouseByLoation.getHead().getResult() == 1)
                        {
                            //续租返回
                            if (mRentWarehouseByLoation.getBody() != null)
                            {
                                if (mRentWarehouseByLoation.getBody().getIsEnable() == 1)
                                {//可以续租
                                    // Every payment call after this point sends this id, not the
                                    // Intent's rentOrderId.
                                    mRentOrderId = mRentWarehouseByLoation.getBody().getRentOrderId();

                                    if (PayMode == 1)
                                    {
                                        // The popup's flag picks the path. 1 opens the lease
                                        // details and closes IntelligenceRentActivity through
                                        // EventBus. 2 pays from balance, but only if a payment
                                        // password is set (getPayCode 1). 3 starts Alipay and 4
                                        // starts WeChat Pay.
                                        SelectPayMethodPopwindow payMethodPopwindow = new SelectPayMethodPopwindow(
                                                MatchResultActivity.this, new SelectPayMethodPopwindow.OnItemClick()
                                        {
                                            @Override
                                            public void onItemClick(String name, int flag)
                                            {
                                                switch (flag)
                                                {
                                                    case 1:
                                                        Intent intent = new Intent(MatchResultActivity.this, LeaseDetailsActivity_.class);
                                                        intent.putExtra("rentOrderId", mRentOrderId);
                                                        intent.putExtra("oType", 1);
                                                        intent.putExtra("oType2", oType);
                                                        intent.putExtra("mType", 3);
                                                        startActivity(intent);
                                                        EventBus.getDefault().post(IntelligenceRentActivity.class);
                                                        finish();
                                                        break;
                                                    case 2:
                                                        if (AppContext.getUser_2().getPayCode() == 0)
                                                        {
                                                            ToastUtil.getInstance().showToast("未设置余额支付密码，请去个人中心设置");
                                                        } else if (AppContext.getUser_2().getPayCode() == 1)
                                                        {
                                                            mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                                                        }
                                                        break;
                                                    case 3:
                                                        getRentbillAliSign();
                                                        break;
                                                    case 4:
                                                        getRentbillWXSign();
                                                        break;

                                                }
                                            }
                                        });
                                        payMethodPopwindow.showAtLocation(btn_sure, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    } else if (PayMode == 2)
                                    {
                                        // When PayMode is 2, no payment is taken here and the
                                        // success screen opens straight away.
                                        Intent intent1 = new Intent(MatchResultActivity.this, PaySuccessActivity_.class);
                                        intent1.putExtra("oType", 1);
                                        startActivity(intent1);
                                        finish();
                                    }
                                } else if (mRentWarehouseByLoation.getBody().getIsEnable() == 0)
                                {//不可以续租
                                    ToastUtil.getInstance().showToast("" + mRentWarehouseByLoation.getBody().getReason());
                                }
                            }
                        } else if (mRentWarehouseByLoation.getHead().getResult() == 0)
                        {
                            ToastUtil.getInstance().showToast(mRentWarehouseByLoation.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY://支付宝
                    // Stores the returned sign and order id, then hands the sign to pay(), which
                    // runs the Alipay flow off the main thread.
                    GetPayBean mPayBean = JsonUtil.getBean(response, GetPayBean.class);
                    if (mPayBean != null && mPayBean.getHead() != null)
                    {
                        if (mPayBean.getHead().getResult() == 1)
                        {
                            if (mPayBean.getBody() != null)
                            {
                                GetPayBean.BodyBean bodyBean = mPayBean.getBody();
                                alipaySign = bodyBean.getAlipaySign();
                                orderId = bodyBean.getOrderId();
                                pay(alipaySign);
                            }
                        } else if (mPayBean.getHead().getResult() == 0)
                        {
                            ToastUtil.getInstance().showToast(mPayBean.getHead().getRepMsg());
                        }
                    }
                    break;

                case Constants.ACTIVITY_POSTTYPE_THREE_KEY://微信
                    // mPayBean2 is final because the worker thread below reads it. The request
                    // sent from that thread starts the WeChat app, and the outcome comes back
                    // through the registered broadcast.
                    final GetPayBean mPayBean2 = JsonUtil.getBean(response, GetPayBean.class);
                    if (mPayBean2 != null && mPayBean2.getHead() != null)
                    {
                        if (mPayBean2.getHead().getResult() == 1)
                        {
                            if (mPayBean2.getBody() != null)
                            {
                                uupaySign = mPayBean2.getBody().getUupaySign();
                                orderId = mPayBean2.getBody().getOrderId();

                                // The app id is registered with the WeChat API before any PayReq
                                // is sent.
                                final IWXAPI api = WXAPIFactory.createWXAPI(MatchResultActivity.this, AppContext.WeiXin_App_ID, true);
                               api.registerApp(AppContext.WeiXin_App_ID);
                                new Thread()
                                {
                                    @Override
                                    public void run()
                                    {
                                        PayReq req = new PayReq();
                                        req.appId = AppContext.WeiXin_App_ID;
                                        req.partnerId = mPayBean2.getBody().getPartnerId();
                                        req.prepayId = mPayBean2.getBody().getPrepayId();
                                        req.packageValue = mPayBean2.getBody().getPackageX();
                                        req.nonceStr = mPayBean2.getBody().getNonceStr();
                                        req.timeStamp = mPayBean2.getBody().getTimeStamp();
                                        req.packageValue = "Sign=WXPay";
                                        req.sign = mPayBean2.getBody().getSign();
                                        api.sendReq(req);
                                    }
                                }.start();
                            }
                        } else if (mPayBean2.getHead().getResult() == 0)
                        {
                            ToastUtil.getInstance().showToast(mPayBean2.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY://银联支付
                    GetPayBean bean = JsonUtil.getBean(response, GetPayBean.class);
                    if (bean != null && bean.getHead() != null)
                    {
                        if (bean.getHead().getResult() == 1)
                        {
                            if (bean.getBody() != null)
                            {
                                uupaySign = bean.getBody().getUupaySign();
                                orderId = bean.getBody().getOrderId();
                                // Launches UnionPay's PayActivity with the returned sign and the
                                // mode string passed here.
                                UPPayAssistEx.startPayByJAR(MatchResultActivity.this, PayActivity.class, "", "", uupaySign, "00");
                            }
                        } else if (bean.getHead().getResult() == 0)
                        {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY://计算续租费用
                    // Shows the overdue fee and copies each returned price onto the matching row,
                    // matched by commodity id. A location row (type 1) takes its price on the
                    // location whose id equals goodLocationId, then carries on to the next entry,
                    // because such a commodity can have one entry per location. A tonnage row
                    // (type 2) stops at its first matching entry.
                    GetRerentGoodLocationAmount mGetRerentGoodLocationAmount = JsonUtil.getBean(response, GetRerentGoodLocationAmount.class);
                    if (mGetRerentGoodLocationAmount != null && mGetRerentGoodLocationAmount.getHead() != null)
                    {
                        if (mGetRerentGoodLocationAmount.getHead().getResult() == 1)
                        {
                            rl_overdue.setVisibility(View.VISIBLE);
                            tv_overdue_fee.setText("￥" + mGetRerentGoodLocationAmount.getBody().getOverDue());
                            for (int i = 0; i < mdatas.size(); i++)
                            {
                                MatchWarehouseBean matchWarehouseBean = mdatas.get(i);
                                for (int j = 0; j < mGetRerentGoodLocationAmount.getBody().getCommodity().size(); j++)
                                {
                                    GetRerentGoodLocationAmount.BodyBean.CommodityBean commodityBean = mGetRerentGoodLocationAmount.getBody().getCommodity().get(j);
                                    if (!commodityBean.getId().equals(matchWarehouseBean.getCommodityId()))
                                    {
                                        continue;
                                    }
                                    if (matchWarehouseBean.getType() == 1)
                                    {
                                        for (int k = 0; k < matchWarehouseBean.getGoodLocation().size(); k++)
                                        {
                                            // For example, a type 1 row with locations A and B,
                                            // and entries (X, A) and (X, B) where X is the row's
                                            // commodity id, receives both amounts. Row A gets the
                                            // first entry and row B the second.
                                            GoodsLocationBean goodsL = matchWarehouseBean.getGoodLocation().get(k);
                                            if (commodityBean.getGoodLocationId().equals(goodsL.getId()))
                                            {
                                                goodsL.setGlPrice(commodityBean.getPrice());
                                                goodsL.setGlAmount(Float.parseFloat(commodityBean.getAmount()));
                                                break;
                                            }
                                        }
                                        continue;
                                    }
                                    if (matchWarehouseBean.getType() == 2)
                                    {
                                        matchWarehouseBean.setTonAmount(Float.parseFloat(commodityBean.getAmount()));
                                        matchWarehouseBean.setTonPrice(commodityBean.getPrice());
                                    }
                                    break;
                                }
                            }
                            // After the new amounts are in place, the total and mMoney are
                            // recomputed and flag moves to 2. The next btn_sure press then submits
                            // the renewal instead of repricing.
                            float rerentTotal = schemeTotal();
                            mMoney = rerentTotal;
                            tv_total_money.setText("￥" + rerentTotal);
                            matchResultAdapter.notifyDataSetChanged();
                            flag = 2;

                        } else if (mGetRerentGoodLocationAmount.getHead().getResult() == 0)
                        {
                            ToastUtil.getInstance().showToast(mGetRerentGoodLocationAmount.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_SIX_KEY:
                    // On success, the keypad is marked correct and the success screen opens. On
                    // failure, the server's message is shown on the keypad and as a toast, so the
                    // user can try again.
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean != null && headBean.getHead() != null)
                    {
                        if (headBean.getHead().getResult() == 1)
                        {
                            mKeypad.setPasswordState(true);
                            Intent intent = new Intent(MatchResultActivity.this, PaySuccessActivity_.class);
                            intent.putExtra("oType", 1);
                            startActivity(intent);
                            finish();

                        } else if (headBean.getHead().getResult() == 0)
                        {
                            mKeypad.setPasswordState(false, headBean.getHead().getRepMsg());
                            ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_NINE_KEY:
                    // The body is a JSON string that is parsed again into a map. When recharge is
                    // 1, the recharge screen opens with the amount shown. Any other value submits
                    // the order immediately.
                    BodyBean json2Parse = JsonUtil.getBean(response, BodyBean.class);
                    if (json2Parse != null && json2Parse.getHead() != null)
                    {
                        if (json2Parse.getHead().getResult() == 1)
                        {
                            Map parse = JSON.parseObject(json2Parse.getBody(), Map.class);
                            String amount = parse.get("amount").toString().trim();
                            int recharge = (int) parse.get("recharge");
                            if (recharge == 1)
                            {
                                Intent intent = new Intent(mApplication, JudgeUserAccountBalanceActivity_.class);
                                intent.putExtra("recharge_amount", amount);
                                startActivity(intent);
                            } else
                            {
                                rentWarehouseByMatch();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The shown scheme's total: the locations' amounts of each location row (type 1) and the
     * tonnage amount of each tonnage row (type 2).
     */
    private float schemeTotal()
    {
        // Adds up the amounts of every location for type 1 rows and tonAmount for type 2 rows.
        // Other types add nothing. For example, locations of 30.5 and 20 plus a tonnage row of 12
        // give 62.5.
        float total = 0;
        for (int i = 0; i < mdatas.size(); i++)
        {
            if (mdatas.get(i).getType() == 1)
            {
                float locationTotal = 0;
                for (int j = 0; j < mdatas.get(i).getGoodLocation().size(); j++)
                {
                    locationTotal += mdatas.get(i).getGoodLocation().get(j).getGlAmount();
                }
                total += locationTotal;
            } else if (mdatas.get(i).getType() == 2)
            {
                total += mdatas.get(i).getTonAmount();
            }
        }
        return total;
    }

    /**
     * Listens for the pay-finish action that the receiver handles. Registration is recorded so
     * that onDestroy can undo it.
     */
    private void registerBroadcast()
    {
        if (intentFilter == null)
        {
            intentFilter = new IntentFilter();
        }
        intentFilter.addAction("BROADCAST_RECHARGE_PAY_FINISH_ACTION");
        registerReceiver(receiver, intentFilter);
        isRegisterWXReceiver = true;
    }

    @Override
    protected void onDestroy()
    {
        // The receiver and the EventBus subscription are both dropped here, so neither can call
        // back into a destroyed activity.
        super.onDestroy();
        if (isRegisterWXReceiver)
        {
            unregisterReceiver(receiver);
        }

        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A nonzero value means the order still has to be submitted on the next return to this screen.
     * The lifecycle hooks reset it to 0 before submitting.
     */
    int dailogType = 0;
    List<PostRerentCommodityBean> idList = new ArrayList<>();

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // onRestart runs before onResume. Whichever hook runs first resets dailogType, so
        // returning from another screen submits rentWarehouseByMatch only once.
        if (dailogType != 0)
        {
            dailogType = 0;
            rentWarehouseByMatch();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // This catches a resume that follows a pause without a stop. There onRestart does not run,
        // but dailogType is still set.
        if (dailogType != 0)
        {
            dailogType = 0;
            rentWarehouseByMatch();
        }

    }
}
