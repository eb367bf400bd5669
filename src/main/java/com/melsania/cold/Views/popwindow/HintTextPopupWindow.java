/*
 * Builds a full-screen popup that tells the user a product has not rented a sample cold-chain
 * warehouse, so the named order operation is not supported for it. The constructor stores its
 * arguments and then calls init. init turns orderType into an order name, formats the message,
 * inflates text_hint_pop and makes its OK button dismiss the popup. showAtBottom then displays it.
 */
package com.melsania.cold.Views.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsania.cold.R;

public class HintTextPopupWindow extends PopupWindow {
    /**
     * Order-type code read once by init: 1 to 6 each pick a specific order name, and any other
     * value falls to the default.
     */
    private int orderType;
    private String name;
    private Context mContext;

    public HintTextPopupWindow(Context context, int orderType, String name) {
        super(context);
        this.orderType = orderType;
        this.name = name;
        this.mContext = context;
        init();
    }

    /**
     * Runs only after the constructor has set the fields, because the switch and String.format
     * read orderType and name; a null name is printed by String.format as the text "null".
     */
    private void init() {
        String orderName;
        switch (orderType) {
            case 1:
                orderName = "采购订单";
                break;
            case 2:
                orderName = "销售订单";
                break;
            case 3:
                orderName = "出库单";
                break;
            case 4:
                orderName = "入库单";
                break;
            case 5:
                orderName = "调拨单";
                break;
            case 6:
                orderName = "销售退货单";
                break;
            // Catches every code outside 1 to 6, including 0 and negatives, so orderName is always
            // assigned; for example, orderType 7 yields the purchase-return name.
            default:
                orderName = "采购退货单";
                break;
        }
        // The four leading tab characters indent the first line of the message. The first %s
        // receives the product name and the second the order name, so type 3 inserts the
        // outbound-order name.
        String text = String.format("\t\t\t\t系统检测到您的商品%s并没有租用示例冷链仓库，对于没有示例仓库租用的商品，系统暂不支持做%s操作。如果您当前的商品有使用示例仓库的需求，请您到仓库租用流程进行仓库得的租用操作。", name, orderName);

        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.text_hint_pop, null);
        ((TextView) contentView.findViewById(R.id.tv_text)).setText(text);
        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(contentView);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.AnimBottom);
    }
    /**
     * 从底部显示
     */
    public void showAtBottom(View v) {
        // Anchors to the window that holds v, bottom-centred with zero x and y offsets.
        this.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
