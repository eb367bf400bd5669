/*
 * Holds one fee line item (an amount kept as text, an integer type code and a hide flag) and maps
 * the code to a display label and to one of three sort groups. compareTo uses only that group, so
 * sorting puts group 0 first, then group 1, then all other codes.
 */
package com.melsania.cold.bean.jsonbean;

import android.support.annotation.NonNull;

public class ConsumeDetail implements Comparable<ConsumeDetail> {

    private String amount;
    private int type;
    private boolean isHide;

    public String getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setType(int type) {
        this.type = type;
    }

    // Sort group of this fee type, used by compareTo
    public int getTypeIndex() {
        // Type 11 maps to group 0 and type 15 to group 1, so 11 sorts ahead of 15; unlisted codes
        // such as 3 or 6 fall to group 2 and sort last.
        switch (type) {
            case 2:
            case 11:
            case 12:
            case 17:
            case 18:
            case 14:
                return 0;
            case 1:
            case 13:
            case 15:
            case 16:
                return 1;
            default:
                return 2;
        }
    }

    public String getTypeName() {
        // Any code without a case, including 0 from an unset field, gets the default label.
        switch (type) {
            case 1:
                return "配送费";
            case 2:
                return "租赁费";
            case 3:
                return "开发票税点";
            case 4:
                return "提现";
            case 5:
                return "充值";
            case 6:
                return "管理员调节";
            case 11:
                return "条码费";
            case 12:
                return "管理费";
            case 13:
                return "入库单据费";
            case 14:
                return "出库单单据";
            case 15:
                return "运费";
            case 16:
                return "运费单据";
            case 17:
                return "装卸费";
            case 18:
                return "操作费";
            default:
                return "其他费用";
        }
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    @Override
    public int compareTo(@NonNull ConsumeDetail o) {
        int x = getTypeIndex();
        int y = o.getTypeIndex();
        // Items of different types in the same group compare as 0, so a stable sort such as
        // Collections.sort keeps their input order.
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
