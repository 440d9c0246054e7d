package app.config;

/**
 * Holds the upload service's post URL, one shared mutable string that any caller may overwrite.
 */
public class ConfigHolder {
    public static String postUrl;

    static {
        // Starts empty rather than null, so reads before any assignment see "".
        postUrl = "";
    }
}
