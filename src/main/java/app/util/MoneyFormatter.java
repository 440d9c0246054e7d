/*
 * Rounds half-up to two decimals, then drops trailing zeros: 2.345 gives "2.35", 2.5 gives "2.5".
 */
package app.util;

import java.math.BigDecimal;

public class MoneyFormatter {

    public static String format(double money) {
        BigDecimal result = BigDecimal.valueOf(money)
                .divide(BigDecimal.valueOf(1), 2, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(result.doubleValue());
    }
}
