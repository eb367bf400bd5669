package com.melsania.cold.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.database.DBHelper;
import com.melsania.cold.database.bean.FileModel;
import com.melsania.cold.utils.FileUtils;
import com.melsania.cold.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_file)
public class MyFileActivity extends BaseActivity {

    private Adapter mAdapter;
    @App
    AppContext mAppContext;

    @ViewById
    RecyclerView rv;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);

        onCreateBlueToolBar(toolbarHelper, "我的文件");
    }

    @AfterViews
    void initView() {
        // The application context, not the activity, is used here and passed on to the adapter.
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 1));

        // Loaded once when the views are ready; the list is not reloaded if the table changes
        // while the screen is open.
        List<FileModel> list = DBHelper.getInstance(mAppContext).getDaoSession().getFileModelDao().loadAll();
        mAdapter = new Adapter(mAppContext, list);
        rv.setAdapter(mAdapter);
    }

    private static class Adapter extends RecyclerView.Adapter<Holder> {
        private AppContext mContext;
        private List<FileModel> mList;

        /**
         * Pattern year.month.day hour:minute:second with a 24-hour clock, in the device locale.
         */
        private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());

        public Adapter(AppContext context, List<FileModel> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_my_file, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Captured as final so the click handlers act on this record, not on whatever row the
            // position later points to.
            final FileModel bean = mList.get(position);
            holder.tv_name.setText(bean.getFileName());
            holder.tv_time.setText(mFormat.format(bean.getTime()));
            // The stored size is shown as-is with a K suffix; for example, a size of 12 shows as
            // 12K.
            holder.tv_size.setText(bean.getSize() + "K");

            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is removed by object rather than position, so a stale position
                    // cannot remove the wrong row. The whole list is then redrawn before the
                    // database row is deleted.
                    mList.remove(bean);
                    notifyDataSetChanged();

                    DBHelper.getInstance(mContext).getDaoSession().getFileModelDao().delete(bean);
                }
            });

            holder.ll_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);

                        Uri data = FileUtils.getUriFromFile(mContext, bean.getPath());
                        // The read grant lets the receiving app open the URI from
                        // FileUtils.getUriFromFile.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // A new task is needed because mContext is the application context, not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The MIME type is fixed to the Excel type whatever the file's name, so
                        // only apps that accept that type are offered.
                        intent.setDataAndType(data, "application/vnd.ms-excel");
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.getInstance().showToast("没有找到打开该文件的应用程序");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows as zero rows.
            return null == mList ? 0 : mList.size();
        }
    }

    /**
     * Looks up the row's views once per holder so binding does not search the layout again.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        private LinearLayout ll_left;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_size;
        private TextView tv_delete;

        public Holder(View view) {
            super(view);
            ll_left = view.findViewById(R.id.ll_left);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_size = view.findViewById(R.id.tv_size);
            tv_delete = view.findViewById(R.id.tv_delete);
        }

    }
}
