/*
 * Shows the details of one storage location passed in by the starting intent, and lets the user
 * open screens that change the location's type or the stock held there. initViews reads the
 * serialized InventoryInfoOfLocation extra once the views are bound, keeps it in a field and fills
 * the labels from it. click later reads that same field to build the extras for the follow-up
 * screens, so it relies on initViews having run first.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.InventoryInfoOfLocation;
import com.melsania.cold.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_inventory_location_detail)
public class InventoryLocationDetailActivity extends BaseActivity {
    @ViewById
    TextView et_inventory_location_name,tv_goods_type,tv_price,tv_goods_name,tv_volume,tv_weight,tv_intventory_num,tv_replenish_num;

    /**
     * Set only in initViews from the intent extra and read again by click; if the extra is missing
     * this stays null and every getter call on it throws.
     */
    private InventoryInfoOfLocation inventoryLocation;
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("货位");
    }

    @AfterViews
    void initViews(){
         inventoryLocation = (InventoryInfoOfLocation) getIntent().getSerializableExtra("inventoryLocation");
        et_inventory_location_name.setText(inventoryLocation.getId());
        tv_goods_type.setText(inventoryLocation.getGlName());
        tv_price.setText("￥"+inventoryLocation.getPrice());
        tv_goods_name.setText(inventoryLocation.getCommodityName());
        // Each dimension is divided by 100 before multiplying, so length 200, width 100 and height
        // 50 become 2.0 × 1.0 × 0.5 = 1.0, shown through StringUtils.toTwoFloat with an m³ suffix.
        float v = (inventoryLocation.getLength() / 100.0F) * (inventoryLocation.getWidth() / 100.0F) * (inventoryLocation.getHeight() / 100.0F);
        tv_volume.setText(StringUtils.toTwoFloat(v)+ "m³");
        // Weight is shown per unit, e.g. weight 12 with unit 箱 gives 12kg/箱.
        tv_weight.setText(inventoryLocation.getWeight()+"kg/"+inventoryLocation.getUnit());
        String stockNum = "";
        String stockUnit = "";
        String unstockedNum = "";
        String unstockedUnit = "";
        // Scans every inventory entry: isStock 1 fills the stocked pair and 0 fills the unstocked
        // pair. A later entry with the same flag overwrites an earlier one, so only the last of
        // each kind is shown, and entries with any other flag are ignored.
        for (int i = 0; i < inventoryLocation.getInventory().size(); i++) {
            if (inventoryLocation.getInventory().get(i).getIsStock() == 1) {
                stockNum = inventoryLocation.getInventory().get(i).getInventory();
                stockUnit = inventoryLocation.getInventory().get(i).getUnit();
            }
            if (inventoryLocation.getInventory().get(i).getIsStock() == 0) {
                unstockedNum = inventoryLocation.getInventory().get(i).getInventory();
                unstockedUnit = inventoryLocation.getInventory().get(i).getUnit();
            }
        }
        // If neither amount was found the label is empty, and if only one was found it shows that
        // amount and unit. If both were found it shows stocked then unstocked joined by a slash,
        // e.g. 10箱/3箱.
        if (StringUtils.isEmpty(unstockedNum) && StringUtils.isEmpty(stockNum)) {
            tv_intventory_num.setText("");
        } else {
            if (StringUtils.isEmpty(unstockedNum)) {
                tv_intventory_num.setText(stockNum + stockUnit);
            } else {
                if (StringUtils.isEmpty(stockNum)) {
                    tv_intventory_num.setText(unstockedNum + unstockedUnit);
                } else {
                    tv_intventory_num.setText(stockNum + stockUnit + "/" + unstockedNum + unstockedUnit);
                }
            }
        }

        // Only entries with isStock 1 are written, and each one overwrites the label, so the last
        // such entry wins; with none, the label keeps its layout text.
        for (int i = 0; i < inventoryLocation.getReplenishment().size(); i++) {
            if (inventoryLocation.getReplenishment().get(i).getIsStock() == 1) {
                tv_replenish_num.setText(inventoryLocation.getReplenishment().get(i).getReplenishment() + inventoryLocation.getReplenishment().get(i).getUnit());
            }
        }
    }

    @Click(value = {R.id.rl_inventory_num,R.id.rl_goods_type})
    void click(View v){
        switch (v.getId()){
            // Sends the current type id and name as a one-element list under goodsLocationList,
            // together with oType 1, the three dimensions and the commodity id.
            case R.id.rl_goods_type://修改货位类型
                List<GoodsAllocationBean> goodsLocationList = new ArrayList<>();
                GoodsAllocationBean bean = new GoodsAllocationBean();
                bean.setGoodLocationId(inventoryLocation.getGlId());
                bean.setGlName(inventoryLocation.getGlName());
                goodsLocationList.add(bean);
                Intent intent1 = new Intent(this, GoodsAllocationTypeActivity_.class);
                // The cast selects the Serializable overload of putExtra. ArrayList is
                // Serializable, but its elements must be too for the extra to be written.
                intent1.putExtra("goodsLocationList", (Serializable) goodsLocationList);
                intent1.putExtra("oType", 1);
                intent1.putExtra("length",inventoryLocation.getLength());
                intent1.putExtra("width",inventoryLocation.getWidth());
                intent1.putExtra("height",inventoryLocation.getHeight());
                intent1.putExtra("commodityId",inventoryLocation.getCommodityId());
                startActivity(intent1);
                break;
            case R.id.rl_inventory_num://修改库存
                // Passes the order, commodity, location id and location type id, the dimensions,
                // and rentType as the string "0", not an int.
                Intent intent2 = new Intent(this, GoodsAllocationActivity_.class);
                intent2.putExtra("rentOrderId",inventoryLocation.getRentOrderId());
                intent2.putExtra("commodityId",inventoryLocation.getCommodityId());
                intent2.putExtra("shelf_Id",inventoryLocation.getId());//货位号
                intent2.putExtra("glId",inventoryLocation.getGlId());//货位类型编号
                intent2.putExtra("length",inventoryLocation.getLength());
                intent2.putExtra("width",inventoryLocation.getWidth());
                intent2.putExtra("height",inventoryLocation.getHeight());
                intent2.putExtra("rentType","0");
                startActivity(intent2);
                break;
        }

    }

}
