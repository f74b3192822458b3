package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.util.Date;

/**
 * This is base class for all type of restore file sets.
 */
public abstract class RestoreFileSetBase implements RestoreMarker
{
	/**
	 * Shared monitor for subclasses. Nothing in this class synchronizes on it.
	 */
	protected final Object lock = new Object();
	
	protected RestoreContext fileSet = null;
	protected boolean stopped = false;
	
	public RestoreFileSetBase(RestoreContext fileSet)
	{
		this.fileSet = fileSet;
	}
	
	public abstract void finish();
	
	/**
	 * Evaluates if the given file should be restored.
	 * @param file The source file.
	 * @param overwrite overwrite flag.
	 * @return True by default.
	 * @throws Exception
	 */
	public boolean shouldRestore(BackupFile file, boolean overwrite) throws Exception 
	{
		return true;
	}
	
	public boolean isStopped(BackupFile file) 
	{
		// Returns the stopped flag; subclasses may decide per file by overriding the method.
		return stopped;
	}
	public abstract FileRestorer createFile(RestoreFile restoreFile);
	
	protected abstract String resolveName(String name);
	
	protected void logInfo(String message)
	{
		fileSet.logger.info(message);
	}
	
	protected void logWarning(String message)
	{
		fileSet.logger.warn(message); // warning -> built ReportLogger.warn
	}
	
	/**
	 * Log error message with exception if exists.
	 * The message template is:
	 * 	"{msg} Reason = {t.getMessage()}"
	 * If t is null, the message would skip the reason.
	 * 
	 * @param msg
	 * @param t
	 */
	protected void logError(String msg, Throwable t)
	{
		if(t != null)
		{
			msg += " Reason = " + t.getMessage();
		}
		
		fileSet.logger.error(msg);
	}
	
	/**
	 * Build the name of the restored version of a file:
	 * 	"{options}_{fileName}_RestoredAt{yyyyMMddHHmmss}"
	 * 
	 * @param fileName	The fileName, the fileName will not do encode.
	 * @return	the restored name.
	 */
	protected String buildRestoredName(String fileName)
	{
		final String OPT = fileSet.getBackupSet().getName(); // context.getOptions() -> the backup set name: the 007/012 twins (cbs.AbstractRestoreTask, sharepoint.RestoreHandler) build "<set name>_<file>_RestoredAt<time>"
		
		// For example, options "X" and file "a.txt" give "X_a.txt_RestoredAt20240101120000", using
		// local time.
		String result = OPT + "_" + fileName + "_RestoredAt" + DateUtil.format(new Date(System.currentTimeMillis()), "yyyyMMddHHmmss");
		
		return result;
	}
	
	protected File findAvailableFile(File file)
	{
		File resultFile = file;
		// Append a counting suffix, starting at 1, until the path is free
		for(int i = 1 ; FileUtil.exists(resultFile) ; i++)
		{
			// Each suffix is applied to the original file, not the previous candidate, so the
			// suffixes do not stack. The loop has no upper bound.
			resultFile = DownloadFileSet.appendCountingSuffix2File(file, i);
		}
		
		return resultFile;
	}
	
}
