/*
 * Host hooks that AbstractDokanFileSystem calls for logging, the read-timeout flag, the root path,
 * redirect checks, file stats, streams, directory preparation and the cache.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.afc.util.FileCache;

import java.io.File;

public interface FsCallback
{
	void logMessage(String operation, String message);
	
	void logError(String operation, String message, Throwable t);
	
	boolean isReadTimedOut();
	
	String getRootPath();
	
	boolean isRedirected(File file);
	
	void prepareDirectory(File directory);
	
	FileStat getFileStat(File file);
	
	SeekableStream openStream(File file);
	
	void closeStream(File file);
	
	FileCache getFileCache();
}
