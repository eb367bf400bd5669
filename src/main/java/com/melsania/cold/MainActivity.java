/*
 * Hosts the main screen: a bottom RadioGroup switches between four fragments in one container,
 * where each is created on first selection and afterwards only hidden or shown. Two JSON requests
 * go to one endpoint right after injection and two more after the views are bound. The single
 * BaseCallback class routes each reply by request key into an update prompt, a local store table
 * or shared preferences. A background task seeds the city table from a bundled XML asset. Back
 * presses close an open window in the tracking fragment, return to the first tab, or exit after a
 * second press within two seconds, tracked by a static flag and a delayed handler message.
 */
package com.melsania.cold;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.melsania.cold.activity.LoginActivity_;
import com.melsania.cold.activity.UpDateActivity_;
import com.melsania.cold.activity.fragment.CircleChooseItemFragment;
import com.melsania.cold.activity.fragment.CircleChooseItemFragment_;
import com.melsania.cold.activity.fragment.FriendFragment;
import com.melsania.cold.activity.fragment.FriendFragment_;
import com.melsania.cold.activity.fragment.HomeFragment;
import com.melsania.cold.activity.fragment.MyFragment;
import com.melsania.cold.activity.fragment.MyFragment_;
import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.bean.PersonalEvent;
import com.melsania.cold.bean.jsonbean.GetStoreAddressBean;
import com.melsania.cold.bean.jsonbean.GetStoreAddressJsonBean;
import com.melsania.cold.bean.jsonbean.GetWarehouseCategory;
import com.melsania.cold.bean.jsonbean.updateAppVersionBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.database.DBHelper;
import com.melsania.cold.utils.CommonUtils;
import com.melsania.cold.utils.DeviceUtils;
import com.melsania.cold.utils.FileUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Tab indexes passed to getInstanceByIndex and kept in lastSelectTab; FRAGMENT_HOME maps to
     * CircleChooseItemFragment and FRAGMENT_TRACK to HomeFragment.
     */
    public static final int FRAGMENT_HOME = 0;
    public static final int FRAGMENT_TRACK = 1;
    public static final int FRAGMENT_FRIEND = 2;
    public static final int FRAGMENT_MY = 3;
    /**
     * The what code of the delayed message that clears isExit.
     */
    private static final int MESSAGE_EXIT = 1;
    @App
    AppContext mApplication;
    @ViewById(R.id.rg_tabs)
    RadioGroup mTabGroup;
    @StringRes(R.string.exit_app_message)
    String exitMessage;
    private HomeFragment trackFrag;
    private CircleChooseItemFragment homeFrag;
    private FriendFragment friendFrag;
    private MyFragment myFragment;
    /**
     * Public and static, so it is readable without an activity instance; it stays zero until
     * initViews has run.
     */
    public static int tab_itemsHeight;
    /**
     * Index of the tab last shown; the friends tab uses it to restore the previous selection when
     * no user is logged in.
     */
    private int lastSelectTab;
    /**
     * Installed version name, filled by getPackInfo just before compareVersion reads it.
     */
    private String version;

    @AfterInject
    void afterInject() {
        // Runs before views are bound; each reply arrives in BaseCallback under the key passed to
        // execute.
        getPolicyData();
        updateAppVersion();
    }

    @AfterViews
    void initViews() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        EventBus.getDefault().register(this);
        // The first tab is added here directly, because the change listener is only attached
        // further down.
        lastSelectTab = FRAGMENT_HOME;
        homeFrag = (CircleChooseItemFragment) getInstanceByIndex(lastSelectTab);
        transaction.add(R.id.content, homeFrag);
        // commitAllowingStateLoss does not throw if state has already been saved, where commit
        // would.
        transaction.commitAllowingStateLoss();

        // An UNSPECIFIED spec of size zero lets the group report its natural height before the
        // first layout pass, when getHeight would still return zero.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTabGroup.measure(w, h);
        tab_itemsHeight = mTabGroup.getMeasuredHeight();
        Logger.e("tag", "DeviceUtils1:" + DeviceUtils.getAPPVersionName(mApplication));
        Logger.e("tag", "DeviceUtils2:" + DeviceUtils.getAPPVersionCode(mApplication));
        // Attached after the first fragment is added, so setting up the home tab does not run
        // onCheckedChanged.
        mTabGroup.setOnCheckedChangeListener(this);

        checkCityModelData();

        getMainStoreAddress();
        getWarehouseCategory();
    }

    @Background
    void checkCityModelData() {
        DBHelper dbHelper = DBHelper.getInstance(AppContext.getInstance());
        long cityNumber = dbHelper.queryCityNumber();
        Logger.e("CityModel1:" + cityNumber);
        // The import runs only when the table has fewer than 3351 rows, and with 3351 or more the
        // asset is not read at all. The table is replaced wholesale only when the parsed asset
        // yields exactly 3351 entries, so a short or failed parse leaves the existing rows alone.
        if (cityNumber < 3351) {
            InputStream is = null;
            try {
                is = AppContext.getInstance().getClass().getClassLoader().getResourceAsStream("assets/" + "address.xml");
                List<CityModelBean> cityList = CommonUtils.readXML(is);
                if (cityList != null && cityList.size() == 3351) {
                    dbHelper.deleteAllCityModel();
                    dbHelper.saveCityModels(cityList);
                }
            } finally {
                // Closes the stream whether or not parsing throws.
                FileUtils.closeIO(is);
            }

        }
        Logger.e("CityModel:" + DBHelper.getInstance(this).queryCityNumber());
    }


    private void getMainStoreAddress() {
        try {
            // JsonPost builds the body from the method name with null params; if it throws
            // JSONException, no request is sent.
            String jsonPost = JsonUtil.JsonPost(mApplication, "getMainStoreAddress", null);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.STORE_CONTACT_INFORNATION_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getWarehouseCategory() {
        try {
            // Same endpoint as getMainStoreAddress; ACTIVITY_POSTTYPE_THREE_KEY routes the reply
            // to the warehouse branch of BaseCallback.
            String jsonPost = JsonUtil.JsonPost(mApplication, "getWarehouseCategory", null);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Hides every fragment created so far without removing it, so their views and state survive
     * tab switches. Callers then show or add exactly one fragment in the same transaction.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (homeFrag != null) {
            transaction.hide(homeFrag);
        }
        if (trackFrag != null) {
            transaction.hide(trackFrag);
        }
        if (friendFrag != null) {
            transaction.hide(friendFrag);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Each branch records the tab, hides all fragments, then shows the cached one or creates
        // and adds it on first use; isAdded guards against adding an instance twice.
        switch (checkedId) {
            case R.id.tab_home:
                lastSelectTab = FRAGMENT_HOME;
                hideFragments(transaction);
                if (homeFrag != null) {
                    transaction.show(homeFrag);
                } else {
                    homeFrag = (CircleChooseItemFragment) getInstanceByIndex(lastSelectTab);
                    if (!homeFrag.isAdded())
                        transaction.add(R.id.content, homeFrag);
                }
                transaction.commit();
                break;
            case R.id.tab_track:
                lastSelectTab = FRAGMENT_TRACK;
                hideFragments(transaction);
                if (trackFrag != null) {
                    transaction.show(trackFrag);
                } else {
                    trackFrag = (HomeFragment) getInstanceByIndex(lastSelectTab);
                    if (!trackFrag.isAdded())
                        transaction.add(R.id.content, trackFrag);
                }
                transaction.commit();
                break;
            case R.id.tab_friends:

                // Without a logged-in user the tab is refused. The empty transaction is committed
                // and the previous tab is re-checked, which runs this method again for that tab.
                // Then the login screen opens. If lastSelectTab is FRAGMENT_FRIEND, the default
                // branch falls back to home.
                if (AppContext.getUser_2() == null) {
                    transaction.commit();
                    switch (lastSelectTab) {
                        case FRAGMENT_HOME:
                            mTabGroup.check(R.id.tab_home);
                            break;
                        case FRAGMENT_TRACK:
                            mTabGroup.check(R.id.tab_track);
                            break;
                        case FRAGMENT_MY:
                            mTabGroup.check(R.id.tab_my);
                            break;
                        default:
                            mTabGroup.check(R.id.tab_home);
                            break;

                    }
                    startActivity(new Intent(mApplication, LoginActivity_.class));
                    break;
                }
                lastSelectTab = FRAGMENT_FRIEND;
                hideFragments(transaction);
                if (friendFrag != null) {
                    transaction.show(friendFrag);
                } else {
                    friendFrag = (FriendFragment) getInstanceByIndex(lastSelectTab);
                    if (!friendFrag.isAdded()) {
                        transaction.add(R.id.content, friendFrag);
                    }
                }
                transaction.commit();
                break;
            case R.id.tab_my:
                lastSelectTab = FRAGMENT_MY;
                hideFragments(transaction);
                if (myFragment != null) {
                    transaction.show(myFragment);
                } else {
                    myFragment = (MyFragment) getInstanceByIndex(lastSelectTab);
                    if (!myFragment.isAdded()) {
                        transaction.add(R.id.content, myFragment);
                    }
                }
                transaction.commit();
                break;

        }

    }

    /**
     * Sends fixed brand and name params with the getPolicy call; the reply reaches BaseCallback
     * under ACTIVITY_POSTTYPE_ONE_KEY.
     */
    private void getPolicyData() {

        try {
            Map<String, String> params = new HashMap<>();
            params.put("brand", "1");
            params.put("name", "2");
            String result = JsonUtil.JsonPost(mApplication, "getPolicy", params);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(result)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The reply is handled by the ACTIVITY_POSTTYPE_TWO_KEY branch of BaseCallback, which decides
     * whether to open the update screen.
     */
    void updateAppVersion() {

        try {
            String result = JsonUtil.JsonPost(mApplication, "updateAppVersion", null);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(result)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads the installed versionName into the version field; on NameNotFoundException the field
     * keeps its previous value.
     */
    void getPackInfo() {
        //取得包管理器
        PackageManager pm = this.getPackageManager();
        try {
            //取得包信息
            version = pm.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares dotted versions segment by segment and returns a positive value when a is newer.
     * Non-digits are stripped and leading zeros dropped. A longer digit string then wins, and for
     * equal lengths string order matches numeric order. Missing segments count as empty, so 1.0
     * equals 1. Example: 1.10.0 against 1.9 has equal first segments, then 10 against 9 compares
     * length 2 with 1 and returns 1.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = (i < pa.length ? pa[i] : "").replaceAll("\\D", "").replaceFirst("^0+", "");
            String y = (i < pb.length ? pb[i] : "").replaceAll("\\D", "").replaceFirst("^0+", "");
            if (x.length() != y.length()) {
                return x.length() - y.length();
            }
            int c = x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Shared handler for every request this activity sends; the request id given to execute
     * selects the branch, and ids other than the three checked here are only logged.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onResponse(int requestId, String response) {
            Logger.e("TAG", "mApplication2" + response);
            if (requestId == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                updateAppVersionBean baseJsonBean = JsonUtil.getBean(response, updateAppVersionBean.class);
                if (baseJsonBean == null) {
                    return;
                }
                // A result of 1 means success; the installed version is read before comparing.
                if (baseJsonBean.getHead() != null && baseJsonBean.getHead().getResult() == 1) {
                    getPackInfo();
                    // forceUpdate picks the UpDateActivity_ state: 0 and 1 open it with that state
                    // plus url, text and title, while 2 or any other value does nothing.
                    int index = Integer.parseInt(baseJsonBean.getBody().getForceUpdate());
                    // Prompts only when the server version is strictly newer than the installed
                    // one.
                    if (compareVersion(baseJsonBean.getBody().getVersion(), version) > 0) {
                        switch (index) {
                            case 0:
                                Intent intent = new Intent(MainActivity.this, UpDateActivity_.class);
                                intent.putExtra("state", 0);
                                intent.putExtra("url", baseJsonBean.getBody().getUrl());
                                intent.putExtra("text", baseJsonBean.getBody().getText());
                                intent.putExtra("title", baseJsonBean.getBody().getTitle());
                                startActivity(intent);

                                break;

                            case 1:
                                Intent intent1 = new Intent(MainActivity.this, UpDateActivity_.class);
                                intent1.putExtra("state", 1);
                                intent1.putExtra("url", baseJsonBean.getBody().getUrl());
                                intent1.putExtra("text", baseJsonBean.getBody().getText());
                                intent1.putExtra("title", baseJsonBean.getBody().getTitle());
                                startActivity(intent1);
                                break;

                            case 2:

                                break;

                            default:

                                break;
                        }
                    }
                } else if (baseJsonBean.getHead() != null && baseJsonBean.getHead().getResult() == 0) {
                    // A result of 0 shows the server message; other results are ignored.
                    ToastUtil.getInstance().showToast(baseJsonBean.getHead().getRepMsg());
                }
            } else if (requestId == Constants.STORE_CONTACT_INFORNATION_KEY) {
                // Local store rows are loaded first so their count can be compared with the server
                // list.
                List<GetStoreAddressBean> getStoreAddressBeanList = DBHelper.getInstance(mApplication).loadAllStoreFront();
                GetStoreAddressJsonBean jsonBean = JsonUtil.getBean(response, GetStoreAddressJsonBean.class);
                if (jsonBean == null || jsonBean.getHead() == null) {
                    return;
                }
                int result1 = jsonBean.getHead().getResult();
                if (result1 == 1) {
                    if (jsonBean.getBody() != null) {
                        // Only sizes are compared. Equal counts keep the local table as is;
                        // otherwise all rows are deleted and the server list is saved in order.
                        if (jsonBean.getBody().size() == getStoreAddressBeanList.size()) {
                            return;
                        } else {
                            DBHelper.getInstance(mApplication).deleteAllStoreFront();
                            for (int i = 0; i < jsonBean.getBody().size(); i++) {
                                GetStoreAddressBean.create(jsonBean.getBody().get(i));
                                GetStoreAddressBean storeAddressBean = GetStoreAddressBean.create(jsonBean.getBody().get(i));
                                DBHelper.getInstance(mApplication).saveStoreFront(storeAddressBean);
                            }
                        }
                    }
                } else if (result1 == 0) {
                    ToastUtil.getInstance().showToast(jsonBean.getHead().getRepMsg());
                }
            } else if (requestId == Constants.ACTIVITY_POSTTYPE_THREE_KEY) {
                // Writes nothing unless the body is non-null; each value is saved as a string
                // under a fixed preference key.
                GetWarehouseCategory getWarehouseCategory = JsonUtil.getBean(response, GetWarehouseCategory.class);
                if (getWarehouseCategory == null) {
                    return;
                }
                if (getWarehouseCategory.getBody() != null) {
                    SharePreferenceUtils.putString(MainActivity.this, "uniqueCode", "" + getWarehouseCategory.getBody().getUniqueCode());
                    SharePreferenceUtils.putString(MainActivity.this, "aggrementTime", getWarehouseCategory.getBody().getAggrementTime());
                    SharePreferenceUtils.putString(MainActivity.this, "standardWeight", "" + getWarehouseCategory.getBody().getStandardWeight());
                    SharePreferenceUtils.putString(MainActivity.this, "standardVW", "" + getWarehouseCategory.getBody().getStandardVW());
                }
            }


        }

        /**
         * Progress is only logged.
         */
        @Override
        public void inProgress(float progress) {
            Logger.e("TAG", "mApplication3" + progress);
        }
    }

    /**
     * Creates a new fragment for a tab index and returns null for any index other than the four
     * constants. Three tabs use the generated underscore subclasses; the tracking tab uses
     * HomeFragment directly. Callers cast the result to the class that matches the index.
     */
    public static Fragment getInstanceByIndex(int index) {
        Fragment fragment = null;
        switch (index) {
            case FRAGMENT_HOME:
                fragment = new CircleChooseItemFragment_();
                break;
            case FRAGMENT_TRACK:
                fragment = new HomeFragment();
                break;
            case FRAGMENT_FRIEND:
                fragment = new FriendFragment_();
                break;
            case FRAGMENT_MY:
                fragment = new MyFragment_();
                break;
        }
        return fragment;
    }

    /**
     * Static, so it outlives any single activity instance. The first back press on the home tab
     * sets it, and ExitHandler clears it after 2000 ms, as does the second press.
     */
    private static boolean isExit;

    @Override
    public void onBackPressed() {
        // Nothing to do before initViews has created the home fragment.
        if (homeFrag == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On the tracking tab the cached trackFrag is used; on other tabs the fragment manager
        // looks up the container.
        Fragment currentFragment = mTabGroup.getCheckedRadioButtonId() == R.id.tab_track ? trackFrag : fragmentManager.findFragmentById(R.id.content);
        if (trackFrag != null) {
            // If the tracking fragment reports an open window, the press only closes that window.
            if (currentFragment == trackFrag && trackFrag.getIsCanBack()) {
                trackFrag.closeWindowNoAnimation();
                return;
            }
        }
        // Two presses on the home tab within 2000 ms exit. A press on any other tab switches to
        // home, which runs onCheckedChanged.
        if (mTabGroup.getCheckedRadioButtonId() == R.id.tab_home) {
            if (!isExit) {
                isExit = true;
                Toast.makeText(this, "再按一次，退出程序", Toast.LENGTH_SHORT).show();
                // 利用handler延迟发送更改状态信息
                mHandler.sendEmptyMessageDelayed(MESSAGE_EXIT, 2000);
            } else {
                isExit = false;
                // The application-level exit runs first, then this activity finishes.
                AppContext.getInstance().exit();
                finish();
            }
        } else {
            mTabGroup.check(R.id.tab_home);
        }
    }

    /**
     * A static nested class holds no reference to the activity, so a queued message only resets
     * the static isExit flag.
     */
    private static class ExitHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_EXIT:
                    isExit = false;
                    break;
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so the handler uses the main
     * looper.
     */
    private final ExitHandler mHandler = new ExitHandler();

    /**
     * Called by EventBus. The event is forwarded only once the profile fragment exists, so events
     * that arrive before its first selection are dropped.
     */
    @Subscribe
    public void onAvatarUpdateEvent(PersonalEvent event) {
        if (myFragment != null) {
            myFragment.onAvatarUpdateEvent(event);
        }
    }

    @Override
    protected boolean isLoadToolbar() {
        // Overrides the BaseActivity toolbar switch with false for this screen.
        return false;
    }
}
