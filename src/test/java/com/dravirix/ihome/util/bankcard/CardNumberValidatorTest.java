/*
 * Checks CardNumberValidator's Luhn rules. It checks the digit computed for a ten-digit body, and
 * that isValid refuses a wrong last digit, an empty or one-digit string, and a letter.
 */
package com.dravirix.ihome.util.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardNumberValidatorTest {

    @Test
    public void luhnCheckDigitDecidesValidity() {
        // Doubling every second digit from the right of 7992739871 and summing gives 67. The check
        // digit is then (10 − 7) mod 10 = 3.
        assertEquals('3', CardNumberValidator.computeCheckDigit("7992739871"));
        assertTrue(CardNumberValidator.isValid("79927398713"));
        assertFalse(CardNumberValidator.isValid("79927398714"));
    }

    @Test
    public void emptyShortOrNonDigitNumbersAreRefused() {
        assertFalse(CardNumberValidator.isValid(""));
        assertFalse(CardNumberValidator.isValid("7"));
        assertFalse(CardNumberValidator.isValid("7992a398713"));
    }
}
