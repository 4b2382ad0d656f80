package com.quarero.gac.passengercar.utils;

import java.util.regex.Pattern;

/**
 * Format rules for what users type: money amounts, passwords and taxpayer numbers.
 */
public class AmountValidator {
    /** A whole amount, or one with one or two decimals: 12, 12.5, 12.50. */
    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    /** 8 to 20 characters with an upper and a lower case letter, a digit and a symbol. */
    private static final Pattern PASSWORD =
            Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^A-Za-z0-9\\s])\\S{8,20}$");
    /** A taxpayer number: 15, 17, 18 or 20 digits and capital letters. */
    private static final Pattern TAX_NUMBER = Pattern.compile("^([0-9A-Z]{15}|[0-9A-Z]{17,18}|[0-9A-Z]{20})$");

    public static boolean isValidAmount(String amount) {
        return amount != null && AMOUNT.matcher(amount).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidTaxNumber(String taxNumber) {
        return taxNumber != null && TAX_NUMBER.matcher(taxNumber).matches();
    }
}
