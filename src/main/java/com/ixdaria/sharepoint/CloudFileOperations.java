package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.CloudException2;

/**
 * The storage operations on one entry (parent path and name) that every cloud storage
 * implements. CloudManager builds its full-path operations (exists, isFile, isDirectory,
 * renameTo, ensureDirExistence) on these.
 */
public interface CloudFileOperations
{
	boolean exists(String sParentPath, String sName) throws CloudException2;

	boolean isFile(String sParentPath, String sName) throws CloudException2;

	boolean isDirectory(String sParentPath, String sName) throws CloudException2;

	boolean createDirectory(String sDirPath) throws CloudException2;

	boolean renameTo(String sFromParentPath, String sFromName, String sToParentPath, String sToName) throws CloudException2;
}
