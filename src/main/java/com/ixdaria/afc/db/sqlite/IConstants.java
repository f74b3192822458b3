/*
 * Shared constants for the SQLite table classes, which get them by implementing this interface.
 * There are regular expressions for parsing column lists and names, tuning and debug settings read
 * from system properties once when the interface is initialized, and two parallel arrays of
 * primitive and wrapper classes.
 */
package com.ixdaria.afc.db.sqlite;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public interface IConstants
{
    /**
     * Matches an opening parenthesis with leading spaces at the start, or a closing parenthesis
     * with trailing spaces at the end, so "(A, B)" becomes "A, B" when the matches are removed.
     */
    public static final Pattern c_regex = Pattern.compile("(^\\s*\\(|\\)\\s*$)");
    /**
     * Matches any text that contains an opening parenthesis followed later by a closing one, as in
     * "max(ID)".
     */
    public static final Pattern c_functionPattern = Pattern.compile("^.*\\(.*\\).*$");
    /**
     * The surrounding parentheses of a column list, "(COL1, COL2)": BaseTable strips them with
     * dependants.matcher(list).replaceAll("") (the same pattern as c_regex).
     */
    public static final Pattern dependants = c_regex;
    /**
     * A single column name, e.g. "Date" (not "Type,Date").
     */
    public static final Pattern identifierPattern = Pattern.compile("^\\s*[A-Za-z_][A-Za-z0-9_]*\\s*$");

    /**
     * A single counter shared by every class that reads it, starting at 0.
     */
    public static final AtomicInteger COUNTER = new AtomicInteger();
    public static final Class BYTE_ARRAY_CLASS = byte[].class;
    /**
     * Null when the property is not set, as for the other properties read here.
     */
    public static final String CACHE_SIZE = System.getProperty("afc.db.sqlite.cacheSize");
    public static final String PAGE_SIZE = System.getProperty("afc.db.sqlite.pageSize");
    /**
     * True only when the property equals "true" in any letter case; it is false when the property
     * is missing.
     */
    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.debug"));
    public static final String TEMP_STORE_DIR = System.getProperty("afc.db.sqlite.temp.store.dir");

    public static final Class[] PRIMITIVE_CLASSES = new Class[]{
            boolean.class, 
            Byte.TYPE, Short.TYPE, int.class, long.class, char.class, 
            Float.TYPE, double.class
    };

    /**
     * Index i here holds the wrapper of PRIMITIVE_CLASSES[i], so the two arrays can be used as a
     * lookup by position.
     */
    public final static Class WRAPPER_CLASSES[]  = new Class[]
    {
        Boolean.class,
        Byte.class, Short.class, Integer.class, Long.class, Character.class,
        Float.class, Double.class
    };
}
