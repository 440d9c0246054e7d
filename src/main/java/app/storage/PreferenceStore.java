/*
 * Wraps SpHelper with AppGlobals.context so callers can store strings, booleans and
 * Gson-serialized objects by key and read them back. Objects and lists are written as JSON strings
 * and decoded on read.
 */
package app.storage;

import android.text.TextUtils;

import app.util.SpHelper;

import cn.evmerix.base.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreferenceStore {

    public static boolean contains(String key) {
        // Reads the boolean stored under key, giving false when nothing is stored.
        return SpHelper.getBoolean(AppGlobals.context, key, false);
    }

    public static <T> T get(String key, Class<T> type) {
        String object = (String) SpHelper.get(AppGlobals.context, key, "");
        // An absent or empty entry gives null here, while getList gives an empty list for the same
        // case.
        if (TextUtils.isEmpty(object)) {
            return null;
        } else {
            return GsonUtil.fromJson(object, type);
        }
    }

    public static <T> List<T> getList(String key, Type type) {
        String object = (String) SpHelper.get(AppGlobals.context, key, "");
        if (TextUtils.isEmpty(object)) {
            return new ArrayList<>();
        } else {
            return GsonUtil.fromJsonList(object, type);
        }
    }

    public static String getString(String key) {
        return (String) SpHelper.get(AppGlobals.context, key, "");
    }

    public static void putObject(String key, Object object) {
        SpHelper.put(AppGlobals.context, key, GsonUtil.toJson(object));
    }

    public static void putString(String key, String value) {
        SpHelper.put(AppGlobals.context, key, value);
    }

    public static void putBoolean(String key, boolean value) {
        SpHelper.put(AppGlobals.context, key, value);
    }
}
