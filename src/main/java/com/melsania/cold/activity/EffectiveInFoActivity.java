/*
 * Shows a commodity's shelf life and marks its current period on a timeline of eleven image
 * markers. The bigPeriod, smallPeriod and shelfLife extras are read once in init. Periods 1 to 3
 * pick one of three markers by segment, while 4 and 5 each have a single marker.
 */
package com.melsania.cold.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/*
*商品有效期描述*
 */
@EActivity(R.layout.activity_effective_in_fo)
public class EffectiveInFoActivity extends BaseActivity {

    /**
     * An int extra that is not supplied keeps Java's default 0, which matches no case, so no
     * marker is shown.
     */
    @Extra
    int bigPeriod;
    @Extra
    int smallPeriod;
    @Extra
    int shelfLife;

    @ViewById
    TextView tv_time;

    /**
     * init only ever sets at most one of these to VISIBLE and never hides any of them.
     */
    @ViewById
    ImageView img_1,img_2,img_3,img_4,img_5,img_6,img_7,img_8,img_9,img_10,img_11;
    @App
    AppContext mApplication;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBarTitleText().setText("商品效期");
    }



    @AfterViews
    void init() {
        tv_time.setText("该商品的保质期为"+ shelfLife+"天");

        // bigPeriod selects the period, smallPeriod the segment within it
        switch (bigPeriod) {
            case 1: //新期
                // For example, bigPeriod 2 with smallPeriod 3 shows img_6, while bigPeriod 2 with
                // smallPeriod 4 falls through every inner case and shows nothing.
                switch (smallPeriod) {
                    case 1:
                        img_1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        img_2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        img_3.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 2: //正期
                switch (smallPeriod) {
                    case 1:
                        img_4.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        img_5.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        img_6.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 3: //临期
                switch (smallPeriod) {
                    case 1:
                        img_7.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        img_8.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        img_9.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 4: //限制期
                // Periods 4 and 5 ignore smallPeriod completely and always show their single
                // marker.
                img_10.setVisibility(View.VISIBLE);
                break;
            case 5: //过期
                img_11.setVisibility(View.VISIBLE);
                break;
        }

    }


}
