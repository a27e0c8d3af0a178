/*
 * Checks a plate string against one precompiled regular expression, rejecting null before any
 * matching.
 */
package com.dravirix.ihome.account.mycar.addcar.b;

import java.util.regex.Pattern;

/**
 * The plate rule: a province abbreviation, the city letter, then five letters or digits (six on a
 * new-energy plate), e.g. "京A12345".
 */
public class PlateNumValidator {

    private static final Pattern PLATE_NUM = Pattern.compile(
            "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}");

    public static boolean isValid(String plateNum) {
        // matches() requires the whole string to fit, so "京A123456" passes, but "京A1234" and
        // lowercase letters fail.
        return plateNum != null && PLATE_NUM.matcher(plateNum).matches();
    }
}
