/*
 * Holds mutable static login defaults read and written across the app.
 */
package app.config;

public class Account {
    public static boolean autoLogin = true;
    public static String username = "demo_user";
    public static String password = "YOUR_PASSWORD";
    public static String lastAccount = "";
}
