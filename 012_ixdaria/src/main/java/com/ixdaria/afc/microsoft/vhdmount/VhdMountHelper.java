package com.ixdaria.afc.microsoft.vhdmount;

import com.ixdaria.afc.microsoft.AbstractDiskImage;
import com.ixdaria.sharepoint.Describable;
import com.ixdaria.sharepoint.FileSystemList;
import com.ixdaria.sharepoint.VhdMountedFile;

public class VhdMountHelper
{
	/**
	 * a method that provides the functionality to check if a file is in VHDX format<br/>
	 * @return true if the file path is vhdx or avhdx, false otherwise
	 */
	public static boolean isVhdx(String fullPath)
	{
		// Matching ignores case, so ".VHDX" counts too.
		String lowerCaseFullPath = fullPath.toLowerCase();
		return lowerCaseFullPath.endsWith(".vhdx") || isAvhdx(lowerCaseFullPath);
	}
	
	/**
	 * a method that provides the functionality to check if a file is in AVHDX format
	 * @return true if the file is in avhdx, false otherwise
	 */
	public static boolean isAvhdx(String fullPath)
	{
		return fullPath.toLowerCase().endsWith(".avhdx");
	}

	/**
	 * load the filesystem data of the vhd/vhdx file
	 * @return true if the vhd/vhdx file is successfully loaded, false otherwise
	 */
	public static boolean loadFileSystemData(AbstractDiskImage diskImage, boolean enterPassword, boolean readOnly, FileSystemList fileSystems, int firstBlock) throws VhdMountException
	{
		// Every entry point loads the native library first, because the native methods cannot run
		// until it is loaded.
		VHDMountNative.loadNativeLibrary();
		// The describe result is used both as the disk file name and to choose the VHD or VHDX
		// format by its extension.
		return VHDMountNative.loadFileSystemDataAllocation(diskImage, diskImage.describe(), isVhdx(diskImage.describe()), diskImage.getOpenType(), enterPassword, readOnly, fileSystems, firstBlock);
	}
	
	/**
	 * mount the disk image
	 * @return handle of the mounted disk
	 */
	public static long mountDisk(Describable diskImage, VhdMountedFile vhdMountedFile) throws VhdMountException
	{
		VHDMountNative.loadNativeLibrary();
		return VHDMountNative.mountDisk(diskImage.describe(), isVhdx(diskImage.describe()), vhdMountedFile);
	}
	
	/**
	 * dismount the disk image
	 */
	public static void dismountDisk(long vhdHandle) throws VhdMountException
	{
		// The handle must be one returned by mountDisk.
		VHDMountNative.loadNativeLibrary();
		VHDMountNative.dismountDisk(vhdHandle);
	}
}
