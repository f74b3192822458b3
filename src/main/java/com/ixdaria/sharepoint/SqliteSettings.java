/*
 * Holds constants shared by implementers such as PredefinedSql: regex patterns, a counter, type
 * tables and SQLite tuning values read from system properties.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * The property-based constants are read once, when the interface initializes. They stay null when
 * the property is unset, and debugEnabled is true only for "true" in any letter case.
 */
public interface SqliteSettings {

    /**
     * Remove begining of '(' & ending of ')'
     */
    public final Pattern parenPattern = Pattern.compile("(^\\s*\\(|\\)\\s*$)");

    /**
     * For SQL function call check
     */
    public final Pattern callPattern = Pattern.compile("^.*\\(.*\\).*$");

    /**
     * Interface fields are static, so every implementer shares this one counter.
     */
    public final AtomicInteger counter = new AtomicInteger();

    /**
     * Byte array class
     */
    public final Class byteArrayClass = (new byte[0]).getClass();


    /**
     * Cache size for SQLite
     */
    public final String cacheSizeProperty = System.getProperty("afc.db.sqlite.cacheSize");

    /**
     * Pages size for SQLite
     */
    public final String pageSizeProperty = System.getProperty("afc.db.sqlite.pageSize");

    /**
     * Debug flag for SQLite
     */
    public final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.debug"));

    /**
     * Temp store directory for SQLite
     */
    public final String tempStoreDirProperty = System.getProperty("afc.db.sqlite.temp.store.dir");

    /**
     * Listed in the same order as wrapperTypes, so one index pairs a primitive with its wrapper;
     * index 3 holds int and Integer.
     */
    public final Class[] primitiveTypes = new Class[]{
            boolean.class
            , byte.class
            , short.class
            , int.class
            , long.class
            , char.class
            , float.class
            , double.class
    };

    public final Class[] wrapperTypes = new Class[]{
            Boolean.class
            , Byte.class
            , Short.class
            , Integer.class
            , Long.class
            , Character.class
            , Float.class
            , Double.class
    };

}
