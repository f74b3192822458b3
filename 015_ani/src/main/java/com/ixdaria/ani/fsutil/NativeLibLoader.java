/*
 * Decides from SystemInfo flags whether the current OS and CPU architecture have a FileSysUtil
 * native build, and loads that library at most once; XXH3HashNative calls loadLibrary from its
 * static initializer before its first native call.
 */
package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.SystemInfo;

class NativeLibLoader
{
    //
    // System supports check flag
    //
    public static final boolean IS_SUPPORTED_WIN = (SystemInfo.IS_WINDOWS && !SystemInfo.IS_WINNT && !SystemInfo.IS_WIN9XME);

    /**
     * Each flag below is true only when its OS flag and at least one listed architecture flag
     * hold, e.g. Linux on ARM passes but FreeBSD on ARM does not.
     */
    public static final boolean IS_SUPPORTED_MAC = (SystemInfo.IS_MAC && (SystemInfo.IS_OS_ARCH_PPC || SystemInfo.IS_OS_ARCH_PPC64 || SystemInfo.IS_OS_ARCH_I386 || SystemInfo.IS_OS_ARCH_X64));

    public static final boolean IS_SUPPORTED_LIN = (SystemInfo.IS_LINUX && (SystemInfo.IS_OS_ARCH_PPC || SystemInfo.IS_OS_ARCH_PPC64 || SystemInfo.IS_OS_ARCH_X86 || SystemInfo.IS_OS_ARCH_X64 || SystemInfo.IS_OS_ARCH_ARM || SystemInfo.IS_OS_ARCH_AARCH64 || SystemInfo.IS_OS_ARCH_SPARC));

    public static final boolean IS_SUPPORTED_FBD = (SystemInfo.IS_FREEBSD && (SystemInfo.IS_OS_ARCH_X86 || SystemInfo.IS_OS_ARCH_X64));

    public static final boolean IS_SUPPORTED_OBD = (SystemInfo.IS_OPENBSD && (SystemInfo.IS_OS_ARCH_X86 || SystemInfo.IS_OS_ARCH_X64));

    public static final boolean IS_SUPPORTED_SOS = (SystemInfo.IS_SUN_OS && (SystemInfo.IS_OS_ARCH_X86 || SystemInfo.IS_OS_ARCH_X64 || SystemInfo.IS_OS_ARCH_SPARC || SystemInfo.IS_OS_ARCH_SPARCV9));

    public static final boolean IS_SUPPORTED_AIX = (SystemInfo.IS_AIX && SystemInfo.IS_OS_ARCH_PPC64);

    public static final int UNKNOWN_VALUE = -1;

    public static final int FILE_ATTRIBUTE_NORMAL = 0x80; // 00000080

    protected static final long PATH_NOT_EXIST_SIZE = 0;

    protected static final long UNSUPPORTED_SIZE = 2199023255552L; // 2^41

    private static boolean loaded = false;

    // The native library must not be loaded repeatedly.
    public static synchronized void loadLibrary()
    {
        // Support is checked on every call, even after loading, so an unsupported platform always
        // throws rather than returning quietly.
        boolean supported = (IS_SUPPORTED_WIN || IS_SUPPORTED_LIN || IS_SUPPORTED_MAC || IS_SUPPORTED_FBD || IS_SUPPORTED_OBD || IS_SUPPORTED_SOS || IS_SUPPORTED_AIX);

        if (supported == false)
        {
            String msg = "[" + NativeLibLoader.class.getSimpleName() + ".loadLibrary] FileSysUtil is not supported on (os.name='" + SystemInfo.OS_NAME + "'" + " os.arch='" + SystemInfo.OS_ARCH + "')";

            throw new RuntimeException(msg);
        }

        if (!loaded)
        {
            // The flag is set only after System.loadLibrary returns, so a failed load is tried
            // again on the next call; the method lock keeps concurrent callers from loading twice.
            System.loadLibrary(SystemInfo.getNativeLibName("FileSysUtil"));
            loaded = true;
        }
    }
}
