/*
 * A row view that inflates its own layout and shows a name with quited and total counts, each
 * followed by the 托 unit character.
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;

public class OptimizationProgressItem extends LinearLayout {

    private TextView tvName;
    private TextView tvQuited;
    private TextView tvTotal;

    public OptimizationProgressItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_optimization_gl, this);
        tvName = findViewById(R.id.tv_name);
        tvQuited = findViewById(R.id.tv_quited);
        tvTotal = findViewById(R.id.tv_total);
    }

    /**
     * Each view is null-checked because findViewById returns null when the inflated layout lacks
     * that id, and a missing view is simply skipped.
     */
    public void setData(String name, int quited, int total) {
        if (tvName != null) {
            tvName.setText(name);
        }
        if (tvQuited != null) {
            tvQuited.setText(quited + "托");
        }
        if(tvTotal != null) {
            tvTotal.setText(total + "托");
        }
    }
}
