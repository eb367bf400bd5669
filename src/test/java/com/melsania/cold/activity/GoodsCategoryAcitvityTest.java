/*
 * Runs two tests from the settings screen, which opens the same category screen in either
 * classification mode or brand mode. In classification mode a name is refused when empty; a new
 * name is then added through the name dialog, shown as a fourth row and stored, and finally
 * deleted from both. In brand mode a brand that goods still use cannot be deleted.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Before;
import org.junit.Test;

/** Classifications and brands, opened from the settings screen. */
public class GoodsCategoryAcitvityTest extends GoodsSupport {

    private SettingActivity settings;

    @Before
    public void openSettings() {
        login();
        settings = open(SettingActivity_.class);
    }

    @Test
    public void classificationIsAddedAndDeleted() {
        click(settings, R.id.layout_goods);
        GoodsCategoryAcitvity screen = openNext(settings, GoodsCategoryAcitvity_.class);
        RecyclerView list = screen.findViewById(R.id.re_list);
        assertEquals("新建分类", text(screen, R.id.tv_ok));
        assertEquals(3, rows(list));
        assertEquals("速冻食品", text(row(list, 0), R.id.tv_sort));

        click(screen, R.id.tv_ok);
        // The new-classification button starts the name dialog as its own activity.
        GoodsAddDialog name = openNext(screen, GoodsAddDialog_.class);
        click(name, R.id.tv_name_ok);
        assertEquals("请输入内容", lastToast());
        setText(name, R.id.edt_name, "饮料");
        click(name, R.id.tv_name_ok);
        // answer hands the dialog's result back to the category screen, which then adds the row
        // and stores the name.
        answer(screen, name);
        assertEquals(4, rows(list));
        assertEquals("饮料", text(row(list, 3), R.id.tv_sort));
        assertNotNull(st.find("classifications", "classification", "饮料"));

        // Deleting the new row removes it from both the list and the stored classifications.
        click(row(list, 3), R.id.tv_delete);
        settle();
        assertEquals(3, rows(list));
        assertNull(st.find("classifications", "classification", "饮料"));
    }

    @Test
    public void brandInUseIsNotDeleted() {
        // The brand entry opens the same activity, with brand titles and labels instead.
        click(settings, R.id.tv_pinpai);
        GoodsCategoryAcitvity screen = openNext(settings, GoodsCategoryAcitvity_.class);
        RecyclerView list = screen.findViewById(R.id.re_list);
        assertEquals("商品品牌设置", text(screen, R.id.toolbar_title_text));
        assertEquals("新建品牌", text(screen, R.id.tv_ok));
        assertEquals("光明", text(row(list, 1), R.id.tv_sort));

        click(row(list, 1), R.id.tv_delete);
        settle();
        assertEquals("有商品正在使用，无法删除", lastToast());
        // The refused brand keeps its row and its stored record.
        assertEquals(2, rows(list));
        assertNotNull(st.find("branches", "branch", "光明"));
    }
}
