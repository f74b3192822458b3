/*
 * Constants shared by the privilege-aware tags, adding a debug switch, the read-denied placeholder
 * and bean names to the jsp-level constants.
 */
package com.ixdaria.atl.taglib.nestedpriv;

public interface IConstant extends com.ixdaria.atl.jsp.IConstant
{
    // For debug
    ////////////////////////////////////
    public static final String DEBUG_PROPERTY = "com.ixdaria.atl.taglib.nestedpriv.debug";
    /**
     * Read once when the interface is initialized. Debug mode is on only when the system property
     * equals "true" ignoring case; in that mode tags print the raw denial message instead of
     * READ_ACCESS_DENIED_MSG.
     */
    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty(DEBUG_PROPERTY));


    // Global Constants
    ////////////////////////////////////
    public static final String READ_ACCESS_DENIED_MSG = "*****";
    public static final String READ_PRIVS_BEAN_NAME = "readPrivileges";
    public static final String WRITE_PRIVS_BEAN_NAME = "writePrivileges";
    public static final String DEFAULT_READ_PRIVS_BEAN_NAME = "column.columnSpec.readPrivileges";
    public static final String DEFAULT_WRITE_PRIVS_BEAN_NAME = "column.columnSpec.writePrivileges";
    public static final String FORMAT_BEAN_NAME = "column.columnSpec.format";
    public static final String LOCALE_BEAN_NAME = "locale";
}
