/*
 * Thin wrappers over one Gson instance, created once and reused for every conversion.
 */
package cn.evmerix.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Type must describe the whole list, for example new TypeToken<List<Foo>>(){}.getType(); the
     * element class alone is not enough.
     */
    public static <T> List<T> fromJsonList(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> jsonArrayToList(JsonArray array, Class<T> type) {
        List<T> list = new ArrayList<>();
        // Each element is converted on its own with the given class, so no list Type is needed; an
        // empty array gives an empty list.
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, type));
        }
        return list;
    }
}
