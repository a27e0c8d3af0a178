/*
 * Turns a card number into its masked display form, keeping the first four and the last four
 * characters, e.g. 1234567890123456 becomes 1234 **** **** 3456.
 */
package com.dravirix.ihome.account.wallet.bankcard.util;

/**
 * A card number as the card face shows it: groups of four, the middle digits hidden.
 */
public class CardNumUtil {

    public static String formatCardNumber(String number) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            // Characters from index 4 up to length minus 5 are masked, so numbers of eight or
            // fewer characters show in full.
            shown.append(i > 3 && number.length() - i > 4 ? '*' : number.charAt(i));
            if ((i + 1) % 4 == 0) shown.append(' ');
        }
        // trim removes the space appended after a final full group of four.
        return shown.toString().trim();
    }
}
