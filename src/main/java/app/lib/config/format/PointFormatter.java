package app.lib.config.format;

import java.math.BigDecimal;

/**
 * Points as shown: whole points without a decimal part, others to two places.
 */
public class PointFormatter {
    public static String format(double point) {
        // For example 3.0 gives "3", 2.345 gives "2.35" and 2.5 gives "2.5".
        return BigDecimal.valueOf(point).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
