/*
 * Decides once, from AppConfig2 flags, which platform families have a native FileSysUtil library,
 * and loads that library for the FolderIterator subclasses. loadLibrary rejects an unsupported
 * platform with a RuntimeException on every call and calls System.loadLibrary at most once after a
 * success.
 */
package com.ixdaria.ani.fsutil;

import com.ixdaria.obcs.AppConfig2;

class NativeLibLoader
{
    /**
     * Windows counts only when it is neither 9x nor ME.
     */
    public static final boolean isWindows = AppConfig2.IS_WINDOWS && AppConfig2.IS_WINDOWS_9X == false && AppConfig2.IS_WINDOWS_ME == false;

    public static final boolean isMac = AppConfig2.IS_MAC && (AppConfig2.IS_AARCH64 || AppConfig2.IS_ARM || AppConfig2.IS_PPC || AppConfig2.IS_AMD64);

    public static final boolean isNixA = AppConfig2.IS_LINUX && (AppConfig2.IS_AARCH64 || AppConfig2.IS_ARM || AppConfig2.IS_X86 || AppConfig2.IS_AMD64 || AppConfig2.IS_PPC64 || AppConfig2.IS_PPC64LE || AppConfig2.IS_RISCV64);

    public static final boolean isNixB = AppConfig2.IS_SOLARIS_11 && (AppConfig2.IS_X86 || AppConfig2.IS_AMD64);

    public static final boolean isNixC = AppConfig2.IS_SOLARIS_10 && (AppConfig2.IS_X86 || AppConfig2.IS_AMD64);

    public static final boolean isNixD = AppConfig2.IS_FREEBSD && (AppConfig2.IS_X86 || AppConfig2.IS_AMD64 || AppConfig2.IS_RISCV64 || AppConfig2.IS_SPARC64);

    private static boolean libraryLoaded = false;

    public static synchronized void loadLibrary()
    {
        boolean isSupported = false;
        // The support check runs on every call, even after the library is loaded.
        if (isWindows || isNixA || isMac || isNixB || isNixC || isNixD)
        {
            isSupported = true;
        }

        if (isSupported == false)
        {
            String errMsgDetail = "os.name='" + AppConfig2.OS_NAME + "' os.arch='" + AppConfig2.OS_ARCH + "'";
            String errMsg = "[NativeLibLoader.loadLibrary] FileSysUtil is not supported on (" + errMsgDetail + ")";
            throw new RuntimeException(errMsg);
        }

        if (libraryLoaded == false)
        {
            // If loading throws, libraryLoaded stays false and the next call tries again;
            // AppConfig2 maps the base name to the platform-specific library name.
            System.loadLibrary(AppConfig2.getLibraryName("FileSysUtil"));
            libraryLoaded = true;
        }
    }
}
