/*
 * Screen that sets its toolbar title and puts an image on the toolbar's right side. The image's
 * click listener and initView have empty bodies, so tapping the image or opening the screen
 * changes nothing beyond the toolbar.
 */
package com.melsania.cold.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_verify_untie_goods)
public class VerifyUntieGoodsActivity extends BaseActivity {
    @ViewById
    TextView tv_select_goods_num;
    @ViewById
    CheckBox cb_select_all;
    @ViewById
    RelativeLayout rl_tip;
    @App
    AppContext mApplication;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("验证商品");
        ImageView mConfrim = toolbar.getToolbarRightImage();
        mConfrim.setImageResource(R.mipmap.ic_delete_blue);
        // The handler body is empty, so tapping the image does nothing.
        mConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @AfterViews
    void initView() {

    }
}
