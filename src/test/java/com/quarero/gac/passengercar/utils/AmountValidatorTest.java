/*
 * Table-style checks of the three string rules in AmountValidator: money amounts, passwords and
 * tax numbers. Each test lists accepted inputs first and then the rejected edge cases.
 */
package com.quarero.gac.passengercar.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AmountValidatorTest {

    @Test
    public void parkingBillAmountTakesAtMostTwoDecimals() {
        // Amounts are digits with an optional fraction of one or two digits; a lone leading zero
        // is fine, but a zero before other integer digits, a trailing dot, a sign and null are all
        // refused.
        assertTrue(AmountValidator.isValidAmount("12"));
        assertTrue(AmountValidator.isValidAmount("12.5"));
        assertTrue(AmountValidator.isValidAmount("0.05"));
        assertFalse(AmountValidator.isValidAmount("12.345"));
        assertFalse(AmountValidator.isValidAmount("012"));
        assertFalse(AmountValidator.isValidAmount("12."));
        assertFalse(AmountValidator.isValidAmount("-3"));
        assertFalse(AmountValidator.isValidAmount(null));
    }

    @Test
    public void passwordNeedsAllFourKindsWithinEightToTwenty() {
        // Length must be 8 to 20, so 7 and 21 characters fail; an upper-case letter, a lower-case
        // letter, a digit and a symbol are all required, and a space is refused.
        assertTrue(AmountValidator.isValidPassword("Abcdef1!"));
        assertFalse(AmountValidator.isValidPassword("Abcde1!"));
        assertFalse(AmountValidator.isValidPassword("Abcdefghijklmnopq1!xy"));
        assertFalse(AmountValidator.isValidPassword("abcdef1!"));
        assertFalse(AmountValidator.isValidPassword("ABCDEF1!"));
        assertFalse(AmountValidator.isValidPassword("Abcdefg!"));
        assertFalse(AmountValidator.isValidPassword("Abcdefg1"));
        assertFalse(AmountValidator.isValidPassword("Abc def1!"));
    }

    @Test
    public void taxNumberIsFifteenSeventeenEighteenOrTwentyCharacters() {
        // The 18- and 15-character forms pass; 16 characters, lower-case letters and the empty
        // string fail.
        assertTrue(AmountValidator.isValidTaxNumber("91310000MA1FL0000X"));
        assertTrue(AmountValidator.isValidTaxNumber("110108123456789"));
        assertFalse(AmountValidator.isValidTaxNumber("1101081234567890"));
        assertFalse(AmountValidator.isValidTaxNumber("91310000ma1fl0000x"));
        assertFalse(AmountValidator.isValidTaxNumber(""));
    }
}
