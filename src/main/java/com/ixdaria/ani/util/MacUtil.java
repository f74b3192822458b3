package com.ixdaria.ani.util;

public class MacUtil implements IConstants
{
	/**
	 * True only on Mac OS with os.version compatible with 10.3. The native library is loaded only
	 * then, so native methods must not be called when this is false.
	 */
	public static final boolean IS_SUPPORTED;

	
	public static final String FILE_PERMISSION_OS = "OS=";
	public static final String FILE_INFO = "INFO=";
	public static final String FILE_RESOURCE_FORK = "FORK=";

	public static final String EXATTR_KEY_RESOURCE_FORK = "com.apple.ResourceFork";
	public final static String TCC_DATABASE_FILE = "/Library/Application Support/com.apple.TCC/TCC.db";
	public static final String SERVICE_FILL_DISK_ACCESS = "kTCCServiceSystemPolicyAllFiles";
	


	static
	{
		final String SYSTEM_OS = System.getProperty("os.name");
		// A missing os.name gives false here rather than throwing.
		IS_SUPPORTED = SYSTEM_OS != null && SYSTEM_OS.startsWith("Mac") && VersionUtil.isCompatible(System.getProperty("os.version"), "10.3");
		
		if (IS_SUPPORTED)
		{
			// Loads "MacUtilMacAll"; the System.loadLibrary name is mapped to a platform file
			// name.
			System.loadLibrary(getNativeLibName("MacUtil"));
		} 
	}

	/***********************************************************************************************
	 * native method
	 **********************************************************************************************/
	/**
	 * Get finder information from the file system
	 * 
	 * @param path the file path
	 * @return byte[] the byte array containing the mac information
	 */
	public native byte[] getInfo(String path) throws java.io.IOException;

	/**
	 * Set finder information to the file system
	 * 
	 * @param path the file path
	 * @param input the information to be set
	 * @param isFileFolder whether folder or file
	 */
	public native void setInfo(final String path, final byte[] input, boolean isFileFolder) throws java.io.IOException;

	/**
	 * Build the file of the resource fork from the target file
	 * 
	 * @param path the file path
	 * @param fileName the file to be built
	 * @return long the file size
	 */
	public native long buildForkFile(String path, String fileName);

	/**
	 * Set the resource fork file to the target file of the file system
	 * 
	 * @param path the file path
	 * @param newSize the size of the resource fork
	 */
	public native void setFork(String path, long newSize);

	/**
	 * Restore the temp file to the original file
	 * 
	 * @param path the file path
	 * @param fileName the temp file
	 */
	public static native void copyFile(String path, String fileName);

	/**
	 * Create a file on file system
	 * 
	 * @param path the file path
	 * @param fileName the temp file
	 */
	public static native boolean createFile(String path, String fileName);

	/**
	 * Create a symbolic link on file system
	 * 
	 * @param pathTo the link target path
	 * @param pathFrom the link path
	 * @return boolean true once the symbolic link created, otherwise false.
	 */
	public static native boolean createSymbolicLink(String pathTo, String pathFrom);

	/**
	 * Create the name pipe
	 * 
	 * @param path the target path
	 * @return boolean true once created, otherwise false;
	 */
	public static native boolean createNamepipe(String path);

	/**
	 * Compare two mac informations are equal or not
	 * 
	 * @param info1
	 * @param info2
	 * @param type field type: 1: creator; 0: type;
	 * @param isFolder true if it is a folder, otherwise it is a file;
	 * @return boolean: true is if the two information match for the requested field type.
	 */
	public static native boolean isInfoEqual(final byte info1[], final byte info2[], final boolean type, final boolean isFolder);

	/**
	 * delete the file or folder on file system
	 * 
	 * @param path the target path
	 * @return boolean true once deleted, otherwise false.
	 */
	public static native boolean delete(final String path);

	/**
	 * Query the volume information of file system
	 * 
	 * @param macList
	 */
	protected native void getAllVolume(MacFileList macList);

	/**
	 * Open file for read data
	 * 
	 * @param path
	 * @return the file handle
	 */
	public native long openFile(String path);

	/**
	 * Read data from open file
	 * 
	 * @param addr the file handle
	 * @param data the buffer to read into
	 * @param offset the offset in the buffer
	 * @param length the maximum number of bytes to read
	 * @return byte read
	 */
	public native int read(long addr, byte[] data, int offset, int length);

	/**
	 * Write data to a file
	 * 
	 */
	public native void write(long addr, byte[] data, int offset, int length);

	/**
	 * Skip data from open file
	 * 
	 * @param addr the file handle
	 * @param size
	 * @return byte read of long
	 */
	public native long skip(long addr, long size);

	/**
	 * Close open file
	 * 
	 * @param handle
	 */
	public native void closeFile(long handle);

	/**
	 * Query the data fork size of the target file
	 * 
	 * @param path
	 * @return size of data fork
	 */
	public native long getDataSize(String path);

	/**
	 * Query the resource fork size of the target file
	 * 
	 * @param path
	 * @return size of resource fork
	 */
	public native long getResourceSize(String path);

	/**
	 * make directory for path
	 * 
	 * @param path target path
	 * @param createPath created path string
	 */
	public native boolean mkdir(String path, String createPath, boolean bHasLeading);

	/**
	 * Get all prepared resource forks for each file of the target folder
	 * 
	 * @param folder
	 * @param macList
	 */
	public native void getAllForks(String folder, MacFileList macList);

	/**
	 * Create the mac file thru query the file system
	 * 
	 * @param path
	 */
	public native MacFileList$MacFile createMacFile(String path);

	/**
	 * Get file type at source path
	 * 
	 * @param path
	 * @param sLinkPath
	 * @return 0: file; 1: directory; 2: broken file; n: error
	 */
	public native byte getTypeAtTargetPath_ofSymlinkFilePath_(String path, String sLinkPath);

	/**
	 * says whether we does exist at path
	 * 
	 * @param path source path
	 * @return boolean
	 */
	public native boolean doesExistAtPath(String path);

	/**
	 * Set finder information to a name pipe
	 * 
	 * @param path target path
	 * @param info information to be set
	 * @param mask the mask flag
	 */
	public native void setInfoForNamepipe(String path, byte[] info, boolean mask) throws java.io.IOException;

	public native String getVersion() throws java.io.IOException;

	public native String getCpuModel();

	public native String getSystemModel();

	public native String getLocationCode();

	/**
	 * Maps the native country code to a Windows-style location ID, or returns -1 when the code is
	 * not in the map.
	 */
	public int getLocationID()
	{
		String sCountryCode = getLocationCode();
		// Looks up the map key twice; a null code is simply checked against the map.
		if(LocationConstants.MAC_COUNTRY_CODE_TO_WINDOWS_LOCATION_MAP.containsKey(sCountryCode))
			return LocationConstants.MAC_COUNTRY_CODE_TO_WINDOWS_LOCATION_MAP.get(sCountryCode).intValue();
		
		return -1;
	}

	public native String getMotherboardSerialNumber();

	public native String getMotherboardUUID();

	public native void getHardDiskSN(ComputerInfo info);

	public native String getUsername();

	public native MacExtendedAttributes getExtendedAttributes(String path) throws java.io.IOException;

	public native void setExtendedAttribute(String path, String key, byte[] value, int options);

	public native void setEnvironmentVariable(String key, String value, int overwrite);
	
	/**
	 * Returns null for a null or blank postfix. Otherwise the trimmed postfix gets the Mac and All
	 * tags, e.g. " MacUtil " becomes "MacUtilMacAll".
	 */
	public static final String getNativeLibName(String libPostfix)
	{
		String str;
		if (libPostfix == null || "".equals(str = libPostfix.trim()))
			return null;
		return str + NATIVE_LIB_OS_MAC_TAG + NATIVE_LIB_CPU_ALL_TAG;
	}

}
