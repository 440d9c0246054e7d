package app.core.base.text;

import java.util.Locale;

/**
 * A record id as shown to users: eight digits, zero-padded.
 */
public class IdFormatUtil {
    public static String format(int id) {
        // For example 42 gives "00000042" and -42 gives "-0000042". Longer ids print in full.
        return String.format(Locale.CHINA, "%08d", id);
    }
}
