/*
 * Finds and loads the VhdMountJNI native library once, then exposes three native entry points: one
 * reads a VHD or VHDX image's file-system data, one mounts an image and one dismounts it.
 * VhdMountHelper calls loadNativeLibrary before each native call, so the load happens on first
 * use. mountDisk returns a long handle, and dismountDisk later takes that handle back.
 */
package com.ixdaria.afc.microsoft.vhdmount;

import com.ixdaria.afc.microsoft.AbstractDiskImage;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.FileSystemList;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.VhdMountedFile;

import java.io.File;

public class VHDMountNative
{
	/**
	 * Each name goes through System.mapLibraryName, so VhdMountJNI becomes VhdMountJNI.dll on
	 * Windows and libVhdMountJNI.so on Linux.
	 */
	private final static String[] libraryNames = new String[] { "VhdMountJNI" };
	/**
	 * Set only after every name in libraryNames has loaded.
	 */
	private static boolean loaded = false;
	
	/**
	 * If the canonical lookup throws, the absolute path is returned instead.
	 */
	private static String getCanonicalOrAbsolutePath(File file)
	{
		String result = "";
		try
		{
			result = file.getCanonicalPath();
		}
		catch(Exception e)
		{
			result = file.getAbsolutePath();
		}
		return result;
	}
	
	private static String findLibraryDirectory() throws VhdMountException
	{
		String result = null;
		String libraryPath = System.getProperty("java.library.path");
		File file = null;
		String separator = File.separator;
		
		// For example, with java.library.path "C:\libs;D:\native" on 64-bit Windows, the loop
		// tries C:\libs\X64 and then D:\native\X64, and keeps the first one that exists.
		char pathSeparatior = SystemInfo.isWindows ? ';' : ':';
		String[] libraryPaths = StringUtil.split(libraryPath, String.valueOf(pathSeparatior));
		
		String platformPath = "";
		if( SystemInfo.is64Bit )
			//64bit version
			platformPath = separator + "X64";
		else
			//32bit version
			platformPath = separator + "X86";
		
		if( libraryPaths != null )
		{
			for(String s : libraryPaths)
			{
				file = new File(s + platformPath);
				if( file.exists() )
				{
					//Directory exists
					result = getCanonicalOrAbsolutePath(file);
					break;
				}
			}
		}
		
		// Reached when no entry has the platform subdirectory, or when the split returned null.
		if( result == null )
		{
			throw new VhdMountException("Cannot find defined library path");
		}
		
		return result;
	}
	
	/**
	 * Synchronized so that concurrent first callers cannot load twice. If System.load throws,
	 * loaded stays false and the next call searches again.
	 */
	protected static synchronized void loadNativeLibrary() throws VhdMountException
	{
		if( !loaded )
		{
			String libDirPath = findLibraryDirectory();
			for(String libraryName : libraryNames)
			{
				if( libDirPath != null )
					System.load(libDirPath + File.separator + System.mapLibraryName(libraryName));
				else
					System.loadLibrary(libraryName);
			}
			
			loaded = true;
		}
	}
	
	//Native methods
	protected static native boolean loadFileSystemDataAllocation(AbstractDiskImage diskImage, String diskFileName, boolean isVHDX, int openType, boolean enterPassword, boolean readOnly, FileSystemList fileSystems, int firstBlock);
	
	protected static native long mountDisk(String diskFileName, boolean isVHDX, VhdMountedFile vhdMountedFile);
	
	protected static native void dismountDisk(long vhdHandle);
}
