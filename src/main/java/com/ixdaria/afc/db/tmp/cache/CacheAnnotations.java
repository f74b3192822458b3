/*
 * Tells whether a reflected field carries one of three cache marker annotations. Each check only
 * asks getAnnotation whether the annotation is there; its attribute values play no part.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.ani.db.tmp.cache.CacheLastAccess;
import com.ixdaria.ani.db.tmp.cache.CacheSize;
import com.ixdaria.ani.db.tmp.cache.CacheSwapOutSkip;

import java.lang.reflect.Field;

public class CacheAnnotations {
    public static boolean isCacheLastAccess(Field f) {
        return ((CacheLastAccess) f.getAnnotation(CacheLastAccess.class)) != null;
    }

    public static boolean isCacheSize(Field f) {
        return ((CacheSize) f.getAnnotation(CacheSize.class)) != null;
    }

    public static boolean isCacheSwapOutSkip(Field f) {
        return ((CacheSwapOutSkip) f.getAnnotation(CacheSwapOutSkip.class)) != null;
    }
}
