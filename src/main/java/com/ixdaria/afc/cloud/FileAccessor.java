/*
 * Reports a working directory, and looks up file attributes either by file id or by directory and
 * name.
 */
package com.ixdaria.afc.cloud;

public interface FileAccessor {
	String getWorkingDir();
	FileAttribute getFileAttribute(String fileId) throws CloudException;
	FileAttribute getFileAttribute(String dir, String name) throws CloudException;
	
}
