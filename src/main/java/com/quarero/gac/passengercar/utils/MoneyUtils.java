/*
 * Converts and formats money values with BigDecimal and DecimalFormat. Six methods divide an
 * amount in cents by 100 to get yuan, and formatYuanRoundDown divides by 10000. The rest format
 * plain numbers to a fixed two decimals or to at most two. When formatting throws, they fall back
 * to string concatenation. The methods that pass Locale.CHINA always use '.' as the separator; the
 * others follow the device locale.
 */
package com.quarero.gac.passengercar.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyUtils {
    public static String formatMoney(double money) {
        DecimalFormat df = null;
        BigDecimal p = new BigDecimal(100);
        //把分换成元
        BigDecimal r = BigDecimal.valueOf(money).divide(p);
        // Locale.CHINA keeps the decimal point a '.', whatever the device's locale, so callers can
        // parse the result back.
        df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.CHINA));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(r);
    }

    /**
     * The output is not padded: 100 gives "1" and 150 gives "1.5".
     */
    public static String toYuanString(long money) {
        BigDecimal p = new BigDecimal(100);
        //把分换成元
        BigDecimal r = BigDecimal.valueOf(money).divide(p);
        return r.toString();
    }


    /**
     * Same rounding as formatMoney, but it uses the default locale's symbols. Example: 199 gives
     * "1.99" where '.' is the decimal separator.
     */
    public static String formatMoneyFromCents(long centsAmount) {
        // 将分（long）类型转换为元（BigDecimal）
        BigDecimal yuanAmount = BigDecimal.valueOf(centsAmount).divide(new BigDecimal(100));
        // 创建 DecimalFormat 对象，设置保留两位小数，四舍五入
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        // 格式化金额并返回
        return df.format(yuanAmount);
    }

    public static double toYuanDouble(long money) {
        BigDecimal p = new BigDecimal(100);
        //把分换成元
        BigDecimal r = BigDecimal.valueOf(money).divide(p);
        return r.doubleValue();
    }

    /**
     * 将金额转换为元
     */
    public static String formatYuanRoundUp(double money) {
        //把分换成元
        BigDecimal p = new BigDecimal(100);
        BigDecimal r = BigDecimal.valueOf(money).divide(p);
        DecimalFormat df = new DecimalFormat("#0");
        df.setRoundingMode(RoundingMode.UP);
        return df.format(r) + ".00";
    }

    /**
     * 将金额转换为元(丢弃2位小数)
     */
    public static String formatYuanRoundDown(double money) {
        // Divides by 10000, then truncates toward zero to two places: 1234567 becomes 123.4567,
        // printed as "123.45".
        BigDecimal p = new BigDecimal(10000);
        BigDecimal r = BigDecimal.valueOf(money).divide(p);
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(r);
    }

    public static String formatTwoDecimals(double value) {
        try {
            // At least one integer digit and exactly two decimals, so 0.5 gives "0.50" and 3.14159
            // gives "3.14". The fallback below gives Double.toString output such as "3.0".
            DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.CHINA));
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value + "";
    }

    /**
     * 保留0~2位小数
     */
    public static String formatOptionalDecimals(double value) {
        try {
            // Trailing zeros are dropped: 1.50 gives "1.5", 2.0 gives "2", and 1.234 gives "1.23".
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            return decimalFormat.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value + "";
    }

    /**
     * 保留2小数位
     */
    public static String formatFixedTwoDecimals(double value) {
        try {
            // Same output as formatTwoDecimals, but it uses the default locale's separator.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    } catch (Exception e) {
        e.printStackTrace();
    }
        return value + "";
}

    public static String formatOptionalDecimalsPattern(double value) {
        try {
            // The pattern is applied after the formatter is built. The result matches
            // formatOptionalDecimals.
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern("0.##");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            return decimalFormat.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value + "";
    }


    /**
     * 将分为单位的转换为元
     */
    public static double parseYuan(String value) {
        // Example: "12345" gives 123.45. A null string throws NullPointerException, and text that
        // is not a number throws NumberFormatException.
        BigDecimal v1 = new BigDecimal(value);
        BigDecimal v2 = new BigDecimal(100);
        return v1.divide(v2).doubleValue();
    }

    /**
     * 保留2位小数
     */
    public static String formatTwoDecimalsLocale(String value) {
        // Locale.CHINA keeps the decimal point a '.', like formatMoney and formatTwoDecimals, so
        // "3.14159" gives "3.14". A null or non-numeric string throws.
        return String.format(Locale.CHINA, "%.2f", Double.parseDouble(value));
    }
}
