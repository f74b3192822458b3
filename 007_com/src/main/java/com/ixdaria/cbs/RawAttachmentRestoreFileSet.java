/*
 * A restore task that saves the raw attachments of restored items into the restore location,
 * optionally limited to the given file names. Download tasks come from
 * RawAttachmentDownloadTaskFactory. The writers it builds route file naming through getUniqueFile
 * and route every log level back to this task. Execute only sets cancelled under lock; after that,
 * createWriter returns null.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.util.List;

public abstract class RawAttachmentRestoreFileSet extends AbstractRestoreTask
{
	/**
	 * The name filter handed to each writer; null means every attachment is written. Each writer
	 * copies it, so this list itself is not changed.
	 */
	private List<String> fileNames;
	
	/**
	 * Initialised to 0 here and not read or changed anywhere in this class.
	 */
	private int counter = 0;
	
	public RawAttachmentRestoreFileSet(RestoreContext p_fileRestoreOption, List<String> p_fileNames)
	{
		super(p_fileRestoreOption);
		
		fileNames = p_fileNames;
	}

	@Override
	public void execute()
	{
		synchronized (lock)
		{
			cancelled = true;
		}
	}

	private RawAttachmentWriter createWriter(BackupFile p_file)
	{
		synchronized (lock)
		{
			if (cancelled)
			{
				return null;
			}
			
			return new RawAttachmentWriter(new File(restoreSet.getRestoreLocation().getPath()), fileNames, restoreSet.getOwner().getLocale())
			{
				@Override
				protected File resolveFile(File p_file)
				{
					return RawAttachmentRestoreFileSet.this.getUniqueFile(p_file);
				}
 
				@Override
				protected void logInfo(String p_msg)
				{
					RawAttachmentRestoreFileSet.this.logInfo(p_msg);
				}
				
				@Override
				protected void logWarning(String p_msg)
				{
					RawAttachmentRestoreFileSet.this.logWarn(p_msg);
				}
				   
				@Override
				protected void logException(String p_msg, Throwable p_exp)
				{
					RawAttachmentRestoreFileSet.this.logError(p_msg, p_exp);
				}
			};
		}
	}

	@Override
	public DownloadTask createRestoreTask(RestoreFile p_restoreFile)
	{
		return new RawAttachmentDownloadTaskFactory(this).create(restoreSet, p_restoreFile);
	}
}
