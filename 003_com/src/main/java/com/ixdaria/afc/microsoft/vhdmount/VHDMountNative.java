/*
 * Finds and loads the VhdMountJNI native library, then exposes native calls that read file-system
 * allocation data from a VHD or VHDX image and mount or dismount a disk image. The library folder
 * is an X64 or X86 subfolder of a java.library.path entry, and load() must have succeeded before
 * any native method here is called.
 */
package com.ixdaria.afc.microsoft.vhdmount;

import com.ixdaria.afc.microsoft.BaseNtfsVHD;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AllocationDataList;
import com.ixdaria.sharepoint.MountParams;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;

public class VHDMountNative
{
    private final static String libraryNames[] = {"VhdMountJNI"}; // for Windows is "VhdMountJNI.dll"

    /**
     * Set only after every library has loaded, so if System.load throws, the next load() call
     * searches and tries again.
     */
    private static boolean loaded = false;

    private static String toCanonicalPath(File file)
    {
        String targetURI = "";
        try {
            targetURI = file.getCanonicalPath();
        } catch (Exception e) {
            // getCanonicalPath may throw, so the absolute path is the fallback.
            targetURI = file.getAbsolutePath();
        }
        return targetURI;
    }

    /**
     * Checks each java.library.path entry in order; on 64-bit Windows with C:\lib;D:\bin it tests
     * C:\lib\X64, then D:\bin\X64, and returns the first that exists.
     */
    private static String findLibraryDir() throws VhdMountException
    {
        String paths = System.getProperty("java.library.path");
        String sep = File.separator;
        String[] list = StringUtil.tokenize(paths, SystemInfo.isWindows ? ";" : ":");
        String subFolder = sep + (SystemInfo.is64Bit ? "X64" : "X86");

        if (list != null)
        {
            for (String path : list)
            {
                File binFolder = new File(path + subFolder);
                if (binFolder.exists()) {
                    return toCanonicalPath(binFolder);
                }
            }
        }
        throw new VhdMountException("Cannot find defined library path");
    }

    protected static synchronized void load() throws VhdMountException
    {
        if (!loaded)
        {
            String dir = findLibraryDir();

            for (String lib : libraryNames)
            {
                if (dir != null)
                {
                    System.load(dir + File.separator + System.mapLibraryName(lib));
                }
                else
                {
                    System.loadLibrary(lib);
                }
            }

            loaded = true;
        }
    }

    protected static native boolean loadFileSystemDataAllocation(BaseNtfsVHD baseNtfsVHD, String path, boolean isVhdx, int aclMode, boolean isAllowCreateVHD,
                                                                 boolean isCreateVHD, AllocationDataList dataList, int primaryEntryIndex);

    protected static native long mountDisk(String url, boolean isVhdx, MountParams params);

    protected static native void dismountDisk(long cookie);
}
