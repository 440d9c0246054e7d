/*
 * Reads and writes values in one private preferences file. put chooses the typed setter by the
 * value's runtime class and applies the change; get chooses the typed getter by the default's
 * class, so callers must pass a default of the type the key was written with.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's shared preferences: the default value tells the type to read.
 */
public class SpHelper {
    private static final String FILE_NAME = "app_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Anything other than Boolean, Integer, Long or Float, such as a Double, is stored as its
     * toString text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value stores a null string, which SharedPreferences treats as removing the
            // key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // already sees the value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default lands here as a String read; a key stored as another type makes the
        // getter throw ClassCastException, for example an Integer put and then a get with default
        // 0L.
        return sp.getString(key, (String) defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }
}
