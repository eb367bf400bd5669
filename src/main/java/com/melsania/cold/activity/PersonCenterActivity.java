/*
 * Shows the logged-in user's avatar, nickname and phone, and lets the user change the nickname
 * through a dialog or the avatar through the system image picker. Each edit is sent with request()
 * and answered by one shared BaseCallback. On success the callback writes the new value into the
 * UserBean from AppContext, saves it with setUser, and refreshes the view. The value being sent is
 * held in mNickName or mPicture/mBitmap until the reply arrives. A new avatar also goes into the
 * memory cache and out as a PersonalEvent on EventBus. The pay-code row opens
 * AboutPayCodeActivity_.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.EidtUserNameDialog;
import com.melsania.cold.bean.PersonalEvent;
import com.melsania.cold.bean.UserBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.utils.CacheUtils;
import com.melsania.cold.utils.FileUtils;
import com.melsania.cold.utils.GlideCircleTransform;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息：头像、昵称、手机号；修改头像后通知“我的”页面刷新
 */
@EActivity(R.layout.activity_person_center)
public class PersonCenterActivity extends BaseActivity {
    private static final int REQUEST_PICK_PICTURE = 1;
    /**
     * Ids that tell BaseCallback which update the reply belongs to.
     */
    private static final int SET_NICK_NAME = 80001;
    private static final int SET_USER_PICTURE = 80002;

    @App
    AppContext mApplication;
    @ViewById
    ImageView iv_head;
    @ViewById
    TextView tv_nick_name;
    @ViewById
    TextView tv_phone;

    /**
     * Values sent but not yet confirmed, read by BaseCallback on success. A second edit sent
     * before the first reply overwrites them, so the callback applies the newer value.
     */
    private String mNickName;
    private String mPicture;
    private Bitmap mBitmap;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("个人信息");
    }

    @AfterViews
    void initViews() {
        // With no user the page closes at once. The click handlers below call getUser_2() again
        // without a null check.
        UserBean user = AppContext.getUser_2();
        if (user == null) {
            finish();
            return;
        }
        tv_nick_name.setText(user.getNickName());
        tv_phone.setText(user.getTelephone());
        showHead(user.getUserPicture());
    }

    private void showHead(String picture) {
        // A null or empty picture URL shows the default icon and skips Glide.
        if (StringUtils.isEmpty(picture)) {
            iv_head.setImageResource(R.mipmap.icon_default_icon);
            return;
        }
        // Cropped to a circle, with the default icon while loading. The disk cache is off, so each
        // load reads the picture again rather than a stored copy.
        Glide.with(mApplication).load(picture)
                .transform(new GlideCircleTransform(mApplication))
                .placeholder(R.mipmap.icon_default_icon).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_head);
    }

    @Click({R.id.rl_head, R.id.rl_nick_name, R.id.rl_pay_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // startActivityForResult throws when no app handles ACTION_PICK for images; the
                // catch turns that into a toast.
                try {
                    startActivityForResult(intent, REQUEST_PICK_PICTURE);
                } catch (Exception e) {
                    ToastUtil.getInstance().showToast("没有找到可以选择图片的应用程序");
                }
                break;
            case R.id.rl_nick_name:
                EidtUserNameDialog dialog = new EidtUserNameDialog(this, new EidtUserNameDialog.OnConfirmListener() {
                    @Override
                    public void onClick(String userName) {
                        // An empty name is rejected here and no request is sent.
                        if (StringUtils.isEmpty(userName)) {
                            ToastUtil.getInstance().showToast("昵称不能为空");
                        } else {
                            mNickName = userName;
                            Map<String, String> params = new HashMap<>();
                            params.put("nickName", userName);
                            request(mApplication, params, "setNickName", new BaseCallback(), SET_NICK_NAME);
                        }
                    }
                });
                dialog.setDialogTitle("修改昵称");
                dialog.setPositiveText("确定");
                dialog.setDividerLineVisable(false);
                dialog.show();
                break;
            case R.id.rl_pay_code:
                // 设置（未设置时）或修改余额支付密码
                Intent payCodeIntent = new Intent(this, AboutPayCodeActivity_.class);
                // A payCode of 1 sends setOrChange 1; any other value sends 0.
                payCodeIntent.putExtra("setOrChange", AppContext.getUser_2().getPayCode() == 1 ? 1 : 0);
                payCodeIntent.putExtra("phone", AppContext.getUser_2().getTelephone());
                startActivity(payCodeIntent);
                break;
        }
    }

    /**
     * 选好的图片复制到应用目录下作为头像，头像地址交给后台保存
     */
    @OnActivityResult(REQUEST_PICK_PICTURE)
    void onPicturePicked(int resultCode, Intent data) {
        // A cancelled pick, or a result with no Uri, leaves everything unchanged.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = getContentResolver().openInputStream(data.getData());
            // decodeStream returns null when the content is not an image it can read.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                ToastUtil.getInstance().showToast("图片读取失败");
                return;
            }
            // Stored in the app's private files directory. The name joins the user id and the
            // current milliseconds, for example head_42_<millis>.jpg, so each pick writes a new
            // file.
            File file = new File(getFilesDir(), "head_" + AppContext.getUser_2().getUserId() + "_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            mBitmap = bitmap;
            mPicture = Uri.fromFile(file).toString();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast("图片读取失败");
            return;
        } finally {
            // The finally block also runs on the early returns above, so both streams are closed
            // on every path.
            FileUtils.closeIO(in);
            FileUtils.closeIO(out);
        }
        // Reached only after the copy succeeds; each failure path returns before this line.
        Map<String, String> params = new HashMap<>();
        params.put("userPicture", mPicture);
        request(mApplication, params, "setUerPicture", new BaseCallback(), SET_USER_PICTURE);
    }

    public class BaseCallback extends StringCallback {
        @Override
        public void onResponse(int id, String response) {
            // Both updates are read only for their head; no body data is used.
            HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
            if (headBean == null || headBean.getHead() == null) {
                return;
            }
            if (headBean.getHead().getResult() != 1) {
                ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                return;
            }
            UserBean user = AppContext.getUser_2();
            if (user == null) {
                return;
            }
            switch (id) {
                case SET_NICK_NAME:
                    user.setNickName(mNickName);
                    AppContext.setUser(user);
                    tv_nick_name.setText(mNickName);
                    ToastUtil.getInstance().showToast("修改成功");
                    break;
                case SET_USER_PICTURE:
                    user.setUserPicture(mPicture);
                    AppContext.setUser(user);
                    // The new bitmap goes into the memory cache under "userPicture", and the same
                    // bitmap is carried by the PersonalEvent below.
                    CacheUtils.setMemCache(mApplication, "userPicture", mBitmap);
                    showHead(mPicture);
                    EventBus.getDefault().post(new PersonalEvent(mBitmap));
                    ToastUtil.getInstance().showToast("修改成功");
                    break;
            }
        }
    }
}
