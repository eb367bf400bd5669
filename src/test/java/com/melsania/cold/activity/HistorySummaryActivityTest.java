/*
 * Checks a warehouse's daily stock summary screen and its Excel export. The @Before step logs in,
 * grants storage read and write permissions and marks external storage as mounted before any
 * screen opens. openFor then builds the screen with wId and tId extras. One test reads the 31
 * daily rows and the exported sheet. The other opens W2 with zone T22, which has no summary, and
 * expects the export to be refused with no file written.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.R;

import org.junit.Before;
import org.junit.Test;

import jxl.Sheet;
import jxl.Workbook;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The daily stock summary of a warehouse and its Excel export. */
public class HistorySummaryActivityTest extends GoodsSupport {

    @Before
    public void storage() {
        login();
        // Permission and storage state are set up before the screen exists, so whether a file
        // appears depends on the summary data, not on storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * wId and tId travel as extras. The first test passes an empty tId and the second a zone id.
     */
    private HistorySummaryActivity openFor(String wId, String tId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistorySummaryActivity_.class)
                .putExtra("wId", wId).putExtra("tId", tId);
        return open(HistorySummaryActivity_.class, intent);
    }

    @Test
    public void dailySummaryIsExportedToAnXlsFile() throws Exception {
        HistorySummaryActivity screen = openFor("W1", "");
        RecyclerView list = screen.findViewById(R.id.rv);
        // There are 31 rows, today and the 30 days before it: today is last at index 30, and the
        // oldest day is at index 0.
        assertEquals(31, rows(list));
        View today = row(list, 30);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(today, R.id.tv_time));
        assertEquals("2种", text(today, R.id.tv_type));
        assertEquals("0.668吨", text(today, R.id.tv_weight));
        assertEquals("3m³", text(today, R.id.tv_tiji));
        assertEquals("62件11袋", text(today, R.id.tv_count));
        // 30 days ago: 速冻水饺 with the 2箱 sold five days ago (RK20240101, XS20240102)
        View first = row(list, 0);
        assertEquals("1种", text(first, R.id.tv_type));
        assertEquals("40件5袋", text(first, R.id.tv_count));
        assertEquals("0.4吨", text(first, R.id.tv_weight));
        assertEquals("2.4m³", text(first, R.id.tv_tiji));

        click(screen, R.id.toolbar_right_image);
        assertEquals("表格下载成功", text(lastDialog(), R.id.tv_title));
        // The file is found by its name suffix in the data directory, and exactly one must match,
        // so a second export file there would fail this check.
        File[] files = new File(Environment.getExternalStorageDirectory(), "data").listFiles((d, n) -> n.endsWith("历史库存汇总.xls"));
        assertEquals(1, files.length);
        Sheet xls = Workbook.getWorkbook(files[0]).getSheet(0);
        // The sheet has 32 rows, the 31 daily rows plus one more. A day's count text and the 总种类数
        // label must each appear somewhere in it.
        assertEquals(32, xls.getRows());
        assertNotNull(xls.findCell("62件11袋"));
        assertNotNull(xls.findCell("总种类数"));
    }

    @Test
    public void exportWithoutSummaryIsRefused() {
        HistorySummaryActivity screen = openFor("W2", "T22");
        assertEquals(0, rows(screen.findViewById(R.id.rv)));
        click(screen, R.id.toolbar_right_image);
        assertEquals("无历史汇总数据", lastToast());
        File dir = new File(Environment.getExternalStorageDirectory(), "data");
        // This passes if the data directory was never created or is empty, so a refused export
        // must leave no file either way.
        assertTrue(!dir.exists() || dir.listFiles().length == 0);
    }
}
