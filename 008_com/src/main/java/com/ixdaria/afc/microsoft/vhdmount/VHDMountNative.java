/*
 * Locates and loads the VhdMountJNI native library and declares the native calls that attach VHD
 * and VHDX files, list partitions, volumes and files, manage mount points, map allocations and
 * mount disks. loadLibraries must succeed before any native method is called; otherwise the JVM
 * throws UnsatisfiedLinkError. Most native methods are static synchronized, so they take the class
 * lock and run one at a time, together with loadLibraries. The two allocation loaders and
 * mountDisk/dismountDisk are not synchronized, so they can run alongside other calls.
 */
package com.ixdaria.afc.microsoft.vhdmount;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.delta.VirtualDiskDataMap2;
import com.ixdaria.afc.microsoft.VirtualDiskDataMap;
import com.ixdaria.afc.microsoft.VirtualHardDisk;
import com.ixdaria.afc.microsoft.verifier.VirtualDiskVerifier;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

public class VHDMountNative
{
	private static final String[] libraryNames = new String[]{ "VhdMountJNI" };
	
	/**
	 * Guarded by the class lock in loadLibraries, so the library is loaded at most once per class
	 * loader.
	 */
	private static boolean loaded = false;

	/**
	 * Falls back to the absolute path when resolving the canonical form throws, for example on an
	 * I/O error.
	 */
	private static String canonicalPathOf( File path )
	{
		String strPath = "";
		try
		{
			strPath = path.getCanonicalPath( );
		}
		catch ( Exception e1 )
		{
			strPath = path.getAbsolutePath( );
		}
		return strPath;
	}

	// Finds the architecture-specific folder under one of the java.library.path entries
	private static String findLibraryDir( ) throws VHDMountNative$LibraryNotSupport
	{
		String libPathStrs = System.getProperty( "java.library.path" );

		String fs = File.separator;
		// Uses the platform's path-list delimiter: ";" on Windows and ":" elsewhere.
		String delimiter = SystemInfo.IS_WINDOWS ? ";" : ":";

		String[] paths = StringUtil.split( libPathStrs , delimiter );

		// On 64-bit Windows with java.library.path "C:\lib;D:\jni", this checks C:\lib\X64 and
		// then D:\jni\X64, and returns the first that exists.
		String archFolder = SystemInfo.IS_64BIT ? fs + "X64" : fs + "X86";

		if ( paths != null )
		{
			for ( String path : paths )
			{
				File file = new File( path + archFolder );

				if ( file.exists( ) )
				{
					return canonicalPathOf( file );
				}
			}
		}

		// Reached when the property yields no entries or none of them has the architecture folder.
		throw new VHDMountNative$LibraryNotSupport( "Cannot find defined library path" );
	}

	protected static synchronized void loadLibraries( ) throws VHDMountNative$LibraryNotSupport
	{
		if ( !loaded )
		{
			String libDir = findLibraryDir( );

			for ( String lib : libraryNames )
			{
				if ( libDir != null )
				{
					// System.mapLibraryName adds the platform prefix and suffix, for example
					// VhdMountJNI.dll on Windows.
					System.load( libDir + File.separator + System.mapLibraryName( lib ) );
				}
				else
				{
					System.loadLibrary( lib );
				}
			}

			// Set only after every library has loaded, so a failed load is tried again on the next
			// call.
			loaded = true;
		}
	}

	protected synchronized static native void bringDriveOnline( String disk );

	protected synchronized static native ArrayList<String> listPartitionsEx( String disk );

	protected synchronized static native String getParentVHD( String filepath, boolean readOnly );

	protected synchronized static native String getParentVHDX( String filepath, boolean readOnly );

	protected synchronized static native void attachVHD( String filepath, boolean autoDetach, boolean readOnly );

	protected synchronized static native void detachVHD( String filepath, boolean force );

	protected synchronized static native void attachVHDX( String filepath, boolean autoDetach, boolean readOnly );

	protected synchronized static native void detachVHDX( String filepath, boolean force );

	protected synchronized static native String getPhysicalDrivePathVHD( String filepath, boolean readOnly );

	protected synchronized static native String getPhysicalDrivePathVHDX( String filepath, boolean readOnly );
	
	/**
	 * Takes the class lock like the other synchronized natives, so it cannot run while a VHD is
	 * being attached or detached.
	 */
	protected synchronized static native ArrayList<VolumeInfo> findVolume( long offset, int requiredDiskExtents );
	
	protected synchronized static native ArrayList<String> listFiles( String pathPattern, int maxLevel, int flags );
	
	protected synchronized static native void setVolumeMountPoint( String volumeName, String mountPathName );

	protected synchronized static native void deleteVolumeMountPoint( String mountPathName );

	/**
	 * Not synchronized: it may run while another thread is inside a synchronized native call.
	 */
	protected static native boolean loadFileSystemDataAllocation( VirtualHardDisk disk,
																  String filePath,
																  boolean followLink,
																  int physicalDiskNumber,
																  boolean includeFree,
																  boolean includeUsed,
																  VirtualDiskDataMap2 dataMaps,
																  int maxEntry );

	/**
	 * Also unsynchronized, so concurrent calls rely on the native side for any locking.
	 */
	protected static native boolean loadFileSystemDataAllocationByAddress( VirtualHardDisk disk,
																		   String ntfsDevice,
																		   boolean followLink,
		                                                                   int physicalDiskNumber,
		                                                                   long prefetchOffset,
		                                                                   long prefetchSize,
		                                                                   int clusterSize,
		                                                                   int sectorSize,
		                                                                   int mftRefSize,
		                                                                   long mftRefOffset,
		                                                                   boolean includeFree,
		                                                                   boolean includeUsed,
		                                                                   VirtualDiskDataMap dataMaps,
		                                                                   int maxEntry );

	/**
	 * Unsynchronized; it receives the verifier and returns a long, which dismountDisk takes as its
	 * handle.
	 */
	protected static native long mountDisk( String source, boolean readOnly, VirtualDiskVerifier verifier );

	protected static native void dismountDisk( long handle );

}
