package com.ixdaria.afc.dedup;

import java.nio.charset.Charset;

public interface Copyable
{
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    
    // A property to indicate whether we should print debug information or not
    public static final String debugProperty = System.getProperty("com.ixdaria.afc.dedup.debug");
    /**
     * Read once at class load. A missing property gives false, and only "true" in any letter case
     * enables debug output.
     */
    public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
}
