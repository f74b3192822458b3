/*
 * Callback contract for the virtual file system: logging, the volume name, per-File operations
 * (directory check and creation, opening, streaming, deleting), and the AccessControl used as the
 * file-info provider.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualfilesystem;

import com.ixdaria.afc.io.FileStream;
import com.ixdaria.afc.util.AccessControl;

import java.io.File;
import java.io.IOException;

public interface VfsCallback
{
	public void logInfo(String from, String message);

	public void logError(String from, String message, Throwable error);

	public boolean isDebugEnabled();

	public String getVolumeName();

	public boolean isDirectory(File f);

	public void createDirectory(File f) throws IOException;

	public VfsFile openFile(File f);

	public FileStream getFileStream(File f);

	public void deleteFile(File f);

	public AccessControl getFileInfoProvider();
}
