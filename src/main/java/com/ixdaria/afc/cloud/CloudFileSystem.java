/*
 * Declares the file operations a cloud backend offers. Files are addressed by a directory and a
 * name, except in exists and isSameFile, which take file ids. Reads and writes go through streams
 * the caller opens here, while delete, copy and directory creation report success as a boolean.
 */
package com.ixdaria.afc.cloud;

import java.io.InputStream;
import java.io.OutputStream;

public interface CloudFileSystem extends IConstant {
	public InputStream openRead(String dir, String name) throws CloudException;
	public OutputStream openWrite(String dir, String name) throws CloudException;
	public boolean exists(String fileId);
	public boolean isSameFile(String fileId1, String fileId2);
	public boolean deleteFile(String dir, String name) throws CloudException;
	public boolean deleteDirectory(String dir, String name) throws CloudException;
	public boolean copyFile(String srcDir, String srcName, String dstDir, String dstName) throws CloudException;
	/**
	 * Unlike the other calls that change storage, this one declares no CloudException.
	 */
	public boolean createDirectory(String dir, String name);
	public void setModifiedTime(String dir, String name, long modifiedTime) throws CloudException;
}
