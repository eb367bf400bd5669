/*
 * Certifies a company shop for NO_SHOP_USER. The test fills the form step by step and checks the
 * validation toasts in order: shop name first, then the licence. The region comes from the picker,
 * and the licence and logo photos go through photo, which fakes the album and crop answers. At the
 * end it reads the stored shop, the user's shopSetted flag, and whether the screen is finishing.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A company shop is certified with its licence and logo; the user's shopSetted becomes 1. */
public class ShopCertificationActivityTest extends TradeSupport {

    /** Picks a photo in the album and crops it, as the system screens answer. */
    private void photo(ShopCertificationActivity a, int slot) throws Exception {
        click(a, slot);
        Thread.sleep(900);
        click(lastPopup(), R.id.btn_album);
        ShadowActivity s = shadowOf(a);
        ShadowActivity.IntentForResult started = s.getNextStartedActivityForResult();
        // No album request means the screen refused, so its last toast goes into the error to show
        // why.
        if (started == null) {
            throw new AssertionError("no album: " + lastToast());
        }
        Intent pick = started.intent;
        // A real JPEG is written to the cache directory, and its file Uri is given back as the
        // album's choice.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        jpeg(picked);
        s.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = s.getNextStartedActivityForResult().intent;
        // Once the album answers, the screen must ask for the system crop.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop answer carries no data, so a cropped picture is put on disk at
        // user_photo_raw.jpg under external storage before that answer is delivered.
        jpeg(new File(Environment.getExternalStorageDirectory(), "/melsania/cold/image/user_photo_raw.jpg"));
        s.receiveResult(crop, Activity.RESULT_OK, null);
        settle();
    }

    /**
     * Creates the parent directories, then writes an 8x8 ARGB bitmap as a JPEG at quality 90;
     * try-with-resources closes the stream even if compress throws.
     */
    private static void jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void aCompanyShopIsCertified() throws Exception {
        login(NO_SHOP_USER);
        start();
        // Mounted external storage and read/write permissions are in place before the photo steps
        // need them.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopCertificationActivity a = open(ShopCertificationActivity_.class, intent(ShopCertificationActivity_.class).putExtra("shopSetted", 0));
        click(a, R.id.btn_recharge);
        assertEquals("请填写店铺名称", lastToast());

        // Choosing the company option is what makes the stored shop type "2".
        click(a, R.id.tv_company);
        setText(a, R.id.et_company_name, "刘洋果蔬");
        setText(a, R.id.et_identification_name, "刘洋");
        click(a, R.id.et_phone_name);
        pickRegion("山东省", "济南", "历下区");
        assertEquals("山东省济南历下区", text(a, R.id.et_phone_name));
        setText(a, R.id.et_bank_name, "冷链路1号");
        click(a, R.id.btn_recharge);
        assertEquals("请上传营业执照", lastToast());

        photo(a, R.id.tv_cp_license);
        photo(a, R.id.tv_cp_logo);
        click(a, R.id.btn_recharge);

        assertEquals("认证完成", lastToast());
        JSONObject shop = st.find("shops", "userId", NO_SHOP_USER);
        assertEquals("刘洋果蔬", shop.getString("shopName"));
        assertEquals("2", shop.getString("type"));
        // 3701 is the city code stored for the picked 济南.
        assertEquals("3701", shop.getJSONObject("address").getString("city_code"));
        assertEquals("历下区", shop.getJSONObject("address").getString("district"));
        assertEquals(1, st.find("users", "userId", NO_SHOP_USER).getIntValue("shopSetted"));
        assertEquals(true, a.isFinishing());
    }
}
