/*
 * Abstract base holding two static flags read once from system properties at class load.
 */
package com.ixdaria.autoupdate;

public abstract class FileSystemStatBase
{
    /**
     * True only when the property is "true" in any letter case; a missing property gives false.
     */
    protected static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.fsutil.FileSystemStat.debug"));

    private static final boolean unsupportedOs = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.fsutil.FileSystemStat.UnsupportedOS"));
    

}
