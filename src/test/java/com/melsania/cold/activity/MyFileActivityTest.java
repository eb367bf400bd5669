/*
 * Each test puts one exported sheet on disk and in the app's file table through exported, then
 * opens the file screen through open, which logs in first. Tapping a row's left part must start a
 * view intent for an Excel file through the app's FileProvider authority. Tapping delete must
 * empty both the list and the table. Once Robolectric checks that an activity exists for the
 * intent, the same tap shows a no-viewer toast instead.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.rows;
import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.database.DBHelper;
import com.melsania.cold.database.bean.FileModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Files the app exported are listed, opened with a viewer app, and deleted from the list. */
public class MyFileActivityTest extends AppTestBase {

    /** An exported sheet, kept as the export screens keep it (the only file: the database outlives a test). */
    private void exported(String name) throws IOException {
        // Without this, the other test's file would be a second row and break the one-row checks.
        DBHelper.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getFileModelDao().deleteAll();
        File dir = new File(Environment.getExternalStorageDirectory(), "data");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 3 × 1024 zero bytes give a 3072-byte file.
            out.write(new byte[3 * 1024]);
        }
        FileModel model = new FileModel();
        model.setFileName(name);
        model.setPath(file.getAbsolutePath());
        model.setTime(new Date());
        // Integer division floors: 3072 / 1024 = 3, shown as 3K; a file under 1024 bytes would
        // store 0.
        model.setSize(file.length() / 1024);
        DBHelper.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getFileModelDao().insertOrReplace(model);
    }

    private MyFileActivity open() {
        login();
        return Robolectric.buildActivity(MyFileActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFileActivity_.class)).setup().get();
    }

    @Test
    public void fileIsOpenedAndDeleted() throws IOException {
        exported("2024.06.01——2024.06.30历史库存汇总.xls");
        MyFileActivity activity = open();
        assertEquals("我的文件", text(activity, R.id.toolbar_title_text));
        RecyclerView list = activity.findViewById(R.id.rv);
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("2024.06.01——2024.06.30历史库存汇总.xls", text(rows.get(0), R.id.tv_name));
        assertEquals("3K", text(rows.get(0), R.id.tv_size));

        rows.get(0).findViewById(R.id.ll_left).performClick();
        // The view intent is read from the application's shadow rather than the activity's.
        Intent opened = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/vnd.ms-excel", opened.getType());
        assertEquals("com.melsania.cold.FileProvider", opened.getData().getAuthority());

        rows.get(0).findViewById(R.id.tv_delete).performClick();
        // Delete updates the list at once, with no settle, and also removes the record from the
        // table.
        assertEquals(0, rows(list).size());
        assertEquals(0, DBHelper.getInstance(activity).getDaoSession().getFileModelDao().loadAll().size());
    }

    @Test
    public void fileWithoutAViewerIsRefused() throws IOException {
        exported("2024.05.01——2024.05.31历史库存汇总.xls");
        MyFileActivity activity = open();
        // With checkActivities(true), Robolectric refuses to start an intent that no activity
        // resolves, and that leads to the no-viewer toast.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        rows((RecyclerView) activity.findViewById(R.id.rv)).get(0).findViewById(R.id.ll_left).performClick();
        assertEquals("没有找到打开该文件的应用程序", lastToast());
    }
}
