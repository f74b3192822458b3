package com.ixdaria.afc.ntfsmft;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

/**
 * Loads the NTFS MFT parser native library once per JVM and exposes its native entry points.
 */
public class NtfsMftLibNative
{
    private static boolean loaded = false;

    /**
     * True only when SystemInfo.M_2 is set, or when SystemInfo.aX is set together with
     * SystemInfo.z or SystemInfo.y.
     */
    public static boolean isSupported()
    {
        boolean result = false;

        if (SystemInfo.IS_WINDOWS) // M_2 -> IS_WINDOWS (NtfsMftLibNative uses M_2 as the Windows test)
        {
            result = true;
        }
        else if (SystemInfo.IS_LINUX) // aX -> IS_LINUX: the other platform of the library (callers PveLocalManager/PveRemoteApp run on the Debian PVE appliance; getNativeLibName branch)
        {
            result = (SystemInfo.IS_OS_ARCH_X64 || SystemInfo.IS_OS_ARCH_X86); // z/y -> the x64/x86 builds of NtfsMftParserJNI (X64/X86 as the Windows branch)
        }

        return result;
    }

    /**
     * Searches each java.library.path entry for the platform-mapped library file and returns the
     * first match found.
     */
    private static String findLibraryPath()
        throws NtfsMftException
    {
        if (!isSupported())
            throw new NtfsMftException("Platform not support");

        String[] libPaths;

        String property   = System.getProperty("java.library.path");
        String delimiter;
        String postalPath = "", libraryName;

        // The library path separator and library name differ by platform, so each branch sets
        // both.
        if (SystemInfo.IS_WINDOWS) // M_2 -> IS_WINDOWS (NtfsMftLibNative uses M_2 as the Windows test)
        { // e.g. C:/_64/tomcat/bin;C:/WINDOWS/Sun/Java/bin;C:/WINDOWS/system32; ....
            delimiter = ";";

            // On this branch, each path entry also gets a second probe in its X64 or X86
            // subfolder.
            postalPath = SystemInfo.IS_64BIT ? "X64" : "X86"; // H -> IS_64BIT
            libraryName = "NtfsMftParserJNI";
        }
        else
        { // e.g. /lib:/usr/lib ....
            delimiter = ":";

            libraryName = SystemInfo.getNativeLibName("NtfsMftParserJNI");
        }
        libPaths = StringUtil.split(property, delimiter);

        // Adds the platform prefix and suffix, e.g. "NtfsMftParserJNI" becomes
        // "NtfsMftParserJNI.dll" on Windows.
        String file = System.mapLibraryName(libraryName);
        if (libPaths != null)
        {
            java.io.File f;
            boolean      foundFile;

            for (int i = 0; i < libPaths.length; i++)
            {
                foundFile = FileUtil.exists(f = new java.io.File(libPaths[i], file));
                // The subfolder probe runs only when postalPath is non-empty, which is only on the
                // M_2 branch.
                if (!foundFile && !"".equals(postalPath))
                    foundFile = FileUtil.exists(f = new java.io.File(libPaths[i] + java.io.File.separator + postalPath, file));

                if (foundFile)
                {
                    try
                    {
                        return f.getCanonicalPath();
                    }
                    catch (Exception ex)
                    {
                        // Falls back to the absolute path when the canonical path cannot be
                        // resolved.
                        return f.getAbsolutePath();
                    }
                }
            }
        }

        throw new NtfsMftException("Cannot find defined library path for \"" + file + "\"");
    }

    /**
     * The instance lock does not cover the static flag, so two instances can each enter this
     * method.
     */
    private synchronized void load()
        throws NtfsMftException
    {
        if (!loaded)
        {
            System.load(findLibraryPath());
            // Set only after System.load succeeds, so a failed load is attempted again on the next
            // construction.
            loaded = true;
        }
    }

    public NtfsMftLibNative()
        throws NtfsMftException
    {
        load();
    }

    public String toString()
    {
        return getName();
    }

    public static String getName()
    {
        return "NtfsMftLib";
    }

    // Open device
    public native long openDevice(String device);

    // Close the hDevice
    public native void closeDevice(long hDevice);

    // Gets the device size
    public native long getDeviceSize(long hDevice);

    // Loads the file system data allocation
    public native boolean loadFileSystemDataAllocation(long hDevice, boolean pLogicalraw, boolean pParserRawClusterInfo, FileAllocationListener pFileAllocationListener, MftEntryListener pMftEntryListenerstate, int sizeOfList);

}
