/*
 * Shows a list of goods passed in the launching intent, with a name label above it, using
 * SubmitRenGoosListAdapter in a vertical RecyclerView. The oType extra is parsed into the static
 * types field when the views are ready.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.SubmitRenGoosListAdapter;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_submit_ren_goos_list_adapter)
public class SubmitRenGoosListAcitvity extends BaseActivity {

    /**
     * Static, so it is shared by every instance and overwritten each time init runs. It is set
     * before the adapter is built.
     */
    public static int types;
    @ViewById
    RecyclerView rv_list;
    @ViewById
    TextView tv_name;
    @Extra
    String name;
    @Extra
    String oType;
    @App
    AppContext mApplication;

    private Context context;
    private List<StoreDetailBeanList.CommodityBean> mdatas;
    private SubmitRenGoosListAdapter adapter;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("租赁单商品");
    }

    @AfterViews
    void init() {
        // parseInt throws NumberFormatException if oType is absent (null) or not a plain integer.
        types = Integer.parseInt(oType);
        // The "mdatas" extra is read directly from the intent as a serializable list, not through
        // @Extra injection.
        mdatas = (ArrayList) getIntent().getSerializableExtra("mdatas");
        tv_name.setText(name);
        adapter = new SubmitRenGoosListAdapter(this, mdatas);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
    }
}
