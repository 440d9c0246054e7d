/*
 * Three fixed date-time patterns share one private helper that builds a new SimpleDateFormat for
 * each call.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds in the device's time zone.
 */
public class DateUtil {
    public static String formatYmdHm(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatYmdHms(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String formatDotYmdHm(long millis) {
        return format("yyyy.MM.dd HH:mm", millis);
    }

    private static String format(String pattern, long millis) {
        // A new formatter per call because SimpleDateFormat keeps state, so callers on any thread
        // need no locking; Locale.CHINA keeps the output independent of the device's language.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
