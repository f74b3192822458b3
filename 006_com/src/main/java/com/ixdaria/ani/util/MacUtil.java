/*
 * Binds Java to a native Mac library for file info and forks, links, handle-based file I/O, volume
 * listing and machine identity. The static initializer runs once per class load and loads the
 * library only on an OS whose name starts with Mac and whose version is at least 10.3. supported
 * records that outcome. Calling a native method when the library was not loaded throws
 * UnsatisfiedLinkError, so supported is the check to make first.
 */
package com.ixdaria.ani.util;

public class MacUtil {

	private static boolean isMac = false;
	static{
        String osName = System.getProperty("os.name");
        if (null != osName && osName.startsWith("Mac")) {
			String currVer = System.getProperty("os.version");   // current os version
			String minSupportVer = "10.3";                       // minimum supported version
        	// On any other OS, or when os.name is absent, isMac stays false and no library is
        	// loaded.
        	isMac = VersionComparator.isAtLeast(currVer, minSupportVer, false, false);
        }
		
		if (isMac) {
			// getNativeLibName turns "MacUtil" into "MacUtilMacAll", the name System.loadLibrary
			// looks up.
			System.loadLibrary(MacUtil.getNativeLibName("MacUtil"));
		}
	}

	/**
	 * Declared after the static block, so in textual initialization order it copies isMac only
	 * after the block has run.
	 */
	public static final boolean supported = isMac;
	
	public native byte[] getInfo(String path);
	
	public native void setInfo(String path, byte[] fileInfo, boolean isResource);
	
	public native long buildForkFile(String forkFileName, String finalFileName);
	
	public native void setFork(String targetPath, long dataSize);
	
	public static native void copyFile(String sourcePath, String targetPath);
	
	public static native boolean createFile(String filePath, String eftDirPath);

	public static native boolean createSymbolicLink(String filePath, String linkFilePath);	
	
	public static native boolean createNamepipe(String namepipePath);
	
	public static native boolean isInfoEqual(byte[] info1, byte[] info2, boolean createTime, boolean postInfo);
	
	public static native boolean delete(String filePath);
	
	protected native void getAllVolume(MacFileList fileList);
	
	public native long openFile(String filePath);
	
	public native int read(long handle, byte[] buff, int offset, int len);
	
	public native void write(long handle, byte[] buff, int offset, int len);
	
	public native long skip(long handle, long len);
	
	public native void closeFile(long handle);

	public native long getDataSize(String filePath);

	public native long getResourceSize(String filePath);
	
	public native byte getTypeAtTargetPath_ofSymlinkFilePath_(String filePath, String linkFilePath);
	
	public native boolean doesExistAtPath(String filePath);
	
	public native void setInfoForNamepipe(String targetPath, byte[] fileInfo, boolean createBlankFile);
	
	public native boolean mkdir(String path, String eftDirPath, boolean create);
	
	public native void getAllForks(String path, MacFileList fileList);
	
	public native MacFileList$MacFile createMacFile(String filePath);
	
	public native String getVersion();
	
    public native String getCpuModel();
    public native String getSystemModel();

    public native String getLocationCode();
    
    public int getLocationID() {
    	String lc = this.getLocationCode();
    	// A location code missing from LocationIds.idsByCode gives -1.
    	if (LocationIds.idsByCode.containsKey(lc)) {
    		return LocationIds.idsByCode.get(lc);
    	} else {
    		return -1;
    	}    	
    }
    
    public native String getMotherboardSerialNumber();
    public native String getMotherboardUUID();
    
    public native void getHardDiskSN(DiskSerialHolder holder);
    public native String getUsername();
    
    public static final String getNativeLibName(String libName) {
		// Null or blank names give null; otherwise the trimmed name gets MacAll appended, e.g. "
		// Disk " becomes "DiskMacAll".
		if ((libName == null) || ("".equals(libName.trim()))){
			return null;
		}
		libName = libName.trim();
		libName += "Mac";
		libName += "All";
		return libName;
	}
}
