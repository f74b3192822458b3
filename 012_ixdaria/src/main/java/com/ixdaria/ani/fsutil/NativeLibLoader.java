/*
 * Decides from the OsInfo platform flags whether the FileSysUtil native library may be used here,
 * and loads it at most once. The supportedOn flags are computed once, at class initialization, and
 * loadLibrary combines them before loading.
 */
package com.ixdaria.ani.fsutil;

import com.ixdaria.sharepoint.OsInfo;

class NativeLibLoader
{
    public static final boolean supportedOnMac = (OsInfo.IS_MAC && ! OsInfo.IS_MAC_PPC && ! OsInfo.IS_MAC_LEGACY);
    public static final boolean supportedOnLinux = (OsInfo.IS_LINUX && (OsInfo.IS_X86 || OsInfo.IS_X64 || OsInfo.IS_ARM || OsInfo.IS_64BIT));
    public static final boolean supportedOnUnix = (OsInfo.IS_UNIX && (OsInfo.IS_X86 || OsInfo.IS_X64 || OsInfo.IS_32BIT || OsInfo.IS_64BIT || OsInfo.IS_SPARC || OsInfo.IS_PPC || OsInfo.IS_IA64));
    public static final boolean supportedOnSolaris = (OsInfo.IS_SOLARIS && (OsInfo.IS_32BIT || OsInfo.IS_64BIT));
    public static final boolean supportedOnAix = (OsInfo.IS_AIX && (OsInfo.IS_32BIT || OsInfo.IS_64BIT));
    public static final boolean supportedOnHpux = (OsInfo.IS_HPUX && (OsInfo.IS_32BIT || OsInfo.IS_64BIT || OsInfo.IS_IA64 || OsInfo.IS_PA_RISC));
    public static final boolean supportedOnBsd = (OsInfo.IS_BSD && OsInfo.IS_X64);

    private static boolean loaded = false;

    public static synchronized void loadLibrary()
    {
        boolean bSupported = (supportedOnMac || supportedOnUnix || supportedOnLinux || supportedOnSolaris || supportedOnAix || supportedOnHpux ||
                supportedOnBsd);

        if(bSupported == false)
        {
            String msg = "[NativeLibLoader.loadLibrary] FileSysUtil is not supported on (os.name='" + OsInfo.OS_NAME + "' os.arch='" + OsInfo.OS_ARCH + "')";
            throw new RuntimeException(msg);
        }

        // The platform check runs on every call, so an unsupported platform always throws. If
        // System.loadLibrary throws UnsatisfiedLinkError, loaded stays false and the next call
        // retries, while synchronization keeps two threads from loading at the same time.
        if(!loaded)
        {
            System.loadLibrary(OsInfo.getLibraryName("FileSysUtil"));
            loaded = true;
        }
    }
}
