/*
 * Picks a small logo drawable for a bank name by testing it against a fixed list of name
 * substrings and returning the first match, or a default drawable when nothing matches.
 */
package com.dravirix.ihome.util.bankcard;

import com.dravirix.ihome.R;

public class BankLogoMapper {
    public static int getBankIconRes(String bankName) {
        // This default is returned when no substring matches, including for an empty name.
        // bankName must not be null, since contains is called on it directly.
        int iconRes = R.drawable.bank_iehome_min;
        // Branches are tried top to bottom and the first substring found wins, so a name
        // containing two listed substrings gets the earlier branch's logo.
        if (bankName.contains("中信")) {
            iconRes = R.drawable.bank_zhongxin_min;
        } else if (bankName.contains("中国工商")) {
            iconRes = R.drawable.bank_gongshang_min;
        } else if (bankName.contains("华夏")) {
            iconRes = R.drawable.bank_huaxia_min;
        } else if (bankName.contains("广发")) {
            iconRes = R.drawable.bank_guangfa_min;
        } else if (bankName.contains("光大")) {
            iconRes = R.drawable.bank_guangda_min;
        } else if (bankName.contains("中国建设")) {
            iconRes = R.drawable.bank_jianshe_min;
        } else if (bankName.contains("交通")) {
            iconRes = R.drawable.bank_jiaotong_min;
        } else if (bankName.contains("民生")) {
            iconRes = R.drawable.bank_minsheng_min;
        } else if (bankName.contains("中国农业")) {
            iconRes = R.drawable.bank_nongye_min;
        } else if (bankName.contains("平安")) {
            iconRes = R.drawable.bank_pingan_min;
        } else if (bankName.contains("浦发")) {
            iconRes = R.drawable.bank_pufa_min;
        } else if (bankName.contains("兴业")) {
            iconRes = R.drawable.bank_xingye_min;
        } else if (bankName.contains("邮政") || bankName.contains("邮储")) {
            iconRes = R.drawable.bank_youzheng_min;
        } else if (bankName.contains("招商")) {
            iconRes = R.drawable.bank_zhaoshang_min;
        } else if (bankName.contains("中国银行")) {
            iconRes = R.drawable.bank_zhonghang_min;
        }
        return iconRes;
    }
}
