package app.config;

/**
 * Holds one shared mutable string that any caller may overwrite.
 */
public class ConfigHolder {
    public static String value;

    static {
        // Starts empty rather than null, so reads before any assignment see "".
        value = "";
    }
}
