/*
 * Lists five generated strings, each a fixed prefix followed by an index from 0 to 4, through
 * RentDetailAdapter in a vertical RecyclerView under an empty toolbar title.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.RentDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rent_detail)
public class RentDetailActivity extends BaseActivity {

    @ViewById
    RecyclerView rv_rent_detail;
    private List<String> mdatas = new ArrayList<>();
    private RentDetailAdapter rentDetailAdapter;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        // The toolbar title is set to an empty string.
        toolBarHelper.getToolBarTitleText().setText("");
    }

    @AfterViews
    void initViews() {
        // Adds exactly five rows; the index is appended to the prefix, giving suffixes 0 through
        // 4.
        for (int i = 0; i < 5; i++) {
            mdatas.add("呵呵呵" + i);
        }
        rentDetailAdapter = new RentDetailAdapter(RentDetailActivity.this, mdatas);
        rv_rent_detail.setLayoutManager(new LinearLayoutManager(RentDetailActivity.this));
        rv_rent_detail.setAdapter(rentDetailAdapter);
    }
}
