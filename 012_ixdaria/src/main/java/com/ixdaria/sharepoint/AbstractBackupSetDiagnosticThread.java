/*
 * Supplies diagnostic threads for a backup set that watch the ipc/BackupSet directory under the
 * job's work directory. Each one replaces the inherited stop-request collection with a no-op and
 * leaves the set and action names to subclasses.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Locale;

public abstract class AbstractBackupSetDiagnosticThread extends BackupDiagnosticThread
{
	private static final String IPC_DIR = "ipc" + File.separator + "BackupSet";
	
	
	protected AbstractBackupSetDiagnosticThread(JobInfo job, String sPrefix, String sAction, BackupTimestamp bs)
	{
		this(sPrefix, new File(job.getWorkDir(), IPC_DIR), sAction, job.getLocale(), bs);
	}
	
	
	protected AbstractBackupSetDiagnosticThread(String sPrefix, File file, String sAction, Locale locale, BackupTimestamp bs)
	{
		super(sPrefix, file, sAction, locale, bs);
	}
	
	
	@Override
	protected void collectDiagnostics()
	{
	}
	
	
	@Override
	protected abstract String getSetName();

	
	@Override
	abstract protected String getActionName();
}
