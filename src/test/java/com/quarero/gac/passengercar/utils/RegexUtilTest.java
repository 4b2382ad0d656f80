/*
 * Checks the date rule and the older password rule in RegexUtil with accepted and rejected
 * samples.
 */
package com.quarero.gac.passengercar.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexUtilTest {

    @Test
    public void licenceDatesMustBeRealDaysWrittenAsThePickerWritesThem() {
        // Dates need zero-padded yyyy-MM-dd and a real calendar day: 29 February passes in the
        // leap year 2020 but fails in 2021, and month 13, unpadded parts, slashes and null also
        // fail.
        assertTrue(RegexUtil.checkDate("2020-02-29"));
        assertFalse(RegexUtil.checkDate("2021-02-29"));
        assertFalse(RegexUtil.checkDate("2021-13-01"));
        assertFalse(RegexUtil.checkDate("2021-2-3"));
        assertFalse(RegexUtil.checkDate("2021/02/03"));
        assertFalse(RegexUtil.checkDate(null));
    }

    @Test
    public void oldStylePasswordIsSixToTwentyLettersAndDigits() {
        // Passwords need both a letter and a digit and at least six characters, and a symbol is
        // refused.
        assertTrue(RegexUtil.isAvailablePwd("abc123"));
        assertFalse(RegexUtil.isAvailablePwd("abcdef"));
        assertFalse(RegexUtil.isAvailablePwd("123456"));
        assertFalse(RegexUtil.isAvailablePwd("ab12!c"));
        assertFalse(RegexUtil.isAvailablePwd("ab12c"));
    }
}
