/*
 * Places a transfer through the screens a user passes: the list, the add dialog and its pickers,
 * goods selection, confirmation and the end screen. It then checks the stored order, the stock
 * held and the refreshed list. A second test sets the list filter to a site with all its zones and
 * checks that the seed transfer still shows. pick moves pickers by relative taps, so each call
 * moves on from where the previous one left the picker.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

import java.util.Arrays;

/** A transfer between zones of one temperature holds the stock of the zone it leaves and is listed on return. */
public class TransferOrderActivityTest extends TradeSupport {

    @Test
    public void aTransferBetweenZonesOfOneTemperatureIsPlaced() {
        login();
        TransferOrderActivity a = open(TransferOrderActivity_.class);
        // Before anything is placed, the list holds only the seed transfer DD202406050005.
        assertEquals(Arrays.asList("DD202406050005"), column(a.findViewById(R.id.rv), R.id.tv_name));

        click(a, R.id.iv_add);
        Dialog d = lastDialog();
        pick(find(d, R.id.pv_warehouse), 1);
        pick(find(d, R.id.pv_response), 1);
        ((RadioButton) find(d, R.id.rb_storage_in)).setChecked(true);
        pick(find(d, R.id.pv_warehouse), 1);
        pick(find(d, R.id.pv_response), 2);
        click(d, R.id.tv_confirm);
        // Zones of different storage temperatures are refused with this toast and the dialog stays
        // open, so the next pick can correct the in zone.
        assertEquals("不同存储温度的仓库不允许调拨", lastToast());
        pick(find(d, R.id.pv_response), 1);
        click(d, R.id.tv_confirm);

        // Confirming the dialog starts SelectCommodityActivity, which must show the chosen out and
        // in zones.
        SelectCommodityActivity goods = openNext(a, SelectCommodityActivity_.class);
        assertEquals("冷冻一区", text(goods, R.id.tv_out_response));
        assertEquals("冷冻大宗区", text(goods, R.id.tv_in_response));
        rowWith(goods.findViewById(R.id.rv), R.id.tv_name, "速冻水饺").performClick();
        settle();
        setText(lastDialog(), R.id.et_count, "2");
        click(lastDialog(), R.id.iv_ok);
        click(goods, R.id.tv_confirm);

        OrderConfirmActivity confirm = openNext(goods, OrderConfirmActivity_.class);
        click(confirm, R.id.tv_confirm);
        assertEquals("下单成功", lastToast());
        openNext(confirm, OrderEndActivity_.class);
        JSONObject o = lastOrder();
        // The stored order pins state 5 and the out and in ids T11 and T13. held("C1001") must
        // equal the count of 2 entered for the goods.
        assertEquals(5, o.getIntValue("state"));
        assertEquals("T11", o.getString("outTId"));
        assertEquals("T13", o.getString("inTId"));
        assertEquals(2, held("C1001"));
        // comeBack pauses and resumes the list; after that the new order is listed ahead of the
        // seed one.
        comeBack(a);
        assertEquals(Arrays.asList(o.getString("orderNumber"), "DD202406050005"), column(a.findViewById(R.id.rv), R.id.tv_name));
    }

    @Test
    public void aSiteKeptWithAllItsZonesListsItsTransfers() {
        login();
        TransferOrderActivity a = open(TransferOrderActivity_.class);
        click(a, R.id.toolbar_right_image);
        Dialog filter = lastDialog();
        ((RadioButton) find(filter, R.id.rb_storage_out)).setChecked(true);
        pick(find(filter, R.id.pv_location), 1);
        pick(find(filter, R.id.pv_response), 2);
        pick(find(filter, R.id.pv_response), -2); // back to all the site's zones
        // The zone choice is confirmed inside the dialog before the filter itself is confirmed.
        click(filter, R.id.iv_confirm_storage);
        click(filter, R.id.tv_confirm);
        assertEquals(Arrays.asList("DD202406050005"), column(a.findViewById(R.id.rv), R.id.tv_name));
    }
}
