/*
 * Loads the VhdMountJNI native library and declares the native entry points for attaching,
 * detaching and inspecting VHD and VHDX files and for managing volume mount points. The library is
 * found in an X64 or X86 subdirectory, chosen by AppConfig.IS_64BIT, of the first
 * java.library.path entry that has one. loadNativeLibraries must run before any native method is
 * called. Every member here is static synchronized, so loading and native calls share the class
 * lock and run one at a time.
 */
package com.ixdaria.afc.microsoft.vhdmount;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obcs.AppConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * JNI for VHDMounter
 *
 */
public class VHDMountNative
{
	/**
	 * Libraries are loaded in array order.
	 */
	private static final String[] libraryNames = { "VhdMountJNI" };

	/**
	 * Set only after every library has loaded, so a failed load leaves it false and the next call
	 * tries again.
	 */
	private static boolean loaded = false;

	private static String canonicalPathOf(File file)
	{
		String path = "";
		try
		{
			path = file.getCanonicalPath();
		}
		catch (Exception e)
		{
			// Any failure to resolve the canonical path falls back to the absolute path.
			path = file.getAbsolutePath();
		}
		return path;
	}

	private static String findLibraryDirectory() throws VHDMountNative$LibraryNotSupport
	{
		String property = System.getProperty("java.library.path");
		String fileSeparator = File.separator;
		String pathSeparator = AppConfig.IS_WINDOWS ? ";" : ":";

		String[] dirList = StringUtil.split(property, pathSeparator);
		// For example, "C:\libs;D:\bin" on 64-bit Windows checks C:\libs\X64 first, then
		// D:\bin\X64.
		String arch = AppConfig.IS_64BIT ? fileSeparator + "X64" : fileSeparator + "X86";
		if (dirList != null)
		{
			for (String dir : dirList)
			{
				File vhdLibraryDir = new File(dir + arch);
				if (vhdLibraryDir.exists())
				{
					return canonicalPathOf(vhdLibraryDir);
				}
			}
		}
		// Reached when no entry has the architecture subdirectory, or when splitting the property
		// gives null.
		throw new VHDMountNative$LibraryNotSupport("Cannot find defined library path");
	}

	protected static synchronized void loadNativeLibraries() throws VHDMountNative$LibraryNotSupport
	{
		if (!loaded)
		{
			String fileSeparator = File.separator;
			String envHomeDir = findLibraryDirectory();
			for (String library : libraryNames)
			{
				if (envHomeDir != null)
				{
					// mapLibraryName adds the platform's prefix and suffix to the bare name, for
					// example VhdMountJNI.dll on Windows.
					System.load(envHomeDir + fileSeparator + System.mapLibraryName(library));
				}
				else
				{
					System.loadLibrary(library);
				}
			}
			loaded = true;
		}
	}

	protected static synchronized native ArrayList listPartitionsEx(String strVHD);

	protected static synchronized native String getParentVHD(String strChild, boolean blnRecursive);

	protected static synchronized native String getParentVHDX(String strChild, boolean blnRecursive);

	protected static synchronized native void attachVHD(String strVHD, boolean isRO, boolean applyRestore);

	protected static synchronized native void detachVHD(String strVHD, boolean isRO);

	protected static synchronized native void attachVHDX(String strVHD, boolean isRO, boolean applyRestore);

	protected static synchronized native void detachVHDX(String strVHD, boolean isRO);

	protected static synchronized native String getPhysicalDrivePathVHD(String strVHD, boolean isRO);

	protected static synchronized native String getPhysicalDrivePathVHDX(String strVHD, boolean isRO);

	protected static synchronized native ArrayList findVolume(long partitionLength, int maxOffSetSupported);

	protected static synchronized native ArrayList listFiles(String drive, int extAttr, int depth);

	protected static synchronized native void setVolumeMountPoint(String physicalDrive, String volumePath);

	protected static synchronized native void deleteVolumeMountPoint(String driveLetter);
}
