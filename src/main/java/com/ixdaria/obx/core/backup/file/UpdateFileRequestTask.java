package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ProgressTracker;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.event.BackupFileEvent;
import com.ixdaria.backup.cmd.ExchangeMailBackupFile;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.ExchangeItem;

import java.io.InputStream;
import java.util.Map;

/**
 * Backs up a batch of changed Exchange items from one export: the update counterpart of
 * ExchangeItemBackup (same export loop, retry rounds and give-up rule), as the 007 twin
 * ExchangeExportTask is the update counterpart of ExchangeItemsTask. Each exported item is sent
 * as an update ("upd" event, UPDATE label), which the task base records as a new version of the
 * item's "Current" entry.
 */
public class UpdateFileRequestTask extends ExchangeItemBackup
{
	/**
	 * The generator's delta type (RequestGenerator.deltaType, the createUpdateFileTask slot; 007
	 * twin ExchangeExportTask keeps it as its delta store path). An exported item arrives as a whole
	 * stream, so it is uploaded whole, as the 007 twin does for a supplied stream.
	 */
	protected final String deltaType;

	public UpdateFileRequestTask(RequestGenerator requestGenerator, Map<ExchangeItem, ExchangeMailBackupFile> items, String deltaType, CloudBackupFileIndex backupFileIndex, ProgressTracker tracker, BackupApplicationManager backupMgr)
	{
		// As ExchangeItemBackup, the first item's backup file becomes the task's file.
		super(requestGenerator, items, backupFileIndex, tracker, backupMgr);
		this.deltaType = deltaType;
	}

	/**
	 * Uploads one exported item's stream as an update of the stored item: the 007 twin's
	 * backupLocalFile supplied-stream branch (an "upd" event labelled UPDATE FILE, the upload with
	 * retry, then the "upd" log entry).
	 */
	@Override
	protected void backupStream(BackupFileLocal file, InputStream inputStream) throws InterruptedException, java.io.IOException
	{
		if (interrupted)
		{
			return;
		}

		String item = getDisplayPath(file);
		String eventDesc = ObxResources.resources.getMessage("UPDATE", context.getLocale()) + " " + ObxResources.resources.getMessage("FILE", context.getLocale());
		BackupFileEvent event = new BackupFileEvent("upd", eventDesc, item, "", 0);
		BackupFileLogEntry logEntry = new BackupFileLogEntry("upd", file, backupSet, backupMgr, context.getLocale());

		backupWithRetry(event, logEntry, file, inputStream);
		logger.fireInfoEvent(new InfoMessage(logEntry, false, true));
	}
}
