package cn.com.chinatelecom.shtel.superapp.util;

import java.util.Collection;

public class CollectionUtils {

    /**
     * Static helpers only.
     */
    private CollectionUtils() {

    }

    /**
     * True for null as well as for an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
