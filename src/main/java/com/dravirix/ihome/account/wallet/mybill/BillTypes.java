/*
 * Maps a numeric bill type code to a display label and to a drawable resource id. Both methods are
 * static and share no state. Each falls back to a default (null or 0) for codes it does not cover.
 */
package com.dravirix.ihome.account.wallet.mybill;

import com.dravirix.ihome.R;

/**
 * 账单种类，图标换皮请在此处修改。
 */

public class BillTypes {

    /**
     * Codes 0 through 7 each map to a fixed label. Any other code, negative ones included, falls
     * to default and returns null, so callers must accept a null label.
     */
    public static String getBillTypeName(int type) {
        String typeName = null;
        switch (type) {
            case 0:
                typeName = "预约消费";
                break;
            case 1:
                typeName = "停车消费";
                break;
            case 2:
                typeName = "退款";
                break;
            case 3:
                typeName = "充值";
                break;
            case 4:
                typeName = "提现";
                break;
            case 5:
                typeName = "车位收入";
                break;
            case 6:
                typeName = "预约收费";
                break;
            case 7:
                typeName = "停车收费";
                break;
            default:
                break;
        }
        return typeName;
    }

    /**
     * Only codes 0, 1, 2, 4, 6 and 7 have an icon. Codes 3 and 5 and any unknown code return 0,
     * the platform's null resource id.
     */
    public static int getBillIcon(int type) {
        int resId = 0;
        switch (type) {
            case 0:
                resId = R.drawable.ic_bill_consume;
                break;
            case 1:
                resId = R.drawable.bill_park;
                break;
            case 2:
                resId = R.drawable.ic_bill_refund;
                break;
            case 4:
                resId = R.drawable.ic_bill_withdraw;
                break;
            case 6:
                resId = R.drawable.bill_order_s;
                break;
            case 7:
                resId = R.drawable.bill_income;
                break;
            default:
                break;
        }
        return resId;
    }

}
