package cn.com.chinatelecom.shtel.superapp.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for the cache, routing extras and the network layer, so all of them read and
 * write JSON the same way.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Static helpers only.
     */
    private JsonUtils() {

    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Throws JsonSyntaxException on malformed text; returns null for null or empty input.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * For generic targets, e.g. new TypeToken&lt;List&lt;Foo&gt;&gt;() {}.getType().
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
