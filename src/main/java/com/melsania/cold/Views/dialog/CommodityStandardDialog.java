/*
 * An AlertDialog.Builder that does all its work in the constructor. It lists the given commodity
 * items through StandardInfoAdapter, shows their summed weight and standard tonnage, and
 * immediately creates and shows the dialog. Constructing it is enough; calling show() on the
 * builder afterwards would create a second dialog.
 */
package com.melsania.cold.Views.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.HintActivity_;
import com.melsania.cold.adapter.StandardInfoAdapter;
import com.melsania.cold.bean.jsonbean.CommodityStandardInfoBean;

import java.text.DecimalFormat;
import java.util.List;

public class CommodityStandardDialog extends AlertDialog.Builder {

    public CommodityStandardDialog(Context context, List<CommodityStandardInfoBean> list) {
        super(context);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_standard_info, null);
        setView(dialogView);
        setCancelable(true);
        RecyclerView rv_order_items = dialogView.findViewById(R.id.rv);
        rv_order_items.setLayoutManager(new LinearLayoutManager(getContext()));
        StandardInfoAdapter adapter = new StandardInfoAdapter(getContext(), list);
        rv_order_items.setAdapter(adapter);
        // 汇总总重量和标准吨
        TextView tv_total_weight = dialogView.findViewById(R.id.tv_total_weight);
        TextView tv_biaozhun = dialogView.findViewById(R.id.tv_biaozhun);
        // Sums with float accumulation over every bean. For example, weights 1.5 and 2.25 give
        // "3.75Kg", and an empty list shows "0.00Kg" and "0.00标准吨".
        float totalWeight = 0;
        float standardW = 0;
        for (CommodityStandardInfoBean bean : list) {
            totalWeight += bean.getWeight();
            standardW += bean.getStandardW();
        }
        // "0.00" always prints two decimals, so 3.456 becomes "3.46" and 3 becomes "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        tv_total_weight.setText(df.format(totalWeight)+"Kg");
        tv_biaozhun.setText(df.format(standardW)+ "标准吨");
        Button btn_ok = dialogView.findViewById(R.id.btn_ok);

        TextView tvHint = dialogView.findViewById(R.id.tv_hint);
        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HintActivity_.class);
                // The "state" extra value 34 is passed to HintActivity_ for its own use. The
                // activity is started through the constructor's context, not the builder's
                // getContext().
                intent.putExtra("state",34);
                context.startActivity(intent);
            }
        });

        // create() must run after setView and setCancelable, because it builds the dialog from the
        // builder's current settings. btn_ok needs this reference to dismiss it.
        final AlertDialog dialog = create();

        // 点击事件
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // 显示
        dialog.show();
    }
}
