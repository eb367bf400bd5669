/*
 * Tells the user that some goods in an order exceed warehouse stock (state 0) or storage space
 * (state 1), and offers to cap the quantities. OK returns result 1 to the caller. Check opens
 * ExceedGoodsActivity_ with the two goods lists received in the intent.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.InventoryOfServerWarehouseBean;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

//商品占用提示
@EActivity(R.layout.activity_occupy_hint)
public class OccupyHintActivity extends Activity {
    @App
    AppContext appContext;
    @ViewById
    TextView tv_title;
    @ViewById
    TextView tv_content;
    @ViewById
    TextView tv_ok;
    @ViewById
    TextView tv_check;
    /**
     * Injected from the intent's state extra. Only 0 and 1 are acted on.
     */
    @Extra
    int state;
    List<SelectGoodsBean.CommoditysBean> commoditysBeansList = new ArrayList<>();
    List<InventoryOfServerWarehouseBean.UnOccupiedBean> UnOccupiedList = new ArrayList<>();

    @AfterViews
    void init(){
        // Both list extras must be present, because addAll on a null extra throws
        // NullPointerException.
        commoditysBeansList.addAll((Collection) getIntent().getSerializableExtra("commoditysBeansList"));
        UnOccupiedList.addAll((Collection) getIntent().getSerializableExtra("UnOccupiedList"));
       // For any other state, the title and content keep their layout text.
       if (state==0){
           tv_title.setText("商品库存不足提示");
           tv_content.setText("    系统检测到该订单中有些商品的数量已经超出了仓库现有库存，因此商品占用失败，是否把商品数量更改为仓库的现有库存数量，增大商品占用的成功率？");
       }else if (state==1){//入库
           tv_title.setText("仓库空间不足提示");
           tv_content.setText("    系统检测到该订单中有些商品的数量已经超出了仓库可存放库存，因此商品空间占用失败，是否把商品数量更改为仓库的可存放数量，增大商品入库的成功率？");
       }

    }
    @Click({R.id.tv_ok, R.id.tv_check})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Result 1 is set only for state 0 or 1. In any other state, OK does nothing and
                // the screen stays open.
                if (state==0||state==1){
                    setResult(1);
                    finish();
                }
                break;
            case R.id.tv_check:
                // Forwards both lists unchanged and always sends state 0, whatever this screen's
                // state is. This screen is not finished, so it is still there on return.
                Intent intent = new Intent(OccupyHintActivity.this,ExceedGoodsActivity_.class);
                intent.putExtra("commoditysBeansList", (Serializable) commoditysBeansList);
                intent.putExtra("UnOccupiedList", (Serializable)UnOccupiedList);
                intent.putExtra("state",0);
                startActivity(intent);
                break;
        }
    }
}
