/*
 * Restores SharePoint Online items by streaming the restore list into a SharePointRestorer, then
 * running it with a callback that routes its events into this job's log. The constructor wraps the
 * restore filter so only directories can pass, and it builds the restorer once the base job is set
 * up. restoreFiles hands each listed file to restoreFile, calls restoreFiles once, and closes both
 * the iterator and the restorer on every way out.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointCallback;
import com.ixdaria.obx.core.action.restore.file.RestoreDestinationCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilter;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.EffectiveRestoreFilter2;
import com.ixdaria.obx.core.profile.Office365FileFilter;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCmd;
import com.ixdaria.obx.core.restore.office365.sharepoint.ISharePointRestoreJob;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestorer;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.util.List;

public class SharePointOnlineRestoreJob extends Office365SharePointRestoreBase implements ISharePointRestoreJob
{
	// Private Class Member Variables -----------------------------------------------------
	private SharePointRestorer sharePointRestore;

	private int fileCount = 0;
	private int errorCount = 0;

	// Constructor ------------------------------------------------------------------------
	public SharePointOnlineRestoreJob(RestoreSet restoreSet, String forUser, RestoreLocation restoreLocation,
		CloudFileFilterHolder cloudFileFilterHolder, ProfileOptions options, ReportLogger reportLogger, boolean writeRestoreLog, OPTION failOpt, OPTION skipOpt, OPTION overwriteOpt,
		RestoreDestinationCmd destinationCmd, Office365SharePointOnlineBackupMgr backupMgr)
	{
		super(restoreSet, forUser, restoreLocation, cloudFileFilterHolder, options, reportLogger, writeRestoreLog, failOpt, skipOpt, overwriteOpt, destinationCmd,
			new EffectiveRestoreFilter2()
			{
				// only directories pass the filter
				@Override
				protected boolean acceptWith(FilterableFile file, Office365FileFilter office365FileFilter, List<CloudFileFilter> filters, boolean hasNoneWildCardInclusiveFilter)
				{
					// The && short-circuits, so a file that is not a directory is rejected without
					// consulting the inherited filter rules.
					return file.isDir() && super.acceptWith(file, office365FileFilter, filters, hasNoneWildCardInclusiveFilter);
				}
			}, backupMgr);
		// Built after super(...) returns, because it takes this job and restoreContext, a member
		// of the base class.
		sharePointRestore = new SharePointRestorer(this, backupMgr, restoreContext);
	}

	@Override
	protected void restoreFiles(RestoreJobListUtil restoreJobList, FileRestoreSession frs) throws Throwable
	{
		// Maps restorer events to log levels: retry begin goes in as a message, retry end as an
		// error and other notices as warnings; isActive ties the restorer to isRunning.
		SharePointCallback callback = new SharePointCallback()
		{
			@Override
			public boolean isActive()
			{
				return isRunning();
			}

			@Override
			public void onBegin(OptionItem attempt)
			{
				String msg = SharePointBackupCmd.getRetryMessage(getLocale(), attempt);
				logMessage(msg);
			}

			@Override
			public void onEnd(OptionItem ex)
			{
				String msg = SharePointBackupCmd.getRetryMessage(getLocale(), ex);
				logError(msg, null);
			}

			@Override
			public void onMessage(String msg)
			{
				logWarning(msg);
			}
		};
		try
		{
			BackupFile backupFile;
			BackupFileIterator iterator = restoreJobList.getIterator(false);
			try
			{
				// Abort is checked before each item, and a null entry also ends the loop; after
				// either early stop, restoreFiles below still runs on the files passed so far.
				while (iterator.hasNext() && !isAborted())
				{
					backupFile = iterator.next();
					if (backupFile == null)
					{
						break;
					}

					sharePointRestore.restoreFile(backupFile);
				}
			}
			finally
			{
				// Closed before the restore run, and also when restoreFile throws.
				iterator.close();
			}

			sharePointRestore.restoreFiles(frs, callback);
		}
		finally
		{
			// The restorer is closed whether the loop, restoreFiles or a callback throws.
			sharePointRestore.close();
		}
	}

	/**
	 * Both factory methods delegate to base-class helpers: createRestoreCmd2 for the command, and
	 * getBackupMgr for the file system of a user id.
	 */
	@Override
	protected RestoreCmd createRestoreCmd()
	{
		return super.createRestoreCmd2();
	}

	@Override
	protected AbstractCloudBackupMgr createFileSystem(String sUid)
	{
		return super.getBackupMgr(sUid);
	}
}
