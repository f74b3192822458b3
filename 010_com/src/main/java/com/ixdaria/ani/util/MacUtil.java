/*
 * Bridges to a native macOS library for file metadata, special-file creation, volume listing and
 * machine identity. The isMacOs flag is fixed once at class initialization from os.name and
 * os.version, and the static block loads the library only when it is true. On other systems the
 * class still loads, but a call to any native method fails with UnsatisfiedLinkError because
 * nothing was linked.
 */
package com.ixdaria.ani.util;

import java.io.IOException;

public class MacUtil
{
	/**
	 * True only when os.name starts with "Mac" and VersionUtil accepts os.version as at least
	 * "10.3"; a missing os.name short-circuits to false before the version check.
	 */
	public static final boolean isMacOs =
		System.getProperty( "os.name" ) != null && System.getProperty( "os.name" ).startsWith( "Mac" )
			&& VersionUtil.isVersionAtLeast( System.getProperty( "os.version" ), "10.3" );

	static
	{
		if( isMacOs )
		{
			// buildLibraryName turns "MacUtil" into "MacUtilMacAll", which System.loadLibrary maps
			// to the platform's library file name.
			System.loadLibrary( buildLibraryName( "MacUtil" ) );
		}
	}

	public native byte[] getInfo( String filePath );

	public native void setInfo( String filePath, byte[] info, boolean resolveSymbolicLink );

	public native static void copyFile( String from, String to );

	public native void setInfoForNamepipe( String filePath, byte[] info, boolean resolveSymbolicLink );

	public native static boolean createFile( String filePath, String text );

	public native static boolean createSymbolicLink( String filePath, String targetFilePath );

	public native static boolean createNamepipe( String filePath );

	public native static boolean isInfoEqual(
		byte[] pbImageMacOsInfo,
		byte[] pbAppSettingMacOsInfo,
		boolean isUseMetadataOnly,
		boolean isUseMetadataExcludeOwner );

	public native static boolean delete( String filePath );

	public native long getDataSize( String filePath );

	public native long getResourceSize( String filePath );

	public native boolean mkdir( String filePath, String targetPath, boolean forFixVolume );

	protected native void getAllVolume( VolumeList list );

	public native MacFile createMacFile( String filePath );

	public native byte getTypeAtTargetPath_ofSymlinkFilePath_( String sFileName, String sSymlinkName );

	public native boolean doesExistAtPath( String sPath );

	public native String getVersion();

	public native String getCpuModel();

	public native String getSystemModel();

	public native String getLocationCode();

	// Returns -1 if not found
	public int getLocationIndex()
	{
		int iLocationIndex = -1;
		String sLocationCode = getLocationCode();
		if( LocationCodes.codeMap.containsKey( sLocationCode ) )
		{
			iLocationIndex = ( ( Integer )LocationCodes.codeMap.get( sLocationCode ) ).intValue();
		}
		return iLocationIndex;
	}

	public native String getMotherboardUUID();

	public native void getHardDiskSN( SerialNumberHolder holder );

	public native String getUsername();

	public native ExtendedAttributes getExtendedAttributes( String filePath )
		throws IOException;

	public native void setExtendedAttribute( String filePath, String attrName, byte[] attrValue, int flags );

	public static final String buildLibraryName( String libName )
	{
		// The assignment inside the test trims libName first, so a null, empty or all-blank name
		// yields null and any other name gets both suffixes on its trimmed form; for example "
		// MacUtil " becomes "MacUtilMacAll".
		if( libName == null || "".equals( libName = libName.trim() ) )
		{
			return null;
		}
		libName += "Mac";
		return libName + "All";
	}

}
