/*
 * Checks the rent fee per commodity for a month, as reached from the month bill, or for a single
 * day. Each view exports to an .xls file under the external storage data folder. The setup mounts
 * external storage and grants storage permissions so the export can write. The read helper
 * flattens the first sheet so the tests can search it for text. The month export must also show up
 * in My files, and an empty month must write nothing.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.rows;
import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.junit.Before;
import org.junit.Test;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

/** The rent fee per commodity of a month or a day, exported to an .xls file listed in My files. */
public class GoodsConsumeItemDetailActivityTest extends AppTestBase {
    /**
     * Dates are taken relative to the running clock, from yesterday, instead of being fixed.
     */
    private final LocalDate yesterday = LocalDate.now().minusDays(1);

    @Before
    public void storage() {
        // Export writes to external storage, which has to be mounted and permitted or no file
        // would appear.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private GoodsConsumeItemDetailActivity openMonth(String month) {
        // These extras mimic the month bill as caller: a month, a total, a warehouse id and name,
        // isZhangDan and rentType 1.
        Intent fromMonthBill = new Intent(RuntimeEnvironment.getApplication(), GoodsConsumeItemDetailActivity_.class)
                .putExtra("date", month).putExtra("money", "46.00").putExtra("wId", "W1").putExtra("wName", "美鲜一号冷库")
                .putExtra("isZhangDan", true).putExtra("rentType", 1);
        GoodsConsumeItemDetailActivity activity = Robolectric.buildActivity(GoodsConsumeItemDetailActivity_.class, fromMonthBill).setup().get();
        settle();
        return activity;
    }

    private String read(File file) throws Exception {
        // Only the first sheet is read; each cell's text is joined with tabs so that contains()
        // can find a value in any cell.
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        StringBuilder text = new StringBuilder();
        for (int row = 0; row < sheet.getRows(); row++) {
            for (Cell cell : sheet.getRow(row)) {
                text.append(cell.getContents()).append('\t');
            }
        }
        return text.toString();
    }

    @Test
    public void monthBillIsExportedAndListedInMyFiles() throws Exception {
        login();
        // LocalDate.toString gives yyyy-MM-dd, so the first seven characters give yyyy-MM, which
        // the title shows as yyyy年MM月份.
        String month = yesterday.toString().substring(0, 7);
        GoodsConsumeItemDetailActivity activity = openMonth(month);
        assertEquals(month.substring(0, 4) + "年" + month.substring(5) + "月份", text(activity, R.id.tv_date));
        assertEquals("46.00元", activity.tv_money.getText().toString());
        List<View> rows = rows((YRecyclerView) activity.findViewById(R.id.rl_list));
        assertEquals("速冻水饺", text(rows.get(0), R.id.tv_name));
        // The volumes are expected with three decimals and the m³ unit.
        assertEquals("0.060m³", text(rows.get(0), R.id.tv_tiji));
        assertEquals("0.030m³", text(rows.get(1), R.id.tv_tiji));

        // The right toolbar image starts the export, which writes yyyy年MM月账单.xls into the data
        // folder of external storage.
        activity.findViewById(R.id.toolbar_right_image).performClick();
        String name = month.substring(0, 4) + "年" + month.substring(5) + "月账单.xls";
        File file = new File(new File(Environment.getExternalStorageDirectory(), "data"), name);
        assertTrue(file.exists());
        assertTrue(read(file).contains("速冻水饺"));
        assertTrue(read(file).contains("美鲜一号冷库"));
        // The success message appears in a dialog, not a toast.
        assertEquals("表格下载成功", MoneySupport.dialogText(R.id.tv_title));

        MyFileActivity files = Robolectric.buildActivity(MyFileActivity_.class).setup().get();
        boolean listed = false;
        // My files lists the same data folder, so the exported name must match one of its rows.
        for (View row : rows((RecyclerView) files.findViewById(R.id.rv))) {
            listed |= name.equals(text(row, R.id.tv_name));
        }
        assertTrue(listed);
    }

    @Test
    public void emptyMonthExportsNothing() {
        login();
        // A month with no bill data is refused with a toast and leaves no file behind.
        GoodsConsumeItemDetailActivity activity = openMonth("2000-01");
        activity.findViewById(R.id.toolbar_right_image).performClick();
        assertEquals("无账单数据", lastToast());
        assertFalse(new File(new File(Environment.getExternalStorageDirectory(), "data"), "2000年01月账单.xls").exists());
    }

    @Test
    public void dayFeeOfTheFirstStationIsExported() throws Exception {
        login();
        // Without wId or wName, the day view is expected to fall back to the first station,
        // 美鲜一号冷库.
        Intent fromDailyConsumption = new Intent(RuntimeEnvironment.getApplication(), GoodsConsumeItemDetailActivity_.class)
                .putExtra("date", yesterday.toString()).putExtra("money", "46.00").putExtra("rentType", 1);
        GoodsConsumeItemDetailActivity activity = Robolectric.buildActivity(GoodsConsumeItemDetailActivity_.class, fromDailyConsumption).setup().get();
        settle();

        assertEquals("美鲜一号冷库", text(activity, R.id.tv_station));
        // The day view shows the total as 46.0元, with one decimal, while the month view showed
        // 46.00元.
        assertEquals("46.0元", activity.tv_money.getText().toString());
        List<View> rows = rows((YRecyclerView) activity.findViewById(R.id.rl_list));
        assertEquals(2, rows.size());

        activity.findViewById(R.id.toolbar_right_image).performClick();
        // The day export is named by the ISO date followed by 消费信息.xls.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "data"), yesterday + "消费信息.xls");
        assertTrue(file.exists());
        assertTrue(read(file).contains("鲜牛奶"));
    }
}
