package com.ixdaria.afc.util;

import com.ixdaria.ani.util.WindowsUtil;

/**
 * Opens file handles on Windows through the native createFileN() and
 * createFileNC() methods of WindowsUtil.
 */

public class WindowsFileOpener extends WindowsUtil {
	private static boolean initialized = false;
	
	// zero constructor
	public WindowsFileOpener() {

	}
	
	
	/**
	 * The defaults are passed as raw ints to the native createFileN.
	 */
	public long openFile(String fileName) {
	
		// open with the default open options and share mode
		return openFile(fileName, -1073741824, 128);
	}
	
	/**
	 * call createFileN() with the given open options and share mode.
	 *  
	 * @param fileName The file name that is to be opened
	 * @param openOptions The desired access mode
	 * @param shareMode The share mode
	 * @return 64-bit file descriptor/handle
	 */
	public long openFile(String fileName, 
			                 int openOptions,
			                 int shareMode) {
	
		// Returns the native 64-bit handle. The caller owns the handle and must close it.
		return createFileN(fileName,
		                   openOptions,
		                   shareMode);
	}
	
        public long openFile(String fileName, 
	                         int desiredAccess,
	                         int shareMode,
	                         int openMode) {
		
		// This overload and the next both go to createFileNC, one without and one with an
		// attribute argument.
		return createFileNC(fileName,
                                    desiredAccess,
                                    shareMode,
                                    openMode);
	}
	
	/**
	 * call createFileNC() with additional attributes.
	 *  
	 * @param fileName The file name that is to be opened
	 * @param desiredAccess The desired access mode
	 * @param shareMode The share mode
	 * @param openMode The way the file should exist
	 * @param attr The file attributes
	 * @return 64-bit file descriptor/handle
	 */
	public long openFile(String fileName, 
			                 int desiredAccess,
			                 int shareMode,
			                 int openMode,
			                 long attr) {

		return createFileNC(fileName,
		                   desiredAccess, 
		                   shareMode, 
		                   openMode, 
		                   attr);
	}

	/**
	 * Compares the current SID with the well-known Windows LocalSystem SID.
	 */
	public boolean isLocalSystemAccount() {
		if ("S-1-5-18".equals(getSID())) {
			return true;
		}
		return false;
	}
}
