/*
 * Wraps the Mac native directory calls. The native library is loaded in the static initializer
 * only when isMacSupported holds, and makeDirectory splits a path into parent and name for the
 * native call.
 */
package com.ixdaria.autoupdate;

import java.io.File;

/**
 * JNI interface to the MacUtil directory operations.
 */
public class CacheStore
{
    public static final boolean isMacSupported = SystemInfo.isMac && SystemInfo2.isVersionAtLeast(SystemInfo.osVersion2, 10, 3);

    public static final String osVersion = System.getProperty("os.version");

    private static boolean loaded = false;

    static
    {
        if (isMacSupported)
            System.loadLibrary(SystemInfo.getNativeLibName("MacUtil"));
    }

    public native boolean nativeMakeDirectory(String a_path, String a_name, boolean inherit);

    public native boolean nativeFileExists(String a_path);

    /**
     * @param a_path String
     * @return boolean
     */
    public boolean makeDirectory(String a_path, boolean inherit)
    {
        File f = new File(a_path);
        // For a path such as /a/b/new, the parent is /a/b and the name is new. getParent returns
        // null for a path with no parent part.
        return nativeMakeDirectory(f.getParent(), f.getName(), inherit);
    }
}
