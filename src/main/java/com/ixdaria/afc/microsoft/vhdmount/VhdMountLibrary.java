/*
 * Loads the native library once per JVM and declares its native entry points. loadLibrary first
 * looks for an architecture-specific subfolder of java.library.path and otherwise falls back to
 * the standard library search by name.
 */
package com.ixdaria.afc.microsoft.vhdmount;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.delta.VirtualDiskDataMap;
import com.ixdaria.afc.microsoft.DiskImage;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.VhdMountVerifier;

import java.io.File;

import lombok.SneakyThrows;

public class VhdMountLibrary
{
	private static final String   libraryNames[] = { "VhdMountJNI" };
	private static boolean        loaded         = false;

	private static String toCanonicalPath(File file)
	{
		String sPath = "";

		try
		{
			sPath = file.getCanonicalPath();
		}
		catch (Exception e)
		{
			// Canonicalising can fail with an I/O error, so the absolute path is the fallback.
			sPath = file.getAbsolutePath();
		}

		return sPath;
	}

	// Finds the architecture specific sub folder (X64 or X86) of the first matching java.library.path entry
	@SneakyThrows
	private static String findLibraryDir()
	{
		String sLibPath = System.getProperty("java.library.path");
		String sFileSep = File.separator;
		String sOsSeparator = ( SystemInfo.IS_WINDOWS ? ";" : ":" );
		// With a 64-bit JVM on Windows and path entries "C:\lib;D:\jni", "C:\lib\X64" is checked
		// before "D:\jni\X64", and the first one that exists wins.
		String sRuntimeArch = ( SystemInfo.IS_64BIT_JVM ? sFileSep + "X64" : sFileSep + "X86" );

		String sPathArray[] = StringUtil.split(sLibPath, sOsSeparator);

		if (sPathArray != null && sPathArray.length > 0)
		{
			for (String sPathData : sPathArray)
			{
				File tmp = new File(sPathData + sRuntimeArch);

				if (tmp.exists())
				{
					return toCanonicalPath(tmp);
				}
			}
		}

		// No entry has the subfolder, so loadLibrary falls back to System.loadLibrary.
		return null;
	}

	protected synchronized static void loadLibrary()
	{
		if (!loaded)
		{
			String sLibDir = findLibraryDir();

			for (String sLibName : libraryNames)
			{
				if (sLibDir != null)
				{
					// mapLibraryName adds the platform prefix and suffix, for example
					// VhdMountJNI.dll on Windows.
					System.load(sLibDir + File.separator + System.mapLibraryName(sLibName));
				}
				else
				{
					System.loadLibrary(sLibName);
				}
			}

			// Set only after every load succeeds, so a failed load is attempted again on the next
			// call.
			loaded = true;
		}
	}

	protected native static boolean a(DiskImage sourceDisk, String sPath, boolean bIsVhdx, int iSectorSizeBytes, boolean makeReadOnly, boolean bPreservePartition, VirtualDiskDataMap virtualDiskDataMap, int iFileSegmentSize);
	protected native static long a(String sPath, boolean bIsVhdx, VhdMountVerifier vhdMountVerifier);
	protected native static void a(long handle);

}
