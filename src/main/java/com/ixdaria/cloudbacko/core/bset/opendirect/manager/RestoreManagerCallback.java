package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestorer;

import java.io.IOException;

/**
 * Hooks a restore manager calls for logging, cancel checks, filtering and opening redirect
 * targets.
 */
public interface RestoreManagerCallback
{
	/**
	 * Get called on restore info.
	 *
	 * @param psMessage The message to log.
	 */
	void logInfo2(String psMessage);
	
	/**
	 * Get called on restore error with exception.
	 *
	 * @param psMessage The message to log.
	 * @param pThrown The exception thrown.
	 */
	void logError3(String psMessage, Throwable pThrown);
	
	/**
	 * Get called on debugging.
	 *
	 * @param psMessage The message to log.
	 */
	void logDebug2(String psMessage);
	
	/**
	 * Get called on restore warning.
	 *
	 * @param psMessage The message to log.
	 * @param pThrown The exception thrown.
	 */
	void logWarning(String psMessage, Throwable pThrown);
	
	/**
	 * Return true if the restore job has been canceled.
	 */
	boolean isCancelled();
	
	/**
	 * Check if the given {link RestoreFile} should be restored.
	 *
	 * @param pRestoreFile {@link RestoreFile} to be restored.
	 *
	 * @return true if the given <b>RestoreFile</b> should be restored; otherwise false.
	 */
	boolean shouldRestore(RestoreFile pRestoreFile);
	
	/**
	 * Open an output for redirecting the given {@link com.ixdaria.afc.bfs.BackupFile}
	 *
	 * @param poBackupFile {@link com.ixdaria.afc.bfs.BackupFile}
	 * @param pbMkdir true to make output directories; otherwise false.
	 *
	 * @return the {@link FileRestorer} for the file, or null.
	 *
	 * @throws IOException in case of I/O error.
	 */
	FileRestorer openRedirectFile(BackupFile poBackupFile, boolean pbMkdir) throws IOException;
	
	/**
	 * Like the other overload but with an explicit restore path; declares no IOException.
	 */
	FileRestorer openRedirectFile(BackupFile pBackupFile, String psRestoreFilePath, boolean pbMkdir);
}
