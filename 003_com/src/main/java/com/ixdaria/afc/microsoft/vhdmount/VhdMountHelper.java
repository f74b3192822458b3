/*
 * Wraps the native VHD calls, first making sure the library is loaded, and derives the VHDX flag
 * from the extension of the image path.
 */
package com.ixdaria.afc.microsoft.vhdmount;

import com.ixdaria.afc.microsoft.BaseNtfsVHD;
import com.ixdaria.sharepoint.AllocationDataList;
import com.ixdaria.sharepoint.BaseVHD;
import com.ixdaria.sharepoint.MountParams;

public class VhdMountHelper
{
    /**
     * Case-insensitive: disk.VHDX and snap.avhdx both return true and disk.vhd returns false; a
     * null path throws NullPointerException.
     */
    public static boolean isVhdxFile(String source)
    {
        String tmp = source.toLowerCase();
        return tmp.endsWith(".vhdx") || isAvhdxFile(tmp);
    }

    public static boolean isAvhdxFile(String source)
    {
        String tmp = source.toLowerCase();
        return tmp.endsWith(".avhdx");
    }

    public static boolean mountFileSystemData(BaseNtfsVHD baseNtfsVHD, boolean isAllowCreateVHD, boolean isCreateVHD, AllocationDataList dataList, int primaryEntryIndex) throws VhdMountException
    {
        // Every entry point calls load() first; after the first success this only checks the flag,
        // so repeated calls cost little.
        VHDMountNative.load();
        return VHDMountNative.loadFileSystemDataAllocation(baseNtfsVHD, baseNtfsVHD.getPath(), isVhdxFile(baseNtfsVHD.getPath()), baseNtfsVHD.getBlockCount(), isAllowCreateVHD, isCreateVHD, dataList, primaryEntryIndex);
    }

    public static long mountDisk(BaseVHD baseVHD, MountParams params) throws VhdMountException
    {
        VHDMountNative.load();
        // The returned value is what dismountDisk later takes to undo this mount.
        long cookie = VHDMountNative.mountDisk(baseVHD.getPath(), isVhdxFile(baseVHD.getPath()), params);
        return cookie;
    }

    public static void dismountDisk(long cookie) throws VhdMountException
    {
        VHDMountNative.load();
        VHDMountNative.dismountDisk(cookie);
    }
}
