/*
 * Backs up Exchange Online mail through the cloud-file backup flow, plugging in an
 * Exchange-specific file writer, report sink and uploader. The constructor requires an
 * ExchangeOnlineBackupManager and initializes it. createPrecheck sets up the shared quota after a
 * successful precheck, and uploadBackupFiles then feeds the selected items into that quota once
 * before the superclass upload.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.BackupRequestGenerator;
import com.ixdaria.obx.core.backup.file.CloudFileLister;
import com.ixdaria.obx.core.backup.file.FileChangeSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.util.ArrayList;
import com.ixdaria.obx.core.AbstractCommandInfo;

public class BackupOffice365ExchangeOnlineCmd extends BackupCloudFileCmd
{
	public BackupOffice365ExchangeOnlineCmd(AbstractCommandInfo ctx,
	                                        CloudFileLister cloudFileManager,
											BackupSet backupSet,
	                                        String savesetName,
	                                        String jobName,
	                                        BackupSetEventFirer listener,
	                                        String deltaType,
	                                        BackupSetCmd cmd,
	                                        AbstractDestination destination) throws IOException
	{
		super(ctx, backupSet, savesetName, jobName, listener, deltaType, cmd, destination);

		// Any other manager type, including null, fails construction with a RuntimeException
		// before initialize runs.
		if (!(cloudFileManager instanceof ExchangeOnlineBackupManager))
		{
			throw new RuntimeException("[BackupOffice365ExchangeOnlineCmd] Office 365 exchange online backup manager is not available.");
		}
		this.cloudFileManager = (ExchangeOnlineBackupManager) cloudFileManager;
		this.cloudFileManager.initialize();
	}

	@Override
	protected void createRequestGenerator()
	{
		this.requestGenerator = new BackupRequestGenerator(context, eventFirer, backupSet, jobName, fileQueue,
				deltaType, cloudTable, null, backupStats, tempFolder, cloudFileManager);
	}

	@Override
	protected void createFileWriter(boolean runTwice)
	{
		backupFileWriter = new ExchangeOnlineFileWriter(context, backupSet, remoteBdb, eventFirer, requestGenerator, getMailFilter(), destination, tempFolder);
	}

	/**
	 * Returns null unless initFilter stored a FileBackupQuota.
	 */
	protected FileBackupQuota getMailFilter()
	{
		return filter instanceof FileBackupQuota ? (FileBackupQuota) filter : null;
	}

	@Override
	protected StateSnapshot createPrecheck()
	{
		StateSnapshot snapshot = super.createPrecheck();
		if (!snapshot.success)
		{
			return snapshot;
		}

		// The quota is set up only after a successful precheck, so a failed precheck never creates
		// or fetches it.
		initFilter();

		return snapshot;
	}

	@Override
	protected void uploadBackupFiles()
	{
		FileBackupQuota backup = getMailFilter();

		synchronized (jobTracker)
		{
			// markStarted, called under the tracker lock, lets only one destination push the
			// selected items into the shared quota; the remove list is passed empty.
			if (backup != null && jobTracker.markStarted())
			{
				ArrayList checkList = new ArrayList<>();
				ArrayList removeList = new ArrayList<>();
				for (ExchangeOnlineItem item : ((ExchangeOnlineBackupManager) cloudFileManager).getSelectedItems(backupSet))
				{
					checkList.add(backup.toQuotaItem(item));
				}

				backup.updateSelectedItems(checkList, removeList);
			}
		}

		super.uploadBackupFiles();
	}

	@Override
	protected String getDisabledMessage()
	{
		return Messages.bundle.getMessage("BS_OFFICE365_EXCHANGE_ONLINE_MODULE_NOT_ENABLED", context.getLocale());
	}

	@Override
	protected boolean isModuleEnabled()
	{
		return context.getUser().isOffice365MailEnabled();
	}

	@Override
	protected ReportSink createReportSink()
	{
		return new ExchangeOnlineReportSink(context, cloudFileManager, backupSet, eventFirer, backupTime, isModuleEnabled(), tempFolder);
	}

	@Override
	protected void uploadFilesTo(ReportSink sink, ArrayList<String> countObjects, FileChangeSet fileChanged) throws BackupFileException, IOException
	{
		// Returns without uploading once the job is aborted.
		if (isAborted())
			return;

		ExchangeOnlineFileUploader uploader = new ExchangeOnlineFileUploader(context, fileChanged, sink, eventFirer);
		uploader.upload(backupSet, countObjects);
	}
}
