/*
 * Walks the commodity add and edit screen end to end under Robolectric. Each test opens the goods
 * list, starts the add or edit screen from it, and drives its fields and child dialogs through the
 * GoodsSupport helpers. It then checks both the screen and the stored record read back through st.
 * A child screen is opened from the intent its caller started, and its result goes back through
 * answer, so the steps open, act and answer must stay in that order. The picture steps fake the
 * album and cropper replies by writing real JPEG files where the screen expects them.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Add a commodity, edit one from the goods list. */
public class GoodsManageAddActivityTest extends GoodsSupport {

    /**
     * Runs before each test: the user is logged in and both storage permissions are granted up
     * front, so the picture steps find them already held.
     */
    @Before
    public void grant() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void addedCommodityIsKeptAndListed() throws Exception {
        GoodsManageActivity goods = open(GoodsManageActivity_.class);
        click(goods, R.id.iv_add);
        // openNext fails unless the list started exactly this screen, so a changed target class
        // shows up here.
        GoodsManageAddActivity add = openNext(goods, GoodsManageAddActivity_.class);
        assertEquals("添加商品", text(add, R.id.toolbar_title_text));
        // An empty form must stop at the name check and show its toast.
        click(add, R.id.btn_sure);
        assertEquals("请填写商品的名称", lastToast());

        setText(add, R.id.et_goods_name, "速冻汤圆");
        setText(add, R.id.et_expiretime, "120");
        ((RadioButton) add.findViewById(R.id.rb_froze)).setChecked(true);
        click(add, R.id.sv_goods_pic);
        pickPicture(add);
        click(add, R.id.rl_choose_bigunit);
        // Choosing row 0 of the unit popup sets the big unit; the stored record below names it 箱.
        row(lastPopup().getContentView().findViewById(R.id.rv_unit), 0).performClick();
        setText(add, R.id.et_length, "50");
        setText(add, R.id.et_width, "40");
        setText(add, R.id.et_height, "30");
        // The volume is derived from the three sizes in cm: 0.5 × 0.4 × 0.3 m = 0.06 m³. Trailing
        // zeros are stripped because the field may show more decimals, e.g. "0.0600" becomes
        // "0.06".
        assertEquals("0.06", text(add, R.id.et_volume).replaceAll("0+$", ""));
        setText(add, R.id.et_weight, "12");
        setText(add, R.id.et_price, "88");
        setText(add, R.id.et_storage, "0");

        click(add, R.id.rl_limit);
        SettingLimitDialog limits = openNext(add, SettingLimitDialog_.class);
        setText(limits, R.id.edt_min, "5");
        setText(limits, R.id.edt_max, "50");
        click(limits, R.id.btn_ok);
        // The limits dialog's result reaches the add screen only through answer; after that the
        // low limit shows in tv_limitL.
        answer(add, limits);
        assertEquals("5", text(add, R.id.tv_limitL));

        setText(add, R.id.tv_goods_num, "SP1001");
        click(add, R.id.btn_sure);
        settle();
        // SP1001 is a goods number already taken, so saving is refused and the screen stays open
        // for another try.
        assertEquals("商品货号已存在", lastToast());
        assertFalse(add.isFinishing());
        setText(add, R.id.tv_goods_num, "SP9001");
        click(add, R.id.btn_sure);
        settle();
        // With a fresh number the save succeeds: the screen sets RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        JSONObject kept = st.find("commodities", "name", "速冻汤圆");
        assertNotNull(kept);
        assertEquals(120, kept.getIntValue("shelfLife"));
        assertEquals("50", kept.getString("limitH"));
        JSONObject unit = kept.getJSONArray("units").getJSONObject(0);
        assertEquals("箱", unit.getString("name"));
        // Sizes are kept in metres: the 50 cm length typed above is stored as "0.5".
        assertEquals("0.5", unit.getString("length"));
        assertEquals("88", unit.getString("originalPrice"));
        assertFalse(kept.getString("pic").isEmpty());

        // Passing the add screen's result back makes the list show the new commodity, giving four
        // rows and a total of 4种.
        answer(goods, add);
        YRecyclerView list = goods.findViewById(R.id.rv);
        assertEquals(4, rows(list));
        assertEquals("4种", text(goods, R.id.tv_total));
    }

    @Test
    public void editFromTheListShowsTheCommodityAndKeepsPriceAndThresholds() throws Exception {
        GoodsManageActivity goods = open(GoodsManageActivity_.class);
        // row() binds the first list row on its own, and its edit icon opens the edit screen for
        // C1001.
        click(row(goods.findViewById(R.id.rv), 0), R.id.iv_edit);
        GoodsManageAddActivity edit = openNext(goods, GoodsManageAddActivity_.class);
        assertEquals("修改商品", text(edit, R.id.toolbar_title_text));
        assertEquals("速冻水饺", text(edit, R.id.et_goods_name));
        // On edit, the stored 0.5 m length shows again as 50 cm.
        assertEquals("50", text(edit, R.id.et_length));
        assertEquals("箱", text(edit, R.id.tv_unit));
        assertEquals("20", text(edit, R.id.et_small_length));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_froze)).isChecked());

        click(edit, R.id.et_price);
        GoodsAddDialog price = openNext(edit, GoodsAddDialog_.class);
        assertEquals("修改价格", text(price, R.id.tv_name));
        click(price, R.id.tv_name_ok);
        assertEquals("请输入内容", lastToast());
        setText(price, R.id.edt_name, "130");
        click(price, R.id.tv_name_ok);
        answer(edit, price);
        // The price dialog refuses an empty entry with a toast. A valid price is in the store as
        // soon as the dialog is answered, before the screen is saved.
        assertEquals("130", bigUnit("C1001").getString("originalPrice"));
        click(edit, R.id.et_small_price);
        GoodsAddDialog small = openNext(edit, GoodsAddDialog_.class);
        setText(small, R.id.edt_name, "9");
        click(small, R.id.tv_name_ok);
        answer(edit, small);
        assertEquals("9", text(edit, R.id.et_small_price));
        assertEquals("9", commodity("C1001").getJSONArray("units").getJSONObject(1).getString("originalPrice"));
        // Changing the small unit's price (units[1]) leaves the big unit's price (units[0]) as it
        // was.
        assertEquals("130", bigUnit("C1001").getString("originalPrice"));

        click(edit, R.id.rl_limit);
        SettingLimitDialog limits = openNext(edit, SettingLimitDialog_.class);
        setText(limits, R.id.edt_min, "8");
        setText(limits, R.id.edt_max, "60");
        click(limits, R.id.btn_ok);
        settle();
        // The limits dialog finishes itself on OK. Answering it stores both limits at once and
        // leaves the edit screen with RESULT_OK already set.
        assertTrue(limits.isFinishing());
        answer(edit, limits);
        assertEquals("8", commodity("C1001").getString("limitL"));
        assertEquals("60", commodity("C1001").getString("limitH"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        click(edit, R.id.sv_goods_pic);
        GoodsAddDialog photo = openNext(edit, GoodsAddDialog_.class);
        // On edit, the picture click goes through a GoodsAddDialog whose OK leads to the album
        // pick that pickPicture then answers.
        click(photo, R.id.tv_ok);
        answer(edit, photo);
        pickPicture(edit);
        ((RadioButton) edit.findViewById(R.id.rb_cold)).setChecked(true);
        click(edit, R.id.btn_sure);
        settle();
        assertEquals("成功", lastToast());
        // Switching to rb_cold and saving stores 冷藏 with storageType 1.
        assertEquals("冷藏", commodity("C1001").getString("storage"));
        assertEquals(1, commodity("C1001").getIntValue("storageType"));
    }

    @Test
    public void editedShelfLifeAndRemarkAreKept() {
        GoodsManageActivity goods = open(GoodsManageActivity_.class);
        click(row(goods.findViewById(R.id.rv), 1), R.id.iv_edit);
        GoodsManageAddActivity edit = openNext(goods, GoodsManageAddActivity_.class);
        // The second list row is C1002; its big and small unit stock show as 94 and 6.
        assertEquals("94", text(edit, R.id.et_storage));
        assertEquals("6", text(edit, R.id.et_small_storage));

        click(edit, R.id.et_expiretime);
        GoodsAddDialog life = openNext(edit, GoodsAddDialog_.class);
        assertEquals("请输入商品保质期信息:", text(life, R.id.tv_name));
        setText(life, R.id.edt_name, "21");
        click(life, R.id.tv_name_ok);
        answer(edit, life);
        assertEquals("21", text(edit, R.id.et_expiretime));
        // Shelf life is stored as soon as its dialog is answered, without pressing the save
        // button.
        assertEquals(21, commodity("C1002").getIntValue("shelfLife"));

        click(edit, R.id.et_goods_remark);
        GoodsAddDialog remark = openNext(edit, GoodsAddDialog_.class);
        setText(remark, R.id.edt_name, "开箱即售");
        click(remark, R.id.tv_name_cancel);
        answer(edit, remark);
        // Cancelling the remark dialog drops the typed text, so the stored remark stays empty.
        assertEquals("", commodity("C1002").getString("remark"));
    }

    /** Picks a picture from the album and lets the cropper write it, as the system screens do. */
    private void pickPicture(GoodsManageAddActivity add) throws Exception {
        // The screen starts the album pick first. Its reply carries the file URI of a real JPEG,
        // and only after that reply does the screen start the crop.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        writeJpeg(album);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop target is read from the intent the screen built, so the JPEG is written exactly
        // where the screen will look for the cropped picture.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(out.getPath()));
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static void writeJpeg(File f) throws Exception {
        // Parent directories are created first because the crop output path may point into a
        // folder that does not exist yet.
        f.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(f)) {
            // An 8×8 bitmap compressed at quality 90 gives a small JPEG that can still be decoded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }
}
