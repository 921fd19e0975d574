/*
 * Formats doubles for display, and compares or multiplies decimal strings using BigDecimal.
 */
package welnotec.com.cn.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {

    public static String formatNumber(double number) {
        int roundNumber = (int) number;
        // True when the first three decimals are zero. For 12.0004 both sides are 12000, so it
        // prints 12; for 12.5 it compares 12000 against 12500, so it prints 12.50.
        if (roundNumber * 1000 == (int) (number * 1000)) {
            return String.valueOf(roundNumber);
        }
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return decimalFormat.format(number);
    }

    public static String formatTwoDecimals(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return decimalFormat.format(number);
    }

    public static String multiplyToString(String multiplicand, String multiplier) {
        // Non-numeric input makes the BigDecimal constructor throw NumberFormatException. Example:
        // 2.5 times 4 gives 10.0, which is formatted as 10.
        double result = new BigDecimal(multiplicand).multiply(new BigDecimal(multiplier)).doubleValue();
        return formatNumber(result);
    }

    public static boolean isGreaterThan(String destValue, String originValue) {
        BigDecimal dest = new BigDecimal(destValue);
        BigDecimal origin = new BigDecimal(originValue);
        return dest.subtract(origin).doubleValue() > 0;
    }
}
