/*
 * Luhn check-digit helpers: isValid drops the last digit, recomputes it from the rest with
 * computeCheckDigit and compares the two.
 */
package com.dravirix.ihome.util.bankcard;

import android.text.TextUtils;

public class CardNumberValidator {

	/**
	 * 校验卡号最后一位是否为其余各位的Luhn校验位
	 */
	public static boolean isValid(String cardNo) {
		boolean flag = false;
		if (TextUtils.isEmpty(cardNo)) {
			return flag;
		}
		// A one-character number leaves an empty payload, which yields 'N' and so false.
		char tmp = computeCheckDigit(cardNo.substring(0, cardNo.length() - 1));
		if (tmp == 'N') {
			return false;
		} else {
			char checkDigit = cardNo.charAt(cardNo.length() - 1);
			if (checkDigit == tmp) {
				return true;
			}
		}
		return flag;
	}

	/**
	 * 根据Luhn算法计算卡号的校验位,格式不合法时返回'N'
	 */
	public static char computeCheckDigit(String cardNo) {
		if (cardNo == null || cardNo.trim().length() == 0
				|| !cardNo.matches("\\d+")) {
			return 'N';
		}
		char[] chs = cardNo.trim().toCharArray();
		int luhmSum = 0;
		// Doubling starts at the rightmost payload digit (j == 0), because the check digit will
		// sit to its right. For example, 7992739871 sums to 67, so 10 - 7 gives check digit 3.
		for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
			int k = chs[i] - '0';
			if (j % 2 == 0) {
				k *= 2;
				k = k / 10 + k % 10;
			}
			luhmSum += k;
		}
		// 银行卡号校验位生成Luhm数字
		return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
	}

}
