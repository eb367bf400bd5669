/*
 * Runs the account tab of the app: a fragment whose views are bound by AndroidAnnotations, which
 * fills the profile header, balance, credit line and waybill badges from server replies, and
 * routes taps on its many tiles to other activities. initViews, onResume and onHiddenChanged fire
 * the same three requests (getUserInfo, setRefreshProfileInfo, getUserWaybillUncheckInfo), and
 * every reply comes back to the inner BaseCallback, which picks a handler by the request code
 * passed to execute. Those handlers write state that the click handler reads later: shopSetted
 * gates the shop tile and money is forwarded to the recharge screen. While AppContext.getUser_2()
 * returns null, onClick only leads to the login screen and the header shows a login prompt.
 */
package com.melsania.cold.activity.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.Views.dialog.SelectBatchDialog;
import com.melsania.cold.activity.AccountActivity_;
import com.melsania.cold.activity.AllOrderActivity_;
import com.melsania.cold.activity.AllTheWaybillActivity_;
import com.melsania.cold.activity.AlreadyLeaseActivity_;
import com.melsania.cold.activity.BillsDetailActivity_;
import com.melsania.cold.activity.BillsInfoActivity_;
import com.melsania.cold.activity.CreditLimitActivity_;
import com.melsania.cold.activity.GoodsManageActivity_;
import com.melsania.cold.activity.GoodsManageAddActivity_;
import com.melsania.cold.activity.InvitationsActivity;
import com.melsania.cold.activity.InvoiceActivity_;
import com.melsania.cold.activity.LoginActivity_;
import com.melsania.cold.activity.MyAdressOrOtherActivity_;
import com.melsania.cold.activity.MyCouponACtivity_;
import com.melsania.cold.activity.MyFileActivity_;
import com.melsania.cold.activity.MySettingActivity_;
import com.melsania.cold.activity.MyStoreActivity_;
import com.melsania.cold.activity.MySupplierActivity_;
import com.melsania.cold.activity.PersonCenterActivity_;
import com.melsania.cold.activity.PurchaseOrderActivity_;
import com.melsania.cold.activity.RechargeActivity_;
import com.melsania.cold.activity.SelectCustomerActivity_;
import com.melsania.cold.activity.SettingActivity_;
import com.melsania.cold.activity.ShopCertificationActivity_;
import com.melsania.cold.activity.StorageOptimizationActivity_;
import com.melsania.cold.activity.TransferOrderActivity_;
import com.melsania.cold.activity.ValidManageActivity_;
import com.melsania.cold.activity.WarehouseSelectActivity_;
import com.melsania.cold.activity.WarehouseServeActivity_;
import com.melsania.cold.bean.PersonalEvent;
import com.melsania.cold.bean.UserLogin;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetRefreshHeadBean;
import com.melsania.cold.bean.jsonbean.UserWaybillUncheckInfo;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.CacheUtils;
import com.melsania.cold.utils.GlideCircleTransform;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.permissions.PermissionsManager;
import com.melsania.cold.utils.permissions.PermissionsResultListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.itingchunyu.badgeview.BadgeTextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EFragment(R.layout.my_fragment)
public class MyFragment extends Fragment {
    /**
     * Injected application object, used as the Glide context, the context for building request
     * bodies and the context of the login intents.
     */
    @App
    AppContext appContext;

    @ViewById
    TextView tv_my_address;
    @ViewById
    TextView tv_all_order;
    @ViewById
    TextView tv_churukudan;
    @ViewById
    TextView tv_diaobodan;
    @ViewById
    TextView tv_xiaoshoutuihuodan;

    @ViewById
    TextView tv_my_setting;

    @ViewById
    TextView tv_already_lease;
    @ViewById
    TextView tv_finish;

    /**
     * Shown with the user's nickname only while a user is stored; set GONE otherwise by
     * setUserInfo.
     */
    @ViewById
    TextView tv_user_name;
    @ViewById
    TextView tv_wait_take;
    @ViewById
    TextView tv_in_the_transpor;
    @ViewById
    TextView tv_wait_evaluate;
    /**
     * Login prompt; visible only with no user, hidden by setUserInfo once a user exists, and its
     * click opens LoginActivity_.
     */
    @ViewById
    TextView tv_user_log;
    /**
     * Filled with the credit text from the refresh reply; reset to 0 by onResume when logged out.
     */
    @ViewById
    TextView tv_my_credit_limit;
    /**
     * Shows the balance with a currency sign prefix; written by setUserInfo, by the user-info
     * reply and reset by onResume when logged out.
     */
    @ViewById
    TextView tv_my_balance;
    /**
     * Shown only with a user; set INVISIBLE rather than GONE when logged out so its space is kept.
     */
    @ViewById
    TextView tv_user_phone;
    @ViewById
    TextView tv_my_invite;
    @ViewById
    TextView tv_my_bill;
    @ViewById
    TextView tv_file;
    @ViewById
    TextView tv_my_coupons;
    @ViewById
    TextView tv_yundan;
    /**
     * Avatar target of every Glide load in this fragment, and also a click target that opens
     * PersonCenterActivity_.
     */
    @ViewById
    ImageView sdv_headerView;
    @ViewById
    SimpleDraweeView center;
    /**
     * Horizontal tile strip whose measured width decides the width of each tile in
     * setScrollLayoutItemWidth.
     */
    @ViewById
    HorizontalScrollView scroll_2;

    /**
     * Count badge for the pending-receipt tile; like the other three badges it is attached to its
     * tile only while the server count is non-zero and detached with setTargetView(null).
     */
    private BadgeTextView badgeWaitCollect;
    private BadgeTextView badgeInTransit;
    private BadgeTextView badgeWaitEvaluated;
    private BadgeTextView badgeHaveTransit;
    /**
     * Login token read from shared preferences under user_login_token_key, with an empty default;
     * reread on each chat tap before connecting.
     */
    private String mToken;
    /**
     * Shop state copied from the user: 2 opens the store, 0 opens certification, 1 and 3 only show
     * a toast, other values do nothing; it stays 0 until user data arrives.
     */
    private int shopSetted;
    /**
     * Balance string from the last refresh reply; handed to RechargeActivity_ after the account
     * status check and null until that reply arrives.
     */
    private String money;

    @AfterViews
    void initViews() {
        badgeWaitCollect = new BadgeTextView(getActivity());
        badgeWaitCollect.setmDefaultRightPadding(30);
        badgeWaitCollect.setmDefaultTopPadding(30);
        badgeInTransit = new BadgeTextView(getActivity());
        badgeInTransit.setmDefaultRightPadding(30);
        badgeInTransit.setmDefaultTopPadding(30);
        badgeWaitEvaluated = new BadgeTextView(getActivity());
        badgeWaitEvaluated.setmDefaultRightPadding(30);
        badgeWaitEvaluated.setmDefaultTopPadding(30);
        badgeHaveTransit = new BadgeTextView(getActivity());
        badgeHaveTransit.setmDefaultRightPadding(30);
        badgeHaveTransit.setmDefaultTopPadding(30);

        int badgeColor = getResources().getColor(R.color.color_progress_red);
        badgeWaitCollect.setBadgeColor(badgeColor);
        badgeInTransit.setBadgeColor(badgeColor);
        badgeWaitEvaluated.setBadgeColor(badgeColor);
        badgeHaveTransit.setBadgeColor(badgeColor);
        // Only a logged-in user triggers requests; the else branch loads the bundled default icon
        // with disk caching off and shows the login prompt text.
        if (AppContext.getUser_2() != null) {
            getUserInfo();
            setUrlBitmap();
            setRefreshProfileInfo();
            getUserWaybillUncheckInfo();
            // Token captured at init; the chat tap reads it again, so this copy matters only until
            // the first tap.
            mToken = SharePreferenceUtils.getString(getActivity(),
                "user_login_token_key", "");
        } else {
            Glide.with(appContext).load(R.mipmap.icon_default_icon)
                .placeholder(R.mipmap.icon_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(sdv_headerView);
            tv_user_log.setVisibility(View.VISIBLE);
            tv_user_log.setText("登录/注册");
        }
        // Done in both branches because tile widths do not depend on the user.
        setScrollLayoutItemWidth();
    }

    // 横向滚动区域中每项占四分之一宽度
    private void setScrollLayoutItemWidth() {
        // The strip's width is 0 until its first layout pass, so sizing is deferred to a global
        // layout callback.
        ViewTreeObserver vto = scroll_2.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before resizing because changing child layout params causes another
                // layout pass, which would otherwise call this listener again.
                scroll_2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Integer division gives four tiles per visible width: a 1080-wide strip gives 270
                // per tile, and 1083 also gives 270 since the remainder is dropped; tiles past the
                // fourth are reached by scrolling.
                int itemWith = scroll_2.getWidth() / 4;

                // Twelve tiles get the computed width; any other child of the strip keeps the
                // width from the layout.
                View[] views = {tv_yundan, tv_all_order, tv_churukudan, tv_diaobodan,
                    tv_already_lease, tv_xiaoshoutuihuodan,
                    tv_my_bill, tv_file, tv_my_coupons,
                    tv_my_address, tv_my_setting, tv_my_invite};
                for (View v : views) {
                    // A tile missing from the layout leaves its field null, and a view without
                    // layout params cannot be resized, so both are skipped instead of failing.
                    if (v == null) continue;
                    ViewGroup.LayoutParams iv1Params = v.getLayoutParams();
                    if (iv1Params == null) continue;
                    iv1Params.width = itemWith;
                    v.setLayoutParams(iv1Params);
                }
            }
        });
    }

    /**
     * Puts the avatar in sdv_headerView; a bitmap in the memory cache under userPicture decides
     * the path: with it Glide loads the picture URI directly, without it the URI is first opened
     * and decoded so the bitmap can be cached for the next call.
     */
    private void setUrlBitmap() {
        // Guards direct callers such as onHiddenChanged, which do not check for a user before
        // calling.
        if (AppContext.getUser_2() == null){
            sdv_headerView.setImageResource(R.mipmap.icon_default_icon);
            return;
        }
        Bitmap bitmap = (Bitmap) CacheUtils.getMemCache(appContext, "userPicture");
        if (bitmap != null) {
            Glide.with(appContext).load(AppContext.getUser_2().getUserPicture())
                .transform(new GlideCircleTransform(appContext))
                .placeholder(R.mipmap.icon_default_icon).diskCacheStrategy(DiskCacheStrategy.NONE).into(sdv_headerView);
        } else {
            if (!StringUtils.isEmpty(AppContext.getUser_2().getUserPicture())) {
                InputStream in;
                // openInputStream handles content, file and resource URIs; one it cannot open
                // throws FileNotFoundException, which is only logged, so the avatar stays as it
                // was and nothing is cached.
                try {
                    in = getContext().getContentResolver()
                        .openInputStream(
                            Uri.parse(AppContext.getUser_2().getUserPicture()));
                    // Decoding runs on the calling thread; the bitmap is kept only as the cache
                    // entry, while Glide reloads the same URI for display.
                    bitmap = BitmapFactory.decodeStream(in);
                    Glide.with(appContext).load(AppContext.getUser_2().getUserPicture())
                        .transform(new GlideCircleTransform(appContext))
                        .placeholder(R.mipmap.icon_default_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(sdv_headerView);
                    //缓存头像
                    CacheUtils.setMemCache(appContext, "userPicture",
                        bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Logger.e("TAG", "bitmap" + e);
                }
            }
        }
    }

    /**
     * Posts the getUserInfo action with no parameters; the reply reaches BaseCallback under
     * GETUSERINFORMATION, which replaces the stored user and redraws the header. A JSONException
     * while building the body is only printed, and then nothing is sent.
     */
    void getUserInfo() {
        String json;
        try {
            json = JsonUtil.JsonPost(appContext, "getUserInfo", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), Constants.GETUSERINFORMATION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the header from the stored user at once, without any request, so the screen is
     * filled before the network replies; the user-info reply calls it again with fresh data.
     */
    private void setUserInfo() {
        if (AppContext.getUser_2() != null) {
            tv_user_phone.setVisibility(View.VISIBLE);
            tv_user_name.setVisibility(View.VISIBLE);
            if (AppContext.getUser_2() != null) {
                String userPicture = AppContext.getUser_2().getUserPicture();
                // A null picture leaves whatever image the view already holds, such as the default
                // icon.
                if (userPicture != null) {
                    Glide.with(appContext).load(userPicture)
                        .transform(new GlideCircleTransform(appContext))
                        .placeholder(R.mipmap.icon_default_icon).diskCacheStrategy(DiskCacheStrategy.NONE).into(sdv_headerView);
                }
                tv_user_phone.setText(AppContext.getUser_2().getTelephone());
                tv_user_name.setText(AppContext.getUser_2().getNickName());
                // The balance is shown as the user object holds it, with only the currency sign
                // added; the refresh reply later replaces the stored value.
                tv_my_balance.setText("￥" + AppContext.getUser_2().getBalance());
                // Keeps the shop state for the tv_my_shop click, which reads the field rather than
                // the user.
                shopSetted = AppContext.getUser_2().getShopSetted();
            }
            tv_user_log.setVisibility(View.GONE);
        } else {
            // Phone becomes INVISIBLE and name GONE, so the phone row keeps its space while the
            // name row collapses.
            tv_user_phone.setVisibility(View.INVISIBLE);
            tv_user_log.setVisibility(View.VISIBLE);
            tv_user_log.setText("登录/注册");
            tv_user_name.setVisibility(View.GONE);
        }
    }

    /**
     * Posts refreshProfileInfo with no parameters; its reply under GET_GETREFRESH_INFO_KEY
     * supplies the latest balance, kept in money and in the stored user, and the credit line text.
     */
    private void setRefreshProfileInfo() {
        String json;
        try {
            json = JsonUtil.JsonPost(appContext, "refreshProfileInfo", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), Constants.GET_GETREFRESH_INFO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取未完成的运单(待收货/待评价/运输中)
    private void getUserWaybillUncheckInfo() {
        // The reply, under ACTIVITY_POSTTYPE_THREE_KEY, sets or clears each of the four badges
        // from its count.
        String json;
        try {
            json = JsonUtil.JsonPost(appContext, "getUserWaybillUncheckInfo", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //修改:未完成的运单(待收货/待评价/运输中)
    private void setUserWaybillUncheckStatus(int waybillType) {
        // Sends a one-entry map such as {waybillType: 3}; the waybill taps pass 1, 3, 4 and 5
        // while opening their lists with types 1, 2, 3 and 4, so the two numberings differ and
        // each pair must be changed together. The reply code ACTIVITY_POSTTYPE_FOUR_KEY has no
        // case in BaseCallback, so the answer is not read.
        HashMap<String, Integer> mHashMap = new HashMap<>();
        mHashMap.put("waybillType", waybillType);
        String json;
        try {
            json = JsonUtil.JsonPost(appContext, "setUserWaybillUncheckStatus", mHashMap);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the fragment resumes: with a user it redraws from the stored data first, then
     * sends the three requests and reloads the avatar; without one it shows the login prompt and
     * zero balance and credit, so figures from a previous session are not left on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppContext.getUser_2() != null) {
            setUserInfo();
            getUserInfo();
            setUrlBitmap();
            setRefreshProfileInfo();
            getUserWaybillUncheckInfo();
        } else {
            setUserInfo();
            setUrlBitmap();
            tv_my_balance.setText("￥0.00");
            tv_my_credit_limit.setText("0");
        }
    }

    /**
     * One handler serves every id listed here, and each listed id has a case below; a new tile
     * needs both an entry here and a case, or its tap does nothing.
     */
    @Click({R.id.iv_my_news, R.id.iv_my_setting,
            R.id.ll_my_money, R.id.ll_my_credit_limit, R.id.tv_user_log,
            R.id.tv_fahuoguanli, R.id.tv_my_clientele, R.id.tv_churukudan,
            R.id.tv_diaobodan, R.id.tv_xiaoshoutuihuodan, R.id.rl_my_all_waybill,
            R.id.tv_my_supplier, R.id.tv_all_order, R.id.tv_already_lease,
            R.id.tv_my_address, R.id.tv_my_invite, R.id.sdv_headerView,
            R.id.tv_my_coupons, R.id.tv_my_shop, R.id.tv_my_setting, R.id.tv_file,
            R.id.tv_wait_take, R.id.tv_in_the_transpor,
            R.id.tv_finish, R.id.tv_wait_evaluate, R.id.tv_picicelue,
            R.id.tv_chucunyouhua, R.id.tv_xiaoqicelue, R.id.tv_zaixianzucang,
            R.id.tv_shangjiashezhi, R.id.tv_my_bill, R.id.tv_add_goods,
            R.id.tv_pay, R.id.tv_xiaoqiguanli, R.id.tv_ganzhi,
            R.id.tv_shangpingguanli, R.id.tv_kucunguanli, R.id.tv_gongyinglianyouhua,
            R.id.tv_xiaofei, R.id.tv_zhangdan, R.id.tv_zhanghu, R.id.tv_yundan,})
    void onClick(View v) {
        // Logs the user id, or the word null, at error level on every tap.
        Log.e("login    ", AppContext.getUser_2() == null ? "null" : AppContext.getUser_2().getUserId());
        // With no stored user, every tile, including the login prompt, opens LoginActivity_
        // instead.
        if (AppContext.getUser_2() != null) {
            Intent mIntent;
            switch (v.getId()) {
                case R.id.iv_my_news:
                    // Rereads the token so one saved after this view was built is used; the chat
                    // only opens if the RongIM connection succeeds.
                    mToken = SharePreferenceUtils.getString(getActivity(), "user_login_token_key", "");
                    connect(mToken,"9526","客服");
                    break;
                case R.id.iv_my_setting: //我的页面右上角的设置图标
                    mIntent = new Intent(getActivity(), MySettingActivity_.class);
                    startActivity(mIntent);
                    break;
                case R.id.ll_my_money:  //余额
                    mIntent = new Intent(getActivity(), RechargeActivity_.class);
                    startActivity(mIntent);
                    break;
                case R.id.ll_my_credit_limit: //额度
                    mIntent = new Intent(getActivity(), CreditLimitActivity_.class);
                    startActivity(mIntent);
                    break;
                case R.id.rl_my_all_waybill: //全部运单
                    mIntent = new Intent(getActivity(), AllTheWaybillActivity_.class);
                    // type 0 asks the waybill list for all waybills; the four status tiles below
                    // use 1 to 4.
                    mIntent.putExtra("type", 0);
                    startActivity(mIntent);
                    break;
                case R.id.tv_fahuoguanli: //发货管理
                    // A batch method or rule of 0 opens SelectBatchDialog and returns without
                    // starting the shipping screen.
                    if (AppContext.getUser_2().getBatchMethod() == 0 || AppContext.getUser_2().getBatchRule() == 0) {
                        new SelectBatchDialog(getActivity());
                        return;
                    }
                    mIntent = new Intent(getActivity(), WarehouseSelectActivity_.class);
                    // Shipping and stock management open the same WarehouseSelectActivity_, told
                    // apart by oType 2 here and 1 below.
                    mIntent.putExtra("oType", 2);
                    startActivity(mIntent);
                    break;
                case R.id.tv_kucunguanli: //库存管理
                    mIntent = new Intent(getActivity(), WarehouseSelectActivity_.class);
                    mIntent.putExtra("oType", 1);
                    startActivity(mIntent);
                    break;
                case R.id.tv_my_address: //收货地址
                    mIntent = new Intent(getActivity(), MyAdressOrOtherActivity_.class);
                    // The address screen is opened with oType 5 and layoutType 2, which that
                    // activity reads.
                    mIntent.putExtra("oType", 5);
                    mIntent.putExtra("layoutType", 2);
                    startActivity(mIntent);
                    break;
                case R.id.tv_my_setting: //个人设置
                    startActivity(new Intent(getActivity(), SettingActivity_.class));
                    break;

                case R.id.tv_my_supplier: //我的供应商
                    mIntent = new Intent(getActivity(), MySupplierActivity_.class);
                    mIntent.putExtra("type", 2);
                    mIntent.putExtra("state", 2);
                    mIntent.putExtra("source", 1);
                    startActivity(mIntent);

                    break;
                case R.id.tv_my_bill: //我的票据
                    mIntent = new Intent(getActivity(), InvoiceActivity_.class);
                    startActivity(mIntent);
                    break;
                case R.id.tv_my_invite:  //邀请码
                    startActivity(new Intent(getActivity(), InvitationsActivity.class));
                    break;
                case R.id.sdv_headerView: //头像
                    startActivity(new Intent(getActivity(), PersonCenterActivity_.class));
                    break;
                case R.id.tv_all_order:  //所有订单
                    mIntent = new Intent(getActivity(), AllOrderActivity_.class);
                    mIntent.putExtra("sType", 0);
                    startActivity(mIntent);
                    break;

                case R.id.tv_already_lease: //已租赁
                    startActivity(new Intent(getActivity(), AlreadyLeaseActivity_.class));
                    break;
                case R.id.tv_my_coupons:  //我的优惠券
                    startActivity(new Intent(getActivity(), MyCouponACtivity_.class));
                    break;
                case R.id.tv_my_shop:  //我的店铺
                    // Reads the field, so the value is the one from the last user data seen;
                    // before any arrives it is 0, which sends the user to certification.
                    if (shopSetted == 2) {
                        startActivity(new Intent(getActivity(), MyStoreActivity_.class));
                    } else if (shopSetted == 0) {
                        mIntent = new Intent(getActivity(), ShopCertificationActivity_.class);
                        ToastUtil.getInstance().showToast("请申请店铺信息");
                        mIntent.putExtra("shopSetted", 0);
                        startActivity(mIntent);
                    } else if (shopSetted == 1) {
                        ToastUtil.getInstance().showToast("店铺正在审核");
                    } else if (shopSetted == 3) {
                        ToastUtil.getInstance().showToast("审核失败");
                    }
                    break;
                case R.id.tv_file: { //档案
                    // The file screen opens only after both storage permissions are granted; a
                    // denial does nothing.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new PermissionsResultListener() {
                                @Override
                                public void onGranted() {
                                    startActivity(new Intent(getActivity(), MyFileActivity_.class));
                                }
                                @Override
                                public void onDenied(String permission) {
                                }
                            }, "");
                }
                break;
                case R.id.tv_wait_take:  //待收货
                    // The badge is detached locally before the request so it disappears at once
                    // without waiting for any reply.
                    badgeWaitCollect.setTargetView(null);
                    setUserWaybillUncheckStatus(1);
                    mIntent = new Intent(getActivity(), AllTheWaybillActivity_.class);
                    mIntent.putExtra("type", 1);
                    startActivity(mIntent);
                    break;
                case R.id.tv_in_the_transpor: //运输中
                    badgeInTransit.setTargetView(null);
                    setUserWaybillUncheckStatus(3);
                    mIntent = new Intent(getActivity(), AllTheWaybillActivity_.class);
                    mIntent.putExtra("type", 2);
                    startActivity(mIntent);
                    break;
                case R.id.tv_wait_evaluate: //待评价
                    badgeWaitEvaluated.setTargetView(null);
                    setUserWaybillUncheckStatus(4);
                    mIntent = new Intent(getActivity(), AllTheWaybillActivity_.class);
                    mIntent.putExtra("type", 3);
                    startActivity(mIntent);
                    break;
                case R.id.tv_finish:  //已完成
                    badgeHaveTransit.setTargetView(null);
                    setUserWaybillUncheckStatus(5);
                    mIntent = new Intent(getActivity(), AllTheWaybillActivity_.class);
                    mIntent.putExtra("type", 4);
                    startActivity(mIntent);
                    break;
                case R.id.tv_yundan:  //运单
                    mIntent = new Intent(getActivity(), AllTheWaybillActivity_.class);
                    mIntent.putExtra("type", 0);
                    mIntent.putExtra("status", 98);
                    startActivity(mIntent);
                    break;
                case R.id.tv_add_goods: //新增商品
                    // Reads the shop state from the user itself; only 2 allows adding goods, any
                    // other value just shows a toast.
                    if (AppContext.getUser_2().getShopSetted() == 2) {
                        startActivity(new Intent(getActivity(), GoodsManageAddActivity_.class));
                    } else
                        ToastUtil.getInstance().showToast("尚未开通仓库, 不能进行新建商品");
                    break;
                case R.id.tv_chucunyouhua: //储存优化
                    startActivity(new Intent(getActivity(), StorageOptimizationActivity_.class));
                    break;
                // These five tiles share one toast and open nothing.
                case R.id.tv_picicelue:  //批次
                case R.id.tv_xiaoqicelue:  //效期
                case R.id.tv_shangjiashezhi:   //商家设置
                case R.id.tv_gongyinglianyouhua:  //供应链优化
                case R.id.tv_ganzhi:
                    ToastUtil.getInstance().showToast("    此模块暂未开放,\n敬请等待商业化通知");
                    break;
                case R.id.tv_zaixianzucang:  //在线租仓
                    if (AppContext.getUser_2() == null) {
                        startActivity(new Intent(getActivity(), LoginActivity_.class));
                    } else {
                        Intent intent = new Intent(getActivity(), WarehouseServeActivity_.class);
                        intent.putExtra("oType", 3);
                        startActivity(intent);
                    }
                    break;

                case R.id.tv_xiaofei:  //消费
                    mIntent = new Intent(getActivity(), BillsDetailActivity_.class);
                    startActivity(mIntent);
                    break;
                case R.id.tv_zhangdan:  //账单
                    mIntent = new Intent(getActivity(), BillsInfoActivity_.class);
                    startActivity(mIntent);
                    break;
                case R.id.tv_zhanghu:  //账户
                    mIntent = new Intent(getActivity(), AccountActivity_.class);
                    startActivity(mIntent);
                    break;
                // Recharge is not opened here: the tap asks judgeUserAccountStatus with a 30000 ms
                // connect timeout, and the reply under ACTIVITY_POSTTYPE_TWO_KEY decides whether
                // RechargeActivity_ opens.
                case R.id.tv_pay:
                    String json;
                    try {
                        json = JsonUtil.JsonPost(AppContext.getInstance(),
                                "judgeUserAccountStatus", null);
                        OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json)
                                .build().connTimeOut(30000)
                                .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_xiaoqiguanli:  //效期管理
                    mIntent = new Intent(getActivity(), ValidManageActivity_.class);
                    startActivity(mIntent);
                    break;
                case R.id.tv_shangpingguanli:  //商品管理
                    mIntent = new Intent(getActivity(), GoodsManageActivity_.class);
                    startActivity(mIntent);
                    break;
                case R.id.tv_my_clientele:  //会员顾客
                    mIntent = new Intent(getActivity(), SelectCustomerActivity_.class);
                    mIntent.putExtra("type", 1);
                    mIntent.putExtra("isMyCustomer", true);
                    startActivity(mIntent);
                    break;
                case R.id.tv_churukudan:  //出入库单
                    // When SelectBatchDialog.checkBatchManagerState() is false the dialog is built
                    // instead of opening the order list; the next two tiles use the same gate.
                    if (!SelectBatchDialog.checkBatchManagerState()) {
                        SelectBatchDialog checkDialog = new SelectBatchDialog(getActivity());
                    } else {
                        mIntent = new Intent(getActivity(), AllOrderActivity_.class);
                        // sType 1 opens the stock-order view of AllOrderActivity_, which the
                        // all-orders tile opens with sType 0.
                        mIntent.putExtra("sType", 1);
                        startActivity(mIntent);
                    }
                    break;
                case R.id.tv_diaobodan:
                    if (!SelectBatchDialog.checkBatchManagerState()) {
                        SelectBatchDialog checkDialog1 = new SelectBatchDialog(getActivity());
                    } else {
                        mIntent = new Intent(getActivity(), TransferOrderActivity_.class);
                        startActivity(mIntent);
                    }
                    break;
                case R.id.tv_xiaoshoutuihuodan:
                    if (!SelectBatchDialog.checkBatchManagerState()) {
                        SelectBatchDialog checkDialog2 = new SelectBatchDialog(getActivity());
                    } else {
                        mIntent = new Intent(getActivity(), PurchaseOrderActivity_.class);
                        mIntent.putExtra("sType", 2);
                        // The returns screen gets the ReturnsAddress order type under both oType
                        // and orderType.
                        mIntent.putExtra("oType", OwnShopType.ReturnsAddress.orderType);
                        mIntent.putExtra("orderType", OwnShopType.ReturnsAddress.orderType);
                        startActivity(mIntent);
                    }
                    break;
                case R.id.tv_user_log:
                    startActivity(new Intent(appContext, LoginActivity_.class));
                    break;
                default:
                    break;
            }
        } else {
            startActivity(new Intent(appContext, LoginActivity_.class));
        }
    }

    /**
     * Connects RongIM with the given token and opens the customer service chat only from the
     * success callback, after the connection exists; a wrong token or an error is only logged.
     */
    private void connect(String token,String targetId,String title) {

        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {

                Log.d("LoginActivity", "--onTokenIncorrect");
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {

                Log.d("LoginActivity", "--onSuccess" + userid);

                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云客服").build();

                // Only the success path starts the chat, and only when RongIM.getInstance() is
                // non-null.
                if (RongIM.getInstance() != null)
                    //启动客服聊天界面。
                    RongIM.getInstance().startCustomerServiceChat(getContext(), "KEFU_ID_PLACEHOLDER","在线客服", csInfo);
            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Log.d("LoginActivity", "--onError" + errorCode);
            }
        });
    }

    /**
     * Reloads the avatar from the stored user's picture URI; the bitmap carried by the event is
     * only logged, not displayed.
     */
    public void onAvatarUpdateEvent(PersonalEvent event) {
        Logger.e("TAG", "-------------getBitmap:" + event.getBitmap());
        Glide.with(appContext).load(AppContext.getUser_2().getUserPicture())
            .transform(new GlideCircleTransform(appContext))
            .placeholder(R.mipmap.icon_default_icon).diskCacheStrategy(DiskCacheStrategy.NONE).into(sdv_headerView);
    }

    /**
     * Show and hide switches of fragments do not trigger onResume, so becoming visible again
     * repeats the same refresh here; unlike onResume it calls the requests without first checking
     * for a user.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { //重新显示到最前端中
            setUserInfo();
            getUserInfo();
            setUrlBitmap();
            setRefreshProfileInfo();
            getUserWaybillUncheckInfo();
        }
    }

    /**
     * One instance per request; execute passes a request code, and onResponse switches on it, so
     * any code without a case here is dropped.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // The reply is parsed as a BaseBean wrapping a map, and a null result ends
                    // handling.
                    HashMap<String, Integer> jybean = getBean(response, new TypeReference<BaseBean<HashMap<String, Integer>>>() {
                    });
                    if (jybean == null) return;
                    Integer status = jybean.get("status");
                    // Status 1 or 2 opens recharge with the balance from the last refresh, which
                    // may still be null; any other status shows a no-permission toast.
                    if (status == 1 || status == 2) {
                        Intent mIntent = new Intent(getActivity(), RechargeActivity_.class);
                        mIntent.putExtra("money", money);
                        startActivity(mIntent);
                    } else {
                        ToastUtil.getInstance().showToast("暂无权限使用优惠充值");
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    UserWaybillUncheckInfo uw = getBean(response, new TypeReference<BaseBean<UserWaybillUncheckInfo>>() {
                    });
                    if (uw == null) return;
                    // Each count maps to one tile: 0 detaches that badge, any other value attaches
                    // it and shows the number, e.g. waitCollect 3 puts 3 on tv_wait_take.
                    if (uw.getWaitCollect() == 0) {
                        badgeWaitCollect.setTargetView(null);
                    } else {
                        badgeWaitCollect.setTargetView(tv_wait_take);
                        badgeWaitCollect.setBadgeCount(uw.getWaitCollect());
                    }

                    if (uw.getInTransit() == 0) {
                        badgeInTransit.setTargetView(null);
                    } else {
                        badgeInTransit.setTargetView(tv_in_the_transpor);
                        badgeInTransit.setBadgeCount(uw.getInTransit());
                    }

                    if (uw.getWaitEvaluated() == 0) {
                        badgeWaitEvaluated.setTargetView(null);
                    } else {
                        badgeWaitEvaluated.setTargetView(tv_wait_evaluate);
                        badgeWaitEvaluated.setBadgeCount(uw.getWaitEvaluated());
                    }

                    // haveTransit drives the badge on the finished tile, tv_finish.
                    if (uw.getHaveTransit() == 0) {
                        badgeHaveTransit.setTargetView(null);
                    } else {
                        badgeHaveTransit.setTargetView(tv_finish);
                        badgeHaveTransit.setBadgeCount(uw.getHaveTransit());
                    }
                    break;
                case Constants.GETUSERINFORMATION:
                    UserLogin mUserLogin = JsonUtil.getBean(response, UserLogin.class);
                    Logger.e("TAG", "----------------response:" + JSON.toJSONString(mUserLogin));
                    // A reply with no parsed object or no head is ignored.
                    if (mUserLogin == null||mUserLogin.getHead() == null) {
                        return;
                    }
                    // Result 1 with a body replaces the stored user and redraws the header; result
                    // 0 shows the server message as a toast; any other result changes nothing.
                    if (mUserLogin.getHead().getResult() == 1) {
                        if (mUserLogin.getBody() != null) {
                            AppContext.setUser(mUserLogin.getBody());
                            tv_user_name.setText(AppContext.getUser_2().getNickName());
                            // Updated here as well as in setUserInfo, so the shop tile sees the
                            // new state even if only this reply has arrived.
                            shopSetted = AppContext.getUser_2().getShopSetted();
                            tv_my_balance.setText("￥" + AppContext.getUser_2().getBalance());
                            setUserInfo();
                        }
                    } else if (mUserLogin.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(mUserLogin.getHead().getRepMsg());
                    }
                    break;
                case Constants.GET_GETREFRESH_INFO_KEY: //刷新个人信息
                    // Only a reply with a head whose result is 1 and a non-null body changes
                    // anything; other replies leave the screen as it was.
                    GetRefreshHeadBean bean = JsonUtil.getBean(response, GetRefreshHeadBean.class);
                    if (bean == null) {
                        return;
                    }
                    if (bean.getHead() != null) {
                        if (bean.getHead().getResult() == 1) {
                            if (bean.getBody() != null) {
                                money = bean.getBody().getBalance();
                                // The new balance goes into money for the recharge screen and into
                                // the stored user, which setUser then receives with the updated
                                // value.
                                AppContext.getUser_2().setBalance(money);
                                AppContext.setUser(AppContext.getUser_2());
                                // The credit text is shown exactly as the server sent it.
                                tv_my_credit_limit.setText(bean.getBody().getCredit());
                            }
                        }
                    }
                    break;
            }
        }
    }
}
