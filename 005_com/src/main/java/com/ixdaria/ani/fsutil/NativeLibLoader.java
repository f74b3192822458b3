/*
 * Decides, when the class is first initialized, which OS and CPU combinations may use the native
 * FileSysUtil library, based on SystemInfo flags, and loads that library on request. loadLibrary
 * throws a RuntimeException on an unsupported platform every time it is called. Otherwise it loads
 * the library only on the first successful call, guarded by the class lock and the loaded flag.
 */
package com.ixdaria.ani.fsutil;

import com.ixdaria.system.SystemInfo;

class NativeLibLoader {
    public static final boolean windowsSupported;
    public static final boolean solarisSupported;
    public static final boolean linuxSupported;
    public static final boolean freeBsdSupported;
    public static final boolean openBsdSupported;
    public static final boolean macSupported;

    static {
        // Windows counts as supported except for the 9x and ME lines.
        windowsSupported = (SystemInfo.IS_WINDOWS && (!SystemInfo.IS_WINDOWS_9X && !SystemInfo.IS_WINDOWS_ME));

        solarisSupported = (SystemInfo.IS_SOLARIS && (SystemInfo.IS_SPARC || SystemInfo.IS_SPARCV9
                || SystemInfo.IS_X86 || SystemInfo.IS_AMD64));

        linuxSupported = (SystemInfo.IS_LINUX &&
                (SystemInfo.IS_SPARC || SystemInfo.IS_SPARCV9 || SystemInfo.IS_I386 || SystemInfo.IS_AMD64
                        || SystemInfo.IS_PPC || SystemInfo.IS_PPC64 || SystemInfo.IS_ARM));

        freeBsdSupported = (SystemInfo.IS_FREEBSD && (SystemInfo.IS_I386 || SystemInfo.IS_AMD64));

        openBsdSupported = (SystemInfo.IS_OPENBSD && (SystemInfo.IS_I386 || SystemInfo.IS_AMD64));

        macSupported = (SystemInfo.IS_MAC && (SystemInfo.IS_I386 || SystemInfo.IS_AMD64
                || SystemInfo.IS_ARM || SystemInfo.IS_AARCH64));
    }

    /**
     * Set only after System.loadLibrary returns normally. If loading throws, it stays false and
     * the next call tries again.
     */
    private static boolean loaded = false;

    /**
     * Synchronized so two threads cannot both see loaded as false and load the library twice.
     */
    public static synchronized void loadLibrary() {
        boolean platformSupport = windowsSupported || linuxSupported || solarisSupported
                                    || freeBsdSupported || openBsdSupported || macSupported;

        if (!platformSupport) {
            String err = "[NativeLibLoader.loadLibrary] FileSysUtil is not supported on (" +
                "os.name='" + SystemInfo.OS_NAME + "' os.arch='" + SystemInfo.OS_ARCH + "')";
            throw new RuntimeException(err);
        }

        if (!loaded) {
            System.loadLibrary(SystemInfo.getNativeLibName("FileSysUtil"));
            loaded = true;
        }
    }
}
