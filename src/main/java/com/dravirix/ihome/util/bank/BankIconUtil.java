/*
 * Looks up a bank's drawable resource id from its name through BankLogoMapper, for both the icon
 * and the background.
 */
package com.dravirix.ihome.util.bank;

import com.dravirix.ihome.util.bankcard.BankLogoMapper;

/**
 * A bank's picture by its name, as the card rows and the card face show it.
 */
public class BankIconUtil {

    public static int getBankIcon(String bankName) {
        return BankLogoMapper.getBankIconRes(bankName);
    }

    public static int getBankBackground(String bankName) {
        return BankLogoMapper.getBankIconRes(bankName);
    }
}
